/*
 * Caches a device's configuration and status beans in public fields and hands them out through
 * interface getters that do not return null. When a value is absent, a getter builds a fresh
 * default bean; when it is present, the getter returns the bean's clone() result cast back to its
 * type. Per-device and per-channel values live in Integer-keyed HashMaps that are created lazily
 * by whichever getter or setter touches them first, and setters store the caller's object as
 * given. Three tables are two levels deep, keyed first by channel and then by device ID, so a
 * value is found only with the same pair it was stored under. Single-value fields have no setter
 * in this class; because they are public, other code writes them directly.
 */
package com.android.bc.bean.device;

import com.android.bc.bean.channel.BC_BAN_CTRL_BEAN;
import com.android.bc.bean.channel.BC_DEVICE_NET_INFO_BEAN;
import com.android.bc.bean.channel.BC_PERIPHERAL_LIST_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.jna.BC_GDPR_CFG;

import java.util.HashMap;
import java.util.Map;

public class DeviceBean implements IDeviceBean, IDeviceChannelBean {
    private static final String TAG = "DeviceBean";

    /**
     * Each IPC_POS_RECORD constant equals its own suffix: 15, 30 and 60.
     */
    public static final int IPC_POS_RECORD_15 = 15;
    public static final int IPC_POS_RECORD_30 = 30;
    public static final int IPC_POS_RECORD_60 = 60;
    /**
     * Recording the duration of the playback
     */
    public static final int RECORD_DURATION_30 = 30;
    public static final int RECORD_DURATION_45 = 45;
    public static final int RECORD_DURATION_60 = 60;
    /**
     * Max recording days
     */
    public static final int OVERWRITE_DAYS_CLOSE = 0;
    /**
     * CLOSE is 0 and ALWAYS is 1, while each numbered option holds its day count negated. For
     * example, OVERWRITE_DAYS_7 is -7 and OVERWRITE_DAYS_30 is -30. The numbered values therefore
     * never collide with 0 or 1, and negating one gives the day count back.
     */
    public static final int OVERWRITE_DAYS_ALWAYS = 1;
    public static final int OVERWRITE_DAYS_2 = -2;
    public static final int OVERWRITE_DAYS_5 = -5;
    public static final int OVERWRITE_DAYS_7 = -7;
    public static final int OVERWRITE_DAYS_14 = -14;
    public static final int OVERWRITE_DAYS_30 = -30;
    /**
     * POS Recording Settings
     */
    public static final int POS_RECORD_1 = 60;
    /**
     * Each POS_RECORD_n value is n times 60. For example, POS_RECORD_2 is 2*60 = 120 and
     * POS_RECORD_10 is 10*60 = 600, while POS_RECORD_1 above is 60.
     */
    public static final int POS_RECORD_2 = 120;
    public static final int POS_RECORD_5 = 300;
    public static final int POS_RECORD_10 = 600;


    public BC_VERSION_INFO_BEAN mVersionInfo; // Firmware version information
    public BC_AUTH_INFO_BEAN mAccessUser; // Device administrator information
    public BC_ACCESS_USER_CFG_BEAN mAccessUserConfig; // Device administrator configuration
    public BC_DST_CFG_BEAN mDSTConfig; //  Daylight saving time configuration
    public BC_USER_CFG_BEAN mUserConfig; // Device user configuration
    public BC_HDD_CFG_BEAN mHddConfig; // Device storage configuration
    public BC_CLOUD_CFG_BEAN mCloudConfig; // Cloud configuration
    public BC_DEVICE_LOGIN_ERR_INFO_BEAN mLoginErrorInfo; // Login error information
    public BC_BAN_CTRL_BEAN mBanStreamConfig;
    public BC_DEVICE_NET_INFO_BEAN mDeviceNetInfo;
    public BC_POWER_SAVING_TASK_BEAN mPowerSavingTask; // Devices Power Saving Config
    public BC_NAS_CFG_BEAN mNasConfig;
    public BC_SMB_CFG_BEAN mSambaConfig;
    /**
     * This field is built when the object is created, so unlike most fields here it starts
     * non-null. Its getter still checks for null, which matters only if the public field is later
     * set to null.
     */
    public BC_ONLINE_NEW_FW_INFO_BEAN mOnlineNewFWInfo = new BC_ONLINE_NEW_FW_INFO_BEAN();
    public BC_SIGNATURE_LOGIN_CFG_BEAN mSignatureLoginConfig; // 签名登录配置
    public BC_ALARM_OUT_ENABLE_CFG_BEAN mBuzzerAlarmOutEnable; // 蜂鸣器是否使能配置
    public BC_ALARM_OUT_ENABLE_CFG_BEAN mRecordAlarmOutEnable; // 录像是否使能配置
    public BC_ALARM_OUT_ENABLE_CFG_BEAN mPushAlarmOutEnable; // 推送通知是否使能配置
    public BC_ALARM_OUT_ENABLE_CFG_BEAN mEmailAlarmOutEnable; // EMAIL是否使能配置
    public BC_ALARM_OUT_ENABLE_CFG_BEAN mFtpAlarmOutEnable; // FTP是否使能配置
    public BC_ONLINE_UPDATE_STATUS_BEAN mOnlineUpdateStatus;
    public BC_RFSENSOR_ALARM_INFO_BEAN mRfSensorAlarmInfo;
    public BC_NAS_BIND_STATUS_INFO_BEAN mNasBindStatusInfo;
    public BC_UPGRADE_FILE_INFO_BEAN mUpgradeFileInfo;
    public BC_RECORD_FILE_DAYS_BY_CHN_BEAN mRecodeFileDaysAllChannel;
    public BC_AP_MODE_INFO_BEAN mApModeInfo;
    public BC_3G_4G_INFO_BEAN m3G4GInfo;
    public BC_SMART_PLUG_ENABLE_BEAN mSmartPlugEnable;
    public BC_SMART_PLUG_POWER_ON_STATE_BEAN mSmartPlugPowerOnState;
    public BC_IOT_BIND_INFO_LIST_BEAN mIotBindInfoList;
    public BC_IOT_BIND_BEAN mIotBind;
    public BC_IOT_ACTION_BEAN mIotAction;
    public BC_IOT_ACTION_LIST_BEAN mIotActionList;
    public BC_SCAN_AP_BEAN mScanApList;
    /**
     * This field is built eagerly around a new BC_GDPR_CFG. getGdprConfig has no null branch, so
     * it depends on this field never being set to null.
     */
    public BC_GDPR_CFG_BEAN mGdprConfig = new BC_GDPR_CFG_BEAN(new BC_GDPR_CFG());
    public BC_AP_CFG_BEAN mApCfg;
    public BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN mPreviewReplayLimitCfg;
    public BC_USER_LEVEL_BEAN mUserLevel; // 登录用户等级

