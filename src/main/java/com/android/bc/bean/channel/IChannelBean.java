/*
 * Declares read-only access to one channel's configuration, status, task and capability beans, one
 * getter per bean, with no setters and no default logic. Several getters share a return type and
 * are told apart only by which method is called: getCoverConfig and getCoverConfig2 both give
 * BC_COVER_CFG_BEAN, getIspConfig and getIspDefaultConfig both give BC_ISP_CFG_BEAN, and the
 * animal, car, human, other and package detect getters all give BC_AI_DETECT_CFG_BEAN. Most types
 * come from this package; a few come from the device bean package, and two getters return non-bean
 * types.
 */
package com.android.bc.bean.channel;

import com.android.bc.bean.device.BC_HDD_CFG_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_DOWNLOAD_PARAM_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_PHOTO_LIST_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN;
import com.android.bc.bean.device.BC_PHOTO_RECORD_CFG_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_JOG_SWITCH_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_SCHEDULE_LIST_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_TIMER_BEAN;
import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;
import com.android.bc.jna.BC_AF_ALGORITHM;
import com.bralerex.devices.bean.SmartAiObjectBean;

public interface IChannelBean {
    /**
     * Returns the JNA structure BC_AF_ALGORITHM directly rather than a bean wrapping it.
     */
    BC_AF_ALGORITHM getAFAlgorithm();

    BC_AI_CFG_BEAN getAiConfig();

    BC_AI_DENOISE_CFG_BEAN getAIDenoiseConfig();

    BC_AI_SNAPTLPS_CFG_BEAN getAiSnapTLPSConfig();

    BC_AUDIO_FILE_LIST_BEAN getAudioFileList();

    BC_AUDIO_TASK_BEAN getAudioTask();

    BC_AUTO_REPLY_BEAN getAutoReply();

    BC_BATTERY_INFO_BEAN getBatteryInfo();

    BC_BINO_STITCH_CFG_BEAN getBinoStitchConfig();

    BC_BUZZER_TASK_BEAN getBuzzerTask();

    BC_CAMERA_CFG_BEAN getCameraConfig();

    BC_CHANNEL_ALARM_STATUS_REPORT_BEAN getAlarmStatusReport();

    BC_CHN_ENC_INFO_BEAN getEncInfo();

    BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN getImageStatusReport();

    BC_CLOUD_TASK_BEAN getCloudTask();

    BC_COVER_CFG_BEAN getCoverConfig();

    /**
     * Same type as getCoverConfig, so code handling a BC_COVER_CFG_BEAN cannot tell from the
     * object alone which of the two it holds.
     */
    BC_COVER_CFG_BEAN getCoverConfig2();

    BC_CROP_CFG_BEAN getCropConfig();

    BC_CHIME_SILENT_CFG_BEAN getChimeSilenceConfig();

    BC_EMAIL_TASK_BEAN getEmailTask();

    BC_ENC_PROFILE_TABLE_BEAN getEncodeProfileTable();

    BC_FISH_EYE_CFG_BEAN getFishEyeConfig();

    BC_EXPAND_WIFI_CFG_BEAN getRepeaterExtWifiCfg();

    BC_FLOODLIGHT_TASK_BEAN getFloodlightTask();

    BC_FTP_TASK_BEAN getFtpTask();

    /**
     * One of several getters here whose bean type lives in the device package rather than the
     * channel package.
     */
    BC_HDD_CFG_BEAN getIpcHddCfg();

    BC_ISP_CFG_BEAN getIspConfig();

    /**
     * Shares BC_ISP_CFG_BEAN with getIspConfig; callers must keep track of which getter produced a
     * given bean.
     */
    BC_ISP_CFG_BEAN getIspDefaultConfig();

    BC_LED_LIGHT_STATE_BEAN getLedState();

    BC_GUARD_INFO_BEAN getGuardInfo();

    BC_MOTION_CFG_BEAN getMotionConfig();

    BC_OSD_CFG_BEAN getOsdConfig();

    /**
     * This and the next four getters return the same BC_AI_DETECT_CFG_BEAN type, distinguished
     * only by the method used.
     */
    BC_AI_DETECT_CFG_BEAN getAnimalDetectConfig();

