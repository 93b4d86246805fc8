/*
 * Maps a native record of a 128-byte buffer, a one-byte flag, a 64-bit value, a 168-slot table of
 * 64-bit values and an embedded BC_IO_TIME_TABLE, in the order getFieldOrder gives JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BUZZER_TASK extends Structure {

    public byte[] validField = new byte[128];
    public byte bEnable;
    public long iAlarmInTypes;
    /**
     * Each Java long maps to eight native bytes, so this table alone takes 168 × 8 = 1344 bytes of
     * the layout.
     */
    public long[] iTimeTable = new long[168];
    public BC_IO_TIME_TABLE ioInTimeTable;

    public BC_BUZZER_TASK() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("validField", "bEnable", "iAlarmInTypes", "iTimeTable", "ioInTimeTable");
    }

    public BC_BUZZER_TASK(byte validField[], byte bEnable, long iAlarmInTypes, long iTimeTable[], BC_IO_TIME_TABLE ioInTimeTable) {
        super();
        // Both array checks guard the fixed native size: validField must have 128 entries and
        // iTimeTable 168, and either mismatch throws IllegalArgumentException before the object
        // can be used.
        if ((validField.length != this.validField.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.validField = validField;
        this.bEnable = bEnable;
        this.iAlarmInTypes = iAlarmInTypes;
        if ((iTimeTable.length != this.iTimeTable.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iTimeTable = iTimeTable;
        this.ioInTimeTable = ioInTimeTable;
    }

    public BC_BUZZER_TASK(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BUZZER_TASK implements Structure.ByReference {

    }

    public static class ByValue extends BC_BUZZER_TASK implements Structure.ByValue {

    }
}
