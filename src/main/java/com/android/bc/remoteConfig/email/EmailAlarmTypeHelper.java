/*
 * Sorts a device and channel into one of four email alarm categories: PIR, motion detection,
 * output or other. A null device or channel gives other. The checks run in priority order, so RF
 * alarm support wins over motion support.
 */
package com.android.bc.remoteConfig.email;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;

/**
 * Email Device Type Helper
 */
public class EmailAlarmTypeHelper {
    public static final int mdDevice = 1;
    public static final int pirDevice = 0;
    public static final int outputDevice = 2;
    public static final int otherDevice = -1;

    public static int getDeviceType(Device device, Channel channel, int cmdChannelId){

        if(device == null || channel == null) return otherDevice;

        if (device.getIsSupportRFAlarmCfg(cmdChannelId)) {
            return pirDevice;
        } else if (isMdDevice(device, channel)) {
            return mdDevice;
        }  else if (device.isSupportEmailTask() && (device.getIsIPCDevice() || device.isNewNvr() || device.isLightDevice() || device.getIsHomeBaseDevice())) {
            return outputDevice;
        }else {
            return otherDevice;
        }
    }

    private static boolean isMdDevice(Device device, Channel channel) {
        if (channel.getIsSupportMotion()) {
            // An IPC with motion counts as motion detection only without email task support; any
            // other device counts only if it is neither a new NVR nor a home base.
            return device.getIsIPCDevice() ? !device.isSupportEmailTask()  :  !device.isNewNvr() && !device.getIsHomeBaseDevice();
        }
        return false;
    }
}
