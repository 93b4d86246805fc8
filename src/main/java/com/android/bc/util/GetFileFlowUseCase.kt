/*
 * Gives each file one shared stream of download status, which callers asking for the same path
 * reuse. On a cache miss, getVideoFileFlow builds a callbackFlow that either reports an existing
 * file at once or runs DownloadFileTask and turns its callbacks into GetFileStatus values. Every
 * branch closes the channel, so awaitClose drops the cache entry. The flow is conflated and shared
 * in coroutineScope from its first subscriber, with no replay, so a late collector sees only later
 * emissions.
 */
package com.android.bc.util

import com.bc.library.BCLog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class GetFileFlowUseCase(private val coroutineScope: CoroutineScope) {
    
    private val downloadFileTask by lazy { DownloadFileTask() }
    
    /**
     * An entry is added on the first call for a key and removed only when that flow's producer
     * reaches awaitClose.
     */
    private val flowCache = mutableMapOf<String, Flow<GetFileStatus>>()
    
    /**
     * Returns a shared Flow of GetFileStatus for the given file.
     * The flow is cached per savePath + fileName until its channel is closed,
     * so concurrent callers share the same download.
     */
    fun getVideoFileFlow(url: String, savePath: String, fileName: String, useCache: Boolean = true): Flow<GetFileStatus> {
        // The key is plain concatenation: "/a/" + "b.mp4" gives "/a/b.mp4", the same path File
        // builds below.
        val filePath = savePath + fileName
        return flowCache.getOrPut(filePath) {
            callbackFlow {
                val file = File(savePath, fileName)
                // With useCache false, the file is downloaded again even if it already exists.
                if (!useCache || !file.exists()) {
                    downloadFileTask.download(
                        url, savePath, fileName, hashMapOf(),
                        object : DownloadFileTask.OnDownloadListener {
                            override fun onDownloadSuccess(path: String?) {
                                trySendBlocking(GetFileStatus.Success(path ?: file.absolutePath))
                                channel.close()
                            }
        
                            override fun onDownloading(progress: Int) {
                                // Progress is scaled to a fraction: 45 becomes 0.45.
                                trySendBlocking(GetFileStatus.Downloading(progress / 100f))
                            }
        
                            override fun onDownloadFailed(fileName: String?) {
                                trySendBlocking(GetFileStatus.Failure(Exception("Download file $fileName failed")))
                                // Closing the channel ends the producer, so awaitClose runs and the
                                // cache entry is dropped.
                                channel.close()
                            }
                        }
                    )
                } else {
                    send(GetFileStatus.Success(file.path))
                    channel.close()
                }
                // Suspends the producer until the channel is closed, then removes the entry so a
                // later call starts a new download.
                awaitClose {
                    flowCache.remove(filePath)
                }
            }.catch {
                // Exceptions thrown upstream are emitted as Failure instead of reaching
                // collectors.
                emit(GetFileStatus.Failure(it))
            }.onEach {
                BCLog.d(TAG, "get file status $it")
            }.conflate()
                .shareIn(coroutineScope, SharingStarted.Lazily, 0)
        }
    }
    
    companion object {
        private const val TAG = "GetFileFlowUseCase"
    }
}
