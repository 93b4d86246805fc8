/*
 * Shows one time-lapse task: its name, schedule, capture interval and a summary of the files it
 * has produced, over the channel's last live snapshot. When the view is created, setupView fills
 * the labels from the cloned TimeLapse. It then either shows the configured placeholders through
 * setViewByConfig (start still in the future, or the task was just created) or asks
 * TimeLapseAlbumModel for the device's task list. A matching task is stored in mTask, and its
 * cover and real file totals replace the placeholders. Tapping the centre label opens that task's
 * video player or photo album, and the bottom button disables the task on the device after a
 * confirmation dialog.
 */
package com.android.bc.remoteConfig;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.Model.TimeLapseAlbumModel;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseAlbumFragment;
import com.android.bc.remoteConfig.TimeLapse.photo.TimeLapsePhotoAlbumFragment;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseSettingsFragment;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseVideoPlayerFragment;
import com.android.bc.remoteConfig.aidl.FileInfo;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TimeLapseTaskFragment extends BCFragment implements View.OnClickListener {
    /**
     * Task configuration shown and edited here; it is the clone made in newInstance, so setting
     * isEnable before sending it to the device changes this copy, not the object the caller passed
     * in.
     */
    TimeLapse timeLapse;
    private BCNavigationBar nav;
    private AnimationDrawable mAnimationDrawable;
    private ImageView imProgress, imSnap;
    /**
     * Locale-default date and time formatter used for the start, end and "will start at" texts.
     */
    private DateFormat sdf = SimpleDateFormat.getInstance();
    private TextView tvCenter, tvTitle, tvTime, tvInteval, tvFileInfo, btnBottom, tvGen, tvDuration, tvDurationTime, tvEndTime, tvStart, tvEnd;
    private LoadDataView loadData;
    /**
     * True when the screen is opened right after the task was created; it skips the file query and
     * hides the centre label while the task is running.
     */
    private boolean mJustDoneCreate;
    /**
     * Device-side record for this task, set only when the queried task list contains an entry with
     * the same id; onClick ignores the centre label while it is null.
     */
    private TimeLapseTaskData mTask;

    /**
     * Builds the fragment from a clone of the given task, so the caller's TimeLapse stays as it
     * was; the flag decides whether file info is fetched on first display.
     */
    public static BCFragment newInstance(TimeLapse timeLapse, boolean justDoneCreate) {
        TimeLapseTaskFragment timeLapseTaskFragment = new TimeLapseTaskFragment();
        timeLapseTaskFragment.mJustDoneCreate = justDoneCreate;
        timeLapseTaskFragment.timeLapse = timeLapse.clone();
        return timeLapseTaskFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_lapse_task_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData = (LoadDataView) view.findViewById(R.id.load_data_view);
        // The retry action reruns the whole setupView, which refetches file info when the task has
        // already started.
        loadData.setRetryListener(view1 -> setupView());
        nav = (BCNavigationBar) view.findViewById(R.id.nav);
        imSnap = (ImageView) view.findViewById(R.id.im_snap);
        tvCenter = (TextView) view.findViewById(R.id.tv_center);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvInteval = (TextView) view.findViewById(R.id.tv_inteval);
        tvFileInfo = (TextView) view.findViewById(R.id.tv_file_info);
        btnBottom = (TextView) view.findViewById(R.id.btn_start);
        tvGen = (TextView) view.findViewById(R.id.tv_gen);
        tvStart = (TextView) view.findViewById(R.id.tv_start);
        tvEnd = (TextView) view.findViewById(R.id.tv_end);
        // Appends a colon to the layout's label text; this runs once per view creation, so the
        // label does not gain a second colon when setupView is retried.
        tvStart.setText(tvStart.getText() + ":");
        tvEnd.setText(tvEnd.getText() + ":");


        tvEndTime = (TextView) view.findViewById(R.id.tv_time_end);
        tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        tvDuration.setText(String.format("%s%s", Utility.getResString(R.string.timelapse_daily_period), ":"));
        tvDurationTime = (TextView) view.findViewById(R.id.tv_duration_time);

        btnBottom.setOnClickListener(this);
        imProgress = (ImageView) view.findViewById(R.id.im_progress);
        mAnimationDrawable = (AnimationDrawable) imProgress.getBackground();
        setupView();
    }

    /**
     * Fills every label from timeLapse and picks a path: if the real start is still ahead or the
     * task was just created, placeholders are shown; otherwise a loading view covers the screen
     * while getFileInfo queries the device.
     */
    private void setupView() {
        nav.setTitle(Utility.getResString(R.string.timelapse_name));
        nav.showChannelSelView(R.drawable.timelapse_album_selector);
        nav.setChannelSelectClickListener(view -> goToAlbum());
        nav.setRightIcon(R.drawable.timelapse_setting_selector);
        nav.getRightButton().setOnClickListener(view -> goToTimeLapseSettings());
        nav.setLeftClickListener(view -> onBackPressed());
        tvTitle.setText(timeLapse.getName());
        String startTimeStr = sdf.format(timeLapse.from.getTime());
        String endTimeStr = sdf.format(timeLapse.to.getTime());

        // The daily-period row only appears for tasks spanning more than one day, and in that case
        // durationList must have at least one entry.
        boolean morThanOneDay = Utility.moreThanOneDay(timeLapse);
        tvDuration.setVisibility(morThanOneDay ? View.VISIBLE : View.GONE);
        tvDurationTime.setVisibility(morThanOneDay ? View.VISIBLE : View.GONE);
        if (morThanOneDay) {
            TimeLapse.Duration duration1 = timeLapse.durationList.get(0);
            String durationStr;
            // When a valid second period exists, the shown range runs from the first period's
            // start to the second's end, e.g. 08:00-12:00 and 13:00-18:00 display as 08:00-18:00.
            if (timeLapse.durationList.size() > 1 && timeLapse.durationList.get(1).valid) {
                TimeLapse.Duration duration2 = timeLapse.durationList.get(1);
                durationStr = String.format(Locale.US, "%02d:%02d-%02d:%02d", duration1.startHour, duration1.startMinute, duration2.endHour, duration2.endMinute);
            } else {
                durationStr = String.format(Locale.US, "%02d:%02d-%02d:%02d", duration1.startHour, duration1.startMinute, duration1.endHour, duration1.endMinute);
            }
            tvDurationTime.setText(durationStr);
        }
        tvTime.setText(startTimeStr);
        // A never-ending task has no end label or end time; for all others the end time comes from
        // timeLapse.to.
        tvEnd.setVisibility(!timeLapse.isNeverEnd ? View.VISIBLE : View.GONE);
        tvEndTime.setVisibility(!timeLapse.isNeverEnd ? View.VISIBLE : View.GONE);
        if (!timeLapse.isNeverEnd) {
            tvEndTime.setText(endTimeStr);
        }

        tvInteval.setText(String.format(Utility.getResString(R.string.timelapse_start_at_when), Utility.getTimeStrFromSecond(timeLapse.interval, false)));
        // The file query is made only for tasks that have already begun and were not just created;
        // a future task cannot have generated files yet.
        if (getRealStartTime().after(Calendar.getInstance()) || mJustDoneCreate) {
            setViewByConfig();
        } else {
            loadData.setVisibility(View.VISIBLE);
            tvCenter.setVisibility(View.VISIBLE);
            tvGen.setVisibility(View.VISIBLE);
            loadData.setLoading();
            getFileInfo();
            // The centre label becomes clickable only on the query path; onClick still needs
            // mTask, which is set only after a matching task arrives.
            tvCenter.setOnClickListener(this);

        }
        String channelLiveSnapPath = GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelLiveSnapPath();
        ImageLoader.getInstance().displayImage("file://" + channelLiveSnapPath, imSnap, Utility.getIsNightMode() ? AbsViewHolder.DISPLAY_IMAGE_OPTION_NIGHT_MODE : AbsViewHolder.DISPLAY_IMAGE_OPTION, null);
        // A semi-transparent black filter darkens the snapshot so the overlaid text stays
        // readable.
        imSnap.setColorFilter(Color.argb(0x88, 0, 0, 0));
    }

    /**
     * Works out when capture actually begins, comparing times of day as hour*100+minute. If
     * timeLapse.from falls inside either daily period (start inclusive, end exclusive), it is
     * returned unchanged. Otherwise the first period's start on from's date is used, moved one day
     * later when from is already past it. Example: period 08:00-18:00 and from at 07:30 gives 730,
     * which is outside, so the result is 08:00 the same day; from at 19:00 gives 1900 > 800, so
     * the result is 08:00 the next day.
     */
    private Calendar getRealStartTime() {
        TimeLapse.Duration duration = timeLapse.durationList.get(0);
        TimeLapse.Duration second = timeLapse.durationList.size() > 1 ? timeLapse.durationList.get(1) : null;
        // 如果在当前时间段里面
        Calendar now = timeLapse.from;
        int fromTimeInt = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        boolean inFirstDuration = duration.startHour * 100 + duration.startMinute <= fromTimeInt && fromTimeInt < duration.endHour * 100 + duration.endMinute;
        boolean inSecondDuration = second != null && second.startHour * 100 + second.startMinute <= fromTimeInt && fromTimeInt < second.endHour * 100 + second.endMinute;
        if (inFirstDuration || inSecondDuration) {
            return timeLapse.from;
        } else { // 用第一个duration的开始时间补全
            Calendar from = Calendar.getInstance();
            from.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), duration.startHour, duration.startMinute, 0);
            if (fromTimeInt > duration.startHour * 100 + duration.startMinute) {
                from.add(Calendar.DAY_OF_YEAR, 1);
            }
            return from;
        }
    }

    private String getStartTimeStr() {
        Calendar realStartTime = getRealStartTime();
        return sdf.format(realStartTime.getTime());
    }

    /**
     * Asks the device for all time-lapse tasks and looks for the one whose id matches
     * timeLapse.id. The fetch that follows depends on the task's type. Either path loads file info
     * and a cover, and then shows real totals. If nothing matches, the configured placeholders are
     * shown instead.
     */
    private void getFileInfo() {
        TimeLapseAlbumModel model = new TimeLapseAlbumModel();
        model.getTimeLapseTaskInfo(new M2PCallback<ArrayList<TimeLapseTaskData>>() {
            @Override
            public void onSuccess(ArrayList<TimeLapseTaskData> object) {
                TimeLapseTaskData currentTask = null;
                if (object != null && object.size() > 0) {
                    for (TimeLapseTaskData task : object) {
                        // TextUtils.equals also treats two null ids as equal, so a task without an
                        // id can match a config without one.
                        if (TextUtils.equals(timeLapse.id, task.getId())) {
                            currentTask = task;
                            break;
                        }
                    }
                }
                if (currentTask != null) {
                    mTask = currentTask;
                    if (currentTask.isVideoType()) {
                        TimeLapseAlbumModel photoModel = new TimeLapseAlbumModel();
                        photoModel.getVideoFileInfoAndImage(currentTask, new M2PCallback<Object>() {
                            @Override
                            public void onSuccess(Object object) {
                                // The view updates are posted to imSnap so they run on the UI
                                // thread. The cover is scaled to imSnap's current size, and the
                                // model's callbacks are cleared once the result is used.
                                imSnap.post(() -> {
                                    if (mTask.getVideoCoverYUV() != null) {
                                        Bitmap rgb565Bitmap = mTask.getVideoCoverYUV().getRgb565Bitmap(imSnap.getWidth(), imSnap.getHeight());
                                        Glide.with(imSnap).load(rgb565Bitmap).into(imSnap);
                                    }
                                    photoModel.removeAllCallback();
                                    setFileSizeView(mTask);
                                    loadData.setVisibility(View.GONE);
                                });
                            }

                            @Override
                            public void onFailed(int errCode) {
                                onGetFileFail(photoModel, mTask);
                            }

                            @Override
                            public void onTimeout(int cmdIndex) {
                                onGetFileFail(photoModel, mTask);
                            }
                        });

                    } else {
                        TimeLapseAlbumModel photoModel = new TimeLapseAlbumModel();
                        photoModel.getPhotoFileInfoAndImage(currentTask, new M2PCallback<Object>() {
                            @Override
                            public void onSuccess(Object object) {
                                imSnap.post(() -> {
                                    // The photo branch also takes its cover from getVideoCoverYUV,
                                    // the same accessor used for video tasks.
                                    if (mTask.getVideoCoverYUV() != null) {
                                        Bitmap rgb565Bitmap = mTask.getVideoCoverYUV().getRgb565Bitmap(imSnap.getWidth(), imSnap.getHeight());
                                        Glide.with(imSnap).load(rgb565Bitmap).into(imSnap);
                                    }
                                    setFileSizeView(mTask);
                                    photoModel.removeAllCallback();
                                    loadData.setVisibility(View.GONE);
                                });
                            }

                            @Override
                            public void onFailed(int errCode) {
                                onGetFileFail(photoModel, mTask);
                            }

                            @Override
                            public void onTimeout(int cmdIndex) {
                                onGetFileFail(photoModel, mTask);
                            }
                        });
                    }
                } else {
                    // No device task matches this config, so the placeholder summary is shown.
                    loadData.setVisibility(View.GONE);
                    setViewByConfig();
                }
            }

            @Override
            public void onFailed(int errCode) {
                // If the task list itself fails or times out, no task has been loaded, so the
                // fallback shows placeholders and mTask keeps its previous value.
                onGetFileFail(model, null);
            }

            @Override
            public void onTimeout(int cmdIndex) {
                onGetFileFail(model, null);
            }
        });
    }

    /**
     * Common failure path: on the UI handler it hides the loader, shows the placeholder summary
     * and clears the model's callbacks when a model was given.
     */
    private void onGetFileFail(TimeLapseAlbumModel model, TimeLapseTaskData task) {
        UIHandler.post(() -> {
            loadData.setVisibility(View.GONE);
            setViewByConfig();
            if (model != null) {
                model.removeAllCallback();
            }
        });
    }

    /**
     * Builds the file summary from configuration alone: for video, zero duration and size
     * placeholders come first, followed by stream quality and file type. streamType 1 reads
     * fluent, 0 clear and any other value balanced.
     */
    private void setViewByConfig() {
        loadData.setVisibility(View.GONE);
        String infoStr = Utility.getResString(R.string.timelapse_generated_file);
        // type 1 is video, type 0 is photo
        String videoTimeStr = timeLapse.type == 1 ? "00:00" + "/" : "";
        String videoSizeStr = timeLapse.type == 1 ? "0kb" + "/" : "";
        String imageQtyStr = timeLapse.streamType == 1 ? Utility.getResString(R.string.common_clarity_stream_fluent) : Utility.getResString(timeLapse.streamType == 0 ? R.string.common_clarity_stream_clear : R.string.common_clarity_stream_balanced);
        String imageTypeStr = Utility.getResString(timeLapse.type == 0 ? R.string.common_photo_file_type : R.string.common_video_file_type);
        String infoDetailStr = infoStr + videoTimeStr + videoSizeStr + imageQtyStr + "/" + imageTypeStr;
        tvFileInfo.setText(infoDetailStr);
        // For a task not yet started, the centre label turns into plain text, with its background
        // removed, showing the real start time; otherwise the "generating" label is shown.
        if (getRealStartTime().after(Calendar.getInstance())) {
            tvGen.setVisibility(View.GONE);
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setBackground(null);
            tvCenter.setText(String.format(Utility.getResString(R.string.timelapse_task_will_start_at), getStartTimeStr()));
        } else {
            if (mJustDoneCreate) {
                tvCenter.setVisibility(View.GONE);
            } else {
                tvCenter.setVisibility(View.VISIBLE);
            }
            tvGen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up size and video duration over every file of the task (both stay 0 for an empty list)
     * and writes the real summary. For photo tasks the duration and size parts are left out, so
     * only quality and type follow the prefix.
     */
    private void setFileSizeView(TimeLapseTaskData task) {
        ArrayList<FileInfo> fileInfoList = task.getFileInfoList();
        long fileSize = 0, videoTime = 0;
        for (int i = 0; i < fileInfoList.size(); i++) {
            FileInfo fileInfo = fileInfoList.get(i);
            fileSize = fileSize + fileInfo.getFileSize();
            videoTime = videoTime + fileInfo.getVideoDuration();
        }
        String fileSizeStr = Utility.convertCapacity(fileSize);
        String videoTimeStr = Utility.getFileTimeStrFromSecond(videoTime);
        String imageQtyStr = timeLapse.streamType == 1 ? Utility.getResString(R.string.common_clarity_stream_fluent) : Utility.getResString(timeLapse.streamType == 0 ? R.string.common_clarity_stream_clear : R.string.common_clarity_stream_balanced);
        String imageTypeStr = Utility.getResString(timeLapse.type == 0 ? R.string.common_photo_file_type : R.string.common_video_file_type);
        String infoDetailStr = String.format(Locale.US, "%s %s%s%s/%s", Utility.getResString(R.string.timelapse_generated_file), timeLapse.type == 0 ? "" : videoTimeStr + "/", timeLapse.type == 0 ? "" : fileSizeStr + "/", imageQtyStr, imageTypeStr);
        tvFileInfo.setText(infoDetailStr);
    }

    private void goToTimeLapseSettings() {
        BCFragment timeLapseSettingsFragment = new TimeLapseSettingsFragment();
        goToSubFragment(timeLapseSettingsFragment);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true so the back press is treated as handled here, after returning to the bottom
        // fragment.
        backToBottomFragment();
        return true;
    }

    private void goToAlbum() {
        BCFragment timeLapseAlbumFragment = new TimeLapseAlbumFragment();
        goToSubFragment(timeLapseAlbumFragment);
    }

    @Override
    public String getModuleName() {
        return "Timelapse";
    }

    @Override
    public void onClick(View view) {
        // Opens the generated output only once mTask is known: the task is published as the
        // channel's current time-lapse task and flagged as generating before the video player
        // (video type) or photo album is pushed.
        if (view == tvCenter && mTask != null) {
            GlobalAppManager.getInstance().getCurrentGlobalChannel().setCurrentTimeLapseTask(mTask);
            mTask.setIsGenerating(true);
            BCFragment fragment;
            if (mTask.isVideoType()) {
                fragment = new TimeLapseVideoPlayerFragment();
            } else {
                fragment = new TimeLapsePhotoAlbumFragment();
            }
            goToSubFragment(fragment);
        } else if (view.getId() == R.id.btn_start) {
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.timelapse_end_task_dialog_title)
                    .setMessage(R.string.timelapse_end_task_dialog_msg)
                    .setPositiveButton(R.string.common_view_finish, (d, i) -> {
                        d.dismiss();
                        imProgress.setVisibility(View.VISIBLE);
                        if (mAnimationDrawable != null) {
                            mAnimationDrawable.start();
                        }
                        btnBottom.setText("");
                        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
                        reportEvent("endTaskBeforeTime");
                        channel.postAsync(new Device.DeviceCommand() {
                            @Override
                            public int sendCommand() {
                                // Ending the task means sending the same config with isEnable set
                                // to false; this runs inside the async command, so the flag
                                // changes only when the command is sent.
                                timeLapse.isEnable = false;
                                return channel.setTimeLapse(timeLapse, timeLapse.getName());
                            }

                            @Override
                            public void onFail(BC_DEVICE_STATE_E state, int reason) {
                                setFail();
                            }
                        }, BC_CMD_E.E_BC_CMD_SET_TIMELAPSE_CFG, (returnObject, rspCode, args) -> {
                            // Only a response that is neither timeout nor OK calls setFail to
                            // restore the button; an OK response moves on to the guide screen.
                            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == rspCode) {
                                return;
                            } else if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                                setFail();
                                return;
                            }
                            goToSubFragment(new TimeLapseGuideFragment());
                        });
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .show();
        }
    }

    /**
     * Restores the bottom button after a failed end-task command: stops and hides the progress
     * animation, puts back the finish text and shows a failure toast.
     */
    final void setFail() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        imProgress.setVisibility(View.INVISIBLE);
        btnBottom.setText(R.string.common_view_finish);
        Utility.showToast(R.string.common_operate_failed);
    }
}
