/*
 * Callback for a login-gated operation: when login ends it sends a remote disarm if the device
 * state is open-succeeded, and otherwise dismisses the given dialog.
 */
package com.android.bc.deviceList.event;

import android.app.Dialog;

import com.android.bc.deviceList.bean.NvrDeviceItem;
import com.android.bc.deviceconfig.OperationProcessor;
import com.android.bc.devicemanager.Device;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class DisarmEvent implements OperationProcessor.Event{
    private NvrDeviceItem item;
    private Device device;
    private Dialog dialog;

    public DisarmEvent(Device device,Dialog dialog,NvrDeviceItem item) {
        this.device = device;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onLoginOver() {
        boolean isLogin = BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED==device.getDeviceState();
        if (isLogin){
            device.remoteSetDisarm();
        }else {
            // The dialog may be null, in which case a failed login has no visible effect here.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onLoginProcessing() {

    }
}
