/*
 * Calls the repository to manage the target home base, using the bean's origin cast to
 * BC_DEV_MANAGE_INFO, after an initial one-second wait. Each attempt's outcome is written to the
 * shared ref, so the caller can read the latest one. Only a connect failure with needRetry set
 * leads to another attempt, one second later.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Asks the [targetHomeBase] to manage the device after a one second wait, retrying once a second
 * on connect failures while [needRetry] is set.
 */
internal class ConnectToHomeBaseRetry(
    private val result: Ref.ObjectRef<HomeBaseManageDeviceResult>,
    private val targetHomeBase: DBDevice,
    private val bean: BC_DEV_MANAGE_INFO_BEAN,
    private val needRetry: Boolean,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(1.seconds)
        while (true) {
            // Cancelling the scope is the only way out of a run of connect failures, so this check
            // must stay inside the loop.
            scope.ensureActive()
            result.element = DeviceRepository.remoteManageHomeBaseDevice(
                targetHomeBase.deviceUUID,
                bean.origin as BC_DEV_MANAGE_INFO
            )
            if (result.element is HomeBaseManageDeviceResult.Failure.ConnectFailure &&
                needRetry
            ) {
                delay(1.seconds)
            } else {
                break
            }
        }
    }
}
