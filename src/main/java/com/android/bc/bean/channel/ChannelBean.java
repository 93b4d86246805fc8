/*
 * Holds one channel's configuration and status beans in public fields and hands them out through
 * the IChannelBean getters. Only the constructor writes a field here, so the values must be
 * assigned from outside the class. Most getters follow one rule: a null field yields a new default
 * bean, and a set field yields the result of its clone(). The exceptions are these:
 * getAFAlgorithm, getPreRecordCfg and getSleepConfig return the stored bean itself when it is set;
 * getRepeaterExtWifiCfg returns null when unset; getRepeaterConnectedDeviceList and
 * getSmartAIObjects return their fields as they stand.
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

/**
 * Every field except mSmartAiObjects starts null. Each getter therefore decides what an unset
 * field yields, and in most cases that is a freshly built default bean rather than null.
 */
public class ChannelBean implements IChannelBean {

    public static final int PRESET_SPOT_SIZE = 64;

    /**
     * OSD config
     */
    public BC_OSD_CFG_BEAN mOsdConfig;

    /**
     * Led state
     */
    public BC_LED_LIGHT_STATE_BEAN mLedState;

    /**
     * motion detect config
     */
    public BC_MOTION_CFG_BEAN mMotionConfig;

    /**
     * Ringtone info
     */
    public BC_RINGTONE_FILE_INFO_BEAN mRingtoneFileInfo;

    /**
     * Ringtone cfg
     */
    public BC_RINGTONE_CFG_BEAN mRingtoneConfig;

    /**
     * the enc info of every stream
     */
    public BC_ENC_PROFILE_TABLE_BEAN mEncodeProfileTable;

    /**
     * the enc info
     */
    public BC_CHN_ENC_INFO_BEAN mEncInfo;

    /**
     * Camera params
     */
    public BC_ISP_CFG_BEAN mIspConfig;

    /**
     * Camera default params
     */
    public BC_ISP_CFG_BEAN mIspDefaultConfig;

    /**
     * Camera params
     */
    public BC_CAMERA_CFG_BEAN mCameraConfig;

    /**
     * PTZ presets of current channel
     */
    public BC_PTZ_PRESET_BEAN mPtzPreset;

    /**
     * PTZ cruise of current channel
     */
    public BC_PTZ_CRUISE_BEAN mPtzCruise;

    /**
     * PTZ position
     */
    public BC_PTZ_POS_BEAN mPtzPos;

    /**
     * {@link BC_SMART_TRACK_TASK_BEAN} is the track task
     */
    public BC_SMART_TRACK_TASK_BEAN mTrackTask;

    /**
     * {@link BC_SMART_TRACK_LIMIT_BEAN} is the track limit
     */
    public BC_SMART_TRACK_LIMIT_BEAN mTrackLimit;

    /**
     * {@link BC_SMART_PLUG_NEXT_TASK_BEAN} next task of the smart plug
     */
    public BC_SMART_PLUG_NEXT_TASK_BEAN mSmartPlugNextTask;

    /**
     * {@link BC_SMART_PLUG_TIMER_BEAN} timer of the smart plug
     */
    public BC_SMART_PLUG_TIMER_BEAN mSmartPlugTimer;

    /**
     * {@link BC_SMART_PLUG_JOG_SWITCH_BEAN} is the switch
     */
    public BC_SMART_PLUG_JOG_SWITCH_BEAN mSmartPlugJogSwitch;

    /**
     * {@link BC_SMART_PLUG_SCHEDULE_LIST_BEAN} week schedule
     */
    public BC_SMART_PLUG_SCHEDULE_LIST_BEAN mSmartPlugSchedule;

    /**
     * {@link BC_RECORD_FILE_DAYS_BEAN} days that have record files
     */
    public BC_RECORD_FILE_DAYS_BEAN mRecodeFileDays;

    /**
     * {@link BC_CHANNEL_ALARM_STATUS_REPORT_BEAN} alarm status report
     */
    public BC_CHANNEL_ALARM_STATUS_REPORT_BEAN mAlarmStatusReport;

    /**
     * {@link BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN} image status report
     */
    public BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN mImageStatusReport;

    /**
     * Buzzer tasks
     */
    public BC_BUZZER_TASK_BEAN mBuzzerTask;

    /**
     * FTP tasks
     */
    public BC_FTP_TASK_BEAN mFtpTask;

    /**
     * All of push tasks
     */
    public BC_PUSH_TASK_BEAN mPushTask;

    /**
     * Record schedule config
     */
    public BC_RECORD_SCHEDULE_CFG_BEAN mRecordTask;

    /**
     * Audio tasks
     */
    public BC_AUDIO_TASK_BEAN mAudioTask;

    /**
     * Email tasks
     */
    public BC_EMAIL_TASK_BEAN mEmailTask;

    /**
     * Floodlight task
     */
    public BC_FLOODLIGHT_TASK_BEAN mFloodlightTask;

    /**
     * Day and night mode switching threshold setting
     */
    public BC_DAY_NIGHT_THRESHOLD_CFG_BEAN mDayNightThresholdConfig;

    /**
     * The range of zooming and focusing
     */
    public BC_ZOOM_FOCUS_INFO_BEAN mZoomFocusInfo;

