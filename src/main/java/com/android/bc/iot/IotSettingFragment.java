/*
 * Runs the settings screen for the device held as the global edit device. It builds a fixed list
 * of setting rows and asks an IotSettingPresenter to log in and load data. It then updates the
 * rows, the top card and the bottom action buttons as the presenter reports back through
 * IotSettingListener. Row taps are routed by string tag to sub-fragments, and reboot, restore,
 * delete and log-out each ask for confirmation first. Two flags are set before leaving for another
 * screen and are read in onFragmentVisible to refresh on return.
 */
package com.android.bc.iot;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_DEVICE_NET_INFO_BEAN;
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN;
import com.android.bc.bean.device.BC_UDID_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.component.RestoreDialog;
import com.android.bc.component.SingleTitleDialogBuilder;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_3G_4G_INFO;
import com.android.bc.remoteConfig.common.ChangePwFragment;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.ShareFragment;
import com.android.bc.remoteConfig.deviceInfo.RmDeviceInfoFragment;
import com.android.bc.remoteConfig.setting.NetInfo;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.android.bc.remoteConfig.time.DateAndTimeFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.router.RouterLaunch;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the presenter as the listener, so every presenter result arrives through the
 * callback methods further down.
 */
public class IotSettingFragment extends BCFragment implements IotSettingListener {

    private static final String TAG = "IotPlugSettingFragment";
    private RemoteSettingTopCard mTopCard;
    private RemoteConfigLoadView loadView;
    private TextView rebootButton;
    private View divideLine;
    private TextView restoreButton;

