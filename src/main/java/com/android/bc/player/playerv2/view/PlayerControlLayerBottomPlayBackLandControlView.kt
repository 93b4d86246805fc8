/*
 * A landscape playback control bar: a play button, a flexible spacer, and sound, stream-quality
 * and replay-speed buttons, laid out in a row by init. The child views are built lazily, and the
 * two popups (stream quality and replay speed) are inflated on the first click and then reused.
 * createObserver must run once the view is attached to a tree that has lifecycle and ViewModel
 * store owners. Its flow collectors call updateBottomConsole, which refreshes the stream icon,
 * sound state and speed icon from PlayerV2ViewModel. A choice made in either popup goes to the
 * view model or playback controller, and the matching icon is redrawn at once.
 */
package com.android.bc.player.playerv2.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.R
import com.android.bc.devicemanager.stream.StreamGroup.ClarityType
import com.android.bc.global.GlobalApplication
import com.android.bc.playback.PlaybackController
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.dimens
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import com.bc.library.util.LogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * JvmOverloads gives the two constructors that layout inflation and code need; the attrs are
 * handed to LinearLayout unchanged.
 */
class PlayerControlLayerBottomPlayBackLandControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Resolved on first use, not in init, because the view tree owner exists only after
     * attachment; the !! throws if the view is used before it has a ViewTreeViewModelStoreOwner.
     */
    private val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!).get(PlayerV2ViewModel::class.java)
    }

    /**
     * Its selected state is driven only by soundOpenFlow in createObserver, not by its own click,
     * so the icon follows the view model's real sound state.
     */
    internal val ivPlayerToolbarSound by lazy {
        ImageView(context).apply {
            id = R.id.iv_lan_playback_player_bar_sound_button
            setImageResource(R.drawable.preview_sound_full_selector)
        }
    }
    /**
     * Starts with the low-quality icon; updateStreamLayout swaps it for the current clarity or
     * hides it.
     */
    private val ivPlayerToolbarStream by lazy {
        ImageView(context).apply {
            id = R.id.iv_lan_playback_player_bar_stream_button
            setImageResource(com.mcu.bralerex.R.drawable.liveview_display_low_full)
        }
    }

    /**
     * Starts at the 1x icon; updateReplaySpeedUi replaces it whenever the speed changes or the
     * console refreshes.
     */
    private val ivPlayerToolbarReplaySpeed by lazy {
        ImageView(context).apply {
            id = R.id.iv_lan_playback_player_bar_replay_speed_button
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_34.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            setImageResource(com.mcu.bralerex.R.drawable.liveview_speed_1x_full)
        }
    }

    /**
     * Keeps its own observers, started from createObserver.
     */
    private val ivPlayerToolbarImageView by lazy {
        PlayerToolbarImageView(context).apply {
            id = (R.id.iv_lan_playback_player_bar_play_button)
            setImageResource(R.drawable.preview_open_all_full_selector)
        }
    }

    /**
     * The stream popup's option views stay null until the stream button is first clicked, hence
     * the safe calls on them.
     */
    private var mClearView: TextView? = null
    private var mBalanceView: TextView? = null
    private var mFluentView: TextView? = null
    /**
     * The speed buttons are filled in on the first successful replay-speed click and reused
     * afterwards.
     */
    private var mOriginalSpeedBtn: View? = null
    private var mHalfSpeedBtn: View? = null
    private var mQuarterSpeedBtn: View? = null
    private var mTwoTimesSpeedBtn: View? = null
    private var mFourTimesSpeedBtn: View? = null
    private var mEightTimesSpeedBtn: View? = null
    private var mSixteenTimesSpeedBtn: View? = null
    private var mStreamModePopupWindow: PopupWindow? = null
    private var mReplaySpeedPopupWindow: PopupWindow? = null
    private var mReplaySpeedContentView: View? = null
    private var mStreamModeContentView: View? = null
    /**
     * Nothing shown sets this to true; while it is false, updateStreamLayout decides the stream
     * button's visibility from the channel.
     */
    private var mBaseMode = false
    /**
     * Gates the low-resolution toast so it shows at most once; showStreamToast clears it after
     * showing.
     */
    private var mIsNeedShowToast = false
    /**
     * Held weakly so this view does not keep the activity alive; it stays null when the context is
     * not a FragmentActivity.
     */
    var activity: WeakReference<FragmentActivity>? = null

    /**
     * Children are added in display order: play, spacer, sound, stream, speed; each button is 44dp
     * square.
     */
    init {
        var lp = LayoutParams(dp(44), dp(44))
        addView(ivPlayerToolbarImageView, lp)
        lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.weight = 1f
        // An empty view with weight 1 takes the leftover width, pushing the play button to the
        // start and the other three buttons to the end.
        addView(View(context), lp)
        val ivSoundLp = LayoutParams(dp(44), dp(44))
        ivSoundLp.marginEnd = dp(12)
        addView(ivPlayerToolbarSound, ivSoundLp)
        val ivStreamLp = LayoutParams(dp(44), dp(44))
        ivStreamLp.marginEnd = dp(12)
        addView(ivPlayerToolbarStream, ivStreamLp)

        val ivReplaySpeedLp = LayoutParams(dp(44), dp(44))
        addView(ivPlayerToolbarReplaySpeed, ivReplaySpeedLp)

        if (context is FragmentActivity) {
            activity = WeakReference(context)
        }
        // Only registers click handlers; their bodies touch viewModel later, at click time, so
        // init never needs the view tree owner.
        initListener()
    }

    /**
     * Each call launches new collectors in the view tree owner's lifecycleScope, so calling it
     * twice doubles every update. If there is no owner, the launches are skipped, but the
     * visibility line at the end still reads viewModel.
     */
    fun createObserver() {
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerLiveConsoleModeFlow.collect {
                updateBottomConsole()
            }
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // onEach followed by an empty collect behaves like the collect lambdas above: a
            // refresh for every emission.
            viewModel.deviceAbilityChanged.onEach {
                updateBottomConsole()
            }.collect()
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerStreamGroupStatusChangeEvent.collect {
                updateBottomConsole()
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.soundOpenFlow.collect {
                BCLog.d(TAG, "soundOpenFlow $it")
                ivPlayerToolbarSound.isSelected = it
            }
        }
        ivPlayerToolbarImageView.createObserver()

        // only shown for playback in landscape
        val isWorkingForLive = viewModel.isWorkingForLive
        this.setVisibility(Utility.getIsLandscape() && isWorkingForLive.not())
    }

    private fun initListener() {
        // Checks run in order: an encrypted device opens the decrypt dialog instead of playing; in
        // playback, clicks are ignored until the file search has succeeded; a paused state is
        // moved to success before onBtnPlayClicked.
        ivPlayerToolbarImageView.setOnClickListener {
            if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATUS_ENCRYPTED) {
                viewModel.showDecryptDialogWithCurrentFile()
                return@setOnClickListener
            }
            if (!viewModel.isWorkingForLive && viewModel.playbackSearchFileStateFlow.value != PlaybackController.REFRESH_MODE.REFRESH_SUCCEED) {
                return@setOnClickListener
            }
            if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATES_PAUSED) {
                viewModel.updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
            }
            viewModel.onBtnPlayClicked()
        }

        // No icon change here; the new state comes back through soundOpenFlow.
        ivPlayerToolbarSound.setOnClickListener {
            viewModel.mute()
        }

        // Both device and channel are read with !! below, so the click does nothing until both
        // exist.
        ivPlayerToolbarStream.setOnClickListener {
            if (viewModel.device == null || viewModel.channel == null) {
                return@setOnClickListener
            }
            // The popup and its three option listeners are created once; later clicks only refresh
            // visibility and selection before showing it again.
            if (mStreamModePopupWindow == null) {
                mStreamModeContentView = inflate(context, R.layout.preview_stream_mode_pop_layout, null)
                mFluentView = mStreamModeContentView?.findViewById(R.id.fluent_button)
                mBalanceView = mStreamModeContentView?.findViewById(R.id.balance_button)
                mClearView = mStreamModeContentView?.findViewById(R.id.clear_button)
                // Focusable, with a background drawable, so a touch outside closes the popup.
                mStreamModePopupWindow = PopupWindow(mStreamModeContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                mStreamModePopupWindow!!.setBackgroundDrawable(ColorDrawable())
                mStreamModePopupWindow!!.isTouchable = true
                // Fluent and balanced may trigger the one-time low-resolution toast; clear never
                // does. Each option closes the popup, asks for the bitstream, then redraws the
                // stream icon.
                mFluentView?.setOnClickListener {
                    showStreamToast()
                    hidePopupWindows()
                    viewModel.selectBitstream(ClarityType.FLUENT)
                    this.updateStreamLayout()
                }
                mBalanceView?.setOnClickListener {
                    showStreamToast()
                    hidePopupWindows()
                    viewModel.selectBitstream(ClarityType.BALANCED)
                    this.updateStreamLayout()
                }
                mClearView?.setOnClickListener {
                    hidePopupWindows()
                    viewModel.selectBitstream(ClarityType.CLEAR)
                    this.updateStreamLayout()
                }
            }

            // In live, fluent is always offered, and balanced only for a single stream group that
            // supports extended streams. In playback, balanced is never offered, and fluent needs
            // replay-extern-stream ability when the channel has multiple stream groups.
            val isSupportBalanced: Boolean
            val currentClarityType: ClarityType
            val isSupportFluent: Boolean
            if (viewModel.isWorkingForLive) {
                if (viewModel.channel!!.isSupportMultiStreamGroup) {
                    isSupportBalanced = false
                    isSupportFluent = true
                } else {
                    isSupportBalanced = viewModel.channel!!.isSupportExtendStream
                    isSupportFluent = true
                }
                // The !! throws if the live stream group or its type is null when the popup opens
                // in live mode.
                currentClarityType = viewModel.channel!!.getPreviewClarityType(viewModel.mLiveStreamGroup?.type!!)
            } else { // playback
                if (viewModel.channel!!.isSupportMultiStreamGroup) {
                    isSupportFluent = viewModel.device!!.dbAbilityInfo.isSupportReplayExternStream
                } else {
                    isSupportFluent = true
                }
                currentClarityType = viewModel.channel!!.getPlaybackClarityType(viewModel.mPlaybackStreamGroup?.type)
                isSupportBalanced = false
            }

            val isBinocularDevice = viewModel.device!!.isBinocularDevice
            // Clear is offered only together with fluent, and never on a binocular device; e.g. a
            // binocular live channel shows fluent only.
            val isSupportClear = isSupportFluent && isBinocularDevice.not()
            mBalanceView?.visibility = if (isSupportBalanced) VISIBLE else GONE
            mClearView?.visibility = if (isSupportClear) VISIBLE else GONE
            // Each option is selected only when it equals the current clarity; a clarity outside
            // these three leaves none selected.
            mFluentView?.isSelected = ClarityType.FLUENT == currentClarityType
            mBalanceView?.isSelected = ClarityType.BALANCED == currentClarityType
            mClearView?.isSelected = ClarityType.CLEAR == currentClarityType
            // Measuring with unspecified specs gives the content's natural size before showing it.
            // With a 44px button and a 120px-wide popup, the x offset is (44-120)/2 = -38,
            // centring it. The y offset lifts it by the button height plus its own height plus
            // 6dp, so it sits above the button.
            mStreamModeContentView!!.measure(0, 0)
            // show the popup centered above the button
            mStreamModePopupWindow!!.showAsDropDown(
                ivPlayerToolbarStream,
                (ivPlayerToolbarStream.measuredWidth - mStreamModeContentView!!.measuredWidth) / 2,
                -(ivPlayerToolbarStream.measuredHeight + mStreamModeContentView!!.measuredHeight + Utility.dip2px(6f).toInt())
            )
        }

        // Blocked only when the selected file reports a key mismatch; a null file or null encrypt
        // state lets the popup open.
        ivPlayerToolbarReplaySpeed.setOnClickListener { view ->
            val selectFile = viewModel.mPlaybackV2Controller.currentSelectedFile
            if (selectFile?.encryptState?.isKeyMatchOrNoKey() == false) return@setOnClickListener
            onReplaySpeedClick(view)
        }
    }

    private fun onReplaySpeedClick(view: View) {
        // With no channel, or a channel without a device, nothing is built or shown; the second
        // case is also logged as an error.
        val channel = viewModel.channel ?: return

        if (channel.device == null) {
            LogUtils.showErrorTag()
            return
        }

        if (mReplaySpeedPopupWindow == null) {
            // If there is no current activity, it returns before creating the popup, so the next
            // click tries again.
            val activity: Activity = GlobalApplication.getInstance().currentActivity ?: return
            mReplaySpeedContentView = LinearLayout.inflate(activity, R.layout.hor_replay_speed_pop_layout, null)
            // The bottom arrow is shown and the top one hidden because the popup is placed above
            // the button.
            mReplaySpeedContentView?.findViewById<ImageView>(R.id.ivTopArrow)?.gone()
            mReplaySpeedContentView?.findViewById<ImageView>(R.id.ivBottomArrow)?.visible()
            mOriginalSpeedBtn = mReplaySpeedContentView!!.findViewById(R.id.original_speed_button)
            mHalfSpeedBtn = mReplaySpeedContentView!!.findViewById(R.id.half_speed_button)
            mQuarterSpeedBtn = mReplaySpeedContentView!!.findViewById(R.id.quarter_speed_button)
            mTwoTimesSpeedBtn = mReplaySpeedContentView!!.findViewById(R.id.two_times_speed_button)
            mFourTimesSpeedBtn = mReplaySpeedContentView!!.findViewById(R.id.four_times_speed_button)
            mEightTimesSpeedBtn = mReplaySpeedContentView!!.findViewById(R.id.eight_times_speed_button)
            mSixteenTimesSpeedBtn = mReplaySpeedContentView!!.findViewById(R.id.sixteen_times_speed_button)

            // Same popup set-up as the stream popup: focusable, touchable, with a background so an
            // outside touch dismisses it.
            mReplaySpeedPopupWindow = PopupWindow(mReplaySpeedContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            mReplaySpeedPopupWindow!!.setBackgroundDrawable(ColorDrawable())
            mReplaySpeedPopupWindow!!.isTouchable = true

            // Every speed option closes the popup first, then applies its speed through
            // setReplaySpeed.
            mOriginalSpeedBtn!!.setOnClickListener {
                hideSpeedPopupWindows()
                setReplaySpeed(1f)
            }

            mHalfSpeedBtn!!.setOnClickListener {
                hideSpeedPopupWindows()
                setReplaySpeed(0.5f)
            }

            mQuarterSpeedBtn!!.setOnClickListener {
                hideSpeedPopupWindows()
                setReplaySpeed(0.25f)
            }

            mTwoTimesSpeedBtn!!.setOnClickListener {
                hideSpeedPopupWindows()
                setReplaySpeed(2f)
            }

            mFourTimesSpeedBtn!!.setOnClickListener {
                hideSpeedPopupWindows()
                setReplaySpeed(4f)
            }

            mEightTimesSpeedBtn!!.setOnClickListener {
                hideSpeedPopupWindows()
                setReplaySpeed(8f)
            }

            mSixteenTimesSpeedBtn!!.setOnClickListener {
                hideSpeedPopupWindows()
                setReplaySpeed(16f)
            }
        }

        val speed = viewModel.mPlaybackV2Controller.playbackSpeed
        // The 2x to 16x options appear only when the controller supports speed-up. Their selected
        // flags are refreshed only in that branch; otherwise they are just hidden.
        if (viewModel.mPlaybackV2Controller.isSupportReplaySpeedUp) {
            mTwoTimesSpeedBtn?.visibility = VISIBLE
            mTwoTimesSpeedBtn?.isSelected = speed == 2F
            mFourTimesSpeedBtn?.visibility = VISIBLE
            mFourTimesSpeedBtn?.isSelected = speed == 4F
            mEightTimesSpeedBtn?.visibility = VISIBLE
            mEightTimesSpeedBtn?.isSelected = speed == 8F
            mSixteenTimesSpeedBtn?.visibility = VISIBLE
            mSixteenTimesSpeedBtn?.isSelected = speed == 16F
        } else {
            mTwoTimesSpeedBtn?.visibility = GONE
            mFourTimesSpeedBtn?.visibility = GONE
            mEightTimesSpeedBtn?.visibility = GONE
            mSixteenTimesSpeedBtn?.visibility = GONE
        }
        // Exactly one of the visible options is selected when the speed is one of the listed
        // values; any other speed selects none.
        mOriginalSpeedBtn?.isSelected = speed == 1F
        mHalfSpeedBtn?.isSelected = speed == 0.5F
        mQuarterSpeedBtn?.isSelected = speed == 0.25F

        // This offset has no extra gap, unlike the stream popup: a 44px button and a 100px-tall
        // popup give y = -(44+100) = -144, so the popup's bottom meets the button's top.
        mReplaySpeedContentView?.measure(0, 0)
        // show the popup centered above the button
        mReplaySpeedPopupWindow!!.showAsDropDown(
            view,
            (view.width - mReplaySpeedContentView!!.measuredWidth) / 2,
            -(view.measuredHeight + mReplaySpeedContentView!!.measuredHeight)
        )
    }

    /**
     * Dismisses only a popup that is showing, so it is harmless before the popup exists.
     */
    private fun hidePopupWindows() {
        mStreamModePopupWindow?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * The speed popup's counterpart to hidePopupWindows, with the same showing check.
     */
    private fun hideSpeedPopupWindows() {
        mReplaySpeedPopupWindow?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Decides whether the stream button is shown and which clarity icon it carries, using the same
     * live/playback ability rules as the popup. Example: a live, single-group channel without
     * extended streams gives balanced false and the second flag true, so the button shows unless
     * binocular mode is on.
     */
    private fun updateStreamLayout() {
        if (mBaseMode) {
            ivPlayerToolbarStream.visibility = GONE
        } else {
            val device = viewModel.device
            val channel = viewModel.channel
            // Returns with the visibility left unchanged when the device or channel is missing.
            if (device == null || channel == null) {
                return
            }
            val isSupportBalanced: Boolean
            val isSupportClear: Boolean = if (viewModel.isWorkingForLive) {
                if (channel.isSupportMultiStreamGroup) {
                    isSupportBalanced = false
                    true
                } else {
                    isSupportBalanced = channel.isSupportExtendStream
                    true
                }
            } else {
                isSupportBalanced = false
                if (channel.isSupportMultiStreamGroup) {
                    device.dbAbilityInfo.isSupportReplayExternStream
                } else true
            }

            val isShowClareType = if (viewModel.isBinocularMode) false else isSupportClear // 双目不需要显示画质

            // The button is shown if at least one of balanced or the quality option is available;
            // otherwise it is hidden.
            if (isSupportBalanced || isShowClareType) {
                val liveStreamType = viewModel.mLiveStreamGroup?.type
                val playbackStreamType = viewModel.mPlaybackStreamGroup?.type

                ivPlayerToolbarStream.visibility = VISIBLE

                // CLEAR maps to the high icon and BALANCED to the mid icon; every other clarity,
                // including null, falls to the low icon.
                val clarity = if (viewModel.isWorkingForLive) {
                    channel.getPreviewClarityType(liveStreamType)
                } else {
                    channel.getPlaybackClarityType(playbackStreamType)
                }
                val resId = when (clarity) {
                    ClarityType.CLEAR -> {
                        com.bc.resources.R.drawable.liveview_display_high_full
                    }
                    ClarityType.BALANCED -> {
                        com.bc.resources.R.drawable.liveview_display_mid_full
                    }
                    else -> {
                        com.mcu.bralerex.R.drawable.liveview_display_low_full
                    }
                }
                ivPlayerToolbarStream.setImageResource(resId)
            } else {
                ivPlayerToolbarStream.visibility = GONE
            }
        }
    }

    /**
     * Only in playback, and only while the stream owner's playback stream type is 0 and the
     * one-time flag is still set.
     */
    private fun showStreamToast() {
        if (!viewModel.isWorkingForLive) {
            val streamOwner = viewModel.streamOwner
            if (streamOwner != null && streamOwner.playbackSelectStreamType == 0 && mIsNeedShowToast) {
                Utility.showToast(com.mcu.bralerex.R.string.share_bralerex_low_resolution_toast)
                mIsNeedShowToast = false
            }
        }
    }

    /**
     * A null argument leaves visibility untouched. In every case the stream icon, the sound state
     * request and the speed icon are refreshed from the current view model and controller.
     */
    fun updateBottomConsole(visible: Boolean? = null) {
        if (visible != null) {
            this.visible(visible)
        }
        updateStreamLayout()
        viewModel.updateSoundOpen()
        updateReplaySpeedUi(viewModel.mPlaybackV2Controller.playbackSpeed)
    }

    /**
     * The icon is updated before the controller is told, so the bar shows the new speed even if
     * the controller handles it later.
     */
    private fun setReplaySpeed(fl: Float) {
        updateReplaySpeedUi(fl)
        viewModel.mPlaybackV2Controller.onSpeedChanged(fl)
    }

    /**
     * 0.25 and 0.5 are exact in binary, so widening to Double compares exactly; e.g. 0.25f becomes
     * 0.25. Any unlisted speed, such as 3f, gets the 1x icon.
     */
    private fun updateReplaySpeedUi(speed: Float) {
        ivPlayerToolbarReplaySpeed.setImageResource(when {
            speed.toDouble() == 0.25 -> com.mcu.bralerex.R.drawable.liveview_speed_025x_full
            speed.toDouble() == 0.5 -> com.mcu.bralerex.R.drawable.liveview_speed_05x_full
            speed == 2F -> com.mcu.bralerex.R.drawable.liveview_speed_2x_full
            speed == 4F -> com.mcu.bralerex.R.drawable.liveview_speed_4x_full
            speed == 8F -> com.mcu.bralerex.R.drawable.liveview_speed_8x_full
            speed == 16F -> com.mcu.bralerex.R.drawable.liveview_speed_16x_full
            else -> com.mcu.bralerex.R.drawable.liveview_speed_1x_full
        })
    }

    companion object {
        /**
         * Tag for the BCLog debug line in createObserver.
         */
        const val TAG = "PlayerControlLayerBottomControlView"
    }
}
