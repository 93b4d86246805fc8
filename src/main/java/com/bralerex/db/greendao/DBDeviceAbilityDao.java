/*
 * Maps the device-capability entity DBDeviceAbility to and from one SQLite table, with greenDAO's
 * AbstractDao base class making every call into it. The nested Properties class gives each of the
 * 157 fields an ordinal and a column name. createTable lays the columns out in that same order.
 * Both bindValues overloads write field n into statement parameter n + 1, and readEntity reads it
 * back from cursor column offset + n, so all four must stay in step. Booleans are stored as
 * INTEGER 1 or 0, and any field may be NULL, meaning unknown. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey and hasKey expose it.
 */
package com.bralerex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralerex.db.bean.DBDeviceAbility;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAO is keyed by Long, which is the entity's id held in the _id column. The AbstractDao base
 * class prepares and reuses statements, runs queries and calls back into the binding, reading and
 * key methods below. The class keeps no state of its own beyond what the constructors pass up.
 */
public class DBDeviceAbilityDao extends AbstractDao<DBDeviceAbility, Long> {

    /**
     * Must equal the quoted table name written out literally in createTable, in the unique index
     * statement and in dropTable. If one of them is renamed and the others are not, the DAO points
     * at a table the schema code never creates.
     */
    public static final String TABLENAME = "DBDEVICE_ABILITY";

