/*
 * Draws a horizontal bar with a fixed number of evenly spaced level points and a circular thumb,
 * and lets the user drag the thumb to pick a 1-based level. Touch events update currentPositionX,
 * and onDraw recomputes point positions from the current size before painting the bar, points and
 * thumb in that order. In follow style the thumb tracks the finger and snaps to the nearest point
 * on release; otherwise it jumps between points while dragging. The listener is called only on
 * release, and only if the level differs from the one at touch down.
 */
package com.android.bc.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.android.bc.R
import com.bc.library.extension.dp
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class LevelSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The number of default seek levels
         */
        private const val DEFAULT_SEEK_LEVEL = 5

        /**
         * The width and height of thumb, unit: dp
         */
        private const val THUMB_SIZE = 28
        /**
         * Blur radius in dp for the thumb shadow; it is also added to thumbSize so the shadow has
         * room at the bar ends and in the measured height.
         */
        private const val THUMB_SHADER_SIZE = 2
        private const val THUMB_SHADER_COLOR = 0x33333333

        /**
         * Standard width and height of each stage point, unit: dp
         */
        private const val LEVEL_POINT_SIZE = 11

        /**
         * The height of bar, unit: dp
         */
        private const val BAR_HEIGHT = 4
    }

    private val coveredColor by lazy {
        context.resources.getColor(com.mcu.bralerex.R.color.b_6)
    }
    private val thumbLastLevelColor by lazy {
        context.resources.getColor(com.mcu.bralerex.R.color.fill_primary)
    }
    private val uncoveredColor by lazy {
        context.resources.getColor(com.mcu.bralerex.R.color.line)
    }
    private val thumbColor by lazy {
        context.resources.getColor(com.mcu.bralerex.R.color.white)
    }

    private val levelPointSize: Float
        get() = LEVEL_POINT_SIZE.dp.toFloat()
    /**
     * Thumb diameter plus shadow margin; half of it is both the inset of the first and last points
     * from the view edges and the clamp margin for touch x.
     */
    private val thumbSize: Float
        get() = (THUMB_SIZE.dp + THUMB_SHADER_SIZE.dp).toFloat()
    private val barHeight: Float
        get() = BAR_HEIGHT.dp.toFloat()

    /**
     * Number of levels
     */
    private var level = DEFAULT_SEEK_LEVEL
    /**
     * True only from an ACTION_DOWN that hit the thumb or bar until the following up or cancel;
     * while it is true in follow style, calculatePosition leaves currentPositionX at the finger.
     */
    private var isPressedThumb = false
    private var currentPositionX = 0F
    /**
     * Level at touch down, compared on release to decide whether the listener fires.
     */
    private var beforeTouchLevel = 1
    /**
     * lastLevel is 1-based and gets its own color only while hasLastLevel is true and that point
     * is covered by the thumb.
     */
    private var hasLastLevel = false
    private var lastLevel = -1
    private var levelChangeListener: ((Int) -> Unit)? = null

    // Internal updates write here directly so they don't trigger an extra redraw
    private var currentLevelValue = 1

    /**
     * Setting this redraws, and calculatePosition then moves the thumb onto the new level's point
     * unless a follow-style drag is in progress.
     */
    var currentLevel: Int
        get() = currentLevelValue
        set(value) {
            currentLevelValue = value
            invalidate()
        }

    private val paint: Paint by lazy {
        Paint()
    }

    private val thumbPoint = PointF()
    /**
     * One PointF per level, created in initParams; their coordinates are filled in only by
     * calculatePosition during onDraw.
     */
    private val levelPoint: MutableList<PointF> = mutableListOf()

    /**
     * true : the seek bar will follow the finger
     * false : the seek bar will stay until the user move finger to the next level point
     */
    private var followStyle = true

    init {
        if (!isInEditMode) {
            // Software rendering lets the shadow layer set in drawThumb appear on the circle; on
            // older platform versions hardware rendering ignores shadow layers on shapes other
            // than text.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            initParams(attrs)
        }
    }

    fun cancelLastLevel() {
        hasLastLevel = false
    }

    fun setLastLevel(level: Int) {
        lastLevel = level
        hasLastLevel = true
    }

    fun setOnLevelChange(levelChangeListener: (Int) -> Unit) {
        this.levelChangeListener = levelChangeListener
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Stops a scrolling parent from taking over the gesture once this view receives it.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                beforeTouchLevel = currentLevel
                isPressedThumb = isInThumbOrBar(event.x, event.y)
                if (isPressedThumb) {
                    currentPositionX = event.x.coerceAtLeast(thumbSize / 2)
                        .coerceAtMost(width - thumbSize / 2)
                    if (followStyle) invalidate()
                }
                // Returning false on a miss means no further events of this gesture reach the
                // view.
                return isPressedThumb
            }
            MotionEvent.ACTION_MOVE -> {
                if (isPressedThumb) {
                    currentPositionX = event.x.coerceAtLeast(thumbSize / 2)
                        .coerceAtMost(width - thumbSize / 2)
                    if (followStyle) {
                        invalidate()
                    } else {
                        // Non-follow style snaps to the nearest point at once and redraws only
                        // when that changes the level.
                        val level = currentLevel
                        updateThumbPosition()
                        if (level != currentLevel) invalidate()
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps to the nearest point on release; in follow style this is the first time
                // during the drag that the level is recalculated.
                updateThumbPosition()
                invalidate()
                isPressedThumb = false
                if (beforeTouchLevel != currentLevel) {
                    levelChangeListener?.invoke(currentLevel)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With a wrap_content or unconstrained height the view is exactly one thumb tall; an exact
        // height from the parent is kept.
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                setMeasuredDimension(measuredWidth, thumbSize.toInt())
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Reset clears the shadow layer that the previous frame's drawThumb left on the shared
        // paint, so the bar and points are drawn without it.
        paint.reset()
        paint.isAntiAlias = true

        // Positions are recomputed on every frame, so they follow size changes without a separate
        // size callback.
        calculatePosition()

        drawSeekBar(canvas)
        drawPoints(canvas)
        drawThumb(canvas)
    }

    /**
     * Calculate the level based on the current position of the seek bar and the level point position
     */
    private fun updateThumbPosition() {
        // Picks the point nearest currentPositionX. Because the comparison is strict, a tie goes
        // to the lower level: with points at 30 and 90 and x at 60, level 1 wins. Needs at least
        // one point.
        var minDistance = Float.MAX_VALUE
        for ((index, point) in levelPoint.withIndex()) {
            val distance = abs(point.x - currentPositionX)
            if (distance < minDistance) {
                minDistance = distance
                currentLevelValue = index + 1
            }
        }
        currentPositionX = levelPoint[currentLevel - 1].x
    }

    private fun calculatePosition() {
        val y = height.toFloat() / 2
        // Spacing between points: with width 300, thumbSize 60 and 5 levels, seek is 240 / 4 = 60,
        // so the points sit at 30, 90, 150, 210 and 270.
        val seek = (width - thumbSize) / (level - 1)
        val startX = thumbSize / 2
        for ((index, point) in levelPoint.withIndex()) {
            point.set(index * seek + startX, y)
        }
        // Outside a follow-style drag, the thumb is placed on the current level's point.
        if (!isPressedThumb || !followStyle) {
            currentPositionX = (currentLevel - 1) * seek + startX
        }
        thumbPoint.set(currentPositionX, y)
    }

    private fun drawSeekBar(canvas: Canvas) {
        val top = height / 2F - barHeight / 2F
        val bottom = height / 2F + barHeight / 2F
        val endX = width - thumbSize / 2F
        val startX = thumbSize / 2F
        paint.color = coveredColor
        canvas.drawRect(
            startX,
            top,
            currentPositionX,
            bottom,
            paint
        )
        paint.color = uncoveredColor
        canvas.drawRect(currentPositionX, top, endX, bottom, paint)
    }

    private fun drawPoints(canvas: Canvas) {
        val radius = levelPointSize / 2
        for ((index, point) in levelPoint.withIndex()) {
            // Points at or left of the thumb count as covered.
            if (point.x <= currentPositionX) {
                if (lastLevel - 1 == index && hasLastLevel) {
                    paint.color = thumbLastLevelColor
                } else {
                    paint.color = coveredColor
                }
            } else {
                paint.color = uncoveredColor
            }
            canvas.drawCircle(point.x, point.y, radius, paint)
        }
    }

    private fun drawThumb(canvas: Canvas) {
        paint.color = thumbColor
        paint.setShadowLayer(THUMB_SHADER_SIZE.dp.toFloat(), -2F, 2F, THUMB_SHADER_COLOR.toInt())
        // The radius leaves out the shadow margin that thumbSize includes, so the shadow fits
        // inside the measured height.
        val radius = (THUMB_SIZE.dp / 2.0F)
        canvas.drawCircle(currentPositionX, (height.toFloat() / 2), radius, paint)
    }

    /**
     * Whether it is within the thumb or bar range
     */
    private fun isInThumbOrBar(x: Float, y: Float): Boolean {
        val centerX = currentPositionX
        val centerY = height.toFloat() / 2
        val ax = thumbSize / 2
        val distance =
            sqrt(((abs(centerX - x).toDouble()).pow(2).toFloat() + abs(centerY - y).toDouble().pow(2)
                .toFloat()).toDouble()).toFloat()
        val inThumb = ax >= distance
        // && binds tighter than ||, so a touch counts if it is anywhere in a vertical band one
        // point high around the center with x from 0, or within half of thumbSize of the thumb's
        // center.
        return x >= 0F && y >= (height - levelPointSize) / 2 && y <= (height + levelPointSize) / 2 || inThumb
    }

    private fun initParams(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LevelSeekBar)
        level = ta.getInt(R.styleable.LevelSeekBar_seek_level, DEFAULT_SEEK_LEVEL)
        // default_level is 1-based, like currentLevel.
        currentLevelValue = ta.getInt(R.styleable.LevelSeekBar_default_level, 1)
        followStyle =
            ta.getBoolean(R.styleable.LevelSeekBar_follow_style, true)
        ta.recycle()
        // Only the number of points is set here; calculatePosition gives them coordinates.
        for (i in 1..level) {
            levelPoint.add(PointF())
        }
    }

}
