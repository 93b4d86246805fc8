/*
 * Maps a native structure of an inline BC_DONGLE_IDENTIFIER, a 32-byte name buffer and two ints,
 * in getFieldOrder's order. It matches BC_DINGDONG_INFO's shape plus a trailing eDeviceType, so
 * the two differ in native size and cannot share memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DONGLE_INFO extends Structure {

    public BC_DONGLE_INFO() {
        name = new byte[32];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "idenfitier", "name", "netState", "eDeviceType" });
    }

    public BC_DONGLE_INFO(BC_DONGLE_IDENTIFIER idenfitier, byte name[], int netState, int eDeviceType) {
        this.name = new byte[32];
        this.idenfitier = idenfitier;
        // A name of any length other than 32 throws. A 32-byte array is kept by reference rather
        // than copied.
        if (name.length != this.name.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.name = name;
        this.netState = netState;
        this.eDeviceType = eDeviceType;
    }

    public BC_DONGLE_INFO(Pointer p) {
        super(p);
        this.name = new byte[32];
    }

    public BC_DONGLE_IDENTIFIER idenfitier;

    public byte name[];

    public int netState;

    public int eDeviceType;

    public static class ByReference extends BC_DONGLE_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_DONGLE_INFO implements Structure.ByValue {
    }
}
