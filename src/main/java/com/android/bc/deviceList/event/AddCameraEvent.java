package com.android.bc.deviceList.event;

import com.android.bc.component.ProgressDialog;
import com.android.bc.deviceList.DeviceListFragment;
import com.android.bc.deviceconfig.OperationProcessor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

/**
 * 添加ipc事件
 *
 */
public class AddCameraEvent implements OperationProcessor.Event{
    private Device device;
    private DeviceListFragment fragment;
    ProgressDialog progressDialog;
    public AddCameraEvent(DeviceListFragment fragment, Device device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onLoginProcessing() {
        // A new dialog is created on every call. If onLoginOver runs first, progressDialog is
        // still null, hence the null check there.
        progressDialog = new ProgressDialog(fragment.getContext());
        progressDialog.show();
    }

    @Override
    public void onLoginOver() {
        // Only a successful open counts as logged in. For any other state the dialog is dismissed
        // and the edit device is not set.
        boolean isLogin = BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED==device.getDeviceState();
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        if (isLogin){
            GlobalAppManager.getInstance().setEditDevice(device);
        }
    }
}
