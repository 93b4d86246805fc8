/*
 * JNA mirror of a native struct with a timeout int, a size int and an inline array of 16
 * BC_DONGLE_INFO structures. Its value constructor has the same fixed-length rule as the other
 * list types here.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SCAN_DONGLE_LIST extends Structure {
    public int timeOut;
    public int size;
    public BC_DONGLE_INFO[] dongle = new BC_DONGLE_INFO[16];

    public BC_SCAN_DONGLE_LIST() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("timeOut",
                "size",
                "dongle");
    }

    public BC_SCAN_DONGLE_LIST(int timeOut, int size, BC_DONGLE_INFO dongle[]) {
        this.timeOut = timeOut;
        this.size = size;
        // Passing an 8-element array, for example, throws IllegalArgumentException; a null array
        // throws NullPointerException at .length.
        if (dongle.length != this.dongle.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.dongle = dongle;
    }

    /**
     * Backs the structure with the native memory at peer rather than allocating its own block.
     */
    public BC_SCAN_DONGLE_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_SCAN_DONGLE_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_SCAN_DONGLE_LIST implements Structure.ByValue {
    }
}
