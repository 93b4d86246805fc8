/*
 * Read-only view of an alarm video listing: sequence number, finished flag, the reported item
 * count and the items wrapped as beans.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_ALARM_VIDEOS_INFO;
import com.android.bc.jna.BC_ALARM_VIDEO_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_ALARM_VIDEOS_INFO_BEAN extends StructureBean<BC_ALARM_VIDEOS_INFO> {
    public BC_ALARM_VIDEOS_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_ALARM_VIDEOS_INFO()));
    }

    public BC_ALARM_VIDEOS_INFO_BEAN(BC_ALARM_VIDEOS_INFO bc) {
        super(bc);
    }

    public int seq() { return origin.seq; }

    public boolean finished() { return origin.iFinished != 0; }

    public int iItemSize() { return origin.iItemSize; }

    public List<BC_ALARM_VIDEO_ITEM_BEAN> items() {
        List<BC_ALARM_VIDEO_ITEM_BEAN> list = new ArrayList<>();
        // Bounded by both iItemSize and the array length, so a count larger than the array is cut
        // off. Each call builds a new list of wrappers around the existing item structures.
        for(int i=0; i < origin.iItemSize && i < origin.alarmItems.length; i++) {
            BC_ALARM_VIDEO_ITEM item = origin.alarmItems[i];
            list.add(new BC_ALARM_VIDEO_ITEM_BEAN(item));
        }
        return list;
    }
}
