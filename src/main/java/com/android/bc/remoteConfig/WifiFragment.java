/*
 * Shows and edits a device's remote Wi-Fi settings: it loads the current Wi-Fi info and signal
 * from the selected device, lists them through WifiAdapter, and lets the user refresh the list,
 * test the chosen network and save it. Two device objects are kept apart: mSelGlobalDevice holds
 * what the device last reported, and mEditDevice holds clones that the list edits. Edits are
 * copied back into mSelGlobalDevice only after the device confirms a save. Device commands run
 * inside Runnables passed to mSelGlobalDevice.post, and their results come back through delegates
 * registered with UIHandler. The first load tracks its two commands in mCmdStates and leaves the
 * loading state only when both have answered.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.deviceconfig.WiFiSetUpWizard.RemoteBaseAdapter;
import com.android.bc.deviceconfig.WiFiSetUpWizard.WifiAdapter;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.sdkdata.remoteConfig.wifi.BCWifiInfo;
import com.android.bc.sdkdata.remoteConfig.wifi.BCWifiSignalInfo;
import com.android.bc.util.Utility;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Fragment whose save, test and refresh actions all read the SSID and password from mEditDevice,
 * never from mSelGlobalDevice.
 */
public class WifiFragment extends BaseRemoteLoadFragment {
    private static final String TAG = "WifiFragment";
    ///Layout
    private ListView mListView;
    private WifiAdapter mWifiAdapter;
    private String mPassword = "";
    private String mSSID = "";

    /**
     * Built on the first save and reused by later saves, so its exit-after-success flag has to be
     * reset before each save is registered.
     */
    private BaseSaveCallback mSetWifiCallback;

    private ICallbackDelegate mWifiTestCallback;
    private RelativeLayout mWifiTestHintLayout;
    private TextView mTip;

    // Test button functionality
    private Button mWifiTestButton;

    /**
     * Key for the Wi-Fi info command's entry in mCmdStates.
     */
    public static final String GET_WIFI_INFO_KEY = "GET_WIFI_INFO_KEY";
    /**
     * Key for the Wi-Fi signal command's entry in mCmdStates.
     */
    public static final String GET_WIFI_SIGNAL_KEY = "GET_WIFI_SIGNAL_KEY";

