/*
 * Maps DBDeviceInfo objects to rows of the DBDEVICE_INFO SQLite table through greenDAO's
 * AbstractDao, with a Long "_id" column as the key. The nested Properties class gives each of the
 * 155 fields an ordinal, a Java type and a column name. createTable and dropTable manage the
 * table. bindValues writes an entity into a compiled statement at parameter index ordinal+1, while
 * readKey and both readEntity overloads read a cursor row at position offset+ordinal. These
 * positions must agree with the column order in createTable and with each other, so adding or
 * moving a field means changing Properties, the CREATE TABLE text, bindValues, both readers and
 * the entity constructor together.
 */
package com.bc.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps DBDeviceInfo objects to the DBDEVICE_INFO table, using the Long "_id" column as the primary key.
 */
public class DBDeviceInfoDao extends AbstractDao<DBDeviceInfo, Long> {

    /**
     * The same table name is also written out as a quoted literal inside createTable and
     * dropTable. Renaming it here alone would leave those two statements creating and dropping the
     * old table while the base class works with the new name.
     */
    public static final String TABLENAME = "DBDEVICE_INFO";

    /**
     * Properties of entity DBDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. This is the only property whose key flag is true, and its "_id" column is the
         * value that readKey, getKey and updateKeyAfterInsert handle. Ordinal 0 means it is read
         * at cursor position offset+0 and bound at statement index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run without gaps from 0 on Id to 154 on the last property, 155 in all. The
         * readers use the ordinal as the cursor position relative to offset, and bindValues uses
         * ordinal+1 because SQLite parameters count from 1. So deviceName, ordinal 1, is bound at
         * index 2 and read at offset+1.
         */
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceIp = new Property(2, String.class, "deviceIp", false, "DEVICE_IP");
        /**
         * The port is typed String, so it is bound with bindString, stored in a TEXT column and
         * read with getString. A query that filters on this property should pass a string such as
         * "8000" rather than a number, to match how the value was stored.
         */
        public final static Property DevicePort = new Property(3, String.class, "devicePort", false, "DEVICE_PORT");
        /**
         * DeviceUid sits at ordinal 4, so bindValues writes it at index 5 and both readers take it
         * from offset+4. The entity getter, setter and constructor argument all use the same slot.
         */
        public final static Property DeviceUid = new Property(4, String.class, "deviceUid", false, "DEVICE_UID");
        public final static Property DeviceEmail = new Property(5, String.class, "deviceEmail", false, "DEVICE_EMAIL");
        public final static Property DeviceUserName = new Property(6, String.class, "deviceUserName", false, "DEVICE_USER_NAME");
        public final static Property DevicePassword = new Property(7, String.class, "devicePassword", false, "DEVICE_PASSWORD");
        /**
         * The first Integer property. Integer properties are declared INTEGER in createTable,
         * bound through bindLong (the int widens to a long, for example 4 becomes 4L) and read
         * back with getInt. Values written here come from an Integer, so they fit back into an int
         * on reading.
         */
        public final static Property ChannelCount = new Property(8, Integer.class, "channelCount", false, "CHANNEL_COUNT");
        public final static Property LoginType = new Property(9, Integer.class, "loginType", false, "LOGIN_TYPE");
        /**
         * The first Boolean property. SQLite has no boolean type, so Boolean properties sit in
         * INTEGER columns holding 1 for true and 0 for false. The readers test getShort(...) != 0,
         * so any nonzero value, for example 2 written by other SQL, reads back as true.
         */
        public final static Property IsPushOn = new Property(10, Boolean.class, "isPushOn", false, "IS_PUSH_ON");
        public final static Property ArmType = new Property(11, Integer.class, "armType", false, "ARM_TYPE");
        public final static Property PushType = new Property(12, Integer.class, "pushType", false, "PUSH_TYPE");
        public final static Property PushUID = new Property(13, String.class, "pushUID", false, "PUSH_UID");
        /**
         * PushHandle is an Integer like ChannelCount and follows the same bindLong/getInt round
         * trip, at index 15 and position offset+14.
         */
        public final static Property PushHandle = new Property(14, Integer.class, "pushHandle", false, "PUSH_HANDLE");
        public final static Property PushUIDKey = new Property(15, String.class, "pushUIDKey", false, "PUSH_UIDKEY");
        public final static Property DeviceType = new Property(16, String.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * TokenRefreshRsp is stored as an Integer at ordinal 17. A NULL column leaves it null in
         * the entity rather than 0, because the readers check isNull before calling getInt.
         */
        public final static Property TokenRefreshRsp = new Property(17, Integer.class, "tokenRefreshRsp", false, "TOKEN_REFRESH_RSP");
        public final static Property IsSupportRF = new Property(18, Boolean.class, "isSupportRF", false, "IS_SUPPORT_RF");
        public final static Property IsSupportPush = new Property(19, Boolean.class, "isSupportPush", false, "IS_SUPPORT_PUSH");
        public final static Property IsSupportWifi = new Property(20, Boolean.class, "isSupportWifi", false, "IS_SUPPORT_WIFI");
        public final static Property RfVersion = new Property(21, Integer.class, "rfVersion", false, "RF_VERSION");
        public final static Property IsSupportReplay = new Property(22, Boolean.class, "isSupportReplay", false, "IS_SUPPORT_REPLAY");
        public final static Property IsSupportAutoUpdate = new Property(23, Boolean.class, "isSupportAutoUpdate", false, "IS_SUPPORT_AUTO_UPDATE");
        public final static Property IsSupportAudioTask = new Property(24, Boolean.class, "isSupportAudioTask", false, "IS_SUPPORT_AUDIO_TASK");
        public final static Property IsSupportEmailTask = new Property(25, Boolean.class, "isSupportEmailTask", false, "IS_SUPPORT_EMAIL_TASK");
        public final static Property IsSupportPushTask = new Property(26, Boolean.class, "isSupportPushTask", false, "IS_SUPPORT_PUSH_TASK");
        public final static Property IsSupportWifiTest = new Property(27, Boolean.class, "isSupportWifiTest", false, "IS_SUPPORT_WIFI_TEST");
        public final static Property IsSupportTimeFormat = new Property(28, Boolean.class, "isSupportTimeFormat", false, "IS_SUPPORT_TIME_FORMAT");
        public final static Property IsSupportSDCard = new Property(29, Boolean.class, "isSupportSDCard", false, "IS_SUPPORT_SDCARD");
        public final static Property IsIpc = new Property(30, Boolean.class, "isIpc", false, "IS_IPC");
        public final static Property IsWifiIpc = new Property(31, Boolean.class, "isWifiIpc", false, "IS_WIFI_IPC");
        public final static Property IsHasAdminPermission = new Property(32, Boolean.class, "isHasAdminPermission", false, "IS_HAS_ADMIN_PERMISSION");
        /**
         * A String placed among Boolean neighbours. Types do not follow a pattern by position, so
         * when editing any of the long per-field lists the type of each slot has to be checked
         * against this table, not inferred from the slots around it.
         */
        public final static Property DeviceUidType = new Property(33, String.class, "deviceUidType", false, "DEVICE_UID_TYPE");
        public final static Property IsSupportPlayback = new Property(34, Boolean.class, "isSupportPlayback", false, "IS_SUPPORT_PLAYBACK");
        public final static Property IsRfAlarmOpen = new Property(35, Boolean.class, "isRfAlarmOpen", false, "IS_RF_ALARM_OPEN");
        /**
         * The first Long property. Long fields are read with getLong instead of getInt, so values
         * wider than 32 bits survive the round trip. Reading this slot with getInt would cut such
         * a value down to int range.
         */
        public final static Property BatteryPageLastReadTime = new Property(36, Long.class, "batteryPageLastReadTime", false, "BATTERY_PAGE_LAST_READ_TIME");
        public final static Property IsSupportTalk = new Property(37, Boolean.class, "isSupportTalk", false, "IS_SUPPORT_TALK");
        public final static Property IsHasAbilityData = new Property(38, Boolean.class, "isHasAbilityData", false, "IS_HAS_ABILITY_DATA");
        public final static Property DeviceBatteryLifeForLive = new Property(39, Integer.class, "deviceBatteryLifeForLive", false, "DEVICE_BATTERY_LIFE_FOR_LIVE");
        public final static Property IsShowSetupWizard = new Property(40, Boolean.class, "isShowSetupWizard", false, "IS_SHOW_SETUP_WIZARD");
        public final static Property IsSupportQRCode = new Property(41, Boolean.class, "isSupportQRCode", false, "IS_SUPPORT_QRCODE");
        public final static Property IsBatteryDevice = new Property(42, Boolean.class, "isBatteryDevice", false, "IS_BATTERY_DEVICE");
        public final static Property IsSupportSubStreamPlayback = new Property(43, Boolean.class, "isSupportSubStreamPlayback", false, "IS_SUPPORT_SUB_STREAM_PLAYBACK");
        /**
         * The field name string keeps its capital initial exactly as written and matches the
         * getter getHardwareVerString. SQL built from this Property uses the separately given
         * column name HARDWARE_VER_STRING.
         */
        public final static Property HardwareVerString = new Property(44, String.class, "HardwareVerString", false, "HARDWARE_VER_STRING");
        public final static Property IsSupportHdd = new Property(45, Boolean.class, "isSupportHdd", false, "IS_SUPPORT_HDD");
        public final static Property IsSupportRecordConfig = new Property(46, Boolean.class, "isSupportRecordConfig", false, "IS_SUPPORT_RECORD_CONFIG");
        public final static Property IsSupportVideoStandardConfig = new Property(47, Boolean.class, "isSupportVideoStandardConfig", false, "IS_SUPPORT_VIDEO_STANDARD_CONFIG");
        public final static Property IsSupportReboot = new Property(48, Boolean.class, "isSupportReboot", false, "IS_SUPPORT_REBOOT");
        public final static Property IsSupportRecordSchedule = new Property(49, Boolean.class, "isSupportRecordSchedule", false, "IS_SUPPORT_RECORD_SCHEDULE");
        public final static Property IsSupportReplaySpeedUp = new Property(50, Boolean.class, "isSupportReplaySpeedUp", false, "IS_SUPPORT_REPLAY_SPEED_UP");
        /**
         * The firmware version is plain TEXT, so an ORDER BY or comparison on this property is
         * lexical rather than numeric. For example "2.10" sorts before "2.9" because '1' < '9' at
         * the third character.
         */
        public final static Property FirmwareVersion = new Property(51, String.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        public final static Property Model = new Property(52, String.class, "model", false, "MODEL");
        public final static Property IsSupportCloud = new Property(53, Boolean.class, "isSupportCloud", false, "IS_SUPPORT_CLOUD");
        public final static Property IsCloudBind = new Property(54, Boolean.class, "isCloudBind", false, "IS_CLOUD_BIND");
        public final static Property SupportCloudNewFirmwareUrl = new Property(55, String.class, "supportCloudNewFirmwareUrl", false, "SUPPORT_CLOUD_NEW_FIRMWARE_URL");
        public final static Property IsSupportInitAp = new Property(56, Boolean.class, "isSupportInitAp", false, "IS_SUPPORT_INIT_AP");
        public final static Property IsSupportQrCodeSyncAp = new Property(57, Boolean.class, "isSupportQrCodeSyncAp", false, "IS_SUPPORT_QR_CODE_SYNC_AP");
        public final static Property IsSupportNasBind = new Property(58, Boolean.class, "isSupportNasBind", false, "IS_SUPPORT_NAS_BIND");
        /**
         * Column names are spelled out here rather than derived in this class, and some differ
         * from a simple split of the field name. This field is stored in FCMPUSH_TOKEN, so raw SQL
         * must use that exact text and not a spelling guessed from "FCMPushToken".
         */
        public final static Property FCMPushToken = new Property(59, String.class, "FCMPushToken", false, "FCMPUSH_TOKEN");
        public final static Property PushSecretKey = new Property(60, String.class, "pushSecretKey", false, "PUSH_SECRET_KEY");
        public final static Property PushSuggestOpenNextTime = new Property(61, Boolean.class, "pushSuggestOpenNextTime", false, "PUSH_SUGGEST_OPEN_NEXT_TIME");
        public final static Property RfNumbers = new Property(62, Integer.class, "rfNumbers", false, "RF_NUMBERS");
        public final static Property RemoteUid = new Property(63, String.class, "remoteUid", false, "REMOTE_UID");
        /**
         * IndexMap is stored as an opaque String. This DAO writes and returns it unchanged and
         * does not parse or check its contents.
         */
        public final static Property IndexMap = new Property(64, String.class, "indexMap", false, "INDEX_MAP");
        public final static Property IsCloudServiceActive = new Property(65, Boolean.class, "isCloudServiceActive", false, "IS_CLOUD_SERVICE_ACTIVE");
        public final static Property IsSupportSmartHome = new Property(66, Boolean.class, "isSupportSmartHome", false, "IS_SUPPORT_SMART_HOME");
        public final static Property IsSmartHomeOpen = new Property(67, Boolean.class, "isSmartHomeOpen", false, "IS_SMART_HOME_OPEN");
        public final static Property IsSignatureOpen = new Property(68, Boolean.class, "isSignatureOpen", false, "IS_SIGNATURE_OPEN");
        public final static Property IsSupportSignature = new Property(69, Boolean.class, "isSupportSignature", false, "IS_SUPPORT_SIGNATURE");
        public final static Property SmartHomeFeatures = new Property(70, String.class, "smartHomeFeatures", false, "SMART_HOME_FEATURES");
        public final static Property IgnoreUrgentUploadUpdateFilePath = new Property(71, String.class, "ignoreUrgentUploadUpdateFilePath", false, "IGNORE_URGENT_UPLOAD_UPDATE_FILE_PATH");
        public final static Property UrgentUploadUpdateFilePath = new Property(72, String.class, "urgentUploadUpdateFilePath", false, "URGENT_UPLOAD_UPDATE_FILE_PATH");
        public final static Property IsNewFirmwareSupportSmartHome = new Property(73, Boolean.class, "isNewFirmwareSupportSmartHome", false, "IS_NEW_FIRMWARE_SUPPORT_SMART_HOME");
        public final static Property FwVersionBeforeUpgrade = new Property(74, String.class, "fwVersionBeforeUpgrade", false, "FW_VERSION_BEFORE_UPGRADE");
        public final static Property IsSupportChinese = new Property(75, Boolean.class, "isSupportChinese", false, "IS_SUPPORT_CHINESE");
        public final static Property DevicePushServer = new Property(76, String.class, "devicePushServer", false, "DEVICE_PUSH_SERVER");
        public final static Property IsHaveShowEmailTips = new Property(77, Boolean.class, "isHaveShowEmailTips", false, "IS_HAVE_SHOW_EMAIL_TIPS");
        public final static Property IsSupportPlaybackCover = new Property(78, Boolean.class, "isSupportPlaybackCover", false, "IS_SUPPORT_PLAYBACK_COVER");
        /**
         * DeviceAddTime and DeviceFakeAddTime are Long fields whose names begin with a capital
         * letter. Their getters and setters carry that capital after the get/set prefix, and their
         * columns are DEVICE_ADD_TIME and DEVICE_FAKE_ADD_TIME.
         */
        public final static Property DeviceAddTime = new Property(79, Long.class, "DeviceAddTime", false, "DEVICE_ADD_TIME");
        public final static Property DeviceFakeAddTime = new Property(80, Long.class, "DeviceFakeAddTime", false, "DEVICE_FAKE_ADD_TIME");
        /**
         * CreateAt is a Long like the other time-like fields and is stored in an INTEGER column.
         * Nothing in this DAO fills it in, so it stays null unless the entity sets it before
         * insert.
         */
        public final static Property CreateAt = new Property(81, Long.class, "createAt", false, "CREATE_AT");
        public final static Property ProfileDeviceInfo = new Property(82, String.class, "profileDeviceInfo", false, "PROFILE_DEVICE_INFO");
        public final static Property IsSupportRecordEnable = new Property(83, Boolean.class, "isSupportRecordEnable", false, "IS_SUPPORT_RECORD_ENABLE");
        public final static Property IsSupportFtpEnable = new Property(84, Boolean.class, "isSupportFtpEnable", false, "IS_SUPPORT_FTP_ENABLE");
        public final static Property IsSupportEmailEnable = new Property(85, Boolean.class, "isSupportEmailEnable", false, "IS_SUPPORT_EMAIL_ENABLE");
        public final static Property IsSupportPushEnable = new Property(86, Boolean.class, "isSupportPushEnable", false, "IS_SUPPORT_PUSH_ENABLE");
        public final static Property IsSupportBuzzerEnable = new Property(87, Boolean.class, "isSupportBuzzerEnable", false, "IS_SUPPORT_BUZZER_ENABLE");
        public final static Property IsSupportBuzzerTask = new Property(88, Boolean.class, "isSupportBuzzerTask", false, "IS_SUPPORT_BUZZER_TASK");
        public final static Property IsSupportWire = new Property(89, Boolean.class, "isSupportWire", false, "IS_SUPPORT_WIRE");
        /**
         * WifiSignal is an Integer. bindLong takes a signed long, so negative values keep their
         * sign on the way into the INTEGER column and back through getInt.
         */
        public final static Property WifiSignal = new Property(90, Integer.class, "wifiSignal", false, "WIFI_SIGNAL");
        public final static Property IsShareDevice = new Property(91, Boolean.class, "isShareDevice", false, "IS_SHARE_DEVICE");
        public final static Property IsSupportCloudVideoPrivilege = new Property(92, Boolean.class, "isSupportCloudVideoPrivilege", false, "IS_SUPPORT_CLOUD_VIDEO_PRIVILEGE");
        public final static Property IsSupportCloudTalkPrivilege = new Property(93, Boolean.class, "isSupportCloudTalkPrivilege", false, "IS_SUPPORT_CLOUD_TALK_PRIVILEGE");
        public final static Property IsSupportCloudPushPrivilege = new Property(94, Boolean.class, "isSupportCloudPushPrivilege", false, "IS_SUPPORT_CLOUD_PUSH_PRIVILEGE");
        public final static Property IsSupportCloudPtzPrivilege = new Property(95, Boolean.class, "isSupportCloudPtzPrivilege", false, "IS_SUPPORT_CLOUD_PTZ_PRIVILEGE");
        public final static Property IsSupportCloudPreviewPrivilege = new Property(96, Boolean.class, "isSupportCloudPreviewPrivilege", false, "IS_SUPPORT_CLOUD_PREVIEW_PRIVILEGE");
        public final static Property IsSupportCloudReplayPrivilege = new Property(97, Boolean.class, "isSupportCloudReplayPrivilege", false, "IS_SUPPORT_CLOUD_REPLAY_PRIVILEGE");
        public final static Property IsBinocularModeInDeviceList = new Property(98, Boolean.class, "isBinocularModeInDeviceList", false, "IS_BINOCULAR_MODE_IN_DEVICE_LIST");
        public final static Property IsSupportCloudConfig = new Property(99, Boolean.class, "isSupportCloudConfig", false, "IS_SUPPORT_CLOUD_CONFIG");
        public final static Property IsDeviceSupportFTP = new Property(100, Boolean.class, "isDeviceSupportFTP", false, "IS_DEVICE_SUPPORT_FTP");
        public final static Property IsManualSortChannelOrder = new Property(101, Boolean.class, "isManualSortChannelOrder", false, "IS_MANUAL_SORT_CHANNEL_ORDER");
        /**
         * ManualIndexMap, like IndexMap, is free text kept verbatim. The Boolean at ordinal 101
         * and this String at ordinal 102 are separate columns that this DAO does not relate to
         * each other.
         */
        public final static Property ManualIndexMap = new Property(102, String.class, "manualIndexMap", false, "MANUAL_INDEX_MAP");
        public final static Property IsSupportFTPPicture = new Property(103, Boolean.class, "isSupportFTPPicture", false, "IS_SUPPORT_FTPPICTURE");
        public final static Property IsSupportFTPSubStream = new Property(104, Boolean.class, "isSupportFTPSubStream", false, "IS_SUPPORT_FTPSUB_STREAM");
        public final static Property IsSupportFTPExtension = new Property(105, Boolean.class, "isSupportFTPExtension", false, "IS_SUPPORT_FTPEXTENSION");
        public final static Property IsDeviceSupportPushCfg = new Property(106, Boolean.class, "isDeviceSupportPushCfg", false, "IS_DEVICE_SUPPORT_PUSH_CFG");
        public final static Property IsSupportPlaybackV2 = new Property(107, Boolean.class, "isSupportPlaybackV2", false, "IS_SUPPORT_PLAYBACK_V2");
        public final static Property IsSupportFTPAutoDir = new Property(108, Boolean.class, "isSupportFTPAutoDir", false, "IS_SUPPORT_FTPAUTO_DIR");
        public final static Property IsSupportFTPAdvancedAutoDir = new Property(109, Boolean.class, "isSupportFTPAdvancedAutoDir", false, "IS_SUPPORT_FTPADVANCED_AUTO_DIR");
        public final static Property IsSupportFTPs = new Property(110, Boolean.class, "isSupportFTPs", false, "IS_SUPPORT_FTPS");
        public final static Property IsSupportFTPVideoSingleOverwritePolicy = new Property(111, Boolean.class, "isSupportFTPVideoSingleOverwritePolicy", false, "IS_SUPPORT_FTPVIDEO_SINGLE_OVERWRITE_POLICY");
        public final static Property IsSupportFTPPictureResolutionCustom = new Property(112, Boolean.class, "isSupportFTPPictureResolutionCustom", false, "IS_SUPPORT_FTPPICTURE_RESOLUTION_CUSTOM");
        public final static Property IsSupportFTPVideoSwapOverwritePolicy = new Property(113, Boolean.class, "isSupportFTPVideoSwapOverwritePolicy", false, "IS_SUPPORT_FTPVIDEO_SWAP_OVERWRITE_POLICY");
        public final static Property IsSupportFTPPictureSingleOverwritePolicy = new Property(114, Boolean.class, "isSupportFTPPictureSingleOverwritePolicy", false, "IS_SUPPORT_FTPPICTURE_SINGLE_OVERWRITE_POLICY");
        public final static Property IsSupportFTPPictureSwapOverwritePolicy = new Property(115, Boolean.class, "isSupportFTPPictureSwapOverwritePolicy", false, "IS_SUPPORT_FTPPICTURE_SWAP_OVERWRITE_POLICY");
        public final static Property NumberOfColumns = new Property(116, Integer.class, "numberOfColumns", false, "NUMBER_OF_COLUMNS");
        /**
         * The column name IS_SUPPORT_LINK_IO_TDEVICE is the name the table really uses. Any
         * hand-written SQL or migration touching this field has to match that exact spelling.
         */
        public final static Property IsSupportLinkIoTDevice = new Property(117, Boolean.class, "isSupportLinkIoTDevice", false, "IS_SUPPORT_LINK_IO_TDEVICE");
        public final static Property IotActionMaxNumber = new Property(118, Integer.class, "iotActionMaxNumber", false, "IOT_ACTION_MAX_NUMBER");
        public final static Property IsSupportGps = new Property(119, Boolean.class, "isSupportGps", false, "IS_SUPPORT_GPS");
        public final static Property BinoType = new Property(120, Integer.class, "binoType", false, "BINO_TYPE");
        public final static Property IsEncryptPassword = new Property(121, Boolean.class, "isEncryptPassword", false, "IS_ENCRYPT_PASSWORD");
        public final static Property IsSupportNoAckUpgrade = new Property(122, Boolean.class, "isSupportNoAckUpgrade", false, "IS_SUPPORT_NO_ACK_UPGRADE");
        public final static Property IsSupportGdpr = new Property(123, Boolean.class, "isSupportGdpr", false, "IS_SUPPORT_GDPR");
        public final static Property IsSupportCloudTest = new Property(124, Boolean.class, "isSupportCloudTest", false, "IS_SUPPORT_CLOUD_TEST");
        public final static Property IsSupportCloudTask = new Property(125, Boolean.class, "isSupportCloudTask", false, "IS_SUPPORT_CLOUD_TASK");
        public final static Property SmartPlugLinkActionAbility = new Property(126, Integer.class, "smartPlugLinkActionAbility", false, "SMART_PLUG_LINK_ACTION_ABILITY");
        public final static Property LightLinkActionAbility = new Property(127, Integer.class, "lightLinkActionAbility", false, "LIGHT_LINK_ACTION_ABILITY");
        public final static Property BellLinkActionAbility = new Property(128, Integer.class, "bellLinkActionAbility", false, "BELL_LINK_ACTION_ABILITY");
        public final static Property IsAutoOpenDoorbellPush = new Property(129, Boolean.class, "isAutoOpenDoorbellPush", false, "IS_AUTO_OPEN_DOORBELL_PUSH");
        public final static Property IsSupportRichNotification = new Property(130, Boolean.class, "isSupportRichNotification", false, "IS_SUPPORT_RICH_NOTIFICATION");
        public final static Property IsSupportAccountBind = new Property(131, Boolean.class, "isSupportAccountBind", false, "IS_SUPPORT_ACCOUNT_BIND");
        public final static Property IsSupportPushDelay = new Property(132, Boolean.class, "isSupportPushDelay", false, "IS_SUPPORT_PUSH_DELAY");
        public final static Property IsSupportAlarmOutMainSwitch = new Property(133, Boolean.class, "isSupportAlarmOutMainSwitch", false, "IS_SUPPORT_ALARM_OUT_MAIN_SWITCH");
        public final static Property IsSupportReplayExternStream = new Property(134, Boolean.class, "isSupportReplayExternStream", false, "IS_SUPPORT_REPLAY_EXTERN_STREAM");
        public final static Property IsSupportReplayMobileStream = new Property(135, Boolean.class, "isSupportReplayMobileStream", false, "IS_SUPPORT_REPLAY_MOBILE_STREAM");
        public final static Property IsSupportFtpPictureResolution = new Property(136, Boolean.class, "isSupportFtpPictureResolution", false, "IS_SUPPORT_FTP_PICTURE_RESOLUTION");
        public final static Property IsSupportLargeBatteryInfoConfig = new Property(137, Boolean.class, "isSupportLargeBatteryInfoConfig", false, "IS_SUPPORT_LARGE_BATTERY_INFO_CONFIG");
        public final static Property IsSupportPowerMode = new Property(138, Boolean.class, "isSupportPowerMode", false, "IS_SUPPORT_POWER_MODE");
        /**
         * DeviceOrderIndex is an Integer that can be null. In SQLite, NULL sorts before every
         * number in ascending order, so an ORDER BY on this property puts rows with no index
         * first.
         */
        public final static Property DeviceOrderIndex = new Property(139, Integer.class, "deviceOrderIndex", false, "DEVICE_ORDER_INDEX");
        /**
         * This field name starts with a capital "Is", unlike most Boolean fields. The accessors
         * are getIsManualSortDeviceOrder and setIsManualSortDeviceOrder, and the column is
         * IS_MANUAL_SORT_DEVICE_ORDER.
         */
        public final static Property IsManualSortDeviceOrder = new Property(140, Boolean.class, "IsManualSortDeviceOrder", false, "IS_MANUAL_SORT_DEVICE_ORDER");
        public final static Property IsBatteryUnpaired = new Property(141, Boolean.class, "isBatteryUnpaired", false, "IS_BATTERY_UNPAIRED");
        /**
         * Another column spelled differently from the field name (IS_SUPPORT_WI_FI_FREQ_POLICY for
         * isSupportWiFiFreqPolicy). Query code should reference Properties.IsSupportWiFiFreqPolicy
         * rather than retyping the column name.
         */
        public final static Property IsSupportWiFiFreqPolicy = new Property(142, Boolean.class, "isSupportWiFiFreqPolicy", false, "IS_SUPPORT_WI_FI_FREQ_POLICY");
        /**
         * The field name string IsSupportViewPlan has a capital initial, and the local variable in
         * bindValues keeps that spelling. Its ordinal 143 maps to bind index 144 and cursor
         * position offset+143.
         */
        public final static Property IsSupportViewPlan = new Property(143, Boolean.class, "IsSupportViewPlan", false, "IS_SUPPORT_VIEW_PLAN");
        public final static Property IsSupportPushConsentAgreement = new Property(144, Boolean.class, "isSupportPushConsentAgreement", false, "IS_SUPPORT_PUSH_CONSENT_AGREEMENT");
        public final static Property BanStreamCode = new Property(145, Integer.class, "banStreamCode", false, "BAN_STREAM_CODE");
        public final static Property IsSupportPreviewReplayLimit = new Property(146, Boolean.class, "isSupportPreviewReplayLimit", false, "IS_SUPPORT_PREVIEW_REPLAY_LIMIT");
        public final static Property IsSupportApCfg = new Property(147, Boolean.class, "isSupportApCfg", false, "IS_SUPPORT_AP_CFG");
        public final static Property IsSupportRecMaxTime = new Property(148, Boolean.class, "isSupportRecMaxTime", false, "IS_SUPPORT_REC_MAX_TIME");
        public final static Property IsSupportPowerSavingTask = new Property(149, Boolean.class, "isSupportPowerSavingTask", false, "IS_SUPPORT_POWER_SAVING_TASK");
        public final static Property IsSupportPhotoReplay = new Property(150, Boolean.class, "isSupportPhotoReplay", false, "IS_SUPPORT_PHOTO_REPLAY");
        public final static Property IsSupportAdminNickname = new Property(151, Boolean.class, "isSupportAdminNickname", false, "IS_SUPPORT_ADMIN_NICKNAME");
        /**
         * UserLevel is an Integer at ordinal 152, bound at 153. As a nullable Integer, a row
         * without a value reads back null, not 0.
         */
        public final static Property UserLevel = new Property(152, Integer.class, "userLevel", false, "USER_LEVEL");
        public final static Property PushVersion = new Property(153, Integer.class, "pushVersion", false, "PUSH_VERSION");
        /**
         * The last property, ordinal 154. A new field would take ordinal 155, bind index 156 and
         * the next cursor position. Its column would also go at the end of the CREATE TABLE list,
         * and a constructor argument would go at the end of the readEntity call.
         */
        public final static Property IsSupportSingleChannelMultiStreamTypeReplay = new Property(154, Boolean.class, "isSupportSingleChannelMultiStreamTypeReplay", false, "IS_SUPPORT_SINGLE_CHANNEL_MULTI_STREAM_TYPE_REPLAY");
    }


    /**
     * Passes only the configuration to AbstractDao, with no DaoSession, so the base class has no
     * session to hand to loaded entities.
     */
    public DBDeviceInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the configuration and the owning DaoSession to AbstractDao, so the base class
     * can link entities it loads to that session.
     */
    public DBDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // on an existing table does nothing. With false, SQLite reports an error when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declares columns in ordinal order, which is the physical column order the position-based
        // readers rely on. "_id INTEGER PRIMARY KEY AUTOINCREMENT" makes _id the SQLite rowid: an
        // insert with NULL there gets a fresh id, and ids of deleted rows are not reused. No other
        // column has a constraint, so each accepts NULL, which matches the boxed types used
        // throughout.
        db.execSQL("CREATE TABLE " + constraint + "\"DBDEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"DEVICE_IP\" TEXT," + // 2: deviceIp
                "\"DEVICE_PORT\" TEXT," + // 3: devicePort
                "\"DEVICE_UID\" TEXT," + // 4: deviceUid
                "\"DEVICE_EMAIL\" TEXT," + // 5: deviceEmail
                "\"DEVICE_USER_NAME\" TEXT," + // 6: deviceUserName
                "\"DEVICE_PASSWORD\" TEXT," + // 7: devicePassword
                "\"CHANNEL_COUNT\" INTEGER," + // 8: channelCount
                "\"LOGIN_TYPE\" INTEGER," + // 9: loginType
                "\"IS_PUSH_ON\" INTEGER," + // 10: isPushOn
                "\"ARM_TYPE\" INTEGER," + // 11: armType
                "\"PUSH_TYPE\" INTEGER," + // 12: pushType
                "\"PUSH_UID\" TEXT," + // 13: pushUID
                "\"PUSH_HANDLE\" INTEGER," + // 14: pushHandle
                "\"PUSH_UIDKEY\" TEXT," + // 15: pushUIDKey
                "\"DEVICE_TYPE\" TEXT," + // 16: deviceType
                "\"TOKEN_REFRESH_RSP\" INTEGER," + // 17: tokenRefreshRsp
                "\"IS_SUPPORT_RF\" INTEGER," + // 18: isSupportRF
                "\"IS_SUPPORT_PUSH\" INTEGER," + // 19: isSupportPush
                "\"IS_SUPPORT_WIFI\" INTEGER," + // 20: isSupportWifi
                "\"RF_VERSION\" INTEGER," + // 21: rfVersion
                "\"IS_SUPPORT_REPLAY\" INTEGER," + // 22: isSupportReplay
                "\"IS_SUPPORT_AUTO_UPDATE\" INTEGER," + // 23: isSupportAutoUpdate
                "\"IS_SUPPORT_AUDIO_TASK\" INTEGER," + // 24: isSupportAudioTask
                "\"IS_SUPPORT_EMAIL_TASK\" INTEGER," + // 25: isSupportEmailTask
                "\"IS_SUPPORT_PUSH_TASK\" INTEGER," + // 26: isSupportPushTask
                "\"IS_SUPPORT_WIFI_TEST\" INTEGER," + // 27: isSupportWifiTest
                "\"IS_SUPPORT_TIME_FORMAT\" INTEGER," + // 28: isSupportTimeFormat
                "\"IS_SUPPORT_SDCARD\" INTEGER," + // 29: isSupportSDCard
                "\"IS_IPC\" INTEGER," + // 30: isIpc
                "\"IS_WIFI_IPC\" INTEGER," + // 31: isWifiIpc
                "\"IS_HAS_ADMIN_PERMISSION\" INTEGER," + // 32: isHasAdminPermission
                "\"DEVICE_UID_TYPE\" TEXT," + // 33: deviceUidType
                "\"IS_SUPPORT_PLAYBACK\" INTEGER," + // 34: isSupportPlayback
                "\"IS_RF_ALARM_OPEN\" INTEGER," + // 35: isRfAlarmOpen
                "\"BATTERY_PAGE_LAST_READ_TIME\" INTEGER," + // 36: batteryPageLastReadTime
                "\"IS_SUPPORT_TALK\" INTEGER," + // 37: isSupportTalk
                "\"IS_HAS_ABILITY_DATA\" INTEGER," + // 38: isHasAbilityData
                "\"DEVICE_BATTERY_LIFE_FOR_LIVE\" INTEGER," + // 39: deviceBatteryLifeForLive
                "\"IS_SHOW_SETUP_WIZARD\" INTEGER," + // 40: isShowSetupWizard
                "\"IS_SUPPORT_QRCODE\" INTEGER," + // 41: isSupportQRCode
                "\"IS_BATTERY_DEVICE\" INTEGER," + // 42: isBatteryDevice
                "\"IS_SUPPORT_SUB_STREAM_PLAYBACK\" INTEGER," + // 43: isSupportSubStreamPlayback
                "\"HARDWARE_VER_STRING\" TEXT," + // 44: HardwareVerString
                "\"IS_SUPPORT_HDD\" INTEGER," + // 45: isSupportHdd
                "\"IS_SUPPORT_RECORD_CONFIG\" INTEGER," + // 46: isSupportRecordConfig
                "\"IS_SUPPORT_VIDEO_STANDARD_CONFIG\" INTEGER," + // 47: isSupportVideoStandardConfig
                "\"IS_SUPPORT_REBOOT\" INTEGER," + // 48: isSupportReboot
                "\"IS_SUPPORT_RECORD_SCHEDULE\" INTEGER," + // 49: isSupportRecordSchedule
                "\"IS_SUPPORT_REPLAY_SPEED_UP\" INTEGER," + // 50: isSupportReplaySpeedUp
                "\"FIRMWARE_VERSION\" TEXT," + // 51: firmwareVersion
                "\"MODEL\" TEXT," + // 52: model
                "\"IS_SUPPORT_CLOUD\" INTEGER," + // 53: isSupportCloud
                "\"IS_CLOUD_BIND\" INTEGER," + // 54: isCloudBind
                "\"SUPPORT_CLOUD_NEW_FIRMWARE_URL\" TEXT," + // 55: supportCloudNewFirmwareUrl
                "\"IS_SUPPORT_INIT_AP\" INTEGER," + // 56: isSupportInitAp
                "\"IS_SUPPORT_QR_CODE_SYNC_AP\" INTEGER," + // 57: isSupportQrCodeSyncAp
                "\"IS_SUPPORT_NAS_BIND\" INTEGER," + // 58: isSupportNasBind
                "\"FCMPUSH_TOKEN\" TEXT," + // 59: FCMPushToken
                "\"PUSH_SECRET_KEY\" TEXT," + // 60: pushSecretKey
                "\"PUSH_SUGGEST_OPEN_NEXT_TIME\" INTEGER," + // 61: pushSuggestOpenNextTime
                "\"RF_NUMBERS\" INTEGER," + // 62: rfNumbers
                "\"REMOTE_UID\" TEXT," + // 63: remoteUid
                "\"INDEX_MAP\" TEXT," + // 64: indexMap
                "\"IS_CLOUD_SERVICE_ACTIVE\" INTEGER," + // 65: isCloudServiceActive
                "\"IS_SUPPORT_SMART_HOME\" INTEGER," + // 66: isSupportSmartHome
                "\"IS_SMART_HOME_OPEN\" INTEGER," + // 67: isSmartHomeOpen
                "\"IS_SIGNATURE_OPEN\" INTEGER," + // 68: isSignatureOpen
                "\"IS_SUPPORT_SIGNATURE\" INTEGER," + // 69: isSupportSignature
                "\"SMART_HOME_FEATURES\" TEXT," + // 70: smartHomeFeatures
                "\"IGNORE_URGENT_UPLOAD_UPDATE_FILE_PATH\" TEXT," + // 71: ignoreUrgentUploadUpdateFilePath
                "\"URGENT_UPLOAD_UPDATE_FILE_PATH\" TEXT," + // 72: urgentUploadUpdateFilePath
                "\"IS_NEW_FIRMWARE_SUPPORT_SMART_HOME\" INTEGER," + // 73: isNewFirmwareSupportSmartHome
                "\"FW_VERSION_BEFORE_UPGRADE\" TEXT," + // 74: fwVersionBeforeUpgrade
                "\"IS_SUPPORT_CHINESE\" INTEGER," + // 75: isSupportChinese
                "\"DEVICE_PUSH_SERVER\" TEXT," + // 76: devicePushServer
                "\"IS_HAVE_SHOW_EMAIL_TIPS\" INTEGER," + // 77: isHaveShowEmailTips
                "\"IS_SUPPORT_PLAYBACK_COVER\" INTEGER," + // 78: isSupportPlaybackCover
                "\"DEVICE_ADD_TIME\" INTEGER," + // 79: DeviceAddTime
                "\"DEVICE_FAKE_ADD_TIME\" INTEGER," + // 80: DeviceFakeAddTime
                "\"CREATE_AT\" INTEGER," + // 81: createAt
                "\"PROFILE_DEVICE_INFO\" TEXT," + // 82: profileDeviceInfo
                "\"IS_SUPPORT_RECORD_ENABLE\" INTEGER," + // 83: isSupportRecordEnable
                "\"IS_SUPPORT_FTP_ENABLE\" INTEGER," + // 84: isSupportFtpEnable
                "\"IS_SUPPORT_EMAIL_ENABLE\" INTEGER," + // 85: isSupportEmailEnable
                "\"IS_SUPPORT_PUSH_ENABLE\" INTEGER," + // 86: isSupportPushEnable
                "\"IS_SUPPORT_BUZZER_ENABLE\" INTEGER," + // 87: isSupportBuzzerEnable
                "\"IS_SUPPORT_BUZZER_TASK\" INTEGER," + // 88: isSupportBuzzerTask
                "\"IS_SUPPORT_WIRE\" INTEGER," + // 89: isSupportWire
                "\"WIFI_SIGNAL\" INTEGER," + // 90: wifiSignal
                "\"IS_SHARE_DEVICE\" INTEGER," + // 91: isShareDevice
                "\"IS_SUPPORT_CLOUD_VIDEO_PRIVILEGE\" INTEGER," + // 92: isSupportCloudVideoPrivilege
                "\"IS_SUPPORT_CLOUD_TALK_PRIVILEGE\" INTEGER," + // 93: isSupportCloudTalkPrivilege
                "\"IS_SUPPORT_CLOUD_PUSH_PRIVILEGE\" INTEGER," + // 94: isSupportCloudPushPrivilege
                "\"IS_SUPPORT_CLOUD_PTZ_PRIVILEGE\" INTEGER," + // 95: isSupportCloudPtzPrivilege
                "\"IS_SUPPORT_CLOUD_PREVIEW_PRIVILEGE\" INTEGER," + // 96: isSupportCloudPreviewPrivilege
                "\"IS_SUPPORT_CLOUD_REPLAY_PRIVILEGE\" INTEGER," + // 97: isSupportCloudReplayPrivilege
                "\"IS_BINOCULAR_MODE_IN_DEVICE_LIST\" INTEGER," + // 98: isBinocularModeInDeviceList
                "\"IS_SUPPORT_CLOUD_CONFIG\" INTEGER," + // 99: isSupportCloudConfig
                "\"IS_DEVICE_SUPPORT_FTP\" INTEGER," + // 100: isDeviceSupportFTP
                "\"IS_MANUAL_SORT_CHANNEL_ORDER\" INTEGER," + // 101: isManualSortChannelOrder
                "\"MANUAL_INDEX_MAP\" TEXT," + // 102: manualIndexMap
                "\"IS_SUPPORT_FTPPICTURE\" INTEGER," + // 103: isSupportFTPPicture
                "\"IS_SUPPORT_FTPSUB_STREAM\" INTEGER," + // 104: isSupportFTPSubStream
                "\"IS_SUPPORT_FTPEXTENSION\" INTEGER," + // 105: isSupportFTPExtension
                "\"IS_DEVICE_SUPPORT_PUSH_CFG\" INTEGER," + // 106: isDeviceSupportPushCfg
                "\"IS_SUPPORT_PLAYBACK_V2\" INTEGER," + // 107: isSupportPlaybackV2
                "\"IS_SUPPORT_FTPAUTO_DIR\" INTEGER," + // 108: isSupportFTPAutoDir
                "\"IS_SUPPORT_FTPADVANCED_AUTO_DIR\" INTEGER," + // 109: isSupportFTPAdvancedAutoDir
                "\"IS_SUPPORT_FTPS\" INTEGER," + // 110: isSupportFTPs
                "\"IS_SUPPORT_FTPVIDEO_SINGLE_OVERWRITE_POLICY\" INTEGER," + // 111: isSupportFTPVideoSingleOverwritePolicy
                "\"IS_SUPPORT_FTPPICTURE_RESOLUTION_CUSTOM\" INTEGER," + // 112: isSupportFTPPictureResolutionCustom
                "\"IS_SUPPORT_FTPVIDEO_SWAP_OVERWRITE_POLICY\" INTEGER," + // 113: isSupportFTPVideoSwapOverwritePolicy
                "\"IS_SUPPORT_FTPPICTURE_SINGLE_OVERWRITE_POLICY\" INTEGER," + // 114: isSupportFTPPictureSingleOverwritePolicy
                "\"IS_SUPPORT_FTPPICTURE_SWAP_OVERWRITE_POLICY\" INTEGER," + // 115: isSupportFTPPictureSwapOverwritePolicy
                "\"NUMBER_OF_COLUMNS\" INTEGER," + // 116: numberOfColumns
                "\"IS_SUPPORT_LINK_IO_TDEVICE\" INTEGER," + // 117: isSupportLinkIoTDevice
                "\"IOT_ACTION_MAX_NUMBER\" INTEGER," + // 118: iotActionMaxNumber
                "\"IS_SUPPORT_GPS\" INTEGER," + // 119: isSupportGps
                "\"BINO_TYPE\" INTEGER," + // 120: binoType
                "\"IS_ENCRYPT_PASSWORD\" INTEGER," + // 121: isEncryptPassword
                "\"IS_SUPPORT_NO_ACK_UPGRADE\" INTEGER," + // 122: isSupportNoAckUpgrade
                "\"IS_SUPPORT_GDPR\" INTEGER," + // 123: isSupportGdpr
                "\"IS_SUPPORT_CLOUD_TEST\" INTEGER," + // 124: isSupportCloudTest
                "\"IS_SUPPORT_CLOUD_TASK\" INTEGER," + // 125: isSupportCloudTask
                "\"SMART_PLUG_LINK_ACTION_ABILITY\" INTEGER," + // 126: smartPlugLinkActionAbility
                "\"LIGHT_LINK_ACTION_ABILITY\" INTEGER," + // 127: lightLinkActionAbility
                "\"BELL_LINK_ACTION_ABILITY\" INTEGER," + // 128: bellLinkActionAbility
                "\"IS_AUTO_OPEN_DOORBELL_PUSH\" INTEGER," + // 129: isAutoOpenDoorbellPush
                "\"IS_SUPPORT_RICH_NOTIFICATION\" INTEGER," + // 130: isSupportRichNotification
                "\"IS_SUPPORT_ACCOUNT_BIND\" INTEGER," + // 131: isSupportAccountBind
                "\"IS_SUPPORT_PUSH_DELAY\" INTEGER," + // 132: isSupportPushDelay
                "\"IS_SUPPORT_ALARM_OUT_MAIN_SWITCH\" INTEGER," + // 133: isSupportAlarmOutMainSwitch
                "\"IS_SUPPORT_REPLAY_EXTERN_STREAM\" INTEGER," + // 134: isSupportReplayExternStream
                "\"IS_SUPPORT_REPLAY_MOBILE_STREAM\" INTEGER," + // 135: isSupportReplayMobileStream
                "\"IS_SUPPORT_FTP_PICTURE_RESOLUTION\" INTEGER," + // 136: isSupportFtpPictureResolution
                "\"IS_SUPPORT_LARGE_BATTERY_INFO_CONFIG\" INTEGER," + // 137: isSupportLargeBatteryInfoConfig
                "\"IS_SUPPORT_POWER_MODE\" INTEGER," + // 138: isSupportPowerMode
                "\"DEVICE_ORDER_INDEX\" INTEGER," + // 139: deviceOrderIndex
                "\"IS_MANUAL_SORT_DEVICE_ORDER\" INTEGER," + // 140: IsManualSortDeviceOrder
                "\"IS_BATTERY_UNPAIRED\" INTEGER," + // 141: isBatteryUnpaired
                "\"IS_SUPPORT_WI_FI_FREQ_POLICY\" INTEGER," + // 142: isSupportWiFiFreqPolicy
                "\"IS_SUPPORT_VIEW_PLAN\" INTEGER," + // 143: IsSupportViewPlan
                "\"IS_SUPPORT_PUSH_CONSENT_AGREEMENT\" INTEGER," + // 144: isSupportPushConsentAgreement
                "\"BAN_STREAM_CODE\" INTEGER," + // 145: banStreamCode
                "\"IS_SUPPORT_PREVIEW_REPLAY_LIMIT\" INTEGER," + // 146: isSupportPreviewReplayLimit
                "\"IS_SUPPORT_AP_CFG\" INTEGER," + // 147: isSupportApCfg
                "\"IS_SUPPORT_REC_MAX_TIME\" INTEGER," + // 148: isSupportRecMaxTime
                "\"IS_SUPPORT_POWER_SAVING_TASK\" INTEGER," + // 149: isSupportPowerSavingTask
                "\"IS_SUPPORT_PHOTO_REPLAY\" INTEGER," + // 150: isSupportPhotoReplay
                "\"IS_SUPPORT_ADMIN_NICKNAME\" INTEGER," + // 151: isSupportAdminNickname
                "\"USER_LEVEL\" INTEGER," + // 152: userLevel
                "\"PUSH_VERSION\" INTEGER," + // 153: pushVersion
                "\"IS_SUPPORT_SINGLE_CHANNEL_MULTI_STREAM_TYPE_REPLAY\" INTEGER);"); // 154: isSupportSingleChannelMultiStreamTypeReplay
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes SQLite report an error. The
        // name is quoted the same way as in createTable, so both statements refer to the same
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBDEVICE_INFO\"";
        // The statement runs at once on the given database. This method opens no transaction of
        // its own, so a drop followed by createTable is atomic only if the caller wraps both calls
        // in one transaction.
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement from the entity's getters, placing the field
     * with ordinal n at parameter n+1, for parameters 1 to 155. Each value is bound only when
     * non-null, so a null field leaves its parameter at NULL. The base class supplies the
     * statement, and its column list must follow the same ordinal order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBDeviceInfo entity) {
        // Compiled statements can be reused for many entities. Because null fields are skipped
        // below rather than bound as NULL, a parameter left from the previous entity would
        // otherwise be written again. clearBindings resets all parameters to NULL first, so for
        // example a null deviceName is stored as NULL and not as the last entity's name.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next _id on insert and
        // updateKeyAfterInsert copies it back. A non-null id is written as given, so inserting an
        // entity whose id already exists conflicts with the primary key unless the statement
        // replaces on conflict.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // String fields go through bindString at ordinal+1. The getter is called once and held in
        // a local so the null test and the bind see the same value.
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String deviceIp = entity.getDeviceIp();
        if (deviceIp != null) {
            stmt.bindString(3, deviceIp);
        }
 
        String devicePort = entity.getDevicePort();
        if (devicePort != null) {
            stmt.bindString(4, devicePort);
        }
 
        String deviceUid = entity.getDeviceUid();
        if (deviceUid != null) {
            stmt.bindString(5, deviceUid);
        }
 
        String deviceEmail = entity.getDeviceEmail();
        if (deviceEmail != null) {
            stmt.bindString(6, deviceEmail);
        }
 
        String deviceUserName = entity.getDeviceUserName();
        if (deviceUserName != null) {
            stmt.bindString(7, deviceUserName);
        }
 
        String devicePassword = entity.getDevicePassword();
        if (devicePassword != null) {
            stmt.bindString(8, devicePassword);
        }
 
        // The Integer is unboxed only after the null test, so a null channelCount never causes a
        // NullPointerException. It widens to long for bindLong, for example 16 becomes 16L at
        // index 9.
        Integer channelCount = entity.getChannelCount();
        if (channelCount != null) {
            stmt.bindLong(9, channelCount);
        }
 
        Integer loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindLong(10, loginType);
        }
 
