/*
 * Creates the player step that shows the setup-tips and angle videos through
 * BatteryDoorbellInstallPlayerViewController, which also receives the shared view model. Moving on
 * leads to bracket choice. A connection failure instead opens ConnectDoorbellDeviceFailureActivity
 * for this device and channel. Each step in this flow is a function object that the navigator
 * calls with its controller and stack entry.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.doorbell.ConnectDoorbellDeviceFailureActivity
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellInstallPlayerViewController
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry

internal class SetupTipsPlayerProcedure(private val activity: BatteryDoorbellInstallActivity)
: (ViewNavigatorController, ViewStackEntry) -> BatteryDoorbellInstallPlayerViewController {

    override fun invoke(navViewController: ViewNavigatorController, entry: ViewStackEntry) =
            BatteryDoorbellInstallPlayerViewController(
                    activity,
                    activity.viewModel.getVideoUrl("bellqsg_setup_tips.mp4"),
                    activity.viewModel.getVideoUrl("bellqsg_angle.mp4"),
                    activity.viewModel,
                    onNext = {
                        activity.navigator.navigateTo("ChooseBracket")
                    },
                    onNavigateToConnectFailure = {
                        ConnectDoorbellDeviceFailureActivity.start(
                                activity,
                                activity.viewModel.deviceUUID,
                                activity.viewModel.channelIndex,
                                ConnectDoorbellDeviceFailureActivity.FromType.InstallMethod
                        )
                    },
                    lifecycle = activity.lifecycle
            )

}