    /**
     * The configuration of AI
     */
    public BC_AI_CFG_BEAN mAiConfig;

    /**
     * Person detect config
     */
    public BC_AI_DETECT_CFG_BEAN mHumanDetectConfig;

    /**
     * Car detect config
     */
    public BC_AI_DETECT_CFG_BEAN mCarDetectConfig;

    /**
     * Animal detect config
     */
    public BC_AI_DETECT_CFG_BEAN mAnimalDetectConfig;

    /**
     * Package detect config
     */
    public BC_AI_DETECT_CFG_BEAN mPackageDetectConfig;

    /**
     * Other detect config
     */
    public BC_AI_DETECT_CFG_BEAN mOtherDetectConfig;

    /**
     * {@link BC_GUARD_INFO_BEAN} guard info
     */
    public BC_GUARD_INFO_BEAN mGuardInfo;

    /**
     * All of smart ai label info
     */
    public SmartAiObjectBean[] mSmartAiObjects;

    /**
     * Product friendly information
     */
    public BC_VERSION_INFO_BEAN mVersionInfo;

    /**
     * {@link BC_PT_SELF_TEST_INFO_BEAN} pt self test info
     */
    public BC_PT_SELF_TEST_INFO_BEAN mPtSelfTestInfo;

    /**
     * {@link BC_TALK_ABILITY_BEAN} talk ability
     */
    public BC_TALK_ABILITY_BEAN mTalkAbility;

    /**
     * {@link BC_SLEEP_CFG_BEAN} is battery device sleep config
     */
    public BC_SLEEP_CFG_BEAN mSleepState;

    /**
     * {@link BC_COVER_CFG_BEAN} Video cover configuration
     */
    public BC_COVER_CFG_BEAN mCoverConfig;

    /**
     * {@link BC_COVER_CFG_BEAN} Video cover configuration
     */
    public BC_COVER_CFG_BEAN mCoverConfig2;

    /**
     * {@link BC_CROP_CFG_BEAN} Video crop configuration
     */
    public BC_CROP_CFG_BEAN mCropConfig;

    /**
     * {@link #mBatteryInfo} the info of the battery
     */
    public BC_BATTERY_INFO_BEAN mBatteryInfo;

    /**
     * {@link #mBatteryAnalysis} the analysis of the battery
     */
    public BC_BATTERY_ANALYSIS_BEAN mBatteryAnalysis;

    /**
     * {@link BC_PRERECORD_CFG_BEAN} pre-record state
     */
    public BC_PRERECORD_CFG_BEAN mPreRecordCfg;

    /**
     * {@link BC_AUDIO_FILE_LIST_BEAN} Audio files on the device
     */
    public BC_AUDIO_FILE_LIST_BEAN mAudioFileList;

    /**
     * {@link BC_BINO_STITCH_CFG_BEAN} bino stitch config bean
     */
    public BC_BINO_STITCH_CFG_BEAN mBinoStitchConfig;

    /**
     * {@link BC_AUTO_REPLY_BEAN} auto reply
     */
    public BC_AUTO_REPLY_BEAN mAutoReply;

    /**
     * {@link BC_CLOUD_TASK_BEAN} auto upload
     */
    public BC_CLOUD_TASK_BEAN mCloudTask;

    /**
     * {@link BC_FISH_EYE_CFG_BEAN} is the fish eye config
     */
    public BC_FISH_EYE_CFG_BEAN mFishEyeConfig;

    /**
     * {@link BC_PTZ_3D_LOCATION_BEAN} is the 3D of location
     */
    public BC_PTZ_3D_LOCATION_BEAN m3DLocationConfig;

    /**
     * {@link BC_AI_DENOISE_CFG_BEAN} is the AI Denoise config
     */
    public BC_AI_DENOISE_CFG_BEAN aiDenoiseConfig;

    /**
     * {@link BC_AF_ALGORITHM} config
     */
    public BC_AF_ALGORITHM mAFAlgorithm;

    /**
     * {@link BC_SCAN_DINGDONG_LIST_BEAN} is used to read scanned dingdong list
     */
    public BC_SCAN_DINGDONG_LIST_BEAN mScanDingDongList;

    /**
     * {@link BC_DINGDONG_OPTION_BEAN} ding dong options
     */
    public BC_DINGDONG_OPTION_BEAN mDingDongOption;

    /**
     * {@link BC_DINGDONG_LIST_BEAN} is used to read paired dingdong list
     */
    public BC_DINGDONG_LIST_BEAN mPairDingDongList;

    /**
     * {@link BC_DINGDONG_CFG_BEAN} dingdong config
     */
    public BC_DINGDONG_CFG_BEAN mDingDongConfig;

    /**
     * {@link BC_PHOTO_RECORD_CFG_BEAN} Photo record config
     */
    public BC_PHOTO_RECORD_CFG_BEAN mPhotoRecordCfg;

    /**
     *{@link BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN} Paging the device files
     */
    public BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN mPaginationSearchOpenResult;

    /**
     * {@link BC_PAGINATION_PHOTO_LIST_BEAN} Paging device pictures
     */
    public BC_PAGINATION_PHOTO_LIST_BEAN mPaginationPhotoList;

