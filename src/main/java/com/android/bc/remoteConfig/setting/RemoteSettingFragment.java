/*
 * Builds and drives the settings screen for one camera device, acting as the View side of
 * RemoteSettingsContract while the presenter loads data from the device. The screen becomes
 * visible, onFragmentVisible calls loadData when needToReloadData is set, and loadData shows the
 * loading view and calls the presenter's login. The presenter then calls back one of the layout
 * methods (loadAllItem with loadComplete, setFailureLayoutAfterLoaded, the password-error or
 * uninitialized layouts, loadPrivacyMode, or the share-token layout), and each one fills one of
 * three recycler lists with items keyed by string tags. Later status callbacks such as
 * getPirSuccess change the right-hand text of a cached item and refresh its row through
 * notifyItemChange. Taps come back to the adapter listeners by tag and open sub-fragments,
 * activities or routed screens, and most of them set needToReloadData first so the screen reloads
 * when the user returns.
 */
package com.android.bc.remoteConfig.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.account.cloud.cloudService.CloudConfigUploadFragment;
import com.android.bc.account.cloud.cloudService.PlanDetailFragment;
import com.android.bc.bean.channel.BC_AUDIO_TASK_BEAN;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_RECORD_SCHEDULE_CFG_BEAN;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.device.BC_ACCESS_USER_BEAN;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.RemoteBatteryItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.component.HideFirstViewNestedLinearLayout;
import com.android.bc.component.SingleTitleDialogBuilder;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.deviceconfig.AddOrResetDeviceActivity;
import com.android.bc.deviceconfig.AddOrResetDeviceType;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.deviceconfig.doorbellDeviceConfig.ChimeSettingHomeFragment;
import com.android.bc.deviceconfig.doorbellDeviceConfig.InstallDoorbellActivity;
import com.android.bc.deviceconfig.guide.floodlight.tutorial.FloodlightTutorialStep;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ShareWithWebFragment;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.info.AppClient;
import com.android.bc.iot.linkDevice.IpcLinkIotFragment;
import com.android.bc.jna.BC_GET_REC_ENC_RESULT;
import com.android.bc.remoteConfig.advance.AdvancedSettingFragment;
import com.android.bc.remoteConfig.audio.AudioAlarmSettingFragment;
import com.android.bc.remoteConfig.audio.AudioConfigFragment;
import com.android.bc.remoteConfig.chime.ChimeSettingFragment;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.ShareFragment;
import com.android.bc.remoteConfig.detect.MotionHomeFragment;
import com.android.bc.remoteConfig.deviceInfo.RmDeviceInfoFragment;
import com.android.bc.remoteConfig.display.RemoteDisplayFragment;
import com.android.bc.remoteConfig.doorbell.DoorbellAudioFragment;
import com.android.bc.remoteConfig.email.EmailAlarmTypeHelper;
import com.android.bc.remoteConfig.ftp.FTPHomeFragment;
import com.android.bc.remoteConfig.privacyMode.PrivacyModeFragment;
import com.android.bc.remoteConfig.push.PushHomeFragment;
import com.android.bc.remoteConfig.record.RecordPhotoFragment;
import com.android.bc.remoteConfig.rf.RFFragment;
import com.android.bc.remoteConfig.setting.homebase.encrypt.EncryptSettingsFragment;
import com.android.bc.remoteConfig.setting.sleep.RemoteSleepModeFragment;
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseTaskAlbumActivity;
import com.android.bc.remoteConfig.wifi.NetworkStatsFragment;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;
import com.android.bc.view.CloudPackageBanner;
import com.android.bc.view.SimCardTrafficInfo;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.router.RouterAppPath;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the contract View, whose methods the presenter calls, and as the click listener for
 * the fixed buttons and the top card. The tag constants below connect each built list item to its
 * case in the switch statements of initListener and to the row lookup in notifyItemChange.
 */
public class RemoteSettingFragment extends BCFragment implements RemoteSettingsContract.View, View.OnClickListener {

    /**
     * Each tag string below is set on an item when the list is built and matched in the adapter
     * listeners. A tag shown in a list but missing from that list's switch falls through to the
     * default branch, which only logs it.
     */
    private static final String TAG = RemoteSettingFragment.class.getSimpleName();
    // Other item
    private static final String IPC_WIFI_RESET_ITEM = "IPC_WIFI_RESET_ITEM";
    private static final String IPC_SHARE_ITEM = "IPC_SHARE_ITEM";
    private static final String IPC_BATTERY_ITEM = "IPC_BATTERY_ITEM";
    /**
     * Handled in both the other-list and ipc-list listeners exactly like IPC_BATTERY_ITEM, so both
     * tags lead to onClickBatteryItem.
     */
    private static final String IPC_BATTERY_ITEM_FAILED = "IPC_BATTERY_ITEM_FAILED";
    private static final String PUSH_TOGGLE_ITEM = "PUSH_TOGGLE_ITEM";
    private static final String PUSH_SUB_ITEM = "PUSH_SUB_ITEM";
    private static final String FTP_UPLOAD = "FTP_UPLOAD";
    private static final String F8_INSTALLATION_GUIDE = "F8_INSTALLATION_GUIDE";
    private static final String INSTALLATION_GUIDE = "INSTALLATION_GUIDE";
    private static final String TUTORIAL_FLOOD_LIGHT = "TUTORIAL_FLOOD_LIGHT";
    /**
     * Tag of the advanced-settings entry in the list shown to users without admin permission;
     * admins reach the same screen through IPC_MORE_ITEM.
     */
    private static final String NOT_ADMIN_ADVANCED_CONFIG_ITEM = "NOT_ADMIN_ADVANCED_CONFIG_ITEM";
    /**
     * Share entry used in the non-admin list and in the privacy-mode list. Both the other-list
     * listener and the privacy listener open the share screen for it.
     */
    private static final String NOT_ADMIN_SHARE_ITEM = "NOT_ADMIN_SHARE_ITEM";
    /**
     * Time-lapse entry, handled in both the other and ipc listeners through goTimeLapseFragment.
     */
    private static final String TIME_LAPSE = "TIME_LAPSE";
    // Privacy mode item
    private static final String PRIVACY_MODE_ON = "PRIVACY_MODE_ON";
    // Common item
    private static final String SHARE_USER_AUTHORITY = "SHARE_USER_AUTHORITY";
    // Display item
    private static final String IPC_DISPLAY_ITEM = "IPC_DISPLAY_ITEM";
    // WIFI item
    private static final String IPC_WIFI_ITEM = "IPC_WIFI_ITEM";
    // Audio config item
    private static final String AUDIO_CONFIG = "AUDIO_CONFIG";
    // Doorbell chime item
    private static final String DOORBELL_CHIME = "DOORBELL_CHIME";
    // Privacy mode item
    private static final String PRIVACY_MODE = "PRIVACY_MODE";
    // alarm light
    private static final String LIGHT_UP = "LIGHT_UP";
    // Arming Rules
    private static final String ARMING_RULES = "ARMING_RULES";
    // Expansion Device
    private static final String EXPANSION_DEVICE = "EXPANSION_DEVICE";


    /**
     * Tags of the entries in the admin list, which mIpcRecyclerViewAdapter shows; their cases live
     * in the second listener of initListener.
     */
    private static final String IPC_PIR_ITEM = "IPC_PIR_ITEM";
    private static final String IPC_MOTION_ITEM = "IPC_MOTION_ITEM";
    private static final String IPC_EMAIL_ITEM = "IPC_EMAIL_ITEM";
    private static final String IPC_SIREN_ITEM = "IPC_SIREN_ITEM";
    private static final String IPC_RECORD_ITEM = "IPC_RECORD_ITEM";
    private static final String IPC_PHOTO_ITEM = "IPC_PHOTO_ITEM";
    private static final String IPC_MORE_ITEM = "IPC_MORE_ITEM";
    private static final String IPC_CLOUD_RECORD_ITEM = "IPC_CLOUD_RECORD_ITEM";

    /**
     * Linked-device entry; its right text is the count from getLinkDeviceSize.
     */
    private static final String LINK_DEVICE = "LINK_DEVICE";
    /*
     * File Encrypted
     */
    private static final String FILE_ENCRYPTED = "FILE_ENCRYPTED";
    // Light config
    private static final String LIGHT_CONFIG = "LIGHT_CONFIG";
    /**
     * Sleep/power-saving entry; getPowSavingTaskSuccess fills its on/off text.
     */
    private static final String IPC_POW_SAVING_ITEM = "IPC_POW_SAVING_ITEM";
    private BCNavigationBar mNavigationBar;
    private HideFirstViewNestedLinearLayout mHideFirstViewLayout;
    /**
     * Kept as a field so onDestroyView can unsubscribe the exact lambda that onViewCreated
     * registered with the command subscription center.
     */
    private ICallbackDelegate mGetDeviceNetInfoCallback;
    // ui
    //recycler
    private RecyclerView mOtherRecyclerView;
    /**
     * After a load completes, only one of the three lists stays visible: the ipc list for admins,
     * the other list for non-admins and for the failure layout, and the privacy list while privacy
     * mode is on.
     */
    private RecyclerView mIpcRecyclerView;
    private RecyclerView mPrivacyRecyclerView;
    private View mIpcDeleteButton;
    private ConstraintLayout mLogoutDeviceButton;
    private BCRemoteRecyclerAdapter mOtherRecyclerAdapter;
    private BCRemoteRecyclerAdapter mIpcRecyclerViewAdapter;
    private BCRemoteRecyclerAdapter mPrivacyAdapter;
    /**
     * The mode set on this view controls both what it displays and what onClick does when it is
     * tapped (re-login, retry, initialize, or open the offline help page).
     */
    private RemoteConfigLoadView mCommonLoadView;
    private RemoteSettingTopCard mTopCard;
    // presenter
    private RemoteSettingsContract.presenter mPresenter;
    // subItem
    private RemoteSubItem mCloudRecordItem;
    /**
     * Cached list items so the status callbacks can change their right text after the list is
     * built. Each stays null until the list holding it has been built, which is why every callback
     * checks for null before using it.
     */
    private RemoteSubItem mWifiItem;
    private RemoteSubItem mRecordItem;
    private RemoteSubItem mPhotoRecordItem;
    private RemoteSubItem mEmailItem;
    private RemoteSubItem mFTPSubItem;
    private RemoteBatteryItem mBatteryItem;
    /**
     * Built only by setFailureLayoutAfterLoaded; the full admin and non-admin lists use
     * mPushSubItem instead, whose text getPushStatusSuccess fills.
     */
    private ToggleItem mPushToggleItem;
    private RemoteSubItem mPushSubItem;
    private RemoteSubItem mSirenItem;
    private RemoteSubItem mPirItem;
    private RemoteSubItem mPowSavingItem;
    /**
     * Created in loadPrivacyMode and used again by the privacy listener and closePrivacyModeResult
     * to show and clear the in-progress state.
     */
    private ToggleItem mPrivacyModeOpenItem;
    private RemoteSubItem mLightUpItem;
    private RemoteSubItem mLinkItem;
    private RemoteSubItem mFileEncryptItem;

