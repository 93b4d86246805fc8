/*
 * Builds floating hint bubbles: a MaterialCardView with an outward triangle on its top or bottom
 * edge, added to the anchor view's root view and translated so the triangle points at a spot on
 * the anchor. bubbleLandScape and bubblePlayback inflate a layout, wire its close button and hand
 * the card to applyHintBubbleShape, which shapes, places and animates it. Placement needs measured
 * geometry, so it runs at once if both views are laid out and otherwise waits for their next
 * layout change. Listeners on the anchor's view tree hide the card when an ancestor is hidden, and
 * remove it when the anchor is hidden, a fragment attaches or the orientation matches the removal
 * value. Detach listeners undo these listeners and call onClose.
 */
package com.android.bc.view.bubble

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentOnAttachListener
import androidx.transition.TransitionManager
import com.android.bc.databinding.BubbleLandscapeBinding
import com.android.bc.databinding.BubblePlaybackBinding
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.expandTouchDelegate
import com.bc.library.extension.isVisible
import com.bc.library.extension.removeFromParent
import com.bc.library.extension.visible
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.google.android.material.transition.MaterialElevationScale
import kotlin.math.min

object Bubble {

    const val TAG = "气泡"

    /**
     * Picks which edge carries the triangle (Top or Bottom) and the fraction along that edge where
     * its point sits, from 0 at the left to 1 at the right; bottom values are mirrored before use
     * in applyHintBubbleShape.
     */
    enum class HintOrientationGravity(val percent: Float) {
        TopCenter(0.5f),
        BottomCenter(0.5f),
        TopRight(0.95f),
        BottomRight(0.95f),
        TopLeft(0.05f),
        BottomLeft(0.05f)
    }

    /**
     * Fraction across the anchor's width that the triangle points to: CENTER aims at the middle,
     * LEFT at 5% and Right at 95% from the anchor's left edge.
     */
    enum class AttachedGravity(val percent: Float) {
        CENTER(0.5f),
        LEFT(0.05f),
        Right(0.95f)
    }

    /**
     * Default corner radius and triangle size, both passed through dp(); the triangle size also
     * sets the gap left between the anchor and the card.
     */
    private val DefaultRound: Float = 12f.dp()
    private val TriangleSizeRound: Float = 8f.dp()

