/*
 * Configuration record exchanged with native code through JNA. It holds channel and enable ints, a
 * nested BC_HANDLEEXCEPTION, iInvalid, a 168-int table, a 64-byte cRelRecordChan and a 128-byte
 * cRes, with no rectangle. The nested type is embedded inline as a plain Structure field. Every
 * constructor keeps the three arrays at their fixed lengths, so the native offsets stay constant.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PBC_VsAlarmInCfg_struct extends Structure {
    public int iChannel;
    public int iEnableVsAlarm;
    /**
     * This is a plain Structure field, so it is embedded by value between iEnableVsAlarm and
     * iInvalid.
     */
    public BC_HANDLEEXCEPTION vsalarm_handletype;
    public int iInvalid;
    /**
     * 168 ints are inline, which is 672 bytes.
     */
    public int[] iTimeTable = new int[168];
    public byte[] cRelRecordChan = new byte[64];
    public byte[] cRes = new byte[128];

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iEnableVsAlarm", "vsalarm_handletype", "iInvalid", "iTimeTable", "cRelRecordChan", "cRes");
    }

    public PBC_VsAlarmInCfg_struct(int iChannel, int iEnableVsAlarm, BC_HANDLEEXCEPTION vsalarm_handletype, int iInvalid, int[] iTimeTable, byte[] cRelRecordChan, byte[] cRes) {
        // These fresh arrays give the lengths that the argument checks compare against.
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
        this.iChannel = iChannel;
        this.iEnableVsAlarm = iEnableVsAlarm;
        this.vsalarm_handletype = vsalarm_handletype;
        this.iInvalid = iInvalid;
        // The checks run in field order (168, then 64, then 128 elements). The first mismatch
        // throws IllegalArgumentException, and accepted arrays are kept by reference.
        if (iTimeTable.length != this.iTimeTable.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iTimeTable = iTimeTable;
        if (cRelRecordChan.length != this.cRelRecordChan.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cRelRecordChan = cRelRecordChan;
        if (cRes.length != this.cRes.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cRes = cRes;
    }

    public PBC_VsAlarmInCfg_struct() {
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
    }

    /**
     * Maps memory at peer. Nothing here calls read(), so the fields stay at their defaults until
     * read() runs.
     */
    public PBC_VsAlarmInCfg_struct(Pointer peer) {
        super(peer);
        this.iTimeTable = new int[168];
        this.cRelRecordChan = new byte[64];
        this.cRes = new byte[128];
    }

    public static class ByReference extends PBC_VsAlarmInCfg_struct implements Structure.ByReference {

    }

    public static class ByValue extends PBC_VsAlarmInCfg_struct implements Structure.ByValue {

    }
}
