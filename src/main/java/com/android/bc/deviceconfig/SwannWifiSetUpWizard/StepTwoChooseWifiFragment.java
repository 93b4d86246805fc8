/*
 * Runs step two of a Wi-Fi setup wizard: it fetches the device's Wi-Fi list into a WifiAdapter and
 * sends the SSID and password held by mEditDevice to the device. mGlobalDevice receives the remote
 * results, and mEditDevice is given a clone of that Wi-Fi info, which the Next button sends. When
 * the set succeeds, a fresh clone of the sent info is copied back to mGlobalDevice and
 * StepTwoWifiConnectFragment opens. Each remote call runs in a runnable posted to mGlobalDevice,
 * and its outcome arrives through a callback registered with UIHandler for that device and
 * command. Most failure paths call checkIfConnectedToAPAndShowDialogIfNot, which asks the user to
 * rejoin the device's access point.
 */
package com.android.bc.deviceconfig.SwannWifiSetUpWizard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.deviceconfig.WiFiSetUpWizard.RemoteBaseAdapter;
import com.android.bc.deviceconfig.WiFiSetUpWizard.WifiAdapter;
import com.android.bc.sdkdata.remoteConfig.wifi.BCWifiInfo;
import com.android.bc.util.Utility;
import com.android.bc.util.smartConfig.NetworkUtil;

/**
 * This fragment sets and displays the wifi list for STEP TWO of the Wifi Set Up procedure.
 */
public class StepTwoChooseWifiFragment extends TempBaseLoadingFragment {

    private static final String TAG = "StepTwoChooseWifiFragment";

    /**
     * the wifi listView.
     */
    private ListView mListView;

    /** the reference to the device which is being edited */
    private Device mEditDevice;

    /**
     * Result callback for the current get request; it is replaced on each fetch, and the old one
     * is unregistered first.
     */
    private ICallbackDelegate mGetWifiCallback;

    /**
     * Result callback for set requests; it is created on the first set and then reused, so it is
     * registered again on each Next press.
     */
    private ICallbackDelegate mSetWifiCallback;

    private WifiAdapter mWifiAdapter;

    /** the reference to the device which is being displayed. */
    private Device mGlobalDevice;

    private TextView mTip;

    private Button mNextButton;

    private Button mLastButton;

    /**
     * Step indicator at the top; its measured height is the top edge of the loading area.
     */
    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;

    /**
     * Bottom button bar; its measured height is taken off the bottom of the loading area.
     */
    private ViewGroup mBottomLayout;

    @Override
    protected void onFragmentHiddenChanged(boolean isShowingNow) {
        // When called with false, the input tip is swapped for the error-page tip and the
        // access-point check runs again.
        if (!isShowingNow) {
            String tipString = String.format(Utility.getResString(R.string.setup_wizard_wifi_settings_connect_error_page_tip),
                    Utility.getResString(R.string.setup_wizard_complete_next));

            SpannableStringBuilder spannable = new SpannableStringBuilder(tipString);

            // Bolds the inserted "next" label inside the formatted tip.
            Utility.boldPartOfTextView(spannable, tipString, Utility.getResString(R.string.setup_wizard_complete_next));

            mTip.setText(spannable);

            checkIfConnectedToAPAndShowDialogIfNot();
        }
    }

    @Override
    protected Rect getLoadingLayoutPosition() {

        // Returns the band between the indicator and the bottom bar. For example, a 200px
        // indicator, a 150px bar and a 1080x1920 screen give Rect(0, 200, 1080, 1770).
        if (mSetUpWizardComponent != null && mBottomLayout != null) {

            // Heights are 0 until layout has run, so null is returned before both views are
            // measured.
            if (mSetUpWizardComponent.getMeasuredHeight() != 0 && mBottomLayout.getMeasuredHeight() != 0) {
                return new Rect(0, mSetUpWizardComponent.getMeasuredHeight(),
                        GlobalApplication.getInstance().getScreenWidth(),
                        GlobalApplication.getInstance().getScreenHeight() - mBottomLayout.getMeasuredHeight());
            }
        }

        return null;
    }

