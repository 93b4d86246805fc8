/*
 * Shows a small status badge for a device: an icon on an oval background, or a looping loading
 * animation in the same space, both built in code. setState first decides whether the animation
 * shows, then picks an icon for the state or hides it. The badge itself is shown only when one of
 * the two children is showing, so states with nothing to indicate hide it entirely.
 */
package com.android.bc.deviceList.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bc.library.extension.dp
import com.bc.library.extension.invisible
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class IotErrorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created on first access, which is the addView call in init. It starts with the retry icon,
     * which setState replaces as needed.
     */
    private val ivState: ImageView by lazy {
        ImageView(context).apply {
            id = generateViewId()
            setImageResource(R.drawable.co_retry)
            background = ovalDrawable(context.getColor(R.color.fill_fourth))
            5.dp().let {
                setPadding(it, it, it, it)
            }
        }
    }

    /**
     * Once played, this loops without end until setState cancels it.
     */
    private val lvLoading: LottieAnimationView by lazy {
        LottieAnimationView(context).apply {
            id = generateViewId()
            setAnimation(R.raw.jvhua_loading)
            repeatCount = LottieDrawable.INFINITE
            5.dp().let {
                setPadding(it, it, it, it)
            }
        }
    }

    /**
     * Both children fill the parent and are pinned to all four edges, so they overlap; the
     * animation is added second and draws above the icon.
     */
    init {
        addView(ivState, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
        })
        addView(lvLoading,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            })
    }

    fun setState(state: DeviceListStateView.State) {
        // Only Connecting shows the animation.
        lvLoading.visible(state == DeviceListStateView.State.Connecting)
        // Reads the resulting visibility rather than the state, so play and cancel follow whatever
        // visible(...) applied.
        if (lvLoading.visibility == View.VISIBLE) {
            lvLoading.playAnimation()
        } else {
            lvLoading.cancelAnimation()
        }
        when (state) {
            // Password and login problems share the lock icon.
            DeviceListStateView.State.PasswordError,
            DeviceListStateView.State.PasswordOrAccountError,
            DeviceListStateView.State.NotLogin -> {
                ivState.setImageResource(R.drawable.co_lock_fill)
                ivState.visible()
            }

            DeviceListStateView.State.ConnectFailed -> {
                ivState.setImageResource(R.drawable.co_retry)
                ivState.visible()
            }

            DeviceListStateView.State.Uninitialized -> {
                ivState.setImageResource(R.drawable.co_setting)
                ivState.visible()
            }

            else -> {
                // Every other state, Connecting included, hides the icon, so during Connecting the
                // animation shows alone.
                ivState.invisible()
            }
        }
        // For example, Closed leaves both children hidden, so the whole badge is hidden.
        // Connecting shows the animation and ConnectFailed shows the retry icon, so both keep the
        // badge visible.
        visible(lvLoading.visibility == View.VISIBLE || ivState.visibility == View.VISIBLE)
    }
}
