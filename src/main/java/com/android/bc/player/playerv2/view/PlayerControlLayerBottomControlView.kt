/*
 * A bottom toolbar row for the v2 player that builds its buttons in code and sends their clicks to
 * the shared PlayerV2ViewModel found through the view tree. The init block adds a common set of
 * equally weighted buttons. It then adds a fullscreen button in portrait, or talk and PTZ buttons
 * in landscape, based on the orientation at construction time. createObserver must run once the
 * view is attached, so the view-tree lifecycle and ViewModel store owners exist. It starts
 * coroutines that collect view-model flows and refresh icons, selection and visibility, while the
 * stream button opens a popup for choosing clarity.
 */
package com.android.bc.player.playerv2.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.playback.PlaybackController
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.android.bc.view.bubble.Bubble
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.component.BCToast
import com.bc.library.extension.dp
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import com.bc.library.util.ContextUtils
import com.mcu.bralerex.R
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class PlayerControlLayerBottomControlView : LinearLayout {

    /**
     * Resolved on first access from the view tree's store owner; that access must come after the
     * view is attached, or the !! throws.
     */
    internal val viewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!).get(PlayerV2ViewModel::class.java)
    }

    /**
     * The play button; its click rules are in initListener and it gets its own createObserver
     * call.
     */
    private val ivPlayerToolbarImageView by lazy {
        PlayerToolbarImageView(context)
    }

    /**
     * Starts with the muted icon; the soundOpenFlow collector swaps between the open and closed
     * icons.
     */
    internal val ivPlayerToolbarSound by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.common_button_full_loop_voiceclose2_map)
        }
    }

    private val ivPlayerToolbarCapture by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.liveview_snapshot_full)
        }
    }

    /**
     * Its selected state follows the first element of recordOpenFlow.
     */
    internal val ivPlayerToolbarRecord by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.live_toolbar_record_mask_selector)
        }
    }

    /**
     * Starts on the low-clarity icon, which is also the fallback icon in updateStreamLayout.
     */
    private val ivPlayerToolbarStream by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.liveview_display_low_full)
        }
    }

    /**
     * Added to the row only in portrait.
     */
    internal val ivPlayerToolbarFull by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.common_button_full_botton_full)
        }
    }

    /**
     * Added only in landscape, but updateTalk still touches it in portrait, so it is created there
     * without being added.
     */
    internal val ivPlayerToolbarTalk by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.live_toolbar_talk_mask_selector)
        }
    }

    /**
     * Added only in landscape; updatePTZ creates it in portrait too without adding it.
     */
    internal val ivPlayerToolbarPtz by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.playback_toolbar_ptz)
        }
    }

    /**
     * The popup and its three option views are built on the first stream-button click and reused
     * afterwards.
     */
    private var mStreamModeContentView: View? = null
    private var mStreamModePopupWindow: PopupWindow? = null
    private var mFluentView: TextView? = null
    private var mBalanceView: TextView? = null
    private var mClearView: TextView? = null
    /**
     * When true, updateStreamLayout hides the stream button; it is only read in this class.
     */
    private var mBaseMode: Boolean = false
    /**
     * Gates the low-resolution toast in showStreamToast, which clears it after one showing.
     */
    private var mIsNeedShowToast = false

    /**
     * Set only when the constructing context is a FragmentActivity; the fullscreen button uses it
     * to request landscape.
     */
    var activity: WeakReference<FragmentActivity>? = null
    /**
     * The fullscreen hint bubble; cleared by the bubble's own callback or by the 5-second timer.
     */
    var landscapeBubble: View? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    init {
        // Centers the buttons vertically within the row.
        gravity = Gravity.CENTER

        BCLog.d(TAG, "PlayerControlLayerBottomControlView init !")
        //横竖屏都有的
        addView(ivPlayerToolbarImageView, LayoutParams(0.dp(), 44.dp()).apply { weight = 1f })
        // Width 0 with weight 1 splits the row equally, e.g. six buttons in portrait each take one
        // sixth.
        addView(ivPlayerToolbarSound, LayoutParams(0.dp(), 44.dp()).apply { weight = 1f })
        addView(ivPlayerToolbarCapture, LayoutParams(0.dp(), 44.dp()).apply { weight = 1f })
        addView(ivPlayerToolbarRecord, LayoutParams(0.dp(), 44.dp()).apply { weight = 1f })
        addView(ivPlayerToolbarStream, LayoutParams(0.dp(), 44.dp()).apply { weight = 1f })

        BCLog.d(TAG, "PlayerControlLayerBottomControlView init Utility.getIsLandscape() ${Utility.getIsLandscape()}")
        // The button set is fixed here from the orientation at construction; nothing in this class
        // adds or removes buttons later.
        if (!Utility.getIsLandscape()) {
            //竖屏才有
            addView(ivPlayerToolbarFull, LayoutParams(0.dp(), 44.dp()).apply { weight = 1f })
            // Posting and then waiting for a layout makes the bubble anchor to a measured
            // fullscreen button; if it is already laid out, the same hint logic runs at once.
            ivPlayerToolbarFull.post {
                if (!ivPlayerToolbarFull.isLaidOut || ivPlayerToolbarFull.isLayoutRequested) {
                    ivPlayerToolbarFull.doOnNextLayout {
                        //显示提示全屏的气泡
                        if (!Global.kv.getBoolean("KV_PLAYER_LANDSCAPE_HINTED", false)) {
                            // A channel with no stored ratio, or no channel, gives 0, so no bubble
                            // is shown.
                            val channel = viewModel.getCurrentChannel()
                            val channelImageRatio = channel?.imageRatioFromDB ?: 0f
                            // 32:9 or wider
                            if (channelImageRatio >= 3.5555556f) {
                                // The flag is stored before the bubble is shown, so the hint
                                // appears at most once while the stored value stays.
                                Global.kv.putBoolean("KV_PLAYER_LANDSCAPE_HINTED", true)
                                landscapeBubble = Bubble.bubbleLandScape(
                                    context,
                                    ivPlayerToolbarFull,
                                    Bubble.HintOrientationGravity.BottomRight,
                                    Bubble.AttachedGravity.CENTER
                                ) {
                                    landscapeBubble = null
                                }
                                // Hides the bubble after 5 seconds in the view's lifecycle scope;
                                // with no lifecycle owner, only the bubble's own callback clears
                                // it.
                                ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
                                    delay(5.seconds)

                                    landscapeBubble?.visibility = GONE
                                    landscapeBubble = null
                                }
                            }
                        }
                    }
                } else {
                    //显示提示全屏的气泡
                    if (!Global.kv.getBoolean("KV_PLAYER_LANDSCAPE_HINTED", false)) {
                        // Same hint logic as the deferred branch, used when the button is already
                        // laid out.
                        val channel = viewModel.getCurrentChannel()
                        val channelImageRatio = channel?.imageRatioFromDB ?: 0f
                        // 32:9 or wider
                        if (channelImageRatio >= 3.5555556f) {
                            Global.kv.putBoolean("KV_PLAYER_LANDSCAPE_HINTED", true)
                            landscapeBubble = Bubble.bubbleLandScape(
                                context,
                                ivPlayerToolbarFull,
                                Bubble.HintOrientationGravity.BottomRight,
                                Bubble.AttachedGravity.CENTER
                            ) {
                                landscapeBubble = null
                            }
                            ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
                                delay(5.seconds)

                                landscapeBubble?.visibility = GONE
                                landscapeBubble = null
                            }
                        }
                    }
                }
            }
        } else {
            //横屏才有
            addView(ivPlayerToolbarTalk, LayoutParams(0.dp(), 44.dp()).apply { weight = 1f })
            addView(ivPlayerToolbarPtz, LayoutParams(0.dp(), 44.dp()).apply { weight = 1f })
        }

        if (context is FragmentActivity) {
            // Held weakly so that this view does not keep the activity alive.
            this.activity = WeakReference(context as FragmentActivity)
        }

        // Listeners are wired here, but the flow observers wait for createObserver.
        initListener()
    }

    /**
     * Every collector is launched in the view-tree lifecycle scope; without an owner each launch
     * is skipped. Each call starts a new set of collectors.
     */
    fun createObserver() {

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // A console-mode change triggers the full refresh: stream, sound, PTZ and talk.
            viewModel.playerLiveConsoleModeFlow.collect {
                updateBottomConsole()
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // onEach plus a bare collect behaves like collect with this block.
            viewModel.deviceAbilityChanged.onEach {
                updateBottomConsole()
            }.collect()
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // Only the stream button's icon and visibility depend on stream-group changes.
            viewModel.playerStreamGroupStatusChangeEvent.collect {
                updateStreamLayout()
            }
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.soundOpenFlow.collect {
                // Selection and icon are updated together so both reflect the sound state.
                ivPlayerToolbarSound.isSelected = it
                ivPlayerToolbarSound.setImageResource(
                    if (it) {
                        R.drawable.common_button_full_loop_voice_map
                    } else {
                        R.drawable.common_button_full_loop_voiceclose2_map
                    }
                )
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.recordOpenFlow.collect {
                // Only the Boolean first element of the pair is used.
                ivPlayerToolbarRecord.isSelected = it.first
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.talkState.collect {
                // The talk button's visibility is recomputed on every talk state change.
                updateTalk()
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            //显示云台
            viewModel.landscapePTZFlow.collect {
                // Keeps the PTZ button highlighted while the landscape PTZ panel flag is set.
                ivPlayerToolbarPtz.isSelected = it
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            //显示对讲
            viewModel.landscapeTalkFlow.collect {
                // Keeps the talk button highlighted while landscape talk is on.
                ivPlayerToolbarTalk.isSelected = it
            }
        }

        ivPlayerToolbarImageView.createObserver()

        // Always visible in portrait; in landscape only while playing live.
        setVisibility(!Utility.getIsLandscape() || viewModel.isWorkingForLive)

        // Initial refresh, since the flows may not emit right away.
        updateBottomConsole()
    }

    private fun initListener() {
        ivPlayerToolbarImageView.setOnClickListener {
            // Click order: an encrypted device opens the decrypt dialog; playback with no
            // successful file search does nothing; a paused state is reset to success before
            // onBtnPlayClicked.
            if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATUS_ENCRYPTED) {
                viewModel.showDecryptDialogWithCurrentFile()
                return@setOnClickListener
            }
            if (!viewModel.isWorkingForLive && viewModel.playbackSearchFileStateFlow.value != PlaybackController.REFRESH_MODE.REFRESH_SUCCEED) {
                //录像没有查询到录像文件时，如果点击了播放按钮就什么也不做
                return@setOnClickListener
            }
            if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATES_PAUSED) {
                viewModel.updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
            }
            viewModel.onBtnPlayClicked()
        }

        ivPlayerToolbarSound.setOnClickListener {
            viewModel.mute()
        }

        ivPlayerToolbarCapture.setOnClickListener {
            viewModel.capture()
        }

        ivPlayerToolbarRecord.setOnClickListener {
            viewModel.onRecordClick()
        }

        ivPlayerToolbarStream.setOnClickListener {
            // The popup needs both device and channel, so the click is ignored without them.
            if (viewModel.device == null || viewModel.channel == null) {
                return@setOnClickListener
            }

            // The popup is focusable; its content views and listeners are set up only once.
            if (mStreamModePopupWindow == null) {
                mStreamModeContentView =
                    inflate(context, com.android.bc.R.layout.preview_stream_mode_pop_layout, null)
                mFluentView = mStreamModeContentView?.findViewById(com.android.bc.R.id.fluent_button)
                mBalanceView = mStreamModeContentView?.findViewById(com.android.bc.R.id.balance_button)
                mClearView = mStreamModeContentView?.findViewById(com.android.bc.R.id.clear_button)
                mStreamModePopupWindow = PopupWindow(
                    mStreamModeContentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                ).apply {
                    setBackgroundDrawable(ColorDrawable())
                    setTouchable(true)
                }

                // Fluent and balanced show the low-resolution toast before dismissing; clear skips
                // it.
                mFluentView?.setOnClickListener {
                    showStreamToast()
                    hidePopupWindows()
                    viewModel.selectBitstream(StreamGroup.ClarityType.FLUENT)
                    updateStreamLayout()
                }

                mBalanceView?.setOnClickListener {
                    showStreamToast()
                    hidePopupWindows()
                    viewModel.selectBitstream(StreamGroup.ClarityType.BALANCED)
                    updateStreamLayout()
                }

                mClearView?.setOnClickListener {
                    hidePopupWindows()
                    viewModel.selectBitstream(StreamGroup.ClarityType.CLEAR)
                    updateStreamLayout()
                }
            }

            val channelIsMultiGroup: Boolean
            val channelIsSupportExtendSt: Boolean
            val deviceIsSupportReplayExternSt: Boolean
            val clarity: StreamGroup.ClarityType
            // Live: a multi-group channel hides balanced, otherwise balanced follows
            // isSupportExtendStream, and clear is always offered. Playback: balanced is never
            // offered; clear is offered for single-group channels, and for multi-group ones only
            // if the device supports replay extern streams.
            if (viewModel.isWorkingForLive) {
                // Safe to force-unwrap after the null check above. A missing live stream group
                // passes a null type.
                val channel = viewModel.channel!!
                channelIsMultiGroup = channel.isSupportMultiStreamGroup()
                channelIsSupportExtendSt = if (channelIsMultiGroup) {
                    false
                } else {
                    channel.isSupportExtendStream
                }
                deviceIsSupportReplayExternSt = true
                clarity = channel.getPreviewClarityType(viewModel.mLiveStreamGroup?.type)
            } else {
                val channel = viewModel.channel!!
                channelIsMultiGroup = channel.isSupportMultiStreamGroup()
                channelIsSupportExtendSt = false
                val device = viewModel.device!!
                deviceIsSupportReplayExternSt = if (!channelIsMultiGroup) {
                    true
                } else {
                    device.dbAbilityInfo.isSupportReplayExternStream
                }
                clarity =
                    channel.getPlaybackClarityType(viewModel.mPlaybackStreamGroup?.type)
            }

            // e.g. playback on a multi-group channel whose device lacks that ability leaves only
            // fluent visible.
            var showSubStreamView = deviceIsSupportReplayExternSt
            // 双目设备不显示高清选项
            if (viewModel.device!!.isBinocularDevice) {
                showSubStreamView = false
            }

            mBalanceView?.apply {
                visibility = if (channelIsSupportExtendSt) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            mClearView?.apply {
                visibility = if (showSubStreamView) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Exactly the option matching the current clarity is highlighted.
            mFluentView?.isSelected = StreamGroup.ClarityType.FLUENT == clarity
            mBalanceView?.isSelected = StreamGroup.ClarityType.BALANCED == clarity
            mClearView?.isSelected = StreamGroup.ClarityType.CLEAR == clarity

            // Measuring with unspecified specs yields the content size needed for the offsets
            // below.
            mStreamModeContentView!!.measure(0, 0)

            // x centers the popup over the button; y lifts it above the button plus a 6dp gap,
            // e.g. a 44px button and a 120px popup give -(164 + gap).
            mStreamModePopupWindow!!.showAsDropDown(
                ivPlayerToolbarStream,
                (ivPlayerToolbarStream.measuredWidth - mStreamModeContentView!!.measuredWidth) / 2,
                -(ivPlayerToolbarStream.measuredHeight + mStreamModeContentView!!.measuredHeight + Utility.dip2px(
                    6f
                ).toInt())
            )
        }

        ivPlayerToolbarFull.setOnClickListener {
            // Only requests landscape; the activity handles the rotation.
            activity?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // Talk and PTZ listeners exist only in landscape, matching the buttons added in init.
        if (Utility.getIsLandscape()) {
            ivPlayerToolbarTalk.setOnClickListener {
                // Selected means talk is active, so it is stopped and closed; otherwise talk is
                // started and opened after the permission and share checks.
                if (ivPlayerToolbarTalk.isSelected) {
                    viewModel.mPreviewV2Controller.mTalkFullScreenController.stop()
                    viewModel.mPreviewV2Controller.mTalkFullScreenController.closeTalk()
                } else {
                    // The context is cast to Activity here; a missing microphone permission shows
                    // a toast and aborts.
                    if (!PermissionUtil.requestPermission(context as Activity, 0, null)) {
                        BCToast.showToast(ContextUtils.get(), R.string.common_no_microphone_permission_dialog_message)
                        return@setOnClickListener
                    }

                    // A device without shared talk support passes only when the channel is a
                    // doorbell.
                    if (viewModel.device?.isShareSupportTalk() != true &&
                        viewModel.channel?.isDoorbell != true
                    ) {
                        BCToast.showToast(ContextUtils.get(), R.string.live_page_toolbar_talk_no_permission)
                        return@setOnClickListener
                    }

                    viewModel.mPreviewV2Controller.mTalkFullScreenController.start()
                    viewModel.mPreviewV2Controller.mTalkFullScreenController.openTalk()
                }
            }

            ivPlayerToolbarPtz.setOnClickListener {
                // Toggles the flag in the view model; the landscapePTZFlow collector updates the
                // selection.
                viewModel.setLandscapePTZ(!ivPlayerToolbarPtz.isSelected)
            }
        }
    }

    private fun hidePopupWindows() {
        mStreamModePopupWindow?.apply {
            // Dismissing only when shown makes repeated calls harmless.
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Applies the same availability rules as the stream popup, then picks the icon for the current
     * clarity; it hides the button in base mode or when no option besides fluent exists.
     */
    private fun updateStreamLayout() {
        if (mBaseMode) {
            ivPlayerToolbarStream.setVisibility(View.GONE)
            return
        }
        val device = viewModel.device
        val channel = viewModel.channel
        // With no device or channel the button keeps its previous visibility and icon.
        if (device == null || channel == null) {
            return
        }

        val channelIsSupportExtendSt: Boolean
        val deviceIsSupportReplayExternSt: Boolean
        if (viewModel.isWorkingForLive) {
            val channelIsMultiGroup = channel.isSupportMultiStreamGroup()
            channelIsSupportExtendSt =
                if (channelIsMultiGroup) false else channel.isSupportExtendStream
            deviceIsSupportReplayExternSt = true
        } else {
            val channelIsMultiGroup = channel.isSupportMultiStreamGroup()
            channelIsSupportExtendSt = false
            deviceIsSupportReplayExternSt = if (!channelIsMultiGroup) {
                true
            } else {
                device.dbAbilityInfo.isSupportReplayExternStream
            }
        }

        var showSubStreamView = deviceIsSupportReplayExternSt
        // 双目模式不显示高清选项
        if (viewModel.isBinocularMode) {
            showSubStreamView = false
        }

        // e.g. live on a multi-group channel in binocular mode: balanced and clear are both off,
        // so the button is hidden.
        if (!channelIsSupportExtendSt && !showSubStreamView) {
            ivPlayerToolbarStream.setVisibility(View.GONE)
            return
        }

        // Each type is null when its stream group is absent.
        val liveStreamType =
            if (viewModel.mLiveStreamGroup == null) null else viewModel.mLiveStreamGroup?.type
        val replayStreamType =
            if (viewModel.mPlaybackStreamGroup == null) null else viewModel.mPlaybackStreamGroup?.type

        ivPlayerToolbarStream.setVisibility(View.VISIBLE)
        val clarity: StreamGroup.ClarityType? = if (viewModel.isWorkingForLive) {
            channel.getPreviewClarityType(liveStreamType)
        } else {
            channel.getPlaybackClarityType(replayStreamType)
        }
        // FLUENT and a null clarity both fall through to the low icon.
        val res: Int = when (clarity) {
            StreamGroup.ClarityType.CLEAR ->
                com.bc.resources.R.drawable.liveview_display_high_full

            StreamGroup.ClarityType.BALANCED ->
                com.bc.resources.R.drawable.liveview_display_mid_full

            else ->
                R.drawable.liveview_display_low_full
        }
        ivPlayerToolbarStream.setImageResource(res)
    }

    private fun showStreamToast() {
        // Only playback can show this toast, and only when the stream owner's selected type is 0
        // and the flag is still set.
        if (!viewModel.isWorkingForLive) {
            viewModel.streamOwner?.apply {
                if (playbackSelectStreamType == 0
                    && mIsNeedShowToast
                ) {
                    Utility.showToast(R.string.share_bralerex_low_resolution_toast)
                    mIsNeedShowToast = false
                }
            }
        }
    }

    /**
     * A null argument leaves visibility unchanged and only refreshes the buttons.
     */
    fun updateBottomConsole(visible: Boolean? = null) {
        if (visible != null) {
            this.visible(visible)
        }

        updateStreamLayout()
        // Sound is refreshed through the view model, which emits on soundOpenFlow for the
        // collector.
        viewModel.updateSoundOpen()
        updatePTZ()
        updateTalk()
    }

    /**
     * Talk is shown only in landscape live mode when the channel supports talk. Non-admin users
     * also need shared talk support or a doorbell channel, and getCountryIsOM must be false.
     */
    private fun updateTalk() {
        BCLog.d(TAG, "updateTalk !")
        val selfPermissionIsAdmin = viewModel.device?.hasAdminPermission == true
        val channel = viewModel.channel
        val device = viewModel.device
        if (channel == null || device == null) {
            BCLog.d(TAG, "updateView channel or device is null !")
            return
        }

        val hasTalk = if (Utility.getIsLandscape()) {
            if (selfPermissionIsAdmin) {
                channel.getIsSupportTalk()
            } else {
                channel.getIsSupportTalk() && (device.isShareSupportTalk() || channel.isDoorbell)
            }
        } else {
            false
        }
        BCLog.d(TAG, "updateTalk hasTalk $hasTalk")

        BCLog.d(TAG, "updateTalk getIsWorkingForLive ${viewModel.isWorkingForLive}")

        // The selection mirrors landscapeTalkFlow even while the button is hidden.
        ivPlayerToolbarTalk.isSelected = viewModel.landscapeTalkFlow.value
        ivPlayerToolbarTalk.setVisibility(
            viewModel.isWorkingForLive && hasTalk && !Utility.getCountryIsOM()
        )
    }

    /**
     * PTZ follows the same permission pattern as talk: admins need channel support, while other
     * users also need shared PTZ support on the device.
     */
    private fun updatePTZ() {
        BCLog.d(TAG, "updatePTZ !")
        val selfPermissionIsAdmin = viewModel.device?.hasAdminPermission == true
        val channel = viewModel.channel
        val device = viewModel.device
        if (channel == null || device == null) {
            BCLog.d(TAG, "updateView channel or device is null !")
            return
        }

        //横屏且是直播的情况下才显示云台
        val hasPT: Boolean
        val hasZoomAndFocus: Boolean
        if (Utility.getIsLandscape()) {
            if (selfPermissionIsAdmin) {
                hasPT = channel.isSupportPT
                hasZoomAndFocus = channel.isSupportZoomAndFocus
            } else {
                hasPT = channel.isSupportPT && device.isShareSupportPTZ()
                hasZoomAndFocus = channel.isSupportZoomAndFocus && device.isShareSupportPTZ()
            }
        } else {
            hasPT = false
            hasZoomAndFocus = false
        }
        BCLog.d(TAG, "updatePTZ hasPT $hasPT")
        BCLog.d(TAG, "updatePTZ hasZoomAndFocus $hasZoomAndFocus")

        BCLog.d(TAG, "updatePTZ getIsWorkingForLive ${viewModel.isWorkingForLive}")

        ivPlayerToolbarPtz.isSelected = viewModel.landscapePTZFlow.value
        BCLog.d(TAG, "updatePTZ landscapePTZFlow ${viewModel.landscapePTZFlow.value}")
        // Visible only when live and at least one of pan/tilt or zoom/focus is available.
        ivPlayerToolbarPtz.setVisibility(
            !(!viewModel.isWorkingForLive || (!hasPT && !hasZoomAndFocus))
        )
    }

    /**
     * Every integer visibility change logs a stack trace before being applied.
     */
    override fun setVisibility(visibility: Int) {
        Utility.showStackTrace("PlayerControlLayerBottomControlView $visibility")
        super.setVisibility(visibility)
    }

    companion object {
        /**
         * Log tag for this view's BCLog calls.
         */
        const val TAG = "PlayerControlLayerBottomControlView"
    }
}
