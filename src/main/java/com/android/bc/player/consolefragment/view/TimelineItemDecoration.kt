/*
 * Draws a dashed vertical timeline beside each visible RecyclerView item, with a point icon
 * centred on the item's vertical middle and the line broken around it. onDraw paints beneath the
 * item views and reuses one Path and two Rects for every item.
 */
package com.android.bc.player.consolefragment.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.bc.library.extension.dp
import com.mcu.bralerex.R

class TimelineItemDecoration(
    context: Context,
    @ColorRes private val lineColorRes: Int,
    @DrawableRes private val pointRes: Int
): RecyclerView.ItemDecoration() {

    private val bitmapPaint = Paint()
    private val paint = Paint()
    private val linePath = Path()
    private val iconSize = dp(15f)
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * The point drawable is rasterised at 14 dp square; when the resource yields no drawable, a
     * fixed fallback resource is decoded instead.
     */
    private val bitmap: Bitmap = ContextCompat.getDrawable(context, pointRes)?.toBitmap(dp(14),dp(14))
        ?: BitmapFactory.decodeResource(context.resources, R.drawable.ptz_cruise_point)

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            isAntiAlias = true
            // Gives 4 dp dashes separated by 4 dp gaps.
            pathEffect = DashPathEffect(floatArrayOf(dp(4f), dp(4f)), 0f)
            color = context.resources.getColor(lineColorRes)
        }
        // The source is the whole bitmap, so drawBitmap scales all of it into the 15 dp dstRect.
        srcRect.set(0, 0, bitmap.width, bitmap.height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val count = parent.childCount
        // Only children currently attached to the RecyclerView are visited, and their top and
        // bottom come from each child's layout position.
        for (index in 0 until count) {
            val view = parent.getChildAt(index)

            val top = view.top
            val left = parent.paddingLeft + dp(13f)
            val bottom = view.bottom

            val centerX = left + iconSize/2
            // For example, with top 100, bottom 200 and iconSize 45 px, skipStart is 127.5 and
            // skipEnd is 172.5. The icon fills the middle 45 px, and the dashes run from 100 to
            // 127.5 and from 172.5 to 200.
            val skipStart = (top + bottom - iconSize) / 2
            val skipEnd = (top + bottom + iconSize) / 2

            // The shared path is reset before each segment so earlier segments are not redrawn.
            linePath.reset()
            linePath.moveTo(centerX, top.toFloat())
            linePath.lineTo(centerX, skipStart)
            c.drawPath(linePath, paint)

            // Float edges are truncated to whole pixels here.
            dstRect.set(left.toInt(), skipStart.toInt(), (left + iconSize).toInt(), skipEnd.toInt())
            c.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint)

            linePath.reset()
            linePath.moveTo(centerX, skipEnd)
            linePath.lineTo(centerX, bottom.toFloat())
            c.drawPath(linePath, paint)
        }
    }

}
