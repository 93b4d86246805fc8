/*
 * JNA mapping of a per-channel video-loss alarm configuration: channel and enable ints, embedded
 * exception handling, a 168-hour weekly schedule, 64 bytes for cRelRecordChan and 128 reserved
 * bytes. The full-value constructor checks each array against its preset length before storing it,
 * so the native size stays fixed.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** 视频丢失报警设置 */
public class BC_VsAlarmInCfg extends Structure {

    public int iChannel; //报警通道
    public int iEnableVsAlarm;//是否使能该通道视频丢失报警
    public BC_HANDLEEXCEPTION vsalarm_handletype;
    public int iInvalid;
    /**每天时间表，表示每天的0-23点，一个星期共有168小时的启动时间表，每个小时值为1，表示启动报警，0，表示不启动报警 */
    public int iTimeTable[] = new int[168];
    /**
     * 64 bytes embedded inline; the constructor rejects a replacement array of any other length.
     */
    public byte cRelRecordChan[] = new byte[64];
    /**预留字段*/
    public byte cRes[] = new byte[128];  

    public static class ByReference extends BC_VsAlarmInCfg implements Structure.ByReference {
    }

    public static class ByValue extends BC_VsAlarmInCfg implements Structure.ByValue {
    }

    public BC_VsAlarmInCfg() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iEnableVsAlarm", "vsalarm_handletype", "iInvalid", "iTimeTable", "cRelRecordChan", "cRes");
    }

    public BC_VsAlarmInCfg(int iChannel, int iEnableVsAlarm, BC_HANDLEEXCEPTION vsalarm_handletype, int iInvalid, int iTimeTable[], byte cRelRecordChan[], byte cRes[]) {
        super();
        this.iChannel = iChannel;
        this.iEnableVsAlarm = iEnableVsAlarm;
        this.vsalarm_handletype = vsalarm_handletype;
        this.iInvalid = iInvalid;
        // The checks run in field order, and the first array with the wrong length throws
        // IllegalArgumentException. Each array the caller passes is stored as given, not copied,
        // so later edits to it change this structure too.
        if ((iTimeTable.length != this.iTimeTable.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iTimeTable = iTimeTable;
        if ((cRelRecordChan.length != this.cRelRecordChan.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cRelRecordChan = cRelRecordChan;
        if ((cRes.length != this.cRes.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cRes = cRes;
    }

    public BC_VsAlarmInCfg(Pointer peer) {
        super(peer);
    }
}
