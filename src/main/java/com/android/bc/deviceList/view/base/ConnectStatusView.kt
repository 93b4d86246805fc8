/*
 * Overlays a device's connection state on a list cell: a centered icon with a status label below
 * it, and a looping Lottie spinner sized and placed over the icon. Callers push a device state
 * through setConnectStatus, which picks the icon, the label and whether the spinner shows.
 * checkMaskBg then reads those visibilities to decide whether to darken a cached snapshot behind
 * them. setMode resizes the icon and spinner together and hides the label for the compact sizes.
 * Until the first state arrives, the label is hidden and the icon shows the not-bound image.
 */
package com.android.bc.deviceList.view.base

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.bc.library.extension.dp
import com.bc.library.memorycache.BitmapFileManager
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * Device list connection status
 */
@SuppressLint("ViewConstructor")
class ConnectStatusView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Icon and spinner edge lengths, indexed by setMode's mode minus one, so mode 3 maps to 22dp.
     */
    private val modeList = arrayOf(
        50.dp(),
        34.dp(),
        22.dp(),
        18.dp()
    )

    var connectProgress: LottieAnimationView
    var connectIcon: ImageView
    var connectStatus: TextView

    init {
        connectProgress = LottieAnimationView(context)
        // All three ids are generated before any view is added, because the spinner's constraints
        // point at the icon's id before the icon itself is added.
        connectProgress.id = View.generateViewId()
        connectIcon = ImageView(context)
        connectIcon.id = View.generateViewId()
        connectStatus = TextView(context)
        connectStatus.id = View.generateViewId()

        connectProgress.setAnimation(R.raw.co_loading_background)
        connectProgress.repeatCount = ValueAnimator.INFINITE
        var params = LayoutParams(50.dp(), 50.dp())
        // Pinning all four spinner edges to the icon keeps it centered over the icon, whatever
        // size setMode gives them.
        params.startToStart = connectIcon.id
        params.endToEnd = connectIcon.id
        params.topToTop = connectIcon.id
        params.bottomToBottom = connectIcon.id
        connectProgress.visibility = View.INVISIBLE
        addView(connectProgress, params)

        params = LayoutParams(50.dp(), 50.dp())
        params.startToStart = LayoutParams.PARENT_ID
        params.endToEnd = LayoutParams.PARENT_ID
        params.topToTop = LayoutParams.PARENT_ID
        // Icon and label form a packed vertical chain from the parent's top to its bottom, so the
        // pair is centered together in the view.
        params.bottomToTop = connectStatus.id
        params.verticalChainStyle = LayoutParams.CHAIN_PACKED
        connectIcon.setImageResource(R.drawable.liveview_cell_not_bind)
        addView(connectIcon, params)

        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.startToStart = connectIcon.id
        params.endToEnd = connectIcon.id
        params.topToBottom = connectIcon.id
        params.bottomToBottom = LayoutParams.PARENT_ID
        params.topMargin = 5.dp()
        connectStatus.text = resources.getText(R.string.common_Disconnected)
        connectStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
        connectStatus.textSize = 15f
        addView(connectStatus, params)
        connectStatus.visibility = View.INVISIBLE
    }

    /**
     * Each branch sets the icon, the label and the spinner for one state. The caller's connectText
     * is used only for the opening, not-initialized, password-error and unlisted states. Null,
     * closed and closing fall back to the disconnected string, and not-online uses the offline
     * tip.
     */
    fun setConnectStatus(connectState: BC_DEVICE_STATE_E?, connectText: String?) {
        if (connectState == null) {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.liveview_cell_not_bind)
            connectStatus.visibility = View.VISIBLE
            connectStatus.setText(R.string.common_Disconnected)
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == connectState) {
            endAnimation()
            // An opened device shows nothing, which also lets checkMaskBg drop the mask
            // afterwards.
            connectIcon.visibility = View.INVISIBLE
            connectStatus.visibility = View.INVISIBLE
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == connectState) {
            // While the spinner is already running, repeated opening calls do nothing, so the
            // label keeps the text from the call that started it and the icon stays hidden.
            if (!connectProgress.isAnimating) {
                connectIcon.visibility = View.INVISIBLE
                connectProgress.visibility = View.VISIBLE
                connectProgress.playAnimation()
                connectStatus.visibility = View.VISIBLE
                connectStatus.text = connectText
            }
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT == connectState) {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.live_initialization)
            connectStatus.visibility = View.VISIBLE
            connectStatus.text = connectText
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == connectState) {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.liveview_cell_password_error)
            connectStatus.visibility = View.VISIBLE
            connectStatus.text = connectText
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED == connectState || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING == connectState) {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.liveview_cell_not_bind)
            connectStatus.visibility = View.VISIBLE
            connectStatus.setText(R.string.common_Disconnected)
        } else {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE == connectState) {
                endAnimation()
                connectIcon.visibility = View.VISIBLE
                connectIcon.setImageResource(R.drawable.liveview_cell_not_bind)
                connectStatus.visibility = View.VISIBLE
                connectStatus.setText(R.string.common_device_offline_tip)
            } else {
                endAnimation()
                connectIcon.visibility = View.VISIBLE
                connectIcon.setImageResource(R.drawable.liveview_cell_disconnect)
                connectStatus.visibility = View.VISIBLE
                connectStatus.text = connectText
            }
        }
    }

    /**
     * True after checkMaskBg when a state is shown over a snapshot, so the view darkens it.
     */
    var showMaskBg = false

    /**
     * The mask is shown only while an icon or the spinner is visible and the snapshot under it has
     * a cached image. Callers read showMaskBg afterwards to drop their own bottom gradient.
     */
    fun checkMaskBg(snapImagePath: String?) {
        // Example: an opened device hides both the icon and the spinner, so the mask stays off
        // even when the snapshot is cached; a password error over a cached snapshot turns it on.
        showMaskBg = (connectIcon.visibility == View.VISIBLE || connectProgress.visibility == View.VISIBLE)
                && snapImagePath != null && BitmapFileManager.getInstance().get(snapImagePath) != null
        setBackgroundColor(if (showMaskBg) 0x66000000 else Color.TRANSPARENT)
    }

    /**
     * Every non-opening branch of setConnectStatus calls this, so the spinner is hidden and
     * stopped whenever any other state is shown.
     */
    fun endAnimation() {
        connectProgress.visibility = View.INVISIBLE
        connectProgress.cancelAnimation()
    }

    /**
     * 四种显示模式
     * 分别为：
     *  1. 正常（50dp）带文字
     *  2. 34dp
     *  3. 22dp
     *  4. 18dp
     * 除模式1外，TextView不可见
     */
    fun setMode(mode: Int) {
        val layoutParams = connectIcon.layoutParams
        val layoutParams1 = connectProgress.layoutParams

        // Modes outside 1..4 leave the sizes as they are; for example, mode 0 keeps the current
        // icon size but still hides the label below.
        if (mode in 1..4) {
            layoutParams.width = modeList[mode - 1]
            layoutParams.height = modeList[mode - 1]
            layoutParams1.width = modeList[mode - 1]
            layoutParams1.height = modeList[mode - 1]
            connectIcon.layoutParams = layoutParams
            connectProgress.layoutParams = layoutParams1
        }

        // Mode 1 does not bring the label back, and a later setConnectStatus call can make the
        // label visible again in any mode.
        if (mode != 1) {
            connectStatus.visibility = View.GONE
        }
    }
}
