/*
 * Shows a centered overlay on a player. It turns the player's DeviceState into an icon, a message
 * and an optional action button, and turns taps on them into actions on the shared
 * PlayerV2ViewModel. Once attached, createObserver collects deviceStateValueFlow in the view
 * tree's lifecycle scope. Each emission shows the view and passes through setState, which sets
 * visibility, texts, images and the loading animation. Both click handlers reread the flow's
 * current value at tap time, so they act on the latest state rather than on what was last drawn.
 * The view model is looked up lazily from the view tree, so it must not be touched before the view
 * is attached.
 */
package com.android.bc.player.playerv2.state

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.bc.WebViewActivity
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.global.GlobalAppManager
import com.android.bc.player.DeviceOfflineStateStorage
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.util.Utility
import com.android.bc.view.dialog.ImageDetectTypeDialog
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

import kotlinx.coroutines.launch

class PlayerConnectStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs) {

    companion object {
        const val TAG = "PlayerConnectStateView"
    }

    /**
     * Resolved on first use from the nearest ViewModelStoreOwner in the view tree, so it is the
     * same instance the hosting screen uses; the !! throws if this runs while no owner is
     * reachable, such as before attachment.
     */
    private val viewModel: PlayerV2ViewModel by lazy {
        ViewTreeViewModelStoreOwner.get(this)!!.let { storeOwner ->
            ViewModelProvider(storeOwner)[PlayerV2ViewModel::class.java]
        }
    }
    private val ivIcon = ImageView(context).apply {
        setImageResource(R.drawable.liveview_play_large_full)
    }
    private val tvContent = TextView(context).apply {
        // Shadow with radius 3 and a 2 px downward offset keeps the white text readable over light
        // video frames.
        setShadowLayer(3f, 0f, 2f, Color.parseColor("#91000000"))
        gravity = Gravity.CENTER
        setTypeface(null, Typeface.BOLD)
        setTextSize(13f)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        // Starts with the offline message; setState replaces it for every state that has a branch
        // below.
        this.setText(R.string.common_device_offline_tip)
    }
    /**
     * Action button whose label and meaning depend on the state: help for OFFLINE, view for
     * ENCRYPTED, dismiss for PRIVACY_MODE.
     */
    private val btOfflineHelp = TextView(context).apply {
        setPadding(
            resources.getDimension(com.bc.library.R.dimen.dp_15).toInt(),
            resources.getDimension(com.bc.library.R.dimen.dp_5).toInt(),
            resources.getDimension(com.bc.library.R.dimen.dp_15).toInt(),
            resources.getDimension(com.bc.library.R.dimen.dp_5).toInt()
        )
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setText(R.string.common_click_for_help)
        setTextSize(11f)
        background = ContextCompat.getDrawable(context, com.android.bc.R.drawable.rectangle_soild_2689ee_0_26)
    }
    /**
     * Loading animation that takes the icon's place while the state is OPENING; its asset and
     * looping are set when it is added in init.
     */
    private val animationView = LottieAnimationView(context).apply {

    }


