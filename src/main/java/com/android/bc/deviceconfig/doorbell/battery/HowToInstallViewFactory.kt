/*
 * Creates the how-to-install view for a navigation entry, giving it one video URL and one click
 * action for each install path, wired and battery.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.lifecycle.lifecycleScope
import com.android.bc.deviceconfig.component.BaseProduceView
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class HowToInstallViewFactory(
    private val activity: BatteryDoorbellInstallActivity,
) : (ViewNavigatorController, ViewStackEntry) -> BaseProduceView {
    /**
     * Each call builds a new view and new actions bound to the given navigator; both actions set
     * isBatteryWay before navigating, so whichever the user picks last decides the path.
     */
    override fun invoke(
        navViewController: ViewNavigatorController,
        it: ViewStackEntry,
    ): BaseProduceView = activity.viewFactory.HowToInstallView(
        activity.lifecycleScope,
        activity.viewModel.getVideoUrl("bellqsg_setup_wire.mp4"),
        activity.viewModel.getVideoUrl("bellqsg_setup_battery.mp4"),
        WireWayAction(activity, navViewController),
        BatteryWayAction(activity, navViewController),
    )
}
