/*
 * Dialog that lists devices which may still be bound to the current global device (mBase) and
 * binds the chosen ones to it. refreshUi shows a loading state, clears the lists and asks mBase
 * asynchronously for its bind info. On success, filterDevices keeps IPC devices that support NAS
 * binding and are not already bound, filling mDevices and the adapter in the same order, with a
 * trailing button row. Each bind runs as its own asynchronous command: the row is marked loading,
 * then marked failed or updated according to the response.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.bean.otherbean.AddDeviceItem1;
import com.android.bc.bean.otherbean.BindItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfo;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceToBaseDialog extends BaseBindDeviceDialog {

    private Device mBase;

    public AddDeviceToBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once at creation, so every later command targets this device even if the global
        // current device changes afterwards.
        mBase = GlobalAppManager.getInstance().getCurrentGlDevice();
        // Integer.MAX_VALUE, so a min taken against any list size yields the list size.
        mSeatsLeft = Integer.MAX_VALUE;
    }

    @Override
    protected void refreshUi() {
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading(R.string.common_loading_info);
        // Adapter and mDevices are cleared together so that, once filterDevices refills both,
        // adapter row i is mDevices.get(i).
        mRecyclerAdapter.loadData(null);
        mDevices.clear();
        getListItems();
    }

    private void getListItems() {
        // A send failure and a non-OK response code both end in the load-failed state.
        mBase.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mBase.remoteGetBaseBindInfo();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E BC_DEVICE_STATE_E, int index) {
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }, BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, (sender, code, msg)->{
            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            } else {
                mLoadDataView.setVisibility(View.GONE);
                // On success, the bind list is read back from mBase's bind info rather than from
                // the callback arguments.
                filterDevices(mBase.getBasebindInfo().getBindInfoList());
            }
        });
    }

    private void filterDevices(ArrayList<BaseBindInfo> infos) {
        List<Viewable> data = new ArrayList<>();
        List<Device> devices = GlobalAppManager.getInstance().getNormalDeviceList();
        // Walks the device list in order, so mDevices and data grow in step.
        for (int i=0;i<devices.size();i++) {
            Device device = devices.get(i);
            if (!device.getIsIPCDevice()) continue;
            if (!device.isSupportNasBind()) continue;
            // A device is kept only when the inner loop reaches the last entry without a break.
            // Example: with entries [A status 0, B status 1], device B breaks at j=1 and is
            // skipped. Device A reaches j=1 without a match and is added.
            if (infos != null&& infos.size() > 0) {
                for (int j=0;j<infos.size();j++) {
                    BaseBindInfo info = infos.get(j);
                    if (info.getiBindStatus() == 1 && info.getcUID().equals(device.getDeviceUid())) {
                        break;
                    }
                    if (j == infos.size() - 1) {
                        mDevices.add(device);
                        data.add(convertDevice(device));
                    }
                }
            } else {
                // No bind entries at all: every eligible device is listed.
                mDevices.add(device);
                data.add(convertDevice(device));
            }
        }
        if (!data.isEmpty()) {
            // The trailing button row goes at index mDevices.size(), after all device rows.
            data.add(new BindItem(3));
            mRecyclerAdapter.loadData(data);
        } else {
            // With nothing to list, the adapter stays empty and ll_container is shown instead.
            findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
        }

    }

    private Viewable convertDevice(Device device) {
        // Each row starts with the device name and add status 0.
        AddDeviceItem1 addDeviceItem1 = new AddDeviceItem1(device.getDeviceName(), 0);
        // The row's add button carries the item as its tag, so its position finds the device.
        addDeviceItem1.setListener(v -> onItemClick(v, mRecyclerAdapter.getData().indexOf(v.getTag())));
        return addDeviceItem1;
    }

    @Override
    protected void doBindDevice(int pos) {
        // pos is a row index and indexes mDevices directly, because rows and devices share the
        // same order.
        Device device = mDevices.get(pos);
        bindDevice(device);
    }

    private void bindDevice(Device device) {
        device.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return device.ipcRemoteBindToBaseNas(mBase);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E BC_DEVICE_STATE_E, int i) {
                // The row is looked up by device when the failure arrives, not by a position
                // captured earlier.
                bindFail(1, mDevices.indexOf(device));
            }
        }, BC_CMD_E.E_BC_CMD_NAS_BIND, (sender, code, msg)->{
            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                // A failure response is applied to its sender's row; a sender that is not in the
                // list is ignored.
                int index = mDevices.indexOf(sender);
                if (index < 0) return;
                bindFail(1, index);
                return;
            }
            // A success only counts when it is reported by the device the command was posted on.
            if (sender != device) {
                return;
            }
            int index = mDevices.indexOf(device);
            if (index < 0) return;
            // The matching row gets add status 2 and is written back so the adapter redraws it.
            Viewable viewable = mRecyclerAdapter.getData().get(index);
            AddDeviceItem1 item = (AddDeviceItem1) viewable;
            item.setAddStatus(2);
            mRecyclerAdapter.setItem(index, item);
        });
        // The row is marked loading right after posting, using the same device-to-index lookup as
        // the callbacks.
        int pos = mDevices.indexOf(device);
        bindLoading(pos);
    }

    @Override
    protected void doUpgrade(int pos) {
        // Does nothing in this dialog.
        return;
    }
}
