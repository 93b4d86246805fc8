/*
 * Loads a channel's timelapse task list from the device and publishes it through mTimelapseTask.
 * It then queues every task whose thumbnail can't be used from the local cache. Each channel has
 * its own queue, and the head of that queue is the task being worked on. Only adding the first
 * element starts work; each finished step calls nextTask, which drops the head and starts the next
 * task. Video tasks go through an MP4 search; other tasks go through a date search and then either
 * a photo search or a direct download. A per-channel generation count, bumped on every queue
 * rebuild, lets callbacks from an older queue drop out, and onPause stops the chain from
 * advancing.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.devicemanager.Channel
import com.android.bc.player.EncryptState
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.remoteConfig.timelapsenew.bean.SearchInfoBean
import com.bc.library.BCLog
import com.bc.library.extension.state.ResultState
import com.bc.library.extension.state.paresException
import com.bc.library.extension.state.paresResult
import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 时间推移相册 ViewModel
 */
class TimeLapseAlbumViewModel : TimeLapseBaseViewModel() {

    /**
     * When true, nextTask returns before polling, so the current head stays in the queue and
     * nothing new starts. getTimeLapseTaskInfo and onResume clear it.
     */
    private var onPause = false

    /**
     * Gets the whole task list on each load, before the download queue is built, or an error when
     * the device request fails.
     */
    var mTimelapseTask = MutableLiveData<ResultState<List<TimelapseTask>>>()
    /**
     * Maps a channel id to its pending tasks. The head stays in place while it is in progress and
     * is removed only by nextTask's poll. A reload replaces the whole queue, so waiting tasks from
     * the old one are dropped.
     */
    private var channelDownloadMap = hashMapOf<Int, ConcurrentLinkedQueue<TimelapseTask>>()

    /**
     * Bumped each time a channel's queue is rebuilt. Callbacks started for an older queue are ignored.
     */
    private val queueGeneration = hashMapOf<Int, Int>()

    companion object {
        private const val TAG = "TimeLapseAlbumViewModel"
    }

    //检测是否有新的 timeLapse，有则显示 timelapse 图片
    fun getTimeLapseTaskInfo(
        channel: Channel?,
        forceGetList: Boolean,
    ) {
        // Clearing the flag here lets nextTask advance the queue that this load builds.
        onPause = false
        channel?.let {
            // Fetches the timelapse config in the background. A result of 0 counts as success; any
            // other result publishes an error and leaves the queue as it was.
            channel.postAsync(
                {
                    channel.remoteGetTimeLapseConfig()
                },
                2262
            ) { _, result, _ ->
                if (result == 0) {
                    // With forceGetList set, a remote task search runs first. Without it, the task
                    // list the channel already holds is used as is.
                    if (forceGetList) {
                        //强制刷新
                        remoteGetTimeLapseTaskInfo(channel)
                    } else {
                        //查询列表中的 timelapse
                        val timelapseTasks = channel.timelapse.tasks.toMutableList()
                        BCLog.d(TAG, "remoteGetTimeLapseTaskInfo: ${timelapseTasks.size}")
                        mTimelapseTask.paresResult(timelapseTasks)

                        // A fresh queue replaces the old one. Together with the generation bump
                        // below, this makes pending callbacks of the old queue return early, so
                        // only one chain runs per channel.
                        channelDownloadMap[channel.channelId] = ConcurrentLinkedQueue()
                        // A channel seen for the first time gets 1, the next reload 2, and so on;
                        // callbacks compare against this value.
                        queueGeneration[channel.channelId] = (queueGeneration[channel.channelId] ?: 0) + 1
                        timelapseTasks.forEach {

                            val thumbnailImagePath = it.thumbnailImagePath
                            val thumbnailFileBean = it.thumbnailFileBean
                            val pairTaskId = thumbnailFileBean?.getIdentity(true)
                            val encryptState =
                                TimeLapseEncryptStateStorage.getEncryptState(pairTaskId)

                            // A task counts as cached only when it has a non-empty thumbnail path,
                            // the cache holds that file, and the thumbnail is unencrypted, has no
                            // file bean, or is stored as NotEncrypted. Every other task is queued.
                            if (!TextUtils.isEmpty(thumbnailImagePath) && TimeLapsePictureCacheHelper.isHaveCache(
                                    thumbnailImagePath
                                ) && (thumbnailFileBean == null || !thumbnailFileBean.isEncrypted || encryptState == EncryptState.NotEncrypted)
                            ) {
                                BCLog.d(TAG, "getTimeLapseTaskInfo: task 已缓存 ！")
                            } else {

                                BCLog.d(TAG, "getTimeLapseTaskInfo: task 未缓存 ！")
                                //添加到可下载队列
                                channelDownloadMap[channel.channelId]!!.add(it)
                                // Only the first queued task starts here. For example, with
                                // uncached tasks A, B and C, A starts when it is added, and B and
                                // C wait until nextTask runs after A.
                                if (channelDownloadMap[channel.channelId]!!.size == 1) {
                                    if (it.isVideoType()) {
                                        timeLapseMP4Search(channel, it)
                                    } else {
                                        timeLapseDateSearch(channel, it)
                                    }
                                }

                            }
                        }
                    }
                } else {
                    mTimelapseTask.paresException(Throwable())
                }
            }
        }
    }

