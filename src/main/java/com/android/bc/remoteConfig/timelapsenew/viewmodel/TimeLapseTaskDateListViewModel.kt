/*
 * Queues photo searches for a timelapse task one date at a time, and reports whether the task has
 * any dates. getDateInfoSearch posts the date search and publishes true, false or an error into
 * mTimelapseTaskSearchDate. addTaskSearch replaces the queue with the given album models and
 * starts the head. nextQueue drops the head and starts the next one, so each call hands one date
 * to TimeLapseSearchFileManager. isPause is set by onPause and cleared by onResume, and while it
 * is set nextQueue does not advance; resuming does not restart the queue by itself.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.bc.bean.timelapse.TimelapseSearchInfo
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.devicemanager.Channel
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager
import com.android.bc.remoteConfig.timelapsenew.bean.SearchInfoBean
import com.android.bc.remoteConfig.timelapsenew.bean.TimeLapsePhotoAlbumAdapterModel
import com.bc.library.BCLog
import com.bc.library.extension.state.ResultState
import com.bc.library.extension.state.paresException
import com.bc.library.extension.state.paresResult

class TimeLapseTaskDateListViewModel: TimeLapseBaseViewModel() {
    val TAG: String = "TimeLapseTaskDetailByDateViewModel"

    var isPause: Boolean = false

    /**
     * Holds true when the search succeeded with at least one calendar entry, false when it
     * succeeded with none, and an error for any failing result.
     */
    var mTimelapseTaskSearchDate = MutableLiveData<ResultState<Boolean>>()

    //photo dates search
    fun getDateInfoSearch(channel: Channel, task: TimelapseTask) {
        // 2265: command id of the timelapse date search
        channel.postAsync({ channel.timeLapseDateSearch(task.taskBean) },
            2265,
            { o, result, bundle ->
                if (5 == result) {
                    run {
                        BCLog.e(
                            "TimeLapseTaskDetailByDateViewModel",
                            "photo dates search timeoutCallback: "
                        )
                        mTimelapseTaskSearchDate.paresException(Throwable())
                    }
                    return@postAsync
                }

                if (result != 0) {
                    BCLog.e(
                        "TimeLapseTaskDetailByDateViewModel",
                        "photo dates search failCallback: " + " result:" + result
                    )
                    mTimelapseTaskSearchDate.paresException(Throwable())
                    return@postAsync
                }
                BCLog.d(
                    "TimeLapseTaskDetailByDateViewModel",
                    "photo dates search successCallback: task id =" + task.taskId()
                )
                BCLog.d(
                    "TimeLapseTaskDetailByDateViewModel",
                    "photo dates search successCallback: task.calendars.size" + task.calendars.size
                )
                // An empty calendars list after a successful search publishes false rather than an
                // error, so observers can tell a task without dates from a failed search.
                if (task.calendars.size > 0) {
                    mTimelapseTaskSearchDate.paresResult(true)
                } else {
                    BCLog.e(
                        "TimeLapseTaskDetailByDateViewModel",
                        "addTaskSearch: 当前任务没有有效的日期 !!!"
                    )
                    mTimelapseTaskSearchDate.paresResult(false)
                }
            })
    }

    /**
     * Queue whose head is the date being searched now; nextQueue removes the head only after a
     * search has been started for it.
     */
    private val mRemoteFileInfoCommandLinkedList: ArrayList<TimeLapsePhotoAlbumAdapterModel> =
        ArrayList<TimeLapsePhotoAlbumAdapterModel>()

    fun addTaskSearch(
        channel: Channel,
        timelapsePhotoAdapterModel: ArrayList<TimeLapsePhotoAlbumAdapterModel>,
        task: TimelapseTask
    ) {
        // Clearing first replaces any earlier queue, and copying keeps later removals from
        // touching the caller's list; an empty list starts nothing.
        mRemoteFileInfoCommandLinkedList.clear()
        mRemoteFileInfoCommandLinkedList.addAll(timelapsePhotoAdapterModel)
        if (mRemoteFileInfoCommandLinkedList.size > 0) {
            runTheCommand(
                channel,
                mRemoteFileInfoCommandLinkedList[0],
                task
            )
        }
    }

    private fun runTheCommand(
        channel: Channel,
        timelapsePhotoAdapterModel: TimeLapsePhotoAlbumAdapterModel,
        task: TimelapseTask
    ) {
        BCLog.d(
            TAG, "runTheCommand: id = " + timelapsePhotoAdapterModel.mTimelapseTask!!.taskId()
                    + " date = " + timelapsePhotoAdapterModel.mCalender.timeInMillis
        )

        BCLog.d(TAG, "successCallback: search open")

        // 停止上一个任务搜索 清空JPEGCache
        val runningTimeLapseTask: TimelapseTask? = channel.timelapse.getRunningTimeLapseTask()
        // The global file-search and image-download queues and that date's JPEG cache are cleared
        // only when the device reports this same task as running; for any other task the search is
        // queued straight away.
        if (runningTimeLapseTask != null && runningTimeLapseTask.taskId() == task.taskId()) {
            BCLog.d(TAG, "runTheCommand： 进行中的任务 ！   清空缓存搜索  以及队列中记录！")
            TimeLapseSearchFileManager.searchOnceFileListQueueClear()
            TimeLapseImageDownLoadManager.imageListQueueClear()
            val searchInfo: TimelapseSearchInfo = TimelapseSearchInfo()
            searchInfo.setSearchCalendar(timelapsePhotoAdapterModel.mCalender)
            channel.timelapse.clearJPEGCacheFiles(
                task.taskId(),
                searchInfo
            )
        }

        // 开启当前日期的文件搜索
        TimeLapseSearchFileManager.addSearchFileTask(
            SearchInfoBean(
                0, timelapsePhotoAdapterModel.mCalender,
                task, channel
            )
        )
    }


    /**
     * Advances the queue. For a queue of [d1, d2], the first call removes d1 and searches d2, and
     * a second call removes d2 and starts nothing. While paused it returns before removing
     * anything, so the head stays in place.
     */
    fun nextQueue(
        channel: Channel
    ) {
        if (isPause) {
            BCLog.d(
                TAG, "nextQueue is Pause !"
            )
            return
        }

        if (mRemoteFileInfoCommandLinkedList.size > 0) {
            mRemoteFileInfoCommandLinkedList.remove(mRemoteFileInfoCommandLinkedList[0])
        }
        if (mRemoteFileInfoCommandLinkedList.size > 0) {
            BCLog.d(TAG, "searchPhotoFile: runTheCommand1")
            // The task passed here comes from the queued model itself, not from the task given to
            // addTaskSearch.
            runTheCommand(
                channel,
                mRemoteFileInfoCommandLinkedList[0],
                mRemoteFileInfoCommandLinkedList[0].mTimelapseTask!!
            )
        }
    }

    override fun onPause() {
        isPause = true
    }

    /**
     * Only clears the flag; the queue moves again on the next nextQueue call.
     */
    override fun onResume(channel: Channel) {
        isPause = false
    }
}
