/*
 * Builds a ConstraintLayout control entirely in code: a CommonSeekBar between a subtract button
 * and an add button, plus an auto-focusing text label. Every progress change is passed to the
 * single AddAndSubtractSeekbarListener as a Float, whether it comes from dragging the bar or from
 * tapping a button. The buttons move the bar by the step given to setInitView and stop at the
 * bar's min or max. setFocusIng swaps between showing the bar with its buttons and showing only
 * the label, and setInitView always returns to the bar view.
 */
package com.android.bc.player.consolefragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.component.CommonSeekBar
import com.android.bc.util.Utility
import com.bc.library.extension.dp
import com.bc.library.extension.setVisibility
import com.mcu.bralerex.R

class PTZAddAndSubtractSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val mSeekbar: CommonSeekBar
    private val mAddView: ImageView
    private val mSubtractView: ImageView
    private val focusTextView: TextView
    /**
     * Amount added or subtracted per button tap; it stays -1 until setInitView supplies a value.
     */
    private var mStepSize = -1
    private var min = -1
    private var max = -1
    private var value = 0
    /**
     * Only one listener is held, so a later setAddAndSubtractSeekbarListener call replaces the
     * earlier one.
     */
    private var mAddAndSubtractSeekbarListener: AddAndSubtractSeekbarListener? = null

    init {
        mSeekbar = CommonSeekBar(context)
        mSeekbar.id = View.generateViewId()
        // The bar is rounded, and its height equals the thumb size, both 28dp.
        mSeekbar.setIsRoundBar(true)
        mSeekbar.setBarHeight(28f.dp)
        mSeekbar.setThumbSize(28f.dp)
        mAddView = ImageView(context)
        mAddView.id = View.generateViewId()
        mAddView.setImageResource(R.drawable.ptz_seekbar_add)
        mSubtractView = ImageView(context)
        mSubtractView.id = View.generateViewId()
        mSubtractView.setImageResource(R.drawable.ptz_seekbar_reduce)
        focusTextView = TextView(context)
        focusTextView.setTextSize(11f)
        focusTextView.setText(R.string.live_auto_focusing)
        focusTextView.setTextColor(Utility.getResColor(R.color.font_secondary))
        // The label starts hidden; setFocusIng shows it in place of the bar and the buttons.
        focusTextView.setVisibility(false)
        focusTextView.gravity = Gravity.CENTER
        // Both buttons are 44dp squares, centred vertically and pinned to the start and end edges.
        val subtractViewParams = LayoutParams(44.dp, 44.dp)
        subtractViewParams.topToTop = LayoutParams.PARENT_ID
        subtractViewParams.bottomToBottom = LayoutParams.PARENT_ID
        subtractViewParams.startToStart = LayoutParams.PARENT_ID
        addView(mSubtractView, subtractViewParams)
        val addViewParams = LayoutParams(44.dp, 44.dp)
        addViewParams.topToTop = LayoutParams.PARENT_ID
        addViewParams.bottomToBottom = LayoutParams.PARENT_ID
        addViewParams.endToEnd = LayoutParams.PARENT_ID
        addView(mAddView, addViewParams)
        val seekbarParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        seekbarParams.topToTop = LayoutParams.PARENT_ID
        seekbarParams.bottomToBottom = LayoutParams.PARENT_ID
        seekbarParams.startToStart = LayoutParams.PARENT_ID
        seekbarParams.endToEnd = LayoutParams.PARENT_ID
        seekbarParams.topMargin = 20.dp
        // The match-parent params with a 20dp top margin go to the label, so it fills the layout
        // below that margin.
        addView(focusTextView, seekbarParams)
        val focusTextViewParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        focusTextViewParams.topToTop = LayoutParams.PARENT_ID
        focusTextViewParams.bottomToBottom = LayoutParams.PARENT_ID
        focusTextViewParams.startToEnd = mSubtractView.id
        focusTextViewParams.endToStart = mAddView.id
        focusTextViewParams.marginStart = 5.dp
        focusTextViewParams.marginEnd = 5.dp
        // These zero-width params chain the bar between the two buttons with 5dp gaps, so the bar
        // stretches across the space that is left; they rely on the button ids generated above.
        addView(mSeekbar, focusTextViewParams)
        mAddView.setOnClickListener {
            // Example: progress 95, step 10 and max 100 give 105, which is clamped to 100; the bar
            // seeks there and the listener receives 100.
            var newProgress = mSeekbar.getProgress() + mStepSize
            if (newProgress > mSeekbar.getMax()) {
                newProgress = mSeekbar.getMax()
            }
            mSeekbar.seekTo(newProgress)
            // The listener is called directly here instead of relying on the bar's own progress
            // listener.
            mAddAndSubtractSeekbarListener?.progressChange(newProgress)
        }
        mSubtractView.setOnClickListener {
            // This mirrors the add button: progress 3, step 5 and min 0 give -2, which is clamped
            // to 0.
            var newProgress = mSeekbar.getProgress() - mStepSize
            if (newProgress < mSeekbar.getMin()) {
                newProgress = mSeekbar.getMin()
            }
            mSeekbar.seekTo(newProgress)
            mAddAndSubtractSeekbarListener?.progressChange(newProgress)
        }
        // Drags on the bar reach the same listener, so callers see a single stream of Float
        // values.
        mSeekbar.setProgressListener(object : CommonSeekBar.ProgressListener {
            override fun changed(progress: Float) {
                mAddAndSubtractSeekbarListener?.progressChange(progress)
            }
        })
    }

    /**
     * @param mStepSize 点击增减按钮的步进大小
     */
    fun setInitView(min: Int, max: Int, value: Int, mStepSize: Int) {
        this.mStepSize = mStepSize
        this.min = min
        this.max = max
        this.value = value
        mSeekbar.seekTo(value.toFloat())
        mSeekbar.setMinAndMax(min.toFloat(), max.toFloat())
        // Any earlier focusing state is cleared, so the bar and the buttons show again.
        setFocusIng(false)
    }

    /**
     * Moves the bar only; unlike the buttons, it does not call progressChange itself or update the
     * stored value field.
     */
    fun setProgress(value: Int) {
        mSeekbar.seekTo(value.toFloat())
    }

    /**
     * Passing true hides the bar and both buttons and shows the auto-focusing label; passing false
     * does the reverse.
     */
    fun setFocusIng(isFocusing: Boolean) {
        mSeekbar.setVisibility(!isFocusing)
        mAddView.setVisibility(!isFocusing)
        mSubtractView.setVisibility(!isFocusing)
        focusTextView.setVisibility(isFocusing)
    }

    fun setAddAndSubtractSeekbarListener(listener: AddAndSubtractSeekbarListener) {
        mAddAndSubtractSeekbarListener = listener
    }

    /**
     * Receives each progress change as a Float, including the already clamped values from button
     * taps.
     */
    interface AddAndSubtractSeekbarListener {
        fun progressChange(value: Float)
    }
}
