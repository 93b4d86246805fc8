package com.bc.library.view.helper

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing and dividers for a LinearLayoutManager or GridLayoutManager list.
 *
 * Between rows (along the scroll axis) the gap is dividerSize when dividers are drawn, otherwise
 * the item space of that axis; between the columns of a grid it is the item space of the other
 * axis. The edge space goes around the whole list: the first row gets the leading edge, the last
 * row the trailing edge, every item the two cross-axis edges. Columns keep equal widths.
 */
class SimpleDividerItemDecoration : RecyclerView.ItemDecoration() {

    var dividerSize = 0

    /**
     * Inset of the divider line from both ends, across the scroll axis.
     */
    var dividerPadding = 0

    var dividerDrawable: Drawable? = null

    private var isDrawDivider = false
    private var horizontalSpace = 0
    private var verticalSpace = 0
    private val edge = Rect()

    fun drawDivider(draw: Boolean) {
        isDrawDivider = draw
    }

    fun setItemSpace(horizontal: Int, vertical: Int) {
        horizontalSpace = horizontal
        verticalSpace = vertical
    }

    fun setEdgeSpace(left: Int, top: Int, right: Int, bottom: Int) {
        edge.set(left, top, right, bottom)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val vertical = layoutManager.orientation == RecyclerView.VERTICAL
        val cell = cellOf(layoutManager, position, itemCount)

        val mainGap = if (isDrawDivider) dividerSize else if (vertical) verticalSpace else horizontalSpace
        val crossGap = if (vertical) horizontalSpace else verticalSpace
        val mainStart = if (cell.group == 0) (if (vertical) edge.top else edge.left) else 0
        val mainEnd = if (cell.group == cell.lastGroup) (if (vertical) edge.bottom else edge.right) else mainGap

        val crossEdgeStart = if (vertical) edge.left else edge.top
        val crossEdgeEnd = if (vertical) edge.right else edge.bottom
        // Every column gets the same total offset, so the columns keep equal widths.
        val perItem = (crossEdgeStart + crossEdgeEnd + (cell.spanCount - 1) * crossGap).toFloat() / cell.spanCount
        val step = crossGap - perItem
        val crossStart = (crossEdgeStart + cell.spanIndex * step).toInt()
        val crossEnd = (perItem - (crossEdgeStart + (cell.spanIndex + cell.spanSize - 1) * step)).toInt()

        if (vertical) {
            outRect.set(crossStart, mainStart, crossEnd, mainEnd)
        } else {
            outRect.set(mainStart, crossStart, mainEnd, crossEnd)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = dividerDrawable ?: return
        if (!isDrawDivider || dividerSize <= 0) return
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val vertical = layoutManager.orientation == RecyclerView.VERTICAL
        val isGrid = layoutManager is GridLayoutManager
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val cell = cellOf(layoutManager, position, state.itemCount)
            // No divider after the last row.
            if (cell.group == cell.lastGroup) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (vertical) {
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                val left = (if (isGrid) child.left else parent.paddingLeft) + dividerPadding
                val right = (if (isGrid) child.right else parent.width - parent.paddingRight) - dividerPadding
                drawable.setBounds(left, top, right, top + dividerSize)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                val top = (if (isGrid) child.top else parent.paddingTop) + dividerPadding
                val bottom = (if (isGrid) child.bottom else parent.height - parent.paddingBottom) - dividerPadding
                drawable.setBounds(left, top, left + dividerSize, bottom)
            }
            drawable.draw(c)
        }
    }

    private class Cell(val spanCount: Int, val spanIndex: Int, val spanSize: Int, val group: Int, val lastGroup: Int)

    private fun cellOf(layoutManager: LinearLayoutManager, position: Int, itemCount: Int): Cell {
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val lookup = layoutManager.spanSizeLookup
            return Cell(
                spanCount,
                lookup.getSpanIndex(position, spanCount),
                lookup.getSpanSize(position),
                lookup.getSpanGroupIndex(position, spanCount),
                lookup.getSpanGroupIndex(maxOf(itemCount - 1, 0), spanCount)
            )
        }
        return Cell(1, 0, 1, position, itemCount - 1)
    }
}
