/*
 * Holds 16 BC_CONFIG_ITEM records inline, with iSize placed first in native memory even though it
 * is declared after the array.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CONFIG_LIST extends Structure {
    public BC_CONFIG_ITEM[] configs = new BC_CONFIG_ITEM[16];
    public int iSize;

    
    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "iSize",
                "configs"
        );
    }

    public BC_CONFIG_LIST(int iSize, BC_CONFIG_ITEM[] configs) {
        super();
        this.iSize = iSize;
        // The array must have exactly 16 slots. iSize is stored before this check, but a mismatch
        // still throws, so the object is never returned.
        if(configs.length != this.configs.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.configs = configs;        
    }

    public BC_CONFIG_LIST() {
        super();
    }

    public static class ByReference extends BC_CONFIG_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_CONFIG_LIST implements Structure.ByValue {
    }

    public BC_CONFIG_LIST(Pointer pointer) {
        super(pointer);
    }
}
