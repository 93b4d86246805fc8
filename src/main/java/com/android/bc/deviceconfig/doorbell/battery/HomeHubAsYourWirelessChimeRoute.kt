/*
 * Builds the screen that presents the Home Hub as the wireless chime, with a picture loaded
 * through Glide. The image URL comes from the view model for a fixed file name. Confirming ends
 * the chime connection flow through the activity with isSkip explicitly false. The route keeps
 * only the activity it was created with and does not read the stack entry.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R

internal class HomeHubAsYourWirelessChimeRoute(
    private val activity: BatteryDoorbellChimeConnectionActivity
) : (ViewNavigatorController, ViewStackEntry) -> ImageInstallProcedureView {
    override fun invoke(
        controller: ViewNavigatorController,
        stack: ViewStackEntry
    ): ImageInstallProcedureView {
        return activity.viewFactory.HomeHubAsYourWirelessChime(
            onConfirm = { activity.connectChimeFinish(isSkip = false) },
            image = Image.GlideImage(
                activity.viewModel.getImageUrl("bellqsg_homehub.webp"),
                ChimeGenerateGlideImage
            ) {
                // The box is a fixed 345 by 220 dp, with 12 dp rounded corners filled with the
                // tertiary font color behind the image.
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
