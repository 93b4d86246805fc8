/*
 * Lays out a native channel record for JNA: four ints followed by six fixed-size byte buffers of
 * 32 or 128 bytes. There are only the empty and Pointer constructors, so callers fill the buffers
 * directly and must keep each one at its declared length.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MANAGE_CHN_INFO extends Structure {
    public int chn;
    public int chnType;
    public int port;
    public int proto;
    public byte[] userName = new byte[32];
    public byte[] password = new byte[32];
    public byte[] ip = new byte[128];
    public byte[] uid = new byte[32];
    public byte[] ssid = new byte[128];
    public byte[] key = new byte[128];

    @Override
    protected List<?> getFieldOrder() {
        // The four ints take the first 16 bytes. That puts userName at offset 16, password at 48
        // and ip at 80.
        return Arrays.asList("chn", "chnType", "port", "proto", "userName",
                "password", "ip", "uid", "ssid",
                "key");
    }

    public BC_MANAGE_CHN_INFO() {
    }

    public BC_MANAGE_CHN_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MANAGE_CHN_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_MANAGE_CHN_INFO implements Structure.ByValue {

    }
}