    /**
     * {@link BC_PAGINATION_DOWNLOAD_PARAM_BEAN} Paging the results of device download
     */
    public BC_PAGINATION_DOWNLOAD_PARAM_BEAN mPaginationDownloadResult;

    /**
     * {@link BC_AI_SNAPTLPS_CFG_BEAN} ai snap time config
     */
    public BC_AI_SNAPTLPS_CFG_BEAN mAiSnapTLPSConfig;

    /**
     * {@link BC_WIFI_LIST_CFG_BEAN} the wifi list device found
     */
    public BC_WIFI_LIST_CFG_BEAN mWifiListCfg;


    /**
     * {@link BC_EXPAND_WIFI_CFG_BEAN} expand wifi config
     */
    public BC_EXPAND_WIFI_CFG_BEAN  mRepeaterExtWifiCfg;

    /**
     * {@link BC_CHIME_SILENT_CFG_BEAN} chime silence config
     */
    public BC_CHIME_SILENT_CFG_BEAN mSilenceConfig;

    /**
     * {@link BC_SLEEP_STAT_ITEM_BEAN} sleep report
     */
    public BC_SLEEP_STAT_ITEM_BEAN mSleepReportConfig;

    /**
     * {@link BC_SNAPTLPS_ENABLE_CFG_BEAN} snap enable cfg
     */
    public BC_SNAPTLPS_ENABLE_CFG_BEAN mSnaptlpsEnableCfg;

    /**
     * {@link BC_HDD_CFG_BEAN} storage config of the IPC
     */
    public BC_HDD_CFG_BEAN mIpcHddConfig;

    /**
     * {@link BC_DONGLE_LARGE_BATTERY_INFO_BEAN} peripheral battery pack info
     */
    public BC_DONGLE_LARGE_BATTERY_INFO_BEAN mPeripheralBatteryPackInfo;

    /**
     * {@link BC_DONGLE_LARGE_BATTERY_STATUS_BEAN} peripheral battery pack status
     */
    public BC_DONGLE_LARGE_BATTERY_STATUS_BEAN mPeripheralBatteryPackStatus;

    /**
     * {@link BC_DINGDONG_UPGRADE_STAT_LIST_BEAN} dingdong upgrade states
     */
    public BC_DINGDONG_UPGRADE_STAT_LIST_BEAN mDingDongUpgradeStateList;

    /**
     * {@link BC_RINGTONE_ABILITY_BEAN} ringtone ability
     */
    public BC_RINGTONE_ABILITY_BEAN mRingtoneAbility;

    /**
     * {@link BC_WLAN_STATION_INFO_BEAN} devices connected to the repeater
     */
    public BC_WLAN_STATION_INFO_BEAN mRepeaterConnectedDeviceList;

    /**
     * {@link BC_YOLO_WORLD_DETECT_CFG_BEAN} is the yoloWorld config bean
     */
    public BC_YOLO_WORLD_DETECT_CFG_BEAN mYoloWorldDetectCfg;

    /**
     * {@link BC_YOLO_WORLD_EVENT_BEAN} is the YoloWorld alarm report bean
     */
    public BC_YOLO_WORLD_EVENT_BEAN mYoloWorldAlarmReport;

    /**
     * Allocates five slots for smart AI objects. Each slot holds null until some caller stores a
     * SmartAiObjectBean in it, because nothing here fills the array.
     */
    public ChannelBean(){
        mSmartAiObjects = new SmartAiObjectBean[5];
    }

    /**
     * Sets the pattern most getters below repeat. A null field gives a new BC_OSD_CFG_BEAN from
     * its no-argument constructor. That bean is not stored back, so two calls on a still-null
     * field build two distinct objects.
     */
    @Override
    public BC_OSD_CFG_BEAN getOsdConfig() {
        // When the field is set, this returns what clone() produces, not the mOsdConfig reference.
        // The cast brings that result back to the field's type.
        return mOsdConfig == null ? new BC_OSD_CFG_BEAN() : (BC_OSD_CFG_BEAN) mOsdConfig.clone();
    }

    @Override
    public BC_LED_LIGHT_STATE_BEAN getLedState() {
        // The result alone can't show whether LED state was ever set. An unset field and a set
        // field holding default values give results that look alike.
        return (mLedState == null) ? new BC_LED_LIGHT_STATE_BEAN() : (BC_LED_LIGHT_STATE_BEAN) mLedState.clone();
    }

    @Override
    public BC_MOTION_CFG_BEAN getMotionConfig() {
        // To change the motion config, a caller edits the returned bean and assigns it to
        // mMotionConfig. When the field was null, editing the result alone leaves the field null.
        return mMotionConfig == null ? new BC_MOTION_CFG_BEAN() : (BC_MOTION_CFG_BEAN) mMotionConfig.clone();
    }

    @Override
    public BC_RINGTONE_FILE_INFO_BEAN getRingtoneFileInfo() {
        // Ringtone file info and ringtone config are separate fields with separate getters. One
        // being null has no effect on what the other returns.
        return mRingtoneFileInfo == null ? new BC_RINGTONE_FILE_INFO_BEAN() : (BC_RINGTONE_FILE_INFO_BEAN) mRingtoneFileInfo.clone();
    }