    /**
     * Per-command state for the first load: 0 means waiting, 1 means succeeded, -1 means failed or
     * not sent, and -2 means timed out.
     */
    private HashMap<String, Integer> mCmdStates;
    private ICallbackDelegate mGetWifiCallback;
    private ICallbackDelegate mRefreshWifiCallback;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.wifi_fragment_content;
    }

    @Override
    protected void findContainerChildViews() {
        // Dereferences getView() directly, so this runs only once the container layout is in
        // place.
        mListView = (ListView) getView().findViewById(R.id.wifi_listview);
        mWifiAdapter = new WifiAdapter(getContext());
        // The adapter's refresh button reaches refreshWifiInfo through this delegate.
        mWifiAdapter.setWifiDelegate(new WifiImplement());

        mListView.setAdapter(mWifiAdapter);
        mListView.setDivider(null);
        mWifiTestButton = (Button) getView().findViewById(R.id.wifi_test_button);
        mWifiTestHintLayout = (RelativeLayout) getView().findViewById(R.id.wifi_test_hint_layout);
        // Created here rather than in callGetDataOnEnterPage, which clears and refills it, so this
        // method has to run before any load.
        mCmdStates = new HashMap<>();
        mTip = (TextView) getView().findViewById(R.id.wifi_test_tip);

        // Lets the adapter switch the list's descendant focusability, for example while a row is
        // being edited.
        mWifiAdapter.setRemoteBaseDelegate(new RequestFocusAfterDescendantsImplement());
        reportEvent("RemoteConfig", "enterWifiPage");
    }

    @Override
    protected void setListener() {
        super.setListener();
        mWifiTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiTest();
            }
        });
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.wifi_config_page_titile;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // With no selected device nothing is sent and the page never enters loading mode.
        if (mSelGlobalDevice == null) {
            Log.e(TAG, "(callGetDataOnEnterPage) --- is null");
            return;
        }
        // Loading mode is shown at once, before the device work is posted.
        setLoadMode(LOADING_MODE);
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // If the device cannot be opened, the commands are skipped and mCmdStates is not
                // reset.
                boolean openDeviceRet = openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice);
                if (!openDeviceRet) {
                    return;
                }
                // Both keys are set to 0 before either command is sent. checkIfAllCmdFinishGetting
                // returns while any entry is 0, so an early answer to the info command, giving
                // {info:1, signal:0}, cannot end loading before the signal result arrives.
                mCmdStates.clear();
                mCmdStates.put(GET_WIFI_INFO_KEY, 0);
                mCmdStates.put(GET_WIFI_SIGNAL_KEY, 0);
                getWifiData();

                getWifiSignalData();

            }
        });
    }
    private ICallbackDelegate mGetSignalCallback;

    private void getWifiSignalData() {
        final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_GET_WIFI_SIGNAL;
        // A non-zero return means the request was not sent, so no callback will come; the entry is
        // marked failed here so that the load can still finish.
        int ret = mSelGlobalDevice.remoteGetWifiSignal();
        if (ret != 0) {
            mCmdStates.put(GET_WIFI_SIGNAL_KEY, -1);
            checkIfAllCmdFinishGetting();
        } else {
            // Created once and reused by later reloads of the page.
            if (mGetSignalCallback == null) {
                mGetSignalCallback = new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object callbackObj, int ret) {
                        // The edit device gets a clone of the signal info, so the global copy is
                        // never shared with it.
                        mEditDevice.getDeviceRemoteManager()
                                .setBCWifiSignalInfo((BCWifiSignalInfo) mSelGlobalDevice.getDeviceRemoteManager().getBCWifiSignalInfo().clone());
                        mCmdStates.put(GET_WIFI_SIGNAL_KEY, 1);
                        checkIfAllCmdFinishGetting();
                    }

                    @Override
                    public void failCallback(Object callbackObj, int ret) {
                        mCmdStates.put(GET_WIFI_SIGNAL_KEY, -1);
                        checkIfAllCmdFinishGetting();
                    }

                    @Override
                    public void timeoutCallback(Object callbackObj, int ret) {
                        mCmdStates.put(GET_WIFI_SIGNAL_KEY, -2);
                        checkIfAllCmdFinishGetting();
                    }
                };
            }
            // Registers the delegate to receive this command's result for this device.
            UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mGetSignalCallback);
        }
    }

    @Override
    protected void refreshDataAndItems() {
        if (mSelGlobalDevice != null) {
            // The test button and its hint appear only when the device supports the Wi-Fi test and
            // the reported signal equals exactly 100. Any other value, such as 80, hides both.
            if (mSelGlobalDevice.getIsSupportWifiTest()
                    && mSelGlobalDevice.getDeviceRemoteManager().getBCWifiSignalInfo().getSignal() == 100) {
                // Only this client type gets the formatted tip; for others mTip keeps the text it
                // already has.
                if (AppClient.getIsAlawysSafeClient()) {
                    // Puts the button label and the save tip into the description, then bolds
                    // those two substrings inside the built text.
                    String wholeString = String.format(Utility.getResString(R.string.wifi_config_page_wifi_test_description_plan2),
                            Utility.getResString(R.string.wifi_config_page_wifi_test_button),
                            Utility.getResString(R.string.wifi_config_page_save_tip));
                    SpannableStringBuilder sb = new SpannableStringBuilder(wholeString);
                    Utility.boldPartOfTextView(sb, wholeString, Utility.getResString(R.string.wifi_config_page_wifi_test_button));
                    Utility.boldPartOfTextView(sb, wholeString, Utility.getResString(R.string.wifi_config_page_save_tip));
                    mTip.setText(sb);
                }
                mWifiTestHintLayout.setVisibility(View.VISIBLE);
                mWifiTestButton.setVisibility(View.VISIBLE);
                mWifiTestButton.setText(R.string.wifi_config_page_wifi_test_button);
            } else {
                mWifiTestButton.setVisibility(View.GONE);
                mWifiTestHintLayout.setVisibility(View.GONE);
            }
        }

        // The list is redrawn even when there is no selected device.
        mWifiAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onTitleRightButtonClick() {
        // The title bar button saves and stays on the page; only the back dialog saves and then
        // leaves.
        setWifiInfo(false);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Removes every delegate this fragment may have registered. Delegates that were never
        // created are passed as they stand.
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetWifiCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSignalCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetWifiCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mRefreshWifiCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mWifiTestCallback);
    }

    @Override
    public void backToLastFragment() {
        // Unsaved edits are detected by comparing the global Wi-Fi info with the edit copy through
        // BCWifiInfo.equals.
        BCWifiInfo glWifiInfo = mSelGlobalDevice.getDeviceRemoteManager().getWifiInfo();
        BCWifiInfo editWifiInfo = mEditDevice.getDeviceRemoteManager().getWifiInfo();
        // If either copy is null, or the two are equal, the page closes without asking. Otherwise
        // "yes" saves and leaves after success, and "no" discards the edits and leaves.
        if (glWifiInfo != null && editWifiInfo != null && !glWifiInfo.equals(editWifiInfo)) {
            mSafeInfoDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.wifi_config_page_titile)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setWifiInfo(true);
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideSoftInput();
                            // Calls the base implementation directly, because this override would
                            // find the copies still different and show the dialog again.
                            WifiFragment.super.backToLastFragment();
                        }
                    })
                    .create();
            mSafeInfoDialog.show();
        } else {
            hideSoftInput();
            super.backToLastFragment();
        }
    }

    private void getWifiData() {
        final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_GET_WIFI_INFO;
        // Sends the request with the arguments true and -1 as given.
        int ret = mSelGlobalDevice.remoteGetWifiInfo(true, -1);
        if (ret != 0) {
            mCmdStates.put(GET_WIFI_INFO_KEY, -1);
            checkIfAllCmdFinishGetting();
        } else {
            if (mGetWifiCallback == null) {
                mGetWifiCallback = new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object callbackObj, int ret) {
                        BCWifiInfo glWifiInfo = mSelGlobalDevice.getDeviceRemoteManager().getWifiInfo();
                        // The edit copy is a clone, with the selected SSID moved to the top of its
                        // list; the global info keeps the order the device sent.
                        BCWifiInfo bcWifiInfo = (BCWifiInfo) glWifiInfo.clone();
                        bcWifiInfo.putSelectedSSIDToFirst();
                        mEditDevice.getDeviceRemoteManager().setWifiInfo(bcWifiInfo);
                        mCmdStates.put(GET_WIFI_INFO_KEY, 1);
                        checkIfAllCmdFinishGetting();
                    }

                    @Override
                    public void failCallback(Object callbackObj, int ret) {
                        mCmdStates.put(GET_WIFI_INFO_KEY, -1);
                        checkIfAllCmdFinishGetting();
                    }

                    @Override
                    public void timeoutCallback(Object callbackObj, int ret) {
                        mCmdStates.put(GET_WIFI_INFO_KEY, -2);
                        checkIfAllCmdFinishGetting();
                    }
                };
            }
            UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mGetWifiCallback, true, 20);
        }
    }

    /**
     * Reloads only the Wi-Fi info for the refresh button. It does not use mCmdStates and handles
     * its own result states.
     */
    private void refreshWifiInfo() {
        final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_GET_WIFI_INFO;
        if (mSelGlobalDevice == null) {
            Log.e(TAG, "(initChannelViews) ---  null == glDevice");
            return;
        }

        setLoadMode(LOADING_MODE);

        // The save button stays hidden until a refresh succeeds, so nothing can be saved while the
        // list is being replaced.
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                boolean openDeviceRet = openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice);
                if (!openDeviceRet) {
                    return;
                }
                int ret = mSelGlobalDevice.remoteGetWifiInfo(true, -1);
                if (ret != 0) {
                    // The send-failure path changes the load mode through mUIHandler, because this
                    // code runs inside the Runnable passed to the device's post.
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadMode(LOAD_FAIL_MODE);
                        }
                    });
                } else {
                    if (mRefreshWifiCallback == null) {
                        mRefreshWifiCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                // Results are acted on only when they belong to the selected
                                // device.
                                if (callbackObj == mSelGlobalDevice) {
                                    setLoadMode(LOAD_SUCCESS_MODE);
                                    mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);

                                    if (mEditDevice == null || mSelGlobalDevice == null) {
                                        Log.e(TAG, "(successCallback) --- null == editChanel || null == glChannel");
                                    }

                                    // Keep the user's selected SSID and password while taking the refreshed list
                                    BCWifiInfo oldWifiInfo = mEditDevice.getDeviceRemoteManager().getWifiInfo();
                                    String oldSelSSID = oldWifiInfo.getSSid();
                                    String oldPassword = oldWifiInfo.getPassword();

                                    // Takes the fresh list from the device, then restores the
                                    // user's choice. For example, if "HomeNet" was selected with a
                                    // typed password, the new clone gets that SSID and password
                                    // back and "HomeNet" moves to the top.
                                    BCWifiInfo newEditWifiInfo = (BCWifiInfo) mSelGlobalDevice.getDeviceRemoteManager().getWifiInfo().clone();
                                    newEditWifiInfo.setSSid(oldSelSSID);
                                    newEditWifiInfo.setPassword(oldPassword);
                                    newEditWifiInfo.putSelectedSSIDToFirst();
                                    mEditDevice.getDeviceRemoteManager().setWifiInfo(newEditWifiInfo);

                                    refreshDataAndItems();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                setLoadMode(LOAD_FAIL_MODE);
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mRefreshWifiCallback, true, 20);
                }
            }
        });

    }

    //Check whether all of the get cmds are done, then update the load mode.
    private void checkIfAllCmdFinishGetting() {

        // Scans every state. {1,0} returns and keeps waiting, {1,-2} reports failure, and {1,1}
        // reports success.
        Iterator it = mCmdStates.entrySet().iterator();
        boolean isAnyFailed = false;

        if (it != null) {
            while (it.hasNext()) {
                HashMap.Entry entry = (HashMap.Entry) it.next();

                // A waiting entry stops the check even if another entry has already failed, so
                // failure is reported only after both commands have answered.
                if (0 == (Integer) entry.getValue()) {
                    String key = (String) entry.getKey();
                    Log.d(TAG, "(checkIfAllCmdFinishGettingCMD_WAITING_MODE) --- key = " + key);

                    return; //if any is waiting mode, do nothing.
                }
                // Failure and timeout are handled the same way here: either one fails the whole
                // load.
                if (-2 == (Integer) entry.getValue() || -1 == (Integer) entry.getValue()) {
                    Log.d(TAG, "(checkIfAllCmdFinishGettingCMD_TIMEOUT_MODE) --- CMD_TIMEOUT_MODE = " + entry.getKey());
                    isAnyFailed = true;
                }
            }

            if (isAnyFailed) {
                // Load mode changes are posted through mUIHandler instead of being made in the
                // calling callback.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                });
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    //all of the cmds are success!
                    if (mCurrentPageMode != 1) {
                        Log.d(TAG, "(checkIfAllCmdFinishGettingLOAD_SUCCESS_MODE) --- ");
                        setLoadMode(LOAD_SUCCESS_MODE);
                        mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                        refreshDataAndItems();
                    }
                }
            });
        } else {
            Log.e(TAG, "(checkIfAllCmdFinishGetting) ---iterator is null");
        }
    }

    /**
     * Sends the adapter's refresh click to refreshWifiInfo.
     */
    private class WifiImplement implements WifiAdapter.WifiDelegate {

        @Override
        public void refreshClick() {
            refreshWifiInfo();
        }
    }

    /**
     * Saves the edited SSID and password to the device. isExitAfterSuccess decides whether the
     * page closes once the device confirms.
     */
    private void setWifiInfo(final boolean isExitAfterSuccess) {

        if (mEditDevice == null || mSelGlobalDevice == null) {
            Log.e(TAG, "(setWifiInfo) --- null == editDevice || null == glDevice");
            return;
        }

        // Without admin permission, a toast is shown and no command is sent.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(WifiFragment.this.getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_WIFI_INFO;
        String waitingString = Utility.getResString(R.string.common_setting_info);
        final String failString = Utility.getResString(R.string.common_setting_info_failed);
        // The progress bar is shown before the work is posted; the send-failure and result
        // callbacks hide it.
        mDescriptionProgressBar.showWithContent(waitingString);
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                boolean openDeviceRet = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                if (!openDeviceRet) {
                    return;
                }
                // Sends the SSID and password from the edit copy, which is what the user changed.
                BCWifiInfo bcWifiInfo = mEditDevice.getDeviceRemoteManager().getWifiInfo();
                int ret = mSelGlobalDevice.remoteSetWifiInfoJni(bcWifiInfo.getSSid(), bcWifiInfo.getPassword());
                if (ret != 0) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDescriptionProgressBar.hideImmediately();
                            Toast.makeText(WifiFragment.this.getContext(), failString, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    if (mSetWifiCallback == null) {
                        mSetWifiCallback = new BaseSaveCallback() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    if (mEditDevice == null || mSelGlobalDevice == null) {
                                        Log.e(TAG, "(initChannelViews) --- null == editDevice || null == glDevice");
                                        return;
                                    }

                                    // Only after the device confirms is the edit copy cloned into
                                    // the global device. backToLastFragment then finds the two
                                    // equal and closes without showing the dialog again.
                                    BCWifiInfo wifiInfo = (BCWifiInfo) mEditDevice.getDeviceRemoteManager().getWifiInfo().clone();
                                    mSelGlobalDevice.getDeviceRemoteManager().setWifiInfo(wifiInfo);
                                    if (isExitAfterSaveSuccess()) {
                                        mDescriptionProgressBar.hideImmediately();
                                        backToLastFragment();
                                    } else {
                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                    }
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Toast.makeText(WifiFragment.this.getContext(), failString, Toast.LENGTH_LONG).show();
                                    mDescriptionProgressBar.hideImmediately();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Toast.makeText(WifiFragment.this.getContext(), failString, Toast.LENGTH_LONG).show();
                                    mDescriptionProgressBar.hideImmediately();
                                }
                            }
                        };
                    }
                    // Set on every call because the callback object is shared. Without this, a
                    // title-bar save after a dialog save would still close the page.
                    mSetWifiCallback.setIsExitAfterSuccess(isExitAfterSuccess);
                    UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mSetWifiCallback, true, 30);
                }
            }
        });
    }

    /**
     * Asks the device to test the edited SSID and password without saving them. Global state is
     * left as it is, so a later back press still offers to save.
     */
    private void wifiTest() {
        if (mEditDevice == null || mSelGlobalDevice == null) {
            Log.e(TAG, "(wifiTest) --- null == editDevice || null == glDevice");
            return;
        }

        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(WifiFragment.this.getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_WIFI_TEST;
        // The wait, success and failure texts all come from the command's own enum value.
        mDescriptionProgressBar.showWithContent(cmd.getWaitString());
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                boolean openDeviceRet = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                if (!openDeviceRet) {
                    return;
                }
                BCWifiInfo bcWifiInfo = mEditDevice.getDeviceRemoteManager().getWifiInfo();
                int ret = mSelGlobalDevice.remoteTestWifiInfoJni(bcWifiInfo.getSSid(), bcWifiInfo.getPassword());
                if (ret != 0) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDescriptionProgressBar.hideImmediately();
                            Toast.makeText(WifiFragment.this.getContext(), cmd.getFailedString(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Created once and reused for later tests, like the other delegates.
                    if (mWifiTestCallback == null) {
                        mWifiTestCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    if (mEditDevice == null || mSelGlobalDevice == null) {
                                        Log.e(TAG, "(initChannelViews) --- null == editDevice || null == glDevice");
                                        return;
                                    }
                                    // Hides after the minimum display time so a fast reply does
                                    // not just flash the bar.
                                    mDescriptionProgressBar.hideAfterMinimumTime();
                                    Toast.makeText(WifiFragment.this.getContext(), cmd.getSucceedString(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Toast.makeText(WifiFragment.this.getContext(), cmd.getFailedString(), Toast.LENGTH_LONG).show();
                                    mDescriptionProgressBar.hideImmediately();
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (callbackObj == mSelGlobalDevice) {
                                    Toast.makeText(WifiFragment.this.getContext(), cmd.getFailedString(), Toast.LENGTH_LONG).show();
                                    mDescriptionProgressBar.hideImmediately();
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mWifiTestCallback, true, 30);
                }
            }
        });
    }

    /**
     * Lets the adapter move focus between the list and its rows.
     */
    public class RequestFocusAfterDescendantsImplement implements RemoteBaseAdapter.RemoteBaseDelegate{

        @Override
        public void requestFocusAfterDescendants() {
            if (mListView == null) {
                Log.e(TAG, "(requestFocusAfterDescendants) --- is null");
                return;
            }
            // With FOCUS_AFTER_DESCENDANTS, the list takes focus only when none of its rows want
            // it, so editable fields in a row can take focus.
            mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        @Override
        public void requestFocusBeforeDescendants() {
            if (mListView == null) {
                Log.e(TAG, "(requestFocusAfterDescendants) --- is null");
                return;
            }
            // With FOCUS_BEFORE_DESCENDANTS, the list takes focus before its rows, taking it away
            // from the row fields.
            mListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

}