    /**
     * Does the same work as the non-forced branch above, but first asks the device to search its
     * timelapse tasks. It reads the channel's task list only after that search returns 0.
     */
    private fun remoteGetTimeLapseTaskInfo(channel: Channel?) {
        channel?.let {
            channel.postAsync(
                {
                    channel.remoteTimelapseTaskSearch()
                },
                2264
            ) { _, result, _ ->
                if (result == 0) {
                    //查询列表中的 timelapse
                    val timelapseTasks = channel.timelapse.tasks.toMutableList()
                    BCLog.d(TAG, "remoteGetTimeLapseTaskInfo: ${timelapseTasks.size}")
                    mTimelapseTask.paresResult(timelapseTasks)

                    // The rebuild and generation bump work as in getTimeLapseTaskInfo and stop
                    // callbacks of the previous queue.
                    channelDownloadMap[channel.channelId] = ConcurrentLinkedQueue()
                    queueGeneration[channel.channelId] = (queueGeneration[channel.channelId] ?: 0) + 1
                    timelapseTasks.forEach {

                        val thumbnailImagePath = it.thumbnailImagePath
                        val thumbnailFileBean = it.thumbnailFileBean
                        val pairTaskId = thumbnailFileBean?.getIdentity(true)
                        val encryptState =
                            TimeLapseEncryptStateStorage.getEncryptState(pairTaskId)

                        if (!TextUtils.isEmpty(thumbnailImagePath) && TimeLapsePictureCacheHelper.isHaveCache(
                                thumbnailImagePath
                            ) && (thumbnailFileBean == null || !thumbnailFileBean.isEncrypted || encryptState == EncryptState.NotEncrypted)
                        ) {
                            BCLog.d(TAG, "getTimeLapseTaskInfo: task 已缓存 ！")
                        } else {

                            Log.d(TAG, "getTimeLapseTaskInfo: task 未缓存 ！")
                            //添加到可下载队列
                            channelDownloadMap[channel.channelId]!!.add(it)
                            // Only the first queued task starts now; the rest wait for nextTask.
                            if (channelDownloadMap[channel.channelId]!!.size == 1) {
                                if (it.isVideoType()) {
                                    timeLapseMP4Search(channel, it)
                                } else {
                                    timeLapseDateSearch(channel, it)
                                }
                            }

                        }
                    }
                } else {
                    mTimelapseTask.paresException(Throwable())
                }
            }
        }
    }

