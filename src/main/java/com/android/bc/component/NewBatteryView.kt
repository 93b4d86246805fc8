/*
 * Draws a battery outline with one shared paint: a short cap line across the top, a rounded border
 * below it, and inside either a bitmap icon for the unknown state or a fill whose height follows
 * the percentage in the normal state. setBatteryState stores both values and requests a redraw.
 */
package com.android.bc.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bc.library.util.ViewUtils
import com.mcu.bralerex.R

class NewBatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var state: State = State.UNKNOWN
    private var percent: Int = 100

    private var paint = Paint()

    private var unknownIcon: Bitmap
    private val srcRect: Rect = Rect()
    private val dstRectF: RectF = RectF()
    private var strokeWidth = ViewUtils.dip2px(2F, context)
    private var strokeRound = ViewUtils.dip2px(1F, context)
    private var offset = ViewUtils.dip2px(1F, context)

    init {
        unknownIcon = BitmapFactory.decodeResource(context.resources, R.drawable.bettry_bettryicon_unknow_icon)
        srcRect.set(0, 0, unknownIcon.width, unknownIcon.height)

        paint.color = Color.WHITE
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (state == State.UNKNOWN) {
            drawIcon(canvas)
        }

        drawTopLine(canvas)
        drawBorder(canvas)

        if (state == State.NORMAL) {
            drawBatteryPercent(canvas)
        }
    }

    /**
     * The fill covers the inner area below the border, and its top moves down as percent drops.
     * With strokeWidth 4, offset 2, height 60 and percent 50, the inner height is 44, the top is
     * 10 + 22 = 32 and the bottom is 54. percent is not clamped to 0..100.
     */
    private fun drawBatteryPercent(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        canvas.drawRect(
            strokeWidth + offset, // left
            // offset for border, offset from border
            strokeWidth * 2 + offset +  (height - strokeWidth * 3 - offset * 2) * (1 - percent.toFloat() / 100), // top
            width - strokeWidth - offset, // right
            height.toFloat() - strokeWidth - offset, // bottom
            paint
        )
    }

    private fun drawBorder(canvas: Canvas) {
        // Setting STROKE here is needed because drawBatteryPercent leaves the shared paint in FILL
        // for the next frame.
        paint.style = Paint.Style.STROKE

        // The top edge sits at 1.5 strokes, leaving a gap under the cap line drawn at 0.6 strokes.
        canvas.drawRoundRect(
            strokeWidth / 2, // left
            strokeWidth * 1.5f, // top
            width - strokeWidth / 2, // right
            height.toFloat() - strokeWidth / 2, // bottom
            strokeRound,
            strokeRound,
            paint
        )
    }

    private fun drawTopLine(canvas: Canvas) {
        canvas.drawLine(
            strokeWidth * 1.5f, // startX
            strokeWidth * 0.6f, // startY
            width.toFloat() - strokeWidth * 1.5f, // stopX
            strokeWidth * 0.6f, // stopY
            paint
        )
    }

    /**
     * Scales the whole bitmap into the area inside the border.
     */
    private fun drawIcon(canvas: Canvas) {
        dstRectF.set(
            strokeWidth,
            strokeWidth * 2,
            width - strokeWidth,
            height.toFloat() - strokeWidth
        )
        canvas.drawBitmap(unknownIcon, srcRect, dstRectF, paint)
    }

    fun setBatteryState(state: State = State.NORMAL, percent: Int = 100) {
        this.state = state
        this.percent = percent
        invalidate()
    }

    enum class State {
        UNKNOWN,
        NORMAL,
    }
}
