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
import com.android.bc.sdkdata.remoteConfig.Push.PushCloseBean;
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

public class Device implements Parcelable, OnlineMonitored {
    private static final String TAG = "Device";

    public Device() {
        // Only this constructor assigns the default name; Device(String) keeps whatever name
        // DBDevice starts with.
        this.deviceUUid = UUID.randomUUID().toString();
        this.mDBInfo.setDeviceName(getDefaultDeviceName());
    }

    public Device(String uuid) {
        this.deviceUUid = uuid;
    }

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

    private final DeviceObservable mObservable = new DeviceObservable(this);

    private DBDevice mDBInfo = new DBDevice();
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();
    private final CmdHistory mCMDHistory = new CmdHistory();
    private final DeviceBean mDeviceBean = new DeviceBean();
    private final DownloadBean mDownloadBean = new DownloadBean();

    private int[] mIndexArray;
    private boolean mHasCheckNeedUpgradeBoard;

    private ArrayList<Channel> mChannels = new ArrayList<>();
    private ArrayList<Channel> mIotChannels = new ArrayList<>();
    private final ReentrantReadWriteLock mListChannelsLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock mListIotChannelsLock = new ReentrantReadWriteLock();

    private String mWifiNVRRandomSSID;
    private String mWifiNVRRandomPw;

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

    private ProfileDeviceInfoBean mProfileBean;

    private final DeviceOnlineInfo mOnlineInfo = new DeviceOnlineInfo();

    public PushConfig pushDeviceConfig;

    private boolean mProtectForBatteryDeviceSleep = false;

    public String manualUpdateTargetVersion;
    public boolean isUrgentUpdateAvailable = false;
    public String urgentUpdateTargetVersion = "";

    private boolean mIsPreviewOnPictureInPicture = false;

    private boolean mIsEverHaveAbility;

    private boolean shareTokenExpire = false;

    private boolean mIsTakeOver = false;
    private PushCloseBean mPushCloseBean;
    private GetDeviceLatestRomV2Request.LatestRomResponse mCloudLatestRom = null;

    private GetCloudDeviceResponse mCloudServiceFeature = null;

    /**
     * One fixed Runnable instance is kept so the same object can be posted to a Handler and later
     * cancelled with removeCallbacks, which matches by identity.
     */
    public final Runnable closeDeviceRunnable = this::closeDevice;

    private boolean timingPreviewClose = false;

    private String deviceUUid;

    public String getDeviceUUid() {
        // An id is created lazily here because Device(String) accepts null. Once set, the same id
        // is returned on every call.
        if (deviceUUid == null) {
            deviceUUid = UUID.randomUUID().toString();
        }
        return deviceUUid;
    }

    /**
     * The holder class defers creating the pool until the first getExecutor call. All Device
     * instances share these four threads, and extra tasks wait in the queue.
     */
    private static final class DeviceExecutorHolder {
        static final ExecutorService mDeviceExecutor = Executors.newFixedThreadPool(4);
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

    private int mHddFormattingIndex = -1;

    private static final String KEY_UPLOAD_PROFILE_INFO = "KEY_UPLOAD_PROFILE_INFO";
}
