package com.android.bc.devicemanager;

import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PutJsonRequest;
import com.android.bc.account.bean.SmartHomeAbilityBean;
import com.android.bc.account.view.SetSmartHomeRequest;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_USER;
import com.android.bc.jna.BC_USER_CFG;
import com.android.bc.jna.BC_XML_DATA;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Device implements Parcelable, OnlineMonitored {

    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    private final DeviceBean mDeviceBean = new DeviceBean();

    private DBDevice mDBInfo = new DBDevice();

    private ArrayList<Channel> mChannels = new ArrayList<>();

    private ArrayList<Channel> mIotChannels = new ArrayList<>();


    private boolean mHasCheckNeedUpgradeBoard;


    private void remoteSnapInDeviceThread() {
        BCLog.d("Device", "remoteSnapInDeviceThread");

        // Without initialization there are no channels or handles to snap from.
        if (getIsUninitialized()) {
            BCLog.e("Device", "remoteSnapInDeviceThread: device is uninitialized.");
            return;
        }

        MultiTaskUIHandler taskHandler = new MultiTaskUIHandler();
        for (Channel channel : getChannelListSorted()) {
            if (channel == null) {
                Utility.showErrorTag();
                BCLog.e("Device", "remoteSnapInDeviceThread: channel is null !");
                continue;
            }

            // Ignore disconnected channel
            if (channel.getIsVideoLostFromSDK()) {
                BCLog.d("Device", "remoteSnapInDeviceThread: channel IsVideoLostFromSDK !");
                continue;
            }

            String channelLiveSnapPath = channel.getChannelLiveSnapPath();
            File imageLoaderFile = new File(channelLiveSnapPath);
            long lastModTime = imageLoaderFile.lastModified();
            long currentTime = System.currentTimeMillis();
            // An existing snapshot is never refreshed for battery cameras. Other cameras get a new
            // snapshot once the file is older than 3 hours (10,800,000 ms).
            if (imageLoaderFile.exists()) {
                if (channel.isBatteryCamera()) {
                    BCLog.d("Device", "remoteSnapInDeviceThread: channel isBatteryCamera, skip!!");
                    continue;
                }

                BCLog.d("Device", "remoteSnapInDeviceThread: imageLoaderFile.exists");
                //3 hour update image file
                if (currentTime - lastModTime > 3 * 60 * 60 * 1000) {
                    BCLog.d("Device", "remoteSnapInDeviceThread: need update image ");

                    taskHandler.addTask(2159, channel, () -> {
                        // Stream 1 is used only when the camera supports both sub-stream snaps and
                        // choosing the snap stream; otherwise stream 0 is used.
                        int streamNo = (channel.getDBAbilityInfo().getIsSupportSubStreamSnap() &&
                                channel.getDBAbilityInfo().getIsSupportControlSnapStream()) ? 1 : 0;
                        return BC_RSP_CODE.SUCCEED(channel.remoteSnap(channel.getChannelLastFrameTempPath(streamNo), streamNo));

                    });
                }
            } else {
                BCLog.d("Device", "remoteSnapInDeviceThread: snap" + channel.getChannelName());

                taskHandler.addTask(2159, channel, () -> {
                    int streamNo = (channel.getDBAbilityInfo().getIsSupportSubStreamSnap() &&
                            channel.getDBAbilityInfo().getIsSupportControlSnapStream()) ? 1 : 0;
                    return BC_RSP_CODE.SUCCEED(channel.remoteSnap(channel.getChannelLastFrameTempPath(streamNo), streamNo));
                });
            }
        }

        // Tasks are only queued in the loop and start after being posted.
        post(() -> {
            // Sequentially run task to avoid calling device function simultaneously
            taskHandler.startOneByOne(null, true);
        });
    }

    private void uploadProfileInfoToServer(BC_VERSION_INFO_BEAN systemInfo) {
        // Profiles are uploaded only for devices with a known P2P type and only when logged in as
        // the "admin" user.
        if (getSongP2PType() == BC_SONG_P2P_TYPE_E.UNKNOWN || !"admin".equals(getUserName())) {
            return;
        }
        String cacheData = (String) Utility.
                getShareFileData(GlobalApplication.getInstance(), "KEY_UPLOAD_PROFILE_INFO", "");
        // An empty cache means no profile has been uploaded for any device yet, so upload without
        // checking versions.
        if (TextUtils.isEmpty(cacheData)) {
            realUploadProfileInfoToServer(systemInfo);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(cacheData);
            // Upload only when this firmware version has not been uploaded yet
            if (!jsonObject.has(getDeviceUid())
                    || !jsonObject.get(getDeviceUid()).equals(systemInfo.cFirmwareVer())) {
                realUploadProfileInfoToServer(systemInfo);
            }
        } catch (JSONException e) {
            // If the cached JSON cannot be parsed, nothing is uploaded on this call.
            e.printStackTrace();
        }
    }

    private void realUploadProfileInfoToServer(BC_VERSION_INFO_BEAN systemInfo) {
        // Runs 10 seconds (10 * 1000 ms) later on the device handler, not on the caller's thread.
        getDeviceHandler().postDelayed(() -> {
            // One buffer is reused for all four reads, so each string is copied out before the
            // next SDK call fills it again.
            BC_XML_DATA bcXmlData = new BC_XML_DATA();
            SDK.BCSDK_GetDeviceInfoXML(getDeviceHandle(), bcXmlData);
            String deviceInfoStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceAbilityXML(getDeviceHandle(), bcXmlData);
            String deviceAbilityStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceSupportXML(getDeviceHandle(), bcXmlData);
            String deviceSupportStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceEncProfileXML(getDeviceHandle(), bcXmlData);
            String deviceEncProfileStr = new String(bcXmlData.buf);
            // If any of the four XML blocks is empty, nothing is sent and the cache stays
            // unchanged, so a later call tries again.
            if (TextUtils.isEmpty(deviceInfoStr) || TextUtils.isEmpty(deviceAbilityStr)
                    || TextUtils.isEmpty(deviceSupportStr) || TextUtils.isEmpty(deviceEncProfileStr)) {
                return;
            }
            if (!getIsSongP2PDevice()) {
                return;
            }
            new PutJsonRequest() {
                @Override
                protected String getUrl() {
                    return String.format("%s/v1.0/devices/%s/profile/", BaseRequest.URL_ACCOUNT_API,
                            Device.this.getDeviceUid());
                }

                @Override
                protected BaseRequest.Delegate getDelegate() {
                    return new BaseRequest.Delegate() {
                        @Override
                        public void onConfirm(String json) {
                            try {
                                String cacheData = (String) Utility.
                                        getShareFileData(GlobalApplication.getInstance(), "KEY_UPLOAD_PROFILE_INFO", "");
                                JSONObject jsonObject = null;
                                if (TextUtils.isEmpty(cacheData)) {
                                    jsonObject = new JSONObject();
                                } else {
                                    jsonObject = new JSONObject(cacheData);
                                }
                                // The cache maps device uid to firmware version and is written
                                // only after the server confirms. A rejected request leaves the
                                // cache unchanged, so the upload is retried on the next call.
                                jsonObject.put(Device.this.getDeviceUid(), systemInfo.cFirmwareVer());
                                Utility.setShareFileData(GlobalApplication.getInstance(), "KEY_UPLOAD_PROFILE_INFO", jsonObject.toString());
                                // After a successful upload, the profile is read back from the
                                // server.
                                new GetProfileDeviceInfoRequest(Device.this, null).sendRequestAsync();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReject(int code, String message) {

                        }
                    };
                }

                @Override
                protected String getJson() {
                    return Device.this.getProfileJson(systemInfo);
                }

                @Override
                protected Map<String, String> getHeadersMap() {
                    return null;
                }
            }.sendRequestAsync();

        }, 10 * 1000);
    }

    public String getProfileJson(BC_VERSION_INFO_BEAN systemInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            BC_XML_DATA bcXmlData = new BC_XML_DATA();
            SDK.BCSDK_GetDeviceInfoXML(getDeviceHandle(), bcXmlData);
            String deviceInfoStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceAbilityXML(getDeviceHandle(), bcXmlData);
            String deviceAbilityStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceSupportXML(getDeviceHandle(), bcXmlData);
            String deviceSupportStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceEncProfileXML(getDeviceHandle(), bcXmlData);
            String deviceEncProfileStr = new String(bcXmlData.buf);

            // The "Uniden Solo" app name is sent as "unidensolo"; every other app name is sent
            // unchanged.
            jsonObject.put("source", "Uniden Solo".equals(AppClient.getAppName()) ? "unidensolo" : AppClient.getAppName());
            jsonObject.put("firmwareVersion", systemInfo.cFirmwareVer());
            jsonObject.put("hardwareVersion", systemInfo.cHardwareVer());
            jsonObject.put("configureVersion", systemInfo.cCfgVer());
            jsonObject.put("model", systemInfo.cName());

            JSONObject features = new JSONObject();
            features.put("deviceInfo", deviceInfoStr);
            features.put("ability", deviceAbilityStr);
            features.put("support", deviceSupportStr);
            features.put("encProfile", deviceEncProfileStr);
            // The checksum covers ability, support and encProfile in that order, but not
            // deviceInfo.
            features.put("checksum", Utility.getMD5(deviceAbilityStr + deviceSupportStr + deviceEncProfileStr));
            jsonObject.put("features", features);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void fixSmartHomeState(String smartHomeFeatures) {
        // The features are stored locally even when the cloud call below is skipped.
        mDBInfo.setSmartHomeFeatures(smartHomeFeatures);
        if (getDeviceUid() == null || getDeviceUid().length() == 0) {
            return;
        }

        if (!getIsSmartHomeOpenOnCloud()) {
            return;
        }

        int[] smartHomeValues = SmartHomeAbilityBean.getUiValues(this);
        // A null result means there are no UI values to push, so no request is sent.
        if (smartHomeValues == null) {
            return;
        }

        new SetSmartHomeRequest(null, getDeviceUidUpperCase(), true, smartHomeValues).sendRequestAsync();
        Log.d("Device", "fixSmartHomeState: ");
    }

    private void checkNeedUpgradeBoard(String versionName) {
        if (mHasCheckNeedUpgradeBoard) {
            // Only check once per device
            return;
        }
        // The flag is set before the check is posted, so a failed check is not retried for this
        // Device instance.
        mHasCheckNeedUpgradeBoard = true;

        post(() -> CheckUpgradeBoardManager.getInstance().checkIfNeedOnlineUpgrade(getDeviceUid(), versionName));
    }

    public void saveIgnoreUrgentUploadUpdateFilePathDb(String updateFilePath) {
        if (mDBInfo == null) {
            return;
        }

        String oldFilePath = getIgnoreUrgentUploadUpdateFilePath();
        // This is a substring test on the joined string, so a path contained in an already stored
        // path counts as stored.
        if (oldFilePath.contains(updateFilePath)) {
            return;
        }

        if (oldFilePath.isEmpty()) {
            mDBInfo.setIgnoreUrgentUploadUpdateFilePath(updateFilePath);
        } else {
            // Paths are joined with " ,", e.g. "a" then "b" gives "a ,b".
            String newFilePath = oldFilePath + " ," + updateFilePath;
            mDBInfo.setIgnoreUrgentUploadUpdateFilePath(newFilePath);
        }

        //Update to db
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public String getIgnoreUrgentUploadUpdateFilePath() {
        if (mDBInfo == null) {
            return "";
        }

        return mDBInfo.getIgnoreUrgentUploadUpdateFilePath();
    }

    /**
     * Pass needToDBSave as false to change only the in-memory value, leaving the DB write to the
     * caller.
     */
    public void saveUrgentUploadUpdateFilePath(String updateFilePath, boolean needToDBSave) {
        if (mDBInfo != null) {
            mDBInfo.setUrgentUploadUpdateFilePath(updateFilePath);
        }

        if (needToDBSave) {
            //Update to db
            GlobalAppManager.getInstance().updateDeviceInDB(this);
        }
    }

    public String getUrgentUploadUpdateFilePath() {
        if (mDBInfo == null) {
            return "";
        }

        return mDBInfo.getUrgentUploadUpdateFilePath();
    }

    public void saveFwVersionBeforeUpgradeForCompare(String fwVersionBeforeUpgrade) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setFwVersionBeforeUpgrade(fwVersionBeforeUpgrade);

        //Update to db
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    /**
     * Counts only mChannels; IoT channels are not included.
     */
    public int getEmptyChannelCount() {
        int count = 0;
        for (Channel channel : mChannels) {
            if (!channel.hasCameraConnect()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Returns true when there are no channels.
     */
    public boolean allChannelConnected() {
        for (Channel channel : mChannels) {
            if (!channel.hasCameraConnect()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Get empty channel for add camera.
     */
    public int getFirstEmptyChannelId() {
        for (Channel channel : mChannels) {
            if (!channel.hasCameraConnect()) {
                return channel.getChannelId();
            }
        }

        // -1 means every channel has a camera connected, or there are no channels.
        return -1;
    }

    /**
     * Gets a connected dual lens based on uid, because there will be two channels of the same dual lens.
     */
    public List<Channel> getConnectedChannelsWithoutBino() {
        // Keeps the first channel for each uid, in manual sort order. Connected channels with an
        // empty uid are left out.
        List<String> checkDualLensUid = new ArrayList<>();
        List<Channel> devices = new ArrayList<>();
        for (Channel channel : getChannelListManualSorted()) {
            if (channel.hasCameraConnect()) {
                if (TextUtils.isEmpty(channel.getUidFromSDK())) {
                    continue;
                }

                if (!checkDualLensUid.contains(channel.getUidFromSDK())) {
                    devices.add(channel);
                    checkDualLensUid.add(channel.getUidFromSDK());
                }
            }
        }

        return devices;
    }

    /**
     * Get connected channels.
     */
    public List<Channel> getConnectedChannels() {
        List<Channel> devices = new ArrayList<>();
        for (Channel channel : getChannelListManualSorted()) {
            if (channel.hasCameraConnect()) {
                devices.add(channel);
            }
        }
        return devices;
    }

    /**
     * Get all connected Song Smart Hub child channels.
     */
    public List<Channel> getConnectedIotChannels() {
        List<Channel> channels = new ArrayList<>();
        for (Channel channel : getIotChannelListUnsorted()) {
            if (channel.hasCameraConnect()) {
                channels.add(channel);
            }
        }
        return channels;
    }


    /**
     * Get all connected ipc and iot(contains SmartHome) channels.
     */
    public List<Channel> getConnectedIpcAndIotChannels() {
        // IPC channels come first in manual sort order, followed by IoT channels in stored order.
        List<Channel> devices = new ArrayList<>();
        for (Channel channel : getChannelListManualSorted()) {
            if (channel.hasCameraConnect()) {
                devices.add(channel);
            }
        }

        for (Channel channel : getIotChannelListUnsorted()) {
            if (channel.hasCameraConnect()) {
                devices.add(channel);
            }
        }

        return devices;
    }


    public List<Channel> getIotChannelListUnsorted() {
        // Returns a copy, so callers can modify the list without changing mIotChannels.
        return new ArrayList<>(mIotChannels);
    }

    private void setPushInDeviceThread() {
        // Returns early when push is supported or on, unless push is on and the stored token
        // differs from the current one. Registration is also posted when push is neither supported
        // nor on.
        if (getIsSupportPush() || getIsPushOn()) {
            if (!getIsPushOn() || getDBInfo().getFCMPushToken()
                    .equals(PushManager.getPushAdapter().getToken(GlobalApplication.getInstance()))) {
                return;
            }
        }

        BCLog.i("Device", "setPushInDeviceThread !");
        getDeviceHandler().post(this::remoteAddPushToServer);
    }

    private void removeAllUsersExceptSuperAdmin() {
        post(() -> {
            // The fetched user config is edited in place and then written back to the device.
            BC_USER_CFG_BEAN newUserCfg = mDeviceBean.getUserConfig();
            for (BC_USER eachUser : ((BC_USER_CFG) newUserCfg.origin).user) {
                BC_USER_BEAN userBean = new BC_USER_BEAN(eachUser);
                if (userBean.getIsSuperAdmin()) {
                    // set admin to active state
                    ((BC_USER) userBean.origin).iUserSetState = 0;
                } else {
                    // delete all other users
                    ((BC_USER) userBean.origin).iUserSetState = 2;
                }
            }

            remoteSetUserConfig(newUserCfg);
        });
    }

    private void onDeviceChannelNameChanged(int channelNo, int channelType, String newChannelName) {
        // The name is applied and published for this channel first, then copied to the other
        // channels with the same uid.
        Channel channel = getChannelAtIndexAndTypeUnsorted(channelNo, channelType);
        if (channel != null) {
            channel.setDeviceChannelName(newChannelName);
            CmdSubscriptionCenter.publish(channel, -4020, 0);

            if (TextUtils.isEmpty(channel.getUidFromSDK())) {
                return;
            }

            // Channels sharing the same uid belong to one camera, keep their names in sync
            for (Channel other : getChannelListUnsorted()) {
                // Channel ids, not object identity, are used to skip the channel already updated.
                if (other.getChannelId() != channel.getChannelId()
                        && channel.getUidFromSDK().equals(other.getUidFromSDK())) {
                    other.setDeviceChannelName(newChannelName);
                    CmdSubscriptionCenter.publish(other, -4020, 0);
                }
            }
        }
    }
}
