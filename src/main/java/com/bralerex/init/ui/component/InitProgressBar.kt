/*
 * A horizontal bar that fills from the left in proportion to a progress fraction between 0 and 1.
 * It draws a fill_primary track under a b_6 fill, with either square or pill-shaped ends.
 * setProgress jumps straight to a value, and animateToProgress eases to it over 300 ms. Both clamp
 * their input and cancel any running animation first, so only one source writes progress at a
 * time.
 */
package com.bralerex.init.ui.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bc.resources.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class InitProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint().apply {
        color = context.getColor(R.color.fill_primary)
    }

    private val progressPaint = Paint().apply {
        color = context.getColor(R.color.b_6)
    }

    /**
     * Changing the shape redraws at once. The init block sets it from the isRound XML attribute.
     */
    var isRound = false
        set(value) {
            field = value
            invalidate()
        }
    private var progress = 0f
    private var animator: ValueAnimator? = null

    init {
        val array = context.obtainStyledAttributes(attrs, com.bralerex.init.R.styleable.InitProgressBar)
        isRound = array.getBoolean(com.bralerex.init.R.styleable.InitProgressBar_isRound, false)
        array.recycle()

        // In the layout editor the bar is drawn half full so it can be previewed.
        if (isInEditMode) {
            progress = 0.5f
        }
    }

    fun setProgress(progress: Float) {
        // Out-of-range input is clamped; for example, 1.4 becomes 1 and -0.2 becomes 0.
        val validProgress = progress.coerceIn(0f, 1f)
        // Without this cancel, the next update from a running animation would overwrite the value
        // set here.
        animator?.cancel()
        this.progress = validProgress
        invalidate()
    }

    fun animateToProgress(progress: Float) {
        val validProgress = progress.coerceIn(0f, 1f)
        animator?.cancel()

        // The animation starts from the current progress, even mid-animation, so the bar does not
        // jump when a new target arrives.
        animator = ValueAnimator.ofFloat(this.progress, validProgress).apply {
            addUpdateListener {
                this@InitProgressBar.progress = it.animatedValue as Float
                invalidate()
            }
            interpolator = FastOutSlowInInterpolator()
            duration = 0.3.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The fill width is width times progress; for example, a 400 px bar at 0.25 fills 100 px.
        if (!isRound) {
            // Rectangle shape (corner = 0dp)
            // Draw background
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

            // Draw progress
            val progressWidth = width * progress
            canvas.drawRect(0f, 0f, progressWidth, height.toFloat(), progressPaint)
        } else {
            // Round shape (corner = half the height)
            // Draw background
            canvas.drawRoundRect(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                height / 2f, height / 2f,
                backgroundPaint
            )

            // Draw progress
            val progressWidth = width * progress
            // The corner radius is half the height, which makes both the track and the fill
            // pill-shaped with matching ends.
            canvas.drawRoundRect(
                0f, 0f,
                progressWidth, height.toFloat(),
                height / 2f, height / 2f,
                progressPaint
            )
        }
    }
}
