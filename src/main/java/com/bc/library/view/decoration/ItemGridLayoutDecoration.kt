package com.bc.library.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical GridLayoutManager list: edgeSpace on the left of the first column and the
 * right of the last, horizontalSpace between columns, verticalSpace between rows. Columns keep
 * equal widths.
 */
class ItemGridLayoutDecoration(
    private val edgeSpace: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        // Every column gets the same total offset: the two edges plus the gaps, shared out.
        val perItem = (2 * edgeSpace + (spanCount - 1) * horizontalSpace).toFloat() / spanCount
        val step = horizontalSpace - perItem
        val left = (edgeSpace + spanIndex * step).toInt()
        val right = (perItem - (edgeSpace + (spanIndex + spanSize - 1) * step)).toInt()
        val top = if (lookup.getSpanGroupIndex(position, spanCount) == 0) 0 else verticalSpace
        outRect.set(left, top, right, 0)
    }
}
