/*
 * Runs the action through commitAndResultFirstData with a copy of the request and a handler built
 * from the failure and success callbacks.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG

class RecordScheduleConfigRequest(
    private val request: SDKRequest,
    private val sendCallback: (Any?) -> Unit,
    private val action: () -> Int,
    private val onFailure: (Any?) -> Unit,
    private val onSuccess: (Any?) -> Unit,
) {
    suspend operator fun invoke() {
        // This changes the caller's request object itself, and the copy below is taken only after
        // the change.
        request.clazz = BC_RECORD_SCHEDULE_CFG::class.java
        commitAndResultFirstData(request.copy(), sendCallback, action, RecordScheduleConfigResultHandler(onFailure, onSuccess))
    }
}
