/*
 * Downloads the MP4 files of a timelapse task from a device into a local cache folder, one file at
 * a time. downloadVideo registers the file list with TimeLapseVideoDownLoadManager and removes
 * files already complete on disk. It then seeds a byte counter and calls startDownLoad, which
 * stops any transfer on the device and requests the head of the queue. SDK callbacks report
 * progress and results; each success removes the head and starts the next file until the queue is
 * empty. The counter and the event flow share one key, the device UUID joined directly to the task
 * id.
 */
package com.android.bc.remoteConfig.timelapsenew

import android.text.TextUtils
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.LocalFilesManager
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimelapseVideoIntegralityHelper
import com.bc.library.BCLog
import com.bc.library.util.LogUtils
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.deviceManager.SDKDeviceManager
import com.bralerex.devices.deviceManager.SDKRequest
import java.io.File
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal object TimelapseVideoDownloadHelper {

    private const val TAG = "TimelapseVideoDownloadHelper"

    // 下载的视频大小
    private val loadSizeMap = mutableMapOf<String, Long>()

    /**
     * The first read for a key stores 0. The value counts bytes of fully downloaded files only;
     * the partial current file is added separately when Progress is emitted.
     */
    private fun getLoadSize(channel: Channel, task: TimelapseTask) = loadSizeMap.getOrPut(channel.device.deviceUUid + task.taskId()) { 0 }
    private fun setLoadSize(channel: Channel, task: TimelapseTask, size: Long) {
        loadSizeMap[channel.device.deviceUUid + task.taskId()] = size
    }

    // 下载事件
    private val downloadEvent = mutableMapOf<String, MutableSharedFlow<TimelapseVideoDownloadEvent>>()
    /**
     * The same key always returns the same flow, so the emitters here and outside collectors share
     * it. tryEmit never suspends: with no subscriber the event is simply not delivered, and a full
     * 36-slot buffer discards the newest event.
     */
    fun getEvent(channel: Channel, task: TimelapseTask) = downloadEvent.getOrPut(
        channel.device.deviceUUid + task.taskId()
    ) {
        MutableSharedFlow(
            extraBufferCapacity = 36, // 缓存36条事件
            onBufferOverflow = BufferOverflow.DROP_LATEST // 丢弃超过缓存大小的事件
        )
    }

    /**
     * 开始下载
     */
    fun downloadVideo(channel: Channel, task: TimelapseTask) {
        // 组装下载列表
        val list = ArrayList(task.mP4Files.map { item -> item.original })
        // Every file of the task is queued; files already on disk are removed from the manager's
        // queue by the next step.
        BCLog.d(TAG, "downLoadVideo size: ${list.size}")
        // 添加到定制下载列表
        TimeLapseVideoDownLoadManager.put(channel.deviceId, task.taskId(), list)

        // 去除已经下载过的
        val loadTotalSize = removeFileInfoIfExisted(channel.device, task.taskId(), list)
        // Example: cached complete files of 100 and 50 bytes plus a 30-byte file under temp give
        // 150 and 30, so Start carries 180.
        val loadedTotalSize = loadTotalSize.first
        val loadingTotalSize = loadTotalSize.second
        // 更新已经下载的大小
        setLoadSize(channel, task, loadedTotalSize)

        // 获得下载队列
        val bean = getCurrentDownloadingBean(channel, task)
        // Null means the manager holds no queue for this key; empty means every file was found
        // complete. Neither case emits Success, unlike the last-file path in
        // onCurrentFileDownloadSuccess.
        if (bean == null || bean.list.isEmpty()) {
            // 没有下载队列，则代表已经全部下载完成
            onDownloadSuccess(channel, task)
        } else {
            // 还有没下载完成的文件，则开始下载
            getEvent(channel, task).tryEmit(
                TimelapseVideoDownloadEvent.Start(
                    loadedTotalSize + loadingTotalSize
                )
            )
            startDownLoad(bean, channel, task)
        }
    }

    /**
     * 开始下载
     * 主要是发送下载指令
     */
    private fun startDownLoad(downLoadBean: TimeLapseVideoDownLoadManager.DownLoadBean, channel: Channel, task: TimelapseTask) {
        BCLog.d(TAG, "startDownLoad")

        // Both callers check that the list is non-empty before calling, so index 0 exists.
        val bean = downLoadBean.list[0]
        // 停止之前的下载，以焕发当前下载任务
        channel.device.postAsync(
            { channel.device.remoteStopDownloadTimelapse() },
            2272,
            { _, _, _ ->
                channel.device.post {
                    val remoteDownloadPath = LocalFilesManager.getTimeLapseVideoCachePath(channel.device, task.taskId(), bean)
                    val remoteDownloadTempPath = LocalFilesManager.getTimeLapseVideoTempPath(channel.device, task.taskId(), bean)
                    // 检测延时摄影是否在使用，如果是使用状态，则删除temp文件
                    val runningTask = channel.timelapse.runningTimeLapseTask
                    // The temp file is deleted only when the device's running timelapse is this
                    // same task.
                    if (runningTask != null && runningTask.taskId() == task.taskId()) {
                        val localDownloadTempFile = File(remoteDownloadTempPath)
                        if (localDownloadTempFile.exists()) {
                            if (!localDownloadTempFile.delete())
                                LogUtils.showErrorTag(
                                    TAG,
                                    "delete timelapse file failed !"
                                )
                        }
                    }

                    // 停止当前设备的下载任务
                    TimeLapseVideoDownLoadManager.stopDeviceAllTask(channel.deviceId)
                    //保存下载任务列表
                    TimeLapseVideoDownLoadManager.mapDeviceDownLoadTag[channel.deviceId.toString()] = task

                    downLoadBean.isDownLoading = true

                    // 监听下载query
                    val hHandle = DeviceHDeviceMap.getHDevice(channel.device.deviceUUid)
                    val doRemoteDownloadProgress = SDKRequest(hHandle, 2271)
                    // Progress listener. It unregisters itself once the device's current download
                    // no longer matches the queue head, so listeners left by earlier files stop
                    // firing. Progress is completed bytes plus the current file's curSize.
                    SDKDeviceManager.addSDKCallbackListener(doRemoteDownloadProgress) {
                        if (!checkIsCurrentFile(channel, task)) {
                            SDKDeviceManager.removeSDKCallbackListener(doRemoteDownloadProgress)
                            return@addSDKCallbackListener
                        }
                        getEvent(channel, task).tryEmit(TimelapseVideoDownloadEvent.Progress(getLoadSize(channel, task) + channel.device.downloadBean.timelapseFileDownloadParam.curSize()))
                    }

                    // 监听下载结果
                    val timelapseFileDownloadResult = SDKRequest(hHandle, 2270)
                    // Result listener. A null rspCode or a result for another file is ignored, and
                    // the listener stays registered. On a match, both listeners are removed before
                    // acting, so the next startDownLoad registers fresh ones. Code 0 advances the
                    // queue; 21, 38 and 5 neither advance nor stop; any other code stops the
                    // download.
                    SDKDeviceManager.addSDKCallbackListener(timelapseFileDownloadResult) { result ->
                        val rspCode = result.rspCode ?: return@addSDKCallbackListener
                        if (!checkIsCurrentFile(channel, task)) {
                            return@addSDKCallbackListener
                        }
                        // 移除监听
                        SDKDeviceManager.removeSDKCallbackListener(timelapseFileDownloadResult)
                        SDKDeviceManager.removeSDKCallbackListener(doRemoteDownloadProgress)
                        when (rspCode) {
                            0 -> onCurrentFileDownloadSuccess(channel, task)
                            // 这些返回码不停止下载
                            21, 38, 5 -> Unit
                            else -> stopDownload(channel, task)
                        }
                    }
                    // 调用下载指令
                    channel.device.remoteDownloadTimeLapseFile(bean, true, remoteDownloadPath, remoteDownloadTempPath)
                }
            }
        )
    }

    /**
     * 当前文件下载成功
     * 移除下载列表中的第一项，如果下载列表为空，则代表全部文件已经下载完成
     */
    private fun onCurrentFileDownloadSuccess(channel: Channel, task: TimelapseTask) {
        // The queue is read before its head is removed, so the finished file's size can be added
        // to the counter. For an encrypted file, integrity is recorded as true only if it was not
        // still generating; isFileDownloaded reads this flag later.
        val currentLoadingBean = getCurrentDownloadingBean(channel, task)
        // 更新当前下载的大小
        currentLoadingBean?.list?.firstOrNull()?.let { currentLoadingFile ->
            setLoadSize(channel, task, getLoadSize(channel, task) + currentLoadingFile.filesize().toInt())
            // 当前下载的是加密文件
            if (currentLoadingFile.bEncrypted()) {
                TimelapseVideoIntegralityHelper.setIsFileIntegrality(currentLoadingFile.mp4FileName(), !currentLoadingFile.bGenerating())
            }
        }
        if (currentLoadingBean != null) {
            val currentLoadingFileName = currentLoadingBean.list.firstOrNull()?.cFilename()
            BCLog.d(TAG, "onCurrentFileDownloadSuccess: $currentLoadingFileName")
        }
        // 移除当前下载的文件
        TimeLapseVideoDownLoadManager.removeDeviceTaskTopFile(channel.deviceId, task.taskId())

        // 获得最新的下载队列
        val latestLoadingBean = getCurrentDownloadingBean(channel, task)
        // Success is emitted only on this path, after the last queued file finishes.
        if (latestLoadingBean == null || latestLoadingBean.list.isEmpty()) {
            // 没有下载队列，则代表已经全部下载完成
            onDownloadSuccess(channel, task)
            getEvent(channel, task).tryEmit(TimelapseVideoDownloadEvent.Success)
        } else {
            // 还有没下载完成的文件，则开始下载
            BCLog.d(TAG, "current file download success.")
            startDownLoad(latestLoadingBean, channel, task)
        }
    }

    /**
     * 全部文件下载成功
     */
    private fun onDownloadSuccess(channel: Channel, task: TimelapseTask) {
        // Only the manager's tag and queue are cleared; the byte counter and event flow stay in
        // this object's maps.
        BCLog.d(TAG, "current task download success.")
        //下载成功，清除下载标志
        TimeLapseVideoDownLoadManager.mapDeviceDownLoadTag.remove(channel.deviceId.toString())
        // 移除下载队列
        TimeLapseVideoDownLoadManager.mapDeviceDownLoadBean.remove(channel.deviceId.toString() + task.taskId())
    }

    /**
     * 停止下载
     */
    fun stopDownload(channel: Channel, task: TimelapseTask) {
        // Stop carries only completed-file bytes, not the partial current file. This method does
        // not remove the queue entry itself.
        BCLog.d(TAG, "remote stop download timelapse --- ")
        getEvent(channel, task).tryEmit(TimelapseVideoDownloadEvent.Stop(getLoadSize(channel, task)))
        TimeLapseVideoDownLoadManager.mapDeviceDownLoadTag.remove(channel.deviceId.toString())
        TimeLapseVideoDownLoadManager.stopDeviceAllTask(channel.deviceId)
        channel.device?.remoteStopDownloadTimelapse()
    }

    /**
     * 取消下载，会删除下载的文件
     */
    fun cancelDownload(channel: Channel, task: TimelapseTask) {
        // Cancel removes the queue, stops the device transfer and deletes the whole cache folder.
        // Later integrity checks then treat those files as not downloaded.
        getEvent(channel, task).tryEmit(
            TimelapseVideoDownloadEvent.Cancel
        )
        // 移除下载队列
        TimeLapseVideoDownLoadManager.mapDeviceDownLoadBean.remove(channel.device.deviceId.toString() + task.taskId())
        //取消下载
        BCLog.d(TAG, "remote stop download timelapse ---  cancalDownload")
        channel.device.remoteStopDownloadTimelapse()
        //删除下载文件
        val map = LocalFilesManager.getTimeLapseVideoCacheFolder(
            channel.device, task.taskId()
        )
        if (!TextUtils.isEmpty(map)) {
            val file = File(map)
            if (file.exists()) {
                deleteDirectory(file)
            }
        }
    }

    /**
     * Deletes depth-first and clears the integrity flag for each deleted file name. If the folder
     * cannot be listed, it returns true without deleting it; otherwise it returns whether the
     * folder itself was deleted.
     */
    private fun deleteDirectory(file: File): Boolean {
        val files = file.listFiles() ?: return true
        for (child in files) {
            if (child.isFile) {
                child.delete()
                TimelapseVideoIntegralityHelper.removeIsFileIntegrality(child.name)
            } else if (child.isDirectory) {
                deleteDirectory(child)
            }
        }
        return file.delete()
    }

    /**
     * 判断文件是否已经下载了，如果下载的大小和列表中文件的大小一致，则代表下载了，需要从列表中删除
     * @return 0 是已经下载了文件总大小
     * @return 1 是正在下载中的文件总大小
     */
    fun removeFileInfoIfExisted(
        device: Device, taskId: String, fileInfoList: java.util.ArrayList<BC_TIMELAPSE_FILE_INFO_BEAN>
    ): Pair<Long, Long> {
        // A missing or unlistable folder yields (0, 0). Each top-level file is matched against the
        // first list entry whose mp4 name it contains. Files in the temp subfolder are summed as
        // in-progress bytes, whatever their names.
        val cacheFolder = LocalFilesManager.getTimeLapseVideoCacheFolder(device, taskId)
        val folder = File(cacheFolder)
        if (!folder.exists()) {
            return 0L to 0L
        }

        val fileList = folder.listFiles() ?: return 0L to 0L
        var downloadedTuple = 0L
        var loadingTuple = 0L
        for (file in fileList) {
            if (file.isFile) {
                val fileName = file.name
                // 依次比较传入的文件列表中的文件名和想下载的文件名，如果包含，则认为已经下载过了
                for (i in 0 until fileInfoList.size) {
                    val fileInfoBean = fileInfoList[i]
                    val fileInfoMp4Name = fileInfoBean.mp4FileName()
                    // A substring match, so a local name such as "prefix_a.mp4" also matches the
                    // entry "a.mp4". The break stops at the first matching entry, even if that
                    // entry is not complete.
                    if (fileName.contains(fileInfoMp4Name)) {
                        // 找到符合条件的文件
                        // 判断文件大小和下载的文件大小是否一致
                        if (isFileDownloaded(file, fileInfoBean, fileInfoMp4Name)) {
                            TimeLapseVideoDownLoadManager.removeDeviceTaskFile(device.deviceId, taskId, fileInfoBean)
                            // Counts the size reported by the device, not the local file length.
                            downloadedTuple += fileInfoBean.filesize().toInt()
                        }
                        break
                    }
                }
            }

            if (file.isDirectory && file.name == "temp") {
                file.listFiles()?.let { tmpFiles ->
                    for (tmpFile in tmpFiles) {
                        loadingTuple += tmpFile.length()
                    }
                }
            }
        }
        return Pair(downloadedTuple, loadingTuple)
    }

    /**
     * An unencrypted file counts as downloaded only if its length equals the reported size
     * exactly. An encrypted file skips the size check and depends on the integrity flag set when
     * its download succeeded.
     */
    fun isFileDownloaded(file: File, fileInfo: BC_TIMELAPSE_FILE_INFO_BEAN, fileInfoMp4Name: String): Boolean {
        val localFileSize = file.length()
        val tempFileSizeEqualsIfNoneEncrypted = localFileSize == fileInfo.filesize() && !fileInfo.bEncrypted()
        val fileExistsIfEncrypted =
            file.exists() &&
                    fileInfo.bEncrypted() &&
                    TimelapseVideoIntegralityHelper.getIsFileIntegrality(fileInfoMp4Name)
        return tempFileSizeEqualsIfNoneEncrypted || fileExistsIfEncrypted
    }

    /**
     * 获得当前下载队列
     */
    fun getCurrentDownloadingBean(channel: Channel, task: TimelapseTask): TimeLapseVideoDownLoadManager.DownLoadBean? {
        // 获取当前设备的下载队列
        return TimeLapseVideoDownLoadManager.mapDeviceDownLoadBean[channel.deviceId.toString() + task.taskId()]
    }

    /**
     * Compares the identity of the device's current download with the head of this task's queue;
     * callbacks use it to ignore results that belong to other files.
     */
    private fun checkIsCurrentFile(channel: Channel, task: TimelapseTask): Boolean {
        val downloadParam = channel.device.downloadBean.timelapseFileDownloadParam
        val currentFile = TimeLapseVideoDownLoadManager.getDeviceTaskTopFile(channel.deviceId, task.taskId())
        if (downloadParam.cIdentity() != currentFile?.cIdentity()) {
            BCLog.d(TAG, "download param ${downloadParam.cIdentity()} is not current file ${currentFile?.cIdentity()}")
            return false
        }
        return true
    }
}
