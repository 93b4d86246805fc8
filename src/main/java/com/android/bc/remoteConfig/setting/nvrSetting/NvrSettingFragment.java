/*
 * Builds and drives the settings home screen for a multi-channel device, acting as the view side
 * of a contract whose presenter does the login, push, delete and privacy-mode work and then calls
 * back into the layout methods here. After the view is built, loadData shows a loading state and
 * asks the presenter for a device-level login. The presenter answers through one of several
 * callbacks: loaded, retry, password error, uninitialized, share token expired or all video loss.
 * Each callback switches between the success, failure and non-admin layouts. The success layout
 * holds device-wide rows and a horizontal channel strip; picking a channel makes it the
 * presenter's editing channel and starts a channel login, after which setChannelState decides
 * which per-channel rows appear. Rows open sub-fragments, a hosting activity or routed screens,
 * and some set one of three flags so that onFragmentVisible redraws the page, reloads data or
 * refreshes the current channel when the user comes back.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.bean.channel.BC_AUDIO_TASK_BEAN;
import com.android.bc.bean.otherbean.RemoteSettingNvrChannelItem;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SingleTitleDialogBuilder;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.deviceconfig.doorbellDeviceConfig.ChimeSettingHomeFragment;
import com.android.bc.deviceconfig.guide.floodlight.tutorial.FloodlightTutorialStep;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.RnEventManager;
import com.android.bc.global.RnServiceImpl;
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
import com.android.bc.remoteConfig.privacyMode.PrivacyModeFragment;
import com.android.bc.remoteConfig.record.PreRecordHomeFragment;
import com.android.bc.remoteConfig.rf.RFFragment;
import com.android.bc.remoteConfig.setting.RemoteSettingChannelAdapter;
import com.android.bc.remoteConfig.setting.RemoteSettingChannelSelectDialog;
import com.android.bc.remoteConfig.setting.RemoteSettingNvrWifiFragment;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.android.bc.remoteConfig.setting.homebase.encrypt.EncryptSettingsFragment;
import com.android.bc.remoteConfig.setting.nvrSetting.channelList.ChannelListFragment;
import com.android.bc.remoteConfig.upgrade.UploadUpgradeDeviceInHomeBaseActivity;
import com.android.bc.util.Utility;
import com.android.bc.view.CardBatteryItemView;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.router.RouterAppPath;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.OnSingleClickListener;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.config.DeviceConfigStorage;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View half of the settings contract. The presenter pushes results in through the overridden
 * callbacks, and the click handlers push user actions back out through mPresenter.
 */
public class NvrSettingFragment extends BCFragment implements NvrSettingContract.View {
    private static final String TAG = "NvrSettingFragment";

    /**
     * Assigned only in setPresenter; almost every method dereferences it without a null check, so
     * it must be set before initView runs.
     */
    private NvrSettingContract.Presenter mPresenter;
    private BCNavigationBar navigationBar;

    private RemoteSettingTopCard topCard;
    /**
     * Page-level load view. Its current mode decides what a tap on it does (re-login, retry,
     * device init or the offline help page), so every failure callback must leave it in the
     * matching mode.
     */
    private RemoteConfigLoadView configLoadView;
    private LinearLayout loadSuccessLayout;
    private LinearLayout loadFailLayout;
    private ConstraintLayout logoutDeviceButton;
    private TextView deleteButton;
    private TextView tvDefenceTitle;

    // Load Success Layout
    private CardItemView recordItem;
    private CardItemView pushItem;
    private CardItemView ftpItem;
    private CardItemView emailItem;
    private CardItemView buzzerItem;
    private CardItemView shareItem;
    private CardItemView fileEncryptItem;
    private CardItemView advanceItem;
    private CardItemView channelListItem;
    private CardItemView nvrWifiItem;
    private CardItemView authShareItem;
    private LinearLayout channelRecyclerLayout;
    private RecyclerView channelRecyclerView;
    private ImageView selectChannelButton;
    /**
     * Separate load view for per-channel logins, so a channel failure or reload does not disturb
     * the device-level rows above the strip.
     */
    private RemoteConfigLoadView channelLoadView;

    // Channel
    private LinearLayout channelLayout;
    private CardItemView preRecordItem;
    private CardItemView displayItem;
    private CardItemView pirItem;
    private CardBatteryItemView batteryItem;
    private CardItemView detectionItem;
    private CardItemView audioItem;
    private CardItemView lightItem;
    private CardItemView chimeItem;
    private CardItemView lightUpItem;
    private CardItemView sirenItem;
    private CardItemView tutorialItem;

    // Privacy Mode
    private CardItemView privacyModeItem;
    /**
     * Switch row that is shown only while the selected channel's sleep mode is on; turning it off
     * is the only way this screen closes privacy mode directly.
     */
    private CardItemSwitchView privacyModeOnItem;
    /**
     * Spacer hidden together with the defence title when a share user has no push row, so no empty
     * section header is left behind.
     */
    private View viewPlaceHolder;

    // Load Fail Layout
    private CardItemSwitchView loadFailPushItem;
    private CardItemView loadFailShareItem;

    // Upgrade Layout
    private LinearLayout upgradeLayout;
    private TextView upgradeButton;
    private TextView tvUpgradeTip;

    // Not Admin Layout
    private LinearLayout notAdminLayout;
    private CardItemSwitchView notAdminPushItem;
    private CardItemView notAdminShareItem;
    private CardItemView notAdminAdvanceItem;
    private CardItemView notAdminChannelListItem;

    /**
     * Snapshot of the presenter's device taken in setPresenter. refreshUIAfterLoaded falls back to
     * the global edit device if it is still null.
     */
    private Device mDevice;
    /**
     * Set true by refreshUIAfterLoaded and false by the retry and share-token callbacks;
     * onFragmentVisible only redraws the page when the last load succeeded.
     */
    private boolean isLoadSuccess;
    /**
     * Set before leaving for a screen that can change login state or device config; consumed once
     * in onFragmentVisible, where it triggers a full loadData.
     */
    private boolean isNeedReloadData;
    /**
     * Set before opening record, push, email, FTP, buzzer or channel-list settings so the page is
     * redrawn from the presenter's data on return.
     */
    private boolean isNeedRefreshUI;
    /**
     * Position of the selected channel in mPresenter.getChannelList(), stored by the loaded and
     * retry callbacks and reused by onFragmentVisible and chimeConfig.
     */
    private int currentSelectIndex;
    /**
     * Set by pre-record, PIR, siren and privacy-mode navigation; on return only setChannelState
     * runs for the current index, not a full redraw.
     */
    private boolean isNeedRefreshChannelState;

    /**
     * Kept as a field so that an item's callback, created before the dialog exists, can dismiss it
     * when a channel is picked.
     */
    private RemoteSettingChannelSelectDialog mSelectChannelDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nvr_setting_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The new presenter is not kept here; mPresenter and mDevice are filled only through
        // setPresenter, and initView, initListener and loadData all depend on them on the lines
        // that follow.
        new NvrSettingPresenter(this);
        initView(view);
        initListener();
        loadData();

