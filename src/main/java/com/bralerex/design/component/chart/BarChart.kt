/*
 * Draws a vertical bar chart made of five horizontal grid lines and one rounded bar per item, with
 * the amount above each bar and the label below it. setData swaps the list and invalidates the
 * view, and onDraw works out all geometry again from the current size and data on each pass. The
 * layout editor shows a seven-item sample.
 */
package com.bralerex.design.component.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.bc.resources.R

class BarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val barSpace: Float = 20f.dp
    private val barWidth: Float = 4f.dp
    private val textSize: Float = 11f.dp
    private val radius: Float = 2f.dp
    private val amountTextSpace = 4.dp
    private val drawPaddingTop: Int = 15.dp

    private val barPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.b_6)
    }
    private val textPaint = TextPaint().apply {
        textSize = this@BarChart.textSize
        color = ContextCompat.getColor(context, R.color.font_secondary)
    }
    private var data = listOf<BarChartData>()
    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.line)
    }
    init {
        if (isInEditMode) {
             data = listOf(
                 BarChartData(2, "Sun."),
                 BarChartData(3, "Mon."),
                 BarChartData(4, "Tue."),
                 BarChartData(5, "Wed."),
                 BarChartData(2, "Thu."),
                 BarChartData(10, "Fri."),
                 BarChartData(8, "Sat.")
             )
        }
    }

    fun setData(data: List<BarChartData>) {
        this.data = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The 1.06 factor leaves headroom above the tallest bar, so a max of 10 gives a scale of
        // 10.6. With empty data or a non-positive max, the scale falls back to 1.
        val maxValue = data.maxOfOrNull { it.amount }?.times(1.06f)?.let {
            if (it > 0) it else null
        } ?: 1f
        // This reserves drawPaddingTop above and 11dp plus one text height below. At density 1, a
        // view 200 px tall gives 200-11-11-15 = 163.
        val drawHeight = height - 11.dp - textSize - drawPaddingTop
        // Vertical distance between the horizontal grid lines
        val oneSpace = drawHeight / 4f
        for (k in 0 until 5) {
            canvas.drawRect(
                0f, drawPaddingTop + k * oneSpace,
                width.toFloat(),
                drawPaddingTop + k * oneSpace + 0.5f.dp,
                linePaint
            )
        }
        val dataSpace = barSpace * data.size
        // Each item owns a slot barSpace wide, and the leftover width becomes equal gaps, so the
        // last slot ends at the right edge. For example, width 360 with 7 items gives gaps of
        // (360-140)/6 ≈ 36.7.
        val space = (width - dataSpace) / (data.size - 1)
        var offset = 0f
        data.forEach { barData ->
            val textWidth = textPaint.measureText(barData.label)
            // With a scale of 10.6 and a drawHeight of 163, an amount of 10 draws about 153.8
            // tall.
            val barHeight = barData.amount / maxValue * drawHeight
            val amountText = barData.amount.toString()
            val amountTextWidth = textPaint.measureText(amountText)
            canvas.drawRoundRect(
                offset + barSpace / 2 - barWidth / 2,
                drawPaddingTop + drawHeight - barHeight,
                offset + barSpace / 2 + barWidth / 2,
                drawPaddingTop + drawHeight,
                radius,
                radius,
                barPaint
            )
            // Subtracting the descent lifts the baseline so that the text's lowest point sits
            // amountTextSpace above the top of the bar.
            canvas.drawText(
                amountText,
                offset + barSpace / 2 - amountTextWidth / 2,
                drawPaddingTop + drawHeight - barHeight - amountTextSpace - textPaint.fontMetrics.descent  ,
                textPaint
            )
            // The baseline works out to height minus descent, so the label's descent meets the
            // view's bottom edge.
            canvas.drawText(
                barData.label,
                offset + barSpace / 2 - textWidth / 2,
                drawPaddingTop + drawHeight + textSize - textPaint.fontMetrics.descent + 11.dp,
                textPaint
            )
            offset += (barSpace + space)
        }
    }
}
