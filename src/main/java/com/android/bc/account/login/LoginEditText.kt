/*
 * Draws a login input field with a rounded, transparent background whose 2 dp outline comes from
 * one GradientDrawable held in a field, and animates that outline's color between an idle and a
 * focused color. The two animation methods recolor that field drawable on every frame, while
 * setEditTextDrawable replaces the background with a drawable the caller supplies.
 */
package com.android.bc.account.login

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatEditText
import com.bc.library.BCLog
import com.bc.library.extension.dp2Float
import com.mcu.bralerex.R

internal class LoginEditText @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatEditText(context, attributeSet) {
    companion object {
        const val TAG = "LoginEditText"
    }

    /**
     * Both init and the two animations use this drawable; the animators change its stroke in
     * place.
     */
    val drawable: GradientDrawable = GradientDrawable()

    init {
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dp2Float(8)
        // The stroke width is the dp value cut down to whole pixels: for example, 2 dp at density
        // 2.75 is 5.5 px and becomes 5.
        drawable.setStroke(
            dp2Float(2).toInt(),
            context.getColor(R.color.font_tertiary)
        )
        drawable.setColor(Color.TRANSPARENT)

        // textCursorDrawable exists only from API 29, so older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textCursorDrawable = context.getDrawable(R.drawable.cursor)
        }

        background = drawable
        setTextColor(context.getColor(R.color.font_primary))
        setHintTextColor(context.getColor(R.color.font_secondary))
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        BCLog.d(TAG, "onWindowFocusChanged $hasWindowFocus")
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        BCLog.d(TAG, "onFocusChanged $focused")
    }

    fun setFocusAnimation() {
        // ofArgb interpolates each color channel on its own, moving from font_tertiary to b_6 over
        // 250 ms at a constant rate.
        val animator = ValueAnimator.ofArgb(
            context.getColor(R.color.font_tertiary),
            context.getColor(R.color.b_6)
        )
        animator.duration = 250
        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int

            drawable.setStroke(
                dp2Float(2).toInt(),
                animatedValue
            )
            // Redraws on each frame so the new stroke color shows.
            invalidate()
        }
        animator.start()
    }

    fun setUnFocusAnimation() {
        // Runs the reverse of setFocusAnimation, from b_6 back to font_tertiary, with the same
        // timing.
        val animator = ValueAnimator.ofArgb(
            context.getColor(R.color.b_6),
            context.getColor(R.color.font_tertiary),
        )
        animator.duration = 250
        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int

            drawable.setStroke(
                dp2Float(2).toInt(),
                animatedValue
            )
            invalidate()
        }
        animator.start()
    }

    fun setEditTextDrawable(drawable: GradientDrawable) {
        background = drawable
        invalidate()
    }
}
