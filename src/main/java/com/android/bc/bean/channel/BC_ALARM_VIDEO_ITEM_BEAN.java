/*
 * Read-only wrapper over one alarm video record, exposing identity, file name, alarm type, start
 * and end times, and the encrypted flag.
 */
package com.android.bc.bean.channel;

import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.jna.BC_ALARM_VIDEO_ITEM;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ALARM_VIDEO_ITEM_BEAN extends StructureBean<BC_ALARM_VIDEO_ITEM> {
    public BC_ALARM_VIDEO_ITEM_BEAN() {
        this(CmdDataCaster.zero(new BC_ALARM_VIDEO_ITEM()));
    }

    public BC_ALARM_VIDEO_ITEM_BEAN(BC_ALARM_VIDEO_ITEM bc) {
        super(bc);
    }

    public String cIdentity() { return getString(origin.cIdentity); }

    public String cFileName() { return getString(origin.cFileName); }

    // An extended type replaces the raw alarm type with a dedicated high-bit type
    public long alarmType() {
        // With bit 0x400000 set, typeExtension 1 maps to bit 62 and 2 maps to bit 61. Any other
        // extension falls through to the raw alarmType, with that bit still set.
        if ((origin.alarmType & 0x400000L) != 0) {
            BCLog.d("BC_ALARM_VIDEO_ITEM_BEAN", "cFileName:" + cFileName() + " typeExtension " + origin.typeExtension);
            if (origin.typeExtension == 1L) {
                return 1L << 62;
            } else if (origin.typeExtension == 2L) {
                return 1L << 61;
            }
        }

        return origin.alarmType;
    }

    /**
     * Each call wraps the time in a new BC_TIME_BEAN; endTime does the same.
     */
    public BC_TIME_BEAN startTime() { return new BC_TIME_BEAN(origin.startTime); }


    public BC_TIME_BEAN endTime() { return new BC_TIME_BEAN(origin.endTime); }


    public boolean getIsEncrypted() { return origin.bEncrypted != 0; }
}
