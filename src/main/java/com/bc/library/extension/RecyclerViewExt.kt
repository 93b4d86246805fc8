/*
 * Extension functions that set up a RecyclerView's dividers, spacing, layout manager, change
 * animations, overscroll and smooth scrolling. The color and drawable divider helpers all go
 * through setSimpleDivider or setMarginDivider. Those reuse the first attached decoration of that
 * class, or create, configure and add one, so repeated calls update a single decoration instead of
 * stacking new ones. space reads the current layout manager, so it must be called after the layout
 * manager is assigned for edge spacing to apply.
 */
package com.bc.library.extension

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bc.library.view.CustomSmoothScroller
import com.bc.library.view.helper.MarginDividerItemDecoration
import com.bc.library.view.helper.SimpleDividerItemDecoration

fun RecyclerView.divider(@ColorRes colorRes: Int, size: Int, padding: Int = 0) {
    // Resolves the color resource into a ColorDrawable and delegates to the Drawable overload.
    this.divider(ColorDrawable(resources.getColor(colorRes)), size, padding)
}

fun RecyclerView.marginDivider(@ColorRes colorRes: Int, size: Int, start: Int, end: Int, padding: Int = 0) {
    this.marginDivider(ColorDrawable(resources.getColor(colorRes)), size, start, end, padding)
}

/**
 * Sets only margins and size, so the decoration keeps whatever drawable it already had from an
 * earlier call.
 */
fun RecyclerView.marginDivider(size: Int, start: Int, end: Int, padding: Int = 0) {
    this.setMarginDivider {
        it.dividerMarginStart = start
        it.dividerMarginEnd = end
        it.dividerSize = size
        it.drawDivider(true)
    }
}

fun RecyclerView.divider(
    drawable: Drawable,
    size: Int,
    padding: Int = 0
) {
    this.setSimpleDivider {
        it.dividerPadding = padding
        it.dividerSize = size
        it.drawDivider(true)
        it.dividerDrawable = drawable
    }
}

fun RecyclerView.marginDivider(
    drawable: Drawable,
    size: Int,
    start: Int,
    end: Int,
    padding: Int = 0
) {
    this.setMarginDivider {
        it.dividerMarginStart = start
        it.dividerMarginEnd = end
        it.dividerSize = size
        it.drawDivider(true)
        it.dividerDrawable = drawable
    }
}

fun RecyclerView.space(
    size: Int,
    header: Int = 0,
    footer: Int = 0,
    edge: Int = 0
) {
    this.setSimpleDivider {
        it.setItemSpace(size, size)
        // A null or non-linear layout manager skips edge spacing but keeps the item space;
        // GridLayoutManager passes because it extends LinearLayoutManager.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return@setSimpleDivider
        // Horizontal lists put header and footer in the first and third slots and edge in the
        // second and fourth; vertical lists swap these.
        if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            it.setEdgeSpace(header, edge, footer, edge)
        } else {
            it.setEdgeSpace(edge, header, edge, footer)
        }
    }
}

fun RecyclerView.setSimpleDivider(block: (SimpleDividerItemDecoration) -> Unit) {
    var itemDecoration: SimpleDividerItemDecoration? = null
    // The variable is overwritten on each pass, so after the loop it is non-null only when a match
    // caused the break.
    for (i in 0 until itemDecorationCount) {
        itemDecoration = getItemDecorationAt(i) as? SimpleDividerItemDecoration
        if (itemDecoration != null) {
            break
        }
    }
    if (itemDecoration != null) {
        block(itemDecoration)
    } else {
        // The block runs before attaching, so the new decoration is fully configured when
        // RecyclerView first uses it.
        itemDecoration = SimpleDividerItemDecoration()
        block(itemDecoration)
        addItemDecoration(itemDecoration)
    }
}

/**
 * Same find-or-create rule as setSimpleDivider, applied to MarginDividerItemDecoration.
 */
fun RecyclerView.setMarginDivider(block: (MarginDividerItemDecoration) -> Unit) {
    var itemDecoration: MarginDividerItemDecoration? = null
    for (i in 0 until itemDecorationCount) {
        itemDecoration = getItemDecorationAt(i) as? MarginDividerItemDecoration
        if (itemDecoration != null) {
            break
        }
    }
    if (itemDecoration != null) {
        block(itemDecoration)
    } else {
        itemDecoration = MarginDividerItemDecoration()
        block(itemDecoration)
        addItemDecoration(itemDecoration)
    }
}

/**
 * With no match, the loop leaves the last decoration in the variable, and the safe cast turns it
 * into null; reified T makes the is check possible.
 */
inline fun <reified T : RecyclerView.ItemDecoration> RecyclerView.obtainItemDecoration(): T? {
    var itemDecoration: RecyclerView.ItemDecoration? = null
    for (i in 0 until itemDecorationCount) {
        itemDecoration = getItemDecorationAt(i)
        if (itemDecoration is T) {
            break
        }
    }
    return itemDecoration as? T
}

fun RecyclerView.setItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
    removeAllItemDecoration()
    addItemDecoration(itemDecoration)
}

fun RecyclerView.removeAllItemDecoration() {
    if (itemDecorationCount <= 0) return
    // Decorations are copied first because removing while indexing would shift later ones down and
    // skip them.
    val decorations: MutableList<RecyclerView.ItemDecoration> = mutableListOf()
    for (i in 0 until itemDecorationCount) {
        decorations.add(getItemDecorationAt(i))
    }
    decorations.forEach {
        removeItemDecoration(it)
    }
}

fun RecyclerView.linearLayout(orientation: Int = RecyclerView.VERTICAL, reverse: Boolean = false) {
    layoutManager = LinearLayoutManager(context, orientation, reverse)
}

fun RecyclerView.gridLayout(
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverse: Boolean = false,
    spanSizeLookup: GridLayoutManager.SpanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
) {
    layoutManager = GridLayoutManager(context, spanCount, orientation, reverse).apply {
        this.spanSizeLookup = spanSizeLookup
    }
}

fun RecyclerView.staggeredGridLayout(
    spanCount: Int,
    orientation: Int = StaggeredGridLayoutManager.VERTICAL,
    reverse: Boolean = false
) {
    // This constructor takes no reverse flag, so reverseLayout is set afterwards.
    layoutManager = StaggeredGridLayoutManager(spanCount, orientation).apply {
        reverseLayout = reverse
    }
}

/**
 * Only affects SimpleItemAnimator subclasses; any other animator, or null, is left unchanged.
 */
fun RecyclerView.removeItemAnimation() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

fun RecyclerView.neverOverScroll() {
    overScrollMode = android.view.View.OVER_SCROLL_NEVER
}

fun RecyclerView.smoothScrollerTo(
    position: Int,
    align: CustomSmoothScroller.Align = CustomSmoothScroller.Align.Center,
    stopAction: (() -> Unit)? = null
) {
    // With no layout manager or suppressed layout, nothing scrolls and stopAction is never called.
    if (layoutManager == null || isLayoutSuppressed) {
        return
    } else {
        val smoothScroller = CustomSmoothScroller(context, align)
        smoothScroller.targetPosition = position
        // Wrapping the optional callback lets the scroller always hold a non-null action.
        smoothScroller.setOnStopAction { stopAction?.invoke() }
        layoutManager?.startSmoothScroll(smoothScroller)
        return
    }
}
