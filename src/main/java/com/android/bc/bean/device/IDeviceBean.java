/*
 * Declares the per-device configuration and status beans that a device implementation must supply,
 * each through its own getter. They cover network, power saving, smart plug, cloud, storage, user,
 * alarm output, IoT, firmware update, version and GPS data. The interface holds no state. It says
 * nothing about when each bean is filled or whether a getter may return null.
 */
package com.android.bc.bean.device;

import com.android.bc.bean.channel.BC_BAN_CTRL_BEAN;
import com.android.bc.bean.channel.BC_DEVICE_NET_INFO_BEAN;

public interface IDeviceBean {

    BC_BAN_CTRL_BEAN getBanStreamConfig();

    BC_POWER_SAVING_TASK_BEAN getPowerSavingTask();

    BC_CHANNEL_CONTENT_INFO_TABLE_BEAN getChannelConnectInfo();

    BC_SMART_PLUG_ENABLE_BEAN getSmartPlugEnable();

    BC_SMART_PLUG_POWER_ON_STATE_BEAN getSmartPlugPowerOnState();

    BC_DEVICE_NET_INFO_BEAN getDeviceNetInfo();

    BC_RFSENSOR_ALARM_INFO_BEAN getRfSensorAlarmInfo();

    BC_DEVICE_LOGIN_ERR_INFO_BEAN getLoginErrorInfo();

    BC_ONLINE_NEW_FW_INFO_BEAN getOnlineNewFWInfo();

    BC_ONLINE_UPDATE_STATUS_BEAN getOnlineUpdateStatus();

    BC_SMB_CFG_BEAN getSambaConfig();

    BC_NAS_CFG_BEAN getNasConfig();

    BC_SIGNATURE_LOGIN_CFG_BEAN getSignatureLoginConfig();

    BC_SCAN_AP_BEAN getScanApList();

    BC_AP_MODE_INFO_BEAN getApModeInfo();

    BC_ACCESS_USER_CFG_BEAN getAccessUserConfig();

    BC_USER_CFG_BEAN getUserConfig();

    BC_PUSH_CLIENT_STATE_BEAN getClientChannelIDBean();

    BC_CLOUD_CFG_BEAN getCloudConfig();

    BC_HYBRIDGE_CFG_BEAN getHyBridgeCFG();

    BC_AP_CFG_BEAN getApCfg();

    BC_DST_CFG_BEAN getDSTConfig();

    BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN getPreviewReplayLimitCfg();

    BC_IOT_BIND_BEAN getIotBind();

    /**
     * Five getters share BC_ALARM_OUT_ENABLE_CFG_BEAN, one each for record, buzzer, FTP, email and
     * push output. The method called, not the type, tells which output a bean describes.
     */
    BC_ALARM_OUT_ENABLE_CFG_BEAN getRecordAlarmOutEnable();

    BC_ALARM_OUT_ENABLE_CFG_BEAN getBuzzerAlarmOutEnable();

    BC_ALARM_OUT_ENABLE_CFG_BEAN getFtpAlarmOutEnable();

    BC_ALARM_OUT_ENABLE_CFG_BEAN getEmailAlarmOutEnable();

    BC_ALARM_OUT_ENABLE_CFG_BEAN getPushAlarmOutEnable();


    BC_IOT_BIND_INFO_LIST_BEAN getIotBindInfoList();

    BC_IOT_ACTION_BEAN getIotAction();

    BC_UPGRADE_FILE_INFO_BEAN getUpgradeFileInfo();

    BC_HDD_CFG_BEAN geHddConfig();

    BC_IOT_ACTION_LIST_BEAN getIotActionList();

    BC_RECORD_FILE_DAYS_BY_CHN_BEAN getRecodeFileDaysAllChannel();


    BC_3G_4G_INFO_BEAN get3G4GInfo();

    /**
     * Returns the bean whose isAdmin treats any nonzero level as administrative.
     */
    BC_USER_LEVEL_BEAN getUserLevel();


    BC_AUTH_INFO_BEAN getAccessUser();

    BC_SCAN_DEV_LIST_BEAN getScanDevList();

    /**
     * Returns the version bean, whose toString gives a one-line summary for logs.
     */
    BC_VERSION_INFO_BEAN getVersionInfo();

    BC_NAS_BIND_STATUS_INFO_BEAN getNasBindStatusInfo();

    BC_GDPR_CFG_BEAN getGdprConfig();

    BC_GPS_INFO_BEAN getGpsInfo();
}
