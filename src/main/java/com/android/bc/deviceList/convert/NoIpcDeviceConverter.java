/*
 * Singleton DeviceConverter that fills device-list entries through the base class hooks. It picks
 * the device icon from the connection state and password safety. It derives the RF status and
 * alarm type from RF fields, but only for users with admin permission. It builds one camera entry
 * for each channel, in sorted channel order.
 */
package com.android.bc.deviceList.convert;

import com.android.bc.R;
import com.android.bc.deviceList.bean.CameraItem;
import com.android.bc.deviceList.bean.DeviceItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The No Ipc Device Converter
 */

public class NoIpcDeviceConverter extends DeviceConverter {

    private static final String TAG = "NoIpcDeviceConverter";
    private static NoIpcDeviceConverter sInstance = new NoIpcDeviceConverter();

    public static NoIpcDeviceConverter getInstance() {
        return sInstance;
    }

    private NoIpcDeviceConverter() {
    }

    /**
     * Any state other than a successful open shows the off icon; an open device shows the unsafe
     * icon when its password is flagged as unsafe.
     */
    public int configIcon(Device device) {
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != device.getDeviceState()) {
            return R.drawable.devicemanager_device_off_icon;
        }
        if (!device.getIsUnsafePassword()) {
            return R.drawable.devicemanager_device_icon;
        } else {
            return R.drawable.devicemanager_device_icon_unsafe;
        }
    }

    /**
     * Adds nothing beyond what the base converter sets.
     */
    @Override
    protected void configOthers(DeviceItem deviceItem, Device device) {

    }

    // Maps the device RF mode to the RF status shown in the list
    @Override
    protected int configRFStatus(Device device) {
        if (device.getHasAdminPermission()) {
            // An RF version below 1 means no RF status, whatever the mode.
            if (device.getRfVersion() < 1) {
                return 0;
            }

            // Example: mode 0 gives status 2, mode 1 gives 3, mode 2 gives 1, and any other mode
            // gives 0.
            switch (device.getRFMode()) {
                case 0:
                    return 2;
                case 1:
                    return 3;
                case 2:
                    return 1;
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    List<Viewable> configCameras(final Device device) {

        List<Viewable> result = new ArrayList<>();
        // Each channel produces one CameraItem, so the result is empty when the device has no
        // channels.
        for (Channel channel : device.getChannelListSorted()) {
            String name = channel.getChannelName();
            String cover = channel.getChannelLiveSnapPath();
            String conditions;
            // A channel with lost video shows the camera-lost text instead of the device subtitle.
            if (channel.getIsVideoLostFromSDK()) {
                conditions = Utility.getResString(R.string.live_player_cell_camera_lost);
            } else {
                conditions = getSubtitle(device);
            }

            // The setup button is offered only when all four hold: video lost, device supports
            // init AP, device opened successfully, and the setup wizard is not already showing.
            boolean isShowSetupBtn = channel.getIsVideoLostFromSDK()
                    && device.getIsSupportInitAP()
                    && (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                    && !device.getIsShowSetupWizard();
            CameraItem camera = new CameraItem(name, cover, conditions, 0, -1,
                    false, false, 0, false, isShowSetupBtn);
            result.add(camera);
        }
        return result;
    }

    // Maps the device RF version to the alarm type shown in the list
    @Override
    public int configAlarmType(Device device) {
        // Example: RF version 1 or 2 gives 1, version 3 gives 2, and any other version, or a user
        // without admin permission, gives 0.
        if (device.getHasAdminPermission()) {
            if (1 == device.getRfVersion()
                    || 2 == device.getRfVersion()) {
                return 1;
            }
            else if (3 == device.getRfVersion()) {
                return 2;
            }
            return 0;
        } else {
            return 0;
        }
    }
}
