/*
 * Exposes the view model's battery mode query as a suspending callable that returns its Result
 * unchanged.
 */
package com.android.bc.deviceconfig.homebase.init

import com.android.bc.jna.BC_BATTERY_MODE

/**
 * The batteryMode [Deferred] task.
 */
internal class BatteryModeRequest(
    private val fragment: InitByHomeBaseFragment
) {

    suspend operator fun invoke(): Result<BC_BATTERY_MODE> {
        return fragment.viewModel.remoteGetBatteryMode()
    }
}
