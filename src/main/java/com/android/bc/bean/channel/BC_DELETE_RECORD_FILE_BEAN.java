/*
 * Fills a BC_DELETE_RECORD_FILE request through setters only. It takes a stream type, a merge flag
 * stored as 1 or 0, and start and end times converted from Calendar values.
 */
package com.android.bc.bean.channel;

import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.jna.BC_DELETE_RECORD_FILE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.Calendar;

public class BC_DELETE_RECORD_FILE_BEAN extends StructureBean<BC_DELETE_RECORD_FILE> {
    public BC_DELETE_RECORD_FILE_BEAN() {
        this(CmdDataCaster.zero(new BC_DELETE_RECORD_FILE()));
    }

    public BC_DELETE_RECORD_FILE_BEAN(BC_DELETE_RECORD_FILE origin) {
        super(origin);
    }

    public void setStreamType(int streamType) {
        origin.streamType = streamType;
    }

    public void setIsMerge(boolean bIsMerge) {
        if (bIsMerge) {
            origin.iMerge = 1;
        } else {
            origin.iMerge = 0;
        }
    }

    /**
     * Converts the Calendar through a temporary BC_TIME_BEAN, then points origin.start at that
     * bean's structure, so the field refers to a new object instead of having its old one edited.
     */
    public void setStartTime(Calendar time) {
        BC_TIME_BEAN bc_timeBean = new BC_TIME_BEAN();
        bc_timeBean.set(time);
        origin.start = bc_timeBean.origin;
    }

    /**
     * Uses the same Calendar conversion as setStartTime, this time assigning the result to the end
     * field.
     */
    public void setEndTime(Calendar time) {
        BC_TIME_BEAN bc_timeBean = new BC_TIME_BEAN();
        bc_timeBean.set(time);
        origin.end = bc_timeBean.origin;
    }
}
