/*
 * Builds the list item for a binocular device from its unsorted channels 0 and 1, and returns null
 * for any other device. convertDevice adjusts the reported state and turns it into connect text,
 * then gathers battery, 3G/4G signal and PIR values before constructing a BinoItem. Account and
 * cloud badges are set afterwards from the cloud-bound UID list kept by BindDeviceListManager.
 */
package com.android.bc.deviceList.convert;

import com.android.bc.R;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN;
import com.android.bc.deviceList.bean.BinoItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_3G_4G_INFO;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.List;

public class BinoConverter implements Converter {

    private BinoConverter() {
    }

    private static final BinoConverter sInstance = new BinoConverter();

    public static BinoConverter getInstance() {
        return sInstance;
    }

    @Override
    public Viewable convertDevice(Device device) {
        if (device.getIsBinocularDevice()) {
            BinoItem binoItem;
            String deviceNickname = device.getDeviceName();
            boolean binoMode = device.getShowBinocularMode();
            boolean isShareDevice = device.getIsShareDevice();
            //Get the status of the device
            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            // An opened device that still needs its setup wizard is shown as not initialized; both
            // the connect text and the item receive this rewritten state.
            if ((deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) && device.getIsShowSetupWizard()) {
                deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT;
            }
            String connectText = getConnectText(device, deviceState);
            // Stays -1 (unknown) unless the device is a battery device with ability data.
            int boundaryUsage = -1;
            boolean lessTenPercentPower = false;

            //Get left and right channels
            Channel channel1 = device.getChannelAtIndexUnsorted(0);
            Channel channel2 = device.getChannelAtIndexUnsorted(1);

            //Battery percentage is only known for battery devices with ability data
            if (device.isBatteryDevice() && device.isHasAbilityData()) {
                boundaryUsage = channel1.getBatteryPercent();
            }
            //Argus series show very low levels as empty
            if (device.getSongP2PType().getIsArgusSeries() && boundaryUsage > 0 && boundaryUsage <= 5) {
                boundaryUsage = 0;
            }
            lessTenPercentPower = channel1.isLowPowerNotCharging();

            // 4G and 2G signal
            int signCover = 0;
            int signalLevel = 0;
            BC_3G_4G_INFO_BEAN bc3G4GInfoBean = device.getDeviceBean().get3G4GInfo();
            if (bc3G4GInfoBean != null) {
                // Only Go-series devices with 3G/4G info fill these: iSignalLevel goes into
                // signCover and eMode into signalLevel; otherwise both stay 0.
                if (device.getSongP2PType().getIsGoSeries()) {
                    signCover = ((BC_3G_4G_INFO) bc3G4GInfoBean.origin).iSignalLevel;
                    signalLevel = ((BC_3G_4G_INFO) bc3G4GInfoBean.origin).eMode;
                }
            }
            // Battery status, charge ability and the low-power flag all come from channel 0;
            // channel 1 adds only its name and snapshot path.
            binoItem = new BinoItem(deviceNickname, binoMode, channel1.getChannelName(), channel1.getChannelLiveSnapPath(),
                    channel2.getChannelName(), channel2.getChannelLiveSnapPath(), deviceState, connectText, isShareDevice,
                    signalLevel, signCover,getBatteryStatus(channel1), channel1.getIsChargeableCamera(), boundaryUsage, lessTenPercentPower, getPirStatus(device));
            //Is it a device bound to the cloud account
            boolean isCloudBoundDevice = false;
            List<String> cloudBoundDeviceUidList = BindDeviceListManager.getCloudBoundDeviceUidList();
            if (cloudBoundDeviceUidList != null && cloudBoundDeviceUidList.contains(device.getDeviceUid())) {
                isCloudBoundDevice = true;
            }
            binoItem.setShowAccount(isCloudBoundDevice);
            // The cloud badge needs both a cloud-bound UID and an active cloud service; a null UID
            // list leaves both badges off.
            binoItem.setShowCloud(isCloudBoundDevice && device.getDBInfo().getIsCloudServiceActive());

            return binoItem;
        } else {
            return null;
        }
    }

    /**
     * is show pir
     */
    private int getPirStatus(Device device) {
        // Returns 0 to hide the PIR switch unless the device is a battery device with admin
        // rights, not shared, and supporting RF alarm config; then 2 if that config is enabled, 1
        // if not.
        if (device.isBatteryDevice() && device.getHasAdminPermission()
                && !device.getIsShareDevice()
                && device.getIsSupportRFAlarmCfg()) {
            return (device.getIsRfAlarmConfigEnable() ? 2 : 1);
        } else {
            return 0;
        }
    }

    /**
     * Charging with plugin type 2 gives 6 and type 1 gives 5; not charging gives 4 and 3; any
     * other type, or a null channel, gives 0.
     */
    private int getBatteryStatus(Channel channel) {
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

    /**
     * A null state is treated as closed so getStateString can be called.
     */
    private String getConnectText(Device device, BC_DEVICE_STATE_E deviceState) {
        if (deviceState == null) {
            deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
        }
        // Password errors with default credentials ask for input: battery devices get the password
        // placeholder, others a username-and-password prompt.
        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
                && device.isDeviceUsernamePasswordDefault()) {
            if (device.isBatteryDevice()) {
                return Utility.getResString(R.string.common_password_password_placeholder);
            } else {
                return Utility.getResString(R.string.devices_page_device_status_input_username_and_password);
            }
        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            // Other password errors show the password-only error for battery devices or the admin
            // user, and the username-and-password error otherwise.
            if (device.isBatteryDevice() || "admin".equals(device.getUserName())) {
                return Utility.getResString(R.string.common_password_error);
            } else {
                return Utility.getResString(R.string.devices_page_device_status_username_psw_error);
            }
        } else {
            return deviceState.getStateString();
        }
    }
}
