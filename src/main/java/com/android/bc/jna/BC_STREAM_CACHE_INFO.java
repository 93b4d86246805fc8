/*
 * JNA structure holding two 64-bit values, timeMs and frameCount. BC_STREAM_PLAY_INFO embeds it
 * twice, once for video and once for audio, so its size sets offsets inside that structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_STREAM_CACHE_INFO extends Structure {

    public long timeMs;
    public long frameCount;

    public BC_STREAM_CACHE_INFO() {
    }

    public BC_STREAM_CACHE_INFO(long timeMs, long frameCount) {
        this.timeMs = timeMs;
        this.frameCount = frameCount;
    }

    public BC_STREAM_CACHE_INFO(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        // Both fields are Java long, so each takes 8 bytes of native memory and the structure is
        // 16 bytes.
        return Arrays.asList("timeMs", "frameCount");
    }

    public static class ByReference extends BC_STREAM_CACHE_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_STREAM_CACHE_INFO implements Structure.ByValue {
    }
}
