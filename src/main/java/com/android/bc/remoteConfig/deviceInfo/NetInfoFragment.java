/*
 * Shows a device's connection details: SIM number, ICCID and IMEI when opened in mobile mode, or
 * IP, mask, gateway, MAC and DNS otherwise, plus optional GDPR, advanced-settings and bridge-mode
 * items. initData works out which sections apply and calls loadData. loadData queues one fetch
 * task per section in a MultiTaskUIHandler, opens the device and, once all the tasks report,
 * copies the device's cached beans into fields for updateViews. The GDPR toggle and the bridge
 * switch write back to the device and restore the previous state when the reply is an error.
 */
package com.android.bc.remoteConfig.deviceInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.bean.device.BC_GDPR_CFG_BEAN;
import com.android.bc.bean.device.BC_HYBRIDGE_CFG_BEAN;
import com.android.bc.bean.device.BC_LOCAL_CFG_BEAN;
import com.android.bc.bean.device.BC_SIM_MODULE_INFO_BEAN;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_HYBRIDGE_CFG;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.bean.ServerListInfoBean;
import com.bc.library.component.BCToast;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.util.MultiTaskUIHandler;
import com.mcu.bralerex.R;
import com.bralerex.design.component.dialog.BCDialog;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class NetInfoFragment extends BaseLoadingFragment {

    private static final String KEY_IS_MOBILE = "is_mobile";

    private View mGdprLayout;

    /**
     * Chosen once in onCreate from the arguments; it decides the title, the visible list and which
     * fetch command loadData queues.
     */
    private boolean isMobile;

    private ServerListInfoBean mServerList;
    private BC_SIM_MODULE_INFO_BEAN mSimInfo;
    private BC_LOCAL_CFG_BEAN mNetworkInfo;
    //GDPR
    private RemoteToggleView mGdprToggleView;
    private RemoteSubItemView mGdprSubItemView;
    private RemoteSubItemView mAdvancedItemView;
    private BC_GDPR_CFG_BEAN mGdprConfig;
    /**
     * True only when the device's stored info supports GDPR and the server list has at least one
     * zone. It gates the GDPR layout, its fetch task and the GDPR part of updateViews.
     */
    private boolean hasGdprConfig;
    private View clSimNotDetected;
    private TextView remoteConfigDeviceInfoNumberTv;
    private TextView remoteConfigDeviceInfoIccidTv;
    private TextView remoteConfigDeviceInfoImeiTv;
    private TextView remoteConfigDeviceInfoIpTv;
    private TextView remoteConfigDeviceSubnetMaskTv;
    private TextView remoteConfigDeviceInfoGatewayTv;
    private TextView remoteConfigDeviceMacAddressTv;
    private TextView remoteConfigDevicePreferredNdsTv;
    private TextView remoteConfigDeviceAlternateNdsTv;
    private LinearLayout remoteConfigDeviceInfoSecondListLayout;
    private LinearLayout remoteConfigDeviceInfoThirdListLayout;
    private BC_HYBRIDGE_CFG_BEAN mHyBridgeCfg;

    //bridge mode
    private CardItemSwitchView mBridgeModeItmeView;
    /**
     * Refreshed from the device's ability info on every loadData. mHyBridgeCfg is only filled and
     * read while this is true.
     */
    private Boolean mIsSupportHyBridge = false;

    public static NetInfoFragment getInstance(boolean isMobile) {
        NetInfoFragment fragment = new NetInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_MOBILE, isMobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isMobile = getArguments().getBoolean(KEY_IS_MOBILE);
        }
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(isMobile ? R.string.remote_config_device_info_page_mobile_info : R.string.system_config_page_network_info);
    }

    @Override
    public void initView(View view) {
        clSimNotDetected = view.findViewById(com.android.bc.R.id.ll_sim_not_detected);
        remoteConfigDeviceInfoSecondListLayout = view.findViewById(com.android.bc.R.id.remote_config_device_info_second_list_layout);
        remoteConfigDeviceInfoNumberTv = view.findViewById(com.android.bc.R.id.remote_config_device_info_number_tv);
        remoteConfigDeviceInfoIccidTv = view.findViewById(com.android.bc.R.id.remote_config_device_info_iccid_tv);
        remoteConfigDeviceInfoImeiTv = view.findViewById(com.android.bc.R.id.remote_config_device_info_imei_tv);
        remoteConfigDeviceInfoThirdListLayout = view.findViewById(com.android.bc.R.id.remote_config_device_info_third_list_layout);
        remoteConfigDeviceInfoIpTv = view.findViewById(com.android.bc.R.id.remote_config_device_info_ip_tv);
        remoteConfigDeviceSubnetMaskTv = view.findViewById(com.android.bc.R.id.remote_config_device_subnet_mask_tv);
        remoteConfigDeviceInfoGatewayTv = view.findViewById(com.android.bc.R.id.remote_config_device_info_gateway_tv);
        remoteConfigDeviceMacAddressTv = view.findViewById(com.android.bc.R.id.remote_config_device_mac_address_tv);
        remoteConfigDevicePreferredNdsTv = view.findViewById(com.android.bc.R.id.remote_config_device_preferred_nds_tv);
        remoteConfigDeviceAlternateNdsTv = view.findViewById(com.android.bc.R.id.remote_config_device_alternate_nds_tv);

        mGdprLayout = view.findViewById(com.android.bc.R.id.gdpr_layout);
        mGdprToggleView = view.findViewById(com.android.bc.R.id.gdpr_enable_item);
        mGdprSubItemView = view.findViewById(com.android.bc.R.id.gdpr_select_item);
        mAdvancedItemView = view.findViewById(com.android.bc.R.id.item_advanced);

        mGdprToggleView.hideItemBackground();
        mGdprSubItemView.hideItemBackground();

        mBridgeModeItmeView = (CardItemSwitchView) view.findViewById(com.android.bc.R.id.item_bridge);
    }

    @Override
    public void initListener() {

        // Retrying reruns the whole load, including reopening the device.
        setRetryListener(v -> {
            loadData();
        });

        mGdprToggleView.setOnToggleItemClickListener((v, toggleOn) -> {
            onSaveGdpr(toggleOn);
        });

        mGdprSubItemView.setOnClickListener(v -> {
            goToSubFragment(new ServerChooseFragment());
        });

        mAdvancedItemView.setOnClickListener(v -> {
            Device device = getEditDevice();
            if (device == null) {
                Utility.showErrorTag();
                return;
            } else {
                goToSubFragment(AdvancedNetSettingFragment.Companion.newInstance(device.getDeviceUUid()));
            }
        });

        // The listener passes the negation of the flag it receives, so remoteSetHyBridge gets the
        // opposite of that value. Returning null satisfies the listener's return type.
        mBridgeModeItmeView.setSwitchListener((aBoolean, view) -> {
            remoteSetHyBridge(!aBoolean);
            return null;
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final Device device = getEditDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        mServerList = GlobalApplication.getInstance().getServerList();
        // With an empty zone list, the GDPR section stays hidden even on a device that supports
        // it.
        hasGdprConfig = device.getDBInfo().getIsSupportGdpr() && mServerList.availableZones.size() > 0;

        remoteConfigDeviceInfoSecondListLayout.setVisibility(isMobile ? View.VISIBLE : View.GONE);
        remoteConfigDeviceInfoThirdListLayout.setVisibility(!isMobile ? View.VISIBLE : View.GONE);
        // Hidden until updateHyBridgeView runs after a successful load.
        mBridgeModeItmeView.setVisibility(View.GONE);
        mGdprLayout.setVisibility(hasGdprConfig ? View.VISIBLE : View.GONE);

        // Reads the sleep flag from the first channel (unsorted index 0) only.
        boolean isSleepMode = device.getChannelAtIndexUnsorted(0).getChannelBean().getSleepConfig().getSleepModeEnable();
        // The advanced entry needs all three conditions: support for advanced network settings,
        // not a HomeBase IPC, and sleep mode off. Any one of them failing hides it.
        boolean isShowAdvanced = device.getIsSupportNetAdvanced() && !getIsHomeBaseIpc() && !isSleepMode;
        mAdvancedItemView.setVisibility(isShowAdvanced ? View.VISIBLE : View.GONE);
        mAdvancedItemView.setData(R.string.remote_config_page_advanced_label, "", true);
        mAdvancedItemView.hideItemBackground();
        mAdvancedItemView.hideBottomLine();

        loadData();
    }

    private void loadData() {

        final Device device = getEditDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        // From here on, every exit ends in loadFailed, stopLoading or loadSuccess, so the loading
        // state is always cleared.
        startLoading();

        mIsSupportHyBridge = device.getDBAbilityInfo().getIsSupportHybridge();

        final MultiTaskUIHandler multiTaskUIHandler = new MultiTaskUIHandler();

        // Exactly one of the SIM (2207) or network (2037) fetches is queued. The GDPR (2359) and
        // bridge (2567) fetches are added only when their section applies, so 1 to 3 tasks run.
        if (isMobile) {
            multiTaskUIHandler.addTask(2207, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetSimModuleInfo(mCmdChannelId)));
        } else {
            multiTaskUIHandler.addTask(2037, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetNetworkInfo(mCmdChannelId, mChannelType)));
        }
        if (hasGdprConfig) {
            multiTaskUIHandler.addTask(2359, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetGDPRConfig()));
        }
        if (mIsSupportHyBridge) {
            multiTaskUIHandler.addTask(2567, device, () -> BC_RSP_CODE.SUCCEED(device.remoteGetHyBridge()));
        }

        device.openDeviceAsync();
        // The posted block runs after openDeviceAsync on the device's queue. It checks the state
        // before starting the tasks, so a device that failed to open goes straight to the failure
        // UI.
        device.post(() -> {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != device.getDeviceState()) {
                loadFailed();
                return;
            }

            multiTaskUIHandler.start(succeed -> {
                if (!succeed) {
                    // In mobile mode, a failed SIM fetch is shown as "SIM not detected" instead of
                    // a retryable failure. All the lists and GDPR are hidden and loading stops
                    // with no error page. A failure on any other task, or in network mode, goes to
                    // loadFailed.
                    boolean isSimModuleInfoSucceed = device.getCMDHistory().getIsLastSucceed(2207);
                    if (isMobile && !isSimModuleInfoSucceed) {
                        clSimNotDetected.setVisibility(View.VISIBLE);
                        mGdprLayout.setVisibility(View.GONE);
                        remoteConfigDeviceInfoSecondListLayout.setVisibility(View.GONE);
                        remoteConfigDeviceInfoThirdListLayout.setVisibility(View.GONE);
                        stopLoading();
                    } else {
                        loadFailed();
                    }
                    return;
                }

                loadSuccess();
                // Both the SIM and the network beans are read whatever the mode; updateViews uses
                // only the one that matches isMobile.
                mSimInfo = device.getCommonBean().getSimModuleInfo(mCmdChannelId);
                mNetworkInfo = device.getCommonBean().getLocalCfgInfo(mCmdChannelId, mChannelType);
                mGdprConfig = device.getDeviceBean().getGdprConfig();
                mHyBridgeCfg = device.getDeviceBean().getHyBridgeCFG();
                updateViews();
            });
        });
    }

    private void onSaveGdpr(boolean toggleOn) {

        final Device device = getEditDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        // The toggle spins until the reply for command 2360 arrives.
        mGdprToggleView.setIsLoading(true);

        device.postAsync(() -> {
            // The new flag is written into the bean loaded by loadData before it is sent, so the
            // reply handler must undo it on failure.
            mGdprConfig.iEnable(toggleOn);
            return device.remoteSetGDPRConfig(mGdprConfig);
        }, 2360, (sender, errorCode, result) -> {
            mGdprToggleView.setIsLoading(false);

            if (errorCode == 0) {
                return;
            }

            // On an error the bean and the toggle both go back to the previous value, keeping the
            // screen in line with the device.
            mGdprConfig.iEnable(!toggleOn);
            mGdprToggleView.setIsToggleOn(!toggleOn);
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });

    }

    private void updateViews() {

        if (isMobile) {
            remoteConfigDeviceInfoNumberTv.setText(mSimInfo.cPhoneNum());
            remoteConfigDeviceInfoIccidTv.setText(mSimInfo.cICCID());
            remoteConfigDeviceInfoImeiTv.setText(mSimInfo.cIMEI());
        } else {
            remoteConfigDeviceInfoIpTv.setText(mNetworkInfo.cIp());
            remoteConfigDeviceSubnetMaskTv.setText(mNetworkInfo.cMask());
            remoteConfigDeviceInfoGatewayTv.setText(mNetworkInfo.cGateway());
            remoteConfigDeviceMacAddressTv.setText(mNetworkInfo.cMac());
            remoteConfigDevicePreferredNdsTv.setText(mNetworkInfo.cDns1());
            remoteConfigDeviceAlternateNdsTv.setText(mNetworkInfo.cDns2());
        }

        updateHyBridgeView();

        if (hasGdprConfig) {
            String identifier = mGdprConfig.cIdentifier();
            ServerListInfoBean.Zone gdprZone = null;
            // Looks for the zone whose id equals the identifier stored in the device's GDPR
            // config. If no zone id matches, it falls back to the zone the server list gives for
            // the user's country.
            for (ServerListInfoBean.Zone zone : mServerList.availableZones) {
                if (zone.id.equals(identifier)) {
                    gdprZone = zone;
                    break;
                }
            }
            if (gdprZone == null) {
                gdprZone = mServerList.getServicesZoneForLocation(Utility.getUserCountry());
            }

            mGdprToggleView.setData(R.string.bralerex_network_service_function_des1, mGdprConfig.iEnable(), false);
            mGdprSubItemView.setData(R.string.common_server, gdprZone.location, true);
        }

    }

    private void updateHyBridgeView() {
        // Called after a load and after a failed bridge change; the switch is shown and set only
        // when the device supports bridge mode.
        mBridgeModeItmeView.setVisibility(mIsSupportHyBridge ? View.VISIBLE : View.GONE);
        if (mIsSupportHyBridge) {
            mBridgeModeItmeView.setSelected(mHyBridgeCfg.getHyBridgeEnable());
        }
    }

    /**
     * Writes the requested enable value, 1 or 0, into the cached config's underlying struct, then
     * asks for confirmation. The dialog text and button depend on the direction, and only turning
     * it on adds the two bullet notes.
     */
    private void remoteSetHyBridge(Boolean isSelected) {
        Device device = getEditDevice();

        if (device == null) {
            Utility.showToast(R.string.common_operate_failed);
            Utility.showErrorTag();
            return;
        }

        BC_HYBRIDGE_CFG_BEAN cfgBean = device.getDeviceBean().getHyBridgeCFG();
        ((BC_HYBRIDGE_CFG) cfgBean.origin).iEnable = isSelected ? 1 : 0;

        String content = getString(isSelected ? R.string.STR_BRIDGE_FUNCTION_ON_DIALOG_DES : R.string.STR_BRIDGE_FUNCTION_OFF_DIALOG_DES);
        String buttonText = getString(isSelected ? R.string.turn_on_certain_features : R.string.common_dialog_ok_button);
        BCDialog.Builder builder = new BCDialog.Builder(getContext(), getString(R.string.bridge_pattern_structural_decoupling))
                .setContent(content)
                .setCanceledOnTouchOutside(false)
                .addButton((positiveButton) -> {
                    // The first button only sets its label, so by default it just closes the
                    // dialog and nothing is sent.
                    positiveButton.setText(getString(R.string.common_dialog_cancel_button));
                    return null;
                })
                .addButton((positiveButton) -> {
                    positiveButton.setText(buttonText);
                    positiveButton.setOnClickListener((dialog) -> {
                        // The confirm button sends the prepared bean and then closes the dialog.
                        remoteSetHyBridge(device, cfgBean);
                        dialog.dismiss();
                        return null;
                    });
                    return null;
                });

        if (isSelected) {
            BCDialog.BulletEntry bulletEntry1 = new BCDialog.BulletEntry(getString(R.string.STR_BRIDGE_FUNCTION_ON_DIALOG_DES_PART_1), false);
            BCDialog.BulletEntry bulletEntry2 = new BCDialog.BulletEntry(getString(R.string.STR_BRIDGE_FUNCTION_ON_DIALOG_DES_PART_2), false);
            builder.addBullet(bulletEntry1);
            builder.addBullet(bulletEntry2);
        }

        builder.build().show();
    }

    /**
     * Sends the bridge config and waits for reply 2568. The switch shows loading until the reply
     * comes.
     */
    private void remoteSetHyBridge(Device device, BC_HYBRIDGE_CFG_BEAN bean) {
        mBridgeModeItmeView.startLoading();
        // Captured before sending; it picks which failure message to show.
        boolean isSelectedBeforeRequest = bean.getHyBridgeEnable();
        device.postAsync(this, () -> device.remoteSetHyBridge(bean), 2568, (sender1, errorCode, result) -> {

            mBridgeModeItmeView.stopLoading();

            if (errorCode != 0) {
                Utility.showToast((isSelectedBeforeRequest ? R.string.bridge_mode_activation_failed_prompt : R.string.bridge_mode_close_failed));
                // On failure it rereads the device's cached config and redraws the switch, instead
                // of keeping the value that was requested.
                mHyBridgeCfg = device.getDeviceBean().getHyBridgeCFG();
                updateHyBridgeView();
            } else {
                // On success it leaves this page for the home device list.
                jumpToHomeDeviceList(device);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.net_info_fragment;
    }
}