    @Override
    public BC_RINGTONE_CFG_BEAN getRingtoneConfig() {
        return mRingtoneConfig == null ? new BC_RINGTONE_CFG_BEAN() : (BC_RINGTONE_CFG_BEAN) mRingtoneConfig.clone();
    }

    @Override
    public BC_ENC_PROFILE_TABLE_BEAN getEncodeProfileTable() {
        // The per-stream encode profile table and mEncInfo, read by getEncInfo below, are
        // independent fields. Neither is derived from the other here.
        return (mEncodeProfileTable == null) ? new BC_ENC_PROFILE_TABLE_BEAN() : (BC_ENC_PROFILE_TABLE_BEAN) mEncodeProfileTable.clone();
    }

    @Override
    public BC_CHN_ENC_INFO_BEAN getEncInfo() {
        return mEncInfo == null ? new BC_CHN_ENC_INFO_BEAN() : (BC_CHN_ENC_INFO_BEAN) mEncInfo.clone();
    }

    @Override
    public BC_ISP_CFG_BEAN getIspConfig() {
        return mIspConfig == null ? new BC_ISP_CFG_BEAN() : (BC_ISP_CFG_BEAN) mIspConfig.clone();
    }

    @Override
    public BC_ISP_CFG_BEAN getIspDefaultConfig() {
        // mIspConfig and mIspDefaultConfig share BC_ISP_CFG_BEAN but are read separately. A null
        // default gives a new bean, never a clone of mIspConfig.
        return mIspDefaultConfig == null ? new BC_ISP_CFG_BEAN() : (BC_ISP_CFG_BEAN) mIspDefaultConfig.clone();
    }

    @Override
    public BC_CAMERA_CFG_BEAN getCameraConfig() {
        return (mCameraConfig == null) ? new BC_CAMERA_CFG_BEAN() : (BC_CAMERA_CFG_BEAN) mCameraConfig.clone();
    }

    /**
     * The email, buzzer, push, audio, record schedule and FTP task getters all use the
     * null-or-clone rule. Any of them can be called before its field is set without returning
     * null.
     */
    @Override
    public BC_EMAIL_TASK_BEAN getEmailTask() {
        return mEmailTask == null ? new BC_EMAIL_TASK_BEAN() : (BC_EMAIL_TASK_BEAN) mEmailTask.clone();
    }

    @Override
    public BC_BUZZER_TASK_BEAN getBuzzerTask() {
        return mBuzzerTask == null ? new BC_BUZZER_TASK_BEAN() : (BC_BUZZER_TASK_BEAN) mBuzzerTask.clone();
    }

    @Override
    public BC_PUSH_TASK_BEAN getPushTask() {
        return mPushTask == null ? new BC_PUSH_TASK_BEAN() : (BC_PUSH_TASK_BEAN) mPushTask.clone();
    }

    @Override
    public BC_AUDIO_TASK_BEAN getAudioTask() {
        return mAudioTask == null ? new BC_AUDIO_TASK_BEAN() : (BC_AUDIO_TASK_BEAN) mAudioTask.clone();
    }

    @Override
    public BC_RECORD_SCHEDULE_CFG_BEAN getRecordTask() {
        // The outer parentheses only group the expression. The result matches the unparenthesised
        // getters above it.
        return (mRecordTask == null ? new BC_RECORD_SCHEDULE_CFG_BEAN() : (BC_RECORD_SCHEDULE_CFG_BEAN) mRecordTask.clone());
    }

    @Override
    public BC_FTP_TASK_BEAN getFtpTask() {
        return (mFtpTask == null ? new BC_FTP_TASK_BEAN() : (BC_FTP_TASK_BEAN) mFtpTask.clone());
    }

    @Override
    public BC_RINGTONE_ABILITY_BEAN getRingtoneAbility() {
        return (mRingtoneAbility == null ? new BC_RINGTONE_ABILITY_BEAN() : (BC_RINGTONE_ABILITY_BEAN) mRingtoneAbility.clone());
    }

    @Override
    public BC_FLOODLIGHT_TASK_BEAN getFloodlightTask() {
        // The floodlight task is read from its own field. A default bean comes back when the field
        // is null, even if other task fields are set.
        return (mFloodlightTask == null ? new BC_FLOODLIGHT_TASK_BEAN() : (BC_FLOODLIGHT_TASK_BEAN) mFloodlightTask.clone());
    }


    @Override
    public BC_DAY_NIGHT_THRESHOLD_CFG_BEAN getDayNightThresholdConfig() {
        return (mDayNightThresholdConfig == null ? new BC_DAY_NIGHT_THRESHOLD_CFG_BEAN() : (BC_DAY_NIGHT_THRESHOLD_CFG_BEAN) mDayNightThresholdConfig.clone());
    }

    @Override
    public BC_ZOOM_FOCUS_INFO_BEAN getZoomFocusInfo() {
        // The zoom and focus range is a default bean when unset. A caller reading its bounds gets
        // the bean's default values rather than a null reference.
        return (mZoomFocusInfo == null ? new BC_ZOOM_FOCUS_INFO_BEAN() : (BC_ZOOM_FOCUS_INFO_BEAN) mZoomFocusInfo.clone());
    }

