package com.android.bc.remoteConfig;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.RegistrationIntentService;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.deviceconfig.BatteryDeviceHelp.HelpMainPage;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.util.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import java.util.Map;

public class RemoteMainPageFragment extends BaseRemoteLoadFragment {


    private static final String TAG = "RemoteMainPageFragment";

    public static final String NETWORK_SECTION_KEY = "NETWORK_SECTION_KEY";
    public static final String WIFI_ITEM_KEY = "WIFI_ITEM_KEY";
    public static final String NETWORK_ITEM_KEY = "NETWORK_ITEM_KEY";

    public static final String VIDEO_AUDIO_SECTION_KEY = "VIDEO_AUDIO_SECTION_KEY";
    public static final String DISPLAY_ITEM_KEY = "DISPLAY_ITEM_KEY";
    public static final String QUALITY_ITEM_KEY = "QUALITY_ITEM_KEY";
    public static final String LED_SECTION_KEY = "LED_SECTION_KEY";
    public static final String LED_INFRARED_ITEM_KEY = "LED_INFRARED_ITEM_KEY";
    public static final String LED_INDICATOR_ITEM_KEY = "LED_INDICATOR_ITEM_KEY";
    public static final String VIDEO_STANDARD_KEY = "VIDEO_STANDARD_KEY";
    public static final String SOUND_TOGGLE_ITEM_KEY = "SOUND_TOGGLE_ITEM_KEY";
    public static final String ALARM_SOUND_TOGGLE_ITEM_KEY = "ALARM_SOUND_TOGGLE_ITEM_KEY";
    public static final String EMAIL_TOGGLE_ITEM_KEY = "EMAIL_TOGGLE_ITEM_KEY";
    public static final String ALARM_SOUND_SCHEDULE_ITEM_KEY = "ALARM_SOUND_SCHEDULE_ITEM_KEY";


    public static final String RECORD_SECTION_KEY = "RECORD_SECTION_KEY";
    public static final String RECORD_ITEM_KEY = "RECORD_ITEM_KEY";
    public static final String RECORD_SCHEDULE_ITEM_KEY = "RECORD_SCHEDULE_ITEM_KEY";

    public static final String NOTIFICATION_SECTION_KEY = "NOTIFICATION_SECTION_KEY";
    public static final String PUSH_TOGGLE_ITEM_KEY = "PUSH_TOGGLE_ITEM_KEY";
    public static final String PUSH_SCHEDULE_ITEM_KEY = "PUSH_SCHEDULE_ITEM_KEY";

    public static final String EMAIL_SETTINGS_ITEM_KEY = "EMAIL_SETTINGS_ITEM_KEY";
    public static final String EMAIL_SCHEDULE_ITEM_KEY = "EMAIL_SCHEDULE_ITEM_KEY";

    public static final String MOTION_DETECT_ITEM_KEY = "MOTION_DETECT_ITEM_KEY";
    public static final String MD_SETTINGS_ITEM_KEY = "MD_SETTINGS_ITEM_KEY";

    public static final String RF_ALARM_SETTINGS_ITEM_KEY = "RF_ALARM_SETTINGS_ITEM_KEY";
    public static final String RF_ALARM_TOGGLE_ITEM_KEY = "RF_ALARM_TOGGLE_ITEM_KEY";


    public static final String SECURITY_SECTION_KEY = "SECURITY_SECTION_KEY";
    public static final String ACCOUNT_SECURITY_SECTION_KEY = "ACCOUNT_SECURITY_SECTION_KEY";
    public static final String BIND_ACCOUNT_KEY = "BIND_ACCOUNT_KEY";
    public static final String PASSWORD_ITEM_KEY = "PASSWORD_ITEM_KEY";
    public static final String SHARE_ITEM_KEY = "SHARE_ITEM_KEY";

    public static final String ALWAYS_STAY_SECTION_KEY = "ALWAYS_STAY_SECTION_KEY";
    public static final String DEVICE_INFO_ITEM_KEY = "DEVICE_INFO_ITEM_KEY";
    public static final String DATA_TIME_ITEM_KEY = "DATA_TIME_ITEM_KEY";
    public static final String HDD_ITEM_KEY = "HDD_ITEM_KEY";
    public static final String BATTERY_ITEM_KEY = "BATTERY_ITEM_KEY";
    public static final String CHARGE_INFO_ITEM_KEY = "CHARGE_INFO_ITEM_KEY";
    public static final String PUSH_ITEM_KEY = "PUSH_ITEM_KEY";
    public static final String HELP_ITEM_KEY = "HELP_ITEM_KEY";
    public static final String GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW = "GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW";

