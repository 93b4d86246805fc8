/*
 * Wraps a single native int that switches PTZ auto focus off, as a 4-byte JNA structure usable by
 * value, by reference or over existing memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PTZ_AUTO_FOCUS extends Structure {
    public static class ByValue extends BC_PTZ_AUTO_FOCUS implements Structure.ByValue {
    }

    public static class ByReference extends BC_PTZ_AUTO_FOCUS implements Structure.ByReference {
    }

    public int iDisable;//disable auto focus

    public BC_PTZ_AUTO_FOCUS() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iDisable");
    }

    /**
     * @param iDisable disable auto focus
     */
    public BC_PTZ_AUTO_FOCUS(int iDisable) {
        super();
        this.iDisable = iDisable;
    }

    /**
     * iDisable is filled from peer memory only after read() is called.
     */
    public BC_PTZ_AUTO_FOCUS(Pointer peer) {
        super(peer);
    }

}
