/*
 * Draws a small battery glyph: a rounded outline ring, a fill whose width follows the charge
 * percent, a terminal nub on the right and, while charging, a bitmap over the middle.
 * setBatteryState, setBorderColor and setWhiteStyle store values and invalidate; onDraw then
 * paints the four parts in order with one shared Paint, choosing the fill colour from state and
 * percent on every draw. A chargeOffset band is left empty above and below the body, while the
 * bitmap spans the full height and so reaches into those bands.
 */
package com.android.bc.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.bc.library.extension.dp
import com.mcu.bralerex.R

class CommonBatteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val VALUE_MIN = 0f
        const val VALUE_MAX = 100f
    }

    // 充电状态枚举
    enum class State {
        NORMAL,
        CHARGING,
        LOW,
        CHARGE_COMPLETED
    }

    private val paint: Paint
    private var borderColor = Color.WHITE
    private var whiteStyle = false

    // 边框和区域的尺寸
    private val chargingIcon: Bitmap
    private val borderWidth = 1.5f.dp()
    private val headerWidth = 1f.dp()
    private val borderRound = 2f.dp()
    private val innerRound = 1f.dp()
    private val borderPadding = 0.5f.dp()
    private val chargeOffset = 1f.dp() // 用于充电图标预留空间

    // 颜色
    private var batteryColor = Color.BLUE

    // 充电
    private var percent = 50f
    private var state = State.NORMAL
    private val srcRect = Rect()
    private val dstRectF = RectF()
    /**
     * Inner edge of the outline ring, inset by borderWidth from the body. Being lazy, it is built
     * from width and height at first access, normally the first draw, and is not rebuilt if the
     * size changes later.
     */
    private val roundPath: Path by lazy {
        Path().apply {
            val left = borderWidth.toFloat()
            val top = chargeOffset + borderWidth
            val right = width - borderWidth - headerWidth
            val bottom = height - chargeOffset - borderWidth
            addRoundRect(left, top, right, bottom, innerRound, innerRound, Path.Direction.CW)
        }
    }

    init {
        context.obtainStyledAttributes(attrs, com.android.bc.R.styleable.CommonBatteryView).apply {
            borderColor = getColor(
                com.android.bc.R.styleable.CommonBatteryView_battery_border_color,
                context.resources.getColor(R.color.white)
            )
            recycle()
        }
        paint = Paint().apply { isAntiAlias = true }

        // 加载图片
        chargingIcon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.app_stateicon_bettry_chargeing
        )
        // Source rectangle is the whole bitmap, set once since the bitmap is never replaced.
        srcRect.set(0, 0, chargingIcon.width, chargingIcon.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制边框
        drawBorder(canvas)
        // 绘制电量
        drawBatteryPercent(canvas)
        // 绘制头部
        drawHeader(canvas)
        // 绘制充电
        drawChargingIcon(canvas)
    }

    private fun drawBorder(canvas: Canvas) {
        // 主体
        paint.color = borderColor
        paint.style = Paint.Style.FILL
        val bodyHeight = height - chargeOffset
        val bodyWidth = width - headerWidth

        // The layer covers only the body, leaving out the nub and the chargeOffset bands.
        canvas.saveLayer(0f, chargeOffset, bodyWidth, bodyHeight, paint)
        // Clipping away the inner path means the filled rounded rectangle leaves only a ring
        // borderWidth thick.
        canvas.clipPath(roundPath, Region.Op.DIFFERENCE)
        canvas.drawRoundRect(0f, chargeOffset, bodyWidth, bodyHeight, borderRound, borderRound, paint)
        canvas.restore()
    }

    private fun drawBatteryPercent(canvas: Canvas) {
        updateBatteryColor()
        paint.color = batteryColor
        paint.style = Paint.Style.FILL

        // 计算电池区域的位置和尺寸
        val batteryLeft = borderWidth + borderPadding
        val batteryTop = chargeOffset + borderWidth + borderPadding
        // Fill width is the inner width times percent / 100. With width 30, borderPadding 1,
        // borderWidth 3 and headerWidth 2 px the inner width is 30 - 2 - 6 - 2 = 20, so 50 percent
        // fills 10 px, from x 4 to 14. Percent is not clamped to VALUE_MIN..VALUE_MAX here.
        val batteryRight =
            batteryLeft + (width - borderPadding * 2 - borderWidth * 2 - headerWidth) * (percent / VALUE_MAX)
        val batteryBottom = height - chargeOffset - borderWidth - borderPadding
        canvas.drawRoundRect(batteryLeft, batteryTop, batteryRight, batteryBottom, innerRound, innerRound, paint)
    }

    private fun drawHeader(canvas: Canvas) {
        paint.color = borderColor
        paint.style = Paint.Style.FILL
        // The nub is 60% of the height between the chargeOffset bands, centred vertically, with a
        // corner radius of half its width.
        val headerHeight = (height - chargeOffset * 2) * 0.6f
        val headerLeft = width - headerWidth
        val headerTop = height.toFloat() / 2 - headerHeight / 2
        val headerRight = width.toFloat()
        val headerBottom = headerTop + headerHeight

        canvas.drawRoundRect(
            headerLeft, headerTop,
            headerRight, headerBottom,
            headerWidth / 2, headerWidth / 2,
            paint
        )
    }

    private fun drawChargingIcon(canvas: Canvas) {
        // Only CHARGING shows the bitmap; CHARGE_COMPLETED only turns the fill green.
        if (state != State.CHARGING) return
        // Scaled to the full view height keeping the bitmap's aspect ratio, then centred
        // horizontally: a 10 by 20 bitmap in a 16 px tall view becomes 8 px wide.
        val iconWidth = height * (chargingIcon.width.toFloat() / chargingIcon.height.toFloat())
        dstRectF.set(
            width.toFloat() / 2 - iconWidth / 2, 0f,
            width.toFloat() / 2 + iconWidth / 2, height.toFloat()
        )
        canvas.drawBitmap(chargingIcon, srcRect, dstRectF, paint)
    }

    private fun updateBatteryColor() {
        // LOW is red whatever the percent; NORMAL turns orange below 40 and otherwise uses white
        // when whiteStyle is set, else b_6.
        val color = when (state) {
            State.CHARGING, State.CHARGE_COMPLETED -> R.color.green_4
            State.LOW -> R.color.red_6
            State.NORMAL -> when {
                percent < 40f -> R.color.orange_5
                else -> when (whiteStyle) {
                    true -> R.color.white
                    false -> R.color.b_6
                }
            }
        }
        batteryColor = context.resources.getColor(color)
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setWhiteStyle(white: Boolean) {
        whiteStyle = white
        invalidate()
    }

    /**
     * Leaving out state resets it to NORMAL, so a caller that passes only the percent also clears
     * a charging state.
     */
    fun setBatteryState(percent: Float, state: State = State.NORMAL) {
        this.state = state
        this.percent = percent
        invalidate()
    }
}
