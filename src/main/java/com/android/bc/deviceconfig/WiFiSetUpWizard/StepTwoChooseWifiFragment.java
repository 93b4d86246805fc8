/*
 * Lets the user pick the network the device should join in step two of the setup wizard. On
 * entering the page, the edited device is opened on its own queue and asked for its Wi-Fi
 * configuration, and the reply, delivered through mGetWifiCallback, fills wifiCfgBean and
 * WifiAdapter. Next sends wifiCfgBean back with remoteSetWifiInfo and waits on mSetWifiCallback;
 * it moves to StepTwoWifiConnectFragment on success, or when the user confirms the timeout dialog.
 * Most failures also check whether the phone is still joined to the device's access point network,
 * and if not, show a dialog asking the user to switch back to it.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.android.bc.util.smartConfig.NetworkUtil;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class StepTwoChooseWifiFragment extends TempBaseLoadingFragment {
    private WifiAdapter mWifiAdapter;
    private ListView mListView;
    private TextView mTip;
    private Button mNextButton;
    private Button mLastButton;

    private Device mGlobalDevice;
    /**
     * Filled from the device's reply in mGetWifiCallback and passed to the adapter; setWifiInfo
     * sends this same object, and it stays null until a load succeeds.
     */
    private BC_WIFI_CFG_BEAN wifiCfgBean;
    /**
     * The get callback is replaced on every load, while the set callback is built once and reused.
     */
    private ICallbackDelegate mGetWifiCallback;
    private ICallbackDelegate mSetWifiCallback;

    private static final String TAG = "StepTwoChooseWifiFragment";

    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;
    private ViewGroup mBottomLayout;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.step_two_set_wifi_layout;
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
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    /**
     * When the page becomes visible again, the tip switches to the connect-error text, with the
     * Next label inserted and bolded, and the access point check runs again.
     */
    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        if (!hidden) {
            String tip = Utility.getResString(R.string.setup_wizard_wifi_settings_connect_error_page_tip);
            tip = String.format(tip, Utility.getResString(R.string.common_Next));
            SpannableStringBuilder builder = new SpannableStringBuilder(tip);
            Utility.boldPartOfTextView(builder, tip, Utility.getResString(R.string.common_Next));
            mTip.setText(builder);
            checkIfConnectedToAPAndShowDialogIfNot();
        }
    }

    /**
     * The loading overlay spans the full screen width, from the bottom of the indicator to the top
     * of the bottom bar. Example: indicator 200, bottom bar 300, screen height 1920 gives Rect(0,
     * 200, width, 1620). The method returns null until both views have a nonzero measured height.
     */
    @Override
    protected Rect getLoadingLayoutPosition() {
        Rect loadingLayoutRec = null;
        if (mSetUpWizardComponent != null && mBottomLayout != null && mSetUpWizardComponent.getMeasuredHeight() != 0 && mBottomLayout.getMeasuredHeight() != 0) {
            loadingLayoutRec = new Rect(0, mSetUpWizardComponent.getMeasuredHeight(),
                    GlobalApplication.getInstance().getScreenWidth(),
                    GlobalApplication.getInstance().getScreenHeight() - mBottomLayout.getMeasuredHeight());
        }
        return loadingLayoutRec;
    }

    @Override
    protected void findContainerChildViews() {
        View view = getView();

        mListView = view.findViewById(R.id.wifi_list);
        mWifiAdapter = new WifiAdapter(view.getContext());
        mWifiAdapter.setWifiDelegate(new WifiImplement());
        mWifiAdapter.setIsShowFirstSection(false);
        // This delegate lets the adapter switch the list's descendant focusability.
        mWifiAdapter.setRemoteBaseDelegate(new RequestFocusAfterDescendantsImplement());
        mListView.setAdapter(mWifiAdapter);
        mListView.setDivider(null);

        mGlobalDevice = GlobalAppManager.getInstance().getEditDevice();

        mLastButton = view.findViewById(R.id.last_button);
        mNextButton = view.findViewById(R.id.set_wifi_next_button);
        mTip = view.findViewById(R.id.set_wifi_tip);
        String tip = Utility.getResString(R.string.setup_wizard_wifi_settings_input_tip);
        // The tip is formatted with the Next label, and that label is then shown in bold.
        tip = String.format(tip, Utility.getResString(R.string.common_Next));
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        Utility.boldPartOfTextView(builder, tip, Utility.getResString(R.string.common_Next));
        mTip.setText(builder);
        mSetUpWizardComponent = view.findViewById(R.id.indicator_layout);
        mSetUpWizardComponent.showStep(2);
        mBottomLayout = view.findViewById(R.id.bottom_layout);

        // When the device's credentials are not the defaults, the password step is hidden from the
        // indicator, matching StepTwoSwitchWifiFragment, which goes to the done step in that case.
        if (mGlobalDevice != null && !mGlobalDevice.isDeviceUsernamePasswordDefault()) {
            mSetUpWizardComponent.hideStepThree();
        }
    }

    @Override
    protected void callGetDataOnEnterPage() {
        if (mGlobalDevice == null) {
            Utility.showErrorTag();
            return;
        }

        getWifiData();

    }

    @Override
    protected void refreshDataAndItems() {
        mWifiAdapter.notifyDataSetChanged();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Either callback can still be null here if its request never got as far as subscribing.
        CmdSubscriptionCenter.unsubscribe(mGlobalDevice, mGetWifiCallback);
        CmdSubscriptionCenter.unsubscribe(mGlobalDevice, mSetWifiCallback);
    }

    @Override
    protected void setListener() {
        super.setListener();

        mLastButton.setOnClickListener(this::onClick);

        mNextButton.setOnClickListener(v -> setWifiInfo());
    }

    /**
     * LOADING_MODE hides the buttons and tip before the work is posted to the device queue. If
     * opening the device fails, only the access point check runs.
     */
    private void getWifiData() {
        if (mGlobalDevice == null) {
            Utility.showErrorTag();
            return;
        }

        setLoadMode(LOADING_MODE);

        mGlobalDevice.post(() -> {

            boolean getInfoSuc = openDeviceAndRefreshUIBeforeGet(mGlobalDevice);
            if (!getInfoSuc) {
                checkIfConnectedToAPAndShowDialogIfNot();
                return;
            }

            int ret = mGlobalDevice.remoteGetWifiInfo(true, -1);
            if (ret != 0) {
                // A nonzero return means the request did not go out, so the page switches to fail
                // mode on the UI thread.
                mUIHandler.post(() -> {
                    setLoadMode(LOAD_FAIL_MODE);
                    checkIfConnectedToAPAndShowDialogIfNot();
                });
                return;
            }

            // The previous listener is removed before it is replaced, so pressing refresh does not
            // leave two listeners handling the same reply.
            if (mGetWifiCallback != null) {
                CmdSubscriptionCenter.unsubscribe(mGlobalDevice, mGetWifiCallback);
            }

            mGetWifiCallback = (sender, resultCode, resultBundle) -> {
                if (sender != mGlobalDevice) {
                    return;
                }

                // A timeout is handled like a failed request.
                if (5 == resultCode) {   //Time out
                    setLoadMode(LOAD_FAIL_MODE);
                    checkIfConnectedToAPAndShowDialogIfNot();
                    return;
                }

                //failed to get
                if (resultCode != 0) {
                    setLoadMode(LOAD_FAIL_MODE);
                    checkIfConnectedToAPAndShowDialogIfNot();
                    return;
                }

                //success to get
                setLoadMode(LOAD_SUCCESS_MODE);
                if (mGlobalDevice == null) {
                    Utility.showErrorTag();
                }

                // The configuration is read with the same -1 argument as the request; the selected
                // SSID is moved to the first row before the adapter gets the bean and redraws.
                wifiCfgBean = mGlobalDevice.getCommonBean().getWiFiConfig(-1);
                wifiCfgBean.putSelectedSSIDToFirst();
                mWifiAdapter.setConfigBean(wifiCfgBean);

                refreshDataAndItems();
            };

            // Subscribes under command id 2073, passing the extra arguments as given.
            CmdSubscriptionCenter.subscribe(2073, mGlobalDevice, mGetWifiCallback, true, 20);

        });
    }

    /**
     * Shows the navigation progress, then opens the device on its queue and sends wifiCfgBean back
     * unchanged from what the adapter holds.
     */
    private void setWifiInfo() {
        if (mGlobalDevice == null) {
            Utility.showErrorTag();
            return;
        }

        Utility.getResString(R.string.common_setting_info);
        setNavProgress(true);

        mGlobalDevice.post(() -> {

            boolean openSuc = openDeviceAndRefreshUIBeforeSet(mGlobalDevice, false);
            if (!openSuc) {
                checkIfConnectedToAPAndShowDialogIfNot();
                return;
            }

            int ret = mGlobalDevice.remoteSetWifiInfo(wifiCfgBean, -1);
            if (ret != 0) {
                // A send that does not go out shows the failure message and also runs the access
                // point check.
                showFailed(R.string.common_setting_info_failed);
                checkIfConnectedToAPAndShowDialogIfNot();
                return;
            }

            // Built on the first send and reused on later attempts.
            if (mSetWifiCallback == null) {
                mSetWifiCallback = (sender, resultCode, resultBundle) -> {
                    if (sender != mGlobalDevice) {
                        return;
                    }

                    //time out
                    if (5 == resultCode) {
                        setNavProgress(false);
                        showTimeoutDialog();
                        return;
                    }

                    //failed to set
                    if (resultCode != 0) {
                        setNavProgress(false);
                        // The failure message appears only while the phone is still on the
                        // device's access point; otherwise the switch-network dialog has already
                        // been shown.
                        boolean isConnectedToTheDevice = checkIfConnectedToAPAndShowDialogIfNot();
                        if (isConnectedToTheDevice) {
                            showFailed(R.string.common_setting_info_failed);
                        }
                        return;
                    }

                    //success to set
                    setNavProgress(false);
                    if (mGlobalDevice == null) {
                        Utility.showErrorTag();
                        return;
                    }

                    goToSubFragment(new StepTwoWifiConnectFragment());

                };
            }

            // Subscribes under command id 2074, passing the extra arguments as given.
            CmdSubscriptionCenter.subscribe(2074, mGlobalDevice, mSetWifiCallback, true, 30);
        });
    }

    /**
     * Touching outside can't dismiss the dialog; Cancel has no listener, so it only closes the
     * dialog.
     */
    private void showTimeoutDialog() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        builder.setTitle(R.string.setup_wizard_wifi_settings_page_dialog_titile)
                .setMessage(R.string.setup_wizard_wifi_settings_time_out_dialog_message)
                .setPositiveButton(R.string.setup_wizard_i_heard_it, (dialog, which) -> {
                    goToSubFragment(new StepTwoWifiConnectFragment());
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, null);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Returns true only when the current Wi-Fi name equals the device's access point SSID; a null
     * name or a null device returns false. The dialog is posted to mUIHandler, so this works from
     * the device queue, and it returns at once without waiting for the user.
     */
    private boolean checkIfConnectedToAPAndShowDialogIfNot() {
        if (mGlobalDevice == null) {
            Utility.showErrorTag();
            return false;
        }

        String currentWiFiName = NetworkUtil.getWifiName();
        boolean isConnectedToTheDevice = currentWiFiName != null && currentWiFiName.equals(mGlobalDevice.getApDeviceSSID());
        if (!isConnectedToTheDevice) {
            mUIHandler.post(() -> {
                String APWiFiName = mGlobalDevice.getApDeviceSSID();
                String message = Utility.getResString(R.string.setup_wizard_wifi_settings_page_switch_wifi_dialog_message_go_to_settings);
                // The message is the go-to-settings text with the SSID filled in, a blank line,
                // and then the return-to-app text.
                message = String.format(message, APWiFiName) + "\n\n" + Utility.getResString(R.string.setup_wizard_wifi_settings_page_switch_wifi_dialog_message_return_app);
                BCDialogBuilder builder = new BCDialogBuilder(getContext());
                builder.setTitle(R.string.setup_wizard_wifi_settings_page_dialog_titile)
                        .setMessage(message)
                        .setPositiveButton(R.string.common_dialog_ok_button, null);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            });
            return false;
        }
        return true;
    }

    @Override
    protected void setLoadMode(int mode) {
        super.setLoadMode(mode);

        //set next button visibility
        switch (mode) {
            case LOAD_SUCCESS_MODE: {
                mNextButton.setVisibility(View.VISIBLE);
                mLastButton.setVisibility(View.VISIBLE);
                mTip.setVisibility(View.VISIBLE);
                break;
            }
            case LOADING_MODE: {
                mNextButton.setVisibility(View.GONE);
                mLastButton.setVisibility(View.GONE);
                mTip.setVisibility(View.GONE);
                break;
            }
            case LOAD_FAIL_MODE:
            case DEVICE_OPEN_FAIL_MODE: {
                mNextButton.setVisibility(View.GONE);
                mLastButton.setVisibility(View.VISIBLE);
                mTip.setVisibility(View.GONE);
                break;
            }
        }

    }

    /**
     * The clicked view is ignored; this always goes back to the previous fragment.
     */
    private void onClick(View v) {
        backToLastFragment();
    }

    /**
     * The adapter's refresh action reloads the list through getWifiData.
     */
    private class WifiImplement implements WifiAdapter.WifiDelegate {
        @Override
        public void refreshClick() {
            getWifiData();
        }
    }

    /**
     * Both methods log and return when the list is missing; after-descendants gives the list focus
     * only when no row wants it, and before-descendants lets the list take focus first.
     */
    public class RequestFocusAfterDescendantsImplement implements RemoteBaseAdapter.RemoteBaseDelegate {
        @Override
        public void requestFocusAfterDescendants() {
            if (mListView == null) {
                Log.e(TAG, "(requestFocusAfterDescendants) --- is null");
                return;
            }

            mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        @Override
        public void requestFocusBeforeDescendants() {
            if (mListView == null) {
                Log.e(TAG, "(requestFocusAfterDescendants) --- is null");
                return;
            }

            mListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

}
