/*
 * Shows PTZ feedback as animated arrows: eight direction frames each carry an AnimationDrawable
 * background, and the view shows and animates one frame for a direction action, all eight for a
 * zoom, and none for stop or any other value. Actions come from the shared PlayerV2ViewModel's
 * ptzAnimationFlow, collected in the view tree's lifecycle scope after the view is posted. The
 * frame list and both background lists are index-aligned, so frame i always takes entry i of
 * whichever background list was applied last.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.R
import com.android.bc.databinding.PreviewPtzDirectionPopFrameBinding
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.realplay.PTZ_ACTION
import kotlinx.coroutines.launch

class PTZAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Lazy, so binding first happens after init has inflated the layout into this view.
     */
    private val viewBind by lazy { PreviewPtzDirectionPopFrameBinding.bind(this) }
    internal val viewModel by lazy {
        // Needs a ViewTreeViewModelStoreOwner on the tree or the !! throws, so it is only touched
        // from the posted collector or from callers of showAnimation.
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!).get(
            PlayerV2ViewModel::class.java
        )
    }

    /**
     * Order matters: it must match the order of both background lists.
     */
    private val mDirectionList: MutableList<FrameLayout> by lazy {
        mutableListOf(
            viewBind.frameDirectionUp,
            viewBind.frameDirectionDown,
            viewBind.frameDirectionLeft,
            viewBind.frameDirectionRight,
            viewBind.frameDirectionUpleft,
            viewBind.frameDirectionLeftdown,
            viewBind.frameDirectionUpright,
            viewBind.frameDirectionDownright
        )
    }

    private val mDirectionZoomInBGList by lazy {
        mutableListOf(
            R.drawable.arrow_up_list,
            R.drawable.arrow_down_list,
            R.drawable.arrow_left_list,
            R.drawable.arrow_right_list,
            R.drawable.arrow_left_up_list,
            R.drawable.arrow_left_down_list,
            R.drawable.arrow_right_up_list,
            R.drawable.arrow_right_down_list
        )
    }

    /**
     * Same frame order as the zoom-in list, but each entry is the resource named for the opposite
     * direction, e.g. index 0, the up frame, gets arrow_down_list.
     */
    private val mDirectionZoomOutBGList by lazy {
        mutableListOf(
            R.drawable.arrow_down_list,
            R.drawable.arrow_up_list,
            R.drawable.arrow_right_list,
            R.drawable.arrow_left_list,
            R.drawable.arrow_right_down_list,
            R.drawable.arrow_right_up_list,
            R.drawable.arrow_left_down_list,
            R.drawable.arrow_left_up_list
        )
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.preview_ptz_direction_pop_frame, this, true)
        // Only schedules the collector; setZoomInBg then gives every frame its first background,
        // which the casts to AnimationDrawable below depend on.
        createObserver()
        setZoomInBg()
    }

    private fun createObserver() {
        // Deferred until the view is attached; if no lifecycle owner is found then, nothing is
        // collected and no animation ever plays from the flow.
        post {
            ViewTreeLifecycleOwner.get(this@PTZAnimationView)?.lifecycleScope?.launch {
                // Collection runs until the owner's lifecycle scope is cancelled.
                viewModel.ptzAnimationFlow.collect {
                    showAnimation(it)
                }
            }
        }
    }

    private fun setZoomInBg() {
        mDirectionZoomInBGList.forEachIndexed { index, value ->
            mDirectionList[index].setBackgroundResource(value)
        }
    }

    private fun setZoomOutBg() {
        mDirectionZoomOutBGList.forEachIndexed { index, value ->
            mDirectionList[index].setBackgroundResource(value)
        }
    }

    /**
     * The when yields the frame to show for the eight directions; zoom and stop run their own
     * routines and yield null, so the also block is skipped. For example, DIR_LEFT makes
     * frameDirectionLeft visible and started while the other seven become invisible and stopped.
     */
    internal fun showAnimation(ptzAction: PTZ_ACTION?) {
        when (ptzAction) {
            PTZ_ACTION.DIR_UP -> viewBind.frameDirectionUp
            PTZ_ACTION.DIR_DOWN -> viewBind.frameDirectionDown
            PTZ_ACTION.DIR_UP_LEFT -> viewBind.frameDirectionUpleft
            PTZ_ACTION.DIR_UP_RIGHT -> viewBind.frameDirectionUpright
            PTZ_ACTION.DIR_LEFT -> viewBind.frameDirectionLeft
            PTZ_ACTION.DIR_DOWN_LEFT -> viewBind.frameDirectionLeftdown
            PTZ_ACTION.DIR_RIGHT -> viewBind.frameDirectionRight
            PTZ_ACTION.DIR_DOWN_RIGHT -> viewBind.frameDirectionDownright
            PTZ_ACTION.ZOOM_IN -> {
                zoomInAnimation()
                null
            }
            PTZ_ACTION.ZOOM_OUT -> {
                zoomOutAnimation()
                null
            }
            PTZ_ACTION.STOP -> {
                stopAllAnimation()
                null
            }
            else -> {
                stopAllAnimation()
                null
            }
        }?.also { showFrame ->
            mDirectionList.forEach { frameLayout ->
                val animationDrawable: AnimationDrawable =
                    frameLayout.background as AnimationDrawable
                // Compares view references, so exactly one frame matches.
                if (frameLayout == showFrame) {
                    frameLayout.visibility = VISIBLE
                    animationDrawable.start()  //动画DRAWABLE开始动画
                } else {
                    frameLayout.visibility = INVISIBLE
                    animationDrawable.stop()
                }

            }
        }
    }

    private fun stopAllAnimation() {
        mDirectionList.forEach { frameLayout ->
            frameLayout.visibility = INVISIBLE
            val animationDrawable: AnimationDrawable = frameLayout.background as AnimationDrawable
            animationDrawable.stop()
        }
        // Restores the zoom-in backgrounds, so a direction action after a zoom out animates the
        // normal arrows.
        setZoomInBg()
    }

    private fun zoomInAnimation() {
        // Resets backgrounds in case a zoom out was the last action.
        setZoomInBg()
        mDirectionList.forEach { frameLayout ->
            val animationDrawable: AnimationDrawable = frameLayout.background as AnimationDrawable
            frameLayout.visibility = View.VISIBLE
            animationDrawable.start()
        }
    }

    private fun zoomOutAnimation() {
        // Every frame switches to its opposite-named drawable before all eight are shown and
        // started.
        setZoomOutBg()
        mDirectionList.forEach { frameLayout ->
            val animationDrawable: AnimationDrawable = frameLayout.background as AnimationDrawable
            frameLayout.visibility = View.VISIBLE
            animationDrawable.start()
        }
    }
}
