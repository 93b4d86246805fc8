/*
 * Singleton converter that wraps each device unchanged in a BaseDeviceItem, reading no state,
 * channel or battery data itself.
 */
package com.android.bc.deviceList.convert;

import com.android.bc.deviceList.bean.BaseDeviceItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;

public class BaseStationConverter implements Converter {
    private BaseStationConverter() {
    }

    private static Converter sInstance = new BaseStationConverter();

    public static Converter getsInstance() {
        return sInstance;
    }

    @Override
    public Viewable convertDevice(Device device) {
        return new BaseDeviceItem(device);
    }
}
