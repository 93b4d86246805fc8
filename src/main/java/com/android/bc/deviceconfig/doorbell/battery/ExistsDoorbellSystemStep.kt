/*
 * Builds the screen that asks whether a doorbell system is already installed, wiring each answer
 * to a navigation action that shares the navigator passed in.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.view.View
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

/**
 * Choose existing doorbell system step
 * @param activity the host activity
 */
internal class ExistsDoorbellSystemStep(private val activity: BatteryDoorbellInstallActivity) :
    (ViewNavigatorController, ViewStackEntry) -> View {

    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry): View {
        // A yes answer goes to ConfirmIfOldSystemWork and a no answer to RecommendPowerAdapter,
        // and the stack entry is not read.
        return activity.viewFactory.ChooseExistsDoorbellSystemView(
            onYes = ConfirmIfOldSystemWorkAction(navViewController),
            onNo = RecommendPowerAdapterAction(navViewController),
        )
    }
}
