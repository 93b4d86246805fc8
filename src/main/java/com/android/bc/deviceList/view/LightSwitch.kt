/*
 * A ConstraintLayout-based on/off switch whose round thumb slides across the track and changes
 * colour with the selected state. The init block reads styled attributes to size the thumb, an
 * icon and a looping Lottie loading animation, and stacks the icon and the loading animation
 * centred on the thumb. Setting the selected state directly snaps the thumb to its end position
 * and colour. selectWithAnimation instead animates the bias and colour together and keeps the view
 * disabled until that animation ends or is cancelled. startLoading and stopLoading swap the icon
 * for the spinner and toggle isEnabled, and detaching cancels both animations.
 */
package com.android.bc.deviceList.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.airbnb.lottie.LottieAnimationView
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.invisible
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.visible
import com.mcu.bralerex.R

/**
 * @filename: LightSwitch
 * @introduction: Light Switch.
 */
class LightSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "LightSwitch"
    }

    /**
     * The thumb gets a generated id because the icon and loading views are constrained to it; its
     * oval fill is replaced whenever the selected state or an animation changes its colour.
     */
    private val viewThumb: View by lazy {
        View(context).apply {
            id = generateViewId()
            background = ovalDrawable(context.getColor(R.color.font_tertiary))
        }
    }

    private val ivThumb: ImageView by lazy {
        ImageView(context).apply {
            id = generateViewId()
            setImageResource(R.drawable.co_switch)
        }
    }

    /**
     * Once played, this keeps looping until cancelAnimation is called in stopLoading or
     * onDetachedFromWindow.
     */
    private val lvLoading: LottieAnimationView by lazy {
        LottieAnimationView(context).apply {
            setAnimation(R.raw.jvhua_loading_dark)
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * These defaults hold until the init block overrides them from attributes; switchDuration is
     * in milliseconds.
     */
    private var switchDuration = 150
    private var closeThumbColor = context.getColor(R.color.font_tertiary)
    private var openThumbColor = context.getColor(R.color.b_6)

    init {
        // Each attribute has a fallback default, and the TypedArray is recycled at the end of this
        // block.
        context.obtainStyledAttributes(attrs, com.android.bc.R.styleable.LightSwitch).apply {
            // The corner radius of the track, default 123dp.
            setRoundRect(getDimension(com.android.bc.R.styleable.LightSwitch_round, dp(123f)))

            // Constraining the thumb to all four parent edges centres it vertically;
            // horizontalBias 0 puts it at the start (off) side and 1 at the end (on) side.
            val thumbSize = getDimensionPixelSize(com.android.bc.R.styleable.LightSwitch_thumbSize, dp(31))
            addView(
                viewThumb,
                LayoutParams(thumbSize, thumbSize).apply {
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    horizontalBias = 0f
                }
            )

            val imageSize = getDimensionPixelSize(com.android.bc.R.styleable.LightSwitch_thumbIconSize, dp(20))
            addView(
                ivThumb,
                LayoutParams(imageSize, imageSize).apply {
                    // Pinning all four edges to the thumb centres the icon over it, so it moves
                    // with the thumb as the bias changes.
                    startToStart = viewThumb.id
                    endToEnd = viewThumb.id
                    topToTop = viewThumb.id
                    bottomToBottom = viewThumb.id
                }
            )
            ivThumb.setImageResource(
                getResourceId(com.android.bc.R.styleable.LightSwitch_thumbIcon, R.drawable.co_switch)
            )

            val loadingSize = getDimensionPixelSize(com.android.bc.R.styleable.LightSwitch_thumbLoadingSize, dp(15))
            addView(
                lvLoading,
                LayoutParams(loadingSize, loadingSize).apply {
                    startToStart = viewThumb.id
                    endToEnd = viewThumb.id
                    topToTop = viewThumb.id
                    bottomToBottom = viewThumb.id
                }
            )
            // The spinner stays hidden until startLoading; it shares the thumb's centre with the
            // icon, and the loading methods show only one of the two at a time.
            lvLoading.invisible()

            switchDuration = getInt(com.android.bc.R.styleable.LightSwitch_switchDuration, 150)
            closeThumbColor =
                getColor(com.android.bc.R.styleable.LightSwitch_thumbCloseColor, context.getColor(R.color.font_tertiary))
            openThumbColor =
                getColor(com.android.bc.R.styleable.LightSwitch_thumbOpenColor, context.getColor(R.color.b_6))

            recycle()
        }
    }

    /**
     * Show the loading, disable view, hide the ivThumb.
     */
    fun startLoading() {
        BCLog.d(TAG, "startLoading() called")
        // Rewinding to the first frame makes each loading run start from the beginning; disabling
        // the view blocks user toggles while loading.
        lvLoading.progress = 0f
        lvLoading.playAnimation()
        lvLoading.visible()
        ivThumb.invisible()
        isEnabled = false
    }

    /**
     * Stop the loading, enable view, recover the ivThumb.
     */
    fun stopLoading() {
        BCLog.d(TAG, "stopLoading() called")
        // The infinite loop is stopped before the spinner is hidden, then the icon and user input
        // come back.
        lvLoading.cancelAnimation()
        lvLoading.invisible()
        ivThumb.visible()
        isEnabled = true
    }

    private var switchAnimator: Animator? = null

    /**
     * Switch the light with animation.
     *
     * @param selected true to turn the light on, false to turn the light off.
     */
    fun selectWithAnimation(selected: Boolean) {
        BCLog.d(TAG, "selectWithAnimation() called with: selected = $selected")
        // A call with the current state returns early, so no animation runs and isEnabled is left
        // unchanged.
        if (isSelected == selected) {
            return
        }
        // Assigning isSelected goes through the overridden setSelected, which snaps the thumb and
        // colour to the target at once; the animator below then drives them from the opposite end.
        isSelected = selected
        // Cancelling a running animation fires its cancel listener, which re-enables the view, so
        // disabling has to come after this call to keep input blocked for the new run.
        switchAnimator?.cancel()
        isEnabled = false

        // Bias runs 0→1 when turning on and 1→0 when turning off; with the 150 ms default, at 75
        // ms the bias is 0.5, which puts the thumb midway across the free space.
        val aniHorizontalBias = ValueAnimator.ofFloat(if (selected) 0f else 1f, if (selected) 1f else 0f).also {
            it.addUpdateListener { animator ->
                val layoutParams = viewThumb.layoutParams as? LayoutParams
                layoutParams?.let {
                    it.horizontalBias = animator.animatedValue as Float
                    viewThumb.layoutParams = layoutParams
                }
            }
        }

        // ofArgb interpolates each colour channel, and a new oval drawable is built on every frame
        // with the current colour.
        val aniThumbColor = ValueAnimator.ofArgb(
            if (selected) closeThumbColor else openThumbColor,
            if (selected) openThumbColor else closeThumbColor
        ).also {
            it.addUpdateListener { animator ->
                viewThumb.background = ovalDrawable(animator.animatedValue as Int)
            }
        }

        // The set is kept so a later switch or onDetachedFromWindow can cancel it.
        switchAnimator = AnimatorSet().apply {
            playTogether(aniHorizontalBias, aniThumbColor)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Input is re-enabled after a normal finish.
                override fun onAnimationEnd(animation: Animator) {
                    isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                // Input is re-enabled when the set is cancelled by a newer switch or by detaching.
                override fun onAnimationCancel(animation: Animator) {
                    isEnabled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = switchDuration.toLong()
            start()
        }
    }

    /**
     * This is the non-animated path: it applies the final colour and bias for the current
     * isSelected directly.
     */
    private fun updateSelectState() {
        viewThumb.background = ovalDrawable(if (isSelected) openThumbColor else closeThumbColor)
        val layoutParams = viewThumb.layoutParams as? LayoutParams
        layoutParams?.let {
            it.horizontalBias = if (isSelected) 1f else 0f
            viewThumb.layoutParams = layoutParams
        }
    }

    /**
     * Every change of the selected state, including the one in selectWithAnimation, redraws the
     * thumb immediately.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateSelectState()
    }

    /**
     * Stopping the looping spinner and any switch animation keeps them from running after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lvLoading.cancelAnimation()
        switchAnimator?.cancel()
    }
}
