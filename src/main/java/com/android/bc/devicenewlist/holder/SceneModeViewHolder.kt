/*
 * Turns an item row into a pull-down header whose visible height comes from its top margin, not
 * from resizing the view. The full height is measured once at construction. onMove adds drag
 * deltas to the visible height, and moveToOriginalLocation, onHeaderOpen and closeWithAnim animate
 * it to 0 or to the full height. mIsHeaderOpen and mCanReleaseToOpenHeader track the drag state
 * for the caller, and while mIsRefreshing is true drags and settle animations are ignored.
 */
package com.android.bc.devicenewlist.holder

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.devicenewlist.bean.ModeBean
import com.android.bc.devicenewlist.eventInterface.DeviceListRecyclerHeaderInterface

class SceneModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DeviceListRecyclerHeaderInterface {

    /**
     * 头部完整展开时的高度
     */
    var mMeasuredHeight = 0
        private set

    /**
     * 头部刷新中转态
     */
    var mIsRefreshing = false
        private set

    /**
     * 可以松手打开头部
     */
    var mCanReleaseToOpenHeader = false

    /**
     * 头部已经打开
     */
    var mIsHeaderOpen = false

    init {
        // An UNSPECIFIED spec of 0 lets the view report its natural height whatever its parent
        // allows. This has to happen before any drag, because every target height is derived from
        // mMeasuredHeight.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        itemView.measure(spec, spec)
        mMeasuredHeight = itemView.measuredHeight
    }


    fun onBind(string: ModeBean) {

    }


    override fun onMove(deltaY: Int) {
        if (!mIsRefreshing) {
            val originalHeight: Int = getVisibleHeight()
            setVisibleHeight(originalHeight + deltaY)
        }
        if (mIsRefreshing)
        {
            mCanReleaseToOpenHeader = false
        }
        else
        {
            // Releasing can open the header only after more than three fifths of it is visible.
            // For example, with mMeasuredHeight 200 the integer threshold is 200*3/5 = 120, so 121
            // qualifies and 120 does not. A header that is already open never qualifies.
            mCanReleaseToOpenHeader = getVisibleHeight() > mMeasuredHeight * 3 / 5 && !mIsHeaderOpen
        }
    }

    override fun moveToOriginalLocation() {
        if (!mIsRefreshing)
        {
            // An open header springs back to its full height, and a closed one collapses to 0.
            smoothScrollTo(if (mIsHeaderOpen) mMeasuredHeight else 0)
        }
    }

    override fun getContainer(): View {
        return itemView
    }

    override fun closeWithAnim() {
        mIsHeaderOpen = false
        mCanReleaseToOpenHeader = false
        smoothScrollTo(0)
    }

    override fun onHeaderOpen() {
        mIsHeaderOpen = true
        smoothScrollTo(mMeasuredHeight)
    }

    override fun smoothScrollTo(dest: Int) {
        // The animation runs from the current visible height to dest, and each frame's value is
        // written through setVisibleHeight.
        val animation: ValueAnimator =
            ValueAnimator.ofInt(getVisibleHeight(), dest)
        animation.setDuration(300).start()
        animation.addUpdateListener { animator ->
            setVisibleHeight(
                animator.getAnimatedValue() as Int
            )
        }
        animation.start()
    }

    override fun getContentLayout(): ViewGroup {
        return itemView as ViewGroup
    }

    override fun showHeaderView() {
        setVisibleHeight(mMeasuredHeight)
    }

    override fun hideHeaderView() {
        setVisibleHeight(0)
    }

    /**
     * This reverses setVisibleHeight. For example, height 200 with topMargin -80 gives 120
     * visible. Without margin params only the height is returned.
     */
    override fun getVisibleHeight(): Int {
        val layoutParams = itemView.layoutParams
        return if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.height + layoutParams.topMargin
        } else {
            layoutParams.height
        }
    }

    private fun setVisibleHeight(height: Int) {
        var height = height
        // Negative input is clamped to 0, so topMargin never drops below -mMeasuredHeight. No
        // upper cap is applied: 260 with a measured height of 200 gives topMargin 60 and pushes
        // the row down.
        if (height < 0) height = 0
        // 使用 topMargin 实现头部不规则热区上移，  如果height - mMeasuredHeight  <0 则将topMargin 设为 height -  mMeasuredHeight
        val topmargin = height - mMeasuredHeight
        val layoutParams = itemView.layoutParams
        // Without MarginLayoutParams the header cannot move. Assigning layoutParams again makes
        // the view lay itself out with the new margin.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = topmargin
            itemView.layoutParams = layoutParams
        }
    }
}
