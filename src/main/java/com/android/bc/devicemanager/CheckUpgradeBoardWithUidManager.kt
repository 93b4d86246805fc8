package com.android.bc.devicemanager

import android.os.Bundle
import android.text.TextUtils
import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.global.DeviceManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.util.DownloadFileTask
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.base.MMKVManager
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import java.io.File

object CheckUpgradeBoardWithUidManager {
    private const val TAG = "CheckUpgradeBoardWithUidManager"
    private const val KEY_MMKV_IGNOR_URGRADE_BOARD = "KEY_MMKV_IGNOR_BOARD"
    private const val KEY_MMKV_UPGRADE_DEVICE_MAP = "KEY_MMKV_UPGRADE_DEVICE_MAP"
    const val KEY_UPGRADE_LOG = "KEY_UPGRADE_LOG"
    const val KEY_UPGRADE_FILE_PATH = "KEY_UPGRADE_FILE_PATH"

    /**
     * This function is used to check if it is necessary to perform an online upgrade for the given UID.
     * @param uid the UID of the device to be upgraded
     * @param version the version sent with the latest ROM request
     */
    fun checkIfNeedOnlineUpgrade(uid: String?, version: String?) {
        if (uid == null || uid.isEmpty()) {
            BCLog.e(TAG, "checkIfNeedOnlineUpgrade: uid is null.")
            return
        }

        if (BC_NET_TYPE.BCSDK_NET_TYPE_WIFI != Utility.getNetworkType()) {
            BCLog.d(TAG, "test (run) --- BC_NET_TYPE.BCSDK_NET_TYPE_WIFI != GlobalApplication.getInstance().getNetworkType()")
            return
        }

        if (CheckUpgradeBoardManager.needCheckUrgentUpdate(uid).not()) {
            BCLog.d(TAG, "needCheckUrgentUpdate = false, skip check")
            return
        }

        val activeUpgradeCallback: BaseRequest.Delegate = object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "checkIfNeedOnlineUpgrade: active onConfirm uid = $uid")
                val result = Utility.jsonToBean(data, GetLatestRomRequest.Bean::class.java)
                if (result == null) {
                    onReject(-1, "checkIfNeedOnlineUpgrade, activeUpgradeCallback: data error")
                    return
                }

                if (result.needupdate == 0) {
                    BCLog.d(TAG, "checkIfNeedOnlineUpgrade: no need upgrade")
                    updateDeviceUpgradeFilePath(uid, "")
                    return
                }

                if (result.files == null || result.files.size == 0) {
                    BCLog.e(TAG, "checkIfNeedOnlineUpgrade: active file error")
                    return
                }

