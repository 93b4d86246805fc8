package com.android.bc.devicemanager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.bean.device.BC_CHANNEL_CONTENT_INFO_BEAN;
import com.android.bc.bean.device.BC_CHANNEL_CONTENT_INFO_TABLE_BEAN;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.deviceList.utils.DeviceSortUtils;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.PushCloseReason;
import com.android.bc.global.TimeoutMonitor;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.remoteConfig.timelapsenew.TimeLapseVideoDownLoadManager;
import com.android.bc.remoteConfig.timelapsenew.TimelapseVideoDownloadHelper;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.dbHelper.DBDeviceHelper;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Device implements Parcelable, OnlineMonitored {
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    private final DeviceObservable mObservable = new DeviceObservable(this);

    private DBDevice mDBInfo = new DBDevice();
    private final DeviceBean mDeviceBean = new DeviceBean();

    private ArrayList<Channel> mChannels = new ArrayList<>();
    private ArrayList<Channel> mIotChannels = new ArrayList<>();

    private final ReentrantReadWriteLock mListChannelsLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock mListIotChannelsLock = new ReentrantReadWriteLock();

    private final DeviceOnlineInfo mOnlineInfo = new DeviceOnlineInfo();

    private String deviceUUid;

    public void onDeviceStateCallback(int state) {
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.getValue() == state) {
            int sdkChannelCount = getDeviceChannelCountFromSDK();
            // A count of zero or less from the SDK is ignored, so the stored count is never
            // cleared. The DB is written only for devices under control.
            if (sdkChannelCount > 0 && getChannelCount() != sdkChannelCount) {
                setChannelCount(sdkChannelCount);
                if (GlobalAppManager.getInstance().isDeviceUnderControl(this)) {
                    GlobalAppManager.getInstance().updateDeviceInDB(this);
                }
            }

            int sdkIotChannelCount = getDeviceIotChannelCountFromSDK();
            if (sdkIotChannelCount > 0 && getIotChannelCount() != sdkIotChannelCount) {
                setIotChannelCount(sdkIotChannelCount);
                if (GlobalAppManager.getInstance().isDeviceUnderControl(this)) {
                    GlobalAppManager.getInstance().updateDeviceInDB(this);
                }
            }

            // The IoT queries run first and are filtered to home base devices. Both loops run
            // inside posted tasks, not in this callback.
            post(() -> {
                for (Channel iotChannel : mIotChannels) {
                    if (getIsHomeBaseDevice()) {
                        remoteGetSysGeneralCfg(iotChannel.getChannelId(), iotChannel.getType());
                        iotChannel.remoteGetChannelVersion();
                    }
                }
            });

            post(() -> {
                for (Channel channel : mChannels) {
                    // Get OSD info first.
                    if (channel.getIsHasCamera()) {
                        channel.remoteGetOSDConfig();
                    }

                    if (getIsHomeBaseDevice() || getIsNVRDevice() ||
                            (getDBAbilityInfo().getIsSupportBatteryDevice()
                                    && channel.isBatteryCamera())) {
                        remoteGetSysGeneralCfg(channel.getChannelId(), channel.getType());
                        channel.remoteGetChannelVersion();
                    }
                    // Uninitialized device: clear the cached cover snap.
                    if (getIsUninitialized()) {
                        BCLog.d("Device", "onDeviceStateCallback: uninitialized, clear cover cache.");
                        channel.removeChannelLiveSnap();
                    }
                }
            });

            mOnlineInfo.mIsOnline = true;
            mOnlineInfo.mLastOpenMillis = System.currentTimeMillis();
            // The timeout monitor runs only for battery devices without a preview/replay limit.
            // Every other state cancels it.
            if (isBatteryDevice() && !isSupportPreviewReplayLimit()) {
                TimeoutMonitor.getInstance().startMonitor(this);
            }

            // A pending time-lapse download for this device id is resumed on the first channel in
            // sorted order.
            if (TimeLapseVideoDownLoadManager.INSTANCE.getMapDeviceDownLoadTag().get(String.valueOf(getDeviceId())) != null) {
                BCLog.d("Device", "get DeviceId:" + getDeviceId());
                TimelapseVideoDownloadHelper.INSTANCE.downloadVideo(getChannelAtIndexSorted(0), TimeLapseVideoDownLoadManager.INSTANCE.getMapDeviceDownLoadTag().get(String.valueOf(getDeviceId())));
            }

            if (getIsHomeBaseDevice()) {
                try {
                    getDBInfo().setMaxDeviceNum(getSdkInt(SDK::BCSDK_GetMaxDeviceNumber));
                    getDBInfo().setMaxAdapterDeviceNum(getSdkInt(SDK::BCSDK_GetAdaptorDeviceMaxNumber));
                } catch (Exception e) {
                    // A failure to read the max device numbers propagates out of the state
                    // callback as an unchecked exception.
                    throw new RuntimeException(e);
                }
            }
        } else {
            mOnlineInfo.mIsOnline = false;
            if (TimeoutMonitor.getInstance().isInTiming(this)) {
                TimeoutMonitor.getInstance().cancelMonitor(this);
            }
        }

        // Each of these four states marks every channel as not connected while the channel list is
        // held under the read lock.
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED.getValue() == state ||
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT.getValue() == state ||
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING.getValue() == state ||
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED.getValue() == state) {
            mListChannelsLock.readLock().lock();
            for (Channel channel : mChannels) {
                channel.onDeviceNotConnected();
            }
            mListChannelsLock.readLock().unlock();
        }

        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.getValue() == state) {
            makeSurePushOff();
            // Reset camera status reported after password error.
            setHasCameraStatusReported(false);
        }

        // Observers are notified for every state, after all the updates above.
        mObservable.deviceLoginStateChanged();
    }

    private void onCameraStatusCallback() {
        BC_CHANNEL_CONTENT_INFO_TABLE_BEAN channelInfoTable =
                mDeviceBean.getChannelConnectInfo();
        // Without a channel table, nothing is updated or published.
        if (channelInfoTable == null) {
            return;
        }

        boolean hasUpdateInDB = false;

        boolean isIPC = channelInfoTable.isIpc();
        if (isIPC) {
            mListChannelsLock.readLock().lock();
            for (BC_CHANNEL_CONTENT_INFO_BEAN info : channelInfoTable.items()) {
                // iChannel indexes the unsorted list. Items with no matching channel are skipped.
                Channel channel = getChannelAtIndexUnsorted(info.iChannel());
                if (null == channel) {
                    continue;
                }
                if (updateChannelState(channel, info)) {
                    hasUpdateInDB = true;
                }
            }
            mListChannelsLock.readLock().unlock();
        }

        boolean isIOT = channelInfoTable.isIot();
        if (isIOT) {
            mListIotChannelsLock.readLock().lock();
            for (BC_CHANNEL_CONTENT_INFO_BEAN info : channelInfoTable.items()) {
                Channel channel = getIotChannelAtIndexUnsorted(info.iChannel());
                if (null == channel) {
                    continue;
                }
                if (updateChannelState(channel, info)) {
                    hasUpdateInDB = true;
                }
            }
            mListIotChannelsLock.readLock().unlock();
        }

        if (hasUpdateInDB) {
            GlobalAppManager.getInstance().updateDeviceInDB(this);
        }

        // First camera state response means that camera status has reported.
        if (!hasCameraStatusReported()) {
            // Set only once and written straight through DBDeviceHelper.
            setHasCameraStatusReported(true);
            DBDeviceHelper.INSTANCE.updateDevice(getDBInfo());
        }

        // try update nvr channel sort
        updateNvrChannelAutoSort();
        mObservable.deviceCameraStateChanged();
        LiveEventBus.get("KEY_BRALEREX_DEVICE_CAMERA_STATE_CHANGE").
                post(deviceUUid);
    }

    private void updateNvrChannelAutoSort() {
        // Sorting runs on the executor. The event is published only when tryAutoSortChannels
        // reports a change.
        getExecutor().execute(() -> {
            if (DeviceSortUtils.INSTANCE.tryAutoSortChannels(this)) {
                CmdSubscriptionCenter.publish(this, -4035, 0);
            }
        });
    }

    private boolean updateChannelState(Channel channel, BC_CHANNEL_CONTENT_INFO_BEAN info) {
        boolean hasUpdateInDB = false;

        // Must be computed before the setters below overwrite the channel's uid and sort index. A
        // change in either one counts as a changed camera.
        boolean isUidChanged = !channel.getUidFromDB().equals(info.cUid())
                || channel.getCameraSortIndex() != info.iSortIndex();
        // Captured before setCameraConnectState, so the reset below runs only when a previously
        // connected camera drops or changes.
        boolean hadCameraConnect = channel.hasCameraConnect();
        channel.setCameraConnectState(info.eState());
        channel.setCameraLoginState(info.eLoginState());
        channel.setCameraWifiState(info.eWifiState());
        channel.setCameraSortIndex(info.iSortIndex());
        channel.setUidToDB(info.cUid());
        channel.setCropRatio(info.cropRatio());
        channel.setCameraNetPortType(info.iNetPortType());

        // The reset applies only to home base devices whose camera was connected before and is now
        // gone or replaced.
        if (getIsHomeBaseDevice() &&
                (!channel.hasCameraConnect() || isUidChanged) && hadCameraConnect) {
            // Reset cached information when the camera connected to the hub has changed or
            // been disconnected.
            BCLog.d("Device", "onCameraStatusCallback: camera changed or disconnected from hub, "
                    + channel.getUidFromDB() + ", " + channel.getChannelId()
                    + ", " + isUidChanged + ", " + channel.hasCameraConnect());

            channel.resetSelectStreamType();
            channel.setDeviceChannelName("");
            channel.setOsdName("");
            channel.getDBInfo().setModelName("");
            channel.setProfileDeviceInfoDB("");
            channel.setHasAbility(false);
            // The manual order map is cleaned only for channels of type 0.
            if (channel.getType() == 0) {
                tryRemoveIdFromManualIndexMap(channel.getChannelId());
            }

            hasUpdateInDB = true;
        }

        if (channel.getCameraConnectState() == 0 &&
                (channel.getCameraLoginState() == 2 || channel.getCameraLoginState() == 0)) {
            // Disconnected from hub: take the channel name reported by the device.
            BCLog.d("Device", "onCameraStatusCallback: device disconnect from hub, "
                    + channel.getUidFromDB() + ", " + channel.getDeviceChannelName()
                    + ", " + info.channelName());
            channel.setDeviceChannelName(info.channelName());
        }

        if (channel.getCameraLoginState() == 1) {
            // Current channel state is password error, clear cache.
            BCLog.d("Device", "onCameraStatusCallback: current channel state is password error, clear cache. "
                    + info.iChannel());
            File channelLiveSnap = new File(channel.getChannelLiveSnapPath());
            if (channelLiveSnap.exists()) {
                BCLog.d("Device", "onCameraStatusCallback: delete channel snap, "
                        + channelLiveSnap.delete());
            }
            channel.setDeviceChannelName("");
            channel.setOsdName("");
        }

        if (channel.hasCameraConnect()) {
            // Update profile device info if uid or connect state changed.
            ProfileDeviceInfoBean profileInfo = channel.getProfileDeviceInfoDB();
            if (!TextUtils.isEmpty(info.cUid())
                    && (profileInfo == null || isUidChanged
                    || !info.cUid().equals(profileInfo.getUid()))) {
                // Update profile info if not updated or uid has changed.
                BCLog.d("Device", "onCameraStatusCallback: get profile "
                        + channel.getUidFromDB());
                channel.getChannelProfile();
            }

            // profileInfo was read before getChannelProfile, so only an already cached profile
            // whose uid matches the reported uid supplies the model name.
            if (profileInfo != null && !TextUtils.isEmpty(info.cUid())
                    && info.cUid().equals(profileInfo.getUid())) {
                channel.getDBInfo().setModelName(profileInfo.getModel());
            }
        }

        // The video-loss flag is persisted only when the SDK value differs from the stored one.
        boolean isVideoLossOld = channel.getIsVideoLossDb();
        boolean isVideoLoss = channel.getIsVideoLostFromSDK();
        if (isVideoLossOld != isVideoLoss) {
            channel.setIsVideoLossDb(channel.getIsVideoLostFromSDK());
            hasUpdateInDB = true;
        }

        channel.checkPreviewStatus();
        // Reload the supported extern streams after the connect status update.
        channel.reloadSupportExtenStream();

        // When iAbilityChanged is -1, OSD and encode config are refetched only when video has just
        // come back (loss goes from true to false). When it is 1, the configs are refetched if a
        // camera is connected, and the channel info is always saved.
        if (-1 == info.iAbilityChanged()) {
            if (!isVideoLoss && isVideoLossOld) post(channel::remoteGetOSDConfig);
            if (!isVideoLoss && isVideoLossOld) post(channel::remoteGetEncodeConfig);
        } else if (1 == info.iAbilityChanged()) {
            if (channel.hasCameraConnect()) {
                remoteGetSysGeneralCfg(channel.getChannelId(), channel.getType());
                channel.remoteGetChannelVersion();
                channel.remoteGetEncodeConfig();
            }
            GlobalAppManager.getInstance().updateChannelInfoInDB(channel);
        }
        // Published once for every status item, whether or not anything changed.
        CmdSubscriptionCenter.publish(channel, -4022, 0);
        return hasUpdateInDB;
    }

    private void updateManualIndexMapWithConnectedChannels(List<Channel> channelsFromSdk) {
        //只在homebase设备更新这个配置
        if (!getIsHomeBaseDevice()) {
            return;
        }
        List<String> sortLis = new ArrayList<>();
        for (int index = 0; index < channelsFromSdk.size(); index++) {
            if (channelsFromSdk.get(index).hasCameraConnect()) {
                sortLis.add("" + channelsFromSdk.get(index).getChannelId());
            }
        }
        // Lists the ids of connected channels in SDK order. Connected channels 0 and 2 give "0-2",
        // and no connected channels give "".
        String sortMap = String.join("-", sortLis);
        BCLog.d("Device", "updateManualIndexMapWithConnectedChannels: old sort = "
                + getManualIndexMap() + ", new sort = " + sortMap);
        setManualIndexMap(sortMap.toString());
    }

    private void tryRemoveIdFromManualIndexMap(int id) {
        BCLog.d("Device", "tryRemoveIdFromManualIndexMap() called with: id = [" + id + "]");
        String manualIndexMap = getManualIndexMap();
        String channelId = String.valueOf(id);
        // For example, "1-3-5" with id 3 becomes "1-5". An empty map splits to [""] and is left
        // unchanged. Only the first matching entry is removed.
        List<String> split = new ArrayList<>(Arrays.asList(manualIndexMap.split("-")));
        if (split.contains(channelId)) {
            BCLog.d("Device", "tryRemoveIdFromManualIndexMap: old sort = "
                    + manualIndexMap + ", remove id = " + channelId);
            split.remove(channelId);
            manualIndexMap = String.join("-", split);
            BCLog.d("Device", "tryRemoveIdFromManualIndexMap: new sort = " + manualIndexMap);
            setManualIndexMap(manualIndexMap);
        }
    }

    private void makeSurePushOff() {
        if (getIsPushOn()) {
            getDeviceHandler().post(() -> {
                // Checked again on the handler thread because push may have been turned off after
                // the task was posted.
                if (!getIsPushOn()) {
                    return;
                }
                BCLog.e("Device", "HTTPRemovePushTokenFromServer makeSurePushOff !");
                // UDP removal for push type 0 needs a non-empty UID and key and a handle other
                // than -1. Otherwise nothing is sent.
                if (getPushType() == 0) {
                    if (null != getPushUID() && !getPushUID().isEmpty()
                            && -1 != getPushHandle()
                            && null != getPushUIDKey() && !getPushUIDKey().isEmpty()) {
                        UDPRemovePushFromServer(true);
                    }
                } else if (getIsHttpPushType()) {
                    HTTPRemovePushTokenFromServer(true,
                            PushCloseReason.DeviceStatePasswordError);
                } else {
                    Utility.showErrorTag();
                }
            });
        }
    }

    private void onDeviceLoginCallback() {
        int sdkChannelCount = getDeviceChannelCountFromSDK();
        // With no channel count from the SDK, all login handling is skipped, including the device
        // type, alarms and the name request.
        if (sdkChannelCount <= 0) {
            return;
        }

        if (getChannelCount() != sdkChannelCount) {
            setChannelCount(sdkChannelCount);
        }

        // Iterates a snapshot copy, so changes to mChannels during the loop do not affect it.
        ArrayList<Channel> channels = new ArrayList<>(mChannels);
        for (Channel channel : channels) {
            channel.getEncodeTableFromSDK();
            post(channel::remoteGetEncodeConfig);
            try {
                // The crop ratio and sleep mode are device-level reads applied to every channel. A
                // failed read is logged and the loop continues.
                float cropRatio = getSdkFloat(SDK::BCSDK_GetDoorbellCoverCrop);
                channel.setCropRatio(cropRatio);
            } catch (Exception e) {
                BCLog.e("Device", "onDeviceLoginCallback: get crop ratio failed.");
            }
            try {
                int isSleepMode = getSdkInt(SDK::BCSDK_GetSleepMode);
                channel.updateSleepModeInDeviceLogin(isSleepMode == 1);
            } catch (Exception e) {
                BCLog.e("Device", "onDeviceLoginCallback: get crop ratio failed.");
            }
        }

        int deviceType = getDeviceTypeFromSDK();
        mDBInfo.setDeviceType(BC_DEVICE_TYPE.getDeviceTypeName(deviceType));
        GlobalAppManager.getInstance().updateDeviceInDB(this);

        startAlarmReportInDeviceThread();
        requestDeviceName();
        syncPushSecretKeyWithBoardEnd();

        if (TextUtils.isEmpty(getDeviceUid())) {
            // Get uid if it is unknown.
            remoteGetUidInfo();
        }

        // The general config for a plug is fetched only when this device is not the one being
        // edited.
        if (isPlugDevice() && !equals(GlobalAppManager.getInstance().getEditDevice())) {
            // Get general config for smart plug.
            post(this::remoteGetSysGeneralCfg);
        }
        if (isPlugDevice()) {
            getPlugData();
        }
        if (getIsSongP2PDevice() && !TextUtils.isEmpty(getDeviceUid())) {
            DeviceProfileManager.INSTANCE.checkProfile(getDeviceUid());
        }
    }

    private void getPlugData() {
        // get smart plug enable status.
        postAsync(this::remoteGetSmartPlugEnable, 2309, (sender, result, bundle) -> {
            if (result != 0) {
                Log.e("Device", "getPlugData: get smart plug enable fail " + result);
            } else {
                Log.d("Device", "getPlugData: get smart plug enable success");
            }
        });

        // get smart plug task status.
        List<Channel> channels = getChannelListUnsorted();
        // Task status is requested for each channel. A null or empty list sends no requests.
        if (channels != null && !channels.isEmpty()) {
            for (Channel channel : channels) {
                channel.postAsync(channel::remoteGetSmartPlugNextTask, 2323, (sender, result, bundle) -> {
                    if (result != 0) {
                        Log.e("Device", "getPlugData: get smart plug task fail " + result);
                    } else {
                        Log.d("Device", "getPlugData: get smart plug task success");
                    }
                });
            }
        }
    }

    private void syncPlugTime() {
        BC_SYS_GENERAL_CFG_BEAN config = mDeviceBean.getSystemGeneralConfig(-1, 0);

        // Without a general config, neither DST nor system config is sent.
        if (config == null) return;

        // When sync time is 0, the time is always pushed. Otherwise it is pushed only when the
        // device and phone clocks differ by more than 20,000 ms.
        if (config.getSyncTime() != 0) {
            Calendar cameraTime = config.getCalendar();
            Calendar phoneTime = Calendar.getInstance();
            // 如果相差时低于20s，不需要同步时间。
            long timeDiff = Math.abs(cameraTime.getTimeInMillis() - phoneTime.getTimeInMillis());
            if (timeDiff <= 20000) return;
        }

        // DST config is posted before the system config is set.
        setDstConfig();
        setSysConfig(config);
    }

    private void setDstConfig() {
        BC_DST_CFG_BEAN dstCfg = getDeviceBean().getDSTConfig();
        dstCfg.makeDstDataAvailable();

        // 初始化设备时区相关设置
        Date dstStartDate = new Date();
        Date dstEndDate = new Date();
        TimeZone timeZone = TimeZone.getDefault();
        // Both dates are passed to Utility.getPhoneDst together with the call that decides DST.
        // They are read only when needDst is true.
        boolean needDst = Utility.getPhoneDst(dstStartDate, dstEndDate);
        dstCfg.enable(needDst);

        // 初始化设备夏令时相关设置
        if (needDst) {
            // 值得注意的是，这里的offset值需要是不包括 rawOffset 的值。
            int offset = (timeZone.getOffset(dstStartDate.getTime()) - timeZone.getRawOffset()) / (1000 * 3600);
            dstCfg.origin.iOffset = offset;

            // 设置开始时间参数
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(dstStartDate);
            // Calendar.MONTH is zero-based, so adding 1 gives 1 for January.
            dstCfg.origin.iStartMonth = startCalendar.get(Calendar.MONTH) + 1; //1~12
            dstCfg.origin.iStartHour = startCalendar.get(Calendar.HOUR_OF_DAY) - offset; //0~23
            dstCfg.origin.iStartMinute = 0; //0~59
            dstCfg.origin.iStartSecond = 0; //0~59
            // Gives the week of the month in which the date falls. Days 1-7 give 1, days 8-14 give
            // 2, and days 29-31 give 5. For example, day 14 gives (14 - 1) / 7 + 1 = 2.
            dstCfg.origin.iStartIndex = (startCalendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1; //第几个
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps
            // Sunday to 0.
            dstCfg.origin.iStartWeekday = startCalendar.get(Calendar.DAY_OF_WEEK) - 1;  //0~6

            // 设置结束时间参数
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(dstEndDate);
            dstCfg.origin.iEndMonth = endCalendar.get(Calendar.MONTH) + 1; //1~12
            dstCfg.origin.iEndHour = endCalendar.get(Calendar.HOUR_OF_DAY) + offset; //0~23
            dstCfg.origin.iEndMinute = 0; //0~59
            dstCfg.origin.iEndSecond = 0; //0~59
            dstCfg.origin.iEndIndex = (endCalendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1; //第几个
            dstCfg.origin.iEndWeekday = endCalendar.get(Calendar.DAY_OF_WEEK) - 1; //0~6
        }

        post(() -> remoteSetDstConfig(dstCfg));
    }
}
