/*
 * Drives the time-lapse home screen for the channel currently being edited, showing one of several
 * panels depending on the task state the view model reports. initView takes the channel from
 * GlobalAppManager, checks the SD card, and then calls initData, which shows the loading view and
 * asks the view model for the time-lapse config. Results come back through the LiveData observers
 * set up in createObserver. The home-mode observer picks the panel and fills it, while the
 * observers on the shared search and download managers fetch and show the cover thumbnail of the
 * first JPEG. Child screens all start through one result launcher, and two result codes from it
 * trigger a reload. Leaving the screen clears the cached JPEG files and the stored encryption
 * state.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN
import com.android.bc.databinding.ActivityTimeLapseHomeBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.remoteConfig.timelapsenew.ui.cratetask.TimeLapseCreateActivity
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseViewModel
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCDialogBuilder
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp2Float
import com.bc.library.extension.invisible
import com.bc.library.extension.loge
import com.bc.library.extension.parseState
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import com.mcu.bralerex.R

import java.io.File
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

class TimeLapseActivity : BaseActivity<TimeLapseViewModel, ActivityTimeLapseHomeBinding>() {
    val TAG = "TimeLapseActivity"
    /**
     * Set from the "JustDoneCreate" extra in initView and onNewIntent; in onNewIntent a true value
     * triggers a fresh initData.
     */
    private var mJustDoneCreate = false
    /**
     * Assigned only in the GENERATINGTASK and GENERATINGTASKNOTFILE branches of the home-mode
     * observer, just before setupView and getRealStartTime read it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeLapseConfig: BC_TIMELAPSE_CFG_BEAN

    /**
     * Null makes initView finish the activity. Observers compare each incoming result's channel
     * against this reference and drop results that belong to any other channel.
     */
    var editChannel: Channel? = null

    /**
     * Holds the mode after the offline fallback, not the raw mode from the view model. The image
     * observer reads it to decide whether to suppress the cover.
     */
    var currentState: TimeLapseViewModel.HomeStatus? = null

    /**
     * The single launcher shared by every child-screen launch. It is null until initListen
     * registers it, so the ?.launch calls before that do nothing.
     */
    var startActivity: ActivityResultLauncher<Intent>? = null

    /**
     * Read once from the launching intent and passed on under the same key to each child screen
     * that takes it.
     */
    private val isDeviceInHomeBase: Boolean by lazy {
        intent.getBooleanExtra("home_base_ipc", false)
    }

    /**
     * initListen runs before the channel and SD card checks, so the result launcher is registered
     * even when the screen finishes or stops early; the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.navBar.setLeftClickListener { onBackPressed() }
        mViewBind.navBar.setRightClickListener {
            goToAlbum()
        }


        // These labels get a colon appended to their current text, so running this block twice
        // would leave two colons.
        mViewBind.generatingTaskTvStart.append(":")
        mViewBind.generatingTaskTvEnd.append(":")

        mViewBind.historyTaskTvStartH.append(":")
        mViewBind.historyTaskTvDurationH.append(":")
        mViewBind.historyTaskTvSizeH.append(":")

        mViewBind.flCover.apply {
            setRoundRect(dp2Float(6))
        }

        // Retry runs the same path as the first load: show the loading view, then request the
        // config again.
        mViewBind.loadDataView.setRetryListener {
            initData()
        }

        initListen()

        editChannel = GlobalAppManager.getInstance().editChannel
        if (editChannel == null) {
            finish()
            return
        }


        // When the SD card check fails, initData is skipped, so no config request is made and only
        // the no-SD-card view is set up.
        if (mViewModel.checkSDCardProblem(editChannel!!)) {
            showNoSdCard()
            return
        }

        mJustDoneCreate = intent.getBooleanExtra("JustDoneCreate", false)

        initData()
    }

    /**
     * Registers the result launcher and wires every click that opens a child screen or ends the
     * running task.
     */
    private fun initListen() {
        // 10002 / 10003: result codes that ask for the task list to be reloaded
        startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 10002 ||
                result.resultCode == 10003) {
                BCLog.d(TAG, "initView: TAG_FORCEGET_LIST ")
                initData()
            }
        }

        mViewBind.noTaskBtnUse.setOnClickListener {
            startActivity?.launch(
                Intent(this, TimeLapseCreateActivity::class.java)
                    .putExtra("home_base_ipc", isDeviceInHomeBase)
            )
        }
        mViewBind.historyTaskCreateTimeLapseTask.setOnClickListener {
            startActivity?.launch(
                Intent(this, TimeLapseCreateActivity::class.java)
                    .putExtra("home_base_ipc", isDeviceInHomeBase)
            )
        }

        // Confirming shows the progress animation in place of the button text before the request
        // is sent. The setTimelapseCfg observer undoes this on a false result, and setupView
        // undoes it on the next GENERATING refresh.
        mViewBind.generatingTaskBtnStart.setOnClickListener {
            BCDialogBuilder(this)
                .setTitle(R.string.timelapse_end_task_dialog_title)
                .setMessage(R.string.timelapse_end_task_dialog_msg)
                .setPositiveButton(R.string.common_view_finish) { di, _ ->
                    di.dismiss()

                    mViewBind.generatingTaskImProgress.visibility = View.VISIBLE
                    mViewBind.generatingTaskImProgress.playAnimation()
                    mViewBind.generatingTaskBtnStart.text = ""

                    mViewModel.setTimeLapseConfig(editChannel)
                }
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .show()
        }



        // Does nothing until the view model has a task and a channel. Otherwise it stores the task
        // on the channel's timelapse object, then opens the video player (with from=Index) for
        // video tasks or the date list for photo tasks.
        mViewBind.flCover.mViewTextView.clickWithTrigger {
            val value = mViewModel.timeTask.value

            if (value == null) {
                return@clickWithTrigger

            }
            if (editChannel == null) {
                return@clickWithTrigger
            }

            editChannel?.timelapse?.editTimeLapseTask = value

            val intent = if (value.isVideoType) {
                Intent(this, TimeLapseVideoPlayerActivity::class.java).putExtra(
                    "from",
                    "Index"
                )
            } else {
                Intent(this, TimeLapseTaskDateListActivity::class.java)
            }

            intent.putExtra("home_base_ipc", isDeviceInHomeBase)

            startActivity?.launch(intent)
        }
    }

    /**
     * Guarded again because the retry listener and the result callback can call it independently
     * of initView.
     */
    fun initData() {
        if (editChannel == null) {
            return
        }
        startLoading()
        mViewModel.getTimeLapseConfig(editChannel!!)
    }

    /**
     * Reloads only when the new intent carries JustDoneCreate=true; other new intents leave the
     * screen as it is.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mJustDoneCreate = intent != null && intent.getBooleanExtra("JustDoneCreate", false)
        if (mJustDoneCreate) {
            initData()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The success branch is empty, so a fetched config changes nothing here; only a failure
        // switches the loading view to its failed state.
        mViewModel.getTimelapseCfg.observe(this) { resultState ->
            parseState(resultState, {
            }) { e ->
                e.message?.loge()
                loadFailed(R.string.common_failed_to_get_info)
            }
        }
        // A true result shows the loading view again, and a later home-mode result clears it
        // through loadFinish. A false result restores the finish button that the end-task dialog
        // hid. Failures are ignored.
        mViewModel.setTimelapseCfg.observe(this) { resultState ->
            parseState(resultState, {
                if (it) {
                    startLoading()
                } else {
                    mViewBind.generatingTaskImProgress.cancelAnimation()
                    mViewBind.generatingTaskImProgress.visibility = View.INVISIBLE
                    mViewBind.generatingTaskBtnStart.setText(R.string.common_view_finish)
                    Utility.showToast(R.string.common_operate_failed)
                }
            }) {

            }
        }

        // Applies each new home mode: it first maps it for the offline case, then sets panel and
        // nav bar visibility, fills the panel for that mode and finally calls loadFinish.
        mViewModel.mTimeHomeMode.observe(this) { resultState ->
            parseState(resultState, {


                // Kept only for the log line below, so the raw and the mapped mode can be
                // compared.
                var originMode = it
                // An offline device cannot show a running task, so fall back to the empty state
                val mode = if (isOffline() &&
                        (it == TimeLapseViewModel.HomeStatus.GENERATINGTASK ||
                                it == TimeLapseViewModel.HomeStatus.GENERATINGTASKNOTFILE)
                ) {
                    TimeLapseViewModel.HomeStatus.NOTHINGTASK
                } else {
                    it
                }

                currentState = mode

                BCLog.d(TAG, "createObserver: originMode = $originMode, mode = $currentState")

                // Both generating modes share one panel, and each other mode has its own. The
                // create-task button in the history panel is also hidden while offline.
                mViewBind.generatingTaskView.setVisibility(mode == TimeLapseViewModel.HomeStatus.GENERATINGTASK || mode == TimeLapseViewModel.HomeStatus.GENERATINGTASKNOTFILE)
                mViewBind.noTaskView.setVisibility(mode == TimeLapseViewModel.HomeStatus.NOTHINGTASK)
                mViewBind.historyTaskView.setVisibility(mode == TimeLapseViewModel.HomeStatus.HISTORYTASK)
                mViewBind.historyTaskCreateTimeLapseTask.setVisibility(mode == TimeLapseViewModel.HomeStatus.HISTORYTASK && !isOffline())
                // Both branches hide the right icon only in NOSDCARD; the home-base branch also
                // resets the icon and its click listener.
                if (editChannel?.device?.isHomeBaseDevice == true) {
                    mViewBind.navBar.setRightIcon(com.android.bc.R.drawable.timelapse_album_selector)
                    mViewBind.navBar.setRightClickListener {
                        goToAlbum()
                    }
                    mViewBind.navBar.showRightIconOnly(mode != TimeLapseViewModel.HomeStatus.NOSDCARD)
                } else {
                    mViewBind.navBar.showRightIconOnly(mode != TimeLapseViewModel.HomeStatus.NOSDCARD)
                }


                mViewBind.noSdcardErrorView.setVisibility(mode == TimeLapseViewModel.HomeStatus.NOSDCARD)



                when (mode) {
                    TimeLapseViewModel.HomeStatus.NOTHINGTASK -> {
                        mViewBind.flCover.setStatus(mode)
                        mViewBind.noTaskBtnUse.text = Utility.getResString(R.string.common_try_now)
                        mViewBind.noTaskBtnUse.visibility = if (isOffline()) View.GONE else View.VISIBLE
                    }
                    TimeLapseViewModel.HomeStatus.GENERATINGTASK -> {
                        // The !! throws if the channel, its timelapse object or the config is
                        // missing when a generating mode arrives.
                        timeLapseConfig = editChannel?.timelapse?.timelapseConfig!!
                        setupView(true)
                        // A generating task that has files but a computed start in the future is
                        // only logged, and the cover keeps its previous status.
                        if (getRealStartTime().after(Calendar.getInstance())) {
                            BCLog.e(TAG, "当前任务有文件但是未开始   属于板端异常 ！！")
                        } else {
                            mViewBind.flCover.setStatus(mode)
                        }
                    }
                    TimeLapseViewModel.HomeStatus.GENERATINGTASKNOTFILE -> {
                        timeLapseConfig = editChannel?.timelapse?.timelapseConfig!!
                        setupView(false)
                        // With no files yet and a start time still ahead, the cover shows the
                        // start moment in the locale's default short date-time format.
                        if (getRealStartTime().after(Calendar.getInstance())) {
                            mViewBind.flCover.setStatus(mode,
                                    java.lang.String.format(Utility.getResString(R.string.timelapse_task_will_start_at), DateFormat.getInstance().format(getRealStartTime().time)))
                        } else {
                            mViewBind.flCover.setStatus(mode)
                        }

                    }
                    TimeLapseViewModel.HomeStatus.HISTORYTASK -> {
                        mViewBind.flCover.setStatus(mode)
                        // Totals size and duration over every MP4 file; for example, files of 30
                        // and 45 seconds give vSum = 75. The totals are shown only for video
                        // tasks, and the !! throws if no task is loaded.
                        val value = mViewModel.timeTask.value


                        var tSum: Long = 0
                        var vSum: Long = 0
                        value!!.mP4Files.forEach {
                            tSum += it.fileSize
                            vSum += it.videoDuration
                        }
                        mViewBind.historyTaskFrForVideo.setVisibility(value.isVideoType)
                        if (value.isVideoType) {
                            mViewBind.historyTaskTvSize.text = Utility.convertCapacity(tSum)
                            mViewBind.historyTaskTvDuration.text = Utility.getFileTimeStrFromSecond(vSum)
                        }

                        mViewBind.historyTaskTvTitle.text = value.localizedNameFromProperty
                        mViewBind.historyTaskTvStart.text = value.getStartTimeFormProperty(false)
                    }
                    TimeLapseViewModel.HomeStatus.NOSDCARD -> {
                        mViewBind.flCover.setStatus(mode)
                        showNoSdCard()
                    }
                    else -> {
                    }
                }

                // Runs for every mode, NOSDCARD included, so it hides the loading view and shows
                // the card view even after showNoSdCard has set them.
                loadFinish(mode)
            }) { e ->
                e.message?.loge()
                loadFailed(R.string.common_failed_to_get_info)
            }
        }

        // Reacts only to the first search result (index 0) for this channel and the task on
        // screen, then queues a thumbnail download of its first JPEG for the cover.
        TimeLapseSearchFileManager.mTimelapseSearchInfoTask.observe(this) { resultState ->
            parseState(resultState, {
                if (it.channel != editChannel) {
                    return@parseState
                }
                if (mViewModel.timeTask.value == null || it.task != mViewModel.timeTask.value) {
                    return@parseState
                }

                if (it.index != 0) {
                    return@parseState
                }

                val jpegFileInfoList = mViewModel.timeTask.value!!.getJPEGFileInfoList(it.calendar)

                // Since index is 0 at this point, this check only catches an empty JPEG list for
                // that calendar.
                if(it.index >= jpegFileInfoList.size)
                {
                    BCLog.e(TAG,"index: ${it.index} >=jpegFileInfoList size: ${jpegFileInfoList.size}")
                    return@parseState
                }

                val bcJpegFileInfo = jpegFileInfoList[it.index]

                if (bcJpegFileInfo == null) {
                    BCLog.e(TAG, "刷新错误：   文件搜索失败！")
                    return@parseState
                }

                // Index 0 and the task's first calendar tag this download, so the image observer
                // below accepts it as the cover.
                TimeLapseImageDownLoadManager.addDownLoadImageTask(
                        DownLoadImage(
                                0,
                                DownLoadImage.Type.THUMBNAIL,
                                mViewModel.timeTask.value!!.calendars[0],
                                mViewModel.timeTask.value!!,
                                editChannel!!,
                                bcJpegFileInfo
                        )
                )
            }) {
                BCLog.d(TAG, "TimelapseSearchInfo fail !")
            }
        }

        // Shows the downloaded thumbnail only for this channel, the current task and index 0. If
        // the thumbnail path is empty or the file does not exist, the cover is left unchanged.
        TimeLapseImageDownLoadManager.mTimelapseImageTask.observe(this) { resultState ->
            parseState(resultState, {
                if (it.channel != editChannel) {
                    return@parseState
                }

                if (mViewModel.timeTask.value == null || it.task != mViewModel.timeTask.value) {
                    return@parseState
                }

                if (it.index != 0) {
                    BCLog.d(TAG, "not current position mCurrentPosition：${0}  index:${it.index}")
                    return@parseState
                }

                // In the offline fallback to NOTHINGTASK, the cover stays free of the task
                // thumbnail.
                if (currentState == TimeLapseViewModel.HomeStatus.NOTHINGTASK && isOffline()) {
                    BCLog.d(TAG, "createObserver: offline notion task status, not show cover.")
                    return@parseState
                }

                if (!TextUtils.isEmpty(mViewModel.timeTask.value!!.thumbnailImagePath) && File(mViewModel.timeTask.value!!.thumbnailImagePath).exists()) {
                    BCLog.d(TAG, "Glide load file --- $it")

                    mViewBind.flCover.setImageSrc(File(mViewModel.timeTask.value!!.thumbnailImagePath))
                    return@parseState
                }
            })
        }
    }

    /**
     * A cameraConnectState of 0 counts as offline; a null channel counts as online.
     */
    fun isOffline(): Boolean {
        return editChannel != null && editChannel!!.cameraConnectState == 0
    }

    fun goToAlbum() {
        startActivity?.launch(
            Intent(this, TimeLapseTaskAlbumActivity::class.java)
                .putExtra("home_base_ipc", isDeviceInHomeBase)
        )
    }

    private fun goToTimeLapseSettings() {
        startActivity?.launch(
            Intent(this, TimeLapseSettingsActivity::class.java)
        )
    }

    /**
     * For states other than 1 and 2, the error text is left unchanged and both the error view and
     * the card view end up hidden. In every case the loading view is hidden and the nav bar's
     * right icon is switched off.
     */
    fun showNoSdCard() {
        // playback HDD state: 1 = no SD card, 2 = SD card not formatted
        val isNonExistent =
           editChannel != null && editChannel!!.device != null && 1 == editChannel!!.device.playbackHddState

        val isUnFormet = editChannel != null && editChannel!!.device != null && 2 == editChannel!!.device.playbackHddState

        if (isNonExistent) {
            mViewBind.noSdcardErrorView.setText(R.string.common_no_sdcard_no_function)
        } else if (isUnFormet) {
            mViewBind.noSdcardErrorView.setText(R.string.common_sdcard_unformat_no_function)
        }

        mViewBind.noSdcardErrorView.visible(isNonExistent || isUnFormet)

        mViewBind.cardView.visible(isNonExistent || isUnFormet)
        mViewBind.navBar.showRightIconOnly(false)

        mViewBind.loadDataView.invisible()
    }

    /**
     * Hides the card view and the create-task button so that nothing stale shows while loading.
     */
    fun startLoading() {
        mViewBind.loadDataView.visible()

        mViewBind.loadDataView.setLoading()
        mViewBind.cardView.invisible()

        mViewBind.historyTaskCreateTimeLapseTask.invisible()
    }

    /**
     * Recomputes the create-task button, since startLoading hid it. It is shown only in
     * HISTORYTASK while online.
     */
    fun loadFinish(mode: TimeLapseViewModel.HomeStatus) {
        mViewBind.historyTaskCreateTimeLapseTask.setVisibility(mode == TimeLapseViewModel.HomeStatus.HISTORYTASK && !isOffline())
        mViewBind.loadDataView.stopLoading()
        mViewBind.loadDataView.invisible()
        mViewBind.cardView.visible()
    }

    /**
     * Leaves the card view in its current state and only turns the loading view into its failed
     * state with the given text.
     */
    fun loadFailed(textRes: Int) {
        mViewBind.loadDataView.visible()

        mViewBind.loadDataView.setLoadFailedState(textRes)
    }

    /**
     * Fills the generating panel from timeLapseConfig and resets the end-task button to its idle
     * state. hasFile picks between real file totals and placeholder text.
     */
    fun setupView(hasFile: Boolean) {
        mViewBind.generatingTaskTvDuration.text = StringBuilder()
            .append(Utility.getResString(R.string.timelapse_daily_period))
            .append(":")
            .toString()


        mViewBind.generatingTaskImProgress.cancelAnimation()
        mViewBind.generatingTaskImProgress.visibility = View.INVISIBLE
        mViewBind.generatingTaskBtnStart.setText(R.string.common_view_finish)
        mViewBind.flCover.mGeneratingTextView.visibility = View.VISIBLE

        val mDateFormat = DateFormat.getInstance()
        mViewBind.generatingTaskTvTitle.text = timeLapseConfig.localizedName
        val start = mDateFormat.format(timeLapseConfig.startTime.calendar.time)
        val end = mDateFormat.format(timeLapseConfig.endTime.calendar.time)


        // The daily window is shown only for multi-day tasks and is taken from durations[0]. For
        // example, 8:05 to 17:30 formats as "08:05-17:30", and Locale.US keeps the digits ASCII.
        val moreThanOneDay = timeLapseConfig.moreThanOneDay()

        mViewBind.generatingTaskTvDuration.setVisibility(moreThanOneDay)
        mViewBind.generatingTaskTvDurationTime.setVisibility(moreThanOneDay)

        if (moreThanOneDay) {
            val duration = timeLapseConfig.durations[0]
            mViewBind.generatingTaskTvDurationTime.text = String.format(Locale.US, "%02d:%02d-%02d:%02d", duration.start().iHour, duration.start().iMinute, duration.end().iHour, duration.end().iMinute)
        }
        mViewBind.generatingTaskTvTime.text = start

        // Tasks that never end hide both the end label and the end value.
        mViewBind.generatingTaskTvEnd.setVisibility(!timeLapseConfig.neverEnd())
        mViewBind.generatingTaskTvTimeEnd.setVisibility(!timeLapseConfig.neverEnd())

        if (!timeLapseConfig.neverEnd()) {
            mViewBind.generatingTaskTvTimeEnd.text = end
        }

        mViewBind.generatingTaskTvInteval.text = String.format(Utility.getResString(R.string.timelapse_start_at_when), Utility.getTimeStrFromSecond(timeLapseConfig.iInterval(), false))

        // These two values are used only in the no-file branch. For eTaskType 1 they add the
        // "00:00/" and "0kb/" placeholders, and for any other type they are empty.
        val taskFileInfo = Utility.getResString(R.string.timelapse_generated_file) + (if (timeLapseConfig.task.eTaskType() == 1) "00:00/" else "")
        val videoSize = if (timeLapseConfig.task.eTaskType() == 1) "0kb/" else ""

        if (hasFile) {
            var timestr = if (timeLapseConfig.task.eTaskType() == 1) "00:00/" else ""
            var size = if (timeLapseConfig.task.eTaskType() == 1) "0kb/" else ""

            // The placeholders are replaced by the task's total video size and duration only when
            // the loaded task is a video type; the !! throws if no task is loaded.
            if (mViewModel.timeTask.value!!.isVideoType) {
                size = Utility.convertCapacity(mViewModel.timeTask.value!!.videoTotalSize)
                timestr = Utility.getFileTimeStrFromSecond(mViewModel.timeTask.value!!.videoDuration)
            }

            // eStreamType 1 maps to fluent, 0 to clear, and any other value to balanced. The
            // no-file branch below uses the same mapping.
            val quality = if (timeLapseConfig.eStreamType() == 1) {
                Utility.getResString(R.string.common_clarity_stream_fluent)
            } else if (timeLapseConfig.eStreamType() == 0) {
                Utility.getResString(R.string.common_clarity_stream_clear)
            } else {
                Utility.getResString(R.string.common_clarity_stream_balanced)
            }

            val type =
                if (timeLapseConfig.task.isVideoType) Utility.getResString(R.string.common_video_file_type) else Utility.getResString(
                    R.string.common_photo_file_type)

            // A video task gives "<label> <time>/<size>/<quality>/<type>". For a non-video task,
            // both middle parts are empty, giving "<label> <quality>/<type>".
            val videoInfo = String.format(Locale.US
                , "%s %s%s%s/%s"
                , Utility.getResString(R.string.timelapse_generated_file)
                , if (timeLapseConfig.task.isVideoType) timestr + "/" else ""
                , if (timeLapseConfig.task.isVideoType) size + "/" else ""
                , quality
                , type
            )

            mViewBind.generatingTaskTvFileInfo.text = videoInfo
        } else {
            val quality = if (timeLapseConfig.eStreamType() == 1) {
                Utility.getResString(R.string.common_clarity_stream_fluent)
            } else if (timeLapseConfig.eStreamType() == 0) {
                Utility.getResString(R.string.common_clarity_stream_clear)
            } else {
                Utility.getResString(R.string.common_clarity_stream_balanced)
            }

            val fileType =  if (timeLapseConfig.task.eTaskType() == 0) {
                Utility.getResString(R.string.common_photo_file_type)
            } else {
                Utility.getResString(R.string.common_video_file_type)
            }

            // Produces "<label><placeholders><quality>/<type>" with no space after the label. The
            // type here comes from eTaskType 0 rather than isVideoType.
            mViewBind.generatingTaskTvFileInfo.text = taskFileInfo +
                videoSize +
                quality +
                "/" +
                fileType
        }
    }

    /**
     * Works out when capture actually begins, comparing times as HHMM integers against the first
     * daily window. With a window of 08:00-18:00 (800-1800), a start of 09:30 (930) lies inside,
     * so the config's own calendar is returned. A start of 06:00 gives that day at 08:00, and a
     * start of 20:00 (2000 > 800) gives the next day at 08:00.
     */
    fun getRealStartTime(): Calendar {
        val mFrame = timeLapseConfig.durations[0]
        val mCal = timeLapseConfig.startTime.calendar
        val current = mCal.get(Calendar.HOUR_OF_DAY) * 100 + mCal.get(Calendar.MINUTE)
        if (mFrame.start().iHour * 100 + mFrame.start().iMinute <= current && current < mFrame.end().iHour * 100 + mFrame.end().iMinute) {
            return mCal
        } else {
            val mCalendar = Calendar.getInstance()

            // This indexed set call fills year, month, day, hour, minute and second, so seconds
            // become 0. Milliseconds keep the value taken from Calendar.getInstance().
            mCalendar[mCal[Calendar.YEAR], mCal[Calendar.MONTH], mCal[Calendar.DAY_OF_MONTH], mFrame.start().iHour, mFrame.start()
                    .iMinute] = 0

            if (current > mFrame.start().iHour * 100 + mFrame.start().iMinute) {
                mCalendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            return mCalendar
        }
    }

    /**
     * Drops the channel's cached task JPEG files and all stored encryption state when the screen
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        editChannel?.timelapse?.clearAllTaskJPEGCacheFiles()
        TimeLapseEncryptStateStorage.clearAllState()
    }
}
