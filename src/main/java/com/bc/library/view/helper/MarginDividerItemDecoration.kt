/*
 * Reserves space after each item of a LinearLayoutManager list and paints dividerDrawable into it.
 * getItemOffsets adds dividerSize after the item along the scroll axis, and onDraw paints the
 * drawable in that strip; both act only after drawDivider(true). Callers set the public size,
 * margin and drawable fields. With a null drawable the space is still reserved but nothing is
 * painted.
 */
package com.bc.library.view.helper

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the items of a LinearLayoutManager list, inset by dividerMarginStart and
 * dividerMarginEnd from the two ends of the line. No divider after the last item.
 */
class MarginDividerItemDecoration : RecyclerView.ItemDecoration() {

    var dividerSize = 0
    var dividerMarginStart = 0
    var dividerMarginEnd = 0
    var dividerDrawable: Drawable? = null

    /**
     * Starts false, so there are neither offsets nor drawing until drawDivider(true).
     */
    private var isDrawDivider = false

    fun drawDivider(draw: Boolean) {
        isDrawDivider = draw
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        // state.itemCount - 1 is the last adapter position. Items with no adapter position also
        // get no offset.
        if (!isDrawDivider || position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = dividerDrawable ?: return
        // A dividerSize of 0 or less draws nothing, though getItemOffsets still reserves that
        // value.
        if (!isDrawDivider || dividerSize <= 0) return
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val vertical = layoutManager.orientation == RecyclerView.VERTICAL
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (vertical) {
                // bottomMargin and translationY put the strip right below the item as laid out and
                // as currently moved, so the divider follows items during item animations.
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                drawable.setBounds(
                    parent.paddingLeft + dividerMarginStart, top,
                    parent.width - parent.paddingRight - dividerMarginEnd, top + dividerSize
                )
            } else {
                // The horizontal case mirrors the vertical one: the strip starts after the right
                // margin, and the margins inset it from the top and bottom padding.
                val left = child.right + params.rightMargin + child.translationX.toInt()
                drawable.setBounds(
                    left, parent.paddingTop + dividerMarginStart,
                    left + dividerSize, parent.height - parent.paddingBottom - dividerMarginEnd
                )
            }
            drawable.draw(c)
        }
    }
}
