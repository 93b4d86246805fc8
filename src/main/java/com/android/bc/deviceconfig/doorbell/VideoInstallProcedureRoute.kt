/*
 * Builds the controller for the install video page, giving it the fragment's context and lifecycle
 * and a remote video URL from the view model. Its view comes from the viewBuilder lambda, so the
 * factory is called only when the controller runs it. The factory returns a recommend-chime view
 * whose skip action returns to the previous fragment and whose button shows a localized got-it
 * label.
 */
package com.android.bc.deviceconfig.doorbell

import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R

class VideoInstallProcedureRoute(
    private val fragment: RemoteExistsChimeConnectionFragment,
    private val viewFactory: BatteryDoorbellChimeConnectionViewFactory,
    private val scope: ViewNavigatorScope
) : (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {
    override fun invoke(
        navViewController: ViewNavigatorController,
        entry: ViewStackEntry
    ): VideoInstallProcedureViewController {
        return VideoInstallProcedureViewController(
            fragment.requireContext(),
            fragment.viewModel.getVideoUrl("bellqsg_bell&chime.mp4"),
            fragment.lifecycle,
            viewBuilder = {
                viewFactory.RecommendUseChimeView(
                    onSkip = fragment::backToLastFragment,
                    buttonText = scope.context.getString(R.string.common_i_got_it_button),
                )
            })
    }
}
