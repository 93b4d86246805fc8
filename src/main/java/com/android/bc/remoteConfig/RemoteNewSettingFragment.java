/*
 * Shows a device's remote settings page. It asks the presenter to log in, then builds a settings
 * list from the results the presenter passes back through the RemoteSettingsContract.View
 * callbacks. IPC devices get one vertical list. NVR devices get a short top list plus a ViewPager
 * with one page for each channel whose video is not lost; swiping or picking a channel makes it
 * the presenter's editing channel and logs in again for it. Item taps are routed by string tag
 * either to sub-fragments or to presenter setters. Toggles stay marked as processing until the
 * matching refresh callback clears or reverts them.
 */
package com.android.bc.remoteConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.account.view.CloudConfigUploadFragment;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.HideFirstViewNestedLinearLayout;
import com.android.bc.component.ViewPagerUnderScrollView;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.deviceList.bean.RemoteBatteryItem;
import com.android.bc.deviceList.bean.RemoteSettingNvrChannelItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment;
import com.android.bc.deviceconfig.BatteryInfo.GoBatteryInfoFragment;
import com.android.bc.deviceconfig.BatteryStatisticsFragment;
import com.android.bc.deviceconfig.DeviceSetupConfig.InitDeviceActivity;
import com.android.bc.deviceconfig.ReLoginFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ShareWithWebFragment;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.remoteConfig.Contract.RemoteSettingsContract;
import com.android.bc.remoteConfig.Presenter.RemoteSettingsPresenterImpl;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseAlbumFragment;
import com.android.bc.remoteConfig.detect.MotionHomeFragment;
import com.android.bc.remoteConfig.deviceInfo.RmDeviceInfoFragment;
import com.android.bc.remoteConfig.display.RemoteDisplayFragment;
import com.android.bc.remoteConfig.email.RemoteEmailFragment;
import com.android.bc.remoteConfig.ftp.FTPHomeFragment;
import com.android.bc.remoteConfig.push.PushHomeFragment;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfo;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfoList;
import com.android.bc.sdkdata.remoteConfig.cloud.CloudConfigInfo;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * Serves as the presenter's view, as the click listener for the load view, delete buttons, channel
 * button and top card, and as the ChannelListDelegate whose onSelectChannelClick receives taps
 * from the horizontal channel strip.
 */
public class RemoteNewSettingFragment extends BCFragment implements RemoteSettingsContract.View, View.OnClickListener, RemoteSettingChannelAdapter.ChannelListDelegate {
    /**
     * Log tag used only by the Log.d calls in refreshUiAfterSetPush.
     */
    private static final String TAG = "RemoteNewSettingFragment";

    /**
     * Assigned only in setPresenter. onCreateView constructs RemoteSettingsPresenterImpl with this
     * view but keeps no reference, so every later use of mPresenter depends on setPresenter having
     * run by then.
     */
    private RemoteSettingsContract.presenter mPresenter;

    /**
     * Header card, filled in stages through its builder. onFragmentVisible sets name, model line,
     * image and IPC flag. The failure layouts set the UID. refreshUIAfterLoaded sets storage text
     * and progress and replaces the UID with an empty string.
     */
    private RemoteSettingTopCard mTopCard;
    private BCNavigationBar mNavigationBar;

    /**
     * IPC layout: a single vertical list holding every setting row, made visible by showIpcViews.
     * The IPC delete button below it is also shown in the non-admin and failed-login layouts.
     */
    private BCRemoteRecyclerAdapter mIpcRecyclerViewAdapter;
    private RecyclerView mIpcRecyclerView;
    private View mIpcDeleteButton;
    private TextView mIpcDeleteButtonTv;

    /**
     * Wraps the NVR channel strip and pager. showLoadingUi hides it, and only showNvrViews makes
     * it visible again.
     */
    private View mNvrContainer;
    /**
     * Adapter of mOtherInfoRecyclerView, the device-level list. It holds the NVR top rows, the
     * non-admin rows, the share-device rows and the rows built by setRetryLayoutAfterLoaded.
     */
    private BCRemoteRecyclerAdapter mNvrOtherRecyclerAdapter;
    /**
     * Horizontal channel strip adapter, created at most once by setChannelListRecyclerViewAdapter
     * and only when there are at least two channels. It stays null otherwise, which
     * onSelectChannel checks before updating the selection.
     */
    private RemoteSettingChannelAdapter mNvrChannelListRecyclerViewAdapter;
    private ViewPagerUnderScrollView mNvrViewPager;
    private RecyclerView mOtherInfoRecyclerView;
    private RecyclerView mNvrChannelListRecyclerView;
    /**
     * Created lazily by refreshUIAfterLoaded or setRetryLayoutAfterLoaded, whichever runs first.
     * Its pages skip video-lost channels, so page indices differ from channel-list indices as soon
     * as one such channel exists; getChannelByPageIndex and getPageIndexOfChannel convert between
     * the two.
     */
    private RemoteSettingNvrViewPagerAdapter mRemoteSettingNvrViewPagerAdapter;
    /**
     * Shared loading view. The mode it is in decides what a tap on it does in onClick.
     */
    private RemoteConfigLoadView mCommonLoadView;
    private View mNvrDeleteButton;
    private TextView mNvrDeleteButtonTv;
    /**
     * Opens the channel picker dialog. refreshUIAfterLoaded makes it visible only for NVRs with 16
     * or more channels.
     */
    private View mNvrSelectedChannelButton;

    /**
     * Per-channel NVR toggles, kept as fields so the refresh callbacks can clear their processing
     * flag or revert them. Each is created only on the layout path that adds it, and the callbacks
     * act on whichever instance was created last.
     */
    private ToggleItem nvrEncodeSoundToggleItem;
    private ToggleItem nvrSoundAlarmToggleItem;
    private ToggleItem nvrMdPushNotificationToggleItem;

    // Toggle items
    private ToggleItem mNvrPushToggleItem;
    private ToggleItem mNvrPushSingleToggleItem; // For share and non-admin modes
    /**
     * Built for IPCs either by setRetryLayoutAfterLoaded in the top list, or by
     * refreshUIAfterLoaded in the IPC list when neither push schedule nor push test is available.
     */
    private ToggleItem mIpcPushToggleItem;
    /**
     * Built only by refreshUIAfterLoaded, for non-admin users of an owned device when isNvr3Toggle
     * is true.
     */
    private ToggleItem mNewNvrPushToggleItem;

    // Sub items
    private RemoteSubItem mNvrPushSubItem;
    /**
     * Push row that opens PushHomeFragment instead of toggling, used when push schedule or push
     * test is supported.
     */
    private RemoteSubItem mIpcPushSubItem;
    /**
     * Network row. getWifiInfoSuccess rewrites its text and icon after the list is built, and does
     * nothing while this field is null.
     */
    private RemoteSubItem mWifiItem;

    /**
     * FTP row, rebuilt on every refreshUIAfterLoaded whenever the device supports FTP.
     */
    private RemoteSubItem mFTPSubItem;

    /**
     * Row tags. Each list item carries one of these strings, and the item listeners compare a
     * tapped row's tag with equals. FTP_UPLOAD and TIME_LAPSE are shared by the IPC, top and NVR
     * page listeners, so one tag reaches the same screen from any list.
     */
    private static final String NVR_SHARE_ITEM = "NVR_SHARE_ITEM";
    private static final String NVR_MOTION_ITEM = "NVR_MOTION_ITEM";
    private static final String NVR_DOG_CAT_ITEM = "NVR_DOG_CAT_ITEM";
    private static final String NVR_PIR_ITEM = "NVR_PIR_ITEM";
    private static final String NVR_VOLUME_ITEM = "NVR_VOLUME_ITEM";
    private static final String NVR_RECORD_ITEM = "NVR_RECORD_ITEM";
    private static final String NVR_EMAIL_ITEM = "NVR_EMAIL_ITEM";
    private static final String FTP_UPLOAD = "FTP_UPLOAD";
    private static final String NVR_ENCODE_SOUND_ITEM = "NVR_ENCODE_SOUND_ITEM";
    private static final String NVR_SOUND_ALARM_SUB_ITEM = "NVR_SOUND_ALARM_SUB_ITEM";
    private static final String NVR_SOUND_ALARM_TOGGLE_ITEM = "NVR_SOUND_ALARM_TOGGLE_ITEM";
    private static final String NVR_AUDIO_LIGHT_ITEM = "NVR_AUDIO_LIGHT_ITEM";
    private static final String NEW_NVR_PUSH_SUB_ITEM = "NEW_NVR_PUSH_SUB_ITEM";
    private static final String OLD_NVR_PUSH_CHANNEL_ITEM = "OLD_NVR_PUSH_CHANNEL_ITEM";
    private static final String NVR_ADVANCED_CONFIG_ITEM = "NVR_ADVANCED_CONFIG_ITEM";
    private static final String NVR_DISPLAY_ITEM = "NVR_DISPLAY_ITEM";

    private static final String IPC_BATTERY_ITEM = "IPC_BATTERY_ITEM";
    private static final String IPC_WIFI_ITEM = "IPC_WIFI_ITEM";
    private static final String IPC_WIFI_RESET_ITEM = "IPC_WIFI_RESET_ITEM";
    private static final String IPC_SHARE_ITEM = "IPC_SHARE_ITEM";
    private static final String IPC_DISPLAY_ITEM = "IPC_DISPLAY_ITEM";
    private static final String IPC_VOLUME_ITEM = "IPC_VOLUME_ITEM";
    private static final String IPC_PIR_ITEM = "IPC_PIR_ITEM";
    private static final String IPC_MOTION_ITEM = "IPC_MOTION_ITEM";
    private static final String IPC_DOG_CAT_ITEM = "IPC_DOG_CAT_ITEM";
    private static final String IPC_RECORD_ITEM = "IPC_RECORD_ITEM";
    private static final String IPC_CLOUD_RECORD_ITEM = "IPC_CLOUD_RECORD_ITEM";
    private static final String IPC_EMAIL_ITEM = "IPC_EMAIL_ITEM";
    private static final String IPC_SIREN_ITEM = "IPC_SIREN_ITEM";
    private static final String IPC_MORE_ITEM = "IPC_MORE_ITEM";

    private static final String TIME_LAPSE = "TIME_LAPSE";
    /**
     * Preference key, not a row tag. goTimeLapseFragment stores true under it and addTimeLapseItem
     * reads it to decide whether to show the red dot.
     */
    private static final String RM_TIME_LAPSE_RED_DOT_CLICKED = "TIME_LAPSE_RED_DOT_CLICKED";

    private static final String IPC_PUSH_SUB_ITEM = "IPC_PUSH_SUB_ITEM";
    private static final String IPC_PUSH_TOGGLE_ITEM = "IPC_PUSH_TOGGLE_ITEM";
    private static final String NEW_NVR_PUSH_TOGGLE_ITEM = "NEW_NVR_PUSH_TOGGLE_ITEM";
    private static final String OLD_NVR_PUSH_TOGGLE_ITEM = "OLD_NVR_PUSH_TOGGLE_ITEM";

    /**
     * Kept so a channel tap inside the dialog can dismiss it. A new dialog replaces it each time
     * the picker opens.
     */
    private RemoteSettingChannelSelectDialog mSelectChannelDialog;

    /**
     * Nested scrolling is turned on only in the NVR layout and off in the IPC and non-admin
     * layouts.
     */
    private HideFirstViewNestedLinearLayout mHideFirstViewLayout;

    /**
     * Channel load posted by the pager listener. It is removed on every page change, when the
     * fragment is hidden and on back, so a load that has not run yet never reaches a page that is
     * gone.
     */
    private Runnable mStartDelayLoadInfoRunnable;

    /**
     * When true, back finishes the whole activity instead of popping this fragment. It is set from
     * outside through setBackFinish.
     */
    private boolean mBackFinish;

    /**
     * Red dot on the top card. UpdateNeedUpdateStatus shows or hides it, and a tap on the card
     * hides it after recording the click.
     */
    private View mRedDot;

