/*
 * Turns device callbacks into player state for the one device held by the view model.
 * deviceLoginStateChanged maps each SDK device state to a DeviceState through
 * viewModel.updateDeviceState and records per-UUID offline and privacy-mode flags in
 * DeviceOfflineStateStorage and DevicePrivacyModeState. deviceAbilityChanged passes a signal to
 * the view model's deviceAbilityChanged flow. deviceCameraStateChanged reports video loss for the
 * view model's channel. Events for any other device, or arriving while either device reference is
 * null, are dropped.
 */
package com.android.bc.player.playerv2.obervers

import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import com.android.bc.player.DeviceOfflineStateStorage
import com.android.bc.player.DevicePrivacyModeState
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.bc.library.BCLog
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import kotlinx.coroutines.launch

class PlayerDeviceObserver(var viewModel: PlayerV2ViewModel):DeviceObserver() {

    override fun deviceLoginStateChanged(device: Device?) {
        // The playback controller is told before any filtering, so it hears every login change,
        // including those for other devices that this method then ignores.
        viewModel.mPlaybackV2Controller.onDeviceLoginStateChanged()
        BCLog.d("PlayerDeviceObserver", "device.deviceState : ${device?.deviceState?.name}")
        BCLog.d("PlayerDeviceObserver", "device.deviceState viewModel : ${viewModel.device?.deviceState?.name}")
        // A null device on either side is treated like a different device, so the method goes no
        // further.
        if (device != null && viewModel.device != null) {
            //判断不是同一设备的状态，则不进行后续操作。
            if (!device.equals(viewModel.device)) {
                BCLog.d("PlayerDeviceObserver", "other device !")
                return
            }
        } else {
            BCLog.d("PlayerDeviceObserver", "other device !")
            return
        }

        // While the view model reports DEVICE_STATES_PAUSED, login changes are logged but never
        // change the player state.
        if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATES_PAUSED) {
            BCLog.d("PlayerDeviceObserver", " device  is paused !")
            return;
        }

        BCLog.d("PlayerDeviceObserver", "device.deviceState : ${device.deviceState.name}")
        when (device.deviceState) {
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT -> {
                viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
            }
            BC_DEVICE_STATE_E.BC_NVR_DEVICE_STATE_VIDEO_LOSS -> {
                // Video loss from the device is shown only when the current channel's own SDK flag
                // also reports it; otherwise the state stays as it was.
                if (viewModel.channel != null && viewModel.channel!!.isVideoLostFromSDK == true) {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_VIDEO_LOSS)
                }
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED -> {
                // Closing changes no device state here; it only moves an active talk console back
                // to live.
                if (viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.TALK) {
                    viewModel.selectConsole(PlayerConsoleModeState.LIVE)
                }
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING -> {
                viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_OPENING)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED, BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT -> {
                viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_OPEN_FAILED)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> {
                viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_OFFLINE)
                // The offline flag stays true for this UUID until a later OPEN_SUCCEED sets it
                // back to false.
                DeviceOfflineStateStorage[viewModel.device!!.deviceUUid] = true
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                DeviceOfflineStateStorage[viewModel.device!!.deviceUUid] = false
                // The checks run in order, so a pending setup wizard wins over privacy mode.
                // Privacy mode is read only from the channel at unsorted index 0 and applies only
                // while working for live; any other success clears the stored privacy flag.
                if (device.isShowSetupWizard) {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
                } else if (device.getChannelAtIndexUnsorted(0).sleepModeEnable == true && viewModel.isWorkingForLive) {
                    viewModel.updateDeviceState(DeviceState.DEVICE_PRIVACY_MODE)
                    DevicePrivacyModeState[viewModel.device!!.deviceUUid] = true
                } else {
                    DevicePrivacyModeState[viewModel.device!!.deviceUUid] = false
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
                }
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING -> {
                viewModel.updateDeviceState(DeviceState.DEVICE_STATES_CLOSE)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_READY -> {
                viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_NONE)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                // 如果当前密码已经是默认密码，则要显示输入密码界面
                if (device.password == device.defaultPassword) {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_ENTER_PASSWORD)
                } else {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_PASSWORD_ERROR)
                }
            }
            else -> {}
        }
    }

    override fun deviceAbilityChanged(mDevice: Device?) {
        if (mDevice != null && viewModel.device != null && mDevice == viewModel.device) {
            BCLog.d("PlayerDeviceObserver", "deviceAbilityChanged !")
            // emit suspends, so it runs in a coroutine in the view model's scope and this callback
            // returns at once.
            viewModel.viewModelScope.launch {
                viewModel.deviceAbilityChanged.emit(0)
            }
        }else{
            BCLog.d("PlayerDeviceObserver", "deviceAbilityChanged mDevice != device")
        }
    }

    override fun deviceCameraStateChanged(device: Device?) {
        if (device != null && viewModel.channel != null) {
            // The channel must belong to this device's manually sorted list. This path only sets
            // video loss and never clears it.
            if (device.channelListManualSorted.contains(viewModel.channel)) {
                if (viewModel.channel?.isVideoLostFromSDK == true) {
                    // 视频丢失状态
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_VIDEO_LOSS)
                }
            }
        }
    }
 }
