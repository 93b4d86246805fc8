package com.android.bc.player.previewList

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps of the preview list: 5dp at the screen edges, between the columns and above each row,
 * the spacing PreviewListRecyclerViewAdapter takes off the screen width when it sizes its cells
 * (three gaps across two columns).
 */
class PreviewListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val padding = (5 * view.resources.displayMetrics.density).toInt()
        val params = view.layoutParams
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        if (spanCount <= 1 || params !is StaggeredGridLayoutManager.LayoutParams || params.isFullSpan) {
            outRect.set(padding, padding, padding, 0)
            return
        }
        // Each column gets its share of the edge and middle gaps: for two columns the left one has
        // 5dp at the edge and 2.5dp toward the middle, the right one the other way round.
        val column = params.spanIndex
        val left = padding - column * padding / spanCount
        val right = (column + 1) * padding / spanCount
        outRect.set(left, padding, right, 0)
    }
}