    /**
     * Starts true so the first onFragmentVisible loads data. Many navigation paths set it again so
     * that returning from a sub-fragment reloads, and onFragmentVisible clears it right after
     * starting the load.
     */
    private boolean needToReloadData = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.remote_new_settings_fragment, container, false);

        // The constructed presenter is not stored here; mPresenter is filled only through
        // setPresenter.
        new RemoteSettingsPresenterImpl(this);

        // initView must run before initListener, because initListener attaches listeners to the
        // views and adapters that initView creates.
        initView(layout);
        initListener();
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delete label is the same format string filled with the device type.
        // setRetryLayoutAfterLoaded and refreshUIAfterLoaded set it again after each load.
        mIpcDeleteButtonTv.setText(String.format(Utility.getResString(R.string.remote_config_page_delete_notipc_button), mPresenter.getDeviceTypeString()));
        mNvrDeleteButtonTv.setText(String.format(Utility.getResString(R.string.remote_config_page_delete_notipc_button), mPresenter.getDeviceTypeString()));
    }

    /**
     * Looks up every view and gives both lists an adapter over an empty list. Rows appear only
     * once one of the layout callbacks calls setData.
     */
    private void initView(View layout) {
        mTopCard = layout.findViewById(R.id.remote_setting_top_card);
        mNavigationBar = layout.findViewById(R.id.remote_settings_navigationbar);

        View nvrContainer = layout.findViewById(R.id.nvr_layout_container);
        mNvrContainer = nvrContainer;
        mHideFirstViewLayout = layout.findViewById(R.id.remote_setting_hide_first_view_layout);
        mOtherInfoRecyclerView = layout.findViewById(R.id.nvr_other_recycler_view);
        mCommonLoadView = layout.findViewById(R.id.nvr_first_loading_view);
        mNvrChannelListRecyclerView = layout.findViewById(R.id.remote_setting_channel_list_recycler_view);
        mNvrViewPager = layout.findViewById(R.id.remote_setting_view_pager);
        mNvrDeleteButton = layout.findViewById(R.id.remote_config_delete_device_button);
        mNvrDeleteButtonTv = layout.findViewById(R.id.remote_config_delete_device_button_tv);
        mNvrSelectedChannelButton = layout.findViewById(R.id.nvr_selected_channel_button);

        mIpcRecyclerView = layout.findViewById(R.id.remote_setting_ipc_recycler_view);
        mIpcDeleteButton = layout.findViewById(R.id.remote_config_ipc_delete_device_button);
        mIpcDeleteButtonTv = layout.findViewById(R.id.remote_config_ipc_delete_device_button_tv);
        mRedDot = layout.findViewById(R.id.v_red_color_dot);


        mNavigationBar.setTitle(R.string.common_view_settings);
        mNavigationBar.hideRightButton();

        mNvrOtherRecyclerAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        // Both lists opt out of nested scrolling, so they scroll only as part of the surrounding
        // layout.
        mOtherInfoRecyclerView.setNestedScrollingEnabled(false);
        mOtherInfoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mOtherInfoRecyclerView.setAdapter(mNvrOtherRecyclerAdapter);

        mIpcRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mIpcRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mIpcRecyclerView.setAdapter(mIpcRecyclerViewAdapter);
        mIpcRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Wires all listeners. The top list and the IPC list each get a tag-routing listener here.
     * Rows on NVR pages get theirs from getNvrItemListener when the pager beans are built.
     */
    private void initListener() {
        // The back arrow goes through onBackPressed, so presenter callbacks and the pending
        // channel load are dropped the same way as for the system back key.
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mCommonLoadView.setOnClickListener(this);
        mNvrDeleteButton.setOnClickListener(this);
        mNvrSelectedChannelButton.setOnClickListener(this);
        mIpcDeleteButton.setOnClickListener(this);
        mTopCard.setOnClickListener(this);

        mNvrOtherRecyclerAdapter.setOnItemEventListener((tag, isOn, bundle) -> {
            // The old NVR push tag is shared by the admin NVR toggle and the single toggle used
            // for share and non-admin users. Whichever field is set is marked processing, and
            // mNvrPushToggleItem is preferred when both are set.
            if (OLD_NVR_PUSH_TOGGLE_ITEM.equals(tag)) {
                if (mNvrPushToggleItem != null) {
                    setToggleProcessing(mNvrPushToggleItem, mNvrOtherRecyclerAdapter,
                            mOtherInfoRecyclerView, true);
                } else {
                    setToggleProcessing(mNvrPushSingleToggleItem, mNvrOtherRecyclerAdapter,
                            mOtherInfoRecyclerView, true);
                }
                // Each push toggle is marked processing before the request is sent;
                // refreshUiAfterSetPush clears the flag when the presenter reports the result.
                mPresenter.setPushData(isOn);
            } else if (NEW_NVR_PUSH_TOGGLE_ITEM.equals(tag)) {
                setToggleProcessing(mNewNvrPushToggleItem, mNvrOtherRecyclerAdapter, mOtherInfoRecyclerView, true);
                mPresenter.setPushData(isOn);
            } else if (IPC_PUSH_TOGGLE_ITEM.equals(tag)) {
                // An IPC push toggle built by setRetryLayoutAfterLoaded lives in this top list, so
                // it is marked processing against mNvrOtherRecyclerAdapter rather than the IPC
                // list.
                setToggleProcessing(mIpcPushToggleItem, mNvrOtherRecyclerAdapter, mOtherInfoRecyclerView, true);
                mPresenter.setPushData(isOn);
            } else if (NEW_NVR_PUSH_SUB_ITEM.equals(tag)) {
                // Returning from the push screen reloads, so the push state shown here reflects
                // what was changed there.
                needToReloadData = true;

                goToSubFragment(new PushHomeFragment());
            } else if (IPC_WIFI_ITEM.equals(tag)) {
                goWifiFragment();
            } else if (IPC_WIFI_RESET_ITEM.equals(tag)) {
                goWifiResetFragment();
            } else if (IPC_BATTERY_ITEM.equals(tag)) {
                onClickBatteryItem();
            } else if (NVR_SHARE_ITEM.equals(tag) || IPC_SHARE_ITEM.equals(tag)) {
                reportEvent("remoteDeviceShare");
                goShareFragment();
            } else if (NVR_ADVANCED_CONFIG_ITEM.equals(tag)) {
                reportEvent("remoteMoreSetting");
                goAdvanceSettingFragment();
            } else if (TIME_LAPSE.equals(tag)) {
                goTimeLapseFragment();
            }
            else if(FTP_UPLOAD.equals(tag)) {
                reportEvent("remoteFtp");
                needToReloadData = true;
                goToSubFragment(new FTPHomeFragment());
            }
        });

        // Only page selection matters; scroll events are ignored.
        mNvrViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mNvrViewPager.removeCallbacks(mStartDelayLoadInfoRunnable);
                // The posted runnable captures position and maps it to the channel shown on that
                // page. removeCallbacks just above drops a load that has not run yet,
                // so fast swiping only loads the last page selected.
                mStartDelayLoadInfoRunnable = () -> onSelectChannel(getChannelByPageIndex(position));
                // A 0 ms delay still defers the load to a later turn of the message loop, after
                // the page change has been handled.
                mNvrViewPager.postDelayed(mStartDelayLoadInfoRunnable, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Routes taps in the IPC list. A tag not matched by any branch is ignored.
        mIpcRecyclerViewAdapter.setOnItemEventListener((tag, isOn, bundle) -> {
            if (IPC_BATTERY_ITEM.equals(tag)) {
                onClickBatteryItem();
            } else if (IPC_WIFI_ITEM.equals(tag)) {
                goWifiFragment();
            } else if (IPC_WIFI_RESET_ITEM.equals(tag)) {
                goWifiResetFragment();
            } else if (IPC_DISPLAY_ITEM.equals(tag)) {
                reportEvent("remoteDisplay");
                goToSubFragment(RemoteDisplayFragment.newInstance());
            } else if (IPC_VOLUME_ITEM.equals(tag)) {
                reportEvent("remoteVolume");
                goToSubFragment(new RemoteVolumeFragment());
            } else if (IPC_MOTION_ITEM.equals(tag)) {
                // These motion and pet reports pass two strings, unlike the single-string reports
                // around them.
                reportEvent("RemoteConfig    ", "remoteMotion");
                goToSubFragment(new MotionHomeFragment());
            } else if (IPC_DOG_CAT_ITEM.equals(tag)) {
                reportEvent("RemoteConfig    ","remoteDogCat");
                needToReloadData = true;
                goToSubFragment(new RemoteDogCatFragment());
            } else if (IPC_RECORD_ITEM.equals(tag)) {
                reportEvent("remoteRecord");
                needToReloadData = true;
                goToSubFragment(new RecordHomeFragment());
            } else if (IPC_CLOUD_RECORD_ITEM.equals(tag)) {
                reportEvent("remoteCloudRecord");
                needToReloadData = true;
                // The cloud record screen receives the UID under DEVICE_UID and the value of
                // getDeviceName() under DEVICE_MODEL_NAME_KEY.
                String uid = mPresenter.getDevice().getDeviceUid();
                String deviceModelName = mPresenter.getDevice().getDeviceName();

                Bundle bundle1 = new Bundle();
                bundle1.putString("DEVICE_UID", uid);
                bundle1.putString("DEVICE_MODEL_NAME_KEY", deviceModelName);

                CloudConfigUploadFragment fragment = new CloudConfigUploadFragment();
                fragment.setArguments(bundle1);
                goToSubFragment(fragment);
            } else if (IPC_PUSH_SUB_ITEM.equals(tag)) {
               // The reported event depends on the isOn value the push row passes with its tap.
               reportEvent( isOn ? "remoteLocalPushEnable" : "remoteLocalPushDisable");
                needToReloadData = true;
                goToSubFragment(new PushHomeFragment());
            } else if (IPC_PUSH_TOGGLE_ITEM.equals(tag)) {
                // Here the toggle sits in the IPC list, so processing is set through
                // mIpcRecyclerViewAdapter; the top-list listener handles the same tag for the
                // retry layout.
                setToggleProcessing(mIpcPushToggleItem, mIpcRecyclerViewAdapter, mIpcRecyclerView, true);
                mPresenter.setPushData(isOn);
            } else if (IPC_EMAIL_ITEM.equals(tag)) {
                reportEvent("remoteEmail");
                needToReloadData = true;
                goToSubFragment(new RemoteEmailFragment());
            } else if(FTP_UPLOAD.equals(tag)) {
                reportEvent("remoteFtp");
                needToReloadData = true;
                goToSubFragment(new FTPHomeFragment());
            }
            else if (IPC_SIREN_ITEM.equals(tag)) {
                reportEvent("remoteSound");
                needToReloadData = true;
                goToSubFragment(new AudioAlarmSettingFragment());
            } else if (IPC_SHARE_ITEM.equals(tag)) {
                reportEvent("remoteDeviceShare");
                goShareFragment();
            } else if (IPC_MORE_ITEM.equals(tag)) {
                reportEvent("remoteMoreSetting");
                goAdvanceSettingFragment();
            } else if(IPC_PIR_ITEM.equals(tag)) {
                // The PIR row opens RFFragment without reporting an event or setting
                // needToReloadData.
                goToSubFragment(new RFFragment());
            }
            else if(TIME_LAPSE.equals(tag)) {
                goTimeLapseFragment();
            }
        });
    }

    /**
     * Stores true under RM_TIME_LAPSE_RED_DOT_CLICKED, so the next addTimeLapseItem leaves out the
     * red dot. Users with admin permission get the guide fragment, and others go straight to the
     * album.
     */
    private void goTimeLapseFragment() {
        needToReloadData = true;
        Utility.setShareFileData(getContext(),RM_TIME_LAPSE_RED_DOT_CLICKED,true);

        goToSubFragment(mPresenter.getDevice().getHasAdminPermission() ? new TimeLapseGuideFragment() : new TimeLapseAlbumFragment());
    }

    /**
     * Opens ResetDeviceFragment with IS_RESET_MODE set to true. It is reached through
     * IPC_WIFI_RESET_ITEM from both the IPC list and the top list.
     */
    private void goWifiResetFragment() {
        reportEvent("clickResetNetwork");
        needToReloadData = true;

        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_RESET_MODE", true);
        goToSubFragment(ResetDeviceFragment.newInstance(bundle));
    }

    /**
     * Opens the network stats screen and reloads on return, so the network row picks up any
     * change.
     */
    private void goWifiFragment() {
        reportEvent ("remoteWifi");
        needToReloadData = true;

        goToSubFragment(new NetworkStatsFragment());
    }

    private void goAdvanceSettingFragment() {
        goToSubFragment(new AdvancedSettingFragment());
    }

    /**
     * Both branches build the same arguments and differ only in the fragment they open:
     * ShareWithWebFragment when the first AppClient client check is true, ShareFragment otherwise.
     * The title is the share label filled with the device type.
     */
    private void goShareFragment() {
        String title = String.format(Utility.getResString(R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString());
        if(AppClient.getIsBralerexCNClient()) {
            ShareWithWebFragment shareWithWebFragment = new ShareWithWebFragment();

            Bundle bundle = new Bundle();

            // Only the first binding entry is examined. Its cUID is passed as BASE_UID_TO_SHARE
            // only when that entry is bound and GlobalAppManager knows a device with that UID. For
            // example, a camera bound to a base that is in the device list gets both UID keys,
            // while an unbound one gets only UID_TO_SHARE.
            BaseBindInfoList bindInfoList = mPresenter.getDevice().getBasebindInfo();
            if (bindInfoList != null && bindInfoList.getBindingList().size()> 0) {
                BaseBindInfo baseBindInfo  = bindInfoList.getBindingList().get(0);

                if (baseBindInfo.getIsBind()) {
                    String uid = baseBindInfo.getcUID();
                    if (GlobalAppManager.getInstance().getDeviceByUID(baseBindInfo.getcUID()) != null) {
                        bundle.putString("BASE_UID_TO_SHARE", uid);
                    }
                }
            }

            bundle.putString("UID_TO_SHARE", mPresenter.getDevice().getDeviceUid());
            bundle.putString("FRAGMENT_TITLE", title);

            shareWithWebFragment.setArguments(bundle);
            goToSubFragment(shareWithWebFragment);
        } else {
            ShareFragment shareFragment = new ShareFragment();

            Bundle bundle = new Bundle();

            // Same base-binding check as the branch above, repeated for ShareFragment.
            BaseBindInfoList bindInfoList = mPresenter.getDevice().getBasebindInfo();
            if (bindInfoList != null && bindInfoList.getBindingList().size()> 0) {
                BaseBindInfo baseBindInfo  = bindInfoList.getBindingList().get(0);

                if (baseBindInfo.getIsBind()) {
                    String uid = baseBindInfo.getcUID();
                    if (GlobalAppManager.getInstance().getDeviceByUID(baseBindInfo.getcUID()) != null) {
                        bundle.putString("BASE_UID_TO_SHARE", uid);
                    }
                }
            }

            bundle.putString("UID_TO_SHARE", mPresenter.getDevice().getDeviceUid());
            bundle.putString("FRAGMENT_TITLE", title);

            shareFragment.setArguments(bundle);
            goToSubFragment(shareFragment);
        }

    }

    /**
     * Dispatches by view identity. A view not matched by any branch does nothing.
     */
    @Override
    public void onClick(View view) {
        // A tap on the load view acts on its current mode: password error opens re-login, retry
        // reloads, and uninitialized starts device setup. In any other mode the tap is ignored.
        if (mCommonLoadView == view) {
            // 密码错误的时候重新登陆
            if (mCommonLoadView.isPasswordErrorMode()) {
                needToReloadData = true;

                goToSubFragment(new ReLoginFragment());
            } else if (mCommonLoadView.isRetryMode()) {
                // 重试
                loadData();
            } else if (mCommonLoadView.isUninitializedMode()) {
                // 去初始化界面
                needToReloadData = true;

                // The device travels as an Intent extra under DEVICE_OBJ, and the activity is
                // started with request code 3.
                Intent initDeviceIntent = new Intent(getActivity(), InitDeviceActivity.class);
                initDeviceIntent.putExtra("DEVICE_OBJ", mPresenter.getDevice());
                startActivityForResult(initDeviceIntent, 3);
            }
        } else if (mNvrDeleteButton == view || mIpcDeleteButton == view) {
            onDeleteDevice();
        } else if (mNvrSelectedChannelButton == view) {
            showSelectedChannelDialog();

        } else if (mTopCard == view) {
            // A visible red dot is recorded as clicked for the current global device and then
            // hidden before device info opens. UpdateNeedUpdateStatus can show it again.
            if(mRedDot.getVisibility() == View.VISIBLE) {
                RemoteSettingsPresenterImpl.updateRedDotClicked(GlobalAppManager.getInstance().getCurrentGlDevice(),true);
                mRedDot.setVisibility(View.INVISIBLE);
            }
            goToDeviceInfoFragment();
        }
    }

    private void goToDeviceInfoFragment() {
        reportEvent("remoteDeviceInfo");

        goToSubFragment(new RmDeviceInfoFragment());
    }

    /**
     * Share devices get no battery screen at all. Channels that support battery analysis open
     * GoBatteryInfoFragment. Otherwise BatteryStatisticsFragment opens, except when either
     * AppClient client check is true, in which case the tap does nothing.
     */
    private void onClickBatteryItem() {
        if (mPresenter.getDevice().getIsShareDevice()) {
            return;
        }

        if (mPresenter.getEditingChannel().getIsSupportBatAnalysis()) {
            reportEvent("RemoteConfig    ","remoteBatteryInfo");

            goToSubFragment(new GoBatteryInfoFragment());
        } else {
            if (AppClient.getIsBralerexCNClient()) {
                return;
            }

            if (AppClient.getIsAlawysSafeClient()) {
                return ;
            }

            BatteryStatisticsFragment batteryStatisticsFragment = new BatteryStatisticsFragment();
            Bundle bundle = new Bundle();
            // Chargeable cameras pass plug-in type, percentage and charging state; others pass
            // only the low-power flag. The receiving fragment therefore finds different keys
            // depending on CHARGEABLE.
            boolean chargeable = mPresenter.getEditingChannel().getIsChargeableCamera();

            bundle.putBoolean("CHARGEABLE", chargeable);
            if (chargeable) {
                bundle.putInt("PLUGIN_TYPE", mPresenter.getEditingChannel().getBatteryPluginType());
                bundle.putInt("PERCENTAGE", mPresenter.getEditingChannel().getBatteryPercent());
                bundle.putBoolean("IS_CHARGING", mPresenter.getEditingChannel().mIsCharging);
            } else {
                bundle.putBoolean("LOW_POWER", mPresenter.getEditingChannel().isLowPowerNotCharging());
            }

            batteryStatisticsFragment.setArguments(bundle);

            reportEvent("RemoteConfig    ","remoteBatteryInfo");
            goToSubFragment(batteryStatisticsFragment);
        }
    }

    /**
     * Builds one grid item per channel, three per row, including video-lost channels. Each item
     * carries its index in the full channel list. Without a context nothing is shown.
     */
    private void showSelectedChannelDialog() {
        if (getContext() == null) {
            return;
        }

        ArrayList<Viewable> items = new ArrayList<>();
        for (Channel channel : mPresenter.getChannelList()) {
            // 0: normal, 1: selected, 2: video lost
            int state = 0;
            // Video loss wins over selection, so a video-lost editing channel shows state 2, not
            // 1.
            if (channel.getIsVideoLostFromSDK()) {
                state = 2;
            } else if (channel.equals(mPresenter.getEditingChannel())) {
                state = 1;
            }
            // The index comes from indexOf on the full list, which matches by equals.
            RemoteSettingNvrChannelItem channelItem = new RemoteSettingNvrChannelItem(channel.getChannelName(), state, mPresenter.getChannelList().indexOf(channel),
                    new RemoteSettingNvrChannelItem.ItemEventListener() {
                        @Override
                        public void onItemClick() {
                            // The picker is closed first; onSelectChannelClick then moves the
                            // pager and loads the chosen channel.
                            if (mSelectChannelDialog != null && mSelectChannelDialog.isShowing()) {
                                mSelectChannelDialog.dismiss();
                            }
                            onSelectChannelClick(channel);
                        }
                    });
            items.add(channelItem);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                3, GridLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A new dialog is built each time and replaces the field, so the item callbacks always
        // dismiss the most recent one.
        mSelectChannelDialog = new RemoteSettingChannelSelectDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.remote_config_page_delete_notipc_select_channel_title))
                .setRecyclerViewLayoutManager(layoutManager)
                .setRecyclerViewAdapter(items)
                .create();
        mSelectChannelDialog.show();
    }

    /**
     * With no device there is nothing to delete, so the page closes. Share devices go to
     * deleteShareDevice and owned devices to deleteDevice.
     */
    private void onDeleteDevice() {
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
     * Both branches confirm before calling mPresenter.deleteDevice and show the navigation bar
     * progress while it runs. When the first AppClient client check is true, the dialog also gets
     * a title and a reset tip. Failure comes back through showDeleteDeviceFailedUi, which stops
     * the progress.
     */
    private void deleteDevice() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext(),true, Utility.getResColor(R.color.common_red_text));
        if (AppClient.getIsBralerexCNClient()) {
            builder.setTitle(R.string.devices_page_delete_dialog_message)
                    .setMessage(R.string.devices_page_delete_dialog_need_reset_tip)
                    .setPositiveButton(R.string.common_view_delete_button, (dialog, which) -> {
                        reportEvent("remoteDelete");

                        reportEvent("RemoteConfig    ","remoteDelete");

                        mNavigationBar.showProgress();
                        mPresenter.deleteDevice();
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, null);
        } else {
            // The message text color is one of two values chosen by night mode.
            builder.setMessage(R.string.devices_page_delete_dialog_message, Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333, true)
                    .setPositiveButton(R.string.common_view_delete_button, (dialog, which) -> {
                        reportEvent("remoteDelete");
                        reportEvent("RemoteConfig    ","remoteDelete");

                        mNavigationBar.showProgress();
                        mPresenter.deleteDevice();
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, null);
        }
        builder.create().show();
    }

    /**
     * Same confirmation and presenter call as deleteDevice, but with false as the builder's second
     * argument and separate report event names.
     */
    private void deleteShareDevice() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext(),false, Utility.getResColor(R.color.common_red_text));
        builder.setMessage(R.string.devices_page_delete_dialog_message, Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333, true)
                .setPositiveButton(R.string.common_view_delete_button, (dialog, which) -> {
                    reportEvent("remoteDelete shareDevice");
                    reportEvent("RemoteConfig    ","remoteDelete shareDevice");

                    mNavigationBar.showProgress();
                    mPresenter.deleteDevice();
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, null);
        builder.create().show();
    }

    /**
     * Runs each time the page becomes visible. It starts a load when needToReloadData is set, then
     * refreshes the top card from presenter data. A null device shows the error tag and skips both
     * steps.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Device device = mPresenter.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        if (needToReloadData) {
            loadData();
            // Cleared right after loadData starts, so a later visit reloads only if some
            // navigation path set the flag again.
            needToReloadData = false;
        }

        // The base binding is shown only for IPC devices with a non-empty binding list;
        // setRetryLayoutAfterLoaded repeats the same test.
        boolean isShowBindingBase = (device.getIsIPCDevice() && device.getBasebindInfo()!= null && device.getBasebindInfo().getBindingList() != null && device.getBasebindInfo().getBindingSize() > 0);

        // An empty model gives an empty type line instead of a formatted label with nothing in it.
        String deviceModelItem = TextUtils.isEmpty(mPresenter.getDeviceModel()) ? "" : String.format(Utility.getResString(R.string.remote_config_page_model_item), mPresenter.getDeviceModel());
        mTopCard.setContext(this.getActivity());
        mTopCard.getBuilder()
                .setDeviceName(mPresenter.getDeviceName())
                .setDeviceType(deviceModelItem)
                .setIsBindingBase(isShowBindingBase)
                .setImageUrl(mPresenter.getDeviceImageUrl())
                .setIsIpc(mPresenter.getIsIpc())
                .apply();
    }

    /**
     * Shows the loading state and asks the presenter to log in. This passes false, while
     * onSelectChannel passes true when reloading a single channel.
     */
    private void loadData() {
        showLoadingUi();

        mPresenter.login(false);
    }

    private void showLoadingUi() {
        // mode 0: loading
        mCommonLoadView.setMode(RemoteConfigLoadView.LOADING_MODE);
        // Hiding the NVR container keeps the previous channel pages out of view during the load.
        mNvrContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onFragmentInVisible() {
        // A load view still in mode 0 when the page is hidden is switched to the retry layout, so
        // a load cut short by leaving shows retry on return rather than the loading state.
        if (mCommonLoadView.getMode() == 0) {
            setRetryLayoutAfterLoaded(false, false);
        }
        // Presenter callbacks are dropped and the pending channel load is removed before the base
        // class handles the hide.
        mPresenter.removeAllCallBack();

        mNvrViewPager.removeCallbacks(mStartDelayLoadInfoRunnable);
        super.onFragmentInVisible();
    }

    /**
     * Always consumes back. Cleanup runs first, so no presenter callback or posted channel load
     * reaches a page that is closing.
     */
    @Override
    public boolean onBackPressed() {
        mPresenter.removeAllCallBack();

        // mNvrViewPager is null until initView has run.
        if (mNvrViewPager != null) {
            mNvrViewPager.removeCallbacks(mStartDelayLoadInfoRunnable);
        }

        if (mBackFinish && getActivity() != null) {
            getActivity().finish();
        } else {
            backToLastFragment();
        }
        return true;
    }

    /**
     * Read only by onBackPressed. backLastFragment ignores it when the host is RemoteActivity and
     * finishes that activity anyway.
     */
    public void setBackFinish(boolean finish) {
        mBackFinish = finish;
    }

    private void stopLoading() {
        mCommonLoadView.stopLoading();
    }

    /**
     * Posts to the list's own queue, so the flag change and the full adapter refresh run on the UI
     * thread even when called from elsewhere. Callers pass the adapter and list that actually hold
     * the toggle.
     */
    private void setToggleProcessing(ToggleItem toggleItem, BCRemoteRecyclerAdapter recyclerAdapter, RecyclerView recyclerView, boolean isProcessing) {
        recyclerView.post(() ->{
            toggleItem.setProcessing(isProcessing);
            recyclerAdapter.notifyDataSetChanged();
        });
    }


    /**
     * Creates the channel strip once and only when there is more than one channel. Later calls do
     * nothing, so selectedIndex matters only on the first call; after that, selection changes go
     * through onSelectChannel.
     */
    private void setChannelListRecyclerViewAdapter(int selectedIndex) {
        if (mNvrChannelListRecyclerView.getAdapter() == null && mPresenter.getChannelList().size() > 1) {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
            mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mNvrChannelListRecyclerView.setLayoutManager(mLinearLayoutManager);
            mNvrChannelListRecyclerViewAdapter = new RemoteSettingChannelAdapter(mPresenter.getChannelList(), this, selectedIndex, getContext());
            mNvrChannelListRecyclerView.setAdapter(mNvrChannelListRecyclerViewAdapter);
            // The adapter's spacing decoration is added together with the adapter, which happens
            // only once, so spacing is never added twice.
            mNvrChannelListRecyclerView.addItemDecoration(mNvrChannelListRecyclerViewAdapter.mSpaceItemDecoration);
        }
    }

    /**
     * Only stops the load view's spinner; the page content is left as it is.
     */
    @Override
    public void showAllVideoLossUi() {
        stopLoading();
    }

    @Override
    public void setPresenter(RemoteSettingsContract.presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Builds the fallback layout. It always shows the top list and hides the IPC list, then fills
     * the top list for one of three cases: share device, user without admin permission, or admin.
     * The first two cases return early.
     */
    @Override
    public void setRetryLayoutAfterLoaded(boolean isNoAdmin,boolean isAllChannelVideoLost) {
        // Returns without touching views once the fragment is detached; the other view callbacks
        // begin with the same check.
        if (isDetached()) {
            return;
        }

        Device device = mPresenter.getDevice();
        if (device == null) {
            return;
        }

        mOtherInfoRecyclerView.setVisibility(View.VISIBLE);
        mIpcRecyclerView.setVisibility(View.GONE);

        // With isNoAdmin false, the load view switches to login-failed mode and the IPC delete
        // button appears. With true, the load view keeps its current mode.
        if (!isNoAdmin) {
            // mode 1: retry
            mCommonLoadView.setMode(RemoteConfigLoadView.LOGIN_FAILED_MODE);
            mIpcDeleteButton.setVisibility(View.VISIBLE);
        }
        mIpcDeleteButtonTv.setText(String.format(Utility.getResString(R.string.remote_config_page_delete_notipc_button), mPresenter.getDeviceTypeString()));
        mNvrDeleteButtonTv.setText(String.format(Utility.getResString(R.string.remote_config_page_delete_notipc_button), mPresenter.getDeviceTypeString()));
        boolean isShowBindingBase = (device.getIsIPCDevice() && device.getBasebindInfo()!= null && device.getBasebindInfo().getBindingList() != null && device.getBasebindInfo().getBindingSize() > 0);
        mTopCard.getBuilder()
                .setUid(mPresenter.getDevice().getDeviceUid())
                .setIsBindingBase(isShowBindingBase)
                .apply();

        // Share devices get at most a battery row and a push toggle. The toggle shows as on only
        // when device push is on and system notifications are enabled for the app.
        ArrayList<Viewable> otherItems = new ArrayList<>();
        if (mPresenter.getDevice().getIsShareDevice()) {
            if (mPresenter.getDevice().isBatteryDevice() && mPresenter.getDevice().isHasAbilityData()) {
                adaptBottomLine(otherItems);
                otherItems.add(new RemoteBatteryItem(true, IPC_BATTERY_ITEM, Utility.getResString(R.string.common_Battery), null, null));
            }

            // The push toggle for a share device depends on its cloud push privilege.
            if (mPresenter.getDevice().getIsSupportCloudPushPrivilege()) {
                String describe = mPresenter.isBatteryDevice()
                        ? Utility.getResString(R.string.remote_config_page_battery_push_usage_tip)
                        : Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip);
                mNvrPushSingleToggleItem = new ToggleItem(OLD_NVR_PUSH_TOGGLE_ITEM
                        , Utility.getResString(R.string.remote_config_page_ipc_push_label)
                        , device.getIsPushOn() && NotificationUtil.isNotificationEnabled(getContext()), false, describe);
                adaptBottomLine(otherItems);
                otherItems.add(mNvrPushSingleToggleItem);
            }
            mNvrOtherRecyclerAdapter.setData(otherItems);
            mNvrOtherRecyclerAdapter.notifyDataSetChanged();
            return;
        }

        // Users without admin permission get the single push toggle, an optional share row, and
        // nothing else.
        if (!mPresenter.getDevice().getHasAdminPermission()) {
            String describe = mPresenter.isBatteryDevice()
                    ? Utility.getResString(R.string.remote_config_page_battery_push_usage_tip)
                    : Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip);
            mNvrPushSingleToggleItem = new ToggleItem(OLD_NVR_PUSH_TOGGLE_ITEM
                    , Utility.getResString(R.string.remote_config_page_ipc_push_label)
                    , device.getIsPushOn() && NotificationUtil.isNotificationEnabled(getContext()), false, describe);

            adaptBottomLine(otherItems);
            otherItems.add(mNvrPushSingleToggleItem);
            if (mPresenter.getIsShowShare()) {
                adaptBottomLine(otherItems);
                otherItems.add(new RemoteSubItem(true, IPC_SHARE_ITEM, String.format(Utility.getResString(R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString()), ""));
            }

            adaptBottomLine(otherItems);
            mNvrOtherRecyclerAdapter.setData(otherItems);
            mNvrOtherRecyclerAdapter.notifyDataSetChanged();
            return;
        }

        // Ipc
        if (mPresenter.getIsIpc()) {

            if (mPresenter.getDevice().isBatteryDevice() && mPresenter.getDevice().isHasAbilityData()) {
                adaptBottomLine(otherItems);
                otherItems.add(new RemoteBatteryItem(true, IPC_BATTERY_ITEM, Utility.getResString(R.string.common_Battery), null, null));
            }

            // The reset-network row needs wifi and QR code support, plus either no wired support
            // or a stored wifi signal other than 100. It reuses mWifiItem with the reset tag.
            if (mPresenter.getDevice().getIsSupportWifi() && mPresenter.getDevice().isSupportQRCode()
                    && (!mPresenter.getDevice().getDBInfo().getIsSupportWire() || mPresenter.getDevice().getDBInfo().getWifiSignal() != 100)) {
                adaptBottomLine(otherItems);

                mWifiItem = new RemoteSubItem(true, IPC_WIFI_RESET_ITEM, Utility.getResString(R.string.common_Network), Utility.getResString(R.string.remote_config_page_wifi_item_reset));
                otherItems.add(mWifiItem);
            }

            adaptBottomLine(otherItems);
            String describe = mPresenter.getDevice().isBatteryDevice()
                    ? Utility.getResString(R.string.remote_config_page_battery_push_usage_tip)
                    : Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip);
            // Unlike the share and non-admin toggles, this one takes the device push flag alone,
            // without the notification check.
            mIpcPushToggleItem = new ToggleItem(IPC_PUSH_TOGGLE_ITEM
                    , Utility.getResString(R.string.remote_config_page_ipc_push_label)
                    , device.getIsPushOn(), false, describe);
            otherItems.add(mIpcPushToggleItem);

            if (mPresenter.getIsShowShare()) {
                adaptBottomLine(otherItems);
                otherItems.add(new RemoteSubItem(true, IPC_SHARE_ITEM, String.format(Utility.getResString(R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString()), ""));
            }

        } else { // Nvr
            // First row of the admin NVR top list. Its state also requires system notifications to
            // be enabled.
            mNvrPushToggleItem = new ToggleItem(OLD_NVR_PUSH_TOGGLE_ITEM
                    , Utility.getResString(R.string.remote_config_page_non_ipc_push_label)
                    , device.getIsPushOn() && NotificationUtil.isNotificationEnabled(getContext()), true
                    , Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip));
            otherItems.add(mNvrPushToggleItem);

            if (mPresenter.getIsShowShare()) {
                adaptBottomLine(otherItems);
                otherItems.add(new RemoteSubItem(true, NVR_SHARE_ITEM, String.format(Utility.getResString(R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString()), ""));
            }

            // The advanced row and the retry page appear only when the caller passes isNoAdmin or
            // isAllChannelVideoLost. If refreshUIAfterLoaded has not built the pager adapter yet,
            // it is built here with the same page rules.
            if (isNoAdmin || isAllChannelVideoLost) {
                adaptBottomLine(otherItems);
                otherItems.add(new RemoteSubItem(true, NVR_ADVANCED_CONFIG_ITEM, Utility.getResString(R.string.remote_config_page_advanced_label)
                        , Utility.getResString(R.string.remote_config_page_basic_info_notipc_advanced_describe)));
                if (mRemoteSettingNvrViewPagerAdapter == null) {
                    mRemoteSettingNvrViewPagerAdapter = new RemoteSettingNvrViewPagerAdapter(mPresenter.getDeviceTypeString());
                    ArrayList<RemoteSettingNvrPagerBean> settingNvrPagerBeans = new ArrayList<>();
                    for (Channel channel : mPresenter.getChannelList()) {
                        if (channel.getIsVideoLostFromSDK()) {
                            continue;
                        }

                        RemoteSettingNvrPagerBean remoteSettingsBean = new RemoteSettingNvrPagerBean();
                        remoteSettingsBean.setEventListener(getNvrItemListener());
                        remoteSettingsBean.setRetryButtonListener(getNvrRetryButtonListener());
                        settingNvrPagerBeans.add(remoteSettingsBean);
                    }
                    mRemoteSettingNvrViewPagerAdapter.setData(settingNvrPagerBeans);
                    mNvrViewPager.setAdapter(mRemoteSettingNvrViewPagerAdapter);
                }
                // An empty page list, which happens when every channel's video is lost, skips the
                // page update.
                if (mRemoteSettingNvrViewPagerAdapter.getData().size() != 0) {
                    // 1: show the retry button on the current page
                    mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem(), 1);
                }
            }
        }

        mNvrOtherRecyclerAdapter.setData(otherItems);
        mNvrOtherRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * IPC lists get the time-lapse label with true as the first argument; NVR lists get the
     * gallery label with false. The red circle drawable is passed until the clicked flag is
     * stored, and -1 afterwards.
     */
    private void addTimeLapseItem(ArrayList<Viewable> otherItems,boolean isNvr) {
        // The stored value is read with false as its default and then negated, so a key that was
        // never set shows the dot.
        boolean showRedDot = !(boolean)Utility.getShareFileData(getContext(), RM_TIME_LAPSE_RED_DOT_CLICKED,false);
        otherItems.add(new RemoteSubItem(!isNvr, TIME_LAPSE, !isNvr ? Utility.getResString(R.string.timelapse_name) : Utility.getResString(R.string.timelapse_gallery_title), "",showRedDot ? R.drawable.red_circle_small : -1 ));
    }

    @Override
    public void setUninitializedLayoutAfterLoaded() {
        if (isDetached()) {
            return;
        }
        // mode 2: uninitialized
        mCommonLoadView.setMode(RemoteConfigLoadView.UNINITIALIZED_MODE);
        // The card shows the device UID in this state, the same as in the password-error and retry
        // layouts.
        mTopCard.getBuilder()
                .setUid(mPresenter.getDevice().getDeviceUid())
                .apply();
    }

    @Override
    public void setPasswordErrorLayoutAfterLoaded() {
        if (isDetached()) {
            return;
        }
        // mode 3: password error
        mCommonLoadView.setMode(RemoteConfigLoadView.PASSWORD_ERROR_MODE);
        // Same top card update as the uninitialized layout; only the load view mode differs.
        mTopCard.getBuilder()
                .setUid(mPresenter.getDevice().getDeviceUid())
                .apply();
    }

    /**
     * Clears processing on the encode-sound toggle. On failure the toggle is forced off, whatever
     * it showed before, and a toast appears. Only the current pager item is refreshed.
     */
    @Override
    public void refreshUiOnSetSoundEncodeFinish(boolean isSuccess) {
        if (isDetached()) {
            return;
        }
        mUIHandler.post(() -> {
            nvrEncodeSoundToggleItem.setProcessing(false);
            if (!isSuccess) {
                nvrEncodeSoundToggleItem.setIsToggled(false);
                BCToast.showToast(getContext(),R.string.common_operate_failed);
            }
            mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem());
        });
    }

    @Override
    public void refreshUiOnSetLedFinish(int state, boolean isSuccess) {
    }

    /**
     * Reuses the retry layout with isAllChannelVideoLost true. For an NVR this adds the advanced
     * row, and when pages exist it shows the retry button on the current page.
     */
    @Override
    public void showAllVideoLostLayout() {
        setRetryLayoutAfterLoaded(false, true);
    }

    /**
     * Moves the strip setup onto the UI thread. A detached fragment skips it.
     */
    @Override
    public void initRecyclerView(int selectedIndex) {
        if (isDetached()) {
            return;
        }
        runOnUiThread(() -> {
            setChannelListRecyclerViewAdapter(selectedIndex);
        });
    }

    /**
     * Inside RemoteActivity the whole activity finishes, with the same cleanup onBackPressed does.
     * Anywhere else it calls onBackPressed, which applies mBackFinish.
     */
    @Override
    public void backLastFragment() {
        runOnUiThread(() -> {
            if (getActivity() != null && getActivity() instanceof RemoteActivity) {
                getActivity().finish();
                mPresenter.removeAllCallBack();
                mNvrViewPager.removeCallbacks(mStartDelayLoadInfoRunnable);
            } else {
                onBackPressed();
            }
        });
    }

    /**
     * Applies a push result to every push toggle that exists. state is the value a toggle is reset
     * to on failure, and processing is cleared on success and failure alike. For an NVR, a
     * successful change also adds or removes the per-channel push row on the current page unless
     * all channel video is lost.
     */
    @Override
    public void refreshUiAfterSetPush(boolean state, boolean isSuccess) {
        Log.d(TAG,"refreshUiAfterSetPush: state = " + state +
        ", isSuccess = " + isSuccess);
        if (isDetached()) {
            return;
        }

        mUIHandler.post(() -> {
            // The single toggle is reset before setToggleProcessing posts its refresh, so that
            // refresh already shows the reset state.
            if (mNvrPushSingleToggleItem != null) {
                if (!isSuccess) {
                    mNvrPushSingleToggleItem.setIsToggled(state);
                }
                setToggleProcessing(mNvrPushSingleToggleItem, mNvrOtherRecyclerAdapter,
                        mOtherInfoRecyclerView, false);
            }
            if (!mPresenter.getIsIpc()) {
                if (mNvrPushToggleItem != null) {
                    setToggleProcessing(mNvrPushToggleItem, mNvrOtherRecyclerAdapter,
                            mOtherInfoRecyclerView, false);

                    if (!isSuccess) {
                        mNvrPushToggleItem.setIsToggled(state);
                        mNvrOtherRecyclerAdapter.notifyDataSetChanged();

                        // The failure toast needs notifications enabled and the presenter's
                        // error-toast flag; the IPC branch below checks only notifications.
                        if(NotificationUtil.isNotificationEnabled(getContext()) && mPresenter.getIsShowPushErrorToast()) {
                            BCToast.showToast(getContext(),R.string.common_operate_failed);
                        }
                    }
                }

                if (mNewNvrPushToggleItem != null) {
                    setToggleProcessing(mNewNvrPushToggleItem, mNvrOtherRecyclerAdapter,
                            mOtherInfoRecyclerView, false);
                    if (!isSuccess) {
                        mNewNvrPushToggleItem.setIsToggled(state);
                        mNvrOtherRecyclerAdapter.notifyDataSetChanged();
                        if(NotificationUtil.isNotificationEnabled(getContext()) && mPresenter.getIsShowPushErrorToast()) {
                            BCToast.showToast(getContext(),R.string.common_operate_failed);
                        }
                    }
                }

                Log.d(TAG, "mPresenter.getChannelList().size()" + mPresenter.getChannelList().size());

                // For example, turning push on successfully for an NVR with live channels inserts
                // the channel push row after the record row on the current page, and turning it
                // off removes that row.
                if (!mPresenter.isAllVideoLoss() && isSuccess) {
                    if (state) {
                        addNvrPushNotificationItem();
                    } else {
                        hideNvrPushNotificationItem();
                    }
                }
            } else {
                // Ipc
                if(mIpcPushToggleItem != null) {
                    setToggleProcessing(mIpcPushToggleItem, mIpcRecyclerViewAdapter, mIpcRecyclerView, false);
                    if (!isSuccess) {
                        // On IPC failure, processing is cleared through both lists, because the
                        // toggle may sit in the IPC list or in the top list built by
                        // setRetryLayoutAfterLoaded.
                        setToggleProcessing(mIpcPushToggleItem, mNvrOtherRecyclerAdapter,
                                mOtherInfoRecyclerView, false);
                        mIpcPushToggleItem.setIsToggled(state);
                        mIpcRecyclerViewAdapter.notifyDataSetChanged();
                        if(NotificationUtil.isNotificationEnabled(getContext())) {
                            BCToast.showToast(getContext(), R.string.common_operate_failed);
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置Nvr的MD推送通知Item
     */
    private void addNvrPushNotificationItem() {
        // Inserts the per-channel push toggle right after NVR_RECORD_ITEM on the current page. It
        // does nothing for IPCs, when there are no pages, without presenter support, or for
        // new-style NVRs. The loop returns at the first record row whether or not it inserted.
        if (isDetached()) {
            return;
        }
        if (mPresenter.getIsIpc()) {
            return;
        }
        if (mRemoteSettingNvrViewPagerAdapter == null
                || mRemoteSettingNvrViewPagerAdapter.getData() == null
                || mRemoteSettingNvrViewPagerAdapter.getData().size() == 0) {
            return;
        }
        // 判断是否支持分通道的MD推送通知
        if (!mPresenter.isSupportNvrPushNotification()) {
            return;
        }
        // The current pager item indexes the page list, which holds live channels only.
        RemoteSettingNvrPagerBean remoteSettingNvrPagerBean = mRemoteSettingNvrViewPagerAdapter.getData().get(mNvrViewPager.getCurrentItem());
        if (remoteSettingNvrPagerBean == null || remoteSettingNvrPagerBean.getItemList() == null) {
            return;
        }

        // New-style NVRs put their push entry on the page as a sub row in refreshUIAfterLoaded, so
        // no toggle is inserted for them.
        boolean isNewNvrPush = mPresenter.getIsNewNvr();

        ArrayList<Viewable> itemList = remoteSettingNvrPagerBean.getItemList();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) instanceof RemoteSubItem) {
                RemoteSubItem remoteSubItem = (RemoteSubItem) itemList.get(i);
                // 找寻添加的位置
                if (remoteSubItem.getTag().equals(NVR_RECORD_ITEM)) {
                    if (!isNewNvrPush) {
                        nvrMdPushNotificationToggleItem = new ToggleItem(OLD_NVR_PUSH_CHANNEL_ITEM,
                                Utility.getResString(R.string.remote_config_page_basic_info_notipc_channel_push_label)
                                , mPresenter.getIsMdPushToggleOpen()
                                , false, Utility.getResString(R.string.remote_config_page_basic_info_notipc_channel_push_tip));
                        // i + 1 places the toggle directly below the record row.
                        itemList.add(i + 1, nvrMdPushNotificationToggleItem);
                        mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem());
                    }
                    return;
                }
            }
        }
    }

    @Override
    public Activity getMyActivity() {
        return getActivity();
    }

    /**
     * Removes the first OLD_NVR_PUSH_CHANNEL_ITEM toggle from the current page and refreshes that
     * page. Returning right after the removal keeps the loop from reading shifted indices.
     */
    private void hideNvrPushNotificationItem() {
        if (isDetached()) {
            return;
        }

        if (mPresenter.getIsIpc()) {
            return;
        }

        // Unlike the insert path, an empty page list is not checked here.
        if (mRemoteSettingNvrViewPagerAdapter == null || mRemoteSettingNvrViewPagerAdapter.getData() == null || mNvrViewPager == null) {
            return;
        }

        RemoteSettingNvrPagerBean remoteSettingNvrPagerBean = mRemoteSettingNvrViewPagerAdapter.getData().get(mNvrViewPager.getCurrentItem());
        if (remoteSettingNvrPagerBean == null) {
            return;
        }

        ArrayList<Viewable> itemList = remoteSettingNvrPagerBean.getItemList();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) instanceof ToggleItem) {
                ToggleItem toggleItem = (ToggleItem) itemList.get(i);
                if (toggleItem.getTag().equals(OLD_NVR_PUSH_CHANNEL_ITEM)) {
                    itemList.remove(toggleItem);
                    mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem());
                    return;
                }
            }
        }
    }

    @Override
    public void PushWaring() {
    }

    /**
     * Stops the navigation bar progress started by the delete dialogs and shows the time-out
     * toast.
     */
    @Override
    public void showDeleteDeviceFailedUi() {
        if (isDetached()) {
            return;
        }

        mNavigationBar.stopProgress();
        BCToast.showToast(getContext(),R.string.devices_page_delete_time_out);
    }

    @Override
    public boolean getIsFragmentDetached() {
        return isDetached();
    }

    /**
     * True only for IPC devices that support push tasks. A null device shows the error tag and
     * returns false.
     */
    public boolean getIsShowPushSchedule() {
        Device device = mPresenter.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return false;
        }

        return mPresenter.getDevice().isSupportPushTask() && mPresenter.getDevice().getIsIPCDevice();
    }

    /**
     * Each of these three helpers sets one complete visibility state. The IPC delete button shows
     * in the IPC and non-admin states, and the NVR container only in the NVR state.
     */
    private void showIpcViews() {
        if (isDetached()) {
            return;
        }
        mHideFirstViewLayout.setIsNeedNestedScroll(false);
        mNvrContainer.setVisibility(View.GONE);
        mOtherInfoRecyclerView.setVisibility(View.GONE);
        mIpcDeleteButton.setVisibility(View.VISIBLE);
        mIpcRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showNvrViews() {
        if (isDetached()) {
            return;
        }
        mHideFirstViewLayout.setIsNeedNestedScroll(true);
        mNvrContainer.setVisibility(View.VISIBLE);
        mOtherInfoRecyclerView.setVisibility(View.VISIBLE);
        mIpcDeleteButton.setVisibility(View.GONE);
        mIpcRecyclerView.setVisibility(View.GONE);
    }

    private void showNotAdminViews() {
        if (isDetached()) {
            return;
        }
        mHideFirstViewLayout.setIsNeedNestedScroll(false);
        mOtherInfoRecyclerView.setVisibility(View.VISIBLE);
        mNvrContainer.setVisibility(View.GONE);
        mIpcDeleteButton.setVisibility(View.VISIBLE);
        mIpcRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Main builder, run after a successful load; the flags decide which rows appear. It updates
     * top card storage first, then returns early for users without admin permission on owned
     * devices. Otherwise it builds either the IPC list or the NVR top list together with the rows
     * of the current channel page.
     */
    @Override
    public void refreshUIAfterLoaded(boolean isShowShare, boolean isShowMotion, boolean isShowDogCat, boolean isShowPir, boolean isShowDisplay,
                                     boolean isShowVolume, boolean isShowNetwork, boolean isShowRf, boolean isShowRecord, boolean isShowAudioScheduler,
                                     boolean isShowEmail, boolean isFtpOn, boolean isShowAudioLight, boolean isShowStorage,
                                     long storageSize, long freeSpace, boolean isPushOn,
                                     boolean isShowRecordState, boolean isRecordOn,
                                     boolean isShowMdPushNotification, boolean isMdPushNotification,
                                     boolean isMdAlarm, boolean isPirAlarm, boolean isEmailOn,
                                     boolean isAudioAlarmOn, boolean isShowAudioAlarm,
                                     boolean isShowSoundEncode, boolean isSoundEncodeOn,
                                     boolean isAudioAlarmLoading,
                                     boolean isShowBattery, String uid,
                                     int wifiSignal, String ssid, boolean hasStorage, boolean isRfOn, boolean isDogCatOn, boolean isShowWifiInfo,
                                    boolean isPush1Light2AlarmOn, boolean isWired, boolean isNewNvrPush, boolean isNvr3Toggle, boolean isShowNvrBuzzer
            , boolean isNvrBuzzerOn, boolean isShowNvrRecordState, boolean isNvrRecordOn, boolean isShowNvrPushSub, boolean isNvrPushSubOn
                                    , boolean isNvrPush2LightOn, boolean isNvrEmailOn, boolean isNvr1Light2Alarm, boolean isNvr2Light2Alarm, boolean isBindingBase,
            boolean isShowCloudRecord,boolean isFTPOn) {
        if (isDetached()) {
            return;
        }
        stopLoading();
        // The delete labels are set again here, as in onViewCreated, now that the load has
        // finished.
        mIpcDeleteButtonTv.setText(String.format(Utility.getResString(R.string.remote_config_page_delete_notipc_button), mPresenter.getDeviceTypeString()));
        mNvrDeleteButtonTv.setText(String.format(Utility.getResString(R.string.remote_config_page_delete_notipc_button), mPresenter.getDeviceTypeString()));

        // Share devices skip both the storage update and the non-admin layout.
        if (!mPresenter.getDevice().getIsShareDevice()) {
            String capacity = null;
            // Storage text needs storage and admin permission. Battery devices show only the used
            // space; others show used/total. Both values are multiplied by 1024 before
            // convertCapacity.
            if (hasStorage && mPresenter.getDevice().getHasAdminPermission()) {
                if (isShowBattery) {
                    capacity = String.format(Utility.getResString(R.string.remote_config_page_storage_used_tip)
                            , Utility.convertCapacity((storageSize - freeSpace) * 1024));
                } else {
                    capacity = Utility.convertCapacity((storageSize - freeSpace) * 1024)
                            + "/" + Utility.convertCapacity(storageSize * 1024);
                }
            }

            // Progress is the used share as a percentage. For example, storageSize 1000 and
            // freeSpace 250 give 750 / 1000.0 * 100 = 75. The bar is visible only when storage is
            // shown, the device has no battery and storage exists.
            mTopCard.getBuilder()
                    .setDeviceStorageString(capacity)
                    .setIsProgressBarVisible(isShowStorage && !isShowBattery && hasStorage)
                    .setProgress((int) ((storageSize - freeSpace) / (double) storageSize * 100))
                    .setUid("")
                    .apply();

            // Users without admin permission see only the top list: a push toggle, old or new
            // style depending on isNvr3Toggle, then share, optional time lapse and advanced. No
            // IPC list or channel page is built for them.
            if (!mPresenter.getDevice().getHasAdminPermission()) {
                showNotAdminViews();
                ArrayList<Viewable> otherItems = new ArrayList<>();
                if (!isNvr3Toggle) {
                    mNvrPushToggleItem = new ToggleItem(OLD_NVR_PUSH_TOGGLE_ITEM
                            , Utility.getResString(R.string.remote_config_page_non_ipc_push_label)
                            , isPushOn, false, Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip));
                    otherItems.add(mNvrPushToggleItem);
                } else {
                    adaptBottomLine(otherItems);
                    String subName = isShowNvrPushSub ? (isNvrPushSubOn && isPushOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full)) : "";
                    mNewNvrPushToggleItem = new ToggleItem(NEW_NVR_PUSH_TOGGLE_ITEM
                            , Utility.getResString(R.string.remote_config_page_non_ipc_push_label),
                            isPushOn, false
                            , Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip));
                    otherItems.add(mNewNvrPushToggleItem);
                }

                if (isShowShare) {
                    otherItems.add(new RemoteSubItem(false, NVR_SHARE_ITEM, String.format(Utility.getResString(R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString()), ""));
                }
                if(mPresenter.getIsSupportTimeLapse())
                {
                    addTimeLapseItem(otherItems,true);
                }

                otherItems.add(new RemoteSubItem(true, NVR_ADVANCED_CONFIG_ITEM, Utility.getResString(R.string.remote_config_page_advanced_label), ""));

                mNvrOtherRecyclerAdapter.setData(otherItems);
                mNvrOtherRecyclerAdapter.notifyDataSetChanged();
                return;
            }
        }

        // IPC path. Only the top card's base binding and the IPC list change; the NVR container
        // stays hidden through showIpcViews.
        if (mPresenter.getIsIpc()) {
            mTopCard.getBuilder()
                    .setIsBindingBase(isBindingBase)
                    .apply();

            showIpcViews();

            ArrayList<Viewable> items = new ArrayList<>();

            if (isShowBattery) {
                adaptBottomLine(items);
                // Here the battery row gets the device and the editing channel, while the retry
                // layout passes nulls.
                items.add(new RemoteBatteryItem(true, IPC_BATTERY_ITEM, Utility.getResString(R.string.common_Battery), mPresenter.getDevice(), mPresenter.getEditingChannel()));
            }

            // Share devices skip the network, display, volume, alarm and record rows and the first
            // two section titles.
            if (!mPresenter.getDevice().getIsShareDevice()) {
                if (isShowNetwork) {
                    adaptBottomLine(items);
                    // Icon choice: wired always uses the wired icon. For wifi, a signal of 0 or 1
                    // gives wifiicon_4, 2 gives wifiicon_3, 3 gives wifiicon_2, and any other
                    // value gives wifiicon_1.
                    int mSignal = R.drawable.setting_netword_wifiicon_4;
                    if (isWired) {
                        mSignal = R.drawable.setting_netword_wired;
                    } else {
                        if (wifiSignal == 0 || 1 == wifiSignal)
                            mSignal = R.drawable.setting_netword_wifiicon_4;
                        else if (2 == wifiSignal) {
                            mSignal = R.drawable.setting_netword_wifiicon_3;
                        } else if (3 == wifiSignal) {
                            mSignal = R.drawable.setting_netword_wifiicon_2;
                        } else {
                            mSignal = R.drawable.setting_netword_wifiicon_1;
                        }
                    }
                    // On wifi without wifi info, the row gets empty text and 0 as its icon. Wired
                    // rows always show ssid and the wired icon.
                    if (!isShowWifiInfo && !isWired) {
                        //不显示 右侧SSID文字
                        mWifiItem = new RemoteSubItem(true, IPC_WIFI_ITEM, Utility.getResString(R.string.common_Network), "", 0);
                    } else {
                        mWifiItem = new RemoteSubItem(true, IPC_WIFI_ITEM, Utility.getResString(R.string.common_Network), ssid, mSignal);
                    }

                    items.add(mWifiItem);
                }

                if (isShowDisplay) {
                    adaptBottomLine(items);
                    items.add(new RemoteSubItem(true, IPC_DISPLAY_ITEM, Utility.getResString(R.string.display_page_title), ""));
                }

                if (isShowVolume) {
                    adaptBottomLine(items);
                    items.add(new RemoteSubItem(true, IPC_VOLUME_ITEM, Utility.getResString(R.string.common_device_volume), ""));
                }

                // 增加报警设置Item
                items.add(new GroupTitleItem(Utility.getResString(R.string.remote_config_page_alarm_section_alarm_tip)));

                if (isShowRf) {
                    adaptBottomLine(items);
                    String subTitle = isRfOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                    items.add(new RemoteSubItem(true, IPC_PIR_ITEM, Utility.getResString(R.string.remote_config_page_alarm_section_rf_settings_item_label), subTitle));
                }

                if (isShowMotion) {
                    adaptBottomLine(items);
                    items.add(new RemoteSubItem(true, IPC_MOTION_ITEM, Utility.getResString(R.string.alarm_settings_alarm_title), ""));
                }

                if (isShowDogCat) {
                    adaptBottomLine(items);
                    String subTitle = isDogCatOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                    items.add(new RemoteSubItem(true, true, IPC_DOG_CAT_ITEM, Utility.getResString(R.string.detection_pet_title), subTitle));
                }

                // The record subtitle stays empty unless the record state is shown.
                String recordSubTitle = isShowRecordState
                        ? isRecordOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full)
                        : "";
                if (isShowRecord) {
                    adaptBottomLine(items);
                    items.add(new RemoteSubItem(true, IPC_RECORD_ITEM, Utility.getResString(R.string.remote_config_page_storage_section_record_item_label), recordSubTitle));
                }

                CloudConfigInfo cloudConfigInfo = mPresenter.getDevice().getDeviceRemoteManager().cloudConfigInfo;
                // A null cloud config counts as off.
                boolean cloudIsOn = cloudConfigInfo == null ? false : cloudConfigInfo.isAutoUpload;
                String subTitleCloud = cloudIsOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                if(isShowCloudRecord) {
                    adaptBottomLine(items);
                    items.add(new RemoteSubItem(true, IPC_CLOUD_RECORD_ITEM, Utility.getResString(R.string.sidebar_page_cloud_record_item), subTitleCloud));
                }
                items.add(new GroupTitleItem(Utility.getResString(R.string.remote_config_page_alarm_section_alarm_notify_tip)));
                adaptBottomLine(items);
            }

            //增加通知入口
            //判断是否为分享的设备和设备是否有相关的权限
            if (!mPresenter.getDevice().getIsShareDevice() || mPresenter.getDevice().getIsSupportCloudPushPrivilege()) {
                // Reached for owned devices, and for share devices that hold the cloud push
                // privilege. When push schedule or push test is supported, a sub row opening
                // PushHomeFragment replaces the push toggle.
                adaptBottomLine(items);
                String pushDescribe = mPresenter.getDevice().isBatteryDevice()
                        ? Utility.getResString(R.string.remote_config_page_battery_push_usage_tip)
                        : Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip);
                if (getIsShowPushSchedule() || mPresenter.getDevice().getIsSupportPushTestFromSDK()) {
                    String pushOnOff = isPushOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                    mIpcPushSubItem = new RemoteSubItem(true, IPC_PUSH_SUB_ITEM, Utility.getResString(R.string.remote_config_page_ipc_push_label), pushOnOff);
                    items.add(mIpcPushSubItem);
                } else {
                    mIpcPushToggleItem = new ToggleItem(IPC_PUSH_TOGGLE_ITEM
                            , Utility.getResString(R.string.remote_config_page_ipc_push_label)
                            , isPushOn, false, pushDescribe);
                    items.add(mIpcPushToggleItem);
                }
            }

            //判断是否为分享的设备
            if (!mPresenter.getDevice().getIsShareDevice()) {
                // Email also requires the OVERSEA_VERSION build flag.
                if (isShowEmail && BuildConfig.OVERSEA_VERSION) {
                    String onOffTitle = isEmailOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                    adaptBottomLine(items);
                    items.add(new RemoteSubItem(true, IPC_EMAIL_ITEM, Utility.getResString(R.string.remote_config_page_notification_section_email_item_label), onOffTitle));

                }
                // The FTP row needs device support and is left out when the first AppClient client
                // check is true; the NVR page uses the same test.
                if (mPresenter.getDevice().getIsDeviceSupportFTP() && !AppClient.getIsBralerexCNClient()) {
                    adaptBottomLine(items);
                    String onOffTitle = isFTPOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                    mFTPSubItem = new RemoteSubItem(true, FTP_UPLOAD, Utility.getResString(R.string.ftp_upload_settings_page_upload_button), onOffTitle);
                    items.add(mFTPSubItem);
                }


                // The siren row needs both the audio scheduler and the audio alarm.
                if (isShowAudioScheduler && isShowAudioAlarm) {
                    adaptBottomLine(items);

                    String alarmSoundItemOnOff = isAudioAlarmOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                    items.add(new RemoteSubItem(true, IPC_SIREN_ITEM, Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_label), alarmSoundItemOnOff));
                }

                // 其他选项标题
                items.add(new GroupTitleItem(Utility.getResString(R.string.common_view_more)));

                if (isShowShare) {
                    adaptBottomLine(items);
                    items.add(new RemoteSubItem(true, IPC_SHARE_ITEM, String.format(Utility.getResString(R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString()), ""));
                }

                if(mPresenter.getIsSupportTimeLapse())
                {   adaptBottomLine(items);

                    addTimeLapseItem(items, false);
                }

                // The advanced row always closes the list for non-share devices.
                adaptBottomLine(items);
                items.add(new RemoteSubItem(true, IPC_MORE_ITEM, Utility.getResString(R.string.remote_config_page_advanced_label), Utility.getResString(R.string.remote_config_page_advanced_describe)));
            }

            mIpcRecyclerViewAdapter.setData(items);
            mIpcRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            showNvrViews();
            // The picker button appears at 16 or more channels, counting video-lost ones.
            if (16 <= mPresenter.getChannelList().size()) {
                mNvrSelectedChannelButton.setVisibility(View.VISIBLE);
            } else {
                mNvrSelectedChannelButton.setVisibility(View.GONE);
            }
            ArrayList<Viewable> items = new ArrayList<>();
            // With isNvr3Toggle false, the top list starts with the old push toggle. With it true,
            // a push sub row goes here only for users without admin permission, which on this path
            // means share devices; admins get that row on the channel page instead.
            if (!isNvr3Toggle) {
                mNvrPushToggleItem = new ToggleItem(OLD_NVR_PUSH_TOGGLE_ITEM
                        , Utility.getResString(R.string.remote_config_page_non_ipc_push_label), isPushOn
                        , false, Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip));
                items.add(mNvrPushToggleItem);
            } else {
                if (!mPresenter.getDevice().getHasAdminPermission()) {
                    adaptBottomLine(items);
                    String subName = isShowNvrPushSub ? isNvrPushSubOn && isPushOn ? Utility.getResString(R.string.common_view_on_button)
                            : Utility.getResString(R.string.common_view_off_full) : "";
                    mNvrPushSubItem = new RemoteSubItem(false, NEW_NVR_PUSH_SUB_ITEM,
                            Utility.getResString(R.string.remote_config_page_ipc_push_label)
                            , subName, false, "");
                    items.add(mNvrPushSubItem);
                }
            }
            if (isShowShare) {
                items.add(new RemoteSubItem(false, NVR_SHARE_ITEM, String.format(Utility.getResString(R.string.remote_config_page_non_ipc_share_label), mPresenter.getDeviceTypeString()), ""));
            }
            items.add(new RemoteSubItem(true, NVR_ADVANCED_CONFIG_ITEM, Utility.getResString(R.string.remote_config_page_advanced_label)
                    , Utility.getResString(R.string.remote_config_page_basic_info_notipc_advanced_describe)));
            mNvrOtherRecyclerAdapter.setData(items);
            mNvrOtherRecyclerAdapter.notifyDataSetChanged();
            // Built only once. Later calls reuse the existing pages and replace only the current
            // page's items.
            if (mRemoteSettingNvrViewPagerAdapter == null) {
                mRemoteSettingNvrViewPagerAdapter = new RemoteSettingNvrViewPagerAdapter(mPresenter.getDeviceTypeString());
                ArrayList<RemoteSettingNvrPagerBean> settingNvrPagerBeans = new ArrayList<>();
                for (Channel channel : mPresenter.getChannelList()) {
                    if (channel.getIsVideoLostFromSDK()) {
                        continue;
                    }

                    RemoteSettingNvrPagerBean remoteSettingsBean = new RemoteSettingNvrPagerBean();
                    remoteSettingsBean.setEventListener(getNvrItemListener());
                    remoteSettingsBean.setRetryButtonListener(getNvrRetryButtonListener());
                    settingNvrPagerBeans.add(remoteSettingsBean);
                }
                mRemoteSettingNvrViewPagerAdapter.setData(settingNvrPagerBeans);
                mNvrViewPager.setAdapter(mRemoteSettingNvrViewPagerAdapter);
            }

            // Rows of the current channel page, handed to the pager adapter at the end.
            ArrayList<Viewable> viewables = new ArrayList<>();
            if (isShowDisplay) {
                viewables.add(new RemoteSubItem(true, NVR_DISPLAY_ITEM, Utility.getResString(R.string.display_page_title), ""));
            }
            if (isShowVolume) {
                adaptBottomLine(viewables);
                viewables.add(new RemoteSubItem(true, NVR_VOLUME_ITEM, Utility.getResString(R.string.common_device_volume), ""));
            }

            if (isShowMotion) {
                adaptBottomLine(viewables);
                // The motion subtitle comes from the editing channel's motion detector. A null
                // detector counts as off, and with isNvr3Toggle the subtitle is empty.
                MDetector mdDetector = mPresenter.getEditingChannel().getChannelRemoteManager().getMDDetector();
                int isEnable = mdDetector != null && mdDetector.getIsEnable() ? 1 : 0;
                String enableStr = isNvr3Toggle ? "" :
                        isEnable == 1 ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                viewables.add(new RemoteSubItem(true, NVR_MOTION_ITEM, Utility.getResString(R.string.alarm_settings_alarm_title), enableStr));
            }
            if (isShowRf) {
                adaptBottomLine(viewables);

                viewables.add(new RemoteSubItem(true, NVR_PIR_ITEM, Utility.getResString(R.string.remote_config_page_alarm_section_rf_settings_item_label), ""));
            }

            if (isShowDogCat) {
                adaptBottomLine(viewables);
                String subTitle = isDogCatOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                viewables.add(new RemoteSubItem(true, true, NVR_DOG_CAT_ITEM, Utility.getResString(R.string.detection_pet_title), subTitle));
            }

            // With isNvr3Toggle the record subtitle reads the NVR-specific flags, otherwise the
            // generic ones.
            String recordSubTitle = "";
            if (isNvr3Toggle) {
                recordSubTitle = isShowNvrRecordState
                        ? isNvrRecordOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full)
                        : "";
            } else {
                recordSubTitle = isShowRecordState
                        ? isRecordOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full)
                        : "";
            }
            if (isShowRecord) {
                adaptBottomLine(viewables);
                viewables.add(new RemoteSubItem(true, NVR_RECORD_ITEM, Utility.getResString(R.string.remote_config_page_storage_section_record_item_label), recordSubTitle));
            }

            // New-style NVRs get a push sub row here. Old-style NVRs get the per-channel push
            // toggle only when push is on and the channel push row is shown, placed after the
            // record row, the same place addNvrPushNotificationItem inserts it later.
            if (isNvr3Toggle) {
                // 添加推送通知入口
                adaptBottomLine(viewables);
                String subName = isShowNvrPushSub ? isNvrPushSubOn && isPushOn ? Utility.getResString(R.string.common_view_on_button)
                        : Utility.getResString(R.string.common_view_off_full) : "";
                mNvrPushSubItem = new RemoteSubItem(false, NEW_NVR_PUSH_SUB_ITEM, Utility.getResString(R.string.remote_config_page_ipc_push_label)
                        , subName, false, "");
                viewables.add(mNvrPushSubItem);
            } else {
                // 添加通道推送的Item
                if (isPushOn && isShowMdPushNotification) {
                    adaptBottomLine(viewables);
                    nvrMdPushNotificationToggleItem = new ToggleItem(OLD_NVR_PUSH_CHANNEL_ITEM,
                            Utility.getResString(R.string.remote_config_page_basic_info_notipc_channel_push_label),
                            isMdPushNotification
                            , true, Utility.getResString(R.string.remote_config_page_basic_info_notipc_channel_push_tip));
                    viewables.add(nvrMdPushNotificationToggleItem);
                }
            }

            // The email subtitle follows the same split: the NVR email flag for new-style NVRs,
            // the generic one otherwise.
            String subPrompt = isNvr3Toggle ?
                    isNvrEmailOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full)
                    : isEmailOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
            if (isShowEmail) {
                adaptBottomLine(viewables);
                viewables.add(new RemoteSubItem(true, NVR_EMAIL_ITEM, Utility.getResString(R.string.remote_config_page_notification_section_email_item_label), subPrompt));
            }

            if(mPresenter.getDevice().getIsDeviceSupportFTP() && !AppClient.getIsBralerexCNClient()) {
                adaptBottomLine(viewables);
                String isFTPOnStatus = isFTPOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                mFTPSubItem = new RemoteSubItem(true, FTP_UPLOAD, Utility.getResString(R.string.ftp_upload_settings_page_upload_button), isFTPOnStatus);
                viewables.add(mFTPSubItem);
            }


            // New-style NVRs get a buzzer sub row that opens its own screen. Old-style ones get an
            // inline buzzer toggle that calls mPresenter.setAudioAlarm.
            if (isNvr3Toggle) {
                if (isShowNvrBuzzer) {
                    adaptBottomLine(viewables);
                    String buzzerSubTitle = isNvrBuzzerOn ? Utility.getResString(R.string.common_view_on_button) : Utility.getResString(R.string.common_view_off_full);
                    viewables.add(new RemoteSubItem(true, NVR_SOUND_ALARM_SUB_ITEM, Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label), buzzerSubTitle));
                }
            } else {
                if (isShowAudioScheduler && isShowAudioAlarm) {
                    adaptBottomLine(viewables);
                    nvrSoundAlarmToggleItem = new ToggleItem(NVR_SOUND_ALARM_TOGGLE_ITEM,
                            Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label)
                            , isAudioAlarmOn, true, String.format(Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label_describe), mPresenter.getDeviceTypeString()));
                    viewables.add(nvrSoundAlarmToggleItem);
                }
            }

            // The encode-sound toggle is only for old-style NVRs.
            if (isShowSoundEncode && !isNvr3Toggle) {
                adaptBottomLine(viewables);
                nvrEncodeSoundToggleItem = new ToggleItem(NVR_ENCODE_SOUND_ITEM,
                        Utility.getResString(R.string.remote_config_page_video_section_sound_label)
                        , isSoundEncodeOn, true, Utility.getResString(R.string.remote_config_page_video_section_sound_description));
                viewables.add(nvrEncodeSoundToggleItem);
            }

            // The audio and light row needs the audio scheduler and audio alarm, plus at least one
            // of the three light flags.
            if (isShowAudioScheduler && isShowAudioAlarm && (isShowAudioLight || isNvr1Light2Alarm || isNvr2Light2Alarm)) {
                adaptBottomLine(viewables);
                viewables.add(new RemoteSubItem(true, NVR_AUDIO_LIGHT_ITEM, Utility.getResString(R.string.remote_config_page_nvr_channel_audio_and_light), ""));
            }

            // 2: item list of the current page
            mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem(), 2, viewables);
        }
    }


    /**
     * Shared by the audio schedule, motion sound and PIR sound callbacks, all of which act on
     * nvrSoundAlarmToggleItem. On failure the toggle is set to isOpen and a toast appears. The
     * current page is always refreshed.
     */
    private void refreshAudioScheduleToggle(boolean isOpen, boolean isSuccess) {
        mUIHandler.post(() -> {
            nvrSoundAlarmToggleItem.setProcessing(false);
            if (!isSuccess) {
                nvrSoundAlarmToggleItem.setIsToggled(isOpen);
                BCToast.showToast(getContext(),R.string.common_operate_failed);
            }
            mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem());
        });
    }

    @Override
    public void setUiAfterSetAudioScheduleEnable(boolean isOpen, boolean isSuccess) {
        if (isDetached()) {
            return;
        }
        refreshAudioScheduleToggle(isOpen, isSuccess);
    }

    @Override
    public void setUiAfterSetMotionSoundEnable(boolean isOpen, boolean isSuccess) {
        if (isDetached()) {
            return;
        }
        refreshAudioScheduleToggle(isOpen, isSuccess);
    }

    @Override
    public void setUiAfterSetPirSoundEnable(boolean isOpen, boolean isSuccess) {
        if (isDetached()) {
            return;
        }
        refreshAudioScheduleToggle(isOpen, isSuccess);
    }

    @Override
    public void showNeedToCloseManually() {
    }

    @Override
    public void showNotAdminLayout() {
    }

    /**
     * Same pattern for the per-channel push toggle: processing is cleared, the toggle is set to
     * isOpen only on failure, and the current page is refreshed.
     */
    @Override
    public void refreshUiAfterSetMdPushNotification(boolean isOpen, boolean isSuccess) {
        if (isDetached()) {
            return;
        }
        mUIHandler.post(() -> {
            nvrMdPushNotificationToggleItem.setProcessing(false);
            if (!isSuccess) {
                nvrMdPushNotificationToggleItem.setIsToggled(isOpen);
                BCToast.showToast(getContext(), R.string.common_operate_failed);
            }
            mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem());
        });
    }

    @Override
    public void setViewsVisibility(boolean isNeedDisplay, boolean isNeedDeior, boolean isShowVolume, boolean isNeedMotionAndVolume, boolean isShowSubAlarm, boolean isNeedPIR, boolean isShowEmail, boolean isShowTransmission, boolean isShowStorage, boolean isShowAlarmSound, boolean isShowEncodeSound, boolean isShowPushNotification, boolean isShowCloudRecord, boolean isShowSmartDodge) {
    }

    @Override
    public void setPushUi(boolean isOpen) {
    }

    @Override
    public void setShareUi(boolean isShare) {
    }

    @Override
    public void refreshAfterLoaded(boolean isNeedDisplay, boolean isNeedInfrared,
                                   boolean isAutoVolume, boolean isNeedMotionDetect, boolean isShowSubAlarm, long storageCapacity, long storageLeave) {
    }

    @Override
    public void getWifiInfoSuccess(int wifiSignal, String wifiTitle, boolean isWifiOpen, boolean isWiredState) {
        if (isDetached()) {
            return;
        }

        // Uses the same icon mapping as refreshUIAfterLoaded. The icon is worked out before the
        // null check, and both lists are refreshed because mWifiItem may sit in either.
        int mSignal = R.drawable.setting_netword_wifiicon_1;
        if (isWiredState) {
            mSignal = R.drawable.setting_netword_wired;
        } else {
            if (wifiSignal == 0 || 1 == wifiSignal)
                mSignal = R.drawable.setting_netword_wifiicon_4;
            else if (2 == wifiSignal) {
                mSignal = R.drawable.setting_netword_wifiicon_3;
            } else {
                if (3 == wifiSignal) {
                    mSignal = R.drawable.setting_netword_wifiicon_2;
                }
            }
        }

        if(mWifiItem == null) {
            return;
        }

        mWifiItem.setRightText(wifiTitle);
        mWifiItem.setTextLeftDrawable(mSignal);
        mIpcRecyclerViewAdapter.notifyDataSetChanged();
        mNvrOtherRecyclerAdapter.notifyDataSetChanged();
    }


    @Override
    public void UpdateNeedUpdateStatus() {
        // Shows the red dot on the top card when the presenter reports auto update support and
        // removes it from layout otherwise.
        if(mPresenter.getIsSupportAutoUpdate()) {
            mRedDot.setVisibility(View.VISIBLE);
        } else {
            mRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Each pager page gets its own listener instance, but all of them act on the shared fields and
     * the current pager item. A tag not in the chain is ignored.
     */
    private OnItemEventListener getNvrItemListener() {
        return (tag, isOn, extraBundle) -> {
            if (NVR_DISPLAY_ITEM.equals(tag)) { //显示
                reportEvent("remoteDisplay");
                goToSubFragment(RemoteDisplayFragment.newInstance());
            }
            if (NVR_VOLUME_ITEM.equals(tag)) { //声音
                reportEvent("remoteVolume");
                goToSubFragment(new RemoteVolumeFragment());
            }
            else if (NVR_RECORD_ITEM.equals(tag)) { //储存
                reportEvent("remoteRecord");

                goToSubFragment(new RecordHomeFragment());
            } else if (NVR_MOTION_ITEM.equals(tag)) { //移动侦测
                //报告运动侦测设置
                reportEvent("RemoteConfig    ","remoteMotion");

                goToSubFragment(new MotionHomeFragment());
            } else if (NVR_DOG_CAT_ITEM.equals(tag)) { //狗猫侦测
                //报告狗猫侦测
                reportEvent("RemoteConfig    " ,"remoteDogCat");
                goToSubFragment(new RemoteDogCatFragment());
            }
            else if (OLD_NVR_PUSH_CHANNEL_ITEM.equals(tag)) { //通道推送通知开关
                // The channel push toggle changes only when NotificationUtil's permission check
                // returns true; otherwise the item is left untouched and no request is sent.
                if (NotificationUtil.checkPermissionAndGuideUser(getContext(), this)) {
                    nvrMdPushNotificationToggleItem.setProcessing(true);
                    mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem());
                    mPresenter.setMdPushNotification(isOn, true);
                }
            }
            else if (NEW_NVR_PUSH_SUB_ITEM.equals(tag)) {
                goToSubFragment(new PushHomeFragment());
            }
            else if (NVR_PIR_ITEM.equals(tag)) {
                goToSubFragment(new RFFragment());
            }
            else if (NVR_EMAIL_ITEM.equals(tag)) {
                reportEvent("remoteEmail");
                goToSubFragment(new RemoteEmailFragment());
            }
            else if(FTP_UPLOAD.equals(tag)) {
                reportEvent("remoteFtp");
                needToReloadData = true;
                goToSubFragment(new FTPHomeFragment());
            }

            else if (NVR_SOUND_ALARM_TOGGLE_ITEM.equals(tag)) {
                // The toggle is marked processing and its page refreshed before the request, and
                // refreshAudioScheduleToggle clears it afterwards.
                nvrSoundAlarmToggleItem.setProcessing(true);
                mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem());
                mPresenter.setAudioAlarm(isOn);
            } else if (NVR_SOUND_ALARM_SUB_ITEM.equals(tag)) {
                goToSubFragment(new RemoteNewNvrBuzzerHomeFragment());
            } else if (NVR_ENCODE_SOUND_ITEM.equals(tag)) {
                nvrEncodeSoundToggleItem.setProcessing(true);
                mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem());
                mPresenter.setSoundOpenData(isOn);
            } else if (NVR_AUDIO_LIGHT_ITEM.equals(tag)) {
                goToSubFragment(new RemoteNewNvrAudioAndLightHomeFragment());
            }
            else if(TIME_LAPSE.equals(tag)) {
                goTimeLapseFragment();
            }
        };
    }

    /**
     * Retry reloads the presenter's current editing channel, not the page index.
     */
    private RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate getNvrRetryButtonListener() {
        return new RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate() {
            @Override
            public void onRetryButtonClick() {
                onSelectChannel(mPresenter.getEditingChannel());
            }
        };
    }

    /**
     * Called before a row is appended. It sets setBottomLineFill(false) on the row that is
     * currently last. For example, with [battery] in the list, the call before adding the wifi row
     * updates the battery row. Group titles and other types are left alone, and an empty list is a
     * no-op.
     */
    private void adaptBottomLine(ArrayList<Viewable> items) {
        if(items.size() == 0) {
            return;
        }

        if (items.get(items.size() - 1) instanceof RemoteSubItem) {
            ((RemoteSubItem) items.get(items.size() - 1)).setBottomLineFill(false);
        } else if (items.get(items.size() - 1) instanceof ToggleItem) {
            ((ToggleItem) items.get(items.size()-1)).setBottomLineFill(false);
        } else if (items.get(items.size() - 1) instanceof RemoteBatteryItem) {
            ((RemoteBatteryItem) items.get(items.size()-1)).setBottomLineFill(false);
        }
    }

    @Override
    public void onSelectChannelClick(Channel channel) {
        // getPageIndexOfChannel counts only live channels before the match. A video-lost channel
        // therefore maps to the page of the next live channel, and a channel not in the list gives
        // -1.
        mNvrViewPager.setCurrentItem(getPageIndexOfChannel(channel), true);
        onSelectChannel(channel);
    }

    /**
     * Walks the channel list, counting only channels whose video is not lost. For example, with A,
     * B (lost) and C, pageIndex 1 returns C.
     */
    private Channel getChannelByPageIndex(int pageIndex) {
        int page = 0;
        for (Channel channel : mPresenter.getChannelList()) {
            if (channel.getIsVideoLostFromSDK()) {
                continue;
            }
            if (page == pageIndex) {
                return channel;
            }
            page++;
        }
        // Reached only when pageIndex is past the last live channel; it then indexes the full list
        // directly.
        return mPresenter.getChannelList().get(pageIndex);
    }

    /**
     * Reverse of getChannelByPageIndex. For example, with A, B (lost) and C, C is page 1, and so
     * is B, because only channels before the match are counted.
     */
    private int getPageIndexOfChannel(Channel target) {
        int page = 0;
        for (Channel channel : mPresenter.getChannelList()) {
            if (channel.equals(target)) {
                return page;
            }
            if (!channel.getIsVideoLostFromSDK()) {
                page++;
            }
        }
        return -1;
    }

    /**
     * Switches the editing channel, updates and scrolls the strip, clears the other pages, puts
     * the current page into its loading state, and then logs in for the channel.
     */
    public void onSelectChannel(Channel channel) {
        if (isDetached()) {
            return;
        }
        mPresenter.setEditingChannel(channel);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mNvrChannelListRecyclerView.getLayoutManager();
        if (layoutManager != null && mNvrChannelListRecyclerViewAdapter != null) {
            int firstItemIndex = layoutManager.findFirstVisibleItemPosition();
            int selectedIndex = mPresenter.getChannelList().indexOf(channel);
            mNvrChannelListRecyclerViewAdapter.setSelectedIndex(selectedIndex);
            mNvrChannelListRecyclerViewAdapter.notifyDataSetChanged();
            // Moving forward scrolls to one past the selection, and moving back to one before it,
            // clamped at both ends so a neighbour stays in view. For example, with 8 channels,
            // first visible 2 and selected 7, the target 8 is clamped to 7; with selected 1 and
            // first visible 3, the target is 0.
            if (selectedIndex > firstItemIndex) {
                mNvrChannelListRecyclerView.smoothScrollToPosition(selectedIndex + 1 >= mPresenter.getChannelList().size()
                        ? mPresenter.getChannelList().size() - 1 : selectedIndex + 1);
            } else {
                mNvrChannelListRecyclerView.smoothScrollToPosition(selectedIndex - 1 < 0 ? 0 : selectedIndex - 1);
            }
        }
        // Pages other than the current one are cleared, so the current page is the only one
        // holding channel rows.
        mRemoteSettingNvrViewPagerAdapter.clearOtherPager(mNvrViewPager.getCurrentItem());
        // 0: show the loading state on the current page
        mRemoteSettingNvrViewPagerAdapter.notifyItemByIndex(mNvrViewPager.getCurrentItem(), 0);
        // Login starts last, after the page is already in its loading state.
        mPresenter.login(true);
    }

    @Override
    public void becomeToBatteryLayout(Channel channel, Device device) {
    }

    @Override
    public void becomeToNotBatteryLayout() {
    }

}
