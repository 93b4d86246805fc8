/*
 * Builds the screen that asks whether the user already owns a Bralerex wireless chime. A yes
 * answer leaves this navigator and launches the router's chime connection flow with the view
 * model's device UUID and channel index. A no answer stays in the navigator and takes the
 * activity's shared recommend-chime navigation, the same step the power check's yes answer
 * reaches. The stack entry is not read.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.bc.library.extension.dp
import com.bc.library.router.RouterLaunch
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R

/**
 * Offers two paths: set up a Bralerex chime through the router, or fall back to recommending the
 * Home Hub.
 */
internal class IfHadBralerexWirelessChimeRoute(
    private val activity: BatteryDoorbellChimeConnectionActivity
) : (ViewNavigatorController, ViewStackEntry) -> ImageInstallProcedureView {
    override fun invoke(
        controller: ViewNavigatorController,
        stack: ViewStackEntry
    ): ImageInstallProcedureView {
        return activity.viewFactory.IfHadBralerexWirelessChimeView(
            chimeImage = Image.GlideImage(
                activity.viewModel.getImageUrl("bellqsg_reolinkchime.webp"),
                ChimeGenerateGlideImage
            ) {
                // This uses the same 345 by 220 dp box, 12 dp corners and tertiary-color fill as
                // the Home Hub screens; only the image file differs.
                width = dp(345)
                height = dp(220)
                background = Shape(Shape.Type.RECTANGLE).apply {
                    corner = Shape.Corners().apply { radius = dp(12f) }
                    solid = Shape.Solid().apply {
                        color = activity.getColor(R.color.font_tertiary)
                    }
                }.build()
            },
            onYes = {
                RouterLaunch.gotoConnectChime(
                    activity, true,
                    activity.viewModel.deviceUUID, activity.viewModel.channelIndex
                )
            },
            onNo = {
                BatteryDoorbellChimeConnectionActivity.navigateToRecommendChime(controller, activity)
            }
        )
    }
}
