/*
 * Wraps a native channel alarm status report. The no-argument constructor starts from a zeroed
 * structure, and getAlarmType returns the report's alarm type field unchanged.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CHANNEL_ALARM_STATUS_REPORT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CHANNEL_ALARM_STATUS_REPORT_BEAN extends StructureBean<BC_CHANNEL_ALARM_STATUS_REPORT> {
    public BC_CHANNEL_ALARM_STATUS_REPORT_BEAN(){
        this(CmdDataCaster.zero(new BC_CHANNEL_ALARM_STATUS_REPORT()));
    }
    public BC_CHANNEL_ALARM_STATUS_REPORT_BEAN(BC_CHANNEL_ALARM_STATUS_REPORT origin){
        super(origin);
    }
    public long getAlarmType(){
        return origin.iAlarmType;
    }
}
