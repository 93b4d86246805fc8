/*
 * JNA structure pairing two BC_SMART_TRACK_LIMIT_ITEM values, left then right, each holding an int
 * and a 32-byte name buffer. The fields use the plain item type rather than its ByReference
 * subclass, so both are laid out inline, one after the other.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_TRACK_LIMIT extends Structure {

    public BC_SMART_TRACK_LIMIT_ITEM left;
    public BC_SMART_TRACK_LIMIT_ITEM right;

    public BC_SMART_TRACK_LIMIT() {
    }

    public BC_SMART_TRACK_LIMIT(BC_SMART_TRACK_LIMIT_ITEM left, BC_SMART_TRACK_LIMIT_ITEM right) {
        this.left = left;
        this.right = right;
    }

    public BC_SMART_TRACK_LIMIT(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("left", "right");
    }

    public static class ByReference extends BC_SMART_TRACK_LIMIT implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_TRACK_LIMIT implements Structure.ByValue {
    }
}
