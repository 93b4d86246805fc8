package com.android.bc.sdkdata.device;

import com.android.bc.jna.BCSDKWrapperLibrary;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_TYPE;

/**
 * SDK device types (BCSDKWrapperLibrary.BC_DEVICE_TYPE_E). The name is the type string a device
 * record stores, as BC_DEVICE_TYPE maps it.
 */
public enum BC_DEVICE_TYPE_E {
    BC_DEVICE_TYPE_DVR(BCSDKWrapperLibrary.BC_DEVICE_TYPE_E.E_BC_DEVICE_TYPE_DVR),
    BC_DEVICE_TYPE_NVR(BCSDKWrapperLibrary.BC_DEVICE_TYPE_E.E_BC_DEVICE_TYPE_NVR);

    private final int mValue;

    BC_DEVICE_TYPE_E(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public String getName() {
        return BC_DEVICE_TYPE.getDeviceTypeName(mValue);
    }
}