    /**
     * 查询哪些日期存在Timelapse File，设备会将所有含有图片的日期返回回来
     */
    private fun timeLapseDateSearch(channel: Channel, task: TimelapseTask) {
            // Handles a non-video task at the queue head. A usable thumbnail goes straight to the
            // image LiveData; otherwise the dates come from the task or from a device date search,
            // and then openPhotoSearch runs.
            BCLog.d(TAG, "timeLapseDateSearch")
            val thumbnailImagePath = task.thumbnailImagePath
            val thumbnailFileBean = task.thumbnailFileBean
            val pairTaskId = thumbnailFileBean?.getIdentity(true)
            val encryptState = TimeLapseEncryptStateStorage.getEncryptState(pairTaskId)
            // Unlike the queueing check, this test doesn't look at the cache. A non-empty path
            // with a usable encryption state is enough to publish a THUMBNAIL entry for the first
            // calendar date.
            if (!TextUtils.isEmpty(thumbnailImagePath) && (thumbnailFileBean == null || !thumbnailFileBean.isEncrypted || encryptState == EncryptState.NotEncrypted)
            ) {
                BCLog.d(TAG, "timeLapseDateSearch: 封面已存在 ！")
                //加入到下流程
                thumbnailFileBean ?: return
                TimeLapseImageDownLoadManager.mTimelapseImageTask.paresResult(
                    DownLoadImage(
                        0, DownLoadImage.Type.THUMBNAIL, task.calendars[0], task, channel, thumbnailFileBean
                    )
                )
                nextTask(channel)
            } else {
                // When the task already has dates, the device date query is skipped.
                if (task.calendars.isNotEmpty()) {
                    BCLog.d(TAG, "timeLapseDateSearch: 日期已存在 ！")

                    openPhotoSearch(channel, task)
                } else {
                    // Records the generation when the request is sent. If the queue has been
                    // rebuilt before the reply comes, the callback returns without advancing, so
                    // the new queue is left alone.
                    val generation = queueGeneration[channel.channelId]
                    channel.postAsync({
                        channel.timeLapseDateSearch(task.taskBean)
                    }, 2265) { _, result, _ ->
                        if (generation != queueGeneration[channel.channelId]) return@postAsync
                        // 5: 超时
                        if (5 == result) {
                            BCLog.d(TAG, "photo dates search timeoutCallback: ")
                            // Timeouts and other failures both just move on to the next task; this
                            // task is not retried.
                            nextTask(channel)
                        } else if (result != 0) {
                            BCLog.d(TAG, "photo dates search failCallback: ")
                            nextTask(channel)
                        } else {
                            BCLog.d(TAG, "photo dates search successCallback: task id =${task.taskId()}")
                            openPhotoSearch(channel, task)
                        }
                    }
                }
            }

    }

    /**
     * Works only with the first calendar date. If JPEG info for that date exists, it queues the
     * thumbnail download and advances. Otherwise it hands a search to TimeLapseSearchFileManager
     * and doesn't call nextTask on that path.
     */
    private fun openPhotoSearch(channel: Channel, task: TimelapseTask) {
        BCLog.d(TAG, "openPhotoSearch")
        if (task.calendars.isEmpty()) {
            BCLog.e(TAG, "数据异常，当前日期为空 ！！！！")
            nextTask(channel)
            return
        }
        val jpegFileInfoList = task.getJPEGFileInfoList(task.calendars[0])
        // Both a non-empty list and a non-null first entry are needed before the search is treated
        // as done.
        if (jpegFileInfoList?.isNotEmpty() == true && jpegFileInfoList[0] != null) {
            BCLog.d(TAG, "当前文件已经搜索过，可以直接下载 ！")
            TimeLapseImageDownLoadManager.addDownLoadImageTask(
                DownLoadImage(
                    0, DownLoadImage.Type.THUMBNAIL, task.calendars[0], task, channel, task.thumbnailFileBean
                )
            )
            nextTask(channel)
        } else {
            TimeLapseSearchFileManager.addSearchFileTask(
                SearchInfoBean(
                    0, task.calendars[0], task, channel
                )
            )
        }
    }

