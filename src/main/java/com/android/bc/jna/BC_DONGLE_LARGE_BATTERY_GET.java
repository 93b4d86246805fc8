/*
 * Maps a native structure of two 32-bit ints, uDeviceId then eDeviceType, in the order
 * getFieldOrder lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DONGLE_LARGE_BATTERY_GET extends Structure {

    public BC_DONGLE_LARGE_BATTERY_GET() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "uDeviceId", "eDeviceType" });
    }

    /**
     * Stores both values as given, in native field order, with no range check.
     */
    public BC_DONGLE_LARGE_BATTERY_GET(int uDeviceId, int eDeviceType) {
        this.uDeviceId = uDeviceId;
        this.eDeviceType = eDeviceType;
    }

    /**
     * Maps this object onto native memory at p. With only int fields, there are no arrays to size
     * first.
     */
    public BC_DONGLE_LARGE_BATTERY_GET(Pointer p) {
        super(p);
    }

    public int uDeviceId;
    public int eDeviceType;

    public static class ByReference extends BC_DONGLE_LARGE_BATTERY_GET implements Structure.ByReference {
    }

    public static class ByValue extends BC_DONGLE_LARGE_BATTERY_GET implements Structure.ByValue {
    }
}
