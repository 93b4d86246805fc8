/*
 * Deletes a channel from a device and reports progress to the screen as one-shot events.
 * deleteChannel launches a coroutine in the view model scope that emits Loading and then sends a
 * manage request through the device repository. On command success it waits briefly for the
 * channel to report video lost, then emits a success result. Any other result emits a failure.
 */
package com.android.bc.remoteConfig.setting.nvrSetting.channelList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.devicemanager.CameraStateFlow
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.bc.library.BCLog
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class ChannelListViewModel : ViewModel() {
    companion object {
        private const val TAG = "ChannelListViewModel"
    }

    /**
     * It has no replay, so events emitted while no screen is collecting are not delivered later.
     */
    private val _event = MutableSharedFlow<ChannelListEvent>()
    val event = _event.asSharedFlow()

    private var deleteJob: Job? = null

    fun deleteChannel(device: Device, channelId: Int) {
        // While a delete is still running, further calls return at once; a null or finished job
        // lets a new one start.
        if (deleteJob?.takeUnless { it.isCompleted } != null) {
            return
        }

        deleteJob = viewModelScope.launch {
            _event.emit(ChannelListEvent.DeleteEvent.Loading)

            val deleteHomeBaseParam = BC_DEV_MANAGE_INFO_BEAN().apply {
                // remote delete of the home base device
                action(1)
                info(BC_NET_CHN_INFO_V20_T_BEAN().apply { chn(channelId) })
            }

            when (
                val result = DeviceRepository.remoteManageHomeBaseDevice(
                    device.deviceUUid,
                    deleteHomeBaseParam.origin as BC_DEV_MANAGE_INFO
                )
            ) {
                is HomeBaseManageDeviceResult.Success.CmdSuccess -> {
                    BCLog.d(TAG, "remote delete home base device success")

                    // delay to wait video lost from the SDK
                    withTimeoutOrNull(4.toDuration(DurationUnit.SECONDS)) {
                        device.CameraStateFlow(blocking = true)
                            .first { it.getChannelAtIndexUnsorted(channelId).isVideoLostFromSDK }
                    }

                    _event.emit(ChannelListEvent.DeleteEvent.Result(true))
                }
                else -> {
                    // Every result other than CmdSuccess lands here and is reported as a failure.
                    BCLog.e(TAG, "remote delete home base device failure $result")
                    _event.emit(ChannelListEvent.DeleteEvent.Result(false))
                }
            }
        }
    }
}
