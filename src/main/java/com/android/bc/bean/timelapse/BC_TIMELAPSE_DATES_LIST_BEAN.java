/*
 * Wraps the native time-lapse dates list structure and reads its cUID and cIdentify fields as
 * strings through StructureBean.getString.
 */
package com.android.bc.bean.timelapse;

import com.android.bc.jna.BC_TIMELAPSE_DATES_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_TIMELAPSE_DATES_LIST_BEAN extends StructureBean<BC_TIMELAPSE_DATES_LIST> {
    public BC_TIMELAPSE_DATES_LIST_BEAN() {
        // Starts from a zeroed native structure.
        this(CmdDataCaster.zero(new BC_TIMELAPSE_DATES_LIST()));
    }

    public BC_TIMELAPSE_DATES_LIST_BEAN(BC_TIMELAPSE_DATES_LIST origin) {
        super(origin);
    }

    public String cUID() {
        return getString(origin.cUID);
    }

    public String cIdentify() {
        return getString(origin.cIdentify);
    }
}
