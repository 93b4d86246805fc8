/*
 * Wraps a native timelapse duration structure so callers can read and write a start and end time
 * of day plus a validity flag. Every accessor reads or writes the wrapped structure directly, with
 * no copy in between.
 */
package com.android.bc.bean.timelapse;

import com.android.bc.jna.BC_TIMELAPSE_DURATION;
import com.android.bc.jna.BC_TIMELAPSE_TIME;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.io.Serializable;

public class BC_TIMELAPSE_DURATION_BEAN extends StructureBean<BC_TIMELAPSE_DURATION> implements Serializable {

    public BC_TIMELAPSE_DURATION_BEAN() {
        // The no-argument form builds a fresh structure, passes it through CmdDataCaster.zero, and
        // then wraps it.
        this(CmdDataCaster.zero(new BC_TIMELAPSE_DURATION()));
    }

    public BC_TIMELAPSE_DURATION_BEAN(final BC_TIMELAPSE_DURATION origin) {
        super(origin);
    }

    // region getter/setter
    // region normal
    public boolean valid() {
        // Any nonzero iValid counts as valid, while the setter below only ever writes 1 or 0.
        return origin.iValid != 0;
    }

    public void valid(boolean valid) {
        origin.iValid = valid ? 1 : 0;
    }

    /**
     * Writes the flag first, then the start and end hour, minute and second fields. Nothing checks
     * ranges, so a value such as hour 25 is stored as given.
     */
    public void set(int s_iour, int s_minute, int s_second, int e_iour, int e_minute, int e_second, boolean valid){
        valid(valid);
        origin.start.iHour = s_iour;
        origin.start.iMinute = s_minute;
        origin.start.iSecond = s_second;
        origin.end.iHour = e_iour;
        origin.end.iMinute = e_minute;
        origin.end.iSecond = e_second;
    }

    // endregion

    // region bean

    public BC_TIMELAPSE_TIME start() {
        // Returns the live nested structure, not a copy, so writing its fields changes this bean
        // and the time sent with it.
        return origin.start;
    }

    public BC_TIMELAPSE_TIME end() {
        return origin.end;
    }

    // endregion
    // endregion
}
