/*
 * Wraps one page of a timelapse file search result: search metadata (uid, task id, sequence,
 * channel, search handle, paging indices, finished flag, file type) plus the file pairs. The pairs
 * are wrapped once, at construction, into BC_TIMELAPSE_FILE_PAIR_BEAN objects over the structure's
 * entries.
 */
package com.android.bc.bean.timelapse;

import com.android.bc.jna.BC_TIMELAPSE_FILE_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_TIMELAPSE_FILE_LIST_BEAN extends StructureBean<BC_TIMELAPSE_FILE_LIST> {

    /**
     * Filled only in the constructor, so later changes to the structure's iSize or files array are
     * not reflected here.
     */
    private final ArrayList<BC_TIMELAPSE_FILE_PAIR_BEAN> files = new ArrayList<>();

    public BC_TIMELAPSE_FILE_LIST_BEAN(final BC_TIMELAPSE_FILE_LIST origin) {
        super(origin);

        // Takes the smaller of the reported count and the array capacity. An iSize above the array
        // length cannot index past the end, and a zero or negative iSize gives an empty list.
        for (int i = 0; i < Math.min(origin.iSize, origin.files.length); i++) {
            files.add(new BC_TIMELAPSE_FILE_PAIR_BEAN(origin.files[i]));
        }
    }

    public BC_TIMELAPSE_FILE_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_TIMELAPSE_FILE_LIST()));
    }

    // region getter/setter
    // region normal
    public String cUID() {
        return getString(origin.cUID);
    }

    public String taskId() {
        return getString(origin.taskId);
    }

    public int seq() {
        return origin.seq;
    }

    public int iChannel() {
        return origin.iChannel;
    }

    public int iSearchHandle() {
        return origin.iSearchHandle;
    }

    public boolean iFinished() {
        return origin.iFinished != 0;
    }

    public int fileType() {
        return origin.fileType;
    }

    public int iTotalSize() {
        return origin.iTotalSize;
    }

    public int iFromIndex() {
        return origin.iFromIndex;
    }

    public int iSize() {
        return origin.iSize;
    }

    //endregion

    // region bean
    public List<BC_TIMELAPSE_FILE_PAIR_BEAN> getFiles() {
        // Hands out a shallow copy. Callers can reorder or trim it without touching this bean, but
        // the pair beans inside are shared.
        return new ArrayList<>(files);
    }
    // endregion
    // endregion
}
