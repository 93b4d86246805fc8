/*
 * Loads the time-lapse home screen. It reads the disk state and the time-lapse config, checks the
 * SD card, then searches the device's task list. From that list it picks one task and searches
 * that task's photo dates or MP4 files, passing the first result to the file-search or
 * image-download manager. Results reach the UI only through the LiveData fields; mTimeHomeMode
 * carries the chosen HomeStatus. Each step starts from the previous step's callback, so the order
 * is config, SD check, task search, file search. setTimeLapseConfig disables the current config
 * and then reruns the task search.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.devicemanager.Channel
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.remoteConfig.timelapsenew.bean.SearchInfoBean
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.extension.state.ResultState
import com.bc.library.extension.state.paresException
import com.bc.library.extension.state.paresResult
import com.bc.library.util.MultiTaskUIHandler
import java.util.Calendar

class TimeLapseViewModel : TimeLapseBaseViewModel() {

    val TAG: String = "TimeLapseViewModel"

    var getTimelapseCfg = MutableLiveData<ResultState<Any>>()
    var setTimelapseCfg = MutableLiveData<ResultState<Boolean>>()
    /**
     * Gets the HomeStatus chosen at the end of whichever load path runs; a failed task search
     * posts an exception here instead.
     */
    var mTimeHomeMode = MutableLiveData<ResultState<HomeStatus>>()
    var mTimeLapseCoverImage = MutableLiveData<ResultState<String>>() 
    /**
     * Holds the task picked by getTimelapseDateSearch, running or historical, and is set before
     * that task's file search starts.
     */
    var timeTask = MutableLiveData<TimelapseTask>()

    enum class HomeStatus {
        NOTHINGTASK, HISTORYTASK, GENERATINGTASK, NOSDCARD, GENERATINGTASKNOTFILE
    }

    fun getTimeLapseConfig(channel: Channel) {
        BCLog.d(TAG, "getTimeLapseConfig !")
        // The start callback gets one boolean for the disk and config requests; false posts an
        // exception to getTimelapseCfg and stops the load.
        MultiTaskUIHandler()
            .addTask(2060, channel.device) {
                BC_RSP_CODE.SUCCEED(channel.device.remoteGetHdd())
            }
            .addTask(2262, channel) {
                BC_RSP_CODE.SUCCEED(channel.remoteGetTimeLapseConfig())
            }
            .start { result ->
                if (!result) {
                    getTimelapseCfg.paresException(Exception("result"))
                    return@start
                }

                // When checkSDCardProblem returns true it has already posted NOSDCARD, so the task
                // search is skipped.
                if (!checkSDCardProblem(channel)) {
                    getTimelapseDateSearch(channel)
                }
            }
    }

    fun setTimeLapseConfig(channel: Channel?) {
        if (null == channel) {
            return
        }
        channel.postAsync({
            var cfg = channel.timelapse.timelapseConfig
            // Turns off the config currently held on the channel before sending it.
            cfg.iEnable(false)

            var cfgList = channel.timelapse.timelapseConfigList
            cfgList.setConfig(cfg)
            // The type sent is the one on cfgList.config, which is the cfg just put into the list.
            return@postAsync channel.remoteSetTimeLapseConfig(cfgList, cfgList.config.type)
        }, 2263)
        { _, result, _ ->
            if (result == 0) {
                setTimelapseCfg.paresResult(true)
                getTimelapseDateSearch(channel)
            } else {
                setTimelapseCfg.paresResult(false)
                return@postAsync
            }
        }
    }

    private fun getTimelapseDateSearch(channel: Channel) {
        BCLog.d(TAG, "getTimelapseDateSearch !")
        channel.postAsync(
            { channel.remoteTimelapseTaskSearch() },
            2264
        )
        { _, result, _ ->
            if (result == 0) {
                val cfg = channel.timelapse.timelapseConfig
                val tasks = channel.timelapse.tasks
                BCLog.d(TAG, "getTimelapseDateSearch: tasks.size:${tasks.size}")

                // If the config is running or scheduled, the home shows the task whose id matches
                // the config's task; otherwise it shows a history task chosen by getHisTopTask.
                if (cfg != null && cfg.isRunningOrWillRun) {
                    //运行中的延时拍摄任务
                    val task = getTopTask(channel, tasks)
                    // The config reports a running task, but the searched list has no task with
                    // its id.
                    if (task == null) {
                        //获取任务列表中依然没有该任务
                        mTimeHomeMode.paresResult(HomeStatus.GENERATINGTASKNOTFILE)
                        return@postAsync
                    }
                    timeTask.value = task

                    if (task.isVideoType()) {
                        getVideoFileInfoAndImage(channel, task, false)
                    } else {
                        getPhotoFileInfoAndImage(channel, task, false)
                    }
                } else {
                    if (tasks.isNullOrEmpty()) {
                        //没有延时拍摄任务
                        mTimeHomeMode.paresResult(HomeStatus.NOTHINGTASK)
                        return@postAsync
                    }

                    val hisTask = getHisTopTask(channel, tasks)
                    // Stored even when null, so an earlier edit target does not outlive a search
                    // that finds none.
                    channel.timelapse.editTimeLapseTask = hisTask

                    if (hisTask == null) {
                        BCLog.e(TAG, "getTimelapseDateSearch: task is null !!!")
                        mTimeHomeMode.paresResult(HomeStatus.NOTHINGTASK)
                        return@postAsync
                    }
                    timeTask.value = hisTask

                    //非运行中的延时拍摄任务
                    if (hisTask.isVideoType()) {
                        getVideoFileInfoAndImage(channel, hisTask, true)
                    } else {
                        getPhotoFileInfoAndImage(channel, hisTask, true)
                    }
                }
            } else {
                //获取延时拍摄任务异常
                mTimeHomeMode.paresException(Exception())
                BCLog.d(TAG, "getTimelapseDateSearch: remoteTimelapseTaskSearch  result :$result ")
                return@postAsync
            }
        }
    }

    /**
     * The date search result is ignored. The status is posted in every case, and a file search for
     * the first calendar entry is queued only when task.calendars is not empty.
     */
    private fun getPhotoFileInfoAndImage(channel: Channel, task: TimelapseTask, isHis: Boolean) {

        channel.postAsync(
            { channel.timeLapseDateSearch(task.taskBean) },
            2265,
        )
        { _, result, _ ->
            if (Utility.isEmpty(task.calendars)) {
                BCLog.e(TAG, "getPhotoFileInfoAndImage: calendars E_WRONG_STATE")
            }

            if (isHis) {
                mTimeHomeMode.paresResult(HomeStatus.HISTORYTASK)
            } else {
                mTimeHomeMode.paresResult(HomeStatus.GENERATINGTASK)
            }
            // no calendar to search files for
            if (Utility.isEmpty(task.calendars)) {
                return@postAsync
            }
            val triggeredDate = task.calendars[0]

            //添加查找文件任务
            val searchInfo = SearchInfoBean(
                0,
                triggeredDate,
                task,
                channel
            )
            TimeLapseSearchFileManager.addSearchFileTask(searchInfo)
        }
    }

    /**
     * Bumps the task's search sequence and passes it as the extra postAsync argument. The status
     * is posted before the result is checked, so a failed MP4 search still shows HISTORYTASK or
     * GENERATINGTASK.
     */
    private fun getVideoFileInfoAndImage(channel: Channel, task: TimelapseTask, isHis: Boolean) {
        val searchInfo = task.searchInfo
        searchInfo.updateSearchSeq()
        channel.postAsync(
            { channel.remoteTimeLapseMP4Search(task.taskId()) },
            2266,
            task.searchInfo.searchSeq
        ) { _, result, _ ->
            if (isHis) {
                mTimeHomeMode.paresResult(HomeStatus.HISTORYTASK)
            } else {
                mTimeHomeMode.paresResult(HomeStatus.GENERATINGTASK)
            }

            if (result != 0) {
                BCLog.d(TAG, "remoteTimeLapseMP4Search: onFailed")
                return@postAsync
            }

            if (task.mP4Files.isNullOrEmpty()) {
                BCLog.d(TAG, "getVideoFileCover: videos  is null")
                return@postAsync
            }
            // Only the first MP4 file is queued for a cover download, stamped with the current
            // time.
            val timer = Calendar.getInstance()
            val videoInfo = task.mP4Files[0]

            val image = DownLoadImage(
                0,
                null,
                timer,
                task,channel,videoInfo
            )

            TimeLapseImageDownLoadManager.addDownLoadImageTask(image)
        }
    }

    /**
     * Returns true and posts NOSDCARD only when playbackHddState is 1 or 2. A null device or any
     * other state, such as 0, returns false and posts nothing.
     */
    fun checkSDCardProblem(channel: Channel): Boolean {

        val SD1 = channel.device != null && 1 == channel.device.playbackHddState
        val SD2 = channel.device != null && 2 == channel.device.playbackHddState

        val cardProblem = SD1 || SD2
        if (cardProblem) {
            mTimeHomeMode.paresResult(HomeStatus.NOSDCARD)
        }

        return cardProblem
    }


    /**
     * Scans the list in order for the task whose id equals the config task's cIdentify. Returns
     * null for a null or empty list or when nothing matches.
     */
    private fun getTopTask(channel: Channel, tasks: List<TimelapseTask>?): TimelapseTask? {
        val cfgTask = channel.timelapse.timelapseConfig.task
        if (tasks.isNullOrEmpty()) {
            return null
        }

        for (task in tasks) {
            if (android.text.TextUtils.equals(cfgTask.cIdentify(), task.taskId())) {
                BCLog.d(TAG, "getTopTask: ${task.taskId()}")
                return task
            }
        }
        return null
    }

    /**
     * Prefers the task whose id matches the config task. Otherwise it takes the task with the
     * largest startTimeFormProperty. Because maxTime starts at 0 and the comparison is strict,
     * start times of 0 or less are never chosen and ties keep the earlier task. For example, start
     * times 5, 9, 9 pick the first 9.
     */
    private fun getHisTopTask(
        channel: Channel,
        tasks: List<TimelapseTask>?
    ): TimelapseTask? {
        val cfgTask = channel.timelapse.timelapseConfig.task

        var cardTask: TimelapseTask? = null
        var maxTime: Long = 0
        if (tasks != null) {
            for (task in tasks) {
                if (TextUtils.equals(cfgTask.cIdentify(), task.taskId())) {
                    cardTask = task
                    BCLog.d(TAG, "getHisTopTask1: ${task.taskId()}")
                    break
                }
            }
        }

        if (cardTask == null && tasks != null) {
            for (task in tasks) {
                val startTime = task.startTimeFormProperty
                if (startTime > maxTime) {
                    BCLog.d(TAG, "getHisTopTask2: ${task.taskId()}")
                    cardTask = task
                    maxTime = startTime
                }
            }
        }
        return cardTask
    }

}
