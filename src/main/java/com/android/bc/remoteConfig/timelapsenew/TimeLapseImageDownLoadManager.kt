/*
 * Downloads time-lapse images one at a time on a dedicated handler thread, using a blocking queue
 * whose head is the task in progress. addDownLoadImageTask queues a request and starts it only
 * when nothing was running. doNextDownLoadImageTask then chooses between a video-cover request and
 * a single JPEG download. Each early exit and each device callback calls removeDownLoadImageTask,
 * which drops the head and starts the next queued task. Encryption states from the device are
 * saved per file in TimeLapseEncryptStateStorage, and finished tasks are published to
 * mTimelapseImageTask on the UI handler.
 */
package com.android.bc.remoteConfig.timelapsenew

import android.os.Handler
import android.os.HandlerThread

import androidx.lifecycle.MutableLiveData

import com.android.bc.global.LocalFilesManager
import com.android.bc.player.EncryptState
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.remoteConfig.timelapsenew.bean.DownloadImageResult
import com.bc.library.BCLog
import com.bc.library.extension.state.ResultState
import com.bc.library.extension.state.paresResult
import com.bc.library.util.subscriptionCenter.UIHandler

import java.util.concurrent.LinkedBlockingQueue

object TimeLapseImageDownLoadManager {

    private val TAG = TimeLapseImageDownLoadManager::class.java.simpleName

    /**
     * The head stays in the queue until removeDownLoadImageTask polls it, so a non-empty queue
     * means a download is under way.
     */
    private val mImageListQueue = LinkedBlockingQueue<DownLoadImage>()
    /**
     * Observers get each finished DownLoadImage through paresResult, always posted on the UI
     * handler; for video covers its result field holds the device result code and encryption
     * state.
     */
    var mTimelapseImageTask = MutableLiveData<ResultState<DownLoadImage>>()
    private val mImageDownLoadHandlerThread = HandlerThread("TimeLapseImageDownLoad")
    private val mImageDownLoadHandler: Handler

    init {
        mImageDownLoadHandlerThread.start()
        // Every queue check and change is posted to this looper, so add, remove and clear run in
        // order even though device callbacks arrive on other threads.
        mImageDownLoadHandler = Handler(mImageDownLoadHandlerThread.looper)
    }

    fun addDownLoadImageTask(downLoadImage: DownLoadImage) {
        mImageDownLoadHandler.post {
            val size = mImageListQueue.size
            BCLog.d(TAG, "addDownLoadImageTask: id $downLoadImage size:$size")
            // Tasks equal to one already waiting or running are ignored, so the same image is not
            // requested twice.
            if (!mImageListQueue.contains(downLoadImage)) {
                mImageListQueue.add(downLoadImage)
                // A size of 1 after adding means the queue was empty. For example, adding A to an
                // empty queue starts A at once, while adding B during A gives size 2, and B waits
                // until A is removed.
                if (mImageListQueue.size == 1) {
                    BCLog.d(TAG, "addDownLoadImageTask: ImageDownload is startDownLoad !")
                    val next = mImageListQueue.peek()
                    if (next != null) {
                        doNextDownLoadImageTask(next)
                    }
                }
            }
        }
    }

    private fun removeDownLoadImageTask() {
        mImageDownLoadHandler.post {
            // Drops the finished head, then starts whatever is now first, so tasks run strictly in
            // queue order.
            mImageListQueue.poll()
            BCLog.d(TAG, "removeDownLoadImageTask: ImageDownload remove !   size:${mImageListQueue.size}")
            val next = mImageListQueue.peek()
            if (next != null) {
                doNextDownLoadImageTask(next)
            }
        }
    }

    private fun doNextDownLoadImageTask(downLoadImage: DownLoadImage) {
        BCLog.d(TAG, "doNextDownLoadImageTask")
        if (downLoadImage.task.isVideoType()) { //返回视频封面
            doTimelapseGetMp4Cover(downLoadImage)
        } else {  //返回单个JPEG文件
            doRemoteDownloadTimeLapseFile(downLoadImage)
        }
    }

    private fun doTimelapseGetMp4Cover(downLoadImage: DownLoadImage) {
        val mp4Files = downLoadImage.task.getMP4Files()
        if (mp4Files.isEmpty()) {
            BCLog.e(TAG, "failCallback: getVideoFileCover  mp4Files is Empty!")
            removeDownLoadImageTask()
            return
        }
        // With no pair given, the first MP4 pair of the task is used as the cover source.
        var fileInfoPair = downLoadImage.fileInfoPair
        if (fileInfoPair == null) {
            fileInfoPair = downLoadImage.task.getMP4Files()[0]
        }
        downLoadImage.channel.device?.run {
            this.postAsync(
                { downLoadImage.channel.device!!.remoteGetTimeLapseMp4Cover(downLoadImage.task, fileInfoPair) },
                2273,
                { _, result, data ->
                    val encrypt = EncryptState.fromResult(result, data)
                    // The state is stored under both the thumbnail and the original identity of
                    // the pair, so later lookups by either file identity find it.
                    TimeLapseEncryptStateStorage.setEncryptState(fileInfoPair, encrypt)
                        downLoadImage.result = DownloadImageResult(result, encrypt)
                        // The queue advances on any result code, and observers are notified below
                        // in every case, with the code kept in downLoadImage.result.
                        removeDownLoadImageTask()
                        if (1105 == result) {
                            BCLog.e(TAG, "failCallback: getVideoFileCover key DisMatch")
                        }
                        if (5 == result) {
                            BCLog.e(TAG, "remoteGetTimeLapseMp4Cover downloadImage timeoutCallback! ")
                        }
                        //下载失败
                        if (result != 0) {
                            BCLog.e(TAG, "failCallback: getVideoFileCover  result:$result ")
                        }
                        UIHandler.post {
                            paresResult(mTimelapseImageTask, downLoadImage)
                        }
                        BCLog.d(TAG, "successCallback: getVideoFileCover")
                },
                3600
            )
        }
    }

