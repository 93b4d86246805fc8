/*
 * Shows a device's connection state as a centred icon, a loading animation drawn in the same spot,
 * and a status caption below them. The initializer stacks the progress image and the icon on
 * identical parent constraints so that one replaces the other visually. setConnectStatus switches
 * between them per state, and every branch except the opening one stops the animation through
 * endAnimation. setMode resizes both images from a fixed size table and may hide the caption,
 * overriding the caption visibility that setConnectStatus chose.
 */
package com.android.bc.devicenewlist.view.base

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.bc.R
import com.bc.library.extension.dp
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.*

class ConnectStatusView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var connectProgress: ImageView
    lateinit var connectIcon: ImageView
    lateinit var connectStatus: TextView
    // Taken from the progress image background at the end of the initializer; start and stop act
    // on it directly, and its isRunning flag guards against restarting it.
    lateinit var mAnimationDrawable: AnimationDrawable
    // Square sizes for setMode modes 1 to 4, indexed by mode minus one.
    private val modeList = arrayOf(50.dp, 34.dp, 22.dp, 18.dp)

    init {
        connectProgress = ImageView(context)
        connectProgress.id = generateViewId()
        connectProgress.setBackgroundResource(R.drawable.loading_anim_white_large)
        val progressParams = LayoutParams(50.dp, 50.dp)
        progressParams.startToStart = LayoutParams.PARENT_ID
        progressParams.endToEnd = LayoutParams.PARENT_ID
        progressParams.topToTop = LayoutParams.PARENT_ID
        progressParams.bottomToBottom = LayoutParams.PARENT_ID
        connectProgress.visibility = View.INVISIBLE
        addView(connectProgress, progressParams)

        connectIcon = ImageView(context)
        connectIcon.id = generateViewId()
        val iconParams = LayoutParams(50.dp, 50.dp)
        iconParams.startToStart = LayoutParams.PARENT_ID
        iconParams.endToEnd = LayoutParams.PARENT_ID
        iconParams.topToTop = LayoutParams.PARENT_ID
        iconParams.bottomToBottom = LayoutParams.PARENT_ID
        connectIcon.setImageResource(R.drawable.liveview_cell_not_bind)
        addView(connectIcon, iconParams)

        connectStatus = TextView(context)
        connectStatus.id = generateViewId()
        val statusParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The caption is anchored below and centred on the progress image, not the icon; both
        // share the same centred position and setMode keeps their sizes equal, so the caption sits
        // under whichever one is shown.
        statusParams.startToStart = connectProgress.id
        statusParams.endToEnd = connectProgress.id
        statusParams.topToBottom = connectProgress.id
        statusParams.topMargin = 10.dp
        connectStatus.text = resources.getText(R.string.common_Disconnected)
        connectStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
        connectStatus.textSize = 15f
        connectStatus.visibility = View.GONE
        addView(connectStatus, statusParams)
        // Ends up INVISIBLE rather than GONE, so it still takes its space below the image.
        connectStatus.visibility = View.INVISIBLE
        mAnimationDrawable = connectProgress.background as AnimationDrawable
    }

    fun setConnectStatus(
        connectState: BC_DEVICE_STATE_E?,
        connectText: String?
    ) {
        // A null state is handled like a closed device: the not-bound icon with the fixed
        // Disconnected text, ignoring connectText.
        if (connectState == null) {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.liveview_cell_not_bind)
            connectStatus.visibility = View.VISIBLE
            connectStatus.setText(R.string.common_Disconnected)
        } else if (BC_DEVICE_STATE_OPEN_SUCCEED == connectState) {
            endAnimation()
            connectIcon.visibility = View.INVISIBLE
            connectStatus.visibility = View.INVISIBLE
        } else if (BC_DEVICE_STATE_OPENING == connectState) {
            // Only acts while the animation is idle, so repeated OPENING updates neither restart
            // the animation nor replace the caption already shown.
            if (!mAnimationDrawable.isRunning) {
                connectIcon.visibility = View.INVISIBLE
                connectProgress.visibility = View.VISIBLE
                mAnimationDrawable.start()
                connectStatus.visibility = View.VISIBLE
                connectStatus.text = connectText
            }
        } else if (BC_DEVICE_STATE_NOT_INIT == connectState) {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.live_initialization)
            connectStatus.visibility = View.VISIBLE
            connectStatus.text = connectText
        } else if (BC_DEVICE_STATE_PASSWORD_ERROR == connectState) {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.liveview_cell_password_error)
            connectStatus.visibility = View.VISIBLE
            connectStatus.text = connectText
        } else if (BC_DEVICE_STATE_CLOSED == connectState ||
            BC_DEVICE_STATE_CLOSING == connectState ||
            BC_DEVICE_STATE_NOT_ONLINE == connectState
        ) {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.liveview_cell_not_bind)
            connectStatus.visibility = View.VISIBLE
            connectStatus.setText(R.string.common_Disconnected)
        } else {
            endAnimation()
            connectIcon.visibility = View.VISIBLE
            connectIcon.setImageResource(R.drawable.liveview_cell_disconnect)
            connectStatus.visibility = View.VISIBLE
            connectStatus.text = connectText
        }
    }

    fun endAnimation() {
        connectProgress.visibility = View.INVISIBLE
        mAnimationDrawable.stop()
    }

    fun setMode(mode: Int) {
        val connectParam = connectIcon.layoutParams
        val liveViewProgressParam = connectProgress.layoutParams
        // Modes outside 1..4 keep the current sizes; mode 2, for example, sets both images to 34dp
        // square.
        if (mode in 1..4) {
            connectParam.width = modeList[mode - 1]
            connectParam.height = modeList[mode - 1]
            liveViewProgressParam.width = modeList[mode - 1]
            liveViewProgressParam.height = modeList[mode - 1]
            connectIcon.layoutParams = connectParam
            connectProgress.layoutParams = liveViewProgressParam
        }
        // Every mode other than 1, including out-of-range ones, hides the caption; mode 1 does not
        // show it again, leaving whatever setConnectStatus set.
        if (mode != 1) {
            connectStatus.visibility = View.INVISIBLE
        }
    }

}
