/*
 * Wraps a single native int as a JNA structure, so it can be passed by pointer or by value through
 * the ByReference and ByValue subclasses.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CAMERA_CFG extends Structure {

    public int eCameraMode;

    public BC_CAMERA_CFG() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("eCameraMode");
    }

    public BC_CAMERA_CFG(int eCameraMode) {
        super();
        this.eCameraMode = eCameraMode;
    }

    /**
     * Binds this structure to the native memory at peer, so its field reflects that memory after a
     * JNA read rather than a fresh allocation.
     */
    public BC_CAMERA_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CAMERA_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_CAMERA_CFG implements Structure.ByValue {

    }
}
