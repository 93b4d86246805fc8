/*
 * Builds the controller for the wired-chime type selection screen. It gives
 * SelectWireChimeTypeViewController the activity's view factory, lifecycle scope and view model,
 * plus a mechanical and a digital Glide image, each 315 by 160 dp. Its callbacks come from the
 * other ChimeNav helpers: success navigates to the pressed-strategy route, failure goes to the
 * activity's failure handler, the unknown-type link opens the support article, and back navigation
 * is redirected to SelectChimeType.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.lifecycle.lifecycleScope
import com.android.bc.deviceconfig.doorbell.battery.view.SelectWireChimeTypeViewController
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry

/**
 * This runs as a ViewNavigatorController extension, so the this passed to ChimeNavStrategy is the
 * controller that shows this screen.
 */
internal fun ChimeNavWireChimeType(
    activity: BatteryDoorbellChimeConnectionActivity,
    scope: ViewNavigatorScope,
): ViewNavigatorController.(ViewStackEntry) -> SelectWireChimeTypeViewController = {
    SelectWireChimeTypeViewController(
        viewFactory = activity.viewFactory,
        coroutineScope = activity.lifecycleScope,
        mechanicalImage = Image.GlideImage(
            url = activity.viewModel.getImageUrl("bellqsg_machinechime.webp"),
            glideParamsBuilder = ChimeGenerateGlideImage,
            paramsBuilder = ChimeNavMechanicalGlideParams(
                315.dp(),
                160.dp(),
                activity
            )
        ),
        digitImage = Image.GlideImage(
            url = activity.viewModel.getImageUrl("bellqsg_digitalchime.webp"),
            glideParamsBuilder = ChimeGenerateGlideImage,
            paramsBuilder = ChimeNavDigitalGlideParams(
                315.dp(),
                160.dp(),
                activity
            )
        ),
        viewModel = activity.viewModel,
        onSetSuccess = ChimeNavStrategy(this),
        onConnectFailure = ChimeNavConnectFailed(activity),
        onNotKnownWhatTypeClick = ChimeNavSupportLink(scope),
        onPop = ChimeNavSelectType,
    )
}
