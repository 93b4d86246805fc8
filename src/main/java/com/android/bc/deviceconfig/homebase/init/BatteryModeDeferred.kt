/*
 * Fetches battery mode by passing a request lambda to suspendTaskWithRetry, logs it, then reports
 * progress through counter boxes passed by reference.
 */
package com.android.bc.deviceconfig.homebase.init

import com.android.bc.jna.BC_BATTERY_MODE
import kotlin.jvm.internal.Ref

/**
 * The batteryMode [Deferred] task.
 */
internal class BatteryModeDeferred(
    private val fragment: InitByHomeBaseFragment,
    private val totalSize: Ref.IntRef,
    private val finishCount: Ref.IntRef
) {

    suspend operator fun invoke(): Result<BC_BATTERY_MODE> {
        // A new request is built each time the lambda runs.
        return fragment.suspendTaskWithRetry(
            { BatteryModeRequest(fragment).invoke() }, "remoteGetBatteryMode"
        ).run {
            with(fragment) { log("remoteGetBatteryMode") }
        }.run {
            updateProgress(totalSize, finishCount, fragment)
        }
    }
}
