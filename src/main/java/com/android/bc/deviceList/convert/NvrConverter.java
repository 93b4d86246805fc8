/*
 * Builds the NVR list item: one NvrCameraItem per visible channel in manual sort order, plus the
 * device name, a cloud-bound flag and the column count. configCameras derives each camera's state
 * from the shared device state, refined per channel for video loss and setup, and getConnectText
 * turns that state into display text.
 */
package com.android.bc.deviceList.convert;

import com.android.bc.R;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.deviceList.bean.NvrCameraItem;
import com.android.bc.deviceList.bean.NvrDeviceItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class NvrConverter implements Converter {
    private NvrConverter() {
    }

    private static final NvrConverter sInstance = new NvrConverter();

    public static NvrConverter getInstance() {
        return sInstance;
    }

    @Override
    public Viewable convertDevice(Device device) {
        // nvr device
        String deviceName = device.getDeviceName();
        List<NvrCameraItem> cameraItems = configCameras(device);
        boolean isCloudBoundDevice = false;
        // The device counts as cloud bound only when the UID list is non-null and contains its
        // UID.
        List<String> cloudBoundDeviceUidList = BindDeviceListManager.getCloudBoundDeviceUidList();
        if (cloudBoundDeviceUidList != null && cloudBoundDeviceUidList.contains(device.getDeviceUid())) {
            isCloudBoundDevice = true;
        }
        int numberOfColumns = device.getNumberOfColumns();
        return new NvrDeviceItem(deviceName, cameraItems, isCloudBoundDevice, numberOfColumns);
    }

    private List<NvrCameraItem> configCameras(Device device) {
        List<NvrCameraItem> nvrCameras = new ArrayList<>();
        List<Channel> channels = device.getChannelListManualSorted();
        // An empty channel list, or one with no visible channels, yields an empty camera list.
        for (Channel channel : channels) {
            if (channel.getIsChannelVisible()) {
                NvrCameraItem nvrCameraItem;
                String cameraNickname = channel.getChannelName();
                String nvrCameraImagePath = channel.getChannelLiveSnapPath();
                BC_DEVICE_STATE_E deviceState = device.getDeviceState();
                // Only an opened device is refined: video loss is set first and the setup-wizard
                // check runs after it, so not initialized wins when both apply.
                if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    if (channel.getIsVideoLostFromSDK()) {
                        deviceState = BC_DEVICE_STATE_E.BC_NVR_DEVICE_STATE_VIDEO_LOSS;
                    }
                    if (device.getIsShowSetupWizard()) {
                        deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT;
                    }
                }
                String connectText = getConnectText(device, deviceState);
                // AP init support is a device-level flag, so every camera of one NVR gets the same
                // value.
                boolean isAPModeEnable = device.getIsSupportInitAP();

                nvrCameraItem = new NvrCameraItem(cameraNickname, nvrCameraImagePath,
                        deviceState, connectText, isAPModeEnable, channel.getId());
                nvrCameras.add(nvrCameraItem);
            }
        }
        return nvrCameras;
    }

    /**
     * A password error gets the username-and-password prompt only when the credentials are
     * default; every other state, including other password errors, uses the state's own string,
     * with null treated as closed.
     */
    private String getConnectText(Device device, BC_DEVICE_STATE_E deviceState) {
        if (deviceState == null) {
            deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
        }

        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
                && device.isDeviceUsernamePasswordDefault()) {
            return Utility.getResString(R.string.devices_page_device_status_input_username_and_password);
        } else {
            return deviceState.getStateString();
        }
    }
}