                val downloadLink = result.files[0].url
                val fileNameNoDir = downloadLink.substring(downloadLink.lastIndexOf('/') + 1)
                val downloadFilePath = LocalFilesManager.getInstance().urgentUpdateBoardPkgCacheFolder + fileNameNoDir
                BCLog.d(TAG, "checkIfNeedOnlineUpgrade, active downloadFile path: $downloadFilePath, $fileNameNoDir")
                if (isIgnoreUrgentBoardWithUid(downloadFilePath, uid)) {
                    BCLog.d(TAG, "checkIfNeedOnlineUpgrade: The current active file has been ignored")
                    return
                }
                startDownloadFile(result, uid, downloadLink, fileNameNoDir, downloadFilePath)
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "checkIfNeedOnlineUpgrade, active upgrade code: $code msg: $msg")
            }
        }

        val assistUpgradeCallback: BaseRequest.Delegate = object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "checkIfNeedOnlineUpgrade: assist onConfirm uid = $uid")

                val result = Utility.jsonToBean(data, GetLatestRomRequest.Bean::class.java)
                if (result == null) {
                    onReject(-1, "checkIfNeedOnlineUpgrade, assistCallback: data error")
                    return
                }

                // Refresh the time of checking for board upgrades in MMKV.
                val map = MMKVManager.getDeviceCheckUpgradeTime()
                val now = System.currentTimeMillis()
                map?.put(uid, now.toDouble())
                if (map != null) {
                    MMKVManager.saveDeviceCheckUpgradeTime(map)
                }

                if (result.needupdate == 0) {
                    BCLog.d(TAG, "checkIfNeedOnlineUpgrade: no need assist upgrade")
                    GetLatestRomRequest(uid, version, 5).request(activeUpgradeCallback)
                    return
                }

                if (result.files == null || result.files.isEmpty()) {
                    BCLog.e(TAG, "checkIfNeedOnlineUpgrade: assist file error")
                    // Check again and see if the active package is updated.
                    GetLatestRomRequest(uid, version, 5).request(activeUpgradeCallback)
                    return
                }

                val downloadLink = result.files[0].url
                val fileNameNoDir = downloadLink.substring(downloadLink.lastIndexOf('/') + 1)
                val downloadFilePath = LocalFilesManager.getInstance().urgentUpdateBoardPkgCacheFolder + fileNameNoDir
                BCLog.d(TAG, "checkIfNeedOnlineUpgrade, assist downloadFile path: $downloadFilePath, $fileNameNoDir")
                if (isIgnoreUrgentBoardWithUid(downloadFilePath, uid)) {
                    BCLog.d(TAG, "checkIfNeedOnlineUpgrade: The current assist file has been ignored")
                    // Check again and see if the active package is updated.
                    GetLatestRomRequest(uid, version, 5).request(activeUpgradeCallback)
                    return
                }
                startDownloadFile(result, uid, downloadLink, fileNameNoDir, downloadFilePath)
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "checkIfNeedOnlineUpgrade: assist code: $code msg: $msg")
            }
        }

        // First, perform an assist upgrade check.
        GetLatestRomRequest(uid, version, 0).request(assistUpgradeCallback)
    }

    internal fun startDownloadFile(
        result: GetLatestRomRequest.Bean,
        uid: String,
        downloadLink: String,
        fileNameNoDir: String,
        filePathName: String
    ) {
        // Update and save the path of the upgrade file.
        updateDeviceUpgradeFilePath(uid, filePathName)

        // Check if the folder exists.
        LocalFilesManager.getInstance().urgentUpdateBoardPkgCacheFolder.run {
            val cacheFolder = File(this)
            if (!cacheFolder.exists()) {
                cacheFolder.mkdirs()
            }
        }

        // Check if the file exists and whether its size is consistent.
        // If it matches, proceed with the upgrade. If it does not match, redownload the file.
        val file = File(filePathName)
        if (file.exists()) {
            if (file.length() == result.files[0].size.toLong()) {
                BCLog.d(TAG, "checkIfNeedOnlineUpgrade: file exist")
                // Handle the file after it has been downloaded successfully.
                upgradeFilePrepared(uid, file.path, result)
                return
            }
        }

        if (DownloadFileTask.isUnderDownloading(downloadLink)) {
            BCLog.d(TAG, "checkIfNeedOnlineUpgrade: already downloading")
            return
        }

        if (file.exists()) {
            file.delete()
        }

        DownloadFileTask().download(
            downloadLink,
            LocalFilesManager.getInstance().urgentUpdateBoardPkgCacheFolder,
            fileNameNoDir,
            HashMap<String, String>(),
            object : DownloadFileTask.OnDownloadListener {
                override fun onDownloadSuccess(path: String) {
                    BCLog.d(TAG, "onDownloadSuccess: download success path = $path")
                    // Handle the file after it has been downloaded successfully.
                    upgradeFilePrepared(uid, path, result)
                }

                override fun onDownloading(progress: Int) {
                    BCLog.d(TAG, "checkIfNeedOnlineUpgrade: onDownloading =$progress")
                }

                override fun onDownloadFailed(fileName: String) {
                    BCLog.e(TAG, "checkIfNeedOnlineUpgrade: download failed fileName =$fileName")
                    try {
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {
                        BCLog.e(TAG, "checkIfNeedOnlineUpgrade: file delete fail")
                    }
                }
            })
    }

    /**
     * When the device is deleted, it is necessary to delete the upgrade file and the information that the user ignores the upgrade.
     * @param uid Device physical identification code
     */
    fun deleteDeviceWithUid(uid: String) {
        BCLog.d(TAG, "deleteDeviceWithUid() called with: uid = $uid")
        if (uid.isEmpty()) {
            BCLog.d(TAG, "deleteDeviceWithUid: uid is empty.")
            return
        }

        // Remove the recorded upgrade file path of the device.
        updateDeviceUpgradeFilePath(uid, "")

        // Unignore device upgrades.
        Global.kv.decodeStringSet(KEY_MMKV_IGNOR_URGRADE_BOARD, emptySet())?.let { oldSet ->
            val newSet = oldSet.toMutableSet()
            newSet.removeIf {
                it.contains(uid)
            }
            Global.kv.encode(KEY_MMKV_IGNOR_URGRADE_BOARD, newSet)
        }
    }

    /**
     * Delete urgent updates for device firmware.
     * @param path device firmware path
     * @param uid Device physical identification code
     */
    fun deleteUrgentBoardWithUid(path: String, uid: String) {
        BCLog.d(TAG, "deleteUrgentBoardWithUid() called with: uid = $uid")
        // Delete the path recorded in MMKV.
        updateDeviceUpgradeFilePath(uid, "")

        // Delete firmware package.
        deleteUrgentUploadFileIfUseless(path)
    }

    /**
     * Check to ignore the firmware upgrade corresponding to the uid.
     * @param filePath device firmware path
     * @param uid Device physical identification code
     */
    fun ignoreUrgentBoardWithUid(filePath: String, uid: String) {
        BCLog.d(TAG, "ignoreUrgentBoardWithUid() called with: filePath = $filePath, uid = $uid")
        Global.kv.decodeStringSet(KEY_MMKV_IGNOR_URGRADE_BOARD, emptySet())?.let { oldSet ->
            val newSet = oldSet.toMutableSet()
            val value = "${filePath}_$uid"
            newSet.add(value)
            BCLog.d(TAG, "ignoreUrgentBoardWithUid: $newSet")
            Global.kv.encode(KEY_MMKV_IGNOR_URGRADE_BOARD, newSet)
        }
    }

    internal fun isIgnoreUrgentBoardWithUid(filePath: String, uid: String): Boolean {
        BCLog.d(TAG, "isIgnoreUrgentBoardWithUid() called with: filePath = $filePath, uid = $uid")
        val value = filePath + "_" + uid
        Global.kv.decodeStringSet(KEY_MMKV_IGNOR_URGRADE_BOARD, emptySet())?.let {
            BCLog.d(TAG, "isIgnoreUrgentBoardWithUid: $it")
            return it.contains(value)
        }
        return false
    }

    /**
     * Deletes the previously downloaded urgent firmware if no device still refers to it.
     */
    private fun deleteUrgentUploadFileIfUseless(fileName: String) {
        BCLog.d(TAG, "deleteUrgentUploadFileIfUseless() called with: fileName = $fileName")
        if (TextUtils.isEmpty(fileName)) {
            return
        }

        runCatching {
            if (hasUpgradeFilePath(fileName)) {
                BCLog.d(TAG, "deleteUrgentUploadFileIfUseless: not delete the path.")
            } else {
                BCLog.d(TAG, "deleteUrgentUploadFileIfUseless: delete file.")
                val file = File(fileName)
                file.delete()
            }
        }
    }

    /**
     * Update and save the path of a device that needs an urgent upgrade.
     * @param uid Device physical identification code
     * @param path The path where the device is upgraded.
     */
    fun updateDeviceUpgradeFilePath(uid: String, path: String) {
        BCLog.d(TAG, "updateDeviceUpgradeFilePath() called with: uid = $uid, path = $path")
        val json = Global.kv.decodeString(KEY_MMKV_UPGRADE_DEVICE_MAP)
        val oldMap = if (json != null) {
            Gson().fromJson<MutableMap<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        } else {
            null
        } ?: mutableMapOf()
        val oldPath = oldMap[uid]
        if (path.isEmpty()) {
            oldMap.remove(uid)
        } else {
            oldMap[uid] = path
        }
        val newJson = Gson().toJson(oldMap)
        BCLog.d(TAG, "updateDeviceUpgradeFilePath: new json = $newJson")
        Global.kv.encode(KEY_MMKV_UPGRADE_DEVICE_MAP, newJson)

        if (oldPath != null && oldPath.isNotEmpty()) {
            // Delete old files.
            deleteUrgentUploadFileIfUseless(oldPath)
        }
    }

    private fun hasUpgradeFilePath(path: String): Boolean {
        val json = Global.kv.decodeString(KEY_MMKV_UPGRADE_DEVICE_MAP)
        return json?.let { oldJson ->
            Gson().fromJson<Map<String, String>>(oldJson, object : TypeToken<Map<String, String>>() {}.type)
        }?.containsValue(path)
            ?: false
    }

    /**
     * After the firmware package of the device is downloaded and ready, further processing is required.
     * For battery-powered devices with low battery, no operations will be performed.
     * If the uid belongs to a channel of the device, it is published to that channel.
     * @param uid Device physical identification code
     * @param path device firmware path
     * @param result result that requests the bean.
     */
    internal fun upgradeFilePrepared(
        uid: String,
        path: String,
        result: GetLatestRomRequest.Bean
    ) {
        if (getIsAllowUpgrade(uid).not()) {
            BCLog.e(TAG, "upgradeFilePrepared: not allow upgrade")
            return
        }
        val data = Bundle()
        data.putString(KEY_UPGRADE_LOG, result.changelog)
        data.putString(KEY_UPGRADE_FILE_PATH, path)
        DeviceManager.getInstance().getDeviceWithHubByUid(uid)?.let { device ->
            if (device.deviceUid == uid) {
                // NVR/单摄像机.
                CmdSubscriptionCenter.publish(
                    device,
                    -4014,
                    0,
                    data
                )
            } else {
                // IPC.
                device.channelListUnsorted?.firstOrNull { item ->
                    item.uidFromDB == uid
                }?.let { camera ->
                    CmdSubscriptionCenter.publish(
                        camera,
                        -4014,
                        0,
                        data
                    )
                }
            }
        }
    }

    private fun getIsAllowUpgrade(uid: String): Boolean {
        if (uid.isEmpty()) return false
        val device = DeviceManager.getInstance().getDeviceWithHubByUid(uid) ?: return false
        if (device.deviceUid == uid) {
            if (device.isBatteryDevice() && device.channelCount > 0) {
                device.getChannelAtIndexUnsorted(0).apply {
                    if (dbInfo.isBatteryLowPower) {
                        return false
                    }
                }
            }
        } else {
            device.channelListUnsorted?.firstOrNull { item ->
                item.uidFromDB == uid
            }?.let { camera ->
                if (camera.isBatteryCamera() && camera.dbInfo.isBatteryLowPower) return false
            }
        }

        return true
    }
}
