/*
 * Sets up and coordinates the app process. onCreate does a short synchronous setup: key-value
 * store, HTTP client, event bus and activity tracking. It then submits independent start-up jobs
 * to a fixed thread pool; these open the native SDK, fetch the push token, initialise the device
 * database, reconcile push secrets and fetch remote flags, cloud data and warranty state.
 * Lifecycle callbacks keep a list of live activities and a count of started ones; the count
 * leaving zero runs onGotoForeground, and reaching zero schedules onGotoBackground, which together
 * switch SDK background mode, device auto-open, auto-search and the network receiver and notify
 * registered listeners. The singleton, activity list, current activity and InitializationCompleted
 * flag are shared through getInstance and getters, while most small settings live under the key
 * constants here, in shared preferences via Utility or in the MMKV store from Global.
 */
package com.android.bc.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.bc.BuildConfig;
import com.android.bc.ForegroundLockActivity;
import com.android.bc.MainActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.PlayerPictureInPictureActivity;
import com.android.bc.URLRequest.account.WarrantiesRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.CloudPlayerCacheManager;
import com.android.bc.account.cloud.cloudService.bean.CloudSubscription;
import com.android.bc.account.cloud.cloudService.request.GetProductsRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest;
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionRequest;
import com.android.bc.account.cloud.viewService.bean.Packages;
import com.android.bc.account.cloud.viewService.request.GetPackagesRequest;
import com.android.bc.account.cloud.viewService.request.GetTrafficDevicesRequest;
import com.android.bc.bean.pub.BC_JSON_DATA_BEAN;
import com.android.bc.component.InitBindBaseDialog;
import com.android.bc.component.privacy.ContractAgreeManager;
import com.android.bc.component.privacy.GetContractInNotLogin;
import com.android.bc.component.privacy.UserContractBean;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.GetServerListRequest;
import com.android.bc.global.doorbell.quickreply.RedDotGetRequest;
import com.android.bc.global.feedback.UserFeedbackManager;
import com.android.bc.global.migrate.DeleteFileWorker;
import com.android.bc.global.startup.StartUpManager;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.SDK_LogPrintContext;
import com.android.bc.login.WelcomeActivity;
import com.android.bc.me.navigation.GetInvitedStatusRequest;
import com.android.bc.passwordmanager.LocalPasswordManager;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.remoteConfig.setting.homebase.alarmLog.CoverCacheManager;
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBatteryWhitelistManager;
import com.android.bc.remoteConfig.setting.homebase.component.DatePickerHelper;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryInfoRequestManager;
import com.android.bc.sysconfig.settings.PushBean;
import com.android.bc.util.DeviceIdUtil;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.base.BaseApplication;
import com.bc.library.base.Global;
import com.bc.library.base.MMKVManager;
import com.bc.library.bean.CloudDataManager;
import com.bc.library.bean.ServerListInfoBean;
import com.bc.library.bean.cloud.CloudPlanSeries;
import com.bc.library.component.BCSnackBar;
import com.bc.library.memorycache.BitmapFileManager;
import com.bc.library.network.HttpClientFactory;
import com.bc.library.util.ContextUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.bralerex.event.BCEvent;
import com.bralerex.push.PushInterfaceService;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android creates one instance per process; the constructor stores it in singleton, so getInstance
 * returns it from then on, including on the pool threads started in onCreate.
 */
public class GlobalApplication  extends BaseApplication {
    private static final String TAG = "GlobalApplication";

    // Unique work name for the file migration requests
    public static final String WORK_MIGRATE_FILES = "migrate_files";

    /**
     * Set back to true on every onGotoBackground call.
     */
    public static Boolean showTrafficReminder = true;

    /**
     * Compared with AppConfig's P2P version in initSdk: the test value selects SDK P2P type 10,
     * any other value keeps type 0.
     */
    private final static int P2P_VERSION_RELEASE = 0;
    private final static int P2P_VERSION_TEST = 1;

    /**
     * Two 365-day years in milliseconds: 2 × 365 × 86,400,000 = 63,072,000,000.
     * queryDeviceActiveTime compares the time since a device's activation against it.
     */
    private static final double MONTHS_24 = 2L * 365 * 24 * 60 * 60 * 1000;

    public static final int LOG_LEVEL = 1;

    /**
     * JNA binding to the native SDK, shared by every SDK call in this class.
     */
    private static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    /**
     * Read by onGotoForeground: with a local password set, the lock page is shown only when this
     * flag or isPlayerActivityLaunched is true.
     */
    public static boolean isMainActivityLaunched = false;
    public static boolean isAlreadyRequestGoogle = false;
    public static boolean isPlayerActivityLaunched = false;
    /**
     * 1 opens RegisterProductActivity, which picks the web or native page itself. Any other value
     * opens the product registration web page.
     */
    public static int registerProductUIVersion = 1;

    public static final String DEVICE_EXIST_UID = "DEVICE_EXIST_UID";
    public static final String DEVICE_EXIST_ACTION_MAIN = "DEVICE_EXIST_ACTION_MAIN";
    public static final String DEVICE_EXIST_ACTION_IOT = "DEVICE_EXIST_ACTION_IOT";

    public static final String GOOGLE_LOGIN_CODE = "GOOGLE_LOGIN_CODE";

    public static final String IOT_INIT_DATA_KEY = "PLUG_INIT_DATA_KEY";

    //Intent extra keys
    public static final String APP_INTENT_KEY_ACTION = "ACTION";
    public static final String APP_INTENT_KEY_DEVICE_ID = "DEVICE_ID";
    public static final String APP_INTENT_KEY_PLAYBACK_BASE = "PLAYBACK_BASE";
    public static final String APP_INTENT_KEY_CHANNEL_OBJ = "CHANNEL_OBJ";
    public static final String APP_INTENT_KEY_CHANNEL_ID = "APP_INTENT_KEY_CHANNEL_ID";
    public static final String APP_INTENT_KEY_DEVICE_UID = "DEVICE_UID";
    public static final String APP_INTENT_KEY_DEVICE_OBJ = "DEVICE_OBJ";
    public static final String APP_INTENT_KEY_IS_BINO_MODE = "APP_INTENT_KEY_IS_BINO_MODE";
    public static final String APP_INTENT_KEY_STREAM_TYPE = "APP_INTENT_KEY_STREAM_TYPE";
    public static final String APP_INTENT_KEY_FORCE_BINO_MODE = "APP_INTENT_KEY_FORCE_BINO_MODE";
    //Action
    public static final int APP_INTENT_ACTION_PREVIEW = 1;
    public static final int APP_INTENT_ACTION_PLAYBACK = 3;

    //ptz max speed
    public static final int APP_PTZ_MAX_SPEED = 64;
    public static final int APP_PTZ_MIN_SPEED = 1;

    public static final String TALK_VOLUME = "TALK_VOLUME";
    public static final String TALK_VOLUME_NEW = "TALK_VOLUME_NEW";

    public static final String KEY_AUTO_UPDATE_IN_RED_DOT = "KEY_AUTO_UPDATE_IN_RED_DOT";
    public static final String KEY_AUTO_UPDATE_OUT_RED_DOT = "KEY_AUTO_UPDATE_OUT_RED_DOT";

    public static final String SHARE_FILE_KEY_CLOUD_COUNTRY = "SHARE_FILE_KEY_CLOUD_COUNTRY";

    public static final String SHARE_FILE_KEY_VIEW_SUBSCRIPTION_STATUS = "SHARE_FILE_KEY_VIEW_SUBSCRIPTION_STATUS";

    public static final String SHARE_FILE_KEY_ACCOUNT_DISPLAY_NAME = "SHARE_FILE_KEY_ACCOUNT_DISPLAY_NAME";
    public static final String SHARE_FILE_KEY_ACCOUNT_USER_NAME = "SHARE_FILE_KEY_ACCOUNT_USER_NAME";
    public static final String SHARE_FILE_KEY_ACCOUNT_TOKEN = "SHARE_FILE_KEY_ACCOUNT_TOKEN";
    public static final String SHARE_FILE_KEY_ACCOUNT_EXPIRE_TIME = "SHARE_FILE_KEY_ACCOUNT_EXPIRE_TIME";
    public static final String SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE_LIST = "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE";
    public static final String SHARE_FILE_KEY_ACCOUNT_LOGIN_TYPE = "SHARE_FILE_KEY_ACCOUNT_LOGIN_TYPE";
    public static final String SHARE_FILE_KEY_ACCOUNT_ICON_URL = "SHARE_FILE_KEY_ACCOUNT_ICON_URL";
    public static final String SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN = "SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN";
    public static final String SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN_EXPIRE_TIME = "SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN_EXPIRE_TIME";

    public static final String SHARE_FILE_KEY_ACCOUNT_WEB_SESSION = "SHARE_FILE_KEY_ACCOUNT_WEB_SESSION";

    public static final String SHARE_FILE_KEY_REGISTERED_DEVICE = "SHARE_FILE_KEY_REGISTERED_DEVICE";

    public static final String SHARE_FILE_KEY_HARDWARE_DECODE = "SHARE_FILE_KEY_HARDWARE_DECODE";
    public static final String SHARE_FILE_KEY_IS_REMIND_MOBILE_NETWORK = "SHARE_FILE_KEY_IS_REMIND_MOBILE_NETWORK";
    public static final String SHARE_FILE_KEY_IS_SPEAKER_OPEN = "SHARE_FILE_KEY_IS_SPEAKER_OPEN";
    public static final String SHARE_FILE_KEY_DEVICES_AUTO_ADD = "SHARE_FILE_KEY_DEVICES_AUTO_ADD";
    public static final String SHARE_FILE_KEY_ORIGINAL_RATIO_DISPLAY = "SHARE_FILE_KEY_ORIGINAL_RATIO_DISPLAY";
    public static final String SHARE_FILE_KEY_PTZ_SPEED = "SHARE_FILE_KEY_PTZ_SPEED";
    public static final String SHARE_FILE_KEY_ENCRYPT_VERSION = "SHARE_FILE_KEY_ENCRYPT_VERSION";
    public static final String SHARE_FILE_KEY_SETTING_AUTO_LIVE = "SHARE_FILE_KEY_SETTING_AUTO_LIVE";
    public static final String SHARE_FILE_KEY_INIT_PLUG_NAME = "SHARE_FILE_KEY_INIT_PLUG_NAME";
    public static final String SHARE_FILE_KEY_INIT_PLUG_PASSWORD = "SHARE_FILE_KEY_INIT_PLUG_PASSWORD";
    public static final String SHARE_FILE_KEY_LOCAL_PASSWORD = "SHARE_FILE_KEY_LOCAL_PASSWORD";
    public static final String SHARE_FILE_KEY_MODE_INFO = "SHARE_FILE_KEY_MODE_INFO";
    public static final String SHARE_FILE_KEY_CHCHOOSE_MODE = "ChChoose_Mode";

