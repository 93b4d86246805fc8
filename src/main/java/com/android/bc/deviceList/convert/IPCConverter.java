/*
 * Builds the list item for a single-camera device from the device and its unsorted channel 0.
 * convertDevice adjusts the reported state, derives connect text, and returns IPCItem's default
 * instance when there are no channels; otherwise it collects snapshot path, battery status and
 * percentage, 3G/4G signal, PIR status and image ratio before constructing an IPCItem. Account,
 * smart-home, base-station and share flags are set on the item afterwards.
 */
package com.android.bc.deviceList.convert;

import com.android.bc.R;
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN;
import com.android.bc.deviceList.bean.IPCItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_3G_4G_INFO;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class IPCConverter implements Converter {
    private IPCConverter() {
    }

    private static IPCConverter sInstance = new IPCConverter();

    public static IPCConverter getsInstance() {
        return sInstance;
    }

    @Override
    public Viewable convertDevice(Device device) {
        BC_DEVICE_STATE_E deviceState = device.getDeviceState();
        int boundUsage = -1;
        boolean lessPower = false;

        // Opened devices still in the setup wizard are presented as not initialized.
        if ((deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) && device.getIsShowSetupWizard()) {
            deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT;
        }
        String stateText = getConnectText(device, deviceState);
        // With no channels there is no channel 0 to read, so a default item built from the device
        // and state is returned early.
        if (device.getChannelCount() == 0) {
            //Device without channels
            return IPCItem.getDefaultInstance(device, deviceState, stateText);
        }
        //default channel
        Channel channel = device.getChannelAtIndexUnsorted(0);
        String imageSnapPath = channel.getChannelLiveSnapPath();
        int batteryStatus = getBatteryStatus(device);
        //battery percentage is only known for battery devices with ability data
        if (device.isBatteryDevice() && device.isHasAbilityData()) {
            boundUsage = channel.getBatteryPercent();
        }
        //Argus series show very low levels as empty
        if(device.getSongP2PType().getIsArgusSeries() && (boundUsage >0 && boundUsage <=5)){
            boundUsage = 0 ;
        }
        //device nickname
        String nickName = device.getDeviceName();
        boolean changeable = channel.getIsChargeableCamera();
        lessPower = channel.isLowPowerNotCharging();

        int signCover = 0;
        int signalLevel = 0;
        //4G information
        BC_3G_4G_INFO_BEAN bc3G4GInfoBean = device.getDeviceBean().get3G4GInfo();
        if (bc3G4GInfoBean != null) {
            // Only Go-series devices with 3G/4G info fill these: iSignalLevel into signCover and
            // eMode into signalLevel; otherwise both stay 0.
            if (device.getSongP2PType().getIsGoSeries()) {
                signCover = ((BC_3G_4G_INFO) bc3G4GInfoBean.origin).iSignalLevel;
                signalLevel = ((BC_3G_4G_INFO) bc3G4GInfoBean.origin).eMode;
            }
        }

        float imageRatio = channel.getImageRatioFromDB();
        // Raises the ratio to at least 16:9, and a stored NaN also fails the comparison; e.g. 1.5
        // becomes 1.777..., while 2.0 is kept.
        if (!(imageRatio > 16F / 9)) {
            imageRatio = 16F / 9;
        }

        // Doorbells use 4:3, overriding the stored or raised ratio.
        if (device.isDoorbellDevice()) {
            imageRatio = 4F / 3;
        }

        // The second argument reads the unadjusted SDK state, so it is 1 for any opened device
        // even when the item shows it as not initialized.
        IPCItem ipcItem = new IPCItem(imageSnapPath, device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED ? 1 : 0,
                batteryStatus, boundUsage, changeable, lessPower, nickName, deviceState, stateText , getPirStatus(device),
                signalLevel,signCover,imageRatio);

        ipcItem.isAccount = device.getIsBindCloudAccount();
        // Smart home is flagged only for devices also bound to a cloud account.
        ipcItem.isSmartHome = ipcItem.isAccount && device.getIsSmartHomeOpen();
        ipcItem.isBindBase = device.getIsBindBaseStation();
        ipcItem.isShareDevice = device.getIsShareDevice();

        return ipcItem;
    }

    /**
     * is show pir
     */
    private int getPirStatus(Device device) {
        // Returns 0 to hide the PIR switch unless the device is a battery device with admin
        // rights, not shared, and supporting RF alarm config; then 2 if enabled, 1 if not.
        if (device.isBatteryDevice() && device.getHasAdminPermission() && !device.getIsShareDevice()
                && device.getIsSupportRFAlarmCfg()) {
            return (device.getIsRfAlarmConfigEnable() ? 2 : 1);
        } else {
            return 0;
        }
    }

    /**
     * get device connect text
     */
    private String getConnectText(Device device, BC_DEVICE_STATE_E deviceState) {
        if (deviceState == null) {
            deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
        }

        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && device.getIsShowSetupWizard()) {
            return Utility.getResString(R.string.common_not_init);
        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
                && device.isDeviceUsernamePasswordDefault()) {
            if (device.isBatteryDevice()) {
                return Utility.getResString(R.string.common_password_password_placeholder);
            } else {
                return Utility.getResString(R.string.devices_page_device_status_input_username_and_password);
            }
        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            // Battery devices and the admin user get the password-only error; other user names get
            // the username-and-password error.
            if (device.isBatteryDevice() || "admin".equals(device.getUserName())) {
                return Utility.getResString(R.string.common_password_error);
            } else {
                return Utility.getResString(R.string.devices_page_device_status_username_psw_error);
            }
        } else {
            return deviceState.getStateString();
        }
    }

    /**
     * get battery status
     */
    private int getBatteryStatus(Device device) {
        // Charging with plugin type 2 gives 6 and type 1 gives 5; not charging gives 4 and 3; any
        // other type or a null channel 0 gives 0.
        Channel channel = device.getChannelAtIndexUnsorted(0);
        if (channel == null) {
            return 0;
        }
        int batteryPluginType = channel.getBatteryPluginType();
        if (channel.mIsCharging) {
            if (batteryPluginType == 2) {
                return 6;
            } else if (batteryPluginType == 1) {
                return 5;
            } else {
                return 0;
            }
        }
        if (batteryPluginType == 2) {
            return 4;
        } else if (batteryPluginType == 1) {
            return 3;
        }
        return 0;
    }
}
