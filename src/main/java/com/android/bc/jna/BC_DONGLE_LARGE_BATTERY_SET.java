package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DONGLE_LARGE_BATTERY_SET { unsigned int uDeviceId; // device id,in [0-15] int
 * iBpLightStat; // 0 OFF, 1 ON };
 */
public class BC_DONGLE_LARGE_BATTERY_SET extends Structure {
    // device id,in [0-15]
    public int uDeviceId;
    // 0 OFF, 1 ON
    public int iBpLightStat;

    /** Default constructor */
    public BC_DONGLE_LARGE_BATTERY_SET() {
        super();
    }

    /**
     * Constructor with user parameters
     * 
     * @param uDeviceId
     *            device id,in [0-15]<br>
     * @param iBpLightStat
     *            0 OFF, 1 ON<br>
     */
    public BC_DONGLE_LARGE_BATTERY_SET(int uDeviceId,
                                       int iBpLightStat) {
        super();
        // Both values are stored unchecked; the ranges noted on the fields are not enforced here.
        this.uDeviceId = uDeviceId;
        this.iBpLightStat = iBpLightStat;
    }

    /**
     * Wraps existing native memory; fields keep Java defaults until read() is called.
     */
    public BC_DONGLE_LARGE_BATTERY_SET(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DONGLE_LARGE_BATTERY_SET
            implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DONGLE_LARGE_BATTERY_SET implements Structure.ByValue {

    }

    /**
     * Two ints, 8 bytes, in native order.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "uDeviceId", "iBpLightStat" });
    }
}
