/*
 * Builds the screen that recommends the Home Hub as the chime, reusing the Home Hub image and box
 * styling of HomeHubAsYourWirelessChimeRoute. Confirming calls connectChimeFinish with no
 * arguments, so the default isSkip applies, unlike the explicit false on the other Home Hub
 * screen.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R

internal class RecommendUseHomeHubChimeRoute(
    private val activity: BatteryDoorbellChimeConnectionActivity
) : (ViewNavigatorController, ViewStackEntry) -> ImageInstallProcedureView {
    override fun invoke(
        controller: ViewNavigatorController,
        stack: ViewStackEntry
    ): ImageInstallProcedureView {
        return activity.viewFactory.RecommendUseHomeHubChime(
            onConfirm = { activity.connectChimeFinish() },
            image = Image.GlideImage(
                activity.viewModel.getImageUrl("bellqsg_homehub.webp"),
                ChimeGenerateGlideImage
            ) {
                // The image box is 345 by 220 dp with a 12 dp corner radius. Its fill color is
                // read from resources each time the route is invoked.
                width = dp(345)
                height = dp(220)
                background = Shape(Shape.Type.RECTANGLE).apply {
                    corner = Shape.Corners().apply { radius = dp(12f) }
                    solid = Shape.Solid().apply {
                        color = activity.getColor(R.color.font_tertiary)
                    }
                }.build()
            }
        )
    }
}