    public static final String SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_PREVIEW_FRAGMENT ="SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_PREVIEW_FRAGMENT";
    public static final String SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_MODE_FRAGMENT ="SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_MODE_FRAGMENT";
    public static final String SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_3D_ZOOM ="SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_3D_ZOOM";
    public static final String SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_DESCRIPTION ="SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_DESCRIPTION";
    public static final String SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION ="SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION";
    public static final String SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_PIP_BUTTON ="SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_PIP_BUTTON";
    public static final String SHARE_FILE_KEY_NEED_SHOW_REGISTER_TIP_DEVICE_LIST ="SHARE_FILE_KEY_NEED_SHOW_REGISTER_TIP_DEVICE_LIST";
    public static final String SHARE_FILE_KEY_PRODUCT_REGISTER_IGNORE_DEVICE_LIST ="SHARE_FILE_KEY_PRODUCT_REGISTER_IGNORE_DEVICE_LIST";
    public static final String SHARE_FILE_KEY_SUPPORT_CLOUD_MODEL_LIST ="SHARE_FILE_KEY_SUPPORT_CLOUD_MODEL_LIST";
    public static final String SHARE_FILE_KEY_CLOUD_STORAGE_SHOWN ="SHARE_FILE_KEY_CLOUD_STORAGE_SHOWN";

    public static final String SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS = "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS";
    public static final String SHARE_FILE_KEY_IS_HAVE_SHOWN_TARGET_SIZE_ANIMATION = "SHARE_FILE_KEY_IS_HAVE_SHOWN_TARGET_SIZE_ANIMATION";
    public static final String SHARE_FILE_KEY_INVITE_USER_STATUS = "SHARE_FILE_KEY_INVITE_USER_STATUS";

    public static final String SHARE_FILE_KEY_SLIDER_ADVERTISE_VER_LIST ="SHARE_FILE_KEY_SLIDER_ADVERTISE_VER_LIST";
    public static final String SHARE_FILE_KEY_PERMISSION_ACCESS_LOCATION_FIRST ="SHARE_FILE_KEY_PERMISSION_ACCESS_LOCATION_FIRST";
    public static final String SHARE_FILE_KEY_PERMISSION_CAMERA_FIRST ="SHARE_FILE_KEY_PERMISSION_CAMERA_FIRST";
    public static final String SHARE_FILE_KEY_PERMISSION_RECORD_AUDIO_FIRST ="SHARE_FILE_KEY_PERMISSION_RECORD_AUDIO_FIRST";
    public static final String SHARE_FILE_KEY_PERMISSION_WRITE_EXTERNAL_STORAGE_FIRST ="SHARE_FILE_KEY_PERMISSION_WRITE_EXTERNAL_STORAGE_FIRST";
    public static final String SHARE_FILE_KEY_PERMISSION_ACCESS_FINE_LOCATION ="SHARE_FILE_KEY_PERMISSION_ACCESS_FINE_LOCATION";
    public static final String SHARE_FILE_KEY_PERMISSION_NOTIFICATION ="SHARE_FILE_KEY_PERMISSION_NOTIFICATION";
    public static final String SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION = "SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION";
    public static final String SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION_LIST = "SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION_LIST";
    public static final String SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN = "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN";

    public static final String SHARE_FILE_KEY_IS_PTZ_TIP_SHOWN = "SHARE_FILE_KEY_IS_PTZ_TIP_SHOWN";

    public static final String SHARE_FILE_KEY_IS_HAVE_SET_RECORD = "SHARE_FILE_KEY_IS_HAVE_SET_RECORD";
    public static final String SHARE_FILE_KEY_IS_HAVE_SET_PUSH = "SHARE_FILE_KEY_IS_HAVE_SET_PUSH";
    public static final String SHARE_FILE_KEY_IS_HAVE_SET_SOUND = "SHARE_FILE_KEY_IS_HAVE_SET_SOUND";
    public static final String SHARE_FILE_KEY_IS_HAVE_SET_EMAIL = "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL";

    public static final String SHARE_FILE_KEY_IS_NEED_TO_SHOW_FLOODLIGHT_TIPS = "SHARE_FILE_KEY_IS_NEED_TO_SHOW_FLOODLIGHT_TIPS";
    public static final String SHARE_FILE_KEY_IS_PLAYBACK_GUIDE_SHOWN = "SHARE_FILE_KEY_IS_PLAYBACK_GUIDE_SHOWN";

    public static final String WARRANTY_REQUEST_TIME = "WARRANTY_REQUEST_TIME";

    public static final String SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW ="SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW";

    public static final String SHARE_FILE_KEY_IS_NEVER_VISIT_REMOTE_EMAIL_FRAGMENT ="SHARE_FILE_KEY_IS_NEVER_VISIT_REMOTE_EMAIL_FRAGMENT";

    public static final String SHARE_FILE_KEY_IS_CLIP_TIP_SHOWN ="SHARE_FILE_KEY_IS_CLIP_TIP_SHOWN";

    public static final String SHARE_FILE_KEY_IS_SET_LOCAL_PASSWORD ="SHARE_FILE_KEY_IS_SET_LOCAL_PASSWORD";

    public static final String SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT ="SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT";
    public static final String SHARE_FILE_KEY_IS_AGREE_STATEMENT ="SHARE_FILE_KEY_IS_AGREE_STATEMENT";
    public static final String SHARE_FILE_KEY_IS_AGREE_STATEMENT_NEW ="SHARE_FILE_KEY_IS_AGREE_STATEMENT_NEW";

    public static final String SHARE_FILE_KEY_PUSH_TOKEN ="SHARE_FILE_KEY_PUSH_TOKEN";
    public static final String SHARE_PUSH_CLIENT_ID_VER2_CONTENT = "SHARE_PUSH_CLIENT_ID_VER2_CONTENT";

    public static final String SHARE_FILE_KEY_SELECTED_DEVICE = "SHARE_FILE_KEY_SELECTED_DEVICE";
    public static final String SHARE_FILE_KEY_SELECTED_CHANNEL = "SHARE_FILE_KEY_SELECTED_CHANNEL";
    public static final String SHARE_FILE_KEY_SELECTED_STREAM = "SHARE_FILE_KEY_SELECTED_STREAM";
    public static final String SHARE_FILE_KEY_SELECTED_BINOCULAR = "SHARE_FILE_KEY_SELECTED_BINOCULAR";
    public static final String SHARE_IS_SHOW_ALBUM_TIPS = "SHARE_IS_SHOW_ALBUM_TIPS";
    public static final String SHARE_FILE_KEY_IS_SHOW_PROTECT_TIP = "SHARE_FILE_KEY_IS_SHOW_PROTECT_TIP";
    public static final String SHARE_FILE_KEY_OPEN_VIEW_SERVICE_DEVICES = "SHARE_FILE_KEY_OPEN_VIEW_SERVICE_DEVICES";

    /**
     * MMKV flag that checkDeviceOrder writes after its first run, so the one-time reordering is
     * not repeated on later launches.
     */
    private static final String CHECK_DEVICE_ORDER = "CHECK_DEVICE_ORDER";

    public static final int SP_ENCRYPT_VERSION = 1;
    /**
     * Read from MMKV in onCreate after the preference import; the old shared-preference copy is
     * then removed by a pool job.
     */
    public static final String KEY_DEFAULT_NIGHT_MODE = "KEY_DEFAULT_NIGHT_MODE";

    public static final String SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_RED_POIN = "SHARE_FILE_KEY_SETTINGS_PLAYER_MODE";
    public static final String SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_HAS_SHOWN = "SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_HAS_SHOWN";
    public static final String SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_REDDOT_HAS_ADD_SUITABLE_DEVICE = "SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_REDDOT_HAS_ADD_SUITABLE_DEVICE";

    /**
     * Captured once in onCreate; getApplicationStartTime returns this same Calendar object.
     */
    private Calendar mApplicationStartTime;

    /**
     * The pool gets twice this many threads: an 8-core device gets 16, more than the ten jobs
     * onCreate submits, while a 4-core device gets 8 and later jobs wait for a free thread.
     */
    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Last started or resumed activity that is not the picture-in-picture player; cleared when
     * that same activity stops. Used as the context for the lock page, snack bars and the bind
     * dialog.
     */
    Activity mCurrentActivity;

    /**
     * Notified in registration order at the end of both onGotoForeground and onGotoBackground.
     */
    private final ArrayList<IBackgroundListener> mBackgroundListeners;
    /**
     * Created on the first registerNetworkBroadcast and reused afterwards, so its shouldShowToast
     * state carries over across background and foreground cycles.
     */
    private NetworkChangeReceiver.NetworkObserver mAppNetworkChangeReceiver;

    /**
     * Set by initWhichViewToShow: true only when preview channels are selected and auto live is
     * on.
     */
    private Boolean mIsGoToPlayer = false;
    private boolean mIsHasNewVersionInSettings = false;
    private int mChannelSound = 0;

    //For service start and stop
    private boolean mIsNetworkBroadcastRegister;
    /**
     * True between onGotoForegroundUnlock and the next onGotoBackground; onGotoBackground tears
     * services down only while it is set, so a repeated call skips the teardown.
     */
    private boolean mIsServicesOn;
    /**
     * Class name of the activity left when the app went to the background; passed to the lock page
     * and cleared at the end of onGotoForeground.
     */
    private String mGoBackgroundActivityName;

    private boolean mIsCaptureSalesOn;
    private boolean mIsProductRecommendationOn;
    /**
     * Created on the first push sync and reused for later ones.
     */
    private RequestPushDevicesAndSound mPushSecretCodeRequest;
    private DisplayImageOptions mAutoFitDisplayImageOptions;
    /**
     * True from the constructor until Event.json sets it from
     * ProductRegistration.isPurchasePlatformOptional.
     */
    private boolean mIsPlatformOptional;
    private boolean mIsShowAdvanceDataProtect;
    /**
     * Filled from DeviceFeatures.wifiFreqPolicy in Event.json; stays 0 until that request
     * succeeds.
     */
    private int mWifiFreqPolicy = 0;

    /**
     * The value passed to BCSDK_Open: 0 for release, 10 when AppConfig asks for the test P2P
     * version.
     */
    private int p2pType = P2P_VERSION_RELEASE;
    /**
     * Wall-clock time when attachBaseContext ran, which is before onCreate.
     */
    public Long attachApplicationTime = 0L;

    /**
     * Starts empty. initServerList first appends the SDK's built-in zones, then replaces the whole
     * object with the server's answer if that request succeeds.
     */
    private ServerListInfoBean mServerList = new ServerListInfoBean();

    /**
     * Set through setIsHasPipWindow; while true, onGotoBackground keeps the SDK out of background
     * mode and passes false to stopDevicesAutoOpen.
     */
    private boolean mIsHasPipWindow;
    private String token = null;

    private static GlobalApplication singleton;

    /**
     * -1 after initApplication, meaning no device is to be located in the list.
     */
    private int mDeviceIDToLocateInListView;

    /**
     * Both are updated on every onGotoBackground call.
     */
    private int mGoToBackgroundTimes;
    private long mLastGoBackgroundTime;

    private LocalPasswordManager mLocalPasswordManager;
    private OkHttpClient mGlobalOkHttpClient;

    /**
     * Set only after the database init and the device reorder have finished on a pool thread, and
     * the completion event is posted right after, so code running earlier can check this flag or
     * observe that event before relying on device data.
     */
    public AtomicBoolean InitializationCompleted = new AtomicBoolean(false);

