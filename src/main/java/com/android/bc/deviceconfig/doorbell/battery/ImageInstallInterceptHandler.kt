/*
 * Pop handler that ignores both the view and the flow name, so every call gives the same
 * Intercept(true) result.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.bc.library.view.navigation.PopResult

// Always intercepts popping the image install procedure view.
internal object ImageInstallInterceptHandler : (ImageInstallProcedureView, String) -> PopResult {
    override fun invoke(view: ImageInstallProcedureView, flowName: String): PopResult {
        return PopResult.Intercept(true)
    }
}
