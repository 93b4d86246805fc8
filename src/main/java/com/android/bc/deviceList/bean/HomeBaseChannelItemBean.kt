/*
 * Works out, when built, how one channel of a home base should look in the device list: a
 * connection state and a PIR toggle state. The constructor maps the owning device's state and the
 * channel's login and connect codes to `connectState`, then calls `refreshPirState`, which reads
 * that result. `connectState` must be set before `refreshPirState` runs. Later calls to
 * `refreshPirState` recompute only the PIR value from the current channel fields, never the
 * connection state.
 */
package com.android.bc.deviceList.bean

import com.android.bc.deviceList.view.base.ItemDeviceListStateView
import com.android.bc.devicemanager.Channel
import com.android.bc.remoteConfig.setting.homebase.bind.GetHomeBaseDeviceWhiteListUseCase
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * This bean is used to represent the data status of a channel
 */
class HomeBaseChannelItemBean(channel: Channel) {

    /**
     * Hide means no PIR control is offered; On and Off mirror the channel's RF alarm flag.
     */
    enum class PirState {
        Hide, On, Off
    }

    var channel: Channel
    /**
     * This default is always replaced in init before `refreshPirState` reads it.
     */
    var connectState = ItemDeviceListStateView.State.Connected
    var pirState: PirState = PirState.Hide

    init {
        this.channel = channel
        val state = channel.device.deviceState

        // Branch order sets priority, e.g. OPEN_SUCCEED with login state 3 on a whitelisted
        // battery camera gives HubLowVersion, even if the connect state is 0.
        connectState = when (state) {
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                // Branch order sets priority: login state 1 without connect state 1 is checked
                // before the generic cameraConnectState 0 test, so ConnectFailed wins over
                // Disconnected.
                if (this.channel.cameraLoginState == 1
                    && this.channel.cameraConnectState != 1
                ) {
                    ItemDeviceListStateView.State.ConnectFailed
                } else if (this.channel.cameraLoginState == 3) { // low version camera
                    // A low-version camera shows HubLowVersion only if it is a battery camera the
                    // white-list use case accepts; otherwise it shows HubUnSupport.
                    if (channel.isBatteryCamera && GetHomeBaseDeviceWhiteListUseCase()
                            .isSupportChannel(channel)
                    ) {
                        ItemDeviceListStateView.State.HubLowVersion
                    } else {
                        ItemDeviceListStateView.State.HubUnSupport
                    }
                } else if (this.channel.cameraLoginState == 4
                    && this.channel.isBatteryCamera
                ) {
                    ItemDeviceListStateView.State.HubStandBy
                } else if (this.channel.cameraConnectState == 0) {
                    ItemDeviceListStateView.State.Disconnected
                } else if (this.channel.cameraLoginState == 2
                    && this.channel.cameraConnectState != 1
                ) {
                    ItemDeviceListStateView.State.ConnectFailed
                } else {
                    ItemDeviceListStateView.State.Connected
                }
            }
            // Opening and closing both show as Connecting; every other device state, such as open
            // failed, shows ConnectFailed.
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING, BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING -> {
                ItemDeviceListStateView.State.Connecting
            }
            else -> ItemDeviceListStateView.State.ConnectFailed
        }
        refreshPirState()
    }

    fun refreshPirState() {
        // On/Off needs all four: a battery camera, RF config support, admin permission, and
        // Connected or HubStandBy.
        pirState = if (channel.isBatteryCamera) {
            if (channel.dbAbilityInfo.isSupportRfConfig && channel.device.hasAdminPermission) {
                if (connectState == ItemDeviceListStateView.State.Connected ||
                    connectState == ItemDeviceListStateView.State.HubStandBy
                ) {
                    if (channel.isRfAlarmOpen) {
                        PirState.On
                    } else {
                        PirState.Off
                    }
                } else {
                    PirState.Hide
                }
            } else {
                PirState.Hide
            }
        } else {
            PirState.Hide
        }
    }
}
