/*
 * Maps a native record of two ints, eight bytes in all, in getFieldOrder order, with allocate,
 * value and pointer-view constructors.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CHANNEL_IMAGE_STATUS_REPORT extends Structure {

    public int iChannel;
    public int iDetectTypeBitMap;

    public BC_CHANNEL_IMAGE_STATUS_REPORT() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iDetectTypeBitMap");
    }

    /**
     * Both ints are stored unchecked; native memory changes only when JNA writes the structure,
     * for example when it is passed to a native call.
     */
    public BC_CHANNEL_IMAGE_STATUS_REPORT(int iChannel, int iDetectTypeBitMap) {
        super();
        this.iChannel = iChannel;
        this.iDetectTypeBitMap = iDetectTypeBitMap;
    }

    public BC_CHANNEL_IMAGE_STATUS_REPORT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CHANNEL_IMAGE_STATUS_REPORT implements Structure.ByReference {

    }

    public static class ByValue extends BC_CHANNEL_IMAGE_STATUS_REPORT implements Structure.ByValue {

    }
}
