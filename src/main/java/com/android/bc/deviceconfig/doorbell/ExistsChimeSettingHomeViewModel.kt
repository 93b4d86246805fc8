/*
 * Checks whether a doorbell channel already has a chime set up and reports progress and outcome as
 * one-shot events. Device UUID and channel index come from saved state, and checkDingDongCtrl
 * fetches the setting on IO before emitting success or failure.
 */
package com.android.bc.deviceconfig.doorbell

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.util.Text
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.DoorbellRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class ExistsChimeSettingHomeViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private var job: Job? = null

    private val _event = MutableSharedFlow<ExistsChimeSettingHomeEvent>()
    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    val event: SharedFlow<ExistsChimeSettingHomeEvent> = _event.asSharedFlow()

    val deviceUUID: String = savedStateHandle["key_device_uuid"]!!
    val channelIndex: Int = savedStateHandle.get<Number>("channel_index")!!.toInt()
    private val device: Device? = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)

    fun checkDingDongCtrl() {
        // A check still running makes later calls return at once, so only one check runs at a
        // time.
        if (job?.isCompleted == false) return

        job = viewModelScope.launch(Dispatchers.IO) {
            _event.emit(ExistsChimeSettingHomeEvent.ShowDialog)

            val resultDeferred = async {
                DoorbellRepository.remoteGetDingDongCtrl(deviceUUID, channelIndex)
            }

            // The fetch runs during this delay, so the dialog stays up at least one second; a
            // reply after 0.3s is still reported at 1s.
            delay(1.seconds)
            val result = resultDeferred.await()

            val event = if (result.exceptionOrNull() == null) {
                val dingDongCtrl = result.getOrThrow()

                // Check result types 3, 4 and 5 count as an existing chime
                ExistsChimeSettingHomeEvent.CheckChimeSettingSuccess(
                    dingDongCtrl.checkResultType in setOf(3, 4, 5)
                )
            } else {
                // Every failure maps to the same generic message.
                ExistsChimeSettingHomeEvent.CheckChimeSettingFailure(Text.StringResText(R.string.common_operate_failed))
            }

            _event.emit(event)
        }
    }
}
