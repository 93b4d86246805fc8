/*
 * Maps a native structure of an inline BC_DINGDONG_IDENTIFIER, a 32-byte name buffer and an int,
 * in getFieldOrder's order. Each constructor sizes name at 32 bytes, so JNA computes one fixed
 * layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_INFO extends Structure {

    public BC_DINGDONG_INFO() {
        name = new byte[32];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "idenfitier", "name", "netState" });
    }

    /**
     * A name of any length other than 32 throws, so shorter text must first be placed in a 32-byte
     * array. The passed array is kept, not copied.
     */
    public BC_DINGDONG_INFO(BC_DINGDONG_IDENTIFIER idenfitier, byte name[], int netState) {
        this.name = new byte[32];
        this.idenfitier = idenfitier;
        if (name.length != this.name.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.name = name;
        this.netState = netState;
    }

    public BC_DINGDONG_INFO(Pointer p) {
        super(p);
        this.name = new byte[32];
    }

    public BC_DINGDONG_IDENTIFIER idenfitier;

    public byte name[];

    public int netState;

    public static class ByReference extends BC_DINGDONG_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_INFO implements Structure.ByValue {
    }
}
