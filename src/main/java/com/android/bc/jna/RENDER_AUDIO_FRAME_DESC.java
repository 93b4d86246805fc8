package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A structure that represents a render audio frame description.
 */
public class RENDER_AUDIO_FRAME_DESC extends Structure {
    /**
     * audio data address<br>
     * C type : void*
     */
    public Pointer media;
    /**
     * C type : int
     */
    public int length;
    /**
     * aac or pcm<br>
     * C type : char
     */
    public byte hasAAC;
    /**
     * audio sampling rate<br>
     * C type : int
     */
    public int sampleRate;
    /**
     * AAC profile<br>
     * C type : char
     */
    public byte profile;
    /**
     * C type : char
     */
    public byte channels;
    public RENDER_AUDIO_FRAME_DESC() {
        super();
    }
    /**
     * Layout follows this list. With default alignment on a 64-bit platform, media is at 0, length
     * at 8 and hasAAC at 12. Three padding bytes follow, then sampleRate at 16, profile at 20 and
     * channels at 21, for 24 bytes.
     */
    protected List<?> getFieldOrder() { return Arrays.asList("media", "length", "hasAAC", "sampleRate", "profile", "channels"); }
    /**
     * @param media audio data address<br>
     * C type : void*<br>
     * @param length C type : int<br>
     * @param hasAAC aac or pcm<br>
     * C type : char<br>
     * @param sampleRate audio sampling rate<br>
     * C type : int<br>
     * @param profile AAC profile<br>
     * C type : char<br>
     * @param channels C type : char
     */
    public RENDER_AUDIO_FRAME_DESC(Pointer media, int length, byte hasAAC, int sampleRate, byte profile, byte channels) {
        super();
        this.media = media;
        this.length = length;
        this.hasAAC = hasAAC;
        this.sampleRate = sampleRate;
        this.profile = profile;
        this.channels = channels;
    }
    /**
     * Maps onto existing native memory. The fields keep Java defaults until read() is called.
     */
    public RENDER_AUDIO_FRAME_DESC(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends RENDER_AUDIO_FRAME_DESC implements Structure.ByReference {}
    public static class ByValue extends RENDER_AUDIO_FRAME_DESC implements Structure.ByValue {}
}
