/*
 * Plays cloud-stored videos one at a time in an ExoPlayer and lets the user step to the previous
 * or next video, scrub, mute, go full screen, download and share the file. The view model supplies
 * the playback URL, file name, list index and download progress as flows, and each collector in
 * initObserver turns one of these into player or view changes. Player state callbacks go through
 * refreshPlayerViewState, which sets the isPlaySuccess and isPlayEnd flags that the play buttons
 * and onResume check. A Timer refreshes both time bars once a second while playback is active, and
 * the portrait and landscape control sets are kept in step through shared handlers and flags.
 */
package com.android.bc.account.cloud.cloudService

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.TimeBar
import com.android.bc.ShareVideoActivity
import com.android.bc.album.PictureViewerActivity
import com.android.bc.album.VideoViewerActivity
import com.android.bc.databinding.CloudPlaySingleVideoLayoutBinding
import com.android.bc.global.GlobalAppManager
import com.android.bc.info.AppClient
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.ScreenUtils
import com.mcu.bralerex.R
import java.io.File
import java.util.Timer
import kotlinx.coroutines.launch

class CloudPlaySingleVideoActivity : AppCompatActivity() {

    private val TAG = "CloudPlaySingleVideoActivity"

    private lateinit var binding: CloudPlaySingleVideoLayoutBinding
    private lateinit var player: ExoPlayer
    /**
     * Created in initPlayer with the shared cache. Its upstream source factory is set later, in
     * each playVideo call, so playVideo must not run before initPlayer or the !! there throws.
     */
    private var cacheFactory: CacheDataSource.Factory? = null

    companion object {
        const val CLOUD_VIDEO_LIST = "CLOUD_VIDEO_LIST"
        const val CURRENT_VIDEO_INDEX = "CURRENT_VIDEO_INDEX"
    }

    private val viewModel: CloudPlayVideoViewModel by viewModels()

    /**
     * Holds at most one timer, because startProgressUpdater cancels any existing one before it
     * creates a new one.
     */
    private var progressTimer: Timer? = null


    private var downloadDialog: DownloadDialog? = null

    /**
     * The last URL received from a successful query. rePlayVideo reloads it after playback has
     * ended.
     */
    var url = ""

    /**
     * Set to true on every STATE_READY and to false on a player error. Until it is true, both play
     * buttons ignore taps and onResume does not restart the progress timer.
     */
    private var isPlaySuccess = false
    /**
     * Set to true on STATE_ENDED and cleared by rePlayVideo. While it is true, the play buttons
     * reload the video from the start instead of resuming.
     */
    private var isPlayEnd = false

    /**
     * Reset to empty before each download and filled from the Success result. The share and view
     * actions in the download dialog read it.
     */
    private var downloadSuccessPath = ""