    init {
        // Only schedules collection through post, so nothing reads the view model during
        // construction.
        createObserver()

        ivIcon.setOnClickListener {
            // Uses the flow's current value rather than a cached one, so a tap just after a state
            // change acts on the new state.
            when (viewModel.deviceStateValueFlow.value) {
                DeviceState.DEVICE_STATUS_PASSWORD_ERROR,
                DeviceState.DEVICE_STATUS_ENTER_PASSWORD -> {
                    // Switches the console back to LIVE and registers the device as the one being
                    // edited before the relogin screen opens; with no device UUID, nothing opens.
                    viewModel.selectConsole(PlayerConsoleModeState.LIVE)
                    viewModel.device?.deviceUUid?.let {
                        GlobalAppManager.getInstance().setEditDevice(viewModel.device)
                        ReLoginActivity.open(context, it, false)
                    }
                }
                DeviceState.DEVICE_STATUS_OPENING -> {}
                // PAUSED, NONE and CLOSE all resume through the same play handler; OPENING and
                // SUCCESS ignore taps.
                DeviceState.DEVICE_STATES_PAUSED -> viewModel.onBtnPlayClicked()
                DeviceState.DEVICE_STATUS_NONE -> viewModel.onBtnPlayClicked()
                DeviceState.DEVICE_STATES_SUCCESS -> {}
                DeviceState.DEVICE_STATUS_ENCRYPTED -> {
                    viewModel.showDecryptDialogWithCurrentFile()
                }
                DeviceState.DEVICE_STATES_CLOSE -> {
                    viewModel.onBtnPlayClicked()
                }
                DeviceState.DEVICE_STATUS_UNINITIALIZED -> {
                    RouterLaunch.gotoInitDevice(context, viewModel.device?.deviceUUid)
                }
                DeviceState.DEVICE_STATUS_OPEN_FAILED -> {
                    viewModel.openDeviceAndOpenStream()
                }
                DeviceState.DEVICE_STATUS_OFFLINE -> {
                    viewModel.device?.deviceUUid?.let {
                        // Stores false as the offline flag for this device's UUID before the
                        // reconnect attempt below.
                        DeviceOfflineStateStorage.set(it, false)
                    }
                    val online = viewModel.device?.deviceState
                    // Starts an async open only when live playback is not already working and the
                    // device reports NOT_ONLINE; if it reports OPENING, only the state is
                    // refreshed instead.
                    if (viewModel.isWorkingForLive
                        || online != BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE ) {
                        if (online == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
                            viewModel.updateDeviceState()
                        }
                    } else {
                        viewModel.device?.openDeviceAsync()
                    }
                    // Runs after either branch, so every offline tap also goes through the normal
                    // play path.
                    viewModel.onBtnPlayClicked()
                }
                else -> {}
            }
        }
        btOfflineHelp.setOnClickListener {
            // Dispatches only the three states for which setState makes this button visible; any
            // other value is only logged.
            if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATUS_OFFLINE) {
                gotoHelp()
            } else if (
                viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATUS_ENCRYPTED
            ) {
                viewModel.showDecryptDialogWithCurrentFile()
            } else if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_PRIVACY_MODE) {
                viewModel.goRemoteActivity()
            } else {
                BCLog.e(TAG, "device state error: ${viewModel.deviceStateValueFlow.value}")
            }
        }
        gravity = Gravity.CENTER
        orientation = VERTICAL
        // Children stack vertically in this order: a 60dp square icon, a 60dp square animation in
        // the same slot, the message, then the action button.
        this.addView(ivIcon, context.resources.getDimension(R.dimen.dp_60).toInt(),  context.resources.getDimension(R.dimen.dp_60).toInt())
        this.addView(animationView.apply {
            setAnimation(R.raw.co_loading_background)
            // Loops forever once started; setState starts it only for OPENING and cancels it for
            // every other state.
            repeatCount = LottieDrawable.INFINITE
        }, context.resources.getDimension(R.dimen.dp_60).toInt(),  context.resources.getDimension(R.dimen.dp_60).toInt())
        this.addView(tvContent, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.resources.getDimension(com.bc.library.R.dimen.dp_5).toInt()
        })
        this.addView(btOfflineHelp, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.resources.getDimension(com.bc.library.R.dimen.dp_15).toInt()
        })
        // Stays hidden until the first state arrives from the flow.
        this.gone()
    }

    private fun gotoHelp() {
        // With no device nothing opens. A home base device with a channel uses the channel's own
        // help URL and model name; any other device picks a page from its hardware profile.
        viewModel.device?.let { device ->
            if (device.isHomeBaseDevice && viewModel.channel != null) {
                val cameraName = viewModel.channel!!.modeNameFromChannel
                WebViewActivity.open(
                    context,
                    viewModel.channel!!.offlineHelpUrl,
                    "",
                    Utility.getCurrentLanguageNoCountry(),
                    cameraName
                )
            } else {
                val deviceInfo = device.profileDeviceInfo
                // Without a profile device info no page can be chosen, so the tap does nothing.
                if (deviceInfo != null) {
                    // A value above 1 counts as having the feature, so ethInterface 2 means wired
                    // and cellNetwork 2 means cellular; 0 or 1 counts as absent.
                    val isLink = deviceInfo.hwFeature.ethInterface > 1
                    val is4G = deviceInfo.hwFeature.cellNetwork > 1
                    val isSupportWifi = device.isSupportWifi
                    // Cellular wins first and is split by wired support. Otherwise Wi-Fi without
                    // wired picks the WLAN page, and anything else gets the wired page. Example:
                    // cellNetwork 0, ethInterface 0 and Wi-Fi support gives the WLAN page;
                    // ethInterface 2 with Wi-Fi gives the wired page.
                    val cameraHelpUrl = if (is4G) {
                        if (isLink) {
                            "https://m.vendor.example/app-connection/cellular-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
                        } else {
                            "https://m.vendor.example/app-connection/cellular/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
                        }
                    } else if (isSupportWifi && !isLink) {
                        "https://m.vendor.example/app-connection/wlan/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
                    } else {
                        "https://m.vendor.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
                    }
                    if (cameraHelpUrl.isNotEmpty()) {
                        val language: String = Utility.getCurrentLanguageNoCountry()
                        // The help URLs already carry a query string
                        val url = "$cameraHelpUrl&lang=$language"
                        // The screen is titled with the device model name and receives the same
                        // language code that was appended to the URL.
                        WebViewActivity.open(context, url, "", language, device.modelName)
                    }
                }
            }
        }
    }

    private fun createObserver() {
        // post defers the lookup until the view is attached, when the view tree's lifecycle owner
        // can be found; if none is found, no state is ever collected and the view stays hidden.
        this.post {
            // The collector lives in the owner's lifecycle scope, so it stops when that lifecycle
            // is destroyed.
            ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
                viewModel.deviceStateValueFlow
                    .collect { state ->
                        visible()
                        setState(state)
                    }
            }
        }
    }

    /**
     * Can also be called directly. Unlike the collector it does not make the view visible first,
     * so a direct PAUSED keeps whatever visibility the view already had.
     */
    fun setState(state: DeviceState) {
        BCLog.d(TAG, "setState:${state.name}")
        // 帮助按钮
        btOfflineHelp.visibility = if (
            state == DeviceState.DEVICE_STATUS_OFFLINE
            || state == DeviceState.DEVICE_STATUS_ENCRYPTED
            || state == DeviceState.DEVICE_PRIVACY_MODE
        ) {
            VISIBLE
        } else {
            GONE
        }
        // PAUSED leaves the view's visibility untouched; every other state passes whether it is
        // NONE or SUCCESS to the gone extension.
        if (state != DeviceState.DEVICE_STATES_PAUSED) {
            this.gone(state == DeviceState.DEVICE_STATUS_NONE || state == DeviceState.DEVICE_STATES_SUCCESS)
        }
        // Clears any background on every state change.
        background = null
        // Only OPENING, SUCCESS and NONE leave the image detect type dialog open; every other
        // state dismisses it.
        if (
            state != DeviceState.DEVICE_STATUS_OPENING &&
            state != DeviceState.DEVICE_STATES_SUCCESS &&
            state != DeviceState.DEVICE_STATUS_NONE
        ) {
            ImageDetectTypeDialog.dimiss()
        }
        // Every state except OPENING shows the static icon and stops the animation. Example: going
        // from OPENING to OFFLINE hides the animation and shows the offline icon.
        if (state != DeviceState.DEVICE_STATUS_OPENING) {
            ivIcon.visibility = VISIBLE
            animationView.visibility = GONE
            animationView.cancelAnimation()
            // The 10dp inset on each side shrinks the lock image inside its fixed 60dp slot; every
            // other state resets the inset to zero.
            if (state == DeviceState.DEVICE_STATUS_ENCRYPTED) {
                ivIcon.setPadding(
                    resources.getDimension(com.bc.library.R.dimen.dp_10).toInt(),
                    resources.getDimension(com.bc.library.R.dimen.dp_10).toInt(),
                    resources.getDimension(com.bc.library.R.dimen.dp_10).toInt(),
                    resources.getDimension(com.bc.library.R.dimen.dp_10).toInt(),
                )
            } else {
                ivIcon.setPadding(0, 0, 0, 0)
            }
        } else {
            // Avoids restarting the loop when OPENING is emitted again while it is already
            // playing.
            if (!animationView.isAnimating) {
                animationView.playAnimation()
            }
        }
        when (state) {
            DeviceState.DEVICE_STATUS_OFFLINE -> {
                btOfflineHelp.setText(R.string.common_click_for_help)
                tvContent.setText(R.string.common_device_offline_tip)
                ivIcon.setImageResource(R.drawable.liveview_cell_not_bind)
            }
            DeviceState.DEVICE_STATUS_OPEN_FAILED -> {
                tvContent.setText(R.string.live_player_cell_login_failed)
                ivIcon.setImageResource(R.drawable.liveview_cell_retry)
            }

            DeviceState.DEVICE_STATES_PAUSED -> {
                tvContent.setText("")
                ivIcon.setImageResource(R.drawable.liveview_play_large_full)
            }

            DeviceState.DEVICE_STATES_CLOSE -> {
                tvContent.setText("")
                ivIcon.setImageResource(R.drawable.liveview_play_large_full)
            }

            DeviceState.DEVICE_STATUS_PASSWORD_ERROR -> {
                // Battery devices get a password-only message; other devices get a message that
                // covers the name or the password.
                if (viewModel.device?.isBatteryDevice() == true) {
                    tvContent.setText(R.string.common_password_error)
                } else {
                    tvContent.setText(R.string.device_name_or_password_error)
                }
                ivIcon.setImageResource(R.drawable.liveview_cell_password_error)
            }

            DeviceState.DEVICE_STATUS_ENTER_PASSWORD -> {
                tvContent.setText(R.string.common_device_not_login)
                ivIcon.setImageResource(R.drawable.liveview_cell_password_error)
            }

            DeviceState.DEVICE_STATUS_UNINITIALIZED -> {
                tvContent.setText(R.string.common_not_init)
                ivIcon.setImageResource(R.drawable.live_initialization)
            }

            DeviceState.DEVICE_STATUS_VIDEO_LOSS -> {
                tvContent.setText(R.string.live_player_cell_camera_lost)
                ivIcon.setImageResource(R.drawable.liveview_cell_not_bind)
            }

            // NONE and SUCCESS only clear the message and leave the previous icon in place.
            DeviceState.DEVICE_STATUS_NONE -> {
                tvContent.setText("")
            }

            // OPENING swaps the icon for the looping animation and shows the connecting text.
            DeviceState.DEVICE_STATUS_OPENING -> {
                tvContent.setText(R.string.common_Connecting)
                ivIcon.visibility = GONE
                animationView.visibility = VISIBLE
                animationView.playAnimation()
            }

            DeviceState.DEVICE_STATES_SUCCESS -> {
                tvContent.setText("")
            }

            DeviceState.DEVICE_STATUS_ENCRYPTED -> {
                btOfflineHelp.setText(R.string.common_view_button)
                tvContent.setText(R.string.common_video_encrypted)
                ivIcon.setImageResource(R.drawable.co_lock_small)
            }

            DeviceState.DEVICE_PRIVACY_MODE -> {
                btOfflineHelp.setText(R.string.remote_confilg_privacy_mode_dismiss_button)
                tvContent.setText(R.string.remote_confilg_privacy_mode_Pattern_display)
                ivIcon.setImageResource(R.drawable.liveview_cell_hide)
            }

            else -> {}
        }
    }
}
