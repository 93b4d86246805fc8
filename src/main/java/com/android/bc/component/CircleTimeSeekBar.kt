package com.android.bc.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDrawableRes
import com.mcu.bralerex.R
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 24-hour dial with a ring around it. Two thumbs on the ring pick a start and an end hour; the
 * span from start to end, clockwise and past midnight, is drawn in the pressed colour. The span
 * is kept between minHourOffset and maxHourOffset hours.
 */
class CircleTimeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "CircleTimeSeekBar"
        const val MAX_HOUR = 24
        private const val MAX_ANGLE = 360f
        private const val NO_THUMB = 0
        private const val START_THUMB = 1
        private const val END_THUMB = 2
    }

    interface ITimeSeekBarChangeListener {
        fun onTimeChange(start: Int, end: Int)
    }

    /**
     * Largest span in hours the thumbs may enclose.
     */
    var maxHourOffset = MAX_HOUR - 1

    /**
     * Smallest span in hours the thumbs may enclose.
     */
    var minHourOffset = 1

    /**
     * Thumb positions in hours, 0 until 24. They are whole hours except while a thumb is dragged
     * in the non-step style.
     */
    private var startPosition = 0f
    private var endPosition = 8f

    val currentStartHour: Int
        get() = startPosition.roundToInt() % MAX_HOUR

    val currentEndHour: Int
        get() = endPosition.roundToInt() % MAX_HOUR

    /**
     * Selected span in hours, wrapping past midnight: start 22, end 6 gives 8.
     */
    val currentSelectTime: Int
        get() = spanOf(currentStartHour, currentEndHour)

    private var listener: ITimeSeekBarChangeListener? = null

    private var bgColor = Color.TRANSPARENT
    private var isStepStyle = true
    private var seekBarBgColor = Color.LTGRAY
    private var seekBarPressedColor = Color.BLUE
    private var seekBarOffset = 8f.dp()
    private var thumbIconPadding = 6f.dp()
    private var timeDialBgColor = Color.WHITE
    private var timeDialRadius = -1f
    private var graduationTextColor = Color.DKGRAY
    private var graduationTextSize = 12f
    private var startThumbIcon: Drawable? = null
    private var endThumbIcon: Drawable? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ringRect = RectF()

    private var draggingThumb = NO_THUMB

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CircleTimeSeekBar).apply {
            bgColor = getColor(R.styleable.CircleTimeSeekBar_bgColor, Color.TRANSPARENT)
            isStepStyle = getBoolean(R.styleable.CircleTimeSeekBar_isStepStyle, true)
            maxHourOffset = getInt(R.styleable.CircleTimeSeekBar_maxHours, MAX_HOUR - 1)
            minHourOffset = getInt(R.styleable.CircleTimeSeekBar_minHours, 1)
            seekBarBgColor = getColor(
                R.styleable.CircleTimeSeekBar_seekBarBgColor,
                getColorRes(R.color.bg_03_c)
            )
            seekBarPressedColor = getColor(
                R.styleable.CircleTimeSeekBar_seekBarPressedColor,
                getColorRes(R.color.b_6)
            )
            seekBarOffset = getDimension(R.styleable.CircleTimeSeekBar_seekBarOffset, 8f.dp())
            thumbIconPadding = getDimension(R.styleable.CircleTimeSeekBar_seekBarThumbIconPadding, 6f.dp())
            startThumbIcon = getDrawable(R.styleable.CircleTimeSeekBar_seekBarStartThumbIcon)
                ?: getDrawableRes(R.drawable.timeproject_sleep_8pt)
            endThumbIcon = getDrawable(R.styleable.CircleTimeSeekBar_seekBarEndThumbIcon)
                ?: getDrawableRes(R.drawable.timeproject_waveup_8pt)
            timeDialBgColor = getColor(
                R.styleable.CircleTimeSeekBar_timeDialBgColor,
                getColorRes(R.color.bg_03)
            )
            // -1 means the dial takes what the ring leaves inside.
            timeDialRadius = getDimension(R.styleable.CircleTimeSeekBar_timeDialRadius, -1f)
            graduationTextColor = getColor(
                R.styleable.CircleTimeSeekBar_timeGraduationTextColor,
                getColorRes(R.color.font_secondary)
            )
            graduationTextSize = getDimension(
                R.styleable.CircleTimeSeekBar_timeGraduationTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
            )
        }.recycle()
    }

    fun setOnChangeListener(listener: ITimeSeekBarChangeListener?) {
        this.listener = listener
    }

    /**
     * Moves both thumbs without calling the listener. 24 is taken as 0.
     */
    fun seekTo(start: Int, end: Int) {
        startPosition = (((start % MAX_HOUR) + MAX_HOUR) % MAX_HOUR).toFloat()
        endPosition = (((end % MAX_HOUR) + MAX_HOUR) % MAX_HOUR).toFloat()
        invalidate()
    }

    private fun spanOf(start: Int, end: Int) = (end - start + MAX_HOUR) % MAX_HOUR

    // ---- geometry ----

    private val centerX get() = paddingLeft + (width - paddingLeft - paddingRight) / 2f
    private val centerY get() = paddingTop + (height - paddingTop - paddingBottom) / 2f

    private val outerRadius
        get() = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f

    /**
     * With no dial radius given the ring is 40dp wide; otherwise it fills from the dial plus the
     * offset out to the edge.
     */
    private val ringWidth
        get() = if (timeDialRadius > 0) {
            (outerRadius - timeDialRadius - seekBarOffset).coerceAtLeast(1f)
        } else {
            min(40f.dp(), outerRadius / 3)
        }

    private val ringRadius get() = outerRadius - ringWidth / 2

    private val dialRadius
        get() = if (timeDialRadius > 0) timeDialRadius else outerRadius - ringWidth - seekBarOffset

    /**
     * Square: the height follows the width unless it is fixed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = 280.dp()
        val width = resolveSize(defaultSize, widthMeasureSpec)
        val contentWidth = width - paddingLeft - paddingRight
        val height = resolveSize(contentWidth + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    // ---- drawing ----

    override fun onDraw(canvas: Canvas) {
        val cx = centerX
        val cy = centerY
        if (outerRadius <= 0) {
            return
        }
        paint.style = Paint.Style.FILL
        if (bgColor != Color.TRANSPARENT) {
            paint.color = bgColor
            canvas.drawCircle(cx, cy, outerRadius, paint)
        }
        drawDial(canvas, cx, cy)
        drawRing(canvas, cx, cy)
        drawThumb(canvas, cx, cy, startPosition, startThumbIcon)
        drawThumb(canvas, cx, cy, endPosition, endThumbIcon)
    }

    private fun drawDial(canvas: Canvas, cx: Float, cy: Float) {
        val radius = dialRadius
        if (radius <= 0) {
            return
        }
        paint.style = Paint.Style.FILL
        paint.color = timeDialBgColor
        canvas.drawCircle(cx, cy, radius, paint)

        // A tick for every hour, longer every 3 hours, and the hour number at those.
        paint.color = graduationTextColor
        paint.strokeWidth = 1f.dp()
        paint.textSize = graduationTextSize
        paint.textAlign = Paint.Align.CENTER
        val metrics = paint.fontMetrics
        val tickStart = radius - 4f.dp()
        for (hour in 0 until MAX_HOUR) {
            val angle = hourToRadian(hour.toFloat())
            val isMain = hour % 3 == 0
            val tickEnd = tickStart - if (isMain) 6f.dp() else 3f.dp()
            canvas.drawLine(
                cx + tickStart * sin(angle), cy - tickStart * cos(angle),
                cx + tickEnd * sin(angle), cy - tickEnd * cos(angle),
                paint
            )
            if (isMain) {
                val textRadius = tickEnd - 4f.dp() - graduationTextSize / 2
                val textX = cx + textRadius * sin(angle)
                val textY = cy - textRadius * cos(angle) - (metrics.ascent + metrics.descent) / 2
                canvas.drawText(hour.toString(), textX, textY, paint)
            }
        }
    }

    private fun drawRing(canvas: Canvas, cx: Float, cy: Float) {
        val radius = ringRadius
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        paint.strokeCap = Paint.Cap.BUTT
        paint.color = seekBarBgColor
        canvas.drawCircle(cx, cy, radius, paint)

        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        var sweep = (endPosition - startPosition + MAX_HOUR) % MAX_HOUR
        if (sweep == 0f) {
            sweep = MAX_HOUR.toFloat()
        }
        paint.color = seekBarPressedColor
        paint.strokeCap = Paint.Cap.ROUND
        // drawArc counts from 3 o'clock, so hour 0 at the top is -90 degrees.
        canvas.drawArc(
            ringRect,
            hourToDegree(startPosition) - 90f,
            sweep / MAX_HOUR * MAX_ANGLE,
            false,
            paint
        )
        paint.strokeCap = Paint.Cap.BUTT
    }

    private fun drawThumb(canvas: Canvas, cx: Float, cy: Float, position: Float, icon: Drawable?) {
        val angle = hourToRadian(position)
        val x = cx + ringRadius * sin(angle)
        val y = cy - ringRadius * cos(angle)
        val half = ringWidth / 2
        paint.style = Paint.Style.FILL
        paint.color = timeDialBgColor
        canvas.drawCircle(x, y, half - 2f.dp(), paint)
        val iconHalf = (half - thumbIconPadding).coerceAtLeast(1f)
        icon?.apply {
            setBounds(
                (x - iconHalf).toInt(), (y - iconHalf).toInt(),
                (x + iconHalf).toInt(), (y + iconHalf).toInt()
            )
            draw(canvas)
        }
    }

    private fun hourToDegree(hour: Float) = hour / MAX_HOUR * MAX_ANGLE

    private fun hourToRadian(hour: Float) = Math.toRadians(hourToDegree(hour).toDouble()).toFloat()

    /**
     * Hour under a point, clockwise from the top, 0 until 24.
     */
    private fun pointToHour(x: Float, y: Float): Float {
        var degree = Math.toDegrees(atan2((x - centerX).toDouble(), (centerY - y).toDouble())).toFloat()
        if (degree < 0) {
            degree += MAX_ANGLE
        }
        return degree / MAX_ANGLE * MAX_HOUR
    }

    /**
     * Distance in hours between two positions the short way round the dial.
     */
    private fun hourDistance(a: Float, b: Float): Float {
        val d = abs(a - b) % MAX_HOUR
        return min(d, MAX_HOUR - d)
    }

    // ---- touch ----

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val dx = event.x - centerX
                val dy = event.y - centerY
                val distance = sqrt(dx * dx + dy * dy)
                // Touches on the ring, with half a ring width of slack on both sides.
                if (abs(distance - ringRadius) > ringWidth) {
                    return false
                }
                val hour = pointToHour(event.x, event.y)
                val toStart = hourDistance(hour, startPosition)
                val toEnd = hourDistance(hour, endPosition)
                // The nearer thumb is taken if it lies within 1.5 hours of the touch.
                draggingThumb = when {
                    toStart <= toEnd && toStart < 1.5f -> START_THUMB
                    toEnd < 1.5f -> END_THUMB
                    else -> NO_THUMB
                }
                if (draggingThumb == NO_THUMB) {
                    return false
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (draggingThumb == NO_THUMB) {
                    return false
                }
                moveThumb(pointToHour(event.x, event.y))
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (draggingThumb == NO_THUMB) {
                    return false
                }
                // The thumb settles on the whole hour its value already holds.
                startPosition = currentStartHour.toFloat()
                endPosition = currentEndHour.toFloat()
                draggingThumb = NO_THUMB
                parent?.requestDisallowInterceptTouchEvent(false)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * A move that would take the span outside minHourOffset..maxHourOffset is ignored, so the
     * thumb stops at the limit. The listener hears only changes of the whole hours.
     */
    private fun moveThumb(hour: Float) {
        val position = if (isStepStyle) (hour.roundToInt() % MAX_HOUR).toFloat() else hour
        val newHour = position.roundToInt() % MAX_HOUR
        val oldStart = currentStartHour
        val oldEnd = currentEndHour
        val span = if (draggingThumb == START_THUMB) spanOf(newHour, oldEnd) else spanOf(oldStart, newHour)
        if (span < minHourOffset || span > maxHourOffset) {
            return
        }
        if (draggingThumb == START_THUMB) {
            startPosition = position
        } else {
            endPosition = position
        }
        invalidate()
        if (currentStartHour != oldStart || currentEndHour != oldEnd) {
            listener?.onTimeChange(currentStartHour, currentEndHour)
        }
    }
}