    public BC_PUSH_CLIENT_STATE_BEAN mPushClient;//获取客户端注册/注销推送通道ID信息
    public BC_SCAN_DEV_LIST_BEAN mScanDevList = null; // 搜索设备列表数据
    public BC_CHANNEL_CONTENT_INFO_TABLE_BEAN mChannelConnectInfo; // 连接通道信息
    public BC_GPS_INFO_BEAN mGpsInfo;
    public BC_HYBRIDGE_CFG_BEAN mHyBridgeCFG;
    /**
     * From here on, the maps are null until first use and key their entries by the int an accessor
     * receives, autoboxed to Integer. A key's meaning depends on the accessor: device ID for FTP,
     * WiFi, email, record, battery and push settings; channel for SIM, auto-update, RF alarm,
     * power, battery mode and peripherals.
     */
    public Map<Integer, BC_FTP_CFG_BEAN> mFtpConfig;
    public Map<Integer, BC_WIFI_CFG_BEAN> mWiFiConfig;
    public Map<Integer, BC_WIFI_CFG_RSP_BEAN> mWifiConfigResponse;
    /**
     * This map is two levels deep: the outer key is the channel and the inner key is the device
     * ID, even though the accessors take deviceID first. mLocalCfgInfo and mSystemGeneralConfig
     * use the same layout.
     */
    public Map<Integer, Map<Integer, BC_WIFI_SIGNAL_BEAN>> mWifiSignal;
    public Map<Integer, BC_EMAIL_CFG_BEAN> mEmailConfig;
    public Map<Integer, BC_RECORD_GENERAL_CFG_BEAN> mRecordGeneralConfig;
    public Map<Integer, BC_PUSH_CONFIG_BEAN> mPushCfg;
    public Map<Integer, BC_LARGE_BATTERY_INFO_BEAN> mLargeBatteryInfo;
    public Map<Integer, BC_SIM_MODULE_INFO_BEAN> mSimModuleInfo;
    public Map<Integer, Map<Integer, BC_LOCAL_CFG_BEAN>> mLocalCfgInfo;
    public Map<Integer, BC_AUTO_UPDATE_BEAN> mAutoUpdateInfo;
    public Map<Integer, BC_RF_ALARM_CFG_BEAN> mRFAlarmConfig;
    public Map<Integer, Map<Integer, BC_SYS_GENERAL_CFG_BEAN>> mSystemGeneralConfig; // 系统通用性信息
    public Map<Integer, BC_POWER_MODE_BEAN> mPowerMode; // 电源管理
    public Map<Integer, BC_BATTERY_MODE_BEAN> mBatteryMode; // 电池模式信息
    public BC_AI_EXT_REC_CFG_BEAN mAIExtendRecordConfig; // AI延长录像配置
    public Map<Integer, BC_PERIPHERAL_LIST_BEAN> mPeripheralList; // 外设连接和离线情况

    /**
     * This is the pattern most single-value getters below follow. If the field is null, the getter
     * returns a new default bean without storing it, so the field stays null and each call makes
     * another instance. Otherwise it returns the field's clone() result cast to the concrete type.
     */
    @Override
    public BC_VERSION_INFO_BEAN getVersionInfo() {
        if (mVersionInfo == null) {
            return new BC_VERSION_INFO_BEAN();
        }
        return (BC_VERSION_INFO_BEAN) mVersionInfo.clone();
    }

    /**
     * Follows the same null-default and clone pattern. The default bean is not cached, so two
     * calls made before the field is set return two distinct objects.
     */
    @Override
    public BC_DST_CFG_BEAN getDSTConfig() {
        if (mDSTConfig == null){
            return new BC_DST_CFG_BEAN();
        }
        return (BC_DST_CFG_BEAN) mDSTConfig.clone();
    }

