package com.android.bc.devicemanager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.bc.URLRequest.GetDeviceLatestRomV2Request;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.account.bean.SmartHomeAbilityBean;
import com.android.bc.bean.CmdHistory;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.bean.download.DownloadBean;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.URLRequest.CommonRespondBean;
import com.android.bc.util.Utility;
import com.bc.library.api.JniAPI;
import com.mcu.bralerex.R;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.devices.bean.GetCloudDeviceResponse;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.push.beanx.PushConfig;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.bean.channel.BC_CHANNEL_ALARM_STATUS_REPORT_BEAN;
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN;
import com.android.bc.bean.channel.BC_DEVICE_NET_INFO_BEAN;
import com.android.bc.bean.channel.BC_PERIPHERAL_LIST_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.channel.BC_YOLO_WORLD_EVENT_BEAN;
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN;
import com.android.bc.bean.device.BC_ACCESS_USER_CFG_BEAN;
import com.android.bc.bean.device.BC_AI_EXT_REC_CFG_BEAN;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.bean.device.BC_AP_CFG_BEAN;
import com.android.bc.bean.device.BC_AP_MODE_INFO_BEAN;
import com.android.bc.bean.device.BC_AUTO_UPDATE_BEAN;
import com.android.bc.bean.device.BC_BATTERY_MODE_BEAN;
import com.android.bc.bean.device.BC_CHANNEL_CONTENT_INFO_TABLE_BEAN;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.bean.device.BC_DEVICE_LOGIN_ERR_INFO_BEAN;
import com.android.bc.bean.device.BC_DEVICE_NAME_CFG_BEAN;
import com.android.bc.bean.device.BC_DOWNLOAD_BY_TIME_INFO_BEAN;
import com.android.bc.bean.device.BC_DOWNLOAD_RESULT_INFO_BEAN;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.bean.device.BC_FTP_CFG_BEAN;
import com.android.bc.bean.device.BC_GDPR_CFG_BEAN;
import com.android.bc.bean.device.BC_GPS_INFO_BEAN;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_HDD_CFG_BEAN;
import com.android.bc.bean.device.BC_HYBRIDGE_CFG_BEAN;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.bean.device.BC_IOT_ACTION_LIST_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_INFO_LIST_BEAN;
import com.android.bc.bean.device.BC_LARGE_BATTERY_INFO_BEAN;
import com.android.bc.bean.device.BC_LOCAL_CFG_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.remoteConfig.FTPConifgBean;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.sdkdata.remoteConfig.record.Record;
import com.android.bc.sdkdata.remoteConfig.UpgradeInfo.MultiUpdateInfo;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfo;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfoList;
import com.android.bc.sdkdata.remoteConfig.cloud.CloudAccountInfo;
import com.android.bc.bean.device.BC_NAS_CFG_BEAN;
import com.android.bc.bean.device.BC_ONLINE_NEW_FW_INFO_BEAN;
import com.android.bc.bean.device.BC_ONLINE_UPDATE_STATUS_BEAN;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.bean.device.BC_POWER_SAVING_TASK_BEAN;
import com.android.bc.bean.device.BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN;
import com.android.bc.bean.device.BC_PUSH_CLIENT_CHANNEL_ID_BEAN;
import com.android.bc.bean.device.BC_PUSH_CLIENT_STATE_BEAN;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.bean.device.BC_PUSH_CREATE_LISTENER_PARAM_BEAN;
import com.android.bc.bean.device.BC_PUSH_RSP_INFO_BEAN;
import com.android.bc.bean.device.BC_RECORD_FILE_DAYS_BY_CHN_BEAN;
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.BC_RFSENSOR_ALARM_INFO_BEAN;
import com.android.bc.bean.device.BC_SCAN_AP_BEAN;
import com.android.bc.bean.device.BC_SCAN_DEV_LIST_BEAN;
import com.android.bc.bean.device.BC_SIGNATURE_LOGIN_CFG_BEAN;
import com.android.bc.bean.device.BC_SIM_MODULE_INFO_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_ENABLE_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_POWER_ON_STATE_BEAN;
import com.android.bc.bean.device.BC_SMB_CFG_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.BC_UPGRADE_FILE_INFO_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.bean.device.BC_USER_LEVEL_BEAN;
import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_RSP_BEAN;
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN;
import com.android.bc.bean.download.BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN;
import com.android.bc.bean.pub.BC_UID_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_TASK_DES_BEAN;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.TestToolsServiceBridge;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_3G_4G_INFO;
import com.android.bc.jna.BC_ACCESS_USER_CFG;
import com.android.bc.jna.BC_AI_EXT_REC_CFG;
import com.android.bc.jna.BC_ALARM_OUT_ENABLE_CFG;
import com.android.bc.jna.BC_ALARM_STATUS_REPORT;
import com.android.bc.jna.BC_AP_CFG;
import com.android.bc.jna.BC_AP_MODE_INFO;
import com.android.bc.jna.BC_AUTH_CODE;
import com.android.bc.jna.BC_AUTO_UPDATE;
import com.android.bc.jna.BC_BATTERY_INFO;
import com.android.bc.jna.BC_BATTERY_INFO_LIST;
import com.android.bc.jna.BC_BATTERY_MODE;
import com.android.bc.jna.BC_CFG_MODIFY_REPORT;
import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO_TABLE;
import com.android.bc.jna.BC_CLOUD_CFG;
import com.android.bc.jna.BC_CLOUD_INFO;
import com.android.bc.jna.BC_CMD_DATA;
import com.android.bc.jna.BC_DEVICE_EXCEPTION;
import com.android.bc.jna.BC_DEVICE_LOGIN_ERR_INFO;
import com.android.bc.jna.BC_DEVICE_NAME_CFG;
import com.android.bc.jna.BC_DEVICE_NET_INFO;
import com.android.bc.jna.BC_DINGDONG_LIST;
import com.android.bc.jna.BC_DOWNLOAD_BY_TIME_INFO;
import com.android.bc.jna.BC_DST_CFG;
import com.android.bc.jna.BC_EMAIL_CFG;
import com.android.bc.jna.BC_EMAIL_TEST_RESULT;
import com.android.bc.jna.BC_FLOODLIGHT_STAT;
import com.android.bc.jna.BC_FTP_CFG;
import com.android.bc.jna.BC_FTP_INTERVAL_LIST;
import com.android.bc.jna.BC_MULTI_UPDATE_STATUS_ITEM;
import com.android.bc.jna.BC_FTP_TEST_RESULT;
import com.android.bc.jna.BC_GDPR_CFG;
import com.android.bc.jna.BC_GPS_INFO;
import com.android.bc.jna.BC_HDD;
import com.android.bc.jna.BC_HDD_CFG;
import com.android.bc.jna.BC_HYBRIDGE_CFG;
import com.android.bc.jna.BC_IMAGE_STATUS_REPORT;
import com.android.bc.jna.BC_IOT_ACTION;
import com.android.bc.jna.BC_IOT_ACTION_LIST;
import com.android.bc.jna.BC_IOT_BIND;
import com.android.bc.jna.BC_IOT_BIND_INFO_LIST;
import com.android.bc.jna.BC_LARGE_BATTERY_INFO;
import com.android.bc.jna.BC_LOCAL_CFG;
import com.android.bc.jna.BC_NAS_BIND_INFO_ITEM;
import com.android.bc.jna.BC_NAS_BIND_STATUS_INFO;
import com.android.bc.jna.BC_NAS_CFG;
import com.android.bc.jna.BC_ONLINE_NEW_FW_INFO;
import com.android.bc.jna.BC_ONLINE_UPDATE_STATUS;
import com.android.bc.jna.BC_P2P_CFG;
import com.android.bc.jna.BC_PERIPHERAL_LIST;
import com.android.bc.jna.BC_POWER_MODE;
import com.android.bc.jna.BC_POWER_SAVING_TASK;
import com.android.bc.jna.BC_PREVIEW_REPLAY_LIMIT_CFG;
import com.android.bc.jna.BC_PUSH_ADD_RESULT;
import com.android.bc.jna.BC_PUSH_CLIENT_ID;
import com.android.bc.jna.BC_PUSH_CLIENT_STATE;
import com.android.bc.jna.BC_PUSH_CONFIG;
import com.android.bc.jna.BC_PUSH_CREATE_LISTENER_PARAM;
import com.android.bc.jna.BC_PUSH_RSP_INFO;
import com.android.bc.jna.BC_PUSH_TEST_RESULT;
import com.android.bc.jna.BC_RECORD_FILE_DAYS;
import com.android.bc.jna.BC_RECORD_FILE_DAYS_BY_CHN;
import com.android.bc.jna.BC_RECORD_GENERAL_CFG;
import com.android.bc.jna.BC_REC_PROMPT;
import com.android.bc.jna.BC_RFSENSOR_ALARM_INFO;
import com.android.bc.jna.BC_RF_ALARM_CFG;
import com.android.bc.jna.BC_SCAN_AP;
import com.android.bc.jna.BC_SCAN_DEV_LIST;
import com.android.bc.jna.BC_SCAN_DINGDONG_LIST;
import com.android.bc.jna.BC_SIGNATURE_LOGIN_CFG;
import com.android.bc.jna.BC_SIM_MODULE_INFO;
import com.android.bc.jna.BC_SLEEP_STATUS_REPORT;
import com.android.bc.jna.BC_SMART_PLUG_ENABLE;
import com.android.bc.jna.BC_SMART_PLUG_POWER_ON_STATE;
import com.android.bc.jna.BC_SMB_CFG;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.jna.BC_TIMELAPSE_FILE_DOWNLOAD_PARAM;
import com.android.bc.jna.BC_TIMELAPSE_TASK_DELETE_PARAM;
import com.android.bc.jna.BC_TIME_WITHOUT_INTERACTION;
import com.android.bc.jna.BC_UID_INFO;
import com.android.bc.jna.BC_UPGRADE_FILE_INFO;
import com.android.bc.jna.BC_USER_CFG;
import com.android.bc.jna.BC_USER_LEVEL;
import com.android.bc.jna.BC_VERSION_INFO;
import com.android.bc.jna.BC_WIFI_CFG;
import com.android.bc.jna.BC_WIFI_CFG_RSP;
import com.android.bc.jna.BC_WIFI_SIGNAL;
import com.android.bc.jna.BC_YOLO_WORLD_ALARM_LIST;
import com.android.bc.jna.BC_YOLO_WORLD_EVENT;
import com.android.bc.jna.DEVICE_STATE_CHANGE_DESC;
import com.android.bc.jna.DOWNLOAD_RESULT_DESC;
import com.android.bc.pushmanager.PushManager;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.util.ConnectInfos;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.player.bean.CmdDataCaster;
import com.bralerex.devices.deviceManager.DeviceAbilityManager;
import com.bralerex.devices.extension.bean.BCRecPromptExtKt;
import java.util.List;
import androidx.lifecycle.LifecycleOwner;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.request.DeviceListRepository;
import com.android.bc.info.ProductRelatedInfo;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.Gson;
import com.bralerex.devices.bean.CloudService;
import com.bralerex.devices.bean.DeviceAssociation;
import com.bralerex.devices.bean.EffectiveStatus;
import java.util.Map;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest;
import com.android.bc.bean.device.BC_ROP_CFG_BEAN;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.TimeoutMonitor;
import com.bc.library.bean.BC_RSP_CODE;
import com.bralerex.db.dbHelper.DBDeviceHelper;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import java.nio.IntBuffer;
import com.android.bc.bean.device.GET_WIFI_INFO_PARAM_BEAN;
import com.android.bc.jna.BC_SMARTHOME_ABILITY_INFO;
import com.bralerex.devices.extension.DeviceGetDataKt;
import java.nio.ByteBuffer;
import com.android.bc.bean.device.BC_RESTORE_CFG_BEAN;
import com.android.bc.jna.BC_HDD_INIT_CFG;
import com.android.bc.jna.BC_NAS_BIND;
import com.android.bc.bean.device.BC_DIAGNOSE_LOGS_LIST_BEAN;
import com.android.bc.bean.device.BC_FORCE_PWD_BEAN;
import com.android.bc.bean.device.BC_ONLINE_UPDATE_BEAN;
import com.android.bc.bean.device.BC_P2P_DEBUG_INFO_BEAN;
import com.android.bc.bean.device.BC_P2P_DETAIL_INFO_BEAN;
import com.android.bc.bean.device.BC_PUSH_GET_CLIENT_ID_PARAM_BEAN;
import com.android.bc.bean.device.BC_PUSH_INFO_BEAN;
import com.android.bc.bean.device.DEVICE_ABILITY_ABOUT_BEAN;
import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.global.PushCloseReason;
import com.android.bc.jna.BC_DIAGNOSE_LOGS_LIST;
import com.android.bc.jna.BC_P2P_DEBUG_INFO;
import com.android.bc.jna.BC_P2P_DETAIL_INFO;
import com.android.bc.jna.BC_PUSH_GET_CLIENT_STATE_PARAM;
import com.android.bc.maps.bean.GeoLocationBean;
import com.android.bc.maps.request.GetGeoLocationRequest;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bralerex.push.PushInterfaceService;
import java.util.Arrays;
import com.android.bc.bean.device.BC_BIND_CLOUD_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_BEAN;
import com.android.bc.global.ICallbacks;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.jna.BC_TIME;
import com.bc.library.extension.CalendarExtKt;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import okhttp3.Request;
import okhttp3.Response;
import com.android.bc.jna.BC_UTC_TIME;
import com.android.bc.URLRequest.base.PutJsonRequest;
import com.android.bc.account.view.SetSmartHomeRequest;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.jna.BC_USER;
import com.android.bc.jna.BC_XML_DATA;
import com.bc.library.util.MultiTaskUIHandler;
import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.bc.bean.device.BC_CHANNEL_CONTENT_INFO_BEAN;
import com.android.bc.deviceList.utils.DeviceSortUtils;
import com.android.bc.remoteConfig.timelapsenew.TimeLapseVideoDownLoadManager;
import com.android.bc.remoteConfig.timelapsenew.TimelapseVideoDownloadHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_TYPE;
import java.util.Date;
import java.util.TimeZone;
import com.android.bc.URLRequest.account.DeviceAuthRequest;
import com.android.bc.jna.BC_CRYPT_BUF;
import com.android.bc.jna.BC_GET_FILE_COVERS_CFG;
import com.android.bc.util.ConvertDeviceUtils;
import com.bc.greendao.DBDeviceInfo;
import com.bralerex.devices.DeviceHDeviceMap;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.jna.BC_TIMELAPSE_FILE_INFO;
import com.android.bc.remoteConfig.Model.TimeLapseDownloadInfo;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.aidl.FileInfo;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.jna.BC_GET_TIMELAPSE_COVER_CFG;
import com.android.bc.jna.BC_TIMELAPSE_FILES_DELETE_PARAM;
import com.android.bc.bean.ICmdHistory;
import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN;
import com.android.bc.bean.device.BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN;
import com.android.bc.bean.device.IDeviceBean;
import com.android.bc.bean.device.IDeviceChannelBean;
import com.android.bc.bean.download.IDownloadBean;
import com.bralerex.devices.extension.bean.RepeaterMode;
import com.bralerex.push.NotificationChannelUtils;
import java.nio.FloatBuffer;

/**
 * One connected device. It owns its channels, turns SDK command callbacks into stored config beans
 * and per-channel updates, and publishes each handled command to subscribers.
 *
 * One device: it joins its stored DB record and ability record with live SDK queries made through
 * its device handle.
 *
 * This class used to store a DVR device's necessary information and basic operations
 *
 * A device holds its stored info and ability records and answers per-feature questions either for
 * itself (channel id -1) or for one of its channels. Its remote* methods pass this device's handle
 * to the native SDK.
 *
 * Wraps one device for the native SDK: each remote call passes this device's handle, and most
 * return the SDK result code unchanged.
 *
 * A device with its ability record, its channel and IoT channel lists and an observable for change
 * events. Each list is guarded by its own read-write lock.
 *
 * Represents a device, implements the {@link Parcelable}
 */
public class Device implements Parcelable, OnlineMonitored {
    private static final String TAG = "Device";

    /**
     * One shared SDK instance for every device; calls are told apart only by the handle passed in.
     */
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    // A parcel only carries the device id; the instance is looked up again on the receiving side.
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }

        @Override
        public Device createFromParcel(Parcel parcel) {
            int deviceId = parcel.readInt();
            // The writer must put the device id as the first int of the parcel, because that int
            // is all this reads.
            return GlobalAppManager.getInstance().getDeviceByDeviceID(deviceId);
        }
    };

    public static final int INVALID_DEVICE_HANDLE = -1;

    public static final String AUTH_CODE_KEY = "AUTH_CODE_KEY";

    /******* Start PushResult KEY *******/
    public static final String CLOUD_TEST_RESPONSE_KEY = "CLOUD_TEST_RESPONSE_KEY";
    public static final String EMAIL_TEST_RESPONSE_KEY = "EMAIL_TEST_RESPONSE_KEY";
    public static final String FTP_TEST_RESPONSE_KEY   = "FTP_TEST_RESPONSE_KEY";
    public static final String PUSH_TEST_RESPONSE_KEY  = "PUSH_TEST_RESPONSE_KEY";
    public static final String PUSH_ADD_RESPONSE_KEY   = "PUSH_ADD_RESPONSE_KEY";

    /******* End PushResult KEY *******/

    public static final String KEY_CHANNEL_INDEX       = "KEY_CHANNEL_INDEX";
    public static final String KEY_RECORD_FILE_DATE_YEAR  = "KEY_RECORD_FILE_DATE_YEAR";
    public static final String KEY_RECORD_FILE_DATE_MONTH = "KEY_RECORD_FILE_DATE_MONTH";

    public static final String UID_CARD = "CARD";
    public static final String UID_QR = "QR";

    private GetDeviceLatestRomV2Request mGetSupportCloudFwVerRequest;
    private String mSupportBaseUrl;

    // Observable methods wrapper
    private final DeviceObservable mObservable = new DeviceObservable(this);

    // Device info and ability info
    private DBDevice mDBInfo = new DBDevice();

    /**
     * Admin permission from the user-level response is written here together with deviceUUid.
     */
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();

    /**
     * Last rspCode per command; a few synthetic negative keys are also recorded here.
     */
    private final CmdHistory mCMDHistory = new CmdHistory();

    // Cmd and Callback Data
    private final DeviceBean mDeviceBean = new DeviceBean();

    /**
     * Download progress, results and timelapse parameters from download callbacks.
     */
    private final DownloadBean mDownloadBean = new DownloadBean();

    /**
     * The remote config blocks the older settings pages read and edit.
     */
    private DeviceRemoteManager mDeviceRemoteManager = new DeviceRemoteManager();

    private int[] mIndexArray;
    private boolean mHasCheckNeedUpgradeBoard;

    // All the channels on this device
    private ArrayList<Channel> mChannels = new ArrayList<>();

    /**
     * Guarded by mListIotChannelsLock; hold its read lock while iterating.
     */
    private ArrayList<Channel> mIotChannels = new ArrayList<>();

    /**
     * Guards mChannels. Readers iterating the list take the read lock.
     */
    private final ReentrantReadWriteLock mListChannelsLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock mListIotChannelsLock = new ReentrantReadWriteLock();

    private String mWifiNVRRandomSSID;
    private String mWifiNVRRandomPw;

    /**
     * Starts as the time this Device was created, until a playback time is set.
     */
    private Calendar mCurPlaybackOpenTime = Calendar.getInstance();

    private int mPagerPosition = 0;

    private final Object mLockObject = new Object();

    /**
     * Values overlap across groups: DEVICE_NO_ARM and DEVICE_RF_MODE_ARM are both 0, and
     * DEVICE_SUPPORT_RF equals DEVICE_RF_MODE_HOME, so compare only within one group.
     */
    public static final int DEVICE_NO_ARM = 0;
    public static final int DEVICE_RF_MODE_ARM = 0;
    public static final int DEVICE_RF_MODE_HOME = 1;
    public static final int DEVICE_RF_MODE_SLEEP = 2;
    public static final int DEVICE_SUPPORT_RF = 1;

    public static final int DEVICE_ID_PRESET = -1;

    private SmartHomeAbilityBean smartHomeAbilityBean;

    private CloudUserDeviceBean.SharedInfo sharedInfo;

    /**
     * Loaded lazily by getProfileDeviceInfo and reused after that.
     */
    private ProfileDeviceInfoBean mProfileBean;

    private final DeviceOnlineInfo mOnlineInfo = new DeviceOnlineInfo();

    public PushConfig pushDeviceConfig;

    private boolean mProtectForBatteryDeviceSleep = false;

    public String manualUpdateTargetVersion;
    public boolean isUrgentUpdateAvailable = false;
    public String urgentUpdateTargetVersion = "";

    private boolean mIsPreviewOnPictureInPicture = false;

    /**
     * False until the first ability callback arrives.
     */
    private boolean mIsEverHaveAbility;

    // Status for device disconnect handle
    private boolean shareTokenExpire = false;

    /**
     * Set only by login error code 40, and cleared by a successful login or any other login
     * failure.
     */
    private boolean mIsTakeOver = false;
    private CommonRespondBean mPushCloseBean;
    private GetDeviceLatestRomV2Request.LatestRomResponse mCloudLatestRom = null;

    private GetCloudDeviceResponse mCloudServiceFeature = null;
    // the device's cloud binding as last reported (cmd 2210) or marked by the app; null until then
    private CloudAccountInfo mCloudAccountInfo = null;

    /**
     * One fixed Runnable instance is kept so the same object can be posted to a Handler and later
     * cancelled with removeCallbacks, which matches by identity.
     */
    public final Runnable closeDeviceRunnable = this::closeDevice;

    private boolean timingPreviewClose = false;

    /**
     * Matched against the test tool's uuid and stored with the ability record.
     */
    private String deviceUUid;

    public static final String BATTERY_DEVICE_UID_PORT      = "2015";
    public static final String NORMAL_DEVICE_UID_PORT       = "2018";
    public static final String DEFAULT_DEVICE_PORT          = "9000";

    public static final String DEFAULT_DEVICE_USER_NAME     = "admin";

    /**
     * 3000 ms.
     */
    public static final long UDP_SEND_TIMEOUT = 3 * 1000L;

    public static final String DEVICE_HANDLER_THREAD_NAME   = "DeviceHandlerThread";
    private HandlerThread mDeviceHandlerThread;
    private Handler mDeviceHandler;

    /**
     * 3000 ms, kept as int, unlike UDP_SEND_TIMEOUT.
     */
    public static final int CLOSE_BATTERY_DEVICE_DELAY      = 3 * 1000;

    public static final long AUTO_CLOSE_BATTERY_DEVICE_TIME = 120L;

    public static final int PLAYBACK_DEFAULT_HDD_STATE = 0;
    public static final int PLAYBACK_NO_HDD_STATE      = 1;
    public static final int PLAYBACK_HDD_NEED_FORMAT_STATE = 2;

    /**
     * Starts as PLAYBACK_DEFAULT_HDD_STATE.
     */
    private int mPlaybackHddState = 0;

    /**
     * Stays -1 until setGetHddFormattingIndex stores a value.
     */
    private int mHddFormattingIndex = -1;

    private static final String KEY_UPLOAD_PROFILE_INFO = "KEY_UPLOAD_PROFILE_INFO";

    public Device() {
        // Only this constructor assigns the default name; Device(String) keeps whatever name
        // DBDevice starts with.
        this.deviceUUid = UUID.randomUUID().toString();
        this.mDBInfo.setDeviceName(getDefaultDeviceName());
    }

    public Device(String uuid) {
        this.deviceUUid = uuid;
    }

    public String getDeviceUUid() {
        // An id is created lazily here because Device(String) accepts null. Once set, the same id
        // is returned on every call.
        if (deviceUUid == null) {
            deviceUUid = UUID.randomUUID().toString();
        }
        return deviceUUid;
    }

    private ExecutorService getExecutor() {
        return DeviceExecutorHolder.mDeviceExecutor;
    }

    public static String getDefaultDeviceName() {
        return Utility.getResString(R.string.common_default_device_name);
    }

    /**
     * Parser push close xml
     *
     * @param data     byte[] push close xml
     * @param dataSize int push close xml real size
     *
     * @return boolean true was success
     *
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static boolean parserRemovePushXMl(byte[] data, int dataSize) throws XmlPullParserException, IOException {
        // A null buffer returns false without calling the native decoder.
        if (data == null) {
            return false;
        }

        byte[] outMsg;
        byte[] decryptBuffer = data;
        int packetSize = dataSize;

        // Only the first dataSize bytes count as the packet, so the buffer may be longer than the
        // message.
        outMsg = JniAPI.nativeDecodeUDPPacket(decryptBuffer, packetSize);

        // The decoded bytes are read as UTF-8 before XML parsing.
        String resStr = (new String(outMsg, StandardCharsets.UTF_8));

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        if (xpp == null) {
            return false;
        }

        xpp.setInput(new StringReader(resStr));

        int evenetType;

        evenetType = xpp.getEventType();
        while (evenetType != XmlPullParser.END_DOCUMENT) {
            switch (evenetType) {
                case XmlPullParser.START_TAG:
                    // Returns true at the first rspcode whose text is 0. A nonzero rspcode does
                    // not end the scan, so a later rspcode of 0 still gives true.
                    if (xpp.getName().equals("rspcode")) {
                        // Non-numeric rspcode text throws NumberFormatException, which is not
                        // caught here. nextText leaves the parser on the end tag, so the next()
                        // below moves past it.
                        if (Integer.valueOf(xpp.nextText()) == 0) {
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
            evenetType = xpp.next();
        }
        // Reached when no rspcode of 0 was found, including an empty document.
        return false;
    }

    /**
     * Entry point for every SDK callback. Channel commands are routed first, then device commands
     * update state, then the result is recorded and published. A few paths return early and skip
     * the last step.
     */
    public void handleSdkCallback(BC_CMD_DATA.ByValue cmdData) {
        // Java's remainder keeps the sign of the left operand, so a device-level id of -1 stays -1
        // and the later "channel == -1" checks still treat it as device-wide, while a positive id
        // folds into 0..35 (for example 40 becomes 4).
        int channel = cmdData.channelId % 36;
        int cmd = cmdData.bcCmd;
        int callbackID = cmdData.cmdIdx;
        int rspCode = cmdData.bcRspCode;
        int channelType = cmdData.channelType;
        if (rspCode != 0) {
            BCLog.e("Device", "handleSdkCallback - deviceName:" + getDeviceName() + ", cmd: " + cmd + ", cmdIdx: " + callbackID + ", channelIdx: " + channel + ", channelType: " + channelType + ", rspCode: " + rspCode);
        }

        // Commands that belong to a single channel are passed on to that channel
        switch (cmd) {
            // Commands in this list belong to one channel and are handed to it. On success this
            // method returns at once, so neither this device's command history nor the publish at
            // the end sees them; the channel reports them itself.
            case 2001:
            case 2002:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2019:
            case 2020:
            case 2029:
            case 2030:
            case 2057:
            case 2058:
            case 2066:
            case 2067:
            case 2089:
            case 2092:
            case 2094:
            case 2108:
            case 2113:
            case 2126:
            case 2127:
            case 2128:
            case 2129:
            case 2130:
            case 2138:
            case 2140:
            case 2149:
            case 2150:
            case 2151:
            case 2152:
            case 2155:
            case 2156:
            case 2157:
            case 2159:
            case 2168:
            case 2169:
            case 2170:
            case 2171:
            case 2177:
            case 2178:
            case 2179:
            case 2180:
            case 2181:
            case 2183:
            case 2184:
            case 2195:
            case 2196:
            case 2199:
            case 2201:
            case 2203:
            case 2209:
            case 2214:
            case 2215:
            case 2216:
            case 2217:
            case 2218:
            case 2219:
            case 2220:
            case 2221:
            case 2222:
            case 2223:
            case 2231:
            case 2232:
            case 2233:
            case 2237:
            case 2238:
            case 2239:
            case 2240:
            case 2242:
            case 2243:
            case 2249:
            case 2250:
            case 2261:
            case 2262:
            case 2263:
            case 2264:
            case 2265:
            case 2266:
            case 2267:
            case 2268:
            case 2269:
            case 2272:
            case 2280:
            case 2281:
            case 2282:
            case 2283:
            case 2284:
            case 2285:
            case 2286:
            case 2287:
            case 2303:
            case 2304:
            case 2305:
            case 2306:
            case 2307:
            case 2308:
            case 2311:
            case 2312:
            case 2313:
            case 2314:
            case 2315:
            case 2316:
            case 2323:
            case 2331:
            case 2332:
            case 2336:
            case 2348:
            case 2349:
            case 2352:
            case 2353:
            case 2357:
            case 2358:
            case 2362:
            case 2363:
            case 2364:
            case 2365:
            case 2366:
            case 2367:
            case 2368:
            case 2369:
            case 2370:
            case 2371:
            case 2372:
            case 2373:
            case 2374:
            case 2380:
            case 2381:
            case 2399:
            case 2400:
            case 2403:
            case 2404:
            case 2406:
            case 2407:
            case 2408:
            case 2409:
            case 2410:
            case 2411:
            case 2412:
            case 2414:
            case 2415:
            case 2416:
            case 2417:
            case 2418:
            case 2426:
            case 2427:
            case 2453:
            case 2454:
            case 2456:
            case 2458:
            case 2459:
            case 2467:
            case 2468:
            case 2469:
            case 2477:
            case 2478:
            case 2483:
            case 2484:
            case 2485:
            case 2486:
            case 2487:
            case 2488:
            case 2490:
            case 2498:
            case 2499:
            case 2527:
            case 2528:
            case 2529:
            case 2542:
            case 2553:
            case 2554: {
                int curChannel = cmdData.channelId % 36;
                // Matches on both index and type, because channels of different types can share an
                // index.
                Channel originalChannel = getChannelAtIndexAndTypeUnsorted(curChannel, channelType);
                if (originalChannel != null) {
                    originalChannel.handleSdkCallback(cmdData);
                    return;
                }
                // No matching channel: the command falls through to the device-level switch below
                // and is then recorded and published at device level, so no caller waits forever.
                BCLog.e("Device", "handleSdkCallback: channel is null, index = " + curChannel + ", type = " + channelType);
                break;
            }
            default:
                break;
        }

        // Stays null unless a case below attaches extra data for listeners.
        Bundle cmdBundle = null; // Set the bundle that will be passed by the command response, which will be used in respective fragments.

        switch (cmd) {
            case 2027:
            case 2028:
                if (rspCode == 0) {
                    BC_RECORD_GENERAL_CFG recordGeneralCfg = CmdDataCaster.cmdDataCast(cmdData, BC_RECORD_GENERAL_CFG.class);
                    if (recordGeneralCfg != null) {
                        BC_RECORD_GENERAL_CFG_BEAN recordGeneralCfgBean = new BC_RECORD_GENERAL_CFG_BEAN(recordGeneralCfg);
                        BCLog.d("Device", "device name: " + getDeviceName() + "channel index: " + channel);
                        BCLog.d("Device", "iPackageTime: " + ((BC_RECORD_GENERAL_CFG) recordGeneralCfgBean.origin).iPackageTime +
                                "iPostRecordTime: " + ((BC_RECORD_GENERAL_CFG) recordGeneralCfgBean.origin).iPostRecordTime +
                                "iBatteryRecordTime: " + ((BC_RECORD_GENERAL_CFG) recordGeneralCfgBean.origin).iBatteryRecordTime);
                        updateLegacyRecord(channel, recordGeneralCfgBean);
                        // Called with an empty string, as for the DST and cloud configs.
                        recordGeneralCfgBean.validField("");
                        mDeviceBean.setBCRecordGeneralConfig(channel, recordGeneralCfgBean);
                    }
                }
                break;

            case 2037:
            case 2038:
                if (rspCode == 0) {
                    BC_LOCAL_CFG localConfig = CmdDataCaster.cmdDataCast(cmdData, BC_LOCAL_CFG.class);
                    if (localConfig != null) {
                        mDeviceBean.setLocalCfgInfo(channel, channelType, new BC_LOCAL_CFG_BEAN(localConfig));
                    }
                }
                break;

            case 2059:
                // The state is reset to the default and the disk config fetched again in a later
                // step, whatever the rspCode.
                setPlaybackHddState(0);
                post(this::remoteGetHdd);
                break;

            case 2060:
                // The history entry under -4021 is written before parsing and whatever the
                // rspCode: on the device for -1, otherwise on the channel.
                if (channel == -1) {
                    mCMDHistory.putHistory(-4021, rspCode);
                } else {
                    Channel historyChannel = getChannelAtIndexUnsorted(channel);
                    if (historyChannel != null) {
                        historyChannel.putCmdHistory(-4021, rspCode);
                    }
                }
                if (rspCode == 0) {
                    BC_HDD_CFG hddConfig = CmdDataCaster.cmdDataCast(cmdData, BC_HDD_CFG.class);
                    if (hddConfig != null) {
                        if (channel != -1) {
                            Channel hddChannel = getChannelAtIndexUnsorted(channel);
                            if (hddChannel != null) {
                                hddChannel.setHddCfg(new BC_HDD_CFG_BEAN(hddConfig));
                            }
                        } else {
                            mDeviceBean.mHddConfig = new BC_HDD_CFG_BEAN(hddConfig);
                            // mPlaybackHddState: 1 when no disk is reported. Otherwise 0 when at
                            // least one listed disk reports neither the format nor the mount flag,
                            // and 2 when none does.
                            if (((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).iTotal == 0) {
                                // NO HDD STATE
                                BCLog.d("Device", "get hdd config: no hdd state");
                                mPlaybackHddState = 1;
                            } else {
                                boolean foundIdleHdd = false;
                                // The loop stops at whichever is smaller, the array length or
                                // iTotal, so a larger iTotal cannot index past the array.
                                for (int i = 0; i < ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd.length
                                        && i < ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).iTotal; i++) {
                                    BC_HDD_BEAN hdd = new BC_HDD_BEAN(((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd[i]);
                                    // Remaining size is capped at capacity on the wrapped entry.
                                    if (((BC_HDD) hdd.origin).ullRemainSize > ((BC_HDD) hdd.origin).ullCapacity) {
                                        ((BC_HDD) hdd.origin).ullRemainSize = ((BC_HDD) hdd.origin).ullCapacity;
                                    }
                                    if (!hdd.bFormat() && !hdd.bMount()) {
                                        foundIdleHdd = true;
                                    }
                                }
                                if (foundIdleHdd) {
                                    BCLog.d("Device", "get hdd config: default hdd state");
                                    mPlaybackHddState = 0;
                                } else {
                                    // NEED TO FORMAT HDD STATE
                                    BCLog.d("Device", "get hdd config: need format state");
                                    mPlaybackHddState = 2;
                                }
                            }
                        }
                    }
                }
                break;

            case 2064:
            case 2065:
                if (rspCode == 0) {
                    BC_FTP_CFG ftpConfig = CmdDataCaster.cmdDataCast(cmdData, BC_FTP_CFG.class);
                    if (ftpConfig != null) {
                        mDeviceBean.setFtpConfig(channel, new BC_FTP_CFG_BEAN(ftpConfig));
                    }
                }
                break;

            case 2068:
                if (rspCode == 0) {
                    BC_USER_CFG userConfig = CmdDataCaster.cmdDataCast(cmdData, BC_USER_CFG.class);
                    if (userConfig != null) {
                        mDeviceBean.mUserConfig = new BC_USER_CFG_BEAN(userConfig);
                        // With default credentials, any user besides the super admin is removed.
                        // The user level is then requested on every successful read.
                        if (isDeviceUsernamePasswordDefault() && userConfig.usernum > 1) {
                            removeAllUsersExceptSuperAdmin();
                        }
                        remoteGetUserLevel();
                    }
                }
                break;

            case 2069:
                // The user list is re-read in a later step after this command, whatever the
                // rspCode.
                post(this::remoteGetUserConfig);
                break;

            case 2073:
                if (rspCode == 0) {
                    BC_WIFI_CFG wifiConfig = CmdDataCaster.cmdDataCast(cmdData, BC_WIFI_CFG.class);
                    if (wifiConfig != null) {
                        mDeviceBean.setWiFiConfig(channel, new BC_WIFI_CFG_BEAN(wifiConfig));
                    }
                }
                break;

            case 2074:
                // A failure carries a response structure; a success carries the config itself.
                if (rspCode != 0) {
                    BC_WIFI_CFG_RSP wifiConfigRsp = CmdDataCaster.cmdDataCast(cmdData, BC_WIFI_CFG_RSP.class);
                    if (wifiConfigRsp != null) {
                        mDeviceBean.setWifiConfigResponse(channel, new BC_WIFI_CFG_RSP_BEAN(wifiConfigRsp));
                    }
                } else {
                    BC_WIFI_CFG wifiConfig = CmdDataCaster.cmdDataCast(cmdData, BC_WIFI_CFG.class);
                    if (wifiConfig != null) {
                        mDeviceBean.setWiFiConfig(channel, new BC_WIFI_CFG_BEAN(wifiConfig));
                    }
                }
                break;

            case 2111:
            case 2112:
                if (rspCode == 0) {
                    BC_RFSENSOR_ALARM_INFO rfSensorAlarmInfo = CmdDataCaster.cmdDataCast(cmdData, BC_RFSENSOR_ALARM_INFO.class);
                    if (rfSensorAlarmInfo != null) {
                        mDeviceBean.mRfSensorAlarmInfo = new BC_RFSENSOR_ALARM_INFO_BEAN(rfSensorAlarmInfo);
                    }
                }
                break;

            case 2015:
            case 2016: {
                if (rspCode != 0) {
                    break;
                }
                BC_DST_CFG dstConfig = CmdDataCaster.cmdDataCast(cmdData, BC_DST_CFG.class);
                if (dstConfig == null) {
                    break;
                }
                mDeviceBean.mDSTConfig = new BC_DST_CFG_BEAN(dstConfig);
                mDeviceBean.mDSTConfig.validField("");
                break;
            }

            case 2017:
            case 2018:
                if (rspCode == 0) {
                    BC_EMAIL_CFG emailConfig = CmdDataCaster.cmdDataCast(cmdData, BC_EMAIL_CFG.class);
                    if (emailConfig != null) {
                        mDeviceBean.setEmailConfig(channel, new BC_EMAIL_CFG_BEAN(emailConfig));
                        updateLegacyEmailInfo(channel);
                    }
                }
                break;

            case 2087:
                if (rspCode != 0) {
                    BC_DEVICE_LOGIN_ERR_INFO loginErrInfo = CmdDataCaster.cmdDataCast(cmdData, BC_DEVICE_LOGIN_ERR_INFO.class);
                    if (loginErrInfo != null) {
                        mDeviceBean.mLoginErrorInfo = new BC_DEVICE_LOGIN_ERR_INFO_BEAN(loginErrInfo);
                    } else {
                        mDeviceBean.mLoginErrorInfo = null;
                    }
                    // When logging in the device through the share token, if the token expires, error code 33 is received
                    if (33 == rspCode) {
                        shareTokenExpire = true;
                    } else if (40 == rspCode) {
                        mIsTakeOver = true;
                    } else {
                        mIsTakeOver = false;
                    }
                    BCLog.e("Device", "handleSdkCallback: login failed code = " + rspCode);
                } else {
                    mDeviceBean.mLoginErrorInfo = null;
                    shareTokenExpire = false;
                    mIsTakeOver = false;
                    // The response time is taken only while the test tool is running and its uuid
                    // matches this device's.
                    if (TestToolsServiceBridge.INSTANCE.getStart() && TestToolsServiceBridge.INSTANCE.getDeviceUUID().equals(deviceUUid)) {
                        ConnectInfos.INSTANCE.getTempConfigInfo().setAppLoginResponse(Calendar.getInstance().getTimeInMillis());
                    }
                    onDeviceLoginCallback();
                }
                break;

            case 2097:
            case 2146: {
                if (rspCode != 0) {
                    break;
                }
                DOWNLOAD_RESULT_DESC downloadResultDesc = CmdDataCaster.cmdDataCast(cmdData, DOWNLOAD_RESULT_DESC.class);
                if (downloadResultDesc == null) {
                    BCLog.e("Device", "E_BC_CMD_DOWNLOAD_CUT_STOP: dest is null");
                    break;
                }
                BCLog.d("Device", "E_BC_CMD_DOWNLOAD_CUT_STOP: " + downloadResultDesc.len);
                mDownloadBean.mDownloadResultInfo = new BC_DOWNLOAD_RESULT_INFO_BEAN(downloadResultDesc);
                break;
            }

            case 2102: {
                if (rspCode != 0) {
                    break;
                }
                BC_RECORD_FILE_DAYS_BY_CHN recodeFileDaysAllChannel = CmdDataCaster.cmdDataCast(cmdData, BC_RECORD_FILE_DAYS_BY_CHN.class);
                if (recodeFileDaysAllChannel == null) {
                    break;
                }
                mDeviceBean.mRecodeFileDaysAllChannel = new BC_RECORD_FILE_DAYS_BY_CHN_BEAN(recodeFileDaysAllChannel);
                // Array position i is taken as the channel id; entries with iUsed == 0 are
                // skipped.
                for (int i = 0; i < recodeFileDaysAllChannel.items.length; i++) {
                    BC_RECORD_FILE_DAYS items = recodeFileDaysAllChannel.items[i];
                    if (items.iUsed != 0) {
                        Channel channelWithId = getChannelWithId(i);
                        if (channelWithId == null) {
                            // A used entry whose index has no channel ends the whole callback
                            // here. History is not written and nothing is published for this
                            // command.
                            return;
                        }
                        channelWithId.onRecordFileDaysCallback(items);
                    }
                }
                cmdBundle = new Bundle();
                cmdBundle.putInt("KEY_RECORD_FILE_DATE_YEAR", recodeFileDaysAllChannel.startTime.iYear);
                cmdBundle.putInt("KEY_RECORD_FILE_DATE_MONTH", recodeFileDaysAllChannel.startTime.iMonth);
                break;
            }

            case 2104: {
                if (rspCode != 0) {
                    break;
                }
                BC_EMAIL_TEST_RESULT emailTestResult = CmdDataCaster.cmdDataCast(cmdData, BC_EMAIL_TEST_RESULT.class);
                if (emailTestResult == null) {
                    break;
                }
                cmdBundle = new Bundle();
                cmdBundle.putInt("EMAIL_TEST_RESPONSE_KEY", emailTestResult.iCode);
                break;
            }

            case 2109: {
                if (rspCode == 0) {
                    BCLog.i("Device", "E_BC_CMD_PUSH_ADD: response code success");
                    BC_PUSH_RSP_INFO pushRspInfo = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_RSP_INFO.class);
                    if (pushRspInfo == null) {
                        BCLog.e("Device", "E_BC_CMD_PUSH_ADD: cmdData is null");
                        break;
                    }
                    BC_PUSH_RSP_INFO_BEAN pushRspInfoBean = new BC_PUSH_RSP_INFO_BEAN(pushRspInfo);
                    getDBInfo().setFCMPushToken(PushManager.getPushAdapter().getToken(GlobalApplication.getInstance()));
                    setIsPushOn(Boolean.TRUE);
                    setPushHandle(((BC_PUSH_RSP_INFO) pushRspInfoBean.origin).iRegisterHandle);
                    // Any exception while reading the uid fields is logged and swallowed, so the
                    // bundle is still built and the uid/key check below still runs.
                    try {
                        if (pushRspInfoBean.cUid() != null && pushRspInfoBean.cUidKey() != null) {
                            // A push uid equal to the device uid is only logged; it is still
                            // stored.
                            if (pushRspInfoBean.cUid().equals(getDeviceUid())) {
                                BCLog.e("Device", "handleSdkCallback E_BC_CMD_PUSH_ADD: set error push uid, " + pushRspInfoBean.cUid() + ", " + getDeviceUid());
                            }
                            setPushUID(pushRspInfoBean.cUid());
                            setPushUIDKey(pushRspInfoBean.cUidKey());
                            if (!TextUtils.isEmpty(pushRspInfoBean.cPushServer())) {
                                setPushServer(String.format("https://%s", pushRspInfoBean.cPushServer()));
                            } else if (getIsHttpPushType()) {
                                setPushServer(AppClient.getHTTPPushServerIp());
                            } else if (getPushType() == 0) {
                                setPushServer("push.example");
                            }
                        } else {
                            BCLog.e("Device", "E_BC_CMD_PUSH_ADD: cUid is null or cUidKey is null");
                        }
                    } catch (Exception e) {
                        BCLog.e("Device", "E_BC_CMD_PUSH_ADD: " + e.getMessage());
                        e.printStackTrace();
                    }
                    // Without a push uid and key the add is reported as failed
                    if (getPushUID() == null || getPushUIDKey() == null) {
                        // A reported success that left no push uid or key is turned into failure
                        // code 19. This changes what is recorded and published below, while the
                        // bundle still carries 200.
                        rspCode = 19;
                    }
                    cmdBundle = new Bundle();
                    cmdBundle.putInt("PUSH_ADD_RESPONSE_KEY", 200);
                    break;
                }
                // On failure the device is written to the database before the result is parsed, so
                // it is saved even when the result payload cannot be cast.
                GlobalAppManager.getInstance().updateDeviceInDB(this);
                BC_PUSH_ADD_RESULT pushAddResult = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_ADD_RESULT.class);
                if (pushAddResult == null) {
                    BCLog.e("Device", "E_BC_CMD_PUSH_ADD fail: dest is null");
                    break;
                }
                BCLog.e("Device", "E_BC_CMD_PUSH_ADD: push add fail " + pushAddResult.iCode + " " + getDeviceUid());
                cmdBundle = new Bundle();
                cmdBundle.putInt("PUSH_ADD_RESPONSE_KEY", pushAddResult.iCode);
                break;
            }

            case 2116:
                onAbilityCallback(cmd, rspCode);
                // Set after the ability callback whatever the rspCode. Nothing in this method sets
                // it back to false.
                mIsEverHaveAbility = true;
                break;

            case 2119: {
                if (rspCode != 0) {
                    break;
                }
                BC_CHANNEL_CONTENT_INFO_TABLE channelInfo = CmdDataCaster.cmdDataCast(cmdData, BC_CHANNEL_CONTENT_INFO_TABLE.class);
                // The camera status callback fires on any successful response, even when the table
                // cannot be cast and the old table is kept.
                if (channelInfo != null) {
                    mDeviceBean.mChannelConnectInfo = new BC_CHANNEL_CONTENT_INFO_TABLE_BEAN(channelInfo);
                }
                BCLog.d("Device", "handleSdkCallback length: " + cmdData.dataLen);
                BCLog.d("Device", "handleSdkCallback deviceName: " + getDeviceName());
                onCameraStatusCallback();
                break;
            }

            case 2122: {
                if (rspCode != 0) {
                    break;
                }
                BC_UID_INFO uidInfo = CmdDataCaster.cmdDataCast(cmdData, BC_UID_INFO.class);
                if (uidInfo == null) {
                    break;
                }
                String uid = new BC_UID_INFO_BEAN(uidInfo).cUid();
                // A uid from the device is adopted only when none is stored yet; an existing uid
                // is never overwritten here.
                if (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(getDeviceUid())) {
                    setDeviceUid(uid);
                    GlobalAppManager.getInstance().updateDeviceInDB(this);
                }
                break;
            }

            case 2131: {
                if (rspCode != 0) {
                    break;
                }
                BC_UPGRADE_FILE_INFO upgradeFileInfo = CmdDataCaster.cmdDataCast(cmdData, BC_UPGRADE_FILE_INFO.class);
                if (upgradeFileInfo == null) {
                    break;
                }
                mDeviceBean.mUpgradeFileInfo = new BC_UPGRADE_FILE_INFO_BEAN(upgradeFileInfo);
                break;
            }

            case 2134: {
                // The bundle is always published for this command. It holds the test code only
                // when the result can be cast, whatever the rspCode.
                cmdBundle = new Bundle();
                BC_FTP_TEST_RESULT ftpTestResult = CmdDataCaster.cmdDataCast(cmdData, BC_FTP_TEST_RESULT.class);
                if (ftpTestResult != null) {
                    cmdBundle.putInt("FTP_TEST_RESPONSE_KEY", ftpTestResult.iCode);
                }
                break;
            }

            case 2144: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_STATUS_REPORT report = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_STATUS_REPORT.class);
                if (report == null) {
                    break;
                }
                // Report slot i is taken as channel i, bounded by both the channel count and the
                // report length. The loop stops at the first missing channel.
                for (int i = 0; i < getChannelCount() && i < report.reportByChannel.length; i++) {
                    BC_CHANNEL_ALARM_STATUS_REPORT_BEAN channelAlarmStatus = new BC_CHANNEL_ALARM_STATUS_REPORT_BEAN(report.reportByChannel[i]);
                    Channel reportChannel = getChannelAtIndexUnsorted(i);
                    if (reportChannel == null) {
                        Utility.showErrorTag();
                        break;
                    }
                    reportChannel.onAlarmStatusReport(channelAlarmStatus);
                }
                break;
            }

            case 2148: {
                if (rspCode != 0) {
                    break;
                }
                BC_DOWNLOAD_BY_TIME_INFO byTimeInfo = CmdDataCaster.cmdDataCast(cmdData, BC_DOWNLOAD_BY_TIME_INFO.class);
                if (byTimeInfo == null) {
                    break;
                }
                mDownloadBean.mDownLoadByTimeInfo = new BC_DOWNLOAD_BY_TIME_INFO_BEAN(byTimeInfo);
                // Float division: a fileSize of 0 logs Infinity or NaN rather than throwing. For
                // example, 512 of 2048 logs 25.0%.
                BCLog.d("Device", "download progress --- " + byTimeInfo.curSize + " / " + byTimeInfo.fileSize + " - ( " + byTimeInfo.curSize * 100.0f / byTimeInfo.fileSize + "% )");
                break;
            }

            case 2153: {
                if (rspCode != 0) {
                    break;
                }
                BC_P2P_CFG p2pConfig = CmdDataCaster.cmdDataCast(cmdData, BC_P2P_CFG.class);
                if (p2pConfig == null) {
                    break;
                }
                BCLog.d("Device", "E_BC_CMD_GET_PTOP_CFG: isEnable = " + (p2pConfig.iEnable == 1));
                break;
            }

            case 2172:
            case 2173: {
                cmdBundle = new Bundle();
                // The channel index goes into the bundle before the rspCode check, so listeners
                // can tell which channel failed.
                cmdBundle.putInt("KEY_CHANNEL_INDEX", channel);
                if (rspCode != 0) {
                    break;
                }
                BC_RF_ALARM_CFG rfAlarmConfig = CmdDataCaster.cmdDataCast(cmdData, BC_RF_ALARM_CFG.class);
                if (rfAlarmConfig == null) {
                    break;
                }
                BC_RF_ALARM_CFG_BEAN config = new BC_RF_ALARM_CFG_BEAN(rfAlarmConfig);
                // When the response marks only bEnable as valid, just the enable flag of the
                // stored config for this channel is patched and the other stored fields are kept.
                // Any other valid-field set replaces the stored config.
                if (config.validField().equals("<bEnable>")) { // only the enable field is valid
                    if (mDeviceBean.mRFAlarmConfig != null) {
                        BC_RF_ALARM_CFG_BEAN oldConfig = mDeviceBean.mRFAlarmConfig.get(channel);
                        if (oldConfig != null) {
                            oldConfig.setIsEnable(config.getIsEnable());
                        }
                    }
                } else { // get config successfully
                    mDeviceBean.setRFAlarmConfig(channel, config);
                }
                // -1 means the device-wide RF alarm; otherwise the flag goes to that channel, if
                // it exists.
                if (channel == -1) {
                    setRfAlarmConfigEnable(config.getIsEnable());
                } else {
                    Channel rfChannel = getChannelAtIndexUnsorted(channel);
                    if (rfChannel != null) {
                        rfChannel.setIsRfAlarmOpen(config.getIsEnable());
                    }
                }
                break;
            }

            case 2176: {
                if (rspCode != 0) {
                    break;
                }
                BC_ONLINE_UPDATE_STATUS onlineUpdateStatus = CmdDataCaster.cmdDataCast(cmdData, BC_ONLINE_UPDATE_STATUS.class);
                if (onlineUpdateStatus == null) {
                    break;
                }
                BC_ONLINE_UPDATE_STATUS_BEAN preUpgradeState = mDeviceBean.getOnlineUpdateStatus();
                // Keep the firmware version from before the update so it can be compared afterwards
                if (onlineUpdateStatus.iIsMultiDeviceUpdate == 0 &&
                        ((BC_ONLINE_UPDATE_STATUS) preUpgradeState.origin).iState == 3 &&
                        onlineUpdateStatus.iState == 4) {
                    saveFwVersionBeforeUpgradeForCompare(getFirmwareVer());
                }
                mDeviceBean.mOnlineUpdateStatus = new BC_ONLINE_UPDATE_STATUS_BEAN(onlineUpdateStatus);
                break;
            }

            case 2191: {
                if (rspCode != 0) {
                    break;
                }
                BC_AP_MODE_INFO apModeInfo = CmdDataCaster.cmdDataCast(cmdData, BC_AP_MODE_INFO.class);
                if (apModeInfo == null) {
                    break;
                }
                mDeviceBean.mApModeInfo = new BC_AP_MODE_INFO_BEAN(apModeInfo);
                break;
            }

            case 2192: {
                if (rspCode != 0) {
                    break;
                }
                BC_DEVICE_EXCEPTION deviceException = CmdDataCaster.cmdDataCast(cmdData, BC_DEVICE_EXCEPTION.class);
                if (deviceException == null) {
                    break;
                }
                Log.d("Device", "(reportDeviceExceptionCallback) --- iExceptionCode = " + deviceException.iExceptionCode);
                List<Channel> channelList = getChannelListUnsorted();
                // Only the first channel in unsorted order receives the battery-abnormal flag; any
                // non-zero code sets it.
                if (channelList.size() > 0) {
                    channelList.get(0).updateIsBatteryAbnormal(deviceException.iExceptionCode != 0);
                }
                break;
            }

            case 2200: {
                if (rspCode != 0) {
                    break;
                }
                BC_BATTERY_INFO_LIST batteryInfoList = CmdDataCaster.cmdDataCast(cmdData, BC_BATTERY_INFO_LIST.class);
                if (batteryInfoList == null) {
                    break;
                }
                // Entries are matched by their own iChannel, not by position. Null entries and
                // unknown channels are skipped, and the device is saved afterwards even when
                // nothing matched.
                for (int i = 0; i < batteryInfoList.size && i < batteryInfoList.infoList.length; i++) {
                    BC_BATTERY_INFO batteryInfo = batteryInfoList.infoList[i];
                    if (batteryInfo == null) {
                        continue;
                    }
                    Channel batteryChannel = getChannelAtIndexUnsorted(batteryInfo.iChannel);
                    if (batteryChannel == null) {
                        continue;
                    }
                    batteryChannel.updateBatteryChargeSDKInfo(batteryInfo);
                }
                GlobalAppManager.getInstance().updateDeviceInDB(this);
                break;
            }

            case 2202: {
                if (rspCode != 0) {
                    break;
                }
                BC_DEVICE_NAME_CFG deviceNameConfig = CmdDataCaster.cmdDataCast(cmdData, BC_DEVICE_NAME_CFG.class);
                if (deviceNameConfig == null) {
                    break;
                }
                BC_DEVICE_NAME_CFG_BEAN deviceNameBean = new BC_DEVICE_NAME_CFG_BEAN(deviceNameConfig);
                // On an IPC, a device-level name belongs to its first channel. On other devices a
                // device-level name is ignored here; a channel name goes to that channel and to
                // the device-level listeners.
                if (getIsIPCDevice() && channel == -1) {
                    Channel firstChannel = getChannelAtIndexUnsorted(0);
                    if (firstChannel == null) {
                        break;
                    }
                    firstChannel.onDeviceNameChanged(deviceNameBean.cDeviceName());
                    break;
                }
                if (channel != -1) {
                    Channel nameChannel = getChannelAtIndexAndTypeUnsorted(channel, channelType);
                    if (nameChannel != null) {
                        nameChannel.onDeviceNameChanged(deviceNameBean.cDeviceName());
                    }
                    onDeviceChannelNameChanged(channel, channelType, deviceNameBean.cDeviceName());
                }
                break;
            }

            case 2205:
            case 2206: {
                if (rspCode != 0) {
                    break;
                }
                BC_3G_4G_INFO info3G4G = CmdDataCaster.cmdDataCast(cmdData, BC_3G_4G_INFO.class);
                if (info3G4G == null) {
                    break;
                }
                mDeviceBean.m3G4GInfo = new BC_3G_4G_INFO_BEAN(info3G4G);
                break;
            }

            case 2207:
            case 2208: {
                if (rspCode != 0) {
                    break;
                }
                BC_SIM_MODULE_INFO simModuleInfo = CmdDataCaster.cmdDataCast(cmdData, BC_SIM_MODULE_INFO.class);
                if (simModuleInfo == null) {
                    break;
                }
                mDeviceBean.setSimModuleInfo(channel, new BC_SIM_MODULE_INFO_BEAN(simModuleInfo));
                break;
            }

            case 2210: {
                if (rspCode != 0) {
                    break;
                }
                BC_CLOUD_INFO cloudInfo = CmdDataCaster.cmdDataCast(cmdData, BC_CLOUD_INFO.class);
                if (cloudInfo == null) {
                    break;
                }
                CloudAccountInfo cloudAccountInfo = new CloudAccountInfo();
                cloudAccountInfo.isBinded = cloudInfo.isBinded != 0;
                setCloudAccountInfo(cloudAccountInfo);
                onCloudAccountCallback(cloudInfo.isBinded != 0);
                break;
            }

            case 2211:
                if (rspCode != 0) {
                    break;
                }
                // A successful bind marks both the local record and the server record.
                setIsBindToAccountDb(true);
                setIsBindToAccountInServer();
                break;

            case 2212:
            case 2213: {
                if (rspCode != 0) {
                    break;
                }
                BC_CLOUD_CFG cloudConfig = CmdDataCaster.cmdDataCast(cmdData, BC_CLOUD_CFG.class);
                if (cloudConfig == null) {
                    break;
                }
                mDeviceBean.mCloudConfig = new BC_CLOUD_CFG_BEAN(cloudConfig);
                mDeviceBean.mCloudConfig.validField("");
                break;
            }

            case 2224:
            case 2225:
                // Either command refreshes the base binding info in a later step, whatever the
                // rspCode.
                post(this::remoteGetBaseBindInfo);
                break;

            case 2226: {
                if (rspCode != 0) {
                    break;
                }
                BC_NAS_BIND_STATUS_INFO nasBindStatusInfo = CmdDataCaster.cmdDataCast(cmdData, BC_NAS_BIND_STATUS_INFO.class);
                if (nasBindStatusInfo == null) {
                    break;
                }
                BC_NAS_BIND_STATUS_INFO_BEAN nasBindStatusBean = new BC_NAS_BIND_STATUS_INFO_BEAN(nasBindStatusInfo);
                mDeviceBean.mNasBindStatusInfo = nasBindStatusBean;
                // A size of 0 leaves channels untouched. A differing size resizes the channel list
                // only on base stations, and the database is updated only for a device that is
                // under control.
                if (nasBindStatusInfo.iSize > 0) {
                    if (nasBindStatusInfo.iSize != mChannels.size()) {
                        // Resizing happens before the loop so that it walks the new channel list.
                        if (getIsBaseStationDevice()) {
                            setChannelCount(nasBindStatusInfo.iSize);
                        }
                        if (GlobalAppManager.getInstance().isDeviceUnderControl(this)) {
                            GlobalAppManager.getInstance().updateDeviceInDB(this);
                        }
                    }
                    // Bounded by the reported size, the current channel count and the item array,
                    // so none of the three can be overrun after a resize.
                    for (int i = 0; i < nasBindStatusInfo.iSize && i < mChannels.size() && i < nasBindStatusBean.items.length; i++) {
                        Channel bindChannel = mChannels.get(i);
                        BC_NAS_BIND_INFO_ITEM_BEAN bindItem = nasBindStatusBean.items[i];
                        if (bindChannel != null) {
                            // Binding counts as on only when iBindStatus is exactly 1.
                            bindChannel.setIsBaseBindingChannel(((BC_NAS_BIND_INFO_ITEM) bindItem.origin).iBindStatus == 1);
                            bindChannel.setBaseBindingChannelName(bindItem.cDevName());
                            bindChannel.setBaseBindingChannelUID(bindItem.cUID());
                        }
                    }
                }
                break;
            }

            case 2227:
            case 2228: {
                if (rspCode != 0) {
                    break;
                }
                BC_SIGNATURE_LOGIN_CFG signatureLoginConfig = CmdDataCaster.cmdDataCast(cmdData, BC_SIGNATURE_LOGIN_CFG.class);
                if (signatureLoginConfig == null) {
                    break;
                }
                mDeviceBean.mSignatureLoginConfig = new BC_SIGNATURE_LOGIN_CFG_BEAN(signatureLoginConfig);
                setIsSignatureOpenDb(mDeviceBean.mSignatureLoginConfig.iIsOpened());
                break;
            }

            // There is no rspCode check here; only a payload that can be cast is acted on.
            case 2230: {
                // Close an idle battery device when nothing is playing, downloading or upgrading
                BC_TIME_WITHOUT_INTERACTION interaction = CmdDataCaster.cmdDataCast(cmdData, BC_TIME_WITHOUT_INTERACTION.class);
                // Idle close needs all of these: a report at least 120 long, a battery device, no
                // timelapse download, and no firmware transfer in progress. The transfer counts as
                // not in progress when there is no upgrade info, nothing sent yet, or the current
                // size has reached the file size. For example, uFileSize 1000 and uCurSize 400
                // keeps the device open.
                if (interaction != null && interaction.duration >= 120L
                        && isBatteryDevice()
                        && !getTimelapseIsDownloadingSDK()
                        && (mDeviceBean.mUpgradeFileInfo == null
                        || ((BC_UPGRADE_FILE_INFO) mDeviceBean.mUpgradeFileInfo.origin).uCurSize <= 0
                        || ((BC_UPGRADE_FILE_INFO) mDeviceBean.mUpgradeFileInfo.origin).uFileSize
                        <= ((BC_UPGRADE_FILE_INFO) mDeviceBean.mUpgradeFileInfo.origin).uCurSize)) {
                    // This busy check also tests device-wide downloads, but only inside the loop.
                    // A device with no channels therefore counts as idle and is closed.
                    boolean isBusy = false;
                    for (Channel busyChannel : mChannels) {
                        if (busyChannel.isLiveOpen() || busyChannel.isPlaybackOpen()
                                || getIsDownloadingSDK() || getTimelapseIsDownloadingSDK()) {
                            isBusy = true;
                            break;
                        }
                    }
                    if (!isBusy) {
                        closeDeviceAsync();
                    }
                }
                break;
            }

            case 2234: {
                if (rspCode != 0) {
                    break;
                }
                BC_FLOODLIGHT_STAT floodlightStat = CmdDataCaster.cmdDataCast(cmdData, BC_FLOODLIGHT_STAT.class);
                if (floodlightStat == null) {
                    break;
                }
                for (int i = 0; i < floodlightStat.num && i < floodlightStat.items.length; i++) {
                    Channel floodlightChannel = getChannelAtIndexUnsorted(floodlightStat.items[i].iChannel);
                    if (floodlightChannel == null) {
                        Utility.showErrorTag();
                        // A report that names an unknown channel ends the whole callback, so no
                        // history and no publish for this command. Items before it have already
                        // been applied.
                        return;
                    }
                    boolean isLit = floodlightStat.items[i].iLit == 1;
                    BCLog.d("Device", "onFloodlightReport" + isLit);
                    floodlightChannel.onFloodlightReport(isLit);
                }
                break;
            }

            case 2244:
            case 2245: {
                if (rspCode != 0) {
                    break;
                }
                BC_SMB_CFG smbConfig = CmdDataCaster.cmdDataCast(cmdData, BC_SMB_CFG.class);
                if (smbConfig == null) {
                    break;
                }
                mDeviceBean.mSambaConfig = new BC_SMB_CFG_BEAN(smbConfig);
                break;
            }

            case 2247:
            case 2248: {
                if (rspCode != 0) {
                    break;
                }
                BC_NAS_CFG nasConfig = CmdDataCaster.cmdDataCast(cmdData, BC_NAS_CFG.class);
                if (nasConfig == null) {
                    break;
                }
                mDeviceBean.mNasConfig = new BC_NAS_CFG_BEAN(nasConfig);
                break;
            }

            case 2251:
            case 2252: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mRecordAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                List<Channel> channelList = getChannelListUnsorted();
                for (int i = 0; i < channelList.size(); i++) {
                    // Bit i of iEnable is the flag for the i-th channel in unsorted order. For
                    // example, iEnable 5 (binary 101) turns on channels 0 and 2 and turns off all
                    // the others.
                    channelList.get(i).updateRecordTaskEnable((alarmOutEnableCfg.iEnable & 1L << i) != 0L);
                }
                break;
            }

            case 2253:
            case 2254: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mEmailAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                // For 2254 the per-channel email flags are applied only when iValidParam is 0 or
                // has bit 0 set. 2253 always applies them. The stored config is replaced in either
                // case.
                if (cmd != 2253 && alarmOutEnableCfg.iValidParam != 0 && (alarmOutEnableCfg.iValidParam & 1) == 0) {
                    break;
                }
                List<Channel> channelList = getChannelListUnsorted();
                for (int i = 0; i < channelList.size(); i++) {
                    channelList.get(i).updateEmailTaskEnable((alarmOutEnableCfg.iEnable & 1L << i) != 0L);
                }
                break;
            }

            case 2255:
            case 2256: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mPushAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                List<Channel> channelList = getChannelListUnsorted();
                for (int i = 0; i < channelList.size(); i++) {
                    channelList.get(i).updatePushTaskEnable((alarmOutEnableCfg.iEnable & 1L << i) != 0L);
                }
                break;
            }

            case 2257:
            case 2258: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mFtpAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                // Same rule as for email: 2258 skips the per-channel FTP flags when iValidParam is
                // non-zero and bit 0 is clear.
                if (cmd != 2257 && alarmOutEnableCfg.iValidParam != 0 && (alarmOutEnableCfg.iValidParam & 1) == 0) {
                    break;
                }
                List<Channel> channelList = getChannelListUnsorted();
                for (int i = 0; i < channelList.size(); i++) {
                    channelList.get(i).updateFtpTaskEnable((alarmOutEnableCfg.iEnable & 1L << i) != 0L);
                }
                break;
            }

            case 2259:
            case 2260: {
                if (rspCode != 0) {
                    break;
                }
                BC_ALARM_OUT_ENABLE_CFG alarmOutEnableCfg = CmdDataCaster.cmdDataCast(cmdData, BC_ALARM_OUT_ENABLE_CFG.class);
                if (alarmOutEnableCfg == null) {
                    break;
                }
                mDeviceBean.mBuzzerAlarmOutEnable = new BC_ALARM_OUT_ENABLE_CFG_BEAN(alarmOutEnableCfg);
                break;
            }

            case 2270:
                Log.d("Device", "timelapse download callback --- " + rspCode);
                break;

            case 2271: {
                if (rspCode != 0) {
                    break;
                }
                BC_TIMELAPSE_FILE_DOWNLOAD_PARAM downloadParam = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_FILE_DOWNLOAD_PARAM.class);
                if (downloadParam == null) {
                    break;
                }
                mDownloadBean.mTimelapseFileDownloadParam = new BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN(downloadParam);
                if (mTimeLapseDownloadInfo != null) mTimeLapseDownloadInfo.setCurrentDownloadSize(downloadParam.curSize);
                break;
            }

            case 2274: {
                if (rspCode != 0) {
                    break;
                }
                BC_TIMELAPSE_TASK_DELETE_PARAM deleteParam = CmdDataCaster.cmdDataCast(cmdData, BC_TIMELAPSE_TASK_DELETE_PARAM.class);
                if (deleteParam == null) {
                    break;
                }
                BC_TIMELAPSE_TASK_DES_BEAN taskDes = new BC_TIMELAPSE_TASK_DES_BEAN(deleteParam.task);
                for (Channel taskChannel : getChannelListUnsorted()) {
                    taskChannel.onTimelapseTaskDelete(taskDes);
                }
                break;
            }

            case 2297: {
                BC_PUSH_TEST_RESULT pushTestResult = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_TEST_RESULT.class);
                cmdBundle = new Bundle();
                // -1 is published when the result cannot be cast, whatever the rspCode.
                if (pushTestResult == null) {
                    cmdBundle.putInt("PUSH_TEST_RESPONSE_KEY", -1);
                    break;
                }
                cmdBundle.putInt("PUSH_TEST_RESPONSE_KEY", pushTestResult.iCode);
                break;
            }

            case 2298:
            case 2299: {
                // There is no rspCode check; whatever payload can be cast is stored.
                BC_PUSH_CONFIG pushConfig = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_CONFIG.class);
                if (pushConfig == null) {
                    Utility.showErrorTag();
                    break;
                }
                mDeviceBean.setPushCfg(channel, new BC_PUSH_CONFIG_BEAN(pushConfig));
                break;
            }

            case 2302: {
                BC_PUSH_TEST_RESULT cloudTestResult = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_TEST_RESULT.class);
                cmdBundle = new Bundle();
                // -1 is published when the result cannot be cast, whatever the rspCode.
                if (cloudTestResult == null) {
                    cmdBundle.putInt("CLOUD_TEST_RESPONSE_KEY", -1);
                    break;
                }
                cmdBundle.putInt("CLOUD_TEST_RESPONSE_KEY", cloudTestResult.iCode);
                break;
            }

            case 2309:
            case 2310:
            case 2317: {
                if (rspCode != 0) {
                    break;
                }
                BC_SMART_PLUG_ENABLE smartPlugEnable = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_PLUG_ENABLE.class);
                if (smartPlugEnable == null) {
                    break;
                }
                mDeviceBean.mSmartPlugEnable = new BC_SMART_PLUG_ENABLE_BEAN(smartPlugEnable);
                break;
            }

            case 2318:
            case 2319: {
                if (rspCode != 0) {
                    break;
                }
                BC_SMART_PLUG_POWER_ON_STATE powerOnState = CmdDataCaster.cmdDataCast(cmdData, BC_SMART_PLUG_POWER_ON_STATE.class);
                if (powerOnState == null) {
                    break;
                }
                mDeviceBean.mSmartPlugPowerOnState = new BC_SMART_PLUG_POWER_ON_STATE_BEAN(powerOnState);
                break;
            }

            case 2320:
                BCLog.d("Device", "handleSdkCallback playback v2: " + rspCode);
                break;

            case 2324:
            case 2325: {
                if (rspCode != 0) {
                    break;
                }
                BC_IOT_BIND iotBind = CmdDataCaster.cmdDataCast(cmdData, BC_IOT_BIND.class);
                if (iotBind == null) {
                    break;
                }
                mDeviceBean.mIotBind = new BC_IOT_BIND_BEAN(iotBind);
                break;
            }

            case 2326: {
                if (rspCode != 0) {
                    break;
                }
                BC_IOT_BIND_INFO_LIST iotBindInfoList = CmdDataCaster.cmdDataCast(cmdData, BC_IOT_BIND_INFO_LIST.class);
                if (iotBindInfoList == null) {
                    break;
                }
                mDeviceBean.mIotBindInfoList = new BC_IOT_BIND_INFO_LIST_BEAN(iotBindInfoList);
                break;
            }

            case 2327: {
                if (rspCode != 0) {
                    break;
                }
                BC_IOT_ACTION_LIST iotActionList = CmdDataCaster.cmdDataCast(cmdData, BC_IOT_ACTION_LIST.class);
                if (iotActionList == null) {
                    break;
                }
                mDeviceBean.mIotActionList = new BC_IOT_ACTION_LIST_BEAN(iotActionList);
                break;
            }

            case 2328: {
                if (rspCode != 0) {
                    break;
                }
                BC_IOT_ACTION iotAction = CmdDataCaster.cmdDataCast(cmdData, BC_IOT_ACTION.class);
                if (iotAction == null) {
                    break;
                }
                mDeviceBean.mIotAction = new BC_IOT_ACTION_BEAN(iotAction);
                break;
            }

            case 2335: {
                if (rspCode != 0) {
                    break;
                }
                BC_GPS_INFO gpsInfo = CmdDataCaster.cmdDataCast(cmdData, BC_GPS_INFO.class);
                if (gpsInfo == null) {
                    break;
                }
                mDeviceBean.mGpsInfo = new BC_GPS_INFO_BEAN(gpsInfo);
                break;
            }

            case 2355:
            case 2356: {
                BCLog.d("Device", "handle get or set power saving task, result:" + rspCode);
                if (rspCode != 0) {
                    break;
                }
                BC_POWER_SAVING_TASK powerSavingTask = CmdDataCaster.cmdDataCast(cmdData, BC_POWER_SAVING_TASK.class);
                if (powerSavingTask == null) {
                    break;
                }
                mDeviceBean.mPowerSavingTask = new BC_POWER_SAVING_TASK_BEAN(powerSavingTask);
                BCLog.d("Device", "handle get or set power saving task, callback.");
                break;
            }

            case 2359:
            case 2360: {
                if (rspCode != 0) {
                    break;
                }
                BC_GDPR_CFG gdprConfig = CmdDataCaster.cmdDataCast(cmdData, BC_GDPR_CFG.class);
                if (gdprConfig == null) {
                    break;
                }
                mDeviceBean.mGdprConfig = new BC_GDPR_CFG_BEAN(gdprConfig);
                break;
            }

            case 2361: {
                if (rspCode != 0) {
                    break;
                }
                BC_SCAN_AP scanAp = CmdDataCaster.cmdDataCast(cmdData, BC_SCAN_AP.class);
                if (scanAp == null) {
                    break;
                }
                mDeviceBean.mScanApList = new BC_SCAN_AP_BEAN(scanAp);
                break;
            }

            case 2376:
            case 2377: {
                if (rspCode != 0) {
                    break;
                }
                BC_LARGE_BATTERY_INFO largeBatteryInfo = CmdDataCaster.cmdDataCast(cmdData, BC_LARGE_BATTERY_INFO.class);
                if (largeBatteryInfo == null) {
                    break;
                }
                BC_LARGE_BATTERY_INFO_BEAN largeBatteryBean = new BC_LARGE_BATTERY_INFO_BEAN(largeBatteryInfo);
                mDeviceBean.setLargeBatteryInfo(channel, largeBatteryBean);
                // For the device-level info, the unpaired flag on the stored device is updated as
                // well.
                if (channel == -1) {
                    mDBInfo.setIsBatteryUnpaired(largeBatteryBean.isNeverPaired());
                }
                break;
            }

            case 2378:
            case 2379: {
                if (rspCode != 0) {
                    break;
                }
                BC_POWER_MODE powerMode = CmdDataCaster.cmdDataCast(cmdData, BC_POWER_MODE.class);
                if (powerMode == null) {
                    break;
                }
                mDeviceBean.setPowerMode(channel, new BC_POWER_MODE_BEAN(powerMode));
                break;
            }

            case 2386: {
                if (rspCode != 0) {
                    break;
                }
                BC_DEVICE_NET_INFO deviceNetInfo = CmdDataCaster.cmdDataCast(cmdData, BC_DEVICE_NET_INFO.class);
                if (deviceNetInfo == null) {
                    break;
                }
                mDeviceBean.mDeviceNetInfo = new BC_DEVICE_NET_INFO_BEAN(deviceNetInfo);
                break;
            }

            case 2387:
                // Closes the device whatever the rspCode.
                closeDevice();
                break;

            case 2388:
            case 2389: {
                if (rspCode != 0) {
                    break;
                }
                BC_PREVIEW_REPLAY_LIMIT_CFG previewReplayLimitCfg = CmdDataCaster.cmdDataCast(cmdData, BC_PREVIEW_REPLAY_LIMIT_CFG.class);
                if (previewReplayLimitCfg == null) {
                    break;
                }
                mDeviceBean.mPreviewReplayLimitCfg = new BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN(previewReplayLimitCfg);
                break;
            }

            case 2393: {
                if (rspCode != 0) {
                    break;
                }
                BC_SCAN_DEV_LIST scanDevList = CmdDataCaster.cmdDataCast(cmdData, BC_SCAN_DEV_LIST.class);
                if (scanDevList == null) {
                    break;
                }
                mDeviceBean.mScanDevList = new BC_SCAN_DEV_LIST_BEAN(scanDevList);
                break;
            }

            case 2401:
            case 2402: {
                if (rspCode != 0) {
                    break;
                }
                BC_AP_CFG apConfig = CmdDataCaster.cmdDataCast(cmdData, BC_AP_CFG.class);
                if (apConfig == null) {
                    break;
                }
                mDeviceBean.mApCfg = new BC_AP_CFG_BEAN(apConfig);
                break;
            }

            case 2405: {
                if (rspCode != 0) {
                    break;
                }
                BC_SCAN_DINGDONG_LIST scanDingdongList = CmdDataCaster.cmdDataCast(cmdData, BC_SCAN_DINGDONG_LIST.class);
                if (scanDingdongList == null) {
                    break;
                }
                Channel dingdongChannel = getChannelAtIndexUnsorted(scanDingdongList.channel);
                if (dingdongChannel == null) {
                    Utility.showErrorTag();
                    // The scan result is forwarded to the channel named in the payload, not the
                    // header channel. Both paths return, so the device never records or publishes
                    // this command itself.
                    return;
                }
                dingdongChannel.handleSdkCallback(cmdData);
                return;
            }

            case 2413: {
                if (rspCode != 0) {
                    break;
                }
                BC_DINGDONG_LIST dingdongList = CmdDataCaster.cmdDataCast(cmdData, BC_DINGDONG_LIST.class);
                // Only the device-level list (channel -1) updates the counts. The sub-1G total is
                // chimes plus battery doorbells, for example 2 + 3 = 5, and maxPairNumber is the
                // limit.
                if (dingdongList == null || dingdongList.channel != -1) {
                    break;
                }
                mDBInfo.setCurrentChimeCount(dingdongList.dingDong.size);
                mDBInfo.setCurrentBatteryDoorBellCount(dingdongList.batteryDB.size);
                mDBInfo.setCurrentSub1gDeviceCount(dingdongList.dingDong.size + dingdongList.batteryDB.size);
                mDBInfo.setMaxSub1gDeviceCount(dingdongList.maxPairNumber);
                break;
            }

            case 2428:
                if (rspCode == 0) {
                    BC_PUSH_CLIENT_ID pushClientId = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_CLIENT_ID.class);
                    if (pushClientId == null) {
                        BCLog.e("Device", "E_BC_CMD_GET_PUSH_CLIENT_ID fail: dest is null");
                        break;
                    }
                    BC_PUSH_CREATE_LISTENER_PARAM listenerParam = new BC_PUSH_CREATE_LISTENER_PARAM();
                    listenerParam.clientId = pushClientId;
                    BCLog.d("Device", "saveClientId:" + pushClientId.clientId);
                    // Only the client id is persisted; nothing else in this case keeps the
                    // payload.
                    MMKVManager.INSTANCE.saveClientId(pushClientId.clientId);
                    break;
                }
                // Failure is published under the same key a push add uses, with -1 as the code.
                cmdBundle = new Bundle();
                cmdBundle.putInt("PUSH_ADD_RESPONSE_KEY", -1);
                break;

            case 2430:
                if (rspCode == 0) {
                    // The success bundle is set before parsing, so 200 is published even when the
                    // payload cannot be cast.
                    cmdBundle = new Bundle();
                    cmdBundle.putInt("PUSH_ADD_RESPONSE_KEY", 200);
                    BC_PUSH_CREATE_LISTENER_PARAM listenerParam = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_CREATE_LISTENER_PARAM.class);
                    if (listenerParam != null) {
                        BC_PUSH_CREATE_LISTENER_PARAM_BEAN listenerParamBean = new BC_PUSH_CREATE_LISTENER_PARAM_BEAN(listenerParam);
                        // A uid equal to the device uid turns push on for the whole device.
                        // Otherwise only the first connected channel whose SDK uid matches is
                        // turned on; an unknown uid changes nothing.
                        if (!TextUtils.isEmpty(listenerParamBean.getChannelUID())) {
                            if (listenerParamBean.getChannelUID().equals(getDeviceUid())) {
                                setIsPushOn(Boolean.TRUE);
                                break;
                            }
                            for (Channel connectedChannel : getConnectedChannels()) {
                                if (connectedChannel.getUidFromSDK().equals(listenerParamBean.getChannelUID())) {
                                    setIsPushOn(Boolean.valueOf(true), connectedChannel.getChannelId());
                                    break;
                                }
                            }
                        }
                    }
                }
                break;

            case 2432: {
                if (rspCode != 0) {
                    break;
                }
                BC_AUTH_CODE authCode = CmdDataCaster.cmdDataCast(cmdData, BC_AUTH_CODE.class);
                if (authCode == null) {
                    break;
                }
                BCLog.d("Device", "authCode received");
                cmdBundle = new Bundle();
                cmdBundle.putInt("AUTH_CODE_KEY", authCode.iAuthCode);
                break;
            }

            case 2433: {
                if (rspCode != 0) {
                    break;
                }
                BC_ACCESS_USER_CFG accessUserConfig = CmdDataCaster.cmdDataCast(cmdData, BC_ACCESS_USER_CFG.class);
                if (accessUserConfig == null) {
                    break;
                }
                // For a user shared by auth code, the share and channel abilities come from the
                // first entry only, and observers are told the camera state changed.
                if (getAuthCodeShareUser()) {
                    mDBInfo.setShareAbility(accessUserConfig.accessUser[0].uAbility);
                    mDBInfo.setUllChannelAbility(accessUserConfig.accessUser[0].ullChannelAbility);
                    mObservable.deviceCameraStateChanged();
                }
                mDeviceBean.mAccessUserConfig = new BC_ACCESS_USER_CFG_BEAN(accessUserConfig);
                break;
            }

            case 2436: {
                if (rspCode != 0) {
                    break;
                }
                BC_PUSH_CLIENT_STATE pushClientState = CmdDataCaster.cmdDataCast(cmdData, BC_PUSH_CLIENT_STATE.class);
                if (pushClientState != null) {
                    BC_PUSH_CLIENT_STATE_BEAN pushClientBean = new BC_PUSH_CLIENT_STATE_BEAN(pushClientState);
                    mDeviceBean.mPushClient = pushClientBean;
                    boolean isDevicePushOn = false;
                    // Push counts as on for the device when any client item's channel uid equals
                    // the device uid.
                    for (int i = 0; i < pushClientBean.getChannelNum(); i++) {
                        BC_PUSH_CLIENT_CHANNEL_ID_BEAN item = (BC_PUSH_CLIENT_CHANNEL_ID_BEAN) pushClientBean.getItems().get(i);
                        if (item != null && item.channelUID().equals(getDeviceUid())) {
                            isDevicePushOn = true;
                            break;
                        }
                    }
                    setIsPushOn(Boolean.valueOf(isDevicePushOn));
                    // Every channel is set, so a channel whose uid is absent from the list is
                    // switched off, not left as it was.
                    for (Channel pushChannel : getChannelListUnsorted()) {
                        boolean isChannelPushOn = false;
                        for (int i = 0; i < pushClientBean.getChannelNum(); i++) {
                            BC_PUSH_CLIENT_CHANNEL_ID_BEAN item = (BC_PUSH_CLIENT_CHANNEL_ID_BEAN) pushClientBean.getItems().get(i);
                            if (item != null && item.channelUID().equals(pushChannel.getUidFromSDK())) {
                                isChannelPushOn = true;
                                break;
                            }
                        }
                        setIsPushOn(Boolean.valueOf(isChannelPushOn), pushChannel.getChannelId());
                    }
                }
                break;
            }

            case 2492: {
                if (rspCode != 0) {
                    break;
                }
                BC_YOLO_WORLD_ALARM_LIST yoloAlarmList = CmdDataCaster.cmdDataCast(cmdData, BC_YOLO_WORLD_ALARM_LIST.class);
                if (yoloAlarmList == null) {
                    break;
                }
                // An empty or negative size clears the event on every channel. Events are then
                // matched to channels of type 0 by their own channel id; unknown channels are
                // skipped.
                if (yoloAlarmList.iSize <= 0) {
                    for (Channel yoloChannel : getChannelListUnsorted()) {
                        yoloChannel.onYoloWorldAlarmEventReport(null);
                    }
                }
                for (int i = 0; i < yoloAlarmList.iSize && i < yoloAlarmList.event.length; i++) {
                    BC_YOLO_WORLD_EVENT event = yoloAlarmList.event[i];
                    Channel eventChannel = getChannelAtIndexAndTypeUnsorted(event.iChannel, 0);
                    if (eventChannel != null) {
                        eventChannel.onYoloWorldAlarmEventReport(new BC_YOLO_WORLD_EVENT_BEAN(event));
                    }
                }
                break;
            }

            case 2514: {
                if (rspCode != 0) {
                    break;
                }
                BC_SLEEP_STATUS_REPORT sleepReport = CmdDataCaster.cmdDataCast(cmdData, BC_SLEEP_STATUS_REPORT.class);
                if (sleepReport == null) {
                    break;
                }
                for (int i = 0; i < sleepReport.num && i < sleepReport.items.length; i++) {
                    Channel sleepChannel = getChannelAtIndexUnsorted(sleepReport.items[i].channelId);
                    if (sleepChannel == null) {
                        // Stops at the first unknown channel; items after it are not applied.
                        break;
                    }
                    sleepChannel.updateSleepReportInfo(sleepReport.items[i]);
                }
                // On success this returns instead of breaking, so a sleep report is neither
                // recorded in history nor published. A failed or uncastable report breaks out and
                // is published as usual.
                return;
            }

            case 2515: {
                if (rspCode != 0) {
                    break;
                }
                BC_CFG_MODIFY_REPORT modifyReport = CmdDataCaster.cmdDataCast(cmdData, BC_CFG_MODIFY_REPORT.class);
                if (modifyReport == null) {
                    break;
                }
                Channel modifiedChannel = getChannelAtIndexUnsorted(modifyReport.channelId);
                if (modifiedChannel == null) {
                    break;
                }
                // Reload the configuration the device reports as modified
                String cmdStr = CmdDataCaster.getString(modifyReport.cmdStr);
                if (cmdStr.equalsIgnoreCase("SmartAICrosslineDetectCfg")) {
                    modifiedChannel.getSmartAiCrossLineConfig();
                } else if (cmdStr.equalsIgnoreCase("SmartAIIntrusionDetectCfg")) {
                    modifiedChannel.getSmartAiIntrusionDetectConfig();
                } else if (cmdStr.equalsIgnoreCase("SmartAILoiteringDetectCfg")) {
                    modifiedChannel.getSmartAiIoiteringDetectConfig();
                } else if (cmdStr.equalsIgnoreCase("SmartAILegacyDetectCfg")) {
                    modifiedChannel.getSmartAiLegacyDetectConfig();
                } else if (cmdStr.equalsIgnoreCase("SmartAILossDetectCfg")) {
                    modifiedChannel.getSmartAiLossDetectConfig();
                } else if (cmdStr.equalsIgnoreCase("IspCfg")) {
                    modifiedChannel.getSmartAiConfig();
                }
                break;
            }

            case 2524:
            case 2525: {
                if (rspCode != 0) {
                    break;
                }
                BC_BATTERY_MODE batteryMode = CmdDataCaster.cmdDataCast(cmdData, BC_BATTERY_MODE.class);
                if (batteryMode == null) {
                    break;
                }
                mDeviceBean.setBatteryMode(channel, new BC_BATTERY_MODE_BEAN(batteryMode));
                break;
            }

            case 2530: {
                if (rspCode != 0) {
                    break;
                }
                BC_PERIPHERAL_LIST peripheralList = CmdDataCaster.cmdDataCast(cmdData, BC_PERIPHERAL_LIST.class);
                if (peripheralList == null) {
                    break;
                }
                mDeviceBean.setPeripheralList(channel, new BC_PERIPHERAL_LIST_BEAN(peripheralList));
                break;
            }

            case 2538: {
                if (rspCode != 0) {
                    break;
                }
                BC_IMAGE_STATUS_REPORT imageReport = CmdDataCaster.cmdDataCast(cmdData, BC_IMAGE_STATUS_REPORT.class);
                if (imageReport == null) {
                    break;
                }
                for (int i = 0; i < getChannelCount() && i < imageReport.reportByChannel.length; i++) {
                    BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN imageStatus = new BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN(imageReport.reportByChannel[i]);
                    Channel imageChannel = getChannelAtIndexUnsorted(i);
                    if (imageChannel == null) {
                        Utility.showErrorTag();
                        break;
                    }
                    imageChannel.onImageStatusReport(imageStatus);
                }
                break;
            }

            case 2539:
            case 2540: {
                if (rspCode != 0) {
                    break;
                }
                BC_AI_EXT_REC_CFG aiExtRecConfig = CmdDataCaster.cmdDataCast(cmdData, BC_AI_EXT_REC_CFG.class);
                if (aiExtRecConfig == null) {
                    break;
                }
                mDeviceBean.mAIExtendRecordConfig = new BC_AI_EXT_REC_CFG_BEAN(aiExtRecConfig);
                break;
            }

            case 2567:
            case 2568: {
                if (rspCode != 0) {
                    break;
                }
                BC_HYBRIDGE_CFG hybridgeConfig = CmdDataCaster.cmdDataCast(cmdData, BC_HYBRIDGE_CFG.class);
                if (hybridgeConfig == null) {
                    break;
                }
                mDeviceBean.mHyBridgeCFG = new BC_HYBRIDGE_CFG_BEAN(hybridgeConfig);
                break;
            }

            case 9001: {
                if (rspCode != 0) {
                    break;
                }
                DEVICE_STATE_CHANGE_DESC stateChange = CmdDataCaster.cmdDataCast(cmdData, DEVICE_STATE_CHANGE_DESC.class);
                if (stateChange == null) {
                    break;
                }
                onDeviceStateCallback(stateChange.eStateTo);
                break;
            }

            case 9003: {
                if (rspCode != 0) {
                    break;
                }
                BC_USER_LEVEL userLevel = CmdDataCaster.cmdDataCast(cmdData, BC_USER_LEVEL.class);
                if (userLevel == null) {
                    break;
                }
                mDeviceBean.mUserLevel = new BC_USER_LEVEL_BEAN(userLevel);
                BCLog.d("Device", "E_BC_CMD_GET_USER_LEVEL: " + mDeviceBean.mUserLevel.level());
                mDBAbilityInfo.setIsHasAdminPermission(mDeviceBean.mUserLevel.isAdmin());
                mDBAbilityInfo.setDeviceUUID(deviceUUid);
                // The admin flag and uuid are written back synchronously before the command is
                // published.
                DeviceAbilityManager.INSTANCE.updateDeviceAbilityBlocking(mDBAbilityInfo);
                break;
            }

            case 2021:
            case 2022: {
                if (rspCode != 0) {
                    break;
                }
                BC_SYS_GENERAL_CFG sysGeneralConfig = CmdDataCaster.cmdDataCast(cmdData, BC_SYS_GENERAL_CFG.class);
                if (sysGeneralConfig == null) {
                    break;
                }
                mDeviceBean.setSystemGeneralConfig(channel, channelType, new BC_SYS_GENERAL_CFG_BEAN(sysGeneralConfig));
                String systemDeviceName = mDeviceBean.getSystemGeneralConfig(channel, channelType).cDeviceName();
                // A device-level config renames the device only when the name differs. It then
                // saves the device and publishes -4004 so name listeners refresh. Plug devices
                // resync their clock on every device-level config, renamed or not.
                if (channel == -1) {
                    if (!getDeviceName().equals(systemDeviceName)) {
                        Log.d("Device", "generalStateCallback: deviceName change " + systemDeviceName);
                        setDeviceName(systemDeviceName);
                        GlobalAppManager.getInstance().updateDeviceInDB(this);
                        CmdSubscriptionCenter.publish(this, -4004, 0);
                    }
                    if (isPlugDevice()) {
                        syncPlugTime();
                    }
                    break;
                }
                // A channel-level config reports its name as a channel rename instead.
                onDeviceChannelNameChanged(channel, channelType, systemDeviceName);
                break;
            }

            case 2023: {
                if (rspCode != 0) {
                    // A failed version query returns without writing history or publishing, unlike
                    // most failures, which are still published with their rspCode.
                    return;
                }
                BC_VERSION_INFO versionInfo = CmdDataCaster.cmdDataCast(cmdData, BC_VERSION_INFO.class);
                if (versionInfo == null) {
                    break;
                }
                mDeviceBean.mVersionInfo = new BC_VERSION_INFO_BEAN(versionInfo);
                onVersionInfoCallback(mDeviceBean.mVersionInfo);
                break;
            }

            case 2024:
                // Iterates a copy, so a change to mChannels made by a channel while it loads its
                // encode table does not break the loop.
                for (Channel encodeChannel : new ArrayList<>(mChannels)) {
                    encodeChannel.getEncodeTableFromSDK();
                }
                break;

            case 2162: {
                if (rspCode != 0) {
                    break;
                }
                BC_WIFI_SIGNAL wifiSignal = CmdDataCaster.cmdDataCast(cmdData, BC_WIFI_SIGNAL.class);
                if (wifiSignal == null) {
                    break;
                }
                // The signal is saved to the database before the per-channel bean is stored.
                if (mDBInfo != null) {
                    mDBInfo.setWifiSignal(wifiSignal.iSignal);
                }
                GlobalAppManager.getInstance().updateDeviceInDB(this);
                mDeviceBean.setWifiSignal(channel, channelType, new BC_WIFI_SIGNAL_BEAN(wifiSignal));
                break;
            }

            case 2163:
            case 2164: {
                if (rspCode != 0) {
                    break;
                }
                BC_AUTO_UPDATE autoUpdate = CmdDataCaster.cmdDataCast(cmdData, BC_AUTO_UPDATE.class);
                if (autoUpdate == null) {
                    break;
                }
                mDeviceBean.setAutoUpdateInfo(channel, new BC_AUTO_UPDATE_BEAN(autoUpdate));
                break;
            }

            case 2165: {
                if (rspCode != 0) {
                    break;
                }
                BC_ONLINE_NEW_FW_INFO newOnlineFwInfo = CmdDataCaster.cmdDataCast(cmdData, BC_ONLINE_NEW_FW_INFO.class);
                if (newOnlineFwInfo == null) {
                    break;
                }
                BC_ONLINE_NEW_FW_INFO_BEAN info = new BC_ONLINE_NEW_FW_INFO_BEAN(newOnlineFwInfo);
                // Both flags are taken from the same successful response.
                setIsHasNewFirmware(info.iHasNewFirmware());
                setIsMultiUpdateWay(info.iIsMultiDeviceUpdate());
                break;
            }

            default:
                break;
        }

        // Response code 1105 carries a recording prompt with its file name
        if (rspCode == 1105) {
            if (null == cmdBundle) {
                cmdBundle = new Bundle();
            }
            BC_REC_PROMPT recPrompt = CmdDataCaster.cmdDataCast(cmdData, BC_REC_PROMPT.class);
            if (recPrompt != null) {
                String fileName = BCRecPromptExtKt.fileName(recPrompt);
                String prompt = BCRecPromptExtKt.prompt(recPrompt);
                cmdBundle.putString("file_name", fileName);
                cmdBundle.putString("prompt", prompt);
            }
        }

        // Every command that reaches this point is recorded with its final rspCode before
        // subscribers hear of it. That includes the 19 forced after a push add with no uid or key,
        // so history and subscribers always agree.
        mCMDHistory.putHistory(cmd, rspCode);

        // cmdBundle may still be null here; most commands publish no extra data.
        CmdSubscriptionCenter.publish(this, cmd, callbackID, rspCode, cmdBundle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the device id goes into the parcel; no other state travels with it.
        dest.writeInt(getDeviceId());
    }

    public void addObserver(DeviceObserver observer) {
        if(observer == null) {
            return;
        }

        mObservable.addObserver(observer);
    }

    public boolean supportShowCloudEvent() {
        BCLog.d("Device", "supportShowCloudEvent: " + this.getDeviceUid()
                + ", " + this.getIsSupportCloud()
                + ", " + this.hasEnableUpgradeToCloud()
                + ", " + this.supportOrBindingPlan()
                + ", " + this.isBindingPlan()
                + ", " + GlobalApplication.getInstance().showCloud());
        // True for an IPC device with a UID when it is bound to a plan. It is also true when the
        // device supports or can upgrade to cloud and either its model is in the shared cloud
        // model list or it is bound.
        if (this.getIsIPCDevice()
                && !TextUtils.isEmpty(this.getDeviceUid())
                && (this.isBindingPlan() || (this.supportOrEnableUpgradeToCloud() && this.supportOrBindingPlan()))) {
            return true;
        }
        return false;
    }

    private boolean supportOrEnableUpgradeToCloud() {
        if (getIsSupportCloud()) {
            return true;
        }
        return hasEnableUpgradeToCloud();
    }

    public boolean hasEnableUpgradeToCloud() {
        // Upgradeable means a version is present and at least one file is of type "full" with a
        // URL. This is the same filter the fetch uses to pick the stored URL.
        return mCloudLatestRom != null
                && !TextUtils.isEmpty(mCloudLatestRom.getVersion())
                && mCloudLatestRom.getFiles() != null
                && mCloudLatestRom.getFiles().stream().anyMatch(file -> file != null
                && "full".equals(file.getType())
                && !TextUtils.isEmpty(file.getUrl()));
    }

    /**
     * The fetch runs once per device object, only for IPC devices with a UID that do not yet
     * support cloud.
     */
    public boolean needGetCloudLatestRom() {
        return mCloudLatestRom == null
                && this.getIsIPCDevice()
                && !TextUtils.isEmpty(this.getDeviceUid())
                && !getIsSupportCloud();
    }

    /**
     * Outcome is published under -4036. -1 means no UID or firmware version. 0 means the device
     * already supports cloud, so no request is sent.
     */
    public void getLatestCloudRom() {
        BCLog.d("Device", "getLatestCloudRom() called");
        if (TextUtils.isEmpty(this.getDeviceUid())) {
            BCLog.e("Device", "getLatestCloudRom: uid is null.");
            CmdSubscriptionCenter.publish(this, -4036, -1);
            return;
        }

        if (TextUtils.isEmpty(this.getFirmwareVer())) {
            BCLog.e("Device", "getLatestCloudRom: firmware version is null");
            CmdSubscriptionCenter.publish(this, -4036, -1);
            return;
        }

        if (getIsSupportCloud()) {
            BCLog.d("Device", "getLatestCloudRom: has support.");
            CmdSubscriptionCenter.publish(this, -4036, 0);
            return;
        }

        BCLog.d("Device", "getLatestCloudRom: uid = " + getDeviceUid() + ", " + this.getFirmwareVer());
        fetchLatestCloudRom();
    }

    private boolean fetchLatestCloudRom() {
        // Only the newest request may deliver a result, so an earlier one still pending is
        // cancelled first. The field is cleared in both callbacks.
        if (mGetSupportCloudFwVerRequest != null) {
            mGetSupportCloudFwVerRequest.cancelTask();
        }
        mGetSupportCloudFwVerRequest =
                GetDeviceLatestRomV2Request.createRequestWithDevice(this, GetDeviceLatestRomV2Request.UpgradeStrategyChannel.CloudUpgrade,
                        new BaseRequest.Delegate() {
                            @Override
                            public void onConfirm(String data) {
                                BCLog.d("Device", "fetchLatestCloudRom " +
                                        "onConfirm() called with: data = [" + data + "]");
                                mGetSupportCloudFwVerRequest = null;
                                try {
                                    Gson gson = new Gson();
                                    // If parsing yields null, the getFiles call throws, and the
                                    // catch publishes -1 with mCloudLatestRom still null.
                                    mCloudLatestRom = gson.fromJson(data, GetDeviceLatestRomV2Request.LatestRomResponse.class);
                                    String url = "";
                                    List<GetDeviceLatestRomV2Request.LatestRomFile> files = mCloudLatestRom.getFiles();
                                    if(files != null) {
                                        GetDeviceLatestRomV2Request.LatestRomFile latestRomFile = files.stream().filter(file -> file != null
                                                && "full".equals(file.getType())
                                                && !TextUtils.isEmpty(file.getUrl())).findFirst().orElse(null);
                                        if (latestRomFile != null) {
                                            url = latestRomFile.getUrl();
                                        }
                                    }
                                    BCLog.d("Device", "fetchLatestCloudRom upgrade url  = [" + url + "]");
                                    // The first non-empty "full" file URL, or "" when there is
                                    // none, is persisted only when it changed. This avoids a
                                    // database write on every fetch.
                                    if (mDBInfo.getSupportCloudNewFirmwareUrl() == null || !mDBInfo.getSupportCloudNewFirmwareUrl().equals(url)) {
                                        mDBInfo.setSupportCloudNewFirmwareUrl(url);
                                        GlobalAppManager.getInstance().updateDeviceInDB(Device.this);
                                    }

                                    // Results for -4036 reach subscribers 1500 ms later on the UI
                                    // handler: 0 when parsing succeeded, -1 when it failed or the
                                    // server rejected the request.
                                    UIHandler.postDelayed(()->CmdSubscriptionCenter.publish(Device.this, -4036, 0), 1500);
                                } catch (Exception e) {
                                    BCLog.e("Device","fetchLatestCloudRom onConfirm: " + e.getMessage());
                                    UIHandler.postDelayed(()->CmdSubscriptionCenter.publish(Device.this, -4036, -1), 1500);
                                }
                            }

                            @Override
                            public void onReject(int i, String s) {
                                BCLog.e("Device", "fetchLatestCloudRom " +
                                        "onReject() called with: code = [" + i + "], msg = [" + s + "]");
                                mGetSupportCloudFwVerRequest = null;
                                UIHandler.postDelayed(()->CmdSubscriptionCenter.publish(Device.this, -4036, -1), 1500);
                            }
                        });
        mGetSupportCloudFwVerRequest.sendRequestAsync();

        return true;
    }

    public boolean needGetCloudServiceFeature() {
        return mCloudServiceFeature == null
                && this.getIsIPCDevice()
                && !TextUtils.isEmpty(this.getDeviceUid());
    }

    private boolean supportOrBindingPlan() {
        if (Utility.getShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_SUPPORT_CLOUD_MODEL_LIST").contains(this.getModel()) || isBindingPlan()) {
            return true;
        }
        return false;
    }

    private boolean isBindingPlan() {
        // A plan counts unless its service is inactive and one of its associations carries this
        // device's UID with a status other than inactive. Null service entries are skipped.
        if (mCloudServiceFeature != null && mCloudServiceFeature.getServices() != null) {
            for (Map.Entry<String, CloudService> entry : mCloudServiceFeature.getServices().entrySet()) {
                if (entry.getValue() != null && entry.getValue().getEffectiveStatus() != EffectiveStatus.inactive) {
                    for (DeviceAssociation association : entry.getValue().getAssociations()) {
                        if (!TextUtils.isEmpty(association.getUid()) && association
                                .getUid()
                                .equals(this.getDeviceUid()) && association.getStatus() != EffectiveStatus.inactive) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Outcome is published under -4037. The cached response stops needGetCloudServiceFeature from
     * asking again.
     */
    public void getDeviceCloudServiceFeature() {
        BCLog.d("Device", "getDeviceCloudServiceFeature() called");
        if (TextUtils.isEmpty(this.getDeviceUid())) {
            BCLog.e("Device", "getDeviceCloudServiceFeature: uid is null.");
            CmdSubscriptionCenter.publish(this, -4037, -1);
            return;
        }
        BCLog.d("Device", "getDeviceCloudServiceFeature: uid = " + this.getDeviceUid());

        DeviceListRepository.queryDeviceCloudServiceFeature(this.getDeviceUid(), response -> {
            BCLog.d("Device", "getDeviceCloudServiceFeature: success.");
            mCloudServiceFeature = response;
            CmdSubscriptionCenter.publish(Device.this, -4037, 0);
            return null;
        }, () -> {
            BCLog.e("Device", "getDeviceCloudServiceFeature: failed.");
            CmdSubscriptionCenter.publish(Device.this, -4037, -1);
            return null;
        });
    }

    public void deleteObserver(DeviceObserver observer) {
        mObservable.deleteObserver(observer);
    }

    public void deleteObservers() {
        mObservable.deleteObservers();
    }

    public void quitDeviceThread() {
        if (mDeviceHandlerThread != null) {
            mDeviceHandlerThread.quit();
            // The handler is dropped together with the thread it ran on.
            mDeviceHandler = null;
        }
    }

    public boolean getIsUnsafePassword(){
        // Only IPC and base station devices are checked, and only when forced change is on. The
        // check applies only to the admin user and ignores case.
        if((!getIsIPCDevice() && !getIsBaseStationDevice()) || !ProductRelatedInfo.IS_FORCE_CHANGE_UNSAFE_PASSWORD) {
            return false;
        }else if(!"admin".equalsIgnoreCase(getUserName())){
            // 只针对admin的密码判断是否为弱密码
            return false;
        }else {
            return getDefaultPassword().equalsIgnoreCase(getPassword());
        }
    }

    public String getDefaultPassword() {
        isBatteryDevice();
        return "";
    }

    public boolean getIsAvailable() {
        if (getAvailableChannelCount() > 0) {
            return true;
        }
        return false;
    }

    public List<Channel> getChannelListSorted() {
        return getChannelListManualSorted();
    }

    public List<Channel> getVisibleChannelList() {
        List<Channel> list = new ArrayList<>();
        for (Channel channel : getChannelListManualSorted()) {
            if (channel.getIsChannelVisible()) {
                list.add(channel);
            }
        }
        return list;
    }

    public List<Channel> getBinoChannelList() {
        List<Channel> list = new ArrayList<>();
        for (Channel channel : mChannels) {
            if (channel.isBinocular()) {
                list.add(channel);
            }
        }
        return list;
    }

    public List<Channel> getChannelListUnsorted() {
        return new ArrayList<>(mChannels);
    }

    /**
     * Two orderings exist. A home base keeps only the connected channels listed in the manual map,
     * puts channels missing from the map in front, and rewrites the map when it drifts. Other
     * devices apply the integer index array as a permutation.
     */
    public List<Channel> getChannelListManualSorted() {
        List<Channel> list = new ArrayList<>();
        final String indexMapString = getManualIndexMap();
        final int[] indexMapIntegerSortedArray = getIndexArrayFromIndexMap(indexMapString);
        mListChannelsLock.readLock().lock();
        if (getIsHomeBaseDevice()) {
            // Tokens that are empty, out of range, already used, or point at a channel without a
            // connected camera are skipped. "-" is the separator.
            String[] arr = indexMapString.split("-");
            for (String indexStr : arr) {
                if (TextUtils.isEmpty(indexStr)) {
                    continue;
                }
                int index = Integer.parseInt(indexStr);
                if (index >= mChannels.size() || index < 0) {
                    continue;
                }
                Channel channel = mChannels.get(Integer.parseInt(indexStr));
                if (channel.hasCameraConnect() && !list.contains(channel)) {
                    list.add(channel);
                }
            }
            List<Channel> channelList = new ArrayList<>();
            boolean isNeedUpdateManualIndex = false;
            // Every token counts toward arr.length, empty ones included. An empty map splits into
            // one empty token, so it always forces a rewrite.
            if (arr.length != list.size()) {
                isNeedUpdateManualIndex = true;
            }
            for (Channel channel : mChannels) {
                if (!list.contains(channel)) {
                    channelList.add(channel);
                    if (channel.hasCameraConnect()) {
                        isNeedUpdateManualIndex = true;
                    }
                }
            }
            if (!channelList.isEmpty()) {
                // Unlisted channels go by camera sort index, highest first, then by channel id,
                // lowest first. Example: indices 2, 5, 5 on ids 3, 1, 0 give id 1, id 0, id 3.
                channelList.sort((o1, o2) -> {
                    if (o2.getCameraSortIndex() != o1.getCameraSortIndex()) {
                        return o2.getCameraSortIndex() - o1.getCameraSortIndex();
                    } else {
                        return o1.getChannelId() - o2.getChannelId();
                    }
                });
                list.addAll(0, channelList);
            }
            if (isNeedUpdateManualIndex) {
                updateManualIndexMapWithConnectedChannels(list);
            }
        } else {
            list.addAll(mChannels);
            try {
                // Entry i is the target position of unsorted channel i. With channels A, B, C and
                // {2, 0, 1} the result is B, C, A. The permutation is used only when it has
                // entries and is no longer than the channel list.
                if (indexMapIntegerSortedArray.length > 0 && indexMapIntegerSortedArray.length <= mChannels.size()) {
                    for (int i = 0; i < indexMapIntegerSortedArray.length; i++) {
                        list.set(indexMapIntegerSortedArray[i], mChannels.get(i));
                    }
                }
            } catch (Exception e) {
                BCLog.e("Device", "exception:" + e.getMessage());
            }
        }
        mListChannelsLock.readLock().unlock();
        return list;
    }

    public List<Channel> getAvailableChannelListSorted() {
        // Base stations list bound channels, home bases list connected channels, and other devices
        // list all channels in manual order.
        if (getIsBaseStationDevice()) {
            return getBaseBindChannelList(true);
        }

        if (getIsHomeBaseDevice()) {
            return getConnectedChannels();
        }

            return getChannelListSorted();
    }

    public List<Channel> getAvailableChannelListUnSorted() {
        if (getIsBaseStationDevice()) {
            return getBaseBindChannelList(false);
        }

        return getChannelListUnsorted();
    }

    public Channel getFirstChannelWithCamera() {
        List<Channel> channelList = getAvailableChannelListSorted();
        if (channelList == null || channelList.size() == 0) {
            return null;
        }

        Channel firstChannel = null;
        mListChannelsLock.readLock().lock();
        for (Channel channel : channelList) {
            // Returns the first channel in sorted order that has a camera and no recorded video
            // loss, or null.
            if (channel.getIsHasCamera() && !channel.getIsVideoLossDb()) {
                firstChannel = channel;
                break;
            }
        }
        mListChannelsLock.readLock().unlock();
        return firstChannel;
    }

    public int getAvailableChannelCount() {
        // Only base stations count bound channels. Other devices count every channel, with or
        // without a camera.
        if (getIsBaseStationDevice()) {
            return getAvailableChannelListSorted().size();
        }
        return getChannelCount();
    }

    public int getChannelCount() {
        mListChannelsLock.readLock().lock();
        int count = mChannels.size();
        mListChannelsLock.readLock().unlock();
        return count;
    }

    public int getIotChannelCount() {
        mListIotChannelsLock.readLock().lock();
        int count = mIotChannels.size();
        mListIotChannelsLock.readLock().unlock();
        return count;
    }

    
    public void setChannelCount(int channelCount) {
        if (channelCount == 0) {
            Utility.showStackTrace();
            // A count of zero is replaced by one default channel
            channelCount = 1;
        }

        mListChannelsLock.writeLock().lock();

        // Growing appends new type 0 channels numbered by position. Shrinking drops from the tail,
        // so the channel objects that stay keep their identity and index.
        for (int i = mChannels.size(); i < channelCount; ++i) {
            Channel channel = new Channel(this, i, 0, deviceUUid);
            mChannels.add(channel);
        }

        while (mChannels.size() > channelCount){
            mChannels.remove(mChannels.size() - 1);
        }
        mListChannelsLock.writeLock().unlock();

        if (mDBInfo != null) {
            mDBInfo.setChannelCount(channelCount);
        }
    }

    
    public void setIotChannelCount(int channelCount) {
        // Unlike setChannelCount, a zero IoT count is ignored and the list and database are left
        // as they are.
        if (channelCount == 0) {
            Utility.showStackTrace();
            return;
        }

        mListIotChannelsLock.writeLock().lock();

        for (int i = mIotChannels.size(); i < channelCount; ++i) {
            // Type 1 marks IoT channels; getChannelAtIndexAndTypeUnsorted uses the same value to
            // pick this list.
            Channel channel = new Channel(this, i, 1, deviceUUid);
            mIotChannels.add(channel);
        }

        while (mIotChannels.size() > channelCount){
            mIotChannels.remove(mIotChannels.size() - 1);
        }
        mListIotChannelsLock.writeLock().unlock();

        if (mDBInfo != null) {
            mDBInfo.setIotChannelCount(channelCount);
        }
    }

    public Channel getIotChannelAtIndexUnsorted(int index) {
        if (!Utility.isInList(index, getIotChannelCount())) {
            return null;
        }

        mListIotChannelsLock.readLock().lock();
        Channel result = mIotChannels.get(index);
        mListIotChannelsLock.readLock().unlock();
        return result;
    }

    public Channel getChannelAtIndexAndTypeUnsorted(int index, int type) {
        if (type == 1) {
            return getIotChannelAtIndexUnsorted(index);
        } else {
            return getChannelAtIndexUnsorted(index);
        }
    }

    
    public Channel getChannelWithId(int channelId){
        // The id is used directly as the unsorted index.
        return getChannelAtIndexUnsorted(channelId);
    }

    @Deprecated
    public Channel getChannelAtIndexUnsorted(int index) {
        // Out-of-range indices return null rather than throwing.
        if (!Utility.isInList(index, getChannelCount())) {
            return null;
        }

        mListChannelsLock.readLock().lock();
        Channel result = mChannels.get(index);
        mListChannelsLock.readLock().unlock();
        return result;
    }

    @Deprecated
    public Channel getChannelAtIndexSorted(int index) {
        if (!Utility.isInList(index, mChannels.size())) {
            return null;
        }

        // mIndexArray maps unsorted position to sorted position. A missing array or one of the
        // wrong length falls back to unsorted order.
        if(mIndexArray == null || mIndexArray.length != mChannels.size()) {
            return mChannels.get(index);
        }

        for(int i = 0; i < mIndexArray.length; i++) {
            if(mIndexArray[i] == index) {
                return mChannels.get(i);
            }
        }

        // This is reached when no entry maps to the requested sorted index.
        return null;
    }

    public void setIsSelectAllChannel(boolean isSelect) {

        List<Channel> channelList = getChannelListUnsorted();
        if (channelList == null || channelList.size() == 0) {
            BCLog.e("Device", "setIsSelectAllChannel fail, channel list error");
            return;
        }

        for (Channel channel : channelList) {
            if (channel == null)
                continue;

            // Selection is stored as 1 or 0 on each channel. The list is a copy, so no channel
            // lock is held while setting it.
            channel.setIsSelected(isSelect ? 1 : 0);
        }
    }


    public boolean openDevice() {
        // A pending delayed close is removed first so it cannot close the device being opened.
        removeCallbacks(closeDeviceRunnable);
        int ret = sdkOpenDevice();
        return ret == 0;
    }

    public int sdkOpenDevice() {
        // While the test tool runs for this device, the first app connect time is recorded once.
        // Zero means it has not been set yet.
        if (TestToolsServiceBridge.INSTANCE.getStart() && TestToolsServiceBridge.INSTANCE.getDeviceUUID().equals(deviceUUid)) {
            if (ConnectInfos.INSTANCE.getTempConfigInfo().getAppConnect() == 0)
                ConnectInfos.INSTANCE.getTempConfigInfo().setAppConnect(Calendar.getInstance().getTimeInMillis());
        }

        return SDK.BCSDK_DeviceForceOpen(getDeviceHandle(), (byte) 0);
    }


    public void postAsync(LifecycleOwner owner, DeviceCommand command, int cmd, ICallbackDelegate delegate) {
        // These overloads pass channel index -1, this device, and a timeout of 30 unless one is
        // given.
        postAsync(owner, command, cmd, -1, this, delegate, 30, true);
    }

    public void postAsync(LifecycleOwner owner, DeviceCommand command, int cmd, ICallbackDelegate delegate,int timeout) {
        postAsync(owner, command, cmd, -1, this, delegate, timeout, true);
    }


    public void postAsync(DeviceCommand command, int cmd, ICallbackDelegate delegate) {
        postAsync(command, cmd, -1, this, delegate, 30, true);
    }

    public void postAsync(DeviceCommand command, int cmd, ICallbackDelegate delegate,int timeout) {
        postAsync(command, cmd, -1, this, delegate, timeout, true);
    }


    /**
     * The forms of the older pages: the command is named by its BC_CMD_E (with its own timeout
     * unless one is given) and the reply comes as a BC_RSP_CODE, or the delegate is a
     * com.android.bc.global.ICallbackDelegate (typed Object, so a lambda goes to the BC_RSP_CODE
     * form without ambiguity).
     */
    public void postAsync(DeviceCommand command, com.android.bc.api.BC_CMD_E cmd, com.android.bc.global.CMDSubscriptionCenter.OnCMDCallBack callBack) {
        postAsync(command, cmd, callBack, cmd.getTimeOut());
    }

    public void postAsync(DeviceCommand command, com.android.bc.api.BC_CMD_E cmd, com.android.bc.global.CMDSubscriptionCenter.OnCMDCallBack callBack, int timeout) {
        postAsync(command, cmd.getValue(), -1, this, toCallbackDelegate(callBack), timeout, true);
    }

    public void postAsync(DeviceCommand command, com.android.bc.api.BC_CMD_E cmd, Object delegate) {
        postAsync(command, cmd, delegate, cmd.getTimeOut());
    }

    public void postAsync(DeviceCommand command, int cmd, Object delegate) {
        postAsync(command, cmd, delegate, 30);
    }

    public void postAsync(DeviceCommand command, com.android.bc.api.BC_CMD_E cmd, Object delegate, int timeout) {
        postAsync(command, cmd.getValue(), -1, this, toCallbackDelegate(delegate), timeout, true);
    }

    public void postAsync(DeviceCommand command, int cmd, Object delegate, int timeout) {
        postAsync(command, cmd, -1, this, toCallbackDelegate(delegate), timeout, true);
    }

    /**
     * The reply is matched by the object it is published for, e.g. a channel of this device.
     */
    public void postAsync(DeviceCommand command, com.android.bc.api.BC_CMD_E cmd, Object object, com.android.bc.global.ICallbackDelegate delegate) {
        postAsync(command, cmd.getValue(), -1, object, toCallbackDelegate(delegate), cmd.getTimeOut(), true);
    }

    private static ICallbackDelegate toCallbackDelegate(Object delegate) {
        if (delegate instanceof com.android.bc.global.CMDSubscriptionCenter.OnCMDCallBack) {
            com.android.bc.global.CMDSubscriptionCenter.OnCMDCallBack callBack = (com.android.bc.global.CMDSubscriptionCenter.OnCMDCallBack) delegate;
            return (obj, ccode, bundle) -> callBack.callBack(obj, com.android.bc.sdkdata.device.BC_RSP_CODE.getEnumByValue(ccode), bundle);
        }
        return delegate instanceof ICallbackDelegate ? (ICallbackDelegate) delegate : null;
    }

    public void postAsync(DeviceCommand command, int cmd, int chlIndex, ICallbackDelegate delegate) {
        postAsync(command, cmd, chlIndex, this, delegate, 30, true);
    }

    public void postAsync(DeviceCommand command, int cmdId, int cmdIndex, ICallbackDelegate delegate, int uiLifeCycleResourceId) {
        postAsync(command, cmdId, cmdIndex, this, delegate, uiLifeCycleResourceId, true);
    }

    public void postAsync(DeviceCommand command, int cmdId, int cmdIndex, Object object, ICallbackDelegate delegate, int uiLifeCycleResourceId, boolean unsubscribeOnReturnCallback) {
        postAsync(null, command, cmdId, cmdIndex, object, delegate, uiLifeCycleResourceId, unsubscribeOnReturnCallback);
    }

    /**
     * Both removals of closeDeviceRunnable matter: the first drops a close already queued before
     * this call, and the one inside the task drops a close queued after it. Otherwise the device
     * could be closed just before the command runs.
     */
    public void postAsync(LifecycleOwner lifecycleOwner, DeviceCommand command, int cmdId, int cmdIndex, final Object object, final ICallbackDelegate delegate, int uiLifeCycleResourceId, boolean unsubscribeOnReturnCallback) {
        removeCallbacks(closeDeviceRunnable);

        post(() -> {
            removeCallbacks(closeDeviceRunnable);
            // If the device is not open, it is opened synchronously inside the task. The state is
            // then read again, because the open may fail.
            if (getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                sdkOpenDevice();
            }

            if (getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                if (delegate != null) {
                    //there may be a situation where the device is open but not executed  onConfirm when the page is exit
                    if (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        // The subscription is made before sendCommand, so a reply that arrives at
                        // once still finds its delegate.
                        CmdSubscriptionCenter.subscribe(cmdId, cmdIndex, object, delegate, unsubscribeOnReturnCallback, uiLifeCycleResourceId);
                        if (lifecycleOwner != null) {
                            // addObserver is posted through UIHandler because androidx Lifecycle
                            // requires observers to be added on the main thread.
                            UIHandler.post(() -> lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver(){
                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                public void onDestroy() {
                                    BCLog.d("Device", "unsubscribe delegate");
                                    // This drops the delegate when the page is destroyed, so late
                                    // replies do not reach a dead page.
                                    CmdSubscriptionCenter.unsubscribe(object, delegate);
                                }
                            }));
                        }
                    } else {
                        BCLog.d("Device", "the page has destroyed or not initialized.");
                        return;
                    }
                }
                int errorCode = command.sendCommand();
                if (BC_RSP_CODE.FAILED(errorCode)) {
                    BCLog.e("Device", "send command error, cmd " + cmdId + " ,errorCode " + errorCode + " ,cmdIndex " + cmdIndex);

                    // When the send fails, no reply will come. A one-shot subscription is removed
                    // here, and the error code is delivered to the delegate on the UI thread.
                    if (delegate != null && unsubscribeOnReturnCallback) {
                        CmdSubscriptionCenter.unsubscribe(object, delegate);
                    }

                    if (delegate != null) {
                        UIHandler.post(() -> delegate.resultCallback(object, errorCode, null));
                    }
                    UIHandler.post(() -> command.onFail(getDeviceState(), errorCode));
                }
            } else {
                // If the open failed, the delegate gets 33 when shareTokenExpire is set and 21
                // otherwise. The command is never sent.
                if (delegate != null) {
                    if(shareTokenExpire) {
                        UIHandler.post(() -> delegate.resultCallback(object, 33, null));
                    }else {
                        UIHandler.post(() -> delegate.resultCallback(object, 21, null));
                    }
                }
                UIHandler.post(() -> command.onFail(getDeviceState(), shareTokenExpire ? 33 : 21));
            }
        });
    }

    public boolean getIsCloudServiceActiveForDb() {
        return mDBInfo != null && mDBInfo.getIsCloudServiceActive();
    }

    public boolean getIsBindToAccountDb() {
        return mDBInfo != null && mDBInfo.getIsCloudBind();
    }

    public boolean getIsBindCloudAccount() {
        List<String> userDeviceList = GetUserDeviceListRequest.getCloudBoundDeviceList();
        // If the cloud bound list is null, the device counts as not bound.
        if(userDeviceList == null) {
            return false;
        }else {
            List<String> userDeviceUIDList = userDeviceList;
            return userDeviceUIDList.contains(getDeviceUid());
        }
    }

    public void setIsBindToAccountDb(boolean isBindToAccount) {
        if (mDBInfo != null) {
            mDBInfo.setIsCloudBind(isBindToAccount);
        }
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public void setIsBindToAccountInServer(){
        new GetUserDeviceListRequest(true, true,new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                BCLog.i("Device","setIsBindToAccountInServer success");
            }
            @Override
            public void onReject(int rspCode, String msg) {
                BCLog.e("Device","setIsBindToAccountInServer onReject code: " + rspCode + " msg: " + msg);
            }
        }).sendRequestAsync();
    }

    public boolean getIsSuperAdmin() {
        // This is an exact, case-sensitive match on "admin".
        return "admin".equals(getUserName());
    }

    public void realMapChannelList() {
        String indexMapStr = getIndexMap();
        int[] indexArray = getIndexArrayFromIndexMap(indexMapStr);
        setIndexArray(indexArray);
    }

    /**
     * The format is "count-index-index-...". For example, "3-2-0-1" gives [2, 0, 1]. With too few
     * indices, "3-2" gives [2, 0, 0]. Indices beyond count are ignored. Empty or null input gives
     * an empty array.
     */
    private int[] getIndexArrayFromIndexMap(String indexMapStr) {
        if (TextUtils.isEmpty(indexMapStr)) {
            return new int[0];
        }
        String[] sections = indexMapStr.split("-");
        // A non-numeric section throws NumberFormatException, and a negative count throws
        // NegativeArraySizeException.
        int count = Integer.parseInt(sections[0]);
        int[] indexArray = new int[count];
        for (int i = 0; i < count; i++) {
            //The first section is the count and the indices follow it, so the subscript needs to be +1
            if (i + 1 == sections.length) {
                break;
            }
            indexArray[i] = Integer.parseInt(sections[i + 1]);
        }
        return indexArray;
    }

    public void setIsManualSortChannelOrder(boolean manualSort) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setIsManualSortChannelOrder(manualSort);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsManualSortChannelOrder() {
        if (mDBInfo == null) {
            return false;
        } else {
            return mDBInfo.getIsManualSortChannelOrder();
        }
    }

    public void setRfAlarmConfigEnable(boolean isConfigEnable) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setIsRfAlarmOpen(isConfigEnable);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsRfAlarmConfigEnable() {
        if (mDBInfo == null) {
            return false;
        } else {
            return mDBInfo.getIsRfAlarmOpen();
        }
    }

    public long getActivatedAt() {
        return getCreateAt();
    }

    public void setActivatedAt(long activatedAt) {
        setCreateAt(activatedAt);
    }

    public void setSupportWire(boolean isSupportWire) {
        if (mDBInfo != null) {
            mDBInfo.setIsSupportWire(isSupportWire);
        }
    }

    public boolean isSupportWireAndScanQr() {
        // Both wired support in the DB and QR code support are required.
        return mDBInfo != null && mDBInfo.getIsSupportWire() && isSupportQRCode();
    }

    public int remoteGetApCfg() {
        return SDK.BCSDK_RemoteGetApCfg(getDeviceHandle());
    }

    public int remoteSetApCfg(BC_AP_CFG_BEAN apCfg) {
        return SDK.BCSDK_RemoteSetApCfg(getDeviceHandle(), apCfg.origin);
    }

    public int remoteGetBuzzerEnable() {
        return SDK.BCSDK_RemoteGetBuzzerEnable(getDeviceHandle());
    }

    public int remoteSetBuzzerEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetBuzzerEnable(getDeviceHandle(), cfg.origin);
    }

    public int remoteGetRecordEnableInfo() {
        return SDK.BCSDK_RemoteGetRecordEnable(getDeviceHandle());
    }

    public int remoteSetRecordEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetRecordEnable(getDeviceHandle(), cfg.origin);
    }

    public int remoteGetPushEnableInfo() {
        return SDK.BCSDK_RemoteGetPushEnable(getDeviceHandle());
    }

    public int remoteSetPushEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetPushEnable(getDeviceHandle(), cfg.origin);
    }

    public int remoteGetEmailEnableInfo() {
        return SDK.BCSDK_RemoteGetEmailEnable(getDeviceHandle());
    }

    public int remoteSetEmailEnableInfo(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetEmailEnable(getDeviceHandle(), cfg.origin);
    }

    public int remoteGetFtpEnableInfo() {
        return SDK.BCSDK_RemoteGetFtpEnable(getDeviceHandle());
    }

    public int remoteSetFtpEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetFtpEnable(getDeviceHandle(), cfg.origin);
    }

    /*
     * The alarm-out switches (buzzer, record, push, email, FTP) as the older pages read and set
     * them: the last config read from the device, and a set that, like FtpCmdManager's, turns the
     * main switch on together with the switch.
     */
    private static BC_ALARM_OUT_ENABLE_CFG_BEAN alarmOutEnableCfg(boolean enable) {
        BC_ALARM_OUT_ENABLE_CFG_BEAN cfg = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
        cfg.iEnable(enable);
        if (enable) {
            cfg.iMainSwitch(true);
        }
        return cfg;
    }

    private static BC_ALARM_OUT_ENABLE_CFG_BEAN withEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg, boolean enable) {
        BC_ALARM_OUT_ENABLE_CFG_BEAN result = cfg == null ? new BC_ALARM_OUT_ENABLE_CFG_BEAN() : cfg;
        result.iEnable(enable);
        return result;
    }

    public boolean getBuzzerEnable() {
        return mDeviceBean.getBuzzerAlarmOutEnable().iEnable();
    }

    public void setBuzzerEnable(boolean enable) {
        mDeviceBean.mBuzzerAlarmOutEnable = withEnable(mDeviceBean.mBuzzerAlarmOutEnable, enable);
    }

    public int remoteSetBuzzerEnable(boolean enable) {
        return remoteSetBuzzerEnable(alarmOutEnableCfg(enable));
    }

    public boolean getRecordEnable() {
        return mDeviceBean.getRecordAlarmOutEnable().iEnable();
    }

    public void setRecordEnable(boolean enable) {
        mDeviceBean.mRecordAlarmOutEnable = withEnable(mDeviceBean.mRecordAlarmOutEnable, enable);
    }

    public int remoteSetRecordEnableJni(boolean enable) {
        return remoteSetRecordEnable(alarmOutEnableCfg(enable));
    }

    public boolean isPushEnable() {
        return mDeviceBean.getPushAlarmOutEnable().iEnable();
    }

    public void setIsPushEnable(boolean enable) {
        mDeviceBean.mPushAlarmOutEnable = withEnable(mDeviceBean.mPushAlarmOutEnable, enable);
    }

    public int remoteSetPushEnableJni(boolean enable) {
        return remoteSetPushEnable(alarmOutEnableCfg(enable));
    }

    public boolean isEmailEnable() {
        return mDeviceBean.getEmailAlarmOutEnable().iEnable();
    }

    public void setIsEmailEnable(boolean enable) {
        mDeviceBean.mEmailAlarmOutEnable = withEnable(mDeviceBean.mEmailAlarmOutEnable, enable);
    }

    public int remoteSetEmailEnableInfoJni(boolean enable) {
        return remoteSetEmailEnableInfo(alarmOutEnableCfg(enable));
    }

    public boolean isFtpEnable() {
        return mDeviceBean.getFtpAlarmOutEnable().iEnable();
    }

    public void setIsFtpEnable(boolean enable) {
        mDeviceBean.mFtpAlarmOutEnable = withEnable(mDeviceBean.mFtpAlarmOutEnable, enable);
    }

    public int remoteSetFtpEnableJni(boolean enable) {
        return remoteSetFtpEnable(alarmOutEnableCfg(enable));
    }

    public boolean getTimelapseIsDownloadingSDK() {
        boolean result = false;
        try {
            // Any exception from the query is treated as false.
            result = getSdkBool(SDK::BCSDK_GetTimelapseIsDownloading);
        } catch (Exception e) {
            //A failed query is treated as not downloading
        }
        return result;
    }

    public int remoteStopDownloadTimelapse() {
        Log.d("Device", "remote stop download timelapse --- ");
        return SDK.BCSDK_StopDownloadTimelapse(getDeviceHandle());
    }

    public int remoteGetConfigState(int cfg, int cfgType) {
        // The SDK return code is not checked. If the SDK leaves the buffer unwritten, 0 is
        // returned, since IntBuffer.allocate zero-fills.
        IntBuffer intBuffer = IntBuffer.allocate(1);
        SDK.BCSDK_RemoteConfigState(getDeviceHandle(), cfg, cfgType, intBuffer);
        return intBuffer.get(0);
    }

    public int remoteGetIpcUploadBaseStreamType() {
        return SDK.BCSDK_RemoteGetNasCfg(getDeviceHandle());
    }

    public int remoteSetIpcUploadBaseStreamType(BC_NAS_CFG_BEAN nasCfg) {
        // A null config returns -102 without calling the SDK.
        if (nasCfg == null) {
            return -102;
        }
        return SDK.BCSDK_RemoteSetNasCfg(getDeviceHandle(), nasCfg.origin);
    }

    public int remoteGetPowerSavingTask() {
        return SDK.BCSDK_RemoteGetPowerSavingTask(getDeviceHandle());
    }

    public int remoteSetPowerSavingTask(BC_POWER_SAVING_TASK_BEAN powerSavingTaskBean) {
        return SDK.BCSDK_RemoteSetPowerSavingTask(getDeviceHandle(), powerSavingTaskBean.origin);
    }

    public int remoteSetRopConfig(BC_ROP_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetRopCfg(getDeviceHandle(), bean.origin);
    }

    public boolean getIsSupportNasBindByUpgrade() {
        return !TextUtils.isEmpty(mSupportBaseUrl);
    }

    public void openDeviceAsync() {
        removeCallbacks(closeDeviceRunnable);
        BC_DEVICE_STATE_E state = getDeviceState();
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != state && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != state) {
            // Opening is requested only when the device is neither open nor already opening. If it
            // is already open, nothing is posted.
            post(() -> sdkOpenDevice());
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == state) {
            // While another open is in progress, this posted task waits up to 100 × 100 ms, about
            // 10 s. Tasks posted after it wait behind it.
            post(() -> {
                int count = 100;
                while (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == getDeviceState() && count-- > 0) {
                    Utility.threadSleep(100);
                }
            });
        }
    }

    public void removeCloseDeviceRunnable() {
        removeCallbacks(closeDeviceRunnable);
    }

    public void openDeviceAsync(OpenResultCallback openResultCallback) {
        openDeviceAsync();
        if(openResultCallback == null) {
            return;
        }
        // This task is queued behind the open or wait task from openDeviceAsync(), so the state it
        // reads is taken after that task.
        post(() -> {
            BC_DEVICE_STATE_E state = getDeviceState();
            UIHandler.post(() -> {
                if(state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    openResultCallback.onSuccess();
                }else if(state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR){
                    openResultCallback.onWrongPassword();
                }else {
                    // The error code passed on is -1 when the share token expired, 26 when login
                    // error info is present, and the raw state value otherwise.
                    if(shareTokenExpire) {
                        openResultCallback.onError(-1);
                    }else if(mDeviceBean.mLoginErrorInfo != null){
                        openResultCallback.onError(26);
                    }else {
                        openResultCallback.onError(state.getValue());
                    }
                }
            });
        });
    }

    public boolean closeDevice() {
        // The read lock keeps writers from changing mChannels while streams are stopped. All
        // streams are stopped before the SDK handle is force-closed.
        mListChannelsLock.readLock().lock();
        for (Channel channel : mChannels) {
            channel.stopAllStream();
        }
        mListChannelsLock.readLock().unlock();
        BCLog.d("Device","SDK.BCSDK_DeviceForceClose --- " + getDeviceHandle());
        // Returns true only when the SDK returns 0.
        return SDK.BCSDK_DeviceForceClose(getDeviceHandle(), (byte) 0) == 0;
    }

    public void closeDeviceAsync() {
        post(this::closeDevice);
    }

    public void resetLoginErrorInfo() {
        if (mDeviceBean != null) {
            mDeviceBean.mLoginErrorInfo = null;
        }
    }

    public BC_DEVICE_STATE_E getDeviceState() {
        IntBuffer intBuffer = IntBuffer.allocate(1);
        // A negative SDK result is reported as OPEN_FAILED.
        if (SDK.BCSDK_GetDeviceState(getDeviceHandle(), intBuffer) < 0) {
            BCLog.e("Device", "device state is open failed " + getDeviceUid());
            return BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED;
        }
        BC_DEVICE_STATE_E stateE = BC_DEVICE_STATE_E.getEnumByValue(intBuffer.get(0));
        // An expired share token turns a password error into OPEN_FAILED, so callers do not ask
        // for a new password.
        if(stateE == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR && shareTokenExpire) {
            return BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED;
        }else {
            return stateE;
        }
    }

    public boolean getLastDeviceStateError() {
        return mDBInfo != null && mDBInfo.getLastDeviceStateError();
    }

    public void setLastDeviceStateError(boolean lastDeviceStateError) {
        if (mDBInfo != null) {
            mDBInfo.setLastDeviceStateError(lastDeviceStateError);
        }
        DBDeviceHelper.INSTANCE.updateDevice(mDBInfo);
    }

    /**
     * @return the connection type, 3 meaning relay; 0 when it can't be read
     */
    public int getDeviceConnectType() {
        IntBuffer intBuffer = IntBuffer.allocate(1);
        if (SDK.BCSDK_GetDeviceConnectionType(getDeviceHandle(), intBuffer) < 0) {
            Utility.showErrorTag();
            return 0;
        } else {
            return intBuffer.get(0);
        }
    }

    public boolean isRelayType() {
        return getDeviceConnectType() == 3;
    }

    public void checkRelayTiming() {
        if (!isSupportPreviewReplayLimit()) {
            return;
        }
        //If an open preview stream reports status -3, fetch the preview limit config; otherwise stop the timer
        List<Channel> channelList = getChannelListUnsorted();
        List<LiveStreamGroup> previewStreamGroupList = StreamManager.INSTANCE.getPreviewStreamGroup(channelList);
        for (LiveStreamGroup previewStreamGroup : previewStreamGroupList) {
            if (previewStreamGroup.isOpen() && previewStreamGroup.getPreviewStatus() == -3) {
                if (!timingPreviewClose) {
                    postAsync(this::remoteGetPreviewReplayLimitCfg, 2388, (object, errorCode, bundle) -> {
                        if (errorCode == 0) {
                            boolean isLimit = getDeviceBean().getPreviewReplayLimitCfg().isLimit();
                            // These conditions are checked again in the callback, because they may
                            // have changed while the request was pending. The isInTiming check
                            // keeps a running monitor from being restarted.
                            if (isSupportPreviewReplayLimit() && isRelayType() && isLimit) {
                                if (!TimeoutMonitor.getInstance().isInTiming(this)) {
                                    TimeoutMonitor.getInstance().startMonitor(this);
                                }
                            }
                        }
                    });
                    return;
                }
            }
        }
        if (TimeoutMonitor.getInstance().isInTiming(this)) {
            TimeoutMonitor.getInstance().cancelMonitor(this);
        }
    }

    public boolean getIsWifiDevice() {
        return mDBAbilityInfo.getIsSupportWifi();
    }

    public boolean getIsIPCDevice() {
        // Non-IPC kinds are ruled out first. After that, a single channel in the DB, or a profile
        // with at most one channel, decides the result before the ability and P2P flags are
        // consulted.
        if(getIsBaseStationDevice()) {
            return false;
        }
        else if(isPlugDevice()) {
            return false;
        }else if(isLightDevice()) {
            return false;
        }
        else if(isRepeaterDevice()) {
            return false;
        }else if(getDBInfo().getChannelCount() == 1){
            return true;
        }
        else if(getProfileDeviceInfo() != null && getProfileDeviceInfo().getMaxChannels() == 1) {
            return true;
        }else {
            return getDBAbilityInfo().getIsIpc() || getSongP2PType().getIsIPCType();
        }
    }

    public boolean getIsIpcDeviceType() {
        int deviceTypeFromSdk = getDeviceTypeFromSDK();
        // The result is false if either the SDK type or the DB type is one of 3, 5, 8, 9, 11, 13
        // or 14. Only when neither is does the result fall back to getIsIPCDevice().
        if( deviceTypeFromSdk!= 3 &&
                deviceTypeFromSdk!= 5 &&
                deviceTypeFromSdk!= 8 &&
                deviceTypeFromSdk!= 9 &&
                deviceTypeFromSdk!= 11 &&
                deviceTypeFromSdk!= 14 &&
                deviceTypeFromSdk!= 13) {

            int deviceTypeFromDB = getDeviceTypeFromDB();
            if( deviceTypeFromDB != 3 &&
                    deviceTypeFromDB != 5 &&
                    deviceTypeFromDB != 8 &&
                    deviceTypeFromDB != 9 &&
                    deviceTypeFromDB!= 11 &&
                    deviceTypeFromDB!= 14 &&
                    deviceTypeFromDB!= 13) {

                return getIsIPCDevice();
            }
        }
        return false;
    }

    public boolean isDoorbellDevice() {
        // The device is a doorbell if either type source reports 10 or the P2P type says so.
        return (10 == getDeviceTypeFromSDK() || 10 == getDeviceTypeFromDB())|| getSongP2PType().getIsDoorbellType();
    }

    public boolean isFishEyeDevice() {
        return (12 == getDeviceTypeFromSDK() || 12 == getDeviceTypeFromDB()) || getSongP2PType().getIsFishEyeType();
    }

    public boolean isF8Device() {
        // These are exact, case-sensitive matches against both the model and the model name.
        return getModel().equals("Elite Floodlight WiFi") || getModelName().equals("Elite Floodlight WiFi");
    }

    public boolean isF3Device() {
        return getModel().equals("Floodlight WiFi F2") || getModelName().equals("Floodlight WiFi F2") || getModel().equals("Floodlight PoE F2") || getModelName().equals("Floodlight PoE F2");
    }

    public float getDeviceImageRatio() {
        // With no channels, or no first channel, the ratio falls back to 16/9, about 1.778.
        if (getChannelCount() == 0) {
            return 16f / 9;
        } else {
            Channel channel = getChannelAtIndexUnsorted(0);
            if (channel == null) {
                return 16f / 9;
            } else {
                return channel.getImageRatioFromDB();
            }
        }
    }

    public String getDeviceImageRatioStr() {
        // Falls back to 16:9 when there are no channels or the first one is missing.
        if (getChannelCount() == 0) {
            return "16:9";
        }
        // Index 0 of the unsorted list is used, so the ratio comes from the first channel as
        // stored, not as displayed.
        Channel channel = getChannelAtIndexUnsorted(0);
        if (channel == null) {
            return "16:9";
        }
        return channel.getImageRatioStrFromDB();
    }

    public boolean getIsWifiNVRDevice() {
        // Either source reporting type 5 is enough, so a device still counts as one while it is
        // offline and only the DB value is known.
        return getDeviceTypeFromSDK() == 5 || getDeviceTypeFromDB() == 5;
    }

    public int getHubChannelRequired() {
        return DeviceGetDataKt.need2ChannelInHub(getModel()) ? 2 : 1;
    }

    /**
     * Asks the SDK first; when that fails, falls back to the channel count
     * and the known device kinds.
     */
    public boolean getIsNVRDevice() {
        ByteBuffer isNvrBuffer = ByteBuffer.allocate(1);
        int ret = SDK.BCSDK_GetIsNVR(getDeviceHandle(), isNvrBuffer);
        // A zero return means the SDK answered, and that answer wins over every guess below.
        if (ret == 0) {
            return isNvrBuffer.get(0) != 0;
        }
        // More than two channels means an NVR unless the device is a home base, which can also
        // carry many channels.
        if (getChannelCount() > 2) {
            if (!getIsHomeBaseDevice()) {
                return true;
            }
        }
        // Otherwise it is an NVR only when it is none of the other known device kinds.
        return !getIsIPCDevice() && !getIsBinocularDevice() && !getIsBaseStationDevice()
                && !isIotDevice()
                && !isDoorbellDevice() && !getIsHomeBaseDevice();
    }

    public boolean getIsBinocularDevice() {
        // Uses the SDK channel count when no channel info is loaded yet.
        if (getIsBaseStationDevice()) {
            return false;
        }
        if (isPlugDevice()) {
            return false;
        }
        // Exactly two loaded channels means binocular. Base stations and plugs were already
        // excluded, whatever their channel count.
        int channelCount = getChannelCount();
        if (2 == channelCount) {
            return true;
        }
        // The SDK channel count falls back to 1 on error, so a failed query never reads as
        // binocular.
        return 0 == channelCount && 2 == getDeviceChannelCountFromSDK();
    }

    public boolean getIsSD7Device() {
        if (getProfileDeviceInfo() == null) {
            return false;
        }

        String model = getProfileDeviceInfo().getModel() ;
        // Substring match, so any model name containing TrackMix counts; a null or empty model
        // never does.
        if (!TextUtils.isEmpty(model) && model.contains("TrackMix")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getIsB21Device() {
        if (getProfileDeviceInfo() == null) {
            return false;
        }

        String model = getProfileDeviceInfo().getModel();
        return "Bralerex Dual Camera PoE".equals(model);
    }

    public boolean getIsDipSwitchDevice() {
        if (getProfileDeviceInfo() == null) {
            return false;
        }

        String model = getProfileDeviceInfo().getModel();
        int type = getProfileDeviceInfo().getHwFeature().switchType;
        BCLog.d("Device", "getIsDipSwitchDevice model: " + model);
        BCLog.d("Device", "getIsDipSwitchDevice type: " + type);

        // Exact model names match, and so does any device whose hardware reports switch type 1.
        return "Argus Eco Pro".equals(model)
                || "Argus Eco Ultra".equals(model)
                || "Argus 4 Pro".equals(model)
                || "Bralerex Doorbell Battery".equals(model)
                || type == 1;
    }

    public boolean getShowBinocularMode() {
        if (!getIsBinocularDevice()) {
            return false;
        }

        // With no DB record, a binocular device shows binocular mode by default.
        if (mDBInfo == null) {
            return true;
        }

        return mDBInfo.getIsBinocularModeInDeviceList();
    }

    public void setShowBinocularMode(boolean showBinocularMode) {
        // The stored flag is forced false on non-binocular devices, and the change is persisted to
        // the DB at once.
        mDBInfo.setIsBinocularModeInDeviceList(getIsBinocularDevice() && showBinocularMode);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsSupportPush() {
        // Ability flags read false while no ability record is attached.
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPush();
        } else {
            return false;
        }
    }

    public boolean isHasAbilityData() {
        if (mDBInfo != null) {
            return mDBInfo.getIsHasAbilityData();
        } else {
            return false;
        }
    }

    public void setHasAbilityData(boolean hasAbilityData) {
        mDBInfo.setIsHasAbilityData(hasAbilityData);
    }

    public boolean hasCameraStatusReported() {
        return mDBInfo.getHasCameraStatusReported();
    }

    public void setHasCameraStatusReported(boolean hasReported) {
        mDBInfo.setHasCameraStatusReported(hasReported);
    }

    public boolean isSupportEmailTask() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportEmailTask();
        } else {
            return false;
        }
    }

    public boolean isSupportPushTask() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPushTask();
        } else {
            return false;
        }
    }

    public String getIndexMap() {
        // Reads an empty string, and the setter below does nothing, while no DB record is
        // attached.
        return mDBInfo == null ? "" : mDBInfo.getIndexMap();
    }

    public void setIndexMap(String indexMap) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setIndexMap(indexMap);
    }

    public String getManualIndexMap() {
        return mDBInfo == null ? "" : mDBInfo.getManualIndexMap();
    }

    public void setManualIndexMap(String manualIndexMap) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setManualIndexMap(manualIndexMap);
    }

    public boolean getIsSupportInitAP() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportInitAp();
        } else {
            return false;
        }
    }

    public boolean getIsSupportSnaptlpsEnable() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportSnaptlpsEnable();
        } else {
            return false;
        }
    }

    // -------------------------------------------------------------------
    //
    // Section: Get Device/NVR Ability from SDK.
    //
    // -------------------------------------------------------------------

    public int getDeviceChannelCountFromSDK() {
        // Each SDK query below returns its fallback on any exception; channel counts fall back to
        // 1, other counts and versions to 0, and flags to false.
        try {
            return getSdkInt(SDK::BCSDK_GetDeviceChannelCount);
        } catch (Exception ignore) {
            return 1;
        }
    }

    public int getDeviceIotChannelCountFromSDK() {
        try {
            return getSdkInt(SDK::BCSDK_GetIotMaxNumber);
        } catch (Exception ignore) {
            return 1;
        }
    }

    public int getDeviceNormFromSDK() {
        try {
            return getSdkInt(SDK::BCSDK_GetDeviceNorm);
        } catch (Exception ignore) {
            return 0;
        }
    }

    public int getUserVersionSDK() {
        try {
            return getSdkInt(SDK::BCSDK_GetUserVersion);
        } catch (Exception ignore) {
            return 0;
        }
    }

    public boolean isSupportUserAddDel() {
        // Needs user version 1 or more, and battery, plug, light and repeater devices are always
        // excluded.
        return getUserVersionSDK() >= 1 && !isBatteryDevice() && !isPlugDevice() && !isLightDevice() && !isRepeaterDevice();
    }

    private boolean getIsSupportSyncUTCTimeFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportSyncUTCTime);
        } catch (Exception ignore) {
            return false;
        }
    }

    public int remoteSetFtpTest(BC_FTP_CFG_BEAN ftpCfg) {
        return SDK.BCSDK_RemoteSetFtpTest(getDeviceHandle(), ftpCfg.origin);
    }

    public boolean isDeviceSupportReplaySeekFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportSeek);
        } catch (Exception ignore) {
            return false;
        }
    }

    private int getDeviceTypeFromSDK() {
        try {
            return getSdkInt(SDK::BCSDK_GetDeviceType);
        } catch (Exception ignore) {
            // The 126 fallback can never equal 5, so a failed query never marks the device as a
            // Wi-Fi NVR.
            return 126;
        }
    }

    public boolean getIsSupportNasBindStatusInfoSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportNasBindStatusInfo);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean remoteGetIsSupportDateFormat() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportDateFormat);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportUploadUpgradeSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportUpgrade);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsDeviceSupportChannelVersion() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportChannelVersion);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportSimModuleFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportSimModule);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportPushTestFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportPushTest);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportAlarmVideoMarkSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportAlarmVideoMark);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportTimingRecordFromSDK() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportTimingRecord);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportExtendStreamFromSdk(Channel channel) {
        ByteBuffer isSupportExtendStream = ByteBuffer.allocate(1);

        int ret = SDK.BCSDK_GetSupportExtenStream(getDeviceHandle(), channel.getChannelId(), isSupportExtendStream);
        if (ret > 0) {
            Utility.showErrorTag();
            return false;
        }

        return isSupportExtendStream.get(0) != 0;
    }

    public int getAlarmInPortCount() {
        try {
            return getSdkInt(SDK::BCSDK_GetAlarmInPortCount);
        } catch (Exception ignore) {
            return 0;
        }
    }

    public boolean getIsSupportServerControlStreamType() {
        try {
            return getSdkBool(SDK::BCSDK_GetSupportServerControlStreamType);
        } catch (Exception ignore) {
            return false;
        }
    }

    public boolean getIsSupportSmartHomeSDK() {
        BC_SMARTHOME_ABILITY_INFO ability = new BC_SMARTHOME_ABILITY_INFO();

        int ret = SDK.BCSDK_GetSmarthomeAbility(getDeviceHandle(), ability);
        // Only a negative return counts as failure here; the cached ability bean is then left as
        // it was.
        if (ret < 0) {
            Utility.showErrorTag();
            return false;
        }

        // The bean is sized from the SDK's iSize, and the loop below copies exactly that many
        // items, so both must stay in step.
        smartHomeAbilityBean = new SmartHomeAbilityBean(ability.iSize);
        smartHomeAbilityBean.iSize = ability.iSize;
        smartHomeAbilityBean.iVersion = ability.iVersion;

        for (int i = 0; i < ability.iSize; i++) {
            smartHomeAbilityBean.smartHomeItems[i].cName = CmdDataCaster.getString(ability.items[i].cName);
            smartHomeAbilityBean.smartHomeItems[i].uiValue = ability.items[i].uiValue;
        }

        // Differing JSON goes to fixSmartHomeState, and only a matching one is written back here.
        // A null JSON stores nothing, but support is still reported from iVersion.
        String smartHomeFeature = Utility.beanToJson(smartHomeAbilityBean);
        if (smartHomeFeature == null) {
            Utility.showErrorTag();
        } else if (!smartHomeFeature.equals(getSmartHomeFeatures())) {
            fixSmartHomeState(smartHomeFeature);
        } else {
            if (mDBInfo != null) {
                mDBInfo.setSmartHomeFeatures(smartHomeFeature);
            }
        }

        // Support depends only on a nonzero iVersion, not on whether the JSON was built or stored.
        return ability.iVersion != 0;
    }

    public boolean getIsSupportSamba() {
        ByteBuffer isSupportSamba = ByteBuffer.allocate(1);
        // The byte starts at 0, so a failed call reads as no Samba support. The failure is only
        // logged, and channel 0 is always queried.
        isSupportSamba.put(0, (byte) 0);

        int ret = SDK.BCSDK_GetSupportSamba(getDeviceHandle(), 0, isSupportSamba);
        if (ret != 0) {
            Log.e(getClass().getName(), "return value --- " + ret);
        }

        return isSupportSamba.get(0) != 0;
    }

    public int remoteGetPeripheralList() {
        // The no-argument form passes channel -1.
        return remoteGetPeripheralList(-1);
    }

    public int remoteGetPeripheralList(int channel) {
        return SDK.BCSDK_RemoteGetPeripheralList(getDeviceHandle(), channel);
    }

    public int remoteGetPowerMode(int channel) {
        return SDK.BCSDK_RemoteGetPowerMode(getDeviceHandle(), channel);
    }

    public int remoteSetPowerMode(BC_POWER_MODE_BEAN cfg, int channel) {
        return SDK.BCSDK_RemoteSetPowerMode(getDeviceHandle(), channel, cfg.origin);
    }

    public int remoteGetNetworkInfo() {
        return remoteGetNetworkInfo(0xFFFFFFF5, 0);
    }

    public int remoteGetNetworkInfo(int channel, int isOnline) {
        return SDK.BCSDK_RemoteGetNetworkCfg(getDeviceHandle(), channel, isOnline);
    }

    public int remoteGetRfAlarmConfig(int channel) {
        return SDK.BCSDK_RemoteGetRfAlarmCfg(getDeviceHandle(), channel, 0);
    }

    public int remoteSetRfAlarmConfig(BC_RF_ALARM_CFG_BEAN config, int channel) {
        // All three flags are set before the call and stay set even when it fails.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_SOUND", true);
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL", true);

        // Must run before sending, because only the origin struct goes to the SDK.
        config.setValidData();
        return SDK.BCSDK_RemoteSetRfAlarmCfg(getDeviceHandle(), channel, config.origin, -1);
    }

    public int remoteGetAutoUpdateState(int channel) {
        return SDK.BCSDK_RemoteGetAutoUpdateState(getDeviceHandle(), channel);
    }

    public int remoteSetAutoUpdateState(boolean iEnable, int channel) {
        // A fresh bean is sent with only the enable flag set.
        BC_AUTO_UPDATE_BEAN autoUpdate = new BC_AUTO_UPDATE_BEAN();
        autoUpdate.iEnable(iEnable);

        return SDK.BCSDK_RemoteSetAutoUpdateState(getDeviceHandle(), channel, autoUpdate.origin);
    }

    public int remoteGetWifiSignal() {
        // The no-argument form passes channel -1 and isOnline 0.
        return remoteGetWifiSignal(-1, 0);
    }

    public int remoteGetWifiSignal(int channel, int isOnline) {
        return SDK.BCSDK_RemoteGetWifiSignal(getDeviceHandle(), channel, isOnline);
    }

    public int remoteGetWifiInfo(boolean isScanningWifi, int channel) {
        GET_WIFI_INFO_PARAM_BEAN param = new GET_WIFI_INFO_PARAM_BEAN();
        param.scanAp(isScanningWifi);

        return SDK.BCSDK_RemoteGetWifiCfg(getDeviceHandle(), channel, param.origin);
    }

    public int remoteSetWifiInfo(BC_WIFI_CFG_BEAN config, int channel) {
        return SDK.BCSDK_RemoteSetWifiCfg(getDeviceHandle(), channel, config.origin);
    }

    public int remoteTestWifiInfo(BC_WIFI_CFG_BEAN config, int channel) {
        return SDK.BCSDK_RemoteWifiTest(getDeviceHandle(), channel, config.origin);
    }

    public int remoteGetSimModuleInfo(int channel) {
        return SDK.BCSDK_RemoteGetSimModuleInfo(getDeviceHandle(), channel);
    }

    public int remoteSetSimModuleInfo(String phoneNum, int channel) {
        // This edits the cached SIM bean in place, so the cache holds the new number before the
        // device confirms it, and even if the call fails.
        BC_SIM_MODULE_INFO_BEAN bcSimModuleInfo = mDeviceBean.getSimModuleInfo(channel);
        bcSimModuleInfo.cPhoneNum(phoneNum);

        return SDK.BCSDK_RemoteSetSimModuleInfo(getDeviceHandle(), channel, bcSimModuleInfo.origin);
    }

    public int remoteRebootDevice() {
        // The no-argument form passes channel -1 and isOnline 0.
        return remoteRebootDevice(-1, 0);
    }

    public int remoteRebootDevice(int channel, int isOnline) {
        return SDK.BCSDK_RemoteReboot(getDeviceHandle(), channel, isOnline);
    }

    public int remoteGetLargeBatteryInfo(int channel) {
        return SDK.BCSDK_RemoteGetLargeBatteryInfo(getDeviceHandle(), channel);
    }

    public int remoteSetLargeBatteryInfo(BC_LARGE_BATTERY_INFO_BEAN batteryInfo, int channel) {
        return SDK.BCSDK_RemoteSetLargeBatteryInfo(getDeviceHandle(), channel, batteryInfo.origin);
    }

    public int remoteGetRecordGenCfg(int channel) {
        return SDK.BCSDK_RemoteGetRecordGenCfg(getDeviceHandle(), channel);
    }

    public int remoteSetRecordGenConfig(BC_RECORD_GENERAL_CFG_BEAN recordCfg, int channel) {
        // The short form always sends extend as 0.
        return remoteSetRecordGenConfig(recordCfg, 0, channel);
    }

    public int remoteSetRecordGenConfig(BC_RECORD_GENERAL_CFG_BEAN recordCfg, int extend, int channel) {
        // The flag is set before the call and whatever its result.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);

        return SDK.BCSDK_RemoteSetRecordGenCfg(getDeviceHandle(), channel, recordCfg.origin, extend);
    }

    public int remoteGetAIExtendRecordConfig(int channel) {
        return SDK.BCSDK_RemoteGetAIExtRecCfg(getDeviceHandle(), channel);
    }

    public int remoteSetAIExtendRecordConfig(BC_AI_EXT_REC_CFG_BEAN recordCfg, int channel) {
        return SDK.BCSDK_RemoteSetAIExtRecCfg(getDeviceHandle(), channel, recordCfg.origin);
    }

    public int remoteGetEmailCfg(int channel) {
        return SDK.BCSDK_RemoteGetMailCfg(getDeviceHandle(), channel);
    }

    public int remoteSetEmailCfg(BC_EMAIL_CFG_BEAN config, int channel) {
        // The flag is set before the call and whatever its result.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL", true);

        return SDK.BCSDK_RemoteSetMailCfg(getDeviceHandle(), channel, config.origin);
    }

    public int remoteGetPushCfg(int channel) {
        return SDK.BCSDK_RemoteGetPushConfig(getDeviceHandle(), channel);
    }

    public int remoteSetPushCfg(BC_PUSH_CONFIG_BEAN config, int channel) {
        return SDK.BCSDK_RemoteSetPushConfig(getDeviceHandle(), channel, config.origin);
    }

    public int sendRemotePushTest(int type, int channel) {
        return SDK.BCSDK_RemotePushTest(type, channel);
    }

    /**
     * Returns the int result of the SDK call, not the FTP configuration itself. The channel id is
     * passed through unchanged.
     */
    public int remoteGetFtpConfig(int channelId) {
        return SDK.BCSDK_RemoteGetFtpCfg(getDeviceHandle(), channelId);
    }

    /**
     * The SDK receives the bean's origin, not the bean object, so the values must already be set
     * on the bean before this call.
     */
    public int remoteSetFtpConfig(BC_FTP_CFG_BEAN ftpCfgBean, int channelId) {
        return SDK.BCSDK_RemoteSetFtpCfg(getDeviceHandle(), channelId, ftpCfgBean.origin);
    }

    // ---- Legacy remote-config v1 pages (remoteConfig top level, OutputSchedule): the old
    // device-level forms of the FTP and RF alarm configs. Each holds the object the pages read and
    // edit, refilled from the last get reply that the callback stored in mDeviceBean. ----

    private FTPConifgBean mFtpConifgBean;
    private BC_FTP_CFG_BEAN mFtpConifgBeanSource;
    private RFDetector mRFDetector = new RFDetector();
    private BC_RF_ALARM_CFG_BEAN mRFDetectorSource;
    private int mRFDetectorChannel = 0;

    /**
     * The device-level FTP config (channel -1) as the old pages edit it, or null before the first
     * get reply. A new reply replaces the object; edits stay on it until applyFtpConfig().
     */
    public FTPConifgBean getFtpConfigBean() {
        BC_FTP_CFG_BEAN cfg = mDeviceBean.mFtpConfig == null ? null : mDeviceBean.mFtpConfig.get(-1);
        if (cfg == null) {
            return mFtpConifgBean;
        }
        if (cfg != mFtpConifgBeanSource) {
            mFtpConifgBeanSource = cfg;
            BC_FTP_CFG origin = cfg.origin;
            FTPConifgBean bean = new FTPConifgBean();
            bean.server = cfg.cServer();
            bean.username = cfg.cUsername();
            bean.password = cfg.cPassword();
            bean.remotedir = cfg.cRemotedir();
            bean.anonymous = cfg.bAnonymous();
            bean.bSupportTest = cfg.bSupportTest();
            bean.iPort = origin.iPort;
            bean.iwFilelen = origin.iwFilelen;
            bean.passwordMaxLen = origin.iPwdMaxLen;
            bean.iStreamType = origin.iStreamType;
            bean.iSupportStreamType = (getIsSupportFTPPicture() || getIsSupportFTPSubStream() || getIsSupportFTPExtension()) ? 1 : 0;
            bean.iSupportTransportMode = origin.iSupportTransportMode;
            bean.eTransportMode = origin.eTransportMode;
            // Stream type 3 uploads pictures at an interval; the others upload video, postponed.
            BC_FTP_INTERVAL_LIST list = origin.iStreamType == 3 ? origin.pictureIntervalList : origin.videoDelayList;
            int size = list == null ? 0 : Math.max(0, Math.min(list.iSize, list.iInterval.length));
            bean.intervals = size == 0 ? new int[0] : Arrays.copyOf(list.iInterval, size);
            bean.iSupportInterval = size;
            bean.iInterval = origin.iStreamType == 3 ? origin.iPicInterval : origin.iVideoDelay;
            mFtpConifgBean = bean;
        }
        return mFtpConifgBean;
    }

    public int getFtpConfig() {
        return remoteGetFtpConfig(-1);
    }

    /**
     * Copies the edited FTP fields onto the last config read from the device, so the fields the
     * old pages do not show are sent back unchanged.
     */
    private BC_FTP_CFG_BEAN ftpConfigFromBean() {
        BC_FTP_CFG_BEAN cfg = mDeviceBean.getFtpConfig(-1);
        FTPConifgBean bean = getFtpConfigBean();
        if (bean == null) {
            return cfg;
        }
        BC_FTP_CFG origin = cfg.origin;
        cfg.cServer(bean.server);
        cfg.cUsername(bean.username);
        cfg.cPassword(bean.password);
        cfg.cRemotedir(bean.remotedir);
        cfg.bAnonymous(bean.anonymous);
        origin.iPort = bean.iPort;
        origin.iwFilelen = bean.iwFilelen;
        origin.iStreamType = bean.iStreamType;
        origin.eTransportMode = bean.eTransportMode;
        if (bean.iStreamType == 3) {
            origin.iPicInterval = bean.iInterval;
        } else {
            origin.iVideoDelay = bean.iInterval;
        }
        return cfg;
    }

    public int applyFtpConfig() {
        return remoteSetFtpConfig(ftpConfigFromBean(), -1);
    }

    public int testFtpConfig() {
        return remoteSetFtpTest(ftpConfigFromBean());
    }

    /**
     * The RF alarm config of the channel last asked for with remoteGetRfAlarmCfgJni, as the old
     * pages read it. A new reply replaces the object; setRFDetector keeps a page's edited copy.
     */
    public RFDetector getRFDetector() {
        BC_RF_ALARM_CFG_BEAN cfg = mDeviceBean.mRFAlarmConfig == null ? null : mDeviceBean.mRFAlarmConfig.get(mRFDetectorChannel);
        if (cfg != null && cfg != mRFDetectorSource) {
            mRFDetectorSource = cfg;
            BC_RF_ALARM_CFG origin = cfg.origin;
            RFDetector detector = new RFDetector();
            detector.setIsCopyTo(origin.isCopyTo != 0);
            detector.setRfId(origin.iRfId);
            detector.setIsEnable(cfg.getIsEnable());
            detector.setInvalid(origin.iInvalid);
            detector.setIsSupportSensitivity(origin.iSupportSensitivity != 0);
            detector.setSensitivityMode(origin.eSensitivity);
            detector.setSensitivityValue(origin.iSensitivityValue);
            detector.setIsReduceFalseAlarm(origin.iReduceFalseAlarm != 0);
            detector.setIsRecord(cfg.getIsRecord());
            detector.setIsSendEmail(cfg.getIsSendEmail());
            detector.setIsAudioWarning(cfg.getIsAudioWarning());
            detector.setIsSendPush(cfg.getIsSendPush());
            detector.setTimeTable(origin.iTimeTable.clone());
            mRFDetector = detector;
        }
        return mRFDetector;
    }

    public void setRFDetector(RFDetector detector) {
        mRFDetector = detector;
    }

    public int remoteGetRfAlarmCfgJni(int channel) {
        mRFDetectorChannel = channel;
        return remoteGetRfAlarmConfig(channel);
    }

    public int remoteSetRfAlarmCfgJni(boolean isCopyTo, int rfId, boolean isEnable, int invalid, boolean isAudioWarning,
                                      boolean isSendPush, boolean isSendEmail, boolean isRecord, int[] timeTable,
                                      int sensitivityMode, int sensitivityValue, boolean isReduceFalseAlarm) {
        BC_RF_ALARM_CFG_BEAN cfg = mDeviceBean.getRFAlarmConfig(mRFDetectorChannel);
        BC_RF_ALARM_CFG origin = cfg.origin;
        origin.isCopyTo = (byte) (isCopyTo ? 1 : 0);
        cfg.validData.add(BC_RF_ALARM_CFG_BEAN.VALID_DATA.COPY_TO);
        origin.iRfId = rfId;
        origin.iInvalid = invalid;
        cfg.setIsEnable(isEnable);
        cfg.setIsAudioWarning(isAudioWarning);
        cfg.setIsSendPush(isSendPush);
        cfg.setIsSendEmail(isSendEmail);
        cfg.setIsRecord(isRecord);
        if (timeTable != null) {
            for (int i = 0; i < timeTable.length && i < origin.iTimeTable.length; i++) {
                cfg.setTimeTable(timeTable[i], i);
            }
        }
        cfg.setSensitivityMode(sensitivityMode);
        cfg.setSensitivityValue(sensitivityValue);
        cfg.setIsReduceFalseAlarm(isReduceFalseAlarm);
        return remoteSetRfAlarmConfig(cfg, mRFDetectorChannel);
    }

    public int remoteGetEmailCfgJni() {
        return remoteGetEmailCfg(-1);
    }

    /**
     * Refills the EmailInfo the old email pages read (getDeviceRemoteManager().getEmailInfo())
     * from the device-level email config the get reply stored.
     */
    private void updateLegacyEmailInfo(int channel) {
        if (channel != -1 || getDeviceRemoteManager() == null || getDeviceRemoteManager().getEmailInfo() == null) {
            return;
        }
        BC_EMAIL_CFG_BEAN cfg = mDeviceBean.getEmailConfig(-1);
        BC_EMAIL_CFG origin = cfg.origin;
        EmailInfo info = getDeviceRemoteManager().getEmailInfo();
        info.setIsEnableSSl(cfg.bSSL());
        info.setSMTPServer(cfg.bySmtpServer());
        info.setSMTPPort(String.valueOf(origin.iSmtpPort));
        info.setSenderAddress(cfg.getSender().byAccount());
        info.setPassword(cfg.getSender().byPassword());
        info.setSenderPasswordMaxLen(origin.sender.iPwdMaxLen);
        info.setEmailAddressMaxLength(origin.sender.iSenderMaxLen);
        info.setRecAdd1(cfg.getReceiver(0).byAddress());
        info.setRecAdd2(cfg.getReceiver(1).byAddress());
        info.setRecAdd3(cfg.getReceiver(2).byAddress());
        info.setAttachType(origin.iAttachment);
        info.setInterval(origin.iMailInterval);
        info.setIsSupportTextType(cfg.bSupportTextType());
        info.setPictureAttachType(origin.iWithText);
        info.setSenderNickname(cfg.cSendNickname());
        info.setIsSupportVideoAttachment(cfg.bSupportVideo());
    }

    /**
     * Sets the device-level email config from the old pages' fields, on top of the last config
     * read; with isTest the same config is sent as an email test instead.
     */
    public int remoteSetEmailCfgJni(boolean isSSL, String smtpServer, int smtpPort, String senderAddress, String password,
                                    String recAdd1, String recAdd2, String recAdd3, int attachType, int interval,
                                    boolean isTest, int pictureAttachType, String senderNickname) {
        BC_EMAIL_CFG_BEAN cfg = mDeviceBean.getEmailConfig(-1);
        BC_EMAIL_CFG origin = cfg.origin;
        cfg.bSSL(isSSL);
        cfg.bySmtpServer(smtpServer);
        origin.iSmtpPort = smtpPort;
        cfg.getSender().byAccount(senderAddress);
        cfg.getSender().byPassword(password);
        cfg.getReceiver(0).byAddress(recAdd1);
        cfg.getReceiver(1).byAddress(recAdd2);
        cfg.getReceiver(2).byAddress(recAdd3);
        origin.iAttachment = attachType;
        origin.iMailInterval = interval;
        origin.iWithText = pictureAttachType;
        cfg.cSendNickname(senderNickname);
        return isTest ? remoteSetEmailTest(cfg) : remoteSetEmailCfg(cfg, -1);
    }

    private String mLegacyRecordValidField = "";

    /**
     * The record general config (channel 0) for the old record pages; the reply refills
     * getDeviceRemoteManager().getRecord().
     */
    public int remoteGetRecordInfoFromSDK() {
        return remoteGetRecordGenCfg(0);
    }

    private void updateLegacyRecord(int channel, BC_RECORD_GENERAL_CFG_BEAN cfg) {
        mLegacyRecordValidField = cfg.validField() == null ? "" : cfg.validField();
        if (channel != 0 || getDeviceRemoteManager() == null) {
            return;
        }
        BC_RECORD_GENERAL_CFG origin = cfg.origin;
        Record record = getDeviceRemoteManager().getRecord() == null ? new Record() : getDeviceRemoteManager().getRecord();
        record.setOverwrite(origin.iOverWrite);
        record.setIsPreRecord(origin.bPreRecord != 0);
        record.setPostRecord(origin.iPostRecordTime);
        record.setRecordDur(origin.iPackageTime);
        record.setTimeList(Arrays.copyOf(origin.timeList.durationTime, Math.max(0, Math.min(origin.timeList.iSize, origin.timeList.durationTime.length))));
        record.setOverwriteArray(Arrays.copyOf(origin.overWriteList.durationTime, Math.max(0, Math.min(origin.overWriteList.iSize, origin.overWriteList.durationTime.length))));
        getDeviceRemoteManager().setRecord(record);
    }

    // The device marks the fields it supports in the reply's valid field.
    public boolean getIsSupportRecordOverWriteSDK() {
        return mLegacyRecordValidField.contains("<iOverWrite>");
    }

    public boolean getIsSupportRecordPackDurationSDK() {
        return mLegacyRecordValidField.contains("<iPackageTime>");
    }

    public boolean getIsSupportRecordExtensionSDK() {
        return mLegacyRecordValidField.contains("<iPostRecordTime>");
    }

    public boolean getIsSupportPreRecordSDK() {
        return isSupportPreRecord();
    }

    /**
     * Sets the four fields of the old record pages on top of the last record config read; an
     * overwrite mode the device already has (e.g. a day count) is kept while overwrite stays on.
     */
    public int remoteSetRecordGenConfigSDK(boolean isOverWrite, int recordDur, int postRecord, boolean isPreRecord) {
        BC_RECORD_GENERAL_CFG_BEAN cfg = mDeviceBean.getBCRecordGeneralConfig(0);
        BC_RECORD_GENERAL_CFG origin = cfg.origin;
        if (isOverWrite != cfg.iOverWrite()) {
            cfg.iOverWrite(isOverWrite);
        }
        origin.iPackageTime = recordDur;
        origin.iPostRecordTime = postRecord;
        origin.bPreRecord = (byte) (isPreRecord ? 1 : 0);
        return remoteSetRecordGenConfig(cfg, 0);
    }

    /**
     * Sets the video standard (eTS: 0 PAL, 1 NTSC) on top of the last general config read.
     */
    public int remoteSetStandard(int standard) {
        BC_SYS_GENERAL_CFG_BEAN bean = getCommonBean().getSystemGeneralConfig(-1);
        ((BC_SYS_GENERAL_CFG) bean.origin).eTS = standard;
        return remoteSetGeneralConfig(bean);
    }

    // The old Wi-Fi page sends only the SSID and password, on top of the last Wi-Fi config read.
    private BC_WIFI_CFG_BEAN wifiConfigWith(String ssid, String password) {
        BC_WIFI_CFG_BEAN cfg = mDeviceBean.getWiFiConfig(-1);
        cfg.essid(ssid);
        cfg.key(password);
        return cfg;
    }

    public int remoteSetWifiInfoJni(String ssid, String password) {
        return remoteSetWifiInfo(wifiConfigWith(ssid, password), -1);
    }

    public int remoteTestWifiInfoJni(String ssid, String password) {
        return remoteTestWifiInfo(wifiConfigWith(ssid, password), -1);
    }

    /**
     * The old HDD page passes null after a format to forget the HDD list it showed; until the next
     * get reply getHDDList() is then empty.
     */
    public void setHDDInfoList(List<BC_HDD_BEAN> hddList) {
        if (hddList == null) {
            mDeviceBean.mHddConfig = null;
            return;
        }
        BC_HDD_CFG cfg = mDeviceBean.mHddConfig == null ? new BC_HDD_CFG() : (BC_HDD_CFG) mDeviceBean.mHddConfig.origin;
        cfg.iTotal = Math.min(hddList.size(), cfg.hdd.length);
        for (int i = 0; i < cfg.iTotal; i++) {
            cfg.hdd[i] = hddList.get(i).origin;
        }
        mDeviceBean.mHddConfig = new BC_HDD_CFG_BEAN(cfg);
    }

    /**
     * Changes the logged-in user's password, in the form the older pages call it with.
     */
    public int remoteModifyDevicePassword(String password) {
        BC_FORCE_PWD_BEAN bean = new BC_FORCE_PWD_BEAN();
        bean.cUserName(getUserName());
        bean.cPassword(password);
        return remoteModifyDevicePassword(bean);
    }

    /**
     * The online update progress of a hub and its cameras, from the last update status reply.
     */
    public MultiUpdateInfo getMultiUpdateInfo() {
        BC_ONLINE_UPDATE_STATUS status = (BC_ONLINE_UPDATE_STATUS) mDeviceBean.getOnlineUpdateStatus().origin;
        MultiUpdateInfo info = new MultiUpdateInfo();
        info.isMultiDeviceUpdate = status.iIsMultiDeviceUpdate != 0;
        if (status.deviceState != null) {
            info.stationUpdateStatus = status.deviceState.eState;
            info.stationPacketSize = status.deviceState.iPacketSize;
            info.stationDownloadSize = status.deviceState.iDownloadSize;
        }
        if (status.channelsState != null) {
            for (int i = 0; i < status.channelsState.iSize && i < status.channelsState.items.length; i++) {
                BC_MULTI_UPDATE_STATUS_ITEM item = status.channelsState.items[i];
                if (item == null || item.state == null) {
                    continue;
                }
                info.updatableCameraInfoList.add(info.new CameraUpdateInfo(item.iChannel, item.state.eState,
                        item.state.iPacketSize, item.state.iDownloadSize));
            }
        }
        info.updateCameraSize = info.updatableCameraInfoList.size();
        return info;
    }

    // ---- end of the legacy remote-config v1 members ----

    /**
     * This device-level form uses channel -1 and stream 0, the same defaults as the other
     * no-argument overloads in this class.
     */
    public int remoteGetSysGeneralCfg() {
        return remoteGetSysGeneralCfg(-1, 0);
    }

    /**
     * Returns only the SDK call's int result. Callers choose -1 for the device as a whole or a
     * specific channel id.
     */
    public int remoteGetSysGeneralCfg(int channelId, int streamId) {
        return SDK.BCSDK_RemoteGetSysGeneralCfg(getDeviceHandle(), channelId, streamId);
    }

    /**
     * Same as the three-argument overload called with channel -1 and stream 0. The trailing 0 is
     * passed in both overloads.
     */
    public int remoteSetGeneralConfig(BC_SYS_GENERAL_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetSysGeneralCfg(getDeviceHandle(), -1, 0, bean.origin, 0);
    }

    /**
     * Only the bean's origin crosses into the SDK, with the same trailing 0 as the device-level
     * form.
     */
    public int remoteSetGeneralConfig(BC_SYS_GENERAL_CFG_BEAN bean, int channelId, int streamId) {
        return SDK.BCSDK_RemoteSetSysGeneralCfg(getDeviceHandle(), channelId, streamId, bean.origin, 0);
    }

    /**
     * Device-level rename using channel -1 and stream 0.
     */
    public int remoteSetDeviceName(String DeviceName) {
        return remoteSetDeviceName(DeviceName, -1, 0);
    }

    /**
     * Builds a fresh name bean on every call, so no earlier name state is carried into the
     * request.
     */
    public int remoteSetDeviceName(String DeviceName, int channelId, int streamId) {
        // A null name never reaches the SDK. The method reports it through Utility.showErrorTag
        // and returns -1 instead.
        if (DeviceName == null) {
            Utility.showErrorTag();
            return -1;
        }
        BC_DEVICE_NAME_CFG_BEAN bean = new BC_DEVICE_NAME_CFG_BEAN();
        bean.cDeviceName(DeviceName);
        // Returns the SDK's int result for the rename request.
        return SDK.BCSDK_RemoteSetDeviceName(getDeviceHandle(), channelId, streamId, bean.origin);
    }

    /**
     * Passes -1 directly, which matches calling remoteGetHdd(-1).
     */
    public int remoteGetHdd() {
        return SDK.BCSDK_RemoteGetHDDCfg(getDeviceHandle(), -1);
    }

    public int remoteGetHdd(int channelId) {
        return SDK.BCSDK_RemoteGetHDDCfg(getDeviceHandle(), channelId);
    }

    /**
     * This is the device-level form and is the same as remoteGetBatteryMode(-1).
     */
    public int remoteGetBatteryMode() {
        return remoteGetBatteryMode(-1);
    }

    public int remoteGetBatteryMode(int channelId) {
        return SDK.BCSDK_RemoteGetBatteryMode(getDeviceHandle(), channelId);
    }


    /**
     * Ability start
     */

    public boolean getIsSupportExportLogFile() {
        // Every no-argument ability getter below delegates with -1, so it reads the device-level
        // record rather than any channel's record.
        return getIsSupportExportLogFile(-1);
    }

    /**
     * A channelId of -1 reads this device's own ability record. Any other value is looked up as a
     * channel, and that channel's ability record is read instead.
     */
    public boolean getIsSupportExportLogFile(int channelId) {
        if (channelId == -1) {
            // Equivalent to "record is non-null and the flag is set". A null record gives false
            // rather than throwing.
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportExportLogFile());
        } else {
            // Resolves the id through getChannelWithId. The result is used only to reach that
            // channel's ability record.
            Channel channel = getChannelWithId(channelId);
            // An id with no matching channel yields false, so an unknown channel always reads as
            // "not supported". Only a true flag on an existing channel gives true.
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportExportLogFile());
        }
    }

    /**
     * Each battery mode has its own flag. These getters never combine them, so one mode can report
     * support while another does not.
     */
    public boolean getIsSupportBatteryLongRunMode() {
        return getIsSupportBatteryLongRunMode(-1);
    }

    public boolean getIsSupportBatteryLongRunMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryLongRunMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryLongRunMode());
        }
    }

    public boolean getIsSupportBatteryBalancedMode() {
        return getIsSupportBatteryBalancedMode(-1);
    }

    public boolean getIsSupportBatteryBalancedMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryBalancedMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryBalancedMode());
        }
    }

    public boolean getIsSupportBatteryBestMode() {
        return getIsSupportBatteryBestMode(-1);
    }

    public boolean getIsSupportBatteryBestMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryBestMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryBestMode());
        }
    }

    public boolean getIsSupportBatteryDiyMode() {
        return getIsSupportBatteryDiyMode(-1);
    }

    public boolean getIsSupportBatteryDiyMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryDiyMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryDiyMode());
        }
    }

    public boolean getIsSupportBatteryMode() {
        return getIsSupportBatteryMode(-1);
    }

    /**
     * This flag is read on its own and is not derived from the individual battery mode getters
     * above. For example, it can be false while getIsSupportBatteryBestMode is true, or the other
     * way round.
     */
    public boolean getIsSupportBatteryMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportBatteryMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportBatteryMode());
        }
    }

    /**
     * The sub, extern and main stream variants each read a separate flag, so support on one stream
     * says nothing about the others.
     */
    public boolean getIsSupportSubStreamAiTaaging() {
        return getIsSupportSubStreamAiTaaging(-1);
    }

    public boolean getIsSupportSubStreamAiTaaging(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportSubStreamAiTaaging());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportSubStreamAiTaaging());
        }
    }

    public boolean getIsSupportExternStreamAiTaaging() {
        return getIsSupportExternStreamAiTaaging(-1);
    }

    public boolean getIsSupportExternStreamAiTaaging(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportExternStreamAiTaaging());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportExternStreamAiTaaging());
        }
    }

    public boolean getIsSupportMainStreamAiTaaging() {
        return getIsSupportMainStreamAiTaaging(-1);
    }

    public boolean getIsSupportMainStreamAiTaaging(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportMainStreamAiTaaging());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportMainStreamAiTaaging());
        }
    }

    public boolean getIsSupportPowerMode() {
        return getIsSupportPowerMode(-1);
    }

    public boolean getIsSupportPowerMode(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportPowerMode());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportPowerMode());
        }
    }

    public boolean getIsDeviceSupportPushCfg() {
        return getIsDeviceSupportPushCfg(-1);
    }

    /**
     * The push getters follow the same -1 and channel rule. A channel id that does not resolve
     * returns false, even if the device-level record has the flag set.
     */
    public boolean getIsDeviceSupportPushCfg(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsDeviceSupportPushCfg());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsDeviceSupportPushCfg());
        }
    }

    public boolean getIsSupportPushDelay() {
        return getIsSupportPushDelay(-1);
    }

    public boolean getIsSupportPushDelay(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportPushDelay());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportPushDelay());
        }
    }

    public boolean getIsSupportPushConsentAgreement() {
        return getIsSupportPushConsentAgreement(-1);
    }

    public boolean getIsSupportPushConsentAgreement(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportPushConsentAgreement());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportPushConsentAgreement());
        }
    }

    public boolean getIsSupportRichNotification() {
        return getIsSupportRichNotification(-1);
    }

    public boolean getIsSupportRichNotification(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportRichNotification());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportRichNotification());
        }
    }

    public boolean getIsDeviceSupportFTP() {
        return getIsDeviceSupportFTP(-1);
    }

    /**
     * The FTP abilities here are independent flags. None of these getters checks
     * getIsDeviceSupportFTP first, so a caller that needs both must test both.
     */
    public boolean getIsDeviceSupportFTP(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsDeviceSupportFTP());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsDeviceSupportFTP());
        }
    }

    public boolean getIsSupportFTPTest() {
        return getIsSupportFTPTest(-1);
    }

    public boolean getIsSupportFTPTest(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPTest());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPTest());
        }
    }

    public boolean getIsSupportFTPSubStream() {
        return getIsSupportFTPSubStream(-1);
    }

    public boolean getIsSupportFTPSubStream(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPSubStream());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPSubStream());
        }
    }

    public boolean getIsSupportFTPExtension() {
        return getIsSupportFTPExtension(-1);
    }

    public boolean getIsSupportFTPExtension(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPExtension());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPExtension());
        }
    }

    public boolean getIsSupportFTPPicture() {
        return getIsSupportFTPPicture(-1);
    }

    public boolean getIsSupportFTPPicture(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPPicture());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPPicture());
        }
    }

    public boolean getIsSupportFTPAutoDir() {
        return getIsSupportFTPAutoDir(-1);
    }

    public boolean getIsSupportFTPAutoDir(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPAutoDir());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPAutoDir());
        }
    }

    public boolean getIsSupportFTPPictureSingleOverwritePolicy() {
        return getIsSupportFTPPictureSingleOverwritePolicy(-1);
    }

    /**
     * The picture and video variants of the single and swap overwrite policies are four separate
     * flags, each looked up by the same -1 or channel rule.
     */
    public boolean getIsSupportFTPPictureSingleOverwritePolicy(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPPictureSingleOverwritePolicy());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPPictureSingleOverwritePolicy());
        }
    }

    public boolean getIsSupportFTPVideoSingleOverwritePolicy() {
        return getIsSupportFTPVideoSingleOverwritePolicy(-1);
    }

    public boolean getIsSupportFTPVideoSingleOverwritePolicy(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPVideoSingleOverwritePolicy());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPVideoSingleOverwritePolicy());
        }
    }

    public boolean getIsSupportFTPPictureSwapOverwritePolicy() {
        return getIsSupportFTPPictureSwapOverwritePolicy(-1);
    }

    public boolean getIsSupportFTPPictureSwapOverwritePolicy(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPPictureSwapOverwritePolicy());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPPictureSwapOverwritePolicy());
        }
    }

    public boolean getIsSupportFTPVideoSwapOverwritePolicy() {
        return getIsSupportFTPVideoSwapOverwritePolicy(-1);
    }

    public boolean getIsSupportFTPVideoSwapOverwritePolicy(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPVideoSwapOverwritePolicy());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPVideoSwapOverwritePolicy());
        }
    }

    public boolean getIsSupportFTPs() {
        return getIsSupportFTPs(-1);
    }

    public boolean getIsSupportFTPs(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPs());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPs());
        }
    }

    public boolean getIsSupportFtpPictureResolution() {
        return getIsSupportFtpPictureResolution(-1);
    }

    public boolean getIsSupportFtpPictureResolution(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFtpPictureResolution());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFtpPictureResolution());
        }
    }

    public boolean getIsSupportFTPPictureResolutionCustom() {
        return getIsSupportFTPPictureResolutionCustom(-1);
    }

    /**
     * Read independently of getIsSupportFtpPictureResolution. The custom flag does not require the
     * plain resolution flag to be true.
     */
    public boolean getIsSupportFTPPictureResolutionCustom(int channelId) {
        if (channelId == -1) {
            return !(mDBAbilityInfo == null || !mDBAbilityInfo.getIsSupportFTPPictureResolutionCustom());
        } else {
            Channel channel = getChannelWithId(channelId);
            return !(channel == null || !channel.getDBAbilityInfo().getIsSupportFTPPictureResolutionCustom());
        }
    }

    /**
     * Get advanced auto directory support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportFTPAdvancedAutoDir() {
        return getIsSupportFTPAdvancedAutoDir(-1);
    }

    /**
     * Get advanced auto directory support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportFTPAdvancedAutoDir(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportFTPAdvancedAutoDir();
        } else {
            // An unknown channel id reads as false, the same as an unsupported feature. All the
            // per-channel flag getters below follow this rule.
            Channel channel = getChannelWithId(channelId);
            // The channel path reads only the channel's ability record. The device's own flag is
            // not consulted, so a device that supports a feature does not imply its channels do.
            return channel != null && channel.getDBAbilityInfo().getIsSupportFTPAdvancedAutoDir();
        }
    }

    /**
     * Get email nick name support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportEmailNickName() {
        return getIsSupportEmailNickName(-1);
    }

    /**
     * Get email nick name support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportEmailNickName(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportEmailNickName();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportEmailNickName();
        }
    }

    /**
     * Get email interval support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportEmailInterval() {
        return getIsSupportEmailInterval(-1);
    }

    /**
     * Get email interval support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportEmailInterval(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportEmailInterval();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportEmailInterval();
        }
    }

    /**
     * Get large battery info config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportLargeBatteryInfoConfig() {
        return getIsSupportLargeBatteryInfoConfig(-1);
    }

    /**
     * Get large battery info config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportLargeBatteryInfoConfig(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportLargeBatteryInfoConfig();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportLargeBatteryInfoConfig();
        }
    }

    /**
     * Get record config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecordConfig() {
        return getIsSupportRecordConfig(-1);
    }

    /**
     * Get record config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecordConfig(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecordConfig();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecordConfig();
        }
    }

    /**
     * Get reboot support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReboot() {
        return getIsSupportReboot(-1);
    }

    /**
     * Get reboot support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReboot(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportReboot();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportReboot();
        }
    }

    /**
     * Get record schedule support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecordSchedule() {
        return getIsSupportRecordSchedule(-1);
    }

    /**
     * Get record schedule support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecordSchedule(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecordSchedule();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecordSchedule();
        }
    }

    /**
     * Get record max time support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecMaxTime() {
        return getIsSupportRecMaxTime(-1);
    }

    /**
     * Get record max time support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecMaxTime(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecMaxTime();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecMaxTime();
        }
    }

    /**
     * Get record pre-record config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecPreRecordCfg() {
        return getIsSupportRecPreRecordCfg(-1);
    }

    /**
     * Get record pre-record config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecPreRecordCfg(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecPreRecordCfg();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecPreRecordCfg();
        }
    }

    /**
     * Get record extension time list support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecRecordExtensionTimeList() {
        return getIsSupportRecRecordExtensionTimeList(-1);
    }

    /**
     * Get record extension time list support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecRecordExtensionTimeList(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecRecordExtensionTimeList();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecRecordExtensionTimeList();
        }
    }

    /**
     * Get record over-write config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecOverWriteCfg() {
        return getIsSupportRecOverWriteCfg(-1);
    }

    /**
     * Get record over-write config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecOverWriteCfg(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecOverWriteCfg();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecOverWriteCfg();
        }
    }

    /**
     * Get record pack duration config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecPackDurationCfg() {
        return getIsSupportRecPackDurationCfg(-1);
    }

    /**
     * Get record pack duration config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecPackDurationCfg(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecPackDurationCfg();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecPackDurationCfg();
        }
    }

    /**
     * Get record extension config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecRecordExtensionCfg() {
        return getIsSupportRecRecordExtensionCfg(-1);
    }

    /**
     * Get record extension config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRecRecordExtensionCfg(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecRecordExtensionCfg();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRecRecordExtensionCfg();
        }
    }

    /**
     * Get device RF version.
     * @return RF version.
     */
    @Deprecated
    public int getRfVersion() {
        // Deprecated along with the channel overload. For -1 it goes through the same null
        // fall-through described there.
        return this.getRfVersion(-1);
    }

    /**
     * Get device or channel RF version.
     * @param channelId Channel id, or -1 for the device.
     * @return RF version, -1 if not found.
     */
    @Deprecated
    public int getRfVersion(int channelId) {
        // When the ability data is null, -1 is not answered here and falls through to a channel
        // lookup with id -1. The result is -1 only if no channel has that id.
        if (channelId == -1) {
            if (mDBAbilityInfo != null) {
                return mDBAbilityInfo.getRfVersion();
            }
        }
        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            return channel.getDBAbilityInfo().getRfVersion();
        }
        return -1;
    }

    /**
     * Get RF numbers.
     * @return RF numbers.
     */
    @Deprecated
    public int getRfNumbers() {
        return this.getRfNumbers(-1);
    }

    /**
     * Get device or channel RF numbers.
     * @param channelId Channel id, or -1 for the device.
     * @return RF numbers, -1 if not found.
     */
    @Deprecated
    public int getRfNumbers(int channelId) {
        // Same fall-through as getRfVersion: with null ability data, -1 is looked up as a channel
        // id.
        if (channelId == -1) {
            if (mDBAbilityInfo != null) {
                return mDBAbilityInfo.getRfNumbers();
            }
        }
        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            return channel.getDBAbilityInfo().getRfNumbers();
        }
        return -1;
    }

    /**
     * Get RF config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRfConfig() {
        return getIsSupportRfConfig(-1);
    }

    /**
     * Get RF config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRfConfig(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRfConfig();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRfConfig();
        }
    }

    /**
     * Get RF sensitivity value support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRfSensitivityValue() {
        return getIsSupportRfSensitivityValue(-1);
    }

    /**
     * Get RF sensitivity value support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRfSensitivityValue(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRfSensitivityValue();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportRfSensitivityValue();
        }
    }

    /**
     * Get RF alarm config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRFAlarmCfg() {
        return getIsSupportRFAlarmCfg(-1);
    }

    /**
     * Get RF alarm config support flag of the specific channel.
     * For the device (-1) it also has to be an IPC device; in both cases email task support turns it off.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportRFAlarmCfg(int channelId) {
        if (channelId == -1) {
            // The device path adds an IPC-device check that the channel path does not have. Both
            // paths read the same RF config flag as getIsSupportRfConfig.
            return getIsIPCDevice() && mDBAbilityInfo.getIsSupportRfConfig() && !isSupportEmailTask();
        } else {
            Channel channel = getChannelWithId(channelId);
            // isSupportEmailTask takes no channel id, so a channel's answer also depends on the
            // device-level email task flag.
            return channel != null && channel.getDBAbilityInfo().getIsSupportRfConfig() && !isSupportEmailTask();
        }
    }

    /**
     * Get device/channel network version.
     * @return The network version number of the device/channel.
     */
    public int getNetworkVersion() {
        return getNetworkVersion(-1);
    }

    /**
     * Get network version of the specific channel.
     * @param channelId Channel id, or -1 for the device.
     * @return Network version, -1 if not found.
     */
    public int getNetworkVersion(int channelId) {
        // Same fall-through as getRfVersion: with null ability data, -1 is looked up as a channel
        // id. The -1 "not found" result can also be a real value returned by either getter, so
        // callers cannot tell the two apart.
        if (channelId == -1) {
            if (mDBAbilityInfo != null) {
                return mDBAbilityInfo.getNetworkVersion();
            }
        }
        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            return channel.getDBAbilityInfo().getNetworkVersion();
        }
        return -1;
    }

    /**
     * Whether the app may suggest turning push on for this device again; cleared once push is
     * opened. Kept for the running app only, starting true.
     */
    private boolean mPushSuggestOpenNextTime = true;

    public boolean getPushSuggestOpenNextTime() {
        return mPushSuggestOpenNextTime;
    }

    public void setPushSuggestOpenNextTime(boolean pushSuggestOpenNextTime) {
        mPushSuggestOpenNextTime = pushSuggestOpenNextTime;
    }

    /**
     * If the push(notification msg) is on.
     *
     * @return True means push is on;
     */
    public boolean getIsPushOn() {
        return getIsPushOn(-1);
    }

    /**
     * Get push on flag of the specific channel.
     * @param channelId Channel id, or -1 for the device; returns false if the channel is not found.
     * @return true = on, false = off.
     */
    public boolean getIsPushOn(int channelId) {
        if (channelId == -1) {
            // Push state comes from the device or channel info record, not from the ability record
            // that the support getters read.
            return mDBInfo != null && mDBInfo.getIsPushOn();
        } else {
            Channel channel = getChannelWithId(channelId);
            if (channel != null) {
                return channel.getDBInfo().getIsPushOn();
            }
        }
        return false;
    }

    /**
     * Set push on flag info.
     * @param isPushOn Push on flag, true = on, false = off.
     */
    public void setIsPushOn(Boolean isPushOn) {
        // Passing -1 writes the device record and saves the whole device.
        setIsPushOn(isPushOn, -1);
    }

    /**
     * Set push on flag info of the specific channel and store it in the database.
     * @param isPushOn Push on flag, true = on, false = off.
     * @param channelId Channel id, or -1 for the device.
     */
    public void setIsPushOn(Boolean isPushOn, int channelId) {
        if (channelId == -1) {
            if (mDBInfo != null) {
                mDBInfo.setIsPushOn(isPushOn);
            }
            // The device record is written to the database even when mDBInfo is null and nothing
            // was changed.
            GlobalAppManager.getInstance().updateDeviceInDB(this);
        } else {
            // An unknown channel id writes nothing and gives no error. Only the channel's own
            // record is saved, not the device record.
            Channel channel = getChannelWithId(channelId);
            if (channel != null) {
                channel.getDBInfo().setIsPushOn(isPushOn);
                GlobalAppManager.getInstance().updateChannelInfoInDB(channel.getDBInfo());
            }
        }
    }

    /**
     * Get indicator light config support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportIndicatorLight() {
        return getIsSupportIndicatorLight(-1);
    }

    /**
     * Get indicator light config support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportIndicatorLight(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportIndicatorLight();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportIndicatorLight();
        }
    }

    /**
     * Get wifi test support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportWifiTest() {
        return getIsSupportWifiTest(-1);
    }

    /**
     * Get wifi test support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportWifiTest(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportWifiTest();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportWifiTest();
        }
    }

    /**
     * Get pre-record support flag of the device.
     * @return true = support, false = not support.
     */
    public boolean isSupportPreRecord() {
        return isSupportPreRecord(-1);
    }

    /**
     * Get pre-record support flag of the specific channel.
     * A channel id of -1 reads the flag of the device itself.
     * @param channelId Channel id, or -1 for the device.
     * @return true = support, false = not support.
     */
    public boolean isSupportPreRecord(int channelId) {
        if (channelId == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPreRecord();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getDBAbilityInfo().getIsSupportPreRecord();
        }
    }

    /**
     * Get alarm video mark support flag of the specific channel, or of the device for -1.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportAlarmVideoMarkSDK(int channelId) {
        if (channelId == -1) {
            // For -1 this hands off to the no-argument overload. For a channel it reads the
            // channel's own getter, not its DB ability record.
            return getIsSupportAlarmVideoMarkSDK();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportAlarmVideoMarkSDK();
        }
    }

    /**
     * Get replay speed up support flag of the specific channel, or of the device for -1.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReplaySpeedUp(int channelId) {
        if (channelId == -1) {
            // For -1 this hands off to the no-argument overload. The channel getter name differs
            // from this method's name.
            return getIsSupportReplaySpeedUp();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportReplaySpeedSDK();
        }
    }

    /**
     * The device is support getting the replay cover info.
     *
     */
    public boolean getIsSupportPlaybackCover(int channelId) {
        if (channelId == -1) {
            // For -1 this hands off to the no-argument overload. Channels answer through their
            // cover preview getter.
            return getIsSupportPlaybackCover();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportCoverPreviewSDK();
        }
    }

    /**
     * Get playback V2 support flag of the specific channel.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportPlaybackV2(int channelId) {
        if (channelId == -1) {
            // For -1 this hands off to the no-argument overload. Channels answer through their
            // replay V2 getter.
            return getIsSupportPlaybackV2();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportReplayV2SDK();
        }
    }

    /**
     * Get replay external stream support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReplayExternStream(int channelId) {
        if (channelId == -1) {
            // The device flag comes from the DB ability record, but a channel's comes from the
            // channel's SDK getter, so the two sides may be filled at different times.
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportReplayExternStream();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportReplayExternStreamSDK();
        }
    }

    /**
     * Get replay mobile stream support flag.
     * @return true = support, false = not support.
     */
    public boolean getIsSupportReplayMobileStream(int channelId) {
        if (channelId == -1) {
            // The device flag comes from the DB ability record, but a channel's comes from the
            // channel's SDK getter, so the two sides may be filled at different times.
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportReplayMobileStream();
        } else {
            Channel channel = getChannelWithId(channelId);
            return channel != null && channel.getIsSupportReplayMobileStreamSDK();
        }
    }

    public int remoteSetSambaCfg(BC_SMB_CFG_BEAN smb_cfg) {
        // The bean's origin field is what goes to the SDK. The SDK's int result is returned
        // unchanged.
        return SDK.BCSDK_RemoteSetSambaCfg(getDeviceHandle(), smb_cfg.origin);
    }

    public int remoteGetSambaCfg() {
        return SDK.BCSDK_RemoteGetSambaCfg(getDeviceHandle());
    }

    public int remoteSetEmailTest(BC_EMAIL_CFG_BEAN bcEmailCfgBean) {
        // The "have set email" flag is stored before the test is sent and whatever the SDK call
        // returns, so it is set even when the test fails.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL", true);
        return SDK.BCSDK_RemoteEmailTest(getDeviceHandle(), bcEmailCfgBean.origin);
    }

    public int remoteGetSystemVersion() {
        return SDK.BCSDK_RemoteGetVersionInfo(getDeviceHandle());
    }

    public int remoteFirmwareUpdate(BC_UPGRADE_FILE_INFO_BEAN upgrade_file_info_bean) {
        return SDK.BCSDK_RemoteUpgradeFirmware(getDeviceHandle(), upgrade_file_info_bean.origin);
    }

    public int remoteNewFirmwareUpdate(BC_UPGRADE_FILE_INFO_BEAN upgrade_file_info_bean) {
        // This uses the NoAck upgrade call, while remoteFirmwareUpdate uses the acknowledged one.
        // Both are given the same bean's origin.
        return SDK.BCSDK_RemoteNoAckUpgradeFirmware(getDeviceHandle(), upgrade_file_info_bean.origin);
    }

    public int remoteGetBaseBindInfo() {
        return SDK.BCSDK_RemoteNasGetBindInfo(getDeviceHandle());
    }

    /**
     * The bind list last reported by remoteGetBaseBindInfo (cmd 2226): uid, name and bind status
     * of each of the first iSize entries. Empty until a list has arrived.
     */
    public BaseBindInfoList getBasebindInfo() {
        BC_NAS_BIND_STATUS_INFO_BEAN statusInfo = mDeviceBean.getNasBindStatusInfo();
        ArrayList<BaseBindInfo> list = new ArrayList<>();
        for (int i = 0; i < statusInfo.iSize() && i < statusInfo.items.length; i++) {
            BC_NAS_BIND_INFO_ITEM_BEAN item = statusInfo.items[i];
            BaseBindInfo bindInfo = new BaseBindInfo();
            bindInfo.setcUID(item.cUID());
            bindInfo.setcDevName(item.cDevName());
            bindInfo.setiBindStatus(((BC_NAS_BIND_INFO_ITEM) item.origin).iBindStatus);
            list.add(bindInfo);
        }
        BaseBindInfoList bindInfoList = new BaseBindInfoList();
        bindInfoList.setBindInfoList(list);
        bindInfoList.setTotalBindSize(statusInfo.iSize());
        return bindInfoList;
    }

    public int remoteUnbindBase(int did, BC_NAS_BIND nas_bind) {
        // The SDK call takes the bind struct before the id, the reverse of this method's parameter
        // order.
        return SDK.BCSDK_RemoteNasUnbind(getDeviceHandle(), nas_bind, did);
    }

    public int remoteInitHdd(BC_HDD_INIT_CFG init_cfg) {
        // This call and remoteUnbindBase pass the JNA struct directly rather than a bean's origin.
        return SDK.BCSDK_RemoteInitHdd(getDeviceHandle(), init_cfg);
    }

    public int remoteRestoreDevice() {

        // Every restore category is set to true, so this asks for a full factory default. Clearing
        // any of them would leave that area untouched on the device.
        BC_RESTORE_CFG_BEAN bcRestoreCfgBean = new BC_RESTORE_CFG_BEAN();
        bcRestoreCfgBean.bDisplay(true);
        bcRestoreCfgBean.bRecording(true);
        bcRestoreCfgBean.bNetwork(true);
        bcRestoreCfgBean.bAlarm(true);
        bcRestoreCfgBean.bDevice(true);
        bcRestoreCfgBean.bSystem(true);
        bcRestoreCfgBean.bIPC(true);
        bcRestoreCfgBean.bWifi(true);

        return SDK.BCSDK_RemoteFactoryDefault(getDeviceHandle(), bcRestoreCfgBean.origin);
    }

    /**
     * Requests the mobile network (3G/4G) info of the device.
     * */
    public  int remoteGetMobileNetworkJni(){
        // The SDK call is named for 3G/4G info. As with the other remote calls, only its int
        // result comes back here.
        return SDK.BCSDK_RemoteGet3g4gInfo(getDeviceHandle());
    }

    public int remoteSetRfAudioConfig(boolean useAudio, int ch) {
        // This flag is stored before the request, so it stays set even when sending fails.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_SOUND", true);
        // Edits the cached per-channel RF alarm bean in place and sends it whole, so the cache
        // keeps the new audio value even when the device rejects it.
        BC_RF_ALARM_CFG_BEAN alarmCfg = mDeviceBean.getRFAlarmConfig(ch);
        alarmCfg.setIsAudioWarning(useAudio);
        return remoteSetRfAlarmConfig(alarmCfg, ch);
    }

    public int remoteSetRfAlarmEnableConfig(boolean isEnable, int ch) {
        BC_RF_ALARM_CFG_BEAN alarmCfg = mDeviceBean.getRFAlarmConfig(ch);
        alarmCfg.setIsEnable(isEnable);
        alarmCfg.validField("<bEnable>");
        return remoteSetRfAlarmConfig(alarmCfg, ch);
    }

    public int remoteSetOutArm() {
        return SDK.BCSDK_RemoteSetOutArm(getDeviceHandle());
    }

    public int remoteSetHomeArm() {
        return SDK.BCSDK_RemoteSetHomeArm(getDeviceHandle());
    }

    public int remoteSetSleepArm() {
        return SDK.BCSDK_RemoteSetSleepArm(getDeviceHandle());
    }

    public int remoteSetDisarm() {
        return SDK.BCSDK_RemoteSetDisarm(getDeviceHandle());
    }

    public int remoteGetOnlineNewFwInfo() {
        return SDK.BCSDK_RemoteGetOnlineNewFwInfo(getDeviceHandle());
    }

    public int remoteGetOnlineUpdateStatus() {
        return SDK.BCSDK_RemoteGetOnlineUpdateStatus(getDeviceHandle());
    }

    public int remoteOnlineUpdate(boolean isNeedUpdate) {
        BC_ONLINE_UPDATE_BEAN bean = new BC_ONLINE_UPDATE_BEAN();
        bean.iNeedUpdate(isNeedUpdate);
        return SDK.BCSDK_RemoteOnlineUpate(getDeviceHandle(), bean.origin);
    }

    public int remoteGetUidInfo() {
        return SDK.BCSDK_RemoteGetUidInfo(getDeviceHandle());
    }

    public int remoteGetDst() {
        return SDK.BCSDK_RemoteGetDst(getDeviceHandle());
    }

    public int remoteSetDstConfig(BC_DST_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetDst(getDeviceHandle(), bean.origin, -1);
    }

    public int remoteModifyDevicePassword(BC_FORCE_PWD_BEAN bean) {
        return SDK.BCSDK_RemoteForceUserPassword(getDeviceHandle(), bean.origin);
    }

    public int remoteSetDeviceAutoOpen(boolean isNeedAutoOpen) {
        // The native call takes a byte, so the boolean is sent as 1 or 0.
        return SDK.BCSDK_SetDeviceNeedAutoOpen(getDeviceHandle(), (byte)(isNeedAutoOpen ? 1 : 0));
    }

    public int remoteSetDeviceMaxReconnectCount(int count) {
        return SDK.BCSDK_SetDeviceMaxReconnectCount(getDeviceHandle(), count);
    }

    public void remoteSetIsBatteryDeviceToSDK() {
        DEVICE_ABILITY_ABOUT_BEAN abilityAboutBean = new DEVICE_ABILITY_ABOUT_BEAN();
        abilityAboutBean.isBattery(isBatteryDevice());
        abilityAboutBean.qrCode(isSupportQRCode());
        SDK.BCSDK_SetAbilityAbout(getDeviceHandle(), abilityAboutBean.origin);
    }

    public int remoteGetUserLevel() {
        BCLog.d(TAG, "remoteGetUserLevel update UserLevel");
        return SDK.BCSDK_RemoteGetUserLevel(getDeviceHandle());
    }

    public int remoteGetUserConfig() {
        return SDK.BCSDK_RemoteGetUserCfg(getDeviceHandle());
    }

    public int remoteSetUserConfig(BC_USER_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetUserCfg(getDeviceHandle(), bean.origin);
    }

    public int remoteGetSmartPlugEnable() {
        return SDK.BCSDK_RemoteGetSmartPlugEnable(getDeviceHandle());
    }

    public int remoteSetSmartPlugEnable(int flag) {
        // Edits the cached smart plug bean in place before sending, so the cache changes whatever
        // the SDK returns.
        BC_SMART_PLUG_ENABLE_BEAN bean = getDeviceBean().getSmartPlugEnable();
        bean.setEnable(flag);
        return SDK.BCSDK_RemoteSetSmartPlugEnable(getDeviceHandle(), bean.origin);
    }

    public int remoteGetSmartPlugPowerOnState() {
        return SDK.BCSDK_RemoteGetSmartPlugPowerOnState(getDeviceHandle());
    }

    public int remoteSetSmartPlugPowerOnState(boolean flag) {
        BC_SMART_PLUG_POWER_ON_STATE_BEAN bean = getDeviceBean().getSmartPlugPowerOnState();
        bean.iEnable(flag);
        return SDK.BCSDK_RemoteSetSmartPlugPowerOnState(getDeviceHandle(), bean.origin);
    }

    public int remoteGetIotBindInfo() {
        return SDK.BCSDK_RemoteGetIOTBindInfo(getDeviceHandle());
    }

    public int remoteIotBind(BC_IOT_BIND_BEAN bean) {
        return SDK.BCSDK_RemoteIOTBind((getDeviceHandle()), bean.origin);
    }

    public int remoteIotUnbind(BC_IOT_BIND_BEAN bean) {
        return SDK.BCSDK_RemoteIOTUnbind((getDeviceHandle()), bean.origin);
    }

    public int remoteGetIotAction() {
        return SDK.BCSDK_RemoteGetIOTAction(getDeviceHandle());
    }

    public int remoteSetIotAction(BC_IOT_ACTION_BEAN bean) {
        return SDK.BCSDK_RemoteSetIOTAction(getDeviceHandle(), bean.origin);
    }

    public int remoteGetScanApList() {
        return SDK.BCSDK_RemoteGetScanApList(getDeviceHandle());
    }

    /**
     * Returns null when the SDK reports a negative result, so callers must check for null before
     * use.
     */
    public static BC_P2P_DEBUG_INFO_BEAN remoteSongP2PGetDebug() {
        BC_P2P_DEBUG_INFO.ByReference debugInfo = new BC_P2P_DEBUG_INFO.ByReference();
        int ret = SDK.BCSDK_SongP2PGetDebug(debugInfo);
        if (ret < 0) {
            Utility.showStackTrace();
            return null;
        }
        return new BC_P2P_DEBUG_INFO_BEAN(debugInfo);
    }

    public static BC_DIAGNOSE_LOGS_LIST_BEAN remoteGetDiagnoseLogs() {
        BC_DIAGNOSE_LOGS_LIST.ByReference info = new BC_DIAGNOSE_LOGS_LIST.ByReference();
        int ret = SDK.BCSDK_GetDiagnoseLogs(info);
        if (ret < 0) {
            Utility.showStackTrace();
            return null;
        }
        return new BC_DIAGNOSE_LOGS_LIST_BEAN(info);
    }

    public static BC_P2P_DETAIL_INFO_BEAN remoteSongP2PGetDetail() {
        BC_P2P_DETAIL_INFO.ByReference detailInfo = new BC_P2P_DETAIL_INFO.ByReference();
        int ret = SDK.BCSDK_SongP2PGetDetail(detailInfo);
        if (ret < 0) {
            Utility.showStackTrace();
            return null;
        }
        return new BC_P2P_DETAIL_INFO_BEAN(detailInfo);
    }

    public int remoteUpdateGpsInfo() {
        return SDK.BCSDK_RemoteUpdateGPS(getDeviceHandle());
    }

    // get GDPR configuration of device
    public int remoteGetGDPRConfig() {
        return SDK.BCSDK_RemoteGetGDPRCfg(getDeviceHandle());
    }

    // set GDPR configuration to device
    public int remoteSetGDPRConfig(BC_GDPR_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetGDPRCfg(getDeviceHandle(), bean.origin);
    }


    private void getLocationFromServer() {
        String uid = getDeviceUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        new GetGeoLocationRequest(uid, new GetGeoLocationRequest.MyDelegate() {
            @Override
            public void onConfirm(GeoLocationBean result) {
                // Device GPS data already present wins, so this server result is dropped rather
                // than overwriting it.
                if (mDeviceBean.mGpsInfo != null) {
                    return;
                }
                mDeviceBean.mGpsInfo = new BC_GPS_INFO_BEAN();
                mDeviceBean.mGpsInfo.origin.state = BC_GPS_INFO_BEAN.GPS_STATE_SUCCEED;
                mDeviceBean.mGpsInfo.origin.utc = Long.parseLong(result.gpsTime);
                mDeviceBean.mGpsInfo.origin.latitude = result.parseLatitude();
                mDeviceBean.mGpsInfo.origin.longitude = result.parseLongitude();
                mDeviceBean.mGpsInfo.origin.altitude = result.parseAltitude();
                mDeviceBean.mGpsInfo.origin.accuracy = result.parseAccuracy();
            }

            @Override
            public void onReject(int errorCode, String errorStr) {
                Log.e(TAG, "getLocationFromServer reject --- " + errorCode + " - " + errorStr);
            }
        });
    }

    // Marks the requested channels as used and asks for the record days of the whole month of the given date.
    public boolean remoteGetRecordFileDays(List<Channel> connectedChannelsList, CalendarDay date, boolean isSingleChannel) {
        if (date == null) {
            Utility.showErrorTag();
            return false;
        }
        if (Utility.isEmpty(connectedChannelsList)) {
            Utility.showErrorTag();
            return false;
        }
        BC_RECORD_FILE_DAYS_BY_CHN_BEAN bean = new BC_RECORD_FILE_DAYS_BY_CHN_BEAN();
        for (Channel connectedChannel : connectedChannelsList) {
            // Every listed channel has its cached days cleared, even one whose id falls outside
            // the request table and so is not asked for.
            connectedChannel.clearRecordFileDays();
            int channelId = connectedChannel.getChannelId();
            // Channel ids index the fixed item table directly; ids outside 0 to length-1 are
            // skipped to avoid an out-of-bounds write.
            if(channelId >= 0 && channelId < bean.origin.items.length) {
                CmdDataCaster.fillString(bean.origin.items[channelId].cUID,
                        connectedChannel.getBaseOrHomeBaseRequestUid()
                );
                bean.origin.items[channelId].iUsed = 1;
            }
        }
        // Cloned so setting the month bounds never changes the calendar held by the caller's date.
        Calendar cal = (Calendar) date.getCalendar().clone();
        // Set the cal to the beginning of the month
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getActualMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
        // For a day in a 30-day month the range runs from day 1 00:00:00 (above) to day 30
        // 23:59:59 (below); the actual maximum also covers 28, 29 and 31 day months.
        Calendar endCal = (Calendar) date.getCalendar().clone();
        // Set the endCal to the end of the month
        endCal.set(Calendar.DATE, endCal.getActualMaximum(Calendar.DATE));
        endCal.set(Calendar.HOUR_OF_DAY, endCal.getActualMaximum(Calendar.HOUR_OF_DAY));
        endCal.set(Calendar.MINUTE, endCal.getActualMaximum(Calendar.MINUTE));
        endCal.set(Calendar.SECOND, endCal.getActualMaximum(Calendar.SECOND));
        new BC_TIME_BEAN(bean.origin.startTime).set(cal);
        new BC_TIME_BEAN(bean.origin.endTime).set(endCal);
        // -1 asks for every marked channel; in single-channel mode only the first list entry is
        // queried.
        bean.origin.remoteChn = isSingleChannel ? connectedChannelsList.get(0).getChannelId() : -1;
        boolean success = BC_RSP_CODE.SUCCEED(SDK.BCSDK_RemoteGetRecFileDaysByChannel(getDeviceHandle(), bean.origin));
        if (!success) {
            Utility.showErrorTag();
        }
        return success;
    }

    public void remoteOpenPushV2(ICallbackDelegate delegateFeedback, int channelId) {
        // When the stored client id is empty, one is fetched first and this method runs again on
        // success, now taking the add-listener path; a failed fetch goes straight to the caller's
        // delegate.
        if (isPushVersionV2()) {
            String pushClientId = MMKVManager.INSTANCE.getClientId();
            if (TextUtils.isEmpty(pushClientId)) {
                ICallbackDelegate delegate = (sourceObj, resultCode, feedbackObj) -> {
                    if (resultCode == 0) { // success
                        remoteOpenPushV2(delegateFeedback, channelId);
                    } else {
                        delegateFeedback.resultCallback(sourceObj, resultCode, feedbackObj);
                    }
                };
                postAsync(this::getClientIdPushV2,
                        2428, delegate);
            } else {
                postAsync(() -> remoteAddPushV2ToServer(pushClientId, channelId),
                        2430, delegateFeedback);
            }
        }
        else {
            // Devices not on push V2 get an immediate -1 with no request.
            delegateFeedback.resultCallback(this, -1, null);
        }
    }

    public int remoteAddPushToServer() {
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_PUSH", true);
        String refreshedToken = PushManager.getPushAdapter().getToken(GlobalApplication.getInstance());
        String serial = GlobalApplication.getInstance().get32SerialNumber();
        String phoneType = PushManager.getPushAdapter().getType();
        // The serial must be exactly 32 characters; anything else returns -1 before the device is
        // contacted.
        if (serial == null || 32 != serial.length()) {
            Utility.showErrorTag();
            BCLog.e(TAG, "remoteAddPushToServer ClientId token is null !");
            return -1;
        }

        if (TextUtils.isEmpty(refreshedToken)) {
            Utility.showErrorTag();
            BCLog.e(TAG, "remoteAddPushToServer fcm token is null !");
            return -1;
        }
        BCLog.d(TAG, "(addPushToServer) --- serial:" + serial);
        BC_PUSH_INFO_BEAN bean = new BC_PUSH_INFO_BEAN();
        bean.cClientid(serial);
        bean.cToken(refreshedToken);
        bean.cPhoneType(phoneType);
        return SDK.BCSDK_RemotePushOpen(getDeviceHandle(), bean.origin);
    }

    public int remoteAddPushV2ToServer(String pushClientId) {
        return remoteAddPushV2ToServer(pushClientId, -1);
    }

    public int remoteAddPushV2ToServer(String pushId, int channelId) {
        String req = getDeviceUid();
        // -1 means the device itself; a channel id that maps to no channel also falls back to the
        // device UID.
        if (channelId != -1) {
            Channel channel = getChannelAtIndexUnsorted(channelId);
            if (channel!= null) {
                req = channel.getUidFromSDK();
            }
        }
        return remoteAddPushV2ToServer(pushId, req);
    }

    public int remoteAddPushV2ToServer(String pushClientId, String uid) {
        BC_PUSH_CREATE_LISTENER_PARAM_BEAN param = new BC_PUSH_CREATE_LISTENER_PARAM_BEAN();
        param.setClientId(pushClientId);
        param.setChannelUID(uid);
        if (TextUtils.isEmpty(pushClientId)) {
            BCLog.e(TAG, "remoteAddPushV2ToServer clientId is null !");
            return -1;
        }
        return SDK.BCSDK_RemoteCreatePushListener(getDeviceHandle(), param.origin);
    }

    /**
     * Needs a push token; without one it returns -1 and asks the device for nothing.
     */
    public int getClientIdPushV2() {
        BC_PUSH_GET_CLIENT_ID_PARAM_BEAN param = new BC_PUSH_GET_CLIENT_ID_PARAM_BEAN();
        String pushType = "reo_fcm";
        param.clientType(pushType);
        String refreshedToken = PushManager.getPushAdapter().getToken(GlobalApplication.getInstance());

        if (TextUtils.isEmpty(refreshedToken)) {
            BCLog.e(TAG, "getClientIdPushV2 fcm token is null !");
            return -1;
        }
        BCLog.d(TAG, "getClientIdPushV2 token obtained");
        param.pushToken(refreshedToken);
        return SDK.BCSDK_RemoteGetPushClientId(getDeviceHandle(), param.origin);
    }

    public int getPushClientState() {

        BC_PUSH_GET_CLIENT_STATE_PARAM param = new BC_PUSH_GET_CLIENT_STATE_PARAM();
        String id = MMKVManager.INSTANCE.getClientId();
        // The buffer is zeroed and at most length-1 bytes are copied, so the last byte always
        // stays 0 as a terminator; with a 64-byte buffer a longer id is cut to 63 bytes.
        Arrays.fill(param.clientId, (byte) 0);
        System.arraycopy(id.getBytes(StandardCharsets.UTF_8), 0, param.clientId, 0, Math.min(param.clientId.length - 1, id.getBytes(StandardCharsets.UTF_8).length));
        return SDK.BCSDK_RemoteGetPushClientState(getDeviceHandle(), param);
    }

    // delete the Listeners tied to the clientId for all channels
    public void disableAllPushV2OnChannel() {
        if(!isPushVersionV2()) {
            return;
        }

        // The two lists stay parallel: entry i of the channel ids belongs to entry i of the UIDs,
        // with -1 standing for the device-level listener.
        List<String> listUID = new ArrayList<>();
        List<Integer> listChannelID = new ArrayList<>();
        // The push UID is preferred; the device UID is used only when it is empty.
        String uid = getPushUID();
        if (TextUtils.isEmpty(uid)) {
            uid = getDeviceUid();
        }
        if (!TextUtils.isEmpty(uid)) {
            if (getIsPushOn()) {
                listUID.add(uid);
                listChannelID.add(-1);
            }
        }
        List<Channel> channels = getConnectedChannels();
        // Only channels with push on and a UID from the SDK are included, so channels already off
        // are left alone.
        for (Channel channel : channels) {
            if (getIsPushOn(channel.getChannelId()) && !TextUtils.isEmpty(channel.getUidFromSDK())) {
                listUID.add(channel.getUidFromSDK());
                listChannelID.add(channel.getChannelId());
            }
        }
        if (!listUID.isEmpty()) {
            // One closePush call covers every collected UID under the device UID.
            boolean isSuccess = PushInterfaceService.INSTANCE.closePush(getDeviceUid(), listUID);
            for (int channelId : listChannelID) {
                // A successful close turns push off for each listed channel; on failure each stays
                // marked on so the state still matches the server.
                setIsPushOn(!isSuccess, channelId);
            }
        }
    }

    public boolean HTTPRemovePushTokenFromServer(boolean isOffline, PushCloseReason reason) {
        // -1 selects the device itself rather than a channel, matching its use for the device
        // entry elsewhere in this class.
        return HTTPRemovePushTokenFromServer(isOffline, -1, reason);
    }


    /**
     * To log out push of this device (Device or Base) according to the push identification stored locally
     *
     * @param channel       Which type of push need to be closed for the corresponding channel, -1 for device.
     * @return true if success
     */
    public boolean HTTPRemovePushTokenFromServer(boolean isSetHttpPush, int channel, PushCloseReason reason) {
        BCLog.i("Device", "HTTPRemovePushTokenFromServer channelIndex" + channel);

        // The "push has been set" flag is written before any request, so it stays set even when
        // closing push fails below.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_PUSH", true);
        BCLog.d("Device", "HTTPRemovePushTokenFromServer !" );

        if (isPushVersionV2()) {
            String pushUidStr = getPushUID();
            // A push UID that differs from the device UID is only logged; the request below still
            // uses the push UID.
            if (!TextUtils.isEmpty(pushUidStr) && !pushUidStr.equals(getDeviceUid())) {
                BCLog.e("Device", "HTTPRemovePushTokenFromServer: pushUID is not same with device uid, " + pushUidStr + ", " + getDeviceUid());
            }

            if (TextUtils.isEmpty(pushUidStr)) {
                pushUidStr = getDeviceUid();
                BCLog.d("Device", "HTTPRemovePushTokenFromServer pushUID is null !" );
            }

            // Channel -1 closes push for the whole device; any other value closes push for that
            // channel alone.
            if (channel != -1) {
                Channel currentChannel = getChannelAtIndexUnsorted(channel);
                // When no channel exists at this index, the request falls back to the push UID (or
                // the device UID) instead of a channel UID.
                String devChannelUidStr = currentChannel != null ? currentChannel.getUidFromSDK() : pushUidStr;
                if (TextUtils.isEmpty(devChannelUidStr)) {
                    BCLog.e("Device", "HTTPRemovePushTokenFromServer device uid is empty");
                    return false;
                }

                boolean isSuccess = PushInterfaceService.INSTANCE.closePush(getDeviceUid(), Collections.singletonList(devChannelUidStr));
                // A failed close leaves the channel marked as push on, so the stored state matches
                // what the server still has.
                setIsPushOn(!isSuccess, channel);
                return isSuccess;
            } else {
                if (TextUtils.isEmpty(pushUidStr)) {
                    BCLog.e("Device", "HTTPRemovePushTokenFromServer device uid is empty");
                    return false;
                }

                boolean isSuccess = PushInterfaceService.INSTANCE.closePush(pushUidStr);
                if (isSuccess) {
                    BCLog.i("Device", "HTTPRemovePushTokenFromServer success !" );
                    setIsPushOn(false);
                } else {
                    BCLog.e("Device", "HTTPRemovePushTokenFromServer failt !" );
                    setIsPushOn(true);
                }

                return isSuccess;
            }
        } else {
            // Devices without push V2 always take the HTTP DELETE path; the channel argument is
            // ignored there and push is closed for the whole device.
            return HTTPRemovePushTokenFromServer(null, isSetHttpPush, reason);
        }
    }

    /**
     * To log out push of this device (Device or Base) according to the push identification stored locally
     *
     * @param runnable      Callback to do on success
     * @return true if success
     */
    public boolean HTTPRemovePushTokenFromServer(Runnable runnable, boolean isSetHttpPush, PushCloseReason reason) {
        Utility.showStackTrace("HTTPRemovePushTokenFromServer", 4);
        // A null reason is replaced with Default, because the reason is appended to the request
        // URL below.
        if (reason == null) {
            BCLog.e("Device", "HTTPRemovePushTokenFromServer: reason is null");
            reason = PushCloseReason.Default;
        }
        BCLog.i("Device", "HTTPRemovePushTokenFromServer ! Because of " + reason);

        // Push UID, falling back to the device UID
        String deviceUid = getPushUID();
        if (null == deviceUid || deviceUid.isEmpty()) {
            Utility.showErrorTag();
            deviceUid = getDeviceUid();
            BCLog.e("Device", "pushUID is null !");
        }
        if (null != deviceUid && !deviceUid.isEmpty()) {
            String cli = GlobalApplication.getInstance().get32SerialNumber();
            // The client ID must be exactly 32 characters; any other length ends the call with
            // false and sends no request.
            if (null != cli && 32 == cli.length()) {
                if (null == GlobalApplication.getInstance().getGlobalOkHttpClient()) {
                    Utility.showErrorTag();
                    return false;
                }
                try {
                    String pushServerTemp = getPushServerDb();
                    // With no push server stored, the app's push server is saved to this device
                    // and written to the database, then read back for use.
                    if (TextUtils.isEmpty(pushServerTemp)) {
                        setPushServer(AppClient.getHTTPPushServerIp());
                        GlobalAppManager.getInstance().updateDeviceInDB(this);
                        pushServerTemp = getPushServerDb();
                    }
                    if (null == pushServerTemp) {
                        Utility.showErrorTag();
                        return false;
                    }
                    // Logout
                    String openUrl;
                    // The URL has the form server + "/devices/" + uid +
                    // "/notifications/listeners/" + clientId + "/?reason=" + reason, with one
                    // listener per app install.
                    openUrl = pushServerTemp + "/devices/" + deviceUid + "/notifications/listeners/" + cli + "/?reason=" + reason.getReason();
                    BCLog.d("Device", "HTTPRemovePushTokenFromServer: " + openUrl);
                    Request request = new Request.Builder().url(openUrl).method("DELETE", null).build();
                    Response response = GlobalApplication.getInstance().getGlobalOkHttpClient().newCall(request).execute();

                    if (response.isSuccessful()) {
                        mPushCloseBean = Utility.jsonToBean(response.body().string(), CommonRespondBean.class);
                        if (null != mPushCloseBean && null != mPushCloseBean.getStatus()) {
                            // Push is marked off only when the HTTP call succeeds and the body
                            // status code is 0. A non-zero code or a failed HTTP status leaves the
                            // stored state as it was.
                            if (0 == mPushCloseBean.getStatus().getCode()) {
                                setIsPushOn(false);
                                GlobalAppManager.getInstance().updateDeviceInDB(Device.this);
                                CmdSubscriptionCenter.publish(this, -4012, 0);
                                BCLog.i("Device", "HTTPRemovePushTokenFromServer: remove success, 0 == mPushCloseBean.getStatus().getCode()");
                                // Notify the specific implementation of logout
                                if (null != runnable) {
                                    // The runnable runs on the UI thread and only after a
                                    // confirmed removal.
                                    UIHandler.post(runnable);
                                }
                            } else {
                                Utility.showErrorTag();
                            }
                        } else {
                            BCLog.e("Device", "HTTPRemovePushTokenFromServer: mPushCloseBean is null");
                            return false;
                        }
                    } else {
                        Utility.showErrorTag();
                    }
                } catch (Exception e) {
                    BCLog.e("Device", "HTTPRemovePushTokenFromServer error: " + Arrays.toString(e.getStackTrace()));
                    e.printStackTrace();
                    return false;
                }
                // The result is the stored push state, not the outcome of this request, so a
                // device already marked push off returns true here.
                return !getIsPushOn();
            } else {
                Utility.showErrorTag();
                BCLog.e("Device", "clientID is null !");
                return false;
            }
        } else {
            BCLog.e("Device", "device uid is empty");
            return false;
        }
    }

    /**
     * Remove device push Token
     */
    public boolean UDPRemovePushFromServer(boolean isSetHttpPush) {
        BCLog.i("Device", "UDPRemovePushFromServer");
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_PUSH", true);
        // Push UID
        String pushUidStr = getPushUID();
        // Push register handle
        int handle = getPushHandle();
        // key
        String sid = getPushUIDKey();
        // All three stored values are required; a handle of -1 means no register handle is stored,
        // and the call returns false without sending.
        if (null == pushUidStr || -1 == handle || null == sid) {
            return false;
        }
        DatagramSocket ds;
        try {
            // Create a Socket
            ds = new DatagramSocket();
        } catch (SocketException e) {
            ds = null;
            e.printStackTrace();
        }
        // Defining messages
        byte[] rev = new byte[1024];
        DatagramPacket dp;
        Boolean result = false;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            sb.append("<pms version=\"1.0\">\n");
            sb.append("<action>cancel</action>\n");
            sb.append("<session>").append(UUID.randomUUID().toString()).append("</session>\n");
            sb.append("<uid>").append(pushUidStr).append("</uid>\n");
            sb.append("<uidkey>").append(sid).append("</uidkey>\n");
            sb.append("<phone>\n<register_handle>").append(handle).append("</register_handle>\n</phone>\n");
            sb.append("</pms>");
            String sendMsg = sb.toString();
            // The message holds the uid key, so it is not logged
            Log.d("Device", "UDPRemovePushFromServer send cancel request for " + pushUidStr);
            if (null != sendMsg) {
                InetAddress destIp = InetAddress.getByName("push.vendor.example");
                // The XML text is encoded natively before sending; the raw XML is never put on the
                // wire.
                byte[] bySendMsg = JniAPI.nativeEncodeUDPPacket(sendMsg);
                // Fill the UDP packet
                dp = new DatagramPacket(bySendMsg, bySendMsg.length, destIp, 9504);
                // The DatagramSocket sends a datagram
                ds.setSoTimeout(3000);
                ds.send(dp);
                // One initial send plus a resend after each timeout gives at most four datagrams,
                // and receive is attempted at most three times.
                for (int i = 0; i < 3; i++) {
                    try {
                        DatagramPacket revDp = new DatagramPacket(rev, rev.length);
                        // Blocked waiting for server return
                        ds.receive(revDp);
                        result = parserRemovePushXMl(revDp.getData(), revDp.getLength());
                        // Push is marked off only when the reply parses as a successful cancel.
                        // Otherwise the result stays false.
                        if (result) {
                            // Notify the UI update
                            setIsPushOn(false);
                            GlobalAppManager.getInstance().updateDeviceInDB(this);
                            CmdSubscriptionCenter.publish(this, -4012, 0);
                        }
                        // Only the first reply is processed
                        break;
                    } catch (SocketTimeoutException ste) {
                        Log.d("Device", "timeout , retry ... ... ... " + i);
                        ds.send(dp);
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                }
                ds.close();
            }
        } catch (IOException e) {
            BCLog.e("Device", "UDPRemovePushFromServer error: " + Arrays.toString(e.getStackTrace()));
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Issues download execution
     *
     * @param startTime start time.
     * @param stopTime  end time.
     * @param file      path to storage.
     * @param downloadType        stream type.
     * @param channel        chanel index.
     * @param recordTypeBitmask   The bitmask of the recording types.
     * @return Download task ID
     */
    public int startDownloadSdk(Calendar startTime, Calendar stopTime, String file, int downloadType, int channel, int recordTypeBitmask, int handleLocationType) {

        // Null times, a channel index at or beyond the channel count, or a missing channel return
        // -1 and start no download.
        if (null == startTime || null == stopTime || channel >= getChannelCount() || getChannelAtIndexUnsorted(channel) == null) {
            Utility.showErrorTag();
            return -1;
        }

        BC_TIME.ByValue opTimeStart = new BC_TIME.ByValue();
        opTimeStart.iYear = startTime.get(Calendar.YEAR);
        // Calendar months are 0-based while BC_TIME expects 1-based months, so March (2) is sent
        // as 3.
        opTimeStart.iMonth = startTime.get(Calendar.MONTH) + 1;
        opTimeStart.iDay = startTime.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives the 24-hour value, so 3 PM is sent as 15.
        opTimeStart.iHour = startTime.get(Calendar.HOUR_OF_DAY);
        opTimeStart.iMinute = startTime.get(Calendar.MINUTE);
        opTimeStart.iSecond = startTime.get(Calendar.SECOND);

        BC_TIME.ByValue opTimeStop = new BC_TIME.ByValue();
        opTimeStop.iYear = stopTime.get(Calendar.YEAR);
        opTimeStop.iMonth = stopTime.get(Calendar.MONTH) + 1;
        opTimeStop.iDay = stopTime.get(Calendar.DAY_OF_MONTH);
        opTimeStop.iHour = stopTime.get(Calendar.HOUR_OF_DAY);
        opTimeStop.iMinute = stopTime.get(Calendar.MINUTE);
        opTimeStop.iSecond = stopTime.get(Calendar.SECOND);

        // The request UID comes from the channel's base or home base, not from this device.
        String uidForRequest = getChannelAtIndexUnsorted(channel).getBaseOrHomeBaseRequestUid();
        BCLog.i("Device", "startDownloadSdk: from " + CalendarExtKt.formatTime(startTime) + ", to " + CalendarExtKt.formatTime(stopTime));
        BCLog.d(getClass().getName(), "SDK.BCSDK_StartDownloadByTime --- " + uidForRequest + " \n cache: " + LocalFilesManager.getInstance().getDownloadTempPath() + " \n dest: " + file);
        // The SDK downloads into the shared temp path as cache and writes the result to the given
        // file path.
        return SDK.BCSDK_StartDownloadByTime(getDeviceHandle(), channel, uidForRequest, recordTypeBitmask, opTimeStart, opTimeStop,
                downloadType, LocalFilesManager.getInstance().getDownloadTempPath(), file, handleLocationType);
    }

    /**
     * Stop downloading video.
     */
    public int stopDownloadSDK() {
        return SDK.BCSDK_StopDownload(getDeviceHandle());
    }

    /**
     * A routing judgment download is in progress
     */
    public boolean getIsDownloadingSDK() {
        try {
            // Any failure reading the SDK flag is reported as not downloading.
            return getSdkBool(SDK::BCSDK_GetIsDownloading);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Get preview and playback request rate limiser configuration
     */
    public int remoteGetPreviewReplayLimitCfg() {
        return SDK.BCSDK_RemoteGetPreviewReplayLimitCfg(getDeviceHandle());
    }

    /**
     * Set preview and playback request rate limiser configuration
     *
     * @param cfg {@link BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN}
     */
    public int remoteSetPreviewReplayLimitCfg(BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetPreviewReplayLimitCfg(getDeviceHandle(), cfg.origin);
    }

    /**
     * Set cloud configuration
     *
     * @param cfg {@link BC_CLOUD_CFG_BEAN}
     */
    public int remoteSetCloudCfg(BC_CLOUD_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetCloudCfg(getDeviceHandle(), cfg.origin);
    }

    /**
     * Get cloud configuration
     */
    public int remoteGetCloudCfg() {
        return SDK.BCSDK_RemoteGetCloudCfg(getDeviceHandle());
    }

    /**
     * Set password login config
     *
     * @param isOpen true: signature login, false: plain text login
     */
    public int remoteSetSignatureLoginCfg(boolean isOpen) {
        BCLog.d("Device", "remoteSetSignatureLoginCfg --- " + isOpen);
        BC_SIGNATURE_LOGIN_CFG_BEAN signatureLoginCfg = getDeviceBean().getSignatureLoginConfig();
        // Only the opened flag is changed. All other fields in the stored config bean are sent
        // exactly as they were last stored.
        signatureLoginCfg.iIsOpened(isOpen);
        return SDK.BCSDK_RemoteSetSignatureLoginCfg(getDeviceHandle(), signatureLoginCfg.origin);
    }

    /**
     * Get password login config
     */
    public int remoteGetSignatureLoginCfg() {
        return SDK.BCSDK_RemoteGetSignatureLoginCfg(getDeviceHandle());
    }

    /**
     * Get the cloud account of the device
     */
    public int remoteGetCloudAccount() {
        return SDK.BCSDK_RemoteGetCloudInfo(getDeviceHandle());
    }

    public CloudAccountInfo getCloudAccountInfo() {
        return mCloudAccountInfo;
    }

    public void setCloudAccountInfo(CloudAccountInfo cloudAccountInfo) {
        mCloudAccountInfo = cloudAccountInfo;
    }

    /**
     * Sets the cloud upload streams and the auto-upload flag on the cloud config last read from
     * the device, and sends it whole.
     */
    public int setCloudCfgJni(int[] streamTypes, boolean isAutoUpload) {
        BC_CLOUD_CFG_BEAN cloudConfig = getDeviceBean().getCloudConfig();
        int size = Math.min(streamTypes.length, cloudConfig.origin.streamCfg.streamType.length);
        cloudConfig.origin.streamCfg.iSize = size;
        System.arraycopy(streamTypes, 0, cloudConfig.origin.streamCfg.streamType, 0, size);
        cloudConfig.iAutoUpload(isAutoUpload);
        return remoteSetCloudCfg(cloudConfig);
    }

    /**
     * Bind the cloud bucket to the device
     */
    public int remoteBindAccount(String authToken) {
        BC_BIND_CLOUD_BEAN cloudBean = new BC_BIND_CLOUD_BEAN();
        cloudBean.cAuthToken(authToken);
        // Auto upload is always forced on when binding cloud storage.
        cloudBean.iForceAutoUpload(true);
        return SDK.BCSDK_RemoteBindCloud(getDeviceHandle(), cloudBean.origin);
    }


    /**
     * Binds this device to the given base's NAS, sending the base's name, UID and login
     * credentials.
     */
    public int ipcRemoteBindToBaseNas(Device baseDev) {
        BC_NAS_BIND_BEAN dataBean = new BC_NAS_BIND_BEAN();
        dataBean.cDevName(baseDev.getDeviceName());
        dataBean.cUID(baseDev.getDeviceUid());
        dataBean.cUserName(baseDev.getUserName());
        dataBean.cPassword(baseDev.getPassword());

        return SDK.BCSDK_RemoteNasBind(getDeviceHandle(), dataBean.origin);
    }

    public int remoteSendCloudTest() {
        return SDK.BCSDK_RemoteCloudTest(getDeviceHandle());
    }

    private void onVersionInfoCallback(BC_VERSION_INFO_BEAN callbackBean) {
        BCLog.d("Device", "onVersionInfoCallback： " + getDeviceUid());
        // A null bean ends the callback early, so no version data is saved and no upgrade result
        // is published.
        if (callbackBean == null) {
            BCLog.d("Device", "systemInfo is null");
            return;
        }

        String cFirmwareVer = callbackBean.cFirmwareVer();
        String cHardwareVer = callbackBean.cHardwareVer();
        String cAiVersion = callbackBean.cAiVersion();
        String cType = callbackBean.cType();

        if (mDBInfo != null) {
            boolean needToSave = false;
            String oldHardwareVer = mDBInfo.getHardwareVerString();
            // A missing stored hardware version, or any mismatch in firmware, model or AI version,
            // triggers a save. All four values are then written together.
            if (null == oldHardwareVer || !oldHardwareVer.equals(cHardwareVer) || !cFirmwareVer.equals(mDBInfo.getFirmwareVersion())
                    || !cType.equals(mDBInfo.getModel()) || !cAiVersion.equals(mDBInfo.getAiVersion())) {
                needToSave = true;
            }

            if (needToSave) {
                mDBInfo.setHardwareVerString(cHardwareVer);
                mDBInfo.setFirmwareVersion(cFirmwareVer);
                mDBInfo.setAiVersion(cAiVersion);
                BCLog.d("Device", "onVersionInfoCallback: " + cType);
                mDBInfo.setModel(cType);
                GlobalAppManager.getInstance().updateDeviceInDB(this);
            }
        }

        // A stored pre-upgrade firmware version means an upgrade is pending a check. The result is
        // 0 when the firmware is unchanged and 1 when it differs.
        if (!TextUtils.isEmpty(mDBInfo.getFwVersionBeforeUpgrade())) {
            int result = cFirmwareVer.equals(mDBInfo.getFwVersionBeforeUpgrade()) ? 0 : 1;
            CmdSubscriptionCenter.publish(this, -4015, result);
            // The stored version is cleared so the upgrade result is published only once.
            saveFwVersionBeforeUpgradeForCompare("");
        }

        checkNeedUpgradeBoard(cFirmwareVer);

        // Request device data and summary data
        if (getProfileDeviceInfo() == null) {
            new GetProfileDeviceInfoRequest(Device.this, null).sendRequestAsync();
        }
        uploadProfileInfoToServer(callbackBean);
    }

    public boolean isMaySupportCloudFunctionDevice() {
        boolean isC1ProBase = false;
        boolean isE1Base = false;
        BC_SONG_P2P_TYPE_E songP2PType = getSongP2PType();
        String model = getModel();
        String hardwareVer = getHardwareVer();
        // The C1-Pro check needs both an exact, case-sensitive model name and a specific hardware
        // version. The E1 names below match in any case.
        if ("C1-Pro".equals(model) && "IPC_3816MPT".equals(hardwareVer)) {
            isC1ProBase = true;
        }

        if ("E1-Zoom".equalsIgnoreCase(model) ||
                "E1 Zoom".equalsIgnoreCase(model) ||
                "E1-Pro".equalsIgnoreCase(model) ||
                "E1 Pro".equalsIgnoreCase(model) ||
                "E1".equalsIgnoreCase(model)) {
            isE1Base = true;
        }

        // A device counts as cloud capable if its P2P type supports cloud, or it matches one of
        // the models named above.
        return songP2PType.getSupportCloud() || isC1ProBase || isE1Base;
    }

    /**
     * Whether a newer cloud firmware is available for this device.
     *
     * @return false if the device may not support cloud functions or has no firmware version
     */
    public boolean getNewCloudFw() {
        if(!isMaySupportCloudFunctionDevice()) {
            return false;
        }

        if (TextUtils.isEmpty(getFirmwareVer())) {
            Utility.showErrorTag();
            return false;
        }

        return fetchLatestCloudRom();
    }

    public String getSupportCloudNewFirmwareUrl() {
        if (mDBInfo == null) {
            // With no database record the URL is empty, so getIsCanUpdateToSupportCloud returns
            // false.
            return "";
        }
        return mDBInfo.getSupportCloudNewFirmwareUrl();
    }

    public void setSupportCloudNewFirmwareUrl(String url) {
        mDBInfo.setSupportCloudNewFirmwareUrl(url);
    }

    public boolean getIsNewFirmwareSupportSmartHome() {
        if(mDBInfo != null) {
            return mDBInfo.getIsNewFirmwareSupportSmartHome();
        }
        return false;
    }

    public void setIsNewFirmwareSupportSmartHome(boolean support) {
        if(mDBInfo != null) {
            mDBInfo.setIsNewFirmwareSupportSmartHome(support);
        }
    }

    /**
     * @return true if a firmware URL with cloud support is stored, meaning the device firmware needs upgrading
     */
    public boolean getIsCanUpdateToSupportCloud() {
        return !TextUtils.isEmpty(getSupportCloudNewFirmwareUrl());
    }

    public int getBaseMaxBindNum() {
        // Devices that are not base stations can bind nothing, so the result is 0. For a base, the
        // SDK channel count is the maximum.
        if (!getIsBaseStationDevice()) {
            return 0;
        }
        return getDeviceChannelCountFromSDK();
    }

    /**
     * Calls back 0 when not bound to a base, -1 when bound, -2 on error.
     */
    public void checkDeviceBindToBase(ICallbacks.IntCallback result) {
        // A null callback returns at once and sends no request.
        if (result == null) {
            return;
        }

        // Devices without NAS bind support report "not bound" (0) without querying the device.
        if (!isSupportNasBind()) {
            result.callback(0);
            return;
        }

        // The bind info arrives through the SDK callback, and the lambda reads the result the SDK
        // stored in the device bean.
        postAsync(this::remoteGetBaseBindInfo, 2226,
                (owner, resultCode, data) -> {
                    // Any non-zero result code is reported as -2, and the bind state is not read.
                    if (resultCode != 0) {
                        Utility.showErrorTag();
                        result.callback(-2);
                        return;
                    }

                    result.callback(this.mDeviceBean.getNasBindStatusInfo().getBindingSize() > 0 ? -1 : 0);
                }
        );
    }

    /**
     * Runs when the SDK reports device abilities. It copies every ability flag and count into the
     * ability record, stores it, tells each channel, then queues follow-up requests that depend on
     * the new abilities. isSupport and result are not read here; they are only passed on to
     * subscribers.
     */
    private void onAbilityCallback(int isSupport, int result) {
        BCLog.d("Device", "(abilityCallback) --- UID: " + getDeviceUid() + " IP:" + getDeviceIp());

        // If any SDK read throws, the method returns here before the ability record is saved,
        // channels are notified or subscribers are told, so a partly filled record is never stored
        // or announced by this call.
        try {
            if (mDBAbilityInfo == null) {
                BCLog.e("Device", "mDBAbilityInfo is null !");
            }
            mDBAbilityInfo.setIsSupportPlayback(getSdkBool(SDK::BCSDK_GetSupportReplay));
            mDBAbilityInfo.setIsSupportRF(getSdkBool(SDK::BCSDK_GetSupportRF));
            mDBAbilityInfo.setPushType(getSdkInt(SDK::BCSDK_GetPushType));
            mDBAbilityInfo.setIsSupportPush(getSdkBool(SDK::BCSDK_GetSupportPush));
            mDBAbilityInfo.setIsSupportWifi(getSdkBool(SDK::BCSDK_GetSupportWiFiCfg));
            mDBAbilityInfo.setIsSupportAutoUpdate(getSdkBool(SDK::BCSDK_GetSupportAutoUpdate));
            mDBAbilityInfo.setIsSupportSDCard(getSdkBool(SDK::BCSDK_GetSupportSDCard));
            mDBAbilityInfo.setIsWifiIpc(getSdkBool(SDK::BCSDK_GetIsWifiIPC));
            mDBAbilityInfo.setIsIpc(getSdkBool(SDK::BCSDK_GetIsIPC));
            mDBAbilityInfo.setIsSupportEmailTask(getSdkBool(SDK::BCSDK_GetSupportEmailTask));
            mDBAbilityInfo.setIsSupportPushTask(getSdkBool(SDK::BCSDK_GetSupportPushTask));
            mDBAbilityInfo.setIsSupportPlaybackCover(getSdkBool(SDK::BCSDK_GetSupportCoverPreview));
            mDBAbilityInfo.setIsSupportPlaybackV2(getSdkBool(SDK::BCSDK_GetSupportReplayV2));
            mDBAbilityInfo.setIsSupportHdd(getSdkBool(SDK::BCSDK_GetSupportHDD));
            mDBAbilityInfo.setIsSupportVideoStandardConfig(getSdkBool(SDK::BCSDK_GetSupportVideoStandard));
            mDBAbilityInfo.setIsSupportReplaySpeedUp(getSdkBool(SDK::BCSDK_GetSupportReplaySpeed));
            mDBAbilityInfo.setIsSupportCloud(getSdkBool(SDK::BCSDK_GetSupportCloud));
            mDBAbilityInfo.setIsSupportAccountBind(getSdkBool(SDK::BCSDK_GetSupportAccountBind));
            mDBAbilityInfo.setIsSupportInitAp(getSdkBool(SDK::BCSDK_GetSupportInitAP));
            mDBAbilityInfo.setIsSupportQrCodeSyncAp(getSdkBool(SDK::BCSDK_GetSupportShowQrcode));
            mDBAbilityInfo.setIsSupportNasBind(getSdkBool(SDK::BCSDK_GetSupportNasBind));
            mDBAbilityInfo.setIsSupportSignature(getSdkBool(SDK::BCSDK_GetSupportCloudSignatureLoginCfg));
            // Unlike the other fields, smart-home support comes from its own getter rather than a
            // direct SDK read through getSdkBool.
            mDBAbilityInfo.setIsSupportSmartHome(getIsSupportSmartHomeSDK());
            mDBAbilityInfo.setIsSupportChinese(getSdkBool(SDK::BCSDK_GetSupportChinese));
            mDBAbilityInfo.setIsSupportRecordEnable(getSdkBool(SDK::BCSDK_GetSupportRecordEnable));
            mDBAbilityInfo.setIsSupportEmailEnable(getSdkBool(SDK::BCSDK_GetSupportEmailEnable));
            mDBAbilityInfo.setIsSupportPushEnable(getSdkBool(SDK::BCSDK_GetSupportPushEnable));
            mDBAbilityInfo.setIsSupportBuzzerEnable(getSdkBool(SDK::BCSDK_GetSupportBuzzerEnable));
            mDBAbilityInfo.setIsSupportBuzzerTask(getSdkBool(SDK::BCSDK_GetSupportBuzzerTask));
            mDBAbilityInfo.setIsSupportCloudConfig(getSdkBool(SDK::BCSDK_GetSupportCloudCfg));
            mDBAbilityInfo.setIsSupportLinkIoTDevice(getSdkBool(SDK::BCSDK_GetSupportLinkIoTDevice));
            // Counts and type codes such as this one are read with getSdkInt; on/off abilities use
            // getSdkBool.
            mDBAbilityInfo.setIotActionMaxNumber(getSdkInt(SDK::BCSDK_GetIOTActionMaxNumber));
            mDBAbilityInfo.setIsSupportGps(getSdkBool(SDK::BCSDK_GetSupportGPS));
            mDBAbilityInfo.setBinoType(getSdkInt(SDK::BCSDK_GetBinoType));
            mDBAbilityInfo.setIsSupportNoAckUpgrade(getSdkBool(SDK::BCSDK_GetSupportNoAckUpgrade));
            mDBAbilityInfo.setIsSupportCloudTest(getSdkBool(SDK::BCSDK_GetSupportCloudTest));
            mDBAbilityInfo.setIsSupportCloudTask(getSdkBool(SDK::BCSDK_GetSupportCloudTask));
            mDBAbilityInfo.setSmartPlugLinkActionAbility(getSdkInt(SDK::BCSDK_GetSmartPlugLinkActionAbility));
            mDBAbilityInfo.setLightLinkActionAbility(getSdkInt(SDK::BCSDK_GetSmartPlugLinkActionAbility));
            mDBAbilityInfo.setBellLinkActionAbility(getSdkInt(SDK::BCSDK_GetSmartPlugLinkActionAbility));
            mDBAbilityInfo.setIsSupportAlarmOutMainSwitch(getSdkBool(SDK::BCSDK_GetSupportAlarmOutMainSwitch));
            mDBAbilityInfo.setIsSupportReplayExternStream(getSdkBool(SDK::BCSDK_GetSupportReplayExternStream));
            mDBAbilityInfo.setIsSupportReplayMobileStream(getSdkBool(SDK::BCSDK_GetSupportReplayMobileStream));
            mDBAbilityInfo.setIsSupportWiFiFreqPolicy(getSdkBool(SDK::BCSDK_GetSupportWiFiFreqPolicy));
            mDBAbilityInfo.setIsSupportViewPlan(getSdkBool(SDK::BCSDK_GetSupportViewPlan));
            mDBAbilityInfo.setIsSupportPreviewReplayLimit(getSdkBool(SDK::BCSDK_GetSupportPreviewReplayLimit));
            mDBAbilityInfo.setIsSupportApCfg(getSdkBool(SDK::BCSDK_GetSupportApCfg));
            mDBAbilityInfo.setIsSupportPowerSavingTask(getSdkBool(SDK::BCSDK_GetSupportPowerSavingTask));
            mDBAbilityInfo.setIsSupportPhotoReplay(getSdkBool(SDK::BCSDK_GetSupportPhotoReplay));
            mDBAbilityInfo.setPushVersion(getSdkInt(SDK::BCSDK_GetPushVersion));
            mDBAbilityInfo.setIsSupportSingleChannelMultiStreamTypeReplay(getSdkBool(SDK::BCSDK_GetSupportSingleChannelMultiStreamTypeReplay));
            mDBAbilityInfo.setIsSupportAuthCodeShare(getSdkBool(SDK::BCSDK_GetSupportDeviceAuthCodeShare));
            mDBAbilityInfo.setIsSupportFtpEnable(getSdkBool(SDK::BCSDK_GetSupportFTPEnable));
            mDBAbilityInfo.setIsSupportHomeHubPro(getSdkBool(SDK::BCSDK_GetSupportHomehub));
            mDBAbilityInfo.setIsSupportSpeedControlUpgrade(getSdkBool(SDK::BCSDK_GetSupportSpeedContolUpgrade));
            mDBAbilityInfo.setIsSupportRTMPPort(getSdkBool(SDK::BCSDK_GetSupportRTMP));
            mDBAbilityInfo.setIsSupportRTMPEnable(getSdkBool(SDK::BCSDK_GetSupportRTMPEnable));
            mDBAbilityInfo.setIsSupportHttpPort(getSdkBool(SDK::BCSDK_GetSupportHttpPort));
            mDBAbilityInfo.setIsSupportHttpPortEnable(getSdkBool(SDK::BCSDK_GetSupportHttpPortEnable));
            mDBAbilityInfo.setIsSupportHttpsPort(getSdkBool(SDK::BCSDK_GetSupportHttpsPort));
            mDBAbilityInfo.setIsSupportHttpsPortEnable(getSdkBool(SDK::BCSDK_GetSupportHttpsPortEnable));
            mDBAbilityInfo.setIsSupportRTSPPort(getSdkBool(SDK::BCSDK_GetSupportRTSP));
            mDBAbilityInfo.setIsSupportRTSPEnable(getSdkBool(SDK::BCSDK_GetSupportRTSPEnable));
            mDBAbilityInfo.setIsSupportONVIFPort(getSdkBool(SDK::BCSDK_GetSupportONVIF));
            mDBAbilityInfo.setIsSupportONVIFEnable(getSdkBool(SDK::BCSDK_GetSupportONVIFEnable));
            mDBAbilityInfo.setIsSupportMediaPort(getSdkBool(SDK::BCSDK_GetSupportMediaPort));
            mDBAbilityInfo.setIsSupportDiagnosisData(getSdkBool(SDK::BCSDK_GetSupportDiagnosisData));
            mDBAbilityInfo.setIsSupportSnaptlpsEnable(getSdkBool(SDK::BCSDK_GetSupportSnaptlpsEnable));
            mDBAbilityInfo.setIsSupportReplayIpc(getSdkBool(SDK::BCSDK_GetSupportReplayIpc));
            mDBAbilityInfo.setIsSupportSceneMode(getSdkBool(SDK::BCSDK_GetSupportSceneMode));
            mDBAbilityInfo.setIsSupportLinkage(getSdkBool(SDK::BCSDK_GetSupportLinkage));
            mDBAbilityInfo.setIsSupportHubDingDong(getSdkBool(SDK::BCSDK_GetSupportHubDingDong));
            mDBAbilityInfo.setIsSupportCommonAp(getSdkBool(SDK::BCSDK_GetSupportCommonAp));
            mDBAbilityInfo.setIsSupportNvrDeviceAuthCodeShare(getSdkBool(SDK::BCSDK_GetSupportNvrDeviceAuthCodeShare));
            mDBAbilityInfo.setIsSupportPeripheralList(getSdkBool(SDK::BCSDK_GetSupportPeripheralList));
            mDBAbilityInfo.setIsSupportPeripheralUpgradeStat(getSdkBool(SDK::BCSDK_GetSupportPeripheralUpgradeStat));
            mDBAbilityInfo.setIsSupportEventLog(getSdkBool(SDK::BCSDK_GetSupportEventLog));
            mDBAbilityInfo.setIsSupportTextOfPicture(getSdkBool(SDK::BCSDK_GetSupportTextOfPicture));
            mDBAbilityInfo.setIsSupportTextOfPictureFeature(getSdkBool(SDK::BCSDK_GetSupportTextFeature));
            mDBAbilityInfo.setIsSupportNonmotorvehicleEventLog(getSdkBool(SDK::BCSDK_GetSupportNonmotorvehicleEventLog));
            mDBAbilityInfo.setIsSupportLargeBatteryInfoConfig(getSdkBool(SDK::BCSDK_GetSupportLargeBatteryInfoConfig));
            mDBAbilityInfo.setIsSupportRecordConfig(getSdkBool(SDK::BCSDK_GetSupportRecSettings));
            mDBAbilityInfo.setIsSupportReboot(getSdkBool(SDK::BCSDK_GetSupportReboot));
            mDBAbilityInfo.setIsSupportRecordSchedule(getSdkBool(SDK::BCSDK_GetSupportRecSchedule));
            mDBAbilityInfo.setIsSupportRecMaxTime(getSdkBool(SDK::BCSDK_GetSupportRecMaxTime));
            mDBAbilityInfo.setRfVersion(getSdkInt(SDK::BCSDK_GetRfVersion));
            mDBAbilityInfo.setRfNumbers(getSdkInt(SDK::BCSDK_GetRfNumbers));
            mDBAbilityInfo.setIsSupportRecPreRecordCfg(getSdkBool(SDK::BCSDK_GetSupportRecPreRecordCfg));
            mDBAbilityInfo.setIsSupportRecRecordExtensionTimeList(getSdkBool(SDK::BCSDK_GetSupportRecRecordExtensionTimeList));
            mDBAbilityInfo.setIsSupportRecOverWriteCfg(getSdkBool(SDK::BCSDK_GetSupportRecOverWriteCfg));
            mDBAbilityInfo.setIsSupportRecPackDurationCfg(getSdkBool(SDK::BCSDK_GetSupportRecPackDurationCfg));
            mDBAbilityInfo.setIsSupportRecRecordExtensionCfg(getSdkBool(SDK::BCSDK_GetSupportRecRecordExtensionCfg));
            mDBAbilityInfo.setIsSupportEmailInterval(getSdkBool(SDK::BCSDK_GetSupportEmailInterval));
            mDBAbilityInfo.setIsSupportEmailNickName(getSdkBool(SDK::BCSDK_GetSupportEmailNickName));
            mDBAbilityInfo.setIsSupportFTPAutoDir(getSdkBool(SDK::BCSDK_GetSupportFTPAutoDir));
            mDBAbilityInfo.setIsSupportFTPAdvancedAutoDir(getSdkBool(SDK::BCSDK_GetSupportFTPAutoDirByYearMonth));
            mDBAbilityInfo.setIsSupportFTPs(getSdkBool(SDK::BCSDK_GetSupportFTPSEncrypt));
            mDBAbilityInfo.setIsSupportFTPVideoSingleOverwritePolicy(getSdkBool(SDK::BCSDK_GetSupportFTPVideoSingleOverwritePolicy));
            mDBAbilityInfo.setIsSupportFTPPictureResolutionCustom(getSdkBool(SDK::BCSDK_GetSupportFTPPictureResolutionCustom));
            mDBAbilityInfo.setIsSupportFTPVideoSwapOverwritePolicy(getSdkBool(SDK::BCSDK_GetSupportFTPVideoSwapOverwritePolicy));
            mDBAbilityInfo.setIsSupportFTPPictureSingleOverwritePolicy(getSdkBool(SDK::BCSDK_GetSupportFTPPictureSingleOverwritePolicy));
            mDBAbilityInfo.setIsSupportFTPPictureSwapOverwritePolicy(getSdkBool(SDK::BCSDK_GetSupportFTPPictureSwapOverwritePolicy));
            mDBAbilityInfo.setIsSupportFtpPictureResolution(getSdkBool(SDK::BCSDK_GetSupportFTPPictureResolutionConfig));
            mDBAbilityInfo.setIsSupportFTPPicture(getSdkBool(SDK::BCSDK_GetSupportFTPPicture));
            mDBAbilityInfo.setIsSupportFTPSubStream(getSdkBool(SDK::BCSDK_GetSupportFTPSubStream));
            mDBAbilityInfo.setIsSupportFTPExtension(getSdkBool(SDK::BCSDK_GetSupportFTPExtensionStream));
            mDBAbilityInfo.setIsSupportFTPTest(getSdkBool(SDK::BCSDK_GetSupportFTPTest));
            mDBAbilityInfo.setIsDeviceSupportFTP(getSdkBool(SDK::BCSDK_GetSupportFTP));
            mDBAbilityInfo.setIsSupportRichNotification(getSdkBool(SDK::BCSDK_GetSupportRichNotification));
            mDBAbilityInfo.setIsSupportPushDelay(getSdkBool(SDK::BCSDK_GetSupportPushDelay));
            mDBAbilityInfo.setIsSupportPushConsentAgreement(getSdkBool(SDK::BCSDK_GetSupportPushConsentAgreement));
            mDBAbilityInfo.setIsDeviceSupportPushCfg(getSdkBool(SDK::BCSDK_GetSupportPushConfig));
            mDBAbilityInfo.setIsSupportRfSensitivityValue(getSdkBool(SDK::BCSDK_GetSupportRfSensitivityValue));
            mDBAbilityInfo.setIsSupportRfConfig(getSdkBool(SDK::BCSDK_GetSupportRfConfig));
            mDBAbilityInfo.setNetworkVersion(getSdkInt(SDK::BCSDK_GetNetworkVersion));
            mDBAbilityInfo.setIsSupportIndicatorLight(getSdkBool(SDK::BCSDK_GetSupportIndicatorLight));
            mDBAbilityInfo.setIsSupportBatteryDevice(getSdkBool(SDK::BCSDK_GetSupportBatteryDevice));
            mDBAbilityInfo.setIsSupportWifiTest(getSdkBool(SDK::BCSDK_GetSupportWiFiTest));
            mDBAbilityInfo.setIsSupportBatteryUsage(getSdkBool(SDK::BCSDK_GetSupportBatteryUsage));
            mDBAbilityInfo.setIsSupportPowerMode(getSdkBool(SDK::BCSDK_GetSupportPowerMode));
            mDBAbilityInfo.setIsSupportSubStreamAiTaaging(getSdkBool(SDK::BCSDK_GetSupportSubStreamAiTaaging));
            mDBAbilityInfo.setIsSupportMainStreamAiTaaging(getSdkBool(SDK::BCSDK_GetSupportMainStreamAiTaaging));
            mDBAbilityInfo.setIsSupportExternStreamAiTaaging(getSdkBool(SDK::BCSDK_GetSupportExternStreamAiTaaging));
            mDBAbilityInfo.setIsSupportMdEventLog(getSdkBool(SDK::BCSDK_GetSupportMdEventLog));
            mDBAbilityInfo.setIsSupportPeopleEventLog(getSdkBool(SDK::BCSDK_GetSupportPeopleEventLog));
            mDBAbilityInfo.setIsSupportVehicleEventLog(getSdkBool(SDK::BCSDK_GetSupportVehicleEventLog));
            mDBAbilityInfo.setIsSupportAnimalEventLog(getSdkBool(SDK::BCSDK_GetSupportAnimalEventLog));
            mDBAbilityInfo.setIsSupportPackageEventLog(getSdkBool(SDK::BCSDK_GetSupportPackageEventLog));
            mDBAbilityInfo.setIsSupportVisitorEventLog(getSdkBool(SDK::BCSDK_GetSupportVisitorEventLog));
            mDBAbilityInfo.setIsSupportCryEventLog(getSdkBool(SDK::BCSDK_GetSupportCryEventLog));
            mDBAbilityInfo.setIsSupportBatteryMode(getSdkBool(SDK::BCSDK_GetSupportBatteryMode));
            mDBAbilityInfo.setIsSupportBatteryLongRunMode(getSdkBool(SDK::BCSDK_GetSupportBatteryLongRunMode));
            mDBAbilityInfo.setIsSupportBatteryBalancedMode(getSdkBool(SDK::BCSDK_GetSupportBatteryBalancedMode));
            mDBAbilityInfo.setIsSupportBatteryBestMode(getSdkBool(SDK::BCSDK_GetSupportBatteryBestMode));
            mDBAbilityInfo.setIsSupportBatteryDiyMode(getSdkBool(SDK::BCSDK_GetSupportBatteryDiyMode));
            mDBAbilityInfo.setIsSupportExportLogFile(getSdkBool(SDK::BCSDK_GetExportLogFileAbility));
            mDBAbilityInfo.setIsSupportBatteryPack(getSdkBool(SDK::BCSDK_GetSupportDongleLargeBatteryInfo));
            mDBAbilityInfo.setIsSupportNoBuiltInBattery(getSdkBool(SDK::BCSDK_GetSupportNoBuiltInBattery));
            mDBAbilityInfo.setIsSupportHubAddRepeater(getSdkBool(SDK::BCSDK_GetSupportHubAddRepeater));
            mDBAbilityInfo.setIsSupportAnswerEventLog(getSdkBool(SDK::BCSDK_GetSupportAnswerEventLog));
            mDBAbilityInfo.setIsSupportExpandWifi(getSdkBool(SDK::BCSDK_GetSupportExpandWifiCfg));
            mDBAbilityInfo.setIsSupportPreRecord(getSdkBool(SDK::BCSDK_GetSupportLongRunPreRecord));
            mDBAbilityInfo.setIsSupportFileEncrypt(getSdkBool(SDK::BCSDK_GetSupportEncryptRecord));
            mDBAbilityInfo.setIsSupportAIExtendRecord(getSdkBool(SDK::BCSDK_GetSupportAIExtendRecord));
            mDBAbilityInfo.setIsSupportDeleteRecord(getSdkBool(SDK::BCSDK_GetSupportDeleteRecord));
            mDBAbilityInfo.setIsSupportChangeMeshFreq(getSdkBool(SDK::BCSDK_GetSupportChangeMeshFreq));
            mDBAbilityInfo.setIsSupportImageDetect(getSdkBool(SDK::BCSDK_GetSupportImageDetectEnable));
            mDBAbilityInfo.setIsSupportHybridge(getSdkBool(SDK::BCSDK_GetSupportHybridge));
            mDBAbilityInfo.setIsSupportLinkageIPC(getSdkBool(SDK::BCSDK_GetSupportLinkageIPC));
        } catch (Exception e) {
            BCLog.e("Device", "device is logout when ability callback." + e.getMessage());
            return;
        }
        // Set after the reads so the UUID is attached only when all reads succeeded.
        mDBAbilityInfo.setDeviceUUID(deviceUUid);
        // Saved before any channel, subscriber or observer is notified below, and only after the
        // UUID is set, so the stored record is tied to this device.
        DeviceAbilityManager.INSTANCE.updateDeviceAbilityBlocking(mDBAbilityInfo);

        // The read lock lets other readers walk the list at the same time while blocking writers,
        // so no channel is added or removed mid-loop.
        mListChannelsLock.readLock().lock();

        for (int i = 0; i < mChannels.size(); i++) {
            mChannels.get(i).onAbilityCallback();
        }
        mListChannelsLock.readLock().unlock();

        // IoT channels have their own lock, so the two lists are never locked together here and
        // are walked one after the other.
        mListIotChannelsLock.readLock().lock();
        for (int i = 0; i < mIotChannels.size(); i++) {
            mIotChannels.get(i).onAbilityCallback();
        }
        mListIotChannelsLock.readLock().unlock();

        // Queued with post, not run inline, like the other remote requests in this method, so this
        // callback does not wait on them.
        post(this::remoteGetUserLevel);
        // enable snap in device
        remoteSnapInDeviceThread();
        // Reads the RF flag just written above, so the decision follows the latest ability data.
        // Push is set only on devices without RF support.
        if (!mDBAbilityInfo.getIsSupportRF()) {
            setPushInDeviceThread();
        }
        if (getIsSupportRfConfig()) {
            post(() -> remoteGetRfAlarmConfig(-1));
        }

        // Published only after the record is stored and all channels have been told, so
        // subscribers see the updated abilities.
        CmdSubscriptionCenter.publish(this, isSupport, result);


        if (getIsSupportNasBindStatusInfoSDK() || getIsBaseStationDevice()) {

            // Runs when either the NAS bind status is supported or the device is a base station.
            getDeviceHandler().post(this::remoteGetBaseBindInfo);
        }

        // Set before observers are notified, so an observer that checks for ability data inside
        // the callback already finds it.
        setHasAbilityData(true);
        mObservable.deviceAbilityChanged();

        if (getIsSupportAccountBind()) {
            // The signature login config is requested only for devices that support account
            // binding, and only after the cloud account request in the same task.
            post(() -> {
                remoteGetCloudAccount();
                if (getIsSupportSignatureOnDB()) {
                    remoteGetSignatureLoginCfg();
                }
            });
        }
        // The device clock is synced to the phone's current UTC time only when the SDK reports
        // support for it.
        if (getIsSupportSyncUTCTimeFromSDK()) {
            post(() -> {
                BC_UTC_TIME deviceUTCTIme = new BC_UTC_TIME();
                // Whole seconds since the epoch, taken when the queued task runs, not when the
                // callback arrived. For example, 1,700,000,123,456 ms becomes 1,700,000,123 s.
                long appUTCTime = (System.currentTimeMillis() / 1000);
                // The seconds value is narrowed to int because realTime holds an int.
                deviceUTCTIme.realTime = (int) appUTCTime;
                SDK.BCSDK_RemoteSyncUtcTime(getDeviceHandle(), deviceUTCTIme);
            });
        }
        // fetch the location from the server when the device has GPS but no known position
        if (mDBAbilityInfo.getIsSupportGps() && mDeviceBean.mGpsInfo == null) {
            getLocationFromServer();
        }

        if (getIsSupportLargeBatteryInfoConfig()) {
            // the device itself
            post(() -> remoteGetLargeBatteryInfo(-1));
        }
        // each channel
        for (Channel channel : getChannelListSorted()) {
            // The support check is made per channel id, so only channels that report large-battery
            // support get a request.
            if (getIsSupportLargeBatteryInfoConfig(channel.getChannelId())) {
                post(() -> remoteGetLargeBatteryInfo(channel.getChannelId()));
            }
        }
        // get account share user list
        if (getIsSupportAuthCodeShare() && getAuthCodeShareUser()) {
            remoteGetAccessUserCfg();
        }

        // Runs last, after every follow-up request has been queued or made.
        updateNvrChannelAutoSort();
    }


    private void remoteSnapInDeviceThread() {
        BCLog.d("Device", "remoteSnapInDeviceThread");

        // Without initialization there are no channels or handles to snap from.
        if (getIsUninitialized()) {
            BCLog.e("Device", "remoteSnapInDeviceThread: device is uninitialized.");
            return;
        }

        MultiTaskUIHandler taskHandler = new MultiTaskUIHandler();
        for (Channel channel : getChannelListSorted()) {
            if (channel == null) {
                Utility.showErrorTag();
                BCLog.e("Device", "remoteSnapInDeviceThread: channel is null !");
                continue;
            }

            // Ignore disconnected channel
            if (channel.getIsVideoLostFromSDK()) {
                BCLog.d("Device", "remoteSnapInDeviceThread: channel IsVideoLostFromSDK !");
                continue;
            }

            String channelLiveSnapPath = channel.getChannelLiveSnapPath();
            File imageLoaderFile = new File(channelLiveSnapPath);
            long lastModTime = imageLoaderFile.lastModified();
            long currentTime = System.currentTimeMillis();
            // An existing snapshot is never refreshed for battery cameras. Other cameras get a new
            // snapshot once the file is older than 3 hours (10,800,000 ms).
            if (imageLoaderFile.exists()) {
                if (channel.isBatteryCamera()) {
                    BCLog.d("Device", "remoteSnapInDeviceThread: channel isBatteryCamera, skip!!");
                    continue;
                }

                BCLog.d("Device", "remoteSnapInDeviceThread: imageLoaderFile.exists");
                //3 hour update image file
                if (currentTime - lastModTime > 3 * 60 * 60 * 1000) {
                    BCLog.d("Device", "remoteSnapInDeviceThread: need update image ");

                    taskHandler.addTask(2159, channel, () -> {
                        // Stream 1 is used only when the camera supports both sub-stream snaps and
                        // choosing the snap stream; otherwise stream 0 is used.
                        int streamNo = (channel.getDBAbilityInfo().getIsSupportSubStreamSnap() &&
                                channel.getDBAbilityInfo().getIsSupportControlSnapStream()) ? 1 : 0;
                        return BC_RSP_CODE.SUCCEED(channel.remoteSnap(channel.getChannelLastFrameTempPath(streamNo), streamNo));

                    });
                }
            } else {
                BCLog.d("Device", "remoteSnapInDeviceThread: snap" + channel.getChannelName());

                taskHandler.addTask(2159, channel, () -> {
                    int streamNo = (channel.getDBAbilityInfo().getIsSupportSubStreamSnap() &&
                            channel.getDBAbilityInfo().getIsSupportControlSnapStream()) ? 1 : 0;
                    return BC_RSP_CODE.SUCCEED(channel.remoteSnap(channel.getChannelLastFrameTempPath(streamNo), streamNo));
                });
            }
        }

        // Tasks are only queued in the loop and start after being posted.
        post(() -> {
            // Sequentially run task to avoid calling device function simultaneously
            taskHandler.startOneByOne(null, true);
        });
    }

    private void uploadProfileInfoToServer(BC_VERSION_INFO_BEAN systemInfo) {
        // Profiles are uploaded only for devices with a known P2P type and only when logged in as
        // the "admin" user.
        if (getSongP2PType() == BC_SONG_P2P_TYPE_E.UNKNOWN || !"admin".equals(getUserName())) {
            return;
        }
        String cacheData = (String) Utility.
                getShareFileData(GlobalApplication.getInstance(), "KEY_UPLOAD_PROFILE_INFO", "");
        // An empty cache means no profile has been uploaded for any device yet, so upload without
        // checking versions.
        if (TextUtils.isEmpty(cacheData)) {
            realUploadProfileInfoToServer(systemInfo);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(cacheData);
            // Upload only when this firmware version has not been uploaded yet
            if (!jsonObject.has(getDeviceUid())
                    || !jsonObject.get(getDeviceUid()).equals(systemInfo.cFirmwareVer())) {
                realUploadProfileInfoToServer(systemInfo);
            }
        } catch (JSONException e) {
            // If the cached JSON cannot be parsed, nothing is uploaded on this call.
            e.printStackTrace();
        }
    }

    private void realUploadProfileInfoToServer(BC_VERSION_INFO_BEAN systemInfo) {
        // Runs 10 seconds (10 * 1000 ms) later on the device handler, not on the caller's thread.
        getDeviceHandler().postDelayed(() -> {
            // One buffer is reused for all four reads, so each string is copied out before the
            // next SDK call fills it again.
            BC_XML_DATA bcXmlData = new BC_XML_DATA();
            SDK.BCSDK_GetDeviceInfoXML(getDeviceHandle(), bcXmlData);
            String deviceInfoStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceAbilityXML(getDeviceHandle(), bcXmlData);
            String deviceAbilityStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceSupportXML(getDeviceHandle(), bcXmlData);
            String deviceSupportStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceEncProfileXML(getDeviceHandle(), bcXmlData);
            String deviceEncProfileStr = new String(bcXmlData.buf);
            // If any of the four XML blocks is empty, nothing is sent and the cache stays
            // unchanged, so a later call tries again.
            if (TextUtils.isEmpty(deviceInfoStr) || TextUtils.isEmpty(deviceAbilityStr)
                    || TextUtils.isEmpty(deviceSupportStr) || TextUtils.isEmpty(deviceEncProfileStr)) {
                return;
            }
            if (!getIsSongP2PDevice()) {
                return;
            }
            new PutJsonRequest() {
                @Override
                protected String getUrl() {
                    return String.format("%s/v1.0/devices/%s/profile/", BaseRequest.URL_ACCOUNT_API,
                            Device.this.getDeviceUid());
                }

                @Override
                protected BaseRequest.Delegate getDelegate() {
                    return new BaseRequest.Delegate() {
                        @Override
                        public void onConfirm(String json) {
                            try {
                                String cacheData = (String) Utility.
                                        getShareFileData(GlobalApplication.getInstance(), "KEY_UPLOAD_PROFILE_INFO", "");
                                JSONObject jsonObject = null;
                                if (TextUtils.isEmpty(cacheData)) {
                                    jsonObject = new JSONObject();
                                } else {
                                    jsonObject = new JSONObject(cacheData);
                                }
                                // The cache maps device uid to firmware version and is written
                                // only after the server confirms. A rejected request leaves the
                                // cache unchanged, so the upload is retried on the next call.
                                jsonObject.put(Device.this.getDeviceUid(), systemInfo.cFirmwareVer());
                                Utility.setShareFileData(GlobalApplication.getInstance(), "KEY_UPLOAD_PROFILE_INFO", jsonObject.toString());
                                // After a successful upload, the profile is read back from the
                                // server.
                                new GetProfileDeviceInfoRequest(Device.this, null).sendRequestAsync();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReject(int code, String message) {

                        }
                    };
                }

                @Override
                protected String getJson() {
                    return Device.this.getProfileJson(systemInfo);
                }

                @Override
                protected Map<String, String> getHeadersMap() {
                    return null;
                }
            }.sendRequestAsync();

        }, 10 * 1000);
    }

    public String getProfileJson(BC_VERSION_INFO_BEAN systemInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            BC_XML_DATA bcXmlData = new BC_XML_DATA();
            SDK.BCSDK_GetDeviceInfoXML(getDeviceHandle(), bcXmlData);
            String deviceInfoStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceAbilityXML(getDeviceHandle(), bcXmlData);
            String deviceAbilityStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceSupportXML(getDeviceHandle(), bcXmlData);
            String deviceSupportStr = new String(bcXmlData.buf);
            SDK.BCSDK_GetDeviceEncProfileXML(getDeviceHandle(), bcXmlData);
            String deviceEncProfileStr = new String(bcXmlData.buf);

            // The "Uniden Solo" app name is sent as "unidensolo"; every other app name is sent
            // unchanged.
            jsonObject.put("source", "Uniden Solo".equals(AppClient.getAppName()) ? "unidensolo" : AppClient.getAppName());
            jsonObject.put("firmwareVersion", systemInfo.cFirmwareVer());
            jsonObject.put("hardwareVersion", systemInfo.cHardwareVer());
            jsonObject.put("configureVersion", systemInfo.cCfgVer());
            jsonObject.put("model", systemInfo.cName());

            JSONObject features = new JSONObject();
            features.put("deviceInfo", deviceInfoStr);
            features.put("ability", deviceAbilityStr);
            features.put("support", deviceSupportStr);
            features.put("encProfile", deviceEncProfileStr);
            // The checksum covers ability, support and encProfile in that order, but not
            // deviceInfo.
            features.put("checksum", Utility.getMD5(deviceAbilityStr + deviceSupportStr + deviceEncProfileStr));
            jsonObject.put("features", features);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void fixSmartHomeState(String smartHomeFeatures) {
        // The features are stored locally even when the cloud call below is skipped.
        mDBInfo.setSmartHomeFeatures(smartHomeFeatures);
        if (getDeviceUid() == null || getDeviceUid().length() == 0) {
            return;
        }

        if (!getIsSmartHomeOpenOnCloud()) {
            return;
        }

        int[] smartHomeValues = SmartHomeAbilityBean.getUiValues(this);
        // A null result means there are no UI values to push, so no request is sent.
        if (smartHomeValues == null) {
            return;
        }

        new SetSmartHomeRequest(null, getDeviceUidUpperCase(), true, smartHomeValues).sendRequestAsync();
        Log.d("Device", "fixSmartHomeState: ");
    }

    private void checkNeedUpgradeBoard(String versionName) {
        if (mHasCheckNeedUpgradeBoard) {
            // Only check once per device
            return;
        }
        // The flag is set before the check is posted, so a failed check is not retried for this
        // Device instance.
        mHasCheckNeedUpgradeBoard = true;

        post(() -> CheckUpgradeBoardManager.getInstance().checkIfNeedOnlineUpgrade(getDeviceUid(), versionName));
    }

    public void saveIgnoreUrgentUploadUpdateFilePathDb(String updateFilePath) {
        if (mDBInfo == null) {
            return;
        }

        String oldFilePath = getIgnoreUrgentUploadUpdateFilePath();
        // This is a substring test on the joined string, so a path contained in an already stored
        // path counts as stored.
        if (oldFilePath.contains(updateFilePath)) {
            return;
        }

        if (oldFilePath.isEmpty()) {
            mDBInfo.setIgnoreUrgentUploadUpdateFilePath(updateFilePath);
        } else {
            // Paths are joined with " ,", e.g. "a" then "b" gives "a ,b".
            String newFilePath = oldFilePath + " ," + updateFilePath;
            mDBInfo.setIgnoreUrgentUploadUpdateFilePath(newFilePath);
        }

        //Update to db
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public String getIgnoreUrgentUploadUpdateFilePath() {
        if (mDBInfo == null) {
            return "";
        }

        return mDBInfo.getIgnoreUrgentUploadUpdateFilePath();
    }

    /**
     * Pass needToDBSave as false to change only the in-memory value, leaving the DB write to the
     * caller.
     */
    public void saveUrgentUploadUpdateFilePath(String updateFilePath, boolean needToDBSave) {
        if (mDBInfo != null) {
            mDBInfo.setUrgentUploadUpdateFilePath(updateFilePath);
        }

        if (needToDBSave) {
            //Update to db
            GlobalAppManager.getInstance().updateDeviceInDB(this);
        }
    }

    public String getUrgentUploadUpdateFilePath() {
        if (mDBInfo == null) {
            return "";
        }

        return mDBInfo.getUrgentUploadUpdateFilePath();
    }

    public void saveFwVersionBeforeUpgradeForCompare(String fwVersionBeforeUpgrade) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setFwVersionBeforeUpgrade(fwVersionBeforeUpgrade);

        //Update to db
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    /**
     * Counts only mChannels; IoT channels are not included.
     */
    public int getEmptyChannelCount() {
        int count = 0;
        for (Channel channel : mChannels) {
            if (!channel.hasCameraConnect()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Returns true when there are no channels.
     */
    public boolean allChannelConnected() {
        for (Channel channel : mChannels) {
            if (!channel.hasCameraConnect()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Get empty channel for add camera.
     */
    public int getFirstEmptyChannelId() {
        for (Channel channel : mChannels) {
            if (!channel.hasCameraConnect()) {
                return channel.getChannelId();
            }
        }

        // -1 means every channel has a camera connected, or there are no channels.
        return -1;
    }

    /**
     * Gets a connected dual lens based on uid, because there will be two channels of the same dual lens.
     */
    public List<Channel> getConnectedChannelsWithoutBino() {
        // Keeps the first channel for each uid, in manual sort order. Connected channels with an
        // empty uid are left out.
        List<String> checkDualLensUid = new ArrayList<>();
        List<Channel> devices = new ArrayList<>();
        for (Channel channel : getChannelListManualSorted()) {
            if (channel.hasCameraConnect()) {
                if (TextUtils.isEmpty(channel.getUidFromSDK())) {
                    continue;
                }

                if (!checkDualLensUid.contains(channel.getUidFromSDK())) {
                    devices.add(channel);
                    checkDualLensUid.add(channel.getUidFromSDK());
                }
            }
        }

        return devices;
    }

    /**
     * Get connected channels.
     */
    public List<Channel> getConnectedChannels() {
        List<Channel> devices = new ArrayList<>();
        for (Channel channel : getChannelListManualSorted()) {
            if (channel.hasCameraConnect()) {
                devices.add(channel);
            }
        }
        return devices;
    }

    /**
     * Get all connected Song Smart Hub child channels.
     */
    public List<Channel> getConnectedIotChannels() {
        List<Channel> channels = new ArrayList<>();
        for (Channel channel : getIotChannelListUnsorted()) {
            if (channel.hasCameraConnect()) {
                channels.add(channel);
            }
        }
        return channels;
    }


    /**
     * Get all connected ipc and iot(contains SmartHome) channels.
     */
    public List<Channel> getConnectedIpcAndIotChannels() {
        // IPC channels come first in manual sort order, followed by IoT channels in stored order.
        List<Channel> devices = new ArrayList<>();
        for (Channel channel : getChannelListManualSorted()) {
            if (channel.hasCameraConnect()) {
                devices.add(channel);
            }
        }

        for (Channel channel : getIotChannelListUnsorted()) {
            if (channel.hasCameraConnect()) {
                devices.add(channel);
            }
        }

        return devices;
    }


    public List<Channel> getIotChannelListUnsorted() {
        // Returns a copy, so callers can modify the list without changing mIotChannels.
        return new ArrayList<>(mIotChannels);
    }

    private void setPushInDeviceThread() {
        // Returns early when push is supported or on, unless push is on and the stored token
        // differs from the current one. Registration is also posted when push is neither supported
        // nor on.
        if (getIsSupportPush() || getIsPushOn()) {
            if (!getIsPushOn() || getDBInfo().getFCMPushToken()
                    .equals(PushManager.getPushAdapter().getToken(GlobalApplication.getInstance()))) {
                return;
            }
        }

        BCLog.i("Device", "setPushInDeviceThread !");
        getDeviceHandler().post(this::remoteAddPushToServer);
    }

    private void removeAllUsersExceptSuperAdmin() {
        post(() -> {
            // The fetched user config is edited in place and then written back to the device.
            BC_USER_CFG_BEAN newUserCfg = mDeviceBean.getUserConfig();
            for (BC_USER eachUser : ((BC_USER_CFG) newUserCfg.origin).user) {
                BC_USER_BEAN userBean = new BC_USER_BEAN(eachUser);
                if (userBean.getIsSuperAdmin()) {
                    // set admin to active state
                    ((BC_USER) userBean.origin).iUserSetState = 0;
                } else {
                    // delete all other users
                    ((BC_USER) userBean.origin).iUserSetState = 2;
                }
            }

            remoteSetUserConfig(newUserCfg);
        });
    }

    private void onDeviceChannelNameChanged(int channelNo, int channelType, String newChannelName) {
        // The name is applied and published for this channel first, then copied to the other
        // channels with the same uid.
        Channel channel = getChannelAtIndexAndTypeUnsorted(channelNo, channelType);
        if (channel != null) {
            channel.setDeviceChannelName(newChannelName);
            CmdSubscriptionCenter.publish(channel, -4020, 0);

            if (TextUtils.isEmpty(channel.getUidFromSDK())) {
                return;
            }

            // Channels sharing the same uid belong to one camera, keep their names in sync
            for (Channel other : getChannelListUnsorted()) {
                // Channel ids, not object identity, are used to skip the channel already updated.
                if (other.getChannelId() != channel.getChannelId()
                        && channel.getUidFromSDK().equals(other.getUidFromSDK())) {
                    other.setDeviceChannelName(newChannelName);
                    CmdSubscriptionCenter.publish(other, -4020, 0);
                }
            }
        }
    }

    public void onDeviceStateCallback(int state) {
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.getValue() == state) {
            int sdkChannelCount = getDeviceChannelCountFromSDK();
            // A count of zero or less from the SDK is ignored, so the stored count is never
            // cleared. The DB is written only for devices under control.
            if (sdkChannelCount > 0 && getChannelCount() != sdkChannelCount) {
                setChannelCount(sdkChannelCount);
                if (GlobalAppManager.getInstance().isDeviceUnderControl(this)) {
                    GlobalAppManager.getInstance().updateDeviceInDB(this);
                }
            }

            int sdkIotChannelCount = getDeviceIotChannelCountFromSDK();
            if (sdkIotChannelCount > 0 && getIotChannelCount() != sdkIotChannelCount) {
                setIotChannelCount(sdkIotChannelCount);
                if (GlobalAppManager.getInstance().isDeviceUnderControl(this)) {
                    GlobalAppManager.getInstance().updateDeviceInDB(this);
                }
            }

            // The IoT queries run first and are filtered to home base devices. Both loops run
            // inside posted tasks, not in this callback.
            post(() -> {
                for (Channel iotChannel : mIotChannels) {
                    if (getIsHomeBaseDevice()) {
                        remoteGetSysGeneralCfg(iotChannel.getChannelId(), iotChannel.getType());
                        iotChannel.remoteGetChannelVersion();
                    }
                }
            });

            post(() -> {
                for (Channel channel : mChannels) {
                    // Get OSD info first.
                    if (channel.getIsHasCamera()) {
                        channel.remoteGetOSDConfig();
                    }

                    if (getIsHomeBaseDevice() || getIsNVRDevice() ||
                            (getDBAbilityInfo().getIsSupportBatteryDevice()
                                    && channel.isBatteryCamera())) {
                        remoteGetSysGeneralCfg(channel.getChannelId(), channel.getType());
                        channel.remoteGetChannelVersion();
                    }
                    // Uninitialized device: clear the cached cover snap.
                    if (getIsUninitialized()) {
                        BCLog.d("Device", "onDeviceStateCallback: uninitialized, clear cover cache.");
                        channel.removeChannelLiveSnap();
                    }
                }
            });

            mOnlineInfo.mIsOnline = true;
            mOnlineInfo.mLastOpenMillis = System.currentTimeMillis();
            // The timeout monitor runs only for battery devices without a preview/replay limit.
            // Every other state cancels it.
            if (isBatteryDevice() && !isSupportPreviewReplayLimit()) {
                TimeoutMonitor.getInstance().startMonitor(this);
            }

            // A pending time-lapse download for this device id is resumed on the first channel in
            // sorted order.
            if (TimeLapseVideoDownLoadManager.INSTANCE.getMapDeviceDownLoadTag().get(String.valueOf(getDeviceId())) != null) {
                BCLog.d("Device", "get DeviceId:" + getDeviceId());
                TimelapseVideoDownloadHelper.INSTANCE.downloadVideo(getChannelAtIndexSorted(0), TimeLapseVideoDownLoadManager.INSTANCE.getMapDeviceDownLoadTag().get(String.valueOf(getDeviceId())));
            }

            if (getIsHomeBaseDevice()) {
                try {
                    getDBInfo().setMaxDeviceNum(getSdkInt(SDK::BCSDK_GetMaxDeviceNumber));
                    getDBInfo().setMaxAdapterDeviceNum(getSdkInt(SDK::BCSDK_GetAdaptorDeviceMaxNumber));
                } catch (Exception e) {
                    // A failure to read the max device numbers propagates out of the state
                    // callback as an unchecked exception.
                    throw new RuntimeException(e);
                }
            }
        } else {
            mOnlineInfo.mIsOnline = false;
            if (TimeoutMonitor.getInstance().isInTiming(this)) {
                TimeoutMonitor.getInstance().cancelMonitor(this);
            }
        }

        // Each of these four states marks every channel as not connected while the channel list is
        // held under the read lock.
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED.getValue() == state ||
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT.getValue() == state ||
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING.getValue() == state ||
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED.getValue() == state) {
            mListChannelsLock.readLock().lock();
            for (Channel channel : mChannels) {
                channel.onDeviceNotConnected();
            }
            mListChannelsLock.readLock().unlock();
        }

        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.getValue() == state) {
            makeSurePushOff();
            // Reset camera status reported after password error.
            setHasCameraStatusReported(false);
        }

        // Observers are notified for every state, after all the updates above.
        mObservable.deviceLoginStateChanged();
    }

    private void onCameraStatusCallback() {
        BC_CHANNEL_CONTENT_INFO_TABLE_BEAN channelInfoTable =
                mDeviceBean.getChannelConnectInfo();
        // Without a channel table, nothing is updated or published.
        if (channelInfoTable == null) {
            return;
        }

        boolean hasUpdateInDB = false;

        boolean isIPC = channelInfoTable.isIpc();
        if (isIPC) {
            mListChannelsLock.readLock().lock();
            for (BC_CHANNEL_CONTENT_INFO_BEAN info : channelInfoTable.items()) {
                // iChannel indexes the unsorted list. Items with no matching channel are skipped.
                Channel channel = getChannelAtIndexUnsorted(info.iChannel());
                if (null == channel) {
                    continue;
                }
                if (updateChannelState(channel, info)) {
                    hasUpdateInDB = true;
                }
            }
            mListChannelsLock.readLock().unlock();
        }

        boolean isIOT = channelInfoTable.isIot();
        if (isIOT) {
            mListIotChannelsLock.readLock().lock();
            for (BC_CHANNEL_CONTENT_INFO_BEAN info : channelInfoTable.items()) {
                Channel channel = getIotChannelAtIndexUnsorted(info.iChannel());
                if (null == channel) {
                    continue;
                }
                if (updateChannelState(channel, info)) {
                    hasUpdateInDB = true;
                }
            }
            mListIotChannelsLock.readLock().unlock();
        }

        if (hasUpdateInDB) {
            GlobalAppManager.getInstance().updateDeviceInDB(this);
        }

        // First camera state response means that camera status has reported.
        if (!hasCameraStatusReported()) {
            // Set only once and written straight through DBDeviceHelper.
            setHasCameraStatusReported(true);
            DBDeviceHelper.INSTANCE.updateDevice(getDBInfo());
        }

        // try update nvr channel sort
        updateNvrChannelAutoSort();
        mObservable.deviceCameraStateChanged();
        LiveEventBus.get("KEY_BRALEREX_DEVICE_CAMERA_STATE_CHANGE").
                post(deviceUUid);
    }

    private void updateNvrChannelAutoSort() {
        // Sorting runs on the executor. The event is published only when tryAutoSortChannels
        // reports a change.
        getExecutor().execute(() -> {
            if (DeviceSortUtils.INSTANCE.tryAutoSortChannels(this)) {
                CmdSubscriptionCenter.publish(this, -4035, 0);
            }
        });
    }

    private boolean updateChannelState(Channel channel, BC_CHANNEL_CONTENT_INFO_BEAN info) {
        boolean hasUpdateInDB = false;

        // Must be computed before the setters below overwrite the channel's uid and sort index. A
        // change in either one counts as a changed camera.
        boolean isUidChanged = !channel.getUidFromDB().equals(info.cUid())
                || channel.getCameraSortIndex() != info.iSortIndex();
        // Captured before setCameraConnectState, so the reset below runs only when a previously
        // connected camera drops or changes.
        boolean hadCameraConnect = channel.hasCameraConnect();
        channel.setCameraConnectState(info.eState());
        channel.setCameraLoginState(info.eLoginState());
        channel.setCameraWifiState(info.eWifiState());
        channel.setCameraSortIndex(info.iSortIndex());
        channel.setUidToDB(info.cUid());
        channel.setCropRatio(info.cropRatio());
        channel.setCameraNetPortType(info.iNetPortType());

        // The reset applies only to home base devices whose camera was connected before and is now
        // gone or replaced.
        if (getIsHomeBaseDevice() &&
                (!channel.hasCameraConnect() || isUidChanged) && hadCameraConnect) {
            // Reset cached information when the camera connected to the hub has changed or
            // been disconnected.
            BCLog.d("Device", "onCameraStatusCallback: camera changed or disconnected from hub, "
                    + channel.getUidFromDB() + ", " + channel.getChannelId()
                    + ", " + isUidChanged + ", " + channel.hasCameraConnect());

            channel.resetSelectStreamType();
            channel.setDeviceChannelName("");
            channel.setOsdName("");
            channel.getDBInfo().setModelName("");
            channel.setProfileDeviceInfoDB("");
            channel.setHasAbility(false);
            // The manual order map is cleaned only for channels of type 0.
            if (channel.getType() == 0) {
                tryRemoveIdFromManualIndexMap(channel.getChannelId());
            }

            hasUpdateInDB = true;
        }

        if (channel.getCameraConnectState() == 0 &&
                (channel.getCameraLoginState() == 2 || channel.getCameraLoginState() == 0)) {
            // Disconnected from hub: take the channel name reported by the device.
            BCLog.d("Device", "onCameraStatusCallback: device disconnect from hub, "
                    + channel.getUidFromDB() + ", " + channel.getDeviceChannelName()
                    + ", " + info.channelName());
            channel.setDeviceChannelName(info.channelName());
        }

        if (channel.getCameraLoginState() == 1) {
            // Current channel state is password error, clear cache.
            BCLog.d("Device", "onCameraStatusCallback: current channel state is password error, clear cache. "
                    + info.iChannel());
            File channelLiveSnap = new File(channel.getChannelLiveSnapPath());
            if (channelLiveSnap.exists()) {
                BCLog.d("Device", "onCameraStatusCallback: delete channel snap, "
                        + channelLiveSnap.delete());
            }
            channel.setDeviceChannelName("");
            channel.setOsdName("");
        }

        if (channel.hasCameraConnect()) {
            // Update profile device info if uid or connect state changed.
            ProfileDeviceInfoBean profileInfo = channel.getProfileDeviceInfoDB();
            if (!TextUtils.isEmpty(info.cUid())
                    && (profileInfo == null || isUidChanged
                    || !info.cUid().equals(profileInfo.getUid()))) {
                // Update profile info if not updated or uid has changed.
                BCLog.d("Device", "onCameraStatusCallback: get profile "
                        + channel.getUidFromDB());
                channel.getChannelProfile();
            }

            // profileInfo was read before getChannelProfile, so only an already cached profile
            // whose uid matches the reported uid supplies the model name.
            if (profileInfo != null && !TextUtils.isEmpty(info.cUid())
                    && info.cUid().equals(profileInfo.getUid())) {
                channel.getDBInfo().setModelName(profileInfo.getModel());
            }
        }

        // The video-loss flag is persisted only when the SDK value differs from the stored one.
        boolean isVideoLossOld = channel.getIsVideoLossDb();
        boolean isVideoLoss = channel.getIsVideoLostFromSDK();
        if (isVideoLossOld != isVideoLoss) {
            channel.setIsVideoLossDb(channel.getIsVideoLostFromSDK());
            hasUpdateInDB = true;
        }

        channel.checkPreviewStatus();
        // Reload the supported extern streams after the connect status update.
        channel.reloadSupportExtenStream();

        // When iAbilityChanged is -1, OSD and encode config are refetched only when video has just
        // come back (loss goes from true to false). When it is 1, the configs are refetched if a
        // camera is connected, and the channel info is always saved.
        if (-1 == info.iAbilityChanged()) {
            if (!isVideoLoss && isVideoLossOld) post(channel::remoteGetOSDConfig);
            if (!isVideoLoss && isVideoLossOld) post(channel::remoteGetEncodeConfig);
        } else if (1 == info.iAbilityChanged()) {
            if (channel.hasCameraConnect()) {
                remoteGetSysGeneralCfg(channel.getChannelId(), channel.getType());
                channel.remoteGetChannelVersion();
                channel.remoteGetEncodeConfig();
            }
            GlobalAppManager.getInstance().updateChannelInfoInDB(channel);
        }
        // Published once for every status item, whether or not anything changed.
        CmdSubscriptionCenter.publish(channel, -4022, 0);
        return hasUpdateInDB;
    }

    private void updateManualIndexMapWithConnectedChannels(List<Channel> channelsFromSdk) {
        //只在homebase设备更新这个配置
        if (!getIsHomeBaseDevice()) {
            return;
        }
        List<String> sortLis = new ArrayList<>();
        for (int index = 0; index < channelsFromSdk.size(); index++) {
            if (channelsFromSdk.get(index).hasCameraConnect()) {
                sortLis.add("" + channelsFromSdk.get(index).getChannelId());
            }
        }
        // Lists the ids of connected channels in SDK order. Connected channels 0 and 2 give "0-2",
        // and no connected channels give "".
        String sortMap = String.join("-", sortLis);
        BCLog.d("Device", "updateManualIndexMapWithConnectedChannels: old sort = "
                + getManualIndexMap() + ", new sort = " + sortMap);
        setManualIndexMap(sortMap.toString());
    }

    private void tryRemoveIdFromManualIndexMap(int id) {
        BCLog.d("Device", "tryRemoveIdFromManualIndexMap() called with: id = [" + id + "]");
        String manualIndexMap = getManualIndexMap();
        String channelId = String.valueOf(id);
        // For example, "1-3-5" with id 3 becomes "1-5". An empty map splits to [""] and is left
        // unchanged. Only the first matching entry is removed.
        List<String> split = new ArrayList<>(Arrays.asList(manualIndexMap.split("-")));
        if (split.contains(channelId)) {
            BCLog.d("Device", "tryRemoveIdFromManualIndexMap: old sort = "
                    + manualIndexMap + ", remove id = " + channelId);
            split.remove(channelId);
            manualIndexMap = String.join("-", split);
            BCLog.d("Device", "tryRemoveIdFromManualIndexMap: new sort = " + manualIndexMap);
            setManualIndexMap(manualIndexMap);
        }
    }

    private void makeSurePushOff() {
        if (getIsPushOn()) {
            getDeviceHandler().post(() -> {
                // Checked again on the handler thread because push may have been turned off after
                // the task was posted.
                if (!getIsPushOn()) {
                    return;
                }
                BCLog.e("Device", "HTTPRemovePushTokenFromServer makeSurePushOff !");
                // UDP removal for push type 0 needs a non-empty UID and key and a handle other
                // than -1. Otherwise nothing is sent.
                if (getPushType() == 0) {
                    if (null != getPushUID() && !getPushUID().isEmpty()
                            && -1 != getPushHandle()
                            && null != getPushUIDKey() && !getPushUIDKey().isEmpty()) {
                        UDPRemovePushFromServer(true);
                    }
                } else if (getIsHttpPushType()) {
                    HTTPRemovePushTokenFromServer(true,
                            PushCloseReason.DeviceStatePasswordError);
                } else {
                    Utility.showErrorTag();
                }
            });
        }
    }

    private void onDeviceLoginCallback() {
        int sdkChannelCount = getDeviceChannelCountFromSDK();
        // With no channel count from the SDK, all login handling is skipped, including the device
        // type, alarms and the name request.
        if (sdkChannelCount <= 0) {
            return;
        }

        if (getChannelCount() != sdkChannelCount) {
            setChannelCount(sdkChannelCount);
        }

        // Iterates a snapshot copy, so changes to mChannels during the loop do not affect it.
        ArrayList<Channel> channels = new ArrayList<>(mChannels);
        for (Channel channel : channels) {
            channel.getEncodeTableFromSDK();
            post(channel::remoteGetEncodeConfig);
            try {
                // The crop ratio and sleep mode are device-level reads applied to every channel. A
                // failed read is logged and the loop continues.
                float cropRatio = getSdkFloat(SDK::BCSDK_GetDoorbellCoverCrop);
                channel.setCropRatio(cropRatio);
            } catch (Exception e) {
                BCLog.e("Device", "onDeviceLoginCallback: get crop ratio failed.");
            }
            try {
                int isSleepMode = getSdkInt(SDK::BCSDK_GetSleepMode);
                channel.updateSleepModeInDeviceLogin(isSleepMode == 1);
            } catch (Exception e) {
                BCLog.e("Device", "onDeviceLoginCallback: get crop ratio failed.");
            }
        }

        int deviceType = getDeviceTypeFromSDK();
        mDBInfo.setDeviceType(BC_DEVICE_TYPE.getDeviceTypeName(deviceType));
        GlobalAppManager.getInstance().updateDeviceInDB(this);

        startAlarmReportInDeviceThread();
        requestDeviceName();
        syncPushSecretKeyWithBoardEnd();

        if (TextUtils.isEmpty(getDeviceUid())) {
            // Get uid if it is unknown.
            remoteGetUidInfo();
        }

        // The general config for a plug is fetched only when this device is not the one being
        // edited.
        if (isPlugDevice() && !equals(GlobalAppManager.getInstance().getEditDevice())) {
            // Get general config for smart plug.
            post(this::remoteGetSysGeneralCfg);
        }
        if (isPlugDevice()) {
            getPlugData();
        }
        if (getIsSongP2PDevice() && !TextUtils.isEmpty(getDeviceUid())) {
            DeviceProfileManager.INSTANCE.checkProfile(getDeviceUid());
        }
    }

    private void getPlugData() {
        // get smart plug enable status.
        postAsync(this::remoteGetSmartPlugEnable, 2309, (sender, result, bundle) -> {
            if (result != 0) {
                Log.e("Device", "getPlugData: get smart plug enable fail " + result);
            } else {
                Log.d("Device", "getPlugData: get smart plug enable success");
            }
        });

        // get smart plug task status.
        List<Channel> channels = getChannelListUnsorted();
        // Task status is requested for each channel. A null or empty list sends no requests.
        if (channels != null && !channels.isEmpty()) {
            for (Channel channel : channels) {
                channel.postAsync(channel::remoteGetSmartPlugNextTask, 2323, (sender, result, bundle) -> {
                    if (result != 0) {
                        Log.e("Device", "getPlugData: get smart plug task fail " + result);
                    } else {
                        Log.d("Device", "getPlugData: get smart plug task success");
                    }
                });
            }
        }
    }

    private void syncPlugTime() {
        BC_SYS_GENERAL_CFG_BEAN config = mDeviceBean.getSystemGeneralConfig(-1, 0);

        // Without a general config, neither DST nor system config is sent.
        if (config == null) return;

        // When sync time is 0, the time is always pushed. Otherwise it is pushed only when the
        // device and phone clocks differ by more than 20,000 ms.
        if (config.getSyncTime() != 0) {
            Calendar cameraTime = config.getCalendar();
            Calendar phoneTime = Calendar.getInstance();
            // 如果相差时低于20s，不需要同步时间。
            long timeDiff = Math.abs(cameraTime.getTimeInMillis() - phoneTime.getTimeInMillis());
            if (timeDiff <= 20000) return;
        }

        // DST config is posted before the system config is set.
        setDstConfig();
        setSysConfig(config);
    }

    private void setDstConfig() {
        BC_DST_CFG_BEAN dstCfg = getDeviceBean().getDSTConfig();
        dstCfg.makeDstDataAvailable();

        // 初始化设备时区相关设置
        Date dstStartDate = new Date();
        Date dstEndDate = new Date();
        TimeZone timeZone = TimeZone.getDefault();
        // Both dates are passed to Utility.getPhoneDst together with the call that decides DST.
        // They are read only when needDst is true.
        boolean needDst = Utility.getPhoneDst(dstStartDate, dstEndDate);
        dstCfg.enable(needDst);

        // 初始化设备夏令时相关设置
        if (needDst) {
            // 值得注意的是，这里的offset值需要是不包括 rawOffset 的值。
            int offset = (timeZone.getOffset(dstStartDate.getTime()) - timeZone.getRawOffset()) / (1000 * 3600);
            dstCfg.origin.iOffset = offset;

            // 设置开始时间参数
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(dstStartDate);
            // Calendar.MONTH is zero-based, so adding 1 gives 1 for January.
            dstCfg.origin.iStartMonth = startCalendar.get(Calendar.MONTH) + 1; //1~12
            dstCfg.origin.iStartHour = startCalendar.get(Calendar.HOUR_OF_DAY) - offset; //0~23
            dstCfg.origin.iStartMinute = 0; //0~59
            dstCfg.origin.iStartSecond = 0; //0~59
            // Gives the week of the month in which the date falls. Days 1-7 give 1, days 8-14 give
            // 2, and days 29-31 give 5. For example, day 14 gives (14 - 1) / 7 + 1 = 2.
            dstCfg.origin.iStartIndex = (startCalendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1; //第几个
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps
            // Sunday to 0.
            dstCfg.origin.iStartWeekday = startCalendar.get(Calendar.DAY_OF_WEEK) - 1;  //0~6

            // 设置结束时间参数
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(dstEndDate);
            dstCfg.origin.iEndMonth = endCalendar.get(Calendar.MONTH) + 1; //1~12
            dstCfg.origin.iEndHour = endCalendar.get(Calendar.HOUR_OF_DAY) + offset; //0~23
            dstCfg.origin.iEndMinute = 0; //0~59
            dstCfg.origin.iEndSecond = 0; //0~59
            dstCfg.origin.iEndIndex = (endCalendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1; //第几个
            dstCfg.origin.iEndWeekday = endCalendar.get(Calendar.DAY_OF_WEEK) - 1; //0~6
        }

        post(() -> remoteSetDstConfig(dstCfg));
    }

    private void setSysConfig(BC_SYS_GENERAL_CFG_BEAN bc_sysGeneralCfgBean) {
        // One Calendar snapshot supplies both the daylight check and every date field, so all of
        // them describe the same instant.
        Calendar calendar = Calendar.getInstance();
        int iTimeZone = BC_SYS_GENERAL_CFG_BEAN.getLocalTimezone();
        BC_DST_CFG_BEAN bc_dstCfgBean = getDeviceBean().getDSTConfig();
        // With no DST config, the zone is sent without any daylight adjustment.
        if(bc_dstCfgBean != null){
            if (!bc_dstCfgBean.enable())
            {
                // 设备未开启夏令时且手机当前处于夏令时，需要在时区上加上夏令时的偏移量，然后将当前时间同步到设备
                final TimeZone defaultTimeZone = TimeZone.getDefault();
                boolean inDaylightTime = defaultTimeZone.inDaylightTime(calendar.getTime());
                if (inDaylightTime)
                {
                    // The local DST offset is divided by 1000 before it is added, so an offset of
                    // 3600000 adds 3600 to iTimeZone.
                    iTimeZone += BC_SYS_GENERAL_CFG_BEAN.getLocalDSTOffset() / 1000;
                }
            }
        }
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iTimeZone = iTimeZone;
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iYear = calendar.get(Calendar.YEAR);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iMonth = calendar.get(Calendar.MONTH)+1;
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iDay = calendar.get(Calendar.DAY_OF_MONTH);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iHour = calendar.get(Calendar.HOUR_OF_DAY);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iMin = calendar.get(Calendar.MINUTE);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iSecond = calendar.get(Calendar.SECOND);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iSyncTime = 1;
        post(()-> remoteSetGeneralConfig(bc_sysGeneralCfgBean));
    }

    /**
     * 与设备端同步 pushSecretCode
     */
    private void syncPushSecretKeyWithBoardEnd() {
        // The length passed to the SDK must match this 128-byte allocation.
        ByteBuffer byteBuffer = ByteBuffer.allocate(128);
        int ret = SDK.BCSDK_GetPushSecretCode(getDeviceHandle(), byteBuffer, 128);
        if (ret != 0) {
            return;
        }
        final String pushSecretInDevice = CmdDataCaster.getString(byteBuffer.array());
        if (TextUtils.isEmpty(pushSecretInDevice)) {
            return;
        }
        final String pushSecretInDb = getPushSecretCode();
        // The device secret is compared only when push was on and a secret is already stored.
        // Otherwise the device value simply replaces the stored one.
        if (getIsPushOn() && !TextUtils.isEmpty(pushSecretInDb)) {
            /**
             * 上一次开启了推送，本地存储了 secret，本次需要校验 secret
             */
            if (!pushSecretInDevice.equals(pushSecretInDb) && getIsHttpPushType()) {
                post(()->HTTPRemovePushTokenFromServer(
                        ()->setPushSecretCodeDb(pushSecretInDevice),
                        true,
                        PushCloseReason.PushSecretNotSameAsDeviceClient
                        ));
            }
        } else {
            /**
             * 上一次未开启推送状态，不需要对比 secret ，只更新本地存储的 secret
             */
            setPushSecretCodeDb(pushSecretInDevice);
        }
    }

    private void requestDeviceName() {
        post(()-> remoteGetSysGeneralCfg());
    }

    private void startAlarmReportInDeviceThread() {
        post(() -> SDK.BCSDK_RemoteStartAlarmReport(getDeviceHandle()));
    }

    private void onCloudAccountCallback(boolean isSignatureOpen) {
        Log.d("Device","onCloudAccountCallback: "+isSignatureOpen);
        setIsBindToAccountDb(isSignatureOpen);
        // Binding happens only when signature login is required and supported, and the device
        // reports it closed. A successful bind then turns signature login on without a delegate.
        if(getIsNeedLoginWithSignature() && getIsSupportAccountBind() && !isSignatureOpen){
            bindDeviceToAccount((sender, msg, param) ->{
                if (msg != 0) {
                    return;    //绑定失败
                }
                openSignatureLogin(null);
            });
        }
    }

    /**
     * 设备绑定到账号.
     */
    public void bindDeviceToAccount(ICallbackDelegate completeDelegate) {
        Log.d("Device","bindDeviceToAccount");
        openDeviceAsync();
        post(() -> {
            BC_DEVICE_STATE_E bc_device_state_e = getDeviceState();
            // Anything short of OPEN_SUCCEED when the posted task runs fails the bind with 19.
            if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != bc_device_state_e){
                BCLog.d("Device","bindDeviceToAccount: device not open");
                if(completeDelegate != null){
                    completeDelegate.resultCallback(this , 19, null);
                }
                return;
            }
            ByteBuffer byteBuffer = ByteBuffer.allocate(128);
            int ret = SDK.BCSDK_GetBootSecret(getDeviceHandle(),byteBuffer, 128);
            if (ret != 0) {
                UIHandler.post(()->{
                    if(completeDelegate != null){
                        completeDelegate.resultCallback(this , 19, null);
                    }
                });
                return;
            }
            final String secret = CmdDataCaster.getString(byteBuffer.array());
            new DeviceAuthRequest(getDeviceUid(), secret, new BaseRequest.Delegate(){
                @Override
                public void onConfirm(String msg) {
                    try {
                        JSONObject jSONObject = new JSONObject(msg);
                        String code = jSONObject.getString("code");
                        BCLog.d("Device","bindDevice DeviceAuthRequest code");
                        postAsync(()->remoteBindAccount(code), 2211, completeDelegate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onReject(int code, String msg) {
                    BCLog.e("Device","bindDevice onReject, code = " + code + " --- msg = " + msg);
                    UIHandler.post(()->{
                        if(completeDelegate != null){
                            //complete
                            completeDelegate.resultCallback(Device.this, 12306 != code ?
                                    19 : 12306,
                                    null);
                        }
                    });
                }
            }).sendRequestAsync();
        });

    }

    /**
     * 打开设备的签名登陆开关.
     * 验证绑定后调用
     */
    public void openSignatureLogin(ICallbackDelegate completeDelegate1) {
        post(()->{
            if(completeDelegate1 != null){
                // Subscribing before the remote call means a reply that arrives quickly is not
                // missed. On immediate failure the subscription is removed first, so the delegate
                // sees only the 19 result. With a null delegate nothing is reported.
                CmdSubscriptionCenter.subscribe(2228, this, completeDelegate1,true,30);
            }
            int msg = remoteSetSignatureLoginCfg(true);
            if (BC_RSP_CODE.FAILED(msg)) {
                if(completeDelegate1 != null){
                    CmdSubscriptionCenter.unsubscribeAll(2228, completeDelegate1);
                }
                UIHandler.post(()->{
                    if(completeDelegate1 != null){
                        completeDelegate1.resultCallback(this , 19, null);
                    }
                });
            }
        });
    }

    /**
     * 获取缩略图
     *
     * @param frameCallback 每个缩略图的回调
     * @param iChannel      需要获取的通道
     * @param startTime     获取的开始时间
     * @param endTime       获取的结束时间
     * @param path          写入 cUID 的字符串
     * @param streamType     主码流或者辅码流
     * @param useRemoteChannel 是否使用 remoteChannel 方式
     */
    public int getPlaybackCovers(BCSDKWrapperLibrary.OnRenderFrameCallback frameCallback, int iChannel, Calendar startTime, Calendar endTime, String path,int streamType, boolean useRemoteChannel) {
        // Returns -1 without calling the SDK when either time is missing or covers are
        // unsupported.
        if (startTime == null || endTime == null) {
            return -1;
        }
        // The support check uses the channel only in remote-channel mode, and -1 otherwise,
        // matching remoteChn below.
        if (!getIsSupportPlaybackCover(useRemoteChannel ? iChannel : -1)) {
            return -1;
        }
        BC_GET_FILE_COVERS_CFG bc_get_file_covers_cfg = new BC_GET_FILE_COVERS_CFG();
        bc_get_file_covers_cfg.info.iChannel = iChannel;
        bc_get_file_covers_cfg.info.streamType = streamType;
        bc_get_file_covers_cfg.info.remoteChn = useRemoteChannel ? iChannel : -1;
        if(!TextUtils.isEmpty(path)){
            CmdDataCaster.fillString(bc_get_file_covers_cfg.info.cUID, path);
        }
        new BC_TIME_BEAN(bc_get_file_covers_cfg.info.startTime).set(startTime);
        new BC_TIME_BEAN(bc_get_file_covers_cfg.info.endTime).set(endTime);
        bc_get_file_covers_cfg.info.frameCount = 3;
        // Duration is in whole seconds and taken as an absolute value, so swapped start and end
        // give the same result. A 10 s span requests frames 2, 4 and 6; a span of exactly 4 s is
        // not over 4, so it requests frames 1, 3 and 5.
        long duration = Math.abs(endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 1000;
        // 时长超过 4 秒时取第 2、4、6 帧，否则取第 1、3、5 帧
        for(int i = 0; i<3 ; i++){
            bc_get_file_covers_cfg.info.frames[i] = 1+2*i+(duration > 4 ? 1 : 0);
        }
        String path1 = LocalFilesManager.getInstance().getPlaybackCoversTempFile();
        // One extra byte holds the string's terminating NUL.
        bc_get_file_covers_cfg.bufferFile = new Memory(path1.length()+1);
        bc_get_file_covers_cfg.bufferFile.setString(0, path1);
        bc_get_file_covers_cfg.frameCallback = frameCallback;
        bc_get_file_covers_cfg.userData = new Pointer(0);
        BCLog.d("Device" , "getPlaybackCovers startTime "+ startTime.getTimeInMillis());
        BCLog.d("Device" , "getPlaybackCovers streamType: "+bc_get_file_covers_cfg.info.streamType);
        return SDK.BCSDK_RemoteGetCovers(getDeviceHandle(),bc_get_file_covers_cfg, 0);
    }

    /**
     * 获取指定设备的 HDevice
     *
     * @return HDevice 指定设备的 HDevice
     */
    public int getDeviceHandle() {
        // The handle is not kept on Device; it is looked up by UUID in the shared map each time.
        return DeviceHDeviceMap.INSTANCE.getHDevice(getDeviceUUid());

    }

    /**
     * 设置指定设备的 HDevice
     * @param hDevice
     */
    public void setDeviceHandle(int hDevice) {
        DeviceHDeviceMap.INSTANCE.setHDevice(getDeviceUUid(), hDevice);
        getIsNeedLoginWithSignature();
    }

    //db存储相关
    public DBDevice getDBInfo() {
        if(mDBInfo == null){
            mDBInfo = new DBDevice();
        }
        // An empty UUID in the record is filled from this device, so callers always get a record
        // keyed to it.
        if(mDBInfo.deviceUUID == null || mDBInfo.deviceUUID.isEmpty()){
            mDBInfo.deviceUUID = deviceUUid;
        }
        return mDBInfo;
    }

    public DBDeviceAbility getDBAbilityInfo() {
        if(mDBAbilityInfo == null){
            mDBAbilityInfo = new DBDeviceAbility();
        }
        if(mDBAbilityInfo.getDeviceUUID() == null || mDBAbilityInfo.getDeviceUUID().isEmpty()){
            mDBAbilityInfo.setDeviceUUID(deviceUUid);
        }
        return mDBAbilityInfo;
    }

    public void setDBDeviceInfo(DBDeviceInfo dbDeviceInfo) {
        if(dbDeviceInfo == null) {
            return;
        }
        mDBInfo = ConvertDeviceUtils.INSTANCE.initConvertDevice(dbDeviceInfo, deviceUUid);
        mDBAbilityInfo =  ConvertDeviceUtils.INSTANCE.initConvertDeviceAbility(dbDeviceInfo, deviceUUid);
    }

    //设备属性
    public boolean isSupportNasBind() {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportNasBind();
    }

    /**
     * Unlike the DBDeviceInfo overload, a null argument is stored and clears the record. The
     * getters then return empty defaults, and getDBInfo creates a fresh record.
     */
    public void setDBDeviceInfo(DBDevice dbDevice) {
        if(dbDevice != null && dbDevice.deviceUUID != null){
            deviceUUid = dbDevice.deviceUUID;
        }
        mDBInfo = dbDevice;
    }

    public DeviceRemoteManager getDeviceRemoteManager() {
        return mDeviceRemoteManager;
    }

    public int getDeviceId(){
        // -101 is returned whenever there is no record or no database id.
        return (mDBInfo == null || mDBInfo.getId() == null) ? -101 : mDBInfo.getId().intValue();
    }

    public int getDeviceOrderIndex(){
        if(mDBInfo == null || mDBInfo.getId() == null){
            return Integer.MAX_VALUE;
        }
        // Integer.MAX_VALUE marks an order that was never set. The first read falls back to the
        // database id, and because setDeviceOrderIndex runs, this also marks the device as
        // manually sorted and writes it to the database.
        if(mDBInfo.getDeviceOrderIndex() == Integer.MAX_VALUE){
            setDeviceOrderIndex(mDBInfo.getId().intValue());
        }
        return mDBInfo.getDeviceOrderIndex();
    }

    public void setDeviceOrderIndex(int deviceOrderIndex){
        if(mDBInfo != null){
            BCLog.d("Device", "setDeviceOrderIndex, device name: " + getDeviceName() + " index: " + deviceOrderIndex);
            mDBInfo.setDeviceOrderIndex(deviceOrderIndex);
            // Every explicit order change flags manual sorting and saves the device.
            setIsManualSortDeviceOrder(true);
        }
    }

    public void setIsManualSortDeviceOrder(boolean isManualSortDeviceOrder) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setIsManualSortDeviceOrder(isManualSortDeviceOrder);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsManualSortDeviceOrder() {
        if (mDBInfo == null) {
            return false;
        }
        return mDBInfo.getIsManualSortDeviceOrder();
    }

    /**
     * 用户名为 admin 且密码为默认密码.
     */
    public boolean isDeviceUsernamePasswordDefault() {
        // Compares the decrypted password, so encrypted and plain storage behave alike.
        return "admin".equals(getUserName()) && (getDefaultPassword().equals(getPassword()));
    }

    @Override
    public String getName() {
        return getDeviceName();
    }

    @Override
    public void onOnlineTimeout() {
        if(isSupportPreviewReplayLimit()){
            for (Channel channel : getChannelListUnsorted()) {
                if (channel.isLiveOpen()) {
                    // The flag is true only while streams are being stopped by this timeout, and
                    // is cleared once the loop ends.
                    timingPreviewClose = true;
                    channel.stopAllStream();
                }
            }
            timingPreviewClose = false;
        }else{
            // Without the preview limit, the timeout stops downloads and all live and playback
            // streams on the posted thread, then closes the device.
            getOnlineInfo().delayCloseTimes = 0;
            post(() -> {
                if (getIsDownloadingSDK()) {
                    stopDownloadSDK();
                }
                if (getTimelapseIsDownloadingSDK()) {
                    remoteStopDownloadTimelapse();
                }
                for(Channel channel : getChannelListUnsorted()){
                    if (channel.isLiveOpen()) {
                        channel.stopAllLiveStream();
                    }
                    if (channel.isPlaybackOpen()) {
                        channel.stopAllPlaybackStream();
                    }
                }
            });
            closeDeviceAsync();
        }
    }

    //设备名称
    public String getDeviceName() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceName();
    }

    public void setDeviceName(String deviceName) {
        if(mDBInfo != null){
            mDBInfo.setDeviceName(deviceName);
        }
        // The name-change event is published even when there is no record to update.
        CmdSubscriptionCenter.publish(this, -4004, 0);
    }

    //设备IP地址
    public String getDeviceIp() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceIp();
    }

    public void setDeviceIp(String deviceIp) {
        if(mDBInfo != null){
            mDBInfo.setDeviceIp(deviceIp);
        }
    }

    //设备在局域网的端口号
    public String getDevicePort() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDevicePort();
    }

    public void setDevicePort(String port) {
        if(mDBInfo != null){
            mDBInfo.setDevicePort(port);
        }
    }

    //设备密码
    public String getPassword() {
        if(mDBInfo == null){
            return "";
        }

        // 未加密时直接返回存储的密码
        if(!mDBInfo.getIsEncryptPassword()){
            return mDBInfo.getDevicePassword();
        }

        String encryptPassword =  mDBInfo.getDevicePassword();
        BC_CRYPT_BUF bcCryptBuf = new BC_CRYPT_BUF();
        byte[] bs = encryptPassword.getBytes(StandardCharsets.UTF_8);
        // The UTF-8 bytes must fit in the crypt buffer, otherwise arraycopy throws.
        System.arraycopy(bs,0, bcCryptBuf.buffer,0, bs.length);
        bcCryptBuf.len = bs.length;
        int ret =  SDK.BCSDK_Decrypt(bcCryptBuf);
        if(ret != 0){
            // A failed decrypt yields an empty password instead of the stored ciphertext.
            Utility.showErrorTag("BCSDK_Decrypt error !!!");
            return "";
        }
        return CmdDataCaster.getString(bcCryptBuf.buffer);
    }

    public void setPassword(String deviceEncryptPassword) {
        if(mDBInfo == null){
            return;
        }

        BC_CRYPT_BUF bcCryptBuf = new BC_CRYPT_BUF();
        byte[] bs = deviceEncryptPassword.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bs,0, bcCryptBuf.buffer,0, bs.length);
        // len is cast to byte here but not in getPassword, so a password of more than 127 bytes
        // gets a negative length.
        bcCryptBuf.len = (byte) bs.length;
        int ret =  SDK.BCSDK_Encrypt(bcCryptBuf);
        // On encrypt failure the plain text is stored with the encrypted flag cleared, so
        // getPassword returns it unchanged.
        if(ret != 0){
            Utility.showErrorTag("BCSDK_Encrypt error !!!");
            mDBInfo.setDevicePassword(deviceEncryptPassword);
            mDBInfo.setIsEncryptPassword(false);
            return;
        }
        String encryptPassword =  CmdDataCaster.getString(bcCryptBuf.buffer);
        mDBInfo.setDevicePassword(encryptPassword);
        mDBInfo.setIsEncryptPassword(true);
    }

    //设备登录用户名
    public String getUserName() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceUserName();
    }

    public void setUserName(String deviceUserName) {
        if(mDBInfo != null){
            mDBInfo.setDeviceUserName(deviceUserName);
        }
    }

    public String getDeviceUid() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceUid();
    }

    public String getDeviceUidUpperCase() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceUid().toUpperCase();
    }

    public void setDeviceUid(String deviceUid) {
        if(mDBInfo != null){
            // The UID is always stored upper-cased.
            mDBInfo.setDeviceUid(deviceUid.toUpperCase(java.util.Locale.ROOT));
        }
    }

    //设备授权码
    public void setAuthCode(String authCode){
        if(mDBInfo != null){
            mDBInfo.setIAuthCode(authCode);
        }
    }

    public String getAuthCode() {
        return mDBInfo.getIAuthCode();
    }

    /**
     * 是否支持授权码分享功能
     */
    public boolean getIsSupportAuthCodeShare() {
        return (mDBAbilityInfo.getIsSupportAuthCodeShare()) || mDBAbilityInfo.getIsSupportNvrDeviceAuthCodeShare();
    }

    public boolean getAuthCodeShareUser() {
        if(mDBInfo == null){return false;}
        return !mDBInfo.getIAuthCode().equals("");
    }

    //设备绑定接收推送的邮箱地址
    public String getDeviceEmail() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceEmail();
    }

    public void setDeviceEmail(String deviceEmail) {
        if(mDBInfo != null){
            mDBInfo.setDeviceEmail(deviceEmail);
        }
    }

    /**
     * 设备推送类型
     */
    public int getPushType() {
        if(mDBAbilityInfo == null){
            return 0;
        }
        return mDBAbilityInfo.getPushType();
    }

    public boolean getIsHttpPushType(){
        // Push types 1 and 2 count as HTTP push.
        return (1 == getPushType() || 2 == getPushType());
    }

    private void setPushType(int pushType) {
        if(mDBAbilityInfo != null){
            mDBAbilityInfo.setPushType(pushType);
        }
    }

    //设备智能家居开关状态
    public boolean getIsSmartHomeOpen() {
        // Smart home counts as open only when the cloud flag, signature login, cloud binding,
        // stored account binding and device support all hold.
        return getIsSmartHomeOpenOnCloud() && getIsSignatureOpen() && getIsBindCloudAccount() && getIsBindToAccountDb() && getIsSupportSmartHome();
    }

    //GoogleHome开关状态
    public boolean getSmartGoogleHomeOpen() {
        BCLog.d("Device", "getSmartGoogleHomeOpen "+ (mDBInfo != null && mDBInfo.getIsSmartGoogleHomeOpen()));
        // The stored Google Home flag alone is not enough; the same signature, binding and support
        // conditions must also hold.
        return (mDBInfo != null) && mDBInfo.getIsSmartGoogleHomeOpen() && getIsSignatureOpen() && getIsBindCloudAccount() && getIsBindToAccountDb() && getIsSupportSmartHome();
    }

    public void setSmartGoogleHomeOpen(boolean enable) {
        BCLog.d("Device", "setSmartGoogleHomeOpen "+ enable);
        if(mDBInfo != null){
            mDBInfo.setIsSmartGoogleHomeOpen(enable);
        }
    }

    //SmartAlexa开关状态
    public boolean getSmartAlexaOpen() {
        BCLog.d("Device", "getSmartAlexaOpen "+ (mDBInfo != null && mDBInfo.getIsSmartAlexaOpen()));
        return (mDBInfo != null) && mDBInfo.getIsSmartAlexaOpen() && getIsSignatureOpen() && getIsBindCloudAccount() && getIsBindToAccountDb() && getIsSupportSmartHome();
    }

    public void setSmartAlexaOpen(boolean enable) {
        BCLog.d("Device","setSmartAlexaOpen " + enable);
        if (mDBInfo != null)
        {
            mDBInfo.setIsSmartAlexaOpen(enable);
        }
    }

    public boolean getIsCloudServiceActive() {
        // All four conditions must hold. Evaluation stops at the first false one.
        return getIsSupportCloud() &&
                getIsBindCloudAccount() &&
                getIsBindToAccountDb() &&
                getIsCloudServiceActiveForDb();
    }

    public boolean getIsSupportSmartHome() {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportSmartHome();
    }

    public String getPushUID() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getPushUID();
    }

    public void setPushUID(String pushUID) {
        if (mDBInfo != null) {
            mDBInfo.setPushUID(pushUID);
        }
    }

    public int getPushHandle() {
        if (mDBInfo == null) {
            // -1 is returned when there is no DB info.
            return -1;
        }
        return mDBInfo.getPushHandle();
    }

    public void setPushHandle(int pushHandle) {
        mDBInfo.setPushHandle(pushHandle);
    }

    public String getPushUIDKey() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getPushUIDKey();
    }

    public void setPushUIDKey(String uidKey) {
        if (mDBInfo != null) {
            mDBInfo.setPushUIDKey(uidKey);
        }
    }

    public String getPushServerDb() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getDevicePushServer();
    }

    public void setPushServer(String serverDomain) {
        if (mDBInfo != null) {
            mDBInfo.setDevicePushServer(serverDomain);
        }
    }

    public int getArmType() {
        if (mDBInfo == null) {
            // -1 is returned when there is no DB info.
            return -1;
        }
        return mDBInfo.getArmType();
    }

    public void setArmType(int armType) {
        if (mDBInfo != null) {
            mDBInfo.setArmType(armType);
        }
    }

    public int getRefreshTokenRsp() {
        if (mDBInfo == null) {
            // -1 is returned when there is no DB info.
            return -1;
        }
        return mDBInfo.getTokenRefreshRsp();
    }

    public void setRefreshTokenRsp(int value) {
        if (mDBInfo != null) {
            mDBInfo.setTokenRefreshRsp(value);
        }
    }

    public String getDeviceTypeNameFromDB() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getDeviceType();
    }

    public int getDeviceTypeFromDB() {
        // This converts the stored type name back into its numeric type. With no DB info, the name
        // passed in is empty.
        String deviceTypeName = getDeviceTypeNameFromDB();
        return BC_DEVICE_TYPE.getDeviceTypeFromName(deviceTypeName);
    }

    public int getDeviceBinoType() {
        if (mDBAbilityInfo == null) {
            // 0 is returned when there is no ability info.
            return 0;
        }
        int binoType = mDBAbilityInfo.getBinoType();
        return binoType;
    }

    public String getFirmwareVer() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getFirmwareVersion();
    }

    public String getAiVersion() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getAiVersion();
    }

    public boolean getIsSupportCloud() {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportCloud();
    }

    public boolean getIsSupportAccountBind() {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportAccountBind();
    }

    public String getModel() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getModel();
    }

    public String getModelNameForWebUrl() {
        String deviceModel = getModel();
        // Only spaces are escaped here. The fallback names below are written already escaped, and
        // some differ from getModelName, for example KEEN_2 and B16.
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel.replaceAll(" ", "%20");
        } else {
            // Without a model name, guess the model from the product type
            switch (getSongP2PType()) {
                case GO:
                    deviceModel = "GO";
                    break;
                case ARGUS_2:
                    deviceModel = "Argus%202";
                    break;
                case KEEN:
                    deviceModel = "Keen";
                    break;
                case ARGUS_PRO:
                    deviceModel = "Argus%20Pro";
                    break;
                case KEEN_2:
                    deviceModel = "Argus%20PT";
                    break;
                case BATTERY_CARD:
                    deviceModel = "Argus";
                    break;
                case GO_PT:
                    deviceModel = "Bralerex%20Go%20PT";
                    break;
                case B16:
                    deviceModel = "Argus%20Eco";
                    break;
                default:
                    deviceModel = "";
                    break;
            }
        }

        return deviceModel;
    }

    public String getModelName() {
        String deviceModel = getModel();
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        } else {
            // Without a model name, guess the model from the product type
            switch (getSongP2PType()) {
                case GO:
                    deviceModel = "GO";
                    break;
                case ARGUS_2:
                    deviceModel = "Argus 2";
                    break;
                case KEEN:
                    deviceModel = "Keen";
                    break;
                case ARGUS_PRO:
                    deviceModel = "Argus Pro";
                    break;
                case KEEN_2:
                    deviceModel = "Bralerex Argus PT";
                    break;
                case BATTERY_CARD:
                    deviceModel = "Argus";
                    break;
                case GO_PT:
                    deviceModel = "Bralerex Go PT";
                    break;
                case B16:
                    deviceModel = "Bralerex Argus Eco";
                    break;
                default:
                    deviceModel = "";
                    break;
            }
        }
        return deviceModel;
    }

    public String getModelNameForImageUrl() {
        String outDeviceModel = "";
        if (isPlugDevice()) {
            // Plug devices use the board name from the profile info instead of the model name.
            outDeviceModel = getProfileDeviceInfo().getBoard();
        } else {
            outDeviceModel = getModelName();
        }

        try {
            // Replace "+" with "plus", then URL-encode the name.
            outDeviceModel = outDeviceModel.replace("+", "plus");
            outDeviceModel = URLEncoder.encode(outDeviceModel, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return outDeviceModel;
    }

    public int getProductHolder() {
        // The first matching check wins, so the order matters. The WiFi NVR check comes before the
        // NVR check, so a device matching both gets the WiFi NVR image. A device matching none
        // gets the IPC image.
        int holder = R.drawable.ipc_product;
        if (isRepeaterDevice()) {
            holder = R.drawable.rpt_product;
        } else if (isLightDevice()) {
            holder = R.drawable.light_product;
        } else if (isPlugDevice()) {
            holder = R.drawable.plug_product;
        } else if (isDoorbellDevice()) {
            holder = R.drawable.doorbell_product;
        } else if (getIsWifiNVRDevice()) {
            holder = R.drawable.wifinvr_product;
        } else if (getIsNVRDevice()) {
            holder = R.drawable.nvr_product;
        } else if (getIsBaseStationDevice()) {
            holder = R.drawable.base_product;
        } else if (getIsHomeBaseDevice()) {
            holder = R.drawable.hub_product;
        }
        return holder;
    }

    public int getDeviceListProductHolder() {
        // The checks run in a different order from getProductHolder, and there is no WiFi NVR or
        // base station branch. A device matching none of these gets the IPC placeholder.
        int holder = R.drawable.device_placeholder_ipc;
        if (isLightDevice()) {
            holder = R.drawable.selector_co_light;
        } else if (isRepeaterDevice()) {
            holder = R.drawable.rpt_on;
        } else if (isPlugDevice()) {
            holder = R.drawable.device_placeholder_iot;
        } else if (isDoorbellDevice()) {
            holder = R.drawable.device_placeholder_doorbell;
        } else if (getIsNVRDevice()) {
            holder = R.drawable.device_placeholder_nvr;
        } else if (getIsHomeBaseDevice()) {
            holder = R.drawable.device_placeholder_hub;
        }
        return holder;
    }

    public String getHardwareVer() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getHardwareVerString();
    }

    /**
     * Saves the device type name to DB.
     */
    public void setDeviceTypeNameInDB(String deviceType) {
        if (mDBInfo != null) {
            mDBInfo.setDeviceType(deviceType);
        }
    }

    /**
     * Saves the device type to DB by its name.
     */
    public void setDeviceTypeInDB(int deviceType) {
        // The numeric type is stored by its name, and getDeviceTypeFromDB reverses this
        // conversion.
        String  deviceTypeName = BC_DEVICE_TYPE.getDeviceTypeName(deviceType);
        setDeviceTypeNameInDB(deviceTypeName);
    }

    public String getPushSecretCode() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getPushSecretKey();
    }

    /**
     * The in-memory value is written first, then the whole device is saved at once, so callers
     * don't need a separate save.
     */
    public void setPushSecretCodeDb(String pushSecretCode) {
        if (mDBInfo != null) {
            mDBInfo.setPushSecretKey(pushSecretCode);
        }
        // save to DB right away
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public int getRFMode() {
        // This assumes the alarm info's origin is a BC_RFSENSOR_ALARM_INFO. The cast fails if it
        // holds another type.
        return ((BC_RFSENSOR_ALARM_INFO) mDeviceBean.getRfSensorAlarmInfo().origin).eRfType;
    }

    public boolean getCanNotSupportPlaybackSeek() {
        // This is the negation of the SDK seek support flag.
        return !isDeviceSupportReplaySeekFromSDK();
    }

    private Handler getDeviceHandler() {
        // The handler and its thread are created lazily under mLockObject, so each device gets one
        // thread named after its device id. The inner null check stops a second thread when two
        // callers race past the outer check.
        if (mDeviceHandler == null) {
            synchronized (mLockObject) {
                if (mDeviceHandler == null) {
                    mDeviceHandlerThread = new HandlerThread("DeviceHandlerThread" + getDeviceId());
                    // The thread must be started before getLooper(), because getLooper() returns
                    // null for a thread that has not started.
                    mDeviceHandlerThread.start();
                    mDeviceHandler = new Handler(mDeviceHandlerThread.getLooper());
                }
            }
        }
        return mDeviceHandler;
    }

    /**
     * Runnables posted here run one at a time, in order, on this device's own thread, not on the
     * caller's thread.
     */
    public boolean post(Runnable r) {
        return getDeviceHandler().post(r);
    }

    public void removeCallbacks(Runnable r) {
        getDeviceHandler().removeCallbacks(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return getDeviceHandler().postDelayed(r, delayMillis);
    }

    public boolean isBatteryDevice() {
        //battery device from DB info.
        return (mDBInfo != null && mDBInfo.getIsBatteryDevice()) ||
                getSongP2PType().getIsBatteryType();
    }

    public boolean isHasBatteryCamera() {
        // A single IPC uses its own battery flag. Any other device counts if at least one of its
        // available channels is a battery camera.
        if (getIsIPCDevice()) {
            return isBatteryDevice();
        }
        for (Channel channel : getAvailableChannelListSorted()) {
            if (channel.isBatteryCamera()) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<Channel> getPushChannels(String pushParam) {
        ArrayList<Channel> pushChannels = new ArrayList<Channel>();
        long alarmChannelFlags = 0;
        // A null or empty pushParam leaves the flags at 0, so no bit matches and the list comes
        // back empty. A value that is not a number, or is zero or negative, returns early with an
        // empty list.
        if (pushParam != null && pushParam.length() > 0) {
            try {
                alarmChannelFlags = Long.parseLong(pushParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (alarmChannelFlags <= 0) {
                return pushChannels;
            }
        }
        List<Channel> channels = getChannelListUnsorted();
        if (channels == null) {
            return pushChannels;
        }

        // Bit i of the flags selects channel i, and at most 36 channels are checked. For example,
        // "5" (binary 101) selects channels 0 and 2.
        for (int i = 0; i < channels.size() && i < 36; i++) {
            if (((1L << i) & alarmChannelFlags) > 0) {
                Log.d(getClass().getName(), "test (getPushChannels) --- i = " + i);
                pushChannels.add(channels.get(i));
            }
        }
        return pushChannels;
    }

    public boolean isSupportQRCode() {
        if (mDBInfo == null) {
            return false;
        }
        boolean isSupportQRCode = mDBInfo.getIsSupportQRCode();
        if (isSupportQRCode) {
            return true;
        } else {
            // A device without the QR flag still counts if its UID type is "QR" or "CARD".
            if ("QR".equals(mDBInfo.getDeviceUidType()) || "CARD".equals(mDBInfo.getDeviceUidType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is saved when there is no DB info.
     */
    void saveBatteryLiveDurationToDB(int minutes) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setDeviceBatteryLifeForLive(minutes);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public List<BC_USER_BEAN> getUserList() {
        return mDeviceBean.getUserConfig().getUsers();
    }

    public boolean getNotAdminUserListNotNull() {
        boolean ret = false;
        // This returns true if at least one user is a common user. An empty user list gives false.
        for (int i = 0; i < mDeviceBean.getUserConfig().getUsers().size(); i++) {
            if ((mDeviceBean.getUserConfig().getUsers().get(i)).getIsCommonUser()) {
                ret = true;
            }
        }

        return ret;
    }

    public boolean getIsAnyChannelSupportMotion() {
        boolean isAnyChannelSupportMotion = false;

        List<Channel> channelList;
        // A base station only counts its bound channels. An empty list gives false.
        if (getIsBaseStationDevice()) {
            channelList = getBaseBindChannelList(false);
        } else {
            channelList = getChannelListUnsorted();
        }

        for (Channel channel : channelList) {
            if (channel.getIsSupportMotion()) {
                isAnyChannelSupportMotion = true;
                break;
            }
        }

        return isAnyChannelSupportMotion;
    }


    public boolean getIsSupportHubDingDong() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportHubDingDong();
        } else {
            return false;
        }
    }

    public boolean getIsSupportLinkage() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportLinkage();
        } else {
            return false;
        }
    }

    public boolean getIsSupportSceneMode() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportSceneMode();
        } else {
            return false;
        }
    }

    public boolean getIsSupportDiagnosisData() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportDiagnosisData();
        } else {
            return false;
        }
    }

    public boolean getIsSupportMultiStreamReplay() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportSingleChannelMultiStreamTypeReplay();
        } else {
            return false;
        }
    }

    public boolean getIsSupportPhotoReplay() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPhotoReplay();
        } else {
            return false;
        }
    }

    public boolean getIsSupportPowerSavingTask() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPowerSavingTask();
        } else {
            return false;
        }
    }

    public boolean getIsSupportApConfig() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportApCfg();
        } else {
            return false;
        }
    }

    public boolean getIsWifiIpc() {
        return mDBAbilityInfo.getIsWifiIpc();
    }

    public boolean getIsSupportRf() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportRF();
        } else {
            return false;
        }
    }

    public boolean getIsSupportSDCard() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportSDCard();
        } else {
            return false;
        }
    }

    public boolean getIsSupportPlayback() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPlayback();
        } else {
            return false;
        }
    }

    public boolean getIsSupportAutoUpdate() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportAutoUpdate();
        } else {
            return false;
        }
    }


    public boolean getIsSupportWifi() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportWifi();
        } else {
            return false;
        }
    }

    public boolean getIsSupportHDD() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportHdd();
        } else {
            return false;
        }
    }

    public boolean getIsSupportVideoStandard() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportVideoStandardConfig();
        } else {
            return false;
        }
    }

    public boolean getIsSupportReplaySpeedUp() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportReplaySpeedUp();
        } else {
            return false;
        }
    }

    public boolean getIsSupportQrCodeSyncAp() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportQrCodeSyncAp();
        } else {
            return false;
        }
    }

    public static boolean isValidUid(String uid) {
        if (uid == null) {
            Utility.showErrorTag();
            return false;
        }

        // A valid UID is 10 to 20 characters long and contains only ASCII letters and digits. A
        // null UID also shows the error tag.
        if (uid.length() < 10 || uid.length() > 20) {
            return false;
        }

        for (int i = 0; i < uid.length(); i++) {
            char c = uid.charAt(i);

            if (c < 'A' || c > 'Z') {
                if (c < 'a' || c > 'z') {
                    if (c < '0' || c > '9') {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public boolean isDeviceOpen() {
        return getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    public boolean isHasNewFirmware() {
        return mDeviceBean.getOnlineNewFWInfo().iHasNewFirmware();
    }

    public void setIsHasNewFirmware(boolean isHasNewFirmware) {
        mDeviceBean.mOnlineNewFWInfo.iHasNewFirmware(isHasNewFirmware);
    }

    public boolean isMultiUpdateWay() {
        return mDeviceBean.getOnlineNewFWInfo().iIsMultiDeviceUpdate();
    }

    public void setIsMultiUpdateWay(boolean isMultiUpdateWay) {
        mDeviceBean.mOnlineNewFWInfo.iIsMultiDeviceUpdate(isMultiUpdateWay);
    }

    public boolean isOnlyVisitPermission() {
        // This means a user shared by auth code who does not have admin permission.
        return getAuthCodeShareUser() && !getHasAdminPermission();
    }

    public boolean getHasAdminPermission() {
        // The "admin" user always has admin permission.
        String userName = getUserName();
        if (userName != null && userName.equals("admin")) {
            return true;
        }

        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsHasAdminPermission();
        } else {
            return false;
        }
    }

    public String getApDeviceSSID() {
        return mDeviceBean.getApModeInfo().essid();
    }

    public String getWifiNVRRandomSSID() {
        // The SSID is fixed on first call and reused, so it stays the same for this object even if
        // the UID is set later.
        if (mWifiNVRRandomSSID != null) {
            return mWifiNVRRandomSSID;
        }

        if (TextUtils.isEmpty(getDeviceUid())) {
            // nextInt(999) yields 0 to 998, and the "00" pattern pads to at least two digits, so 7
            // gives "WIFI_NVR_AP07" and 123 gives "WIFI_NVR_AP123".
            int randomNum = (new SecureRandom()).nextInt(999);
            DecimalFormat decimalFormat = new DecimalFormat("00");
            mWifiNVRRandomSSID = "WIFI_NVR_AP" + decimalFormat.format(randomNum);
        } else {
            mWifiNVRRandomSSID = getDeviceUid();
        }

        return mWifiNVRRandomSSID;
    }

    public String getWifiNVRRandomPw() {
        if (mWifiNVRRandomPw != null) {
            return mWifiNVRRandomPw;
        }

        // nextInt(99999999) yields 0 to 99999998, and the "0000000" pattern pads to at least seven
        // digits, so 42 becomes "0000042" and 12345678 stays eight digits. The result is cached,
        // so the password is drawn only once for this object.
        int randomNum = (new SecureRandom()).nextInt(99999999);
        DecimalFormat decimalFormat = new DecimalFormat("0000000");
        mWifiNVRRandomPw = decimalFormat.format(randomNum);
        return mWifiNVRRandomPw;
    }

    public boolean getIsShowSetupWizard()
    {
        if (getIsNeedLoginWithSignature())
        {
            return false;
        }

        // Signature login skips the wizard. Otherwise it is shown for default credentials or a
        // password under 6 characters, for example "12345".
        return isDeviceUsernamePasswordDefault() || getPassword().length() < 6;
    }

    public boolean getIsUninitialized()
    {
        // Uninitialized means the device opened successfully but would still need the setup
        // wizard.
        return getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED &&
                getIsShowSetupWizard();
    }

    public boolean getIsSongP2PDevice()
    {
        IntBuffer p2PTypeBuf = IntBuffer.allocate(1);
        // A positive return is handled as a failure: the stack is logged and the device counts as
        // song P2P without reading the buffer.
        if (SDK.BCSDK_GetP2PType(getDeviceUid(), p2PTypeBuf) > 0)
        {
            Utility.showStackTrace();
            return true;
        }
        else
        {
            // 3 is the song p2p type
            return 3 == p2PTypeBuf.get(0);
        }
    }

    /**
     * Get the stored song p2p device type from db
     */
    public BC_SONG_P2P_TYPE_E getSongP2PType()
    {
        if (mDBInfo == null)
        {
            return BC_SONG_P2P_TYPE_E.UNKNOWN;
        }
        else
        {
            return BC_SONG_P2P_TYPE_E.getEnumByName(mDBInfo.getDeviceUidType());
        }
    }

    /**
     * Store song p2p device type to db
     */
    public void setSongP2PType(BC_SONG_P2P_TYPE_E type)
    {
        // A null type is logged and ignored. Only the in-memory record changes here, because no
        // updateDeviceInDB call follows.
        if (type == null)
        {
            Utility.showErrorTag();
            return;
        }

        if (mDBInfo != null)
        {
            mDBInfo.setDeviceUidType(type.getUidTypeName());
        }
    }

    public boolean isIotDevice()
    {
        return isPlugDevice() || isLightDevice() || isRepeaterDevice();
    }

    public boolean isPlugDevice()
    {
        // A match from any one of the three sources is enough. The same rule is used for the light
        // and repeater checks.
        return 9 == getDeviceTypeFromSDK()
                || 9 == getDeviceTypeFromDB()
                || getSongP2PType().getIsPlugType();
    }

    public boolean isLightDevice()
    {
        return 11 == getDeviceTypeFromSDK()
                || 11 == getDeviceTypeFromDB()
                || getSongP2PType().getIsFloodLightType();
    }

    public boolean isRepeaterDevice()
    {
        return 14 == getDeviceTypeFromSDK()
                || 14 == getDeviceTypeFromDB()
                || getSongP2PType().getIsRepeaterType();
    }

    public boolean isHuntDevice()
    {
        return getSongP2PType().getIsHuntSeries();
    }

    public BC_HDD[] getHDDArray()
    {
        if (mDeviceBean.mHddConfig == null)
        {
            return new BC_HDD[0];
        }
        else
        {
            // The raw array is returned untrimmed. Unlike the list methods it does not stop at
            // iTotal.
            return ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd;
        }
    }

    public List<BC_HDD_BEAN> getHDDList()
    {
        return mDeviceBean.geHddConfig().getHddList();
    }

    public ArrayList<BC_HDD> getOnlyHddList()
    {
        ArrayList<BC_HDD> hddList = new ArrayList<>();

        if (mDeviceBean.mHddConfig == null)
        {
            return hddList;
        }
        else
        {
            // Only the first iTotal slots are read. Storage types 0 and 1 go into this list, and
            // type 2 goes to getOnlySdCardList.
            for (int i = 0; i < ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).iTotal; i++)
            {
                BC_HDD hdd = ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd[i];
                if (1 == hdd.eStorageType ||
                        0 == hdd.eStorageType)
                {
                    hddList.add(hdd);
                }
            }

            return hddList;
        }
    }

    public BC_HDD getHddInfo(int position)
    {
        if (mDeviceBean.mHddConfig == null)
        {
            // Without an HDD config an empty BC_HDD is returned instead of null. Otherwise
            // position is used unchecked, so an index outside the array throws.
            return new BC_HDD();
        }
        else
        {
            return ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd[position];
        }
    }

    public ArrayList<BC_HDD> getOnlySdCardList()
    {
        ArrayList<BC_HDD> sdCardList = new ArrayList<>();

        if (mDeviceBean.mHddConfig == null)
        {
            return sdCardList;
        }
        else
        {
            for (int i = 0; i < ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).iTotal; i++)
            {
                BC_HDD hdd = ((BC_HDD_CFG) mDeviceBean.mHddConfig.origin).hdd[i];
                if (2 == hdd.eStorageType)
                {
                    sdCardList.add(hdd);
                }
            }

            return sdCardList;
        }
    }

    public ArrayList<Channel> getBaseBindChannelList(boolean needSort)
    {
        ArrayList<Channel> baseBindChannelList = new ArrayList<>();
        List<Channel> channelList;
        // The sort flag only picks which channel list is filtered, and base-binding channels keep
        // that list's order.
        if (needSort)
        {
            channelList = getChannelListSorted();
        }
        else
        {
            channelList = getChannelListUnsorted();
        }

        for (Channel channel : channelList)
        {
            if (channel.getIsBaseBindingChannel())
            {
                baseBindChannelList.add(channel);
            }
        }
        return baseBindChannelList;
    }

    public boolean getIsBaseStationDevice()
    {
        return 8 == getDeviceTypeFromSDK() ||
                8 == getDeviceTypeFromDB();
    }

    /**
     * Check if this device is a HomeHub (contains HomeHub and HomeHub Pro)
     */
    public boolean getIsHomeBaseDevice()
    {
        // Four sources are checked in order. The profile type is read only when a profile bean can
        // be loaded.
        return 13 == getDeviceTypeFromSDK() ||
            13 == getDeviceTypeFromDB() ||
            getSongP2PType().getIsHomeHub() ||
            (getProfileDeviceInfo() != null &&
                    BC_SONG_P2P_TYPE_E.initEnumByName(getProfileDeviceInfo().getType()).getIsHomeHub());
    }

    /**
     * Check if this device is a actual Home Hub,
     * which is HomeBase without pro support
     */
    public boolean getIsHomeHub()
    {
        // Hub and Hub Pro are told apart only by the Home Hub Pro ability flag, so a missing
        // ability record reads as Hub.
        return getIsHomeBaseDevice() && !getIsSupportHomeHubPro();
    }

    /**
     * Check if this device is a actual Home Hub Pro,
     * which is HomeBase with pro support
     */
    public boolean getIsHomeHubPro()
    {
        return getIsHomeBaseDevice() && getIsSupportHomeHubPro();
    }

    public boolean getIsBindBaseStation()
    {
        // Only IPC devices can be bound. Missing bind info, or zero bindings, both read as
        // unbound.
        if (!getIsIPCDevice())// 非IPC
        {
            return false;
        }

        BC_NAS_BIND_STATUS_INFO_BEAN bindBaseStationInfo = mDeviceBean.getNasBindStatusInfo();

        if (bindBaseStationInfo == null)// NAS绑定信息空
        {
            return false;
        }
        else
        {
            return bindBaseStationInfo.getBindingSize() > 0;// 是否已绑定 NAS
        }
    }

    public boolean getIsSignatureOpen()
    {
        // No DB record reads as false, and the same holds for every DB-backed flag below.
        return mDBInfo != null && mDBInfo.getIsSignatureOpen();
    }

    public void setIsSignatureOpenDb(boolean isSignatureOpen)
    {
        if (mDBInfo == null)
        {
            return;
        }

        mDBInfo.setIsSignatureOpen(isSignatureOpen);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsSupportNetAdvanced()
    {
        // Any one of the port or enable abilities is enough to show the advanced network options.
        return mDBAbilityInfo != null && (mDBAbilityInfo.getIsSupportRTMPPort() ||
                mDBAbilityInfo.getIsSupportRTMPEnable() ||
                mDBAbilityInfo.getIsSupportHttpPort() ||
                mDBAbilityInfo.getIsSupportHttpPortEnable() ||
                mDBAbilityInfo.getIsSupportHttpsPort() ||
                mDBAbilityInfo.getIsSupportHttpsPortEnable() ||
                mDBAbilityInfo.getIsSupportRTSPPort() ||
                mDBAbilityInfo.getIsSupportRTSPEnable());
    }

    public boolean getIsSupportHomeHubPro()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportHomeHubPro();
    }

    public boolean getIsSupportSignatureOnDB()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportSignature();
    }

    public boolean getIsSmartHomeOpenOnCloud()
    {
        return mDBInfo != null && mDBInfo.getIsSmartHomeOpen();
    }

    public void setIsSmartHomeOpenOnCloud(boolean smartHomeOpen)
    {
        if (mDBInfo == null)
        {
            return;
        }

        mDBInfo.setIsSmartHomeOpen(smartHomeOpen);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public String getSmartHomeFeatures()
    {
        if (mDBInfo == null)
        {
            return "";
        }
        return mDBInfo.getSmartHomeFeatures();
    }

    public boolean getIsSupportPlaybackCover()
    {
        // HomeBase devices always support playback cover
        if (getIsHomeBaseDevice())
        {
            return true;
        }
        // BaseStation devices always support playback cover
        if (getIsBaseStationDevice())
        {
            return true;
        }

        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPlaybackCover();
    }

    public boolean getIsSupportPlaybackV2()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPlaybackV2();
    }

    public Long getDeviceAddTimeDB()
    {
        if (mDBInfo == null)
        {
            // -1 marks "no DB record", which sets it apart from a stored add time.
            return -1L;
        }
        return mDBInfo.getDeviceAddTime();
    }

    public void setDeviceAddTimeDB(Long deviceAddTime)
    {
        if (mDBInfo == null)
        {
            return;
        }
        mDBInfo.setDeviceAddTime(deviceAddTime);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    private long getCreateAt()
    {
        if(mDBInfo == null)
        {
            // 0 is returned when there is no DB record.
            return 0;
        }
        return mDBInfo.getCreateAt();
    }

    private void setCreateAt(long create_at)
    {
        if(mDBInfo == null)
        {
            return;
        }
        mDBInfo.setCreateAt(create_at);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public String getProfileDeviceInfoDB()
    {
        if (mDBInfo == null)
        {
            return "";
        }
        // The profile manager's JSON wins over the DB copy. This branch is reached only when a DB
        // record exists, so with no record "" is returned even if the manager holds a profile.
        String profileDeviceInfo = DeviceProfileManager.INSTANCE.getProfileJsonWithUid(getDeviceUid());
        if (profileDeviceInfo != null)
        {
            return profileDeviceInfo;
        }
        return mDBInfo.getProfileDeviceInfo();
    }

    public void setProfileDeviceInfoDB(String profileDeviceInfo)
    {
        if (mDBInfo == null)
        {
            return;
        }
        mDBInfo.setProfileDeviceInfo(profileDeviceInfo);
        mProfileBean = getProfileDeviceInfo();
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public ProfileDeviceInfoBean getProfileDeviceInfo()
    {
        // A null result is not cached, so each call retries the lookup until a profile exists.
        if (mProfileBean == null)
        {
            mProfileBean = getProfileDeviceInfoFromDB();
        }

        return mProfileBean;
    }

    public ProfileDeviceInfoBean getProfileDeviceInfoFromDB()
    {
        // The profile manager's cache takes precedence. On a miss the stored JSON is parsed and
        // put into that cache under the parsed bean's uid. Any parse failure, or a missing DB
        // record, is caught here and yields null.
        ProfileDeviceInfoBean infoBean = DeviceProfileManager.INSTANCE.getProfileWithUid(getDeviceUid());
        if (infoBean != null)
        {
            return infoBean;
        }
        try
        {
            infoBean = Utility.jsonToBean(mDBInfo.getProfileDeviceInfo(), ProfileDeviceInfoBean.class);
            if (infoBean != null)
            {
                DeviceProfileManager.INSTANCE.putProfile(infoBean.getUid(), mDBInfo.getProfileDeviceInfo());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return infoBean;
    }

    public boolean isSupportFiveCountries()
    {
        if (this.getProfileDeviceInfo() == null)
        {
            return false;
        }

        // The language match against "five-countries" ignores case, and a null language list means
        // unsupported.
        String[] types = this.getProfileDeviceInfo().getQrScan().getLanguages();

        if (types == null)
        {
            return false;
        }

        for (String type : types)
        {
            if (type.equalsIgnoreCase("five-countries"))
            {
                return true;
            }
        }

        return false;
    }

    public boolean getIsSupportReplayIpc()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportReplayIpc();
    }

    public boolean isPushVersionV2()
    {
        // The push version is treated as a bit mask, and only the bit with value 2 counts. For
        // example, 3 or 2 gives true, while 1 or 0 gives false.
        return mDBAbilityInfo != null && (mDBAbilityInfo.getPushVersion() & 2) != 0;
    }

    public boolean isSupportEmailEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportEmailEnable();
    }

    public boolean isSupportRecordEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportRecordEnable();
    }

    public boolean isSupportFtpEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportFtpEnable();
    }

    public boolean isSupportBuzzerEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportBuzzerEnable();
    }

    public boolean isSupportBuzzerTask()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportBuzzerTask();
    }

    public boolean isSupportCloudConfig()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportCloudConfig();
    }

    public boolean isSupportPreviewReplayLimit()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPreviewReplayLimit();
    }

    public boolean isSupportPushEnable()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportPushEnable();
    }

    public boolean isSupportWiFiFreqPolicy()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportWiFiFreqPolicy();
    }

    public boolean getIsSupportBatteryUsage()
    {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportBatteryUsage();
    }

    public boolean isNewNvr()
    {
        // All three abilities plus the NVR type are required, and any missing one makes it not
        // new.
        return (isSupportEmailEnable() && isSupportRecordEnable() && isSupportBuzzerEnable()) &&
                getIsNVRDevice();
    }

    public boolean getBuzzerAlarmOutEnable()
    {
        // A config that has not been read yet reads as disabled. The same holds for the other
        // alarm-out flags.
        return mDeviceBean.mBuzzerAlarmOutEnable != null && mDeviceBean.mBuzzerAlarmOutEnable.iEnable();
    }

    public boolean getRecordAlarmOutEnable()
    {
        return mDeviceBean.mRecordAlarmOutEnable != null && mDeviceBean.mRecordAlarmOutEnable.iEnable();
    }

    public boolean isPushAlarmOutEnable()
    {
        return mDeviceBean.mPushAlarmOutEnable != null && mDeviceBean.mPushAlarmOutEnable.iEnable();
    }

    public boolean isEmailAlarmOutEnable()
    {
        return mDeviceBean.mEmailAlarmOutEnable != null && mDeviceBean.mEmailAlarmOutEnable.iEnable();
    }

    public boolean isFtpAlarmOutEnable()
    {
        return mDeviceBean.mFtpAlarmOutEnable != null && mDeviceBean.mFtpAlarmOutEnable.iEnable();
    }

    public int getNumberOfColumns()
    {
        if (mDBInfo == null)
        {
            return 1;
        }

        // Fall back to 1 when the stored value is out of range
        if (mDBInfo.getNumberOfColumns() > 4 || mDBInfo.getNumberOfColumns() < 1)
        {
            return 1;
        }

        return mDBInfo.getNumberOfColumns();
    }

    public void setNumberOfColumns(int numberOfColumns)
    {
        if (mDBInfo == null)
        {
            return;
        }

        // Writes through to the database immediately. This applies to the other setters here too,
        // and each is a no-op when no DB record exists.
        mDBInfo.setNumberOfColumns(numberOfColumns);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    /**
     * Operation of Time Lapse Photography Begin
     */

    public int remoteDownloadTimeLapseFile(BC_TIMELAPSE_FILE_INFO_BEAN fileInfo, boolean isVideo,
                                           String downloadPath, String pathHashString)
    {
        // The isVideo flag is passed to the SDK as 1 for video and 0 otherwise, and the SDK error
        // code is returned unchanged.
        int error = SDK.BCSDK_StartDownloadTimelapse(getDeviceHandle(), isVideo ? 1 : 0,
                fileInfo.origin, downloadPath, pathHashString);
        return error;
    }

    public int remoteGetTimeLapseMp4Cover(TimelapseTask searchTask, BC_TIMELAPSE_FILE_PAIR_BEAN fileInfo)
    {
        if (searchTask == null || fileInfo == null)
        {
            // Null arguments are rejected with -102 before anything is sent to the SDK. Every
            // other return value comes straight from the SDK.
            return -102;
        }

        String loacalPath = LocalFilesManager.getTimeLapsePictureCachePath(false, fileInfo);
        String identity = fileInfo.original.cIdentity();
        BC_GET_TIMELAPSE_COVER_CFG getCoverCfg = new BC_GET_TIMELAPSE_COVER_CFG();
        CmdDataCaster.fillString(getCoverCfg.info.cFileIdentity, identity);
        // The extra byte holds the NUL terminator that setString writes after the path.
        getCoverCfg.bufferFile = new Memory(loacalPath.length() + 1);
        getCoverCfg.bufferFile.setString(0L, loacalPath);
        // The SDK calls this for each decoded cover frame, and the frame ends up on the search
        // task rather than being returned.
        getCoverCfg.frameCallback = (userData, width, height, frame, mode) ->
        {
            YUVFrameData videoCoverYUV = new YUVFrameData(YUVFrameData.Type.FileCover, frame);
            videoCoverYUV.putFrame(frame);

            searchTask.setVideoCoverYUV(videoCoverYUV);
        };
        return SDK.BCSDK_TimelapseGetMp4Cover(getDeviceHandle(), getCoverCfg);
    }

    public int remoteDeleteTimeLapseFile(BC_TIMELAPSE_FILE_PAIR_BEAN timelapseFileInfo, boolean isVideo)
    {
        // The struct starts zeroed. Slot 0 always holds the main file, and num becomes 2 only when
        // a thumbnail fills slot 1.
        BC_TIMELAPSE_FILES_DELETE_PARAM deleteParam = CmdDataCaster.zero(new BC_TIMELAPSE_FILES_DELETE_PARAM());
        deleteParam.taskType = isVideo ? 1 : 0;
        deleteParam.num = 1;
        CmdDataCaster.fillString(deleteParam.items[0].cFilename, timelapseFileInfo.original.cFilename());
        CmdDataCaster.fillString(deleteParam.items[0].cIdentity, timelapseFileInfo.original.cIdentity());
        if (timelapseFileInfo.hasThumbnail())
        {
            deleteParam.num++;
            CmdDataCaster.fillString(deleteParam.items[1].cFilename, timelapseFileInfo.thumbnail.cFilename());
            CmdDataCaster.fillString(deleteParam.items[1].cIdentity, timelapseFileInfo.thumbnail.cIdentity());
        }

        // Only the first file name is logged, even when a thumbnail is deleted along with it.
        Log.d("Device", "delete timelapse file - " + CmdDataCaster.getString(deleteParam.items[0].cFilename));
        return SDK.BCSDK_TimelapseFileDelete(getDeviceHandle(), deleteParam);
    }

    // Old timelapse album pages

    /**
     * The cover frame of the last getTimeLapseMp4Cover, until the page takes it.
     */
    private YUVFrameData mTimeLapseCoverTempYUV;
    /**
     * The file of the old pages' download in progress; the progress callback updates its size.
     */
    private TimeLapseDownloadInfo mTimeLapseDownloadInfo;

    public YUVFrameData getTimeLapseCoverTempYUV() { return mTimeLapseCoverTempYUV; }
    public void setTimeLapseCoverTempYUV(YUVFrameData frame) { mTimeLapseCoverTempYUV = frame; }
    public TimeLapseDownloadInfo getTimeLapseDownloadInfo() { return mTimeLapseDownloadInfo; }
    public void setTimeLapseDownloadInfo(TimeLapseDownloadInfo info) { mTimeLapseDownloadInfo = info; }

    /**
     * Folder name of task taskId of this device under the timelapse video cache.
     */
    public String getSubTimeLapseSubPath(String taskId) {
        return getDeviceId() + "_" + taskId;
    }

    /**
     * Like remoteGetTimeLapseMp4Cover, for the file identity and cache path of the old pages; the
     * decoded frame goes to getTimeLapseCoverTempYUV.
     */
    public int getTimeLapseMp4Cover(String localPath, String identity, TimeLapseTaskData task) {
        if (task == null || localPath == null || identity == null) {
            return -102;
        }
        BC_GET_TIMELAPSE_COVER_CFG getCoverCfg = new BC_GET_TIMELAPSE_COVER_CFG();
        CmdDataCaster.fillString(getCoverCfg.info.cFileIdentity, identity);
        getCoverCfg.bufferFile = new Memory(localPath.length() + 1);
        getCoverCfg.bufferFile.setString(0L, localPath);
        getCoverCfg.frameCallback = (userData, width, height, frame, mode) ->
        {
            YUVFrameData videoCoverYUV = new YUVFrameData(YUVFrameData.Type.FileCover, frame);
            videoCoverYUV.putFrame(frame);
            mTimeLapseCoverTempYUV = videoCoverYUV;
        };
        return SDK.BCSDK_TimelapseGetMp4Cover(getDeviceHandle(), getCoverCfg);
    }

    /**
     * Like remoteDeleteTimeLapseTaskSdk, for the task id and properties of the old pages.
     */
    public int deleteTimeLapseTask(boolean isVideo, String id, String property) {
        BC_TIMELAPSE_TASK_DES_BEAN task = new BC_TIMELAPSE_TASK_DES_BEAN();
        task.cIdentify(id);
        task.cProperties(property);
        task.eTaskType(isVideo ? TimeLapse.BC_TIMELAPSE_TASK_TYPE_MP4 : TimeLapse.BC_TIMELAPSE_TASK_TYPE_JPG);
        BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN taskBean = new BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN();
        taskBean.cUID(getDeviceUid());
        ((BC_TIMELAPSE_TASK_DELETE_PARAM) taskBean.origin).task = task.origin;
        return SDK.BCSDK_TimelapseTaskDelete(getDeviceHandle(), taskBean.origin);
    }

    /**
     * Downloads the picture (or its thumbnail) of file into the picture cache of the old pages.
     */
    public int downloadTimeLapseFile(FileInfo file, boolean isVideo, boolean isThumbnail) {
        BC_TIMELAPSE_FILE_INFO info = CmdDataCaster.zero(new BC_TIMELAPSE_FILE_INFO());
        CmdDataCaster.fillString(info.cIdentity, file.getIdentity(isThumbnail));
        CmdDataCaster.fillString(info.cFilename, file.getFileName(isThumbnail));
        info.filesize = file.getFileSize(isThumbnail);
        return remoteDownloadTimeLapseFile(new BC_TIMELAPSE_FILE_INFO_BEAN(info), isVideo,
                file.getPictureCacheFilePath(isThumbnail),
                LocalFilesManager.getTimeLapsePictureTempFolder() + file.getFileName(isThumbnail));
    }

    /**
     * Operation of Time Lapse Photography End
     */


    // Share ability bits: 0x10 talk, 0x20 push, 0x08 PTZ
    public boolean isShareSupportTalk() {
        // Admin permission grants talk whatever the share bits say.
        return (mDBInfo.getShareAbility().intValue() & 0x10) != 0  ||getHasAdminPermission();
    }

    public boolean isShareSupportPush() {
        return (mDBInfo.getShareAbility().intValue() & 0x20) != 0  ||getHasAdminPermission();
    }

    public boolean isShareSupportPTZ() {
        return (mDBInfo.getShareAbility().intValue() & 8) != 0  ||getHasAdminPermission();
    }

    /**
     * The default config is built when none is set, and again when the set one has no items, so
     * callers always get at least one item. Its status and doorphone start disabled. get(0) needs
     * the push channel name list to be non-empty, even when no default is built.
     */
    public PushConfig getPushDeviceConfig() {
        String defaultChannels = NotificationChannelUtils.INSTANCE.getPushChannelName().get(0);
        if(pushDeviceConfig == null) {
            Gson gson = new Gson();
            String defaultJson = "{\"items\":[{\"uid\":\"" + this.getDeviceUid() +
                    "\",\"channelId\":\" " + this.getDeviceUid() +
                    "\",\"config\":{\"customConfig\":{},\"config\":{\"sound\":{\"default\":{\"channelId\":\"PushChannel1\",\"channelName\":\""+ " " + defaultChannels +
                    "\"},\"visitor\":{\"channelId\":\"push.wav\",\"channelName\":\"\"}},\"status\":\"disabled\",\"doorphone\":\"disabled\"}}}]}";
            pushDeviceConfig = gson.fromJson(defaultJson, PushConfig.class);
        }
        if (pushDeviceConfig.getItems().size() == 0) {
            Gson gson = new Gson();
            String defaultJson = "{\"items\":[{\"uid\":\"" + this.getDeviceUid() +
                    "\",\"channelId\":\" " + this.getDeviceUid() +
                    "\",\"config\":{\"customConfig\":{},\"config\":{\"sound\":{\"default\":{\"channelId\":\"PushChannel1\",\"channelName\":\""+ " " + defaultChannels +
                    "\"},\"visitor\":{\"channelId\":\"push.wav\",\"channelName\":\"\"}},\"status\":\"disabled\",\"doorphone\":\"disabled\"}}}]}";
            pushDeviceConfig = gson.fromJson(defaultJson, PushConfig.class);
        }
        return pushDeviceConfig;
    }

    /**
     * A null argument is ignored and the current config is kept, so it cannot be cleared to force
     * a new default.
     */
    public void setPushDeviceConfig(PushConfig pushConfig) {
        if (pushConfig == null) {
            return;
        }
        this.pushDeviceConfig = pushConfig;
    }

    public boolean getIsEverHaveAbility(){
        return mIsEverHaveAbility;
    }

    /**
     * Reads one byte filled in by the SDK. Any nonzero byte means true, and a negative return code
     * throws instead of returning a value.
     */
    private boolean getSdkBool(IDeviceBoolFunc func) throws Exception
    {
        ByteBuffer bb = ByteBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), bb) < 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0) != 0;
    }

    /**
     * Same as the device-level reader, but asks for channel -1.
     */
    private boolean getSdkBool(ISDKChannelBoolFunc func) throws Exception
    {
        ByteBuffer bb = ByteBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), -1, bb) < 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0) != 0;
    }

    /**
     * Asks for channel -1 with expand type 0.
     */
    private boolean getSdkBool(ISDKChannelWithTypeBoolFunc func) throws Exception
    {
        ByteBuffer bb = ByteBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), -1, 0, bb) < 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0) != 0;
    }

    /**
     * A positive return code throws here, while the boolean readers throw on a negative one. The
     * single int comes back through the buffer. Channel -1 is never passed by this overload.
     */
    private int getSdkInt(IDeviceIntFunc func) throws Exception
    {
        IntBuffer bb = IntBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), bb) > 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0);
    }

    /**
     * A positive return code throws, as with the int reader.
     */
    private float getSdkFloat(IDeviceFloatFunc func) throws Exception
    {
        FloatBuffer bb = FloatBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), bb) > 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0);
    }

    /**
     * Asks for channel -1. A positive return code throws.
     */
    private int getSdkInt(ISDKChannelIntFunc func) throws Exception
    {
        IntBuffer bb = IntBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), -1, bb) > 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0);
    }

    /**
     * A null task returns -102 without calling the SDK. Otherwise the task's native struct is
     * attached to the delete parameter before the call.
     */
    public int remoteDeleteTimeLapseTaskSdk(TimelapseTask task, String devUid){
        if(task == null)
            return -102;
        BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN taskBean =new BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN();
        taskBean.cUID(devUid);
        ((BC_TIMELAPSE_TASK_DELETE_PARAM) taskBean.origin).task = task.getTaskBean().origin;
        return SDK.BCSDK_TimelapseTaskDelete(getDeviceHandle(), taskBean.origin);
    }

    public int remoteGetAccessUserCfg(){
        return SDK.BCSDK_RemoteGetAccessUserCfg(getDeviceHandle());
    }

    public int remoteSetAccessUserCfg(BC_ACCESS_USER_CFG cfg){
        return SDK.BCSDK_RemoteSetAccessUserCfg(getDeviceHandle(),cfg);
    }

    public int remoteManageDevice(BC_DEV_MANAGE_INFO_BEAN bean){
        return SDK.BCSDK_RemoteManageDevice(getDeviceHandle(), bean.origin);
    }

    public int remoteGetScanDeviceList(BC_SCAN_DEV_LIST_BEAN bean){
        return SDK.BCSDK_RemoteGetScanDeviceList(getDeviceHandle(),bean.origin);
    }

    public boolean isSupportFloodFlight_V2() {
        return isSupportFloodFlight_V2(-1);
    }

    /**
     * -1 asks about the device itself, which counts only on an exact model name match. Other ids
     * are looked up as channel ids, and an unknown id gives false.
     */
    public boolean isSupportFloodFlight_V2(int channelId) {
        if (channelId == -1) {
            return "Bralerex Duo Floodlight WiFi v2".equals(getModelName());
        }

        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            return channel.isSupportFloodFlight_V2();
        }

        return false;
    }

    public boolean isSupportHolidayAudio(int channelIndex) {
        if (channelIndex == -1) {
            return false;
        }
        boolean ret = false;
        Channel channel = getChannelWithId(channelIndex);
        if (channel != null) {
            ret = channel.isSupportHolidayAudio();
        }
        return ret;
    }

    /**
     * Unlike the holiday audio check, -1 is not special-cased and is looked up like any other
     * channel id.
     */
    public boolean isSupportInstantAudio(int channelIndex) {
        boolean ret = false;
        Channel channel = getChannelWithId(channelIndex);
        if (channel != null) {
            ret = channel.isSupportInstantAudio();
        }
        return ret;
    }

    /**
     * A password still equal to the default reads as never logged in rather than wrong.
     * getPassword() must not be null here.
     */
    public String getPasswordErrorText() {
        String errMsg;
        if (getPassword().equals(getDefaultPassword())) {
           errMsg = Utility.getResString(R.string.common_device_not_login);
        } else {
            if (isBatteryDevice())
                errMsg = Utility.getResString(R.string.common_password_error);
            else
                errMsg = Utility.getResString(R.string.device_name_or_password_error);
        }
        return errMsg;
    }

    /**
     * With no profile, or a profile with no color, the path ends in model/product.png. With color
     * "white" it ends in model/white/product.png.
     */
    public String getProductImageUrl() {
        String imageUrl = "";
        if (getProfileDeviceInfo() == null)
           imageUrl = "https://assets.example/wp-content/assets/app/model-images/" + getModelNameForImageUrl()
                   + "/product.png";
        else {
            String color = getProfileDeviceInfo().getColor();
            if (color == null || color.isEmpty())
                imageUrl = "https://assets.example/wp-content/assets/app/model-images/" + getModelNameForImageUrl()
                        + "/product.png";
            else
                imageUrl = "https://assets.example/wp-content/assets/app/model-images/" + getModelNameForImageUrl()
                        + "/" + color + "/product.png";
        }
        return imageUrl;
    }

    public boolean isSupportAACAudio(int channelId){
        if(channelId == -1)
            return false;
        boolean result = false;
        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            result = channel.isSupportAACAudio();
        }
        return result;
    }

    /**
     * -1 asks the device-level record. Any other value is a position in the unsorted channel list,
     * and false is returned when no channel is there.
     */
    public boolean isSupportNoInternalBattery(int channelIndex) {
        if (channelIndex == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportNoBuiltInBattery();
        }
        // Here the argument is a position in the unsorted channel list, not a channel id as in the
        // audio checks. -1 means the device-level ability record.
        Channel channel = getChannelAtIndexUnsorted(channelIndex);
        return channel != null && channel.getIsSupportNoInternalBattery();
    }

    public boolean isSupportBatteryPack(int channelIndex) {
        if (channelIndex == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportBatteryPack();
        }

        Channel channel = getChannelAtIndexUnsorted(channelIndex);
        return channel != null && channel.isSupportBatteryPack();
    }

    public boolean isSupportAIExtendRecord(int channelIndex) {
        if (channelIndex == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportAIExtendRecord();
        }
        // Assumes every channel has an ability record. A missing one fails here, not with false.
        Channel channel = getChannelAtIndexUnsorted(channelIndex);
        if (channel != null) {
            return channel.getDBAbilityInfo().getIsSupportAIExtendRecord();
        }
        return false;
    }

    public boolean isSupportImageDetect(int channelIndex) {
        if (channelIndex == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportImageDetect();
        }
        Channel channel = getChannelAtIndexUnsorted(channelIndex);
        if (channel != null) {
            return channel.getDBAbilityInfo().getIsSupportImageDetect();
        }
        return false;
    }

    public boolean isSupportTextAiSearch() {
        if(mDBAbilityInfo != null) {
            return (mDBAbilityInfo.getIsSupportTextOfPicture() || mDBAbilityInfo.getIsSupportTextOfPictureFeature());
        }
        return false;
    }

    public boolean isSupportFileEncrypt(){
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportFileEncrypt();
    }

    /**
     * Reads the Wi-Fi extension config through the first unsorted channel. A device with no
     * channels gives false without calling the SDK.
     */
    public boolean remoteGetExpandWifiCfg(){
        Channel channel = getChannelAtIndexUnsorted(0);
        if (null == channel)
            return false;

        return BC_RSP_CODE.SUCCEED(channel.remoteGetExpandWifiCfg());
    }

    /**
     * Only a signal value of exactly 100 on channel -1, index 0 counts as AP mode. Every other
     * value, 99 included, gives Repeater.
     */
    public RepeaterMode getRepeaterConnectMode(){
        boolean isWifiRepeater =
                getCommonBean().getWifiSignal(-1,0).getSignal() == 100;

        if(isWifiRepeater){
            return RepeaterMode.Ap;
        }

        return RepeaterMode.Repeater;
    }


    public int remoteGetPreRecordCfg(int channelId){
        return SDK.BCSDK_RemoteGetPreRecordCfg(getDeviceHandle(), channelId);
    }

    public int remoteGetHyBridge(){
        return SDK.BCSDK_RemoteGetHybridgeCfg(getDeviceHandle());
    }

    public int remoteSetHyBridge(BC_HYBRIDGE_CFG_BEAN bean){
        return SDK.BCSDK_RemoteSetHybridgeCfg(getDeviceHandle(),bean.origin);
    }

    /**
     * No file descriptors, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ICmdHistory getCMDHistory()
    {
        return mCMDHistory;
    }

    public GetDeviceLatestRomV2Request.LatestRomResponse getCloudLatestRomCache()
    {
        return mCloudLatestRom;
    }

    /**
     * Same object that getDeviceBean returns, seen through a different interface.
     */
    public IDeviceChannelBean getCommonBean()
    {
        return mDeviceBean;
    }

    public Calendar getCurPlaybackOpenTime() {
        return mCurPlaybackOpenTime;
    }

    public IDeviceBean getDeviceBean()
    {
        return mDeviceBean;
    }

    public IDownloadBean getDownloadBean()
    {
        return mDownloadBean;
    }

    public int getHddFormattingIndex()
    {
        return mHddFormattingIndex;
    }

    /**
     * Returns the stored array itself, so changes by the caller show up here.
     */
    public int[] getIndexArray()
    {
        return mIndexArray;
    }

    /**
     * Always false here.
     */
    public boolean getIsNeedLoginWithSignature() {
        return false;
    }

    public boolean getIsShareDevice() {
        return false;
    }

    public boolean getIsSupportCloudPreviewPrivilege() {
        return false;
    }

    public boolean getIsSupportCloudReplayPrivilege() {
        return false;
    }

    public boolean getIsSupportCloudPushPrivilege() {
        return false;
    }

    public boolean getIsSupportCloudPtzPrivilege() {
        return false;
    }

    @Override
    public DeviceOnlineInfo getOnlineInfo()
    {
        return mOnlineInfo;
    }

    public int getPagerPosition()
    {
        return mPagerPosition;
    }

    public int getPlaybackHddState()
    {
        return mPlaybackHddState;
    }

    public boolean getProtectForBatteryDeviceSleep() {
        return mProtectForBatteryDeviceSleep;
    }

    public boolean getShareTokenExpire() {
        return shareTokenExpire;
    }

    public CloudUserDeviceBean.SharedInfo getSharedInfo() {
        return sharedInfo;
    }

    public String getSupportBaseNewFirmwareUrl(){
        return mSupportBaseUrl;
    }

    public boolean getIsTakeOver(){
        return mIsTakeOver;
    }

    /**
     * Only states 1 and 2 count as errors. The initial state 0 and any other value do not.
     */
    public boolean hddError()
    {
        return mPlaybackHddState == 1
                || mPlaybackHddState == 2;
    }

    public boolean isPreviewOnPictureInPicture() {
        return mIsPreviewOnPictureInPicture;
    }

    public void setCloudServiceFeatur(GetCloudDeviceResponse cloudServiceFeature){
        mCloudServiceFeature = cloudServiceFeature;
    }

    public void setCurPlaybackOpenTime(Calendar time) {
        mCurPlaybackOpenTime = time;
    }

    /**
     * A null argument is ignored, so the previous ability record stays in place.
     */
    public void setDBDeviceAbilityInfo(DBDeviceAbility mDBAbilityInfo) {
        if(mDBAbilityInfo != null){
            this.mDBAbilityInfo = mDBAbilityInfo;
        }
    }

    public void setGetHddFormattingIndex(int hddFormattingIndex)
    {
        mHddFormattingIndex = hddFormattingIndex;
    }

    /**
     * Keeps the caller's array reference as is, without copying it.
     */
    public void setIndexArray(int[] array)
    {
        mIndexArray = array;
    }

    public void setIsPreviewOnPictureInPicture(boolean previewOnPictureInPicture) {
        mIsPreviewOnPictureInPicture = previewOnPictureInPicture;
    }

    public void setPagerPosition(int position)
    {
        mPagerPosition = position;
    }

    public void setPlaybackHddState(int hddState)
    {
        mPlaybackHddState = hddState;
    }

    public void setProtectForBatteryDeviceSleep(boolean protectForBatteryDeviceSleep) {
        mProtectForBatteryDeviceSleep = protectForBatteryDeviceSleep;
    }

    public void setSharedInfo(CloudUserDeviceBean.SharedInfo sharedInfo) {
        this.sharedInfo = sharedInfo;
    }

    public void setSupportBaseNewFirmwareUrl(String supportBaseUrl){
        mSupportBaseUrl = supportBaseUrl;
    }

    public void updateCloudLatestRom(GetDeviceLatestRomV2Request.LatestRomResponse rom)
    {
        mCloudLatestRom = rom;
    }

    /**
     * The holder class defers creating the pool until the first getExecutor call. All Device
     * instances share these four threads, and extra tasks wait in the queue.
     */
    private static final class DeviceExecutorHolder {
        static final ExecutorService mDeviceExecutor = Executors.newFixedThreadPool(4);
    }

    public interface DeviceCommand {
        int sendCommand();

        /**
         * Called on the UI thread when the device cannot be opened or the command is not sent;
         * code is the code the delegate also gets.
         */
        default void onFail(BC_DEVICE_STATE_E state, int code) {
        }
    }

    public interface OpenResultCallback {
        void onSuccess();

        void onError(int errorCode);

        void onWrongPassword();
    }

    private interface IAbilityFunc {}

    private interface IDeviceBoolFunc extends IAbilityFunc
    {
        int invoke(int deviceId, ByteBuffer bb);
    }

    private interface IDeviceFloatFunc extends IAbilityFunc {
        int invoke(int deviceId, FloatBuffer bb);
    }

    private interface IDeviceIntFunc extends IAbilityFunc
    {
        int invoke(int deviceId, IntBuffer bb);
    }

    private interface ISDKChannelIntFunc extends IAbilityFunc
    {
        int invoke(int deviceId, int channelId, IntBuffer bb);
    }

    private interface ISDKChannelWithTypeBoolFunc extends IAbilityFunc
    {
        int invoke(int deviceId, int channelId, int expandType, ByteBuffer bb);
    }

    private interface ISDKChannelBoolFunc extends IAbilityFunc
    {
        int invoke(int deviceId, int channelId, ByteBuffer bb);
    }
}
