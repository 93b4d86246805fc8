/*
 * Keeps an in-memory cache of a device's timelapse state: the config list, tasks keyed by
 * identity, date lists and arrays of file pairs. File arrays share one map. A task's MP4 list sits
 * under the task id plus a fixed suffix. Its JPEG lists sit under the task id plus a one-day
 * search key from TimelapseSearchInfo. So updateJPEGSearchInfo must size a day's array before
 * addJPEGFiles can fill it. Replacing the config list or the task list re-marks which task is
 * generating. The file getters hand out clones of the cached arrays.
 */
package com.android.bc.bean.timelapse;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.jna.BC_TIMELAPSE_DATES;
import com.android.bc.jna.BC_TIMELAPSE_DATES_LIST;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Timelapse implements ITimelapse, ITimelapseTaskDataSource {

    private static final String TAG = "Timelapse";

    /**
     * Appended to a task id to form its MP4 key; JPEG keys append a date-range search key instead.
     */
    private static final String BC_TIMELAPSE_MP4_FILES_KEY = "BC_TIMELAPSE_MP4_FILES_KEY";

    /**
     * Only stored and returned by its setter and getter; nothing else here reads it.
     */
    private BC_TIMELAPSE_CFG_BEAN     creatingTaskInfo;
    private BC_TIMELAPSE_CFG_LIST_BEAN mTimelapseConfigList;
    private TimelapseTask mEditingTask;
    private final HashMap<String, BC_TIMELAPSE_DATES_LIST_BEAN> mTimelapseDates = new HashMap<>();
    /**
     * JPEG arrays are pre-sized by updateJPEGSearchInfo, so their slots stay null until the
     * matching pages arrive.
     */
    private final HashMap<String, BC_TIMELAPSE_FILE_PAIR_BEAN[]> mTimelapseFiles = new HashMap<>();
    private final HashMap<String, TimelapseTask> mTasks = new HashMap<>();

    public Timelapse() {
        mTimelapseConfigList = new BC_TIMELAPSE_CFG_LIST_BEAN();
    }

    @Override
    public void setTimelapseConfigList(BC_TIMELAPSE_CFG_LIST_BEAN cfgList) {
        this.mTimelapseConfigList = cfgList;
        checkCurrentTimelapseGeneratingTask();
    }

    @Override
    public BC_TIMELAPSE_CFG_LIST_BEAN getTimelapseConfigList() {
        // Hands out a clone rather than the held list.
        return (BC_TIMELAPSE_CFG_LIST_BEAN) mTimelapseConfigList.clone();
    }

    @Override
    public BC_TIMELAPSE_CFG_BEAN getTimelapseConfig() {
        BC_TIMELAPSE_CFG_LIST_BEAN clonedConfig = (BC_TIMELAPSE_CFG_LIST_BEAN) mTimelapseConfigList.clone();
        if (clonedConfig == null) {
            return null;
        }
        return clonedConfig.config;
    }

    @Override
    public void setTaskListBean(BC_TIMELAPSE_TASKS_LIST_BEAN taskList) {
        //taskHashMap must be cleaned at first.
        mTasks.clear();
        // A later descriptor with the same identity replaces an earlier one in the map.
        for (BC_TIMELAPSE_TASK_DES_BEAN taskDesBean : taskList.getTasks()) {
            mTasks.put(taskDesBean.cIdentify(), new TimelapseTask(taskDesBean, this));
        }
        // Runs after the map is rebuilt so that the new TimelapseTask objects take the generating
        // flag from the current config.
        checkCurrentTimelapseGeneratingTask();
    }

    /**
     * Sets the generating flag on the task whose id matches the config's task and clears it on
     * every other task. When the config is neither running nor due to run, all flags are left
     * untouched.
     */
    private void checkCurrentTimelapseGeneratingTask() {
        BC_TIMELAPSE_CFG_BEAN timelapseConfig = mTimelapseConfigList.config;
        if (timelapseConfig.isRunningOrWillRun()) {
            for (TimelapseTask t : getTasks()) {
                if (t.taskId().equals(timelapseConfig.task.cIdentify())) {
                    t.setGenerating(true);
                } else {
                    t.setGenerating(false);
                }
            }
        }
    }

    @Override
    public void setDateList(BC_TIMELAPSE_DATES_LIST_BEAN datesList) {
        // Keyed by the list's own identity; getCalendars looks it up by task id and checks that
        // identity again.
        mTimelapseDates.put(datesList.cIdentify(), datesList);
    }

    @Override
    public void clearMp4CacheFiles(String taskId) {
        if(TextUtils.isEmpty(taskId)){
            return;
        }

        String mp4FilesKey = taskId + BC_TIMELAPSE_MP4_FILES_KEY;
        mTimelapseFiles.remove(mp4FilesKey);
    }

    @Override
    public void addMp4Files(BC_TIMELAPSE_FILE_LIST_BEAN fileList) {
        String mp4FilesKey = fileList.taskId() + BC_TIMELAPSE_MP4_FILES_KEY;

        // Starts from the cached files so that successive pages accumulate. A new pair is skipped
        // when it equals an entry already in the list, whether that entry was cached or added
        // earlier from this page.
        ArrayList<BC_TIMELAPSE_FILE_PAIR_BEAN> linkedList = new ArrayList<>();
        BC_TIMELAPSE_FILE_PAIR_BEAN[] cachedFileListParams = mTimelapseFiles.get(mp4FilesKey);
        if (cachedFileListParams != null) {
            linkedList.addAll(Arrays.asList(cachedFileListParams));
        }

        for (BC_TIMELAPSE_FILE_PAIR_BEAN param : fileList.getFiles()) {
            boolean canBeAdd = true;
            for (BC_TIMELAPSE_FILE_PAIR_BEAN cachedFile : linkedList) {
                if (param != null && param.equals(cachedFile)) {
                    canBeAdd = false;
                    BCLog.d(TAG, "addMp4Files: file is filtered -> " + param.original.cFilename());
                    break;
                }
            }

            if (canBeAdd) {
                linkedList.add(param);
            }
        }

        // A zero-length array passed to toArray makes it allocate one of exactly the list's size.
        BC_TIMELAPSE_FILE_PAIR_BEAN[] beans = new BC_TIMELAPSE_FILE_PAIR_BEAN[0];
        beans = linkedList.toArray(beans);

        mTimelapseFiles.put(mp4FilesKey, beans);
    }

    @Override
    public void clearAllTaskJPEGCacheFiles() {
        // Clears every cached file array, MP4 lists included, and all date lists.
        mTimelapseFiles.clear();
        mTimelapseDates.clear();
    }

    @Override
    public void clearJPEGCacheFiles(String taskId, TimelapseSearchInfo searchInfo) {
        if(TextUtils.isEmpty(taskId) || searchInfo == null)
            return;

        String searchKey = searchInfo.getSearchKey();
        // Uses the search info's current day range, so only the list for the day last given to
        // setSearchCalendar is removed.
        String fileListKey = taskId + searchKey;
        mTimelapseFiles.remove(fileListKey);
    }

    @Override
    public void updateJPEGSearchInfo(String taskId, int iSeekHandler, int filesCount) {
        // -1 is the value TimelapseSearchInfo holds for a handle that was never set.
        if(TextUtils.isEmpty(taskId) || iSeekHandler == -1 || filesCount < 0){
            return;
        }

        TimelapseTask task = mTasks.get(taskId);
        if (task == null) {
            Utility.showErrorTag();
            return;
        }

        TimelapseSearchInfo searchInfo = task.getSearchInfo();
        searchInfo.setSearchHandle(iSeekHandler);

        String searchKey = searchInfo.getSearchKey();
        String fileListKey = taskId + searchKey;
        // Allocates filesCount null slots only on the first call for this key. Later calls keep
        // the existing array and its filled entries, even if filesCount differs.
        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileListParam = mTimelapseFiles.get(fileListKey);
        if(fileListParam == null){
            fileListParam = new BC_TIMELAPSE_FILE_PAIR_BEAN[filesCount];
            mTimelapseFiles.put(fileListKey, fileListParam);
        }
    }

    @Override
    public void addJPEGFiles(BC_TIMELAPSE_FILE_LIST_BEAN fileList) {
        String taskId = fileList.taskId();
        TimelapseTask task = mTasks.get(taskId);
        if (task == null) {
            Utility.showErrorTag();
            return;
        }

        // Targets the array that updateJPEGSearchInfo prepared for the task's current search day;
        // if that array does not exist, the page is dropped.
        String fileListKey = taskId + task.getSearchInfo().getSearchKey();
        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileListParam = mTimelapseFiles.get(fileListKey);
        if (fileListParam == null) {
            Utility.showErrorTag();
            return;
        }

        List<BC_TIMELAPSE_FILE_PAIR_BEAN> files = fileList.getFiles();
        for (int i = 0; i < files.size(); i++) {
            // For example, iFromIndex 20 with 10 files fills slots 20 to 29; if the array has only
            // 25 slots, just slots 20 to 24 are written.
            int fileIndex = fileList.iFromIndex() + i;
            if(fileIndex >= fileListParam.length){
                break;
            }
            fileListParam[fileIndex] = files.get(i);
        }
    }

    @Override
    public void removeTask(String taskId) {
        mTasks.remove(taskId);
    }

    @Override
    public TimelapseTask getTask(String taskId) {
        return mTasks.get(taskId);
    }

    @Override
    public List<TimelapseTask> getTasks() {
        List<TimelapseTask> taskList = new ArrayList<>(mTasks.values());
        int size = taskList.size();
        TimelapseTask[] tasks = new TimelapseTask[size];
        for (int i = 0; i < taskList.size(); i++) {
            TimelapseTask task = taskList.get(i);
            tasks[i] = task;
        }

        // Sorts by start time, newest first, using only the sign of the long difference; for
        // example, start times 100 and 200 put 200 first.
        Comparator<TimelapseTask> comparator = new Comparator<TimelapseTask>() {
            @Override
            public int compare(TimelapseTask o1, TimelapseTask o2) {
                long diff = o2.getStartTimeFormProperty() - o1.getStartTimeFormProperty();
                if(diff > 0){
                    return 1;
                } else if(diff < 0){
                    return -1;
                } else {
                    return 0;
                }
            }
        };
        Arrays.sort(tasks, comparator);

        for (TimelapseTask task : tasks) {
            Log.d(TAG, "sorted tasks: " + task.getStartTimeFormProperty(true));
        }

        // The list is fixed-size and backed by the sorted array.
        return Arrays.asList(tasks);
    }

    @Override
    public TimelapseTask getRunningTimeLapseTask() {
        BC_TIMELAPSE_CFG_BEAN timelapseConfig = mTimelapseConfigList.config;
        if (!timelapseConfig.isRunningOrWillRun()) {
            return null;
        }

        TimelapseTask runningTask = null;
        // Walks the tasks in sorted order and returns the first one whose id matches the config's
        // task.
        for (TimelapseTask t : getTasks()) {
            if (t.taskId().equals(timelapseConfig.task.cIdentify())) {
                runningTask = t;
                break;
            }
        }

        return runningTask;
    }

    @Override
    public void onTimeLapseFileDelete(TimelapseTask task, Calendar calendar, BC_TIMELAPSE_FILE_PAIR_BEAN filePairBean) {
        if (task == null || filePairBean == null) {
            return;
        }

        BC_TIMELAPSE_FILE_PAIR_BEAN[] filePairBeans = null;
        String fileListKey = null;
        // MP4 files are listed once per task, but JPEG files are listed per day, so the calendar
        // is needed to rebuild that day's key.
        if (task.isVideoType()) {
            fileListKey = task.taskId() + BC_TIMELAPSE_MP4_FILES_KEY;
        } else {
            if (calendar == null) {
                return;
            }

            TimelapseSearchInfo searchInfo = task.getSearchInfo();
            fileListKey = task.taskId() + searchInfo.getSearchKey(calendar);
        }

        filePairBeans = mTimelapseFiles.get(fileListKey);
        if (filePairBeans == null) {
            return;
        }

        // Removes only the first pair whose original identity matches; null slots from unfilled
        // JPEG pages are skipped.
        int deleteIndex = -1;
        for (int i = 0; i < filePairBeans.length; i++) {
            BC_TIMELAPSE_FILE_PAIR_BEAN fileBean = filePairBeans[i];
            if(fileBean == null){
                continue;
            }
            if(fileBean.original.cIdentity().equals(filePairBean.original.cIdentity())){
                deleteIndex = i;
                break;
            }
        }

        if(deleteIndex == -1){
            return;
        }

        // For example, with length 5 and deleteIndex 2, slots 0 and 1 are copied first, then slots
        // 3 and 4 shift into 2 and 3 of a 4-slot array.
        BC_TIMELAPSE_FILE_PAIR_BEAN[] newBeans = new BC_TIMELAPSE_FILE_PAIR_BEAN[filePairBeans.length - 1];
        System.arraycopy(filePairBeans, 0, newBeans, 0, deleteIndex);
        System.arraycopy(filePairBeans, deleteIndex + 1, newBeans, deleteIndex, filePairBeans.length - deleteIndex - 1);

        mTimelapseFiles.put(fileListKey, newBeans);
    }

    @Override
    public List<Calendar> getCalendars(String taskId) {
        List<Calendar> datesList = new ArrayList<>();
        if(TextUtils.isEmpty(taskId)){
            return datesList;
        }

        BC_TIMELAPSE_DATES_LIST_BEAN beans = mTimelapseDates.get(taskId);
        if(beans == null || !beans.cIdentify().equals(taskId)){
            return datesList;
        }

        // Reads iSize year entries from the native list behind the bean.
        int iSize = ((BC_TIMELAPSE_DATES_LIST) beans.origin).iSize;
        for (int i = 0; i < iSize; i++) {
            BC_TIMELAPSE_DATES dates = ((BC_TIMELAPSE_DATES_LIST) beans.origin).items[i];
            int iYear = dates.iYear;
            // dates is a 12 x 31 month/day flag table
            for (int iMonth = 0; iMonth < 12; iMonth++) {
                for (int iDay = 0; iDay < 31; iDay++) {
                    // Each flag sits at month*31+day, both counted from zero. For example, index
                    // 40 gives month 1 and day 9, which Calendar.set turns into the 10th of
                    // February.
                    if (dates.dates[iMonth * 31 + iDay] != 0) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(iYear, iMonth, iDay + 1, 0, 0, 0);
                        datesList.add(calendar);
                    }
                }
            }
        }

        // Reverses the build order, so that within each year entry the later days come first.
        Collections.reverse(datesList);
        return datesList;
    }

    @Override
    public BC_TIMELAPSE_FILE_PAIR_BEAN[] getMP4Files(String taskId) {
        if(TextUtils.isEmpty(taskId)){
            return new BC_TIMELAPSE_FILE_PAIR_BEAN[0];
        }

        String mp4FilesKey = taskId + BC_TIMELAPSE_MP4_FILES_KEY;
        BC_TIMELAPSE_FILE_PAIR_BEAN[] cachedFileListParams = mTimelapseFiles.get(mp4FilesKey);
        if (cachedFileListParams == null) {
            return new BC_TIMELAPSE_FILE_PAIR_BEAN[0];
        }
        return cachedFileListParams.clone();
    }

    @Override
    public BC_TIMELAPSE_FILE_PAIR_BEAN[] getJPEGFiles(String taskId, Calendar calendar) {
        TimelapseTask task = mTasks.get(taskId);
        if (task == null) {
            return new BC_TIMELAPSE_FILE_PAIR_BEAN[0];
        }

        // Keys by the calendar passed in, not by the task's current search day.
        String fileListKey = taskId + task.getSearchInfo().getSearchKey(calendar);
        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileListParam = mTimelapseFiles.get(fileListKey);
        if(fileListParam == null){
            return new BC_TIMELAPSE_FILE_PAIR_BEAN[0];
        }
        return fileListParam.clone();
    }

    @Override
    public BC_TIMELAPSE_CFG_BEAN getCreatingTaskInfo() {
        return creatingTaskInfo;
    }

    @Override
    public TimelapseTask getEditTimeLapseTask() {
        return mEditingTask;
    }

    @Override
    public void setCreatingTaskInfo(BC_TIMELAPSE_CFG_BEAN config) {
        this.creatingTaskInfo = config;
    }

    @Override
    public void setEditTimeLapseTask(TimelapseTask task) {
        mEditingTask = task;
    }
}
