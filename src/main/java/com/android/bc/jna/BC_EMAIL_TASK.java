/*
 * Maps a native email task record through JNA. The fields are laid out in getFieldOrder's order: a
 * 128-byte buffer, an enable byte, a protocol int, a 64-bit value, a 168-entry table of 64-bit
 * values and an embedded BC_IO_TIME_TABLE. An instance can be built empty, from values, or over
 * existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EMAIL_TASK extends Structure {
    /** C type : char[128] */
    public byte[] validField = new byte[128];
    public byte bEnable;
    public int iProtocolVer;
    public long iAlarmInTypes;
    /**
     * Java long is 64 bits, matching the long long element type given in the constructor doc, so
     * this table alone takes 168 × 8 = 1344 bytes of native layout.
     */
    public long[] iTimeTable = new long[168];
    public BC_IO_TIME_TABLE ioInTimeTable;

    public BC_EMAIL_TASK() {
        super();
    }

    @Override
    protected List<? > getFieldOrder() {
        return Arrays.asList("validField", "bEnable", "iProtocolVer", "iAlarmInTypes", "iTimeTable", "ioInTimeTable");
    }

    /**
     * @param validField C type : char[128]<br>
     * @param iTimeTable C type : long long[168]
     */
    public BC_EMAIL_TASK(byte[] validField, byte bEnable, int iProtocolVer, long iAlarmInTypes, long[] iTimeTable, BC_IO_TIME_TABLE ioInTimeTable) {
        super();
        // validField must be exactly 128 bytes and iTimeTable exactly 168 entries, or
        // IllegalArgumentException is thrown; ioInTimeTable is stored as given, without any check.
        if ((validField.length != this.validField.length)) throw new IllegalArgumentException("Wrong array size !");
        this.validField = validField;
        this.bEnable = bEnable;
        this.iProtocolVer = iProtocolVer;
        this.iAlarmInTypes = iAlarmInTypes;
        if ((iTimeTable.length != this.iTimeTable.length)) throw new IllegalArgumentException("Wrong array size !");
        this.iTimeTable = iTimeTable;
        this.ioInTimeTable = ioInTimeTable;
    }

    /**
     * Overlays existing native memory at peer; call read() to load the fields from it.
     */
    public BC_EMAIL_TASK(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_EMAIL_TASK implements Structure.ByReference {

    };

    ;

    public static class ByValue extends BC_EMAIL_TASK implements Structure.ByValue {

    };

    ;
};
