/*
 * Maps DBChannel objects to and from rows of the SQLite table DBCHANNEL for greenDAO. The table
 * has 166 columns: an auto-incremented _id key followed by device, name, capability, state and
 * version fields. The Properties ordinals, the CREATE TABLE column list, the positions bound by
 * both bindValues overloads and the cursor offsets read by readEntity all follow one shared order,
 * where ordinal n is bound at position n + 1 and read from cursor column offset + n. Writes go
 * entity → bindValues → compiled insert or update statement, and reads go cursor → readEntity →
 * new or existing entity. readKey, getKey, hasKey and updateKeyAfterInsert handle the Long key,
 * while null fields travel both ways as SQL NULL and Boolean fields are stored as 0 or 1.
 */
package com.bralerex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralerex.db.bean.DBChannel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBCHANNEL".
 */
public class DBChannelDao extends AbstractDao<DBChannel, Long> {

    /**
     * Lets other code name the table without a literal. createTable and dropTable below still
     * spell "DBCHANNEL" out themselves, so renaming the table means changing those literals as
     * well as this constant.
     */
    public static final String TABLENAME = "DBCHANNEL";

    /**
     * Properties of entity DBChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only Property whose primary-key flag (the fourth argument) is true, and
         * its column is _id rather than ID. Each Property's ordinal is the cursor offset
         * readEntity adds and one less than the statement position bindValues uses, so Id is read
         * at offset + 0 and bound at position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * DeviceID is a Long column with no NOT NULL, UNIQUE or REFERENCES clause in createTable,
         * so the table itself accepts null, repeated or unmatched values here.
         */
        public final static Property DeviceID = new Property(1, Long.class, "deviceID", false, "DEVICE_ID");
        /**
         * String properties map to TEXT columns and are written with bindString. A null String is
         * stored as SQL NULL, which reads back as null rather than as an empty string.
         */
        public final static Property DeviceUUID = new Property(2, String.class, "deviceUUID", false, "DEVICE_UUID");
        /**
         * Integer properties map to INTEGER columns, are widened to long for bindLong and narrowed
         * back with Cursor.getInt. For example, a channelIndex of 3 is bound as 3L at position 4
         * and read back as 3 from offset + 3.
         */
        public final static Property ChannelIndex = new Property(3, Integer.class, "channelIndex", false, "CHANNEL_INDEX");
        public final static Property OsdName = new Property(4, String.class, "osdName", false, "OSD_NAME");
        /**
         * IsSel and IsAlarmSel are Integer, not Boolean, so any int such as 2 round-trips
         * unchanged. The Boolean properties starting at ordinal 7 instead turn every nonzero
         * stored value into true.
         */
        public final static Property IsSel = new Property(5, Integer.class, "isSel", false, "IS_SEL");
        public final static Property IsAlarmSel = new Property(6, Integer.class, "isAlarmSel", false, "IS_ALARM_SEL");
        /**
         * Boolean properties are INTEGER columns holding 1 for true and 0 for false. readEntity
         * tests getShort(...) != 0, so a value written outside this DAO, say 5, also loads as
         * true, and NULL loads as null, not false.
         */
        public final static Property IsSupportPtzPreset = new Property(7, Boolean.class, "isSupportPtzPreset", false, "IS_SUPPORT_PTZ_PRESET");
        public final static Property IsSupportPt = new Property(8, Boolean.class, "isSupportPt", false, "IS_SUPPORT_PT");
        public final static Property IsSupportZoomAndFocus = new Property(9, Boolean.class, "isSupportZoomAndFocus", false, "IS_SUPPORT_ZOOM_AND_FOCUS");
        public final static Property IsSupportLEDCtr = new Property(10, Boolean.class, "isSupportLEDCtr", false, "IS_SUPPORT_LEDCTR");
        public final static Property IsSupportCropSnap = new Property(11, Boolean.class, "isSupportCropSnap", false, "IS_SUPPORT_CROP_SNAP");
        public final static Property IsSupportCameraMode = new Property(12, Boolean.class, "isSupportCameraMode", false, "IS_SUPPORT_CAMERA_MODE");
        public final static Property IsSupportAudio = new Property(13, Boolean.class, "isSupportAudio", false, "IS_SUPPORT_AUDIO");
        public final static Property IsSupportExtenStream = new Property(14, Boolean.class, "isSupportExtenStream", false, "IS_SUPPORT_EXTEN_STREAM");
        public final static Property IsSupportExtenStreamCfg = new Property(15, Boolean.class, "isSupportExtenStreamCfg", false, "IS_SUPPORT_EXTEN_STREAM_CFG");
        public final static Property IsSupportClip = new Property(16, Boolean.class, "isSupportClip", false, "IS_SUPPORT_CLIP");
        public final static Property IsUserDeselected = new Property(17, Boolean.class, "isUserDeselected", false, "IS_USER_DESELECTED");
        public final static Property IsSupportIndicatorLight = new Property(18, Boolean.class, "isSupportIndicatorLight", false, "IS_SUPPORT_INDICATOR_LIGHT");
        public final static Property IsSupportTalk = new Property(19, Boolean.class, "isSupportTalk", false, "IS_SUPPORT_TALK");
        public final static Property IsOnlineChannelOfBase = new Property(20, Boolean.class, "isOnlineChannelOfBase", false, "IS_ONLINE_CHANNEL_OF_BASE");
        /**
         * BaseOnlineChannelUID and BaseOnlineChannelName break the Boolean run with two String
         * columns at ordinals 21 and 22. Their bind and read calls switch to bindString and
         * getString at exactly those positions.
         */
        public final static Property BaseOnlineChannelUID = new Property(21, String.class, "baseOnlineChannelUID", false, "BASE_ONLINE_CHANNEL_UID");
        public final static Property BaseOnlineChannelName = new Property(22, String.class, "baseOnlineChannelName", false, "BASE_ONLINE_CHANNEL_NAME");
        /**
         * Besides the key there are three Long properties: DeviceID, this one and
         * BatteryInfoUpdateTime at ordinal 108. They are read with getLong, so values beyond the
         * int range, such as 3000000000, survive the round trip, which the Integer properties
         * could not hold.
         */
        public final static Property ExcessPIREventLastReadTime = new Property(23, Long.class, "excessPIREventLastReadTime", false, "EXCESS_PIREVENT_LAST_READ_TIME");
        /**
         * The column string given here, such as IS_BASE_CHANNEL_PIROPEN, is what greenDAO puts
         * into SQL for this Property, so it must match the CREATE TABLE text character for
         * character.
         */
        public final static Property IsBaseChannelPIROpen = new Property(24, Boolean.class, "isBaseChannelPIROpen", false, "IS_BASE_CHANNEL_PIROPEN");
        public final static Property IsSupportMotion = new Property(25, Boolean.class, "isSupportMotion", false, "IS_SUPPORT_MOTION");
        public final static Property IsCharge = new Property(26, Boolean.class, "isCharge", false, "IS_CHARGE");
        public final static Property IsSupportBatAnalysis = new Property(27, Boolean.class, "isSupportBatAnalysis", false, "IS_SUPPORT_BAT_ANALYSIS");
        /**
         * SupportDayNightType (ordinal 28, Boolean) and DayNightType (ordinal 35, Integer) are
         * separate columns with different encodings. The first is folded to 0 or 1, while the
         * second keeps its int value.
         */
        public final static Property SupportDayNightType = new Property(28, Boolean.class, "supportDayNightType", false, "SUPPORT_DAY_NIGHT_TYPE");
        /**
         * SongUidType through ChannelRfNum, ordinals 29 to 31, are Integer columns placed between
         * Boolean ones. Their binds therefore use the int value directly rather than the 1L/0L
         * conditional.
         */
        public final static Property SongUidType = new Property(29, Integer.class, "songUidType", false, "SONG_UID_TYPE");
        public final static Property ChannelRfVersion = new Property(30, Integer.class, "channelRfVersion", false, "CHANNEL_RF_VERSION");
        public final static Property ChannelRfNum = new Property(31, Integer.class, "channelRfNum", false, "CHANNEL_RF_NUM");
        public final static Property IsBatteryCamera = new Property(32, Boolean.class, "isBatteryCamera", false, "IS_BATTERY_CAMERA");
        /**
         * BatteryPercent is stored as whatever int the entity holds. Neither the schema nor
         * bindValues limits it to a range such as 0 to 100.
         */
        public final static Property BatteryPercent = new Property(33, Integer.class, "batteryPercent", false, "BATTERY_PERCENT");
        public final static Property BatteryPluginType = new Property(34, Integer.class, "batteryPluginType", false, "BATTERY_PLUGIN_TYPE");
        public final static Property DayNightType = new Property(35, Integer.class, "dayNightType", false, "DAY_NIGHT_TYPE");
        public final static Property BatteryDurationForLive = new Property(36, Integer.class, "batteryDurationForLive", false, "BATTERY_DURATION_FOR_LIVE");
        public final static Property IsSupportAudioAlarmEnable = new Property(37, Boolean.class, "isSupportAudioAlarmEnable", false, "IS_SUPPORT_AUDIO_ALARM_ENABLE");
        public final static Property IsSupportAudioAlarmSchedule = new Property(38, Boolean.class, "isSupportAudioAlarmSchedule", false, "IS_SUPPORT_AUDIO_ALARM_SCHEDULE");
        public final static Property IsSupportPtAuto = new Property(39, Boolean.class, "isSupportPtAuto", false, "IS_SUPPORT_PT_AUTO");
        public final static Property IsSupportManualAlarm = new Property(40, Boolean.class, "isSupportManualAlarm", false, "IS_SUPPORT_MANUAL_ALARM");
        public final static Property IsSupportCruise = new Property(41, Boolean.class, "isSupportCruise", false, "IS_SUPPORT_CRUISE");
        /**
         * ClearStreamRes is the only String between ordinals 23 and 144. It is read with getString
         * at offset + 42 and bound with bindString at position 43.
         */
        public final static Property ClearStreamRes = new Property(42, String.class, "clearStreamRes", false, "CLEAR_STREAM_RES");
        /**
         * The column names at ordinals 43 to 45 start with SUPPORT_ rather than IS_SUPPORT_. SQL
         * built by hand must use each Property's columnName instead of assuming a prefix.
         */
        public final static Property SupportMDTriggerAudio = new Property(43, Boolean.class, "supportMDTriggerAudio", false, "SUPPORT_MDTRIGGER_AUDIO");
        public final static Property SupportCustomRingtone = new Property(44, Boolean.class, "supportCustomRingtone", false, "SUPPORT_CUSTOM_RINGTONE");
        public final static Property SupportAudioVolumeCfg = new Property(45, Boolean.class, "supportAudioVolumeCfg", false, "SUPPORT_AUDIO_VOLUME_CFG");
        public final static Property IsVideoLoss = new Property(46, Boolean.class, "isVideoLoss", false, "IS_VIDEO_LOSS");
        public final static Property IsSupportFloodLight = new Property(47, Boolean.class, "isSupportFloodLight", false, "IS_SUPPORT_FLOOD_LIGHT");
        public final static Property IsSupportFloodLightBrightnessCtrl = new Property(48, Boolean.class, "isSupportFloodLightBrightnessCtrl", false, "IS_SUPPORT_FLOOD_LIGHT_BRIGHTNESS_CTRL");
        public final static Property IsSupportFloodLightAutoByPreview = new Property(49, Boolean.class, "isSupportFloodLightAutoByPreview", false, "IS_SUPPORT_FLOOD_LIGHT_AUTO_BY_PREVIEW");
        public final static Property IsSupportFloodLightAlwaysOnAtNight = new Property(50, Boolean.class, "isSupportFloodLightAlwaysOnAtNight", false, "IS_SUPPORT_FLOOD_LIGHT_ALWAYS_ON_AT_NIGHT");
        public final static Property IsSupportFloodLightScheduleMode = new Property(51, Boolean.class, "isSupportFloodLightScheduleMode", false, "IS_SUPPORT_FLOOD_LIGHT_SCHEDULE_MODE");
        public final static Property IsSupportDayNightThreshold = new Property(52, Boolean.class, "isSupportDayNightThreshold", false, "IS_SUPPORT_DAY_NIGHT_THRESHOLD");
        public final static Property IsSupportZoomAndFocusSlider = new Property(53, Boolean.class, "isSupportZoomAndFocusSlider", false, "IS_SUPPORT_ZOOM_AND_FOCUS_SLIDER");
        public final static Property IsHaveReportCruiseInfo = new Property(54, Boolean.class, "isHaveReportCruiseInfo", false, "IS_HAVE_REPORT_CRUISE_INFO");
        public final static Property IsEncodeAudio = new Property(55, Boolean.class, "isEncodeAudio", false, "IS_ENCODE_AUDIO");
        /**
         * NumberOfUsingCruise is an Integer count column. A null count is stored as NULL and reads
         * back as null, not 0, so code using the entity must handle null before unboxing it.
         */
        public final static Property NumberOfUsingCruise = new Property(56, Integer.class, "numberOfUsingCruise", false, "NUMBER_OF_USING_CRUISE");
        public final static Property IsHaveCollectPlaybackFileCountInfo = new Property(57, Boolean.class, "isHaveCollectPlaybackFileCountInfo", false, "IS_HAVE_COLLECT_PLAYBACK_FILE_COUNT_INFO");
        public final static Property IsSupportAi = new Property(58, Boolean.class, "isSupportAi", false, "IS_SUPPORT_AI");
        public final static Property IsSupportAiPeople = new Property(59, Boolean.class, "isSupportAiPeople", false, "IS_SUPPORT_AI_PEOPLE");
        public final static Property IsSupportAiVehicle = new Property(60, Boolean.class, "isSupportAiVehicle", false, "IS_SUPPORT_AI_VEHICLE");
        public final static Property IsSupportAiFace = new Property(61, Boolean.class, "isSupportAiFace", false, "IS_SUPPORT_AI_FACE");
        public final static Property IsSupportAiDogCat = new Property(62, Boolean.class, "isSupportAiDogCat", false, "IS_SUPPORT_AI_DOG_CAT");
        public final static Property IsSupportAiOther = new Property(63, Boolean.class, "isSupportAiOther", false, "IS_SUPPORT_AI_OTHER");
        public final static Property IsSupportAiDetect = new Property(64, Boolean.class, "isSupportAiDetect", false, "IS_SUPPORT_AI_DETECT");
        public final static Property IsSupportAiDetectArea = new Property(65, Boolean.class, "isSupportAiDetectArea", false, "IS_SUPPORT_AI_DETECT_AREA");
        public final static Property IsSupportAiStayTime = new Property(66, Boolean.class, "isSupportAiStayTime", false, "IS_SUPPORT_AI_STAY_TIME");
        public final static Property IsSupportAiSensitivity = new Property(67, Boolean.class, "isSupportAiSensitivity", false, "IS_SUPPORT_AI_SENSITIVITY");
        public final static Property IsSupportAiTargetSize = new Property(68, Boolean.class, "isSupportAiTargetSize", false, "IS_SUPPORT_AI_TARGET_SIZE");
        public final static Property IsSupportAiTrack = new Property(69, Boolean.class, "isSupportAiTrack", false, "IS_SUPPORT_AI_TRACK");
        public final static Property IsSupportGuardPoint = new Property(70, Boolean.class, "isSupportGuardPoint", false, "IS_SUPPORT_GUARD_POINT");
        public final static Property IsSupportPTSelfTest = new Property(71, Boolean.class, "isSupportPTSelfTest", false, "IS_SUPPORT_PTSELF_TEST");
        public final static Property IsSupportFirstFrameStrategy = new Property(72, Boolean.class, "isSupportFirstFrameStrategy", false, "IS_SUPPORT_FIRST_FRAME_STRATEGY");
        public final static Property IsSupportMainStreamSnap = new Property(73, Boolean.class, "isSupportMainStreamSnap", false, "IS_SUPPORT_MAIN_STREAM_SNAP");
        public final static Property IsSupportNewThreshold = new Property(74, Boolean.class, "isSupportNewThreshold", false, "IS_SUPPORT_NEW_THRESHOLD");
        public final static Property IsSupportPreAudioAlarm = new Property(75, Boolean.class, "isSupportPreAudioAlarm", false, "IS_SUPPORT_PRE_AUDIO_ALARM");
        public final static Property IsChannelVisible = new Property(76, Boolean.class, "isChannelVisible", false, "IS_CHANNEL_VISIBLE");
        public final static Property IsSupportAiTrackDogCat = new Property(77, Boolean.class, "isSupportAiTrackDogCat", false, "IS_SUPPORT_AI_TRACK_DOG_CAT");
        /**
         * IotLinkAlarmTypes is an Integer stored whole, so every bit of the int, for example both
         * set bits of 6, is preserved through bindLong and getInt.
         */
        public final static Property IotLinkAlarmTypes = new Property(78, Integer.class, "iotLinkAlarmTypes", false, "IOT_LINK_ALARM_TYPES");
        public final static Property IsSupportPtzCruise = new Property(79, Boolean.class, "isSupportPtzCruise", false, "IS_SUPPORT_PTZ_CRUISE");
        public final static Property IsSupportPtzSpeed = new Property(80, Boolean.class, "isSupportPtzSpeed", false, "IS_SUPPORT_PTZ_SPEED");
        public final static Property IsSupportMDWithPir = new Property(81, Boolean.class, "isSupportMDWithPir", false, "IS_SUPPORT_MDWITH_PIR");
        public final static Property IsSupportOnly4DirectionsPTZ = new Property(82, Boolean.class, "isSupportOnly4DirectionsPTZ", false, "IS_SUPPORT_ONLY4_DIRECTIONS_PTZ");
        public final static Property IsSupportAutoFocus = new Property(83, Boolean.class, "isSupportAutoFocus", false, "IS_SUPPORT_AUTO_FOCUS");
        public final static Property IsSupportShelterCfg = new Property(84, Boolean.class, "isSupportShelterCfg", false, "IS_SUPPORT_SHELTER_CFG");
        public final static Property IsSupportBinoStitch = new Property(85, Boolean.class, "isSupportBinoStitch", false, "IS_SUPPORT_BINO_STITCH");
        public final static Property IsSupportIspSharpen = new Property(86, Boolean.class, "isSupportIspSharpen", false, "IS_SUPPORT_ISP_SHARPEN");
        public final static Property IsSupportFloodlightIntelligenceMode = new Property(87, Boolean.class, "isSupportFloodlightIntelligenceMode", false, "IS_SUPPORT_FLOODLIGHT_INTELLIGENCE_MODE");
        public final static Property IsSupportOsdWaterMark = new Property(88, Boolean.class, "isSupportOsdWaterMark", false, "IS_SUPPORT_OSD_WATER_MARK");
        public final static Property IsSupportIspAntiFlick = new Property(89, Boolean.class, "isSupportIspAntiFlick", false, "IS_SUPPORT_ISP_ANTI_FLICK");
        public final static Property IsSupportIspExposureMode = new Property(90, Boolean.class, "isSupportIspExposureMode", false, "IS_SUPPORT_ISP_EXPOSURE_MODE");
        public final static Property IsSupportIspWhiteBalance = new Property(91, Boolean.class, "isSupportIspWhiteBalance", false, "IS_SUPPORT_ISP_WHITE_BALANCE");
        public final static Property IsSupportIspBacklight = new Property(92, Boolean.class, "isSupportIspBacklight", false, "IS_SUPPORT_ISP_BACKLIGHT");
        /**
         * The column for IsSupportIsp3dnr is IS_SUPPORT_ISP3DNR, with no underscore before the
         * digit. As with IS_SUPPORT3_DLOCATION at ordinal 115, only the exact string here matches
         * the table.
         */
        public final static Property IsSupportIsp3dnr = new Property(93, Boolean.class, "isSupportIsp3dnr", false, "IS_SUPPORT_ISP3DNR");
        public final static Property IsSupportIspMirror = new Property(94, Boolean.class, "isSupportIspMirror", false, "IS_SUPPORT_ISP_MIRROR");
        public final static Property IsSupportIspFlip = new Property(95, Boolean.class, "isSupportIspFlip", false, "IS_SUPPORT_ISP_FLIP");
        public final static Property IsSupportIspBright = new Property(96, Boolean.class, "isSupportIspBright", false, "IS_SUPPORT_ISP_BRIGHT");
        public final static Property IsSupportIspContrast = new Property(97, Boolean.class, "isSupportIspContrast", false, "IS_SUPPORT_ISP_CONTRAST");
        public final static Property IsSupportIspSatruation = new Property(98, Boolean.class, "isSupportIspSatruation", false, "IS_SUPPORT_ISP_SATRUATION");
        public final static Property IsSupportIspHue = new Property(99, Boolean.class, "isSupportIspHue", false, "IS_SUPPORT_ISP_HUE");
        public final static Property EncodeRatio = new Property(100, Integer.class, "encodeRatio", false, "ENCODE_RATIO");
        public final static Property IsSupportDigitalZoom = new Property(101, Boolean.class, "isSupportDigitalZoom", false, "IS_SUPPORT_DIGITAL_ZOOM");
        public final static Property IsSupportAudioFileList = new Property(102, Boolean.class, "isSupportAudioFileList", false, "IS_SUPPORT_AUDIO_FILE_LIST");
        public final static Property IsSupportAutoReply = new Property(103, Boolean.class, "isSupportAutoReply", false, "IS_SUPPORT_AUTO_REPLY");
        public final static Property IsSupportAIAnimal = new Property(104, Boolean.class, "isSupportAIAnimal", false, "IS_SUPPORT_AIANIMAL");
        public final static Property IsSupportAITrackLimit = new Property(105, Boolean.class, "isSupportAITrackLimit", false, "IS_SUPPORT_AITRACK_LIMIT");
        public final static Property IsSupportAITrackSchedule = new Property(106, Boolean.class, "isSupportAITrackSchedule", false, "IS_SUPPORT_AITRACK_SCHEDULE");
        public final static Property IsSupportFloodlightThreshold = new Property(107, Boolean.class, "isSupportFloodlightThreshold", false, "IS_SUPPORT_FLOODLIGHT_THRESHOLD");
        /**
         * BatteryInfoUpdateTime is the last Long property. It binds with bindLong directly, with
         * no int narrowing, and reads with getLong at offset + 108.
         */
        public final static Property BatteryInfoUpdateTime = new Property(108, Long.class, "batteryInfoUpdateTime", false, "BATTERY_INFO_UPDATE_TIME");
        public final static Property IsBatteryLowPower = new Property(109, Boolean.class, "isBatteryLowPower", false, "IS_BATTERY_LOW_POWER");
        /**
         * ChannelType and LightType (ordinals 110 and 111) are Integer codes kept exactly as
         * given; this DAO neither validates nor translates them.
         */
        public final static Property ChannelType = new Property(110, Integer.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property LightType = new Property(111, Integer.class, "lightType", false, "LIGHT_TYPE");
        public final static Property IsSupportFishEyeConfig = new Property(112, Boolean.class, "isSupportFishEyeConfig", false, "IS_SUPPORT_FISH_EYE_CONFIG");
        public final static Property FishEyeLocalInstallType = new Property(113, Integer.class, "fishEyeLocalInstallType", false, "FISH_EYE_LOCAL_INSTALL_TYPE");
        public final static Property FishEyeLocalExpandType = new Property(114, Integer.class, "fishEyeLocalExpandType", false, "FISH_EYE_LOCAL_EXPAND_TYPE");
        /**
         * IsSupport3DLocation maps to IS_SUPPORT3_DLOCATION. A query written with any other
         * spelling of this column fails with an unknown-column error, so referring to
         * Properties.IsSupport3DLocation.columnName keeps it matched.
         */
        public final static Property IsSupport3DLocation = new Property(115, Boolean.class, "isSupport3DLocation", false, "IS_SUPPORT3_DLOCATION");
        public final static Property IsPlaybackFishMode = new Property(116, Boolean.class, "isPlaybackFishMode", false, "IS_PLAYBACK_FISH_MODE");
        public final static Property IsSupportAIDenoise = new Property(117, Boolean.class, "isSupportAIDenoise", false, "IS_SUPPORT_AIDENOISE");
        /**
         * IsSupportTedPtDirection is declared Integer despite its prefix, so it is bound as the
         * raw int and read with getInt. Unlike the Boolean properties, a stored 2 stays 2 instead
         * of becoming true.
         */
        public final static Property IsSupportTedPtDirection = new Property(118, Integer.class, "isSupportTedPtDirection", false, "IS_SUPPORT_TED_PT_DIRECTION");
        public final static Property IsSupportStandardFocusingAlgorithm = new Property(119, Boolean.class, "isSupportStandardFocusingAlgorithm", false, "IS_SUPPORT_STANDARD_FOCUSING_ALGORITHM");
        public final static Property IsSupportIspBinningModeCfg = new Property(120, Boolean.class, "isSupportIspBinningModeCfg", false, "IS_SUPPORT_ISP_BINNING_MODE_CFG");
        public final static Property IsSupportVisitorLoudspeaker = new Property(121, Boolean.class, "isSupportVisitorLoudspeaker", false, "IS_SUPPORT_VISITOR_LOUDSPEAKER");
        public final static Property IsSupportFloodlightLightAlarm = new Property(122, Boolean.class, "isSupportFloodlightLightAlarm", false, "IS_SUPPORT_FLOODLIGHT_LIGHT_ALARM");
        public final static Property IsSupportFloodlightBrightnessAutoAdjusts = new Property(123, Boolean.class, "isSupportFloodlightBrightnessAutoAdjusts", false, "IS_SUPPORT_FLOODLIGHT_BRIGHTNESS_AUTO_ADJUSTS");
        public final static Property IsSupportMainStreamVideoEncTypeConfig = new Property(124, Boolean.class, "isSupportMainStreamVideoEncTypeConfig", false, "IS_SUPPORT_MAIN_STREAM_VIDEO_ENC_TYPE_CONFIG");
        public final static Property IsSupportSubStreamVideoEncTypeConfig = new Property(125, Boolean.class, "isSupportSubStreamVideoEncTypeConfig", false, "IS_SUPPORT_SUB_STREAM_VIDEO_ENC_TYPE_CONFIG");
        public final static Property IsSupportIRLedBrightnessConfig = new Property(126, Boolean.class, "isSupportIRLedBrightnessConfig", false, "IS_SUPPORT_IRLED_BRIGHTNESS_CONFIG");
        public final static Property IsSupportTimelapse = new Property(127, Boolean.class, "isSupportTimelapse", false, "IS_SUPPORT_TIMELAPSE");
        public final static Property IsSupportPtzPresetImage = new Property(128, Boolean.class, "isSupportPtzPresetImage", false, "IS_SUPPORT_PTZ_PRESET_IMAGE");
        public final static Property BatteryChargeStatus = new Property(129, Integer.class, "batteryChargeStatus", false, "BATTERY_CHARGE_STATUS");
        public final static Property IsSupportImportExportImage = new Property(130, Boolean.class, "isSupportImportExportImage", false, "IS_SUPPORT_IMPORT_EXPORT_IMAGE");
        public final static Property IsSupportAudioFrameSeparation = new Property(131, Boolean.class, "isSupportAudioFrameSeparation", false, "IS_SUPPORT_AUDIO_FRAME_SEPARATION");
        public final static Property IsSupportDingDongCtrl = new Property(132, Boolean.class, "isSupportDingDongCtrl", false, "IS_SUPPORT_DING_DONG_CTRL");
        public final static Property IsSupportPhotoRecordEnable = new Property(133, Boolean.class, "isSupportPhotoRecordEnable", false, "IS_SUPPORT_PHOTO_RECORD_ENABLE");
        public final static Property IsSupportPhotoRecordNumber = new Property(134, Boolean.class, "isSupportPhotoRecordNumber", false, "IS_SUPPORT_PHOTO_RECORD_NUMBER");
        public final static Property IsSupportPhotoRecordSchedule = new Property(135, Boolean.class, "isSupportPhotoRecordSchedule", false, "IS_SUPPORT_PHOTO_RECORD_SCHEDULE");
        public final static Property IsAIRectOpen = new Property(136, Boolean.class, "isAIRectOpen", false, "IS_AIRECT_OPEN");
        public final static Property IsSupportRfInterval = new Property(137, Boolean.class, "isSupportRfInterval", false, "IS_SUPPORT_RF_INTERVAL");
        public final static Property SupportedAnimalTypes = new Property(138, Integer.class, "supportedAnimalTypes", false, "SUPPORTED_ANIMAL_TYPES");
        public final static Property IsSupportAIRect = new Property(139, Boolean.class, "isSupportAIRect", false, "IS_SUPPORT_AIRECT");
        public final static Property IsSupportRfMaxAlarmTime = new Property(140, Boolean.class, "isSupportRfMaxAlarmTime", false, "IS_SUPPORT_RF_MAX_ALARM_TIME");
        /**
         * NormalStreamSel through SubPlaybackStreamSel are four consecutive Integer columns at
         * ordinals 141 to 144, bound at positions 142 to 145.
         */
        public final static Property NormalStreamSel = new Property(141, Integer.class, "normalStreamSel", false, "NORMAL_STREAM_SEL");
        public final static Property SubStreamSel = new Property(142, Integer.class, "subStreamSel", false, "SUB_STREAM_SEL");
        public final static Property NormalPlaybackStreamSel = new Property(143, Integer.class, "normalPlaybackStreamSel", false, "NORMAL_PLAYBACK_STREAM_SEL");
        public final static Property SubPlaybackStreamSel = new Property(144, Integer.class, "subPlaybackStreamSel", false, "SUB_PLAYBACK_STREAM_SEL");
        /**
         * TransformInfo is a String column at ordinal 145. Whatever format the text has is opaque
         * to this DAO, which stores and returns it unchanged.
         */
        public final static Property TransformInfo = new Property(145, String.class, "transformInfo", false, "TRANSFORM_INFO");
        public final static Property IsSupportSubStreamSnap = new Property(146, Boolean.class, "isSupportSubStreamSnap", false, "IS_SUPPORT_SUB_STREAM_SNAP");
        public final static Property IsSupportControlSnapStream = new Property(147, Boolean.class, "isSupportControlSnapStream", false, "IS_SUPPORT_CONTROL_SNAP_STREAM");
        /**
         * CameraConnectState, CameraLoginState and, after IsPushOn, CameraWifiState are Integer
         * state columns at ordinals 148, 149 and 152, each stored as its raw int.
         */
        public final static Property CameraConnectState = new Property(148, Integer.class, "cameraConnectState", false, "CAMERA_CONNECT_STATE");
        public final static Property CameraLoginState = new Property(149, Integer.class, "cameraLoginState", false, "CAMERA_LOGIN_STATE");
        public final static Property DeviceChannelName = new Property(150, String.class, "deviceChannelName", false, "DEVICE_CHANNEL_NAME");
        public final static Property IsPushOn = new Property(151, Boolean.class, "isPushOn", false, "IS_PUSH_ON");
        public final static Property CameraWifiState = new Property(152, Integer.class, "cameraWifiState", false, "CAMERA_WIFI_STATE");
        /**
         * ModelName, FirmwareVersion and HardwareVersion are consecutive TEXT columns. An SQL
         * ORDER BY on them compares character by character, so "10" sorts before "9".
         */
        public final static Property ModelName = new Property(153, String.class, "modelName", false, "MODEL_NAME");
        public final static Property FirmwareVersion = new Property(154, String.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        public final static Property HardwareVersion = new Property(155, String.class, "hardwareVersion", false, "HARDWARE_VERSION");
        /**
         * SortIndex is only a stored value. Rows come back ordered by it only when a query sorts
         * on Properties.SortIndex, because this DAO imposes no ordering of its own.
         */
        public final static Property SortIndex = new Property(156, Integer.class, "sortIndex", false, "SORT_INDEX");
        /**
         * ChannelUid has no UNIQUE constraint, so two rows may carry the same value, and a lookup
         * by it can return more than one entity.
         */
        public final static Property ChannelUid = new Property(157, String.class, "channelUid", false, "CHANNEL_UID");
        public final static Property IsRfAlarmOpen = new Property(158, Boolean.class, "isRfAlarmOpen", false, "IS_RF_ALARM_OPEN");
        public final static Property HasAbility = new Property(159, Boolean.class, "hasAbility", false, "HAS_ABILITY");
        public final static Property AiVersion = new Property(160, String.class, "aiVersion", false, "AI_VERSION");
        /**
         * CropRatio is the only Float and the only REAL column. It is widened to double for
         * bindDouble and narrowed back with getFloat, so a float such as 0.75f returns exactly as
         * 0.75f.
         */
        public final static Property CropRatio = new Property(161, Float.class, "cropRatio", false, "CROP_RATIO");
        public final static Property CameraNetPortType = new Property(162, Integer.class, "cameraNetPortType", false, "CAMERA_NET_PORT_TYPE");
        public final static Property ProfileInfo = new Property(163, String.class, "profileInfo", false, "PROFILE_INFO");
        public final static Property CurrentUpgradeVersion = new Property(164, String.class, "currentUpgradeVersion", false, "CURRENT_UPGRADE_VERSION");
        /**
         * Type is the last ordinal, 165, giving 166 columns in all. A new property would take
         * ordinal 166 and need four matching changes: a createTable column, a bind at position 167
         * in both bindValues overloads, and a read at offset + 166 in readEntity, all in that same
         * order.
         */
        public final static Property Type = new Property(165, Integer.class, "type", false, "TYPE");
    }

    
    /**
     * Builds a DAO without a session. The DaoConfig supplies the database, table name and column
     * metadata that the AbstractDao base class works from.
     */
    public DBChannelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but it also passes the DaoSession on to AbstractDao together
     * with the config.
     */
    public DBChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "DBCHANNEL" and does
        // nothing when the table is already there; with false, creating over an existing table
        // fails. Because an existing table is left as it is, columns added to this list later do
        // not appear in it through this call.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, each trailing comment giving the ordinal and field.
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL bound there on insert makes SQLite
        // assign a rowid larger than any this table has used, and ids of deleted rows are not
        // reused. No other column has NOT NULL, UNIQUE or a default, so each one may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCHANNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" INTEGER," + // 1: deviceID
                "\"DEVICE_UUID\" TEXT," + // 2: deviceUUID
                "\"CHANNEL_INDEX\" INTEGER," + // 3: channelIndex
                "\"OSD_NAME\" TEXT," + // 4: osdName
                "\"IS_SEL\" INTEGER," + // 5: isSel
                "\"IS_ALARM_SEL\" INTEGER," + // 6: isAlarmSel
                "\"IS_SUPPORT_PTZ_PRESET\" INTEGER," + // 7: isSupportPtzPreset
                "\"IS_SUPPORT_PT\" INTEGER," + // 8: isSupportPt
                "\"IS_SUPPORT_ZOOM_AND_FOCUS\" INTEGER," + // 9: isSupportZoomAndFocus
                "\"IS_SUPPORT_LEDCTR\" INTEGER," + // 10: isSupportLEDCtr
                "\"IS_SUPPORT_CROP_SNAP\" INTEGER," + // 11: isSupportCropSnap
                "\"IS_SUPPORT_CAMERA_MODE\" INTEGER," + // 12: isSupportCameraMode
                "\"IS_SUPPORT_AUDIO\" INTEGER," + // 13: isSupportAudio
                "\"IS_SUPPORT_EXTEN_STREAM\" INTEGER," + // 14: isSupportExtenStream
                "\"IS_SUPPORT_EXTEN_STREAM_CFG\" INTEGER," + // 15: isSupportExtenStreamCfg
                "\"IS_SUPPORT_CLIP\" INTEGER," + // 16: isSupportClip
                "\"IS_USER_DESELECTED\" INTEGER," + // 17: isUserDeselected
                "\"IS_SUPPORT_INDICATOR_LIGHT\" INTEGER," + // 18: isSupportIndicatorLight
                "\"IS_SUPPORT_TALK\" INTEGER," + // 19: isSupportTalk
                "\"IS_ONLINE_CHANNEL_OF_BASE\" INTEGER," + // 20: isOnlineChannelOfBase
                "\"BASE_ONLINE_CHANNEL_UID\" TEXT," + // 21: baseOnlineChannelUID
                "\"BASE_ONLINE_CHANNEL_NAME\" TEXT," + // 22: baseOnlineChannelName
                "\"EXCESS_PIREVENT_LAST_READ_TIME\" INTEGER," + // 23: excessPIREventLastReadTime
                "\"IS_BASE_CHANNEL_PIROPEN\" INTEGER," + // 24: isBaseChannelPIROpen
                "\"IS_SUPPORT_MOTION\" INTEGER," + // 25: isSupportMotion
                "\"IS_CHARGE\" INTEGER," + // 26: isCharge
                "\"IS_SUPPORT_BAT_ANALYSIS\" INTEGER," + // 27: isSupportBatAnalysis
                "\"SUPPORT_DAY_NIGHT_TYPE\" INTEGER," + // 28: supportDayNightType
                "\"SONG_UID_TYPE\" INTEGER," + // 29: songUidType
                "\"CHANNEL_RF_VERSION\" INTEGER," + // 30: channelRfVersion
                "\"CHANNEL_RF_NUM\" INTEGER," + // 31: channelRfNum
                "\"IS_BATTERY_CAMERA\" INTEGER," + // 32: isBatteryCamera
                "\"BATTERY_PERCENT\" INTEGER," + // 33: batteryPercent
                "\"BATTERY_PLUGIN_TYPE\" INTEGER," + // 34: batteryPluginType
                "\"DAY_NIGHT_TYPE\" INTEGER," + // 35: dayNightType
                "\"BATTERY_DURATION_FOR_LIVE\" INTEGER," + // 36: batteryDurationForLive
                "\"IS_SUPPORT_AUDIO_ALARM_ENABLE\" INTEGER," + // 37: isSupportAudioAlarmEnable
                "\"IS_SUPPORT_AUDIO_ALARM_SCHEDULE\" INTEGER," + // 38: isSupportAudioAlarmSchedule
                "\"IS_SUPPORT_PT_AUTO\" INTEGER," + // 39: isSupportPtAuto
                "\"IS_SUPPORT_MANUAL_ALARM\" INTEGER," + // 40: isSupportManualAlarm
                "\"IS_SUPPORT_CRUISE\" INTEGER," + // 41: isSupportCruise
                "\"CLEAR_STREAM_RES\" TEXT," + // 42: clearStreamRes
                "\"SUPPORT_MDTRIGGER_AUDIO\" INTEGER," + // 43: supportMDTriggerAudio
                "\"SUPPORT_CUSTOM_RINGTONE\" INTEGER," + // 44: supportCustomRingtone
                "\"SUPPORT_AUDIO_VOLUME_CFG\" INTEGER," + // 45: supportAudioVolumeCfg
                "\"IS_VIDEO_LOSS\" INTEGER," + // 46: isVideoLoss
                "\"IS_SUPPORT_FLOOD_LIGHT\" INTEGER," + // 47: isSupportFloodLight
                "\"IS_SUPPORT_FLOOD_LIGHT_BRIGHTNESS_CTRL\" INTEGER," + // 48: isSupportFloodLightBrightnessCtrl
                "\"IS_SUPPORT_FLOOD_LIGHT_AUTO_BY_PREVIEW\" INTEGER," + // 49: isSupportFloodLightAutoByPreview
                "\"IS_SUPPORT_FLOOD_LIGHT_ALWAYS_ON_AT_NIGHT\" INTEGER," + // 50: isSupportFloodLightAlwaysOnAtNight
                "\"IS_SUPPORT_FLOOD_LIGHT_SCHEDULE_MODE\" INTEGER," + // 51: isSupportFloodLightScheduleMode
                "\"IS_SUPPORT_DAY_NIGHT_THRESHOLD\" INTEGER," + // 52: isSupportDayNightThreshold
                "\"IS_SUPPORT_ZOOM_AND_FOCUS_SLIDER\" INTEGER," + // 53: isSupportZoomAndFocusSlider
                "\"IS_HAVE_REPORT_CRUISE_INFO\" INTEGER," + // 54: isHaveReportCruiseInfo
                "\"IS_ENCODE_AUDIO\" INTEGER," + // 55: isEncodeAudio
                "\"NUMBER_OF_USING_CRUISE\" INTEGER," + // 56: numberOfUsingCruise
                "\"IS_HAVE_COLLECT_PLAYBACK_FILE_COUNT_INFO\" INTEGER," + // 57: isHaveCollectPlaybackFileCountInfo
                "\"IS_SUPPORT_AI\" INTEGER," + // 58: isSupportAi
                "\"IS_SUPPORT_AI_PEOPLE\" INTEGER," + // 59: isSupportAiPeople
                "\"IS_SUPPORT_AI_VEHICLE\" INTEGER," + // 60: isSupportAiVehicle
                "\"IS_SUPPORT_AI_FACE\" INTEGER," + // 61: isSupportAiFace
                "\"IS_SUPPORT_AI_DOG_CAT\" INTEGER," + // 62: isSupportAiDogCat
                "\"IS_SUPPORT_AI_OTHER\" INTEGER," + // 63: isSupportAiOther
                "\"IS_SUPPORT_AI_DETECT\" INTEGER," + // 64: isSupportAiDetect
                "\"IS_SUPPORT_AI_DETECT_AREA\" INTEGER," + // 65: isSupportAiDetectArea
                "\"IS_SUPPORT_AI_STAY_TIME\" INTEGER," + // 66: isSupportAiStayTime
                "\"IS_SUPPORT_AI_SENSITIVITY\" INTEGER," + // 67: isSupportAiSensitivity
                "\"IS_SUPPORT_AI_TARGET_SIZE\" INTEGER," + // 68: isSupportAiTargetSize
                "\"IS_SUPPORT_AI_TRACK\" INTEGER," + // 69: isSupportAiTrack
                "\"IS_SUPPORT_GUARD_POINT\" INTEGER," + // 70: isSupportGuardPoint
                "\"IS_SUPPORT_PTSELF_TEST\" INTEGER," + // 71: isSupportPTSelfTest
                "\"IS_SUPPORT_FIRST_FRAME_STRATEGY\" INTEGER," + // 72: isSupportFirstFrameStrategy
                "\"IS_SUPPORT_MAIN_STREAM_SNAP\" INTEGER," + // 73: isSupportMainStreamSnap
                "\"IS_SUPPORT_NEW_THRESHOLD\" INTEGER," + // 74: isSupportNewThreshold
                "\"IS_SUPPORT_PRE_AUDIO_ALARM\" INTEGER," + // 75: isSupportPreAudioAlarm
                "\"IS_CHANNEL_VISIBLE\" INTEGER," + // 76: isChannelVisible
                "\"IS_SUPPORT_AI_TRACK_DOG_CAT\" INTEGER," + // 77: isSupportAiTrackDogCat
                "\"IOT_LINK_ALARM_TYPES\" INTEGER," + // 78: iotLinkAlarmTypes
                "\"IS_SUPPORT_PTZ_CRUISE\" INTEGER," + // 79: isSupportPtzCruise
                "\"IS_SUPPORT_PTZ_SPEED\" INTEGER," + // 80: isSupportPtzSpeed
                "\"IS_SUPPORT_MDWITH_PIR\" INTEGER," + // 81: isSupportMDWithPir
                "\"IS_SUPPORT_ONLY4_DIRECTIONS_PTZ\" INTEGER," + // 82: isSupportOnly4DirectionsPTZ
                "\"IS_SUPPORT_AUTO_FOCUS\" INTEGER," + // 83: isSupportAutoFocus
                "\"IS_SUPPORT_SHELTER_CFG\" INTEGER," + // 84: isSupportShelterCfg
                "\"IS_SUPPORT_BINO_STITCH\" INTEGER," + // 85: isSupportBinoStitch
                "\"IS_SUPPORT_ISP_SHARPEN\" INTEGER," + // 86: isSupportIspSharpen
                "\"IS_SUPPORT_FLOODLIGHT_INTELLIGENCE_MODE\" INTEGER," + // 87: isSupportFloodlightIntelligenceMode
                "\"IS_SUPPORT_OSD_WATER_MARK\" INTEGER," + // 88: isSupportOsdWaterMark
                "\"IS_SUPPORT_ISP_ANTI_FLICK\" INTEGER," + // 89: isSupportIspAntiFlick
                "\"IS_SUPPORT_ISP_EXPOSURE_MODE\" INTEGER," + // 90: isSupportIspExposureMode
                "\"IS_SUPPORT_ISP_WHITE_BALANCE\" INTEGER," + // 91: isSupportIspWhiteBalance
                "\"IS_SUPPORT_ISP_BACKLIGHT\" INTEGER," + // 92: isSupportIspBacklight
                "\"IS_SUPPORT_ISP3DNR\" INTEGER," + // 93: isSupportIsp3dnr
                "\"IS_SUPPORT_ISP_MIRROR\" INTEGER," + // 94: isSupportIspMirror
                "\"IS_SUPPORT_ISP_FLIP\" INTEGER," + // 95: isSupportIspFlip
                "\"IS_SUPPORT_ISP_BRIGHT\" INTEGER," + // 96: isSupportIspBright
                "\"IS_SUPPORT_ISP_CONTRAST\" INTEGER," + // 97: isSupportIspContrast
                "\"IS_SUPPORT_ISP_SATRUATION\" INTEGER," + // 98: isSupportIspSatruation
                "\"IS_SUPPORT_ISP_HUE\" INTEGER," + // 99: isSupportIspHue
                "\"ENCODE_RATIO\" INTEGER," + // 100: encodeRatio
                "\"IS_SUPPORT_DIGITAL_ZOOM\" INTEGER," + // 101: isSupportDigitalZoom
                "\"IS_SUPPORT_AUDIO_FILE_LIST\" INTEGER," + // 102: isSupportAudioFileList
                "\"IS_SUPPORT_AUTO_REPLY\" INTEGER," + // 103: isSupportAutoReply
                "\"IS_SUPPORT_AIANIMAL\" INTEGER," + // 104: isSupportAIAnimal
                "\"IS_SUPPORT_AITRACK_LIMIT\" INTEGER," + // 105: isSupportAITrackLimit
                "\"IS_SUPPORT_AITRACK_SCHEDULE\" INTEGER," + // 106: isSupportAITrackSchedule
                "\"IS_SUPPORT_FLOODLIGHT_THRESHOLD\" INTEGER," + // 107: isSupportFloodlightThreshold
                "\"BATTERY_INFO_UPDATE_TIME\" INTEGER," + // 108: batteryInfoUpdateTime
                "\"IS_BATTERY_LOW_POWER\" INTEGER," + // 109: isBatteryLowPower
                "\"CHANNEL_TYPE\" INTEGER," + // 110: channelType
                "\"LIGHT_TYPE\" INTEGER," + // 111: lightType
                "\"IS_SUPPORT_FISH_EYE_CONFIG\" INTEGER," + // 112: isSupportFishEyeConfig
                "\"FISH_EYE_LOCAL_INSTALL_TYPE\" INTEGER," + // 113: fishEyeLocalInstallType
                "\"FISH_EYE_LOCAL_EXPAND_TYPE\" INTEGER," + // 114: fishEyeLocalExpandType
                "\"IS_SUPPORT3_DLOCATION\" INTEGER," + // 115: isSupport3DLocation
                "\"IS_PLAYBACK_FISH_MODE\" INTEGER," + // 116: isPlaybackFishMode
                "\"IS_SUPPORT_AIDENOISE\" INTEGER," + // 117: isSupportAIDenoise
                "\"IS_SUPPORT_TED_PT_DIRECTION\" INTEGER," + // 118: isSupportTedPtDirection
                "\"IS_SUPPORT_STANDARD_FOCUSING_ALGORITHM\" INTEGER," + // 119: isSupportStandardFocusingAlgorithm
                "\"IS_SUPPORT_ISP_BINNING_MODE_CFG\" INTEGER," + // 120: isSupportIspBinningModeCfg
                "\"IS_SUPPORT_VISITOR_LOUDSPEAKER\" INTEGER," + // 121: isSupportVisitorLoudspeaker
                "\"IS_SUPPORT_FLOODLIGHT_LIGHT_ALARM\" INTEGER," + // 122: isSupportFloodlightLightAlarm
                "\"IS_SUPPORT_FLOODLIGHT_BRIGHTNESS_AUTO_ADJUSTS\" INTEGER," + // 123: isSupportFloodlightBrightnessAutoAdjusts
                "\"IS_SUPPORT_MAIN_STREAM_VIDEO_ENC_TYPE_CONFIG\" INTEGER," + // 124: isSupportMainStreamVideoEncTypeConfig
                "\"IS_SUPPORT_SUB_STREAM_VIDEO_ENC_TYPE_CONFIG\" INTEGER," + // 125: isSupportSubStreamVideoEncTypeConfig
                "\"IS_SUPPORT_IRLED_BRIGHTNESS_CONFIG\" INTEGER," + // 126: isSupportIRLedBrightnessConfig
                "\"IS_SUPPORT_TIMELAPSE\" INTEGER," + // 127: isSupportTimelapse
                "\"IS_SUPPORT_PTZ_PRESET_IMAGE\" INTEGER," + // 128: isSupportPtzPresetImage
                "\"BATTERY_CHARGE_STATUS\" INTEGER," + // 129: batteryChargeStatus
                "\"IS_SUPPORT_IMPORT_EXPORT_IMAGE\" INTEGER," + // 130: isSupportImportExportImage
                "\"IS_SUPPORT_AUDIO_FRAME_SEPARATION\" INTEGER," + // 131: isSupportAudioFrameSeparation
                "\"IS_SUPPORT_DING_DONG_CTRL\" INTEGER," + // 132: isSupportDingDongCtrl
                "\"IS_SUPPORT_PHOTO_RECORD_ENABLE\" INTEGER," + // 133: isSupportPhotoRecordEnable
                "\"IS_SUPPORT_PHOTO_RECORD_NUMBER\" INTEGER," + // 134: isSupportPhotoRecordNumber
                "\"IS_SUPPORT_PHOTO_RECORD_SCHEDULE\" INTEGER," + // 135: isSupportPhotoRecordSchedule
                "\"IS_AIRECT_OPEN\" INTEGER," + // 136: isAIRectOpen
                "\"IS_SUPPORT_RF_INTERVAL\" INTEGER," + // 137: isSupportRfInterval
                "\"SUPPORTED_ANIMAL_TYPES\" INTEGER," + // 138: supportedAnimalTypes
                "\"IS_SUPPORT_AIRECT\" INTEGER," + // 139: isSupportAIRect
                "\"IS_SUPPORT_RF_MAX_ALARM_TIME\" INTEGER," + // 140: isSupportRfMaxAlarmTime
                "\"NORMAL_STREAM_SEL\" INTEGER," + // 141: normalStreamSel
                "\"SUB_STREAM_SEL\" INTEGER," + // 142: subStreamSel
                "\"NORMAL_PLAYBACK_STREAM_SEL\" INTEGER," + // 143: normalPlaybackStreamSel
                "\"SUB_PLAYBACK_STREAM_SEL\" INTEGER," + // 144: subPlaybackStreamSel
                "\"TRANSFORM_INFO\" TEXT," + // 145: transformInfo
                "\"IS_SUPPORT_SUB_STREAM_SNAP\" INTEGER," + // 146: isSupportSubStreamSnap
                "\"IS_SUPPORT_CONTROL_SNAP_STREAM\" INTEGER," + // 147: isSupportControlSnapStream
                "\"CAMERA_CONNECT_STATE\" INTEGER," + // 148: cameraConnectState
                "\"CAMERA_LOGIN_STATE\" INTEGER," + // 149: cameraLoginState
                "\"DEVICE_CHANNEL_NAME\" TEXT," + // 150: deviceChannelName
                "\"IS_PUSH_ON\" INTEGER," + // 151: isPushOn
                "\"CAMERA_WIFI_STATE\" INTEGER," + // 152: cameraWifiState
                "\"MODEL_NAME\" TEXT," + // 153: modelName
                "\"FIRMWARE_VERSION\" TEXT," + // 154: firmwareVersion
                "\"HARDWARE_VERSION\" TEXT," + // 155: hardwareVersion
                "\"SORT_INDEX\" INTEGER," + // 156: sortIndex
                "\"CHANNEL_UID\" TEXT," + // 157: channelUid
                "\"IS_RF_ALARM_OPEN\" INTEGER," + // 158: isRfAlarmOpen
                "\"HAS_ABILITY\" INTEGER," + // 159: hasAbility
                "\"AI_VERSION\" TEXT," + // 160: aiVersion
                "\"CROP_RATIO\" REAL," + // 161: cropRatio
                "\"CAMERA_NET_PORT_TYPE\" INTEGER," + // 162: cameraNetPortType
                "\"PROFILE_INFO\" TEXT," + // 163: profileInfo
                "\"CURRENT_UPGRADE_VERSION\" TEXT," + // 164: currentUpgradeVersion
                "\"TYPE\" INTEGER);"); // 165: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds DROP TABLE IF EXISTS "DBCHANNEL" when ifExists is true and plain DROP TABLE
        // "DBCHANNEL" otherwise. Only the plain form fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCHANNEL\"";
        // Dropping deletes every stored channel row along with the schema, so data still needed
        // has to be read out before this runs.
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a compiled insert or update statement through greenDAO's Database
     * abstraction; the overload below does the same for a raw Android SQLiteStatement. Both must
     * bind the same field at the same position, ordinal n at position n + 1. Otherwise rows
     * written through one path would read back shifted through readEntity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBChannel entity) {
        // greenDAO reuses compiled statements across entities, so values bound for the previous
        // entity would otherwise remain. Null fields below skip their bind, so clearing first is
        // what makes those positions NULL instead of stale.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL, so the AUTOINCREMENT key is assigned on insert. A set
        // id is written as given, and a plain insert of an id already in the table violates the
        // primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable field follows this shape: call the getter once into a local, then bind
        // only if that local is non-null. Reading the getter once keeps the null check and the
        // bound value consistent.
        Long deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindLong(2, deviceID);
        }
 
        // bindString stores the string as given. An empty deviceUUID is stored as empty TEXT,
        // which is distinct from the NULL written when the getter returns null.
        String deviceUUID = entity.getDeviceUUID();
        if (deviceUUID != null) {
            stmt.bindString(3, deviceUUID);
        }
 
        // The Integer unboxes to int and widens to long for bindLong. channelIndex (ordinal 3)
        // goes to position 4, so a value of 3 becomes INTEGER 3.
        Integer channelIndex = entity.getChannelIndex();
        if (channelIndex != null) {
            stmt.bindLong(4, channelIndex);
        }
 
        String osdName = entity.getOsdName();
        if (osdName != null) {
            stmt.bindString(5, osdName);
        }
 
        // isSel is bound as its raw int rather than folded to 0 or 1, so a value of 2 is stored
        // and read back as 2.
        Integer isSel = entity.getIsSel();
        if (isSel != null) {
            stmt.bindLong(6, isSel);
        }
 
        Integer isAlarmSel = entity.getIsAlarmSel();
        if (isAlarmSel != null) {
            stmt.bindLong(7, isAlarmSel);
        }
 
        // The conditional unboxes the Boolean: true binds 1L and false binds 0L, here at position
        // 8 for ordinal 7. The null test before it is what keeps a null Boolean from throwing
        // NullPointerException during unboxing.
        Boolean isSupportPtzPreset = entity.getIsSupportPtzPreset();
        if (isSupportPtzPreset != null) {
            stmt.bindLong(8, isSupportPtzPreset ? 1L: 0L);
        }
 
        Boolean isSupportPt = entity.getIsSupportPt();
        if (isSupportPt != null) {
            stmt.bindLong(9, isSupportPt ? 1L: 0L);
        }
 
        Boolean isSupportZoomAndFocus = entity.getIsSupportZoomAndFocus();
        if (isSupportZoomAndFocus != null) {
            stmt.bindLong(10, isSupportZoomAndFocus ? 1L: 0L);
        }
 
        Boolean isSupportLEDCtr = entity.getIsSupportLEDCtr();
        if (isSupportLEDCtr != null) {
            stmt.bindLong(11, isSupportLEDCtr ? 1L: 0L);
        }
 
        Boolean isSupportCropSnap = entity.getIsSupportCropSnap();
        if (isSupportCropSnap != null) {
            stmt.bindLong(12, isSupportCropSnap ? 1L: 0L);
        }
 
        Boolean isSupportCameraMode = entity.getIsSupportCameraMode();
        if (isSupportCameraMode != null) {
            stmt.bindLong(13, isSupportCameraMode ? 1L: 0L);
        }
 
        Boolean isSupportAudio = entity.getIsSupportAudio();
        if (isSupportAudio != null) {
            stmt.bindLong(14, isSupportAudio ? 1L: 0L);
        }
 
        Boolean isSupportExtenStream = entity.getIsSupportExtenStream();
        if (isSupportExtenStream != null) {
            stmt.bindLong(15, isSupportExtenStream ? 1L: 0L);
        }
 
        Boolean isSupportExtenStreamCfg = entity.getIsSupportExtenStreamCfg();
        if (isSupportExtenStreamCfg != null) {
            stmt.bindLong(16, isSupportExtenStreamCfg ? 1L: 0L);
        }
 
        Boolean isSupportClip = entity.getIsSupportClip();
        if (isSupportClip != null) {
            stmt.bindLong(17, isSupportClip ? 1L: 0L);
        }
 
        Boolean isUserDeselected = entity.getIsUserDeselected();
        if (isUserDeselected != null) {
            stmt.bindLong(18, isUserDeselected ? 1L: 0L);
        }
 
        Boolean isSupportIndicatorLight = entity.getIsSupportIndicatorLight();
        if (isSupportIndicatorLight != null) {
            stmt.bindLong(19, isSupportIndicatorLight ? 1L: 0L);
        }
 
        Boolean isSupportTalk = entity.getIsSupportTalk();
        if (isSupportTalk != null) {
            stmt.bindLong(20, isSupportTalk ? 1L: 0L);
        }
 
        Boolean isOnlineChannelOfBase = entity.getIsOnlineChannelOfBase();
        if (isOnlineChannelOfBase != null) {
            stmt.bindLong(21, isOnlineChannelOfBase ? 1L: 0L);
        }
 
        // The bind method follows the field's Java type, not its neighbours. baseOnlineChannelUID
        // at position 22 is a String amid Boolean columns, so it uses bindString.
        String baseOnlineChannelUID = entity.getBaseOnlineChannelUID();
        if (baseOnlineChannelUID != null) {
            stmt.bindString(22, baseOnlineChannelUID);
        }
 
        String baseOnlineChannelName = entity.getBaseOnlineChannelName();
        if (baseOnlineChannelName != null) {
            stmt.bindString(23, baseOnlineChannelName);
        }
 
        // excessPIREventLastReadTime is a Long and binds without narrowing, so a value like
        // 3000000000 is stored in full at position 24.
        Long excessPIREventLastReadTime = entity.getExcessPIREventLastReadTime();
        if (excessPIREventLastReadTime != null) {
            stmt.bindLong(24, excessPIREventLastReadTime);
        }
 
        Boolean isBaseChannelPIROpen = entity.getIsBaseChannelPIROpen();
        if (isBaseChannelPIROpen != null) {
            stmt.bindLong(25, isBaseChannelPIROpen ? 1L: 0L);
        }
 
        Boolean isSupportMotion = entity.getIsSupportMotion();
        if (isSupportMotion != null) {
            stmt.bindLong(26, isSupportMotion ? 1L: 0L);
        }
 
        Boolean isCharge = entity.getIsCharge();
        if (isCharge != null) {
            stmt.bindLong(27, isCharge ? 1L: 0L);
        }
 
        Boolean isSupportBatAnalysis = entity.getIsSupportBatAnalysis();
        if (isSupportBatAnalysis != null) {
            stmt.bindLong(28, isSupportBatAnalysis ? 1L: 0L);
        }
 
        // supportDayNightType is a Boolean folded to 1L or 0L at position 29. The separate
        // dayNightType further down, at position 36, keeps its int value.
        Boolean supportDayNightType = entity.getSupportDayNightType();
        if (supportDayNightType != null) {
            stmt.bindLong(29, supportDayNightType ? 1L: 0L);
        }
 
        Integer songUidType = entity.getSongUidType();
        if (songUidType != null) {
            stmt.bindLong(30, songUidType);
        }
 
        Integer channelRfVersion = entity.getChannelRfVersion();
        if (channelRfVersion != null) {
            stmt.bindLong(31, channelRfVersion);
        }
 
        Integer channelRfNum = entity.getChannelRfNum();
        if (channelRfNum != null) {
            stmt.bindLong(32, channelRfNum);
        }
 
        // isBatteryCamera at position 33 sits between Integer fields. Its 1L/0L conversion is what
        // sets it apart from the batteryPercent bind that follows.
        Boolean isBatteryCamera = entity.getIsBatteryCamera();
        if (isBatteryCamera != null) {
            stmt.bindLong(33, isBatteryCamera ? 1L: 0L);
        }
 
        // batteryPercent is written as whatever int the entity holds. No range check happens here,
        // so -1 or 150 would be stored unchanged.
        Integer batteryPercent = entity.getBatteryPercent();
        if (batteryPercent != null) {
            stmt.bindLong(34, batteryPercent);
        }
 
        Integer batteryPluginType = entity.getBatteryPluginType();
        if (batteryPluginType != null) {
            stmt.bindLong(35, batteryPluginType);
        }
 
        Integer dayNightType = entity.getDayNightType();
        if (dayNightType != null) {
            stmt.bindLong(36, dayNightType);
        }
 
        Integer batteryDurationForLive = entity.getBatteryDurationForLive();
        if (batteryDurationForLive != null) {
            stmt.bindLong(37, batteryDurationForLive);
        }
 
        Boolean isSupportAudioAlarmEnable = entity.getIsSupportAudioAlarmEnable();
        if (isSupportAudioAlarmEnable != null) {
            stmt.bindLong(38, isSupportAudioAlarmEnable ? 1L: 0L);
        }
 
        Boolean isSupportAudioAlarmSchedule = entity.getIsSupportAudioAlarmSchedule();
        if (isSupportAudioAlarmSchedule != null) {
            stmt.bindLong(39, isSupportAudioAlarmSchedule ? 1L: 0L);
        }
 
        Boolean isSupportPtAuto = entity.getIsSupportPtAuto();
        if (isSupportPtAuto != null) {
            stmt.bindLong(40, isSupportPtAuto ? 1L: 0L);
        }
 
        Boolean isSupportManualAlarm = entity.getIsSupportManualAlarm();
        if (isSupportManualAlarm != null) {
            stmt.bindLong(41, isSupportManualAlarm ? 1L: 0L);
        }
 
        Boolean isSupportCruise = entity.getIsSupportCruise();
        if (isSupportCruise != null) {
            stmt.bindLong(42, isSupportCruise ? 1L: 0L);
        }
 
        // clearStreamRes is the only text value between positions 24 and 145; it is bound at 43
        // for ordinal 42.
        String clearStreamRes = entity.getClearStreamRes();
        if (clearStreamRes != null) {
            stmt.bindString(43, clearStreamRes);
        }
 
        Boolean supportMDTriggerAudio = entity.getSupportMDTriggerAudio();
        if (supportMDTriggerAudio != null) {
            stmt.bindLong(44, supportMDTriggerAudio ? 1L: 0L);
        }
 
        Boolean supportCustomRingtone = entity.getSupportCustomRingtone();
        if (supportCustomRingtone != null) {
            stmt.bindLong(45, supportCustomRingtone ? 1L: 0L);
        }
 
        Boolean supportAudioVolumeCfg = entity.getSupportAudioVolumeCfg();
        if (supportAudioVolumeCfg != null) {
            stmt.bindLong(46, supportAudioVolumeCfg ? 1L: 0L);
        }
 
        Boolean isVideoLoss = entity.getIsVideoLoss();
        if (isVideoLoss != null) {
            stmt.bindLong(47, isVideoLoss ? 1L: 0L);
        }
 
        Boolean isSupportFloodLight = entity.getIsSupportFloodLight();
        if (isSupportFloodLight != null) {
            stmt.bindLong(48, isSupportFloodLight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightBrightnessCtrl = entity.getIsSupportFloodLightBrightnessCtrl();
        if (isSupportFloodLightBrightnessCtrl != null) {
            stmt.bindLong(49, isSupportFloodLightBrightnessCtrl ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAutoByPreview = entity.getIsSupportFloodLightAutoByPreview();
        if (isSupportFloodLightAutoByPreview != null) {
            stmt.bindLong(50, isSupportFloodLightAutoByPreview ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAlwaysOnAtNight = entity.getIsSupportFloodLightAlwaysOnAtNight();
        if (isSupportFloodLightAlwaysOnAtNight != null) {
            stmt.bindLong(51, isSupportFloodLightAlwaysOnAtNight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightScheduleMode = entity.getIsSupportFloodLightScheduleMode();
        if (isSupportFloodLightScheduleMode != null) {
            stmt.bindLong(52, isSupportFloodLightScheduleMode ? 1L: 0L);
        }
 
        Boolean isSupportDayNightThreshold = entity.getIsSupportDayNightThreshold();
        if (isSupportDayNightThreshold != null) {
            stmt.bindLong(53, isSupportDayNightThreshold ? 1L: 0L);
        }
 
        Boolean isSupportZoomAndFocusSlider = entity.getIsSupportZoomAndFocusSlider();
        if (isSupportZoomAndFocusSlider != null) {
            stmt.bindLong(54, isSupportZoomAndFocusSlider ? 1L: 0L);
        }
 
        Boolean isHaveReportCruiseInfo = entity.getIsHaveReportCruiseInfo();
        if (isHaveReportCruiseInfo != null) {
            stmt.bindLong(55, isHaveReportCruiseInfo ? 1L: 0L);
        }
 
        Boolean isEncodeAudio = entity.getIsEncodeAudio();
        if (isEncodeAudio != null) {
            stmt.bindLong(56, isEncodeAudio ? 1L: 0L);
        }
 
        // numberOfUsingCruise is an Integer count bound at 57. A null count is left NULL rather
        // than stored as 0.
        Integer numberOfUsingCruise = entity.getNumberOfUsingCruise();
        if (numberOfUsingCruise != null) {
            stmt.bindLong(57, numberOfUsingCruise);
        }
 
        Boolean isHaveCollectPlaybackFileCountInfo = entity.getIsHaveCollectPlaybackFileCountInfo();
        if (isHaveCollectPlaybackFileCountInfo != null) {
            stmt.bindLong(58, isHaveCollectPlaybackFileCountInfo ? 1L: 0L);
        }
 
        Boolean isSupportAi = entity.getIsSupportAi();
        if (isSupportAi != null) {
            stmt.bindLong(59, isSupportAi ? 1L: 0L);
        }
 
        Boolean isSupportAiPeople = entity.getIsSupportAiPeople();
        if (isSupportAiPeople != null) {
            stmt.bindLong(60, isSupportAiPeople ? 1L: 0L);
        }
 
        Boolean isSupportAiVehicle = entity.getIsSupportAiVehicle();
        if (isSupportAiVehicle != null) {
            stmt.bindLong(61, isSupportAiVehicle ? 1L: 0L);
        }
 
        Boolean isSupportAiFace = entity.getIsSupportAiFace();
        if (isSupportAiFace != null) {
            stmt.bindLong(62, isSupportAiFace ? 1L: 0L);
        }
 
        Boolean isSupportAiDogCat = entity.getIsSupportAiDogCat();
        if (isSupportAiDogCat != null) {
            stmt.bindLong(63, isSupportAiDogCat ? 1L: 0L);
        }
 
        Boolean isSupportAiOther = entity.getIsSupportAiOther();
        if (isSupportAiOther != null) {
            stmt.bindLong(64, isSupportAiOther ? 1L: 0L);
        }
 
        Boolean isSupportAiDetect = entity.getIsSupportAiDetect();
        if (isSupportAiDetect != null) {
            stmt.bindLong(65, isSupportAiDetect ? 1L: 0L);
        }
 
        Boolean isSupportAiDetectArea = entity.getIsSupportAiDetectArea();
        if (isSupportAiDetectArea != null) {
            stmt.bindLong(66, isSupportAiDetectArea ? 1L: 0L);
        }
 
        Boolean isSupportAiStayTime = entity.getIsSupportAiStayTime();
        if (isSupportAiStayTime != null) {
            stmt.bindLong(67, isSupportAiStayTime ? 1L: 0L);
        }
 
        Boolean isSupportAiSensitivity = entity.getIsSupportAiSensitivity();
        if (isSupportAiSensitivity != null) {
            stmt.bindLong(68, isSupportAiSensitivity ? 1L: 0L);
        }
 
        Boolean isSupportAiTargetSize = entity.getIsSupportAiTargetSize();
        if (isSupportAiTargetSize != null) {
            stmt.bindLong(69, isSupportAiTargetSize ? 1L: 0L);
        }
 
        Boolean isSupportAiTrack = entity.getIsSupportAiTrack();
        if (isSupportAiTrack != null) {
            stmt.bindLong(70, isSupportAiTrack ? 1L: 0L);
        }
 
        Boolean isSupportGuardPoint = entity.getIsSupportGuardPoint();
        if (isSupportGuardPoint != null) {
            stmt.bindLong(71, isSupportGuardPoint ? 1L: 0L);
        }
 
        Boolean isSupportPTSelfTest = entity.getIsSupportPTSelfTest();
        if (isSupportPTSelfTest != null) {
            stmt.bindLong(72, isSupportPTSelfTest ? 1L: 0L);
        }
 
        Boolean isSupportFirstFrameStrategy = entity.getIsSupportFirstFrameStrategy();
        if (isSupportFirstFrameStrategy != null) {
            stmt.bindLong(73, isSupportFirstFrameStrategy ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamSnap = entity.getIsSupportMainStreamSnap();
        if (isSupportMainStreamSnap != null) {
            stmt.bindLong(74, isSupportMainStreamSnap ? 1L: 0L);
        }
 
        Boolean isSupportNewThreshold = entity.getIsSupportNewThreshold();
        if (isSupportNewThreshold != null) {
            stmt.bindLong(75, isSupportNewThreshold ? 1L: 0L);
        }
 
        Boolean isSupportPreAudioAlarm = entity.getIsSupportPreAudioAlarm();
        if (isSupportPreAudioAlarm != null) {
            stmt.bindLong(76, isSupportPreAudioAlarm ? 1L: 0L);
        }
 
        Boolean isChannelVisible = entity.getIsChannelVisible();
        if (isChannelVisible != null) {
            stmt.bindLong(77, isChannelVisible ? 1L: 0L);
        }
 
        Boolean isSupportAiTrackDogCat = entity.getIsSupportAiTrackDogCat();
        if (isSupportAiTrackDogCat != null) {
            stmt.bindLong(78, isSupportAiTrackDogCat ? 1L: 0L);
        }
 
        // iotLinkAlarmTypes is bound as the whole int at position 79, so every bit of it is kept;
        // no 0/1 folding applies to Integer fields.
        Integer iotLinkAlarmTypes = entity.getIotLinkAlarmTypes();
        if (iotLinkAlarmTypes != null) {
            stmt.bindLong(79, iotLinkAlarmTypes);
        }
 
        Boolean isSupportPtzCruise = entity.getIsSupportPtzCruise();
        if (isSupportPtzCruise != null) {
            stmt.bindLong(80, isSupportPtzCruise ? 1L: 0L);
        }
 
        Boolean isSupportPtzSpeed = entity.getIsSupportPtzSpeed();
        if (isSupportPtzSpeed != null) {
            stmt.bindLong(81, isSupportPtzSpeed ? 1L: 0L);
        }
 
        Boolean isSupportMDWithPir = entity.getIsSupportMDWithPir();
        if (isSupportMDWithPir != null) {
            stmt.bindLong(82, isSupportMDWithPir ? 1L: 0L);
        }
 
        Boolean isSupportOnly4DirectionsPTZ = entity.getIsSupportOnly4DirectionsPTZ();
        if (isSupportOnly4DirectionsPTZ != null) {
            stmt.bindLong(83, isSupportOnly4DirectionsPTZ ? 1L: 0L);
        }
 
        Boolean isSupportAutoFocus = entity.getIsSupportAutoFocus();
        if (isSupportAutoFocus != null) {
            stmt.bindLong(84, isSupportAutoFocus ? 1L: 0L);
        }
 
        Boolean isSupportShelterCfg = entity.getIsSupportShelterCfg();
        if (isSupportShelterCfg != null) {
            stmt.bindLong(85, isSupportShelterCfg ? 1L: 0L);
        }
 
        Boolean isSupportBinoStitch = entity.getIsSupportBinoStitch();
        if (isSupportBinoStitch != null) {
            stmt.bindLong(86, isSupportBinoStitch ? 1L: 0L);
        }
 
        Boolean isSupportIspSharpen = entity.getIsSupportIspSharpen();
        if (isSupportIspSharpen != null) {
            stmt.bindLong(87, isSupportIspSharpen ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightIntelligenceMode = entity.getIsSupportFloodlightIntelligenceMode();
        if (isSupportFloodlightIntelligenceMode != null) {
            stmt.bindLong(88, isSupportFloodlightIntelligenceMode ? 1L: 0L);
        }
 
        Boolean isSupportOsdWaterMark = entity.getIsSupportOsdWaterMark();
        if (isSupportOsdWaterMark != null) {
            stmt.bindLong(89, isSupportOsdWaterMark ? 1L: 0L);
        }
 
        Boolean isSupportIspAntiFlick = entity.getIsSupportIspAntiFlick();
        if (isSupportIspAntiFlick != null) {
            stmt.bindLong(90, isSupportIspAntiFlick ? 1L: 0L);
        }
 
        Boolean isSupportIspExposureMode = entity.getIsSupportIspExposureMode();
        if (isSupportIspExposureMode != null) {
            stmt.bindLong(91, isSupportIspExposureMode ? 1L: 0L);
        }
 
        Boolean isSupportIspWhiteBalance = entity.getIsSupportIspWhiteBalance();
        if (isSupportIspWhiteBalance != null) {
            stmt.bindLong(92, isSupportIspWhiteBalance ? 1L: 0L);
        }
 
        Boolean isSupportIspBacklight = entity.getIsSupportIspBacklight();
        if (isSupportIspBacklight != null) {
            stmt.bindLong(93, isSupportIspBacklight ? 1L: 0L);
        }
 
        Boolean isSupportIsp3dnr = entity.getIsSupportIsp3dnr();
        if (isSupportIsp3dnr != null) {
            stmt.bindLong(94, isSupportIsp3dnr ? 1L: 0L);
        }
 
        Boolean isSupportIspMirror = entity.getIsSupportIspMirror();
        if (isSupportIspMirror != null) {
            stmt.bindLong(95, isSupportIspMirror ? 1L: 0L);
        }
 
        Boolean isSupportIspFlip = entity.getIsSupportIspFlip();
        if (isSupportIspFlip != null) {
            stmt.bindLong(96, isSupportIspFlip ? 1L: 0L);
        }
 
        Boolean isSupportIspBright = entity.getIsSupportIspBright();
        if (isSupportIspBright != null) {
            stmt.bindLong(97, isSupportIspBright ? 1L: 0L);
        }
 
        Boolean isSupportIspContrast = entity.getIsSupportIspContrast();
        if (isSupportIspContrast != null) {
            stmt.bindLong(98, isSupportIspContrast ? 1L: 0L);
        }
 
        Boolean isSupportIspSatruation = entity.getIsSupportIspSatruation();
        if (isSupportIspSatruation != null) {
            stmt.bindLong(99, isSupportIspSatruation ? 1L: 0L);
        }
 
        // From here the positions reach three digits, and the offset rule still holds:
        // isSupportIspHue, ordinal 99, binds at position 100.
        Boolean isSupportIspHue = entity.getIsSupportIspHue();
        if (isSupportIspHue != null) {
            stmt.bindLong(100, isSupportIspHue ? 1L: 0L);
        }
 
        // encodeRatio is an Integer at position 101, and its value is stored as given with no
        // scaling.
        Integer encodeRatio = entity.getEncodeRatio();
        if (encodeRatio != null) {
            stmt.bindLong(101, encodeRatio);
        }
 
        Boolean isSupportDigitalZoom = entity.getIsSupportDigitalZoom();
        if (isSupportDigitalZoom != null) {
            stmt.bindLong(102, isSupportDigitalZoom ? 1L: 0L);
        }
 
        Boolean isSupportAudioFileList = entity.getIsSupportAudioFileList();
        if (isSupportAudioFileList != null) {
            stmt.bindLong(103, isSupportAudioFileList ? 1L: 0L);
        }
 
        Boolean isSupportAutoReply = entity.getIsSupportAutoReply();
        if (isSupportAutoReply != null) {
            stmt.bindLong(104, isSupportAutoReply ? 1L: 0L);
        }
 
        Boolean isSupportAIAnimal = entity.getIsSupportAIAnimal();
        if (isSupportAIAnimal != null) {
            stmt.bindLong(105, isSupportAIAnimal ? 1L: 0L);
        }
 
        Boolean isSupportAITrackLimit = entity.getIsSupportAITrackLimit();
        if (isSupportAITrackLimit != null) {
            stmt.bindLong(106, isSupportAITrackLimit ? 1L: 0L);
        }
 
        Boolean isSupportAITrackSchedule = entity.getIsSupportAITrackSchedule();
        if (isSupportAITrackSchedule != null) {
            stmt.bindLong(107, isSupportAITrackSchedule ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightThreshold = entity.getIsSupportFloodlightThreshold();
        if (isSupportFloodlightThreshold != null) {
            stmt.bindLong(108, isSupportFloodlightThreshold ? 1L: 0L);
        }
 
        // batteryInfoUpdateTime is bound as a full Long at position 109, so large values lose
        // nothing.
        Long batteryInfoUpdateTime = entity.getBatteryInfoUpdateTime();
        if (batteryInfoUpdateTime != null) {
            stmt.bindLong(109, batteryInfoUpdateTime);
        }
 
        Boolean isBatteryLowPower = entity.getIsBatteryLowPower();
        if (isBatteryLowPower != null) {
            stmt.bindLong(110, isBatteryLowPower ? 1L: 0L);
        }
 
        // channelType at 111 and lightType at 112 are stored as raw int codes.
        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(111, channelType);
        }
 
        Integer lightType = entity.getLightType();
        if (lightType != null) {
            stmt.bindLong(112, lightType);
        }
 
        Boolean isSupportFishEyeConfig = entity.getIsSupportFishEyeConfig();
        if (isSupportFishEyeConfig != null) {
            stmt.bindLong(113, isSupportFishEyeConfig ? 1L: 0L);
        }
 
        // The two fish-eye type fields at 114 and 115 are Integers, while the
        // isSupportFishEyeConfig flag before them at 113 is a Boolean. The bind style therefore
        // changes between adjacent positions.
        Integer fishEyeLocalInstallType = entity.getFishEyeLocalInstallType();
        if (fishEyeLocalInstallType != null) {
            stmt.bindLong(114, fishEyeLocalInstallType);
        }
 
        Integer fishEyeLocalExpandType = entity.getFishEyeLocalExpandType();
        if (fishEyeLocalExpandType != null) {
            stmt.bindLong(115, fishEyeLocalExpandType);
        }
 
        Boolean isSupport3DLocation = entity.getIsSupport3DLocation();
        if (isSupport3DLocation != null) {
            stmt.bindLong(116, isSupport3DLocation ? 1L: 0L);
        }
 
        Boolean isPlaybackFishMode = entity.getIsPlaybackFishMode();
        if (isPlaybackFishMode != null) {
            stmt.bindLong(117, isPlaybackFishMode ? 1L: 0L);
        }
 
        Boolean isSupportAIDenoise = entity.getIsSupportAIDenoise();
        if (isSupportAIDenoise != null) {
            stmt.bindLong(118, isSupportAIDenoise ? 1L: 0L);
        }
 
        // isSupportTedPtDirection is an Integer despite its prefix and binds the raw int at
        // position 119, so a 2 stays 2 rather than becoming 1.
        Integer isSupportTedPtDirection = entity.getIsSupportTedPtDirection();
        if (isSupportTedPtDirection != null) {
            stmt.bindLong(119, isSupportTedPtDirection);
        }
 
        Boolean isSupportStandardFocusingAlgorithm = entity.getIsSupportStandardFocusingAlgorithm();
        if (isSupportStandardFocusingAlgorithm != null) {
            stmt.bindLong(120, isSupportStandardFocusingAlgorithm ? 1L: 0L);
        }
 
        Boolean isSupportIspBinningModeCfg = entity.getIsSupportIspBinningModeCfg();
        if (isSupportIspBinningModeCfg != null) {
            stmt.bindLong(121, isSupportIspBinningModeCfg ? 1L: 0L);
        }
 
        Boolean isSupportVisitorLoudspeaker = entity.getIsSupportVisitorLoudspeaker();
        if (isSupportVisitorLoudspeaker != null) {
            stmt.bindLong(122, isSupportVisitorLoudspeaker ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightLightAlarm = entity.getIsSupportFloodlightLightAlarm();
        if (isSupportFloodlightLightAlarm != null) {
            stmt.bindLong(123, isSupportFloodlightLightAlarm ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightBrightnessAutoAdjusts = entity.getIsSupportFloodlightBrightnessAutoAdjusts();
        if (isSupportFloodlightBrightnessAutoAdjusts != null) {
            stmt.bindLong(124, isSupportFloodlightBrightnessAutoAdjusts ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamVideoEncTypeConfig = entity.getIsSupportMainStreamVideoEncTypeConfig();
        if (isSupportMainStreamVideoEncTypeConfig != null) {
            stmt.bindLong(125, isSupportMainStreamVideoEncTypeConfig ? 1L: 0L);
        }
 
        Boolean isSupportSubStreamVideoEncTypeConfig = entity.getIsSupportSubStreamVideoEncTypeConfig();
        if (isSupportSubStreamVideoEncTypeConfig != null) {
            stmt.bindLong(126, isSupportSubStreamVideoEncTypeConfig ? 1L: 0L);
        }
 
        Boolean isSupportIRLedBrightnessConfig = entity.getIsSupportIRLedBrightnessConfig();
        if (isSupportIRLedBrightnessConfig != null) {
            stmt.bindLong(127, isSupportIRLedBrightnessConfig ? 1L: 0L);
        }
 
        Boolean isSupportTimelapse = entity.getIsSupportTimelapse();
        if (isSupportTimelapse != null) {
            stmt.bindLong(128, isSupportTimelapse ? 1L: 0L);
        }
 
        Boolean isSupportPtzPresetImage = entity.getIsSupportPtzPresetImage();
        if (isSupportPtzPresetImage != null) {
            stmt.bindLong(129, isSupportPtzPresetImage ? 1L: 0L);
        }
 
        // batteryChargeStatus at 130 is an Integer code bound as is, unlike the Boolean isCharge
        // flag at position 27.
        Integer batteryChargeStatus = entity.getBatteryChargeStatus();
        if (batteryChargeStatus != null) {
            stmt.bindLong(130, batteryChargeStatus);
        }
 
        Boolean isSupportImportExportImage = entity.getIsSupportImportExportImage();
        if (isSupportImportExportImage != null) {
            stmt.bindLong(131, isSupportImportExportImage ? 1L: 0L);
        }
 
        Boolean isSupportAudioFrameSeparation = entity.getIsSupportAudioFrameSeparation();
        if (isSupportAudioFrameSeparation != null) {
            stmt.bindLong(132, isSupportAudioFrameSeparation ? 1L: 0L);
        }
 
        Boolean isSupportDingDongCtrl = entity.getIsSupportDingDongCtrl();
        if (isSupportDingDongCtrl != null) {
            stmt.bindLong(133, isSupportDingDongCtrl ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordEnable = entity.getIsSupportPhotoRecordEnable();
        if (isSupportPhotoRecordEnable != null) {
            stmt.bindLong(134, isSupportPhotoRecordEnable ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordNumber = entity.getIsSupportPhotoRecordNumber();
        if (isSupportPhotoRecordNumber != null) {
            stmt.bindLong(135, isSupportPhotoRecordNumber ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordSchedule = entity.getIsSupportPhotoRecordSchedule();
        if (isSupportPhotoRecordSchedule != null) {
            stmt.bindLong(136, isSupportPhotoRecordSchedule ? 1L: 0L);
        }
 
        Boolean isAIRectOpen = entity.getIsAIRectOpen();
        if (isAIRectOpen != null) {
            stmt.bindLong(137, isAIRectOpen ? 1L: 0L);
        }
 
        Boolean isSupportRfInterval = entity.getIsSupportRfInterval();
        if (isSupportRfInterval != null) {
            stmt.bindLong(138, isSupportRfInterval ? 1L: 0L);
        }
 
        // supportedAnimalTypes at 139 is an Integer placed between the Boolean positions 138 and
        // 140.
        Integer supportedAnimalTypes = entity.getSupportedAnimalTypes();
        if (supportedAnimalTypes != null) {
            stmt.bindLong(139, supportedAnimalTypes);
        }
 
        Boolean isSupportAIRect = entity.getIsSupportAIRect();
        if (isSupportAIRect != null) {
            stmt.bindLong(140, isSupportAIRect ? 1L: 0L);
        }
 
        Boolean isSupportRfMaxAlarmTime = entity.getIsSupportRfMaxAlarmTime();
        if (isSupportRfMaxAlarmTime != null) {
            stmt.bindLong(141, isSupportRfMaxAlarmTime ? 1L: 0L);
        }
 
        // The four stream-selection Integers occupy positions 142 to 145, in the same order as
        // their ordinals 141 to 144.
        Integer normalStreamSel = entity.getNormalStreamSel();
        if (normalStreamSel != null) {
            stmt.bindLong(142, normalStreamSel);
        }
 
        Integer subStreamSel = entity.getSubStreamSel();
        if (subStreamSel != null) {
            stmt.bindLong(143, subStreamSel);
        }
 
        Integer normalPlaybackStreamSel = entity.getNormalPlaybackStreamSel();
        if (normalPlaybackStreamSel != null) {
            stmt.bindLong(144, normalPlaybackStreamSel);
        }
 
        Integer subPlaybackStreamSel = entity.getSubPlaybackStreamSel();
        if (subPlaybackStreamSel != null) {
            stmt.bindLong(145, subPlaybackStreamSel);
        }
 
        // transformInfo binds as text at 146, and its content is not parsed or checked here.
        String transformInfo = entity.getTransformInfo();
        if (transformInfo != null) {
            stmt.bindString(146, transformInfo);
        }
 
        Boolean isSupportSubStreamSnap = entity.getIsSupportSubStreamSnap();
        if (isSupportSubStreamSnap != null) {
            stmt.bindLong(147, isSupportSubStreamSnap ? 1L: 0L);
        }
 
        Boolean isSupportControlSnapStream = entity.getIsSupportControlSnapStream();
        if (isSupportControlSnapStream != null) {
            stmt.bindLong(148, isSupportControlSnapStream ? 1L: 0L);
        }
 
        // cameraConnectState and cameraLoginState, at 149 and 150, are Integer states stored as
        // given; a null leaves them NULL.
        Integer cameraConnectState = entity.getCameraConnectState();
        if (cameraConnectState != null) {
            stmt.bindLong(149, cameraConnectState);
        }
 
        Integer cameraLoginState = entity.getCameraLoginState();
        if (cameraLoginState != null) {
            stmt.bindLong(150, cameraLoginState);
        }
 
        // deviceChannelName at 151 is text. osdName at position 5 is a separate column, and this
        // DAO stores both without relating them.
        String deviceChannelName = entity.getDeviceChannelName();
        if (deviceChannelName != null) {
            stmt.bindString(151, deviceChannelName);
        }
 
        Boolean isPushOn = entity.getIsPushOn();
        if (isPushOn != null) {
            stmt.bindLong(152, isPushOn ? 1L: 0L);
        }
 
        Integer cameraWifiState = entity.getCameraWifiState();
        if (cameraWifiState != null) {
            stmt.bindLong(153, cameraWifiState);
        }
 
        // modelName, firmwareVersion and hardwareVersion fill three consecutive text positions,
        // 154 to 156.
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(154, modelName);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(155, firmwareVersion);
        }
 
        String hardwareVersion = entity.getHardwareVersion();
        if (hardwareVersion != null) {
            stmt.bindString(156, hardwareVersion);
        }
 
        // sortIndex is stored but not used for ordering by this DAO. Rows come back sorted only if
        // a query orders on SORT_INDEX.
        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(157, sortIndex);
        }
 
        // channelUid has no UNIQUE constraint in createTable, so binding a value already used by
        // another row succeeds.
        String channelUid = entity.getChannelUid();
        if (channelUid != null) {
            stmt.bindString(158, channelUid);
        }
 
        Boolean isRfAlarmOpen = entity.getIsRfAlarmOpen();
        if (isRfAlarmOpen != null) {
            stmt.bindLong(159, isRfAlarmOpen ? 1L: 0L);
        }
 
        Boolean hasAbility = entity.getHasAbility();
        if (hasAbility != null) {
            stmt.bindLong(160, hasAbility ? 1L: 0L);
        }
 
        // aiVersion at 161 is stored as text, so SQL compares it as a string rather than as a
        // number.
        String aiVersion = entity.getAiVersion();
        if (aiVersion != null) {
            stmt.bindString(161, aiVersion);
        }
 
        // cropRatio is the only Float. It unboxes to float and widens to double for bindDouble, so
        // 0.75f is stored as REAL 0.75 at position 162.
        Float cropRatio = entity.getCropRatio();
        if (cropRatio != null) {
            stmt.bindDouble(162, cropRatio);
        }
 
        Integer cameraNetPortType = entity.getCameraNetPortType();
        if (cameraNetPortType != null) {
            stmt.bindLong(163, cameraNetPortType);
        }
 
        // profileInfo and currentUpgradeVersion, at 164 and 165, are the last text positions.
        String profileInfo = entity.getProfileInfo();
        if (profileInfo != null) {
            stmt.bindString(164, profileInfo);
        }
 
        String currentUpgradeVersion = entity.getCurrentUpgradeVersion();
        if (currentUpgradeVersion != null) {
            stmt.bindString(165, currentUpgradeVersion);
        }
 
        // type is the last field, ordinal 165, at position 166, the highest of the 166 column
        // placeholders.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(166, type);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for
     * android.database.sqlite.SQLiteStatement. Which overload runs depends on the statement type
     * the base class uses, so any change to a position or conversion there has to be mirrored
     * here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBChannel entity) {
        // SQLiteStatement.clearBindings resets every parameter to NULL, so fields skipped below
        // are written as NULL rather than as the previous entity's values.
        stmt.clearBindings();
 
        // The id is bound only when set. An entity built without an id therefore inserts with a
        // key chosen by SQLite and receives it afterwards through updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindLong(2, deviceID);
        }
 
        // deviceUUID at position 3 is the first text binding. SQLiteStatement.bindString rejects a
        // null argument, so the null check also keeps this call from throwing.
        String deviceUUID = entity.getDeviceUUID();
        if (deviceUUID != null) {
            stmt.bindString(3, deviceUUID);
        }
 
        Integer channelIndex = entity.getChannelIndex();
        if (channelIndex != null) {
            stmt.bindLong(4, channelIndex);
        }
 
        String osdName = entity.getOsdName();
        if (osdName != null) {
            stmt.bindString(5, osdName);
        }
 
        // isSel and isAlarmSel, at 6 and 7, keep their int values; only fields declared Boolean
        // are folded to 1 or 0.
        Integer isSel = entity.getIsSel();
        if (isSel != null) {
            stmt.bindLong(6, isSel);
        }
 
        Integer isAlarmSel = entity.getIsAlarmSel();
        if (isAlarmSel != null) {
            stmt.bindLong(7, isAlarmSel);
        }
 
        Boolean isSupportPtzPreset = entity.getIsSupportPtzPreset();
        if (isSupportPtzPreset != null) {
            stmt.bindLong(8, isSupportPtzPreset ? 1L: 0L);
        }
 
        // isSupportPt at position 9 (ordinal 8) shows the Boolean rule: the column receives 1 or
        // 0, and NULL only when the field itself is null.
        Boolean isSupportPt = entity.getIsSupportPt();
        if (isSupportPt != null) {
            stmt.bindLong(9, isSupportPt ? 1L: 0L);
        }
 
        Boolean isSupportZoomAndFocus = entity.getIsSupportZoomAndFocus();
        if (isSupportZoomAndFocus != null) {
            stmt.bindLong(10, isSupportZoomAndFocus ? 1L: 0L);
        }
 
        Boolean isSupportLEDCtr = entity.getIsSupportLEDCtr();
        if (isSupportLEDCtr != null) {
            stmt.bindLong(11, isSupportLEDCtr ? 1L: 0L);
        }
 
        Boolean isSupportCropSnap = entity.getIsSupportCropSnap();
        if (isSupportCropSnap != null) {
            stmt.bindLong(12, isSupportCropSnap ? 1L: 0L);
        }
 
        Boolean isSupportCameraMode = entity.getIsSupportCameraMode();
        if (isSupportCameraMode != null) {
            stmt.bindLong(13, isSupportCameraMode ? 1L: 0L);
        }
 
        Boolean isSupportAudio = entity.getIsSupportAudio();
        if (isSupportAudio != null) {
            stmt.bindLong(14, isSupportAudio ? 1L: 0L);
        }
 
        Boolean isSupportExtenStream = entity.getIsSupportExtenStream();
        if (isSupportExtenStream != null) {
            stmt.bindLong(15, isSupportExtenStream ? 1L: 0L);
        }
 
        Boolean isSupportExtenStreamCfg = entity.getIsSupportExtenStreamCfg();
        if (isSupportExtenStreamCfg != null) {
            stmt.bindLong(16, isSupportExtenStreamCfg ? 1L: 0L);
        }
 
        Boolean isSupportClip = entity.getIsSupportClip();
        if (isSupportClip != null) {
            stmt.bindLong(17, isSupportClip ? 1L: 0L);
        }
 
        // isUserDeselected at 18 is stored as 1 or 0 like every Boolean, but a null value stays
        // NULL. A reader of this column therefore cannot assume it holds only 0 and 1.
        Boolean isUserDeselected = entity.getIsUserDeselected();
        if (isUserDeselected != null) {
            stmt.bindLong(18, isUserDeselected ? 1L: 0L);
        }
 
        Boolean isSupportIndicatorLight = entity.getIsSupportIndicatorLight();
        if (isSupportIndicatorLight != null) {
            stmt.bindLong(19, isSupportIndicatorLight ? 1L: 0L);
        }
 
        Boolean isSupportTalk = entity.getIsSupportTalk();
        if (isSupportTalk != null) {
            stmt.bindLong(20, isSupportTalk ? 1L: 0L);
        }
 
        Boolean isOnlineChannelOfBase = entity.getIsOnlineChannelOfBase();
        if (isOnlineChannelOfBase != null) {
            stmt.bindLong(21, isOnlineChannelOfBase ? 1L: 0L);
        }
 
        String baseOnlineChannelUID = entity.getBaseOnlineChannelUID();
        if (baseOnlineChannelUID != null) {
            stmt.bindString(22, baseOnlineChannelUID);
        }
 
        String baseOnlineChannelName = entity.getBaseOnlineChannelName();
        if (baseOnlineChannelName != null) {
            stmt.bindString(23, baseOnlineChannelName);
        }
 
        Long excessPIREventLastReadTime = entity.getExcessPIREventLastReadTime();
        if (excessPIREventLastReadTime != null) {
            stmt.bindLong(24, excessPIREventLastReadTime);
        }
 
        Boolean isBaseChannelPIROpen = entity.getIsBaseChannelPIROpen();
        if (isBaseChannelPIROpen != null) {
            stmt.bindLong(25, isBaseChannelPIROpen ? 1L: 0L);
        }
 
        Boolean isSupportMotion = entity.getIsSupportMotion();
        if (isSupportMotion != null) {
            stmt.bindLong(26, isSupportMotion ? 1L: 0L);
        }
 
        Boolean isCharge = entity.getIsCharge();
        if (isCharge != null) {
            stmt.bindLong(27, isCharge ? 1L: 0L);
        }
 
        Boolean isSupportBatAnalysis = entity.getIsSupportBatAnalysis();
        if (isSupportBatAnalysis != null) {
            stmt.bindLong(28, isSupportBatAnalysis ? 1L: 0L);
        }
 
        Boolean supportDayNightType = entity.getSupportDayNightType();
        if (supportDayNightType != null) {
            stmt.bindLong(29, supportDayNightType ? 1L: 0L);
        }
 
        // songUidType, channelRfVersion and channelRfNum bind raw ints at positions 30 to 32.
        Integer songUidType = entity.getSongUidType();
        if (songUidType != null) {
            stmt.bindLong(30, songUidType);
        }
 
        Integer channelRfVersion = entity.getChannelRfVersion();
        if (channelRfVersion != null) {
            stmt.bindLong(31, channelRfVersion);
        }
 
        Integer channelRfNum = entity.getChannelRfNum();
        if (channelRfNum != null) {
            stmt.bindLong(32, channelRfNum);
        }
 
        Boolean isBatteryCamera = entity.getIsBatteryCamera();
        if (isBatteryCamera != null) {
            stmt.bindLong(33, isBatteryCamera ? 1L: 0L);
        }
 
        Integer batteryPercent = entity.getBatteryPercent();
        if (batteryPercent != null) {
            stmt.bindLong(34, batteryPercent);
        }
 
        Integer batteryPluginType = entity.getBatteryPluginType();
        if (batteryPluginType != null) {
            stmt.bindLong(35, batteryPluginType);
        }
 
        Integer dayNightType = entity.getDayNightType();
        if (dayNightType != null) {
            stmt.bindLong(36, dayNightType);
        }
 
        // batteryDurationForLive at 37 is an Integer bound as is; this DAO does no unit
        // conversion.
        Integer batteryDurationForLive = entity.getBatteryDurationForLive();
        if (batteryDurationForLive != null) {
            stmt.bindLong(37, batteryDurationForLive);
        }
 
        Boolean isSupportAudioAlarmEnable = entity.getIsSupportAudioAlarmEnable();
        if (isSupportAudioAlarmEnable != null) {
            stmt.bindLong(38, isSupportAudioAlarmEnable ? 1L: 0L);
        }
 
        Boolean isSupportAudioAlarmSchedule = entity.getIsSupportAudioAlarmSchedule();
        if (isSupportAudioAlarmSchedule != null) {
            stmt.bindLong(39, isSupportAudioAlarmSchedule ? 1L: 0L);
        }
 
        Boolean isSupportPtAuto = entity.getIsSupportPtAuto();
        if (isSupportPtAuto != null) {
            stmt.bindLong(40, isSupportPtAuto ? 1L: 0L);
        }
 
        Boolean isSupportManualAlarm = entity.getIsSupportManualAlarm();
        if (isSupportManualAlarm != null) {
            stmt.bindLong(41, isSupportManualAlarm ? 1L: 0L);
        }
 
        Boolean isSupportCruise = entity.getIsSupportCruise();
        if (isSupportCruise != null) {
            stmt.bindLong(42, isSupportCruise ? 1L: 0L);
        }
 
        String clearStreamRes = entity.getClearStreamRes();
        if (clearStreamRes != null) {
            stmt.bindString(43, clearStreamRes);
        }
 
        Boolean supportMDTriggerAudio = entity.getSupportMDTriggerAudio();
        if (supportMDTriggerAudio != null) {
            stmt.bindLong(44, supportMDTriggerAudio ? 1L: 0L);
        }
 
        Boolean supportCustomRingtone = entity.getSupportCustomRingtone();
        if (supportCustomRingtone != null) {
            stmt.bindLong(45, supportCustomRingtone ? 1L: 0L);
        }
 
        Boolean supportAudioVolumeCfg = entity.getSupportAudioVolumeCfg();
        if (supportAudioVolumeCfg != null) {
            stmt.bindLong(46, supportAudioVolumeCfg ? 1L: 0L);
        }
 
        Boolean isVideoLoss = entity.getIsVideoLoss();
        if (isVideoLoss != null) {
            stmt.bindLong(47, isVideoLoss ? 1L: 0L);
        }
 
        Boolean isSupportFloodLight = entity.getIsSupportFloodLight();
        if (isSupportFloodLight != null) {
            stmt.bindLong(48, isSupportFloodLight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightBrightnessCtrl = entity.getIsSupportFloodLightBrightnessCtrl();
        if (isSupportFloodLightBrightnessCtrl != null) {
            stmt.bindLong(49, isSupportFloodLightBrightnessCtrl ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAutoByPreview = entity.getIsSupportFloodLightAutoByPreview();
        if (isSupportFloodLightAutoByPreview != null) {
            stmt.bindLong(50, isSupportFloodLightAutoByPreview ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAlwaysOnAtNight = entity.getIsSupportFloodLightAlwaysOnAtNight();
        if (isSupportFloodLightAlwaysOnAtNight != null) {
            stmt.bindLong(51, isSupportFloodLightAlwaysOnAtNight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightScheduleMode = entity.getIsSupportFloodLightScheduleMode();
        if (isSupportFloodLightScheduleMode != null) {
            stmt.bindLong(52, isSupportFloodLightScheduleMode ? 1L: 0L);
        }
 
        Boolean isSupportDayNightThreshold = entity.getIsSupportDayNightThreshold();
        if (isSupportDayNightThreshold != null) {
            stmt.bindLong(53, isSupportDayNightThreshold ? 1L: 0L);
        }
 
        Boolean isSupportZoomAndFocusSlider = entity.getIsSupportZoomAndFocusSlider();
        if (isSupportZoomAndFocusSlider != null) {
            stmt.bindLong(54, isSupportZoomAndFocusSlider ? 1L: 0L);
        }
 
        Boolean isHaveReportCruiseInfo = entity.getIsHaveReportCruiseInfo();
        if (isHaveReportCruiseInfo != null) {
            stmt.bindLong(55, isHaveReportCruiseInfo ? 1L: 0L);
        }
 
        Boolean isEncodeAudio = entity.getIsEncodeAudio();
        if (isEncodeAudio != null) {
            stmt.bindLong(56, isEncodeAudio ? 1L: 0L);
        }
 
        // numberOfUsingCruise at 57 is, apart from clearStreamRes at 43, the only non-Boolean
        // between positions 38 and 78.
        Integer numberOfUsingCruise = entity.getNumberOfUsingCruise();
        if (numberOfUsingCruise != null) {
            stmt.bindLong(57, numberOfUsingCruise);
        }
 
        Boolean isHaveCollectPlaybackFileCountInfo = entity.getIsHaveCollectPlaybackFileCountInfo();
        if (isHaveCollectPlaybackFileCountInfo != null) {
            stmt.bindLong(58, isHaveCollectPlaybackFileCountInfo ? 1L: 0L);
        }

        Boolean isSupportAi = entity.getIsSupportAi();
        if (isSupportAi != null) {
            stmt.bindLong(59, isSupportAi ? 1L: 0L);
        }

        Boolean isSupportAiPeople = entity.getIsSupportAiPeople();
        if (isSupportAiPeople != null) {
            stmt.bindLong(60, isSupportAiPeople ? 1L: 0L);
        }

        Boolean isSupportAiVehicle = entity.getIsSupportAiVehicle();
        if (isSupportAiVehicle != null) {
            stmt.bindLong(61, isSupportAiVehicle ? 1L: 0L);
        }

        Boolean isSupportAiFace = entity.getIsSupportAiFace();
        if (isSupportAiFace != null) {
            stmt.bindLong(62, isSupportAiFace ? 1L: 0L);
        }

        Boolean isSupportAiDogCat = entity.getIsSupportAiDogCat();
        if (isSupportAiDogCat != null) {
            stmt.bindLong(63, isSupportAiDogCat ? 1L: 0L);
        }

        Boolean isSupportAiOther = entity.getIsSupportAiOther();
        if (isSupportAiOther != null) {
            stmt.bindLong(64, isSupportAiOther ? 1L: 0L);
        }

        Boolean isSupportAiDetect = entity.getIsSupportAiDetect();
        if (isSupportAiDetect != null) {
            stmt.bindLong(65, isSupportAiDetect ? 1L: 0L);
        }

        Boolean isSupportAiDetectArea = entity.getIsSupportAiDetectArea();
        if (isSupportAiDetectArea != null) {
            stmt.bindLong(66, isSupportAiDetectArea ? 1L: 0L);
        }

        Boolean isSupportAiStayTime = entity.getIsSupportAiStayTime();
        if (isSupportAiStayTime != null) {
            stmt.bindLong(67, isSupportAiStayTime ? 1L: 0L);
        }

        Boolean isSupportAiSensitivity = entity.getIsSupportAiSensitivity();
        if (isSupportAiSensitivity != null) {
            stmt.bindLong(68, isSupportAiSensitivity ? 1L: 0L);
        }

        Boolean isSupportAiTargetSize = entity.getIsSupportAiTargetSize();
        if (isSupportAiTargetSize != null) {
            stmt.bindLong(69, isSupportAiTargetSize ? 1L: 0L);
        }

        Boolean isSupportAiTrack = entity.getIsSupportAiTrack();
        if (isSupportAiTrack != null) {
            stmt.bindLong(70, isSupportAiTrack ? 1L: 0L);
        }

        Boolean isSupportGuardPoint = entity.getIsSupportGuardPoint();
        if (isSupportGuardPoint != null) {
            stmt.bindLong(71, isSupportGuardPoint ? 1L: 0L);
        }

        Boolean isSupportPTSelfTest = entity.getIsSupportPTSelfTest();
        if (isSupportPTSelfTest != null) {
            stmt.bindLong(72, isSupportPTSelfTest ? 1L: 0L);
        }

        Boolean isSupportFirstFrameStrategy = entity.getIsSupportFirstFrameStrategy();
        if (isSupportFirstFrameStrategy != null) {
            stmt.bindLong(73, isSupportFirstFrameStrategy ? 1L: 0L);
        }

        Boolean isSupportMainStreamSnap = entity.getIsSupportMainStreamSnap();
        if (isSupportMainStreamSnap != null) {
            stmt.bindLong(74, isSupportMainStreamSnap ? 1L: 0L);
        }

        Boolean isSupportNewThreshold = entity.getIsSupportNewThreshold();
        if (isSupportNewThreshold != null) {
            stmt.bindLong(75, isSupportNewThreshold ? 1L: 0L);
        }

        Boolean isSupportPreAudioAlarm = entity.getIsSupportPreAudioAlarm();
        if (isSupportPreAudioAlarm != null) {
            stmt.bindLong(76, isSupportPreAudioAlarm ? 1L: 0L);
        }

        Boolean isChannelVisible = entity.getIsChannelVisible();
        if (isChannelVisible != null) {
            stmt.bindLong(77, isChannelVisible ? 1L: 0L);
        }

        Boolean isSupportAiTrackDogCat = entity.getIsSupportAiTrackDogCat();
        if (isSupportAiTrackDogCat != null) {
            stmt.bindLong(78, isSupportAiTrackDogCat ? 1L: 0L);
        }

        // iotLinkAlarmTypes at 79 ends that Boolean run, and the next Boolean, isSupportPtzCruise,
        // follows at 80.
        Integer iotLinkAlarmTypes = entity.getIotLinkAlarmTypes();
        if (iotLinkAlarmTypes != null) {
            stmt.bindLong(79, iotLinkAlarmTypes);
        }

        Boolean isSupportPtzCruise = entity.getIsSupportPtzCruise();
        if (isSupportPtzCruise != null) {
            stmt.bindLong(80, isSupportPtzCruise ? 1L: 0L);
        }

        Boolean isSupportPtzSpeed = entity.getIsSupportPtzSpeed();
        if (isSupportPtzSpeed != null) {
            stmt.bindLong(81, isSupportPtzSpeed ? 1L: 0L);
        }

        Boolean isSupportMDWithPir = entity.getIsSupportMDWithPir();
        if (isSupportMDWithPir != null) {
            stmt.bindLong(82, isSupportMDWithPir ? 1L: 0L);
        }

        Boolean isSupportOnly4DirectionsPTZ = entity.getIsSupportOnly4DirectionsPTZ();
        if (isSupportOnly4DirectionsPTZ != null) {
            stmt.bindLong(83, isSupportOnly4DirectionsPTZ ? 1L: 0L);
        }

        Boolean isSupportAutoFocus = entity.getIsSupportAutoFocus();
        if (isSupportAutoFocus != null) {
            stmt.bindLong(84, isSupportAutoFocus ? 1L: 0L);
        }

        Boolean isSupportShelterCfg = entity.getIsSupportShelterCfg();
        if (isSupportShelterCfg != null) {
            stmt.bindLong(85, isSupportShelterCfg ? 1L: 0L);
        }

        Boolean isSupportBinoStitch = entity.getIsSupportBinoStitch();
        if (isSupportBinoStitch != null) {
            stmt.bindLong(86, isSupportBinoStitch ? 1L: 0L);
        }

        Boolean isSupportIspSharpen = entity.getIsSupportIspSharpen();
        if (isSupportIspSharpen != null) {
            stmt.bindLong(87, isSupportIspSharpen ? 1L: 0L);
        }

        Boolean isSupportFloodlightIntelligenceMode = entity.getIsSupportFloodlightIntelligenceMode();
        if (isSupportFloodlightIntelligenceMode != null) {
            stmt.bindLong(88, isSupportFloodlightIntelligenceMode ? 1L: 0L);
        }

        Boolean isSupportOsdWaterMark = entity.getIsSupportOsdWaterMark();
        if (isSupportOsdWaterMark != null) {
            stmt.bindLong(89, isSupportOsdWaterMark ? 1L: 0L);
        }

        Boolean isSupportIspAntiFlick = entity.getIsSupportIspAntiFlick();
        if (isSupportIspAntiFlick != null) {
            stmt.bindLong(90, isSupportIspAntiFlick ? 1L: 0L);
        }

        Boolean isSupportIspExposureMode = entity.getIsSupportIspExposureMode();
        if (isSupportIspExposureMode != null) {
            stmt.bindLong(91, isSupportIspExposureMode ? 1L: 0L);
        }

        Boolean isSupportIspWhiteBalance = entity.getIsSupportIspWhiteBalance();
        if (isSupportIspWhiteBalance != null) {
            stmt.bindLong(92, isSupportIspWhiteBalance ? 1L: 0L);
        }

        Boolean isSupportIspBacklight = entity.getIsSupportIspBacklight();
        if (isSupportIspBacklight != null) {
            stmt.bindLong(93, isSupportIspBacklight ? 1L: 0L);
        }

        Boolean isSupportIsp3dnr = entity.getIsSupportIsp3dnr();
        if (isSupportIsp3dnr != null) {
            stmt.bindLong(94, isSupportIsp3dnr ? 1L: 0L);
        }

        Boolean isSupportIspMirror = entity.getIsSupportIspMirror();
        if (isSupportIspMirror != null) {
            stmt.bindLong(95, isSupportIspMirror ? 1L: 0L);
        }

        Boolean isSupportIspFlip = entity.getIsSupportIspFlip();
        if (isSupportIspFlip != null) {
            stmt.bindLong(96, isSupportIspFlip ? 1L: 0L);
        }

        Boolean isSupportIspBright = entity.getIsSupportIspBright();
        if (isSupportIspBright != null) {
            stmt.bindLong(97, isSupportIspBright ? 1L: 0L);
        }

        Boolean isSupportIspContrast = entity.getIsSupportIspContrast();
        if (isSupportIspContrast != null) {
            stmt.bindLong(98, isSupportIspContrast ? 1L: 0L);
        }

        Boolean isSupportIspSatruation = entity.getIsSupportIspSatruation();
        if (isSupportIspSatruation != null) {
            stmt.bindLong(99, isSupportIspSatruation ? 1L: 0L);
        }

        Boolean isSupportIspHue = entity.getIsSupportIspHue();
        if (isSupportIspHue != null) {
            stmt.bindLong(100, isSupportIspHue ? 1L: 0L);
        }

        // encodeRatio at 101 is the only Integer between positions 80 and 110;
        // batteryInfoUpdateTime at 109 is a Long.
        Integer encodeRatio = entity.getEncodeRatio();
        if (encodeRatio != null) {
            stmt.bindLong(101, encodeRatio);
        }

        Boolean isSupportDigitalZoom = entity.getIsSupportDigitalZoom();
        if (isSupportDigitalZoom != null) {
            stmt.bindLong(102, isSupportDigitalZoom ? 1L: 0L);
        }

        Boolean isSupportAudioFileList = entity.getIsSupportAudioFileList();
        if (isSupportAudioFileList != null) {
            stmt.bindLong(103, isSupportAudioFileList ? 1L: 0L);
        }

        Boolean isSupportAutoReply = entity.getIsSupportAutoReply();
        if (isSupportAutoReply != null) {
            stmt.bindLong(104, isSupportAutoReply ? 1L: 0L);
        }

        Boolean isSupportAIAnimal = entity.getIsSupportAIAnimal();
        if (isSupportAIAnimal != null) {
            stmt.bindLong(105, isSupportAIAnimal ? 1L: 0L);
        }

        Boolean isSupportAITrackLimit = entity.getIsSupportAITrackLimit();
        if (isSupportAITrackLimit != null) {
            stmt.bindLong(106, isSupportAITrackLimit ? 1L: 0L);
        }

        Boolean isSupportAITrackSchedule = entity.getIsSupportAITrackSchedule();
        if (isSupportAITrackSchedule != null) {
            stmt.bindLong(107, isSupportAITrackSchedule ? 1L: 0L);
        }

        Boolean isSupportFloodlightThreshold = entity.getIsSupportFloodlightThreshold();
        if (isSupportFloodlightThreshold != null) {
            stmt.bindLong(108, isSupportFloodlightThreshold ? 1L: 0L);
        }

        Long batteryInfoUpdateTime = entity.getBatteryInfoUpdateTime();
        if (batteryInfoUpdateTime != null) {
            stmt.bindLong(109, batteryInfoUpdateTime);
        }

        Boolean isBatteryLowPower = entity.getIsBatteryLowPower();
        if (isBatteryLowPower != null) {
            stmt.bindLong(110, isBatteryLowPower ? 1L: 0L);
        }

        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(111, channelType);
        }

        Integer lightType = entity.getLightType();
        if (lightType != null) {
            stmt.bindLong(112, lightType);
        }

        Boolean isSupportFishEyeConfig = entity.getIsSupportFishEyeConfig();
        if (isSupportFishEyeConfig != null) {
            stmt.bindLong(113, isSupportFishEyeConfig ? 1L: 0L);
        }

        // fishEyeLocalInstallType and fishEyeLocalExpandType bind at 114 and 115 as raw ints.
        Integer fishEyeLocalInstallType = entity.getFishEyeLocalInstallType();
        if (fishEyeLocalInstallType != null) {
            stmt.bindLong(114, fishEyeLocalInstallType);
        }

        Integer fishEyeLocalExpandType = entity.getFishEyeLocalExpandType();
        if (fishEyeLocalExpandType != null) {
            stmt.bindLong(115, fishEyeLocalExpandType);
        }

        Boolean isSupport3DLocation = entity.getIsSupport3DLocation();
        if (isSupport3DLocation != null) {
            stmt.bindLong(116, isSupport3DLocation ? 1L: 0L);
        }

        Boolean isPlaybackFishMode = entity.getIsPlaybackFishMode();
        if (isPlaybackFishMode != null) {
            stmt.bindLong(117, isPlaybackFishMode ? 1L: 0L);
        }

        Boolean isSupportAIDenoise = entity.getIsSupportAIDenoise();
        if (isSupportAIDenoise != null) {
            stmt.bindLong(118, isSupportAIDenoise ? 1L: 0L);
        }

        Integer isSupportTedPtDirection = entity.getIsSupportTedPtDirection();
        if (isSupportTedPtDirection != null) {
            stmt.bindLong(119, isSupportTedPtDirection);
        }

        Boolean isSupportStandardFocusingAlgorithm = entity.getIsSupportStandardFocusingAlgorithm();
        if (isSupportStandardFocusingAlgorithm != null) {
            stmt.bindLong(120, isSupportStandardFocusingAlgorithm ? 1L: 0L);
        }

        Boolean isSupportIspBinningModeCfg = entity.getIsSupportIspBinningModeCfg();
        if (isSupportIspBinningModeCfg != null) {
            stmt.bindLong(121, isSupportIspBinningModeCfg ? 1L: 0L);
        }

        Boolean isSupportVisitorLoudspeaker = entity.getIsSupportVisitorLoudspeaker();
        if (isSupportVisitorLoudspeaker != null) {
            stmt.bindLong(122, isSupportVisitorLoudspeaker ? 1L: 0L);
        }

        Boolean isSupportFloodlightLightAlarm = entity.getIsSupportFloodlightLightAlarm();
        if (isSupportFloodlightLightAlarm != null) {
            stmt.bindLong(123, isSupportFloodlightLightAlarm ? 1L: 0L);
        }

        Boolean isSupportFloodlightBrightnessAutoAdjusts = entity.getIsSupportFloodlightBrightnessAutoAdjusts();
        if (isSupportFloodlightBrightnessAutoAdjusts != null) {
            stmt.bindLong(124, isSupportFloodlightBrightnessAutoAdjusts ? 1L: 0L);
        }

        Boolean isSupportMainStreamVideoEncTypeConfig = entity.getIsSupportMainStreamVideoEncTypeConfig();
        if (isSupportMainStreamVideoEncTypeConfig != null) {
            stmt.bindLong(125, isSupportMainStreamVideoEncTypeConfig ? 1L: 0L);
        }

        Boolean isSupportSubStreamVideoEncTypeConfig = entity.getIsSupportSubStreamVideoEncTypeConfig();
        if (isSupportSubStreamVideoEncTypeConfig != null) {
            stmt.bindLong(126, isSupportSubStreamVideoEncTypeConfig ? 1L: 0L);
        }

        Boolean isSupportIRLedBrightnessConfig = entity.getIsSupportIRLedBrightnessConfig();
        if (isSupportIRLedBrightnessConfig != null) {
            stmt.bindLong(127, isSupportIRLedBrightnessConfig ? 1L: 0L);
        }

        Boolean isSupportTimelapse = entity.getIsSupportTimelapse();
        if (isSupportTimelapse != null) {
            stmt.bindLong(128, isSupportTimelapse ? 1L: 0L);
        }

        Boolean isSupportPtzPresetImage = entity.getIsSupportPtzPresetImage();
        if (isSupportPtzPresetImage != null) {
            stmt.bindLong(129, isSupportPtzPresetImage ? 1L: 0L);
        }

        Integer batteryChargeStatus = entity.getBatteryChargeStatus();
        if (batteryChargeStatus != null) {
            stmt.bindLong(130, batteryChargeStatus);
        }

        Boolean isSupportImportExportImage = entity.getIsSupportImportExportImage();
        if (isSupportImportExportImage != null) {
            stmt.bindLong(131, isSupportImportExportImage ? 1L: 0L);
        }

        Boolean isSupportAudioFrameSeparation = entity.getIsSupportAudioFrameSeparation();
        if (isSupportAudioFrameSeparation != null) {
            stmt.bindLong(132, isSupportAudioFrameSeparation ? 1L: 0L);
        }

        Boolean isSupportDingDongCtrl = entity.getIsSupportDingDongCtrl();
        if (isSupportDingDongCtrl != null) {
            stmt.bindLong(133, isSupportDingDongCtrl ? 1L: 0L);
        }

        Boolean isSupportPhotoRecordEnable = entity.getIsSupportPhotoRecordEnable();
        if (isSupportPhotoRecordEnable != null) {
            stmt.bindLong(134, isSupportPhotoRecordEnable ? 1L: 0L);
        }

        Boolean isSupportPhotoRecordNumber = entity.getIsSupportPhotoRecordNumber();
        if (isSupportPhotoRecordNumber != null) {
            stmt.bindLong(135, isSupportPhotoRecordNumber ? 1L: 0L);
        }

        Boolean isSupportPhotoRecordSchedule = entity.getIsSupportPhotoRecordSchedule();
        if (isSupportPhotoRecordSchedule != null) {
            stmt.bindLong(136, isSupportPhotoRecordSchedule ? 1L: 0L);
        }

        Boolean isAIRectOpen = entity.getIsAIRectOpen();
        if (isAIRectOpen != null) {
            stmt.bindLong(137, isAIRectOpen ? 1L: 0L);
        }

        Boolean isSupportRfInterval = entity.getIsSupportRfInterval();
        if (isSupportRfInterval != null) {
            stmt.bindLong(138, isSupportRfInterval ? 1L: 0L);
        }

        Integer supportedAnimalTypes = entity.getSupportedAnimalTypes();
        if (supportedAnimalTypes != null) {
            stmt.bindLong(139, supportedAnimalTypes);
        }

        Boolean isSupportAIRect = entity.getIsSupportAIRect();
        if (isSupportAIRect != null) {
            stmt.bindLong(140, isSupportAIRect ? 1L: 0L);
        }

        Boolean isSupportRfMaxAlarmTime = entity.getIsSupportRfMaxAlarmTime();
        if (isSupportRfMaxAlarmTime != null) {
            stmt.bindLong(141, isSupportRfMaxAlarmTime ? 1L: 0L);
        }

        Integer normalStreamSel = entity.getNormalStreamSel();
        if (normalStreamSel != null) {
            stmt.bindLong(142, normalStreamSel);
        }

        Integer subStreamSel = entity.getSubStreamSel();
        if (subStreamSel != null) {
            stmt.bindLong(143, subStreamSel);
        }

        Integer normalPlaybackStreamSel = entity.getNormalPlaybackStreamSel();
        if (normalPlaybackStreamSel != null) {
            stmt.bindLong(144, normalPlaybackStreamSel);
        }

        Integer subPlaybackStreamSel = entity.getSubPlaybackStreamSel();
        if (subPlaybackStreamSel != null) {
            stmt.bindLong(145, subPlaybackStreamSel);
        }

        String transformInfo = entity.getTransformInfo();
        if (transformInfo != null) {
            stmt.bindString(146, transformInfo);
        }

        Boolean isSupportSubStreamSnap = entity.getIsSupportSubStreamSnap();
        if (isSupportSubStreamSnap != null) {
            stmt.bindLong(147, isSupportSubStreamSnap ? 1L: 0L);
        }

        Boolean isSupportControlSnapStream = entity.getIsSupportControlSnapStream();
        if (isSupportControlSnapStream != null) {
            stmt.bindLong(148, isSupportControlSnapStream ? 1L: 0L);
        }

        Integer cameraConnectState = entity.getCameraConnectState();
        if (cameraConnectState != null) {
            stmt.bindLong(149, cameraConnectState);
        }

        Integer cameraLoginState = entity.getCameraLoginState();
        if (cameraLoginState != null) {
            stmt.bindLong(150, cameraLoginState);
        }

        String deviceChannelName = entity.getDeviceChannelName();
        if (deviceChannelName != null) {
            stmt.bindString(151, deviceChannelName);
        }

        // isPushOn at 152 is a Boolean between the Integer state fields at 149, 150 and 153.
        Boolean isPushOn = entity.getIsPushOn();
        if (isPushOn != null) {
            stmt.bindLong(152, isPushOn ? 1L: 0L);
        }

        Integer cameraWifiState = entity.getCameraWifiState();
        if (cameraWifiState != null) {
            stmt.bindLong(153, cameraWifiState);
        }

        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(154, modelName);
        }

        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(155, firmwareVersion);
        }

        String hardwareVersion = entity.getHardwareVersion();
        if (hardwareVersion != null) {
            stmt.bindString(156, hardwareVersion);
        }

        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(157, sortIndex);
        }

        String channelUid = entity.getChannelUid();
        if (channelUid != null) {
            stmt.bindString(158, channelUid);
        }

        Boolean isRfAlarmOpen = entity.getIsRfAlarmOpen();
        if (isRfAlarmOpen != null) {
            stmt.bindLong(159, isRfAlarmOpen ? 1L: 0L);
        }

        // hasAbility at 160 folds to 1L or 0L like every Boolean, and the aiVersion text follows
        // at 161.
        Boolean hasAbility = entity.getHasAbility();
        if (hasAbility != null) {
            stmt.bindLong(160, hasAbility ? 1L: 0L);
        }

        String aiVersion = entity.getAiVersion();
        if (aiVersion != null) {
            stmt.bindString(161, aiVersion);
        }

        // The float-to-double widening for bindDouble is exact, so no rounding happens on the way
        // into the REAL column.
        Float cropRatio = entity.getCropRatio();
        if (cropRatio != null) {
            stmt.bindDouble(162, cropRatio);
        }

        Integer cameraNetPortType = entity.getCameraNetPortType();
        if (cameraNetPortType != null) {
            stmt.bindLong(163, cameraNetPortType);
        }

        String profileInfo = entity.getProfileInfo();
        if (profileInfo != null) {
            stmt.bindString(164, profileInfo);
        }

        // profileInfo and currentUpgradeVersion bind as text at 164 and 165, each only when
        // non-null.
        String currentUpgradeVersion = entity.getCurrentUpgradeVersion();
        if (currentUpgradeVersion != null) {
            stmt.bindString(165, currentUpgradeVersion);
        }

        // This final bind at 166 leaves no position unaccounted for; the 166 placeholders match
        // the 166 columns of createTable.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(166, type);
        }
    }

    /**
     * Reads only the key column of the row the cursor is on. offset + 0 is where this table's _id
     * sits, and offset is nonzero when this table's columns follow other columns in the same
     * result row. A NULL there returns null instead of 0, so callers can tell a missing key from
     * id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor.getLong itself does not report NULL, so the isNull test is what keeps a NULL key
        // from turning into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBChannel readEntity(Cursor cursor, int offset) {
        // Allocates a new DBChannel and fills it through the three-argument overload, so both
        // reading paths share one column mapping.
        DBChannel entity = new DBChannel();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBChannel entity, int offset) {
        // Every setter reads column offset + ordinal, testing isNull first so that NULL becomes a
        // null field. This overload writes into the entity it is given, and all 166 fields are
        // overwritten, so no field keeps an older value; for example, setType reads offset + 165.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // deviceID reads with getLong, so the full Long range comes back.
        entity.setDeviceID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // String columns read with getString. Empty TEXT comes back as an empty string, and NULL
        // as null.
        entity.setDeviceUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Integer columns read with getInt and are boxed by the setter. The preceding isNull check
        // is needed because getInt alone gives no way to tell NULL from 0.
        entity.setChannelIndex(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOsdName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // isSel reads its int unchanged, so any value written earlier, such as 2, comes back as 2.
        entity.setIsSel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsAlarmSel(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // Boolean columns read as getShort(...) != 0: 1 gives true, 0 gives false, and any other
        // nonzero number, such as -1 or 5, also gives true.
        entity.setIsSupportPtzPreset(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsSupportPt(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsSupportZoomAndFocus(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsSupportLEDCtr(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsSupportCropSnap(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsSupportCameraMode(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsSupportAudio(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsSupportExtenStream(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsSupportExtenStreamCfg(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsSupportClip(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsUserDeselected(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIsSupportIndicatorLight(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsSupportTalk(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsOnlineChannelOfBase(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        // The reads switch to getString at offsets 21 and 22, matching the TEXT columns and the
        // bindString calls at positions 22 and 23.
        entity.setBaseOnlineChannelUID(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBaseOnlineChannelName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // The Long read keeps values beyond the int range, which getInt could not return intact.
        entity.setExcessPIREventLastReadTime(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setIsBaseChannelPIROpen(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setIsSupportMotion(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setIsCharge(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setIsSupportBatAnalysis(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        // supportDayNightType is read as a Boolean at offset + 28, while dayNightType at offset +
        // 35 is read as an int.
        entity.setSupportDayNightType(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setSongUidType(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setChannelRfVersion(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setChannelRfNum(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setIsBatteryCamera(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        // batteryPercent comes back as whatever int was stored, without clamping.
        entity.setBatteryPercent(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setBatteryPluginType(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setDayNightType(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setBatteryDurationForLive(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setIsSupportAudioAlarmEnable(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setIsSupportAudioAlarmSchedule(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setIsSupportPtAuto(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setIsSupportManualAlarm(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setIsSupportCruise(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        // clearStreamRes at offset + 42 is the one text column inside the Boolean run.
        entity.setClearStreamRes(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSupportMDTriggerAudio(cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0);
        entity.setSupportCustomRingtone(cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0);
        entity.setSupportAudioVolumeCfg(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
        entity.setIsVideoLoss(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0);
        entity.setIsSupportFloodLight(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setIsSupportFloodLightBrightnessCtrl(cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0);
        entity.setIsSupportFloodLightAutoByPreview(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        entity.setIsSupportFloodLightAlwaysOnAtNight(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        entity.setIsSupportFloodLightScheduleMode(cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0);
        entity.setIsSupportDayNightThreshold(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setIsSupportZoomAndFocusSlider(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setIsHaveReportCruiseInfo(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setIsEncodeAudio(cursor.isNull(offset + 55) ? null : cursor.getShort(offset + 55) != 0);
        // numberOfUsingCruise reads null for a NULL column, so code using the entity sees null,
        // not 0, for a count that was never written.
        entity.setNumberOfUsingCruise(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56));
        entity.setIsHaveCollectPlaybackFileCountInfo(cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0);
        entity.setIsSupportAi(cursor.isNull(offset + 58) ? null : cursor.getShort(offset + 58) != 0);
        entity.setIsSupportAiPeople(cursor.isNull(offset + 59) ? null : cursor.getShort(offset + 59) != 0);
        entity.setIsSupportAiVehicle(cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0);
        entity.setIsSupportAiFace(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setIsSupportAiDogCat(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0);
        entity.setIsSupportAiOther(cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0);
        entity.setIsSupportAiDetect(cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64) != 0);
        entity.setIsSupportAiDetectArea(cursor.isNull(offset + 65) ? null : cursor.getShort(offset + 65) != 0);
        entity.setIsSupportAiStayTime(cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0);
        entity.setIsSupportAiSensitivity(cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0);
        entity.setIsSupportAiTargetSize(cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0);
        entity.setIsSupportAiTrack(cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0);
        entity.setIsSupportGuardPoint(cursor.isNull(offset + 70) ? null : cursor.getShort(offset + 70) != 0);
        entity.setIsSupportPTSelfTest(cursor.isNull(offset + 71) ? null : cursor.getShort(offset + 71) != 0);
        entity.setIsSupportFirstFrameStrategy(cursor.isNull(offset + 72) ? null : cursor.getShort(offset + 72) != 0);
        entity.setIsSupportMainStreamSnap(cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0);
        entity.setIsSupportNewThreshold(cursor.isNull(offset + 74) ? null : cursor.getShort(offset + 74) != 0);
        entity.setIsSupportPreAudioAlarm(cursor.isNull(offset + 75) ? null : cursor.getShort(offset + 75) != 0);
        entity.setIsChannelVisible(cursor.isNull(offset + 76) ? null : cursor.getShort(offset + 76) != 0);
        entity.setIsSupportAiTrackDogCat(cursor.isNull(offset + 77) ? null : cursor.getShort(offset + 77) != 0);
        // iotLinkAlarmTypes comes back as the whole int, with every bit intact.
        entity.setIotLinkAlarmTypes(cursor.isNull(offset + 78) ? null : cursor.getInt(offset + 78));
        entity.setIsSupportPtzCruise(cursor.isNull(offset + 79) ? null : cursor.getShort(offset + 79) != 0);
        entity.setIsSupportPtzSpeed(cursor.isNull(offset + 80) ? null : cursor.getShort(offset + 80) != 0);
        entity.setIsSupportMDWithPir(cursor.isNull(offset + 81) ? null : cursor.getShort(offset + 81) != 0);
        entity.setIsSupportOnly4DirectionsPTZ(cursor.isNull(offset + 82) ? null : cursor.getShort(offset + 82) != 0);
        entity.setIsSupportAutoFocus(cursor.isNull(offset + 83) ? null : cursor.getShort(offset + 83) != 0);
        entity.setIsSupportShelterCfg(cursor.isNull(offset + 84) ? null : cursor.getShort(offset + 84) != 0);
        entity.setIsSupportBinoStitch(cursor.isNull(offset + 85) ? null : cursor.getShort(offset + 85) != 0);
        entity.setIsSupportIspSharpen(cursor.isNull(offset + 86) ? null : cursor.getShort(offset + 86) != 0);
        entity.setIsSupportFloodlightIntelligenceMode(cursor.isNull(offset + 87) ? null : cursor.getShort(offset + 87) != 0);
        entity.setIsSupportOsdWaterMark(cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0);
        entity.setIsSupportIspAntiFlick(cursor.isNull(offset + 89) ? null : cursor.getShort(offset + 89) != 0);
        entity.setIsSupportIspExposureMode(cursor.isNull(offset + 90) ? null : cursor.getShort(offset + 90) != 0);
        entity.setIsSupportIspWhiteBalance(cursor.isNull(offset + 91) ? null : cursor.getShort(offset + 91) != 0);
        entity.setIsSupportIspBacklight(cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0);
        entity.setIsSupportIsp3dnr(cursor.isNull(offset + 93) ? null : cursor.getShort(offset + 93) != 0);
        entity.setIsSupportIspMirror(cursor.isNull(offset + 94) ? null : cursor.getShort(offset + 94) != 0);
        entity.setIsSupportIspFlip(cursor.isNull(offset + 95) ? null : cursor.getShort(offset + 95) != 0);
        entity.setIsSupportIspBright(cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0);
        entity.setIsSupportIspContrast(cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0);
        entity.setIsSupportIspSatruation(cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0);
        // isSupportIspHue at offset + 99 and encodeRatio at offset + 100 show the index moving
        // from two to three digits without changing the rule.
        entity.setIsSupportIspHue(cursor.isNull(offset + 99) ? null : cursor.getShort(offset + 99) != 0);
        entity.setEncodeRatio(cursor.isNull(offset + 100) ? null : cursor.getInt(offset + 100));
        entity.setIsSupportDigitalZoom(cursor.isNull(offset + 101) ? null : cursor.getShort(offset + 101) != 0);
        entity.setIsSupportAudioFileList(cursor.isNull(offset + 102) ? null : cursor.getShort(offset + 102) != 0);
        entity.setIsSupportAutoReply(cursor.isNull(offset + 103) ? null : cursor.getShort(offset + 103) != 0);
        entity.setIsSupportAIAnimal(cursor.isNull(offset + 104) ? null : cursor.getShort(offset + 104) != 0);
        entity.setIsSupportAITrackLimit(cursor.isNull(offset + 105) ? null : cursor.getShort(offset + 105) != 0);
        entity.setIsSupportAITrackSchedule(cursor.isNull(offset + 106) ? null : cursor.getShort(offset + 106) != 0);
        entity.setIsSupportFloodlightThreshold(cursor.isNull(offset + 107) ? null : cursor.getShort(offset + 107) != 0);
        // batteryInfoUpdateTime is the last getLong read, at offset + 108.
        entity.setBatteryInfoUpdateTime(cursor.isNull(offset + 108) ? null : cursor.getLong(offset + 108));
        entity.setIsBatteryLowPower(cursor.isNull(offset + 109) ? null : cursor.getShort(offset + 109) != 0);
        // channelType and lightType read back as raw ints at offsets 110 and 111.
        entity.setChannelType(cursor.isNull(offset + 110) ? null : cursor.getInt(offset + 110));
        entity.setLightType(cursor.isNull(offset + 111) ? null : cursor.getInt(offset + 111));
        entity.setIsSupportFishEyeConfig(cursor.isNull(offset + 112) ? null : cursor.getShort(offset + 112) != 0);
        // The two fish-eye Integers read with getInt at offsets 113 and 114.
        entity.setFishEyeLocalInstallType(cursor.isNull(offset + 113) ? null : cursor.getInt(offset + 113));
        entity.setFishEyeLocalExpandType(cursor.isNull(offset + 114) ? null : cursor.getInt(offset + 114));
        entity.setIsSupport3DLocation(cursor.isNull(offset + 115) ? null : cursor.getShort(offset + 115) != 0);
        entity.setIsPlaybackFishMode(cursor.isNull(offset + 116) ? null : cursor.getShort(offset + 116) != 0);
        entity.setIsSupportAIDenoise(cursor.isNull(offset + 117) ? null : cursor.getShort(offset + 117) != 0);
        // isSupportTedPtDirection uses getInt, not the getShort != 0 test, so its full int value
        // is restored.
        entity.setIsSupportTedPtDirection(cursor.isNull(offset + 118) ? null : cursor.getInt(offset + 118));
        entity.setIsSupportStandardFocusingAlgorithm(cursor.isNull(offset + 119) ? null : cursor.getShort(offset + 119) != 0);
        entity.setIsSupportIspBinningModeCfg(cursor.isNull(offset + 120) ? null : cursor.getShort(offset + 120) != 0);
        entity.setIsSupportVisitorLoudspeaker(cursor.isNull(offset + 121) ? null : cursor.getShort(offset + 121) != 0);
        entity.setIsSupportFloodlightLightAlarm(cursor.isNull(offset + 122) ? null : cursor.getShort(offset + 122) != 0);
        entity.setIsSupportFloodlightBrightnessAutoAdjusts(cursor.isNull(offset + 123) ? null : cursor.getShort(offset + 123) != 0);
        entity.setIsSupportMainStreamVideoEncTypeConfig(cursor.isNull(offset + 124) ? null : cursor.getShort(offset + 124) != 0);
        entity.setIsSupportSubStreamVideoEncTypeConfig(cursor.isNull(offset + 125) ? null : cursor.getShort(offset + 125) != 0);
        entity.setIsSupportIRLedBrightnessConfig(cursor.isNull(offset + 126) ? null : cursor.getShort(offset + 126) != 0);
        entity.setIsSupportTimelapse(cursor.isNull(offset + 127) ? null : cursor.getShort(offset + 127) != 0);
        entity.setIsSupportPtzPresetImage(cursor.isNull(offset + 128) ? null : cursor.getShort(offset + 128) != 0);
        // batteryChargeStatus reads as an int at offset + 129.
        entity.setBatteryChargeStatus(cursor.isNull(offset + 129) ? null : cursor.getInt(offset + 129));
        entity.setIsSupportImportExportImage(cursor.isNull(offset + 130) ? null : cursor.getShort(offset + 130) != 0);
        entity.setIsSupportAudioFrameSeparation(cursor.isNull(offset + 131) ? null : cursor.getShort(offset + 131) != 0);
        entity.setIsSupportDingDongCtrl(cursor.isNull(offset + 132) ? null : cursor.getShort(offset + 132) != 0);
        entity.setIsSupportPhotoRecordEnable(cursor.isNull(offset + 133) ? null : cursor.getShort(offset + 133) != 0);
        entity.setIsSupportPhotoRecordNumber(cursor.isNull(offset + 134) ? null : cursor.getShort(offset + 134) != 0);
        entity.setIsSupportPhotoRecordSchedule(cursor.isNull(offset + 135) ? null : cursor.getShort(offset + 135) != 0);
        entity.setIsAIRectOpen(cursor.isNull(offset + 136) ? null : cursor.getShort(offset + 136) != 0);
        entity.setIsSupportRfInterval(cursor.isNull(offset + 137) ? null : cursor.getShort(offset + 137) != 0);
        // supportedAnimalTypes reads as an int at offset + 138, between two Boolean reads.
        entity.setSupportedAnimalTypes(cursor.isNull(offset + 138) ? null : cursor.getInt(offset + 138));
        entity.setIsSupportAIRect(cursor.isNull(offset + 139) ? null : cursor.getShort(offset + 139) != 0);
        entity.setIsSupportRfMaxAlarmTime(cursor.isNull(offset + 140) ? null : cursor.getShort(offset + 140) != 0);
        // The four stream selections read back as ints at offsets 141 to 144.
        entity.setNormalStreamSel(cursor.isNull(offset + 141) ? null : cursor.getInt(offset + 141));
        entity.setSubStreamSel(cursor.isNull(offset + 142) ? null : cursor.getInt(offset + 142));
        entity.setNormalPlaybackStreamSel(cursor.isNull(offset + 143) ? null : cursor.getInt(offset + 143));
        entity.setSubPlaybackStreamSel(cursor.isNull(offset + 144) ? null : cursor.getInt(offset + 144));
        // transformInfo returns the stored text unchanged from offset + 145.
        entity.setTransformInfo(cursor.isNull(offset + 145) ? null : cursor.getString(offset + 145));
        entity.setIsSupportSubStreamSnap(cursor.isNull(offset + 146) ? null : cursor.getShort(offset + 146) != 0);
        entity.setIsSupportControlSnapStream(cursor.isNull(offset + 147) ? null : cursor.getShort(offset + 147) != 0);
        // The connect and login states read at offsets 148 and 149, and a NULL gives null.
        entity.setCameraConnectState(cursor.isNull(offset + 148) ? null : cursor.getInt(offset + 148));
        entity.setCameraLoginState(cursor.isNull(offset + 149) ? null : cursor.getInt(offset + 149));
        entity.setDeviceChannelName(cursor.isNull(offset + 150) ? null : cursor.getString(offset + 150));
        entity.setIsPushOn(cursor.isNull(offset + 151) ? null : cursor.getShort(offset + 151) != 0);
        entity.setCameraWifiState(cursor.isNull(offset + 152) ? null : cursor.getInt(offset + 152));
        // Three text reads at offsets 153 to 155 return the model, firmware and hardware version
        // strings.
        entity.setModelName(cursor.isNull(offset + 153) ? null : cursor.getString(offset + 153));
        entity.setFirmwareVersion(cursor.isNull(offset + 154) ? null : cursor.getString(offset + 154));
        entity.setHardwareVersion(cursor.isNull(offset + 155) ? null : cursor.getString(offset + 155));
        // sortIndex is read back as stored; the order of rows depends on the query, not on this
        // read.
        entity.setSortIndex(cursor.isNull(offset + 156) ? null : cursor.getInt(offset + 156));
        // channelUid is read at offset + 157, and several rows may return the same value.
        entity.setChannelUid(cursor.isNull(offset + 157) ? null : cursor.getString(offset + 157));
        entity.setIsRfAlarmOpen(cursor.isNull(offset + 158) ? null : cursor.getShort(offset + 158) != 0);
        entity.setHasAbility(cursor.isNull(offset + 159) ? null : cursor.getShort(offset + 159) != 0);
        entity.setAiVersion(cursor.isNull(offset + 160) ? null : cursor.getString(offset + 160));
        // cropRatio reads the REAL column with getFloat, narrowing it back from double. A value
        // written through bindValues returns as the same float.
        entity.setCropRatio(cursor.isNull(offset + 161) ? null : cursor.getFloat(offset + 161));
        entity.setCameraNetPortType(cursor.isNull(offset + 162) ? null : cursor.getInt(offset + 162));
        entity.setProfileInfo(cursor.isNull(offset + 163) ? null : cursor.getString(offset + 163));
        entity.setCurrentUpgradeVersion(cursor.isNull(offset + 164) ? null : cursor.getString(offset + 164));
        // This is the last read, at offset + 165. With offset 0 the cursor must supply at least
        // 166 columns in Properties order, or this call reads the wrong column or fails.
        entity.setType(cursor.isNull(offset + 165) ? null : cursor.getInt(offset + 165));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBChannel entity, long rowId) {
        // Called by the base class after an insert with the new rowid. Because _id is an INTEGER
        // PRIMARY KEY, the rowid is the key itself, so storing it in the entity makes later
        // updates and deletes target the inserted row.
        entity.setId(rowId);
        // Returns the same value as the Long key, so an insert that yields rowid 42 sets id 42 and
        // hands 42 back to the caller.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBChannel entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DBChannel entity) {
        // A key counts as present when the id is non-null, so an unsaved entity whose id is still
        // null reports false. Unlike getKey, this dereferences the entity directly, so it must not
        // be given null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that DBChannel objects may be modified after creation.
        // The base class relies on this before writing keys back into entities, such as the id
        // that updateKeyAfterInsert sets.
        return true;
    }
    
}
