/*
 * Turns a Device into a DeviceItem for the device list. Subclasses supply the channel rows, RF
 * status, alarm type and any extra setup. convertDevice gathers the name, subtitle, connection
 * dot, binocular flags, PIR code and cloud binding, builds the item, then calls configOthers last
 * so subclasses work on a fully built item. No event listener is attached here.
 */
package com.android.bc.deviceList.convert;

import com.android.bc.R;
import com.android.bc.account.AccountManager;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.deviceList.bean.DeviceItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.List;

public abstract class DeviceConverter implements Converter {

    @Override
    public Viewable convertDevice(Device device) {
        String title = device.getDeviceName();
        String subtitle = getSubtitle(device);
        List<Viewable> items = configCameras(device);
        int rfStatus;
        int alarmType;
        rfStatus = configRFStatus(device);
        alarmType = configAlarmType(device);
        // The dot is lit only for a successful open; every other state, including null, gives 0.
        int isDotLighten = device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED ? 1 : 0;
        boolean isBinoDevice = device.getIsBinocularDevice();
        boolean showBinoMode = device.getShowBinocularMode();
        @DeviceItem.PirDisPlay int pirStatus = configPirStatus(device);
        // The device counts as cloud-bound only when cloud is enabled, the bound list is non-null,
        // and it contains this device's UID. The result is passed as the item's isShowAccount
        // flag.
        List<String> boundDevices = BindDeviceListManager.getCloudBoundDeviceUidList();
        boolean isCloudDevice = AccountManager.getInstance().isCloudEnabled() &&
                boundDevices != null &&
                boundDevices.contains(device.getDeviceUid());
        DeviceItem item = new DeviceItem(title,
                subtitle,
                isDotLighten,
                items,
                rfStatus,
                alarmType,
                isBinoDevice,
                showBinoMode,
                isCloudDevice,
                pirStatus);
        configOthers(item, device);
        return item;
    }

    /**
     * A visible PIR state needs all three: a battery device, admin permission and RF support. With
     * the RF alarm open the result is PIR_DISPLAY_OPEN (2), with it closed PIR_DISPLAY_CLOSE (1).
     * Anything else hides it, and PIR_DISPLAY_PROGRESS is never returned here.
     */
    @DeviceItem.PirDisPlay
    private int configPirStatus(Device device) {
        if (device.isBatteryDevice() && device.getHasAdminPermission()) {
            boolean rfSupport = device.getIsSupportRf();
            Boolean isOpenAlarm = device.getDBInfo().getIsRfAlarmOpen();
            if (rfSupport) {
                return isOpenAlarm ? DeviceItem.PIR_DISPLAY_OPEN : DeviceItem.PIR_DISPLAY_CLOSE;
            }
            return DeviceItem.PIR_DISPLAY_HIDE;
        }
        return DeviceItem.PIR_DISPLAY_HIDE;
    }

    /**
     * A null state is treated as closed, so the last branch always has a state to describe. An
     * open device still needing setup shows the not-initialized text. A password error while the
     * default credentials are in use shows the username and password prompt.
     */
    protected String getSubtitle(Device device) {
        BC_DEVICE_STATE_E state = device.getDeviceState();
        if (state == null) {
            state = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
        }
        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && device.getIsShowSetupWizard()) {
            return Utility.getResString(R.string.common_not_init);
        } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR && device.isDeviceUsernamePasswordDefault()) {
            return Utility.getResString(R.string.devices_page_device_status_input_username_and_password);
        } else {
            return state.getStateString();
        }
    }

    @DeviceItem.RfStatus
    protected abstract int configRFStatus(Device device);

    /**
     * Package-private, so only converters in this package can implement it.
     */
    abstract int configAlarmType(Device device);

    protected abstract void configOthers(DeviceItem deviceItem, Device device);

    /**
     * Called before the DeviceItem exists; the list returned becomes the item's cameras as is.
     */
    abstract List<Viewable> configCameras(Device device);
}
