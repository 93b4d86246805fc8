/*
 * Builds the bracket-choice screen of the battery doorbell install flow and saves the answer in
 * the shared view model. Both answers lead to the same "BatteryWay" step; only isUseWedgeBracket
 * differs, and the wire-connection step reads that flag, so it is set before navigating.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.view.View
import com.bc.library.extension.dp
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class ChooseBracketProcedure(private val activity: BatteryDoorbellInstallActivity)
: (ViewNavigatorController, ViewStackEntry) -> View {

    /**
     * The 15° image comes first and the 0° image second, so argument order decides which picture
     * ChooseBracket shows for each choice.
     */
    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry) =
            activity.viewFactory.ChooseBracket(
                    activity.getRemoteImage("bellqsg_ready_angle15°.png", 315.dp()),
                    activity.getRemoteImage("bellqsg_ready_angle0°.png", 315.dp()),
                    onUseBracket = {
                        activity.viewModel.isUseWedgeBracket = true
                        navViewController.navigateTo("BatteryWay")
                    },
                    onNotUseBracket = {
                        activity.viewModel.isUseWedgeBracket = false
                        navViewController.navigateTo("BatteryWay")
                    }
            )

}
