/*
 * Sits between the time-lapse album view and TimeLapseAlbumModel. It splits the device's tasks
 * into generating and finished lists and runs thumbnail fetches one task at a time through a
 * CommandQueue. getTimeLapseFileInfo enqueues a task and starts work only when the queue reports
 * that it needs starting. After that, each success, failure or timeout removes the finished task
 * and starts the queue's next entry. removeAllCallback clears the queue and unsubscribes the
 * model's commands.
 */
package com.android.bc.remoteConfig.TimeLapse.album;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.remoteConfig.TimeLapse.CommandQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeLapseAlbumPresentImpl implements TimeLapseAlbumContract.Presenter {
    private static final String TAG = "TimeLapseAlbumPresentImpl";

    private TimeLapseAlbumContract.View mView;
    private TimeLapseAlbumContract.Model mModel;

    /**
     * 延时相册数据
     */
    private CommandQueue<TimelapseTask> mTaskQueueList;
    /**
     * Rebuilt from scratch on each successful task load; the two lists are passed to the view by
     * reference.
     */
    private ArrayList<TimelapseTask> mGeneratingTaskList = new ArrayList<>();
    private ArrayList<TimelapseTask> mFinishedTaskList = new ArrayList<>();


    public TimeLapseAlbumPresentImpl(TimeLapseAlbumContract.View view, boolean isHomeBaseDevice) {
        this.mView = view;
        this.mModel = new TimeLapseAlbumModel(isHomeBaseDevice);
        // Holds tasks waiting for a thumbnail fetch; only its head runs, and callbacks move the
        // queue forward.
        this.mTaskQueueList = new CommandQueue<>();
    }

    /**
     * 请求所有的延时摄影任务信息
     */
    @Override
    public void getTimeLapseTaskInfo() {
        // Always forces a fresh task search, so the model's cached-history branch is not used from
        // here.
        mModel.getTimeLapseTaskInfo(true, new M2PCallback<List<TimelapseTask>>() {
            @Override
            public void onSuccess(List<TimelapseTask> timeLapseTask) {
                BC_TIMELAPSE_CFG_BEAN config = mModel.getTimeLapseCfg();
                // A null config ends the load silently: the view gets neither LoadDataSuccess nor
                // loadDataFailed.
                if (config == null) {
                    return;
                }
                mGeneratingTaskList.clear();
                mFinishedTaskList.clear();
                if (timeLapseTask != null) {
                    // A task counts as generating only if the config is enabled, its identify
                    // matches this task's id, and it either never ends or its end time is not yet
                    // past; e.g. enabled, matching id, neverEnd false and end time yesterday puts
                    // the task in the finished list.
                    for (TimelapseTask task : timeLapseTask) {
                        //iEnable表示任务已经开始
                        //如果延时相册开启 并且 正在执行的任务 在 全部任务的 任务ID一致 并且配置未结束 或者 配置时间在当前时间之后
                        if (!config.iEnable() || !TextUtils.equals(config.task.cIdentify(), task.taskId()) || !config.neverEnd() && Calendar.getInstance().after(config.endTime.getCalendar())) {
                            mFinishedTaskList.add(task);
                            continue;
                        }
                        mGeneratingTaskList.add(task);
                    }
                }
                mView.LoadDataSuccess(mGeneratingTaskList, mFinishedTaskList);
            }

            @Override
            public void onFailed(int code) {
                mView.loadDataFailed();
            }

            @Override
            public void onTimeout(int code) {
                mView.loadDataFailed();
            }
        });
    }

    @Override
    public void removeAllCallback() {
        // The queue is cleared before unsubscribing, so any callback still in flight finds no next
        // command to start.
        mTaskQueueList.clear();
        mModel.removeAllCallback();
    }

    /**
     * 设置当前对应的task
     */
    @Override
    public void setCurrentTask(TimeLapseAlbumAdapter.TimeLapseAlbumItemModel model) {
        List<TimelapseTask> allTask = mModel.getTimeLapseTask();
        // There is no break, so if several tasks share the id, the last match becomes the current
        // task.
        for (TimelapseTask task : allTask) {
            if (TextUtils.equals(task.taskId(), model.getData().taskId())) {
                mModel.setCurrentTimeLapseTask(task);
            }
        }
    }

    /**
     * 获取编辑延时摄影任务的文件
     */
    @Override
    public void getTimeLapseFileInfo(TimelapseTask data) {
        //获取先添加到队列中去
        Log.d(TAG, "getTimeLapseFileInfo: taskid = " + data.taskId()
                + " type = " + data.eTaskType());
        // The task is always enqueued; whether it runs now depends on isNeedToStart, and otherwise
        // a later callback's next() reaches it.
        mTaskQueueList.addCommand(data);

        if (!mTaskQueueList.isNeedToStart()) {
            //不需要开始就说明已经有任务正在执行，就先不执行
            return;
        }
        // Video tasks take the MP4 and cover path; all other types take the photo date and JPEG
        // path.
        if (data.isVideoType()) {
            getVideoFileInfoAndImage(data);
        } else {
            getPhotoFileInfoAndImage(data);
        }

    }

    @Override
    public void removeGetTimeLapseFileInfoCommand(TimelapseTask data) {
        // Lets the view drop a queued task, for example one it no longer needs, before its turn
        // comes.
        mTaskQueueList.removeCommand(data);
    }

    /**
     * 在目标延时摄影任务中执行删除任务
     */
    @Override
    public void deleteTimeLapseTask(TimelapseTask data) {
        // The view gets the same task object, already flagged deleted by the model, on success;
        // timeout and failure both map to onDeleteTaskFailed.
        mModel.deleteTimeLapseTask(data, new M2PCallback<TimelapseTask>() {
            @Override
            public void onSuccess(TimelapseTask data) {
                mView.onDeleteTaskSuccess(data);
            }

            @Override
            public void onFailed(int code) {
                mView.onDeleteTaskFailed();
            }

            @Override
            public void onTimeout(int code) {
                mView.onDeleteTaskFailed();
            }
        });
    }

    @Override
    public boolean getIsAdmin() {
        return mModel.isAdmin();
    }

    private void getPhotoFileInfoAndImage(TimelapseTask data) {
        Log.d(TAG, "getPhotoFileInfoAndImage: type: " + data.eTaskType() + " task id = "
                + data.taskId());
        mModel.getPhotoFileInfoAndImage(data, new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                //从队列中删除
                mTaskQueueList.removeCommand(data);

                // Here the task is removed and the next one started before the view is told, while
                // the video path tells the view first.
                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
                //获取图片成功，发给view
                mView.getPhotoFileInfoAndImageSuccess(data);
            }

            @Override
            public void onFailed(int code) {
                mTaskQueueList.removeCommand(data);

                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }

            @Override
            public void onTimeout(int code) {
                mTaskQueueList.removeCommand(data);

                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }
        });
    }

    /**
     * Each follow-on fetch is chosen by the task's own type, the same way as in
     * getTimeLapseFileInfo.
     */
    private void startNextCommand(TimelapseTask next) {
        Log.d(TAG, "startNextCommand: type: " + next.eTaskType() + " task id = "
                + next.taskId());
        if (next.isVideoType()) {
            getVideoFileInfoAndImage(next);
        } else {
            getPhotoFileInfoAndImage(next);
        }
    }

    private void getVideoFileInfoAndImage(TimelapseTask data) {
        Log.d(TAG, "getVideoFileInfoAndImage: type: " + data.eTaskType() + " task id = "
                + data.taskId());
        // Video success also calls getPhotoFileInfoAndImageSuccess, so the view handles both task
        // types through the same method.
        mModel.getVideoFileInfoAndImage(data, new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                //获取图片成功，发给view
                mView.getPhotoFileInfoAndImageSuccess(data);
                mTaskQueueList.removeCommand(data);

                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }

            @Override
            public void onFailed(int code) {
                // Failure and timeout only move the queue forward; the view is not notified for
                // this task.
                mTaskQueueList.removeCommand(data);

                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }

            @Override
            public void onTimeout(int code) {
                mTaskQueueList.removeCommand(data);

                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }
        });
    }
}
