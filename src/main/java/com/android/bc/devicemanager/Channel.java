/*
 * One channel of a Device: its stored rows (DBChannel, DBChannelAbility), a ChannelBean cache of
 * configs, and its preview, playback, talk, snapshot and timelapse state. onAbilityCallback reads
 * the channel's abilities from the SDK once the device has its own. The remote calls pass the
 * device handle and this channel id. Replies come back through handleSdkCallback, which casts each
 * payload by command code into ChannelBean, rebuilds the older pages' ChannelRemoteManager
 * objects, records the history and publishes. The *Jni setters edit the config last read, so a
 * read should come first for the other fields to keep device values.
 */
package com.android.bc.devicemanager;

import com.android.bc.bean.channel.BC_EXPAND_WIFI_CFG_BEAN;
import com.android.bc.bean.channel.BC_YOLO_WORLD_DETECT_CFG_BEAN;
import com.android.bc.bean.channel.BC_YOLO_WORLD_EVENT_BEAN;
import com.player.bean.CmdDataCaster;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryAnalysisBean;
import com.sun.jna.Memory;
import java.util.ArrayList;
import com.bc.library.BCLog;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_AF_ALGORITHM;
import com.android.bc.jna.BC_AI_CFG;
import com.android.bc.bean.channel.BC_AI_CFG_BEAN;
import com.android.bc.jna.BC_AI_DENOISE_CFG;
import com.android.bc.bean.channel.BC_AI_DENOISE_CFG_BEAN;
import com.android.bc.jna.BC_AI_DETECT_CFG;
import com.android.bc.bean.channel.BC_AI_DETECT_CFG_BEAN;
import com.android.bc.jna.BC_AI_SNAPTLPS_CFG;
import com.android.bc.bean.channel.BC_AI_SNAPTLPS_CFG_BEAN;
import com.android.bc.jna.BC_ALARM_AREAS_CFG;
import com.android.bc.bean.channel.BC_AUDIO_FILE_INFO_BEAN;
import com.android.bc.jna.BC_AUDIO_FILE_LIST;
import com.android.bc.bean.channel.BC_AUDIO_FILE_LIST_BEAN;
import com.android.bc.jna.BC_AUDIO_TASK;
import com.android.bc.bean.channel.BC_AUDIO_TASK_BEAN;
import com.android.bc.jna.BC_AUTO_REPLY;
import com.android.bc.bean.channel.BC_AUTO_REPLY_BEAN;
import com.android.bc.jna.BC_BATTERY_ANALYSIS;
import com.android.bc.bean.channel.BC_BATTERY_ANALYSIS_BEAN;
import com.android.bc.jna.BC_BATTERY_INFO;
import com.android.bc.bean.channel.BC_BATTERY_INFO_BEAN;
import com.android.bc.jna.BC_BINO_STITCH_CFG;
import com.android.bc.bean.channel.BC_BINO_STITCH_CFG_BEAN;
import com.android.bc.jna.BC_BUZZER_TASK;
import com.android.bc.bean.channel.BC_BUZZER_TASK_BEAN;
import com.android.bc.jna.BC_CAMERA_CFG;
import com.android.bc.bean.channel.BC_CAMERA_CFG_BEAN;
import com.android.bc.bean.channel.BC_CHANNEL_ALARM_STATUS_REPORT_BEAN;
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN;
import com.android.bc.bean.channel.BC_CHIME_SILENT_CFG_BEAN;
import com.android.bc.jna.BC_CHIME_SILENT_MODE_CFG;
import com.android.bc.jna.BC_CHN_ENC_INFO;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.jna.BC_CLOUD_TASK;
import com.android.bc.bean.channel.BC_CLOUD_TASK_BEAN;
import com.android.bc.jna.BC_COVER_CFG;
import com.android.bc.bean.channel.BC_COVER_CFG_BEAN;
import com.android.bc.jna.BC_CROP_CFG;
import com.android.bc.bean.channel.BC_CROP_CFG_BEAN;
import com.android.bc.jna.BC_CROP_SNAP_INFO;
import com.android.bc.jna.BC_DAY_NIGHT_MODE_CFG;
import com.android.bc.jna.BC_DAY_NIGHT_THRESHOLD_CFG;
import com.android.bc.bean.channel.BC_DAY_NIGHT_THRESHOLD_CFG_BEAN;
import com.android.bc.bean.channel.BC_DELETE_RECORD_FILE_BEAN;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.jna.BC_DINGDONG_CFG;
import com.android.bc.bean.channel.BC_DINGDONG_CFG_BEAN;
import com.android.bc.jna.BC_DINGDONG_CTRL;
import com.android.bc.jna.BC_DINGDONG_IDENTIFIER;
import com.android.bc.bean.channel.BC_DINGDONG_IDENTIFIER_BEAN;
import com.android.bc.jna.BC_DINGDONG_LIST;
import com.android.bc.bean.channel.BC_DINGDONG_LIST_BEAN;
import com.android.bc.jna.BC_SCAN_DINGDONG_LIST;
import com.android.bc.bean.channel.BC_SCAN_DINGDONG_LIST_BEAN;
import com.android.bc.jna.BC_DINGDONG_MANUAL_RING;
import com.android.bc.jna.BC_DINGDONG_OPTION;
import com.android.bc.bean.channel.BC_DINGDONG_OPTION_BEAN;
import com.android.bc.jna.BC_DINGDONG_UPGRADE_STAT_LIST;
import com.android.bc.bean.channel.BC_DINGDONG_UPGRADE_STAT_LIST_BEAN;
import com.android.bc.jna.BC_EMAIL_TASK;
import com.android.bc.bean.channel.BC_EMAIL_TASK_BEAN;
import com.android.bc.bean.channel.BC_ENC_PROFILE_BEAN;
import com.android.bc.jna.BC_ENC_PROFILE_TABLE;
import com.android.bc.bean.channel.BC_ENC_PROFILE_TABLE_BEAN;
import com.android.bc.jna.BC_EXPAND_WIFI_CFG;
import com.android.bc.jna.BC_FISH_EYE_CFG;
import com.android.bc.bean.channel.BC_FISH_EYE_CFG_BEAN;
import com.android.bc.jna.BC_FLOODLIGHT_MANUAL;
import com.android.bc.jna.BC_FLOODLIGHT_TASK;
import com.android.bc.bean.channel.BC_FLOODLIGHT_TASK_BEAN;
import com.android.bc.jna.BC_FTP_TASK;
import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
import com.android.bc.jna.BC_GUARD_INFO;
import com.android.bc.bean.channel.BC_GUARD_INFO_BEAN;
import com.android.bc.bean.device.BC_HDD_CFG_BEAN;
import com.android.bc.bean.channel.BC_IMAGE_FILE_INFO_BEAN;
import com.android.bc.jna.BC_ISP_CFG;
import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.jna.BC_LED_LIGHT_STATE;
import com.android.bc.bean.channel.BC_LED_LIGHT_STATE_BEAN;
import com.android.bc.jna.BC_MANUAL_RING_DOWN;
import com.android.bc.jna.BC_MOTION_CFG;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.jna.BC_MUTE_ALARM_AUDIO;
import com.android.bc.jna.BC_OSD_CFG;
import com.android.bc.bean.channel.BC_OSD_CFG_BEAN;
import com.android.bc.jna.BC_PHOTO_RECORD_CFG;
import com.android.bc.bean.device.BC_PHOTO_RECORD_CFG_BEAN;
import com.android.bc.bean.channel.BC_PRERECORD_CFG_BEAN;
import com.android.bc.jna.BC_PLAYBACK_BY_TM_INFO;
import com.android.bc.jna.BC_PRERECORD_CFG;
import com.bralerex.devices.deviceManager.ChannelRepository;
import com.android.bc.bean.channel.BC_PTZ_3D_LOCATION_BEAN;
import com.android.bc.jna.BC_PTZ_CRUISE;
import com.android.bc.bean.channel.BC_PTZ_CRUISE_BEAN;
import com.android.bc.jna.BC_PTZ_POS;
import com.android.bc.bean.channel.BC_PTZ_POS_BEAN;
import com.android.bc.jna.BC_PTZ_PRESET;
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN;
import com.android.bc.jna.BC_PT_SELF_TEST_INFO;
import com.android.bc.bean.channel.BC_PT_SELF_TEST_INFO_BEAN;
import com.android.bc.jna.BC_PUSH_TASK;
import com.android.bc.bean.channel.BC_PUSH_TASK_BEAN;
import com.android.bc.jna.BC_RECORD_FILE_DAYS;
import com.android.bc.bean.channel.BC_RECORD_FILE_DAYS_BEAN;
import com.android.bc.jna.BC_RECORD_FILE_SEARCH_PARAM;
import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG;
import com.android.bc.bean.channel.BC_RECORD_SCHEDULE_CFG_BEAN;
import com.android.bc.jna.BC_RINGTONE_ABILITY;
import com.android.bc.bean.channel.BC_RINGTONE_ABILITY_BEAN;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.jna.BC_RINGTONE_FILE_INFO;
import com.android.bc.bean.channel.BC_RINGTONE_FILE_INFO_BEAN;
import com.android.bc.jna.BC_SLEEP_CFG;
import com.android.bc.bean.channel.BC_SLEEP_CFG_BEAN;
import com.android.bc.jna.BC_SLEEP_POSITION;
import com.android.bc.jna.BC_SLEEP_STATE;
import com.android.bc.jna.BC_SLEEP_STAT_ITEM;
import com.android.bc.bean.channel.BC_SLEEP_STAT_ITEM_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_JOG_SWITCH_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_SCHEDULE_LIST_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_TIMER_BEAN;
import com.android.bc.jna.BC_SMART_TRACK_LIMIT;
import com.android.bc.bean.channel.BC_SMART_TRACK_LIMIT_BEAN;
import com.android.bc.jna.BC_SMART_TRACK_TASK;
import com.android.bc.bean.channel.BC_SMART_TRACK_TASK_BEAN;
import com.android.bc.jna.BC_SNAPTLPS_ENABLE_CFG;
import com.android.bc.bean.channel.BC_SNAPTLPS_ENABLE_CFG_BEAN;
import com.android.bc.jna.BC_SNAP_INFO;
import com.android.bc.jna.BC_START_ZOOM_FOCUS;
import com.android.bc.jna.BC_STREAM_PARAM;
import com.android.bc.jna.BC_TALK_ABILITY;
import com.android.bc.bean.channel.BC_TALK_ABILITY_BEAN;
import com.android.bc.jna.BC_TALK_STREAM_DATA;
import com.android.bc.jna.BC_SMART_PLUG_JOG_SWITCH;
import com.android.bc.jna.BC_SMART_PLUG_SCHEDULE_LIST;
import com.android.bc.jna.BC_SMART_PLUG_TIMER;
import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN;
import com.android.bc.jna.BC_TIMELAPSE_DATES_LIST;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_DATES_LIST_BEAN;
import com.android.bc.jna.BC_TIMELAPSE_FILE_LIST;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_LIST_BEAN;
import com.android.bc.jna.BC_TIMELAPSE_TASKS_LIST;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_TASKS_LIST_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_TASK_DES_BEAN;
import com.android.bc.jna.BC_TRACK_COVER_AREA;
import com.android.bc.jna.BC_VERSION_INFO;
import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;
import com.android.bc.jna.BC_YOLO_WORLD_DETECT_CFG;
import com.android.bc.jna.BC_YOLO_WORLD_EVENT;
import com.android.bc.jna.BC_ZOOM_FOCUS_INFO;
import com.android.bc.bean.channel.BC_ZOOM_FOCUS_INFO_BEAN;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.nio.ByteBuffer;
import java.util.Calendar;
import com.android.bc.bean.channel.ChannelBean;
import com.android.bc.bean.CmdHistory;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;
import android.content.Context;
import com.bralerex.db.bean.DBChannel;
import com.bralerex.db.bean.DBChannelAbility;
import com.bc.greendao.DBChannelInfo;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeProfile;
import java.io.File;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import java.nio.IntBuffer;
import androidx.lifecycle.LifecycleOwner;
import java.util.List;
import com.sun.jna.Pointer;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.android.bc.jna.RENDER_FRAME_DESC;
import android.text.TextUtils;
import com.android.bc.remoteConfig.Model.TimeLapseInfoData;
import com.android.bc.bean.timelapse.Timelapse;
import com.android.bc.util.Utility;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bcsurface.TransformInfo;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.playback.PLAYBACK_DEF;
import com.android.bc.jna.BC_CMD_DATA;
import com.bralerex.db.dbHelper.DBChannelAbilityHelper;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraISPData;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;
import com.android.bc.sdkdata.remoteConfig.Floodlight.FloodlightInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.DayNightThresholdInfo;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AlarmOutTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.PushTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.FtpTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BuzzerTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;
import com.android.bc.remoteConfig.detect.AiDetectInfo;
import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.bean.timelapse.TimelapseSearchInfo;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.constants.Urls;
import com.android.bc.bean.device.BC_PAGINATION_DOWNLOAD_PARAM_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_DOWNLOAD_ITEM_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_PHOTO_INFO_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_PHOTO_LIST_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_CLOSE_PARAM_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_ONCE_PARAM_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN;
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN;
import com.android.bc.jna.BC_PAGINATION_DOWNLOAD_ITEM;
import com.android.bc.jna.BC_PAGINATION_DOWNLOAD_PARAM;
import com.android.bc.jna.BC_PAGINATION_PHOTO_LIST;
import com.android.bc.jna.BC_PAGINATION_SEARCH_OPEN_RESULT;
import com.android.bc.player.photo.PaginationDownloadHelper;
import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.jna.BC_ENC_PROFILE;
import com.android.bc.jna.BC_RESO_PROFILE;
import com.android.bc.jna.BC_ENC_CFG;
import com.android.bc.jna.BC_TIME;
import com.android.bc.jna.BC_FIND_REC_FILES;
import com.android.bc.jna.BC_FIND_REC_FILE;
import com.android.bc.jna.BC_ALARM_VIDEOS_INFO;
import com.android.bc.jna.BC_ALARM_VIDEO_ITEM;
import com.android.bc.jna.BC_SENSITIVITY_INFO;
import com.android.bc.jna.BC_NEW_SENS_ITEM;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.sun.jna.NativeLong;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import com.android.bc.jna.BC_BASE_RF_ALARM_CFG;
import com.android.bc.jna.BC_BASE_RF_ALARM_REQUEST;
import com.android.bc.sdkdata.remoteConfig.RF.BaseChannelRFDetector;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryInfo;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryItem;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryStats;

/**
 * One channel of a Device. It holds the channel's stored info and ability records, reads its
 * abilities from the SDK per channel, sends the per-channel remote config commands with the
 * device handle and this channel id, keeps preview, playback, talk, snapshot and timelapse state,
 * and turns the channel command callbacks that the device hands over into ChannelBean updates
 * published to subscribers.
 */
public class Channel implements Parcelable {

