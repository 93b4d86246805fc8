/*
 * Wraps a BC_ALARM_STATUS_REPORT structure with no accessors of its own, built either from a given
 * structure or from a new one passed through CmdDataCaster.zero.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_ALARM_STATUS_REPORT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ALARM_STATUS_REPORT_BEAN extends StructureBean<BC_ALARM_STATUS_REPORT> {

    public BC_ALARM_STATUS_REPORT_BEAN() {
        this(CmdDataCaster.zero(new BC_ALARM_STATUS_REPORT()));
    }

    public BC_ALARM_STATUS_REPORT_BEAN(BC_ALARM_STATUS_REPORT origin) {
        super(origin);
    }
}
