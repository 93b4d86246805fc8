/*
 * Two consecutive ints, iHasNewFirmware and iIsMultiDeviceUpdate, exchanged with native code
 * through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PBC_ONLINE_NEW_FW_INFO_struct extends Structure {
    public int iHasNewFirmware;
    public int iIsMultiDeviceUpdate;

    /**
     * This order places iHasNewFirmware at offset 0 and iIsMultiDeviceUpdate at offset 4, for 8
     * bytes with no padding. Swapping the names would swap which native value each field gets.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("iHasNewFirmware", "iIsMultiDeviceUpdate");
    }

    public PBC_ONLINE_NEW_FW_INFO_struct(int iHasNewFirmware, int iIsMultiDeviceUpdate) {
        this.iHasNewFirmware = iHasNewFirmware;
        this.iIsMultiDeviceUpdate = iIsMultiDeviceUpdate;
    }

    public PBC_ONLINE_NEW_FW_INFO_struct() {
    }

    public PBC_ONLINE_NEW_FW_INFO_struct(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends PBC_ONLINE_NEW_FW_INFO_struct implements Structure.ByReference {

    }

    public static class ByValue extends PBC_ONLINE_NEW_FW_INFO_struct implements Structure.ByValue {

    }
}
