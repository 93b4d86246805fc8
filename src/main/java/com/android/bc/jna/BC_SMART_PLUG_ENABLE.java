/*
 * Wraps a single native int, iPlugEnable, as a 4-byte JNA Structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMART_PLUG_ENABLE extends Structure {
    public int iPlugEnable;
    public BC_SMART_PLUG_ENABLE() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("iPlugEnable");
    }
    /**
     * @param iPlugEnable plug enable.<br>
     * C type : int
     */
    public BC_SMART_PLUG_ENABLE(int iPlugEnable) {
        super();
        this.iPlugEnable = iPlugEnable;
    }
    public BC_SMART_PLUG_ENABLE(Pointer peer) {
        super(peer);
    }
    /**
     * Declaring a ByReference parameter makes JNA pass a pointer to the struct, so the native side
     * can write iPlugEnable back; ByValue passes a copy of the 4 bytes instead.
     */
    public static class ByReference extends BC_SMART_PLUG_ENABLE implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_PLUG_ENABLE implements Structure.ByValue {
        
    };
}
