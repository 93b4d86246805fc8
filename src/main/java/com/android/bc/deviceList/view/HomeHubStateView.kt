/*
 * Shows a status panel for a home hub, inflated from one layout binding: a message, an icon or a
 * looping loading animation, and an optional help text. A caller either passes a device-list
 * state, which is first translated into this view's own State, or passes a State directly. Each
 * call resets the text colour and stops the loading animation, then sets the message, icon and
 * visibility of each child for that State. Normal hides the whole panel. Click listeners go to the
 * help text or to the panel, depending on which is showing when the listener is set.
 */
package com.android.bc.deviceList.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.databinding.ViewHomeHubStateBinding
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gone
import com.bc.library.extension.invisible
import com.bc.library.extension.isVisible
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class HomeHubStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent, so the layout's children are added into this
     * ConstraintLayout at construction; all later methods only change those children.
     */
    private val mBinding = ViewHomeHubStateBinding.inflate(LayoutInflater.from(context), this)

    // While the help text is shown, clicks go to it instead of the whole view
    override fun setOnClickListener(l: OnClickListener?) {
        // Visibility is checked only once, when the listener is set. A later setState that shows
        // or hides tvHelp does not move the listener, so a listener set before the panel reaches
        // DisConnected stays on the panel.
        if (mBinding.tvHelp.isVisible) {
            mBinding.tvHelp.setOnClickListener(l)
        } else {
            super.setOnClickListener(l)
        }
    }

    /**
     * Maps a device-list state onto State. When showChannelList is true, Connecting, Closed and
     * ConnectFailed become Normal, which hides the panel, while Offline still becomes
     * DisConnected. For example, (Connecting, false) gives State.Connecting with the animation
     * playing, but (Connecting, true) gives Normal. PasswordError and PasswordOrAccountError share
     * one message, and any state not listed becomes Normal. This mapping never yields
     * BatteryDevicePasswordError.
     */
    fun setState(state: DeviceListStateView.State, showChannelList: Boolean) {
        setState(
            when (state) {
                DeviceListStateView.State.Uninitialized -> State.Uninitialized
                DeviceListStateView.State.ShareTokenExpire -> State.ShareTokenExpire
                DeviceListStateView.State.PasswordError, DeviceListStateView.State.PasswordOrAccountError -> State.PasswordError
                DeviceListStateView.State.NotLogin -> State.NotLogin
                DeviceListStateView.State.Offline -> State.DisConnected
                DeviceListStateView.State.Connecting ->
                    if (!showChannelList) State.Connecting else State.Normal
                DeviceListStateView.State.Closed ->
                    if (!showChannelList) State.Closed else State.Normal
                DeviceListStateView.State.ConnectFailed ->
                    if (!showChannelList) State.ConnectFailed else State.Normal
                DeviceListStateView.State.Empty -> State.Empty
                else -> State.Normal
            }
        )
    }

    /**
     * Applies one State. Every branch except Normal ends with visible(), so the panel shows for
     * every other state.
     */
    fun setState(state: State) {
        gone(state == State.Normal)
        // Only Empty uses the secondary colour; every other state sets primary again, so a colour
        // left over from Empty does not persist.
        mBinding.tvState.setTextColor(context.getColor(if (state == State.Empty) R.color.font_secondary else R.color.font_primary))
        // Stops any animation still running from an earlier Connecting state; only the Connecting
        // branch starts it again.
        mBinding.lavLoading.cancelAnimation()
        when (state) {
            State.Uninitialized -> {
                mBinding.tvState.setText(R.string.common_not_init)
                mBinding.ivState.setImageResource(R.drawable.liveview_initialize_tips)
                mBinding.lavLoading.invisible()
                mBinding.ivState.visible()
                mBinding.tvHelp.gone()
                visible()
            }

            State.PasswordError -> {
                mBinding.tvState.setText(R.string.device_name_or_password_error)
                mBinding.ivState.setImageResource(R.drawable.liveview_password_tips)
                mBinding.lavLoading.invisible()
                mBinding.ivState.visible()
                mBinding.tvHelp.gone()
                visible()
            }

            State.BatteryDevicePasswordError -> {
                mBinding.tvState.setText(R.string.common_password_error)
                mBinding.ivState.setImageResource(R.drawable.liveview_password_tips)
                mBinding.lavLoading.invisible()
                mBinding.ivState.visible()
                mBinding.tvHelp.gone()
                visible()
            }

            // Empty shows text alone, with no icon, animation or help text.
            State.Empty -> {
                mBinding.tvState.setText(R.string.common_no_device_tip)
                mBinding.lavLoading.gone()
                mBinding.ivState.gone()
                mBinding.tvHelp.gone()
                visible()
            }

            State.NotLogin -> {
                mBinding.tvState.setText(R.string.common_device_not_login)
                mBinding.ivState.setImageResource(R.drawable.liveview_password_tips)
                mBinding.lavLoading.invisible()
                mBinding.ivState.visible()
                mBinding.tvHelp.gone()
                visible()
            }

            State.ShareTokenExpire -> {
                mBinding.tvState.setText(R.string.common_device_authorization_code_has_expired)
                mBinding.ivState.setImageResource(R.drawable.liveview_error_tips)
                mBinding.lavLoading.invisible()
                mBinding.ivState.visible()
                mBinding.tvHelp.gone()
                visible()
            }

            State.ConnectFailed -> {
                mBinding.tvState.setText(R.string.common_connectionFailed)
                mBinding.ivState.setImageResource(R.drawable.liveview_error_tips)
                mBinding.lavLoading.invisible()
                mBinding.ivState.visible()
                mBinding.tvHelp.gone()
                visible()
            }

            // Within setState, DisConnected is the only state that shows tvHelp, so it is the only
            // state in which setOnClickListener sends clicks to the help text.
            State.DisConnected -> {
                mBinding.tvHelp.background = roundDrawable(
                    getDimensionRes(com.bc.library.R.dimen.dp_12),
                    getColorRes(R.color.b_6),
                )
                // The message is formatted with the home base name string as its argument.
                mBinding.tvState.text =
                    context.getString(
                        R.string.device_homehub_offline_status,
                        context.getString(R.string.common_homebase_name),
                    )
                mBinding.ivState.setImageResource(R.drawable.liveview_videoloss_tips)
                mBinding.lavLoading.gone()
                mBinding.ivState.visible()
                mBinding.tvHelp.visible()
                visible()
            }

            State.Connecting -> {
                mBinding.tvState.setText(R.string.common_Connecting)
                mBinding.lavLoading.visible()
                // The animation is cancelled at the top of every call, so it plays only while the
                // panel stays in Connecting.
                mBinding.lavLoading.playAnimation()
                mBinding.ivState.invisible()
                mBinding.tvHelp.gone()
                visible()
            }
            State.Closed -> {
                mBinding.tvState.setText(R.string.common_Disconnected)
                mBinding.ivState.setImageResource(R.drawable.liveview_videoloss_tips)
                mBinding.lavLoading.invisible()
                mBinding.ivState.visible()
                mBinding.tvHelp.gone()
                visible()
            }

            State.Normal -> {
                gone()
            }
        }
    }

    /**
     * Panel states. Normal means there is nothing to show. BatteryDevicePasswordError can only be
     * reached by calling setState(State) directly.
     */
    enum class State {
        Empty, Uninitialized, PasswordError, NotLogin, BatteryDevicePasswordError, DisConnected, Connecting, Normal, Closed, ShareTokenExpire, ConnectFailed
    }
}