    // As for Device, a parcel only carries the ids; the instance is looked up again on the receiving side.
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }

        @Override
        public Channel createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes: the device id, then the channel id. A
            // device that is no longer known gives null, not a new Channel.
            Device device = GlobalAppManager.getInstance().getDeviceByDeviceID(parcel.readInt());
            int channelId = parcel.readInt();
            return device == null ? null : device.getChannelWithId(channelId);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two ids are written. Frames, search results and every other field stay with the
        // instance the receiving side looks up again.
        dest.writeInt(mDevice.getDeviceId());
        dest.writeInt(getChannelId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final String TAG = "Channel";

    /**
     * The same library instance the device uses; every call passes the device handle and this
     * channel id.
     */
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    /**
     * File and key of the shared preference used by storeSpAntiFlicker and getSpAntiFlickerData.
     * The value is kept for the whole app, not per channel or per device.
     */
    private static final String SP_ANTI_FLICKER_KEY = "SP_ANTI_FLICKER_KEY";
    private static final String SP_ANTI_FLICKER_NAME = "SP_ANTI_FLICKER";

    /**
     * Adds nothing to Device.DeviceCommand, so the same lambdas and method references fit both the
     * channel and the device postAsync forms.
     */
    public interface ChannelCommand extends Device.DeviceCommand {
    }

    private final Device mDevice;
    private int mChannelId;
    /**
     * The channel type the device handed in. It goes into the snap file names and into the
     * channel-type, version, Wi-Fi and repeater reads.
     */
    private final int mType;
    private final String mDeviceUUid;

    /**
     * Start as empty records stamped by the constructor. setDBChannelInfo and
     * setDBChannelAbilityInfo replace them with loaded rows.
     */
    private DBChannel mDBInfo = new DBChannel();
    private DBChannelAbility mDBAbilityInfo = new DBChannelAbility();
    private DBChannelInfo mDBChannelInfo = new DBChannelInfo();
    /**
     * Cache of the configs last read. handleSdkCallback puts in a new bean for each successful
     * reply, and the setters below edit the cached bean in place before sending it.
     */
    private final ChannelBean mChannelBean = new ChannelBean();
    /**
     * Result of every command this channel handled, fed by handleSdkCallback and by putCmdHistory.
     */
    private final CmdHistory mCMDHistory = new CmdHistory();
    /**
     * Objects the older pages read after a reply. updateRemoteManager rebuilds the matching one
     * after each successful reply of its command. setChannelRemoteManager can swap the whole
     * manager.
     */
    private ChannelRemoteManager mChannelRemoteManager = new ChannelRemoteManager();
    /**
     * In-memory ability flags for quick checks, filled at the end of onAbilityCallback. Only the
     * abilities listed there are mirrored here; the getters below read the record instead.
     */
    private final ChannelAbilityInfo mChannelAbilityInfo = new ChannelAbilityInfo();

    /**
     * Each observable is given this channel, so the observers it notifies know which channel
     * changed.
     */
    private final ChannelPreviewObservable mPreviewObservable = new ChannelPreviewObservable(this);
    private final ChannelPlaybackObservable mPlaybackObservable = new ChannelPlaybackObservable(this);
    private final ChannelSnapObservable mSnapObservable = new ChannelSnapObservable(this);
    private final ChannelTalkStateObservable mTalkStateObservable = new ChannelTalkStateObservable(this);

    /**
     * Timelapse config, tasks and files of this channel.
     */
    private final Timelapse mTimelapse = new Timelapse();
    /**
     * Settings of the timelapse being edited on the old timelapse pages.
     */
    public TimeLapse mTimeLapse;
    /**
     * Task id and sequence of the picture search open on the old timelapse pages.
     */
    private String mTimeLapsePhotoSearchTaskId;
    private int mTimeLapsePhotoSearchSeq;
    /**
     * The hub sensor alarm config last read, sent back with the page's changes.
     */
    private BC_BASE_RF_ALARM_CFG mBaseRfAlarmCfg;
    /**
     * Data of the older timelapse album pages, kept apart from mTimelapse. Its search handle is
     * the one TimeLapsePhotoFileSearch passes.
     */
    private final TimeLapseInfoData mTimeLapseInfoData = new TimeLapseInfoData();
    /**
     * Queues the photo downloads of this channel. The per-file reply in handleSdkCallback reports
     * each written file to it.
     */
    private final PaginationDownloadHelper mPaginationDownloadHelper = new PaginationDownloadHelper(this);

    /**
     * Battery state reported by the device; read directly by the list pages.
     */
    public boolean mIsLowPower;
    /**
     * Set from the battery reports in updateBatteryChargeSDKInfo and updateBatteryInfoWithServer,
     * and read by the low-power checks.
     */
    public boolean mIsCharging;
    private boolean mIsChargeComplete;
    private boolean mIsBatteryAbnormal;
    /**
     * The two low-power prompts start enabled and are turned off through setIsShowLowPower and
     * setIsShowSuperLowPower.
     */
    private boolean mIsShowLowPower = true;
    private boolean mIsShowSuperLowPower = true;

    // Preview
    private int mPreviewStatus = 0;
    /**
     * Stream types of the normal and sub preview groups. Both start at 1 until
     * resetSelectStreamType loads the stored choice.
     */
    private int mPreviewStreamType = 1;
    private int mSubPreviewStreamType = 1;
    private int mLastStreamType = 1;
    /**
     * Replaced when a frame of another size arrives, otherwise refilled in place by onLiveFrame.
     */
    private YUVFrameData mPreviewFrameData;
    private BCAudioData mPreviewAudioData;
    private boolean mIsLiveMute = true;
    private boolean mIsPreviewRecord;
    private long mPreviewRecordStartMillis;
    private boolean mIsPreviewOnPictureInPicture;
    /**
     * One callback object per channel, held in a field so it stays reachable while the SDK holds
     * it for the open live stream.
     */
    private final BCSDKWrapperLibrary.OnRenderFrameCallback mLiveFrameCallback = this::onLiveFrame;

    // Playback
    private int mPlaybackStatus = 3;
    /**
     * Playback stream types of the normal and sub groups. openPlayback overwrites the normal one
     * with 0 or 1.
     */
    private int mPlaybackStreamType = 1;
    private int mSubPlaybackStreamType = 1;
    private YUVFrameData mPlaybackFrameData;
    private BCAudioData mPlaybackAudioData;
    private boolean mIsPlaybackMute = true;
    private long mPlaybackRecordStartMillis;
    /**
     * -1 while no playback is open. openPlayback sets it to the channel id once the open succeeds,
     * and closePlayBack checks it to decide whether there is anything to stop.
     */
    private int mPlaybackServerId = -1;
    /**
     * Record file and alarm video search results, by stream type.
     */
    private final java.util.Map<Integer, PlaybackSearchInfo> mPlaybackFiles = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Keyed by stream type. A new record search replaces its entry, while an alarm search clears
     * and reuses it.
     */
    private final java.util.Map<Integer, AlarmFilesSearchInfo> mAlarmFiles = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean mUsePartialPlaybackFile;
    private final BCSDKWrapperLibrary.OnRenderFrameCallback mPlaybackFrameCallback = this::onPlaybackFrame;

    // Talk
    private boolean mIsTalkOpen;

    /**
     * Follows the floodlight reports only. remoteFloodlightManual does not change it.
     */
    private boolean mIsFloodlightOpen;
    /**
     * Taken from eDayNightMode of each ISP reply. Pages can also set it directly.
     */
    private int mDayNightMode = 0;
    private DeviceOnlineInfo mOnlineInfo;
    private BatteryAnalysisBean mBatteryAnalysisBean;
    /**
     * Cleared and refilled by getEncodeTableFromSDK. The list object itself stays the same, so
     * callers holding getEncodeProfiles() see the new contents.
     */
    private final ArrayList<EncodeProfile> mEncodeProfiles = new ArrayList<>();

    /**
     * Both empty records are stamped with index, type and uuid, so they can be saved before a
     * loaded row replaces them. The device id is added later through setDeviceId.
     */
    public Channel(Device device, int channelId, int type, String deviceUUid) {
        mDevice = device;
        mChannelId = channelId;
        mType = type;
        mDeviceUUid = deviceUUid;
        mDBInfo.setChannelIndex(channelId);
        mDBInfo.setType(type);
        mDBInfo.setDeviceUUID(deviceUUid);
        mDBAbilityInfo.setChannelIndex(channelId);
        mDBAbilityInfo.setDeviceUUID(deviceUUid);
    }

    /**
     * The DB fields are boxed, so an unset field reads null; null counts as false.
     */
    private static boolean isTrue(Boolean b) {
        return b != null && b;
    }

    /**
     * Copies s into the fixed-size C string dst, cut to fit and zero terminated.
     */
    private static void putString(byte[] dst, String s) {
        // The whole buffer is cleared first, so no bytes of an older, longer value remain after
        // the new end.
        java.util.Arrays.fill(dst, (byte) 0);
        // A null string is written as an empty one.
        byte[] bytes = (s == null ? "" : s).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // At most length - 1 bytes are copied, so the last byte stays zero. For example, 40 bytes
        // into a 32-byte field keep the first 31. A multibyte UTF-8 character can be cut in the
        // middle.
        System.arraycopy(bytes, 0, dst, 0, Math.min(bytes.length, dst.length - 1));
    }

    private static int intOf(Integer i) {
        // An unset boxed int reads as 0.
        return i == null ? 0 : i;
    }

    /******************************** Identity ********************************/

    public Device getDevice() {
        return mDevice;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public int getType() {
        return mType;
    }

    public int getDeviceId() {
        // -1 without a device, matching getHandle.
        return mDevice == null ? -1 : mDevice.getDeviceId();
    }

    public void setDeviceId(int deviceId) {
        // Written to both records, so the channel row and the ability row point at the same device
        // row.
        mDBInfo.setDeviceID((long) deviceId);
        mDBAbilityInfo.setDeviceID((long) deviceId);
    }

    public Long getId() {
        return mDBInfo.getId();
    }

    private int getHandle() {
        // With no device the handle is -1, and every remote call passes that on to the SDK.
        return mDevice == null ? -1 : mDevice.getDeviceHandle();
    }

    public BC_DEVICE_STATE_E currentDeviceState() {
        // A channel with no device counts as closed.
        return mDevice == null ? BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED : mDevice.getDeviceState();
    }

    /**
     * The name shown for this channel: the OSD name stored in the DB, else the name the device
     * gave the channel, else "CH n".
     */
    public String getChannelName() {
        String osdName = mDBInfo.getOsdName();
        if (!TextUtils.isEmpty(osdName)) {
            return osdName;
        }
        String deviceChannelName = mDBInfo.getDeviceChannelName();
        if (!TextUtils.isEmpty(deviceChannelName)) {
            return deviceChannelName;
        }
        return getDefaultChannelName();
    }

    private String getDefaultChannelName() {
        // Channels are shown counting from 1, so channel id 0 is shown as CH 1.
        return "CH " + (mChannelId + 1);
    }

    public String getName() {
        return getChannelName();
    }

    public String getDeviceChannelName() {
        // An unset name reads as an empty string, so callers do not get null.
        return mDBInfo.getDeviceChannelName() == null ? "" : mDBInfo.getDeviceChannelName();
    }

    /**
     * This setter and the ones like it below write the whole channel row through
     * updateChannelInfoInDB right away. The plain setters without that call change only the row in
     * memory.
     */
    public void setDeviceChannelName(String name) {
        mDBInfo.setDeviceChannelName(name);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public void setOsdName(String name) {
        mDBInfo.setOsdName(name);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    /**
     * Drops the OSD name so the name the device reports is shown again.
     */
    public void updateClearName() {
        mDBInfo.setOsdName("");
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public void onDeviceNameChanged(String name) {
        // A null name, or the one already stored, does nothing. Repeated OSD replies with the same
        // name therefore neither rewrite the DB nor publish again.
        if (name == null || name.equals(mDBInfo.getDeviceChannelName())) {
            return;
        }
        BCLog.d(TAG, "onDeviceNameChanged: channel " + mChannelId + " name " + name);
        mDBInfo.setDeviceChannelName(name);
        // The OSD name is overwritten as well, so a name set in the app gives way to the new name
        // the device reports.
        mDBInfo.setOsdName(name);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
        // Published with this channel as the sender under -4004, with index 0, so pages showing
        // the name can refresh.
        CmdSubscriptionCenter.publish(this, -4004, 0);
    }

    /******************************** DB ********************************/

    public DBChannel getDBInfo() {
        return mDBInfo;
    }

    public void setDBChannelInfo(DBChannel dbChannel) {
        // A null row keeps the current one.
        if (dbChannel == null) {
            return;
        }
        mDBInfo = dbChannel;
        // Stamped again with this channel's index and uuid, so the loaded row matches this
        // instance even if it carried other values.
        mDBInfo.setChannelIndex(mChannelId);
        mDBInfo.setDeviceUUID(mDeviceUUid);
    }

    public DBChannelAbility getDBAbilityInfo() {
        return mDBAbilityInfo;
    }

    public void setDBChannelAbilityInfo(DBChannelAbility dbChannelAbility) {
        if (dbChannelAbility == null) {
            return;
        }
        mDBAbilityInfo = dbChannelAbility;
        mDBAbilityInfo.setChannelIndex(mChannelId);
        mDBAbilityInfo.setDeviceUUID(mDeviceUUid);
    }

    public DBChannelInfo getDBChannelInfo() {
        return mDBChannelInfo;
    }

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    public CmdHistory getCMDHistory() {
        return mCMDHistory;
    }

    public void putCmdHistory(int cmd, int rspCode) {
        mCMDHistory.putHistory(cmd, rspCode);
    }

    public ChannelRemoteManager getChannelRemoteManager() {
        return mChannelRemoteManager;
    }

    public void setChannelRemoteManager(ChannelRemoteManager channelRemoteManager) {
        mChannelRemoteManager = channelRemoteManager;
    }

    public ChannelAbilityInfo getmChannelAbilityInfo() {
        return mChannelAbilityInfo;
    }

    public boolean getHasAbility() {
        return isTrue(mDBInfo.getHasAbility());
    }

    public void setHasAbility(boolean hasAbility) {
        mDBInfo.setHasAbility(hasAbility);
    }

    public boolean hasAbility() {
        return getHasAbility();
    }

    public boolean getIsSelected() {
        // The DB keeps the selection as an int. Only 1 counts as selected.
        return intOf(mDBInfo.getIsSel()) == 1;
    }

    public void setIsSelected(int isSelected) {
        mDBInfo.setIsSel(isSelected);
    }

    public boolean getIsChannelVisible() {
        // An unset flag counts as visible, so only a stored false hides the channel.
        return mDBInfo.getIsChannelVisible() == null || mDBInfo.getIsChannelVisible();
    }

    public void setIsChannelVisible(boolean visible) {
        mDBInfo.setIsChannelVisible(visible);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public int getCameraSortIndex() {
        return intOf(mDBInfo.getSortIndex());
    }

    public void setCameraSortIndex(int sortIndex) {
        mDBInfo.setSortIndex(sortIndex);
    }

    public int getCameraConnectState() {
        return intOf(mDBInfo.getCameraConnectState());
    }

    public void setCameraConnectState(int state) {
        mDBInfo.setCameraConnectState(state);
    }

    public int getCameraLoginState() {
        return intOf(mDBInfo.getCameraLoginState());
    }

    public void setCameraLoginState(int state) {
        mDBInfo.setCameraLoginState(state);
    }

    public void setCameraWifiState(int state) {
        mDBInfo.setCameraWifiState(state);
    }

    public void setCameraNetPortType(int type) {
        mDBInfo.setCameraNetPortType(type);
    }

    public boolean hasCameraConnect() {
        // A channel outside a hub always counts as connected. A hub channel needs connect state 1.
        return getCameraConnectState() == 1 || !getDevice().getIsHomeBaseDevice();
    }

    /**
     * Whether the hub reports this camera on its Wi-Fi (the wifi state of the channel content
     * info, 1 when connected).
     */
    public boolean hasConnectHubWifi() {
        return intOf(mDBInfo.getCameraWifiState()) == 1;
    }

    public String getUidFromDB() {
        return mDBInfo.getChannelUid() == null ? "" : mDBInfo.getChannelUid();
    }

    public void setUidToDB(String uid) {
        mDBInfo.setChannelUid(uid);
    }

    public String getFirmwareVersion() {
        return mDBInfo.getFirmwareVersion() == null ? "" : mDBInfo.getFirmwareVersion();
    }

    public String getAiVersion() {
        return mDBInfo.getAiVersion() == null ? "" : mDBInfo.getAiVersion();
    }

    public String getHardwareVersion() {
        return mDBInfo.getHardwareVersion() == null ? "" : mDBInfo.getHardwareVersion();
    }

    public String getModeNameFromChannel() {
        return mDBInfo.getModelName() == null ? "" : mDBInfo.getModelName();
    }

    public boolean getIsVideoLossDb() {
        return isTrue(mDBInfo.getIsVideoLoss());
    }

    public void setIsVideoLossDb(boolean isVideoLoss) {
        mDBInfo.setIsVideoLoss(isVideoLoss);
    }

    public boolean getIsRfAlarmOpen() {
        return isTrue(mDBInfo.getIsRfAlarmOpen());
    }

    public void setIsRfAlarmOpen(boolean open) {
        mDBInfo.setIsRfAlarmOpen(open);
    }

    public void saveBaseChannelRfOpenStateToDB(boolean open) {
        mDBInfo.setIsBaseChannelPIROpen(open);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public void setExcessPIRLastReadTimeDB(long time) {
        mDBInfo.setExcessPIREventLastReadTime(time);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public int getNumberOfUsingCruiseDB() {
        return intOf(mDBInfo.getNumberOfUsingCruise());
    }

    public void setNumberOfUsingCruiseDB(int number) {
        mDBInfo.setNumberOfUsingCruise(number);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public boolean getIsHaveCollectedPlaybackFileCountInfo() {
        return isTrue(mDBInfo.getIsHaveCollectPlaybackFileCountInfo());
    }

    public void setIsHaveCollectedPlaybackFileCountInfo(boolean collected) {
        mDBInfo.setIsHaveCollectPlaybackFileCountInfo(collected);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public float getCropRatio() {
        Float ratio = mDBInfo.getCropRatio();
        // An unset ratio reads as 0.
        return ratio == null ? 0f : ratio;
    }

    public void setCropRatio(float cropRatio) {
        mDBInfo.setCropRatio(cropRatio);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    /**
     * Width to height ratio of the main stream as stored, e.g. 1.7777 for 16:9. 16/9 when none
     * is stored.
     */
    public float getImageRatioFromDB() {
        // getEncodeTableFromSDK stores the ratio as width * 10000 / height. For example, 1920x1080
        // gives 17777, read back as 1.7777. Zero or negative counts as unset.
        Integer ratio = mDBInfo.getEncodeRatio();
        if (ratio == null || ratio <= 0) {
            return 16f / 9;
        }
        return ratio / 10000f;
    }

    /**
     * The stored ratio is a whole number of ten-thousandths, so it is matched within 0.01.
     */
    public String getImageRatioStrFromDB() {
        float ratio = getImageRatioFromDB();
        // 4:3 stored as 13333 reads 1.3333, within 0.01 of 4/3. A ratio matching none of the
        // three, such as 21:9, falls through to 16:9.
        if (Math.abs(ratio - 4f / 3) < 0.01f) {
            return "4:3";
        } else if (Math.abs(ratio - 1f) < 0.01f) {
            return "1:1";
        } else if (Math.abs(ratio - 2f) < 0.01f) {
            return "2:1";
        }
        return "16:9";
    }

    /**
     * The zoom and move of the live picture the user left, kept as JSON in the DB.
     */
    public TransformInfo getPreviewTransformInfo() {
        String json = mDBInfo.getTransformInfo();
        // An empty value reads as no transform. setPreviewTransformInfo stores null as an empty
        // string, so null survives the round trip.
        return TextUtils.isEmpty(json) ? null : Utility.jsonToBean(json, TransformInfo.class);
    }

    public void setPreviewTransformInfo(TransformInfo transformInfo) {
        mDBInfo.setTransformInfo(transformInfo == null ? "" : Utility.beanToJson(transformInfo));
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public boolean getIsBaseBindingChannel() {
        return isTrue(mDBInfo.getIsOnlineChannelOfBase());
    }

    public void setIsBaseBindingChannel(boolean binding) {
        mDBInfo.setIsOnlineChannelOfBase(binding);
    }

    public String getBaseBindingChannelUID() {
        return mDBInfo.getBaseOnlineChannelUID() == null ? "" : mDBInfo.getBaseOnlineChannelUID();
    }

    public void setBaseBindingChannelUID(String uid) {
        mDBInfo.setBaseOnlineChannelUID(uid);
    }

    public void setBaseBindingChannelName(String name) {
        mDBInfo.setBaseOnlineChannelName(name);
    }

    public ProfileDeviceInfoBean getProfileDeviceInfoDB() {
        return Utility.jsonToBean(mDBInfo.getProfileInfo(), ProfileDeviceInfoBean.class);
    }

    public void setProfileDeviceInfoDB(String profileJson) {
        mDBInfo.setProfileInfo(profileJson);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    public void setOnlineInfo(DeviceOnlineInfo onlineInfo) {
        mOnlineInfo = onlineInfo;
    }

    /**
     * Copies the ability record of another instance of the same channel into this one.
     */
    public void copyAbilityInfo(Channel channel) {
        if (channel == null) {
            return;
        }
        // The other channel's record object is taken as it is, so both channels then share one
        // ability object and a change through either shows on both.
        mDBAbilityInfo = channel.getDBAbilityInfo();
        mDBInfo.setHasAbility(channel.getHasAbility());
    }

    /******************************** Post ********************************/

    public boolean post(Runnable r) {
        return mDevice.post(r);
    }

    /**
     * Runs command on the device thread and reports the reply this channel publishes for cmd to
     * delegate. Index -1 takes the reply whatever command index the device echoes.
     */
    public void postAsync(Device.DeviceCommand command, int cmd, ICallbackDelegate delegate) {
        // Timeout 30 for the forms that do not take one.
        mDevice.postAsync(command, cmd, -1, this, delegate, 30, true);
    }

    public void postAsync(Device.DeviceCommand command, int cmd, ICallbackDelegate delegate, int timeout) {
        // As above, with a timeout chosen by the caller instead of 30.
        mDevice.postAsync(command, cmd, -1, this, delegate, timeout, true);
    }

    public void postAsync(Device.DeviceCommand command, int cmd, int cmdIndex, ICallbackDelegate delegate) {
        // With a command index other than -1, the reply is matched on that index as well as on
        // cmd.
        mDevice.postAsync(command, cmd, cmdIndex, this, delegate, 30, true);
    }

    public void postAsync(Device.DeviceCommand command, int cmd, int cmdIndex, ICallbackDelegate delegate, int timeout) {
        mDevice.postAsync(command, cmd, cmdIndex, this, delegate, timeout, true);
    }

    /**
     * The form of the older pages: the command is named by its BC_CMD_E and the reply comes as a
     * BC_RSP_CODE.
     */
    /**
     * The older pages pass a com.android.bc.global.ICallbackDelegate (or this package's one) as
     * delegate. The parameter is typed Object so that a lambda argument, which those pages write
     * against the BC_RSP_CODE form, goes to that form without ambiguity.
     */
    public void postAsync(Device.DeviceCommand command, BC_CMD_E cmd, Object delegate) {
        // The timeout comes from the BC_CMD_E entry instead of the fixed 30 of the int forms.
        mDevice.postAsync(command, cmd.getValue(), -1, this, toCallbackDelegate(delegate), cmd.getTimeOut(), true);
    }

    /**
     * As above for a command given by its code: a lambda goes to the ICallbackDelegate form, a
     * com.android.bc.global.ICallbackDelegate comes here.
     */
    public void postAsync(Device.DeviceCommand command, int cmd, Object delegate) {
        mDevice.postAsync(command, cmd, -1, this, toCallbackDelegate(delegate), 30, true);
    }

    private static ICallbackDelegate toCallbackDelegate(Object delegate) {
        // Anything that does not implement the imported ICallbackDelegate is logged and replaced
        // by null. The command still runs, but no one is told of its reply. A null delegate passes
        // straight through.
        if (delegate != null && !(delegate instanceof ICallbackDelegate)) {
            BCLog.e(TAG, "postAsync: not a callback delegate " + delegate.getClass().getName());
            return null;
        }
        return (ICallbackDelegate) delegate;
    }

    public void postAsync(Device.DeviceCommand command, BC_CMD_E cmd, CMDSubscriptionCenter.OnCMDCallBack callBack) {
        postAsync(command, cmd, -1, callBack);
    }

    public void postAsync(Device.DeviceCommand command, BC_CMD_E cmd, int cmdIndex, CMDSubscriptionCenter.OnCMDCallBack callBack) {
        // The int reply code is turned into BC_RSP_CODE before callBack sees it. The command index
        // given here still applies, and the timeout comes from the enum.
        mDevice.postAsync(command, cmd.getValue(), cmdIndex, this,
                (obj, ccode, bundle) -> callBack.callBack(obj, BC_RSP_CODE.getEnumByValue(ccode), bundle), cmd.getTimeOut(), true);
    }

    public void postAsync(LifecycleOwner owner, Device.DeviceCommand command, int cmd, ICallbackDelegate delegate) {
        mDevice.postAsync(owner, command, cmd, -1, this, delegate, 30, true);
    }

    /******************************** Observers ********************************/

    public void addObserver(IChannelPreviewObserver observer) {
        // A null observer is ignored on add. Delete passes its argument on as it is.
        if (observer != null) {
            mPreviewObservable.addObserver(observer);
        }
    }

    public void deleteObserver(IChannelPreviewObserver observer) {
        mPreviewObservable.deleteObserver(observer);
    }

    public void addObserver(IChannelPlaybackObserver observer) {
        if (observer != null) {
            mPlaybackObservable.addObserver(observer);
        }
    }

    public void deleteObserver(IChannelPlaybackObserver observer) {
        mPlaybackObservable.deleteObserver(observer);
    }

    public void addObserver(IChannelSnapObserver observer) {
        if (observer != null) {
            mSnapObservable.addObserver(observer);
        }
    }

    public void deleteObserver(IChannelSnapObserver observer) {
        mSnapObservable.deleteObserver(observer);
    }

    public void addObserver(ChannelTalkStateObserver observer) {
        if (observer != null) {
            mTalkStateObservable.addObserver(observer);
        }
    }

    public void deleteObserver(ChannelTalkStateObserver observer) {
        mTalkStateObservable.deleteObserver(observer);
    }

    /******************************** Abilities ********************************/

    private interface IChannelBoolFunc {
        /**
         * Each ability read fills one byte or one int through the buffer. The return code only
         * tells whether the read worked.
         */
        int invoke(int handle, int channel, ByteBuffer value);
    }

    private interface IChannelIntFunc {
        int invoke(int handle, int channel, IntBuffer value);
    }

    /**
     * Reads one on/off ability of this channel. A negative return means the device is logged out.
     */
    private boolean getChannelSdkBool(IChannelBoolFunc func) throws Exception {
        // A one-byte heap buffer, zeroed on allocation. Any nonzero byte means supported.
        ByteBuffer bb = ByteBuffer.allocate(1);
        // Any negative SDK return is taken as a logged-out device and thrown. In onAbilityCallback
        // that ends the whole read at the first such ability.
        if (func.invoke(getHandle(), mChannelId, bb) < 0) {
            throw new Exception("Device is logout.");
        }
        return bb.get(0) != 0;
    }

    private int getChannelSdkInt(IChannelIntFunc func) throws Exception {
        IntBuffer ib = IntBuffer.allocate(1);
        if (func.invoke(getHandle(), mChannelId, ib) < 0) {
            throw new Exception("Device is logout.");
        }
        return ib.get(0);
    }

    /**
     * The SDK read of one ability; false when the device is logged out.
     */
    private boolean readSdkBool(IChannelBoolFunc func) {
        // For single reads outside onAbilityCallback. A failure is logged and reads as false
        // instead of throwing.
        try {
            return getChannelSdkBool(func);
        } catch (Exception e) {
            BCLog.e(TAG, "readSdkBool: " + e.getMessage());
            return false;
        }
    }

    private int readSdkInt(IChannelIntFunc func) {
        // The int counterpart, reading 0 on failure.
        try {
            return getChannelSdkInt(func);
        } catch (Exception e) {
            BCLog.e(TAG, "readSdkInt: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Called by the device after it stored its own abilities. Reads every ability of this channel
     * from the SDK into the ability record and saves it; a logged-out device leaves the record as
     * it was.
     */
    public void onAbilityCallback() {
        try {
            // The reads run in this order, and the first failure jumps to the catch, so no later
            // ability is read.
            mDBAbilityInfo.setIsSupportPtzPreset(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPtzPreset(h, ch, v)));
            mDBAbilityInfo.setIsSupportPt(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPt(h, ch, v)));
            mDBAbilityInfo.setIsSupportZoomAndFocus(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportZoomAndFocus(h, ch, v)));
            mDBAbilityInfo.setIsSupportLEDCtr(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportLEDControl(h, ch, v)));
            mDBAbilityInfo.setIsSupportCropSnap(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportCropSnap(h, ch, v)));
            // the clip is the device's crop of the channel (its crop config, crop snap and crop stream)
            mDBAbilityInfo.setIsSupportClip(mDBAbilityInfo.getIsSupportCropSnap());
            mDBAbilityInfo.setIsSupportCameraMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportCameraMode(h, ch, v)));
            mDBAbilityInfo.setIsSupportAudio(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAudio(h, ch, v)));
            mDBAbilityInfo.setIsSupportManualAlarm(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportManualRingDown(h, ch, v)));
            mDBAbilityInfo.setIsSupportExtenStream(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportExtenStream(h, ch, v)));
            mDBAbilityInfo.setIsSupportExtenStreamCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportExtenStreamCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportIndicatorLight(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIndicatorLight(h, ch, v)));
            mDBAbilityInfo.setIsSupportTalk(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportTalk(h, ch, v)));
            mDBAbilityInfo.setIsSupportBatAnalysis(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportBatAnalysis(h, ch, v)));
            mDBAbilityInfo.setSupportDayNightType(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspDayNight(h, ch, v)));
            mDBAbilityInfo.setIsBatteryCamera(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetIsBattery(h, ch, 0, v)));
            mDBAbilityInfo.setSupportMDTriggerAudio(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMDTriggerAudio(h, ch, v)));
            mDBAbilityInfo.setSupportCustomRingtone(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportCustomRingtone(h, ch, v)));
            mDBAbilityInfo.setSupportAudioVolumeCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAudioVolumeCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodLight(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlight(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodLightBrightnessCtrl(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightBrightnessCtrl(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodLightAutoByPreview(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightAutoByPreview(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodLightAlwaysOnAtNight(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightAlwaysOnAtNight(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodLightScheduleMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightScheduleMode(h, ch, v)));
            mDBAbilityInfo.setIsSupportDayNightThreshold(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspDayNightThreshold(h, ch, v)));
            mDBAbilityInfo.setIsSupportZoomAndFocusSlider(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportZoomAndFocusSliderCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportAi(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAI(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiPeople(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIPeople(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiVehicle(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIVehicle(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiFace(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIFace(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiDogCat(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIDogCat(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiOther(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIOther(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiDetect(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIDetectConfig(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiDetectArea(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIDetectArea(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiStayTime(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIStayTime(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiSensitivity(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAISensitivity(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiTargetSize(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAITargetSize(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiTrack(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAITrack(h, ch, v)));
            mDBAbilityInfo.setIsSupportGuardPoint(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportGuardPoint(h, ch, v)));
            mDBAbilityInfo.setIsSupportPTSelfTest(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPTSelfTestCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportFirstFrameStrategy(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspFirstFrameStrategy(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportMainStreamSnap(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMainStreamSnap(h, ch, v)));
            mDBAbilityInfo.setIsSupportNewThreshold(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspDayNightThresholdValueConfig(h, ch, v)));
            mDBAbilityInfo.setIsSupportPreAudioAlarm(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPreAudioAlarm(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiTrackDogCat(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAITrackDogCat(h, ch, v)));
            // Bit sets and counts go through getChannelSdkInt and are stored as the int the SDK
            // wrote.
            mDBAbilityInfo.setIotLinkAlarmTypes(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetIOTLinkAlarmInTypes(h, ch, v)));
            mDBAbilityInfo.setIsSupportPtzCruise(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPtzCruise(h, ch, v)));
            mDBAbilityInfo.setIsSupportPtzSpeed(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPtzSpeed(h, ch, v)));
            mDBAbilityInfo.setIsSupportMDWithPir(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMDWithPIR(h, ch, v)));
            mDBAbilityInfo.setIsSupportOnly4DirectionsPTZ(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportOnly4Directions(h, ch, v)));
            mDBAbilityInfo.setIsSupportTedPtDirection(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetSupportedPtDirection(h, ch, v)));
            mDBAbilityInfo.setIsSupportAutoFocus(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAutoFocus(h, ch, v)));
            mDBAbilityInfo.setIsSupportShelterCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportShelterCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportBinoStitch(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportBinoStitch(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspSharpen(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspSharpen(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodlightIntelligenceMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightIntelligenceMode(h, ch, v)));
            mDBAbilityInfo.setIsSupportOsdWaterMark(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportOsdWaterMark(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspAntiFlick(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspAntiFlick(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspExposureMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspExposureMode(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspWhiteBalance(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspWhiteBalance(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspBacklight(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspBacklight(h, ch, v)));
            mDBAbilityInfo.setIsSupportIsp3dnr(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIsp3dnr(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspMirror(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspMirror(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspFlip(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspFlip(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspBright(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspBright(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspContrast(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspContrast(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspSatruation(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspSatruation(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspHue(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspHue(h, ch, v)));
            mDBAbilityInfo.setIsSupportDigitalZoom(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportDigitalZoom(h, ch, v)));
            mDBAbilityInfo.setIsSupportAudioFileList(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAudioFileList(h, ch, v)));
            mDBAbilityInfo.setIsSupportAutoReply(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAutoReply(h, ch, v)));
            mDBAbilityInfo.setIsSupportAIAnimal(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIAnimal(h, ch, v)));
            mDBAbilityInfo.setIsSupportAITrackLimit(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAITrackLimit(h, ch, v)));
            mDBAbilityInfo.setIsSupportAITrackSchedule(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAITrackSchedule(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodlightThreshold(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightThreshold(h, ch, v)));
            // The channel type read also takes mType. isDoorbell, isRepeater and getProductHolder
            // read the result.
            mDBAbilityInfo.setChannelType(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetChannelType(h, ch, mType, v)));
            mDBAbilityInfo.setLightType(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetLightType(h, ch, v)));
            mDBAbilityInfo.setIsSupportFishEyeConfig(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFishEyeCfg(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupport3DLocation(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPtz3DLocation(h, ch, v)));
            mDBAbilityInfo.setIsSupportAIDenoise(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIDenoise(h, ch, v)));
            mDBAbilityInfo.setIsSupportStandardFocusingAlgorithm(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportStandardFocusingAlgorithm(h, ch, v)));
            mDBAbilityInfo.setIsSupportIspBinningModeCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIspBinningModeCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportVisitorLoudspeaker(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportVisitorLoudspeaker(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodlightLightAlarm(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightLightAlarmMode(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodlightBrightnessAutoAdjusts(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightBrightnessAutoAdjusts(h, ch, v)));
            mDBAbilityInfo.setIsSupportMainStreamVideoEncTypeConfig(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMainStreamVideoEncTypeConfig(h, ch, v)));
            mDBAbilityInfo.setIsSupportSubStreamVideoEncTypeConfig(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportSubStreamVideoEncTypeConfig(h, ch, v)));
            mDBAbilityInfo.setIsSupportIRLedBrightnessConfig(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIRLedBrightnessConfig(h, ch, v)));
            mDBAbilityInfo.setIsSupportTimelapse(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportTimelapse(h, ch, v)));
            mDBAbilityInfo.setIsSupportPtzPresetImage(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPtzPresetImage(h, ch, v)));
            mDBAbilityInfo.setIsSupportImportExportImage(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportImportExportImage(h, ch, v)));
            mDBAbilityInfo.setIsSupportAudioFrameSeparation(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAudioFrameSeparation(h, ch, v)));
            mDBAbilityInfo.setIsSupportDingDongCtrl(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportDingDongCtrl(h, ch, v)));
            mDBAbilityInfo.setIsSupportPhotoRecordEnable(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPhotoRecordEnable(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportPhotoRecordNumber(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPhotoRecordNumber(h, ch, v)));
            mDBAbilityInfo.setIsSupportPhotoRecordSchedule(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPhotoRecordSchedule(h, ch, v)));
            mDBAbilityInfo.setIsSupportRfInterval(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRfInterval(h, ch, v)));
            mDBAbilityInfo.setSupportedAnimalTypes(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetSupportedAnimalTypes(h, ch, v)));
            mDBAbilityInfo.setIsSupportRfMaxAlarmTime(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRfMaxAlarmTime(h, ch, v)));
            mDBAbilityInfo.setIsSupportSubStreamSnap(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportSubStreamSnap(h, ch, v)));
            mDBAbilityInfo.setIsSupportControlSnapStream(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportControlSnapStream(h, ch, v)));
            mDBAbilityInfo.setIsSupportLargeBatteryInfoConfig(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportLargeBatteryInfoConfig(h, ch, v)));
            mDBAbilityInfo.setRfVersion(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetRfVersion(h, ch, v)));
            mDBAbilityInfo.setRfNumbers(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetRfNumbers(h, ch, v)));
            mDBAbilityInfo.setIsSupportRecordConfig(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRecSettings(h, ch, v)));
            mDBAbilityInfo.setIsSupportReboot(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportReboot(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportRecRecordExtensionTimeList(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRecRecordExtensionTimeList(h, ch, v)));
            mDBAbilityInfo.setIsSupportRecordSchedule(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRecSchedule(h, ch, v)));
            mDBAbilityInfo.setIsSupportRecOverWriteCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRecOverWriteCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportRecPackDurationCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRecPackDurationCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportRecPreRecordCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRecPreRecordCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportRecRecordExtensionCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRecRecordExtensionCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportRecMaxTime(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRecMaxTime(h, ch, v)));
            mDBAbilityInfo.setIsDeviceSupportPushCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPushConfig(h, ch, v)));
            mDBAbilityInfo.setIsSupportPushDelay(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPushDelay(h, ch, v)));
            mDBAbilityInfo.setIsSupportPushConsentAgreement(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPushConsentAgreement(h, ch, v)));
            mDBAbilityInfo.setIsSupportRichNotification(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRichNotification(h, ch, v)));
            mDBAbilityInfo.setIsDeviceSupportFTP(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTP(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPSubStream(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPSubStream(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPExtension(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPExtensionStream(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPPicture(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPPicture(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPAutoDir(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPAutoDir(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPPictureSingleOverwritePolicy(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPPictureSingleOverwritePolicy(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPVideoSingleOverwritePolicy(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPVideoSingleOverwritePolicy(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPPictureSwapOverwritePolicy(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPPictureSwapOverwritePolicy(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPVideoSwapOverwritePolicy(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPVideoSwapOverwritePolicy(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPs(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPSEncrypt(h, ch, v)));
            mDBAbilityInfo.setIsSupportFtpPictureResolution(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPPictureResolutionConfig(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPPictureResolutionCustom(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPPictureResolutionCustom(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPAdvancedAutoDir(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPAutoDirByYearMonth(h, ch, v)));
            mDBAbilityInfo.setIsSupportEmailInterval(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportEmailInterval(h, ch, v)));
            mDBAbilityInfo.setIsSupportFTPTest(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFTPTest(h, ch, v)));
            mDBAbilityInfo.setIsSupportEmailNickName(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportEmailNickName(h, ch, v)));
            mDBAbilityInfo.setIsSupportRfConfig(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRfConfig(h, ch, v)));
            mDBAbilityInfo.setIsSupportRfSensitivityValue(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportRfSensitivityValue(h, ch, v)));
            mDBAbilityInfo.setIsSupportAISnapTLPS(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAISnapTlps(h, ch, v)));
            mDBAbilityInfo.setIsSupportTrackShelter(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportTrackShelterCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportAIPackage(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIPackage(h, ch, v)));
            mDBAbilityInfo.setIsSupportAIBabyCry(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportCryDetect(h, ch, v)));
            mDBAbilityInfo.setAvailableAIStayTimeType(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetAvailableAIStayTimeDetectType(h, ch, v)));
            mDBAbilityInfo.setNetworkVersion(getChannelSdkInt((h, ch, v) -> SDK.BCSDK_GetNetworkVersion(h, ch, v)));
            mDBAbilityInfo.setSupportWifiSdbCfg(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportWifiSdbCfg(h, ch, v)));
            mDBAbilityInfo.setIsSupportMachineDingDong(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMachineDingDong(h, ch, v)));
            mDBAbilityInfo.setIsSupportExtendStreamSnap(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportExtendStreamSnap(h, ch, v)));
            mDBAbilityInfo.setIsSupportDoorbellLight(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportDoorbellLight(h, ch, v)));
            mDBAbilityInfo.setIsSupportWifiTest(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportWiFiTest(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiUpdate(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAiUpdate(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportDingDongUpgrade(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportDingDongUpdate(h, ch, v)));
            mDBAbilityInfo.setIsSupportPreRecord(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportLongRunPreRecord(h, ch, v)));
            mDBAbilityInfo.setIsSupportFileEncrypt(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportEncryptRecord(h, ch, v)));
            mDBAbilityInfo.setIsSupportInstantAudio(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportInstantAudio(h, ch, v)));
            mDBAbilityInfo.setIsSupportAACAudio(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAudioAac(h, ch, v)));
            mDBAbilityInfo.setIsSupportSleepModeEnable(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportSleepModeEnable(h, ch, v)));
            mDBAbilityInfo.setIsSupportSleepModePosition(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportSleepModePosition(h, ch, v)));
            mDBAbilityInfo.setIsSupportSleepModeReport(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportSleepModeReport(h, ch, v)));
            mDBAbilityInfo.setIsSupportSnaptlp(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportSnaptlp(h, ch, v)));
            mDBAbilityInfo.setIsSupportBatteryUsage(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportBatteryUsage(h, ch, v)));
            mDBAbilityInfo.setIsSupportDingDongSilence(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportDingDongSilentMode(h, ch, v)));
            mDBAbilityInfo.setIsSupportCrossLineDetect(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportCrossLineDetect(h, ch, v)));
            mDBAbilityInfo.setIsSupportIntrusionDetect(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIntrusionDetect(h, ch, v)));
            mDBAbilityInfo.setIsSupportIoiteringDetect(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportIoiteringDetect(h, ch, v)));
            mDBAbilityInfo.setIsSupportLegacyDetect(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportLegacyDetect(h, ch, v)));
            mDBAbilityInfo.setIsSupportLossDetect(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportLossDetect(h, ch, v)));
            mDBAbilityInfo.setIsSupportPowerMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPowerMode(h, ch, v)));
            mDBAbilityInfo.setIsSupportSubStreamAiTaaging(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportSubStreamAiTaaging(h, ch, v)));
            mDBAbilityInfo.setIsSupportMainStreamAiTaaging(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMainStreamAiTaaging(h, ch, v)));
            mDBAbilityInfo.setIsSupportExternStreamAiTaaging(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportExternStreamAiTaaging(h, ch, v)));
            mDBAbilityInfo.setIsSupportBatteryMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportBatteryMode(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportBatteryLongRunMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportBatteryLongRunMode(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportBatteryBalancedMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportBatteryBalancedMode(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportBatteryBestMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportBatteryBestMode(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportBatteryDiyMode(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportBatteryDiyMode(h, ch, 0, v)));
            mDBAbilityInfo.setIsSupportExportLogFile(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetExportLogFileAbility(h, ch, v)));
            mDBAbilityInfo.setIsSupportBatteryPack(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportDongleLargeBatteryInfo(h, ch, v)));
            mDBAbilityInfo.setIsSupportNoBuiltInBattery(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportNoBuiltInBattery(h, ch, v)));
            mDBAbilityInfo.setIsSupportAnswerEvent(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAnswerEvent(h, ch, v)));
            mDBAbilityInfo.setIsSupportPTZTrackTime(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPtzTrackTime(h, ch, v)));
            mDBAbilityInfo.setIsSupportPtzCruiseSchedule(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPtzCruiseSchedule(h, ch, v)));
            mDBAbilityInfo.setIsSupportAiTrackPriority(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAiTrackPriority(h, ch, v)));
            mDBAbilityInfo.setIsSupportAIExtendRecord(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIExtendRecord(h, ch, v)));
            mDBAbilityInfo.setIsSupportPtzCruiseState(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPtzCruiseState(h, ch, v)));
            mDBAbilityInfo.setIsSupportImageDetect(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportImageDetectEnable(h, ch, v)));
            mDBAbilityInfo.setIsSupportFloodlightAutoIndependent(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightAutoIndependent(h, ch, v)));
            mDBAbilityInfo.setIsSupportPreviewAiStream(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportPreviewAiStream(h, ch, v)));
            mDBAbilityInfo.setIsSupportNonmotorvehicleEvent(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportNonmotorvehicleEvent(h, ch, v)));
            mDBAbilityInfo.setIsSupportYoloWorld(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportYoloWorld(h, ch, v)));
            mDBAbilityInfo.setIsSupportLinkageIPC(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportLinkageIPC(h, ch, v)));
            // Motion support is read last. getIsSupportMotion reads this field.
            mDBAbilityInfo.setIsSupportMotion(getChannelSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMD(h, ch, v)));
        } catch (Exception e) {
            // A failed read reaches here. Fields set before the failure stay set on the record in
            // memory, but neither the DB nor mChannelAbilityInfo is updated, and the encode table
            // and stream check below are skipped.
            BCLog.e(TAG, "device is logout when channel ability callback." + e.getMessage());
            return;
        }
        // Stamped again in case the record lacked them, then saved through the ability helper.
        mDBAbilityInfo.setChannelIndex(mChannelId);
        mDBAbilityInfo.setDeviceUUID(mDeviceUUid);
        DBChannelAbilityHelper.INSTANCE.updateChannelAbility(mDBAbilityInfo);

        // Mirrors a subset of the abilities into mChannelAbilityInfo. Abilities not listed here
        // are read from mDBAbilityInfo by the getters below.
        mChannelAbilityInfo.setIsSupportPtzPreset(isTrue(mDBAbilityInfo.getIsSupportPtzPreset()));
        mChannelAbilityInfo.setIsSupportAutoFocus(isTrue(mDBAbilityInfo.getIsSupportAutoFocus()));
        mChannelAbilityInfo.setIsSupportZoomAndFocus(isTrue(mDBAbilityInfo.getIsSupportZoomAndFocus()));
        mChannelAbilityInfo.setIsSupportZoomAndFocusSlider(isTrue(mDBAbilityInfo.getIsSupportZoomAndFocusSlider()));
        mChannelAbilityInfo.setIsSupportExtenCfg(isTrue(mDBAbilityInfo.getIsSupportExtenStreamCfg()));
        mChannelAbilityInfo.setIsSupportPt(isTrue(mDBAbilityInfo.getIsSupportPt()));
        mChannelAbilityInfo.setIsSupportAudio(isTrue(mDBAbilityInfo.getIsSupportAudio()));
        mChannelAbilityInfo.setIsSupportOsdWaterMask(isTrue(mDBAbilityInfo.getIsSupportOsdWaterMark()));
        mChannelAbilityInfo.setIsOnly4DirectionsPTZ(isTrue(mDBAbilityInfo.getIsSupportOnly4DirectionsPTZ()));
        mChannelAbilityInfo.setIsSupportLedControl(isTrue(mDBAbilityInfo.getIsSupportLEDCtr()));
        mChannelAbilityInfo.setIsSupportClip(isTrue(mDBAbilityInfo.getIsSupportClip()));
        mChannelAbilityInfo.setIsSupportCropSnap(isTrue(mDBAbilityInfo.getIsSupportCropSnap()));
        mChannelAbilityInfo.setIsSupportCameraMode(isTrue(mDBAbilityInfo.getIsSupportCameraMode()));
        mChannelAbilityInfo.setIsSupportIspExposureMode(isTrue(mDBAbilityInfo.getIsSupportIspExposureMode()));
        mChannelAbilityInfo.setSupportIspAntiFlick(isTrue(mDBAbilityInfo.getIsSupportIspAntiFlick()));
        mChannelAbilityInfo.setIsSupportIspWhiteBalance(isTrue(mDBAbilityInfo.getIsSupportIspWhiteBalance()));
        mChannelAbilityInfo.setIsSupportIspBacklight(isTrue(mDBAbilityInfo.getIsSupportIspBacklight()));
        mChannelAbilityInfo.setIsSupportIsp3dnr(isTrue(mDBAbilityInfo.getIsSupportIsp3dnr()));
        mChannelAbilityInfo.setIsSupportIspMirror(isTrue(mDBAbilityInfo.getIsSupportIspMirror()));
        mChannelAbilityInfo.setIsSupportIspFlip(isTrue(mDBAbilityInfo.getIsSupportIspFlip()));
        mChannelAbilityInfo.setIsSupportIspBright(isTrue(mDBAbilityInfo.getIsSupportIspBright()));
        mChannelAbilityInfo.setIsSupportIspSatruation(isTrue(mDBAbilityInfo.getIsSupportIspSatruation()));
        mChannelAbilityInfo.setIsSupportIspHue(isTrue(mDBAbilityInfo.getIsSupportIspHue()));
        mChannelAbilityInfo.setIsSupportIspSharpen(isTrue(mDBAbilityInfo.getIsSupportIspSharpen()));
        mChannelAbilityInfo.setIsSupportIspContrast(isTrue(mDBAbilityInfo.getIsSupportIspContrast()));
        // Marks that abilities arrived at least once for this channel instance.
        mChannelAbilityInfo.setAbilityEverCallback(true);

        // The ability flag, the battery flag and the uid read from the SDK go into the channel
        // row, which is then saved.
        mDBInfo.setHasAbility(true);
        mDBInfo.setIsBatteryCamera(isTrue(mDBAbilityInfo.getIsBatteryCamera()));
        // getUidFromSDK falls back to the uid already stored when the SDK read fails, so a failed
        // read keeps the old uid.
        mDBInfo.setChannelUid(getUidFromSDK());
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
        // The encode table is read after the row is saved. The ratio it derives is set on the row
        // in memory and reaches the DB with the next row update.
        getEncodeTableFromSDK();
        // stream groups made before the abilities came (a listed device logged in later) take the streams they offer
        StreamManager.INSTANCE.checkChannelStream(this);
    }

    /**
     * Most getters below read the cached record, where unset reads as false. Those calling
     * readSdkBool ask the SDK on each call and read false when logged out.
     */
    public boolean getIsSupportPT() { return isTrue(mDBAbilityInfo.getIsSupportPt()); }
    public boolean getIsSupportPreset() { return isTrue(mDBAbilityInfo.getIsSupportPtzPreset()); }
    public boolean getIsSupportCruise() { return isTrue(mDBAbilityInfo.getIsSupportPtzCruise()); }
    public boolean getIsSupportPtzSpeed() { return isTrue(mDBAbilityInfo.getIsSupportPtzSpeed()); }
    /**
     * Read live from the SDK on each call, since auto scan is not kept in the record.
     */
    public boolean getIsSupportAutoScan() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAutoPt(h, ch, v)); }
    public boolean getIsSupportGuardPoint() { return isTrue(mDBAbilityInfo.getIsSupportGuardPoint()); }
    public boolean getIsSupportPTSelfTest() { return isTrue(mDBAbilityInfo.getIsSupportPTSelfTest()); }
    public boolean getIsSupportOnly4DirectionsPTZ() { return isTrue(mDBAbilityInfo.getIsSupportOnly4DirectionsPTZ()); }
    public boolean getIsSupportZoomAndFocus() { return isTrue(mDBAbilityInfo.getIsSupportZoomAndFocus()); }
    public boolean isSupportZoomAndFocusSliderDb() { return isTrue(mDBAbilityInfo.getIsSupportZoomAndFocusSlider()); }
    public boolean getIsSupportDigitalZoomDb() { return isTrue(mDBAbilityInfo.getIsSupportDigitalZoom()); }
    public boolean getIsSupportPtzPresetImage() { return isTrue(mDBAbilityInfo.getIsSupportPtzPresetImage()); }
    public boolean getIsSupportImportExportImage() { return isTrue(mDBAbilityInfo.getIsSupportImportExportImage()); }
    public int getIsSupportTedPtDirection() { return intOf(mDBAbilityInfo.getIsSupportTedPtDirection()); }
    public boolean getIsSupportAudio() { return isTrue(mDBAbilityInfo.getIsSupportAudio()); }
    public boolean getIsSupportTalk() { return isTrue(mDBAbilityInfo.getIsSupportTalk()); }
    public boolean getIsSupportMotion() { return isTrue(mDBAbilityInfo.getIsSupportMotion()); }
    public boolean getIsSupportClip() { return isTrue(mDBAbilityInfo.getIsSupportClip()); }
    public boolean getIsSupportCameraMode() { return isTrue(mDBAbilityInfo.getIsSupportCameraMode()); }
    public boolean getIsSupportIndicatorLight() { return isTrue(mDBAbilityInfo.getIsSupportIndicatorLight()); }
    public boolean getIsSupportInfraredLed() { return isTrue(mDBAbilityInfo.getIsSupportLEDCtr()); }
    public boolean isSupportIRLedBrightnessConfig() { return isTrue(mDBAbilityInfo.getIsSupportIRLedBrightnessConfig()); }
    public boolean getIsSupportExtenStream() { return isTrue(mDBAbilityInfo.getIsSupportExtenStream()); }
    /**
     * These aliases give the same answers as the getters just before them, for callers using the
     * other spelling.
     */
    public boolean getIsSupportExtendStream() { return getIsSupportExtenStream(); }
    public boolean getIsSupportExtendStreamConfig() { return isTrue(mDBAbilityInfo.getIsSupportExtenStreamCfg()); }
    public boolean getIsSupportExtendCfg() { return getIsSupportExtendStreamConfig(); }
    public boolean getIsSupportBatAnalysis() { return isTrue(mDBAbilityInfo.getIsSupportBatAnalysis()); }
    public boolean isSupportDayNightMode() { return isTrue(mDBAbilityInfo.getSupportDayNightType()); }
    public boolean getIsSupportDayNightThreshold() { return isTrue(mDBAbilityInfo.getIsSupportDayNightThreshold()); }
    public boolean getIsSupportNewThreshold() { return isTrue(mDBAbilityInfo.getIsSupportNewThreshold()); }
    public boolean isSupportMdAudio() { return isTrue(mDBAbilityInfo.getSupportMDTriggerAudio()); }
    public boolean getIsSupportCustomRingtone() { return isTrue(mDBAbilityInfo.getSupportCustomRingtone()); }
    public boolean getSupportAudioVolumeCfg() { return isTrue(mDBAbilityInfo.getSupportAudioVolumeCfg()); }
    public boolean getSupportPreAudioAlarm() { return isTrue(mDBAbilityInfo.getIsSupportPreAudioAlarm()); }
    public boolean getIsSupportFloodlight() { return isTrue(mDBAbilityInfo.getIsSupportFloodLight()); }
    public boolean getIsSupportDoorbellLight() { return isTrue(mDBAbilityInfo.getIsSupportDoorbellLight()); }
    public boolean getIsSupportFloodlightBrightnessCtrl() { return isTrue(mDBAbilityInfo.getIsSupportFloodLightBrightnessCtrl()); }
    public boolean getIsSupportFloodlightAutoByPreview() { return isTrue(mDBAbilityInfo.getIsSupportFloodLightAutoByPreview()); }
    public boolean getIsSupportFloodlightAlwaysOnAtNight() { return isTrue(mDBAbilityInfo.getIsSupportFloodLightAlwaysOnAtNight()); }
    public boolean getIsSupportFloodlightSchedule() { return isTrue(mDBAbilityInfo.getIsSupportFloodLightScheduleMode()); }
    public boolean getIsSupportFloodlightIntelligenceMode() { return isTrue(mDBAbilityInfo.getIsSupportFloodlightIntelligenceMode()); }
    public boolean getIsSupportFloodlightBrightnessAutoAdjusts() { return isTrue(mDBAbilityInfo.getIsSupportFloodlightBrightnessAutoAdjusts()); }
    public boolean getIsSupportFloodlightLightAlarmMode() { return isTrue(mDBAbilityInfo.getIsSupportFloodlightLightAlarm()); }
    /**
     * A live SDK read of the ability that getIsSupportFloodlightIntelligenceMode reads from the
     * record.
     */
    public boolean getIsSupportFloodlightIntelligenceModeFromSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportFloodlightIntelligenceMode(h, ch, v)); }
    public boolean getIsSupportAi() { return isTrue(mDBAbilityInfo.getIsSupportAi()); }
    public boolean getIsSupportAiPeople() { return isTrue(mDBAbilityInfo.getIsSupportAiPeople()); }
    public boolean getIsSupportAiVehicle() { return isTrue(mDBAbilityInfo.getIsSupportAiVehicle()); }
    public boolean getIsSupportAiDogCat() { return isTrue(mDBAbilityInfo.getIsSupportAiDogCat()); }
    public boolean getIsSupportAiOther() { return isTrue(mDBAbilityInfo.getIsSupportAiOther()); }
    public boolean getIsSupportAiPackage() { return isTrue(mDBAbilityInfo.getIsSupportAIPackage()); }
    public boolean getIsSupportAiDetect() { return isTrue(mDBAbilityInfo.getIsSupportAiDetect()); }
    public boolean getIsSupportAIDetectArea() { return isTrue(mDBAbilityInfo.getIsSupportAiDetectArea()); }
    public boolean getIsSupportAIStayTime() { return isTrue(mDBAbilityInfo.getIsSupportAiStayTime()); }
    public boolean getIsSupportAISensitivity() { return isTrue(mDBAbilityInfo.getIsSupportAiSensitivity()); }
    public boolean getIsSupportAITargetSize() { return isTrue(mDBAbilityInfo.getIsSupportAiTargetSize()); }
    public boolean getIsSupportAiTrack() { return isTrue(mDBAbilityInfo.getIsSupportAiTrack()); }
    public boolean getIsSupportAiTrackDogCat() { return isTrue(mDBAbilityInfo.getIsSupportAiTrackDogCat()); }
    public boolean getIsSupportAIDenoise() { return isTrue(mDBAbilityInfo.getIsSupportAIDenoise()); }
    public boolean getSupportAIFreeDrawing() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAIFreeDrawing(h, ch, v)); }
    public boolean getIsSupportCrossLineDetect() { return isTrue(mDBAbilityInfo.getIsSupportCrossLineDetect()); }
    public boolean getIsSupportIntrusionDetect() { return isTrue(mDBAbilityInfo.getIsSupportIntrusionDetect()); }
    public boolean getIsSupportIoiteringDetect() { return isTrue(mDBAbilityInfo.getIsSupportIoiteringDetect()); }
    public boolean getIsSupportLegacyDetect() { return isTrue(mDBAbilityInfo.getIsSupportLegacyDetect()); }
    public boolean getIsSupportLossDetect() { return isTrue(mDBAbilityInfo.getIsSupportLossDetect()); }
    /**
     * True when any one of the five smart detections is supported.
     */
    public boolean getIsSupportSmartAi() {
        return getIsSupportCrossLineDetect() || getIsSupportIntrusionDetect() || getIsSupportIoiteringDetect()
                || getIsSupportLegacyDetect() || getIsSupportLossDetect();
    }
    public boolean getIsSupportAnswerEvent() { return isTrue(mDBAbilityInfo.getIsSupportAnswerEvent()); }
    public boolean getIsSupportNonmotorvehicleEvent() { return isTrue(mDBAbilityInfo.getIsSupportNonmotorvehicleEvent()); }
    public boolean isSupportBabyCry() { return isTrue(mDBAbilityInfo.getIsSupportAIBabyCry()); }
    public int getSupportedAnimalTypes() { return intOf(mDBAbilityInfo.getSupportedAnimalTypes()); }
    public boolean getIsSupportFirstFrameStrategy() { return isTrue(mDBAbilityInfo.getIsSupportFirstFrameStrategy()); }
    public boolean getIsSupportMainStreamSnap() { return isTrue(mDBAbilityInfo.getIsSupportMainStreamSnap()); }
    public boolean getIsSupportSubStreamSnap() { return isTrue(mDBAbilityInfo.getIsSupportSubStreamSnap()); }
    public boolean getIsSupportExtendStreamSnap() { return isTrue(mDBAbilityInfo.getIsSupportExtendStreamSnap()); }
    public boolean getIsSupportControlSnapStream() { return isTrue(mDBAbilityInfo.getIsSupportControlSnapStream()); }
    public boolean getSupportMDWithPir() { return isTrue(mDBAbilityInfo.getIsSupportMDWithPir()); }
    public boolean getSupportMDWithPIRSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMDWithPIR(h, ch, v)); }
    public boolean getSupportMDTriggerRecordSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportMDTriggerRecord(h, ch, v)); }
    public boolean getSupportShelter() { return isTrue(mDBAbilityInfo.getIsSupportShelterCfg()); }
    public boolean getSupportOsdPaddingSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportOsdPadding(h, ch, v)); }
    public boolean getIsSupportIspBrightDarkRegulate() { return isTrue(mDBAbilityInfo.getIsSupportIspBright()); }
    public boolean isFisheye() { return isTrue(mDBAbilityInfo.getIsSupportFishEyeConfig()); }
    public boolean isSupportFloodFlight_V2() { return isTrue(mDBAbilityInfo.getIsSupportFloodlightAutoIndependent()); }
    public boolean isSupportAACAudio() { return isTrue(mDBAbilityInfo.getIsSupportAACAudio()); }
    public boolean isSupportHolidayAudio() { return isTrue(mDBAbilityInfo.getIsSupportHolidayAudio()); }
    public boolean isSupportInstantAudio() { return isTrue(mDBAbilityInfo.getIsSupportInstantAudio()); }
    public boolean isSupportVisitorLoudspeaker() { return isTrue(mDBAbilityInfo.getIsSupportVisitorLoudspeaker()); }
    public boolean isSupportMainStreamEncTypeConfig() { return isTrue(mDBAbilityInfo.getIsSupportMainStreamVideoEncTypeConfig()); }
    public boolean isSupportSubStreamEncTypeConfig() { return isTrue(mDBAbilityInfo.getIsSupportSubStreamVideoEncTypeConfig()); }
    public boolean isSupportTimeLapse() { return isTrue(mDBAbilityInfo.getIsSupportTimelapse()); }
    public boolean isSupportPhotoRecordEnable() { return isTrue(mDBAbilityInfo.getIsSupportPhotoRecordEnable()); }
    public boolean isSupportPhotoRecordNumber() { return isTrue(mDBAbilityInfo.getIsSupportPhotoRecordNumber()); }
    public boolean isSupportPhotoRecordSchedule() { return isTrue(mDBAbilityInfo.getIsSupportPhotoRecordSchedule()); }
    public boolean isSupportMachineDingDong() { return isTrue(mDBAbilityInfo.getIsSupportMachineDingDong()); }
    public boolean getIsSupportDingDongUpgrade() { return isTrue(mDBAbilityInfo.getIsSupportDingDongUpgrade()); }
    public boolean isSupportPreRecord() { return isTrue(mDBAbilityInfo.getIsSupportPreRecord()); }
    public boolean isSupportBatteryPack() { return isTrue(mDBAbilityInfo.getIsSupportBatteryPack()); }
    public boolean getIsSupportNoInternalBattery() { return isTrue(mDBAbilityInfo.getIsSupportNoBuiltInBattery()); }
    public boolean getIsSupportSleepModeEnable() { return isTrue(mDBAbilityInfo.getIsSupportSleepModeEnable()); }
    public boolean getIsSupportSleepModePosition() { return isTrue(mDBAbilityInfo.getIsSupportSleepModePosition()); }
    public boolean getIsSupportWifiSdbCfg() { return isTrue(mDBAbilityInfo.getSupportWifiSdbCfg()); }
    /**
     * Either the Wi-Fi test ability or the Wi-Fi signal config ability counts as Wi-Fi.
     */
    public boolean isSupportWifi() { return isTrue(mDBAbilityInfo.getIsSupportWifiTest()) || isTrue(mDBAbilityInfo.getSupportWifiSdbCfg()); }
    public boolean getIsSupportAudioFrameSeparation() { return isTrue(mDBAbilityInfo.getIsSupportAudioFrameSeparation()); }
    /**
     * A live read of the same frame separation ability that getIsSupportAudioFrameSeparation reads
     * from the record.
     */
    public boolean getIsSupportMixAudioStream() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAudioFrameSeparation(h, ch, v)); }
    public boolean getIsSupportChannelRfCfg() { return isTrue(mDBAbilityInfo.getIsSupportRfConfig()); }
    public boolean getIsSupportRfInterval() { return isTrue(mDBAbilityInfo.getIsSupportRfInterval()); }
    public boolean getIsSupportRfMaxAlarmTime() { return isTrue(mDBAbilityInfo.getIsSupportRfMaxAlarmTime()); }
    public boolean getIsSupportAudioAlarmSchedule() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAudioAlarmSchedule(h, ch, v)); }
    public boolean getIsSupportAudioTaskEnable() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAudioAlarmEnable(h, ch, v)); }
    public boolean getIsSupportAlarmVideoMarkSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportAlarmVideoMark(h, ch, v)); }
    public boolean getIsSupportCoverPreviewSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportCoverPreview(h, ch, v)); }
    public boolean getIsSupportReplaySpeedSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportReplaySpeed(h, ch, v)); }
    public boolean getIsSupportReplayV2SDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportReplayV2(h, ch, v)); }
    public boolean getIsSupportReplayExternStreamSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportReplayExternStream(h, ch, v)); }
    public boolean getIsSupportReplayMobileStreamSDK() { return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportReplayMobileStream(h, ch, v)); }
    public boolean getSupportManualAlarm() { return isTrue(mDBAbilityInfo.getIsSupportManualAlarm()); }

    public boolean getIsSupportPirAudioToggle() {
        // Uses this channel's own id as the command channel.
        return getIsSupportPirAudioToggle(mChannelId);
    }

    /**
     * A PIR siren toggle needs the motion-with-PIR ability and audio alarm control on the given
     * channel.
     */
    public boolean getIsSupportPirAudioToggle(int cmdChannelId) {
        // Both parts are required. The PIR ability comes from the record, and the toggle part asks
        // the SDK.
        return getSupportMDWithPir() && isSupportAudioAlarmToggle(cmdChannelId);
    }

    public boolean isSupportAudioAlarmToggle() {
        return isSupportAudioAlarmToggle(mChannelId);
    }

    /**
     * Siren on/off is available when the channel can switch its audio alarm task, or when the
     * device does it for all channels (-1).
     */
    public boolean isSupportAudioAlarmToggle(int cmdChannelId) {
        if (cmdChannelId == -1) {
            // For -1, the device's buzzer enable ability is enough on its own. Any other id needs
            // the channel's audio alarm enable ability, read live.
            return mDevice.isSupportBuzzerEnable() || getIsSupportAudioTaskEnable();
        }
        return getIsSupportAudioTaskEnable();
    }

    public boolean getCanUseAiDogCat() {
        // Either the dog/cat ability or the animal ability allows the dog/cat AI.
        return getIsSupportAiDogCat() || isTrue(mDBAbilityInfo.getIsSupportAIAnimal());
    }

    public boolean isSupportMultiStreamGroup() {
        // Needs both the channel's extend stream and the device's multi-stream replay.
        return getIsSupportExtenStream() && mDevice.getIsSupportMultiStreamReplay();
    }

    public boolean isBinocular() {
        return mDevice.getIsBinocularDevice();
    }

    public boolean isDoorbell() {
        Integer channelType = mDBAbilityInfo.getChannelType();
        // A channel type of 4 or a doorbell device makes this a doorbell channel. An unset type
        // falls back to the device check.
        return (channelType != null && channelType == 4) || mDevice.isDoorbellDevice();
    }

    /**
     * The placeholder picture for this channel, as Device.getProductHolder picks one for a device:
     * a repeater channel gets the repeater image, a doorbell the doorbell image, any other the IPC
     * image.
     */
    public int getProductHolder() {
        int holder = com.mcu.bralerex.R.drawable.ipc_product;
        Integer channelType = mDBAbilityInfo.getChannelType();
        // Repeater is checked before doorbell, so a repeater channel on a doorbell device still
        // gets the repeater image.
        if (channelType != null && channelType == BCSDKWrapperLibrary.BC_CHANNEL_TYPE_E.E_BC_CHANNEL_TYPE_REPEATER) {
            holder = com.mcu.bralerex.R.drawable.rpt_product;
        } else if (isDoorbell()) {
            holder = com.mcu.bralerex.R.drawable.doorbell_product;
        }
        return holder;
    }

    public boolean isBatteryCamera() {
        // Either the ability record or the channel row can mark a battery camera. The row is saved
        // in onAbilityCallback, so the mark can come from a stored row before this session's
        // abilities arrive.
        return isTrue(mDBAbilityInfo.getIsBatteryCamera()) || isTrue(mDBInfo.getIsBatteryCamera());
    }

    public boolean getIsChargeableCamera() {
        // A battery camera reporting no built-in battery is not chargeable.
        return isBatteryCamera() && !getIsSupportNoInternalBattery();
    }

    public boolean getIsBaseChannel() {
        return mDevice.getIsHomeBaseDevice();
    }

    public boolean supportPreviewInHub() {
        // A hub channel previews only when bound to an online camera. Any other channel needs a
        // camera, judged by the stored video-loss flag.
        return getIsBaseChannel() && getIsBaseBindingChannel();
    }

    public boolean supportPreviewInNvr() {
        return !getIsBaseChannel() && getIsHasCamera();
    }

    public boolean getIsNotPreview() {
        // The opposite case: a hub channel that is not bound cannot be previewed.
        return getIsBaseChannel() && !getIsBaseBindingChannel();
    }

    public boolean isRepeater() {
        Integer channelType = mDBAbilityInfo.getChannelType();
        return channelType != null && channelType == BCSDKWrapperLibrary.BC_CHANNEL_TYPE_E.E_BC_CHANNEL_TYPE_REPEATER;
    }

    /**
     * Whether the hub reports that it cannot log in to this camera because its firmware is too old.
     */
    public boolean isLowVersionForHub() {
        return getCameraLoginState() == BCSDKWrapperLibrary.BC_CHANNELS_LOGIN_STATE_E.BC_CHANNELS_LOGIN_STATE_UNSUPPORTED_FIRMWARE_E;
    }

    /**
     * Whether the camera's profile says it can join 5G Wi-Fi, as DBDevice.isSupport5G does for a device.
     */
    public boolean isSupportWifi5g() {
        ProfileDeviceInfoBean info = getProfileDeviceInfoDB();
        return info != null && info.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G;
    }

    /**
     * Whether the camera can be reset through the hub and then used alone: the hub must have it
     * connected, and its uid must be known to add it again afterwards.
     */
    public boolean enableResetInHub() {
        // Both the connected state and a stored uid are needed, so an empty uid alone blocks the
        // reset.
        return getCameraConnectState() == BCSDKWrapperLibrary.BC_CHANNELS_STATE_E.BC_CHANNELS_STATE_CONNETC_E
                && !getUidFromDB().isEmpty();
    }

    /**
     * A command index no other request in flight uses, from the same counter as ChannelRepository.
     */
    public int getUniqueCmdIndex() {
        return ChannelRepository.INSTANCE.genCmdIndex();
    }

    /******************************** Remote config ********************************/

    public int remoteGetOSDConfig() { return SDK.BCSDK_RemoteGetOsdCfg(getHandle(), mChannelId); }
    /**
     * These calls return what the SDK call returns. Replies come through handleSdkCallback, which
     * stores the payload by command code into ChannelBean.
     */
    public int remoteSetOSDConfig(BC_OSD_CFG_BEAN osd) { return SDK.BCSDK_RemoteSetOsdCfg(getHandle(), mChannelId, osd.origin, -1); }
    public int remoteGetLEDState() { return SDK.BCSDK_RemoteGetLedState(getHandle(), mChannelId); }
    public int remoteSetLEDState(BC_LED_LIGHT_STATE_BEAN led) { return SDK.BCSDK_RemoteSetLedState(getHandle(), mChannelId, led.origin, -1); }
    public int remoteGetMotion() { return SDK.BCSDK_RemoteGetMotionCfg(getHandle(), mChannelId); }
    public int remoteSetMotionConfig(BC_MOTION_CFG_BEAN motion) { return SDK.BCSDK_RemoteSetMotionCfg(getHandle(), mChannelId, motion.origin, -1); }
    public int remoteGetEncodeConfig() { return SDK.BCSDK_RemoteGetEncCfg(getHandle(), mChannelId); }
    public int remoteSetEncodeConfig(BC_CHN_ENC_INFO_BEAN enc) { return SDK.BCSDK_RemoteSetEncCfg(getHandle(), mChannelId, enc.origin); }
    public int remoteGetIspCfg() { return SDK.BCSDK_RemoteGetIspCfg(getHandle(), mChannelId); }
    public int remoteGetDefaultIspCfg() { return SDK.BCSDK_RemoteGetDefaultIspCfg(getHandle(), mChannelId); }
    public int remoteSetIspConfig(BC_ISP_CFG_BEAN isp) { return SDK.BCSDK_RemoteSetIspCfg(getHandle(), mChannelId, isp.origin, -1); }
    public int remoteGetCameraMode() { return SDK.BCSDK_RemoteGetCameraCfg(getHandle(), mChannelId); }
    public int remoteSetCameraMode(BC_CAMERA_CFG_BEAN camera) { return SDK.BCSDK_RemoteSetCameraCfg(getHandle(), mChannelId, camera.origin); }

    public int remoteSetCameraMode(int cameraMode) {
        // Edits the cached camera config in place and sends it, so the other fields keep the
        // values last read.
        BC_CAMERA_CFG_BEAN camera = mChannelBean.getCameraConfig();
        camera.origin.eCameraMode = cameraMode;
        return remoteSetCameraMode(camera);
    }
    public int remoteGetRingtoneCfg() { return SDK.BCSDK_RemoteGetRingtoneCfg(getHandle(), mChannelId); }
    public int remoteSetRingtoneCfg(BC_RINGTONE_CFG_BEAN ringtone) { return SDK.BCSDK_RemoteSetRingtoneCfg(getHandle(), mChannelId, ringtone.origin); }
    public int remoteGetRingtoneFileInfo() { return SDK.BCSDK_RemoteGetRingtoneFileInfo(getHandle(), mChannelId); }
    public int remoteGetRingtoneAbility() { return SDK.BCSDK_RemoteGetRingtoneAbility(getHandle(), mChannelId); }
    public int remoteImportRingtone(String filePath, String fileName) {
        // Zeroed first, so fields not set here go out as zero. Both names are cut to their fixed
        // fields by putString.
        BC_RINGTONE_FILE_INFO info = CmdDataCaster.zero(new BC_RINGTONE_FILE_INFO());
        info.iChannel = mChannelId;
        putString(info.cSourceFileName, filePath);
        putString(info.cAdpcmFileName, fileName);
        return SDK.BCSDK_RemoteImportRingtone(getHandle(), mChannelId, info);
    }
    public int remoteSaveRingtone() { return SDK.BCSDK_RemoteSaveRingtone(getHandle(), mChannelId); }
    public int remoteExportAudioFile(BC_RINGTONE_FILE_INFO_BEAN file) { return SDK.BCSDK_RemoteExportAudioFile(getHandle(), mChannelId, file.origin); }
    public int remoteGetAudioFileList() { return SDK.BCSDK_RemoteGetAudioFileList(getHandle(), mChannelId); }
    public int remoteSetAudioFileList(BC_AUDIO_FILE_LIST_BEAN list) { return SDK.BCSDK_RemoteSetAudioFileList(getHandle(), mChannelId, list.origin); }
    public int remoteSaveAudioFile(BC_AUDIO_FILE_INFO_BEAN file) { return SDK.BCSDK_RemoteSaveAudioFile(getHandle(), mChannelId, file.origin); }
    public int remoteDeleteAudioFile(BC_AUDIO_FILE_INFO_BEAN file) { return SDK.BCSDK_RemoteDeleteAudioFile(getHandle(), mChannelId, file.origin); }
    public int remoteImportImage(BC_IMAGE_FILE_INFO_BEAN file) { return SDK.BCSDK_RemoteImportImageFile(getHandle(), mChannelId, file.origin); }
    public int remoteExportImage(BC_IMAGE_FILE_INFO_BEAN file) { return SDK.BCSDK_RemoteExportImageFile(getHandle(), mChannelId, file.origin); }

    /**
     * Rings the siren once by hand.
     */
    public int remoteTestManualRingDown() {
        // The three ring calls differ only in eRingMode: 0 from the zeroing here, 1 for the custom
        // ringtone, and 2 for the pre-alarm test.
        BC_MANUAL_RING_DOWN ringDown = CmdDataCaster.zero(new BC_MANUAL_RING_DOWN());
        ringDown.iChannel = mChannelId;
        ringDown.iOnOff = 1;
        ringDown.iTimes = 1;
        return SDK.BCSDK_RemoteManualRingDown(getHandle(), mChannelId, ringDown);
    }

    /**
     * Plays the custom ringtone once.
     */
    public int remoteTestCustomRingDown() {
        BC_MANUAL_RING_DOWN ringDown = CmdDataCaster.zero(new BC_MANUAL_RING_DOWN());
        ringDown.iChannel = mChannelId;
        ringDown.iOnOff = 1;
        ringDown.iTimes = 1;
        ringDown.eRingMode = 1;
        return SDK.BCSDK_RemoteManualRingDown(getHandle(), mChannelId, ringDown);
    }

    public int remoteManualTestPreAlarm() {
        BC_MANUAL_RING_DOWN ringDown = CmdDataCaster.zero(new BC_MANUAL_RING_DOWN());
        ringDown.iChannel = mChannelId;
        ringDown.iOnOff = 1;
        ringDown.iTimes = 1;
        ringDown.eRingMode = 2;
        return SDK.BCSDK_RemoteManualRingDown(getHandle(), mChannelId, ringDown);
    }

    public int remoteMuteAlarmAudio(boolean mute) {
        // 1 mutes and 0 unmutes the alarm sound on this channel.
        BC_MUTE_ALARM_AUDIO muteAlarmAudio = CmdDataCaster.zero(new BC_MUTE_ALARM_AUDIO());
        muteAlarmAudio.iChannel = mChannelId;
        muteAlarmAudio.iMute = mute ? 1 : 0;
        return SDK.BCSDK_RemoteMuteAlarmAudio(getHandle(), mChannelId, muteAlarmAudio);
    }

    public int remoteGetFloodlightTask() { return SDK.BCSDK_RemoteGetFloodlightTask(getHandle(), mChannelId); }
    public int remoteSetFloodlightTask(BC_FLOODLIGHT_TASK_BEAN task) { return SDK.BCSDK_RemoteSetFloodlightTask(getHandle(), mChannelId, task.origin, -1); }

    /**
     * Turns the floodlight on or off by hand; the light stays in that state until changed.
     */
    public int remoteFloodlightManual(boolean on) {
        BC_FLOODLIGHT_MANUAL manual = CmdDataCaster.zero(new BC_FLOODLIGHT_MANUAL());
        // on sends eOper 1 and off sends 0. The floodlight state shown comes from the device's
        // report, not from this call.
        manual.eOper = on ? 1 : 0;
        return SDK.BCSDK_RemoteFloodlightManual(getHandle(), mChannelId, manual, 0);
    }

    public boolean isFloodlightOpen() {
        // Only onFloodlightReport updates this value.
        return mIsFloodlightOpen;
    }

    public int remoteGetDayNightThreshold() { return SDK.BCSDK_RemoteGetDayNightThreshold(getHandle(), mChannelId); }
    public int remoteSetDayNightThreshold(BC_DAY_NIGHT_THRESHOLD_CFG_BEAN cfg) { return SDK.BCSDK_RemoteSetDayNightThreshold(getHandle(), mChannelId, cfg.origin, -1); }

    /**
     * Sets only the day and night mode of the image: 0 auto, 1 color, 2 black and white.
     */
    public int remoteSetChannelIspDayNightMode(int mode) {
        BC_DAY_NIGHT_MODE_CFG cfg = CmdDataCaster.zero(new BC_DAY_NIGHT_MODE_CFG());
        cfg.eMode = mode;
        return SDK.BCSDK_RemoteSetIspDayNightMode(getHandle(), mChannelId, cfg);
    }

    public int getDayNightMode() {
        return mDayNightMode;
    }

    public void setDayNightMode(int mode) {
        mDayNightMode = mode;
    }

    public int remoteGetZoomAndFocusInfo() { return SDK.BCSDK_RemoteGetZoomFocusInfo(getHandle(), mChannelId); }

    /**
     * Moves zoom (isZoom) or focus to an absolute position.
     */
    public int remoteSetZoomOrFocus(boolean isZoom, int pos) {
        BC_START_ZOOM_FOCUS zoomFocus = CmdDataCaster.zero(new BC_START_ZOOM_FOCUS());
        zoomFocus.iPos = pos;
        // The last argument picks the axis: 0 for zoom, 1 for focus.
        return SDK.BCSDK_RemoteStartZoomFocus(getHandle(), mChannelId, zoomFocus, isZoom ? 0 : 1);
    }

    public int remoteGetAFAlgorithm() { return SDK.BCSDK_RemoteGetAFAlgorithm(getHandle(), mChannelId); }
    public int remoteSetAFAlgorithm(BC_AF_ALGORITHM algorithm) { return SDK.BCSDK_RemoteSetAFAlgorithm(getHandle(), mChannelId, algorithm); }

    // PTZ
    public int remotePtzUp(int speed) { return SDK.BCSDK_PTZUp(getHandle(), mChannelId, speed); }
    public int remotePtzDown(int speed) { return SDK.BCSDK_PTZDown(getHandle(), mChannelId, speed); }
    public int remotePtzLeft(int speed) { return SDK.BCSDK_PTZLeft(getHandle(), mChannelId, speed); }
    public int remotePtzRight(int speed) { return SDK.BCSDK_PTZRight(getHandle(), mChannelId, speed); }
    public int remotePtzUpLeft(int speed) { return SDK.BCSDK_PTZUpLeft(getHandle(), mChannelId, speed); }
    public int remotePtzUpRight(int speed) { return SDK.BCSDK_PTZUpRight(getHandle(), mChannelId, speed); }
    public int remotePtzDownLeft(int speed) { return SDK.BCSDK_PTZDownLeft(getHandle(), mChannelId, speed); }
    public int remotePtzDownRight(int speed) { return SDK.BCSDK_PTZDownRight(getHandle(), mChannelId, speed); }
    public int remotePtzZoomIn(int speed) { return SDK.BCSDK_PTZZoomIn(getHandle(), mChannelId, speed); }
    public int remotePtzZoomOut(int speed) { return SDK.BCSDK_PTZZoomOut(getHandle(), mChannelId, speed); }
    public int remotePtzFocusNear(int speed) { return SDK.BCSDK_PTZFocusNear(getHandle(), mChannelId, speed); }
    public int remotePtzFocusFar(int speed) { return SDK.BCSDK_PTZFocusFar(getHandle(), mChannelId, speed); }
    public int remotePtzIrisOpen(int speed) { return SDK.BCSDK_PTZIrisOpen(getHandle(), mChannelId, speed); }
    public int remotePtzIrisClose(int speed) { return SDK.BCSDK_PTZIrisClose(getHandle(), mChannelId, speed); }
    public int remotePtzScanAuto(int option) { return SDK.BCSDK_PTZScanAuto(getHandle(), mChannelId, option); }
    public int remotePtzStop() { return SDK.BCSDK_PTZStop(getHandle(), mChannelId); }
    public int remoteGetPtzPosition() { return SDK.BCSDK_RemoteGetPtzPostion(getHandle(), mChannelId); }
    public int remotePtzPresetGet() { return SDK.BCSDK_RemoteGetPresets(getHandle(), mChannelId); }
    public int remotePtzPresetInvoke(int presetId) { return SDK.BCSDK_RemotePresetInvoke(getHandle(), mChannelId, presetId); }

    /**
     * Saves the current position as preset presetId with its name and, when withImage, the
     * picture imageName.
     */
    public int remotePtzPresetSet(int presetId, String name, String imageName, boolean withImage) {
        // A one-entry preset list. Only entry 0 is filled, and iSize says so.
        BC_PTZ_PRESET preset = CmdDataCaster.zero(new BC_PTZ_PRESET());
        preset.iChannelId = mChannelId;
        preset.iSize = 1;
        preset.preset[0].iPtzCmd = BCSDKWrapperLibrary.PTZ_CMD_E.PTZ_SETPOS;
        preset.preset[0].iPresetId = presetId;
        putString(preset.preset[0].name, name == null ? "" : name);
        // Without withImage, or with no image name, the image field stays zero from the zeroing.
        if (withImage && imageName != null) {
            putString(preset.preset[0].imageName, imageName);
        }
        return SDK.BCSDK_RemoteSetPresets(getHandle(), mChannelId, preset, -1);
    }

    public int remotePtzPresetDelete(int presetId) {
        BC_PTZ_PRESET preset = CmdDataCaster.zero(new BC_PTZ_PRESET());
        preset.iChannelId = mChannelId;
        preset.iSize = 1;
        preset.preset[0].iPresetId = presetId;
        // Deletion sends the same one-entry list with PTZ_DELPOS in place of PTZ_SETPOS.
        preset.preset[0].iPtzCmd = BCSDKWrapperLibrary.PTZ_CMD_E.PTZ_DELPOS;
        return SDK.BCSDK_RemoteSetPresets(getHandle(), mChannelId, preset, -1);
    }

    public int remoteGetCruiseConfig() { return SDK.BCSDK_RemoteGetCruises(getHandle(), mChannelId); }
    public int remoteSetCruiseConfig(BC_PTZ_CRUISE_BEAN cruise) { return SDK.BCSDK_RemoteSetCruise(getHandle(), mChannelId, cruise.origin); }
    /**
     * Cruise 0 is the one invoked and stopped. remoteSwitchCruise posts these two and waits for
     * the reply to report.
     */
    public int remoteInvokeCruise() { return SDK.BCSDK_RemoteCruiseInvoke(getHandle(), mChannelId, 0); }
    public int remoteStopCruise() { return SDK.BCSDK_RemoteCruiseStop(getHandle(), mChannelId, 0); }

    /**
     * Starts or stops the cruise and reports the result of the command to delegate.
     */
    public void remoteSwitchCruise(boolean on, ICallbackDelegate delegate) {
        // Cruise start and stop are PTZ control commands (E_BC_CMD_PTZ_CONTROL).
        postAsync(on ? this::remoteInvokeCruise : this::remoteStopCruise, 2108, delegate);
    }

    public int remoteGetGuardInfo() { return SDK.BCSDK_RemoteGetGuard(getHandle(), mChannelId); }
    public int remoteSetGuardInfo(BC_GUARD_INFO_BEAN guard) { return SDK.BCSDK_RemoteSetGuard(getHandle(), mChannelId, guard.origin, -1); }
    public int remoteSet3DLocationConfig(BC_PTZ_3D_LOCATION_BEAN location) { return SDK.BCSDK_RemoteSetPtz3DLocation(getHandle(), mChannelId, location.origin); }
    public int remoteGetPTSelfTestConfig() { return SDK.BCSDK_RemoteGetPtSelfTestCfg(getHandle(), mChannelId); }
    public int remoteStartPTSelfTestConfig() { return SDK.BCSDK_RemoteStartPtSelfTest(getHandle(), mChannelId); }
    public int remoteGetTrackTask() { return SDK.BCSDK_RemoteGetSmartTrackTask(getHandle(), mChannelId); }
    public int remoteSetTrackTask(BC_SMART_TRACK_TASK_BEAN task) { return SDK.BCSDK_RemoteSetSmartTrackTask(getHandle(), mChannelId, task.origin); }
    public int remoteGetTrackLimit() { return SDK.BCSDK_RemoteGetSmartTrackLimit(getHandle(), mChannelId); }
    public int remoteSetTrackLimit(BC_SMART_TRACK_LIMIT_BEAN limit) { return SDK.BCSDK_RemoteSetSmartTrackLimit(getHandle(), mChannelId, limit.origin); }
    public int remoteMoveToTrackArea(BC_TRACK_COVER_AREA area) { return SDK.BCSDK_RemoteMoveToTrackArea(getHandle(), mChannelId, area); }
    public int remoteGetFishEyeConfig() { return SDK.BCSDK_RemoteGetFishEyeCfg(getHandle(), mChannelId); }
    public int remoteSetFishEyeConfig(BC_FISH_EYE_CFG_BEAN cfg) { return SDK.BCSDK_RemoteSetFishEyeCfg(getHandle(), mChannelId, cfg.origin); }
    public int remoteGetBinoStitchConfig() { return SDK.BCSDK_RemoteGetBinoStitchCfg(getHandle(), mChannelId); }
    public int remoteSetBinoStitchConfig(BC_BINO_STITCH_CFG_BEAN cfg) { return SDK.BCSDK_RemoteSetBinoStitchCfg(getHandle(), mChannelId, cfg.origin, -1); }

    // Shelter and crop
    public int remoteGetShelter() { return remoteGetShelter(0); }
    /**
     * index picks which shelter entry is read. The form without arguments reads index 0.
     */
    public int remoteGetShelter(int index) { return SDK.BCSDK_RemoteGetShelter(getHandle(), mChannelId, index); }
    public int remoteSetShelter(BC_COVER_CFG_BEAN cover) { return SDK.BCSDK_RemoteSetShelter(getHandle(), mChannelId, cover.origin); }
    public int remoteGetCropCfg() { return SDK.BCSDK_RemoteGetCropCfg(getHandle(), mChannelId); }
    public int remoteSetCropCfg(BC_CROP_CFG_BEAN crop) { return SDK.BCSDK_RemoteSetCropCfg(getHandle(), mChannelId, crop.origin); }

    /**
     * Asks the device for a width x height picture of the whole view, saved at path.
     */
    public int remoteGetCropSnap(int width, int height, String path) {
        // Zeroed first. The path is cut to the save field by putString.
        BC_CROP_SNAP_INFO info = CmdDataCaster.zero(new BC_CROP_SNAP_INFO());
        info.iWidth = width;
        info.iHeight = height;
        putString(info.cSaveFileName, path);
        return SDK.BCSDK_RemoteCropSnap(getHandle(), mChannelId, info);
    }

    // AI
    public int remoteGetAiCfg() { return SDK.BCSDK_RemoteGetAiCfg(getHandle(), mChannelId); }
    public int remoteSetAiCfg(BC_AI_CFG_BEAN ai) { return SDK.BCSDK_RemoteSetAiCfg(getHandle(), mChannelId, ai.origin, -1); }
    /**
     * Sends the AI config last cached in the bean, with any edits made on it since.
     */
    public int remoteSetAiCfg() { return remoteSetAiCfg(mChannelBean.getAiConfig()); }

    /**
     * Reads the detect config of one AI type bit (2 people, 4 vehicle, 16 dog/cat, 64 package...).
     */
    public int remoteGetAiDetectConfig(int aiType) { return SDK.BCSDK_RemoteGetAIDetectCfg(getHandle(), mChannelId, aiType, -1); }
    public int remoteSetAiDetectConfig(BC_AI_DETECT_CFG_BEAN cfg) { return SDK.BCSDK_RemoteSetAIDetectCfg(getHandle(), mChannelId, cfg.origin, -1); }
    public int remoteGetAIDenoiseConfig() { return SDK.BCSDK_RemoteGetAIDenoiseCfg(getHandle(), mChannelId); }
    public int remoteSetAIDenoiseConfig(BC_AI_DENOISE_CFG_BEAN cfg) { return SDK.BCSDK_RemoteSetAIDenoiseCfg(getHandle(), mChannelId, cfg.origin); }
    public int remoteGetAISnapTLPSCfg() { return SDK.BCSDK_RemoteGetAISnaptlpsCfg(getHandle(), mChannelId); }
    public int remoteSetAISnapTLPSCfg(BC_AI_SNAPTLPS_CFG_BEAN cfg) { return SDK.BCSDK_RemoteSetAISnaptlpsCfg(getHandle(), mChannelId, cfg.origin); }
    public int remoteGetSnaptlpsEnableCfg() { return SDK.BCSDK_RemoteGetSnaptlpsEnableCfg(getHandle(), mChannelId); }

    /**
     * Switches the snap time-lapse of this channel on or off.
     */
    public int remoteSetSnaptlpsEnableCfg(boolean enable) {
        // Edits the cached bean in place and sets the channel id on it before sending.
        BC_SNAPTLPS_ENABLE_CFG_BEAN cfg = mChannelBean.getSnaptlpsEnableCfg();
        cfg.origin.iChannel = mChannelId;
        cfg.setEnable(enable);
        return SDK.BCSDK_RemoteSetSnaptlpsEnableCfg(getHandle(), mChannelId, cfg.origin);
    }
    public int remoteGetYoloWorldDetectCfg() { return SDK.BCSDK_RemoteGetYoloWorldDetectCfg(getHandle(), mChannelId); }
    public int remoteSetYoloWorldDetectCfg(BC_YOLO_WORLD_DETECT_CFG cfg) { return SDK.BCSDK_RemoteSetYoloWorldDetectCfg(getHandle(), mChannelId, cfg); }

    public int getSmartAiCrossLineConfig() { return SDK.BCSDK_RemoteGetSmartAICrosslineDetectCfg(getHandle(), mChannelId); }
    public int getSmartAiIntrusionDetectConfig() { return SDK.BCSDK_RemoteGetSmartAIIntrusionDetectCfg(getHandle(), mChannelId); }
    public int getSmartAiIoiteringDetectConfig() { return SDK.BCSDK_RemoteGetSmartAILoiteringDetectCfg(getHandle(), mChannelId); }
    public int getSmartAiLegacyDetectConfig() { return SDK.BCSDK_RemoteGetSmartAILegacyDetectCfg(getHandle(), mChannelId); }
    public int getSmartAiLossDetectConfig() { return SDK.BCSDK_RemoteGetSmartAILossDetectCfg(getHandle(), mChannelId); }

    /**
     * Reads every smart AI config this channel supports.
     */
    public void getSmartAiConfig() {
        // Each supported detection gets its own read, one after another. Their configs arrive
        // later as replies.
        if (getIsSupportCrossLineDetect()) {
            getSmartAiCrossLineConfig();
        }
        if (getIsSupportIntrusionDetect()) {
            getSmartAiIntrusionDetectConfig();
        }
        if (getIsSupportIoiteringDetect()) {
            getSmartAiIoiteringDetectConfig();
        }
        if (getIsSupportLegacyDetect()) {
            getSmartAiLegacyDetectConfig();
        }
        if (getIsSupportLossDetect()) {
            getSmartAiLossDetectConfig();
        }
    }

    // Alarm tasks
    public int remoteGetPushTaskInfo() { return SDK.BCSDK_RemoteGetPushTask(getHandle(), mChannelId); }
    public int remoteSetPushTaskInfo(BC_PUSH_TASK_BEAN task) { return SDK.BCSDK_RemoteSetPushTask(getHandle(), mChannelId, task.origin); }
    public int remoteGetEmailTaskInfo() { return SDK.BCSDK_RemoteGetEmailTask(getHandle(), mChannelId); }
    public int remoteSetEmailTask(BC_EMAIL_TASK_BEAN task) { return SDK.BCSDK_RemoteSetEmailTask(getHandle(), mChannelId, task.origin); }
    public int remoteGetAudioTaskInfo() { return SDK.BCSDK_RemoteGetAudioTask(getHandle(), mChannelId); }
    public int remoteSetAudioTask(BC_AUDIO_TASK_BEAN task) { return SDK.BCSDK_RemoteSetAudioTask(getHandle(), mChannelId, task.origin); }
    public int remoteGetBuzzerTaskInfo() { return SDK.BCSDK_RemoteGetBuzzerTask(getHandle(), mChannelId); }
    public int remoteSetBuzzerTask(BC_BUZZER_TASK_BEAN task) { return SDK.BCSDK_RemoteSetBuzzerTask(getHandle(), mChannelId, task.origin); }
    public int remoteGetFtpTask() { return SDK.BCSDK_RemoteGetFtpTask(getHandle(), mChannelId); }
    public int remoteSetFtpTask(BC_FTP_TASK_BEAN task) { return SDK.BCSDK_RemoteSetFtpTask(getHandle(), mChannelId, task.origin); }
    public int remoteGetRecordTaskInfo() { return SDK.BCSDK_RemoteGetRecordSchedule(getHandle(), mChannelId); }
    public int remoteSetRecordSchedule(BC_RECORD_SCHEDULE_CFG_BEAN schedule) { return SDK.BCSDK_RemoteSetRecordSchedule(getHandle(), mChannelId, schedule.origin); }
    public int remoteGetCloudTask() { return SDK.BCSDK_RemoteGetCloudTask(getHandle(), mChannelId); }
    public int remoteSetCloudTask(BC_CLOUD_TASK_BEAN task) { return SDK.BCSDK_RemoteSetCloudTask(getHandle(), mChannelId, task.origin); }
    public int remoteGetAutoReply() { return SDK.BCSDK_RemoteGetAutoReply(getHandle(), mChannelId); }
    public int remoteSetAutoReply(BC_AUTO_REPLY_BEAN reply) { return SDK.BCSDK_RemoteSetAutoReply(getHandle(), mChannelId, reply.origin); }
    public int remoteGetPhotoRecordCfg() { return SDK.BCSDK_RemoteGetPhotoRecordCfg(getHandle(), mChannelId); }
    public int remoteSetPhotoRecordCfg(BC_PHOTO_RECORD_CFG_BEAN cfg) { return SDK.BCSDK_RemoteSetPhotoRecordCfg(getHandle(), mChannelId, cfg.origin); }
    public int remoteGetPreRecordCfg() { return SDK.BCSDK_RemoteGetPreRecordCfg(getHandle(), mChannelId); }
    public int remoteSetPreRecordCfg(BC_PRERECORD_CFG cfg) { return SDK.BCSDK_RemoteSetPreRecordCfg(getHandle(), mChannelId, cfg); }

    /**
     * Switches the push schedule of this channel on or off, keeping its time table.
     */
    public int remoteSetPushTaskEnable(boolean enable) {
        // Only the enable flag of the cached task changes before it is sent.
        BC_PUSH_TASK_BEAN task = mChannelBean.getPushTask();
        task.setIsEnable(enable);
        return remoteSetPushTaskInfo(task);
    }

    public int remoteSetEmailTask(boolean enable) {
        // Same pattern for the email, audio and record tasks: flip the flag on the cached bean and
        // send it.
        BC_EMAIL_TASK_BEAN task = mChannelBean.getEmailTask();
        task.setIsEnable(enable);
        return remoteSetEmailTask(task);
    }

    public int remoteSetAudioTask(boolean enable) {
        BC_AUDIO_TASK_BEAN task = mChannelBean.getAudioTask();
        task.setIsEnable(enable);
        return remoteSetAudioTask(task);
    }

    public int remoteSetRecordTaskInfo(boolean enable) {
        BC_RECORD_SCHEDULE_CFG_BEAN task = mChannelBean.getRecordTask();
        task.setIsEnable(enable);
        return remoteSetRecordSchedule(task);
    }

    public void updatePushTaskEnable(boolean enable) {
        // The update methods only change the cached task and send nothing. A task never read is
        // null here and nothing changes.
        if (mChannelBean.mPushTask != null) {
            mChannelBean.mPushTask.setIsEnable(enable);
        }
    }

    public void updateEmailTaskEnable(boolean enable) {
        if (mChannelBean.mEmailTask != null) {
            mChannelBean.mEmailTask.setIsEnable(enable);
        }
    }

    public void updateFtpTaskEnable(boolean enable) {
        if (mChannelBean.mFtpTask != null) {
            mChannelBean.mFtpTask.setIsEnable(enable);
        }
    }

    public void updateRecordTaskEnable(boolean enable) {
        if (mChannelBean.mRecordTask != null) {
            mChannelBean.mRecordTask.setIsEnable(enable);
        }
    }

    /**
     * Sets the detect area of the given alarm types as a width x height grid of cells.
     */
    public int remoteSetAlarmAreas(int detectTypes, int width, int height, boolean[] areas) {
        BC_ALARM_AREAS_CFG cfg = CmdDataCaster.zero(new BC_ALARM_AREAS_CFG());
        cfg.iChannel = mChannelId;
        cfg.detectTypes = detectTypes;
        cfg.width = width;
        cfg.height = height;
        // The area rows are 155 cells wide, as in the motion scope and the AI detect area.
        for (int i = 0; i < areas.length && (i / width) * 155 + i % width < cfg.area.length; i++) {
            // Cell i of the width-wide grid goes to row i / width, column i % width of the
            // 155-wide area. With width 80, cell 165 lands at 2 * 155 + 5 = 315. The loop stops at
            // the first cell that would fall past the area.
            cfg.area[(i / width) * 155 + i % width] = (byte) (areas[i] ? 1 : 0);
        }
        return SDK.BCSDK_RemoteSetAlarmAreas(getHandle(), mChannelId, cfg);
    }

    /**
     * Writes the motion zone cells into the stored motion config and sends it.
     */
    public int remoteSetMotionZone(boolean[] areas) {
        BC_MOTION_CFG_BEAN motion = mChannelBean.getMotionConfig();
        // The cached config is edited, so the other motion fields keep the values last read.
        BC_MOTION_CFG cfg = motion.origin;
        int width = cfg.iWidth;
        int height = cfg.iHeight;
        // The native scope rows are 155 cells wide; the mask rows are width cells wide.
        for (int i = 0; i < height && (i + 1) * 155 <= cfg.bMotionScope.length; i++) {
            for (int j = 0; j < width && j < 155; j++) {
                // Rows stop where a full 155-cell row would pass the array, and columns stop at
                // 155. Mask cells beyond areas go out as 0. Cell (1, 5) with width 80 reads
                // areas[85] and writes index 160.
                int index = i * width + j;
                cfg.bMotionScope[i * 155 + j] = (byte) (index < areas.length && areas[index] ? 1 : 0);
            }
        }
        return remoteSetMotionConfig(motion);
    }

    // Sleep, battery, versions
    public int remoteGetSleepModeConfig() { return SDK.BCSDK_RemoteGetSleepCfg(getHandle(), mChannelId); }
    public int remoteSetSleepModeState(BC_SLEEP_CFG_BEAN sleep) {
        BC_SLEEP_STATE state = CmdDataCaster.zero(new BC_SLEEP_STATE());
        // Only the bean's enable flag is sent, as 1 or 0.
        state.sleep = sleep.getSleepModeEnable() ? 1 : 0;
        return SDK.BCSDK_RemoteSetSleepState(getHandle(), mChannelId, state);
    }
    public int remoteSetSleepPosition(BC_SLEEP_POSITION position) { return SDK.BCSDK_RemoteSetSleepPosition(getHandle(), mChannelId, position); }
    public int remoteGetBatteryInfo() { return SDK.BCSDK_RemoteGetBatteryInfo(getHandle(), mChannelId); }
    public int requestBatteryInfo() { return remoteGetBatteryInfo(); }
    public int getBatteryRemainTimetableSDK() { return SDK.BCSDK_RemoteGetBatteryAnalysis(getHandle(), mChannelId); }
    /**
     * The version, Wi-Fi and repeater reads also pass mType.
     */
    public int remoteGetChannelVersion() { return SDK.BCSDK_RemoteGetChannelVersionInfo(getHandle(), mChannelId, mType); }
    public int remoteGetExpandWifiCfg() { return SDK.BCSDK_RemoteGetExpandWifiCfg(getHandle(), mChannelId, mType); }
    public int remoterRepeaterConnectedDEviceList() { return SDK.BCSDK_RemoteGetRptStationList(getHandle(), mChannelId, mType); }

    /**
     * Sets how the first frame of a stream is chosen.
     */
    public int remoteSetFirstFrameStrategy(int strategy) {
        BC_ISP_CFG_BEAN isp = mChannelBean.getIspConfig();
        // The field's name is handed to validField before its value is set, as in the next two
        // setters, and the cached ISP bean is then sent whole.
        isp.validField("<iFirstFrameStrategy>");
        isp.origin.iFirstFrameStrategy = strategy;
        return remoteSetIspConfig(isp);
    }

    public int setAntiFlickerConfig(int antiFlicker) {
        BC_ISP_CFG_BEAN isp = mChannelBean.getIspConfig();
        isp.validField("<eAntiflick>");
        isp.origin.eAntiflick = antiFlicker;
        return remoteSetIspConfig(isp);
    }

    public int setRemoteSetBinningMode(int mode) {
        BC_ISP_CFG_BEAN isp = mChannelBean.getIspConfig();
        isp.validField("<binningMode>");
        isp.setBinningMode(mode);
        return remoteSetIspConfig(isp);
    }

    public static void storeSpAntiFlicker(Context context, Integer antiFlicker) {
        // Stored for the whole app, not per channel. Null is stored as -1 and getSpAntiFlickerData
        // turns -1 back into null, so a real value of -1 cannot be kept.
        context.getSharedPreferences(SP_ANTI_FLICKER_NAME, Context.MODE_PRIVATE).edit()
                .putInt(SP_ANTI_FLICKER_KEY, antiFlicker == null ? -1 : antiFlicker).apply();
    }

    public static Integer getSpAntiFlickerData(Context context) {
        int value = context.getSharedPreferences(SP_ANTI_FLICKER_NAME, Context.MODE_PRIVATE).getInt(SP_ANTI_FLICKER_KEY, -1);
        return value == -1 ? null : value;
    }

    // Smart plug
    public int remoteGetSmartPlugNextTask() { return SDK.BCSDK_RemoteGetSmartPlugNextTask(getHandle(), mChannelId); }
    public int remoteGetSmartPlugTimer() { return SDK.BCSDK_RemoteGetSmartPlugTimer(getHandle(), mChannelId); }
    public int remoteSetSmartPlugTimer(BC_SMART_PLUG_TIMER_BEAN timer) { return SDK.BCSDK_RemoteSetSmartPlugTimer(getHandle(), mChannelId, timer.origin); }
    public int remoteGetSmartPlugJogSwitch() { return SDK.BCSDK_RemoteGetSmartPlugJogSwitch(getHandle(), mChannelId); }
    public int remoteSetSmartPlugJogSwitch(BC_SMART_PLUG_JOG_SWITCH_BEAN jogSwitch) { return SDK.BCSDK_RemoteSetSmartPlugJogSwitch(getHandle(), mChannelId, jogSwitch.origin); }
    public int remoteGetSmartPlugSchedule() { return SDK.BCSDK_RemoteGetSmartPlugSchedule(getHandle(), mChannelId); }
    public int remoteSetSmartPlugSchedule(BC_SMART_PLUG_SCHEDULE_LIST_BEAN schedule) {
        // The items carry their own on/off state; the list as a whole is sent enabled.
        return SDK.BCSDK_RemoteSetSmartPlugSchedule(getHandle(), mChannelId, schedule.origin, 1);
    }

    // Chime (dingdong)
    /**
     * Reads the options of chime chimeId; the chime id is the command index of the reply.
     */
    public int remoteGetDingDongOption(BC_DINGDONG_IDENTIFIER_BEAN identifier, int chimeId) { return SDK.BCSDK_RemoteGetDingDongOption(getHandle(), mChannelId, identifier.origin, chimeId); }
    /**
     * As with the read, chimeId goes in as the last argument of the set.
     */
    public int remoteSetDingDongOption(BC_DINGDONG_OPTION_BEAN option, int chimeId) { return SDK.BCSDK_RemoteSetDingDongOption(getHandle(), mChannelId, option.origin, chimeId); }
    public int remoteGetPairDingDongList() { return SDK.BCSDK_RemoteGetPairedDingDongList(getHandle(), mChannelId); }
    public int remoteDingDongPair(BC_DINGDONG_IDENTIFIER identifier) { return SDK.BCSDK_RemoteDingDongPair(getHandle(), mChannelId, identifier); }
    public int remoteDingDongUnpair(BC_DINGDONG_IDENTIFIER identifier) { return SDK.BCSDK_RemoteDingDongUnpair(getHandle(), mChannelId, identifier); }
    public int remoteDingDongCtrl(BC_DINGDONG_CTRL ctrl) { return SDK.BCSDK_RemoteDingDongCtrl(getHandle(), mChannelId, ctrl); }
    public int remoteDingDongManualRing(BC_DINGDONG_MANUAL_RING ring) { return SDK.BCSDK_RemoteDingDongManualRing(getHandle(), mChannelId, ring); }
    public int remoteGetDingDongCfg() { return SDK.BCSDK_RemoteGetDingDongCfg(getHandle(), mChannelId); }
    public int remoteSetDingDongCfg(BC_DINGDONG_CFG_BEAN cfg) { return SDK.BCSDK_RemoteSetDingDongCfg(getHandle(), mChannelId, cfg.origin); }
    public int remoteGetDingDongSilentCfg(int chimeId) { return SDK.BCSDK_RemoteGetDingDongSilentCfg(getHandle(), mChannelId, 0, chimeId); }
    public int remoteSetDingDongSilentCfg(BC_CHIME_SILENT_MODE_CFG cfg) { return SDK.BCSDK_RemoteSetDingDongSilentCfg(getHandle(), mChannelId, cfg); }
    public int remoteGetDingDongUpgradeState() { return SDK.BCSDK_RemoteGetDingDongUpgradeStat(getHandle(), mChannelId); }

    // Timelapse
    public Timelapse getTimelapse() { return mTimelapse; }
    public int remoteGetTimeLapseConfig() { return SDK.BCSDK_RemoteGetTimelapseCfg(getHandle(), mChannelId); }
    public int getTimeLapseConfig() { return remoteGetTimeLapseConfig(); }

    /**
     * Sends the timelapse config list. The task properties carry
     * "<task type>_<start seconds>_<template name>" (short enough for the field's 31 characters with
     * the longest template name), and the task pages read the start time and the template back
     * from them, so type (a BC_TIMELAPSE_CFG_BEAN template, 6 for custom) is written into the third
     * part before sending; a task that has properties keeps its first two parts.
     */
    public int remoteSetTimeLapseConfig(BC_TIMELAPSE_CFG_LIST_BEAN configList, int type) {
        BC_TIMELAPSE_CFG_BEAN config = configList.config;
        // Splitting on "_": a stored value A_B_C keeps A_B and takes the new name. An empty or
        // otherwise shaped value is rebuilt from the task type and the start time in seconds.
        String[] parts = config.task.cProperties().split("_");
        String properties;
        if (parts.length == 3) {
            properties = parts[0] + "_" + parts[1] + "_" + BC_TIMELAPSE_CFG_BEAN.getNameForType(type);
        } else {
            long startSeconds = config.startTime.getCalendar().getTimeInMillis() / 1000;
            properties = config.task.eTaskType() + "_" + startSeconds + "_" + BC_TIMELAPSE_CFG_BEAN.getNameForType(type);
        }
        config.task.cProperties(properties);
        // The channel id is set on the list right before sending.
        configList.origin.iChannel = mChannelId;
        return SDK.BCSDK_RemoteSetTimelapseCfg(getHandle(), mChannelId, configList.origin);
    }

    /**
     * Timelapse calls name the camera by the SDK uid, which falls back to the stored uid.
     */
    public int remoteTimelapseTaskSearch() { return SDK.BCSDK_TimelapseTasksSearch(getHandle(), mChannelId, getUidFromSDK()); }
    public int timeLapseDateSearch(BC_TIMELAPSE_TASK_DES_BEAN task) { return SDK.BCSDK_TimelapseDateSearch(getHandle(), mChannelId, getUidFromSDK(), task.origin); }

    /******************************** Older settings pages ********************************/

    /**
     * The old AI pages number the detect types 1 (people) and 2 (vehicle); the SDK uses the AI
     * type bits 2 and 4.
     */
    private static int toAiTypeBit(int oldType) {
        // Only 2 maps to 4. 1, and any other value, gives 2.
        return oldType == 2 ? 4 : 2;
    }

    /**
     * Asks for the detect config of an old-numbered AI type; the type is also the command index
     * the reply carries, and the reply fills getChannelRemoteManager().getHumanDetectInfo() or
     * getCarDetectInfo().
     */
    public int getAiDetectConfig(int type) {
        return SDK.BCSDK_RemoteGetAIDetectCfg(getHandle(), mChannelId, toAiTypeBit(type), type);
    }

    /**
     * Sends the detect config of an old-numbered AI type; area is a width x height grid of cells.
     */
    public int setAiDetectConfig(int type, int sensitivity, int stayTime, float minTargetWidth, float minTargetHeight,
                                 float maxTargetWidth, float maxTargetHeight, int width, int height, boolean[] area) {
        // Built from zero, not from the cached config, so any field not passed here goes out as
        // zero.
        BC_AI_DETECT_CFG cfg = CmdDataCaster.zero(new BC_AI_DETECT_CFG());
        cfg.iChannel = mChannelId;
        cfg.type = toAiTypeBit(type);
        cfg.sensitivity = sensitivity;
        cfg.stayTime = stayTime;
        cfg.minTargetWidth = minTargetWidth;
        cfg.minTargetHeight = minTargetHeight;
        cfg.maxTargetWidth = maxTargetWidth;
        cfg.maxTargetHeight = maxTargetHeight;
        cfg.width = width;
        cfg.height = height;
        // The raw area rows are 155 cells wide, as BC_AI_DETECT_CFG_BEAN reads them.
        for (int h = 0; h < height && (h + 1) * 155 <= cfg.area.length; h++) {
            // Same 155-wide layout as remoteSetMotionZone, and a null area sends every cell as 0.
            // The command index is the old type, so the reply lands in the human or car slot of
            // updateRemoteManager.
            for (int w = 0; w < width && w < 155; w++) {
                int index = h * width + w;
                cfg.area[h * 155 + w] = (byte) (area != null && index < area.length && area[index] ? 1 : 0);
            }
        }
        return SDK.BCSDK_RemoteSetAIDetectCfg(getHandle(), mChannelId, cfg, type);
    }

    /**
     * The FTP task last read from the device, or null before any.
     */
    public BC_FTP_TASK_BEAN getFtpTaskInfoBean() {
        return mChannelBean.mFtpTask;
    }

    /**
     * The connection help page for this camera, picked by the network interfaces its profile
     * names: cellular before Wi-Fi, Ethernet selecting the combined page. Empty without a
     * profile.
     */
    public String getOfflineHelpUrl() {
        ProfileDeviceInfoBean profile = getProfileDeviceInfoDB();
        if (profile == null || profile.getHwFeature() == null) {
            return "";
        }
        // A value of 1 or less counts as absent.
        boolean hasEth = profile.getHwFeature().ethInterface > 1;
        boolean hasCell = profile.getHwFeature().cellNetwork > 1;
        boolean hasWifi = isSupportWifi() || profile.getWifiType() > ProfileDeviceInfoBean.WIFI_TYPE_NOT_SUPPORT;
        // Cellular takes precedence over Wi-Fi. With neither, the wired page is used even when
        // there is no Ethernet count.
        if (hasCell) {
            return hasEth ? Urls.OfflineHelp.CELLULAR_WIRED : Urls.OfflineHelp.CELLULAR;
        }
        if (hasWifi) {
            return hasEth ? Urls.OfflineHelp.WLAN_WIRED : Urls.OfflineHelp.WLAN;
        }
        return Urls.OfflineHelp.WIRED;
    }

    /**
     * The model name as it stands in the picture paths: "+" written "plus", then URL-encoded.
     */
    private String getModelNameForUrl() {
        // An empty model name gives an empty path part.
        String modelName = getModeNameFromChannel();
        try {
            // For example, "M+ 2" becomes "Mplus 2", then "Mplus+2" after encoding, since
            // URLEncoder writes a space as +.
            modelName = URLEncoder.encode(modelName.replace("+", "plus"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the name is used as stored, without the plus replacement.
            e.printStackTrace();
        }
        return modelName;
    }

    /**
     * The two builders append the same encoded model name and differ only in host.
     */
    public String getModelUrlFromChannel() {
        return "https://home-cdn.vendor.example/wp-content/assets/app/model-images/" + getModelNameForUrl();
    }

    public String getVideoModelUrlFromChannel() {
        return "https://cdn.vendor.example/wp-content/assets/app/model-images/" + getModelNameForUrl();
    }

    /**
     * Fetches the profile of the camera on this channel by its uid and stores it with the
     * channel.
     */
    public void getChannelProfile() {
        // Uses the stored uid. If none is stored, or it starts with XCP in any case, no request is
        // made.
        final String uid = getUidFromDB();
        if (TextUtils.isEmpty(uid) || uid.toUpperCase().startsWith("XCP")) {
            return;
        }
        new GetRequest() {
            @Override
            protected String getUrl() {
                // The uid goes into the path upper-cased.
                return String.format("%s/v1.0/devices/%s/profile", BaseRequest.URL_ACCOUNT_API, uid.toUpperCase());
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                // No extra headers are sent.
                return null;
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String result) {
                        ProfileDeviceInfoBean profile = Utility.jsonToBean(result, ProfileDeviceInfoBean.class);
                        if (profile == null) {
                            BCLog.e(TAG, "getChannelProfile: bad profile for " + uid);
                            return;
                        }
                        BCLog.d(TAG, "getChannelProfile: " + uid + " model " + profile.getModel());
                        // The model name is set before setProfileDeviceInfoDB, whose row update
                        // saves both.
                        mDBInfo.setModelName(profile.getModel());
                        // The profile is also handed to DeviceProfileManager, under the uid inside
                        // the profile rather than the one requested.
                        DeviceProfileManager.INSTANCE.putProfile(profile.getUid(), result);
                        setProfileDeviceInfoDB(result);
                    }

                    @Override
                    public void onReject(int code, String message) {
                        BCLog.e(TAG, "getChannelProfile: " + uid + " failed " + code + " " + message);
                    }
                };
            }
        }.sendRequestAsync();
    }

    public boolean getSupportOsdWaterMaskSDK() {
        return readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportOsdWaterMark(h, ch, v));
    }

    /**
     * Called when a live frame carries AI boxes: from then on the channel counts as drawing them.
     */
    public void setSupportAIRect() {
        // Once set, later frames cause no DB write. The first one sets the flag and saves the
        // record.
        if (isTrue(mDBAbilityInfo.getIsSupportAIRect())) {
            return;
        }
        mDBAbilityInfo.setIsSupportAIRect(true);
        DBChannelAbilityHelper.INSTANCE.updateChannelAbility(mDBAbilityInfo);
    }

    /**
     * AI boxes are drawn when the frames carry them and the user switched them on.
     */
    public boolean checkShowAIRect() {
        return isTrue(mDBAbilityInfo.getIsSupportAIRect()) && isTrue(mDBAbilityInfo.getIsAIRectOpen());
    }

    public int remotePaginationDownload(BC_PAGINATION_DOWNLOAD_PARAM_BEAN params) {
        // The pagination calls pass the bean's native struct as it is. Their open, list, download
        // and per-file results come back in handleSdkCallback.
        return SDK.BCSDK_PaginationDownload(getHandle(), mChannelId, params.origin);
    }

    public int remotePaginationSearchOpen(BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN params) {
        return SDK.BCSDK_PaginationSearchOpen(getHandle(), mChannelId, params.origin);
    }

    public int remotePaginationSearchOnce(BC_PAGINATION_SEARCH_ONCE_PARAM_BEAN params) {
        return SDK.BCSDK_PaginationSearchOnce(getHandle(), mChannelId, params.origin);
    }

    public int remotePaginationSearchClose(BC_PAGINATION_SEARCH_CLOSE_PARAM_BEAN params) {
        return SDK.BCSDK_PaginationSearchClose(getHandle(), mChannelId, params.origin);
    }

    /**
     * Photo files are downloaded in batches by the channel's download helper; these queue, move
     * to the front or drop its pending items.
     */
    public void tryDownloadFile(List<BC_PAGINATION_PHOTO_INFO_BEAN> photos) {
        mPaginationDownloadHelper.addTask(photos);
    }

    public void tryDownloadFileFirst(BC_PAGINATION_PHOTO_INFO_BEAN photo) {
        mPaginationDownloadHelper.addOrMoveTaskToTop(photo);
    }

    public void tryDownloadFileFirst(List<BC_PAGINATION_PHOTO_INFO_BEAN> photos) {
        mPaginationDownloadHelper.addOrMoveTaskToTop(photos);
    }

    public void clearFileDownloadTask() {
        mPaginationDownloadHelper.removeAllPendingTask();
    }

    // Old timelapse album pages

    public TimeLapseInfoData getTimeLapseData() { return mTimeLapseInfoData; }
    public ArrayList<TimeLapseTaskData> getTimeLapseTaskData() { return mTimeLapseInfoData.getTimeLapseTaskDataList(); }
    public TimeLapseTaskData getCurrentTimeLapseTask() { return mTimeLapseInfoData.getCurrentTimeLapseTask(); }
    public void setCurrentTimeLapseTask(TimeLapseTaskData task) { mTimeLapseInfoData.setCurrentLapseTask(task); }

    /**
     * Converts a Calendar through BC_TIME_BEAN into the by-value struct the SDK search calls take.
     */
    private static BC_TIME.ByValue toByValue(Calendar calendar) {
        BC_TIME_BEAN time = new BC_TIME_BEAN();
        time.set(calendar);
        return time.byValue();
    }

    private static BC_TIME.ByValue toByValue(int year, int month, int day, int hour, int minute, int second) {
        // The fields are copied as given; no month shift is applied here.
        BC_TIME.ByValue time = new BC_TIME.ByValue();
        time.iYear = year;
        time.iMonth = month;
        time.iDay = day;
        time.iHour = hour;
        time.iMinute = minute;
        time.iSecond = second;
        return time;
    }

    /**
     * Opens the picture search of task on the day of date; the search handle arrives with
     * E_BC_CMD_TIMELAPSE_JPG_SEARCH_OPEN.
     */
    public int openTimeLapsePhotoFileSearch(TimeLapseTaskData task, Calendar date, int seq) {
        // Clones, so the caller's calendar is left unchanged. The range is the whole day, 00:00:00
        // to 23:59:59.
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = (Calendar) date.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // Task id and seq are kept for closeTimeLapsePhotoFileSearch.
        mTimeLapsePhotoSearchTaskId = task.getId();
        mTimeLapsePhotoSearchSeq = seq;
        return SDK.BCSDK_TimelapseJPGSearchOpen(getHandle(), mChannelId, getUidFromSDK(), task.getId(), toByValue(start), toByValue(end), seq);
    }

    /**
     * Reads the next pictures of the open search of task, from fromIndex on.
     */
    public int TimeLapsePhotoFileSearch(TimeLapseTaskData task, int fromIndex, int seq) {
        // Uses the search handle kept in mTimeLapseInfoData, with 0 as the last argument.
        return SDK.BCSDK_TimelapseJPGSearchOnce(mTimeLapseInfoData.getSearchHandle(), getHandle(), getUidFromSDK(), task.getId(), fromIndex, seq, 0);
    }

    public int closeTimeLapsePhotoFileSearch() {
        // With no search open this returns 0 and calls nothing. The id is cleared before the call,
        // so a second close also does nothing.
        if (mTimeLapsePhotoSearchTaskId == null) {
            return 0;
        }
        mTimeLapsePhotoSearchTaskId = null;
        return SDK.BCSDK_TimelapseJPGSearchClose(getHandle(), mChannelId, getUidFromSDK(), mTimeLapsePhotoSearchSeq);
    }

    /**
     * Searches the videos of task id between the two given times.
     */
    public int getVideoTimeLapseFileInfo(String id, int beginYear, int beginMonth, int beginDay, int beginHour, int beginMinute,
                                         int beginSecond, int endYear, int endMonth, int endDay, int endHour, int endMinute,
                                         int endSecond, int seq) {
        return SDK.BCSDK_TimelapseMP4Search(getHandle(), mChannelId, getUidFromSDK(), id,
                toByValue(beginYear, beginMonth, beginDay, beginHour, beginMinute, beginSecond),
                toByValue(endYear, endMonth, endDay, endHour, endMinute, endSecond), seq);
    }

    /**
     * Searches the days that have files of task id; isVideo for a video task.
     */
    public int timeLapseDateSearch(String id, String property, boolean isVideo) {
        // Builds a task descriptor from id and property, typed MP4 or JPG, and goes through the
        // bean form above.
        BC_TIMELAPSE_TASK_DES_BEAN task = new BC_TIMELAPSE_TASK_DES_BEAN();
        task.cIdentify(id);
        task.cProperties(property);
        task.eTaskType(isVideo ? TimeLapse.BC_TIMELAPSE_TASK_TYPE_MP4 : TimeLapse.BC_TIMELAPSE_TASK_TYPE_JPG);
        return timeLapseDateSearch(task);
    }

    /**
     * Sends the settings of the old timelapse pages as this channel's timelapse config, named
     * name (a template title or the SDK name).
     */
    public int setTimeLapse(TimeLapse timeLapse, String name) {
        mTimeLapse = timeLapse;
        // The cached config list is edited in place, then sent through remoteSetTimeLapseConfig,
        // which also writes the name part of the task properties.
        BC_TIMELAPSE_CFG_LIST_BEAN configList = mTimelapse.getTimelapseConfigList();
        BC_TIMELAPSE_CFG_BEAN config = configList.config;
        config.iEnable(timeLapse.isEnable);
        config.neverEnd(timeLapse.isNeverEnd);
        config.iInterval(timeLapse.interval);
        config.iFrameRate(timeLapse.framRate);
        config.eStreamType(timeLapse.streamType);
        config.fromNowMinute = timeLapse.fromNowMinute;
        if (timeLapse.from != null) {
            config.startTime.set(timeLapse.from);
        }
        if (timeLapse.to != null) {
            config.endTime.set(timeLapse.to);
        }
        // Old periods are cleared first, so a shorter list leaves none behind. Periods past the
        // array are dropped.
        config.clearDurations();
        for (int i = 0; i < timeLapse.durationList.size() && i < config.durations.length; i++) {
            TimeLapse.Duration d = timeLapse.durationList.get(i);
            config.durations[i].set(d.startHour, d.startMinute, d.startSecond, d.endHour, d.endMinute, d.endSecond, d.valid);
        }
        config.task.eTaskType(TimeLapse.BC_TIMELAPSE_TASK_TYPE_MP4);
        // An empty id is replaced by the current time in seconds, which makes a new task id.
        config.task.cIdentify(TextUtils.isEmpty(timeLapse.id) ? String.valueOf(System.currentTimeMillis() / 1000) : timeLapse.id);
        // An empty property keeps the one already cached.
        if (!TextUtils.isEmpty(timeLapse.property)) {
            config.task.cProperties(timeLapse.property);
        }
        configList.iOverwrite(timeLapse.overwrite);
        configList.setConfig(config);
        // The name goes through TimeLapse.convertName and then getTypeForName. Null is taken as
        // empty.
        return remoteSetTimeLapseConfig(configList, BC_TIMELAPSE_CFG_BEAN.getTypeForName(TimeLapse.convertName(name == null ? "" : name)));
    }

    // Timelapse album by task

    /**
     * Searches the videos of task taskId in the range its search info holds.
     */
    public int remoteTimeLapseMP4Search(String taskId) {
        TimelapseTask task = mTimelapse.getTask(taskId);
        // An unknown task id returns -1 without calling the SDK. The open and close below do the
        // same.
        if (task == null) {
            return -1;
        }
        TimelapseSearchInfo searchInfo = task.getSearchInfo();
        return SDK.BCSDK_TimelapseMP4Search(getHandle(), mChannelId, getUidFromSDK(), taskId,
                searchInfo.getStart().byValue(), searchInfo.getEnd().byValue(), searchInfo.getSearchSeq());
    }

    /**
     * Opens the picture search of task taskId on the day of date, under a new search sequence.
     */
    public int remoteTimeLapseJPEGFileSearchOpen(String taskId, Calendar date) {
        TimelapseTask task = mTimelapse.getTask(taskId);
        if (task == null) {
            return -1;
        }
        TimelapseSearchInfo searchInfo = task.getSearchInfo();
        // The search day and a new sequence are stored on the task's search info before the open,
        // so its start, end and seq go out together.
        searchInfo.setSearchCalendar(date);
        searchInfo.updateSearchSeq();
        return SDK.BCSDK_TimelapseJPGSearchOpen(getHandle(), mChannelId, getUidFromSDK(), taskId,
                searchInfo.getStart().byValue(), searchInfo.getEnd().byValue(), searchInfo.getSearchSeq());
    }

    public int remoteTimeLapseJPEGFileSearchOnce(TimelapseTask task, int fromIndex) {
        TimelapseSearchInfo searchInfo = task.getSearchInfo();
        // Uses the handle stored on the task's search info when the open result came in.
        return SDK.BCSDK_TimelapseJPGSearchOnce(searchInfo.getSearchHandle(), getHandle(), getUidFromSDK(), task.taskId(),
                fromIndex, searchInfo.getSearchSeq(), 0);
    }

    public int remoteTimeLapseJPEGFileSearchClose(String taskId) {
        TimelapseTask task = mTimelapse.getTask(taskId);
        if (task == null) {
            return -1;
        }
        return SDK.BCSDK_TimelapseJPGSearchClose(getHandle(), mChannelId, getUidFromSDK(), task.getSearchInfo().getSearchSeq());
    }

    // Config commands of the older pages. The reads are the plain remote reads; their replies also
    // fill the objects of getChannelRemoteManager(). The writes start from the config last read
    // and change what the page passes.

    public int remoteGetOSDJni() { return remoteGetOSDConfig(); }
    public int remoteGetLEDJni() { return remoteGetLEDState(); }
    public int remoteGetMotionJni() { return remoteGetMotion(); }
    public int remoteGetEncodeCfgJni() { return remoteGetEncodeConfig(); }
    public int remoteGetIspCfgJni() { return remoteGetIspCfg(); }
    public int remoteGetDayNightThresholdJni() { return remoteGetDayNightThreshold(); }
    public int remoteGetFloodlightTaskJni() { return remoteGetFloodlightTask(); }
    public int remoteGetEmailTaskInfoJni() { return remoteGetEmailTaskInfo(); }
    public int remoteGetPushTaskInfoJni() { return remoteGetPushTaskInfo(); }
    public int remoteGetFtpTaskInfoJni() { return remoteGetFtpTask(); }
    public int remoteGetAudioTaskInfoJni() { return remoteGetAudioTaskInfo(); }
    public int remoteGetRecordTaskInfoJni() { return remoteGetRecordTaskInfo(); }
    public int remoteGetRecordScheduleInfoJni() { return remoteGetRecordTaskInfo(); }
    public int remoteGetDefaultIspCfgJni() { return remoteGetDefaultIspCfg(); }
    public int getBatteryInfoCfgJni() { return remoteGetBatteryInfo(); }

    /**
     * The battery state last reported, in the form of the battery info page.
     */
    public BatteryInfo getBatteryInfo() {
        // Copies the cached battery struct into a new BatteryInfo on each call.
        BC_BATTERY_INFO info = mChannelBean.getBatteryInfo().origin;
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.iBatteryPercent = info.iBatteryPercent;
        batteryInfo.iExceptionCode = info.iExceptionCode;
        batteryInfo.eBatteryType = info.eBatteryType;
        batteryInfo.eAdapterStatus = info.eAdapterStatus;
        batteryInfo.eChargeStatus = info.eChargeStatus;
        batteryInfo.iTemperature = info.iTemperature;
        batteryInfo.iVoltage = info.iVoltage;
        batteryInfo.iCurrent = info.iCurrent;
        batteryInfo.iLowPowerFlag = info.iLowPowerFlag;
        return batteryInfo;
    }

    // Sensors (RF) of a hub channel

    public int getBaseChannelRfNumSDK() {
        // A live SDK read; 0 when logged out.
        return readSdkInt((h, ch, v) -> SDK.BCSDK_GetRfNumbers(h, ch, v));
    }

    /**
     * Reads the alarm config of sensor rfId; the reply fills
     * getChannelRemoteManager().getBaseChannelRFDetector().
     */
    public int getBaseChannelRfCfgJni(int rfId) {
        // A zeroed request carrying channel and sensor id. handleSdkCallback keeps the reply's
        // config in mBaseRfAlarmCfg.
        BC_BASE_RF_ALARM_REQUEST request = CmdDataCaster.zero(new BC_BASE_RF_ALARM_REQUEST());
        request.iChannel = mChannelId;
        request.iRfId = rfId;
        return SDK.BCSDK_RemoteGetBaseRfAlarmCfg(getHandle(), mChannelId, request);
    }

    /**
     * Sends the alarm config of sensor rfId. The actions are the bits of triggeredHandleType[0]:
     * 0x20 record, 0x10 email, 0x400 audio warning, 4 push.
     */
    public int remoteSetBaseChannelRfCfgJni(boolean copyTo, int rfId, boolean enable, int invalid, boolean audioWarning,
                                            boolean sendPush, boolean sendEmail, boolean record, int[] timeTable, int sensitivityMode) {
        // Starts from the config last read, or from a zeroed one before any read, so fields not
        // passed keep the read values.
        BC_BASE_RF_ALARM_CFG cfg = mBaseRfAlarmCfg == null ? CmdDataCaster.zero(new BC_BASE_RF_ALARM_CFG()) : mBaseRfAlarmCfg;
        cfg.isCopyTo = (byte) (copyTo ? 1 : 0);
        cfg.iChannel = mChannelId;
        cfg.iRfId = rfId;
        cfg.bEnable = (byte) (enable ? 1 : 0);
        cfg.iInvalid = invalid;
        cfg.eSensitivity = sensitivityMode;
        // Only the four action bits are cleared and set; other bits of the word stay. For example,
        // 0x2D with only push chosen becomes 0x09, then 0x0D.
        int actions = cfg.triggeredHandleType[0] & ~(0x20 | 0x10 | 0x400 | 4);
        actions |= record ? 0x20 : 0;
        actions |= sendEmail ? 0x10 : 0;
        actions |= audioWarning ? 0x400 : 0;
        actions |= sendPush ? 4 : 0;
        cfg.triggeredHandleType[0] = actions;
        if (timeTable != null) {
            // The time table is copied up to the shorter of the two lengths.
            System.arraycopy(timeTable, 0, cfg.iTimeTable, 0, Math.min(timeTable.length, cfg.iTimeTable.length));
        }
        return SDK.BCSDK_RemoteSetBaseRfAlarmCfg(getHandle(), mChannelId, cfg);
    }

    public int remoteSetOSDJni(byte[] channelName, boolean showName, int namePosition, boolean showDate, int datePosition,
                               boolean useBackground, boolean waterMark) {
        BC_OSD_CFG_BEAN osd = mChannelBean.getOsdConfig();
        // The name bytes are read as UTF-8, and null gives an empty name.
        osd.byChannelName(channelName == null ? "" : new String(channelName, StandardCharsets.UTF_8));
        osd.showName(showName);
        osd.setNamePosition(namePosition);
        osd.showTime(showDate);
        osd.setTimePosition(datePosition);
        osd.iBgColor(useBackground);
        osd.iWaterMark(waterMark);
        return remoteSetOSDConfig(osd);
    }

    public int remoteSetLEDJni(int infraredState, int version, int indicatorState) {
        BC_LED_LIGHT_STATE_BEAN led = mChannelBean.getLedState();
        led.origin.eLEDState = infraredState;
        led.origin.iVersion = version;
        led.origin.eIndicatorLight = indicatorState;
        return remoteSetLEDState(led);
    }

    /**
     * Sends the ISP values the display page edits (CameraISPData), keeping the others.
     */
    public int remoteSetChannelIspCfgJni(long brightness, int antiFlick, boolean isSupportAdvanced, boolean mirror, boolean flip,
                                         int firstFrameStrategy, int hdr, int brightSync) {
        BC_ISP_CFG_BEAN isp = mChannelBean.getIspConfig();
        BC_ISP_CFG cfg = isp.origin;
        // Values are written onto the cached ISP struct, so fields the page does not pass keep
        // their last read values.
        cfg.lBright = new NativeLong(brightness);
        cfg.eAntiflick = antiFlick;
        cfg.bSupportAdvanced = (byte) (isSupportAdvanced ? 1 : 0);
        cfg.bMirror = (byte) (mirror ? 1 : 0);
        cfg.bFlip = (byte) (flip ? 1 : 0);
        cfg.iFirstFrameStrategy = firstFrameStrategy;
        cfg.iHDR = hdr;
        cfg.iBrightSync = brightSync;
        return remoteSetIspConfig(isp);
    }

    /**
     * Sends the ISP data held in getChannelRemoteManager().
     */
    public int remoteSetChannelIspCfgJni() {
        CameraISPData data = mChannelRemoteManager.getCameraISPData();
        if (data == null) {
            // Returns -1 without sending when the older page holds no ISP data.
            return -1;
        }
        return remoteSetChannelIspCfgWithLegacyValues(data);
    }

    // As the eight-value form, plus the older advanced page's values (shutter, white balance
    // gains, gain adjust, 3D noise reduction) from the same data.
    private int remoteSetChannelIspCfgWithLegacyValues(CameraISPData data) {
        BC_ISP_CFG_BEAN isp = mChannelBean.getIspConfig();
        BC_ISP_CFG cfg = isp.origin;
        cfg.lBright = new NativeLong(data.getBrightness());
        cfg.eAntiflick = data.getAntiFlick();
        cfg.bSupportAdvanced = (byte) (data.isSupportAdvanced() ? 1 : 0);
        cfg.bMirror = (byte) (data.isMirror() ? 1 : 0);
        cfg.bFlip = (byte) (data.isFlip() ? 1 : 0);
        cfg.iFirstFrameStrategy = data.getFirstFrameStrategy();
        cfg.iHDR = data.getHDR();
        cfg.iBrightSync = data.getBrightSync();
        cfg.eShutterAjust = data.eShutterAjust;
        cfg.eScencMode = data.eScencMode;
        // Gains are written only when the cached struct has them.
        if (cfg.redGain != null) {
            cfg.redGain.lCur = new NativeLong(data.redGainCur);
        }
        if (cfg.blueGain != null) {
            cfg.blueGain.lCur = new NativeLong(data.blueGainCur);
        }
        cfg.lGainAjust = new NativeLong(data.lGainAjust);
        cfg.eNR3D = data.eNR3D;
        return remoteSetIspConfig(isp);
    }

    public int remoteSetDayNightThresholdJni(int currentState, int mode, int value) {
        BC_DAY_NIGHT_THRESHOLD_CFG_BEAN cfg = mChannelBean.getDayNightThresholdConfig();
        cfg.origin.eCurStat = currentState;
        cfg.origin.eMode = mode;
        cfg.origin.value.iCur = value;
        return remoteSetDayNightThreshold(cfg);
    }

    public int remoteSetFloodlightTaskJni(int nightVisionMode, int autoByPreview, int duration, int autoBright, int brightCur,
                                          int brightMin, int brightMax, int startHour, int startMin, int endHour, int endMin) {
        // Edits the cached floodlight task, then sends it. The eleven values go straight into its
        // fields.
        BC_FLOODLIGHT_TASK_BEAN task = mChannelBean.getFloodlightTask();
        BC_FLOODLIGHT_TASK cfg = task.origin;
        cfg.iChannel = mChannelId;
        cfg.iBvalid = nightVisionMode;
        cfg.iAutoByPreview = autoByPreview;
        cfg.iDuration = duration;
        cfg.iAutoBright = autoBright;
        cfg.bright.iCur = brightCur;
        cfg.bright.iMin = brightMin;
        cfg.bright.iMax = brightMax;
        cfg.iStartHour = startHour;
        cfg.iStartMin = startMin;
        cfg.iEndHour = endHour;
        cfg.iEndMin = endMin;
        return remoteSetFloodlightTask(task);
    }

    /**
     * Encode settings of the main, sub and extend streams, each as audio, resolution id, frame
     * rate, bit rate, width and height; the resolution is sent as its size.
     */
    public int remoteSetEncodeCfgJni(boolean mainAudio, int mainResolutionId, long mainFrameRate, long mainBitRate, int mainWidth, int mainHeight,
                                     boolean subAudio, int subResolutionId, long subFrameRate, long subBitRate, int subWidth, int subHeight,
                                     boolean extendAudio, int extendResolutionId, long extendFrameRate, long extendBitRate, int extendWidth, int extendHeight) {
        BC_CHN_ENC_INFO_BEAN enc = mChannelBean.getEncInfo();
        putEncodeCfg(enc.origin.mainstream, mainAudio, mainFrameRate, mainBitRate, mainWidth, mainHeight);
        putEncodeCfg(enc.origin.substream, subAudio, subFrameRate, subBitRate, subWidth, subHeight);
        putEncodeCfg(enc.origin.extendstream, extendAudio, extendFrameRate, extendBitRate, extendWidth, extendHeight);
        return remoteSetEncodeConfig(enc);
    }

    private static void putEncodeCfg(BC_ENC_CFG cfg, boolean audio, long frameRate, long bitRate, int width, int height) {
        // Audio is written as 1 or 0, and the rates are wrapped in NativeLong for the struct.
        cfg.bAudio = (byte) (audio ? 1 : 0);
        cfg.lFrameRate = new NativeLong(frameRate);
        cfg.lBitRate = new NativeLong(bitRate);
        cfg.iWidth = width;
        cfg.iHeight = height;
    }

    public int remoteSetMotionJni(MDetector detector) {
        // A null list means zero periods. One array is built for each period field.
        ArrayList<Sensitivity> list = detector.getSensitivities();
        int size = list == null ? 0 : list.size();
        int[] startHours = new int[size];
        int[] startMins = new int[size];
        int[] endHours = new int[size];
        int[] endMins = new int[size];
        int[] sensitivities = new int[size];
        int[] priorities = new int[size];
        int[] enables = new int[size];
        for (int i = 0; i < size; i++) {
            Sensitivity sensitivity = list.get(i);
            startHours[i] = sensitivity.getStartHour();
            startMins[i] = sensitivity.getStartMin();
            endHours[i] = sensitivity.getEndHour();
            endMins[i] = sensitivity.getEndMin();
            sensitivities[i] = sensitivity.getSensitivity();
            priorities[i] = sensitivity.getPriority();
            enables[i] = sensitivity.getIsEnable() ? 1 : 0;
        }
        // The detector's version picks the form. The newer form sends default sensitivity,
        // priority and enable; the older one sends times and sensitivity.
        if (detector.getIsNewVersion()) {
            return remoteSetMotionJni(detector.getIsEnable(), true, detector.getDefaultValue(), priorities, enables, startHours,
                    startMins, endHours, endMins, sensitivities, detector.getTimeTable(), detector.getRecordChannels(),
                    detector.getIsSendEmail(), detector.getIsAudioWarning(), detector.getIsSendPush(), detector.getUsePIR());
        }
        return remoteSetMotionJni(detector.getIsEnable(), startHours, startMins, endHours, endMins, sensitivities,
                detector.getTimeTable(), detector.getRecordChannels(), detector.getIsSendEmail(), detector.getIsAudioWarning(),
                detector.getIsSendPush(), detector.getUsePIR());
    }

    /**
     * Motion settings with the old sensitivity periods, keeping the PIR choice last read.
     */
    public int remoteSetMotionJni(boolean enable, int[] startHours, int[] startMins, int[] endHours, int[] endMins, int[] sensitivities,
                                  int[] timeTable, byte[] recordChannels, boolean sendEmail, boolean audioWarning, boolean sendPush) {
        // usePir comes from the cached motion config, so the PIR choice stays as read.
        return remoteSetMotionJni(enable, startHours, startMins, endHours, endMins, sensitivities, timeTable, recordChannels,
                sendEmail, audioWarning, sendPush, mChannelBean.getMotionConfig().getUsePIR() ? 1 : 0);
    }

    /**
     * Motion settings with the old sensitivity periods (up to four).
     */
    public int remoteSetMotionJni(boolean enable, int[] startHours, int[] startMins, int[] endHours, int[] endMins, int[] sensitivities,
                                  int[] timeTable, byte[] recordChannels, boolean sendEmail, boolean audioWarning, boolean sendPush,
                                  int usePir) {
        BC_MOTION_CFG_BEAN motion = mChannelBean.getMotionConfig();
        BC_MOTION_CFG cfg = motion.origin;
        // Runs to the shorter of the device's period array and sensitivities. The time arrays need
        // at least as many entries. Times are narrowed to bytes.
        for (int i = 0; i < cfg.sensitivityInfo.length && i < sensitivities.length; i++) {
            BC_SENSITIVITY_INFO info = cfg.sensitivityInfo[i];
            info.byBeginHour = (byte) startHours[i];
            info.byBeginMinute = (byte) startMins[i];
            info.byEndHour = (byte) endHours[i];
            info.byEndMinute = (byte) endMins[i];
            info.iSensitivity = sensitivities[i];
        }
        putMotionCommon(motion, enable, timeTable, recordChannels, sendEmail, audioWarning, sendPush, usePir);
        return remoteSetMotionConfig(motion);
    }

    /**
     * Motion settings with the newer sensitivity periods: a default sensitivity and up to four
     * periods with priority and on/off.
     */
    public int remoteSetMotionJni(boolean enable, boolean isNewVersion, int defaultSensitivity, int[] priorities, int[] enables,
                                  int[] startHours, int[] startMins, int[] endHours, int[] endMins, int[] sensitivities,
                                  int[] timeTable, byte[] recordChannels, boolean sendEmail, boolean audioWarning, boolean sendPush,
                                  int usePir) {
        BC_MOTION_CFG_BEAN motion = mChannelBean.getMotionConfig();
        BC_MOTION_CFG cfg = motion.origin;
        cfg.newSensInfo.iDefSensitivity = defaultSensitivity;
        // Same bounds as the older form. The enable and priority arrays also need as many entries
        // as sensitivities.
        for (int i = 0; i < cfg.newSensInfo.sensItems.length && i < sensitivities.length; i++) {
            BC_NEW_SENS_ITEM item = cfg.newSensInfo.sensItems[i];
            item.iEnable = enables[i];
            item.iPriority = priorities[i];
            item.iBeginHour = startHours[i];
            item.iBeginMinute = startMins[i];
            item.iEndHour = endHours[i];
            item.iEndMinute = endMins[i];
            item.iSensitivity = sensitivities[i];
        }
        putMotionCommon(motion, enable, timeTable, recordChannels, sendEmail, audioWarning, sendPush, usePir);
        return remoteSetMotionConfig(motion);
    }

    private static void putMotionCommon(BC_MOTION_CFG_BEAN motion, boolean enable, int[] timeTable, byte[] recordChannels,
                                        boolean sendEmail, boolean audioWarning, boolean sendPush, int usePir) {
        motion.setIsEnable(enable);
        if (timeTable != null) {
            for (int i = 0; i < timeTable.length && i < motion.origin.iTimeTable.length; i++) {
                motion.origin.iTimeTable[i] = timeTable[i];
            }
        }
        if (recordChannels != null) {
            System.arraycopy(recordChannels, 0, motion.origin.byRelRecordChannel, 0,
                    Math.min(recordChannels.length, motion.origin.byRelRecordChannel.length));
        }
        motion.setIsSendEmail(sendEmail);
        motion.setIsAudioWarning(audioWarning);
        motion.setIsSendPush(sendPush);
        // Only 1 switches PIR on.
        motion.setUsePIR(usePir == 1);
    }

    public int remoteSetMotionZoneJni(boolean[] areas) {
        return remoteSetMotionZone(areas);
    }

    /**
     * Copies a week table of 168 hours (alarm-in type bits per hour) into a task table.
     */
    private static void putTimeTable(IAlarmOutTask task, int[] timeTable) {
        if (timeTable == null) {
            return;
        }
        for (int i = 0; i < timeTable.length; i++) {
            // Each int is read as unsigned, so -1 becomes 4294967295 rather than a negative long.
            task.setTimeTable(timeTable[i] & 0xffffffffL, i);
        }
    }

    private static void putTimeTable(IAlarmOutTask task, long[] timeTable) {
        if (timeTable == null) {
            return;
        }
        for (int i = 0; i < timeTable.length; i++) {
            task.setTimeTable(timeTable[i], i);
        }
    }

    // The task structures have no field for ignoreDetectArea, so it is not sent.

    public int remoteSetEmailTaskInfoJni(boolean enable, int ignoreDetectArea, int[] timeTable) {
        return remoteSetEmailTaskInfoJni(enable, timeTable);
    }

    public int remoteSetEmailTaskInfoJni(boolean enable, int[] timeTable) {
        BC_EMAIL_TASK_BEAN task = mChannelBean.getEmailTask();
        task.setIsEnable(enable);
        putTimeTable(task, timeTable);
        return remoteSetEmailTask(task);
    }

    public int remoteSetPushTaskInfoJni(boolean enable, int ignoreDetectArea, int[] timeTable) {
        return remoteSetPushTaskInfoJni(enable, timeTable);
    }

    public int remoteSetPushTaskInfoJni(boolean enable, int[] timeTable) {
        BC_PUSH_TASK_BEAN task = mChannelBean.getPushTask();
        task.setIsEnable(enable);
        putTimeTable(task, timeTable);
        return remoteSetPushTaskInfo(task);
    }

    public int remoteSetAudioTaskInfoJni(boolean enable, int ignoreDetectArea, int[] timeTable) {
        return remoteSetAudioTaskInfoJni(enable, timeTable);
    }

    public int remoteSetAudioTaskInfoJni(boolean enable, int[] timeTable) {
        BC_AUDIO_TASK_BEAN task = mChannelBean.getAudioTask();
        task.setIsEnable(enable);
        putTimeTable(task, timeTable);
        return remoteSetAudioTask(task);
    }

    public int remoteSetBuzzerTaskInfoJni(boolean enable, int[] timeTable) {
        BC_BUZZER_TASK_BEAN task = mChannelBean.getBuzzerTask();
        task.setIsEnable(enable);
        putTimeTable(task, timeTable);
        return remoteSetBuzzerTask(task);
    }

    public int remoteSetFtpTaskInfoJni(boolean enable, int ignoreDetectArea, int[] timeTable) {
        BC_FTP_TASK_BEAN task = mChannelBean.getFtpTask();
        task.setIsEnable(enable);
        putTimeTable(task, timeTable);
        return remoteSetFtpTask(task);
    }

    /**
     * The long table form copies values unchanged.
     */
    public int remoteSetFtpTaskInfoJni(boolean enable, long[] timeTable) {
        BC_FTP_TASK_BEAN task = mChannelBean.getFtpTask();
        task.setIsEnable(enable);
        putTimeTable(task, timeTable);
        return remoteSetFtpTask(task);
    }

    public int remoteSetRecordSchedule(boolean enable, int[] timeTable) {
        BC_RECORD_SCHEDULE_CFG_BEAN task = mChannelBean.getRecordTask();
        task.setIsEnable(enable);
        putTimeTable(task, timeTable);
        return remoteSetRecordSchedule(task);
    }

    public int remoteSetRecordSchedule(boolean enable, int ignoreDetectArea, int[] timeTable) {
        BC_RECORD_SCHEDULE_CFG_BEAN task = mChannelBean.getRecordTask();
        task.setIsEnable(enable);
        putTimeTable(task, timeTable);
        return remoteSetRecordSchedule(task);
    }

    /**
     * Keeps the objects of getChannelRemoteManager() that the older pages read after a reply in
     * step with the config just stored.
     */
    private void updateRemoteManager(int cmd, int cmdIndex) {
        // Runs only after a successful reply and reads the bean handleSdkCallback has just stored.
        // Each case pairs two codes that carry the same struct, as the casts there show.
        switch (cmd) {
            case 2001:
            case 2002: {
                BC_OSD_CFG_BEAN osd = mChannelBean.getOsdConfig();
                OSDData data = new OSDData();
                data.setChannelName(osd.byChannelName());
                data.setIsDisplayName(osd.showName());
                data.setNamePosition(osd.getNamePosition());
                data.setIsDisPlayDate(osd.showTime());
                data.setDatePosition(osd.getTimePosition());
                data.setIsUseBackground(osd.iBgColor());
                data.setIsWaterMask(osd.iWaterMark());
                mChannelRemoteManager.setOSDData(data);
                break;
            }
            case 2007:
            case 2008:
                mChannelRemoteManager.setMDDetector(toMDetector(mChannelBean.getMotionConfig()));
                break;
            case 2013:
            case 2014: {
                BC_ISP_CFG isp = mChannelBean.getIspConfig().origin;
                CameraISPData data = new CameraISPData();
                data.setBrightness(isp.lBright == null ? 0 : isp.lBright.longValue());
                data.setIsSupportAdvanced(isp.bSupportAdvanced != 0);
                data.setIsMirror(isp.bMirror != 0);
                data.setIsFlip(isp.bFlip != 0);
                data.setAntiFlick(isp.eAntiflick);
                data.setFirstFrameStrategy(isp.iFirstFrameStrategy);
                data.setHDR(isp.iHDR);
                data.setBrightSync(isp.iBrightSync);
                putLegacyIspValues(data, isp);
                mChannelRemoteManager.setCameraISPData(data);
                break;
            }
            case 2019:
            case 2020: {
                BC_CHN_ENC_INFO enc = mChannelBean.getEncInfo().origin;
                // The current preview stream type goes in as the selected stream.
                EncodeCurrentSel sel = new EncodeCurrentSel(mPreviewStreamType, toEncodeSel(enc.mainstream),
                        toEncodeSel(enc.substream), toEncodeSel(enc.extendstream));
                // A null native long reads as 0.
                sel.setStreamTypes(enc.lStreamTypes == null ? 0 : enc.lStreamTypes.longValue());
                sel.setbNoTrans(enc.bNoTrans != 0);
                sel.setRestartWhenResChanged(enc.bRestartWhenResChanged != 0);
                mChannelRemoteManager.setEncodeCurrentSel(sel);
                break;
            }
            case 2151:
            case 2152: {
                BC_LED_LIGHT_STATE led = mChannelBean.getLedState().origin;
                LedState state = new LedState();
                state.setVersion(led.iVersion);
                state.setInfraredLightState(led.eLEDState);
                state.setIndicatorLightState(led.eIndicatorLight);
                mChannelRemoteManager.setLedState(state);
                break;
            }
            case 2232:
            case 2233: {
                BC_FLOODLIGHT_TASK task = mChannelBean.getFloodlightTask().origin;
                FloodlightInfo info = new FloodlightInfo();
                info.setNightVisionMode(task.iBvalid);
                info.setAutoByPreview(task.iAutoByPreview);
                info.setAutoBright(task.iAutoBright);
                info.getBright().setCur(task.bright.iCur);
                info.setStartHour(task.iStartHour);
                info.setStartMin(task.iStartMin);
                info.setEndHour(task.iEndHour);
                info.setEndMin(task.iEndMin);
                mChannelRemoteManager.setFloodlightInfo(info);
                break;
            }
            case 2239:
            case 2240: {
                BC_DAY_NIGHT_THRESHOLD_CFG cfg = mChannelBean.getDayNightThresholdConfig().origin;
                DayNightThresholdInfo info = new DayNightThresholdInfo();
                info.setCurrentMode(cfg.eMode);
                info.setCurrentState(cfg.eCurStat);
                info.setMinValue(cfg.value.iMin);
                info.setCurrentValue(cfg.value.iCur);
                info.setMaxValue(cfg.value.iMax);
                mChannelRemoteManager.setDayNightThresholdInfo(info);
                break;
            }
            case 2282:
            case 2283: {
                // Only the replies the old AI page asked for (command index 1 or 2) are kept.
                if (cmdIndex == 1) {
                    mChannelRemoteManager.mHumanDetectInfo = toAiDetectInfo(mChannelBean.getHumanDetectConfig());
                } else if (cmdIndex == 2) {
                    mChannelRemoteManager.mCarDetectInfo = toAiDetectInfo(mChannelBean.getCarDetectConfig());
                }
                break;
            }
            case 2195: {
                // Uses mBaseRfAlarmCfg, stored from the same reply at the top of
                // handleSdkCallback.
                BC_BASE_RF_ALARM_CFG cfg = mBaseRfAlarmCfg;
                if (cfg == null) {
                    break;
                }
                BaseChannelRFDetector detector = new BaseChannelRFDetector();
                detector.setIsCopyTo(cfg.isCopyTo != 0);
                detector.setRfId(cfg.iRfId);
                detector.setIsEnable(cfg.bEnable != 0);
                detector.setInvalid(cfg.iInvalid);
                detector.setIsSupportSensitivity(cfg.iSupportSensitivity != 0);
                detector.setSensitivityMode(cfg.eSensitivity);
                // The four action bits are read back with the same masks
                // remoteSetBaseChannelRfCfgJni writes.
                detector.setIsRecord((cfg.triggeredHandleType[0] & 0x20) != 0);
                detector.setIsSendEmail((cfg.triggeredHandleType[0] & 0x10) != 0);
                detector.setIsAudioWarning((cfg.triggeredHandleType[0] & 0x400) != 0);
                detector.setIsSendPush((cfg.triggeredHandleType[0] & 4) != 0);
                // Cloned, so later edits of the cached struct do not reach the detector.
                detector.setTimeTable(cfg.iTimeTable.clone());
                mChannelRemoteManager.setBaseChannelRFDetector(detector);
                break;
            }
            case 2029:
            case 2030: {
                RecordTaskInfo info = new RecordTaskInfo();
                putTaskInfo(info, mChannelBean.getRecordTask());
                mChannelRemoteManager.setRecordTaskInfo(info);
                break;
            }
            case 2066:
            case 2067: {
                FtpTaskInfo info = new FtpTaskInfo();
                putTaskInfo(info, mChannelBean.getFtpTask());
                mChannelRemoteManager.setFtpTaskInfo(info);
                break;
            }
            case 2168:
            case 2169: {
                EmailTaskInfo info = new EmailTaskInfo();
                putTaskInfo(info, mChannelBean.getEmailTask());
                mChannelRemoteManager.setEmailTaskInfo(info);
                break;
            }
            case 2170:
            case 2171: {
                PushTaskInfo info = new PushTaskInfo();
                putTaskInfo(info, mChannelBean.getPushTask());
                mChannelRemoteManager.setPushTaskInfo(info);
                break;
            }
            case 2183:
            case 2184: {
                AudioTaskInfo info = new AudioTaskInfo();
                putTaskInfo(info, mChannelBean.getAudioTask());
                mChannelRemoteManager.setAudioTaskInfo(info);
                break;
            }
            case 2249:
            case 2250: {
                BuzzerTaskInfo info = new BuzzerTaskInfo();
                putTaskInfo(info, mChannelBean.getBuzzerTask());
                mChannelRemoteManager.setBuzzerTaskInfo(info);
                break;
            }
            default:
                break;
        }
    }

    private static void putTaskInfo(AlarmOutTaskInfo info, IAlarmOutTask task) {
        info.setIsEnable(task.getIsEnable());
        long[] table = task.getTimeTable();
        // Each 64-bit slot is cut to its low 32 bits for the older int table.
        int[] timeTable = new int[table.length];
        for (int i = 0; i < table.length; i++) {
            timeTable[i] = (int) table[i];
        }
        info.setTimeTable(timeTable);
        info.setXmlVer(task.getXmlVer());
        // The alarm-in types are cut to int the same way.
        info.setAlarmInTypes((int) task.getSupportAlarmInTypes());
        info.setInvalid(task.getInvalid());
    }

    private static MDetector toMDetector(BC_MOTION_CFG_BEAN motion) {
        BC_MOTION_CFG cfg = motion.origin;
        MDetector detector = new MDetector();
        detector.setIsEnable(motion.getIsEnable());
        detector.setIsNewVersion(motion.getIsNewVersion());
        ArrayList<Sensitivity> sensitivities = new ArrayList<>();
        // Newer configs fill the list from the new items, with priority and enable. Older ones
        // fill it from the four-field periods. Both add one Sensitivity per array entry.
        if (motion.getIsNewVersion()) {
            detector.setDefaultValue(cfg.newSensInfo.iDefSensitivity);
            for (BC_NEW_SENS_ITEM item : cfg.newSensInfo.sensItems) {
                Sensitivity sensitivity = new Sensitivity();
                sensitivity.setIsEnable(item.iEnable != 0);
                // Priority is narrowed to a byte.
                sensitivity.setPriority((byte) item.iPriority);
                sensitivity.setStartHour(item.iBeginHour);
                sensitivity.setStartMin(item.iBeginMinute);
                sensitivity.setEndHour(item.iEndHour);
                sensitivity.setEndMin(item.iEndMinute);
                sensitivity.setSensitivity(item.iSensitivity);
                sensitivities.add(sensitivity);
            }
        } else {
            for (BC_SENSITIVITY_INFO info : cfg.sensitivityInfo) {
                Sensitivity sensitivity = new Sensitivity();
                sensitivity.setStartHour(info.byBeginHour);
                sensitivity.setStartMin(info.byBeginMinute);
                sensitivity.setEndHour(info.byEndHour);
                sensitivity.setEndMin(info.byEndMinute);
                sensitivity.setSensitivity(info.iSensitivity);
                sensitivities.add(sensitivity);
            }
        }
        detector.setSensitivities(sensitivities);
        // The arrays are cloned, so the detector does not share storage with the cached struct.
        detector.setTimeTable(cfg.iTimeTable.clone());
        detector.setRecordChannels(cfg.byRelRecordChannel.clone());
        detector.setIsSendEmail(motion.getIsSendEmail());
        detector.setIsAudioWarning(motion.getIsAudioWarning());
        detector.setIsSendPush(motion.getIsSendPush());
        detector.setUsePIR(cfg.iUsePir);
        detector.setWidth(cfg.iWidth);
        detector.setHeight(cfg.iHeight);
        detector.setInvalid(cfg.iInvalid);
        return detector;
    }

    // The values only the older advanced display page reads.
    private static void putLegacyIspValues(CameraISPData data, BC_ISP_CFG isp) {
        data.eShutterAjust = isp.eShutterAjust;
        data.eScencMode = isp.eScencMode;
        if (isp.redGain != null) {
            data.redGainMin = isp.redGain.lMin == null ? 0 : isp.redGain.lMin.longValue();
            data.redGainCur = isp.redGain.lCur == null ? 0 : isp.redGain.lCur.longValue();
            data.redGainMax = isp.redGain.lMax == null ? 0 : isp.redGain.lMax.longValue();
        }
        if (isp.blueGain != null) {
            data.blueGainMin = isp.blueGain.lMin == null ? 0 : isp.blueGain.lMin.longValue();
            data.blueGainCur = isp.blueGain.lCur == null ? 0 : isp.blueGain.lCur.longValue();
            data.blueGainMax = isp.blueGain.lMax == null ? 0 : isp.blueGain.lMax.longValue();
        }
        data.lGainAjust = isp.lGainAjust == null ? 0 : isp.lGainAjust.longValue();
        data.eNR3D = isp.eNR3D;
        data.lSupportNR3D = isp.lSupportNR3D == null ? 0 : isp.lSupportNR3D.longValue();
        data.lIspVersion = isp.lIspVersion == null ? 0 : isp.lIspVersion.longValue();
    }

    private static EncodeSel toEncodeSel(BC_ENC_CFG cfg) {
        EncodeSel sel = new EncodeSel();
        // The resolution id comes from the size, as in getResolutionId. Null rates read 0.
        sel.setEncodeCFG(new EncodeCFG(cfg.bAudio != 0, getResolutionId(cfg.iWidth, cfg.iHeight),
                cfg.lFrameRate == null ? 0 : cfg.lFrameRate.intValue(), cfg.lBitRate == null ? 0 : cfg.lBitRate.intValue()));
        sel.setWidth(cfg.iWidth);
        sel.setHeight(cfg.iHeight);
        return sel;
    }

    private static AiDetectInfo toAiDetectInfo(BC_AI_DETECT_CFG_BEAN bean) {
        BC_AI_DETECT_CFG cfg = bean.origin;
        AiDetectInfo info = new AiDetectInfo();
        info.setChannelIndex(cfg.iChannel);
        info.setDetectType(cfg.type);
        info.setSensitivity(cfg.sensitivity);
        info.setStayTime(cfg.stayTime);
        info.setMinTargetWidth(cfg.minTargetWidth);
        info.setMinTargetHeight(cfg.minTargetHeight);
        info.setMaxTargetWidth(cfg.maxTargetWidth);
        info.setMaxTargetHeight(cfg.maxTargetHeight);
        // Width, height and mask come from the bean's scope accessors rather than the raw struct.
        info.setWidth(bean.getScopeWidth());
        info.setHeight(bean.getScopeHeight());
        info.setArea(bean.getScopeMask());
        return info;
    }

    /******************************** State from the SDK ********************************/

    public String getUidFromSDK() {
        // A 64-byte buffer. A negative return falls back to the uid stored in the DB.
        ByteBuffer uid = ByteBuffer.allocate(64);
        if (SDK.BCSDK_GetChannelUid(getHandle(), mChannelId, 0, uid, 64) < 0) {
            return getUidFromDB();
        }
        return CmdDataCaster.getString(uid.array());
    }

    /**
     * The uid a request about this channel names: the camera's own uid behind a hub, else the
     * device uid.
     */
    public String getBaseOrHomeBaseRequestUid() {
        // Hub channels and channels bound to a hub camera use the camera's uid, from the SDK first
        // and the DB when that is empty. Every other channel uses the device uid.
        if (mDevice.getIsHomeBaseDevice() || getIsBaseBindingChannel()) {
            String uid = getUidFromSDK();
            return TextUtils.isEmpty(uid) ? getUidFromDB() : uid;
        }
        return mDevice.getDeviceUid();
    }

    public String getRequestBatteryUid() {
        return getBaseOrHomeBaseRequestUid();
    }

    public boolean getIsVideoLostFromSDK() {
        return readSdkBool((h, ch, v) -> SDK.BCSDK_GetIsVideoLoss(h, ch, v));
    }

    public boolean getIsHasCamera() {
        // Reads the stored video-loss flag, not the SDK.
        return !getIsVideoLossDb();
    }

    public boolean getChannelIsdoorbellAndNoVideoLoss() {
        return isDoorbell() && !getIsVideoLostFromSDK();
    }

    public int getTalkStateFromSDK() {
        return readSdkInt((h, ch, v) -> SDK.BCSDK_GetAudioTalkState(h, ch, v));
    }

    public boolean isLiveOpenSDK() {
        ByteBuffer bb = ByteBuffer.allocate(1);
        // If the SDK writes nothing, the zeroed byte reads as closed.
        SDK.BCSDK_GetIsLiveOpen(getHandle(), mChannelId, mPreviewStreamType, bb);
        return bb.get(0) != 0;
    }

    public boolean isLiveOpen() {
        // A status of 1, set when a frame arrived, answers without asking the SDK.
        return mPreviewStatus == 1 || isLiveOpenSDK();
    }

    public boolean isPlaybackOpen() {
        ByteBuffer bb = ByteBuffer.allocate(1);
        SDK.BCSDK_GetIsPlaybackOpen(getHandle(), mChannelId, mPlaybackStreamType, bb);
        return bb.get(0) != 0;
    }

    public boolean getIsPlaybackInOpen() {
        return isPlaybackOpen();
    }

    public PLAYBACK_DEF.PLAYBACK_STATE getPlaybackStateSDK() {
        IntBuffer ib = IntBuffer.allocate(1);
        SDK.BCSDK_GetPlaybackState(getHandle(), mChannelId, mPlaybackStreamType, ib);
        // The SDK's int is clamped into the enum range. -1 gives the first state, and anything
        // past the end gives the last.
        return PLAYBACK_DEF.PLAYBACK_STATE.values()[Math.max(0, Math.min(ib.get(0), PLAYBACK_DEF.PLAYBACK_STATE.values().length - 1))];
    }

    public boolean getIsLiveRecord() {
        IntBuffer ib = IntBuffer.allocate(1);
        SDK.BCSDK_GetLiveRecordState(getHandle(), mChannelId, mPreviewStreamType, ib);
        return ib.get(0) != 0;
    }

    public boolean getIsPlaybackRecord() {
        IntBuffer ib = IntBuffer.allocate(1);
        SDK.BCSDK_GetPlaybackRecordState(getHandle(), mChannelId, mPlaybackStreamType, ib);
        return ib.get(0) != 0;
    }

    /******************************** Battery ********************************/

    public int getBatteryPercent() { return intOf(mDBInfo.getBatteryPercent()); }
    public int getBatteryPluginType() { return intOf(mDBInfo.getBatteryPluginType()); }
    public int getBatteryChargeStatus() { return intOf(mDBInfo.getBatteryChargeStatus()); }
    public boolean getIsCharging() { return mIsCharging; }
    public boolean isChargeComplete() { return mIsChargeComplete; }
    public boolean isBatteryAbnormal() { return mIsBatteryAbnormal; }
    /** Each report of the device's exception state goes to the subscribers of -4006 (BaseActivity's unusual-battery dialog). */
    public void updateIsBatteryAbnormal(boolean abnormal) {
        mIsBatteryAbnormal = abnormal;
        CmdSubscriptionCenter.publish(this, -4006, 0);
    }
    /**
     * Low power counts only while not charging.
     */
    public boolean isLowPowerNotCharging() { return mIsLowPower && !mIsCharging; }
    public boolean getIsNotifyLowPower() { return mIsShowLowPower && isLowPowerNotCharging(); }
    /**
     * Super-low needs the low-power flag, no charging and 5 percent or less. At 6 percent it does
     * not notify.
     */
    public boolean getIsNotifySuperLowPower() { return mIsShowSuperLowPower && isLowPowerNotCharging() && getBatteryPercent() <= 5; }
    public void setIsShowLowPower(boolean show) { mIsShowLowPower = show; }
    public void setIsShowSuperLowPower(boolean show) { mIsShowSuperLowPower = show; }
    public BatteryAnalysisBean getBatteryAnalysisBean() { return mBatteryAnalysisBean; }

    /**
     * Stores the battery state the device reported for this channel and tells the device's
     * listeners.
     */
    public void updateBatteryChargeSDKInfo(BC_BATTERY_INFO info) {
        if (info == null) {
            return;
        }
        // The DB fields are written first, then the flags. Charge status 1 sets charging, 2 sets
        // complete, and any nonzero low-power flag sets low.
        mDBInfo.setBatteryPercent(info.iBatteryPercent);
        mDBInfo.setBatteryChargeStatus(info.eChargeStatus);
        mDBInfo.setBatteryPluginType(info.eAdapterStatus);
        mDBInfo.setBatteryInfoUpdateTime(System.currentTimeMillis());
        mIsCharging = info.eChargeStatus == 1;
        mIsChargeComplete = info.eChargeStatus == 2;
        mIsLowPower = info.iLowPowerFlag != 0;
        // The cached battery bean is replaced, so getBatteryInfo reads this report.
        mChannelBean.mBatteryInfo = new BC_BATTERY_INFO_BEAN(info);
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    /**
     * The server keeps the last battery report of a sleeping camera; it fills the same DB fields as the SDK report,
     * unless the report carries an error or no battery part.
     */
    public void updateBatteryInfoWithServer(BatteryItem item) {
        // An error or a missing battery part leaves everything unchanged. Unlike the SDK path, the
        // cached battery bean is not touched, and the update time comes from the server.
        if (item == null || item.getError() != null || item.getBattery() == null) {
            return;
        }
        BatteryStats battery = item.getBattery();
        mDBInfo.setBatteryPercent(battery.getPercentage());
        mDBInfo.setBatteryChargeStatus(battery.getCharge());
        mDBInfo.setBatteryPluginType(battery.getPlugin());
        mDBInfo.setBatteryInfoUpdateTime(battery.getUpdatedAt());
        mIsCharging = battery.getCharge() == 1;
        mIsChargeComplete = battery.getCharge() == 2;
        mIsLowPower = battery.getLow() != 0;
        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
    }

    /******************************** Sleep ********************************/

    public boolean getSleepModeEnable() {
        // The sleep report takes precedence over the sleep config. With neither, sleep reads off.
        BC_SLEEP_STAT_ITEM_BEAN report = mChannelBean.mSleepReportConfig;
        if (report != null) {
            return report.getSleepModeEnable();
        }
        return mChannelBean.mSleepState != null && mChannelBean.mSleepState.getSleepModeEnable();
    }

    public void updateSleepModeInDeviceLogin(boolean enable) {
        BC_SLEEP_CFG_BEAN sleep = mChannelBean.getSleepConfig();
        sleep.setSleepModeEnable(enable);
        // The config bean, with its flag set, also becomes the sleep state.
        mChannelBean.mSleepState = sleep;
    }

    public void updateSleepReportInfo(BC_SLEEP_STAT_ITEM item) {
        if (item == null) {
            return;
        }
        // Published under -4031 with this channel as the sender.
        mChannelBean.mSleepReportConfig = new BC_SLEEP_STAT_ITEM_BEAN(item);
        CmdSubscriptionCenter.publish(this, -4031, 0);
    }

    /******************************** Reports from the device ********************************/

    public void onAlarmStatusReport(BC_CHANNEL_ALARM_STATUS_REPORT_BEAN report) {
        mChannelBean.mAlarmStatusReport = report;
        // Each report replaces the last one and tells the preview observers.
        mPreviewObservable.previewAlarmReportChanged();
    }

    public void onImageStatusReport(BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN report) {
        mChannelBean.mImageStatusReport = report;
        mPreviewObservable.previewImageStatusChanged();
    }

    public void onFloodlightReport(boolean isLit) {
        mIsFloodlightOpen = isLit;
        mPreviewObservable.previewFloodlightStateChanged();
        // Also published under FLOOD_LIGHT_REPORT_CHANGE, for subscribers that are not preview
        // observers.
        CmdSubscriptionCenter.publish(this, BC_CMD_EXTEND_E.FLOOD_LIGHT_REPORT_CHANGE, 0);
    }

    public void onYoloWorldAlarmEventReport(BC_YOLO_WORLD_EVENT_BEAN event) {
        mChannelBean.mYoloWorldAlarmReport = event;
        mPreviewObservable.previewAlarmReportChanged();
    }

    public void onTimelapseTaskDelete(BC_TIMELAPSE_TASK_DES_BEAN taskDes) {
        if (taskDes != null) {
            mTimelapse.removeTask(taskDes.cIdentify());
        }
    }

    public void onRecordFileDaysCallback(BC_RECORD_FILE_DAYS days) {
        mChannelBean.mRecodeFileDays = new BC_RECORD_FILE_DAYS_BEAN(days);
    }

    public void clearRecordFileDays() {
        mChannelBean.mRecodeFileDays = null;
    }

    public void setHddCfg(BC_HDD_CFG_BEAN hddCfg) {
        mChannelBean.mIpcHddConfig = hddCfg;
    }

    public void onRecordInfoCallback(int event, String file) {
        BCLog.d(TAG, "onRecordInfoCallback: event " + event + " file " + file);
        // Event 0 only tells the playback observers. The stop event publishes the saved file.
        // Other events are only logged.
        if (event == 0) {
            mPlaybackObservable.playbackRecordStateChanged();
        } else if (event == BCSDKWrapperLibrary.BCSDK_REC_EVENT_E.BCSDK_REC_EVENT_STOP) {
            // the phone's record of the live stream is saved: the players file it and have it scanned (the channel
            // recorded with it, which the players compare with theirs)
            Bundle recorded = new Bundle();
            // This channel rides in the bundle under CALLBACK_OBJECT_KEY, while the file path is
            // the published object.
            recorded.putParcelable(CmdSubscriptionCenter.CALLBACK_OBJECT_KEY, this);
            CmdSubscriptionCenter.publish(file, BC_CMD_EXTEND_E.E_BC_CMD_RECORD_INFO, 0, recorded);
        }
    }

    /**
     * True while the last alarm report of this channel has the given alarm-in bits set.
     */
    public boolean isAlarmForType(long alarmType) {
        BC_CHANNEL_ALARM_STATUS_REPORT_BEAN report = mChannelBean.mAlarmStatusReport;
        // No report means no alarm. The bits are compared with AND, so any overlap with alarmType
        // counts.
        return report != null && (report.getAlarmType() & alarmType) != 0;
    }

    /**
     * True while the last object-detection report of this channel names an object of type, e.g.
     * "person" or "package".
     */
    public boolean isAlarmForYoloType(String type) {
        BC_YOLO_WORLD_EVENT_BEAN event = mChannelBean.mYoloWorldAlarmReport;
        if (event == null || type == null) {
            return false;
        }
        BC_YOLO_WORLD_EVENT origin = event.origin;
        // Only the first iSize events, bounded by the array, are checked. The type compare ignores
        // case.
        for (int i = 0; i < origin.iSize && i < origin.events.length; i++) {
            if (origin.events[i] != null && type.equalsIgnoreCase(CmdDataCaster.getString(origin.events[i].type))) {
                return true;
            }
        }
        return false;
    }

    public boolean isMotion() {
        return isAlarmForType(BCSDKWrapperLibrary.BC_ALARM_IN_MD);
    }

    public void onDeviceNotConnected() {
        // Resets preview, playback and talk to their closed values without calling the SDK.
        mPreviewStatus = 0;
        mPlaybackStatus = 3;
        mIsTalkOpen = false;
    }

    /******************************** Encode ********************************/

    /**
     * Reads the encode table of this channel from the SDK into the stored profiles and the main
     * stream ratio.
     */
    public void getEncodeTableFromSDK() {
        BC_ENC_PROFILE_TABLE table = CmdDataCaster.zero(new BC_ENC_PROFILE_TABLE());
        // A failed read leaves the cached table and profiles as they were.
        if (SDK.BCSDK_GetEncodeTable(getHandle(), mChannelId, table) < 0) {
            return;
        }
        mChannelBean.mEncodeProfileTable = new BC_ENC_PROFILE_TABLE_BEAN(table);
        // The list is cleared and refilled, keeping the same list object.
        mEncodeProfiles.clear();
        for (int i = 0; i < table.profileNum && i < table.profile.length; i++) {
            BC_ENC_PROFILE profile = table.profile[i];
            EncodeProfile encodeProfile = new EncodeProfile(toResolutionProfile(profile.mainstream),
                    toResolutionProfile(profile.substream), toResolutionProfile(profile.extendstream));
            encodeProfile.setIChnBits((int) profile.iChnBits);
            mEncodeProfiles.add(encodeProfile);
        }
        if (!mEncodeProfiles.isEmpty()) {
            EncodeProfile.ResolutionProfile main = mEncodeProfiles.get(0).getMainProfile();
            // The ratio comes from the first profile's main stream. 2560x1440 gives 2560 * 10000 /
            // 1440 = 17777. A zero height leaves the stored ratio alone.
            if (main.getHeight() > 0) {
                mDBInfo.setEncodeRatio(main.getWidth() * 10000 / main.getHeight());
            }
        }
    }

    private static EncodeProfile.ResolutionProfile toResolutionProfile(BC_RESO_PROFILE reso) {
        ArrayList<Long> frameRates = new ArrayList<>();
        // Null and non-positive entries are dropped, so the lists hold only the rates offered.
        for (NativeLong rate : reso.lFrameRate) {
            if (rate != null && rate.longValue() > 0) {
                frameRates.add(rate.longValue());
            }
        }
        ArrayList<Long> bitRates = new ArrayList<>();
        for (NativeLong rate : reso.lBitRate) {
            if (rate != null && rate.longValue() > 0) {
                bitRates.add(rate.longValue());
            }
        }
        // The display name is width*height, for example 1920*1080.
        return new EncodeProfile.ResolutionProfile(getResolutionId(reso.iWidth, reso.iHigh), reso.iWidth + "*" + reso.iHigh,
                reso.lDefFrameRate == null ? 0 : reso.lDefFrameRate.longValue(),
                reso.lDefBitRate == null ? 0 : reso.lDefBitRate.longValue(), frameRates, bitRates, reso.iWidth, reso.iHigh);
    }

    /**
     * The id the encode pages match resolutions by: the BcResolutionEnum value named after the
     * size (E_BC_RESO_1920_1080 is 15), else one made from the size itself.
     */
    private static int getResolutionId(int width, int height) {
        String name = "E_BC_RESO_" + width + "_" + height;
        for (EncodeCFG.BcResolutionEnum reso : EncodeCFG.BcResolutionEnum.values()) {
            if (reso.name().equals(name)) {
                return reso.getValue();
            }
        }
        // A size with no enum entry gets width * 10000 + height. For example, a 1000x500 size
        // gives 10000500.
        return width * 10000 + height;
    }

    public ArrayList<EncodeProfile> getEncodeProfiles() {
        return mEncodeProfiles;
    }

    /******************************** Snap paths ********************************/

    private String getSnapDir() {
        // Snaps live under the app's files folder, one folder per device uuid.
        return GlobalApplication.getInstance().getFilesDir().getAbsolutePath() + "/snap/" + mDeviceUUid + "/";
    }

    public String getChannelLiveSnapPath() {
        // Named by type and channel id. Type 0, channel 2 gives live_0_2.jpg.
        return getSnapDir() + "live_" + mType + "_" + mChannelId + ".jpg";
    }

    /**
     * The live snap of one stream group of this channel; group 0 is the channel's own snap.
     */
    public String getChannelLiveSnapPath(int groupIndex) {
        if (groupIndex == 0) {
            return getChannelLiveSnapPath();
        }
        // Group 3 of that channel gives live_0_2_3.jpg.
        return getSnapDir() + "live_" + mType + "_" + mChannelId + "_" + groupIndex + ".jpg";
    }

    public String getChannelPlaybackSnapPath() {
        return getSnapDir() + "playback_" + mType + "_" + mChannelId + ".jpg";
    }

    public String getChannelSnapPath(String name) {
        return getSnapDir() + name + "_" + mType + "_" + mChannelId + ".jpg";
    }

    /** The snapshot of the channel's last frame, taken from the stream index: the picture the device list shows. */
    public String getChannelLastFrameTempPath(int index) {
        return getChannelLiveSnapPath();
    }

    public String getChannelShelterSnapTempPath(int index) {
        return getSnapDir() + "shelter_" + mType + "_" + mChannelId + "_" + index + ".jpg";
    }

    public void removeChannelLiveSnap() {
        // The snap observers are told after the delete, whether or not a file was there.
        new File(getChannelLiveSnapPath()).delete();
        mSnapObservable.snapFileChanged();
    }

    /**
     * Saves the frame on screen of frameData as the snap at path, then tells the snap observers.
     */
    public void saveYUVFrameDataToDisk(YUVFrameData frameData, String path) {
        // Observers are told only when the save reports success.
        frameData.saveRenderingImageToDisk(path, saved -> {
            if (saved) {
                mSnapObservable.snapFileChanged();
            }
        });
    }

    /**
     * Asks the device for a snapshot of this channel into path, from the main stream.
     */
    public int remoteSnap(String path) {
        return remoteSnap(path, mChannelId, 0, 0);
    }

    public int remoteSnap(String path, int streamType) {
        return remoteSnap(path, mChannelId, streamType, 0);
    }

    /**
     * Asks the device for a snapshot of logic channel logicChannel from streamType into path;
     * fullFrame asks for the whole picture.
     */
    public int remoteSnap(String path, int logicChannel, int streamType, int fullFrame) {
        BC_SNAP_INFO info = CmdDataCaster.zero(new BC_SNAP_INFO());
        // The parent folder is created before the SDK call.
        File dir = new File(path).getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        info.iLogicChannel = logicChannel;
        info.eStreamType = streamType;
        info.iFullFrame = fullFrame;
        putString(info.cSaveFileName, path);
        return SDK.BCSDK_RemoteSnap(getHandle(), mChannelId, info);
    }

    /******************************** Preview ********************************/

    public int getPreviewStatus() { return mPreviewStatus; }
    /**
     * Status set through here notifies the preview observers. startLive, stopLive and the frame
     * callback change the status directly without notifying. The values set in this class are -2
     * while an open is pending, -7 after a failed open, 1 once a video frame arrived, and 0 when
     * stopped.
     */
    public void setPreviewStatus(int status) { mPreviewStatus = status; mPreviewObservable.previewChanged(ChannelPreviewObservable.PREVIEW_STATUS_CHANGE); }
    /** The frame of this channel's own live path, else the current frame of its live stream that StreamManager plays (the pages' preview). */
    public YUVFrameData getPreviewFrameData() {
        if (mPreviewFrameData != null) {
            return mPreviewFrameData;
        }
        LiveStreamGroup stream = StreamManager.INSTANCE.getNormalPreviewStream(this);
        return stream == null ? null : stream.getFrameData();
    }
    public BCAudioData getPreviewAudioData() { return mPreviewAudioData; }
    public long getPreviewRecordStartMillis() { return mPreviewRecordStartMillis; }
    public boolean isPreviewOnPictureInPicture() { return mIsPreviewOnPictureInPicture; }
    public void setIsPreviewOnPictureInPicture(boolean pip) { mIsPreviewOnPictureInPicture = pip; }
    public void setIsPreviewRecord(boolean record) { mIsPreviewRecord = record; }
    public int getStreamType() { return mPreviewStreamType; }
    /**
     * setStreamType notifies the observers; setPreviewStreamType below does not.
     */
    public void setStreamType(int streamType) { mPreviewStreamType = streamType; mPreviewObservable.previewChanged(ChannelPreviewObservable.PREVIEW_STREAM_TYPE_CHANGE); }
    public void setLastSteamType(int streamType) { mLastStreamType = streamType; }

    public int getPreviewStreamType(StreamGroup.Type type) {
        return type == StreamGroup.Type.SUB ? mSubPreviewStreamType : mPreviewStreamType;
    }

    public void setPreviewStreamType(StreamGroup.Type type, int streamType) {
        if (type == StreamGroup.Type.SUB) {
            mSubPreviewStreamType = streamType;
        } else {
            mPreviewStreamType = streamType;
        }
    }

    /**
     * Every type other than SUB is looked up as NORMAL.
     */
    public StreamGroup.ClarityType getPreviewClarityType(StreamGroup.Type type) { return StreamGroup.Companion.getClarityTypeWithStream(type == StreamGroup.Type.SUB ? type : StreamGroup.Type.NORMAL, getPreviewStreamType(type)); }

    /**
     * Back to the stream stored as the user's choice for this channel.
     */
    public void resetSelectStreamType() {
        // An unset stored choice reads as 0.
        mPreviewStreamType = intOf(mDBInfo.getNormalStreamSel());
        mSubPreviewStreamType = intOf(mDBInfo.getSubStreamSel());
        mPlaybackStreamType = intOf(mDBInfo.getNormalPlaybackStreamSel());
    }

    public void reloadSupportExtenStream() {
        // A live SDK read written into the record in memory only; it is not saved.
        mDBAbilityInfo.setIsSupportExtenStream(readSdkBool((h, ch, v) -> SDK.BCSDK_GetSupportExtenStream(h, ch, v)));
    }

    /**
     * Bit 0 of the frame type marks video, bits 0x08 and 0x10 audio, as the stream classes read
     * them.
     */
    private void onLiveFrame(int handle, int streamType, int frameType, RENDER_FRAME_DESC desc, Pointer user) {
        if (desc == null) {
            return;
        }
        // The video bit is checked first, so a frame marked as both counts as video. Frames with
        // zero or negative size are dropped.
        if ((desc.type & 1) != 0) {
            if (desc.video.width <= 0 || desc.video.height <= 0) {
                return;
            }
            // A size change, such as a switch from 1920x1080 to 640x360, makes a new frame object.
            // Same-size frames reuse the old one.
            if (mPreviewFrameData == null || mPreviewFrameData.getWidth() != desc.video.width
                    || mPreviewFrameData.getHeight() != desc.video.height) {
                mPreviewFrameData = new YUVFrameData(YUVFrameData.Type.Preview, desc);
                mPreviewFrameData.setStreamType(streamType);
            }
            mPreviewFrameData.putFrame(desc);
            // Every video frame sets status 1, which isLiveOpen reads.
            mPreviewStatus = 1;
            mPreviewObservable.previewChanged(ChannelPreviewObservable.PREVIEW_VIDEO_DATA_CHANGE);
        } else if ((desc.type & 0x08) != 0 || (desc.type & 0x10) != 0) {
            mPreviewAudioData = toAudioData(desc, streamType);
            mPreviewObservable.previewChanged(ChannelPreviewObservable.PREVIEW_AUDIO_DATA_CHANGE);
        }
    }

    private static BCAudioData toAudioData(RENDER_FRAME_DESC desc, int streamType) {
        BCAudioData audioData = new BCAudioData();
        // Copies desc.audio.length bytes out of native memory into the audio data.
        audioData.putDataWithByteBuffer(desc.audio.media.getByteArray(0L, desc.audio.length), desc.audio.length);
        audioData.setSampleRate(desc.audio.sampleRate);
        audioData.setChannels(desc.audio.channels);
        audioData.setStreamType(streamType);
        return audioData;
    }

    /**
     * Opens the live stream of this channel in the selected stream type; true when the open was
     * sent.
     */
    public boolean startLive() {
        // -2 marks an open in progress. A negative SDK return turns it into -7.
        mPreviewStatus = -2;
        int ret = SDK.BCSDK_LiveOpen(getHandle(), mChannelId, mPreviewStreamType, mLiveFrameCallback, null);
        if (ret < 0) {
            mPreviewStatus = -7;
            return false;
        }
        return true;
    }

    public boolean startDisplayLive() {
        return startLive();
    }

    public int stopLive() {
        // Status goes to 0 before the close, whatever the result.
        mPreviewStatus = 0;
        return SDK.BCSDK_LiveClose(getHandle(), mChannelId, mPreviewStreamType);
    }

    public void stopAllLiveStream() {
        // Closes stream types 0, 1 and 2 whether or not each is open.
        for (int stream = 0; stream < 3; stream++) {
            SDK.BCSDK_LiveClose(getHandle(), mChannelId, stream);
        }
        mPreviewStatus = 0;
    }

    public void stopAllStream() {
        stopAllLiveStream();
        stopAllPlaybackStream();
    }

    public int setLiveMute(boolean mute) {
        mIsLiveMute = mute;
        return SDK.BCSDK_LiveMute(getHandle(), mChannelId, mPreviewStreamType, (byte) (mute ? 1 : 0));
    }

    /**
     * Starts recording the live stream to the phone; true when it started.
     */
    public boolean startLiveRecord() {
        // Record state and start time change only when the SDK accepted the start.
        int ret = SDK.BCSDK_StartLiveRecord(getHandle(), mChannelId, mPreviewStreamType);
        if (ret >= 0) {
            mIsPreviewRecord = true;
            mPreviewRecordStartMillis = System.currentTimeMillis();
            mPreviewObservable.previewChanged(ChannelPreviewObservable.PREVIEW_RECORD_STATE_CHANGE);
        }
        return ret >= 0;
    }

    public int stopLiveRecord() {
        // State is cleared and observers told before the SDK call, whatever it returns.
        mIsPreviewRecord = false;
        mPreviewObservable.previewChanged(ChannelPreviewObservable.PREVIEW_RECORD_STATE_CHANGE);
        return SDK.BCSDK_StopLiveRecord(getHandle(), mChannelId, mPreviewStreamType);
    }

    /**
     * Closes the live stream if the device is gone and marks the preview as stopped.
     */
    public void checkPreviewStatus() {
        // Only a status of 1 is compared with the SDK, and a stale 1 drops to 0.
        if (mPreviewStatus == 1 && !isLiveOpenSDK()) {
            mPreviewStatus = 0;
        }
    }

    public Bitmap getLiveCaptureBitmap() {
        return mPreviewFrameData == null ? null : mPreviewFrameData.getOriginalSizeBitmap();
    }

    /******************************** Playback ********************************/

    public int getPlaybackStatus() { return mPlaybackStatus; }

    /**
     * Status set through here notifies the playback observers. The values used in this class are 6
     * while opening, 7 once a frame arrived, and 3 when closed or when the open failed.
     */
    public void setPlaybackStatus(int status) {
        mPlaybackStatus = status;
        mPlaybackObservable.playbackStatusChanged();
    }

    public YUVFrameData getPlaybackFrameData() { return mPlaybackFrameData; }
    public BCAudioData getPlaybackAudioData() { return mPlaybackAudioData; }
    public int getPlaybackStreamType() { return mPlaybackStreamType; }
    public void setPlaybackStreamType(int streamType) { mPlaybackStreamType = streamType; }
    public StreamGroup.ClarityType getPlaybackClarityType(StreamGroup.Type type) { return StreamGroup.Companion.getClarityTypeWithStream(type == StreamGroup.Type.SUB ? type : StreamGroup.Type.NORMAL, getPlaybackStreamType(type)); }

    public int getPlaybackStreamType(StreamGroup.Type type) {
        return type == StreamGroup.Type.SUB ? mSubPlaybackStreamType : mPlaybackStreamType;
    }

    public void setPlaybackStreamType(StreamGroup.Type type, int streamType) {
        if (type == StreamGroup.Type.SUB) {
            mSubPlaybackStreamType = streamType;
        } else {
            mPlaybackStreamType = streamType;
        }
    }
    public int getPlaybackStreamSel() { return intOf(mDBInfo.getNormalPlaybackStreamSel()); }
    public long getPlaybackRecordStartMillis() { return mPlaybackRecordStartMillis; }
    public int getPlaybackHddState() { return mDevice.getPlaybackHddState(); }
    public boolean usePartialPlaybackFile() { return mUsePartialPlaybackFile; }
    public Bitmap getPlaybackCaptureBitmap() { return mPlaybackFrameData == null ? null : mPlaybackFrameData.getOriginalSizeBitmap(); }

    private void onPlaybackFrame(int handle, int streamType, int frameType, RENDER_FRAME_DESC desc, Pointer user) {
        if (desc == null) {
            return;
        }
        if ((desc.type & 1) != 0) {
            if (desc.video.width <= 0 || desc.video.height <= 0) {
                return;
            }
            if (mPlaybackFrameData == null || mPlaybackFrameData.getWidth() != desc.video.width
                    || mPlaybackFrameData.getHeight() != desc.video.height) {
                mPlaybackFrameData = new YUVFrameData(YUVFrameData.Type.Playback, desc);
                mPlaybackFrameData.setStreamType(streamType);
            }
            mPlaybackFrameData.putFrame(desc);
            // Every video frame sets status 7.
            mPlaybackStatus = 7;
            mPlaybackObservable.playbackVideoDataChanged();
        } else if ((desc.type & 0x08) != 0 || (desc.type & 0x10) != 0) {
            mPlaybackAudioData = toAudioData(desc, streamType);
            mPlaybackObservable.playbackAudioDateChanged();
        }
    }


    public boolean openPlayback(String fileName, Calendar startTime, boolean isDefaultStream, float speed) {
        return openPlayback("", fileName, startTime, isDefaultStream, speed);
    }

    /**
     * Opens the recorded file id / fileName of this channel (the stream the device chose for it
     * when isDefaultStream, else the fluent one) as the playback stream classes open a file, and
     * moves to startTime. True once the device started playing it.
     */
    public boolean openPlayback(String id, String fileName, Calendar startTime, boolean isDefaultStream, float speed) {
        // Needs a file name or an id. A cache folder that cannot be made also fails the open.
        if (TextUtils.isEmpty(fileName) && TextUtils.isEmpty(id)) {
            BCLog.e(TAG, "openPlayback: no file");
            return false;
        }
        String cacheFolder = LocalFilesManager.getInstance().getPlaybackCacheFolder();
        if (!LocalFilesManager.ensureDirectoryExist(cacheFolder)) {
            return false;
        }
        // The default stream is 0, otherwise 1, and this becomes the channel's playback stream
        // type.
        mPlaybackStreamType = isDefaultStream ? 0 : 1;
        // One cache file per device, channel and stream. Device 3, channel 0, stream 1 gives
        // cache_3_0_1 in the cache folder.
        String cacheFile = cacheFolder + "cache_" + getDeviceId() + "_" + mChannelId + "_" + mPlaybackStreamType;
        mPlaybackStatus = 6;
        int ret = SDK.BCSDK_PlaybackOpen(getHandle(), mChannelId, getBaseOrHomeBaseRequestUid(), id, fileName, cacheFile,
                mPlaybackStreamType, speed, mPlaybackFrameCallback, null, -1);
        // Any nonzero return fails the open and sets status 3 without notifying.
        if (ret != 0) {
            mPlaybackStatus = 3;
            return false;
        }
        // Marks the playback as open, so closePlayBack will stop and close it.
        mPlaybackServerId = mChannelId;
        if (SDK.BCSDK_PlaybackStart(getHandle(), mChannelId, mPlaybackStreamType) != 0) {
            // A failed start closes what was opened and notifies with status 3.
            closePlayBack();
            return false;
        }
        if (startTime != null) {
            BC_TIME_BEAN time = new BC_TIME_BEAN();
            time.set(startTime);
            // The seek goes out after the start, and its return does not change the result.
            SDK.BCSDK_PlaybackSeek(getHandle(), time.origin, -1);
        }
        return true;
    }

    public int closePlayBack() {
        // With nothing open, it sets status 3 and returns 0 without calling the SDK.
        if (mPlaybackServerId < 0) {
            setPlaybackStatus(3);
            return 0;
        }
        SDK.BCSDK_PlaybackStop(getHandle(), mChannelId, mPlaybackStreamType);
        int ret = SDK.BCSDK_PlaybackClose(getHandle(), mChannelId, mPlaybackStreamType, -1);
        mPlaybackServerId = -1;
        setPlaybackStatus(3);
        return ret;
    }

    public void stopAllPlaybackStream() {
        closePlayBack();
    }

    public int setPlaybackMute(boolean mute) {
        mIsPlaybackMute = mute;
        return SDK.BCSDK_PlaybackMute(getHandle(), mChannelId, mPlaybackStreamType, (byte) (mute ? 1 : 0));
    }

    private PlaybackSearchInfo getPlaybackSearchInfo(int streamType) {
        // Creates and stores an empty record for a stream type not yet searched.
        PlaybackSearchInfo info = mPlaybackFiles.get(streamType);
        if (info == null) {
            info = new PlaybackSearchInfo();
            info.setStreamType(streamType);
            mPlaybackFiles.put(streamType, info);
        }
        return info;
    }

    private AlarmFilesSearchInfo getAlarmSearchInfo(int streamType) {
        AlarmFilesSearchInfo info = mAlarmFiles.get(streamType);
        if (info == null) {
            info = new AlarmFilesSearchInfo();
            mAlarmFiles.put(streamType, info);
        }
        return info;
    }

    private BC_RECORD_FILE_SEARCH_PARAM buildSearchParam(Calendar start, Calendar end, int streamType, int logicChn, boolean sdRecord) {
        BC_RECORD_FILE_SEARCH_PARAM param = CmdDataCaster.zero(new BC_RECORD_FILE_SEARCH_PARAM());
        CmdDataCaster.fillString(param.uid, getBaseOrHomeBaseRequestUid());
        // One bit per logic channel, so channel 2 gives binary 100.
        param.logicChnBitmap = 1L << logicChn;
        param.streamType = streamType;
        param.fileType = -1;
        new BC_TIME_BEAN(param.start).set(start);
        new BC_TIME_BEAN(param.end).set(end);
        // Records on the camera's own card are asked for by channel, others with -1.
        param.remoteChn = sdRecord ? mChannelId : -1;
        return param;
    }

    public int remoteFileSearchStart(Calendar start, Calendar end) {
        return remoteFileSearchStart(start, end, mPlaybackStreamType, mChannelId, false);
    }

    /**
     * Searches the record files of streamType between start and end. The files arrive with
     * E_BC_CMD_SEARCH_RECFILES and are kept per stream type; the end of the search is published as
     * -4017 (0 when it ended with or without files).
     */
    public int remoteFileSearchStart(Calendar start, Calendar end, int streamType, int logicChn, boolean sdRecord) {
        // A new record replaces the stream type's old one and drops its files. The new sequence
        // goes into the request.
        PlaybackSearchInfo info = new PlaybackSearchInfo();
        info.setStreamType(streamType);
        info.setStartCalendar(start);
        info.setEndCalendar(end);
        info.setSdRecord(sdRecord);
        info.refreshSearchSequence();
        info.setStatus(PlaybackSearchInfo.SEARCH_STATUS.SEARCHING);
        mPlaybackFiles.put(streamType, info);
        BC_RECORD_FILE_SEARCH_PARAM param = buildSearchParam(start, end, streamType, logicChn, sdRecord);
        param.seq = info.getSearchSequence();
        int ret = SDK.BCSDK_RecordFilesSearch(getHandle(), mChannelId, param);
        // A negative return marks the record failed. No -4017 is published for it here.
        if (ret < 0) {
            info.setStatus(PlaybackSearchInfo.SEARCH_STATUS.FAILED);
        }
        return ret;
    }

    public int remoteAlarmFileSearch(Calendar start, Calendar end) {
        return remoteAlarmFileSearch(start, end, mPlaybackStreamType, mChannelId, false);
    }

    /**
     * Searches the alarm videos of streamType between start and end; they arrive with
     * E_BC_CMD_SEARCH_ALARM_VIDEOS, possibly in several parts; the end is published as -4018.
     */
    public int remoteAlarmFileSearch(Calendar start, Calendar end, int streamType, int logicChn, boolean sdRecord) {
        AlarmFilesSearchInfo info = getAlarmSearchInfo(streamType);
        // The alarm record is reused and cleared instead of replaced.
        info.clear();
        info.setSdRecord(sdRecord);
        info.setStatus(AlarmFilesSearchInfo.SEARCH_STATUS.SEARCHING);
        BC_RECORD_FILE_SEARCH_PARAM param = buildSearchParam(start, end, streamType, logicChn, sdRecord);
        // refreshAlarmSearchSequence returns the new sequence for the request.
        param.seq = info.refreshAlarmSearchSequence();
        int ret = SDK.BCSDK_AlarmVideosSearch(getHandle(), mChannelId, param);
        if (ret < 0) {
            info.setStatus(AlarmFilesSearchInfo.SEARCH_STATUS.FAILED);
        }
        return ret;
    }

    public int remoteDeleteRecordFile(BC_DELETE_RECORD_FILE_BEAN file) {
        return SDK.BCSDK_RemoteDeleteRecordByTime(getHandle(), mChannelId, file.origin);
    }

    /**
     * Puts a search result kept from before in place of the search of its stream type.
     */
    public void setPlaybackFiles(PlaybackSearchInfo files) {
        // Null is ignored. Otherwise the record replaces the one of its own stream type.
        if (files == null) {
            return;
        }
        mPlaybackFiles.put(files.getStreamType(), files);
    }

    /**
     * These use the current playback stream type unless a stream type is given.
     */
    public PlaybackSearchInfo getSearchInfo() { return getPlaybackSearchInfo(mPlaybackStreamType); }
    public boolean getIsSearchingFiles() { return getSearchInfo().isSearching(); }
    public boolean isSearchFinished() { return !getSearchInfo().isSearching(); }
    public boolean isSearchFinished(int streamType) { return !getPlaybackSearchInfo(streamType).isSearching(); }
    public List<RemoteFileInfo> getRemoteFiles() { return getSearchInfo().getRemoteFiles(); }
    public List<RemoteFileInfo> getRemoteFiles(int streamType) { return getPlaybackSearchInfo(streamType).getRemoteFiles(); }
    public List<RemoteFileInfo> getAlarmFiles() { return getAlarmSearchInfo(mPlaybackStreamType).getFiles(); }
    public List<RemoteFileInfo> getAlarmFiles(int streamType) { return getAlarmSearchInfo(streamType).getFiles(); }

    public boolean isAlarmSearchFinished(int streamType) {
        return getAlarmSearchInfo(streamType).getStatus() != AlarmFilesSearchInfo.SEARCH_STATUS.SEARCHING;
    }

    public void clearAlarmFiles() { getAlarmSearchInfo(mPlaybackStreamType).clear(); }
    public void clearAlarmFiles(int streamType) { getAlarmSearchInfo(streamType).clear(); }

    /**
     * True when a file of streamType starts more than 3 seconds after time.
     */
    public boolean hasFileAfter3Sec(int streamType, Calendar time) {
        // A file starting at 10:00:04 counts as after 10:00:00; one starting at exactly 10:00:03
        // does not.
        long limit = time.getTimeInMillis() + 3000;
        for (RemoteFileInfo file : getRemoteFiles(streamType)) {
            if (file.getFileStartTime().getTimeInMillis() > limit) {
                return true;
            }
        }
        return false;
    }

    private RemoteFileInfo toRemoteFileInfo(String id, String fileName, BC_TIME start, BC_TIME end, int streamType, boolean encrypted) {
        RemoteFileInfo file = new RemoteFileInfo();
        file.setID(id);
        file.setFileName(fileName);
        file.setFileStartTime(new BC_TIME_BEAN(start).getCalendar());
        file.setFileEndTime(new BC_TIME_BEAN(end).getCalendar());
        file.setStreamType(streamType);
        file.setChannelId(mChannelId);
        file.setDeviceId(getDeviceId());
        file.setIsEncrypted(encrypted);
        return file;
    }

    private void onRecordFilesCallback(BC_FIND_REC_FILES files, int rspCode) {
        // A failed reply has no payload, so the record of the current playback stream type is the
        // one updated.
        PlaybackSearchInfo info = getPlaybackSearchInfo(files == null ? mPlaybackStreamType : files.streamType);
        if (rspCode != 0 || files == null) {
            // On failure, a record that already has files becomes HALF and an empty one FAILED.
            // -4017 carries the code, or -1 for a null payload with code 0.
            info.setStatus(info.getFilesNumber() > 0 ? PlaybackSearchInfo.SEARCH_STATUS.HALF : PlaybackSearchInfo.SEARCH_STATUS.FAILED);
            CmdSubscriptionCenter.publish(this, -4017, rspCode != 0 ? rspCode : -1);
            return;
        }
        for (int i = 0; i < files.fileNum && i < files.recFile.length; i++) {
            BC_FIND_REC_FILE recFile = files.recFile[i];
            RemoteFileInfo file = toRemoteFileInfo(CmdDataCaster.getString(recFile.cIdentity), CmdDataCaster.getString(recFile.cFileName),
                    recFile.struStartTime, recFile.struStopTime, files.streamType, recFile.bEncrypted != 0);
            file.setFileSize(recFile.iFileSize);
            file.setFileType(recFile.recordType);
            file.setAnimalType(recFile.iAnimalType);
            file.setSequence(files.seq);
            // Each file carries the reply's sequence.
            info.addRemoteFile(file);
        }
        // A full page means more pages follow; a shorter one ends the search.
        if (files.fileNum < files.recFile.length) {
            // With a 40-slot page, 40 files mean HALF and nothing is published. 12 end the search
            // with SUCCEED, or with NO_FILE if the whole search found none.
            info.setStatus(info.getFilesNumber() > 0 ? PlaybackSearchInfo.SEARCH_STATUS.SUCCEED : PlaybackSearchInfo.SEARCH_STATUS.NO_FILE);
            CmdSubscriptionCenter.publish(this, -4017, 0);
        } else {
            info.setStatus(PlaybackSearchInfo.SEARCH_STATUS.HALF);
        }
    }

    private void onAlarmVideosCallback(BC_ALARM_VIDEOS_INFO videos, int rspCode) {
        AlarmFilesSearchInfo info = getAlarmSearchInfo(videos == null ? mPlaybackStreamType : videos.streamType);
        if (rspCode != 0 || videos == null) {
            info.setStatus(AlarmFilesSearchInfo.SEARCH_STATUS.FAILED);
            CmdSubscriptionCenter.publish(this, -4018, rspCode != 0 ? rspCode : -1);
            return;
        }
        for (int i = 0; i < videos.iItemSize && i < videos.alarmItems.length; i++) {
            BC_ALARM_VIDEO_ITEM item = videos.alarmItems[i];
            // Items marked deleted are skipped.
            if (item.bDeleted != 0) {
                continue;
            }
            RemoteFileInfo file = toRemoteFileInfo(CmdDataCaster.getString(item.cIdentity), CmdDataCaster.getString(item.cFileName),
                    item.startTime, item.endTime, videos.streamType, item.bEncrypted != 0);
            file.setFileType(item.alarmType);
            file.setSequence(videos.seq);
            info.addRemoteAlarmFile(file);
        }
        // Only iFinished ends the search. Until then the parts add up without any publish.
        if (videos.iFinished != 0) {
            info.setStatus(info.getFiles().isEmpty() ? AlarmFilesSearchInfo.SEARCH_STATUS.NO_FILE : AlarmFilesSearchInfo.SEARCH_STATUS.SUCCEED);
            CmdSubscriptionCenter.publish(this, -4018, 0);
        }
    }

    /**
     * Opens talk on this channel; true when it opened.
     */
    public boolean talkOpen() {
        // The talk observers are told whether or not the open worked.
        int ret = SDK.BCSDK_AudioTalkOpen2(getHandle(), mChannelId);
        mIsTalkOpen = ret >= 0;
        mTalkStateObservable.talkStateChange(this);
        return mIsTalkOpen;
    }

    public int talkClose() {
        mIsTalkOpen = false;
        // Talk counts as closed before the SDK call, whatever it returns.
        int ret = SDK.BCSDK_AudioTalkClose(getHandle(), mChannelId);
        mTalkStateObservable.talkStateChange(this);
        return ret;
    }

    public int talkSend(byte[] data, int length) {
        BC_TALK_STREAM_DATA streamData = CmdDataCaster.zero(new BC_TALK_STREAM_DATA());
        // At least one byte of native memory, so a zero length still allocates. The length field
        // carries the real size.
        Memory memory = new Memory(Math.max(1, length));
        memory.write(0, data, 0, length);
        streamData.data = memory;
        streamData.length = length;
        return SDK.BCSDK_AudioTalkSendStream(getHandle(), mChannelId, streamData);
    }

    /**
     * Sends 16-bit little-endian PCM scaled by gain, clipped to the sample range.
     */
    public int talkSend(byte[] data, int length, float gain) {
        // A gain of exactly 1 sends the data unchanged.
        if (gain == 1.0f) {
            return talkSend(data, length);
        }
        byte[] scaled = new byte[length];
        for (int i = 0; i + 1 < length; i += 2) {
            // Little-endian: low byte, then high byte, with the sign taken from the high byte.
            // Bytes 0x00 0x40 give 16384. With gain 2.5 that becomes 40960, clipped to 32767 and
            // written as 0xFF 0x7F.
            int sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            int value = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * gain)));
            scaled[i] = (byte) value;
            scaled[i + 1] = (byte) (value >> 8);
        }
        return talkSend(scaled, length);
    }

    /******************************** Callbacks ********************************/

    /**
     * Entry for the channel commands the device hands over. A successful reply of a config
     * command is stored in the ChannelBean; every command is then recorded in this channel's
     * history and published with this channel as the sender.
     */
    public void handleSdkCallback(BC_CMD_DATA.ByValue cmdData) {
        int cmd = cmdData.bcCmd;
        int callbackID = cmdData.cmdIdx;
        int rspCode = cmdData.bcRspCode;
        // Failed replies are logged but still recorded and published below.
        if (rspCode != 0) {
            BCLog.e(TAG, "handleSdkCallback - channel:" + mChannelId + ", cmd: " + cmd + ", cmdIdx: " + callbackID + ", rspCode: " + rspCode);
        }
        Bundle cmdBundle = null;
        // The hub sensor config is kept before the branches below, so updateRemoteManager can read
        // it for the same reply.
        if (cmd == 2195 && rspCode == 0) {
            mBaseRfAlarmCfg = CmdDataCaster.cmdDataCast(cmdData, BC_BASE_RF_ALARM_CFG.class);
        }
        // Search replies go to the search records, with a null payload on failure, which marks the
        // search failed.
        if (cmd == 2113) {
            onRecordFilesCallback(rspCode == 0 ? CmdDataCaster.cmdDataCast(cmdData, BC_FIND_REC_FILES.class) : null, rspCode);
        } else if (cmd == 2223) {
            onAlarmVideosCallback(rspCode == 0 ? CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_VIDEOS_INFO.class) : null, rspCode);
        } else if (cmd == 2417) {
            // A partly failed download (1007) still lists each item's state, so the reply is kept whatever the code.
            BC_PAGINATION_DOWNLOAD_PARAM download = CmdDataCaster.cmdDataCast(cmdData, BC_PAGINATION_DOWNLOAD_PARAM.class);
            mChannelBean.mPaginationDownloadResult = download == null ? null : new BC_PAGINATION_DOWNLOAD_PARAM_BEAN(download);
        } else if (cmd == 2089 || cmd == 2092 || cmd == 2094) {
            // Live and playback open results name their stream, by which each stream group of the channel picks out its own.
            BC_STREAM_PARAM stream = CmdDataCaster.cmdDataCast(cmdData, BC_STREAM_PARAM.class);
            if (stream != null) {
                // Subscribers get the stream type under CHANNEL_STREAM_TYPE in the bundle. All
                // other commands publish a null bundle.
                cmdBundle = new Bundle();
                cmdBundle.putInt("CHANNEL_STREAM_TYPE", stream.eStreamType);
            }
        }
        // Config replies are stored only on success. Each case casts the payload to its struct and
        // wraps it in a new bean. A null cast keeps the previous bean.
        if (rspCode == 0) {
            switch (cmd) {
                case 2001:
                case 2002: {
                    BC_OSD_CFG osd = CmdDataCaster.cmdDataCast(cmdData, BC_OSD_CFG.class);
                    if (osd != null) {
                        mChannelBean.mOsdConfig = new BC_OSD_CFG_BEAN(osd);
                        // Each OSD reply also compares the channel name with the stored one and
                        // may rename the channel.
                        onDeviceNameChanged(mChannelBean.mOsdConfig.byChannelName());
                    }
                    break;
                }
                case 2007:
                case 2008: {
                    BC_MOTION_CFG motion = CmdDataCaster.cmdDataCast(cmdData, BC_MOTION_CFG.class);
                    if (motion != null) {
                        mChannelBean.mMotionConfig = new BC_MOTION_CFG_BEAN(motion);
                    }
                    break;
                }
                case 2011:
                case 2012: {
                    BC_COVER_CFG cover = CmdDataCaster.cmdDataCast(cmdData, BC_COVER_CFG.class);
                    if (cover != null) {
                        mChannelBean.mCoverConfig = new BC_COVER_CFG_BEAN(cover);
                    }
                    break;
                }
                case 2013:
                case 2014: {
                    BC_ISP_CFG isp = CmdDataCaster.cmdDataCast(cmdData, BC_ISP_CFG.class);
                    if (isp != null) {
                        mChannelBean.mIspConfig = new BC_ISP_CFG_BEAN(isp);
                        // The ISP reply also carries the day/night mode, which is kept in
                        // mDayNightMode.
                        mDayNightMode = isp.eDayNightMode;
                    }
                    break;
                }
                case 2130: {
                    BC_ISP_CFG isp = CmdDataCaster.cmdDataCast(cmdData, BC_ISP_CFG.class);
                    if (isp != null) {
                        mChannelBean.mIspDefaultConfig = new BC_ISP_CFG_BEAN(isp);
                    }
                    break;
                }
                case 2019:
                case 2020: {
                    BC_CHN_ENC_INFO enc = CmdDataCaster.cmdDataCast(cmdData, BC_CHN_ENC_INFO.class);
                    if (enc != null) {
                        mChannelBean.mEncInfo = new BC_CHN_ENC_INFO_BEAN(enc);
                        // The audio pages show whether the streams record sound from this channel info.
                        mDBInfo.setIsEncodeAudio(mChannelBean.mEncInfo.getIsAudioOn(false));
                    }
                    break;
                }
                case 2029:
                case 2030: {
                    BC_RECORD_SCHEDULE_CFG schedule = CmdDataCaster.cmdDataCast(cmdData, BC_RECORD_SCHEDULE_CFG.class);
                    if (schedule != null) {
                        mChannelBean.mRecordTask = new BC_RECORD_SCHEDULE_CFG_BEAN(schedule);
                    }
                    break;
                }
                case 2066:
                case 2067: {
                    BC_FTP_TASK task = CmdDataCaster.cmdDataCast(cmdData, BC_FTP_TASK.class);
                    if (task != null) {
                        mChannelBean.mFtpTask = new BC_FTP_TASK_BEAN(task);
                    }
                    break;
                }
                case 2126:
                case 2127: {
                    BC_PTZ_PRESET preset = CmdDataCaster.cmdDataCast(cmdData, BC_PTZ_PRESET.class);
                    if (preset != null) {
                        mChannelBean.mPtzPreset = new BC_PTZ_PRESET_BEAN(preset);
                    }
                    break;
                }
                case 2128:
                case 2129: {
                    BC_PTZ_CRUISE cruise = CmdDataCaster.cmdDataCast(cmdData, BC_PTZ_CRUISE.class);
                    if (cruise != null) {
                        mChannelBean.mPtzCruise = new BC_PTZ_CRUISE_BEAN(cruise);
                    }
                    break;
                }
                case 2149:
                case 2150: {
                    BC_CAMERA_CFG camera = CmdDataCaster.cmdDataCast(cmdData, BC_CAMERA_CFG.class);
                    if (camera != null) {
                        mChannelBean.mCameraConfig = new BC_CAMERA_CFG_BEAN(camera);
                    }
                    break;
                }
                case 2151:
                case 2152: {
                    BC_LED_LIGHT_STATE led = CmdDataCaster.cmdDataCast(cmdData, BC_LED_LIGHT_STATE.class);
                    if (led != null) {
                        mChannelBean.mLedState = new BC_LED_LIGHT_STATE_BEAN(led);
                    }
                    break;
                }
                case 2155:
                case 2156:
                    // For these two codes only the talk observers are told; no payload is read.
                    mTalkStateObservable.talkStateChange(this);
                    break;
                case 2157: {
                    BC_TALK_ABILITY talkAbility = CmdDataCaster.cmdDataCast(cmdData, BC_TALK_ABILITY.class);
                    if (talkAbility != null) {
                        mChannelBean.mTalkAbility = new BC_TALK_ABILITY_BEAN(talkAbility);
                    }
                    break;
                }
                case 2159:
                    // This reply only tells the snap observers; no payload is read.
                    mSnapObservable.snapFileChanged();
                    break;
                case 2168:
                case 2169: {
                    BC_EMAIL_TASK task = CmdDataCaster.cmdDataCast(cmdData, BC_EMAIL_TASK.class);
                    if (task != null) {
                        mChannelBean.mEmailTask = new BC_EMAIL_TASK_BEAN(task);
                    }
                    break;
                }
                case 2170:
                case 2171: {
                    BC_PUSH_TASK task = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_TASK.class);
                    if (task != null) {
                        mChannelBean.mPushTask = new BC_PUSH_TASK_BEAN(task);
                    }
                    break;
                }
                case 2179:
                case 2180: {
                    BC_CROP_CFG crop = CmdDataCaster.cmdDataCast(cmdData, BC_CROP_CFG.class);
                    if (crop != null) {
                        mChannelBean.mCropConfig = new BC_CROP_CFG_BEAN(crop);
                    }
                    break;
                }
                case 2183:
                case 2184: {
                    BC_AUDIO_TASK task = CmdDataCaster.cmdDataCast(cmdData, BC_AUDIO_TASK.class);
                    if (task != null) {
                        mChannelBean.mAudioTask = new BC_AUDIO_TASK_BEAN(task);
                    }
                    break;
                }
                case 2201: {
                    BC_BATTERY_INFO info = CmdDataCaster.cmdDataCast(cmdData, BC_BATTERY_INFO.class);
                    if (info != null) {
                        // Battery replies go through updateBatteryChargeSDKInfo, which also writes
                        // the DB.
                        updateBatteryChargeSDKInfo(info);
                    }
                    break;
                }
                case 2209: {
                    BC_BATTERY_ANALYSIS analysis = CmdDataCaster.cmdDataCast(cmdData, BC_BATTERY_ANALYSIS.class);
                    if (analysis != null) {
                        mChannelBean.mBatteryAnalysis = new BC_BATTERY_ANALYSIS_BEAN(analysis);
                        // Kept both as the bean and as the BatteryAnalysisBean the pages read.
                        mBatteryAnalysisBean = new BatteryAnalysisBean(mChannelBean.mBatteryAnalysis);
                    }
                    break;
                }
                case 2214: {
                    BC_RINGTONE_FILE_INFO info = CmdDataCaster.cmdDataCast(cmdData, BC_RINGTONE_FILE_INFO.class);
                    if (info != null) {
                        mChannelBean.mRingtoneFileInfo = new BC_RINGTONE_FILE_INFO_BEAN(info);
                    }
                    break;
                }
                case 2219:
                case 2220: {
                    BC_RINGTONE_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_RINGTONE_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mRingtoneConfig = new BC_RINGTONE_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2222: {
                    BC_RINGTONE_ABILITY ability = CmdDataCaster.cmdDataCast(cmdData, BC_RINGTONE_ABILITY.class);
                    if (ability != null) {
                        mChannelBean.mRingtoneAbility = new BC_RINGTONE_ABILITY_BEAN(ability);
                    }
                    break;
                }
                case 2232:
                case 2233: {
                    BC_FLOODLIGHT_TASK task = CmdDataCaster.cmdDataCast(cmdData, BC_FLOODLIGHT_TASK.class);
                    if (task != null) {
                        mChannelBean.mFloodlightTask = new BC_FLOODLIGHT_TASK_BEAN(task);
                    }
                    break;
                }
                case 2237: {
                    BC_ZOOM_FOCUS_INFO info = CmdDataCaster.cmdDataCast(cmdData, BC_ZOOM_FOCUS_INFO.class);
                    if (info != null) {
                        mChannelBean.mZoomFocusInfo = new BC_ZOOM_FOCUS_INFO_BEAN(info);
                    }
                    break;
                }
                case 2239:
                case 2240: {
                    BC_DAY_NIGHT_THRESHOLD_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_DAY_NIGHT_THRESHOLD_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mDayNightThresholdConfig = new BC_DAY_NIGHT_THRESHOLD_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2242:
                case 2243: {
                    BC_AI_CFG ai = CmdDataCaster.cmdDataCast(cmdData, BC_AI_CFG.class);
                    if (ai != null) {
                        mChannelBean.mAiConfig = new BC_AI_CFG_BEAN(ai);
                    }
                    break;
                }
                case 2249:
                case 2250: {
                    BC_BUZZER_TASK task = CmdDataCaster.cmdDataCast(cmdData, BC_BUZZER_TASK.class);
                    if (task != null) {
                        mChannelBean.mBuzzerTask = new BC_BUZZER_TASK_BEAN(task);
                    }
                    break;
                }
                case 2261: {
                    BC_VERSION_INFO version = CmdDataCaster.cmdDataCast(cmdData, BC_VERSION_INFO.class);
                    if (version != null) {
                        mChannelBean.mVersionInfo = new BC_VERSION_INFO_BEAN(version);
                        // The version reply updates firmware, hardware, AI version and model in
                        // the row and saves it.
                        mDBInfo.setFirmwareVersion(mChannelBean.mVersionInfo.cFirmwareVer());
                        mDBInfo.setHardwareVersion(mChannelBean.mVersionInfo.cHardwareVer());
                        mDBInfo.setAiVersion(mChannelBean.mVersionInfo.cAiVersion());
                        mDBInfo.setModelName(mChannelBean.mVersionInfo.cType());
                        GlobalAppManager.getInstance().updateChannelInfoInDB(this);
                    }
                    break;
                }
                case 2311:
                case 2312: {
                    BC_SMART_PLUG_SCHEDULE_LIST schedule = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_PLUG_SCHEDULE_LIST.class);
                    if (schedule != null) {
                        mChannelBean.mSmartPlugSchedule = new BC_SMART_PLUG_SCHEDULE_LIST_BEAN(schedule);
                    }
                    break;
                }
                case 2313:
                case 2314: {
                    BC_SMART_PLUG_TIMER timer = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_PLUG_TIMER.class);
                    if (timer != null) {
                        mChannelBean.mSmartPlugTimer = new BC_SMART_PLUG_TIMER_BEAN(timer);
                    }
                    break;
                }
                case 2315:
                case 2316: {
                    BC_SMART_PLUG_JOG_SWITCH jog = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_PLUG_JOG_SWITCH.class);
                    if (jog != null) {
                        mChannelBean.mSmartPlugJogSwitch = new BC_SMART_PLUG_JOG_SWITCH_BEAN(jog);
                    }
                    break;
                }
                case 2262:
                case 2263: {
                    BC_TIMELAPSE_CFG_LIST cfgList = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_CFG_LIST.class);
                    if (cfgList != null) {
                        // Timelapse replies feed mTimelapse: the config list, task list, dates and
                        // MP4 files, then the picture search handle and total, then the picture
                        // files.
                        mTimelapse.setTimelapseConfigList(new BC_TIMELAPSE_CFG_LIST_BEAN(cfgList));
                    }
                    break;
                }
                case 2264: {
                    BC_TIMELAPSE_TASKS_LIST tasks = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_TASKS_LIST.class);
                    if (tasks != null) {
                        mTimelapse.setTaskListBean(new BC_TIMELAPSE_TASKS_LIST_BEAN(tasks));
                    }
                    break;
                }
                case 2265: {
                    BC_TIMELAPSE_DATES_LIST dates = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_DATES_LIST.class);
                    if (dates != null) {
                        mTimelapse.setDateList(new BC_TIMELAPSE_DATES_LIST_BEAN(dates));
                    }
                    break;
                }
                case 2266: {
                    BC_TIMELAPSE_FILE_LIST files = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_FILE_LIST.class);
                    if (files != null) {
                        mTimelapse.addMp4Files(new BC_TIMELAPSE_FILE_LIST_BEAN(files));
                    }
                    break;
                }
                case 2267: {
                    BC_TIMELAPSE_FILE_LIST files = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_FILE_LIST.class);
                    if (files != null) {
                        BC_TIMELAPSE_FILE_LIST_BEAN search = new BC_TIMELAPSE_FILE_LIST_BEAN(files);
                        // The result of opening a picture search: the task's handle and total are
                        // stored for the later search-once calls.
                        mTimelapse.updateJPEGSearchInfo(search.taskId(), search.iSearchHandle(), search.iTotalSize());
                    }
                    break;
                }
                case 2268: {
                    BC_TIMELAPSE_FILE_LIST files = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_FILE_LIST.class);
                    if (files != null) {
                        mTimelapse.addJPEGFiles(new BC_TIMELAPSE_FILE_LIST_BEAN(files));
                    }
                    break;
                }
                case 2280: {
                    BC_PT_SELF_TEST_INFO info = CmdDataCaster.cmdDataCast(cmdData, BC_PT_SELF_TEST_INFO.class);
                    if (info != null) {
                        mChannelBean.mPtSelfTestInfo = new BC_PT_SELF_TEST_INFO_BEAN(info);
                    }
                    break;
                }
                case 2282:
                case 2283:
                case 2284: {
                    BC_AI_DETECT_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_AI_DETECT_CFG.class);
                    if (cfg != null) {
                        BC_AI_DETECT_CFG_BEAN bean = new BC_AI_DETECT_CFG_BEAN(cfg);
                        // The reply's type picks which of the five slots it fills. Any type
                        // outside the four named cases goes to the other slot and replaces what it
                        // held.
                        switch (cfg.type) {
                            case 2:
                                mChannelBean.mHumanDetectConfig = bean;
                                break;
                            case 4:
                                mChannelBean.mCarDetectConfig = bean;
                                break;
                            case 16:
                                mChannelBean.mAnimalDetectConfig = bean;
                                break;
                            case 64:
                                mChannelBean.mPackageDetectConfig = bean;
                                break;
                            default:
                                mChannelBean.mOtherDetectConfig = bean;
                                break;
                        }
                    }
                    break;
                }
                case 2286:
                case 2287: {
                    BC_GUARD_INFO guard = CmdDataCaster.cmdDataCast(cmdData, BC_GUARD_INFO.class);
                    if (guard != null) {
                        mChannelBean.mGuardInfo = new BC_GUARD_INFO_BEAN(guard);
                    }
                    break;
                }
                case 2303:
                case 2304: {
                    BC_AUDIO_FILE_LIST list = CmdDataCaster.cmdDataCast(cmdData, BC_AUDIO_FILE_LIST.class);
                    if (list != null) {
                        mChannelBean.mAudioFileList = new BC_AUDIO_FILE_LIST_BEAN(list);
                    }
                    break;
                }
                case 2348:
                case 2349: {
                    BC_BINO_STITCH_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_BINO_STITCH_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mBinoStitchConfig = new BC_BINO_STITCH_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2357:
                case 2358: {
                    BC_CLOUD_TASK task = CmdDataCaster.cmdDataCast(cmdData, BC_CLOUD_TASK.class);
                    if (task != null) {
                        mChannelBean.mCloudTask = new BC_CLOUD_TASK_BEAN(task);
                    }
                    break;
                }
                case 2362:
                case 2363: {
                    BC_AUTO_REPLY reply = CmdDataCaster.cmdDataCast(cmdData, BC_AUTO_REPLY.class);
                    if (reply != null) {
                        mChannelBean.mAutoReply = new BC_AUTO_REPLY_BEAN(reply);
                    }
                    break;
                }
                case 2364:
                case 2365: {
                    BC_SMART_TRACK_LIMIT limit = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_TRACK_LIMIT.class);
                    if (limit != null) {
                        mChannelBean.mTrackLimit = new BC_SMART_TRACK_LIMIT_BEAN(limit);
                    }
                    break;
                }
                case 2367: {
                    BC_PTZ_POS pos = CmdDataCaster.cmdDataCast(cmdData, BC_PTZ_POS.class);
                    if (pos != null) {
                        mChannelBean.mPtzPos = new BC_PTZ_POS_BEAN(pos);
                    }
                    break;
                }
                case 2368:
                case 2369: {
                    BC_SMART_TRACK_TASK task = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_TRACK_TASK.class);
                    if (task != null) {
                        mChannelBean.mTrackTask = new BC_SMART_TRACK_TASK_BEAN(task);
                    }
                    break;
                }
                case 2370:
                case 2371: {
                    BC_AI_DENOISE_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_AI_DENOISE_CFG.class);
                    if (cfg != null) {
                        mChannelBean.aiDenoiseConfig = new BC_AI_DENOISE_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2372:
                case 2373: {
                    BC_FISH_EYE_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_FISH_EYE_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mFishEyeConfig = new BC_FISH_EYE_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2380:
                case 2381: {
                    BC_AF_ALGORITHM algorithm = CmdDataCaster.cmdDataCast(cmdData, BC_AF_ALGORITHM.class);
                    if (algorithm != null) {
                        // The AF struct is stored as it is, not wrapped in a bean.
                        mChannelBean.mAFAlgorithm = algorithm;
                    }
                    break;
                }
                case 2399:
                case 2400: {
                    BC_PHOTO_RECORD_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_PHOTO_RECORD_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mPhotoRecordCfg = new BC_PHOTO_RECORD_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2486:
                case 2487: {
                    BC_PRERECORD_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_PRERECORD_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mPreRecordCfg = new BC_PRERECORD_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2404: {
                    BC_DINGDONG_LIST list = CmdDataCaster.cmdDataCast(cmdData, BC_DINGDONG_LIST.class);
                    if (list != null) {
                        mChannelBean.mPairDingDongList = new BC_DINGDONG_LIST_BEAN(list);
                    }
                    break;
                }
                case 2405: {
                    BC_SCAN_DINGDONG_LIST list = CmdDataCaster.cmdDataCast(cmdData, BC_SCAN_DINGDONG_LIST.class);
                    if (list != null) {
                        mChannelBean.mScanDingDongList = new BC_SCAN_DINGDONG_LIST_BEAN(list);
                    }
                    break;
                }
                case 2406:
                case 2407: {
                    BC_DINGDONG_OPTION option = CmdDataCaster.cmdDataCast(cmdData, BC_DINGDONG_OPTION.class);
                    if (option != null) {
                        mChannelBean.mDingDongOption = new BC_DINGDONG_OPTION_BEAN(option);
                    }
                    break;
                }
                case 2411:
                case 2412: {
                    BC_DINGDONG_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_DINGDONG_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mDingDongConfig = new BC_DINGDONG_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2414: {
                    BC_PAGINATION_SEARCH_OPEN_RESULT result = CmdDataCaster.cmdDataCast(cmdData, BC_PAGINATION_SEARCH_OPEN_RESULT.class);
                    if (result != null) {
                        mChannelBean.mPaginationSearchOpenResult = new BC_PAGINATION_SEARCH_OPEN_RESULT_BEAN(result);
                    }
                    break;
                }
                case 2415: {
                    BC_PAGINATION_PHOTO_LIST list = CmdDataCaster.cmdDataCast(cmdData, BC_PAGINATION_PHOTO_LIST.class);
                    if (list != null) {
                        mChannelBean.mPaginationPhotoList = new BC_PAGINATION_PHOTO_LIST_BEAN(list);
                    }
                    break;
                }
                case 2418: {
                    // One file of the current download batch has been written.
                    BC_PAGINATION_DOWNLOAD_ITEM item = CmdDataCaster.cmdDataCast(cmdData, BC_PAGINATION_DOWNLOAD_ITEM.class);
                    if (item != null) {
                        mPaginationDownloadHelper.downloadSuccess(new BC_PAGINATION_DOWNLOAD_ITEM_BEAN(item));
                    }
                    break;
                }
                case 2426:
                case 2427: {
                    BC_AI_SNAPTLPS_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_AI_SNAPTLPS_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mAiSnapTLPSConfig = new BC_AI_SNAPTLPS_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2467: {
                    BC_SLEEP_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_SLEEP_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mSleepState = new BC_SLEEP_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2477:
                case 2478: {
                    BC_SNAPTLPS_ENABLE_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_SNAPTLPS_ENABLE_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mSnaptlpsEnableCfg = new BC_SNAPTLPS_ENABLE_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2483:
                case 2484: {
                    BC_EXPAND_WIFI_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_EXPAND_WIFI_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mRepeaterExtWifiCfg = new BC_EXPAND_WIFI_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2485: {
                    com.android.bc.jna.BC_WLAN_STATION_INFO list = CmdDataCaster.cmdDataCast(cmdData, com.android.bc.jna.BC_WLAN_STATION_INFO.class);
                    if (list != null) {
                        mChannelBean.mRepeaterConnectedDeviceList = new com.android.bc.bean.channel.BC_WLAN_STATION_INFO_BEAN(list);
                    }
                    break;
                }
                case 2488: {
                    BC_DINGDONG_UPGRADE_STAT_LIST list = CmdDataCaster.cmdDataCast(cmdData, BC_DINGDONG_UPGRADE_STAT_LIST.class);
                    if (list != null) {
                        mChannelBean.mDingDongUpgradeStateList = new BC_DINGDONG_UPGRADE_STAT_LIST_BEAN(list);
                    }
                    break;
                }
                case 2498:
                case 2499: {
                    BC_CHIME_SILENT_MODE_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_CHIME_SILENT_MODE_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mSilenceConfig = new BC_CHIME_SILENT_CFG_BEAN(cfg);
                    }
                    break;
                }
                case 2553:
                case 2554: {
                    BC_YOLO_WORLD_DETECT_CFG cfg = CmdDataCaster.cmdDataCast(cmdData, BC_YOLO_WORLD_DETECT_CFG.class);
                    if (cfg != null) {
                        mChannelBean.mYoloWorldDetectCfg = new BC_YOLO_WORLD_DETECT_CFG_BEAN(cfg);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The old-page objects are rebuilt only on success, after the bean above is stored.
        if (rspCode == 0) {
            updateRemoteManager(cmd, callbackID);
        }
        // Every reply, failed or not, is recorded and published with this channel as the sender,
        // the command index, the code and the bundle.
        mCMDHistory.putHistory(cmd, rspCode);
        CmdSubscriptionCenter.publish(this, cmd, callbackID, rspCode, cmdBundle);
    }

    @Override
    public String toString() {
        // Names the channel in logs by device uuid, channel id and type.
        return "Channel{" + mDeviceUUid + ", " + mChannelId + ", " + mType + "}";
    }
}
