/*
 * Single-int JNA structure whose iEnable is exchanged with native code. The three constructors
 * differ only in where the memory comes from and whether iEnable is preset.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMB_CFG extends Structure {

    public int iEnable;

    public BC_SMB_CFG() {
    }

    public BC_SMB_CFG(int iEnable) {
        this.iEnable = iEnable;
    }

    public BC_SMB_CFG(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iEnable");
    }

    /**
     * ByReference and ByValue only tag how JNA passes the structure: as a pointer, or copied
     * inline.
     */
    public static class ByReference extends BC_SMB_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMB_CFG implements Structure.ByValue {
    }
}
