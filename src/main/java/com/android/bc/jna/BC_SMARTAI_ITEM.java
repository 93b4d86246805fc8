/*
 * Mirrors a native struct of two ints, iEnable then iLineBitMap, as a JNA Structure that can be
 * built empty, from values, or over existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMARTAI_ITEM extends Structure {
    public int iEnable;
    public int iLineBitMap;
    public BC_SMARTAI_ITEM() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("iEnable", "iLineBitMap");
    }
    /**
     * @param iEnable enable flag<br>
     * C type : int
     * @param iLineBitMap line bit map<br>
     * C type : int
     */
    public BC_SMARTAI_ITEM(int iEnable, int iLineBitMap) {
        super();
        this.iEnable = iEnable;
        this.iLineBitMap = iLineBitMap;
    }
    /**
     * Binds to the native memory at peer instead of allocating new memory, so reads and writes go
     * to that existing block.
     */
    public BC_SMARTAI_ITEM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMARTAI_ITEM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMARTAI_ITEM implements Structure.ByValue {
        
    };
}
