/*
 * Reconciles the local device list with the devices bound to the user's cloud account. A sync
 * fetches the cloud list, adds bound devices found neither in memory nor in the database, renames
 * known ones still carrying the default name, and then unpushes or deletes unmatched local devices
 * that qualify. New devices get a model-based song P2P type and are registered in the SDK and then
 * the database. Deleting a device also clears its urgent-upgrade file, its database record and the
 * scene-mode channels that reference it.
 */
package com.android.bc.devicemanager;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList;
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbacks;
import com.android.bc.global.PushCloseReason;
import com.android.bc.mode.bean.ChannelModeInfo;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeInfoList;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.google.gson.Gson;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CloudDeviceManager {

    private static final String TAG = CloudDeviceManager.class.getSimpleName();

    private static final CloudDeviceManager sInstance = new CloudDeviceManager();
    private static long sLastSuccessMillis = 0;

    public void syncDevicesFromCloud() {
        syncDevicesFromCloud(null);
    }

    /**
     * Returns at once when the last successful sync finished under 5000 ms ago, and in that case
     * the callback is never invoked. Only onConfirm updates the timestamp, so a rejected request
     * does not throttle the next call. For example, after a success at t=10000, a call at t=14000
     * does nothing and a call at t=15000 sends a new request.
     */
    public void syncDevicesFromCloud(final ICallbacks.BoolCallback callback) {
        if (System.currentTimeMillis() - sLastSuccessMillis < 5000) {
            return;
        }
        GetUserDeviceListRequest getUserDeviceListRequest = new GetUserDeviceListRequest(true, true, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                sLastSuccessMillis = System.currentTimeMillis();
                CloudUserDeviceList deviceList = new Gson().fromJson(result, CloudUserDeviceList.class);
                ArrayList<CloudUserDeviceList.Device> cloudDeviceList = deviceList.getItems();
                boolean isNewDeviceAdded = false;
                // Each device matched to a bound cloud entry is removed from normalList. After the
                // loop it holds only local devices with no bound counterpart in this response,
                // including those the cloud lists with another status.
                List<Device> normalList = GlobalAppManager.getInstance().getNormalDeviceList();
                for(CloudUserDeviceList.Device cloudDevice : cloudDeviceList) {
                    Log.d(TAG, "cloud device: " + cloudDevice.getUid() + " status: " + cloudDevice.getStatus());
                    String uid = cloudDevice.getUid();
                    if ("bound".equals(cloudDevice.getStatus())) {
                        Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
                        if (device == null) {
                            // A device that is missing from memory but already stored in the
                            // database is skipped without setting isNewDeviceAdded, so it is
                            // neither added again nor counted as new.
                            if (DeviceManager.getInstance().isDeviceExistInDb(uid)){
                                BCLog.d(TAG, "onConfirm: cloud device has exist in hub. " + cloudDevice.getUid());
                                continue;
                            }
                            isNewDeviceAdded = true;
                            device = new Device();
                            device.setDeviceUid(uid);
                            if (!TextUtils.isEmpty(cloudDevice.getTitle())) {
                                device.setDeviceName(cloudDevice.getTitle());
                            }
                            addDevice(device, cloudDevice.getModel().getTitle());
                        } else {
                            normalList.remove(device);
                            if (!TextUtils.isEmpty(cloudDevice.getTitle())) {
                                // A known device takes the cloud title only while it still has the
                                // default name and the title is non-empty, so a name set locally
                                // is kept. When it does change, the change is written to the
                                // database.
                                if (device.getDeviceName().equals(Device.getDefaultDeviceName())) {
                                    device.setDeviceName(cloudDevice.getTitle());
                                    GlobalAppManager.getInstance().updateDeviceInDB(device);
                                }
                            }
                        }
                    }
                }
                // Only unmatched devices that log in with a signature and still use default
                // credentials are removed. Those with push on go through disablePush, and the rest
                // are deleted directly.
                for (Device device : normalList) {
                    // 只处理需要签名登录且使用默认用户名密码的本地设备
                    if (device.getIsNeedLoginWithSignature() && device.isDeviceUsernamePasswordDefault()) {
                        if (device.getIsPushOn()) {
                            disablePush(device);
                        } else {
                            doDeleteDevice(device);
                        }
                    }
                }
                // Subscribers are notified once per sync, and only when at least one device was
                // created in the loop.
                if (isNewDeviceAdded) {
                    Log.d(TAG, "publish E_BC_CMD_UPDATE_DEVICE_LIST --- ");
                    CmdSubscriptionCenter.publish(-4000);
                }
                if (callback != null) {
                    callback.callback(true);
                }
            }

            @Override
            public void onReject(int httpCode, String errorMessage) {
                BCLog.e(TAG, "syncDevicesFromCloud onReject code: " + httpCode + " msg: " + errorMessage);
                if (callback != null) {
                    callback.callback(false);
                }
            }
        });
        getUserDeviceListRequest.sendRequestAsync();
    }

    public static CloudDeviceManager getInstance() {
        return sInstance;
    }

    // HTTP push 类型：移除服务器上的push token，然后删除本地设备
    private void disablePush(Device device) {
        if (device.getPushType() == 0) {
            if ((device.getPushUID() == null || device.getPushUID().isEmpty() || -1 == device.getPushHandle())
                    || TextUtils.isEmpty(device.getPushUIDKey())) {
            }
        } else if (device.getIsHttpPushType()) {
            device.post(() -> device.HTTPRemovePushTokenFromServer(true, PushCloseReason.CloudDeviceUnbind));
            doDeleteDevice(device);
        } else {
            Log.e(this.getClass().toString(), "(deleteDevice) --- error device push type");
            return;
        }
    }

    // 删除本地设备
    private void doDeleteDevice(Device device) {
        String storagePath = device.getUrgentUploadUpdateFilePath();
        if (!TextUtils.isEmpty(storagePath)) {
            // 将本地设备的紧急升级包信息及其相应本地存储的文件都删除。
            device.isUrgentUpdateAvailable = false;
            device.saveUrgentUploadUpdateFilePath("", false);
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(storagePath);
        }
        // Removal is keyed by UUID, while clearModeInfo matches scene channels by device id, so
        // both must still be set on the passed device.
        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(
                device.getDeviceUUid());

        clearModeInfo(device);
    }

    // 清除情景模式中该设备的通道
    private void clearModeInfo(Device delDevice) {
        ModeInfoList modeInfoList = ModeInfoList.getModeInfoListFromSp();
        if (null == modeInfoList || null == modeInfoList.getModeInfoList()
                || modeInfoList.getModeInfoList().size() == 0) {
            return;
        }

        for (ModeInfo modeInfo : modeInfoList.getModeInfoList()) {
            // The iterator's remove lets channels be dropped mid-loop without a
            // ConcurrentModificationException. Every channel with the device's id is removed from
            // every mode, and the list is saved even if none matched.
            Iterator<ChannelModeInfo> vIter = modeInfo.getChannelModeInfoList().iterator();
            while (vIter.hasNext()) {
                ChannelModeInfo channelModeInfo = vIter.next();
                if (delDevice.getDeviceId() == channelModeInfo.getDeviceID()) {
                    vIter.remove();
                }
            }
        }
        modeInfoList.saveObjectToSp();
    }

    /**
     * To add a device.
     */
    private void addDevice(Device device, String modelName) {
        // This is read before the type is changed below, and this earlier value alone decides
        // whether a profile request follows the add.
        boolean isSupportSongProfile = device.getIsSongP2PDevice();
        if (!isSupportSongProfile) {
            // 不支持 song 协议的设备, 不需要获取 profile
            device.setSongP2PType(BC_SONG_P2P_TYPE_E.UNKNOWN);
        }
        // Model-name rules override the type set above: a Floodlight model that is not a Duo
        // becomes LIGHT, otherwise a Plug model becomes RLA_P01. For example, "Floodlight Duo"
        // matches neither rule and keeps its earlier type.
        if (modelName.contains("Floodlight") && !modelName.contains("Duo")) {
            device.setSongP2PType(BC_SONG_P2P_TYPE_E.LIGHT);
        } else if (modelName.contains("Plug")) {
            device.setSongP2PType(BC_SONG_P2P_TYPE_E.RLA_P01);
        }

        onAdd(device);

        if (isSupportSongProfile) {
            new GetProfileDeviceInfoRequest(device, null).sendRequestAsync();
        }
    }

    /**
     * 处理添加设备
     */
    private void onAdd(Device device) {
        BCLog.i(TAG, "onAdd");
        // Credentials are set to admin and the device's default password before registration,
        // which goes to the SDK first and then to the database and the in-memory list.
        device.setUserName("admin");
        device.setPassword(device.getDefaultPassword());
        // 在SDK中添加设备
        DeviceManager.getInstance().addDeviceToSdk(device);
        // 在Db中添加设备
        GlobalAppManager.getInstance().addDeviceToDbAndDeviceList(device, false);
    }

}
