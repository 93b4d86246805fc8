/*
 * Checks a server for an urgent firmware package for a device, downloads it into a shared cache
 * folder and records its local path on the Device so the update can be offered.
 * checkIfNeedOnlineUpgrade consults a per-device check time kept in MMKV, then, inside device.post
 * and only on Wi-Fi, requests the package with type 0 and falls back to type 5 when that yields
 * nothing usable. startDownloadFile reuses a complete cached file or downloads it, and
 * updateUrgentUploadUpdateFilePath swaps the stored path. Since devices can share a file,
 * deleteUrgentUploadFileIfUseless removes a package only when no normal device references it.
 */
package com.android.bc.devicemanager;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest;
import com.android.bc.URLRequest.EmergencyUpdateBoard.ReportUpdateSuccessRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class CheckUpgradeBoardManager {

    /**
     * Eagerly created singleton; per-device state is kept on Device objects or in MMKV, not here.
     */
    private static final CheckUpgradeBoardManager sInstance = new CheckUpgradeBoardManager();

    private static final String TAG = "CheckUpgradeBoardManager";

    /**
     * Changelog of the package most recently handed to startDownloadFile, for any device; each
     * call overwrites it, even when the download is then skipped as already running.
     */
    public static String mLastLog;

    private CheckUpgradeBoardManager() {
    }

    public static CheckUpgradeBoardManager getInstance() {
        return sInstance;
    }

    /**
     * Returns false only when this uid has a recorded check less than 24 hours (86,400,000 ms)
     * old; no map or no entry means a check is due. For example, a record at 1,000,000 ms and a
     * current time of 50,000,000 ms differ by 49,000,000, so the check is skipped.
     */
    public static Boolean needCheckUrgentUpdate(String uid){
        HashMap<String, Double> lastTimePerDeviceCheck = MMKVManager.INSTANCE.getDeviceCheckUpgradeTime();
        if (lastTimePerDeviceCheck == null) {
            return true;
        } else {
            if (lastTimePerDeviceCheck.containsKey(uid)) {
                Double currentTime = System.currentTimeMillis() * 1.0;
                Double lastTimeRecord = lastTimePerDeviceCheck.get(uid);
                if (currentTime - lastTimeRecord < 1.0 * 1000 * 60 * 60 * 24) {
                    return false;
                }
                BCLog.d(TAG, "needCheckUrgentUpdate = true");
            }
        }
        return true;
    }

    /**
     * 检测是否有紧急固件更新，如有则下载固件包
     */
    public void checkIfNeedOnlineUpgrade(String uid, String version) {
        // Nothing here waits for the result: the requests, the download and the availability flag
        // all complete later through callbacks. An unknown uid ends the check without any request.
        Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
        if (device == null) {
            return;
        }

        // The check time is written only once the type 0 response parses, so a device that is off
        // Wi-Fi or whose request is rejected is checked again on the next call.
        if (!needCheckUrgentUpdate(uid)) {
            BCLog.d(TAG,"needCheckUrgentUpdate = false, skip check" + device.getDeviceName());
            return;
        }

        device.post(() -> {
            // The network type is read when the posted task runs, not when the check was
            // requested.
            if (BC_NET_TYPE.BCSDK_NET_TYPE_WIFI != Utility.getNetworkType()) {
                BCLog.d(TAG, "test (run) --- BC_NET_TYPE.BCSDK_NET_TYPE_WIFI != GlobalApplication.getInstance().getNetworkType()");
                return;
            }
            // Declared before the type 0 callback so that callback can chain to this second
            // request.
            BaseRequest.Delegate getLatestRomActiveCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String s) {
                    BCLog.d(TAG, "checkIfNeedOnlineUpgrade: active onConfirm " + device.getDeviceName());
                    GetLatestRomRequest.Bean bean = Utility.jsonToBean(s, GetLatestRomRequest.Bean.class);
                    if (bean == null) {
                        onReject(-1, "checkIfNeedOnlineUpgrade, activeUpgradeCallback: data error");
                        return;
                    }
                    //不需要升级
                    if (bean.getNeedupdate() == 0) {
                        BCLog.d(TAG,"checkIfNeedOnlineUpgrade: no need upgrade");
                        // The stored path is emptied before deleteUrgentUploadFileIfUseless runs,
                        // so this device no longer counts as a user of the old file; the ignore
                        // entry and target version are cleared too.
                        device.isUrgentUpdateAvailable = false;
                        if (!TextUtils.isEmpty(device.getUrgentUploadUpdateFilePath())) {
                            String oldFilePath = device.getUrgentUploadUpdateFilePath();
                            device.saveUrgentUploadUpdateFilePath("", true);
                            device.saveIgnoreUrgentUploadUpdateFilePathDb("");
                            device.urgentUpdateTargetVersion = "";
                            deleteUrgentUploadFileIfUseless(oldFilePath);
                        }
                        return;
                    }

                    if (bean.getFiles() == null || bean.getFiles().size() == 0) {
                        BCLog.e(TAG,"checkIfNeedOnlineUpgrade: active file error");
                        return;
                    }
                    // Only the first listed file is used. Its local name is the last path segment
                    // of the URL, so ".../rom/pkg_1.bin" becomes the cache folder plus
                    // "pkg_1.bin", and devices getting the same URL share one file.
                    String downloadUrl = bean.getFiles().get(0).getUrl();
                    String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
                    String downloadFile = LocalFilesManager.getInstance().getUrgentUpdateBoardPkgCacheFolder() + fileName;
                    BCLog.d(TAG, "checkIfNeedOnlineUpgrade, active downloadFile path: " + downloadFile);
                    // A package whose path is on the device's ignore record is not downloaded.
                    if (device.getIgnoreUrgentUploadUpdateFilePath().contains(downloadFile)) {
                        BCLog.d(TAG,"checkIfNeedOnlineUpgrade: The current active file has been ignored");
                        return;
                    }
                    startDownloadFile(bean, device, downloadUrl, fileName, downloadFile);
                }

                @Override
                public void onReject(int code, String message) {
                    BCLog.e(TAG, "checkIfNeedOnlineUpgrade, active upgrade code: " + code + " msg: " + message);
                }
            };
            BaseRequest.Delegate getLatestRomAssistCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String s) {
                    BCLog.d(TAG,"checkIfNeedOnlineUpgrade: assist onConfirm " + device.getDeviceName());
                    GetLatestRomRequest.Bean bean = Utility.jsonToBean(s, GetLatestRomRequest.Bean.class);
                    if (bean == null) {
                        onReject(-1, "checkIfNeedOnlineUpgrade, assistCallback: data error");
                        return;
                    }
                    //保存时间记录，避免频繁检测
                    HashMap<String, Double> lastTimePerDeviceCheck = MMKVManager.INSTANCE.getDeviceCheckUpgradeTime();
                    // The time is saved for any parsed response, including "no update", so a
                    // device with nothing pending is not asked again for 24 hours.
                    Double currentTime = System.currentTimeMillis() * 1.0;
                    lastTimePerDeviceCheck.put(uid, currentTime);
                    MMKVManager.INSTANCE.saveDeviceCheckUpgradeTime(lastTimePerDeviceCheck);

                    //不需要升级
                    if (bean.getNeedupdate() == 0) {
                        // The type 5 request follows in three cases: no update here, no file
                        // listed, or an ignored package. A rejected type 0 request or a started
                        // download ends the check without it.
                        BCLog.d(TAG,"checkIfNeedOnlineUpgrade: no need assist upgrade");
                        //同时检测主通道固件是否有更新
                        new GetLatestRomRequest(uid, version, 5).request(getLatestRomActiveCallback);
                        return;
                    }

                    if (bean.getFiles() == null || bean.getFiles().size() == 0) {
                        BCLog.e(TAG,"checkIfNeedOnlineUpgrade: assist file error");
                        //同时检测主通道固件是否有更新
                        new GetLatestRomRequest(uid, version, 5).request(getLatestRomActiveCallback);
                        return;
                    }
                    String downloadUrl = bean.getFiles().get(0).getUrl();
                    String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
                    String downloadFile = LocalFilesManager.getInstance().getUrgentUpdateBoardPkgCacheFolder() + fileName;
                    BCLog.d(TAG, "checkIfNeedOnlineUpgrade, assist downloadFile path: " + downloadFile);
                    if (device.getIgnoreUrgentUploadUpdateFilePath().contains(downloadFile)) {
                        BCLog.d(TAG,"checkIfNeedOnlineUpgrade: The current assist file has been ignored");
                        //同时检测主通道固件是否有更新
                        new GetLatestRomRequest(uid, version, 5).request(getLatestRomActiveCallback);
                        return;
                    }
                    startDownloadFile(bean, device, downloadUrl, fileName, downloadFile);
                }

                @Override
                public void onReject(int code, String message) {
                    BCLog.e(TAG,"checkIfNeedOnlineUpgrade: assist code: "+  code + " msg: " + message);
                }
            };

            // Only this request is sent directly; the type 5 request is reached only through the
            // callback above.
            new GetLatestRomRequest(uid, version, 0).request(getLatestRomAssistCallback);
        });
    }

    /**
     * Expects a bean with at least one file. The target version is set only when the server sent
     * one, so an empty version keeps the previous value.
     */
    private void startDownloadFile(GetLatestRomRequest.Bean bean, Device device, String downloadUrl, String fileName, String filePathName) {
        mLastLog = bean.getChangelog();
        if (!TextUtils.isEmpty(bean.getVersion())) {
            device.urgentUpdateTargetVersion = bean.getVersion();
        }
        File downLoadDir = new File(LocalFilesManager.getInstance().getUrgentUpdateBoardPkgCacheFolder());
        if (!downLoadDir.exists()) {
            downLoadDir.mkdirs();
        }
        File localFile = new File(filePathName);
        String fileSize = bean.getFiles().get(0).getSize();
        // A cached file counts as complete only when its length equals the size the server
        // reports; a size that is not a decimal number makes Long.parseLong throw
        // NumberFormatException.
        if (localFile.exists() && localFile.length() == Long.parseLong(fileSize)) {
            BCLog.d(TAG, "checkIfNeedOnlineUpgrade: file exist");
            // Availability is raised only when getIsAllowUpgrade passes; on low battery the path
            // is stored but the flag keeps its previous value.
            updateUrgentUploadUpdateFilePath(device, filePathName);
            if (getIsAllowUpgrade(device)) {
                device.isUrgentUpdateAvailable = true;
                CmdSubscriptionCenter.publish(device, -4014, 0);
            }
            return;
        } else if (!DownloadFileTask.isUnderDownloading(downloadUrl)) {
            //文件不存在 或者是文件大小和未下载完成，开始下载
            if (localFile.exists()) {
                // A leftover partial or wrong-size file is removed before downloading again.
                localFile.delete();
            }
            // If a path was stored, emptying it also clears isUrgentUpdateAvailable and deletes
            // the old file when unused, so the device never points at an incomplete file during
            // the download.
            updateUrgentUploadUpdateFilePath(device, "");
            new DownloadFileTask().download(downloadUrl,
                    LocalFilesManager.getInstance().getUrgentUpdateBoardPkgCacheFolder(), fileName, new HashMap<String, String>(), new DownloadFileTask.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String fileFullName) {
                            // The device may have been removed during the download; the file is
                            // then deleted unless another device already references it.
                            if (DeviceManager.getInstance().getDeviceByUUID(device.getDeviceUUid()) == null) {
                                deleteUrgentUploadFileIfUseless(fileFullName);
                                BCLog.e(TAG, "onDownloadSuccess: device not exist.");
                                return;
                            }
                            // The precomputed cache path is stored, not fileFullName from the
                            // download task.
                            updateUrgentUploadUpdateFilePath(device, filePathName);
                            if (getIsAllowUpgrade(device)) {
                                device.isUrgentUpdateAvailable = true;
                                CmdSubscriptionCenter.publish(device, -4014, 0);
                            }
                        }

                        @Override
                        public void onDownloading(int percent) {
                            BCLog.d(TAG,"checkIfNeedOnlineUpgrade: onDownloading =" + percent);
                        }

                        @Override
                        public void onDownloadFailed(String fileName) {
                            BCLog.e(TAG,"checkIfNeedOnlineUpgrade: download failed fileName =" + fileName);
                            try {
                                // The partial file is removed and the path stays empty; since the
                                // check time is already saved, the next attempt comes after the
                                // 24-hour window.
                                if (localFile.exists()) {
                                    localFile.delete();
                                }
                            }catch (Exception e){
                                BCLog.e(TAG,"checkIfNeedOnlineUpgrade: file delete fail");
                            }
                        }
                    });
        }else {
            // When the same URL is already downloading, nothing is done for this device, so its
            // path stays as it was until a later check.
            BCLog.d(TAG, "checkIfNeedOnlineUpgrade: already downloading");
        }
    }

    /**
     * Does nothing when the path is unchanged. Otherwise the new path is saved before the old file
     * is deleted, so this device no longer counts as using it, and an empty new path also clears
     * isUrgentUpdateAvailable.
     */
    private void updateUrgentUploadUpdateFilePath(Device device, String newFileName) {
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        String oldFileName = device.getUrgentUploadUpdateFilePath();
        if (!oldFileName.equals(newFileName)) {
            device.saveUrgentUploadUpdateFilePath(newFileName, true);
            //将旧文件删除
            if (!TextUtils.isEmpty(oldFileName)) {
                deleteUrgentUploadFileIfUseless(oldFileName);
            }

            if (TextUtils.isEmpty(newFileName)) {
                device.isUrgentUpdateAvailable = false;
            }
        }
    }

    private boolean getIsAllowUpgrade(Device mDevice) {
        if (mDevice == null){
            return false;
        }
        // Only a battery device whose first channel, in unsorted order, reports low battery is
        // blocked; a device with no channels is allowed.
        if (mDevice.isBatteryDevice() && mDevice.getChannelCount() > 0 &&
                mDevice.getChannelAtIndexUnsorted(0).getDBInfo().getIsBatteryLowPower()) {
            Log.d(TAG, "test upgrade (getIsAllowUpgrade) --- low power ");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tells the server that the device went from sourceVersion to targetVersion at date (ms).
     */
    public void reportToServerUpgradeSuccess(String uid, String sourceVersion, String targetVersion, long date) {
        // The server's answer or error is only logged, and nothing is retried.
        new ReportUpdateSuccessRequest(uid, sourceVersion, targetVersion, date, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String s) {
                BCLog.d(TAG, "reportToServerUpgradeSuccess onConfirm: " + s);
            }

            @Override
            public void onReject(int code, String message) {
                BCLog.e(TAG, "reportToServerUpgradeSuccess onReject: " + code + " " + message);
            }
        }).sendRequestAsync();
    }

    /**
     * Packages sit in one cache folder and several devices can point to the same path, so a file
     * is deleted only when no device in the normal device list still references it. Callers must
     * clear the current device's path first, or the file is kept; delete failures are swallowed.
     */
    public void deleteUrgentUploadFileIfUseless(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        boolean canDelete = true;
        List<Device> normalDeviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < normalDeviceList.size(); i++) {
            Device device = normalDeviceList.get(i);
            if (fileName.equals(device.getUrgentUploadUpdateFilePath())) {
                canDelete = false;
                break;
            }
        }
        if (canDelete) {
            Log.d(TAG, "test (onUploadSuccess) --- file.delete();");
            try {
                File file = new File(fileName);
                if (file.exists()) {
                    file.delete();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
