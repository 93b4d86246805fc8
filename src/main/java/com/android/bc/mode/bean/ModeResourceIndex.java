/*
 * Holds the default mode image index, 0, which the ModeInfo factory methods use, and a fixed table
 * of ten integer resource values.
 */
package com.android.bc.mode.bean;

public class ModeResourceIndex {
    public static final int defaultImageResource = 0;

    public static final int[] modeImageResources = {
            2131233841,
            2131233839,
            2131233846,
            2131233837,
            2131233836,
            2131233847,
            2131233838,
            2131233843,
            2131233842,
            2131233844,
    };
}
