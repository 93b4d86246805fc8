/*
 * Sizes a view against the screen or its parent by rewriting its layout params. adaptScreenWidth
 * compares the display width with the requested width plus both margins, then either fixes the
 * width or stretches the view to MATCH_PARENT inside the margins. It centers the view through
 * gravity or parent constraints, depending on the params type. If the view is not attached yet,
 * the same work runs once from an attach listener. adaptParentWidth waits for the first pre-draw,
 * then shrinks a view that overflows its parent and keeps its aspect ratio.
 */
package com.bc.library.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat

/**
 * 当[maximumViewWidth] < 屏幕宽，设置居中并固定[maximumViewWidth]
 * 当[maximumViewWidth] >= 屏幕宽，设置[marginHorizontal]并宽度最大化
 */
fun View.adaptScreenWidth(maximumViewWidth: Int, marginHorizontal: Int) {
    // The same margin is used on both sides.
    adaptScreenWidth(maximumViewWidth, marginHorizontal, marginHorizontal)
}

/**
 * 当[maximumViewWidth] < 屏幕宽，设置居中并固定[maximumViewWidth]
 * 当[maximumViewWidth] >= 屏幕宽，设置水平margin并宽度最大化
 *
 * support margin
 * support [LinearLayout.LayoutParams]
 * support [FrameLayout.LayoutParams]
 * support [ConstraintLayout.LayoutParams]
 */
fun View.adaptScreenWidth(
    maximumViewWidth: Int,
    marginStart: Int,
    marginEnd: Int
) {
    // Only an attached view is adapted at once. Otherwise the work is deferred to the listener
    // below, which repeats this logic.
    if (ViewCompat.isAttachedToWindow(this)) {
        // The width compared is the full display width from the context's resources, not the
        // parent's width. A null context leaves the view untouched.
        context?.resources?.displayMetrics?.widthPixels?.also { screenWidth ->
            layoutParams.let { lp ->
                (lp as? ViewGroup.MarginLayoutParams)
            }?.also {
                // The when has no else branch. Any other MarginLayoutParams keeps its alignment
                // and only gets the width and margins below; params that are not
                // MarginLayoutParams skip everything.
                when (it) {
                    is LinearLayout.LayoutParams -> {
                        it.gravity = Gravity.CENTER_HORIZONTAL
                    }
                    is FrameLayout.LayoutParams -> {
                        it.gravity = Gravity.CENTER_HORIZONTAL
                    }
                    is ConstraintLayout.LayoutParams -> {
                        // Constraining both start and end to the parent centers the view
                        // horizontally.
                        it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
                // 判断屏幕宽是否双边margin + [maximumViewWidth]
                // 剩余空间不够用 宽度自适应
                // 剩余空间够 宽度设置固定 两边根据空间留出margin 并居中
                if (screenWidth > (maximumViewWidth + marginStart + marginEnd)) {
                    // Example: screen 1080, maximum 600, margins 40 and 40, so 1080 > 680 and the
                    // view becomes 600 wide with zero margins. On a 680 screen the strict
                    // comparison fails, so it takes the else branch.
                    it.setMarginStart(0)
                    it.setMarginEnd(0)
                    it.width = maximumViewWidth
                } else {
                    it.setMarginStart(marginStart)
                    it.setMarginEnd(marginEnd)
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }?.also {
                // Assigning the params back makes the view lay out again with the new width.
                setLayoutParams(it)
            }
        }
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the deferred adaptation runs only on the
                // first attach.
                removeOnAttachStateChangeListener(this)
                context?.resources?.displayMetrics?.widthPixels?.also { screenWidth ->
                    layoutParams.let { lp ->
                        (lp as? ViewGroup.MarginLayoutParams)
                    }?.also {
                        when (it) {
                            is LinearLayout.LayoutParams -> {
                                it.gravity = Gravity.CENTER_HORIZONTAL
                            }
                            is FrameLayout.LayoutParams -> {
                                it.gravity = Gravity.CENTER_HORIZONTAL
                            }
                            is ConstraintLayout.LayoutParams -> {
                                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            }
                        }
                        // 判断屏幕宽是否双边margin + [maximumViewWidth]
                        // 剩余空间不够用 宽度自适应
                        // 剩余空间够 宽度设置固定 两边根据空间留出margin 并居中
                        if (screenWidth > (maximumViewWidth + marginStart + marginEnd)) {
                            it.setMarginStart(0)
                            it.setMarginEnd(0)
                            it.width = maximumViewWidth
                        } else {
                            it.setMarginStart(marginStart)
                            it.setMarginEnd(marginEnd)
                            it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }?.also {
                        setLayoutParams(it)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }

        })
    }
}

/**
 * The pre-draw callback fires once, after measuring, so width, height and the parent's size are
 * real values here.
 */
fun View.adaptParentWidth() {
    OneShotPreDrawListener.add(this) {
        (this.parent as? ViewGroup)?.run {
            // Params that are not MarginLayoutParams count as zero margins.
            val marginStart = (this@adaptParentWidth.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
            val marginEnd = (this@adaptParentWidth.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
            // Example: a 300 view with 20 of margins and padding in a 360 parent needs 320, which
            // is not greater than 360, so nothing changes.
            if (this@adaptParentWidth.width + marginStart + marginEnd + this.paddingStart + this.paddingEnd > this.width) {
                val lp = this@adaptParentWidth.layoutParams as ViewGroup.LayoutParams
                // The ratio comes from the measured size, not the layout params. Example: 400x200
                // gives 2. In a 360 parent with 20 of margins and padding, the new size is
                // 340x170.
                val ratio = (this@adaptParentWidth.width.toFloat() / this@adaptParentWidth.height).toFloat()
                lp.width = this.width - (marginStart + marginEnd + this.paddingStart + this.paddingEnd)
                // The new height is the new width divided by the original ratio, truncated to an
                // Int.
                lp.height = (lp.width / ratio).toInt()
                this@adaptParentWidth.layoutParams = lp
            }
        }
    }
}
