/*
 * Wraps a native list of timelapse task descriptors under one uid. The first iSize entries are
 * wrapped once at construction, and the bean serves copies of that list or single entries from it.
 */
package com.android.bc.bean.timelapse;

import com.android.bc.jna.BC_TIMELAPSE_TASKS_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_TIMELAPSE_TASKS_LIST_BEAN extends StructureBean<BC_TIMELAPSE_TASKS_LIST> {

    private ArrayList<BC_TIMELAPSE_TASK_DES_BEAN> tasks = new ArrayList<>();

    public BC_TIMELAPSE_TASKS_LIST_BEAN(final BC_TIMELAPSE_TASKS_LIST origin) {
        super(origin);

        // The loop is bounded by iSize alone, so construction throws
        // ArrayIndexOutOfBoundsException if iSize exceeds the tasks array length.
        for (int i = 0; i < origin.iSize; i++) {
            tasks.add(new BC_TIMELAPSE_TASK_DES_BEAN(origin.tasks[i]));
        }
    }

    public BC_TIMELAPSE_TASKS_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_TIMELAPSE_TASKS_LIST()));
    }

    // region getter/setter
    // region normal
    public String cUID() {
        return getString(origin.cUID);
    }

    public void cUID(String samples) {
        // Writes only into the structure and leaves the already-built tasks list unchanged.
        setString(origin.cUID, samples);
    }

    public int iSize() {
        return origin.iSize;
    }
    // endregion

    // region bean
    public List<BC_TIMELAPSE_TASK_DES_BEAN> getTasks() {
        return new ArrayList<>(tasks);
    }

    /**
     * Checks the index against the structure's iSize rather than the list size, and returns null
     * when the index is out of range.
     */
    public BC_TIMELAPSE_TASK_DES_BEAN getTaskAtIndex(int index) {
        if (index >= 0 && index < origin.iSize) {
            return tasks.get(index);
        } else {
            return null;
        }
    }

    // endregion
    // endregion
}
