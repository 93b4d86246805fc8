package com.android.bc.devicemanager;

import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.account.bean.SmartHomeAbilityBean;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.device.BC_AI_EXT_REC_CFG_BEAN;
import com.android.bc.bean.device.BC_AUTO_UPDATE_BEAN;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.bean.device.BC_LARGE_BATTERY_INFO_BEAN;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.BC_SIM_MODULE_INFO_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.bean.device.GET_WIFI_INFO_PARAM_BEAN;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_SMARTHOME_ABILITY_INFO;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.CmdDataCaster;
import com.bralerex.devices.extension.DeviceGetDataKt;
import java.nio.ByteBuffer;

/**
 * One device: it joins its stored DB record and ability record with live SDK queries made through
 * its device handle.
 */
public class Device implements Parcelable, OnlineMonitored {

    /**
     * One shared SDK instance for every device; calls are told apart only by the handle passed in.
     */
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    private DBDevice mDBInfo = new DBDevice();
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();
    private SmartHomeAbilityBean smartHomeAbilityBean;
    private final DeviceBean mDeviceBean = new DeviceBean();

    public String getDeviceImageRatioStr() {
        // Falls back to 16:9 when there are no channels or the first one is missing.
        if (getChannelCount() == 0) {
            return "16:9";
        }
        // Index 0 of the unsorted list is used, so the ratio comes from the first channel as
        // stored, not as displayed.
        Channel channel = getChannelAtIndexUnsorted(0);
        if (channel == null) {
            return "16:9";
        }
        return channel.getImageRatioStrFromDB();
    }

    public boolean getIsWifiNVRDevice() {
        // Either source reporting type 5 is enough, so a device still counts as one while it is
        // offline and only the DB value is known.
        return getDeviceTypeFromSDK() == 5 || getDeviceTypeFromDB() == 5;
    }

    public int getHubChannelRequired() {
        return DeviceGetDataKt.need2ChannelInHub(getModel()) ? 2 : 1;
    }

    /**
     * Asks the SDK first; when that fails, falls back to the channel count
     * and the known device kinds.
     */
    public boolean getIsNVRDevice() {
        ByteBuffer isNvrBuffer = ByteBuffer.allocate(1);
        int ret = SDK.BCSDK_GetIsNVR(getDeviceHandle(), isNvrBuffer);
        // A zero return means the SDK answered, and that answer wins over every guess below.
        if (ret == 0) {
            return isNvrBuffer.get(0) != 0;
        }
        // More than two channels means an NVR unless the device is a home base, which can also
        // carry many channels.
        if (getChannelCount() > 2) {
            if (!getIsHomeBaseDevice()) {
                return true;
            }
        }
        // Otherwise it is an NVR only when it is none of the other known device kinds.
        return !getIsIPCDevice() && !getIsBinocularDevice() && !getIsBaseStationDevice()
                && !isIotDevice()
                && !isDoorbellDevice() && !getIsHomeBaseDevice();
    }

    public boolean getIsBinocularDevice() {
        // Uses the SDK channel count when no channel info is loaded yet.
        if (getIsBaseStationDevice()) {
            return false;
        }
        if (isPlugDevice()) {
            return false;
        }
        // Exactly two loaded channels means binocular. Base stations and plugs were already
        // excluded, whatever their channel count.
        int channelCount = getChannelCount();
        if (2 == channelCount) {
            return true;
        }
        // The SDK channel count falls back to 1 on error, so a failed query never reads as
        // binocular.
        return 0 == channelCount && 2 == getDeviceChannelCountFromSDK();
    }

