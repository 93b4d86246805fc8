/*
 * Bottom console for the live player when no console mode is chosen. For a normal camera it shows
 * a row of entry buttons (PTZ, clip, playback, photo album, talk, cloud); for a doorbell it shows
 * a separate layout with quick reply, playback, talk and cloud. Clicks either ask the shared
 * PlayerV2ViewModel to switch console mode or start another screen. updateView recomputes which
 * buttons are visible from channel and device abilities and the doorbell flag. It runs on attach,
 * and again whenever the view model's doorbell, ability or cloud flows emit, but those flows are
 * only collected once createObserver has been called. The cloud entry checks login, then account
 * data, then email verification; the result launchers call onClickCloud again after a success so
 * it continues to the next check.
 */
package com.android.bc.player.playerv2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.ContainerActivity
import com.android.bc.R
import com.android.bc.account.AccountManager
import com.android.bc.account.cloud.cloudService.CloudGuideFragment
import com.android.bc.account.login.LoginActivity
import com.android.bc.account.login.VerifyEmailFragment
import com.android.bc.databinding.ViewPlayerBottomConsoleNoneBinding
import com.android.bc.global.GlobalApplication
import com.android.bc.player.photo.RecordPhotoAlbumFragment
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.Animation
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.component.BCToast
import com.bc.library.extension.setVisibility
import com.bc.library.util.ContextUtils
import com.bralerex.event.BCEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class PlayerLiveConsoleNoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Only init and createObserver can set this back to None, so the mode collector acts only on
     * the first non-None mode it sees after one of them.
     */
    private var currentStatus: PlayerConsoleModeState = PlayerConsoleModeState.None
    /**
     * Bound to this view, so its first use must come after the inflate in init has added the
     * children.
     */
    private val viewBind by lazy { ViewPlayerBottomConsoleNoneBinding.bind(this) }
    /**
     * The !! throws if the view tree has no ViewModelStoreOwner yet. init therefore touches the
     * view model only inside click lambdas, and first reads it in onAttachedToWindow.
     */
    private val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!).get(PlayerV2ViewModel::class.java)
    }

    /**
     * Null when the context is not a FragmentActivity, in which case the login step launches
     * nothing. Registration runs while the view is being constructed, and AndroidX requires it
     * before the activity reaches STARTED.
     */
    private val loginLauncher = (context as? FragmentActivity)?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == 2 && AccountManager.getInstance().isLogin) {
            BCLog.d(TAG, "try login success, next step.")
            onClickCloud()
        } else {
            BCLog.e(TAG, "try login failed.: ")
        }
    }

    private val emailLauncher = (context as? FragmentActivity)?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && AccountManager.getInstance().isEmailVerified) {
            BCLog.d(TAG, "try verify email success, next step.")
            onClickCloud()
        } else {
            BCLog.e(TAG, "try verify email failed.: ")
        }
    }

    init {
        // Attaching to this lets ViewPlayerBottomConsoleNoneBinding.bind(this) find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_player_bottom_console_none, this, true)
        viewBind.ivPreviewPtzEntryButton.setOnClickListener {
            viewModel.selectConsole(PlayerConsoleModeState.PTZ)
        }
        viewBind.ivPreviewClipEntryButton.setOnClickListener {
            viewModel.selectConsole(PlayerConsoleModeState.CLIP)
            BCEvent.save("Click", "full_screen_player_clip_click", "01_02_0002", hashMapOf())
        }
        viewBind.ivPlaybackEntryButton.setOnClickListener {
            viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
        }
        viewBind.ivPreviewPhotoEntryButton.setOnClickListener {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(
                "key_fragment",
                RecordPhotoAlbumFragment::class.java.name,
            )
            context.startActivity(intent)
        }
        // Only the inner icon is changed here; updateView later decides the visibility of its
        // container.
        viewBind.ivPreviewTalkEntryButton.setVisibility(!Utility.getCountryIsOM())
        viewBind.ivPreviewTalkEntryButton.setOnClickListener {
            // The cast throws if the context is not an Activity. When requestPermission returns
            // false, a toast is shown and the talk session is not opened.
            if (!PermissionUtil.requestPermission(context as Activity, 0, null)) {
                BCToast.showToast(
                    ContextUtils.get(),
                    com.mcu.bralerex.R.string.common_no_microphone_permission_dialog_message,
                )
                return@setOnClickListener
            }
            // Talk opens only when the device allows talk for shared users or the channel is a
            // doorbell; otherwise a no-permission toast is shown.
            if (viewModel.device?.isShareSupportTalk == true || viewModel.channel?.isDoorbell == true) {
                viewModel.mPreviewV2Controller.mTalkFullScreenController.openTalk()
            } else {
                BCToast.showToast(ContextUtils.get(), com.mcu.bralerex.R.string.live_page_toolbar_talk_no_permission)
            }
        }
        viewBind.leftControlButton.setOnClickListener {
            viewModel.selectConsole(PlayerConsoleModeState.QUICK_REPLY)
            // The first tap while the dot is showing stores the flag as false, so updateView keeps
            // the dot hidden from then on.
            if (viewBind.leftControlButtonRedDot.visibility == VISIBLE) {
                Global.kv.putBoolean("KV_SHOW_FAST_REPLY_RED_DOT", false)
                viewBind.leftControlButtonRedDot.setVisibility(GONE)
            }
        }
        viewBind.rightControlButton.setOnClickListener {
            val params: HashMap<String, Any> = hashMapOf()
            params.put(
                "page_entry_mode",
                0,
            )
            // Logs a playback view event with entry mode 0 before switching to the playback
            // console.
            BCEvent.save("View", "full_screen_player_playback", "01_02_0004", params)
            viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
        }
        // Doorbell-layout talk button with the same permission and share checks as the talk entry
        // button above.
        viewBind.talkImage.setOnClickListener {
            if (!PermissionUtil.requestPermission(context as Activity, 0, null)) {
                BCToast.showToast(
                    ContextUtils.get(),
                    com.mcu.bralerex.R.string.common_no_microphone_permission_dialog_message,
                )
                return@setOnClickListener
            }
            if (viewModel.device?.isShareSupportTalk == true || viewModel.channel?.isDoorbell == true) {
                viewModel.mPreviewV2Controller.mTalkFullScreenController.openTalk()
            } else {
                BCToast.showToast(ContextUtils.get(), com.mcu.bralerex.R.string.live_page_toolbar_talk_no_permission)
            }
        }
        viewBind.talkImage.setVisibility(!Utility.getCountryIsOM())
        viewBind.flPreviewCloudButton.setOnClickListener {
            onClickCloud()
        }
        viewBind.ivDoorbellCloud.setOnClickListener {
            onClickCloud()
        }
        currentStatus = PlayerConsoleModeState.None
    }

    /**
     * Must be called after the view is attached, since without a view-tree lifecycle owner nothing
     * is collected. Each call launches four new collectors in that owner's lifecycleScope, and
     * they end when that scope is cancelled.
     */
    fun createObserver() {
        currentStatus = viewModel.playerLiveConsoleModeFlow.value
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerLiveConsoleModeFlow.collect {
                // Example: the flow emits None and then LIVE, so the bottom is raised and
                // currentStatus becomes LIVE. A later PTZ emission is ignored because
                // currentStatus is no longer None.
                if (it != PlayerConsoleModeState.None && currentStatus == PlayerConsoleModeState.None) {
                    BCLog.d(TAG, "currentStatus ${currentStatus.name}     it ${it.name}")
                    if (it == PlayerConsoleModeState.LIVE) {
                        // If Animation has no initial height for LIVE, the bottom is left where it
                        // is.
                        Animation.consoleModeInitHeightValue[it]?.toInt()?.let {
                            viewModel.setPlayerBottom(it, PlayerV2ViewModel.VerticalDirection.UP)
                        }
                    }
                    BCLog.d(TAG, "it ${it.name}   currentStatus ${currentStatus.name}")
                    currentStatus = it
                }
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // Ability changes re-read the channel's doorbell flag; when the channel is null, no
            // update is made.
            viewModel.deviceAbilityChanged.onEach {
                BCLog.d(TAG, "viewModel.channel?.isDoorbell: ${viewModel.channel?.isDoorbell}")
                viewModel.channel?.isDoorbell?.let { setIsDoorBell(it) }
            }.collect()
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.isDoorbellFlow.collect {
                setIsDoorBell(it)
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // Cloud changes can alter supportCloud, so the layout is redrawn from the channel's
            // doorbell flag.
            viewModel.deviceCloudRomChanged.collect {
                viewModel.channel?.isDoorbell?.let {
                    setIsDoorBell(it)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Draws the initial layout from the current doorbell value before any flow emits.
        updateView(viewModel.isDoorbellFlow.value)
    }

    private fun setIsDoorBell(isDoorBell: Boolean) {
        BCLog.d(TAG, "setIsDoorBell $isDoorBell")
        updateView(isDoorBell)
    }

    /**
     * True only when the app shows cloud and the device supports cloud events; a null device gives
     * false.
     */
    private fun supportCloud(): Boolean {
        var cloudEvent = false
        viewModel.device?.let { device ->
            cloudEvent = device.supportShowCloudEvent()
        }
        return GlobalApplication.getInstance().showCloud() && cloudEvent
    }

    /**
     * Each step that stops the flow to open a screen (login or email verification) also sets the
     * cloud red-dot flag and refreshes both dots. Only a fully prepared account reaches the cloud
     * guide.
     */
    private fun onClickCloud() {
        BCLog.d(TAG, "onClickCloud() called")
        BCEvent.save("Click", "player_cloud_click", "02_01_0003", null)
        if (!AccountManager.getInstance().isLogin) {
            BCLog.e(TAG, "onClickCloud: not login.")
            // With a null launcher nothing opens, yet the red dot is still hidden.
            loginLauncher?.launch(Intent(context, LoginActivity::class.java))
            Global.kv.putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true)
            updateCloudRedDot()
            return
        }
        if (!AccountManager.getInstance().getIsHasAccountData()) {
            BCLog.e(TAG, "no account data, refresh account")
            BCToast.showToast(context, com.mcu.bralerex.R.string.common_failed_to_get_info)
            // Refreshes the account and stops here; the user has to tap again once the data has
            // loaded.
            AccountManager.getInstance().refreshAccount(null)
            return
        }
        if (!AccountManager.getInstance().isEmailVerified) {
            BCLog.e(TAG, "not verify email")
            emailLauncher?.let { launcher ->
                val intentVerifyEmail = Intent(context, ContainerActivity::class.java)
                intentVerifyEmail.putExtra("key_for_result", true)
                intentVerifyEmail.putExtra(
                    "key_fragment",
                    VerifyEmailFragment::class.java.name,
                )
                launcher.launch(intentVerifyEmail)
            }
            Global.kv.putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true)
            updateCloudRedDot()
            return
        }
        val intentCloudGuide = Intent(context, ContainerActivity::class.java)
        intentCloudGuide.putExtra(
            "key_fragment",
            CloudGuideFragment::class.java.name,
        )
        // An empty uid is passed when there is no device.
        intentCloudGuide.putExtra("KEY_TARGET_UID", viewModel.device?.deviceUid ?: "")
        intentCloudGuide.putExtra("KEY_CLOUD_EVENT", true)
        context.startActivity(intentCloudGuide)
        Global.kv.putBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", true)
        updateCloudRedDot()
    }

    private fun updateView(isDoorBell: Boolean = false) {
        BCLog.d(TAG, "updateView ")
        val channel = viewModel.channel
        val device = viewModel.device
        // With either one missing, every button keeps its current visibility.
        if (channel == null || device == null) {
            BCLog.d(TAG, "updateView channel or device is null !")
            return
        }
        // An admin gets the channel's abilities as they are. A shared user also needs the device's
        // share permission. Example: with isSupportPT true but isShareSupportPTZ false, PT stays
        // false for a shared user, so the PTZ entry stays hidden unless zoom and focus are
        // supported.
        val hasAdminPermission = viewModel.device!!.hasAdminPermission
        val isSupportPhotoReplay = device.isSupportPhotoReplay
        var isSupportPT = false
        var isSupportClip = false
        var isSupportZoomAndFocus = false
        var isSupportTalk = false
        // Without a camera, talk, PT, zoom and clip all stay false, so only playback, photo and
        // cloud can appear.
        if (viewModel.channel!!.isHasCamera) {
            if (hasAdminPermission) {
                isSupportPT = channel.isSupportPT
                isSupportZoomAndFocus = channel.isSupportZoomAndFocus
                isSupportTalk = channel.isSupportTalk
            } else {
                isSupportTalk = channel.isSupportTalk &&
                    (device.isShareSupportTalk || channel.isDoorbell)
                isSupportZoomAndFocus = channel.isSupportZoomAndFocus &&
                    device.isShareSupportPTZ
                isSupportPT =
                    (channel.isSupportPT) && (device.isShareSupportPTZ)
            }
            // Clip is never offered in binocular mode.
            isSupportClip = !viewModel.isBinocularMode &&
                channel.isSupportClip
        } else {
            BCLog.e(TAG, "viewModel.channel not has camera !")
        }
        // A doorbell hides the whole normal row and shows clDoorbell instead; the reverse holds
        // when it is not a doorbell.
        viewBind.flPreviewTalkEntryButton.setVisibility(isDoorBell.not() && isSupportTalk && !Utility.getCountryIsOM())
        viewBind.flPreviewClipEntryButton.setVisibility(isDoorBell.not() && isSupportClip)
        viewBind.flPreviewPtzEntryButton.setVisibility(isDoorBell.not() && (isSupportPT || isSupportZoomAndFocus))
        viewBind.flPreviewPhotoEntryButton.setVisibility(isDoorBell.not() && isSupportPhotoReplay)
        viewBind.flPlaybackEntryButton.setVisibility(isDoorBell.not())
        viewBind.flPreviewCloudButton.setVisibility(isDoorBell.not() && supportCloud())

        viewBind.clDoorbell.setVisibility(isDoorBell)
        viewBind.talkImage.setVisibility(isDoorBell && !Utility.getCountryIsOM())
        viewBind.ivDoorbellCloud.setVisibility(isDoorBell && supportCloud())
        // Records a cloud show event on every updateView in which cloud is supported.
        if (supportCloud()) {
            viewModel.saveCloudShowEvent()
        }
        // The quick-reply red dot reads the flow's current doorbell value rather than the
        // isDoorBell argument.
        if (Global.kv.getBoolean("KV_SHOW_FAST_REPLY_RED_DOT", false) &&
            viewModel.isDoorbellFlow.value
        ) {
            viewBind.leftControlButtonRedDot.setVisibility(VISIBLE)
        } else {
            viewBind.leftControlButtonRedDot.setVisibility(GONE)
        }
        // Must run after the cloud button visibilities above are set, because the dots depend on
        // them.
        updateCloudRedDot()
    }

    /**
     * Each dot shows only while the hide flag is unset and its icon is visible. Once an
     * onClickCloud path sets the flag, both dots stay hidden.
     */
    private fun updateCloudRedDot() {
        if (!Global.kv.getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false) &&
            viewBind.ivPreviewCloudButton.visibility == VISIBLE
        ) {
            viewBind.ivPreviewRedDotCloud.setVisibility(VISIBLE)
        } else {
            viewBind.ivPreviewRedDotCloud.setVisibility(GONE)
        }
        if (!Global.kv.getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false) &&
            viewBind.ivDoorbellCloud.visibility == VISIBLE
        ) {
            viewBind.ivDoorbellRedDotCloud.setVisibility(VISIBLE)
        } else {
            viewBind.ivDoorbellRedDotCloud.setVisibility(GONE)
        }
    }

    companion object {
        const val TAG = "PlayerLiveConsoleNoneView"
    }
}
