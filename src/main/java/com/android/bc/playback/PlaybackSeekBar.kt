/*
 * Draws a horizontal playback timeline at the bottom of the view, with alarm markers and a knob,
 * and turns touches into seek requests. onTouchEvent sets touchType and progress, and onDraw reads
 * both: the knob grows and alarm icons appear only while touchType is MOVE. A tap without dragging
 * snaps to the nearest alarm through checkClickArea, while a drag reports every position it
 * passes. Callers feed alarm positions through setAlarmProgress and receive start, change and stop
 * events through the single listener set with setOnProgressChangeListener.
 */
package com.android.bc.playback

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import kotlin.math.abs

/**
 * Progress runs from 0 to maxProgress, and both touch positions and alarm keys map linearly onto
 * the view width.
 */
class PlaybackSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        // alarm type used when several alarms fall on the same progress position
        const val DOUBLE_ALARM_TYPE_IN_ONE_PROGRESS = -1L
    }

    private val TAG = "PlaybackSeekBar"

    // 0 means start, maxProgress means end
    private var maxProgress = 100f

    /**
     * An outside update redraws only when no gesture is active, so playback updates don't move the
     * knob under the finger during a tap or drag; during a drag onTouchEvent invalidates by
     * itself.
     */
    var progress = 0f
        set(progress) {
            field = progress
            if (touchType == TouchTypeNum.NONE) {
                invalidate()
            }
        }

    // Alarm types keyed by their progress position
    private var alarmProgressMap: MutableMap<Float, Long> = mutableMapOf()

    private val progressPaint = Paint().apply {
        color = context.getColor(R.color.b_6)
        style = Paint.Style.FILL
    }

    private val backgroundPaint = Paint().apply {
        color = context.getColor(R.color.fill_primary)
        style = Paint.Style.FILL
    }

    // white
    private val externalProgressPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val internalProgressPaint = Paint().apply {
        color = context.getColor(R.color.b_6)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // white
    private val dotPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // background rounded corner set to 20 pixel (by default)
    private val roundRectRadius = 20f

    // progress bar height
    private val progressBarHeight = 8.dp().toFloat()

    // bottom gap, also the outer knob radius while dragging
    private val progressRadius8 = 8.dp().toFloat()

    // inner knob radius while dragging
    private val progressRadius7 = 7.dp().toFloat()

    // outer knob radius when not dragging
    private val progressRadius6 = 6.dp().toFloat()

    // inner knob radius when not dragging
    private val progressRadius5 = 5.dp().toFloat()

    /**
     * These rects are reused and refilled on each draw instead of being allocated per frame.
     */
    private val alarmDotRect = RectF()
    private val backgroundRect = RectF()
    private val progressRect = RectF()
    private val alarmIconRect = Rect()

    // 默认拖动状态为NONE
    private var touchType: TouchTypeNum = TouchTypeNum.NONE
    private enum class TouchTypeNum { NONE, CLICK, MOVE }
    /**
     * These hold the down point, and drag detection measures from it rather than from the previous
     * move event.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * The slop is in raw pixels, not dp.
     */
    private var touchSlop = 30f

    /**
     * The caller's map is kept as-is, not copied, so later changes to it show on the next redraw.
     * Keys are progress values in the 0..maxProgress range, and values are alarm types passed to
     * getAlarmBitmap.
     */
    fun setAlarmProgress(alarmProgress: MutableMap<Float, Long>) {
        alarmProgressMap = alarmProgress
        invalidate()
    }

    /**
     * onStartProgressChange fires on every enabled down, even one that ends as a tap. A gesture
     * closed by up, cancel or disabling ends with one onStopProgressChange, which carries -1 when
     * a tap found no alarm.
     */
    interface OnProgressChangeListener {
        fun onProgressChanged(progress: Float)
        fun onStartProgressChange()
        fun onStopProgressChange(progress: Float)
    }

    private var listener: OnProgressChangeListener? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            BCLog.e(TAG, "event is null")
            return false
        }
        // X is clamped to the view, so progress stays within 0..maxProgress: width 1000 and x 250
        // give 25 when maxProgress is 100, and a touch past the right edge gives maxProgress.
        val eventX = event.x.coerceIn(0f, width.toFloat())
        val progress = (eventX / width) * maxProgress

        // If the view is disabled mid-gesture, the next event closes the gesture with a stop call
        // at the current finger position, so the listener isn't left mid-seek; with no gesture
        // open the event is refused.
        if(!isEnabled){
            if(touchType == TouchTypeNum.CLICK || touchType == TouchTypeNum.MOVE){
                listener?.onStopProgressChange(progress)
                touchType = TouchTypeNum.NONE
                return true
            }
            return false
        }

        when (event.action) {
            // Every down starts as CLICK, and returning true claims the rest of the gesture's
            // events.
            MotionEvent.ACTION_DOWN -> {
                startX = eventX
                startY = event.y
                touchType= TouchTypeNum.CLICK
                listener?.onStartProgressChange()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = eventX - startX
                val dy = event.y - startY
                // Slop is 30 px in either axis, measured from the down point. Once passed, the
                // gesture stays a drag and later moves keep updating progress.
                if (touchType == TouchTypeNum.MOVE ||
                    kotlin.math.abs(dx) > touchSlop ||
                    kotlin.math.abs(dy) > touchSlop) {
                    this.progress = progress.coerceIn(0f, maxProgress)
                    listener?.onProgressChanged(progress)
                    invalidate()
                    touchType = TouchTypeNum.MOVE
                }
                // Moves inside the slop are consumed without changing progress, so small jitter
                // keeps the gesture a tap.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when(touchType) {
                    TouchTypeNum.CLICK -> {
                        // With no alarm within reach this is -1 and fails the range check, so
                        // progress stays and the stop call gets -1, which listeners take as an
                        // end without seeking.
                        val alarmPosition = checkClickArea(eventX)
                        // An alarm key outside 0..maxProgress is handled the same as no match.
                        if (alarmPosition >= 0 && alarmPosition <= maxProgress) {
                            this.progress = alarmPosition
                            invalidate()
                            listener?.onStopProgressChange(alarmPosition)
                        } else {
                            listener?.onStopProgressChange(-1f)
                        }
                    }
                    // A drag ends at the finger position of this final event, not at a separately
                    // stored value.
                    TouchTypeNum.MOVE -> listener?.onStopProgressChange(progress)
                    else -> { }
                }
                // Going back to NONE lets later outside progress updates trigger redraws again.
                touchType = TouchTypeNum.NONE
                return true
            }
        }
        // Any other action, such as an extra pointer going down, is not consumed.
        return false
    }

    /**
     * The suppression is needed because getBitmapFromSvg creates bitmaps while drawing.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val systemWidth: Int = width
        val systemHeight: Int = height
        val progressRatio = progress / maxProgress
        // The knob's x stays at least progressRadius6 from either edge so the resting knob isn't
        // cut off: width 1000 and progress 50 of 100 give 500, while progress 0 gives 6dp in
        // pixels.
        val progressX = (systemWidth * progressRatio).coerceIn(
            progressRadius6,
            systemWidth.toFloat() - progressRadius6
        )

        // vertical center of the bar, the alarm points and the knob
        val centerY = systemHeight - progressRadius8

        // draw background bar
        backgroundRect.set(
            0f, centerY - (progressBarHeight / 2),
            width.toFloat(), centerY + (progressBarHeight / 2)
        )
        canvas.drawRoundRect(backgroundRect, roundRectRadius, roundRectRadius, backgroundPaint)

        // draw progress bar over background
        progressRect.set(
            0f, centerY - (progressBarHeight / 2),
            systemWidth * progressRatio, centerY + (progressBarHeight / 2)
        )
        // The fill uses the unclamped x, so at progress 0 it has zero width even though the knob
        // sits 6dp in.
        canvas.drawRoundRect(progressRect, roundRectRadius, roundRectRadius, progressPaint)

        // draw alarm points
        for ((alarmPosition, alarmTypes) in alarmProgressMap) {
            val dotWidth = 2.dp()
            val dotHeight = 4.dp()
            // The key is turned into a pixel x and clamped so the dot stays in view: key 25 with
            // width 1000 and maxProgress 100 gives 250.
            val centerX = (alarmPosition * width / maxProgress).coerceIn(
                dotWidth.toFloat(),
                (width - dotWidth).toFloat()
            )

            // draw alarm point
            val dotCenterX = centerX
            val dotCenterY = centerY.toFloat()
            alarmDotRect.set(
                dotCenterX - dotWidth / 2f,   // left
                dotCenterY - dotHeight / 2f,       // top
                dotCenterX + dotWidth / 2f,   // right
                dotCenterY + dotHeight / 2f        // bottom
            )

            // played and unplayed alarm points share the same color
            if (alarmPosition < progress) {
                dotPaint.color = context.getColor(R.color.white)
            } else {
                dotPaint.color = context.getColor(R.color.white)
            }
            canvas.drawOval(alarmDotRect, dotPaint)


            // while dragging, draw the alarm icon of an alarm point close to the current progress
            if (touchType == TouchTypeNum.MOVE) {
                // Only alarms within 0.5 progress units of the knob show an icon; if several
                // qualify, each draws at the knob position and the later one lands on top.
                if (alarmPosition > progress - 0.5f && alarmPosition < progress + 0.5f) {
                    // alarm icon is 16*24 dp, centered horizontally on the knob
                    val imageWidth = 16.dp()
                    val imageHeight = 24.dp()
                    val picDrawLocationX = progressX - imageWidth / 2
                    // drawn above the knob, with a 1dp gap
                    val picDrawLocationY = centerY - progressRadius8 - imageHeight - 1.dp()
                    alarmIconRect.set(
                        picDrawLocationX.toInt(),
                        picDrawLocationY.toInt(),
                        (picDrawLocationX + imageWidth).toInt(),
                        (picDrawLocationY + imageHeight).toInt()
                    )
                    // A new bitmap is rasterised for each matching alarm on every frame.
                    val alarmIconBitmap: Bitmap? = getAlarmBitmap(alarmTypes, alarmIconRect)
                    if (alarmIconBitmap != null) {
                        canvas.drawBitmap(alarmIconBitmap, null, alarmIconRect, null)
                    }
                }
            }
        }

        // draw progress knob
        if (touchType == TouchTypeNum.MOVE) {
            canvas.drawCircle(progressX, centerY.toFloat(), progressRadius8, externalProgressPaint)
            canvas.drawCircle(progressX, centerY.toFloat(), progressRadius7, internalProgressPaint)
        } else {
            canvas.drawCircle(progressX, centerY.toFloat(), progressRadius6, externalProgressPaint)
            canvas.drawCircle(progressX, centerY.toFloat(), progressRadius5, internalProgressPaint)
        }

    }

    /**
     * Maps an alarm type to a marker drawable rendered at the rect's size.
     * DOUBLE_ALARM_TYPE_IN_ONE_PROGRESS and any unlisted type both fall to the generic alarm mark,
     * and several types share one mark.
     */
    private fun getAlarmBitmap(alarmType: Long, picDrawLocation: Rect): Bitmap? {
        return when (alarmType) {
            131072L -> getBitmapFromSvg(R.drawable.playback_mark_human, picDrawLocation)
            524288L -> getBitmapFromSvg(R.drawable.playback_mark_car, picDrawLocation)
            4398046511104L -> getBitmapFromSvg(R.drawable.playback_mark_bike, picDrawLocation)
            1048576L -> getBitmapFromSvg(R.drawable.playback_mark_animal, picDrawLocation)
            1L -> getBitmapFromSvg(R.drawable.playback_mark_motion, picDrawLocation)
            2097152L -> getBitmapFromSvg(R.drawable.playback_mark_motion, picDrawLocation)
            4194304L -> getBitmapFromSvg(R.drawable.playback_mark_visit, picDrawLocation)
            8388608L -> getBitmapFromSvg(R.drawable.playback_mark_package, picDrawLocation)
            16777216L -> getBitmapFromSvg(R.drawable.playback_mark_babycry, picDrawLocation)
            DOUBLE_ALARM_TYPE_IN_ONE_PROGRESS -> getBitmapFromSvg(R.drawable.playback_mark_alarm, picDrawLocation)
            67108864L, 134217728L, 268435456L ->
                getBitmapFromSvg(R.drawable.playback_mark_fance, picDrawLocation)
            536870912L, 1073741824L, 2147483648L ->
                getBitmapFromSvg(R.drawable.playback_mark_invasion, picDrawLocation)
            4294967296L, 8589934592L, 17179869184L ->
                getBitmapFromSvg(R.drawable.playback_mark_wandering, picDrawLocation)
            34359738368L, 68719476736L, 137438953472L ->
                getBitmapFromSvg(R.drawable.playback_mark_itemsleft, picDrawLocation)
            274877906944L, 549755813888L, 1099511627776L ->
                getBitmapFromSvg(R.drawable.playback_mark_itempickup, picDrawLocation)
            2305843009213693952L -> getBitmapFromSvg(R.drawable.playback_mark_answered_visit, picDrawLocation)
            4611686018427387904L -> getBitmapFromSvg(R.drawable.playback_mark_missed_visit, picDrawLocation)
            else -> getBitmapFromSvg(R.drawable.playback_mark_alarm, picDrawLocation)
        }
    }

    /**
     * Renders the drawable into a new ARGB_8888 bitmap exactly the rect's size, stretching it to
     * fill. It returns null only when the resource can't be loaded, and the rect needs a positive
     * width and height because Bitmap.createBitmap rejects zero sizes.
     */
    private fun getBitmapFromSvg(vectorDrawableId: Int, rect: Rect): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, vectorDrawableId)
        return if (drawable != null) {
            val bitmap = Bitmap.createBitmap(
                rect.width(),
                rect.height(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } else {
            null
        }
    }

    /**
     * returns progress to move to
     */
    private fun checkClickArea(eventX: Float): Float {
        // With no alarms it returns -1, which onTouchEvent treats as a tap without seeking.
        if (alarmProgressMap.isEmpty()) {
            return -1f
        }
        var minDistance: Float? = null
        var nearestAlarm = -1f

        // The search reaches 50 px on each side of the touch and is clipped to the view.
        val searchRange = 50f
        var leftBound = eventX - searchRange
        if(leftBound < 0) {
            leftBound = 0f
        }
        var rightBound = eventX + searchRange
        if(rightBound > width) {
            rightBound = 1f * width
        }

        //在点击区域的100像素范围内选择距离最近的CP点作为答案
        //100像素内无CP点则不作动作
        for (cur in alarmProgressMap.keys) {
            // The key becomes a pixel position by dividing it by 100 and scaling by width.
            val alarmPosition = cur / 100f * width
            if(alarmPosition < leftBound || alarmPosition > rightBound) {
                continue
            }
            val distance = abs(alarmPosition - eventX)
            // Strict less-than keeps the first-seen alarm on ties. With width 1000 and a tap at
            // 300 the window is 250..350, so keys 32 (320 px, 20 away) and 36 (360 px, outside)
            // give 32.
            if (minDistance == null || distance < minDistance) {
                minDistance = distance
                nearestAlarm = cur
            }
        }
        // This stays -1 when every alarm lies outside the window.
        return nearestAlarm
    }

    //添加接口方法
    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        // Only one listener is kept, and each call replaces the previous one.
        this.listener = listener
    }
}
