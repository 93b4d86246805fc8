/*
 * Converts a size between byte-based units where each step is a factor of 1024; B to GB are
 * indices, so their difference gives the power of 1024.
 */
package com.bc.library.util.model;

public class FileSize {
    public static final int B = 0;
    public static final int KB = 1;
    public static final int MB = 2;
    public static final int GB = 3;

    public static float format(float value, int from, int to) {
        float calculate = value;
        int loop = 0;
        if (from > to) {
            loop = from - to;
            // Example: format(2, MB, KB) gives loop 1, so 2 * 1024 = 2048; equal units return the
            // value unchanged.
            calculate = (float) (calculate * Math.pow(1024, loop));
        } else if (from < to) {
            loop = to - from;
            calculate = (float) (calculate / Math.pow(1024, loop));
        }
        return calculate;
    }

    public static float formatByte(long value, int to) {
        return format(value, B, to);
    }

}
