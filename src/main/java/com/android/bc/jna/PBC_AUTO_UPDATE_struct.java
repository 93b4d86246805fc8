/*
 * Single-int structure for native calls through JNA, holding iEnable. The int constructor sets the
 * value, and the Pointer constructor maps memory that already exists at peer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PBC_AUTO_UPDATE_struct extends Structure {
    /**
     * This four-byte field is the struct's whole native layout.
     */
    public int iEnable;

    protected List<?> getFieldOrder() {
        return Arrays.asList("iEnable");
    }

    public PBC_AUTO_UPDATE_struct(int iEnable) {
        this.iEnable = iEnable;
    }

    public PBC_AUTO_UPDATE_struct() {
    }

    public PBC_AUTO_UPDATE_struct(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends PBC_AUTO_UPDATE_struct implements Structure.ByReference {

    }

    public static class ByValue extends PBC_AUTO_UPDATE_struct implements Structure.ByValue {

    }
}
