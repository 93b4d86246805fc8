/*
 * Holds three ints, width, height and frameRate, followed by an inline BC_TLV_DATA_OUT structure.
 * DATA_FRAME_DESC in turn embeds this record inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DATA_VIDEO_FRAME_DESC extends Structure {
    public int width;
    public int height;
    public int frameRate;
    /**
     * Declared as the plain structure type rather than its ByReference form, so its bytes sit
     * inside this record instead of behind a pointer.
     */
    public BC_TLV_DATA_OUT tlvData;

    public DATA_VIDEO_FRAME_DESC() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("width", "height", "frameRate", "tlvData");
    }

    public DATA_VIDEO_FRAME_DESC(int width, int height, int frameRate, BC_TLV_DATA_OUT tlvData) {
        super();
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.tlvData = tlvData;
    }

    public DATA_VIDEO_FRAME_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DATA_VIDEO_FRAME_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DATA_VIDEO_FRAME_DESC implements Structure.ByValue {
    }
}
