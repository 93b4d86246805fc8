/*
 * Entry callback that starts collecting the fragment's ding-dong control events as soon as its
 * view stack entry is shown.
 */
package com.android.bc.deviceconfig.doorbell

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bc.library.view.navigation.ViewNavigatorController
import com.bc.library.view.navigation.ViewStackEntry
import kotlinx.coroutines.launch

/**
 * 进入时就开始收集事件
 */
internal class CollectDingDongEventsOnEntry(
    private val fragment : RemoteExistsChimeConnectionFragment,
) : (ViewNavigatorController, View, ViewStackEntry) -> Unit {
    override fun invoke(
        navViewController : ViewNavigatorController,
        view : View,
        entry : ViewStackEntry,
    ) {
        // Passing the entry's job makes it this coroutine's parent, so cancelling that job stops
        // the collection.
        fragment.viewLifecycleOwner.lifecycleScope.launch(entry.job) {
            fragment.collectCheckDingDongCtrlEvent(navViewController)
        }
    }
}
