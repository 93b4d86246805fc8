/*
 * Holds a push client id as a 65-byte inline buffer; BC_PUSH_CLIENT_STATE embeds one at its start.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * client id
 */
public class BC_PUSH_CLIENT_ID extends Structure {
    public static class ByValue extends BC_PUSH_CLIENT_ID implements Structure.ByValue {
    }

    public static class ByReference extends BC_PUSH_CLIENT_ID implements Structure.ByReference {
    }

    /**
     * 65 is not a multiple of 4, so where ints are 4-byte aligned an int field that follows gets 3
     * padding bytes.
     */
    public byte[] clientId = new byte[65];

    public BC_PUSH_CLIENT_ID() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "clientId");
    }

    /**
     * @param clientId client id
     */
    public BC_PUSH_CLIENT_ID(byte[] clientId) {
        super();
        // The array must be exactly 65 bytes to match the layout, and it is stored without
        // copying.
        if (clientId.length != this.clientId.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.clientId = clientId;
    }

    public BC_PUSH_CLIENT_ID(Pointer peer) {
        super(peer);
    }

}