    /**
     * Wraps another edge treatment and moves its center to percent of the edge length, capped so
     * it stays at least extraSize before the end of the edge.
     */
    class PercentOffsetEdgeTreatment(
        val percent: Float = 0.5f,
        val extraSize: Float = 0.0f,
        val other: EdgeTreatment
    ): EdgeTreatment() {
        override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
            // Example: length 200, percent 0.95, extraSize 8 gives min(192, 190) = 190; length 100
            // gives min(92, 95) = 92, so the triangle keeps clear of the far corner. The near end
            // is not capped, so percent 0.05 with length 100 gives 5.
            other.getEdgePath( length, min((length - extraSize), percent * length), interpolation, shapePath)
        }
    }

    /**
     * Public read-only copies of the default radius and triangle size, for use outside this
     * object.
     */
    val defaultRound: Float = DefaultRound

    val triangleSizeRound: Float = TriangleSizeRound

    /**
     * Shapes cardView as a hint bubble, adds it to attachView's root view, positions it against
     * attachView and fades and scales it in from the triangle's point. cardView must not already
     * have a parent, since addView would reject it. onClose runs when the card is found detached
     * or later detaches. removeConfiguration names an orientation in which the bubble is removed
     * on the next global layout; the default ORIENTATION_UNDEFINED does not match a reported
     * portrait or landscape orientation.
     */
    private fun applyHintBubbleShape(
        cardView: MaterialCardView,
        gravity: HintOrientationGravity,
        roundSize: Float = DefaultRound,
        triangleSize: Float = TriangleSizeRound,
        attachView: View,
        attachParent: Boolean = false,
        removeConfiguration: Int = Configuration.ORIENTATION_UNDEFINED,
        attachedGravity: AttachedGravity = AttachedGravity.CENTER,
        onClose: () -> Unit = {},
    ) {
        // All four corners get roundSize; only one edge is replaced, so the other three stay
        // straight.
        ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(roundSize)
            when (gravity) {
                HintOrientationGravity.TopRight,
                HintOrientationGravity.TopCenter,
                HintOrientationGravity.TopLeft -> {
                    // The false argument makes the triangle point outward, away from the card, up
                    // toward an anchor above it.
                    val percent = gravity.percent
                    setTopEdge(
                        PercentOffsetEdgeTreatment(
                            percent = percent,
                            extraSize = triangleSize,
                            other = TriangleEdgeTreatment(triangleSize, false),
                        )
                    )
                }
                HintOrientationGravity.BottomRight,
                HintOrientationGravity.BottomCenter,
                HintOrientationGravity.BottomLeft -> {
                    // Material draws the bottom edge from right to left, so the fraction is
                    // mirrored: BottomRight's 0.95 becomes 0.05 along the path and the point still
                    // lands near the right corner.
                    val percent = 1.0f - gravity.percent
                    setBottomEdge(
                        PercentOffsetEdgeTreatment(
                            percent = percent,
                            extraSize = triangleSize,
                            other = TriangleEdgeTreatment(triangleSize, false),
                        )
                    )
                }
            }
        }.build().also { model ->
            cardView.shapeAppearanceModel = model
        }

        // The card lives in the root view rather than next to attachView, so it can float over any
        // part of the window and is moved into place with translation.
        attachView.rootView?.let { viewGroup ->
            (viewGroup as ViewGroup).addView(cardView)
        }

        // Lets the outward triangle and the overshooting scale-in draw beyond the card's own
        // bounds instead of being cut off.
        if (attachView.rootView is ViewGroup) {
            (attachView.rootView as ViewGroup).clipChildren = false
        }

        // Guards the fragment-attach listener so it is registered with the FragmentManager only
        // once, on the first global layout.
        var hasAddBackStackChangedListener = false

        // Removes the bubble as soon as any fragment is attached through the activity's support
        // FragmentManager; the try/catch turns a failed removal into a debug log.
        val onFragmentOnAttachListener = FragmentOnAttachListener { fragmentManager, fragment ->
            try {
                cardView.removeFromParent()
            } catch (e: Exception) {
                BCLog.d(TAG, "onFragmentOnAttachListener 视图已经移除了：${e.localizedMessage}")
            }
        }

        // Unregisters the fragment listener; each onClose call here is paired with it, so the
        // FragmentManager stops holding a listener that captures the card. It does nothing when
        // the context is not an AppCompatActivity.
        val removeListener = {
            try {
                (attachView.context as? AppCompatActivity)?.supportFragmentManager?.apply {
                    removeFragmentOnAttachListener(onFragmentOnAttachListener)
                }
            } catch (e: Exception) {
                BCLog.d(TAG, "没有找到对应的Activity")
            }
        }

        // Runs before each draw: walks from attachView's parent up through every ancestor that is
        // a View and shows the card only when none of them reports isVisible() false. attachView
        // itself is not checked here; the global layout listener handles that case by removing the
        // card.
        val preDrawListener = ViewTreeObserver.OnPreDrawListener {
            var visibility = true
            var parentView: Any? = attachView.parent
            while (parentView is View) {
                val view = parentView as View
                if (!view.isVisible()) {
                    visibility = false
                    break
                } else {
                    parentView = view.parent
                    if (parentView is View) continue else break
                }
            }
            // Visibility is changed only while the card is attached, so a removed card is left
            // alone.
            if (cardView.isAttachedToWindow) {
                cardView.visible(visibility)
            }
            // Returning true lets the current draw pass go ahead.
            true
        }

        // Scratch rectangles shared by every placement pass: rect holds attachView's (or, with
        // attachParent, its parent's) global visible rect, and rect2 holds the card's global rect
        // taken before its translation changes.
        val rect = Rect()
        val rect2 = Rect()

        /***
         * 布局改变监听器
         */
        val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Registered here rather than up front; the flag stays false after a failure, so
                // the next layout tries again.
                if (!hasAddBackStackChangedListener) {
                    try {
                        (attachView.context as? AppCompatActivity)?.supportFragmentManager?.apply {
                            addFragmentOnAttachListener(onFragmentOnAttachListener)
                        }
                        hasAddBackStackChangedListener = true
                    } catch (e: Exception) {
                        BCLog.d(TAG, "没有找到对应的Activity")
                    }
                }


                // Removes the card when attachView is not visible, or else when the current
                // orientation equals removeConfiguration; removing it detaches the card, and the
                // card's detach listener, where registered, unregisters these listeners and runs
                // onClose.
                if (!attachView.isVisible()) {
                    try {
                        cardView.removeFromParent()
                    } catch (e: Exception) {
                        BCLog.d(TAG, "1视图已经移除了：${e.localizedMessage}")
                    }
                } else if (cardView.resources.configuration.orientation == removeConfiguration) {
                    try {
                        cardView.removeFromParent()
                    } catch (e: Exception) {
                        BCLog.d(TAG, "2视图已经移除了：${e.localizedMessage}")
                    }
                }
            }
        }

        // Card already measured and placed: set up cleanup and position it now; otherwise wait for
        // its first layout change (outer else) and do the same steps there.
        if (cardView.isLaidOut && !cardView.isLayoutRequested) {
            // A laid-out card that is not in a window counts as already closed.
            if (!cardView.isAttachedToWindow) {
                onClose()
                removeListener()
            } else {
                // On detach the card drops this listener and the anchor's tree listeners, then
                // reports the close.
                cardView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        cardView.removeOnAttachStateChangeListener(this)
                        attachView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                        attachView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                        onClose()
                        removeListener()
                    }
                })
            }

            // 添加监听器
            attachView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            attachView.viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // An anchor outside any window cannot be pointed at, so the just-added listeners are
            // taken off again and the card's removal is posted through cardView rather than done
            // inline.
            if (!attachView.isAttachedToWindow) {
                // 移除监听器
                attachView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                attachView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                try {
                    cardView.post {
                        cardView.removeFromParent()
                    }
                } catch (e: Exception) {
                    BCLog.e(TAG, "3视图已经移除了：${e.localizedMessage}")
                }
            } else {
                // Once attachView leaves its window, the same cleanup runs: tree listeners go and
                // the card's removal is posted, whose detach then triggers the card's own listener
                // above.
                attachView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        attachView.removeOnAttachStateChangeListener(this)
                        // 移除监听器
                        attachView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                        attachView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                        try {
                            cardView.post {
                                cardView.removeFromParent()
                            }
                        } catch (e: Exception) {
                            BCLog.e(TAG, "3视图已经移除了：${e.localizedMessage}")
                        }
                    }
                })
            }
            // Geometry is read only when attachView has a settled layout; otherwise the same
            // calculation runs on attachView's next layout change.
            if (attachView.isLaidOut && !attachView.isLayoutRequested) {
                attachView.getGlobalVisibleRect(rect)
                cardView.getGlobalVisibleRect(rect2)
                // Moves the card so the triangle point meets the target on the anchor. Target x is
                // rect.left + attachedGravity.percent * width, written as centerX minus (0.5 -
                // percent) * width; the point on the card is its left plus roundSize plus percent
                // of the edge between the corners. Example: anchor left 100, width 200, LEFT gives
                // 110; card left 0, width 300, roundSize 36, TopRight gives 36 + 228 * 0.95 =
                // 252.6, so translationX = -142.6.
                var translationAnimationX = rect.centerX() - ((0.5f - attachedGravity.percent) * rect.width()) - (rect2.left + (rect2.width() - 2 * roundSize) * gravity.percent + roundSize)

                cardView.translationX = translationAnimationX

                // With attachParent the vertical placement uses attachView's parent bounds
                // instead, so the card sits against the container rather than the anchor; x was
                // already set from the anchor.
                if (attachParent) {
                    (attachView.parent as ViewGroup).getGlobalVisibleRect(rect)
                }

                // Global x of the scale pivot after translation, using percent of the full card
                // width; the pivot below subtracts rect2.left and translationX again, leaving a
                // card-local offset of rect2.width() * percent.
                translationAnimationX = rect2.width() * gravity.percent + rect2.left + translationAnimationX

                // Top triangle: the card goes below the target with its top triangleSize under
                // rect.bottom, and the pivot y is its new top. Bottom triangle: the card goes
                // above with its bottom triangleSize over rect.top, pivot at its new bottom.
                // Example: rect.bottom 500, card top 0, triangleSize 24 gives translationY 524.
                val translationAnimationY: Float = when (gravity) {
                    HintOrientationGravity.TopRight,
                    HintOrientationGravity.TopCenter,
                    HintOrientationGravity.TopLeft -> {
                        cardView.translationY = rect.bottom - rect2.top + triangleSize
                        cardView.translationY + rect2.top
                    }
                    HintOrientationGravity.BottomRight,
                    HintOrientationGravity.BottomCenter,
                    HintOrientationGravity.BottomLeft -> {
                        cardView.translationY = rect.top - rect2.bottom - triangleSize
                        cardView.translationY + rect2.top + rect2.height()
                    }
                    else -> 0f
                }

                // Fades from 0 to 1 while scaling from 10% to full size about the triangle point;
                // the pivot is in card-local pixels (0 on the top edge, the card height on the
                // bottom edge). The set shares one interpolator, and OvershootInterpolator(2f)
                // makes the card swell past full size before settling over 1000 ms.
                val animationSet = AnimationSet(true).apply {
                    addAnimation(AlphaAnimation(0f, 1f))
                    addAnimation(ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, translationAnimationX - rect2.left - cardView.translationX, translationAnimationY - rect2.top - cardView.translationY))
                    duration = 1000
                    interpolator = OvershootInterpolator(2f)
                }

                // setAnimation does not start the set at once; it runs from the next frame in
                // which the card is drawn.
                cardView.animation = animationSet
            } else {
                // Here v is attachView, so v.parent below is attachView's parent; the steps match
                // the branch above.
                attachView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // One-shot: dropped on the first call so later layout changes do not
                        // reposition the card or replay the animation.
                        v.removeOnLayoutChangeListener(this)

                        attachView.getGlobalVisibleRect(rect)
                        cardView.getGlobalVisibleRect(rect2)
                        var translationAnimationX = rect.centerX() - ((0.5f - attachedGravity.percent) * rect.width()) - (rect2.left + (rect2.width() - 2 * roundSize) * gravity.percent + roundSize)

                        cardView.translationX = translationAnimationX

                        if (attachParent) {
                            (v.parent as ViewGroup).getGlobalVisibleRect(rect)
                        }

                        translationAnimationX = rect2.width() * gravity.percent + rect2.left + translationAnimationX

                        val translationAnimationY: Float = when (gravity) {
                            HintOrientationGravity.TopRight,
                            HintOrientationGravity.TopCenter,
                            HintOrientationGravity.TopLeft -> {
                                cardView.translationY = rect.bottom - rect2.top + triangleSize
                                cardView.translationY + rect2.top
                            }
                            HintOrientationGravity.BottomRight,
                            HintOrientationGravity.BottomCenter,
                            HintOrientationGravity.BottomLeft -> {
                                cardView.translationY = rect.top - rect2.bottom - triangleSize
                                cardView.translationY + rect2.top + rect2.height()
                            }
                            else -> 0f
                        }

                        val animationSet = AnimationSet(true).apply {
                            addAnimation(AlphaAnimation(0f, 1f))
                            addAnimation(ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, translationAnimationX - rect2.left - cardView.translationX, translationAnimationY - rect2.top - cardView.translationY))
                            duration = 1000
                            interpolator = OvershootInterpolator(2f)
                        }

                        cardView.animation = animationSet

                    }
                })
            }
        } else {
            // The card has just been added and not laid out yet, so all setup waits for its first
            // layout; v here is cardView.
            cardView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)

                    // Same cleanup as the laid-out branch: a card not in a window closes at once,
                    // otherwise closing waits for its detach.
                    if (!v.isAttachedToWindow) {
                        onClose()
                        removeListener()
                    } else {
                        v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                v.removeOnAttachStateChangeListener(this)
                                attachView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                                attachView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                                onClose()
                                removeListener()
                            }
                        })
                    }

                    // 添加监听器
                    attachView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
                    attachView.viewTreeObserver.addOnPreDrawListener(preDrawListener)

                    if (!attachView.isAttachedToWindow) {
                        // 移除监听器
                        attachView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                        attachView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                        try {
                            cardView.post {
                                cardView.removeFromParent()
                            }
                        } catch (e: Exception) {
                            BCLog.e(TAG, "3视图已经移除了：${e.localizedMessage}")
                        }
                    } else {
                        attachView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                attachView.removeOnAttachStateChangeListener(this)
                                // 移除监听器
                                attachView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                                attachView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                                try {
                                    cardView.post {
                                        cardView.removeFromParent()
                                    }
                                } catch (e: Exception) {
                                    BCLog.e(TAG, "3视图已经移除了：${e.localizedMessage}")
                                }
                            }
                        })
                    }
                    // Same placement as the laid-out branch, with v standing for cardView.
                    if (attachView.isLaidOut && !attachView.isLayoutRequested) {
                        attachView.getGlobalVisibleRect(rect)
                        v.getGlobalVisibleRect(rect2)
                        var translationAnimationX = rect.centerX() - ((0.5f - attachedGravity.percent) * rect.width()) - (rect2.left + (rect2.width() - 2 * roundSize) * gravity.percent + roundSize)

                        v.translationX = translationAnimationX

                        if (attachParent) {
                            (attachView.parent as ViewGroup).getGlobalVisibleRect(rect)
                        }

                        translationAnimationX = rect2.width() * gravity.percent + rect2.left + translationAnimationX

                        val translationAnimationY: Float = when (gravity) {
                            HintOrientationGravity.TopRight,
                            HintOrientationGravity.TopCenter,
                            HintOrientationGravity.TopLeft -> {

                                v.translationY = rect.bottom - rect2.top + triangleSize
                                v.translationY + rect2.top
                            }
                            HintOrientationGravity.BottomRight,
                            HintOrientationGravity.BottomCenter,
                            HintOrientationGravity.BottomLeft -> {
                                v.translationY = rect.top - rect2.bottom - triangleSize
                                v.translationY + rect2.top + rect2.height()
                            }
                            else -> 0f
                        }

                        val animationSet = AnimationSet(true).apply {
                            addAnimation(AlphaAnimation(0f, 1f))
                            addAnimation(ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, translationAnimationX - rect2.left - v.translationX, translationAnimationY - rect2.top - v.translationY))
                            duration = 1000
                            interpolator = OvershootInterpolator(2f)
                        }

                        v.animation = animationSet

                    } else {
                        // Inside this listener v is attachView, while the card is reached through
                        // cardView.
                        attachView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                v.removeOnLayoutChangeListener(this)

                                attachView.getGlobalVisibleRect(rect)
                                cardView.getGlobalVisibleRect(rect2)
                                var translationAnimationX = rect.centerX() - ((0.5f - attachedGravity.percent) * rect.width()) - (rect2.left + (rect2.width() - 2 * roundSize) * gravity.percent + roundSize)

                                cardView.translationX = translationAnimationX

                                if (attachParent) {
                                    (v.parent as ViewGroup).getGlobalVisibleRect(rect)
                                }

                                translationAnimationX = rect2.width() * gravity.percent + rect2.left + translationAnimationX

                                val translationAnimationY: Float = when (gravity) {
                                    HintOrientationGravity.TopRight,
                                    HintOrientationGravity.TopCenter,
                                    HintOrientationGravity.TopLeft -> {

                                        cardView.translationY = rect.bottom - rect2.top + triangleSize
                                        cardView.translationY + rect2.top
                                    }
                                    HintOrientationGravity.BottomRight,
                                    HintOrientationGravity.BottomCenter,
                                    HintOrientationGravity.BottomLeft -> {
                                        cardView.translationY = rect.top - rect2.bottom - triangleSize
                                        cardView.translationY + rect2.top + rect2.height()
                                    }
                                    else -> 0f
                                }

                                val animationSet = AnimationSet(true).apply {
                                    addAnimation(AlphaAnimation(0f, 1f))
                                    addAnimation(ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, translationAnimationX - rect2.left - cardView.translationX, translationAnimationY - rect2.top - cardView.translationY))
                                    duration = 1000
                                    interpolator = OvershootInterpolator(2f)
                                }

                                cardView.animation = animationSet
                            }
                        })
                    }
                }
            })
        }
    }

    /**
     * Creates the landscape hint bubble from its layout, shapes and places it against attachView
     * and returns the card. It passes ORIENTATION_LANDSCAPE, so the bubble is removed on a global
     * layout while the device is in landscape; onClose is forwarded from the card's detach
     * handling.
     */
    fun bubbleLandScape(
        context: Context,
        attachView: View,
        gravity: HintOrientationGravity,
        attachedGravity: AttachedGravity = AttachedGravity.CENTER,
        onClose: () -> Unit
    ): View {
        // Inflates with the root as parent only to get matching layout params; attachToParent is
        // false because applyHintBubbleShape adds the card itself.
        BubbleLandscapeBinding.inflate(LayoutInflater.from(context), attachView.rootView as ViewGroup, false).apply {
            ivClose.expandTouchDelegate(30)
            applyHintBubbleShape(
                cardView = root,
                gravity = gravity,
                attachView = attachView,
                removeConfiguration = Configuration.ORIENTATION_LANDSCAPE,
                attachedGravity = attachedGravity,
                onClose = {
                    onClose()
                }
            )

            // Fades and scales the card out with a 350 ms MaterialElevationScale, then removes it;
            // removal detaches the card, which triggers the detach listener that runs onClose.
            ivClose.setOnClickListener {
                val transition = MaterialElevationScale(true)
                transition.duration = 350
                TransitionManager.beginDelayedTransition(root, transition)

                root.visibility = View.GONE
                (root.parent as? ViewGroup)?.removeView(root)
            }

            return root
        }
    }

    /**
     * Creates the playback hint bubble: the close icon dismisses it like the landscape bubble,
     * tvGoS dismisses it and then runs onclick, and the same shaping, placement and landscape
     * removal apply. onClose defaults to a no-op.
     */
    fun bubblePlayback(
        context: Context,
        attachView: View,
        gravity: HintOrientationGravity,
        attachedGravity: AttachedGravity = AttachedGravity.CENTER,
        onClose: () -> Unit = {},
        onclick: () -> Unit
    ): View {
        BubblePlaybackBinding.inflate(LayoutInflater.from(context), attachView.rootView as ViewGroup, false).apply {
            ivClose.expandTouchDelegate(30)
            ivClose.setOnClickListener {
                val transition = MaterialElevationScale(true)
                transition.duration = 350
                TransitionManager.beginDelayedTransition(root, transition)

                root.visibility = View.GONE
                (root.parent as? ViewGroup)?.removeView(root)
            }
            tvGoS.setOnClickListener {
                // Closing first removes the card, so the detach cleanup and onClose can run before
                // the caller's onclick action.
                ivClose.performClick()
                onclick()
            }
            applyHintBubbleShape(
                cardView = root,
                gravity = gravity,
                attachView = attachView,
                removeConfiguration = Configuration.ORIENTATION_LANDSCAPE,
                attachedGravity = attachedGravity,
                onClose = {
                    onClose()
                }
            )
            // The returned view is already in the root view; callers do not need to add it.
            return root
        }
    }
}
