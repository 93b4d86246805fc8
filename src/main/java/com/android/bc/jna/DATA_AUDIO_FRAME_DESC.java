/*
 * Maps a small native record that mixes byte and int fields: hasAAC, sampleRate, profile and
 * channels, in that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DATA_AUDIO_FRAME_DESC extends Structure {
    public byte hasAAC;
    public int sampleRate;
    public byte profile;
    public byte channels;

    public DATA_AUDIO_FRAME_DESC() {
        super();
    }

    /**
     * sampleRate is an int that follows a single byte, so the usual 4-byte alignment places it at
     * offset 4 and leaves 3 padding bytes. profile and channels follow at 8 and 9, and the size
     * rounds up to 12.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("hasAAC", "sampleRate", "profile", "channels");
    }

    public DATA_AUDIO_FRAME_DESC(byte hasAAC, int sampleRate, byte profile, byte channels) {
        super();
        this.hasAAC = hasAAC;
        this.sampleRate = sampleRate;
        this.profile = profile;
        this.channels = channels;
    }

    public DATA_AUDIO_FRAME_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DATA_AUDIO_FRAME_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DATA_AUDIO_FRAME_DESC implements Structure.ByValue {
    }
}
