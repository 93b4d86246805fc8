/*
 * Shows one time-lapse task's settings over a dimmed camera snapshot, and lets the user open the
 * task's generated files or end the task. setupView fills in the schedule from the config, then
 * picks a path. If the task has already started and was not just created, getFileInfo looks up the
 * matching device task and its files. Otherwise setViewByConfig shows placeholder file info or a
 * "will start at" notice. getRealStartTime decides both, and the end button disables the config on
 * the device and reloads or rolls back.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_DURATION_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.TimeLapse.album.TimeLapseAlbumModel;
import com.android.bc.remoteConfig.TimeLapse.photo.TimeLapsePhotoAlbumFragment;
import com.android.bc.remoteConfig.TimeLapse.player.TimeLapseVideoPlayerFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.memorycache.BitmapFileManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeLapseTaskFragment extends TimeLapseBaseFragment implements View.OnClickListener
{
    private static final String TAG = TimeLapseTaskFragment.class.getSimpleName();

    private ImageView imSnap;
    private TextView tvCenter;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvInteval;
    private TextView tvFileInfo;
    private TextView btnBottom;
    private TextView tvGen;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvEndTime;
    private TextView tvDuration;
    private TextView tvDurationTime;

    /**
     * SimpleDateFormat.getInstance() gives the default locale's short date-and-time style, so
     * start and end times follow the device settings.
     */
    private DateFormat sdf = SimpleDateFormat.getInstance();

    /**
     * Set only through newInstance; setupView, getRealStartTime and the end-task flow all read it
     * without a null check, so the fragment must be built through newInstance.
     */
    private BC_TIMELAPSE_CFG_BEAN timeLapseConfig;
    /**
     * Stays null until getFileInfo finds a device task whose id matches the config; onClick
     * ignores taps on the center view while it is null.
     */
    private TimelapseTask mCurrentTask;
    /**
     * When true, setupView skips the file lookup, and setViewByConfig hides the center view even
     * after the start time has passed. The flag is also passed to the task-list query.
     */
    private boolean mJustDoneCreate;

    /**
     * Shown and animated only while the end-task request is running; setFail stops it again.
     */
    private LottieAnimationView imProgress;

    public TimeLapseTaskFragment()
    {

    }

    /**
     * The config and flag are put straight into fields rather than into a Bundle of arguments.
     */
    public static TimeLapseTaskFragment newInstance(BC_TIMELAPSE_CFG_BEAN timeLapseConfig, boolean justDoneCreate)
    {
        TimeLapseTaskFragment fragment = new TimeLapseTaskFragment();

        fragment.mJustDoneCreate = justDoneCreate;
        fragment.timeLapseConfig = timeLapseConfig;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.time_lapse_task_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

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
        // The layout labels get a trailing colon here, so calling this twice would add a second
        // one; only the labels are touched, never the time values.
        tvStart.append(":");
        tvEnd.append(":");
        tvEndTime = (TextView) view.findViewById(R.id.tv_time_end);

        tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        // The daily-period label is built the same way, as its resource string followed by ":".
        tvDuration.setText(String.format("%s%s", Utility.getResString(com.mcu.bralerex.R.string.timelapse_daily_period), ":"));
        tvDurationTime = (TextView) view.findViewById(R.id.tv_duration_time);

        btnBottom.setOnClickListener(this);
        imProgress = (LottieAnimationView) view.findViewById(R.id.im_progress);
        // Must run after every view above is bound, because setupView writes to all of them.
        setupView();
    }

    @Override
    public void retryLoading()
    {
        // startLoading comes first so the loading state is shown again before setupView starts a
        // new file lookup; the base retry logic runs last.
        startLoading();
        setupView();
        super.retryLoading();
    }

    private void setupView()
    {
        // Renders the config, then picks the started or not-started path, and finally sets the
        // snapshot. Called on first view creation and again on each retry.
        tvTitle.setText(timeLapseConfig.getLocalizedName());
        String startStr = sdf.format(timeLapseConfig.startTime.getCalendar().getTime());
        String endStr = sdf.format(timeLapseConfig.endTime.getCalendar().getTime());
        boolean moreThanOneDay = timeLapseConfig.moreThanOneDay();
        tvDuration.setVisibility(moreThanOneDay ? View.VISIBLE : View.GONE);
        tvDurationTime.setVisibility(moreThanOneDay ? View.VISIBLE : View.GONE);
        if (moreThanOneDay)
        {
            // Only the first duration window is shown. For hour 9, minute 0 to hour 17, minute 30,
            // Locale.US zero padding gives "09:00-17:30".
            BC_TIMELAPSE_DURATION_BEAN durationBean = timeLapseConfig.durations[0];
            String timeStr = String.format(Locale.US, "%02d:%02d-%02d:%02d",
                    durationBean.start().iHour, durationBean.start().iMinute,
                    durationBean.end().iHour, durationBean.end().iMinute);
            tvDurationTime.setText(timeStr);
        }

        tvTime.setText(startStr);
        // A never-ending task hides both the end label and the end time, so endStr is computed but
        // not shown.
        tvEnd.setVisibility(timeLapseConfig.neverEnd() ? View.GONE : View.VISIBLE);
        tvEndTime.setVisibility(timeLapseConfig.neverEnd() ? View.GONE : View.VISIBLE);
        if (!timeLapseConfig.neverEnd())
            tvEndTime.setText(endStr);
        tvInteval.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_start_at_when),
                Utility.getTimeStrFromSecond(timeLapseConfig.iInterval(), false)));

        // The task counts as started when its computed first real start is now or earlier; a
        // just-created task always takes the else branch.
        if (getRealStartTime().after(Calendar.getInstance()) == false && mJustDoneCreate == false)
        {
            //任务已开始，获取已生成文件的信息和预览图

            tvCenter.setVisibility(View.VISIBLE);
            tvGen.setVisibility(View.VISIBLE);

            // Leaves the loading state on; the callbacks in getFileInfo or onGetFileFail call
            // loadFinish later.
            getFileInfo();

            tvCenter.setOnClickListener(this);
        } else
        {
            setViewByConfig();
        }

        Channel channel = GlobalAppManager.getInstance().getEditChannel();

        if (channel != null)
        {
            String tmpPath = channel.getChannelLiveSnapPath();
            // Posted to the image view's queue so the cached bitmap is applied on the UI thread
            // after layout. A non-square snapshot is stretched with FIT_XY, and a missing one
            // falls back to the default channel background.
            imSnap.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Bitmap snapBit = BitmapFileManager.getInstance().get(tmpPath);
                    if (snapBit != null)
                    {
                        if (snapBit.getHeight() != snapBit.getWidth())
                        {
                            imSnap.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        imSnap.setImageBitmap(snapBit);
                    } else
                    {
                        imSnap.setScaleType(ImageView.ScaleType.FIT_XY);
                        imSnap.setImageResource(com.mcu.bralerex.R.drawable.devices_ipc_channel_1_bg);
                    }
                }
            });

        }
        // Applies a black overlay with alpha 136 of 255 on every path, including when there is no
        // edit channel, so overlaid text stays readable.
        imSnap.setColorFilter(Color.argb(136, 0, 0, 0));
    }

    /**
     * Works out when capture first happens, given the start date and the first daily window. Times
     * are compared as hour*100+minute. Start 08:30 with window 09:00-17:00 gives 830, outside
     * [900,1700), so the result is 09:00:00 on the start date. Start 18:00 gives 1800 > 900, so
     * one day is added and the result is 09:00 the next day.
     */
    private Calendar getRealStartTime()
    {
        Calendar timelapseStartTime;

        BC_TIMELAPSE_DURATION_BEAN bc_timelapse_duration_bean = timeLapseConfig.durations[0];
        //realStart -->必须在startTime之后
        timelapseStartTime = timeLapseConfig.startTime.getCalendar();

        int startTime = timelapseStartTime.get(Calendar.HOUR_OF_DAY) * 100 + timelapseStartTime.get(Calendar.MINUTE);
        int durationStart = bc_timelapse_duration_bean.start().iHour * 100 + bc_timelapse_duration_bean.start().iMinute;
        int durationEnd = bc_timelapse_duration_bean.end().iHour * 100 + bc_timelapse_duration_bean.end().iMinute;

        // A start inside the window is used exactly as configured; the window end is exclusive.
        if (durationStart <= startTime && startTime < durationEnd)
        {
            timelapseStartTime = timeLapseConfig.startTime.getCalendar();
        } else
        {

            // Begins from the current time so that every field not set below keeps its current
            // value.
            timelapseStartTime = Calendar.getInstance();

            timelapseStartTime.set(timeLapseConfig.startTime.getCalendar().get(Calendar.YEAR),
                    timeLapseConfig.startTime.getCalendar().get(Calendar.MONTH),
                    timeLapseConfig.startTime.getCalendar().get(Calendar.DAY_OF_MONTH),
                    bc_timelapse_duration_bean.start().iHour,
                    bc_timelapse_duration_bean.start().iMinute,
                    0);

            // A start later than the window opening has already missed that day's window, so
            // capture begins the next day.
            if (startTime > durationStart)
            {
                timelapseStartTime.add(Calendar.DAY_OF_YEAR, 1);
            }
        }

        return timelapseStartTime;
    }

    private String getStartTimeStr()
    {
        return sdf.format(getRealStartTime().getTime());
    }

    /**
     * Makes two async steps. First it fetches the device's task list and finds the one whose id
     * matches the config. Then it fetches that task's video or photo file info and thumbnail. Any
     * missing match or failure ends in the placeholder view from setViewByConfig.
     */
    private void getFileInfo()
    {
        TimeLapseAlbumModel timeLapseModel = new TimeLapseAlbumModel(getIsHomeBaseIpc());
        timeLapseModel.getTimeLapseTaskInfo(mJustDoneCreate, new M2PCallback<List<TimelapseTask>>()
        {
            @Override
            public void onSuccess(List<TimelapseTask> message)
            {
                TimelapseTask corresTask = null;
                if (message != null && message.size() > 0)
                {
                    for (TimelapseTask task : message)
                    {
                        // Only the first task with an equal id is taken; TextUtils.equals treats
                        // two nulls as equal.
                        if (TextUtils.equals(timeLapseConfig.task.cIdentify(), task.taskId()))
                        {
                            corresTask = task;
                            break;
                        }
                    }
                }
                final TimelapseTask timelapseTask = corresTask;
                // No matching task (or an empty or null list) shows the config placeholder instead
                // of file info.
                if (timelapseTask == null)
                {
                    loadFinish();
                    setViewByConfig();

                } else
                {
                    mCurrentTask = timelapseTask;
                    TimeLapseAlbumModel model = new TimeLapseAlbumModel(getIsHomeBaseIpc());
                    M2PCallback<Object> fileCallback = new M2PCallback<Object>()
                    {
                        @Override
                        public void onSuccess(Object message)
                        {
                            // Stretching is decided per task before the thumbnail loads, so it
                            // overrides the scale type chosen for the live snapshot.
                            if (mCurrentTask.needFitXY())
                            {
                                imSnap.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            String thumbnailPath = mCurrentTask.getThumbnailImagePath();
                            if (!TextUtils.isEmpty(thumbnailPath))
                            {
                                Log.d(TAG, "Glide load file --- " + thumbnailPath);
                                // The callback may come off the UI thread, so view updates and
                                // Glide loading are posted to the image view. Callbacks are
                                // removed on the model, and the file summary replaces the
                                // placeholder.
                                imSnap.post(() ->
                                {
                                    Glide.with(imSnap).load(new File(thumbnailPath)).into(imSnap);
                                    model.removeAllCallback();
                                    setFileSizeView(mCurrentTask);
                                    loadFinish();
                                });
                            } else
                            {
                                imSnap.post(() ->
                                {
                                    model.removeAllCallback();
                                    setFileSizeView(mCurrentTask);
                                    loadFinish();
                                });
                            }
                        }

                        @Override
                        public void onFailed(int error)
                        {
                            onGetFileFail(model, mCurrentTask);
                        }

                        @Override
                        public void onTimeout(int error)
                        {
                            onGetFileFail(model, mCurrentTask);
                        }
                    };
                    // The task's own type selects the query, and both share fileCallback, so
                    // success and failure handling are the same for photos and videos.
                    if (timelapseTask.isVideoType())
                    {
                        model.getVideoFileInfoAndImage(timelapseTask, fileCallback);
                    } else
                    {
                        model.getPhotoFileInfoAndImage(timelapseTask, fileCallback);
                    }
                }
            }

            @Override
            public void onFailed(int error)
            {
                onGetFileFail(timeLapseModel, null);
            }

            @Override
            public void onTimeout(int error)
            {
                onGetFileFail(timeLapseModel, null);
            }
        });
    }

    /**
     * Posts to the UI handler because it is called from model callbacks. It ends loading, shows
     * the config placeholder and removes the model's callbacks. The task argument is not read.
     */
    private void onGetFileFail(TimeLapseAlbumModel model, TimelapseTask task)
    {
        UIHandler.post(() ->
        {
            loadFinish();
            setViewByConfig();
            if (model != null)
                model.removeAllCallback();
        });
    }

    /**
     * Builds file info from the config alone, with zero placeholders for a video (e.g.
     * "00:00/0kb/" before stream and type). It then shows either a future start time or the
     * generated-files area.
     */
    private void setViewByConfig()
    {
        loadFinish();
        String strGenerate = Utility.getResString(com.mcu.bralerex.R.string.timelapse_generated_file);
        // task type: 0 = photo, 1 = video
        String strDuration = timeLapseConfig.task.eTaskType() == 1 ? "00:00/" : "";
        String strSize = timeLapseConfig.task.eTaskType() == 1 ? "0kb/" : "";
        // stream type: 0 = clear, 1 = fluent, other = balanced
        String strStream = timeLapseConfig.eStreamType() == 1 ?
                Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_fluent) : Utility.getResString(timeLapseConfig.eStreamType() == 0 ? com.mcu.bralerex.R.string.common_clarity_stream_clear : com.mcu.bralerex.R.string.common_clarity_stream_balanced);
        String strType = Utility.getResString((timeLapseConfig.task.eTaskType() == 0) ? com.mcu.bralerex.R.string.common_photo_file_type : com.mcu.bralerex.R.string.common_video_file_type);
        tvFileInfo.setText(strGenerate + strDuration + strSize + strStream + "/" + strType);

        // For a future start, the center view becomes a plain text notice with the formatted real
        // start, and its background is removed so it no longer looks like a button.
        if (getRealStartTime().after(Calendar.getInstance()))
        {
            tvGen.setVisibility(View.GONE);
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setBackground(null);
            tvCenter.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_task_will_start_at), getStartTimeStr()));
        } else
        {
            if (mJustDoneCreate)
            {
                tvCenter.setVisibility(View.GONE);
            } else
            {
                tvCenter.setVisibility(View.VISIBLE);
            }
            tvGen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the summary from the device's reported files. For a video it sums size and duration
     * over all MP4 entries, skipping null slots. Photo tasks show only stream and type.
     */
    private void setFileSizeView(TimelapseTask task)
    {
        String strDuration = "";
        String strSize = "";
        if (task.isVideoType())
        {
            BC_TIMELAPSE_FILE_PAIR_BEAN[] files = task.getMP4Files();
            long timeDuration = 0;
            long fileSize = 0;
            for (BC_TIMELAPSE_FILE_PAIR_BEAN file : files)
            {
                if (file != null)
                {
                    fileSize += file.getFileSize();
                    timeDuration += file.getVideoDuration();
                }
            }
            // With zero files, or only null ones, the totals stay 0 and are formatted as such
            // rather than left blank.
            strSize = Utility.convertCapacity(fileSize);
            strDuration = Utility.getFileTimeStrFromSecond(timeDuration);
        }

        String strStream = timeLapseConfig.eStreamType() == 1 ?
                Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_fluent) : timeLapseConfig.eStreamType() == 0 ? Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_clear) : Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_balanced);
        String strType = Utility.getResString((timeLapseConfig.task.isVideoType()) ? com.mcu.bralerex.R.string.common_video_file_type : com.mcu.bralerex.R.string.common_photo_file_type);

        // The duration and size slots each bring their own slash, so a video reads as label,
        // space, duration/, size/, stream/type; a photo collapses to label, space, stream/type.
        String fileInfo = String.format(Locale.US, "%s %s%s%s/%s",
                Utility.getResString(com.mcu.bralerex.R.string.timelapse_generated_file),
                timeLapseConfig.task.isVideoType() ? strDuration + "/" : "",
                timeLapseConfig.task.isVideoType() ? strSize + "/" : "",
                strStream,
                strType);
        tvFileInfo.setText(fileInfo);
    }

    @Override
    public void onClick(View v)
    {
        // Opens the generated files only after getFileInfo has set mCurrentTask. The task is
        // registered on the edit channel's time-lapse state before the next screen is opened.
        if (v == tvCenter)
        {
            if (mCurrentTask != null)
            {
                getEditChannel().getTimelapse().setEditTimeLapseTask(mCurrentTask);
                // Marks the task as still generating before handing it to the player or album.
                mCurrentTask.setGenerating(true);
                com.android.bc.component.BCFragment targetFragment;
                if (mCurrentTask.isVideoType())
                {
                    targetFragment = new TimeLapseVideoPlayerFragment();
                } else
                {
                    targetFragment = new TimeLapsePhotoAlbumFragment();
                }
                goToFragment(targetFragment);
            }
        } else if (v.getId() == R.id.btn_start)
        {
            // Ending the task needs confirmation. Confirming shows the progress animation and
            // clears the button text until the device answers.
            new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.timelapse_end_task_dialog_title)
                    .setMessage(com.mcu.bralerex.R.string.timelapse_end_task_dialog_msg)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_view_finish, ((dialog, which) ->
                    {
                        dialog.dismiss();

                        //disable config
                        imProgress.setVisibility(View.VISIBLE);
                        imProgress.playAnimation();
                        btnBottom.setText("");

                        Channel channel = GlobalAppManager.getInstance().getEditChannel();
                        // The config change and remote call run in the lambda given to postAsync,
                        // and the result comes back to the second lambda with a complete code.
                        channel.postAsync(() ->
                        {
                            // The shared config object is disabled and put into the channel's
                            // cached list before sending, so the cache matches the request.
                            timeLapseConfig.iEnable(false);
                            BC_TIMELAPSE_CFG_LIST_BEAN listBean = channel.getTimelapse().getTimelapseConfigList();
                            listBean.setConfig(timeLapseConfig);
                            return channel.remoteSetTimeLapseConfig(listBean, timeLapseConfig.getType());
                        }, 2263, (result, completeCode, resultData) ->
                        {
                            // 5: cancelled, 0: succeeded
                            if (5 == completeCode)
                                return;

                            // Any other non-zero code rolls the local config and cached list back
                            // to enabled, so the screen and cache keep showing a running task.
                            if (completeCode != 0)
                            {
                                timeLapseConfig.iEnable(true);
                                channel.getTimelapse().getTimelapseConfigList().setConfig(timeLapseConfig);
                                setFail();
                            } else
                            {
                                // On success the base reload rebuilds the screen from the new
                                // device state, without calling setFail.
                                reload();
                            }
                        });
                    }))
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                    .show();
        }
    }

    /**
     * Puts the end button back as it was before the request and shows a generic failure toast; the
     * config itself is restored by the caller.
     */
    private void setFail()
    {
        imProgress.cancelAnimation();
        imProgress.setVisibility(View.INVISIBLE);
        btnBottom.setText(com.mcu.bralerex.R.string.common_view_finish);
        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
    }

    /**
     * Fixed module name reported to the base fragment.
     */
    @Override
    public String getModuleName()
    {
        return "Timelapse";
    }
}
