/*
 * Plays one local video in a fragment, with an overlay of controls that hides itself, and offers
 * share, delete and open-elsewhere actions. The bean given to newInstance is held until
 * onViewCreated passes it to the view model. Its state flow then drives the screen: Success sets
 * the video path, sizes the view and builds the link text, and Failure leaves the screen. Once the
 * player is prepared, the duration fills the seek bar, playback may start, and a self-reposting
 * runnable moves the bar once a second. Pause and resume save and restore the position and the
 * playing flag, while delete results arrive through the event flow.
 */
package com.android.bc.album

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent

import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.android.bc.ShareVideoActivity
import com.android.bc.album.bean.FileInfoBean
import com.android.bc.component.BCBubblePopupWindow
import com.android.bc.component.BCFragment
import com.android.bc.component.BCSeekBar
import com.android.bc.database.DBManager
import com.android.bc.databinding.VideoViewerFragmentLayoutBinding
import com.android.bc.global.GlobalApplication
import com.android.bc.info.AppClient
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.BCToast
import com.bc.library.util.PermissionUtil
import com.bc.library.util.PermissionsCallback
import com.bc.library.util.ScreenUtils
import com.mcu.bralerex.R
import com.bralerex.design.component.PermissionsDialogUtil

import java.io.File
import java.nio.IntBuffer
import java.text.DecimalFormat

import kotlinx.coroutines.launch

/**
 * Orientation is not fixed. Each configuration change resizes the video view from the file's
 * aspect ratio and redoes the status bar padding, so the fragment is not recreated on rotation.
 */
class VideoViewerFragment : BCFragment() {

    private lateinit var binding: VideoViewerFragmentLayoutBinding

    /**
     * Album file that is passed to the view model once the view is created
     */
    private var mBean: FileInfoBean? = null

    // About video player control
    private var mIsPlayFailed = false
    /**
     * True while the user drags the seek bar, so the progress runnable does not overwrite the
     * thumb with the player position.
     */
    private var mIsSeeking = false
    /**
     * Video duration in milliseconds, set when the player is prepared. It stays 0 until then, so
     * getCurrentPosition also returns 0 before that point.
     */
    private var mMaxPosition = 0
    /**
     * Position saved in onPause and restored in onResume, because stopPlayback in onPause drops
     * the player state.
     */
    private var mVideoCurrentPosition = 0
    /**
     * Starts true so the video plays as soon as it is prepared. onPause overwrites it with the
     * real playing state so that onResume restores that state.
     */
    private var mIsPlaying = true

    /**
     * Created on first use. The single instance is what stopUpdatingProgress removes from the
     * handler, so only one progress loop can be queued.
     */
    private val mUpdateProgressRunnable by lazy { UpdateProgressRunnable() }
    /**
     * Posted by showTools to hide the overlay after a delay. Being one lazy instance lets
     * removeCallbacks cancel an earlier pending hide.
     */
    private val mDelayHideToolsRunnable: Runnable by lazy { Runnable { hideTools() } }
    /**
     * Both bubble windows are built on first access. hideAllPopupWindow reads both, so it creates
     * them even when neither has been shown.
     */
    private val mShareItemBubblePopupWindow: BCBubblePopupWindow by lazy {
        generateShareBubbleWindow()
    }
    private val mMoreItemBubblePopupWindow: BCBubblePopupWindow by lazy {
        generateMoreBubbleWindow()
    }

    /**
     * Scoped to this fragment. It holds the file path and type and exposes the state and event
     * flows collected below.
     */
    private val viewModel: VideoViewerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoViewerFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Collectors are started last, so a Success state that is already present finds the seek bar
     * and listeners in place when it calls initVideoView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pass the album file bean to view model if the bean is not null
        mBean?.let(viewModel::passBean)

        // Binding view and add listener
        adaptStatusBar()
        initSeekBar()
        showTools()
        initListener()

        // Observing the state of view model
        initEventCollector()
        initStateCollector()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // USER lets the device rotate with the sensor. This undoes a LANDSCAPE lock set by the
        // full screen button, or the brief PORTRAIT request made by the back button.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        hideSystemStatusBar()

