/*
 * Presenter exposing setPlugEnable for a device and a checked flag.
 */
package com.android.bc.iot;

import com.android.bc.devicemanager.Device;

public class IotGuidePresenter {

    public void setPlugEnable(Device device, boolean isChecked) {
    }
}
