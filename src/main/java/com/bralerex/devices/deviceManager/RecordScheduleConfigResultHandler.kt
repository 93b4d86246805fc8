/*
 * Turns an SDKResult into either a record-schedule config callback or an error callback, both run
 * on the main dispatcher through deviceCoroutineScope.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordScheduleConfigResultHandler(
    private val onFailure: (error: Throwable) -> Unit,
    private val onSuccess: (scheduleConfig: BC_RECORD_SCHEDULE_CFG) -> Unit,
) : (SDKResult) -> Unit {

    override fun invoke(result: SDKResult) {

        deviceCoroutineScope.launch(Dispatchers.Main) {

            // The cast happens before branching, so a Success without a BC_RECORD_SCHEDULE_CFG
            // payload ends in CastDataException with its response code.
            val nativePointer = (result as? SDKResult.Success)?.data as? BC_RECORD_SCHEDULE_CFG

            when (result) {
                is SDKResult.Failure -> onFailure(result.exception)
                is SDKResult.Success -> nativePointer?.let(onSuccess)
                    ?: onFailure(CastDataException(result.respCode))
            }
        }
    }
}
