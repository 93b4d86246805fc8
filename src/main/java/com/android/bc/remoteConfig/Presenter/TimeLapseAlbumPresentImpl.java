/*
 * Loads time-lapse tasks from the model, splits them into still-generating and finished groups for
 * the view, and runs per-task file-info fetches one after another. getTimeLapseFileInfo adds each
 * task to a CommandQueue and starts a fetch only when isNeedToStart returns true. Each fetch
 * callback then removes its task and, if haveNext reports more, starts the next one through
 * startNextCommand, so the fetches form a chain. The two task lists are fields that each
 * successful load clears and refills. Deletion, the admin check and choosing the current task are
 * passed on to the model.
 */
package com.android.bc.remoteConfig.Presenter;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.remoteConfig.Contract.TimeLapseAlbumContract;
import com.android.bc.remoteConfig.Model.CommandQueue;
import com.android.bc.remoteConfig.Model.TimeLapseAlbumModel;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseAlbumAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class TimeLapseAlbumPresentImpl implements TimeLapseAlbumContract.Presenter {
    /**
     * Log tag for the queue tracing in getTimeLapseFileInfo and startNextCommand.
     */
    private static final String TAG = "TimeLapseAlbumPresentImpl";

    private TimeLapseAlbumContract.View mView;
    private TimeLapseAlbumContract.Model mModel;

    /**
     * Shared by getTimeLapseFileInfo, removeGetTimeLapseFileInfoCommand and every fetch callback,
     * which removes its own task and pulls the next one from here.
     */
    private CommandQueue<TimeLapseTaskData> mTaskQueueList;
    /**
     * Tasks that match the enabled, still-running time-lapse config; each successful load clears
     * and refills this list.
     */
    private ArrayList<TimeLapseTaskData> mGeneratingTaskList = new ArrayList<>();
    /**
     * All other tasks from the last successful load, sorted newest start time first.
     */
    private ArrayList<TimeLapseTaskData> mFinishedTaskList = new ArrayList<>();

    public TimeLapseAlbumPresentImpl(TimeLapseAlbumContract.View view) {
        this.mView = view;
        this.mModel = new TimeLapseAlbumModel();
        mTaskQueueList = new CommandQueue<>();
    }

    @Override
    public void getTimeLapseTaskInfo() {
        // On success, each returned task is classified against the model's current time-lapse
        // config before both lists are handed to the view.
        mModel.getTimeLapseTaskInfo(new M2PCallback<ArrayList<TimeLapseTaskData>>() {
            @Override
            public void onSuccess(ArrayList<TimeLapseTaskData> data) {
                TimeLapse timeLapseCfg = mModel.getTimeLapseCfg();
                // With no config, the callback returns before touching the lists or the view, so
                // the view gets neither success nor failure and the lists keep the previous load.
                if (timeLapseCfg == null) {
                    return;
                }
                ArrayList<TimeLapseTaskData> list=new ArrayList<>();
                // Cleared before the loop so that a reload replaces the earlier results instead of
                // appending to them.
                mGeneratingTaskList.clear();
                mFinishedTaskList.clear();
                if (data != null) {
                    for (TimeLapseTaskData task : data) {
                        //filter the generating task
                        if (timeLapseCfg.isEnable && TextUtils.equals(timeLapseCfg.id, task.getId())
                                && (timeLapseCfg.isNeverEnd || Calendar.getInstance().getTimeInMillis() < timeLapseCfg.to.getTimeInMillis())) {
                            // A task is generating only if the config is enabled, its id equals
                            // the config id, and the config either never ends or its to time is
                            // still ahead. For example, a matching task whose to is an hour ahead
                            // lands here, but once to has passed it goes to the finished list.
                            task.setIsGenerating(true);
                            mGeneratingTaskList.add(task);
                        } else {
                            mFinishedTaskList.add(task);
                        }

                        if (1 == task.getType()) {
                            list.add(task);
                        }
                    }
                }
                //sort the finish list
                Collections.sort(mFinishedTaskList, new Comparator<TimeLapseTaskData>() {
                    @Override
                    public int compare(TimeLapseTaskData data1, TimeLapseTaskData data2) {
                        // A positive result when data2 started later puts data2 first, so the
                        // order is descending. For example, start times 100 and 200 give 200 - 100
                        // = 100, which puts the task starting at 200 ahead of the one at 100.
                        long diffStartTime = data2.getStartTime() - data1.getStartTime();
                        return (int)diffStartTime;
                    }
                });
                // The view gets the field lists themselves, and the next successful load clears
                // and refills those same objects.
                mView.LoadDataSuccess(mGeneratingTaskList,mFinishedTaskList);
            }

            @Override
            public void onFailed(int errorCode) {
                // Failure and timeout both end in the same loadDataFailed call, so the view cannot
                // tell them apart.
                mView.loadDataFailed();
            }

            @Override
            public void onTimeout(int errorCode) {
                mView.loadDataFailed();
            }
        });
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public void setCurrentTask(TimeLapseAlbumAdapter.TimeLapseAlbumItemModel finishedModel) {
        // Matches by id against the model's own task list, not the presenter's lists. If several
        // tasks share the id, the last match wins. If none match, the current task stays
        // unchanged.
        for (TimeLapseTaskData data : mModel.getTimeLapseTask()) {
            if (TextUtils.equals(data.getId(), finishedModel.getData().getId())) {
                mModel.setCurrentTimeLapseTask(data);
            }
        }
    }



    @Override
    public void getTimeLapseFileInfo(TimeLapseTaskData data) {
        // The task is queued in every case. When isNeedToStart is false it only waits, and a
        // running fetch's callback will later start it through startNextCommand.
        mTaskQueueList.addCommand(data);
        Log.d(TAG, "getVideoTimeLapseFileInfo: taskid = " + data.getId() + " type = " + data.getType());
        if (mTaskQueueList.isNeedToStart()) {
            if (data.isVideoType()) {
                getVideoFileInfoAndImage(data);
            } else {
                getPhotoFileInfoAndImage(data);
            }
        }
    }

    @Override
    public void removeGetTimeLapseFileInfoCommand(TimeLapseTaskData data) {
        // Removing a queued task means the chained callbacks will not start it.
        mTaskQueueList.removeCommand(data);
    }

    @Override
    public void deleteTimeLapseTask(TimeLapseTaskData item) {
        mModel.deleteTimeLapseTask(item, new M2PCallback<TimeLapseTaskData>() {
            @Override
            public void onSuccess(TimeLapseTaskData timeLapseTaskData) {
                mView.onDeleteTaskSuccess(timeLapseTaskData);
            }

            @Override
            public void onFailed(int errorCode) {
                mView.onDeleteTaskFailed();
            }

            @Override
            public void onTimeout(int errorCode) {
                mView.onDeleteTaskFailed();
            }
        });
    }

    @Override
    public boolean getIsAdmin() {
        return mModel.isAdmin();
    }

    /**
     * Success, failure and timeout all remove the task and move on to the next one, but only
     * success reaches the view, so failed fetches are silent.
     */
    private void getPhotoFileInfoAndImage(TimeLapseTaskData data) {
        mModel.getPhotoFileInfoAndImage(data, new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The finished task is removed before haveNext and next run, so it is out of the
                // queue when the next task is picked.
                mTaskQueueList.removeCommand(data);
                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
                mView.getPhotoFileInfoAndImageSuccess(data);
            }

            @Override
            public void onFailed(int errorCode) {
                mTaskQueueList.removeCommand(data);
                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }

            @Override
            public void onTimeout(int errorCode) {
                mTaskQueueList.removeCommand(data);
                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }
        });
    }

    /**
     * Uses the same video/photo dispatch as getTimeLapseFileInfo, but it neither queues nor checks
     * isNeedToStart, because the task came from the queue already.
     */
    private void startNextCommand(TimeLapseTaskData data) {
        Log.d(TAG, "startNextCommand: taskid = " + data.getId());
        if (data.isVideoType()) {
            getVideoFileInfoAndImage(data);
        } else {
            getPhotoFileInfoAndImage(data);
        }
    }

    /**
     * Video counterpart of getPhotoFileInfoAndImage. On success it tells the view through the same
     * getPhotoFileInfoAndImageSuccess call, and it does so before removing the task and starting
     * the next one.
     */
    private void getVideoFileInfoAndImage(TimeLapseTaskData data) {
        mModel.getVideoFileInfoAndImage(data, new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.getPhotoFileInfoAndImageSuccess(data);
                mTaskQueueList.removeCommand(data);
                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }

            @Override
            public void onFailed(int errorCode) {
                mTaskQueueList.removeCommand(data);
                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }

            @Override
            public void onTimeout(int errorCode) {
                mTaskQueueList.removeCommand(data);
                if (mTaskQueueList.haveNext()) {
                    startNextCommand(mTaskQueueList.next());
                }
            }
        });
    }
}