        hideAllPopupWindow()
    }

    /**
     * stopPlayback releases the player, so the playing flag and the clamped position must be read
     * before it.
     */
    override fun onPause() {
        super.onPause()
        mIsPlaying = binding.videoViewerVideoView.isPlaying
        mVideoCurrentPosition = getCurrentPosition()
        binding.videoViewerVideoView.stopPlayback()
    }

    override fun onResume() {
        super.onResume()

        // This check runs only after the view model has produced a path. During Loading the
        // restore steps below still run with the saved values.
        if (viewModel.state.value is VideoViewerState.Success) {
            // The file may have been removed while paused, show the failure UI instead of playing
            if (!fileIsExists(viewModel.filePath)) {
                showPlayFailUI()
                // The navigation bar is forced visible because showPlayFailUI sets mIsPlayFailed,
                // after which showTools does nothing.
                binding.topBar.topNavigationBar.visibility = View.VISIBLE
                return
            }
        }

        // Set the play button status depends on it is playing when player is paused
        binding.videoViewerPlayButton.isSelected = mIsPlaying

        // Set the seek bar to the position when player is paused
        binding.videoSeekBar.setProgress(mVideoCurrentPosition)

        // Resume video surface and move to the playing position
        binding.videoViewerVideoView.resume()
        // resume reopens the released player, and seekTo returns to the saved millisecond
        // position. For example, pausing at 12 500 ms resumes at 12 500 ms.
        binding.videoViewerVideoView.seekTo(mVideoCurrentPosition)

        // If the video is playing just now, resume playing
        if (mIsPlaying) {
            binding.videoViewerVideoView.start()
        } else {
            binding.videoViewerVideoView.pause()
        }
    }

    private fun adaptStatusBar() {
        if (Utility.getIsLandscape()) {
            binding.flContainer.setPadding(
                0,
                0,
                0,
                0
            )
        } else {
            binding.flContainer.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        }
    }

    private fun initListener() {
        initShowOrHideToolListener()
        binding.videoViewerPlayButton.setOnClickListener {
            if (!binding.videoViewerPlayButton.isSelected) {
                startVideo()
            } else {
                stopVideo()
            }
        }
        // 	Navigation bar actions
        binding.topBar.albumViewerNavigationBarLeftButton.setOnClickListener {
            val currentActivityOrientation = resources.configuration.orientation
            // In landscape, back first asks for portrait to rotate the screen and then hands
            // rotation back to the user. Only in portrait does it leave the screen.
            if (currentActivityOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                val activity = activity ?: return@setOnClickListener
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                onBackPressed()
            }
        }
        binding.videoViewerFullScreenButton.setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.topBar.albumViewerNavigationBarShareButton.setOnClickListener {
            // The file can be deleted outside the app, so its presence is checked before the share
            // choices are offered.
            if (!fileIsExists(viewModel.filePath)) {
                BCToast.showToast(context, R.string.common_operate_failed)
                return@setOnClickListener
            }
            showShareVideoPopupWindow()
        }
        binding.topBar.albumViewerNavigationBarMoreButton.setOnClickListener {
            showMorePopupButton()
        }
    }

    private fun initStateCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view lifecycle, so the collector stops when the view is destroyed
            // and restarts with the latest state when a new view is created.
            viewModel.state.collect { state ->
                when (state) {
                    VideoViewerState.Failure -> {
                        BCToast.showToast(requireContext(), R.string.common_operate_failed)
                        backToLastFragment()
                    }
                    VideoViewerState.Loading -> {
                    }
                    is VideoViewerState.Success -> {
                        // Each Success emission re-registers the listeners and sets the path
                        // again, which restarts loading of the video.
                        initVideoView(state.path)
                        initPlayWithOtherAppTv(state.path)

                        // The orientation may already be landscape here,
                        // so set the video view size once
                        setVideoOnConfigurationChanged(
                            state.path,
                            isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                    }
                }
            }
        }
    }

    private fun initEventCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                when (event) {
                    VideoViewerEvent.DeleteFailure -> {
                        BCToast.showToast(context, R.string.common_operate_failed)
                    }
                    VideoViewerEvent.DeleteSucceed -> {
                        // The deletion toast is shown only for SingleVideo. Both Success variants
                        // then leave the screen through onBackPressed.
                        if (viewModel.state.value is VideoViewerState.Success.SingleVideo) {
                            BCToast.showToast(
                                requireContext(),
                                R.string.common_delete_succeeded
                            )
                        }
                        onBackPressed()
                    }
                }
            }
        }
    }

    private fun showMorePopupButton() {
        if (activity == null)
            return
        // The window width is passed to the popup, so on older devices without an attached
        // activity a width of 0 is passed.
        val screenWidth = getScreenWidth()
        mMoreItemBubblePopupWindow
            .show(binding.topBar.albumViewerNavigationBarMoreButton, Gravity.BOTTOM, screenWidth)
    }

    private fun showShareVideoPopupWindow() {
        if (activity == null)
            return
        val screenWidth = getScreenWidth()
        mShareItemBubblePopupWindow
            .show(binding.topBar.albumViewerNavigationBarShareButton, Gravity.BOTTOM, screenWidth)
    }

    /**
     * On API 30 and later the width comes from the current window bounds, and earlier it comes
     * from the display size. It returns 0 when the fragment has no activity.
     */
    private fun getScreenWidth() = activity?.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            Point().apply {
                windowManager.defaultDisplay.getSize(this)
            }.x
        }

    } ?: 0

    private fun initShowOrHideToolListener() {
        // The layout listener and the video view tap delegate both toggle the overlay, so a tap on
        // the video or around it shows or hides the tools.
        binding.videoViewerVideoViewLayout.setOnClickListener { showOrHideTools() }
        binding.videoViewerVideoView.setOnSingleTapUpDelegate { showOrHideTools() }
    }

    internal fun initVideoView(path: String) {
        binding.videoViewerVideoView.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            // Play finish and playing success
            val success = viewModel.state.value
            // The state is read when playback ends. Only a Success state moves the bar to the end,
            // and the file type then decides whether to leave the screen or just reset the
            // controls.
            if (success is VideoViewerState.Success) {
                stopUpdatingProgress()
                binding.videoSeekBar.setProgress(mMaxPosition)
                binding.leftSeekTv.text = getSeekTime(mMaxPosition.toLong())
                when (success) {
                    is VideoViewerState.Success.AlbumFile -> {
                        onBackPressed()
                    }
                    is VideoViewerState.Success.SingleVideo -> {
                        binding.videoViewerPlayButton.isSelected = false
                        showTools()
                    }
                }
            }
        })
        // The duration is known only once the player is prepared, so the seek bar maximum and
        // total time label are set here. Playback starts only when mIsPlaying says the video was
        // playing.
        binding.videoViewerVideoView.setOnPreparedListener(MediaPlayer.OnPreparedListener { mediaPlayer ->
            initSeekBarAndTime(mediaPlayer.duration)
            if (mIsPlaying) {
                startVideo()
            }
            mediaPlayer.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    binding.videoViewerVideoView.setBackgroundColor(Color.TRANSPARENT)
                }
                true
            }
        })
        // Returning true marks the error as handled, so the completion listener is not called for
        // this failure.
        binding.videoViewerVideoView.setOnErrorListener { _, _, _ ->
            showPlayFailUI()
            true
        }
        binding.videoViewerVideoView.setVideoPath(path)
    }

    internal fun initPlayWithOtherAppTv(path: String) {
        // Init go to other app play tv
        val buf = SpannableStringBuilder()
        val clickString = Utility.getResString(R.string.album_third_end_player)
        val playWayString = Utility.getResString(R.string.album_advise_play_video_by_other_apps)
        val totalString = String.format(playWayString, clickString)
        // The span covers the clickString.length characters just before the last character. For a
        // 30-character sentence and a 6-character link, start is 23 and end is 29. This places the
        // link correctly only when the template ends with the placeholder plus one trailing
        // character.
        val startIndex = totalString.length - clickString.length - 1
        val endIndex = totalString.length - 1
        buf.append(totalString)
        val foregroundColorSpan =
            ForegroundColorSpan(Utility.getResColor(R.color.b_6))
        val myClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A click does nothing while the view model has no file type.
                viewModel.fileType?.let { fileType ->
                    openWithOtherApp(path, fileType)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        buf.setSpan(myClickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        buf.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.goToOtherAppPlayTv.text = buf
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        binding.goToOtherAppPlayTv.movementMethod = LinkMovementMethod.getInstance()

        // Init play video failed tips
        var playFailString = getString(R.string.album_advise_file_manager_play_video)
        // The file path is shown in the failure tip so the user can find the file by hand.
        playFailString = playFailString + path
        binding.playVideoFailTipsTv.text = playFailString
    }

    private fun showPlayFailUI() {
        // Setting this flag stops showTools and hideTools from changing the overlay. Nothing in
        // this class resets it.
        mIsPlayFailed = true
        binding.goToOtherAppPlayTv.visibility = View.VISIBLE
        binding.videoViewerErrorLayout.visibility = View.VISIBLE
        binding.videoViewerVideoView.visibility = View.GONE
        binding.videoViewerPlayButton.visibility = View.GONE
        binding.videoSeekBarLayout.visibility = View.GONE
    }

    private fun showOrHideTools() {
        // The seek bar layout's visibility stands for the whole overlay, since showTools and
        // hideTools change the three parts together.
        if (binding.videoSeekBarLayout.visibility == View.VISIBLE) {
            hideTools()
        } else {
            showTools()
        }
    }

    override fun onBackPressed(): Boolean {
        // Playback is paused and the progress loop stopped before leaving, so the runnable does
        // not keep touching the view.
        stopVideo()
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun startVideo() {
        // The button's selected state is the play/pause state that its click listener reads.
        binding.videoViewerPlayButton.isSelected = true
        binding.videoViewerVideoView.start()
        startUpdatingProgress()
    }

    private fun stopVideo() {
        binding.videoViewerPlayButton.isSelected = false
        binding.videoViewerVideoView.pause()
        stopUpdatingProgress()
    }

    private fun getCurrentPosition(): Int {
        // Clamped to the duration so the bar and label never pass the end. Before onPrepared the
        // limit is 0, so the result is 0.
        return binding.videoViewerVideoView.currentPosition.coerceAtMost(mMaxPosition)
    }

    private fun initSeekBarAndTime(maxPosition: Int) {
        mMaxPosition = maxPosition
        binding.videoSeekBar.setMax(maxPosition.toLong())
        binding.rightSeekTv.text = getSeekTime(maxPosition.toLong())
    }

    private fun getSeekTime(currentPosition: Long): String {
        val decimalFormat = DecimalFormat("00")
        // Minutes are not wrapped at 60: 754 000 ms gives "12:34", and 3 723 000 ms gives "62:03".
        val minutes = currentPosition / 60000
        val seconds = currentPosition / 1000 % 60
        return decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds.toLong())
    }

    private fun startUpdatingProgress() {
        // Any queued tick is removed first, so calling this twice does not start two loops.
        stopUpdatingProgress()
        mUIHandler.post(mUpdateProgressRunnable)
    }

    private fun stopUpdatingProgress() {
        mUIHandler.removeCallbacks(mUpdateProgressRunnable)
    }

    private fun initSeekBar() {
        binding.videoSeekBar.setProgress(0)
        binding.leftSeekTv.text = getSeekTime(0)
        binding.videoSeekBar.setOnSeekBarChangeListener(
            object : BCSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: BCSeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    binding.leftSeekTv.text = getSeekTime(progress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: BCSeekBar) {
                    mIsSeeking = true
                }

                override fun onStopTrackingTouch(seekBar: BCSeekBar) {
                    mIsSeeking = false
                    // Only the position at release is applied to the player. While dragging,
                    // onProgressChanged just updates the elapsed time label.
                    binding.videoViewerVideoView.seekTo(seekBar.progress.toInt())
                }
            })
    }

    private fun showTools() {
        if (mIsPlayFailed) {
            return
        }
        binding.topBar.topNavigationBar.visibility = View.VISIBLE
        binding.videoViewerPlayButton.visibility = View.VISIBLE
        binding.videoSeekBarLayout.visibility = View.VISIBLE
        uiHandler.removeCallbacks(mDelayHideToolsRunnable)
        // The earlier pending hide is removed so that each show restarts the 5000 ms timer, and
        // only one hide is queued.
        uiHandler.postDelayed(mDelayHideToolsRunnable, 5000)
    }

    private fun hideTools() {
        if (mIsPlayFailed) {
            return
        }
        binding.topBar.topNavigationBar.visibility = View.GONE
        binding.videoViewerPlayButton.visibility = View.GONE
        binding.videoSeekBarLayout.visibility = View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val path = viewModel.filePath
        // With no path yet there is nothing to measure, but the padding is still adjusted.
        if (path != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVideoOnConfigurationChanged(path, true)
            } else {
                setVideoOnConfigurationChanged(path, false)
            }
        }
        adaptStatusBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The progress runnable touches the binding, so it must stop when the view goes away.
        stopUpdatingProgress()
    }

    internal fun setVideoOnConfigurationChanged(videoPath: String, isLandscape: Boolean) {
        var videoProportion: Float

        // Read the video resolution from the file
        val videoWidth: IntBuffer = IntBuffer.allocate(1)
        val videoHeight: IntBuffer = IntBuffer.allocate(1)
        val videoDuration: IntBuffer = IntBuffer.allocate(1)
        // The native call fills index 0 of each one-slot buffer, and get() reads that slot. The
        // duration is not used here.
        BCSDKWrapperLibrary.INSTANCE.BCSDK_Mp4FileInfo(
            videoPath,
            videoWidth,
            videoHeight,
            videoDuration
        )
        val width: Int = videoWidth.get()
        val height: Int = videoHeight.get()

        // The width and height returned by BCSDK_Mp4FileInfo may be 0,
        // then take the ratio from the video metadata instead.
        if (height == 0 || width == 0) {
            videoProportion = getVideoRatio(videoPath)
        } else {
            // The proportion is height divided by width. For example, 1080 / 1920 gives 0.5625.
            videoProportion = height.toFloat() / width
        }

        // Landscape fixes the height and derives the width: a 1080 px screen height and a 0.5625
        // ratio give a 1920 px width. Portrait fixes the width and derives the height: 1080 px
        // gives 607 px.
        if (isLandscape) {
            // Set full screen video view when land scape
            binding.videoViewerVideoView.layoutParams.height =
                GlobalApplication.getInstance().screenHeight
            binding.videoViewerVideoView.layoutParams.width =
                (GlobalApplication.getInstance().screenHeight / videoProportion).toInt()
            binding.videoViewerFullScreenButton.visibility = View.GONE
        } else {
            // Set video view with right proportion when portrait
            binding.videoViewerVideoView.layoutParams.height =
                (GlobalApplication.getInstance().screenWidth * videoProportion).toInt()
            // The new layout params take effect at the next layout pass of the view.
            binding.videoViewerVideoView.layoutParams.width =
                GlobalApplication.getInstance().screenWidth
            // If this fragment is contained in PlayerV2Activity, do not show full screen button
            binding.videoViewerFullScreenButton.visibility =
                if (activity is PlayerV2Activity) View.GONE else View.VISIBLE
        }
    }

    private fun hideAllPopupWindow() {
        // Called each time the fragment becomes visible, so no bubble stays open over the player.
        sequenceOf(
            mShareItemBubblePopupWindow,
            mMoreItemBubblePopupWindow
        ).forEach {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun showDeleteDialog() {
        // Without a context nothing is shown. The delete result comes back later through the event
        // flow, not from this method.
        context ?: return
        val deleteDialog = BCDialogBuilder(requireContext())
            .setTitle(R.string.common_view_delete_button)
            .setMessage(R.string.common_whether_sure_delete_this_file)
            .setPositiveButton(R.string.common_dialog_yes_button) { _, _ ->
                PermissionUtil.requestWriteMediaStoragePermissions(
                    this,
                    object : PermissionsCallback {
                        override fun onGranted() {
                            // Deletion runs only after the write permission is granted. Success or
                            // failure is reported as a DeleteSucceed or DeleteFailure event.
                            viewModel.deleteVideoFile()
                        }

                        override fun onDenied(deniedPermissions: Set<String>) {
                            PermissionsDialogUtil.showGuideToMediaPermissionDialog(requireContext(), {
                                BCToast.showToast(
                                    requireContext(),
                                    R.string.common_capture_sdcard_unavailable
                                )
                            })
                        }
                    })
            }
            .setNegativeButton(R.string.common_dialog_no_button, null)
            .create()
        deleteDialog.setCanceledOnTouchOutside(false)
        deleteDialog.show()
    }

    internal fun generateShareBubbleWindow(): BCBubblePopupWindow {
        // The child view is inflated against the bubble layout for its layout params but not
        // attached, and setChildView adds it. The transparent background lets the bubble shape
        // show.
        val shareItemBubblePopupWindow = BCBubblePopupWindow(context)
        val shareBubbleWindowView = LayoutInflater.from(context)
            .inflate(
                com.android.bc.R.layout.picture_viewer_share_bubble_view,
                shareItemBubblePopupWindow.bubbleLayout as ViewGroup?,
                false
            )
        shareItemBubblePopupWindow.setChildView(shareBubbleWindowView)
        shareItemBubblePopupWindow.setBackgroundDrawable(ColorDrawable(0))
        val shareToWebButton =
            shareBubbleWindowView.findViewById<View>(com.android.bc.R.id.picture_viewer_bubble_share_web_button)!!
        val shareToOtherButton =
            shareBubbleWindowView.findViewById<View>(com.android.bc.R.id.picture_viewer_bubble_share_app3_button)!!
        val shareDescriptionTv =
            shareBubbleWindowView.findViewById<TextView>(com.android.bc.R.id.tv_share_des)!!
        // Sharing to web is only offered by the main client
        if (!AppClient.getIsBralerexClient()) {
            shareToWebButton.visibility = View.GONE
        }
        // The description string depends on the application's isCaptureSalesOn flag. The app name
        // is then put into that string.
        val resStringId =
            if (GlobalApplication.getInstance().isCaptureSalesOn) R.string.capture_video_share_description else R.string.capture_video_share_description_no_gift
        val videoShareDescriptionContent =
            Utility.getResString(resStringId)
        val text = String.format(videoShareDescriptionContent, AppClient.getAppName())
        shareDescriptionTv.text = text
        shareToWebButton.setOnClickListener {
            // The path is read when the button is clicked, not when the window is built, so later
            // state changes are seen. The window is closed even if there is no path.
            viewModel.filePath?.let(::shareToWeb)
            shareItemBubblePopupWindow.dismiss()
        }
        shareToOtherButton.setOnClickListener {
            viewModel.filePath?.let(::shareToOtherApp)
            shareItemBubblePopupWindow.dismiss()
        }
        return shareItemBubblePopupWindow
    }

    internal fun generateMoreBubbleWindow(): BCBubblePopupWindow {
        val moreItemBubblePopupWindow = BCBubblePopupWindow(context)
        val moreBubbleWindowView = LayoutInflater.from(context)
            .inflate(
                com.android.bc.R.layout.picture_viewer_more_bubble_view,
                moreItemBubblePopupWindow.bubbleLayout as ViewGroup?,
                false
            )
        moreItemBubblePopupWindow.setChildView(moreBubbleWindowView)
        moreItemBubblePopupWindow.setBackgroundDrawable(ColorDrawable(0))
        val deleteButton =
            moreBubbleWindowView.findViewById<View>(com.android.bc.R.id.picture_viewer_bubble_delete_button)!!
        val viewWithOtherAppButton =
            moreBubbleWindowView.findViewById<View>(com.android.bc.R.id.picture_viewer_bubble_share_button)!!
        deleteButton.setOnClickListener {
            moreItemBubblePopupWindow.dismiss()
            showDeleteDialog()
        }
        viewWithOtherAppButton.setOnClickListener {
            moreItemBubblePopupWindow.dismiss()
            // The window is dismissed before checking the path and type, so a click with no file
            // still closes the bubble.
            val filePath = viewModel.filePath ?: return@setOnClickListener
            val fileType = viewModel.fileType ?: return@setOnClickListener
            openWithOtherApp(filePath, fileType)
        }
        return moreItemBubblePopupWindow
    }

    private fun getVideoRatio(videoPath: String?): Float {
        // Returned when the path is null or the metadata cannot be read, for example when a
        // dimension is missing and the non-null assertion throws.
        var videoProportion = 0.5625f
        if (videoPath == null) {
            return videoProportion
        }
        try {
            MediaMetadataRetriever().use { retriever ->
                retriever.setDataSource(videoPath)
                val videoWidth: Int =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                        .toInt()
                val videoHeight: Int =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                        .toInt()
                // The result is height divided by width, so 720 × 1280 metadata gives 1280 / 720 ≈
                // 1.78 for a portrait video.
                videoProportion = videoHeight * 1f / videoWidth
                retriever.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoProportion
    }

    private fun fileIsExists(strFile: String?): Boolean {
        // A null path or any exception while checking counts as a missing file.
        strFile ?: return false
        try {
            val f = File(strFile)
            if (!f.exists()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun shareToWeb(filePath: String) {
        val context: Context = this.context ?: return

        if (!fileIsExists(filePath)) {
            BCToast.showToast(context, R.string.common_operate_failed)
            return
        }
        // Web sharing is refused with a toast for files that Utility.isHighQuality rejects.
        if (!Utility.isHighQuality(filePath)) {
            Utility.showToast(
                R.string.capture_video_share_to_web_function_low_resolution,
                1
            )
            return
        }
        val intent = Intent(context, ShareVideoActivity::class.java)
        intent.putExtra("SHARE_PATH", filePath)

        // The model stays empty when the device type of the file is unknown
        val info = DBManager.getInstance().getVideoFileInfoByFileId(filePath)
        // An empty string is sent as the model when the database has no record or no device type
        // for this path.
        if (info != null && !TextUtils.isEmpty(info.deviceType)) {
            intent.putExtra("model", info.deviceType)
        } else {
            intent.putExtra("model", "")
        }
        context.startActivity(intent)
    }

    private fun openWithOtherApp(videoPath: String, type: Int) {
        val context: Context = this.context ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        // A content URI from FileProvider is passed instead of a file path, and the grant flags
        // let the receiving app read it.
        val uri =
            FileProvider.getUriForFile(
                context,
                "com.mcu.bralerex.fileProvider",
                File(videoPath)
            )
        // Type 1 is an image file
        if (1 == type) {
            intent.setDataAndType(uri, "image/*")
        } else {
            intent.setDataAndType(uri, "video/*")
        }
        context.startActivity(intent)
    }

    private fun shareToOtherApp(filePath: String) {
        val context: Context = this.context ?: return

        if (!fileIsExists(filePath)) {
            BCToast.showToast(context, R.string.common_operate_failed)
            return
        }
        // The video is sent as a content URI in EXTRA_STREAM, and the chooser lets the user pick
        // the target app each time.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "video/*"
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        val uri =
            FileProvider.getUriForFile(
                context,
                "com.mcu.bralerex.fileProvider",
                File(filePath)
            )
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        context.startActivity(Intent.createChooser(shareIntent, "Share to"))
    }

    private inner class UpdateProgressRunnable : Runnable {
        override fun run() {
            // While the user drags, this tick skips updating the bar but still reschedules, so
            // updates continue after release.
            if (!mIsSeeking) {
                val currentPosition = getCurrentPosition()
                binding.videoSeekBar.setProgress(currentPosition)
                BCLog.d(javaClass.toString(), "run: currentPosition$currentPosition")
                binding.leftSeekTv.text = getSeekTime(currentPosition.toLong())
            }
            // It reposts itself every 1000 ms until stopUpdatingProgress removes it.
            mUIHandler.postDelayed(this, 1000)
        }
    }

    companion object {
        /**
         * This is the only place mBean is set in this class. A fragment built without it never
         * calls passBean, so its state is left to the view model.
         */
        @JvmStatic
        fun newInstance(bean: FileInfoBean) = VideoViewerFragment().apply {
            // Kept until the view is created and it is passed to the view model
            mBean = bean
        }
    }
}