    @Override
    protected SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }

    @Override
    protected void findContainerChildViews() {
        View rootView = getView();

        /* finds the wifi list */
        mListView = (ListView) rootView.findViewById(R.id.wifi_list);

        mWifiAdapter = new WifiAdapter(rootView.getContext());
        mWifiAdapter.setWifiDelegate(new WifiImplement());
        // The adapter's first section is hidden on this page.
        mWifiAdapter.setIsShowFirstSection(false);
        mWifiAdapter.setRemoteBaseDelegate(new RequestFocusAfterDescendantsImplement());
        mListView.setAdapter(mWifiAdapter);

        // avoid divider
        mListView.setDivider(null);

        // The edit device and the global device are both fetched once here and kept for the life
        // of the fragment; mEditDevice takes the user's edits, and mGlobalDevice takes the remote
        // results.
        mEditDevice = GlobalAppManager.getInstance().getEditDevice();
        mGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();

        mLastButton = (Button) rootView.findViewById(R.id.last_button);
        mNextButton = (Button) rootView.findViewById(R.id.set_wifi_next_button);
        mTip = (TextView) rootView.findViewById(R.id.set_wifi_tip);

        String tipString = Utility.getResString(R.string.setup_wizard_complete_next);

        // The input tip embeds the "next" label string, and that label is then bolded inside it.
        String tipString2 = String.format(Utility.getResString(R.string.setup_wizard_wifi_settings_input_tip),tipString);
        SpannableStringBuilder spannable = new SpannableStringBuilder(tipString2);

        Utility.boldPartOfTextView(spannable, tipString2, tipString);

        mTip.setText(spannable);

        mSetUpWizardComponent = (SwannWifiSetUpWizardIndicator) rootView.findViewById(R.id.indicator_layout);
        mSetUpWizardComponent.showStep(2);

        mBottomLayout = (ViewGroup) rootView.findViewById(R.id.bottom_layout);

        // Step three is hidden when the device's username and password are not the defaults, so
        // the indicator shows fewer steps.
        if (mGlobalDevice != null) {
            if (!mGlobalDevice.isDeviceUsernamePasswordDefault()) {
                mSetUpWizardComponent.hideStepThree();
            }
        }
    }

    @Override
    protected void callGetDataOnEnterPage() {
        if (null == mGlobalDevice) {
            Log.e(TAG, "(initChannelViews) ---  null == mGlobalDevice");
            return;
        }

        // A fetch on page entry passes false, so the SSID and password come from the device rather
        // than from earlier edits.
        getWifiData(BC_CMD_E.E_BC_CMD_GET_WIFI_INFO, false);
    }

    @Override
    protected void refreshDataAndItems() {
        mWifiAdapter.notifyDataSetChanged();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Both callbacks are unregistered for mGlobalDevice; either may still be null if no fetch
        // or set ran.
        UIHandler.getInstance().removeCallback(mGlobalDevice, mGetWifiCallback);
        UIHandler.getInstance().removeCallback(mGlobalDevice, mSetWifiCallback);
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected int getTitleTextRes() {
        return 0;
    }

    @Override
    protected boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.step_two_set_wifi_layout;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();

        mLastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back also clears the global device's Wi-Fi info, so the next visit starts
                // from a new fetch.
                backToLastFragment();

                if (mGlobalDevice != null) {
                    mGlobalDevice.getDeviceRemoteManager().setWifiInfo(null);
                }
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWifiInfo();
            }
        });
    }

    /**
     * Calls the get wifi data function.
     *
     * @param bcCmdE
     *            The command whose result callback is registered.
     * @param isOnlyRefreshWifiList
     *            If true, keeps the SSID and password being edited; else takes them from the device.
     */
    private void getWifiData(BC_CMD_E bcCmdE, final boolean isOnlyRefreshWifiList) {
        if (null == mGlobalDevice) {
            Log.e(TAG, "(initChannelViews) ---  null == mGlobalDevice");
            return;
        }

        // The loading mode hides the buttons and tip (see setLoadMode) until a result arrives.
        setLoadMode(LOADING_MODE);

        // gets the device's wifi info
        mGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // If the device cannot be opened, only the access-point check runs, and the load
                // mode is not changed here.
                if (!openDeviceAndRefreshUIBeforeGet(mGlobalDevice)) {
                    checkIfConnectedToAPAndShowDialogIfNot();
                    return;
                }

                // A non-zero status means the request was not sent; the fail mode is then set
                // through mUIHandler, because this code runs inside the runnable posted to the
                // device.
                int status = mGlobalDevice.remoteGetWifiInfo(true, -1);
                if (status != 0) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadMode(LOAD_FAIL_MODE);
                            checkIfConnectedToAPAndShowDialogIfNot();
                        }
                    });
                    return;
                }

                // Removes the previous get callback so that repeated refreshes do not leave
                // several handlers registered for the same device.
                if (null != mGetWifiCallback) {
                    UIHandler.getInstance().removeCallback(mGlobalDevice, mGetWifiCallback);
                }

                mGetWifiCallback = new BaseCallbackDelegate() {

                    @Override
                    public void successCallback(Object objReturn, int messageId) {
                        // identifies this object is current device
                        if (objReturn != mGlobalDevice) {
                            return;
                        }

                        setLoadMode(LOAD_SUCCESS_MODE);
                        if ((null == mEditDevice) || (null == mGlobalDevice)) {
                            Log.e(TAG, "(successCallback) --- null == editChanel || null == mGlobalDevice");
                        }

                        // On a refresh, the SSID and password being typed are copied into the
                        // fetched info, so they survive the new list.
                        if (isOnlyRefreshWifiList) {
                            mGlobalDevice.getDeviceRemoteManager().getWifiInfo().setSSid(mEditDevice.getDeviceRemoteManager().getWifiInfo().getSSid());
                            mGlobalDevice.getDeviceRemoteManager().getWifiInfo().setPassword(mEditDevice.getDeviceRemoteManager().getWifiInfo().getPassword());
                        }

                        // mEditDevice receives a clone rather than the same object, and only that
                        // clone is reordered to put the selected SSID first.
                        BCWifiInfo wifiInfo = (BCWifiInfo) mGlobalDevice.getDeviceRemoteManager().getWifiInfo().clone();
                        mEditDevice.getDeviceRemoteManager().setWifiInfo(wifiInfo);

                        // To display the current SSID first
                        wifiInfo.putSelectedSSIDToFirst();

                        // refreshes the GUI
                        refreshDataAndItems();
                    }

                    @Override
                    public void failCallback(Object objReturn, int messageId) {
                        // identifies this object is current device
                        if (objReturn != mGlobalDevice) {
                            return;
                        }

                        setLoadMode(LOAD_FAIL_MODE);

                        checkIfConnectedToAPAndShowDialogIfNot();
                    }

                    @Override
                    public void timeoutCallback(Object objReturn, int messageId) {
                        setLoadMode(LOAD_FAIL_MODE);

                        checkIfConnectedToAPAndShowDialogIfNot();
                    }
                };
                // The callback is registered only after the request has been sent successfully.
                UIHandler.getInstance().addCallback(bcCmdE, mGlobalDevice, mGetWifiCallback, true, 20);
            }
        });
    }

    /**
     * Sets wifi info.
     */
    private void setWifiInfo() {
        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_WIFI_INFO;

        if ((null == mEditDevice) || (null == mGlobalDevice)) {
            Log.e(TAG, "(initChannelViews) --- null == editDevice || null == mGlobalDevice");
            return;
        }

        int msgId = R.string.common_setting_info;
        String message = Utility.getResString(msgId);

        setNavProgress(true);

        mGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (!openDeviceAndRefreshUIBeforeSet(mGlobalDevice, false)) {
                    checkIfConnectedToAPAndShowDialogIfNot();
                    return;
                }

                // The SSID and password are read from mEditDevice's copy, which holds the values
                // edited on this page.
                BCWifiInfo wifiInfo = mEditDevice.getDeviceRemoteManager().getWifiInfo();
                int result = mGlobalDevice.remoteSetWifiInfoJni(wifiInfo.getSSid(), wifiInfo.getPassword());

                // A non-zero result means the set was not sent, so the failure is shown along with
                // the access-point check, and no callback is registered.
                if (0 != result) {
                    showFailed(R.string.common_setting_info_failed);
                    checkIfConnectedToAPAndShowDialogIfNot();
                    return;
                }

                // A single set callback is built lazily. Because it reads the fields when it runs,
                // it stays valid across repeated Next presses.
                if (null == mSetWifiCallback) {
                    mSetWifiCallback = new BaseCallbackDelegate() {

                        @Override
                        public void successCallback(Object objReturn, int messageId) {
                            // identifies this object is current device
                            if (objReturn != mGlobalDevice) {
                                return;
                            }

                            setNavProgress(false);

                            if ((null == mEditDevice) || (null == mGlobalDevice)) {
                                Log.e(TAG, "(initChannelViews) --- null == editDevice || null == glDevice");
                            } else {
                                // The edit copy is cloned into the global device, so later edits
                                // to mEditDevice do not change the global device's info.
                                BCWifiInfo wifiInfo = (BCWifiInfo) mEditDevice.getDeviceRemoteManager().getWifiInfo().clone();
                                mGlobalDevice.getDeviceRemoteManager().setWifiInfo(wifiInfo);

                                StepTwoWifiConnectFragment stepTwoWifiConnectFragment = new StepTwoWifiConnectFragment();
                                goToSubFragment(stepTwoWifiConnectFragment);
                            }
                        }

                        @Override
                        public void failCallback(Object objReturn, int messageId) {
                            // identifies this object is current device
                            if (objReturn != mGlobalDevice) {
                                return;
                            }

                            setNavProgress(false);

                            // The "setting failed" message is shown only when the phone is still
                            // on the device's access point; otherwise the switch-Wi-Fi dialog
                            // posted by the check replaces it.
                            if (checkIfConnectedToAPAndShowDialogIfNot()) {
                                showFailed(R.string.common_setting_info_failed);
                            }
                        }

                        @Override
                        public void timeoutCallback(Object objReturn, int messageId) {
                            // identifies this object is current device
                            if (objReturn != mGlobalDevice) {
                                return;
                            }

                            setNavProgress(false);

                            // On a set timeout, a dialog lets the user go on to the connect step
                            // anyway or stay on this page.
                            showTimeoutDialog();
                        }
                    };
                }

                UIHandler.getInstance().addCallback(bcCmdE, mGlobalDevice, mSetWifiCallback, true, 30);
            }
        });
    }

    /**
     * Shows the timeout dialog; the positive button opens StepTwoWifiConnectFragment, and cancel
     * only closes the dialog.
     */
    private void showTimeoutDialog() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        builder.setTitle(R.string.setup_wizard_wifi_settings_page_dialog_titile)
                .setMessage(R.string.setup_wizard_wifi_settings_time_out_dialog_message)
                .setPositiveButton(R.string.setup_wizard_i_heard_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        StepTwoWifiConnectFragment stepTwoWifiConnectFragment = new StepTwoWifiConnectFragment();
                        goToSubFragment(stepTwoWifiConnectFragment);
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // nothing.
                    }
                });
        Dialog dialog = builder.create();
        // The dialog cannot be dismissed by tapping outside it, so one of the two buttons must be
        // chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The swann_wifi impl of the WifiDelegate; implements refreshClick.
     */
    private class WifiImplement implements WifiAdapter.WifiDelegate {

        @Override
        public void refreshClick() {
            // A refresh passes true, so the SSID and password already entered are kept over the
            // newly fetched list.
            getWifiData(BC_CMD_E.E_BC_CMD_GET_WIFI_INFO, true);
        }

    }

    /**
     * If user has connected to AP, return true. If user hasn't connected to AP, return false and show a
     * dialog to notice user.
     */
    private boolean checkIfConnectedToAPAndShowDialogIfNot() {
        // Returns false when there is no device, and no dialog is shown in that case.
        if (mGlobalDevice == null) {
            Log.e(TAG, "(checkIfConnectedToAPAndShowDialogIfNot) --- mGlobalDevice is null");
            return false;
        }

        String wifiName = NetworkUtil.getWifiName();

        // The phone is treated as connected to the device only when the Wi-Fi name from
        // NetworkUtil equals the device's access-point SSID exactly; a null name counts as not
        // connected.
        if (wifiName != null && wifiName.equals(mGlobalDevice.getApDeviceSSID())) {
            return true;
        }

        // The dialog is posted to mUIHandler because this method is also called from runnables
        // posted to the device.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {

                String apDeviceSSID = mGlobalDevice.getApDeviceSSID();
                // The message names the device's access-point SSID, followed by a blank line and a
                // reminder to return to the app.
                String dialogMessage = String
                        .format(Utility.getResString(R.string.setup_wizard_wifi_settings_page_switch_wifi_dialog_message_go_to_settings),
                                apDeviceSSID) + "\n\n" +
                        Utility.getResString(R.string.setup_wizard_wifi_settings_page_switch_wifi_dialog_message_return_app);

                BCDialogBuilder builder = new BCDialogBuilder(getContext());
                builder.setTitle(R.string.setup_wizard_wifi_settings_page_dialog_titile)
                        .setMessage(dialogMessage)
                        .setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // nothing.
                            }
                        });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });

        return false;
    }

    @Override
    protected void setLoadMode(int loadMode) {
        super.setLoadMode(loadMode);

        // The buttons and tip are shown or hidden for each mode: all hidden while loading, all
        // shown on success, and only the back button shown on a failure.
        switch (loadMode) {
            case LOADING_MODE:
                mNextButton.setVisibility(View.GONE);
                mLastButton.setVisibility(View.GONE);
                mTip.setVisibility(View.GONE);
                break;
            case LOAD_SUCCESS_MODE:
                mNextButton.setVisibility(View.VISIBLE);
                mLastButton.setVisibility(View.VISIBLE);
                mTip.setVisibility(View.VISIBLE);
                break;
            case DEVICE_OPEN_FAIL_MODE:
            case LOAD_FAIL_MODE:
                mNextButton.setVisibility(View.GONE);
                mLastButton.setVisibility(View.VISIBLE);
                mTip.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Lets the adapter switch whether the list view or its child views take focus first.
     */
    public class RequestFocusAfterDescendantsImplement implements RemoteBaseAdapter.RemoteBaseDelegate {

        @Override
        public void requestFocusAfterDescendants() {
            if (null == mListView) {
                Log.e(TAG, "(requestFocusAfterDescendants) --- is null");
                return;
            }

            mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        @Override
        public void requestFocusBeforeDescendants() {
            if (null == mListView) {
                Log.e(TAG, "(requestFocusAfterDescendants) --- is null");
                return;
            }

            mListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

}
