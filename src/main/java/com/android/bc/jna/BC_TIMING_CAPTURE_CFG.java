/*
 * Pairs a channel number with a BC_TIMING_CAPTURE setting in one JNA structure, with the nested
 * setting placed inline after iChannel. The ByReference and ByValue subclasses let native calls
 * take it as a pointer or as a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: timing capture config of a channel.
 */
public class BC_TIMING_CAPTURE_CFG extends Structure {
    /**
     * channel
     */
    public int iChannel;
    public BC_TIMING_CAPTURE cfg;
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("iChannel", "cfg");
    }
    /**
     * @param iChannel channel
     */
    public BC_TIMING_CAPTURE_CFG(int iChannel, BC_TIMING_CAPTURE cfg) {
        this.iChannel = iChannel;
        this.cfg = cfg;
    }
    public BC_TIMING_CAPTURE_CFG() {
    }
    /**
     * Maps onto the native memory at peer; the fields hold its values only after read() is called.
     */
    public BC_TIMING_CAPTURE_CFG(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMING_CAPTURE_CFG implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMING_CAPTURE_CFG implements Structure.ByValue {
        
    };
}
