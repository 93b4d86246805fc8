/*
 * Builds the controller for the wired chime type choice page each time the navigator asks for it.
 * Two remote images of the same size are loaded, one per chime type. The controller also gets the
 * fragment's view model and lifecycle scope, plus four callbacks. Their order in the argument list
 * decides which controller hook each one fills, so reordering them silently swaps behaviours.
 */
package com.android.bc.deviceconfig.doorbell

import androidx.lifecycle.lifecycleScope
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.android.bc.deviceconfig.doorbell.battery.view.SelectWireChimeTypeViewController
import com.bc.library.extension.dp
import com.bc.library.view.navigation.PopResult
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry

class SelectWireChimeTypeRoute(
    private val fragment: RemoteExistsChimeConnectionFragment,
    private val viewFactory: BatteryDoorbellChimeConnectionViewFactory,
    private val scope: ViewNavigatorScope
) : (ViewNavigatorController, ViewStackEntry) -> SelectWireChimeTypeViewController {
    override fun invoke(
        navViewController: ViewNavigatorController,
        entry: ViewStackEntry
    ): SelectWireChimeTypeViewController {
        return SelectWireChimeTypeViewController(
            viewFactory,
            fragment.lifecycleScope,
            fragment.generateGlideImage(
                fragment.viewModel.getImageUrl("bellqsg_machinechime.webp"),
                dp(315),
                dp(160)
            ),
            fragment.generateGlideImage(
                fragment.viewModel.getImageUrl("bellqsg_digitalchime.webp"),
                dp(315),
                dp(160)
            ),
            fragment.viewModel,
            action1@{
                // Moves on to the install video page, using the controller that built this page
                // rather than the scope's main controller.
                navViewController.navigateTo("VideoInstallProcedure")
            },
            action2@{
                // Leaves the chime flow by going back to the previous fragment.
                fragment.backToLastFragment()
            },
            action3@{
                // Navigates through the scope's main controller rather than navViewController, so
                // the page is pushed on the main stack.
                scope.mainViewController.navigateTo("CanNotConnectChime")
            },
            action4@{
                // Goes back to the previous fragment first, then reports the pop as intercepted
                // with the flag set, the same result InterceptPopAll gives.
                fragment.backToLastFragment()
                PopResult.Intercept(true)
            },
        )
    }
}
