/*
 * Maps a native pair of 4-byte floats, x then y, 8 bytes in total, used as the element type of the
 * eight-slot array in BC_SMART_AI_POINTS.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMART_AI_POINT extends Structure {
    public float x;
    public float y;
    public BC_SMART_AI_POINT() {
        super();
    }
    /**
     * The order here fixes the native layout, so x sits at offset 0 and y at offset 4.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("x", "y");
    }
    /** C type : float */
    public BC_SMART_AI_POINT(float x, float y) {
        super();
        this.x = x;
        this.y = y;
    }
    public BC_SMART_AI_POINT(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_AI_POINT implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_AI_POINT implements Structure.ByValue {
        
    };
}
