/*
 * Suspends for as long as the activity collects its ding-dong control check events, passing the
 * controller through unchanged.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal suspend fun collectCheckDingDongCtrlEventRoute(
    activity: BatteryDoorbellChimeConnectionActivity,
    controller: ViewNavigatorController
) {
    activity.collectCheckDingDongCtrlEvent(controller)
}
