/*
 * Returns the launch hook for a navigator view: when its stack entry launches, it starts
 * collecting check-ding-dong control events in the activity's lifecycle scope and routes them
 * through this controller.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry
import kotlinx.coroutines.launch

internal fun ChimeNavLaunch(
    activity: BatteryDoorbellChimeConnectionActivity,
): ViewNavigatorController.(View, ViewStackEntry) -> Unit = { _, entry ->
    val navController = this
    activity.lifecycleScope.launch(entry.job) {
        // Passing entry.job as the coroutine context makes it the parent, so cancelling the
        // entry's job stops this collection.
        collectCheckDingDongCtrlEventRoute(activity, navController)
    }
}
