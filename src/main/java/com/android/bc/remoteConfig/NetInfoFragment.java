/*
 * Shows a read-only network details screen for a device in one of two modes: mobile mode lists the
 * SIM's phone number, ICCID and IMEI, while the other mode lists IP, subnet mask, gateway, MAC and
 * two DNS servers. The caller chooses the mode and hands over both data beans through setIsMobile
 * before the view exists. onViewCreated then binds the views with findViews and fills them in
 * setData, so findViews has to come first. Back navigation from the bar or from the system key
 * both return to the previous fragment.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_LOCAL_CFG_BEAN;
import com.android.bc.bean.device.BC_SIM_MODULE_INFO_BEAN;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

public class NetInfoFragment extends BCFragment {
    private BCNavigationBar nav;
    /**
     * item list
     */
    private LinearLayout remoteConfigDeviceInfoSecondListLayout;
    private TextView remoteConfigDeviceInfoNumberTv;
    private TextView remoteConfigDeviceInfoIccidTv;
    private TextView remoteConfigDeviceInfoImeiTv;

    private LinearLayout remoteConfigDeviceInfoThirdListLayout;
    private TextView remoteConfigDeviceInfoIpTv;
    private TextView remoteConfigDeviceSubnetMaskTv;
    private TextView remoteConfigDeviceInfoGatewayTv;
    private TextView remoteConfigDeviceMacAddressTv;
    private TextView remoteConfigDevicePreferredNdsTv;
    private TextView remoteConfigDeviceAlternateNdsTv;


    /**
     * Defaults to false, so without a setIsMobile call the network section is shown and setData
     * reads mNetworkInfo, which must then be non-null.
     */
    private boolean isMobile = false;
    /**
     * Read only when isMobile is true; in network mode it is never touched and may be null.
     */
    private BC_SIM_MODULE_INFO_BEAN mSimInfo;
    /**
     * Read only when isMobile is false; in mobile mode it is never touched and may be null.
     */
    private BC_LOCAL_CFG_BEAN mNetworkInfo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.net_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        setData();
    }

    private void setData() {
        // Title and section visibility follow the same flag: exactly one of the two list layouts
        // is VISIBLE and the other GONE, and rows of the hidden section are never filled.
        nav.setTitle(isMobile?R.string.remote_config_device_info_page_mobile_info:R.string.system_config_page_network_info);
        nav.hideRightButton();
        nav.setLeftClickListener(view -> backToLastFragment());
        remoteConfigDeviceInfoSecondListLayout
                .setVisibility(isMobile?View.VISIBLE:View.GONE);
        remoteConfigDeviceInfoThirdListLayout
                .setVisibility(isMobile?View.GONE:View.VISIBLE);

        if (isMobile) {
            remoteConfigDeviceInfoNumberTv
                    .setText(mSimInfo.cPhoneNum());
            remoteConfigDeviceInfoIccidTv
                    .setText(mSimInfo.cICCID());
            remoteConfigDeviceInfoImeiTv
                    .setText(mSimInfo.cIMEI());
        } else {
            remoteConfigDeviceInfoIpTv
                    .setText(mNetworkInfo.cIp());
            remoteConfigDeviceSubnetMaskTv
                    .setText(mNetworkInfo.cMask());
            remoteConfigDeviceInfoGatewayTv
                    .setText(mNetworkInfo.cGateway());
            remoteConfigDeviceMacAddressTv
                    .setText(mNetworkInfo.cMac());
            remoteConfigDevicePreferredNdsTv
                    .setText(mNetworkInfo.cDns1());
            remoteConfigDeviceAlternateNdsTv
                    .setText(mNetworkInfo.cDns2());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Navigates back itself before delegating, then returns whatever the base class reports
        // about consuming the key.
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Must run before setData, which dereferences every field assigned here; the ids belong to the
     * net_info_fragment layout inflated in onCreateView.
     */
    private void findViews(View view) {
        nav = view.findViewById(R.id.nav);
        remoteConfigDeviceInfoSecondListLayout = view.findViewById(R.id.remote_config_device_info_second_list_layout);
        remoteConfigDeviceInfoNumberTv = view.findViewById(R.id.remote_config_device_info_number_tv);
        remoteConfigDeviceInfoIccidTv = view.findViewById(R.id.remote_config_device_info_iccid_tv);
        remoteConfigDeviceInfoImeiTv = view.findViewById(R.id.remote_config_device_info_imei_tv);
        remoteConfigDeviceInfoThirdListLayout = view.findViewById(R.id.remote_config_device_info_third_list_layout);
        remoteConfigDeviceInfoIpTv = view.findViewById(R.id.remote_config_device_info_ip_tv);
        remoteConfigDeviceSubnetMaskTv = view.findViewById(R.id.remote_config_device_subnet_mask_tv);
        remoteConfigDeviceInfoGatewayTv = view.findViewById(R.id.remote_config_device_info_gateway_tv);
        remoteConfigDeviceMacAddressTv = view.findViewById(R.id.remote_config_device_mac_address_tv);
        remoteConfigDevicePreferredNdsTv = view.findViewById(R.id.remote_config_device_preferred_nds_tv);
        remoteConfigDeviceAlternateNdsTv = view.findViewById(R.id.remote_config_device_alternate_nds_tv);
    }

    /**
     * Stores the flag and the bean references as given; call before the view is created, because
     * setData reads them only once from onViewCreated and only the bean matching the mode is used.
     */
    public void setIsMobile(boolean isMobile,BC_SIM_MODULE_INFO_BEAN bcSimModuleInfoBean,BC_LOCAL_CFG_BEAN bcLocalCfgBean) {
        this.isMobile = isMobile;
        mSimInfo = bcSimModuleInfoBean;

        mNetworkInfo = bcLocalCfgBean;
    }

    public boolean getIsMobile() {
        return isMobile;
    }
}
