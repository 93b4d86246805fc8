/*
 * Native layout of a video resolution followed by a decode output format, exchanged with native
 * code through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** 
 * video resolution and decode format
 */
public class BC_VIDEO_INFO extends Structure {

    /**
     * Declared as a plain structure type, so JNA embeds its fields inline here instead of storing
     * a pointer, and it comes before decOutFormat in memory.
     */
    public taBC_RESOLUTION videoResolution;

    /**
     * refer to taBC_DECODEFORMAT,0-YUV420...(default YUV420)
     */
    public int decOutFormat;

    public static class ByReference extends BC_VIDEO_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_VIDEO_INFO implements Structure.ByValue {
    }

    public BC_VIDEO_INFO() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("videoResolution", "decOutFormat");
    }

    public BC_VIDEO_INFO(taBC_RESOLUTION videoResolution, int decOutFormat) {
        super();
        this.videoResolution = videoResolution;
        this.decOutFormat = decOutFormat;
    }

    /**
     * Maps this structure onto native memory at peer instead of allocating its own.
     */
    public BC_VIDEO_INFO(Pointer peer) {
        super(peer);
    }
}
