/*
 * JNA mapping of three consecutive native ints that name a channel, a stream type and a
 * check-frame choice for video inspection, 12 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_VIDEO_INSPECTION_INFO extends Structure {

    public int channel; // channel

    public int type; // Video type (0 main stream, 1 sub stream , see eM_STREAM_TYPE)

    public int check_frame; // 0 Front view, 1 Feature frame

    public static class ByReference extends BC_VIDEO_INSPECTION_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_VIDEO_INSPECTION_INFO implements Structure.ByValue {
    }

    public BC_VIDEO_INSPECTION_INFO() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // These names must match the field names exactly and follow memory order; if a field is
        // renamed without updating this list, JNA rejects the structure.
        return Arrays.asList("channel", "type", "check_frame");
    }

    public BC_VIDEO_INSPECTION_INFO(int channel, int type, int check_frame) {
        super();
        this.channel = channel;
        this.type = type;
        this.check_frame = check_frame;
    }

    public BC_VIDEO_INSPECTION_INFO(Pointer peer) {
        super(peer);
    }
}
