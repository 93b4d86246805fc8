/*
 * Mirrors a native battery-information record as a JNA Structure that native calls can fill or
 * read. getFieldOrder fixes the layout: two 4-byte ints, then four 32-byte char buffers at offsets
 * 8, 40, 72 and 104, for 136 bytes in all. ByReference and ByValue reuse that layout for pointer
 * or by-value passing.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DONGLE_LARGE_BATTERY_INFO { unsigned int uDeviceId; mb_big_battery_type_e
 * eDeviceType;
 *
 * char cModelName[32]; char cVersion[32]; char cBoard_type[32]; char cName[32]; };
 */
public class BC_DONGLE_LARGE_BATTERY_INFO extends Structure {
    public int uDeviceId;
    /**
     * The native enum value is kept as a plain int, and nothing here maps it to names.
     */
    public int eDeviceType;
    /**
     * Sized at exactly 32 because JNA takes the native size from the array length; the bytes are
     * copied raw, not decoded as text.
     */
    public byte[] cModelName = new byte[32];
    public byte[] cVersion = new byte[32];
    public byte[] cBoard_type = new byte[32];
    public byte[] cName = new byte[32];

    /** Default constructor */
    public BC_DONGLE_LARGE_BATTERY_INFO() {
        super();
    }

    public BC_DONGLE_LARGE_BATTERY_INFO(int uDeviceId,
                                        int eDeviceType,
                                        byte cModelName[],
                                        byte cVersion[],
                                        byte cBoard_type[],
                                        byte cName[]) {
        super();
        this.uDeviceId = uDeviceId;
        this.eDeviceType = eDeviceType;
        // A null array throws NullPointerException here, and any other length would shift the
        // later fields, so it is rejected.
        if ((cModelName.length != this.cModelName.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cModelName = cModelName;
        if ((cVersion.length != this.cVersion.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cVersion = cVersion;
        if ((cBoard_type.length != this.cBoard_type.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cBoard_type = cBoard_type;
        if ((cName.length != this.cName.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cName = cName;
    }

    /**
     * Uses the native memory already at peer instead of allocating new memory.
     */
    public BC_DONGLE_LARGE_BATTERY_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DONGLE_LARGE_BATTERY_INFO
            implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DONGLE_LARGE_BATTERY_INFO implements Structure.ByValue {

    }

    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "uDeviceId", "eDeviceType", "cModelName", "cVersion",
                "cBoard_type", "cName" });
    }
}
