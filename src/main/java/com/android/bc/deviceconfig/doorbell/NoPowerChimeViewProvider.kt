/*
 * Builds the no-power screen. It fetches the product image URL from the view model and wraps it in
 * Glide image parameters that fit the picture inside a fixed rounded box. It then passes these
 * parameters and the view model's checkDingDongType to the view factory.
 */
package com.android.bc.deviceconfig.doorbell

import android.view.View
import com.android.bc.deviceconfig.doorbell.battery.ChimeGenerateGlideImage
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class NoPowerChimeViewProvider(
    private val viewFactory : BatteryDoorbellChimeConnectionViewFactory,
    private val fragment : RemoteExistsChimeConnectionFragment,
) : (ViewNavigatorController, ViewStackEntry) -> View {
    override fun invoke(
        viewController : ViewNavigatorController,
        entry : ViewStackEntry,
    ) : View {
        val imageWidth = dp(345)
        // 345×194 dp is shorter than the 220 dp home hub image.
        // CenterInsideRectangleBackgroundParams fits the image inside this box.
        val imageHeight = dp(194)
        val url = fragment.viewModel.getImageUrl("product.png")
        val imageParams =
            Image.GlideImage(
                url,
                ChimeGenerateGlideImage,
                CenterInsideRectangleBackgroundParams(imageWidth, imageHeight, fragment),
            )
        // The bound method reference ties the view's action to this fragment's view model, so the
        // check runs on that view model and not in the view.
        return viewFactory.NoPowerView(
            imageParams,
            fragment.viewModel::checkDingDongType,
        )
    }
}
