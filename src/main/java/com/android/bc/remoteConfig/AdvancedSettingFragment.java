/*
 * Builds the advanced remote-settings list for the device and channel being edited, as held by
 * GlobalAppManager, and runs the device commands started from that list. onViewCreated reads that
 * pair and may start LED and encode queries, counting them in waitCount while a LoadDataView
 * covers the page. getItems rebuilds the whole list from cached device and channel state each time
 * a reply arrives, the fragment becomes visible again, or the audio setting is written. Taps come
 * back through onItemEvent, keyed by tag strings, and either open a sub-fragment or send reboot,
 * restore or audio commands through postAsync. Each such command has a callback, and onDestroy
 * unsubscribes all of them from CmdSubscriptionCenter.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_LED_LIGHT_STATE_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.LoadingDialog;
import com.android.bc.component.RestoreDialog;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.deviceList.bean.RemoteButtonItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.floodlight.RemoteFloodlightSettingFragment;
import com.android.bc.remoteConfig.hdd.HddFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSettingFragment extends BCFragment implements OnItemEventListener, View.OnClickListener {

    /**
     * Tag strings that identify list items; onItemEvent matches the tag it receives against these
     * to choose an action.
     */
    private static final String STATE_LED_LIGHt = "STATE_LED_LIGHt";
    private static final String INFRARED_LIGHT = "INFRARED_LIGHT";
    private static final String VIDEO_STANDARD = "VIDEO_STANDARD";
    private static final String DATE_TIME = "DATE_TIME";
    private static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    private static final String USER_MANAGEMENT = "USER_MANAGEMENT";
    private static final String UPGRADE = "UPGRADE";
    /**
     * REBOOT and RESTORE are localized resource strings rather than fixed keys, so the same text
     * is passed to RemoteButtonItem and compared in onItemEvent.
     */
    private static final String RESTORE = Utility.getResString(R.string.common_Restore);
    private static final String REBOOT = Utility.getResString(R.string.common_Reboot);
    private static final String STORAGE = "STORAGE";
    private static final String IPC_FLOOD_LIGHT_ITEM = "IPC_FLOOD_LIGHT_ITEM";
    private static final String AUDIO = "AUDIO";

    private BCNavigationBar mNav;
    private RecyclerView mRecycler;
    private BCRemoteRecyclerAdapter mRecyclerAdapter;

    private Channel mChannel;
    /**
     * These callbacks are assigned only when their request is issued, so they stay null if that
     * request never ran; they are kept in fields so onDestroy can unsubscribe them.
     */
    private ICallbackDelegate mGetEncodeDataCallback;
    private ICallbackDelegate mGetCompressCallback;
    private ICallbackDelegate mSetCompressCallback;
    private ICallbackDelegate mGetLedCallback;


    /**
     * Taken from GlobalAppManager.getEditDevice in onViewCreated; every command on this page is
     * posted through it or its channel.
     */
    Device mDevice;
    /**
     * A new dialog is created for each confirmed reboot or restore; the result callbacks and
     * onFail handlers dismiss it.
     */
    LoadingDialog loadingDialog;
    private LoadDataView mLoadDataView;
    // Number of pending initial requests; the loading view hides when it reaches zero
    int waitCount;

    /**
     * Shared by both requests in configVideoStandard; only result code 0 rebuilds the list, and
     * code 5 and every other code are ignored.
     */
    ICallbackDelegate mGetCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int cmdId, Bundle bundle) {
            if (cmdId == 5) {
                return;
            }
            if (cmdId != 0) {
                return;
            }
            mRecyclerAdapter.loadData(getItems());
        }
    };

    /**
     * Runs for any result code, success or not: it logs the code, closes the dialog and finishes
     * the hosting activity.
     */
    ICallbackDelegate rebootDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int cmdId, Bundle bundle) {
            Log.d("TAG", "resultCallback: " + cmdId);
            loadingDialog.dismiss();
            getActivity().finish();
        }
    };

    /**
     * Result codes other than 0 and 5 count as failure. Replies from any sender other than mDevice
     * are ignored.
     */
    ICallbackDelegate restoreCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int cmdId, Bundle bundle) {
            if (cmdId != 0 && 5 != cmdId) {
                loadingDialog.dismiss();
                backToBottomFragment();
                return;
            }
            if (sender != mDevice) {
                return;
            }
            if (mDevice != null) {
                // After 4000 ms on the device's own handler, the connection is closed and the
                // stored credentials are reset to "admin" and the default password, so the app
                // matches the restored device.
                mDevice.postDelayed(() -> {
                    mDevice.closeDevice();
                    mDevice.setUserName("admin");
                    mDevice.setPassword(mDevice.getDefaultPassword());

                    // The database update and the UI work move to the UI handler. The device
                    // record is saved before the isAdded check, so the reset credentials are
                    // stored even if the fragment has already been removed.
                    mUIHandler.post(() -> {
                        GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mDevice);

                        if (!isAdded()) return;

                        loadingDialog.dismiss();

                        // Inside RemoteActivity finish the page directly instead of going back to the bottom page
                        FragmentActivity activity = getActivity();
                        // Inside RemoteActivity the whole activity closes; in any other host the
                        // fragment stack returns to its bottom page.
                        if (activity instanceof RemoteActivity) {
                            activity.finish();
                        } else {
                            backToBottomFragment();
                        }
                    });
                }, 4000);
            }


        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.advanced_settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both values are dereferenced a few lines below without null checks, so an edit device
        // and channel must already be set in GlobalAppManager.
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();


        mNav = view.findViewById(R.id.nav);
        mNav.getRightButton().setVisibility(View.GONE);
        mNav.setTitle(R.string.remote_config_page_advanced_label);
        mNav.getLeftButton().setOnClickListener(this);

        // Uses the same support test as getData. When the channel supports neither LED nor audio,
        // no query is sent and the loading view is hidden at once.
        boolean isSupportLED = mChannel.getIsSupportIndicatorLight() || mChannel.getIsSupportInfraredLed();
        boolean isSupportAudio = mDevice.getIsIPCDevice() && mChannel.getIsSupportAudio();

        mLoadDataView = view.findViewById(R.id.load_data_view);
        if (isSupportAudio || isSupportLED) {
            mLoadDataView.setLoading();
            // Retry calls getData again, which resets waitCount before issuing the requests.
            mLoadDataView.setRetryListener(v -> getData());
            getData();
        } else {
            mLoadDataView.setVisibility(View.GONE);
        }


        mRecycler = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        // The adapter is first filled from whatever channel state is cached; the query callbacks
        // replace the list once replies arrive.
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(getItems());
        mRecyclerAdapter.setOnItemEventListener(this);
        mRecycler.setAdapter(mRecyclerAdapter);

        // Starts two further queries whose successful replies rebuild the list through
        // mGetCallback.
        configVideoStandard();

    }

    private void getData() {
        // Resetting the count lets a retry start fresh. Example: with audio and LED both
        // supported, waitCount becomes 2, each successful reply subtracts 1, and loadSuccess hides
        // the loading view only when it reaches 0.
        waitCount = 0;

        boolean isSupportLED = mChannel.getIsSupportIndicatorLight() || mChannel.getIsSupportInfraredLed();
        boolean isSupportAudio = mDevice.getIsIPCDevice() && mChannel.getIsSupportAudio();


        // Both increments run before any request is sent, so an early reply cannot bring the count
        // to zero too soon.
        if (isSupportAudio) {
            waitCount++;
        }
        if (isSupportLED) {
            waitCount++;
            getLEDData();
        }
        if (isSupportAudio) {
            getSoundOpenData();
        }
    }

    /**
     * Returns an empty list when there is no device. Non-admin users get only a spacer and the
     * account item. Admins also get date and time, the audio and light items on IPC devices, and
     * the reboot and restore buttons.
     */
    private List<Viewable> getItems() {
        // Init all items
        ArrayList<Viewable> items = new ArrayList<>();

        if (null == mDevice) {
            return items;
        }

        items.add(new BlankItem());

        // The account item is omitted for the CN client build. Otherwise it is user management
        // when the device supports adding and deleting users, and change password when it does
        // not.
        if (!AppClient.getIsBralerexCNClient()) {
            if (mDevice.isSupportUserAddDel()) {
                items.add(new RemoteSubItem(false, USER_MANAGEMENT, Utility.getResString(R.string.remote_config_page_account_section_user_manager_item_label), ""));
            } else {
                items.add(new RemoteSubItem(false, CHANGE_PASSWORD, Utility.getResString(R.string.remote_config_page_change_pw_label), ""));
            }
        }

        // Non-admin users stop here. adaptBottomLine only checks the type of the last item, so
        // ending on a spacer does nothing.
        if (!mDevice.getHasAdminPermission()) {
            adaptBottomLine(items);
            return items;
        }

        items.add(new RemoteSubItem(false, DATE_TIME, Utility.getResString(R.string.remote_config_page_system_section_date_and_time_item_label), ""));
        adaptBottomLine(items);

        // The last item is the date and time entry at this point, so this always inserts a spacer.
        addDivider(items);


        if (mDevice.getIsIPCDevice()) {

            if (mChannel.getDevice().getIsIPCDevice()) {
                String debugDescription;
                debugDescription = Utility.getResString(R.string.remote_config_page_video_section_sound_description);
                // The toggle's initial state comes from the channel's database info, not from the
                // encode bean that setSoundOpenData writes.
                items.add(new ToggleItem(AUDIO, Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                        mChannel.getDBChannelInfo().getIsEncodeAudio(),
                        false, debugDescription));
            }

            if (mChannel != null) {
                BC_LED_LIGHT_STATE_BEAN bc_led_light_state_bean = mChannel.getChannelBean().getLedState();
                boolean mIsInfraredOn = false;
                boolean mIsLedOn = false;
                // When no LED state is cached, both lights are shown in their off wording.
                if (bc_led_light_state_bean != null) {
                    mIsInfraredOn = bc_led_light_state_bean.getIsInfraredLightOn();
                    mIsLedOn = bc_led_light_state_bean.getIsIndicatorLightOn();
                }
                if (mChannel.getIsSupportInfraredLed()) {
                    items.add(new RemoteSubItem(false, INFRARED_LIGHT, Utility.getResString(R.string.remote_config_page_led_section_led_item_label), Utility.getResString(mIsInfraredOn ? R.string.common_view_auto : R.string.remote_infrared_light_page_keep_off)));
                }
                if (mChannel.getIsSupportFloodlight()) {
                    items.add(new RemoteSubItem(false, IPC_FLOOD_LIGHT_ITEM, Utility.getResString(R.string.common_spotlight), ""));
                }

                if (mChannel.getIsSupportIndicatorLight()) {
                    items.add(new RemoteSubItem(false, STATE_LED_LIGHt, Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label), Utility.getResString(mIsLedOn ? R.string.common_view_on_button : R.string.common_view_off_full)));
                }
            }
        }


        // Marks the final light row as full width. If the audio toggle ends the section, nothing
        // changes, because only RemoteSubItem rows are adjusted.
        adaptBottomLine(items);

        items.add(new BlankItem());

        // Reboot appears only when the device reports support for it; restore appears for any
        // admin.
        if (mDevice.getHasAdminPermission() && mDevice.getIsSupportReboot()) {
            items.add(new RemoteButtonItem(REBOOT, Utility.getResColor(R.color.common_blue_text), true));
        }

        if (mDevice.getHasAdminPermission()) {
            items.add(new RemoteButtonItem(RESTORE, Utility.getResColor(R.color.common_red_text)));
        }

        // Trailing spacers pad the end of the list.
        items.add(new BlankItem());
        items.add(new BlankItem());
        items.add(new BlankItem());
        return items;
    }

    /**
     * Adds a spacer only after a non-spacer item, so spacers never appear twice in a row and an
     * empty list stays empty.
     */
    private void addDivider(ArrayList<Viewable> items) {
        if (!items.isEmpty() && !(items.get(items.size() - 1) instanceof BlankItem)) {
            items.add(new BlankItem());
        }
    }

    /**
     * Rebuilds the list when returning from a sub-page, so values changed there show up here.
     */
    @Override
    protected void onFragmentVisible() {
        mRecyclerAdapter.loadData(getItems());
        super.onFragmentVisible();
    }

    // Set the bottomLine of the last RemoteSubItem fill the bottom of the page
    private void adaptBottomLine(ArrayList<Viewable> items) {
        // Callers always add a BlankItem first, so the list is never empty when this reads its
        // last element.
        if (items.get(items.size() - 1) instanceof RemoteSubItem) {
            ((RemoteSubItem) items.get(items.size() - 1)).setBottomLineFill(true);
        }
    }

    /**
     * Only the AUDIO branch uses isOn; every other branch ignores it and Bundle args.
     */
    @Override
    public void onItemEvent(String tag, boolean isOn, Bundle args) {
        if (VIDEO_STANDARD.equals(tag)) {
            goToSubFragment(new VideoStandardFragment());
        } else if (DATE_TIME.equals(tag)) {
            reportEvent("remoteEnterDayAndTime");
            goToSubFragment(new DateAndTimeFragment());
        } else if (CHANGE_PASSWORD.equals(tag)) {
            reportEvent("remoteEnterChangePassword");
            goToSubFragment(new ChangePwFragment());
        } else if (USER_MANAGEMENT.equals(tag)) {
            reportEvent("remoteEnterUserManage");
            goToSubFragment(new UserManagementFragment());
        } else if (UPGRADE.equals(tag)) {
            reportEvent("remoteUpgrade");
            goToSubFragment(new NasAutoUpgradeFragment());
        } else if (STORAGE.equals(tag)) {
            reportEvent("remoteStorage");
            goToSubFragment(new HddFragment());
        } else if (REBOOT.equals(tag)) {
            reportEvent("remoteReboot");
            rebootDevice();
        } else if (RESTORE.equals(tag)) {
            reportEvent("remoteRestore");
            restoreDevice();
        } else if (INFRARED_LIGHT.equals(tag)) {
            goToLightControlPage(true);
        } else if (STATE_LED_LIGHt.equals(tag)) {
            goToLightControlPage(false);
        } else if (AUDIO.equals(tag)) {
            // For non-admin users the tap sends nothing and no progress indicator is shown.
            if (mDevice.getHasAdminPermission()) {
                setSoundOpenData(isOn);
                mNav.showProgress();
            }
        } else if (IPC_FLOOD_LIGHT_ITEM.equals(tag)) {
            RemoteFloodlightSettingFragment _remoteFloodlightSettingFragment = new RemoteFloodlightSettingFragment();
            goToSubFragment(_remoteFloodlightSettingFragment);
        }
    }

    /**
     * LightControlFragment reads the IS_INFRARED argument to tell the infrared page from the
     * indicator-light page.
     */
    private void goToLightControlPage(boolean isInfrared) {
        LightControlFragment lightControlFragment = new LightControlFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("IS_INFRARED", isInfrared);
        lightControlFragment.setArguments(arguments);
        goToSubFragment(lightControlFragment);
    }

    /**
     * A failed send or a nonzero reply shows the failed state without decrementing waitCount, so
     * the loading view stays until the user retries.
     */
    public void getLEDData() {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {

                return mChannel.remoteGetLEDState();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int errorValue) {
                loadFail();
            }
        }, 2151, mGetLedCallback = (sender, cmdId, bundle) -> {
            if (cmdId != 0) {
                loadFail();
                return;
            }
            // Decremented only on success; loadSuccess acts only when every pending query has
            // succeeded.
            waitCount--;
            loadSuccess();
        });
    }

    private void rebootDevice() {

        // A second admin check, since the button is only added for admins in getItems.
        if (!mDevice.getHasAdminPermission()) {
            BCToast.showToast(getContext(), R.string.common_no_admin_permission_message);
            return;
        }

        new BCDialogBuilder(getContext()).setTitle(R.string.common_Reboot)
                .setMessage(R.string.remote_config_reboot_dialog_message)
                .setNegativeButton(R.string.common_dialog_no_button, null)
                .setPositiveButton(R.string.common_dialog_yes_button, (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();

                    // If the command cannot be sent, the dialog closes and the page returns to the
                    // bottom fragment; otherwise rebootDelegate handles the reply.
                    mDevice.postAsync(new Device.DeviceCommand() {
                        @Override
                        public int sendCommand() {
                            return mDevice.remoteRebootDevice();
                        }

                        @Override
                        public void onFail(BC_DEVICE_STATE_E errorCode, int errorValue) {
                            loadingDialog.dismiss();
                            backToBottomFragment();
                        }
                    }, 2101, rebootDelegate);
                }).show();

    }

    private void restoreDevice() {
        if (!mDevice.getHasAdminPermission()) {
            BCToast.showToast(getContext(), R.string.common_no_admin_permission_message);
            return;
        }

        // The dialog reports its buttons through a single listener, so each branch compares the
        // clicked view with its cancelButton or saveButton.
        RestoreDialog _dialog = new RestoreDialog(getContext(), mDevice.getIsSupportWifi(), false, false);
        _dialog.setOnClickListener(v -> {
            if (v == _dialog.cancelButton) {
                _dialog.dismiss();
            } else if (v == _dialog.saveButton) {
                _dialog.dismiss();

                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();

                // On a send failure this returns to the bottom fragment before dismissing the
                // dialog; restoreCallback handles a sent command.
                mDevice.postAsync(new Device.DeviceCommand() {
                    @Override
                    public int sendCommand() {
                        return mDevice.remoteRestoreDevice();
                    }

                    @Override
                    public void onFail(BC_DEVICE_STATE_E errorCode, int errorValue) {
                        backToBottomFragment();
                        loadingDialog.dismiss();
                    }
                }, 2103, restoreCallback);
            }

        });
        _dialog.show();
    }

    /**
     * Removes every callback this page may have registered so that replies arriving later do not
     * reach the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CmdSubscriptionCenter.unsubscribe(mDevice, rebootDelegate);
        CmdSubscriptionCenter.unsubscribe(mDevice, restoreCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetCompressCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetCompressCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetLedCallback);
    }

    /**
     * Pops back to the previous fragment before deferring to the base class.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public String getModuleName() {
        return "REMOTE_CONFIG";
    }

    /**
     * Registered only on the navigation bar's left button, so any click here means going back.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * Send failures for both queries are ignored. The second call passes an extra argument of 20
     * to postAsync.
     */
    private void configVideoStandard() {
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteGetSysGeneralCfg();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int errorValue) {

            }
        }, 2021, mGetCallback);
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteGetHdd();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int errorValue) {

            }
        }, 2060, mGetCallback, 20);
    }

    /**
     * Neither early return decrements waitCount or shows a failure, so the loading view keeps
     * spinning in those cases.
     */
    public void getSoundOpenData() {
        if (mChannel == null) {
            Utility.showErrorTag();
            return;
        }

        if (mDevice == null) {
            return;
        }


        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {

                return mChannel.remoteGetEncodeConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int errorValue) {
                loadFail();
            }
        }, 2019, mGetCompressCallback = (sender, cmdId, bundle) -> {
            // Same handling as the LED query: a failure leaves waitCount unchanged and shows
            // retry, and a success counts down.
            if (cmdId != 0) {
                loadFail();
                return;
            }
            waitCount--;
            loadSuccess();

        });
    }

    /**
     * Puts the loading view into its failed state; its retry listener calls getData.
     */
    private void loadFail() {
        mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
    }

    /**
     * Changes the cached encode bean in place and sends all of it back. When no bean is cached,
     * sendCommand returns -1 without sending anything.
     */
    public void setSoundOpenData(boolean isAudioOn) {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                BC_CHN_ENC_INFO_BEAN info = mChannel.getChannelBean().getEncInfo();
                if (info == null) {
                    return -1;
                }
                info.setIsAudioOn(isAudioOn);
                return mChannel.remoteSetEncodeConfig(info);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int errorValue) {
                setFail();
            }
        }, 2020, mSetCompressCallback = (sender, cmdId, bundle) -> {
            if (cmdId != 0) {
                setFail();
                return;
            }
            // On success the list is rebuilt from the channel's current state and the navigation
            // progress started in onItemEvent is stopped.
            mRecyclerAdapter.loadData(getItems());
            mNav.stopProgress();
        });
    }

    /**
     * Waits until every pending query has succeeded before showing the refreshed list and hiding
     * the loading view.
     */
    private void loadSuccess() {
        if (waitCount == 0 ) {
            mRecyclerAdapter.loadData(getItems());
            mLoadDataView.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilding from stored channel state redraws the audio toggle from the saved value rather
     * than the tapped one, then stops the progress indicator and shows an error toast.
     */
    private void setFail() {
        mRecyclerAdapter.loadData(getItems());
        mNav.stopProgress();
        Utility.showToast(R.string.common_setting_info_failed);
    }
}
