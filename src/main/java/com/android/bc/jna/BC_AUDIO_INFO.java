/*
 * Holds three 32-bit integers as one 12-byte native block through JNA, in the order getFieldOrder
 * gives. It can be built empty, from three values, or over a Pointer to existing memory;
 * ByReference or ByValue chooses pointer or copy passing.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUDIO_INFO extends Structure {

    public int sampleRate;
    public int channels;
    public int sampleFormat;

    public BC_AUDIO_INFO() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "sampleRate",
                "channels",
                "sampleFormat",
        });
    }

    public BC_AUDIO_INFO(int sampleRate, int channels, int sampleFormat) {
        super();
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.sampleFormat = sampleFormat;
    }

    /**
     * No read happens here, so the three fields stay zero until read() is called.
     */
    public BC_AUDIO_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUDIO_INFO implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUDIO_INFO implements Structure.ByValue {

    }
    ;
}
