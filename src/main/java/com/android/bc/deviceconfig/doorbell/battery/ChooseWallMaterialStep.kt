/*
 * Builds the wall-material choice screen from the activity's view factory with two remote images
 * and two callbacks; either callback records the wall type in the view model and then navigates to
 * the matching surface install route.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.view.View
import com.bc.library.extension.dp
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

/**
 * Choose wall material step
 * @param activity the host activity
 */
internal class ChooseWallMaterialStep(private val activity: BatteryDoorbellInstallActivity) :
    (ViewNavigatorController, ViewStackEntry) -> View {

    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry): View =
        with(activity.viewFactory) {
            // Both images are requested at the same 315 dp size so the two options match, and the
            // stack entry is not read.
            ChooseWallMaterialView(
                softImage = activity.getRemoteImage(
                    filename = "bellqsg_softwall.webp",
                    size = 315.dp(),
                ),
                toughImage = activity.getRemoteImage(
                    filename = "bellqsg_hardwall.webp",
                    size = 315.dp(),
                ),
                onSoftSurface = SoftWallSelected(activity, navViewController),
                onToughSurface = ToughWallSelected(activity, navViewController),
            )
        }
}
