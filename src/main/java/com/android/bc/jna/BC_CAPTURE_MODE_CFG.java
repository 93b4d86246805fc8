/*
 * Pairs an int with an embedded BC_CAPTURE_MODE record, which JNA places inline right after the
 * int, not as a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CAPTURE_MODE_CFG extends Structure {

    public int iChannel;
    public BC_CAPTURE_MODE cfg;

    public BC_CAPTURE_MODE_CFG() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "cfg");
    }

    /**
     * The cfg instance passed in is kept itself, so changes the caller makes through it show up in
     * this structure's Java field.
     */
    public BC_CAPTURE_MODE_CFG(int iChannel, BC_CAPTURE_MODE cfg) {
        super();
        this.iChannel = iChannel;
        this.cfg = cfg;
    }

    public BC_CAPTURE_MODE_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CAPTURE_MODE_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_CAPTURE_MODE_CFG implements Structure.ByValue {

    }
}
