/*
 * Draws the connection-status overlay of a device list item: an icon or a loading animation plus a
 * line of text chosen from a state, or nothing at all once the device is connected. Device SDK
 * states are turned into the nested State enum either by convertFromDeviceAndItsState or by
 * setConnectStatus, and the two map some states differently. A second setState overload takes
 * DeviceListStateView's enum and draws the same screens. checkMaskBg then decides from the view's
 * current visibility and a cached snapshot whether to darken the background, so it needs to be
 * called after the state update to see the right visibility.
 */
package com.android.bc.deviceList.view.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.databinding.ItemDeviceListStateViewBinding
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.devicemanager.Device
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.memorycache.BitmapFileManager
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class ItemDeviceListStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated straight into this ConstraintLayout, and the binding gives the icon,
     * text and animation children that every setState branch writes.
     */
    private var mBinding = ItemDeviceListStateViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * States this view can draw. HubStandBy, HubUnSupport, HubLowVersion and CameraLost are never
     * produced by either converter in this class and only appear when a caller passes them to
     * setState directly.
     */
    enum class State {
        Connected,
        Connecting,
        PasswordError,
        ConnectFailed,
        Uninitialized,
        Disconnected,
        HubStandBy,
        HubUnSupport,
        HubLowVersion,
        NotLogin,
        CameraLost,
        Closed,
        Sleep,
        BatteryDevicePasswordError,
        ShareTokenExpired;

        companion object {
            @JvmStatic
            fun convertFromDeviceAndItsState(state: BC_DEVICE_STATE_E, device: Device): State {
                BCLog.d("convertFromDeviceAndItsState $state")
                return when (state) {
                    // A password error is split three ways. If the stored password still equals
                    // the default one, the device counts as not logged in; otherwise a battery
                    // device gets its own password state; otherwise it is the plain password
                    // error.
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> if (device.password == device.defaultPassword) State.NotLogin else if (device.isBatteryDevice) State.BatteryDevicePasswordError else State.PasswordError
                    // Closing and closed both map to Closed, and any SDK state not listed in this
                    // when becomes ConnectFailed.
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING, BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED -> State.Closed
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_SLEEP_MODE -> State.Sleep
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING -> State.Connecting
                    BC_DEVICE_STATE_E.BC_DEVICE_SHARE_TOKEN_EXPIRED -> State.ShareTokenExpired
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> State.Connected
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> State.Disconnected
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT -> State.Uninitialized
                    else -> State.ConnectFailed
                }
            }
        }
    }

    /**
     * Each call first resets the icon to visible and stops the animation. Moving from Connecting
     * to another state therefore never leaves the spinner running or the icon hidden, and each
     * branch only sets what differs from that baseline.
     */
    fun setState(state: State) {
        gone(state == State.Connected)
        with(mBinding) {
            ivState.visibility = VISIBLE
            loadingAnimation.visibility = INVISIBLE
            loadingAnimation.cancelAnimation()
            when (state) {
                State.Connected -> this@ItemDeviceListStateView.gone()
                // The only state drawn with the animation instead of an icon.
                State.Connecting -> {
                    ivState.visibility = INVISIBLE
                    loadingAnimation.visibility = VISIBLE
                    loadingAnimation.playAnimation()
                    tvState.setText(R.string.common_connecting)
                }
                State.PasswordError -> {
                    ivState.setImageResource(R.drawable.liveview_password_tips_ipc)
                    tvState.setText(R.string.device_name_or_password_error)
                }
                // Shares the password icon with PasswordError but uses the common_password_error
                // text instead of the name-or-password text.
                State.BatteryDevicePasswordError -> {
                    ivState.setImageResource(R.drawable.liveview_password_tips_ipc)
                    tvState.setText(R.string.common_password_error)
                }
                State.ConnectFailed -> {
                    ivState.setImageResource(R.drawable.liveview_error_tips_ipc)
                    tvState.setText(R.string.common_connectionFailed)
                }
                State.Uninitialized -> {
                    ivState.setImageResource(R.drawable.liveview_initialize_tips_ipc)
                    tvState.setText(R.string.common_not_init)
                }
                State.Disconnected -> {
                    ivState.setImageResource(R.drawable.liveview_videoloss_tips_ipc)
                    tvState.setText(R.string.common_device_offline_tip)
                }
                State.HubStandBy -> {
                    ivState.setImageResource(R.drawable.liveview_sleep_tips_ipc)
                    tvState.setText(R.string.device_connect_homebase_standby)
                }
                State.HubUnSupport -> {
                    ivState.setImageResource(R.drawable.liveview_error_tips_ipc)
                    // The message is a format string filled in with the home base name resource.
                    tvState.setText(
                        context.getString(
                            R.string.device_connect_homebase_not_supported,
                            context.getString(R.string.common_homebase_name)
                        )
                    )
                }
                State.HubLowVersion -> {
                    ivState.setImageResource(R.drawable.liveview_error_tips_ipc)
                    tvState.setText(R.string.device_connect_homebase_firmware_low)
                }
                State.NotLogin -> {
                    ivState.setImageResource(R.drawable.liveview_password_tips_ipc)
                    tvState.setText(R.string.common_device_not_login)
                }
                State.CameraLost -> {
                    ivState.setImageResource(R.drawable.liveview_videoloss_tips_ipc)
                    tvState.setText(R.string.live_player_cell_camera_lost)
                }
                State.Closed -> {
                    ivState.setImageResource(R.drawable.liveview_videoloss_tips_ipc)
                    tvState.setText(R.string.common_Disconnected)
                }
                State.Sleep -> {
                    ivState.setImageResource(R.drawable.liveview_hide_tips)
                    tvState.setText(R.string.remote_confilg_privacy_mode_Pattern_display)
                }
                State.ShareTokenExpired -> {
                    ivState.setImageResource(R.drawable.liveview_error_tips_ipc)
                    tvState.setText(R.string.device_authorization_expired_tip)
                }
            }
        }
    }

    /**
     * Draws the same screens for DeviceListStateView's enum, whose members are named differently;
     * for example, Offline matches Disconnected above and VideoLoss matches CameraLost. Any member
     * not listed falls to else and hides the view, as Connected does.
     */
    fun setState(state: DeviceListStateView.State) {
        gone(state == DeviceListStateView.State.Connected)
        with(mBinding) {
            ivState.visibility = VISIBLE
            loadingAnimation.visibility = INVISIBLE
            loadingAnimation.cancelAnimation()
            when (state) {
                DeviceListStateView.State.Connected -> this@ItemDeviceListStateView.gone()
                DeviceListStateView.State.Connecting -> {
                    ivState.visibility = INVISIBLE
                    loadingAnimation.visibility = VISIBLE
                    loadingAnimation.playAnimation()
                    tvState.setText(R.string.common_connecting)
                }
                // PasswordOrAccountError takes the name-or-password text and PasswordError the
                // common password text, matching PasswordError and BatteryDevicePasswordError in
                // the other overload.
                DeviceListStateView.State.PasswordOrAccountError -> {
                    ivState.setImageResource(R.drawable.liveview_password_tips_ipc)
                    tvState.setText(R.string.device_name_or_password_error)
                }
                DeviceListStateView.State.PasswordError -> {
                    ivState.setImageResource(R.drawable.liveview_password_tips_ipc)
                    tvState.setText(R.string.common_password_error)
                }
                DeviceListStateView.State.ConnectFailed -> {
                    ivState.setImageResource(R.drawable.liveview_error_tips_ipc)
                    tvState.setText(R.string.common_connectionFailed)
                }
                DeviceListStateView.State.Uninitialized -> {
                    ivState.setImageResource(R.drawable.liveview_initialize_tips_ipc)
                    tvState.setText(R.string.common_not_init)
                }
                DeviceListStateView.State.Offline -> {
                    ivState.setImageResource(R.drawable.liveview_videoloss_tips_ipc)
                    tvState.setText(R.string.common_device_offline_tip)
                }
                DeviceListStateView.State.StandBy -> {
                    ivState.setImageResource(R.drawable.liveview_sleep_tips_ipc)
                    tvState.setText(R.string.device_connect_homebase_standby)
                }
                DeviceListStateView.State.Unsupported -> {
                    ivState.setImageResource(R.drawable.liveview_error_tips_ipc)
                    tvState.setText(
                        context.getString(
                            R.string.device_connect_homebase_not_supported,
                            context.getString(R.string.common_homebase_name)
                        )
                    )
                }
                DeviceListStateView.State.LowVersion -> {
                    ivState.setImageResource(R.drawable.liveview_error_tips_ipc)
                    tvState.setText(R.string.device_connect_homebase_firmware_low)
                }
                DeviceListStateView.State.NotLogin -> {
                    ivState.setImageResource(R.drawable.liveview_password_tips_ipc)
                    tvState.setText(R.string.common_device_not_login)
                }
                DeviceListStateView.State.VideoLoss -> {
                    ivState.setImageResource(R.drawable.liveview_videoloss_tips_ipc)
                    tvState.setText(R.string.live_player_cell_camera_lost)
                }
                DeviceListStateView.State.Closed -> {
                    ivState.setImageResource(R.drawable.liveview_videoloss_tips_ipc)
                    tvState.setText(R.string.common_Disconnected)
                }
                DeviceListStateView.State.Sleep -> {
                    ivState.setImageResource(R.drawable.liveview_hide_tips)
                    tvState.setText(R.string.remote_confilg_privacy_mode_Pattern_display)
                }
                DeviceListStateView.State.ShareTokenExpire -> {
                    ivState.setImageResource(R.drawable.liveview_error_tips_ipc)
                    tvState.setText(R.string.device_authorization_expired_tip)
                }
                else -> this@ItemDeviceListStateView.gone()
            }
        }
    }

    /**
     * True after checkMaskBg when a state is shown over a snapshot, so the view darkens it.
     */
    var showMaskBg = false

    /**
     * SDK-state form, as ConnectStatusView takes it. A null state shows Closed. The caller's text
     * replaces the state text for opening, not-init, password error and the failure states.
     */
    fun setConnectStatus(connectState: BC_DEVICE_STATE_E?, connectText: String?) {
        // This mapping is coarser than convertFromDeviceAndItsState. Every password error becomes
        // PasswordError without the default-password or battery checks, and sleep and share-token
        // states are not listed, so they fall into ConnectFailed.
        val state = when (connectState) {
            null, BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING, BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED -> State.Closed
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> State.Connected
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING -> State.Connecting
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT -> State.Uninitialized
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> State.PasswordError
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> State.Disconnected
            else -> State.ConnectFailed
        }
        // setState writes its own text first, so a caller text set afterwards wins.
        setState(state)
        // For example, OPENING with a caller text shows the loading animation with that text.
        // NOT_ONLINE with the same text keeps the offline message, and Connected hides the view
        // anyway.
        if (connectText != null && state != State.Closed && state != State.Connected && state != State.Disconnected) {
            mBinding.tvState.text = connectText
        }
    }

    /**
     * The mask is shown only while this view is visible and the snapshot under it has a cached
     * image. Callers read showMaskBg afterwards to hide their own bottom gradient.
     */
    fun checkMaskBg(snapImagePath: String?) {
        // Reads the visibility that setState left behind, so a Connected state, which hides the
        // view, never gets a mask. A non-null path whose image is not in the cache also gives
        // false.
        showMaskBg = visibility == VISIBLE && snapImagePath != null
                && BitmapFileManager.getInstance().get(snapImagePath) != null
        // 0x66000000 is a partly transparent black in ARGB form. Without a mask the background is
        // set to transparent, so a mask from an earlier call does not linger.
        setBackgroundColor(if (showMaskBg) 0x66000000 else Color.TRANSPARENT)
    }
}
