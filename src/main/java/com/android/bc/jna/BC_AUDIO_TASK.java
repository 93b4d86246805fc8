/*
 * Maps a native record of a 128-byte array, a flag byte, a 32-bit int, a 64-bit value and a table
 * of 168 64-bit values, laid out by JNA in getFieldOrder order. It can be built empty, from
 * values, or over existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUDIO_TASK extends Structure {

    public byte[] validField = new byte[128];
    public byte bEnable;
    /**
     * The single byte before this int leaves three padding bytes, so iProtocolVer starts at offset
     * 132.
     */
    public int iProtocolVer;
    public long iAlarmInTypes;
    /**
     * Both array lengths are fixed by these initializers and checked in the all-values
     * constructor.
     */
    public long[] iTimeTable = new long[168];

    public BC_AUDIO_TASK() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "validField",
                "bEnable",
                "iProtocolVer",
                "iAlarmInTypes",
                "iTimeTable",
        });
    }

    public BC_AUDIO_TASK(byte[] validField, byte bEnable, int iProtocolVer, long iAlarmInTypes, long[] iTimeTable) {
        super();
        // A wrong validField length throws before any field is set; a wrong iTimeTable length
        // throws after the scalar fields are set, but the object is never returned.
        if ((validField.length != this.validField.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.validField = validField;
        this.bEnable = bEnable;
        this.iProtocolVer = iProtocolVer;
        this.iAlarmInTypes = iAlarmInTypes;
        if ((iTimeTable.length != this.iTimeTable.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.iTimeTable = iTimeTable;
    }

    public BC_AUDIO_TASK(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUDIO_TASK implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUDIO_TASK implements Structure.ByValue {

    }
    ;
}