    public static final String SYSTEM_SECTION_KEY = "SYSTEM_SECTION_KEY";
    public static final String SYS_INFO_ITEM_KEY = "SYS_INFO_ITEM_KEY";
    public static final String DEVICE_INFO_SECTION_KEY = "DEVICE_INFO_SECTION_KEY";
    public static final String UPDATE_SECTION_KEY = "UPDATE_SECTION_KEY";
    public static final String MANUAL_UPDATE_ITEM_KEY = "MANUAL_UPDATE_ITEM_KEY";
    public static final String AUTO_UPDATE_TOGGLE_ITEM_KEY = "AUTO_UPDATE_TOGGLE_ITEM_KEY";
    public static final String RESTORE_ITEM_KEY = "RESTORE_ITEM_KEY";

    public static final String REBOOT_ITEM_KEY = "REBOOT_ITEM_KEY";

    private boolean mIsAlreadyTryEnableMD = false;

    /** 是否使用过Push */
    private boolean mIsAlreadyTryEnablePushTask = false;
    private boolean mIsAlreadyTryGetDeviceName = false;

    private ListView mListView;
    private RemoteSectionListViewAdapter mRemoteSectionListViewAdapter;

    private boolean mIsShowRecordItem;
    private boolean mIsShowMDToggle = false;
    private boolean mIsShowEmailTaskToggle = false;
    private boolean mIsShowRestoreItem = false;
    private boolean mIsShowRebootItem = false;
    private boolean mIsShowWifiItem = false;

    /**
     * IR LED
     */
    private boolean mIsShowInfraredLedItem = false;
    private boolean mIsShowIndicatorLedItem = false;
    private boolean mIsShowVideoStandardItem = false;
    private boolean mIsShowAlarmSoundToggle = false;
    private boolean mIsShowEncodeSoundToggle = false;
    private static final int REMOTE_TO_LOGIN_ACCOUNT = 556;



    private RemoteLoadStateHeaderBar mHeaderView;
    private boolean mIsShowRFToggle;
    private boolean mIsShowStorageDeviceItem;
    private boolean mIsSupportUpgrade;
    private boolean mIsSupportRFSettings;
    private boolean mIsSupportEmail;

    /**
     * 获取设备版本信息，用于设置UI界面
     */
    private ICallbackDelegate mGetSupportCloudFwVerCallback;
    private ICallbackDelegate mIsAutoUpdateCallback;
    private ICallbackDelegate mSetAutoUpdateCallback;
    private ICallbackDelegate mIsHaveNewFirmwareCallback;
    private ICallbackDelegate mClickCheckHaveNewFirmwareCallback;
    private boolean mIsGetHasNewVersionSuccess;
    private boolean mIsGetHasNewVerCmdSentBefore;
    private ICallbackDelegate mGetDeviceNameCallback;

    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;
    private ICallbackDelegate mGetSystemVersionCallback;
    private ICallbackDelegate mGetHddCallback;
    private ICallbackDelegate mCloudConfigDelegate;
    private ICallbackDelegate mGetPushTaskCallback;
    private ICallbackDelegate mPushOpenCallback;
    private ICallbackDelegate mGetIsMotionOpenTaskCallback;
    private ICallbackDelegate mGetAudioTaskCallback;
    private ICallbackDelegate mSetAudioTaskCallback;
    private ICallbackDelegate mGetEmailTaskCallback;
    private ICallbackDelegate mSetEmailTaskCallback;
    private ICallbackDelegate mGetLedCallback;
    private ICallbackDelegate mGetSystemGeneralInfoCallback;
    private ICallbackDelegate mGetEncodeDataCallback;
    private ICallbackDelegate mGetRfDataCallback;
    private ICallbackDelegate mGetMotionAndEnsureItOpenTaskCallback;
    private ICallbackDelegate mSetVideoStandardCallback;
    private ICallbackDelegate mSetRfCallback;
    private ICallbackDelegate mSetInfraredLEDCallback;
    private ICallbackDelegate mSetIndicatorLEDCallback;
    private ICallbackDelegate mSetEncodeSoundCallback;
    private ICallbackDelegate mSetMotionCallback;
    private DeviceObserver mDeviceObserver;
    private ICallbackDelegate mRebootCallback;
    private ICallbackDelegate mRestoreCallback;
    private ICallbackDelegate mGetNetworkCallback;
    private ICallbackDelegate mBatteryCallback;

    private Map<String, Integer> mGettingTasksStates;
    private boolean mIsAllGetTaskFinish;
    private Button mDeleteDeviceButton;


