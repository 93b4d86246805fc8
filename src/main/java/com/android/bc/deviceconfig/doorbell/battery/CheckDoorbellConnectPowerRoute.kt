/*
 * Builds the screen that asks whether the doorbell has power. A no answer goes to the NoPower
 * entry, and a yes answer goes to the activity's shared recommend-chime navigation.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.view.View
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class CheckDoorbellConnectPowerRoute(
    private val activity: BatteryDoorbellChimeConnectionActivity
) : (ViewNavigatorController, ViewStackEntry) -> View {
    /**
     * Only the controller is used; the stack entry is ignored.
     */
    override fun invoke(
        controller: ViewNavigatorController,
        stack: ViewStackEntry
    ): View {
        return activity.viewFactory.CheckDoorbellConnectPowerView(
            onNo = { controller.navigateTo("NoPower") },
            onYes = { BatteryDoorbellChimeConnectionActivity.navigateToRecommendChime(controller, activity) },
        )
    }
}
