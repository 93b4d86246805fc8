/*
 * Maps frame-rate statistics as a fixed array of ten interval records, each holding an interval
 * length and an average value, followed by the number of records actually in use. The nested
 * struct type defines each record and is embedded inline, so the count lies after all ten records
 * in memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FRAMERATE_INFO extends Structure {

    // 统计时间段个数
    public static final int MAX_FRAMERATE_INTERVAL            = 10;
    /**
     * Static fields are not part of the native layout, so MAX_FRAMERATE_INTERVAL only sizes this
     * array, and changing it changes the struct size.
     */
    public intervalFrameRate_struct[] intervalFrameRate = new intervalFrameRate_struct[MAX_FRAMERATE_INTERVAL];
    public int                     intervalCount;                                     // 实际统计时间段个数

    public BC_FRAMERATE_INFO() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("intervalFrameRate", "intervalCount");
    }

    /**
     * The array must hold exactly MAX_FRAMERATE_INTERVAL entries; intervalCount is stored as
     * given, without any check against that limit.
     */
    public BC_FRAMERATE_INFO(intervalFrameRate_struct[] intervalFrameRate, int intervalCount) {
        if ((intervalFrameRate.length != this.intervalFrameRate.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.intervalFrameRate = intervalFrameRate;
        }
        this.intervalCount = intervalCount;
    }

    public BC_FRAMERATE_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FRAMERATE_INFO implements Structure.ByReference {}
    public static class ByValue extends BC_FRAMERATE_INFO implements Structure.ByValue {}

    @SuppressWarnings("unused")
    public static class intervalFrameRate_struct extends Structure {
        /**
         * JNA maps a Java long to a 64-bit integer, so each record is an 8-byte interval followed
         * by a 4-byte float.
         */
        public long intervalMs;
        public float avgValue;

        public intervalFrameRate_struct() {}

        protected List<?> getFieldOrder() {
            return Arrays.asList("intervalMs", "avgValue");
        }

        public intervalFrameRate_struct(long intervalMs, float avgValue) {
            this.intervalMs = intervalMs;
            this.avgValue = avgValue;
        }

        public intervalFrameRate_struct(Pointer peer) {
            super(peer);
        }

        public static class ByReference extends intervalFrameRate_struct implements Structure.ByReference {}
        public static class ByValue extends intervalFrameRate_struct implements Structure.ByValue {}
    }
}