    @Override
    public BC_CLOUD_CFG_BEAN getCloudConfig() {
        if (mCloudConfig == null){
            return new BC_CLOUD_CFG_BEAN();
        }
        return (BC_CLOUD_CFG_BEAN) mCloudConfig.clone();
    }

    @Override
    public BC_USER_CFG_BEAN getUserConfig() {
        if (mUserConfig == null){
            return new BC_USER_CFG_BEAN();
        }
        return (BC_USER_CFG_BEAN) mUserConfig.clone();
    }

    /**
     * The interface declares the name geHddConfig, so it has to stay as is. The body follows the
     * same null-default and clone pattern over mHddConfig.
     */
    @Override
    public BC_HDD_CFG_BEAN geHddConfig() {
        if (mHddConfig == null){
            return new BC_HDD_CFG_BEAN();
        }
        return (BC_HDD_CFG_BEAN) mHddConfig.clone();
    }

    @Override
    public BC_NAS_CFG_BEAN getNasConfig() {
        if (mNasConfig == null){
            return new BC_NAS_CFG_BEAN();
        }
        return (BC_NAS_CFG_BEAN) mNasConfig.clone();
    }

    @Override
    public BC_SMB_CFG_BEAN getSambaConfig() {
        if (mSambaConfig == null){
            return new BC_SMB_CFG_BEAN();
        }
        return (BC_SMB_CFG_BEAN) mSambaConfig.clone();
    }

    /**
     * The field starts non-null, so the default branch runs only if something later sets
     * mOnlineNewFWInfo to null.
     */
    @Override
    public BC_ONLINE_NEW_FW_INFO_BEAN getOnlineNewFWInfo() {
        if (mOnlineNewFWInfo == null){
            return new BC_ONLINE_NEW_FW_INFO_BEAN();
        }
        return  (BC_ONLINE_NEW_FW_INFO_BEAN) mOnlineNewFWInfo.clone();
    }

    @Override
    public BC_SIGNATURE_LOGIN_CFG_BEAN getSignatureLoginConfig() {
        if (mSignatureLoginConfig == null){
            return new BC_SIGNATURE_LOGIN_CFG_BEAN();
        }
        return (BC_SIGNATURE_LOGIN_CFG_BEAN) mSignatureLoginConfig.clone();
    }

    /**
     * The five alarm-out getters from here on share one bean type but each reads its own field. An
     * unset buzzer flag and an unset FTP flag therefore each produce a separate
     * default-constructed bean.
     */
    @Override
    public BC_ALARM_OUT_ENABLE_CFG_BEAN getBuzzerAlarmOutEnable() {
        if (mBuzzerAlarmOutEnable == null){
            return new BC_ALARM_OUT_ENABLE_CFG_BEAN();
        }
        return (BC_ALARM_OUT_ENABLE_CFG_BEAN) mBuzzerAlarmOutEnable.clone();
    }

    @Override
    public BC_ALARM_OUT_ENABLE_CFG_BEAN getRecordAlarmOutEnable() {
        if (mRecordAlarmOutEnable == null) {
            return new BC_ALARM_OUT_ENABLE_CFG_BEAN();
        }
        return (BC_ALARM_OUT_ENABLE_CFG_BEAN) mRecordAlarmOutEnable.clone();
    }

    @Override
    public BC_ALARM_OUT_ENABLE_CFG_BEAN getPushAlarmOutEnable() {
        if (mPushAlarmOutEnable == null) {
            return new BC_ALARM_OUT_ENABLE_CFG_BEAN();
        }
        return (BC_ALARM_OUT_ENABLE_CFG_BEAN) mPushAlarmOutEnable.clone();
    }

    @Override
    public BC_ALARM_OUT_ENABLE_CFG_BEAN getEmailAlarmOutEnable() {
        if (mEmailAlarmOutEnable == null) {
            return new BC_ALARM_OUT_ENABLE_CFG_BEAN();
        }
        return (BC_ALARM_OUT_ENABLE_CFG_BEAN) mEmailAlarmOutEnable.clone();
    }

    @Override
    public BC_ALARM_OUT_ENABLE_CFG_BEAN getFtpAlarmOutEnable() {
        if (mFtpAlarmOutEnable == null) {
            return new BC_ALARM_OUT_ENABLE_CFG_BEAN();
        }
        return (BC_ALARM_OUT_ENABLE_CFG_BEAN) mFtpAlarmOutEnable.clone();
    }

    /**
     * Follows the same null-default and clone pattern over the online-update status field.
     */
    @Override
    public BC_ONLINE_UPDATE_STATUS_BEAN getOnlineUpdateStatus() {
        if (mOnlineUpdateStatus == null) {
            return new BC_ONLINE_UPDATE_STATUS_BEAN();
        }
        return (BC_ONLINE_UPDATE_STATUS_BEAN) mOnlineUpdateStatus.clone();
    }

    @Override
    public BC_RFSENSOR_ALARM_INFO_BEAN getRfSensorAlarmInfo() {
        if (mRfSensorAlarmInfo == null) {
            return new BC_RFSENSOR_ALARM_INFO_BEAN();
        }
        return (BC_RFSENSOR_ALARM_INFO_BEAN) mRfSensorAlarmInfo.clone();
    }

