/*
 * JNA mirror of one native device entry: a 32-byte uid buffer, a 128-byte ip buffer, a 32-byte
 * name buffer and an int port, in that order. It is the element type of the 32-slot array in
 * BC_SCAN_DEV_LIST.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SCAN_DEV_ITEM extends Structure {
    public byte[] uid = new byte[32];
    public byte[] ip = new byte[128];
    public byte[] devName = new byte[32];
    /**
     * Follows 192 bytes of buffers (32 + 128 + 32), so port sits at offset 192, which is already
     * 4-byte aligned, and the entry is 196 bytes long.
     */
    public int port;

    public BC_SCAN_DEV_ITEM() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("uid",
                "ip",
                "devName",
                "port");
    }

    public BC_SCAN_DEV_ITEM(byte uid[], byte ip[], byte devName[], int port) {
        // Each buffer must have exactly its field's length. For example, a 16-byte uid throws
        // IllegalArgumentException before ip is checked, and a null buffer throws
        // NullPointerException.
        if (uid.length != this.uid.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.uid = uid;
        if (ip.length != this.ip.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.ip = ip;
        if (devName.length != this.devName.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.devName = devName;
        this.port = port;
    }

    public BC_SCAN_DEV_ITEM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_SCAN_DEV_ITEM implements Structure.ByReference {
    }

    public static class ByValue extends BC_SCAN_DEV_ITEM implements Structure.ByValue {
    }
}
