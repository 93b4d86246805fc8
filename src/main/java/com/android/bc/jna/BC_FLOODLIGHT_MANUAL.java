/*
 * Wraps a single int operation code as a native struct, so a manual floodlight command can be
 * passed through JNA by reference or by value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FLOODLIGHT_MANUAL extends Structure {

    //! 1:[必备字段]enum BC_ENVISION_FLOODLIGHT_MANUAL
    public int eOper;

    public BC_FLOODLIGHT_MANUAL() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("eOper");
    }

    public BC_FLOODLIGHT_MANUAL(int eOper) {
        this.eOper = eOper;
    }

    /**
     * Views existing native memory without loading eOper from it; read() must be called before the
     * value is used.
     */
    public BC_FLOODLIGHT_MANUAL(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FLOODLIGHT_MANUAL implements Structure.ByReference {}
    public static class ByValue extends BC_FLOODLIGHT_MANUAL implements Structure.ByValue {}
}