    @Override
    public BC_NAS_BIND_STATUS_INFO_BEAN getNasBindStatusInfo() {
        if (mNasBindStatusInfo == null) {
            return new BC_NAS_BIND_STATUS_INFO_BEAN();
        }
        return (BC_NAS_BIND_STATUS_INFO_BEAN) mNasBindStatusInfo.clone();
    }
    @Override
    public BC_UPGRADE_FILE_INFO_BEAN getUpgradeFileInfo() {
        if (mUpgradeFileInfo == null) {
            return new BC_UPGRADE_FILE_INFO_BEAN();
        }
        return (BC_UPGRADE_FILE_INFO_BEAN) mUpgradeFileInfo.clone();
    }

    /**
     * The getter name and the field name both use the spelling "Recode". The body follows the
     * usual null-default and clone pattern.
     */
    @Override
    public BC_RECORD_FILE_DAYS_BY_CHN_BEAN getRecodeFileDaysAllChannel() {
        if (mRecodeFileDaysAllChannel == null) {
            return new BC_RECORD_FILE_DAYS_BY_CHN_BEAN();
        }
        return (BC_RECORD_FILE_DAYS_BY_CHN_BEAN) mRecodeFileDaysAllChannel.clone();
    }


    @Override
    public BC_AP_MODE_INFO_BEAN getApModeInfo() {
        if (mApModeInfo == null) {
            return new BC_AP_MODE_INFO_BEAN();
        }
        return (BC_AP_MODE_INFO_BEAN) mApModeInfo.clone();
    }

    @Override
    public BC_3G_4G_INFO_BEAN get3G4GInfo() {
        if (m3G4GInfo == null) {
            return new BC_3G_4G_INFO_BEAN();
        }
        return (BC_3G_4G_INFO_BEAN) m3G4GInfo.clone();
    }

    @Override
    public BC_SMART_PLUG_ENABLE_BEAN getSmartPlugEnable() {
        if (mSmartPlugEnable == null) {
            return new BC_SMART_PLUG_ENABLE_BEAN();
        }
        return (BC_SMART_PLUG_ENABLE_BEAN) mSmartPlugEnable.clone();
    }

    @Override
    public BC_SMART_PLUG_POWER_ON_STATE_BEAN getSmartPlugPowerOnState() {
        if (mSmartPlugPowerOnState == null) {
            return new BC_SMART_PLUG_POWER_ON_STATE_BEAN();
        }
        return (BC_SMART_PLUG_POWER_ON_STATE_BEAN) mSmartPlugPowerOnState.clone();
    }

    /**
     * The four IoT getters from here on each read their own field and fall back to their own
     * default bean when it is unset.
     */
    @Override
    public BC_IOT_BIND_INFO_LIST_BEAN getIotBindInfoList() {
        if (mIotBindInfoList == null){
            return new BC_IOT_BIND_INFO_LIST_BEAN();
        }
        return (BC_IOT_BIND_INFO_LIST_BEAN) mIotBindInfoList.clone();
    }

    @Override
    public BC_IOT_BIND_BEAN getIotBind() {
        if (mIotBind == null){
            return new BC_IOT_BIND_BEAN();
        }
        return (BC_IOT_BIND_BEAN) mIotBind.clone();
    }

    @Override
    public BC_IOT_ACTION_BEAN getIotAction() {
        if (mIotAction == null){
            return new BC_IOT_ACTION_BEAN();
        }
        return (BC_IOT_ACTION_BEAN) mIotAction.clone();
    }

    @Override
    public BC_IOT_ACTION_LIST_BEAN getIotActionList() {
        if (mIotActionList == null){
            return new BC_IOT_ACTION_LIST_BEAN();
        }
        return (BC_IOT_ACTION_LIST_BEAN) mIotActionList.clone();
    }

    @Override
    public BC_GPS_INFO_BEAN getGpsInfo() {
        if (mGpsInfo == null){
            return new BC_GPS_INFO_BEAN();
        }
        return (BC_GPS_INFO_BEAN) mGpsInfo.clone();
    }

    @Override
    public BC_SCAN_AP_BEAN getScanApList() {
        if (mScanApList == null){
            return new BC_SCAN_AP_BEAN();
        }
        return (BC_SCAN_AP_BEAN) mScanApList.clone();
    }

    /**
     * This getter does no null check, so it relies on mGdprConfig keeping the instance it was
     * given at construction. If the field is null, the clone() call throws NullPointerException.
     */
    @Override
    public BC_GDPR_CFG_BEAN getGdprConfig() {
        return (BC_GDPR_CFG_BEAN) mGdprConfig.clone();
    }

    /**
     * Follows the same null-default and clone pattern over the login error information field.
     */
    @Override
    public BC_DEVICE_LOGIN_ERR_INFO_BEAN getLoginErrorInfo() {
        if (mLoginErrorInfo == null){
            return new BC_DEVICE_LOGIN_ERR_INFO_BEAN();
        }
        return (BC_DEVICE_LOGIN_ERR_INFO_BEAN) mLoginErrorInfo.clone();
    }

    @Override
    public BC_BAN_CTRL_BEAN getBanStreamConfig() {
        if (mBanStreamConfig == null){
            return new BC_BAN_CTRL_BEAN();
        }
        return (BC_BAN_CTRL_BEAN) mBanStreamConfig.clone();
    }

