/*
 * Builds the screen that recommends a power adapter: a remote cable image and three choices, each
 * bound to its own action.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.view.View
import com.bc.library.extension.dp
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

/**
 * Recommend power adapter recommendation step
 * @param activity The host activity
 */
internal class RecommendPowerAdapterStep(private val activity: BatteryDoorbellInstallActivity) :
    (ViewNavigatorController, ViewStackEntry) -> View {

    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry): View {
        return with(activity.viewFactory) {
            // Having no adapter opens the web install guide and leaves the stack unchanged. Using
            // one goes forward to PreviewToInstall, and the third choice pops back to
            // HowToInstall. The image is requested at 345 dp, and the stack entry is not read.
            RecommendPowerAdapterView(
                image = activity.getRemoteImage(
                    filename = "bellqsg_cable.webp",
                    size = 345.dp(),
                ),
                onClickNoPowerAdapter = OpenInstallGuideAction(activity),
                onClickUsePowerAdapter = PreviewToInstallAction(navViewController),
                onClickOtherInstallWay = PopToHowToInstallFromRecommend(navViewController),
            )
        }
    }
}
