/*
 * JNA mirror of a native struct of two ints, a channel id at offset 0 and a stream type at offset
 * 4. It is the element type of the 36-slot array in BC_RTMP_OPT.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RTMP_OPT_ITEM extends Structure {
    public int channelId;
    public int streamType;

    public BC_RTMP_OPT_ITEM() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("channelId",
                "streamType");
    }

    public BC_RTMP_OPT_ITEM(int channelId, int streamType) {
        this.channelId = channelId;
        this.streamType = streamType;
    }

    public BC_RTMP_OPT_ITEM(Pointer peer) {
        super(peer);
    }

    /**
     * The ByReference and ByValue subclasses only tell JNA how to pass this type: as a pointer to
     * it, or copied inline.
     */
    public static class ByReference extends BC_RTMP_OPT_ITEM implements Structure.ByReference {
    }

    public static class ByValue extends BC_RTMP_OPT_ITEM implements Structure.ByValue {
    }
}
