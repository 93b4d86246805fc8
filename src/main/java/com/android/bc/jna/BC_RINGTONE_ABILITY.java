/*
 * JNA mirror of a native struct with a channel number and a maximum capacity, followed by an
 * embedded BC_AUDIO_CONFIG_TABLE. The nested field is a plain Structure type, so JNA places its
 * bytes inline after the two ints rather than storing a pointer to them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RINGTONE_ABILITY extends Structure {
    public int iChannel;
    public int iMaxCapacity;
    public BC_AUDIO_CONFIG_TABLE audioConfigs;

    public BC_RINGTONE_ABILITY() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel",
                "iMaxCapacity",
                "audioConfigs");
    }

    /**
     * The given table object itself becomes the field; Java assignment does not make a copy of it.
     */
    public BC_RINGTONE_ABILITY(int iChannel, int iMaxCapacity, BC_AUDIO_CONFIG_TABLE audioConfigs) {
        this.iChannel = iChannel;
        this.iMaxCapacity = iMaxCapacity;
        this.audioConfigs = audioConfigs;
    }

    public BC_RINGTONE_ABILITY(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_RINGTONE_ABILITY implements Structure.ByReference {
    }

    public static class ByValue extends BC_RINGTONE_ABILITY implements Structure.ByValue {
    }
}
