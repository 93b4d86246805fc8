/*
 * Holds a width and a height as two 16-bit shorts in that order, making a four-byte native record.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_RESOLUTION type in JNA. 
 */
public class BC_TLV_RESOLUTION extends Structure {
    public short w;
    public short h;
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("w", "h");
    }
    /**
     * Values above 32767 do not fit a short: casting 40000 stores -25536, and getting 40000 back
     * needs masking with 0xFFFF.
     */
    public BC_TLV_RESOLUTION(short w, short h) {
        this.w = w;
        this.h = h;
    }
    public BC_TLV_RESOLUTION() {
    }
    public BC_TLV_RESOLUTION(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_RESOLUTION implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_RESOLUTION implements Structure.ByValue {
        
    };
}
