/*
 * Declares the timelapse state holder, covering the configuration list, the tasks, paged JPEG and
 * MP4 file results, a date list, cache clearing, and the tasks currently being edited, running or
 * created. Setters and add methods take the wrapper beans built from native results, and getters
 * hand back TimelapseTask objects.
 */
package com.android.bc.bean.timelapse;

import java.util.Calendar;
import java.util.List;

public interface ITimelapse {

    BC_TIMELAPSE_CFG_LIST_BEAN getTimelapseConfigList();

    void setTimelapseConfigList(BC_TIMELAPSE_CFG_LIST_BEAN listBean);

    BC_TIMELAPSE_CFG_BEAN getTimelapseConfig();

    List<TimelapseTask> getTasks();

    TimelapseTask getTask(String identify);

    void updateJPEGSearchInfo(String uid, int fromIndex, int pageCount);

    void setTaskListBean(BC_TIMELAPSE_TASKS_LIST_BEAN bean);

    void addJPEGFiles(BC_TIMELAPSE_FILE_LIST_BEAN bean);

    void addMp4Files(BC_TIMELAPSE_FILE_LIST_BEAN bean);

    void setDateList(BC_TIMELAPSE_DATES_LIST_BEAN bean);

    void clearJPEGCacheFiles(String uid, TimelapseSearchInfo searchInfo);

    void clearMp4CacheFiles(String uid);

    void setEditTimeLapseTask(TimelapseTask task);

    TimelapseTask getEditTimeLapseTask();

    void removeTask(String taskId);

    TimelapseTask getRunningTimeLapseTask();

    void clearAllTaskJPEGCacheFiles();

    void onTimeLapseFileDelete(TimelapseTask task, Calendar calendar, BC_TIMELAPSE_FILE_PAIR_BEAN file);

    BC_TIMELAPSE_CFG_BEAN getCreatingTaskInfo();

    void setCreatingTaskInfo(BC_TIMELAPSE_CFG_BEAN creatingTaskInfo);
}
