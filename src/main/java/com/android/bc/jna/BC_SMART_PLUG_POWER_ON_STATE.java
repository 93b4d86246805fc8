/*
 * Single-int JNA structure carrying iState to or from native code. The Pointer constructor lays it
 * over existing native memory instead of allocating new memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_PLUG_POWER_ON_STATE extends Structure {

    public int iState;

    public BC_SMART_PLUG_POWER_ON_STATE() {
    }

    public BC_SMART_PLUG_POWER_ON_STATE(int iState) {
        this.iState = iState;
    }

    public BC_SMART_PLUG_POWER_ON_STATE(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iState");
    }

    /**
     * Marker subclasses: ByReference makes JNA pass or embed the structure as a pointer, and
     * ByValue copies its contents into the call.
     */
    public static class ByReference extends BC_SMART_PLUG_POWER_ON_STATE implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_PLUG_POWER_ON_STATE implements Structure.ByValue {
    }
}