    /**
     * Fixed pool shared by all start-up jobs; the token job can occupy one thread for about 50
     * seconds.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(CPU_COUNT * 2);

    /**
     * Runs before attachBaseContext and onCreate, so singleton and both lists exist before any
     * lifecycle callback can touch them.
     */
    public GlobalApplication() {
        singleton = this;
        mActivityList = new ArrayList<>();
        mBackgroundListeners = new ArrayList<>();
        mIsPlatformOptional = true;
    }

    /**
     * Log callback table handed to the SDK in initSdk. Both it and logPrintFn are fields, so the
     * callback object stays strongly reachable while native code can call it, as JNA callbacks
     * need.
     */
    SDK_LogPrintContext.ByValue LogPrint = new SDK_LogPrintContext.ByValue();
    /**
     * Called from native code with a level and two native strings, each read as a C string from
     * offset 0 by getString(0); a null for either drops the message. Level 7 is the fatalLevel
     * number set in initSdk.
     */
    BCSDKWrapperLibrary.OnLogPrintFn logPrintFn = (level, strFile, strFunction) -> {
        if (strFile == null ||  strFunction == null) {
            return;
        }
        //A fatal-level message lowers the SDK log level instead of being printed
        if (level == 7) {
            SDK.BCSDK_SetLogLevel(4);
        }else {
            BCLog.log(level, strFile.getString(0), strFunction.getString(0),null);
        }
    };

