/*
 * Holds one push client tag as a 256-byte inline buffer; BC_PUSH_CLIENT_LIST embeds 16 of these
 * back to back.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * client item
 */
public class BC_PUSH_CLIENT_ITEM extends Structure {
    public static class ByValue extends BC_PUSH_CLIENT_ITEM implements Structure.ByValue {
    }

    public static class ByReference extends BC_PUSH_CLIENT_ITEM implements Structure.ByReference {
    }

    public byte[] tag = new byte[256];

    public BC_PUSH_CLIENT_ITEM() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "tag");
    }

    /**
     * @param tag client tag
     */
    public BC_PUSH_CLIENT_ITEM(byte[] tag) {
        super();
        // A tag array of any length other than 256 is rejected; an accepted one is stored by
        // reference.
        if (tag.length != this.tag.length) throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.tag = tag;
    }

    /**
     * The tag bytes are loaded from the wrapped memory by read().
     */
    public BC_PUSH_CLIENT_ITEM(Pointer peer) {
        super(peer);
    }

}
