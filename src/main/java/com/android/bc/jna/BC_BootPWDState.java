/*
 * Wraps a single native byte as a JNA structure, with allocate, value and pointer-view
 * constructors, plus ByReference and ByValue subclasses for pointer or inline passing.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BootPWDState extends Structure {

    public byte bPwdState;

    public BC_BootPWDState() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("bPwdState");
    }

    public BC_BootPWDState(byte bPwdState) {
        super();
        this.bPwdState = bPwdState;
    }

    /**
     * Views the native memory already at peer instead of allocating new memory.
     */
    public BC_BootPWDState(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BootPWDState implements Structure.ByReference {

    }

    public static class ByValue extends BC_BootPWDState implements Structure.ByValue {

    }
}