    private Device device;
    private RecyclerView recyclerView;
    private BCRemoteRecyclerAdapter adapter;
    private IotSettingPresenter presenter;
    private LoadingDialog restoreLoadingDialog;
    private LoadingDialog rebootLoadingDialog;
    /**
     * Set by getItemList so the power-on row's right text can be changed in place; it stays null
     * until initData has run.
     */
    private RemoteSubItem powerStateItem;
    /**
     * Set before opening re-login, device initialization or network reset; onFragmentVisible then
     * restarts the full load once and clears it.
     */
    private boolean isNeedReload = false;
    private BCNavigationBar navigationBar;
    private TextView deleteButton;
    private LinearLayout resetNetworkLayout;
    /**
     * Set only when opening the power-state page; on return, only the power row text is re-read
     * from the device bean, without a new login.
     */
    private boolean isNeedReloadPower = false;
    /**
     * Row tags: the adapter passes the tapped row's tag to the item listener, and getPositionByTag
     * matches on them, so each tag must appear on only one row.
     */
    private static final String SHARE_DEVICE = "SHARE_DEVICE";
    private static final String POWER_STATE = "POWER_STATE";
    private static final String LED_STATE = "LED_STATE";
    private static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    private static final String DATE_AND_TIME = "DATE_AND_TIME";
    private static final String NETWORK = "NETWORK";
    private RemoteSubItem networkItem;
    private static final String OUTLET = "OUTLET";
    private static final String SWITCH_STATE = "SWITCH_STATE";
    private TextView logoutButton;
    private View logoutDividerLine;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no edit device this returns before the presenter and views are set up, so those
        // fields stay null.
        device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            Log.e(TAG, "onViewCreated: device is null ");
            return;
        }

        presenter = new IotSettingPresenter(this);

        // The order matters: listeners attach to views and the adapter created in initView, and
        // initData fills that adapter.
        initView(view);
        initListener();
        initData();
    }

    /**
     * Set from outside through setBackFinished; when true, back closes the whole activity instead
     * of returning to the previous fragment.
     */
    private boolean isBackFinished = false;

    @Override
    public boolean onBackPressed() {
        if (isBackFinished && getActivity() != null) {
            getActivity().finish();
        } else {
            backToLastFragment();
        }
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // Each flag is cleared after use, so returning to this screen a second time does not
        // repeat the refresh.
        if (isNeedReload) {
            loadData();
            isNeedReload = false;
        }

        if (isNeedReloadPower) {
            refreshPowerState();
            isNeedReloadPower = false;
        }

        // Runs on every return and redraws the card without current network info, until
        // loadWifiInfoResult or loadDataAllFinish passes true again.
        setTopInfo(false);
    }

    private void initView(View view) {
        mTopCard = view.findViewById(R.id.top_car);
        navigationBar = view.findViewById(R.id.navigation_bar);
        recyclerView = view.findViewById(R.id.plug_setting_recycler);
        restoreButton = view.findViewById(R.id.plug_restore_button);
        divideLine = view.findViewById(R.id.restore_divide_line);
        rebootButton = view.findViewById(R.id.plug_reboot_button);
        logoutButton = view.findViewById(R.id.logout_device_button);
        logoutDividerLine = view.findViewById(R.id.logout_divider_line);
        deleteButton = view.findViewById(R.id.plug_delete_button);
        resetNetworkLayout = view.findViewById(R.id.reset_network_layout);
        loadView = view.findViewById(R.id.loading_view);

        // The adapter starts empty; initData loads the rows after all listeners are attached.
        adapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(button -> onBackPressed());
        mTopCard.setOnClickListener(v -> goToSubFragment(new RmDeviceInfoFragment()));
        rebootButton.setOnClickListener(v -> rebootDevice());
        restoreButton.setOnClickListener(v -> restoreDevice());
        logoutButton.setOnClickListener(v -> logoutDevice());
        deleteButton.setOnClickListener(v -> deleteDevice());
        // Only the password-error, retry and uninitialized modes react to a tap; in any other mode
        // a tap does nothing. The two modes that leave the screen mark a reload for the return.
        loadView.setOnClickListener(v -> {
            if (loadView.isPasswordErrorMode()) {
                isNeedReload = true;
                ReLoginActivity.open(getContext(), device.getDeviceUUid(), false);
            } else if (loadView.isRetryMode()) {
                loadData();
            } else if (loadView.isUninitializedMode()) {
                isNeedReload = true;
                RouterLaunch.gotoInitDevice(getContext(), device.getDeviceUUid());
            }
        });

        resetNetworkLayout.setOnClickListener(v -> {
            isNeedReload = true;
            InitPlugActivity.openReset(getContext());
        });

        // Only the tag is used, while flag and obj are ignored. NETWORK has no case, so tapping
        // the network row does nothing.
        adapter.setOnItemEventListener((tag, flag, obj) -> {
            switch (tag) {
                // go to new fragment
                case SHARE_DEVICE:
                    goShareFragment();
                    break;

                case POWER_STATE:
                    // Set before navigating so the power row is refreshed when this fragment
                    // becomes visible again.
                    isNeedReloadPower = true;
                    goToSubFragment(new IotPowerStateFragment());
                    break;

                case LED_STATE:
                    goToSubFragment(new PlugLightFragment());
                    break;

                case CHANGE_PASSWORD:
                    goToSubFragment(new ChangePwFragment());
                    break;

                case DATE_AND_TIME:
                    goToSubFragment(new DateAndTimeFragment());
                    break;

                case OUTLET:
                    goToSubFragment(new IotDeviceNameFragment());
                    break;

                case SWITCH_STATE:
                    goToSubFragment(new SwitchStatisticsFragment());
                    break;

                default:
                    break;
            }
        });
    }

    private void initData() {
        setTopInfo(false);
        adapter.loadData(getItemList());
        loadData();
    }

    /**
     * true computes current network info from the device's cached beans, and false passes null so
     * the card shows no current connection. The null checks cover calls made before the views
     * exist or when no device was found.
     */
    private void setTopInfo(boolean isGreen) {
        if (device != null && mTopCard != null) {
            mTopCard.getBuilder()
                    .setDeviceName(device.getDeviceName())
                    .setDeviceType(device.getModel())
                    .setImageUrl(device.getProductImageUrl())
                    .setImagePlaceholder(device.getProductHolder())
                    .setSupportNetType(getSupportNetType())
                    .setCurrentNetInfo(isGreen ? getCurrentNetInfo() : null)
                    .apply();
        }
    }

    /**
     * Hides the list and all action buttons except delete, puts the load view in its first mode,
     * and starts the presenter's login. The result callbacks decide which views come back.
     */
    private void loadData() {
        Log.d(TAG, "loadData");
        recyclerView.setVisibility(View.GONE);
        rebootButton.setVisibility(View.GONE);
        divideLine.setVisibility(View.GONE);
        restoreButton.setVisibility(View.GONE);
        resetNetworkLayout.setVisibility(View.GONE);
        logoutButton.setVisibility(View.GONE);
        logoutDividerLine.setVisibility(View.GONE);

        loadView.setMode(0);
        presenter.loginDeviceAndLoadData();
    }

    /**
     * Rows are built in a fixed order, with two BlankItem spacers splitting them into three
     * groups, and all right texts start empty. Each call makes new row objects and overwrites
     * powerStateItem and networkItem, so those fields match the adapter only for the last list it
     * loaded.
     */
    private List<Viewable> getItemList() {
        List<Viewable> list = new ArrayList<>();

        list.add(new RemoteSubItem(false, OUTLET, Utility.getResString(com.mcu.bralerex.R.string.smart_plug_position_and_name_title), ""));
        powerStateItem = new RemoteSubItem(true, POWER_STATE, Utility.getResString(com.mcu.bralerex.R.string.common_power_on_state), "");
        list.add(powerStateItem);

        list.add(new BlankItem());
        networkItem = new RemoteSubItem(false, NETWORK, Utility.getResString(com.mcu.bralerex.R.string.common_Network), "", 0);
        // The network row hides its arrow and has no tap case, so it only displays the connected
        // network.
        networkItem.setHideNext(true);
        list.add(networkItem);

        list.add(new RemoteSubItem(false, LED_STATE, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_tip_light_section_led_item_label), ""));
        list.add(new RemoteSubItem(true, DATE_AND_TIME, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_system_section_date_and_time_item_label), ""));
        list.add(new BlankItem());
        list.add(new RemoteSubItem(false, CHANGE_PASSWORD, Utility.getResString(com.mcu.bralerex.R.string.common_changePassword), ""));
        list.add(new RemoteSubItem(true, SHARE_DEVICE, Utility.getResString(com.mcu.bralerex.R.string.common_share_button), ""));

        return list;
    }

    /**
     * The loading dialog is kept in a field so rebootDeviceResult can dismiss it when the
     * presenter reports back.
     */
    private void rebootDevice() {
        if (getContext() == null) {
            return;
        }

        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        builder.setTitle(com.mcu.bralerex.R.string.common_Reboot)
                .setMessage(com.mcu.bralerex.R.string.remote_config_reboot_dialog_message)
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null)
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> {
                    dialog.dismiss();
                    rebootLoadingDialog = new LoadingDialog(getContext());
                    rebootLoadingDialog.show();

                    presenter.rebootDevice();
                });
        builder.show();
    }

    private void restoreDevice() {
        if (getContext() == null) {
            return;
        }


        // The dialog's buttons are told apart by identity, by comparing the clicked view with the
        // dialog's own cancel and save buttons.
        RestoreDialog dialog = new RestoreDialog(getContext(), device.getIsSupportWifi(), true, false);
        dialog.setOnClickListener((view) -> {
            if (view == dialog.cancelButton) {
                dialog.dismiss();
            } else if (view == dialog.saveButton) {
                dialog.dismiss();
                restoreLoadingDialog = new LoadingDialog(getContext());
                restoreLoadingDialog.show();

                presenter.restoreDevice();
            }
        });
        dialog.show();
    }

    private void deleteDevice() {
        if (getContext() == null) {
            return;
        }

        // Unlike reboot and restore, no loading dialog is shown; confirming calls the presenter at
        // once, and deleteDeviceResult handles the outcome.
        SingleTitleDialogBuilder builder = new SingleTitleDialogBuilder(getContext());
        builder.setTitle(com.mcu.bralerex.R.string.devices_page_delete_dialog_message)
                .setTitleStyle(Utility.getResColor(com.mcu.bralerex.R.color.font_primary), true, 17)
                .setConfirmButton(com.mcu.bralerex.R.string.common_view_delete_button, Utility.getResColor(com.mcu.bralerex.R.color.red_6))
                .setCancelButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, Utility.getResColor(com.mcu.bralerex.R.color.b_6))
                .setDialogListener(new SingleTitleDialogBuilder.DialogListener() {
                    @Override
                    public void onClickConfirmButton() {
                        presenter.deleteDevice();
                    }

                    @Override
                    public void onClickCancelButton() {

                    }
                });
        builder.create().show();
    }

    //****************  presenter callback  *******************//
    @Override
    public void loginDeviceFailed(boolean isPasswordError) {
        // A password failure is split by comparing the stored password with the default one. Any
        // other failure also reveals the reset-network entry.
        Log.d(TAG, "loginDeviceFailed isPasswordError: " + isPasswordError );
        if (isPasswordError) {
            // a device still using the default password is treated as uninitialized
            if (device.getPassword().equals(device.getDefaultPassword())) {
                loadView.setMode(4);
            } else {
                loadView.setMode(3);
            }
        } else {
            resetNetworkLayout.setVisibility(View.VISIBLE);
            loadView.setMode(1);
        }
        setTopInfo(false);
    }

    @Override
    public void loadDataAllFinish(boolean isSuccess) {

        // A false result stops the loading view, reveals the list and action buttons, removes the
        // reset-network entry and shows the card with current network info. A true result sets
        // load-view mode 2 and leaves the content hidden.
        if (!isSuccess) {
            loadView.stopLoading();
            resetNetworkLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            rebootButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
            logoutDividerLine.setVisibility(View.VISIBLE);
            divideLine.setVisibility(View.VISIBLE);
            restoreButton.setVisibility(View.VISIBLE);
            setTopInfo(true);
            return;
        }

        loadView.setMode(2);
        setTopInfo(false);
    }

    @Override
    public void getPowerStateResult(boolean isSuccess) {
        // Skipped when the rows have not been built yet, because refreshPowerState writes into
        // powerStateItem.
        if (isSuccess && powerStateItem != null) {
            refreshPowerState();
        }
    }

    @Override
    public void loadWifiInfoResult(boolean isSuccess) {
        if (isSuccess && networkItem != null) {
            // The raw Wi-Fi signal is turned into a mode, and each mode picks an icon: 0 gives
            // wifiicon_4, 1 gives _3, 2 gives _2 and any other value gives _1. For example, mode 2
            // shows wifiicon_2 next to the network name.
            BC_WIFI_CFG_BEAN bcWifiCfgBean = device.getCommonBean().getWiFiConfig(-1);
            int signalMode = BC_UDID_BEAN.getSignalMode(bcWifiCfgBean.getWifiSignal());
            int resId;
            if (signalMode == 0) {
                resId = com.mcu.bralerex.R.drawable.setting_netword_wifiicon_4;
            } else {
                if (1 == signalMode) {
                    resId = com.mcu.bralerex.R.drawable.setting_netword_wifiicon_3;
                } else if (2 == signalMode) {
                    resId = com.mcu.bralerex.R.drawable.setting_netword_wifiicon_2;
                } else {
                    resId = com.mcu.bralerex.R.drawable.setting_netword_wifiicon_1;
                }
            }

            networkItem.setTextLeftDrawable(resId);

            String wifi = bcWifiCfgBean.essid();
            networkItem.setRightText(wifi);
            // Only the network row is redrawn, found by its tag; with the list as built, that is
            // index 3.
            adapter.notifyItemChanged(getPositionByTag(NETWORK));
            setTopInfo(true);
        }
    }

    @Override
    public void rebootDeviceResult(boolean isSuccess) {
        // Null until a reboot has been confirmed, which is the only place the dialog is created.
        if (rebootLoadingDialog != null) {
            rebootLoadingDialog.dismiss();
        }

        if (isSuccess && getActivity() != null) {
            getActivity().finish();
        } else {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
        }
    }

    @Override
    public void restoreDeviceResult(boolean isSuccess) {
        if (restoreLoadingDialog != null) {
            restoreLoadingDialog.dismiss();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void deleteDeviceResult(boolean isSuccess) {
        if (isSuccess && getActivity() != null) {
            getActivity().finish();
        } else {
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
        }
    }

    //****************  presenter callback  *******************//

    //****************  adapter item show  *******************//
    private int getPositionByTag(String tag) {
        // Scans in order and skips rows that are not RemoteSubItem, such as BlankItem. It returns
        // the first match, or -1 for null or empty data, an empty tag, or no match. Example:
        // OUTLET 0, POWER_STATE 1, blank 2, NETWORK 3, so NETWORK gives 3.
        List<Viewable> data = adapter.getData();

        if (data == null || data.isEmpty() || TextUtils.isEmpty(tag)) {
            return -1;
        }

        for (int i = 0; i < data.size(); i++) {
            Viewable item = data.get(i);
            if (!(item instanceof RemoteSubItem)) {
                continue;
            }
            if (tag.equals(((RemoteSubItem) item).getTag())) {
                return i;
            }
        }

        return -1;
    }

    //****************  adapter item show  *******************//


    private void refreshPowerState() {
        String text;
        // Reads the cached power-on setting from the device bean rather than asking the device, so
        // it shows whatever the last load or the power-state page stored.
        if (device.getDeviceBean().getSmartPlugPowerOnState().iEnable()) {
            text = Utility.getResString(com.mcu.bralerex.R.string.common_power_on_title);
        } else {
            text = Utility.getResString(com.mcu.bralerex.R.string.common_power_off_title);
        }

        powerStateItem.setRightText(text);
        int position = getPositionByTag(POWER_STATE);
        adapter.notifyItemChanged(position);
    }

    /**
     * share
     */
    private void goShareFragment() {
        BCFragment fragment = new ShareFragment();
        // ShareFragment reads the device UID and the page title from these two argument keys.
        Bundle bundle = new Bundle();
        bundle.putString("UID_TO_SHARE", device.getDeviceUid());
        bundle.putString("FRAGMENT_TITLE", Utility.getResString(com.mcu.bralerex.R.string.common_share_button));
        fragment.setArguments(bundle);
        goToSubFragment(fragment);
    }

    private void logoutDevice() {
        // Logging out closes the connection asynchronously, sets the stored password back to the
        // default and saves the device. A later password failure then takes the default-password
        // branch in loginDeviceFailed.
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        builder.setTitle(com.mcu.bralerex.R.string.common_log_out)
                .setMessage(com.mcu.bralerex.R.string.device_log_out_tip1)
                .setPositiveButton(com.mcu.bralerex.R.string.common_log_out, (dialog, which) -> {
                    device.closeDeviceAsync();
                    device.setPassword(device.getDefaultPassword());
                    if (GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_device_log_out_success);
                        onBackPressed();
                    } else {
                        Utility.showToast(com.mcu.bralerex.R.string.common_device_log_out_fail);
                        BCLog.e(TAG, "logoutDevice: modify device error");
                    }
                }).setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null, true);
        builder.create().show();
    }

    /**
     * Types are added in the order wired, Wi-Fi, SIM, and UNKNOWN is added only when none apply.
     * Example: a device that supports Wi-Fi only gives [WIFI], and one with Wi-Fi and wire gives
     * [WIRED, WIFI].
     */
    private List<NetInfo.NetType> getSupportNetType() {
        boolean isWirelessSupported = device.getIsSupportWifi();
        boolean isWiredSupported = device.getDBInfo().getIsSupportWire();
        boolean isPrSupported = device.getIsSupportSimModuleFromSDK() || device.getSongP2PType().getIsGoSeries();
        List<NetInfo.NetType> typeList = new ArrayList<>();
        if (isWiredSupported) {
            typeList.add(NetInfo.NetType.WIRED);
        }
        if (isWirelessSupported) {
            typeList.add(NetInfo.NetType.WIFI);
        }
        if (isPrSupported) {
            typeList.add(NetInfo.NetType.SIM);
        }
        if (typeList.isEmpty()) {
            typeList.add(NetInfo.NetType.UNKNOWN);
        }
        return typeList;

    }

    private NetInfo getCurrentNetInfo() {
        boolean isWiredSupported = device.getDBInfo().getIsSupportWire();
        boolean isWirelessSupported = device.getIsSupportWifi();
        boolean isPrSupported = device.getIsSupportSimModuleFromSDK() || device.getSongP2PType().getIsGoSeries();

        BC_WIFI_SIGNAL_BEAN wiFiSignal = device.getCommonBean().getWifiSignal(-1);
        BC_WIFI_CFG_BEAN wiFiConfig = device.getCommonBean().getWiFiConfig(-1);

        // a signal of 100 on a device that supports wire means it is on the wired network
        boolean isUsingWire = wiFiSignal.getSignal() == 100 && isWiredSupported;
        boolean isWifiConnected = !TextUtils.isEmpty(wiFiConfig.essid());
        NetInfo.NetType netType;

        // && binds tighter than ||, so this chooses wired either when the wire is in use or when
        // wired is the only supported type. Example: a wired-only device with signal 50 still gets
        // WIRED.
        if (isUsingWire || !(isPrSupported || isWirelessSupported) && isWiredSupported) {
            netType = NetInfo.NetType.WIRED;

        } else if (isWirelessSupported && isWifiConnected) {
            netType = NetInfo.NetType.WIFI;
        } else if (isPrSupported) {
            netType = NetInfo.NetType.SIM;
        } else {
            netType = NetInfo.NetType.UNKNOWN;
        }

        int signStrength;
        int netTypeIndex;
        // When that command has succeeded before, the device's own net-info type replaces the
        // guess above: 0 means wired with zero strength, 2 means Wi-Fi, and any other value means
        // SIM.
        if (device.getCMDHistory().getHasSucceedHistory(2386)) {
            BC_DEVICE_NET_INFO_BEAN deviceNetInfo = device.getDeviceBean().getDeviceNetInfo();
            int type = deviceNetInfo.getNetType();
            if (type == 0) {
                netType = NetInfo.NetType.WIRED;
                signStrength = 0;
                netTypeIndex = 0;
            } else if (type == 2) {
                netType = NetInfo.NetType.WIFI;
                signStrength = deviceNetInfo.getWifiSignLevel();
                netTypeIndex = wiFiConfig != null ? wiFiConfig.getWifiProtocol() : 0;
            } else {
                netType = NetInfo.NetType.SIM;
                signStrength = deviceNetInfo.getSimSignLevel();
                netTypeIndex = deviceNetInfo.getSimMode();
            }
        } else {
            // Any type other than Wi-Fi takes its strength and mode from the 3G/4G info's raw
            // structure, and that includes WIRED and UNKNOWN.
            BC_3G_4G_INFO_BEAN information = device.getDeviceBean().get3G4GInfo();
            if (netType == NetInfo.NetType.WIFI) {
                signStrength = BC_UDID_BEAN.getSignalMode(wiFiSignal != null ? wiFiSignal.getSignal() : 0);
                netTypeIndex = wiFiConfig.getWifiProtocol();
            } else {
                signStrength = ((BC_3G_4G_INFO) information.origin).iSignalLevel;
                netTypeIndex = ((BC_3G_4G_INFO) information.origin).eMode;
            }
        }
        return new NetInfo(netType, netTypeIndex, signStrength);

    }

    /**
     * Lets the host decide whether back finishes the activity; read in onBackPressed.
     */
    public void setBackFinished(boolean backFinished) {
        isBackFinished = backFinished;
    }
}
