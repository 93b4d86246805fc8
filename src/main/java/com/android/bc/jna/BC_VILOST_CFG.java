/*
 * JNA layout of a video-loss alarm setting: an enable byte, an embedded alarm-output structure, a
 * reserved int and a weekly hour-by-hour schedule.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_VILOST_CFG extends Structure {

    public byte bEnable; // switch

    /**
     * Embedded inline after bEnable; JNA inserts whatever padding the native alignment rules need
     * between the two.
     */
    public BC_ALARM_OUT alarmOut;

    /**
     * reserve,for alignment
     */
    public int iInvalid;

    /**
     * 每天时间表，表示每天的0-23点，一个星期共有168小时的启动时间表， 每个小时值为1，表示启动报警，0，表示不启动报警
     */
    public int[] iTimeTable = new int[168];

    public static class ByReference extends BC_VILOST_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_VILOST_CFG implements Structure.ByValue {
    }

    public BC_VILOST_CFG() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("bEnable", "alarmOut", "iInvalid", "iTimeTable");
    }

    public BC_VILOST_CFG(byte bEnable, BC_ALARM_OUT alarmOut, int iInvalid, int iTimeTable[]) {
        super();
        this.bEnable = bEnable;
        this.alarmOut = alarmOut;
        this.iInvalid = iInvalid;
        // The schedule must keep exactly 168 entries (7 days × 24 hours); any other length is
        // rejected here because it would change the native layout.
        if ((iTimeTable.length != this.iTimeTable.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iTimeTable = iTimeTable;
    }

    public BC_VILOST_CFG(Pointer peer) {
        super(peer);
    }
}
