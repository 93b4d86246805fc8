/*
 * Shows a page that lets a logged-in user turn a device setting on or off, and ties that setting
 * to binding the device to the user's cloud account. On entry, callGetDataOnEnterPage either shows
 * a login prompt or, inside mDevice.post, starts three queries in parallel: device command 2227,
 * device command 2210 and the account's bound-device list. A MultiTaskStateMonitor joins their
 * results before the toggle label is set. A toggle click runs one of two chains, bind then open or
 * close then unbind, and each step calls the next on success. mIsOpenUiState records what the
 * label shows; it picks the chain and the value sent to the device, and the callbacks kept in
 * fields are unsubscribed in removeCallbacksOnDestroy.
 */
package com.android.bc.remoteConfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.DeleteDeviceRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.account.view.LoginAccountActivity;
import com.android.bc.account.view.VerifyFragment;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCLoadButton;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class SmartHomeSettingsFragment extends BaseRemoteLoadFragment {
    /**
     * Request code for the login screen. onActivityResult reloads the page for this code whatever
     * the result code is.
     */
    public static final int SMART_HOME_REQUEST_CODE = 101;
    /**
     * Task id for the account bound-device query in the multi-task monitor. It only needs to
     * differ from 2227 and 2210, which share the same task list.
     */
    public static final int GET_ACCOUNT_BIND_DEVICE_CMD = 1010101;

    private TextView mLoginTv;
    private View mShowLoginLl;
    private View mSwitchLl;
    private BCLoadButton mSwitchTv;


    /**
     * Created on the first open or close attempt and reused afterwards, so
     * removeCallbacksOnDestroy can unsubscribe the same instances.
     */
    private ICallbackDelegate mOpenSmartHomeCallback;
    private ICallbackDelegate mCloseSmartHomeCallback;

    private ICallbackDelegate mGetCfgCallback;
    private ICallbackDelegate mGetDeviceCloudStateCallback;

    /**
     * Kept so removeCallbacksOnDestroy can cancel an unbind request that is still pending.
     */
    private DeleteDeviceRequest mUnbindDeviceReq;
    /**
     * Joins the three entry-page queries. On a page reload it is reset with init() instead of
     * being replaced.
     */
    MultiTaskStateMonitor mMultiTaskMonitor;
    private BindDeviceListManager mBindDeviceManager;
    /**
     * Replaced by the list from the last successful bound-device query. Until then it stays empty,
     * so getIsDeviceBindToAccount returns false.
     */
    List<CloudUserDeviceBean> mAccountDeviceList = new ArrayList<>();

    // custom ui logic States
    private boolean mIsOpenUiState;

    @Override
    protected void findContainerChildViews() {
        View view = getView();
        mLoginTv = view.findViewById(R.id.login_tip);
        mSwitchTv = view.findViewById(R.id.switch_smart_home);
        mShowLoginLl = view.findViewById(R.id.show_login_ll);
        mSwitchLl = view.findViewById(R.id.switch_toggle_ll);


        // Builds the login tip by inserting the login word into the tip format string, then marks
        // only that word as clickable and blue.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String tip = Utility.getResString(R.string.smart_home_settings_page_login_tip);
        String loginWord = Utility.getResString(R.string.smart_home_settings_page_login_action);

        String content = String.format(tip, loginWord);
        spannableStringBuilder.append(content);

        // indexOf finds the first occurrence of the word. For example, a tip "Please %s first"
        // with word "log in" becomes "Please log in first", index 7, so the spans cover 7 to 13.
        int index = content.indexOf(loginWord);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onLoginClick();
            }
        },index,index+loginWord.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLoginTv.setText(spannableStringBuilder);


        spannableStringBuilder.setSpan(new ForegroundColorSpan(Utility.getResColor(R.color.common_blue_text)), index,
                index + loginWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the text to the ClickableSpan. Without it,
        // onLoginClick would never fire from the tip.
        mLoginTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again so the view shows the color span that was added after the first
        // setText.
        mLoginTv.setText(spannableStringBuilder);
    }

    private void onLoginClick() {
        Intent intent = new Intent(getContext(), LoginAccountActivity.class);
        startActivityForResult(intent,SMART_HOME_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from login reloads the page, so after a successful login the view switches
        // from the prompt to the toggle row.
        if (requestCode == SMART_HOME_REQUEST_CODE) {
            callGetDataOnEnterPage();
        }
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.smart_home_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_smart_home;
    }

    @Override
    protected void setListener() {
        // Checks run in this order: device present, logged in, email verified. Only after all
        // three pass is progress shown and the chain chosen by mIsOpenUiState started.
        mSwitchTv.setOnClickListener(v -> {
            if (mDevice == null) return;
            if (!AccountManager.getInstance().isLogin()) {
                onLoginClick();
                return;
            }

            if (!AccountManager.getInstance().isEmailVerified()) {
                goToSubFragment(new VerifyFragment());
                return;
            }

            // This progress is cleared by whichever success or error handler ends the chain.
            setNavProgress(true);

            if (mIsOpenUiState) {
                // need to stop smart home and unbind device
                closeSmartHomeToggleAndUnbind();
            } else {
                // need to bind device and open smart home
                bindAndOpenSmartHomeToggle();
            }
        });

        super.setListener();
    }


    /**
     * If both the cloud list and the local flag show the device bound, binding is skipped and the
     * setting is opened directly. Otherwise bindDeviceToAccount runs and mBindDeviceCallback
     * continues the chain.
     */
    private void bindAndOpenSmartHomeToggle() {
        if (getIsDeviceBindToAccount()) {
            Log.d(getClass().getName(), "test (bindAndOpenSmartHomeToggle) --- already bind");
            onBindSuccess();
        } else {
            // bind device first
            mDevice.bindDeviceToAccount(mBindDeviceCallback);
        }
    }

    /**
     * Ignores callbacks from other senders. A nonzero result event shows the start-failed toast.
     * On success, the binding is recorded in the device's db flag and through
     * updateStateOfBindOnSp before the setting is opened.
     */
    private ICallbackDelegate mBindDeviceCallback = new ICallbackDelegate() {

        @Override
        public void resultCallback(Object sender, int resultEvent, Bundle resultData) {
            if (!(sender instanceof Device)) {
                // unknown call back
                return;
            }
            if (sender != mDevice) {
                // not listened target
                return;
            }
            if (resultEvent != 0) {
                onBindFail();
                return;
            }
            Log.d(getClass().getName(), "test (successCallback) ---mBindDeviceCallback ");
            Device device = (Device) sender;
            device.setIsBindToAccountDb(true);
            BindDeviceListManager.updateStateOfBindOnSp(device, true);
            onBindSuccess();
        }
    };

    private void onBindSuccess() {
        openSmartHomeToggle();
    }

    private void onBindFail() {
        onOpenError();
    }

    /**
     * The close chain ends here. If the local db flag already says unbound, no request is sent and
     * the label flips to closed. Otherwise a DeleteDeviceRequest for the device uid is sent
     * asynchronously; its delegate clears both flags on confirm or shows the stop-failed toast on
     * reject.
     */
    private void unbindDeviceAndAccount() {
        if (!mDevice.getIsBindToAccountDb()) {
            onUnbindSuccess();
            return;
        }
        mUnbindDeviceReq = new DeleteDeviceRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String email) {
                // skip when the fragment is no longer attached
                if (isDetached()) return;
                if (mDevice != null) {
                    mDevice.setIsBindToAccountDb(false);
                    BindDeviceListManager.updateStateOfBindOnSp(mDevice, false);
                }
                Log.d(getClass().getName(), "test (onConfirm)DeleteDeviceRequest --- ");
                onUnbindSuccess();
            }

            @Override
            public void onReject(int errCode, String errMsg) {
                Log.d(getClass().getName(), "test (onReject) --- DeleteDeviceRequest msg = " + errMsg + errCode);
                if (isDetached()) return;
                onUnbindFailed();
            }
        }, mDevice.getDeviceUid());

        mUnbindDeviceReq.sendRequestAsync();
    }

    /**
     * Finishes the close chain: clears progress and shows the start label.
     */
    private void onUnbindSuccess() {
        setNavProgress(false);
        updateToggleUi(false);
    }

    private void onUnbindFailed() {
        onCloseError();
    }

    /**
     * If the device already reports the setting open, no device call is made and the UI simply
     * flips to open.
     */
    private void openSmartHomeToggle() {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        Log.d(getClass().getName(), "test (openSmartHomeToggle) --- mIsOpenUiState = " + mIsOpenUiState);
        if (mDevice.getIsSmartHomeOpen()) {
            // same state, ignore calling jni operation
            onOpenOperationFinishWithSuccess();
            return;
        }
        mDevice.post(() -> {
            // A false result ends the attempt here without calling onOpenError.
            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) return;

            // mIsOpenUiState only changes after success, so it is still false here and
            // !mIsOpenUiState sends true to open. The close path sends false the same way.
            int ret = mDevice.remoteSetSignatureLoginCfg(!mIsOpenUiState);
            if (BC_RSP_CODE.FAILED(ret)) {
                //if open failed
                onOpenError();
                return;
            }

            // Callback and subscribe
            if (mOpenSmartHomeCallback == null) {
                // A zero result event for command 2228 completes the open; any other value shows
                // the start-failed toast.
                mOpenSmartHomeCallback = (sender, resultEvent, resultData) -> {
                    if (resultEvent != 0) {
                        onOpenError();
                        return;
                    }
                    Log.d(getClass().getName(), "test (successCallback) --- mOpenSmartHomeCallback");
                    onOpenOperationFinishWithSuccess();
                };
            }

            CmdSubscriptionCenter.subscribe(2228, mDevice,
                    mOpenSmartHomeCallback, true, 30);
        });

    }


    /**
     * Mirrors the open path. If the device already reports the setting closed, it goes straight to
     * unbinding; otherwise it sends the new value and waits for command 2228.
     */
    private void closeSmartHomeToggleAndUnbind() {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        Log.d(getClass().getName(), "test (openSmartHomeToggle) --- mIsOpenUiState = " + mIsOpenUiState);
        if (!mDevice.getIsSmartHomeOpen()) {
            // same state, ignore calling jni operation
            onCloseToggleSuccess();
            return;
        }
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) return;

            int ret = mDevice.remoteSetSignatureLoginCfg(!mIsOpenUiState);
            if (BC_RSP_CODE.FAILED(ret)) {
                //if Close failed
                onCloseError();
                return;
            }

            // Callback and subscribe
            if (mCloseSmartHomeCallback == null) {
                mCloseSmartHomeCallback = (sender, resultEvent, resultData) -> {
                    if (resultEvent != 0) {
                        onCloseError();
                        return;
                    }
                    Log.d(getClass().getName(), "test (successCallback) --- mCloseSmartHomeCallback");
                    onCloseToggleSuccess();
                };
            }

            CmdSubscriptionCenter.subscribe(2228,
                    mDevice,
                    mCloseSmartHomeCallback,
                    true, 30);
        });
    }

    /**
     * Unbinding starts only after the setting is closed, so a failed close leaves the account
     * binding in place.
     */
    private void onCloseToggleSuccess() {
        unbindDeviceAndAccount();
    }

    private void onOpenOperationFinishWithSuccess() {
        setNavProgress(false);
        updateToggleUi(true);
    }

    /**
     * The only place mIsOpenUiState changes. The label names the action the next click performs:
     * "stop" while open, "start" while closed.
     */
    final void updateToggleUi(boolean isOpen) {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        mIsOpenUiState = isOpen;
        mSwitchTv.setText(isOpen ? R.string.smart_home_settings_page_stop_smart_home : R.string.smart_home_settings_page_start_smart_home);
    }

    /**
     * Called from inside mDevice.post and from device callbacks, so the progress reset and toast
     * go through runOnUiThread.
     */
    private void onOpenError() {
        runOnUiThread(() -> {
            setNavProgress(false);
            Utility.showToast(R.string.smart_home_settings_page_start_smart_home_failed);
        });
    }

    private void onCloseError() {
        runOnUiThread(() -> {
            setNavProgress(false);
            Utility.showToast(R.string.smart_home_settings_page_stop_smart_home_failed);
        });
    }

    /**
     * No title-button action and no separate refresh. Reloading goes through
     * callGetDataOnEnterPage.
     */
    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected void callGetDataOnEnterPage() {
        // A logged-out user sees the login prompt. The load counts as finished without touching
        // the device.
        if (!AccountManager.getInstance().isLogin()) {
            // early return when user is not in login state
            updateLoginStateUi(false);
            setLoadMode(LOAD_SUCCESS_MODE);
            return;
        }

        // make sure device is opened
        setLoadMode(LOADING_MODE);
        mDevice.post(() -> {
            // If the device cannot be opened, the whole page load is marked failed and no query is
            // sent.
            if (!mDevice.openDevice()) {
                onGetError();
                return;
            }

            if (mMultiTaskMonitor != null) {
                mMultiTaskMonitor.init();
            } else {
                mMultiTaskMonitor = new MultiTaskStateMonitor();
            }
            List<Integer> tasks = new ArrayList<>();
            tasks.add(2227);
            tasks.add(2210);
            tasks.add(GET_ACCOUNT_BIND_DEVICE_CMD);
            // The listener runs once the monitor has settled the three ids. The label shows open
            // only when the device is bound in both places and reports the setting open; for
            // example, bound with the setting off gives the "start" label.
            mMultiTaskMonitor.setMonitorMulTasks(tasks, (isAllSuccessful,taskResult) -> {
                if (isAllSuccessful) {
                    setLoadMode(LOAD_SUCCESS_MODE);
                    updateLoginStateUi(true);
                    updateToggleUi(getIsDeviceBindToAccount() && mDevice.getIsSmartHomeOpen());
                } else {
                    onGetError();
                }
            });

            // A failed send counts as an immediate task failure. Otherwise the result arrives
            // later through the subscribed callback.
            if (BC_RSP_CODE.FAILED(mDevice.remoteGetSignatureLoginCfg())) {
                mMultiTaskMonitor.taskFailed(2227);
            } else {
                // wait until we get the response from device
                if (mGetCfgCallback == null) {
                    mGetCfgCallback = (sender, resultEvent, resultData) -> {
                        // Result event 5 is reported to the monitor as a timeout, any other
                        // nonzero value as a failure, and zero as success. The 2210 callback below
                        // follows the same rule.
                        if (5 == resultEvent) {
                            mMultiTaskMonitor.taskTimeout(2227);
                            return;
                        }
                        if (resultEvent != 0) {
                            mMultiTaskMonitor.taskFailed(2227);
                            return;
                        }
                        Log.d(getClass().getName(), "test (successCallback) --- mGetCfgCallback " + mDevice.getIsSmartHomeOpen());
                        mMultiTaskMonitor.taskSucceeded(2227);
                    };
                }
                CmdSubscriptionCenter.subscribe(2227, mDevice, mGetCfgCallback);
            }

            if (BC_RSP_CODE.FAILED(mDevice.remoteGetCloudAccount())) {
                mMultiTaskMonitor.taskFailed(2210);
            } else {
                // wait until we get the response from device
                if (mGetDeviceCloudStateCallback == null) {
                    mGetDeviceCloudStateCallback = (sender, resultEvent, resultData) -> {
                        if (5 == resultEvent) {
                            mMultiTaskMonitor.taskTimeout(2210);
                            return;
                        }
                        if (resultEvent != 0) {
                            mMultiTaskMonitor.taskFailed(2210);
                            return;
                        }
                        Log.d(getClass().getName(), "test (successCallback) --- mGetCfgCallback " + mDevice.getIsSmartHomeOpen());
                        mMultiTaskMonitor.taskSucceeded(2210);
                    };
                }
                CmdSubscriptionCenter.subscribe(2210, mDevice, mGetDeviceCloudStateCallback);
            }

            // query bind device list
            if (mBindDeviceManager == null) {
                mBindDeviceManager = new BindDeviceListManager();
            }
            // The query result settles the third task, and the returned list is stored for
            // getIsDeviceBindToAccount.
            mBindDeviceManager.queryBindDeviceList(new BindDeviceListManager.QueryCallback() {
                @Override
                public void onSuccess(List<CloudUserDeviceBean> userDeviceList) {
                    // even can't get any bind device, still consider get data success
                    mMultiTaskMonitor.taskSucceeded(GET_ACCOUNT_BIND_DEVICE_CMD);
                    // A null list still counts as success and keeps the previous
                    // mAccountDeviceList.
                    if (userDeviceList == null) {
                        Log.e(getClass().getName(), "(onSuccess) --- userDeviceList is null");
                        return;
                    }
                    mAccountDeviceList = userDeviceList;
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    mMultiTaskMonitor.taskFailed(GET_ACCOUNT_BIND_DEVICE_CMD);
                }
            });
        });
    }

    /**
     * Requires both the cloud list and the local db flag. For example, a uid that is in the list
     * while the flag is false returns false, so a start click binds again.
     */
    final boolean getIsDeviceBindToAccount() {
        if (mAccountDeviceList == null) {
            Log.e(getClass().getName(), "(getIsDeviceBindToAccount) --- mAccountDeviceList  is null");
            return false;
        }
        // check whether the current device is in the account's cloud device list
        boolean isDeviceBindToCloudAccount = false;
        for (CloudUserDeviceBean bean : mAccountDeviceList) {
            // Compares the current device uid with each bean's uid and stops at the first match.
            if (mDevice.getDeviceUid().equals(bean.uid)) {
                isDeviceBindToCloudAccount = true;
                break;
            }
        }
        Log.d(getClass().getName(), "test (getIsDeviceBindToAccount) --- mDevice.getIsBindToAccountDb() = " + mDevice.getIsBindToAccountDb());
        Log.d(getClass().getName(), "test (getIsDeviceBindToAccount) --- isDeviceBindToCloudAccount = " + isDeviceBindToCloudAccount);

        return isDeviceBindToCloudAccount && mDevice.getIsBindToAccountDb();
    }

    /**
     * Exactly one of the toggle row and the login prompt is visible at a time.
     */
    final void updateLoginStateUi(boolean isLogin) {
        mSwitchLl.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mShowLoginLl.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from inside mDevice.post and from monitor results, so the load-mode change goes
     * through runOnUiThread.
     */
    final void onGetError() {
        runOnUiThread(() -> setLoadMode(LOAD_FAIL_MODE));
    }

    /**
     * Unsubscribes all four device callbacks for mDevice and cancels any unbind request before the
     * fragment is destroyed.
     */
    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(mDevice, mOpenSmartHomeCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetCfgCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetDeviceCloudStateCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mCloseSmartHomeCallback);
        if (mUnbindDeviceReq != null) {
            mUnbindDeviceReq.cancelTask();
        }
    }

    /**
     * Showing or hiding the fragment triggers nothing here; it always returns false.
     */
    @Override
    protected boolean onFragmentHiddenChanged(boolean isHidden) {
        return false;
    }
}
