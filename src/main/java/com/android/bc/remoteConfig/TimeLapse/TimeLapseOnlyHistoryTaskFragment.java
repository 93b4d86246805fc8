/*
 * Shows one time-lapse task for the channel being edited. It loads the device's task list and
 * picks the task whose id matches the channel's configured task. If none matches, it picks the
 * task with the latest start time. It then fetches that task's file info and thumbnail, draws the
 * thumbnail with Glide, and fills in the title, the start time and, for video tasks, the summed
 * size and duration. If the file fetch fails, the text fields are still filled but no thumbnail is
 * drawn. The chosen task is kept in mTaskData for the click handler, which opens the player or the
 * album.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.remoteConfig.TimeLapse.album.TimeLapseAlbumModel;
import com.android.bc.remoteConfig.TimeLapse.photo.TimeLapsePhotoAlbumFragment;
import com.android.bc.remoteConfig.TimeLapse.player.TimeLapseVideoPlayerFragment;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class TimeLapseOnlyHistoryTaskFragment extends TimeLapseBaseFragment implements View.OnClickListener {
    private static final String TAG = TimeLapseOnlyHistoryTaskFragment.class.getSimpleName();

    private TextView tvTitle;
    private TextView tvStart;
    private ImageView imSnap;
    private FrameLayout frForVideo;
    private TextView tvSize;
    private TextView tvDuration;

    /**
     * Task picked by getFileInfo; it stays null until a task list arrives, and onClick ignores the
     * album button while it is null.
     */
    private TimelapseTask mTaskData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tl_only_history_task, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imSnap = view.findViewById(R.id.im_snap);
        tvTitle = view.findViewById(R.id.tv_title);
        tvStart = view.findViewById(R.id.tv_start);
        frForVideo = view.findViewById(R.id.fr_for_video);
        tvDuration = view.findViewById(R.id.tv_duration);
        tvSize = view.findViewById(R.id.tv_size);

        // The fetch starts only after every view field above is assigned, because its callbacks
        // write into those views.
        getFileInfo();

        view.findViewById(R.id.card_new).setOnClickListener(this);
        view.findViewById(R.id.tv_center).setOnClickListener(this);
        // Lays a half-transparent black tint (alpha 0x88 of 0xFF) over the thumbnail so the
        // content drawn on top of it stays readable.
        imSnap.setColorFilter(Color.argb(0x88, 0, 0, 0));

        TextView tvStart1 = view.findViewById(R.id.tv_start_h);
        TextView tvDuration1 = view.findViewById(R.id.tv_duration_h);
        TextView tvSize1 = view.findViewById(R.id.tv_size_h);
        // The header labels get a trailing colon here, so the label strings themselves carry none.
        tvStart1.append(":");
        tvDuration1.append(":");
        tvSize1.append(":");

    }

    @Override
    public void retryLoading() {
        // Switches back to the loading state before the task list and thumbnail are requested
        // again.
        startLoading();
        getFileInfo();
        super.retryLoading();
    }

    /**
     * Two-stage fetch: the task list first, then the chosen task's files and image. Every exit
     * reports through loadFailed or loadFinish.
     */
    private void getFileInfo() {
        TimeLapseAlbumModel timeLapseAlbumModel = new TimeLapseAlbumModel(getIsHomeBaseIpc());
        timeLapseAlbumModel.getTimeLapseTaskInfo(false, new M2PCallback<List<TimelapseTask>>() {
            @Override
            public void onSuccess(List<TimelapseTask> data) {
                BC_TIMELAPSE_CFG_BEAN config = getEditChannel().getTimelapse().getTimelapseConfig();
                if (null != data && data.size() > 0) {
                    for (TimelapseTask task : data) {
                        // TextUtils.equals compares by content, so the configured id and the task
                        // id need not be the same String object.
                        if (TextUtils.equals(config.task.cIdentify(), task.taskId())) {
                            mTaskData = task;
                            break;
                        }
                    }
                }
                // no task matches the config: fall back to the latest started one
                if (null == mTaskData && null != data && data.size() > 0) {
                    // Starting from 0 means only tasks with a positive start time can be picked;
                    // with start times 100, 300 and 200 the task at 300 wins, and if every time is
                    // 0 the task stays null and the load fails.
                    long maxTime = 0;
                    for (TimelapseTask task : data) {
                        long startTime = task.getStartTimeFormProperty();
                        if (startTime > maxTime) {
                            maxTime = startTime;
                            mTaskData = task;
                        }
                    }
                }

                if (null == mTaskData) {
                    loadFailed(com.mcu.bralerex.R.string.common_failed_to_get_info);
                    return;
                }

                // A separate model serves the file request, and its callbacks are removed once a
                // result has been shown.
                TimeLapseAlbumModel model = new TimeLapseAlbumModel(getIsHomeBaseIpc());
                M2PCallback callback = new M2PCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Some tasks need the thumbnail stretched to fill the view instead of
                        // keeping the image's default scaling.
                        if (mTaskData.needFitXY()) {
                            imSnap.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        //set data
                        String filePath = mTaskData.getThumbnailImagePath();
                        // An empty path means there is no image to draw, so this is handled like a
                        // failed fetch and only the text fields are filled.
                        if (TextUtils.isEmpty(filePath)) {
                            onGetFileFail(model, mTaskData);
                            return;
                        }
                        Log.d(TAG, "Glide load file --- " + filePath);

                        // The view's own post runs loadFinish, the Glide load and the text updates
                        // on the main thread.
                        imSnap.post(() -> {
                            loadFinish();
                            Glide.with(imSnap).load(new File(filePath)).into(imSnap);
                            model.removeAllCallback();
                            setFileSizeView(mTaskData);
                        });
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        onGetFileFail(model, mTaskData);
                    }

                    @Override
                    public void onTimeout(int errorCode) {
                        onGetFileFail(model, mTaskData);
                    }
                };

                // Video and photo tasks are fetched through different model calls, but both report
                // into the same callback.
                if (mTaskData.isVideoType()) {
                    model.getVideoFileInfoAndImage(mTaskData, callback);
                } else {
                    model.getPhotoFileInfoAndImage(mTaskData, callback);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                loadFailed(com.mcu.bralerex.R.string.common_failed_to_get_info);
            }

            @Override
            public void onTimeout(int errorCode) {
                loadFailed(com.mcu.bralerex.R.string.common_failed_to_get_info);
            }
        });

    }

    /**
     * The failure path still ends the loading state and shows the task's title, start time and
     * sizes, but with no thumbnail.
     */
    private void onGetFileFail(TimeLapseAlbumModel model, TimelapseTask taskData) {
        UIHandler.post(() -> {
            loadFinish();
            setFileSizeView(taskData);
            model.removeAllCallback();
        });
    }


    /**
     * Adds up the size and duration of every non-null MP4 pair; for example, pairs of 1000
     * bytes/10 s and 3000 bytes/20 s give 4000 bytes and 30 s.
     */
    private void setFileSizeView(TimelapseTask task) {
        BC_TIMELAPSE_FILE_PAIR_BEAN[] mp4Files = task.getMP4Files();
        long size = 0;
        long duration = 0;
        for (BC_TIMELAPSE_FILE_PAIR_BEAN item : mp4Files) {
            if (null != item) {
                size += item.getFileSize();
                duration += item.getVideoDuration();
            }
        }

        mTaskData.properties().lastIndexOf("_");
        // The size and duration block is shown only for video tasks; photo tasks hide it and leave
        // those text views unchanged.
        frForVideo.setVisibility(mTaskData.isVideoType() ? View.VISIBLE : View.GONE);
        if (mTaskData.isVideoType()) {
            tvSize.setText(Utility.convertCapacity(size));
            tvDuration.setText(Utility.getFileTimeStrFromSecond(duration));
        }
        tvTitle.setText(mTaskData.getLocalizedNameFromProperty());
        tvStart.setText(task.getStartTimeFormProperty(false));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_new) {
            // The new-task card always opens the scene screen, whether or not a task has been
            // loaded.
            goToFragment(new TimeLapseSceneFragment());
        } else if (v.getId() == R.id.tv_center) {
            if (null == mTaskData) {
                return;
            }

            //set to current
            Channel channel = getEditChannel();
            if (null == channel) {
                return;
            }

            //goto album
            channel.getTimelapse().setEditTimeLapseTask(mTaskData);
            goToFragment(mTaskData.isVideoType() ? new TimeLapseVideoPlayerFragment()
                    : new TimeLapsePhotoAlbumFragment());
        }
    }
}
