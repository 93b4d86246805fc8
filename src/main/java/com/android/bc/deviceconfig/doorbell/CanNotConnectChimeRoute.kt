/*
 * Builds the page shown when the doorbell cannot connect to a chime, as a function object that a
 * view navigator calls with its controller and stack entry. Each call asks the shared view factory
 * for a new view. It wires skip back to the fragment, picks a description by device type, loads a
 * sized remote image and adds a check action that opens a web page inside the app.
 */
package com.android.bc.deviceconfig.doorbell

import com.android.bc.WebViewActivity
import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.android.bc.info.AppClient
import com.bc.library.extension.dp
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R

class CanNotConnectChimeRoute(
    private val fragment: RemoteExistsChimeConnectionFragment,
    private val scope: ViewNavigatorScope,
    private val viewFactory: BatteryDoorbellChimeConnectionViewFactory
): (ViewNavigatorController, ViewStackEntry) -> ImageInstallProcedureView {
    override fun invoke(
        navView: ViewNavigatorController,
        it: ViewStackEntry
    ): ImageInstallProcedureView {
        return viewFactory.CanNotConnectChimeView(
            onSkip = fragment::backToLastFragment,
            description = if (fragment.viewModel.isDeviceHomeBase()) {
                scope.context.getString(R.string.bell_install_cant_connect_chime_des_2)
            } else {
                scope.context.getString(R.string.bell_install_cant_connect_chime_description, AppClient.getAppName())
            },
            image = fragment.generateGlideImage(
                fragment.viewModel.getImageUrl("bellqsg_reolinkchime.webp"),
                dp(345),
                dp(220)
            ),
            onCheckMatchChime = {
                WebViewActivity.open(
                    scope.context,
                    "https://support.vendor.example/hc/en-us/articles/10000000000001" +
                            "-Which-Chime-can-Work-with-Video-Doorbell-Battery/" +
                            "?utm_source=app&utm_medium=mobile", "")
            },
        )
    }
}
