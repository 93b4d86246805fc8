/*
 * Describes one frame as native memory: three ints, two native pointers, four 64-bit counters, and
 * the video and audio descriptors embedded inline. It can only be built empty or laid over an
 * existing pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DATA_FRAME_DESC extends Structure {
    public int version;
    public int type;
    public int length;
    /**
     * media and extra are pointer-sized, 4 or 8 bytes depending on the platform. That shifts the
     * offset of every later field between 32-bit and 64-bit builds.
     */
    public Pointer media;
    public int extlen;
    public Pointer extra;
    public long pts;
    public long readSize;
    public long writtenSize;
    public long originalSize;
    public DATA_VIDEO_FRAME_DESC videoInfo;
    public DATA_AUDIO_FRAME_DESC audioInfo;

    public DATA_FRAME_DESC() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("version", "type", "length", "media", "extlen", "extra", "pts", "readSize", "writtenSize", "originalSize", "videoInfo", "audioInfo");
    }

    public DATA_FRAME_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DATA_FRAME_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DATA_FRAME_DESC implements Structure.ByValue {
    }
}