    @Override
    public BC_AI_CFG_BEAN getAiConfig() {
        // The general AI config is held apart from the five per-class detect configs that follow.
        // Nothing here fills one from another.
        return mAiConfig == null ? new BC_AI_CFG_BEAN() : (BC_AI_CFG_BEAN) mAiConfig.clone();
    }

    /**
     * The human, car, animal, package and other detect configs share BC_AI_DETECT_CFG_BEAN but sit
     * in five fields. Each getter reads only its own field, and a null field gives a fresh
     * default, not a clone of a sibling.
     */
    @Override
    public BC_AI_DETECT_CFG_BEAN getHumanDetectConfig() {
        return mHumanDetectConfig == null ? new BC_AI_DETECT_CFG_BEAN() : (BC_AI_DETECT_CFG_BEAN) mHumanDetectConfig.clone();
    }

    @Override
    public BC_AI_DETECT_CFG_BEAN getCarDetectConfig() {
        return mCarDetectConfig == null ? new BC_AI_DETECT_CFG_BEAN() : (BC_AI_DETECT_CFG_BEAN) mCarDetectConfig.clone();
    }

    @Override
    public BC_AI_DETECT_CFG_BEAN getAnimalDetectConfig() {
        return mAnimalDetectConfig == null ? new BC_AI_DETECT_CFG_BEAN() : (BC_AI_DETECT_CFG_BEAN) mAnimalDetectConfig.clone();
    }

    @Override
    public BC_AI_DETECT_CFG_BEAN getPackageDetectConfig() {
        return mPackageDetectConfig == null ? new BC_AI_DETECT_CFG_BEAN() : (BC_AI_DETECT_CFG_BEAN) mPackageDetectConfig.clone();
    }

    @Override
    public BC_AI_DETECT_CFG_BEAN getOtherDetectConfig() {
        return mOtherDetectConfig == null ? new BC_AI_DETECT_CFG_BEAN() : (BC_AI_DETECT_CFG_BEAN) mOtherDetectConfig.clone();
    }

    @Override
    public BC_GUARD_INFO_BEAN getGuardInfo() {
        // Guard info follows the same rule. Callers storing an edited result must assign it to
        // mGuardInfo for later calls to see it.
        return mGuardInfo == null ? new BC_GUARD_INFO_BEAN() : (BC_GUARD_INFO_BEAN) mGuardInfo.clone();
    }

    @Override
    public BC_PT_SELF_TEST_INFO_BEAN getPtSelfTestInfo() {
        return mPtSelfTestInfo == null ? new BC_PT_SELF_TEST_INFO_BEAN() : (BC_PT_SELF_TEST_INFO_BEAN) mPtSelfTestInfo.clone();
    }

    @Override
    public BC_VERSION_INFO_BEAN getVersionInfo() {
        // BC_VERSION_INFO_BEAN is imported from the device package, yet it is kept per channel
        // here and handled like the channel-package beans.
        return mVersionInfo == null ? new BC_VERSION_INFO_BEAN() : (BC_VERSION_INFO_BEAN) mVersionInfo.clone();
    }

    @Override
    public BC_PTZ_PRESET_BEAN getPtzPreset() {
        // PTZ presets and cruise routes are separate fields. An edited preset bean reaches later
        // getPtzPreset calls only after it is assigned to mPtzPreset.
        return mPtzPreset == null ? new BC_PTZ_PRESET_BEAN() : (BC_PTZ_PRESET_BEAN) mPtzPreset.clone();
    }

    @Override
    public BC_PTZ_CRUISE_BEAN getPtzCruise() {
        return mPtzCruise == null ? new BC_PTZ_CRUISE_BEAN() : (BC_PTZ_CRUISE_BEAN) mPtzCruise.clone();
    }

    @Override
    public BC_RECORD_FILE_DAYS_BEAN getRecodeFileDays() {
        // The method keeps the field's spelling, Recode. Because it overrides IChannelBean,
        // renaming it means changing that interface as well.
        return mRecodeFileDays == null ? new BC_RECORD_FILE_DAYS_BEAN() : (BC_RECORD_FILE_DAYS_BEAN) mRecodeFileDays.clone();
    }

    @Override
    public BC_CHANNEL_ALARM_STATUS_REPORT_BEAN getAlarmStatusReport() {
        return mAlarmStatusReport == null ? new BC_CHANNEL_ALARM_STATUS_REPORT_BEAN() : (BC_CHANNEL_ALARM_STATUS_REPORT_BEAN) mAlarmStatusReport.clone();
    }

    @Override
    public BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN getImageStatusReport() {
        // The alarm and image status reports are independent fields. Each defaults on its own when
        // null.
        return mImageStatusReport == null ? new BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN() : (BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN) mImageStatusReport.clone();
    }

    @Override
    public BC_TALK_ABILITY_BEAN getTalkAbility() {
        return mTalkAbility == null ? new BC_TALK_ABILITY_BEAN() : (BC_TALK_ABILITY_BEAN) mTalkAbility.clone();
    }

