/*
 * Builds the controller for the page about what happens when the doorbell is pressed. It hands
 * over the fragment's context, lifecycle and view model, the shared view factory and a remote
 * video URL. Three callbacks follow in order: leave to the previous fragment, show an
 * operation-failed toast, and open the can-not-connect page on the navigator that built this one.
 */
package com.android.bc.deviceconfig.doorbell

import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.android.bc.deviceconfig.doorbell.battery.view.StrategyWhenBePressedViewController
import com.bc.library.component.BCToast
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R

class StrategyWhenBePressedRoute(
    private val fragment: RemoteExistsChimeConnectionFragment,
    private val viewFactory: BatteryDoorbellChimeConnectionViewFactory
) : (ViewNavigatorController, ViewStackEntry) -> StrategyWhenBePressedViewController {
    override fun invoke(
        navViewController: ViewNavigatorController,
        entry: ViewStackEntry
    ): StrategyWhenBePressedViewController {
        return StrategyWhenBePressedViewController(
            fragment.requireContext(),
            fragment.viewModel
                .getVideoUrl("bellqsg_bell&machinechime.mp4"),
            fragment.lifecycle,
            viewFactory,
            fragment.viewModel,
            fragment::backToLastFragment,
            {
                // The context is fetched when the failure is reported, not when the page is built,
                // so this throws if the fragment is detached by then.
                BCToast.showToast(
                    fragment.requireContext(),
                    R.string.common_operate_failed)
            },
            {
                navViewController.navigateTo("CanNotConnectChime")
            })
    }
}