    /**
     * Properties of entity DBDeviceAbility.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are, in order: ordinal, Java type, field name, primary-key flag and
         * column name. Only Id passes true, and its column is _id rather than ID. The ordinal also
         * serves as the cursor column index relative to the read offset, so Id at 0 is read from
         * offset + 0 and bound to parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The only String property, stored as TEXT. Its column carries the unique index built in
         * createTable, so no two rows share a non-null value. Query builders can look a device up
         * through this constant.
         */
        public final static Property DeviceUUID = new Property(1, String.class, "deviceUUID", false, "DEVICE_UUID");
        /**
         * Boolean properties like this one live in INTEGER columns holding 1 or 0. A null Boolean
         * is written as SQL NULL and read back as null, which gives three states: true, false and
         * unknown.
         */
        public final static Property IsSupportRF = new Property(2, Boolean.class, "isSupportRF", false, "IS_SUPPORT_RF");
        public final static Property IsSupportPush = new Property(3, Boolean.class, "isSupportPush", false, "IS_SUPPORT_PUSH");
        public final static Property IsSupportWifi = new Property(4, Boolean.class, "isSupportWifi", false, "IS_SUPPORT_WIFI");
        /**
         * Integer properties such as this one keep their number unchanged. For example, an
         * rfVersion of 3 is bound as 3L to parameter 6 and read back with getInt from offset + 5.
         */
        public final static Property RfVersion = new Property(5, Integer.class, "rfVersion", false, "RF_VERSION");
        /**
         * Types interleave through the list: ordinal 5 is Integer and ordinal 6 is Boolean again.
         * Each field's bind and read must use the type declared on its own line, not the type of
         * its neighbours.
         */
        public final static Property IsSupportReplay = new Property(6, Boolean.class, "isSupportReplay", false, "IS_SUPPORT_REPLAY");
        public final static Property IsSupportAutoUpdate = new Property(7, Boolean.class, "isSupportAutoUpdate", false, "IS_SUPPORT_AUTO_UPDATE");
        public final static Property IsSupportEmailTask = new Property(8, Boolean.class, "isSupportEmailTask", false, "IS_SUPPORT_EMAIL_TASK");
        public final static Property IsSupportPushTask = new Property(9, Boolean.class, "isSupportPushTask", false, "IS_SUPPORT_PUSH_TASK");
        public final static Property IsSupportWifiTest = new Property(10, Boolean.class, "isSupportWifiTest", false, "IS_SUPPORT_WIFI_TEST");
        public final static Property IsSupportTimeFormat = new Property(11, Boolean.class, "isSupportTimeFormat", false, "IS_SUPPORT_TIME_FORMAT");
        /**
         * Column names don't always follow the field name letter for letter. isSupportSDCard
         * becomes IS_SUPPORT_SDCARD, not IS_SUPPORT_S_D_CARD. Hand-written SQL should take names
         * from these constants rather than working them out again.
         */
        public final static Property IsSupportSDCard = new Property(12, Boolean.class, "isSupportSDCard", false, "IS_SUPPORT_SDCARD");
        public final static Property IsHasAdminPermission = new Property(13, Boolean.class, "isHasAdminPermission", false, "IS_HAS_ADMIN_PERMISSION");
        public final static Property IsSupportPlayback = new Property(14, Boolean.class, "isSupportPlayback", false, "IS_SUPPORT_PLAYBACK");
        public final static Property IsSupportHdd = new Property(15, Boolean.class, "isSupportHdd", false, "IS_SUPPORT_HDD");
        public final static Property IsSupportRecordConfig = new Property(16, Boolean.class, "isSupportRecordConfig", false, "IS_SUPPORT_RECORD_CONFIG");
        public final static Property IsSupportVideoStandardConfig = new Property(17, Boolean.class, "isSupportVideoStandardConfig", false, "IS_SUPPORT_VIDEO_STANDARD_CONFIG");
        public final static Property IsSupportReboot = new Property(18, Boolean.class, "isSupportReboot", false, "IS_SUPPORT_REBOOT");
        public final static Property IsSupportRecordSchedule = new Property(19, Boolean.class, "isSupportRecordSchedule", false, "IS_SUPPORT_RECORD_SCHEDULE");
        public final static Property IsSupportReplaySpeedUp = new Property(20, Boolean.class, "isSupportReplaySpeedUp", false, "IS_SUPPORT_REPLAY_SPEED_UP");
        /**
         * Ordinal 21. Related names such as IsSupportCloudConfig (35), IsSupportCloudTest (55) and
         * IsSupportCloudTask (56) are separate columns far apart in the order. A field's position
         * comes from its ordinal, never from name grouping.
         */
        public final static Property IsSupportCloud = new Property(21, Boolean.class, "isSupportCloud", false, "IS_SUPPORT_CLOUD");
        public final static Property IsSupportInitAp = new Property(22, Boolean.class, "isSupportInitAp", false, "IS_SUPPORT_INIT_AP");
        public final static Property IsSupportQrCodeSyncAp = new Property(23, Boolean.class, "isSupportQrCodeSyncAp", false, "IS_SUPPORT_QR_CODE_SYNC_AP");
        public final static Property IsSupportNasBind = new Property(24, Boolean.class, "isSupportNasBind", false, "IS_SUPPORT_NAS_BIND");
        /**
         * rfNumbers, ordinal 25, is an Integer between Boolean neighbours. Its bind slot 26 and
         * read offset + 25 therefore use bindLong and getInt directly. Slots 25 and 27 use the 1/0
         * conversion instead.
         */
        public final static Property RfNumbers = new Property(25, Integer.class, "rfNumbers", false, "RF_NUMBERS");
        public final static Property IsSupportSignature = new Property(26, Boolean.class, "isSupportSignature", false, "IS_SUPPORT_SIGNATURE");
        public final static Property IsSupportChinese = new Property(27, Boolean.class, "isSupportChinese", false, "IS_SUPPORT_CHINESE");
        public final static Property IsSupportPlaybackCover = new Property(28, Boolean.class, "isSupportPlaybackCover", false, "IS_SUPPORT_PLAYBACK_COVER");
        public final static Property IsSupportRecordEnable = new Property(29, Boolean.class, "isSupportRecordEnable", false, "IS_SUPPORT_RECORD_ENABLE");
        public final static Property IsSupportFtpEnable = new Property(30, Boolean.class, "isSupportFtpEnable", false, "IS_SUPPORT_FTP_ENABLE");
        public final static Property IsSupportEmailEnable = new Property(31, Boolean.class, "isSupportEmailEnable", false, "IS_SUPPORT_EMAIL_ENABLE");
        public final static Property IsSupportPushEnable = new Property(32, Boolean.class, "isSupportPushEnable", false, "IS_SUPPORT_PUSH_ENABLE");
        public final static Property IsSupportBuzzerEnable = new Property(33, Boolean.class, "isSupportBuzzerEnable", false, "IS_SUPPORT_BUZZER_ENABLE");
        public final static Property IsSupportBuzzerTask = new Property(34, Boolean.class, "isSupportBuzzerTask", false, "IS_SUPPORT_BUZZER_TASK");
        public final static Property IsSupportCloudConfig = new Property(35, Boolean.class, "isSupportCloudConfig", false, "IS_SUPPORT_CLOUD_CONFIG");
        /**
         * isDeviceSupportFTP here and isDeviceSupportPushCfg at ordinal 40 use the isDeviceSupport
         * prefix rather than isSupport. Queries have to use them as spelled.
         */
        public final static Property IsDeviceSupportFTP = new Property(36, Boolean.class, "isDeviceSupportFTP", false, "IS_DEVICE_SUPPORT_FTP");
        /**
         * Capital runs collapse in the column name: isSupportFTPPicture maps to
         * IS_SUPPORT_FTPPICTURE, and isSupportFTPSubStream on the next line maps to
         * IS_SUPPORT_FTPSUB_STREAM.
         */
        public final static Property IsSupportFTPPicture = new Property(37, Boolean.class, "isSupportFTPPicture", false, "IS_SUPPORT_FTPPICTURE");
        public final static Property IsSupportFTPSubStream = new Property(38, Boolean.class, "isSupportFTPSubStream", false, "IS_SUPPORT_FTPSUB_STREAM");
        public final static Property IsSupportFTPExtension = new Property(39, Boolean.class, "isSupportFTPExtension", false, "IS_SUPPORT_FTPEXTENSION");
        public final static Property IsDeviceSupportPushCfg = new Property(40, Boolean.class, "isDeviceSupportPushCfg", false, "IS_DEVICE_SUPPORT_PUSH_CFG");
        public final static Property IsSupportPlaybackV2 = new Property(41, Boolean.class, "isSupportPlaybackV2", false, "IS_SUPPORT_PLAYBACK_V2");
        public final static Property IsSupportFTPAutoDir = new Property(42, Boolean.class, "isSupportFTPAutoDir", false, "IS_SUPPORT_FTPAUTO_DIR");
        public final static Property IsSupportFTPAdvancedAutoDir = new Property(43, Boolean.class, "isSupportFTPAdvancedAutoDir", false, "IS_SUPPORT_FTPADVANCED_AUTO_DIR");
        public final static Property IsSupportFTPs = new Property(44, Boolean.class, "isSupportFTPs", false, "IS_SUPPORT_FTPS");
        public final static Property IsSupportFTPVideoSingleOverwritePolicy = new Property(45, Boolean.class, "isSupportFTPVideoSingleOverwritePolicy", false, "IS_SUPPORT_FTPVIDEO_SINGLE_OVERWRITE_POLICY");
        public final static Property IsSupportFTPPictureResolutionCustom = new Property(46, Boolean.class, "isSupportFTPPictureResolutionCustom", false, "IS_SUPPORT_FTPPICTURE_RESOLUTION_CUSTOM");
        public final static Property IsSupportFTPVideoSwapOverwritePolicy = new Property(47, Boolean.class, "isSupportFTPVideoSwapOverwritePolicy", false, "IS_SUPPORT_FTPVIDEO_SWAP_OVERWRITE_POLICY");
        public final static Property IsSupportFTPPictureSingleOverwritePolicy = new Property(48, Boolean.class, "isSupportFTPPictureSingleOverwritePolicy", false, "IS_SUPPORT_FTPPICTURE_SINGLE_OVERWRITE_POLICY");
        public final static Property IsSupportFTPPictureSwapOverwritePolicy = new Property(49, Boolean.class, "isSupportFTPPictureSwapOverwritePolicy", false, "IS_SUPPORT_FTPPICTURE_SWAP_OVERWRITE_POLICY");
        /**
         * isSupportLinkIoTDevice maps to IS_SUPPORT_LINK_IO_TDEVICE, split at each capital that
         * follows a lower-case letter. A query written with IS_SUPPORT_LINK_IOT_DEVICE would name
         * a column the table doesn't have.
         */
        public final static Property IsSupportLinkIoTDevice = new Property(50, Boolean.class, "isSupportLinkIoTDevice", false, "IS_SUPPORT_LINK_IO_TDEVICE");
        /**
         * Ordinal 51 is an Integer stored as plain INTEGER. bindValues writes it to parameter 52,
         * and readEntity reads it with getInt at offset + 51.
         */
        public final static Property IotActionMaxNumber = new Property(51, Integer.class, "iotActionMaxNumber", false, "IOT_ACTION_MAX_NUMBER");
        public final static Property IsSupportGps = new Property(52, Boolean.class, "isSupportGps", false, "IS_SUPPORT_GPS");
        /**
         * binoType is an Integer, not a Boolean, even though the fields around it are flags.
         * Whatever int the entity holds is stored unchanged, with no 1/0 mapping.
         */
        public final static Property BinoType = new Property(53, Integer.class, "binoType", false, "BINO_TYPE");
        public final static Property IsSupportNoAckUpgrade = new Property(54, Boolean.class, "isSupportNoAckUpgrade", false, "IS_SUPPORT_NO_ACK_UPGRADE");
        public final static Property IsSupportCloudTest = new Property(55, Boolean.class, "isSupportCloudTest", false, "IS_SUPPORT_CLOUD_TEST");
        public final static Property IsSupportCloudTask = new Property(56, Boolean.class, "isSupportCloudTask", false, "IS_SUPPORT_CLOUD_TASK");
        /**
         * Ordinals 57 to 59 are three consecutive Integer fields. Their bind slots are 58, 59 and
         * 60, and their read offsets run from offset + 57 to offset + 59.
         */
        public final static Property SmartPlugLinkActionAbility = new Property(57, Integer.class, "smartPlugLinkActionAbility", false, "SMART_PLUG_LINK_ACTION_ABILITY");
        public final static Property LightLinkActionAbility = new Property(58, Integer.class, "lightLinkActionAbility", false, "LIGHT_LINK_ACTION_ABILITY");
        public final static Property BellLinkActionAbility = new Property(59, Integer.class, "bellLinkActionAbility", false, "BELL_LINK_ACTION_ABILITY");
        public final static Property IsSupportRichNotification = new Property(60, Boolean.class, "isSupportRichNotification", false, "IS_SUPPORT_RICH_NOTIFICATION");
        public final static Property IsSupportAccountBind = new Property(61, Boolean.class, "isSupportAccountBind", false, "IS_SUPPORT_ACCOUNT_BIND");
        public final static Property IsSupportPushDelay = new Property(62, Boolean.class, "isSupportPushDelay", false, "IS_SUPPORT_PUSH_DELAY");
        public final static Property IsSupportAlarmOutMainSwitch = new Property(63, Boolean.class, "isSupportAlarmOutMainSwitch", false, "IS_SUPPORT_ALARM_OUT_MAIN_SWITCH");
        public final static Property IsSupportReplayExternStream = new Property(64, Boolean.class, "isSupportReplayExternStream", false, "IS_SUPPORT_REPLAY_EXTERN_STREAM");
        public final static Property IsSupportReplayMobileStream = new Property(65, Boolean.class, "isSupportReplayMobileStream", false, "IS_SUPPORT_REPLAY_MOBILE_STREAM");
        public final static Property IsSupportFtpPictureResolution = new Property(66, Boolean.class, "isSupportFtpPictureResolution", false, "IS_SUPPORT_FTP_PICTURE_RESOLUTION");
        public final static Property IsSupportLargeBatteryInfoConfig = new Property(67, Boolean.class, "isSupportLargeBatteryInfoConfig", false, "IS_SUPPORT_LARGE_BATTERY_INFO_CONFIG");
        public final static Property IsSupportPowerMode = new Property(68, Boolean.class, "isSupportPowerMode", false, "IS_SUPPORT_POWER_MODE");
        /**
         * isSupportWiFiFreqPolicy maps to IS_SUPPORT_WI_FI_FREQ_POLICY because the lower-case i
         * before F starts a new word. The column therefore has an underscore inside WI_FI.
         */
        public final static Property IsSupportWiFiFreqPolicy = new Property(69, Boolean.class, "isSupportWiFiFreqPolicy", false, "IS_SUPPORT_WI_FI_FREQ_POLICY");
        public final static Property IsSupportViewPlan = new Property(70, Boolean.class, "isSupportViewPlan", false, "IS_SUPPORT_VIEW_PLAN");
        public final static Property IsSupportPushConsentAgreement = new Property(71, Boolean.class, "isSupportPushConsentAgreement", false, "IS_SUPPORT_PUSH_CONSENT_AGREEMENT");
        public final static Property IsSupportPreviewReplayLimit = new Property(72, Boolean.class, "isSupportPreviewReplayLimit", false, "IS_SUPPORT_PREVIEW_REPLAY_LIMIT");
        public final static Property IsSupportApCfg = new Property(73, Boolean.class, "isSupportApCfg", false, "IS_SUPPORT_AP_CFG");
        public final static Property IsSupportRecMaxTime = new Property(74, Boolean.class, "isSupportRecMaxTime", false, "IS_SUPPORT_REC_MAX_TIME");
        public final static Property IsSupportPowerSavingTask = new Property(75, Boolean.class, "isSupportPowerSavingTask", false, "IS_SUPPORT_POWER_SAVING_TASK");
        public final static Property IsSupportPhotoReplay = new Property(76, Boolean.class, "isSupportPhotoReplay", false, "IS_SUPPORT_PHOTO_REPLAY");
        /**
         * pushType, ordinal 77, is an Integer. bindValues writes it to parameter 78, the slot just
         * before the isIpc flag at 79.
         */
        public final static Property PushType = new Property(77, Integer.class, "pushType", false, "PUSH_TYPE");
        public final static Property IsIpc = new Property(78, Boolean.class, "isIpc", false, "IS_IPC");
        public final static Property IsWifiIpc = new Property(79, Boolean.class, "isWifiIpc", false, "IS_WIFI_IPC");
        public final static Property IsSupportSmartHome = new Property(80, Boolean.class, "isSupportSmartHome", false, "IS_SUPPORT_SMART_HOME");
        /**
         * pushVersion, ordinal 81, is an Integer and goes to bind slot 82 and read offset + 81,
         * between two Boolean flags.
         */
        public final static Property PushVersion = new Property(81, Integer.class, "pushVersion", false, "PUSH_VERSION");
        public final static Property IsSupportSingleChannelMultiStreamTypeReplay = new Property(82, Boolean.class, "isSupportSingleChannelMultiStreamTypeReplay", false, "IS_SUPPORT_SINGLE_CHANNEL_MULTI_STREAM_TYPE_REPLAY");
        public final static Property IsSupportAuthCodeShare = new Property(83, Boolean.class, "isSupportAuthCodeShare", false, "IS_SUPPORT_AUTH_CODE_SHARE");
        public final static Property IsSupportRecRecordExtensionTimeList = new Property(84, Boolean.class, "isSupportRecRecordExtensionTimeList", false, "IS_SUPPORT_REC_RECORD_EXTENSION_TIME_LIST");
        public final static Property IsSupportRecOverWriteCfg = new Property(85, Boolean.class, "isSupportRecOverWriteCfg", false, "IS_SUPPORT_REC_OVER_WRITE_CFG");
        public final static Property IsSupportRecPackDurationCfg = new Property(86, Boolean.class, "isSupportRecPackDurationCfg", false, "IS_SUPPORT_REC_PACK_DURATION_CFG");
        public final static Property IsSupportRecPreRecordCfg = new Property(87, Boolean.class, "isSupportRecPreRecordCfg", false, "IS_SUPPORT_REC_PRE_RECORD_CFG");
        public final static Property IsSupportRecRecordExtensionCfg = new Property(88, Boolean.class, "isSupportRecRecordExtensionCfg", false, "IS_SUPPORT_REC_RECORD_EXTENSION_CFG");
        public final static Property IsSupportEmailInterval = new Property(89, Boolean.class, "isSupportEmailInterval", false, "IS_SUPPORT_EMAIL_INTERVAL");
        public final static Property IsSupportFTPTest = new Property(90, Boolean.class, "isSupportFTPTest", false, "IS_SUPPORT_FTPTEST");
        public final static Property IsSupportEmailNickName = new Property(91, Boolean.class, "isSupportEmailNickName", false, "IS_SUPPORT_EMAIL_NICK_NAME");
        public final static Property IsSupportRfConfig = new Property(92, Boolean.class, "isSupportRfConfig", false, "IS_SUPPORT_RF_CONFIG");
        public final static Property IsSupportRfSensitivityValue = new Property(93, Boolean.class, "isSupportRfSensitivityValue", false, "IS_SUPPORT_RF_SENSITIVITY_VALUE");
        /**
         * networkVersion, ordinal 94, is the last Integer-typed field. Every property after it, 95
         * through 156, is a Boolean flag.
         */
        public final static Property NetworkVersion = new Property(94, Integer.class, "networkVersion", false, "NETWORK_VERSION");
        public final static Property IsSupportHomeHubPro = new Property(95, Boolean.class, "isSupportHomeHubPro", false, "IS_SUPPORT_HOME_HUB_PRO");
        public final static Property IsSupportIndicatorLight = new Property(96, Boolean.class, "isSupportIndicatorLight", false, "IS_SUPPORT_INDICATOR_LIGHT");
        public final static Property IsSupportBatteryDevice = new Property(97, Boolean.class, "isSupportBatteryDevice", false, "IS_SUPPORT_BATTERY_DEVICE");
        public final static Property IsSupportSpeedControlUpgrade = new Property(98, Boolean.class, "isSupportSpeedControlUpgrade", false, "IS_SUPPORT_SPEED_CONTROL_UPGRADE");
        /**
         * Upper-case runs stay joined in column names: isSupportRTMPPort becomes
         * IS_SUPPORT_RTMPPORT and isSupportRTMPEnable becomes IS_SUPPORT_RTMPENABLE. The RTSP and
         * ONVIF pairs below follow the same pattern, while the Http pairs split normally.
         */
        public final static Property IsSupportRTMPPort = new Property(99, Boolean.class, "isSupportRTMPPort", false, "IS_SUPPORT_RTMPPORT");
        public final static Property IsSupportRTMPEnable = new Property(100, Boolean.class, "isSupportRTMPEnable", false, "IS_SUPPORT_RTMPENABLE");
        public final static Property IsSupportHttpPort = new Property(101, Boolean.class, "isSupportHttpPort", false, "IS_SUPPORT_HTTP_PORT");
        public final static Property IsSupportHttpPortEnable = new Property(102, Boolean.class, "isSupportHttpPortEnable", false, "IS_SUPPORT_HTTP_PORT_ENABLE");
        public final static Property IsSupportHttpsPort = new Property(103, Boolean.class, "isSupportHttpsPort", false, "IS_SUPPORT_HTTPS_PORT");
        public final static Property IsSupportHttpsPortEnable = new Property(104, Boolean.class, "isSupportHttpsPortEnable", false, "IS_SUPPORT_HTTPS_PORT_ENABLE");
        public final static Property IsSupportRTSPPort = new Property(105, Boolean.class, "isSupportRTSPPort", false, "IS_SUPPORT_RTSPPORT");
        public final static Property IsSupportRTSPEnable = new Property(106, Boolean.class, "isSupportRTSPEnable", false, "IS_SUPPORT_RTSPENABLE");
        public final static Property IsSupportONVIFPort = new Property(107, Boolean.class, "isSupportONVIFPort", false, "IS_SUPPORT_ONVIFPORT");
        public final static Property IsSupportONVIFEnable = new Property(108, Boolean.class, "isSupportONVIFEnable", false, "IS_SUPPORT_ONVIFENABLE");
        public final static Property IsSupportMediaPort = new Property(109, Boolean.class, "isSupportMediaPort", false, "IS_SUPPORT_MEDIA_PORT");
        public final static Property IsSupportExpandWifi = new Property(110, Boolean.class, "isSupportExpandWifi", false, "IS_SUPPORT_EXPAND_WIFI");
        public final static Property IsSupportPreRecord = new Property(111, Boolean.class, "isSupportPreRecord", false, "IS_SUPPORT_PRE_RECORD");
        public final static Property IsSupportFileEncrypt = new Property(112, Boolean.class, "isSupportFileEncrypt", false, "IS_SUPPORT_FILE_ENCRYPT");
        public final static Property IsSupportHolidayAudio = new Property(113, Boolean.class, "isSupportHolidayAudio", false, "IS_SUPPORT_HOLIDAY_AUDIO");
        public final static Property IsSupportDiagnosisData = new Property(114, Boolean.class, "isSupportDiagnosisData", false, "IS_SUPPORT_DIAGNOSIS_DATA");
        public final static Property IsSupportSnaptlpsEnable = new Property(115, Boolean.class, "isSupportSnaptlpsEnable", false, "IS_SUPPORT_SNAPTLPS_ENABLE");
        public final static Property IsSupportReplayIpc = new Property(116, Boolean.class, "isSupportReplayIpc", false, "IS_SUPPORT_REPLAY_IPC");
        public final static Property IsSupportBatteryUsage = new Property(117, Boolean.class, "isSupportBatteryUsage", false, "IS_SUPPORT_BATTERY_USAGE");
        public final static Property IsSupportSceneMode = new Property(118, Boolean.class, "isSupportSceneMode", false, "IS_SUPPORT_SCENE_MODE");
        /**
         * The field and column are spelled SubStreamAiTaaging and SUB_STREAM_AI_TAAGING. Code that
         * refers to them, or to the next two properties, must use that exact spelling.
         */
        public final static Property IsSupportSubStreamAiTaaging = new Property(119, Boolean.class, "isSupportSubStreamAiTaaging", false, "IS_SUPPORT_SUB_STREAM_AI_TAAGING");
        public final static Property IsSupportMainStreamAiTaaging = new Property(120, Boolean.class, "isSupportMainStreamAiTaaging", false, "IS_SUPPORT_MAIN_STREAM_AI_TAAGING");
        public final static Property IsSupportExternStreamAiTaaging = new Property(121, Boolean.class, "isSupportExternStreamAiTaaging", false, "IS_SUPPORT_EXTERN_STREAM_AI_TAAGING");
        public final static Property IsSupportLinkage = new Property(122, Boolean.class, "isSupportLinkage", false, "IS_SUPPORT_LINKAGE");
        public final static Property IsSupportMdEventLog = new Property(123, Boolean.class, "isSupportMdEventLog", false, "IS_SUPPORT_MD_EVENT_LOG");
        public final static Property IsSupportPeopleEventLog = new Property(124, Boolean.class, "isSupportPeopleEventLog", false, "IS_SUPPORT_PEOPLE_EVENT_LOG");
        public final static Property IsSupportVehicleEventLog = new Property(125, Boolean.class, "isSupportVehicleEventLog", false, "IS_SUPPORT_VEHICLE_EVENT_LOG");
        public final static Property IsSupportAnimalEventLog = new Property(126, Boolean.class, "isSupportAnimalEventLog", false, "IS_SUPPORT_ANIMAL_EVENT_LOG");
        public final static Property IsSupportPackageEventLog = new Property(127, Boolean.class, "isSupportPackageEventLog", false, "IS_SUPPORT_PACKAGE_EVENT_LOG");
        public final static Property IsSupportVisitorEventLog = new Property(128, Boolean.class, "isSupportVisitorEventLog", false, "IS_SUPPORT_VISITOR_EVENT_LOG");
        public final static Property IsSupportCryEventLog = new Property(129, Boolean.class, "isSupportCryEventLog", false, "IS_SUPPORT_CRY_EVENT_LOG");
        public final static Property IsSupportBatteryMode = new Property(130, Boolean.class, "isSupportBatteryMode", false, "IS_SUPPORT_BATTERY_MODE");
        public final static Property IsSupportBatteryLongRunMode = new Property(131, Boolean.class, "isSupportBatteryLongRunMode", false, "IS_SUPPORT_BATTERY_LONG_RUN_MODE");
        public final static Property IsSupportBatteryBalancedMode = new Property(132, Boolean.class, "isSupportBatteryBalancedMode", false, "IS_SUPPORT_BATTERY_BALANCED_MODE");
        public final static Property IsSupportBatteryBestMode = new Property(133, Boolean.class, "isSupportBatteryBestMode", false, "IS_SUPPORT_BATTERY_BEST_MODE");
        public final static Property IsSupportBatteryDiyMode = new Property(134, Boolean.class, "isSupportBatteryDiyMode", false, "IS_SUPPORT_BATTERY_DIY_MODE");
        public final static Property IsSupportExportLogFile = new Property(135, Boolean.class, "isSupportExportLogFile", false, "IS_SUPPORT_EXPORT_LOG_FILE");
        public final static Property IsSupportHubDingDong = new Property(136, Boolean.class, "isSupportHubDingDong", false, "IS_SUPPORT_HUB_DING_DONG");
        public final static Property IsSupportBatteryPack = new Property(137, Boolean.class, "isSupportBatteryPack", false, "IS_SUPPORT_BATTERY_PACK");
        public final static Property IsSupportCommonAp = new Property(138, Boolean.class, "isSupportCommonAp", false, "IS_SUPPORT_COMMON_AP");
        /**
         * isSupportAIExtendRecord maps to IS_SUPPORT_AIEXTEND_RECORD, with no underscore between
         * AI and EXTEND.
         */
        public final static Property IsSupportAIExtendRecord = new Property(139, Boolean.class, "isSupportAIExtendRecord", false, "IS_SUPPORT_AIEXTEND_RECORD");
        public final static Property IsSupportChangeMeshFreq = new Property(140, Boolean.class, "isSupportChangeMeshFreq", false, "IS_SUPPORT_CHANGE_MESH_FREQ");
        public final static Property IsSupportImageDetect = new Property(141, Boolean.class, "isSupportImageDetect", false, "IS_SUPPORT_IMAGE_DETECT");
        public final static Property IsSupportHybridge = new Property(142, Boolean.class, "isSupportHybridge", false, "IS_SUPPORT_HYBRIDGE");
        public final static Property IsSupportNoBuiltInBattery = new Property(143, Boolean.class, "isSupportNoBuiltInBattery", false, "IS_SUPPORT_NO_BUILT_IN_BATTERY");
        public final static Property IsSupportHubAddRepeater = new Property(144, Boolean.class, "isSupportHubAddRepeater", false, "IS_SUPPORT_HUB_ADD_REPEATER");
        public final static Property IsSupportNvrDeviceAuthCodeShare = new Property(145, Boolean.class, "isSupportNvrDeviceAuthCodeShare", false, "IS_SUPPORT_NVR_DEVICE_AUTH_CODE_SHARE");
        public final static Property IsSupportAnswerEventLog = new Property(146, Boolean.class, "isSupportAnswerEventLog", false, "IS_SUPPORT_ANSWER_EVENT_LOG");
        public final static Property IsSupportDeleteRecord = new Property(147, Boolean.class, "isSupportDeleteRecord", false, "IS_SUPPORT_DELETE_RECORD");
        public final static Property IsSupportPeripheralList = new Property(148, Boolean.class, "isSupportPeripheralList", false, "IS_SUPPORT_PERIPHERAL_LIST");
        public final static Property IsSupportLightLink = new Property(149, Boolean.class, "isSupportLightLink", false, "IS_SUPPORT_LIGHT_LINK");
        public final static Property IsSupportBellLink = new Property(150, Boolean.class, "isSupportBellLink", false, "IS_SUPPORT_BELL_LINK");
        public final static Property IsSupportPeripheralUpgradeStat = new Property(151, Boolean.class, "isSupportPeripheralUpgradeStat", false, "IS_SUPPORT_PERIPHERAL_UPGRADE_STAT");
        public final static Property IsSupportLinkageIPC = new Property(152, Boolean.class, "isSupportLinkageIPC", false, "IS_SUPPORT_LINKAGE_IPC");
        public final static Property IsSupportEventLog = new Property(153, Boolean.class, "isSupportEventLog", false, "IS_SUPPORT_EVENT_LOG");
        public final static Property IsSupportTextOfPicture = new Property(154, Boolean.class, "isSupportTextOfPicture", false, "IS_SUPPORT_TEXT_OF_PICTURE");
        public final static Property IsSupportTextOfPictureFeature = new Property(155, Boolean.class, "isSupportTextOfPictureFeature", false, "IS_SUPPORT_TEXT_OF_PICTURE_FEATURE");
        /**
         * The last property has ordinal 156, so the table has 157 columns. The highest bind slot
         * is 157 and the highest read offset is offset + 156. A new field would take ordinal 157,
         * bind slot 158 and a new column at the end of createTable, plus a matching block in both
         * bindValues overloads and in readEntity.
         */
        public final static Property IsSupportNonmotorvehicleEventLog = new Property(156, Boolean.class, "isSupportNonmotorvehicleEventLog", false, "IS_SUPPORT_NONMOTORVEHICLE_EVENT_LOG");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session. The base class takes all table
     * metadata from the config.
     */
    public DBDeviceAbilityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that hands the DaoSession to the base class together with the config.
     */
    public DBDeviceAbilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag controls both statements below. With ifNotExists true, the table and its unique
        // index are each skipped when already present, so the call can repeat without failing. An
        // existing table is left untouched, so columns added to the statement later never reach it
        // by this route.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, 0 to 156, which is what lets bindValues use
        // ordinal + 1 and readEntity use offset + ordinal. _id uses AUTOINCREMENT, so SQLite hands
        // out ever larger ids and does not reuse one freed by a delete. Every other column accepts
        // NULL, which the null checks in bindValues rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"DBDEVICE_ABILITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_UUID\" TEXT," + // 1: deviceUUID
                "\"IS_SUPPORT_RF\" INTEGER," + // 2: isSupportRF
                "\"IS_SUPPORT_PUSH\" INTEGER," + // 3: isSupportPush
                "\"IS_SUPPORT_WIFI\" INTEGER," + // 4: isSupportWifi
                "\"RF_VERSION\" INTEGER," + // 5: rfVersion
                "\"IS_SUPPORT_REPLAY\" INTEGER," + // 6: isSupportReplay
                "\"IS_SUPPORT_AUTO_UPDATE\" INTEGER," + // 7: isSupportAutoUpdate
                "\"IS_SUPPORT_EMAIL_TASK\" INTEGER," + // 8: isSupportEmailTask
                "\"IS_SUPPORT_PUSH_TASK\" INTEGER," + // 9: isSupportPushTask
                "\"IS_SUPPORT_WIFI_TEST\" INTEGER," + // 10: isSupportWifiTest
                "\"IS_SUPPORT_TIME_FORMAT\" INTEGER," + // 11: isSupportTimeFormat
                "\"IS_SUPPORT_SDCARD\" INTEGER," + // 12: isSupportSDCard
                "\"IS_HAS_ADMIN_PERMISSION\" INTEGER," + // 13: isHasAdminPermission
                "\"IS_SUPPORT_PLAYBACK\" INTEGER," + // 14: isSupportPlayback
                "\"IS_SUPPORT_HDD\" INTEGER," + // 15: isSupportHdd
                "\"IS_SUPPORT_RECORD_CONFIG\" INTEGER," + // 16: isSupportRecordConfig
                "\"IS_SUPPORT_VIDEO_STANDARD_CONFIG\" INTEGER," + // 17: isSupportVideoStandardConfig
                "\"IS_SUPPORT_REBOOT\" INTEGER," + // 18: isSupportReboot
                "\"IS_SUPPORT_RECORD_SCHEDULE\" INTEGER," + // 19: isSupportRecordSchedule
                "\"IS_SUPPORT_REPLAY_SPEED_UP\" INTEGER," + // 20: isSupportReplaySpeedUp
                "\"IS_SUPPORT_CLOUD\" INTEGER," + // 21: isSupportCloud
                "\"IS_SUPPORT_INIT_AP\" INTEGER," + // 22: isSupportInitAp
                "\"IS_SUPPORT_QR_CODE_SYNC_AP\" INTEGER," + // 23: isSupportQrCodeSyncAp
                "\"IS_SUPPORT_NAS_BIND\" INTEGER," + // 24: isSupportNasBind
                "\"RF_NUMBERS\" INTEGER," + // 25: rfNumbers
                "\"IS_SUPPORT_SIGNATURE\" INTEGER," + // 26: isSupportSignature
                "\"IS_SUPPORT_CHINESE\" INTEGER," + // 27: isSupportChinese
                "\"IS_SUPPORT_PLAYBACK_COVER\" INTEGER," + // 28: isSupportPlaybackCover
                "\"IS_SUPPORT_RECORD_ENABLE\" INTEGER," + // 29: isSupportRecordEnable
                "\"IS_SUPPORT_FTP_ENABLE\" INTEGER," + // 30: isSupportFtpEnable
                "\"IS_SUPPORT_EMAIL_ENABLE\" INTEGER," + // 31: isSupportEmailEnable
                "\"IS_SUPPORT_PUSH_ENABLE\" INTEGER," + // 32: isSupportPushEnable
                "\"IS_SUPPORT_BUZZER_ENABLE\" INTEGER," + // 33: isSupportBuzzerEnable
                "\"IS_SUPPORT_BUZZER_TASK\" INTEGER," + // 34: isSupportBuzzerTask
                "\"IS_SUPPORT_CLOUD_CONFIG\" INTEGER," + // 35: isSupportCloudConfig
                "\"IS_DEVICE_SUPPORT_FTP\" INTEGER," + // 36: isDeviceSupportFTP
                "\"IS_SUPPORT_FTPPICTURE\" INTEGER," + // 37: isSupportFTPPicture
                "\"IS_SUPPORT_FTPSUB_STREAM\" INTEGER," + // 38: isSupportFTPSubStream
                "\"IS_SUPPORT_FTPEXTENSION\" INTEGER," + // 39: isSupportFTPExtension
                "\"IS_DEVICE_SUPPORT_PUSH_CFG\" INTEGER," + // 40: isDeviceSupportPushCfg
                "\"IS_SUPPORT_PLAYBACK_V2\" INTEGER," + // 41: isSupportPlaybackV2
                "\"IS_SUPPORT_FTPAUTO_DIR\" INTEGER," + // 42: isSupportFTPAutoDir
                "\"IS_SUPPORT_FTPADVANCED_AUTO_DIR\" INTEGER," + // 43: isSupportFTPAdvancedAutoDir
                "\"IS_SUPPORT_FTPS\" INTEGER," + // 44: isSupportFTPs
                "\"IS_SUPPORT_FTPVIDEO_SINGLE_OVERWRITE_POLICY\" INTEGER," + // 45: isSupportFTPVideoSingleOverwritePolicy
                "\"IS_SUPPORT_FTPPICTURE_RESOLUTION_CUSTOM\" INTEGER," + // 46: isSupportFTPPictureResolutionCustom
                "\"IS_SUPPORT_FTPVIDEO_SWAP_OVERWRITE_POLICY\" INTEGER," + // 47: isSupportFTPVideoSwapOverwritePolicy
                "\"IS_SUPPORT_FTPPICTURE_SINGLE_OVERWRITE_POLICY\" INTEGER," + // 48: isSupportFTPPictureSingleOverwritePolicy
                "\"IS_SUPPORT_FTPPICTURE_SWAP_OVERWRITE_POLICY\" INTEGER," + // 49: isSupportFTPPictureSwapOverwritePolicy
                "\"IS_SUPPORT_LINK_IO_TDEVICE\" INTEGER," + // 50: isSupportLinkIoTDevice
                "\"IOT_ACTION_MAX_NUMBER\" INTEGER," + // 51: iotActionMaxNumber
                "\"IS_SUPPORT_GPS\" INTEGER," + // 52: isSupportGps
                "\"BINO_TYPE\" INTEGER," + // 53: binoType
                "\"IS_SUPPORT_NO_ACK_UPGRADE\" INTEGER," + // 54: isSupportNoAckUpgrade
                "\"IS_SUPPORT_CLOUD_TEST\" INTEGER," + // 55: isSupportCloudTest
                "\"IS_SUPPORT_CLOUD_TASK\" INTEGER," + // 56: isSupportCloudTask
                "\"SMART_PLUG_LINK_ACTION_ABILITY\" INTEGER," + // 57: smartPlugLinkActionAbility
                "\"LIGHT_LINK_ACTION_ABILITY\" INTEGER," + // 58: lightLinkActionAbility
                "\"BELL_LINK_ACTION_ABILITY\" INTEGER," + // 59: bellLinkActionAbility
                "\"IS_SUPPORT_RICH_NOTIFICATION\" INTEGER," + // 60: isSupportRichNotification
                "\"IS_SUPPORT_ACCOUNT_BIND\" INTEGER," + // 61: isSupportAccountBind
                "\"IS_SUPPORT_PUSH_DELAY\" INTEGER," + // 62: isSupportPushDelay
                "\"IS_SUPPORT_ALARM_OUT_MAIN_SWITCH\" INTEGER," + // 63: isSupportAlarmOutMainSwitch
                "\"IS_SUPPORT_REPLAY_EXTERN_STREAM\" INTEGER," + // 64: isSupportReplayExternStream
                "\"IS_SUPPORT_REPLAY_MOBILE_STREAM\" INTEGER," + // 65: isSupportReplayMobileStream
                "\"IS_SUPPORT_FTP_PICTURE_RESOLUTION\" INTEGER," + // 66: isSupportFtpPictureResolution
                "\"IS_SUPPORT_LARGE_BATTERY_INFO_CONFIG\" INTEGER," + // 67: isSupportLargeBatteryInfoConfig
                "\"IS_SUPPORT_POWER_MODE\" INTEGER," + // 68: isSupportPowerMode
                "\"IS_SUPPORT_WI_FI_FREQ_POLICY\" INTEGER," + // 69: isSupportWiFiFreqPolicy
                "\"IS_SUPPORT_VIEW_PLAN\" INTEGER," + // 70: isSupportViewPlan
                "\"IS_SUPPORT_PUSH_CONSENT_AGREEMENT\" INTEGER," + // 71: isSupportPushConsentAgreement
                "\"IS_SUPPORT_PREVIEW_REPLAY_LIMIT\" INTEGER," + // 72: isSupportPreviewReplayLimit
                "\"IS_SUPPORT_AP_CFG\" INTEGER," + // 73: isSupportApCfg
                "\"IS_SUPPORT_REC_MAX_TIME\" INTEGER," + // 74: isSupportRecMaxTime
                "\"IS_SUPPORT_POWER_SAVING_TASK\" INTEGER," + // 75: isSupportPowerSavingTask
                "\"IS_SUPPORT_PHOTO_REPLAY\" INTEGER," + // 76: isSupportPhotoReplay
                "\"PUSH_TYPE\" INTEGER," + // 77: pushType
                "\"IS_IPC\" INTEGER," + // 78: isIpc
                "\"IS_WIFI_IPC\" INTEGER," + // 79: isWifiIpc
                "\"IS_SUPPORT_SMART_HOME\" INTEGER," + // 80: isSupportSmartHome
                "\"PUSH_VERSION\" INTEGER," + // 81: pushVersion
                "\"IS_SUPPORT_SINGLE_CHANNEL_MULTI_STREAM_TYPE_REPLAY\" INTEGER," + // 82: isSupportSingleChannelMultiStreamTypeReplay
                "\"IS_SUPPORT_AUTH_CODE_SHARE\" INTEGER," + // 83: isSupportAuthCodeShare
                "\"IS_SUPPORT_REC_RECORD_EXTENSION_TIME_LIST\" INTEGER," + // 84: isSupportRecRecordExtensionTimeList
                "\"IS_SUPPORT_REC_OVER_WRITE_CFG\" INTEGER," + // 85: isSupportRecOverWriteCfg
                "\"IS_SUPPORT_REC_PACK_DURATION_CFG\" INTEGER," + // 86: isSupportRecPackDurationCfg
                "\"IS_SUPPORT_REC_PRE_RECORD_CFG\" INTEGER," + // 87: isSupportRecPreRecordCfg
                "\"IS_SUPPORT_REC_RECORD_EXTENSION_CFG\" INTEGER," + // 88: isSupportRecRecordExtensionCfg
                "\"IS_SUPPORT_EMAIL_INTERVAL\" INTEGER," + // 89: isSupportEmailInterval
                "\"IS_SUPPORT_FTPTEST\" INTEGER," + // 90: isSupportFTPTest
                "\"IS_SUPPORT_EMAIL_NICK_NAME\" INTEGER," + // 91: isSupportEmailNickName
                "\"IS_SUPPORT_RF_CONFIG\" INTEGER," + // 92: isSupportRfConfig
                "\"IS_SUPPORT_RF_SENSITIVITY_VALUE\" INTEGER," + // 93: isSupportRfSensitivityValue
                "\"NETWORK_VERSION\" INTEGER," + // 94: networkVersion
                "\"IS_SUPPORT_HOME_HUB_PRO\" INTEGER," + // 95: isSupportHomeHubPro
                "\"IS_SUPPORT_INDICATOR_LIGHT\" INTEGER," + // 96: isSupportIndicatorLight
                "\"IS_SUPPORT_BATTERY_DEVICE\" INTEGER," + // 97: isSupportBatteryDevice
                "\"IS_SUPPORT_SPEED_CONTROL_UPGRADE\" INTEGER," + // 98: isSupportSpeedControlUpgrade
                "\"IS_SUPPORT_RTMPPORT\" INTEGER," + // 99: isSupportRTMPPort
                "\"IS_SUPPORT_RTMPENABLE\" INTEGER," + // 100: isSupportRTMPEnable
                "\"IS_SUPPORT_HTTP_PORT\" INTEGER," + // 101: isSupportHttpPort
                "\"IS_SUPPORT_HTTP_PORT_ENABLE\" INTEGER," + // 102: isSupportHttpPortEnable
                "\"IS_SUPPORT_HTTPS_PORT\" INTEGER," + // 103: isSupportHttpsPort
                "\"IS_SUPPORT_HTTPS_PORT_ENABLE\" INTEGER," + // 104: isSupportHttpsPortEnable
                "\"IS_SUPPORT_RTSPPORT\" INTEGER," + // 105: isSupportRTSPPort
                "\"IS_SUPPORT_RTSPENABLE\" INTEGER," + // 106: isSupportRTSPEnable
                "\"IS_SUPPORT_ONVIFPORT\" INTEGER," + // 107: isSupportONVIFPort
                "\"IS_SUPPORT_ONVIFENABLE\" INTEGER," + // 108: isSupportONVIFEnable
                "\"IS_SUPPORT_MEDIA_PORT\" INTEGER," + // 109: isSupportMediaPort
                "\"IS_SUPPORT_EXPAND_WIFI\" INTEGER," + // 110: isSupportExpandWifi
                "\"IS_SUPPORT_PRE_RECORD\" INTEGER," + // 111: isSupportPreRecord
                "\"IS_SUPPORT_FILE_ENCRYPT\" INTEGER," + // 112: isSupportFileEncrypt
                "\"IS_SUPPORT_HOLIDAY_AUDIO\" INTEGER," + // 113: isSupportHolidayAudio
                "\"IS_SUPPORT_DIAGNOSIS_DATA\" INTEGER," + // 114: isSupportDiagnosisData
                "\"IS_SUPPORT_SNAPTLPS_ENABLE\" INTEGER," + // 115: isSupportSnaptlpsEnable
                "\"IS_SUPPORT_REPLAY_IPC\" INTEGER," + // 116: isSupportReplayIpc
                "\"IS_SUPPORT_BATTERY_USAGE\" INTEGER," + // 117: isSupportBatteryUsage
                "\"IS_SUPPORT_SCENE_MODE\" INTEGER," + // 118: isSupportSceneMode
                "\"IS_SUPPORT_SUB_STREAM_AI_TAAGING\" INTEGER," + // 119: isSupportSubStreamAiTaaging
                "\"IS_SUPPORT_MAIN_STREAM_AI_TAAGING\" INTEGER," + // 120: isSupportMainStreamAiTaaging
                "\"IS_SUPPORT_EXTERN_STREAM_AI_TAAGING\" INTEGER," + // 121: isSupportExternStreamAiTaaging
                "\"IS_SUPPORT_LINKAGE\" INTEGER," + // 122: isSupportLinkage
                "\"IS_SUPPORT_MD_EVENT_LOG\" INTEGER," + // 123: isSupportMdEventLog
                "\"IS_SUPPORT_PEOPLE_EVENT_LOG\" INTEGER," + // 124: isSupportPeopleEventLog
                "\"IS_SUPPORT_VEHICLE_EVENT_LOG\" INTEGER," + // 125: isSupportVehicleEventLog
                "\"IS_SUPPORT_ANIMAL_EVENT_LOG\" INTEGER," + // 126: isSupportAnimalEventLog
                "\"IS_SUPPORT_PACKAGE_EVENT_LOG\" INTEGER," + // 127: isSupportPackageEventLog
                "\"IS_SUPPORT_VISITOR_EVENT_LOG\" INTEGER," + // 128: isSupportVisitorEventLog
                "\"IS_SUPPORT_CRY_EVENT_LOG\" INTEGER," + // 129: isSupportCryEventLog
                "\"IS_SUPPORT_BATTERY_MODE\" INTEGER," + // 130: isSupportBatteryMode
                "\"IS_SUPPORT_BATTERY_LONG_RUN_MODE\" INTEGER," + // 131: isSupportBatteryLongRunMode
                "\"IS_SUPPORT_BATTERY_BALANCED_MODE\" INTEGER," + // 132: isSupportBatteryBalancedMode
                "\"IS_SUPPORT_BATTERY_BEST_MODE\" INTEGER," + // 133: isSupportBatteryBestMode
                "\"IS_SUPPORT_BATTERY_DIY_MODE\" INTEGER," + // 134: isSupportBatteryDiyMode
                "\"IS_SUPPORT_EXPORT_LOG_FILE\" INTEGER," + // 135: isSupportExportLogFile
                "\"IS_SUPPORT_HUB_DING_DONG\" INTEGER," + // 136: isSupportHubDingDong
                "\"IS_SUPPORT_BATTERY_PACK\" INTEGER," + // 137: isSupportBatteryPack
                "\"IS_SUPPORT_COMMON_AP\" INTEGER," + // 138: isSupportCommonAp
                "\"IS_SUPPORT_AIEXTEND_RECORD\" INTEGER," + // 139: isSupportAIExtendRecord
                "\"IS_SUPPORT_CHANGE_MESH_FREQ\" INTEGER," + // 140: isSupportChangeMeshFreq
                "\"IS_SUPPORT_IMAGE_DETECT\" INTEGER," + // 141: isSupportImageDetect
                "\"IS_SUPPORT_HYBRIDGE\" INTEGER," + // 142: isSupportHybridge
                "\"IS_SUPPORT_NO_BUILT_IN_BATTERY\" INTEGER," + // 143: isSupportNoBuiltInBattery
                "\"IS_SUPPORT_HUB_ADD_REPEATER\" INTEGER," + // 144: isSupportHubAddRepeater
                "\"IS_SUPPORT_NVR_DEVICE_AUTH_CODE_SHARE\" INTEGER," + // 145: isSupportNvrDeviceAuthCodeShare
                "\"IS_SUPPORT_ANSWER_EVENT_LOG\" INTEGER," + // 146: isSupportAnswerEventLog
                "\"IS_SUPPORT_DELETE_RECORD\" INTEGER," + // 147: isSupportDeleteRecord
                "\"IS_SUPPORT_PERIPHERAL_LIST\" INTEGER," + // 148: isSupportPeripheralList
                "\"IS_SUPPORT_LIGHT_LINK\" INTEGER," + // 149: isSupportLightLink
                "\"IS_SUPPORT_BELL_LINK\" INTEGER," + // 150: isSupportBellLink
                "\"IS_SUPPORT_PERIPHERAL_UPGRADE_STAT\" INTEGER," + // 151: isSupportPeripheralUpgradeStat
                "\"IS_SUPPORT_LINKAGE_IPC\" INTEGER," + // 152: isSupportLinkageIPC
                "\"IS_SUPPORT_EVENT_LOG\" INTEGER," + // 153: isSupportEventLog
                "\"IS_SUPPORT_TEXT_OF_PICTURE\" INTEGER," + // 154: isSupportTextOfPicture
                "\"IS_SUPPORT_TEXT_OF_PICTURE_FEATURE\" INTEGER," + // 155: isSupportTextOfPictureFeature
                "\"IS_SUPPORT_NONMOTORVEHICLE_EVENT_LOG\" INTEGER);"); // 156: isSupportNonmotorvehicleEventLog
        // Enforces at most one row per DEVICE_UUID. A plain INSERT of a second row with the same
        // UUID fails with a constraint error, while INSERT OR REPLACE removes the old row first,
        // so the new row gets a fresh _id. SQLite treats NULLs as distinct here, so any number of
        // rows may lack a UUID. The index must come after the table it indexes.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DBDEVICE_ABILITY_DEVICE_UUID ON \"DBDEVICE_ABILITY\"" +
                " (\"DEVICE_UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there raises an SQL error. With true,
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBDEVICE_ABILITY\"";
        // SQLite drops the table's indexes along with it. The unique DEVICE_UUID index therefore
        // needs no separate statement, and createTable can rebuild both afterwards.
        db.execSQL(sql);
    }

    /**
     * Copies entity fields into a prepared statement through greenDAO's Database abstraction; the
     * base class calls it to fill insert and update statements. Parameter n + 1 always receives
     * property ordinal n, matching the column order in createTable. It must stay identical to the
     * SQLiteStatement overload below, because either may be used depending on which database
     * wrapper is in play.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBDeviceAbility entity) {
        // Statements are reused for many entities, and SQLite keeps bindings between executions.
        // Clearing first makes every slot NULL, so a field left null below really stores NULL
        // instead of the previous entity's value.
        stmt.clearBindings();

        // A null id is not bound, leaving _id NULL. On insert, SQLite then assigns the next rowid,
        // which updateKeyAfterInsert later copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Only the UUID is bound as a string. A null UUID stays NULL and, under the unique index,
        // does not clash with other rows that also lack one.
        String deviceUUID = entity.getDeviceUUID();
        if (deviceUUID != null) {
            stmt.bindString(2, deviceUUID);
        }
 
        // Booleans are written as 1L or 0L; for example, isSupportRF true puts 1 into parameter 3.
        // Null is skipped so the column stays NULL, which readEntity turns back into null rather
        // than false.
        Boolean isSupportRF = entity.getIsSupportRF();
        if (isSupportRF != null) {
            stmt.bindLong(3, isSupportRF ? 1L: 0L);
        }
 
        Boolean isSupportPush = entity.getIsSupportPush();
        if (isSupportPush != null) {
            stmt.bindLong(4, isSupportPush ? 1L: 0L);
        }
 
        Boolean isSupportWifi = entity.getIsSupportWifi();
        if (isSupportWifi != null) {
            stmt.bindLong(5, isSupportWifi ? 1L: 0L);
        }
 
        // Integer values are widened to long for bindLong without change; for example, rfVersion 2
        // is stored as 2. The null check comes before unboxing, which would otherwise throw on a
        // null Integer.
        Integer rfVersion = entity.getRfVersion();
        if (rfVersion != null) {
            stmt.bindLong(6, rfVersion);
        }
 
        Boolean isSupportReplay = entity.getIsSupportReplay();
        if (isSupportReplay != null) {
            stmt.bindLong(7, isSupportReplay ? 1L: 0L);
        }
 
        Boolean isSupportAutoUpdate = entity.getIsSupportAutoUpdate();
        if (isSupportAutoUpdate != null) {
            stmt.bindLong(8, isSupportAutoUpdate ? 1L: 0L);
        }
 
        Boolean isSupportEmailTask = entity.getIsSupportEmailTask();
        if (isSupportEmailTask != null) {
            stmt.bindLong(9, isSupportEmailTask ? 1L: 0L);
        }
 
        Boolean isSupportPushTask = entity.getIsSupportPushTask();
        if (isSupportPushTask != null) {
            stmt.bindLong(10, isSupportPushTask ? 1L: 0L);
        }
 
        Boolean isSupportWifiTest = entity.getIsSupportWifiTest();
        if (isSupportWifiTest != null) {
            stmt.bindLong(11, isSupportWifiTest ? 1L: 0L);
        }
 
        Boolean isSupportTimeFormat = entity.getIsSupportTimeFormat();
        if (isSupportTimeFormat != null) {
            stmt.bindLong(12, isSupportTimeFormat ? 1L: 0L);
        }
 
        Boolean isSupportSDCard = entity.getIsSupportSDCard();
        if (isSupportSDCard != null) {
            stmt.bindLong(13, isSupportSDCard ? 1L: 0L);
        }
 
        // The ternary unboxes the Boolean, so it is only reached after the null check. Without the
        // check, any entity whose isHasAdminPermission is unknown would throw NullPointerException
        // here.
        Boolean isHasAdminPermission = entity.getIsHasAdminPermission();
        if (isHasAdminPermission != null) {
            stmt.bindLong(14, isHasAdminPermission ? 1L: 0L);
        }
 
        Boolean isSupportPlayback = entity.getIsSupportPlayback();
        if (isSupportPlayback != null) {
            stmt.bindLong(15, isSupportPlayback ? 1L: 0L);
        }
 
        Boolean isSupportHdd = entity.getIsSupportHdd();
        if (isSupportHdd != null) {
            stmt.bindLong(16, isSupportHdd ? 1L: 0L);
        }
 
        Boolean isSupportRecordConfig = entity.getIsSupportRecordConfig();
        if (isSupportRecordConfig != null) {
            stmt.bindLong(17, isSupportRecordConfig ? 1L: 0L);
        }
 
        Boolean isSupportVideoStandardConfig = entity.getIsSupportVideoStandardConfig();
        if (isSupportVideoStandardConfig != null) {
            stmt.bindLong(18, isSupportVideoStandardConfig ? 1L: 0L);
        }
 
        Boolean isSupportReboot = entity.getIsSupportReboot();
        if (isSupportReboot != null) {
            stmt.bindLong(19, isSupportReboot ? 1L: 0L);
        }
 
        Boolean isSupportRecordSchedule = entity.getIsSupportRecordSchedule();
        if (isSupportRecordSchedule != null) {
            stmt.bindLong(20, isSupportRecordSchedule ? 1L: 0L);
        }
 
        Boolean isSupportReplaySpeedUp = entity.getIsSupportReplaySpeedUp();
        if (isSupportReplaySpeedUp != null) {
            stmt.bindLong(21, isSupportReplaySpeedUp ? 1L: 0L);
        }
 
        Boolean isSupportCloud = entity.getIsSupportCloud();
        if (isSupportCloud != null) {
            stmt.bindLong(22, isSupportCloud ? 1L: 0L);
        }
 
        Boolean isSupportInitAp = entity.getIsSupportInitAp();
        if (isSupportInitAp != null) {
            stmt.bindLong(23, isSupportInitAp ? 1L: 0L);
        }
 
        Boolean isSupportQrCodeSyncAp = entity.getIsSupportQrCodeSyncAp();
        if (isSupportQrCodeSyncAp != null) {
            stmt.bindLong(24, isSupportQrCodeSyncAp ? 1L: 0L);
        }
 
        Boolean isSupportNasBind = entity.getIsSupportNasBind();
        if (isSupportNasBind != null) {
            stmt.bindLong(25, isSupportNasBind ? 1L: 0L);
        }
 
        // rfNumbers, ordinal 25, goes to slot 26 by the ordinal + 1 rule. If a column were
        // inserted ahead of it in createTable, every slot from here on would have to shift by one.
        Integer rfNumbers = entity.getRfNumbers();
        if (rfNumbers != null) {
            stmt.bindLong(26, rfNumbers);
        }
 
        Boolean isSupportSignature = entity.getIsSupportSignature();
        if (isSupportSignature != null) {
            stmt.bindLong(27, isSupportSignature ? 1L: 0L);
        }
 
        Boolean isSupportChinese = entity.getIsSupportChinese();
        if (isSupportChinese != null) {
            stmt.bindLong(28, isSupportChinese ? 1L: 0L);
        }
 
        Boolean isSupportPlaybackCover = entity.getIsSupportPlaybackCover();
        if (isSupportPlaybackCover != null) {
            stmt.bindLong(29, isSupportPlaybackCover ? 1L: 0L);
        }
 
        Boolean isSupportRecordEnable = entity.getIsSupportRecordEnable();
        if (isSupportRecordEnable != null) {
            stmt.bindLong(30, isSupportRecordEnable ? 1L: 0L);
        }
 
        Boolean isSupportFtpEnable = entity.getIsSupportFtpEnable();
        if (isSupportFtpEnable != null) {
            stmt.bindLong(31, isSupportFtpEnable ? 1L: 0L);
        }
 
        Boolean isSupportEmailEnable = entity.getIsSupportEmailEnable();
        if (isSupportEmailEnable != null) {
            stmt.bindLong(32, isSupportEmailEnable ? 1L: 0L);
        }
 
        Boolean isSupportPushEnable = entity.getIsSupportPushEnable();
        if (isSupportPushEnable != null) {
            stmt.bindLong(33, isSupportPushEnable ? 1L: 0L);
        }
 
        Boolean isSupportBuzzerEnable = entity.getIsSupportBuzzerEnable();
        if (isSupportBuzzerEnable != null) {
            stmt.bindLong(34, isSupportBuzzerEnable ? 1L: 0L);
        }
 
        Boolean isSupportBuzzerTask = entity.getIsSupportBuzzerTask();
        if (isSupportBuzzerTask != null) {
            stmt.bindLong(35, isSupportBuzzerTask ? 1L: 0L);
        }
 
        Boolean isSupportCloudConfig = entity.getIsSupportCloudConfig();
        if (isSupportCloudConfig != null) {
            stmt.bindLong(36, isSupportCloudConfig ? 1L: 0L);
        }
 
        // isDeviceSupportFTP, ordinal 36, binds to slot 37. Slot numbers follow the Properties
        // ordinals, not any grouping by name, so the FTP flags below are not next to
        // isSupportFtpEnable at slot 31.
        Boolean isDeviceSupportFTP = entity.getIsDeviceSupportFTP();
        if (isDeviceSupportFTP != null) {
            stmt.bindLong(37, isDeviceSupportFTP ? 1L: 0L);
        }
 
        Boolean isSupportFTPPicture = entity.getIsSupportFTPPicture();
        if (isSupportFTPPicture != null) {
            stmt.bindLong(38, isSupportFTPPicture ? 1L: 0L);
        }
 
        Boolean isSupportFTPSubStream = entity.getIsSupportFTPSubStream();
        if (isSupportFTPSubStream != null) {
            stmt.bindLong(39, isSupportFTPSubStream ? 1L: 0L);
        }
 
        Boolean isSupportFTPExtension = entity.getIsSupportFTPExtension();
        if (isSupportFTPExtension != null) {
            stmt.bindLong(40, isSupportFTPExtension ? 1L: 0L);
        }
 
        Boolean isDeviceSupportPushCfg = entity.getIsDeviceSupportPushCfg();
        if (isDeviceSupportPushCfg != null) {
            stmt.bindLong(41, isDeviceSupportPushCfg ? 1L: 0L);
        }
 
        Boolean isSupportPlaybackV2 = entity.getIsSupportPlaybackV2();
        if (isSupportPlaybackV2 != null) {
            stmt.bindLong(42, isSupportPlaybackV2 ? 1L: 0L);
        }
 
        Boolean isSupportFTPAutoDir = entity.getIsSupportFTPAutoDir();
        if (isSupportFTPAutoDir != null) {
            stmt.bindLong(43, isSupportFTPAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportFTPAdvancedAutoDir = entity.getIsSupportFTPAdvancedAutoDir();
        if (isSupportFTPAdvancedAutoDir != null) {
            stmt.bindLong(44, isSupportFTPAdvancedAutoDir ? 1L: 0L);
        }
 
        // isSupportFTPs, ordinal 44, binds to slot 45 and lands in column IS_SUPPORT_FTPS.
        Boolean isSupportFTPs = entity.getIsSupportFTPs();
        if (isSupportFTPs != null) {
            stmt.bindLong(45, isSupportFTPs ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSingleOverwritePolicy = entity.getIsSupportFTPVideoSingleOverwritePolicy();
        if (isSupportFTPVideoSingleOverwritePolicy != null) {
            stmt.bindLong(46, isSupportFTPVideoSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureResolutionCustom = entity.getIsSupportFTPPictureResolutionCustom();
        if (isSupportFTPPictureResolutionCustom != null) {
            stmt.bindLong(47, isSupportFTPPictureResolutionCustom ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSwapOverwritePolicy = entity.getIsSupportFTPVideoSwapOverwritePolicy();
        if (isSupportFTPVideoSwapOverwritePolicy != null) {
            stmt.bindLong(48, isSupportFTPVideoSwapOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSingleOverwritePolicy = entity.getIsSupportFTPPictureSingleOverwritePolicy();
        if (isSupportFTPPictureSingleOverwritePolicy != null) {
            stmt.bindLong(49, isSupportFTPPictureSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSwapOverwritePolicy = entity.getIsSupportFTPPictureSwapOverwritePolicy();
        if (isSupportFTPPictureSwapOverwritePolicy != null) {
            stmt.bindLong(50, isSupportFTPPictureSwapOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportLinkIoTDevice = entity.getIsSupportLinkIoTDevice();
        if (isSupportLinkIoTDevice != null) {
            stmt.bindLong(51, isSupportLinkIoTDevice ? 1L: 0L);
        }
 
        // iotActionMaxNumber is an Integer, bound as its plain value to slot 52. A count of 8 is
        // stored as 8, not reduced to 1.
        Integer iotActionMaxNumber = entity.getIotActionMaxNumber();
        if (iotActionMaxNumber != null) {
            stmt.bindLong(52, iotActionMaxNumber);
        }
 
        Boolean isSupportGps = entity.getIsSupportGps();
        if (isSupportGps != null) {
            stmt.bindLong(53, isSupportGps ? 1L: 0L);
        }
 
        // binoType, ordinal 53, goes to slot 54 as a plain number, while its neighbours at slots
        // 53 and 55 are flags using the 1/0 form.
        Integer binoType = entity.getBinoType();
        if (binoType != null) {
            stmt.bindLong(54, binoType);
        }
 
        Boolean isSupportNoAckUpgrade = entity.getIsSupportNoAckUpgrade();
        if (isSupportNoAckUpgrade != null) {
            stmt.bindLong(55, isSupportNoAckUpgrade ? 1L: 0L);
        }
 
        Boolean isSupportCloudTest = entity.getIsSupportCloudTest();
        if (isSupportCloudTest != null) {
            stmt.bindLong(56, isSupportCloudTest ? 1L: 0L);
        }
 
        Boolean isSupportCloudTask = entity.getIsSupportCloudTask();
        if (isSupportCloudTask != null) {
            stmt.bindLong(57, isSupportCloudTask ? 1L: 0L);
        }
 
        // Three Integer fields in a row, bound to slots 58, 59 and 60 with no conversion beyond
        // widening to long.
        Integer smartPlugLinkActionAbility = entity.getSmartPlugLinkActionAbility();
        if (smartPlugLinkActionAbility != null) {
            stmt.bindLong(58, smartPlugLinkActionAbility);
        }
 
        Integer lightLinkActionAbility = entity.getLightLinkActionAbility();
        if (lightLinkActionAbility != null) {
            stmt.bindLong(59, lightLinkActionAbility);
        }
 
        Integer bellLinkActionAbility = entity.getBellLinkActionAbility();
        if (bellLinkActionAbility != null) {
            stmt.bindLong(60, bellLinkActionAbility);
        }
 
        Boolean isSupportRichNotification = entity.getIsSupportRichNotification();
        if (isSupportRichNotification != null) {
            stmt.bindLong(61, isSupportRichNotification ? 1L: 0L);
        }
 
        Boolean isSupportAccountBind = entity.getIsSupportAccountBind();
        if (isSupportAccountBind != null) {
            stmt.bindLong(62, isSupportAccountBind ? 1L: 0L);
        }
 
        Boolean isSupportPushDelay = entity.getIsSupportPushDelay();
        if (isSupportPushDelay != null) {
            stmt.bindLong(63, isSupportPushDelay ? 1L: 0L);
        }
 
        Boolean isSupportAlarmOutMainSwitch = entity.getIsSupportAlarmOutMainSwitch();
        if (isSupportAlarmOutMainSwitch != null) {
            stmt.bindLong(64, isSupportAlarmOutMainSwitch ? 1L: 0L);
        }
 
        Boolean isSupportReplayExternStream = entity.getIsSupportReplayExternStream();
        if (isSupportReplayExternStream != null) {
            stmt.bindLong(65, isSupportReplayExternStream ? 1L: 0L);
        }
 
        Boolean isSupportReplayMobileStream = entity.getIsSupportReplayMobileStream();
        if (isSupportReplayMobileStream != null) {
            stmt.bindLong(66, isSupportReplayMobileStream ? 1L: 0L);
        }
 
        Boolean isSupportFtpPictureResolution = entity.getIsSupportFtpPictureResolution();
        if (isSupportFtpPictureResolution != null) {
            stmt.bindLong(67, isSupportFtpPictureResolution ? 1L: 0L);
        }
 
        Boolean isSupportLargeBatteryInfoConfig = entity.getIsSupportLargeBatteryInfoConfig();
        if (isSupportLargeBatteryInfoConfig != null) {
            stmt.bindLong(68, isSupportLargeBatteryInfoConfig ? 1L: 0L);
        }
 
        Boolean isSupportPowerMode = entity.getIsSupportPowerMode();
        if (isSupportPowerMode != null) {
            stmt.bindLong(69, isSupportPowerMode ? 1L: 0L);
        }
 
        Boolean isSupportWiFiFreqPolicy = entity.getIsSupportWiFiFreqPolicy();
        if (isSupportWiFiFreqPolicy != null) {
            stmt.bindLong(70, isSupportWiFiFreqPolicy ? 1L: 0L);
        }
 
        Boolean isSupportViewPlan = entity.getIsSupportViewPlan();
        if (isSupportViewPlan != null) {
            stmt.bindLong(71, isSupportViewPlan ? 1L: 0L);
        }
 
        Boolean isSupportPushConsentAgreement = entity.getIsSupportPushConsentAgreement();
        if (isSupportPushConsentAgreement != null) {
            stmt.bindLong(72, isSupportPushConsentAgreement ? 1L: 0L);
        }
 
        Boolean isSupportPreviewReplayLimit = entity.getIsSupportPreviewReplayLimit();
        if (isSupportPreviewReplayLimit != null) {
            stmt.bindLong(73, isSupportPreviewReplayLimit ? 1L: 0L);
        }
 
        Boolean isSupportApCfg = entity.getIsSupportApCfg();
        if (isSupportApCfg != null) {
            stmt.bindLong(74, isSupportApCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecMaxTime = entity.getIsSupportRecMaxTime();
        if (isSupportRecMaxTime != null) {
            stmt.bindLong(75, isSupportRecMaxTime ? 1L: 0L);
        }
 
        Boolean isSupportPowerSavingTask = entity.getIsSupportPowerSavingTask();
        if (isSupportPowerSavingTask != null) {
            stmt.bindLong(76, isSupportPowerSavingTask ? 1L: 0L);
        }
 
        Boolean isSupportPhotoReplay = entity.getIsSupportPhotoReplay();
        if (isSupportPhotoReplay != null) {
            stmt.bindLong(77, isSupportPhotoReplay ? 1L: 0L);
        }
 
        // pushType goes to slot 78 unconverted; for example, 2 is stored as 2.
        Integer pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindLong(78, pushType);
        }
 
        Boolean isIpc = entity.getIsIpc();
        if (isIpc != null) {
            stmt.bindLong(79, isIpc ? 1L: 0L);
        }
 
        Boolean isWifiIpc = entity.getIsWifiIpc();
        if (isWifiIpc != null) {
            stmt.bindLong(80, isWifiIpc ? 1L: 0L);
        }
 
        Boolean isSupportSmartHome = entity.getIsSupportSmartHome();
        if (isSupportSmartHome != null) {
            stmt.bindLong(81, isSupportSmartHome ? 1L: 0L);
        }
 
        // pushVersion binds to slot 82, one past its ordinal 81.
        Integer pushVersion = entity.getPushVersion();
        if (pushVersion != null) {
            stmt.bindLong(82, pushVersion);
        }
 
        Boolean isSupportSingleChannelMultiStreamTypeReplay = entity.getIsSupportSingleChannelMultiStreamTypeReplay();
        if (isSupportSingleChannelMultiStreamTypeReplay != null) {
            stmt.bindLong(83, isSupportSingleChannelMultiStreamTypeReplay ? 1L: 0L);
        }
 
        Boolean isSupportAuthCodeShare = entity.getIsSupportAuthCodeShare();
        if (isSupportAuthCodeShare != null) {
            stmt.bindLong(84, isSupportAuthCodeShare ? 1L: 0L);
        }
 
        Boolean isSupportRecRecordExtensionTimeList = entity.getIsSupportRecRecordExtensionTimeList();
        if (isSupportRecRecordExtensionTimeList != null) {
            stmt.bindLong(85, isSupportRecRecordExtensionTimeList ? 1L: 0L);
        }
 
        Boolean isSupportRecOverWriteCfg = entity.getIsSupportRecOverWriteCfg();
        if (isSupportRecOverWriteCfg != null) {
            stmt.bindLong(86, isSupportRecOverWriteCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecPackDurationCfg = entity.getIsSupportRecPackDurationCfg();
        if (isSupportRecPackDurationCfg != null) {
            stmt.bindLong(87, isSupportRecPackDurationCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecPreRecordCfg = entity.getIsSupportRecPreRecordCfg();
        if (isSupportRecPreRecordCfg != null) {
            stmt.bindLong(88, isSupportRecPreRecordCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecRecordExtensionCfg = entity.getIsSupportRecRecordExtensionCfg();
        if (isSupportRecRecordExtensionCfg != null) {
            stmt.bindLong(89, isSupportRecRecordExtensionCfg ? 1L: 0L);
        }
 
        Boolean isSupportEmailInterval = entity.getIsSupportEmailInterval();
        if (isSupportEmailInterval != null) {
            stmt.bindLong(90, isSupportEmailInterval ? 1L: 0L);
        }
 
        Boolean isSupportFTPTest = entity.getIsSupportFTPTest();
        if (isSupportFTPTest != null) {
            stmt.bindLong(91, isSupportFTPTest ? 1L: 0L);
        }
 
        Boolean isSupportEmailNickName = entity.getIsSupportEmailNickName();
        if (isSupportEmailNickName != null) {
            stmt.bindLong(92, isSupportEmailNickName ? 1L: 0L);
        }
 
        Boolean isSupportRfConfig = entity.getIsSupportRfConfig();
        if (isSupportRfConfig != null) {
            stmt.bindLong(93, isSupportRfConfig ? 1L: 0L);
        }
 
        Boolean isSupportRfSensitivityValue = entity.getIsSupportRfSensitivityValue();
        if (isSupportRfSensitivityValue != null) {
            stmt.bindLong(94, isSupportRfSensitivityValue ? 1L: 0L);
        }
 
        // networkVersion, ordinal 94, binds to slot 95. It is the final Integer field, and every
        // block after it uses the Boolean form.
        Integer networkVersion = entity.getNetworkVersion();
        if (networkVersion != null) {
            stmt.bindLong(95, networkVersion);
        }
 
        Boolean isSupportHomeHubPro = entity.getIsSupportHomeHubPro();
        if (isSupportHomeHubPro != null) {
            stmt.bindLong(96, isSupportHomeHubPro ? 1L: 0L);
        }
 
        Boolean isSupportIndicatorLight = entity.getIsSupportIndicatorLight();
        if (isSupportIndicatorLight != null) {
            stmt.bindLong(97, isSupportIndicatorLight ? 1L: 0L);
        }
 
        Boolean isSupportBatteryDevice = entity.getIsSupportBatteryDevice();
        if (isSupportBatteryDevice != null) {
            stmt.bindLong(98, isSupportBatteryDevice ? 1L: 0L);
        }
 
        Boolean isSupportSpeedControlUpgrade = entity.getIsSupportSpeedControlUpgrade();
        if (isSupportSpeedControlUpgrade != null) {
            stmt.bindLong(99, isSupportSpeedControlUpgrade ? 1L: 0L);
        }
 
        // isSupportRTMPPort, ordinal 99, binds to slot 100, the first three-digit slot. The rule
        // is still ordinal + 1.
        Boolean isSupportRTMPPort = entity.getIsSupportRTMPPort();
        if (isSupportRTMPPort != null) {
            stmt.bindLong(100, isSupportRTMPPort ? 1L: 0L);
        }
 
        Boolean isSupportRTMPEnable = entity.getIsSupportRTMPEnable();
        if (isSupportRTMPEnable != null) {
            stmt.bindLong(101, isSupportRTMPEnable ? 1L: 0L);
        }
 
        Boolean isSupportHttpPort = entity.getIsSupportHttpPort();
        if (isSupportHttpPort != null) {
            stmt.bindLong(102, isSupportHttpPort ? 1L: 0L);
        }
 
        Boolean isSupportHttpPortEnable = entity.getIsSupportHttpPortEnable();
        if (isSupportHttpPortEnable != null) {
            stmt.bindLong(103, isSupportHttpPortEnable ? 1L: 0L);
        }
 
        Boolean isSupportHttpsPort = entity.getIsSupportHttpsPort();
        if (isSupportHttpsPort != null) {
            stmt.bindLong(104, isSupportHttpsPort ? 1L: 0L);
        }
 
        Boolean isSupportHttpsPortEnable = entity.getIsSupportHttpsPortEnable();
        if (isSupportHttpsPortEnable != null) {
            stmt.bindLong(105, isSupportHttpsPortEnable ? 1L: 0L);
        }
 
        Boolean isSupportRTSPPort = entity.getIsSupportRTSPPort();
        if (isSupportRTSPPort != null) {
            stmt.bindLong(106, isSupportRTSPPort ? 1L: 0L);
        }
 
        Boolean isSupportRTSPEnable = entity.getIsSupportRTSPEnable();
        if (isSupportRTSPEnable != null) {
            stmt.bindLong(107, isSupportRTSPEnable ? 1L: 0L);
        }
 
        Boolean isSupportONVIFPort = entity.getIsSupportONVIFPort();
        if (isSupportONVIFPort != null) {
            stmt.bindLong(108, isSupportONVIFPort ? 1L: 0L);
        }
 
        Boolean isSupportONVIFEnable = entity.getIsSupportONVIFEnable();
        if (isSupportONVIFEnable != null) {
            stmt.bindLong(109, isSupportONVIFEnable ? 1L: 0L);
        }
 
        Boolean isSupportMediaPort = entity.getIsSupportMediaPort();
        if (isSupportMediaPort != null) {
            stmt.bindLong(110, isSupportMediaPort ? 1L: 0L);
        }
 
        Boolean isSupportExpandWifi = entity.getIsSupportExpandWifi();
        if (isSupportExpandWifi != null) {
            stmt.bindLong(111, isSupportExpandWifi ? 1L: 0L);
        }
 
        Boolean isSupportPreRecord = entity.getIsSupportPreRecord();
        if (isSupportPreRecord != null) {
            stmt.bindLong(112, isSupportPreRecord ? 1L: 0L);
        }
 
        Boolean isSupportFileEncrypt = entity.getIsSupportFileEncrypt();
        if (isSupportFileEncrypt != null) {
            stmt.bindLong(113, isSupportFileEncrypt ? 1L: 0L);
        }
 
        Boolean isSupportHolidayAudio = entity.getIsSupportHolidayAudio();
        if (isSupportHolidayAudio != null) {
            stmt.bindLong(114, isSupportHolidayAudio ? 1L: 0L);
        }
 
        Boolean isSupportDiagnosisData = entity.getIsSupportDiagnosisData();
        if (isSupportDiagnosisData != null) {
            stmt.bindLong(115, isSupportDiagnosisData ? 1L: 0L);
        }
 
        // Spelled Snaptlps in the getter, setter, Properties constant and column alike. It binds
        // to slot 116 from ordinal 115.
        Boolean isSupportSnaptlpsEnable = entity.getIsSupportSnaptlpsEnable();
        if (isSupportSnaptlpsEnable != null) {
            stmt.bindLong(116, isSupportSnaptlpsEnable ? 1L: 0L);
        }
 
        Boolean isSupportReplayIpc = entity.getIsSupportReplayIpc();
        if (isSupportReplayIpc != null) {
            stmt.bindLong(117, isSupportReplayIpc ? 1L: 0L);
        }
 
        Boolean isSupportBatteryUsage = entity.getIsSupportBatteryUsage();
        if (isSupportBatteryUsage != null) {
            stmt.bindLong(118, isSupportBatteryUsage ? 1L: 0L);
        }
 
        Boolean isSupportSceneMode = entity.getIsSupportSceneMode();
        if (isSupportSceneMode != null) {
            stmt.bindLong(119, isSupportSceneMode ? 1L: 0L);
        }
 
        // The Taaging spelling appears in the getter and column name alike. These three flags bind
        // to slots 120, 121 and 122 in Properties order.
        Boolean isSupportSubStreamAiTaaging = entity.getIsSupportSubStreamAiTaaging();
        if (isSupportSubStreamAiTaaging != null) {
            stmt.bindLong(120, isSupportSubStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamAiTaaging = entity.getIsSupportMainStreamAiTaaging();
        if (isSupportMainStreamAiTaaging != null) {
            stmt.bindLong(121, isSupportMainStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportExternStreamAiTaaging = entity.getIsSupportExternStreamAiTaaging();
        if (isSupportExternStreamAiTaaging != null) {
            stmt.bindLong(122, isSupportExternStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportLinkage = entity.getIsSupportLinkage();
        if (isSupportLinkage != null) {
            stmt.bindLong(123, isSupportLinkage ? 1L: 0L);
        }
 
        Boolean isSupportMdEventLog = entity.getIsSupportMdEventLog();
        if (isSupportMdEventLog != null) {
            stmt.bindLong(124, isSupportMdEventLog ? 1L: 0L);
        }
 
        Boolean isSupportPeopleEventLog = entity.getIsSupportPeopleEventLog();
        if (isSupportPeopleEventLog != null) {
            stmt.bindLong(125, isSupportPeopleEventLog ? 1L: 0L);
        }
 
        Boolean isSupportVehicleEventLog = entity.getIsSupportVehicleEventLog();
        if (isSupportVehicleEventLog != null) {
            stmt.bindLong(126, isSupportVehicleEventLog ? 1L: 0L);
        }
 
        Boolean isSupportAnimalEventLog = entity.getIsSupportAnimalEventLog();
        if (isSupportAnimalEventLog != null) {
            stmt.bindLong(127, isSupportAnimalEventLog ? 1L: 0L);
        }
 
        Boolean isSupportPackageEventLog = entity.getIsSupportPackageEventLog();
        if (isSupportPackageEventLog != null) {
            stmt.bindLong(128, isSupportPackageEventLog ? 1L: 0L);
        }
 
        Boolean isSupportVisitorEventLog = entity.getIsSupportVisitorEventLog();
        if (isSupportVisitorEventLog != null) {
            stmt.bindLong(129, isSupportVisitorEventLog ? 1L: 0L);
        }
 
        Boolean isSupportCryEventLog = entity.getIsSupportCryEventLog();
        if (isSupportCryEventLog != null) {
            stmt.bindLong(130, isSupportCryEventLog ? 1L: 0L);
        }
 
        // The five battery-mode flags, ordinals 130 to 134, bind to slots 131 to 135. Each is
        // independent, so any mix of true, false and NULL can be stored.
        Boolean isSupportBatteryMode = entity.getIsSupportBatteryMode();
        if (isSupportBatteryMode != null) {
            stmt.bindLong(131, isSupportBatteryMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryLongRunMode = entity.getIsSupportBatteryLongRunMode();
        if (isSupportBatteryLongRunMode != null) {
            stmt.bindLong(132, isSupportBatteryLongRunMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryBalancedMode = entity.getIsSupportBatteryBalancedMode();
        if (isSupportBatteryBalancedMode != null) {
            stmt.bindLong(133, isSupportBatteryBalancedMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryBestMode = entity.getIsSupportBatteryBestMode();
        if (isSupportBatteryBestMode != null) {
            stmt.bindLong(134, isSupportBatteryBestMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryDiyMode = entity.getIsSupportBatteryDiyMode();
        if (isSupportBatteryDiyMode != null) {
            stmt.bindLong(135, isSupportBatteryDiyMode ? 1L: 0L);
        }
 
        Boolean isSupportExportLogFile = entity.getIsSupportExportLogFile();
        if (isSupportExportLogFile != null) {
            stmt.bindLong(136, isSupportExportLogFile ? 1L: 0L);
        }
 
        Boolean isSupportHubDingDong = entity.getIsSupportHubDingDong();
        if (isSupportHubDingDong != null) {
            stmt.bindLong(137, isSupportHubDingDong ? 1L: 0L);
        }
 
        Boolean isSupportBatteryPack = entity.getIsSupportBatteryPack();
        if (isSupportBatteryPack != null) {
            stmt.bindLong(138, isSupportBatteryPack ? 1L: 0L);
        }
 
        Boolean isSupportCommonAp = entity.getIsSupportCommonAp();
        if (isSupportCommonAp != null) {
            stmt.bindLong(139, isSupportCommonAp ? 1L: 0L);
        }
 
        // isSupportAIExtendRecord, ordinal 139, goes to slot 140 and column
        // IS_SUPPORT_AIEXTEND_RECORD.
        Boolean isSupportAIExtendRecord = entity.getIsSupportAIExtendRecord();
        if (isSupportAIExtendRecord != null) {
            stmt.bindLong(140, isSupportAIExtendRecord ? 1L: 0L);
        }
 
        Boolean isSupportChangeMeshFreq = entity.getIsSupportChangeMeshFreq();
        if (isSupportChangeMeshFreq != null) {
            stmt.bindLong(141, isSupportChangeMeshFreq ? 1L: 0L);
        }
 
        Boolean isSupportImageDetect = entity.getIsSupportImageDetect();
        if (isSupportImageDetect != null) {
            stmt.bindLong(142, isSupportImageDetect ? 1L: 0L);
        }
 
        Boolean isSupportHybridge = entity.getIsSupportHybridge();
        if (isSupportHybridge != null) {
            stmt.bindLong(143, isSupportHybridge ? 1L: 0L);
        }
 
        Boolean isSupportNoBuiltInBattery = entity.getIsSupportNoBuiltInBattery();
        if (isSupportNoBuiltInBattery != null) {
            stmt.bindLong(144, isSupportNoBuiltInBattery ? 1L: 0L);
        }
 
        Boolean isSupportHubAddRepeater = entity.getIsSupportHubAddRepeater();
        if (isSupportHubAddRepeater != null) {
            stmt.bindLong(145, isSupportHubAddRepeater ? 1L: 0L);
        }
 
        Boolean isSupportNvrDeviceAuthCodeShare = entity.getIsSupportNvrDeviceAuthCodeShare();
        if (isSupportNvrDeviceAuthCodeShare != null) {
            stmt.bindLong(146, isSupportNvrDeviceAuthCodeShare ? 1L: 0L);
        }
 
        Boolean isSupportAnswerEventLog = entity.getIsSupportAnswerEventLog();
        if (isSupportAnswerEventLog != null) {
            stmt.bindLong(147, isSupportAnswerEventLog ? 1L: 0L);
        }
 
        Boolean isSupportDeleteRecord = entity.getIsSupportDeleteRecord();
        if (isSupportDeleteRecord != null) {
            stmt.bindLong(148, isSupportDeleteRecord ? 1L: 0L);
        }
 
        Boolean isSupportPeripheralList = entity.getIsSupportPeripheralList();
        if (isSupportPeripheralList != null) {
            stmt.bindLong(149, isSupportPeripheralList ? 1L: 0L);
        }
 
        Boolean isSupportLightLink = entity.getIsSupportLightLink();
        if (isSupportLightLink != null) {
            stmt.bindLong(150, isSupportLightLink ? 1L: 0L);
        }
 
        Boolean isSupportBellLink = entity.getIsSupportBellLink();
        if (isSupportBellLink != null) {
            stmt.bindLong(151, isSupportBellLink ? 1L: 0L);
        }
 
        Boolean isSupportPeripheralUpgradeStat = entity.getIsSupportPeripheralUpgradeStat();
        if (isSupportPeripheralUpgradeStat != null) {
            stmt.bindLong(152, isSupportPeripheralUpgradeStat ? 1L: 0L);
        }
 
        Boolean isSupportLinkageIPC = entity.getIsSupportLinkageIPC();
        if (isSupportLinkageIPC != null) {
            stmt.bindLong(153, isSupportLinkageIPC ? 1L: 0L);
        }
 
        Boolean isSupportEventLog = entity.getIsSupportEventLog();
        if (isSupportEventLog != null) {
            stmt.bindLong(154, isSupportEventLog ? 1L: 0L);
        }
 
        Boolean isSupportTextOfPicture = entity.getIsSupportTextOfPicture();
        if (isSupportTextOfPicture != null) {
            stmt.bindLong(155, isSupportTextOfPicture ? 1L: 0L);
        }
 
        Boolean isSupportTextOfPictureFeature = entity.getIsSupportTextOfPictureFeature();
        if (isSupportTextOfPictureFeature != null) {
            stmt.bindLong(156, isSupportTextOfPictureFeature ? 1L: 0L);
        }
 
        // Last binding: ordinal 156 goes into slot 157, the highest parameter the statement uses.
        // A new property needs its own block after this one, with slot 158 and a matching column.
        Boolean isSupportNonmotorvehicleEventLog = entity.getIsSupportNonmotorvehicleEventLog();
        if (isSupportNonmotorvehicleEventLog != null) {
            stmt.bindLong(157, isSupportNonmotorvehicleEventLog ? 1L: 0L);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written directly against Android's
     * SQLiteStatement. Every slot number and conversion must match the other overload; a change
     * made to only one would make stored rows differ depending on which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBDeviceAbility entity) {
        // As in the other overload, this clears bindings left from the previous entity so that
        // skipped nulls become SQL NULL.
        stmt.clearBindings();

        // Null ids stay unbound here as well, so SQLite picks the _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The UUID is the only bindString call. The 155 remaining non-key fields all go through
        // bindLong.
        String deviceUUID = entity.getDeviceUUID();
        if (deviceUUID != null) {
            stmt.bindString(2, deviceUUID);
        }
 
        // Same 1L/0L encoding. False binds 0, not NULL, so false and unknown stay distinct in the
        // table.
        Boolean isSupportRF = entity.getIsSupportRF();
        if (isSupportRF != null) {
            stmt.bindLong(3, isSupportRF ? 1L: 0L);
        }
 
        Boolean isSupportPush = entity.getIsSupportPush();
        if (isSupportPush != null) {
            stmt.bindLong(4, isSupportPush ? 1L: 0L);
        }
 
        Boolean isSupportWifi = entity.getIsSupportWifi();
        if (isSupportWifi != null) {
            stmt.bindLong(5, isSupportWifi ? 1L: 0L);
        }
 
        Integer rfVersion = entity.getRfVersion();
        if (rfVersion != null) {
            stmt.bindLong(6, rfVersion);
        }
 
        Boolean isSupportReplay = entity.getIsSupportReplay();
        if (isSupportReplay != null) {
            stmt.bindLong(7, isSupportReplay ? 1L: 0L);
        }
 
        Boolean isSupportAutoUpdate = entity.getIsSupportAutoUpdate();
        if (isSupportAutoUpdate != null) {
            stmt.bindLong(8, isSupportAutoUpdate ? 1L: 0L);
        }
 
        Boolean isSupportEmailTask = entity.getIsSupportEmailTask();
        if (isSupportEmailTask != null) {
            stmt.bindLong(9, isSupportEmailTask ? 1L: 0L);
        }
 
        Boolean isSupportPushTask = entity.getIsSupportPushTask();
        if (isSupportPushTask != null) {
            stmt.bindLong(10, isSupportPushTask ? 1L: 0L);
        }
 
        Boolean isSupportWifiTest = entity.getIsSupportWifiTest();
        if (isSupportWifiTest != null) {
            stmt.bindLong(11, isSupportWifiTest ? 1L: 0L);
        }
 
        Boolean isSupportTimeFormat = entity.getIsSupportTimeFormat();
        if (isSupportTimeFormat != null) {
            stmt.bindLong(12, isSupportTimeFormat ? 1L: 0L);
        }
 
        Boolean isSupportSDCard = entity.getIsSupportSDCard();
        if (isSupportSDCard != null) {
            stmt.bindLong(13, isSupportSDCard ? 1L: 0L);
        }
 
        Boolean isHasAdminPermission = entity.getIsHasAdminPermission();
        if (isHasAdminPermission != null) {
            stmt.bindLong(14, isHasAdminPermission ? 1L: 0L);
        }
 
        Boolean isSupportPlayback = entity.getIsSupportPlayback();
        if (isSupportPlayback != null) {
            stmt.bindLong(15, isSupportPlayback ? 1L: 0L);
        }
 
        Boolean isSupportHdd = entity.getIsSupportHdd();
        if (isSupportHdd != null) {
            stmt.bindLong(16, isSupportHdd ? 1L: 0L);
        }
 
        Boolean isSupportRecordConfig = entity.getIsSupportRecordConfig();
        if (isSupportRecordConfig != null) {
            stmt.bindLong(17, isSupportRecordConfig ? 1L: 0L);
        }
 
        Boolean isSupportVideoStandardConfig = entity.getIsSupportVideoStandardConfig();
        if (isSupportVideoStandardConfig != null) {
            stmt.bindLong(18, isSupportVideoStandardConfig ? 1L: 0L);
        }
 
        Boolean isSupportReboot = entity.getIsSupportReboot();
        if (isSupportReboot != null) {
            stmt.bindLong(19, isSupportReboot ? 1L: 0L);
        }
 
        Boolean isSupportRecordSchedule = entity.getIsSupportRecordSchedule();
        if (isSupportRecordSchedule != null) {
            stmt.bindLong(20, isSupportRecordSchedule ? 1L: 0L);
        }
 
        Boolean isSupportReplaySpeedUp = entity.getIsSupportReplaySpeedUp();
        if (isSupportReplaySpeedUp != null) {
            stmt.bindLong(21, isSupportReplaySpeedUp ? 1L: 0L);
        }
 
        Boolean isSupportCloud = entity.getIsSupportCloud();
        if (isSupportCloud != null) {
            stmt.bindLong(22, isSupportCloud ? 1L: 0L);
        }
 
        Boolean isSupportInitAp = entity.getIsSupportInitAp();
        if (isSupportInitAp != null) {
            stmt.bindLong(23, isSupportInitAp ? 1L: 0L);
        }
 
        Boolean isSupportQrCodeSyncAp = entity.getIsSupportQrCodeSyncAp();
        if (isSupportQrCodeSyncAp != null) {
            stmt.bindLong(24, isSupportQrCodeSyncAp ? 1L: 0L);
        }
 
        Boolean isSupportNasBind = entity.getIsSupportNasBind();
        if (isSupportNasBind != null) {
            stmt.bindLong(25, isSupportNasBind ? 1L: 0L);
        }
 
        // rfNumbers binds to slot 26 here, the same slot as in the other overload.
        Integer rfNumbers = entity.getRfNumbers();
        if (rfNumbers != null) {
            stmt.bindLong(26, rfNumbers);
        }
 
        Boolean isSupportSignature = entity.getIsSupportSignature();
        if (isSupportSignature != null) {
            stmt.bindLong(27, isSupportSignature ? 1L: 0L);
        }
 
        Boolean isSupportChinese = entity.getIsSupportChinese();
        if (isSupportChinese != null) {
            stmt.bindLong(28, isSupportChinese ? 1L: 0L);
        }
 
        Boolean isSupportPlaybackCover = entity.getIsSupportPlaybackCover();
        if (isSupportPlaybackCover != null) {
            stmt.bindLong(29, isSupportPlaybackCover ? 1L: 0L);
        }
 
        Boolean isSupportRecordEnable = entity.getIsSupportRecordEnable();
        if (isSupportRecordEnable != null) {
            stmt.bindLong(30, isSupportRecordEnable ? 1L: 0L);
        }
 
        Boolean isSupportFtpEnable = entity.getIsSupportFtpEnable();
        if (isSupportFtpEnable != null) {
            stmt.bindLong(31, isSupportFtpEnable ? 1L: 0L);
        }
 
        Boolean isSupportEmailEnable = entity.getIsSupportEmailEnable();
        if (isSupportEmailEnable != null) {
            stmt.bindLong(32, isSupportEmailEnable ? 1L: 0L);
        }
 
        Boolean isSupportPushEnable = entity.getIsSupportPushEnable();
        if (isSupportPushEnable != null) {
            stmt.bindLong(33, isSupportPushEnable ? 1L: 0L);
        }
 
        Boolean isSupportBuzzerEnable = entity.getIsSupportBuzzerEnable();
        if (isSupportBuzzerEnable != null) {
            stmt.bindLong(34, isSupportBuzzerEnable ? 1L: 0L);
        }
 
        Boolean isSupportBuzzerTask = entity.getIsSupportBuzzerTask();
        if (isSupportBuzzerTask != null) {
            stmt.bindLong(35, isSupportBuzzerTask ? 1L: 0L);
        }
 
        Boolean isSupportCloudConfig = entity.getIsSupportCloudConfig();
        if (isSupportCloudConfig != null) {
            stmt.bindLong(36, isSupportCloudConfig ? 1L: 0L);
        }
 
        Boolean isDeviceSupportFTP = entity.getIsDeviceSupportFTP();
        if (isDeviceSupportFTP != null) {
            stmt.bindLong(37, isDeviceSupportFTP ? 1L: 0L);
        }
 
        Boolean isSupportFTPPicture = entity.getIsSupportFTPPicture();
        if (isSupportFTPPicture != null) {
            stmt.bindLong(38, isSupportFTPPicture ? 1L: 0L);
        }
 
        Boolean isSupportFTPSubStream = entity.getIsSupportFTPSubStream();
        if (isSupportFTPSubStream != null) {
            stmt.bindLong(39, isSupportFTPSubStream ? 1L: 0L);
        }
 
        Boolean isSupportFTPExtension = entity.getIsSupportFTPExtension();
        if (isSupportFTPExtension != null) {
            stmt.bindLong(40, isSupportFTPExtension ? 1L: 0L);
        }
 
        Boolean isDeviceSupportPushCfg = entity.getIsDeviceSupportPushCfg();
        if (isDeviceSupportPushCfg != null) {
            stmt.bindLong(41, isDeviceSupportPushCfg ? 1L: 0L);
        }
 
        Boolean isSupportPlaybackV2 = entity.getIsSupportPlaybackV2();
        if (isSupportPlaybackV2 != null) {
            stmt.bindLong(42, isSupportPlaybackV2 ? 1L: 0L);
        }
 
        Boolean isSupportFTPAutoDir = entity.getIsSupportFTPAutoDir();
        if (isSupportFTPAutoDir != null) {
            stmt.bindLong(43, isSupportFTPAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportFTPAdvancedAutoDir = entity.getIsSupportFTPAdvancedAutoDir();
        if (isSupportFTPAdvancedAutoDir != null) {
            stmt.bindLong(44, isSupportFTPAdvancedAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportFTPs = entity.getIsSupportFTPs();
        if (isSupportFTPs != null) {
            stmt.bindLong(45, isSupportFTPs ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSingleOverwritePolicy = entity.getIsSupportFTPVideoSingleOverwritePolicy();
        if (isSupportFTPVideoSingleOverwritePolicy != null) {
            stmt.bindLong(46, isSupportFTPVideoSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureResolutionCustom = entity.getIsSupportFTPPictureResolutionCustom();
        if (isSupportFTPPictureResolutionCustom != null) {
            stmt.bindLong(47, isSupportFTPPictureResolutionCustom ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSwapOverwritePolicy = entity.getIsSupportFTPVideoSwapOverwritePolicy();
        if (isSupportFTPVideoSwapOverwritePolicy != null) {
            stmt.bindLong(48, isSupportFTPVideoSwapOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSingleOverwritePolicy = entity.getIsSupportFTPPictureSingleOverwritePolicy();
        if (isSupportFTPPictureSingleOverwritePolicy != null) {
            stmt.bindLong(49, isSupportFTPPictureSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSwapOverwritePolicy = entity.getIsSupportFTPPictureSwapOverwritePolicy();
        if (isSupportFTPPictureSwapOverwritePolicy != null) {
            stmt.bindLong(50, isSupportFTPPictureSwapOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportLinkIoTDevice = entity.getIsSupportLinkIoTDevice();
        if (isSupportLinkIoTDevice != null) {
            stmt.bindLong(51, isSupportLinkIoTDevice ? 1L: 0L);
        }
 
        Integer iotActionMaxNumber = entity.getIotActionMaxNumber();
        if (iotActionMaxNumber != null) {
            stmt.bindLong(52, iotActionMaxNumber);
        }
 
        Boolean isSupportGps = entity.getIsSupportGps();
        if (isSupportGps != null) {
            stmt.bindLong(53, isSupportGps ? 1L: 0L);
        }
 
        // binoType goes to slot 54 as a plain Integer, as in the other overload.
        Integer binoType = entity.getBinoType();
        if (binoType != null) {
            stmt.bindLong(54, binoType);
        }
 
        Boolean isSupportNoAckUpgrade = entity.getIsSupportNoAckUpgrade();
        if (isSupportNoAckUpgrade != null) {
            stmt.bindLong(55, isSupportNoAckUpgrade ? 1L: 0L);
        }
 
        Boolean isSupportCloudTest = entity.getIsSupportCloudTest();
        if (isSupportCloudTest != null) {
            stmt.bindLong(56, isSupportCloudTest ? 1L: 0L);
        }
 
        Boolean isSupportCloudTask = entity.getIsSupportCloudTask();
        if (isSupportCloudTask != null) {
            stmt.bindLong(57, isSupportCloudTask ? 1L: 0L);
        }
 
        Integer smartPlugLinkActionAbility = entity.getSmartPlugLinkActionAbility();
        if (smartPlugLinkActionAbility != null) {
            stmt.bindLong(58, smartPlugLinkActionAbility);
        }
 
        Integer lightLinkActionAbility = entity.getLightLinkActionAbility();
        if (lightLinkActionAbility != null) {
            stmt.bindLong(59, lightLinkActionAbility);
        }
 
        Integer bellLinkActionAbility = entity.getBellLinkActionAbility();
        if (bellLinkActionAbility != null) {
            stmt.bindLong(60, bellLinkActionAbility);
        }
 
        Boolean isSupportRichNotification = entity.getIsSupportRichNotification();
        if (isSupportRichNotification != null) {
            stmt.bindLong(61, isSupportRichNotification ? 1L: 0L);
        }
 
        Boolean isSupportAccountBind = entity.getIsSupportAccountBind();
        if (isSupportAccountBind != null) {
            stmt.bindLong(62, isSupportAccountBind ? 1L: 0L);
        }
 
        Boolean isSupportPushDelay = entity.getIsSupportPushDelay();
        if (isSupportPushDelay != null) {
            stmt.bindLong(63, isSupportPushDelay ? 1L: 0L);
        }
 
        Boolean isSupportAlarmOutMainSwitch = entity.getIsSupportAlarmOutMainSwitch();
        if (isSupportAlarmOutMainSwitch != null) {
            stmt.bindLong(64, isSupportAlarmOutMainSwitch ? 1L: 0L);
        }
 
        Boolean isSupportReplayExternStream = entity.getIsSupportReplayExternStream();
        if (isSupportReplayExternStream != null) {
            stmt.bindLong(65, isSupportReplayExternStream ? 1L: 0L);
        }
 
        Boolean isSupportReplayMobileStream = entity.getIsSupportReplayMobileStream();
        if (isSupportReplayMobileStream != null) {
            stmt.bindLong(66, isSupportReplayMobileStream ? 1L: 0L);
        }
 
        Boolean isSupportFtpPictureResolution = entity.getIsSupportFtpPictureResolution();
        if (isSupportFtpPictureResolution != null) {
            stmt.bindLong(67, isSupportFtpPictureResolution ? 1L: 0L);
        }
 
        Boolean isSupportLargeBatteryInfoConfig = entity.getIsSupportLargeBatteryInfoConfig();
        if (isSupportLargeBatteryInfoConfig != null) {
            stmt.bindLong(68, isSupportLargeBatteryInfoConfig ? 1L: 0L);
        }
 
        Boolean isSupportPowerMode = entity.getIsSupportPowerMode();
        if (isSupportPowerMode != null) {
            stmt.bindLong(69, isSupportPowerMode ? 1L: 0L);
        }
 
        Boolean isSupportWiFiFreqPolicy = entity.getIsSupportWiFiFreqPolicy();
        if (isSupportWiFiFreqPolicy != null) {
            stmt.bindLong(70, isSupportWiFiFreqPolicy ? 1L: 0L);
        }
 
        Boolean isSupportViewPlan = entity.getIsSupportViewPlan();
        if (isSupportViewPlan != null) {
            stmt.bindLong(71, isSupportViewPlan ? 1L: 0L);
        }
 
        Boolean isSupportPushConsentAgreement = entity.getIsSupportPushConsentAgreement();
        if (isSupportPushConsentAgreement != null) {
            stmt.bindLong(72, isSupportPushConsentAgreement ? 1L: 0L);
        }
 
        Boolean isSupportPreviewReplayLimit = entity.getIsSupportPreviewReplayLimit();
        if (isSupportPreviewReplayLimit != null) {
            stmt.bindLong(73, isSupportPreviewReplayLimit ? 1L: 0L);
        }
 
        Boolean isSupportApCfg = entity.getIsSupportApCfg();
        if (isSupportApCfg != null) {
            stmt.bindLong(74, isSupportApCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecMaxTime = entity.getIsSupportRecMaxTime();
        if (isSupportRecMaxTime != null) {
            stmt.bindLong(75, isSupportRecMaxTime ? 1L: 0L);
        }
 
        Boolean isSupportPowerSavingTask = entity.getIsSupportPowerSavingTask();
        if (isSupportPowerSavingTask != null) {
            stmt.bindLong(76, isSupportPowerSavingTask ? 1L: 0L);
        }
 
        Boolean isSupportPhotoReplay = entity.getIsSupportPhotoReplay();
        if (isSupportPhotoReplay != null) {
            stmt.bindLong(77, isSupportPhotoReplay ? 1L: 0L);
        }
 
        // pushType goes to slot 78, stored without conversion.
        Integer pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindLong(78, pushType);
        }
 
        Boolean isIpc = entity.getIsIpc();
        if (isIpc != null) {
            stmt.bindLong(79, isIpc ? 1L: 0L);
        }
 
        Boolean isWifiIpc = entity.getIsWifiIpc();
        if (isWifiIpc != null) {
            stmt.bindLong(80, isWifiIpc ? 1L: 0L);
        }
 
        Boolean isSupportSmartHome = entity.getIsSupportSmartHome();
        if (isSupportSmartHome != null) {
            stmt.bindLong(81, isSupportSmartHome ? 1L: 0L);
        }
 
        Integer pushVersion = entity.getPushVersion();
        if (pushVersion != null) {
            stmt.bindLong(82, pushVersion);
        }
 
        Boolean isSupportSingleChannelMultiStreamTypeReplay = entity.getIsSupportSingleChannelMultiStreamTypeReplay();
        if (isSupportSingleChannelMultiStreamTypeReplay != null) {
            stmt.bindLong(83, isSupportSingleChannelMultiStreamTypeReplay ? 1L: 0L);
        }
 
        Boolean isSupportAuthCodeShare = entity.getIsSupportAuthCodeShare();
        if (isSupportAuthCodeShare != null) {
            stmt.bindLong(84, isSupportAuthCodeShare ? 1L: 0L);
        }
 
        Boolean isSupportRecRecordExtensionTimeList = entity.getIsSupportRecRecordExtensionTimeList();
        if (isSupportRecRecordExtensionTimeList != null) {
            stmt.bindLong(85, isSupportRecRecordExtensionTimeList ? 1L: 0L);
        }
 
        Boolean isSupportRecOverWriteCfg = entity.getIsSupportRecOverWriteCfg();
        if (isSupportRecOverWriteCfg != null) {
            stmt.bindLong(86, isSupportRecOverWriteCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecPackDurationCfg = entity.getIsSupportRecPackDurationCfg();
        if (isSupportRecPackDurationCfg != null) {
            stmt.bindLong(87, isSupportRecPackDurationCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecPreRecordCfg = entity.getIsSupportRecPreRecordCfg();
        if (isSupportRecPreRecordCfg != null) {
            stmt.bindLong(88, isSupportRecPreRecordCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecRecordExtensionCfg = entity.getIsSupportRecRecordExtensionCfg();
        if (isSupportRecRecordExtensionCfg != null) {
            stmt.bindLong(89, isSupportRecRecordExtensionCfg ? 1L: 0L);
        }
 
        Boolean isSupportEmailInterval = entity.getIsSupportEmailInterval();
        if (isSupportEmailInterval != null) {
            stmt.bindLong(90, isSupportEmailInterval ? 1L: 0L);
        }
 
        Boolean isSupportFTPTest = entity.getIsSupportFTPTest();
        if (isSupportFTPTest != null) {
            stmt.bindLong(91, isSupportFTPTest ? 1L: 0L);
        }
 
        Boolean isSupportEmailNickName = entity.getIsSupportEmailNickName();
        if (isSupportEmailNickName != null) {
            stmt.bindLong(92, isSupportEmailNickName ? 1L: 0L);
        }
 
        Boolean isSupportRfConfig = entity.getIsSupportRfConfig();
        if (isSupportRfConfig != null) {
            stmt.bindLong(93, isSupportRfConfig ? 1L: 0L);
        }
 
        Boolean isSupportRfSensitivityValue = entity.getIsSupportRfSensitivityValue();
        if (isSupportRfSensitivityValue != null) {
            stmt.bindLong(94, isSupportRfSensitivityValue ? 1L: 0L);
        }
 
        // networkVersion goes to slot 95, the last Integer binding in this overload.
        Integer networkVersion = entity.getNetworkVersion();
        if (networkVersion != null) {
            stmt.bindLong(95, networkVersion);
        }
 
        Boolean isSupportHomeHubPro = entity.getIsSupportHomeHubPro();
        if (isSupportHomeHubPro != null) {
            stmt.bindLong(96, isSupportHomeHubPro ? 1L: 0L);
        }
 
        Boolean isSupportIndicatorLight = entity.getIsSupportIndicatorLight();
        if (isSupportIndicatorLight != null) {
            stmt.bindLong(97, isSupportIndicatorLight ? 1L: 0L);
        }
 
        Boolean isSupportBatteryDevice = entity.getIsSupportBatteryDevice();
        if (isSupportBatteryDevice != null) {
            stmt.bindLong(98, isSupportBatteryDevice ? 1L: 0L);
        }
 
        Boolean isSupportSpeedControlUpgrade = entity.getIsSupportSpeedControlUpgrade();
        if (isSupportSpeedControlUpgrade != null) {
            stmt.bindLong(99, isSupportSpeedControlUpgrade ? 1L: 0L);
        }
 
        Boolean isSupportRTMPPort = entity.getIsSupportRTMPPort();
        if (isSupportRTMPPort != null) {
            stmt.bindLong(100, isSupportRTMPPort ? 1L: 0L);
        }
 
        Boolean isSupportRTMPEnable = entity.getIsSupportRTMPEnable();
        if (isSupportRTMPEnable != null) {
            stmt.bindLong(101, isSupportRTMPEnable ? 1L: 0L);
        }
 
        Boolean isSupportHttpPort = entity.getIsSupportHttpPort();
        if (isSupportHttpPort != null) {
            stmt.bindLong(102, isSupportHttpPort ? 1L: 0L);
        }
 
        Boolean isSupportHttpPortEnable = entity.getIsSupportHttpPortEnable();
        if (isSupportHttpPortEnable != null) {
            stmt.bindLong(103, isSupportHttpPortEnable ? 1L: 0L);
        }
 
        Boolean isSupportHttpsPort = entity.getIsSupportHttpsPort();
        if (isSupportHttpsPort != null) {
            stmt.bindLong(104, isSupportHttpsPort ? 1L: 0L);
        }
 
        Boolean isSupportHttpsPortEnable = entity.getIsSupportHttpsPortEnable();
        if (isSupportHttpsPortEnable != null) {
            stmt.bindLong(105, isSupportHttpsPortEnable ? 1L: 0L);
        }
 
        Boolean isSupportRTSPPort = entity.getIsSupportRTSPPort();
        if (isSupportRTSPPort != null) {
            stmt.bindLong(106, isSupportRTSPPort ? 1L: 0L);
        }
 
        Boolean isSupportRTSPEnable = entity.getIsSupportRTSPEnable();
        if (isSupportRTSPEnable != null) {
            stmt.bindLong(107, isSupportRTSPEnable ? 1L: 0L);
        }
 
        Boolean isSupportONVIFPort = entity.getIsSupportONVIFPort();
        if (isSupportONVIFPort != null) {
            stmt.bindLong(108, isSupportONVIFPort ? 1L: 0L);
        }
 
        Boolean isSupportONVIFEnable = entity.getIsSupportONVIFEnable();
        if (isSupportONVIFEnable != null) {
            stmt.bindLong(109, isSupportONVIFEnable ? 1L: 0L);
        }
 
        Boolean isSupportMediaPort = entity.getIsSupportMediaPort();
        if (isSupportMediaPort != null) {
            stmt.bindLong(110, isSupportMediaPort ? 1L: 0L);
        }
 
        Boolean isSupportExpandWifi = entity.getIsSupportExpandWifi();
        if (isSupportExpandWifi != null) {
            stmt.bindLong(111, isSupportExpandWifi ? 1L: 0L);
        }
 
        Boolean isSupportPreRecord = entity.getIsSupportPreRecord();
        if (isSupportPreRecord != null) {
            stmt.bindLong(112, isSupportPreRecord ? 1L: 0L);
        }
 
        Boolean isSupportFileEncrypt = entity.getIsSupportFileEncrypt();
        if (isSupportFileEncrypt != null) {
            stmt.bindLong(113, isSupportFileEncrypt ? 1L: 0L);
        }
 
        Boolean isSupportHolidayAudio = entity.getIsSupportHolidayAudio();
        if (isSupportHolidayAudio != null) {
            stmt.bindLong(114, isSupportHolidayAudio ? 1L: 0L);
        }
 
        Boolean isSupportDiagnosisData = entity.getIsSupportDiagnosisData();
        if (isSupportDiagnosisData != null) {
            stmt.bindLong(115, isSupportDiagnosisData ? 1L: 0L);
        }
 
        Boolean isSupportSnaptlpsEnable = entity.getIsSupportSnaptlpsEnable();
        if (isSupportSnaptlpsEnable != null) {
            stmt.bindLong(116, isSupportSnaptlpsEnable ? 1L: 0L);
        }
 
        Boolean isSupportReplayIpc = entity.getIsSupportReplayIpc();
        if (isSupportReplayIpc != null) {
            stmt.bindLong(117, isSupportReplayIpc ? 1L: 0L);
        }
 
        Boolean isSupportBatteryUsage = entity.getIsSupportBatteryUsage();
        if (isSupportBatteryUsage != null) {
            stmt.bindLong(118, isSupportBatteryUsage ? 1L: 0L);
        }
 
        Boolean isSupportSceneMode = entity.getIsSupportSceneMode();
        if (isSupportSceneMode != null) {
            stmt.bindLong(119, isSupportSceneMode ? 1L: 0L);
        }
 
        // Slots 120 to 122 hold the three Taaging flags, in the same order as the Properties
        // ordinals 119 to 121.
        Boolean isSupportSubStreamAiTaaging = entity.getIsSupportSubStreamAiTaaging();
        if (isSupportSubStreamAiTaaging != null) {
            stmt.bindLong(120, isSupportSubStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamAiTaaging = entity.getIsSupportMainStreamAiTaaging();
        if (isSupportMainStreamAiTaaging != null) {
            stmt.bindLong(121, isSupportMainStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportExternStreamAiTaaging = entity.getIsSupportExternStreamAiTaaging();
        if (isSupportExternStreamAiTaaging != null) {
            stmt.bindLong(122, isSupportExternStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportLinkage = entity.getIsSupportLinkage();
        if (isSupportLinkage != null) {
            stmt.bindLong(123, isSupportLinkage ? 1L: 0L);
        }
 
        Boolean isSupportMdEventLog = entity.getIsSupportMdEventLog();
        if (isSupportMdEventLog != null) {
            stmt.bindLong(124, isSupportMdEventLog ? 1L: 0L);
        }
 
        Boolean isSupportPeopleEventLog = entity.getIsSupportPeopleEventLog();
        if (isSupportPeopleEventLog != null) {
            stmt.bindLong(125, isSupportPeopleEventLog ? 1L: 0L);
        }
 
        Boolean isSupportVehicleEventLog = entity.getIsSupportVehicleEventLog();
        if (isSupportVehicleEventLog != null) {
            stmt.bindLong(126, isSupportVehicleEventLog ? 1L: 0L);
        }
 
        Boolean isSupportAnimalEventLog = entity.getIsSupportAnimalEventLog();
        if (isSupportAnimalEventLog != null) {
            stmt.bindLong(127, isSupportAnimalEventLog ? 1L: 0L);
        }
 
        Boolean isSupportPackageEventLog = entity.getIsSupportPackageEventLog();
        if (isSupportPackageEventLog != null) {
            stmt.bindLong(128, isSupportPackageEventLog ? 1L: 0L);
        }
 
        Boolean isSupportVisitorEventLog = entity.getIsSupportVisitorEventLog();
        if (isSupportVisitorEventLog != null) {
            stmt.bindLong(129, isSupportVisitorEventLog ? 1L: 0L);
        }
 
        Boolean isSupportCryEventLog = entity.getIsSupportCryEventLog();
        if (isSupportCryEventLog != null) {
            stmt.bindLong(130, isSupportCryEventLog ? 1L: 0L);
        }
 
        Boolean isSupportBatteryMode = entity.getIsSupportBatteryMode();
        if (isSupportBatteryMode != null) {
            stmt.bindLong(131, isSupportBatteryMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryLongRunMode = entity.getIsSupportBatteryLongRunMode();
        if (isSupportBatteryLongRunMode != null) {
            stmt.bindLong(132, isSupportBatteryLongRunMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryBalancedMode = entity.getIsSupportBatteryBalancedMode();
        if (isSupportBatteryBalancedMode != null) {
            stmt.bindLong(133, isSupportBatteryBalancedMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryBestMode = entity.getIsSupportBatteryBestMode();
        if (isSupportBatteryBestMode != null) {
            stmt.bindLong(134, isSupportBatteryBestMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryDiyMode = entity.getIsSupportBatteryDiyMode();
        if (isSupportBatteryDiyMode != null) {
            stmt.bindLong(135, isSupportBatteryDiyMode ? 1L: 0L);
        }
 
        Boolean isSupportExportLogFile = entity.getIsSupportExportLogFile();
        if (isSupportExportLogFile != null) {
            stmt.bindLong(136, isSupportExportLogFile ? 1L: 0L);
        }
 
        Boolean isSupportHubDingDong = entity.getIsSupportHubDingDong();
        if (isSupportHubDingDong != null) {
            stmt.bindLong(137, isSupportHubDingDong ? 1L: 0L);
        }
 
        Boolean isSupportBatteryPack = entity.getIsSupportBatteryPack();
        if (isSupportBatteryPack != null) {
            stmt.bindLong(138, isSupportBatteryPack ? 1L: 0L);
        }
 
        Boolean isSupportCommonAp = entity.getIsSupportCommonAp();
        if (isSupportCommonAp != null) {
            stmt.bindLong(139, isSupportCommonAp ? 1L: 0L);
        }
 
        Boolean isSupportAIExtendRecord = entity.getIsSupportAIExtendRecord();
        if (isSupportAIExtendRecord != null) {
            stmt.bindLong(140, isSupportAIExtendRecord ? 1L: 0L);
        }
 
        Boolean isSupportChangeMeshFreq = entity.getIsSupportChangeMeshFreq();
        if (isSupportChangeMeshFreq != null) {
            stmt.bindLong(141, isSupportChangeMeshFreq ? 1L: 0L);
        }
 
        Boolean isSupportImageDetect = entity.getIsSupportImageDetect();
        if (isSupportImageDetect != null) {
            stmt.bindLong(142, isSupportImageDetect ? 1L: 0L);
        }
 
        Boolean isSupportHybridge = entity.getIsSupportHybridge();
        if (isSupportHybridge != null) {
            stmt.bindLong(143, isSupportHybridge ? 1L: 0L);
        }
 
        Boolean isSupportNoBuiltInBattery = entity.getIsSupportNoBuiltInBattery();
        if (isSupportNoBuiltInBattery != null) {
            stmt.bindLong(144, isSupportNoBuiltInBattery ? 1L: 0L);
        }
 
        Boolean isSupportHubAddRepeater = entity.getIsSupportHubAddRepeater();
        if (isSupportHubAddRepeater != null) {
            stmt.bindLong(145, isSupportHubAddRepeater ? 1L: 0L);
        }
 
        Boolean isSupportNvrDeviceAuthCodeShare = entity.getIsSupportNvrDeviceAuthCodeShare();
        if (isSupportNvrDeviceAuthCodeShare != null) {
            stmt.bindLong(146, isSupportNvrDeviceAuthCodeShare ? 1L: 0L);
        }
 
        Boolean isSupportAnswerEventLog = entity.getIsSupportAnswerEventLog();
        if (isSupportAnswerEventLog != null) {
            stmt.bindLong(147, isSupportAnswerEventLog ? 1L: 0L);
        }
 
        Boolean isSupportDeleteRecord = entity.getIsSupportDeleteRecord();
        if (isSupportDeleteRecord != null) {
            stmt.bindLong(148, isSupportDeleteRecord ? 1L: 0L);
        }
 
        Boolean isSupportPeripheralList = entity.getIsSupportPeripheralList();
        if (isSupportPeripheralList != null) {
            stmt.bindLong(149, isSupportPeripheralList ? 1L: 0L);
        }
 
        Boolean isSupportLightLink = entity.getIsSupportLightLink();
        if (isSupportLightLink != null) {
            stmt.bindLong(150, isSupportLightLink ? 1L: 0L);
        }
 
        Boolean isSupportBellLink = entity.getIsSupportBellLink();
        if (isSupportBellLink != null) {
            stmt.bindLong(151, isSupportBellLink ? 1L: 0L);
        }
 
        Boolean isSupportPeripheralUpgradeStat = entity.getIsSupportPeripheralUpgradeStat();
        if (isSupportPeripheralUpgradeStat != null) {
            stmt.bindLong(152, isSupportPeripheralUpgradeStat ? 1L: 0L);
        }
 
        Boolean isSupportLinkageIPC = entity.getIsSupportLinkageIPC();
        if (isSupportLinkageIPC != null) {
            stmt.bindLong(153, isSupportLinkageIPC ? 1L: 0L);
        }
 
        Boolean isSupportEventLog = entity.getIsSupportEventLog();
        if (isSupportEventLog != null) {
            stmt.bindLong(154, isSupportEventLog ? 1L: 0L);
        }
 
        Boolean isSupportTextOfPicture = entity.getIsSupportTextOfPicture();
        if (isSupportTextOfPicture != null) {
            stmt.bindLong(155, isSupportTextOfPicture ? 1L: 0L);
        }
 
        Boolean isSupportTextOfPictureFeature = entity.getIsSupportTextOfPictureFeature();
        if (isSupportTextOfPictureFeature != null) {
            stmt.bindLong(156, isSupportTextOfPictureFeature ? 1L: 0L);
        }
 
        // Final binding at slot 157, matching the other overload's last block.
        Boolean isSupportNonmotorvehicleEventLog = entity.getIsSupportNonmotorvehicleEventLog();
        if (isSupportNonmotorvehicleEventLog != null) {
            stmt.bindLong(157, isSupportNonmotorvehicleEventLog ? 1L: 0L);
        }
    }

    /**
     * Reads the primary key from the first column of this entity's block, offset + 0, the same
     * column readEntity uses for setId. A NULL _id yields null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBDeviceAbility readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity with its no-argument constructor and fills it through the
        // three-argument overload, so both read paths share one column mapping.
        DBDeviceAbility entity = new DBDeviceAbility();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBDeviceAbility entity, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, or further
        // right when other columns come first. For example, offset 4 puts _id at column 4 and
        // DEVICE_UUID at column 5. Every read adds the property ordinal to it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL UUID column gives a null string, so rows stored without a UUID come back the same
        // way.
        entity.setDeviceUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Booleans are read by checking isNull first, then comparing the stored integer with 0: 1
        // gives true, 0 gives false and NULL gives null. bindValues only ever writes 1 or 0.
        entity.setIsSupportRF(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsSupportPush(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsSupportWifi(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        // Integer columns use getInt after the NULL check, so a NULL rfVersion becomes null rather
        // than 0.
        entity.setRfVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsSupportReplay(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsSupportAutoUpdate(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsSupportEmailTask(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsSupportPushTask(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsSupportWifiTest(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsSupportTimeFormat(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsSupportSDCard(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsHasAdminPermission(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsSupportPlayback(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsSupportHdd(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsSupportRecordConfig(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsSupportVideoStandardConfig(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIsSupportReboot(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsSupportRecordSchedule(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsSupportReplaySpeedUp(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setIsSupportCloud(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setIsSupportInitAp(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setIsSupportQrCodeSyncAp(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIsSupportNasBind(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        // rfNumbers, ordinal 25, is read from offset + 25. bindValues wrote it to parameter 26,
        // the one-based counterpart.
        entity.setRfNumbers(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIsSupportSignature(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setIsSupportChinese(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsSupportPlaybackCover(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setIsSupportRecordEnable(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setIsSupportFtpEnable(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setIsSupportEmailEnable(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setIsSupportPushEnable(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setIsSupportBuzzerEnable(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setIsSupportBuzzerTask(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setIsSupportCloudConfig(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        // isDeviceSupportFTP reads from offset + 36; with offset 0 that is column 36, declared in
        // createTable as IS_DEVICE_SUPPORT_FTP.
        entity.setIsDeviceSupportFTP(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setIsSupportFTPPicture(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setIsSupportFTPSubStream(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setIsSupportFTPExtension(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setIsDeviceSupportPushCfg(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setIsSupportPlaybackV2(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setIsSupportFTPAutoDir(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setIsSupportFTPAdvancedAutoDir(cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0);
        entity.setIsSupportFTPs(cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0);
        entity.setIsSupportFTPVideoSingleOverwritePolicy(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
        entity.setIsSupportFTPPictureResolutionCustom(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0);
        entity.setIsSupportFTPVideoSwapOverwritePolicy(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setIsSupportFTPPictureSingleOverwritePolicy(cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0);
        entity.setIsSupportFTPPictureSwapOverwritePolicy(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        entity.setIsSupportLinkIoTDevice(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        // iotActionMaxNumber comes from offset + 51 via getInt, so stored counts return unchanged.
        entity.setIotActionMaxNumber(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setIsSupportGps(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setBinoType(cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53));
        entity.setIsSupportNoAckUpgrade(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setIsSupportCloudTest(cursor.isNull(offset + 55) ? null : cursor.getShort(offset + 55) != 0);
        entity.setIsSupportCloudTask(cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0);
        entity.setSmartPlugLinkActionAbility(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57));
        entity.setLightLinkActionAbility(cursor.isNull(offset + 58) ? null : cursor.getInt(offset + 58));
        entity.setBellLinkActionAbility(cursor.isNull(offset + 59) ? null : cursor.getInt(offset + 59));
        entity.setIsSupportRichNotification(cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0);
        entity.setIsSupportAccountBind(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setIsSupportPushDelay(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0);
        entity.setIsSupportAlarmOutMainSwitch(cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0);
        entity.setIsSupportReplayExternStream(cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64) != 0);
        entity.setIsSupportReplayMobileStream(cursor.isNull(offset + 65) ? null : cursor.getShort(offset + 65) != 0);
        entity.setIsSupportFtpPictureResolution(cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0);
        entity.setIsSupportLargeBatteryInfoConfig(cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0);
        entity.setIsSupportPowerMode(cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0);
        entity.setIsSupportWiFiFreqPolicy(cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0);
        entity.setIsSupportViewPlan(cursor.isNull(offset + 70) ? null : cursor.getShort(offset + 70) != 0);
        entity.setIsSupportPushConsentAgreement(cursor.isNull(offset + 71) ? null : cursor.getShort(offset + 71) != 0);
        entity.setIsSupportPreviewReplayLimit(cursor.isNull(offset + 72) ? null : cursor.getShort(offset + 72) != 0);
        entity.setIsSupportApCfg(cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0);
        entity.setIsSupportRecMaxTime(cursor.isNull(offset + 74) ? null : cursor.getShort(offset + 74) != 0);
        entity.setIsSupportPowerSavingTask(cursor.isNull(offset + 75) ? null : cursor.getShort(offset + 75) != 0);
        entity.setIsSupportPhotoReplay(cursor.isNull(offset + 76) ? null : cursor.getShort(offset + 76) != 0);
        // pushType reads from offset + 77; with offset 0 that is column 77, which createTable
        // declared as PUSH_TYPE.
        entity.setPushType(cursor.isNull(offset + 77) ? null : cursor.getInt(offset + 77));
        entity.setIsIpc(cursor.isNull(offset + 78) ? null : cursor.getShort(offset + 78) != 0);
        entity.setIsWifiIpc(cursor.isNull(offset + 79) ? null : cursor.getShort(offset + 79) != 0);
        entity.setIsSupportSmartHome(cursor.isNull(offset + 80) ? null : cursor.getShort(offset + 80) != 0);
        entity.setPushVersion(cursor.isNull(offset + 81) ? null : cursor.getInt(offset + 81));
        entity.setIsSupportSingleChannelMultiStreamTypeReplay(cursor.isNull(offset + 82) ? null : cursor.getShort(offset + 82) != 0);
        entity.setIsSupportAuthCodeShare(cursor.isNull(offset + 83) ? null : cursor.getShort(offset + 83) != 0);
        entity.setIsSupportRecRecordExtensionTimeList(cursor.isNull(offset + 84) ? null : cursor.getShort(offset + 84) != 0);
        entity.setIsSupportRecOverWriteCfg(cursor.isNull(offset + 85) ? null : cursor.getShort(offset + 85) != 0);
        entity.setIsSupportRecPackDurationCfg(cursor.isNull(offset + 86) ? null : cursor.getShort(offset + 86) != 0);
        entity.setIsSupportRecPreRecordCfg(cursor.isNull(offset + 87) ? null : cursor.getShort(offset + 87) != 0);
        entity.setIsSupportRecRecordExtensionCfg(cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0);
        entity.setIsSupportEmailInterval(cursor.isNull(offset + 89) ? null : cursor.getShort(offset + 89) != 0);
        entity.setIsSupportFTPTest(cursor.isNull(offset + 90) ? null : cursor.getShort(offset + 90) != 0);
        entity.setIsSupportEmailNickName(cursor.isNull(offset + 91) ? null : cursor.getShort(offset + 91) != 0);
        entity.setIsSupportRfConfig(cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0);
        entity.setIsSupportRfSensitivityValue(cursor.isNull(offset + 93) ? null : cursor.getShort(offset + 93) != 0);
        // networkVersion is read from offset + 94. Every column after it is read with the 1/0
        // rule.
        entity.setNetworkVersion(cursor.isNull(offset + 94) ? null : cursor.getInt(offset + 94));
        entity.setIsSupportHomeHubPro(cursor.isNull(offset + 95) ? null : cursor.getShort(offset + 95) != 0);
        entity.setIsSupportIndicatorLight(cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0);
        entity.setIsSupportBatteryDevice(cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0);
        entity.setIsSupportSpeedControlUpgrade(cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0);
        // isSupportRTMPPort comes from offset + 99, one less than its bind slot 100, the usual gap
        // between zero-based cursor columns and one-based statement parameters.
        entity.setIsSupportRTMPPort(cursor.isNull(offset + 99) ? null : cursor.getShort(offset + 99) != 0);
        entity.setIsSupportRTMPEnable(cursor.isNull(offset + 100) ? null : cursor.getShort(offset + 100) != 0);
        entity.setIsSupportHttpPort(cursor.isNull(offset + 101) ? null : cursor.getShort(offset + 101) != 0);
        entity.setIsSupportHttpPortEnable(cursor.isNull(offset + 102) ? null : cursor.getShort(offset + 102) != 0);
        entity.setIsSupportHttpsPort(cursor.isNull(offset + 103) ? null : cursor.getShort(offset + 103) != 0);
        entity.setIsSupportHttpsPortEnable(cursor.isNull(offset + 104) ? null : cursor.getShort(offset + 104) != 0);
        entity.setIsSupportRTSPPort(cursor.isNull(offset + 105) ? null : cursor.getShort(offset + 105) != 0);
        entity.setIsSupportRTSPEnable(cursor.isNull(offset + 106) ? null : cursor.getShort(offset + 106) != 0);
        entity.setIsSupportONVIFPort(cursor.isNull(offset + 107) ? null : cursor.getShort(offset + 107) != 0);
        entity.setIsSupportONVIFEnable(cursor.isNull(offset + 108) ? null : cursor.getShort(offset + 108) != 0);
        entity.setIsSupportMediaPort(cursor.isNull(offset + 109) ? null : cursor.getShort(offset + 109) != 0);
        entity.setIsSupportExpandWifi(cursor.isNull(offset + 110) ? null : cursor.getShort(offset + 110) != 0);
        entity.setIsSupportPreRecord(cursor.isNull(offset + 111) ? null : cursor.getShort(offset + 111) != 0);
        entity.setIsSupportFileEncrypt(cursor.isNull(offset + 112) ? null : cursor.getShort(offset + 112) != 0);
        entity.setIsSupportHolidayAudio(cursor.isNull(offset + 113) ? null : cursor.getShort(offset + 113) != 0);
        entity.setIsSupportDiagnosisData(cursor.isNull(offset + 114) ? null : cursor.getShort(offset + 114) != 0);
        entity.setIsSupportSnaptlpsEnable(cursor.isNull(offset + 115) ? null : cursor.getShort(offset + 115) != 0);
        entity.setIsSupportReplayIpc(cursor.isNull(offset + 116) ? null : cursor.getShort(offset + 116) != 0);
        entity.setIsSupportBatteryUsage(cursor.isNull(offset + 117) ? null : cursor.getShort(offset + 117) != 0);
        entity.setIsSupportSceneMode(cursor.isNull(offset + 118) ? null : cursor.getShort(offset + 118) != 0);
        // The Taaging setters use the same spelling as the getters called in bindValues.
        entity.setIsSupportSubStreamAiTaaging(cursor.isNull(offset + 119) ? null : cursor.getShort(offset + 119) != 0);
        entity.setIsSupportMainStreamAiTaaging(cursor.isNull(offset + 120) ? null : cursor.getShort(offset + 120) != 0);
        entity.setIsSupportExternStreamAiTaaging(cursor.isNull(offset + 121) ? null : cursor.getShort(offset + 121) != 0);
        entity.setIsSupportLinkage(cursor.isNull(offset + 122) ? null : cursor.getShort(offset + 122) != 0);
        entity.setIsSupportMdEventLog(cursor.isNull(offset + 123) ? null : cursor.getShort(offset + 123) != 0);
        entity.setIsSupportPeopleEventLog(cursor.isNull(offset + 124) ? null : cursor.getShort(offset + 124) != 0);
        entity.setIsSupportVehicleEventLog(cursor.isNull(offset + 125) ? null : cursor.getShort(offset + 125) != 0);
        entity.setIsSupportAnimalEventLog(cursor.isNull(offset + 126) ? null : cursor.getShort(offset + 126) != 0);
        entity.setIsSupportPackageEventLog(cursor.isNull(offset + 127) ? null : cursor.getShort(offset + 127) != 0);
        entity.setIsSupportVisitorEventLog(cursor.isNull(offset + 128) ? null : cursor.getShort(offset + 128) != 0);
        entity.setIsSupportCryEventLog(cursor.isNull(offset + 129) ? null : cursor.getShort(offset + 129) != 0);
        // The battery-mode flags read from offset + 130 through offset + 134, mirroring bind slots
        // 131 to 135.
        entity.setIsSupportBatteryMode(cursor.isNull(offset + 130) ? null : cursor.getShort(offset + 130) != 0);
        entity.setIsSupportBatteryLongRunMode(cursor.isNull(offset + 131) ? null : cursor.getShort(offset + 131) != 0);
        entity.setIsSupportBatteryBalancedMode(cursor.isNull(offset + 132) ? null : cursor.getShort(offset + 132) != 0);
        entity.setIsSupportBatteryBestMode(cursor.isNull(offset + 133) ? null : cursor.getShort(offset + 133) != 0);
        entity.setIsSupportBatteryDiyMode(cursor.isNull(offset + 134) ? null : cursor.getShort(offset + 134) != 0);
        entity.setIsSupportExportLogFile(cursor.isNull(offset + 135) ? null : cursor.getShort(offset + 135) != 0);
        entity.setIsSupportHubDingDong(cursor.isNull(offset + 136) ? null : cursor.getShort(offset + 136) != 0);
        entity.setIsSupportBatteryPack(cursor.isNull(offset + 137) ? null : cursor.getShort(offset + 137) != 0);
        entity.setIsSupportCommonAp(cursor.isNull(offset + 138) ? null : cursor.getShort(offset + 138) != 0);
        entity.setIsSupportAIExtendRecord(cursor.isNull(offset + 139) ? null : cursor.getShort(offset + 139) != 0);
        entity.setIsSupportChangeMeshFreq(cursor.isNull(offset + 140) ? null : cursor.getShort(offset + 140) != 0);
        entity.setIsSupportImageDetect(cursor.isNull(offset + 141) ? null : cursor.getShort(offset + 141) != 0);
        entity.setIsSupportHybridge(cursor.isNull(offset + 142) ? null : cursor.getShort(offset + 142) != 0);
        entity.setIsSupportNoBuiltInBattery(cursor.isNull(offset + 143) ? null : cursor.getShort(offset + 143) != 0);
        entity.setIsSupportHubAddRepeater(cursor.isNull(offset + 144) ? null : cursor.getShort(offset + 144) != 0);
        entity.setIsSupportNvrDeviceAuthCodeShare(cursor.isNull(offset + 145) ? null : cursor.getShort(offset + 145) != 0);
        entity.setIsSupportAnswerEventLog(cursor.isNull(offset + 146) ? null : cursor.getShort(offset + 146) != 0);
        entity.setIsSupportDeleteRecord(cursor.isNull(offset + 147) ? null : cursor.getShort(offset + 147) != 0);
        entity.setIsSupportPeripheralList(cursor.isNull(offset + 148) ? null : cursor.getShort(offset + 148) != 0);
        entity.setIsSupportLightLink(cursor.isNull(offset + 149) ? null : cursor.getShort(offset + 149) != 0);
        entity.setIsSupportBellLink(cursor.isNull(offset + 150) ? null : cursor.getShort(offset + 150) != 0);
        entity.setIsSupportPeripheralUpgradeStat(cursor.isNull(offset + 151) ? null : cursor.getShort(offset + 151) != 0);
        entity.setIsSupportLinkageIPC(cursor.isNull(offset + 152) ? null : cursor.getShort(offset + 152) != 0);
        entity.setIsSupportEventLog(cursor.isNull(offset + 153) ? null : cursor.getShort(offset + 153) != 0);
        entity.setIsSupportTextOfPicture(cursor.isNull(offset + 154) ? null : cursor.getShort(offset + 154) != 0);
        entity.setIsSupportTextOfPictureFeature(cursor.isNull(offset + 155) ? null : cursor.getShort(offset + 155) != 0);
        // Last column, offset + 156. A row must therefore carry at least offset + 157 columns,
        // which a select over all the Properties columns provides.
        entity.setIsSupportNonmotorvehicleEventLog(cursor.isNull(offset + 156) ? null : cursor.getShort(offset + 156) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBDeviceAbility entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity. hasKey then reports true, so the
        // same object is treated as an existing row rather than a new one.
        entity.setId(rowId);
        // Returns the same id so the base class can use it as the entity's key. With
        // AUTOINCREMENT, the value is larger than any id the table has held before.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBDeviceAbility entity) {
        // A null entity gives a null key instead of throwing. An entity whose id was never set
        // also gives null, because getId returns the unset field.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DBDeviceAbility entity) {
        // Unlike getKey, this dereferences the entity without a check, so callers must pass a
        // non-null entity. true means the entity carries an id that names a row key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: reports to the base class that instances of this entity may be changed
        // after loading. The three-argument readEntity does exactly that through the setters.
        return true;
    }
    
}
