/*
 * Hosts the player's control layer. It inflates the control layout into itself, binds its child
 * views and wires them to a PlayerV2ViewModel shared through the view tree. Flows from the view
 * model refresh the fish-eye entry, the landscape PTZ controls, the record state and the playback
 * seek bar with its alarm markers and time text. Input goes back the other way: seek-bar drags
 * become calendar times for the playback controller, and zoom, focus and direction presses go to
 * the preview controller's PTZ handler. Click listeners are set in the constructor, but
 * createObserver must be called once the view is attached, so the lifecycle and view-model owners
 * can be found.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.R
import com.android.bc.component.PTZDirectionControlView
import com.android.bc.component.PTZZoomView
import com.android.bc.databinding.ViewPlayerControlLayerBinding
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.global.GlobalApplication
import com.android.bc.playback.PlaybackSeekBar
import com.android.bc.player.DragModePopupWindow
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.realplay.PTZActionHandler
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.setVisibility
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Calendar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Control overlay for both live and playback. Many bound views are nullable because they are not
 * present in every layout configuration, so calls on them use safe access.
 */
class PlayControlLayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {

        const val TAG = "PlayControlLayerView"
    }

    private var playbackBubbleShowing = false

    /**
     * Binds to this view itself, so it is only valid after init has inflated the layout into this.
     * The lazy delegate delays binding until first use.
     */
    internal val viewBind: ViewPlayerControlLayerBinding by lazy {
        ViewPlayerControlLayerBinding.bind(this)
    }
    /**
     * Resolved from the nearest ViewModelStoreOwner in the view tree and asserted non-null, so the
     * first read must happen after attachment. Views under the same owner get the same
     * PlayerV2ViewModel instance.
     */
    internal val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(this.findViewTreeViewModelStoreOwner()!!)[PlayerV2ViewModel::class.java]
    }

    /**
     * Last console mode seen on playerLiveConsoleModeFlow; only the collector in createObserver
     * writes it.
     */
    internal var currentStatus = PlayerConsoleModeState.None
    /**
     * Checked by the 3D location click: while this popup is showing, the click is ignored.
     */
    private var mDragPopupWindow: DragModePopupWindow? = null
    /**
     * Holds the zoom/focus popup only while it is shown. The dismiss listener resets it to null,
     * so each open builds a new one.
     */
    private var mZoomOrFocusPopupWindow: PopupWindow? = null
    /**
     * Set only when the constructing context is itself a FragmentActivity. It is held weakly so
     * the view does not keep the activity alive.
     */
    var activity: WeakReference<FragmentActivity>? = null
    /**
     * Time bubble above the seek bar, created on the first drag and reused afterwards.
     */
    private var mProgressPopupWindow: PopupWindow? = null

    /**
     * Inflation must come before initListens, because the listeners are set on views that the lazy
     * binding finds inside this layout.
     */
    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_player_control_layer, this, true)
        if (context is FragmentActivity) {
            activity = WeakReference(context)
        }
        initListens()
    }

    /**
     * Starts one coroutine per view-model flow in the view tree's lifecycle scope, so collection
     * ends with that lifecycle. If no lifecycle owner is found yet, nothing is collected. Call it
     * once after attachment, since each call launches a new set of collectors. It finishes by
     * letting each child control view start its own observers.
     */
    fun createObserver() {

        // Starts with the fish-eye console hidden; a click on the expansion mode layout is what
        // shows it.
        viewModel.setFishConsoleVisible(false)
        // The land layout is only shown for playback, not for live.
        viewBind.llLand?.setVisibility(viewModel.isWorkingForLive.not())
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch{
            // Device state can change both fish-eye support and PTZ ability, so both layouts are
            // refreshed.
            viewModel.deviceStateValueFlow.collect {
                updateFishModeLayout()
                updatePTZ()
            }
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch{
            viewModel.playerLiveConsoleModeFlow.collect {
                currentStatus = it
            }
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch{
            viewModel.landscapePTZFlow.collect {
                updatePTZ()
            }
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.playerFishMOdeEvent.collect {
                updateFishModeLayout()
            }
        }

        // while playback, update play progress bar
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // The seek bar works in percent of the current file, as the seek handlers divide its
            // progress by 100.
            viewModel.playbackProgress.onEach {
                viewBind.playerSeekBar.progress = it.toFloat()
            }.collect()
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch{
            viewModel.playbackTimeFlow.collect {
                updateCurrentPlaybackTime(it)
            }
        }

        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // update alarm info
            viewModel.playbackAlarm.onEach {
                onProgressAlarmUpdated()
            }.collect()
        }

        // device ability changed, refresh layouts
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.deviceAbilityChanged.onEach {
                updateFishModeLayout()
                updatePTZ()
            }.collect()
        }

        // collectLatest cancels the work for an older file when a newer one arrives. A null file
        // skips the time update but still refreshes the alarm markers.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // observer remote file data
            viewModel.currentRemoteFileInfoFlow.collectLatest { fileInfo ->
                fileInfo?.let { updateCurrentPlaybackTime(it.fileStartTime) }
                onProgressAlarmUpdated()
            }
        }

        findViewTreeLifecycleOwner()?.lifecycleScope?.launch{
            viewModel.fishEyeCfgUpdate.collect {
                updateFishModeLayout()
            }
        }

        // device update data, refresh ptz layout

        findViewTreeLifecycleOwner()?.lifecycleScope?.launch{
            viewModel.updateData.collect {
                updatePTZ()
            }
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch{
            viewModel.recordOpenFlow.collect {
                // Only the first element of the pair drives the record button's selected state.
                viewBind.ivPlayerLandRecord?.isSelected = it.first
            }
        }

        // Child control views that are missing from the current layout are skipped.
        viewBind.playerControlLayerTopControlView?.createObserver()
        viewBind.playerControlLayerTopControlLandView?.createObserver()
        viewBind.playerControlLayerBottomControlView?.createObserver()
        viewBind.PlayerControlLayerBottomLiveLandControlView?.createObserver()
        viewBind.playerControlLayerBottomPlayBackLandControlView?.createObserver()
    }

    /**
     * Rebuilds the alarm markers on the seek bar for the selected file. Each alarm file whose type
     * shares a bit with the selected type mask is placed at its start time's percent offset within
     * the file. An empty or null alarm list clears the markers with an empty map, while a missing
     * selected file leaves them as they are.
     */
    internal fun onProgressAlarmUpdated() {
        BCLog.d(TAG, "onProgressAlarmUpdated")

        val currentFile = viewModel.mPlaybackV2Controller.currentSelectedFile
        if (currentFile == null) {
            BCLog.e(TAG, "onProgressAlarmUpdated: currentFile is null")
            return
        }

        val allAlarmFileItems =
                viewModel.mPlaybackV2Controller.allAlarmFiles
        if(allAlarmFileItems.isNullOrEmpty()) {
            BCLog.d(TAG, "onProgressAlarmUpdated: allAlarmFiles is empty")
            viewBind.playerSeekBar.setAlarmProgress(HashMap())
            return
        }

        val currentType: Long = viewModel.mPlaybackV2Controller.currentSelectedType
        val fileStartTime = currentFile.fileStartTime
        val startTime = fileStartTime.timeInMillis
        val fileEndTime = currentFile.fileEndTime
        // File length in ms; every marker position is relative to it.
        val totalDuration = fileEndTime.timeInMillis - startTime
        val alarmProgress: MutableMap<Float, Long> = mutableMapOf()

        // calculate alarm, -1 marks a position shared by different alarm types
        for (item in allAlarmFileItems) {
            // Example: a file from 10:00:00 to 11:00:00 lasts 3,600,000 ms, and an alarm starting
            // at 10:15:00 is 900,000 ms in, giving 25f. Multiplying by 1f forces float division,
            // so short offsets are not truncated to 0.
            val progress = (item.fileStartTime.timeInMillis - startTime) / (totalDuration * 1f) * 100f
            // Alarms that start before or after the file, or whose type bits do not overlap the
            // selected mask, are dropped. For example, type 0b10 against mask 0b01 gives 0 and is
            // skipped.
            if (progress < 0f || progress > 100f || item.fileType and currentType == 0L) {
                continue
            }
            // A second alarm at exactly the same float position with a different type turns the
            // marker into -1, and a marked -1 stays -1 for later types. The same type again just
            // rewrites the same value.
            if (alarmProgress.contains(progress) && alarmProgress[progress] != item.fileType) {
                alarmProgress[progress] = -1L
                continue
            }
            alarmProgress[progress] = item.fileType
        }
        // Replaces the whole marker set, so markers from an earlier file do not remain.
        viewBind.playerSeekBar.setAlarmProgress(alarmProgress)
    }

    //region Fish Eye Mode - 展开模式显示/隐藏

    internal fun updateFishModeLayout() {
        // Decides whether the fish-eye expansion entry is shown. In playback it needs ability info
        // that supports fish-eye config and flags playback fish mode. In live it needs fish-eye
        // config support, a recorded success for either of the two command ids checked below, and
        // an image type of 0 in the channel's fish-eye config. A missing channel or missing
        // ability info gives false.
        val showFishMode: Boolean = if (!viewModel.isWorkingForLive) {
            val channel = viewModel.channel
            val abilityInfo = channel?.dbAbilityInfo
            channel?.dbAbilityInfo != null && abilityInfo?.isSupportFishEyeConfig == true &&
                    (viewModel.channel?.dbAbilityInfo?.isPlaybackFishMode == true)
        } else {
            if (viewModel.channel?.dbAbilityInfo?.isSupportFishEyeConfig == true) {
                val hasSucceedHistory = viewModel.channel?.cmdHistory?.getHasSucceedHistory(2372) == true ||
                        viewModel.channel?.cmdHistory?.getHasSucceedHistory(2373) == true
                hasSucceedHistory && viewModel.channel?.channelBean?.fishEyeConfig?.imageType == 0
            } else {
                false
            }
        }

        // Landscape and portrait use different entry views. Only the one for the current
        // orientation is updated; the other is left as it is.
        if (Utility.getIsLandscape()) {
            viewBind.expansionModeImage?.setVisibility(showFishMode)
        } else {
            viewBind.expansionModeLayout?.setVisibility(showFishMode)
        }
    }

    //endregion

    //region PTZ - 横屏模式显示

    internal fun updatePTZ() {
        // Does nothing in portrait. In landscape the 3D location button follows the ability flag
        // and is left unchanged when there is no ability info; then the direction and zoom/focus
        // controls are rebuilt.
        if (Utility.getIsLandscape()) {
            viewModel.channel?.dbAbilityInfo?.isSupport3DLocation?.let { support ->
                viewBind.landscape3dLocation?.setVisibility(support)
            }

            showPTZLandscapeMenu()
        }
    }

    //endregion

    private fun initListens() {

        // These listeners only reach the view model when clicked, so they can be set before
        // attachment even though the view-model lookup needs the view tree.
        viewBind.expansionModeLayout?.setOnClickListener {
            viewModel.setFishConsoleVisible(true)
        }

        viewBind.ivPlayerLandCapture?.setOnClickListener {
            viewModel.capture()
        }

        viewBind.ivPlayerLandRecord?.setOnClickListener {
            viewModel.onRecordClick()
        }

        viewBind.landscape3dLocation?.setOnClickListener {
            // Clicks are ignored while the drag popup is showing.
            if (mDragPopupWindow?.isShowing == true) {
                return@setOnClickListener
            }

            checkShow3DZoomGuide()
            hidePopViews()

            // The state before toggling is passed in. Leaving 3D mode (selected true) shows the
            // head toolbar and bottom console again; entering it (selected false) hides them.
            updateHeadToolbar(viewBind.landscape3dLocation!!.isSelected)
            updateBottomConsole(viewBind.landscape3dLocation!!.isSelected)
            // Toggled only after the toolbars have read the old state.
            viewBind.landscape3dLocation?.isSelected = !viewBind.landscape3dLocation!!.isSelected

            // update touch responsibility
            viewBind.transparentTouchView?.setVisibility(viewBind.landscape3dLocation!!.isSelected)
            // The touch layer always gets the first stream owner, which must be a
            // ChannelStreamOwner or the cast throws.
            viewBind.transparentTouchView?.setStreamOwner(viewModel.streamOwners[0] as ChannelStreamOwner)
        }

        // Zoom and focus share one popup builder, which tells them apart by the anchor view's id.
        viewBind.landscapeZoom?.setOnClickListener {
            showZoomOrFocusPopupWindow(it)
        }
        viewBind.landscapeFocus?.setOnClickListener {
            showZoomOrFocusPopupWindow(it)
        }

        // Drag flow: start creates the time bubble; each change shows it with the seek time and
        // hides the toolbars; stop hides it, restores the toolbars and commits the seek.
        viewBind.playerSeekBar.setOnProgressChangeListener(
                object : PlaybackSeekBar.OnProgressChangeListener {

                    override fun onStartProgressChange() {
                        BCLog.d(TAG, "onStartProgressChange")
                        // Built once and kept, so later drags reuse the same popup and content
                        // view.
                        mProgressPopupWindow ?: let {
                            val contentView =
                                    View.inflate(context, R.layout.current_progress_layout, null)
                            mProgressPopupWindow =
                                    PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                            mProgressPopupWindow!!.setBackgroundDrawable(ColorDrawable())
                            // Measured up front with an unspecified size so its width and height
                            // are known before the first show; onProgressChanged uses them to
                            // center and lift the bubble.
                            contentView.measure(
                                    MeasureSpec.makeMeasureSpec(
                                            MeasureSpec.UNSPECIFIED,
                                            MeasureSpec.UNSPECIFIED
                                    ),
                                    MeasureSpec.makeMeasureSpec(
                                            MeasureSpec.UNSPECIFIED,
                                            MeasureSpec.UNSPECIFIED
                                    )
                            )
                            mProgressPopupWindow!!.isTouchable = true
                            // Outside touches are consumed only while the popup is not focusable;
                            // otherwise the interceptor passes every event on.
                            mProgressPopupWindow!!.setTouchInterceptor { _, event ->
                                if (event.action == MotionEvent.ACTION_OUTSIDE && !mProgressPopupWindow!!.isFocusable) {
                                    true
                                } else false
                            }
                        }
                    }

                    override fun onProgressChanged(progress: Float) {
                        BCLog.d(TAG, "onProgressChanged")
                        // Tells the controller a seek is in progress, passing its current time,
                        // which does not change until the drag ends.
                        viewModel.mPlaybackV2Controller.onSeekStateChanged(true, viewModel.mPlaybackV2Controller.currentTime)

                        val currentFile = viewModel.mPlaybackV2Controller.currentSelectedFile

                        if (currentFile == null) {
                            BCLog.e(TAG, "(onProgressChanged) --- currentFile is null")
                            return
                        }
                        val fileStartTime = currentFile.fileStartTime
                        val fileEndTime = currentFile.fileEndTime
                        // Maps percent to a time inside the file. With a 3,600,000 ms file,
                        // progress 50f adds 1,800,000 ms to the start. The start is cloned so the
                        // file's own Calendar is not moved.
                        val currentSeekTime = (fileStartTime.clone() as Calendar).apply {
                            this.add(
                                    Calendar.MILLISECOND,
                                    ((fileEndTime.timeInMillis - fileStartTime.timeInMillis) * (progress / 100f)).toInt()
                            )
                        }
                        if (mProgressPopupWindow == null) {
                            BCLog.e(TAG, "(onProgressChanged) --- null == mProgressPopupWindow")
                            return
                        }
                        val contentView = mProgressPopupWindow!!.contentView
                        if (contentView == null) {
                            BCLog.e(TAG, "(onProgressChanged) --- contentView is null")
                            return
                        }
                        // With a zero measured width the bubble could not be placed, so nothing is
                        // shown or updated.
                        if (contentView.measuredWidth == 0) {
                            return
                        }
                        val progressText = contentView.findViewById<TextView>(R.id.current_progress)!!
                        if (!mProgressPopupWindow!!.isShowing) {
                            // Shown once per drag. x centers the bubble over the bar: a 1000 px
                            // bar and a 200 px bubble give 400. y lifts it above the bar by its
                            // own height, the bar's height and a gap from Utility.dip2sp(20f).
                            mProgressPopupWindow!!.showAsDropDown(
                                    viewBind.playerSeekBar,
                                    (viewBind.playerSeekBar.measuredWidth - contentView.measuredWidth) / 2,
                                    -contentView.measuredHeight - viewBind.playerSeekBar.measuredHeight - Utility.dip2sp(20f)
                            )
                        }
                        // Two-digit fields, so 9:05:03 shows as 09:05:03. The hour comes from the
                        // seek time's wall clock, unlike the file-relative text set by
                        // updateCurrentPlaybackTime.
                        val df = DecimalFormat("00")
                        val hour = currentSeekTime[Calendar.HOUR_OF_DAY]
                        val min = currentSeekTime[Calendar.MINUTE]
                        val sec = currentSeekTime[Calendar.SECOND]
                        progressText.text =
                                df.format(hour) + ":" + df.format(min) + ":" + df.format(sec)
                        // The toolbars stay hidden for the whole drag, and the progress text
                        // follows the finger.
                        updateHeadToolbar(false)
                        updateBottomConsole(false)
                        updateCurrentPlaybackTime(currentSeekTime)
                    }

                    override fun onStopProgressChange(progress: Float) {
                        BCLog.d(TAG, "onStopProgressChange")
                        // Cleanup runs before the validity check, so a negative progress still
                        // dismisses the bubble and restores the toolbars, but no seek happens.
                        mProgressPopupWindow?.dismiss()
                        updateHeadToolbar(true)
                        updateBottomConsole(true)
                        if (progress < 0f) {
                            BCLog.d(TAG, "not valid progress")
                            return
                        }

                        val currentFile = viewModel.mPlaybackV2Controller.currentSelectedFile

                        if (currentFile == null) {
                            BCLog.e(TAG, "onStopProgressChange: currentFile is null")
                            return
                        }
                        val fileStartTime = currentFile.fileStartTime
                        val fileEndTime = currentFile.fileEndTime
                        val currentSeekTime = (fileStartTime.clone() as Calendar).apply {
                            this.add(
                                    Calendar.MILLISECOND,
                                    ((fileEndTime.timeInMillis - fileStartTime.timeInMillis) * (progress / 100f)).toInt()
                            )
                        }

                        // set user selected playback time
                        viewModel.mPlaybackV2Controller.currentTime = currentSeekTime
                        // The time is stored first, so the end-of-seek notice carries the new
                        // position.
                        viewModel.mPlaybackV2Controller.onSeekStateChanged(false, viewModel.mPlaybackV2Controller.currentTime)
                    }
                }
        )
    }

    /**
     * Only the zoom/focus popup is closed. Its dismiss listener then shows the anchor again and
     * clears the field.
     */
    fun hidePopupWindows() {
        if (mZoomOrFocusPopupWindow?.isShowing == true) {
            mZoomOrFocusPopupWindow?.dismiss()
        }
    }

    /**
     * Builds a fresh popup on each call that holds a PTZZoomView. Plus and minus presses map to
     * zoom in/out when the anchor is the zoom button and to focus add/reduce otherwise, and any
     * release sends stop. The anchor is hidden while the popup shows and restored on dismiss.
     */
    private fun showZoomOrFocusPopupWindow(anchorView: View) {

        val contentView = inflate(context, R.layout.preview_landscape_zoom_layout, null)
        mZoomOrFocusPopupWindow =
                PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        contentView.measure(
                MeasureSpec.makeMeasureSpec(
                        MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED
                ),
                MeasureSpec.makeMeasureSpec(
                        MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED
                )
        )

        mZoomOrFocusPopupWindow!!.isTouchable = true
        mZoomOrFocusPopupWindow!!.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE && !mZoomOrFocusPopupWindow!!.isFocusable) {
                true
            } else false
        }

        mZoomOrFocusPopupWindow!!.setOnDismissListener {
            anchorView.visibility = View.VISIBLE
            mZoomOrFocusPopupWindow = null
        }

        val zoomView: PTZZoomView? = contentView.findViewById(R.id.landscape_ptz_zoom_view)
        zoomView?.setListener(object : PTZZoomView.Listener {
            // Resolved once, when the listener object is created; the cast throws if the
            // controller is not a PTZActionHandler.
            val actionHandler =
                    viewModel.mPreviewV2Controller.mPTZV2Controller as PTZActionHandler

            override fun onAddDown() {
                if (R.id.landscape_zoom == anchorView.id) {
                    actionHandler.onZoomInAction()
                } else {
                    actionHandler.onFocusAddAction()
                }
            }

            override fun onAddUp() {
                actionHandler.onStopAction()
            }

            override fun onMinusDown() {
                if (R.id.landscape_zoom == anchorView.id) {
                    actionHandler.onZoomOutAction()
                } else {
                    actionHandler.onFocusReduceAction()
                }
            }

            override fun onMinusUp() {
                actionHandler.onStopAction()
            }
        })

        // Hidden so the popup appears in place of the button.
        anchorView.visibility = View.INVISIBLE
        // x = -popupWidth + anchorWidth + dp_8 lines up the popup's right side with the anchor's
        // right side, shifted by dp_8. y = -anchorHeight moves the popup up to the anchor's top
        // edge.
        mZoomOrFocusPopupWindow!!.showAsDropDown(
                anchorView, -contentView.measuredWidth + anchorView.measuredWidth + Utility.getResDimention(
                com.bc.library.R.dimen.dp_8
        )
                .toInt(), -anchorView.measuredHeight
        )
    }

    /**
     * Rebinds both direction pads to the PTZ handler on each call, then picks which pad to show
     * from the channel's direction value.
     */
    private fun showPTZLandscapeMenu() {
        viewBind.previewLandscapePtView?.setIPTZDirectionDelegate(object :
                PTZDirectionControlView.IPTZDirectionDelegate {
            override fun ptzDirAction(ptzAction: PTZ_ACTION) {
                (viewModel.mPreviewV2Controller.mPTZV2Controller as PTZActionHandler).OnDirectionAction(ptzAction)
            }

            override fun touchDown() {
                // ignore
            }

            override fun touchUp() {
                (viewModel.mPreviewV2Controller.mPTZV2Controller as PTZActionHandler).onStopAction()
            }
        })
        viewBind.previewLandscapePView?.setIPTZDirectionDelegate(object :
                PTZDirectionControlView.IPTZDirectionDelegate {
            override fun ptzDirAction(ptzAction: PTZ_ACTION) {
                (viewModel.mPreviewV2Controller.mPTZV2Controller as PTZActionHandler).OnDirectionAction(ptzAction)
            }

            override fun touchDown() {
                // ignore
            }

            override fun touchUp() {
                (viewModel.mPreviewV2Controller.mPTZV2Controller as PTZActionHandler).onStopAction()
            }
        })

        // Both values stay 0 unless the device reports shared PTZ support, which hides both pads
        // and the zoom/focus row.
        val channel = viewModel.channel
        var zoomAndFocus = 0
        var ptzDirection = 0
        if (channel?.device?.isShareSupportPTZ == true) {
            // Zoom and focus need both support and a camera.
            zoomAndFocus = if (channel.isSupportZoomAndFocus && channel.isHasCamera) 1 else 0
            ptzDirection = channel.isSupportTedPtDirection
        }
        // Only these four values change the pads; any other value leaves their visibility as it
        // was. 192 shows the second pad only, 255 shows the first pad with all directions, and 201
        // shows the first pad with four directions only.
        when (ptzDirection) {
            0 -> {
                viewBind.previewLandscapePtView!!.visibility = View.GONE
                viewBind.previewLandscapePView!!.visibility = View.GONE
            }
            192 -> {
                viewBind.previewLandscapePView!!.visibility = View.VISIBLE
                viewBind.previewLandscapePtView!!.visibility = View.GONE
            }
            255 -> {
                viewBind.previewLandscapePtView!!.visibility = View.VISIBLE
                viewBind.previewLandscapePView!!.visibility = View.GONE
                viewBind.previewLandscapePtView!!.setIsOnly4Directions(false)
            }
            201 -> {
                viewBind.previewLandscapePtView!!.visibility = View.VISIBLE
                viewBind.previewLandscapePView!!.visibility = View.GONE
                viewBind.previewLandscapePtView!!.setIsOnly4Directions(true)
            }
            else -> {
            }
        }
        viewBind.landscapeZoomAndFocusLayout?.setVisibility(
                if (zoomAndFocus == 0) GONE else VISIBLE
        )
    }

    private fun hidePopViews() {
    }

    /**
     * The tip shows while the stored flag is true, which is its default when never set. Tapping
     * the tip text hides it and stores false, so later 3D clicks no longer show it.
     */
    private fun checkShow3DZoomGuide() {
        val is3DZoomGuideFirstTimeShow =
                Utility.getShareFileData(context, "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_3D_ZOOM", true) as Boolean
        if (is3DZoomGuideFirstTimeShow) {
            viewBind.llPreviewLandscape3dZoomTip?.visibility = View.VISIBLE
            viewBind.tvPreviewLandscape3dZoomTip?.setOnClickListener {
                viewBind.llPreviewLandscape3dZoomTip?.visibility = View.GONE
                Utility.setShareFileData(
                        GlobalApplication.getInstance(),
                        "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_3D_ZOOM",
                        false
                )
            }
        }
    }

    /**
     * Writes elapsed/total as mm:ss into the progress text, relative to the selected file, with
     * the total part in gray. Elapsed is clamped to 0..total: with a 60,000 ms file, a time 5,000
     * ms before the start shows 00:00/01:00 and one past the end shows 01:00/01:00. Without a
     * selected file nothing changes.
     */
    internal fun updateCurrentPlaybackTime(current: Calendar) {
        val currentFile = viewModel.mPlaybackV2Controller.currentSelectedFile ?: return
        val fileStartTime = currentFile.fileStartTime
        val fileEndTime = currentFile.fileEndTime
        val fileTotalTime = fileEndTime.timeInMillis - fileStartTime.timeInMillis

        val currentPlaybackTime = (current.timeInMillis - fileStartTime.timeInMillis)
                .coerceAtLeast(0).coerceAtMost(fileTotalTime)
        viewBind.tvProgressTime?.run {
            val span = SpannableStringBuilder(getTimeStr(currentPlaybackTime))
            span.append(
                    "/${getTimeStr(fileTotalTime)}",
                    ForegroundColorSpan(this@PlayControlLayerView.context.getColor(com.mcu.bralerex.R.color.gray_4)),
                    18
            )
            this.text = span
        }
    }

    /**
     * Minutes are not wrapped into hours: 3,725,000 ms gives 62 minutes and 5 seconds, shown as
     * 62:05.
     */
    private fun getTimeStr(time: Long): String {
        val second = (time / 1000) % 60
        val min = (time / 1000) / 60
        return String.format("%02d:%02d", min, second)
    }

    /**
     * Forwards to both top views; whichever one is absent from the current layout is skipped.
     */
    fun updateHeadToolbar(show: Boolean) {
        viewBind.playerControlLayerTopControlView?.updateHeadToolbar(show)
        viewBind.playerControlLayerTopControlLandView?.updateHeadToolbar(show)
    }

    /**
     * In landscape, only the console for the current mode can be shown, and the other is always
     * given false. Portrait has a single console that takes the value as it is.
     */
    fun updateBottomConsole(show: Boolean) {
        if (Utility.getIsLandscape()) {
            // update live or playback
            viewBind.playerControlLayerBottomPlayBackLandControlView?.updateBottomConsole(if (!viewModel.isWorkingForLive) show else false)
            viewBind.PlayerControlLayerBottomLiveLandControlView?.updateBottomConsole(if (viewModel.isWorkingForLive) show else false)
        } else {
            viewBind.playerControlLayerBottomControlView?.updateBottomConsole(show)
        }
    }

}
