/*
 * Draws a small battery icon whose look follows a State and whose fill level follows
 * batteryQuantity. Setting state swaps the background outline, an optional charging overlay in the
 * foreground and the fill colour of the shared paint. Setting batteryQuantity recomputes
 * batteryRect, which onDraw paints over the background. The rectangle depends on the view's size,
 * so it is also recomputed from onSizeChanged, or deferred to the next layout when none has
 * happened yet.
 */
package com.android.bc.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.mcu.bralerex.R
import kotlin.math.min
import kotlin.math.roundToInt

class BCBatteryPackLittleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fill fraction where 1 is full; values above 1 are drawn as full.
     */
    var batteryQuantity = 0f
        set(value) {
            field = value
            postInvalidate()
            updateBatteryRect()
        }

    var state: State = State.Normal
        set(value) {
            field = value
            refreshState()
        }

    private val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = context.getColor(R.color.white)
        }
    }

    init {
        refreshState()
    }

    private fun refreshState() {
        // Centres a box of height width*7/8 vertically; width 80 and height 100 give a margin of
        // 15 and bounds (0, 15, 80, 85).
        val vMargin = (height - width * 7f / 8f) / 2f

        val drawable = state.getDrawable(context)?.apply {
            setBounds(0, vMargin.roundToInt(), width, (height - vMargin).roundToInt())
        }

        background = drawable

        // Centres a box of width height*2/3 horizontally; width 80 and height 100 give a margin of
        // about 6.67 and bounds (7, 0, 73, 100). Only Charging yields a drawable, so every other
        // state clears the foreground.
        val hForegroundMargin = (width - height * 2f / 3f) / 2f

        foreground = state.getChargeDrawable(context)?.apply {
            setBounds(hForegroundMargin.roundToInt(), 0, (width - hForegroundMargin).roundToInt(), height)
        }

        paint.color = state.getColor(context)

        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBatteryRect()
    }

    private fun updateBatteryRect() {
        // Width and height are not final before the first layout or while one is pending, so the
        // computation waits for the next layout callback.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Runs once, and reads batteryQuantity at layout time, so the latest value set
                    // before layout is used.
                    v?.removeOnLayoutChangeListener(this)

                    val height = height * 0.605
                    val width = width * (8f / 11f)
                    val margin = (this@BCBatteryPackLittleView.width - width) / 2f
                    val top = this@BCBatteryPackLittleView.height * 0.84f - height * min(batteryQuantity, 1f)
                    val bottom = this@BCBatteryPackLittleView.height * 0.84f
                    batteryRect.set(
                        margin.roundToInt(),
                        top.roundToInt(),
                        (width + margin).roundToInt(),
                        bottom.roundToInt()
                    )
                }
            })
            return
        }

        // Fill spans 8/11 of the width, centred, and rises from 84% of the height by up to 60.5%
        // of it. Width 110, height 100 and batteryQuantity 0.5 give margin 15, top 84 - 30.25 =
        // 53.75 and bottom 84, so the rect is (15, 54, 95, 84).
        val height = height * 0.605
        val width = width * (8f / 11f)
        val margin = (this@BCBatteryPackLittleView.width - width) / 2f
        val top = this@BCBatteryPackLittleView.height * 0.84f - height * min(batteryQuantity, 1f)
        val bottom = this@BCBatteryPackLittleView.height * 0.84f
        batteryRect.set(
            margin.roundToInt(),
            top.roundToInt(),
            (width + margin).roundToInt(),
            bottom.roundToInt()
        )
    }

    private var batteryRect = Rect()

    /**
     * 绘制电量
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(batteryRect, paint)
    }

    /**
     * Charging and Complete share outline and colour and differ only in the charging overlay.
     */
    sealed class State(@DrawableRes val res: Int, @ColorRes val colorRes: Int) {
        fun getChargeDrawable(context: Context): Drawable? {
            return when (this) {
                Normal, NormalMiddle, Low, Complete -> null
                Charging -> AppCompatResources.getDrawable(context, R.drawable.batterypackage_page_charging)
            }
        }

        object Normal : State(R.drawable.batterypackage_page_battery_normal, R.color.b_6)

        object NormalMiddle : State(R.drawable.batterypackage_page_battery_mid, R.color.orange_4)

        object Low : State(R.drawable.batterypackage_page_battery_low, R.color.red_6)

        object Charging : State(R.drawable.batterypackage_page_battery_charging, R.color.green_4)

        object Complete : State(R.drawable.batterypackage_page_battery_charging, R.color.green_4)

        fun getDrawable(context: Context): Drawable? {
            return AppCompatResources.getDrawable(context, res)
        }

        fun getColor(context: Context): Int {
            return context.getColor(colorRes)
        }
    }
}
