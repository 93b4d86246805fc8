/*
 * Wraps a smart plug's next scheduled task: an enable flag, a task type, and a time. The time is
 * held both in the native record and in a cached time wrapper, which setTimeBean keeps in step.
 */
package com.android.bc.bean.channel;

import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.jna.BC_SMART_PLUG_NEXT_TASK;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SMART_PLUG_NEXT_TASK_BEAN extends StructureBean<BC_SMART_PLUG_NEXT_TASK> {
    private BC_TIME_BEAN timeBean;

    public BC_SMART_PLUG_NEXT_TASK_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_PLUG_NEXT_TASK()));
    }

    public BC_SMART_PLUG_NEXT_TASK_BEAN(BC_SMART_PLUG_NEXT_TASK origin) {
        super(origin);
        // The time wrapper is built around the time field held at construction; setTimeBean
        // replaces it, and getTimeBean returns the current instance.
        this.timeBean = new BC_TIME_BEAN(origin.time);
    }

    public boolean iEnable() {
        // Any non-zero value reads as enabled, and the setter writes only 1 or 0.
        return origin.iEnable != 0;
    }

    public void iEnable(boolean iEnable) {
        if (iEnable) {
            origin.iEnable = 1;
        } else {
            origin.iEnable = 0;
        }
    }

    public int getTaskType() {
        // Returns the raw task code with no mapping.
        return origin.eTask;
    }

    public void setTimeBean(BC_TIME_BEAN time) {
        // Both the record's time field and the cached wrapper are replaced. A null argument throws
        // here, before either one changes.
        origin.time = time.origin;
        this.timeBean = time;
    }

    public BC_TIME_BEAN getTimeBean() {
        return timeBean;
    }
}