    public boolean getIsSD7Device() {
        if (getProfileDeviceInfo() == null) {
            return false;
        }

        String model = getProfileDeviceInfo().getModel() ;
        // Substring match, so any model name containing TrackMix counts; a null or empty model
        // never does.
        if (!TextUtils.isEmpty(model) && model.contains("TrackMix")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getIsB21Device() {
        if (getProfileDeviceInfo() == null) {
            return false;
        }

        String model = getProfileDeviceInfo().getModel();
        return "Bralerex Dual Camera PoE".equals(model);
    }

    public boolean getIsDipSwitchDevice() {
        if (getProfileDeviceInfo() == null) {
            return false;
        }

        String model = getProfileDeviceInfo().getModel();
        int type = getProfileDeviceInfo().getHwFeature().switchType;
        BCLog.d("Device", "getIsDipSwitchDevice model: " + model);
        BCLog.d("Device", "getIsDipSwitchDevice type: " + type);

        // Exact model names match, and so does any device whose hardware reports switch type 1.
        return "Argus Eco Pro".equals(model)
                || "Argus Eco Ultra".equals(model)
                || "Argus 4 Pro".equals(model)
                || "Bralerex Doorbell Battery".equals(model)
                || type == 1;
    }

    public boolean getShowBinocularMode() {
        if (!getIsBinocularDevice()) {
            return false;
        }

        // With no DB record, a binocular device shows binocular mode by default.
        if (mDBInfo == null) {
            return true;
        }

        return mDBInfo.getIsBinocularModeInDeviceList();
    }

    public void setShowBinocularMode(boolean showBinocularMode) {
        // The stored flag is forced false on non-binocular devices, and the change is persisted to
        // the DB at once.
        mDBInfo.setIsBinocularModeInDeviceList(getIsBinocularDevice() && showBinocularMode);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsSupportPush() {
        // Ability flags read false while no ability record is attached.
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPush();
        } else {
            return false;
        }
    }

    public boolean isHasAbilityData() {
        if (mDBInfo != null) {
            return mDBInfo.getIsHasAbilityData();
        } else {
            return false;
        }
    }

    public void setHasAbilityData(boolean hasAbilityData) {
        mDBInfo.setIsHasAbilityData(hasAbilityData);
    }

    public boolean hasCameraStatusReported() {
        return mDBInfo.getHasCameraStatusReported();
    }

    public void setHasCameraStatusReported(boolean hasReported) {
        mDBInfo.setHasCameraStatusReported(hasReported);
    }

    public boolean isSupportEmailTask() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportEmailTask();
        } else {
            return false;
        }
    }

