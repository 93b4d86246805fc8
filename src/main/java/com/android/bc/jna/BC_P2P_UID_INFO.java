/*
 * Maps a native record that holds only a 32-byte uid buffer. It is built empty, from an array of
 * exactly 32 bytes, or over existing native memory. The empty-bodied ByReference and ByValue
 * subclasses only tell JNA whether to pass it as a pointer or as a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_P2P_UID_INFO extends Structure{

    public byte[] uid = new byte[32];

    public BC_P2P_UID_INFO() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("uid");
    }

    public BC_P2P_UID_INFO(byte[] uid) {
        super();
        // A 16-byte array, for example, throws here, so it must be padded to 32 bytes first.
        if ((uid.length != this.uid.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.uid = uid;
    }

    public BC_P2P_UID_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_P2P_UID_INFO implements Structure.ByReference {}
    public static class ByValue extends BC_P2P_UID_INFO implements Structure.ByValue {}
}
