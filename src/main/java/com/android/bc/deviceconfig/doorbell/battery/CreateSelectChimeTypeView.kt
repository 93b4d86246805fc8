/*
 * Builds the select-chime-type screen. Each call creates a SelectChimeTypeViewController wired to
 * the activity's view model, view factory and lifecycleScope. Each navigation callback holds the
 * controller passed to that call and moves to a fixed route name when fired. The finish callback
 * reports false to the activity.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.lifecycle.lifecycleScope
import com.android.bc.deviceconfig.doorbell.battery.view.SelectChimeTypeViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class CreateSelectChimeTypeView(
    private val activity: BatteryDoorbellChimeConnectionActivity
) : (ViewNavigatorController, ViewStackEntry) -> SelectChimeTypeViewController {

    override fun invoke(
        navViewController: ViewNavigatorController,
        it: ViewStackEntry
    ): SelectChimeTypeViewController {
        // Coroutines launched in lifecycleScope are cancelled when the activity is destroyed, so
        // the controller's work does not outlive the screen.
        return SelectChimeTypeViewController(
            context = activity,
            coroutineScope = activity.lifecycleScope,
            viewModel = activity.viewModel,
            viewFactory = activity.viewFactory,
            navigateToIfHadBralerexWirelessChime = NavigateToIfHadWirelessChime(navViewController),
            navigateToSelectWireChimeType = NavigateToSelectWireChimeType(navViewController),
            navigateToCheckDoorbellConnectPower = NavigateToCheckDoorbellConnectPower(navViewController),
            hubAsYourChime = NavigateToHomeHubWirelessChime(navViewController),
            connectChimeFinish = ConnectChimeFinishFalse(activity)
        )
    }
}
