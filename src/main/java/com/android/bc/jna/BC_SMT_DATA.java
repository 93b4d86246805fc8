/*
 * JNA structure made of one 1024-byte buffer, so its native size is 1024 bytes. Content shorter
 * than that fills only the start of the buffer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMT_DATA extends Structure {

    public byte[] data = new byte[1024];

    public BC_SMT_DATA() {
    }

    public BC_SMT_DATA(byte[] data) {
        // Only arrays of exactly 1024 bytes are accepted, so a shorter payload must first be
        // copied into a 1024-byte array; otherwise IllegalArgumentException is thrown.
        if (data.length != this.data.length)
            throw new IllegalArgumentException("Wrong array size !");

        this.data = data;
    }

    public BC_SMT_DATA(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("data");
    }

    public static class ByReference extends BC_SMT_DATA implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMT_DATA implements Structure.ByValue {
    }
}
