/*
 * Lays out a native record of five ints for JNA: iChannel, eRingMode, iDuration, iTimes and
 * iOnOff, in that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MANUAL_RING_DOWN extends Structure {
    public int iChannel;
    public int eRingMode;
    public int iDuration;
    public int iTimes;
    public int iOnOff;

    @Override
    protected List<?> getFieldOrder() {
        // Five ints give a 20-byte layout with iOnOff at offset 16. Changing this order moves the
        // values that native code reads.
        return Arrays.asList("iChannel", "eRingMode", "iDuration",
                "iTimes", "iOnOff");
    }

    /**
     * Sets every field in one call. Nothing is checked, so any int value passes through unchanged.
     */
    public BC_MANUAL_RING_DOWN(int iChannel, int eRingMode, int iDuration,
                               int iTimes, int iOnOff) {
        this.iChannel = iChannel;
        this.eRingMode = eRingMode;
        this.iDuration = iDuration;
        this.iTimes = iTimes;
        this.iOnOff = iOnOff;
    }

    public BC_MANUAL_RING_DOWN() {
    }

    public BC_MANUAL_RING_DOWN(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MANUAL_RING_DOWN implements Structure.ByReference {

    }

    public static class ByValue extends BC_MANUAL_RING_DOWN implements Structure.ByValue {

    }
}
