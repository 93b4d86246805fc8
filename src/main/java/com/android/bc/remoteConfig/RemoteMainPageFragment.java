/*
 * Runs the top-level remote settings page for one selected device. It opens the device on the
 * device's own queue and turns the device's abilities into visibility flags. It then asks the
 * device for each value a visible row needs and draws the sectioned list once no request is still
 * waiting. Requests and their outcomes meet in mGettingTasksStates. When none is pending,
 * updateUiIfAllGettingTaskFinished clones the global device and channel into edit copies, and
 * postRebuildListModel redraws every row from those copies. Toggles write the edit copy and send
 * the change, and a reused UIHandler delegate settles the result. Sub-pages open through
 * goToSubFragment, and removeCallbacksOnDestroy unregisters every delegate on exit and before a
 * device is deleted.
 */
package com.android.bc.remoteConfig;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.RegistrationIntentService;
import com.android.bc.api.BC_CMD_E;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.deviceconfig.BatteryDeviceHelp.HelpMainPage;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import java.util.Map;
import com.android.bc.remoteConfig.OutputSchedule.RecordScheduleFragment;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.sdkdata.remoteConfig.UpgradeInfo.AutoUpgradeInfo;
import com.android.bc.deviceconfig.BatteryInfo.GoBatteryInfoFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.remoteConfig.OutputSchedule.AudioScheduleFragment;
import com.android.bc.remoteConfig.OutputSchedule.EmailScheduleFragment;
import com.android.bc.remoteConfig.OutputSchedule.PushScheduleFragment;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.PushTaskInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.devicemanager.Device;
import com.android.bc.info.AppClient;
import java.util.Iterator;
import com.android.bc.devicemanager.ChannelRemoteManager;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCSYSGeneral;
import com.android.bc.sdkdata.remoteConfig.HDD.HDDInfo;
import java.util.ArrayList;
import android.view.LayoutInflater;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment;
import com.android.bc.deviceconfig.DeviceSetupConfig.InitDeviceActivity;
import com.android.bc.deviceconfig.ReLoginFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import java.util.Collections;
import java.util.HashMap;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.bc.greendao.DBDeviceInfo;