        // Records a page-view analytics event each time the view is created, including after the
        // fragment's view is recreated.
        BCEvent.INSTANCE.save(EventListManager.AppEventType.View.name(),
                EventListManager.AppEventID.settings_mainpage_view.name(),
                "01_03_0001", new HashMap<>());
    }

    @Override
    public boolean onBackPressed() {
        // The host activity is finished only when it is a RemoteActivity; any other host just gets
        // the default back handling from super.
        if (getActivity() != null && getActivity() instanceof RemoteActivity) {
            getActivity().finish();
        }
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Redraws only when the user is returning from a screen that requested it and a previous
        // load succeeded, because a failed page has no loaded data to show. The editing channel is
        // first pushed back into GlobalAppManager so the global selection matches the presenter's
        // again.
        if (isNeedRefreshUI && isLoadSuccess) {
            // update editing channel
            GlobalAppManager.getInstance().setEditChannel(mPresenter.getEditingChannel());
            // Passing false takes the full-page branch of refreshUIAfterLoaded, not the
            // channel-only branch.
            refreshUIAfterLoaded(currentSelectIndex, false);
            isNeedRefreshUI = false;
        }
        // Runs after the redraw check, so when both flags are set the page is drawn once and then
        // immediately reset to the loading state by loadData.
        if (isNeedReloadData) {
            loadData();
            isNeedReloadData = false;
        }
        // Refreshes only the per-channel rows for the channel that was selected before the user
        // left.
        if (isNeedRefreshChannelState) {
            setChannelState(currentSelectIndex);
            isNeedRefreshChannelState = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void setPresenter(NvrSettingContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Every later device check in this fragment reads this cached reference instead of asking
        // the presenter again.
        mDevice = mPresenter.getDevice();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setTitle(com.mcu.bralerex.R.string.common_view_settings);

        topCard = view.findViewById(R.id.nvr_top_card);
        configLoadView = view.findViewById(R.id.nvr_loading_view);
        loadSuccessLayout = view.findViewById(R.id.load_success_layout);
        loadFailLayout = view.findViewById(R.id.load_fail_layout);
        logoutDeviceButton = view.findViewById(R.id.logout_device_button);
        deleteButton = view.findViewById(R.id.delete_button);
        viewPlaceHolder = view.findViewById(R.id.viewPlaceHolder);
        tvDefenceTitle = view.findViewById(R.id.tvDefenceTitle);

        recordItem = view.findViewById(R.id.record_item);
        pushItem = view.findViewById(R.id.push_item);
        ftpItem = view.findViewById(R.id.ftp_item);
        emailItem = view.findViewById(R.id.email_item);
        buzzerItem = view.findViewById(R.id.buzzer_item);
        shareItem = view.findViewById(R.id.share_item);

        fileEncryptItem = view.findViewById(R.id.file_encrypt_item);

        advanceItem = view.findViewById(R.id.advance_item);
        channelListItem = view.findViewById(R.id.channel_list_item);
        nvrWifiItem = view.findViewById(R.id.nvr_wifi_item);
        authShareItem = view.findViewById(R.id.itemAuthCodeDate);
        // The auth-code share row gets a right icon of 0 once here; setAlarmOutLayout later only
        // changes its visibility and value.
        authShareItem.setRightIcon(0);
        channelRecyclerLayout = view.findViewById(R.id.channel_recycler_layout);
        channelRecyclerView = view.findViewById(R.id.nvr_channel_recycler);
        selectChannelButton = view.findViewById(R.id.ivSelectChannelButton);
        channelLoadView = view.findViewById(R.id.channel_loading_view);

        channelLayout = view.findViewById(R.id.channel_layout);
        preRecordItem = view.findViewById(R.id.preRecordItem);
        displayItem = view.findViewById(R.id.display_item);
        detectionItem = view.findViewById(R.id.detection_item);
        batteryItem = view.findViewById(R.id.batteryItem);
        pirItem = view.findViewById(R.id.pirItem);
        audioItem = view.findViewById(R.id.audio_item);
        lightItem = view.findViewById(R.id.light_item);
        chimeItem = view.findViewById(R.id.chime_item);
        lightUpItem = view.findViewById(R.id.lightUpItem);
        sirenItem = view.findViewById(R.id.siren_item);
        tutorialItem = view.findViewById(R.id.tutorial);

        privacyModeItem = view.findViewById(R.id.privacyModeItem);
        privacyModeOnItem = view.findViewById(R.id.privacyModeOnItem);

        loadFailPushItem = view.findViewById(R.id.load_fail_push_item);
        loadFailShareItem = view.findViewById(R.id.load_fail_share_item);
        upgradeLayout = view.findViewById(R.id.llFirmwareUpdate);
        upgradeButton = view.findViewById(R.id.tvUpgradeButton);
        tvUpgradeTip = view.findViewById(R.id.tvUpgradeTip);

        notAdminLayout = view.findViewById(R.id.not_admin_layout);
        notAdminPushItem = view.findViewById(R.id.not_admin_push_item);
        notAdminShareItem = view.findViewById(R.id.not_admin_share_item);
        notAdminAdvanceItem = view.findViewById(R.id.not_admin_advance_item);
        notAdminChannelListItem = view.findViewById(R.id.not_admin_channel_list_item);
        // The same formatted label is used for the share rows in all three layouts and is rebuilt
        // in goShareFragment as the share screen's title.
        String cardLeftName = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), "NVR");
        shareItem.setCardLeftName(cardLeftName);
        loadFailShareItem.setCardLeftName(cardLeftName);
        notAdminShareItem.setCardLeftName(cardLeftName);

        // Draws the top card from cached device data before any login result, without network
        // info, which only the success paths add.
        updateTopCardView(false);

        // The channel strip scrolls horizontally. For large channel counts,
        // setChannelListRecyclerView also shows a button that opens a grid picker.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        channelRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Returns quietly when mDevice is null. Failure callbacks pass false and the success paths
     * pass true, so network info is only shown after a successful login.
     */
    private void updateTopCardView(boolean isShowNetInfo) {
        if (mDevice == null) {
            return;
        }
        String deviceType = mDevice.getModel();
        BCLog.d(TAG, "updateTopCardView, device model " + deviceType + " uid " + mDevice.getDeviceUid());
        topCard.getBuilder()
                .setDeviceName(mDevice.getDeviceName())
                .setDeviceType(deviceType)
                .setImageUrl(mPresenter.getDeviceImageUrl())
                .setSupportNetType(mPresenter.getSupportNetType())
                .setDeviceStorageString(mPresenter.getDeviceStorageStr())
                .setIsProgressBarVisible(mPresenter.isShowStorageProgress())
                .setProgress(mPresenter.getDeviceStorageProgress())
                .setIsShareDevice(mDevice.getAuthCodeShareUser())
                .setImagePlaceholder(mDevice.getProductHolder())
                .apply();
        // A second builder pass adds the network info on top of the fields applied above.
        if (isShowNetInfo) {
            topCard.getBuilder().setCurrentNetInfo(mPresenter.getCurrentNetInfo()).apply();
        }
    }

    private void initListener() {
        navigationBar.setLeftClickListener(view -> onBackPressed());
        topCard.setOnClickListener(v -> goToSubFragment(new RmDeviceInfoFragment()));
        // A single handler for the page load view, dispatched on its current mode and checked in
        // this order: password error, retry, uninitialized, offline. A mode that matches none of
        // the four checks makes the tap do nothing.
        configLoadView.setOnClickListener(v -> {
            if (configLoadView.isPasswordErrorMode()) {
                // Start ReLoginActivity to try to reLogin device
                isNeedReloadData = true;
                ReLoginActivity.open(getContext(), mPresenter.getDevice().getDeviceUUid(), false);
            } else if (configLoadView.isRetryMode()) {
                loadData();
            } else if (configLoadView.isUninitializedMode()) {
                isNeedReloadData = true;
                // start device init activity
                RouterLaunch.gotoInitDevice(getActivity(), mDevice.getDeviceUUid());
            } else if (configLoadView.isOffline()) {
                isNeedReloadData = true;
                Context context = getContext();
                Device device = mPresenter.getDevice();
                // Returns early without opening anything, but isNeedReloadData stays set, so the
                // page still reloads on the next return.
                if (device == null || context == null) {
                    return;
                }
                String supportLink = "";
                ProfileDeviceInfoBean profileDeviceInfo = device.getProfileDeviceInfo();
                if (profileDeviceInfo == null) {
                    return;
                }
                // Cellular support is tested first, so a device with both a cellular modem and
                // Wi-Fi gets a cellular page. The wired variant of each page is chosen by
                // ethInterface > 1. For example, cellNetwork 2 and ethInterface 1 give the
                // cellular-only page; cellNetwork 0, Wi-Fi on and ethInterface 2 give the Wi-Fi
                // plus wired page.
                boolean isSupportPowerLineCommunication = profileDeviceInfo.getHwFeature().ethInterface > 1;
                boolean isSupportCellNetCommunication = profileDeviceInfo.getHwFeature().cellNetwork > 1;
                boolean isSupportWifi = device.getIsSupportWifi();
                if (isSupportCellNetCommunication) {
                    if (isSupportPowerLineCommunication) {
                        supportLink = "https://m.vendor.example/app-connection/cellular-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    } else {
                        supportLink = "https://m.vendor.example/app-connection/cellular/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    }
                } else if (isSupportWifi) {
                    if (isSupportPowerLineCommunication) {
                        supportLink = "https://m.vendor.example/app-connection/wlan-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    } else {
                        supportLink = "https://m.vendor.example/app-connection/wlan/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    }
                } else {
                    supportLink = "https://m.vendor.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                }
                if (!supportLink.isEmpty()) {
                    // The language code without a country part is appended as an extra query
                    // parameter and also passed to the web view activity.
                    String lang = Utility.getCurrentLanguageNoCountry();
                    String webLink = supportLink + "&lang=" + lang;
                    WebViewActivity.open(context, webLink, "", lang);
                }
            }
        });
        logoutDeviceButton.setOnClickListener(v -> logoutDevice());
        deleteButton.setOnClickListener(v -> deleteDevice());
        selectChannelButton.setOnClickListener(v -> showSelectedChannelDialog());
        // Record and email settings open routed screens at device level; jumpToRnRemoteConfig
        // passes no channel.
        recordItem.setOnClickListener(v -> {
            jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Record);
            isNeedRefreshUI = true;
        });
        pushItem.setOnClickListener(v -> {
            // Push, FTP and buzzer all reuse NvrMainSwitchFragment; which switch it edits is
            // chosen only by the boolean key put in its arguments.
            NvrMainSwitchFragment fragment = new NvrMainSwitchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("PUSH_MAIN_SWITCH",true);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
            isNeedRefreshUI = true;
        });
        emailItem.setOnClickListener(v -> {
            jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Email);
            isNeedRefreshUI = true;
        });
        ftpItem.setOnClickListener(v -> {
            NvrMainSwitchFragment fragment = new NvrMainSwitchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("FTP_MAIN_SWITCH",true);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
            isNeedRefreshUI = true;
        });
        buzzerItem.setOnClickListener(v -> {
            NvrMainSwitchFragment fragment = new NvrMainSwitchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUZZER_MAIN_SWITCH",true);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
            isNeedRefreshUI = true;
        });
        shareItem.setOnClickListener(v -> goShareFragment());
        fileEncryptItem.setOnClickListener(v -> goFileEncryptFragment());
        advanceItem.setOnClickListener(v -> goToSubFragment(new AdvancedSettingFragment()));
        // Channel list edits can change names or order in the strip, so the page is redrawn on
        // return.
        channelListItem.setOnClickListener(v -> {
            goToSubFragment(new ChannelListFragment());
            isNeedRefreshUI = true;
        });
        // Tapping the channel load view retries only the channel login; the device-level rows stay
        // as they are.
        channelLoadView.setOnClickListener(v -> {
            channelLoadView.setMode(RemoteConfigLoadView.LOADING_MODE);
            mPresenter.login(true);
        });
        preRecordItem.setOnClickListener(v -> preRecordConfig());
        displayItem.setOnClickListener(v -> displayConfig());
        pirItem.setOnClickListener(v -> pirConfig());
        detectionItem.setOnClickListener(v -> motionConfig());
        audioItem.setOnClickListener(v -> audioConfig());
        lightItem.setOnClickListener(v -> lightConfig());
        chimeItem.setOnClickListener(v -> chimeConfig());
        lightUpItem.setOnClickListener(v -> lightUpConfig());
        sirenItem.setOnClickListener(v -> sirenConfig());
        tutorialItem.setOnClickListener(v -> goTutorialFragment());

        batteryItem.setOnClickListener(v -> onClickBatteryItem());
        privacyModeItem.setOnClickListener(v -> goPrivacyModeFragment());
        // Any tap on the privacy switch closes privacy mode; the passed switch state is ignored
        // because the row is only shown while the mode is on.
        privacyModeOnItem.setSwitchClickListener(isSwitchOpen -> {
            closePrivacyMode();
            return null;
        });

        // Optimistic toggle: the row's selection is flipped and a spinner started before the
        // request, and refreshUiAfterSetPush flips it back if the presenter reports failure.
        loadFailPushItem.setOnClickListener(v -> {
            loadFailPushItem.setSelected(!loadFailPushItem.isSelected());
            loadFailPushItem.startLoading();
            mPresenter.setPushData(loadFailPushItem.isSelected());
        });
        loadFailShareItem.setOnClickListener(v -> goShareFragment());
        nvrWifiItem.setOnClickListener(v -> goToSubFragment(new RemoteSettingNvrWifiFragment()));
        upgradeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onClicked(View v) {
                // Opens the upgrade screen for the editing channel; it relies on the presenter
                // having an editing channel, since getChannelId is called on it directly.
                UploadUpgradeDeviceInHomeBaseActivity.open(getContext(),
                        mPresenter.getDevice().getDeviceUUid(),
                        mPresenter.getEditingChannel().getChannelId());
            }
        });
    }

    /**
     * Device-level variant: -1 and 0 are passed in place of a channel id and channel type. Nothing
     * happens when the presenter has no device.
     */
    private void jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router router) {
        BCLog.d(TAG, "jumpToRnRemoteConfig() called with: router = [" + router + "]");
        Device device = mPresenter.getDevice();
        if (device != null) {
            RnServiceImpl.INSTANCE.jumpToRemoteConfig(router, device.getDeviceUUid(), -1, 0);
        }
    }

    /**
     * Channel-level variant that passes the editing channel's id and type. The jump is skipped
     * silently when either the device or the editing channel is null.
     */
    private void jumpToRnRemoteConfigWithChannel(RouterAppPath.RemoteConfig.Router router) {
        BCLog.d(TAG, "jumpToRnRemoteConfigWithChannel() called with: router = [" + router + "]");
        Device device = mPresenter.getDevice();
        Channel editingChannel = mPresenter.getEditingChannel();
        if (device != null && editingChannel != null) {
            RnServiceImpl.INSTANCE.jumpToRemoteConfig(router, device.getDeviceUUid(), editingChannel.getChannelId(), editingChannel.getType());
        }
    }

    /**
     * Puts the page into a neutral loading state: every result layout and the auth-share row are
     * hidden until a presenter callback decides what to show. The device-level login uses false,
     * while channel switches elsewhere call login(true).
     */
    private void loadData() {
        configLoadView.setMode(RemoteConfigLoadView.LOADING_MODE);
        logoutDeviceButton.setVisibility(View.GONE);
        loadSuccessLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
        notAdminLayout.setVisibility(View.GONE);
        authShareItem.setVisibility(View.GONE);
        // start login when enter this page
        mPresenter.login(false);
    }

    /**
     * Shows a confirm dialog; on confirm, the navigation bar spinner runs until the presenter
     * answers through showDeleteDeviceResult.
     */
    private void deleteDevice() {
        if (getContext() == null) {
            return;
        }
        BCLog.i(TAG, "click deleteDevice, " + mPresenter.getDevice().getDeviceUid());
        SingleTitleDialogBuilder builder = new SingleTitleDialogBuilder(getContext());
        builder.setTitle(com.mcu.bralerex.R.string.devices_page_delete_dialog_message)
                .setTitleStyle(Utility.getResColor(com.mcu.bralerex.R.color.font_primary), true, 17)
                .setConfirmButton(com.mcu.bralerex.R.string.common_view_delete_button, Utility.getResColor(com.mcu.bralerex.R.color.red_6))
                .setCancelButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, Utility.getResColor(com.mcu.bralerex.R.color.b_6))
                .setDialogListener(new SingleTitleDialogBuilder.DialogListener() {
                    @Override
                    public void onClickConfirmButton() {
                        BCLog.i(TAG, "click deleteDevice, confirm");
                        navigationBar.showProgress();
                        mPresenter.deleteDevice();
                    }

                    @Override
                    public void onClickCancelButton() {
                    }
                });
        builder.create().show();
    }


    @Override
    public void setRetryLayoutAfterLoaded(int selectChannelIndex, boolean isLoadChannel) {
        currentSelectIndex = selectChannelIndex;
        isLoadSuccess = false;
        updateTopCardView(false);
        Device device = mPresenter.getDevice();
        if (device != null && !isLoadChannel) {
            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            // An offline device puts the load view in OFFLINE mode, which makes a tap open the
            // connection help page; any other state gets the plain login-failed mode.
            if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                configLoadView.setMode(RemoteConfigLoadView.OFFLINE);
            } else {
                configLoadView.setMode(RemoteConfigLoadView.LOGIN_FAILED_MODE);
            }
        }

        if (!isLoadChannel) {
            loadSuccessLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.VISIBLE);
            // The fail layout's push row shows the device's cached push state, since no fresh
            // config was loaded.
            loadFailPushItem.setSelected(mDevice.getIsPushOn());
            // The share row is hidden for share users and for devices that support auth-code
            // sharing, where sharing is not offered from this row.
            loadFailShareItem.setVisibility(mDevice.getAuthCodeShareUser() || mDevice.getIsSupportAuthCodeShare() ? View.GONE : View.VISIBLE);
            // For share users the whole fail layout depends on push: for example, a device that
            // supports push but whose share does not allow it leaves the fail layout hidden
            // entirely.
            if (mDevice.getAuthCodeShareUser()) {
                boolean showPush = mDevice.getIsSupportPush() && mDevice.isShareSupportPush();
                loadFailPushItem.setVisibility(showPush ? View.VISIBLE : View.GONE);
                loadFailLayout.setVisibility(showPush ? View.VISIBLE : View.GONE);
            }
        } else {
            // The list lookup assumes currentSelectIndex is within the presenter's channel list;
            // an out-of-range index would throw here, before the null check.
            Channel channel = mPresenter.getChannelList().get(currentSelectIndex);
            if (channel != null) {
                channelLoadView.setMode(RemoteConfigLoadView.LOGIN_FAILED_MODE);
            }
            channelLayout.setVisibility(View.GONE);
            setChannelListRecyclerView(currentSelectIndex);
        }
    }

    @Override
    public void setShareTokenExpireLoaded() {
        isLoadSuccess = false;
        updateTopCardView(false);
        configLoadView.setMode(RemoteConfigLoadView.SHARE_TOKEN_EXPIRE);
        loadFailShareItem.setVisibility(View.GONE);
        boolean showPush = mDevice.getIsSupportPush() && mDevice.isShareSupportPush();
        loadFailPushItem.setSelected(mDevice.getIsPushOn());
        loadFailPushItem.setVisibility(showPush ? View.VISIBLE : View.GONE);
        loadFailLayout.setVisibility(showPush ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUninitializedLayoutAfterLoaded() {
        updateTopCardView(false);
        configLoadView.setMode(RemoteConfigLoadView.UNINITIALIZED_MODE);
    }

    @Override
    public void setPasswordErrorLayoutAfterLoaded() {
        updateTopCardView(false);
        // A stored password equal to the device default gets the enter-password prompt; any other
        // stored password gets the password-error prompt.
        if (mDevice.getPassword().equals(mDevice.getDefaultPassword())) {
            configLoadView.setMode(RemoteConfigLoadView.ENTER_PASSWORD_MODE);
        } else {
            configLoadView.setMode(RemoteConfigLoadView.PASSWORD_ERROR_MODE);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void refreshUiAfterSetPush(boolean isSetSuccess, boolean isNotifyFailed) {
        // Only the push row in the layout that is currently visible is updated. On failure its
        // selection is flipped back to undo the optimistic toggle, and a toast appears only when
        // isNotifyFailed is true.
        if (loadFailPushItem.getVisibility() == View.VISIBLE) {
            loadFailPushItem.stopLoading();
            if (!isSetSuccess) {
                if (isNotifyFailed) {
                    Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                }
                loadFailPushItem.setSelected(!loadFailPushItem.isSelected());
            }
        }
        if (notAdminPushItem.getVisibility() == View.VISIBLE) {
            notAdminPushItem.stopLoading();
            if (!isSetSuccess) {
                if (isNotifyFailed) {
                    Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                }
                notAdminPushItem.setSelected(!notAdminPushItem.isSelected());
            }
        }
    }

    @Override
    public void showDeleteDeviceResult(boolean result) {
        // On success the settings activity is finished and MainActivity is started with the
        // TAG_GOTO_MAIN extra. On failure the spinner started in deleteDevice stops and a failure
        // toast appears.
        if (result) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("TAG_GOTO_MAIN",true);
            startActivity(intent);
        } else {
            navigationBar.stopProgress();
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
        }
    }

    @Override
    public void showAllVideoLossUi() {
        if (!mDevice.getHasAdminPermission() && !mDevice.getAuthCodeShareUser()) {
            setNotAdminLayout();
            return;
        }
        updateTopCardView(true);
        configLoadView.stopLoading();
        logoutDeviceButton.setVisibility(mDevice.getAuthCodeShareUser() ? View.GONE : View.VISIBLE);
        loadSuccessLayout.setVisibility(View.VISIBLE);
        setAlarmOutLayout();
        updateFileEncrypt();
        loadFailLayout.setVisibility(View.GONE);
        channelRecyclerLayout.setVisibility(View.GONE);
        channelLayout.setVisibility(View.GONE);
        channelLoadView.setVisibility(View.GONE);
    }

    @Override
    public void refreshUIAfterLoaded(int selectChannelIndex, boolean isLoadChannel) {
        BCLog.d(TAG, "refreshUIAfterLoaded: " + selectChannelIndex + " " + isLoadChannel);
        if (mDevice == null) {
            // Falls back to the globally edited device when setPresenter left mDevice null,
            // because everything below dereferences it.
            mDevice = GlobalAppManager.getInstance().getEditDevice();
        }
        isLoadSuccess = true;
        currentSelectIndex = selectChannelIndex;

        updateTopCardView(true);

        // isLoadSuccess and currentSelectIndex are already updated at this point, so a later
        // onFragmentVisible can still redraw this user's page.
        if (!mDevice.getHasAdminPermission() && !mDevice.getAuthCodeShareUser()) {
            setNotAdminLayout();
            return;
        }

        if (!isLoadChannel) {
            configLoadView.stopLoading();
            logoutDeviceButton.setVisibility(mDevice.getAuthCodeShareUser() ? View.GONE : View.VISIBLE);
            loadSuccessLayout.setVisibility(View.VISIBLE);
            loadFailLayout.setVisibility(View.GONE);
            notAdminLayout.setVisibility(View.GONE);
            setAlarmOutLayout();
            updateFileEncrypt();
        } else {
            channelLoadView.stopLoading();
        }
        setChannelListRecyclerView(selectChannelIndex);
        setChannelState(selectChannelIndex);
    }

    private void displayConfig() {
        // Channel screens are opened in NvrChannelSettingActivity, which is given the fragment
        // class name to host and the KEY_NVR_IPC flag.
        Intent intent = new Intent(getContext(), NvrChannelSettingActivity.class);
        intent.putExtra("KEY_FRAGMENT_NAME", RemoteDisplayFragment.class.getName());
        intent.putExtra("KEY_NVR_IPC", true);
        startActivity(intent);
    }

    private void preRecordConfig() {
        isNeedRefreshChannelState = true;
        // Pre-record is opened as a sub-fragment with the device and editing channel passed
        // directly, and the channel rows are refreshed on return.
        goToSubFragment(new PreRecordHomeFragment(), mPresenter.getDevice(), mPresenter.getEditingChannel());
    }

    private void pirConfig() {
        isNeedRefreshChannelState = true;
        Intent intent = new Intent(getContext(), NvrChannelSettingActivity.class);
        intent.putExtra("KEY_FRAGMENT_NAME", RFFragment.class.getName());
        intent.putExtra("KEY_NVR_IPC", true);
        startActivity(intent);
    }

    private void motionConfig() {
        Intent intent = new Intent(getContext(), NvrChannelSettingActivity.class);
        intent.putExtra("KEY_FRAGMENT_NAME", MotionHomeFragment.class.getName());
        intent.putExtra("KEY_NVR_IPC", true);
        startActivity(intent);
    }

    private void audioConfig() {
        // Uses BCFragment's edit channel, not mPresenter.getEditingChannel(), to choose between
        // the doorbell audio screen and the general audio screen.
        Channel editChannel = getEditChannel();
        // channel type 4 is a doorbell
        if (editChannel.getDBAbilityInfo().getChannelType().intValue() == 4) {
            Intent intent = new Intent(getContext(), NvrChannelSettingActivity.class);
            intent.putExtra("KEY_FRAGMENT_NAME", DoorbellAudioFragment.class.getName());
            intent.putExtra("KEY_NVR_IPC", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), NvrChannelSettingActivity.class);
            intent.putExtra("KEY_FRAGMENT_NAME", AudioConfigFragment.class.getName());
            intent.putExtra("KEY_NVR_IPC", true);
            startActivity(intent);
        }
    }

    private void lightConfig() {
        // Light settings open on a routed screen for the editing channel; nothing opens if the
        // presenter has no editing channel.
        jumpToRnRemoteConfigWithChannel(RouterAppPath.RemoteConfig.Router.Light);
    }

    private void chimeConfig() {
        Channel channel = mPresenter.getChannelList().get(currentSelectIndex);
        Intent intent = new Intent(getContext(), NvrChannelSettingActivity.class);
        // The plain chime screen, marked as opened from settings, is used when the channel is null
        // or supports neither machine DingDong nor device smart-home. Otherwise the chime home
        // screen gets the device UUID and the channel id.
        if (channel == null || !(channel.isSupportMachineDingDong() || mDevice.getIsSupportSmartHome())) {
            intent.putExtra("KEY_FRAGMENT_NAME", ChimeSettingFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_FROM_SETTING", true);
            intent.putExtra("KEY_FRAGMENT_EXTRA", bundle);
        } else {
            intent.putExtra("KEY_FRAGMENT_NAME", ChimeSettingHomeFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putString("key_device_uuid", mDevice.getDeviceUUid());
            bundle.putInt("channel_index", channel.getChannelId());
            intent.putExtra("KEY_FRAGMENT_EXTRA", bundle);
        }
        intent.putExtra("KEY_NVR_IPC", true);
        startActivity(intent);
    }

    private void lightUpConfig() {
        // Light-up alarm settings use the same channel route as the light row, with a different
        // router target.
        jumpToRnRemoteConfigWithChannel(RouterAppPath.RemoteConfig.Router.LightAlarmCfg);
    }

    private void sirenConfig() {
        // Siren settings can change the audio task state shown on the siren row, so the channel
        // state is refreshed on return.
        isNeedRefreshChannelState = true;
        Intent intent = new Intent(getContext(), NvrChannelSettingActivity.class);
        intent.putExtra("KEY_FRAGMENT_NAME", AudioAlarmSettingFragment.class.getName());
        intent.putExtra("KEY_NVR_IPC", true);
        startActivity(intent);
    }

    private void goTutorialFragment() {
        goToSubFragment(new FloodlightTutorialStep());
    }

    private void goPrivacyModeFragment() {
        isNeedRefreshChannelState = true;
        goToSubFragment(new PrivacyModeFragment());
    }

    private void closePrivacyMode() {
        // The switch is shown as off with a spinner before the request;
        // refreshUIAfterClosePrivacyMode sets it back on if the request fails.
        privacyModeOnItem.setSelected(false);
        privacyModeOnItem.startLoading();
        mPresenter.closePrivacyMode();
    }

    @Override
    public void refreshUIAfterClosePrivacyMode(boolean isSetSuccess) {
        privacyModeOnItem.stopLoading();
        if (isSetSuccess) {
            privacyModeOnItem.setVisibility(View.GONE);
            if (batteryItem.getVisibility() == View.VISIBLE) {
                batteryItem.setVisibility(View.GONE);
            }
            Utility.showToast(com.mcu.bralerex.R.string.remote_confilg_privacy_mode_turn_off_successfully_toast);
            channelLoadView.setMode(RemoteConfigLoadView.LOADING_MODE);
            mPresenter.login(true);
        } else {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            privacyModeOnItem.setSelected(true);
        }
    }

    /**
     * Reduced layout for users without admin rights: push, share, advanced and channel list only.
     * Listeners are attached on each call, replacing earlier ones, and the push row uses the same
     * optimistic toggle as the fail layout.
     */
    private void setNotAdminLayout() {
        configLoadView.stopLoading();
        logoutDeviceButton.setVisibility(View.VISIBLE);
        loadSuccessLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
        notAdminLayout.setVisibility(View.VISIBLE);
        notAdminPushItem.setSelected(mDevice.getIsPushOn());
        notAdminPushItem.setOnClickListener(v -> {
            notAdminPushItem.setSelected(!notAdminPushItem.isSelected());
            notAdminPushItem.startLoading();
            mPresenter.setPushData(notAdminPushItem.isSelected());
        });
        // Unlike the other layouts, only auth-code share support hides this share row, because
        // share users never reach this layout.
        notAdminShareItem.setVisibility(mDevice.getIsSupportAuthCodeShare() ? View.GONE : View.VISIBLE);
        notAdminShareItem.setOnClickListener(v -> goShareFragment());
        notAdminAdvanceItem.setOnClickListener(v -> goToSubFragment(new AdvancedSettingFragment()));
        notAdminChannelListItem.setOnClickListener(v -> goToSubFragment(new ChannelListFragment()));
    }

    /**
     * Chooses the device-wide rows of the success layout. A share user without admin rights sees
     * only push (when the share allows it) and the channel list; everyone else gets the full set,
     * with values from the device bean's alarm-out main switches.
     */
    private void setAlarmOutLayout() {
        BCLog.d(TAG, "setAlarmOutLayout: ");
        if (mDevice.getAuthCodeShareUser() && !mDevice.getHasAdminPermission()) {
            boolean showPush = mDevice.getIsSupportPush() && mDevice.isShareSupportPush();
            pushItem.setVisibility(showPush ? View.VISIBLE : View.GONE);
            pushItem.setCardValue(Utility.getResString(mDevice.getIsPushOn() ?
                    com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
            channelListItem.setVisibility(View.VISIBLE);
            // Without a visible push row, the defence section would have no rows, so its title and
            // spacer are hidden too.
            if (pushItem.getVisibility() != View.VISIBLE) {
                tvDefenceTitle.setVisibility(View.GONE);
                viewPlaceHolder.setVisibility(View.GONE);
            }
            recordItem.setVisibility(View.GONE);
            emailItem.setVisibility(View.GONE);
            ftpItem.setVisibility(View.GONE);
            buzzerItem.setVisibility(View.GONE);
            nvrWifiItem.setVisibility(View.GONE);
            shareItem.setVisibility(View.GONE);
            advanceItem.setVisibility(View.GONE);
        } else {
            nvrWifiItem.setVisibility(mDevice.getIsSupportApConfig() ? View.VISIBLE : View.GONE);
            pushItem.setVisibility(mDevice.getIsSupportPush() ? View.VISIBLE : View.GONE);
            ftpItem.setVisibility(mDevice.getIsDeviceSupportFTP() ? View.VISIBLE : View.GONE);
            buzzerItem.setVisibility(View.VISIBLE);

            // Values are filled only when the device reports alarm-out main-switch support;
            // otherwise the record, email, FTP and buzzer rows keep their previous values.
            // iMainSwitch() == 1 shows On, and any other value shows Off.
            if (mDevice.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch()) {
                // If device support alarm out switch, set the state of record, email, ftp and buzzer items
                BCLog.d(TAG, "setAlarmOutLayout: support main switch");
                recordItem.setCardValue(Utility.getResString(
                        mDevice.getDeviceBean().getRecordAlarmOutEnable().iMainSwitch() == 1 ?
                                com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
                emailItem.setCardValue(Utility.getResString(
                        mDevice.getDeviceBean().getEmailAlarmOutEnable().iMainSwitch() == 1 ?
                                com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
                ftpItem.setCardValue(Utility.getResString(
                        mDevice.getDeviceBean().getFtpAlarmOutEnable().iMainSwitch() == 1 ?
                                com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
                buzzerItem.setCardValue(Utility.getResString(
                        mDevice.getDeviceBean().getBuzzerAlarmOutEnable().iMainSwitch() == 1 ?
                                com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
            }
            // Set push alarm out switch
            boolean isSupportAlarmOutSwitch = mDevice.getDBAbilityInfo().getIsSupportAlarmOutMainSwitch();
            boolean isAdmin = mDevice.getHasAdminPermission();
            boolean pushState;
            // For admins on devices with main switches, push shows On only when both the app's
            // push flag and the device's push main switch are on. For example, push on with
            // iMainSwitch 0 shows Off. All other users see the app flag alone.
            if (isSupportAlarmOutSwitch && isAdmin) {
                pushState = mDevice.getIsPushOn() && mDevice.getDeviceBean().getPushAlarmOutEnable().iMainSwitch() == 1;
            } else {
                pushState = mDevice.getIsPushOn();
            }
            pushItem.setCardValue(Utility.getResString(pushState ?
                    com.mcu.bralerex.R.string.common_view_on_button :  com.mcu.bralerex.R.string.common_view_off_full));

            advanceItem.setVisibility(mDevice.getAuthCodeShareUser() ? View.GONE : View.VISIBLE);
            shareItem.setVisibility((mDevice.getIsSupportAuthCodeShare() || mDevice.getAuthCodeShareUser()) ?
                    View.GONE : View.VISIBLE);
        }
        // Share users see the auth-share row with the expiry date of their share from the access
        // user config.
        authShareItem.setVisibility(mDevice.getAuthCodeShareUser() ? View.VISIBLE : View.GONE);
        authShareItem.setCardValue(mDevice.getDeviceBean().getAccessUserConfig().getAuthSharedExpiredDate());
    }

    private void updateFileEncrypt() {
        // Guards against a missing row so that callbacks reaching this method before initView do
        // not crash here.
        if (fileEncryptItem == null) {
            return;
        }

        BC_GET_REC_ENC_RESULT cache = DeviceConfigStorage.INSTANCE.getCache(mDevice.getDeviceHandle(),
                BC_GET_REC_ENC_RESULT.class);
        // The row appears only for super admins on devices that support file encryption. Its value
        // comes from the cached encryption result, and a missing cache leaves the previous value
        // shown.
        if (mDevice.isSupportFileEncrypt() && mDevice.getIsSuperAdmin()) {
            fileEncryptItem.setVisibility(View.VISIBLE);
            if (cache != null) {
                fileEncryptItem.setCardValue(Utility.getResString(cache.enable == 1 ?
                        com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
            }
        } else {
            fileEncryptItem.setVisibility(View.GONE);
        }
    }

    private void setChannelListRecyclerView(int selectChannelIndex) {
        BCLog.d(TAG, "setChannelListRecyclerView");
        int channelListSize = mPresenter.getChannelList().size();
        // The grid picker button appears only for 16 or more channels: for example, 16 channels
        // show it and 15 hide it, leaving the strip as the only way to switch.
        if (channelListSize >= 16) {
            selectChannelButton.setVisibility(View.VISIBLE);
        } else {
            selectChannelButton.setVisibility(View.GONE);
        }
        // Set channel adapter
        RemoteSettingChannelAdapter adapter = new RemoteSettingChannelAdapter(mPresenter.getChannelList(), channel -> {
            BCLog.d(TAG, "setChannelListRecyclerView: " + channel.getChannelName());
            channelLoadView.setMode(RemoteConfigLoadView.LOADING_MODE);
            channelLayout.setVisibility(View.GONE);
            upgradeLayout.setVisibility(View.GONE);
            mPresenter.setEditingChannel(channel);
            mPresenter.login(true);
        }, selectChannelIndex, getContext());
        channelRecyclerView.setAdapter(adapter);
        // Existing decorations are removed before the new adapter's spacing decoration is added,
        // so repeated redraws do not stack extra spacing.
        if (channelRecyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < channelRecyclerView.getItemDecorationCount(); i++) {
                channelRecyclerView.removeItemDecorationAt(i);
            }
        }
        channelRecyclerView.addItemDecoration(adapter.mSpaceItemDecoration);
        // Keeps the selected channel on screen after the strip is rebuilt.
        channelRecyclerView.scrollToPosition(selectChannelIndex);
    }

    private void setChannelState(int index) {
        // Rejects indexes outside the channel list, for example -1 before any selection or a stale
        // index after the list shrank, with a log entry instead of an exception.
        if (index < 0 || index >= mPresenter.getChannelList().size()) {
            BCLog.e(TAG, "setChannelState, index error: " + index);
            return;
        }
        final Channel channel = mPresenter.getChannelList().get(index);
        if (channel == null) {
            BCLog.e(TAG, "setChannelState: channel is null");
            return;
        }
        BCLog.d(TAG, "setChannelState: " + channel.getChannelName());
        // login state 3: the camera needs a firmware upgrade
        if (channel.getCameraLoginState() == 3) {
            channelLayout.setVisibility(View.GONE);
            upgradeLayout.setVisibility(View.VISIBLE);
            // for share-users, hide the upgrade button
            if (mDevice.getAuthCodeShareUser()) {
                tvUpgradeTip.setText(com.mcu.bralerex.R.string.add_device_connect_homebase_firmware_upgrade_remind_tip);
                upgradeButton.setVisibility(View.GONE);
            }
        } else {
            channelLayout.setVisibility(View.VISIBLE);
            upgradeLayout.setVisibility(View.GONE);
            // Share users without admin rights only see battery status, with no right icon, and
            // the tutorial; all configurable rows are hidden and the method returns before the
            // capability checks.
            if (mDevice.getAuthCodeShareUser() && !mDevice.getHasAdminPermission()) {
                // Share user without admin permission
                batteryItem.setVisibility(channel.isBatteryCamera() ? View.VISIBLE : View.GONE);
                batteryItem.setBatteryStatus(channel.getBatteryChargeStatus(), channel.getBatteryPluginType(),
                        channel.isLowPowerNotCharging(), channel.getBatteryPercent());
                batteryItem.setRightIcon(0);
                tutorialItem.setVisibility(channel.isSupportFloodFlight_V2() ? View.VISIBLE : View.GONE);
                preRecordItem.setVisibility(View.GONE);
                displayItem.setVisibility(View.GONE);
                pirItem.setVisibility(View.GONE);
                detectionItem.setVisibility(View.GONE);
                audioItem.setVisibility(View.GONE);
                lightItem.setVisibility(View.GONE);
                chimeItem.setVisibility(View.GONE);
                lightUpItem.setVisibility(View.GONE);
                sirenItem.setVisibility(View.GONE);

                privacyModeItem.setVisibility(View.GONE);
                privacyModeOnItem.setVisibility(View.GONE);
                return;
            }
            if (channel.isBatteryCamera()) {
                batteryItem.setBatteryStatus(channel.getBatteryChargeStatus(), channel.getBatteryPluginType(),
                        channel.isLowPowerNotCharging(), channel.getBatteryPercent());
                batteryItem.setVisibility(View.VISIBLE);
                // The battery row loses its right icon when neither the channel's battery analysis
                // nor the device's battery usage page is supported.
                if (!channel.getIsSupportBatAnalysis() && !channel.getDevice().getIsSupportBatteryUsage()) {
                    batteryItem.setRightIcon(0);
                }
            } else {
                batteryItem.setVisibility(View.GONE);
            }
            if (channel.isSupportPreRecord()) {
                boolean isOpenPreRecord = channel.getChannelBean().getPreRecordCfg().isEnable();
                preRecordItem.setCardValue(isOpenPreRecord ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) :
                        Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full));
                preRecordItem.setVisibility(View.VISIBLE);
            } else {
                preRecordItem.setVisibility(View.GONE);
            }
            boolean isSupportRFConfig = channel.getDBAbilityInfo().getIsSupportRfConfig();
            if (isSupportRFConfig) {
                pirItem.setVisibility(View.VISIBLE);
                // PIR state is read from the device's common bean by channel id, not from the
                // channel bean.
                String pirValue = mDevice.getCommonBean().getRFAlarmConfig(channel.getChannelId()).getIsEnable()
                        ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) :
                        Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
                pirItem.setCardValue(pirValue);
            } else {
                pirItem.setVisibility(View.GONE);
            }
            detectionItem.setVisibility(channel.getIsSupportMotion() || channel.getIsSupportAiDetect()
                    ? View.VISIBLE : View.GONE);
            // The audio row is shown when any of the volume, audio, AI denoise or doorbell checks
            // is true; doorbells always qualify.
            boolean isSupportAudio = channel.getSupportAudioVolumeCfg() || channel.getIsSupportAudio()
                    || channel.getIsSupportAIDenoise() || channel.isDoorbell();
            audioItem.setVisibility(isSupportAudio ? View.VISIBLE : View.GONE);
            boolean isSupportLight = channel.getIsSupportInfraredLed() || channel.getIsSupportFloodlight()
                    || channel.getIsSupportIndicatorLight() || channel.isDoorbell();
            lightItem.setVisibility(isSupportLight ? View.VISIBLE : View.GONE);
            chimeItem.setVisibility(channel.getDBAbilityInfo().getIsSupportDingDongCtrl() ? View.VISIBLE : View.GONE);
            lightUpItem.setVisibility(channel.getDBAbilityInfo().getIsSupportFloodlightAutoIndependent()
                    ? View.VISIBLE : View.GONE);
            if (channel.getIsSupportAudioAlarmSchedule() || channel.getIsSupportAudioTaskEnable() ||
                    channel.getIsSupportCustomRingtone()) {
                sirenItem.setVisibility(View.VISIBLE);
                BC_AUDIO_TASK_BEAN audioTask = channel.getChannelBean().getAudioTask();
                // For linkage-capable channels the siren row shows no On/Off value; otherwise it
                // reflects whether the audio task is enabled.
                if (channel.getDBAbilityInfo().getIsSupportLinkageIPC()) {
                    sirenItem.setCardValue("");
                } else {
                    sirenItem.setCardValue(Utility.getResString(audioTask.getIsEnable() ?
                            com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
                }
            } else {
                sirenItem.setVisibility(View.GONE);
            }

            // The siren row's bottom divider follows whether the tutorial row appears below it.
            if (channel.isSupportFloodFlight_V2()) {
                sirenItem.setBottomLineVisibility(true);
                tutorialItem.setVisibility(View.VISIBLE);
            } else {
                sirenItem.setBottomLineVisibility(false);
                tutorialItem.setVisibility(View.GONE);
            }

            // While sleep mode is on, the switch row replaces every configurable row, and battery
            // status stays visible for battery cameras with no right icon. When sleep mode is off,
            // the privacy entry row is shown instead, so the two privacy rows are never visible
            // together.
            if (channel.getIsSupportSleepModeEnable()) {
                if (channel.getSleepModeEnable()) {
                    privacyModeOnItem.setVisibility(View.VISIBLE);
                    privacyModeOnItem.setSelected(true);
                    if (channel.isBatteryCamera()) {
                        batteryItem.setVisibility(View.VISIBLE);
                        batteryItem.setRightIcon(0);
                    } else {
                        batteryItem.setVisibility(View.GONE);
                    }
                    tutorialItem.setVisibility(View.GONE);
                    preRecordItem.setVisibility(View.GONE);
                    displayItem.setVisibility(View.GONE);
                    pirItem.setVisibility(View.GONE);
                    detectionItem.setVisibility(View.GONE);
                    audioItem.setVisibility(View.GONE);
                    lightItem.setVisibility(View.GONE);
                    chimeItem.setVisibility(View.GONE);
                    lightUpItem.setVisibility(View.GONE);
                    sirenItem.setVisibility(View.GONE);
                    privacyModeItem.setVisibility(View.GONE);
                } else {
                    sirenItem.setBottomLineVisibility(true);
                    privacyModeItem.setVisibility(View.VISIBLE);
                    privacyModeOnItem.setVisibility(View.GONE);
                }
            } else {
                privacyModeItem.setVisibility(View.GONE);
                privacyModeOnItem.setVisibility(View.GONE);
            }
        }
    }

    private void goShareFragment() {
        String cardLeftName = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), "NVR");
        BCFragment fragment = new ShareFragment();
        Bundle bundle = new Bundle();
        // The share screen gets the device UID and the same formatted NVR title used on the share
        // rows.
        bundle.putString("UID_TO_SHARE", mDevice.getDeviceUid());
        bundle.putString("FRAGMENT_TITLE", cardLeftName);
        fragment.setArguments(bundle);
        goToSubFragment(fragment);
    }

    private void goFileEncryptFragment() {
        // Encryption changes can affect the file-encrypt value, so the whole page is reloaded on
        // return instead of just redrawn.
        isNeedReloadData = true;
        goToSubFragment(EncryptSettingsFragment.Companion.newInstance(mPresenter.getDevice().getDeviceUUid()));
    }

    private void showSelectedChannelDialog() {
        if (getContext() == null) {
            return;
        }
        ArrayList<com.android.bc.bean.otherbean.Viewable> dialogItem = new ArrayList<>();
        for (Channel channel : mPresenter.getChannelList()) {
            int onlineMode;
            // Each channel gets a state for the picker: 2 when the SDK reports video loss, 1 for
            // the current editing channel, 0 otherwise. Video loss is checked first, so a lost
            // editing channel gets 2.
            if (channel.getIsVideoLostFromSDK()) {
                onlineMode = 2;
            } else if (channel.equals(mPresenter.getEditingChannel())) {
                onlineMode = 1;
            } else {
                onlineMode = 0;
            }
            dialogItem.add(new RemoteSettingNvrChannelItem(channel.getChannelName(), onlineMode,
                    mPresenter.getChannelList().indexOf(channel), () -> {
                if (mSelectChannelDialog != null && mSelectChannelDialog.isShowing()) {
                    mSelectChannelDialog.dismiss();
                }
                channelLoadView.setMode(RemoteConfigLoadView.LOADING_MODE);
                channelLayout.setVisibility(View.GONE);
                mPresenter.setEditingChannel(channel);
                mPresenter.login(true);
            }));
        }
        // The picker shows channels in three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3,
                RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mSelectChannelDialog = new RemoteSettingChannelSelectDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_delete_notipc_select_channel_title))
                .setRecyclerViewLayoutManager(layoutManager)
                .setRecyclerViewAdapter(dialogItem)
                .create();
        mSelectChannelDialog.show();
    }

    /**
     * After confirmation, the device connection is closed asynchronously and the stored password
     * is reset to the default. The change is then saved through GlobalAppManager: on success a
     * logout event is sent and the page exits through onBackPressed; on failure only a toast and a
     * log entry follow.
     */
    private void logoutDevice() {
        BCLog.i(TAG, "click logoutDevice, " + mPresenter.getDevice().getDeviceUid());
        BCDialogBuilder builder = new BCDialogBuilder(getContext(),
                Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        builder.setTitle(com.mcu.bralerex.R.string.common_log_out)
                .setMessage(com.mcu.bralerex.R.string.device_log_out_tip1)
                .setPositiveButton(com.mcu.bralerex.R.string.common_log_out, (dialog, which) -> {
                    BCLog.i(TAG, "click logoutDevice, confirm");
                    Device device = mPresenter.getDevice();
                    device.closeDeviceAsync();
                    device.setPassword(device.getDefaultPassword());
                    if (GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_device_log_out_success);
                        // notify listeners that the logout succeeded
                        RnEventManager.INSTANCE.logoutSuccessEvent(device.getDeviceHandle());
                        onBackPressed();
                    } else {
                        Utility.showToast(com.mcu.bralerex.R.string.common_device_log_out_fail);
                        BCLog.e(TAG, "logoutDevice: modify device error");
                    }
                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null, true);
        builder.create().show();
    }

    private void onClickBatteryItem() {
        // Users without admin rights can see the battery row but tapping it does nothing, and no
        // click event is recorded.
        if (!mDevice.getHasAdminPermission()) {
            BCLog.e(TAG, "onClickBatteryItem: has not admin permisson.");
            return;
        }

        Channel channel = mPresenter.getEditingChannel();
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                EventListManager.AppEventID.settings_battery_entry.name(),
                "01_03_0001", new HashMap<>());
        if (channel != null) {
            // A channel with sleep mode enabled does not open battery settings; otherwise the
            // routed battery screen opens for the editing channel.
            if (channel.getChannelBean().getSleepConfig().getSleepModeEnable()) {
                return;
            } else {
                jumpToRnRemoteConfigWithChannel(RouterAppPath.RemoteConfig.Router.Battery);
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
