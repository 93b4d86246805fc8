/*
 * Maps a native record of a 64-bit value followed by an int, placed by JNA in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CHANNEL_ALARM_STATUS_REPORT extends Structure {

    /**
     * As a Java long this field takes eight native bytes, so iAiType begins at byte offset 8.
     */
    public long iAlarmType;
    public int iAiType;

    public BC_CHANNEL_ALARM_STATUS_REPORT() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iAlarmType", "iAiType");
    }

    public BC_CHANNEL_ALARM_STATUS_REPORT(long iAlarmType, int iAiType) {
        super();
        this.iAlarmType = iAlarmType;
        this.iAiType = iAiType;
    }

    public BC_CHANNEL_ALARM_STATUS_REPORT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CHANNEL_ALARM_STATUS_REPORT implements Structure.ByReference {

    }

    public static class ByValue extends BC_CHANNEL_ALARM_STATUS_REPORT implements Structure.ByValue {

    }
}
