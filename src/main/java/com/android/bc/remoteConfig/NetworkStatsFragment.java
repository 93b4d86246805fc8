/*
 * Shows a device's network status and lets the user pick a Wi-Fi network for it. On entry getData
 * asks the device for its Wi-Fi signal and caches the signal and Wi-Fi config beans. It then
 * requests the Wi-Fi info and rebuilds a recycler list of wired, current and listed networks, and
 * a UI-handler loop repeats that request every WIFI_REFRESH_DURATION while the fragment is
 * visible. Tapping a network either applies it directly with an empty password or opens
 * InputWifiSSIDFragment. Applying goes through performSetWifi: callbacks are re-registered, an
 * optional device-side connection test runs behind a waiting dialog, and only a passed test leads
 * to setWifi, whose outcome arrives through a subscription.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_UDID_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.deviceList.bean.IconItem;
import com.android.bc.deviceList.bean.RemoteButtonItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.deviceconfig.DeviceSetupConfig.WaitingWifiConfigDialog;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_UDID;
import com.android.bc.jna.BC_UDID_LIST;
import com.android.bc.jna.BC_WIFI_CFG;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class NetworkStatsFragment extends TempBaseLoadingFragment implements View.OnClickListener, OnItemEventListener {
    private static final String TAG = "NetworkStatsFragment";

    private RecyclerView mRecycler;
    private BCRemoteRecyclerAdapter mRecyclerAdapter;

    private Device mDevice;
    private BC_WIFI_SIGNAL_BEAN wifiSignal;
    private BC_WIFI_CFG_BEAN wifiConfig;

    private String ssid;

    /**
     * Reassigned by initCallback on each apply; the old instances are unsubscribed first so that
     * only the latest SSID and password pair reacts to replies.
     */
    private ICallbackDelegate mSaveWifiCallback;
    private ICallbackDelegate mWifiTestCallback;
    /**
     * Both dialogs are created lazily on first use and reused afterwards.
     */
    private AlertDialog mWifiTestFailTipsDialog;
    private WaitingWifiConfigDialog mWaitingWifiConfigDialog;

    /**
     * Item name for the wired-connection row; onItemEvent matches it and ignores taps on that row.
     */
    private static final String WIRED_CONNECT = "WIRED_CONNECT";

    /**
     * These localized labels double as item names, so onItemEvent compares the tapped name against
     * them; they are resolved once, when the class is initialised.
     */
    private static final String SWITCH_WIFI = Utility.getResString(R.string.wifi_config_page_get_info_failed_change_wifi);
    private static final String MANUAL = Utility.getResString(R.string.wifi_config_page_network_list_other);

    /**
     * 10 * 1000 = 10000, the delay handed to UIHandler.postDelayed before the first tick and
     * between later ticks.
     */
    private static final int WIFI_REFRESH_DURATION = 10 * 1000;

    @Override
    public void onStart() {
        super.onStart();
        // The runnable exists only after a successful first load, so returning to the page
        // restarts polling but never starts it before data is there.
        if (refreshWiFiRunnable != null) {
            startRefreshWiFiLoop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any pending tick while stopped; the runnable itself is kept so onStart can
        // restart it.
        stopRefreshWiFiLoop();
    }

    @Override
    protected void findContainerChildViews() {
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        mRecycler = getView().findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerAdapter = new BCRemoteRecyclerAdapter(null);
        mRecyclerAdapter.setOnItemEventListener(this);
        mRecycler.setAdapter(mRecyclerAdapter);

        // The device being edited comes from the global app manager; getData returns early when it
        // is null.
        mDevice = GlobalAppManager.getInstance().getEditDevice();

    }

    @Override
    protected void callGetDataOnEnterPage() {
        getData(true);
    }

    /**
     * Created lazily by startRefreshWiFiLoop and kept for the fragment's lifetime; while it is
     * still null, no load has succeeded.
     */
    private Runnable refreshWiFiRunnable = null;

    /**
     * isEnterPage selects the feedback style: true uses the full-page loading and fail states,
     * false uses the navigation bar spinner and a toast.
     */
    private void getData(final boolean isEnterPage) {
        if (mDevice == null) {
            return;
        }
        // not support wifi
        if (!mDevice.getIsSupportWifi()) {
            // Devices without Wi-Fi get a static wired-only list and no polling.
            refreshWhenNotSupportWifi();
            return;
        }
        // support wifi
        if (isEnterPage) {
            setLoadMode(LOADING_MODE);
        } else {
            mBCNavigationBar.showProgress();
        }
        // The command object sends the signal request; the lambda registered for command 2162
        // caches the beans (index -1) and chains into the Wi-Fi info request.
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteGetWifiSignal();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int errCode) {
                loadFailed(isEnterPage);
            }
        }, 2162, (sender, errCode, obj) -> {
            if (errCode != 0) {
                loadFailed(isEnterPage);
                return;
            }
            // The loop and onFragmentVisible re-render from these cached references rather than
            // reading new ones from the common bean.
            wifiSignal = mDevice.getCommonBean().getWifiSignal(-1);
            wifiConfig = mDevice.getCommonBean().getWiFiConfig(-1);
            refreshWhenHasWifiItems(isEnterPage);
            // Runs after every successful load, including manual refreshes, and reschedules from
            // now because startRefreshWiFiLoop removes any pending tick first.
            startRefreshWiFiLoop();
        });
    }

    private void startRefreshWiFiLoop() {
        if (refreshWiFiRunnable == null) {
            refreshWiFiRunnable = new Runnable() {
                @Override
                public void run() {
                    // The tick is reposted only inside this branch, so the loop ends by itself
                    // once the fragment is not visible; onStart or a later load starts it again.
                    if (isFragmentVisible()) {
                        Log.d(TAG, "loop refresh WiFi items ---");
                        refreshWhenHasWifiItems(false);
                        UIHandler.postDelayed(this, WIFI_REFRESH_DURATION);
                    }
                }
            };
        }
        // Removing before posting keeps at most one pending tick, so repeated calls never stack
        // parallel loops.
        UIHandler.removeCallbacks(refreshWiFiRunnable);
        // start loop after WIFI_REFRESH_DURATION
        UIHandler.postDelayed(refreshWiFiRunnable, WIFI_REFRESH_DURATION);
    }

    private void stopRefreshWiFiLoop() {
        UIHandler.removeCallbacks(refreshWiFiRunnable);
    }

    private void refreshWhenNotSupportWifi() {
        setLoadMode(LOAD_SUCCESS_MODE);
        ArrayList<Viewable> data = new ArrayList<>();
        GroupTitleItem networkStatusTitle = new GroupTitleItem(
                Utility.getResString(R.string.network_status_page_titile));
        data.add(networkStatusTitle);
        data.add(new IconItem(
                WIRED_CONNECT,
                Utility.getResString(R.string.wifi_config_page_wired_connection),
                R.drawable.setting_netword_wired,
                0,
                0,
                true));
        mRecyclerAdapter.loadData(data);
    }

    private void refreshWhenHasWifiItems(final boolean isEnter) {
        // Requests the Wi-Fi info with command 2073 and then renders; isEnter only decides which
        // load or fail feedback is shown.
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteGetWifiInfo(true, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int errCode) {
                loadFailed(isEnter);
            }
        }, 2073, (sender, errCode, obj) -> {
            if (errCode != 0) {
                loadFailed(isEnter);
                return;
            }
            // Ends any bar spinner started by a manual refresh; on page entry the full-page state
            // is switched to success instead.
            mBCNavigationBar.stopProgress();
            if (isEnter) {
                setLoadMode(LOAD_SUCCESS_MODE);
            }

            realRefreshWhenHasWifiItems();
        });

    }

    private void loadFailed(boolean isEnter) {
        if (isEnter) {
            setLoadMode(LOAD_FAIL_MODE);
        } else {
            mBCNavigationBar.stopProgress();
            Utility.showToast(R.string.common_load_failed);
        }
    }

    private void realRefreshWhenHasWifiItems() {
        // Nothing is rendered until getData has cached the signal bean, so an early
        // onFragmentVisible call does nothing.
        if (mDevice == null || wifiSignal == null) {
            return;
        }
        //is wired network
        boolean isWired = wifiSignal.getSignal() == 100;
        ArrayList<Viewable> data = new ArrayList<>();
        if (isWired) {
            GroupTitleItem networkStatusTitle = new GroupTitleItem(
                    Utility.getResString(R.string.network_status_page_titile));
            data.add(networkStatusTitle);
            data.add(new IconItem(
                    WIRED_CONNECT,
                    Utility.getResString(R.string.wifi_config_page_wired_connection),
                    R.drawable.setting_netword_wired,
                    0,
                    0,
                    true));
        }

        GroupTitleItem avaliableNetwokrs = new GroupTitleItem(SWITCH_WIFI);
        avaliableNetwokrs.showRefresh();
        // not connect any wifi

        IconItem newItem;
        IconItem iconItem;
        // With no configured SSID only the refreshable section title is added; the listed networks
        // are appended only in the connected branches below.
        if (TextUtils.isEmpty(wifiConfig.essid())) {
            data.add(avaliableNetwokrs);
        } else {
            // connected wifi
            data.add(new GroupTitleItem(Utility.getResString(R.string.wifi_config_page_wifi_current_section_title)));
            // When putSelectedSSIDToFirst returns true, entry 0 is shown as the current network
            // and the loop starts at 1 so it is not listed twice; otherwise the current row is
            // built from essid and the live signal, and the whole list from index 0 follows.
            if (wifiConfig.putSelectedSSIDToFirst()) {
                newItem = getItem(wifiConfig, 0, isWired);
                newItem.setBottomLineFill(true);

                if (isWired) {
                    // On a wired link the current row gets this right-hand icon, because getItem
                    // gives no check mark when isWired is true.
                    newItem.setRightIconRes(R.drawable.setting_netword_wifieith);
                }
                data.add(newItem);
                data.add(avaliableNetwokrs);
                // avaliable wifis
                BC_UDID_LIST udidList = ((BC_WIFI_CFG) wifiConfig.origin).udidList;
                for (int i = 1; i < udidList.size; ++i) {
                    data.add(getItem(wifiConfig, i, isWired));
                }
            } else {
                // Signal mode maps to bar icons: 0 gives the fullest icon (wifiicon_4), 1 and 2
                // step down, and any other value gives wifiicon_1.
                int newToken = BC_UDID_BEAN.getSignalMode(wifiSignal.getSignal());
                int newSignalRes = newToken == 0 ? R.drawable.setting_netword_wifiicon_4 :
                        1 == newToken ? R.drawable.setting_netword_wifiicon_3 :
                                2 == newToken ? R.drawable.setting_netword_wifiicon_2 :
                                        R.drawable.setting_netword_wifiicon_1;
                iconItem = new IconItem(wifiConfig.essid(), wifiConfig.essid(), isWired ? 0 : R.drawable.setting_netword_wificlick, newSignalRes, 0, true);
                data.add(iconItem);

                data.add(avaliableNetwokrs);
                // avaliable wifis
                BC_UDID_LIST udidList = ((BC_WIFI_CFG) wifiConfig.origin).udidList;
                for (int i = 0; i < udidList.size; ++i) {
                    data.add(getItem(wifiConfig, i, isWired));
                }

            }
        }

        // data holds at least one entry here because every branch adds a title; only a trailing
        // network row gets the full bottom line and a spacer.
        Viewable lastView = data.get(data.size() - 1);
        if (lastView instanceof IconItem) {
            // last item: fill the bottom line and add padding
            ((IconItem) lastView).setBottomLineFill(true);
            data.add(new BlankItem());
        }
        // Its label is MANUAL, the name onItemEvent checks before opening the SSID input page with
        // empty fields.
        RemoteButtonItem manualWifi = new RemoteButtonItem(MANUAL, R.color.common_blue_text);
        manualWifi.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        manualWifi.setColor(Utility.getResColor(R.color.common_blue_text));
        manualWifi.setTextIsBold(false);
        data.add(manualWifi);
        // add two blank item for padding
        data.add(new BlankItem());
        data.add(new BlankItem());
        mRecyclerAdapter.loadData(data);
    }

    private IconItem getItem(BC_WIFI_CFG_BEAN wifiConfig, int index, boolean isWired) {
        // index must be below udidList.size; both callers loop within that bound.
        BC_UDID_LIST udidList = ((BC_WIFI_CFG) wifiConfig.origin).udidList;
        int token = BC_UDID_BEAN.getSignalMode(
                udidList.udids[index].iSignal);
        int signalRes = token == 0 ? R.drawable.setting_netword_wifiicon_4 :
                1 == token ? R.drawable.setting_netword_wifiicon_3 :
                        2 == token ? R.drawable.setting_netword_wifiicon_2 :
                                R.drawable.setting_netword_wifiicon_1;
        BC_UDID_BEAN bc_udid_bean = new BC_UDID_BEAN(udidList.udids[index]);
        String ssid = bc_udid_bean.udid();
        // compare with connected WiFi SSID
        int selectedRes = isWired ? 0 : index == 0 ?
                (!TextUtils.isEmpty(wifiConfig.essid()) && wifiConfig.essid().equals(ssid)) ? R.drawable.setting_netword_wificlick
                        : 0
                : 0;
        // The lock icon needs both flags, so a network that supports encryption but does not use
        // it stays unlocked.
        boolean isLocked = bc_udid_bean.iSupportEncrypt() && bc_udid_bean.iEncrypt();

        //band
        int bandRes = 0;
        // eType 1 shows the 2.4G badge, 2 shows the 5G badge, and any other value shows no badge.
        if (((BC_UDID) bc_udid_bean.origin).eType == 1)
            bandRes = R.drawable.network_24g;
        else if (((BC_UDID) bc_udid_bean.origin).eType == 2)
            bandRes = R.drawable.network_5g;
        IconItem iconItem = new IconItem(
                ssid,
                ssid,
                selectedRes,
                signalRes,
                isLocked ? R.drawable.wifi_encrypt : 0,
                bandRes,
                false);
        return iconItem;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Re-renders from the cached beans without a device round trip; also reused after a
        // successful save.
        realRefreshWhenHasWifiItems();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected void removeCallbacksOnDestroy() {

    }

    @Override
    protected SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.network_stat_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_Network;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {
        return;
    }

    private static final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 101;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            refreshDataAndItems();
        }
    }

    @Override
    public void onItemEvent(String name, boolean isChecked, Bundle bundle) {
        // Checked in order: wired row ignored, refresh on the section title, manual entry, then
        // any network row.
        if (WIRED_CONNECT.equals(name)) {
            return;
        }
        // switch Wifi
        if (isChecked && name.equals(SWITCH_WIFI)) {
            getData(false);
            return;
        }
        // manual
        if (MANUAL.equals(name)) {
            InputWifiSSIDFragment fragment = new InputWifiSSIDFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("showSSID", true);
            arguments.putString("SSID", "");
            arguments.putString("password", "");
            fragment.setArguments(arguments);
            goToSubFragment(fragment);
        } else {
            //is wired network
            boolean isConnectOtherWifi = true;
            // Tapping the network already in use does nothing unless the link is wired, in which
            // case even the current SSID can be reapplied.
            boolean isWired = wifiSignal.getSignal() == 100;
            String connectedSSID = wifiConfig.essid();
            // already connected to this wifi
            if (!isWired && !TextUtils.isEmpty(connectedSSID) && connectedSSID.equals(name)) {
                isConnectOtherWifi = false;
            }
            if (!isConnectOtherWifi) {
                return;
            }
            // A checked event applies the network at once with an empty password through
            // setWifiInfo; otherwise the input page opens with the SSID fixed.
            if (isChecked) {
                this.ssid = name;
                setWifiInfo();
                return;
            }
            String pwd = "";
            // for connected wifi
            if (wifiConfig.essid().equals(name)) {
                pwd = wifiConfig.password();
            }
            InputWifiSSIDFragment fragment = new InputWifiSSIDFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("showSSID", false);
            arguments.putString("SSID", name);
            arguments.putString("password", pwd);
            fragment.setArguments(arguments);
            goToSubFragment(fragment);
        }
    }

    private void setWifiInfo() {
        // Re-reads the edited device so that the permission check and the later commands use the
        // current instance.
        mDevice = GlobalAppManager.getInstance().getEditDevice();

        if (!mDevice.getHasAdminPermission()) {
            // Without admin rights a toast is posted to the UI thread and nothing is sent to the
            // device.
            runOnUiThread(() -> {
                BCToast.showToast(
                        getContext(),
                        R.string.common_no_admin_permission_message);
            });
            return;
        }
        String pwd = "";
        performSetWifi(ssid, pwd);
    }

    private void performSetWifi(final String ssid, final String psw) {
        // Callbacks are rebuilt first because they capture this ssid and password and must exist
        // before the test or save request replies.
        initCallback(ssid, psw);
        // The test step runs only when the device supports it and the signal bean reports a cable
        // network; otherwise the configuration is saved at once.
        if (isSupportWifiTest()) {
            wifiTest(ssid, psw);
        } else {
            setWifi(ssid, psw);
        }
    }

    private void wifiTest(final String ssid, final String psw) {
        showWifiConfigDialog();

        // The test result comes back on mWifiTestCallback under command 2133; a failure to send
        // goes straight to onWifiTestFailed.
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // wifiConfig is changed in place, so the country code set here stays in the bean
                // that setWifi later sends.
                wifiConfig.essid(ssid);
                wifiConfig.password(psw);
                wifiConfig.setCountryCode(Utility.getUserCountry());
                return mDevice.remoteTestWifiInfo(wifiConfig, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int errCode) {
                onWifiTestFailed();
            }
        }, 2133, mWifiTestCallback, 30);
    }

    private void showWifiConfigDialog() {
        if (mWaitingWifiConfigDialog == null) {
            if (getContext() != null) {
                // The dialog's button stops waiting for the test and saves the field ssid with an
                // empty password; the dialog is built once, so it reads the field at click time.
                mWaitingWifiConfigDialog = new WaitingWifiConfigDialog(getContext(), view -> {
                    setWifi(ssid, "");
                    mWaitingWifiConfigDialog.dismiss();
                });
            }
        }

        mWaitingWifiConfigDialog.show();
    }

    /**
     * save wifi configuration
     */
    private void setWifi(final String ssid, final String psw) {
        // remoteSetWifiInfo is called synchronously: a failed return code stops the spinner and
        // shows a toast, otherwise the outcome arrives on mSaveWifiCallback through the 2074
        // subscription.
        mBCNavigationBar.showProgress();
        wifiConfig.essid(ssid);
        wifiConfig.password(psw);
        int result = mDevice.remoteSetWifiInfo(wifiConfig, -1);
        if (BC_RSP_CODE.FAILED(result)) {
            onSetWifiFailed();
        } else {
            CmdSubscriptionCenter.subscribe(2074, mDevice, mSaveWifiCallback, true, 30);
        }
    }

    /**
     * 获取WiFi模块Wi-Fi验证能力
     */
    private boolean isSupportWifiTest() {
        return mDevice.getIsSupportWifiTest() // device support this module
                && wifiSignal.isCableNetwork(); // current network is cable
    }

    private void initCallback(final String ssid, final String psw) {

        // remove previous handler
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveWifiCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mWifiTestCallback);

        // test wifi callback
        mWifiTestCallback = (sender, errCode, obj) -> {
            if (errCode != 0) {
                onWifiTestFailed();
                return;
            }
            mWaitingWifiConfigDialog.dismiss();
            setWifi(ssid, psw);
        };

        // save wifi configuration callback
        mSaveWifiCallback = (sender, errCode, obj) -> {
            // ignore status code 5
            if (5 == errCode) {
                // Returning here leaves the spinner running and the list unchanged; only code 0
                // refreshes, and any other code reports failure.
                return;
            }
            // show failed message
            if (errCode != 0) {
                onSetWifiFailed();
                return;
            }

            mBCNavigationBar.stopProgress();
            // Reuses onFragmentVisible to rebuild the list from the cached beans after a
            // successful save.
            onFragmentVisible();
        };
    }


    private void onSetWifiFailed() {
        mBCNavigationBar.stopProgress();
        Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
    }


    private void onWifiTestFailed() {
        // The waiting dialog is closed first so the failure dialog is the only one on screen.
        mWaitingWifiConfigDialog.dismiss();
        if (mWifiTestFailTipsDialog == null) {
            BCDialogBuilder dialogBuilder = new BCDialogBuilder(getContext())
                    .setMessage(R.string.common_wifi_connection_failed)
                    .setNegativeButton(
                            R.string.common_dialog_cancel_button,
                            (dialog, which) -> mWifiTestFailTipsDialog.dismiss());
            // The help button is added only when the AppClient client check returns true;
            // otherwise only the cancel button is offered.
            if (AppClient.getIsBralerexClient()) {
                dialogBuilder.setPositiveButton(
                        R.string.common_click_for_help,
                        (dialog, which) -> {
                            mWifiTestFailTipsDialog.dismiss();
                            goWifiHelpWeb();
                        });
            }
            mWifiTestFailTipsDialog = dialogBuilder.create();
            // Outside taps cannot dismiss it; the user must pick a button, and each button
            // dismisses it.
            mWifiTestFailTipsDialog.setCanceledOnTouchOutside(false);
        }
        mWifiTestFailTipsDialog.show();
    }

    private void goWifiHelpWeb() {
        // Opens the in-app web view on a fixed help article, passing the URL and a localized title
        // as intent extras.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", "https://support.example/hc/en-us/articles/wifi-test-failed");
        intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(R.string.common_view_help));
        startActivity(intent);
    }

}
