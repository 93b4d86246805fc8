package com.bc.library.view.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

/**
 * Container of [ViewNavigator]: shows one view at a time and can slide the next one in.
 */
class AnimatedContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The view last set or changed to.
     */
    var currentView: View? = null
        private set

    private var pendingRemoval: Runnable? = null

    /**
     * Shows view at once in place of everything shown before.
     */
    fun setView(view: View) {
        clearAnimations()
        removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        currentView = view
    }

    /**
     * Shows view in place of the current one.
     *
     * @param enterAnim 新視圖的進入動畫資源，0 表示從側邊滑入
     * @param animate false 時直接切換
     * @param exitAnim 舊視圖的退出動畫資源，0 表示向側邊滑出
     * @param forward true 時新視圖從右側進入（前進），false 時從左側進入（返回）
     * @param keepOld true 時切換後保留舊視圖在其下方
     */
    fun changeView(view: View, enterAnim: Int, animate: Boolean, exitAnim: Int, forward: Boolean, keepOld: Boolean) {
        val old = currentView
        if (old === view && view.parent === this) return
        clearAnimations()
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        currentView = view
        if (old == null || old === view || old.parent !== this) return
        if (!animate || width == 0) {
            if (!keepOld) removeView(old)
            return
        }
        val distance = width.toFloat()
        if (enterAnim != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(context, enterAnim))
        } else {
            view.translationX = if (forward) distance else -distance
            view.animate().translationX(0f).setDuration(DURATION).start()
        }
        val removeOld = Runnable {
            old.translationX = 0f
            // The old view may have been shown again meanwhile; then it stays.
            if (!keepOld && old !== currentView && old.parent === this) removeView(old)
        }
        if (exitAnim != 0) {
            val animation = AnimationUtils.loadAnimation(context, exitAnim)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    post(removeOld)
                }
            })
            old.startAnimation(animation)
        } else {
            pendingRemoval = removeOld
            old.animate().translationX(if (forward) -distance else distance).setDuration(DURATION)
                .withEndAction { pendingRemoval = null; removeOld.run() }.start()
        }
    }

    /**
     * Ends running slides at once: every child is put back in place.
     */
    private fun clearAnimations() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.animate().cancel()
            child.clearAnimation()
            child.translationX = 0f
        }
        pendingRemoval?.let { pendingRemoval = null; it.run() }
    }

    private companion object {
        const val DURATION = 300L
    }
}
