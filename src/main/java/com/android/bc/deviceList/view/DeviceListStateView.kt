/*
 * Shows a device's connection status as a small colored dot followed by a label, both driven by
 * one State value. setState recolors the dot, hides it for states that show text only, and cancels
 * any loading animation still running. It then sets the label, formatting it when the state
 * carries an argument. For Connecting it also fixes the label width and starts a pointer loading
 * animation, keeping the returned Animator so the next setState call can stop it.
 */
package com.android.bc.deviceList.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bc.library.extension.dp
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.startTextWithPointerLoading
import com.bc.library.extension.updateWidth
import com.mcu.bralerex.R
import kotlin.math.ceil

class DeviceListStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Animator from the most recent Connecting state; it is null until the first Connecting call
     * and is cancelled at the start of every setState call.
     */
    private var loading: Animator? = null

    private val viewPointer by lazy {
        View(context).apply {
            // The dot needs a generated id so the label can be constrained to its end.
            id = generateViewId()
            background = ovalDrawable(context.getColor(R.color.font_disable))
        }
    }

    private val tvState by lazy {
        TextView(context).apply {
            setTextSize(12f)
            setTextColor(context.getColor(R.color.font_secondary))
        }
    }

    init {
        // A 5dp dot pinned to the start and centered vertically.
        addView(viewPointer, LayoutParams(5.dp, 5.dp).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(tvState, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // The label follows the dot with a 4dp gap and bias 0 keeps it at the start, while
            // constrainedWidth stops wrap_content from growing past the parent's end.
            startToEnd = viewPointer.id
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            horizontalBias = 0F
            constrainedWidth = true
            marginStart = 4.dp
            // When the dot is GONE the gap collapses to 0, so the label sits flush with the start.
            goneStartMargin = 0
        })
    }

    fun setState(state: State) {
        viewPointer.background = ovalDrawable(context.getColor(state.color))
        // LightOn, LightOff and Empty show only text, so the dot is removed from the layout.
        viewPointer.visibility = if (state == State.LightOn || state == State.LightOff || state == State.Empty)
            GONE
        else
            VISIBLE

        // This stops a running animation from an earlier Connecting state before the label is
        // replaced.
        loading?.cancel()

        // The text resource takes the formatText string as its single format argument.
        if (state.formatText != -1) {
            // For example, Unsupported formats device_connect_homebase_not_supported with the
            // common_homebase_name string as its argument.
            tvState.text = context.getString(state.text, context.getString(state.formatText))
        } else {
            tvState.setText(state.text)
        }

        if (state == State.Connecting) {
            // The width is fixed to the text plus "..." and rounded up, so a 52.3px measurement
            // gives 53px, which reserves room for the trailing dots.
            tvState.updateWidth(ceil(tvState.paint.measureText("${tvState.text}...")).toInt())
        } else {
            // Every other state returns to wrap_content, undoing any fixed width left by
            // Connecting.
            tvState.updateWidth(LayoutParams.WRAP_CONTENT)
        }


        if (state == State.Connecting) {
            loading = tvState.startTextWithPointerLoading()
        }
    }

    /**
     * Each state pairs a dot color, a label string and an optional string used as the label's
     * format argument, where -1 means no argument.
     */
    enum class State(@ColorRes val color: Int, @StringRes val text: Int, @StringRes val formatText: Int = -1) {
        Connected(R.color.green_4, R.string.common_Connected),
        LightOn(R.color.green_4, R.string.common_view_on_button),
        LightOff(R.color.green_4, R.string.common_view_off_full),
        Empty(R.color.green_4, R.string.common_no_device_tip),
        Connecting(R.color.orange_4, R.string.common_connecting),
        StandBy(R.color.orange_4, R.string.device_connect_homebase_standby),
        Uninitialized(R.color.font_disable, R.string.common_not_init),
        PasswordOrAccountError(R.color.font_disable, R.string.device_name_or_password_error),
        NotLogin(R.color.font_disable, R.string.common_device_not_login),
        Offline(R.color.font_disable, R.string.common_device_offline_tip),
        Closed(R.color.font_disable, R.string.common_Disconnected),
        VideoLoss(R.color.font_disable, R.string.live_player_cell_camera_lost),
        Sleep(R.color.font_disable, R.string.remote_confilg_privacy_mode_Pattern_display),
        ShareTokenExpire(R.color.font_disable, R.string.device_authorization_expired_tip),
        ConnectFailed(R.color.font_disable, R.string.common_connectionFailed),
        PasswordError(R.color.font_disable, R.string.common_password_error),
        Unsupported(
            R.color.font_disable, R.string.device_connect_homebase_not_supported,
            R.string.common_homebase_name
        ),
        LowVersion(R.color.font_disable, R.string.device_connect_homebase_firmware_low),
        /**
         * The HDD and SD states share one text and differ only in the storage name passed as its
         * argument.
         */
        StorageHDDNeedFormat(
            R.color.font_disable, R.string.base_device_list_base_have_not_init,
            R.string.common_HDD
        ),
        StorageSDNeedFormat(
            R.color.font_disable, R.string.base_device_list_base_have_not_init,
            R.string.common_view_sdcard
        ),
        StorageNeedMount(R.color.font_disable, R.string.base_device_list_base_no_storage_tip),
        NeedBindCamera(R.color.font_disable, R.string.base_device_list_base_no_camera_bound_tip)
    }
}
