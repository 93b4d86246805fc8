/*
 * Carries a channel number and its buzzer state as a two-int native record mapped through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Siren state of a channel
 */
public class siren_info extends Structure {
    public int iChannel;
    public int iBuzzerState;
    public siren_info() {
        super();
    }
    /**
     * Two ints in this order give an eight-byte layout with iChannel at offset 0 and iBuzzerState
     * at offset 4.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iBuzzerState");
    }
    public siren_info(int iChannel, int iBuzzerState) {
        super();
        this.iChannel = iChannel;
        this.iBuzzerState = iBuzzerState;
    }
    public siren_info(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends siren_info implements Structure.ByReference {}
    public static class ByValue extends siren_info implements Structure.ByValue {}
}