    @Override
    public BC_COVER_CFG_BEAN getCoverConfig() {
        return mCoverConfig == null ? new BC_COVER_CFG_BEAN() : (BC_COVER_CFG_BEAN) mCoverConfig.clone();
    }

    @Override
    public BC_COVER_CFG_BEAN getCoverConfig2() {
        // mCoverConfig2 is a second BC_COVER_CFG_BEAN kept apart from mCoverConfig. A null
        // mCoverConfig2 gives a default bean even when mCoverConfig is set.
        return mCoverConfig2 == null ? new BC_COVER_CFG_BEAN() : (BC_COVER_CFG_BEAN) mCoverConfig2.clone();
    }

    @Override
    public BC_CROP_CFG_BEAN getCropConfig() {
        return mCropConfig == null ? new BC_CROP_CFG_BEAN() : (BC_CROP_CFG_BEAN) mCropConfig.clone();
    }

    @Override
    public BC_BATTERY_INFO_BEAN getBatteryInfo() {
        return mBatteryInfo == null ? new BC_BATTERY_INFO_BEAN() : (BC_BATTERY_INFO_BEAN) mBatteryInfo.clone();
    }

    @Override
    public BC_BATTERY_ANALYSIS_BEAN getBatteryAnalysis() {
        // Battery info and battery analysis are read from two fields. One may be a default bean
        // while the other is a clone of stored data.
        return (mBatteryAnalysis == null) ? new BC_BATTERY_ANALYSIS_BEAN() : (BC_BATTERY_ANALYSIS_BEAN) mBatteryAnalysis.clone();
    }

    /**
     * Each of the four smart plug getters reads its own field and defaults independently. A set
     * timer can therefore appear alongside a default schedule.
     */
    @Override
    public BC_SMART_PLUG_NEXT_TASK_BEAN getSmartPlugNextTask() {
        return (mSmartPlugNextTask == null) ? new BC_SMART_PLUG_NEXT_TASK_BEAN() : (BC_SMART_PLUG_NEXT_TASK_BEAN) mSmartPlugNextTask.clone();
    }

    @Override
    public BC_SMART_PLUG_TIMER_BEAN getSmartPlugTimer() {
        return (mSmartPlugTimer == null) ? new BC_SMART_PLUG_TIMER_BEAN() : (BC_SMART_PLUG_TIMER_BEAN) mSmartPlugTimer.clone();
    }

    @Override
    public BC_SMART_PLUG_JOG_SWITCH_BEAN getSmartPlugJogSwitch() {
        return (mSmartPlugJogSwitch == null) ? new BC_SMART_PLUG_JOG_SWITCH_BEAN() : (BC_SMART_PLUG_JOG_SWITCH_BEAN) mSmartPlugJogSwitch.clone();
    }

    @Override
    public BC_SMART_PLUG_SCHEDULE_LIST_BEAN getSmartPlugSchedule() {
        return (mSmartPlugSchedule == null) ? new BC_SMART_PLUG_SCHEDULE_LIST_BEAN() : (BC_SMART_PLUG_SCHEDULE_LIST_BEAN) mSmartPlugSchedule.clone();
    }

    @Override
    public BC_BINO_STITCH_CFG_BEAN getBinoStitchConfig() {
        return mBinoStitchConfig == null ? new BC_BINO_STITCH_CFG_BEAN() : (BC_BINO_STITCH_CFG_BEAN) mBinoStitchConfig.clone();
    }

    @Override
    public BC_AUDIO_FILE_LIST_BEAN getAudioFileList() {
        // The audio file list follows the null-or-clone rule, so an unset list comes back as a new
        // default bean.
        return mAudioFileList == null ? new BC_AUDIO_FILE_LIST_BEAN() : (BC_AUDIO_FILE_LIST_BEAN) mAudioFileList.clone();

    }


    @Override
    public BC_AUTO_REPLY_BEAN getAutoReply() {
        return mAutoReply == null ? new BC_AUTO_REPLY_BEAN() : (BC_AUTO_REPLY_BEAN) mAutoReply.clone();
    }

    /**
     * Cloud task and auto reply are separate fields. Each getter returns a clone of its own value
     * or a default.
     */
    @Override
    public BC_CLOUD_TASK_BEAN getCloudTask() {
        return mCloudTask == null ? new BC_CLOUD_TASK_BEAN() : (BC_CLOUD_TASK_BEAN) mCloudTask.clone();
    }

    @Override
    public BC_SMART_TRACK_TASK_BEAN getTrackTask() {
        return mTrackTask == null ? new BC_SMART_TRACK_TASK_BEAN() : (BC_SMART_TRACK_TASK_BEAN) mTrackTask.clone();
    }

    /**
     * The track task and track limit are stored apart. A caller needing both must call both
     * getters, and either may be a default.
     */
    @Override
    public BC_SMART_TRACK_LIMIT_BEAN getTrackLimit() {
        return mTrackLimit == null ? new BC_SMART_TRACK_LIMIT_BEAN() : (BC_SMART_TRACK_LIMIT_BEAN) mTrackLimit.clone();
    }

    @Override
    public BC_PTZ_POS_BEAN getPtzPos() {
        return mPtzPos == null ? new BC_PTZ_POS_BEAN() : (BC_PTZ_POS_BEAN) mPtzPos.clone();
    }

