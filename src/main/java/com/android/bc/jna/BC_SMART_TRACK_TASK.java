/*
 * JNA structure wrapping one fixed array of 168 ints, iTimeTable, which JNA lays out contiguously
 * in native memory. It can be created empty, from a full array, or over existing native memory
 * through the Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_TRACK_TASK extends Structure {

    public int[] iTimeTable = new int[168];

    public BC_SMART_TRACK_TASK() {
    }

    public BC_SMART_TRACK_TASK(int[] iTimeTable) {
        // Any array whose length is not exactly 168 throws IllegalArgumentException. An accepted
        // array is stored without copying, so later edits to it change this structure.
        if (iTimeTable.length != this.iTimeTable.length)
            throw new IllegalArgumentException("Wrong array size !");

        this.iTimeTable = iTimeTable;
    }

    public BC_SMART_TRACK_TASK(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iTimeTable");
    }

    public static class ByReference extends BC_SMART_TRACK_TASK implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_TRACK_TASK implements Structure.ByValue {
    }
}
