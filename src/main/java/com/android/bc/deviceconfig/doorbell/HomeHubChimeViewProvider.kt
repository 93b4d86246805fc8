/*
 * Builds the screen that recommends a home hub chime. It creates a back action bound to the
 * fragment and asks the view model for the home hub image URL. It wraps that URL in Glide image
 * parameters with a fixed-size rounded background, then hands the back action and the image
 * parameters to the view factory.
 */
package com.android.bc.deviceconfig.doorbell

import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.android.bc.deviceconfig.doorbell.battery.ChimeGenerateGlideImage
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class HomeHubChimeViewProvider(
    private val fragment : RemoteExistsChimeConnectionFragment,
    private val viewFactory : BatteryDoorbellChimeConnectionViewFactory,
) : (ViewNavigatorController, ViewStackEntry) -> ImageInstallProcedureView {
    override fun invoke(
        navViewController : ViewNavigatorController,
        entry : ViewStackEntry,
    ) : ImageInstallProcedureView {
        // Each call creates a new back action tied to this fragment.
        val backAction = HomeHubChimeBackAction(fragment)

        // 显示图片的宽高
        val imageWidth = dp(345)
        // The 345×220 dp box is passed to RectangleBackgroundParams, so the image and its rounded
        // background share one size.
        val imageHeight = dp(220)
        // Only a file name is given here, and the view model maps it to the URL that Glide loads.
        val url = fragment.viewModel.getImageUrl("bellqsg_homehub.webp")
        val imageParams =
            Image.GlideImage(
                url,
                ChimeGenerateGlideImage,
                RectangleBackgroundParams(imageWidth, imageHeight, fragment),
            )

        // The view factory places this image and back action on the recommendation view.
        return viewFactory.RecommendUseHomeHubChime(backAction, imageParams)
    }
}
