/*
 * Vertical, centered overlay with an icon, a message and a pill button, reporting that a device is
 * offline or its video is encrypted. setState swaps the text, icon and icon padding for each
 * state, and the init block ends by applying Offline, so the view always starts in that state. The
 * owner supplies click listeners for the icon and the button and decides what each tap does.
 */
package com.android.bc.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.mcu.bralerex.R

class PlayerConnectStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val ivIcon = ImageView(context).apply {
        setImageResource(R.drawable.liveview_cell_not_bind)
    }

    private val tvContent = TextView(context).apply {
        setShadowLayer(3f, 0f, 2f, Color.parseColor("#91000000"))
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setText(R.string.common_device_offline_tip)
    }

    /**
     * Button-styled text whose label changes with the state, so one view serves as the help link
     * and the view button.
     */
    private val btOfflineHelp = TextView(context).apply {
        val paddingH = resources.getDimension(com.bc.library.R.dimen.dp_15).toInt()
        val paddingV = resources.getDimension(com.bc.library.R.dimen.dp_5).toInt()

        setPadding(paddingH, paddingV, paddingH, paddingV)

        setTextColor(ContextCompat.getColor(context, R.color.white))
        setText(R.string.common_click_for_help)
        textSize = 11f
        background =
            ContextCompat.getDrawable(context, com.android.bc.R.drawable.rectangle_soild_2689ee_0_26)
    }

    init {
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL

        // Icon is a fixed dp_60 square; children stack top to bottom in the order they are added.
        addView(
            ivIcon,
            context.resources.getDimension(R.dimen.dp_60).toInt(),
            context.resources.getDimension(R.dimen.dp_60).toInt()
        )
        addView(tvContent)

        val layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = context.resources.getDimension(com.bc.library.R.dimen.dp_15).toInt()
            }
        addView(btOfflineHelp, layoutParams)

        setState(State.Offline)
    }

    fun setState(state: State) {
        // With only Offline and Encrypt defined, the button is always shown and the else branch is
        // never taken.
        btOfflineHelp.isVisible = state == State.Offline || state == State.Encrypt
        when (state) {
            State.Offline -> {
                btOfflineHelp.setText(R.string.common_click_for_help)
                tvContent.setText(R.string.common_device_offline_tip)
                ivIcon.setImageResource(R.drawable.liveview_cell_not_bind)
                // Resets padding so leftover Encrypt padding does not shrink the offline icon.
                ivIcon.setPadding(0, 0, 0, 0)
            }
            State.Encrypt -> {
                btOfflineHelp.setText(R.string.common_view_button)
                tvContent.setText(R.string.common_video_encrypted)
                ivIcon.setImageResource(R.drawable.co_lock_44px)
                // Insets the lock by dp_8 on every side so it draws smaller inside the same
                // square.
                context.resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_8).let {
                    ivIcon.setPadding(it, it, it, it)
                }
            }
            else -> {
            }
        }
    }

    fun setOnIconClickListener(listener: OnClickListener) {
        ivIcon.setOnClickListener(listener)
    }

    fun setOnOfflineHelpClickListener(listener: OnClickListener) {
        btOfflineHelp.setOnClickListener(listener)
    }

    enum class State {
        Offline,
        Encrypt,
    }
}
