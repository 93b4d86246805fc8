/*
 * Wraps one remote configuration write for a device as an OperationProcessor callback event.
 * onSendCommand issues the request and returns its result, and a failure shows a connection-failed
 * toast. The remaining methods describe the request (payload, command, permission, callback
 * object); the success, progress and relogin hooks do nothing.
 */
package com.android.bc.deviceList.event;

import com.android.bc.deviceList.Payload;
import com.android.bc.deviceconfig.OperationProcessor;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class DevicePirCallbackEvent implements OperationProcessor.CallbackEvent {

    private final Device device;
    private final int pirStatus;

    public DevicePirCallbackEvent(Device device, int pirStatus) {
        this.device = device;
        this.pirStatus = pirStatus;
    }

    @Override
    public int onSendCommand() {
        // Only a status of 2 turns the setting on; every other value, including 0 or a negative,
        // sends false.
        return device.remoteSetRfAlarmEnableConfig(pirStatus == 2, -1);
    }

    @Override
    public void onCommandSetSuccess() {

    }

    @Override
    public void onCommandSetFail() {
        Utility.showToast(Utility.getResString(R.string.device_list_login_page_connection_failed_no_wifi));
    }

    @Override
    public Payload getPayload() {
        Payload payload = new Payload();
        payload.setChannelSortedIndex(-1);
        payload.setViewType(3);
        return payload;
    }

    @Override
    public Object getCallbackObject() {
        return device;
    }

    @Override
    public int getCommand() {
        return 2173;
    }

    @Override
    public boolean needPermission() {
        return true;
    }

    @Override
    public void onProgressing() {

    }

    @Override
    public void onBeforeRelogin() {

    }

}