    /**
     * Starts true so the first onFragmentVisible loads data. It is set again before most
     * navigation away from this screen, by the init-start event, and by onLoadCloudPackageBanner,
     * and onFragmentVisible clears it right after calling loadData.
     */
    private boolean needToReloadData = true;
    private SimCardTrafficInfo simcardContainer;
    private CloudPackageBanner cloudPackageBanner;
    /**
     * Row showing when an auth-code share user's access expires; it can sit in any of the three
     * lists, so getAccessUserCfgSuccess notifies all three adapters.
     */
    private RemoteSubItem mAuthorizedTimeUntilTime;
    /**
     * Picks which adapter getWifiInfoSuccess notifies: true after the failure layout or the
     * non-admin list was built, false after the admin list was built.
     */
    private boolean isDisplayOtherRecycler = false;
    /**
     * Records which list the push toggle was tapped in (false for the other list, true for the ipc
     * list), so refreshUiAfterSetPush clears the processing state on the same list.
     */
    private boolean isLoadSuccessPushItem;

    /**
     * Inflates the layout, then builds the presenter, the views and the listeners in that order.
     * initListener needs the views and adapters that initView creates, so the two calls cannot be
     * swapped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.remote_new_settings_fragment, container, false);

        // The new presenter is not stored here; mPresenter is assigned only in setPresenter, and
        // the fragment relies on that assignment before any click or visibility callback uses
        // mPresenter.
        new RemoteSettingsPresenterImpl(this);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records an analytics view event each time the view is created.
        BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(), EventListManager.AppEventID.settings_mainpage_view.name(),
                "01_03_0001", new HashMap<>());

        // Only a result code of 0 refreshes the top card, including the current network info; any
        // other code is ignored.
        mGetDeviceNetInfoCallback = (sender, code, bundle) -> {
            if (code == 0) {
                updateTopCardView(true);
            }
        };
        // 2386: get device net info command
        CmdSubscriptionCenter.subscribe(2386, mGetDeviceNetInfoCallback);

        // Observed with this fragment as lifecycle owner, so the observer stops when the
        // fragment's lifecycle ends. It only raises the reload flag, and the reload itself waits
        // for the next onFragmentVisible.
        LiveEventBus.get("init_device_start", Boolean.class).observe(this, aBoolean -> {
            BCLog.d(TAG, "onViewCreated: init start need reload data.");
            needToReloadData = true;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the result of the cloud banner's web page, matched by the banner's request
        // code. A null Intent means nothing was returned and is ignored.
        if (CloudPackageBanner.Companion.getGO_URL_REQUEST_CODE() == requestCode) {
            if (data == null) {
                return;
            }
            handSubScribeCloudPlanFromWeb(data);
        }
    }

    /**
     * Reads the "finishPage" extra as a JSON string and takes its subscriptionId. For example, an
     * extra of {"subscriptionId":"abc"} opens the plan detail for "abc". A missing or empty extra,
     * or an empty id, returns silently; org.json's optString gives "" for a missing key. Malformed
     * JSON is only logged.
     */
    private void handSubScribeCloudPlanFromWeb(Intent intent) {
        String finishPageParamRawString = intent.getStringExtra("finishPage");
        if (finishPageParamRawString == null || finishPageParamRawString.isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(finishPageParamRawString);
            String cloudPurchaseSubscriptionId = json.optString("subscriptionId");
            if (cloudPurchaseSubscriptionId == null || cloudPurchaseSubscriptionId.isEmpty()) {
                return;
            }
            onSubScribeCloudPlanFromWeb(cloudPurchaseSubscriptionId);
        } catch (JSONException e) {
            BCLog.e(TAG, "handSubScribeCloudPlanFromWeb: " + e.getMessage());
        }

    }

    /**
     * Opens the plan detail for a subscription bought on the web page, with 1 as the third
     * constructor argument. The banner path in loadData passes 0 there instead. Protected, so a
     * subclass can change what happens after a web purchase.
     */
    protected void onSubScribeCloudPlanFromWeb(String subscriptionId) {
        goToSubFragment(new PlanDetailFragment(null, subscriptionId, 1),
                mPresenter.getDevice(),
                mPresenter.getEditingChannel());
    }

