/*
 * Persists camera channel records in the SQLite table DBCHANNEL_INFO for greenDAO's AbstractDao,
 * which calls into this class. createTable and dropTable manage the schema, bindValues copies an
 * entity's 147 fields into a compiled insert or update statement, and readKey and the two
 * readEntity methods turn a cursor row back into an entity. Properties, the CREATE TABLE text, the
 * bind parameters and the cursor offsets all share one column order: property ordinal n is bind
 * parameter n + 1 and cursor column offset + n. Fields are Long, Integer, String or Boolean,
 * Booleans are stored as INTEGER 1 or 0, and any field may be NULL.
 */
package com.bc.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps DBChannelInfo objects to the DBCHANNEL_INFO table, using the Long "_id" column as the primary key.
 */
public class DBChannelInfoDao extends AbstractDao<DBChannelInfo, Long> {

    /**
     * Name greenDAO uses for this DAO's table. createTable and dropTable each write the same name
     * as their own quoted literal, so renaming the table means changing all three strings
     * together.
     */
    public static final String TABLENAME = "DBCHANNEL_INFO";

    /**
     * Properties of entity DBChannelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, and the only property whose fourth argument, the primary-key flag, is true.
         * Its column is "_id" rather than ID, so raw SQL must use that name. This is the value
         * that readKey, getKey and updateKeyAfterInsert handle.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A Long held in a plain INTEGER column. createTable declares no foreign key or index on
         * it, so the schema itself never checks that a matching device row exists.
         */
        public final static Property DeviceID = new Property(1, Long.class, "deviceID", false, "DEVICE_ID");
        /**
         * Integer field: bindValues widens it with bindLong into parameter 3, and the readers
         * narrow it back with getInt from offset + 2, so any int value survives the round trip.
         */
        public final static Property ChannelIndex = new Property(2, Integer.class, "channelIndex", false, "CHANNEL_INDEX");
        /**
         * First of the TEXT columns. Strings pass through bindString and getString, and a null
         * name leaves the column NULL rather than storing an empty string.
         */
        public final static Property OsdName = new Property(3, String.class, "osdName", false, "OSD_NAME");
        /**
         * Declared Integer, not Boolean, so no 1/0 folding happens: the exact number the entity
         * holds is bound, and getInt returns that same number.
         */
        public final static Property IsSel = new Property(4, Integer.class, "isSel", false, "IS_SEL");
        /**
         * Handled the same way as isSel. A value of 2, for example, is written as 2 and read back
         * as 2, because the readers apply no != 0 test to this column.
         */
        public final static Property IsAlarmSel = new Property(5, Integer.class, "isAlarmSel", false, "IS_ALARM_SEL");
        /**
         * First Boolean property. Each Property lists ordinal, Java type, field name, primary-key
         * flag and column name, and the ordinal fixes the position everywhere else: ordinal 6
         * means bind parameter 7 and cursor column offset + 6.
         */
        public final static Property IsSupportPtzPreset = new Property(6, Boolean.class, "isSupportPtzPreset", false, "IS_SUPPORT_PTZ_PRESET");
        /**
         * Ordinal 7 here, parameter 8 in bindValues and offset + 7 in both readers. Moving this
         * line alone would break the agreement between those three numbers.
         */
        public final static Property IsSupportPt = new Property(7, Boolean.class, "isSupportPt", false, "IS_SUPPORT_PT");
        public final static Property IsSupportZoomAndFocus = new Property(8, Boolean.class, "isSupportZoomAndFocus", false, "IS_SUPPORT_ZOOM_AND_FOCUS");
        /**
         * The column is spelled IS_SUPPORT_LEDCTR, with word breaks unlike the field name. Queries
         * built from this Property use this exact string, which matches the one in createTable.
         */
        public final static Property IsSupportLEDCtr = new Property(9, Boolean.class, "isSupportLEDCtr", false, "IS_SUPPORT_LEDCTR");
        public final static Property IsSupportCropSnap = new Property(10, Boolean.class, "isSupportCropSnap", false, "IS_SUPPORT_CROP_SNAP");
        public final static Property IsSupportCameraMode = new Property(11, Boolean.class, "isSupportCameraMode", false, "IS_SUPPORT_CAMERA_MODE");
        /**
         * Boolean columns can hold three states: 1, 0 or NULL. A row stored with this field null
         * reads back as null, so unboxing the getter's result into a boolean would throw
         * NullPointerException for such rows.
         */
        public final static Property IsSupportAudio = new Property(12, Boolean.class, "isSupportAudio", false, "IS_SUPPORT_AUDIO");
        /**
         * Ordinals 13 and 14 are separate Boolean columns, each bound and read on its own, so one
         * may be true while the other is NULL.
         */
        public final static Property IsSupportExtenStream = new Property(13, Boolean.class, "isSupportExtenStream", false, "IS_SUPPORT_EXTEN_STREAM");
        public final static Property IsSupportExtenStreamCfg = new Property(14, Boolean.class, "isSupportExtenStreamCfg", false, "IS_SUPPORT_EXTEN_STREAM_CFG");
        public final static Property IsSupportClip = new Property(15, Boolean.class, "isSupportClip", false, "IS_SUPPORT_CLIP");
        /**
         * Stored like the support flags: true as 1, false as 0, unset as NULL. It reads back as
         * true for any non-zero value.
         */
        public final static Property IsUserDeselected = new Property(16, Boolean.class, "isUserDeselected", false, "IS_USER_DESELECTED");
        public final static Property IsSupportIndicatorLight = new Property(17, Boolean.class, "isSupportIndicatorLight", false, "IS_SUPPORT_INDICATOR_LIGHT");
        public final static Property IsSupportTalk = new Property(18, Boolean.class, "isSupportTalk", false, "IS_SUPPORT_TALK");
        /**
         * Boolean at ordinal 19, the last before the two TEXT columns at ordinals 20 and 21.
         */
        public final static Property IsOnlineChannelOfBase = new Property(19, Boolean.class, "isOnlineChannelOfBase", false, "IS_ONLINE_CHANNEL_OF_BASE");
        /**
         * TEXT column bound at parameter 21 and read from offset + 20. The next property is also
         * TEXT, and the two are independent, so either may be NULL on its own.
         */
        public final static Property BaseOnlineChannelUID = new Property(20, String.class, "baseOnlineChannelUID", false, "BASE_ONLINE_CHANNEL_UID");
        public final static Property BaseOnlineChannelName = new Property(21, String.class, "baseOnlineChannelName", false, "BASE_ONLINE_CHANNEL_NAME");
        /**
         * Long field in an INTEGER column, bound with bindLong at parameter 23 and read with
         * getLong, so the full 64-bit range round-trips. No unit or range is applied here.
         */
        public final static Property ExcessPIREventLastReadTime = new Property(22, Long.class, "excessPIREventLastReadTime", false, "EXCESS_PIREVENT_LAST_READ_TIME");
        /**
         * Column spelled IS_BASE_CHANNEL_PIROPEN, with no break before OPEN. It matches
         * createTable, and raw SQL must use this spelling.
         */
        public final static Property IsBaseChannelPIROpen = new Property(23, Boolean.class, "isBaseChannelPIROpen", false, "IS_BASE_CHANNEL_PIROPEN");
        public final static Property IsSupportMotion = new Property(24, Boolean.class, "isSupportMotion", false, "IS_SUPPORT_MOTION");
        public final static Property IsCharge = new Property(25, Boolean.class, "isCharge", false, "IS_CHARGE");
        public final static Property IsSupportBatAnalysis = new Property(26, Boolean.class, "isSupportBatAnalysis", false, "IS_SUPPORT_BAT_ANALYSIS");
        /**
         * Boolean, unlike dayNightType at ordinal 34, which is an Integer. The two are separate
         * columns, so storing one never changes the other.
         */
        public final static Property SupportDayNightType = new Property(27, Boolean.class, "supportDayNightType", false, "SUPPORT_DAY_NIGHT_TYPE");
        /**
         * Integer stored as the plain number. Like every Integer here, it is widened to long for
         * binding and read back with getInt.
         */
        public final static Property SongUidType = new Property(28, Integer.class, "songUidType", false, "SONG_UID_TYPE");
        /**
         * Integer at ordinal 29, bound at parameter 30; the next property, ordinal 30, binds at
         * 31.
         */
        public final static Property ChannelRfVersion = new Property(29, Integer.class, "channelRfVersion", false, "CHANNEL_RF_VERSION");
        public final static Property ChannelRfNum = new Property(30, Integer.class, "channelRfNum", false, "CHANNEL_RF_NUM");
        /**
         * Boolean at ordinal 31, sitting between the Integer runs at ordinals 28 to 30 and 32 to
         * 35.
         */
        public final static Property IsBatteryCamera = new Property(31, Boolean.class, "isBatteryCamera", false, "IS_BATTERY_CAMERA");
        /**
         * No range is enforced here or in the schema. Whatever Integer the entity holds, for
         * example 85, is bound at parameter 33 and read back unchanged from offset + 32.
         */
        public final static Property BatteryPercent = new Property(32, Integer.class, "batteryPercent", false, "BATTERY_PERCENT");
        public final static Property BatteryPluginType = new Property(33, Integer.class, "batteryPluginType", false, "BATTERY_PLUGIN_TYPE");
        /**
         * Integer counterpart of the Boolean supportDayNightType at ordinal 27, bound at parameter
         * 35 as its raw number.
         */
        public final static Property DayNightType = new Property(34, Integer.class, "dayNightType", false, "DAY_NIGHT_TYPE");
        /**
         * Integer at ordinal 35, the end of the four-Integer run that starts at batteryPercent.
         */
        public final static Property BatteryDurationForLive = new Property(35, Integer.class, "batteryDurationForLive", false, "BATTERY_DURATION_FOR_LIVE");
        public final static Property IsSupportAudioAlarmEnable = new Property(36, Boolean.class, "isSupportAudioAlarmEnable", false, "IS_SUPPORT_AUDIO_ALARM_ENABLE");
        public final static Property IsSupportAudioAlarmSchedule = new Property(37, Boolean.class, "isSupportAudioAlarmSchedule", false, "IS_SUPPORT_AUDIO_ALARM_SCHEDULE");
        public final static Property IsSupportPtAuto = new Property(38, Boolean.class, "isSupportPtAuto", false, "IS_SUPPORT_PT_AUTO");
        public final static Property IsSupportManualAlarm = new Property(39, Boolean.class, "isSupportManualAlarm", false, "IS_SUPPORT_MANUAL_ALARM");
        public final static Property IsSupportCruise = new Property(40, Boolean.class, "isSupportCruise", false, "IS_SUPPORT_CRUISE");
        /**
         * TEXT column at ordinal 41, bound at parameter 42. It is the only TEXT column between
         * ordinals 22 and 140.
         */
        public final static Property ClearStreamRes = new Property(41, String.class, "clearStreamRes", false, "CLEAR_STREAM_RES");
        /**
         * Column spelled SUPPORT_MDTRIGGER_AUDIO. QueryBuilder conditions on this Property use
         * that string, not the field name.
         */
        public final static Property SupportMDTriggerAudio = new Property(42, Boolean.class, "supportMDTriggerAudio", false, "SUPPORT_MDTRIGGER_AUDIO");
        public final static Property SupportCustomRingtone = new Property(43, Boolean.class, "supportCustomRingtone", false, "SUPPORT_CUSTOM_RINGTONE");
        public final static Property SupportAudioVolumeCfg = new Property(44, Boolean.class, "supportAudioVolumeCfg", false, "SUPPORT_AUDIO_VOLUME_CFG");
        /**
         * Boolean at ordinal 45, bound at parameter 46. A row can hold true, false or NULL here.
         */
        public final static Property IsVideoLoss = new Property(45, Boolean.class, "isVideoLoss", false, "IS_VIDEO_LOSS");
        public final static Property IsSupportFloodLight = new Property(46, Boolean.class, "isSupportFloodLight", false, "IS_SUPPORT_FLOOD_LIGHT");
        public final static Property IsSupportFloodLightBrightnessCtrl = new Property(47, Boolean.class, "isSupportFloodLightBrightnessCtrl", false, "IS_SUPPORT_FLOOD_LIGHT_BRIGHTNESS_CTRL");
        public final static Property IsSupportFloodLightAutoByPreview = new Property(48, Boolean.class, "isSupportFloodLightAutoByPreview", false, "IS_SUPPORT_FLOOD_LIGHT_AUTO_BY_PREVIEW");
        public final static Property IsSupportFloodLightAlwaysOnAtNight = new Property(49, Boolean.class, "isSupportFloodLightAlwaysOnAtNight", false, "IS_SUPPORT_FLOOD_LIGHT_ALWAYS_ON_AT_NIGHT");
        public final static Property IsSupportFloodLightScheduleMode = new Property(50, Boolean.class, "isSupportFloodLightScheduleMode", false, "IS_SUPPORT_FLOOD_LIGHT_SCHEDULE_MODE");
        public final static Property IsSupportDayNightThreshold = new Property(51, Boolean.class, "isSupportDayNightThreshold", false, "IS_SUPPORT_DAY_NIGHT_THRESHOLD");
        public final static Property IsSupportZoomAndFocusSlider = new Property(52, Boolean.class, "isSupportZoomAndFocusSlider", false, "IS_SUPPORT_ZOOM_AND_FOCUS_SLIDER");
        public final static Property IsHaveReportCruiseInfo = new Property(53, Boolean.class, "isHaveReportCruiseInfo", false, "IS_HAVE_REPORT_CRUISE_INFO");
        public final static Property IsEncodeAudio = new Property(54, Boolean.class, "isEncodeAudio", false, "IS_ENCODE_AUDIO");
        /**
         * An Integer among Booleans, so bindValues binds it without the ternary, and the readers
         * use getInt rather than getShort != 0. Bound at parameter 56.
         */
        public final static Property NumberOfUsingCruise = new Property(55, Integer.class, "numberOfUsingCruise", false, "NUMBER_OF_USING_CRUISE");
        public final static Property IsHaveCollectPlaybackFileCountInfo = new Property(56, Boolean.class, "isHaveCollectPlaybackFileCountInfo", false, "IS_HAVE_COLLECT_PLAYBACK_FILE_COUNT_INFO");
        /**
         * Boolean at ordinal 57. The flags that follow at ordinals 58 to 68 are each their own
         * column, and the schema enforces no link between them.
         */
        public final static Property IsSupportAi = new Property(57, Boolean.class, "isSupportAi", false, "IS_SUPPORT_AI");
        public final static Property IsSupportAiPeople = new Property(58, Boolean.class, "isSupportAiPeople", false, "IS_SUPPORT_AI_PEOPLE");
        public final static Property IsSupportAiVehicle = new Property(59, Boolean.class, "isSupportAiVehicle", false, "IS_SUPPORT_AI_VEHICLE");
        public final static Property IsSupportAiFace = new Property(60, Boolean.class, "isSupportAiFace", false, "IS_SUPPORT_AI_FACE");
        public final static Property IsSupportAiDogCat = new Property(61, Boolean.class, "isSupportAiDogCat", false, "IS_SUPPORT_AI_DOG_CAT");
        public final static Property IsSupportAiOther = new Property(62, Boolean.class, "isSupportAiOther", false, "IS_SUPPORT_AI_OTHER");
        public final static Property IsSupportAiDetect = new Property(63, Boolean.class, "isSupportAiDetect", false, "IS_SUPPORT_AI_DETECT");
        public final static Property IsSupportAiDetectArea = new Property(64, Boolean.class, "isSupportAiDetectArea", false, "IS_SUPPORT_AI_DETECT_AREA");
        public final static Property IsSupportAiStayTime = new Property(65, Boolean.class, "isSupportAiStayTime", false, "IS_SUPPORT_AI_STAY_TIME");
        public final static Property IsSupportAiSensitivity = new Property(66, Boolean.class, "isSupportAiSensitivity", false, "IS_SUPPORT_AI_SENSITIVITY");
        public final static Property IsSupportAiTargetSize = new Property(67, Boolean.class, "isSupportAiTargetSize", false, "IS_SUPPORT_AI_TARGET_SIZE");
        public final static Property IsSupportAiTrack = new Property(68, Boolean.class, "isSupportAiTrack", false, "IS_SUPPORT_AI_TRACK");
        public final static Property IsSupportGuardPoint = new Property(69, Boolean.class, "isSupportGuardPoint", false, "IS_SUPPORT_GUARD_POINT");
        /**
         * Column spelled IS_SUPPORT_PTSELF_TEST; this exact string is what SQL sees.
         */
        public final static Property IsSupportPTSelfTest = new Property(70, Boolean.class, "isSupportPTSelfTest", false, "IS_SUPPORT_PTSELF_TEST");
        public final static Property IsSupportFirstFrameStrategy = new Property(71, Boolean.class, "isSupportFirstFrameStrategy", false, "IS_SUPPORT_FIRST_FRAME_STRATEGY");
        public final static Property IsSupportMainStreamSnap = new Property(72, Boolean.class, "isSupportMainStreamSnap", false, "IS_SUPPORT_MAIN_STREAM_SNAP");
        public final static Property IsSupportNewThreshold = new Property(73, Boolean.class, "isSupportNewThreshold", false, "IS_SUPPORT_NEW_THRESHOLD");
        public final static Property IsSupportPreAudioAlarm = new Property(74, Boolean.class, "isSupportPreAudioAlarm", false, "IS_SUPPORT_PRE_AUDIO_ALARM");
        /**
         * Boolean at ordinal 75. False (0) and unset (NULL) are stored differently, so code
         * reading it must decide how to treat null apart from false.
         */
        public final static Property IsChannelVisible = new Property(75, Boolean.class, "isChannelVisible", false, "IS_CHANNEL_VISIBLE");
        public final static Property IsSupportAiTrackDogCat = new Property(76, Boolean.class, "isSupportAiTrackDogCat", false, "IS_SUPPORT_AI_TRACK_DOG_CAT");
        /**
         * Integer at ordinal 77, stored as the raw number, so any int pattern the entity holds is
         * kept exactly. Bound at parameter 78.
         */
        public final static Property IotLinkAlarmTypes = new Property(77, Integer.class, "iotLinkAlarmTypes", false, "IOT_LINK_ALARM_TYPES");
        public final static Property IsSupportPtzCruise = new Property(78, Boolean.class, "isSupportPtzCruise", false, "IS_SUPPORT_PTZ_CRUISE");
        public final static Property IsSupportPtzSpeed = new Property(79, Boolean.class, "isSupportPtzSpeed", false, "IS_SUPPORT_PTZ_SPEED");
        /**
         * Column spelled IS_SUPPORT_MDWITH_PIR, matching createTable.
         */
        public final static Property IsSupportMDWithPir = new Property(80, Boolean.class, "isSupportMDWithPir", false, "IS_SUPPORT_MDWITH_PIR");
        /**
         * Column spelled IS_SUPPORT_ONLY4_DIRECTIONS_PTZ, with the digit joined to ONLY. This
         * string, not the field name, is what SQL sees.
         */
        public final static Property IsSupportOnly4DirectionsPTZ = new Property(81, Boolean.class, "isSupportOnly4DirectionsPTZ", false, "IS_SUPPORT_ONLY4_DIRECTIONS_PTZ");
        public final static Property IsSupportAutoFocus = new Property(82, Boolean.class, "isSupportAutoFocus", false, "IS_SUPPORT_AUTO_FOCUS");
        public final static Property IsSupportShelterCfg = new Property(83, Boolean.class, "isSupportShelterCfg", false, "IS_SUPPORT_SHELTER_CFG");
        public final static Property IsSupportBinoStitch = new Property(84, Boolean.class, "isSupportBinoStitch", false, "IS_SUPPORT_BINO_STITCH");
        public final static Property IsSupportIspSharpen = new Property(85, Boolean.class, "isSupportIspSharpen", false, "IS_SUPPORT_ISP_SHARPEN");
        public final static Property IsSupportFloodlightIntelligenceMode = new Property(86, Boolean.class, "isSupportFloodlightIntelligenceMode", false, "IS_SUPPORT_FLOODLIGHT_INTELLIGENCE_MODE");
        public final static Property IsSupportOsdWaterMark = new Property(87, Boolean.class, "isSupportOsdWaterMark", false, "IS_SUPPORT_OSD_WATER_MARK");
        public final static Property IsSupportIspAntiFlick = new Property(88, Boolean.class, "isSupportIspAntiFlick", false, "IS_SUPPORT_ISP_ANTI_FLICK");
        public final static Property IsSupportIspExposureMode = new Property(89, Boolean.class, "isSupportIspExposureMode", false, "IS_SUPPORT_ISP_EXPOSURE_MODE");
        public final static Property IsSupportIspWhiteBalance = new Property(90, Boolean.class, "isSupportIspWhiteBalance", false, "IS_SUPPORT_ISP_WHITE_BALANCE");
        public final static Property IsSupportIspBacklight = new Property(91, Boolean.class, "isSupportIspBacklight", false, "IS_SUPPORT_ISP_BACKLIGHT");
        /**
         * Column spelled IS_SUPPORT_ISP3DNR, with no break before the digit; it matches
         * createTable.
         */
        public final static Property IsSupportIsp3dnr = new Property(92, Boolean.class, "isSupportIsp3dnr", false, "IS_SUPPORT_ISP3DNR");
        public final static Property IsSupportIspMirror = new Property(93, Boolean.class, "isSupportIspMirror", false, "IS_SUPPORT_ISP_MIRROR");
        public final static Property IsSupportIspFlip = new Property(94, Boolean.class, "isSupportIspFlip", false, "IS_SUPPORT_ISP_FLIP");
        public final static Property IsSupportIspBright = new Property(95, Boolean.class, "isSupportIspBright", false, "IS_SUPPORT_ISP_BRIGHT");
        public final static Property IsSupportIspContrast = new Property(96, Boolean.class, "isSupportIspContrast", false, "IS_SUPPORT_ISP_CONTRAST");
        /**
         * Field, getter, setter and column all use the spelling Satruation, so searches and
         * queries must use it too.
         */
        public final static Property IsSupportIspSatruation = new Property(97, Boolean.class, "isSupportIspSatruation", false, "IS_SUPPORT_ISP_SATRUATION");
        public final static Property IsSupportIspHue = new Property(98, Boolean.class, "isSupportIspHue", false, "IS_SUPPORT_ISP_HUE");
        /**
         * Integer at ordinal 99, bound at parameter 100 and read from offset + 99. It is the only
         * non-Boolean between ordinals 78 and 106.
         */
        public final static Property EncodeRatio = new Property(99, Integer.class, "encodeRatio", false, "ENCODE_RATIO");
        public final static Property IsSupportDigitalZoom = new Property(100, Boolean.class, "isSupportDigitalZoom", false, "IS_SUPPORT_DIGITAL_ZOOM");
        public final static Property IsSupportAudioFileList = new Property(101, Boolean.class, "isSupportAudioFileList", false, "IS_SUPPORT_AUDIO_FILE_LIST");
        public final static Property IsSupportAutoReply = new Property(102, Boolean.class, "isSupportAutoReply", false, "IS_SUPPORT_AUTO_REPLY");
        /**
         * Column spelled IS_SUPPORT_AIANIMAL. Like the other joined spellings here, it must match
         * createTable exactly.
         */
        public final static Property IsSupportAIAnimal = new Property(103, Boolean.class, "isSupportAIAnimal", false, "IS_SUPPORT_AIANIMAL");
        public final static Property IsSupportAITrackLimit = new Property(104, Boolean.class, "isSupportAITrackLimit", false, "IS_SUPPORT_AITRACK_LIMIT");
        public final static Property IsSupportAITrackSchedule = new Property(105, Boolean.class, "isSupportAITrackSchedule", false, "IS_SUPPORT_AITRACK_SCHEDULE");
        public final static Property IsSupportFloodlightThreshold = new Property(106, Boolean.class, "isSupportFloodlightThreshold", false, "IS_SUPPORT_FLOODLIGHT_THRESHOLD");
        /**
         * Long at ordinal 107, bound with bindLong at parameter 108 and read with getLong, so
         * values beyond the int range are kept.
         */
        public final static Property BatteryInfoUpdateTime = new Property(107, Long.class, "batteryInfoUpdateTime", false, "BATTERY_INFO_UPDATE_TIME");
        public final static Property IsBatteryLowPower = new Property(108, Boolean.class, "isBatteryLowPower", false, "IS_BATTERY_LOW_POWER");
        /**
         * Integer at ordinal 109, followed by another Integer at 110. Both are stored as plain
         * numbers with no mapping.
         */
        public final static Property ChannelType = new Property(109, Integer.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property LightType = new Property(110, Integer.class, "lightType", false, "LIGHT_TYPE");
        public final static Property IsSupportFishEyeConfig = new Property(111, Boolean.class, "isSupportFishEyeConfig", false, "IS_SUPPORT_FISH_EYE_CONFIG");
        /**
         * Integer at ordinal 112. Together with the next property, these two Integers sit between
         * Boolean ordinals 111 and 114.
         */
        public final static Property FishEyeLocalInstallType = new Property(112, Integer.class, "fishEyeLocalInstallType", false, "FISH_EYE_LOCAL_INSTALL_TYPE");
        public final static Property FishEyeLocalExpandType = new Property(113, Integer.class, "fishEyeLocalExpandType", false, "FISH_EYE_LOCAL_EXPAND_TYPE");
        /**
         * Column spelled IS_SUPPORT3_DLOCATION, with the break after the digit. SQL and
         * QueryBuilder see this string, which matches createTable.
         */
        public final static Property IsSupport3DLocation = new Property(114, Boolean.class, "isSupport3DLocation", false, "IS_SUPPORT3_DLOCATION");
        public final static Property IsPlaybackFishMode = new Property(115, Boolean.class, "isPlaybackFishMode", false, "IS_PLAYBACK_FISH_MODE");
        /**
         * Column spelled IS_SUPPORT_AIDENOISE; raw SQL must use this form.
         */
        public final static Property IsSupportAIDenoise = new Property(116, Boolean.class, "isSupportAIDenoise", false, "IS_SUPPORT_AIDENOISE");
        public final static Property IsSupportDoorbellLightKeepOff = new Property(117, Boolean.class, "isSupportDoorbellLightKeepOff", false, "IS_SUPPORT_DOORBELL_LIGHT_KEEP_OFF");
        public final static Property IsSupportDoorbellLight = new Property(118, Boolean.class, "isSupportDoorbellLight", false, "IS_SUPPORT_DOORBELL_LIGHT");
        /**
         * Typed Integer despite the is prefix of its name. It is stored as the raw number and read
         * with getInt, not folded to true or false. Bound at parameter 120.
         */
        public final static Property IsSupportTedPtDirection = new Property(119, Integer.class, "isSupportTedPtDirection", false, "IS_SUPPORT_TED_PT_DIRECTION");
        public final static Property IsSupportStandardFocusingAlgorithm = new Property(120, Boolean.class, "isSupportStandardFocusingAlgorithm", false, "IS_SUPPORT_STANDARD_FOCUSING_ALGORITHM");
        public final static Property IsSupportIspBinningModeCfg = new Property(121, Boolean.class, "isSupportIspBinningModeCfg", false, "IS_SUPPORT_ISP_BINNING_MODE_CFG");
        public final static Property IsSupportVisitorLoudspeaker = new Property(122, Boolean.class, "isSupportVisitorLoudspeaker", false, "IS_SUPPORT_VISITOR_LOUDSPEAKER");
        public final static Property IsSupportFloodlightLightAlarm = new Property(123, Boolean.class, "isSupportFloodlightLightAlarm", false, "IS_SUPPORT_FLOODLIGHT_LIGHT_ALARM");
        public final static Property IsSupportFloodlightBrightnessAutoAdjusts = new Property(124, Boolean.class, "isSupportFloodlightBrightnessAutoAdjusts", false, "IS_SUPPORT_FLOODLIGHT_BRIGHTNESS_AUTO_ADJUSTS");
        public final static Property IsSupportMainStreamVideoEncTypeConfig = new Property(125, Boolean.class, "isSupportMainStreamVideoEncTypeConfig", false, "IS_SUPPORT_MAIN_STREAM_VIDEO_ENC_TYPE_CONFIG");
        public final static Property IsSupportSubStreamVideoEncTypeConfig = new Property(126, Boolean.class, "isSupportSubStreamVideoEncTypeConfig", false, "IS_SUPPORT_SUB_STREAM_VIDEO_ENC_TYPE_CONFIG");
        /**
         * Column spelled IS_SUPPORT_IRLED_BRIGHTNESS_CONFIG, matching createTable.
         */
        public final static Property IsSupportIRLedBrightnessConfig = new Property(127, Boolean.class, "isSupportIRLedBrightnessConfig", false, "IS_SUPPORT_IRLED_BRIGHTNESS_CONFIG");
        public final static Property IsSupportTimelapse = new Property(128, Boolean.class, "isSupportTimelapse", false, "IS_SUPPORT_TIMELAPSE");
        public final static Property IsSupportPtzPresetImage = new Property(129, Boolean.class, "isSupportPtzPresetImage", false, "IS_SUPPORT_PTZ_PRESET_IMAGE");
        /**
         * Integer at ordinal 130, bound at parameter 131 and stored unchanged.
         */
        public final static Property BatteryChargeStatus = new Property(130, Integer.class, "batteryChargeStatus", false, "BATTERY_CHARGE_STATUS");
        public final static Property IsSupportImportExportImage = new Property(131, Boolean.class, "isSupportImportExportImage", false, "IS_SUPPORT_IMPORT_EXPORT_IMAGE");
        public final static Property IsSupportAudioFrameSeparation = new Property(132, Boolean.class, "isSupportAudioFrameSeparation", false, "IS_SUPPORT_AUDIO_FRAME_SEPARATION");
        public final static Property IsSupportDingDongCtrl = new Property(133, Boolean.class, "isSupportDingDongCtrl", false, "IS_SUPPORT_DING_DONG_CTRL");
        public final static Property IsSupportPhotoRecordEnable = new Property(134, Boolean.class, "isSupportPhotoRecordEnable", false, "IS_SUPPORT_PHOTO_RECORD_ENABLE");
        public final static Property IsSupportPhotoRecordNumber = new Property(135, Boolean.class, "isSupportPhotoRecordNumber", false, "IS_SUPPORT_PHOTO_RECORD_NUMBER");
        public final static Property IsSupportPhotoRecordSchedule = new Property(136, Boolean.class, "isSupportPhotoRecordSchedule", false, "IS_SUPPORT_PHOTO_RECORD_SCHEDULE");
        /**
         * Column spelled IS_AIRECT_OPEN. The property at ordinal 140 uses IS_SUPPORT_AIRECT, a
         * separate column.
         */
        public final static Property IsAIRectOpen = new Property(137, Boolean.class, "isAIRectOpen", false, "IS_AIRECT_OPEN");
        public final static Property IsSupportRfInterval = new Property(138, Boolean.class, "isSupportRfInterval", false, "IS_SUPPORT_RF_INTERVAL");
        /**
         * Integer at ordinal 139, bound at parameter 140. The number is kept exactly as the entity
         * holds it.
         */
        public final static Property SupportedAnimalTypes = new Property(139, Integer.class, "supportedAnimalTypes", false, "SUPPORTED_ANIMAL_TYPES");
        public final static Property IsSupportAIRect = new Property(140, Boolean.class, "isSupportAIRect", false, "IS_SUPPORT_AIRECT");
        /**
         * Last TEXT column, ordinal 141: bound with bindString at parameter 142 and read with
         * getString from offset + 141.
         */
        public final static Property TransformInfo = new Property(141, String.class, "transformInfo", false, "TRANSFORM_INFO");
        public final static Property IsSupportRfMaxAlarmTime = new Property(142, Boolean.class, "isSupportRfMaxAlarmTime", false, "IS_SUPPORT_RF_MAX_ALARM_TIME");
        /**
         * First of four trailing Integer properties, ordinals 143 to 146, bound at parameters 144
         * to 147.
         */
        public final static Property NormalStreamSel = new Property(143, Integer.class, "normalStreamSel", false, "NORMAL_STREAM_SEL");
        public final static Property SubStreamSel = new Property(144, Integer.class, "subStreamSel", false, "SUB_STREAM_SEL");
        public final static Property NormalPlaybackStreamSel = new Property(145, Integer.class, "normalPlaybackStreamSel", false, "NORMAL_PLAYBACK_STREAM_SEL");
        /**
         * Highest ordinal, 146, so a row has 147 columns: bindValues ends at parameter 147 and the
         * readers at offset + 146. A new property would take ordinal 147, parameter 148 and column
         * offset + 147.
         */
        public final static Property SubPlaybackStreamSel = new Property(146, Integer.class, "subPlaybackStreamSel", false, "SUB_PLAYBACK_STREAM_SEL");
    }