    /**
     * Push button click
     */
    private View.OnClickListener mPushClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Disabling is optimistic: the edit copy and the item are switched off before the
            // server is told, and the last queued task settles the real state.
            if(mSelGlobalDevice.getIsPushOn())
            {
                reportEvent("RemoteConfig", "disablePush");
                // the push is on, disable it
                mDescriptionProgressBar.showWithContent(R.string.devices_push_disable_push);

                // update the ui
                mEditDevice.setIsPushOn(false);
                buildAppPushItem(true);

                // Push type 0 is UDP push and 1 is an HTTP push token, per the branch comments.
                // Any other value only logs, and the last task still runs.
                if(mSelGlobalDevice.getPushType() == 0)   // UDP push
                {
                    // UDP removal is queued only when the push UID and UID key are non-empty and
                    // the handle is not -1. Otherwise nothing is sent and the outcome rests on
                    // getIsPushOn alone.
                    if(mSelGlobalDevice.getPushUID() != null && !mSelGlobalDevice.getPushUID().isEmpty()
                            && -1 != mSelGlobalDevice.getPushHandle()
                            && mSelGlobalDevice.getPushUIDKey() != null && !mSelGlobalDevice.getPushUIDKey().isEmpty())
                    {
                        mSelGlobalDevice.post(new Runnable()
                        {
                            @Override
                            public void run() {
                                mSelGlobalDevice.UDPRemovePushFromServer();
                            }
                        });
                    }
                }
                else if(1 == mSelGlobalDevice.getPushType())      // HTTP push token
                {
                    mSelGlobalDevice.post(new Runnable() {
                        @Override
                        public void run() {
                            mSelGlobalDevice.HTTPRemovePushTokenFromServer();
                        }
                    });
                }
                else
                {
                    Log.e(TAG, "(itemPushButtonClick) --- error device push type");
                }

                // Queued on the device after the removal task, then moved to the UI thread. If the
                // device still reports push on, the item is switched back and a failure toast is
                // shown. Otherwise the device is saved to the database.
                mSelGlobalDevice.post(new Runnable() {
                    @Override
                    public void run() {
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDescriptionProgressBar.hideImmediately();
                                if (mSelGlobalDevice.getIsPushOn()) {
                                    mEditDevice.setIsPushOn(true);
                                    buildAppPushItem(true);
                                    Toast.makeText(getContext(), R.string.devices_push_disable_push_failed_dialog_title,
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                                    mEditDevice.setIsPushOn(false);
                                    buildAppPushItem(true);
                                }
                            }
                        });
                    }


                });
            }
            else
            {
                reportEvent("RemoteConfig", "enablePush");
                // Starts at 0, which equals ConnectionResult.SUCCESS, so if the availability check
                // throws, the enable path still runs.
                int isGooglePlayServicesAvailable = 0;
                try {
                    isGooglePlayServicesAvailable =
                            GoogleApiAvailability.getInstance().
                                    isGooglePlayServicesAvailable(getContext());
                } catch (Exception e) {
                }
                if (isGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
                    // Enabling is optimistic too: the item shows on while the device work runs,
                    // and each failure branch turns it back off.
                    mDescriptionProgressBar.showWithContent(R.string.devices_push_enable_push);

                    // update the ui
                    mEditDevice.setIsPushOn(true);
                    buildAppPushItem(true);

                    // The registration service is started only when there is no push token yet and
                    // the service is not already running, so repeated taps do not start it twice.
                    // getActivity() is null once the fragment is detached, and then nothing is
                    // started.
                    if (TextUtils.isEmpty(GlobalApplication.getInstance().getPushManager().getToken())
                            && !Utility.isServiceExisted(
                            getContext(), RegistrationIntentService.class.getName())) {
                        FragmentActivity activity = getActivity();
                        if (null != activity) {
                            Intent intent = new Intent(activity, RegistrationIntentService.class);
                            activity.startService(intent);
                        }
                    }

                    mSelGlobalDevice.post(new Runnable() {
                        @Override
                        public void run() {
                            // The device must be opened before the push can be added. A failed
                            // open only reverts the item.
                            boolean isOpen = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                            if (!isOpen) {
                                mEditDevice.setIsPushOn(false);
                                buildAppPushItem(true);
                            } else {
                                // A false result means the add request failed at once, so the
                                // failure toast replaces the progress bar. A true result only
                                // means the request went out, and the real answer comes through
                                // the callback below.
                                Boolean isSuccess = mSelGlobalDevice.addPushToServer(true);
                                if (!isSuccess) {
                                    mEditDevice.setIsPushOn(false);
                                    buildAppPushItem(true);
                                    showFailAndHideProgress(R.string.devices_push_enable_push_failed_dialog_title);
                                } else {
                                    // Built once and reused on later clicks, so it always reads
                                    // the current mSelGlobalDevice and mEditDevice fields.
                                    if (mPushOpenCallback == null) {
                                        mPushOpenCallback = new ICallbackDelegate() {
                                            @Override
                                            public void successCallback(Object object, int requestId) {
                                                mDescriptionProgressBar.hideImmediately();
                                                // The selected device is marked push-on only here,
                                                // after the device confirms, and then saved to the
                                                // database.
                                                mSelGlobalDevice.setIsPushOn(true);
                                                mEditDevice.setIsPushOn(true);
                                                GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                                            }

                                            @Override
                                            public void failCallback(Object object, int requestId) {
                                                pushAddFailed();
                                            }

                                            @Override
                                            public void timeoutCallback(Object object, int requestId) {
                                                pushAddFailed();


                                            }

                                            // Failure and timeout share this rollback of both the
                                            // device and the edit copy.
                                            private void pushAddFailed() {
                                                mSelGlobalDevice.setIsPushOn(false);
                                                mEditDevice.setIsPushOn(false);
                                                buildAppPushItem(true);
                                                showFailAndHideProgress(R.string.devices_push_enable_push_failed_dialog_title);
                                            }
                                        };
                                    }
                                    // Registers mPushOpenCallback for the E_BC_CMD_PUSH_ADD reply
                                    // of this device. Success, failure and timeout all end in one
                                    // of its three methods.
                                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_PUSH_ADD,
                                            mSelGlobalDevice, mPushOpenCallback, true, 10);
                                }
                            }
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "Google Play Services not available",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }


    };
	
	//Share button click
    private View.OnClickListener mShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ShareFragment reads the device UID from the "UID_TO_SHARE" argument.
            ShareFragment shareFragment = new ShareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("UID_TO_SHARE", mSelGlobalDevice.getDeviceUid());
            shareFragment.setArguments(bundle);
            goToSubFragment(shareFragment);
        }
    };

    /**
     * 电池help点击
     */
    private View.OnClickListener mBatteryHelpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HelpMainPage helpMainPage = new HelpMainPage();
            Bundle bundle = new Bundle();
            boolean isChargeCamera;
            int p2pType;
            int liveDuration;
            // A battery device supplies the help data itself. Any other device takes it from the
            // selected channel.
            if(mSelGlobalDevice.isBatteryDevice()){//判断是否是电池设备,根据类型获取显示的信息

                reportEvent("enterBatteryHelpPage");

                // Only the ARGUS_2 and ARGUS_PRO P2P types count as chargeable cameras on this
                // path.
                isChargeCamera = mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.BC_SONG_P2P_TYPE_ARGUS_2
                        || mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.BC_SONG_P2P_TYPE_ARGUS_PRO;
                p2pType = mSelGlobalDevice.getSongP2PType().getValue();
                liveDuration = mSelGlobalDevice.getBatteryDurationForLive();
            }else {
                // Without a selected channel there is nothing to describe, so the help page is not
                // opened.
                if(mSelGlobalChannel==null){
                    return;
                }
                isChargeCamera = mSelGlobalChannel.getIsChargeableCamera();
                p2pType = mSelGlobalChannel.getSongUidType().getValue();
                liveDuration = mSelGlobalChannel.getBatteryDurationForLive();
            }

            // These three keys are the arguments HelpMainPage is given. Both branches always fill
            // all three.
            bundle.putBoolean("APP_INTENT_IS_CHARGEABLE_CAMERA_KEY",isChargeCamera);
            bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY",p2pType);
            bundle.putInt("APP_INTENT_LIVE_DURATION_KEY",liveDuration);
            helpMainPage.setArguments(bundle);

            goToSubFragment(helpMainPage);
        }
    };

    View.OnClickListener mWifiOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            gotoWifiFragment();
        }
    };

    View.OnClickListener mNetworkOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            goToNetworkFragment();

        }
    };

    View.OnClickListener mDisplayOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Navigation is posted to the UI handler rather than done inside the click, so it runs
            // on a later turn of the UI thread.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    DisplayFragment displayFragment = new DisplayFragment();
                    // The class name goes along as a second argument to goToSubFragment.
                    goToSubFragment(displayFragment, displayFragment.getClass().getName());
                }
            });
        }
    };

    View.OnClickListener mQualityOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoEncodeFragment();
        }
    };

    View.OnClickListener mSoundHasSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SoundFragment remoteSoundFragment = new SoundFragment();
            goToSubFragment(remoteSoundFragment, remoteSoundFragment.getClass().getName());
        }
    };

}
