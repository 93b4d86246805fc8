/*
 * Draws a battery as a fixed border drawable in the foreground over a filled rectangle whose
 * height follows batteryQuantity. onSizeChanged stretches the border to the full view and
 * recomputes batteryRect, which onDraw paints with the white paint. Setting batteryQuantity also
 * recomputes it, waiting for the next layout when the view has not been laid out yet.
 */
package com.android.bc.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.mcu.bralerex.R
import kotlin.math.min
import kotlin.math.roundToInt

class BCBatteryPackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var batteryQuantity = 0f
        set(value) {
            field = value
            postInvalidate()
            updateBatteryRect()
        }

    /**
     * Kept as a field so onSizeChanged can resize it after init has installed it as the
     * foreground.
     */
    private var drawableBG = AppCompatResources.getDrawable(
        context,
        R.drawable.battery_packet_border
    )

    private val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = context.getColor(R.color.white)
        }
    }

    init {
        foreground = drawableBG
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Border covers the whole view, while the fill below is inset to 8/11 of the width.
        drawableBG?.setBounds(0, 0, w, h)
        updateBatteryRect()
    }

    private fun updateBatteryRect() {
        // Size is not final before layout, so the rectangle is computed in a one-shot layout
        // listener instead.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)

                    val height = height * 0.605
                    val width = width * (8f / 11f)
                    val margin = (this@BCBatteryPackView.width - width) / 2f
                    val top = this@BCBatteryPackView.height * 0.84f - height * min(batteryQuantity, 1f)
                    val bottom = this@BCBatteryPackView.height * 0.84f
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

        // Fill rises from 84% of the height by min(batteryQuantity, 1) × 60.5% of it; for height
        // 200 and a full battery, top = 168 - 121 = 47 and bottom = 168.
        val height = height * 0.605
        val width = width * (8f / 11f)
        val margin = (this@BCBatteryPackView.width - width) / 2f
        val top = this@BCBatteryPackView.height * 0.84f - height * min(batteryQuantity, 1f)
        val bottom = this@BCBatteryPackView.height * 0.84f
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
}
