/*
 * Runs the Wi-Fi step of device setup. It lists the networks held in the view model's Wi-Fi
 * config, lets the user pick one, and writes the choice back to the device. Picking an open
 * network saves it directly, or, when the device supports a Wi-Fi test over its current cable
 * link, first runs a remote test behind a waiting dialog. Encrypted networks and manual entry open
 * a password page. init builds the adapter and list that setListener and refreshDataAndItems use,
 * so it must run first. The refresh and cable choices first align the config's country code with
 * the phone's locale.
 */
package com.bralerex.init.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.bc.jna.BC_UDID;
import com.android.bc.jna.BC_WIFI_CFG;
import com.android.bc.jna.BC_WIFI_SIGNAL;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.LogUtils;
import com.bc.resources.R;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.extension.DeviceGetDataKt;
import com.bralerex.devices.extension.bean.BCWIfiSignalExtKt;
import com.bralerex.devices.extension.bean.BCWifiCfgExtKt;
import com.bralerex.init.ui.screen.InitWifiScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WifiInitFragment extends InitStepBaseFragment {

    private static final String TAG = "WifiInitFragment";

    private InitDeviceViewModel viewModel;

    private InitWifiScreen screen;

    /**
     * Rebuilt in place by refreshDataAndItems from the config's udid list; null until init runs.
     */
    private List<InitWifiAdapter.ItemContent> mWifiListModel;
    private InitWifiAdapter mAdapter;
    /**
     * Created lazily on the first open-network test and reused afterwards; its button skips the
     * test through onSaveAndSkip.
     */
    private LoadingDialog mWaitingWifiConfigDialog;

    private AlertDialog mWifiConfigFailedDialog;

    private View.OnClickListener mSaveAndSkipListener;

    /**
     * Cleared by onSaveAndSkip so that test callbacks arriving after the user skipped do nothing;
     * nothing in this class sets it back to true.
     */
    private boolean isShowWifiTestResult = true;

    @Override
    protected View getContainerLayout() {
        // Kept in a field because init and the listeners call the screen's widgets directly.
        screen = new InitWifiScreen(requireContext());
        return screen;
    }

    protected void setListener() {
        mAdapter.setOnItemClickListener((v, position) -> {
            BC_WIFI_CFG wifiCfg = viewModel.getWifiCfg();
            if (wifiCfg == null) {
                LogUtils.showErrorTag();
                return;
            }
            // Out-of-range positions are ignored, since the position indexes the config's udid
            // list.
            if (position >= 0 && position < wifiCfg.udidList.size) {
                BC_UDID wifiUdid = BCWifiCfgExtKt.getUDID(wifiCfg, position);
                if (wifiUdid == null) {
                    return;
                }

                // The SSID is written into the shared config before branching, so the test,
                // setWifiInfo and later steps that read the config see the chosen network.
                BCWifiCfgExtKt.setSsid(wifiCfg, BCWifiCfgExtKt.getUdidString(wifiUdid));
                if (!BCWifiCfgExtKt.isEncrypt(wifiUdid)) {
                    if (isSupportWifiTest()) {
                        // show dialog wait
                        if (null == mWaitingWifiConfigDialog) {
                            mWaitingWifiConfigDialog = new LoadingDialog(getContext(), true);
                            mWaitingWifiConfigDialog.setButtonText(
                                    getContext().getString(R.string.device_init_setup_wizard_wifi_settings_skip_and_save));
                            mWaitingWifiConfigDialog.setOnClickDialogListener(this::onSaveAndSkip);
                        }
                        mWaitingWifiConfigDialog.show();

                        // Both callbacks return null for the Kotlin-style function type. Each
                        // first checks isShowWifiTestResult, so a result arriving after a skip
                        // neither closes dialogs nor saves again.
                        viewModel.remoteTestWifiInfo(wifiCfg, () -> {
                            if (!isShowWifiTestResult) {
                                BCLog.i(TAG, "onSaveClick: no test result");
                                return null;
                            }
                            dismissWaitingDialog();
                            setWifiInfo();
                            return null;
                        }, errorCode -> {
                            if (!isShowWifiTestResult) {
                                BCLog.i(TAG, "onSaveClick: no test result");
                                return null;
                            }
                            dismissWaitingDialog();
                            onWifiTestFailed();
                            return null;
                        });
                    } else {
                        setWifiInfo();
                    }
                } else {
                    // An encrypted network needs a password, so only the password field is asked
                    // for (EDIT_PW_ONLY true); the manual-input button passes false.
                    goEditWifiPwPage(true);
                }
            }
        });

        screen.setOnManualInputClickListener(v -> goEditWifiPwPage(false));

        screen.setOnRefreshButtonClickListener(v -> {
            BC_WIFI_CFG wifiCfg = viewModel.getWifiCfg();
            if (wifiCfg == null) {
                LogUtils.showErrorTag();
                return;
            }
            screen.refreshing(true);
            // Example: with phone locale country "DE" and config code "DE", the list refreshes at
            // once. If the config holds "US", setCountryCode writes "DE" first and refreshes only
            // after that write succeeds.
            if (Locale.getDefault().getCountry().equals(
                    BCWifiCfgExtKt.getCountryCodeString(wifiCfg))) {
                refreshWifiInfo();
            } else {
                setCountryCode(true);
            }
        });

        screen.setOnUseCableButtonClickListener(v -> {
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.config_views_no_available_devices_dialog_title)
                    .setMessage(R.string.init_wifi_choose_cable_dialog_msg)
                    .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                        // Choosing cable still sends the phone's country code, and moves on
                        // without waiting for the write's result.
                        setCountryCode(false);
                        goNextPage();
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> dialog.dismiss())
                    .show();
        });
    }

    private void goEditWifiPwPage(boolean editPwOnly) {
        InitEditWifiPasswordFragment editWifiPwFragment = new InitEditWifiPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EDIT_PW_ONLY", editPwOnly);
        editWifiPwFragment.setArguments(bundle);

        Fragment parent = getParentFragment();
        // The completion callback removes this fragment from mPageNameList and sends the password
        // page on to a new InitBaseFragment instance.
        editWifiPwFragment.setData(isSupportWifiTest(),
                () -> {
                    mPageNameList.remove(WifiInitFragment.this);
                    editWifiPwFragment.goToSubFragment(InitBaseFragment.Companion.newInstance(false));
                });

        // The page opens only when this fragment's parent is an InitBaseFragment; otherwise the
        // click does nothing.
        if (parent instanceof InitBaseFragment) {
            ((InitBaseFragment) parent).goToSubFragment(editWifiPwFragment);
        }
    }

    private boolean isSupportWifiTest() {
        BC_WIFI_SIGNAL wifiSignalCfg = viewModel.getWifiSignalCfg();
        // The test is offered only when the device supports it, the signal config has been loaded,
        // and isCableNetwork reports true for it.
        return DeviceGetDataKt.isSupportWifiTest(viewModel.getDbDevice())
                && wifiSignalCfg != null
                && BCWIfiSignalExtKt.isCableNetwork(wifiSignalCfg);
    }

    @Override
    protected void init() {
        // Scoped to the activity's store, so this fragment gets the same view model instance as
        // other users of that store.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(InitDeviceViewModel.class);
        // viewModel is assigned before this check; without a view, the list, adapter and listeners
        // stay unset.
        if (getView() == null) {
            return;
        }

        mWifiListModel = new ArrayList<>();
        mAdapter = new InitWifiAdapter(getContext());
        screen.setWifiAdapter(mAdapter);
        setWifiTips();
        setListener();
        refreshDataAndItems();
    }

    private void setWifiTips() {
        ProfileDeviceInfoBean deviceInfoBean = DeviceGetDataKt.getProfileDeviceInfoBean(viewModel.getDbDevice());
        if (deviceInfoBean == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        // Both flags are false when the wifi type matches neither constant.
        boolean support5G = deviceInfoBean.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G;
        boolean only24G = deviceInfoBean.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_ONLY_24G;
        screen.setIsSupport5G(support5G, only24G);
    }

    protected void refreshDataAndItems() {
        BC_WIFI_CFG wifiCfg = viewModel.getWifiCfg();
        if (wifiCfg == null) {
            BCLog.e(TAG, "(callGetDataOnEnterPage) --- mWifiUiData is null");
            return;
        }

        mWifiListModel.clear();
        // Stays -1 when the config has no SSID or none matches, so no row is selected; if several
        // entries share the SSID, the last one wins.
        int selectedPos = -1;
        for (int i = 0; i < wifiCfg.udidList.size; i++) {
            BC_UDID wifiUdid = BCWifiCfgExtKt.getUDID(wifiCfg, i);
            if (wifiUdid == null) {
                continue;
            }

            String ssidStr = BCWifiCfgExtKt.getUdidString(wifiUdid);
            boolean supportEncrypt = BCWifiCfgExtKt.getSupportEncrypt(wifiUdid);
            boolean isEncrypt = BCWifiCfgExtKt.isEncrypt(wifiUdid);
            // Wi-Fi 6 marking is hidden for battery devices even when the network reports it.
            boolean isWifi6 = BCWifiCfgExtKt.isWifi6Protocol(wifiUdid) && !viewModel.isBatteryDevice();
            mWifiListModel.add(new InitWifiAdapter.ItemContent(
                    ssidStr,
                    BCWifiCfgExtKt.getSignalMode(wifiUdid.iSignal),
                    supportEncrypt && isEncrypt,
                    wifiUdid.eType,
                    isWifi6
            ));

            if (!TextUtils.isEmpty(BCWifiCfgExtKt.getSsid(wifiCfg)) &&
                    BCWifiCfgExtKt.getSsid(wifiCfg).equals(ssidStr)) {
                selectedPos = i;
            }
        }

        mAdapter.setWifiList(mWifiListModel);
        mAdapter.setSelectItem(selectedPos, false);
        mAdapter.notifyDataSetChanged();
    }

    private void setWifiInfo() {
        if (getContext() == null) {
            return;
        }

        String loadingContent = getContext().getString(R.string.common_setting_info);
        // mProgressBar comes from the base class. On success it stays up for its minimum display
        // time before advancing; on failure it is hidden at once and the failure is shown.
        mProgressBar.showWithContent(loadingContent);

        BC_WIFI_CFG wifiCfg = viewModel.getWifiCfg();
        if (wifiCfg != null) {
            viewModel.remoteSetWifiConfig(wifiCfg, () -> {
                mProgressBar.hideAfterMinimumTime();
                goNextPage();
                return null;
            }, errorCode -> {
                mProgressBar.hideImmediately();
                showSetupFailed();
                return null;
            });
        }
    }

    private void refreshWifiInfo() {
        // On success the selected SSID is moved to the front of the returned config, then the list
        // is rebuilt from viewModel.getWifiCfg().
        viewModel.remoteGetWifiInfo(wifiCfg -> {
            screen.refreshing(false);
            BCLog.d(TAG, "remote get wifi info success");
            BCWifiCfgExtKt.putSelectedSSIDToFirst(wifiCfg);
            refreshDataAndItems();
            return null;
        }, e -> {
            screen.refreshing(false);
            BCLog.d(TAG, "remote get wifi info failure " + e);
            onRefreshFailed();
            return null;
        });
    }

    /**
     * Saves the config without waiting for or reporting the result, silences pending test
     * callbacks, and advances. It is called from the waiting dialog's button and from the failure
     * dialog's Save button.
     */
    private void onSaveAndSkip() {
        BC_WIFI_CFG wifiCfg = viewModel.getWifiCfg();
        if (wifiCfg != null) {
            viewModel.remoteSetWifiConfig(wifiCfg, null, null);
        }

        isShowWifiTestResult = false;
        dismissWaitingDialog();
        goNextPage();
    }

    private void onWifiTestFailed() {
        if (mWifiConfigFailedDialog == null) {
            // Built once. Save writes the config and advances anyway; Close leaves the user on the list.
            mWifiConfigFailedDialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.common_wifi_connection_failed)
                    .setPositiveButton(R.string.device_init_setup_wizard_wifi_settings_save,
                            (dialogInterface, i) -> onSaveAndSkip())
                    .setNegativeButton(R.string.common_view_close, null)
                    .create();
        }
        // Stops a second show when a failed result arrives while the dialog is already open.
        if (!mWifiConfigFailedDialog.isShowing()) {
            mWifiConfigFailedDialog.show();
        }
    }

    private void dismissWaitingDialog() {
        if (mWaitingWifiConfigDialog != null && mWaitingWifiConfigDialog.isShowing()) {
            mWaitingWifiConfigDialog.dismiss();
        }
    }

    private void onRefreshFailed() {
        // Failure callbacks can arrive after the fragment is detached, and the toast is skipped
        // then.
        if (!isAdded()) {
            return;
        }

        if (getContext() != null) {
            BCToast.showToast(getContext(), R.string.common_refresh_refresh_failed);
        }
    }

    /**
     * On failure the refresh spinner is stopped and the list is left as it was; on success a
     * refresh follows only when needRefreshWhenSuccess is true.
     */
    private void setCountryCode(boolean needRefreshWhenSuccess) {
        String countryCode = Locale.getDefault().getCountry();
        BC_WIFI_CFG wifiCfg = viewModel.getWifiCfg();
        if (wifiCfg != null) {
            BCWifiCfgExtKt.setCountryCodeString(wifiCfg, countryCode);
            viewModel.remoteSetWifiConfig(wifiCfg, () -> {
                BCLog.d(TAG, "setCountryCode success");
                if (needRefreshWhenSuccess) {
                    refreshWifiInfo();
                }
                return null;
            }, errorCode -> {
                screen.refreshing(false);
                BCLog.e(TAG, "setCountryCode fail: " + errorCode);
                return null;
            });
        }
    }
}
