/*
 * Pop handler that returns the same intercepted result for every view and target route, so neither
 * argument changes the outcome.
 */
package com.android.bc.deviceconfig.doorbell

import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.bc.library.view.navigation.PopResult

object InterceptPopAll : (
    ImageInstallProcedureView,
    String?
) -> PopResult {
    override fun invoke(view: ImageInstallProcedureView, targetRoute: String?): PopResult {
        return PopResult.Intercept(true)
    }
}
