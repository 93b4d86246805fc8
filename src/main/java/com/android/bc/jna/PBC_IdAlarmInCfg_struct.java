/*
 * Configuration record exchanged with native code through JNA. It holds channel and enable ints, a
 * nested BC_HANDLEEXCEPTION, iInvalid, a 168-int table, a 64-byte cRelRecordChan, a nested
 * BC_Rectangle and a 128-byte cRes. The nested types are embedded inline because they are plain
 * Structure fields. Every constructor fixes each array length, so the native size never changes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PBC_IdAlarmInCfg_struct extends Structure {
    public int iChannel;
    public int iEnableIdAlarm;
    /**
     * This is a plain Structure field, so its bytes sit inline between iEnableIdAlarm and
     * iInvalid.
     */
    public BC_HANDLEEXCEPTION idalarm_handletype;
    public int iInvalid;
    /**
     * 168 ints are inline, which is 672 bytes of the layout.
     */
    public int[] iTimeTable = new int[168];
    public byte[] cRelRecordChan = new byte[64];
    public BC_Rectangle id_rectangle;
    public byte[] cRes = new byte[128];

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iEnableIdAlarm", "idalarm_handletype", "iInvalid", "iTimeTable", "cRelRecordChan", "id_rectangle", "cRes");
    }

    public PBC_IdAlarmInCfg_struct(int iChannel, int iEnableIdAlarm, BC_HANDLEEXCEPTION idalarm_handletype, int iInvalid, int[] iTimeTable, byte[] cRelRecordChan, BC_Rectangle id_rectangle, byte[] cRes) {
        // The fresh arrays set the expected lengths (168, 64 and 128) that each check below
        // compares against.
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
        this.iChannel = iChannel;
        this.iEnableIdAlarm = iEnableIdAlarm;
        this.idalarm_handletype = idalarm_handletype;
        this.iInvalid = iInvalid;
        // The checks run in field order, and the first array of the wrong length throws
        // IllegalArgumentException. A null array throws NullPointerException, and accepted arrays
        // are stored without copying.
        if (iTimeTable.length != this.iTimeTable.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iTimeTable = iTimeTable;
        if (cRelRecordChan.length != this.cRelRecordChan.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cRelRecordChan = cRelRecordChan;
        this.id_rectangle = id_rectangle;
        if (cRes.length != this.cRes.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cRes = cRes;
    }

    public PBC_IdAlarmInCfg_struct() {
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
    }

    /**
     * Maps memory at peer. No read() is called here, so the fields keep their defaults until
     * read() runs.
     */
    public PBC_IdAlarmInCfg_struct(Pointer peer) {
        super(peer);
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
    }

    public static class ByReference extends PBC_IdAlarmInCfg_struct implements Structure.ByReference {

    }

    public static class ByValue extends PBC_IdAlarmInCfg_struct implements Structure.ByValue {

    }
}
