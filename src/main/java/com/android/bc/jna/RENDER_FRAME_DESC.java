/*
 * Maps a native frame record for the renderer through JNA: two ints, three 64-bit values, then a
 * pointer to one video and one audio description, which are separate structures reached by
 * address, not laid inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A frame handed to the renderer, holding a video and an audio description.
 */
public class RENDER_FRAME_DESC extends Structure {
    /** C type : int */
    public int version;
    /** C type : int */
    public int type;
    /**
     * A Java long is marshalled as a 64-bit integer, so pts, utc and delay each take eight bytes.
     */
    public long pts;
    public long utc;
    public long delay;
    /** C type : RENDER_VIDEO_FRAME_DESC* */
    public RENDER_VIDEO_FRAME_DESC.ByReference video;
    /** C type : RENDER_AUDIO_FRAME_DESC* */
    public RENDER_AUDIO_FRAME_DESC.ByReference audio;
    public RENDER_FRAME_DESC() {
        super();
    }
    /**
     * JNA lays out fields in exactly this sequence, so it must match the native struct order and
     * each name must match a field.
     */
    protected List<?> getFieldOrder() { return Arrays.asList("version", "type", "pts", "utc", "delay", "video", "audio"); }
    /**
     * The nested descriptions are stored by reference; a null video or audio is written as a null
     * pointer.
     */
    public RENDER_FRAME_DESC(int version, int type, long pts, long utc, long delay, RENDER_VIDEO_FRAME_DESC.ByReference video, RENDER_AUDIO_FRAME_DESC.ByReference audio) {
        super();
        this.version = version;
        this.type = type;
        this.pts = pts;
        this.utc = utc;
        this.delay = delay;
        this.video = video;
        this.audio = audio;
    }
    public RENDER_FRAME_DESC(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends RENDER_FRAME_DESC implements Structure.ByReference {}
    public static class ByValue extends RENDER_FRAME_DESC implements Structure.ByValue {}
}