    /**
     * Lets the presenter release its work, then removes the command subscription so the callback
     * no longer fires for a view that is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();

        }
        CmdSubscriptionCenter.unsubscribe(mGetDeviceNetInfoCallback);
    }

    // for view
    private void initView(View view) {
        // Looks up every view and gives each of the three lists its own adapter with an empty
        // list. The adapters are filled later through setData by the layout callbacks.
        mTopCard = view.findViewById(R.id.remote_setting_top_card);
        simcardContainer = view.findViewById(R.id.simCardTrafficInfo);
        cloudPackageBanner = view.findViewById(R.id.cloudPackageBanner);

        mNavigationBar = view.findViewById(R.id.remote_settings_navigationbar);
        mNavigationBar.setTitle(com.mcu.bralerex.R.string.common_view_settings);

        mHideFirstViewLayout = view.findViewById(R.id.remote_setting_hide_first_view_layout);

        mOtherRecyclerView = view.findViewById(R.id.other_recycler_view);
        mCommonLoadView = view.findViewById(R.id.common_loading_view);

        mIpcRecyclerView = view.findViewById(R.id.remote_setting_ipc_recycler_view);
        mLogoutDeviceButton = view.findViewById(R.id.logout_device_button);
        mIpcDeleteButton = view.findViewById(R.id.remote_config_ipc_delete_device_button);

        mOtherRecyclerAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        // Nested scrolling is turned off for the other and ipc lists so they scroll with the outer
        // layout instead of on their own.
        mOtherRecyclerView.setNestedScrollingEnabled(false);
        mOtherRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mOtherRecyclerView.setAdapter(mOtherRecyclerAdapter);

        mIpcRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mIpcRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mIpcRecyclerView.setAdapter(mIpcRecyclerViewAdapter);
        mIpcRecyclerView.setNestedScrollingEnabled(false);

        mPrivacyRecyclerView = view.findViewById(R.id.privacyRecyclerView);
        mPrivacyAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mPrivacyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mPrivacyRecyclerView.setAdapter(mPrivacyAdapter);

        // Cancel changed animator for ipc recycler view and other recycler view
        SimpleItemAnimator ipcAnimator = (SimpleItemAnimator) mIpcRecyclerView.getItemAnimator();
        SimpleItemAnimator otherAnimator = (SimpleItemAnimator) mOtherRecyclerView.getItemAnimator();
        // getItemAnimator can return null when no animator is set, hence the checks. Turning off
        // change animations stops a row from cross-fading each time notifyItemChanged updates its
        // status text. The privacy list keeps its default animator.
        if (ipcAnimator != null) {
            ipcAnimator.setSupportsChangeAnimations(false);
        }
        if (otherAnimator != null) {
            otherAnimator.setSupportsChangeAnimations(false);
        }
    }

    // Init listener of view
    private void initListener() {
        // The navigation bar's back arrow goes through the same path as the system back key.
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // load view
        mCommonLoadView.setOnClickListener(this);
        mLogoutDeviceButton.setOnClickListener(this);
        // ipc delete button
        mIpcDeleteButton.setOnClickListener(this);
        // top card
        mTopCard.setOnClickListener(this);

        // Handles taps in the other list, which holds the failure layout and the non-admin items.
        // Several tags also appear in the ipc listener because the same entry can be built into
        // either list.
        mOtherRecyclerAdapter.setOnItemEventListener((tag, event, bundle) -> {
            switch (tag) {
                case TIME_LAPSE:
                    goTimeLapseFragment();
                    break;
                case NOT_ADMIN_SHARE_ITEM:
                case IPC_SHARE_ITEM:
                    goShareFragment();
                    break;
                case IPC_BATTERY_ITEM_FAILED:
                case IPC_BATTERY_ITEM:
                    onClickBatteryItem();
                    // Set after onClickBatteryItem even when that method returns without
                    // navigating, so the next visibility still reloads.
                    needToReloadData = true;
                    break;
                case IPC_WIFI_ITEM:
                    goWifiFragment();
                    break;
                case NOT_ADMIN_ADVANCED_CONFIG_ITEM:
                    goAdvanceSettingFragment();
                    break;
                case FTP_UPLOAD:
                    needToReloadData = true;
                    goToSubFragment(new FTPHomeFragment());
                    break;
                case PUSH_SUB_ITEM:
                    needToReloadData = true;
                    goToSubFragment(new PushHomeFragment());
                    break;
                // Marks the toggle as processing before asking the presenter to change push. The
                // event value is the toggle's new boolean state, and refreshUiAfterSetPush clears
                // the processing mark when the result arrives.
                case PUSH_TOGGLE_ITEM:
                    isLoadSuccessPushItem = false;
                    setToggleProcessing(mPushToggleItem, mOtherRecyclerAdapter, mOtherRecyclerView, true);
                    boolean isOpenPush = (boolean) event;
                    mPresenter.setPushData(isOpenPush);
                    break;
                case IPC_WIFI_RESET_ITEM:
                    // Doorbell devices use the doorbell reset flow; all other devices use the
                    // camera Wi-Fi reset.
                    if (mPresenter.getDevice().isDoorbellDevice()) {
                        goWifiDoorbellReset();
                    } else {
                        goWifiResetFragment();
                    }
                    break;
                case INSTALLATION_GUIDE:
                    // Battery devices open the routed battery install guide for this device's
                    // UUID; other devices open the doorbell install activity.
                    if (mPresenter.isBatteryDevice()) {
                        RouterLaunch.gotoBatteryInstall(getContext(), mPresenter.getDevice().getDeviceUUid(), false, 0);
                    } else {
                        InstallDoorbellActivity.open(getContext(), false, false);
                    }
                    break;
                case TUTORIAL_FLOOD_LIGHT:
                    FloodlightTutorialStep.Companion.launchInActivity(requireContext());
                    break;
                default:
                    BCLog.e(TAG, "no one handle this item - " + tag);
            }
        });
        // Handles taps in the admin list. Most cases set needToReloadData before leaving, so the
        // changed setting is read again on return.
        mIpcRecyclerViewAdapter.setOnItemEventListener((tag, event, bundle) -> {

            switch (tag) {
                case DOORBELL_CHIME:
                    // Devices that support the machine chime or smart home get the chime home
                    // screen for this UUID; other devices get the plain chime setting screen.
                    if (mPresenter.getIsSupportMachineDingDong() || mPresenter.getIsSupportSmartHome()) {
                        goToSubFragment(ChimeSettingHomeFragment.newInstance(
                                mPresenter.getDevice().getDeviceUUid(),
                                0));
                    } else {
                        goToSubFragment(ChimeSettingFragment.newInstance(true));
                    }
                    break;
                case LIGHT_UP:
                    needToReloadData = true;
                    // Routed screens are opened through jumpToRnRemoteConfig, which does nothing
                    // when the presenter has no device.
                    jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.LightAlarmCfg);
                    break;
                case ARMING_RULES:
                    jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.ArmingRules);
                    break;
                case IPC_EMAIL_ITEM:
                    needToReloadData = true;
                    jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Email);
                    break;
                // The cloud upload screen gets its device through arguments: the device UID under
                // "DEVICE_UID" and the device name under "DEVICE_MODEL_NAME_KEY".
                case IPC_CLOUD_RECORD_ITEM:
                    needToReloadData = true;
                    String cameraUid = mPresenter.getDevice().getDeviceUid();
                    String modelName = mPresenter.getDevice().getDeviceName();
                    Bundle cloudBundle = new Bundle();
                    cloudBundle.putString("DEVICE_UID", cameraUid);
                    cloudBundle.putString("DEVICE_MODEL_NAME_KEY", modelName);
                    CloudConfigUploadFragment fragment = new CloudConfigUploadFragment();
                    fragment.setArguments(cloudBundle);
                    goToSubFragment(fragment);
                    break;
                case IPC_RECORD_ITEM:
                    needToReloadData = true;
                    jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Record);
                    break;
                case LINK_DEVICE:
                    needToReloadData = true;
                    goToSubFragment(new IpcLinkIotFragment(), -1);
                    break;
                case IPC_MOTION_ITEM:
                    needToReloadData = true;
                    goToSubFragment(new MotionHomeFragment());
                    break;
                case TIME_LAPSE:
                    goTimeLapseFragment();
                    break;
                case EXPANSION_DEVICE:
                    jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.ExpansionDevice);
                    break;
                case IPC_PHOTO_ITEM:
                    needToReloadData = true;
                    goToSubFragment(new RecordPhotoFragment());
                    break;
                case IPC_PIR_ITEM:
                    needToReloadData = true;
                    goToSubFragment(new RFFragment());
                    break;
                case IPC_SIREN_ITEM:
                    needToReloadData = true;
                    goToSubFragment(new AudioAlarmSettingFragment());
                    break;
                case IPC_POW_SAVING_ITEM:
                    needToReloadData = true;
                    goToSubFragment(new RemoteSleepModeFragment());
                    break;
                case IPC_SHARE_ITEM:
                    goShareFragment();
                    break;
                case IPC_BATTERY_ITEM_FAILED:
                case IPC_BATTERY_ITEM:
                    onClickBatteryItem();
                    needToReloadData = true;
                    break;
                case FTP_UPLOAD:
                    needToReloadData = true;
                    goToSubFragment(new FTPHomeFragment());
                    break;
                case PUSH_SUB_ITEM:
                    needToReloadData = true;
                    BCLog.d(TAG, "PushHomeFragment " + " goto PushHomeFragment");
                    goToSubFragment(new PushHomeFragment());
                    break;
                // Marks that the tap came from the ipc list so refreshUiAfterSetPush clears
                // processing on this adapter.
                case PUSH_TOGGLE_ITEM:
                    isLoadSuccessPushItem = true;
                    setToggleProcessing(mPushToggleItem, mIpcRecyclerViewAdapter, mIpcRecyclerView, true);
                    boolean isOpenPush = (boolean) event;
                    mPresenter.setPushData(isOpenPush);
                    break;
                case INSTALLATION_GUIDE:
                    if (mPresenter.isBatteryDevice()) {
                        RouterLaunch.gotoBatteryInstall(getContext(), mPresenter.getDevice().getDeviceUUid(), false, 0);
                    } else {
                        InstallDoorbellActivity.open(getContext(), false, false);
                    }
                    break;
                case F8_INSTALLATION_GUIDE:
                    jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.F8Install);
                    break;
                case AUDIO_CONFIG:
                    // Doorbells get their own audio screen; every other device gets the general
                    // audio configuration.
                    if (mPresenter.getDevice().isDoorbellDevice()) {
                        goToSubFragment(new DoorbellAudioFragment());
                    } else {
                        goToSubFragment(new AudioConfigFragment());
                    }
                    break;
                case IPC_WIFI_RESET_ITEM:
                    if (mPresenter.getDevice().isDoorbellDevice()) {
                        goWifiDoorbellReset();
                    } else {
                        goWifiResetFragment();
                    }
                    break;
                case IPC_DISPLAY_ITEM:
                    goToSubFragment(RemoteDisplayFragment.newInstance());
                    break;
                case IPC_MORE_ITEM:
                    goAdvanceSettingFragment();
                    break;
                case FILE_ENCRYPTED:
                    needToReloadData = true;
                    // The encryption screen is built from the device UUID instead of going through
                    // the shared device state that goToSubFragment passes.
                    goToSubFragment(EncryptSettingsFragment.Companion.newInstance(mPresenter.getDevice().getDeviceUUid()));
                    break;
                case TUTORIAL_FLOOD_LIGHT:
                    FloodlightTutorialStep.Companion.launchInActivity(requireContext());
                    break;
                case LIGHT_CONFIG:
                    jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Light);
                    break;
                case PRIVACY_MODE:
                    needToReloadData = true;
                    goToSubFragment(new PrivacyModeFragment());
                    break;
                case IPC_WIFI_ITEM:
                    goWifiFragment();
                    break;
                default:
                    BCLog.e(TAG, "no one handle this item - " + tag);
                    break;
            }
        });

        // Handles taps in the privacy-mode list. Tapping the privacy toggle marks it as
        // processing, refreshes its row, and asks the presenter to turn privacy mode off;
        // closePrivacyModeResult then finishes the change.
        mPrivacyAdapter.setOnItemEventListener((tag, event, bundle) -> {
            switch (tag) {
                case PRIVACY_MODE_ON:
                    mPrivacyModeOpenItem.setProcessing(true);
                    notifyItemChange(mPrivacyModeOpenItem.getTag(), mPrivacyAdapter);
                    mPresenter.closePrivacyMode();
                    break;
                case NOT_ADMIN_SHARE_ITEM:
                    goShareFragment();
                    break;
                default:
                    BCLog.e(TAG, "no one handle this item - " + tag);
                    break;
            }
        });
    }

    /**
     * Opens a routed configuration page for the current device's UUID. With no device it only logs
     * and returns, so the tap shows no visible response.
     */
    private void jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router router) {
        BCLog.d(TAG, "jumpToRnRemoteConfig() called with: router = [" + router + "]");
        Device device = mPresenter.getDevice();
        if (device != null) {
            RnServiceImpl.INSTANCE.jumpToRemoteConfig(router, device.getDeviceUUid(), -1, 0);
        }
    }

    /**
     * update device entry
     */
    private void updateTopCardView(boolean isNeedCurrentNetInfo) {
        Device device = mPresenter.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        boolean isBindingBase = device.getIsBindBaseStation();
        String deviceType;
        // TextUtils.isEmpty treats null as empty, so a null model also becomes "" before it
        // reaches the builder.
        if (TextUtils.isEmpty(mPresenter.getDeviceModel())) {
            deviceType = "";
        } else {
            deviceType = mPresenter.getDeviceModel();
        }
        String deviceStorageDisplayStr = mPresenter.getDeviceStorageStr();
        boolean isShowStorageProgress = mPresenter.isShowStorageProgress();
        int storageProgress = mPresenter.getDeviceStorageProgress();

        mTopCard.getBuilder()
                .setIsBatteryDevice(mPresenter.isBatteryDevice())
                .setDeviceName(mPresenter.getDeviceName())
                .setImageUrl(mPresenter.getDeviceImageUrl())
                .setSupportNetType(mPresenter.getSupportNetType())
                .setDeviceType(deviceType)
                .setIsBindingBase(isBindingBase)
                .setDeviceStorageString(deviceStorageDisplayStr)
                .setIsProgressBarVisible(isShowStorageProgress)
                .setProgress(storageProgress)
                .setIsIpc(true)
                .setIsShareDevice(mPresenter.getDevice().getAuthCodeShareUser())
                .setImagePlaceholder(device.getProductHolder())
                .apply();

        if (isNeedCurrentNetInfo) {
            mTopCard.getBuilder()
                    .setCurrentNetInfo(mPresenter.getCurrentNetInfo())
                    .apply();

        }
    }

    /**
     * Users with admin permission get the time-lapse creation screen; other users get only the
     * task album. Both receive the home-base flag from getIsHomeBaseIpc under "home_base_ipc".
     */
    private void goTimeLapseFragment() {
        needToReloadData = true;
        Intent intent = new Intent();
        if (mPresenter.getDevice().getHasAdminPermission()) {
            intent.setClass(getContext(), TimeLapseActivity.class);
        } else {
            intent.setClass(getContext(), TimeLapseTaskAlbumActivity.class);
        }
        intent.putExtra("home_base_ipc", getIsHomeBaseIpc());
        startActivity(intent);
    }

    //goWifiReset
    private void goWifiDoorbellReset() {
        needToReloadData = true;
        if (mPresenter.isBatteryDevice()) {
            AddOrResetDeviceActivity.openReset(getContext(), AddOrResetDeviceType.CAMERA_SET_WIFI);
        } else {
            AddOrResetDeviceActivity.openReset(getContext(), AddOrResetDeviceType.WIFI_DOORBELL);
        }
    }

    private void goWifiResetFragment() {
        needToReloadData = true;
        AddOrResetDeviceActivity.openReset(getContext(), AddOrResetDeviceType.CAMERA_SET_WIFI);
    }

    private void goWifiFragment() {
        needToReloadData = true;
        goToSubFragment(new NetworkStatsFragment());
    }

    private void goAdvanceSettingFragment() {
        goToSubFragment(new AdvancedSettingFragment());
    }

    /**
     * Builds the share screen's arguments: a title formatted with the device type string, the
     * device UID, and, when the device has NAS bind entries, the first entry's UID under
     * BASE_UID_TO_SHARE. That UID is added only if the device manager knows a device with it.
     * Web-shareable devices get ShareWithWebFragment and the rest get ShareFragment.
     */
    private void goShareFragment() {
        String title = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString());
        BCFragment f;
        if (mPresenter.getIsWebShareDevice()) {
            f = new ShareWithWebFragment();
        } else {
            f = new ShareFragment();
        }

        Bundle bundle = new Bundle();
        BC_NAS_BIND_STATUS_INFO_BEAN bindInfo = mPresenter.getDevice().getDeviceBean().getNasBindStatusInfo();
        if (bindInfo != null && bindInfo.getBindingSize() > 0) {
            BC_NAS_BIND_INFO_ITEM_BEAN bindInfoItem = (BC_NAS_BIND_INFO_ITEM_BEAN) bindInfo.getBindItems().get(0);
            String baseUid = bindInfoItem.cUID();
            if (DeviceManager.getInstance().isDeviceExist(bindInfoItem.cUID())) {
                bundle.putString("BASE_UID_TO_SHARE", baseUid);
            }
        }
        bundle.putString("UID_TO_SHARE", mPresenter.getDevice().getDeviceUid());
        bundle.putString("FRAGMENT_TITLE", title);

        f.setArguments(bundle);
        goToSubFragment(f);
    }

    /**
     * Handles the load view, the logout button, the delete button and the top card. Each branch
     * returns once handled. Within the load view, the first matching mode wins, checked in the
     * order password error, retry, uninitialized, offline.
     */
    @Override
    public void onClick(View v) {
        if (mCommonLoadView == v) {
            // Opens re-login for this device's UUID and raises the reload flag so the list
            // rebuilds after the user returns.
            if (mCommonLoadView.isPasswordErrorMode()) {
                needToReloadData = true;
                ReLoginActivity.open(getContext(), mPresenter.getDevice().getDeviceUUid(), false);
            } else if (mCommonLoadView.isRetryMode()) {
                BCLog.i(TAG, "click load data");
                loadData();
            } else if (mCommonLoadView.isUninitializedMode()) {
                needToReloadData = true;
                String uuid = mPresenter.getDevice().getDeviceUUid();
                RouterLaunch.gotoInitDevice(getContext(), uuid);
            } else if (mCommonLoadView.isOffline()) {
                needToReloadData = true;

                Context context = getContext();
                Device device = mPresenter.getDevice();
                if (device == null || context == null) {
                    return;
                }

                ProfileDeviceInfoBean profileDeviceInfoBean = device.getProfileDeviceInfo();
                if (profileDeviceInfoBean == null) {
                    return;
                }

                // A hardware feature value above 1 counts as supported. For example, cellNetwork 2
                // with ethInterface 2 selects the cellular-plus-wired page, while cellNetwork 0
                // with Wi-Fi supported and ethInterface 1 selects the Wi-Fi-only page.
                boolean isSupportEthernet = profileDeviceInfoBean.getHwFeature().ethInterface > 1;
                boolean isSupportCellular = profileDeviceInfoBean.getHwFeature().cellNetwork > 1;
                boolean isSupportWifi = device.getIsSupportWifi();
                String connection_help_url = "";
                if (isSupportCellular) {
                    if (isSupportEthernet) {
                        // 4G | Ethernet
                        connection_help_url = "https://help.example/app-connection/cellular-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    } else {
                        // 4G | NO Ethernet
                        connection_help_url = "https://help.example/app-connection/cellular/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    }
                } else {
                    if (isSupportWifi) {
                        if (isSupportEthernet) {
                            // Wifi | Ethernet
                            connection_help_url = "https://help.example/app-connection/wlan-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        } else {
                            // Wifi | NO Ethernet
                            connection_help_url = "https://help.example/app-connection/wlan/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        }
                    } else {
                        // Only Ethernet
                        connection_help_url = "https://help.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    }
                }
                if (!connection_help_url.isEmpty()) {
                    // The language code without country is appended to the query and also passed
                    // to the web view as its own argument.
                    String languageCode = Utility.getCurrentLanguageNoCountry();
                    // the url already carries a query, so the language is appended as another parameter
                    WebViewActivity.open(context, connection_help_url + "&lang=" + languageCode, "", languageCode);
                }
            }
            // Ends the load-view handling so the other view comparisons below are not tested.
            return;
        } else if (v == mLogoutDeviceButton) {
            logoutDevice();
            return;
        } else if (mIpcDeleteButton == v) {
            onDeleteDevice();
            return;
        } else if (mTopCard == v) {
            goToDeviceInfoFragment();
            return;
        }
    }

    private void goToDeviceInfoFragment() {
        goToSubFragment(new RmDeviceInfoFragment());
    }

    /**
     * Always records the analytics click. It then opens the routed battery page only if the device
     * is not shared, sleep mode is not enabled, and the AppClient client check returns false; any
     * of these conditions ends the method without navigating.
     */
    private void onClickBatteryItem() {
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.settings_battery_entry.name(), "01_03_0001", new HashMap<>());
        if (mPresenter.getDevice().getIsShareDevice()) {
            return;
        }
        if (mPresenter.getIsSleepModeEnable()) {
            return;
        }

        if (AppClient.getIsBralerexCNClient()) {
            return;
        }
        jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Battery);
    }

    /**
     * delete the device, or the share device if it is shared
     */
    private void onDeleteDevice() {
        // With no device there is nothing to delete, so the user is sent back to the main screen.
        // A shared device gets a shorter confirmation than an owned one.
        Device device = mPresenter.getDevice();
        if (device == null) {
            backLastFragment();
            return;
        }
        if (device.getIsShareDevice()) {
            deleteShareDevice();
        } else {
            deleteDevice();
        }
    }

    /**
     * Shows a plain confirmation when the device has no cloud recording, no smart home and no
     * prepaid plan button. If any of the three applies, it shows a warning dialog whose message is
     * formatted with the app name. Both confirm buttons show the bar's progress and call the
     * presenter's deleteDevice; a failure comes back through showDeleteDeviceFailedUi.
     */
    private void deleteDevice() {
        if (getContext() == null) {
            return;
        }

        BCLog.i(TAG, "click deleteDevice " + mPresenter.getDevice().getDeviceUid());
        boolean isCloudSubscribed = mPresenter.isSupportCloudRecording();
        boolean isSmartHome = mPresenter.getDevice().getIsSmartHomeOpen();
        boolean isOpenCPPlanButton = mPresenter.isOpenPrepaidPlanButton();
        // For example, a device with cloud recording supported but no smart home takes the else
        // branch and shows the longer warning.
        if (!isCloudSubscribed && !isSmartHome && !isOpenCPPlanButton) {
            SingleTitleDialogBuilder builder = new SingleTitleDialogBuilder(getContext());

            builder.setTitle(com.mcu.bralerex.R.string.devices_page_delete_dialog_message)
                    .setTitleStyle(Utility.getResColor(com.mcu.bralerex.R.color.font_primary), true, 17)
                    .setConfirmButton(com.mcu.bralerex.R.string.common_view_delete_button, Utility.getResColor(com.mcu.bralerex.R.color.red_6))
                    .setCancelButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, Utility.getResColor(com.mcu.bralerex.R.color.b_6))
                    .setDialogListener(new SingleTitleDialogBuilder.DialogListener() {
                        @Override
                        public void onClickConfirmButton() {
                            BCLog.i(TAG, "click deleteDevice, onConfirm 2");
                            mNavigationBar.showProgress();
                            mPresenter.deleteDevice();
                        }

                        @Override
                        public void onClickCancelButton() {
                        }
                    });
            builder.create().show();

        } else {
            String deleteTips = Utility.getResString(com.mcu.bralerex.R.string.common_delete_device_tips4);
            String message = String.format(Locale.getDefault(), deleteTips, AppClient.getAppName());
            BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
            builder.setTitle(com.mcu.bralerex.R.string.devices_page_delete_dialog_message)
                    .setMessage(message)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_view_delete_button, (dialog, which) -> {
                        BCLog.i(TAG, "click deleteDevice, onConfirm 1");
                        mNavigationBar.showProgress();
                        mPresenter.deleteDevice();
                    })
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null, true);

            builder.create().show();
        }

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Confirmation for removing a shared device. The message colour is one of two fixed ARGB
     * values, picked by night mode. Confirming shows progress and calls the same presenter delete
     * used for owned devices.
     */
    private void deleteShareDevice() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        int color = Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333;
        builder.setMessage(com.mcu.bralerex.R.string.devices_page_delete_dialog_message, color, true)
                .setPositiveButton(com.mcu.bralerex.R.string.common_view_delete_button, (dialog, which) -> {
                    mNavigationBar.showProgress();
                    mPresenter.deleteDevice();
                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null);
        builder.create().show();
    }

    /**
     * With no device it shows the error tag and stops. Otherwise it reloads only when the flag is
     * set, clearing the flag right after loadData starts the asynchronous login. The top card is
     * refreshed each time, without network info.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        if (mPresenter.getDevice() == null) {
            Utility.showErrorTag();
            return;
        }

        if (needToReloadData) {
            BCLog.i(TAG, "reload data");
            loadData();
            needToReloadData = false;
        }
        // update top card info
        updateTopCardView(false);
    }

    /**
     * Puts the screen in loading state by hiding all three lists, the logout button, the SIM card
     * info and the cloud banner. It wires the banner's plan callback and starts the presenter's
     * login. The presenter's layout callbacks later make the right parts visible again.
     */
    private void loadData() {
        mCommonLoadView.setMode(RemoteConfigLoadView.LOADING_MODE);
        mIpcRecyclerView.setVisibility(View.GONE);
        mOtherRecyclerView.setVisibility(View.GONE);
        mPrivacyRecyclerView.setVisibility(View.GONE);
        mLogoutDeviceButton.setVisibility(View.GONE);
        onSimCardIccidSuccessWhenLoadComplete(false);
        onLoadCloudPackageBanner(false);
        cloudPackageBanner.setGoCloudPage(subscriptionId -> {
            goToSubFragment(new PlanDetailFragment(null, subscriptionId, 0), mPresenter.getDevice(),
                    mPresenter.getEditingChannel());
            return null;
        });
        mPresenter.login();
    }

    /**
     * Drops any pending presenter callbacks so none reach the fragment after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.removeAllCallBack();
        }
    }

    /**
     * Stops the presenter's callbacks before leaving. The host activity is finished only when it
     * is a RemoteActivity. Returns true in every case, so the back event is always reported as
     * consumed.
     */
    @Override
    public boolean onBackPressed() {
        // stop all task before go last fragment
        if (mPresenter != null) {
            mPresenter.removeAllCallBack();
        }

        if (getActivity() != null) {
            if (getActivity() instanceof RemoteActivity) {
                getActivity().finish();
            }
        }
        return true;
    }

    /**
     * set toggle button enable or disable
     *
     * @param toggleItem
     * @param adapter
     * @param recyclerView
     * @param isProcessing set enable to false, and set it to true when operation success
     */
    private void setToggleProcessing(ToggleItem toggleItem, BCRemoteRecyclerAdapter adapter, RecyclerView recyclerView, boolean isProcessing) {
        recyclerView.post(() -> {
            toggleItem.setProcessing(isProcessing);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Hides the other and ipc lists and puts the load view into its share-token-expired mode.
     */
    @Override
    public void setShareTokenExpireLoaded() {
        mOtherRecyclerView.setVisibility(View.GONE);
        mIpcRecyclerView.setVisibility(View.GONE);
        mCommonLoadView.setMode(RemoteConfigLoadView.SHARE_TOKEN_EXPIRE);
    }

    /**
     * Builds the other list when the device could not be fully loaded. The flag is set before the
     * detached check, so getWifiInfoSuccess targets the other adapter even if this returns early.
     * The load-view mode depends on the device state: one mode when not online and another for any
     * other state.
     */
    @Override
    public void setFailureLayoutAfterLoaded() {
        isDisplayOtherRecycler = true;
        if (isDetached()) {
            return;
        }
        Device cameraDevice = mPresenter.getDevice();
        if (cameraDevice == null) {
            return;
        }

        mOtherRecyclerView.setVisibility(View.VISIBLE);
        mIpcRecyclerView.setVisibility(View.GONE);

        BC_DEVICE_STATE_E deviceState = cameraDevice.getDeviceState();
        mCommonLoadView.setMode(deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE ?
                6 : 1);

        updateTopCardView(false);
        onSimCardIccidSuccessWhenLoadComplete(false);
        onLoadCloudPackageBanner(false);
        // bind items
        ArrayList<Viewable> itemList = new ArrayList<>();
        // Non-admin users get only the push toggle and the share entry, and the method returns
        // before any admin-only entries are added.
        if (!mPresenter.getDevice().getHasAdminPermission()) {
            adaptBottomLine(itemList);

            String pushTip = mPresenter.isBatteryDevice() ?
                    Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_battery_push_usage_tip)
                    : Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_nonbattery_push_usage_tip);

            mPushToggleItem = new ToggleItem(
                    PUSH_TOGGLE_ITEM,
                    Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_ipc_push_label),
                    cameraDevice.getIsPushOn(),
                    false,
                    pushTip
            );

            adaptBottomLine(itemList);
            if (!TextUtils.isEmpty(mPresenter.getDevice().getDeviceUid()) && mPresenter.getDevice().getIsSupportPush()) {
                // Hides push for an auth-code share user whose share does not allow push. For
                // example, a share user with isShareSupportPush false sees no toggle; a non-share
                // user with push supported does.
                if (!(mPresenter.getDevice().getAuthCodeShareUser() && !mPresenter.getDevice().isShareSupportPush())) {
                    itemList.add(mPushToggleItem);
                }
            }
            // The share entry appears only when the presenter allows sharing and the device does
            // not use auth-code sharing.
            if (mPresenter.getIsShowShare() && !mPresenter.getDevice().getIsSupportAuthCodeShare()) {
                adaptBottomLine(itemList);
                String shareLabelStr = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString());
                itemList.add(new RemoteSubItem(true, IPC_SHARE_ITEM, shareLabelStr, ""));
            }
            adaptBottomLine(itemList);
            mOtherRecyclerAdapter.setData(itemList);
            mOtherRecyclerAdapter.notifyDataSetChanged();
            return;
        }
        // The Wi-Fi reset entry needs Wi-Fi support plus QR code or Bluetooth LE setup. It also
        // needs either no wired support or a Wi-Fi signal value other than 100. For example, a
        // wired-capable device reporting signal 100 gets no reset entry.
        boolean isShowSetNetWithQrCode = mPresenter.getDevice().isSupportQRCode()
                || mPresenter.getDevice().getDBInfo().getIsSupportBluetoothLow();
        if (mPresenter.getDevice().getIsSupportWifi()
                && isShowSetNetWithQrCode && (!mPresenter.getDevice().getDBInfo().getIsSupportWire() || !(mPresenter.getDevice().getDBInfo().getWifiSignal() == 100))) {
            adaptBottomLine(itemList);
            mWifiItem = new RemoteSubItem(true, IPC_WIFI_RESET_ITEM, Utility.getResString(com.mcu.bralerex.R.string.common_Network), Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_wifi_item_reset));
            itemList.add(mWifiItem);
        }
        adaptBottomLine(itemList);

        String pushTip = mPresenter.getDevice().isBatteryDevice() ?
                Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_battery_push_usage_tip)
                : Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_nonbattery_push_usage_tip);

        mPushToggleItem = new ToggleItem(
                PUSH_TOGGLE_ITEM,
                Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_ipc_push_label),
                cameraDevice.getIsPushOn(),
                false,
                pushTip
        );

        if (!TextUtils.isEmpty(mPresenter.getDevice().getDeviceUid()) && mPresenter.getDevice().getIsSupportPush()) {
            itemList.add(mPushToggleItem);
        }
        if (mPresenter.getIsShowShare() && !mPresenter.getDevice().getIsSupportAuthCodeShare()) {
            adaptBottomLine(itemList);
            String shareLabelStr = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString());
            itemList.add(new RemoteSubItem(true, IPC_SHARE_ITEM, shareLabelStr, ""));
        }

        // Doorbells get the installation guide; only non-doorbell devices reach the floodlight
        // tutorial check, so a device can never get both entries.
        if (mPresenter.getDevice().isDoorbellDevice()) {
            //INSTALLATION_GUIDE
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, INSTALLATION_GUIDE,
                    Utility.getResString(com.mcu.bralerex.R.string.common_installation_method_title), ""));
        } else if (mPresenter.getDevice().isSupportFloodFlight_V2()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, TUTORIAL_FLOOD_LIGHT,
                    Utility.getResString(com.mcu.bralerex.R.string.common_installation_method_title), ""));
        }

        mOtherRecyclerAdapter.setData(itemList);
        mOtherRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the time-lapse entry. For the non-admin list (isGroupItem true) it uses the gallery
     * title; otherwise it uses the plain time-lapse name. The first constructor argument is always
     * the inverse of isGroupItem.
     */
    private void addTimeLapseItem(ArrayList<Viewable> itemList, boolean isGroupItem) {
        itemList.add(new RemoteSubItem(!isGroupItem, TIME_LAPSE,
                isGroupItem ? Utility.getResString(com.mcu.bralerex.R.string.timelapse_gallery_title) : Utility.getResString(com.mcu.bralerex.R.string.timelapse_name), ""));
    }

    /**
     * Switches the load view to uninitialized mode, so a later tap on it opens device
     * initialization. The top card still refreshes.
     */
    @Override
    public void setUninitializedLayoutAfterLoaded() {
        if (isDetached()) {
            return;
        }
        mCommonLoadView.setMode(RemoteConfigLoadView.UNINITIALIZED_MODE);
        updateTopCardView(false);
    }

    /**
     * The default-password check comes first, so a battery device still using its default password
     * gets the enter-password mode, not the battery error mode. All other password failures split
     * by whether the device runs on battery.
     */
    @Override
    public void setPasswordErrorLayoutAfterLoaded() {
        if (isDetached()) {
            return;
        }
        if (mPresenter.getDevice().getPassword().equals(mPresenter.getDevice().getDefaultPassword())) {
            mCommonLoadView.setMode(RemoteConfigLoadView.ENTER_PASSWORD_MODE);
        } else if (mPresenter.getDevice().isBatteryDevice()) {
            mCommonLoadView.setMode(RemoteConfigLoadView.BATTERY_DEVICE_PASSWORD_ERROR);
        } else {
            mCommonLoadView.setMode(RemoteConfigLoadView.PASSWORD_ERROR_MODE);
        }
        updateTopCardView(false);
    }

    /**
     * Runs on the UI thread. When hosted by a RemoteActivity with a presenter, it finishes that
     * activity and drops the callbacks. In every case it then starts MainActivity with
     * TAG_GOTO_MAIN set.
     */
    @Override
    public void backLastFragment() {
        runOnUiThread(() -> {
            if (getActivity() != null) {
                if (getActivity() instanceof RemoteActivity && mPresenter != null) {
                    getActivity().finish();
                    mPresenter.removeAllCallBack();
                }
            }

            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("TAG_GOTO_MAIN", true);
            startActivity(intent);
        });
    }

    /**
     * When the set failed, the toggle is put back to isOpen, and a failure toast appears only if
     * notifications are enabled for the app. On success or failure, processing is cleared on the
     * list named by isLoadSuccessPushItem.
     */
    @Override
    public void refreshUiAfterSetPush(boolean isOpen, boolean result) {
        Log.d(TAG, "refreshUiAfterSetPush: state = " + isOpen + ", isSuccess = " + result);
        if (isDetached()) {
            return;
        }
        // Posted through the inherited UI handler because the presenter may report this result
        // from another thread.
        mUIHandler.post(() -> {
            if (mPushToggleItem != null) {
                //restore to current status, because setting has failed!
                if (!result) {
                    mPushToggleItem.setIsToggled(isOpen);
                    if (NotificationUtil.isNotificationEnabled(getContext()))
                        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                }

                if (isLoadSuccessPushItem) {
                    setToggleProcessing(mPushToggleItem, mIpcRecyclerViewAdapter, mIpcRecyclerView, false);
                } else {
                    setToggleProcessing(mPushToggleItem, mOtherRecyclerAdapter, mOtherRecyclerView, false);
                }
            }
        });
    }

    @Override
    public Activity getMyActivity() {
        return getActivity();
    }

    /**
     * Stops the progress shown when delete was confirmed and shows the timeout toast.
     */
    @Override
    public void showDeleteDeviceFailedUi() {
        if (isDetached()) {
            return;
        }
        mNavigationBar.stopProgress();
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.devices_page_delete_time_out);
    }

    @Override
    public boolean getIsFragmentDetached() {
        return isDetached();
    }

    /**
     * Builds the full item list once the device has loaded. Non-admins get a short list in the
     * other adapter; admins get the grouped list in the ipc adapter. Before each add,
     * adaptBottomLine adjusts the divider of the item added just before it.
     */
    @Override
    public void loadAllItem() {
        if (isDetached()) {
            return;
        }
        if (!mPresenter.getDevice().getHasAdminPermission()) {
            ArrayList<Viewable> itemList = new ArrayList<>();
            adaptBottomLine(itemList);
            mPushSubItem = (new RemoteSubItem(true, PUSH_SUB_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_ipc_push_label), ""));

            if (!TextUtils.isEmpty(mPresenter.getDevice().getDeviceUid()) && mPresenter.getDevice().getIsSupportPush()) {
                if (!(mPresenter.getDevice().getAuthCodeShareUser() && !mPresenter.getDevice().isShareSupportPush())) {
                    itemList.add(mPushSubItem);
                    adaptBottomLine(itemList);
                }
            }
            if (mPresenter.getIsShowShare() && !mPresenter.getDevice().getIsSupportAuthCodeShare()) {
                String shareLabelStr = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString());
                itemList.add(new RemoteSubItem(false, NOT_ADMIN_SHARE_ITEM, shareLabelStr, ""));
            }
            // With sleep mode enabled, the non-admin list stops after push and share and leaves
            // out time-lapse and the advanced or authorization entries.
            if (!mPresenter.getIsSleepModeEnable()) {
                if (mPresenter.getIsSupportTimeLapse()) {
                    addTimeLapseItem(itemList, true);
                }
                // Auth-code share users see their authorization expiry row, with a blank spacer on
                // each side, instead of the advanced entry.
                if (mPresenter.getDevice().getAuthCodeShareUser()) {
                    itemList.add(new BlankItem());
                    mAuthorizedTimeUntilTime = new RemoteSubItem(true, SHARE_USER_AUTHORITY, Utility.getResString(com.mcu.bralerex.R.string.advanced_device_authorized_time_until), "", true);
                    itemList.add(mAuthorizedTimeUntilTime);
                    itemList.add(new BlankItem());
                } else {
                    adaptBottomLine(itemList);
                    itemList.add(new RemoteSubItem(true, NOT_ADMIN_ADVANCED_CONFIG_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_advanced_label), ""));
                }
            }

            mOtherRecyclerAdapter.setData(itemList);
            mOtherRecyclerAdapter.notifyDataSetChanged();
            isDisplayOtherRecycler = true;
            return;
        }

        // Admin list sections in order: device entries, the alarm group, the notification group,
        // then the "more" group. Each entry is added only when the presenter or device reports the
        // matching ability.
        ArrayList<Viewable> itemList = new ArrayList<>();

        if (mPresenter.getDevice().isBatteryDevice()) {
            // The battery log line reads the editing channel, so a battery device needs a non-null
            // editing channel here.
            BCLog.i(TAG, "isShowBatteryItem: battery percent " + mPresenter.getEditingChannel().getBatteryPercent());
            adaptBottomLine(itemList);
            mBatteryItem = new RemoteBatteryItem(true, IPC_BATTERY_ITEM, Utility.getResString(com.mcu.bralerex.R.string.common_Battery), mPresenter.getDevice(), mPresenter.getEditingChannel(), -1);
            itemList.add(mBatteryItem);
        }

        if (mPresenter.getIsSupportWifi()) {
            adaptBottomLine(itemList);
            mWifiItem = new RemoteSubItem(true, IPC_WIFI_ITEM, Utility.getResString(com.mcu.bralerex.R.string.wifi_config_page_titile), "", 0);
            itemList.add(mWifiItem);
        }

        if (mPresenter.getEditingChannel() != null) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, IPC_DISPLAY_ITEM, Utility.getResString(com.mcu.bralerex.R.string.display_page_title), ""));
        }

        if (mPresenter.getIsSupportAudio()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, AUDIO_CONFIG, Utility.getResString(com.mcu.bralerex.R.string.common_audio), ""));
        }
        if (mPresenter.getIsSupportLight()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, LIGHT_CONFIG, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_led_section_title), ""));
        }
        if (mPresenter.getIsSupportChimePair()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, DOORBELL_CHIME, Utility.getResString(com.mcu.bralerex.R.string.common_chime), ""));
        }
        if (mPresenter.getIsSupportExtendDevice()) {
            // The expansion entry is set off by a blank spacer rather than a divider, so no
            // adaptBottomLine call comes before it.
            itemList.add(new BlankItem());
            itemList.add(new RemoteSubItem(true, EXPANSION_DEVICE, Utility.getResString(com.mcu.bralerex.R.string.extended_device_remote_configuration_entry), ""));
        }
        itemList.add(new GroupTitleItem(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_alarm_section_alarm_tip)));
        //RF设置
        if (mPresenter.getDevice().getIsSupportRfConfig()) {
            adaptBottomLine(itemList);
            mPirItem = new RemoteSubItem(true, IPC_PIR_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_alarm_section_rf_settings_item_label), "");

            itemList.add(mPirItem);
        }

        // Motion detection and AI detection share one entry that opens MotionHomeFragment.
        if (mPresenter.getEditingChannel().getIsSupportMotion() || mPresenter.getEditingChannel().getIsSupportAiDetect()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, IPC_MOTION_ITEM, Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_alarm_title), ""));
        }

        if (mPresenter.getIsSupportLinkageIPC()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, ARMING_RULES, Utility.getResString(com.mcu.bralerex.R.string.arming_rules), ""));
        }

        if (mPresenter.getIsSupportRecord()) {
            adaptBottomLine(itemList);
            mRecordItem = new RemoteSubItem(true, IPC_RECORD_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_storage_section_record_item_label), "");
            itemList.add(mRecordItem);
        }
        if (mPresenter.getIsSupportPhotoRecord()) {
            adaptBottomLine(itemList);
            mPhotoRecordItem = new RemoteSubItem(true, IPC_PHOTO_ITEM, Utility.getResString(com.mcu.bralerex.R.string.device_config_camera_photo), "");
            itemList.add(mPhotoRecordItem);
        }
        if (mPresenter.isSupportCloudRecording()) {
            adaptBottomLine(itemList);
            mCloudRecordItem = new RemoteSubItem(true, IPC_CLOUD_RECORD_ITEM, Utility.getResString(com.mcu.bralerex.R.string.sidebar_page_cloud_record_item), "");
            itemList.add(mCloudRecordItem);
        }
        itemList.add(new GroupTitleItem(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_alarm_section_alarm_notify_tip)));
        adaptBottomLine(itemList);
        adaptBottomLine(itemList);
        mPushSubItem = new RemoteSubItem(true, PUSH_SUB_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_ipc_push_label), "");
        // Push appears only when the device has a UID and supports push; getPushStatusSuccess
        // later fills its on/off text.
        if (!TextUtils.isEmpty(mPresenter.getDevice().getDeviceUid()) && mPresenter.getDevice().getIsSupportPush()) {
            itemList.add(mPushSubItem);
        }
        // Wi-Fi IPC models get no email entry, which leaves mEmailItem unset so getEmailSuccess
        // returns early.
        if (!mPresenter.getDevice().getDBAbilityInfo().getIsWifiIpc()) {
            adaptBottomLine(itemList);
            mEmailItem = new RemoteSubItem(true, IPC_EMAIL_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_notification_section_email_item_label), "");
            itemList.add(mEmailItem);
        }

        if (mPresenter.getDevice().getIsDeviceSupportFTP()) {
            adaptBottomLine(itemList);
            mFTPSubItem = new RemoteSubItem(true, FTP_UPLOAD, Utility.getResString(com.mcu.bralerex.R.string.common_FTP), "");
            itemList.add(mFTPSubItem);
        }

        if (mPresenter.getEditingChannel().getDBAbilityInfo().getIsSupportFloodlightAutoIndependent()) {
            adaptBottomLine(itemList);
            mLightUpItem = new RemoteSubItem(true, LIGHT_UP, Utility.getResString(com.mcu.bralerex.R.string.f8_light_up), "");
            itemList.add(mLightUpItem);
        }

        // With linkage IPC, the alarm-sound entry also needs pre-recorded alarm audio or custom
        // ringtone support. Without linkage IPC, siren support alone is enough.
        if (mPresenter.getIsSupportSiren()) {
            if (mPresenter.getIsSupportLinkageIPC()) {
                if (mPresenter.getEditingChannel().getSupportPreAudioAlarm() || (mPresenter.getEditingChannel().getIsSupportCustomRingtone())) {
                    adaptBottomLine(itemList);
                    mSirenItem = new RemoteSubItem(true, IPC_SIREN_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_notification_section_alarm_sound_item_label), "");
                    itemList.add(mSirenItem);
                }
            } else {
                adaptBottomLine(itemList);
                mSirenItem = new RemoteSubItem(true, IPC_SIREN_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_notification_section_alarm_sound_item_label), "");
                itemList.add(mSirenItem);
            }
        }

        if (mPresenter.getDevice().getDBAbilityInfo().getIsSupportLinkIoTDevice()) {
            adaptBottomLine(itemList);
            mLinkItem = new RemoteSubItem(true, LINK_DEVICE, Utility.getResString(com.mcu.bralerex.R.string.smart_plug_linked_devices_title), "");
            itemList.add(mLinkItem);
        }
        itemList.add(new GroupTitleItem(Utility.getResString(com.mcu.bralerex.R.string.common_view_more)));

        if (mPresenter.getIsSupportPrivacyMode()) {
            adaptBottomLine(itemList);
            // The privacy entry's right text mirrors the sleep-mode flag: on when enabled, off
            // otherwise.
            String privacyStr = mPresenter.getIsSleepModeEnable() ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) : Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
            itemList.add(new RemoteSubItem(true, PRIVACY_MODE, Utility.getResString(com.mcu.bralerex.R.string.remote_confilg_privacy_mode_Pattern_display), privacyStr));
        }

        if (mPresenter.getIsSupportPowerSavingTask()) {
            adaptBottomLine(itemList);
            mPowSavingItem = (new RemoteSubItem(true, IPC_POW_SAVING_ITEM, String.format(Utility.getResString(com.mcu.bralerex.R.string.device_config_sleep_settings)), ""));
            itemList.add(mPowSavingItem);
        }

        if (mPresenter.getIsShowShare() && !mPresenter.getDevice().getIsSupportAuthCodeShare()) {
            adaptBottomLine(itemList);
            String shareLabelStr = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString());
            itemList.add(new RemoteSubItem(true, IPC_SHARE_ITEM, shareLabelStr, ""));
        }
        // Binocular devices show time-lapse only when their binocular type equals 1; other devices
        // show it whenever time-lapse is supported.
        if (mPresenter.getIsSupportTimeLapse()) {
            if (mPresenter.getDevice().getIsBinocularDevice()) {
                if (1 == mPresenter.getDevice().getDeviceBinoType()) {
                    adaptBottomLine(itemList);
                    addTimeLapseItem(itemList, false);
                }
            } else {
                adaptBottomLine(itemList);
                addTimeLapseItem(itemList, false);
            }
        }
        if (mPresenter.getDevice().isDoorbellDevice()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, INSTALLATION_GUIDE,
                    Utility.getResString(com.mcu.bralerex.R.string.common_installation_method_title), ""));
        }

        // Auth-code share users get the expiry row and neither encryption nor advanced settings.
        // Others get encryption (only when supported and the user is super admin) followed by the
        // advanced entry.
        if (mPresenter.getDevice().getAuthCodeShareUser()) {
            itemList.add(new BlankItem());
            mAuthorizedTimeUntilTime = new RemoteSubItem(true, SHARE_USER_AUTHORITY, Utility.getResString(com.mcu.bralerex.R.string.advanced_device_authorized_time_until), "", true);
            itemList.add(mAuthorizedTimeUntilTime);
            itemList.add(new BlankItem());
        } else {
            if (mPresenter.getDevice().isSupportFileEncrypt()) {
                if (mPresenter.getDevice().getIsSuperAdmin()) {
                    adaptBottomLine(itemList);
                    mFileEncryptItem = new RemoteSubItem(false, FILE_ENCRYPTED, Utility.getResString(com.mcu.bralerex.R.string.device_homebase_encryption), "");
                    itemList.add(mFileEncryptItem);
                }
            }
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, IPC_MORE_ITEM, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_advanced_label), ""));
        }

        if (mPresenter.getDevice().isSupportFloodFlight_V2()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, TUTORIAL_FLOOD_LIGHT,
                    Utility.getResString(com.mcu.bralerex.R.string.common_installation_method_title), ""));
        }

        if (mPresenter.getDevice().isF8Device()) {
            adaptBottomLine(itemList);
            itemList.add(new RemoteSubItem(true, F8_INSTALLATION_GUIDE,
                    Utility.getResString(com.mcu.bralerex.R.string.common_installation_method_title), ""));
        }

        // Replaces the ipc adapter's whole list, so cached item fields from an earlier build no
        // longer match visible rows unless they were rebuilt above.
        mIpcRecyclerViewAdapter.setData(itemList);
        mIpcRecyclerViewAdapter.notifyDataSetChanged();
        isDisplayOtherRecycler = false;
    }

    /**
     * Rebuilds the item list when expansion devices are supported, then shows the list that
     * matches the user's permission. The logout button is hidden for auth-code share users. The
     * top card, SIM info and cloud banner are refreshed as loaded.
     */
    @Override
    public void loadComplete() {
        if (mPresenter.getIsSupportExtendDevice()) {
            loadAllItem();
        }

        mCommonLoadView.stopLoading();
        mHideFirstViewLayout.setIsNeedNestedScroll(false);
        mLogoutDeviceButton.setVisibility(mPresenter.getDevice().getAuthCodeShareUser() ? View.GONE : View.VISIBLE);
        if (mPresenter.getDevice().getHasAdminPermission()) {
            mOtherRecyclerView.setVisibility(View.GONE);
            mPrivacyRecyclerView.setVisibility(View.GONE);
            mIpcRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mOtherRecyclerView.setVisibility(View.VISIBLE);
            mPrivacyRecyclerView.setVisibility(View.GONE);
            mIpcRecyclerView.setVisibility(View.GONE);
        }
        updateTopCardView(true);
        onSimCardIccidSuccessWhenLoadComplete(true);
        onLoadCloudPackageBanner(true);
    }

    /**
     * With false, the SIM traffic view is hidden; with true, the presenter's ICCID is handed to
     * the view to show.
     */
    public void onSimCardIccidSuccessWhenLoadComplete(boolean isLoadComplete) {
        if (isLoadComplete) {
            String iccid = mPresenter.getSimCardIccid();
            simcardContainer.setData(iccid);
        } else {
            simcardContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The banner loads only for admins, after a completed load, and when the inherited
     * mCmdChannelId is -1; in every other case it is hidden. Loading it also raises
     * needToReloadData, so the next visibility does a full reload.
     */
    private void onLoadCloudPackageBanner(boolean isLoadComplete) {
        if (mPresenter.getDevice().getHasAdminPermission() && isLoadComplete && mCmdChannelId == -1) {
            String cameraUid = mPresenter.getDevice().getDeviceUid();
            String modelName = mPresenter.getDevice().getModelName();
            cloudPackageBanner.loadData(cameraUid, modelName);
            needToReloadData = true;
        } else {
            cloudPackageBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the privacy list. Admins get the privacy toggle shown as on, a battery row
     * without arrow on battery devices, and the share entry. Auth-code share users get their
     * expiry row. Any other user gets an empty list.
     */
    @Override
    public void loadPrivacyMode() {
        mOtherRecyclerView.setVisibility(View.GONE);
        mPrivacyRecyclerView.setVisibility(View.VISIBLE);
        mIpcRecyclerView.setVisibility(View.GONE);

        mCommonLoadView.stopLoading();
        mLogoutDeviceButton.setVisibility(mPresenter.getDevice().getAuthCodeShareUser() ? View.GONE : View.VISIBLE);
        updateTopCardView(true);
        onSimCardIccidSuccessWhenLoadComplete(true);
        onLoadCloudPackageBanner(true);

        ArrayList<Viewable> itemList = new ArrayList<>();

        if (mPresenter.getDevice().getHasAdminPermission()) {
            mPrivacyModeOpenItem = new ToggleItem(PRIVACY_MODE_ON, Utility.getResString(com.mcu.bralerex.R.string.remote_confilg_privacy_mode_Pattern_display), true, false);
            itemList.add(mPrivacyModeOpenItem);
            if (mPresenter.getDevice().isBatteryDevice()) {
                BCLog.i(TAG, "isShowBatteryItem: battery percent " + mPresenter.getEditingChannel().getBatteryPercent());
                adaptBottomLine(itemList);
                mBatteryItem = new RemoteBatteryItem(true, IPC_BATTERY_ITEM, Utility.getResString(com.mcu.bralerex.R.string.common_Battery), mPresenter.getDevice(), mPresenter.getEditingChannel(), -1);
                mBatteryItem.setShowRightArrow(false);
                itemList.add(mBatteryItem);
            }
            if (mPresenter.getIsShowShare() && !mPresenter.getDevice().getIsSupportAuthCodeShare()) {
                String shareLabelStr = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString());
                itemList.add(new RemoteSubItem(false, NOT_ADMIN_SHARE_ITEM, shareLabelStr, ""));
            }
        } else if (mPresenter.getDevice().getAuthCodeShareUser()) {
            itemList.add(new BlankItem());
            mAuthorizedTimeUntilTime = new RemoteSubItem(true, SHARE_USER_AUTHORITY, Utility.getResString(com.mcu.bralerex.R.string.advanced_device_authorized_time_until), "", true);
            itemList.add(mAuthorizedTimeUntilTime);
            itemList.add(new BlankItem());
        }
        mPrivacyAdapter.setData(itemList);
        mPrivacyAdapter.notifyDataSetChanged();
    }

    /**
     * Applies only for admins once mWifiItem exists, and an empty network type is ignored.
     * mWifiItem holds either the reset entry from the failure layout or the Wi-Fi entry from the
     * admin list, so isDisplayOtherRecycler picks the adapter that holds it.
     */
    @Override
    public void getWifiInfoSuccess(int command, String netType) {
        if (isDetached()) {
            return;
        }
        if (mPresenter.getDevice().getHasAdminPermission() && mWifiItem != null) {
            if (!TextUtils.isEmpty(netType)) {
                mWifiItem.setRightText(netType);
                notifyItemChange(mWifiItem.getTag(), isDisplayOtherRecycler ? mOtherRecyclerAdapter : mIpcRecyclerViewAdapter);
                updateTopCardView(true);
            }
        }
    }

    /**
     * Refreshes the top card, whose storage text and progress come from the presenter's getters in
     * updateTopCardView.
     */
    @Override
    public void getStorageInfoSuccess() {
        for (BC_HDD_BEAN hddBean : mPresenter.getDevice().getDeviceBean().geHddConfig().getHddList()) {
            hddBean.hddCapacity();
            hddBean.hddFreeSpace();
        }
        updateTopCardView(false);
    }

    /**
     * Copies the latest battery data into the cached item and refreshes its row in the ipc
     * adapter, for admins only.
     */
    @Override
    public void getBatteryInfoSuccess() {
        if (mBatteryItem == null) {
            return;
        }

        if (mPresenter.getDevice().getHasAdminPermission()) {
            mBatteryItem.setBatteryInfo(mPresenter.getDevice(), mPresenter.getEditingChannel(), -1);
            notifyItemChange(mBatteryItem.getTag(), mIpcRecyclerViewAdapter);
        }
    }

    /**
     * Shows on or off from the RF alarm config's enable flag, for admins only.
     */
    @Override
    public void getPirSuccess() {
        if (mPirItem == null) {
            return;
        }
        if (mPresenter.getDevice().getHasAdminPermission()) {
            boolean isPirOn = mPresenter.getDevice().getCommonBean().getRFAlarmConfig(-1).getIsEnable();
            String result = isPirOn ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) : Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
            mPirItem.setRightText(result);
            notifyItemChange(mPirItem.getTag(), mIpcRecyclerViewAdapter);
        }
    }

    /**
     * The record state depends on which sources the device supports. With both schedule and RF, it
     * is on only when the record task is enabled and RF recording is on. If a needed source has
     * not loaded yet, it returns and leaves the text unchanged for a later call. With neither
     * source, the text is cleared.
     */
    @Override
    public void getRecordInfoSuccess() {
        if (mRecordItem == null) {
            return;
        }

        if (mPresenter.getDevice().getHasAdminPermission()) {
            if (mPresenter.getIsSupportLinkageIPC()) {
                return;
            }
            boolean isSetTime = mPresenter.getDevice().getIsSupportRecordSchedule();
            boolean isSetRf = mPresenter.getDevice().getIsSupportRFAlarmCfg();
            boolean isOn = false;
            boolean isSetStatus = false;
            BC_RECORD_SCHEDULE_CFG_BEAN recordTask = mPresenter.getEditingChannel().getChannelBean().getRecordTask();
            BC_RF_ALARM_CFG_BEAN rfAlarmCfg = mPresenter.getDevice().getCommonBean().getRFAlarmConfig(-1);
            // For example, schedule supported, RF supported, both loaded, task enabled but RF
            // recording off gives "off".
            if (isSetTime && isSetRf) {
                if (mPresenter.isGetRecordTaskSuccess() && mPresenter.isGetRFSuccess()) {
                    if (recordTask.getIsEnable() && rfAlarmCfg.getIsRecord()) {
                        isOn = true;
                    }
                    isSetStatus = true;
                } else {
                    return;
                }
            } else if (isSetTime) {
                if (mPresenter.isGetRecordTaskSuccess()) {
                    if (recordTask != null && recordTask.getIsEnable()) {
                        isOn = true;
                    }
                    isSetStatus = true;
                } else {
                    return;
                }
            } else if (isSetRf) {
                if (mPresenter.isGetRFSuccess()) {
                    if (rfAlarmCfg != null) {
                        if (rfAlarmCfg.getIsRecord()) {
                            isOn = true;
                        }
                    }
                    isSetStatus = true;
                } else {
                    return;
                }
            }

            String result;
            if (isSetStatus) {
                if (isOn) {
                    result = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
                } else {
                    result = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
                }
            } else {
                result = "";
            }
            mRecordItem.setRightText(result);
            notifyItemChange(mRecordItem.getTag(), mIpcRecyclerViewAdapter);
        }
    }

    /**
     * Linkage IPC devices keep the text unchanged. Otherwise a null cloud config counts as off.
     */
    @Override
    public void getCloudConfigSuccess() {
        if (mCloudRecordItem == null) {
            return;
        }
        if (mPresenter.getDevice().getHasAdminPermission()) {
            if (mPresenter.getIsSupportLinkageIPC()) {
                return;
            }
            String result;
            BC_CLOUD_CFG_BEAN cloudConfig = mPresenter.getDevice().getDeviceBean().getCloudConfig();
            if (cloudConfig != null && cloudConfig.iAutoUpload()) {
                result = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
            } else {
                result = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
            }
            mCloudRecordItem.setRightText(result);
            notifyItemChange(mCloudRecordItem.getTag(), mIpcRecyclerViewAdapter);
        }
    }

    /**
     * Unlike the other status callbacks, this has no admin check, because mPushSubItem also exists
     * in the non-admin list. The row, however, is looked up only in the ipc adapter.
     */
    @Override
    public void getPushStatusSuccess() {
        if (mPushSubItem == null) {
            return;
        }
        String result = "";
        if (mPresenter.getDevice().getIsPushOn()) {
            result = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
        } else {
            result = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
        }
        mPushSubItem.setRightText(result);
        notifyItemChange(mPushSubItem.getTag(), mIpcRecyclerViewAdapter);
    }

    /**
     * Picks the email state source by device kind: the RF config for type 0, the motion config for
     * type 1, the email task for type 2. Each source must have loaded, otherwise it returns and
     * changes nothing. Any other type shows off.
     */
    @Override
    public void getEmailSuccess() {
        if (mEmailItem == null) {
            return;
        }
        if (mPresenter.getDevice().getHasAdminPermission()) {
            if (mPresenter.getIsSupportLinkageIPC()) {
                return;
            }
            boolean isOn = false;
            boolean isSetStatus = false;
            String result = "";
            int alarmType = EmailAlarmTypeHelper.getDeviceType(mPresenter.getDevice(), mPresenter.getEditingChannel(), -1);
            // 0: battery ipc, 1: cable ipc, 2: nvr
            if (alarmType == 0) {
                if (mPresenter.isGetRFSuccess()) {
                    isOn = mPresenter.getDevice().getCommonBean().getRFAlarmConfig(-1).getIsSendEmail();
                    isSetStatus = true;
                } else {
                    return;
                }
            } else if (alarmType == 1) {
                if (mPresenter.isGetMotionConfigSuccess()) {
                    isOn = mPresenter.getEditingChannel().getChannelBean().getMotionConfig().getIsSendEmail();
                    isSetStatus = true;
                } else {
                    return;
                }
            } else if (alarmType == 2) {
                if (mPresenter.isGetEmailTaskSuccess()) {
                    isOn = mPresenter.getEditingChannel().getChannelBean().getEmailTask().getIsEnable();
                    isSetStatus = true;
                } else {
                    return;
                }
            } else {
                isSetStatus = true;
            }

            if (isSetStatus) {
                if (isOn) {
                    result = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
                } else {
                    result = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
                }
            }

            mEmailItem.setRightText(result);
            notifyItemChange(mEmailItem.getTag(), mIpcRecyclerViewAdapter);
        }
    }

    /**
     * Shows the FTP task's enable flag. Non-admins, a missing item and linkage IPC devices are
     * skipped, in that order.
     */
    @Override
    public void getFtpSuccess() {
        if (!mPresenter.getDevice().getHasAdminPermission()) {
            return;
        }

        if (mFTPSubItem == null) {
            return;
        }
        if (mPresenter.getIsSupportLinkageIPC()) {
            return;
        }

        String status;
        if (mPresenter.getEditingChannel().getChannelBean().getFtpTask().getIsEnable()) {
            status = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
        } else {
            status = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
        }
        mFTPSubItem.setRightText(status);
        notifyItemChange(mFTPSubItem.getTag(), mIpcRecyclerViewAdapter);
    }

    /**
     * Applies only to auth-code share users with at least one access-user entry. It uses the first
     * entry's expiry date and notifies all three adapters, because the row can be in any of them;
     * an adapter without the tag is skipped inside notifyItemChange.
     */
    @Override
    public void getAccessUserCfgSuccess() {
        if (mPresenter.getDevice().getAuthCodeShareUser()) {
            if (mPresenter.getDevice().getDeviceBean().getAccessUserConfig().getItems().size() > 0
                    && mAuthorizedTimeUntilTime != null) {
                String timeExpired = ((BC_ACCESS_USER_BEAN) mPresenter.getDevice().getDeviceBean().getAccessUserConfig().getItems().get(0)).getExpiredDate();
                mAuthorizedTimeUntilTime.setRightText(timeExpired);
                notifyItemChange(mAuthorizedTimeUntilTime.getTag(), mIpcRecyclerViewAdapter);
                notifyItemChange(mAuthorizedTimeUntilTime.getTag(), mOtherRecyclerAdapter);
                notifyItemChange(mAuthorizedTimeUntilTime.getTag(), mPrivacyAdapter);
            }
        }
    }

    /**
     * Not part of the contract overrides. It needs the encryption item, a non-null result, and the
     * fragment to be attached. An enable value of 1 shows on and any other value shows off.
     */
    public void getFileEncryptCfgSuccess(BC_GET_REC_ENC_RESULT result) {
        if (mFileEncryptItem != null && result != null && isAdded()) {
            boolean isSwitchOn = result.enable == 1;
            mFileEncryptItem.setRightText(isSwitchOn ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button)
                    : Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full));
            notifyItemChange(FILE_ENCRYPTED, mIpcRecyclerViewAdapter);
        }
    }

    /**
     * Skipped when photo recording is not supported or its entry was never built; otherwise it
     * mirrors the channel's photo record enable flag.
     */
    @Override
    public void getPhotoRecordCfgSuccess() {
        if (!mPresenter.getIsSupportPhotoRecord()) {
            return;
        }
        if (mPhotoRecordItem == null) {
            return;
        }
        String result;
        if (mPresenter.getEditingChannel().getChannelBean().getPhotoRecordCfg().enable()) {
            result = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
        } else {
            result = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
        }
        mPhotoRecordItem.setRightText(result);
        notifyItemChange(mPhotoRecordItem.getTag(), mIpcRecyclerViewAdapter);
    }

    /**
     * Mirrors the device's power-saving task enable flag into the sleep entry.
     */
    @Override
    public void getPowSavingTaskSuccess() {
        if (!mPresenter.getIsSupportPowerSavingTask()) {
            return;
        }
        if (mPowSavingItem == null) {
            return;
        }
        String result;
        if (mPresenter.getDevice().getDeviceBean().getPowerSavingTask().getIsEnable()) {
            result = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
        } else {
            result = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
        }
        mPowSavingItem.setRightText(result);
        notifyItemChange(mPowSavingItem.getTag(), mIpcRecyclerViewAdapter);
    }

    /**
     * Clears the toggle's processing state. On success it toasts and reloads everything so the
     * normal list replaces the privacy list. On failure it toasts and sets the toggle back to on.
     */
    @Override
    public void closePrivacyModeResult(boolean state) {
        if (getActivity() == null) {
            return;
        }
        mPrivacyModeOpenItem.setProcessing(false);
        notifyItemChange(mPrivacyModeOpenItem.getTag(), mPrivacyAdapter);
        if (state) {
            Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.remote_confilg_privacy_mode_turn_off_successfully_toast));
            loadData();
        } else {
            Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.remote_confilg_privacy_mode_turn_off_fail_toast));
            mPrivacyModeOpenItem.setIsToggled(true);
        }

    }

    /**
     * Finds the siren state in order of priority: the audio alarm schedule task, then the motion
     * audio warning, then the RF audio warning; any of these that has not loaded yet makes it
     * return without change. Devices without the audio-alarm toggle, or with none of the three
     * sources, show off.
     */
    @Override
    public void getSirenSuccess() {
        if (mSirenItem == null) {
            return;
        }
        if (mPresenter.getDevice().getHasAdminPermission()) {
            if (mPresenter.getIsSupportLinkageIPC()) {
                return;
            }
            Channel channel = mPresenter.getEditingChannel();
            boolean isSupportSiren = channel.isSupportAudioAlarmToggle(-1);
            String siren = "";
            if (isSupportSiren) {

                if (channel.getIsSupportAudioAlarmSchedule()) {

                    if (mPresenter.isGetAudioTaskSuccess()) {
                        BC_AUDIO_TASK_BEAN audioTaskBean = channel.getChannelBean().getAudioTask();
                        siren = audioTaskBean != null && audioTaskBean.getIsEnable() ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) :
                                Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
                    } else {
                        return;
                    }

                } else if (channel.isSupportMdAudio()) {

                    if (mPresenter.isGetMotionConfigSuccess()) {
                        BC_MOTION_CFG_BEAN motionConfig = channel.getChannelBean().getMotionConfig();
                        siren = motionConfig != null && motionConfig.getIsAudioWarning() ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) :
                                Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
                    } else {
                        return;
                    }

                } else if (channel.getIsSupportPirAudioToggle(-1)) {

                    if (mPresenter.isGetRFSuccess()) {
                        BC_RF_ALARM_CFG_BEAN rfAlarmConfig = mPresenter.getDevice().getCommonBean().getRFAlarmConfig(-1);
                        siren = rfAlarmConfig != null && rfAlarmConfig.getIsAudioWarning() ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) :
                                Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
                    } else {
                        return;
                    }
                } else {
                    siren = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
                }
            } else {
                siren = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
            }
            mSirenItem.setRightText(siren);
            notifyItemChange(mSirenItem.getTag(), mIpcRecyclerViewAdapter);
        }
    }

    /**
     * Shows on or off from the channel floodlight task's alarm-light flag, for admins only.
     */
    @Override
    public void getFloodlightCfgSuccess() {
        if (mLightUpItem == null) {
            return;
        }
        if (mPresenter.getDevice().getHasAdminPermission()) {
            boolean state = mPresenter.getEditingChannel().getChannelBean().getFloodlightTask().getAlarmLightStateEnable();
            mLightUpItem.setRightText(Utility.getResString(state ? com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
            notifyItemChange(mLightUpItem.getTag(), mIpcRecyclerViewAdapter);
        }
    }

    /**
     * Shows the number of bound IoT devices that also have an action, as counted by
     * getLinkDeviceSize.
     */
    @Override
    public void getLinkInfoSuccess() {
        if (mLinkItem == null) {
            return;
        }
        if (mPresenter.getDevice().getHasAdminPermission()) {
            mLinkItem.setRightText(String.valueOf(getLinkDeviceSize()));
            notifyItemChange(mLinkItem.getTag(), mIpcRecyclerViewAdapter);
        }
    }

    /**
     * Scans the adapter's list for the first sub, toggle or battery item with this tag and
     * refreshes only that position. Blank and group-title rows are skipped. An empty list or no
     * match changes nothing.
     */
    private void notifyItemChange(String tag, BCRemoteRecyclerAdapter adapter) {
        List<Viewable> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Viewable item = list.get(i);
            if (item instanceof RemoteSubItem) {
                if (((RemoteSubItem) item).getTag().equals(tag)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            } else if (item instanceof ToggleItem) {
                if (((ToggleItem) item).getTag().equals(tag)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            } else if (item instanceof RemoteBatteryItem) {
                if (((RemoteBatteryItem) item).getTag().equals(tag)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Counts bound IoT devices whose UID appears in the action list; the break counts each binding
     * at most once. For example, bindings A, B, C with actions A, A, C give 2.
     */
    private int getLinkDeviceSize() {
        ArrayList<BC_IOT_BIND_INFO_ITEM_BEAN> iotBindItemList = mPresenter.getDevice().getDeviceBean().getIotBindInfoList().getItems();
        ArrayList<BC_IOT_ACTION_BEAN> iotActionList = mPresenter.getDevice().getDeviceBean().getIotActionList().getItems();
        int size = 0;

        for (BC_IOT_BIND_INFO_ITEM_BEAN item : iotBindItemList) {
            String uid = item.getDeviceUid();
            for (BC_IOT_ACTION_BEAN actionItem : iotActionList) {
                if (uid.equals(actionItem.getUid())) {
                    size++;
                    break;
                }
            }
        }
        return size;
    }

    // 最后一项item是否需要底部线条
    private void adaptBottomLine(ArrayList<Viewable> itemList) {
        // Sets bottom-line fill to false on the current last item, so every item followed by
        // another ends up with the shorter divider while the final item keeps its default. For
        // example, with list [A], calling this then adding B changes A and leaves B as it was.
        // Blank rows and group titles are left untouched.
        if (itemList.size() == 0) {
            return;
        }

        Viewable bottomItem = itemList.get(itemList.size() - 1);
        if (bottomItem instanceof RemoteSubItem) {
            ((RemoteSubItem) bottomItem).setBottomLineFill(false);
        } else if (bottomItem instanceof ToggleItem) {
            ((ToggleItem) bottomItem).setBottomLineFill(false);
        } else if (bottomItem instanceof RemoteBatteryItem) {
            ((RemoteBatteryItem) bottomItem).setBottomLineFill(false);
        }
    }

    /**
     * On confirm, it closes the device connection asynchronously, sets the password back to the
     * default, and saves the device through the app manager. On success it toasts and returns to
     * the main screen; on failure it toasts and logs.
     */
    private void logoutDevice() {
        BCLog.i(TAG, "click logout, show dialog " + mPresenter.getDevice().getDeviceUid());
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        builder.setTitle(com.mcu.bralerex.R.string.common_log_out).setMessage(com.mcu.bralerex.R.string.device_log_out_tip1).setPositiveButton(com.mcu.bralerex.R.string.common_log_out, (dialog, which) -> {
            BCLog.i(TAG, "click logout, confirm");
            Device cameraDevice = mPresenter.getDevice();
            cameraDevice.closeDeviceAsync();
            cameraDevice.setPassword(cameraDevice.getDefaultPassword());
            if (GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(cameraDevice)) {
                BCLog.d(TAG, "logout success");
                Utility.showToast(com.mcu.bralerex.R.string.common_device_log_out_success);
                backLastFragment();
            } else {
                Utility.showToast(com.mcu.bralerex.R.string.common_device_log_out_fail);
                BCLog.e(TAG, "logoutDevice: modify device error");
            }
        }).setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null, true);
        builder.create().show();
    }

    // presenter
    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * The only place mPresenter is assigned; every other method reads it.
     */
    @Override
    public void setPresenter(RemoteSettingsContract.presenter presenter) {
        mPresenter = presenter;
    }
}
