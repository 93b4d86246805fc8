/*
 * Maps a native record made of a fixed array of ten nested entries, each a 64-bit value followed
 * by a float, and then an int. The nested class uses the same JNA pattern as the outer one, so it
 * can be used on its own or as an array element inside the outer layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BITRATE_INFO extends Structure {

    public static class intervalBitRate_struct extends Structure {

        public long intervalMs;
        public float avgValue;

        public intervalBitRate_struct() {
            super();
        }

        /**
         * The entry layout is intervalMs and then avgValue; swapping them changes the offsets JNA
         * reads from native memory.
         */
        protected List<?> getFieldOrder() {
            return Arrays.asList("intervalMs", "avgValue");
        }

        public intervalBitRate_struct(long intervalMs, float avgValue) {
            super();
            this.intervalMs = intervalMs;
            this.avgValue = avgValue;
        }

        public intervalBitRate_struct(Pointer peer) {
            super(peer);
        }

        public static class ByReference extends intervalBitRate_struct implements Structure.ByReference {

        }

        public static class ByValue extends intervalBitRate_struct implements Structure.ByValue {

        }
    }
    /**
     * Ten slots are allocated but each element starts as null; the length of ten is what sizes
     * this part of the native layout.
     */
    public intervalBitRate_struct[] intervalBitRate = new intervalBitRate_struct[10];
    public int intervalCount;

    public BC_BITRATE_INFO() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("intervalBitRate", "intervalCount");
    }

    public BC_BITRATE_INFO(intervalBitRate_struct intervalBitRate[], int intervalCount) {
        super();
        // Only the array length is checked, not its elements, and the caller's array object is
        // kept as this field.
        if ((intervalBitRate.length != this.intervalBitRate.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.intervalBitRate = intervalBitRate;
        this.intervalCount = intervalCount;
    }

    public BC_BITRATE_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BITRATE_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_BITRATE_INFO implements Structure.ByValue {

    }
}