    BC_AI_DETECT_CFG_BEAN getCarDetectConfig();

    BC_AI_DETECT_CFG_BEAN getHumanDetectConfig();

    BC_AI_DETECT_CFG_BEAN getOtherDetectConfig();

    BC_AI_DETECT_CFG_BEAN getPackageDetectConfig();

    BC_PAGINATION_DOWNLOAD_PARAM_BEAN getPaginationDownloadResult();

    BC_PAGINATION_PHOTO_LIST_BEAN getPaginationPhotoList();

    BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN getPaginationSearchOpenResult();

    BC_PHOTO_RECORD_CFG_BEAN getPhotoRecordCfg();

    BC_BATTERY_ANALYSIS_BEAN getBatteryAnalysis();

    BC_PRERECORD_CFG_BEAN getPreRecordCfg();

    BC_PTZ_CRUISE_BEAN getPtzCruise();

    BC_PTZ_POS_BEAN getPtzPos();

    BC_SLEEP_CFG_BEAN getSleepConfig();

    BC_DINGDONG_LIST_BEAN getPairDingDongList();

    BC_VERSION_INFO_BEAN getVersionInfo();

    BC_RECORD_FILE_DAYS_BEAN getRecodeFileDays();

    BC_RECORD_SCHEDULE_CFG_BEAN getRecordTask();

    BC_RINGTONE_ABILITY_BEAN getRingtoneAbility();

    BC_RINGTONE_FILE_INFO_BEAN getRingtoneFileInfo();

    BC_PT_SELF_TEST_INFO_BEAN getPtSelfTestInfo();

    BC_PTZ_PRESET_BEAN getPtzPreset();

    BC_PUSH_TASK_BEAN getPushTask();

    BC_RINGTONE_CFG_BEAN getRingtoneConfig();

    BC_SCAN_DINGDONG_LIST_BEAN getScanDingDongList();

    BC_WIFI_LIST_CFG_BEAN getWifiListCfg();

    /**
     * Returns a plain array of SmartAiObjectBean instead of a single bean.
     */
    SmartAiObjectBean[] getSmartAIObjects();

    BC_SLEEP_STAT_ITEM_BEAN getSleepReportConfig();

    BC_DINGDONG_UPGRADE_STAT_LIST_BEAN getDingDongUpgradeStateList();

    BC_SNAPTLPS_ENABLE_CFG_BEAN getSnaptlpsEnableCfg();

    BC_TALK_ABILITY_BEAN getTalkAbility();

    BC_PTZ_3D_LOCATION_BEAN get3DLocationConfig();

    BC_ZOOM_FOCUS_INFO_BEAN getZoomFocusInfo();

    BC_SMART_TRACK_TASK_BEAN getTrackTask();

    BC_DAY_NIGHT_THRESHOLD_CFG_BEAN getDayNightThresholdConfig();

    BC_SMART_PLUG_JOG_SWITCH_BEAN getSmartPlugJogSwitch();

    BC_SMART_PLUG_NEXT_TASK_BEAN getSmartPlugNextTask();

    BC_SMART_PLUG_SCHEDULE_LIST_BEAN getSmartPlugSchedule();

    BC_SMART_PLUG_TIMER_BEAN getSmartPlugTimer();

    BC_SMART_TRACK_LIMIT_BEAN getTrackLimit();

    BC_DONGLE_LARGE_BATTERY_INFO_BEAN getPeripheralBatteryPackInfo();

    BC_DONGLE_LARGE_BATTERY_STATUS_BEAN getPeripheralBatteryPackStatus();

    BC_WLAN_STATION_INFO_BEAN getRepeaterConnectedDeviceList();

    BC_DINGDONG_CFG_BEAN getDingDongConfig();

    BC_DINGDONG_OPTION_BEAN getDingDongOption();

    BC_YOLO_WORLD_DETECT_CFG_BEAN getYoloWorldDetectCfg();

    BC_YOLO_WORLD_EVENT_BEAN getYoloWorldAlarmReport();
}
