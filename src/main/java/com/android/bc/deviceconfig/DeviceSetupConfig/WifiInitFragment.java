/*
 * Wizard step that lists the WiFi networks held in the selected device's config and sends the
 * chosen one back to the device. init builds the list from the device's cached WiFi config.
 * Tapping an open network sends it at once, while a secured network, WiFi test mode or manual
 * entry opens a password page that calls goNextPage here when done. Sending and refreshing both
 * queue work through the device's post: open the device, issue a request, then subscribe a reused
 * callback. That callback moves to the next step, shows the failure snackbar or toast, or rebuilds
 * the list. onDestroy unsubscribes both callbacks.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_UDID_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_UDID;
import com.android.bc.jna.BC_WIFI_CFG;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class WifiInitFragment extends InitStepBaseFragment
{
    // Maybe not support wifi
    private LinearLayout mManualInputLayout;
    private TextView mRefreshButton;

    private RecyclerView mList;
    private InitWifiAdapter mAdapter;

    /**
     * Row models for the adapter, rebuilt in place by refreshDataAndItems in the same order as the
     * config's UDID list, so a tapped row index is also a UDID index.
     */
    private List<InitWifiAdapter.ItemContent> mWifiListModel;

    //Wifi cfg
    private BC_WIFI_CFG_BEAN mWifiUiData;

    // Current step indicator
    private TextView mStepTv;

    private TextView mWifiTips;
    /**
     * Created on first use and kept, so each send resubscribes the same instance, and onDestroy
     * can unsubscribe it.
     */
    private ICallbackDelegate mSetWifiCallback;
    private ICallbackDelegate mRefreshWifiCallback;

    protected void setListener()
    {
        // The position is checked against the config's own UDID count, since a refresh may have
        // replaced the config.
        mAdapter.setOnItemClickListener((view, position) ->
        {
            if (mWifiUiData == null)
            {
                Utility.showErrorTag();
                return;
            }
            if (position < 0 || position >= ((BC_WIFI_CFG) mWifiUiData.origin).udidList.size)
            {
                return;
            }
            BC_UDID_BEAN udid = mWifiUiData.getUDID(position);
            // set SSID
            mWifiUiData.essid(udid.udid());

            // NO encryption or support WIFI TEST
            boolean isSupportWifiTestMode = isSupportWifiTest();
            // A secured network, or test mode, opens the password page with EDIT_PW_ONLY true. An
            // open network without test mode is sent at once with the SSID set just above.
            if (isSupportWifiTestMode || udid.iEncrypt())
            {
                goEditWifiPwPage(true);
            }
            else
            {
                setWifiInfo();
            }
        });

        mManualInputLayout.setOnClickListener((view) ->
        {
            // Manual entry opens the same page with EDIT_PW_ONLY false, since no SSID was chosen
            // from the list.
            goEditWifiPwPage(false);
        });

        mRefreshButton.setOnClickListener((view) ->
        {
            refreshWifiInfo();
        });

        getView().findViewById(R.id.tv_skip).setOnClickListener((view) ->
        {
            // Skipping WiFi asks for confirmation first; OK moves to the next step without sending
            // any config.
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.config_views_no_available_devices_dialog_title)
                    .setMessage(R.string.init_wifi_choose_cable_dialog_msg)
                    .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) ->
                            goNextPage())
                    .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) ->
                            dialog.dismiss())
                    .show();
        });
    }

    private void goEditWifiPwPage(boolean isHaveWifi)
    {
        EditWifiPasswordFragment wifiPasswordFragment = new EditWifiPasswordFragment();
        Bundle extraBundle = new Bundle();
        extraBundle.putBoolean("EDIT_PW_ONLY", isHaveWifi);
        wifiPasswordFragment.setArguments(extraBundle);

        // The completion callback calls goNextPage on this fragment, so the wizard advances from
        // the WiFi step's place in the shared step list, not from the password page.
        wifiPasswordFragment.setData(this.mSelDevice, this.mWifiUiData, isSupportWifiTest(), () -> goNextPage());

        goToSubFragment(wifiPasswordFragment);
    }

    private boolean isSupportWifiTest()
    {
        // Test mode needs both the device's support flag and a cable connection as reported by its
        // current WiFi signal data.
        return mSelDevice.getIsSupportWifiTest()
            && mSelDevice.getCommonBean().getWifiSignal(-1).isCableNetwork();
    }

    @Override
    protected void init()
    {
        View containerView = getView();
        // Find views
        mList = (RecyclerView) containerView.findViewById(R.id.wifi_list);

        if (mSelDevice == null)
        {
            Log.e(getClass().getName(),
                    "(findContainerChildViews) --- illegal data");
            return;
        }

        // Starts from the config the device already holds; the refresh button fetches a new one.
        mWifiUiData = mSelDevice.getCommonBean().getWiFiConfig(-1);

        this.mWifiListModel = new ArrayList<InitWifiAdapter.ItemContent>();

        mAdapter = new InitWifiAdapter(getContext());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(mAdapter);

        mManualInputLayout = (LinearLayout) containerView.findViewById(R.id.manual_input_layout);
        mRefreshButton = (TextView) containerView.findViewById(R.id.refresh_button);

        mStepTv = (TextView) containerView.findViewById(R.id.step_tv);
        mStepTv.setText(getCurrentStepString());

        //  because of profile , wifi may be wifi 5g or wifi 2.4g, need tip user
        mWifiTips = (TextView) containerView.findViewById(R.id.wifi_settings_tips);
        setWifiTips();

        // Set listener
        setListener();
        refreshDataAndItems();

    }

    private void setWifiTips()
    {
        if (mSelDevice == null)
        {
            return;
        }
        ProfileDeviceInfoBean deviceProfile = mSelDevice.getProfileDeviceInfo();
        if (deviceProfile == null)
        {
            return;
        }
        // Only the 5G-capable and 2.4G-only types change the tip; any other type keeps the
        // layout's text.
        if (deviceProfile.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G)
        {
            mWifiTips.setText(Utility.getResString(R.string.setup_wifi_support_5g_tip));
        }
        if (deviceProfile.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_ONLY_24G)
        {
            mWifiTips.setText(Utility.getResString(R.string.scan_setup_wifi_input_wifi_step_not_support_5g));
        }
    }
    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.init_wifi_page_layout;
    }

    protected void refreshDataAndItems()
    {
        if (mWifiUiData == null)
        {
            Log.e(getClass().getName(),
                "(callGetDataOnEnterPage) --- mWifiUiData is null");
            return;
        }

        // Clears and refills the same list object the adapter already holds after the first call,
        // so setWifiList below passes it the same reference again.
        mWifiListModel.clear();
        // Get selected wifi
        int selectedPosition = -1;
        for (int i = 0; i < ((BC_WIFI_CFG)mWifiUiData.origin).udidList.size; i++)
        {
            BC_UDID_BEAN udid = mWifiUiData.getUDID(i);
            // A row is locked only when encryption is both supported and on. eType feeds the
            // adapter's band badge directly, and the raw signal is mapped to a level by
            // getSignalMode.
            InitWifiAdapter.ItemContent item = mAdapter.new ItemContent(udid.udid(),
                            BC_UDID_BEAN.getSignalMode(((BC_UDID)udid.origin).iSignal),
                            udid.iSupportEncrypt() && udid.iEncrypt(),
                            ((BC_UDID)udid.origin).eType,
                            udid.isWifi6Protocol()
                    );
            mWifiListModel.add(item);

            // There is no break, so with duplicate SSIDs the last match is highlighted; an empty
            // current SSID leaves the index at -1.
            if (!TextUtils.isEmpty(mWifiUiData.essid())
                && mWifiUiData.essid().equals(udid.udid()))
            {
                selectedPosition = i;
            }
        }

        mAdapter.setWifiList(mWifiListModel);
        // Notified below
        mAdapter.setSelectItem(selectedPosition, false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy()
    {
        // Both reply callbacks are removed so no result reaches this fragment after it is
        // destroyed.
        CmdSubscriptionCenter.unsubscribe(mSelDevice, mSetWifiCallback);
        CmdSubscriptionCenter.unsubscribe(mSelDevice, mRefreshWifiCallback);

        super.onDestroy();
    }

    private void setWifiInfo()
    {
        if (mSelDevice == null)
        {
            Utility.showErrorTag();
            return;
        }
        // Show progress bar
        String content = Utility.getResString(R.string.common_setting_info);
        // The progress bar is shown before the work is queued. The failure paths below and the
        // callback's final results hide it again.
        mProgressBar.showWithContent(content);

        // Upload wifi config
        mSelDevice.post(() ->
        {
            // Open device
            mSelDevice.openDevice();
            if (mSelDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
            {
                // UI changes from the posted task go through runOnUiThread.
                runOnUiThread(() -> {
                    mProgressBar.hideImmediately();
                    showSetupFailed();
                });
                return;
            }
            // start do set
            if (BC_RSP_CODE.FAILED(mSelDevice.remoteSetWifiInfo(mWifiUiData, -1)))
            {
                runOnUiThread(() -> {
                    mProgressBar.hideImmediately();
                    showSetupFailed();
                });
                return;
            }
            // The subscription is made only after the request has been sent, and the callback
            // object is built only once.
            if (mSetWifiCallback == null)
            {
                mSetWifiCallback = new ICallbackDelegate()
                {
                    @Override
                    public void resultCallback(Object sender, int resultCode, Bundle bundle)
                    {
                        if (sender != mSelDevice)
                        {
                            return;
                        }
                        // 5: still processing
                        if (5 == resultCode)
                        {
                            return;
                        }
                        // 0 means success: the progress bar hides after its minimum time and the
                        // wizard moves on. Any other code apart from 5 counts as a failure.
                        if (0 == resultCode)
                        {
                            Log.d(getClass().getName(), "test (successCallback) --- ");
                            if (mSelDevice == null)
                            {
                                Utility.showErrorTag();
                                return;
                            }
                            mProgressBar.hideAfterMinimumTime();
                            goNextPage();
                        }
                        else
                        {
                            // Show setting failed
                            Log.d(getClass().getName(), "test (failCallback) --- ");
                            mProgressBar.hideImmediately();
                            showSetupFailed();
                        }
                    }
                };
            }
            // Listens for replies to command 2074 from this device, using the callback built
            // above.
            CmdSubscriptionCenter.subscribe(2074, mSelDevice, mSetWifiCallback, true, 30);// Set latest callback
        });
    }

    /**
     * Unlike setWifiInfo, this shows no progress bar; failures before the request or in its reply
     * only produce a toast through onRefreshFailed.
     */
    private void refreshWifiInfo()
    {
        if (mSelDevice == null)
        {
            Utility.showErrorTag();
            return;
        }

        // Download configs
        mSelDevice.post(() ->
        {
            // Open device
            mSelDevice.openDevice();
            if (mSelDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
            {
                onRefreshFailed();
                return;
            }
            if (BC_RSP_CODE.FAILED(mSelDevice.remoteGetWifiInfo(true, -1)))
            {
                onRefreshFailed();
                return;
            }
            if (mRefreshWifiCallback == null)
            {
                mRefreshWifiCallback = new ICallbackDelegate()
                {
                    @Override
                    public void resultCallback(Object sender, int resultCode, Bundle bundle)
                    {
                        if (sender != mSelDevice)
                        {
                            return;
                        }
                        if (0 == resultCode)
                        {
                            if (mSelDevice == null)
                            {
                                Utility.showErrorTag();
                                return;
                            }

                            // The config is read from the device again and reordered by
                            // putSelectedSSIDToFirst before it replaces mWifiUiData; the rows and
                            // highlight are then rebuilt from it in that order.
                            BC_WIFI_CFG_BEAN wiFiConfig = mSelDevice.getCommonBean().getWiFiConfig(-1);
                            wiFiConfig.putSelectedSSIDToFirst();
                            mWifiUiData = wiFiConfig;
                            refreshDataAndItems();

                            Log.d(getClass().getName(), "test (successCallback) --- mRefreshWifiCallback");
                        }
                        else
                        {
                            WifiInitFragment.this.onRefreshFailed();
                        }
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2073, mSelDevice, mRefreshWifiCallback, true, 20);// Set latest callback
        });
    }

    private void onRefreshFailed()
    {
        // Called from the posted task and from the reply callback, which may run after the
        // fragment has left its activity, when there is nothing to show the toast on.
        if (!isAdded())
        {
            return;
        }

        runOnUiThread(() -> Utility.showToast(R.string.common_refresh_refresh_failed));
    }
}
