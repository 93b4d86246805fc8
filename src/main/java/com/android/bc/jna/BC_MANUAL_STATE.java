/*
 * Holds a native pair of ints, iChannel then iState, for JNA. It is the element type of the
 * 36-entry array in BC_MANUAL_RECORD_STATE_LIST.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MANUAL_STATE extends Structure {
    public int iChannel;
    public int iState;

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iState");
    }

    public BC_MANUAL_STATE(int iChannel, int iState) {
        this.iChannel = iChannel;
        this.iState = iState;
    }

    public BC_MANUAL_STATE() {
    }

    /**
     * Overlays the structure on memory at peer instead of allocating its own block.
     */
    public BC_MANUAL_STATE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MANUAL_STATE implements Structure.ByReference {

    }

    public static class ByValue extends BC_MANUAL_STATE implements Structure.ByValue {

    }
}