    public boolean isSupportPushTask() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPushTask();
        } else {
            return false;
        }
    }

    public String getIndexMap() {
        // Reads an empty string, and the setter below does nothing, while no DB record is
        // attached.
        return mDBInfo == null ? "" : mDBInfo.getIndexMap();
    }

    public void setIndexMap(String indexMap) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setIndexMap(indexMap);
    }

    public String getManualIndexMap() {
        return mDBInfo == null ? "" : mDBInfo.getManualIndexMap();
    }

    public void setManualIndexMap(String manualIndexMap) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setManualIndexMap(manualIndexMap);
    }

    public boolean getIsSupportInitAP() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportInitAp();
        } else {
            return false;
        }
    }

    public boolean getIsSupportSnaptlpsEnable() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportSnaptlpsEnable();
        } else {
            return false;
        }
    }

    // -------------------------------------------------------------------
    //
    // Section: Get Device/NVR Ability from SDK.
    //
    // -------------------------------------------------------------------

    public int getDeviceChannelCountFromSDK() {
        // Each SDK query below returns its fallback on any exception; channel counts fall back to
        // 1, other counts and versions to 0, and flags to false.
        try {
            return getSdkInt(SDK::BCSDK_GetDeviceChannelCount);
        } catch (Exception ignore) {
            return 1;
        }
    }

    public int getDeviceIotChannelCountFromSDK() {
        try {
            return getSdkInt(SDK::BCSDK_GetIotMaxNumber);
        } catch (Exception ignore) {
            return 1;
        }
    }

    public int getDeviceNormFromSDK() {
        try {
            return getSdkInt(SDK::BCSDK_GetDeviceNorm);
        } catch (Exception ignore) {
            return 0;
        }
    }

    public int getUserVersionSDK() {
        try {
            return getSdkInt(SDK::BCSDK_GetUserVersion);
        } catch (Exception ignore) {
            return 0;
        }
    }

    public boolean isSupportUserAddDel() {
        // Needs user version 1 or more, and battery, plug, light and repeater devices are always
        // excluded.
        return getUserVersionSDK() >= 1 && !isBatteryDevice() && !isPlugDevice() && !isLightDevice() && !isRepeaterDevice();
    }

    private boolean getIsSupportSyncUTCTimeFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportSyncUTCTime);
        } catch (Exception ignore) {
            return false;
        }
    }

    public int remoteSetFtpTest(BC_FTP_CFG_BEAN ftpCfg) {
        return SDK.BCSDK_RemoteSetFtpTest(getDeviceHandle(), ftpCfg.origin);
    }

    public boolean isDeviceSupportReplaySeekFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportSeek);
        } catch (Exception ignore) {
            return false;
        }
    }

    private int getDeviceTypeFromSDK() {
        try {
            return getSdkInt(SDK::BCSDK_GetDeviceType);
        } catch (Exception ignore) {
            // The 126 fallback can never equal 5, so a failed query never marks the device as a
            // Wi-Fi NVR.
            return 126;
        }
    }

    public boolean getIsSupportNasBindStatusInfoSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportNasBindStatusInfo);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean remoteGetIsSupportDateFormat() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportDateFormat);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportUploadUpgradeSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportUpgrade);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsDeviceSupportChannelVersion() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportChannelVersion);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportSimModuleFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportSimModule);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportPushTestFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportPushTest);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportAlarmVideoMarkSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportAlarmVideoMark);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportTimingRecordFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportTimingRecord);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportExtendStreamFromSdk(Channel channel) {
        ByteBuffer isSupportExtendStream = ByteBuffer.allocate(1);

        int ret = SDK.BCSDK_GetSupportExtenStream(getDeviceHandle(), channel.getChannelId(), isSupportExtendStream);
        if (ret > 0) {
            Utility.showErrorTag();
            return false;
        }

        return isSupportExtendStream.get(0) != 0;
    }

    public int getAlarmInPortCount() {
        try {
            return getSdkInt(SDK::BCSDK_GetAlarmInPortCount);
        } catch (Exception ignore) {
            return 0;
        }
    }

    public boolean getIsSupportServerControlStreamType() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportServerControlStreamType);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportSmartHomeSDK() {
        BC_SMARTHOME_ABILITY_INFO ability = new BC_SMARTHOME_ABILITY_INFO();

        int ret = SDK.BCSDK_GetSmarthomeAbility(getDeviceHandle(), ability);
        // Only a negative return counts as failure here; the cached ability bean is then left as
        // it was.
        if (ret < 0) {
            Utility.showErrorTag();
            return false;
        }

        // The bean is sized from the SDK's iSize, and the loop below copies exactly that many
        // items, so both must stay in step.
        smartHomeAbilityBean = new SmartHomeAbilityBean(ability.iSize);
        smartHomeAbilityBean.iSize = ability.iSize;
        smartHomeAbilityBean.iVersion = ability.iVersion;

        for (int i = 0; i < ability.iSize; i++) {
            smartHomeAbilityBean.smartHomeItems[i].cName = CmdDataCaster.getString(ability.items[i].cName);
            smartHomeAbilityBean.smartHomeItems[i].uiValue = ability.items[i].uiValue;
        }

        // Differing JSON goes to fixSmartHomeState, and only a matching one is written back here.
        // A null JSON stores nothing, but support is still reported from iVersion.
        String smartHomeFeature = Utility.beanToJson(smartHomeAbilityBean);
        if (smartHomeFeature == null) {
            Utility.showErrorTag();
        } else if (!smartHomeFeature.equals(getSmartHomeFeatures())) {
            fixSmartHomeState(smartHomeFeature);
        } else {
            if (mDBInfo != null) {
                mDBInfo.setSmartHomeFeatures(smartHomeFeature);
            }
        }

        // Support depends only on a nonzero iVersion, not on whether the JSON was built or stored.
        return ability.iVersion != 0;
    }

    public boolean getIsSupportSamba() {
        ByteBuffer isSupportSamba = ByteBuffer.allocate(1);
        // The byte starts at 0, so a failed call reads as no Samba support. The failure is only
        // logged, and channel 0 is always queried.
        isSupportSamba.put(0, (byte) 0);

        int ret = SDK.BCSDK_GetSupportSamba(getDeviceHandle(), 0, isSupportSamba);
        if (ret != 0) {
            Log.e(getClass().getName(), "return value --- " + ret);
        }

        return isSupportSamba.get(0) != 0;
    }

    public int remoteGetPeripheralList() {
        // The no-argument form passes channel -1.
        return remoteGetPeripheralList(-1);
    }

    public int remoteGetPeripheralList(int channel) {
        return SDK.BCSDK_RemoteGetPeripheralList(getDeviceHandle(), channel);
    }

    public int remoteGetPowerMode(int channel) {
        return SDK.BCSDK_RemoteGetPowerMode(getDeviceHandle(), channel);
    }

    public int remoteSetPowerMode(BC_POWER_MODE_BEAN cfg, int channel) {
        return SDK.BCSDK_RemoteSetPowerMode(getDeviceHandle(), channel, cfg.origin);
    }

    public int remoteGetNetworkInfo() {
        return remoteGetNetworkInfo(0xFFFFFFF5, 0);
    }

    public int remoteGetNetworkInfo(int channel, int isOnline) {
        return SDK.BCSDK_RemoteGetNetworkCfg(getDeviceHandle(), channel, isOnline);
    }

    public int remoteGetRfAlarmConfig(int channel) {
        return SDK.BCSDK_RemoteGetRfAlarmCfg(getDeviceHandle(), channel, 0);
    }

    public int remoteSetRfAlarmConfig(BC_RF_ALARM_CFG_BEAN config, int channel) {
        // All three flags are set before the call and stay set even when it fails.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_SOUND", true);
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL", true);

        // Must run before sending, because only the origin struct goes to the SDK.
        config.setValidData();
        return SDK.BCSDK_RemoteSetRfAlarmCfg(getDeviceHandle(), channel, config.origin, -1);
    }

    public int remoteGetAutoUpdateState(int channel) {
        return SDK.BCSDK_RemoteGetAutoUpdateState(getDeviceHandle(), channel);
    }

    public int remoteSetAutoUpdateState(boolean iEnable, int channel) {
        // A fresh bean is sent with only the enable flag set.
        BC_AUTO_UPDATE_BEAN autoUpdate = new BC_AUTO_UPDATE_BEAN();
        autoUpdate.iEnable(iEnable);

        return SDK.BCSDK_RemoteSetAutoUpdateState(getDeviceHandle(), channel, autoUpdate.origin);
    }

    public int remoteGetWifiSignal() {
        // The no-argument form passes channel -1 and isOnline 0.
        return remoteGetWifiSignal(-1, 0);
    }

    public int remoteGetWifiSignal(int channel, int isOnline) {
        return SDK.BCSDK_RemoteGetWifiSignal(getDeviceHandle(), channel, isOnline);
    }

    public int remoteGetWifiInfo(boolean isScanningWifi, int channel) {
        GET_WIFI_INFO_PARAM_BEAN param = new GET_WIFI_INFO_PARAM_BEAN();
        param.scanAp(isScanningWifi);

        return SDK.BCSDK_RemoteGetWifiCfg(getDeviceHandle(), channel, param.origin);
    }

    public int remoteSetWifiInfo(BC_WIFI_CFG_BEAN config, int channel) {
        return SDK.BCSDK_RemoteSetWifiCfg(getDeviceHandle(), channel, config.origin);
    }

    public int remoteTestWifiInfo(BC_WIFI_CFG_BEAN config, int channel) {
        return SDK.BCSDK_RemoteWifiTest(getDeviceHandle(), channel, config.origin);
    }

    public int remoteGetSimModuleInfo(int channel) {
        return SDK.BCSDK_RemoteGetSimModuleInfo(getDeviceHandle(), channel);
    }

    public int remoteSetSimModuleInfo(String phoneNum, int channel) {
        // This edits the cached SIM bean in place, so the cache holds the new number before the
        // device confirms it, and even if the call fails.
        BC_SIM_MODULE_INFO_BEAN bcSimModuleInfo = mDeviceBean.getSimModuleInfo(channel);
        bcSimModuleInfo.cPhoneNum(phoneNum);

        return SDK.BCSDK_RemoteSetSimModuleInfo(getDeviceHandle(), channel, bcSimModuleInfo.origin);
    }

    public int remoteRebootDevice() {
        // The no-argument form passes channel -1 and isOnline 0.
        return remoteRebootDevice(-1, 0);
    }

    public int remoteRebootDevice(int channel, int isOnline) {
        return SDK.BCSDK_RemoteReboot(getDeviceHandle(), channel, isOnline);
    }

    public int remoteGetLargeBatteryInfo(int channel) {
        return SDK.BCSDK_RemoteGetLargeBatteryInfo(getDeviceHandle(), channel);
    }

    public int remoteSetLargeBatteryInfo(BC_LARGE_BATTERY_INFO_BEAN batteryInfo, int channel) {
        return SDK.BCSDK_RemoteSetLargeBatteryInfo(getDeviceHandle(), channel, batteryInfo.origin);
    }

    public int remoteGetRecordGenCfg(int channel) {
        return SDK.BCSDK_RemoteGetRecordGenCfg(getDeviceHandle(), channel);
    }

    public int remoteSetRecordGenConfig(BC_RECORD_GENERAL_CFG_BEAN recordCfg, int channel) {
        // The short form always sends extend as 0.
        return remoteSetRecordGenConfig(recordCfg, 0, channel);
    }

    public int remoteSetRecordGenConfig(BC_RECORD_GENERAL_CFG_BEAN recordCfg, int extend, int channel) {
        // The flag is set before the call and whatever its result.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);

        return SDK.BCSDK_RemoteSetRecordGenCfg(getDeviceHandle(), channel, recordCfg.origin, extend);
    }

    public int remoteGetAIExtendRecordConfig(int channel) {
        return SDK.BCSDK_RemoteGetAIExtRecCfg(getDeviceHandle(), channel);
    }

    public int remoteSetAIExtendRecordConfig(BC_AI_EXT_REC_CFG_BEAN recordCfg, int channel) {
        return SDK.BCSDK_RemoteSetAIExtRecCfg(getDeviceHandle(), channel, recordCfg.origin);
    }

    public int remoteGetEmailCfg(int channel) {
        return SDK.BCSDK_RemoteGetMailCfg(getDeviceHandle(), channel);
    }

    public int remoteSetEmailCfg(BC_EMAIL_CFG_BEAN config, int channel) {
        // The flag is set before the call and whatever its result.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL", true);

        return SDK.BCSDK_RemoteSetMailCfg(getDeviceHandle(), channel, config.origin);
    }

    public int remoteGetPushCfg(int channel) {
        return SDK.BCSDK_RemoteGetPushConfig(getDeviceHandle(), channel);
    }

    public int remoteSetPushCfg(BC_PUSH_CONFIG_BEAN config, int channel) {
        return SDK.BCSDK_RemoteSetPushConfig(getDeviceHandle(), channel, config.origin);
    }

    public int sendRemotePushTest(int type, int channel) {
        return SDK.BCSDK_RemotePushTest(type, channel);
    }

}
