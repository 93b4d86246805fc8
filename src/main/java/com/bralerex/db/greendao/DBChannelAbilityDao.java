/*
 * Converts channel ability records between DBChannelAbility objects and SQLite rows for greenDAO's
 * AbstractDao, keyed by a Long id. The ordinal in each Properties entry ties the class together:
 * createTable lists the 197 columns in ordinal order, both bindValues overloads put field n into
 * statement parameter n + 1, and readEntity reads field n from cursor column offset + n. On the
 * write path a null field is left unbound so its column stays NULL, a Boolean becomes 1 or 0, and
 * an Integer or Long goes in as a long. On the read path NULL comes back as null and any nonzero
 * flag as true. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.bralerex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralerex.db.bean.DBChannelAbility;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DBChannelAbility objects to the DBCHANNEL_ABILITY table, using the Long "_id" column as the primary key.
 */
public class DBChannelAbilityDao extends AbstractDao<DBChannelAbility, Long> {

    /**
     * createTable and dropTable write this same name directly into their SQL text and never read
     * this constant, so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "DBCHANNEL_ABILITY";

    /**
     * Properties of entity DBChannelAbility.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, and the only entry whose fourth argument, the primary-key flag, is true. Its
         * column is "_id" rather than the upper-cased field name. readKey, updateKeyAfterInsert,
         * getKey and hasKey all work through this field, and both bindValues overloads put it at
         * parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 and a Long like Id, so bindValues passes it to bindLong unchanged and
         * readEntity uses getLong at offset + 1. A null deviceID is left unbound and stored as
         * NULL, and it comes back as null.
         */
        public final static Property DeviceID = new Property(1, Long.class, "deviceID", false, "DEVICE_ID");
        /**
         * The first Integer field. It is unboxed and widened for bindLong at parameter 3 and read
         * back with getInt at offset + 2, so a channelIndex of 3 is stored as 3 and returns as
         * Integer 3. A channelIndex of 0 is stored as 0, which stays distinct from NULL.
         */
        public final static Property ChannelIndex = new Property(2, Integer.class, "channelIndex", false, "CHANNEL_INDEX");
        /**
         * From here on most entries are Boolean flags kept in INTEGER columns as 1 for true and 0
         * for false. This one sits at ordinal 3, so it binds at parameter 4 and is read from
         * offset + 3.
         */
        public final static Property IsSupportPtzPreset = new Property(3, Boolean.class, "isSupportPtzPreset", false, "IS_SUPPORT_PTZ_PRESET");
        /**
         * Ordinal 4, column IS_SUPPORT_PT, parameter 5. Any query condition on this property has
         * to compare against the stored 1 or 0, because no true or false literal is ever written
         * to the column.
         */
        public final static Property IsSupportPt = new Property(4, Boolean.class, "isSupportPt", false, "IS_SUPPORT_PT");
        public final static Property IsSupportZoomAndFocus = new Property(5, Boolean.class, "isSupportZoomAndFocus", false, "IS_SUPPORT_ZOOM_AND_FOCUS");
        /**
         * The column name shows how names are built from the field name. isSupportLEDCtr becomes
         * IS_SUPPORT_LEDCTR, with an underscore only where a lowercase letter meets an uppercase
         * one. The capital run LED and the following Ctr therefore stay joined.
         */
        public final static Property IsSupportLEDCtr = new Property(6, Boolean.class, "isSupportLEDCtr", false, "IS_SUPPORT_LEDCTR");
        /**
         * Ordinal 7. The CREATE TABLE list names the same column IS_SUPPORT_CROP_SNAP as its
         * eighth entry, counting _id as the first, so the list position is always the ordinal plus
         * one.
         */
        public final static Property IsSupportCropSnap = new Property(7, Boolean.class, "isSupportCropSnap", false, "IS_SUPPORT_CROP_SNAP");
        public final static Property IsSupportCameraMode = new Property(8, Boolean.class, "isSupportCameraMode", false, "IS_SUPPORT_CAMERA_MODE");
        public final static Property IsSupportAudio = new Property(9, Boolean.class, "isSupportAudio", false, "IS_SUPPORT_AUDIO");
        /**
         * IsSupportExtenStream at ordinal 10 and IsSupportExtenStreamCfg at ordinal 11 are
         * separate columns. Nothing in this class sets one from the other, so each must be read or
         * written on its own.
         */
        public final static Property IsSupportExtenStream = new Property(10, Boolean.class, "isSupportExtenStream", false, "IS_SUPPORT_EXTEN_STREAM");
        public final static Property IsSupportExtenStreamCfg = new Property(11, Boolean.class, "isSupportExtenStreamCfg", false, "IS_SUPPORT_EXTEN_STREAM_CFG");
        public final static Property IsSupportClip = new Property(12, Boolean.class, "isSupportClip", false, "IS_SUPPORT_CLIP");
        public final static Property IsSupportIndicatorLight = new Property(13, Boolean.class, "isSupportIndicatorLight", false, "IS_SUPPORT_INDICATOR_LIGHT");
        public final static Property IsSupportTalk = new Property(14, Boolean.class, "isSupportTalk", false, "IS_SUPPORT_TALK");
        /**
         * Ordinal 15 closes the first block of sixteen entries: three key or number fields at 0 to
         * 2, then the flags at 3 to 15. All of them bind at the ordinal plus one.
         */
        public final static Property IsSupportMotion = new Property(15, Boolean.class, "isSupportMotion", false, "IS_SUPPORT_MOTION");
        /**
         * isCharge lacks the isSupport prefix but is handled exactly like the other flags. It sits
         * at ordinal 16, binds at parameter 17 and is read as getShort(offset + 16) != 0.
         */
        public final static Property IsCharge = new Property(16, Boolean.class, "isCharge", false, "IS_CHARGE");
        public final static Property IsSupportBatAnalysis = new Property(17, Boolean.class, "isSupportBatAnalysis", false, "IS_SUPPORT_BAT_ANALYSIS");
        /**
         * The field name has no is prefix, so its accessors are getSupportDayNightType and
         * setSupportDayNightType. The type is still Boolean, stored as 1 or 0 at parameter 19.
         */
        public final static Property SupportDayNightType = new Property(18, Boolean.class, "supportDayNightType", false, "SUPPORT_DAY_NIGHT_TYPE");
        /**
         * Ordinal 19, column IS_BATTERY_CAMERA. No code here links it to the battery-named flags
         * further down the list; each is stored and read independently.
         */
        public final static Property IsBatteryCamera = new Property(19, Boolean.class, "isBatteryCamera", false, "IS_BATTERY_CAMERA");
        /**
         * supportMDTriggerAudio maps to SUPPORT_MDTRIGGER_AUDIO. The capital run MD runs straight
         * into Trigger with no separator, and the break comes only where r meets A.
         */
        public final static Property SupportMDTriggerAudio = new Property(20, Boolean.class, "supportMDTriggerAudio", false, "SUPPORT_MDTRIGGER_AUDIO");
        public final static Property SupportCustomRingtone = new Property(21, Boolean.class, "supportCustomRingtone", false, "SUPPORT_CUSTOM_RINGTONE");
        public final static Property SupportAudioVolumeCfg = new Property(22, Boolean.class, "supportAudioVolumeCfg", false, "SUPPORT_AUDIO_VOLUME_CFG");
        /**
         * Ordinals 23 to 27 are the flood light flags with columns starting
         * IS_SUPPORT_FLOOD_LIGHT. Later entries such as ordinal 58 write Floodlight as one word
         * and so get FLOODLIGHT with no underscore, which makes them separate column name
         * families.
         */
        public final static Property IsSupportFloodLight = new Property(23, Boolean.class, "isSupportFloodLight", false, "IS_SUPPORT_FLOOD_LIGHT");
        public final static Property IsSupportFloodLightBrightnessCtrl = new Property(24, Boolean.class, "isSupportFloodLightBrightnessCtrl", false, "IS_SUPPORT_FLOOD_LIGHT_BRIGHTNESS_CTRL");
        public final static Property IsSupportFloodLightAutoByPreview = new Property(25, Boolean.class, "isSupportFloodLightAutoByPreview", false, "IS_SUPPORT_FLOOD_LIGHT_AUTO_BY_PREVIEW");
        public final static Property IsSupportFloodLightAlwaysOnAtNight = new Property(26, Boolean.class, "isSupportFloodLightAlwaysOnAtNight", false, "IS_SUPPORT_FLOOD_LIGHT_ALWAYS_ON_AT_NIGHT");
        public final static Property IsSupportFloodLightScheduleMode = new Property(27, Boolean.class, "isSupportFloodLightScheduleMode", false, "IS_SUPPORT_FLOOD_LIGHT_SCHEDULE_MODE");
        public final static Property IsSupportDayNightThreshold = new Property(28, Boolean.class, "isSupportDayNightThreshold", false, "IS_SUPPORT_DAY_NIGHT_THRESHOLD");
        /**
         * Ordinal 29, isSupportZoomAndFocusSlider. It is a separate column from
         * IsSupportZoomAndFocus at ordinal 5, bound at parameter 30 instead of 6.
         */
        public final static Property IsSupportZoomAndFocusSlider = new Property(29, Boolean.class, "isSupportZoomAndFocusSlider", false, "IS_SUPPORT_ZOOM_AND_FOCUS_SLIDER");
        /**
         * Ordinal 30 opens a run of isSupportAi flags that reaches isSupportAiTrack at ordinal 41.
         * Each of them is stored and read on its own, so a row may hold any mix of true, false and
         * NULL across the run.
         */
        public final static Property IsSupportAi = new Property(30, Boolean.class, "isSupportAi", false, "IS_SUPPORT_AI");
        /**
         * Field isSupportAiPeople becomes column IS_SUPPORT_AI_PEOPLE. Ai is mixed case, so an
         * underscore falls both before and after it.
         */
        public final static Property IsSupportAiPeople = new Property(31, Boolean.class, "isSupportAiPeople", false, "IS_SUPPORT_AI_PEOPLE");
        public final static Property IsSupportAiVehicle = new Property(32, Boolean.class, "isSupportAiVehicle", false, "IS_SUPPORT_AI_VEHICLE");
        public final static Property IsSupportAiFace = new Property(33, Boolean.class, "isSupportAiFace", false, "IS_SUPPORT_AI_FACE");
        public final static Property IsSupportAiDogCat = new Property(34, Boolean.class, "isSupportAiDogCat", false, "IS_SUPPORT_AI_DOG_CAT");
        public final static Property IsSupportAiOther = new Property(35, Boolean.class, "isSupportAiOther", false, "IS_SUPPORT_AI_OTHER");
        public final static Property IsSupportAiDetect = new Property(36, Boolean.class, "isSupportAiDetect", false, "IS_SUPPORT_AI_DETECT");
        public final static Property IsSupportAiDetectArea = new Property(37, Boolean.class, "isSupportAiDetectArea", false, "IS_SUPPORT_AI_DETECT_AREA");
        public final static Property IsSupportAiStayTime = new Property(38, Boolean.class, "isSupportAiStayTime", false, "IS_SUPPORT_AI_STAY_TIME");
        public final static Property IsSupportAiSensitivity = new Property(39, Boolean.class, "isSupportAiSensitivity", false, "IS_SUPPORT_AI_SENSITIVITY");
        public final static Property IsSupportAiTargetSize = new Property(40, Boolean.class, "isSupportAiTargetSize", false, "IS_SUPPORT_AI_TARGET_SIZE");
        /**
         * IsSupportAiTrack at ordinal 41 and IsSupportAiTrackDogCat at ordinal 48 are different
         * columns. Reading one never sets the other.
         */
        public final static Property IsSupportAiTrack = new Property(41, Boolean.class, "isSupportAiTrack", false, "IS_SUPPORT_AI_TRACK");
        public final static Property IsSupportGuardPoint = new Property(42, Boolean.class, "isSupportGuardPoint", false, "IS_SUPPORT_GUARD_POINT");
        /**
         * isSupportPTSelfTest becomes IS_SUPPORT_PTSELF_TEST. PT and Self are joined because the
         * break needs a lowercase letter before a capital, which first happens between f and T.
         */
        public final static Property IsSupportPTSelfTest = new Property(43, Boolean.class, "isSupportPTSelfTest", false, "IS_SUPPORT_PTSELF_TEST");
        public final static Property IsSupportFirstFrameStrategy = new Property(44, Boolean.class, "isSupportFirstFrameStrategy", false, "IS_SUPPORT_FIRST_FRAME_STRATEGY");
        public final static Property IsSupportMainStreamSnap = new Property(45, Boolean.class, "isSupportMainStreamSnap", false, "IS_SUPPORT_MAIN_STREAM_SNAP");
        /**
         * Ordinal 46, parameter 47, column IS_SUPPORT_NEW_THRESHOLD. It is a separate column from
         * IsSupportDayNightThreshold at ordinal 28.
         */
        public final static Property IsSupportNewThreshold = new Property(46, Boolean.class, "isSupportNewThreshold", false, "IS_SUPPORT_NEW_THRESHOLD");
        public final static Property IsSupportPreAudioAlarm = new Property(47, Boolean.class, "isSupportPreAudioAlarm", false, "IS_SUPPORT_PRE_AUDIO_ALARM");
        public final static Property IsSupportAiTrackDogCat = new Property(48, Boolean.class, "isSupportAiTrackDogCat", false, "IS_SUPPORT_AI_TRACK_DOG_CAT");
        /**
         * An Integer in the middle of the Boolean flags. Ordinal 49 binds at parameter 50 with its
         * full int value rather than 1 or 0, so a stored 6 reads back as 6. The flags resume at
         * ordinal 50.
         */
        public final static Property IotLinkAlarmTypes = new Property(49, Integer.class, "iotLinkAlarmTypes", false, "IOT_LINK_ALARM_TYPES");
        /**
         * Ordinal 50, parameter 51. This is the first flag after the Integer at 49, and the
         * ordinal-plus-one rule carries straight across the type change.
         */
        public final static Property IsSupportPtzCruise = new Property(50, Boolean.class, "isSupportPtzCruise", false, "IS_SUPPORT_PTZ_CRUISE");
        public final static Property IsSupportPtzSpeed = new Property(51, Boolean.class, "isSupportPtzSpeed", false, "IS_SUPPORT_PTZ_SPEED");
        /**
         * isSupportMDWithPir becomes IS_SUPPORT_MDWITH_PIR. There is no separator between D and W
         * since both are capitals, and there is one before Pir where h meets P.
         */
        public final static Property IsSupportMDWithPir = new Property(52, Boolean.class, "isSupportMDWithPir", false, "IS_SUPPORT_MDWITH_PIR");
        /**
         * Digits count as the lowercase side of a break, so Only4Directions gives
         * ONLY4_DIRECTIONS. The trailing capital run PTZ is split off where s meets P.
         */
        public final static Property IsSupportOnly4DirectionsPTZ = new Property(53, Boolean.class, "isSupportOnly4DirectionsPTZ", false, "IS_SUPPORT_ONLY4_DIRECTIONS_PTZ");
        public final static Property IsSupportAutoFocus = new Property(54, Boolean.class, "isSupportAutoFocus", false, "IS_SUPPORT_AUTO_FOCUS");
        public final static Property IsSupportShelterCfg = new Property(55, Boolean.class, "isSupportShelterCfg", false, "IS_SUPPORT_SHELTER_CFG");
        public final static Property IsSupportBinoStitch = new Property(56, Boolean.class, "isSupportBinoStitch", false, "IS_SUPPORT_BINO_STITCH");
        public final static Property IsSupportIspSharpen = new Property(57, Boolean.class, "isSupportIspSharpen", false, "IS_SUPPORT_ISP_SHARPEN");
        /**
         * Floodlight written as one word gives the column IS_SUPPORT_FLOODLIGHT_INTELLIGENCE_MODE
         * at ordinal 58, parameter 59.
         */
        public final static Property IsSupportFloodlightIntelligenceMode = new Property(58, Boolean.class, "isSupportFloodlightIntelligenceMode", false, "IS_SUPPORT_FLOODLIGHT_INTELLIGENCE_MODE");
        public final static Property IsSupportOsdWaterMark = new Property(59, Boolean.class, "isSupportOsdWaterMark", false, "IS_SUPPORT_OSD_WATER_MARK");
        /**
         * Ordinals 60 to 70 are eleven consecutive isSupportIsp flags, bound at parameters 61 to
         * 71 and read from offset + 60 through offset + 70.
         */
        public final static Property IsSupportIspAntiFlick = new Property(60, Boolean.class, "isSupportIspAntiFlick", false, "IS_SUPPORT_ISP_ANTI_FLICK");
        public final static Property IsSupportIspExposureMode = new Property(61, Boolean.class, "isSupportIspExposureMode", false, "IS_SUPPORT_ISP_EXPOSURE_MODE");
        public final static Property IsSupportIspWhiteBalance = new Property(62, Boolean.class, "isSupportIspWhiteBalance", false, "IS_SUPPORT_ISP_WHITE_BALANCE");
        public final static Property IsSupportIspBacklight = new Property(63, Boolean.class, "isSupportIspBacklight", false, "IS_SUPPORT_ISP_BACKLIGHT");
        /**
         * isSupportIsp3dnr gives IS_SUPPORT_ISP3DNR. A letter followed by a digit, or a digit
         * followed by a lowercase letter, adds no underscore.
         */
        public final static Property IsSupportIsp3dnr = new Property(64, Boolean.class, "isSupportIsp3dnr", false, "IS_SUPPORT_ISP3DNR");
        public final static Property IsSupportIspMirror = new Property(65, Boolean.class, "isSupportIspMirror", false, "IS_SUPPORT_ISP_MIRROR");
        public final static Property IsSupportIspFlip = new Property(66, Boolean.class, "isSupportIspFlip", false, "IS_SUPPORT_ISP_FLIP");
        public final static Property IsSupportIspBright = new Property(67, Boolean.class, "isSupportIspBright", false, "IS_SUPPORT_ISP_BRIGHT");
        public final static Property IsSupportIspContrast = new Property(68, Boolean.class, "isSupportIspContrast", false, "IS_SUPPORT_ISP_CONTRAST");
        public final static Property IsSupportIspSatruation = new Property(69, Boolean.class, "isSupportIspSatruation", false, "IS_SUPPORT_ISP_SATRUATION");
        public final static Property IsSupportIspHue = new Property(70, Boolean.class, "isSupportIspHue", false, "IS_SUPPORT_ISP_HUE");
        /**
         * Ordinal 71, parameter 72. This is the first flag after the run of Isp flags.
         */
        public final static Property IsSupportDigitalZoom = new Property(71, Boolean.class, "isSupportDigitalZoom", false, "IS_SUPPORT_DIGITAL_ZOOM");
        public final static Property IsSupportAudioFileList = new Property(72, Boolean.class, "isSupportAudioFileList", false, "IS_SUPPORT_AUDIO_FILE_LIST");
        public final static Property IsSupportAutoReply = new Property(73, Boolean.class, "isSupportAutoReply", false, "IS_SUPPORT_AUTO_REPLY");
        /**
         * isSupportAIAnimal becomes IS_SUPPORT_AIANIMAL. AIA is a run of capitals, so the only
         * break after Support is the one before A.
         */
        public final static Property IsSupportAIAnimal = new Property(74, Boolean.class, "isSupportAIAnimal", false, "IS_SUPPORT_AIANIMAL");
        /**
         * Ordinals 75 and 76 are the two isSupportAITrack flags, whose columns start
         * IS_SUPPORT_AITRACK. The AiTrack flags at 41 and 48 use mixed-case Ai and get
         * IS_SUPPORT_AI_TRACK instead.
         */
        public final static Property IsSupportAITrackLimit = new Property(75, Boolean.class, "isSupportAITrackLimit", false, "IS_SUPPORT_AITRACK_LIMIT");
        public final static Property IsSupportAITrackSchedule = new Property(76, Boolean.class, "isSupportAITrackSchedule", false, "IS_SUPPORT_AITRACK_SCHEDULE");
        public final static Property IsSupportFloodlightThreshold = new Property(77, Boolean.class, "isSupportFloodlightThreshold", false, "IS_SUPPORT_FLOODLIGHT_THRESHOLD");
        /**
         * channelType and lightType, at ordinals 78 and 79, are Integer values, not flags. They
         * bind at parameters 79 and 80 through bindLong and read back with getInt, so for example
         * 2 stays 2.
         */
        public final static Property ChannelType = new Property(78, Integer.class, "channelType", false, "CHANNEL_TYPE");
        /**
         * Ordinal 79. This is the second Integer of the pair that sits between the flags ending at
         * 77 and the flags resuming at 80.
         */
        public final static Property LightType = new Property(79, Integer.class, "lightType", false, "LIGHT_TYPE");
        public final static Property IsSupportFishEyeConfig = new Property(80, Boolean.class, "isSupportFishEyeConfig", false, "IS_SUPPORT_FISH_EYE_CONFIG");
        /**
         * isSupport3DLocation becomes IS_SUPPORT3_DLOCATION. The break falls between the digit 3
         * and D, and there is none between D and Location because both sides are capitals.
         */
        public final static Property IsSupport3DLocation = new Property(81, Boolean.class, "isSupport3DLocation", false, "IS_SUPPORT3_DLOCATION");
        /**
         * isPlaybackFishMode has no isSupport prefix, but it is a Boolean flag like its
         * neighbours: ordinal 82, parameter 83.
         */
        public final static Property IsPlaybackFishMode = new Property(82, Boolean.class, "isPlaybackFishMode", false, "IS_PLAYBACK_FISH_MODE");
        /**
         * isSupportAIDenoise becomes IS_SUPPORT_AIDENOISE, with the capitals AID joined to enoise.
         */
        public final static Property IsSupportAIDenoise = new Property(83, Boolean.class, "isSupportAIDenoise", false, "IS_SUPPORT_AIDENOISE");
        /**
         * Although it shares the isSupport prefix with the flags, this field is an Integer.
         * bindValues passes its int value to bindLong and readEntity uses getInt, so a 2 survives
         * the round trip instead of collapsing to true.
         */
        public final static Property IsSupportTedPtDirection = new Property(84, Integer.class, "isSupportTedPtDirection", false, "IS_SUPPORT_TED_PT_DIRECTION");
        /**
         * Ordinal 85, a Boolean again, binding at parameter 86 right after the Integer at 85.
         */
        public final static Property IsSupportStandardFocusingAlgorithm = new Property(85, Boolean.class, "isSupportStandardFocusingAlgorithm", false, "IS_SUPPORT_STANDARD_FOCUSING_ALGORITHM");
        public final static Property IsSupportIspBinningModeCfg = new Property(86, Boolean.class, "isSupportIspBinningModeCfg", false, "IS_SUPPORT_ISP_BINNING_MODE_CFG");
        public final static Property IsSupportVisitorLoudspeaker = new Property(87, Boolean.class, "isSupportVisitorLoudspeaker", false, "IS_SUPPORT_VISITOR_LOUDSPEAKER");
        public final static Property IsSupportFloodlightLightAlarm = new Property(88, Boolean.class, "isSupportFloodlightLightAlarm", false, "IS_SUPPORT_FLOODLIGHT_LIGHT_ALARM");
        public final static Property IsSupportFloodlightBrightnessAutoAdjusts = new Property(89, Boolean.class, "isSupportFloodlightBrightnessAutoAdjusts", false, "IS_SUPPORT_FLOODLIGHT_BRIGHTNESS_AUTO_ADJUSTS");
        /**
         * Ordinals 90 and 91 are the main stream and sub stream VideoEncTypeConfig flags. They are
         * kept in two columns and bound at parameters 91 and 92.
         */
        public final static Property IsSupportMainStreamVideoEncTypeConfig = new Property(90, Boolean.class, "isSupportMainStreamVideoEncTypeConfig", false, "IS_SUPPORT_MAIN_STREAM_VIDEO_ENC_TYPE_CONFIG");
        public final static Property IsSupportSubStreamVideoEncTypeConfig = new Property(91, Boolean.class, "isSupportSubStreamVideoEncTypeConfig", false, "IS_SUPPORT_SUB_STREAM_VIDEO_ENC_TYPE_CONFIG");
        /**
         * isSupportIRLedBrightnessConfig becomes IS_SUPPORT_IRLED_BRIGHTNESS_CONFIG, because the
         * capitals IRL form one run with no break inside.
         */
        public final static Property IsSupportIRLedBrightnessConfig = new Property(92, Boolean.class, "isSupportIRLedBrightnessConfig", false, "IS_SUPPORT_IRLED_BRIGHTNESS_CONFIG");
        public final static Property IsSupportTimelapse = new Property(93, Boolean.class, "isSupportTimelapse", false, "IS_SUPPORT_TIMELAPSE");
        public final static Property IsSupportPtzPresetImage = new Property(94, Boolean.class, "isSupportPtzPresetImage", false, "IS_SUPPORT_PTZ_PRESET_IMAGE");
        public final static Property IsSupportImportExportImage = new Property(95, Boolean.class, "isSupportImportExportImage", false, "IS_SUPPORT_IMPORT_EXPORT_IMAGE");
        public final static Property IsSupportAudioFrameSeparation = new Property(96, Boolean.class, "isSupportAudioFrameSeparation", false, "IS_SUPPORT_AUDIO_FRAME_SEPARATION");
        public final static Property IsSupportDingDongCtrl = new Property(97, Boolean.class, "isSupportDingDongCtrl", false, "IS_SUPPORT_DING_DONG_CTRL");
        /**
         * Ordinals 98 to 100 are the three PhotoRecord flags. Parameter 100 here is the first
         * three-digit parameter index, which makes no difference to the mapping.
         */
        public final static Property IsSupportPhotoRecordEnable = new Property(98, Boolean.class, "isSupportPhotoRecordEnable", false, "IS_SUPPORT_PHOTO_RECORD_ENABLE");
        public final static Property IsSupportPhotoRecordNumber = new Property(99, Boolean.class, "isSupportPhotoRecordNumber", false, "IS_SUPPORT_PHOTO_RECORD_NUMBER");
        public final static Property IsSupportPhotoRecordSchedule = new Property(100, Boolean.class, "isSupportPhotoRecordSchedule", false, "IS_SUPPORT_PHOTO_RECORD_SCHEDULE");
        public final static Property IsAIRectOpen = new Property(101, Boolean.class, "isAIRectOpen", false, "IS_AIRECT_OPEN");
        public final static Property IsSupportRfInterval = new Property(102, Boolean.class, "isSupportRfInterval", false, "IS_SUPPORT_RF_INTERVAL");
        /**
         * An Integer at ordinal 103 among the flags. Its value is stored whole, so for example 5
         * stays 5 at parameter 104 and is read back with getInt.
         */
        public final static Property SupportedAnimalTypes = new Property(103, Integer.class, "supportedAnimalTypes", false, "SUPPORTED_ANIMAL_TYPES");
        /**
         * isSupportAIRect at ordinal 104 is a separate column from isAIRectOpen at 101. They sit
         * three positions apart, with the Integer at 103 between them.
         */
        public final static Property IsSupportAIRect = new Property(104, Boolean.class, "isSupportAIRect", false, "IS_SUPPORT_AIRECT");
        public final static Property IsSupportRfMaxAlarmTime = new Property(105, Boolean.class, "isSupportRfMaxAlarmTime", false, "IS_SUPPORT_RF_MAX_ALARM_TIME");
        public final static Property IsSupportSubStreamSnap = new Property(106, Boolean.class, "isSupportSubStreamSnap", false, "IS_SUPPORT_SUB_STREAM_SNAP");
        public final static Property IsSupportControlSnapStream = new Property(107, Boolean.class, "isSupportControlSnapStream", false, "IS_SUPPORT_CONTROL_SNAP_STREAM");
        public final static Property IsSupportLargeBatteryInfoConfig = new Property(108, Boolean.class, "isSupportLargeBatteryInfoConfig", false, "IS_SUPPORT_LARGE_BATTERY_INFO_CONFIG");
        /**
         * rfVersion and rfNumbers, at ordinals 109 and 110, are Integers written with bindLong at
         * parameters 110 and 111 and read with getInt. A null leaves the column NULL.
         */
        public final static Property RfVersion = new Property(109, Integer.class, "rfVersion", false, "RF_VERSION");
        /**
         * Ordinal 110, RF_NUMBERS. This is the last of the Integer fields before the record flags
         * that start at 111.
         */
        public final static Property RfNumbers = new Property(110, Integer.class, "rfNumbers", false, "RF_NUMBERS");
        /**
         * Ordinals 111 to 119 are nine record-related flags bound at parameters 112 to 120.
         * IsSupportReboot is among them at ordinal 112.
         */
        public final static Property IsSupportRecordConfig = new Property(111, Boolean.class, "isSupportRecordConfig", false, "IS_SUPPORT_RECORD_CONFIG");
        public final static Property IsSupportReboot = new Property(112, Boolean.class, "isSupportReboot", false, "IS_SUPPORT_REBOOT");
        public final static Property IsSupportRecRecordExtensionTimeList = new Property(113, Boolean.class, "isSupportRecRecordExtensionTimeList", false, "IS_SUPPORT_REC_RECORD_EXTENSION_TIME_LIST");
        public final static Property IsSupportRecordSchedule = new Property(114, Boolean.class, "isSupportRecordSchedule", false, "IS_SUPPORT_RECORD_SCHEDULE");
        public final static Property IsSupportRecOverWriteCfg = new Property(115, Boolean.class, "isSupportRecOverWriteCfg", false, "IS_SUPPORT_REC_OVER_WRITE_CFG");
        public final static Property IsSupportRecPackDurationCfg = new Property(116, Boolean.class, "isSupportRecPackDurationCfg", false, "IS_SUPPORT_REC_PACK_DURATION_CFG");
        public final static Property IsSupportRecPreRecordCfg = new Property(117, Boolean.class, "isSupportRecPreRecordCfg", false, "IS_SUPPORT_REC_PRE_RECORD_CFG");
        public final static Property IsSupportRecRecordExtensionCfg = new Property(118, Boolean.class, "isSupportRecRecordExtensionCfg", false, "IS_SUPPORT_REC_RECORD_EXTENSION_CFG");
        public final static Property IsSupportRecMaxTime = new Property(119, Boolean.class, "isSupportRecMaxTime", false, "IS_SUPPORT_REC_MAX_TIME");
        /**
         * isDeviceSupportPushCfg uses isDevice rather than isSupport, giving
         * IS_DEVICE_SUPPORT_PUSH_CFG. It is a Boolean at ordinal 120, parameter 121.
         */
        public final static Property IsDeviceSupportPushCfg = new Property(120, Boolean.class, "isDeviceSupportPushCfg", false, "IS_DEVICE_SUPPORT_PUSH_CFG");
        public final static Property IsSupportPushDelay = new Property(121, Boolean.class, "isSupportPushDelay", false, "IS_SUPPORT_PUSH_DELAY");
        public final static Property IsSupportPushConsentAgreement = new Property(122, Boolean.class, "isSupportPushConsentAgreement", false, "IS_SUPPORT_PUSH_CONSENT_AGREEMENT");
        public final static Property IsSupportRichNotification = new Property(123, Boolean.class, "isSupportRichNotification", false, "IS_SUPPORT_RICH_NOTIFICATION");
        public final static Property IsDeviceSupportFTP = new Property(124, Boolean.class, "isDeviceSupportFTP", false, "IS_DEVICE_SUPPORT_FTP");
        /**
         * isSupportFTPSubStream becomes IS_SUPPORT_FTPSUB_STREAM. FTPS stays joined and the break
         * falls before Stream, where b meets S.
         */
        public final static Property IsSupportFTPSubStream = new Property(125, Boolean.class, "isSupportFTPSubStream", false, "IS_SUPPORT_FTPSUB_STREAM");
        public final static Property IsSupportFTPExtension = new Property(126, Boolean.class, "isSupportFTPExtension", false, "IS_SUPPORT_FTPEXTENSION");
        public final static Property IsSupportFTPPicture = new Property(127, Boolean.class, "isSupportFTPPicture", false, "IS_SUPPORT_FTPPICTURE");
        /**
         * IsSupportFtpEnable writes Ftp in mixed case and so gets IS_SUPPORT_FTP_ENABLE. The names
         * with capital FTP run on instead, as in IS_SUPPORT_FTPAUTO_DIR at ordinal 129.
         */
        public final static Property IsSupportFtpEnable = new Property(128, Boolean.class, "isSupportFtpEnable", false, "IS_SUPPORT_FTP_ENABLE");
        public final static Property IsSupportFTPAutoDir = new Property(129, Boolean.class, "isSupportFTPAutoDir", false, "IS_SUPPORT_FTPAUTO_DIR");
        public final static Property IsSupportFTPPictureSingleOverwritePolicy = new Property(130, Boolean.class, "isSupportFTPPictureSingleOverwritePolicy", false, "IS_SUPPORT_FTPPICTURE_SINGLE_OVERWRITE_POLICY");
        public final static Property IsSupportFTPVideoSingleOverwritePolicy = new Property(131, Boolean.class, "isSupportFTPVideoSingleOverwritePolicy", false, "IS_SUPPORT_FTPVIDEO_SINGLE_OVERWRITE_POLICY");
        public final static Property IsSupportFTPPictureSwapOverwritePolicy = new Property(132, Boolean.class, "isSupportFTPPictureSwapOverwritePolicy", false, "IS_SUPPORT_FTPPICTURE_SWAP_OVERWRITE_POLICY");
        public final static Property IsSupportFTPVideoSwapOverwritePolicy = new Property(133, Boolean.class, "isSupportFTPVideoSwapOverwritePolicy", false, "IS_SUPPORT_FTPVIDEO_SWAP_OVERWRITE_POLICY");
        /**
         * isSupportFTPs becomes IS_SUPPORT_FTPS. FTP and the trailing s stay together because the
         * break rule needs a lowercase letter before a capital.
         */
        public final static Property IsSupportFTPs = new Property(134, Boolean.class, "isSupportFTPs", false, "IS_SUPPORT_FTPS");
        public final static Property IsSupportFtpPictureResolution = new Property(135, Boolean.class, "isSupportFtpPictureResolution", false, "IS_SUPPORT_FTP_PICTURE_RESOLUTION");
        public final static Property IsSupportFTPPictureResolutionCustom = new Property(136, Boolean.class, "isSupportFTPPictureResolutionCustom", false, "IS_SUPPORT_FTPPICTURE_RESOLUTION_CUSTOM");
        public final static Property IsSupportFTPAdvancedAutoDir = new Property(137, Boolean.class, "isSupportFTPAdvancedAutoDir", false, "IS_SUPPORT_FTPADVANCED_AUTO_DIR");
        /**
         * Ordinals 138 and 140 are email flags interleaved with the FTP flags. IsSupportFTPTest
         * sits between them at 139.
         */
        public final static Property IsSupportEmailInterval = new Property(138, Boolean.class, "isSupportEmailInterval", false, "IS_SUPPORT_EMAIL_INTERVAL");
        public final static Property IsSupportFTPTest = new Property(139, Boolean.class, "isSupportFTPTest", false, "IS_SUPPORT_FTPTEST");
        public final static Property IsSupportEmailNickName = new Property(140, Boolean.class, "isSupportEmailNickName", false, "IS_SUPPORT_EMAIL_NICK_NAME");
        public final static Property IsSupportRfConfig = new Property(141, Boolean.class, "isSupportRfConfig", false, "IS_SUPPORT_RF_CONFIG");
        public final static Property IsSupportRfSensitivityValue = new Property(142, Boolean.class, "isSupportRfSensitivityValue", false, "IS_SUPPORT_RF_SENSITIVITY_VALUE");
        /**
         * isSupportAISnapTLPS becomes IS_SUPPORT_AISNAP_TLPS, with breaks only where p meets T and
         * after Support.
         */
        public final static Property IsSupportAISnapTLPS = new Property(143, Boolean.class, "isSupportAISnapTLPS", false, "IS_SUPPORT_AISNAP_TLPS");
        public final static Property IsSupportTrackShelter = new Property(144, Boolean.class, "isSupportTrackShelter", false, "IS_SUPPORT_TRACK_SHELTER");
        public final static Property IsSupportAIPackage = new Property(145, Boolean.class, "isSupportAIPackage", false, "IS_SUPPORT_AIPACKAGE");
        public final static Property IsSupportAIBabyCry = new Property(146, Boolean.class, "isSupportAIBabyCry", false, "IS_SUPPORT_AIBABY_CRY");
        /**
         * availableAIStayTimeType and networkVersion, at ordinals 147 and 148, are the last
         * Integer fields. Everything after them up to ordinal 195 is a Boolean flag.
         */
        public final static Property AvailableAIStayTimeType = new Property(147, Integer.class, "availableAIStayTimeType", false, "AVAILABLE_AISTAY_TIME_TYPE");
        public final static Property NetworkVersion = new Property(148, Integer.class, "networkVersion", false, "NETWORK_VERSION");
        /**
         * supportWifiSdbCfg has no is prefix, so its accessors are getSupportWifiSdbCfg and
         * setSupportWifiSdbCfg. It is stored as 1 or 0 at parameter 150.
         */
        public final static Property SupportWifiSdbCfg = new Property(149, Boolean.class, "supportWifiSdbCfg", false, "SUPPORT_WIFI_SDB_CFG");
        public final static Property IsSupportMachineDingDong = new Property(150, Boolean.class, "isSupportMachineDingDong", false, "IS_SUPPORT_MACHINE_DING_DONG");
        public final static Property IsSupportExtendStreamSnap = new Property(151, Boolean.class, "isSupportExtendStreamSnap", false, "IS_SUPPORT_EXTEND_STREAM_SNAP");
        public final static Property IsSupportDoorbellLight = new Property(152, Boolean.class, "isSupportDoorbellLight", false, "IS_SUPPORT_DOORBELL_LIGHT");
        public final static Property IsSupportWifiTest = new Property(153, Boolean.class, "isSupportWifiTest", false, "IS_SUPPORT_WIFI_TEST");
        public final static Property IsSupportAiUpdate = new Property(154, Boolean.class, "isSupportAiUpdate", false, "IS_SUPPORT_AI_UPDATE");
        public final static Property IsSupportDingDongUpgrade = new Property(155, Boolean.class, "isSupportDingDongUpgrade", false, "IS_SUPPORT_DING_DONG_UPGRADE");
        public final static Property IsSupportPreRecord = new Property(156, Boolean.class, "isSupportPreRecord", false, "IS_SUPPORT_PRE_RECORD");
        public final static Property IsSupportFileEncrypt = new Property(157, Boolean.class, "isSupportFileEncrypt", false, "IS_SUPPORT_FILE_ENCRYPT");
        public final static Property IsSupportHolidayAudio = new Property(158, Boolean.class, "isSupportHolidayAudio", false, "IS_SUPPORT_HOLIDAY_AUDIO");
        public final static Property IsSupportInstantAudio = new Property(159, Boolean.class, "isSupportInstantAudio", false, "IS_SUPPORT_INSTANT_AUDIO");
        /**
         * isSupportAACAudio becomes IS_SUPPORT_AACAUDIO, since the capitals AACA form one run.
         */
        public final static Property IsSupportAACAudio = new Property(160, Boolean.class, "isSupportAACAudio", false, "IS_SUPPORT_AACAUDIO");
        public final static Property IsSupportSleepModeEnable = new Property(161, Boolean.class, "isSupportSleepModeEnable", false, "IS_SUPPORT_SLEEP_MODE_ENABLE");
        public final static Property IsSupportSleepModePosition = new Property(162, Boolean.class, "isSupportSleepModePosition", false, "IS_SUPPORT_SLEEP_MODE_POSITION");
        public final static Property IsSupportSleepModeReport = new Property(163, Boolean.class, "isSupportSleepModeReport", false, "IS_SUPPORT_SLEEP_MODE_REPORT");
        /**
         * isSupportSnaptlp is written all lowercase after Snap, so its column is
         * IS_SUPPORT_SNAPTLP with no break inside. It is a separate column from
         * IS_SUPPORT_AISNAP_TLPS at ordinal 143.
         */
        public final static Property IsSupportSnaptlp = new Property(164, Boolean.class, "isSupportSnaptlp", false, "IS_SUPPORT_SNAPTLP");
        public final static Property IsSupportBatteryUsage = new Property(165, Boolean.class, "isSupportBatteryUsage", false, "IS_SUPPORT_BATTERY_USAGE");
        public final static Property IsSupportDingDongSilence = new Property(166, Boolean.class, "isSupportDingDongSilence", false, "IS_SUPPORT_DING_DONG_SILENCE");
        public final static Property IsSupportCrossLineDetect = new Property(167, Boolean.class, "isSupportCrossLineDetect", false, "IS_SUPPORT_CROSS_LINE_DETECT");
        public final static Property IsSupportIntrusionDetect = new Property(168, Boolean.class, "isSupportIntrusionDetect", false, "IS_SUPPORT_INTRUSION_DETECT");
        public final static Property IsSupportIoiteringDetect = new Property(169, Boolean.class, "isSupportIoiteringDetect", false, "IS_SUPPORT_IOITERING_DETECT");
        public final static Property IsSupportLegacyDetect = new Property(170, Boolean.class, "isSupportLegacyDetect", false, "IS_SUPPORT_LEGACY_DETECT");
        public final static Property IsSupportLossDetect = new Property(171, Boolean.class, "isSupportLossDetect", false, "IS_SUPPORT_LOSS_DETECT");
        public final static Property IsSupportPowerMode = new Property(172, Boolean.class, "isSupportPowerMode", false, "IS_SUPPORT_POWER_MODE");
        /**
         * Ordinals 173 to 175 are the sub, main and extern stream AiTaaging flags. Their field,
         * accessor and column names are used exactly as written here, so a query must use the same
         * spelling.
         */
        public final static Property IsSupportSubStreamAiTaaging = new Property(173, Boolean.class, "isSupportSubStreamAiTaaging", false, "IS_SUPPORT_SUB_STREAM_AI_TAAGING");
        public final static Property IsSupportMainStreamAiTaaging = new Property(174, Boolean.class, "isSupportMainStreamAiTaaging", false, "IS_SUPPORT_MAIN_STREAM_AI_TAAGING");
        public final static Property IsSupportExternStreamAiTaaging = new Property(175, Boolean.class, "isSupportExternStreamAiTaaging", false, "IS_SUPPORT_EXTERN_STREAM_AI_TAAGING");
        /**
         * Ordinals 176 to 180 are the five battery mode flags, bound at parameters 177 to 181.
         */
        public final static Property IsSupportBatteryMode = new Property(176, Boolean.class, "isSupportBatteryMode", false, "IS_SUPPORT_BATTERY_MODE");
        public final static Property IsSupportBatteryLongRunMode = new Property(177, Boolean.class, "isSupportBatteryLongRunMode", false, "IS_SUPPORT_BATTERY_LONG_RUN_MODE");
        public final static Property IsSupportBatteryBalancedMode = new Property(178, Boolean.class, "isSupportBatteryBalancedMode", false, "IS_SUPPORT_BATTERY_BALANCED_MODE");
        public final static Property IsSupportBatteryBestMode = new Property(179, Boolean.class, "isSupportBatteryBestMode", false, "IS_SUPPORT_BATTERY_BEST_MODE");
        public final static Property IsSupportBatteryDiyMode = new Property(180, Boolean.class, "isSupportBatteryDiyMode", false, "IS_SUPPORT_BATTERY_DIY_MODE");
        public final static Property IsSupportExportLogFile = new Property(181, Boolean.class, "isSupportExportLogFile", false, "IS_SUPPORT_EXPORT_LOG_FILE");
        public final static Property IsSupportBatteryPack = new Property(182, Boolean.class, "isSupportBatteryPack", false, "IS_SUPPORT_BATTERY_PACK");
        public final static Property IsSupportNoBuiltInBattery = new Property(183, Boolean.class, "isSupportNoBuiltInBattery", false, "IS_SUPPORT_NO_BUILT_IN_BATTERY");
        public final static Property IsSupportAnswerEvent = new Property(184, Boolean.class, "isSupportAnswerEvent", false, "IS_SUPPORT_ANSWER_EVENT");
        /**
         * isSupportPTZTrackTime becomes IS_SUPPORT_PTZTRACK_TIME. isSupportPtzCruiseSchedule at
         * ordinal 186 gets PTZ_CRUISE because Ptz is mixed case.
         */
        public final static Property IsSupportPTZTrackTime = new Property(185, Boolean.class, "isSupportPTZTrackTime", false, "IS_SUPPORT_PTZTRACK_TIME");
        public final static Property IsSupportPtzCruiseSchedule = new Property(186, Boolean.class, "isSupportPtzCruiseSchedule", false, "IS_SUPPORT_PTZ_CRUISE_SCHEDULE");
        public final static Property IsSupportAiTrackPriority = new Property(187, Boolean.class, "isSupportAiTrackPriority", false, "IS_SUPPORT_AI_TRACK_PRIORITY");
        public final static Property IsSupportAIExtendRecord = new Property(188, Boolean.class, "isSupportAIExtendRecord", false, "IS_SUPPORT_AIEXTEND_RECORD");
        public final static Property IsSupportPtzCruiseState = new Property(189, Boolean.class, "isSupportPtzCruiseState", false, "IS_SUPPORT_PTZ_CRUISE_STATE");
        public final static Property IsSupportImageDetect = new Property(190, Boolean.class, "isSupportImageDetect", false, "IS_SUPPORT_IMAGE_DETECT");
        public final static Property IsSupportFloodlightAutoIndependent = new Property(191, Boolean.class, "isSupportFloodlightAutoIndependent", false, "IS_SUPPORT_FLOODLIGHT_AUTO_INDEPENDENT");
        public final static Property IsSupportPreviewAiStream = new Property(192, Boolean.class, "isSupportPreviewAiStream", false, "IS_SUPPORT_PREVIEW_AI_STREAM");
        public final static Property IsSupportNonmotorvehicleEvent = new Property(193, Boolean.class, "isSupportNonmotorvehicleEvent", false, "IS_SUPPORT_NONMOTORVEHICLE_EVENT");
        public final static Property IsSupportYoloWorld = new Property(194, Boolean.class, "isSupportYoloWorld", false, "IS_SUPPORT_YOLO_WORLD");
        /**
         * isSupportLinkageIPC, ordinal 195, is the last Boolean. Its column is
         * IS_SUPPORT_LINKAGE_IPC.
         */
        public final static Property IsSupportLinkageIPC = new Property(195, Boolean.class, "isSupportLinkageIPC", false, "IS_SUPPORT_LINKAGE_IPC");
        /**
         * The only String field and the last ordinal, 196. It is stored in the TEXT column
         * DEVICE_UUID via bindString at parameter 197 and read with getString. A new field
         * appended after it would take ordinal 197, parameter 198 and cursor offset + 197.
         */
        public final static Property DeviceUUID = new Property(196, String.class, "deviceUUID", false, "DEVICE_UUID");
    }


    /**
     * Builds the DAO from a DaoConfig alone and leaves the session unset. The config the caller
     * supplies carries the table description the base class works from.
     */
    public DBChannelAbilityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to the base class. DaoSession is used here without an import, so
     * it comes from this same package.
     */
    public DBChannelAbilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix is "IF NOT EXISTS " with a trailing space, so the
        // keyword does not run into the quoted table name. With false it is an empty string, which
        // gives a plain CREATE TABLE that fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, from _id to DEVICE_UUID, so the position of each
        // matches the statement parameter in bindValues. Only DEVICE_UUID is TEXT; all other
        // columns, Booleans included, are INTEGER because SQLite has no boolean type. No column
        // carries NOT NULL, so any field may be stored as NULL. AUTOINCREMENT on _id keeps SQLite
        // from handing out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCHANNEL_ABILITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" INTEGER," + // 1: deviceID
                "\"CHANNEL_INDEX\" INTEGER," + // 2: channelIndex
                "\"IS_SUPPORT_PTZ_PRESET\" INTEGER," + // 3: isSupportPtzPreset
                "\"IS_SUPPORT_PT\" INTEGER," + // 4: isSupportPt
                "\"IS_SUPPORT_ZOOM_AND_FOCUS\" INTEGER," + // 5: isSupportZoomAndFocus
                "\"IS_SUPPORT_LEDCTR\" INTEGER," + // 6: isSupportLEDCtr
                "\"IS_SUPPORT_CROP_SNAP\" INTEGER," + // 7: isSupportCropSnap
                "\"IS_SUPPORT_CAMERA_MODE\" INTEGER," + // 8: isSupportCameraMode
                "\"IS_SUPPORT_AUDIO\" INTEGER," + // 9: isSupportAudio
                "\"IS_SUPPORT_EXTEN_STREAM\" INTEGER," + // 10: isSupportExtenStream
                "\"IS_SUPPORT_EXTEN_STREAM_CFG\" INTEGER," + // 11: isSupportExtenStreamCfg
                "\"IS_SUPPORT_CLIP\" INTEGER," + // 12: isSupportClip
                "\"IS_SUPPORT_INDICATOR_LIGHT\" INTEGER," + // 13: isSupportIndicatorLight
                "\"IS_SUPPORT_TALK\" INTEGER," + // 14: isSupportTalk
                "\"IS_SUPPORT_MOTION\" INTEGER," + // 15: isSupportMotion
                "\"IS_CHARGE\" INTEGER," + // 16: isCharge
                "\"IS_SUPPORT_BAT_ANALYSIS\" INTEGER," + // 17: isSupportBatAnalysis
                "\"SUPPORT_DAY_NIGHT_TYPE\" INTEGER," + // 18: supportDayNightType
                "\"IS_BATTERY_CAMERA\" INTEGER," + // 19: isBatteryCamera
                "\"SUPPORT_MDTRIGGER_AUDIO\" INTEGER," + // 20: supportMDTriggerAudio
                "\"SUPPORT_CUSTOM_RINGTONE\" INTEGER," + // 21: supportCustomRingtone
                "\"SUPPORT_AUDIO_VOLUME_CFG\" INTEGER," + // 22: supportAudioVolumeCfg
                "\"IS_SUPPORT_FLOOD_LIGHT\" INTEGER," + // 23: isSupportFloodLight
                "\"IS_SUPPORT_FLOOD_LIGHT_BRIGHTNESS_CTRL\" INTEGER," + // 24: isSupportFloodLightBrightnessCtrl
                "\"IS_SUPPORT_FLOOD_LIGHT_AUTO_BY_PREVIEW\" INTEGER," + // 25: isSupportFloodLightAutoByPreview
                "\"IS_SUPPORT_FLOOD_LIGHT_ALWAYS_ON_AT_NIGHT\" INTEGER," + // 26: isSupportFloodLightAlwaysOnAtNight
                "\"IS_SUPPORT_FLOOD_LIGHT_SCHEDULE_MODE\" INTEGER," + // 27: isSupportFloodLightScheduleMode
                "\"IS_SUPPORT_DAY_NIGHT_THRESHOLD\" INTEGER," + // 28: isSupportDayNightThreshold
                "\"IS_SUPPORT_ZOOM_AND_FOCUS_SLIDER\" INTEGER," + // 29: isSupportZoomAndFocusSlider
                "\"IS_SUPPORT_AI\" INTEGER," + // 30: isSupportAi
                "\"IS_SUPPORT_AI_PEOPLE\" INTEGER," + // 31: isSupportAiPeople
                "\"IS_SUPPORT_AI_VEHICLE\" INTEGER," + // 32: isSupportAiVehicle
                "\"IS_SUPPORT_AI_FACE\" INTEGER," + // 33: isSupportAiFace
                "\"IS_SUPPORT_AI_DOG_CAT\" INTEGER," + // 34: isSupportAiDogCat
                "\"IS_SUPPORT_AI_OTHER\" INTEGER," + // 35: isSupportAiOther
                "\"IS_SUPPORT_AI_DETECT\" INTEGER," + // 36: isSupportAiDetect
                "\"IS_SUPPORT_AI_DETECT_AREA\" INTEGER," + // 37: isSupportAiDetectArea
                "\"IS_SUPPORT_AI_STAY_TIME\" INTEGER," + // 38: isSupportAiStayTime
                "\"IS_SUPPORT_AI_SENSITIVITY\" INTEGER," + // 39: isSupportAiSensitivity
                "\"IS_SUPPORT_AI_TARGET_SIZE\" INTEGER," + // 40: isSupportAiTargetSize
                "\"IS_SUPPORT_AI_TRACK\" INTEGER," + // 41: isSupportAiTrack
                "\"IS_SUPPORT_GUARD_POINT\" INTEGER," + // 42: isSupportGuardPoint
                "\"IS_SUPPORT_PTSELF_TEST\" INTEGER," + // 43: isSupportPTSelfTest
                "\"IS_SUPPORT_FIRST_FRAME_STRATEGY\" INTEGER," + // 44: isSupportFirstFrameStrategy
                "\"IS_SUPPORT_MAIN_STREAM_SNAP\" INTEGER," + // 45: isSupportMainStreamSnap
                "\"IS_SUPPORT_NEW_THRESHOLD\" INTEGER," + // 46: isSupportNewThreshold
                "\"IS_SUPPORT_PRE_AUDIO_ALARM\" INTEGER," + // 47: isSupportPreAudioAlarm
                "\"IS_SUPPORT_AI_TRACK_DOG_CAT\" INTEGER," + // 48: isSupportAiTrackDogCat
                "\"IOT_LINK_ALARM_TYPES\" INTEGER," + // 49: iotLinkAlarmTypes
                "\"IS_SUPPORT_PTZ_CRUISE\" INTEGER," + // 50: isSupportPtzCruise
                "\"IS_SUPPORT_PTZ_SPEED\" INTEGER," + // 51: isSupportPtzSpeed
                "\"IS_SUPPORT_MDWITH_PIR\" INTEGER," + // 52: isSupportMDWithPir
                "\"IS_SUPPORT_ONLY4_DIRECTIONS_PTZ\" INTEGER," + // 53: isSupportOnly4DirectionsPTZ
                "\"IS_SUPPORT_AUTO_FOCUS\" INTEGER," + // 54: isSupportAutoFocus
                "\"IS_SUPPORT_SHELTER_CFG\" INTEGER," + // 55: isSupportShelterCfg
                "\"IS_SUPPORT_BINO_STITCH\" INTEGER," + // 56: isSupportBinoStitch
                "\"IS_SUPPORT_ISP_SHARPEN\" INTEGER," + // 57: isSupportIspSharpen
                "\"IS_SUPPORT_FLOODLIGHT_INTELLIGENCE_MODE\" INTEGER," + // 58: isSupportFloodlightIntelligenceMode
                "\"IS_SUPPORT_OSD_WATER_MARK\" INTEGER," + // 59: isSupportOsdWaterMark
                "\"IS_SUPPORT_ISP_ANTI_FLICK\" INTEGER," + // 60: isSupportIspAntiFlick
                "\"IS_SUPPORT_ISP_EXPOSURE_MODE\" INTEGER," + // 61: isSupportIspExposureMode
                "\"IS_SUPPORT_ISP_WHITE_BALANCE\" INTEGER," + // 62: isSupportIspWhiteBalance
                "\"IS_SUPPORT_ISP_BACKLIGHT\" INTEGER," + // 63: isSupportIspBacklight
                "\"IS_SUPPORT_ISP3DNR\" INTEGER," + // 64: isSupportIsp3dnr
                "\"IS_SUPPORT_ISP_MIRROR\" INTEGER," + // 65: isSupportIspMirror
                "\"IS_SUPPORT_ISP_FLIP\" INTEGER," + // 66: isSupportIspFlip
                "\"IS_SUPPORT_ISP_BRIGHT\" INTEGER," + // 67: isSupportIspBright
                "\"IS_SUPPORT_ISP_CONTRAST\" INTEGER," + // 68: isSupportIspContrast
                "\"IS_SUPPORT_ISP_SATRUATION\" INTEGER," + // 69: isSupportIspSatruation
                "\"IS_SUPPORT_ISP_HUE\" INTEGER," + // 70: isSupportIspHue
                "\"IS_SUPPORT_DIGITAL_ZOOM\" INTEGER," + // 71: isSupportDigitalZoom
                "\"IS_SUPPORT_AUDIO_FILE_LIST\" INTEGER," + // 72: isSupportAudioFileList
                "\"IS_SUPPORT_AUTO_REPLY\" INTEGER," + // 73: isSupportAutoReply
                "\"IS_SUPPORT_AIANIMAL\" INTEGER," + // 74: isSupportAIAnimal
                "\"IS_SUPPORT_AITRACK_LIMIT\" INTEGER," + // 75: isSupportAITrackLimit
                "\"IS_SUPPORT_AITRACK_SCHEDULE\" INTEGER," + // 76: isSupportAITrackSchedule
                "\"IS_SUPPORT_FLOODLIGHT_THRESHOLD\" INTEGER," + // 77: isSupportFloodlightThreshold
                "\"CHANNEL_TYPE\" INTEGER," + // 78: channelType
                "\"LIGHT_TYPE\" INTEGER," + // 79: lightType
                "\"IS_SUPPORT_FISH_EYE_CONFIG\" INTEGER," + // 80: isSupportFishEyeConfig
                "\"IS_SUPPORT3_DLOCATION\" INTEGER," + // 81: isSupport3DLocation
                "\"IS_PLAYBACK_FISH_MODE\" INTEGER," + // 82: isPlaybackFishMode
                "\"IS_SUPPORT_AIDENOISE\" INTEGER," + // 83: isSupportAIDenoise
                "\"IS_SUPPORT_TED_PT_DIRECTION\" INTEGER," + // 84: isSupportTedPtDirection
                "\"IS_SUPPORT_STANDARD_FOCUSING_ALGORITHM\" INTEGER," + // 85: isSupportStandardFocusingAlgorithm
                "\"IS_SUPPORT_ISP_BINNING_MODE_CFG\" INTEGER," + // 86: isSupportIspBinningModeCfg
                "\"IS_SUPPORT_VISITOR_LOUDSPEAKER\" INTEGER," + // 87: isSupportVisitorLoudspeaker
                "\"IS_SUPPORT_FLOODLIGHT_LIGHT_ALARM\" INTEGER," + // 88: isSupportFloodlightLightAlarm
                "\"IS_SUPPORT_FLOODLIGHT_BRIGHTNESS_AUTO_ADJUSTS\" INTEGER," + // 89: isSupportFloodlightBrightnessAutoAdjusts
                "\"IS_SUPPORT_MAIN_STREAM_VIDEO_ENC_TYPE_CONFIG\" INTEGER," + // 90: isSupportMainStreamVideoEncTypeConfig
                "\"IS_SUPPORT_SUB_STREAM_VIDEO_ENC_TYPE_CONFIG\" INTEGER," + // 91: isSupportSubStreamVideoEncTypeConfig
                "\"IS_SUPPORT_IRLED_BRIGHTNESS_CONFIG\" INTEGER," + // 92: isSupportIRLedBrightnessConfig
                "\"IS_SUPPORT_TIMELAPSE\" INTEGER," + // 93: isSupportTimelapse
                "\"IS_SUPPORT_PTZ_PRESET_IMAGE\" INTEGER," + // 94: isSupportPtzPresetImage
                "\"IS_SUPPORT_IMPORT_EXPORT_IMAGE\" INTEGER," + // 95: isSupportImportExportImage
                "\"IS_SUPPORT_AUDIO_FRAME_SEPARATION\" INTEGER," + // 96: isSupportAudioFrameSeparation
                "\"IS_SUPPORT_DING_DONG_CTRL\" INTEGER," + // 97: isSupportDingDongCtrl
                "\"IS_SUPPORT_PHOTO_RECORD_ENABLE\" INTEGER," + // 98: isSupportPhotoRecordEnable
                "\"IS_SUPPORT_PHOTO_RECORD_NUMBER\" INTEGER," + // 99: isSupportPhotoRecordNumber
                "\"IS_SUPPORT_PHOTO_RECORD_SCHEDULE\" INTEGER," + // 100: isSupportPhotoRecordSchedule
                "\"IS_AIRECT_OPEN\" INTEGER," + // 101: isAIRectOpen
                "\"IS_SUPPORT_RF_INTERVAL\" INTEGER," + // 102: isSupportRfInterval
                "\"SUPPORTED_ANIMAL_TYPES\" INTEGER," + // 103: supportedAnimalTypes
                "\"IS_SUPPORT_AIRECT\" INTEGER," + // 104: isSupportAIRect
                "\"IS_SUPPORT_RF_MAX_ALARM_TIME\" INTEGER," + // 105: isSupportRfMaxAlarmTime
                "\"IS_SUPPORT_SUB_STREAM_SNAP\" INTEGER," + // 106: isSupportSubStreamSnap
                "\"IS_SUPPORT_CONTROL_SNAP_STREAM\" INTEGER," + // 107: isSupportControlSnapStream
                "\"IS_SUPPORT_LARGE_BATTERY_INFO_CONFIG\" INTEGER," + // 108: isSupportLargeBatteryInfoConfig
                "\"RF_VERSION\" INTEGER," + // 109: rfVersion
                "\"RF_NUMBERS\" INTEGER," + // 110: rfNumbers
                "\"IS_SUPPORT_RECORD_CONFIG\" INTEGER," + // 111: isSupportRecordConfig
                "\"IS_SUPPORT_REBOOT\" INTEGER," + // 112: isSupportReboot
                "\"IS_SUPPORT_REC_RECORD_EXTENSION_TIME_LIST\" INTEGER," + // 113: isSupportRecRecordExtensionTimeList
                "\"IS_SUPPORT_RECORD_SCHEDULE\" INTEGER," + // 114: isSupportRecordSchedule
                "\"IS_SUPPORT_REC_OVER_WRITE_CFG\" INTEGER," + // 115: isSupportRecOverWriteCfg
                "\"IS_SUPPORT_REC_PACK_DURATION_CFG\" INTEGER," + // 116: isSupportRecPackDurationCfg
                "\"IS_SUPPORT_REC_PRE_RECORD_CFG\" INTEGER," + // 117: isSupportRecPreRecordCfg
                "\"IS_SUPPORT_REC_RECORD_EXTENSION_CFG\" INTEGER," + // 118: isSupportRecRecordExtensionCfg
                "\"IS_SUPPORT_REC_MAX_TIME\" INTEGER," + // 119: isSupportRecMaxTime
                "\"IS_DEVICE_SUPPORT_PUSH_CFG\" INTEGER," + // 120: isDeviceSupportPushCfg
                "\"IS_SUPPORT_PUSH_DELAY\" INTEGER," + // 121: isSupportPushDelay
                "\"IS_SUPPORT_PUSH_CONSENT_AGREEMENT\" INTEGER," + // 122: isSupportPushConsentAgreement
                "\"IS_SUPPORT_RICH_NOTIFICATION\" INTEGER," + // 123: isSupportRichNotification
                "\"IS_DEVICE_SUPPORT_FTP\" INTEGER," + // 124: isDeviceSupportFTP
                "\"IS_SUPPORT_FTPSUB_STREAM\" INTEGER," + // 125: isSupportFTPSubStream
                "\"IS_SUPPORT_FTPEXTENSION\" INTEGER," + // 126: isSupportFTPExtension
                "\"IS_SUPPORT_FTPPICTURE\" INTEGER," + // 127: isSupportFTPPicture
                "\"IS_SUPPORT_FTP_ENABLE\" INTEGER," + // 128: isSupportFtpEnable
                "\"IS_SUPPORT_FTPAUTO_DIR\" INTEGER," + // 129: isSupportFTPAutoDir
                "\"IS_SUPPORT_FTPPICTURE_SINGLE_OVERWRITE_POLICY\" INTEGER," + // 130: isSupportFTPPictureSingleOverwritePolicy
                "\"IS_SUPPORT_FTPVIDEO_SINGLE_OVERWRITE_POLICY\" INTEGER," + // 131: isSupportFTPVideoSingleOverwritePolicy
                "\"IS_SUPPORT_FTPPICTURE_SWAP_OVERWRITE_POLICY\" INTEGER," + // 132: isSupportFTPPictureSwapOverwritePolicy
                "\"IS_SUPPORT_FTPVIDEO_SWAP_OVERWRITE_POLICY\" INTEGER," + // 133: isSupportFTPVideoSwapOverwritePolicy
                "\"IS_SUPPORT_FTPS\" INTEGER," + // 134: isSupportFTPs
                "\"IS_SUPPORT_FTP_PICTURE_RESOLUTION\" INTEGER," + // 135: isSupportFtpPictureResolution
                "\"IS_SUPPORT_FTPPICTURE_RESOLUTION_CUSTOM\" INTEGER," + // 136: isSupportFTPPictureResolutionCustom
                "\"IS_SUPPORT_FTPADVANCED_AUTO_DIR\" INTEGER," + // 137: isSupportFTPAdvancedAutoDir
                "\"IS_SUPPORT_EMAIL_INTERVAL\" INTEGER," + // 138: isSupportEmailInterval
                "\"IS_SUPPORT_FTPTEST\" INTEGER," + // 139: isSupportFTPTest
                "\"IS_SUPPORT_EMAIL_NICK_NAME\" INTEGER," + // 140: isSupportEmailNickName
                "\"IS_SUPPORT_RF_CONFIG\" INTEGER," + // 141: isSupportRfConfig
                "\"IS_SUPPORT_RF_SENSITIVITY_VALUE\" INTEGER," + // 142: isSupportRfSensitivityValue
                "\"IS_SUPPORT_AISNAP_TLPS\" INTEGER," + // 143: isSupportAISnapTLPS
                "\"IS_SUPPORT_TRACK_SHELTER\" INTEGER," + // 144: isSupportTrackShelter
                "\"IS_SUPPORT_AIPACKAGE\" INTEGER," + // 145: isSupportAIPackage
                "\"IS_SUPPORT_AIBABY_CRY\" INTEGER," + // 146: isSupportAIBabyCry
                "\"AVAILABLE_AISTAY_TIME_TYPE\" INTEGER," + // 147: availableAIStayTimeType
                "\"NETWORK_VERSION\" INTEGER," + // 148: networkVersion
                "\"SUPPORT_WIFI_SDB_CFG\" INTEGER," + // 149: supportWifiSdbCfg
                "\"IS_SUPPORT_MACHINE_DING_DONG\" INTEGER," + // 150: isSupportMachineDingDong
                "\"IS_SUPPORT_EXTEND_STREAM_SNAP\" INTEGER," + // 151: isSupportExtendStreamSnap
                "\"IS_SUPPORT_DOORBELL_LIGHT\" INTEGER," + // 152: isSupportDoorbellLight
                "\"IS_SUPPORT_WIFI_TEST\" INTEGER," + // 153: isSupportWifiTest
                "\"IS_SUPPORT_AI_UPDATE\" INTEGER," + // 154: isSupportAiUpdate
                "\"IS_SUPPORT_DING_DONG_UPGRADE\" INTEGER," + // 155: isSupportDingDongUpgrade
                "\"IS_SUPPORT_PRE_RECORD\" INTEGER," + // 156: isSupportPreRecord
                "\"IS_SUPPORT_FILE_ENCRYPT\" INTEGER," + // 157: isSupportFileEncrypt
                "\"IS_SUPPORT_HOLIDAY_AUDIO\" INTEGER," + // 158: isSupportHolidayAudio
                "\"IS_SUPPORT_INSTANT_AUDIO\" INTEGER," + // 159: isSupportInstantAudio
                "\"IS_SUPPORT_AACAUDIO\" INTEGER," + // 160: isSupportAACAudio
                "\"IS_SUPPORT_SLEEP_MODE_ENABLE\" INTEGER," + // 161: isSupportSleepModeEnable
                "\"IS_SUPPORT_SLEEP_MODE_POSITION\" INTEGER," + // 162: isSupportSleepModePosition
                "\"IS_SUPPORT_SLEEP_MODE_REPORT\" INTEGER," + // 163: isSupportSleepModeReport
                "\"IS_SUPPORT_SNAPTLP\" INTEGER," + // 164: isSupportSnaptlp
                "\"IS_SUPPORT_BATTERY_USAGE\" INTEGER," + // 165: isSupportBatteryUsage
                "\"IS_SUPPORT_DING_DONG_SILENCE\" INTEGER," + // 166: isSupportDingDongSilence
                "\"IS_SUPPORT_CROSS_LINE_DETECT\" INTEGER," + // 167: isSupportCrossLineDetect
                "\"IS_SUPPORT_INTRUSION_DETECT\" INTEGER," + // 168: isSupportIntrusionDetect
                "\"IS_SUPPORT_IOITERING_DETECT\" INTEGER," + // 169: isSupportIoiteringDetect
                "\"IS_SUPPORT_LEGACY_DETECT\" INTEGER," + // 170: isSupportLegacyDetect
                "\"IS_SUPPORT_LOSS_DETECT\" INTEGER," + // 171: isSupportLossDetect
                "\"IS_SUPPORT_POWER_MODE\" INTEGER," + // 172: isSupportPowerMode
                "\"IS_SUPPORT_SUB_STREAM_AI_TAAGING\" INTEGER," + // 173: isSupportSubStreamAiTaaging
                "\"IS_SUPPORT_MAIN_STREAM_AI_TAAGING\" INTEGER," + // 174: isSupportMainStreamAiTaaging
                "\"IS_SUPPORT_EXTERN_STREAM_AI_TAAGING\" INTEGER," + // 175: isSupportExternStreamAiTaaging
                "\"IS_SUPPORT_BATTERY_MODE\" INTEGER," + // 176: isSupportBatteryMode
                "\"IS_SUPPORT_BATTERY_LONG_RUN_MODE\" INTEGER," + // 177: isSupportBatteryLongRunMode
                "\"IS_SUPPORT_BATTERY_BALANCED_MODE\" INTEGER," + // 178: isSupportBatteryBalancedMode
                "\"IS_SUPPORT_BATTERY_BEST_MODE\" INTEGER," + // 179: isSupportBatteryBestMode
                "\"IS_SUPPORT_BATTERY_DIY_MODE\" INTEGER," + // 180: isSupportBatteryDiyMode
                "\"IS_SUPPORT_EXPORT_LOG_FILE\" INTEGER," + // 181: isSupportExportLogFile
                "\"IS_SUPPORT_BATTERY_PACK\" INTEGER," + // 182: isSupportBatteryPack
                "\"IS_SUPPORT_NO_BUILT_IN_BATTERY\" INTEGER," + // 183: isSupportNoBuiltInBattery
                "\"IS_SUPPORT_ANSWER_EVENT\" INTEGER," + // 184: isSupportAnswerEvent
                "\"IS_SUPPORT_PTZTRACK_TIME\" INTEGER," + // 185: isSupportPTZTrackTime
                "\"IS_SUPPORT_PTZ_CRUISE_SCHEDULE\" INTEGER," + // 186: isSupportPtzCruiseSchedule
                "\"IS_SUPPORT_AI_TRACK_PRIORITY\" INTEGER," + // 187: isSupportAiTrackPriority
                "\"IS_SUPPORT_AIEXTEND_RECORD\" INTEGER," + // 188: isSupportAIExtendRecord
                "\"IS_SUPPORT_PTZ_CRUISE_STATE\" INTEGER," + // 189: isSupportPtzCruiseState
                "\"IS_SUPPORT_IMAGE_DETECT\" INTEGER," + // 190: isSupportImageDetect
                "\"IS_SUPPORT_FLOODLIGHT_AUTO_INDEPENDENT\" INTEGER," + // 191: isSupportFloodlightAutoIndependent
                "\"IS_SUPPORT_PREVIEW_AI_STREAM\" INTEGER," + // 192: isSupportPreviewAiStream
                "\"IS_SUPPORT_NONMOTORVEHICLE_EVENT\" INTEGER," + // 193: isSupportNonmotorvehicleEvent
                "\"IS_SUPPORT_YOLO_WORLD\" INTEGER," + // 194: isSupportYoloWorld
                "\"IS_SUPPORT_LINKAGE_IPC\" INTEGER," + // 195: isSupportLinkageIPC
                "\"DEVICE_UUID\" TEXT);"); // 196: deviceUUID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, "IF EXISTS " is added, so dropping a missing table does nothing
        // instead of raising an error. The quoted name must match the one in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCHANNEL_ABILITY\"";
        // Runs at once through execSQL with no return value. With ifExists false and no such
        // table, SQLite reports an error, which surfaces from this call.
        db.execSQL(sql);
    }

    /**
     * Fills statement parameters 1 to 197 from one entity in Properties order, for greenDAO's
     * DatabaseStatement wrapper. The SQLiteStatement overload below does the same for the
     * framework type, and the two bodies must change together: a field moved in one but not the
     * other would land in different columns depending on which overload the base class calls.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBChannelAbility entity) {
        // Resets every parameter before binding. Null fields are skipped below rather than bound,
        // so without this reset a field that is null on this entity would keep whatever value an
        // earlier use of the same statement left there, instead of being written as NULL.
        stmt.clearBindings();
 
        // The id goes to parameter 1. A new entity usually has a null id, so nothing is bound and
        // SQLite picks the next _id for the AUTOINCREMENT column. updateKeyAfterInsert then stores
        // that value back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // deviceID goes to parameter 2 as a long; for example, 42L binds 42. A null is skipped and
        // the column stays NULL.
        Long deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindLong(2, deviceID);
        }
 
        // channelIndex is an Integer that is unboxed to int and widened to long for bindLong. A
        // value of 0 therefore binds 0 and reads back as 0 rather than null.
        Integer channelIndex = entity.getChannelIndex();
        if (channelIndex != null) {
            stmt.bindLong(3, channelIndex);
        }
 
        // The first flag: true binds 1L and false binds 0L at parameter 4. The null test has to
        // come first, because unboxing a null Boolean inside the ternary would throw a
        // NullPointerException.
        Boolean isSupportPtzPreset = entity.getIsSupportPtzPreset();
        if (isSupportPtzPreset != null) {
            stmt.bindLong(4, isSupportPtzPreset ? 1L: 0L);
        }
 
        // isSupportPt at parameter 5. Each field is tested and bound on its own, so a null here
        // leaves only parameter 5 NULL and does not shift the parameters that follow.
        Boolean isSupportPt = entity.getIsSupportPt();
        if (isSupportPt != null) {
            stmt.bindLong(5, isSupportPt ? 1L: 0L);
        }
 
        // Parameter 6. readEntity reads the same flag back from offset + 5, one less than the
        // parameter number, because statement parameters count from 1 and cursor columns from 0.
        Boolean isSupportZoomAndFocus = entity.getIsSupportZoomAndFocus();
        if (isSupportZoomAndFocus != null) {
            stmt.bindLong(6, isSupportZoomAndFocus ? 1L: 0L);
        }
 
        // isSupportLEDCtr binds at 7 and lands in IS_SUPPORT_LEDCTR, the seventh entry both in
        // Properties and in the CREATE TABLE column list.
        Boolean isSupportLEDCtr = entity.getIsSupportLEDCtr();
        if (isSupportLEDCtr != null) {
            stmt.bindLong(7, isSupportLEDCtr ? 1L: 0L);
        }
 
        // Parameter 8. False is bound as 0 rather than skipped, which is what lets a later read
        // tell a stored false apart from a field that was never set.
        Boolean isSupportCropSnap = entity.getIsSupportCropSnap();
        if (isSupportCropSnap != null) {
            stmt.bindLong(8, isSupportCropSnap ? 1L: 0L);
        }
 
        Boolean isSupportCameraMode = entity.getIsSupportCameraMode();
        if (isSupportCameraMode != null) {
            stmt.bindLong(9, isSupportCameraMode ? 1L: 0L);
        }
 
        // isSupportAudio, ordinal 9, goes to parameter 10. For any field, the parameter is its
        // Properties ordinal plus one.
        Boolean isSupportAudio = entity.getIsSupportAudio();
        if (isSupportAudio != null) {
            stmt.bindLong(10, isSupportAudio ? 1L: 0L);
        }
 
        Boolean isSupportExtenStream = entity.getIsSupportExtenStream();
        if (isSupportExtenStream != null) {
            stmt.bindLong(11, isSupportExtenStream ? 1L: 0L);
        }
 
        Boolean isSupportExtenStreamCfg = entity.getIsSupportExtenStreamCfg();
        if (isSupportExtenStreamCfg != null) {
            stmt.bindLong(12, isSupportExtenStreamCfg ? 1L: 0L);
        }
 
        // Parameter 13 for isSupportClip. A true value leaves 1 in the column, false leaves 0, and
        // null leaves NULL thanks to the clearBindings call at the top.
        Boolean isSupportClip = entity.getIsSupportClip();
        if (isSupportClip != null) {
            stmt.bindLong(13, isSupportClip ? 1L: 0L);
        }
 
        Boolean isSupportIndicatorLight = entity.getIsSupportIndicatorLight();
        if (isSupportIndicatorLight != null) {
            stmt.bindLong(14, isSupportIndicatorLight ? 1L: 0L);
        }
 
        Boolean isSupportTalk = entity.getIsSupportTalk();
        if (isSupportTalk != null) {
            stmt.bindLong(15, isSupportTalk ? 1L: 0L);
        }
 
        // Parameter 16 for isSupportMotion, the last flag before isCharge at 17.
        Boolean isSupportMotion = entity.getIsSupportMotion();
        if (isSupportMotion != null) {
            stmt.bindLong(16, isSupportMotion ? 1L: 0L);
        }
 
        // isCharge binds at 17 even though its name lacks the isSupport prefix. Only the ordinal
        // decides the position, never the name.
        Boolean isCharge = entity.getIsCharge();
        if (isCharge != null) {
            stmt.bindLong(17, isCharge ? 1L: 0L);
        }
 
        Boolean isSupportBatAnalysis = entity.getIsSupportBatAnalysis();
        if (isSupportBatAnalysis != null) {
            stmt.bindLong(18, isSupportBatAnalysis ? 1L: 0L);
        }
 
        // The getter is getSupportDayNightType, matching a field named without the is prefix. The
        // value still goes through the same 1/0 conversion at parameter 19.
        Boolean supportDayNightType = entity.getSupportDayNightType();
        if (supportDayNightType != null) {
            stmt.bindLong(19, supportDayNightType ? 1L: 0L);
        }
 
        Boolean isBatteryCamera = entity.getIsBatteryCamera();
        if (isBatteryCamera != null) {
            stmt.bindLong(20, isBatteryCamera ? 1L: 0L);
        }
 
        // supportMDTriggerAudio at parameter 21, column SUPPORT_MDTRIGGER_AUDIO. It is one of
        // three fields here named with a bare support prefix, alongside 22 and 23.
        Boolean supportMDTriggerAudio = entity.getSupportMDTriggerAudio();
        if (supportMDTriggerAudio != null) {
            stmt.bindLong(21, supportMDTriggerAudio ? 1L: 0L);
        }
 
        Boolean supportCustomRingtone = entity.getSupportCustomRingtone();
        if (supportCustomRingtone != null) {
            stmt.bindLong(22, supportCustomRingtone ? 1L: 0L);
        }
 
        Boolean supportAudioVolumeCfg = entity.getSupportAudioVolumeCfg();
        if (supportAudioVolumeCfg != null) {
            stmt.bindLong(23, supportAudioVolumeCfg ? 1L: 0L);
        }
 
        // Parameters 24 to 28 carry the five flood light flags, ordinals 23 to 27, in the same
        // order as their columns.
        Boolean isSupportFloodLight = entity.getIsSupportFloodLight();
        if (isSupportFloodLight != null) {
            stmt.bindLong(24, isSupportFloodLight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightBrightnessCtrl = entity.getIsSupportFloodLightBrightnessCtrl();
        if (isSupportFloodLightBrightnessCtrl != null) {
            stmt.bindLong(25, isSupportFloodLightBrightnessCtrl ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAutoByPreview = entity.getIsSupportFloodLightAutoByPreview();
        if (isSupportFloodLightAutoByPreview != null) {
            stmt.bindLong(26, isSupportFloodLightAutoByPreview ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAlwaysOnAtNight = entity.getIsSupportFloodLightAlwaysOnAtNight();
        if (isSupportFloodLightAlwaysOnAtNight != null) {
            stmt.bindLong(27, isSupportFloodLightAlwaysOnAtNight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightScheduleMode = entity.getIsSupportFloodLightScheduleMode();
        if (isSupportFloodLightScheduleMode != null) {
            stmt.bindLong(28, isSupportFloodLightScheduleMode ? 1L: 0L);
        }
 
        // Parameter 29, column IS_SUPPORT_DAY_NIGHT_THRESHOLD, taken from ordinal 28.
        Boolean isSupportDayNightThreshold = entity.getIsSupportDayNightThreshold();
        if (isSupportDayNightThreshold != null) {
            stmt.bindLong(29, isSupportDayNightThreshold ? 1L: 0L);
        }
 
        Boolean isSupportZoomAndFocusSlider = entity.getIsSupportZoomAndFocusSlider();
        if (isSupportZoomAndFocusSlider != null) {
            stmt.bindLong(30, isSupportZoomAndFocusSlider ? 1L: 0L);
        }
 
        // isSupportAi at parameter 31 opens the group of AI flags that runs to isSupportAiTrack at
        // parameter 42. None of them is written conditionally on isSupportAi; each is bound from
        // its own getter.
        Boolean isSupportAi = entity.getIsSupportAi();
        if (isSupportAi != null) {
            stmt.bindLong(31, isSupportAi ? 1L: 0L);
        }
 
        Boolean isSupportAiPeople = entity.getIsSupportAiPeople();
        if (isSupportAiPeople != null) {
            stmt.bindLong(32, isSupportAiPeople ? 1L: 0L);
        }
 
        Boolean isSupportAiVehicle = entity.getIsSupportAiVehicle();
        if (isSupportAiVehicle != null) {
            stmt.bindLong(33, isSupportAiVehicle ? 1L: 0L);
        }
 
        Boolean isSupportAiFace = entity.getIsSupportAiFace();
        if (isSupportAiFace != null) {
            stmt.bindLong(34, isSupportAiFace ? 1L: 0L);
        }
 
        Boolean isSupportAiDogCat = entity.getIsSupportAiDogCat();
        if (isSupportAiDogCat != null) {
            stmt.bindLong(35, isSupportAiDogCat ? 1L: 0L);
        }
 
        Boolean isSupportAiOther = entity.getIsSupportAiOther();
        if (isSupportAiOther != null) {
            stmt.bindLong(36, isSupportAiOther ? 1L: 0L);
        }
 
        Boolean isSupportAiDetect = entity.getIsSupportAiDetect();
        if (isSupportAiDetect != null) {
            stmt.bindLong(37, isSupportAiDetect ? 1L: 0L);
        }
 
        Boolean isSupportAiDetectArea = entity.getIsSupportAiDetectArea();
        if (isSupportAiDetectArea != null) {
            stmt.bindLong(38, isSupportAiDetectArea ? 1L: 0L);
        }
 
        Boolean isSupportAiStayTime = entity.getIsSupportAiStayTime();
        if (isSupportAiStayTime != null) {
            stmt.bindLong(39, isSupportAiStayTime ? 1L: 0L);
        }
 
        Boolean isSupportAiSensitivity = entity.getIsSupportAiSensitivity();
        if (isSupportAiSensitivity != null) {
            stmt.bindLong(40, isSupportAiSensitivity ? 1L: 0L);
        }
 
        Boolean isSupportAiTargetSize = entity.getIsSupportAiTargetSize();
        if (isSupportAiTargetSize != null) {
            stmt.bindLong(41, isSupportAiTargetSize ? 1L: 0L);
        }
 
        Boolean isSupportAiTrack = entity.getIsSupportAiTrack();
        if (isSupportAiTrack != null) {
            stmt.bindLong(42, isSupportAiTrack ? 1L: 0L);
        }
 
        // Parameter 43 for isSupportGuardPoint, the first flag after the AI run.
        Boolean isSupportGuardPoint = entity.getIsSupportGuardPoint();
        if (isSupportGuardPoint != null) {
            stmt.bindLong(43, isSupportGuardPoint ? 1L: 0L);
        }
 
        Boolean isSupportPTSelfTest = entity.getIsSupportPTSelfTest();
        if (isSupportPTSelfTest != null) {
            stmt.bindLong(44, isSupportPTSelfTest ? 1L: 0L);
        }
 
        Boolean isSupportFirstFrameStrategy = entity.getIsSupportFirstFrameStrategy();
        if (isSupportFirstFrameStrategy != null) {
            stmt.bindLong(45, isSupportFirstFrameStrategy ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamSnap = entity.getIsSupportMainStreamSnap();
        if (isSupportMainStreamSnap != null) {
            stmt.bindLong(46, isSupportMainStreamSnap ? 1L: 0L);
        }
 
        // isSupportNewThreshold binds at 47. isSupportPreAudioAlarm and isSupportAiTrackDogCat
        // follow at 48 and 49, just before the Integer at 50.
        Boolean isSupportNewThreshold = entity.getIsSupportNewThreshold();
        if (isSupportNewThreshold != null) {
            stmt.bindLong(47, isSupportNewThreshold ? 1L: 0L);
        }
 
        Boolean isSupportPreAudioAlarm = entity.getIsSupportPreAudioAlarm();
        if (isSupportPreAudioAlarm != null) {
            stmt.bindLong(48, isSupportPreAudioAlarm ? 1L: 0L);
        }
 
        Boolean isSupportAiTrackDogCat = entity.getIsSupportAiTrackDogCat();
        if (isSupportAiTrackDogCat != null) {
            stmt.bindLong(49, isSupportAiTrackDogCat ? 1L: 0L);
        }
 
        // iotLinkAlarmTypes is an Integer, so it skips the 1/0 conversion: a value of 6 binds 6L
        // at parameter 50, and readEntity restores it with getInt.
        Integer iotLinkAlarmTypes = entity.getIotLinkAlarmTypes();
        if (iotLinkAlarmTypes != null) {
            stmt.bindLong(50, iotLinkAlarmTypes);
        }
 
        // Back to flags at parameter 51. The Integer at 50 between them does not change the
        // ordinal-plus-one rule.
        Boolean isSupportPtzCruise = entity.getIsSupportPtzCruise();
        if (isSupportPtzCruise != null) {
            stmt.bindLong(51, isSupportPtzCruise ? 1L: 0L);
        }
 
        Boolean isSupportPtzSpeed = entity.getIsSupportPtzSpeed();
        if (isSupportPtzSpeed != null) {
            stmt.bindLong(52, isSupportPtzSpeed ? 1L: 0L);
        }
 
        Boolean isSupportMDWithPir = entity.getIsSupportMDWithPir();
        if (isSupportMDWithPir != null) {
            stmt.bindLong(53, isSupportMDWithPir ? 1L: 0L);
        }
 
        // Parameter 54 for isSupportOnly4DirectionsPTZ, column IS_SUPPORT_ONLY4_DIRECTIONS_PTZ.
        Boolean isSupportOnly4DirectionsPTZ = entity.getIsSupportOnly4DirectionsPTZ();
        if (isSupportOnly4DirectionsPTZ != null) {
            stmt.bindLong(54, isSupportOnly4DirectionsPTZ ? 1L: 0L);
        }
 
        Boolean isSupportAutoFocus = entity.getIsSupportAutoFocus();
        if (isSupportAutoFocus != null) {
            stmt.bindLong(55, isSupportAutoFocus ? 1L: 0L);
        }
 
        Boolean isSupportShelterCfg = entity.getIsSupportShelterCfg();
        if (isSupportShelterCfg != null) {
            stmt.bindLong(56, isSupportShelterCfg ? 1L: 0L);
        }
 
        Boolean isSupportBinoStitch = entity.getIsSupportBinoStitch();
        if (isSupportBinoStitch != null) {
            stmt.bindLong(57, isSupportBinoStitch ? 1L: 0L);
        }
 
        // Parameter 58 for isSupportIspSharpen. Two other flags sit at 59 and 60 before the run of
        // Isp flags at 61 to 71, and each keeps its own slot.
        Boolean isSupportIspSharpen = entity.getIsSupportIspSharpen();
        if (isSupportIspSharpen != null) {
            stmt.bindLong(58, isSupportIspSharpen ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightIntelligenceMode = entity.getIsSupportFloodlightIntelligenceMode();
        if (isSupportFloodlightIntelligenceMode != null) {
            stmt.bindLong(59, isSupportFloodlightIntelligenceMode ? 1L: 0L);
        }
 
        Boolean isSupportOsdWaterMark = entity.getIsSupportOsdWaterMark();
        if (isSupportOsdWaterMark != null) {
            stmt.bindLong(60, isSupportOsdWaterMark ? 1L: 0L);
        }
 
        Boolean isSupportIspAntiFlick = entity.getIsSupportIspAntiFlick();
        if (isSupportIspAntiFlick != null) {
            stmt.bindLong(61, isSupportIspAntiFlick ? 1L: 0L);
        }
 
        Boolean isSupportIspExposureMode = entity.getIsSupportIspExposureMode();
        if (isSupportIspExposureMode != null) {
            stmt.bindLong(62, isSupportIspExposureMode ? 1L: 0L);
        }
 
        Boolean isSupportIspWhiteBalance = entity.getIsSupportIspWhiteBalance();
        if (isSupportIspWhiteBalance != null) {
            stmt.bindLong(63, isSupportIspWhiteBalance ? 1L: 0L);
        }
 
        Boolean isSupportIspBacklight = entity.getIsSupportIspBacklight();
        if (isSupportIspBacklight != null) {
            stmt.bindLong(64, isSupportIspBacklight ? 1L: 0L);
        }
 
        // isSupportIsp3dnr at parameter 65, column IS_SUPPORT_ISP3DNR.
        Boolean isSupportIsp3dnr = entity.getIsSupportIsp3dnr();
        if (isSupportIsp3dnr != null) {
            stmt.bindLong(65, isSupportIsp3dnr ? 1L: 0L);
        }
 
        Boolean isSupportIspMirror = entity.getIsSupportIspMirror();
        if (isSupportIspMirror != null) {
            stmt.bindLong(66, isSupportIspMirror ? 1L: 0L);
        }
 
        Boolean isSupportIspFlip = entity.getIsSupportIspFlip();
        if (isSupportIspFlip != null) {
            stmt.bindLong(67, isSupportIspFlip ? 1L: 0L);
        }
 
        Boolean isSupportIspBright = entity.getIsSupportIspBright();
        if (isSupportIspBright != null) {
            stmt.bindLong(68, isSupportIspBright ? 1L: 0L);
        }
 
        Boolean isSupportIspContrast = entity.getIsSupportIspContrast();
        if (isSupportIspContrast != null) {
            stmt.bindLong(69, isSupportIspContrast ? 1L: 0L);
        }
 
        Boolean isSupportIspSatruation = entity.getIsSupportIspSatruation();
        if (isSupportIspSatruation != null) {
            stmt.bindLong(70, isSupportIspSatruation ? 1L: 0L);
        }
 
        Boolean isSupportIspHue = entity.getIsSupportIspHue();
        if (isSupportIspHue != null) {
            stmt.bindLong(71, isSupportIspHue ? 1L: 0L);
        }
 
        // Parameter 72, isSupportDigitalZoom, the flag right after the Isp run.
        Boolean isSupportDigitalZoom = entity.getIsSupportDigitalZoom();
        if (isSupportDigitalZoom != null) {
            stmt.bindLong(72, isSupportDigitalZoom ? 1L: 0L);
        }
 
        Boolean isSupportAudioFileList = entity.getIsSupportAudioFileList();
        if (isSupportAudioFileList != null) {
            stmt.bindLong(73, isSupportAudioFileList ? 1L: 0L);
        }
 
        Boolean isSupportAutoReply = entity.getIsSupportAutoReply();
        if (isSupportAutoReply != null) {
            stmt.bindLong(74, isSupportAutoReply ? 1L: 0L);
        }
 
        // isSupportAIAnimal at parameter 75. Its column IS_SUPPORT_AIANIMAL has a single break
        // after Support.
        Boolean isSupportAIAnimal = entity.getIsSupportAIAnimal();
        if (isSupportAIAnimal != null) {
            stmt.bindLong(75, isSupportAIAnimal ? 1L: 0L);
        }
 
        Boolean isSupportAITrackLimit = entity.getIsSupportAITrackLimit();
        if (isSupportAITrackLimit != null) {
            stmt.bindLong(76, isSupportAITrackLimit ? 1L: 0L);
        }
 
        Boolean isSupportAITrackSchedule = entity.getIsSupportAITrackSchedule();
        if (isSupportAITrackSchedule != null) {
            stmt.bindLong(77, isSupportAITrackSchedule ? 1L: 0L);
        }
 
        // Parameter 78 is the last flag before the two Integer fields channelType and lightType.
        Boolean isSupportFloodlightThreshold = entity.getIsSupportFloodlightThreshold();
        if (isSupportFloodlightThreshold != null) {
            stmt.bindLong(78, isSupportFloodlightThreshold ? 1L: 0L);
        }
 
        // channelType binds its int value at parameter 79. For example, 2 is stored as 2, not
        // reduced to a flag.
        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(79, channelType);
        }
 
        // lightType at parameter 80 is another Integer stored with its whole value. A null leaves
        // LIGHT_TYPE NULL.
        Integer lightType = entity.getLightType();
        if (lightType != null) {
            stmt.bindLong(80, lightType);
        }
 
        Boolean isSupportFishEyeConfig = entity.getIsSupportFishEyeConfig();
        if (isSupportFishEyeConfig != null) {
            stmt.bindLong(81, isSupportFishEyeConfig ? 1L: 0L);
        }
 
        // isSupport3DLocation at parameter 82, column IS_SUPPORT3_DLOCATION.
        Boolean isSupport3DLocation = entity.getIsSupport3DLocation();
        if (isSupport3DLocation != null) {
            stmt.bindLong(82, isSupport3DLocation ? 1L: 0L);
        }
 
        // isPlaybackFishMode at 83. Like isCharge it has no isSupport prefix, but it takes the
        // same 1/0 path.
        Boolean isPlaybackFishMode = entity.getIsPlaybackFishMode();
        if (isPlaybackFishMode != null) {
            stmt.bindLong(83, isPlaybackFishMode ? 1L: 0L);
        }
 
        Boolean isSupportAIDenoise = entity.getIsSupportAIDenoise();
        if (isSupportAIDenoise != null) {
            stmt.bindLong(84, isSupportAIDenoise ? 1L: 0L);
        }
 
        // An Integer despite the isSupport prefix: the value is bound as it is at parameter 85, so
        // 0, 1, 2 or any other int keeps its value, while its Boolean neighbours only ever store 0
        // or 1.
        Integer isSupportTedPtDirection = entity.getIsSupportTedPtDirection();
        if (isSupportTedPtDirection != null) {
            stmt.bindLong(85, isSupportTedPtDirection);
        }
 
        Boolean isSupportStandardFocusingAlgorithm = entity.getIsSupportStandardFocusingAlgorithm();
        if (isSupportStandardFocusingAlgorithm != null) {
            stmt.bindLong(86, isSupportStandardFocusingAlgorithm ? 1L: 0L);
        }
 
        Boolean isSupportIspBinningModeCfg = entity.getIsSupportIspBinningModeCfg();
        if (isSupportIspBinningModeCfg != null) {
            stmt.bindLong(87, isSupportIspBinningModeCfg ? 1L: 0L);
        }
 
        Boolean isSupportVisitorLoudspeaker = entity.getIsSupportVisitorLoudspeaker();
        if (isSupportVisitorLoudspeaker != null) {
            stmt.bindLong(88, isSupportVisitorLoudspeaker ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightLightAlarm = entity.getIsSupportFloodlightLightAlarm();
        if (isSupportFloodlightLightAlarm != null) {
            stmt.bindLong(89, isSupportFloodlightLightAlarm ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightBrightnessAutoAdjusts = entity.getIsSupportFloodlightBrightnessAutoAdjusts();
        if (isSupportFloodlightBrightnessAutoAdjusts != null) {
            stmt.bindLong(90, isSupportFloodlightBrightnessAutoAdjusts ? 1L: 0L);
        }
 
        // Parameters 91 and 92 hold the main stream and sub stream forms of the same setting name
        // as two separate columns.
        Boolean isSupportMainStreamVideoEncTypeConfig = entity.getIsSupportMainStreamVideoEncTypeConfig();
        if (isSupportMainStreamVideoEncTypeConfig != null) {
            stmt.bindLong(91, isSupportMainStreamVideoEncTypeConfig ? 1L: 0L);
        }
 
        Boolean isSupportSubStreamVideoEncTypeConfig = entity.getIsSupportSubStreamVideoEncTypeConfig();
        if (isSupportSubStreamVideoEncTypeConfig != null) {
            stmt.bindLong(92, isSupportSubStreamVideoEncTypeConfig ? 1L: 0L);
        }
 
        Boolean isSupportIRLedBrightnessConfig = entity.getIsSupportIRLedBrightnessConfig();
        if (isSupportIRLedBrightnessConfig != null) {
            stmt.bindLong(93, isSupportIRLedBrightnessConfig ? 1L: 0L);
        }
 
        Boolean isSupportTimelapse = entity.getIsSupportTimelapse();
        if (isSupportTimelapse != null) {
            stmt.bindLong(94, isSupportTimelapse ? 1L: 0L);
        }
 
        Boolean isSupportPtzPresetImage = entity.getIsSupportPtzPresetImage();
        if (isSupportPtzPresetImage != null) {
            stmt.bindLong(95, isSupportPtzPresetImage ? 1L: 0L);
        }
 
        Boolean isSupportImportExportImage = entity.getIsSupportImportExportImage();
        if (isSupportImportExportImage != null) {
            stmt.bindLong(96, isSupportImportExportImage ? 1L: 0L);
        }
 
        Boolean isSupportAudioFrameSeparation = entity.getIsSupportAudioFrameSeparation();
        if (isSupportAudioFrameSeparation != null) {
            stmt.bindLong(97, isSupportAudioFrameSeparation ? 1L: 0L);
        }
 
        Boolean isSupportDingDongCtrl = entity.getIsSupportDingDongCtrl();
        if (isSupportDingDongCtrl != null) {
            stmt.bindLong(98, isSupportDingDongCtrl ? 1L: 0L);
        }
 
        // Parameters 99 to 101 carry the three photo record flags, ordinals 98 to 100.
        Boolean isSupportPhotoRecordEnable = entity.getIsSupportPhotoRecordEnable();
        if (isSupportPhotoRecordEnable != null) {
            stmt.bindLong(99, isSupportPhotoRecordEnable ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordNumber = entity.getIsSupportPhotoRecordNumber();
        if (isSupportPhotoRecordNumber != null) {
            stmt.bindLong(100, isSupportPhotoRecordNumber ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordSchedule = entity.getIsSupportPhotoRecordSchedule();
        if (isSupportPhotoRecordSchedule != null) {
            stmt.bindLong(101, isSupportPhotoRecordSchedule ? 1L: 0L);
        }
 
        // isAIRectOpen binds at 102. The paired isSupportAIRect sits at 105, three parameters
        // later, so the two are not adjacent columns.
        Boolean isAIRectOpen = entity.getIsAIRectOpen();
        if (isAIRectOpen != null) {
            stmt.bindLong(102, isAIRectOpen ? 1L: 0L);
        }
 
        Boolean isSupportRfInterval = entity.getIsSupportRfInterval();
        if (isSupportRfInterval != null) {
            stmt.bindLong(103, isSupportRfInterval ? 1L: 0L);
        }
 
        // supportedAnimalTypes at parameter 104 is an Integer. It is bound as its full value and
        // read back with getInt.
        Integer supportedAnimalTypes = entity.getSupportedAnimalTypes();
        if (supportedAnimalTypes != null) {
            stmt.bindLong(104, supportedAnimalTypes);
        }
 
        Boolean isSupportAIRect = entity.getIsSupportAIRect();
        if (isSupportAIRect != null) {
            stmt.bindLong(105, isSupportAIRect ? 1L: 0L);
        }
 
        Boolean isSupportRfMaxAlarmTime = entity.getIsSupportRfMaxAlarmTime();
        if (isSupportRfMaxAlarmTime != null) {
            stmt.bindLong(106, isSupportRfMaxAlarmTime ? 1L: 0L);
        }
 
        Boolean isSupportSubStreamSnap = entity.getIsSupportSubStreamSnap();
        if (isSupportSubStreamSnap != null) {
            stmt.bindLong(107, isSupportSubStreamSnap ? 1L: 0L);
        }
 
        Boolean isSupportControlSnapStream = entity.getIsSupportControlSnapStream();
        if (isSupportControlSnapStream != null) {
            stmt.bindLong(108, isSupportControlSnapStream ? 1L: 0L);
        }
 
        // Parameter 109 is the last flag before rfVersion and rfNumbers at 110 and 111.
        Boolean isSupportLargeBatteryInfoConfig = entity.getIsSupportLargeBatteryInfoConfig();
        if (isSupportLargeBatteryInfoConfig != null) {
            stmt.bindLong(109, isSupportLargeBatteryInfoConfig ? 1L: 0L);
        }
 
        // rfVersion binds its int at 110. A null leaves RF_VERSION NULL, and readEntity then
        // returns null rather than 0.
        Integer rfVersion = entity.getRfVersion();
        if (rfVersion != null) {
            stmt.bindLong(110, rfVersion);
        }
 
        // rfNumbers at 111 is also a whole Integer. A value of 0 is bound and stays distinct from
        // NULL.
        Integer rfNumbers = entity.getRfNumbers();
        if (rfNumbers != null) {
            stmt.bindLong(111, rfNumbers);
        }
 
        // Flags resume at 112. Parameters 112 to 120 are the record and reboot flags, ordinals 111
        // to 119.
        Boolean isSupportRecordConfig = entity.getIsSupportRecordConfig();
        if (isSupportRecordConfig != null) {
            stmt.bindLong(112, isSupportRecordConfig ? 1L: 0L);
        }
 
        Boolean isSupportReboot = entity.getIsSupportReboot();
        if (isSupportReboot != null) {
            stmt.bindLong(113, isSupportReboot ? 1L: 0L);
        }
 
        Boolean isSupportRecRecordExtensionTimeList = entity.getIsSupportRecRecordExtensionTimeList();
        if (isSupportRecRecordExtensionTimeList != null) {
            stmt.bindLong(114, isSupportRecRecordExtensionTimeList ? 1L: 0L);
        }
 
        Boolean isSupportRecordSchedule = entity.getIsSupportRecordSchedule();
        if (isSupportRecordSchedule != null) {
            stmt.bindLong(115, isSupportRecordSchedule ? 1L: 0L);
        }
 
        Boolean isSupportRecOverWriteCfg = entity.getIsSupportRecOverWriteCfg();
        if (isSupportRecOverWriteCfg != null) {
            stmt.bindLong(116, isSupportRecOverWriteCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecPackDurationCfg = entity.getIsSupportRecPackDurationCfg();
        if (isSupportRecPackDurationCfg != null) {
            stmt.bindLong(117, isSupportRecPackDurationCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecPreRecordCfg = entity.getIsSupportRecPreRecordCfg();
        if (isSupportRecPreRecordCfg != null) {
            stmt.bindLong(118, isSupportRecPreRecordCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecRecordExtensionCfg = entity.getIsSupportRecRecordExtensionCfg();
        if (isSupportRecRecordExtensionCfg != null) {
            stmt.bindLong(119, isSupportRecRecordExtensionCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecMaxTime = entity.getIsSupportRecMaxTime();
        if (isSupportRecMaxTime != null) {
            stmt.bindLong(120, isSupportRecMaxTime ? 1L: 0L);
        }
 
        Boolean isDeviceSupportPushCfg = entity.getIsDeviceSupportPushCfg();
        if (isDeviceSupportPushCfg != null) {
            stmt.bindLong(121, isDeviceSupportPushCfg ? 1L: 0L);
        }
 
        Boolean isSupportPushDelay = entity.getIsSupportPushDelay();
        if (isSupportPushDelay != null) {
            stmt.bindLong(122, isSupportPushDelay ? 1L: 0L);
        }
 
        Boolean isSupportPushConsentAgreement = entity.getIsSupportPushConsentAgreement();
        if (isSupportPushConsentAgreement != null) {
            stmt.bindLong(123, isSupportPushConsentAgreement ? 1L: 0L);
        }
 
        Boolean isSupportRichNotification = entity.getIsSupportRichNotification();
        if (isSupportRichNotification != null) {
            stmt.bindLong(124, isSupportRichNotification ? 1L: 0L);
        }
 
        // isDeviceSupportFTP binds at 125. The FTP flags that follow run through parameter 141,
        // with the email flags at 139 and 141 in between.
        Boolean isDeviceSupportFTP = entity.getIsDeviceSupportFTP();
        if (isDeviceSupportFTP != null) {
            stmt.bindLong(125, isDeviceSupportFTP ? 1L: 0L);
        }
 
        Boolean isSupportFTPSubStream = entity.getIsSupportFTPSubStream();
        if (isSupportFTPSubStream != null) {
            stmt.bindLong(126, isSupportFTPSubStream ? 1L: 0L);
        }
 
        Boolean isSupportFTPExtension = entity.getIsSupportFTPExtension();
        if (isSupportFTPExtension != null) {
            stmt.bindLong(127, isSupportFTPExtension ? 1L: 0L);
        }
 
        Boolean isSupportFTPPicture = entity.getIsSupportFTPPicture();
        if (isSupportFTPPicture != null) {
            stmt.bindLong(128, isSupportFTPPicture ? 1L: 0L);
        }
 
        Boolean isSupportFtpEnable = entity.getIsSupportFtpEnable();
        if (isSupportFtpEnable != null) {
            stmt.bindLong(129, isSupportFtpEnable ? 1L: 0L);
        }
 
        Boolean isSupportFTPAutoDir = entity.getIsSupportFTPAutoDir();
        if (isSupportFTPAutoDir != null) {
            stmt.bindLong(130, isSupportFTPAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSingleOverwritePolicy = entity.getIsSupportFTPPictureSingleOverwritePolicy();
        if (isSupportFTPPictureSingleOverwritePolicy != null) {
            stmt.bindLong(131, isSupportFTPPictureSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSingleOverwritePolicy = entity.getIsSupportFTPVideoSingleOverwritePolicy();
        if (isSupportFTPVideoSingleOverwritePolicy != null) {
            stmt.bindLong(132, isSupportFTPVideoSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSwapOverwritePolicy = entity.getIsSupportFTPPictureSwapOverwritePolicy();
        if (isSupportFTPPictureSwapOverwritePolicy != null) {
            stmt.bindLong(133, isSupportFTPPictureSwapOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSwapOverwritePolicy = entity.getIsSupportFTPVideoSwapOverwritePolicy();
        if (isSupportFTPVideoSwapOverwritePolicy != null) {
            stmt.bindLong(134, isSupportFTPVideoSwapOverwritePolicy ? 1L: 0L);
        }
 
        // isSupportFTPs at 135, column IS_SUPPORT_FTPS.
        Boolean isSupportFTPs = entity.getIsSupportFTPs();
        if (isSupportFTPs != null) {
            stmt.bindLong(135, isSupportFTPs ? 1L: 0L);
        }
 
        Boolean isSupportFtpPictureResolution = entity.getIsSupportFtpPictureResolution();
        if (isSupportFtpPictureResolution != null) {
            stmt.bindLong(136, isSupportFtpPictureResolution ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureResolutionCustom = entity.getIsSupportFTPPictureResolutionCustom();
        if (isSupportFTPPictureResolutionCustom != null) {
            stmt.bindLong(137, isSupportFTPPictureResolutionCustom ? 1L: 0L);
        }
 
        Boolean isSupportFTPAdvancedAutoDir = entity.getIsSupportFTPAdvancedAutoDir();
        if (isSupportFTPAdvancedAutoDir != null) {
            stmt.bindLong(138, isSupportFTPAdvancedAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportEmailInterval = entity.getIsSupportEmailInterval();
        if (isSupportEmailInterval != null) {
            stmt.bindLong(139, isSupportEmailInterval ? 1L: 0L);
        }
 
        Boolean isSupportFTPTest = entity.getIsSupportFTPTest();
        if (isSupportFTPTest != null) {
            stmt.bindLong(140, isSupportFTPTest ? 1L: 0L);
        }
 
        Boolean isSupportEmailNickName = entity.getIsSupportEmailNickName();
        if (isSupportEmailNickName != null) {
            stmt.bindLong(141, isSupportEmailNickName ? 1L: 0L);
        }
 
        Boolean isSupportRfConfig = entity.getIsSupportRfConfig();
        if (isSupportRfConfig != null) {
            stmt.bindLong(142, isSupportRfConfig ? 1L: 0L);
        }
 
        Boolean isSupportRfSensitivityValue = entity.getIsSupportRfSensitivityValue();
        if (isSupportRfSensitivityValue != null) {
            stmt.bindLong(143, isSupportRfSensitivityValue ? 1L: 0L);
        }
 
        Boolean isSupportAISnapTLPS = entity.getIsSupportAISnapTLPS();
        if (isSupportAISnapTLPS != null) {
            stmt.bindLong(144, isSupportAISnapTLPS ? 1L: 0L);
        }
 
        Boolean isSupportTrackShelter = entity.getIsSupportTrackShelter();
        if (isSupportTrackShelter != null) {
            stmt.bindLong(145, isSupportTrackShelter ? 1L: 0L);
        }
 
        Boolean isSupportAIPackage = entity.getIsSupportAIPackage();
        if (isSupportAIPackage != null) {
            stmt.bindLong(146, isSupportAIPackage ? 1L: 0L);
        }
 
        // Parameter 147 is the last flag before the Integer pair availableAIStayTimeType and
        // networkVersion.
        Boolean isSupportAIBabyCry = entity.getIsSupportAIBabyCry();
        if (isSupportAIBabyCry != null) {
            stmt.bindLong(147, isSupportAIBabyCry ? 1L: 0L);
        }
 
        // availableAIStayTimeType, an Integer, at 148. For example, 3 binds 3L and reads back as
        // 3.
        Integer availableAIStayTimeType = entity.getAvailableAIStayTimeType();
        if (availableAIStayTimeType != null) {
            stmt.bindLong(148, availableAIStayTimeType);
        }
 
        // networkVersion at 149. Every field after it up to parameter 196 is a Boolean flag.
        Integer networkVersion = entity.getNetworkVersion();
        if (networkVersion != null) {
            stmt.bindLong(149, networkVersion);
        }
 
        // supportWifiSdbCfg, whose getter has no is prefix, at 150.
        Boolean supportWifiSdbCfg = entity.getSupportWifiSdbCfg();
        if (supportWifiSdbCfg != null) {
            stmt.bindLong(150, supportWifiSdbCfg ? 1L: 0L);
        }
 
        Boolean isSupportMachineDingDong = entity.getIsSupportMachineDingDong();
        if (isSupportMachineDingDong != null) {
            stmt.bindLong(151, isSupportMachineDingDong ? 1L: 0L);
        }
 
        Boolean isSupportExtendStreamSnap = entity.getIsSupportExtendStreamSnap();
        if (isSupportExtendStreamSnap != null) {
            stmt.bindLong(152, isSupportExtendStreamSnap ? 1L: 0L);
        }
 
        Boolean isSupportDoorbellLight = entity.getIsSupportDoorbellLight();
        if (isSupportDoorbellLight != null) {
            stmt.bindLong(153, isSupportDoorbellLight ? 1L: 0L);
        }
 
        Boolean isSupportWifiTest = entity.getIsSupportWifiTest();
        if (isSupportWifiTest != null) {
            stmt.bindLong(154, isSupportWifiTest ? 1L: 0L);
        }
 
        Boolean isSupportAiUpdate = entity.getIsSupportAiUpdate();
        if (isSupportAiUpdate != null) {
            stmt.bindLong(155, isSupportAiUpdate ? 1L: 0L);
        }
 
        Boolean isSupportDingDongUpgrade = entity.getIsSupportDingDongUpgrade();
        if (isSupportDingDongUpgrade != null) {
            stmt.bindLong(156, isSupportDingDongUpgrade ? 1L: 0L);
        }
 
        Boolean isSupportPreRecord = entity.getIsSupportPreRecord();
        if (isSupportPreRecord != null) {
            stmt.bindLong(157, isSupportPreRecord ? 1L: 0L);
        }
 
        Boolean isSupportFileEncrypt = entity.getIsSupportFileEncrypt();
        if (isSupportFileEncrypt != null) {
            stmt.bindLong(158, isSupportFileEncrypt ? 1L: 0L);
        }
 
        Boolean isSupportHolidayAudio = entity.getIsSupportHolidayAudio();
        if (isSupportHolidayAudio != null) {
            stmt.bindLong(159, isSupportHolidayAudio ? 1L: 0L);
        }
 
        Boolean isSupportInstantAudio = entity.getIsSupportInstantAudio();
        if (isSupportInstantAudio != null) {
            stmt.bindLong(160, isSupportInstantAudio ? 1L: 0L);
        }
 
        Boolean isSupportAACAudio = entity.getIsSupportAACAudio();
        if (isSupportAACAudio != null) {
            stmt.bindLong(161, isSupportAACAudio ? 1L: 0L);
        }
 
        Boolean isSupportSleepModeEnable = entity.getIsSupportSleepModeEnable();
        if (isSupportSleepModeEnable != null) {
            stmt.bindLong(162, isSupportSleepModeEnable ? 1L: 0L);
        }
 
        Boolean isSupportSleepModePosition = entity.getIsSupportSleepModePosition();
        if (isSupportSleepModePosition != null) {
            stmt.bindLong(163, isSupportSleepModePosition ? 1L: 0L);
        }
 
        Boolean isSupportSleepModeReport = entity.getIsSupportSleepModeReport();
        if (isSupportSleepModeReport != null) {
            stmt.bindLong(164, isSupportSleepModeReport ? 1L: 0L);
        }
 
        // isSupportSnaptlp at 165. It is a different column from isSupportAISnapTLPS at 144.
        Boolean isSupportSnaptlp = entity.getIsSupportSnaptlp();
        if (isSupportSnaptlp != null) {
            stmt.bindLong(165, isSupportSnaptlp ? 1L: 0L);
        }
 
        Boolean isSupportBatteryUsage = entity.getIsSupportBatteryUsage();
        if (isSupportBatteryUsage != null) {
            stmt.bindLong(166, isSupportBatteryUsage ? 1L: 0L);
        }
 
        Boolean isSupportDingDongSilence = entity.getIsSupportDingDongSilence();
        if (isSupportDingDongSilence != null) {
            stmt.bindLong(167, isSupportDingDongSilence ? 1L: 0L);
        }
 
        Boolean isSupportCrossLineDetect = entity.getIsSupportCrossLineDetect();
        if (isSupportCrossLineDetect != null) {
            stmt.bindLong(168, isSupportCrossLineDetect ? 1L: 0L);
        }
 
        Boolean isSupportIntrusionDetect = entity.getIsSupportIntrusionDetect();
        if (isSupportIntrusionDetect != null) {
            stmt.bindLong(169, isSupportIntrusionDetect ? 1L: 0L);
        }
 
        Boolean isSupportIoiteringDetect = entity.getIsSupportIoiteringDetect();
        if (isSupportIoiteringDetect != null) {
            stmt.bindLong(170, isSupportIoiteringDetect ? 1L: 0L);
        }
 
        Boolean isSupportLegacyDetect = entity.getIsSupportLegacyDetect();
        if (isSupportLegacyDetect != null) {
            stmt.bindLong(171, isSupportLegacyDetect ? 1L: 0L);
        }
 
        Boolean isSupportLossDetect = entity.getIsSupportLossDetect();
        if (isSupportLossDetect != null) {
            stmt.bindLong(172, isSupportLossDetect ? 1L: 0L);
        }
 
        Boolean isSupportPowerMode = entity.getIsSupportPowerMode();
        if (isSupportPowerMode != null) {
            stmt.bindLong(173, isSupportPowerMode ? 1L: 0L);
        }
 
        // Parameters 174 to 176 hold the sub, main and extern stream AiTaaging flags, in that
        // order.
        Boolean isSupportSubStreamAiTaaging = entity.getIsSupportSubStreamAiTaaging();
        if (isSupportSubStreamAiTaaging != null) {
            stmt.bindLong(174, isSupportSubStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamAiTaaging = entity.getIsSupportMainStreamAiTaaging();
        if (isSupportMainStreamAiTaaging != null) {
            stmt.bindLong(175, isSupportMainStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportExternStreamAiTaaging = entity.getIsSupportExternStreamAiTaaging();
        if (isSupportExternStreamAiTaaging != null) {
            stmt.bindLong(176, isSupportExternStreamAiTaaging ? 1L: 0L);
        }
 
        // Parameters 177 to 181 carry the five battery mode flags.
        Boolean isSupportBatteryMode = entity.getIsSupportBatteryMode();
        if (isSupportBatteryMode != null) {
            stmt.bindLong(177, isSupportBatteryMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryLongRunMode = entity.getIsSupportBatteryLongRunMode();
        if (isSupportBatteryLongRunMode != null) {
            stmt.bindLong(178, isSupportBatteryLongRunMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryBalancedMode = entity.getIsSupportBatteryBalancedMode();
        if (isSupportBatteryBalancedMode != null) {
            stmt.bindLong(179, isSupportBatteryBalancedMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryBestMode = entity.getIsSupportBatteryBestMode();
        if (isSupportBatteryBestMode != null) {
            stmt.bindLong(180, isSupportBatteryBestMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryDiyMode = entity.getIsSupportBatteryDiyMode();
        if (isSupportBatteryDiyMode != null) {
            stmt.bindLong(181, isSupportBatteryDiyMode ? 1L: 0L);
        }
 
        Boolean isSupportExportLogFile = entity.getIsSupportExportLogFile();
        if (isSupportExportLogFile != null) {
            stmt.bindLong(182, isSupportExportLogFile ? 1L: 0L);
        }
 
        Boolean isSupportBatteryPack = entity.getIsSupportBatteryPack();
        if (isSupportBatteryPack != null) {
            stmt.bindLong(183, isSupportBatteryPack ? 1L: 0L);
        }
 
        Boolean isSupportNoBuiltInBattery = entity.getIsSupportNoBuiltInBattery();
        if (isSupportNoBuiltInBattery != null) {
            stmt.bindLong(184, isSupportNoBuiltInBattery ? 1L: 0L);
        }
 
        Boolean isSupportAnswerEvent = entity.getIsSupportAnswerEvent();
        if (isSupportAnswerEvent != null) {
            stmt.bindLong(185, isSupportAnswerEvent ? 1L: 0L);
        }
 
        Boolean isSupportPTZTrackTime = entity.getIsSupportPTZTrackTime();
        if (isSupportPTZTrackTime != null) {
            stmt.bindLong(186, isSupportPTZTrackTime ? 1L: 0L);
        }
 
        Boolean isSupportPtzCruiseSchedule = entity.getIsSupportPtzCruiseSchedule();
        if (isSupportPtzCruiseSchedule != null) {
            stmt.bindLong(187, isSupportPtzCruiseSchedule ? 1L: 0L);
        }
 
        Boolean isSupportAiTrackPriority = entity.getIsSupportAiTrackPriority();
        if (isSupportAiTrackPriority != null) {
            stmt.bindLong(188, isSupportAiTrackPriority ? 1L: 0L);
        }
 
        Boolean isSupportAIExtendRecord = entity.getIsSupportAIExtendRecord();
        if (isSupportAIExtendRecord != null) {
            stmt.bindLong(189, isSupportAIExtendRecord ? 1L: 0L);
        }
 
        Boolean isSupportPtzCruiseState = entity.getIsSupportPtzCruiseState();
        if (isSupportPtzCruiseState != null) {
            stmt.bindLong(190, isSupportPtzCruiseState ? 1L: 0L);
        }
 
        Boolean isSupportImageDetect = entity.getIsSupportImageDetect();
        if (isSupportImageDetect != null) {
            stmt.bindLong(191, isSupportImageDetect ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightAutoIndependent = entity.getIsSupportFloodlightAutoIndependent();
        if (isSupportFloodlightAutoIndependent != null) {
            stmt.bindLong(192, isSupportFloodlightAutoIndependent ? 1L: 0L);
        }
 
        Boolean isSupportPreviewAiStream = entity.getIsSupportPreviewAiStream();
        if (isSupportPreviewAiStream != null) {
            stmt.bindLong(193, isSupportPreviewAiStream ? 1L: 0L);
        }
 
        Boolean isSupportNonmotorvehicleEvent = entity.getIsSupportNonmotorvehicleEvent();
        if (isSupportNonmotorvehicleEvent != null) {
            stmt.bindLong(194, isSupportNonmotorvehicleEvent ? 1L: 0L);
        }
 
        // isSupportYoloWorld at 195.
        Boolean isSupportYoloWorld = entity.getIsSupportYoloWorld();
        if (isSupportYoloWorld != null) {
            stmt.bindLong(195, isSupportYoloWorld ? 1L: 0L);
        }
 
        // isSupportLinkageIPC at 196 is the last flag and the last Boolean.
        Boolean isSupportLinkageIPC = entity.getIsSupportLinkageIPC();
        if (isSupportLinkageIPC != null) {
            stmt.bindLong(196, isSupportLinkageIPC ? 1L: 0L);
        }
 
        // deviceUUID is the only String. It is passed to bindString at parameter 197, the last
        // one, and lands in the TEXT column. A null UUID is skipped and stored as NULL.
        String deviceUUID = entity.getDeviceUUID();
        if (deviceUUID != null) {
            stmt.bindString(197, deviceUUID);
        }
    }

    /**
     * The same field-to-parameter mapping as the DatabaseStatement overload above, written for
     * Android's SQLiteStatement; the base class calls one or the other. A change to any field's
     * position has to be made in both, or rows written through the two paths would not agree
     * column by column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBChannelAbility entity) {
        // Clears the framework statement's parameters for the same reason as above: skipped null
        // fields must come out NULL, not carry values from a previous entity.
        stmt.clearBindings();
 
        // Parameter 1 again. Leaving it unbound on insert lets SQLite assign _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindLong(2, deviceID);
        }
 
        // channelIndex at 3, widened from Integer to long, exactly as in the other overload.
        Integer channelIndex = entity.getChannelIndex();
        if (channelIndex != null) {
            stmt.bindLong(3, channelIndex);
        }
 
        // Parameter 4. The ternary runs only after the null test, because unboxing null would
        // throw.
        Boolean isSupportPtzPreset = entity.getIsSupportPtzPreset();
        if (isSupportPtzPreset != null) {
            stmt.bindLong(4, isSupportPtzPreset ? 1L: 0L);
        }
 
        Boolean isSupportPt = entity.getIsSupportPt();
        if (isSupportPt != null) {
            stmt.bindLong(5, isSupportPt ? 1L: 0L);
        }
 
        Boolean isSupportZoomAndFocus = entity.getIsSupportZoomAndFocus();
        if (isSupportZoomAndFocus != null) {
            stmt.bindLong(6, isSupportZoomAndFocus ? 1L: 0L);
        }
 
        Boolean isSupportLEDCtr = entity.getIsSupportLEDCtr();
        if (isSupportLEDCtr != null) {
            stmt.bindLong(7, isSupportLEDCtr ? 1L: 0L);
        }
 
        Boolean isSupportCropSnap = entity.getIsSupportCropSnap();
        if (isSupportCropSnap != null) {
            stmt.bindLong(8, isSupportCropSnap ? 1L: 0L);
        }
 
        Boolean isSupportCameraMode = entity.getIsSupportCameraMode();
        if (isSupportCameraMode != null) {
            stmt.bindLong(9, isSupportCameraMode ? 1L: 0L);
        }
 
        // Parameter 10 here too. The numbering must match the DatabaseStatement overload field for
        // field.
        Boolean isSupportAudio = entity.getIsSupportAudio();
        if (isSupportAudio != null) {
            stmt.bindLong(10, isSupportAudio ? 1L: 0L);
        }
 
        Boolean isSupportExtenStream = entity.getIsSupportExtenStream();
        if (isSupportExtenStream != null) {
            stmt.bindLong(11, isSupportExtenStream ? 1L: 0L);
        }
 
        Boolean isSupportExtenStreamCfg = entity.getIsSupportExtenStreamCfg();
        if (isSupportExtenStreamCfg != null) {
            stmt.bindLong(12, isSupportExtenStreamCfg ? 1L: 0L);
        }
 
        Boolean isSupportClip = entity.getIsSupportClip();
        if (isSupportClip != null) {
            stmt.bindLong(13, isSupportClip ? 1L: 0L);
        }
 
        Boolean isSupportIndicatorLight = entity.getIsSupportIndicatorLight();
        if (isSupportIndicatorLight != null) {
            stmt.bindLong(14, isSupportIndicatorLight ? 1L: 0L);
        }
 
        Boolean isSupportTalk = entity.getIsSupportTalk();
        if (isSupportTalk != null) {
            stmt.bindLong(15, isSupportTalk ? 1L: 0L);
        }
 
        Boolean isSupportMotion = entity.getIsSupportMotion();
        if (isSupportMotion != null) {
            stmt.bindLong(16, isSupportMotion ? 1L: 0L);
        }
 
        // isCharge at 17, the same as in the other overload.
        Boolean isCharge = entity.getIsCharge();
        if (isCharge != null) {
            stmt.bindLong(17, isCharge ? 1L: 0L);
        }
 
        Boolean isSupportBatAnalysis = entity.getIsSupportBatAnalysis();
        if (isSupportBatAnalysis != null) {
            stmt.bindLong(18, isSupportBatAnalysis ? 1L: 0L);
        }
 
        // Parameter 19, read through getSupportDayNightType.
        Boolean supportDayNightType = entity.getSupportDayNightType();
        if (supportDayNightType != null) {
            stmt.bindLong(19, supportDayNightType ? 1L: 0L);
        }
 
        Boolean isBatteryCamera = entity.getIsBatteryCamera();
        if (isBatteryCamera != null) {
            stmt.bindLong(20, isBatteryCamera ? 1L: 0L);
        }
 
        Boolean supportMDTriggerAudio = entity.getSupportMDTriggerAudio();
        if (supportMDTriggerAudio != null) {
            stmt.bindLong(21, supportMDTriggerAudio ? 1L: 0L);
        }
 
        Boolean supportCustomRingtone = entity.getSupportCustomRingtone();
        if (supportCustomRingtone != null) {
            stmt.bindLong(22, supportCustomRingtone ? 1L: 0L);
        }
 
        Boolean supportAudioVolumeCfg = entity.getSupportAudioVolumeCfg();
        if (supportAudioVolumeCfg != null) {
            stmt.bindLong(23, supportAudioVolumeCfg ? 1L: 0L);
        }
 
        // Flood light flags at 24 to 28, as above.
        Boolean isSupportFloodLight = entity.getIsSupportFloodLight();
        if (isSupportFloodLight != null) {
            stmt.bindLong(24, isSupportFloodLight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightBrightnessCtrl = entity.getIsSupportFloodLightBrightnessCtrl();
        if (isSupportFloodLightBrightnessCtrl != null) {
            stmt.bindLong(25, isSupportFloodLightBrightnessCtrl ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAutoByPreview = entity.getIsSupportFloodLightAutoByPreview();
        if (isSupportFloodLightAutoByPreview != null) {
            stmt.bindLong(26, isSupportFloodLightAutoByPreview ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightAlwaysOnAtNight = entity.getIsSupportFloodLightAlwaysOnAtNight();
        if (isSupportFloodLightAlwaysOnAtNight != null) {
            stmt.bindLong(27, isSupportFloodLightAlwaysOnAtNight ? 1L: 0L);
        }
 
        Boolean isSupportFloodLightScheduleMode = entity.getIsSupportFloodLightScheduleMode();
        if (isSupportFloodLightScheduleMode != null) {
            stmt.bindLong(28, isSupportFloodLightScheduleMode ? 1L: 0L);
        }
 
        Boolean isSupportDayNightThreshold = entity.getIsSupportDayNightThreshold();
        if (isSupportDayNightThreshold != null) {
            stmt.bindLong(29, isSupportDayNightThreshold ? 1L: 0L);
        }
 
        Boolean isSupportZoomAndFocusSlider = entity.getIsSupportZoomAndFocusSlider();
        if (isSupportZoomAndFocusSlider != null) {
            stmt.bindLong(30, isSupportZoomAndFocusSlider ? 1L: 0L);
        }
 
        // Parameter 31, isSupportAi.
        Boolean isSupportAi = entity.getIsSupportAi();
        if (isSupportAi != null) {
            stmt.bindLong(31, isSupportAi ? 1L: 0L);
        }
 
        Boolean isSupportAiPeople = entity.getIsSupportAiPeople();
        if (isSupportAiPeople != null) {
            stmt.bindLong(32, isSupportAiPeople ? 1L: 0L);
        }
 
        Boolean isSupportAiVehicle = entity.getIsSupportAiVehicle();
        if (isSupportAiVehicle != null) {
            stmt.bindLong(33, isSupportAiVehicle ? 1L: 0L);
        }
 
        Boolean isSupportAiFace = entity.getIsSupportAiFace();
        if (isSupportAiFace != null) {
            stmt.bindLong(34, isSupportAiFace ? 1L: 0L);
        }
 
        Boolean isSupportAiDogCat = entity.getIsSupportAiDogCat();
        if (isSupportAiDogCat != null) {
            stmt.bindLong(35, isSupportAiDogCat ? 1L: 0L);
        }
 
        Boolean isSupportAiOther = entity.getIsSupportAiOther();
        if (isSupportAiOther != null) {
            stmt.bindLong(36, isSupportAiOther ? 1L: 0L);
        }
 
        Boolean isSupportAiDetect = entity.getIsSupportAiDetect();
        if (isSupportAiDetect != null) {
            stmt.bindLong(37, isSupportAiDetect ? 1L: 0L);
        }
 
        Boolean isSupportAiDetectArea = entity.getIsSupportAiDetectArea();
        if (isSupportAiDetectArea != null) {
            stmt.bindLong(38, isSupportAiDetectArea ? 1L: 0L);
        }
 
        Boolean isSupportAiStayTime = entity.getIsSupportAiStayTime();
        if (isSupportAiStayTime != null) {
            stmt.bindLong(39, isSupportAiStayTime ? 1L: 0L);
        }
 
        Boolean isSupportAiSensitivity = entity.getIsSupportAiSensitivity();
        if (isSupportAiSensitivity != null) {
            stmt.bindLong(40, isSupportAiSensitivity ? 1L: 0L);
        }
 
        Boolean isSupportAiTargetSize = entity.getIsSupportAiTargetSize();
        if (isSupportAiTargetSize != null) {
            stmt.bindLong(41, isSupportAiTargetSize ? 1L: 0L);
        }
 
        Boolean isSupportAiTrack = entity.getIsSupportAiTrack();
        if (isSupportAiTrack != null) {
            stmt.bindLong(42, isSupportAiTrack ? 1L: 0L);
        }
 
        Boolean isSupportGuardPoint = entity.getIsSupportGuardPoint();
        if (isSupportGuardPoint != null) {
            stmt.bindLong(43, isSupportGuardPoint ? 1L: 0L);
        }
 
        Boolean isSupportPTSelfTest = entity.getIsSupportPTSelfTest();
        if (isSupportPTSelfTest != null) {
            stmt.bindLong(44, isSupportPTSelfTest ? 1L: 0L);
        }
 
        // Parameter 45 for isSupportFirstFrameStrategy.
        Boolean isSupportFirstFrameStrategy = entity.getIsSupportFirstFrameStrategy();
        if (isSupportFirstFrameStrategy != null) {
            stmt.bindLong(45, isSupportFirstFrameStrategy ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamSnap = entity.getIsSupportMainStreamSnap();
        if (isSupportMainStreamSnap != null) {
            stmt.bindLong(46, isSupportMainStreamSnap ? 1L: 0L);
        }
 
        Boolean isSupportNewThreshold = entity.getIsSupportNewThreshold();
        if (isSupportNewThreshold != null) {
            stmt.bindLong(47, isSupportNewThreshold ? 1L: 0L);
        }
 
        Boolean isSupportPreAudioAlarm = entity.getIsSupportPreAudioAlarm();
        if (isSupportPreAudioAlarm != null) {
            stmt.bindLong(48, isSupportPreAudioAlarm ? 1L: 0L);
        }
 
        Boolean isSupportAiTrackDogCat = entity.getIsSupportAiTrackDogCat();
        if (isSupportAiTrackDogCat != null) {
            stmt.bindLong(49, isSupportAiTrackDogCat ? 1L: 0L);
        }
 
        // The Integer at 50 is bound whole, with no 1/0 conversion.
        Integer iotLinkAlarmTypes = entity.getIotLinkAlarmTypes();
        if (iotLinkAlarmTypes != null) {
            stmt.bindLong(50, iotLinkAlarmTypes);
        }
 
        Boolean isSupportPtzCruise = entity.getIsSupportPtzCruise();
        if (isSupportPtzCruise != null) {
            stmt.bindLong(51, isSupportPtzCruise ? 1L: 0L);
        }
 
        Boolean isSupportPtzSpeed = entity.getIsSupportPtzSpeed();
        if (isSupportPtzSpeed != null) {
            stmt.bindLong(52, isSupportPtzSpeed ? 1L: 0L);
        }
 
        Boolean isSupportMDWithPir = entity.getIsSupportMDWithPir();
        if (isSupportMDWithPir != null) {
            stmt.bindLong(53, isSupportMDWithPir ? 1L: 0L);
        }
 
        Boolean isSupportOnly4DirectionsPTZ = entity.getIsSupportOnly4DirectionsPTZ();
        if (isSupportOnly4DirectionsPTZ != null) {
            stmt.bindLong(54, isSupportOnly4DirectionsPTZ ? 1L: 0L);
        }
 
        Boolean isSupportAutoFocus = entity.getIsSupportAutoFocus();
        if (isSupportAutoFocus != null) {
            stmt.bindLong(55, isSupportAutoFocus ? 1L: 0L);
        }
 
        Boolean isSupportShelterCfg = entity.getIsSupportShelterCfg();
        if (isSupportShelterCfg != null) {
            stmt.bindLong(56, isSupportShelterCfg ? 1L: 0L);
        }
 
        Boolean isSupportBinoStitch = entity.getIsSupportBinoStitch();
        if (isSupportBinoStitch != null) {
            stmt.bindLong(57, isSupportBinoStitch ? 1L: 0L);
        }
 
        // Parameter 58 for isSupportIspSharpen, matching the other overload.
        Boolean isSupportIspSharpen = entity.getIsSupportIspSharpen();
        if (isSupportIspSharpen != null) {
            stmt.bindLong(58, isSupportIspSharpen ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightIntelligenceMode = entity.getIsSupportFloodlightIntelligenceMode();
        if (isSupportFloodlightIntelligenceMode != null) {
            stmt.bindLong(59, isSupportFloodlightIntelligenceMode ? 1L: 0L);
        }
 
        Boolean isSupportOsdWaterMark = entity.getIsSupportOsdWaterMark();
        if (isSupportOsdWaterMark != null) {
            stmt.bindLong(60, isSupportOsdWaterMark ? 1L: 0L);
        }
 
        Boolean isSupportIspAntiFlick = entity.getIsSupportIspAntiFlick();
        if (isSupportIspAntiFlick != null) {
            stmt.bindLong(61, isSupportIspAntiFlick ? 1L: 0L);
        }
 
        Boolean isSupportIspExposureMode = entity.getIsSupportIspExposureMode();
        if (isSupportIspExposureMode != null) {
            stmt.bindLong(62, isSupportIspExposureMode ? 1L: 0L);
        }
 
        Boolean isSupportIspWhiteBalance = entity.getIsSupportIspWhiteBalance();
        if (isSupportIspWhiteBalance != null) {
            stmt.bindLong(63, isSupportIspWhiteBalance ? 1L: 0L);
        }
 
        Boolean isSupportIspBacklight = entity.getIsSupportIspBacklight();
        if (isSupportIspBacklight != null) {
            stmt.bindLong(64, isSupportIspBacklight ? 1L: 0L);
        }
 
        Boolean isSupportIsp3dnr = entity.getIsSupportIsp3dnr();
        if (isSupportIsp3dnr != null) {
            stmt.bindLong(65, isSupportIsp3dnr ? 1L: 0L);
        }
 
        Boolean isSupportIspMirror = entity.getIsSupportIspMirror();
        if (isSupportIspMirror != null) {
            stmt.bindLong(66, isSupportIspMirror ? 1L: 0L);
        }
 
        Boolean isSupportIspFlip = entity.getIsSupportIspFlip();
        if (isSupportIspFlip != null) {
            stmt.bindLong(67, isSupportIspFlip ? 1L: 0L);
        }
 
        Boolean isSupportIspBright = entity.getIsSupportIspBright();
        if (isSupportIspBright != null) {
            stmt.bindLong(68, isSupportIspBright ? 1L: 0L);
        }
 
        Boolean isSupportIspContrast = entity.getIsSupportIspContrast();
        if (isSupportIspContrast != null) {
            stmt.bindLong(69, isSupportIspContrast ? 1L: 0L);
        }
 
        Boolean isSupportIspSatruation = entity.getIsSupportIspSatruation();
        if (isSupportIspSatruation != null) {
            stmt.bindLong(70, isSupportIspSatruation ? 1L: 0L);
        }
 
        Boolean isSupportIspHue = entity.getIsSupportIspHue();
        if (isSupportIspHue != null) {
            stmt.bindLong(71, isSupportIspHue ? 1L: 0L);
        }
 
        Boolean isSupportDigitalZoom = entity.getIsSupportDigitalZoom();
        if (isSupportDigitalZoom != null) {
            stmt.bindLong(72, isSupportDigitalZoom ? 1L: 0L);
        }
 
        Boolean isSupportAudioFileList = entity.getIsSupportAudioFileList();
        if (isSupportAudioFileList != null) {
            stmt.bindLong(73, isSupportAudioFileList ? 1L: 0L);
        }
 
        Boolean isSupportAutoReply = entity.getIsSupportAutoReply();
        if (isSupportAutoReply != null) {
            stmt.bindLong(74, isSupportAutoReply ? 1L: 0L);
        }
 
        // isSupportAIAnimal at 75.
        Boolean isSupportAIAnimal = entity.getIsSupportAIAnimal();
        if (isSupportAIAnimal != null) {
            stmt.bindLong(75, isSupportAIAnimal ? 1L: 0L);
        }
 
        Boolean isSupportAITrackLimit = entity.getIsSupportAITrackLimit();
        if (isSupportAITrackLimit != null) {
            stmt.bindLong(76, isSupportAITrackLimit ? 1L: 0L);
        }
 
        Boolean isSupportAITrackSchedule = entity.getIsSupportAITrackSchedule();
        if (isSupportAITrackSchedule != null) {
            stmt.bindLong(77, isSupportAITrackSchedule ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightThreshold = entity.getIsSupportFloodlightThreshold();
        if (isSupportFloodlightThreshold != null) {
            stmt.bindLong(78, isSupportFloodlightThreshold ? 1L: 0L);
        }
 
        // The Integer pair at 79 and 80, as in the other overload.
        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(79, channelType);
        }
 
        Integer lightType = entity.getLightType();
        if (lightType != null) {
            stmt.bindLong(80, lightType);
        }
 
        Boolean isSupportFishEyeConfig = entity.getIsSupportFishEyeConfig();
        if (isSupportFishEyeConfig != null) {
            stmt.bindLong(81, isSupportFishEyeConfig ? 1L: 0L);
        }
 
        Boolean isSupport3DLocation = entity.getIsSupport3DLocation();
        if (isSupport3DLocation != null) {
            stmt.bindLong(82, isSupport3DLocation ? 1L: 0L);
        }
 
        Boolean isPlaybackFishMode = entity.getIsPlaybackFishMode();
        if (isPlaybackFishMode != null) {
            stmt.bindLong(83, isPlaybackFishMode ? 1L: 0L);
        }
 
        Boolean isSupportAIDenoise = entity.getIsSupportAIDenoise();
        if (isSupportAIDenoise != null) {
            stmt.bindLong(84, isSupportAIDenoise ? 1L: 0L);
        }
 
        // An Integer bound whole at 85, with no 1/0 conversion, so values other than 0 and 1
        // survive.
        Integer isSupportTedPtDirection = entity.getIsSupportTedPtDirection();
        if (isSupportTedPtDirection != null) {
            stmt.bindLong(85, isSupportTedPtDirection);
        }
 
        Boolean isSupportStandardFocusingAlgorithm = entity.getIsSupportStandardFocusingAlgorithm();
        if (isSupportStandardFocusingAlgorithm != null) {
            stmt.bindLong(86, isSupportStandardFocusingAlgorithm ? 1L: 0L);
        }
 
        Boolean isSupportIspBinningModeCfg = entity.getIsSupportIspBinningModeCfg();
        if (isSupportIspBinningModeCfg != null) {
            stmt.bindLong(87, isSupportIspBinningModeCfg ? 1L: 0L);
        }
 
        Boolean isSupportVisitorLoudspeaker = entity.getIsSupportVisitorLoudspeaker();
        if (isSupportVisitorLoudspeaker != null) {
            stmt.bindLong(88, isSupportVisitorLoudspeaker ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightLightAlarm = entity.getIsSupportFloodlightLightAlarm();
        if (isSupportFloodlightLightAlarm != null) {
            stmt.bindLong(89, isSupportFloodlightLightAlarm ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightBrightnessAutoAdjusts = entity.getIsSupportFloodlightBrightnessAutoAdjusts();
        if (isSupportFloodlightBrightnessAutoAdjusts != null) {
            stmt.bindLong(90, isSupportFloodlightBrightnessAutoAdjusts ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamVideoEncTypeConfig = entity.getIsSupportMainStreamVideoEncTypeConfig();
        if (isSupportMainStreamVideoEncTypeConfig != null) {
            stmt.bindLong(91, isSupportMainStreamVideoEncTypeConfig ? 1L: 0L);
        }
 
        Boolean isSupportSubStreamVideoEncTypeConfig = entity.getIsSupportSubStreamVideoEncTypeConfig();
        if (isSupportSubStreamVideoEncTypeConfig != null) {
            stmt.bindLong(92, isSupportSubStreamVideoEncTypeConfig ? 1L: 0L);
        }
 
        // Parameter 93 for isSupportIRLedBrightnessConfig.
        Boolean isSupportIRLedBrightnessConfig = entity.getIsSupportIRLedBrightnessConfig();
        if (isSupportIRLedBrightnessConfig != null) {
            stmt.bindLong(93, isSupportIRLedBrightnessConfig ? 1L: 0L);
        }
 
        Boolean isSupportTimelapse = entity.getIsSupportTimelapse();
        if (isSupportTimelapse != null) {
            stmt.bindLong(94, isSupportTimelapse ? 1L: 0L);
        }
 
        Boolean isSupportPtzPresetImage = entity.getIsSupportPtzPresetImage();
        if (isSupportPtzPresetImage != null) {
            stmt.bindLong(95, isSupportPtzPresetImage ? 1L: 0L);
        }
 
        Boolean isSupportImportExportImage = entity.getIsSupportImportExportImage();
        if (isSupportImportExportImage != null) {
            stmt.bindLong(96, isSupportImportExportImage ? 1L: 0L);
        }
 
        Boolean isSupportAudioFrameSeparation = entity.getIsSupportAudioFrameSeparation();
        if (isSupportAudioFrameSeparation != null) {
            stmt.bindLong(97, isSupportAudioFrameSeparation ? 1L: 0L);
        }
 
        Boolean isSupportDingDongCtrl = entity.getIsSupportDingDongCtrl();
        if (isSupportDingDongCtrl != null) {
            stmt.bindLong(98, isSupportDingDongCtrl ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordEnable = entity.getIsSupportPhotoRecordEnable();
        if (isSupportPhotoRecordEnable != null) {
            stmt.bindLong(99, isSupportPhotoRecordEnable ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordNumber = entity.getIsSupportPhotoRecordNumber();
        if (isSupportPhotoRecordNumber != null) {
            stmt.bindLong(100, isSupportPhotoRecordNumber ? 1L: 0L);
        }
 
        Boolean isSupportPhotoRecordSchedule = entity.getIsSupportPhotoRecordSchedule();
        if (isSupportPhotoRecordSchedule != null) {
            stmt.bindLong(101, isSupportPhotoRecordSchedule ? 1L: 0L);
        }
 
        // isAIRectOpen at 102, with isSupportAIRect following at 105.
        Boolean isAIRectOpen = entity.getIsAIRectOpen();
        if (isAIRectOpen != null) {
            stmt.bindLong(102, isAIRectOpen ? 1L: 0L);
        }
 
        Boolean isSupportRfInterval = entity.getIsSupportRfInterval();
        if (isSupportRfInterval != null) {
            stmt.bindLong(103, isSupportRfInterval ? 1L: 0L);
        }
 
        // The Integer at 104 is bound as its full value.
        Integer supportedAnimalTypes = entity.getSupportedAnimalTypes();
        if (supportedAnimalTypes != null) {
            stmt.bindLong(104, supportedAnimalTypes);
        }
 
        Boolean isSupportAIRect = entity.getIsSupportAIRect();
        if (isSupportAIRect != null) {
            stmt.bindLong(105, isSupportAIRect ? 1L: 0L);
        }
 
        Boolean isSupportRfMaxAlarmTime = entity.getIsSupportRfMaxAlarmTime();
        if (isSupportRfMaxAlarmTime != null) {
            stmt.bindLong(106, isSupportRfMaxAlarmTime ? 1L: 0L);
        }
 
        Boolean isSupportSubStreamSnap = entity.getIsSupportSubStreamSnap();
        if (isSupportSubStreamSnap != null) {
            stmt.bindLong(107, isSupportSubStreamSnap ? 1L: 0L);
        }
 
        Boolean isSupportControlSnapStream = entity.getIsSupportControlSnapStream();
        if (isSupportControlSnapStream != null) {
            stmt.bindLong(108, isSupportControlSnapStream ? 1L: 0L);
        }
 
        Boolean isSupportLargeBatteryInfoConfig = entity.getIsSupportLargeBatteryInfoConfig();
        if (isSupportLargeBatteryInfoConfig != null) {
            stmt.bindLong(109, isSupportLargeBatteryInfoConfig ? 1L: 0L);
        }
 
        // rfVersion at 110.
        Integer rfVersion = entity.getRfVersion();
        if (rfVersion != null) {
            stmt.bindLong(110, rfVersion);
        }
 
        // rfNumbers at 111.
        Integer rfNumbers = entity.getRfNumbers();
        if (rfNumbers != null) {
            stmt.bindLong(111, rfNumbers);
        }
 
        Boolean isSupportRecordConfig = entity.getIsSupportRecordConfig();
        if (isSupportRecordConfig != null) {
            stmt.bindLong(112, isSupportRecordConfig ? 1L: 0L);
        }
 
        Boolean isSupportReboot = entity.getIsSupportReboot();
        if (isSupportReboot != null) {
            stmt.bindLong(113, isSupportReboot ? 1L: 0L);
        }
 
        Boolean isSupportRecRecordExtensionTimeList = entity.getIsSupportRecRecordExtensionTimeList();
        if (isSupportRecRecordExtensionTimeList != null) {
            stmt.bindLong(114, isSupportRecRecordExtensionTimeList ? 1L: 0L);
        }
 
        Boolean isSupportRecordSchedule = entity.getIsSupportRecordSchedule();
        if (isSupportRecordSchedule != null) {
            stmt.bindLong(115, isSupportRecordSchedule ? 1L: 0L);
        }
 
        Boolean isSupportRecOverWriteCfg = entity.getIsSupportRecOverWriteCfg();
        if (isSupportRecOverWriteCfg != null) {
            stmt.bindLong(116, isSupportRecOverWriteCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecPackDurationCfg = entity.getIsSupportRecPackDurationCfg();
        if (isSupportRecPackDurationCfg != null) {
            stmt.bindLong(117, isSupportRecPackDurationCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecPreRecordCfg = entity.getIsSupportRecPreRecordCfg();
        if (isSupportRecPreRecordCfg != null) {
            stmt.bindLong(118, isSupportRecPreRecordCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecRecordExtensionCfg = entity.getIsSupportRecRecordExtensionCfg();
        if (isSupportRecRecordExtensionCfg != null) {
            stmt.bindLong(119, isSupportRecRecordExtensionCfg ? 1L: 0L);
        }
 
        Boolean isSupportRecMaxTime = entity.getIsSupportRecMaxTime();
        if (isSupportRecMaxTime != null) {
            stmt.bindLong(120, isSupportRecMaxTime ? 1L: 0L);
        }
 
        Boolean isDeviceSupportPushCfg = entity.getIsDeviceSupportPushCfg();
        if (isDeviceSupportPushCfg != null) {
            stmt.bindLong(121, isDeviceSupportPushCfg ? 1L: 0L);
        }
 
        Boolean isSupportPushDelay = entity.getIsSupportPushDelay();
        if (isSupportPushDelay != null) {
            stmt.bindLong(122, isSupportPushDelay ? 1L: 0L);
        }
 
        Boolean isSupportPushConsentAgreement = entity.getIsSupportPushConsentAgreement();
        if (isSupportPushConsentAgreement != null) {
            stmt.bindLong(123, isSupportPushConsentAgreement ? 1L: 0L);
        }
 
        Boolean isSupportRichNotification = entity.getIsSupportRichNotification();
        if (isSupportRichNotification != null) {
            stmt.bindLong(124, isSupportRichNotification ? 1L: 0L);
        }
 
        Boolean isDeviceSupportFTP = entity.getIsDeviceSupportFTP();
        if (isDeviceSupportFTP != null) {
            stmt.bindLong(125, isDeviceSupportFTP ? 1L: 0L);
        }
 
        Boolean isSupportFTPSubStream = entity.getIsSupportFTPSubStream();
        if (isSupportFTPSubStream != null) {
            stmt.bindLong(126, isSupportFTPSubStream ? 1L: 0L);
        }
 
        // FTP flags continue at 127.
        Boolean isSupportFTPExtension = entity.getIsSupportFTPExtension();
        if (isSupportFTPExtension != null) {
            stmt.bindLong(127, isSupportFTPExtension ? 1L: 0L);
        }
 
        Boolean isSupportFTPPicture = entity.getIsSupportFTPPicture();
        if (isSupportFTPPicture != null) {
            stmt.bindLong(128, isSupportFTPPicture ? 1L: 0L);
        }
 
        Boolean isSupportFtpEnable = entity.getIsSupportFtpEnable();
        if (isSupportFtpEnable != null) {
            stmt.bindLong(129, isSupportFtpEnable ? 1L: 0L);
        }
 
        Boolean isSupportFTPAutoDir = entity.getIsSupportFTPAutoDir();
        if (isSupportFTPAutoDir != null) {
            stmt.bindLong(130, isSupportFTPAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSingleOverwritePolicy = entity.getIsSupportFTPPictureSingleOverwritePolicy();
        if (isSupportFTPPictureSingleOverwritePolicy != null) {
            stmt.bindLong(131, isSupportFTPPictureSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSingleOverwritePolicy = entity.getIsSupportFTPVideoSingleOverwritePolicy();
        if (isSupportFTPVideoSingleOverwritePolicy != null) {
            stmt.bindLong(132, isSupportFTPVideoSingleOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureSwapOverwritePolicy = entity.getIsSupportFTPPictureSwapOverwritePolicy();
        if (isSupportFTPPictureSwapOverwritePolicy != null) {
            stmt.bindLong(133, isSupportFTPPictureSwapOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPVideoSwapOverwritePolicy = entity.getIsSupportFTPVideoSwapOverwritePolicy();
        if (isSupportFTPVideoSwapOverwritePolicy != null) {
            stmt.bindLong(134, isSupportFTPVideoSwapOverwritePolicy ? 1L: 0L);
        }
 
        Boolean isSupportFTPs = entity.getIsSupportFTPs();
        if (isSupportFTPs != null) {
            stmt.bindLong(135, isSupportFTPs ? 1L: 0L);
        }
 
        Boolean isSupportFtpPictureResolution = entity.getIsSupportFtpPictureResolution();
        if (isSupportFtpPictureResolution != null) {
            stmt.bindLong(136, isSupportFtpPictureResolution ? 1L: 0L);
        }
 
        Boolean isSupportFTPPictureResolutionCustom = entity.getIsSupportFTPPictureResolutionCustom();
        if (isSupportFTPPictureResolutionCustom != null) {
            stmt.bindLong(137, isSupportFTPPictureResolutionCustom ? 1L: 0L);
        }
 
        Boolean isSupportFTPAdvancedAutoDir = entity.getIsSupportFTPAdvancedAutoDir();
        if (isSupportFTPAdvancedAutoDir != null) {
            stmt.bindLong(138, isSupportFTPAdvancedAutoDir ? 1L: 0L);
        }
 
        Boolean isSupportEmailInterval = entity.getIsSupportEmailInterval();
        if (isSupportEmailInterval != null) {
            stmt.bindLong(139, isSupportEmailInterval ? 1L: 0L);
        }
 
        Boolean isSupportFTPTest = entity.getIsSupportFTPTest();
        if (isSupportFTPTest != null) {
            stmt.bindLong(140, isSupportFTPTest ? 1L: 0L);
        }
 
        Boolean isSupportEmailNickName = entity.getIsSupportEmailNickName();
        if (isSupportEmailNickName != null) {
            stmt.bindLong(141, isSupportEmailNickName ? 1L: 0L);
        }
 
        Boolean isSupportRfConfig = entity.getIsSupportRfConfig();
        if (isSupportRfConfig != null) {
            stmt.bindLong(142, isSupportRfConfig ? 1L: 0L);
        }
 
        Boolean isSupportRfSensitivityValue = entity.getIsSupportRfSensitivityValue();
        if (isSupportRfSensitivityValue != null) {
            stmt.bindLong(143, isSupportRfSensitivityValue ? 1L: 0L);
        }
 
        Boolean isSupportAISnapTLPS = entity.getIsSupportAISnapTLPS();
        if (isSupportAISnapTLPS != null) {
            stmt.bindLong(144, isSupportAISnapTLPS ? 1L: 0L);
        }
 
        Boolean isSupportTrackShelter = entity.getIsSupportTrackShelter();
        if (isSupportTrackShelter != null) {
            stmt.bindLong(145, isSupportTrackShelter ? 1L: 0L);
        }
 
        Boolean isSupportAIPackage = entity.getIsSupportAIPackage();
        if (isSupportAIPackage != null) {
            stmt.bindLong(146, isSupportAIPackage ? 1L: 0L);
        }
 
        Boolean isSupportAIBabyCry = entity.getIsSupportAIBabyCry();
        if (isSupportAIBabyCry != null) {
            stmt.bindLong(147, isSupportAIBabyCry ? 1L: 0L);
        }
 
        // The Integer at 148.
        Integer availableAIStayTimeType = entity.getAvailableAIStayTimeType();
        if (availableAIStayTimeType != null) {
            stmt.bindLong(148, availableAIStayTimeType);
        }
 
        // networkVersion at 149. The remaining fields through 196 are flags.
        Integer networkVersion = entity.getNetworkVersion();
        if (networkVersion != null) {
            stmt.bindLong(149, networkVersion);
        }
 
        Boolean supportWifiSdbCfg = entity.getSupportWifiSdbCfg();
        if (supportWifiSdbCfg != null) {
            stmt.bindLong(150, supportWifiSdbCfg ? 1L: 0L);
        }
 
        Boolean isSupportMachineDingDong = entity.getIsSupportMachineDingDong();
        if (isSupportMachineDingDong != null) {
            stmt.bindLong(151, isSupportMachineDingDong ? 1L: 0L);
        }
 
        Boolean isSupportExtendStreamSnap = entity.getIsSupportExtendStreamSnap();
        if (isSupportExtendStreamSnap != null) {
            stmt.bindLong(152, isSupportExtendStreamSnap ? 1L: 0L);
        }
 
        Boolean isSupportDoorbellLight = entity.getIsSupportDoorbellLight();
        if (isSupportDoorbellLight != null) {
            stmt.bindLong(153, isSupportDoorbellLight ? 1L: 0L);
        }
 
        Boolean isSupportWifiTest = entity.getIsSupportWifiTest();
        if (isSupportWifiTest != null) {
            stmt.bindLong(154, isSupportWifiTest ? 1L: 0L);
        }
 
        Boolean isSupportAiUpdate = entity.getIsSupportAiUpdate();
        if (isSupportAiUpdate != null) {
            stmt.bindLong(155, isSupportAiUpdate ? 1L: 0L);
        }
 
        Boolean isSupportDingDongUpgrade = entity.getIsSupportDingDongUpgrade();
        if (isSupportDingDongUpgrade != null) {
            stmt.bindLong(156, isSupportDingDongUpgrade ? 1L: 0L);
        }
 
        Boolean isSupportPreRecord = entity.getIsSupportPreRecord();
        if (isSupportPreRecord != null) {
            stmt.bindLong(157, isSupportPreRecord ? 1L: 0L);
        }
 
        Boolean isSupportFileEncrypt = entity.getIsSupportFileEncrypt();
        if (isSupportFileEncrypt != null) {
            stmt.bindLong(158, isSupportFileEncrypt ? 1L: 0L);
        }
 
        Boolean isSupportHolidayAudio = entity.getIsSupportHolidayAudio();
        if (isSupportHolidayAudio != null) {
            stmt.bindLong(159, isSupportHolidayAudio ? 1L: 0L);
        }
 
        Boolean isSupportInstantAudio = entity.getIsSupportInstantAudio();
        if (isSupportInstantAudio != null) {
            stmt.bindLong(160, isSupportInstantAudio ? 1L: 0L);
        }
 
        // isSupportAACAudio at 161.
        Boolean isSupportAACAudio = entity.getIsSupportAACAudio();
        if (isSupportAACAudio != null) {
            stmt.bindLong(161, isSupportAACAudio ? 1L: 0L);
        }
 
        Boolean isSupportSleepModeEnable = entity.getIsSupportSleepModeEnable();
        if (isSupportSleepModeEnable != null) {
            stmt.bindLong(162, isSupportSleepModeEnable ? 1L: 0L);
        }
 
        Boolean isSupportSleepModePosition = entity.getIsSupportSleepModePosition();
        if (isSupportSleepModePosition != null) {
            stmt.bindLong(163, isSupportSleepModePosition ? 1L: 0L);
        }
 
        Boolean isSupportSleepModeReport = entity.getIsSupportSleepModeReport();
        if (isSupportSleepModeReport != null) {
            stmt.bindLong(164, isSupportSleepModeReport ? 1L: 0L);
        }
 
        Boolean isSupportSnaptlp = entity.getIsSupportSnaptlp();
        if (isSupportSnaptlp != null) {
            stmt.bindLong(165, isSupportSnaptlp ? 1L: 0L);
        }
 
        Boolean isSupportBatteryUsage = entity.getIsSupportBatteryUsage();
        if (isSupportBatteryUsage != null) {
            stmt.bindLong(166, isSupportBatteryUsage ? 1L: 0L);
        }
 
        Boolean isSupportDingDongSilence = entity.getIsSupportDingDongSilence();
        if (isSupportDingDongSilence != null) {
            stmt.bindLong(167, isSupportDingDongSilence ? 1L: 0L);
        }
 
        Boolean isSupportCrossLineDetect = entity.getIsSupportCrossLineDetect();
        if (isSupportCrossLineDetect != null) {
            stmt.bindLong(168, isSupportCrossLineDetect ? 1L: 0L);
        }
 
        Boolean isSupportIntrusionDetect = entity.getIsSupportIntrusionDetect();
        if (isSupportIntrusionDetect != null) {
            stmt.bindLong(169, isSupportIntrusionDetect ? 1L: 0L);
        }
 
        Boolean isSupportIoiteringDetect = entity.getIsSupportIoiteringDetect();
        if (isSupportIoiteringDetect != null) {
            stmt.bindLong(170, isSupportIoiteringDetect ? 1L: 0L);
        }
 
        Boolean isSupportLegacyDetect = entity.getIsSupportLegacyDetect();
        if (isSupportLegacyDetect != null) {
            stmt.bindLong(171, isSupportLegacyDetect ? 1L: 0L);
        }
 
        Boolean isSupportLossDetect = entity.getIsSupportLossDetect();
        if (isSupportLossDetect != null) {
            stmt.bindLong(172, isSupportLossDetect ? 1L: 0L);
        }
 
        Boolean isSupportPowerMode = entity.getIsSupportPowerMode();
        if (isSupportPowerMode != null) {
            stmt.bindLong(173, isSupportPowerMode ? 1L: 0L);
        }
 
        // The AiTaaging flags at 174 to 176.
        Boolean isSupportSubStreamAiTaaging = entity.getIsSupportSubStreamAiTaaging();
        if (isSupportSubStreamAiTaaging != null) {
            stmt.bindLong(174, isSupportSubStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportMainStreamAiTaaging = entity.getIsSupportMainStreamAiTaaging();
        if (isSupportMainStreamAiTaaging != null) {
            stmt.bindLong(175, isSupportMainStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportExternStreamAiTaaging = entity.getIsSupportExternStreamAiTaaging();
        if (isSupportExternStreamAiTaaging != null) {
            stmt.bindLong(176, isSupportExternStreamAiTaaging ? 1L: 0L);
        }
 
        Boolean isSupportBatteryMode = entity.getIsSupportBatteryMode();
        if (isSupportBatteryMode != null) {
            stmt.bindLong(177, isSupportBatteryMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryLongRunMode = entity.getIsSupportBatteryLongRunMode();
        if (isSupportBatteryLongRunMode != null) {
            stmt.bindLong(178, isSupportBatteryLongRunMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryBalancedMode = entity.getIsSupportBatteryBalancedMode();
        if (isSupportBatteryBalancedMode != null) {
            stmt.bindLong(179, isSupportBatteryBalancedMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryBestMode = entity.getIsSupportBatteryBestMode();
        if (isSupportBatteryBestMode != null) {
            stmt.bindLong(180, isSupportBatteryBestMode ? 1L: 0L);
        }
 
        Boolean isSupportBatteryDiyMode = entity.getIsSupportBatteryDiyMode();
        if (isSupportBatteryDiyMode != null) {
            stmt.bindLong(181, isSupportBatteryDiyMode ? 1L: 0L);
        }
 
        Boolean isSupportExportLogFile = entity.getIsSupportExportLogFile();
        if (isSupportExportLogFile != null) {
            stmt.bindLong(182, isSupportExportLogFile ? 1L: 0L);
        }
 
        Boolean isSupportBatteryPack = entity.getIsSupportBatteryPack();
        if (isSupportBatteryPack != null) {
            stmt.bindLong(183, isSupportBatteryPack ? 1L: 0L);
        }
 
        Boolean isSupportNoBuiltInBattery = entity.getIsSupportNoBuiltInBattery();
        if (isSupportNoBuiltInBattery != null) {
            stmt.bindLong(184, isSupportNoBuiltInBattery ? 1L: 0L);
        }
 
        Boolean isSupportAnswerEvent = entity.getIsSupportAnswerEvent();
        if (isSupportAnswerEvent != null) {
            stmt.bindLong(185, isSupportAnswerEvent ? 1L: 0L);
        }
 
        // isSupportPTZTrackTime at 186.
        Boolean isSupportPTZTrackTime = entity.getIsSupportPTZTrackTime();
        if (isSupportPTZTrackTime != null) {
            stmt.bindLong(186, isSupportPTZTrackTime ? 1L: 0L);
        }
 
        Boolean isSupportPtzCruiseSchedule = entity.getIsSupportPtzCruiseSchedule();
        if (isSupportPtzCruiseSchedule != null) {
            stmt.bindLong(187, isSupportPtzCruiseSchedule ? 1L: 0L);
        }
 
        Boolean isSupportAiTrackPriority = entity.getIsSupportAiTrackPriority();
        if (isSupportAiTrackPriority != null) {
            stmt.bindLong(188, isSupportAiTrackPriority ? 1L: 0L);
        }
 
        Boolean isSupportAIExtendRecord = entity.getIsSupportAIExtendRecord();
        if (isSupportAIExtendRecord != null) {
            stmt.bindLong(189, isSupportAIExtendRecord ? 1L: 0L);
        }
 
        Boolean isSupportPtzCruiseState = entity.getIsSupportPtzCruiseState();
        if (isSupportPtzCruiseState != null) {
            stmt.bindLong(190, isSupportPtzCruiseState ? 1L: 0L);
        }
 
        Boolean isSupportImageDetect = entity.getIsSupportImageDetect();
        if (isSupportImageDetect != null) {
            stmt.bindLong(191, isSupportImageDetect ? 1L: 0L);
        }
 
        Boolean isSupportFloodlightAutoIndependent = entity.getIsSupportFloodlightAutoIndependent();
        if (isSupportFloodlightAutoIndependent != null) {
            stmt.bindLong(192, isSupportFloodlightAutoIndependent ? 1L: 0L);
        }
 
        Boolean isSupportPreviewAiStream = entity.getIsSupportPreviewAiStream();
        if (isSupportPreviewAiStream != null) {
            stmt.bindLong(193, isSupportPreviewAiStream ? 1L: 0L);
        }
 
        Boolean isSupportNonmotorvehicleEvent = entity.getIsSupportNonmotorvehicleEvent();
        if (isSupportNonmotorvehicleEvent != null) {
            stmt.bindLong(194, isSupportNonmotorvehicleEvent ? 1L: 0L);
        }
 
        Boolean isSupportYoloWorld = entity.getIsSupportYoloWorld();
        if (isSupportYoloWorld != null) {
            stmt.bindLong(195, isSupportYoloWorld ? 1L: 0L);
        }
 
        // The last flag, isSupportLinkageIPC, at 196.
        Boolean isSupportLinkageIPC = entity.getIsSupportLinkageIPC();
        if (isSupportLinkageIPC != null) {
            stmt.bindLong(196, isSupportLinkageIPC ? 1L: 0L);
        }
 
        // deviceUUID via bindString at 197, the final parameter. Null leaves DEVICE_UUID NULL.
        String deviceUUID = entity.getDeviceUUID();
        if (deviceUUID != null) {
            stmt.bindString(197, deviceUUID);
        }
    }

    /**
     * Reads only the key column at cursor position offset and does not build an entity. It returns
     * null when that column is NULL and otherwise the Long value, so a row whose _id is 7 yields
     * 7L.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an empty entity and fills it through the three-argument overload, so both read paths
     * share one column mapping and a change there covers both.
     */
    @Override
    public DBChannelAbility readEntity(Cursor cursor, int offset) {
        DBChannelAbility entity = new DBChannelAbility();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Copies the row's 197 columns, starting at cursor column offset, into the entity's setters. A
     * NULL column sets its field to null. Flags come back true for any nonzero value, Integers
     * come back via getInt, Longs via getLong and deviceUUID via getString. Every setter is
     * called, so an entity passed in for reuse has all its fields overwritten.
     */
    @Override
    public void readEntity(Cursor cursor, DBChannelAbility entity, int offset) {
        // Column offset + 0 is _id; with offset 0 it is the first column of the row. A larger
        // offset lets this entity's columns start further along the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // deviceID at offset + 1 via getLong. A stored 42 becomes Long 42, and NULL becomes null.
        entity.setDeviceID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // channelIndex via getInt from offset + 2. A stored 0 reads as 0, not null, because isNull
        // is checked before the value.
        entity.setChannelIndex(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // The first flag: isNull is checked first, so NULL gives null. Otherwise getShort(offset +
        // 3) != 0 turns a stored 1 into true and 0 into false.
        entity.setIsSupportPtzPreset(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        // offset + 4 for isSupportPt. The cursor index is always the Properties ordinal, with no
        // plus one as on the write side.
        entity.setIsSupportPt(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsSupportZoomAndFocus(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        // isSupportLEDCtr at offset + 6. Any nonzero value reads as true, so a stored 2 would also
        // come back true, not as a distinct value.
        entity.setIsSupportLEDCtr(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsSupportCropSnap(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsSupportCameraMode(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        // isSupportAudio at offset + 9, the cursor counterpart of parameter 10.
        entity.setIsSupportAudio(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsSupportExtenStream(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsSupportExtenStreamCfg(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsSupportClip(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsSupportIndicatorLight(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsSupportTalk(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsSupportMotion(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        // isCharge at offset + 16.
        entity.setIsCharge(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsSupportBatAnalysis(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        // setSupportDayNightType, the setter for the field without the is prefix, at offset + 18.
        entity.setSupportDayNightType(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsBatteryCamera(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        // supportMDTriggerAudio at offset + 20.
        entity.setSupportMDTriggerAudio(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setSupportCustomRingtone(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setSupportAudioVolumeCfg(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        // The flood light flags are read from offset + 23 through offset + 27.
        entity.setIsSupportFloodLight(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIsSupportFloodLightBrightnessCtrl(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setIsSupportFloodLightAutoByPreview(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setIsSupportFloodLightAlwaysOnAtNight(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setIsSupportFloodLightScheduleMode(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsSupportDayNightThreshold(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setIsSupportZoomAndFocusSlider(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        // isSupportAi at offset + 30, the start of the AI run.
        entity.setIsSupportAi(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setIsSupportAiPeople(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setIsSupportAiVehicle(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setIsSupportAiFace(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setIsSupportAiDogCat(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setIsSupportAiOther(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setIsSupportAiDetect(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setIsSupportAiDetectArea(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setIsSupportAiStayTime(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setIsSupportAiSensitivity(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setIsSupportAiTargetSize(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setIsSupportAiTrack(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        // isSupportGuardPoint at offset + 42.
        entity.setIsSupportGuardPoint(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setIsSupportPTSelfTest(cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0);
        entity.setIsSupportFirstFrameStrategy(cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0);
        entity.setIsSupportMainStreamSnap(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
        entity.setIsSupportNewThreshold(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0);
        entity.setIsSupportPreAudioAlarm(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        // isSupportAiTrackDogCat at offset + 48, the last flag before the Integer.
        entity.setIsSupportAiTrackDogCat(cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0);
        // iotLinkAlarmTypes goes through getInt with no comparison to 0, so a stored 6 comes back
        // as 6.
        entity.setIotLinkAlarmTypes(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        // Flags resume at offset + 50.
        entity.setIsSupportPtzCruise(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        entity.setIsSupportPtzSpeed(cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0);
        entity.setIsSupportMDWithPir(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        // isSupportOnly4DirectionsPTZ at offset + 53.
        entity.setIsSupportOnly4DirectionsPTZ(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setIsSupportAutoFocus(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setIsSupportShelterCfg(cursor.isNull(offset + 55) ? null : cursor.getShort(offset + 55) != 0);
        entity.setIsSupportBinoStitch(cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0);
        // isSupportIspSharpen at offset + 57.
        entity.setIsSupportIspSharpen(cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0);
        entity.setIsSupportFloodlightIntelligenceMode(cursor.isNull(offset + 58) ? null : cursor.getShort(offset + 58) != 0);
        entity.setIsSupportOsdWaterMark(cursor.isNull(offset + 59) ? null : cursor.getShort(offset + 59) != 0);
        // The Isp run reads from offset + 60 through offset + 70.
        entity.setIsSupportIspAntiFlick(cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0);
        entity.setIsSupportIspExposureMode(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setIsSupportIspWhiteBalance(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0);
        entity.setIsSupportIspBacklight(cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0);
        // isSupportIsp3dnr at offset + 64.
        entity.setIsSupportIsp3dnr(cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64) != 0);
        entity.setIsSupportIspMirror(cursor.isNull(offset + 65) ? null : cursor.getShort(offset + 65) != 0);
        entity.setIsSupportIspFlip(cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0);
        entity.setIsSupportIspBright(cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0);
        entity.setIsSupportIspContrast(cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0);
        entity.setIsSupportIspSatruation(cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0);
        entity.setIsSupportIspHue(cursor.isNull(offset + 70) ? null : cursor.getShort(offset + 70) != 0);
        entity.setIsSupportDigitalZoom(cursor.isNull(offset + 71) ? null : cursor.getShort(offset + 71) != 0);
        entity.setIsSupportAudioFileList(cursor.isNull(offset + 72) ? null : cursor.getShort(offset + 72) != 0);
        entity.setIsSupportAutoReply(cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0);
        // isSupportAIAnimal at offset + 74.
        entity.setIsSupportAIAnimal(cursor.isNull(offset + 74) ? null : cursor.getShort(offset + 74) != 0);
        entity.setIsSupportAITrackLimit(cursor.isNull(offset + 75) ? null : cursor.getShort(offset + 75) != 0);
        entity.setIsSupportAITrackSchedule(cursor.isNull(offset + 76) ? null : cursor.getShort(offset + 76) != 0);
        // isSupportFloodlightThreshold at offset + 77, the last flag before the Integer pair.
        entity.setIsSupportFloodlightThreshold(cursor.isNull(offset + 77) ? null : cursor.getShort(offset + 77) != 0);
        // channelType via getInt at offset + 78; a stored 2 reads as 2.
        entity.setChannelType(cursor.isNull(offset + 78) ? null : cursor.getInt(offset + 78));
        // lightType via getInt at offset + 79.
        entity.setLightType(cursor.isNull(offset + 79) ? null : cursor.getInt(offset + 79));
        entity.setIsSupportFishEyeConfig(cursor.isNull(offset + 80) ? null : cursor.getShort(offset + 80) != 0);
        // isSupport3DLocation at offset + 81.
        entity.setIsSupport3DLocation(cursor.isNull(offset + 81) ? null : cursor.getShort(offset + 81) != 0);
        // isPlaybackFishMode at offset + 82.
        entity.setIsPlaybackFishMode(cursor.isNull(offset + 82) ? null : cursor.getShort(offset + 82) != 0);
        entity.setIsSupportAIDenoise(cursor.isNull(offset + 83) ? null : cursor.getShort(offset + 83) != 0);
        // isSupportTedPtDirection is read with getInt, not compared with 0, so its stored number
        // comes back unchanged, for example 2 as 2.
        entity.setIsSupportTedPtDirection(cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84));
        // Back to flags at offset + 85.
        entity.setIsSupportStandardFocusingAlgorithm(cursor.isNull(offset + 85) ? null : cursor.getShort(offset + 85) != 0);
        entity.setIsSupportIspBinningModeCfg(cursor.isNull(offset + 86) ? null : cursor.getShort(offset + 86) != 0);
        entity.setIsSupportVisitorLoudspeaker(cursor.isNull(offset + 87) ? null : cursor.getShort(offset + 87) != 0);
        entity.setIsSupportFloodlightLightAlarm(cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0);
        entity.setIsSupportFloodlightBrightnessAutoAdjusts(cursor.isNull(offset + 89) ? null : cursor.getShort(offset + 89) != 0);
        // The main stream and sub stream VideoEncTypeConfig flags are read from offset + 90 and
        // offset + 91.
        entity.setIsSupportMainStreamVideoEncTypeConfig(cursor.isNull(offset + 90) ? null : cursor.getShort(offset + 90) != 0);
        entity.setIsSupportSubStreamVideoEncTypeConfig(cursor.isNull(offset + 91) ? null : cursor.getShort(offset + 91) != 0);
        entity.setIsSupportIRLedBrightnessConfig(cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0);
        entity.setIsSupportTimelapse(cursor.isNull(offset + 93) ? null : cursor.getShort(offset + 93) != 0);
        entity.setIsSupportPtzPresetImage(cursor.isNull(offset + 94) ? null : cursor.getShort(offset + 94) != 0);
        entity.setIsSupportImportExportImage(cursor.isNull(offset + 95) ? null : cursor.getShort(offset + 95) != 0);
        entity.setIsSupportAudioFrameSeparation(cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0);
        entity.setIsSupportDingDongCtrl(cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0);
        // The photo record flags are at offset + 98 to offset + 100.
        entity.setIsSupportPhotoRecordEnable(cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0);
        entity.setIsSupportPhotoRecordNumber(cursor.isNull(offset + 99) ? null : cursor.getShort(offset + 99) != 0);
        entity.setIsSupportPhotoRecordSchedule(cursor.isNull(offset + 100) ? null : cursor.getShort(offset + 100) != 0);
        // isAIRectOpen at offset + 101.
        entity.setIsAIRectOpen(cursor.isNull(offset + 101) ? null : cursor.getShort(offset + 101) != 0);
        entity.setIsSupportRfInterval(cursor.isNull(offset + 102) ? null : cursor.getShort(offset + 102) != 0);
        // supportedAnimalTypes via getInt at offset + 103; for example, 5 reads as 5.
        entity.setSupportedAnimalTypes(cursor.isNull(offset + 103) ? null : cursor.getInt(offset + 103));
        // isSupportAIRect at offset + 104.
        entity.setIsSupportAIRect(cursor.isNull(offset + 104) ? null : cursor.getShort(offset + 104) != 0);
        entity.setIsSupportRfMaxAlarmTime(cursor.isNull(offset + 105) ? null : cursor.getShort(offset + 105) != 0);
        entity.setIsSupportSubStreamSnap(cursor.isNull(offset + 106) ? null : cursor.getShort(offset + 106) != 0);
        entity.setIsSupportControlSnapStream(cursor.isNull(offset + 107) ? null : cursor.getShort(offset + 107) != 0);
        // isSupportLargeBatteryInfoConfig at offset + 108, the last flag before rfVersion.
        entity.setIsSupportLargeBatteryInfoConfig(cursor.isNull(offset + 108) ? null : cursor.getShort(offset + 108) != 0);
        // rfVersion via getInt at offset + 109.
        entity.setRfVersion(cursor.isNull(offset + 109) ? null : cursor.getInt(offset + 109));
        // rfNumbers via getInt at offset + 110.
        entity.setRfNumbers(cursor.isNull(offset + 110) ? null : cursor.getInt(offset + 110));
        // The record flags are read from offset + 111 to offset + 119.
        entity.setIsSupportRecordConfig(cursor.isNull(offset + 111) ? null : cursor.getShort(offset + 111) != 0);
        entity.setIsSupportReboot(cursor.isNull(offset + 112) ? null : cursor.getShort(offset + 112) != 0);
        entity.setIsSupportRecRecordExtensionTimeList(cursor.isNull(offset + 113) ? null : cursor.getShort(offset + 113) != 0);
        entity.setIsSupportRecordSchedule(cursor.isNull(offset + 114) ? null : cursor.getShort(offset + 114) != 0);
        entity.setIsSupportRecOverWriteCfg(cursor.isNull(offset + 115) ? null : cursor.getShort(offset + 115) != 0);
        entity.setIsSupportRecPackDurationCfg(cursor.isNull(offset + 116) ? null : cursor.getShort(offset + 116) != 0);
        entity.setIsSupportRecPreRecordCfg(cursor.isNull(offset + 117) ? null : cursor.getShort(offset + 117) != 0);
        entity.setIsSupportRecRecordExtensionCfg(cursor.isNull(offset + 118) ? null : cursor.getShort(offset + 118) != 0);
        entity.setIsSupportRecMaxTime(cursor.isNull(offset + 119) ? null : cursor.getShort(offset + 119) != 0);
        // isDeviceSupportPushCfg at offset + 120.
        entity.setIsDeviceSupportPushCfg(cursor.isNull(offset + 120) ? null : cursor.getShort(offset + 120) != 0);
        entity.setIsSupportPushDelay(cursor.isNull(offset + 121) ? null : cursor.getShort(offset + 121) != 0);
        entity.setIsSupportPushConsentAgreement(cursor.isNull(offset + 122) ? null : cursor.getShort(offset + 122) != 0);
        entity.setIsSupportRichNotification(cursor.isNull(offset + 123) ? null : cursor.getShort(offset + 123) != 0);
        // isDeviceSupportFTP at offset + 124, the first of the FTP flags.
        entity.setIsDeviceSupportFTP(cursor.isNull(offset + 124) ? null : cursor.getShort(offset + 124) != 0);
        entity.setIsSupportFTPSubStream(cursor.isNull(offset + 125) ? null : cursor.getShort(offset + 125) != 0);
        entity.setIsSupportFTPExtension(cursor.isNull(offset + 126) ? null : cursor.getShort(offset + 126) != 0);
        entity.setIsSupportFTPPicture(cursor.isNull(offset + 127) ? null : cursor.getShort(offset + 127) != 0);
        entity.setIsSupportFtpEnable(cursor.isNull(offset + 128) ? null : cursor.getShort(offset + 128) != 0);
        entity.setIsSupportFTPAutoDir(cursor.isNull(offset + 129) ? null : cursor.getShort(offset + 129) != 0);
        entity.setIsSupportFTPPictureSingleOverwritePolicy(cursor.isNull(offset + 130) ? null : cursor.getShort(offset + 130) != 0);
        entity.setIsSupportFTPVideoSingleOverwritePolicy(cursor.isNull(offset + 131) ? null : cursor.getShort(offset + 131) != 0);
        entity.setIsSupportFTPPictureSwapOverwritePolicy(cursor.isNull(offset + 132) ? null : cursor.getShort(offset + 132) != 0);
        entity.setIsSupportFTPVideoSwapOverwritePolicy(cursor.isNull(offset + 133) ? null : cursor.getShort(offset + 133) != 0);
        // isSupportFTPs at offset + 134.
        entity.setIsSupportFTPs(cursor.isNull(offset + 134) ? null : cursor.getShort(offset + 134) != 0);
        entity.setIsSupportFtpPictureResolution(cursor.isNull(offset + 135) ? null : cursor.getShort(offset + 135) != 0);
        entity.setIsSupportFTPPictureResolutionCustom(cursor.isNull(offset + 136) ? null : cursor.getShort(offset + 136) != 0);
        entity.setIsSupportFTPAdvancedAutoDir(cursor.isNull(offset + 137) ? null : cursor.getShort(offset + 137) != 0);
        // isSupportEmailInterval at offset + 138.
        entity.setIsSupportEmailInterval(cursor.isNull(offset + 138) ? null : cursor.getShort(offset + 138) != 0);
        entity.setIsSupportFTPTest(cursor.isNull(offset + 139) ? null : cursor.getShort(offset + 139) != 0);
        entity.setIsSupportEmailNickName(cursor.isNull(offset + 140) ? null : cursor.getShort(offset + 140) != 0);
        entity.setIsSupportRfConfig(cursor.isNull(offset + 141) ? null : cursor.getShort(offset + 141) != 0);
        entity.setIsSupportRfSensitivityValue(cursor.isNull(offset + 142) ? null : cursor.getShort(offset + 142) != 0);
        entity.setIsSupportAISnapTLPS(cursor.isNull(offset + 143) ? null : cursor.getShort(offset + 143) != 0);
        entity.setIsSupportTrackShelter(cursor.isNull(offset + 144) ? null : cursor.getShort(offset + 144) != 0);
        entity.setIsSupportAIPackage(cursor.isNull(offset + 145) ? null : cursor.getShort(offset + 145) != 0);
        // isSupportAIBabyCry at offset + 146, the last flag before the Integer pair.
        entity.setIsSupportAIBabyCry(cursor.isNull(offset + 146) ? null : cursor.getShort(offset + 146) != 0);
        // availableAIStayTimeType via getInt at offset + 147.
        entity.setAvailableAIStayTimeType(cursor.isNull(offset + 147) ? null : cursor.getInt(offset + 147));
        // networkVersion via getInt at offset + 148.
        entity.setNetworkVersion(cursor.isNull(offset + 148) ? null : cursor.getInt(offset + 148));
        // supportWifiSdbCfg at offset + 149. From here on every field up to offset + 195 is a
        // flag.
        entity.setSupportWifiSdbCfg(cursor.isNull(offset + 149) ? null : cursor.getShort(offset + 149) != 0);
        entity.setIsSupportMachineDingDong(cursor.isNull(offset + 150) ? null : cursor.getShort(offset + 150) != 0);
        entity.setIsSupportExtendStreamSnap(cursor.isNull(offset + 151) ? null : cursor.getShort(offset + 151) != 0);
        entity.setIsSupportDoorbellLight(cursor.isNull(offset + 152) ? null : cursor.getShort(offset + 152) != 0);
        entity.setIsSupportWifiTest(cursor.isNull(offset + 153) ? null : cursor.getShort(offset + 153) != 0);
        entity.setIsSupportAiUpdate(cursor.isNull(offset + 154) ? null : cursor.getShort(offset + 154) != 0);
        entity.setIsSupportDingDongUpgrade(cursor.isNull(offset + 155) ? null : cursor.getShort(offset + 155) != 0);
        entity.setIsSupportPreRecord(cursor.isNull(offset + 156) ? null : cursor.getShort(offset + 156) != 0);
        entity.setIsSupportFileEncrypt(cursor.isNull(offset + 157) ? null : cursor.getShort(offset + 157) != 0);
        entity.setIsSupportHolidayAudio(cursor.isNull(offset + 158) ? null : cursor.getShort(offset + 158) != 0);
        entity.setIsSupportInstantAudio(cursor.isNull(offset + 159) ? null : cursor.getShort(offset + 159) != 0);
        entity.setIsSupportAACAudio(cursor.isNull(offset + 160) ? null : cursor.getShort(offset + 160) != 0);
        entity.setIsSupportSleepModeEnable(cursor.isNull(offset + 161) ? null : cursor.getShort(offset + 161) != 0);
        entity.setIsSupportSleepModePosition(cursor.isNull(offset + 162) ? null : cursor.getShort(offset + 162) != 0);
        entity.setIsSupportSleepModeReport(cursor.isNull(offset + 163) ? null : cursor.getShort(offset + 163) != 0);
        // isSupportSnaptlp at offset + 164.
        entity.setIsSupportSnaptlp(cursor.isNull(offset + 164) ? null : cursor.getShort(offset + 164) != 0);
        entity.setIsSupportBatteryUsage(cursor.isNull(offset + 165) ? null : cursor.getShort(offset + 165) != 0);
        entity.setIsSupportDingDongSilence(cursor.isNull(offset + 166) ? null : cursor.getShort(offset + 166) != 0);
        entity.setIsSupportCrossLineDetect(cursor.isNull(offset + 167) ? null : cursor.getShort(offset + 167) != 0);
        entity.setIsSupportIntrusionDetect(cursor.isNull(offset + 168) ? null : cursor.getShort(offset + 168) != 0);
        entity.setIsSupportIoiteringDetect(cursor.isNull(offset + 169) ? null : cursor.getShort(offset + 169) != 0);
        entity.setIsSupportLegacyDetect(cursor.isNull(offset + 170) ? null : cursor.getShort(offset + 170) != 0);
        entity.setIsSupportLossDetect(cursor.isNull(offset + 171) ? null : cursor.getShort(offset + 171) != 0);
        entity.setIsSupportPowerMode(cursor.isNull(offset + 172) ? null : cursor.getShort(offset + 172) != 0);
        // The AiTaaging flags are at offset + 173 to offset + 175.
        entity.setIsSupportSubStreamAiTaaging(cursor.isNull(offset + 173) ? null : cursor.getShort(offset + 173) != 0);
        entity.setIsSupportMainStreamAiTaaging(cursor.isNull(offset + 174) ? null : cursor.getShort(offset + 174) != 0);
        entity.setIsSupportExternStreamAiTaaging(cursor.isNull(offset + 175) ? null : cursor.getShort(offset + 175) != 0);
        // The battery mode flags are at offset + 176 to offset + 180.
        entity.setIsSupportBatteryMode(cursor.isNull(offset + 176) ? null : cursor.getShort(offset + 176) != 0);
        entity.setIsSupportBatteryLongRunMode(cursor.isNull(offset + 177) ? null : cursor.getShort(offset + 177) != 0);
        entity.setIsSupportBatteryBalancedMode(cursor.isNull(offset + 178) ? null : cursor.getShort(offset + 178) != 0);
        entity.setIsSupportBatteryBestMode(cursor.isNull(offset + 179) ? null : cursor.getShort(offset + 179) != 0);
        entity.setIsSupportBatteryDiyMode(cursor.isNull(offset + 180) ? null : cursor.getShort(offset + 180) != 0);
        entity.setIsSupportExportLogFile(cursor.isNull(offset + 181) ? null : cursor.getShort(offset + 181) != 0);
        entity.setIsSupportBatteryPack(cursor.isNull(offset + 182) ? null : cursor.getShort(offset + 182) != 0);
        entity.setIsSupportNoBuiltInBattery(cursor.isNull(offset + 183) ? null : cursor.getShort(offset + 183) != 0);
        entity.setIsSupportAnswerEvent(cursor.isNull(offset + 184) ? null : cursor.getShort(offset + 184) != 0);
        // isSupportPTZTrackTime at offset + 185.
        entity.setIsSupportPTZTrackTime(cursor.isNull(offset + 185) ? null : cursor.getShort(offset + 185) != 0);
        entity.setIsSupportPtzCruiseSchedule(cursor.isNull(offset + 186) ? null : cursor.getShort(offset + 186) != 0);
        entity.setIsSupportAiTrackPriority(cursor.isNull(offset + 187) ? null : cursor.getShort(offset + 187) != 0);
        entity.setIsSupportAIExtendRecord(cursor.isNull(offset + 188) ? null : cursor.getShort(offset + 188) != 0);
        entity.setIsSupportPtzCruiseState(cursor.isNull(offset + 189) ? null : cursor.getShort(offset + 189) != 0);
        entity.setIsSupportImageDetect(cursor.isNull(offset + 190) ? null : cursor.getShort(offset + 190) != 0);
        entity.setIsSupportFloodlightAutoIndependent(cursor.isNull(offset + 191) ? null : cursor.getShort(offset + 191) != 0);
        entity.setIsSupportPreviewAiStream(cursor.isNull(offset + 192) ? null : cursor.getShort(offset + 192) != 0);
        entity.setIsSupportNonmotorvehicleEvent(cursor.isNull(offset + 193) ? null : cursor.getShort(offset + 193) != 0);
        // isSupportYoloWorld at offset + 194.
        entity.setIsSupportYoloWorld(cursor.isNull(offset + 194) ? null : cursor.getShort(offset + 194) != 0);
        // isSupportLinkageIPC at offset + 195, the last flag.
        entity.setIsSupportLinkageIPC(cursor.isNull(offset + 195) ? null : cursor.getShort(offset + 195) != 0);
        // deviceUUID via getString at offset + 196, the last column read. NULL gives null.
        entity.setDeviceUUID(cursor.isNull(offset + 196) ? null : cursor.getString(offset + 196));
     }

    /**
     * Receives the row id SQLite reported for the insert and writes it into the entity, so the
     * object can be found, updated or deleted by key afterwards. For example, inserting with a
     * null id into a fresh table gives rowId 1, and getId() then returns 1. Because _id is an
     * INTEGER PRIMARY KEY, the row id and _id are the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBChannelAbility entity, long rowId) {
        // The id is overwritten even when the entity already had one; for a row inserted with an
        // explicit id, the reported row id equals it.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-safe: a null entity returns null instead of throwing. Otherwise it returns the current
     * id, which is null until an insert sets it.
     */
    @Override
    public Long getKey(DBChannelAbility entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getId() directly, so the entity must not be null. It
     * returns false for an entity whose id has not been assigned yet.
     */
    @Override
    public boolean hasKey(DBChannelAbility entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally to the base class, which asks it about this entity type. No
     * field of the entity affects the answer.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
