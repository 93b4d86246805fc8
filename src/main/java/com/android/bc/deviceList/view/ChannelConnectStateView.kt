/*
 * Shows a channel cell's connection state with two stacked full-size children. One is a looping
 * Lottie loading animation that appears only while connecting; the other is an image that picks a
 * drawable for each problem state. Both children are created lazily but added in init, so they
 * exist from construction. setState can be called repeatedly, and each call resets the animation
 * and the image for the new state.
 */
package com.android.bc.deviceList.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.android.bc.deviceList.view.DeviceListStateView.State
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class ChannelConnectStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val ivState by lazy {
        ImageView(context).apply {
            id = generateViewId()
        }
    }
    private val lvLoading by lazy {
        LottieAnimationView(context).apply {
            id = generateViewId()
            setAnimation(R.raw.co_loading_background)
            // Loops until cancelled, so setState has to cancel it for every state other than
            // Connecting.
            repeatCount = ValueAnimator.INFINITE
        }
    }

    init {
        // Added first, so the loading animation added next is drawn above it.
        addView(ivState, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(lvLoading, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }

    fun setState(state: State) {
        lvLoading.visible(state == State.Connecting)

        // Playing only while the view is visible, and cancelling otherwise, keeps an infinite
        // animation from running behind a hidden view.
        if (lvLoading.visibility == View.VISIBLE) {
            lvLoading.playAnimation()
        } else {
            lvLoading.cancelAnimation()
        }

        when (state) {
            // These states show no icon: the image is made invisible but keeps its last drawable.
            State.Empty, State.Connecting, State.Connected, State.NeedBindCamera,
            State.LightOn, State.LightOff, State.StorageNeedMount, State.StorageSDNeedFormat,
            State.StorageHDDNeedFormat -> {
                ivState.invisible()
            }

            State.StandBy -> {
                ivState.visible()
                ivState.setImageResource(R.drawable.liveview_cell_sleep)
            }
            State.Sleep -> {
                ivState.visible()
                ivState.setImageResource(R.drawable.liveview_cell_hide)
            }
            State.Uninitialized -> {
                ivState.visible()
                ivState.setImageResource(R.drawable.live_initialization)
            }
            State.PasswordError, State.NotLogin, State.PasswordOrAccountError -> {
                ivState.visible()
                ivState.setImageResource(R.drawable.liveview_cell_password_error)
            }
            // Unsupported, low-version, connect-failed and share-token-expired states all use the
            // same disconnect drawable.
            State.Unsupported, State.LowVersion -> {
                ivState.visible()
                ivState.setImageResource(R.drawable.liveview_cell_disconnect)
            }
            State.Closed, State.Offline, State.VideoLoss -> {
                ivState.visible()
                ivState.setImageResource(R.drawable.liveview_cell_not_bind)
            }
            State.ConnectFailed, State.ShareTokenExpire -> {
                ivState.visible()
                ivState.setImageResource(R.drawable.liveview_cell_disconnect)
            }
            else -> {
            }
        }
    }
}
