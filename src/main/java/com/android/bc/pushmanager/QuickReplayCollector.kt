/*
 * Hides the quick reply panel on every emission, whatever Boolean value arrives.
 */
package com.android.bc.pushmanager

import com.bc.library.extension.gone
import kotlinx.coroutines.flow.FlowCollector

class QuickReplayCollector(val activity: CallDoorBellActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.mViewBind!!.flQuickReplay.gone()
    }
}