    /**
     * Passes the config straight to AbstractDao. The class keeps no instance fields, so nothing
     * else needs setting up.
     */
    public DBChannelInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor, but it also hands AbstractDao the DaoSession this DAO belongs
     * to.
     */
    public DBChannelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "DBCHANNEL_INFO"
        // (...), which does nothing if the table already exists. With false, a second call makes
        // execSQL throw an SQLException because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order, as the trailing comments show. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL for it makes SQLite choose a row id
        // above any used before in the table. Every other column is nullable with no default, and
        // Booleans are declared INTEGER because they are stored as 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCHANNEL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" INTEGER," + // 1: deviceID
                "\"CHANNEL_INDEX\" INTEGER," + // 2: channelIndex
                "\"OSD_NAME\" TEXT," + // 3: osdName
                "\"IS_SEL\" INTEGER," + // 4: isSel
                "\"IS_ALARM_SEL\" INTEGER," + // 5: isAlarmSel
                "\"IS_SUPPORT_PTZ_PRESET\" INTEGER," + // 6: isSupportPtzPreset
                "\"IS_SUPPORT_PT\" INTEGER," + // 7: isSupportPt
                "\"IS_SUPPORT_ZOOM_AND_FOCUS\" INTEGER," + // 8: isSupportZoomAndFocus
                "\"IS_SUPPORT_LEDCTR\" INTEGER," + // 9: isSupportLEDCtr
                "\"IS_SUPPORT_CROP_SNAP\" INTEGER," + // 10: isSupportCropSnap
                "\"IS_SUPPORT_CAMERA_MODE\" INTEGER," + // 11: isSupportCameraMode
                "\"IS_SUPPORT_AUDIO\" INTEGER," + // 12: isSupportAudio
                "\"IS_SUPPORT_EXTEN_STREAM\" INTEGER," + // 13: isSupportExtenStream
                "\"IS_SUPPORT_EXTEN_STREAM_CFG\" INTEGER," + // 14: isSupportExtenStreamCfg
                "\"IS_SUPPORT_CLIP\" INTEGER," + // 15: isSupportClip
                "\"IS_USER_DESELECTED\" INTEGER," + // 16: isUserDeselected
                "\"IS_SUPPORT_INDICATOR_LIGHT\" INTEGER," + // 17: isSupportIndicatorLight
                "\"IS_SUPPORT_TALK\" INTEGER," + // 18: isSupportTalk
                "\"IS_ONLINE_CHANNEL_OF_BASE\" INTEGER," + // 19: isOnlineChannelOfBase
                "\"BASE_ONLINE_CHANNEL_UID\" TEXT," + // 20: baseOnlineChannelUID
                "\"BASE_ONLINE_CHANNEL_NAME\" TEXT," + // 21: baseOnlineChannelName
                "\"EXCESS_PIREVENT_LAST_READ_TIME\" INTEGER," + // 22: excessPIREventLastReadTime
                "\"IS_BASE_CHANNEL_PIROPEN\" INTEGER," + // 23: isBaseChannelPIROpen
                "\"IS_SUPPORT_MOTION\" INTEGER," + // 24: isSupportMotion
                "\"IS_CHARGE\" INTEGER," + // 25: isCharge
                "\"IS_SUPPORT_BAT_ANALYSIS\" INTEGER," + // 26: isSupportBatAnalysis
                "\"SUPPORT_DAY_NIGHT_TYPE\" INTEGER," + // 27: supportDayNightType
                "\"SONG_UID_TYPE\" INTEGER," + // 28: songUidType
                "\"CHANNEL_RF_VERSION\" INTEGER," + // 29: channelRfVersion
                "\"CHANNEL_RF_NUM\" INTEGER," + // 30: channelRfNum
                "\"IS_BATTERY_CAMERA\" INTEGER," + // 31: isBatteryCamera
                "\"BATTERY_PERCENT\" INTEGER," + // 32: batteryPercent
                "\"BATTERY_PLUGIN_TYPE\" INTEGER," + // 33: batteryPluginType
                "\"DAY_NIGHT_TYPE\" INTEGER," + // 34: dayNightType
                "\"BATTERY_DURATION_FOR_LIVE\" INTEGER," + // 35: batteryDurationForLive
                "\"IS_SUPPORT_AUDIO_ALARM_ENABLE\" INTEGER," + // 36: isSupportAudioAlarmEnable
                "\"IS_SUPPORT_AUDIO_ALARM_SCHEDULE\" INTEGER," + // 37: isSupportAudioAlarmSchedule
                "\"IS_SUPPORT_PT_AUTO\" INTEGER," + // 38: isSupportPtAuto
                "\"IS_SUPPORT_MANUAL_ALARM\" INTEGER," + // 39: isSupportManualAlarm
                "\"IS_SUPPORT_CRUISE\" INTEGER," + // 40: isSupportCruise
                "\"CLEAR_STREAM_RES\" TEXT," + // 41: clearStreamRes
                "\"SUPPORT_MDTRIGGER_AUDIO\" INTEGER," + // 42: supportMDTriggerAudio
                "\"SUPPORT_CUSTOM_RINGTONE\" INTEGER," + // 43: supportCustomRingtone
                "\"SUPPORT_AUDIO_VOLUME_CFG\" INTEGER," + // 44: supportAudioVolumeCfg
                "\"IS_VIDEO_LOSS\" INTEGER," + // 45: isVideoLoss
                "\"IS_SUPPORT_FLOOD_LIGHT\" INTEGER," + // 46: isSupportFloodLight
                "\"IS_SUPPORT_FLOOD_LIGHT_BRIGHTNESS_CTRL\" INTEGER," + // 47: isSupportFloodLightBrightnessCtrl
                "\"IS_SUPPORT_FLOOD_LIGHT_AUTO_BY_PREVIEW\" INTEGER," + // 48: isSupportFloodLightAutoByPreview
                "\"IS_SUPPORT_FLOOD_LIGHT_ALWAYS_ON_AT_NIGHT\" INTEGER," + // 49: isSupportFloodLightAlwaysOnAtNight
                "\"IS_SUPPORT_FLOOD_LIGHT_SCHEDULE_MODE\" INTEGER," + // 50: isSupportFloodLightScheduleMode
                "\"IS_SUPPORT_DAY_NIGHT_THRESHOLD\" INTEGER," + // 51: isSupportDayNightThreshold
                "\"IS_SUPPORT_ZOOM_AND_FOCUS_SLIDER\" INTEGER," + // 52: isSupportZoomAndFocusSlider
                "\"IS_HAVE_REPORT_CRUISE_INFO\" INTEGER," + // 53: isHaveReportCruiseInfo
                "\"IS_ENCODE_AUDIO\" INTEGER," + // 54: isEncodeAudio
                "\"NUMBER_OF_USING_CRUISE\" INTEGER," + // 55: numberOfUsingCruise
                "\"IS_HAVE_COLLECT_PLAYBACK_FILE_COUNT_INFO\" INTEGER," + // 56: isHaveCollectPlaybackFileCountInfo
                "\"IS_SUPPORT_AI\" INTEGER," + // 57: isSupportAi
                "\"IS_SUPPORT_AI_PEOPLE\" INTEGER," + // 58: isSupportAiPeople
                "\"IS_SUPPORT_AI_VEHICLE\" INTEGER," + // 59: isSupportAiVehicle
                "\"IS_SUPPORT_AI_FACE\" INTEGER," + // 60: isSupportAiFace
                "\"IS_SUPPORT_AI_DOG_CAT\" INTEGER," + // 61: isSupportAiDogCat
                "\"IS_SUPPORT_AI_OTHER\" INTEGER," + // 62: isSupportAiOther
                "\"IS_SUPPORT_AI_DETECT\" INTEGER," + // 63: isSupportAiDetect
                "\"IS_SUPPORT_AI_DETECT_AREA\" INTEGER," + // 64: isSupportAiDetectArea
                "\"IS_SUPPORT_AI_STAY_TIME\" INTEGER," + // 65: isSupportAiStayTime
                "\"IS_SUPPORT_AI_SENSITIVITY\" INTEGER," + // 66: isSupportAiSensitivity
                "\"IS_SUPPORT_AI_TARGET_SIZE\" INTEGER," + // 67: isSupportAiTargetSize
                "\"IS_SUPPORT_AI_TRACK\" INTEGER," + // 68: isSupportAiTrack
                "\"IS_SUPPORT_GUARD_POINT\" INTEGER," + // 69: isSupportGuardPoint
                "\"IS_SUPPORT_PTSELF_TEST\" INTEGER," + // 70: isSupportPTSelfTest
                "\"IS_SUPPORT_FIRST_FRAME_STRATEGY\" INTEGER," + // 71: isSupportFirstFrameStrategy
                "\"IS_SUPPORT_MAIN_STREAM_SNAP\" INTEGER," + // 72: isSupportMainStreamSnap
                "\"IS_SUPPORT_NEW_THRESHOLD\" INTEGER," + // 73: isSupportNewThreshold
                "\"IS_SUPPORT_PRE_AUDIO_ALARM\" INTEGER," + // 74: isSupportPreAudioAlarm
                "\"IS_CHANNEL_VISIBLE\" INTEGER," + // 75: isChannelVisible
                "\"IS_SUPPORT_AI_TRACK_DOG_CAT\" INTEGER," + // 76: isSupportAiTrackDogCat
                "\"IOT_LINK_ALARM_TYPES\" INTEGER," + // 77: iotLinkAlarmTypes
                "\"IS_SUPPORT_PTZ_CRUISE\" INTEGER," + // 78: isSupportPtzCruise
                "\"IS_SUPPORT_PTZ_SPEED\" INTEGER," + // 79: isSupportPtzSpeed
                "\"IS_SUPPORT_MDWITH_PIR\" INTEGER," + // 80: isSupportMDWithPir
                "\"IS_SUPPORT_ONLY4_DIRECTIONS_PTZ\" INTEGER," + // 81: isSupportOnly4DirectionsPTZ
                "\"IS_SUPPORT_AUTO_FOCUS\" INTEGER," + // 82: isSupportAutoFocus
                "\"IS_SUPPORT_SHELTER_CFG\" INTEGER," + // 83: isSupportShelterCfg
                "\"IS_SUPPORT_BINO_STITCH\" INTEGER," + // 84: isSupportBinoStitch
                "\"IS_SUPPORT_ISP_SHARPEN\" INTEGER," + // 85: isSupportIspSharpen
                "\"IS_SUPPORT_FLOODLIGHT_INTELLIGENCE_MODE\" INTEGER," + // 86: isSupportFloodlightIntelligenceMode
                "\"IS_SUPPORT_OSD_WATER_MARK\" INTEGER," + // 87: isSupportOsdWaterMark
                "\"IS_SUPPORT_ISP_ANTI_FLICK\" INTEGER," + // 88: isSupportIspAntiFlick
                "\"IS_SUPPORT_ISP_EXPOSURE_MODE\" INTEGER," + // 89: isSupportIspExposureMode
                "\"IS_SUPPORT_ISP_WHITE_BALANCE\" INTEGER," + // 90: isSupportIspWhiteBalance
                "\"IS_SUPPORT_ISP_BACKLIGHT\" INTEGER," + // 91: isSupportIspBacklight
                "\"IS_SUPPORT_ISP3DNR\" INTEGER," + // 92: isSupportIsp3dnr
                "\"IS_SUPPORT_ISP_MIRROR\" INTEGER," + // 93: isSupportIspMirror
                "\"IS_SUPPORT_ISP_FLIP\" INTEGER," + // 94: isSupportIspFlip
                "\"IS_SUPPORT_ISP_BRIGHT\" INTEGER," + // 95: isSupportIspBright
                "\"IS_SUPPORT_ISP_CONTRAST\" INTEGER," + // 96: isSupportIspContrast
                "\"IS_SUPPORT_ISP_SATRUATION\" INTEGER," + // 97: isSupportIspSatruation
                "\"IS_SUPPORT_ISP_HUE\" INTEGER," + // 98: isSupportIspHue
                "\"ENCODE_RATIO\" INTEGER," + // 99: encodeRatio
                "\"IS_SUPPORT_DIGITAL_ZOOM\" INTEGER," + // 100: isSupportDigitalZoom
                "\"IS_SUPPORT_AUDIO_FILE_LIST\" INTEGER," + // 101: isSupportAudioFileList
                "\"IS_SUPPORT_AUTO_REPLY\" INTEGER," + // 102: isSupportAutoReply
                "\"IS_SUPPORT_AIANIMAL\" INTEGER," + // 103: isSupportAIAnimal
                "\"IS_SUPPORT_AITRACK_LIMIT\" INTEGER," + // 104: isSupportAITrackLimit
                "\"IS_SUPPORT_AITRACK_SCHEDULE\" INTEGER," + // 105: isSupportAITrackSchedule
                "\"IS_SUPPORT_FLOODLIGHT_THRESHOLD\" INTEGER," + // 106: isSupportFloodlightThreshold
                "\"BATTERY_INFO_UPDATE_TIME\" INTEGER," + // 107: batteryInfoUpdateTime
                "\"IS_BATTERY_LOW_POWER\" INTEGER," + // 108: isBatteryLowPower
                "\"CHANNEL_TYPE\" INTEGER," + // 109: channelType
                "\"LIGHT_TYPE\" INTEGER," + // 110: lightType
                "\"IS_SUPPORT_FISH_EYE_CONFIG\" INTEGER," + // 111: isSupportFishEyeConfig
                "\"FISH_EYE_LOCAL_INSTALL_TYPE\" INTEGER," + // 112: fishEyeLocalInstallType
                "\"FISH_EYE_LOCAL_EXPAND_TYPE\" INTEGER," + // 113: fishEyeLocalExpandType
                "\"IS_SUPPORT3_DLOCATION\" INTEGER," + // 114: isSupport3DLocation
                "\"IS_PLAYBACK_FISH_MODE\" INTEGER," + // 115: isPlaybackFishMode
                "\"IS_SUPPORT_AIDENOISE\" INTEGER," + // 116: isSupportAIDenoise
                "\"IS_SUPPORT_DOORBELL_LIGHT_KEEP_OFF\" INTEGER," + // 117: isSupportDoorbellLightKeepOff
                "\"IS_SUPPORT_DOORBELL_LIGHT\" INTEGER," + // 118: isSupportDoorbellLight
                "\"IS_SUPPORT_TED_PT_DIRECTION\" INTEGER," + // 119: isSupportTedPtDirection
                "\"IS_SUPPORT_STANDARD_FOCUSING_ALGORITHM\" INTEGER," + // 120: isSupportStandardFocusingAlgorithm
                "\"IS_SUPPORT_ISP_BINNING_MODE_CFG\" INTEGER," + // 121: isSupportIspBinningModeCfg
                "\"IS_SUPPORT_VISITOR_LOUDSPEAKER\" INTEGER," + // 122: isSupportVisitorLoudspeaker
                "\"IS_SUPPORT_FLOODLIGHT_LIGHT_ALARM\" INTEGER," + // 123: isSupportFloodlightLightAlarm
                "\"IS_SUPPORT_FLOODLIGHT_BRIGHTNESS_AUTO_ADJUSTS\" INTEGER," + // 124: isSupportFloodlightBrightnessAutoAdjusts
                "\"IS_SUPPORT_MAIN_STREAM_VIDEO_ENC_TYPE_CONFIG\" INTEGER," + // 125: isSupportMainStreamVideoEncTypeConfig
                "\"IS_SUPPORT_SUB_STREAM_VIDEO_ENC_TYPE_CONFIG\" INTEGER," + // 126: isSupportSubStreamVideoEncTypeConfig
                "\"IS_SUPPORT_IRLED_BRIGHTNESS_CONFIG\" INTEGER," + // 127: isSupportIRLedBrightnessConfig
                "\"IS_SUPPORT_TIMELAPSE\" INTEGER," + // 128: isSupportTimelapse
                "\"IS_SUPPORT_PTZ_PRESET_IMAGE\" INTEGER," + // 129: isSupportPtzPresetImage
                "\"BATTERY_CHARGE_STATUS\" INTEGER," + // 130: batteryChargeStatus
                "\"IS_SUPPORT_IMPORT_EXPORT_IMAGE\" INTEGER," + // 131: isSupportImportExportImage
                "\"IS_SUPPORT_AUDIO_FRAME_SEPARATION\" INTEGER," + // 132: isSupportAudioFrameSeparation
                "\"IS_SUPPORT_DING_DONG_CTRL\" INTEGER," + // 133: isSupportDingDongCtrl
                "\"IS_SUPPORT_PHOTO_RECORD_ENABLE\" INTEGER," + // 134: isSupportPhotoRecordEnable
                "\"IS_SUPPORT_PHOTO_RECORD_NUMBER\" INTEGER," + // 135: isSupportPhotoRecordNumber
                "\"IS_SUPPORT_PHOTO_RECORD_SCHEDULE\" INTEGER," + // 136: isSupportPhotoRecordSchedule
                "\"IS_AIRECT_OPEN\" INTEGER," + // 137: isAIRectOpen
                "\"IS_SUPPORT_RF_INTERVAL\" INTEGER," + // 138: isSupportRfInterval
                "\"SUPPORTED_ANIMAL_TYPES\" INTEGER," + // 139: supportedAnimalTypes
                "\"IS_SUPPORT_AIRECT\" INTEGER," + // 140: isSupportAIRect
                "\"TRANSFORM_INFO\" TEXT," + // 141: transformInfo
                "\"IS_SUPPORT_RF_MAX_ALARM_TIME\" INTEGER," + // 142: isSupportRfMaxAlarmTime
                "\"NORMAL_STREAM_SEL\" INTEGER," + // 143: normalStreamSel
                "\"SUB_STREAM_SEL\" INTEGER," + // 144: subStreamSel
                "\"NORMAL_PLAYBACK_STREAM_SEL\" INTEGER," + // 145: normalPlaybackStreamSel
                "\"SUB_PLAYBACK_STREAM_SEL\" INTEGER);"); // 146: subPlaybackStreamSel
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "DBCHANNEL_INFO", a no-op when the
        // table is absent. False gives plain DROP TABLE, which makes execSQL throw when the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCHANNEL_INFO\"";
        // Dropping removes every stored channel row along with the schema. createTable must run
        // again before this DAO can read or write.
        db.execSQL(sql);
    }

    /**
     * AbstractDao calls this to fill a compiled insert or update statement from one entity.
     * Property ordinal n goes to parameter n + 1, because SQLite parameters start at 1, giving
     * parameters 1 to 147 in column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBChannelInfo entity) {
        // Bindings stay on a compiled statement between executions, so they are cleared first.
        // Without this, a field that is null now would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so parameter 1 is NULL and SQLite assigns the key on insert.
        // A set id, for example 5, is written as the key itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every field follows this pattern: read through the getter, bind only if non-null, and
        // otherwise leave the cleared parameter as NULL.
        Long deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindLong(2, deviceID);
        }
 
        // The Integer is unboxed and widened to long for bindLong; 3, for example, binds as 3L at
        // parameter 3.
        Integer channelIndex = entity.getChannelIndex();
        if (channelIndex != null) {
            stmt.bindLong(3, channelIndex);
        }
 
        // bindString at parameter 4. An empty string and null stay distinct: the first is stored
        // as TEXT, the second as NULL.
        String osdName = entity.getOsdName();
        if (osdName != null) {
            stmt.bindString(4, osdName);
        }
 
        // Integer fields bind their number directly, with no ternary, so isSel = 2 is stored as 2.
        Integer isSel = entity.getIsSel();
        if (isSel != null) {
            stmt.bindLong(5, isSel);
        }
 
        Integer isAlarmSel = entity.getIsAlarmSel();
        if (isAlarmSel != null) {
            stmt.bindLong(6, isAlarmSel);
        }
 
        // Booleans are unboxed inside the ternary: true binds 1L, false 0L. Trace:
        // isSupportPtzPreset = true binds 1 at parameter 7; later getShort(offset + 6) returns 1,
        // which is != 0, so the reader gets true back.
        Boolean isSupportPtzPreset = entity.getIsSupportPtzPreset();
        if (isSupportPtzPreset != null) {
            // The 1L/0L choice matches the readers' getShort != 0 test; 0 is the only stored
            // number that reads back as false.
            stmt.bindLong(7, isSupportPtzPreset ? 1L: 0L);
        }
 
        Boolean isSupportPt = entity.getIsSupportPt();
        if (isSupportPt != null) {
            stmt.bindLong(8, isSupportPt ? 1L: 0L);
        }
 
        // Parameter numbers run one above the ordinals: isSupportZoomAndFocus has ordinal 8 and
        // binds at 9.
        Boolean isSupportZoomAndFocus = entity.getIsSupportZoomAndFocus();
        if (isSupportZoomAndFocus != null) {
            stmt.bindLong(9, isSupportZoomAndFocus ? 1L: 0L);
        }
 
        Boolean isSupportLEDCtr = entity.getIsSupportLEDCtr();
        if (isSupportLEDCtr != null) {
            stmt.bindLong(10, isSupportLEDCtr ? 1L: 0L);
        }
 
        Boolean isSupportCropSnap = entity.getIsSupportCropSnap();
        if (isSupportCropSnap != null) {
            stmt.bindLong(11, isSupportCropSnap ? 1L: 0L);
        }
 
        Boolean isSupportCameraMode = entity.getIsSupportCameraMode();
        if (isSupportCameraMode != null) {
            stmt.bindLong(12, isSupportCameraMode ? 1L: 0L);
        }
 
        Boolean isSupportAudio = entity.getIsSupportAudio();
        if (isSupportAudio != null) {
            stmt.bindLong(13, isSupportAudio ? 1L: 0L);
        }
 
        // Only the parameter number matters, not the order of the binding calls. Each getter is
        // called once and its value held in a local, so the null check and the bind see the same
        // value.
        Boolean isSupportExtenStream = entity.getIsSupportExtenStream();
        if (isSupportExtenStream != null) {
            stmt.bindLong(14, isSupportExtenStream ? 1L: 0L);
        }
 
        Boolean isSupportExtenStreamCfg = entity.getIsSupportExtenStreamCfg();
        if (isSupportExtenStreamCfg != null) {
            stmt.bindLong(15, isSupportExtenStreamCfg ? 1L: 0L);
        }
 
        Boolean isSupportClip = entity.getIsSupportClip();
        if (isSupportClip != null) {
            stmt.bindLong(16, isSupportClip ? 1L: 0L);
        }
 
        // isUserDeselected = false binds 0 at parameter 17, which reads back as false, not as NULL
        // or true.
        Boolean isUserDeselected = entity.getIsUserDeselected();
        if (isUserDeselected != null) {
            stmt.bindLong(17, isUserDeselected ? 1L: 0L);
        }
 
        Boolean isSupportIndicatorLight = entity.getIsSupportIndicatorLight();
        if (isSupportIndicatorLight != null) {
            stmt.bindLong(18, isSupportIndicatorLight ? 1L: 0L);
        }
 
        Boolean isSupportTalk = entity.getIsSupportTalk();
        if (isSupportTalk != null) {
            stmt.bindLong(19, isSupportTalk ? 1L: 0L);
        }
 
        // Parameter 20 is the last Boolean before the two String fields at parameters 21 and 22.
        Boolean isOnlineChannelOfBase = entity.getIsOnlineChannelOfBase();
        if (isOnlineChannelOfBase != null) {
            stmt.bindLong(20, isOnlineChannelOfBase ? 1L: 0L);
        }
 
        // String at parameter 21 via bindString. The name field after it binds at 22 the same way,
        // and each may be NULL independently.
        String baseOnlineChannelUID = entity.getBaseOnlineChannelUID();
        if (baseOnlineChannelUID != null) {
            stmt.bindString(21, baseOnlineChannelUID);
        }
 
        String baseOnlineChannelName = entity.getBaseOnlineChannelName();
        if (baseOnlineChannelName != null) {
            stmt.bindString(22, baseOnlineChannelName);
        }
 
        // The Long getter is bound with bindLong without any widening, at parameter 23.
        Long excessPIREventLastReadTime = entity.getExcessPIREventLastReadTime();
        if (excessPIREventLastReadTime != null) {
            stmt.bindLong(23, excessPIREventLastReadTime);
        }
 
        Boolean isBaseChannelPIROpen = entity.getIsBaseChannelPIROpen();
        if (isBaseChannelPIROpen != null) {
            stmt.bindLong(24, isBaseChannelPIROpen ? 1L: 0L);
        }
 
        Boolean isSupportMotion = entity.getIsSupportMotion();
        if (isSupportMotion != null) {
            stmt.bindLong(25, isSupportMotion ? 1L: 0L);
        }
 
        // isCharge = null leaves parameter 26 NULL, and both readers then give null from offset +
        // 25.
        Boolean isCharge = entity.getIsCharge();
        if (isCharge != null) {
            stmt.bindLong(26, isCharge ? 1L: 0L);
        }
 
        Boolean isSupportBatAnalysis = entity.getIsSupportBatAnalysis();
        if (isSupportBatAnalysis != null) {
            stmt.bindLong(27, isSupportBatAnalysis ? 1L: 0L);
        }
 
        // Boolean supportDayNightType goes to parameter 28 as 1 or 0, while the Integer
        // dayNightType below goes to 35 as its raw number.
        Boolean supportDayNightType = entity.getSupportDayNightType();
        if (supportDayNightType != null) {
            stmt.bindLong(28, supportDayNightType ? 1L: 0L);
        }
 
        // First of three consecutive Integers, at parameters 29 to 31.
        Integer songUidType = entity.getSongUidType();
        if (songUidType != null) {
            stmt.bindLong(29, songUidType);
        }
 
        Integer channelRfVersion = entity.getChannelRfVersion();
        if (channelRfVersion != null) {
            stmt.bindLong(30, channelRfVersion);
        }
 
        Integer channelRfNum = entity.getChannelRfNum();
        if (channelRfNum != null) {
            stmt.bindLong(31, channelRfNum);
        }
 
        // Boolean at parameter 32, between the Integer runs at parameters 29 to 31 and 33 to 36.
        Boolean isBatteryCamera = entity.getIsBatteryCamera();
        if (isBatteryCamera != null) {
            stmt.bindLong(32, isBatteryCamera ? 1L: 0L);
        }
 
        // batteryPercent binds as its number at parameter 33; 85 is stored as 85.
        Integer batteryPercent = entity.getBatteryPercent();
        if (batteryPercent != null) {
            stmt.bindLong(33, batteryPercent);
        }
 
        Integer batteryPluginType = entity.getBatteryPluginType();
        if (batteryPluginType != null) {
            stmt.bindLong(34, batteryPluginType);
        }
 
        Integer dayNightType = entity.getDayNightType();
        if (dayNightType != null) {
            stmt.bindLong(35, dayNightType);
        }
 
        Integer batteryDurationForLive = entity.getBatteryDurationForLive();
        if (batteryDurationForLive != null) {
            stmt.bindLong(36, batteryDurationForLive);
        }
 
        Boolean isSupportAudioAlarmEnable = entity.getIsSupportAudioAlarmEnable();
        if (isSupportAudioAlarmEnable != null) {
            stmt.bindLong(37, isSupportAudioAlarmEnable ? 1L: 0L);
        }
 
        Boolean isSupportAudioAlarmSchedule = entity.getIsSupportAudioAlarmSchedule();
        if (isSupportAudioAlarmSchedule != null) {
            stmt.bindLong(38, isSupportAudioAlarmSchedule ? 1L: 0L);
        }
 
        Boolean isSupportPtAuto = entity.getIsSupportPtAuto();
        if (isSupportPtAuto != null) {
            stmt.bindLong(39, isSupportPtAuto ? 1L: 0L);
        }
 
        Boolean isSupportManualAlarm = entity.getIsSupportManualAlarm();
        if (isSupportManualAlarm != null) {
            stmt.bindLong(40, isSupportManualAlarm ? 1L: 0L);
        }
 
        Boolean isSupportCruise = entity.getIsSupportCruise();
        if (isSupportCruise != null) {
            stmt.bindLong(41, isSupportCruise ? 1L: 0L);
        }
 
        // TEXT at parameter 42, the only String between parameters 23 and 141.
        String clearStreamRes = entity.getClearStreamRes();
        if (clearStreamRes != null) {
            stmt.bindString(42, clearStreamRes);
        }
 
        Boolean supportMDTriggerAudio = entity.getSupportMDTriggerAudio();
        if (supportMDTriggerAudio != null) {
            stmt.bindLong(43, supportMDTriggerAudio ? 1L: 0L);
        }
 
        Boolean supportCustomRingtone = entity.getSupportCustomRingtone();
        if (supportCustomRingtone != null) {
            stmt.bindLong(44, supportCustomRingtone ? 1L: 0L);
        }
 
        Boolean supportAudioVolumeCfg = entity.getSupportAudioVolumeCfg();
        if (supportAudioVolumeCfg != null) {
            stmt.bindLong(45, supportAudioVolumeCfg ? 1L: 0L);
        }
 
        Boolean isVideoLoss = entity.getIsVideoLoss();
        if (isVideoLoss != null) {
            stmt.bindLong(46, isVideoLoss ? 1L: 0L);
        }
 
        // Parameters 47 to 51 hold five consecutive Boolean fields, and each still has its own
        // null check.
        Boolean isSupportFloodLight = entity.getIsSupportFloodLight();
        if (isSupportFloodLight != null) {
            stmt.bindLong(47, isSupportFloodLight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightBrightnessCtrl = entity.getIsSupportFloodLightBrightnessCtrl();
        if (isSupportFloodLightBrightnessCtrl != null) {
            stmt.bindLong(48, isSupportFloodLightBrightnessCtrl ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAutoByPreview = entity.getIsSupportFloodLightAutoByPreview();
        if (isSupportFloodLightAutoByPreview != null) {
            stmt.bindLong(49, isSupportFloodLightAutoByPreview ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAlwaysOnAtNight = entity.getIsSupportFloodLightAlwaysOnAtNight();
        if (isSupportFloodLightAlwaysOnAtNight != null) {
            stmt.bindLong(50, isSupportFloodLightAlwaysOnAtNight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightScheduleMode = entity.getIsSupportFloodLightScheduleMode();
        if (isSupportFloodLightScheduleMode != null) {
            stmt.bindLong(51, isSupportFloodLightScheduleMode ? 1L: 0L);
        }
 
        Boolean isSupportDayNightThreshold = entity.getIsSupportDayNightThreshold();
        if (isSupportDayNightThreshold != null) {
            stmt.bindLong(52, isSupportDayNightThreshold ? 1L: 0L);
        }
 
        Boolean isSupportZoomAndFocusSlider = entity.getIsSupportZoomAndFocusSlider();
        if (isSupportZoomAndFocusSlider != null) {
            stmt.bindLong(53, isSupportZoomAndFocusSlider ? 1L: 0L);
        }
 
        Boolean isHaveReportCruiseInfo = entity.getIsHaveReportCruiseInfo();
        if (isHaveReportCruiseInfo != null) {
            stmt.bindLong(54, isHaveReportCruiseInfo ? 1L: 0L);
        }
 
        Boolean isEncodeAudio = entity.getIsEncodeAudio();
        if (isEncodeAudio != null) {
            stmt.bindLong(55, isEncodeAudio ? 1L: 0L);
        }
 
        // Integer at parameter 56, bound without the 1/0 ternary.
        Integer numberOfUsingCruise = entity.getNumberOfUsingCruise();
        if (numberOfUsingCruise != null) {
            stmt.bindLong(56, numberOfUsingCruise);
        }
 
        Boolean isHaveCollectPlaybackFileCountInfo = entity.getIsHaveCollectPlaybackFileCountInfo();
        if (isHaveCollectPlaybackFileCountInfo != null) {
            stmt.bindLong(57, isHaveCollectPlaybackFileCountInfo ? 1L: 0L);
        }
 
        Boolean isSupportAi = entity.getIsSupportAi();
        if (isSupportAi != null) {
            stmt.bindLong(58, isSupportAi ? 1L: 0L);
        }
 
        // Parameters 58 to 69 are Booleans in the same order as ordinals 57 to 68.
        Boolean isSupportAiPeople = entity.getIsSupportAiPeople();
        if (isSupportAiPeople != null) {
            stmt.bindLong(59, isSupportAiPeople ? 1L: 0L);
        }
 
        Boolean isSupportAiVehicle = entity.getIsSupportAiVehicle();
        if (isSupportAiVehicle != null) {
            stmt.bindLong(60, isSupportAiVehicle ? 1L: 0L);
        }
 
        Boolean isSupportAiFace = entity.getIsSupportAiFace();
        if (isSupportAiFace != null) {
            stmt.bindLong(61, isSupportAiFace ? 1L: 0L);
        }
 
        Boolean isSupportAiDogCat = entity.getIsSupportAiDogCat();
        if (isSupportAiDogCat != null) {
            stmt.bindLong(62, isSupportAiDogCat ? 1L: 0L);
        }
 
        Boolean isSupportAiOther = entity.getIsSupportAiOther();
        if (isSupportAiOther != null) {
            stmt.bindLong(63, isSupportAiOther ? 1L: 0L);
        }
 
        Boolean isSupportAiDetect = entity.getIsSupportAiDetect();
        if (isSupportAiDetect != null) {
            stmt.bindLong(64, isSupportAiDetect ? 1L: 0L);
        }
 
        Boolean isSupportAiDetectArea = entity.getIsSupportAiDetectArea();
        if (isSupportAiDetectArea != null) {
            stmt.bindLong(65, isSupportAiDetectArea ? 1L: 0L);
        }
 
        Boolean isSupportAiStayTime = entity.getIsSupportAiStayTime();
        if (isSupportAiStayTime != null) {
            stmt.bindLong(66, isSupportAiStayTime ? 1L: 0L);
        }
 
        Boolean isSupportAiSensitivity = entity.getIsSupportAiSensitivity();
        if (isSupportAiSensitivity != null) {
            stmt.bindLong(67, isSupportAiSensitivity ? 1L: 0L);
        }
 
        Boolean isSupportAiTargetSize = entity.getIsSupportAiTargetSize();
        if (isSupportAiTargetSize != null) {
            stmt.bindLong(68, isSupportAiTargetSize ? 1L: 0L);
        }
 
        Boolean isSupportAiTrack = entity.getIsSupportAiTrack();
        if (isSupportAiTrack != null) {
            stmt.bindLong(69, isSupportAiTrack ? 1L: 0L);
        }
 
        Boolean isSupportGuardPoint = entity.getIsSupportGuardPoint();
        if (isSupportGuardPoint != null) {
            stmt.bindLong(70, isSupportGuardPoint ? 1L: 0L);
        }
 
        Boolean isSupportPTSelfTest = entity.getIsSupportPTSelfTest();
        if (isSupportPTSelfTest != null) {
            stmt.bindLong(71, isSupportPTSelfTest ? 1L: 0L);
        }
 
        Boolean isSupportFirstFrameStrategy = entity.getIsSupportFirstFrameStrategy();
        if (isSupportFirstFrameStrategy != null) {
            stmt.bindLong(72, isSupportFirstFrameStrategy ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamSnap = entity.getIsSupportMainStreamSnap();
        if (isSupportMainStreamSnap != null) {
            stmt.bindLong(73, isSupportMainStreamSnap ? 1L: 0L);
        }
 
        Boolean isSupportNewThreshold = entity.getIsSupportNewThreshold();
        if (isSupportNewThreshold != null) {
            stmt.bindLong(74, isSupportNewThreshold ? 1L: 0L);
        }
 
        Boolean isSupportPreAudioAlarm = entity.getIsSupportPreAudioAlarm();
        if (isSupportPreAudioAlarm != null) {
            stmt.bindLong(75, isSupportPreAudioAlarm ? 1L: 0L);
        }
 
        Boolean isChannelVisible = entity.getIsChannelVisible();
        if (isChannelVisible != null) {
            stmt.bindLong(76, isChannelVisible ? 1L: 0L);
        }
 
        Boolean isSupportAiTrackDogCat = entity.getIsSupportAiTrackDogCat();
        if (isSupportAiTrackDogCat != null) {
            stmt.bindLong(77, isSupportAiTrackDogCat ? 1L: 0L);
        }
 
        // iotLinkAlarmTypes binds its exact int at parameter 78, so the whole value is kept as
        // given.
        Integer iotLinkAlarmTypes = entity.getIotLinkAlarmTypes();
        if (iotLinkAlarmTypes != null) {
            stmt.bindLong(78, iotLinkAlarmTypes);
        }
 
        Boolean isSupportPtzCruise = entity.getIsSupportPtzCruise();
        if (isSupportPtzCruise != null) {
            stmt.bindLong(79, isSupportPtzCruise ? 1L: 0L);
        }
 
        Boolean isSupportPtzSpeed = entity.getIsSupportPtzSpeed();
        if (isSupportPtzSpeed != null) {
            stmt.bindLong(80, isSupportPtzSpeed ? 1L: 0L);
        }
 
        Boolean isSupportMDWithPir = entity.getIsSupportMDWithPir();
        if (isSupportMDWithPir != null) {
            stmt.bindLong(81, isSupportMDWithPir ? 1L: 0L);
        }
 
        Boolean isSupportOnly4DirectionsPTZ = entity.getIsSupportOnly4DirectionsPTZ();
        if (isSupportOnly4DirectionsPTZ != null) {
            stmt.bindLong(82, isSupportOnly4DirectionsPTZ ? 1L: 0L);
        }
 
        Boolean isSupportAutoFocus = entity.getIsSupportAutoFocus();
        if (isSupportAutoFocus != null) {
            stmt.bindLong(83, isSupportAutoFocus ? 1L: 0L);
        }
 
        Boolean isSupportShelterCfg = entity.getIsSupportShelterCfg();
        if (isSupportShelterCfg != null) {
            stmt.bindLong(84, isSupportShelterCfg ? 1L: 0L);
        }
 
        Boolean isSupportBinoStitch = entity.getIsSupportBinoStitch();
        if (isSupportBinoStitch != null) {
            stmt.bindLong(85, isSupportBinoStitch ? 1L: 0L);
        }
 
        Boolean isSupportIspSharpen = entity.getIsSupportIspSharpen();
        if (isSupportIspSharpen != null) {
            stmt.bindLong(86, isSupportIspSharpen ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightIntelligenceMode = entity.getIsSupportFloodlightIntelligenceMode();
        if (isSupportFloodlightIntelligenceMode != null) {
            stmt.bindLong(87, isSupportFloodlightIntelligenceMode ? 1L: 0L);
        }
 
        Boolean isSupportOsdWaterMark = entity.getIsSupportOsdWaterMark();
        if (isSupportOsdWaterMark != null) {
            stmt.bindLong(88, isSupportOsdWaterMark ? 1L: 0L);
        }
 
        Boolean isSupportIspAntiFlick = entity.getIsSupportIspAntiFlick();
        if (isSupportIspAntiFlick != null) {
            stmt.bindLong(89, isSupportIspAntiFlick ? 1L: 0L);
        }
 
        Boolean isSupportIspExposureMode = entity.getIsSupportIspExposureMode();
        if (isSupportIspExposureMode != null) {
            stmt.bindLong(90, isSupportIspExposureMode ? 1L: 0L);
        }
 
        Boolean isSupportIspWhiteBalance = entity.getIsSupportIspWhiteBalance();
        if (isSupportIspWhiteBalance != null) {
            stmt.bindLong(91, isSupportIspWhiteBalance ? 1L: 0L);
        }
 
        Boolean isSupportIspBacklight = entity.getIsSupportIspBacklight();
        if (isSupportIspBacklight != null) {
            stmt.bindLong(92, isSupportIspBacklight ? 1L: 0L);
        }
 
        Boolean isSupportIsp3dnr = entity.getIsSupportIsp3dnr();
        if (isSupportIsp3dnr != null) {
            stmt.bindLong(93, isSupportIsp3dnr ? 1L: 0L);
        }
 
        Boolean isSupportIspMirror = entity.getIsSupportIspMirror();
        if (isSupportIspMirror != null) {
            stmt.bindLong(94, isSupportIspMirror ? 1L: 0L);
        }
 
        Boolean isSupportIspFlip = entity.getIsSupportIspFlip();
        if (isSupportIspFlip != null) {
            stmt.bindLong(95, isSupportIspFlip ? 1L: 0L);
        }
 
        Boolean isSupportIspBright = entity.getIsSupportIspBright();
        if (isSupportIspBright != null) {
            stmt.bindLong(96, isSupportIspBright ? 1L: 0L);
        }
 
        Boolean isSupportIspContrast = entity.getIsSupportIspContrast();
        if (isSupportIspContrast != null) {
            stmt.bindLong(97, isSupportIspContrast ? 1L: 0L);
        }
 
        Boolean isSupportIspSatruation = entity.getIsSupportIspSatruation();
        if (isSupportIspSatruation != null) {
            stmt.bindLong(98, isSupportIspSatruation ? 1L: 0L);
        }
 
        Boolean isSupportIspHue = entity.getIsSupportIspHue();
        if (isSupportIspHue != null) {
            stmt.bindLong(99, isSupportIspHue ? 1L: 0L);
        }
 
        // encodeRatio binds its number at parameter 100, the one Integer among the Booleans around
        // it.
        Integer encodeRatio = entity.getEncodeRatio();
        if (encodeRatio != null) {
            stmt.bindLong(100, encodeRatio);
        }
 
        Boolean isSupportDigitalZoom = entity.getIsSupportDigitalZoom();
        if (isSupportDigitalZoom != null) {
            stmt.bindLong(101, isSupportDigitalZoom ? 1L: 0L);
        }
 
        Boolean isSupportAudioFileList = entity.getIsSupportAudioFileList();
        if (isSupportAudioFileList != null) {
            stmt.bindLong(102, isSupportAudioFileList ? 1L: 0L);
        }
 
        Boolean isSupportAutoReply = entity.getIsSupportAutoReply();
        if (isSupportAutoReply != null) {
            stmt.bindLong(103, isSupportAutoReply ? 1L: 0L);
        }
 
        Boolean isSupportAIAnimal = entity.getIsSupportAIAnimal();
        if (isSupportAIAnimal != null) {
            stmt.bindLong(104, isSupportAIAnimal ? 1L: 0L);
        }
 
        Boolean isSupportAITrackLimit = entity.getIsSupportAITrackLimit();
        if (isSupportAITrackLimit != null) {
            stmt.bindLong(105, isSupportAITrackLimit ? 1L: 0L);
        }
 
        Boolean isSupportAITrackSchedule = entity.getIsSupportAITrackSchedule();
        if (isSupportAITrackSchedule != null) {
            stmt.bindLong(106, isSupportAITrackSchedule ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightThreshold = entity.getIsSupportFloodlightThreshold();
        if (isSupportFloodlightThreshold != null) {
            stmt.bindLong(107, isSupportFloodlightThreshold ? 1L: 0L);
        }
 
        // Long at parameter 108, written with bindLong, so a value above Integer.MAX_VALUE is
        // stored exactly.
        Long batteryInfoUpdateTime = entity.getBatteryInfoUpdateTime();
        if (batteryInfoUpdateTime != null) {
            stmt.bindLong(108, batteryInfoUpdateTime);
        }
 
        Boolean isBatteryLowPower = entity.getIsBatteryLowPower();
        if (isBatteryLowPower != null) {
            stmt.bindLong(109, isBatteryLowPower ? 1L: 0L);
        }
 
        // Two Integers follow, at parameters 110 and 111.
        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(110, channelType);
        }
 
        Integer lightType = entity.getLightType();
        if (lightType != null) {
            stmt.bindLong(111, lightType);
        }
 
        Boolean isSupportFishEyeConfig = entity.getIsSupportFishEyeConfig();
        if (isSupportFishEyeConfig != null) {
            stmt.bindLong(112, isSupportFishEyeConfig ? 1L: 0L);
        }
 
        // The two fisheye Integers bind at parameters 113 and 114 as plain numbers.
        Integer fishEyeLocalInstallType = entity.getFishEyeLocalInstallType();
        if (fishEyeLocalInstallType != null) {
            stmt.bindLong(113, fishEyeLocalInstallType);
        }
 
        Integer fishEyeLocalExpandType = entity.getFishEyeLocalExpandType();
        if (fishEyeLocalExpandType != null) {
            stmt.bindLong(114, fishEyeLocalExpandType);
        }
 
        // Boolean at parameter 115, ordinal 114, whose column is named IS_SUPPORT3_DLOCATION.
        Boolean isSupport3DLocation = entity.getIsSupport3DLocation();
        if (isSupport3DLocation != null) {
            stmt.bindLong(115, isSupport3DLocation ? 1L: 0L);
        }
 
        Boolean isPlaybackFishMode = entity.getIsPlaybackFishMode();
        if (isPlaybackFishMode != null) {
            stmt.bindLong(116, isPlaybackFishMode ? 1L: 0L);
        }
 
        Boolean isSupportAIDenoise = entity.getIsSupportAIDenoise();
        if (isSupportAIDenoise != null) {
            stmt.bindLong(117, isSupportAIDenoise ? 1L: 0L);
        }
 
        Boolean isSupportDoorbellLightKeepOff = entity.getIsSupportDoorbellLightKeepOff();
        if (isSupportDoorbellLightKeepOff != null) {
            stmt.bindLong(118, isSupportDoorbellLightKeepOff ? 1L: 0L);
        }
 
        Boolean isSupportDoorbellLight = entity.getIsSupportDoorbellLight();
        if (isSupportDoorbellLight != null) {
            stmt.bindLong(119, isSupportDoorbellLight ? 1L: 0L);
        }
 
        // An Integer despite its name, so the number itself is bound at parameter 120; a value of
        // 2 is stored as 2, not as 1.
        Integer isSupportTedPtDirection = entity.getIsSupportTedPtDirection();
        if (isSupportTedPtDirection != null) {
            stmt.bindLong(120, isSupportTedPtDirection);
        }
 
        Boolean isSupportStandardFocusingAlgorithm = entity.getIsSupportStandardFocusingAlgorithm();
        if (isSupportStandardFocusingAlgorithm != null) {
            stmt.bindLong(121, isSupportStandardFocusingAlgorithm ? 1L: 0L);
        }
 
        Boolean isSupportIspBinningModeCfg = entity.getIsSupportIspBinningModeCfg();
        if (isSupportIspBinningModeCfg != null) {
            stmt.bindLong(122, isSupportIspBinningModeCfg ? 1L: 0L);
        }
 
        Boolean isSupportVisitorLoudspeaker = entity.getIsSupportVisitorLoudspeaker();
        if (isSupportVisitorLoudspeaker != null) {
            stmt.bindLong(123, isSupportVisitorLoudspeaker ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightLightAlarm = entity.getIsSupportFloodlightLightAlarm();
        if (isSupportFloodlightLightAlarm != null) {
            stmt.bindLong(124, isSupportFloodlightLightAlarm ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightBrightnessAutoAdjusts = entity.getIsSupportFloodlightBrightnessAutoAdjusts();
        if (isSupportFloodlightBrightnessAutoAdjusts != null) {
            stmt.bindLong(125, isSupportFloodlightBrightnessAutoAdjusts ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamVideoEncTypeConfig = entity.getIsSupportMainStreamVideoEncTypeConfig();
        if (isSupportMainStreamVideoEncTypeConfig != null) {
            stmt.bindLong(126, isSupportMainStreamVideoEncTypeConfig ? 1L: 0L);
        }
 
        Boolean isSupportSubStreamVideoEncTypeConfig = entity.getIsSupportSubStreamVideoEncTypeConfig();
        if (isSupportSubStreamVideoEncTypeConfig != null) {
            stmt.bindLong(127, isSupportSubStreamVideoEncTypeConfig ? 1L: 0L);
        }
 
        Boolean isSupportIRLedBrightnessConfig = entity.getIsSupportIRLedBrightnessConfig();
        if (isSupportIRLedBrightnessConfig != null) {
            stmt.bindLong(128, isSupportIRLedBrightnessConfig ? 1L: 0L);
        }
 
        Boolean isSupportTimelapse = entity.getIsSupportTimelapse();
        if (isSupportTimelapse != null) {
            stmt.bindLong(129, isSupportTimelapse ? 1L: 0L);
        }
 
        Boolean isSupportPtzPresetImage = entity.getIsSupportPtzPresetImage();
        if (isSupportPtzPresetImage != null) {
            stmt.bindLong(130, isSupportPtzPresetImage ? 1L: 0L);
        }
 
        // Integer at parameter 131, stored unchanged.
        Integer batteryChargeStatus = entity.getBatteryChargeStatus();
        if (batteryChargeStatus != null) {
            stmt.bindLong(131, batteryChargeStatus);
        }
 
        Boolean isSupportImportExportImage = entity.getIsSupportImportExportImage();
        if (isSupportImportExportImage != null) {
            stmt.bindLong(132, isSupportImportExportImage ? 1L: 0L);
        }
 
        Boolean isSupportAudioFrameSeparation = entity.getIsSupportAudioFrameSeparation();
        if (isSupportAudioFrameSeparation != null) {
            stmt.bindLong(133, isSupportAudioFrameSeparation ? 1L: 0L);
        }
 
        Boolean isSupportDingDongCtrl = entity.getIsSupportDingDongCtrl();
        if (isSupportDingDongCtrl != null) {
            stmt.bindLong(134, isSupportDingDongCtrl ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordEnable = entity.getIsSupportPhotoRecordEnable();
        if (isSupportPhotoRecordEnable != null) {
            stmt.bindLong(135, isSupportPhotoRecordEnable ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordNumber = entity.getIsSupportPhotoRecordNumber();
        if (isSupportPhotoRecordNumber != null) {
            stmt.bindLong(136, isSupportPhotoRecordNumber ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordSchedule = entity.getIsSupportPhotoRecordSchedule();
        if (isSupportPhotoRecordSchedule != null) {
            stmt.bindLong(137, isSupportPhotoRecordSchedule ? 1L: 0L);
        }
 
        // isAIRectOpen binds at parameter 138. isSupportAIRect binds later, at 141, to a separate
        // column.
        Boolean isAIRectOpen = entity.getIsAIRectOpen();
        if (isAIRectOpen != null) {
            stmt.bindLong(138, isAIRectOpen ? 1L: 0L);
        }
 
        Boolean isSupportRfInterval = entity.getIsSupportRfInterval();
        if (isSupportRfInterval != null) {
            stmt.bindLong(139, isSupportRfInterval ? 1L: 0L);
        }
 
        // Integer at parameter 140.
        Integer supportedAnimalTypes = entity.getSupportedAnimalTypes();
        if (supportedAnimalTypes != null) {
            stmt.bindLong(140, supportedAnimalTypes);
        }
 
        Boolean isSupportAIRect = entity.getIsSupportAIRect();
        if (isSupportAIRect != null) {
            stmt.bindLong(141, isSupportAIRect ? 1L: 0L);
        }
 
        // Last String, bound at parameter 142.
        String transformInfo = entity.getTransformInfo();
        if (transformInfo != null) {
            stmt.bindString(142, transformInfo);
        }
 
        Boolean isSupportRfMaxAlarmTime = entity.getIsSupportRfMaxAlarmTime();
        if (isSupportRfMaxAlarmTime != null) {
            stmt.bindLong(143, isSupportRfMaxAlarmTime ? 1L: 0L);
        }
 
        // The final four Integers fill parameters 144 to 147.
        Integer normalStreamSel = entity.getNormalStreamSel();
        if (normalStreamSel != null) {
            stmt.bindLong(144, normalStreamSel);
        }
 
        Integer subStreamSel = entity.getSubStreamSel();
        if (subStreamSel != null) {
            stmt.bindLong(145, subStreamSel);
        }
 
        Integer normalPlaybackStreamSel = entity.getNormalPlaybackStreamSel();
        if (normalPlaybackStreamSel != null) {
            stmt.bindLong(146, normalPlaybackStreamSel);
        }
 
        // Parameter 147 is the last one bound, matching ordinal 146, the highest in Properties.
        Integer subPlaybackStreamSel = entity.getSubPlaybackStreamSel();
        if (subPlaybackStreamSel != null) {
            stmt.bindLong(147, subPlaybackStreamSel);
        }
    }

    /**
     * Reads only the primary key, from column offset + 0, the same column readEntity puts into id.
     * isNull is checked first because getLong cannot return null, so a NULL key gives null instead
     * of a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a new entity from the row, with column offset + n feeding constructor argument n +
     * 1. offset is where this entity's columns start in the cursor; with offset 0, columns 0 to
     * 146 are used. The arguments are positional, so adding a field means changing Properties,
     * createTable, bindValues, both readers and this call in the same order.
     */
    @Override
    public DBChannelInfo readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull first because the Cursor getters return primitives; without
        // it, a NULL Boolean or Integer column would turn into a number instead of null. Booleans
        // come back as getShort != 0, so a stored 1, or any non-zero value, is true and 0 is
        // false.
        DBChannelInfo entity = new DBChannelInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deviceID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // channelIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // osdName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isSel
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isAlarmSel
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isSupportPtzPreset
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isSupportPt
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isSupportZoomAndFocus
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isSupportLEDCtr
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isSupportCropSnap
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isSupportCameraMode
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isSupportAudio
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isSupportExtenStream
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isSupportExtenStreamCfg
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isSupportClip
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isUserDeselected
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isSupportIndicatorLight
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isSupportTalk
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isOnlineChannelOfBase
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // baseOnlineChannelUID
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // baseOnlineChannelName
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // excessPIREventLastReadTime
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isBaseChannelPIROpen
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // isSupportMotion
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // isCharge
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // isSupportBatAnalysis
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // supportDayNightType
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // songUidType
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // channelRfVersion
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // channelRfNum
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // isBatteryCamera
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // batteryPercent
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // batteryPluginType
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // dayNightType
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // batteryDurationForLive
            cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0, // isSupportAudioAlarmEnable
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // isSupportAudioAlarmSchedule
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // isSupportPtAuto
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // isSupportManualAlarm
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // isSupportCruise
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // clearStreamRes
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // supportMDTriggerAudio
            cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0, // supportCustomRingtone
            cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0, // supportAudioVolumeCfg
            cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0, // isVideoLoss
            cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0, // isSupportFloodLight
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0, // isSupportFloodLightBrightnessCtrl
            cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0, // isSupportFloodLightAutoByPreview
            cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0, // isSupportFloodLightAlwaysOnAtNight
            cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0, // isSupportFloodLightScheduleMode
            cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0, // isSupportDayNightThreshold
            cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0, // isSupportZoomAndFocusSlider
            cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0, // isHaveReportCruiseInfo
            cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0, // isEncodeAudio
            cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55), // numberOfUsingCruise
            cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0, // isHaveCollectPlaybackFileCountInfo
            cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0, // isSupportAi
            cursor.isNull(offset + 58) ? null : cursor.getShort(offset + 58) != 0, // isSupportAiPeople
            cursor.isNull(offset + 59) ? null : cursor.getShort(offset + 59) != 0, // isSupportAiVehicle
            cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0, // isSupportAiFace
            cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0, // isSupportAiDogCat
            cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0, // isSupportAiOther
            cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0, // isSupportAiDetect
            cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64) != 0, // isSupportAiDetectArea
            cursor.isNull(offset + 65) ? null : cursor.getShort(offset + 65) != 0, // isSupportAiStayTime
            cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0, // isSupportAiSensitivity
            cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0, // isSupportAiTargetSize
            cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0, // isSupportAiTrack
            cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0, // isSupportGuardPoint
            cursor.isNull(offset + 70) ? null : cursor.getShort(offset + 70) != 0, // isSupportPTSelfTest
            cursor.isNull(offset + 71) ? null : cursor.getShort(offset + 71) != 0, // isSupportFirstFrameStrategy
            cursor.isNull(offset + 72) ? null : cursor.getShort(offset + 72) != 0, // isSupportMainStreamSnap
            cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0, // isSupportNewThreshold
            cursor.isNull(offset + 74) ? null : cursor.getShort(offset + 74) != 0, // isSupportPreAudioAlarm
            cursor.isNull(offset + 75) ? null : cursor.getShort(offset + 75) != 0, // isChannelVisible
            cursor.isNull(offset + 76) ? null : cursor.getShort(offset + 76) != 0, // isSupportAiTrackDogCat
            cursor.isNull(offset + 77) ? null : cursor.getInt(offset + 77), // iotLinkAlarmTypes
            cursor.isNull(offset + 78) ? null : cursor.getShort(offset + 78) != 0, // isSupportPtzCruise
            cursor.isNull(offset + 79) ? null : cursor.getShort(offset + 79) != 0, // isSupportPtzSpeed
            cursor.isNull(offset + 80) ? null : cursor.getShort(offset + 80) != 0, // isSupportMDWithPir
            cursor.isNull(offset + 81) ? null : cursor.getShort(offset + 81) != 0, // isSupportOnly4DirectionsPTZ
            cursor.isNull(offset + 82) ? null : cursor.getShort(offset + 82) != 0, // isSupportAutoFocus
            cursor.isNull(offset + 83) ? null : cursor.getShort(offset + 83) != 0, // isSupportShelterCfg
            cursor.isNull(offset + 84) ? null : cursor.getShort(offset + 84) != 0, // isSupportBinoStitch
            cursor.isNull(offset + 85) ? null : cursor.getShort(offset + 85) != 0, // isSupportIspSharpen
            cursor.isNull(offset + 86) ? null : cursor.getShort(offset + 86) != 0, // isSupportFloodlightIntelligenceMode
            cursor.isNull(offset + 87) ? null : cursor.getShort(offset + 87) != 0, // isSupportOsdWaterMark
            cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0, // isSupportIspAntiFlick
            cursor.isNull(offset + 89) ? null : cursor.getShort(offset + 89) != 0, // isSupportIspExposureMode
            cursor.isNull(offset + 90) ? null : cursor.getShort(offset + 90) != 0, // isSupportIspWhiteBalance
            cursor.isNull(offset + 91) ? null : cursor.getShort(offset + 91) != 0, // isSupportIspBacklight
            cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0, // isSupportIsp3dnr
            cursor.isNull(offset + 93) ? null : cursor.getShort(offset + 93) != 0, // isSupportIspMirror
            cursor.isNull(offset + 94) ? null : cursor.getShort(offset + 94) != 0, // isSupportIspFlip
            cursor.isNull(offset + 95) ? null : cursor.getShort(offset + 95) != 0, // isSupportIspBright
            cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0, // isSupportIspContrast
            cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0, // isSupportIspSatruation
            cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0, // isSupportIspHue
            cursor.isNull(offset + 99) ? null : cursor.getInt(offset + 99), // encodeRatio
            cursor.isNull(offset + 100) ? null : cursor.getShort(offset + 100) != 0, // isSupportDigitalZoom
            cursor.isNull(offset + 101) ? null : cursor.getShort(offset + 101) != 0, // isSupportAudioFileList
            cursor.isNull(offset + 102) ? null : cursor.getShort(offset + 102) != 0, // isSupportAutoReply
            cursor.isNull(offset + 103) ? null : cursor.getShort(offset + 103) != 0, // isSupportAIAnimal
            cursor.isNull(offset + 104) ? null : cursor.getShort(offset + 104) != 0, // isSupportAITrackLimit
            cursor.isNull(offset + 105) ? null : cursor.getShort(offset + 105) != 0, // isSupportAITrackSchedule
            cursor.isNull(offset + 106) ? null : cursor.getShort(offset + 106) != 0, // isSupportFloodlightThreshold
            cursor.isNull(offset + 107) ? null : cursor.getLong(offset + 107), // batteryInfoUpdateTime
            cursor.isNull(offset + 108) ? null : cursor.getShort(offset + 108) != 0, // isBatteryLowPower
            cursor.isNull(offset + 109) ? null : cursor.getInt(offset + 109), // channelType
            cursor.isNull(offset + 110) ? null : cursor.getInt(offset + 110), // lightType
            cursor.isNull(offset + 111) ? null : cursor.getShort(offset + 111) != 0, // isSupportFishEyeConfig
            cursor.isNull(offset + 112) ? null : cursor.getInt(offset + 112), // fishEyeLocalInstallType
            cursor.isNull(offset + 113) ? null : cursor.getInt(offset + 113), // fishEyeLocalExpandType
            cursor.isNull(offset + 114) ? null : cursor.getShort(offset + 114) != 0, // isSupport3DLocation
            cursor.isNull(offset + 115) ? null : cursor.getShort(offset + 115) != 0, // isPlaybackFishMode
            cursor.isNull(offset + 116) ? null : cursor.getShort(offset + 116) != 0, // isSupportAIDenoise
            cursor.isNull(offset + 117) ? null : cursor.getShort(offset + 117) != 0, // isSupportDoorbellLightKeepOff
            cursor.isNull(offset + 118) ? null : cursor.getShort(offset + 118) != 0, // isSupportDoorbellLight
            cursor.isNull(offset + 119) ? null : cursor.getInt(offset + 119), // isSupportTedPtDirection
            cursor.isNull(offset + 120) ? null : cursor.getShort(offset + 120) != 0, // isSupportStandardFocusingAlgorithm
            cursor.isNull(offset + 121) ? null : cursor.getShort(offset + 121) != 0, // isSupportIspBinningModeCfg
            cursor.isNull(offset + 122) ? null : cursor.getShort(offset + 122) != 0, // isSupportVisitorLoudspeaker
            cursor.isNull(offset + 123) ? null : cursor.getShort(offset + 123) != 0, // isSupportFloodlightLightAlarm
            cursor.isNull(offset + 124) ? null : cursor.getShort(offset + 124) != 0, // isSupportFloodlightBrightnessAutoAdjusts
            cursor.isNull(offset + 125) ? null : cursor.getShort(offset + 125) != 0, // isSupportMainStreamVideoEncTypeConfig
            cursor.isNull(offset + 126) ? null : cursor.getShort(offset + 126) != 0, // isSupportSubStreamVideoEncTypeConfig
            cursor.isNull(offset + 127) ? null : cursor.getShort(offset + 127) != 0, // isSupportIRLedBrightnessConfig
            cursor.isNull(offset + 128) ? null : cursor.getShort(offset + 128) != 0, // isSupportTimelapse
            cursor.isNull(offset + 129) ? null : cursor.getShort(offset + 129) != 0, // isSupportPtzPresetImage
            cursor.isNull(offset + 130) ? null : cursor.getInt(offset + 130), // batteryChargeStatus
            cursor.isNull(offset + 131) ? null : cursor.getShort(offset + 131) != 0, // isSupportImportExportImage
            cursor.isNull(offset + 132) ? null : cursor.getShort(offset + 132) != 0, // isSupportAudioFrameSeparation
            cursor.isNull(offset + 133) ? null : cursor.getShort(offset + 133) != 0, // isSupportDingDongCtrl
            cursor.isNull(offset + 134) ? null : cursor.getShort(offset + 134) != 0, // isSupportPhotoRecordEnable
            cursor.isNull(offset + 135) ? null : cursor.getShort(offset + 135) != 0, // isSupportPhotoRecordNumber
            cursor.isNull(offset + 136) ? null : cursor.getShort(offset + 136) != 0, // isSupportPhotoRecordSchedule
            cursor.isNull(offset + 137) ? null : cursor.getShort(offset + 137) != 0, // isAIRectOpen
            cursor.isNull(offset + 138) ? null : cursor.getShort(offset + 138) != 0, // isSupportRfInterval
            cursor.isNull(offset + 139) ? null : cursor.getInt(offset + 139), // supportedAnimalTypes
            cursor.isNull(offset + 140) ? null : cursor.getShort(offset + 140) != 0, // isSupportAIRect
            cursor.isNull(offset + 141) ? null : cursor.getString(offset + 141), // transformInfo
            cursor.isNull(offset + 142) ? null : cursor.getShort(offset + 142) != 0, // isSupportRfMaxAlarmTime
            cursor.isNull(offset + 143) ? null : cursor.getInt(offset + 143), // normalStreamSel
            cursor.isNull(offset + 144) ? null : cursor.getInt(offset + 144), // subStreamSel
            cursor.isNull(offset + 145) ? null : cursor.getInt(offset + 145), // normalPlaybackStreamSel
            cursor.isNull(offset + 146) ? null : cursor.getInt(offset + 146) // subPlaybackStreamSel
        );
        // Returned as built. This method only reads the current row and never moves the cursor, so
        // the caller controls iteration.
        return entity;
    }

    /**
     * Refills an existing entity in place, with the same mapping as the constructor form: property
     * n comes from offset + n. Every setter runs, so a field whose column is NULL is reset to null
     * rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, DBChannelInfo entity, int offset) {
        // The id is overwritten too, so the entity takes the key of the row just read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Integer read with getInt from offset + 2, the counterpart of parameter 3 in bindValues.
        entity.setChannelIndex(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // String read with getString; NULL stays null rather than becoming an empty string.
        entity.setOsdName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // isSel comes back as its stored number, not folded to a Boolean.
        entity.setIsSel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsAlarmSel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // First Boolean setter: getShort(offset + 6) != 0 turns 1 into true and 0 into false, and
        // the isNull check turns NULL into null.
        entity.setIsSupportPtzPreset(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsSupportPt(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsSupportZoomAndFocus(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsSupportLEDCtr(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsSupportCropSnap(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsSupportCameraMode(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsSupportAudio(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsSupportExtenStream(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsSupportExtenStreamCfg(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsSupportClip(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        // A stored 0 gives false here, distinct from the null that a NULL column gives.
        entity.setIsUserDeselected(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsSupportIndicatorLight(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIsSupportTalk(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsOnlineChannelOfBase(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setBaseOnlineChannelUID(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBaseOnlineChannelName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Long read with getLong, so the full 64-bit value bound at parameter 23 comes back.
        entity.setExcessPIREventLastReadTime(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setIsBaseChannelPIROpen(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIsSupportMotion(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setIsCharge(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setIsSupportBatAnalysis(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        // Boolean from offset + 27. The Integer dayNightType is read separately, from offset + 34.
        entity.setSupportDayNightType(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setSongUidType(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setChannelRfVersion(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setChannelRfNum(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        // Boolean from offset + 31, between Integer reads at offsets 28 to 30 and 32 to 35.
        entity.setIsBatteryCamera(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setBatteryPercent(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setBatteryPluginType(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setDayNightType(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setBatteryDurationForLive(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setIsSupportAudioAlarmEnable(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setIsSupportAudioAlarmSchedule(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setIsSupportPtAuto(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setIsSupportManualAlarm(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setIsSupportCruise(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        // String from offset + 41, the counterpart of bindString at parameter 42.
        entity.setClearStreamRes(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setSupportMDTriggerAudio(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setSupportCustomRingtone(cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0);
        entity.setSupportAudioVolumeCfg(cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0);
        // Boolean from offset + 45; any non-zero stored value gives true.
        entity.setIsVideoLoss(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
        entity.setIsSupportFloodLight(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0);
        entity.setIsSupportFloodLightBrightnessCtrl(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setIsSupportFloodLightAutoByPreview(cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0);
        entity.setIsSupportFloodLightAlwaysOnAtNight(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        entity.setIsSupportFloodLightScheduleMode(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        entity.setIsSupportDayNightThreshold(cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0);
        entity.setIsSupportZoomAndFocusSlider(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setIsHaveReportCruiseInfo(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setIsEncodeAudio(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setNumberOfUsingCruise(cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55));
        entity.setIsHaveCollectPlaybackFileCountInfo(cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0);
        // Boolean from offset + 57, the first of the run that ends at offset + 68.
        entity.setIsSupportAi(cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0);
        entity.setIsSupportAiPeople(cursor.isNull(offset + 58) ? null : cursor.getShort(offset + 58) != 0);
        entity.setIsSupportAiVehicle(cursor.isNull(offset + 59) ? null : cursor.getShort(offset + 59) != 0);
        entity.setIsSupportAiFace(cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0);
        entity.setIsSupportAiDogCat(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setIsSupportAiOther(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0);
        entity.setIsSupportAiDetect(cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0);
        entity.setIsSupportAiDetectArea(cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64) != 0);
        entity.setIsSupportAiStayTime(cursor.isNull(offset + 65) ? null : cursor.getShort(offset + 65) != 0);
        entity.setIsSupportAiSensitivity(cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0);
        entity.setIsSupportAiTargetSize(cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0);
        entity.setIsSupportAiTrack(cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0);
        entity.setIsSupportGuardPoint(cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0);
        entity.setIsSupportPTSelfTest(cursor.isNull(offset + 70) ? null : cursor.getShort(offset + 70) != 0);
        entity.setIsSupportFirstFrameStrategy(cursor.isNull(offset + 71) ? null : cursor.getShort(offset + 71) != 0);
        entity.setIsSupportMainStreamSnap(cursor.isNull(offset + 72) ? null : cursor.getShort(offset + 72) != 0);
        entity.setIsSupportNewThreshold(cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0);
        entity.setIsSupportPreAudioAlarm(cursor.isNull(offset + 74) ? null : cursor.getShort(offset + 74) != 0);
        // isChannelVisible comes back as null when the column is NULL, not as false.
        entity.setIsChannelVisible(cursor.isNull(offset + 75) ? null : cursor.getShort(offset + 75) != 0);
        entity.setIsSupportAiTrackDogCat(cursor.isNull(offset + 76) ? null : cursor.getShort(offset + 76) != 0);
        // Integer from offset + 77, read with getInt and kept as the exact number.
        entity.setIotLinkAlarmTypes(cursor.isNull(offset + 77) ? null : cursor.getInt(offset + 77));
        entity.setIsSupportPtzCruise(cursor.isNull(offset + 78) ? null : cursor.getShort(offset + 78) != 0);
        entity.setIsSupportPtzSpeed(cursor.isNull(offset + 79) ? null : cursor.getShort(offset + 79) != 0);
        entity.setIsSupportMDWithPir(cursor.isNull(offset + 80) ? null : cursor.getShort(offset + 80) != 0);
        entity.setIsSupportOnly4DirectionsPTZ(cursor.isNull(offset + 81) ? null : cursor.getShort(offset + 81) != 0);
        entity.setIsSupportAutoFocus(cursor.isNull(offset + 82) ? null : cursor.getShort(offset + 82) != 0);
        entity.setIsSupportShelterCfg(cursor.isNull(offset + 83) ? null : cursor.getShort(offset + 83) != 0);
        entity.setIsSupportBinoStitch(cursor.isNull(offset + 84) ? null : cursor.getShort(offset + 84) != 0);
        entity.setIsSupportIspSharpen(cursor.isNull(offset + 85) ? null : cursor.getShort(offset + 85) != 0);
        entity.setIsSupportFloodlightIntelligenceMode(cursor.isNull(offset + 86) ? null : cursor.getShort(offset + 86) != 0);
        entity.setIsSupportOsdWaterMark(cursor.isNull(offset + 87) ? null : cursor.getShort(offset + 87) != 0);
        entity.setIsSupportIspAntiFlick(cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0);
        entity.setIsSupportIspExposureMode(cursor.isNull(offset + 89) ? null : cursor.getShort(offset + 89) != 0);
        entity.setIsSupportIspWhiteBalance(cursor.isNull(offset + 90) ? null : cursor.getShort(offset + 90) != 0);
        entity.setIsSupportIspBacklight(cursor.isNull(offset + 91) ? null : cursor.getShort(offset + 91) != 0);
        entity.setIsSupportIsp3dnr(cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0);
        entity.setIsSupportIspMirror(cursor.isNull(offset + 93) ? null : cursor.getShort(offset + 93) != 0);
        entity.setIsSupportIspFlip(cursor.isNull(offset + 94) ? null : cursor.getShort(offset + 94) != 0);
        entity.setIsSupportIspBright(cursor.isNull(offset + 95) ? null : cursor.getShort(offset + 95) != 0);
        entity.setIsSupportIspContrast(cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0);
        entity.setIsSupportIspSatruation(cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0);
        entity.setIsSupportIspHue(cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0);
        // encodeRatio from offset + 99, read with getInt.
        entity.setEncodeRatio(cursor.isNull(offset + 99) ? null : cursor.getInt(offset + 99));
        entity.setIsSupportDigitalZoom(cursor.isNull(offset + 100) ? null : cursor.getShort(offset + 100) != 0);
        entity.setIsSupportAudioFileList(cursor.isNull(offset + 101) ? null : cursor.getShort(offset + 101) != 0);
        entity.setIsSupportAutoReply(cursor.isNull(offset + 102) ? null : cursor.getShort(offset + 102) != 0);
        entity.setIsSupportAIAnimal(cursor.isNull(offset + 103) ? null : cursor.getShort(offset + 103) != 0);
        entity.setIsSupportAITrackLimit(cursor.isNull(offset + 104) ? null : cursor.getShort(offset + 104) != 0);
        entity.setIsSupportAITrackSchedule(cursor.isNull(offset + 105) ? null : cursor.getShort(offset + 105) != 0);
        entity.setIsSupportFloodlightThreshold(cursor.isNull(offset + 106) ? null : cursor.getShort(offset + 106) != 0);
        // Long from offset + 107, read with getLong.
        entity.setBatteryInfoUpdateTime(cursor.isNull(offset + 107) ? null : cursor.getLong(offset + 107));
        entity.setIsBatteryLowPower(cursor.isNull(offset + 108) ? null : cursor.getShort(offset + 108) != 0);
        // Two Integers from offsets 109 and 110, plain numbers with no mapping.
        entity.setChannelType(cursor.isNull(offset + 109) ? null : cursor.getInt(offset + 109));
        entity.setLightType(cursor.isNull(offset + 110) ? null : cursor.getInt(offset + 110));
        entity.setIsSupportFishEyeConfig(cursor.isNull(offset + 111) ? null : cursor.getShort(offset + 111) != 0);
        entity.setFishEyeLocalInstallType(cursor.isNull(offset + 112) ? null : cursor.getInt(offset + 112));
        entity.setFishEyeLocalExpandType(cursor.isNull(offset + 113) ? null : cursor.getInt(offset + 113));
        // Boolean from offset + 114, the column named IS_SUPPORT3_DLOCATION.
        entity.setIsSupport3DLocation(cursor.isNull(offset + 114) ? null : cursor.getShort(offset + 114) != 0);
        entity.setIsPlaybackFishMode(cursor.isNull(offset + 115) ? null : cursor.getShort(offset + 115) != 0);
        entity.setIsSupportAIDenoise(cursor.isNull(offset + 116) ? null : cursor.getShort(offset + 116) != 0);
        entity.setIsSupportDoorbellLightKeepOff(cursor.isNull(offset + 117) ? null : cursor.getShort(offset + 117) != 0);
        entity.setIsSupportDoorbellLight(cursor.isNull(offset + 118) ? null : cursor.getShort(offset + 118) != 0);
        // Read with getInt, not getShort != 0, so the number stored at parameter 120 comes back
        // unchanged.
        entity.setIsSupportTedPtDirection(cursor.isNull(offset + 119) ? null : cursor.getInt(offset + 119));
        entity.setIsSupportStandardFocusingAlgorithm(cursor.isNull(offset + 120) ? null : cursor.getShort(offset + 120) != 0);
        entity.setIsSupportIspBinningModeCfg(cursor.isNull(offset + 121) ? null : cursor.getShort(offset + 121) != 0);
        entity.setIsSupportVisitorLoudspeaker(cursor.isNull(offset + 122) ? null : cursor.getShort(offset + 122) != 0);
        entity.setIsSupportFloodlightLightAlarm(cursor.isNull(offset + 123) ? null : cursor.getShort(offset + 123) != 0);
        entity.setIsSupportFloodlightBrightnessAutoAdjusts(cursor.isNull(offset + 124) ? null : cursor.getShort(offset + 124) != 0);
        entity.setIsSupportMainStreamVideoEncTypeConfig(cursor.isNull(offset + 125) ? null : cursor.getShort(offset + 125) != 0);
        entity.setIsSupportSubStreamVideoEncTypeConfig(cursor.isNull(offset + 126) ? null : cursor.getShort(offset + 126) != 0);
        entity.setIsSupportIRLedBrightnessConfig(cursor.isNull(offset + 127) ? null : cursor.getShort(offset + 127) != 0);
        entity.setIsSupportTimelapse(cursor.isNull(offset + 128) ? null : cursor.getShort(offset + 128) != 0);
        entity.setIsSupportPtzPresetImage(cursor.isNull(offset + 129) ? null : cursor.getShort(offset + 129) != 0);
        // Integer from offset + 130.
        entity.setBatteryChargeStatus(cursor.isNull(offset + 130) ? null : cursor.getInt(offset + 130));
        entity.setIsSupportImportExportImage(cursor.isNull(offset + 131) ? null : cursor.getShort(offset + 131) != 0);
        entity.setIsSupportAudioFrameSeparation(cursor.isNull(offset + 132) ? null : cursor.getShort(offset + 132) != 0);
        entity.setIsSupportDingDongCtrl(cursor.isNull(offset + 133) ? null : cursor.getShort(offset + 133) != 0);
        entity.setIsSupportPhotoRecordEnable(cursor.isNull(offset + 134) ? null : cursor.getShort(offset + 134) != 0);
        entity.setIsSupportPhotoRecordNumber(cursor.isNull(offset + 135) ? null : cursor.getShort(offset + 135) != 0);
        entity.setIsSupportPhotoRecordSchedule(cursor.isNull(offset + 136) ? null : cursor.getShort(offset + 136) != 0);
        // isAIRectOpen from offset + 137; isSupportAIRect is read separately, from offset + 140.
        entity.setIsAIRectOpen(cursor.isNull(offset + 137) ? null : cursor.getShort(offset + 137) != 0);
        entity.setIsSupportRfInterval(cursor.isNull(offset + 138) ? null : cursor.getShort(offset + 138) != 0);
        // Integer from offset + 139.
        entity.setSupportedAnimalTypes(cursor.isNull(offset + 139) ? null : cursor.getInt(offset + 139));
        entity.setIsSupportAIRect(cursor.isNull(offset + 140) ? null : cursor.getShort(offset + 140) != 0);
        // Last String, read from offset + 141.
        entity.setTransformInfo(cursor.isNull(offset + 141) ? null : cursor.getString(offset + 141));
        entity.setIsSupportRfMaxAlarmTime(cursor.isNull(offset + 142) ? null : cursor.getShort(offset + 142) != 0);
        // The final four Integers come from offsets 143 to 146.
        entity.setNormalStreamSel(cursor.isNull(offset + 143) ? null : cursor.getInt(offset + 143));
        entity.setSubStreamSel(cursor.isNull(offset + 144) ? null : cursor.getInt(offset + 144));
        entity.setNormalPlaybackStreamSel(cursor.isNull(offset + 145) ? null : cursor.getInt(offset + 145));
        // offset + 146 is the last column, so with offset 0 the entity spans cursor columns 0 to
        // 146.
        entity.setSubPlaybackStreamSel(cursor.isNull(offset + 146) ? null : cursor.getInt(offset + 146));
     }

    /**
     * After an insert, AbstractDao passes the row id SQLite assigned, and it becomes the entity's
     * key. Trace: inserting with a null id into a table that has never held rows gives rowId 1, so
     * getId() then returns 1, and later updates and deletes address row 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBChannelInfo entity, long rowId) {
        // Set even when the entity already had an id. Because _id is an INTEGER PRIMARY KEY,
        // SQLite's row id is the key itself, so a bound id of 5 comes back as rowId 5.
        entity.setId(rowId);
        // rowId is boxed into a Long for the return.
        return rowId;
    }

    /**
     * Gives AbstractDao the key it uses to address a row for update, delete and refresh. A null
     * entity gives null here instead of throwing.
     */
    @Override
    public Long getKey(DBChannelInfo entity) {
        // An entity that has never been inserted and has no id also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets AbstractDao run update calls for this entity type, with rows addressed
     * by the key from getKey.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
