/*
 * Holds a native pair of ints, iEnable then iDuration, for JNA. The constructors set both fields,
 * start empty or overlay existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MANUAL_RECORD_CFG extends Structure {
    public int iEnable;
    public int iDuration;

    @Override
    protected List<?> getFieldOrder() {
        // This order puts iEnable at offset 0 and iDuration at offset 4.
        return Arrays.asList("iEnable", "iDuration");
    }

    public BC_MANUAL_RECORD_CFG(int iEnable, int iDuration) {
        this.iEnable = iEnable;
        this.iDuration = iDuration;
    }

    public BC_MANUAL_RECORD_CFG() {
    }

    public BC_MANUAL_RECORD_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MANUAL_RECORD_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_MANUAL_RECORD_CFG implements Structure.ByValue {

    }
}
