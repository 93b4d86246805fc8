/*
 * Holds one push channel id as a fixed 32-byte buffer; BC_PUSH_CLIENT_STATE embeds 36 of these
 * inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * channel id
 */
public class BC_PUSH_CLIENT_CHANNEL_ID extends Structure {
    public static class ByValue extends BC_PUSH_CLIENT_CHANNEL_ID implements Structure.ByValue {
    }

    public static class ByReference extends BC_PUSH_CLIENT_CHANNEL_ID implements Structure.ByReference {
    }

    /**
     * The 32-byte length is part of the native layout, so any id stored here must fit within those
     * bytes.
     */
    public byte[] channelId = new byte[32];

    public BC_PUSH_CLIENT_CHANNEL_ID() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "channelId");
    }

    /**
     * @param channelId channel id
     */
    public BC_PUSH_CLIENT_CHANNEL_ID(byte[] channelId) {
        super();
        // Only a 32-byte array is accepted, and it is kept by reference, so later changes to the
        // caller's array show up in the channelId field.
        if (channelId.length != this.channelId.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.channelId = channelId;
    }

    public BC_PUSH_CLIENT_CHANNEL_ID(Pointer peer) {
        super(peer);
    }

}
