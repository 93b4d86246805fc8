/*
 * Contract for turning one Device into a Viewable list item.
 */
package com.android.bc.deviceList.convert;

import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;

public interface Converter {
    Viewable convertDevice(Device device);
}
