/*
 * Holds the list of cloud videos passed in through a Bundle, tracks which entry is current, and
 * asks the server for a play or download URL for that entry. Results go to the UI through flows:
 * play URLs on queryVideoUrlResult, download progress and outcome on downloadResult, and the
 * current position and display name on videoIndexFlow and fileNameFlow. parseVideoInfoFromIntent
 * has to run first, because the other public methods dereference videoList and currentVideoInfo
 * with !!. For playback, the UI takes the URL it receives and opens it through
 * getDataSourceFactory, which adds the current entry's encryption key headers.
 */
package com.android.bc.account.cloud.cloudService

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.DefaultHttpDataSource
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.cloud.cloudService.bean.CloudPlayDownloadUrlBean
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo
import com.android.bc.account.cloud.cloudService.request.GetVideoUrlsRequest
import com.android.bc.global.LocalFilesManager
import com.android.bc.util.DownloadFileTask
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.mvvm.BaseViewModel
import com.google.gson.Gson
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CloudPlayVideoViewModel : BaseViewModel() {

    /**
     * The entry being played; it changes only in parseVideoInfoFromIntent, requestLastVideo and
     * requestNextVideo.
     */
    var currentVideoInfo: CloudVideoInfo? = null
        private set
    var videoList: ArrayList<CloudVideoInfo>? = null
        private set

    private val TAG = "CloudPlayVideoViewModel"
    private val _queryVideoUrlResult = MutableSharedFlow<QueryUrlResult>()
    val queryVideoUrlResult = _queryVideoUrlResult.asSharedFlow()
    private val _fileNameFlow = MutableSharedFlow<String>()
    val fileNameFlow = _fileNameFlow.asSharedFlow()
    private val _downloadResult = MutableSharedFlow<DownloadResult>()
    val downloadResult = _downloadResult.asSharedFlow()
    /**
     * -1 means no entry has been selected yet; requestLastVideo and requestNextVideo step from
     * this value.
     */
    private val _videoIndexFlow = MutableStateFlow(-1)
    val videoIndexFlow = _videoIndexFlow.asStateFlow()

    fun parseVideoInfoFromIntent(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        videoList = bundle.getParcelableArrayList("CLOUD_VIDEO_LIST")
        val index = bundle.getInt("CURRENT_VIDEO_INDEX")
        if (videoList == null || videoList!!.size == 0) {
            BCLog.e(TAG, "parseVideoInfoFromIntent, video list is null")
            return
        }
        if (index >= 0 && index < videoList!!.size) {
            val info = videoList!![index]
            currentVideoInfo = info
            // The shared flows have no replay, so a collector that subscribes after these
            // emissions does not get the file name.
            viewModelScope.launch {
                _videoIndexFlow.emit(index)
                _fileNameFlow.emit(info.getFileNameWithTime())
            }
        }
        // The play URL is requested right away, so the player can start without a separate call
        // from the UI.
        requestPlayUrlList(longArrayOf(currentVideoInfo!!.id!!))
    }

    fun requestPlayUrlList(idList: LongArray) {
        val request = GetVideoUrlsRequest(
            "play",
            idList,
            object : BaseRequest.Delegate {
                override fun onConfirm(data: String?) {
                    BCLog.d(TAG, "requestPlayUrlList, onConfirm")
                    try {
                        // Only the first returned item is used, since a single id was requested; a
                        // null body or an empty item list throws and is reported as Fail below.
                        val streamUrl = Gson()
                            .fromJson(data, CloudPlayDownloadUrlBean::class.java).items[0]
                        viewModelScope.launch {
                            _queryVideoUrlResult.emit(
                                QueryUrlResult.Success(
                                    streamUrl.url
                                )
                            )
                        }
                    } catch (e: Exception) {
                        BCLog.e(TAG, "requestPlayUrlList, date error: " + e.message)
                        viewModelScope.launch {
                            _queryVideoUrlResult.emit(
                                QueryUrlResult.Fail(
                                    e.message.toString()
                                )
                            )
                        }
                    }
                }

                // A null msg becomes the text "null" in the Fail result.
                override fun onReject(code: Int, msg: String?) {
                    BCLog.e(TAG, "requestPlayUrlList, onReject code $code msg: $msg")
                    viewModelScope.launch {
                        _queryVideoUrlResult.emit(
                            QueryUrlResult.Fail(
                                msg.toString()
                            )
                        )
                    }
                }
            }
        )
        request.sendRequestAsync()
    }

    /**
     * Finds the current entry in videoList by id and copies its key and MD5, using empty strings
     * when they are null. The headers are set only when the key is non-empty, so a key of "k" with
     * a null MD5 still sends both headers, the MD5 one empty. With no key, the factory has no
     * default request properties.
     */
    fun getDataSourceFactory(): DefaultHttpDataSource.Factory {
        var key = ""
        var md5 = ""
        for (info in videoList!!) {
            if (info.id == currentVideoInfo!!.id) {
                key = info.customerKey ?: ""
                md5 = info.customerKeyMD5 ?: ""
                break
            }
        }
        val factory = DefaultHttpDataSource.Factory()
        val clientKeys = HashMap<String, String>()
        clientKeys["X-Amz-Server-Side-Encryption-Customer-Key"] = key
        clientKeys["X-Amz-Server-Side-Encryption-Customer-Key-Md5"] = md5
        if (key.isNotEmpty()) {
            factory.setDefaultRequestProperties(clientKeys)
        }
        return factory
    }

    /**
     * Asks again for a play URL for the same entry, for example after an earlier request failed.
     */
    fun reloadPlayVideo() {
        requestPlayUrlList(longArrayOf(currentVideoInfo!!.id!!))
    }

    fun downloadVideo() {
        requestDownloadUrlList(currentVideoInfo!!.id!!)
    }

    /**
     * Unlike the play request, the response is searched by id here, and failures show a toast
     * instead of emitting on a flow.
     */
    private fun requestDownloadUrlList(downloadId: Long) {
        val downloadInfo = currentVideoInfo!!
        val request = GetVideoUrlsRequest(
            "download",
            longArrayOf(downloadId),
            object : BaseRequest.Delegate {
                override fun onConfirm(data: String) {
                    BCLog.d(TAG, "downloadVideo onConfirm")
                    var downloadUrl = ""
                    val response = Gson()
                        .fromJson(data, CloudPlayDownloadUrlBean::class.java)
                    // Takes the URL of the item whose id matches the requested one; if no item
                    // matches, downloadUrl stays empty.
                    for (urlBean in response.items) {
                        if (downloadId == urlBean.id) {
                            downloadUrl = urlBean.url
                            break
                        }
                    }
                    // An empty string here means either no matching item or a matching item with
                    // an empty URL.
                    if (downloadUrl.isEmpty()) {
                        BCLog.e(TAG, "downloadVideo url is empty")
                        Utility.showToast(R.string.common_view_download_failed)
                        return
                    }
                    // The entry chosen when the download was requested is the one saved.
                    downloadVideo(downloadUrl, downloadInfo)
                }

                override fun onReject(code: Int, msg: String) {
                    BCLog.e(TAG, "downloadVideo onReject code: $code msg: $msg")
                    Utility.showToast(R.string.common_view_download_failed)
                }
            }
        )
        request.sendRequestAsync()
    }

    private fun downloadVideo(downloadUrl: String, downloadInfo: CloudVideoInfo) {
        // Each DownloadFileTask callback is passed on to downloadResult, so the UI follows
        // progress and completion through one flow.
        val listener = object : DownloadFileTask.OnDownloadListener {
            override fun onDownloadSuccess(path: String) {
                BCLog.d(TAG, "onDownloadSuccess")
                viewModelScope.launch { _downloadResult.emit(DownloadResult.Success(path)) }
            }

            override fun onDownloading(progress: Int) {
                BCLog.d(TAG, "onDownloading progress: $progress")
                viewModelScope.launch {
                    _downloadResult.emit(
                        DownloadResult.Downloading(
                            progress
                        )
                    )
                }
            }

            override fun onDownloadFailed(fileName: String) {
                BCLog.e(TAG, "downloadVideo onDownloadFailed")
                viewModelScope.launch { _downloadResult.emit(DownloadResult.Fail(fileName)) }
            }
        }
        // Server-side encryption key headers, only sent when both values are present
        val headers = HashMap<String, String>()
        if (downloadInfo.customerKey != null && downloadInfo.customerKeyMD5 != null) {
            headers["X-Amz-Server-Side-Encryption-Customer-Key"] = downloadInfo.customerKey!!
            headers["X-Amz-Server-Side-Encryption-Customer-Key-Md5"] =
                downloadInfo.customerKeyMD5!!
        }
        // The file is saved in the cloud download folder, under the name that CloudVideoFragment
        // builds for this entry.
        DownloadFileTask().download(
            downloadUrl,
            LocalFilesManager.getCloudVideoDownloadFolder(),
            CloudVideoFragment.getDownloadFileName(downloadInfo),
            headers,
            listener
        )
    }

    /**
     * Steps back one entry and requests its play URL. At index 0, or at -1 before anything is
     * selected, nothing happens; from index 2 it moves to 1.
     */
    fun requestLastVideo() {
        if (videoIndexFlow.value > 0) {
            val index = videoIndexFlow.value - 1
            currentVideoInfo = videoList!![index]
            viewModelScope.launch {
                _videoIndexFlow.emit(index)
                _fileNameFlow.emit(currentVideoInfo!!.getFileNameWithTime())
            }
            requestPlayUrlList(longArrayOf(currentVideoInfo!!.id!!))
        }
    }

    /**
     * Steps forward one entry and requests its play URL. With three videos, index 2 fails the
     * check (2 < 2) and nothing happens.
     */
    fun requestNextVideo() {
        if (videoIndexFlow.value < videoList!!.size - 1) {
            val index = videoIndexFlow.value + 1
            currentVideoInfo = videoList!![index]
            viewModelScope.launch {
                _videoIndexFlow.emit(index)
                _fileNameFlow.emit(currentVideoInfo!!.getFileNameWithTime())
            }
            requestPlayUrlList(longArrayOf(currentVideoInfo!!.id!!))
        }
    }

    /**
     * Success carries the play URL; Fail carries the exception message or the server's reject
     * message.
     */
    sealed class QueryUrlResult {
        data class Success(val url: String) : QueryUrlResult()
        data class Fail(val message: String) : QueryUrlResult()
    }

    sealed class DownloadResult {
        data class Success(val path: String) : DownloadResult()
        data class Downloading(val progress: Int) : DownloadResult()
        /**
         * onDownloadFailed fills this with the file name it received, not with an error
         * description.
         */
        data class Fail(val message: String) : DownloadResult()
    }

}