    @Override
    public BC_DEVICE_NET_INFO_BEAN getDeviceNetInfo() {
        if (mDeviceNetInfo == null){
            return new BC_DEVICE_NET_INFO_BEAN();
        }
        return (BC_DEVICE_NET_INFO_BEAN) mDeviceNetInfo.clone();
    }

    /**
     * Follows the same null-default and clone pattern over the preview and replay limit
     * configuration field.
     */
    @Override
    public BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN getPreviewReplayLimitCfg() {
        if (mPreviewReplayLimitCfg == null) {
            return new BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN();
        }
        return (BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN) mPreviewReplayLimitCfg.clone();
    }

    @Override
    public BC_AP_CFG_BEAN getApCfg() {
        if (mApCfg == null) {
            return new BC_AP_CFG_BEAN();
        }
        return (BC_AP_CFG_BEAN) mApCfg.clone();
    }

    @Override
    public BC_POWER_SAVING_TASK_BEAN getPowerSavingTask() {
        if (mPowerSavingTask == null) {
            return new BC_POWER_SAVING_TASK_BEAN();
        }
        return (BC_POWER_SAVING_TASK_BEAN) mPowerSavingTask.clone();
    }

    @Override
    public BC_USER_LEVEL_BEAN getUserLevel() {
        if (mUserLevel == null) {
            return new BC_USER_LEVEL_BEAN();
        }
        return (BC_USER_LEVEL_BEAN) mUserLevel.clone();
    }

    @Override
    public BC_AUTH_INFO_BEAN getAccessUser() {
        if (mAccessUser == null) {
            return new BC_AUTH_INFO_BEAN();
        }
        return (BC_AUTH_INFO_BEAN) mAccessUser.clone();
    }

    @Override
    public BC_ACCESS_USER_CFG_BEAN getAccessUserConfig() {
        if (mAccessUserConfig == null) {
            return new BC_ACCESS_USER_CFG_BEAN();
        }
        return (BC_ACCESS_USER_CFG_BEAN) mAccessUserConfig.clone();
    }

    /**
     * This getter reads mPushClient, even though its name speaks of a client channel ID bean. Look
     * for the field under the name mPushClient, not the getter's name.
     */
    @Override
    public BC_PUSH_CLIENT_STATE_BEAN getClientChannelIDBean() {
        if (mPushClient == null){
            return new BC_PUSH_CLIENT_STATE_BEAN();
        }
        return (BC_PUSH_CLIENT_STATE_BEAN) mPushClient.clone();
    }

    @Override
    public BC_SCAN_DEV_LIST_BEAN getScanDevList() {
        if (mScanDevList == null){
            return new BC_SCAN_DEV_LIST_BEAN();
        }
        return (BC_SCAN_DEV_LIST_BEAN) mScanDevList.clone();
    }

    /**
     * This getter reads mChannelConnectInfo, whose type is BC_CHANNEL_CONTENT_INFO_TABLE_BEAN. The
     * name of the getter and the field differs from the name of the type.
     */
    @Override
    public BC_CHANNEL_CONTENT_INFO_TABLE_BEAN getChannelConnectInfo() {
        if (mChannelConnectInfo == null){
            return new BC_CHANNEL_CONTENT_INFO_TABLE_BEAN();
        }
        return (BC_CHANNEL_CONTENT_INFO_TABLE_BEAN) mChannelConnectInfo.clone();
    }

    /**
     * As a side effect of a read, the getter creates the empty map if it is missing. It looks up
     * the bean by deviceID. On a miss it returns a new default bean that is not put into the map,
     * so changes made to it are lost unless the caller passes it to setFtpConfig.
     */
    @Override
    public BC_FTP_CFG_BEAN getFtpConfig(int deviceID) {
        if (mFtpConfig == null) {
            mFtpConfig = new HashMap<>();
        }
        BC_FTP_CFG_BEAN temp = mFtpConfig.get(deviceID);
        if (null == temp) {
            return new BC_FTP_CFG_BEAN();
        }
        return (BC_FTP_CFG_BEAN) temp.clone();
    }

    /**
     * The setter stores the caller's object itself rather than a clone, and a second call with the
     * same deviceID replaces the earlier entry. A null config is stored as well, and getFtpConfig
     * then treats that key as a miss and returns a default bean.
     */
    @Override
    public void setFtpConfig(int deviceID, BC_FTP_CFG_BEAN config) {
        if(mFtpConfig == null) {
            mFtpConfig = new HashMap<>();
        }
        mFtpConfig.put(deviceID, config);
    }

