/*
 * Lays out a native list for JNA: an int size followed by 36 inline BC_MANUAL_STATE entries, each
 * a pair of ints. The full constructor enforces the array length, and the Pointer constructor
 * overlays existing memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MANUAL_RECORD_STATE_LIST extends Structure {
    public int size;
    /**
     * Each BC_MANUAL_STATE is two ints, so the array takes 36 × 8 = 288 bytes after the 4-byte
     * size, 292 bytes in all.
     */
    public BC_MANUAL_STATE[] state = new BC_MANUAL_STATE[36];

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("size", "state");
    }

    public BC_MANUAL_RECORD_STATE_LIST(int size, BC_MANUAL_STATE[] state) {
        this.size = size;
        // Any length other than 36 throws IllegalArgumentException. A valid array is stored as is.
        if (state.length != this.state.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.state = state;
    }

    public BC_MANUAL_RECORD_STATE_LIST() {
    }

    public BC_MANUAL_RECORD_STATE_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MANUAL_RECORD_STATE_LIST implements
            Structure.ByReference {

    }

    public static class ByValue extends BC_MANUAL_RECORD_STATE_LIST implements Structure.ByValue {

    }
}
