/*
 * Draws two overlapping rounded bars over a rounded background track. Each bar is filled from the
 * left edge to its own percentage of the view width.
 */
package com.bc.library.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import com.bc.resources.R

class DualProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    private var progress1 = 0
    private var progress2 = 0
    private val paint = Paint()
    private val rect1 = RectF()
    private val rect2 = RectF()
    private val backgroundColor = context.getColor(R.color.fill_primary)
    private val progress1Color = context.getColor(R.color.gradient_device_selecttips_start)
    private val progress2Color = context.getColor(R.color.b_6)

    fun setProgress1(progress1: Int) {
        this.progress1 = progress1
        invalidate()
    }

    fun setProgress2(progress2: Int) {
        this.progress2 = progress2
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val width1 = width.toFloat()
        // Progress is read as a percentage and is not clamped: 50 on a 300-pixel-wide view gives a
        // bar 150 pixels long.
        val curProgress1 = progress1 / 100f * width1
        val curProgress2 = progress2 / 100f * width1
        // 底层
        paint.color = backgroundColor
        canvas.drawRoundRect(0f, 0f, width1, height.toFloat(), 12f, 12f, paint)
        // 中层
        paint.color = progress1Color
        rect1.set(0f, 0f, curProgress1, height.toFloat())
        canvas.drawRoundRect(rect1, 12f, 12f, paint)
        // 顶层
        paint.color = progress2Color
        rect2.set(0f, 0f, curProgress2, height.toFloat())
        canvas.drawRoundRect(rect2, 12f, 12f, paint)
    }
}
