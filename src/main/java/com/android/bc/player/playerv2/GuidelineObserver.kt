/*
 * Moves the layout guideline to sit value pixels from the end of the root constraint layout. It
 * ignores values below the dp_100 dimension minus one pixel.
 */
package com.android.bc.player.playerv2

import com.android.bc.databinding.ActivityPlayerV2Binding
import com.bc.library.R
import com.bc.library.util.ContextUtils
import com.bc.library.util.subscriptionCenter.UIHandler
import kotlinx.coroutines.flow.FlowCollector

internal class GuidelineObserver(private val activity: PlayerV2Activity) :
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (value < ContextUtils.get().resources.getDimension(R.dimen.dp_100) - 1) {
            return
        }
        // The constraint changes run through UIHandler. Cloning the root first keeps every other
        // constraint, so only the guideline end changes.
        UIHandler.post {
            activity.mConstraintSet2.clone(activity.mViewBind.root)
            (activity.mViewBind as ActivityPlayerV2Binding).guideLine?.let { guideLine ->
                activity.mConstraintSet2.setGuidelineEnd(guideLine.id, value)
            }
            activity.mConstraintSet2.applyTo(activity.mViewBind.root)
        }
    }
}