    @Override
    public BC_FISH_EYE_CFG_BEAN getFishEyeConfig() {
        return mFishEyeConfig == null ? new BC_FISH_EYE_CFG_BEAN() : (BC_FISH_EYE_CFG_BEAN) mFishEyeConfig.clone();
    }

    @Override
    public BC_PTZ_3D_LOCATION_BEAN get3DLocationConfig() {
        return m3DLocationConfig == null ? new BC_PTZ_3D_LOCATION_BEAN() : (BC_PTZ_3D_LOCATION_BEAN) m3DLocationConfig.clone();
    }

    @Override
    public BC_AI_DENOISE_CFG_BEAN getAIDenoiseConfig() {
        // This field lacks the m prefix used elsewhere. It is still public, and within this class
        // only this getter reads it.
        return aiDenoiseConfig == null ? new BC_AI_DENOISE_CFG_BEAN() : (BC_AI_DENOISE_CFG_BEAN) aiDenoiseConfig.clone();
    }

    @Override
    public BC_AF_ALGORITHM getAFAlgorithm() {
        // This breaks the pattern. When mAFAlgorithm is set, the stored object itself is returned
        // with no clone(), so changes a caller makes alter the field directly. Only a null field
        // yields a separate new BC_AF_ALGORITHM.
        return mAFAlgorithm == null ? new BC_AF_ALGORITHM() : mAFAlgorithm;
    }

    @Override
    public BC_SCAN_DINGDONG_LIST_BEAN getScanDingDongList() {
        // The scanned dingdong list and the paired list (getPairDingDongList) are distinct fields
        // of distinct types.
        return mScanDingDongList == null ? new BC_SCAN_DINGDONG_LIST_BEAN() : (BC_SCAN_DINGDONG_LIST_BEAN) mScanDingDongList.clone();
    }

    @Override
    public BC_DINGDONG_OPTION_BEAN getDingDongOption() {
        return mDingDongOption == null ?  new BC_DINGDONG_OPTION_BEAN() : (BC_DINGDONG_OPTION_BEAN) mDingDongOption.clone();
    }

    @Override
    public BC_DINGDONG_LIST_BEAN getPairDingDongList() {
        return mPairDingDongList == null ? new BC_DINGDONG_LIST_BEAN() : (BC_DINGDONG_LIST_BEAN) mPairDingDongList.clone();
    }

    @Override
    public BC_DINGDONG_CFG_BEAN getDingDongConfig() {
        // The dingdong config, options, lists and upgrade states each come from their own field
        // and default on their own.
        return mDingDongConfig == null ? new BC_DINGDONG_CFG_BEAN() : (BC_DINGDONG_CFG_BEAN) mDingDongConfig.clone();
    }

    @Override
    public BC_PHOTO_RECORD_CFG_BEAN getPhotoRecordCfg() {
        return mPhotoRecordCfg == null ? new BC_PHOTO_RECORD_CFG_BEAN() : (BC_PHOTO_RECORD_CFG_BEAN) mPhotoRecordCfg.clone();
    }

    @Override
    public BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN getPaginationSearchOpenResult() {
        // The three pagination getters read search results, photo lists and download results from
        // separate fields. Each returns a default bean until its own field is assigned.
        return mPaginationSearchOpenResult == null ? new BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN() : (BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN) mPaginationSearchOpenResult.clone();
    }

    @Override
    public BC_PAGINATION_PHOTO_LIST_BEAN getPaginationPhotoList() {
        return mPaginationPhotoList == null ? new BC_PAGINATION_PHOTO_LIST_BEAN() : (BC_PAGINATION_PHOTO_LIST_BEAN) mPaginationPhotoList.clone();
    }

    @Override
    public BC_PAGINATION_DOWNLOAD_PARAM_BEAN getPaginationDownloadResult() {
        return mPaginationDownloadResult == null ? new BC_PAGINATION_DOWNLOAD_PARAM_BEAN() : (BC_PAGINATION_DOWNLOAD_PARAM_BEAN) mPaginationDownloadResult.clone();
    }

    @Override
    public BC_AI_SNAPTLPS_CFG_BEAN getAiSnapTLPSConfig() {
        // mAiSnapTLPSConfig and mSnaptlpsEnableCfg are distinct fields with distinct types. This
        // getter reads only the former.
        return (mAiSnapTLPSConfig == null ? new BC_AI_SNAPTLPS_CFG_BEAN() : (BC_AI_SNAPTLPS_CFG_BEAN) mAiSnapTLPSConfig.clone());
    }

    @Override
    public BC_WIFI_LIST_CFG_BEAN getWifiListCfg() {
        // The Wi-Fi list is cloned like the others. A null field gives an empty default rather
        // than null.
        return mWifiListCfg == null ?  new BC_WIFI_LIST_CFG_BEAN() : (BC_WIFI_LIST_CFG_BEAN) mWifiListCfg.clone();
    }

    @Override
    public BC_EXPAND_WIFI_CFG_BEAN getRepeaterExtWifiCfg() {
        // Unlike most getters, a null mRepeaterExtWifiCfg returns null instead of a default bean.
        // Callers must check the result before using it.
        return mRepeaterExtWifiCfg == null ? null : (BC_EXPAND_WIFI_CFG_BEAN) mRepeaterExtWifiCfg.clone();
    }

