/*
 * Builds the no-power view from the activity's view factory. It loads product.png through Glide at
 * 345 by 194 dp with the no-power image params, and its retry action asks the view model to
 * recheck the ding-dong type.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.view.View
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal fun ChimeNavNoPowerView(
    activity: BatteryDoorbellChimeConnectionActivity,
): ViewNavigatorController.(ViewStackEntry) -> View = {
    activity.viewFactory.NoPowerView(
        image = Image.GlideImage(
            url = activity.viewModel.getImageUrl("product.png"),
            glideParamsBuilder = ChimeGenerateGlideImage,
            paramsBuilder = ChimeNavNoPowerGlideParams(
                345.dp(),
                194.dp(),
                activity
            )
        ),
        onRetry = ChimeNavCheckDingDong(activity.viewModel),
    )
}
