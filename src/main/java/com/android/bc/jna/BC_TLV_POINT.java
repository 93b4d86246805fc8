/*
 * Holds one point as two 16-bit coordinates, x then y, making a four-byte native record.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_POINT type in JNA. 
 */
public class BC_TLV_POINT extends Structure {
    public short x;
    public short y;
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("x", "y");
    }
    /**
     * Each coordinate must fit a signed short, from -32768 to 32767; casting 40000 stores -25536.
     */
    public BC_TLV_POINT(short x, short y) {
        this.x = x;
        this.y = y;
    }
    public BC_TLV_POINT() {
    }
    public BC_TLV_POINT(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_POINT implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_POINT implements Structure.ByValue {
        
    };
}
