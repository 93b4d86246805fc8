/*
 * Wraps one 32-bit int, iEnable, as a 4-byte JNA structure. It can be built empty (zero), from a
 * value, or over a Pointer, where the field stays zero until read() copies the native value in.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUTO_UPDATE extends Structure {

    public int iEnable;

    public BC_AUTO_UPDATE() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "iEnable",
        });
    }

    public BC_AUTO_UPDATE(int iEnable) {
        super();
        this.iEnable = iEnable;
    }

    public BC_AUTO_UPDATE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUTO_UPDATE implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUTO_UPDATE implements Structure.ByValue {

    }
    ;
}
