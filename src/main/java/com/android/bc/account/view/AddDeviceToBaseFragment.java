/*
 * Lists the camera devices that can still be bound to the current base device, lets the user pick
 * them, and sends one bind command per picked device. refreshUi clears the list and asks the base
 * for its bind info; the success callback hands that info to filterDevices, which fills mDevices
 * and the adapter in the same order. doBindDevices then reads the adapter rows by mDevices index
 * and calls bindDevice for each selected one. Each bind callback updates that device's row and the
 * shared button state.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.deviceList.bean.AddDeviceItem;
import com.android.bc.deviceList.bean.BindItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfo;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Add Device to NAS
 *
 */
public class AddDeviceToBaseFragment extends BaseBindDeviceFragment {

    private Device mBase;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The base is read once here; every later command is sent to it.
        mBase =  GlobalAppManager.getInstance().getCurrentGlDevice();
        // Sets the inherited seats-left count to the largest int.
        mSeatsLeft = Integer.MAX_VALUE;
    }

    @Override
    protected void setWillRefreshOnBack(boolean willRefreshOnBack) {

    }

    @Override
    protected void refreshUi() {

        // Shows the loading view, then empties both the adapter and mDevices so they are rebuilt
        // together from the new bind info.
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading(R.string.common_loading_info);

        mRecyclerAdapter.loadData(null);
        mDevices.clear();
        getListItems();
    }

    /**
     * Asks the base for its bind info. On success the base's cached list is passed to
     * filterDevices; a send failure, fail or timeout shows the same error text.
     */
    private void getListItems() {

        mBase.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {

                return mBase.remoteGetBaseBindInfo();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int errorMessage) {

                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }, BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, new BaseCallbackDelegate() {
            @Override
            public void successCallback(Object addr, int cmd) {

                mLoadDataView.setVisibility(View.GONE);
                BaseBindInfoList baseBindInfoList = mBase.getBasebindInfo();
                ArrayList<BaseBindInfo> list =  baseBindInfoList.getBindInfoList();
                filterDevices(list);
            }

            @Override
            public void failCallback(Object addr, int cmd) {

                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }

            @Override
            public void timeoutCallback(Object addr, int cmd) {

                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        });
    }

    /**
     * Adds each device that is a camera and supports base binding, unless some entry in the list
     * has bind status 1 and the same UID. The device is added when the loop reaches the last entry
     * without a break. For example, with two entries where only the second matches, the break
     * comes before the last-index check, so the device is skipped. A null or empty list adds every
     * such device.
     */
    private void filterDevices(ArrayList<BaseBindInfo> list) {

        ArrayList<Viewable> items = new ArrayList<>();
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            if (device.getIsIPCDevice() && device.isSupportNasBind()) {
                if(list != null && list.size() > 0){
                    int j;
                    for (j = 0; j < list.size(); j++) {
                        BaseBindInfo baseBindInfo  = list.get(j);
                        if(baseBindInfo.getiBindStatus() == 1
                                && baseBindInfo.getcUID().equals(device.getDeviceUid())) break;
                        if(j == list.size() - 1){
                            mDevices.add(device);
                            Viewable item = convertDevice(device);
                            items.add(item);
                        }
                    }
                } else {
                    mDevices.add(device);
                    Viewable item = convertDevice(device);
                    items.add(item);
                }
            }
        }
        // The BindItem is appended after the device rows, so adapter row i still matches mDevices
        // index i for every device.
        if (!items.isEmpty()) {
            items.add(new BindItem(0));
            mRecyclerAdapter.loadData(items);
            refreshCountText();
        } else {
            // With nothing to add, the ll_container view is shown instead of the list.
            View v = getView();
            if (v != null) {
                v.findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
            }
        }
    }

    private Viewable convertDevice(Device device) {
        return new AddDeviceItem(0, 0, device.getDeviceName());
    }

    @Override
    protected void doUpgrade(int mode) {

    }

    /**
     * Rows with background status 2 are the selected ones. This relies on rows 0 to
     * mDevices.size()-1 being AddDeviceItems, which the order set in filterDevices gives. The
     * counter is reset first so each round counts only its own requests.
     */
    @Override
    protected void doBindDevices() {

        unhandledRequestCount = 0;
        for (int i = 0; i < mDevices.size(); i++) {
            AddDeviceItem item = (AddDeviceItem) mRecyclerAdapter.getData().get(i);
            if (item.getBgStatus() == 2) {
                bindDevice(mDevices.get(i));
                unhandledRequestCount++;
            }
        }
    }

    /**
     * Sends the bind for one device to the base. Right after posting, it marks the row as loading
     * and sets button state 2, before any callback can run.
     */
    private void bindDevice(final Device device) {

        device.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {

                return device.ipcRemoteBindToBaseNas(mBase);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorCode, int errorMessage) {
                // A send failure resets the button and marks the device's row as failed.
                setButtonItem(0);
                bindFail(1, mDevices.indexOf(device));
            }
        }, BC_CMD_E.E_BC_CMD_NAS_BIND, new BaseCallbackDelegate() {
            @Override
            public void successCallback(Object addr, int cmd) {
                // On success the row's status becomes 1 and the count text is refreshed. The
                // button goes to state 1 only if isAllSuccess holds, and to 0 otherwise.
                changed = true;
                int index = mDevices.indexOf(device);
                if (index >= 0) {
                    AddDeviceItem item = (AddDeviceItem) mRecyclerAdapter.getData().get(index);
                    item.setBgStatus(1);
                    mRecyclerAdapter.setItem(index, item);
                    refreshCountText();
                }
                if (isAllSuccess()) {
                    setButtonItem(1);
                } else {
                    setButtonItem(0);
                }
            }

            @Override
            public void failCallback(Object addr, int cmd) {
                setButtonItem(0);
                // The row is found by looking up the callback's addr object in mDevices; when it
                // is not found the index is negative and no row is marked.
                int index = mDevices.indexOf(addr);
                if (index >= 0) {
                    bindFail(1, index);
                }
            }

            @Override
            public void timeoutCallback(Object addr, int cmd) {
                setButtonItem(0);
                int index = mDevices.indexOf(addr);
                if (index >= 0) {
                    bindFail(1, index);
                }
            }
        });
        bindLoading(mDevices.indexOf(device));
        setButtonItem(2);
    }


}
