/*
 * Describes a native block of two ints followed by twenty inline BC_SMARTHOME_ITEM records; at 36
 * bytes per item that is 8 + 720 = 728 bytes. The constructors either leave fields at their
 * defaults, set them from given values, or bind to existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMARTHOME_ABILITY_INFO extends Structure {
    public int iVersion;
    public int iSize;
    public BC_SMARTHOME_ITEM items[] = new BC_SMARTHOME_ITEM[20];
    public BC_SMARTHOME_ABILITY_INFO() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("iVersion", "iSize", "items");
    }
    /**
     * @param iVersion version.<br>
     * C type : int
     * @param iSize max = 20.<br>
     * C type : int
     * @param items BC_SMARTHOME_ITEM[20].<br>
     * C type : BC_SMARTHOME_ITEM[20]
     */
    public BC_SMARTHOME_ABILITY_INFO(int iVersion, int iSize, BC_SMARTHOME_ITEM items[]) {
        super();
        this.iVersion = iVersion;
        this.iSize = iSize;
        // Only the array length is checked; the caller's array object itself becomes the field, so
        // later edits to it change this struct's contents.
        if ((items.length != this.items.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.items = items;
    }
    public BC_SMARTHOME_ABILITY_INFO(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMARTHOME_ABILITY_INFO implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMARTHOME_ABILITY_INFO implements Structure.ByValue {
        
    };
}
