/*
 * Classifies a device and channel into one of four alarm-type codes for email settings, testing RF
 * alarm support first, then motion detection, then IPC devices with an email task, and returning
 * otherDevice for a null argument or when no test matches.
 */
package com.android.bc.remoteConfig;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;

public class EmailAlarmTypeHelper
{
    public static final int pirDevice = 0;
    public static final int mdDevice = 1;
    public static final int outputDevice = 2;
    public static final int otherDevice = -1;

    public static int getDeviceType(Device device, Channel channel)
    {
        if (null == device || null == channel)
        {
            return otherDevice;
        }

        if (device.getIsSupportRFAlarmCfg())
        {
            return pirDevice;
        }

        if(isMdDevice(device, channel))
        {
            return mdDevice;
        }

        if (device.isSupportEmailTask() && device.getIsIPCDevice())
        {
            return outputDevice;
        }

        return otherDevice;
    }

    /**
     * A motion-capable channel counts unless its device is an IPC that supports the email task;
     * such a device falls through to the outputDevice check instead.
     */
    private static boolean isMdDevice(Device device, Channel channel)
    {
        if (channel.getIsSupportMotion())
        {
            if (device.getIsIPCDevice())
            {
                return !device.isSupportEmailTask();
            }
            else
            {
                return true;
            }
        }

        return false;
    }
}
