/*
 * Maps a native record of a 128-byte buffer and two int flags, placed in getFieldOrder order.
 * ByReference and ByValue choose pointer or inline passing when the type is used in native calls
 * or inside other structures.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BIND_CLOUD extends Structure {

    public byte[] cAuthToken = new byte[128];
    public int iForceAutoUpload;
    public int iIsVmsClient;

    public BC_BIND_CLOUD() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("cAuthToken", "iForceAutoUpload", "iIsVmsClient");
    }

    public BC_BIND_CLOUD(byte cAuthToken[], int iForceAutoUpload, int iIsVmsClient) {
        super();
        // Only a 128-byte array is accepted because the buffer length is part of the native
        // layout; the array is stored by reference, so later writes by the caller change this
        // structure's field.
        if ((cAuthToken.length != this.cAuthToken.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cAuthToken = cAuthToken;
        this.iForceAutoUpload = iForceAutoUpload;
        this.iIsVmsClient = iIsVmsClient;
    }

    public BC_BIND_CLOUD(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BIND_CLOUD implements Structure.ByReference {

    }

    public static class ByValue extends BC_BIND_CLOUD implements Structure.ByValue {

    }
}
