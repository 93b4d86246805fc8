/*
 * Shows one icon-and-count tile for each event type in a map, using a ConstraintLayout Flow helper
 * that wraps tiles into aligned rows. The Flow is created lazily, added once in init, and stays
 * for the view's lifetime. Each setAlarmView call removes the tiles named by the Flow's current
 * ids. It then builds new tiles in EventType order and gives their generated ids to the Flow,
 * which positions them.
 */
package com.android.bc.remoteConfig.setting.homebase.report

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.removeFromParent

class HomeBaseWeekReportAlarmRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val flowView by lazy {
        Flow(context).also {
            it.id = generateViewId()
            // A packed chain with bias 1 pushes the group of tiles toward the end side of each
            // line.
            it.setHorizontalBias(1f)
            it.setHorizontalGap(dp(12))
            it.setVerticalGap(dp(10))
            it.setHorizontalStyle(LayoutParams.CHAIN_PACKED)
            it.setWrapMode(Flow.WRAP_ALIGNED)
        }
    }

    init {
        addView(flowView)
    }

    fun setAlarmView(typesMap: Map<EventType, Int>) {
        BCLog.d("HomeBaseWeekReportAlarmRowView","setAlarmView() called with: typesMap = $typesMap")
        // Remove the last referenced views
        flowView.referencedIds.forEach { id ->
            getViewById(id)?.removeFromParent()
        }

        // Types absent from the map get no tile, but a key mapped to 0 still gets a tile showing
        // 0.
        val typesList = EventType.values()
            .filter { typesMap.containsKey(it) }

        val referencedViewIds = typesList
            .map { type ->
                val count = typesMap.getOrDefault(type, 0)
                HomeBaseWeekReportAlarmItemView(context).also {
                    it.id = generateViewId()
                    it.setIcon(type.iconRes)
                    // Caps the label, so 12000 shows as "9999+" while 9999 shows as is.
                    it.setText(if (count <= 9999) count.toString() else "9999+")
                    addView(it, LayoutParams(dp(40), WRAP_CONTENT))
                }
            }
            .map(View::getId)

        // Replacing the ids also drops the old tiles' ids, which were already removed from the
        // layout above.
        flowView.referencedIds = referencedViewIds.toIntArray()
    }

    companion object {
        private const val TAG = "HomeBaseWeekReportAlarmRowView"
    }

}
