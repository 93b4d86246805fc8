/*
 * Lets the user type a Wi-Fi password, and in manual mode an SSID, then writes them into the
 * shared BC_WIFI_CFG_BEAN and sends it to the device. setData must first supply the device, the
 * bean, whether to test first and the next-page runnable. A save tap validates the fields and
 * shows a waiting dialog. It then either writes the config at once or runs a remote Wi-Fi test and
 * writes only if that succeeds. Results come back through the two ICallbackDelegate fields, which
 * are unsubscribed on destroy. mIsSavePending lets a "save and skip" action cancel interest in an
 * outstanding write result.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.component.BCSnackBar;
import com.android.bc.component.TempBaseLoadingFragment;
import com.bc.library.component.editText.CustomEditText;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.util.Utility;

public class EditWifiPasswordFragment extends TempBaseLoadingFragment {

    private static final String TAG = "EditWifiPasswordFragment";

    /**
     * Argument key; when true the SSID field is hidden, the tip is shown and the title asks for a
     * password only.
     */
    public static final String EDIT_PW_ONLY = "EDIT_PW_ONLY";

    private CustomEditText mPwEdit;
    private CustomEditText mSSidEdit;
    private TextView mTip;
    private BC_WIFI_CFG_BEAN mWifiUiData;
    private Device mDevice;
    private boolean mIsNeedWifiTest;
    private Runnable mGoNextPageRunnable;
    private boolean mIsEditPwOnly;

    private ICallbackDelegate mWifiTestCallback;
    private ICallbackDelegate mSetWifiCallback;

    private View.OnClickListener mSaveAndSkipListener;
    private WaitingWifiConfigDialog mWaitingWifiConfigDialog;
    private AlertDialog mWifiConfigFailedDialog;
    /**
     * True from saveWifiConfig until its result is handled or onSaveAndSkip clears it; the
     * set-Wi-Fi callback acts only while it is true.
     */
    private boolean mIsSavePending;

    @Override
    protected void findContainerChildViews() {
        mPwEdit = getView().findViewById(R.id.password_edit);
        // An empty password passes the field check, and filterPasswordResult also lets length zero
        // through.
        mPwEdit.setIsAllowEmpty(true);
        mSSidEdit = getView().findViewById(R.id.ssid_edit);
        mTip = getView().findViewById(R.id.enter_tip);
        mBCNavigationBar.setRightText(Utility.getResString(R.string.common_dialog_save_button));
        mBCNavigationBar.setLeftText(Utility.getResString(R.string.common_dialog_cancel_button));

        // A missing arguments bundle throws here, is swallowed and leaves mIsEditPwOnly false,
        // which means manual SSID entry mode.
        try {
            mIsEditPwOnly = getArguments().getBoolean(EDIT_PW_ONLY, false);
        } catch (Exception e) {
        }

        if (mIsEditPwOnly) {
            mBCNavigationBar.setTitle(R.string.device_init_setup_wizard_wifi_settings_input_password);
        } else {
            mBCNavigationBar.setTitle(R.string.common_view_manual_input);
        }

        if (mIsEditPwOnly) {
            mSSidEdit.setVisibility(View.GONE);
        } else {
            mTip.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the input, copies it into mWifiUiData, shows the waiting dialog and then starts
     * either the test-then-save path or a direct save.
     */
    private void onSaveClick() {
        if (mWifiUiData == null || mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // Without admin rights nothing is sent to the device.
        if (!mDevice.getHasAdminPermission()) {
            showFailed(R.string.common_no_admin_permission_message);
            return;
        }
        if (mWifiUiData == null) {
            Utility.showErrorTag();
            return;
        }
        String result = "";
        // In password-only mode the bean keeps the SSID it already had.
        if (!mIsEditPwOnly) {
            if (!mSSidEdit.filterEditText()) {
                Log.d(TAG, "onSaveClick: ssid error");
                return;
            }
            result = mSSidEdit.getText();
            mWifiUiData.essid(result);
        }
        if (!filterPasswordResult()) {
            Log.d(TAG, "onSaveClick: password error");
            return;
        }
        mWifiUiData.password(mPwEdit.getText());
        // The country code is refreshed on every save, not only when the SSID changes.
        mWifiUiData.setCountryCode(Utility.getUserCountry());

        // The listener and the waiting dialog are created once and reused on later save taps.
        if (mSaveAndSkipListener == null) {
            mSaveAndSkipListener = (v) -> onSaveAndSkip();
        }
        if (mWaitingWifiConfigDialog == null) {
            mWaitingWifiConfigDialog = new WaitingWifiConfigDialog(
                    getContext(),
                    mSaveAndSkipListener);
        }
        mWaitingWifiConfigDialog.show();
        // A failure dialog left from an earlier test attempt is closed so it does not overlap the
        // waiting dialog.
        dismissFailedDialog();

        if (!mIsNeedWifiTest) {
            saveWifiConfig();
            return;
        }

        // The test callback is kept in mWifiTestCallback so removeCallbacksOnDestroy can
        // unsubscribe it; the bean is re-read inside the task and a null bean returns -1 instead
        // of being sent.
        mDevice.postAsync(() -> {
            BC_WIFI_CFG_BEAN uiData = mWifiUiData;
            if (uiData == null) {
                return -1;
            }
            return mDevice.remoteTestWifiInfo(uiData, -1);
        }, 2133, mWifiTestCallback = new ICallbackDelegate() {
            @Override
            public void resultCallback(Object sender, int msgId, Bundle data) {
                // Results for other devices are ignored; msgId 0 means the test passed and leads
                // straight to the real write.
                if (sender != mDevice) {
                    return;
                }
                if (msgId != 0) {
                    onWifiTestFailed();
                    return;
                }
                Log.d(getClass().getName(), "test (successCallback) --- mWifiTestCallback");
                if (mDevice == null) {
                    Utility.showErrorTag();
                } else {
                    saveWifiConfig();
                }
            }
        }, 30);
    }

    private boolean filterPasswordResult() {
        String result = mPwEdit.getText();
        // Since && binds tighter than ||, lengths 1 to 7 and above 63 are rejected: 0, 8 and 63
        // pass, while 7 and 64 fail and show the error text.
        if (result.length() > 0 && result.length() < 8 || result.length() > 63) {
            mPwEdit.setErrorText(Utility.getResString(R.string.enter_wifi_pw_failed_tip));
            return false;
        }
        return true;
    }

    private void onWifiTestFailed() {
        // The test result arrives through a callback, so the dialog work is posted to the UI
        // thread.
        runOnUiThread(() -> {
            dismissWaitingDialog();
            // The dialog is built once; its positive button saves and skips ahead, and its
            // negative button only closes it, leaving the user on this page to edit again.
            if (mWifiConfigFailedDialog == null) {
                mWifiConfigFailedDialog = new AlertDialog.Builder(getContext()).setMessage(
                        R.string.common_wifi_connection_failed).setPositiveButton(R.string.device_init_setup_wizard_wifi_settings_save, (dialog, which) -> {
                    // The positive button queues the config write and moves to the next page.
                    onSaveAndSkip();
                }).setNegativeButton(R.string.common_view_close, null).create();
            }
            if (!mWifiConfigFailedDialog.isShowing()) {
                mWifiConfigFailedDialog.show();
            }
        });
    }

    private void saveWifiConfig() {
        // Set before posting so the callback below accepts this write's result.
        mIsSavePending = true;
        mDevice.postAsync(
                () -> {
                    BC_WIFI_CFG_BEAN uiData = mWifiUiData;
                    if (uiData == null) {
                        return -1;
                    }
                    return mDevice.remoteSetWifiInfo(uiData, -1);
                }
                , 2074,
                mSetWifiCallback = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object sender, int msgId, Bundle data) {
                        // A result that arrives after onSaveAndSkip cleared the flag, or one for
                        // another device, is dropped, so the page does not advance twice.
                        if (sender != mDevice || !mIsSavePending) {
                            return;
                        }
                        mIsSavePending = false;
                        // A nonzero msgId shows the failure snackbar instead of advancing.
                        if (msgId != 0) {
                            onSaveWifiFailed();
                            return;
                        }
                        Log.d(getClass().getName(), "test (successCallback) --- mSetWifiCallback");
                        if (sender != mDevice) {
                            return;
                        }
                        if (mDevice == null) {
                            Utility.showErrorTag();
                        } else {
                            dismissWaitingDialog();
                            goNextPage();
                        }
                    }
                }, 30);
    }

    private void onSaveWifiFailed() {
        runOnUiThread(() -> {
            // The context is null once the fragment is detached, and then no snackbar can be
            // built.
            if (getContext() == null) {
                Log.e(getClass().getName(), "(run) --- context is null");
                return;
            }
            dismissWaitingDialog();

            // The snackbar button ends the whole setup activity rather than retrying.
            new BCSnackBar.Builder(getContext()).
                    setButtonText(R.string.device_init_setup_wizard_exit_init).
                    setMessageText(R.string.common_operate_failed).
                    setDelegate(() -> {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }).show();

        });

    }

    private void dismissWaitingDialog() {
        if (mWaitingWifiConfigDialog != null && mWaitingWifiConfigDialog.isShowing()) {
            mWaitingWifiConfigDialog.dismiss();
        }
    }

    private void dismissFailedDialog() {
        if (mWifiConfigFailedDialog != null && mWifiConfigFailedDialog.isShowing()) {
            mWifiConfigFailedDialog.dismiss();
        }
    }

    private void onSaveAndSkip() {
        // A save still pending is not sent again; its result is ignored once this clears it.
        if (!mIsSavePending) {
            // This write has no result callback, so its outcome is not reported to the user.
            mDevice.post(() -> {
                mDevice.openDevice();
                mDevice.remoteSetWifiInfo(mWifiUiData, -1);
            });
        }
        mIsSavePending = false;
        dismissWaitingDialog();
        goNextPage();
    }

    private void goNextPage() {
        // Runs the runnable passed to setData on the UI handler; setData must have supplied it
        // before any save path reaches here.
        mUIHandler.post(mGoNextPageRunnable);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // The tip names the SSID from the bean, so setData must be called before the page is
        // entered.
        if (mWifiUiData == null) {
            Log.e(getClass().getName(), "(callGetDataOnEnterPage) --- mWifiUiData is null");
            return;
        }
        mTip.setText(String.format(Utility.getResString(R.string.device_init_setup_wizard_wifi_settings_input_password_tip), mWifiUiData.essid()));
    }

    @Override
    protected void refreshDataAndItems() {
    }

    /**
     * Must be called before the page is shown; onSaveClick shows an error tag when the device or
     * bean is missing.
     */
    public void setData(Device device, BC_WIFI_CFG_BEAN uiData, boolean isNeedWifiTest, Runnable runnable) {
        mDevice = device;
        mWifiUiData = uiData;
        mIsNeedWifiTest = isNeedWifiTest;
        mGoNextPageRunnable = runnable;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    @Override
    protected void onTitleRightButtonClick() {
        onSaveClick();
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.init_edit_wifi_pw_page;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Both delegates are dropped for the device; either may still be null if its request was
        // never made.
        CmdSubscriptionCenter.unsubscribe(mDevice, mWifiTestCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetWifiCallback);
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected int getTitleTextRes() {
        return 0;
    }
}
