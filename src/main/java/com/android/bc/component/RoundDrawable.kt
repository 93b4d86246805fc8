/*
 * Paints a solid-color shape that fills the drawable's bounds: either the largest circle centered
 * in them or a rectangle with rounded corners. The fill paint is built once from the constructor
 * color. setAlpha and setColorFilter change that same paint, so they apply to every later draw.
 */
package com.android.bc.component

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.min

class RoundDrawable(private val color: Int, private val radius: Int? = null, private val style: Style = Style.CIRCLE) :
    Drawable() {

    enum class Style {
        /**< circle */
        CIRCLE,

        /**
         * 如果设置为矩形的话，要设置
         * @param radius 矩形圆角
         */
        RECTANGLE
    }

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = this@RoundDrawable.color
    }

    override fun draw(canvas: Canvas) {
        if (style == Style.CIRCLE) {
            // The radius is half the shorter side, so for 100x60 bounds the circle has radius 30
            // and touches only the top and bottom edges.
            canvas.drawCircle(
                bounds.exactCenterX(),
                bounds.exactCenterY(),
                min(bounds.width(), bounds.height()) / 2f,
                paint)
        } else {
            // A null radius becomes 0, so RECTANGLE then draws square corners. The same radius is
            // used for x and y, which gives circular corner arcs.
            canvas.drawRoundRect(RectF(this@RoundDrawable.bounds), (radius?:0).toFloat(), (radius?:0).toFloat(), paint)
        }
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
