/*
 * Creates the controller for the navigator's pressed-strategy step. It wires the controller to the
 * activity's view model, lifecycle and view factory, plus three chime callbacks.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.StrategyWhenBePressedViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class StrategyWhenBePressedViewCreator(
        private val activity: BatteryDoorbellChimeConnectionActivity,
) : (ViewNavigatorController, ViewStackEntry) -> StrategyWhenBePressedViewController {
    override fun invoke(
            navViewController: ViewNavigatorController,
            navStackEntry: ViewStackEntry
    ): StrategyWhenBePressedViewController {
        // Looked up by file name on every invoke, not cached.
        val pressVideoUrl = activity.viewModel.getVideoUrl("bellqsg_bell&machinechime.mp4")
        return StrategyWhenBePressedViewController(
                context = activity,
                videoUrl = pressVideoUrl,
                lifecycle = activity.lifecycle,
                viewFactory = activity.viewFactory,
                viewModel = activity.viewModel,
                connectChimeFinish = ChimeNavConnectFinishFalse(activity),
                onConnectFailure = ChimeNavConnectFailedRetry(activity),
                navigateToCannotConnectChime = ChimeNavCannotConnect(navViewController)
        )
    }
}
