/*
 * Implements a two-thumb range slider: a ViewDragHelper drags the start and end thumb views
 * horizontally along a bar view. Each movement converts thumb offsets into values between min and
 * max. The left and right thumbs are picked from current positions, so the thumbs may cross and
 * still report start ≤ end. Listeners get values during a drag and on release, and setDefault
 * places the thumbs by writing marginStart after layout.
 */
package com.android.bc.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import com.android.bc.databinding.DoubleThumbSeekBarBinding

/**
 * A DoubleThumb SeekBar Custom View
 *
 */
class DoubleThumbSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mBinding: DoubleThumbSeekBarBinding
    private var mDragHelper: ViewDragHelper
    /**
     * Set to 100 in init while min starts at 0; setMinAndMax does not move the thumbs.
     */
    private var max: Int
    private var min: Int = 0

    /**
     * Whichever thumb lies further left; on a tie the end thumb counts as left.
     */
    private val leftThumbView: View
        get() = if (mBinding.ivStartThumb.left < mBinding.ivEndThumb.left) {
            mBinding.ivStartThumb
        } else {
            mBinding.ivEndThumb
        }

    private val rightThumbView: View
        get() = if (mBinding.ivStartThumb.left < mBinding.ivEndThumb.left) {
            mBinding.ivEndThumb
        } else {
            mBinding.ivStartThumb
        }

    private var mCallback: Callback? = null

    init {
        mBinding = DoubleThumbSeekBarBinding.inflate(LayoutInflater.from(getContext()), this)
        max = 100
        mDragHelper = ViewDragHelper.create(this, ViewDragCallback())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return mDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        mDragHelper.processTouchEvent(event)
        // Always claims the event so the drag helper keeps receiving the move and up events of a
        // gesture.
        return true
    }

    override fun onDetachedFromWindow() {
        mDragHelper.cancel()
        super.onDetachedFromWindow()
    }

    fun setDefault(start: Int, end: Int) {
        // Values that are out of order or outside [min, max] are ignored; post defers placement
        // until the bar has bounds.
        if (start > end || start < min || end > max) return
        post {
            setLocationWithPosition(leftThumbView, start)
            setLocationWithPosition(rightThumbView, end)
        }
    }

    private fun getPosition(view: View): Int {
        val left = mBinding.viewBar.left
        // The usable track is the bar width minus one thumb width, with the end thumb's width used
        // for both thumbs.
        val right = mBinding.viewBar.right - mBinding.ivEndThumb.width

        // Example: bar from 0 to 500 and thumb width 50 give a span of 450; a thumb at left 225
        // with min 0 and max 100 gives 0.5 * 100 = 50, truncated toward zero.
        return (((view.left - left).toFloat() / (right - left)) * (max - min) + min).toInt()
    }

    private fun setLocationWithPosition(view: View, position: Int) {
        // Inverse of getPosition: position 50 in 0..100 gives 0.5, times the 450 span, a margin of
        // 225.
        val percentage = (position - min) / (max - min).toFloat()
        val currentMarginStart =
            (percentage * (mBinding.viewBar.right - mBinding.ivEndThumb.width - mBinding.viewBar.left)).toInt()
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.marginStart = currentMarginStart
        view.layoutParams = layoutParams
    }

    interface Callback {
        fun onPositionChange(start: Int, end: Int)

        fun onThumbReleased(start: Int, end: Int)
    }

    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }

    fun setMinAndMax(min: Int, max: Int) {
        this.min = min
        this.max = max
    }

    private inner class ViewDragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the two thumbs can be grabbed; touches elsewhere on the bar start no drag.
            return child === mBinding.ivEndThumb || child === mBinding.ivStartThumb
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps a thumb's left edge inside the same track that getPosition maps, so reported
            // values stay within min and max.
            return left
                .coerceAtLeast(mBinding.viewBar.left)
                .coerceAtMost(mBinding.viewBar.right - mBinding.ivEndThumb.width)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Returning the current top locks thumbs vertically.
            return child.top
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // Both values are recomputed on every movement, since a drag may swap which thumb is
            // left.
            val start: Int = getPosition(leftThumbView)
            val end: Int = getPosition(rightThumbView)
            mCallback?.onPositionChange(start, end)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val start = getPosition(leftThumbView)
            val end = getPosition(rightThumbView)
            mCallback?.onThumbReleased(start, end)
        }
    }
}
