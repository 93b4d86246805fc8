/*
 * Collects a Wi-Fi SSID and password and sends them to the device currently being edited. The
 * navigation bar's save action validates both fields and checks admin permission. It then either
 * runs a connection test on the device or saves the settings directly. While the test runs, a
 * waiting dialog offers a button that skips the test and saves anyway; a passed test goes on to
 * save, and a failed one shows a tips dialog. Both command callbacks are kept in fields so they
 * can be unsubscribed when the fragment is hidden or the test is skipped.
 */
package com.android.bc.remoteConfig.wifi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class InputWifiSSIDFragment extends BCFragment {
    private static final String TAG = "InputWifiSSIDFragment";

    private CustomEditText mTvSsid;
    private CustomEditText mTvPassword;
    private TextView mHint;
    private BCNavigationBar mNav;

    /**
     * Created lazily on the first test and reused after that, so its skip handler is attached only
     * once.
     */
    private LoadingDialog mWaitingWifiConfigDialog;

    private AlertDialog mWifiTestFailTipsDialog;

    private Device mDevice;

    /**
     * These fields hold the same lambda instances passed to postAsync, which
     * CmdSubscriptionCenter.unsubscribe needs in order to detach them.
     */
    private ICallbackDelegate mSaveWifiCallback;
    private ICallbackDelegate mWifiTestCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.input_wifi_ssid_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNav = view.findViewById(R.id.nav);
        mNav.setTitle(com.mcu.bralerex.R.string.device_init_setup_wizard_wifi_settings_input_password);
        // The first handler goes back without saving; the second starts the save flow in
        // setWifiInfo.
        mNav.showEditMode(v -> { backToLastFragment(); }, v -> { setWifiInfo(); });

        mTvSsid = view.findViewById(R.id.tv_ssid);
        mTvPassword = view.findViewById(R.id.tv_password);
        // The field's own filter must not reject an empty password, because filterPasswordResult
        // applies the length rule itself.
        mTvPassword.setIsAllowEmpty(true);
        mHint = view.findViewById(R.id.tv_hint);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false and null, which hides the SSID field and shows the hint
            // instead.
            boolean showSSID = bundle.getBoolean("showSSID");
            String ssid = bundle.getString("SSID");
            // Exactly one of the SSID field and the hint is visible, depending on showSSID.
            mTvSsid.setVisibility(showSSID ? View.VISIBLE : View.GONE);
            mTvSsid.setText(ssid);
            mHint.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.wifi_config_password_dialog_message), ssid));
            mHint.setVisibility(showSSID ? View.GONE : View.VISIBLE);
        }
        setHideKeyboardListener(view);
    }

    private void setWifiInfo() {
        // Short-circuit evaluation means the password is not checked, and gets no error text, when
        // the SSID filter already fails.
        if (!mTvSsid.filterEditText() || !filterPasswordResult()) {
            Log.d(TAG, "setWifiInfo: ssid or password error");
            return;
        }
        String ssid = mTvSsid.getText();
        String password = mTvPassword.getText();
        // The device is fetched at save time and stored for the later callbacks. A null device is
        // not stopped by the permission check below.
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice != null && !mDevice.getHasAdminPermission()) {
            runOnUiThread(() -> {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_admin_permission_message);
            });
            return;
        }

        performSetWifi(ssid,password);
    }

    // An empty password is allowed; otherwise it must be 8 to 63 characters long.
    private boolean filterPasswordResult() {
        String password = mTvPassword.getText();
        // && binds tighter than ||. Length 5 is non-empty and under 8, so it fails. Length 0 makes
        // both parts false, so it passes. Length 64 fails on the second part.
        if (password.length() > 0 && password.length() < 8 || password.length() > 63) {
            mTvPassword.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.enter_wifi_pw_failed_tip));
            return false;
        }
        return true;
    }

    private void showWifiConfigDialog() {
        // On reuse, the skip handler reads the fields' current text at click time rather than the
        // values tested.
        if (mWaitingWifiConfigDialog == null && getContext() != null) {
            mWaitingWifiConfigDialog = new LoadingDialog(getContext(), true);
            mWaitingWifiConfigDialog.setLoadingText(
                    Utility.getResString(com.mcu.bralerex.R.string.device_init_setup_wizard_wifi_settings_setting_wifi));
            mWaitingWifiConfigDialog.setButtonText(
                    Utility.getResString(com.mcu.bralerex.R.string.device_init_setup_wizard_wifi_settings_skip_and_save));
            mWaitingWifiConfigDialog.setOnClickDialogListener(() -> {
                // Detaching the test callback first stops a late test result from dismissing the
                // dialog or saving a second time.
                CmdSubscriptionCenter.unsubscribe(mDevice, mWifiTestCallback);
                setWifi(mTvSsid.getText(), mTvPassword.getText());
                mWaitingWifiConfigDialog.dismiss();
            });
        }
        mWaitingWifiConfigDialog.show();
    }

    private void performSetWifi(String ssid,String password) {
        // The test path ends in setWifi too, either after a passed test or when the user skips it.
        if (isSupportWifiTest()) {
            wifiTest(ssid, password);
        } else {
            setWifi(ssid, password);
        }
    }

    private void wifiTest(final String ssid, final String password) {
        showWifiConfigDialog();
        // The task copies the device's Wi-Fi config for this channel and overrides the SSID,
        // password and user country. It then sends it as a test request. The callback treats cmdId
        // 0 as success and anything else as failure.
        mDevice.postAsync(() -> {
            BC_WIFI_CFG_BEAN tmpWifi = mDevice.getCommonBean().getWiFiConfig(mCmdChannelId);
            tmpWifi.essid(ssid);
            tmpWifi.password(password);
            tmpWifi.setCountryCode(Utility.getUserCountry());
            return mDevice.remoteTestWifiInfo(tmpWifi, mCmdChannelId);
        }, 2133, mWifiTestCallback = (data, cmdId, jsonElement) -> {
            if(cmdId != 0){
                Log.d(getClass().toString(), "mWifiTestCallback failCallback: ");
                onWifiTestFailed();
            }else{
                Log.d(getClass().toString(), "mWifiTestCallback successCallback: ");
                mWaitingWifiConfigDialog.dismiss();
                setWifi(ssid, password);
            }
        });
    }

    private void setWifi(final String ssid, final String password) {
        // Progress is stopped only on failure, because on success the fragment leaves through
        // backToLastFragment.
        mNav.showProgress();

        // Builds the same modified config as wifiTest but sends it as a save request.
        mDevice.postAsync(() -> {
            BC_WIFI_CFG_BEAN tmpWifi = mDevice.getCommonBean().getWiFiConfig(mCmdChannelId);
            tmpWifi.essid(ssid);
            tmpWifi.password(password);
            tmpWifi.setCountryCode(Utility.getUserCountry());
            return mDevice.remoteSetWifiInfo(tmpWifi, mCmdChannelId);
        }, 2074, mSaveWifiCallback = (data, cmdId, jsonElement) -> {
            if(cmdId != 0){
                onSetWifiFailed();
            } else {
                backToLastFragment();
            }
        });
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Both callbacks are detached so a result arriving after the fragment is hidden does not
        // touch its views or navigation.
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveWifiCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mWifiTestCallback);
    }

    private boolean isSupportWifiTest() {
        BC_WIFI_SIGNAL_BEAN tmpWifiSignal = mDevice.getCommonBean().getWifiSignal(mCmdChannelId, mChannelType);
        // The test is offered only when the device reports support and its signal data shows a
        // cable connection; a null signal bean means no test.
        return mDevice.getIsSupportWifiTest() && tmpWifiSignal != null && tmpWifiSignal.isCableNetwork();
    }

    private void onSetWifiFailed() {
        mNav.stopProgress();
        Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.common_setting_info_failed));
    }

    private void onWifiTestFailed() {
        // The waiting dialog is closed before the tips dialog appears, so the two never show
        // together.
        mWaitingWifiConfigDialog.dismiss();
        // The tips dialog is created once. The help button is added only when
        // AppClient.getIsBralerexClient() returns true.
        if (mWifiTestFailTipsDialog == null) {
            BCDialogBuilder builder = new BCDialogBuilder(getContext())
                    .setMessage(com.mcu.bralerex.R.string.common_wifi_connection_failed)
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, (dialogInterface, i) -> {
                        mWifiTestFailTipsDialog.dismiss();
                    });
            if(AppClient.getIsBralerexClient()) {
                builder.setPositiveButton(com.mcu.bralerex.R.string.common_click_for_help, (dialogInterface, i) -> {
                    mWifiTestFailTipsDialog.dismiss();
                    goWifiHelpWeb();
                });
            }
            mWifiTestFailTipsDialog = builder.create();
            // Touching outside does not close it, so the user has to pick a button.
            mWifiTestFailTipsDialog.setCanceledOnTouchOutside(false);
        }
        mWifiTestFailTipsDialog.show();
    }

    private void goWifiHelpWeb() {
        // Opens a fixed help article in the in-app web view, passing the URL and title through
        // that activity's extra keys.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", "https://support.vendor.example/hc/en-us/articles/360006893253-Wi-Fi-Test-Failed");
        intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(com.mcu.bralerex.R.string.common_view_help));
        startActivity(intent);
    }

    @Override
    public void backToLastFragment() {
        // Closing the keyboard before leaving keeps it from staying open over the previous screen.
        hideSoftInput();
        super.backToLastFragment();
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        // Returning true marks the back press as handled, so navigation goes only through
        // backToLastFragment.
        backToLastFragment();
        return true;
    }
}
