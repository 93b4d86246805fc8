/*
 * An iCount int followed by a fixed 31-int EventCount array, mapped to one native struct through
 * JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * BC_DAILY_EVENT_COUNT
 */
public class BC_DAILY_EVENT_COUNT extends Structure {
    public int iCount;
    public int[] EventCount = new int[31];

    public BC_DAILY_EVENT_COUNT() {
        super();
    }

    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[] { "iCount", "EventCount" });
    }

    /**
     * @param iCount [in] <br>
     * @param EventCount [in] <br>
     */
    public BC_DAILY_EVENT_COUNT(int iCount, int EventCount[]) {
        super();
        this.iCount = iCount;
        // The array length is part of the struct size (4 + 31 × 4 = 128 bytes). Any other length
        // throws IllegalArgumentException and a null array throws NullPointerException. The passed
        // array is stored, not copied.
        if ((EventCount.length != this.EventCount.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.EventCount = EventCount;
    }

    public BC_DAILY_EVENT_COUNT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DAILY_EVENT_COUNT implements Structure.ByReference {

    };

    public static class ByValue extends BC_DAILY_EVENT_COUNT implements Structure.ByValue {

    };
}
