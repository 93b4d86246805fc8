/*
 * Plays a time-lapse task's video once its parts are cached on the phone, and drives caching,
 * saving, sharing, deleting and decrypting for that task. initView reads the task from the global
 * edit channel and asks the view model for file info. After that, the view model's state,
 * downloadStatus and event flows drive handleVideoPlayerState, handleDownloadState and
 * handleVideoPlayerEvent. When the status reaches Downloaded, each cached MP4 part is probed for
 * its duration into mVideoList, and one VideoView plays the parts in turn while a single seek bar
 * spans their summed length. mCurrIndex, mPendingSeek and mRestart are shared by the completion,
 * prepared and seek listeners, and mMergeMp4LoadingDialog is shared by saving and sharing.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.android.bc.ShareVideoActivity
import com.android.bc.album.bean.FileInfoBean
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.component.BCBubblePopupWindow
import com.android.bc.component.BCSeekBar
import com.android.bc.database.DBManager
import com.android.bc.databinding.ActivityTimeLapseVideoPlayerBinding
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseEncryptDialogHolder
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.LocalFilesManager
import com.android.bc.info.AppClient
import com.android.bc.player.EncryptedInfo
import com.android.bc.remoteConfig.timelapsenew.TimeLapseVideoDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseDownloadStatus
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseVideoPlayerEvent
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseVideoPlayerState
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseVideoPlayerViewModel
import com.android.bc.util.Mp4ParserHelper
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.parseState
import com.bc.library.extension.setVisibility
import com.bc.library.util.ScreenUtils
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.UIHandler
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import com.bralerex.devices.extension.bean.DecryptType
import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TimeLapseVideoPlayerActivity :
    BaseActivity<TimeLapseVideoPlayerViewModel, ActivityTimeLapseVideoPlayerBinding>() {

    /**
     * Which screen opened this player; handleVideoPlayerEvent maps it to the result code set after
     * the task is deleted.
     */
    enum class From { Index, Album }

    /**
     * Set when the last part finishes and playback rewinds to the first part, so the prepared
     * listener does not auto-start it again.
     */
    private var mRestart = false

    /**
     * Assigned in initView from the edit channel's timelapse edit task; every later method reads
     * it, so none may run before initView has passed its null check.
     */
    lateinit var task: TimelapseTask

    val editChannel: Channel? by lazy { GlobalAppManager.getInstance().editChannel }
    val editDevice: Device? by lazy { GlobalAppManager.getInstance().editDevice }

    /**
     * Selects which id deleteVideo gets: the channel's SDK uid when true, the device uid
     * otherwise.
     */
    private val isDeviceInHomeBase: Boolean by lazy { intent.getBooleanExtra("home_base_ipc", false) }

    /**
     * Falls back to Index when the extra is missing; an extra that names no constant makes valueOf
     * throw.
     */
    private val from: From by lazy { From.valueOf(intent.getStringExtra(KEY_FROM) ?: From.Index.name) }

    /**
     * Its decrypt callback is clickDecrypt, so submitting a key in the dialog starts the decrypt
     * flow below.
     */
    val homeBaseEncryptDialogHolder: HomeBaseEncryptDialogHolder by lazy { HomeBaseEncryptDialogHolder(::clickDecrypt) }

    /**
     * Created each time deletion is confirmed, and dismissed when the TimeLapseTaskDeleted event
     * arrives.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Created lazily and reused by both the save merge and the share merge, so each path resets
     * its text and button before showing it.
     */
    var mMergeMp4LoadingDialog: LoadingDialog? = null

    private var mDeviceObserver = TimeLapseDeviceObserver()
    /**
     * Playable parts in play order, each holding its duration and local path; rebuilt on every
     * Downloaded status.
     */
    private var mVideoList: ArrayList<FileInfoBean>? = null
    /**
     * Index into mVideoList of the part loaded in the VideoView; the progress runnable sums the
     * durations before it.
     */
    private var mCurrIndex = 0
    private var mUpdateVideoPlayProgressRunnable: UpdateVideoPlayProgressRunnable? = null

    /**
     * Height-to-width ratio of the picture; 0.5625 is 9/16, which matches the 16:9 size
     * initVideoView starts with.
     */
    private var currentRatio = 0.5625f
    /**
     * Offset in ms inside a newly loaded part; the prepared listener applies it once and resets it
     * to 0.
     */
    private var mPendingSeek = 0
    /**
     * True while the user drags the seek bar, so the progress runnable stops overwriting the thumb
     * position.
     */
    private var mIsSeeking = false

    private var mShareItemBubblePopupWindow: BCBubblePopupWindow? = null

    /**
     * Without an edit channel there is no task to show, so the screen closes right away. The
     * observer is registered before the first file-info request, so device state changes during
     * loading are not missed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (editChannel == null) {
            finish()
            return
        }
        task = editChannel!!.timelapse.editTimeLapseTask

        // A 136-alpha black filter darkens the thumbnail shown behind the caching controls.
        mViewBind.videoViewerThumbnailImageView.setColorFilter(
            Color.argb(
                136, 0, 0, 0
            )
        )
        adaptStatusBar()
        initVideoView()
        initListener()
        // Removed again in onDestroy; TimeLapseDeviceObserver refreshes the download status when
        // the device drops or reconnects.
        editDevice?.addObserver(mDeviceObserver)
        mViewBind.tlVideoPlayerFragmentLoadDataView.setLoading()
        editChannel?.let { mViewModel.getFileInfo(it, task, false) }
    }

    /**
     * Removes the progress runnable as well, because it reposts itself every 100 ms and would
     * otherwise keep touching views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        editDevice?.deleteObserver(mDeviceObserver)
        UIHandler.removeCallbacks(mUpdateVideoPlayProgressRunnable)
    }

    /**
     * Keeps the screen awake while the player is shown.
     */
    override fun onStart() {
        super.onStart()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Wires every control. Download, cancel, delete and retry go to the view model, while play,
     * pause, seek and share are handled in this class.
     */
    private fun initListener() {
        // One button toggles caching: it starts a download when none is running and stops the
        // running one otherwise. With no channel it only shows a failure toast.
        mViewBind.btnPause.setOnClickListener {
            if (!mViewModel.isDownloading()) {
                startToDownload()
            } else {
                if (editChannel != null) {
                    mViewModel.stopDownload()
                } else {
                    UIHandler.post {
                        Utility.showToast(Utility.getResString(R.string.common_operate_failed))
                    }
                }
            }
        }

        // Cancelling after confirmation also pauses playback and stops progress updates.
        mViewBind.btnCancel.setOnClickListener {
            BCDialogBuilder(this)
                .setTitle(R.string.timelapse_stop_caching_tile)
                .setMessage(R.string.timelapse_stop_caching_msg)
                .setConfirmColor(Utility.getResColor(R.color.red_6))
                .setPositiveButton(R.string.alarm_siren_custom_settings_page_tap_to_stop_record) { _, _ ->

                    mViewModel.cancelDownload()
                    stopVideo()
                }
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .show()

        }

        mViewBind.albumViewerNavigationBarLeftButton.setOnClickListener {
            onBackPressed()
        }

        // 点击保存
        mViewBind.downloadButton.setOnClickListener {
            onSaveButtonClick()
        }

        // 播放/暂停
        mViewBind.videoViewerPlayButton.setOnClickListener {
            // The button's selected state mirrors playback, because startVideo and stopVideo set
            // it.
            if (!mViewBind.videoViewerPlayButton.isSelected) {
                startVideo()
            } else {
                stopVideo()
            }
        }

        // 点击播放画面可 显示和隐藏工具条
        mViewBind.videoViewerVideoViewLayout.setOnClickListener {
            showOrHideTools()
        }

        // The video view consumes taps itself, so it gets the same toggle through its own
        // delegate.
        mViewBind.videoViewerVideoView.setOnSingleTapUpDelegate {
            showOrHideTools()
        }

        // 点击分享
        mViewBind.albumViewerNavigationBarShareButton.setOnClickListener {
            // Sharing may write a merged file, so free space is checked against the task's total
            // size before the popup opens.
            if (checkEnoughSpace()) {
                showShareVideoPopupWindow()
            }

        }

        // 点击删除
        mViewBind.albumViewerDeleteButton.setOnClickListener {
            BCDialogBuilder(this)
                .setTitle(R.string.common_view_delete_button)
                .setMessage(R.string.common_delete_file_check_dialog_msg)
                .setPositiveButton(R.string.common_view_delete_button) { _, _ ->
                    loadingDialog = LoadingDialog(this)
                    loadingDialog!!.show()
                    // A device inside a home base is addressed by the channel's SDK uid; when the
                    // chosen id is null nothing is sent, and the loading dialog stays up.
                    val uuid = if (isDeviceInHomeBase) {
                        editChannel?.uidFromSDK
                    } else {
                        editDevice?.deviceUid
                    }
                    uuid?.let { mViewModel.deleteVideo(it) }
                }
                .setConfirmColor(Utility.getResColor(R.color.red_6))
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .show()
        }

        // Retry repeats the same file-info request that initView makes.
        mViewBind.tlVideoPlayerFragmentLoadDataView.setRetryListener {
            mViewBind.tlVideoPlayerFragmentLoadDataView.setLoading()
            editChannel?.let { mViewModel.getFileInfo(it, task, false) }
        }

        // An argument of 1 is ignored, and any other value starts caching. The Pause and
        // Downloading states set style 1 on this view, and Init sets style 0.
        mViewBind.videoDownloadProgressView.setListener {
            if (it == 1) {
                return@setListener
            } else {
                startToDownload()
            }
        }
    }

    /**
     * The navigation bar always toggles. The play button and seek bar toggle only when the video
     * is downloaded; otherwise they are forced hidden.
     */
    private fun showOrHideTools() {
        mViewBind.topNavigationBar.setVisibility(mViewBind.topNavigationBar.visibility != View.VISIBLE)
        mViewBind.videoViewerPlayButton.setVisibility(
            mViewModel.isDownloaded()
                    && (mViewBind.videoViewerPlayButton.visibility != View.VISIBLE)
        )
        mViewBind.videoSeekBarLayout.setVisibility(
            mViewModel.isDownloaded()
                    && (mViewBind.videoSeekBarLayout.visibility != View.VISIBLE)
        )
    }

    /**
     * In portrait, the top padding equals the status bar height so content sits below it; in
     * landscape there is no padding.
     */
    private fun adaptStatusBar() {
        if (Utility.getIsLandscape()) {
            mViewBind.flContainer.setPadding(
                0, 0, 0, 0
            )
        } else {
            mViewBind.flContainer.setPadding(
                0, ScreenUtils.getStatusBarHeight(), 0, 0
            )
        }
    }

    private fun hideSystemStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Three coroutines collect the view model's flows for as long as the lifecycle scope lives.
     * The share LiveData delivers the result of mergeVideosAndShare: on success it shares the
     * merged file at videoSavePath, and on failure it only closes the loading dialog.
     */
    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch { mViewModel.state.collect { handleVideoPlayerState(it) } }
        lifecycleScope.launch { mViewModel.downloadStatus.collect { handleDownloadState(it) } }
        lifecycleScope.launch { mViewModel.event.collect { handleVideoPlayerEvent(it) } }
        mViewModel.mTimeLapseShareInfo.observe(this) { resultState ->
            parseState(resultState, { isWeb ->
                realShowToWebOther(task.videoSavePath, isWeb)
            }, {
                mMergeMp4LoadingDialog?.dismiss()
            })
        }
    }

    /**
     * Handles one-shot events. TimeLapseTaskDeleted closes the delete dialog, sets a result code
     * picked by From, and leaves through onBackPressed.
     */
    fun handleVideoPlayerEvent(event: TimeLapseVideoPlayerEvent) {
        when (event) {
            is TimeLapseVideoPlayerEvent.ShowDecryptDialog -> {
                showEncryptedDialog(event.encryptedInfo)
            }

            is TimeLapseVideoPlayerEvent.ShowToast -> {
                BCToast.showToast(this, event.textRes)
            }

            TimeLapseVideoPlayerEvent.TimeLapseTaskDeleted -> {
                loadingDialog?.dismiss()
                val resultCode = when (from) {
                    From.Index -> 10003
                    From.Album -> 10000
                }
                setResult(resultCode)
                onBackPressed()
            }
        }
    }

    /**
     * Loading and Failed hide every caching and playback control, so only the load-data view
     * shows; Success loads the thumbnail and the aspect ratio.
     */
    fun handleVideoPlayerState(state: TimeLapseVideoPlayerState) {
        updateLoadDataView(state)
        if (state == TimeLapseVideoPlayerState.Loading || state == TimeLapseVideoPlayerState.Failed) {
            // 初始状态需要隐藏这些 view，然后呈现加载动画
            mViewBind.viewEncrypted.visibility = View.GONE
            mViewBind.btnPause.visibility = View.GONE
            mViewBind.btnCancel.visibility = View.GONE
            mViewBind.videoViewerPlayButton.visibility = View.GONE
            mViewBind.videoDownloadProgressView.visibility = View.GONE
            mViewBind.videoDownloadTv1.visibility = View.GONE
            mViewBind.videoDownloadTv2.visibility = View.GONE
        } else if (state == TimeLapseVideoPlayerState.Success) {
            updateThumbnail()
        }
    }

    /**
     * Drives the caching UI from the download status. The encrypted overlay, save button and share
     * button are set first for every status, then each case shows its own controls.
     */
    fun handleDownloadState(downloadStatus: TimeLapseDownloadStatus) {
        BCLog.d(TAG, "handleSuccessState: $downloadStatus")
        mViewBind.viewEncrypted.setVisibility(downloadStatus is TimeLapseDownloadStatus.Encrypted)
        mViewBind.downloadButton.setVisibility(downloadStatus == TimeLapseDownloadStatus.Downloaded)
        mViewBind.albumViewerNavigationBarShareButton.setVisibility(downloadStatus == TimeLapseDownloadStatus.Downloaded)

        when (downloadStatus) {
            is TimeLapseDownloadStatus.Pause -> {
                mViewBind.btnPause.setVisibility(true)
                mViewBind.btnPause.setText(R.string.common_continue)
                mViewBind.btnCancel.setVisibility(true)
                mViewBind.videoDownloadTv1.setVisibility(true)
                mViewBind.videoDownloadTv1.setText(R.string.common_paused_state)
                mViewBind.videoDownloadTv2.setVisibility(true)
                mViewBind.videoViewerPlayButton.setVisibility(false)
                mViewBind.videoDownloadProgressView.setVisibility(true)
                mViewBind.videoDownloadProgressView.setStyle(1)
                // updateProgress shows loaded and total size and the percentage; it does nothing
                // when the task's total size is 0.
                updateProgress(downloadStatus.loadSize)
            }

            is TimeLapseDownloadStatus.Downloading -> {
                mViewBind.btnPause.setVisibility(true)
                mViewBind.btnCancel.setVisibility(true)
                mViewBind.btnPause.setText(R.string.common_pause_sth)
                mViewBind.videoViewerPlayButton.setVisibility(false)
                mViewBind.videoDownloadProgressView.setVisibility(true)
                mViewBind.videoDownloadProgressView.setStyle(1)
                mViewBind.videoDownloadTv1.setVisibility(true)
                mViewBind.videoDownloadTv1.setText(R.string.timelapse_file_caching)
                mViewBind.videoDownloadTv2.setVisibility(true)
                updateProgress(downloadStatus.loadSize)
            }

            is TimeLapseDownloadStatus.Init -> {
                mViewBind.btnPause.setVisibility(false)
                mViewBind.btnCancel.setVisibility(false)
                mViewBind.videoDownloadTv1.setVisibility(true)
                mViewBind.videoDownloadTv2.setVisibility(true)
                // The second line of text differs when this task is the channel's running
                // time-lapse task; with no timelapse or no running task, the generic text is used.
                val runningTimeLapseTask = if (editChannel?.timelapse != null) {
                    editChannel!!.timelapse.runningTimeLapseTask
                } else {
                    null
                }
                runningTimeLapseTask?.let { runningTimeLapseTask ->
                    if (runningTimeLapseTask.taskId() == task.taskId()) {
                        mViewBind.videoDownloadTv2.setText(R.string.timelapse_new_video_part_need_cache)
                    } else {
                        mViewBind.videoDownloadTv2.setText(R.string.timelapse_cache_before_view)
                    }
                } ?: mViewBind.videoDownloadTv2.setText(R.string.timelapse_cache_before_view)

                // The first line shows the total size to cache, formatted by
                // Utility.convertCapacity.
                mViewBind.videoDownloadTv1.setText(Utility.convertCapacity(downloadStatus.totalSize))
                mViewBind.videoViewerPlayButton.setVisibility(false)
                mViewBind.videoDownloadProgressView.setVisibility(true)
                mViewBind.videoDownloadProgressView.setStyle(0)
            }

            is TimeLapseDownloadStatus.Encrypted -> {
                mViewBind.btnPause.visibility = View.GONE
                mViewBind.btnCancel.visibility = View.GONE
                mViewBind.videoDownloadTv1.visibility = View.GONE
                mViewBind.videoDownloadTv2.visibility = View.GONE
                mViewBind.videoViewerPlayButton.visibility = View.GONE
                mViewBind.videoDownloadProgressView.visibility = View.GONE
                // The listener is set again on each Encrypted status, so the button always uses
                // the latest encryptedInfo.
                mViewBind.viewEncrypted.setOnButtonClickListener {
                    showEncryptedDialog(downloadStatus.encryptedInfo)
                }
            }

            TimeLapseDownloadStatus.Downloaded -> {
                mViewBind.btnPause.setVisibility(false)
                mViewBind.btnCancel.setVisibility(false)
                mViewBind.videoDownloadTv1.setVisibility(false)
                mViewBind.videoDownloadTv2.setVisibility(false)
                mViewBind.videoDownloadProgressView.visibility = View.GONE
                mViewBind.videoViewerThumbnailImageView.visibility = View.GONE
                // Resets the seek bar to 0 and installs its listener before mVideoList is rebuilt;
                // the listener reads the list only when a drag ends.
                initSeekBar()
                mViewBind.topNavigationBar.visibility = View.VISIBLE
                mViewBind.videoViewerPlayButton.visibility = View.VISIBLE
                mViewBind.videoSeekBarLayout.visibility = View.VISIBLE
                mVideoList = ArrayList<FileInfoBean>()
                // Despite its name, this sums MediaPlayer.getDuration values, which are
                // milliseconds; the seek bar max and the merge time both use milliseconds.
                var totalSecond = 0
                var firstPath: String? = null
                (task.getMP4Files() ?: return).iterator().forEach { fileInfo ->
                    if (fileInfo == null) return@forEach
                    // Parts whose cache path is empty or missing on disk are skipped, so
                    // mVideoList can hold fewer entries than getMP4Files.
                    val path = LocalFilesManager.getTimeLapseVideoCachePath(editDevice, task.taskId(), fileInfo.original)
                    if (TextUtils.isEmpty(path) || !File(path).exists()) {
                        return@forEach
                    } else {
                        // A throwaway MediaPlayer is prepared only to read the duration, and it is
                        // released in finally even when prepare throws; a part that fails here is
                        // left out.
                        val player = MediaPlayer()
                        try {
                            player.setDataSource(path)
                            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                            player.prepare()
                            val duration = player.duration
                            totalSecond += duration
                            mVideoList!!.add(FileInfoBean(duration, path))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            player.release()
                        }
                    }
                    // Only the first playable part is loaded. Its prepared listener then
                    // auto-starts playback unless mRestart is set.
                    if (null == firstPath && mVideoList!!.isNotEmpty()) {
                        firstPath = mVideoList!![0].path
                        mViewBind.videoViewerVideoView.setVideoPath(firstPath)
                    }
                }
                // Example: parts of 4000, 6000 and 5000 ms give a max of 15000 and a right label
                // of 00:15.
                mViewBind.videoSeekBar.setMax(totalSecond.toLong())
                mViewBind.rightSeekTv.text = getSeekTime(totalSecond.toLong())
            }

            else -> {

            }
        }
    }

    /**
     * Example: loadSize 52428800 and totalSize 104857600 show "50.00MB/100.00MB" and a progress of
     * 50. Multiplying before dividing keeps the integer percent exact. The zero check prevents
     * division by zero.
     */
    private fun updateProgress(loadSize: Long) {
        val totalSize = task.videoTotalSize
        if (0L == totalSize) return
        val loadText = String.format("%.2fMB", loadSize / 1024.0 / 1024.0)
        val totalSizeText = String.format("%.2fMB", totalSize / 1024.0 / 1024.0)
        val progressText = "$loadText/$totalSizeText"
        mViewBind.videoDownloadTv2.setText(progressText)
        val progress = (loadSize * 100 / totalSize).toInt()
        mViewBind.videoDownloadProgressView.setProgress(progress)
    }

    /**
     * Opens the key dialog through the holder, tagged as a TIMELAPSE_VIDEO decrypt, with the
     * prompt and file name from the encrypted info.
     */
    private fun showEncryptedDialog(encryptedInfo: EncryptedInfo) {
        homeBaseEncryptDialogHolder.dispenseEvent(
            this, HomeBaseDecryptEvent.ShowEncryptDialog(
                encryptedInfo.prompt, encryptedInfo.fileName, DecryptType.TIMELAPSE_VIDEO
            )
        )
    }

    /**
     * The load-data view shows only for Loading and Failed; Failed stops the spinner and shows the
     * failed text.
     */
    private fun updateLoadDataView(state: TimeLapseVideoPlayerState) {
        mViewBind.tlVideoPlayerFragmentLoadDataView.visibility =
            if (state is TimeLapseVideoPlayerState.Loading || state is TimeLapseVideoPlayerState.Failed) View.VISIBLE else View.GONE
        if (state == TimeLapseVideoPlayerState.Loading) {
            mViewBind.tlVideoPlayerFragmentLoadDataView.setLoading()
        } else if (state == TimeLapseVideoPlayerState.Success) {
            mViewBind.tlVideoPlayerFragmentLoadDataView.stopLoading()
        } else if (state == TimeLapseVideoPlayerState.Failed) {
            mViewBind.tlVideoPlayerFragmentLoadDataView.stopLoading()
            mViewBind.tlVideoPlayerFragmentLoadDataView.setLoadFailedState(R.string.common_load_failed)
        }
    }

    /**
     * Kept so that a second decrypt request is ignored while one is still running.
     */
    private var decryptJob: Job? = null

    /**
     * Called from the encrypt dialog. Every event from decryptFile goes back to the dialog holder,
     * and each event that is not a new ShowEncryptDialog refreshes the download status. Without a
     * device UUID the job ends at once.
     */
    fun clickDecrypt(key: String, fileName: String, type: DecryptType) {
        if (decryptJob != null && decryptJob?.isCompleted == false) return

        decryptJob = lifecycleScope.launch {
            val deviceUid = editDevice?.deviceUUid ?: return@launch
            mViewModel.decryptFile(deviceUid, key, fileName, type)
                .onEach { homeBaseEncryptDialogHolder.dispenseEvent(this@TimeLapseVideoPlayerActivity, it) }
                .filter { it !is HomeBaseDecryptEvent.ShowEncryptDialog }
                .collect { editChannel?.let { channel -> mViewModel.updateDownloadStatus(channel, task) } }
        }
    }

    /**
     * Compares free SD card space with the task's total video size; when space is short it shows
     * an explanation dialog and returns false.
     */
    private fun checkEnoughSpace(): Boolean {
        // 检测空间是否可以分享文件
        val totalSize = task.videoTotalSize
        val availCapacity = Utility.getFreeSdCardCapacity()

        if (availCapacity < totalSize) {
            BCDialogBuilder(this).setTitle(R.string.timelapse_insufficient_space_title)
                .setMessage(R.string.timelapse_insufficient_space_msg).setPositiveButton(
                    Utility.getResString(R.string.common_i_got_it_button),
                    null
                ).show()
            return false
        }
        return true
    }

    /**
     * 点击保存
     */
    private fun onSaveButtonClick() {
        // 下载之前的空间检测
        if (!checkEnoughSpace()) return

        // The cancel button only dismisses the dialog; the merge started below keeps running.
        if (mMergeMp4LoadingDialog == null) {
            mMergeMp4LoadingDialog = LoadingDialog(this, true)
        }
        mMergeMp4LoadingDialog!!.setLoadingText(Utility.getResString(R.string.device_edit_page_device_saving))
        mMergeMp4LoadingDialog!!.setButtonText(Utility.getResString(R.string.common_dialog_cancel_button))
        mMergeMp4LoadingDialog!!.setOnClickDialogListener {
            mMergeMp4LoadingDialog!!.dismiss()
        }
        mMergeMp4LoadingDialog!!.show()
        val paths = ArrayList<String>()
        // Gathers the cached part paths that exist on disk, in task order, as input to the merge.
        task.getMP4Files()!!.iterator().forEach { fileInfo ->
            if (fileInfo == null) return@forEach
            val path = LocalFilesManager.getTimeLapseVideoCachePath(editDevice, task.taskId(), fileInfo.original)
            if (TextUtils.isEmpty(path) || !File(path).exists()) return@forEach
            paths.add(path!!)
        }
        val outputPath = task.videoSavePath
        // The seek bar max is the total length in ms, so this is whole seconds rounded up; for
        // example, 12300 ms gives 13.
        val mergeTime = ceil(mViewBind.videoSeekBar.maxProgress / 1000.0).toInt()
        Mp4ParserHelper.getInstance().mergeVideosInBackground(
            paths,
            outputPath,
            mergeTime,
            getFrameRate(),
            object : Mp4ParserHelper.Mp4ParserHelperCallback {
                // Merge callbacks may run off the main thread, so UI work is posted with
                // runOnUiThread; the saved file's path is passed to notifyFileSysUpdate.
                override fun onMergeFinish() {
                    runOnUiThread {
                        BCLog.d(TAG, "onMergeFinish: $outputPath")
                        Utility.notifyFileSysUpdate(this@TimeLapseVideoPlayerActivity, outputPath)
                        BCToast.showToast(this@TimeLapseVideoPlayerActivity, R.string.timelapse_video_saved_phone_success)
                        if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog!!.isShowing) {
                            mMergeMp4LoadingDialog!!.dismiss()
                        }
                    }
                }

                override fun onMergeFailed() {
                    // No UI is posted once the activity is destroyed.
                    if (this@TimeLapseVideoPlayerActivity.isDestroyed) return
                    runOnUiThread {
                        BCToast.showToast(
                            this@TimeLapseVideoPlayerActivity, R.string.timelapse_video_saved_phone_failed
                        )
                        if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog!!.isShowing) {
                            mMergeMp4LoadingDialog!!.dismiss()
                        }
                    }
                }
            })
    }

    /**
     * Output frame rate for the merge: 10 when the task's localized scene name equals the
     * party-scene string, otherwise 15.
     */
    private fun getFrameRate(): Int {
        return if (task.localizedNameFromProperty == Utility.getResString(R.string.timelapse_party_scene)) {
            10
        } else {
            15
        }
    }

    /**
     * Starts both views at full screen width and a 16:9 height, for example 1080 by 607;
     * updateRatio resizes them once the real ratio is known.
     */
    private fun initVideoView() {
        mViewBind.videoViewerVideoView.layoutParams.height =
            GlobalApplication.getInstance().screenWidth * 9 / 16
        mViewBind.videoViewerVideoView.layoutParams.width = GlobalApplication.getInstance().screenWidth
        mViewBind.videoViewerThumbnailImageView.layoutParams.height =
            GlobalApplication.getInstance().screenWidth * 9 / 16
        mViewBind.videoViewerThumbnailImageView.layoutParams.width = GlobalApplication.getInstance().screenWidth
        // On each part's completion, the last part rewinds to part 0 paused, with mRestart set;
        // any other part advances mCurrIndex and loads the next path.
        mViewBind.videoViewerVideoView.setOnCompletionListener {
            if (null != mVideoList && mVideoList!!.size == mCurrIndex + 1) {
                mViewBind.videoViewerPlayButton.isSelected = false
                mViewBind.videoViewerVideoView.setVideoPath(mVideoList!![0].path)
                mCurrIndex = 0
                mRestart = true
            } else {
                mViewBind.videoViewerVideoView.setVideoPath(mVideoList?.run {
                    // next
                    ++mCurrIndex
                    mVideoList!![mCurrIndex]?.path
                })
                if (!mViewBind.videoViewerVideoView.isPlaying) {
                    startVideo()
                }
            }
        }
        // Runs after each setVideoPath. It applies and clears the pending seek, auto-starts unless
        // a rewind happened, and resizes to the real video ratio.
        mViewBind.videoViewerVideoView.setOnPreparedListener { mp ->
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            // The background is cleared only when the first frame renders, so no transparent area
            // shows before the video draws.
            mp.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mViewBind.videoViewerVideoView.setBackgroundColor(0x00000000)
                }
                true
            }

            mViewBind.videoViewerVideoView.seekTo(mPendingSeek)
            mPendingSeek = 0

            if (!mRestart) startVideo()
            updateRatio(1f * mp.videoHeight / mp.videoWidth)

        }
        // Returning true marks every error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener.
        mViewBind.videoViewerVideoView.setOnErrorListener { mp, what, extra -> true }
    }

    /**
     * Stores the ratio and resizes the video and thumbnail for the current orientation.
     */
    private fun updateRatio(ratio: Float) {
        currentRatio = ratio
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        setVideoOnConfigurationChanged(landscape, ratio)
    }

    /**
     * Shows delete only when the task is not generating and the device grants admin permission.
     * This dereferences editDevice, so a device must exist.
     */
    private fun updateThumbnail() {
        lifecycleScope.launch {
            mViewBind.albumViewerDeleteButton.visibility =
                if (!task.isGenerating && editDevice!!.hasAdminPermission) View.VISIBLE else View.GONE
            val path = task.thumbnailImagePath
            if (TextUtils.isEmpty(path)) return@launch
            // Retry decoding the thumbnail a few times while the state stays Success
            var thumbnail: Bitmap? = BitmapFactory.decodeFile(path)
            var tryCount = 3
            while (null == thumbnail && tryCount-- >= 0 && mViewModel.state.value == TimeLapseVideoPlayerState.Success) {
                thumbnail = BitmapFactory.decodeFile(path)
                delay(100)
            }
            // With no bitmap the ratio falls back to 16/9 height over width; the image is loaded
            // with Glide only when decoding succeeded.
            val ratio = if (null != thumbnail) thumbnail.height * 1.0f / thumbnail.width else 1.7777778f
            updateRatio(ratio)
            if (thumbnail != null) Glide.with(mViewBind.videoViewerThumbnailImageView).asBitmap().load(File(path))
                .into(mViewBind.videoViewerThumbnailImageView)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * p is height over width. Landscape fixes the height to the screen height, so a screen height
     * of 1080 and p 0.5625 give a width of 1920. Portrait fixes the width, so a width of 1080
     * gives a height of 607.
     */
    private fun setVideoOnConfigurationChanged(isOrientationLandScape: Boolean, p: Float) {
        if (isOrientationLandScape) {
            mViewBind.videoViewerVideoView.layoutParams.height = GlobalApplication.getInstance().screenHeight
            mViewBind.videoViewerVideoView.layoutParams.width =
                (GlobalApplication.getInstance().screenHeight / p).toInt()
            mViewBind.videoViewerThumbnailImageView.layoutParams.height = GlobalApplication.getInstance().screenHeight
            mViewBind.videoViewerThumbnailImageView.layoutParams.width =
                (GlobalApplication.getInstance().screenHeight / p).toInt()
        } else {
            mViewBind.videoViewerVideoView.layoutParams.height = (GlobalApplication.getInstance().screenWidth * p).toInt()
            mViewBind.videoViewerVideoView.layoutParams.width = GlobalApplication.getInstance().screenWidth
            mViewBind.videoViewerThumbnailImageView.layoutParams.height =
                (GlobalApplication.getInstance().screenWidth * p).toInt()
            mViewBind.videoViewerThumbnailImageView.layoutParams.width = GlobalApplication.getInstance().screenWidth
        }


    }

    /**
     * Refuses to start while the device already caches time-lapse data through the SDK. On 3G/4G,
     * the first download of this task asks for confirmation with the remaining size, and the yes
     * is stored under the task id so later downloads skip the dialog.
     */
    private fun startToDownload() {
        if (editDevice!!.getTimelapseIsDownloadingSDK()) {
            Utility.showToast(R.string.timelapse_cannot_cache_when_other_tasks_caching)
            return
        }
        if (Utility.getNetworkType() == BC_NET_TYPE.BCSDK_NET_TYPE_3G4G) {
            val share = Utility.getShareFileData(this, task.taskId(), false) as Boolean
            if (!share) {
                BCDialogBuilder(this)
                    .setTitle(Utility.getResString(R.string.timelapse_cache_notes_title))
                    .setMessage(
                        String.format(
                            Utility.getResString(R.string.timelapse_cache_notes_msg),
                            getRemainedSize()
                        )
                    )
                    .setPositiveButton(R.string.common_cache_video) { _, _ ->
                        mViewModel.downLoadVideo(editChannel!!, task)
                        Utility.setShareFileData(this, task.taskId(), true)
                    }
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .show()
            } else {
                mViewModel.downLoadVideo(editChannel!!, task)
            }
        } else {
            mViewModel.downLoadVideo(editChannel!!, task)
        }
    }

    /**
     * Remaining bytes are the task total minus the sizes of plain files directly in the cache
     * folder; for example, 100 MB total with 30 MB cached shows 70 MB. Returns "" without a device
     * or folder path.
     */
    private fun getRemainedSize(): String {
        val device = GlobalAppManager.getInstance().editDevice ?: return ""
        val path = LocalFilesManager.getTimeLapseVideoCacheFolder(device, task.taskId())
        if (TextUtils.isEmpty(path)) return ""
        val videoTotalSize = task.videoTotalSize
        var alreadyFinishSize = 0L
        val folder = File(path)
        if (folder.exists()) {
            folder.listFiles()?.takeIf { it.isNotEmpty() }?.forEach { child ->
                if (child.isFile) alreadyFinishSize += child.length()
            }
        }
        return Utility.convertCapacity(videoTotalSize - alreadyFinishSize)
    }

    /**
     * Starts playback and the 100 ms progress loop together, so the seek bar follows the picture.
     */
    private fun startVideo() {
        mViewBind.videoViewerPlayButton.isSelected = true
        mViewBind.videoViewerVideoView.start()
        startUpdatingVideoPlayProgress()
    }

    private fun stopVideo() {
        mViewBind.videoViewerPlayButton.isSelected = false
        mViewBind.videoViewerVideoView.pause()
        stopUpdatingProgress()
    }

    /**
     * Removes any queued run first, so repeated starts never run two update chains at once.
     */
    private fun startUpdatingVideoPlayProgress() {
        stopUpdatingProgress()
        if (null == mUpdateVideoPlayProgressRunnable) mUpdateVideoPlayProgressRunnable =
            UpdateVideoPlayProgressRunnable()
        UIHandler.post(mUpdateVideoPlayProgressRunnable!!)
    }

    private fun stopUpdatingProgress() {
        if (null != mUpdateVideoPlayProgressRunnable) UIHandler.removeCallbacks(mUpdateVideoPlayProgressRunnable)
    }

    /**
     * Takes milliseconds: 125400 gives minutes 2 and a remainder of 5400, which is 5.4 s rounded
     * to 5, so the result is "02:05".
     */
    private fun getSeekTime(secondMillis: Long): String {
        val format = DecimalFormat("00")
        val minutes = format.format(secondMillis / (60 * 1000))
        val seconds = format.format(((secondMillis % (60 * 1000)) / 1000.0).roundToInt())
        return "$minutes:$seconds"
    }

    /**
     * The seek bar works on the whole timeline in ms. When a drag ends, the position is mapped
     * back to a part and an offset within it.
     */
    private fun initSeekBar() {
        mViewBind.videoSeekBar.visibility = View.VISIBLE
        mViewBind.videoSeekBar.setProgress(0)
        mViewBind.leftSeekTv.text = getSeekTime(0)
        mViewBind.videoSeekBar.setOnSeekBarChangeListener(object : BCSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: BCSeekBar, progress: Int, fromUser: Boolean) {
                mViewBind.leftSeekTv.text = getSeekTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: BCSeekBar) {
                mIsSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: BCSeekBar) {
                mIsSeeking = false
                // 更新播放位置
                val progress = seekBar.getProgress().toInt()
                var totalTime = 0
                for (i in 0 until mVideoList!!.size) {
                    val pre = totalTime
                    totalTime += mVideoList!![i].duration
                    if (totalTime > progress) {
                        // A different part must be loaded first, so its offset is left in
                        // mPendingSeek for the prepared listener; the current part is sought
                        // directly.
                        if (i != mCurrIndex) {
                            mViewBind.videoViewerVideoView.setVideoPath(mVideoList!![i].path)
                            mCurrIndex = i
                            mPendingSeek = progress - pre
                        } else {
                            mViewBind.videoViewerVideoView.seekTo(progress - pre)
                        }
                        break
                    }
                }
            }
        })

    }

    /**
     * The popup is built once and reused. shareContent and shareSize are set only during that
     * first build, so the button listeners keep the values from then.
     */
    private fun showShareVideoPopupWindow() {

        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        val screenWidth = point.x

        var shareContent: String? = null
        var shareSize: String? = null

        val context = this

        if (mShareItemBubblePopupWindow == null) {
            mShareItemBubblePopupWindow = BCBubblePopupWindow(context)

            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(
                com.android.bc.R.layout.picture_viewer_share_bubble_view,
                mShareItemBubblePopupWindow!!.bubbleLayout as ViewGroup?, false
            )

            mShareItemBubblePopupWindow!!.setChildView(view)
            val drawable: Drawable = ColorDrawable(0x0000000)
            mShareItemBubblePopupWindow!!.setBackgroundDrawable(drawable)
            val mShareToAppsButton = view.findViewById<View>(com.android.bc.R.id.picture_viewer_bubble_share_web_button)!!
            val mShareToOthersButton = view.findViewById<View>(com.android.bc.R.id.picture_viewer_bubble_share_app3_button)!!
            val shareDes = view.findViewById<TextView>(com.android.bc.R.id.tv_share_des)!!

            // The web-share button shows only when the AppClient client check passes; the
            // other-apps button always shows.
            if (!AppClient.getIsBralerexClient()) {
                mShareToAppsButton.visibility = View.GONE
            }
            // The description text depends on the capture-sales flag, with the app name formatted
            // into it.
            val res =
                if (GlobalApplication.getInstance().isCaptureSalesOn) R.string.capture_video_share_description else R.string.capture_video_share_description_no_gift
            val text = Utility.getResString(res)
            shareContent = java.lang.String.format(text, AppClient.getAppName())
            shareDes.text = shareContent

            shareSize = Utility.convertCapacity(task.videoTotalSize)



            mShareToAppsButton.setOnClickListener { showShareVideoPopupWindowClick(this, shareSize!!, shareContent!!, true) }

            mShareToOthersButton.setOnClickListener { showShareVideoPopupWindowClick(this, shareSize!!, shareContent!!, false) }
        }

        mShareItemBubblePopupWindow!!.show(mViewBind.albumViewerNavigationBarShareButton, Gravity.BOTTOM, screenWidth)

    }

    /**
     * Before the video is cached, the dialog offers to cache it instead of sharing; afterwards the
     * merged or single file is shared. The popup closes in both cases.
     */
    private fun showShareVideoPopupWindowClick(
        activity: TimeLapseVideoPlayerActivity, shareSize: String, shareContent: String, isWeb: Boolean
    ) {
        if (!mViewModel.isDownloaded()) {
            BCDialogBuilder(activity).setMessage(String.format(Utility.getResString(R.string.timelapse_video_share_after_cache), shareSize)).setTitle(shareContent).setNegativeButton(R.string.common_dialog_cancel_button, null).setPositiveButton(R.string.common_cache_video) { _, _ ->
                startToDownload()
            }.show()
        } else {
            mergeVideosAndShare(isWeb)
        }
        mShareItemBubblePopupWindow!!.dismiss()
    }

    /**
     * A task with one part shares its cached file directly. With several parts, an existing merged
     * file at videoSavePath is reused; otherwise the view model merges, and the result comes back
     * through mTimeLapseShareInfo in createObserver.
     */
    private fun mergeVideosAndShare(isWeb: Boolean) {
        val task = this.task
        if (task.getMP4Files()!!.size == 1) {
            val fileInfo = task.getMP4Files()!![0]
            val localPath =
                LocalFilesManager.getTimeLapseVideoCachePath(editDevice, task.taskId(), fileInfo.original)
            if (!TextUtils.isEmpty(localPath)) {
                realShowToWebOther(localPath, isWeb)
            }
        } else {
            if (File(task.videoSavePath).exists()) {
                realShowToWebOther(task.videoSavePath, isWeb)
            } else {
                if (mMergeMp4LoadingDialog == null) {
                    mMergeMp4LoadingDialog = LoadingDialog(this, true)
                }
                mMergeMp4LoadingDialog!!.setLoadingText(Utility.getResString(R.string.timelapse_video_shared_preparing))
                mMergeMp4LoadingDialog!!.setButtonText(Utility.getResString(R.string.common_dialog_cancel_button))
                mMergeMp4LoadingDialog!!.setOnClickDialogListener {
                    mMergeMp4LoadingDialog!!.dismiss()
                }
                mMergeMp4LoadingDialog!!.show()
                mViewModel.mergeVideosAndShare(editDevice!!, task, isWeb)
            }
        }
    }

    /**
     * Closes any merge dialog first, then shares only a file that exists. Web sharing opens
     * ShareVideoActivity with the path and the device model from the database, or "" when it has
     * none. Otherwise it sends an ACTION_SEND chooser.
     */
    fun realShowToWebOther(outPutPath: String, isWeb: Boolean) {
        if (null != mMergeMp4LoadingDialog && mMergeMp4LoadingDialog!!.isShowing) {
            mMergeMp4LoadingDialog!!.dismiss()
        }
        val fileIsExists: Boolean = fileIsExists(outPutPath)
        if (!fileIsExists) {
            BCToast.showToast(this, R.string.timelapse_video_share_faild)
            return
        }
        if (isWeb) {
            val intent = Intent(this, ShareVideoActivity::class.java)
            intent.putExtra("SHARE_PATH", outPutPath)

            val video = DBManager.getInstance().getVideoFileInfoByFileId(outPutPath)
            if (video == null || video.deviceType == null || TextUtils.isEmpty(video.deviceType)) {
                intent.putExtra("model", "")
            } else {
                intent.putExtra("model", video.deviceType)
            }
            startActivity(intent)
        } else {
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.setType("video/*")
            intent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            // The file is passed as a FileProvider content URI with a read grant, so the receiving
            // app can open it without direct file access.
            val uri = FileProvider.getUriForFile(this, "com.mcu.bralerex.fileProvider", File(outPutPath))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(intent, "Share to"))
        }
    }

    /**
     * Any exception while checking the path counts as "does not exist".
     */
    private fun fileIsExists(strFile: String): Boolean {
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

    /**
     * Every exit here, including the task-deleted path, unsubscribes command 2271 and then
     * finishes.
     */
    override fun onBackPressed() {
        CmdSubscriptionCenter.unsubscribe(2271)

        finish()
    }

    /**
     * Refreshes the download status when this activity's device changes login state; posting to
     * UIHandler moves the view model call onto the UI thread.
     */
    inner class TimeLapseDeviceObserver : DeviceObserver() {
        override fun deviceLoginStateChanged(device: Device?) {
            if (device != editDevice) return
            BCLog.d(
                TAG, "deviceLoginStateChanged: ${device?.deviceState}"
            )


            // While the device is not open and the SDK still reports a download, the status
            // refreshes only if this task's download entry is still downloading. The entry is
            // keyed by the channel's deviceId string followed by the task id.
            if (device!!.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                if (device.getTimelapseIsDownloadingSDK()) {
                    val downloadBean = TimeLapseVideoDownLoadManager.mapDeviceDownLoadBean[editChannel?.deviceId.toString() + task.taskId()]
                    if (downloadBean!!.isDownLoading) {
                        // 仅在该任务仍在下载时刷新状态
                        UIHandler.post {
                            mViewModel.updateDownloadStatus(editChannel!!, task)
                        }
                    }
                }
            } else {
                // 设备上线后，获取缓存视频的UI更新状态
                val devUUid = editChannel?.deviceId.toString()
                // After reconnecting, the status refreshes only when the device's tagged download
                // task is this task.
                val taskId = TimeLapseVideoDownLoadManager.mapDeviceDownLoadTag[devUUid]?.taskId()


                if (taskId.equals(task.taskId())) {
                    UIHandler.post {
                        mViewModel.updateDownloadStatus(editChannel!!, task)
                    }
                }
            }
        }
    }

    /**
     * Sets the seek bar to the durations of all parts before mCurrIndex plus the position in the
     * current part; for example, in part 2 after parts of 4000 and 6000 ms at 1500 ms, it shows
     * 11500. It reposts itself every 100 ms until removed.
     */
    private inner class UpdateVideoPlayProgressRunnable : Runnable {
        override fun run() {
            if (!mIsSeeking) {
                val current_play_time = mViewBind.videoViewerVideoView.currentPosition
                var total_past_time = 0
                for (i in 0 until mCurrIndex) {
                    total_past_time += mVideoList?.get(i)?.duration!!
                }
                mViewBind.videoSeekBar.setProgress(total_past_time + current_play_time)
                mViewBind.leftSeekTv.text = getSeekTime((total_past_time + current_play_time).toLong())
            }
            UIHandler.postDelayed(this, 100)
        }
    }

    companion object {
        /**
         * Intent extra that holds a From constant name and is read by the from property.
         */
        const val KEY_FROM = "from"

        const val TAG = "TimeLapseVideoPlayerActivity"
    }
}
