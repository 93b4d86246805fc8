/*
 * Draws a 24-hour ring split into a sleep arc and an awake arc, with a start icon and an end icon
 * set in gaps cut into the ring and the number of sleep hours centred inside. setSleepTime stores
 * two hours and invalidates; onDraw then recomputes every angle from those hours and the current
 * size through the getters, so nothing is cached between draws. The bars and icons go into one
 * offscreen layer under a canvas rotated so hour 0 points up, while the text is drawn after that
 * rotation is undone. All drawing shares one Paint that resetPaint clears before each use.
 */
package com.android.bc.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.getDrawableRes
import com.bc.library.extension.sp
import com.bc.library.extension.spf
import com.bc.library.extension.withSaveLayer
import com.mcu.bralerex.R
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min

class CircleTimeScheduleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_HOUR = 24
        /**
         * MAX_HOUR hours span MAX_ANGLE degrees, so each hour is 15 degrees.
         */
        const val MAX_ANGLE = 360f
    }

    // 设置条纹宽度
    private var barWidth = 6f.dp()
    private var sleepBarColor = Color.BLACK
    private var awakeBarColor = Color.BLUE
    private var textColor = Color.BLACK
    private val mPaint = Paint()
    private var startSleepTime = 0
    private var endSleepTime = 10
    private var iconOffset = 2f.dp()
    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null
    /**
     * Angle at the centre taken up by the gap cut around an icon, whose diameter is barWidth + 2 *
     * iconOffset: twice the arctangent of half that diameter over barRadius. For barWidth 6,
     * iconOffset 2 and barRadius 50 px this is 2 * atan(0.1), about 11.4 degrees.
     */
    private val iconAngle
        get() = Math.toDegrees(atan(((barWidth + iconOffset * 2) / (barRadius * 2)).toDouble())).toFloat() * 2
    private val startSleepAngle
        get() = convertHourToAngle(startSleepTime)
    /**
     * Keeps the end icon at least iconAngle + 2 degrees away from the start icon. Same-day case,
     * start 10 and end 10: max(150 + 11.4 + 2, 150) gives about 163.4 instead of 150. Overnight
     * case, start 22 and end 6: min(330 - 13.4, 90) keeps 90. Equal hours take the else branch.
     */
    private val endSleepAngle
        get() = if (startSleepTime > endSleepTime) {
            min((startSleepAngle - iconAngle) - 2, convertHourToAngle(endSleepTime))
        } else {
            max((startSleepAngle + iconAngle) + 2, convertHourToAngle(endSleepTime))
        }
    /**
     * Radius of the stroke's centre line, inset by half a bar width on each side so the stroke
     * fits inside the smaller view dimension.
     */
    private val barRadius
        get() = (min(width, height) - barWidth) / 2
    private val centerX
        get() = width.toFloat() / 2
    private val centerY
        get() = height.toFloat() / 2
    /**
     * Sleep length in whole hours, wrapping past midnight when start is later than end: start 22,
     * end 6 gives 24 - 22 + 6 = 8.
     */
    private val sleepTime
        get() = if (startSleepTime > endSleepTime) {
            MAX_HOUR - startSleepTime + endSleepTime
        } else {
            endSleepTime - startSleepTime
        }

    init {
        // Each attribute falls back to a resource default when unset.
        context.obtainStyledAttributes(attrs, com.android.bc.R.styleable.CircleTimeScheduleView).apply {
            startIcon = getDrawable(com.android.bc.R.styleable.CircleTimeScheduleView_startIcon)
                ?: getDrawableRes(R.drawable.timeproject_sleep_8pt)
            endIcon = getDrawable(com.android.bc.R.styleable.CircleTimeScheduleView_endIcon)
                ?: getDrawableRes(R.drawable.timeproject_waveup_8pt)
            sleepBarColor = getColor(
                com.android.bc.R.styleable.CircleTimeScheduleView_sleepBarColor,
                getColorRes(R.color.brandgray_7)
            )
            awakeBarColor = getColor(
                com.android.bc.R.styleable.CircleTimeScheduleView_awakeBarColor,
                getColorRes(R.color.b_6)
            )
            textColor = getColor(
                com.android.bc.R.styleable.CircleTimeScheduleView_timeTextColor,
                getColorRes(R.color.font_primary)
            )
            barWidth = getDimension(
                com.android.bc.R.styleable.CircleTimeScheduleView_barWidth,
                getDimensionRes(com.bc.library.R.dimen.dp_6)
            )
            iconOffset = getDimension(
                com.android.bc.R.styleable.CircleTimeScheduleView_barIconOffset,
                getDimensionRes(R.dimen.dp_2)
            )
        }.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Read once here because each getter recomputes from width and height.
        val centerX = centerX
        val centerY = centerY
        canvas.withSave {
            // 移动画布到中心
            canvas.translate(centerX, centerY)
            // 旋转画布，使 0 度指向正上方
            canvas.withSave {
                canvas.rotate(-90f, 0f, 0f)
                // The offscreen layer lets drawIcon's CLEAR circles erase only the bar pixels
                // drawn into it, instead of punching through whatever lies behind the view.
                canvas.withSaveLayer(
                    -centerX,
                    -centerY,
                    centerX,
                    centerY,
                    mPaint
                ) {
                    drawBar(this)
                    // Icons must come after the bars so their gaps are cleared out of arcs already
                    // drawn.
                    drawIcon(this)
                }
            }
            // Drawn outside the rotated block, so the text stays upright while the origin is still
            // the view centre.
            drawText(canvas)
        }
    }

    private fun drawBar(canvas: Canvas) {
        // 绘制休眠时间条纹
        resetPaint {
            it.color = sleepBarColor
            it.strokeWidth = barWidth
            it.style = Paint.Style.STROKE
        }
        // Sweep follows the sleep hours, e.g. 8 hours gives 120 degrees, running clockwise from
        // the start hour.
        val sweepAngle = convertHourToAngle(sleepTime)
        canvas.drawArc(
            -barRadius,
            -barRadius,
            barRadius,
            barRadius,
            startSleepAngle,
            sweepAngle,
            false,
            mPaint
        )
        // 绘制非休眠时间条
        resetPaint {
            it.color = awakeBarColor
            it.strokeWidth = barWidth
            it.style = Paint.Style.STROKE
        }
        // Starts at endSleepAngle, which can differ from the end hour after clamping, and sweeps
        // the 360 - sweepAngle degrees left over.
        canvas.drawArc(
            -barRadius,
            -barRadius,
            barRadius,
            barRadius,
            endSleepAngle,
            MAX_ANGLE - sweepAngle,
            false,
            mPaint
        )
    }

    private fun drawIcon(canvas: Canvas) {
        // 绘制开始和结束icon
        resetPaint {
            it.color = Color.RED
        }
        // 绘制图标时根据线条和线条角度
        val halfBarWidth = barWidth / 2
        val startSleepLineAngle = startSleepAngle
        canvas.withSave {
            // After this rotation the bar's start point lies at (barRadius, 0), so the gap and the
            // icon can be placed with fixed coordinates.
            canvas.rotate(startSleepLineAngle, 0f, 0f)
            // CLEAR erases a circle of radius halfBarWidth + iconOffset around that point, leaving
            // an iconOffset band of empty space round the icon; the xfermode is removed right
            // after so later drawing composites normally.
            mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawCircle(barRadius, 0f, halfBarWidth + iconOffset, mPaint)
            mPaint.xfermode = null
            // Together with the -90 and the start-angle rotations this brings the total rotation
            // to zero, so the icon stays upright wherever it sits on the ring.
            val iconRotation = 90f - startSleepLineAngle
            canvas.withSave {
                canvas.rotate(iconRotation, barRadius, 0f)
                startIcon?.apply {
                    // A barWidth square centred on the bar's end point; toInt truncates the edges.
                    setBounds(
                        (barRadius - halfBarWidth).toInt(),
                        (-halfBarWidth).toInt(),
                        (barRadius + halfBarWidth).toInt(),
                        halfBarWidth.toInt()
                    )
                    draw(canvas)
                }
            }
        }

        // Same steps as for the start icon, at the end angle.
        val endSleepLineAngle = endSleepAngle
        canvas.withSave {
            canvas.rotate(endSleepLineAngle, 0f, 0f)
            mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawCircle(barRadius, 0f, halfBarWidth + iconOffset, mPaint)
            mPaint.xfermode = null
            val iconRotation = 90f - endSleepLineAngle
            canvas.withSave {
                canvas.rotate(iconRotation, barRadius, 0f)
                endIcon?.apply {
                    setBounds(
                        (barRadius - halfBarWidth).toInt(),
                        (-halfBarWidth).toInt(),
                        (barRadius + halfBarWidth).toInt(),
                        halfBarWidth.toInt()
                    )
                    draw(canvas)
                }
            }
        }
    }

    private fun drawText(canvas: Canvas) {
        // 绘制中心文本
        resetPaint {
            it.color = textColor
            it.textSize = 17.spf()
            it.textAlign = Paint.Align.CENTER
            it.typeface = Typeface.DEFAULT_BOLD
        }
        val metrics = mPaint.fontMetrics
        // 精准居中算法：(bottom - top) / 2 - bottom
        val textY = (metrics.bottom - metrics.top) / 2 - metrics.bottom
        canvas.drawText(
            sleepTime.toString(),
            0f,
            textY,
            mPaint
        )
    }

    // 恢复 paint 为默认状态
    private fun resetPaint(block: (Paint) -> Unit = {}) {
        // reset also drops any xfermode, stroke or text settings left by the previous drawing
        // step.
        mPaint.reset()
        mPaint.isAntiAlias = true
        block(mPaint)
    }

    /**
     * Hours are stored as given with no range check and read on a 0 to 24 scale; the redraw
     * recomputes all angles from them.
     */
    fun setSleepTime(start: Int, end: Int) {
        startSleepTime = start
        endSleepTime = end
        invalidate()
    }

    private fun convertHourToAngle(hour: Int): Float {
        // Linear map, e.g. hour 6 gives 90 degrees, which after the -90 canvas rotation points
        // right.
        return (hour / MAX_HOUR.toFloat()) * MAX_ANGLE
    }
}