    @Override
    public BC_PRERECORD_CFG_BEAN getPreRecordCfg() {
        // Returns mPreRecordCfg itself when set, without clone(), so edits to the result change
        // the stored bean. A null field still gives a new default that is not stored.
        return mPreRecordCfg == null ? new BC_PRERECORD_CFG_BEAN() : mPreRecordCfg;
    }

    @Override
    public BC_SLEEP_CFG_BEAN getSleepConfig() {
        // Reads mSleepState, not a field named after the getter. Like getPreRecordCfg, it returns
        // the stored bean itself when set and an unstored default when null.
        return mSleepState == null ? new BC_SLEEP_CFG_BEAN() : mSleepState;
    }

    @Override
    public BC_SNAPTLPS_ENABLE_CFG_BEAN getSnaptlpsEnableCfg() {
        return mSnaptlpsEnableCfg == null ? new BC_SNAPTLPS_ENABLE_CFG_BEAN() : (BC_SNAPTLPS_ENABLE_CFG_BEAN) mSnaptlpsEnableCfg.clone();
    }

    @Override
    public BC_HDD_CFG_BEAN getIpcHddCfg() {
        // Reads this channel's own mIpcHddConfig only. The BC_HDD_CFG_BEAN type is imported from
        // the device package.
        return mIpcHddConfig == null ? new BC_HDD_CFG_BEAN() : (BC_HDD_CFG_BEAN) mIpcHddConfig.clone();
    }


    @Override
    public BC_CHIME_SILENT_CFG_BEAN getChimeSilenceConfig() {
        // The getter's name and the field's name differ. Both refer to the single
        // BC_CHIME_SILENT_CFG_BEAN value held here.
        return mSilenceConfig == null ? new BC_CHIME_SILENT_CFG_BEAN() : (BC_CHIME_SILENT_CFG_BEAN) mSilenceConfig.clone();
    }

    @Override
    public BC_SLEEP_STAT_ITEM_BEAN getSleepReportConfig() {
        // The sleep report is held apart from mSleepState. It is cloned, while getSleepConfig
        // returns its bean directly.
        return mSleepReportConfig == null ? new BC_SLEEP_STAT_ITEM_BEAN() : (BC_SLEEP_STAT_ITEM_BEAN) mSleepReportConfig.clone();
    }

    @Override
    public BC_DONGLE_LARGE_BATTERY_INFO_BEAN getPeripheralBatteryPackInfo() {
        return mPeripheralBatteryPackInfo == null ? new BC_DONGLE_LARGE_BATTERY_INFO_BEAN() : (BC_DONGLE_LARGE_BATTERY_INFO_BEAN) mPeripheralBatteryPackInfo.clone();
    }

    @Override
    public BC_DONGLE_LARGE_BATTERY_STATUS_BEAN getPeripheralBatteryPackStatus() {
        // The peripheral battery pack's info and status are separate fields. Each is cloned or
        // defaulted on its own.
        return mPeripheralBatteryPackStatus == null ? new BC_DONGLE_LARGE_BATTERY_STATUS_BEAN() : (BC_DONGLE_LARGE_BATTERY_STATUS_BEAN) mPeripheralBatteryPackStatus.clone();
    }

    @Override
    public BC_DINGDONG_UPGRADE_STAT_LIST_BEAN getDingDongUpgradeStateList() {
        return mDingDongUpgradeStateList == null ? new BC_DINGDONG_UPGRADE_STAT_LIST_BEAN() : (BC_DINGDONG_UPGRADE_STAT_LIST_BEAN) mDingDongUpgradeStateList.clone();
    }

    @Override
    public BC_YOLO_WORLD_DETECT_CFG_BEAN getYoloWorldDetectCfg() {
        return mYoloWorldDetectCfg == null ? new BC_YOLO_WORLD_DETECT_CFG_BEAN() : (BC_YOLO_WORLD_DETECT_CFG_BEAN) mYoloWorldDetectCfg.clone();
    }

    @Override
    public BC_YOLO_WORLD_EVENT_BEAN getYoloWorldAlarmReport() {
        // The YoloWorld detect config and the YoloWorld alarm report are independent. A set config
        // does not make the report non-null.
        return mYoloWorldAlarmReport == null ? new BC_YOLO_WORLD_EVENT_BEAN() : (BC_YOLO_WORLD_EVENT_BEAN) mYoloWorldAlarmReport.clone();
    }


    @Override
    public BC_WLAN_STATION_INFO_BEAN getRepeaterConnectedDeviceList() {
        // Returns the field unchanged, with no clone() and no default. The result is null until
        // mRepeaterConnectedDeviceList is assigned and is the stored bean itself afterwards.
        return mRepeaterConnectedDeviceList;
    }

    @Override
    public SmartAiObjectBean[] getSmartAIObjects() {
        // Returns the array itself, the one made in the constructor unless it was replaced.
        // Writing an element through the result changes this bean's slots, and any slot not filled
        // reads as null.
        return mSmartAiObjects;
    }
}
