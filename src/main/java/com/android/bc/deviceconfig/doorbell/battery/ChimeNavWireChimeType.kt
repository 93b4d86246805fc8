package com.android.bc.deviceconfig.doorbell.battery

import androidx.lifecycle.lifecycleScope
import com.android.bc.deviceconfig.doorbell.battery.view.SelectWireChimeTypeViewController
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry

/**
 * Builds the chime type selection controller, which gets the activity's lifecycleScope rather than
 * the entry's job used in ChimeNavLaunch. Both chime images are 315 by 160 dp. The strategy action
 * navigates through the controller this runs on.
 */
internal fun ChimeNavWireChimeType(
    activity: BatteryDoorbellChimeConnectionActivity,
    scope: ViewNavigatorScope,
): ViewNavigatorController.(ViewStackEntry) -> SelectWireChimeTypeViewController = {
    SelectWireChimeTypeViewController(
        factory = activity.viewFactory,
        scope = activity.lifecycleScope,
        mechanicalImage = Image.GlideImage(
            url = activity.viewModel.getImageUrl("bellqsg_machinechime.webp"),
            generate = ChimeGenerateGlideImage,
            params = ChimeNavMechanicalGlideParams(
                315.dp(),
                160.dp(),
                activity
            )
        ),
        digitalImage = Image.GlideImage(
            url = activity.viewModel.getImageUrl("bellqsg_digitalchime.webp"),
            generate = ChimeGenerateGlideImage,
            params = ChimeNavDigitalGlideParams(
                315.dp(),
                160.dp(),
                activity
            )
        ),
        model = activity.viewModel,
        strategy = ChimeNavStrategy(this),
        retry = ChimeNavConnectFailed(activity),
        supportLink = ChimeNavSupportLink(scope),
        finishAndRouteSelectedType = ChimeNavSelectType,
    )
}
