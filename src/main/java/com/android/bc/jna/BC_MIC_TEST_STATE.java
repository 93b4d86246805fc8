/*
 * Holds one native int, iState, for JNA, so the structure occupies 4 bytes. The constructors set
 * the value, start at zero or overlay existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MIC_TEST_STATE extends Structure {
    public int iState;

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iState");
    }

    public BC_MIC_TEST_STATE(int iState) {
        this.iState = iState;
    }

    public BC_MIC_TEST_STATE() {
    }

    public BC_MIC_TEST_STATE(Pointer peer) {
        super(peer);
    }

    /**
     * Marks the type so JNA passes a pointer to it when it is used as a parameter or field.
     */
    public static class ByReference extends BC_MIC_TEST_STATE implements Structure.ByReference {

    }

    public static class ByValue extends BC_MIC_TEST_STATE implements Structure.ByValue {

    }
}
