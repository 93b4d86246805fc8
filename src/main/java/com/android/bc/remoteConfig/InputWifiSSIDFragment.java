/*
 * Collects a Wi-Fi SSID and password for the device being edited and sends them to it. Saving
 * first checks admin permission. It then either runs a connection test on the device and applies
 * the settings only when that test passes, or applies them directly when testing is not available.
 * Both device commands go through postAsync with callbacks kept in fields, so onFragmentInVisible
 * can unsubscribe them when the page leaves view. A waiting dialog covers the test, a failure
 * dialog offers a retry or help, and the navigation bar's progress covers the apply step.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.CommonEditText;
import com.android.bc.deviceconfig.DeviceSetupConfig.WaitingWifiConfigDialog;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.info.AppClient;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class InputWifiSSIDFragment extends BCFragment {

    private BCNavigationBar mNav;
    /**
     * Assigned only when the user saves; every method reached from setWifiInfo reads it.
     */
    private Device mDevice;
    private ICallbackDelegate mSaveWifiCallback;

    private CommonEditText mTvSsid;
    private CommonEditText mTvPassword;
    private TextView mHint;
    private AlertDialog mWifiTestFailTipsDialog;
    private WaitingWifiConfigDialog mWaitingWifiConfigDialog;
    private ICallbackDelegate mWifiTestCallback;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.input_wifi_ssid_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNav = view.findViewById(R.id.nav);
        mNav.setTitle(R.string.device_init_setup_wizard_wifi_settings_input_password);
        // The edit-mode bar's left action discards the input and its right action starts
        // setWifiInfo.
        mNav.showEditMode(v -> backToLastFragment(), v -> setWifiInfo());

        mTvSsid = view.findViewById(R.id.tv_ssid);
        mTvPassword = view.findViewById(R.id.tv_password);
        mTvPassword.setIsCanShowTipsButton(true, "1." + Utility.getResString(R.string.edit_rule_2));
        mHint = view.findViewById(R.id.tv_hint);

        mTvPassword.hideLeftImage();
        mTvPassword.setEditInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTvSsid.hideLeftImage();
        mTvSsid.setIsFilterChinese(false);
        mTvSsid.setHint(R.string.common_SSID);
        mTvPassword.setHint(R.string.enter_wifi_pw_hint);
        // Devices that support QR setup get smaller first arguments for both fields than other
        // devices: 31 and 64, against 127 for each.
        if (GlobalAppManager.getInstance().getEditDevice().isSupportQRCode()) {
            mTvSsid.addTextChangedListener(31, 7);
            mTvPassword.addTextChangedListener(64, 5);
        } else {
            mTvSsid.addTextChangedListener(127, 7);
            mTvPassword.addTextChangedListener(127, 5);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // showSSID chooses between two layouts: an editable SSID field, or a hint naming the
            // passed SSID. When the field is hidden it still holds that SSID, which setWifiInfo
            // reads.
            final boolean showSSID = arguments.getBoolean("showSSID");
            String ssid = arguments.getString("SSID");
            mTvSsid.setVisibility(showSSID ? View.VISIBLE : View.GONE);
            mTvSsid.setText(ssid);
            mHint.setText(String.format(Utility.getResString(R.string.wifi_config_password_dialog_message), ssid));
            mHint.setVisibility(showSSID ? View.GONE:View.VISIBLE);
        }

        // Hide input keyboard when user click other part of page.
        setHideKeyboardListener(view);
    }

    private void setWifiInfo() {
        String ssid = mTvSsid.getText().toString();
        String password = mTvPassword.getText().toString();

        mDevice = GlobalAppManager.getInstance().getEditDevice();
        // Without admin permission nothing is sent and no progress or dialog appears, only a
        // toast.
        if (!mDevice.getHasAdminPermission()) {
            runOnUiThread(() -> BCToast.showToast(getContext(), R.string.common_no_admin_permission_message));
            return;
        }

        performSetWifi(ssid, password);
    }
    
    private void showWifiConfigDialog(){
        // The waiting dialog is built once and reused; its button sends the fields' current text
        // straight to setWifi, without the test.
        if (mWaitingWifiConfigDialog == null && getContext() != null){
            mWaitingWifiConfigDialog = new WaitingWifiConfigDialog(getContext(), v -> {
                setWifi(mTvSsid.getText().toString(), mTvPassword.getText().toString());
                mWaitingWifiConfigDialog.dismiss();
            });
        }

        mWaitingWifiConfigDialog.show();
    }

    private void performSetWifi(String ssid, String password){
        // The test runs only when the device reports support and its signal bean says it is on a
        // cable network; a null bean or a non-cable connection goes straight to setWifi.
        if (isSupportWifiTest()){
           wifiTest(ssid, password);
        }else{
            setWifi(ssid, password);
        }
    }

    private void wifiTest(final String ssid, final String password){
        showWifiConfigDialog();

        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The test bean also carries the user's country code, which the apply step in
                // setWifi does not set.
                BC_WIFI_CFG_BEAN bean = mDevice.getCommonBean().getWiFiConfig(-1);
                bean.essid(ssid);
                bean.password(password);
                bean.setCountryCode(Utility.getUserCountry());
                return mDevice.remoteTestWifiInfo(bean, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int errorCode) {
                onWifiTestFailed();
            }
        }, 2133,
                mWifiTestCallback = (successObj, errorCode, value) -> {
                    // A zero error code closes the waiting dialog and chains into setWifi with the
                    // same values; any other code, like a send failure through onFail, shows the
                    // failure dialog.
                    if (errorCode != 0) {
                        Log.d(getClass().toString(), "mWifiTestCallback failCallback: ");
                        onWifiTestFailed();
                    } else {
                        Log.d(getClass().toString(),"mWifiTestCallback successCallback: ");
                        mWaitingWifiConfigDialog.dismiss();
                        setWifi(ssid, password);
                    }
                }, 30);
    }

    private void setWifi(String ssid, String password){
        // Progress starts here and is stopped only on failure; on success the page is left through
        // backToLastFragment.
        mNav.showProgress();

        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                BC_WIFI_CFG_BEAN bean = mDevice.getCommonBean().getWiFiConfig(-1);
                bean.essid(ssid);
                bean.password(password);
                return mDevice.remoteSetWifiInfo(bean, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int errorCode) {
                onSetWifiFailed();
            }
        }, 2074,
                mSaveWifiCallback = (successObj, errorCode, value) -> {
                    if (errorCode != 0) {
                        onSetWifiFailed();
                    }else{
                        backToLastFragment();
                    }
                }, 30);
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        // Both callbacks are unsubscribed whether or not each was ever registered, so they stop
        // receiving replies once the page is hidden.
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveWifiCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mWifiTestCallback);
    }

    private boolean isSupportWifiTest(){
        BC_WIFI_SIGNAL_BEAN singal =  mDevice.getCommonBean().getWifiSignal(-1);
        return mDevice.getIsSupportWifiTest() && singal != null && singal.isCableNetwork();
    }

    private void onSetWifiFailed(){
        mNav.stopProgress();
        Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
    }

    private void onWifiTestFailed() {
        // The failure dialog is built once; its cancel button puts focus back on the password
        // field so the user can correct it.
        mWaitingWifiConfigDialog.dismiss();

        if (mWifiTestFailTipsDialog == null) {
            BCDialogBuilder builder = new BCDialogBuilder(getContext())
                    .setMessage(R.string.common_wifi_connection_failed)
                    .setNegativeButton(R.string.common_dialog_cancel_button,
                            (dialog, which) -> {
                                mWifiTestFailTipsDialog.dismiss();
                                mTvPassword.requestEditTextFocus();
                            });
            // The help button is only offered in the official client.
            if (AppClient.getIsBralerexClient()) {
                // Without this button the dialog offers only cancel.
                builder.setPositiveButton(R.string.common_click_for_help,
                        (dialog, which) -> {
                            mWifiTestFailTipsDialog.dismiss();
                            goWifiHelpWeb();
                        });
            }
            mWifiTestFailTipsDialog = builder.create();
            // Touching outside cannot dismiss the dialog, so the user must choose a button.
            mWifiTestFailTipsDialog.setCanceledOnTouchOutside(false);
        }
        mWifiTestFailTipsDialog.show();
    }

    private void goWifiHelpWeb() {
        // Opens the help page in WebViewActivity, passing the address and a localized title
        // through its extras.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY",
                "https://support.example/hc/en-us/articles/wifi-test-failed");
        intent.putExtra("WebViewActivity_TITLE_KEY",
                Utility.getResString(R.string.common_view_help));
        startActivity(intent);
    }

    @Override
    public void backToLastFragment(){
        // Overridden so every way out of the page, including the nav bar's left action and a
        // successful save, hides the keyboard first.
        hideSoftInput();
        super.backToLastFragment();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true means back is handled here rather than by the host.
        hideSoftInput();
        backToLastFragment();
        return true;
    }
}
