/*
 * Wraps a BC_TIMELAPSE_TASK_DELETE_PARAM structure whose only exposed field is cUID, read and
 * written as a string through the inherited getString and setString.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_TIMELAPSE_TASK_DELETE_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN extends StructureBean<BC_TIMELAPSE_TASK_DELETE_PARAM> {
    public BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN() {
        this(CmdDataCaster.zero(new BC_TIMELAPSE_TASK_DELETE_PARAM()));
    }

    public BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN(BC_TIMELAPSE_TASK_DELETE_PARAM origin) {
        super(origin);
    }

    public String cUID() {
        return getString(origin.cUID);
    }

    public void cUID(String cUID) {
        setString(origin.cUID, cUID);
    }
}