    /**
     * Order matters in the synchronous part: MMKV is initialised before anything reads Global's
     * key-value store (the preference import below uses it), the HTTP client and event bus exist
     * before pool jobs use or post to them, and lifecycle callbacks are registered before any
     * activity is created. The pool jobs can start and finish in any order relative to each other
     * and to the rest of this method; order is guaranteed only inside a single job.
     */
    @Override
    public void onCreate() {
        MMKV.initialize(this);
        super.onCreate();
        BCLog.i(TAG, "onCreate()");

        ContextUtils.init(this);
        mIsGoToPlayer = false;
        mGlobalOkHttpClient = HttpClientFactory.create();
        mIsNetworkBroadcastRegister = false;
        mGoToBackgroundTimes = 0;
        mApplicationStartTime = Calendar.getInstance();
        mIsServicesOn = false;

        // Needs only the Context, so the WorkManager deletion request can be enqueued this early.
        migrateExternalToInternal();

        LiveEventBus.config()
                .setContext(this)
                .autoClear(true)
                .lifecycleObserverAlwaysActive(true)
                .enableLogger(false);

        // Must come before the first activity starts; otherwise mActivityCount would miss that
        // start and never return to zero, so the background path would not run.
        setActivityListener();
        // the alarm sound channels that pushes are posted on
        NotificationHelper.adaptNotification(this);
        // SDK open, push SDK init and crash handler setup run together on one pool thread, in this
        // order.
        mExecutorService.submit(() -> {
            initSdk();
            PushManager.getPushAdapter().initPushSdk(getApplicationContext());
            CrashHandler.getInstance().init(getApplicationContext());
        });
        // Event tracking is opened with the result of the build-flag and consent check; any
        // exception is only printed.
        mExecutorService.submit(() -> {
            try {
                BCLog.d(TAG, "isCurrentClientSupportTrack: " + isCurrentClientSupportTrack());
                BCEvent.INSTANCE.openEvent(isCurrentClientSupportTrack());
            }catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Asks Firebase for the FCM token. The listener runs asynchronously, so the loop cannot
        // wait on it; it requests again every 5 seconds until a successful listener clears ab, and
        // gives up after 10 passes, about 50 seconds. A failed attempt only logs and leaves ab
        // set.
        mExecutorService.submit(() -> {
            PushManager.getPushAdapter().initPushSdk(this);
            AtomicBoolean ab = new AtomicBoolean(true);
            AtomicInteger integer = new AtomicInteger(0);
            while (ab.get()) {
                if (integer.get() >= 10) { // Try up to 10 times
                    return;
                }
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                BCLog.w(TAG, "Fetching FCM registration token failed" + task.getException());
                                return;
                            }
                            ab.set(false);
                            setToken(task.getResult());
                            BCLog.d(TAG, "getToken is Complete !!!");
                        });
                try {
                    integer.set(integer.get() + 1);
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // Main init job. GlobalAppManager.init must finish before checkDeviceOrder and every later
        // step that reads device lists; the flag and completion event follow at once, before the
        // network work. syncHttpPushSecretCodeWithServer blocks on its response, so the requests
        // after it start only when it is done.
        mExecutorService.submit(() -> {
            BCLog.d(TAG, "onCreate initApplication" + InitializationCompleted.get());
            initApplication();
            checkDeviceOrder();
            InitializationCompleted.set(true);
            LiveEventBus.get("KEY_BRALEREX_APPLICATION_INITIALIZATION_COMPLETED", Boolean.class).post(true);
            initWhichViewToShow();

            syncHttpPushSecretCodeWithServer();
            if (AccountManager.getInstance().isLogin()){
                getUserAssociatedDevices();
            }

            UserFeedbackManager.INSTANCE.checkDeviceExist();
            getEventJsonData();
            StartUpManager.INSTANCE.startUp();
            // false keeps the once-per-24-hours limit of checkDeviceForShowRegister in force.
            checkDeviceForShowRegister(false);
            RedDotGetRequest.INSTANCE.sendRequest();
        });
        mExecutorService.submit(LocalFilesManager.getInstance()::deleteCacheFiles);
        // Account and cloud requests: the cloud country list only for one client type, invite and
        // subscription status only when logged in, the product list in every case.
        mExecutorService.submit(() -> {
            if (AppClient.getIsBralerexClient()) {
                getCloudCountries();
            }
            if (AccountManager.getInstance().isLogin()) {
                getInvitedStatus();
                getCloudStatus(null);
            } else {
                BCLog.i(TAG, "application onCreate, not login");
            }
            getProducts(null);

            UserFeedbackManager.INSTANCE.getSurveyConfig();
            syncHttpPushWhitV2Language();
            RequestDataOnLaunchManager.getInstance().requestData();
        });
        mExecutorService.submit(DatePickerHelper.INSTANCE::initDate);
        mExecutorService.submit(this::reportCloudRegisterStatus);

        // Copies the old shared preferences into MMKV synchronously on the main thread, before the
        // job below removes three keys from shared preferences, so those values, such as the
        // night-mode flag read next, survive the removal.
        Global.INSTANCE.getKv().importFromSharedPreferences(Utility.getBCSharedPreferences());
        GlobalApplication.getInstance().setNightMode(Global.INSTANCE.getKv().getBoolean(KEY_DEFAULT_NIGHT_MODE, false));

        // Deletes keys whose values now live in MMKV; apply() writes to disk asynchronously. The
        // hardware-decoder setting is then sent to the SDK from MMKV, default true.
        mExecutorService.submit(() -> {
            BCLog.d(TAG, "SharedPreferences remove start!");
            SharedPreferences.Editor editor = Utility.getBCSharedPreferences().edit();
            editor.remove("SP_KEY_USER_CONTRACT_AGREE_INFO");
            editor.remove(SHARE_FILE_KEY_HARDWARE_DECODE);
            editor.remove(KEY_DEFAULT_NIGHT_MODE);
            editor.apply();
            BCLog.d(TAG, "SharedPreferences remove end!");

            SDK.BCSDK_SetUseHardwareDecoder(getIsHardwareDecodeOpen() ? (byte) 1 : (byte) 0);
        });
        // Universal Image Loader gets a disk LRU cache of 1024 × 1024 × 1024 bytes (1 GiB) in the
        // app cache directory, with file names from each URI's hash code; library logging is
        // switched off first. If the cache cannot be created the IOException is logged and
        // ImageLoader stays uninitialised.
        mExecutorService.submit(() -> {
            L.writeLogs(false);
            try {
                ImageLoaderConfiguration config2 = new ImageLoaderConfiguration.Builder(getApplicationContext())
                        .diskCache(new LruDiskCache(StorageUtils.getCacheDirectory(getApplicationContext()),
                                new HashCodeFileNameGenerator(), 1024L * 1024 * 1024))
                        .build();
                ImageLoader.getInstance().init(config2);
            } catch (IOException e) {
                BCLog.d(TAG, "initApplication: init ImageLoader error " + e.getMessage());
            }
        });
        // Runs on the main thread; the matching release is in onTerminate.
        CloudPlayerCacheManager.INSTANCE.init(getApplicationContext());
        BCLog.i(TAG, "onCreate end!");
    }

    /**
     * Runs its body only if the CHECK_DEVICE_ORDER flag is unset and IoT devices exist: IoT
     * devices are appended after the normal ones and every device gets its position as its order
     * index. Example: normal [A, B] and IoT [C] give A=0, B=1, C=2. The flag is written even when
     * no IoT devices existed, so the reordering does not run on any later launch.
     */
    private void checkDeviceOrder() {
        boolean hasCheck = Global.INSTANCE.getKv().getBoolean(CHECK_DEVICE_ORDER, false);
        ArrayList<Device> iotDevices = DeviceManager.getInstance().getOrderIotDeviceList();
        if (!hasCheck && !iotDevices.isEmpty()) {
            BCLog.d(TAG, "checkDeviceOrder: modify device order.");
            ArrayList<Device> normalDevices = DeviceManager.getInstance().getNormalDeviceList();
            normalDevices.addAll(iotDevices);
            normalDevices.forEach(device -> {
                int index = normalDevices.indexOf(device);
                device.setDeviceOrderIndex(index);
            });
        }
        Global.INSTANCE.getKv().putBoolean(CHECK_DEVICE_ORDER , true);
    }

    /**
     * Opens the SDK and wires its logging, on a pool thread. The log callback is registered right
     * after BCSDK_Open, then the file logger is set up in the SDK log folder (created if missing),
     * its level taken from AppConfig and output started; JSON API registration and the client
     * model come last.
     */
    private void initSdk() {
        p2pType = P2P_VERSION_RELEASE;
        if (AppConfig.INSTANCE.getP2pVersion() == P2P_VERSION_TEST) {
            p2pType = 10;
        }
        SDK.BCSDK_Open(p2pType, AppConfig.INSTANCE.getSdkArea());

        BCLog.d(TAG, "Build.MODEL:" + Build.MODEL);
        LogPrint.callBack = logPrintFn;
        // Level numbers the SDK reports for each severity; logPrintFn relies on 7 being the fatal
        // level.
        LogPrint.verboseLevel = 2;
        LogPrint.debugLevel = 3;
        LogPrint.infoLevel = 4;
        LogPrint.warnLevel = 5;
        LogPrint.errorLevel = 6;
        LogPrint.fatalLevel = 7;
        SDK.BCSDK_RegisterLogFuc(LogPrint);

        String p2pOutputPath = LocalFilesManager.getInstance().getSDKLogFolder();
        LocalFilesManager.ensureDirectoryExist(p2pOutputPath);
        SDK.BCSDK_LoggerInit(p2pOutputPath, "SDK", 0);
        SDK.BCSDK_SetLogLevel(AppConfig.INSTANCE.getSdkLogLevel());
        //Start SDK log output
        SDK.BCSDK_LoggerOpen();

        SDK.BCSDK_JsonApiRegister();

        SDK.BCSDK_SetClientModel(Build.MODEL);
    }

    /**
     * Schedules deletion of the external cache folder pb_gif_cache when it exists. The work is
     * unique under WORK_MIGRATE_FILES with KEEP, so if such work is still pending, the new request
     * is dropped rather than queued twice. Without the folder, nothing is enqueued.
     */
    private void migrateExternalToInternal() {
        List<OneTimeWorkRequest> workRequestList = new ArrayList<>();
        if (getExternalCacheDir() != null && getExternalCacheDir().exists()) {
            File dir = new File(getExternalCacheDir(), "pb_gif_cache");
            if (dir.exists()) {
                OneTimeWorkRequest workRequest = DeleteFileWorker.newOneTimeRequest(dir.getAbsolutePath());
                workRequestList.add(workRequest);
            }
        }
        if (!workRequestList.isEmpty()) {
            WorkManager.getInstance(this)
                    .beginUniqueWork(WORK_MIGRATE_FILES, ExistingWorkPolicy.KEEP, workRequestList)
                    .enqueue();
        }
    }

    /**
     * Records, once each, that the app has been installed for more than 7 days and for more than
     * 30 days, measured from the package's firstInstallTime. Example: installed 10 days ago with
     * neither flag set, only the week flag is written; the month flag follows on a launch after
     * day 30. With both set the method returns at once.
     */
    private void reportCloudRegisterStatus() {
        boolean wekReported = (boolean) Utility.getShareFileData(this, "key_uploaded_week_is_login", false);
        boolean monReported = (boolean) Utility.getShareFileData(this, "key_uploaded_month_is_login", false);
        if (wekReported && monReported) { // Already reported, no need for future reports
            return;
        }
        try {
            long firstInstallTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
            AccountManager.getInstance().isLogin();
            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the long literal matters for the 30-day
            // value, 2,592,000,000, which exceeds the int range.
            if (!wekReported && (System.currentTimeMillis() - firstInstallTime) > 7L * 24 * 60 * 60 * 1000) {
                Utility.setShareFileData(this, "key_uploaded_week_is_login", true);
            }
            if (!monReported && (System.currentTimeMillis() - firstInstallTime) > 30L * 24 * 60 * 60 * 1000) {
                Utility.setShareFileData(this, "key_uploaded_month_is_login", true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills mServerList in two steps: the SDK's built-in default list is parsed at once, then an
     * asynchronous server request replaces the whole object if it succeeds. A non-zero SDK code
     * skips the defaults; a failed request keeps whatever was loaded.
     */
    private void initServerList() {
        BC_JSON_DATA_BEAN jsonBean = new BC_JSON_DATA_BEAN();
        int errorCode = SDK.BCSDK_GetDefaultServerListJson(jsonBean.origin);
        if (errorCode == 0) {
            // TypeToken keeps the generic element type so Gson builds Zone objects instead of
            // maps.
            Type type = new TypeToken<List<ServerListInfoBean.Zone>>(){}.getType();
            List<ServerListInfoBean.Zone> items = new Gson().fromJson(jsonBean.getJson(), type);
            if (items != null) {
                mServerList.availableZones.addAll(items);
            } else {
                Log.e(TAG, "error server list --- " + jsonBean.getJson());
            }
        }
        new GetServerListRequest("", new GetServerListRequest.MyDelegate() {
            @Override
            public void onConfirm(ServerListInfoBean result) {
                Log.d(TAG, "GetServerListRequest succeed --- ");
                mServerList = result;
            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                Log.e(TAG, "GetServerListRequest failed --- ");
            }
        }).sendRequestAsync();
    }

    /**
     * Fetches the country codes where cloud storage is offered and stores them joined with "-":
     * ["DE", "FR"] becomes "DE-FR", which ofCloudCountry splits again. An empty array stores an
     * empty string, making ofCloudCountry use its built-in list; a rejected request leaves the
     * stored value as it was.
     */
    private void getCloudCountries() {
        new GetRequest() {
            @Override
            protected String getUrl() {
                return URL_ACCOUNT_API + "/v1.0/storage/availabilities/";
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String obj) {
                        try {
                            JSONArray countries = new JSONArray(obj);
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < countries.length(); i++) {
                                builder.append(countries.getString(i)).append("-");
                            }
                            // Removes the trailing "-" added after the last code.
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            Utility.setShareFileData(GlobalApplication.this, SHARE_FILE_KEY_CLOUD_COUNTRY, builder.toString());
                            CloudDataManager.INSTANCE.setCloudCountry(builder.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReject(int errorId, String errorMsg) {
                    }
                };
            }

            @Override
            protected Map<String, String[]> getParamsMap() {
                Map<String, String[]> params = new HashMap<>();
                // The client id from resources is the only query parameter.
                params.put("client_id", new String[]{Utility.getResString(R.string.bc_client_id)});
                return params;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return null;
            }
        }.sendRequestAsync();
    }

    /**
     * Returns the most recently created activity that is still alive, which need not be the
     * visible one; null when none is alive.
     */
    public Activity getTopStackActivity() {
        if (mActivityList.isEmpty()) {
            return null;
        }
        return mActivityList.get(mActivityList.size() - 1);
    }

    // must be called in UI thread
    public void makeGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability.getInstance()
                .makeGooglePlayServicesAvailable(activity);
    }

//-------------------------------Activity Managing---------------------
    //Activities currently alive, in creation order
    private final List<Activity> mActivityList;

    /**
     * Started minus stopped activities, the PiP player excluded. Going from 0 to 1 runs foreground
     * handling; dropping to 0 schedules background handling.
     */
    public int mActivityCount;

    private void setActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Every created activity, the PiP player included, is appended here and removed again
            // in onActivityDestroyed.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The PiP player is ignored here and in onActivityStopped, so a PiP window alone
                // does not count as the app being in the foreground.
                if (activity instanceof PlayerPictureInPictureActivity) {
                    return;
                }
                mCurrentActivity = activity;
                mActivityCount++;
                Log.d(TAG, "onActivityStarted: " + mActivityCount);
                // Only the first started activity triggers foreground handling; moving between
                // activities starts the new one before the old one stops, so the count stays above
                // zero.
                if (mActivityCount == 1) {
                    Log.d(TAG, "(APP goes to foreground) --- ");
                    onGotoForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                BCLog.d(TAG, activity.getClass().getSimpleName() + " onActivityResumed");
                if (activity instanceof PlayerPictureInPictureActivity) {
                    return;
                }
                // Also updated on resume, so returning to an activity that was already started
                // makes it current again.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                BCLog.d(TAG, activity.getClass().getSimpleName() + " onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity instanceof PlayerPictureInPictureActivity) {
                    return;
                }
                mActivityCount--;
                Log.d(TAG, "onActivityStopped: " + mActivityCount);
                // The background work runs 500 ms later on the UI handler; if an activity starts
                // within that window and no local password is set, onGotoForeground removes the
                // pending runnable and the services are not torn down.
                if (mActivityCount == 0) {
                    Log.d(TAG, "(APP goes to background) --- ");
                    mGoBackgroundActivityName = activity.getClass().getName();
                    UIHandler.postDelayed(gotoBackground, 500); //Wait 500 ms before treating the app as backgrounded
                }

                // Cleared only when the stopping activity is the current one, since a newer
                // activity may already have replaced it.
                if (activity.equals(mCurrentActivity)) {
                    mCurrentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The snack bar is removed on the UI thread; the activity leaves the list right
                // after.
                activity.runOnUiThread(() -> BCSnackBar.removeCurrentToast(activity));
                mActivityList.remove(activity);
            }
        });
    }

    //------------------Foreground / background handling---------
    public void addBackgroundListener(IBackgroundListener listener) {
        // Null is ignored; duplicates are not checked, so a listener added twice is notified
        // twice.
        if (listener != null) {
            mBackgroundListeners.add(listener);
        }
    }
    public void removeBackgroundListener(IBackgroundListener listener) {
        if (listener != null) {
            mBackgroundListeners.remove(listener);
        }
    }
    /**
     * Runs when the first non-PiP activity starts. A logged-in account whose token expires in
     * under 10 minutes, or has already expired, is refreshed: with 5 minutes left, delta is
     * 300,000 ms, below 600,000. With a local password set, the pending background task is not
     * cancelled and services are not restarted here; they return only through
     * onGotoForegroundUnlock. Listeners are notified in both cases.
     */
    public void onGotoForeground() {
        if (AccountManager.getInstance().isLogin()) {
            long delta = AccountManager.getInstance().getExpireTime() - System.currentTimeMillis();
            if (delta < 10 * 60 * 1000) { //10 minutes
                BCLog.d(TAG, "onGotoForeground, refresh account");
                AccountManager.getInstance().refreshAccount(null);
            }
        }
        BCLog.d(TAG, "onGotoForeground");
        if (getInstance().getLocalPasswordManager().getIsSetPassword()) { //Password lock is set
            // With neither flag true the lock page is not shown, and services stay off until
            // something calls onGotoForegroundUnlock.
            if (isMainActivityLaunched || isPlayerActivityLaunched) {
                showPasswordProtectPage(mGoBackgroundActivityName);
            }
        } else {
            //Cancel the pending background task so the services stay on
            UIHandler.removeCallbacks(gotoBackground);
            onGotoForegroundUnlock();
        }
        // The saved name is used at most once, by the lock page above.
        mGoBackgroundActivityName = null;
        //Notify the background listeners
        for (IBackgroundListener listener: mBackgroundListeners) {
            listener.onApplicationGotoForegroud();
        }
    }

    /**
     * Clears SDK background mode, starts device auto-open and, when auto add is on, auto-search,
     * registers the network receiver and refreshes battery info. registerNetworkBroadcast ignores
     * a second registration.
     */
    public void onGotoForegroundUnlock() { //Turns the services back on once the app is unlocked
        Log.d(getClass().getName(), "test (onGotoForegroundUnlock) --- open servicestest ");
        mIsServicesOn = true;
        SDK.BCSDK_SetIsInBackground((byte)0);
        startDevicesAutoOpen();
        startDevicesAutoSearch();
        registerNetworkBroadcast();
        BatteryInfoRequestManager.INSTANCE.updateBatteryInfo();
    }

    /**
     * Runs from the delayed gotoBackground runnable. With a PiP window the SDK stays in foreground
     * mode and stopDevicesAutoOpen gets false; without one the SDK is told it is in the background
     * and gets true. Battery devices are closed except those previewing in PiP, and listeners are
     * notified on every call, even when services were already off.
     */
    public void onGotoBackground() {
        BCLog.d(TAG, "onGotoBackground");

        showTrafficReminder = true;

        if (mCurrentActivity != null) {
            // A still-set current activity's name replaces the one saved in onActivityStopped.
            mGoBackgroundActivityName = mCurrentActivity.getClass().getName();
        }

        mLastGoBackgroundTime = System.currentTimeMillis();
        mGoToBackgroundTimes++;

        if (mIsServicesOn){
            Log.d(getClass().getName(), "test (onGotoBackground) --- close servicestest ");
            if (!mIsHasPipWindow) {
                SDK.BCSDK_SetIsInBackground((byte) 1);
                stopDevicesAutoOpen(true);
            }else{
                stopDevicesAutoOpen(false);
            }
            unRegisterNetworkBroadcast();
            stopDevicesAutoSearch();
        }

        // Cleared after the teardown, so the next call skips it.
        mIsServicesOn = false;
        GlobalAppManager.getInstance().closeBatteryDevicesExceptPreviewingInPIP();
        for(IBackgroundListener listener: mBackgroundListeners) {
            listener.onApplicationGotoBackgroud();
        }
    }

    /**
     * A single shared instance, so removeCallbacks in onGotoForeground matches the same object
     * posted in onActivityStopped.
     */
    Runnable gotoBackground = this::onGotoBackground;

    /**
     * Uses mCurrentActivity as both intent context and starter, so it must be non-null. The extra
     * tells the lock page which activity to return to; IS_APP_JUST_LAUNCH_KEY is false because the
     * app was already running.
     */
    private void showPasswordProtectPage(String nextActivityName) {
        Intent intent = new Intent(mCurrentActivity, ForegroundLockActivity.class);
        intent.putExtra("IS_APP_JUST_LAUNCH_KEY", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        if (nextActivityName != null) {
            intent.putExtra("IS_APP_NEXT_ACTIVITY_KEY", nextActivityName);
        }
        mCurrentActivity.startActivity(intent);
    }

    /**
     * Initialises GlobalAppManager with the app context and database name and resets the device to
     * locate; returns true in every case.
     */
    public boolean initApplication() {
        mDeviceIDToLocateInListView = -1;
        GlobalAppManager.getInstance().init(getApplicationContext(), AppClient.getDBName());
        BCLog.d(TAG, "onCreate DB init end ! ");
        return true;
    }

    /**
     * A second call while registered returns at once. The observer is built only once; its
     * shouldShowToast starts false, so the first callback after creation shows no snack bar, and
     * it is set true after every callback.
     */
    private void registerNetworkBroadcast() {
        if (mIsNetworkBroadcastRegister) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(NetworkChangeReceiver.getInstance(), filter);
        mIsNetworkBroadcastRegister = true;

        if (mAppNetworkChangeReceiver == null) {
            //The first time the network changes do not prompt
            mAppNetworkChangeReceiver = new NetworkChangeReceiver.NetworkObserver() {
                private boolean shouldShowToast = false;
                @Override
                public void onNetworkChanged(BC_NET_TYPE networkType) {
                    BCLog.i(TAG, "(onNetworkChanged) --- BC_NET_TYPE = " + networkType);
                    // The SDK gets the network type before the PiP check, so it is updated even
                    // while the PiP player is current.
                    SDK.BCSDK_SetNetworkType(networkType.getValue());
                    if (mCurrentActivity instanceof PlayerPictureInPictureActivity) {
                        return;
                    }
                    // Wi-Fi and Ethernet start auto-search (subject to the auto-add setting);
                    // mobile data and no network stop it.
                    switch (networkType) {
                        case BCSDK_NET_TYPE_WIFI:
                        case BCSDK_NET_TYPE_ETHER:
                            if (shouldShowToast && mCurrentActivity != null) {
                                BCSnackBar.showSnackBarWithoutButton(
                                        mCurrentActivity, 3, R.string.network_wifi_data);
                            }
                            startDevicesAutoSearch();
                            break;
                        case BCSDK_NET_TYPE_3G4G:
                            if (shouldShowToast && mCurrentActivity != null) {
                                BCSnackBar.showSnackBarWithoutButton(
                                        mCurrentActivity, 3, R.string.network_mobile_data);
                            }
                            stopDevicesAutoSearch();
                            break;
                        case BCSDK_NET_TYPE_NONE:
                            if (shouldShowToast && mCurrentActivity != null) {
                                BCSnackBar.showSnackBarWithoutButton(
                                        mCurrentActivity, 3, R.string.network_no_data);
                            }
                            stopDevicesAutoSearch();
                            break;
                        default:
                            BCLog.i(TAG, "(onNetworkChanged) ---  ---  --- ");
                    }

                    shouldShowToast = true;
                }
            };
        }
        // Called on every registration; unRegisterNetworkBroadcast removes the observer, so it is
        // attached once per registered period.
        addNetworkObserver(mAppNetworkChangeReceiver);
    }

    /**
     * Scans every live activity, including ones not currently started.
     */
    public boolean checkIsHavePipActivity(){
        for (int i = 0; i < mActivityList.size(); i++){
            if (mActivityList.get(i) instanceof PlayerPictureInPictureActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean checkIsHaveWelcomeActivity(){
        for (int i = 0; i < mActivityList.size(); i++){
            if (mActivityList.get(i) instanceof WelcomeActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the app observer and the receiver and clears the flag. The next
     * registerNetworkBroadcast registers the receiver and observer again.
     */
    private void unRegisterNetworkBroadcast() {
        if (!mIsNetworkBroadcastRegister) {
            return;
        }
        unregisterReceiver(NetworkChangeReceiver.getInstance());
        removeNetworkObserver(mAppNetworkChangeReceiver);
        mIsNetworkBroadcastRegister = false;
    }
    /**
     * Null observers are ignored.
     */
    public void addNetworkObserver(NetworkChangeReceiver.NetworkObserver observer) {
        if (observer != null) {
            NetworkChangeReceiver.getInstance().addNetworkObserver(observer);
        }
    }
    public void removeNetworkObserver(NetworkChangeReceiver.NetworkObserver observer) {
        if (observer != null) {
            NetworkChangeReceiver.getInstance().removeNetworkObserver(observer);
        }
    }

    /**
     * Takes a new FCM token. The field is updated at once; the token is written to preferences
     * only after the v1 push server confirms it. The v2 update is sent only when MMKV already
     * holds a client id. The extra debug logging happens only in environments 0 and 1, and the
     * token is masked there.
     */
    public void setToken(String newToken) {
        if ((AppConfig.INSTANCE.getEnvironmentInt() == 1)
                || (AppConfig.INSTANCE.getEnvironmentInt() == 0)) {
            BCLog.d(TAG, "setToken token:" + (TextUtils.isEmpty(newToken) ? "empty" : "***"));
            BCLog.d(TAG, "setToken clientID:" + MMKVManager.INSTANCE.getClientId());
        }

        token = newToken;
        // The same client id is passed as both of the first two arguments.
        new DeviceIdUtil.UpdatePushClientIdRequest(DeviceIdUtil.getClientId(), DeviceIdUtil.getClientId(),
                AppClient.getHTTPPushServerIp(), token, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                BCLog.d(TAG, "token Update onConfirm !!！");
                Utility.setShareFileData(getBaseContext(), SHARE_FILE_KEY_PUSH_TOKEN, newToken);
            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                BCLog.e(TAG, "token Update Failure !!！");
            }
        }).sendRequestAsync();

        if (!TextUtils.isEmpty(MMKVManager.INSTANCE.getClientId())) {
            PushInterfaceService.INSTANCE.updatePushToken(newToken, s -> {
                BCLog.d(TAG, "token Update V2 onConfirm !!！");
                return null;
            }, () -> {
                BCLog.e(TAG, "token Update V2 Failure !!！");
                return null;
            });
        }
    }

    /**
     * Sends the client config to the v2 push service only once a client id exists.
     */
    private void syncHttpPushWhitV2Language() {
        if (!TextUtils.isEmpty(MMKVManager.INSTANCE.getClientId())) {
            PushInterfaceService.INSTANCE.updateClientConfig();
        }
    }

    /**
     * Reconciles HTTP push state between local devices and the push server; it blocks on the
     * response, so it runs on a pool thread. Each server entry matched by a local device is
     * removed from deviceList as it is handled; entries still left at the end are removed from the
     * server. Any exception, including a parse failure, is logged and ends the sync.
     */
    private void syncHttpPushSecretCodeWithServer() {
        BCLog.i(TAG, "syncHttpPushSecretCodeWithServer");
        String serverIp = AppClient.getHTTPPushServerIp();
        // Without a client id the server cannot be queried.
        if (TextUtils.isEmpty(getInstance().get32SerialNumber())) {
            BCLog.e(TAG, "syncHttpPushSecretCodeWithServer: clientId is null");
            return;
        }
        if (mPushSecretCodeRequest == null) {
            mPushSecretCodeRequest = new RequestPushDevicesAndSound(null, serverIp);
        }

        // try-with-resources closes the response and its body, also on the early returns.
        try (Response response = mPushSecretCodeRequest.sendRequestSync()) {
            ResponseBody body = response.body();
            int code = response.code();
            // Any 2xx status with a body counts as success; other codes are logged.
            if (code >= 200 && code < 300 && body != null) {
                PushBean bean = Utility.jsonToBean(body.string(), PushBean.class);
                if (bean == null) {
                    BCLog.e(TAG, "syncHttpPushSecretCodeWithServer, push bean is null");
                    return;
                }
                if (bean.getIsSuccess() && bean.getData() != null && bean.getData().getDevices() != null) {
                    List<PushBean.DataBean.Data> deviceList = bean.getData().getDevices();
                    for (Device device : DeviceManager.getInstance().getAllDeviceList()) {
                        String uid = device.getDeviceUid();

                        if (TextUtils.isEmpty(uid)) {
                            BCLog.e(TAG, "syncHttpPushSecretCodeWithServer: uid is empty");
                            continue;
                        }

                        String pushAddr = "";
                        if (!TextUtils.isEmpty(device.getPushServerDb())) {
                            pushAddr = device.getPushServerDb()
                                    .replace("https://", "")
                                    .replace("http://", "");
                        }
                        if (!serverIp.replace("https://", "").equals(pushAddr) && !TextUtils.isEmpty(pushAddr)) {
                            BCLog.e(TAG, "syncHttpPushSecretCodeWithServer: app's server address is not the same as the device's address");
                            continue;
                        }

                        boolean isDeviceExist = false;
                        PushBean.DataBean.Data deleteData = null;
                        for (PushBean.DataBean.Data data : deviceList) {
                            // UIDs match ignoring case; the first matching server entry is used.
                            if (uid.equalsIgnoreCase(data.uid)) {
                                isDeviceExist = true;
                                deleteData = data;
                                break;
                            }
                        }
                        // Devices without HTTP push, and then V2 push devices, are skipped after
                        // their server entry is removed from deviceList, so the final loop does
                        // not touch it. remove(null) changes nothing when there was no entry.
                        if (!device.getIsHttpPushType()) {
                            BCLog.e(TAG, "syncHttpPushSecretCodeWithServer:  device push not http!");
                            deviceList.remove(deleteData);
                            continue;
                        }

                        if (device.isPushVersionV2()) {
                            BCLog.i(TAG, "syncHttpPushSecretCodeWithServer: device is PushV2:" + device.getDeviceUid());
                            deviceList.remove(deleteData);
                            continue;
                        }

                        // For a device the server knows: push on with no local secret takes the
                        // server's; push on with a different secret removes the token from the
                        // server and stores the server's secret in the completion callback; push
                        // off while the server holds the same secret removes it from the server.
                        if (isDeviceExist) {
                            String secretFromServer = deleteData.secret;
                            if (device.getIsPushOn()) {
                                if (TextUtils.isEmpty(device.getPushSecretCode())) {
                                    if (!TextUtils.isEmpty(secretFromServer)) {
                                        BCLog.i(TAG, "syncHttpPushSecretCodeWithServer: update local secret code");
                                        device.setPushSecretCodeDb(secretFromServer);
                                    }
                                } else if (!device.getPushSecretCode().equals(secretFromServer)) {
                                    BCLog.e(TAG, "syncHttpPushSecretCodeWithServer: secret code not the same");
                                    device.HTTPRemovePushTokenFromServer(() -> device.setPushSecretCodeDb(secretFromServer), true, PushCloseReason.PushSecretNotSameAsServerClient);
                                }
                            } else {
                                if (!TextUtils.isEmpty(secretFromServer) && device.getPushSecretCode().equals(secretFromServer)) {
                                    BCLog.e(TAG, "syncHttpPushSecretCodeWithServer: device push state is open in server and board, but close in app");
                                    device.HTTPRemovePushTokenFromServer(true, PushCloseReason.LocalPushCloseSyncFromServer);
                                }
                            }
                            deviceList.remove(deleteData);
                        }
                        // Push on locally but unknown to the server: the token is removed with
                        // reason ServerPushClose.
                        if (!isDeviceExist && device.getIsPushOn()) {
                            BCLog.e(TAG, "syncHttpPushSecretCodeWithServer: device push is open, but not in the server");
                            device.HTTPRemovePushTokenFromServer(true, PushCloseReason.ServerPushClose);
                        }
                    }
                    // Leftover entries match no local device; a Device holding only the uid is
                    // created to remove each one.
                    for (PushBean.DataBean.Data data : deviceList) {
                        BCLog.e(TAG, "syncHttpPushSecretCodeWithServer: device not exist in app UID:" + data.uid);
                        Device device = new Device();
                        device.setDeviceUid(data.uid);
                        device.HTTPRemovePushTokenFromServer(false, PushCloseReason.DeviceNotExistSyncFromServer);
                    }
                } else {
                    BCLog.e(TAG, "syncHttpPushSecretCodeWithServer, push bean data error");
                }
            } else {
                BCLog.e(TAG, "syncHttpPushSecretCodeWithServer, mPushSecretCodeRequest is failed code: " + code);
            }
        } catch (Exception e) {
            BCLog.e(TAG, "syncHttpPushSecretCodeWithServer error: " + Arrays.toString(e.getStackTrace()));
            e.printStackTrace();
        }
    }

    /**
     * Decides the start-screen flag: no selected preview channels gives false, otherwise the
     * auto-live setting decides.
     */
    private void initWhichViewToShow() {
        final List<?> selectedChannels=GlobalAppManager.getInstance().getPreviewSelChannels();
        if(selectedChannels.isEmpty())//No channels selected
        {
            mIsGoToPlayer = false;
        }
        else//At least one channel is selected
        {
            mIsGoToPlayer =getAutoLiveSet();
        }
    }
    

    @Override
    public void onTerminate() {
        CloudPlayerCacheManager.INSTANCE.release();
        super.onTerminate();
    }

    /**
     * Drops the in-memory bitmap and cover caches when the system is low on memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        BitmapFileManager.getInstance().clear();
        CoverCacheManager.INSTANCE.clearMemoryCache();
    }

    /**
     * Stops the services, releases the manager, finishes every live activity and empties the list,
     * then calls System.exit(0) 500 ms later on a Timer thread, after this method has returned.
     */
    public void exit() {
        stopDevicesAutoOpen(true);
        stopDevicesAutoSearch();
        unRegisterNetworkBroadcast();
        GlobalAppManager.getInstance().release();
        for (Activity activity : mActivityList) {
            activity.finish();
        }
        mActivityList.clear();

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(getClass().getName(), "test (run) ---System.exit(0); ");
                System.exit(0);
            }
        }, 500);
    }

//-------------------------------
//Toolkit
    public int getScreenHeight() {
        // Uses the current activity's window manager when one exists, otherwise the application
        // context's.
        WindowManager wm = (WindowManager)
                (getCurrentActivity() != null ? getCurrentActivity() : getApplicationContext()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager)
                (getCurrentActivity() != null ? getCurrentActivity() : getApplicationContext()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public boolean getIsHaveSdCard(Context context) {
        return PermissionUtil.checkPermission(context, 2);
    }

    /**
     * Same value as getV2ClientId; both read DeviceIdUtil's client id.
     */
    public String get32SerialNumber(){
        return DeviceIdUtil.getClientId();
    }

    public String getV2ClientId() {
        return DeviceIdUtil.getClientId();
    }

    /**
     * Null only before the constructor has run.
     */
    public static GlobalApplication getInstance() {
        return singleton;
    }

    /**
     * Defaults to true when never set.
     */
    public boolean getAutoLiveSet() {
        return (boolean)Utility.getShareFileData(getBaseContext(), SHARE_FILE_KEY_SETTING_AUTO_LIVE, true); //The default is auto
    }

    public void setAutoLiveSet(Boolean isAutoLive){
        Utility.setShareFileData(getBaseContext(), SHARE_FILE_KEY_SETTING_AUTO_LIVE, isAutoLive);
    }

    public boolean getIsDevicesAutoAdd() {
        return (boolean)Utility.getShareFileData(getBaseContext(), SHARE_FILE_KEY_DEVICES_AUTO_ADD, true); //The default is auto
    }

    /**
     * Applies at once: enabling starts auto-search, disabling stops it.
     */
    public void setIsDevicesAutoAdd(boolean isDevicesAutoAdd) {
        Utility.setShareFileData(getBaseContext(), SHARE_FILE_KEY_DEVICES_AUTO_ADD, isDevicesAutoAdd);
        if(isDevicesAutoAdd) {
            startDevicesAutoSearch();
        } else {
            stopDevicesAutoSearch();
        }
    }

    /**
     * Kept in MMKV with default true; the older shared-preference key is removed in onCreate.
     */
    public boolean getIsHardwareDecodeOpen() {
        return Global.INSTANCE.getKv().getBoolean(SHARE_FILE_KEY_HARDWARE_DECODE, true); //On by default
    }

    /**
     * Also sends the new value to the SDK right away, as 1 or 0.
     */
    public void setIsHardwareDecodeOpen(boolean isHardwareDecodeOpen) {
        Global.INSTANCE.getKv().putBoolean(SHARE_FILE_KEY_HARDWARE_DECODE, isHardwareDecodeOpen);
        SDK.BCSDK_SetUseHardwareDecoder(isHardwareDecodeOpen ? (byte) 1 : (byte) 0);
    }

    public boolean getIsOriginalRatioDisplay() {
            return (boolean)Utility.getShareFileData(getBaseContext(), SHARE_FILE_KEY_ORIGINAL_RATIO_DISPLAY, false); //Off by default
    }

    public void setIsOriginalRatioDisplay(boolean isOriginalRatioDisplay) {
        Utility.setShareFileData(getBaseContext(), SHARE_FILE_KEY_ORIGINAL_RATIO_DISPLAY, isOriginalRatioDisplay);
    }

    /**
     * Clamped to 1..64 on read, default 32: a stored 80 returns 64, a stored 0 returns 1.
     * setPtzSpeed stores the value unchecked.
     */
    public int getPtzSpeed() {
        int speed = (int)Utility.getShareFileData(getBaseContext(), SHARE_FILE_KEY_PTZ_SPEED, 32); //32 by default
        if (speed > APP_PTZ_MAX_SPEED) {
            return APP_PTZ_MAX_SPEED;
        }
        if (speed < APP_PTZ_MIN_SPEED) {
            return APP_PTZ_MIN_SPEED;
        }
        return speed;
    }

    public void setPtzSpeed(int anInt) {
        Utility.setShareFileData(getBaseContext(), SHARE_FILE_KEY_PTZ_SPEED, anInt);
    }

    /**
     * Logs every time but starts the search only when auto add is enabled; stopping has no such
     * check.
     */
    public void startDevicesAutoSearch() {
        Log.d(TAG, "(startDevicesAutoSearch) --- device search open, will add device automatically.");
        if(getIsDevicesAutoAdd()) { //Only when auto add is enabled
            GlobalAppManager.getInstance().startDeviceAutoSearch();
        }
    }

    public void stopDevicesAutoSearch() {
        Log.d(TAG, "(startDevicesAutoSearch) --- device search close, will not add device automatically.");
        GlobalAppManager.getInstance().stopDeviceAutoSearch();
    }

    //One-off search for all device types
    public boolean deviceForceSearch() {
        // Runs one search for every device type regardless of the auto-add setting and returns
        // GlobalAppManager's result.
        return GlobalAppManager.getInstance().startAllTypeDeviceSearchOnce();
    }

    public void   startDevicesAutoOpen() {
        GlobalAppManager.getInstance().startDeviceAutoOpen();
    }

    /**
     * Passed through unchanged; onGotoBackground passes false while a PiP window exists.
     */
    public void stopDevicesAutoOpen(boolean isStopAlarmRecv) {
        GlobalAppManager.getInstance().stopDeviceAutoOpen(isStopAlarmRecv);
    }

    /**
     * Both the build flag and the stored consent, default false, must be true.
     */
    public boolean isCurrentClientSupportTrack() {
        boolean agreed = (boolean) Utility.getShareFileData(GlobalApplication.getInstance().getApplicationContext(), SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT, false);
        return BuildConfig.SUPPORT_USER_TRACK && agreed;
    }

    /**
     * Logs a select-content event (item id "id_" + eventName, content type pageName) when tracking
     * is on; the extra params, if any, go into the same event. Empty names are logged and dropped.
     */
    public void reportEvent(String pageName, String eventName, Bundle params) {
        if (!isCurrentClientSupportTrack()) {
            return;
        }
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(eventName)) {
            BCLog.e(TAG, "(reportEvent) --- empty page or event name: " + pageName + " " + eventName);
            return;
        }
        // Works on a copy so the caller's bundle is untouched; keys in params with the three names
        // set here are overwritten. Example: page "live" and event "play" log item_id "id_play",
        // item_name "play", content_type "live".
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id_" + eventName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, pageName);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Only non-PiP activities are counted.
     */
    public boolean isForeground() {
        return mActivityCount > 0;
    }

    public boolean getIsGoToPlayer() {
        return mIsGoToPlayer;
    }

    /**
     * Set by the app version check; the settings pages show the update prompt while it is true.
     */
    public boolean getIsHasNewVersionInSettings() {
        return mIsHasNewVersionInSettings;
    }

    public void setIsShowHasNewVersionInSettings(boolean isHasNewVersion) {
        mIsHasNewVersionInSettings = isHasNewVersion;
    }

    /**
     * Index of the push sound the server confirmed (PushSoundFragment's list order).
     */
    public void setChannelSound(int index) {
        mChannelSound = index;
    }


    /**
     * Created lazily on first use.
     */
    public LocalPasswordManager getLocalPasswordManager() {
        if (mLocalPasswordManager == null) {
            mLocalPasswordManager = new LocalPasswordManager();
        }
        return mLocalPasswordManager;
    }


    /**
     * Returns 0 while isAppInBackground is true; otherwise the milliseconds since
     * mLastGoBackgroundTime, which stays 0 until the first onGotoBackground.
     */
    public long getStayInBackgroundTime() {
        if (isAppInBackground()) { //In background: 0
            return 0;
        } else { //In foreground: time since the app last went to background
            return System.currentTimeMillis() - mLastGoBackgroundTime;
        }
    }

    /**
     * Background when no counted activity is started, or when exactly one is and the current
     * activity is the PiP player.
     */
    public boolean isAppInBackground() {
        return mActivityCount <= 0 ||
                (mActivityCount == 1 && mCurrentActivity instanceof PlayerPictureInPictureActivity);
    }

    public Calendar getApplicationStartTime() {
        return mApplicationStartTime;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public int getDeviceIDToLocateInListView() {
        return mDeviceIDToLocateInListView;
    }

    public void setDeviceIDToLocateInListView(int mDeviceIDToLocateInListView) {
        this.mDeviceIDToLocateInListView = mDeviceIDToLocateInListView;
    }

    public OkHttpClient getGlobalOkHttpClient() {
        return mGlobalOkHttpClient;
    }

    public String getGoBackgroundActivityName() {
        return mGoBackgroundActivityName;
    }

    public int getGoToBackgroundTimes() {
        return mGoToBackgroundTimes;
    }

    public int getP2PType() {
        return p2pType;
    }

    public ServerListInfoBean getServerList() {
        return mServerList;
    }

    public String getToken() {
        return token;
    }

    public int getWifiFreqFromEventJson() {
        return mWifiFreqPolicy;
    }

    public boolean isCaptureSalesOn() {
        return mIsCaptureSalesOn;
    }

    public boolean isIsHasPipWindow() {
        return mIsHasPipWindow;
    }

    public void setIsHasPipWindow(boolean mIsInPipModel) {
        this.mIsHasPipWindow = mIsInPipModel;
    }

    /**
     * Scans the live list, so a created but stopped MainActivity also counts;
     * isPlayerActivityAlive works the same way.
     */
    public boolean isMainActivityAlive() {
        for (Activity activity: mActivityList) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean isPlayerActivityAlive() {
        for (Activity activity: mActivityList) {
            if (activity instanceof PlayerActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean isPlatformOptional() {
        return mIsPlatformOptional;
    }

    public boolean isProductRecommendationOn() {
        return mIsProductRecommendationOn;
    }

    /**
     * Records the attach time, then installs MultiDex so classes in secondary dex files can load
     * before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BCLog.d(TAG, "attachBaseContext");
        attachApplicationTime = System.currentTimeMillis();
        MultiDex.install(this);
    }

    /**
     * For two client types cloud is shown by the user's country; every other client uses the build
     * flag.
     */
    public boolean showCloud() {
        if (AppClient.getIsBralerexClient() || AppClient.getIsVideoTechClient()) {
            return ofCloudCountry();
        } else {
            return BuildConfig.SUPPORT_CLOUD;
        }
    }

    /**
     * True when the locale country or the SIM country matches a code, ignoring case. The built-in
     * list applies until getCloudCountries has stored a non-empty string. Example: stored "DE-FR"
     * and SIM country "fr" give true; a user in "US" gives false.
     */
    private boolean ofCloudCountry() {
        String[] countries = new String[] {
                "DE","AT","CZ","DK","EE","HU","LT","LV",
                "NL","PL","RO","SK","BG","GR","HR","SI",
                "RS","CY","IE","GB","FR","BE","ES","IT",
                "LU","MT","PT","CH","SE","FI","NO"
        };
        String countriesSp = (String) Utility.getShareFileData(this, SHARE_FILE_KEY_CLOUD_COUNTRY, "");
        BCLog.d(TAG, "countriesSp " + countriesSp);
        if (!TextUtils.isEmpty(countriesSp)) {
            String[] tempSp = countriesSp.split("-");
            if (tempSp.length > 0) {
                countries = tempSp;
            }
        }
        boolean result = false;
        for (String country : countries) {
            if (country.equalsIgnoreCase(Utility.getUserCountry()) || country.equalsIgnoreCase(Utility.getUserSimCountry())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * For a local device whose getIsSongP2PDevice is true, fetches its profile and, when it was
     * activated less than two years ago, adds its uid to the register-tip set that
     * isNeedShowRegister reads. Any other uid is only logged.
     */
    private void queryDeviceActiveTime(String uid) {
        Device localDevice = GlobalAppManager.getInstance().getDeviceByUID(uid);
        if (localDevice != null && localDevice.getIsSongP2PDevice()) {
            new GetRequest() {
                @Override
                protected String getUrl() {
                    return String.format("%s/v1.0/devices/%s/profile", URL_ACCOUNT_API, uid);
                }

                @Override
                protected BaseRequest.Delegate getDelegate() {
                    return new BaseRequest.Delegate() {
                        @Override
                        public void onConfirm(String obj) {
                            BCLog.d(TAG,"queryDeviceActiveTime: onConfirm " + obj);
                            ProfileDeviceInfoBean bean = Utility.jsonToBean(obj, ProfileDeviceInfoBean.class);
                            long activatedAt = bean.getP2p().getActivatedAt();
                            localDevice.setActivatedAt(activatedAt);
                            // Example: activated one year ago is about 31,536,000,000 ms, below
                            // 63,072,000,000, so the uid is added.
                            if (System.currentTimeMillis() - activatedAt < MONTHS_24) {
                                Set<String> uids = Global.INSTANCE.getKv()
                                        .getStringSet(SHARE_FILE_KEY_NEED_SHOW_REGISTER_TIP_DEVICE_LIST, new HashSet<>());
                                uids.add(uid);
                                Global.INSTANCE.getKv()
                                        .putStringSet(SHARE_FILE_KEY_NEED_SHOW_REGISTER_TIP_DEVICE_LIST, uids);
                            }
                        }

                        @Override
                        public void onReject(int errorId, String errorMsg) {
                            BCLog.e(TAG,"queryDeviceActiveTime: code " + errorId + " msg: " + errorMsg);
                        }
                    };
                }

                @Override
                protected Map<String, String> getHeadersMap() {
                    return null;
                }
            }.sendRequestAsync();
        } else {
            BCLog.d(TAG,"queryDeviceActiveTime: this device is song p2p device");
        }
    }

    /**
     * The delegate only logs the outcome.
     */
    public void getUserAssociatedDevices() {
        new GetSubscriptionDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String obj) {
                BCLog.d(TAG, "getUserAssociatedDevices onConfirm");
            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                BCLog.d(TAG, "getUserAssociatedDevices onReject code: " + errorId + " msg: " + errorMsg);
            }
        }).sendRequestAsync();
    }

    public void getInvitedStatus() {
        new GetInvitedStatusRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String obj) {
                BCLog.d(TAG, "getInvitedStatus onConfirm: " + obj);
                try {
                    JSONObject object = new JSONObject(obj);
                    // A missing "status" field throws, and nothing is stored.
                    String status = object.getString("status");
                    Utility.setShareFileData(getApplicationContext(), SHARE_FILE_KEY_INVITE_USER_STATUS, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                BCLog.d(TAG, "getInvitedStatus onReject code: " + errorId + " msg: " + errorMsg);
            }
        }).sendRequestAsync();
    }

    /**
     * The request saves the uids of the account's devices that use the view service under
     * SHARE_FILE_KEY_OPEN_VIEW_SERVICE_DEVICES.
     */
    public void getViewServiceDevices() {
        new GetTrafficDevicesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String obj) {
                BCLog.d(TAG, "getViewServiceDevices onConfirm");
            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                BCLog.d(TAG, "getViewServiceDevices onReject code: " + errorId + " msg: " + errorMsg);
            }
        }).sendRequestAsync();
    }

    /**
     * The account counts as subscribed to a view plan while it has at least one active traffic
     * package. A failed request leaves the flag as it is.
     */
    public void checkViewServicePlan() {
        new GetPackagesRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String obj) {
                BCLog.d(TAG, "checkViewServicePlan onConfirm");
                try {
                    Packages packages = new Gson().fromJson(obj, Packages.class);
                    // True only for a non-null, non-empty item list; a parse error leaves the flag
                    // unchanged.
                    AccountManager.getInstance().setSubscribedViewPlan(packages != null
                            && packages.getItems() != null && !packages.getItems().isEmpty());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                BCLog.d(TAG, "checkViewServicePlan onReject code: " + errorId + " msg: " + errorMsg);
            }
        }, GetPackagesRequest.STATUS_ACTIVE).sendRequestAsync();
    }

    /**
     * Stores the raw subscription JSON and the KV_IS_SUBSCRIBED_CLOUD flag, then forwards to the
     * optional caller delegate. The cloud update event is posted only when at least one
     * subscription exists; a rejection is only logged and passed on.
     */
    public void getCloudStatus(@Nullable BaseRequest.Delegate call) {
        new GetSubscriptionRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String obj) {
                BCLog.d(TAG, "getPlanStatus onConfirm");
                CloudSubscription cloudSubscription = new Gson().fromJson(obj, CloudSubscription.class);
                CloudDataManager.INSTANCE.setCloudSubscription(obj);
                List<CloudSubscription.Subscription> subscriptions = cloudSubscription.getItems();
                if (subscriptions != null && !subscriptions.isEmpty()) { //Subscribed to cloud service
                    BCLog.i(TAG, "getPlanStatus US subscribed");
                    Global.INSTANCE.getKv().putBoolean("KV_IS_SUBSCRIBED_CLOUD", true);
                    LiveEventBus.get("KEY_BRALEREX_CLOUD_UPDATE", Boolean.class).post(true);
                } else { //Not subscribed to cloud service
                    Global.INSTANCE.getKv().putBoolean("KV_IS_SUBSCRIBED_CLOUD", false);
                }
                if (call != null) {
                    call.onConfirm(obj);
                }
            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                BCLog.e(TAG, "getPlanStatus onReject code: " + errorId + " msg:" + errorMsg);
                if (call != null) {
                    call.onReject(errorId, errorMsg);
                }
            }
        }).sendRequestAsync();
    }

    /**
     * The caller's onConfirm runs first, before the response is parsed on a new thread. Parsing
     * stores the raw JSON, then collects the device models of every plan series without a legacy
     * tag into a set, so a model shared by several series appears once. The set is saved to
     * preferences at once and given to CloudDataManager 5 seconds later on the UI handler. A JSON
     * error stops parsing and keeps whatever was already stored.
     */
    public void getProducts(@Nullable BaseRequest.Delegate call) {
        new GetProductsRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String obj) {
                if (call != null) {
                    call.onConfirm(obj);
                }
                new Thread(() -> {
                    try {
                        JSONObject object = new JSONObject(obj);
                        CloudDataManager.INSTANCE.setCloudProducts(obj);
                        JSONObject series = object.getJSONObject("planSeries");
                        Iterator<String> iterator = series.keys();
                        HashSet<String> modelList = new HashSet<>();
                        while (iterator.hasNext()) {
                            String planSeriesId = iterator.next();
                            JSONObject product = series.getJSONObject(planSeriesId);
                            CloudPlanSeries cloudPlanSeries = new Gson().fromJson(product.toString(), CloudPlanSeries.class);
                            if (cloudPlanSeries.getLegacyTag() == null || cloudPlanSeries.getLegacyTag().isEmpty()) {
                                modelList.addAll(GetProductsRequest.getSupportDeviceModelList(obj, cloudPlanSeries.getDeviceGroup()));
                            }
                        }
                        UIHandler.postDelayed(() -> CloudDataManager.INSTANCE.setCloudModelList(modelList), 5000);
                        Utility.setShareFileData(GlobalApplication.getInstance(), SHARE_FILE_KEY_SUPPORT_CLOUD_MODEL_LIST, new ArrayList<>(modelList));
                    } catch (JSONException e) {
                        BCLog.e(TAG, "GetProductsRequest: json error");
                    }
                }).start();

            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                BCLog.e(TAG, "getAllProducts onReject code: " + errorId + " msg:" + errorMsg);
                if (call != null) {
                    call.onReject(errorId, errorMsg);
                }
            }
        }).sendRequestAsync();
    }