    /**
     * Handles a video task. If MP4 files are already known, it queues a download with no type at
     * the current time and advances. If the thumbnail is cached, it advances and then publishes.
     * Otherwise it runs a remote MP4 search.
     */
    private fun timeLapseMP4Search(channel: Channel, task: TimelapseTask) {
        BCLog.d(TAG, "timeLapseMP4Search")
        val mp4Files = task.getMP4Files()
        if (mp4Files.isNotEmpty()) {
            TimeLapseImageDownLoadManager.addDownLoadImageTask(
                DownLoadImage(
                    0, null, Calendar.getInstance(), task, channel
                )
            )
            nextTask(channel)
        } else {
            //判断当前文件是否存在封面,不存在则请求
            val imagePath = task.thumbnailImagePath
            // Only presence in the cache is checked here; unlike the image path, the encryption
            // state isn't considered.
            if (!TextUtils.isEmpty(imagePath) && TimeLapsePictureCacheHelper.isHaveCache(imagePath)) {
                //立刻开启下个
                nextTask(channel)
                TimeLapseImageDownLoadManager.mTimelapseImageTask.paresResult(
                    DownLoadImage(
                        0, null, Calendar.getInstance(), task, channel
                    )
                )
            } else {
                val searchInfo = task.searchInfo
                // The sequence number is refreshed before each request and passed to postAsync
                // with it.
                searchInfo.updateSearchSeq()
                // Works like the generation guard in the date search: a reply that arrives after a
                // queue rebuild returns without queueing a download or advancing.
                val generation = queueGeneration[channel.channelId]
                channel.postAsync({
                    channel.remoteTimeLapseMP4Search(task.taskId())
                },
                    2266,
                    searchInfo.searchSeq,
                    { _, result, _ ->
                        if (generation != queueGeneration[channel.channelId]) return@postAsync
                        // On success, an ORIGINAL download with no file bean is queued. Success
                        // and failure both advance the queue.
                        if (result == 0) {
                            BCLog.d(TAG, "TimeLapseMP4Search successCallback: ")
                            TimeLapseImageDownLoadManager.addDownLoadImageTask(
                                DownLoadImage(
                                    0, DownLoadImage.Type.ORIGINAL, Calendar.getInstance(), task, channel, null
                                )
                            )
                            nextTask(channel)
                        } else {
                            BCLog.d(TAG, "TimeLapseMP4Search failCallback !    result:$result")
                            nextTask(channel)
                        }
                    },
                    60
                )
            }
        }
    }


    /**
     * Each call finishes the current head: poll removes it, and peek then starts the new head
     * without removing it. With a missing or empty queue, nothing happens. While paused, it
     * returns before polling, so the head is kept.
     */
    fun nextTask(channel: Channel) {
        if (onPause) return
        channelDownloadMap[channel.channelId]?.poll()
        val task = channelDownloadMap[channel.channelId]?.peek()
        task?.let {
            if (it.isVideoType()) {
                timeLapseMP4Search(channel, task)
            } else {
                timeLapseDateSearch(channel, task)
            }
        }
    }

    /**
     * Rebuilds the queue from the task list the channel already holds, with no device request. It
     * uses the same caching rule and the same one-starter rule as getTimeLapseTaskInfo.
     */
    override fun onResume(channel: Channel) {
        onPause = false
        //查询列表中的 timelapse
        val timelapseTasks = channel.timelapse.tasks.toMutableList()
        BCLog.d(TAG, "remoteGetTimeLapseTaskInfo: ${timelapseTasks.size}")
        mTimelapseTask.paresResult(timelapseTasks)

        channelDownloadMap[channel.channelId] = ConcurrentLinkedQueue()
        queueGeneration[channel.channelId] = (queueGeneration[channel.channelId] ?: 0) + 1
        timelapseTasks.forEach {

            val thumbnailImagePath = it.thumbnailImagePath
            val thumbnailFileBean = it.thumbnailFileBean
            val pairTaskId = thumbnailFileBean?.getIdentity(true)
            val encryptState =
                TimeLapseEncryptStateStorage.getEncryptState(pairTaskId)

            if (!TextUtils.isEmpty(thumbnailImagePath) && TimeLapsePictureCacheHelper.isHaveCache(
                    thumbnailImagePath
                )
                && (thumbnailFileBean == null || !thumbnailFileBean.isEncrypted || encryptState == EncryptState.NotEncrypted)
            ) {
                BCLog.d(TAG, "getTimeLapseTaskInfo: task 已缓存 ！")
            } else {

                BCLog.d(TAG, "getTimeLapseTaskInfo: task 未缓存 ！")
                //添加到可下载队列
                channelDownloadMap[channel.channelId]!!.add(it)
                if (channelDownloadMap[channel.channelId]!!.size == 1) {
                    if (it.isVideoType()) {
                        timeLapseMP4Search(channel, it)
                    } else {
                        timeLapseDateSearch(channel, it)
                    }
                }

            }
        }
    }

    /**
     * Only sets the flag. Requests already in flight still finish, but when their callbacks call
     * nextTask it returns without removing or starting anything.
     */
    override fun onPause() {
        onPause = true
    }
}
