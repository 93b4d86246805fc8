/*
 * Maps a native record of a one-byte flag, an embedded BC_ALARM_OUT, an int and a 168-entry int
 * table, in the field order JNA uses for layout. Constructors allocate new memory, copy in values,
 * or view memory at a given pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BLIND_CFG extends Structure {

    public byte bEnable;
    public BC_ALARM_OUT alarmOut;
    public int iInvalid;
    public int[] iTimeTable = new int[168];

    public BC_BLIND_CFG() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("bEnable", "alarmOut", "iInvalid", "iTimeTable");
    }

    public BC_BLIND_CFG(byte bEnable, BC_ALARM_OUT alarmOut, int iInvalid, int iTimeTable[]) {
        super();
        this.bEnable = bEnable;
        this.alarmOut = alarmOut;
        this.iInvalid = iInvalid;
        // A table of any length but 168 is refused because that length fixes the native size; the
        // check comes after the other fields are set, but the exception discards the object.
        if ((iTimeTable.length != this.iTimeTable.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iTimeTable = iTimeTable;
    }

    public BC_BLIND_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BLIND_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_BLIND_CFG implements Structure.ByValue {

    }
}