    /**
     * Sends the current contract parameters without a login and lets ContractAgreeManager compare
     * the returned versions.
     */
    public void getContractVersion() {
        String[] contractParams = ContractAgreeManager.INSTANCE.getCurrentContractParams();
        new GetContractInNotLogin(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String obj) {
                BCLog.d(TAG, "getContractVersion onConfirm: " + obj);
                UserContractBean contractBean = new Gson().fromJson(obj, UserContractBean.class);
                ContractAgreeManager.INSTANCE.checkVersionUpdate(contractBean);
            }

            @Override
            public void onReject(int errorId, String errorMsg) {
                BCLog.d(TAG, "getContractVersion onReject code: " + errorId + " msg: " + errorMsg);
            }
        }, contractParams).sendRequestAsync();
    }

    /**
     * Looks for a normal base-station device with ability data, a successful bind-info query and
     * fewer bound devices than its maximum; the first match schedules the dialog 1 second later
     * over the current activity and the loop stops, so one call shows at most one dialog.
     */
    public void checkToShowInitBindBaseDialog() {
        // Show the dialog once if a base station still has free bind slots
        for (Device device : GlobalAppManager.getInstance().getNormalDeviceList()) {
            if (device.getIsBaseStationDevice()
                    && device.isHasAbilityData()
                    && device.getCMDHistory().getHasSucceedHistory(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO)
                    && device.getDeviceBean().getNasBindStatusInfo().getBindingSize() < device.getBaseMaxBindNum()) {
                UIHandler.postDelayed(() -> new InitBindBaseDialog(getInstance().getCurrentActivity()).show(), 1000);
                break;
            }
        }
    }

    /**
     * Built once and reused; RGB_565 takes 2 bytes per pixel instead of 4.
     */
    public DisplayImageOptions getAutoFitDisplayOption() {
        if(mAutoFitDisplayImageOptions == null) {
            mAutoFitDisplayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return mAutoFitDisplayImageOptions;
    }

    /**
     * setDefaultNightMode is called only when the mode differs, since a change makes AppCompat
     * recreate the running activities.
     */
    public void setNightMode(boolean on) {
        int target = AppCompatDelegate.getDefaultNightMode();
        int newMode = on ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        if (target == newMode) {
            return;
        }
        AppCompatDelegate.setDefaultNightMode(on ?
                AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Finishes every PiP player in the live list.
     */
    public void closePipActivity(){
        for (Activity activity: mActivityList) {
            if (activity instanceof PlayerPictureInPictureActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Player activities are finished; every non-PiP activity, finished players included, then
     * moves its task to the back.
     */
    public void finishAllActivityExceptPipActivity(){
        for (Activity activity: mActivityList) {
            if (activity instanceof PlayerPictureInPictureActivity) {
                continue;
            }

            if (activity instanceof PlayerActivity ||
                    activity instanceof PlayerV2Activity) {
                activity.finish();
            }

            //Move the task of each remaining activity to the back
            activity.moveTaskToBack(true);
        }

    }

    /**
     * True when any live activity is one of the two player types.
     */
    public boolean isContainPlayerActivity(){
        if (mActivityList.size() == 0) {
            return false;
        }
        for (Activity activity : mActivityList) {
            if (activity instanceof PlayerActivity ||
                    activity instanceof PlayerV2Activity) {
                return true;
            }
        }
        return false;
    }

    /**
     * False only when a capture red-dot version is stored and is not yet in the shown-version
     * list; a missing context or an empty version gives true.
     */
    public boolean captureVersionHasAlreadyShown() {
        if (getApplicationContext() == null) {
            return true;
        }
        String version = (String) Utility.getShareFileData(getApplicationContext(), SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION, "");
        if (TextUtils.isEmpty(version)) { // No snapshot red dot needs to be displayed
            return true;
        }
        for (String s: Utility.getShareFileData(getApplicationContext(), SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION_LIST)) {
            if (version.equals(s)) { // Already present
                return true;
            }
        }
        return false;
    }

    public boolean getPlayerModeRedDotIsShow() {
        return (boolean)Utility.getShareFileData(getApplicationContext(), SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_RED_POIN, false);
    }

    public void setPlayerModeRedDot(boolean hasShow) {
        Utility.setShareFileData(getApplicationContext(), SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_RED_POIN, hasShow);
    }

    public boolean getPlayerModeHasShown() {
        return (boolean)Utility.getShareFileData(getApplicationContext(), SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_HAS_SHOWN, false);
    }

    public void setPlayerModeHasShown(boolean hasShow) {
        Utility.setShareFileData(getApplicationContext(), SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_HAS_SHOWN, hasShow);
    }

    public boolean getPlayerModeSuitableDeviceAdded() {
        return (boolean)Utility.getShareFileData(getApplicationContext(), SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_REDDOT_HAS_ADD_SUITABLE_DEVICE, false);
    }

    public void setPlayerModeSuitableDeviceAdded(boolean added) {
        Utility.setShareFileData(getApplicationContext(), SHARE_FILE_KEY_SETTINGS_PLAYER_MODE_REDDOT_HAS_ADD_SUITABLE_DEVICE, added);
    }

    /**
     * Reads remote feature flags from Event.json. Keys are read in order and a missing one throws,
     * so every value after it keeps its previous value: if ProductRegistration is missing, the
     * capture and recommendation flags are set but the purchase-platform, E2EE and Wi-Fi values
     * and the device lists are not. A rejection only logs.
     */
    private void getEventJsonData() {
        new GetRequest() {
            @Override
            protected String getUrl() {
                return AppConfig.INSTANCE.local(String.format("%s/app/variable-status/Event.json","https://cdn.camera-vendor.example/wp-content/assets"));
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (AppClient.getIsBralerexClient()) {
                                // Only read for the client type checked by getIsBralerexClient. For
                                // other clients this flag stays false.
                                mIsCaptureSalesOn = object.getJSONObject("BralerexCapture").getBoolean("isGivePrize");
                            }
                            mIsProductRecommendationOn = object
                                    .getJSONObject("BralerexFeatures")
                                    .getBoolean("ProductRecommendation");
                            JSONObject register = object.getJSONObject("ProductRegistration");
                            mIsPlatformOptional = register.getBoolean("isPurchasePlatformOptional");

                            mIsShowAdvanceDataProtect = object.getJSONObject("BralerexFeatures").getBoolean("E2EE");
                            mWifiFreqPolicy = object.getJSONObject("DeviceFeatures").getInt("wifiFreqPolicy");

                            // The three device lists go to their managers, one as a JSON array and
                            // two as JSON strings.
                            HomeBaseBatteryWhitelistManager.INSTANCE.updateWhitelist(object.getJSONArray("HomehubDevices"));
                            MotionTrajectoryDevicesManager.INSTANCE.update(object.getJSONArray("MotionTrajectoryDevices").toString());
                            NoAckUpgradeDevicesManager.INSTANCE.update(object.getJSONArray("NoAckUpgradeDevices").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReject(int i, String s) {
                        BCLog.e(TAG, "get event.json onReject: " + s);
                    }
                };
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return null;
            }
        }.sendRequestAsync();
    }

    public boolean isShowAdvanceProtectData() {
        return mIsShowAdvanceDataProtect;
    }

    /**
     * True while queryDeviceActiveTime has stored at least one device that needs the register tip.
     */
    public boolean isNeedShowRegister() {
        Set<String> uids = Global.INSTANCE.getKv()
                .getStringSet(SHARE_FILE_KEY_NEED_SHOW_REGISTER_TIP_DEVICE_LIST, new HashSet<>());
        return uids != null && !uids.isEmpty();
    }

    /**
     * Collects normal devices that have ability data, admin permission and a uid starting with
     * "9527" and are not in the ignore set. With at least one, a warranty request is sent at most
     * once per 24 hours unless isFromInit is true; the time is saved before sending, so a failed
     * request also waits a day. Each uid the request returns goes to queryDeviceActiveTime.
     * Example: last request 20 hours ago and isFromInit false, nothing is sent.
     */
    public void checkDeviceForShowRegister(boolean isFromInit) {
        Set<String> ignoreUids = Global.INSTANCE.getKv()
                .decodeStringSet(SHARE_FILE_KEY_PRODUCT_REGISTER_IGNORE_DEVICE_LIST, new HashSet<String>());
        // A null ignore set ends the check without a request.
        if (ignoreUids == null) {
            return;
        }
        ArrayList<String> devices = new ArrayList<>();
        for (Device device : GlobalAppManager.getInstance().getNormalDeviceList()) {
            if (device.isHasAbilityData()
                    && device.getHasAdminPermission()
                    && !TextUtils.isEmpty(device.getDeviceUid())
                    && device.getDeviceUid().startsWith("9527")
                    && !ignoreUids.contains(device.getDeviceUid())) {
                devices.add(device.getDeviceUid());
            }
        }
        if (devices.isEmpty()) {
            BCLog.d(TAG, "checkDeviceForShowRegister: No need to query");
            return;
        }
        long lastWarrantyRequestTime = Global.INSTANCE.getKv().getLong(WARRANTY_REQUEST_TIME, 0L);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, within the int range.
        if (currentTime - lastWarrantyRequestTime > 24 * 60 * 60 * 1000 || isFromInit) {
            Global.INSTANCE.getKv().putLong(WARRANTY_REQUEST_TIME, currentTime);
            WarrantiesRequest warrantiesRequest = new WarrantiesRequest(devices, new WarrantiesRequest.Callback() {
                @Override
                public void onError() {
                    BCLog.e(TAG, "checkDeviceForShowRegister: onError, isFromInit: " + isFromInit);
                }

                @Override
                public void onResult(List<String> deviceList) {
                    BCLog.d(TAG, "checkDeviceForShowRegister success, isFromInit: " + isFromInit);
                    // Query all devices' activation time
                    for (int i = 0; i < deviceList.size(); ++i) {
                        String uid = deviceList.get(i);
                        BCLog.d(TAG, "checkDeviceForShowRegister: " + uid);
                        queryDeviceActiveTime(uid);
                    }
                }
            });
            warrantiesRequest.sendRequestAsync();
        }
    }

}
