/*
 * Shows the edited device's IP address, subnet mask, gateway, MAC and two DNS servers in six
 * read-only rows. On entering the page, getNetworkData takes one of two paths. If the selected
 * device already has network info cached, it copies that into the edit device. If not, it requests
 * the info on the device's own thread and waits for a callback registered with UIHandler. Both
 * paths end in refreshDataAndItems, which always reads from the edit device, so the copy into the
 * edit device must come before each refresh. The same callback delegate is removed when the
 * fragment is destroyed.
 */
package com.android.bc.remoteConfig;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.Network.NetworkStateInfo;

/**
 * NetworkFragment shows the remote device's network state information
 */
public class NetworkFragment extends BaseRemoteLoadFragment {

    private static final String      TAG = "NetworkFragment";

    // Device network info view items
    private RemoteItemLayout mMaskItem;
    private RemoteItemLayout mIpItem;
    private RemoteItemLayout mGatewayItem;
    private RemoteItemLayout mMacItem;
    private RemoteItemLayout mDns1Item;
    private RemoteItemLayout mDns2Item;

    // Get remote data callback
    private ICallbackDelegate    mGetDataCallback;
    

    //Methods
    //------------------------------------------------------------

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.remote_network_state_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.network_status_page_titile;
    }

    @Override
    protected void findContainerChildViews() {
        // All six rows are looked up here, and refreshDataAndItems dereferences every one of them,
        // so a refresh can only work after this method has run.
        mMaskItem = (RemoteItemLayout) getView().findViewById(R.id.mask_item);
        mIpItem = (RemoteItemLayout) getView().findViewById(R.id.ip_item);
        mGatewayItem = (RemoteItemLayout) getView().findViewById(R.id.gateway_item);
        mMacItem = (RemoteItemLayout) getView().findViewById(R.id.mac_item);
        mDns1Item = (RemoteItemLayout) getView().findViewById(R.id.dns1_item);
        mDns2Item = (RemoteItemLayout) getView().findViewById(R.id.dns2_item);

        // Reports the page-entry event each time the child views are looked up.
        reportEvent("RemoteConfig    ", "enterNetworkPage");
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getNetworkData();
    }

    @Override
    protected void refreshDataAndItems() {
        // A reply can arrive after the fragment has left its activity, and getResources() needs an
        // attached fragment, so the refresh stops here in that case.
        if (!isAdded()) {
            return;
        }

        // Reads from the edit device, not mSelGlobalDevice; getNetworkData fills the edit device's
        // copy before each refresh.
        Device device = GlobalAppManager.getInstance().getEditDevice();

        mIpItem.setSysInfoModeWithParams(getResources().getString(R.string.network_status_page_ip_tip),
            device.getDeviceRemoteManager().getNetworkStateInfo().getIp());
        // Divider modes follow the call order IP, mask, gateway, MAC, DNS1, DNS2: 0 for the first
        // row, 1 for the four middle rows and 2 for the last.
        mIpItem.setDiverMode(0);

        mMaskItem.setSysInfoModeWithParams(getResources().getString(R.string.network_status_page_subnet_mask_tip),
            device.getDeviceRemoteManager().getNetworkStateInfo().getMask());
        mMaskItem.setDiverMode(1);

        mGatewayItem.setSysInfoModeWithParams(getResources().getString(R.string.network_status_page_gateway_tip),
            device.getDeviceRemoteManager().getNetworkStateInfo().getGateway());
        mGatewayItem.setDiverMode(1);

        mMacItem.setSysInfoModeWithParams(getResources().getString(R.string.network_status_page_mac_addr_tip),
            device.getDeviceRemoteManager().getNetworkStateInfo().getMac());
        mMacItem.setDiverMode(1);
        
        mDns1Item.setSysInfoModeWithParams(getResources().getString(R.string.network_status_page_preferred_dns_tip),
            device.getDeviceRemoteManager().getNetworkStateInfo().getDns1());
        mDns1Item.setDiverMode(1);
        
        mDns2Item.setSysInfoModeWithParams(getResources().getString(R.string.network_status_page_alternate_dns_tip),
            device.getDeviceRemoteManager().getNetworkStateInfo().getDns2());
        mDns2Item.setDiverMode(2);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Unregisters the same delegate instance that was added for E_BC_CMD_GET_LOCAL on the
        // selected device.
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetDataCallback);
    }

    /**
     * get Network data
     */
    private void getNetworkData() {
        // A non-null cache on the selected device skips the request entirely: a clone goes to the
        // edit device and the page shows success at once.
        NetworkStateInfo localData = mSelGlobalDevice.getDeviceRemoteManager().getNetworkStateInfo();
        if (localData != null) {
            // use local data
            mEditDevice.getDeviceRemoteManager().setNetworkStateInfo((NetworkStateInfo) localData.clone());
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
        } else {
            // The loading state shows immediately; the request itself runs later on the device's
            // queue.
            setLoadMode(LOADING_MODE);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_LOCAL;

            // The posted task keeps the device open and request calls off the calling thread.
            mSelGlobalDevice.post(new Runnable() {
                public void run() {
                    // If the device cannot be opened, the task ends here without registering a
                    // callback.
                    if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                        // Failed to open the device
                        return;
                    }

                    int ret = mSelGlobalDevice.remoteGetNetworkInfo();
                    // A code that fails with no callback pending means no reply will come, so the
                    // page goes straight to the failure state instead of waiting.
                    if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                        setLoadMode(LOAD_FAIL_MODE);
                    } else {
                        // The delegate is built once and reused across requests, so addCallback
                        // and the removal on destroy refer to the same object.
                        if (mGetDataCallback == null) {
                            mGetDataCallback = new BaseCallbackDelegate() {
                                @Override
                                public void successCallback(Object sender, int userData) {
                                    // Get network data successful
                                    Device device = mSelGlobalDevice;
                                    // By now the reply has updated the selected device's cache; a
                                    // clone of it becomes the edit device's copy before the rows
                                    // are refreshed from it.
                                    NetworkStateInfo localData = (NetworkStateInfo) device.getDeviceRemoteManager()
                                        .getNetworkStateInfo().clone();
                                    mEditDevice.getDeviceRemoteManager().setNetworkStateInfo(localData);

                                    // Refresh UI
                                    refreshDataAndItems();
                                    setLoadMode(LOAD_SUCCESS_MODE);
                                }

                                @Override
                                public void failCallback(Object sender, int userData) {
                                    // Get network data failed
                                    setLoadMode(LOAD_FAIL_MODE);
                                }

                                @Override
                                public void timeoutCallback(Object sender, int userData) {
                                    // Get network data time out
                                    setLoadMode(LOAD_FAIL_MODE);
                                }
                            };
                        }
                        // Registered only after the request has been sent, keyed by
                        // E_BC_CMD_GET_LOCAL and the selected device.
                        UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mGetDataCallback);
                    }
                }
            });
        }
    }
}