/**
 * Main remote-config page. Each toggle edits the mEditChannel copy first, so the list redraws at
 * once, and sends the change to the device. mSelGlobalChannel keeps the last state the device
 * confirmed. A failure copies the confirmed state back into the edit copy.
 *
 * Main remote-settings page. Each toggle follows the same pattern: flip the edit copy
 * (mEditChannel or mEditDevice) first so the list redraws at once, then send the change to the
 * device. The edit copy is rolled back if opening the device fails, the send returns non-zero, or
 * the async fail or timeout callback fires. The selected global copy is only overwritten on
 * success, so it always holds the last state the device accepted.
 *
 * Loads several remote settings and rebuilds the page list once the requests have reported. Each
 * request stores its outcome in mGettingTasksStates under a fixed string key: 1 for success, -1
 * for error, -2 for timeout.
 *
 * Settings main page that loads several device and channel values before it shows them. Each load
 * records its progress under its own key in mGettingTasksStates, and the page decides between
 * waiting, timeout and loaded from that map alone.
 *
 * purpose: device basic info home
 *
 * Top-level remote config page for the selected device. It opens the device on the device's own
 * queue, then fills a sectioned list through mListAdapterModelBuilder. A delete-device footer sits
 * below the list. Non-admin accounts only see the password item.
 *
 * Main remote-config page for the selected device. It opens the sub-pages, applies a changed video
 * standard, and handles reboot, restore and delete.
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment {
    private static final String TAG = "RemoteMainPageFragment";

    /**
     * Keys that name sections and rows in the section list model; several item keys also name
     * entries in mGettingTasksStates. The code below passes string literals with the same text
     * instead of these constants, so changing a value here does nothing unless every matching
     * literal in this class is changed with it. The list builder finds rows by these keys, for
     * example when getIsToggleItemOn reads a toggle's shown state.
     */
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
    /**
     * Key for the cloud firmware check in mGettingTasksStates. Only addCheckHasNewCloudFwTask adds
     * it. Its delegate routes timeout to failCallback, so this entry ends as 1 or -1 and cannot
     * set the page to the timeout failure header.
     */
    public static final String GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW = "GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW";

    public static final String SYSTEM_SECTION_KEY = "SYSTEM_SECTION_KEY";
    public static final String SYS_INFO_ITEM_KEY = "SYS_INFO_ITEM_KEY";
    public static final String DEVICE_INFO_SECTION_KEY = "DEVICE_INFO_SECTION_KEY";
    public static final String UPDATE_SECTION_KEY = "UPDATE_SECTION_KEY";
    public static final String MANUAL_UPDATE_ITEM_KEY = "MANUAL_UPDATE_ITEM_KEY";
    public static final String AUTO_UPDATE_TOGGLE_ITEM_KEY = "AUTO_UPDATE_TOGGLE_ITEM_KEY";
    public static final String RESTORE_ITEM_KEY = "RESTORE_ITEM_KEY";

    public static final String REBOOT_ITEM_KEY = "REBOOT_ITEM_KEY";

    /**
     * Guards ensureMotionOpen. It is set just before the motion read is posted and is not cleared
     * anywhere in this class, so the forced motion enable is tried at most once per fragment
     * instance. This holds even when DeviceObserver runs getRemoteData again after an ability
     * change.
     */
    private boolean mIsAlreadyTryEnableMD = false;

    /** 是否使用过Push */
    private boolean mIsAlreadyTryEnablePushTask = false;

    /**
     * Set by getDeviceName on its first call and never cleared here, so the device name is
     * requested once per fragment instance. Later getRemoteData passes skip the name read, and it
     * is not tracked in mGettingTasksStates.
     */
    private boolean mIsAlreadyTryGetDeviceName = false;

    private ListView mListView;

    // Data
    private RemoteSectionListViewAdapter mRemoteSectionListViewAdapter;

    // for record config item
    private boolean mIsShowRecordItem;

    //默认不显示
    private boolean mIsShowMDToggle = false;

    /**
     * if email task item is showed when update UI list item
     */
    private boolean mIsShowEmailTaskToggle = false;
    /**
     * The show flags from here on are filled by getSupportedItemsToShowByAbility and read by
     * postRebuildListModel and the build helpers. They stay false until abilities are read, so no
     * optional row appears before then. Restore follows admin permission alone, while reboot also
     * needs the device's reboot ability.
     */
    private boolean mIsShowRestoreItem = false;
    private boolean mIsShowRebootItem = false;
    private boolean mIsShowWifiItem = false;

    /**
     * IR LED
     */
    private boolean mIsShowInfraredLedItem = false;
    private boolean mIsShowIndicatorLedItem = false;

    // Video section
    private boolean mIsShowVideoStandardItem = false;

    /**
     * if alarm sound item is showed when update UI list item
     */
    private boolean mIsShowAlarmSoundToggle = false;

    // Alarm section
    private boolean mIsShowEncodeSoundToggle = false;
    private static final int REMOTE_TO_LOGIN_ACCOUNT = 556;



    /**
     * Header bar that shows loading, load-failure, password-error, login-failure and setup-wizard
     * states. setLoadMode maps page modes onto its modes. Its position listener lays the list out
     * directly below it, so the list moves when the header changes height.
     */
    private RemoteLoadStateHeaderBar mHeaderView;

    /**
     * True only when the device RF version is 2 or 4 and it reports exactly one RF detector. For
     * example, version 4 with two detectors, or version 3 with one, gives no toggle. The toggle
     * reads and writes the device-level RFDetector, not a channel object.
     */
    private boolean mIsShowRFToggle;

    // Storage section
    private boolean mIsShowStorageDeviceItem;

    // System section
    private boolean mIsSupportUpgrade;

    /**
     * Whether this device supports RF settings.
     * For a base station, true if any bound channel supports RF config.
     * Otherwise it equals mIsShowRFToggle.
     */
    private boolean mIsSupportRFSettings;
    /**
     * False for devices whose database info marks them as Wi-Fi IPC. It only matters when the
     * email task toggle is hidden; it then alone decides whether the plain email settings row is
     * built.
     */
    private boolean mIsSupportEmail;

    /**
     * 获取设备版本信息，用于设置UI界面
     */
    private ICallbackDelegate mGetSupportCloudFwVerCallback;
    /**
     * Each ICallbackDelegate field is created the first time its request is sent and reused after
     * that, so repeated taps register the same object with UIHandler. removeCallbacksOnDestroy and
     * removeAllGetTaskListeners unregister by that object. A delegate that was never created is
     * still passed to removeCallback as null.
     */
    private ICallbackDelegate mIsAutoUpdateCallback;
    private ICallbackDelegate mSetAutoUpdateCallback;
    private ICallbackDelegate mIsHaveNewFirmwareCallback;
    private ICallbackDelegate mClickCheckHaveNewFirmwareCallback;

    /**
     * Set once the manual firmware check has succeeded.
     */
    private boolean mIsGetHasNewVersionSuccess;

    /**
     * Reset in findContainerChildViews and set inside the task posted by getUpgradeInfoData.
     * getRemoteData sends the background firmware query only while it is false, so the query goes
     * out at most once each time the views are created.
     */
    private boolean mIsGetHasNewVerCmdSentBefore;
    private ICallbackDelegate mGetDeviceNameCallback;

    /**
     * Row model obtained from mRemoteSectionListViewAdapter. Every build helper appends rows to
     * it, initBuilder empties it, and getIsToggleItemOn reads the state a toggle row currently
     * shows. The click listeners invert that state to get the value to send.
     */
    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;
    private ICallbackDelegate mGetSystemVersionCallback;
    private ICallbackDelegate mGetHddCallback;
    private ICallbackDelegate mCloudConfigDelegate;
    private ICallbackDelegate mGetPushTaskCallback;

    // Callbacks
    private ICallbackDelegate mPushOpenCallback;

    private ICallbackDelegate mGetIsMotionOpenTaskCallback;
    private ICallbackDelegate mGetAudioTaskCallback;

    private ICallbackDelegate mSetAudioTaskCallback;
    private ICallbackDelegate mGetEmailTaskCallback;

    // email task toggle
    private ICallbackDelegate mSetEmailTaskCallback;
    private ICallbackDelegate mGetLedCallback;
    private ICallbackDelegate mGetSystemGeneralInfoCallback;
    private ICallbackDelegate mGetEncodeDataCallback;
    private ICallbackDelegate mGetRfDataCallback;
    private ICallbackDelegate mGetMotionAndEnsureItOpenTaskCallback;

    // mXXCallback is the callback to set info. mGetXXCallback is the callback when get info from the device
    private ICallbackDelegate mSetVideoStandardCallback;
    private ICallbackDelegate mSetRfCallback;
    private ICallbackDelegate mSetInfraredLEDCallback;
    private ICallbackDelegate mSetIndicatorLEDCallback;

    //---- ToggleButtons OnClickListeners Start ----

    // sound toggle
    private ICallbackDelegate mSetEncodeSoundCallback;

    // mdDetector toggle
    private ICallbackDelegate mSetMotionCallback;

    // Member variables
    private DeviceObserver mDeviceObserver;
    private ICallbackDelegate mRebootCallback;
    private ICallbackDelegate mRestoreCallback;
    private ICallbackDelegate mGetNetworkCallback;
    private ICallbackDelegate mBatteryCallback;

    /**
     * Per-request progress keyed by item key: 0 while waiting, then 1, -1 or -2. A key's presence
     * also means the request was already sent, so getRemoteData skips it until
     * callGetDataOnEnterPage clears the map. Tasks posted on the device queue and the callback
     * delegates both write it, which is why findContainerChildViews creates it as a synchronized
     * map.
     */
    private Map<String, Integer> mGettingTasksStates;

    //all getting tasks finished
    private boolean mIsAllGetTaskFinish;
    /**
     * Button in the list footer, inflated in findContainerChildViews and wired in setListener to
     * onDeleteDeviceClick.
     */
    private Button mDeleteDeviceButton;


    /**
     * Push button click
     */
    private View.OnClickListener mPushClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The branch follows the state last confirmed on mSelGlobalDevice, not the toggle
            // shown. A tap while a previous enable is still pending therefore acts on what the
            // global device holds at that moment.
            if(mSelGlobalDevice.getIsPushOn())
            {
                reportEvent("RemoteConfig", "disablePush");
                // the push is on, disable it
                mDescriptionProgressBar.showWithContent(R.string.devices_push_disable_push);

                // update the ui
                mEditDevice.setIsPushOn(false);
                // The edit copy is switched off first so the row redraws at once. The check queued
                // below sets it back on if the removal did not clear the global flag.
                buildAppPushItem(true);

                // Push type 0 removes the registration through the UDP path. That path needs a
                // non-empty push UID, a handle other than -1 and a non-empty UID key; if any is
                // missing nothing is sent, and the queued check below decides from the global flag
                // alone.
                if(mSelGlobalDevice.getPushType() == 0)   // UDP push
                {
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
                    // Push type 1 removes the HTTP push token from the server. Any other type is
                    // only logged, and the queued check then still runs.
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

                // Queued on the device after the removal task and then moved to the UI thread. If
                // mSelGlobalDevice still reports push on, the removal counts as failed: the row
                // goes back on and a long toast is shown. Otherwise the device is saved to the
                // database with push off. No UIHandler delegate is involved on this path.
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
                // If the availability check throws, the value stays 0. That is the value of
                // ConnectionResult.SUCCESS, so the enable path still runs.
                int isGooglePlayServicesAvailable = 0;
                try {
                    isGooglePlayServicesAvailable =
                            GoogleApiAvailability.getInstance().
                                    isGooglePlayServicesAvailable(getContext());
                } catch (Exception e) {
                }
                if (isGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
                    mDescriptionProgressBar.showWithContent(R.string.devices_push_enable_push);

                    // update the ui
                    mEditDevice.setIsPushOn(true);
                    buildAppPushItem(true);

                    // Starts RegistrationIntentService only when no push token is held and the
                    // service is not already running. The device request below is posted right
                    // away and does not wait for a token.
                    if (TextUtils.isEmpty(GlobalApplication.getInstance().getPushManager().getToken())
                            && !Utility.isServiceExisted(
                            getContext(), RegistrationIntentService.class.getName())) {
                        FragmentActivity activity = getActivity();
                        if (null != activity) {
                            Intent intent = new Intent(activity, RegistrationIntentService.class);
                            activity.startService(intent);
                        }
                    }

                    // The device is opened on its own queue. If opening fails, the row turns back
                    // off. If addPushToServer returns false, the row turns back off and the
                    // failure text is shown. Only when the send is accepted is the reused
                    // mPushOpenCallback registered for E_BC_CMD_PUSH_ADD.
                    mSelGlobalDevice.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean isOpen = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                            if (!isOpen) {
                                mEditDevice.setIsPushOn(false);
                                buildAppPushItem(true);
                            } else {
                                Boolean isSuccess = mSelGlobalDevice.addPushToServer(true);
                                if (!isSuccess) {
                                    mEditDevice.setIsPushOn(false);
                                    buildAppPushItem(true);
                                    showFailAndHideProgress(R.string.devices_push_enable_push_failed_dialog_title);
                                } else {
                                    if (mPushOpenCallback == null) {
                                        mPushOpenCallback = new BaseCallbackDelegate() {
                                            @Override
                                            public void successCallback(Object object, int requestId) {
                                                // Success writes the flag into both the global and
                                                // the edit device and saves the device. The row
                                                // already shows on from the tap, so it is not
                                                // rebuilt here.
                                                mDescriptionProgressBar.hideImmediately();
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

                                            // Shared by fail and timeout. It clears the flag on
                                            // both copies, so the global device again matches what
                                            // the server holds. It then redraws the row and shows
                                            // the failure text, which also hides the progress bar.
                                            private void pushAddFailed() {
                                                mSelGlobalDevice.setIsPushOn(false);
                                                mEditDevice.setIsPushOn(false);
                                                buildAppPushItem(true);
                                                showFailAndHideProgress(R.string.devices_push_enable_push_failed_dialog_title);
                                            }
                                        };
                                    }
                                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_PUSH_ADD,
                                            mSelGlobalDevice, mPushOpenCallback, true, 10);
                                }
                            }
                        }
                    });
                } else {
                    // Without Google Play Services nothing is changed: the edit copy and the row
                    // stay as they were, and only a short toast is shown.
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
            // Passes the device UID under the key UID_TO_SHARE. buildHeadSectionModel only builds
            // the share row when that UID is non-empty.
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
            // Collects three help arguments. For a battery device they come from the device, and
            // the chargeable flag is true only for the two song p2p types tested below. Otherwise
            // they come from mSelGlobalChannel, and without a selected channel the tap does
            // nothing.
            HelpMainPage helpMainPage = new HelpMainPage();
            Bundle bundle = new Bundle();
            boolean isChargeCamera;
            int p2pType;
            int liveDuration;
            if(mSelGlobalDevice.isBatteryDevice()){//判断是否是电池设备,根据类型获取显示的信息

                reportEvent("enterBatteryHelpPage");

                isChargeCamera = mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.ARGUS_2
                        || mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.ARGUS_PRO;
                p2pType = mSelGlobalDevice.getSongP2PType().getValue();
                liveDuration = mSelGlobalDevice.getBatteryDurationForLive();
            }else {
                if(mSelGlobalChannel==null){
                    return;
                }
                isChargeCamera = mSelGlobalChannel.getIsChargeableCamera();
                p2pType = mSelGlobalChannel.getSongUidType().getValue();
                liveDuration = mSelGlobalChannel.getBatteryDurationForLive();
            }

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
            // The Wi-Fi row exists only when mIsShowWifiItem is set, so this listener is reached
            // only for Wi-Fi capable devices.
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
            // Posted to mUIHandler instead of opened inline, so the page change runs after the
            // current click dispatch returns.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    DisplayFragment displayFragment = new DisplayFragment();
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

    View.OnClickListener mSoundToggleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Both copies are needed: the edit channel's encode selection is flipped for display,
            // and the global channel supplies the confirmed stream values that are sent to the
            // device.
            if (mEditChannel == null || mSelGlobalChannel == null)
            {
                Log.e(
                        getClass().getName(),
                        "(onClick) --- mEditChannel or mSelGlobalChannel is null");
                return;
            }

            final boolean isOpenAfterClick;
            // The new value is the inverse of what the row shows, read from the list model and not
            // from channel data. If the row was built from stale data, the tap still flips what
            // the user sees.
            if (!mListAdapterModelBuilder.getIsToggleItemOn("SOUND_TOGGLE_ITEM_KEY"))
            {
                isOpenAfterClick = true;
            }
            else
            {
                isOpenAfterClick = false;
            }

            if (isOpenAfterClick)
            {
                reportEvent("encodeSoundOn");
            }
            else
            {
                reportEvent("encodeSoundOff");
            }

            // The audio flag is flipped in the edit copy's selection. A null selection means the
            // encode data was never loaded, and the tap is dropped with a log.
            final EncodeCurrentSel editEncodeCurrentSel = mEditChannel.getChannelRemoteManager()
                    .getEncodeCurrentSel();
            if (editEncodeCurrentSel == null)
            {
                Log.e("RemoteMainPageFragment", "(onClick) --- encodeCurrentSel is null");
                return;
            }

            // Audio is set the same on the main, sub and extended streams. buildEncodeSoundItem
            // shows the row on when any of them is on, so setting all three keeps the row
            // consistent with the tap.
            editEncodeCurrentSel.getMainEncodeSel().getEncodeCFG().setAudio(isOpenAfterClick);
            editEncodeCurrentSel.getSubEncodeSel().getEncodeCFG().setAudio(isOpenAfterClick);
            editEncodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().setAudio(isOpenAfterClick);
            buildEncodeSoundItem(true);

            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            // Device work runs on the device's queue. Each rollback below writes the opposite
            // value back into the same three edit streams and redraws the row, and the global
            // selection is not touched.
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // if device disconnect before click setting item
                    if (!mSelGlobalDevice.openDevice())
                    {
                        showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                        editEncodeCurrentSel.getMainEncodeSel().getEncodeCFG().setAudio(
                                !isOpenAfterClick);
                        editEncodeCurrentSel.getSubEncodeSel().getEncodeCFG().setAudio(
                                !isOpenAfterClick);
                        editEncodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().setAudio(
                                !isOpenAfterClick);
                        buildEncodeSoundItem(true);
                    }
                    else
                    {
                        // Resolution, frame rate, bit rate, width and height come from the
                        // confirmed global selection, so the only value that differs from what the
                        // device holds is the audio flag.
                        final EncodeCurrentSel encodeCurrentSel = mSelGlobalChannel
                                .getChannelRemoteManager().getEncodeCurrentSel();

                        EncodeSel mainEncodeSel = encodeCurrentSel.getMainEncodeSel();
                        EncodeCFG mainEncodeCFG = mainEncodeSel.getEncodeCFG();
                        EncodeSel subEncodeSel = encodeCurrentSel.getSubEncodeSel();
                        EncodeCFG subEncodeCFG = subEncodeSel.getEncodeCFG();
                        EncodeSel extendsEncodeSel = encodeCurrentSel.getExtendsEncodeSel();
                        EncodeCFG extendsEncodeCFG = extendsEncodeSel.getEncodeCFG();

                        // Three groups of six values in main, sub, extended order, each starting
                        // with the new audio flag. A non-zero return means the request was not
                        // accepted: the edit copy is rolled back at once and no delegate is
                        // registered.
                        int ret = mSelGlobalChannel.remoteSetEncodeCfgJni(
                                isOpenAfterClick,
                                mainEncodeCFG.getResolutionID(),
                                mainEncodeCFG.getFrameRate(),
                                mainEncodeCFG.getBitRate(),
                                mainEncodeSel.getWidth(),
                                mainEncodeSel.getHeight(),
                                isOpenAfterClick,
                                subEncodeCFG.getResolutionID(),
                                subEncodeCFG.getFrameRate(),
                                subEncodeCFG.getBitRate(),
                                subEncodeSel.getWidth(),
                                subEncodeSel.getHeight(),
                                isOpenAfterClick,
                                extendsEncodeCFG.getResolutionID(),
                                extendsEncodeCFG.getFrameRate(),
                                extendsEncodeCFG.getBitRate(),
                                extendsEncodeSel.getWidth(),
                                extendsEncodeSel.getHeight());
                        if (ret != 0)
                        {
                            showFailAndHideProgress();
                            editEncodeCurrentSel.getMainEncodeSel().getEncodeCFG().setAudio(
                                    !isOpenAfterClick);
                            editEncodeCurrentSel.getSubEncodeSel().getEncodeCFG().setAudio(
                                    !isOpenAfterClick);
                            editEncodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().setAudio(
                                    !isOpenAfterClick);
                            buildEncodeSoundItem(true);
                        }
                        else
                        {
                            // Created once and reused on later taps. Each handler returns early
                            // for any callback object other than the current mSelGlobalChannel, so
                            // results for other channels are ignored.
                            if (mSetEncodeSoundCallback == null)
                            {
                                mSetEncodeSoundCallback = new BaseCallbackDelegate()
                                {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // only copy encodeCurrentSel when succeed
                                        mSelGlobalChannel.getChannelRemoteManager()
                                                .setEncodeCurrentSel(
                                                        (EncodeCurrentSel) mEditChannel.getChannelRemoteManager()
                                                                .getEncodeCurrentSel().clone());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        // Failure replaces the whole edit selection with a clone
                                        // of the global one instead of flipping the three flags
                                        // back, so any other edit in that selection is reset as
                                        // well.
                                        mEditChannel.getChannelRemoteManager().setEncodeCurrentSel(
                                                (EncodeCurrentSel) mSelGlobalChannel
                                                        .getChannelRemoteManager().getEncodeCurrentSel()
                                                        .clone());
                                        buildEncodeSoundItem(true);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        mEditChannel.getChannelRemoteManager().setEncodeCurrentSel(
                                                (EncodeCurrentSel) mSelGlobalChannel
                                                        .getChannelRemoteManager().getEncodeCurrentSel()
                                                        .clone());
                                        buildEncodeSoundItem(true);
                                    }
                                };
                            }

                            UIHandler.getInstance().addCallback(
                                    BC_CMD_E.E_BC_CMD_SET_COMPRESS,
                                    mSelGlobalChannel,
                                    mSetEncodeSoundCallback);
                        }
                    }
                }
            });

        }
    };

    // record
    View.OnClickListener mRecordOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            gotoRecordFragment();
        }
    };

    // timing recording
    View.OnClickListener mRecordScheduleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            reportEvent("RemoteConfig", "enterRecordSchedulePage");
            // IPC devices open the schedule editor directly; other devices open
            // RecordScheduleEnableFragment instead.
            if(mSelGlobalDevice.getIsIPCDevice())
            {
                RecordScheduleFragment recordSchedulePageFragment = new RecordScheduleFragment();
                goToSubFragment(recordSchedulePageFragment);
            } else
            {
                RecordScheduleEnableFragment recordScheduleEnableFragment = new RecordScheduleEnableFragment();
                goToSubFragment(recordScheduleEnableFragment);
            }
        }
    };

    // SD card
    View.OnClickListener mSDCardOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            gotoHDDFragment();
        }
    };

    // video standard
    View.OnClickListener mVideoStandardOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            VideoStandardFragment videoStandardFragment = new VideoStandardFragment();
            goToSubFragment(videoStandardFragment, videoStandardFragment.getClass().getName());
        }
    };

    View.OnClickListener mMDToggleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            final boolean isOpenAfterClick;
            if (!mListAdapterModelBuilder.getIsToggleItemOn(
                    "MOTION_DETECT_ITEM_KEY"))
            {
                isOpenAfterClick = true;
            }
            else
            {
                isOpenAfterClick = false;
            }

            if (mEditChannel == null || mSelGlobalChannel == null)
            {
                Log.e(
                        getClass().getName(),
                        "(onClick) --- mEditChannel or mSelGlobalChannel is null");
                return;
            }

            // detector is the confirmed global motion config: its schedule, sensitivities, time
            // table, record channels and actions are resent unchanged. editDetectorInfo only
            // receives the new enable flag, and a missing detector on either side drops the tap.
            final MDetector detector
                    = mSelGlobalChannel.getChannelRemoteManager().getMDDetector();
            final MDetector editDetectorInfo
                    = mEditChannel.getChannelRemoteManager().getMDDetector();
            if (detector == null || editDetectorInfo == null)
            {
                Log.e("RemoteMainPageFragment", "(onClick) --- detector is null");
                return;
            }

            editDetectorInfo.setIsEnable(isOpenAfterClick);
            // The whole list is rebuilt, not just the row, because the MD settings row for IPCs
            // without email tasks appears or disappears with the edit detector's enable flag.
            postRebuildListModel(true);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_MOTION;
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // if device disconnect before click setting item
                    if (!mSelGlobalDevice.openDevice())
                    {
                        showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                        editDetectorInfo.setIsEnable(!isOpenAfterClick);
                        postRebuildListModel(true);
                    }
                    else
                    {
                        // Fixed four-slot arrays. The loop fills one slot per sensitivity entry,
                        // and any slot past the list stays 0; with two entries, slots 2 and 3 are
                        // sent as zeros.
                        int[] start_hours = new int[4];
                        int[] start_mins = new int[4];
                        int[] end_hours = new int[4];
                        int[] end_mins = new int[4];
                        int[] sensitivities = new int[4];

                        for (int i = 0; i < detector.getSensitivities().size(); i++)
                        {
                            start_hours[i] = ((Sensitivity) detector.getSensitivities().get(i)).getStartHour();
                            start_mins[i] = ((Sensitivity) detector.getSensitivities().get(i)).getStartMin();
                            end_hours[i] = ((Sensitivity) detector.getSensitivities().get(i)).getEndHour();
                            end_mins[i] = ((Sensitivity) detector.getSensitivities().get(i)).getEndMin();
                            sensitivities[i] = ((Sensitivity) detector.getSensitivities().get(i))
                                    .getSensitivity();
                        }

                        // Sends the new enable flag with every other motion field taken from the
                        // global detector. A non-zero return rolls back and rebuilds at once
                        // without waiting for a callback.
                        int ret = mSelGlobalChannel.remoteSetMotionJni(
                                isOpenAfterClick,
                                start_hours,
                                start_mins,
                                end_hours,
                                end_mins,
                                sensitivities,
                                detector.getTimeTable(),
                                detector.getRecordChannels(),
                                detector.getIsSendEmail(),
                                detector.getIsAudioWarning(),
                                detector.getIsSendPush());
                        if (ret != 0)
                        {
                            showFailAndHideProgress();
                            editDetectorInfo.setIsEnable(!isOpenAfterClick);
                            postRebuildListModel(true);
                        }
                        else
                        {
                            if (mSetMotionCallback == null)
                            {
                                mSetMotionCallback = new BaseCallbackDelegate()
                                {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // Success copies only the enable flag into the global
                                        // detector, the only field this toggle changed, so other
                                        // global motion data keeps what the device last returned.
                                        mSelGlobalChannel.getChannelRemoteManager().getMDDetector()
                                                .setIsEnable(mEditChannel.getChannelRemoteManager()
                                                        .getMDDetector().getIsEnable());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        mEditChannel.getChannelRemoteManager().getMDDetector()
                                                .setIsEnable(mSelGlobalChannel
                                                        .getChannelRemoteManager().getMDDetector()
                                                        .getIsEnable());
                                        postRebuildListModel(true);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        mEditChannel.getChannelRemoteManager().getMDDetector()
                                                .setIsEnable(mSelGlobalChannel
                                                        .getChannelRemoteManager().getMDDetector()
                                                        .getIsEnable());
                                        postRebuildListModel(true);
                                    }
                                };
                            }

                            UIHandler.getInstance()
                                    .addCallback(
                                            bcCmdE,
                                            mSelGlobalChannel,
                                            mSetMotionCallback);
                        }
                    }
                }
            });
        }
    };

    View.OnClickListener mEmailTaskToggleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (mEditChannel == null || mSelGlobalChannel == null)
            {
                Log.e(
                        getClass().getName(),
                        "(onClick) --- mEditChannel or mSelGlobalChannel is null");
                return;
            }

            final boolean isOpenAfterClick;
            if (!mListAdapterModelBuilder.getIsToggleItemOn(
                    "EMAIL_TOGGLE_ITEM_KEY"))
            {
                isOpenAfterClick = true;
            }
            else
            {
                isOpenAfterClick = false;
            }

            // The global email task supplies the time table sent with the new flag. The edit copy
            // holds the flag the row shows, and either one missing drops the tap with a log.
            final EmailTaskInfo emailTaskInfo
                    = mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo();
            final EmailTaskInfo editEmailTaskInfo
                    = mEditChannel.getChannelRemoteManager().getEmailTaskInfo();
            if (emailTaskInfo == null || editEmailTaskInfo == null)
            {
                Log.e("RemoteMainPageFragment", "(onClick) --- emailTaskInfo is null");
                return;
            }

            if (isOpenAfterClick)
            {
                reportEvent("RemoteConfig","EmailOn");
            }
            else
            {
                reportEvent("RemoteConfig","EmailOff");
            }

            // The full list is rebuilt because the email schedule and email settings rows are
            // shown only while this flag is on.
            editEmailTaskInfo.setIsEnable(isOpenAfterClick);
            postRebuildListModel(true);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_EMAIL_TASK;
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // if device disconnect before click setting item
                    if (!mSelGlobalDevice.openDevice())
                    {
                        showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                        editEmailTaskInfo.setIsEnable(!isOpenAfterClick);
                        Log.d(getClass().getName(), "run: "+"!mSelGlobalDevice.openDevice()"+" postRebuildListModel fortest");
                        postRebuildListModel(true);
                    }
                    else
                    {
                        // Only the enable flag and the global time table are sent. A non-zero
                        // return rolls the edit flag back and rebuilds without a callback.
                        int ret = mSelGlobalChannel.remoteSetEmailTaskInfoJni(
                                isOpenAfterClick, emailTaskInfo.getTimeTable());
                        if (ret != 0)
                        {
                            showFailAndHideProgress();
                            editEmailTaskInfo.setIsEnable(!isOpenAfterClick);
                            Log.d(getClass().getName(), "run: "+"ret != 0"+" postRebuildListModel fortest");
                            postRebuildListModel(true);
                        }
                        else
                        {
                            if (mSetEmailTaskCallback == null)
                            {
                                mSetEmailTaskCallback = new BaseCallbackDelegate()
                                {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // On success the global flag takes the edit flag, so a
                                        // later rebuild after re-cloning still shows the accepted
                                        // value.
                                        mSelGlobalChannel.getChannelRemoteManager()
                                                .getEmailTaskInfo().setIsEnable(
                                                mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                                        .getIsEnable());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                                .setIsEnable(mSelGlobalChannel
                                                        .getChannelRemoteManager()
                                                        .getEmailTaskInfo().getIsEnable());
                                        postRebuildListModel(true);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                                .setIsEnable(mSelGlobalChannel
                                                        .getChannelRemoteManager()
                                                        .getEmailTaskInfo().getIsEnable());
                                        postRebuildListModel(true);
                                    }
                                };
                            }

                            UIHandler.getInstance()
                                    .addCallback(
                                            bcCmdE,
                                            mSelGlobalChannel,
                                            mSetEmailTaskCallback);
                        }
                    }
                }
            });
        }
    };

    //---- ToggleButtons OnClickListeners End ----

    /**
     * set audio task
     */
    View.OnClickListener mAudioTaskToggleOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v)
        {
            // Same pattern as the email toggle, written with nested checks instead of early
            // returns. The alarm sound schedule row depends on this flag, so every change rebuilds
            // the full list.
            if(mEditChannel != null && mSelGlobalChannel != null){
                boolean isOpenAfterClick;
                if(!mListAdapterModelBuilder.getIsToggleItemOn("ALARM_SOUND_TOGGLE_ITEM_KEY")){
                    isOpenAfterClick = true;
                }else{
                    isOpenAfterClick = false;
                }

                if (isOpenAfterClick) {
                    reportEvent("OpenAlarmSound");
                } else {
                    reportEvent("CloseAlarmSound");
                }

                final AudioTaskInfo audioTaskInfo = mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo();
                final AudioTaskInfo editAudioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
                if(null != audioTaskInfo && null != editAudioTaskInfo){
                    final boolean isOnShow = isOpenAfterClick;

                    editAudioTaskInfo.setIsEnable(isOpenAfterClick);
                    postRebuildListModel(true);
                    //send edit info to device
                    final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_AUDIO_TASK;
                    mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
                    mSelGlobalDevice.post(new Runnable() {

                        @Override
                        public void run()
                        {
                            if(!mSelGlobalDevice.openDevice()){
                                showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                                editAudioTaskInfo.setIsEnable(!isOnShow);
                                postRebuildListModel(true);
                                return;
                            }
                            // The time table comes from the confirmed global task, so only the
                            // enable flag changes on the device.
                            int nResult = mSelGlobalChannel.remoteSetAudioTaskInfoJni(isOnShow, audioTaskInfo.getTimeTable());
                            if(nResult != 0){
                                showFailAndHideProgress();
                                editAudioTaskInfo.setIsEnable(!isOnShow);
                                postRebuildListModel(true);
                            }else{
                                if(null == mSetAudioTaskCallback){
                                    mSetAudioTaskCallback = new BaseCallbackDelegate() {

                                        @Override
                                        public void successCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                mDescriptionProgressBar.hideAfterMinimumTime();
                                                mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().setIsEnable(mEditChannel.getChannelRemoteManager().getAudioTaskInfo().getIsEnable());
                                            }
                                        }

                                        @Override
                                        public void failCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                showFailAndHideProgress();
                                                mEditChannel.getChannelRemoteManager().getAudioTaskInfo().setIsEnable(mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().getIsEnable());
                                                postRebuildListModel(true);
                                            }
                                        }

                                        @Override
                                        public void timeoutCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                showFailAndHideProgress();
                                                mEditChannel.getChannelRemoteManager().getAudioTaskInfo().setIsEnable(mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().getIsEnable());
                                                postRebuildListModel(true);
                                            }
                                        }
                                    };
                                }
                                UIHandler.getInstance().addCallback(cmd, mSelGlobalChannel, mSetAudioTaskCallback);
                            }
                        }
                    });

                }else{
                    Log.e("RemoteMainPageFragment", "(onClick) --- audioTaskInfo is null");
                }

            }else{
                Log.e(getClass().getName(), "(onClick) --- mEditChannel or mSelGlobalChannel is null");
            }

        }
    };

    /**
     * go to sub fragment motion detect
     */
    View.OnClickListener mMDSettingsGoSubOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            gotoMDFragment();
        }
    };

    /**
     * enable rf alarm
     */
    View.OnClickListener mRFToggleOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            boolean isOpenAfterClick;
            if(!mListAdapterModelBuilder.getIsToggleItemOn("RF_ALARM_TOGGLE_ITEM_KEY")){
                isOpenAfterClick = true;
            }else{
                isOpenAfterClick = false;
            }

            // Works on the device-level RFDetector objects, so the delegate matches on
            // mSelGlobalDevice and is registered against the device rather than a channel.
            final RFDetector detector = mSelGlobalDevice.getRFDetector();
            final RFDetector editRfDetector = mEditDevice.getRFDetector();
            if(null != detector && null != editRfDetector){
                final boolean isOnShow = isOpenAfterClick;

                if (isOpenAfterClick) {
                    reportEvent("PIROn");
                } else {
                    reportEvent("PIROff");
                }

                // The full list is rebuilt because, on non-base-station devices without email
                // tasks, the RF settings row is shown only while the edit RFDetector is enabled.
                editRfDetector.setIsEnable(isOpenAfterClick);
                postRebuildListModel(true);
                //send edit info to device
                final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_RF_CFG;
                mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
                mSelGlobalDevice.post(new Runnable() {

                    @Override
                    public void run()
                    {
                        if(!mSelGlobalDevice.openDevice()){
                            showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                            editRfDetector.setIsEnable(!isOnShow);
                            postRebuildListModel(true);
                            return;
                        }
                        // Every other RF field comes from the global detector: the copy flag, RF
                        // id, invalid flag, the audio, push, email and record actions, the time
                        // table, both sensitivity values and false-alarm reduction. Only the
                        // enable flag is new.
                        int nResult = mSelGlobalDevice.remoteSetRfAlarmCfgJni(detector.isCopyTo(),
                                detector.getRfId(), isOnShow, detector.getInvalid(),
                                detector.getIsAudioWarning(), detector.getIsSendPush(), detector.getIsSendEmail(),
                                detector.getIsRecord(), detector.getTimeTable(),detector.getSensitivityMode(),detector.getSensitivityValue(),
                                detector.isReduceFalseAlarm());
                        if(nResult != 0){
                            showFailAndHideProgress();
                            editRfDetector.setIsEnable(!isOnShow);
                            postRebuildListModel(true);
                        }else{
                            if(null == mSetRfCallback){
                                mSetRfCallback = new BaseCallbackDelegate() {

                                    @Override
                                    public void successCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            mDescriptionProgressBar.hideAfterMinimumTime();
                                            // On success the flag is also written into the
                                            // device's database info and the device is saved, so
                                            // the value outlives this page.
                                            boolean isEnable = mEditDevice.getRFDetector().getIsEnable();
                                            mSelGlobalDevice.getRFDetector().setIsEnable(isEnable);
                                            mSelGlobalDevice.getDBInfo().setIsRfAlarmOpen(isEnable);
                                            GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                                        }
                                    }

                                    @Override
                                    public void failCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            showFailAndHideProgress();
                                            mEditDevice.getRFDetector().setIsEnable(mSelGlobalDevice.getRFDetector().getIsEnable());
                                            postRebuildListModel(true);
                                        }
                                    }

                                    @Override
                                    public void timeoutCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            showFailAndHideProgress();
                                            mEditDevice.getRFDetector().setIsEnable(mSelGlobalDevice.getRFDetector().getIsEnable());
                                            postRebuildListModel(true);
                                        }
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mSetRfCallback);
                        }
                    }
                });



            }else{
                Log.e("RemoteMainPageFragment", "(onClick) --- detector is null");
            }
        }
    };

    /**
     * enable auto update
     */
    View.OnClickListener mAutoUpdateOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            boolean isOpenAfterClick;
            if(!mListAdapterModelBuilder.getIsToggleItemOn("AUTO_UPDATE_TOGGLE_ITEM_KEY")){
                isOpenAfterClick = true;
            }else{
                isOpenAfterClick = false;
            }

            // Device-level auto-upgrade info. Only the auto-update row is rebuilt on change, since
            // no other row depends on this flag.
            final AutoUpgradeInfo autoUpdateInfo = mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo();
            final AutoUpgradeInfo editAutoUpdateInfo = mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo();
            if(null != autoUpdateInfo && null != editAutoUpdateInfo){
                final boolean isOnShow = isOpenAfterClick;

                editAutoUpdateInfo.setIsAutoUpgrade(isOpenAfterClick);
                buildAutoUpdateToggleItem(true);
                //send edit info to device
                final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_AUTO_UPDATE;
                mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
                mSelGlobalDevice.post(new Runnable() {

                    @Override
                    public void run()
                    {
                        if(!mSelGlobalDevice.openDevice()){
                            showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                            editAutoUpdateInfo.setIsAutoUpgrade(!isOnShow);
                            buildAutoUpdateToggleItem(true);
                            return;
                        }
                        // Sends the flag just set from isOnShow in the edit copy. The second
                        // argument is -1, the same value getIsAutoUpdateData passes when reading.
                        int nResult = mSelGlobalDevice.remoteSetAutoUpdateState(editAutoUpdateInfo.getIsAutoUpgrade(), -1);

                        if(nResult != 0){
                            showFailAndHideProgress();
                            editAutoUpdateInfo.setIsAutoUpgrade(!isOnShow);
                            buildAutoUpdateToggleItem(true);
                        }else{
                            if(null == mSetAutoUpdateCallback){
                                mSetAutoUpdateCallback = new BaseCallbackDelegate() {

                                    @Override
                                    public void successCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            mDescriptionProgressBar.hideAfterMinimumTime();
                                            mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo().setIsAutoUpgrade(mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo().getIsAutoUpgrade());
                                        }
                                    }

                                    @Override
                                    public void failCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            showFailAndHideProgress();
                                            mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo().setIsAutoUpgrade(mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo().getIsAutoUpgrade());
                                            buildAutoUpdateToggleItem(true);
                                        }
                                    }

                                    @Override
                                    public void timeoutCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            showFailAndHideProgress();
                                            mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo().setIsAutoUpgrade(mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo().getIsAutoUpgrade());
                                            buildAutoUpdateToggleItem(true);
                                        }
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mSetAutoUpdateCallback);
                        }
                    }
                });

            }else{
                Log.e("RemoteMainPageFragment", "(onClick) --- detector is nullnull == autoUpdateInfo || null == editAutoUpdateInfo");
            }
        }
    };

    /**
     * go to sub fragment led infrared
     */
    View.OnClickListener mLedInfraredGoSubListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            final LedInfraredFragment ledFragment = new LedInfraredFragment();
            goToSubFragment(ledFragment, LedInfraredFragment.class.getName());
        }
    };

    /**
     * led infrared toggle click listener
     */
    View.OnClickListener mLedInfraredToggleClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if(mEditChannel != null && mSelGlobalChannel != null){
                boolean isOpenAfterClick;
                if(!mListAdapterModelBuilder.getIsToggleItemOn("LED_INFRARED_ITEM_KEY")){
                    isOpenAfterClick = true;
                }else{
                    isOpenAfterClick = false;
                }

                if (isOpenAfterClick) {
                    reportEvent("OpenIRLED");
                } else {
                    reportEvent("CloseIRLED");
                }

                // ledState is the confirmed global state. Its version and indicator value are
                // resent unchanged with the new infrared value.
                final LedState ledState = mSelGlobalChannel.getChannelRemoteManager().getLedState();
                final LedState editLedState = mEditChannel.getChannelRemoteManager().getLedState();
                if(null != ledState && null != editLedState){
                    final boolean isOnShow = isOpenAfterClick;

                    // infrared light state: 0 means on, 1 means off
                    editLedState.setInfraredLightState(isOpenAfterClick ? 0 : 1);
                    buildLEDToggleItems(true);
                    //send edit info to device
                    final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_LED_STATE;
                    mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
                    mSelGlobalDevice.post(new Runnable() {

                        @Override
                        public void run()
                        {
                            if(!mSelGlobalDevice.openDevice()){
                                showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                                // Rollback copies the infrared value from the global state instead
                                // of inverting the tap. It therefore returns to whatever the
                                // device holds, including state 2, which buildLEDToggleItems also
                                // shows as on.
                                editLedState.setInfraredLightState(ledState.getInfraredLightState());
                                buildLEDToggleItems(true);
                                return;
                            }

                            // Sends 0 for on and 1 for off together with the global version and
                            // indicator state. A non-zero return restores the global infrared
                            // value without registering the delegate.
                            int nResult = mSelGlobalChannel.remoteSetLEDJni(isOnShow ? 0 : 1, ledState.getVersion(), ledState.getIndicatorLightState());
                            if(nResult != 0){
                                showFailAndHideProgress();
                                editLedState.setInfraredLightState(ledState.getInfraredLightState());
                                buildLEDToggleItems(true);
                            }else{
                                if(null == mSetInfraredLEDCallback){
                                    mSetInfraredLEDCallback = new BaseCallbackDelegate() {

                                        @Override
                                        public void successCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                mDescriptionProgressBar.hideAfterMinimumTime();
                                                // Success copies only the infrared value into the
                                                // global LED state. Fail and timeout copy it back
                                                // the other way and redraw the LED rows.
                                                mSelGlobalChannel.getChannelRemoteManager().getLedState().setInfraredLightState(mEditChannel.getChannelRemoteManager().getLedState().getInfraredLightState());
                                            }
                                        }

                                        @Override
                                        public void failCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                showFailAndHideProgress();
                                                mEditChannel.getChannelRemoteManager().getLedState().setInfraredLightState(mSelGlobalChannel.getChannelRemoteManager().getLedState().getInfraredLightState());
                                                buildLEDToggleItems(true);
                                            }
                                        }

                                        @Override
                                        public void timeoutCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                showFailAndHideProgress();
                                                mEditChannel.getChannelRemoteManager().getLedState().setInfraredLightState(mSelGlobalChannel.getChannelRemoteManager().getLedState().getInfraredLightState());
                                                buildLEDToggleItems(true);
                                            }
                                        }
                                    };
                                }
                                UIHandler.getInstance().addCallback(cmd, mSelGlobalChannel, mSetInfraredLEDCallback);
                            }
                        }
                    });


                }else{
                    Log.e("RemoteMainPageFragment", "(onClick) --- ledState is null");
                }
            }else{
                Log.e(getClass().getName(), "(onClick) --- mEditChannel or mSelGlobalChannel is null");
            }
        }
    };

    View.OnClickListener mLedIndicatorGoSubListener = v -> {
        LedIndicatorFragment fragment = new LedIndicatorFragment();
        goToSubFragment(fragment, LedIndicatorFragment.class.getName());
    };

    /**
     * Toggles the indicator LED: the UI is switched at once and restored if the request fails.
     */
    View.OnClickListener mLedIndicatorClickListener = v -> {
        if (null == mEditChannel || null == mSelGlobalChannel) {
            Log.e(getClass().getName(), "(onClick) --- mEditChannel or mSelGlobalChannel is null");
            return;
        }
        // The indicator encoding is the opposite of infrared: 1 means on and 0 off, matching how
        // buildLEDToggleItems reads the indicator state.
        boolean on = !mListAdapterModelBuilder.getIsToggleItemOn("LED_INDICATOR_ITEM_KEY");
        if (on) {
            reportEvent("OpenIndicatorLED");
        } else {
            reportEvent("CloseIndicatorLED");
        }

        final LedState ledState = mSelGlobalChannel.getChannelRemoteManager().getLedState();
        final LedState editLedState = mEditChannel.getChannelRemoteManager().getLedState();
        if (null == ledState || null == editLedState) {
            Log.e("RemoteMainPageFragment", "(onClick) --- ledState is null");
            return;
        }
        editLedState.setIndicatorLightState(on ? 1 : 0);
        buildLEDToggleItems(true);
        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (!mSelGlobalDevice.openDevice()) {
                    showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                    editLedState.setIndicatorLightState(ledState.getIndicatorLightState());
                    buildLEDToggleItems(true);
                    return;
                }
                // Sends the global infrared state and version with the new indicator value, so a
                // pending infrared change is not sent on this path.
                int rtn = mSelGlobalChannel.remoteSetLEDJni(ledState.getInfraredLightState(),
                        ledState.getVersion(), on ? 1 : 0);
                if (rtn != 0) {
                    showFailAndHideProgress();
                    editLedState.setIndicatorLightState(ledState.getIndicatorLightState());
                    buildLEDToggleItems(true);
                    return;
                }
                if (mSetIndicatorLEDCallback == null) {
                    mSetIndicatorLEDCallback = new BaseCallbackDelegate() {
                        @Override
                        public void successCallback(Object callbackObj, int rtn) {
                            if (callbackObj == mSelGlobalChannel) {
                                mDescriptionProgressBar.hideAfterMinimumTime();
                                // Success clones the whole edit LED state into the global copy.
                                // Fail and timeout clone the global state back, which also resets
                                // the edit infrared value.
                                mSelGlobalChannel.getChannelRemoteManager().setLedState((LedState) mEditChannel.getChannelRemoteManager().getLedState().clone());
                            }
                        }

                        @Override
                        public void failCallback(Object callbackObj, int rtn) {
                            if (callbackObj == mSelGlobalChannel) {
                                showFailAndHideProgress();
                                mEditChannel.getChannelRemoteManager().setLedState((LedState) mSelGlobalChannel.getChannelRemoteManager().getLedState().clone());
                                buildLEDToggleItems(true);
                            }
                        }

                        @Override
                        public void timeoutCallback(Object callbackObj, int rtn) {
                            if (callbackObj == mSelGlobalChannel) {
                                showFailAndHideProgress();
                                mEditChannel.getChannelRemoteManager().setLedState((LedState) mSelGlobalChannel.getChannelRemoteManager().getLedState().clone());
                                buildLEDToggleItems(true);
                            }
                        }
                    };
                }
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_LED_STATE, mSelGlobalChannel, mSetIndicatorLEDCallback);
            }
        });

    };

    View.OnClickListener mEmailSettingsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoEmailFragment();
        }
    };

    View.OnClickListener mEmailScheduleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EmailScheduleFragment fragment = new EmailScheduleFragment();
            goToSubFragment(fragment, fragment.getClass().getName());
        }
    };

    View.OnClickListener mPushScheduleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PushScheduleFragment fragment = new PushScheduleFragment();
            goToSubFragment(fragment, fragment.getClass().getName());
        }
    };

    View.OnClickListener mAudioScheduleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportEvent("ToAudioSchedule");
            AudioScheduleFragment fragment = new AudioScheduleFragment();
            goToSubFragment(fragment, fragment.getClass().getName());
        }
    };

    View.OnClickListener mRFSettingsGoSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportEvent("enterAlarmSettingsPage");
            goToRFragment();
        }
    };

    View.OnClickListener mPasswordOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportEvent("enterChangePasswordPage");
            gotoPasswordFragment();
        }
    };

    // System section
    View.OnClickListener mSystemInfoGoSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoSystemFragment();
        }
    };

    View.OnClickListener mGoChargeInfoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BatteryChargeInfoFragment fragment = new BatteryChargeInfoFragment();
            goToSubFragment(fragment);
        }
    };

    View.OnClickListener mViewGoDeviceBatteryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.GO) {
                GoBatteryInfoFragment fragment = new GoBatteryInfoFragment();
                goToSubFragment(fragment);
            }
        }
    };

    View.OnClickListener mGeneralGoSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToGeneralConfigFragment();
        }
    };

    View.OnClickListener mRestoreOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRestoreDialog();
        }
    };

    View.OnClickListener mRebootOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRebootDialog();
        }
    };

    View.OnClickListener mUpgradeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToUpgradeFragment();
        }
    };

    View.OnClickListener mCheckVersionClickListener = v -> {
        // Manual firmware check for the upgrade row shown before any check has succeeded. The
        // progress text stays up until a delegate or the rejection branch hides it.
        mDescriptionProgressBar.showWithContent(R.string.remote_config_page_check_upgrade_info);

        mSelGlobalDevice.post(() -> {
            // openDeviceAndRefreshUIBeforeSet decides what the page shows when opening fails; this
            // task just stops.
            boolean isOpen = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
            if (!isOpen) {
                return;
            }
            // Request online firmware info; a busy SDK still gets the listener
            int rtn = mSelGlobalDevice.remoteGetOnlineNewFwInfo();
            // Any code other than busy or OK counts as rejected. Progress is hidden and a toast
            // shown on the UI thread, and no delegate is registered.
            if (rtn != BC_RSP_CODE.E_BC_SDK_BUSY.getValue() && rtn != BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                mUIHandler.post(() -> {
                    mDescriptionProgressBar.hideImmediately();
                    Toast.makeText(getContext(), R.string.remote_config_page_check_upgrade_info_failed, Toast.LENGTH_SHORT).show();
                });
                return;
            }

            if (null == mClickCheckHaveNewFirmwareCallback) {
                mClickCheckHaveNewFirmwareCallback = new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object callbackObj, int rtn) {
                        if (callbackObj == mSelGlobalDevice) {
                            // Marks the check as successful, so buildManualUpdateItem switches
                            // from the tappable check row to either the upgrade row or the
                            // latest-version row. It then opens the upgrade page when new firmware
                            // exists, or reports that the newest version is installed.
                            mIsGetHasNewVersionSuccess = true;
                            mDescriptionProgressBar.hideImmediately();
                            buildManualUpdateItem(true);
                            if (mSelGlobalDevice.isHasNewFirmware()) {
                                goToUpgradeFragment();
                            } else {
                                Toast.makeText(getContext(), R.string.update_config_page_newest_version, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void failCallback(Object callbackObj, int rtn) {
                        if (callbackObj == mSelGlobalDevice) {
                            mDescriptionProgressBar.hideImmediately();
                            Toast.makeText(getContext(), R.string.remote_config_page_check_upgrade_info_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void timeoutCallback(Object callbackObj, int rtn) {
                        if (callbackObj == mSelGlobalDevice) {
                            mDescriptionProgressBar.hideImmediately();
                            Toast.makeText(getContext(), R.string.remote_config_page_check_upgrade_info_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                };
            }
            // Uses its own delegate for E_BC_CMD_GET_ONLINE_NEW_FIRMWARE, separate from the
            // background query in getUpgradeInfoData, and passes true and 20 as the extra
            // arguments.
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_ONLINE_NEW_FIRMWARE, mSelGlobalDevice, mClickCheckHaveNewFirmwareCallback, true, 20);
        });
    };

    private void getSupportedItemsToShowByAbility() {
        // Only reads abilities and sets flags; nothing is sent. It must run before getRemoteData,
        // which chooses what to request from these flags. Most channel-based flags need
        // mSelGlobalChannel and come out false without it.
        if (null == mSelGlobalDevice) {
            Log.d("RemoteMainPageFragment", "(initSupport) --- null == mSelGlobalDevice");
            return;
        }

        // Wifi
        mIsShowWifiItem = mSelGlobalDevice.getIsSupportWifi();

        // Audio
        // IPC whose first channel supports audio
        mIsShowEncodeSoundToggle = mSelGlobalDevice.getIsIPCDevice() && null != mSelGlobalDevice.getChannelAtIndex(0)
                && mSelGlobalDevice.getChannelAtIndex(0).getIsSupportAudio();

        // Storage Device (HDD or SD Card)
        mIsShowStorageDeviceItem = mSelGlobalDevice.getIsSupportHDD() || mSelGlobalDevice.getIsSupportSDCard();

        // Record
        mIsShowRecordItem = mSelGlobalDevice.getIsSupportRecordConfig();

        // Motion Detect
        mIsShowMDToggle = (null != mSelGlobalChannel)
                && mSelGlobalDevice.getIsIPCDevice() && mSelGlobalChannel.getIsSupportMotion()
                && !mSelGlobalDevice.isSupportEmailTask();

        // RF Settings
        mIsShowRFToggle = (mSelGlobalDevice.getRfVersion() == 2 || mSelGlobalDevice.getRfVersion() == 4) && mSelGlobalDevice.getRfNumbers() == 1;
        // For a base station the RF settings row depends on the bound channels, not on the
        // station's own RF version. One channel with channel RF config is enough to show it.
        if (mSelGlobalDevice.getIsBaseStationDevice()) {
            // Traverse base-bind channel list to check if any support channel rf cfg
            mIsSupportRFSettings = false;
            for (Channel bindChannel : mSelGlobalDevice.getBaseBindChannelList()) {
                if (bindChannel.getIsSupportChannelRfCfg()) {
                    mIsSupportRFSettings = true;
                    break;
                }
            }
        } else {
            mIsSupportRFSettings = mIsShowRFToggle;
        }

        // Infrared LED
        if (!mSelGlobalDevice.getIsIPCDevice()) {
            mIsShowInfraredLedItem = false;
            // For non-IPC devices, check whether any available channel supports infrared led.
            for (Channel channel : mSelGlobalDevice.getAvailableChannelList()) {
                if (channel.getIsSupportInfraredLed()) {
                    mIsShowInfraredLedItem = true;
                    break;
                }
            }
        } else {
            // Just check current channel
            mIsShowInfraredLedItem = null != mSelGlobalChannel && mSelGlobalChannel.getIsSupportInfraredLed();
        }

        if (!mSelGlobalDevice.getIsIPCDevice()) {
            mIsShowIndicatorLedItem = false;
            // For non-IPC devices, check whether any available channel supports indicator led.
            for (Channel channel : mSelGlobalDevice.getAvailableChannelList()) {
                if (channel.getIsSupportIndicatorLight()) {
                    mIsShowIndicatorLedItem = true;
                    break;
                }
            }
        } else {
            // Just check current channel
            mIsShowIndicatorLedItem = null != mSelGlobalChannel && mSelGlobalChannel.getIsSupportIndicatorLight();
        }

        // Mail Config
        mIsShowEmailTaskToggle = null != mSelGlobalChannel && mSelGlobalDevice.isSupportEmailTask() && mSelGlobalDevice.getIsIPCDevice();

        mIsShowAlarmSoundToggle = null != mSelGlobalChannel
                && mSelGlobalDevice.getIsIPCDevice() && mSelGlobalChannel.getIsSupportAudioAlarmEnable();

        // Read from the device database info, not from the ability data used by the other flags.
        mIsSupportEmail = !mSelGlobalDevice.getDBInfo().getIsWifiIpc();

        // Restore to Factory
        mIsShowRestoreItem = mSelGlobalDevice.getHasAdminPermission();

        // Reboot
        mIsShowRebootItem = mSelGlobalDevice.getHasAdminPermission() && mSelGlobalDevice.getIsSupportReboot();

        // Upgrade Version
        mIsSupportUpgrade = mSelGlobalDevice.getIsSupportAutoUpdate();

        // Video Standard
        mIsShowVideoStandardItem = mSelGlobalDevice.getIsSupportVideoStandard()
                && !mSelGlobalDevice.getIsBaseStationDevice();
    }

    private void getRemoteData() {
        // Starts every read the visible rows need and records each one in mGettingTasksStates. A
        // request is skipped when its key is already present, so calling this again after an
        // ability change only sends what is new. All wanted keys are set to 0 before any request
        // is posted; otherwise an early reply could see only some keys and let
        // updateUiIfAllGettingTaskFinished finish too soon.
        if (null == mGettingTasksStates) {
            Log.e(this.getClass().getName(), "(getRemoteData) --- mGettingTasksStates is null");
            return;
        }

        if (null == mSelGlobalDevice) {
            Log.e("RemoteMainPageFragment", "(getRemoteData) ---null == mSelGlobalDevice");
            return;
        }

        boolean isTryToGetSystemGeneral = false;
        // The network read has no ability flag; it is wanted on every pass where its key is
        // absent.
        boolean isGetNetwork = !mGettingTasksStates.containsKey("NETWORK_ITEM_KEY");
        final boolean isGetSoundButton = isHasChannel() && mIsShowEncodeSoundToggle && !mGettingTasksStates.containsKey("SOUND_TOGGLE_ITEM_KEY");
        final boolean isGetSDCard = mIsShowStorageDeviceItem && !mGettingTasksStates.containsKey("HDD_ITEM_KEY");
        final boolean isShowMDToggle = isHasChannel() && mIsShowMDToggle && !mGettingTasksStates.containsKey("MOTION_DETECT_ITEM_KEY");
        final boolean isGetRf = mIsShowRFToggle && !mGettingTasksStates.containsKey("RF_ALARM_TOGGLE_ITEM_KEY");
        // The LED read is only for IPC devices, because non-IPC LED rows just open sub-pages. Both
        // LED rows share the LED_INFRARED_ITEM_KEY state, since one read fills both.
        final boolean isGetLed = mSelGlobalDevice.getIsIPCDevice() && isHasChannel() && (mIsShowInfraredLedItem || mIsShowIndicatorLedItem) && !mGettingTasksStates.containsKey("LED_INFRARED_ITEM_KEY");
        final boolean isGetEmailTask = isHasChannel() && mIsShowEmailTaskToggle && !mGettingTasksStates.containsKey("EMAIL_TOGGLE_ITEM_KEY");
        final boolean isGetAlarmAudioTask = isHasChannel() && mIsShowAlarmSoundToggle && !mGettingTasksStates.containsKey("ALARM_SOUND_TOGGLE_ITEM_KEY");
        final boolean isGetVideoStandard = mIsShowVideoStandardItem && !mGettingTasksStates.containsKey("VIDEO_STANDARD_KEY");
        final boolean isGetAutoUpgrade = mIsSupportUpgrade && !mGettingTasksStates.containsKey("AUTO_UPDATE_TOGGLE_ITEM_KEY");

        if (isGetNetwork) {
            mGettingTasksStates.put("NETWORK_ITEM_KEY", 0);
        }
        if (isGetSoundButton) {
            mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", 0);
        }
        if (isGetSDCard) {
            mGettingTasksStates.put("HDD_ITEM_KEY", 0);
        }
        if (isShowMDToggle) {
            mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", 0);
        }
        if (isGetRf) {
            mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", 0);
        }
        if (isGetLed) {
            mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", 0);
        }
        if (isGetEmailTask) {
            mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", 0);
        }
        if (isGetAlarmAudioTask) {
            mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY", 0);
        }
        if (isGetVideoStandard) {
            mGettingTasksStates.put("VIDEO_STANDARD_KEY", 0);
        }
        if (isGetAutoUpgrade) {
            mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY", 0);
        }

        /********* get device name *********/
        getDeviceName();

        // Each call below runs only if its key was set to 0 in this pass. Every one records an
        // outcome, including -1 for a rejected request, so none of these keys stays 0 waiting for
        // a callback that was never registered.
        if (isGetNetwork) {
            getNetworkData();
        }
        if (isGetSoundButton) {
            getSoundOpenData();
        }
        if (isGetSDCard) {
            getHDDData();
        }
        // Motion is either read for the toggle, or, when the toggle is hidden but some channel
        // supports motion and the device has email tasks, ensureMotionOpen quietly switches motion
        // on. One pass never does both.
        if (isShowMDToggle) {
            getMotionData();
        } else {
           if (mSelGlobalDevice.getIsAnyChannelSupportMotion() && mSelGlobalDevice.isSupportEmailTask()) {
                ensureMotionOpen();
            }
        }
        if (isGetRf) {
            getRfData();
        }
        if (isGetLed) {
            getLEDData();
        }
        if (isGetEmailTask) {
            getEmailTaskData();
        }
        // The push task check is not tracked in the map, so it has no effect on when loading
        // finishes.
        if (mSelGlobalDevice.isSupportPushTask()) {
            ensurePushTaskOpen();
        }
        if (isGetAlarmAudioTask) {
            getAlarmSoundData();
        }
        if (isGetVideoStandard) {
            getSystemGeneralVideoStandardData();
        }
        if (isGetAutoUpgrade) {
            getIsAutoUpdateData();
        }
        // The background firmware query has no map key either. The list can be shown before it
        // answers, and its delegate then redraws the upgrade row.
        if (mIsSupportUpgrade && !mIsGetHasNewVerCmdSentBefore) {
            isTryToGetSystemGeneral = true;
        }

        if (isTryToGetSystemGeneral)
        {
            getUpgradeInfoData();
        }

        // addCheckHasNewCloudFwTask adds its own key and may decline without adding one, in which
        // case loading does not wait for it.
        if(!mGettingTasksStates.containsKey("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW")){
            addCheckHasNewCloudFwTask();
        }

    }

    private void getDeviceName() {
        // Fetches the device name once per instance. IPCs read it from the channel OSD, other
        // devices from the system general config. Neither read is tracked in mGettingTasksStates,
        // so loading never waits for the name.
        if (mSelGlobalDevice == null) {
            Log.e(this.getClass().getName(), "(getDeviceName) --- mSelGlobalDevice is null");
            return;
        }

        if (!mIsAlreadyTryGetDeviceName) {
            mIsAlreadyTryGetDeviceName = true;
        } else {
            return;
        }

        if (mSelGlobalDevice.getIsIPCDevice()) {
            getIPCDeviceName();
        } else {
            getNotIPCDeviceName();
        }
    }


    private void getNotIPCDeviceName() {
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Same GET_SYS request as the video standard read. Its success handler only
                // redraws the name row, which buildDeviceNameItem fills from getSysGeneral.
                int ret = mSelGlobalDevice.remoteGetSysGeneralCfg();

                // Busy is accepted like OK: the request counts as pending and the delegate is
                // registered. Any other code leaves the name row as it was.
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetDeviceNameCallback == null) {
                        mGetDeviceNameCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    buildDeviceNameItem(true);
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_SYS, mSelGlobalDevice, mGetDeviceNameCallback);
                }
            }
        });
    }

    private void getIPCDeviceName() {
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (null == mSelGlobalChannel) {
                    Log.e(this.getClass().getName(), "(run) --- channel is null");
                    return;
                }
                int ret = mSelGlobalChannel.remoteGetOSDJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetDeviceNameCallback == null) {
                        mGetDeviceNameCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                    // On success the OSD channel name becomes the device name and
                                    // is saved to the database before the row is rebuilt. A
                                    // missing OSD result only logs.
                                    OSDData osdData = mSelGlobalChannel.getChannelRemoteManager().getOSDData();

                                    if(osdData == null) {
                                        Log.e(this.getClass().getName(), "(successCallback) ---  osdData is null");
                                        return;
                                    }

                                    mSelGlobalDevice.setDeviceName(osdData.getChannelName());

                                    GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                                    buildDeviceNameItem(true);
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }
                        };
                    }
                    // mGetDeviceNameCallback is shared with the non-IPC path. Only one path runs
                    // per instance, and removeCallbacksOnDestroy uses the same IPC test to remove
                    // it from the channel or from the device.
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_OSD, mSelGlobalChannel, mGetDeviceNameCallback);
                }
            }
        });
    }

    private void ensurePushTaskOpen() {
        // Reads the channel push task once per instance and, if it is off, sends it back on with
        // its current time table. The write has no delegate and no row depends on it, so nothing
        // on the page changes.
        Log.d("RemoteMainPageFragment", "(ensurePushTaskOpen) --- ");
        if (!mIsAlreadyTryEnablePushTask) {
        } else {
            return;
        }

        if (null == mSelGlobalChannel) {
            Log.e(this.getClass().getName(), "(ensurePushTaskOpen) ---" + "channel is null");
            return;
        }
        // The flag is set only after the channel check, so a call made without a channel can try
        // again on a later pass.
        mIsAlreadyTryEnablePushTask = true;

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalChannel.remoteGetPushTaskInfoJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetPushTaskCallback == null) {
                        mGetPushTaskCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                    final PushTaskInfo pushTaskInfo = mSelGlobalChannel.getChannelRemoteManager().getPushTaskInfo();
                                    if(pushTaskInfo == null) {
                                        Log.e("RemoteMainPageFragment", "(onClick) --- " + "pushTaskInfo is null");
                                        return;
                                    }

                                    boolean isEnable = pushTaskInfo.getIsEnable();
                                    if (!isEnable) {
                                        mSelGlobalDevice.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Posted back onto the device queue from the
                                                // delegate, with enable forced to true; its return
                                                // code is not checked.
                                                mSelGlobalChannel.remoteSetPushTaskInfoJni(true, pushTaskInfo.getTimeTable());
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_PUSH_TASK, mSelGlobalChannel, mGetPushTaskCallback);
                }
            }
        });
    }

    private void ensureMotionOpen() {
        // Reads motion once per instance for IPCs with email tasks and, if it is off, resends the
        // full motion config with enable forced true. There is no result delegate for that write,
        // and the page does not change.
        Log.d("RemoteMainPageFragment", "(ensureMotionOpen) --- ");
        if (!mIsAlreadyTryEnableMD) {
        } else {
            return;
        }

        if (null == mSelGlobalChannel) {
            Log.e(this.getClass().getName(), "(ensureMotionOpen) --- channel is null");
            return;
        }
        // Set only after the channel check, so a call without a channel can be retried later.
        mIsAlreadyTryEnableMD = true;

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalChannel.remoteGetMotionJni();

                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetMotionAndEnsureItOpenTaskCallback == null) {
                        mGetMotionAndEnsureItOpenTaskCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                    final MDetector detector = mSelGlobalChannel.getChannelRemoteManager().getMDDetector();
                                    if(detector == null) {
                                        Log.e("RemoteMainPageFragment", "(onClick) --- " + "detector is null");
                                        return;
                                    }

                                    boolean isMDEnable = detector.getIsEnable();
                                    if (!isMDEnable) {
                                        mSelGlobalDevice.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same four-slot packing as the motion toggle: one
                                                // slot per sensitivity entry, and unused slots go
                                                // out as 0.
                                                int[] startHours = new int[4];
                                                int[] startMins = new int[4];
                                                int[] endHours = new int[4];
                                                int[] endMins = new int[4];
                                                int[] sensitivities = new int[4];

                                                for (int i = 0; i < detector.getSensitivities().size(); i++) {
                                                    startHours[i] = ((Sensitivity) detector.getSensitivities().get(i)).getStartHour();
                                                    startMins[i] = ((Sensitivity) detector.getSensitivities().get(i)).getStartMin();
                                                    endHours[i] = ((Sensitivity) detector.getSensitivities().get(i)).getEndHour();
                                                    endMins[i] = ((Sensitivity) detector.getSensitivities().get(i)).getEndMin();
                                                    sensitivities[i] = ((Sensitivity) detector.getSensitivities().get(i)).getSensitivity();

                                                }

                                                // Resends the whole global motion config with only
                                                // enable changed to true; the return code is
                                                // ignored.
                                                mSelGlobalChannel.remoteSetMotionJni(true, startHours, startMins,
                                                        endHours, endMins, sensitivities, detector.getTimeTable(),
                                                        detector.getRecordChannels(), detector.getIsSendEmail(),
                                                        detector.getIsAudioWarning(),
                                                        detector.getIsSendPush());
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalChannel) {
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_MOTION,
                            mSelGlobalChannel, mGetMotionAndEnsureItOpenTaskCallback);
                }
            }
        });
    }

    /**
     * Result states for NETWORK_ITEM_KEY: 1 on success, -1 on failure or rejected request, -2 on
     * timeout. Every outcome then checks whether the page can be updated.
     */
    private void getNetworkData() {
        Log.d("RemoteMainPageFragment", "(getNetworkData) --- ");
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalDevice.remoteGetNetworkInfo();

                // A rejected request is recorded as -1 at once, so the page does not wait for a
                // delegate that was never registered.
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetNetworkCallback == null) {
                        mGetNetworkCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- NETWORK_ITEM_KEY");
                                    // The item is marked done before the data is checked. If the
                                    // info is null, the state is still 1 and the UI update check
                                    // still runs.
                                    mGettingTasksStates.put("NETWORK_ITEM_KEY", 1);

                                    if (mSelGlobalDevice.getDeviceRemoteManager().getNetworkStateInfo() == null) {
                                        Log.e("RemoteMainPageFragment", "(successCallback) ---" + "" +
                                                "mSelGlobalDevice.getDeviceRemoteManager().getNetworkStateInfo() is null");
                                        updateUiIfAllGettingTaskFinished();
                                        return;
                                    }
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- NETWORK_ITEM_KEY" + ret);
                                    mGettingTasksStates.put("NETWORK_ITEM_KEY", -1);

                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    mGettingTasksStates.put("NETWORK_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    // Registered after the request is sent. Network info is device-level, so the
                    // delegate matches on mSelGlobalDevice.
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_LOCAL, mSelGlobalDevice, mGetNetworkCallback);
                } else {
                    mGettingTasksStates.put("NETWORK_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    
    /**
     * get sound config info
     */
    private void getSoundOpenData() {

        Log.d("RemoteMainPageFragment", "(getSoundOpenData) --- ");

        // getRemoteData only calls this when a channel exists, so this check does not leave the
        // SOUND_TOGGLE_ITEM_KEY entry stuck at 0 on that path.
        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getSoundOpenData) --- channel is null");
            return;
        }

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // The encode read fills the global channel's encode selection.
                // buildEncodeSoundItem later reads it through the edit clone made once loading
                // finishes.
                int ret = mSelGlobalChannel.remoteGetEncodeCfgJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetEncodeDataCallback == null) {
                        mGetEncodeDataCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- SOUND_TOGGLE_ITEM_KEY");
                                    mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- SOUND_TOGGLE_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_COMPRESS,
                            mSelGlobalChannel, mGetEncodeDataCallback);
                } else {
                    mGettingTasksStates.put("SOUND_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    /**
     * get HDD storage data
     */
    private void getHDDData() {
        // Storage is read at device level. The result is the HDD list that buildStorageDeviceItem
        // sums and checks for formatting.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int ret = mSelGlobalDevice.remoteGetHdd();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetHddCallback == null) {
                        mGetHddCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- HDD_ITEM_KEY ");
                                    mGettingTasksStates.put("HDD_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- HDD_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("HDD_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.d("RemoteMainPageFragment", "(timeoutCallback) --- HDD_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("HDD_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_HDD_CFG,
                            mSelGlobalDevice, mGetHddCallback);
                } else {
                    mGettingTasksStates.put("HDD_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void getMotionData() {
        Log.d("RemoteMainPageFragment", "(getMotionData) --- ");

        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getMotionData) --- channel is null");
            return;
        }

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Shares E_BC_CMD_GET_MOTION with ensureMotionOpen but uses its own delegate.
                // getRemoteData calls one or the other in a pass, never both.
                int ret = mSelGlobalChannel.remoteGetMotionJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetIsMotionOpenTaskCallback == null) {
                        mGetIsMotionOpenTaskCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- MOTION_DETECT_ITEM_KEY");
                                    mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- MOTION_DETECT_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }

                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_MOTION,
                            mSelGlobalChannel, mGetIsMotionOpenTaskCallback);
                } else {
                    mGettingTasksStates.put("MOTION_DETECT_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void getRfData() {
        Log.d("RemoteMainPageFragment", "(getRfData) --- ");

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Reads the device RF alarm config with the argument 0. The result lands in the
                // device RFDetector that the RF toggle and its settings row use.
                int ret = mSelGlobalDevice.remoteGetRfAlarmCfgJni(0);
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetRfDataCallback == null) {
                        mGetRfDataCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- RF_ALARM_TOGGLE_ITEM_KEY");
                                    mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- RF_ALARM_TOGGLE_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalDevice) {
                                    mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_RF_CFG,
                            mSelGlobalDevice, mGetRfDataCallback);
                } else {
                    mGettingTasksStates.put("RF_ALARM_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void getLEDData() {
        Log.d("RemoteMainPageFragment", "(getLEDData) --- ");

        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getLEDData) --- channel is null");
            return;
        }

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // One LED read serves both the infrared and the indicator row. Every outcome is
                // recorded under LED_INFRARED_ITEM_KEY, so the two rows share one success or
                // failure.
                int ret = mSelGlobalChannel.remoteGetLEDJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetLedCallback == null) {
                        mGetLedCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.d("RemoteMainPageFragment", "(successCallback) --- LED_ITEM_KEY");
                                    mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- LED_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_LED_STATE,
                            mSelGlobalChannel, mGetLedCallback);
                } else {
                    mGettingTasksStates.put("LED_INFRARED_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void getEmailTaskData() {
        Log.d("RemoteMainPageFragment", "(getEmailTaskData) --- ");

        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getEmailTaskData) --- channel is null");
            return;
        }

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Email task data is per channel and fills the EmailTaskInfo that the toggle and
                // the email schedule row read.
                int ret = mSelGlobalChannel.remoteGetEmailTaskInfoJni();
                if (ret == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() ||
                        ret == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetEmailTaskCallback == null) {
                        mGetEmailTaskCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", 1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    Log.e("RemoteMainPageFragment", "(failCallback) --- EMAIL_TOGGLE_ITEM_KEY" + sessionId);
                                    mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", -1);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int sessionId) {
                                if (callbackObj == mSelGlobalChannel) {
                                    mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", -2);
                                    updateUiIfAllGettingTaskFinished();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK,
                            mSelGlobalChannel, mGetEmailTaskCallback);
                } else {
                    mGettingTasksStates.put("EMAIL_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    private void buildEmailTaskToggleItem(boolean isNotifyListView) {
        // An error state (-1) gives a non-clickable failure row. Any other state gives a toggle
        // showing the edit copy's flag, off when the task data is missing. The adapter is notified
        // only when asked, so postRebuildListModel can notify once at the end.
        if (mSelGlobalChannel == null || mEditChannel == null) {
            Log.e("RemoteMainPageFragment", "(buildEmailTaskToggleItem) ---mSelGlobalChannel is null");
            return;
        }

        if (mIsShowEmailTaskToggle) {
            // The unboxing expects the key to be present. getRemoteData puts it whenever this row
            // is shown with a channel.
            int cmdMode = mGettingTasksStates.get("EMAIL_TOGGLE_ITEM_KEY");
            EmailTaskInfo editEmailTaskInfo = mEditChannel.getChannelRemoteManager().getEmailTaskInfo();
            if (cmdMode == -1) {
                mListAdapterModelBuilder.buildCustomRightImageItem("EMAIL_TOGGLE_ITEM_KEY",
                        R.drawable.email_label,
                        Utility.getResString(R.string.remote_config_page_notification_section_email_item_label),
                        Utility.getResString(R.string.remote_config_page_notification_section_email_item_access_failed),
                        0, null);
            } else {
                boolean isOpen = editEmailTaskInfo == null ? false : editEmailTaskInfo.getIsEnable();
                mListAdapterModelBuilder.buildToggleItem("EMAIL_TOGGLE_ITEM_KEY",
                        R.drawable.email_label,
                        Utility.getResString(R.string.remote_config_page_notification_section_email_item_label),
                        Utility.getResString(R.string.remote_config_page_notification_section_email_item_description),
                        isOpen, mEmailTaskToggleOnClickListener);
            }

            if (isNotifyListView) {
                postUpdateAdapterDataAndUI();
            }
        }
    }

    private void buildAudioTaskToggleItem(boolean isNotifyListView) {
        // Same layout as the email row: -1 gives a failure row without a listener, and otherwise
        // the toggle shows the edit audio task's flag, off when it is missing.
        if (mEditChannel == null) {
            Log.e("RemoteMainPageFragment", "(buildAudioTaskToggleItem) ---mEditChannel is null");
            return;
        }

        if (mIsShowAlarmSoundToggle) {
            int cmdMode = mGettingTasksStates.get("ALARM_SOUND_TOGGLE_ITEM_KEY");
            AudioTaskInfo editAudioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
            if (cmdMode == -1) {
                mListAdapterModelBuilder.buildCustomRightImageItem("ALARM_SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.remote_alarm_sound_toggle,
                        Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_label),
                        Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_access_failed),
                        0, null);
            } else {
                boolean isOpen = editAudioTaskInfo == null ? false : editAudioTaskInfo.getIsEnable();
                mListAdapterModelBuilder.buildToggleItem("ALARM_SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.remote_alarm_sound_toggle,
                        Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_label),
                        Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_description),
                        isOpen, mAudioTaskToggleOnClickListener);
            }

            if (isNotifyListView) {
                postUpdateAdapterDataAndUI();
            }
        }
    }

    private void getAlarmSoundData() {
        Log.d("RemoteMainPageFragment", "(getAlarmSoundData) --- ");
        if (mSelGlobalChannel == null) {
            Log.e(getClass().getName(), "(getAlarmSoundData) --- channel is null");
            return;
        }
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Audio alarm task data is per channel. The result drives the alarm sound toggle
                // and, together with the channel's schedule ability, the alarm sound schedule row.
                int result = mSelGlobalChannel.remoteGetAudioTaskInfoJni();
                if (result == BC_RSP_CODE.E_BC_SDK_BUSY.getValue()
                        || result == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetAudioTaskCallback == null) {
                        mGetAudioTaskCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalChannel) {
                                    return;
                                }
                                mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY"
                                        , 1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalChannel) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(failCallback) --- ALARM_SOUND_TOGGLE_ITEM_KEY" + ret);
                                mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY"
                                        , -1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalChannel) {
                                    return;
                                }
                                mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY"
                                        , -2);
                                updateUiIfAllGettingTaskFinished();
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK
                            , mSelGlobalChannel, mGetAudioTaskCallback);
                } else {
                    mGettingTasksStates.put("ALARM_SOUND_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    /**
     * Starts the cloud firmware check for devices that may support cloud but do not report it yet,
     * unless it already succeeded or is already tracked. The key is set to 0 before getNewCloudFw
     * is called, so loading waits for this result. A timeout is recorded as -1 through
     * failCallback, so this check cannot switch the page to the timeout header.
     */
    private void addCheckHasNewCloudFwTask() {
        // For any other app client this returns before adding a key, so loading does not wait for
        // a cloud check.
        if (!AppClient.getIsBralerexClient()) {
            return;
        }
        if (mSelGlobalDevice == null) {
            Log.e(getClass().getName(), "(addCheckHasNewCloudFwTask) --- mSelGlobalDevice is null");
            return;
        }
        if (!mSelGlobalDevice.isMaySupportCloudFunctionDevice()) {
            return;
        }

        if (mSelGlobalDevice.getIsSupportCloud()) {
            return;
        }
        //has get cloud info must return;
        if (mSelGlobalDevice.isHasGetCloudFwNewVerSuccess()) {
            return;
        }

        if (mGettingTasksStates.containsKey("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW")) {
            return;
        }

        mGettingTasksStates.put("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW", 0);
        // Called directly, not posted to the device queue like the other reads, with the delegate
        // registered right after the call.
        mSelGlobalDevice.getNewCloudFw();

        if (mGetSupportCloudFwVerCallback == null) {
            mGetSupportCloudFwVerCallback = new BaseCallbackDelegate() {
                // These handlers do not compare callbackObj with the device; any result delivered
                // to this registration updates the key.
                @Override
                public void successCallback(Object callbackObj, int ret) {
                    Log.d(getClass().getName(), "fortest (successCallback) ---mGetSupportCloudFwVerCallback ");
                    mGettingTasksStates.put("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW",
                            1);
                    updateUiIfAllGettingTaskFinished();
                }

                @Override
                public void failCallback(Object callbackObj, int ret) {
                    Log.d(getClass().getName(), "fortest (failCallback) --- mGetSupportCloudFwVerCallback ");
                    mGettingTasksStates.put("GET_SUPPORT_CLOUD_DEVICE_IS_HAS_NEW_FW",
                            -1);
                    updateUiIfAllGettingTaskFinished();
                }

                @Override
                public void timeoutCallback(Object callbackObj, int ret) {
                    failCallback(callbackObj, ret);
                }
            };
        }
        UIHandler.getInstance().addCallback(BC_CMD_E.GET_HAS_NEW_CLOUD_FW,
                mSelGlobalDevice, mGetSupportCloudFwVerCallback, true,
                12);
    }

    private void getSystemGeneralVideoStandardData() {
        Log.d("RemoteMainPageFragment", "(getSystemGeneralVideoStandardData) --- ");
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Uses the same GET_SYS read as the non-IPC device name. The result fills the
                // system general config whose video standard buildVideoStandardItem shows and
                // checkVideoStandardChange compares.
                int result = mSelGlobalDevice.remoteGetSysGeneralCfg();
                if (result == BC_RSP_CODE.E_BC_SDK_BUSY.getValue()
                        || result == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mGetSystemGeneralInfoCallback == null) {
                        mGetSystemGeneralInfoCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.d("RemoteMainPageFragment", "(successCallback) --- E_BC_CMD_GET_SYS");
                                mGettingTasksStates.put("VIDEO_STANDARD_KEY"
                                        , 1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(failCallback) --- VIDEO_STANDARD_KEY" + ret);
                                mGettingTasksStates.put("VIDEO_STANDARD_KEY"
                                        , -1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(timeoutCallback) --- VIDEO_STANDARD_KEY" + ret);
                                mGettingTasksStates.put("VIDEO_STANDARD_KEY"
                                        , -2);
                                updateUiIfAllGettingTaskFinished();
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_SYS
                            , mSelGlobalDevice, mGetSystemGeneralInfoCallback);
                } else {
                    mGettingTasksStates.put("VIDEO_STANDARD_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });

    }


    private void getIsAutoUpdateData() {
        Log.d("RemoteMainPageFragment", "(getIsAutoUpdateData) --- ");
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Reads the auto-upgrade flag with -1 as the argument, the same value the toggle
                // sends when writing.
                int result = mSelGlobalDevice.remoteGetAutoUpdateState(-1);
                if (result == BC_RSP_CODE.E_BC_SDK_BUSY.getValue()
                        || result == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mIsAutoUpdateCallback == null) {
                        mIsAutoUpdateCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.d("RemoteMainPageFragment", "(successCallback) --- AUTO_UPDATE_TOGGLE_ITEM_KEY");
                                mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY"
                                        , 1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(failCallback) --- AUTO_UPDATE_TOGGLE_ITEM_KEY" + ret);
                                mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY"
                                        , -1);
                                updateUiIfAllGettingTaskFinished();
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY"
                                        , -2);
                                updateUiIfAllGettingTaskFinished();
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_AUTO_UPDATE
                            , mSelGlobalDevice, mIsAutoUpdateCallback);
                } else {
                    mGettingTasksStates.put("AUTO_UPDATE_TOGGLE_ITEM_KEY", -1);
                    updateUiIfAllGettingTaskFinished();
                }
            }
        });
    }

    /**
     * Background firmware query sent once per view creation and not tracked in
     * mGettingTasksStates. Success marks mIsGetHasNewVersionSuccess and rebuilds the manual update
     * row. Fail or timeout leaves it as the tappable check row.
     */
    private void getUpgradeInfoData() {
        Log.d("RemoteMainPageFragment", "(getUpgradeInfoData) --- ");
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                int result = mSelGlobalDevice.remoteGetOnlineNewFwInfo();
                // Set even when the request is rejected, so a rejected query is not retried on a
                // later getRemoteData pass; the manual check row still lets the user try.
                mIsGetHasNewVerCmdSentBefore = true;

                if (result == BC_RSP_CODE.E_BC_SDK_BUSY.getValue()
                        || result == BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                    if (mIsHaveNewFirmwareCallback == null) {
                        mIsHaveNewFirmwareCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(final Object callbackObj, final int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                mIsGetHasNewVersionSuccess = true;
                                Log.d("RemoteMainPageFragment", "(successCallback) --- E_BC_CMD_GET_ONLINE_NEW_FIRMWARE" + mSelGlobalDevice.isHasNewFirmware());

                                // Before loading finishes, the row is only added to the model
                                // without a list update. The next full rebuild clears the model
                                // and builds the row again from mIsGetHasNewVersionSuccess.
                                buildManualUpdateItem(mIsAllGetTaskFinish);
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }
                                Log.e("RemoteMainPageFragment", "(failCallback) --- E_BC_CMD_GET_ONLINE_NEW_FIRMWARE" + ret);
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj != mSelGlobalDevice) {
                                    return;
                                }


                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_ONLINE_NEW_FIRMWARE
                            , mSelGlobalDevice, mIsHaveNewFirmwareCallback
                            , true, 20);
                }
            }
        });

    }



    /**
     * Decides the page state from mGettingTasksStates alone. Any 0 means keep waiting, even if
     * another entry has timed out. With none waiting, any -2 sets the failure header; otherwise
     * fresh edit copies are cloned on the UI thread and the list is rebuilt. A -1 does not block
     * success. Example: NETWORK 1, HDD -1, MOTION 0 waits; once MOTION becomes 1 the page loads
     * with the storage row marked failed.
     */
    private void updateUiIfAllGettingTaskFinished() {
        Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished) --- ");

        Map<String, Integer> snapshot;
        // A synchronized map must be locked by hand while it is copied. The copy can then be
        // iterated without a lock while callbacks keep writing the original.
        synchronized (mGettingTasksStates) {
            snapshot = new HashMap<String, Integer>(mGettingTasksStates);
        }
        Iterator iterator = snapshot.entrySet().iterator();
        if (iterator != null) {
            boolean isAnyCommandTimeout = false;
            //some commands is timeout, device communication have some problems, set timeout mode to warm user
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                //any timeout tell user the data request timeout
                if ((int) entry.getValue() == -2) {
                    Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished CMD_TIMEOUT_MODE) --- CMD_TIMEOUT_MODE = " + entry.getKey());
                    isAnyCommandTimeout = true;
                } else  if ((int)entry.getValue() == 0) { //is there is waiting, keep waiting
                    String key = (String) entry.getKey();
                    Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished CMD_WAITING_MODE) --- key = " + key);
                    return;
                }
            }
            //set timeout mode and return
            if (isAnyCommandTimeout) {
                // The failure header is not set while mCurrentPageMode is -1, and the edit copies
                // are not re-cloned after a timeout.
                if (mCurrentPageMode != -1) {
                    Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished) --- has timeout task");
                    setLoadMode(LOAD_FAIL_MODE);
                }

                return;
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSelGlobalChannel != null) {
                        // Edit copies are cloned only here, after every read has reported, so
                        // toggles start from the values just loaded. They are then published to
                        // GlobalAppManager for the sub-pages.
                        mEditChannel = (Channel) mSelGlobalChannel.clone();
                    }
                    if (mSelGlobalDevice == null) {
                        Log.e(getClass().getName(), "(run) --- mSelGlobalDevice is null");
                        return;
                    }
                    mEditDevice = (Device) mSelGlobalDevice.clone();

                    GlobalAppManager.getInstance().setEditChannel(mEditChannel);
                    GlobalAppManager.getInstance().setEditDevice(mEditDevice);
                    // Must be set before postRebuildListModel, which builds nothing until it is
                    // true.
                    mIsAllGetTaskFinish = true;
                    postRebuildListModel(true);
                    if (mCurrentPageMode != 1) {
                        Log.d("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished) --- all success");
                        setLoadMode(LOAD_SUCCESS_MODE);
                    }
                }
            });


            return;
        } else {
            Log.e("RemoteMainPageFragment", "(updateUiIfAllGettingTaskFinished) ---iterator is null");
        }


    }

    /**
     * Notifies directly, so only callers already on the UI thread use it, such as the rebuild
     * runnable and callGetDataOnEnterPage. Others use postUpdateAdapterDataAndUI.
     */
    private void updateAdapterDataAndUI() {
        mRemoteSectionListViewAdapter.notifyDataSetChanged();
    }

    private void postUpdateAdapterDataAndUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRemoteSectionListViewAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Rebuilds the whole list on the UI thread from the edit copies, in fixed order: head,
     * network, video, storage, alarm, account, LED, notification, upgrade, system. Helpers are
     * called with false so the adapter is notified once at the end, when isNotifyListView is true.
     * Does nothing while the fragment is detached, a device copy is missing or loading is
     * unfinished, so early callbacks cannot draw a half-loaded list.
     */
    private void postRebuildListModel (final boolean isNotifyListView)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run ()
            {
                if (!isAdded ()) return;

                if (null == mEditDevice ||
                        null == mSelGlobalDevice)
                {
                    Log.e ("RemoteMainPageFragment", "(postRebuildListModel) --- null == mEditDevice || null == mSelGlobalDevice");
                    return;
                }

                if (!mIsAllGetTaskFinish) return;

                // initBuilder clears the previous model, so every row must be built again here. A
                // row this method does not build vanishes on the next rebuild, even if a toggle
                // built it earlier.
                mListAdapterModelBuilder.initBuilder ();

                DeviceRemoteManager deviceRemoteManager = mEditDevice.getDeviceRemoteManager();
                ChannelRemoteManager channelRemoteManager = null;
                if (null != mEditChannel)
                {
                    channelRemoteManager = mEditChannel.getChannelRemoteManager();
                }

                if (null == deviceRemoteManager)
                {
                    Log.e ("RemoteMainPageFragment", "(postRebuildListModel) --- null == deviceRemoteManager ");
                    return;
                }

                // head item
                buildHeadSectionModel ();

                // network section
                {
                    // Devices of the GO song p2p type get no network status row; the section title
                    // still appears when they have Wi-Fi.
                    boolean isSupportNetworkStateItem = (BC_SONG_P2P_TYPE_E.GO != mSelGlobalDevice.getSongP2PType ());

                    if (isSupportNetworkStateItem || mIsShowWifiItem)
                    {
                        mListAdapterModelBuilder.buildSectionTitle(
                                "NETWORK_SECTION_KEY",
                                Utility.getResString(R.string.remote_config_page_network_section_title));
                    }

                    if (mIsShowWifiItem)
                    {
                        mListAdapterModelBuilder.buildGoSubItem(
                                "WIFI_ITEM_KEY",
                                R.drawable.remote_wifi_icon,
                                Utility.getResString(R.string.remote_config_page_network_section_wifi_item_label),
                                null,
                                "",
                                mWifiOnClickListener);
                    }

                    // Shows the IP from the edit device's network info, or an empty text when the
                    // read failed or returned nothing.
                    if (isSupportNetworkStateItem)
                    {
                        mListAdapterModelBuilder.buildGoSubItem(
                                "NETWORK_ITEM_KEY",
                                R.drawable.network_state,
                                Utility.getResString(R.string.remote_config_page_network_section_status_item_label),
                                null,
                                null == deviceRemoteManager.getNetworkStateInfo() ? "" : deviceRemoteManager.getNetworkStateInfo().getIp(),
                                mNetworkOnClickListener);
                    }
                }

                // video section
                if (isHasChannel())
                {
                    // Video rows need a channel. The sound row inside is chosen by
                    // buildEncodeSoundItem: a toggle, a failure row, or a plain row to
                    // SoundFragment.
                    mListAdapterModelBuilder.buildSectionTitle(
                            "VIDEO_AUDIO_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_video_section_titile));

                    mListAdapterModelBuilder.buildGoSubItem(
                            "DISPLAY_ITEM_KEY",
                            R.drawable.display_label,
                            Utility.getResString(R.string.remote_config_page_video_section_display_label),
                            null,
                            null,
                            mDisplayOnClickListener);

                    mListAdapterModelBuilder.buildGoSubItem(
                            "QUALITY_ITEM_KEY",
                            R.drawable.remote_encode_icon,
                            Utility.getResString(R.string.remote_config_page_video_section_quality_label),
                            null,
                            null,
                            mQualityOnClickListener);
                    buildEncodeSoundItem (false);
                }

                // storage section
                {
                    // The record schedule row needs both device support and a channel, and the
                    // section title appears if any of the three storage rows will.
                    boolean isShowRecordScheduleItem = mSelGlobalDevice.getIsSupportRecordSchedule() && isHasChannel();
                    if (mIsShowRecordItem || mIsShowStorageDeviceItem || isShowRecordScheduleItem)
                    {
                        mListAdapterModelBuilder.buildSectionTitle(
                                "RECORD_SECTION_KEY",
                                Utility.getResString(R.string.remote_config_page_storage_section_title));
                    }

                    if (isShowRecordScheduleItem)
                    {
                        mListAdapterModelBuilder.buildGoSubItem(
                                "RECORD_SCHEDULE_ITEM_KEY",
                                R.drawable.remote_record_icon,
                                Utility.getResString(R.string.remote_config_page_storage_section_record_schedule_item_label),
                                null,
                                null,
                                mRecordScheduleOnClickListener);
                    }

                    // the record item only carries the icon when there is no schedule item above it
                    if (mIsShowRecordItem)
                    {
                        // The record row carries no icon when the schedule row above it already
                        // shows the record icon.
                        mListAdapterModelBuilder.buildGoSubItem(
                                "RECORD_ITEM_KEY",
                                isShowRecordScheduleItem ? 0 : R.drawable.remote_record_icon,
                                Utility.getResString(R.string.remote_config_page_storage_section_record_item_label),
                                null,
                                null,
                                mRecordOnClickListener);
                    }

                    buildStorageDeviceItem (false);
                }

                // alarm sections
                boolean isShowMDSettings = false;
                // MD settings rules: an IPC with email tasks always shows it, an IPC without email
                // tasks only while the edit detector is enabled, and a non-IPC device always. All
                // of them need a channel and a motion-capable channel. Example: an IPC without
                // email tasks whose motion toggle is off shows the toggle but no settings row.
                if (isHasChannel() && mSelGlobalDevice.getIsAnyChannelSupportMotion ())
                {
                    if (mSelGlobalDevice.getIsIPCDevice ())
                    {
                        if (mSelGlobalDevice.isSupportEmailTask ())
                        {
                            isShowMDSettings = true;
                        }
                        else
                        {
                            if ((null != channelRemoteManager) && (null != channelRemoteManager.getMDDetector()))
                            {
                                if (channelRemoteManager.getMDDetector().getIsEnable ())
                                {
                                    isShowMDSettings = true;
                                }
                            }
                        }
                    }
                    else
                    {
                        // DVR/HVR device
                        isShowMDSettings = true;
                    }
                }

                // RF settings rules: base stations follow mIsSupportRFSettings. Other devices need
                // that flag, no email task support, and an enabled edit RFDetector.
                boolean isShowRFSettings = false;
                if (mSelGlobalDevice.getIsBaseStationDevice ())
                {
                    isShowRFSettings = mIsSupportRFSettings;
                }
                else
                {
                    if (mIsSupportRFSettings)
                    {
                        if (mSelGlobalDevice.isSupportEmailTask ())
                        {
                            isShowRFSettings = false;
                        }
                        else
                        {
                            if (null != mEditDevice.getRFDetector () && mEditDevice.getRFDetector ().getIsEnable ())
                            {
                                isShowRFSettings = true;
                            }
                        }
                    }
                }

                // 当MD/RF Toggle 存在时候，要显示标题，以做详细设置的开关
                if (mIsShowRFToggle || mIsShowMDToggle || isShowRFSettings || isShowMDSettings)
                {
                    Log.d("RemoteMainPageFragment", "(postRebuildListModel) --- mIsGetRF = " + mIsShowRFToggle + "; mIsShowMDToggle = " + mIsShowMDToggle + "; mIsShowRFSettings = " + isShowRFSettings + "; mIsShowMDSettings = " + isShowMDSettings);
                    mListAdapterModelBuilder.buildSectionTitle(
                            "SECURITY_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_alarm_section_title));
                }
                buildMdToggleItem (false);

                if (isShowMDSettings)
                {
                    // The icon is 0 when the MD toggle row above already carries it, the same rule
                    // the RF settings and record rows follow.
                    mListAdapterModelBuilder.buildGoSubItem(
                            "MD_SETTINGS_ITEM_KEY",
                            mIsShowMDToggle ? 0 : R.drawable.remote_md_icon,
                            Utility.getResString(R.string.remote_config_page_alarm_section_md_settings_item_label),
                            null,
                            null,
                            mMDSettingsGoSubOnClickListener);
                }

                buildRfToggleItem (false);

                if (isShowRFSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "RF_ALARM_SETTINGS_ITEM_KEY",
                            mIsShowRFToggle ? 0 : R.drawable.rf_item,
                            Utility.getResString(R.string.remote_config_page_alarm_section_rf_settings_item_label),
                            null,
                            null,
                            mRFSettingsGoSubOnClickListener);
                }

                // account security section
                mListAdapterModelBuilder.buildSectionTitle(
                        "ACCOUNT_SECURITY_SECTION_KEY",
                        Utility.getResString(R.string.remote_config_page_account_section_title));
                // The account section and password row are built for every admin load;
                // callGetDataOnEnterPage and DeviceObserver build the same two rows for non-admin
                // users.
                mListAdapterModelBuilder.buildGoSubItem(
                        "PASSWORD_ITEM_KEY",
                        R.drawable.password_item,
                        Utility.getResString(R.string.remote_config_page_account_section_password_item_label),
                        null,
                        null,
                        mPasswordOnClickListener);

                // LED section
                if (mIsShowInfraredLedItem || mIsShowIndicatorLedItem)
                {
                    mListAdapterModelBuilder.buildSectionTitle(
                            "LED_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_led_section_title));
                    buildLEDToggleItems (false);
                }

                // notification section
                boolean isShowEmailScheduleSettings = false;
                boolean isShowEmailSettings = false;
                // With the email toggle shown, the schedule and settings rows follow the edit
                // task's flag. Without it, only the settings row can appear, and mIsSupportEmail
                // controls it.
                if (mIsShowEmailTaskToggle)
                {
                    if (null != channelRemoteManager)
                    {
                        boolean isEmailOpen = (channelRemoteManager.getEmailTaskInfo() != null &&
                                channelRemoteManager.getEmailTaskInfo ().getIsEnable ());
                        isShowEmailSettings = isEmailOpen;
                        isShowEmailScheduleSettings = isEmailOpen;
                    }
                }
                else
                {
                    isShowEmailSettings = mIsSupportEmail;
                }

                boolean isShowEmailTaskSettings = isShowEmailSettings || isShowEmailScheduleSettings;

                // Push schedule needs push task support on an IPC and reads no loaded data.
                boolean isShowPushScheduleSettings = (mSelGlobalDevice.isSupportPushTask()) && (mSelGlobalDevice.getIsIPCDevice());

                boolean isAudioCfgOpen = (null != channelRemoteManager) && (channelRemoteManager.getAudioTaskInfo () != null) &&
                        channelRemoteManager.getAudioTaskInfo ().getIsEnable ();
                // isHasChannel is checked first, so the channel's schedule ability is only read
                // when a channel exists.
                boolean isSupportAudioSchedule = isHasChannel() && mSelGlobalChannel.getIsSupportAudioAlarmSchedule();
                boolean isShowAudioScheduleSettings = mIsShowAlarmSoundToggle && isAudioCfgOpen && isSupportAudioSchedule;

                // The title appears when any row in the section can appear. The audio schedule row
                // cannot add it alone, since it also needs the alarm sound toggle.
                if (mIsShowEmailTaskToggle ||
                        mIsShowAlarmSoundToggle || isShowEmailTaskSettings || isShowPushScheduleSettings)
                {
                    mListAdapterModelBuilder.buildSectionTitle(
                            "NOTIFICATION_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_notification_section_title));
                }

                buildEmailTaskToggleItem (false);
                if (isShowEmailScheduleSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "EMAIL_SCHEDULE_ITEM_KEY",
                            0,
                            Utility.getResString(R.string.remote_config_page_notification_section_email_schedule_item_label),
                            null,
                            null,
                            mEmailScheduleOnClickListener);
                }

                if (isShowEmailSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "EMAIL_SETTINGS_ITEM_KEY",
                            mIsShowEmailTaskToggle ? 0 : R.drawable.email_label,
                            Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_label),
                            Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_description),
                            null,
                            mEmailSettingsOnClickListener);
                }

                if (isShowPushScheduleSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "PUSH_SCHEDULE_ITEM_KEY",
                            R.drawable.remote_push_toggle,
                            Utility.getResString(R.string.remote_config_page_notification_section_push_schedule_item_label),
                            null,
                            null,
                            mPushScheduleOnClickListener);
                }

                buildAudioTaskToggleItem (false);
                if (isShowAudioScheduleSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "ALARM_SOUND_SCHEDULE_ITEM_KEY",
                            0,
                            Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_settings_item_label),
                            null,
                            null,
                            mAudioScheduleOnClickListener);
                }

                // upgrade section
                if (mIsSupportUpgrade)
                {
                    // The upgrade section holds the auto-update toggle and the manual update row;
                    // both need mIsSupportUpgrade, which comes from the auto-update ability.
                    mListAdapterModelBuilder.buildSectionTitle(
                            "UPDATE_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_system_section_upgrade_item_title));

                    buildAutoUpdateToggleItem (false);
                    buildManualUpdateItem (false);
                }

                // system section
                mListAdapterModelBuilder.buildSectionTitle(
                        "SYSTEM_SECTION_KEY",
                        Utility.getResString(R.string.remote_config_page_system_section_title));

                if (mIsShowVideoStandardItem)
                {
                    // The video standard row's right text shows the edit value, which
                    // checkVideoStandardChange compares with the global value when the page is
                    // shown again.
                    buildVideoStandardItem (false);
                }

                // Date and time is the one system row built on every rebuild; restore and reboot
                // follow the admin and reboot flags set from abilities.
                mListAdapterModelBuilder.buildGoSubItem(
                        "DATA_TIME_ITEM_KEY",
                        R.drawable.date_and_time_label,
                        Utility.getResString(R.string.remote_config_page_system_section_date_and_time_item_label),
                        null,
                        null,
                        mGeneralGoSubOnClickListener);

                if (mIsShowRestoreItem)
                {
                    mListAdapterModelBuilder.buildCustomRightImageItem(
                            "RESTORE_ITEM_KEY",
                            R.drawable.remote_restore_icon,
                            Utility.getResString(R.string.remote_config_page_system_section_restore_item_label),
                            null,
                            0,
                            mRestoreOnClickListener);
                }

                if (mIsShowRebootItem)
                {
                    mListAdapterModelBuilder.buildCustomRightImageItem(
                            "REBOOT_ITEM_KEY",
                            R.drawable.remote_reboot_icon,
                            Utility.getResString(R.string.remote_config_page_system_section_reboot_item_label),
                            null,
                            0,
                            mRebootOnClickListener);
                }

                if (isNotifyListView)
                {
                    // One adapter notify for the whole rebuild, made directly because this
                    // runnable is already on the UI thread.
                    updateAdapterDataAndUI ();
                }
            }
        });
    }

    private boolean isHasChannel(){
        // True once a channel is selected by callGetDataOnEnterPage or DeviceObserver. Devices
        // with no available channel keep it false and skip every channel-based section and read.
        return null != mSelGlobalChannel;
    }

    private void buildHeadSectionModel() {
        // Builds the rows shown even before loading and for non-admin users: device name, share,
        // app push, battery help and battery. Most choices come from the global device, and the
        // push flag from the edit device.
        if (null == mEditDevice) {
            Log.e("RemoteMainPageFragment", "(buildHeadSectionModel) ---null == mEditChannel || null == mEditDevice");
            return;
        }
        if (null == mSelGlobalDevice || null == mSelGlobalDevice.getDeviceRemoteManager()) {
            return;
        }

        mListAdapterModelBuilder.buildSectionTitle("DEVICE_INFO_SECTION_KEY", "");

        buildDeviceNameItem(false);

        mListAdapterModelBuilder.buildSectionTitle("ALWAYS_STAY_SECTION_KEY", Utility.getResString(R.string.remote_config_page_basic_info_title));

        // Share needs a device UID, which the share page receives as its argument.
        if (!TextUtils.isEmpty(mSelGlobalDevice.getDeviceUid())) {
            mListAdapterModelBuilder.buildGoSubItem("SHARE_ITEM_KEY",
                    R.drawable.remote_home_share,
                    Utility.getResString(R.string.remote_config_page_basic_info_share_label),
                    null,
                    null,
                    mShareClickListener);
        }

        buildAppPushItem(false);

        // Battery help is for battery devices other than the GO type, which has its own battery
        // page instead.
        if (mSelGlobalDevice.isBatteryDevice() && BC_SONG_P2P_TYPE_E.GO != mSelGlobalDevice.getSongP2PType()) {
            mListAdapterModelBuilder.buildGoSubItem("HELP_ITEM_KEY",
                    R.drawable.remote_home_battery_help_icon,
                    Utility.getResString(R.string.remote_config_page_basic_info_help_label),
                    null,
                    null,
                    mBatteryHelpClickListener);
        }

        // The battery row needs ability data, because the percent comes from the channel's
        // ability-backed values.
        if (mSelGlobalDevice.isBatteryDevice() && mSelGlobalDevice.isHasAbilityData()) {
            buildBatteryItem();
        }
    }

    private void buildAppPushItem(boolean isNotifyListView) {
        // The row exists only when the device supports push. Its state comes from the edit device,
        // which the push listener switches before the server call finishes.
        if (mSelGlobalDevice.getIsSupportPush()) {
            mListAdapterModelBuilder.buildToggleItem("PUSH_ITEM_KEY",
                    R.drawable.remote_home_push,
                    Utility.getResString(R.string.remote_config_page_basic_info_push_label),
                    null,
                    mEditDevice.getIsPushOn(),
                    mPushClickListener);

            if (isNotifyListView) {
                postUpdateAdapterDataAndUI();
            }
        }
    }

    /**
     * IPC names come from the channel OSD data, other devices' names from the system general
     * config. Admins with loaded data get a row that opens the device info page; otherwise a plain
     * row shows the name, empty when nothing was loaded. For IPCs without a selected channel no
     * row is built.
     */
    private void buildDeviceNameItem(boolean isNotifyListView) {
        if (null == mSelGlobalDevice) {
            Log.e(getClass().getName(),"(buildDeviceNameItem) --- mSelGlobalDevice is null");
            return;
        }

        String deviceNameString = "";

        if (mSelGlobalDevice.getIsIPCDevice()) {
            if (null == mSelGlobalChannel) {
                Log.e(getClass().getName(),"(buildDeviceNameItem) --- mSelGlobalChannel is null");
                return;
            }

            OSDData osdData = mSelGlobalChannel.getChannelRemoteManager().getOSDData();
            String channelName = "";

            if(null != osdData){
                channelName = osdData.getChannelName();
            }

            if (null != osdData && mSelGlobalDevice.getHasAdminPermission()) {
                mListAdapterModelBuilder.buildGoSubItem("DEVICE_INFO_ITEM_KEY",
                        R.drawable.remote_home_ipc_device_name,
                        Utility.getResString(R.string.remote_config_page_device_info_item),
                        null,
                        channelName,
                        mSystemInfoGoSubOnClickListener);
            }else{
                mListAdapterModelBuilder.buildSimpleItem("DEVICE_INFO_ITEM_KEY",
                        R.drawable.remote_home_ipc_device_name,
                        Utility.getResString(R.string.remote_config_page_device_info_item),
                        null,
                        channelName,
                        null);
            }
        } else {
            BCSYSGeneral sysGeneral = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral();
            if (null != sysGeneral) {
                deviceNameString = sysGeneral.mDeviceName;
            }

            int iconId;
            if (mSelGlobalDevice.getIsBaseStationDevice()) {
                iconId = R.drawable.remote_home_base_device_name;
            } else {
                iconId = R.drawable.remote_home_nvr_device_name;
            }

            if (null != sysGeneral && mSelGlobalDevice.getHasAdminPermission()) {
                mListAdapterModelBuilder.buildGoSubItem("DEVICE_INFO_ITEM_KEY",
                        iconId,
                        Utility.getResString(R.string.remote_config_page_device_info_item),
                        null,
                        deviceNameString,
                        mSystemInfoGoSubOnClickListener);
            }else{
                mListAdapterModelBuilder.buildSimpleItem("DEVICE_INFO_ITEM_KEY",
                        iconId,
                        Utility.getResString(R.string.remote_config_page_device_info_item),
                        null,
                        deviceNameString,
                        null);
            }
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    /**
     * Three states. Before any successful check, a plain row runs mCheckVersionClickListener when
     * tapped. After a successful check with new firmware, a row opens the upgrade page. After a
     * successful check without new firmware, a non-clickable row says the newest version is
     * installed.
     */
    private void buildManualUpdateItem(boolean isNotifyListView) {
        if (null == mSelGlobalDevice) {
            Log.e("RemoteMainPageFragment","(buildManualUpdateItem) --- mSelGlobalDevice is null");
            return;
        }

        if (!mIsSupportUpgrade) {
            return;
        }
        if (mIsGetHasNewVersionSuccess) {
            if (mSelGlobalDevice.isHasNewFirmware()) {
                mListAdapterModelBuilder.buildGoSubItem("MANUAL_UPDATE_ITEM_KEY",
                        R.drawable.remote_home_upgrade_has_new_version,
                        Utility.getResString(R.string.remote_config_page_system_section_upgrade_item_label),
                        null,
                        "",
                        mUpgradeOnClickListener);
            } else {
                mListAdapterModelBuilder.buildSimpleItem("MANUAL_UPDATE_ITEM_KEY",
                        R.drawable.remote_home_upgrade_lastest_version,
                        Utility.getResString(R.string.remote_config_page_system_section_upgrade_item_label),
                        Utility.getResString(R.string.update_config_page_newest_version),
                        null,
                        null);
            }
        } else {
            mListAdapterModelBuilder.buildSimpleItem("MANUAL_UPDATE_ITEM_KEY",
                    R.drawable.remote_home_upgrade_lastest_version,
                    Utility.getResString(R.string.remote_config_page_system_section_upgrade_item_label),
                    null,
                    null,
                    mCheckVersionClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    /**
     * An error state gives a row with no listener reading no storage detected. Otherwise the label
     * is SD card when supported, else HDD. Free space is summed over all disks and shown as the
     * sum followed by GB, unless any disk needs formatting. Example: disks with 12.5 and 3.0 free
     * give 15.5GB. An empty list gives the no-storage text, and a null list an empty text.
     */
    private void buildStorageDeviceItem(boolean isNotifyListView) {
        if (null == mSelGlobalDevice) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mSelGlobalDevice is null");
            return;
        }

        if(!mIsShowStorageDeviceItem){
            return;
        }

        String sdCardButtonLabel;
        int imageId;
        if (mGettingTasksStates.get("HDD_ITEM_KEY") == -1) {
            if (mSelGlobalDevice.getIsSupportSDCard()) {
                mListAdapterModelBuilder.buildGoSubItem("HDD_ITEM_KEY",
                        R.drawable.remote_item_sd_card,
                        Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_label),
                        null,
                        Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected),
                        null);
            } else if (mSelGlobalDevice.getIsSupportHDD()) {
                mListAdapterModelBuilder.buildGoSubItem("HDD_ITEM_KEY",
                        R.drawable.remote_item_hdd,
                        Utility.getResString(R.string.remote_config_page_storage_section_hdd_item_label),
                        null,
                        Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected),
                        null);
            } else {
                return;
            }
        } else {
            String storeSize = "";
            String storeStateText;
            if (mSelGlobalDevice.getIsSupportSDCard()) {
                sdCardButtonLabel = Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_label);
                imageId = R.drawable.remote_item_sd_card;
            } else if (mSelGlobalDevice.getIsSupportHDD()) {
                sdCardButtonLabel = Utility.getResString(R.string.remote_config_page_storage_section_hdd_item_label);
                imageId = R.drawable.remote_item_hdd;
            } else {
                return;
            }
            ArrayList<HDDInfo> hDDInfoArrayList = mSelGlobalDevice.getDeviceRemoteManager().getHDDList();
            if (null != hDDInfoArrayList) {
                int count = hDDInfoArrayList.size();
                if (count <= 0) {
                    storeStateText = getContext().getResources().getString(R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected);
                } else {
                    boolean isNeedFormatHdd = mSelGlobalDevice.getDeviceRemoteManager().isHasAnyNeedFormatHDD();
                    // Float sum of every disk's free space, appended to GB as Java prints the
                    // float, for example 15.5GB.
                    float totalFreeSpace = 0.0f;
                    for(int i = 0 ; i < count; i++){
                        totalFreeSpace = totalFreeSpace + hDDInfoArrayList.get(i).getHDDFreeSpace();
                    }
                    if (isNeedFormatHdd) {
                        storeStateText = Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_right_label_not_formated);
                    } else {
                        storeSize = totalFreeSpace + "GB";
                        storeStateText = getContext().getResources().getString(R.string.remote_config_page_storage_section_sdcard_item_right_label);
                        storeStateText = String.format(storeStateText,storeSize);
                    }
                }
            } else {
                storeStateText = "";
            }
            mListAdapterModelBuilder.buildGoSubItem("HDD_ITEM_KEY",
                    imageId,
                    sdCardButtonLabel,
                    null,
                    storeStateText,
                    mSDCardOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    /**
     * An error state gives a row without a listener and an empty value. Otherwise NTSC is shown as
     * NTSC and any other standard as PAL, read from the edit device's system config; a missing
     * config leaves the text empty.
     */
    private void buildVideoStandardItem(boolean isNotifyListView) {
        if (null == mEditDevice) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditDevice is null");
            return;
        }

        if(!mIsShowVideoStandardItem){
            return;
        }

        if (mGettingTasksStates.get("VIDEO_STANDARD_KEY") == -1) {
            mListAdapterModelBuilder.buildGoSubItem("VIDEO_STANDARD_KEY",
                    R.drawable.video_standard_label,
                    Utility.getResString(R.string.remote_config_page_system_section_video_standard_item_label),
                    null,
                    "",
                    null);
        } else {
            BCSYSGeneral bCSYSGeneral = mEditDevice.getDeviceRemoteManager().getSysGeneral();
            String videoSystemText = "";
            if (null == bCSYSGeneral) {
                Log.e("RemoteMainPageFragment", "(successCallback) ---bCSYSGeneral is null");
            } else {
                if (bCSYSGeneral.mVideStandard == BCSYSGeneral.BC_TVSYSTEM_E.E_BC_TS_NTSC) {
                    videoSystemText = Utility.getResString(R.string.video_standard_page_ntsc_label);
                } else {
                    videoSystemText = Utility.getResString(R.string.video_standard_page_pal_label);
                }
            }
            mListAdapterModelBuilder.buildGoSubItem("VIDEO_STANDARD_KEY",
                    R.drawable.video_standard_label,
                    Utility.getResString(R.string.remote_config_page_system_section_video_standard_item_label),
                    null,
                    videoSystemText,
                    mVideoStandardOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    /**
     * Without the toggle ability, a plain row to SoundFragment appears if any available channel
     * supports audio. With it, the toggle shows on when main or sub audio is on, or extended audio
     * when the channel supports extended config. A missing selection shows off, and an error state
     * gives a failure row.
     */
    private void buildEncodeSoundItem(boolean isNotifyListView) {
        if (null == mSelGlobalChannel || null == mEditChannel) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mSelGlobalChannel is null");
            return;
        }

        if (!mIsShowEncodeSoundToggle) {
            // if not support sound item. check every channel list. if one of them support it. show the item
            boolean isAnyChannelSupportAudio = false;
            ArrayList<Channel> channelList = mSelGlobalDevice.getAvailableChannelList();
            for(Channel channel : channelList){
                if (null != channel && channel.getIsSupportAudio()) {
                    isAnyChannelSupportAudio = true;
                    break;
                }
            }

            if(isAnyChannelSupportAudio){
                mListAdapterModelBuilder.buildGoSubItem("SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.sound_label,
                        Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                        Utility.getResString(R.string.remote_config_page_video_section_sound_description),
                        null,
                        mSoundHasSubOnClickListener);
            }
        } else {
            if (mGettingTasksStates.get("SOUND_TOGGLE_ITEM_KEY").intValue() == -1) {
                mListAdapterModelBuilder.buildCustomRightImageItem("SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.sound_label,
                        Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                        Utility.getResString(R.string.remote_config_page_video_section_sound_access_failed),
                        0,
                        null);
            } else {
                boolean isSupportExtendsEncode = mSelGlobalChannel.getIsSupportExtendCfg();
                boolean isSoundOpen;
                if (null == mEditChannel.getChannelRemoteManager().getEncodeCurrentSel()) {
                    isSoundOpen = false;
                } else if (mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getMainEncodeSel().getEncodeCFG().getAudio()
                        || mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getSubEncodeSel().getEncodeCFG().getAudio()
                        || (isSupportExtendsEncode && mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getExtendsEncodeSel().getEncodeCFG().getAudio())) {
                    isSoundOpen = true;
                } else {
                    isSoundOpen = false;
                }

                mListAdapterModelBuilder.buildToggleItem("SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.sound_label,
                        Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                        Utility.getResString(R.string.remote_config_page_video_section_sound_description),
                        isSoundOpen,
                        mSoundToggleOnClickListener);
            }
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    /**
     * The motion toggle shows a failure row when the read failed (-1). Otherwise it shows the edit
     * detector's enable flag, off when no detector was loaded.
     */
    private void buildMdToggleItem(boolean isNotifyListView) {
        if (null == mEditChannel) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditChannel is null");
            return;
        }

        if(!mIsShowMDToggle){
            return;
        }

        int cmdMode = mGettingTasksStates.get("MOTION_DETECT_ITEM_KEY").intValue();
        MDetector mDetector = mEditChannel.getChannelRemoteManager().getMDDetector();
        if (cmdMode == -1) {
            mListAdapterModelBuilder.buildCustomRightImageItem("MOTION_DETECT_ITEM_KEY",
                    R.drawable.remote_md_icon,
                    Utility.getResString(R.string.remote_config_page_alarm_section_md_item_label),
                    Utility.getResString(R.string.remote_config_page_alarm_section_md_item_access_failed),
                    0,
                    null);
        } else {
            boolean isOpen;
            if (null == mDetector) {
                isOpen = false;
            } else {
                isOpen = mDetector.getIsEnable();
            }
            mListAdapterModelBuilder.buildToggleItem("MOTION_DETECT_ITEM_KEY",
                    R.drawable.remote_md_icon,
                    Utility.getResString(R.string.remote_config_page_alarm_section_md_item_label),
                    null,
                    isOpen,
                    mMDToggleOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    /**
     * The RF toggle shows a failure row when the read failed (-1). Otherwise it shows the edit
     * device RFDetector's flag, off when it is missing.
     */
    private void buildRfToggleItem(boolean isNotifyListView) {
        if (null == mEditDevice) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditDevice is null");
            return;
        }

        if(!mIsShowRFToggle){
            return;
        }

        if (mGettingTasksStates.get("RF_ALARM_TOGGLE_ITEM_KEY") == -1) {
            mListAdapterModelBuilder.buildCustomRightImageItem("RF_ALARM_TOGGLE_ITEM_KEY",
                    R.drawable.rf_item,
                    Utility.getResString(R.string.remote_config_page_alarm_section_rf_item_label),
                    Utility.getResString(R.string.remote_config_page_alarm_section_rf_item_access_failed),
                    0,
                    null);
        } else {
            RFDetector rfDetector = mEditDevice.getRFDetector();
            boolean isOpen;
            if (null == rfDetector) {
                isOpen = false;
            } else {
                isOpen = rfDetector.getIsEnable();
            }

            mListAdapterModelBuilder.buildToggleItem("RF_ALARM_TOGGLE_ITEM_KEY",
                    R.drawable.rf_item,
                    Utility.getResString(R.string.remote_config_page_alarm_section_rf_item_label),
                    null,
                    isOpen,
                    mRFToggleOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    /**
     * An error state here gives a plain row with failure text and no listener, unlike the
     * custom-image failure rows of the other toggles. Otherwise the toggle shows the edit
     * auto-upgrade flag.
     */
    private void buildAutoUpdateToggleItem(boolean isNotifyListView) {
        if (null == mEditDevice) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditDevice is null");
            return;
        }

        if(!mIsSupportUpgrade){
            return;
        }

        if (mGettingTasksStates.get("AUTO_UPDATE_TOGGLE_ITEM_KEY") == -1) {
            mListAdapterModelBuilder.buildSimpleItem("AUTO_UPDATE_TOGGLE_ITEM_KEY",
                    R.drawable.remote_home_auto_update,
                    Utility.getResString(R.string.update_config_page_auto_update_tip),
                    Utility.getResString(R.string.remote_config_page_get_auto_ugrade_failed),
                    null,
                    null);
        } else {
            AutoUpgradeInfo autoUpgradeInfo = mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo();
            boolean isOpen;
            if (null == autoUpgradeInfo) {
                isOpen = false;
            } else {
                isOpen = autoUpgradeInfo.getIsAutoUpgrade();
            }
            mListAdapterModelBuilder.buildToggleItem("AUTO_UPDATE_TOGGLE_ITEM_KEY",
                    R.drawable.remote_home_auto_update,
                    Utility.getResString(R.string.update_config_page_auto_update_tip),
                    Utility.getResString(R.string.update_config_page_auto_update_description),
                    isOpen,
                    mAutoUpdateOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    /********** Battery item *********/
    private void buildBatteryItem()
    {
        // A missing channel only logs, since the percent, charging flag and plugin type all come
        // from the channel.
        if (mSelGlobalChannel == null)
        {
            Log.e("RemoteMainPageFragment","(refreshEncodeSoundButton) ---mSelGlobalChannel is null");
        }
        else
        {
            if (mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.GO)
            {
                mListAdapterModelBuilder.buildGoSubItem(
                        "BATTERY_ITEM_KEY",
                        R.drawable.battery_label,
                        Utility.getResString(R.string.remote_config_page_system_section_battery_item_label),
                        null,
                        null,
                        mViewGoDeviceBatteryListener);
            }
            else
            {
                // The percent is read only for a battery device with ability data. A negative
                // value means no reading, and no row is built.
                int batteryPercent = -1;
                if (mSelGlobalDevice.isBatteryDevice() && mSelGlobalDevice.isHasAbilityData())
                {
                    batteryPercent = mSelGlobalChannel.getBatteryPercent();
                }

                if (batteryPercent < 0)
                {
                    return;
                }

                boolean isCharging = false;
                String desc = null;
                int resId = 0;
                int percent;

                if (mSelGlobalChannel.getIsChargeableCamera())
                {
                    // chargeable camera and show charging status
                    isCharging = mSelGlobalChannel.mIsCharging;
                    percent = batteryPercent;

                    /***** whatever camera is charging or not, show contents by plugin types *****/
                    if (mSelGlobalChannel.getBatteryPluginType() == 2)
                    {
                        // plug in solar icon
                        resId = R.drawable.go_devicelist_solar_dark;
                    }
                    else if (mSelGlobalChannel.getBatteryPluginType() == 1)
                    {
                        // plug in adapter icon
                        resId = R.drawable.go_devicelist_adapter_dark;
                    }

                    // set the percent string
                    desc = percent + "%";
                }
                else
                {
                    // not chargeable camera that only show warning low power.
                    boolean isLowPower = mSelGlobalChannel.isLowPowerNotCharging();

                    // Non-chargeable cameras show only two levels: 5 when low and not charging,
                    // 100 otherwise, with empty text.
                    if (isLowPower)
                    {
                        percent = 5;
                    }
                    else
                    {
                        percent = 100;
                    }
                    desc = "";
                }

                // special case for some song device
                if (percent <= 5 &&
                        (mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.ARGUS_2 ||
                                mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.ARGUS_PRO))
                {
                    // Example: a chargeable camera of these two types at 4% is drawn at 0 while
                    // its text still reads 4%.
                    percent = 0;
                }

                mListAdapterModelBuilder.buildBatteryItem(
                        "BATTERY_ITEM_KEY",
                        Utility.getResString(R.string.remote_config_page_system_section_battery_item_label),
                        R.drawable.battery_label,
                        desc,
                        resId,
                        percent,
                        isCharging,
                        null);
            }

            // Notifies the adapter on every call that builds a row, including during a full
            // rebuild; the early return above skips the notify.
            postUpdateAdapterDataAndUI();
        }
    }

    /********** LED Items **********/
    private void buildLEDToggleItems(boolean needUpdate)
    {
        // Builds the infrared and indicator rows. IPCs get toggles backed by the edit LED state,
        // and non-IPC devices get rows that open the LED sub-pages.
        if (mEditChannel == null)
        {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditChannel is null");
            return;
        }

        boolean isNeedShowLight = mIsShowInfraredLedItem || mIsShowIndicatorLedItem;
        if (!(isNeedShowLight))
        {
            return;
        }

        LedState localLedState = mEditChannel.getChannelRemoteManager().getLedState();

        if (mIsShowInfraredLedItem)
        {
            if (mSelGlobalDevice.getIsIPCDevice())
            {
                // Both LED rows read the single LED_INFRARED_ITEM_KEY state, so a failed LED read
                // marks both rows as failed.
                if (mGettingTasksStates.get("LED_INFRARED_ITEM_KEY").intValue() == -1)
                {
                    mListAdapterModelBuilder.buildCustomRightImageItem(
                            "LED_INFRARED_ITEM_KEY",
                            R.drawable.remote_led_icon,
                            Utility.getResString(R.string.remote_config_page_led_section_led_item_label),
                            Utility.getResString(R.string.remote_config_page_led_section_led_access_failed),
                            0,
                            null);
                }
                else
                {
                    boolean isOn = false;

                    if (localLedState == null)
                    {
                        isOn = false;
                    }
                    else if (localLedState.getInfraredLightState() == 0 ||
                            localLedState.getInfraredLightState() == 2)
                    {
                        // States 0 and 2 are both shown as on.
                        isOn = true;
                    }

                    // Set toggle
                    String description = isOn ? Utility.getResString(R.string.remote_config_page_led_section_led_item_auto_description) : Utility.getResString(R.string.remote_config_page_led_section_led_item_off_description);

                    // The description reads auto when the infrared state counts as on, and off
                    // otherwise.
                    mListAdapterModelBuilder.buildToggleItem(
                            "LED_INFRARED_ITEM_KEY",
                            R.drawable.remote_led_icon,
                            Utility.getResString(R.string.remote_config_page_led_section_led_item_label),
                            description,
                            isOn,
                            mLedInfraredToggleClickListener);
                }
            }
            else
            {
                // Non-IPC device uses go sub item.
                mListAdapterModelBuilder.buildGoSubItem(
                        "LED_INFRARED_ITEM_KEY",
                        R.drawable.remote_led_icon,
                        Utility.getResString(R.string.remote_config_page_led_section_led_item_label),
                        null,
                        null,
                        mLedInfraredGoSubListener);
            }
        }

        if (mIsShowIndicatorLedItem)
        {
            // Indicator light on-off options.
            int toggleIconId = R.drawable.remote_indicator_light_icon;
            String toggleLabel;
            String toggleDescription = "";
            boolean isToggleOn = false;

            if (mSelGlobalDevice.getIsIPCDevice())
            {
                if (mGettingTasksStates.get("LED_INFRARED_ITEM_KEY").intValue() == -1)
                {
                    toggleLabel = Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label);
                    toggleDescription = Utility.getResString(R.string.remote_config_page_light_section_tip_light_access_failed);

                    mListAdapterModelBuilder.buildCustomRightImageItem(
                            "LED_INDICATOR_ITEM_KEY",
                            toggleIconId,
                            toggleLabel,
                            toggleDescription,
                            0,
                            null);
                }
                else
                {
                    toggleLabel = Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label);
                    toggleDescription = Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_description);

                    // A missing LED state shows the indicator as off; state 1 alone counts as on.
                    isToggleOn = localLedState == null ? false :
                            (localLedState.getIndicatorLightState() == 1);

                    mListAdapterModelBuilder.buildToggleItem(
                            "LED_INDICATOR_ITEM_KEY",
                            toggleIconId,
                            toggleLabel,
                            toggleDescription,
                            isToggleOn,
                            mLedIndicatorClickListener);
                }
            }
            else
            {
                // Non-IPC device uses go sub item.
                mListAdapterModelBuilder.buildGoSubItem(
                        "LED_INDICATOR_ITEM_KEY",
                        toggleIconId,
                        Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label),
                        null,
                        null,
                        mLedIndicatorGoSubListener);
            }
        }

        if (needUpdate)
        {
            postUpdateAdapterDataAndUI();
        }
    }

    /********** Life cycle callbacks *********/
    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden)
    {
        // Runs when this page becomes visible again, for example after a sub-page closes. The list
        // is redrawn from the edit copies, and a video standard changed there is sent to the
        // device.
        if (!hidden)
        {
            postRebuildListModel(true);
            checkVideoStandardChange();
        }

        // Returns false for both visible and hidden changes.
        return false;
    }

    @Override
    public boolean onBackPressed()
    {
        // Consume the back press while the progress bar is showing.
        if (mDescriptionProgressBar.isShowing())
        {
            return true;
        }
        else
        {
            return super.onBackPressed();
        }
    }

    /********** Find views and Set listeners *********/
    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.remote_main_page_layout;
    }

    @Override
    protected void findContainerChildViews()
    {
        // Set default values.
        mIsGetHasNewVerCmdSentBefore = false;
        // The observer is registered once per instance, since addDeviceObserver checks its field,
        // so ability changes reach DeviceObserver from the start. mSelGlobalDevice must be set by
        // now.
        addDeviceObserver();

        // Get views.
        View parentView = getView();
        mListView = (ListView) parentView.findViewById(R.id.remote_main_list);
        mRemoteSectionListViewAdapter = new RemoteSectionListViewAdapter(getContext());
        mListAdapterModelBuilder = mRemoteSectionListViewAdapter.getSectionListModelBuilder();
        mHeaderView = (RemoteLoadStateHeaderBar) parentView.findViewById(R.id.page_header);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.remote_main_page_footer_layout, null);
        mDeleteDeviceButton = (Button) footerView.findViewById(R.id.delete_device_button);
        // The footer is added before setAdapter; older platform versions of ListView reject
        // footers added after an adapter is set.
        mListView.addFooterView(footerView);
        mListView.setAdapter(mRemoteSectionListViewAdapter);
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        // A new map on every view creation, so keys from an earlier view do not block reads.
        mGettingTasksStates = Collections.synchronizedMap(new HashMap<String, Integer>());
    }


    @Override
    protected void setListener()
    {
        super.setListener();
        mBCNavigationBar.getLeftButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                backToLastFragment();
            }
        });

        mDeleteDeviceButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onDeleteDeviceClick(v);
            }
        });

        mHeaderView.setRemoteHeaderViewListener(new RemoteLoadStateHeaderBar.RemoteHeaderViewListener()
        {
            @Override
            public void onRetryClick(View v)
            {
                // Retry runs the full entry load again, which clears mGettingTasksStates for
                // admins and so re-requests every value.
                callGetDataOnEnterPage();
            }

            @Override
            public void onPasswordErrorClick(View v)
            {
                ReLoginFragment reLoginFragment = new ReLoginFragment();
                reLoginFragment.setOnExitForLoginSuccessListener(new ReLoginFragment.OnExitForLoginSuccessListener()
                {
                    @Override
                    public void onExitForLoginSuccess()
                    {
                        // A base station with no available channels reloads after a 1000 ms delay;
                        // other devices reload at once.
                        if (mSelGlobalDevice.getIsBaseStationDevice() && mSelGlobalDevice.getAvailableChannelCount() == 0)
                        {
                            // Base station without available channels: reload after a delay.
                            mUIHandler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    callGetDataOnEnterPage();
                                }
                            }, 1000L);
                        }
                        else
                        {
                            callGetDataOnEnterPage();
                        }
                    }
                });
                goToSubFragment(reLoginFragment);
            }

            @Override
            public void onGoSetupWizardClick(View v)
            {
                // Leaves this page before starting the setup activity with the device passed under
                // DEVICE_OBJ.
                backToLastFragment();

                Intent deviceInitSetup = new Intent(getActivity(), InitDeviceActivity.class);
                deviceInitSetup.putExtra("DEVICE_OBJ", mSelGlobalDevice);
                startActivity(deviceInitSetup);
            }

            @Override
            public void onGoConfigBatteryDeviceWifiClick(View v)
            {
                goToSubFragment(new ResetDeviceFragment());
            }

            @Override
            public Device getSelectedDevice()
            {
                return mSelGlobalDevice;
            }
        });

        mHeaderView.setOnPositionChangeListener(new RemoteLoadStateHeaderBar.OnPositionChangeListener()
        {
            @Override
            public void onPositionChanged(int left, int top, int right, int bottom)
            {
                // Bottom is header's bottom position. Move list just below header.
                mListView.layout(0, bottom, GlobalApplication.getInstance().getScreenWidth(), GlobalApplication.getInstance().getScreenHeight());
            }
        });
    }

    /********** Functions *********/
    @Override
    protected boolean isContainerVisibleByDefault()
    {
        return true;
    }

    @Override
    protected int getTitleTextRes()
    {
        return R.string.remote_config_page_title;
    }

    @Override
    protected void setLoadMode(final int loadMode)
    {
        // Always switches to the UI thread and records the mode in mCurrentPageMode, which
        // updateUiIfAllGettingTaskFinished checks before changing the header.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mCurrentPageMode = loadMode;
                switch (loadMode)
                {
                    case DEVICE_OPEN_PASSWORD_ERROR_MODE:
                        mHeaderView.setMode(RemoteLoadStateHeaderBar.PASSWORD_ERROR_MODE);
                        break;

                    case DEVICE_OPEN_FAIL_MODE:
                        // QR-capable devices not in the open-succeeded state get their own
                        // login-failed header; all others get the plain one.
                        if (mSelGlobalDevice != null && mSelGlobalDevice.isSupportQRCode()
                                && mSelGlobalDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                        {
                            mHeaderView.setMode(RemoteLoadStateHeaderBar.QR_DEVICE_LOGIN_FAILED_MODE);
                        }
                        else
                        {
                            mHeaderView.setMode(RemoteLoadStateHeaderBar.LOGIN_FAILED_MODE);
                        }
                        break;

                    case LOAD_FAIL_MODE:
                        mHeaderView.setMode(RemoteLoadStateHeaderBar.GET_DATA_FAILED_MODE);
                        break;

                    case LOADING_MODE:
                        mHeaderView.setMode(RemoteLoadStateHeaderBar.LOADING_MODE);
                        break;

                    case LOAD_SUCCESS_MODE:
                        mHeaderView.setMode(RemoteLoadStateHeaderBar.LOAD_SUCCESS_MODE);
                        break;

                    default:
                        Log.e(getClass().getName(), "(setLoadMode) --- error params");
                        break;
                }
            }
        });
    }

    /**
     * Entry point for loading and retry. It picks the first available channel when none is being
     * edited, then branches on ability data. Non-admins get the head rows and the password row at
     * once. Admins get the head rows, a loading header, a cleared state map, and a posted open
     * followed by flag and data reads. Without ability data the device is only opened, and
     * DeviceObserver continues once abilities arrive.
     */
    @Override
    protected void callGetDataOnEnterPage()
    {
        if (mSelGlobalDevice == null)
        {
            Log.e("RemoteMainPageFragment","(callGetDataOnEnterPage) --- mSelGlobalDevice is null");
            return;
        }

        if (mEditChannel == null)
        {
            ArrayList<Channel> channelList = mSelGlobalDevice.getAvailableChannelList();

            if (channelList.size() > 0)
            {
                // Remote managers are set up on every channel of both copies before the first
                // channel is cloned, so the edit channel carries one.
                mSelGlobalDevice.initRemoteManagerOfChannels();
                if (mEditDevice != null)
                {
                    mEditDevice.initRemoteManagerOfChannels();
                }
                mSelGlobalChannel = channelList.get(0);
                mEditChannel = (Channel) mSelGlobalChannel.clone();
                GlobalAppManager.getInstance().setEditChannel(mEditChannel);
            }
        }
        // Request main data.
        if (mSelGlobalDevice.isHasAbilityData())
        {
            if (!mSelGlobalDevice.getHasAdminPermission())
            {
                // Only Admin could see all remote config, SO add change password item only.
                mListAdapterModelBuilder.initBuilder();
                buildHeadSectionModel();
                mListAdapterModelBuilder.buildSectionTitle(
                        "ACCOUNT_SECURITY_SECTION_KEY",
                        Utility.getResString(R.string.remote_config_page_account_section_title));
                mListAdapterModelBuilder.buildGoSubItem(
                        "PASSWORD_ITEM_KEY",
                        R.drawable.password_item,
                        Utility.getResString(R.string.remote_config_page_account_section_password_item_label),
                        null,
                        null,
                        mPasswordOnClickListener);
                updateAdapterDataAndUI();
                setLoadMode(LOAD_SUCCESS_MODE);
            }
            else
            {
                mListAdapterModelBuilder.initBuilder();
                buildHeadSectionModel();
                updateAdapterDataAndUI();

                setLoadMode(LOADING_MODE);

                // Open device first, then get data.
                mGettingTasksStates.clear();

                // The state map was just cleared, so getRemoteData below treats every read as new.
                mSelGlobalDevice.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        boolean resultIfSucceed = openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice);

                        if (resultIfSucceed)
                        {
                            // The fragment may have been left while the device opened; nothing
                            // else is touched then.
                            if (isAdded() == false)
                            {
                                Log.d(getClass().getName(), "run: already exit fragment");
                                return;
                            }

                            // If device set need to set wizard, return.
                            if (mSelGlobalDevice.getIsShowSetupWizard())
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        mHeaderView.setMode(RemoteLoadStateHeaderBar.NOT_INIT_MODE);
                                    }
                                });
                                return;
                            }

                            // Get data from sdk.
                            getSupportedItemsToShowByAbility();
                            getRemoteData();
                        }
                    }
                });
            }
        }
        else
        {
            mListAdapterModelBuilder.initBuilder();
            buildHeadSectionModel();
            updateAdapterDataAndUI();
            setLoadMode(LOADING_MODE);
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Only opens the device; DeviceObserver.deviceAbilityChanged starts the rest
                    // of loading once ability data arrives.
                    openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice);
                }
            });
        }
    }

    @Override
    protected void refreshDataAndItems()
    {
    }

    @Override
    protected void onTitleRightButtonClick()
    {
        // No button to click.
    }

    /**
     * Also run from the delete dialog just before the device is removed, so none of these
     * delegates outlives the device.
     */
    @Override
    protected void removeCallbacksOnDestroy()
    {
        // No device selected.
        if (null == mSelGlobalDevice)
        {
            return;
        }

        Log.d("RemoteMainPageFragment","(removeCallbacksOnDestroy) --- ");

        // Releases remote extension info and clears remote managers on both device copies, so a
        // later page starts without this page's remote data.
        mSelGlobalDevice.releaseDeviceRemoteExtensionInfoJni();

        mSelGlobalDevice.clearRemoteManagerOfDeviceAndChannels();
        if (mEditDevice != null)
        {
            mEditDevice.clearRemoteManagerOfDeviceAndChannels();
        }

        // Remove get task listeners.
        removeAllGetTaskListeners();

        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mRebootCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mRestoreCallback);

        if (mSelGlobalChannel != null)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetEncodeSoundCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetInfraredLEDCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetIndicatorLEDCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetMotionCallback);
        }
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetRfCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mPushOpenCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetAutoUpdateCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mCloudConfigDelegate);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSupportCloudFwVerCallback);

        // Some removals are guarded by the same flags that allowed their registration.
        if (mIsShowVideoStandardItem)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetVideoStandardCallback);
        }

        // If supported;
        if (mIsShowEmailTaskToggle)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetEmailTaskCallback);
        }

        if (mIsShowAlarmSoundToggle)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetAudioTaskCallback);
        }

        if (mSelGlobalDevice.getIsIPCDevice())
        {
            // IPC device registers this callback on the channel.
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetDeviceNameCallback);
        }
        else
        {
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetDeviceNameCallback);
        }
    }

    /**
     * Removes the observer first, so ability changes stop calling getRemoteData, then every read
     * delegate this page may have registered.
     */
    private void removeAllGetTaskListeners() {
        removeDeviceObserver();

        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetHddCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetNetworkCallback);
        if(mSelGlobalChannel != null) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetEncodeDataCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetLedCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetIsMotionOpenTaskCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetMotionAndEnsureItOpenTaskCallback);
        }
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetRfDataCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSystemVersionCallback);

        if(mIsShowVideoStandardItem) {
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSystemGeneralInfoCallback);
        }

        if(mIsShowEmailTaskToggle) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetEmailTaskCallback);
        }

        if(mSelGlobalDevice.isSupportPushTask()) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetPushTaskCallback);
        }

        if(mIsShowAlarmSoundToggle) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetAudioTaskCallback);
        }

        if(mSelGlobalDevice.isBatteryDevice()) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mBatteryCallback);
        }

        if(mIsSupportUpgrade)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mIsHaveNewFirmwareCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mIsAutoUpdateCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mClickCheckHaveNewFirmwareCallback);
        }
    }

    /**
     * Created and added once. removeDeviceObserver clears the field, so a later call could add a
     * new observer.
     */
    private void addDeviceObserver() {
        if (mDeviceObserver == null) {
            mDeviceObserver = new DeviceObserver();
            mSelGlobalDevice.addObserver(mDeviceObserver);
        }
    }

    private void removeDeviceObserver() {
        if (mSelGlobalDevice != null && mDeviceObserver != null) {
            mSelGlobalDevice.deleteObserver(mDeviceObserver);
            mDeviceObserver = null;
        }
    }

    /**
     * A device with push on is not deleted here; a dialog asks the user to turn push off first.
     */
    private void onDeleteDeviceClick(View view) {
        if (mSelGlobalDevice == null) {
            Log.e(this.getClass().getName(), "(onDeleteDeviceClick) --- mSelGlobalDevice is null");
        }
        else if(mSelGlobalDevice.getIsPushOn())
        {
            showDisablePushDialog();
        }
        else {
            reportEvent("RemoteConfig", "deleteDevice");
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.devices_page_delete_dialog_titile)
                    .setMessage(R.string.devices_page_delete_dialog_message)
                    .setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDescriptionProgressBar.showWithContent(R.string.devices_page_delete_removeing);

                            // Remove all callbacks before the device is deleted.
                            removeCallbacksOnDestroy();

                            // Delegates are removed first, then the device leaves the database and
                            // the device manager. The field is then set to null, and the progress
                            // bar closes before the page goes back.
                            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mSelGlobalDevice.getDeviceId());

                            // Mark the device as deleted.
                            mSelGlobalDevice = null;

                            mDescriptionProgressBar.hideAfterMinimumTime(new Runnable() {
                                @Override
                                public void run() {
                                    backToLastFragment();
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .show();
        }
    }

    /**
     * Informational only: OK closes the dialog and nothing is changed.
     */
    private void showDisablePushDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.devices_page_delete_dialog_titile)
                .setMessage(R.string.devices_page_disable_push_dialog_titile)
                .setPositiveButton(R.string.common_dialog_ok_button, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends a video standard that differs between the edit and global system configs. All other
     * general fields are resent from the global config: time zone, formats, date, time and name.
     * On success the global standard is updated, the device is closed asynchronously and the page
     * is left. Every failure writes the global standard back into the edit copy and redraws the
     * row.
     */
    private void checkVideoStandardChange() {
        if (mSelGlobalDevice == null) {
            Log.e("RemoteMainPageFragment", "(setVideoStandard) --- mSelGlobalDevice is null");
        }
        else if(mIsShowVideoStandardItem){
            final BCSYSGeneral editBCSYSGeneral = mEditDevice.getDeviceRemoteManager().getSysGeneral();
            final BCSYSGeneral glBCSYSGeneral = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral();
            if (null == editBCSYSGeneral || null == glBCSYSGeneral) {
                Log.e("RemoteMainPageFragment", "(setVideoStandard) --- null == editBCSYSGeneral || null == glBCSYSGeneral");
                return;
            }

            Log.d("RemoteMainPageFragment", "(checkVideoStandardChange) --- editBCSYSGeneral.mVideStandard =" + editBCSYSGeneral.mVideStandard + "; " + " glBCSYSGeneral.mVideStandard =" + glBCSYSGeneral.mVideStandard);

            // editBCSYSGeneral.mVideStandard != glBCSYSGeneral.mVideStandard means user changed the video standard
            if (editBCSYSGeneral.mVideStandard != glBCSYSGeneral.mVideStandard) {

                mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

                mSelGlobalDevice.post(new Runnable() {
                    @Override
                    public void run() {

                        boolean isSuccess = mSelGlobalDevice.openDevice();
                        if (!isSuccess) {
                            showFailAndHideProgress(R.string.common_login_failed_dialog_title);

                            // Change back videoStandard on the screen.
                            editBCSYSGeneral.mVideStandard = glBCSYSGeneral.mVideStandard;
                            buildVideoStandardItem(true);
                        }
                        else {

                            // Only the standard comes from the edit copy; the remaining arguments
                            // are the global values, so no other general setting changes.
                            int videoStandard = editBCSYSGeneral.mVideStandard.getValue();
                            int timezone = glBCSYSGeneral.mTimezone;
                            int dateFormat = glBCSYSGeneral.mDateFormat.getValue();
                            int timeFormat = glBCSYSGeneral.mTimeFormat.getValue();
                            int year = glBCSYSGeneral.mYear;
                            int month = glBCSYSGeneral.mMonth;
                            int day = glBCSYSGeneral.mDay;
                            int hour = glBCSYSGeneral.mHour;
                            int min = glBCSYSGeneral.mMin;
                            int sec = glBCSYSGeneral.mSecond;
                            String devName = glBCSYSGeneral.mDeviceName;

                            BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_SYS;
                            int errorId = mSelGlobalDevice.setGeneralConfigJni(videoStandard, timezone, dateFormat, timeFormat, year, month, day, hour, min, sec, devName);

                            if (errorId != 0) {
                                showFailAndHideProgress();

                                // Change back videoStandard on the screen.
                                editBCSYSGeneral.mVideStandard = glBCSYSGeneral.mVideStandard;
                                buildVideoStandardItem(true);
                            }
                            else {
                                if (null == mSetVideoStandardCallback) {
                                    mSetVideoStandardCallback = new BaseCallbackDelegate() {
                                        @Override
                                        public void successCallback(Object callbackObj, int ret) {

                                            if (callbackObj == mSelGlobalDevice) {

                                                mDescriptionProgressBar.hideAfterMinimumTime();

                                                // Refresh the videoStandard in mSelGlobalDevice as user selected.
                                                mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard = mEditDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard;

                                                if (mSelGlobalDevice != null) {
                                                    mSelGlobalDevice.closeDeviceAsync();
                                                }

                                                backToLastFragment();
                                            }
                                        }

                                        @Override
                                        public void failCallback(Object callbackObj, int ret) {
                                            if (callbackObj == mSelGlobalDevice) {
                                                showFailAndHideProgress();

                                                // Change back videoStandard on the screen.
                                                mEditDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard;
                                                buildVideoStandardItem(true);
                                            }
                                        }

                                        @Override
                                        public void timeoutCallback(Object callbackObj, int ret) {
                                            if (callbackObj == mSelGlobalDevice) {
                                                showFailAndHideProgress();

                                                // Change back videoStandard on the screen.
                                                mEditDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard;
                                                buildVideoStandardItem(true);
                                            }
                                        }
                                    };
                                }

                                UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mSetVideoStandardCallback);
                            }
                        }

                    }
                });

            }
        }
    }

    public void gotoEncodeFragment() {
        EncodeFragment nextFragment = new EncodeFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoMDFragment() {
        MotionFragment nextFragment = new MotionFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoSystemFragment() {
        reportEvent("enterDeviceInfoPage");
        DeviceInfoFragment nextFragment = new DeviceInfoFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoWifiFragment() {
        WifiFragment nextFragment = new WifiFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoPasswordFragment() {
        ChangePasswordFragment nextFragment = new ChangePasswordFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void goToNetworkFragment() {
            NetworkFragment nextFragment = new NetworkFragment();
            goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void goToRFragment() {
        // Base station devices use their own RF page.
        if (mSelGlobalDevice.getIsBaseStationDevice())
        {
            BaseRFFragment nextFragment = new BaseRFFragment();
            goToSubFragment(nextFragment);
        }
        else {
            RFFragment nextFragment = new RFFragment();

            goToSubFragment(nextFragment, RFFragment.class.getName());
        }
    }

    public void goToUpgradeFragment(){
        reportEvent("enterUpgradePage");
        // Devices with several update ways use MultiUpdateFragment, others UpgradeFragment.
        if(mSelGlobalDevice.isMultiUpdateWay()){
            MultiUpdateFragment nextFragment = new MultiUpdateFragment();
            goToSubFragment(nextFragment);
        } else {
            UpgradeFragment nextFragment = new UpgradeFragment();
            goToSubFragment(nextFragment, UpgradeFragment.class.getName());
        }
    }

    public void goToGeneralConfigFragment() {
        DateAndTimeFragment nextFragment = new DateAndTimeFragment();
        goToSubFragment(nextFragment, DateAndTimeFragment.class.getName());
    }

    public void gotoEmailFragment() {
        EmailFragment nextFragment = new EmailFragment();

        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }


    public void gotoHDDFragment() {
        HDDFragment nextFragment = new HDDFragment();

        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoRecordFragment() {
        RecordPageFragment nextFragment = new RecordPageFragment();

        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void showRebootDialog() {

        // Permission is checked on the device found by the id of GlobalAppManager's edit device,
        // and rebootDevice checks mSelGlobalDevice again.
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice == null) {
            Log.e("RemoteMainPageFragment", "(showRestoreDialog) --- editDevice is null");
            return;
        }

        Device glDevice = GlobalAppManager.getInstance().getDeviceByDeviceID(editDevice.getDeviceId());
        if (glDevice == null) {
            Log.e("RemoteMainPageFragment", "(showRestoreDialog) --- glDevice is null");
            return;
        }

        if(!glDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setTitle(R.string.remote_config_reboot_dialog_title);
        alertBuilder.setMessage(R.string.remote_config_reboot_dialog_message);

        alertBuilder.setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                reportEvent("RemoteConfig","rebootDevice");
                rebootDevice(BC_CMD_E.E_BC_CMD_REBOOT);
            }
        });
        alertBuilder.setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    public void showRestoreDialog() {

        // Same checks as the reboot dialog, then a confirm that starts restoreDevice.
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice == null) {
            Log.e("RemoteMainPageFragment", "(showRestoreDialog) --- editDevice is null");
            return;
        }

        Device glDevice = GlobalAppManager.getInstance().getDeviceByDeviceID(editDevice.getDeviceId());

        if (glDevice == null) {
            Log.e("RemoteMainPageFragment", "(showRestoreDialog) --- glDevice is null");
            return;
        }

        if(!glDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setTitle(R.string.remote_config_restore_dialog_title);
        alertBuilder.setMessage(R.string.remote_config_restore_dialog_message);

        alertBuilder.setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                reportEvent("RemoteConfig", "restoreDevice");
                restoreDevice(BC_CMD_E.E_BC_CMD_RESTORE);
            }
        });
        alertBuilder.setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    private void rebootDevice(final BC_CMD_E bcCmdE){

        // Opens the device on its queue and sends the reboot. Every outcome, including a rejected
        // send, hides the progress and leaves the page; only success also closes the device
        // asynchronously.
        if (mSelGlobalDevice == null) {
            Log.e("RemoteMainPageFragment", "(initChannelViews) --- null == mSelGlobalDevice");
            return;
        }

        // If there is no Admin permission, return directly.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        mDescriptionProgressBar.showWithContent(bcCmdE.getWaitString());

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {

                boolean isSuccess = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                if (isSuccess) {

                    // do reboot
                    int ret = mSelGlobalDevice.remoteRebootDevice();

                    if (ret != 0) {
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                mDescriptionProgressBar.hideImmediately();

                                backToLastFragment();
                            }
                        });
                    }

                    // wait for the reboot result
                    else {

                        if (null == mRebootCallback) {
                            mRebootCallback = new BaseCallbackDelegate() {
                                @Override
                                public void successCallback(Object callbackObj, int ret) {

                                    if (callbackObj == mSelGlobalDevice) {

                                        mDescriptionProgressBar.hideImmediately();

                                        if (mSelGlobalDevice != null) {
                                            mSelGlobalDevice.closeDeviceAsync();
                                        }

                                        backToLastFragment();
                                    }
                                }

                                @Override
                                public void failCallback(Object callbackObj, int ret) {
                                    if (callbackObj == mSelGlobalDevice) {

                                        mDescriptionProgressBar.hideImmediately();

                                        backToLastFragment();
                                    }
                                }

                                @Override
                                public void timeoutCallback(Object callbackObj, int ret) {
                                    if (callbackObj == mSelGlobalDevice) {

                                        mDescriptionProgressBar.hideImmediately();

                                        backToLastFragment();
                                    }
                                }
                            };
                        }

                        UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mRebootCallback, true, -1);
                    }
                }

            }
        });
    }

    /**
     * Like reboot, but success waits 4000 ms on the device queue, closes the device and resets the
     * login to user admin with the device's default password. It then saves the device to the
     * database and SDK and leaves. A timeout is handled as success, while a fail or a rejected
     * send just leaves.
     */
    private void restoreDevice(final BC_CMD_E command) {
        if (null == mSelGlobalDevice) {
            Log.e("RemoteMainPageFragment", "(initChannelViews) --- null == mSelGlobalDevice");
        } else if (!mSelGlobalDevice.getHasAdminPermission()) {
            // should have "Admin Permission" here
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
        } else {
            mDescriptionProgressBar.showWithContent(command.getWaitString());
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    boolean isSuccess = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                    if (isSuccess) {
                        int ret = mSelGlobalDevice.remoteRestoreDevice();
                        if (ret != 0) {
                            mUIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDescriptionProgressBar.hideAfterMinimumTime();
                                    backToLastFragment();
                                }
                            });
                        } else {
                            if (null == mRestoreCallback) {
                                mRestoreCallback = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int result) {
                                        if (callbackObj == mSelGlobalDevice && null != mSelGlobalDevice) {
                                            mSelGlobalDevice.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mSelGlobalDevice.closeDevice();
                                                    // The stored login is changed to match the reset
                                                    // device, so the next open does not use the old
                                                    // credentials.
                                                    mSelGlobalDevice.setUserName("admin");
                                                    mSelGlobalDevice.setPassword(mSelGlobalDevice.getDefaultPassword());
                                                    mUIHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mSelGlobalDevice);
                                                            mDescriptionProgressBar.hideImmediately();
                                                            backToLastFragment();
                                                        }
                                                    });
                                                }
                                            }, 4000L);
                                        }
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int result) {
                                        if (callbackObj == mSelGlobalDevice) {
                                            mDescriptionProgressBar.hideImmediately();
                                            backToLastFragment();
                                        }
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int result) {
                                        if (callbackObj == mSelGlobalDevice) {
                                            successCallback(callbackObj, result);
                                        }
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(command, mSelGlobalDevice, mRestoreCallback, true, -1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reacts only to ability changes of the selected device; login and camera state changes are
     * ignored.
     */
    private class DeviceObserver extends com.android.bc.devicemanager.DeviceObserver {
        @Override
        public void deviceAbilityChanged(Device device) {
            if (device == mSelGlobalDevice) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fresh database info is copied into the edit device first, so flags
                        // read from it, such as Wi-Fi IPC, are current.
                        mEditDevice.setDBDeviceInfo((DBDeviceInfo) mSelGlobalDevice.getDBInfo().clone());

                        // The channel index defaults to 0 and follows the previously edited
                        // channel when that channel belongs to this device; its channel id is used
                        // as the index.
                        int channelIndex = 0;
                        Channel oldEditChannel = GlobalAppManager.getInstance().getEditChannel();

                        if (null != oldEditChannel && null != oldEditChannel.getDevice()
                                && oldEditChannel.getDevice().getDeviceId() == mEditDevice.getDeviceId()) {
                            channelIndex = oldEditChannel.getChannelId();
                        }
                        if (mSelGlobalDevice.getChannelCount() > 0) {
                            mSelGlobalChannel = mSelGlobalDevice.getChannelAtIndex(channelIndex);
                            // A channel without a remote manager gets one before it is cloned or
                            // its manager is copied.
                            if (null == mSelGlobalChannel.getChannelRemoteManager()) {
                                mSelGlobalChannel.initRemoteCfgInfo();
                            }
                        }
                        if (null != mSelGlobalChannel) {
                            // With no previous edit channel, a clone becomes both the global and
                            // the local edit channel. Otherwise the existing edit channel object
                            // takes the new abilities and a clone of the remote manager, and
                            // mEditChannel is left as it was.
                            if (null == oldEditChannel) {
                                Log.d(getClass().getName(), "fortest (run) --- oldEditChannel == null");
                                GlobalAppManager.getInstance().setEditChannel((Channel) mSelGlobalChannel.clone());
                                mEditChannel = GlobalAppManager.getInstance().getEditChannel();
                            } else {
                                oldEditChannel.copyAbilityInfo(mSelGlobalChannel);
                                if (null != mSelGlobalChannel.getChannelRemoteManager()) {
                                    oldEditChannel.setChannelRemoteManager((ChannelRemoteManager) mSelGlobalChannel.getChannelRemoteManager().clone());
                                }
                            }
                        }

                        // Then follows the same branches as callGetDataOnEnterPage: a non-admin
                        // password-only list, the setup wizard header, or flag and data reads.
                        if (!mSelGlobalDevice.getHasAdminPermission()) {
                            // if current device has no "Admin Permission"
                            mListAdapterModelBuilder.initBuilder();
                            buildHeadSectionModel();

                            // build section "Account Security"
                            mListAdapterModelBuilder.buildSectionTitle("ACCOUNT_SECURITY_SECTION_KEY", Utility.getResString(R.string.remote_config_page_account_section_title));
                            mListAdapterModelBuilder.buildGoSubItem("PASSWORD_ITEM_KEY", R.drawable.password_item,
                                    Utility.getResString(R.string.remote_config_page_account_section_password_item_label), null, null, mPasswordOnClickListener);
                            postUpdateAdapterDataAndUI();

                            setLoadMode(LOAD_SUCCESS_MODE);
                        } else if (mSelGlobalDevice.getIsShowSetupWizard()) {
                            mHeaderView.setMode(RemoteLoadStateHeaderBar.NOT_INIT_MODE);
                        } else {
                            getSupportedItemsToShowByAbility();
                            getRemoteData();
                        }
                    }
                });
            }
        }

        @Override
        public void deviceLoginStateChanged(Device device) {
        }

        @Override
        public void deviceCameraStateChanged(Device device) {
        }
    }
}
