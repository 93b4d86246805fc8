/*
 * A horizontal bottom-sheet row with a label, a flexible gap, a Lottie animation slot and a
 * radio-style check icon. In loading state a looping animation replaces the check icon; setSuccess
 * then plays a one-shot check animation and reports its end. The isLoading flag links these calls,
 * so setSuccess does nothing unless loading was turned on first.
 */
package com.android.bc.component

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.mcu.bralerex.R

class BCBottomSheetDialogItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tvText = TextView(context).apply {
        textSize = 17f
        setTextColor(context.getColor(R.color.font_primary))
    }

    private val lottieView = LottieAnimationView(context).apply {
        isGone = true
    }

    private val checkBox = ImageView(context).apply {
        setImageResource(com.android.bc.R.drawable.radio_button_selector)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(15.dp(), 22.dp(), 15.dp(), 22.dp())

        addView(
            tvText, LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        // Weighted zero-width space takes the leftover width, pushing the animation and check icon
        // to the right edge.
        addView(Space(context), LayoutParams(0, 0, 1f))
        addView(lottieView, LayoutParams(22.dp(), 22.dp()))
        addView(checkBox, LayoutParams(22.dp(), 22.dp()))

        // The typed array is recycled right after the text is read, since its values are no longer
        // needed.
        context.obtainStyledAttributes(attrs, com.android.bc.R.styleable.BCBottomSheetDialogItem).apply {
            // When the attribute is absent the label gets no text.
            tvText.text = getString(com.android.bc.R.styleable.BCBottomSheetDialogItem_itemText)
        }.recycle()
    }

    fun setText(text: String) {
        tvText.text = text
    }

    fun setIsCheck(isCheck: Boolean) {
        checkBox.isSelected = isCheck
    }

    /**
     * Passes the opposite of the current selection but does not change it; the caller applies the
     * result with setIsCheck.
     */
    fun setOnCheckClickListener(onChangeListener: (isCheck: Boolean) -> Unit) {
        clickWithTrigger {
            onChangeListener.invoke(!checkBox.isSelected)
        }
    }

    var isLoading = false

    fun setIsLoadingState(isLoading: Boolean) {
        lottieView.isVisible = isLoading
        if (isLoading) {
            lottieView.setAnimation(R.raw.jvhua_loading)
            lottieView.repeatCount = LottieDrawable.INFINITE
            lottieView.playAnimation()
        } else {
            // Pauses only when a loading animation was started earlier.
            if (this.isLoading) {
                lottieView.pauseAnimation()
            }
        }
        checkBox.isGone = isLoading
        // Qualified because the parameter shadows the property.
        this@BCBottomSheetDialogItem.isLoading = isLoading
    }

    fun setSuccess(onFinish: () -> Unit) {
        if (!isLoading) return
        lottieView.isVisible = true
        lottieView.cancelAnimation()
        lottieView.setAnimation(R.raw.check)
        lottieView.repeatCount = 0
        lottieView.playAnimation()
        // onFinish fires only when the check animation ends normally; on cancel the listener is
        // just removed, and either way it detaches so a later run does not fire it again.
        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lottieView.removeAnimatorListener(this)
                onFinish.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                lottieView.removeAnimatorListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        checkBox.isGone = true
        // Cleared so a repeat setSuccess returns early and setIsLoadingState(false) no longer
        // pauses the check animation.
        isLoading = false
    }
}
