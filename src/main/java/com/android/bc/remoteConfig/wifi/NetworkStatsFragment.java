/*
 * Shows a device's Wi-Fi settings page: it loads the device's signal, then its Wi-Fi configuration
 * with the scanned network list, and renders them as a recycler list. The list holds a band
 * preference entry when supported, a speed-test entry, the current network, the other networks and
 * a manual-entry button. After the first successful load, a UI-thread runnable re-fetches the
 * Wi-Fi info every 20 seconds while the fragment is visible, and onStop cancels it. Tapping a
 * network either opens a password page or, for a switch event, starts a switch: an optional
 * connection test, then a save whose result arrives through a subscribed callback. The cached
 * beans wifiSignal and wifiConfig are shared by list building, click handling and both save paths.
 */
package com.android.bc.remoteConfig.wifi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.WebViewActivity;
import com.android.bc.bean.device.BC_UDID_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.IconItem;
import com.android.bc.bean.otherbean.RemoteButtonItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_UDID;
import com.android.bc.jna.BC_UDID_LIST;
import com.android.bc.jna.BC_WIFI_CFG;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class NetworkStatsFragment extends TempBaseLoadingFragment implements View.OnClickListener,
        OnItemEventListener {
    // 未连接路由器时当前项的标记
    private static final String WIRED_CONNECT = "WIRED_CONNECT";
    // Wi-Fi首选项
    private static final String WIFI_PREF = "WIFI_PREF";
    // 测速
    private static final String WIFI_SPEED_TEST = "WIFI_SPEED_TEST";

    /**
     * Delay between background Wi-Fi list refreshes, so 20000 gives one device query every 20
     * seconds while the page is visible.
     */
    private static final int WIFI_REFRESH_DURATION = 20000; //ms

    private static final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 101;

    private static final String TAG = "NetworkStatsFragment";

    /**
     * Resolved string resources that serve both as visible labels and as item tags; onItemEvent
     * recognises the switch title and the manual-entry button by comparing the tag it receives
     * with these exact strings.
     */
    private final String SWITCH_WIFI = Utility.getResString(R.string.wifi_config_page_get_info_failed_change_wifi);
    private final String MANUAL = Utility.getResString(R.string.wifi_config_page_network_list_other);

    private BCRemoteRecyclerAdapter mRecyclerAdapter;

    /**
     * Filled only after a successful signal query in getData; realRefreshWhenHasWifiItems returns
     * early while it is still null, so nothing is drawn before the first load.
     */
    private BC_WIFI_SIGNAL_BEAN wifiSignal;
    /**
     * Reloaded from the device's common bean on each list build. setWifi and wifiTest also write
     * the chosen SSID and an empty password into it, so it can briefly hold the requested network
     * rather than the one the device reports.
     */
    private BC_WIFI_CFG_BEAN wifiConfig;
    private RemoteDialog wifiPrefDialog;

    /**
     * SSID picked by the last switch event; the skip-and-save button of the waiting dialog reads
     * it to save without finishing the test.
     */
    private String ssid;
    private ICallbackDelegate mWifiTestCallback;
    private ICallbackDelegate mSaveWifiCallback;
    private LoadingDialog mWaitingWifiConfigDialog;
    private AlertDialog mWifiTestFailTipsDialog;

    /**
     * Stays null until the first successful signal load starts the loop; onStart uses a non-null
     * value as the sign that the loop should resume.
     */
    private Runnable refreshWiFiRunnable = null;
    private Device mDevice;

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the periodic refresh only if it was running before, so returning to the page
        // does not start polling before getData has succeeded.
        if (refreshWiFiRunnable != null) {
            startRefreshWiFiLoop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshWiFiLoop();
    }

    @Override
    protected void findContainerChildViews() {
        View view = getView();
        if (null == view) {
            return;
        }

        mBCNavigationBar.setRightIcon(com.android.bc.R.drawable.selector_network_wifi_retry);

        RecyclerView recycler = view.findViewById(com.android.bc.R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(null);
        mRecyclerAdapter.setOnItemEventListener(this);
        recycler.setAdapter(mRecyclerAdapter);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getData();
    }

    @Override
    protected void onTitleRightButtonClick() {
        getData();
    }

    /**
     * Two-step load: the signal query must succeed before the Wi-Fi info query, because
     * realRefreshWhenHasWifiItems needs wifiSignal. Either failure switches the page to the fail
     * view, and the periodic refresh starts only after the signal is known.
     */
    private void getData() {
        if (null == mDevice) {
            return;
        }
        setLoadMode(LOADING_MODE);
        // 获取信号
        mDevice.postAsync(this, () -> mDevice.remoteGetWifiSignal(mCmdChannelId, mChannelType),
                2162, (o, resultCode, args) -> {
            if (resultCode != 0) {
                loadFailed(true);
                return;
            }
            wifiSignal = mDevice.getCommonBean().getWifiSignal(mCmdChannelId, mChannelType);
            // Wi-Fi列表是RefreshWiFiLoop的
            refreshWhenHasWifiItems(true);
            startRefreshWiFiLoop();
        });
    }

    /**
     * WiFi 刷新loop
     */
    private void startRefreshWiFiLoop() {
        // The runnable is created once and reused, so removeCallbacks below can cancel an earlier
        // pending post and the loop never runs twice at once.
        if (null == refreshWiFiRunnable) {
            refreshWiFiRunnable = new Runnable() {
                @Override
                public void run() {
                    // When the fragment is not visible the runnable neither refreshes nor reposts
                    // itself, which ends the loop until onStart or another load restarts it.
                    if (isFragmentVisible()) {
                        Log.d(TAG, "loop refresh WiFi items ---");
                        refreshWhenHasWifiItems(false);
                        UIHandler.postDelayed(this, WIFI_REFRESH_DURATION);
                    }
                }
            };
        }
        // Cancelling first keeps a single pending post, so pressing retry several times still
        // gives one refresh every 20 seconds.
        UIHandler.removeCallbacks(refreshWiFiRunnable);
        UIHandler.postDelayed(refreshWiFiRunnable, WIFI_REFRESH_DURATION);
    }

    private void stopRefreshWiFiLoop() {
        UIHandler.removeCallbacks(refreshWiFiRunnable);
    }

    /**
     * 刷新WiFi列表
     *
     * @param showNavigationProgress true：首次加载，需要更新加载状态
     */
    private void refreshWhenHasWifiItems(boolean showNavigationProgress) {
        // 获取WiFi信息
        mDevice.postAsync(this, () -> mDevice.remoteGetWifiInfo(true, mCmdChannelId),
                2073, (o, resultCode, args) -> {
            // Only the first or a user-started load (showNavigationProgress true) turns a failure
            // into the fail view; a failed periodic refresh is dropped and the list keeps its last
            // content.
            if (resultCode != 0) {
                loadFailed(showNavigationProgress);
                return;
            }
            mBCNavigationBar.stopProgress();
            if (showNavigationProgress) {
                setLoadMode(LOAD_SUCCESS_MODE);
            }
            realRefreshWhenHasWifiItems();
        }, 20);
    }

    private void loadFailed(boolean needHideLoadingView) {
        if (needHideLoadingView) {
            setLoadMode(LOAD_FAIL_MODE);
        }
    }

    /**
     * Rebuilds the whole list from the cached beans without a device request. Order: top blank,
     * optional preference entry, speed test, current-network title and item, switch title, the
     * other networks, the manual button and two blanks. Example: if three networks were scanned
     * and one is the connected SSID, two network rows follow the switch title.
     */
    private void realRefreshWhenHasWifiItems() {
        if (null == mDevice || null == wifiSignal) {
            return;
        }
        wifiConfig = mDevice.getCommonBean().getWiFiConfig(mCmdChannelId);
        List<Viewable> datas = new ArrayList<>();
        IconItem wiredIconItem;
        // A signal of exactly 100 adds the extra right icon on the current-network row; any other
        // value leaves it off.
        boolean isFullSignal = wifiSignal.getSignal() == 100;
        boolean isSupportWifiPreference = mDevice.isSupportWiFiFreqPolicy();
        // Wi-Fi首选项
        if (isSupportWifiPreference) {
            String title = getString(R.string.wifi_channel_prefer_title);
            String des = getString(R.string.which_channel_of_the_same_wifi);
            // The preference row's right text is the label of the current frequency policy;
            // updateWifiPref later changes only this text after a new policy is saved.
            String currentChannelFreqPolicy = getString(wifiConfig.getFreqPolicyStringRes());
            // 顶部空白
            datas.add(new BlankItem());
            datas.add(new RemoteSubItem(false, WIFI_PREF, title, currentChannelFreqPolicy, false, des));
        }
        if (!isSupportWifiPreference) {
            // 顶部空白
            datas.add(new BlankItem());
        }
        String wifiSpeedTitle = getString(R.string.device_settings_wifi_speed_test_title);
        String wifiSpeedDes = getString(R.string.device_settings_wifi_speed_test_des);
        // Wi-Fi测试
        datas.add(new RemoteSubItem(true, WIFI_SPEED_TEST, wifiSpeedTitle, "", false, wifiSpeedDes));
        // 当前连接的WiFi
        datas.add(new GroupTitleItem(Utility.getResString(R.string.wifi_config_page_wifi_current_section_title)));
        // 连接了路由器
        if (!TextUtils.isEmpty(wifiConfig.essid())) {
            wiredIconItem = new IconItem(wifiConfig.essid(),
                    wifiConfig.essid(),
                    // (设备信号强度，是否按Wifi 6显示)
                    BC_UDID_BEAN.getSignalStrengthIcon(wifiSignal.getSignal(), wifiConfig.isWifi6Protocol()
                            && !mDevice.isBatteryDevice()),
                    wifiConfig.getIsEncrypt() ? R.drawable.wifi_encrypt : 0,
                    getWifiTypeIcon(wifiConfig.getWifiType()), false);
            wiredIconItem.setBottomLineFill(true);
            if (isFullSignal) {
                wiredIconItem.setRightIconRes(R.drawable.setting_netword_wifieith);
            }
        }
        // 没有连接路由器
        else {
            wiredIconItem = new IconItem(WIRED_CONNECT, getString(R.string.common_Disconnected), 0, 0, false);
        }
        datas.add(wiredIconItem);
        // 切换Wi-Fi
        datas.add(new GroupTitleItem(SWITCH_WIFI));
        // 刷新新的wifi列表(注意:不包括当前已连接的wifi)
        datas.addAll(getWifiItemListWithoutCurrent(wifiConfig));
        // If the scan gave no other networks, the last item is the switch-Wi-Fi title, so neither
        // the full bottom line nor the extra blank is added before the manual button.
        Viewable lastItem = datas.get(datas.size() - 1);
        if (lastItem instanceof IconItem) {
            ((IconItem) lastItem).setBottomLineFill(true);
            // 底部空白
            datas.add(new BlankItem());
        }
        RemoteButtonItem buttonItem = new RemoteButtonItem(MANUAL, R.color.b_6);
        buttonItem.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        buttonItem.setColor(Utility.getResColor(R.color.b_6));
        buttonItem.setTextIsBold(false);
        buttonItem.setPaddingStart(true);
        datas.add(buttonItem);
        datas.add(new BlankItem());
        datas.add(new BlankItem());
        // 刷新列表
        mRecyclerAdapter.loadData(datas);
    }

    private List<IconItem> getWifiItemListWithoutCurrent(BC_WIFI_CFG_BEAN config) {
        // With no device the method treats it as battery powered, which turns off the Wi-Fi 6 icon
        // style for every scanned network.
        boolean isBatteryDevice = mDevice != null ? mDevice.isBatteryDevice() : true;

        List<IconItem> result = new ArrayList<>();
        IconItem item;
        //获取wifi列表
        BC_UDID_LIST udids = ((BC_WIFI_CFG) config.origin).udidList;
        for (int i = 0; i < udids.size; i++) {
            BC_UDID_BEAN udidBean = new BC_UDID_BEAN(udids.udids[i]);
            // Skips entries whose name equals the configured ESSID, so the current network appears
            // once in its own section. Other networks with the same name are all kept as separate
            // rows.
            if (!config.essid().equals(udidBean.udid())) {
                item = new IconItem(udidBean.udid(), udidBean.udid(),
                        // (设备信号强度，是否按Wifi 6显示)
                        BC_UDID_BEAN.getSignalStrengthIcon(udidBean.getSignal(), udidBean.isWifi6Protocol()
                                && !isBatteryDevice),
                        (udidBean.iEncrypt()) ? R.drawable.wifi_encrypt : 0,
                        getWifiTypeIcon(((BC_UDID) udidBean.origin).eType), false);
                result.add(item);
            }
        }
        return result;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isFragmentVisible) {
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        realRefreshWhenHasWifiItems();
    }

    @Override
    protected void refreshDataAndItems() {
        // no-op
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != wifiPrefDialog) {
            wifiPrefDialog.dismiss();
        }
        // Drops both pending save and test subscriptions so their callbacks cannot touch views
        // after the fragment is destroyed.
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveWifiCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mWifiTestCallback);
    }

    @Override
    public void onClick(View view) {
        // no-op
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION:
                refreshDataAndItems();
                break;
        }
    }

    /**
     * Handles clicks on list items.
     *
     * @param data     item tag
     * @param isSwitch switch flag of the event
     * @param bundle   extra event data
     */
    @Override
    public void onItemEvent(String data, boolean isSwitch, Bundle bundle) {
        if (WIRED_CONNECT.equals(data)) {
            return;
        }
        if (isSwitch) {
            if (data.equals(SWITCH_WIFI)) {
                return;
            }
        }
        if (WIFI_PREF.equals(data)) {
            showWifiPrefDialog();
            return;
        } else if (WIFI_SPEED_TEST.equals(data)) {
            WifiSpeedTestFragment networkSpeedFragment = new WifiSpeedTestFragment();
            goToSubFragment(networkSpeedFragment);
            return;
        }
        if (MANUAL.equals(data)) {
            InputWifiSSIDFragment inputWifiSSIDFragment = new InputWifiSSIDFragment();
            Bundle newBundle = new Bundle();
            newBundle.putBoolean("showSSID", true);
            newBundle.putString("SSID", "");
            newBundle.putString("password", "");
            inputWifiSSIDFragment.setArguments(newBundle);
            goToSubFragment(inputWifiSSIDFragment);
        } else {
            String connectedWifi = wifiConfig.essid();
            // 点击当前SSID不做操作
            boolean isConnected = wifiSignal.getSignal() != 100;
            boolean isCurrentSSID = !TextUtils.isEmpty(connectedWifi) && connectedWifi.equals(data);
            if (isConnected && isCurrentSSID) {
                return;
            }
            // A switch event starts an immediate switch with an empty password; a plain tap opens
            // the password page instead.
            if (isSwitch) {
                ssid = data;
                setWifiInfo();
            } else {
                InputWifiSSIDFragment inputWifiSSIDFragment = new InputWifiSSIDFragment();
                Bundle newBundle = new Bundle();
                newBundle.putBoolean("showSSID", false);
                newBundle.putString("SSID", data);
                // The stored password is prefilled only for the configured network; for any other
                // SSID the password page starts empty.
                String newPwd = wifiConfig.essid().equals(data) ? wifiConfig.password() : "";
                newBundle.putString("password", newPwd);
                inputWifiSSIDFragment.setArguments(newBundle);
                goToSubFragment(inputWifiSSIDFragment);
            }
        }
    }

    /**
     * 设置 Wifi相关信息
     */
    private void setWifiInfo() {
        // Takes the current editing device again before the permission check; users without admin
        // permission get a toast and nothing is sent.
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (null != mDevice && !mDevice.getHasAdminPermission()) {
            runOnUiThread(() -> BCToast.showToast(getContext(), R.string.common_no_admin_permission_message));
            return;
        }
        performSetWifi(ssid);
    }

    private void performSetWifi(String ssid) {
        // Callbacks must be rebuilt before either path runs, because wifiTest and setWifi hand
        // them to the subscription center and they capture this SSID.
        initCallback(ssid);
        if (isSupportWifiTest()) {
            wifiTest(ssid);
        } else {
            setWifi(ssid);
        }
    }

    private void wifiTest(final String ssid) {
        showWifiConfigDialog();
        // The fields are written inside the async task just before the test request, so wifiConfig
        // holds the tested SSID, an empty password and the user's country code from then on.
        mDevice.postAsync(() -> {
            wifiConfig.essid(ssid);
            wifiConfig.password("");
            wifiConfig.setCountryCode(Utility.getUserCountry());
            return mDevice.remoteTestWifiInfo(wifiConfig, mCmdChannelId);
        }, 2133, mWifiTestCallback);
    }

    private void showWifiConfigDialog() {
        // The dialog is built once and reused. Its skip-and-save button unsubscribes the test
        // callback so a late test result cannot trigger a second save, then saves the SSID without
        // waiting for the test.
        if (null == mWaitingWifiConfigDialog && getContext() != null) {
            mWaitingWifiConfigDialog = new LoadingDialog(getContext(), true);
            mWaitingWifiConfigDialog.setLoadingText(Utility.getResString(R.string.device_init_setup_wizard_wifi_settings_setting_wifi));
            mWaitingWifiConfigDialog.setButtonText(Utility.getResString(R.string.device_init_setup_wizard_wifi_settings_skip_and_save));
            mWaitingWifiConfigDialog.setOnClickDialogListener(() -> {
                CmdSubscriptionCenter.unsubscribe(mDevice, mWifiTestCallback);
                setWifi(ssid);
                mWaitingWifiConfigDialog.dismiss();
            });
        }
        mWaitingWifiConfigDialog.show();
    }

    /**
     * Show: Wi-Fi 首选项选择对话框
     */
    private void showWifiPrefDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> itemDataList = new ArrayList<>();
        int currentFreqPolicyConfig = wifiConfig.getFreqPolicy();
        // 3：仅5G，4：仅2.4G，其余为自动
        boolean isAutoFrequency = currentFreqPolicyConfig != 3
                && currentFreqPolicyConfig != 4;
        itemDataList.add(new RemoteDialog.DialogAdapter.DialogModel(getString(R.string.common_view_auto),
                "", isAutoFrequency, 1));
        itemDataList.add(new RemoteDialog.DialogAdapter.DialogModel(getString(R.string.common_only_5g_wifi),
                "", currentFreqPolicyConfig == 3,
                3));
        itemDataList.add(new RemoteDialog.DialogAdapter.DialogModel(getString(R.string.common_only_2_4g_wifi),
                "", currentFreqPolicyConfig == 4,
                4));

        // Choosing a row passes its tag (1 auto, 3 or 4 for one band) to setWifiPrefConfig.
        wifiPrefDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(R.string.wifi_channel_prefer_title))
                .setDescription(getString(R.string.which_channel_of_the_same_wifi))
                .setRecyclerViewAdapter(itemDataList, (data) -> setWifiPrefConfig(data.mTag)).create();
        wifiPrefDialog.show();
    }

    private void setWifiPrefConfig(int newFreqPolicyConfig) {
        mBCNavigationBar.showProgress();
        // 设置Wi-Fi首选项配置
        mDevice.postAsync(this, () -> {
            // The policy is set on a clone instead of on wifiConfig, so the shown value changes
            // only after the device config is read back. It is reloaded from the bean whatever the
            // result code, which leaves the old policy visible after a failure.
            BC_WIFI_CFG_BEAN newWifiConfig = (BC_WIFI_CFG_BEAN) wifiConfig.clone();
            newWifiConfig.setFreqPolicy(newFreqPolicyConfig);
            return mDevice.remoteSetWifiInfo(newWifiConfig, mCmdChannelId);
        }, 2074, (o, resultCode, args) -> {
            if (resultCode != 0) {
                Utility.showToast(R.string.common_operate_failed);
            }
            mBCNavigationBar.stopProgress();
            wifiConfig = mDevice.getCommonBean().getWiFiConfig(mCmdChannelId);
            updateWifiPref();
        });
    }

    private void updateWifiPref() {
        if (null == mRecyclerAdapter) {
            return;
        }
        // Changes only the preference row in place and notifies that one position, so a policy
        // change does not rebuild the list. Nothing happens when the device does not support the
        // preference and the row is absent.
        List<Viewable> datas = mRecyclerAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            Viewable temp = datas.get(i);
            if (temp instanceof RemoteSubItem) {
                RemoteSubItem item = (RemoteSubItem) temp;
                if (item.getTag().equals(WIFI_PREF)) {
                    item.setRightText(getString(wifiConfig.getFreqPolicyStringRes()));
                    mRecyclerAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Runs the save request in the device task. A failed immediate response reports failure at
     * once; otherwise it subscribes mSaveWifiCallback to command 2074 so the later result finishes
     * the progress and redraws the list.
     */
    private void setWifi(String ssid) {
        mBCNavigationBar.showProgress();
        wifiConfig.essid(ssid);
        wifiConfig.password("");
        mDevice.post(() -> {
            if (BC_RSP_CODE.FAILED(mDevice.remoteSetWifiInfo(wifiConfig, mCmdChannelId))) {
                onSetWifiFailed();
                return;
            }
            CmdSubscriptionCenter.subscribe(2074, mDevice, mSaveWifiCallback, true, 30);
        });
    }

    private boolean isSupportWifiTest() {
        // The test step is used only when the device supports it and wifiSignal reports a cable
        // network; otherwise the save goes out directly.
        return mDevice.getIsSupportWifiTest() && wifiSignal.isCableNetwork();
    }

    private void initCallback(String ssid) {
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveWifiCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mWifiTestCallback);

        // A passed test closes the waiting dialog and moves on to the real save with the same
        // SSID; a failed one shows the failure dialog instead.
        mWifiTestCallback = (o, resultCode, args) -> {
            if (resultCode != 0) {
                onWifiTestFailed();
                return;
            }
            mWaitingWifiConfigDialog.dismiss();
            setWifi(ssid);
        };

        mSaveWifiCallback = (o, resultCode, args) -> {
            // Result code 5 is ignored entirely: the progress keeps running and no message is
            // shown.
            if (5 == resultCode) {
                return;
            }
            if (resultCode != 0) {
                onSetWifiFailed();
                return;
            }
            mBCNavigationBar.stopProgress();
            realRefreshWhenHasWifiItems();
        };
    }

    private void onSetWifiFailed() {
        mBCNavigationBar.stopProgress();
        Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
    }

    private void onWifiTestFailed() {
        mWaitingWifiConfigDialog.dismiss();
        // The failure dialog is built once and reused; its help button, which opens the help page
        // in WebViewActivity, is added only when the client check passes, and touches outside it
        // do not close it.
        if (null == mWifiTestFailTipsDialog) {
            BCDialogBuilder builder = new BCDialogBuilder(getContext()).setMessage(R.string.common_wifi_connection_failed)
                    .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> mWifiTestFailTipsDialog.dismiss());
            if (AppClient.getIsBralerexClient()) {
                builder.setPositiveButton(R.string.common_click_for_help, (dialog, which) -> {
                    mWifiTestFailTipsDialog.dismiss();
                    goWifiHelpWeb();
                });
            }
            mWifiTestFailTipsDialog = builder.create();
            mWifiTestFailTipsDialog.setCanceledOnTouchOutside(false);
        }
        mWifiTestFailTipsDialog.show();
    }

    private void goWifiHelpWeb() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", "https://support.example/hc/en-us/articles/360006893253-Wi-Fi-Test-Failed");
        intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(R.string.common_view_help));
        startActivity(intent);
    }

    /**
     * @return Wi-Fi type icon (2.4G / 5G)
     */
    private int getWifiTypeIcon(int wifiType) {
        // 1 maps to the 2.4G icon and 2 to the 5G icon; any other type returns 0, which the item
        // uses to show no band icon.
        if (wifiType == 1) {
            return R.drawable.setting_netword_wifiicon_24g;
        } else if (wifiType == 2) {
            return R.drawable.setting_netword_wifiicon_5g;
        } else {
            return 0;
        }
    }

    @Override
    protected int getContainerLayoutRes() {
        return com.android.bc.R.layout.network_stat_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.wifi_config_page_titile;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected boolean hideRightButtonWhenLoading() {
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy() {

    }
}
