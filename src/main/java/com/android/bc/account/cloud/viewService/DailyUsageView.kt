/*
 * Draws one horizontal usage bar. A label sits in a fixed left column, a rounded track fills the
 * remaining width, a colored fill grows in proportion to progress over maxProgress, and a caption
 * sits under the bar. Callers set the label, caption and maximum first, because only setProgress
 * triggers a redraw.
 */
package com.android.bc.account.cloud.viewService

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.android.bc.R
import com.android.bc.util.Utility

class DailyUsageView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var progress = 0.0f
    private var maxProgress = 100.0f
    private var cornerRadius = Utility.dip2px(6f)
    private val barHeight = Utility.dip2px(27f)
    private var leftTextContent = "left"
    private var bottomTextContent = "bottom"
    private val bottomPaint: Paint = Paint().apply {
        color = Utility.getResColor(R.color.G1)
        isAntiAlias = true
    }
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaintLeft = Paint().apply {
        color = Utility.getResColor(R.color.text_hint2)
        textSize = Utility.dip2px(13f)
        isAntiAlias = true
    }
    private val textPaintBottom = Paint().apply {
        color = Utility.getResColor(R.color.text_content)
        textSize = Utility.dip2px(11f)
        isAntiAlias = true
    }
    private val leftTextWidth = Utility.dip2px(60f)
    private val bottomTextMargin = Utility.dip2px(2f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bottomRect = getBottomRect()
        canvas.drawRoundRect(bottomRect, cornerRadius, cornerRadius, bottomPaint)

        val bottomRect1 = getProgressRect()
        canvas.drawRoundRect(bottomRect1, cornerRadius, cornerRadius, progressPaint)

        // Centers the label vertically in the bar. Ascent is negative, so subtracting the mean of
        // descent and ascent moves the baseline down by half the text's visual height.
        val baseLineTextLeft = barHeight / 2 - (textPaintLeft.descent() + textPaintLeft.ascent()) / 2
        canvas.drawText(leftTextContent, 0f, baseLineTextLeft, textPaintLeft)

        // The caption's baseline sits one text size plus the margin below the bar. It starts at
        // the fill's left edge, which is always leftTextWidth.
        val textBottom = barHeight + bottomTextMargin + textPaintBottom.textSize
        canvas.drawText(bottomTextContent, bottomRect1.left, textBottom, textPaintBottom)
    }

    fun setProgress(progress: Long) {
        this.progress = progress.toFloat()
        // Progress above 1024 × 1024 × 1024 turns the fill orange. At or below that value the fill
        // is blue.
        if (progress > 1024 * 1024 * 1024f) {
            progressPaint.color = Utility.getResColor(R.color.common_orange_text)
        } else {
            progressPaint.color = Utility.getResColor(R.color.common_blue)
        }
        invalidate()
    }

    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    fun setLeftTextContent(leftTextContent: String) {
        this.leftTextContent = leftTextContent
    }

    fun setBottomTextContent(bottomTextContent: String) {
        this.bottomTextContent = bottomTextContent
    }

    private fun getProgressRect(): RectF {
        // Example: a view width of 300 px, a leftTextWidth of 60 px and progress 50 of 100 give a
        // 120 px fill that ends at x = 180.
        val width = (progress / maxProgress) * (width - leftTextWidth)
        return RectF(leftTextWidth, 0f, leftTextWidth + width, barHeight)
    }

    private fun getBottomRect(): RectF {
        val width = width - leftTextWidth
        return RectF(leftTextWidth, 0f, leftTextWidth + width, barHeight)
    }
}
