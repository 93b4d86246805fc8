/*
 * Builds the list-row model for a home base device. It first collects the device's connected,
 * visible channels into channel beans. It then records online or offline status in
 * DeviceOfflineStateStorage. Last, it picks one hub state by branch priority. That choice reads
 * and writes `device.lastDeviceStateError`, so an earlier error keeps transitional states visible.
 * The camera list must be filled before the state is chosen, because several branches test whether
 * it is empty.
 */
package com.android.bc.deviceList.bean

import com.android.bc.deviceList.view.HomeHubStateView
import com.android.bc.deviceList.view.HomeHubStateView.State
import com.android.bc.devicemanager.Device
import com.android.bc.player.DeviceOfflineStateStorage
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class HomeBaseDeviceItemBean(device: Device) {

    var needMarkExist: Boolean = false

    var homeBaseState: HomeHubStateView.State
    var device: Device
    var cameras = mutableListOf<HomeBaseChannelItemBean>()

    init {
        this.device = device
        val state = this.device.deviceState
        val devUid = this.device.deviceUUid
        // Each channel bean computes its own connect and PIR state as it is constructed.
        this.device.getConnectedChannels()
            .filter { it.isChannelVisible }
            .forEach {
                cameras.add(HomeBaseChannelItemBean(it))
            }
        // Open success or a password error clears the offline flag, and not-online sets it. Other
        // states keep the stored value, so a device last seen offline still shows DisConnected
        // while it is opening.
        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
            || state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
        ) {
            DeviceOfflineStateStorage.set(this.device.deviceUUid, false)
        } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
            DeviceOfflineStateStorage.set(this.device.deviceUUid, true)
        }

        // A device still needing the setup wizard shows Uninitialized ahead of every other
        // condition.
        homeBaseState = if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
            && this.device.isShowSetupWizard
        ) {
            this.device.lastDeviceStateError = true
            State.Uninitialized
        } else if (this.device.authCodeShareUser && this.device.shareTokenExpire) {
            this.device.lastDeviceStateError = true
            State.ShareTokenExpire
        } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            this.device.lastDeviceStateError = true
            // An empty password means the user never logged in, so it shows NotLogin rather than
            // PasswordError.
            if (this.device.password.isEmpty()) {
                State.NotLogin
            } else {
                State.PasswordError
            }
        } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
            || DeviceOfflineStateStorage.get(devUid)
        ) {
            this.device.lastDeviceStateError = true
            State.DisConnected
        } else if ((state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING
                || state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING)
            && (this.device.lastDeviceStateError || this.cameras.isEmpty())
        ) {
            State.Connecting
        } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED
            && this.device.lastDeviceStateError
        ) {
            State.Closed
        } else if ((state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED
                || state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT)
            && (this.device.lastDeviceStateError || this.cameras.isEmpty())
        ) {
            this.device.lastDeviceStateError = true
            State.ConnectFailed
        } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
            && this.cameras.isEmpty()
        ) {
            this.device.lastDeviceStateError = true
            State.Empty
        } else {
            this.device.lastDeviceStateError = false
            State.Normal
        }
    }

    companion object {

        private const val TAG = "NvrDeviceItemBean"
    }
}
