/*
 * Fetches the doorbell auto-reply audio list for the user's region, language and time-zone offset,
 * and downloads each entry's audio to a local file, keeping a map from cache key to audio info.
 * getAutoReplyList refills the shared list that hasLoadSuccess reads. downloadAudioFile consults
 * isCached first, so a valid entry in memory or a non-empty file on disk skips the network.
 * Download state lives on each entry's audio info and moves from DOWNLOADING to DOWNLOAD_SUCCESS
 * or DOWNLOAD_FAIL; the download callbacks switch to the main dispatcher before updating it and
 * resuming the suspended caller. clearCache deletes the files of every remembered entry and
 * empties the map.
 */
package com.android.bc.remoteConfig.doorbell.helper

import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.vm.exception.DownloadCancelException
import com.android.bc.util.DownloadFileTask
import com.android.bc.util.Utility
import com.bc.library.BCLog
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

class AutoReplyNetHelper {
    private val TAG = "FestivalAudio"

    /**
     * Keyed by each entry's cacheKey; filled only after a successful download or when a non-empty
     * file is found on disk.
     */
    private val mCache = ConcurrentHashMap<String, NetAudioInfo>()

    private val mAudioList = CopyOnWriteArrayList<AudioMessageDataBean>()
    private val mDownloadStatus: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    /**
     * A single task object serves every download, so cancelDownloadTask acts on this shared task.
     */
    private val mDownloadFileTask = DownloadFileTask()

    fun cancelDownloadTask() {
        mDownloadFileTask.cancelTask()
    }

    fun hasLoadSuccess(): Boolean {
        return mAudioList.isNotEmpty()
    }

    suspend fun getAutoReplyList(coroutineScope: CoroutineScope): List<AudioMessageDataBean> {
        // Cleared first, so hasLoadSuccess reports false while the request is pending, and the
        // list stays empty if the wait throws.
        mAudioList.clear()
        val region = Utility.getUserCountry()
        val language = Utility.getLanguageOfCountry()
        val timeZoneOffset = Utility.getFormattedTimeZoneOffset(true)
        // The !! operators throw if the utilities return null for region, language or offset.
        val getAudioListRequest = GetAudioListRequest(coroutineScope, region!!, language!!, timeZoneOffset!!)
        getAudioListRequest.sendRequestAsync()
        // Suspends until the request posts its list to the channel.
        val list = getAudioListRequest.channel.receive()
        mAudioList.addAll(list)
        return mAudioList
    }

    suspend fun downloadAudioFile(data: AudioMessageDataBean): Result<NetAudioInfo> {
        val audioInfo = data.serverAudioInfo ?: return Result.failure(Exception("invalid data!"))
        // A second call while a download is running fails at once instead of starting a parallel
        // download for the same entry.
        if (audioInfo.mDownloadStatus.value == DownloadStatus.DOWNLOADING) {
            return Result.failure(Exception("invalid data!"))
        }
        audioInfo.mDownloadStatus.value = DownloadStatus.DOWNLOADING
        if (isCached(data)) {
            audioInfo.mDownloadStatus.value = DownloadStatus.DOWNLOAD_SUCCESS
            return suspendCancellableCoroutine { continuation ->
                continuation.resume(Result.success(audioInfo), null)
            }
        }
        return suspendCancellableCoroutine { continuation ->
            BCLog.d(TAG, "download audio:${audioInfo.resourceUrl[data.serverAudioInfo.getAudioKey(data)]}")
            val file = File(audioInfo.getFilePath(data))
            mDownloadFileTask.download(
                audioInfo.resourceUrl[data.serverAudioInfo.getAudioKey(data)],
                file.parent,
                file.name,
                HashMap(),
                {
                    Dispatchers.Main.dispatch(continuation.context, Runnable {
                        audioInfo.mDownloadStatus.value = DownloadStatus.DOWNLOAD_SUCCESS
                        val cacheKey = data.cacheKey
                        mCache[cacheKey] = audioInfo
                        // The caller may be cancelled before this main-thread callback runs, and
                        // resuming is skipped in that case.
                        if (continuation.isActive) {
                            continuation.resume(Result.success(audioInfo), null)
                        }
                    })
                },
                { _, isCancel ->
                    Dispatchers.Main.dispatch(continuation.context, Runnable {
                        audioInfo.mDownloadStatus.value = DownloadStatus.DOWNLOAD_FAIL
                        // Removes any partial file so that a later isCached check does not accept
                        // it.
                        audioInfo.deleteCacheFile(data)
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(if (isCancel) DownloadCancelException("download canceled!") else Exception("download failed!")), null)
                        }
                    })
                }
            )
        }
    }

    fun isCached(data: AudioMessageDataBean): Boolean {
        val content = data.replyContent
        val serverAudioInfo = data.serverAudioInfo
        if (content == null || serverAudioInfo == null) {
            return false
        }
        val cacheKey = data.cacheKey
        var valid = false
        var audioInfo = mCache[cacheKey]
        if (audioInfo != null) {
            // An invalid entry is dropped and false is returned without checking the disk; the
            // next call then falls through to the file check.
            if (!audioInfo.isValid(data)) {
                // not valid, remove it.
                mCache.remove(cacheKey)
            } else {
                valid = true
            }
        } else {
            audioInfo = data.serverAudioInfo
            if (audioInfo != null) {
                val file = File(audioInfo.getFilePath(data))
                // Example: a zero-byte file left at the path is treated as not cached, so the
                // audio is downloaded again.
                valid = file.exists() && file.isFile && file.length() > 0
                if (valid) {
                    mCache[cacheKey!!] = data.serverAudioInfo
                }
            }
        }

        return valid
    }

    fun clearCache() {
        val iterator = mCache.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            try {
                val file = File(entry.value.path, entry.value.fileName + entry.value.AAC)
                if (file.exists()) {
                    file.delete()
                }
                val file2 = File(entry.value.path, entry.value.fileName + entry.value.WAV)
                if (file2.exists()) {
                    file2.delete()
                }
            } catch (e: Exception) {
                BCLog.e(TAG, "clearCache error $e")
            }
        }
        mCache.clear()
    }
}