    /**
     * initPlayer must run before initListener, because initListener registers a listener on the
     * lateinit player. The collectors are launched before the view model parses the extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CloudPlaySingleVideoLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPlayer()
        initListener()
        initObserver()

        viewModel.parseVideoInfoFromIntent(intent?.extras)


    }

    /**
     * Pauses without resetting the play buttons. onIsPlayingChanged updates them when the player
     * stops.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
        stopProgressUpdater()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    /**
     * Only the progress timer restarts here. Playback stays paused until the user taps play.
     */
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (isPlaySuccess) {
            startProgressUpdater()
        }
    }

    /**
     * The player is released here and must not be used afterwards. Collectors launched in
     * lifecycleScope are cancelled with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopProgressUpdater()
        player.release()
    }

    /**
     * Reads go through the cache, and FLAG_IGNORE_CACHE_ON_ERROR makes the data source bypass the
     * cache when the cache itself fails. The built-in controller is off because the layout
     * provides its own portrait and landscape controls.
     */
    private fun initPlayer() {

        player = ExoPlayer.Builder(this).build()
        cacheFactory = CacheDataSource.Factory().apply {
            setCache(CloudPlayerCacheManager.cache)
        }

        cacheFactory?.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        binding.playerView.apply {
            useController = false
            player = this@CloudPlaySingleVideoActivity.player
        }

        binding.loadingAnimation.apply {
            visibility = VISIBLE
            playAnimation()
        }

        // Stays disabled until videoIndexFlow emits an index other than 0.
        binding.ivLastVideoButton.isEnabled = false

    }

    private fun initListener() {

        binding.ivBackButton.setOnClickListener {
            finish()
        }

        // In landscape, back returns to portrait instead of closing the screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                } else {
                    finish()
                }
            }
        })

        // A tap toggles the overlay controls. In landscape it toggles the whole landscape control
        // layout; in portrait it toggles the time bar, back button and title together, judged by
        // the time bar's visibility.
        binding.playerView.setOnClickListener(View.OnClickListener {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
                if (binding.landscapeControlLayout.visibility == VISIBLE) {
                    binding.landscapeControlLayout.visibility = GONE

                } else {
                    binding.landscapeControlLayout.visibility = VISIBLE
                }

            } else {

                if (binding.timeBar.visibility == VISIBLE) {
                    binding.timeBar.visibility = GONE
                    binding.ivBackButton.visibility = GONE
                    binding.tvVideoTitle.visibility = GONE
                } else {
                    binding.timeBar.visibility = VISIBLE
                    binding.ivBackButton.visibility = VISIBLE
                    binding.tvVideoTitle.visibility = VISIBLE
                }
            }
        })

        binding.timeBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            // Releasing the scrubber seeks to that position and resumes playback, even if the
            // video was paused before.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                player.seekTo(position)
                player.play()
            }

        })

        // After a failure, shows the loading animation again and asks the view model to reload. A
        // new Success result reaches playVideo through the queryVideoUrlResult collector.
        binding.ivLoadFail.setOnClickListener {
            binding.ivLoadFail.visibility = GONE
            binding.loadingAnimation.visibility = VISIBLE
            binding.loadingAnimation.playAnimation()
            viewModel.reloadPlayVideo()
        }

        binding.ivDownloadButton.setOnClickListener {
            // The download dialog opens only when this permission call returns true. Otherwise a
            // toast is shown and nothing is downloaded.
            if (PermissionUtil.requestPermission(this, 2, null)) {
                downloadSuccessPath = ""
                showDownloadDialog()
            } else {
                Utility.showToast("no storage permission")
            }
        }

        // Only the requested orientation is toggled here. The layout is switched in
        // onConfigurationChanged through setOrientationParams.
        binding.ivFullButton.setOnClickListener {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
        }

        binding.ivLastVideoButton.setOnClickListener {
            viewModel.requestLastVideo()
        }

        binding.ivPlayVideoButton.setOnClickListener {
            if (!isPlaySuccess) {
                return@setOnClickListener
            }

            // Selected means playing. If the video has ended, it is reloaded from the stored URL
            // instead of resumed.
            if (binding.ivPlayVideoButton.isSelected) {
                binding.ivPlayVideoButton.isSelected = false
                player.pause()
                stopProgressUpdater()
            } else {
                binding.ivPlayVideoButton.isSelected = true
                if (isPlayEnd) {
                    rePlayVideo()
                } else {
                    player.play()
                    startProgressUpdater()
                }
            }

        }

        binding.ivNextVideoButton.setOnClickListener {
            viewModel.requestNextVideo()
        }

        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                refreshPlayerViewState(playbackState)
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                BCLog.d(TAG, "video width: ${videoSize.width} height: ${videoSize.height}")
            }

            // Clearing isPlaySuccess makes the play buttons ignore taps until a retry brings the
            // player back to STATE_READY.
            override fun onPlayerError(error: PlaybackException) {
                BCLog.e(TAG, "onPlayerError, ${error.message}  ${error.errorCode}")

                isPlaySuccess = false

                stopProgressUpdater()
                binding.loadingAnimation.cancelAnimation()
                binding.loadingAnimation.visibility = GONE
                binding.ivLoadFail.visibility = VISIBLE
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
                    BCLog.d(TAG, "user request pause playWhenReady $playWhenReady")
                    BCLog.d(TAG, "user request pause reason $reason")
                }
            }

            // Mirrors the player's real state onto both play buttons, so they stay correct after
            // pauses that happen outside the button handlers, such as in onPause.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                BCLog.d(TAG, "onIsPlayingChanged $isPlaying")

                binding.ivPlayVideoButton.isSelected = isPlaying
                binding.ivLandPlayVideoButton.isSelected = isPlaying
            }
        })

        initLandScapeListener()

    }

    /**
     * Landscape counterparts of the portrait controls. Download, play, previous, next and scrub
     * behave the same way and share the same flags.
     */
    private fun initLandScapeListener() {

        binding.ivLandBackButton.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        // Selected means muted: the volume goes to 0 when selected and back to 1 when cleared.
        binding.ivLandSoundButton.setOnClickListener {
            if (binding.ivLandSoundButton.isSelected) {
                binding.ivLandSoundButton.isSelected = false
                player.volume = 1.0f
            } else {
                binding.ivLandSoundButton.isSelected = true
                player.volume = 0.0f
            }
        }

        binding.ivLandDownloadButton.setOnClickListener {
            if (PermissionUtil.requestPermission(this, 2, null)) {
                downloadSuccessPath = ""
                showDownloadDialog()
            } else {
                Utility.showToast("no storage permission")
            }
        }

        binding.ivLandLastVideoButton.setOnClickListener {
            viewModel.requestLastVideo()
        }

        binding.ivLandPlayVideoButton.setOnClickListener {
            if (!isPlaySuccess) {
                return@setOnClickListener
            }

            if (binding.ivLandPlayVideoButton.isSelected) {
                binding.ivLandPlayVideoButton.isSelected = false
                player.pause()
                stopProgressUpdater()
            } else {
                binding.ivLandPlayVideoButton.isSelected = true
                if (isPlayEnd) {
                    rePlayVideo()
                } else {
                    player.play()
                    startProgressUpdater()
                }
            }

        }

        binding.ivLandNextVideoButton.setOnClickListener {
            viewModel.requestNextVideo()
        }

        binding.landTimeBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                player.seekTo(position)
                player.play()
            }

        })
    }


    private fun initObserver() {

        // A Success result stores the URL and starts preparing it. A Fail result swaps the loading
        // animation for the retry icon.
        lifecycleScope.launch {
            viewModel.queryVideoUrlResult.collect {
                when (it) {
                    is CloudPlayVideoViewModel.QueryUrlResult.Success -> {
                        url = it.url
                        playVideo(it.url)
                    }
                    is CloudPlayVideoViewModel.QueryUrlResult.Fail -> {
                        binding.loadingAnimation.cancelAnimation()
                        binding.loadingAnimation.visibility = GONE
                        binding.ivLoadFail.visibility = VISIBLE
                    }
                }

            }
        }

        lifecycleScope.launch {
            viewModel.fileNameFlow.collect {

                binding.tvVideoTitle.text = it
                binding.tvLandVideoTitle.text = it

            }
        }

        lifecycleScope.launch {
            // The dialog is shown with 1 when a download starts, 2 on failure and 3 on success.
            // Progress updates are dropped while no dialog exists.
            viewModel.downloadResult.collect {

                when (it) {
                    is CloudPlayVideoViewModel.DownloadResult.Downloading -> {
                        downloadDialog?.setProgress(it.progress)
                    }
                    is CloudPlayVideoViewModel.DownloadResult.Fail -> {
                        downloadDialog?.show(2, it.message)
                    }
                    is CloudPlayVideoViewModel.DownloadResult.Success -> {
                        downloadSuccessPath = it.path

                        val appName = Utility.getResString(R.string.remote_playback_download_dialog_downloaded_save_path_android)
                        val app = appName
                        // The text shows the folder from AppClient.getShowingPath() plus
                        // "cloudVideo/", while the dialog's open action uses the exact path from
                        // the result.
                        val path = AppClient.getShowingPath() + "cloudVideo/"
                        val text = StringBuilder(app).append(" ").append(path).toString()
                        val ssb = SpannableStringBuilder(text)
                        // Only the leading label in the message is made bold; the path after the
                        // space stays plain.
                        Utility.boldPartOfTextView(ssb, text, app)

                        downloadDialog?.apply {
                            setPath(it.path)
                            show(3, ssb)
                        }
                        // Tells the system about the new file so that other apps can find it.
                        Utility.notifyFileSysUpdate(applicationContext, it.path)
                    }
                }

            }
        }

        // Negative indices are skipped. For a list of 3 videos, index 0 disables previous, and
        // index 2 disables next because 2 < 3 - 1 is false. videoList must be non-null whenever a
        // non-negative index arrives.
        lifecycleScope.launch {
            viewModel.videoIndexFlow.collect {

                if (it < 0) {
                    return@collect
                }

                binding.ivLastVideoButton.isEnabled = it != 0
                binding.ivLandLastVideoButton.isEnabled = it != 0

                binding.ivNextVideoButton.isEnabled = it < viewModel.videoList!!.size - 1
                binding.ivLandNextVideoButton.isEnabled = it < viewModel.videoList!!.size - 1
            }
        }

    }

    /**
     * Orientations other than landscape or portrait leave the layout as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientationParams(true)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientationParams(false)
        }

    }

    /**
     * Landscape makes the player fill the window and hides the status bar. Portrait makes it full
     * width, with a height of half of (screen height minus status bar) when
     * getIsSelectScreenWidth580 is true. For example, 2400 and 80 give 1160. Otherwise the height
     * is the screen's short side.
     */
    private fun setOrientationParams(isLandscape: Boolean) {
        if (isLandscape) {
            val layoutParams = binding.playerView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.playerView.layoutParams = layoutParams

            binding.landscapeControlLayout.visibility = VISIBLE
            binding.portraitControlLayout.visibility = GONE

            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

        } else {
            val layoutParams = binding.playerView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height =
                if (ScreenUtils.getIsSelectScreenWidth580(binding.playerView)) (ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight()) / 2
                else ScreenUtils.getRealScreenShortSize()
            binding.playerView.layoutParams = layoutParams

            binding.landscapeControlLayout.visibility = GONE
            binding.portraitControlLayout.visibility = VISIBLE

            window.clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * The upstream factory is taken from the view model on every call, so each video gets a
     * freshly requested data source behind the shared cache.
     */
    fun playVideo(url: String) {
        BCLog.d(TAG, "playVideo")
        val mediaItem = MediaItem.fromUri(Uri.parse(url))


        cacheFactory?.setUpstreamDataSourceFactory(viewModel.getDataSourceFactory())
        val mediaSource = ProgressiveMediaSource.Factory(cacheFactory!!).createMediaSource(mediaItem)

        player.setMediaItem(mediaItem)
        player.setMediaSource(mediaSource)
        player.prepare()
        // Playback does not start here. The STATE_READY branch calls play() and starts the
        // progress timer once the source is prepared, if the activity is in the foreground.
        player.playWhenReady = false

    }

    /**
     * Unlike playVideo, this sets only a MediaItem and does not build a source through
     * cacheFactory. play() is called at once, so playback starts as soon as the player becomes
     * ready.
     */
    private fun rePlayVideo() {
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
        startProgressUpdater()

        isPlayEnd = false
    }

    private fun refreshPlayerViewState(playbackState: Int) {
        BCLog.d(TAG, "refreshPlayerViewState playbackState:" + playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                BCLog.d(TAG, "state idle")
            }
            Player.STATE_BUFFERING -> {
                BCLog.d(TAG, "state buffering")
                binding.loadingAnimation.visibility = VISIBLE
                binding.loadingAnimation.playAnimation()

            }
            Player.STATE_READY -> {
                BCLog.d(TAG, "state ready")
                binding.loadingAnimation.cancelAnimation()
                binding.loadingAnimation.visibility = GONE

                // This is reached again after every seek or rebuffer, so the duration and the
                // timer are refreshed each time.
                isPlaySuccess = true


                // Media3 returns C.TIME_UNSET here when the duration is not yet known.
                val duration = player.duration
                BCLog.d(TAG, "video duration: ${duration}")

                binding.timeBar.setDuration(duration)
                binding.landTimeBar.setDuration(duration)

                // Prevents playback from starting while the activity is paused or stopped, because
                // preparation can finish after onPause.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    startProgressUpdater()
                    player.play()
                }
            }
            Player.STATE_ENDED -> {
                BCLog.d(TAG, "state end")
                isPlayEnd = true
                stopProgressUpdater()

                val duration = player.duration

                // Moves both bars to the end, because the stopped timer no longer updates them.
                binding.timeBar.setPosition(duration)
                binding.landTimeBar.setPosition(duration)

                stopProgressUpdater()
            }
        }
    }


    /**
     * The timer thread only posts work. The player and views are touched on the UI thread through
     * runOnUiThread, first at once and then every 1000 ms.
     */
    private fun startProgressUpdater() {
        stopProgressUpdater()
        progressTimer = Timer()
        progressTimer?.schedule(object : java.util.TimerTask() {
            override fun run() {
                runOnUiThread {
                    updateProgress()
                }
            }
        }, 0, 1000)
    }

    /**
     * Safe to call repeatedly, because a null timer is skipped and the field is cleared
     * afterwards.
     */
    private fun stopProgressUpdater() {
        progressTimer?.cancel()
        progressTimer = null
    }


    private fun updateProgress() {
        val currentPosition = player.currentPosition
        val bufferedPosition = player.bufferedPosition
        binding.timeBar.setBufferedPosition(bufferedPosition)

        binding.timeBar.setPosition(currentPosition)

        binding.landTimeBar.setBufferedPosition(bufferedPosition)
        binding.landTimeBar.setPosition(currentPosition)

        BCLog.d(TAG, "current position ${currentPosition}")
    }

    /**
     * The dialog and its callbacks are created once and reused. Every call shows the starting
     * stage with the file name and starts a new download.
     */
    private fun showDownloadDialog() {
        if (null == downloadDialog) {
            downloadDialog = DownloadDialog(this, false)
            downloadDialog!!.setCallback(object : DownloadDialog.Callback {
                override fun onShareToWebClick() {
                    if (downloadDialog != null) {
                        downloadDialog!!.dismiss()
                    }

                    val context = downloadDialog!!.context


                    val intent = Intent(context, ShareVideoActivity::class.java)
                    intent.putExtra("SHARE_PATH", downloadSuccessPath)
                    val deviceList = GlobalAppManager.getInstance().normalDeviceList
                    val count = deviceList.size
                    for (i in 0 until count) {
                        // The first device whose uid matches the current video's uid, ignoring
                        // case, supplies the model extra. If no device matches, the intent is sent
                        // without it.
                        if (deviceList[i].deviceUid.equals(viewModel.currentVideoInfo!!.uid, ignoreCase = true)) {
                            intent.putExtra("model", deviceList[i].modelNameForWebUrl)
                            break
                        }
                    }
                    startActivity(intent)
                }

                override fun onShareToOthers() {


                    if (downloadDialog != null) {
                        downloadDialog!!.dismiss()
                    }
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    intent.setType("video/*")

                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws. The flags let the receiving app read and write the
                    // content URI.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(downloadDialog!!.context, "com.mcu.bralerex.fileProvider", File(downloadSuccessPath)))
                    startActivity(Intent.createChooser(intent, "Share to"))
                }

                override fun onViewFileClick() {

                    // Paths ending in .mp4 open in the video viewer, and any other path opens in
                    // the picture viewer.
                    if (downloadSuccessPath.endsWith(".mp4")) {
                        VideoViewerActivity.open(downloadDialog!!.context, downloadSuccessPath)
                    } else {
                        val intent = Intent(downloadDialog!!.context, PictureViewerActivity::class.java)
                        intent.putExtra("path", downloadSuccessPath)
                        startActivity(intent)
                    }
                }

            })

            // A retry starts the download again while the dialog stays open for the new results.
            downloadDialog?.setOnRetryListener {
                viewModel.downloadVideo()
            }
        }

        downloadDialog?.show(
            1,
            CloudVideoFragment.getDownloadFileName(viewModel.currentVideoInfo)
        )
        viewModel.downloadVideo()

    }

}
