/*
 * Configuration record exchanged with native code through JNA. It holds channel and enable ints, a
 * nested BC_HANDLEEXCEPTION, iInvalid, a 168-int table, a 64-byte cRelRecordChan, a nested
 * BC_Rectangle and a 128-byte cRes. The nested types are plain Structure fields, so they are
 * embedded inline rather than pointed to. Every constructor keeps each array at its fixed length,
 * so the native size and offsets stay constant.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PBC_FdAlarmInCfg_struct extends Structure {
    public int iChannel;
    public int iEnableFdAlarm;
    /**
     * This is a plain Structure field, so its bytes sit inline between iEnableFdAlarm and
     * iInvalid.
     */
    public BC_HANDLEEXCEPTION fdalarm_handletype;
    public int iInvalid;
    /**
     * 168 ints are inline, which is 672 bytes.
     */
    public int[] iTimeTable = new int[168];
    public byte[] cRelRecordChan = new byte[64];
    public BC_Rectangle fd_rectangle;
    public byte[] cRes = new byte[128];

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iEnableFdAlarm", "fdalarm_handletype", "iInvalid", "iTimeTable", "cRelRecordChan", "fd_rectangle", "cRes");
    }

    public PBC_FdAlarmInCfg_struct(int iChannel, int iEnableFdAlarm, BC_HANDLEEXCEPTION fdalarm_handletype, int iInvalid, int[] iTimeTable, byte[] cRelRecordChan, BC_Rectangle fd_rectangle, byte[] cRes) {
        // The fresh arrays set the lengths (168, 64 and 128) that the checks below compare
        // against.
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
        this.iChannel = iChannel;
        this.iEnableFdAlarm = iEnableFdAlarm;
        this.fdalarm_handletype = fdalarm_handletype;
        this.iInvalid = iInvalid;
        // The checks run in field order, so an iTimeTable that is not exactly 168 long throws
        // before the other arrays are examined. Accepted arrays are kept by reference.
        if (iTimeTable.length != this.iTimeTable.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iTimeTable = iTimeTable;
        if (cRelRecordChan.length != this.cRelRecordChan.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cRelRecordChan = cRelRecordChan;
        this.fd_rectangle = fd_rectangle;
        if (cRes.length != this.cRes.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cRes = cRes;
    }

    public PBC_FdAlarmInCfg_struct() {
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
    }

    /**
     * Wraps native memory at peer. Nothing here calls read(), so the Java fields keep their
     * defaults until read() is called.
     */
    public PBC_FdAlarmInCfg_struct(Pointer peer) {
        super(peer);
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
    }

    public static class ByReference extends PBC_FdAlarmInCfg_struct implements Structure.ByReference {

    }

    public static class ByValue extends PBC_FdAlarmInCfg_struct implements Structure.ByValue {

    }
}
