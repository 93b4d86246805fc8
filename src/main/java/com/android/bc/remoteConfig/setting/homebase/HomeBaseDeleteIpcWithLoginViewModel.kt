/*
 * Removes an IPC channel from a home base by sending a manage command with the admin password,
 * then registers that camera as a standalone device. deleteDeviceWithPassword runs on
 * Dispatchers.Default and emits Deleting. It sends the command through DeviceRepository and polls
 * the home base until the channel's SDK uid changes. It then hands the old uid to
 * addDeviceToDeviceList on the IO dispatcher. That helper either updates an existing device or
 * builds a new one checked by a profile request. Outcomes reach the UI only as DeleteState values
 * on the shared flow.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.devicemanager.CheckUpgradeBoardWithUidManager
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.GetProfileDeviceInfoRequest
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.bc.library.BCLog
import com.bc.library.extension.ifNull
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.deviceManager.DeviceRepository

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class HomeBaseDeleteIpcWithLoginViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val TAG = "HomeBaseDeleteIpcWithLoginViewModel"
    }

    /**
     * Missing navigation arguments fall back to an empty uuid and channel 0, and nothing here
     * rejects them.
     */
    internal val deviceUUID = savedStateHandle.get<String>("key_device_uuid") ?: ""
    internal val channelId = savedStateHandle.get<Int>("channel_id") ?: 0
    /**
     * Resolved once on first access, so later changes in DeviceManager are not seen here; the
     * polling loop re-fetches the device for that reason.
     */
    private val homeBaseDevice by lazy { DeviceManager.getInstance().getDeviceByUUID(deviceUUID) }
    val channel by lazy { homeBaseDevice?.getChannelAtIndexUnsorted(channelId) }

    sealed class DeleteState {
        object Deleting : DeleteState()
        object Failed : DeleteState()
        /**
         * Carries the uuid returned by addDeviceToDeviceList, which is returned even when
         * registering the camera failed.
         */
        data class Success(val uuid: String) : DeleteState()
    }

    /**
     * Created with no replay, so an event emitted while nothing collects is dropped, and a late
     * collector never sees it.
     */
    private val _event = MutableSharedFlow<DeleteState>()
    val event: SharedFlow<DeleteState> = _event.asSharedFlow()

    fun deleteDeviceWithPassword(password: String) {
        viewModelScope.launch(Dispatchers.Default) {
            _event.emit(DeleteState.Deleting)
            // When the channel or its stored uid is missing, the coroutine ends here and
            // collectors see Deleting followed by Failed.
            val channelUid = channel?.uidFromDB ?: run {
                _event.emit(DeleteState.Failed)
                return@launch
            }

            val manageInfo = BC_DEV_MANAGE_INFO_BEAN().apply {
                action(1)
                info(BC_NET_CHN_INFO_V20_T_BEAN().apply {
                    chn(channelId)
                    chnType(BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC)
                    userName("admin")
                    this.password(password)
                })
            }
            // Sends the request for the home base identified by deviceUUID, passing the underlying
            // native structure of the bean.
            val manageResult = DeviceRepository.remoteManageHomeBaseDevice(
                deviceUUID,
                manageInfo.origin as BC_DEV_MANAGE_INFO
            )
            // Only CmdSuccess counts as deleted; every other result emits Failed.
            if (manageResult is HomeBaseManageDeviceResult.Success.CmdSuccess) {
                BCLog.d(TAG, "remote delete home base device success")
                // Wait until the SDK no longer reports the old uid on this channel
                val isTimeout = withTimeoutOrNull(4000) {
                    while (true) {
                        ensureActive()
                        delay(100)
                        val deviceByUUID =
                            DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
                        val channel = deviceByUUID?.getChannelAtIndexUnsorted(channelId)
                        if (channel == null || channel.getUidFromSDK() != channelUid) {
                            break
                        }
                    }
                }
                // A timeout is only logged; the flow still goes on to clean up and register the
                // camera.
                isTimeout.ifNull {
                    BCLog.d(
                        TAG,
                        "remote delete home base device success, " +
                                "but camera state not callback or the device has auto added."
                    )
                }
                // Drops upgrade-check data keyed by the old uid before the camera is registered
                // again under that uid.
                CheckUpgradeBoardWithUidManager.deleteDeviceWithUid(channelUid)

                val addToDevList =
                    withContext(Dispatchers.IO) { addDeviceToDeviceList(channelUid, password) }

                _event.emit(DeleteState.Success(addToDevList))
                return@launch
            } else {
                BCLog.e(TAG, "remote delete home base device failure $manageResult")
                _event.emit(DeleteState.Failed)
                return@launch
            }
        }
    }

    /**
     * Turns the callback-based profile request into a Boolean: true on onConfirm, false on
     * onReject. The returned profile bean is ignored.
     */
    private suspend fun getDeviceProfile(device: Device) = withContext(Dispatchers.IO) {
        BCLog.d(TAG, "getDeviceProfile() called with device uid = ${device.deviceUid}")

        suspendCancellableCoroutine<Boolean> {
            GetProfileDeviceInfoRequest(
                device,
                object : GetProfileDeviceInfoRequest.GetDeviceInfoRequestDelegate {
                    override fun onConfirm(profileDeviceInfoBean: ProfileDeviceInfoBean?) {
                        it.resume(true)
                    }

                    override fun onReject(code: Int, msg: String?) {
                        it.resume(false)
                    }
                }).sendRequestAsync()
        }
    }

    /**
     * @return uuid
     */
    private suspend fun addDeviceToDeviceList(channelUid: String, password: String): String {
        // Matches by the camera uid, not by uuid, so a camera already known to the app is reused
        // instead of duplicated.
        val deviceByUID = DeviceManager.getInstance().getDeviceByUID(channelUid)
        if (deviceByUID != null) {
            BCLog.d(TAG, "addDeviceToDeviceList: has exist in device list.")
            deviceByUID.setPassword(password)
            deviceByUID.setUserName("admin")
            // When the update fails, the device is not opened, but its uuid is still returned.
            val isModifySuc = GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(deviceByUID)
            if (isModifySuc) {
                BCLog.d(TAG, "addDeviceToDeviceList: modify success.")
                deviceByUID.openDeviceAsync()
            } else {
                BCLog.e(TAG, "addDeviceToDeviceList: modify failed.")
            }
            return deviceByUID.deviceUUid
        } else {
            BCLog.d(TAG, "addDeviceToDeviceList: not exist in device list.")
            val device = Device()
            device.setDeviceUid(channelUid)
            device.setPassword(password)
            device.setUserName("admin")
            device.setDeviceName("My Device")
            // Starts with zero channels; the profile request that follows runs before the device
            // is added to the SDK.
            device.channelCount = 0

            val result = getDeviceProfile(device)
            BCLog.d(TAG, "addDeviceToDeviceList: get profile finish, result is $result")

            // Short-circuits: the SDK add is tried only after a confirmed profile. Either failure
            // returns the uuid of a device that was never stored.
            if (!result || !DeviceManager.getInstance().addDeviceToSdk(device)) {
                BCLog.e(TAG, "addDeviceToDeviceList: add device failed.")
                return device.deviceUUid
            }

            val addDeviceToDbAndDeviceList = GlobalAppManager.getInstance()
                .addDeviceToDbAndDeviceList(device, true)
            // The device is opened only after it has been saved to the DB and device list.
            if (addDeviceToDbAndDeviceList) {
                BCLog.d(TAG, "addDeviceToDeviceList: add device success.")
                device.openDeviceAsync()
            } else {
                BCLog.e(TAG, "addDeviceToDeviceList: add device failed.")
            }
            return device.deviceUUid
        }
    }
}