    private fun doRemoteDownloadTimeLapseFile(downLoadImage: DownLoadImage) {
        // The index must address an entry in the task's JPEG list for this calendar; each failed
        // check removes the task so the following tasks still run.
        if (downLoadImage.index >= downLoadImage.task.getJPEGFileInfoList(downLoadImage.mCalender).size) {
            BCLog.e(TAG, "doRemoteDownloadTimeLapseFile:  index  >= JPEGFileInfoList !")
            removeDownLoadImageTask()
            return
        }
        if (downLoadImage.task.getJPEGFileInfoList(downLoadImage.mCalender)[downLoadImage.index] == null) {
            BCLog.e(TAG, "doRemoteDownloadTimeLapseFile:  File is not Search !   index:" + downLoadImage.index)
            removeDownLoadImageTask()
            return
        }
        val fileInfoPair = downLoadImage.fileInfoPair
        if (fileInfoPair == null) {
            BCLog.e(TAG, "doRemoteDownloadTimeLapseFile file info pair is null.")
            removeDownLoadImageTask()
            return
        }
        val fileInfo = downLoadImage.fileInfo
        if (fileInfo == null) {
            BCLog.e(TAG, "doRemoteDownloadTimeLapseFile file info is null.")
            removeDownLoadImageTask()
            return
        }
        // Without a cache path there is nowhere to save the picture, so the task is dropped.
        val cachePath1 = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo)
        if (cachePath1.isNullOrEmpty()) {
            BCLog.e(TAG, "doRemoteDownloadTimeLapseFile:  Download files without searching!")
            removeDownLoadImageTask()
            return
        }
        // check file exist.
        val encrypt = TimeLapseEncryptStateStorage.getEncryptState(fileInfo.cIdentity())
        // A cached picture is reused only when the file is not flagged as encrypted or was already
        // recorded as NotEncrypted. An encrypted file whose state is unknown, or any other state,
        // is downloaded again.
        if (TimeLapsePictureCacheHelper.isHaveCache(cachePath1) && (!fileInfo.bEncrypted() || encrypt == EncryptState.NotEncrypted)) {
            // Records NotEncrypted for both files of the pair, so later checks on this identity
            // also accept the cache.
            TimeLapseEncryptStateStorage.setEncryptState(fileInfoPair, EncryptState.NotEncrypted)
            BCLog.d(TAG, "doRemoteDownloadTimeLapseFile: files is Downloaded !")
            UIHandler.post { paresResult(mTimelapseImageTask, downLoadImage) }
            removeDownLoadImageTask()
            return
        }
        downLoadImage.channel.device?.run {
            this.postAsync({
                val cachePath1 = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo)
                val tempPath = LocalFilesManager.getTimeLapsePictureTempPath(fileInfo)
                BCLog.d(TAG, "isVideoType:${downLoadImage.task.isVideoType()}, " +
                        "cachePath1:$cachePath1, tempPath:$tempPath")
                downLoadImage.channel.device!!.remoteDownloadTimeLapseFile(
                        fileInfo, downLoadImage.task.isVideoType(),
                        cachePath1, tempPath
                )
            },
                2270,
                { _, result, data ->
                    val encrypt = EncryptState.fromResult(result, data)
                        TimeLapseEncryptStateStorage.setEncryptState(fileInfoPair, encrypt)
                        // The queue moves on before the result is checked. Only code 1105, logged
                        // as a key mismatch, and code 0, success, notify observers; other codes
                        // are only logged.
                        removeDownLoadImageTask()
                        if (1105 == result) {
                            BCLog.e(TAG, "doRemoteDownloadTimeLapseFile key DisMatch")
                            UIHandler.post { paresResult(mTimelapseImageTask, downLoadImage) }
                            return@postAsync
                        }
                        if (5 == result) {
                            BCLog.e(TAG, "remoteDownloadTimeLapseFile downloadImage timeoutCallback! ")
                            return@postAsync
                        }
                        //下载失败
                        if (result != 0) {
                            BCLog.e(TAG, "downloadImage error!  result:$result filename:${fileInfo.cFilename()} index:${downLoadImage.index}")
                            return@postAsync
                        }
                        BCLog.d(TAG, "downloadImage successCallback: ${downLoadImage.index}")
                        UIHandler.post { paresResult(mTimelapseImageTask, downLoadImage) }
                    },
                3600
            )
        }
    }

    fun imageListQueueClear() {
        mImageDownLoadHandler.post {
            // The head is kept because it may still be downloading and its callback will poll it;
            // if the queue is empty, nothing changes.
            val peek = mImageListQueue.peek()?: return@post
            mImageListQueue.clear()
            mImageListQueue.add(peek)
        }
    }
}