    /**
     * Follows the same lazy-map, default-on-miss, clone-on-hit lookup as getFtpConfig, keyed by
     * deviceID.
     */
    @Override
    public BC_WIFI_CFG_BEAN getWiFiConfig(int deviceID) {
        if (mWiFiConfig == null) {
            mWiFiConfig = new HashMap<>();
        }
        BC_WIFI_CFG_BEAN temp = mWiFiConfig.get(deviceID);
        if (null == temp) {
            return new BC_WIFI_CFG_BEAN();
        }
        return (BC_WIFI_CFG_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference as given under deviceID, and a later call with the same ID
     * overwrites it.
     */
    @Override
    public void setWiFiConfig(int deviceID, BC_WIFI_CFG_BEAN config) {
        if(mWiFiConfig == null) {
            mWiFiConfig = new HashMap<>();
        }
        mWiFiConfig.put(deviceID, config);
    }

    /**
     * Follows the same keyed lookup as getWiFiConfig, but over a separate map, so a response bean
     * and a configuration bean for one device ID never overwrite each other.
     */
    @Override
    public BC_WIFI_CFG_RSP_BEAN getWifiConfigResponse(int deviceID) {
        if (mWifiConfigResponse == null) {
            mWifiConfigResponse = new HashMap<>();
        }
        BC_WIFI_CFG_RSP_BEAN temp = mWifiConfigResponse.get(deviceID);
        if (null == temp) {
            return new BC_WIFI_CFG_RSP_BEAN();
        }
        return (BC_WIFI_CFG_RSP_BEAN) temp.clone();
    }

    @Override
    public void setWifiConfigResponse(int deviceID, BC_WIFI_CFG_RSP_BEAN config) {
        if(mWifiConfigResponse == null) {
            mWifiConfigResponse = new HashMap<>();
        }
        mWifiConfigResponse.put(deviceID, config);
    }

    /**
     * The getter looks up the channel map first and then the device ID within it. A miss at either
     * level returns a default bean. For example, after setWifiSignal(3, 1, s), getWifiSignal(3, 1)
     * finds s's clone, while getWifiSignal(1, 3) looks up channel 3 and gets a default bean.
     */
    @Override
    public BC_WIFI_SIGNAL_BEAN getWifiSignal(int deviceID, int channel) {
        if (mWifiSignal == null) {
            mWifiSignal = new HashMap<>();
        }
        Map<Integer, BC_WIFI_SIGNAL_BEAN> allChannelInfo = mWifiSignal.get(channel);
        if (allChannelInfo == null) {
            return new BC_WIFI_SIGNAL_BEAN();
        }
        BC_WIFI_SIGNAL_BEAN temp = allChannelInfo.get(deviceID);
        if (null == temp) {
            return new BC_WIFI_SIGNAL_BEAN();
        }
        return (BC_WIFI_SIGNAL_BEAN) temp.clone();
    }

    /**
     * The setter builds an inner map when the channel has none yet. Putting it back into the outer
     * map is what links a new inner map to its channel. For an existing inner map, the put stores
     * the same object again.
     */
    @Override
    public void setWifiSignal(int deviceID, int channel, BC_WIFI_SIGNAL_BEAN config) {
        if(mWifiSignal == null) {
            mWifiSignal = new HashMap<>();
        }
        Map<Integer, BC_WIFI_SIGNAL_BEAN> allChannelInfo = mWifiSignal.get(channel);
        if (allChannelInfo == null) {
            allChannelInfo = new HashMap<>();
        }
        allChannelInfo.put(deviceID, config);
        mWifiSignal.put(channel, allChannelInfo);
    }

    /**
     * Follows the same keyed lookup as getFtpConfig, over the email map keyed by deviceID.
     */
    @Override
    public BC_EMAIL_CFG_BEAN getEmailConfig(int deviceID) {
        if (mEmailConfig == null) {
            mEmailConfig = new HashMap<>();
        }
        BC_EMAIL_CFG_BEAN temp = mEmailConfig.get(deviceID);
        if (null == temp) {
            return new BC_EMAIL_CFG_BEAN();
        }
        return (BC_EMAIL_CFG_BEAN) temp.clone();
    }

    /**
     * The setter stores the caller's object itself under deviceID, replacing any earlier entry.
     */
    @Override
    public void setEmailConfig(int deviceID, BC_EMAIL_CFG_BEAN config) {
        if(mEmailConfig == null) {
            mEmailConfig = new HashMap<>();
        }
        mEmailConfig.put(deviceID, config);
    }

    /**
     * Follows the same keyed lookup over the general record configuration map, keyed by deviceID.
     */
    @Override
    public BC_RECORD_GENERAL_CFG_BEAN getBCRecordGeneralConfig(int deviceID) {
        if (mRecordGeneralConfig == null) {
            mRecordGeneralConfig = new HashMap<>();
        }
        BC_RECORD_GENERAL_CFG_BEAN temp = mRecordGeneralConfig.get(deviceID);
        if (null == temp) {
            return new BC_RECORD_GENERAL_CFG_BEAN();
        }
        return (BC_RECORD_GENERAL_CFG_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference as given, so later edits by the caller to that object show
     * through in every later get.
     */
    @Override
    public void setBCRecordGeneralConfig(int deviceID, BC_RECORD_GENERAL_CFG_BEAN config) {
        if(mRecordGeneralConfig == null) {
            mRecordGeneralConfig = new HashMap<>();
        }
        mRecordGeneralConfig.put(deviceID, config);
    }

    /**
     * Follows the same keyed lookup over the large-battery map. A miss returns a default bean
     * without adding a key.
     */
    @Override
    public BC_LARGE_BATTERY_INFO_BEAN getLargeBatteryInfo(int deviceID) {
        if (mLargeBatteryInfo == null) {
            mLargeBatteryInfo = new HashMap<>();
        }
        BC_LARGE_BATTERY_INFO_BEAN temp = mLargeBatteryInfo.get(deviceID);
        if (null == temp) {
            return new BC_LARGE_BATTERY_INFO_BEAN();
        }
        return (BC_LARGE_BATTERY_INFO_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference under deviceID, and passing null makes later gets return a
     * default bean.
     */
    @Override
    public void setLargeBatteryInfo(int deviceID, BC_LARGE_BATTERY_INFO_BEAN config) {
        if(mLargeBatteryInfo == null) {
            mLargeBatteryInfo = new HashMap<>();
        }
        mLargeBatteryInfo.put(deviceID, config);
    }

    /**
     * Follows the same keyed lookup over the push configuration map, keyed by deviceID.
     */
    @Override
    public BC_PUSH_CONFIG_BEAN getPushCfg(int deviceID) {
        if (mPushCfg == null) {
            mPushCfg = new HashMap<>();
        }
        BC_PUSH_CONFIG_BEAN temp = mPushCfg.get(deviceID);
        if (null == temp) {
            return new BC_PUSH_CONFIG_BEAN();
        }
        return (BC_PUSH_CONFIG_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference as given, replacing any earlier entry for the same deviceID.
     */
    @Override
    public void setPushCfg(int deviceID, BC_PUSH_CONFIG_BEAN config) {
        if (mPushCfg == null) {
            mPushCfg = new HashMap<>();
        }
        mPushCfg.put(deviceID, config);
    }

    /**
     * The key here is the channel argument, not a device ID. The rest follows the same lazy-map,
     * default-on-miss and clone-on-hit steps.
     */
    @Override
    public BC_SIM_MODULE_INFO_BEAN getSimModuleInfo(int channel) {
        if (mSimModuleInfo == null) {
            mSimModuleInfo = new HashMap<>();
        }
        BC_SIM_MODULE_INFO_BEAN temp = mSimModuleInfo.get(channel);
        if (null == temp) {
            return new BC_SIM_MODULE_INFO_BEAN();
        }
        return (BC_SIM_MODULE_INFO_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference under the channel, and a repeat call for the same channel
     * replaces it.
     */
    @Override
    public void setSimModuleInfo(int channel, BC_SIM_MODULE_INFO_BEAN config) {
        if (mSimModuleInfo == null) {
            mSimModuleInfo = new HashMap<>();
        }
        mSimModuleInfo.put(channel, config);
    }

    /**
     * Follows the same two-level lookup as getWifiSignal: outer key channel, inner key deviceID. A
     * miss at either level yields a new default bean.
     */
    @Override
    public BC_LOCAL_CFG_BEAN getLocalCfgInfo(int deviceID, int channel) {
        if (mLocalCfgInfo == null) {
            mLocalCfgInfo = new HashMap<>();
        }
        Map<Integer, BC_LOCAL_CFG_BEAN> allChannelInfo = mLocalCfgInfo.get(channel);
        if (allChannelInfo == null) {
            return new BC_LOCAL_CFG_BEAN();
        }
        BC_LOCAL_CFG_BEAN temp = allChannelInfo.get(deviceID);
        if (null == temp) {
            return new BC_LOCAL_CFG_BEAN();
        }
        return (BC_LOCAL_CFG_BEAN) temp.clone();
    }

    /**
     * Mirrors setWifiSignal. It creates the inner map for a new channel, puts the config under
     * deviceID, and then links the inner map into the outer one.
     */
    @Override
    public void setLocalCfgInfo(int deviceID, int channel, BC_LOCAL_CFG_BEAN config) {
        if(mLocalCfgInfo == null) {
            mLocalCfgInfo = new HashMap<>();
        }
        Map<Integer, BC_LOCAL_CFG_BEAN> allChannelInfo = mLocalCfgInfo.get(channel);
        if (allChannelInfo == null) {
            allChannelInfo = new HashMap<>();
        }
        allChannelInfo.put(deviceID, config);
        mLocalCfgInfo.put(channel, allChannelInfo);
    }

    /**
     * Follows the same single-level lookup keyed by channel, with the usual default on a miss.
     */
    @Override
    public BC_AUTO_UPDATE_BEAN getAutoUpdateInfo(int channel) {
        if (mAutoUpdateInfo == null) {
            mAutoUpdateInfo = new HashMap<>();
        }
        BC_AUTO_UPDATE_BEAN temp = mAutoUpdateInfo.get(channel);
        if (null == temp) {
            return new BC_AUTO_UPDATE_BEAN();
        }
        return (BC_AUTO_UPDATE_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference under the channel as given.
     */
    @Override
    public void setAutoUpdateInfo(int channel, BC_AUTO_UPDATE_BEAN config) {
        if(mAutoUpdateInfo == null) {
            mAutoUpdateInfo = new HashMap<>();
        }
        mAutoUpdateInfo.put(channel, config);
    }

    /**
     * Follows the same single-level lookup keyed by channel over the RF alarm map.
     */
    @Override
    public BC_RF_ALARM_CFG_BEAN getRFAlarmConfig(int channel) {
        if (mRFAlarmConfig == null) {
            mRFAlarmConfig = new HashMap<>();
        }
        BC_RF_ALARM_CFG_BEAN temp = mRFAlarmConfig.get(channel);
        if (null == temp) {
            return new BC_RF_ALARM_CFG_BEAN();
        }
        return (BC_RF_ALARM_CFG_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference under the channel, and a null config makes later gets return
     * a default bean.
     */
    @Override
    public void setRFAlarmConfig(int channel, BC_RF_ALARM_CFG_BEAN config) {
        if(mRFAlarmConfig == null) {
            mRFAlarmConfig = new HashMap<>();
        }
        mRFAlarmConfig.put(channel, config);
    }

    /**
     * Follows the same two-level lookup: channel first, then deviceID. Swapping the two arguments
     * reads a different entry.
     */
    @Override
    public BC_SYS_GENERAL_CFG_BEAN getSystemGeneralConfig(int deviceID, int channel) {
        if (mSystemGeneralConfig == null) {
            mSystemGeneralConfig = new HashMap<>();
        }
        Map<Integer, BC_SYS_GENERAL_CFG_BEAN> allChannelInfo = mSystemGeneralConfig.get(channel);
        if (allChannelInfo == null) {
            return new BC_SYS_GENERAL_CFG_BEAN();
        }
        BC_SYS_GENERAL_CFG_BEAN temp = allChannelInfo.get(deviceID);
        if (null == temp) {
            return new BC_SYS_GENERAL_CFG_BEAN();
        }
        return (BC_SYS_GENERAL_CFG_BEAN) temp.clone();
    }

    /**
     * The setter creates the channel's inner map if it is missing, stores the config under
     * deviceID, and then puts the inner map back under the channel.
     */
    @Override
    public void setSystemGeneralConfig(int deviceID, int channel, BC_SYS_GENERAL_CFG_BEAN config) {
        if(mSystemGeneralConfig == null) {
            mSystemGeneralConfig = new HashMap<>();
        }
        Map<Integer, BC_SYS_GENERAL_CFG_BEAN> allChannelInfo = mSystemGeneralConfig.get(channel);
        if (allChannelInfo == null) {
            allChannelInfo = new HashMap<>();
        }
        allChannelInfo.put(deviceID, config);
        mSystemGeneralConfig.put(channel, allChannelInfo);
    }

    /**
     * Follows the same single-level lookup keyed by channel over the power mode map.
     */
    @Override
    public BC_POWER_MODE_BEAN getPowerMode(int channel) {
        if (mPowerMode == null) {
            mPowerMode = new HashMap<>();
        }
        BC_POWER_MODE_BEAN temp = mPowerMode.get(channel);
        if (null == temp) {
            return new BC_POWER_MODE_BEAN();
        }
        return (BC_POWER_MODE_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference under the channel, replacing any earlier value.
     */
    @Override
    public void setPowerMode(int channel, BC_POWER_MODE_BEAN config) {
        if(mPowerMode == null) {
            mPowerMode = new HashMap<>();
        }
        mPowerMode.put(channel, config);
    }

    /**
     * Follows the same single-level lookup keyed by channel over the battery mode map.
     */
    @Override
    public BC_BATTERY_MODE_BEAN getBatteryMode(int channel) {
        if (mBatteryMode == null) {
            mBatteryMode = new HashMap<>();
        }
        BC_BATTERY_MODE_BEAN temp = mBatteryMode.get(channel);
        if (null == temp) {
            return new BC_BATTERY_MODE_BEAN();
        }
        return (BC_BATTERY_MODE_BEAN) temp.clone();
    }

    /**
     * The setter stores the reference under the channel as given.
     */
    @Override
    public void setBatteryMode(int channel, BC_BATTERY_MODE_BEAN config) {
        if(mBatteryMode == null) {
            mBatteryMode = new HashMap<>();
        }
        mBatteryMode.put(channel, config);
    }

    /**
     * This getter reads one field, not a map. The channel argument plays no part in the lookup, so
     * every channel receives a clone of the same bean, or a default bean when the field is null.
     */
    @Override
    public BC_AI_EXT_REC_CFG_BEAN getAIExtendRecordConfig(int channel) {
        if (mAIExtendRecordConfig == null) {
            return new BC_AI_EXT_REC_CFG_BEAN();
        }
        return (BC_AI_EXT_REC_CFG_BEAN) mAIExtendRecordConfig.clone();
    }

    /**
     * Follows the same lazy-map lookup keyed by channel. A miss returns a new default
     * BC_PERIPHERAL_LIST_BEAN that is not stored.
     */
    @Override
    public BC_PERIPHERAL_LIST_BEAN getPeripheralList(int channel) {
        if (mPeripheralList == null) {
            mPeripheralList = new HashMap<>();
        }
        BC_PERIPHERAL_LIST_BEAN cfg = mPeripheralList.get(channel);
        if (null == cfg) {
            return new BC_PERIPHERAL_LIST_BEAN();
        }
        return (BC_PERIPHERAL_LIST_BEAN) cfg.clone();
    }

    /**
     * The setter stores the caller's object under the channel, replacing any earlier entry.
     */
    @Override
    public void setPeripheralList(int channel, BC_PERIPHERAL_LIST_BEAN config) {
        if(mPeripheralList == null) {
            mPeripheralList = new HashMap<>();
        }
        mPeripheralList.put(channel, config);
    }

    /**
     * Follows the same null-default and clone pattern over the single bridge configuration field.
     */
    @Override
    public BC_HYBRIDGE_CFG_BEAN getHyBridgeCFG() {
        if (mHyBridgeCFG == null){
            return new BC_HYBRIDGE_CFG_BEAN();
        }
        return (BC_HYBRIDGE_CFG_BEAN) mHyBridgeCFG.clone();
    }
}
