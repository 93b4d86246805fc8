/*
 * Draws a horizontal slider whose filled segment runs between the bar's midpoint and a round
 * thumb, with the current value printed above the thumb. A value maps linearly from min..max onto
 * the view width minus the thumb diameter and 2dp of padding on each side, so the midpoint of the
 * range always lands at the view's horizontal center. Touch handling updates progress, lastX and
 * isPressedThumb, and onDraw reads them back through getPercent and getProgressX. A drag must
 * begin on the thumb; every change is reported through onChange, and the end of the gesture
 * reports the final value through changed.
 */
package com.android.bc.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.android.bc.R
import com.android.bc.util.Utility
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 以中间为分界、可向两侧滑动的进度条，
 * 可配置属性为
 *
 * app:barLeftColor：未覆盖部分进度条颜色
 * app:barRightColor：已覆盖部分进度条颜色
 * app:barHeight: 进度条高度，默认4dp
 * app:textSize: 文本大小，默认sp11
 * app:textColor: 文本颜色
 * app:maxValue: 最大值，默认50f
 * app:minValue：最小值，默认-50f
 * app:value：当前值，默认-10f
 * app:thumbSize：白点直径，默认28dp
 * app:thumbColor：白点颜色，默认白色
 * app:dividerHeight：中间分割线高度，默认17dp
 */
class CenterSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Sizes are in dp or sp and are converted where they are used; THUMB_SHADER_SIZE is also used
     * unconverted as the shadow's pixel offset.
     */
    companion object {
        private const val DEFAULT_TEXT_SIZE = 11f
        private val DEFAULT_BAR_HEIGHT = 4f
        private const val DEFAULT_THUMB_SIZE = 28f
        private val DEFAULT_DIVIDER_HEIGHT = 17f
        private const val DEFAULT_VERTICAL_PADDING = 2f
        private val THUMB_SHADER_SIZE = 2f
        private const val THUMB_SHADER_COLOR = 0x33333333
        private const val TEXT_OFFSET = 6f
    }

    interface ChangeListener {
        //滑动时是一直触发的
        fun onChange(progress: Float)

        //滑动结束时触发
        fun changed(progress: Float)
    }

    /**
     * Optional; when it is null, dragging still updates progress and redraws.
     */
    private var listener: ChangeListener? = null
    private var max = 0f
    private var min = 0f
    private var progress = 0f

    private var textColor = 0
    private var textSize = 0f
    private var bgColor = 0
    private var fgColor = 0
    private var barHeight = 0f
    private var thumbSize = 0f
    private var thumbColor = 0
    private var dividerHeight = 0f

    private val mPaint = Paint()
    /**
     * X of the previous touch event, so a drag moves the thumb by the finger's delta rather than
     * to its absolute position.
     */
    private var lastX = 0F
    /**
     * Set on ACTION_DOWN, and only when it is true do moves change progress.
     */
    private var isPressedThumb = false
    /**
     * When it is null, formatText falls back to the truncated integer.
     */
    private var formatter: ((Float) -> String)? = null

    init {
        // In the layout editor the attributes are not read, so every size and color stays 0.
        if (!isInEditMode) {
            // The shadow that drawThumb sets with setShadowLayer on a circle renders only in
            // software on older API levels.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            initParams(attrs)
        }
    }

    private fun initParams(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterSeekBar)
        // 进度最小值
        min = typedArray.getFloat(R.styleable.CenterSeekBar_minValue, -50f)
        // 进度最大值
        max = typedArray.getFloat(R.styleable.CenterSeekBar_maxValue, 50f)
        // 默认显示的主滑块对应的值
        progress = typedArray.getFloat(R.styleable.CenterSeekBar_value, -10f)
        // 中间显示的文本字号
        textSize = typedArray.getDimension(
            R.styleable.CenterSeekBar_textSize,
            Utility.sp2px(DEFAULT_TEXT_SIZE).toFloat()
        )
        // 中间显示的文本颜色
        textColor = typedArray.getColor(
            R.styleable.CenterSeekBar_textColor,
            Utility.getResColor(com.mcu.bralerex.R.color.font_primary)
        )
        // 两侧进度条背景色
        bgColor = typedArray.getColor(
            R.styleable.CenterSeekBar_barLeftColor,
            Utility.getResColor(com.mcu.bralerex.R.color.line)
        )
        // 已覆盖部分进度条颜色
        fgColor = typedArray.getColor(
            R.styleable.CenterSeekBar_barRightColor,
            Utility.getResColor(com.mcu.bralerex.R.color.b_6)
        )
        // 主滑块大小
        thumbSize = typedArray.getDimension(R.styleable.CenterSeekBar_thumbSize, Utility.dip2px(DEFAULT_THUMB_SIZE))
        // 主滑块的颜色
        thumbColor = typedArray.getColor(R.styleable.CenterSeekBar_thumbColor, Utility.getResColor(com.mcu.bralerex.R.color.white))
        // 两侧进度条高度
        barHeight = typedArray.getDimension(R.styleable.CenterSeekBar_barHeight, Utility.dip2px(DEFAULT_BAR_HEIGHT))
        // 中间分割线高度
        dividerHeight = typedArray.getDimension(R.styleable.CenterSeekBar_dividerHeight, Utility.dip2px(DEFAULT_DIVIDER_HEIGHT))
        // Every read above must finish before recycle.
        typedArray.recycle()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // This is requested on every event so that a scrolling parent does not take over the drag.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // When the press misses the thumb, returning false means the rest of the gesture
                // is not delivered here, so ACTION_UP and changed only follow a press on the
                // thumb.
                isPressedThumb = isInThumb(event.x, event.y)
                lastX = event.x
                return isPressedThumb
            }

            MotionEvent.ACTION_MOVE -> {
                if (isPressedThumb) {
                    val oldProgress = progress
                    // Example: width 300px, thumbSize 84px and padding 6px give a 204px track;
                    // with a range of -50..50, a 10.2px move adds 100 * 10.2 / 204 = 5.
                    progress += abs(max - min) * (event.x - lastX) / getProgressWidth()
                    // Because lastX is updated even when the value is clamped, reversing direction
                    // past an end moves the thumb back at once.
                    progress = progress.coerceAtLeast(min).coerceAtMost(max)
                    lastX = event.x
                    // onChange fires only on a real change, so a thumb held at an end produces no
                    // callbacks.
                    if (oldProgress != progress) {
                        listener?.onChange(progress)
                        invalidate()
                    }
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isPressedThumb = false
                // ACTION_CANCEL also reports changed, with whatever value the drag had reached.
                listener?.changed(progress)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // With EXACTLY, the height from super is kept. Otherwise the height is made symmetric
        // about the center: text height, half of the taller of the divider and the shadowed thumb,
        // the text offset and the padding, all doubled. Example: text 40px, thumb 84px plus 6px
        // shadow against a 51px divider gives 45, plus 18 and 6, so 109 * 2 = 218px.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            val height = (getTextHeight() + max(
                dividerHeight,
                thumbSize + Utility.dip2px(THUMB_SHADER_SIZE)
            ) / 2 + Utility.dip2px(TEXT_OFFSET) + Utility.dip2px(DEFAULT_VERTICAL_PADDING)) * 2
            setMeasuredDimension(measuredWidth, height.toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // reset clears the shadow layer that drawThumb leaves on mPaint; within a frame, drawText
        // runs after drawThumb and so draws with that shadow as well.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.textSize = textSize

        // 左侧未覆盖的进度条
        drawLeftUncovered(canvas)

        // 已覆盖的进度条
        drawCovered(canvas)

        // 右侧未覆盖的进度条
        drawRightUncovered(canvas)

        // The divider, thumb and text come after the bars, so they paint over them in this order.
        drawDivider(canvas)
        drawThumb(canvas)
        drawText(canvas)
    }

    private fun drawLeftUncovered(canvas: Canvas?) {
        canvas ?: return
        // At min, the left segment would lie entirely under the thumb, so it is skipped.
        if (progress <= min) {
            return
        }

        mPaint.color = bgColor
        // 绘制左侧未覆盖的进度条
        val top = height / 2F - barHeight / 2F
        val bottom = height / 2F + barHeight / 2F
        // Clamping to the center makes the left segment end at the thumb when the thumb is left of
        // center, and at the center otherwise.
        canvas.drawRect(0F, top, getProgressX().coerceAtMost(width / 2F), bottom, mPaint)
    }

    private fun drawCovered(canvas: Canvas?) {
        canvas ?: return
        // This is an exact float comparison, so only a value exactly at the range midpoint skips
        // the filled segment.
        if (getPercent() == 0.5f) {
            return
        }

        mPaint.color = fgColor
        // 绘制已覆盖的进度条
        val top = height / 2F - barHeight / 2F
        val bottom = height / 2F + barHeight / 2F
        // The edges are the smaller and the larger of the thumb x and the center, so the filled
        // segment grows from the center toward the thumb on either side.
        canvas.drawRect(
            getProgressX().coerceAtMost(width / 2F),
            top,
            getProgressX().coerceAtLeast(width / 2F),
            bottom,
            mPaint
        )
    }

    private fun drawRightUncovered(canvas: Canvas?) {
        canvas ?: return
        if (progress >= max) {
            return
        }

        mPaint.color = bgColor
        // 绘制右侧未覆盖的进度条
        val top = height / 2F - barHeight / 2F
        val bottom = height / 2F + barHeight / 2F
        canvas.drawRect(getProgressX().coerceAtLeast(width / 2F), top, width.toFloat(), bottom, mPaint)
    }

    private fun drawDivider(canvas: Canvas?) {
        canvas ?: return
        mPaint.color = bgColor
        // 绘制中间分割线
        val width = Utility.dip2px(2F)
        val top = height / 2F - dividerHeight / 2F
        val bottom = height / 2F + dividerHeight / 2F
        // A 2dp-wide bar centered horizontally, drawn in the bar background color.
        canvas.drawRect(this.width / 2F - width / 2, top, this.width / 2F + width / 2, bottom, mPaint)
    }

    private fun drawThumb(canvas: Canvas?) {
        canvas ?: return
        // 绘制白点
        mPaint.color = thumbColor
        mPaint.style = Paint.Style.FILL
        // The blur radius is converted from 2dp, but the -2 and 2 offsets are raw pixels.
        mPaint.setShadowLayer(Utility.dip2px(DEFAULT_VERTICAL_PADDING), -THUMB_SHADER_SIZE, THUMB_SHADER_SIZE, THUMB_SHADER_COLOR)
        canvas.drawCircle(getProgressX(), height / 2F, thumbSize / 2F, mPaint)
    }

    private fun drawText(canvas: Canvas?) {
        canvas ?: return
        // 绘制进度
        mPaint.color = textColor
        mPaint.textSize = textSize
        mPaint.textAlign = Paint.Align.CENTER
        val offset = Utility.dip2px(TEXT_OFFSET)
        // 文本显示的位置
        val x = getProgressX()
        // 文本显示的 Y 轴位置，尽量保证不能覆盖 Thumb
        val y =
            (height / 2F - max(thumbSize, dividerHeight) / 2 - offset).coerceAtLeast(getTextHeight())
        canvas.drawText(formatText(), x, y, mPaint)
    }

    private fun getPercent(): Float {
        // Example: a range of -50..50 with progress -10 gives 40 / 100 = 0.4.
        return (abs(progress - min)) / (abs(max - min))
    }

    /**
     * 主滑块在屏幕的 X 轴坐标
     */
    private fun getProgressX(): Float {
        // Continuing the 300px example, 204 * 0.4 + 42 + 6 = 129.6, left of the 150px center. At a
        // percent of 0.5 the result is exactly width / 2 for any width.
        return getProgressWidth() * getPercent() + thumbSize / 2F + Utility.dip2px(DEFAULT_VERTICAL_PADDING)
    }

    /**
     * 主滑块可滑动的宽度
     */
    private fun getProgressWidth(): Float {
        // A thumb radius plus 2dp on each side is subtracted, keeping the whole thumb inside the
        // view at both ends.
        return width - thumbSize - Utility.dip2px(DEFAULT_VERTICAL_PADDING) * 2
    }

    private fun getTextHeight(): Float {
        mPaint.textSize = textSize
        // textSize is set here because onMeasure calls this outside onDraw. ascent is negative, so
        // the difference is the full ascent-to-bottom height.
        return mPaint.fontMetrics.bottom - mPaint.fontMetrics.ascent
    }

    private fun formatText(): String {
        // The default output truncates toward zero, so -9.7 shows as "-9".
        return formatter?.invoke(progress) ?: progress.toInt().toString()
    }

    private fun isInThumb(x: Float, y: Float): Boolean {
        val currentX = getProgressX()
        val currentY = height / 2F
        // The touch must fall within the thumb radius of its center; the shadow is not part of the
        // hit area.
        return thumbSize / 2F >= sqrt(
            abs(currentX - x).pow(2) + abs(currentY - y).pow(2)
        )
    }

    fun setChangeListener(listener: ChangeListener) {
        this.listener = listener
    }

    fun setDefault(min: Float, max: Float, progress: Float) {
        this.min = min
        this.max = max
        // The values are stored as given, and progress is not clamped into min..max here.
        this.progress = progress
    }

    fun setTextFormatter(formatter: (Float) -> String) {
        this.formatter = formatter
    }
}
