/*
 * Builds and drives the top toolbar of the player screen: a back button, a middle block for the
 * device name with its network and bit rate row, and an end-aligned row of live and playback
 * action buttons. All state comes from the PlayerV2ViewModel found through the view tree. The view
 * must therefore be attached under a view-model store owner before viewModel is touched, and
 * createObserver must be called once a lifecycle owner is set. The collectors started there react
 * to console mode, ability, name, floodlight, signal, stream group and record mode changes by
 * toggling visibility or calling updateHeadToolbar, updateMobileSignalStatus and
 * updatePlaybackButton. Click listeners check the selected record, its key state and the hosting
 * activity before handing work to the view model, the playback controller or a new activity.
 */
package com.android.bc.player.playerv2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.android.bc.PlayerPictureInPictureActivity
import com.android.bc.RemoteActivity
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN
import com.android.bc.component.BCAudioPlayer
import com.android.bc.component.BitRateBar
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.MotionTrajectoryDevicesManager
import com.android.bc.global.RnServiceImpl
import com.android.bc.player.ManualAlarmDialog
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.player.previewList.PreviewListActivity
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.dimens
import com.bc.library.extension.gone
import com.bc.library.extension.setVisibility
import com.bc.library.router.RouterAppPath
import com.bc.library.util.LogUtils
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E
import com.bralerex.event.BCEvent

import java.io.Serializable

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * All children are created in code, and init places the three top-level children with
 * RelativeLayout id rules, so each child that a rule refers to gets a generated id.
 */
class PlayerControlLayerTopControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    companion object {
        const val TAG = "PlayerControlLayerTopControlView"
        /**
         * The check uses >=, so ivMore appears only when all five candidate buttons counted in
         * updatePlaybackButton are visible at once.
         */
        const val MAX_PLAYBACK_BUTTON_NUM = 5 // 当变为大于 4 个 功能按钮的时候，显示更多按钮。
    }

    // window
    private var mReplaySpeedPopupWindow: PopupWindow? = null

    // 回放速度弹出框View
    private var mReplaySpeedContentView: View? = null

    /**
     * Resolved on first use from the view tree's view-model store owner. The !! throws if this
     * runs before the view is attached under such an owner, which is why init touches it only
     * inside post. ViewModelProvider returns the instance already held by that owner, so it is
     * shared with the other views of the same host.
     */
    internal val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!)[PlayerV2ViewModel::class.java]
    }
    /**
     * Gets a generated id because the middle block's END_OF rule in init refers to it.
     */
    private val backImage : ImageView by lazy { ImageView(context).apply { id = View.generateViewId() } }

    /**
     * Each button comes from its own initializer object passed to lazy, so it is created on first
     * access. That first access happens while controlLinearLayout is built during init.
     */
    internal val ivAiSearch : ImageView by lazy(PlayerControlLayerTopControlViewIvAiSearch(context))

    internal val ivMore : ImageView by lazy(PlayerControlLayerTopControlViewIvMore(context))

    /**
     * Shown only in Device record mode with admin rights. It can be hidden again when ivMore is
     * shown, and is then reached through the More popup.
     */
    internal val ivDeleteRecord : ImageView by lazy(PlayerControlLayerTopControlViewIvDeleteRecord(context)) // 删除

    internal val ivDownloadTrajectory : ImageView by lazy(PlayerControlLayerTopControlViewIvDownloadTrajectory(context))

    internal val ivPlayerToolbarReplaySpeed : ImageView by lazy(PlayerControlLayerTopControlViewIvPlayerToolbarReplaySpeed(context)) // 速度

    /**
     * Hidden from the row and offered in the More popup whenever updatePlaybackButton shows
     * ivMore.
     */
    internal val ivPlayerToolPlaybackDownload : ImageView by lazy(PlayerControlLayerTopControlViewIvPlayerToolPlaybackDownload(context)) // 下载

    internal val ivPlayerToolManualAlarmEntry : ImageView by lazy(PlayerControlLayerTopControlViewIvPlayerToolManualAlarmEntry(context))

    /**
     * Its selected state mirrors whether the channel's floodlight is open, and the click listener
     * sends the opposite of that state.
     */
    internal val ivPlayerToolFloodLight : ImageView by lazy(PlayerControlLayerTopControlViewIvPlayerToolFloodLight(context))

    internal val ivPlayerToolPlayerToolbarImmersionMode : ImageView by lazy(PlayerControlLayerTopControlViewIvPlayerToolPlayerToolbarImmersionMode(context))

    internal val ivPlayerToolPlayerToolbarPictureInPicture : ImageView by lazy(PlayerControlLayerTopControlViewIvPlayerToolPlayerToolbarPictureInPicture(context))

    internal val ivPlayerToolPlayerToolbarSetting : ImageView by lazy(PlayerControlLayerTopControlViewIvPlayerToolPlayerToolbarSetting(context))

    /**
     * Text is set by updateHeadToolbar.
     */
    internal val tvDeviceName : TextView by lazy(PlayerControlLayerTopControlViewTvDeviceName(context))

    internal val mobileType : ImageView by lazy(PlayerControlLayerTopControlViewMobileType(context))

    /**
     * Bit rate fetching is switched on in init's post block and off in onDetachedFromWindow.
     */
    internal val playerPreviewBitrateBar : BitRateBar by lazy(PlayerControlLayerTopControlViewPlayerPreviewBitrateBar(context))

    internal val signalIntensity : ImageView by lazy(PlayerControlLayerTopControlViewSignalIntensity(context))

    // The mobile network icons and the bit rate, in a row under the device name.
    internal val flowLinearLayout : LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            // updateMobileSignalStatus hides these two icons outside live mode or when no mobile
            // report exists.
            addView(mobileType)
            addView(signalIntensity)
            addView(playerPreviewBitrateBar)
        }
    }

    /**
     * Built with a reference to this view. The rules in init keep it between the back button and
     * the control row.
     */
    private val showLinearLayout : LinearLayout by lazy(PlayerControlLayerTopControlViewShowLinearLayout(context, this))

    // The playback buttons in the order of updatePlaybackButton's count, then the live ones.
    private val controlLinearLayout : LinearLayout by lazy {
        LinearLayout(context).apply {
            // The middle block's START_OF rule refers to this id, so the id must exist before that
            // rule is added.
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            // List order is display order from start to end, so ivMore sits right after the
            // download button it can replace.
            listOf(
                ivAiSearch, ivDownloadTrajectory, ivPlayerToolbarReplaySpeed, ivDeleteRecord, ivPlayerToolPlaybackDownload, ivMore,
                ivPlayerToolManualAlarmEntry, ivPlayerToolFloodLight, ivPlayerToolPlayerToolbarImmersionMode,
                ivPlayerToolPlayerToolbarPictureInPicture, ivPlayerToolPlayerToolbarSetting
            ).forEach { addView(it) }
        }
    }

    init {
        BCLog.d(TAG, "init !")

        // The back button is a 44dp square. Without rules it takes RelativeLayout's default
        // top-start position.
        addView(
            backImage,
            RelativeLayout.LayoutParams(
                com.bc.library.R.dimen.dp_44.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
        )

        // Building these params reads controlLinearLayout.id, which creates that row and all its
        // buttons through its lazy before the row itself is added below. The two rules keep the
        // middle block between the back button and the control row.
        addView(
            showLinearLayout,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(START_OF, controlLinearLayout.id)
                addRule(END_OF, backImage.id)
            }
        )

        // Added last but pinned to the parent's end, so the order of addView calls does not decide
        // its position.
        addView(
            controlLinearLayout,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(ALIGN_PARENT_END)
            }
        )

        // Listeners can be attached before the view is attached because they read viewModel only
        // when clicked.
        initListener()

        // post queues this block until the view is attached and its message loop runs it. By then
        // the view-tree owner that viewModel needs can be found.
        post {
            ivPlayerToolFloodLight.setVisibility((viewModel.channel?.getIsSupportFloodlight() == true && viewModel.isWorkingForLive))
            ivPlayerToolFloodLight.isSelected = viewModel.channel?.isFloodlightOpen() == true
            // Paired with the switch-off in onDetachedFromWindow.
            playerPreviewBitrateBar.setIsGetBitRateOpen(true)
        }
    }

    fun createObserver() {
        // Each launch is skipped without error when no lifecycle owner is set on the view tree.
        // Each call starts a fresh set of collectors, so calling this twice doubles every reaction
        // below. The coroutines end with that owner's lifecycle.
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerLiveConsoleModeFlow.collect(CreateObserverStatusCollector(this@PlayerControlLayerTopControlView))
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerLiveConsoleModeFlow.collect { state ->
                if (state == PlayerConsoleModeState.None) {
                    return@collect
                }
                // Relies on the ordering of the states. Only states after FullScreenControl show
                // the toolbar; FullScreenControl itself and the states before it, apart from None,
                // hide it.
                visibility = if (state > PlayerConsoleModeState.FullScreenControl) {
                    VISIBLE
                } else {
                    GONE
                }
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // Ability and name changes both redraw the whole header, because the name, the live
            // buttons and the playback buttons all read device and channel data.
            viewModel.deviceAbilityChanged.onEach {
                updateHeadToolbar()
            }.collect()
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.updateDeviceName.onEach {
                updateHeadToolbar()
            }.collect()
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerFloodlightOpen.collect {
                // The emitted value is ignored, and the selected state is read from the channel at
                // each emission.
                ivPlayerToolFloodLight.isSelected = viewModel.channel?.isFloodlightOpen() == true
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.mobileSignalUpdate.collect {
                // Signal icons refresh on explicit signal updates and also on stream group status
                // changes below.
                updateMobileSignalStatus()
            }
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerStreamGroupStatusChangeEvent.collect {
                updateMobileSignalStatus()
            }
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // A second, independent collector on the same event refreshes the playback buttons. It
            // runs in its own coroutine, so no order is fixed between it and the signal refresh.
            viewModel.playerStreamGroupStatusChangeEvent.collect(CreateObserverPlaybackButtonCollector(this@PlayerControlLayerTopControlView))
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.pickedRecordModeFlow.collect {
                // Record mode decides whether delete can show, since it needs Device mode, so the
                // header is redrawn.
                updateHeadToolbar()
            }

        }
    }

    private fun initListener() {
        backImage.setOnClickListener {
            // Only PlayerV2Activity can navigate back to the main activity here; any other context
            // makes the tap do nothing.
            val activity = context as? PlayerV2Activity
            if (activity != null) {
                viewModel.gotoMainActivity(activity)
            }
        }

        ivDeleteRecord.setOnClickListener {
            val context = context
            // Work starts only when the host is PlayerV2Activity. The action object runs in the
            // view model's scope, so it outlives this view's detachment until the view model is
            // cleared.
            if (context as? PlayerV2Activity? != null) {
                viewModel.viewModelScope.launch {
                    InitListenerDeleteRecordAction(this@PlayerControlLayerTopControlView)(this)
                }
            }
        }

        ivDownloadTrajectory.setOnClickListener {
            val mPlaybackController = viewModel.mPlaybackV2Controller
            val currentSelectedFile = mPlaybackController.getCurrentSelectedFile()
            val keyState = currentSelectedFile?.getEncryptState()
            // A selected file whose key does not match ends the tap without a message. No file, or
            // a matching or absent key, passes on to the checks below.
            if (keyState != null && !keyState.isKeyMatchOrNoKey()) {
                return@setOnClickListener
            }
            val mPlaybackController2 = viewModel.mPlaybackV2Controller
            // The selected file is read again. If it is null now, a tip asks the user to pick a
            // file first.
            val record = mPlaybackController2.getCurrentSelectedFile()
            if (record == null) {
                BCToast.showToast(context, R.string.playback_download_no_selected_file_tip_2)
                return@setOnClickListener
            }
            // Only AI alarm records lead to the trajectory download; other records get a tip
            // instead.
            if (!record.isAIAlarmType()) {
                BCToast.showToast(context, R.string.playback_download_motion_track_no_ai_infomation)
                return@setOnClickListener
            }
            val context = context
            if (context as? PlayerV2Activity? != null) {
                viewModel.viewModelScope.launch {
                    InitListenerDownloadTrajectoryAction(this@PlayerControlLayerTopControlView)(this)
                }
            }
        }

        ivPlayerToolbarReplaySpeed.setOnClickListener {
            val mPlaybackController = viewModel.mPlaybackV2Controller
            val currentSelectedFile = mPlaybackController.getCurrentSelectedFile()
            val keyState = currentSelectedFile?.getEncryptState()
            // The same silent key check as the trajectory button guards the speed popup.
            if (keyState != null && !keyState.isKeyMatchOrNoKey()) {
                return@setOnClickListener
            }
            onReplaySpeedClick(it)
        }


        ivPlayerToolPlaybackDownload.setOnClickListener {
            val mPlaybackController = viewModel.mPlaybackV2Controller
            val currentSelectedFile = mPlaybackController.getCurrentSelectedFile()
            // Here the null check comes before the key check, so having no file gives a tip rather
            // than a silent return.
            if (currentSelectedFile == null) {
                BCToast.showToast(context, R.string.playback_download_no_selected_file_tip)
                return@setOnClickListener
            }
            val keyState = currentSelectedFile.getEncryptState()
            if (!keyState.isKeyMatchOrNoKey()) {
                return@setOnClickListener
            }
            // When the picked record mode reports isPlaySdRecord, download is refused with a
            // toast.
            if (viewModel.mPlaybackV2Controller.getPickedRecordMode().isPlaySdRecord) {
                BCToast.showToast(context, R.string.homehub_cannot_download_for_now)
                return@setOnClickListener
            }

            val context = context
            if (context as? PlayerV2Activity? != null) {
                // Binocular mode picks a different download action object. Both run in the view
                // model's scope and only under PlayerV2Activity.
                if (viewModel.isBinocularMode) {
                    viewModel.viewModelScope.launch {
                        InitListenerDownLoadFragmentTrueAction(this@PlayerControlLayerTopControlView)(this)
                    }
                } else {

                    viewModel.viewModelScope.launch {
                        InitListenerDownLoadFragmentFalseAction(this@PlayerControlLayerTopControlView)(this)
                    }
                }
            }
        }
        ivPlayerToolManualAlarmEntry.setOnClickListener {
            // The event is logged when the dialog opens and again on confirm, so the two counts
            // can differ.
            BCEvent.save("Click", "full_screen_player_audio_alarm_click", "01_02_0002", HashMap())
            // The dialog is built on the app's current activity, not on this view's context.
            val alarmDialog = ManualAlarmDialog(GlobalApplication.getInstance().getCurrentActivity())
            alarmDialog.setOnAlarmTriggerListener {
                viewModel.onManualAlarmEntry()
                BCEvent.save(
                    "Click",
                    "full_screen_player_audio_alarm_confirm_click",
                    "01_02_0002",
                    HashMap()
                )
            }
            alarmDialog.show()
        }
        ivPlayerToolFloodLight.setOnClickListener {
            // Requests the opposite of the icon's selected state. The icon itself changes later,
            // through the playerFloodlightOpen collector or updateHeadToolbar.
            viewModel.onFloodlightManual(!ivPlayerToolFloodLight.isSelected)
            BCEvent.save("Click", "full_screen_player_light_click", "01_02_0002", HashMap())
        }

        ivPlayerToolPlayerToolbarImmersionMode.setOnClickListener {
            val intent = Intent(context, PreviewListActivity::class.java)
            // The cast picks the Serializable overload of putExtra. A null channel puts null
            // extras.
            intent.putExtra(PreviewListActivity.CHANNEL_ID, viewModel.channel?.getChannelId() as Serializable?)
            intent.putExtra(PreviewListActivity.DEVICE_ID, viewModel.channel?.getDeviceId() as Serializable?)
            context.startActivity(intent)
            BCEvent.save("Click", "full_screen_player_immersive_click", "01_02_0002", HashMap())
        }

        ivPlayerToolPlayerToolbarSetting.setOnClickListener {
            // The edit device is set first. SD7 and B21 devices then edit their first unsorted
            // channel instead of the channel on screen.
            GlobalAppManager.getInstance().setEditDevice(viewModel.device)
            if (viewModel.device?.isSD7Device == true || viewModel.device?.isB21Device == true) {
                GlobalAppManager.getInstance().setEditChannel(viewModel.device?.getChannelAtIndexUnsorted(0))
            } else {
                GlobalAppManager.getInstance().setEditChannel(viewModel.channel)
            }
            val intent = Intent(context, RemoteActivity::class.java)
            // Tells the settings activity whether the device is a home base device; the value is
            // false when there is no device.
            intent.putExtra("home_base_ipc", viewModel.device?.getIsHomeBaseDevice() ?: false)
            context.startActivity(intent)
            BCEvent.save("Click", "full_screen_player_settings_click", "01_02_0002", HashMap())
        }
        ivPlayerToolPlayerToolbarPictureInPicture.setOnClickListener {
            // The channel is flagged for picture-in-picture before the stream check, so the flag
            // stays set even when no stream owner exists and nothing is launched.
            viewModel.channel?.setIsPreviewOnPictureInPicture(true)
            if (viewModel.streamOwners.size > 0) {
                val intent = Intent(context, PlayerPictureInPictureActivity::class.java)
                intent.putExtra("CHANNEL_ID", viewModel.channel?.getChannelId() as Serializable?)
                intent.putExtra("DEVICE_ID", viewModel.channel?.getDeviceId() as Serializable?)
                // The first stream owner's type is sent as its ordinal, an int that depends on
                // that type's declaration order.
                intent.putExtra(
                    "STREAM_TYPE",
                    (viewModel.streamOwners[0] as ChannelStreamOwner).type.ordinal
                )
                // The current audio playing state is passed along with the ids.
                intent.putExtra("IS_SOUND_ON", BCAudioPlayer.getPlayer().getIsPlaying())
                context.startActivity(intent)
                (context as Activity).finish()
                GlobalApplication.getInstance().finishAllActivityExceptPipActivity()
            }
            // Logged even when there was no stream owner and nothing was opened.
            BCEvent.save("Click", "full_screen_player_pip_click", "01_02_0002", HashMap())
        }

        ivMore.setOnClickListener {
            onMoreClick()
        }
        ivAiSearch.setOnClickListener {
            onAiSearchClick()
        }
    }

    private fun onAiSearchClick() {
        // IPC devices keep -1 as the channel number. Other devices pass the current channel id, or
        // 0 when there is no channel.
        var channelNo = -1
        if (viewModel.device?.isIpcDeviceType != true) {
            channelNo = viewModel.channel?.getChannelId() ?: 0
        }
        // The last argument is always 0 here.
        RnServiceImpl.jumpToDeviceProfilePage(
            RouterAppPath.DeviceProfile.Router.EventLogsQueryByText,
            viewModel.device?.deviceUUid ?: "",
            channelNo,
            0
        )
    }

    private fun onMoreClick() {
        // Offers the download and delete actions that updatePlaybackButton hides from the row.
        // Each item carries the hidden button view it stands for.
        val moreActions = listOf(
            PlaybackMorePopupWindow.FuncItem(R.drawable.liveview_download_full_bar, R.string.common_Download, ivPlayerToolPlaybackDownload),
            PlaybackMorePopupWindow.FuncItem(R.drawable.liveview_delete_full, R.string.common_view_delete_button, ivDeleteRecord),
        )
        // A new popup is built on each tap and anchored to ivMore.
        PlaybackMorePopupWindow(moreActions, context).show(ivMore)
    }

    private fun onReplaySpeedClick(v: View) {
        // With no channel, or a channel without a device (logged as an error), no popup is shown.
        val channel = viewModel.channel ?: return
        if (channel.getDevice() == null) {
            LogUtils.showErrorTag()
            return
        }
        // The popup and its buttons are built once and reused. Later taps only refresh which
        // buttons show and which one is selected.
        if (mReplaySpeedPopupWindow == null) {
            // Inflated on the app's current activity. If there is none, nothing is built and the
            // tap ends, so the next tap tries again.
            val context = GlobalApplication.getInstance().getCurrentActivity() ?: return
            // init replay speed view
            mReplaySpeedContentView = View.inflate(context, com.android.bc.R.layout.replay_speed_pop_layout, null)
            mOriginalSpeedBtn = mReplaySpeedContentView!!.findViewById(com.android.bc.R.id.original_speed_button)
            mHalfSpeedBtn = mReplaySpeedContentView!!.findViewById(com.android.bc.R.id.half_speed_button)
            mQuarterSpeedBtn = mReplaySpeedContentView!!.findViewById(com.android.bc.R.id.quarter_speed_button)
            mTwoTimesSpeedBtn = mReplaySpeedContentView!!.findViewById(com.android.bc.R.id.two_times_speed_button)
            mFourTimesSpeedBtn = mReplaySpeedContentView!!.findViewById(com.android.bc.R.id.four_times_speed_button)
            mEightTimesSpeedBtn = mReplaySpeedContentView!!.findViewById(com.android.bc.R.id.eight_times_speed_button)
            mSixteenTimesSpeedBtn = mReplaySpeedContentView!!.findViewById(com.android.bc.R.id.sixteen_times_speed_button)
            // The final true makes the popup focusable, so it takes focus while showing.
            mReplaySpeedPopupWindow = PopupWindow(mReplaySpeedContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            mReplaySpeedPopupWindow!!.setBackgroundDrawable(ColorDrawable())
            mReplaySpeedPopupWindow!!.isTouchable = true
            // Every speed button closes the popup before applying its speed. setReplaySpeed then
            // updates the toolbar icon first and the controller second.
            mOriginalSpeedBtn!!.setOnClickListener {
                hidePopupWindows()
                setReplaySpeed(1.0f)
            }
            mHalfSpeedBtn!!.setOnClickListener {
                hidePopupWindows()
                setReplaySpeed(0.5f)
            }
            mQuarterSpeedBtn!!.setOnClickListener {
                hidePopupWindows()
                setReplaySpeed(0.25f)
            }
            mTwoTimesSpeedBtn!!.setOnClickListener {
                hidePopupWindows()
                setReplaySpeed(2.0f)
            }
            mFourTimesSpeedBtn!!.setOnClickListener {
                hidePopupWindows()
                setReplaySpeed(4.0f)
            }
            mEightTimesSpeedBtn!!.setOnClickListener {
                hidePopupWindows()
                setReplaySpeed(8.0f)
            }
            mSixteenTimesSpeedBtn!!.setOnClickListener {
                hidePopupWindows()
                setReplaySpeed(16.0f)
            }
        }
        val currentReplaySpeed = viewModel.mPlaybackV2Controller.getPlaybackSpeed()
        // Speeds above 1x show only when the controller supports speed-up. While they are hidden
        // their selected flags are left as they were, which has no visible effect.
        if (viewModel.mPlaybackV2Controller.getIsSupportReplaySpeedUp()) {
            mTwoTimesSpeedBtn?.visibility = VISIBLE
            mTwoTimesSpeedBtn?.isSelected = currentReplaySpeed == 2.0f
            mFourTimesSpeedBtn?.visibility = VISIBLE
            mFourTimesSpeedBtn?.isSelected = currentReplaySpeed == 4.0f
            mEightTimesSpeedBtn?.visibility = VISIBLE
            mEightTimesSpeedBtn?.isSelected = currentReplaySpeed == 8.0f
            mSixteenTimesSpeedBtn?.visibility = VISIBLE
            mSixteenTimesSpeedBtn?.isSelected = currentReplaySpeed == 16.0f
        } else {
            mTwoTimesSpeedBtn?.visibility = GONE
            mFourTimesSpeedBtn?.visibility = GONE
            mEightTimesSpeedBtn?.visibility = GONE
            mSixteenTimesSpeedBtn?.visibility = GONE
        }
        // 1.0, 0.5 and 0.25 are exact in binary floating point, so the equality checks, widened to
        // Double or not, match the Float values exactly.
        mOriginalSpeedBtn?.isSelected = currentReplaySpeed == 1.0f
        mHalfSpeedBtn?.isSelected = currentReplaySpeed.toDouble() == 0.5
        mQuarterSpeedBtn?.isSelected = currentReplaySpeed.toDouble() == 0.25
        // Measuring with UNSPECIFIED gives the popup's natural width before it is shown. For
        // example, a 132 px anchor and a 300 px popup give an x offset of (132 - 300) / 2 = -84,
        // which centres the popup under the button.
        mReplaySpeedContentView?.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        mReplaySpeedPopupWindow!!.showAsDropDown(v, (v.width - mReplaySpeedContentView!!.measuredWidth) / 2, 0)
    }

    private fun setReplaySpeed(speed: Float) {
        // Updating the icon here keeps the toolbar in step even before the controller reports the
        // new speed.
        updateReplaySpeedUi(speed)
        viewModel.mPlaybackV2Controller.onSpeedChanged(speed)
    }

    // 原始速度回放按钮
    private var mOriginalSpeedBtn: View? = null

    // 1/2速度回放按钮
    private var mHalfSpeedBtn: View? = null

    // 1/4速度回放按钮
    private var mQuarterSpeedBtn: View? = null

    // 2倍速度回放按钮
    private var mTwoTimesSpeedBtn: View? = null

    // 4倍速度回放按钮
    private var mFourTimesSpeedBtn: View? = null

    // 8倍速度回放按钮
    private var mEightTimesSpeedBtn: View? = null

    // 16倍速度回放按钮
    private var mSixteenTimesSpeedBtn: View? = null

    /**
     * Also called from updateHeadToolbar with the controller's current speed. Any speed not listed
     * below, 1.0 included, shows the 1x icon.
     */
    internal fun updateReplaySpeedUi(speed: Float) {
        ivPlayerToolbarReplaySpeed.setImageResource(
            if (speed.toDouble() == 0.25) {
                R.drawable.liveview_speed_025x_full
            } else if (speed.toDouble() == 0.5) {
                R.drawable.liveview_speed_05x_full
            } else if (speed == 2.0f) {
                R.drawable.liveview_speed_2x_full
            } else if (speed == 4.0f) {
                R.drawable.liveview_speed_4x_full
            } else if (speed == 8.0f) {
                R.drawable.liveview_speed_8x_full
            } else if (speed == 16.0f) {
                R.drawable.liveview_speed_16x_full
            } else {
                R.drawable.liveview_speed_1x_full
            }
        )
    }

    private fun hidePopupWindows() {
        // Safe to call before the popup exists; it only dismisses a popup that is showing.
        if (mReplaySpeedPopupWindow != null) {
            if (mReplaySpeedPopupWindow!!.isShowing) {
                mReplaySpeedPopupWindow!!.dismiss()
            }
        }
    }

    /**
     * Starts as None, the same state the visibility collector ignores.
     */
    internal var currentStatus: PlayerConsoleModeState = PlayerConsoleModeState.None

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the bit rate fetching that init's post block switched on.
        playerPreviewBitrateBar.setIsGetBitRateOpen(false)
    }

    internal fun updateMobileSignalStatus() {
        // Outside live mode both icons are hidden no matter what the device reports.
        if (!viewModel.isWorkingForLive) {
            // 如果不是直播模式，则隐藏流量图标
            mobileType.gone()
            signalIntensity.gone()
            return
        }
        // Without a channel or device the icons keep whatever state they had.
        viewModel.channel ?: return
        viewModel.device ?: return
        val deviceBean: BC_3G_4G_INFO_BEAN? = viewModel.device?.getDeviceBean()?.get3G4GInfo()
        val songP2PTypeE: BC_SONG_P2P_TYPE_E? = viewModel.device?.getSongP2PType()
        // By precedence this reads as: device present and P2P type present and Go series, or SIM
        // module support from the SDK. Either branch enables the icons.
        val isSupport4G = viewModel.device != null
                && songP2PTypeE != null && songP2PTypeE.getIsGoSeries() ||
                viewModel.device?.isSupportSimModuleFromSDK == true

        val isGet4GReport = deviceBean?.origin?.eMode != 0 // eMode: 0: 未返回; 1: 2G; 2: 3G
        BCLog.d(TAG, "updateMobileSignalStatus isGet4GReport: $isGet4GReport")
        if (isSupport4G && isGet4GReport) {
            val type = deviceBean?.origin?.eMode
            // 1 maps to the 2G icon, 2 to the 3G icon, and any other reported mode to the 4G icon.
            val mobileTypeRes = when (type) {
                1 -> R.drawable.liveview_stateicon_2g_full
                2 -> R.drawable.liveview_stateicon_3g_full
                else -> R.drawable.liveview_stateicon_4g_full
            }
            val level = deviceBean?.origin?.iSignalLevel
            // Levels 1 to 4 map to their matching icons. Any other level, 0 included, shows the
            // level-5 icon.
            val signalIntensityRes = when (level) {
                1 -> R.drawable.liveview_stateicon_signal_1_full
                2 -> R.drawable.liveview_stateicon_signal_2_full
                3 -> R.drawable.liveview_stateicon_signal_3_full
                4 -> R.drawable.liveview_stateicon_signal_4_full
                else -> R.drawable.liveview_stateicon_signal_5_full
            }
            signalIntensity.visibility = VISIBLE
            signalIntensity.setImageResource(signalIntensityRes)
            mobileType.visibility = VISIBLE
            mobileType.setImageResource(mobileTypeRes)
        } else {
            mobileType.visibility = GONE
            signalIntensity.visibility = GONE
        }
    }

    fun updateHeadToolbar(visible: Boolean? = null) {
        // When given, visible only sets this view's visibility; the rest of the refresh runs
        // either way.
        if (visible != null) {
            this.setVisibility(visible)
        }
        BCLog.d(TAG, "updateHeadToolbar")
        val isWorkingForLive = viewModel.isWorkingForLive

        // Without both device and channel the method logs and stops before touching the name or
        // any button.
        if (viewModel.device == null || viewModel.channel == null) {
            BCLog.e(TAG, "viewModel.device == null || viewModel.channel == null ")
            return
        }

        // Multi-channel devices show the channel and device, for example channel "Gate" on device
        // "Recorder" gives "Gate(Recorder)". IPC and binocular devices show only the device name.
        val name = if (!viewModel.device!!.getIsIPCDevice() && !viewModel.device!!.getIsBinocularDevice()) {
            String.format("%s(%s)", viewModel.channel!!.name, viewModel.device!!.deviceName)
        } else {
            viewModel.device!!.deviceName
        }

        BCLog.d(TAG, "updateHeadToolbar   name:$name ")
        tvDeviceName.text = name
        // Keeps the speed icon in line with the controller whenever the header is redrawn.
        updateReplaySpeedUi(
            viewModel.mPlaybackV2Controller.getPlaybackSpeed()
        )

        // Needs manual alarm support on the channel, talk sharing on the device or a doorbell
        // channel, and live mode, all together.
        ivPlayerToolManualAlarmEntry.setVisibility(
            (viewModel.channel?.getSupportManualAlarm() == true
                    && (viewModel.device?.isShareSupportTalk() == true || viewModel.channel
                ?.isDoorbell() == true) && isWorkingForLive)
        )

        ivPlayerToolFloodLight.setVisibility(viewModel.channel?.getIsSupportFloodlight() == true && isWorkingForLive)
        ivPlayerToolFloodLight.isSelected = viewModel.channel?.isFloodlightOpen() == true

        // Immersion, settings and picture-in-picture appear in live mode only.
        ivPlayerToolPlayerToolbarImmersionMode.setVisibility(isWorkingForLive)
        ivPlayerToolPlayerToolbarSetting.setVisibility(isWorkingForLive)
        ivPlayerToolPlayerToolbarPictureInPicture.setVisibility(isWorkingForLive)
        // Runs last so the More button decision sees the playback buttons in their final state.
        updatePlaybackButton()
    }

    internal fun updatePlaybackButton() {
        val isWorkingForLive = viewModel.isWorkingForLive
        // IPC devices need only text AI search support. Other devices also need the channel's
        // preview AI stream ability.
        val isSupportAISearch = if (viewModel.device?.isIPCDevice == true) {
            viewModel.device?.isSupportTextAiSearch() == true
        } else {
            viewModel.device?.isSupportTextAiSearch() == true
                    && viewModel.channel?.getDBAbilityInfo()?.isSupportPreviewAiStream == true
        }
        ivAiSearch.setVisibility((isWorkingForLive.not() && isSupportAISearch))

        // A missing channel stops here, after AI search is set but before any other playback
        // button is touched.
        val channel = viewModel.channel ?: return

        // Clarity is read from the live stream group in live mode and from the playback stream
        // group otherwise.
        val currentChannelClarityType = if (viewModel.isWorkingForLive) {
            channel.getPreviewClarityType(viewModel.mLiveStreamGroup?.type)
        } else {
            channel.getPlaybackClarityType(viewModel.mPlaybackStreamGroup?.type)
        }
        val isSupportMotionTrajectory =
            MotionTrajectoryDevicesManager.isSupportMotionTrajectory(viewModel.device?.modelName ?: "")
        // The trajectory button needs the CLEAR clarity type and a model that
        // MotionTrajectoryDevicesManager supports, and it shows only in playback.
        val showDownloadTrack = currentChannelClarityType == StreamGroup.ClarityType.CLEAR && isSupportMotionTrajectory
        ivDownloadTrajectory.setVisibility(!viewModel.isWorkingForLive && showDownloadTrack)

        ivPlayerToolbarReplaySpeed.setVisibility(isWorkingForLive.not())

        // Delete needs device support, playback mode, admin permission and Device record mode.
        // Each call recomputes it, which undoes any earlier hiding by the More logic.
        ivDeleteRecord.setVisibility(
            (viewModel.device?.getDBAbilityInfo()?.isSupportDeleteRecord == true
                    && !isWorkingForLive && viewModel.device?.getHasAdminPermission() == true && viewModel.mPlaybackV2Controller.getPickedRecordMode() == PlaybackStreamGroup.RecordMode.Device)
        )
        // Download is reset to visible in every playback refresh before the count below, so an
        // earlier More fold does not stick.
        ivPlayerToolPlaybackDownload.setVisibility(!isWorkingForLive)

        // 回放模式下可见按钮数量达到上限时，展示更多按钮
        val list = listOf(
            ivAiSearch,
            ivDownloadTrajectory,
            ivPlayerToolbarReplaySpeed,
            ivDeleteRecord,
            ivPlayerToolPlaybackDownload,
        ).filter { it.visibility == VISIBLE }
        // With all five visible the count is 5, so More shows and delete and download are hidden,
        // leaving AI search, trajectory, speed and More. If delete is unsupported the count is 4
        // and no More appears.
        val count = list.size
        ivMore.setVisibility(!viewModel.isWorkingForLive && count >= MAX_PLAYBACK_BUTTON_NUM)
        // Delete and download leave the row only when More is actually shown, and the More popup
        // then offers them.
        if (ivMore.visibility == VISIBLE) {
            ivDeleteRecord.setVisibility(false)
            ivPlayerToolPlaybackDownload.setVisibility(false)
        }
    }


}
