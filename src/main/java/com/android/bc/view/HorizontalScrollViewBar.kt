/*
 * A thin custom indicator that shows the horizontal scroll position of a HorizontalScrollView in
 * place of that view's own scroll bar. bind waits until this view has a valid layout, then
 * handleScrollView hides the native bar and registers a global-layout listener and a scroll-change
 * listener, both of which call refreshThumb. refreshThumb turns the scroll view's range, extent
 * and offset into two fractions clamped to 0..1 and invalidates. draw then turns those fractions
 * into a thumb rectangle over the track background. The private extensions compute range, extent
 * and offset from the first child and the current scrollX.
 */
package com.android.bc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import com.bc.library.extension.setRoundRect
import com.mcu.bralerex.R

class HorizontalScrollViewBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fraction of the track width that the thumb covers, kept within 0..1 by refreshThumb.
     */
    private var thumbWidthRatio = 0.5f // 滚动条的宽度(与总共的宽度相比)
    /**
     * Fraction of the free track the thumb has moved: 0 puts it at the left end, 1 at the right
     * end.
     */
    private var thumbProgress = 0f // 滚动条的偏移量

    private val thumbPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = context.resources.getColor(R.color.font_secondary)
        }
    }

    init {
        setBackgroundColor(context.resources.getColor(R.color.font_tertiary))
        setRoundRect(context.resources.getDimension(com.bc.library.R.dimen.dp_1))
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val thumbLen = width * thumbWidthRatio
        // For example, width 200 with ratio 0.25 gives a thumb 50 wide; progress 0.5 puts left at
        // 75, so the thumb spans 75..125.
        val left = thumbProgress * (width - thumbLen)

        canvas.drawRect(left, 0f, left + thumbLen, height.toFloat(), thumbPaint)
    }

    /**
     * 绑定到指定的ScrollView上
     */
    fun bind(scrollView: HorizontalScrollView) {
        // A view that is laid out and has no pending layout request has valid dimensions;
        // otherwise setup waits for the next layout.
        if (isLaidOut && !isLayoutRequested) {
            handleScrollView(scrollView)
        } else {
            // 如果该控件还没进行布局，那么在onLayout回调中进行处理
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so this path runs handleScrollView only
                    // once.
                    v.removeOnLayoutChangeListener(this)
                    handleScrollView(scrollView)
                }
            })
        }
    }

    /**
     * 处理 ScrollView
     */
    private fun handleScrollView(scrollView: HorizontalScrollView) {
        scrollView.isHorizontalScrollBarEnabled = false

        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // 无滚动条
                val scrollRange = scrollView.computeScrollRange()
                val scrollExtent = scrollView.computeScrollExtent()
                // When the content fits (range not larger than extent) the bar becomes INVISIBLE,
                // which keeps its space in the layout.
                visibility = if (scrollRange <= scrollExtent) INVISIBLE else VISIBLE
                refreshThumb(scrollView)
            }
        })

        // View.setOnScrollChangeListener holds a single listener, so this replaces any
        // scroll-change listener already set on scrollView.
        scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            refreshThumb(scrollView)
        }

        // Initial refresh, so the thumb is correct before any scroll or layout callback fires.
        refreshThumb(scrollView)
    }

    /**
     * 处理滚动
     */
    private fun refreshThumb(scrollView: HorizontalScrollView) {
        // scrollView中能滚动的总区域的宽度
        val scrollRange = scrollView.computeScrollRange().toFloat()
        // 当前可视范围的宽度
        val scrollExtent = scrollView.computeScrollExtent().toFloat()
        // 当前滚动位置的最大偏移量
        val offsetRange = scrollRange - scrollExtent
        // 当前显示区域的 X 为多少
        val offset = scrollView.computeScrollOffset().toFloat()

        // For example, range 1000 and extent 250 give a ratio of 0.25.
        thumbWidthRatio = (scrollExtent / scrollRange)
            .coerceAtMost(1f)
            .coerceAtLeast(0f)
        // For example, offset 375 with offsetRange 750 gives progress 0.5.
        thumbProgress = (offset / offsetRange)
            .coerceAtMost(1f)
            .coerceAtLeast(0f)
        invalidate()
    }

    // Total scrollable width of the content, including any over-scroll
    private fun HorizontalScrollView.computeScrollRange(): Int {
        val count = childCount
        val contentWidth = width - paddingLeft - paddingRight
        if (count == 0) {
            // With no child, the range is just the padded inner width.
            return contentWidth
        }
        var scrollRange = getChildAt(0).right
        val currentScrollX = scrollX
        // Farthest normal scroll position; for a child ending at 1000 in a 300-wide content area
        // this is 700.
        val overScrollRight = 0.coerceAtLeast(scrollRange - contentWidth)
        // When scrolled past either edge, the range grows by the overshoot; scrollX 750 with limit
        // 700 gives range 1050.
        if (currentScrollX < 0) {
            scrollRange -= currentScrollX
        } else if (currentScrollX > overScrollRight) {
            scrollRange += currentScrollX - overScrollRight
        }
        return scrollRange
    }

    private fun HorizontalScrollView.computeScrollOffset(): Int {
        // A negative scrollX (over-scrolled to the left) counts as offset 0.
        return 0.coerceAtLeast(scrollX)
    }

    private fun HorizontalScrollView.computeScrollExtent(): Int {
        // The extent is the full view width including padding, unlike the padded width used for an
        // empty range.
        return width
    }
}
