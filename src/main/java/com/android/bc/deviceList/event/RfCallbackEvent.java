/*
 * Sends one of three remote arm commands to a whole device, picked by the which code. On success
 * it copies the result into the list item's rfStatus and the device's RF mode. Codes 4, 5 and 6
 * call remoteSetHomeArmJni, remoteSetOutArmJni and remoteSetSleepArmJni. An optional AlarmDialog
 * is dismissed before relogin and set back to deviceItem.rfStatus after success or failure.
 */
package com.android.bc.deviceList.event;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.AlarmDialog;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.bean.DeviceItem;
import com.android.bc.deviceconfig.OperationProcessor;
import com.android.bc.deviceconfig.ReLoginFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;

public class RfCallbackEvent implements OperationProcessor.CallbackEvent {

    private Device device;
    private int            which;
    private AlarmDialog alarmDialog;
    private DeviceItem deviceItem;

    public RfCallbackEvent(Device device, int which, AlarmDialog alarmDialog, DeviceItem deviceItem) {
        this.device = device;
        this.which = which;
        this.alarmDialog = alarmDialog;
        this.deviceItem = deviceItem;
    }

    @Override
    public int onSendCommand() {
        // Stays -1 when which is outside 4 to 6, so the caller gets -1 without any native call.
        int iRet                = -1;
        int iRFAlarmControlMode = which;
        if (iRFAlarmControlMode == 4) {
            iRet = device.remoteSetHomeArmJni();
        }

        if (iRFAlarmControlMode == 5) {
            iRet = device.remoteSetOutArmJni();
        }
        if (iRFAlarmControlMode == 6) {
            iRet = device.remoteSetSleepArmJni();
        }

        return iRet;
    }

    @Override
    public void onProgressing() {

    }

    @Override
    public void onBeforeRelogin() {
        if (alarmDialog != null) {
            alarmDialog.dismiss();
        }
    }

    @Override
    public void onCommandSetSuccess() {
        // Mapping applied on success: which 4 gives rfStatus 3 and RF mode 1, 5 gives 2 and 0, 6
        // gives 1 and 2; any other code leaves both unchanged.
        if (which == 4) {
            deviceItem.rfStatus = 3;
            device.setRFMode(1);
        }

        if (which == 5) {
            deviceItem.rfStatus = 2;
            device.setRFMode(0);
        }

        if (which == 6) {
            deviceItem.rfStatus = 1;
            device.setRFMode(2);
        }

        if (alarmDialog != null) {
            // Runs after the mapping above, so the dialog selects the index just stored.
            alarmDialog.setSelectedIndex(deviceItem.rfStatus);
        }
    }

    @Override
    public void onCommandSetFail() {
        if (alarmDialog != null) {
            // rfStatus is not changed on failure, so this puts the dialog back on the previous
            // selection.
            alarmDialog.setSelectedIndex(deviceItem.rfStatus);
        }
        Utility.showToast(ReLoginFragment.getErrorTip());
    }

    @Override
    public BC_CMD_E getCommand() {
        return BC_CMD_E.E_BC_CMD_SET_RFSENSOR;
    }

    @Override
    public Object getCallbackObject() {
        return device;
    }

    @Override
    public Payload getPayload() {
        Payload payload = Payload.obtain();
        payload.setChannelSortedIndex(-1);
        payload.setViewType(4);
        return payload;
    }

    @Override
    public boolean needPermission() {
        return false;
    }
}
