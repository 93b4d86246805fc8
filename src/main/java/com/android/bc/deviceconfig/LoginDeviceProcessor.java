/*
 * Drives one device login and reports a single RESULT for it. start adds the device to the SDK and
 * the app's device list if it is not already under control. It then closes and reopens the device
 * on the device's own thread, up to a retry count, and sorts the final state into one of three
 * outcomes. Open success goes either to account binding plus signature login or straight to
 * success. A password error goes to the relogin screen, and anything else goes to failure
 * handling. The fluent setters choose which dialogs and navigation happen, and results reach the
 * callback through finishedCallback on the UI thread.
 */
package com.android.bc.deviceconfig;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.bc.MainActivity;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ConnectingDialog;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class LoginDeviceProcessor {

    private static final String TAG = "LoginDeviceProcessor";

    /**
     * Outcome passed to Callback; mResult starts as SUCCEED and only the failure paths overwrite
     * it before reporting.
     */
    public enum RESULT {
        SUCCEED,            // including open and bind device
        CONNECT_FAIL,
        PASSWORD_ERROR,
        BIND_FAIL,
        BIND_BY_OTHER,
        SIGLOG_FAIL,
        ADD_FAIL,
    }

    public interface Callback {
        void onFinished(RESULT result);
    }

    /**
     * Main-looper handler; dialog and navigation work is posted here because the login loop and
     * SDK callbacks may run on other threads.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private BCFragment mFragment;

    private Device mDevice;

    /**
     * Behaviour flags, all enabled by default; the setters below change them only while no login
     * loop is running.
     */
    private boolean mShowConnectingDialog = true;
    private boolean mGotoInitProcessWhenNeed = true;
    private boolean mGotoReloginWhenNeed = true;
    private boolean mShowRetryDialogWhenFailed = true;
    private boolean mGotoPlayerActivityWhenSucceed = true;

    private Callback mCallback;

    /**
     * True from the start of the login loop until the loop ends; it blocks the setters and a
     * second start meanwhile.
     */
    private boolean mRunning;
    private boolean mSucceed;
    /**
     * Attempts left; the login loop decrements it on each check.
     */
    private int mRetryCount;
    private RESULT mResult = RESULT.SUCCEED;
    private ConnectingDialog mConnectingDialog;

    /**
     * Set when start itself added the device, so failure paths remove it again rather than leaving
     * a half-added device behind.
     */
    private boolean mIsDeviceAddedByMe;
    /**
     * Read once from the device at construction; when true, open success also needs bind and
     * signature login, and the connecting dialog stays up until those finish.
     */
    private boolean mNeedOpenSignatureLoginAfterConnection;

    public LoginDeviceProcessor(BCFragment fragment, Device device) {
        mFragment = fragment;
        mDevice = device;
        mNeedOpenSignatureLoginAfterConnection = device.getIsNeedLoginWithSignature();
    }

    /**
     * Each setter is ignored with an error tag while running and returns this so calls can be
     * chained before start.
     */
    public LoginDeviceProcessor setShowConnectingDialog(boolean showConnectingDialog) {
        if (mRunning) {
            Utility.showErrorTag();
            return this;
        }
        mShowConnectingDialog = showConnectingDialog;
        return this;
    }

    public LoginDeviceProcessor setShowInitProcessWhenNeed(boolean gotoInitProcess) {
        if (mRunning) {
            Utility.showErrorTag();
            return this;
        }
        mGotoInitProcessWhenNeed = gotoInitProcess;
        return this;
    }

    public LoginDeviceProcessor setGotoReloginWhenNeed(boolean gotoReloginWhenNeed) {
        if (mRunning) {
            Utility.showErrorTag();
            return this;
        }
        mGotoReloginWhenNeed = gotoReloginWhenNeed;
        return this;
    }

    public LoginDeviceProcessor setShowRetryDialogWhenFailed(boolean showRetryDialogWhenFailed) {
        if (mRunning) {
            Utility.showErrorTag();
            return this;
        }
        mShowRetryDialogWhenFailed = showRetryDialogWhenFailed;
        return this;
    }

    public LoginDeviceProcessor setGotoPlayerActivityWhenSucceed(boolean gotoPlayerActivityWhenSucceed) {
        if (mRunning) {
            Utility.showErrorTag();
            return this;
        }
        mGotoPlayerActivityWhenSucceed = gotoPlayerActivityWhenSucceed;
        return this;
    }

    /**
     * A device this instance added is removed on any non-SUCCEED result, then mResult is posted to
     * the callback; with no callback only the removal happens.
     */
    private void finishedCallback() {
        if (mIsDeviceAddedByMe
                && mResult != RESULT.SUCCEED
                && mDevice != null) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mDevice.getDeviceUUid());
        }

        if (mCallback != null) {
            UIHandler.post(() -> {
                Log.d(TAG, "on finished callback --- " + mResult);
                mCallback.onFinished(mResult);
            });
        }
    }

    private void showConnectDialogWhenNeed() {
        // The checks run inside the posted task so they see the state at display time; a non-null
        // dialog means one is already shown, so at most one exists.
        mUIHandler.post(() -> {
            if (!mShowConnectingDialog) {
                return;
            }
            if (mConnectingDialog != null) {
                return;
            }
            if (mFragment == null) {
                return;
            }
            Context context = mFragment.getContext();
            if (context == null) {
                return;
            }
            mConnectingDialog = new ConnectingDialog(context);
            mConnectingDialog.show();
        });
    }

    private void dismissConnectDialog() {
        Log.d(TAG, "dismissConnectDialog");
        // Dismissal waits 1000 ms, and clearing the field lets a later showConnectDialogWhenNeed
        // create a fresh dialog.
        mUIHandler.postDelayed(() -> {
            if (mConnectingDialog == null) {
                return;
            }
            mConnectingDialog.dismiss();
            mConnectingDialog = null;
        }, 1000);
    }

    public void start(Callback callback) {
        // Makes a single connection attempt.
        start(callback, 1);
    }

    public void start(Callback callback, int retryCount) {
        BCLog.i(TAG, "start");
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        if (mRunning) {
            Utility.showErrorTag();
            return;
        }

        mCallback = callback;

        // An uncontrolled device is added to the SDK first and then to the DB and list; if the SDK
        // step fails the DB step is skipped, partial state is removed and ADD_FAIL is reported
        // with no connection attempt.
        if (!GlobalAppManager.getInstance().isDeviceUnderControl(mDevice)) {
            if (!DeviceManager.getInstance().addDeviceToSdk(mDevice)
            || !GlobalAppManager.getInstance().addDeviceToDbAndDeviceList(mDevice, true)) {
                Utility.showErrorTag();
                GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mDevice.getDeviceUUid());
                mResult = RESULT.ADD_FAIL;
                finishedCallback();
                return;
            }
            mIsDeviceAddedByMe = true;
        } else {
            mIsDeviceAddedByMe = false;
        }

        mRunning = true;

        mSucceed = false;

        mRetryCount = retryCount;

        showConnectDialogWhenNeed();

        // login
        mDevice.post(() -> {
            // Example with retryCount 3: the checks see 3, 2 and 1, so there are at most three
            // attempts. The 2000 ms pause runs only while attempts remain, so none follows the
            // last attempt. With 0 the loop never runs and the existing state decides.
            while (!mSucceed && mRetryCount-- > 0) {
                // Closing first makes each attempt start from a closed device, with a 100 ms gap
                // before reopening.
                mDevice.closeDevice();
                Utility.threadSleep(100);
                mDevice.openDevice();
                BC_DEVICE_STATE_E state = mDevice.getDeviceState();
                if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    mSucceed = true;
                    break;
                }else if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.equals(state)){
                    // A password error also sets mSucceed, but only to stop retrying;
                    // onConnectFinished reads the state again and routes it to onPasswordError.
                    mSucceed=true;
                    break;
                }
                if (mRetryCount > 0) {
                    Utility.threadSleep(2000);
                }
            }
            // Cleared before the outcome is handled so a Retry button in the failure dialog can
            // call start again.
            mRunning = false;
            // In the signature flow the dialog is kept, and onSucceed, onPasswordError or onFailed
            // dismisses it instead.
            if (!mNeedOpenSignatureLoginAfterConnection) {
                dismissConnectDialog();
            }
            onConnectFinished();
        });
    }

    private void onConnectFinished() {
        Log.d(TAG, "onConnectFinished");
        if (mDevice == null) {
            return;
        }

        // The state is read again here rather than taken from the loop, so open success, password
        // error and every other state each take their own path.
        BC_DEVICE_STATE_E state = mDevice.getDeviceState();
        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            if (mNeedOpenSignatureLoginAfterConnection) {
                bindDevice();
            } else {
                onSucceed();
            }
        }else if(state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR){
            onPasswordError();
        } else {
            onFailed(RESULT.CONNECT_FAIL);
        }
    }

    private void bindDevice() {
        // Replies for other objects are ignored. A non-zero state fails via the UI handler, and
        // zero moves on to signature login.
        mDevice.bindDeviceToAccount((object, state, args) -> {
            if (object instanceof Device && mDevice.equals(object)) {
                if (state != 0) {
                    Log.d(TAG, "bindDevice failed callback from device ---  " + state);
                    // 12306: device is already bound by another account
                    if (12306 == state) {
                        mUIHandler.post(() -> onFailed(RESULT.BIND_BY_OTHER));
                    } else {
                        mUIHandler.post(() -> onFailed(RESULT.BIND_FAIL));
                    }
                    return;
                }

                Log.d(TAG, "bindDevice (successCallback) ---mBindDeviceCallback ");
                openSignatureLogin();
            }
        });
    }

    private void openSignatureLogin() {
        // Unlike binding, a failure here calls onFailed directly on the callback's thread.
        mDevice.openSignatureLogin((object, state, args) -> {
            // 0 and 5 are both treated as success
            if (state != 0
                    && 5 != state) {
                Log.d(TAG, "openSignatureLogin failed callback from device ---  " + state);
                Utility.showErrorTag();
                onFailed(RESULT.SIGLOG_FAIL);
                return;
            }

            Log.d(TAG, "openSignatureLogin (successCallback) --- ");
            onSucceed();
        });
    }

    private void onSucceed() {
        Log.d(TAG, "onSucceed");
        // In the plain flow start already dismissed the dialog, so only the signature flow
        // dismisses it here.
        if (mNeedOpenSignatureLoginAfterConnection) {
            dismissConnectDialog();
        }
        mUIHandler.post(() -> {
            if (mDevice == null) {
                return;
            }
            // The setup flow wins over the player when enabled and the device needs signature
            // login or shows the setup wizard; with both flags off no navigation happens.
            if (mGotoInitProcessWhenNeed
                && (mDevice.getIsNeedLoginWithSignature()
                    || mDevice.getIsShowSetupWizard())) {
                goInitProcess();
            } else if (mGotoPlayerActivityWhenSucceed) {
                gotoPlayerActivity();
            }
        });

        // The result is set after navigation is queued, and finishedCallback posts the report to
        // UIHandler as well.
        mResult = RESULT.SUCCEED;
        finishedCallback();
    }

    private void onPasswordError() {
        Log.d(TAG, "onPasswordError");
        if (mNeedOpenSignatureLoginAfterConnection) {
            dismissConnectDialog();
        }
        // Without a fragment this path stops with an error tag and reports nothing.
        if (mFragment == null) {
            Utility.showErrorTag();
            return;
        }

        if (!mGotoReloginWhenNeed) {
            mResult = RESULT.PASSWORD_ERROR;
            finishedCallback();
            return;
        }
        // When relogin is enabled, navigation takes the place of a result report.
        mUIHandler.post(this::gotoReloginFragment);
    }

    /**
     * With the retry dialog disabled the result is reported at once. Otherwise the result is
     * reported only when the user cancels, or picks the negative button in the two-option dialog.
     */
    private void onFailed(RESULT result) {
        Log.d(TAG, "onFailed: " + result);
        mResult = result;
        dismissConnectDialog();

        if (mDevice == null || mFragment == null) {
            Utility.showErrorTag();
            return;
        }

        if (!mShowRetryDialogWhenFailed) {
            finishedCallback();
            return;
        }

        if (mIsDeviceAddedByMe) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mDevice.getDeviceUUid());
        }

        // The 1000 ms delay matches the connecting dialog's delayed dismissal, so the failure
        // dialog appears after it closes.
        mUIHandler.postDelayed(() -> {
            if (mDevice.getIsSongP2PDevice()) {
                showTwoOptionDialog(result);
            } else {
                showThreeOptionDialog();
            }
        }, 1000);
    }

    /**
     * Opens the init flow for the device by UUID and returns the fragment stack to its bottom
     * fragment.
     */
    private void goInitProcess() {
        Log.d(TAG, "goInitProcess");
        if (mDevice == null || mFragment == null) {
            return;
        }
        FragmentActivity activity = mFragment.getActivity();
        if (activity == null) {
            return;
        }

        RouterLaunch.gotoInitDevice(activity, mDevice.getDeviceUUid());
        mFragment.backToBottomFragment();
    }

    private void gotoReloginFragment() {
        Log.d(TAG, "gotoReloginFragment");
        if (mDevice == null || mFragment == null) {
            return;
        }

        FragmentActivity activity = mFragment.getActivity();
        // From MainActivity the relogin screen gets flags derived from mIsDeviceAddedByMe; from
        // other activities the device is stored as the edit device and the short form is used.
        if (activity instanceof MainActivity) {
            Log.d(TAG, "gotoReloginFragment mIsDeviceAddedByMe: " + mIsDeviceAddedByMe);
            mFragment.backToBottomFragment();
            ReLoginActivity.open(
                    activity, mDevice.getDeviceUUid(), true, !mIsDeviceAddedByMe,
                    mIsDeviceAddedByMe, true);
        } else {
            GlobalAppManager.getInstance().setEditDevice(mDevice);
            ReLoginActivity.open(activity, mDevice.getDeviceUUid(), true);
        }
    }

    private void gotoPlayerActivity() {
        Log.d(TAG, "gotoPlayerActivity");
        if (mDevice == null || mFragment == null) {
            return;
        }

        FragmentActivity activity = mFragment.getActivity();
        // Only MainActivity navigates; base station devices return to the bottom fragment without
        // opening the player.
        if (activity instanceof MainActivity) {
            mFragment.backToBottomFragment();
            if(!mDevice.getIsBaseStationDevice()){
                ((MainActivity) activity).gotoPlayerActivity(mDevice);
            }
        }
    }

    private void showThreeOptionDialog() {
        Log.d(TAG, "showThreeOptionDialog");
        if (mFragment == null || mFragment.getContext() == null) {
            return;
        }

        Dialog dialog = new BCDialogBuilder(mFragment.getContext())
                .setCancelable(true)
                .setTitle(R.string.common_connectionFailed)
                .setMessage(R.string.common_camera_connection_failed_tip)
                .setPositiveButton(R.string.common_dialog_retry_button, (dialog1, which) -> {
                    // Retry reuses the stored callback and the one-argument start, so the attempt
                    // count resets to 1.
                    start(mCallback);
                })
                .setNegativeButton(R.string.common_password_enter_password_button,
                        (dialog12, which) -> gotoReloginFragment())
                .setOnCancelListener(dialog13 -> finishedCallback())
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showTwoOptionDialog(RESULT result) {
        Log.d(TAG, "showTwoOptionDialog: " + result);
        if (mFragment == null || mFragment.getContext() == null) {
            return;
        }

        int title = R.string.common_bind_ipc_failed;
        int message;
        // Example: BIND_BY_OTHER keeps the bind-failed title with the bound-by-others message,
        // while CONNECT_FAIL or SIGLOG_FAIL switch to the connection-failed title and message.
        if (result == RESULT.BIND_FAIL) {
            message = R.string.add_device_bind_failed_retry;
        } else if (result == RESULT.BIND_BY_OTHER) {
            message = R.string.cloud_store_settings_page_bind_by_others;
        } else {
            title = R.string.common_connectionFailed;
            message = R.string.device_login_page_connect_failed_msg;
        }

        // Here both Cancel and dismissing the dialog report mResult through finishedCallback.
        new BCDialogBuilder(mFragment.getContext(), mFragment.getViewLifecycleOwner())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.common_dialog_retry_button, (dialog1, which) -> start(mCallback))
            .setNegativeButton(R.string.common_dialog_cancel_button,
                (dialog12, which) -> finishedCallback())
            .setOnCancelListener(dialog13 -> finishedCallback())
            .show();
    }
}
