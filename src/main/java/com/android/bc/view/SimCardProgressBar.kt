/*
 * Draws a horizontal bar with two coloured segments laid side by side over a rounded grey track.
 * setProgress clamps the two fractions and calls updateProgress, which requests a redraw. onDraw
 * then rebuilds both segment paths from the stored fractions and the view's current size. The
 * first segment starts at the left edge, and the second follows it after a small gap.
 */
package com.android.bc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bc.library.extension.dp
import com.mcu.bralerex.R

class SimCardProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress_1 = 0.2f
    var progress_2 = 0.2f

    private val path1 = Path()
    private val path2 = Path()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var color_1 = resources.getColor(R.color.b_6)
    var color_2 = resources.getColor(R.color.b_4)

    /**
     * Clamps each value to at most 1, and the second to what the first leaves, so the segments
     * never run past the track end; e.g. (0.7, 0.5) is stored as 0.7 and 0.3. Negative values are
     * not clamped.
     */
    fun setProgress(progress_1: Float, progress_2: Float) {
        this.progress_1 = progress_1.coerceAtMost(1f)
        this.progress_2 = progress_2.coerceAtMost(1f - this.progress_1)
        updateProgress()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width_ = dp(1f)
        val big_radius = height / 2f
        // small_radius_left squares the second segment's left corners when the first is shown, and
        // small_radius_right squares the first segment's right corners when the second is shown;
        // otherwise that end is fully rounded.
        val small_radius_left = if (progress_1 > 0f) 0f else big_radius
        val small_radius_right = if (progress_2 > 0f) 0f else big_radius
        // gap between the two segments, only when both are visible
        val margin = if (progress_2 > 0f && progress_1 > 0f) width_ else 0f
        // Segment widths are fractions of the width left after the gap, e.g. a width of 200 with
        // gap g gives w1 = progress_1 * (200 - g).
        val total_width = width - (0f + margin)

        path1.reset()
        path2.reset()

        mPaint.color = resources.getColor(R.color.bg_02)
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            big_radius, big_radius, mPaint
        )


        val w1 = progress_1 * total_width
        val w2 = total_width * progress_2
        var rect = RectF(0f, 0f, w1, height.toFloat())
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so the bar's left end
        // is always fully rounded.
        val radius_rect_1 = floatArrayOf(
            big_radius, big_radius, small_radius_right, small_radius_right,
            small_radius_right, small_radius_right, big_radius, big_radius
        )
        path1.addRoundRect(rect, radius_rect_1, Path.Direction.CW)

        rect = RectF(w1 + margin, 0f, w1 + margin + w2, height.toFloat())
        val radius_rect_2 = floatArrayOf(
            small_radius_left, small_radius_left, big_radius, big_radius,
            big_radius, big_radius, small_radius_left, small_radius_left
        )
        path2.addRoundRect(rect, radius_rect_2, Path.Direction.CW)

        mPaint.color = color_1
        canvas.drawPath(path1, mPaint)

        // The first path is drawn even at zero progress, where its rect has zero width.
        if (progress_2 > 0f) {
            mPaint.color = color_2
            canvas.drawPath(path2, mPaint)
        }
    }

    /**
     * Only requests a redraw; onDraw reads the current fields.
     */
    fun updateProgress() {
        invalidate()
    }
}