        // Boolean fields are written as 1L or 0L. Together with the unbound NULL case this gives
        // three stored states (NULL, 0, 1), which read back as null, false and true.
        Boolean isPushOn = entity.getIsPushOn();
        if (isPushOn != null) {
            stmt.bindLong(11, isPushOn ? 1L: 0L);
        }
 
        Integer armType = entity.getArmType();
        if (armType != null) {
            stmt.bindLong(12, armType);
        }
 
        Integer pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindLong(13, pushType);
        }
 
        String pushUID = entity.getPushUID();
        if (pushUID != null) {
            stmt.bindString(14, pushUID);
        }
 
        Integer pushHandle = entity.getPushHandle();
        if (pushHandle != null) {
            stmt.bindLong(15, pushHandle);
        }
 
        String pushUIDKey = entity.getPushUIDKey();
        if (pushUIDKey != null) {
            stmt.bindString(16, pushUIDKey);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(17, deviceType);
        }
 
        // tokenRefreshRsp follows the Integer pattern at index 18, one above its ordinal of 17.
        Integer tokenRefreshRsp = entity.getTokenRefreshRsp();
        if (tokenRefreshRsp != null) {
            stmt.bindLong(18, tokenRefreshRsp);
        }
 
        // The first Boolean among the capability flags, ordinal 18 bound at 19. Off-by-one slips
        // between ordinal and bind index are the main risk when editing this method, since a wrong
        // index still compiles and silently writes into a neighbouring column.
        Boolean isSupportRF = entity.getIsSupportRF();
        if (isSupportRF != null) {
            stmt.bindLong(19, isSupportRF ? 1L: 0L);
        }
 
        Boolean isSupportPush = entity.getIsSupportPush();
        if (isSupportPush != null) {
            stmt.bindLong(20, isSupportPush ? 1L: 0L);
        }
 
        Boolean isSupportWifi = entity.getIsSupportWifi();
        if (isSupportWifi != null) {
            stmt.bindLong(21, isSupportWifi ? 1L: 0L);
        }
 
        Integer rfVersion = entity.getRfVersion();
        if (rfVersion != null) {
            stmt.bindLong(22, rfVersion);
        }
 
        Boolean isSupportReplay = entity.getIsSupportReplay();
        if (isSupportReplay != null) {
            stmt.bindLong(23, isSupportReplay ? 1L: 0L);
        }
 
        Boolean isSupportAutoUpdate = entity.getIsSupportAutoUpdate();
        if (isSupportAutoUpdate != null) {
            stmt.bindLong(24, isSupportAutoUpdate ? 1L: 0L);
        }
 
        Boolean isSupportAudioTask = entity.getIsSupportAudioTask();
        if (isSupportAudioTask != null) {
            stmt.bindLong(25, isSupportAudioTask ? 1L: 0L);
        }
 
        Boolean isSupportEmailTask = entity.getIsSupportEmailTask();
        if (isSupportEmailTask != null) {
            stmt.bindLong(26, isSupportEmailTask ? 1L: 0L);
        }
 
        Boolean isSupportPushTask = entity.getIsSupportPushTask();
        if (isSupportPushTask != null) {
            stmt.bindLong(27, isSupportPushTask ? 1L: 0L);
        }
 
        Boolean isSupportWifiTest = entity.getIsSupportWifiTest();
        if (isSupportWifiTest != null) {
            stmt.bindLong(28, isSupportWifiTest ? 1L: 0L);
        }
 
        Boolean isSupportTimeFormat = entity.getIsSupportTimeFormat();
        if (isSupportTimeFormat != null) {
            stmt.bindLong(29, isSupportTimeFormat ? 1L: 0L);
        }
 
        Boolean isSupportSDCard = entity.getIsSupportSDCard();
        if (isSupportSDCard != null) {
            stmt.bindLong(30, isSupportSDCard ? 1L: 0L);
        }
 
        Boolean isIpc = entity.getIsIpc();
        if (isIpc != null) {
            stmt.bindLong(31, isIpc ? 1L: 0L);
        }
 
        Boolean isWifiIpc = entity.getIsWifiIpc();
        if (isWifiIpc != null) {
            stmt.bindLong(32, isWifiIpc ? 1L: 0L);
        }
 
        Boolean isHasAdminPermission = entity.getIsHasAdminPermission();
        if (isHasAdminPermission != null) {
            stmt.bindLong(33, isHasAdminPermission ? 1L: 0L);
        }
 
        // A String bound with bindString at index 34 sits between Boolean binds that use bindLong.
        // Using the wrong bind method here would still run, but it would store the value with a
        // different type than the readers expect.
        String deviceUidType = entity.getDeviceUidType();
        if (deviceUidType != null) {
            stmt.bindString(34, deviceUidType);
        }
 
        Boolean isSupportPlayback = entity.getIsSupportPlayback();
        if (isSupportPlayback != null) {
            stmt.bindLong(35, isSupportPlayback ? 1L: 0L);
        }
 
        Boolean isRfAlarmOpen = entity.getIsRfAlarmOpen();
        if (isRfAlarmOpen != null) {
            stmt.bindLong(36, isRfAlarmOpen ? 1L: 0L);
        }
 
        // Long fields are bound directly with bindLong, with no widening or conversion, so the
        // full 64-bit value is stored.
        Long batteryPageLastReadTime = entity.getBatteryPageLastReadTime();
        if (batteryPageLastReadTime != null) {
            stmt.bindLong(37, batteryPageLastReadTime);
        }
 
        Boolean isSupportTalk = entity.getIsSupportTalk();
        if (isSupportTalk != null) {
            stmt.bindLong(38, isSupportTalk ? 1L: 0L);
        }
 
        Boolean isHasAbilityData = entity.getIsHasAbilityData();
        if (isHasAbilityData != null) {
            stmt.bindLong(39, isHasAbilityData ? 1L: 0L);
        }
 
        Integer deviceBatteryLifeForLive = entity.getDeviceBatteryLifeForLive();
        if (deviceBatteryLifeForLive != null) {
            stmt.bindLong(40, deviceBatteryLifeForLive);
        }
 
        Boolean isShowSetupWizard = entity.getIsShowSetupWizard();
        if (isShowSetupWizard != null) {
            stmt.bindLong(41, isShowSetupWizard ? 1L: 0L);
        }
 
        Boolean isSupportQRCode = entity.getIsSupportQRCode();
        if (isSupportQRCode != null) {
            stmt.bindLong(42, isSupportQRCode ? 1L: 0L);
        }
 
        Boolean isBatteryDevice = entity.getIsBatteryDevice();
        if (isBatteryDevice != null) {
            stmt.bindLong(43, isBatteryDevice ? 1L: 0L);
        }
 
        Boolean isSupportSubStreamPlayback = entity.getIsSupportSubStreamPlayback();
        if (isSupportSubStreamPlayback != null) {
            stmt.bindLong(44, isSupportSubStreamPlayback ? 1L: 0L);
        }
 
        // The local variable keeps the field's capitalised name, and the value goes to index 45
        // for ordinal 44.
        String HardwareVerString = entity.getHardwareVerString();
        if (HardwareVerString != null) {
            stmt.bindString(45, HardwareVerString);
        }
 
        Boolean isSupportHdd = entity.getIsSupportHdd();
        if (isSupportHdd != null) {
            stmt.bindLong(46, isSupportHdd ? 1L: 0L);
        }
 
        Boolean isSupportRecordConfig = entity.getIsSupportRecordConfig();
        if (isSupportRecordConfig != null) {
            stmt.bindLong(47, isSupportRecordConfig ? 1L: 0L);
        }
 
        Boolean isSupportVideoStandardConfig = entity.getIsSupportVideoStandardConfig();
        if (isSupportVideoStandardConfig != null) {
            stmt.bindLong(48, isSupportVideoStandardConfig ? 1L: 0L);
        }
 
        Boolean isSupportReboot = entity.getIsSupportReboot();
        if (isSupportReboot != null) {
            stmt.bindLong(49, isSupportReboot ? 1L: 0L);
        }
 
        Boolean isSupportRecordSchedule = entity.getIsSupportRecordSchedule();
        if (isSupportRecordSchedule != null) {
            stmt.bindLong(50, isSupportRecordSchedule ? 1L: 0L);
        }
 
        Boolean isSupportReplaySpeedUp = entity.getIsSupportReplaySpeedUp();
        if (isSupportReplaySpeedUp != null) {
            stmt.bindLong(51, isSupportReplaySpeedUp ? 1L: 0L);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(52, firmwareVersion);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(53, model);
        }
 
        Boolean isSupportCloud = entity.getIsSupportCloud();
        if (isSupportCloud != null) {
            stmt.bindLong(54, isSupportCloud ? 1L: 0L);
        }
 
        Boolean isCloudBind = entity.getIsCloudBind();
        if (isCloudBind != null) {
            stmt.bindLong(55, isCloudBind ? 1L: 0L);
        }
 
        String supportCloudNewFirmwareUrl = entity.getSupportCloudNewFirmwareUrl();
        if (supportCloudNewFirmwareUrl != null) {
            stmt.bindString(56, supportCloudNewFirmwareUrl);
        }
 
        Boolean isSupportInitAp = entity.getIsSupportInitAp();
        if (isSupportInitAp != null) {
            stmt.bindLong(57, isSupportInitAp ? 1L: 0L);
        }
 
        Boolean isSupportQrCodeSyncAp = entity.getIsSupportQrCodeSyncAp();
        if (isSupportQrCodeSyncAp != null) {
            stmt.bindLong(58, isSupportQrCodeSyncAp ? 1L: 0L);
        }
 
        Boolean isSupportNasBind = entity.getIsSupportNasBind();
        if (isSupportNasBind != null) {
            stmt.bindLong(59, isSupportNasBind ? 1L: 0L);
        }
 
        // Index 60 for ordinal 59. The value is stored exactly as the entity holds it, with no
        // trimming or other change in this method.
        String FCMPushToken = entity.getFCMPushToken();
        if (FCMPushToken != null) {
            stmt.bindString(60, FCMPushToken);
        }
 
        String pushSecretKey = entity.getPushSecretKey();
        if (pushSecretKey != null) {
            stmt.bindString(61, pushSecretKey);
        }
 
        Boolean pushSuggestOpenNextTime = entity.getPushSuggestOpenNextTime();
        if (pushSuggestOpenNextTime != null) {
            stmt.bindLong(62, pushSuggestOpenNextTime ? 1L: 0L);
        }
 
        Integer rfNumbers = entity.getRfNumbers();
        if (rfNumbers != null) {
            stmt.bindLong(63, rfNumbers);
        }
 
        String remoteUid = entity.getRemoteUid();
        if (remoteUid != null) {
            stmt.bindString(64, remoteUid);
        }
 
        String indexMap = entity.getIndexMap();
        if (indexMap != null) {
            stmt.bindString(65, indexMap);
        }
 
        Boolean isCloudServiceActive = entity.getIsCloudServiceActive();
        if (isCloudServiceActive != null) {
            stmt.bindLong(66, isCloudServiceActive ? 1L: 0L);
        }
 
        Boolean isSupportSmartHome = entity.getIsSupportSmartHome();
        if (isSupportSmartHome != null) {
            stmt.bindLong(67, isSupportSmartHome ? 1L: 0L);
        }
 
        Boolean isSmartHomeOpen = entity.getIsSmartHomeOpen();
        if (isSmartHomeOpen != null) {
            stmt.bindLong(68, isSmartHomeOpen ? 1L: 0L);
        }
 
        Boolean isSignatureOpen = entity.getIsSignatureOpen();
        if (isSignatureOpen != null) {
            stmt.bindLong(69, isSignatureOpen ? 1L: 0L);
        }
 
        Boolean isSupportSignature = entity.getIsSupportSignature();
        if (isSupportSignature != null) {
            stmt.bindLong(70, isSupportSignature ? 1L: 0L);
        }
 
        String smartHomeFeatures = entity.getSmartHomeFeatures();
        if (smartHomeFeatures != null) {
            stmt.bindString(71, smartHomeFeatures);
        }
 
        String ignoreUrgentUploadUpdateFilePath = entity.getIgnoreUrgentUploadUpdateFilePath();
        if (ignoreUrgentUploadUpdateFilePath != null) {
            stmt.bindString(72, ignoreUrgentUploadUpdateFilePath);
        }
 
        String urgentUploadUpdateFilePath = entity.getUrgentUploadUpdateFilePath();
        if (urgentUploadUpdateFilePath != null) {
            stmt.bindString(73, urgentUploadUpdateFilePath);
        }
 
        Boolean isNewFirmwareSupportSmartHome = entity.getIsNewFirmwareSupportSmartHome();
        if (isNewFirmwareSupportSmartHome != null) {
            stmt.bindLong(74, isNewFirmwareSupportSmartHome ? 1L: 0L);
        }
 
        String fwVersionBeforeUpgrade = entity.getFwVersionBeforeUpgrade();
        if (fwVersionBeforeUpgrade != null) {
            stmt.bindString(75, fwVersionBeforeUpgrade);
        }
 
        Boolean isSupportChinese = entity.getIsSupportChinese();
        if (isSupportChinese != null) {
            stmt.bindLong(76, isSupportChinese ? 1L: 0L);
        }
 
        String devicePushServer = entity.getDevicePushServer();
        if (devicePushServer != null) {
            stmt.bindString(77, devicePushServer);
        }
 
        Boolean isHaveShowEmailTips = entity.getIsHaveShowEmailTips();
        if (isHaveShowEmailTips != null) {
            stmt.bindLong(78, isHaveShowEmailTips ? 1L: 0L);
        }
 
        Boolean isSupportPlaybackCover = entity.getIsSupportPlaybackCover();
        if (isSupportPlaybackCover != null) {
            stmt.bindLong(79, isSupportPlaybackCover ? 1L: 0L);
        }
 
        // DeviceAddTime is a Long bound at index 80. The next block binds DeviceFakeAddTime at 81,
        // and the two are independent columns.
        Long DeviceAddTime = entity.getDeviceAddTime();
        if (DeviceAddTime != null) {
            stmt.bindLong(80, DeviceAddTime);
        }
 
        Long DeviceFakeAddTime = entity.getDeviceFakeAddTime();
        if (DeviceFakeAddTime != null) {
            stmt.bindLong(81, DeviceFakeAddTime);
        }
 
        Long createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindLong(82, createAt);
        }
 
        // profileDeviceInfo is a String written verbatim at index 83. Any structure inside it is
        // the entity's concern, not this DAO's.
        String profileDeviceInfo = entity.getProfileDeviceInfo();
        if (profileDeviceInfo != null) {
            stmt.bindString(83, profileDeviceInfo);
        }
 
        Boolean isSupportRecordEnable = entity.getIsSupportRecordEnable();
        if (isSupportRecordEnable != null) {
            stmt.bindLong(84, isSupportRecordEnable ? 1L: 0L);
        }
 
        Boolean isSupportFtpEnable = entity.getIsSupportFtpEnable();
        if (isSupportFtpEnable != null) {
            stmt.bindLong(85, isSupportFtpEnable ? 1L: 0L);
        }
 
        Boolean isSupportEmailEnable = entity.getIsSupportEmailEnable();
        if (isSupportEmailEnable != null) {
            stmt.bindLong(86, isSupportEmailEnable ? 1L: 0L);
        }
 
        Boolean isSupportPushEnable = entity.getIsSupportPushEnable();
        if (isSupportPushEnable != null) {
            stmt.bindLong(87, isSupportPushEnable ? 1L: 0L);
        }
 
        Boolean isSupportBuzzerEnable = entity.getIsSupportBuzzerEnable();
        if (isSupportBuzzerEnable != null) {
            stmt.bindLong(88, isSupportBuzzerEnable ? 1L: 0L);
        }
 
        Boolean isSupportBuzzerTask = entity.getIsSupportBuzzerTask();
        if (isSupportBuzzerTask != null) {
            stmt.bindLong(89, isSupportBuzzerTask ? 1L: 0L);
        }
 
        Boolean isSupportWire = entity.getIsSupportWire();
        if (isSupportWire != null) {
            stmt.bindLong(90, isSupportWire ? 1L: 0L);
        }
 
        // wifiSignal is an Integer bound as a signed long at index 91, so negative values are kept
        // as they are.
        Integer wifiSignal = entity.getWifiSignal();
        if (wifiSignal != null) {
            stmt.bindLong(91, wifiSignal);
        }
 
        Boolean isShareDevice = entity.getIsShareDevice();
        if (isShareDevice != null) {
            stmt.bindLong(92, isShareDevice ? 1L: 0L);
        }
 
        Boolean isSupportCloudVideoPrivilege = entity.getIsSupportCloudVideoPrivilege();
        if (isSupportCloudVideoPrivilege != null) {
            stmt.bindLong(93, isSupportCloudVideoPrivilege ? 1L: 0L);
        }
 
        Boolean isSupportCloudTalkPrivilege = entity.getIsSupportCloudTalkPrivilege();
        if (isSupportCloudTalkPrivilege != null) {
            stmt.bindLong(94, isSupportCloudTalkPrivilege ? 1L: 0L);
        }
 
        Boolean isSupportCloudPushPrivilege = entity.getIsSupportCloudPushPrivilege();
        if (isSupportCloudPushPrivilege != null) {
            stmt.bindLong(95, isSupportCloudPushPrivilege ? 1L: 0L);
        }
 
        Boolean isSupportCloudPtzPrivilege = entity.getIsSupportCloudPtzPrivilege();
        if (isSupportCloudPtzPrivilege != null) {
            stmt.bindLong(96, isSupportCloudPtzPrivilege ? 1L: 0L);
        }
 
        Boolean isSupportCloudPreviewPrivilege = entity.getIsSupportCloudPreviewPrivilege();
        if (isSupportCloudPreviewPrivilege != null) {
            stmt.bindLong(97, isSupportCloudPreviewPrivilege ? 1L: 0L);
        }
 
        Boolean isSupportCloudReplayPrivilege = entity.getIsSupportCloudReplayPrivilege();
        if (isSupportCloudReplayPrivilege != null) {
            stmt.bindLong(98, isSupportCloudReplayPrivilege ? 1L: 0L);
        }
 
        Boolean isBinocularModeInDeviceList = entity.getIsBinocularModeInDeviceList();
        if (isBinocularModeInDeviceList != null) {
            stmt.bindLong(99, isBinocularModeInDeviceList ? 1L: 0L);
        }
 
        // Index 100 for ordinal 99. Three-digit indices need no special handling, since the
        // ordinal+1 rule still holds.
        Boolean isSupportCloudConfig = entity.getIsSupportCloudConfig();
        if (isSupportCloudConfig != null) {
            stmt.bindLong(100, isSupportCloudConfig ? 1L: 0L);
        }
 
        Boolean isDeviceSupportFTP = entity.getIsDeviceSupportFTP();
        if (isDeviceSupportFTP != null) {
            stmt.bindLong(101, isDeviceSupportFTP ? 1L: 0L);
        }
 
        Boolean isManualSortChannelOrder = entity.getIsManualSortChannelOrder();
        if (isManualSortChannelOrder != null) {
            stmt.bindLong(102, isManualSortChannelOrder ? 1L: 0L);
        }
 
        String manualIndexMap = entity.getManualIndexMap();
        if (manualIndexMap != null) {
            stmt.bindString(103, manualIndexMap);
        }
 
        Boolean isSupportFTPPicture = entity.getIsSupportFTPPicture();
        if (isSupportFTPPicture != null) {
            stmt.bindLong(104, isSupportFTPPicture ? 1L: 0L);
        }
 
        Boolean isSupportFTPSubStream = entity.getIsSupportFTPSubStream();
        if (isSupportFTPSubStream != null) {
            stmt.bindLong(105, isSupportFTPSubStream ? 1L: 0L);
        }
 
        Boolean isSupportFTPExtension = entity.getIsSupportFTPExtension();
        if (isSupportFTPExtension != null) {
            stmt.bindLong(106, isSupportFTPExtension ? 1L: 0L);
        }
 
        Boolean isDeviceSupportPushCfg = entity.getIsDeviceSupportPushCfg();
        if (isDeviceSupportPushCfg != null) {
            stmt.bindLong(107, isDeviceSupportPushCfg ? 1L: 0L);
        }
 
        Boolean isSupportPlaybackV2 = entity.getIsSupportPlaybackV2();
        if (isSupportPlaybackV2 != null) {
            stmt.bindLong(108, isSupportPlaybackV2 ? 1L: 0L);
        }
 
        Boolean isSupportFTPAutoDir = entity.getIsSupportFTPAutoDir();
        if (isSupportFTPAutoDir != null) {
            stmt.bindLong(109, isSupportFTPAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportFTPAdvancedAutoDir = entity.getIsSupportFTPAdvancedAutoDir();
        if (isSupportFTPAdvancedAutoDir != null) {
            stmt.bindLong(110, isSupportFTPAdvancedAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportFTPs = entity.getIsSupportFTPs();
        if (isSupportFTPs != null) {
            stmt.bindLong(111, isSupportFTPs ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSingleOverwritePolicy = entity.getIsSupportFTPVideoSingleOverwritePolicy();
        if (isSupportFTPVideoSingleOverwritePolicy != null) {
            stmt.bindLong(112, isSupportFTPVideoSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureResolutionCustom = entity.getIsSupportFTPPictureResolutionCustom();
        if (isSupportFTPPictureResolutionCustom != null) {
            stmt.bindLong(113, isSupportFTPPictureResolutionCustom ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSwapOverwritePolicy = entity.getIsSupportFTPVideoSwapOverwritePolicy();
        if (isSupportFTPVideoSwapOverwritePolicy != null) {
            stmt.bindLong(114, isSupportFTPVideoSwapOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSingleOverwritePolicy = entity.getIsSupportFTPPictureSingleOverwritePolicy();
        if (isSupportFTPPictureSingleOverwritePolicy != null) {
            stmt.bindLong(115, isSupportFTPPictureSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSwapOverwritePolicy = entity.getIsSupportFTPPictureSwapOverwritePolicy();
        if (isSupportFTPPictureSwapOverwritePolicy != null) {
            stmt.bindLong(116, isSupportFTPPictureSwapOverwritePolicy ? 1L: 0L);
        }
 
        // numberOfColumns is an Integer at index 117. It is stored as given, and this DAO does not
        // enforce any range on it.
        Integer numberOfColumns = entity.getNumberOfColumns();
        if (numberOfColumns != null) {
            stmt.bindLong(117, numberOfColumns);
        }
 
        Boolean isSupportLinkIoTDevice = entity.getIsSupportLinkIoTDevice();
        if (isSupportLinkIoTDevice != null) {
            stmt.bindLong(118, isSupportLinkIoTDevice ? 1L: 0L);
        }
 
        Integer iotActionMaxNumber = entity.getIotActionMaxNumber();
        if (iotActionMaxNumber != null) {
            stmt.bindLong(119, iotActionMaxNumber);
        }
 
        Boolean isSupportGps = entity.getIsSupportGps();
        if (isSupportGps != null) {
            stmt.bindLong(120, isSupportGps ? 1L: 0L);
        }
 
        Integer binoType = entity.getBinoType();
        if (binoType != null) {
            stmt.bindLong(121, binoType);
        }
 
        Boolean isEncryptPassword = entity.getIsEncryptPassword();
        if (isEncryptPassword != null) {
            stmt.bindLong(122, isEncryptPassword ? 1L: 0L);
        }
 
        Boolean isSupportNoAckUpgrade = entity.getIsSupportNoAckUpgrade();
        if (isSupportNoAckUpgrade != null) {
            stmt.bindLong(123, isSupportNoAckUpgrade ? 1L: 0L);
        }
 
        Boolean isSupportGdpr = entity.getIsSupportGdpr();
        if (isSupportGdpr != null) {
            stmt.bindLong(124, isSupportGdpr ? 1L: 0L);
        }
 
        Boolean isSupportCloudTest = entity.getIsSupportCloudTest();
        if (isSupportCloudTest != null) {
            stmt.bindLong(125, isSupportCloudTest ? 1L: 0L);
        }
 
        Boolean isSupportCloudTask = entity.getIsSupportCloudTask();
        if (isSupportCloudTask != null) {
            stmt.bindLong(126, isSupportCloudTask ? 1L: 0L);
        }
 
        Integer smartPlugLinkActionAbility = entity.getSmartPlugLinkActionAbility();
        if (smartPlugLinkActionAbility != null) {
            stmt.bindLong(127, smartPlugLinkActionAbility);
        }
 
        Integer lightLinkActionAbility = entity.getLightLinkActionAbility();
        if (lightLinkActionAbility != null) {
            stmt.bindLong(128, lightLinkActionAbility);
        }
 
        Integer bellLinkActionAbility = entity.getBellLinkActionAbility();
        if (bellLinkActionAbility != null) {
            stmt.bindLong(129, bellLinkActionAbility);
        }
 
        Boolean isAutoOpenDoorbellPush = entity.getIsAutoOpenDoorbellPush();
        if (isAutoOpenDoorbellPush != null) {
            stmt.bindLong(130, isAutoOpenDoorbellPush ? 1L: 0L);
        }
 
        Boolean isSupportRichNotification = entity.getIsSupportRichNotification();
        if (isSupportRichNotification != null) {
            stmt.bindLong(131, isSupportRichNotification ? 1L: 0L);
        }
 
        Boolean isSupportAccountBind = entity.getIsSupportAccountBind();
        if (isSupportAccountBind != null) {
            stmt.bindLong(132, isSupportAccountBind ? 1L: 0L);
        }
 
        Boolean isSupportPushDelay = entity.getIsSupportPushDelay();
        if (isSupportPushDelay != null) {
            stmt.bindLong(133, isSupportPushDelay ? 1L: 0L);
        }
 
        Boolean isSupportAlarmOutMainSwitch = entity.getIsSupportAlarmOutMainSwitch();
        if (isSupportAlarmOutMainSwitch != null) {
            stmt.bindLong(134, isSupportAlarmOutMainSwitch ? 1L: 0L);
        }
 
        Boolean isSupportReplayExternStream = entity.getIsSupportReplayExternStream();
        if (isSupportReplayExternStream != null) {
            stmt.bindLong(135, isSupportReplayExternStream ? 1L: 0L);
        }
 
        Boolean isSupportReplayMobileStream = entity.getIsSupportReplayMobileStream();
        if (isSupportReplayMobileStream != null) {
            stmt.bindLong(136, isSupportReplayMobileStream ? 1L: 0L);
        }
 
        Boolean isSupportFtpPictureResolution = entity.getIsSupportFtpPictureResolution();
        if (isSupportFtpPictureResolution != null) {
            stmt.bindLong(137, isSupportFtpPictureResolution ? 1L: 0L);
        }
 
        Boolean isSupportLargeBatteryInfoConfig = entity.getIsSupportLargeBatteryInfoConfig();
        if (isSupportLargeBatteryInfoConfig != null) {
            stmt.bindLong(138, isSupportLargeBatteryInfoConfig ? 1L: 0L);
        }
 
        Boolean isSupportPowerMode = entity.getIsSupportPowerMode();
        if (isSupportPowerMode != null) {
            stmt.bindLong(139, isSupportPowerMode ? 1L: 0L);
        }
 
        Integer deviceOrderIndex = entity.getDeviceOrderIndex();
        if (deviceOrderIndex != null) {
            stmt.bindLong(140, deviceOrderIndex);
        }
 
        // The local variable is named exactly like the property string IsManualSortDeviceOrder,
        // and the value is written at index 141 for ordinal 140.
        Boolean IsManualSortDeviceOrder = entity.getIsManualSortDeviceOrder();
        if (IsManualSortDeviceOrder != null) {
            stmt.bindLong(141, IsManualSortDeviceOrder ? 1L: 0L);
        }
 
        Boolean isBatteryUnpaired = entity.getIsBatteryUnpaired();
        if (isBatteryUnpaired != null) {
            stmt.bindLong(142, isBatteryUnpaired ? 1L: 0L);
        }
 
        Boolean isSupportWiFiFreqPolicy = entity.getIsSupportWiFiFreqPolicy();
        if (isSupportWiFiFreqPolicy != null) {
            stmt.bindLong(143, isSupportWiFiFreqPolicy ? 1L: 0L);
        }
 
        // IsSupportViewPlan keeps its capitalised spelling here as well. It is bound at 144,
        // matching ordinal 143.
        Boolean IsSupportViewPlan = entity.getIsSupportViewPlan();
        if (IsSupportViewPlan != null) {
            stmt.bindLong(144, IsSupportViewPlan ? 1L: 0L);
        }
 
        Boolean isSupportPushConsentAgreement = entity.getIsSupportPushConsentAgreement();
        if (isSupportPushConsentAgreement != null) {
            stmt.bindLong(145, isSupportPushConsentAgreement ? 1L: 0L);
        }
 
        Integer banStreamCode = entity.getBanStreamCode();
        if (banStreamCode != null) {
            stmt.bindLong(146, banStreamCode);
        }
 
        Boolean isSupportPreviewReplayLimit = entity.getIsSupportPreviewReplayLimit();
        if (isSupportPreviewReplayLimit != null) {
            stmt.bindLong(147, isSupportPreviewReplayLimit ? 1L: 0L);
        }
 
        Boolean isSupportApCfg = entity.getIsSupportApCfg();
        if (isSupportApCfg != null) {
            stmt.bindLong(148, isSupportApCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecMaxTime = entity.getIsSupportRecMaxTime();
        if (isSupportRecMaxTime != null) {
            stmt.bindLong(149, isSupportRecMaxTime ? 1L: 0L);
        }
 
        Boolean isSupportPowerSavingTask = entity.getIsSupportPowerSavingTask();
        if (isSupportPowerSavingTask != null) {
            stmt.bindLong(150, isSupportPowerSavingTask ? 1L: 0L);
        }
 
        Boolean isSupportPhotoReplay = entity.getIsSupportPhotoReplay();
        if (isSupportPhotoReplay != null) {
            stmt.bindLong(151, isSupportPhotoReplay ? 1L: 0L);
        }
 
        Boolean isSupportAdminNickname = entity.getIsSupportAdminNickname();
        if (isSupportAdminNickname != null) {
            stmt.bindLong(152, isSupportAdminNickname ? 1L: 0L);
        }
 
        // userLevel and pushVersion, the next block, are the last Integer fields, bound at 153 and
        // 154.
        Integer userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindLong(153, userLevel);
        }
 
        Integer pushVersion = entity.getPushVersion();
        if (pushVersion != null) {
            stmt.bindLong(154, pushVersion);
        }
 
        // The last parameter, index 155, for ordinal 154. A new field must continue at 156, and
        // the statement supplied by the base class must have a matching placeholder, or the bind
        // fails at run time.
        Boolean isSupportSingleChannelMultiStreamTypeReplay = entity.getIsSupportSingleChannelMultiStreamTypeReplay();
        if (isSupportSingleChannelMultiStreamTypeReplay != null) {
            stmt.bindLong(155, isSupportSingleChannelMultiStreamTypeReplay ? 1L: 0L);
        }
    }

    /**
     * Returns the primary key from the row without building an entity. offset lets the same code
     * read this entity's columns when they start partway along a wider row. With offset 0 the key
     * is column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check comes first because a Cursor may return 0 or throw for a NULL column
        // rather than null. This way a NULL _id reaches the caller as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new DBDeviceInfo from the row at offset, reading each column by position
     * offset+ordinal. It checks isNull before each read so that SQL NULL becomes Java null and not
     * 0 or false.
     */
    @Override
    public DBDeviceInfo readEntity(Cursor cursor, int offset) {
        // The 155 arguments are positional and must follow the DBDeviceInfo constructor's
        // parameter order, which matches the ordinals here. Swapping two arguments of the same
        // type, for example two Strings, would still compile and silently put each value in the
        // other's field.
        DBDeviceInfo entity = new DBDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceIp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // devicePort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceUid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceEmail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // devicePassword
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // channelCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // loginType
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isPushOn
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // armType
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // pushType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pushUID
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // pushHandle
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pushUIDKey
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // deviceType
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // tokenRefreshRsp
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isSupportRF
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isSupportPush
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isSupportWifi
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // rfVersion
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isSupportReplay
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isSupportAutoUpdate
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // isSupportAudioTask
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // isSupportEmailTask
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // isSupportPushTask
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isSupportWifiTest
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // isSupportTimeFormat
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // isSupportSDCard
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // isIpc
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // isWifiIpc
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // isHasAdminPermission
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // deviceUidType
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // isSupportPlayback
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // isRfAlarmOpen
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // batteryPageLastReadTime
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // isSupportTalk
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // isHasAbilityData
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // deviceBatteryLifeForLive
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // isShowSetupWizard
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // isSupportQRCode
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // isBatteryDevice
            cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0, // isSupportSubStreamPlayback
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // HardwareVerString
            cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0, // isSupportHdd
            cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0, // isSupportRecordConfig
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0, // isSupportVideoStandardConfig
            cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0, // isSupportReboot
            cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0, // isSupportRecordSchedule
            cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0, // isSupportReplaySpeedUp
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // firmwareVersion
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // model
            cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0, // isSupportCloud
            cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0, // isCloudBind
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // supportCloudNewFirmwareUrl
            cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0, // isSupportInitAp
            cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0, // isSupportQrCodeSyncAp
            cursor.isNull(offset + 58) ? null : cursor.getShort(offset + 58) != 0, // isSupportNasBind
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // FCMPushToken
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // pushSecretKey
            cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0, // pushSuggestOpenNextTime
            cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62), // rfNumbers
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // remoteUid
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // indexMap
            cursor.isNull(offset + 65) ? null : cursor.getShort(offset + 65) != 0, // isCloudServiceActive
            cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0, // isSupportSmartHome
            cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0, // isSmartHomeOpen
            cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0, // isSignatureOpen
            cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0, // isSupportSignature
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // smartHomeFeatures
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // ignoreUrgentUploadUpdateFilePath
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // urgentUploadUpdateFilePath
            cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0, // isNewFirmwareSupportSmartHome
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // fwVersionBeforeUpgrade
            cursor.isNull(offset + 75) ? null : cursor.getShort(offset + 75) != 0, // isSupportChinese
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // devicePushServer
            cursor.isNull(offset + 77) ? null : cursor.getShort(offset + 77) != 0, // isHaveShowEmailTips
            cursor.isNull(offset + 78) ? null : cursor.getShort(offset + 78) != 0, // isSupportPlaybackCover
            cursor.isNull(offset + 79) ? null : cursor.getLong(offset + 79), // DeviceAddTime
            cursor.isNull(offset + 80) ? null : cursor.getLong(offset + 80), // DeviceFakeAddTime
            cursor.isNull(offset + 81) ? null : cursor.getLong(offset + 81), // createAt
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // profileDeviceInfo
            cursor.isNull(offset + 83) ? null : cursor.getShort(offset + 83) != 0, // isSupportRecordEnable
            cursor.isNull(offset + 84) ? null : cursor.getShort(offset + 84) != 0, // isSupportFtpEnable
            cursor.isNull(offset + 85) ? null : cursor.getShort(offset + 85) != 0, // isSupportEmailEnable
            cursor.isNull(offset + 86) ? null : cursor.getShort(offset + 86) != 0, // isSupportPushEnable
            cursor.isNull(offset + 87) ? null : cursor.getShort(offset + 87) != 0, // isSupportBuzzerEnable
            cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0, // isSupportBuzzerTask
            cursor.isNull(offset + 89) ? null : cursor.getShort(offset + 89) != 0, // isSupportWire
            cursor.isNull(offset + 90) ? null : cursor.getInt(offset + 90), // wifiSignal
            cursor.isNull(offset + 91) ? null : cursor.getShort(offset + 91) != 0, // isShareDevice
            cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0, // isSupportCloudVideoPrivilege
            cursor.isNull(offset + 93) ? null : cursor.getShort(offset + 93) != 0, // isSupportCloudTalkPrivilege
            cursor.isNull(offset + 94) ? null : cursor.getShort(offset + 94) != 0, // isSupportCloudPushPrivilege
            cursor.isNull(offset + 95) ? null : cursor.getShort(offset + 95) != 0, // isSupportCloudPtzPrivilege
            cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0, // isSupportCloudPreviewPrivilege
            cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0, // isSupportCloudReplayPrivilege
            cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0, // isBinocularModeInDeviceList
            cursor.isNull(offset + 99) ? null : cursor.getShort(offset + 99) != 0, // isSupportCloudConfig
            cursor.isNull(offset + 100) ? null : cursor.getShort(offset + 100) != 0, // isDeviceSupportFTP
            cursor.isNull(offset + 101) ? null : cursor.getShort(offset + 101) != 0, // isManualSortChannelOrder
            cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102), // manualIndexMap
            cursor.isNull(offset + 103) ? null : cursor.getShort(offset + 103) != 0, // isSupportFTPPicture
            cursor.isNull(offset + 104) ? null : cursor.getShort(offset + 104) != 0, // isSupportFTPSubStream
            cursor.isNull(offset + 105) ? null : cursor.getShort(offset + 105) != 0, // isSupportFTPExtension
            cursor.isNull(offset + 106) ? null : cursor.getShort(offset + 106) != 0, // isDeviceSupportPushCfg
            cursor.isNull(offset + 107) ? null : cursor.getShort(offset + 107) != 0, // isSupportPlaybackV2
            cursor.isNull(offset + 108) ? null : cursor.getShort(offset + 108) != 0, // isSupportFTPAutoDir
            cursor.isNull(offset + 109) ? null : cursor.getShort(offset + 109) != 0, // isSupportFTPAdvancedAutoDir
            cursor.isNull(offset + 110) ? null : cursor.getShort(offset + 110) != 0, // isSupportFTPs
            cursor.isNull(offset + 111) ? null : cursor.getShort(offset + 111) != 0, // isSupportFTPVideoSingleOverwritePolicy
            cursor.isNull(offset + 112) ? null : cursor.getShort(offset + 112) != 0, // isSupportFTPPictureResolutionCustom
            cursor.isNull(offset + 113) ? null : cursor.getShort(offset + 113) != 0, // isSupportFTPVideoSwapOverwritePolicy
            cursor.isNull(offset + 114) ? null : cursor.getShort(offset + 114) != 0, // isSupportFTPPictureSingleOverwritePolicy
            cursor.isNull(offset + 115) ? null : cursor.getShort(offset + 115) != 0, // isSupportFTPPictureSwapOverwritePolicy
            cursor.isNull(offset + 116) ? null : cursor.getInt(offset + 116), // numberOfColumns
            cursor.isNull(offset + 117) ? null : cursor.getShort(offset + 117) != 0, // isSupportLinkIoTDevice
            cursor.isNull(offset + 118) ? null : cursor.getInt(offset + 118), // iotActionMaxNumber
            cursor.isNull(offset + 119) ? null : cursor.getShort(offset + 119) != 0, // isSupportGps
            cursor.isNull(offset + 120) ? null : cursor.getInt(offset + 120), // binoType
            cursor.isNull(offset + 121) ? null : cursor.getShort(offset + 121) != 0, // isEncryptPassword
            cursor.isNull(offset + 122) ? null : cursor.getShort(offset + 122) != 0, // isSupportNoAckUpgrade
            cursor.isNull(offset + 123) ? null : cursor.getShort(offset + 123) != 0, // isSupportGdpr
            cursor.isNull(offset + 124) ? null : cursor.getShort(offset + 124) != 0, // isSupportCloudTest
            cursor.isNull(offset + 125) ? null : cursor.getShort(offset + 125) != 0, // isSupportCloudTask
            cursor.isNull(offset + 126) ? null : cursor.getInt(offset + 126), // smartPlugLinkActionAbility
            cursor.isNull(offset + 127) ? null : cursor.getInt(offset + 127), // lightLinkActionAbility
            cursor.isNull(offset + 128) ? null : cursor.getInt(offset + 128), // bellLinkActionAbility
            cursor.isNull(offset + 129) ? null : cursor.getShort(offset + 129) != 0, // isAutoOpenDoorbellPush
            cursor.isNull(offset + 130) ? null : cursor.getShort(offset + 130) != 0, // isSupportRichNotification
            cursor.isNull(offset + 131) ? null : cursor.getShort(offset + 131) != 0, // isSupportAccountBind
            cursor.isNull(offset + 132) ? null : cursor.getShort(offset + 132) != 0, // isSupportPushDelay
            cursor.isNull(offset + 133) ? null : cursor.getShort(offset + 133) != 0, // isSupportAlarmOutMainSwitch
            cursor.isNull(offset + 134) ? null : cursor.getShort(offset + 134) != 0, // isSupportReplayExternStream
            cursor.isNull(offset + 135) ? null : cursor.getShort(offset + 135) != 0, // isSupportReplayMobileStream
            cursor.isNull(offset + 136) ? null : cursor.getShort(offset + 136) != 0, // isSupportFtpPictureResolution
            cursor.isNull(offset + 137) ? null : cursor.getShort(offset + 137) != 0, // isSupportLargeBatteryInfoConfig
            cursor.isNull(offset + 138) ? null : cursor.getShort(offset + 138) != 0, // isSupportPowerMode
            cursor.isNull(offset + 139) ? null : cursor.getInt(offset + 139), // deviceOrderIndex
            cursor.isNull(offset + 140) ? null : cursor.getShort(offset + 140) != 0, // IsManualSortDeviceOrder
            cursor.isNull(offset + 141) ? null : cursor.getShort(offset + 141) != 0, // isBatteryUnpaired
            cursor.isNull(offset + 142) ? null : cursor.getShort(offset + 142) != 0, // isSupportWiFiFreqPolicy
            cursor.isNull(offset + 143) ? null : cursor.getShort(offset + 143) != 0, // IsSupportViewPlan
            cursor.isNull(offset + 144) ? null : cursor.getShort(offset + 144) != 0, // isSupportPushConsentAgreement
            cursor.isNull(offset + 145) ? null : cursor.getInt(offset + 145), // banStreamCode
            cursor.isNull(offset + 146) ? null : cursor.getShort(offset + 146) != 0, // isSupportPreviewReplayLimit
            cursor.isNull(offset + 147) ? null : cursor.getShort(offset + 147) != 0, // isSupportApCfg
            cursor.isNull(offset + 148) ? null : cursor.getShort(offset + 148) != 0, // isSupportRecMaxTime
            cursor.isNull(offset + 149) ? null : cursor.getShort(offset + 149) != 0, // isSupportPowerSavingTask
            cursor.isNull(offset + 150) ? null : cursor.getShort(offset + 150) != 0, // isSupportPhotoReplay
            cursor.isNull(offset + 151) ? null : cursor.getShort(offset + 151) != 0, // isSupportAdminNickname
            cursor.isNull(offset + 152) ? null : cursor.getInt(offset + 152), // userLevel
            cursor.isNull(offset + 153) ? null : cursor.getInt(offset + 153), // pushVersion
            cursor.isNull(offset + 154) ? null : cursor.getShort(offset + 154) != 0 // isSupportSingleChannelMultiStreamTypeReplay
        );
        // A fresh instance is created on every call. This method does not look up or reuse an
        // existing object for the same id.
        return entity;
    }

    /**
     * Loads the row at offset into an existing object by calling each setter, using the same
     * positions and conversions as the constructor-based overload. Every field is assigned, so a
     * NULL column overwrites a value the object already held with null.
     */
    @Override
    public void readEntity(Cursor cursor, DBDeviceInfo entity, int offset) {
        // The id is overwritten as well. If the cursor row belongs to a different record, the
        // object takes on that record's identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceIp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDevicePort(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceUid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDevicePassword(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Integer fields come back through getInt after the isNull check. An INTEGER column
        // holding 0 yields 0, while NULL yields null, so the two stay distinct.
        entity.setChannelCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLoginType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Boolean fields are decoded as getShort != 0: stored 1 gives true, 0 gives false, and
        // NULL gives null because the isNull test comes first.
        entity.setIsPushOn(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setArmType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPushType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPushUID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPushHandle(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPushUIDKey(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeviceType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTokenRefreshRsp(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setIsSupportRF(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsSupportPush(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsSupportWifi(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setRfVersion(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setIsSupportReplay(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setIsSupportAutoUpdate(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIsSupportAudioTask(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setIsSupportEmailTask(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setIsSupportPushTask(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setIsSupportWifiTest(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsSupportTimeFormat(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setIsSupportSDCard(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setIsIpc(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setIsWifiIpc(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setIsHasAdminPermission(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setDeviceUidType(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIsSupportPlayback(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setIsRfAlarmOpen(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        // batteryPageLastReadTime is read with getLong, matching its Long type and the bindLong
        // write, so no bits are lost.
        entity.setBatteryPageLastReadTime(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setIsSupportTalk(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setIsHasAbilityData(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setDeviceBatteryLifeForLive(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setIsShowSetupWizard(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setIsSupportQRCode(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setIsBatteryDevice(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setIsSupportSubStreamPlayback(cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0);
        // HardwareVerString is read from offset+44 with getString and passed to
        // setHardwareVerString. A NULL column clears it to null.
        entity.setHardwareVerString(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setIsSupportHdd(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
        entity.setIsSupportRecordConfig(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0);
        entity.setIsSupportVideoStandardConfig(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setIsSupportReboot(cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0);
        entity.setIsSupportRecordSchedule(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        entity.setIsSupportReplaySpeedUp(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        entity.setFirmwareVersion(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setModel(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setIsSupportCloud(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setIsCloudBind(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setSupportCloudNewFirmwareUrl(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setIsSupportInitAp(cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0);
        entity.setIsSupportQrCodeSyncAp(cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0);
        entity.setIsSupportNasBind(cursor.isNull(offset + 58) ? null : cursor.getShort(offset + 58) != 0);
        // FCMPushToken is read as text at offset+59, the slot that bindValues filled at index 60.
        entity.setFCMPushToken(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setPushSecretKey(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setPushSuggestOpenNextTime(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setRfNumbers(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setRemoteUid(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setIndexMap(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setIsCloudServiceActive(cursor.isNull(offset + 65) ? null : cursor.getShort(offset + 65) != 0);
        entity.setIsSupportSmartHome(cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0);
        entity.setIsSmartHomeOpen(cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0);
        entity.setIsSignatureOpen(cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0);
        entity.setIsSupportSignature(cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0);
        entity.setSmartHomeFeatures(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setIgnoreUrgentUploadUpdateFilePath(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setUrgentUploadUpdateFilePath(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setIsNewFirmwareSupportSmartHome(cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0);
        entity.setFwVersionBeforeUpgrade(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setIsSupportChinese(cursor.isNull(offset + 75) ? null : cursor.getShort(offset + 75) != 0);
        entity.setDevicePushServer(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setIsHaveShowEmailTips(cursor.isNull(offset + 77) ? null : cursor.getShort(offset + 77) != 0);
        entity.setIsSupportPlaybackCover(cursor.isNull(offset + 78) ? null : cursor.getShort(offset + 78) != 0);
        // DeviceAddTime, DeviceFakeAddTime and CreateAt, on the next lines, are all read with
        // getLong from positions 79 to 81 relative to offset.
        entity.setDeviceAddTime(cursor.isNull(offset + 79) ? null : cursor.getLong(offset + 79));
        entity.setDeviceFakeAddTime(cursor.isNull(offset + 80) ? null : cursor.getLong(offset + 80));
        entity.setCreateAt(cursor.isNull(offset + 81) ? null : cursor.getLong(offset + 81));
        entity.setProfileDeviceInfo(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setIsSupportRecordEnable(cursor.isNull(offset + 83) ? null : cursor.getShort(offset + 83) != 0);
        entity.setIsSupportFtpEnable(cursor.isNull(offset + 84) ? null : cursor.getShort(offset + 84) != 0);
        entity.setIsSupportEmailEnable(cursor.isNull(offset + 85) ? null : cursor.getShort(offset + 85) != 0);
        entity.setIsSupportPushEnable(cursor.isNull(offset + 86) ? null : cursor.getShort(offset + 86) != 0);
        entity.setIsSupportBuzzerEnable(cursor.isNull(offset + 87) ? null : cursor.getShort(offset + 87) != 0);
        entity.setIsSupportBuzzerTask(cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0);
        entity.setIsSupportWire(cursor.isNull(offset + 89) ? null : cursor.getShort(offset + 89) != 0);
        // wifiSignal comes back through getInt with its sign intact, since it was written from an
        // Integer.
        entity.setWifiSignal(cursor.isNull(offset + 90) ? null : cursor.getInt(offset + 90));
        entity.setIsShareDevice(cursor.isNull(offset + 91) ? null : cursor.getShort(offset + 91) != 0);
        entity.setIsSupportCloudVideoPrivilege(cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0);
        entity.setIsSupportCloudTalkPrivilege(cursor.isNull(offset + 93) ? null : cursor.getShort(offset + 93) != 0);
        entity.setIsSupportCloudPushPrivilege(cursor.isNull(offset + 94) ? null : cursor.getShort(offset + 94) != 0);
        entity.setIsSupportCloudPtzPrivilege(cursor.isNull(offset + 95) ? null : cursor.getShort(offset + 95) != 0);
        entity.setIsSupportCloudPreviewPrivilege(cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0);
        entity.setIsSupportCloudReplayPrivilege(cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0);
        entity.setIsBinocularModeInDeviceList(cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0);
        entity.setIsSupportCloudConfig(cursor.isNull(offset + 99) ? null : cursor.getShort(offset + 99) != 0);
        // Position offset+100 holds isDeviceSupportFTP, one less than its bind index of 101.
        entity.setIsDeviceSupportFTP(cursor.isNull(offset + 100) ? null : cursor.getShort(offset + 100) != 0);
        entity.setIsManualSortChannelOrder(cursor.isNull(offset + 101) ? null : cursor.getShort(offset + 101) != 0);
        entity.setManualIndexMap(cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102));
        entity.setIsSupportFTPPicture(cursor.isNull(offset + 103) ? null : cursor.getShort(offset + 103) != 0);
        entity.setIsSupportFTPSubStream(cursor.isNull(offset + 104) ? null : cursor.getShort(offset + 104) != 0);
        entity.setIsSupportFTPExtension(cursor.isNull(offset + 105) ? null : cursor.getShort(offset + 105) != 0);
        entity.setIsDeviceSupportPushCfg(cursor.isNull(offset + 106) ? null : cursor.getShort(offset + 106) != 0);
        entity.setIsSupportPlaybackV2(cursor.isNull(offset + 107) ? null : cursor.getShort(offset + 107) != 0);
        entity.setIsSupportFTPAutoDir(cursor.isNull(offset + 108) ? null : cursor.getShort(offset + 108) != 0);
        entity.setIsSupportFTPAdvancedAutoDir(cursor.isNull(offset + 109) ? null : cursor.getShort(offset + 109) != 0);
        entity.setIsSupportFTPs(cursor.isNull(offset + 110) ? null : cursor.getShort(offset + 110) != 0);
        entity.setIsSupportFTPVideoSingleOverwritePolicy(cursor.isNull(offset + 111) ? null : cursor.getShort(offset + 111) != 0);
        entity.setIsSupportFTPPictureResolutionCustom(cursor.isNull(offset + 112) ? null : cursor.getShort(offset + 112) != 0);
        entity.setIsSupportFTPVideoSwapOverwritePolicy(cursor.isNull(offset + 113) ? null : cursor.getShort(offset + 113) != 0);
        entity.setIsSupportFTPPictureSingleOverwritePolicy(cursor.isNull(offset + 114) ? null : cursor.getShort(offset + 114) != 0);
        entity.setIsSupportFTPPictureSwapOverwritePolicy(cursor.isNull(offset + 115) ? null : cursor.getShort(offset + 115) != 0);
        // numberOfColumns is restored with getInt and set as an Integer. NULL stays null rather
        // than becoming 0.
        entity.setNumberOfColumns(cursor.isNull(offset + 116) ? null : cursor.getInt(offset + 116));
        entity.setIsSupportLinkIoTDevice(cursor.isNull(offset + 117) ? null : cursor.getShort(offset + 117) != 0);
        entity.setIotActionMaxNumber(cursor.isNull(offset + 118) ? null : cursor.getInt(offset + 118));
        entity.setIsSupportGps(cursor.isNull(offset + 119) ? null : cursor.getShort(offset + 119) != 0);
        entity.setBinoType(cursor.isNull(offset + 120) ? null : cursor.getInt(offset + 120));
        entity.setIsEncryptPassword(cursor.isNull(offset + 121) ? null : cursor.getShort(offset + 121) != 0);
        entity.setIsSupportNoAckUpgrade(cursor.isNull(offset + 122) ? null : cursor.getShort(offset + 122) != 0);
        entity.setIsSupportGdpr(cursor.isNull(offset + 123) ? null : cursor.getShort(offset + 123) != 0);
        entity.setIsSupportCloudTest(cursor.isNull(offset + 124) ? null : cursor.getShort(offset + 124) != 0);
        entity.setIsSupportCloudTask(cursor.isNull(offset + 125) ? null : cursor.getShort(offset + 125) != 0);
        entity.setSmartPlugLinkActionAbility(cursor.isNull(offset + 126) ? null : cursor.getInt(offset + 126));
        entity.setLightLinkActionAbility(cursor.isNull(offset + 127) ? null : cursor.getInt(offset + 127));
        entity.setBellLinkActionAbility(cursor.isNull(offset + 128) ? null : cursor.getInt(offset + 128));
        entity.setIsAutoOpenDoorbellPush(cursor.isNull(offset + 129) ? null : cursor.getShort(offset + 129) != 0);
        entity.setIsSupportRichNotification(cursor.isNull(offset + 130) ? null : cursor.getShort(offset + 130) != 0);
        entity.setIsSupportAccountBind(cursor.isNull(offset + 131) ? null : cursor.getShort(offset + 131) != 0);
        entity.setIsSupportPushDelay(cursor.isNull(offset + 132) ? null : cursor.getShort(offset + 132) != 0);
        entity.setIsSupportAlarmOutMainSwitch(cursor.isNull(offset + 133) ? null : cursor.getShort(offset + 133) != 0);
        entity.setIsSupportReplayExternStream(cursor.isNull(offset + 134) ? null : cursor.getShort(offset + 134) != 0);
        entity.setIsSupportReplayMobileStream(cursor.isNull(offset + 135) ? null : cursor.getShort(offset + 135) != 0);
        entity.setIsSupportFtpPictureResolution(cursor.isNull(offset + 136) ? null : cursor.getShort(offset + 136) != 0);
        entity.setIsSupportLargeBatteryInfoConfig(cursor.isNull(offset + 137) ? null : cursor.getShort(offset + 137) != 0);
        entity.setIsSupportPowerMode(cursor.isNull(offset + 138) ? null : cursor.getShort(offset + 138) != 0);
        // deviceOrderIndex is read with getInt at offset+139. Its neighbour at offset+140 is a
        // Boolean read with getShort.
        entity.setDeviceOrderIndex(cursor.isNull(offset + 139) ? null : cursor.getInt(offset + 139));
        entity.setIsManualSortDeviceOrder(cursor.isNull(offset + 140) ? null : cursor.getShort(offset + 140) != 0);
        entity.setIsBatteryUnpaired(cursor.isNull(offset + 141) ? null : cursor.getShort(offset + 141) != 0);
        entity.setIsSupportWiFiFreqPolicy(cursor.isNull(offset + 142) ? null : cursor.getShort(offset + 142) != 0);
        // IsSupportViewPlan is restored from offset+143 through setIsSupportViewPlan with the
        // usual nonzero-is-true rule.
        entity.setIsSupportViewPlan(cursor.isNull(offset + 143) ? null : cursor.getShort(offset + 143) != 0);
        entity.setIsSupportPushConsentAgreement(cursor.isNull(offset + 144) ? null : cursor.getShort(offset + 144) != 0);
        entity.setBanStreamCode(cursor.isNull(offset + 145) ? null : cursor.getInt(offset + 145));
        entity.setIsSupportPreviewReplayLimit(cursor.isNull(offset + 146) ? null : cursor.getShort(offset + 146) != 0);
        entity.setIsSupportApCfg(cursor.isNull(offset + 147) ? null : cursor.getShort(offset + 147) != 0);
        entity.setIsSupportRecMaxTime(cursor.isNull(offset + 148) ? null : cursor.getShort(offset + 148) != 0);
        entity.setIsSupportPowerSavingTask(cursor.isNull(offset + 149) ? null : cursor.getShort(offset + 149) != 0);
        entity.setIsSupportPhotoReplay(cursor.isNull(offset + 150) ? null : cursor.getShort(offset + 150) != 0);
        entity.setIsSupportAdminNickname(cursor.isNull(offset + 151) ? null : cursor.getShort(offset + 151) != 0);
        entity.setUserLevel(cursor.isNull(offset + 152) ? null : cursor.getInt(offset + 152));
        entity.setPushVersion(cursor.isNull(offset + 153) ? null : cursor.getInt(offset + 153));
        // The last field, at offset+154. A new field must be read from offset+155 here and in the
        // constructor-based overload, matching its bind index of 156.
        entity.setIsSupportSingleChannelMultiStreamTypeReplay(cursor.isNull(offset + 154) ? null : cursor.getShort(offset + 154) != 0);
     }

    /**
     * Called by the base class after a successful insert, with the SQLite row id. Because _id is
     * INTEGER PRIMARY KEY it is that row id, so the value written back equals the stored _id. For
     * example, the first insert into a new empty table gets 1, and getId() then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBDeviceInfo entity, long rowId) {
        // This overwrites whatever id the entity held. For an entity inserted with an explicit id
        // of 42, rowId is also 42, so nothing changes.
        entity.setId(rowId);
        // Returns the same number autoboxed to Long, the key type this DAO declares to
        // AbstractDao.
        return rowId;
    }

    /**
     * Gives the base class the key of an entity. An entity that has not been inserted, or was
     * built without an id, yields null.
     */
    @Override
    public Long getKey(DBDeviceInfo entity) {
        // A null entity returns null instead of throwing a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports to the base class that entities of this type can be updated. The value is a
     * constant, so every instance is treated the same way.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
