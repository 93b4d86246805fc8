/*
 * Builds the installation video screen. Each call creates a VideoInstallProcedureViewController
 * tied to the activity's lifecycle, with the video URL fetched from the view model for a fixed
 * file name. The controller gets a RecommendUseChimeViewCreator as its view builder, so it can
 * build the recommend-chime view that finishes the flow with true.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.battery.view.VideoInstallProcedureViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry

internal class VideoInstallProcedureViewCreator(
    private val activity: BatteryDoorbellChimeConnectionActivity,
    private val scope: ViewNavigatorScope
) : (ViewNavigatorController, ViewStackEntry) -> VideoInstallProcedureViewController {

    override fun invoke(
        navViewController: ViewNavigatorController,
        it: ViewStackEntry
    ): VideoInstallProcedureViewController {
        return VideoInstallProcedureViewController(
            context = activity,
            videoUrl = activity.viewModel.getVideoUrl("bellqsg_bell&chime.mp4"),
            lifecycle = activity.lifecycle,
            viewBuilder = RecommendUseChimeViewCreator(activity, scope)
        )
    }
}
