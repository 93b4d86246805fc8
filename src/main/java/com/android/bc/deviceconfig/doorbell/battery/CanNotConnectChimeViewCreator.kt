/*
 * Builds the screen shown when the doorbell cannot connect to a chime. It shows a Glide-loaded
 * image sized 345 by 220 dp with a rounded background, a description chosen by device type, and
 * two actions.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.android.bc.info.AppClient
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R

internal class CanNotConnectChimeViewCreator(
    private val activity: BatteryDoorbellChimeConnectionActivity,
    private val scope: ViewNavigatorScope
) : (ViewNavigatorController, ViewStackEntry) -> ImageInstallProcedureView {

    override fun invoke(
        navView: ViewNavigatorController,
        it: ViewStackEntry
    ): ImageInstallProcedureView {
        // The image URL and the home-base check are read from the view model each time this
        // creator runs. Skipping finishes the chime step with true, and the check action opens the
        // chime support page.
        return activity.viewFactory.CanNotConnectChimeView(
            image = Image.GlideImage(
                url = activity.viewModel.getImageUrl("bellqsg_reolinkchime.webp"),
                glideParamsBuilder = ChimeGenerateGlideImage,
                paramsBuilder = GlideImageSizeAndBackground(345.dp(), 220.dp(), activity)
            ),
            description = if (activity.viewModel.isDeviceHomeBase()) {
                // Home-base devices get the second description string with no arguments. All other
                // devices get the general description formatted with the app name from AppClient.
                scope.context.getString(R.string.bell_install_cant_connect_chime_des_2)
            } else {
                scope.context.getString(
                    R.string.bell_install_cant_connect_chime_description,
                    AppClient.getAppName()
                )
            },
            onSkip = ConnectChimeFinishTrue(activity),
            onCheckMatchChime = OpenChimeSupportPage(scope)
        )
    }
}
