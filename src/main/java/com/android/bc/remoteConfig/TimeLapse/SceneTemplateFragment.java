/*
 * Shows a summary of a preset time-lapse configuration and lets the user either start it on the
 * device or open the custom settings screen. newInstance stores the config and template type and,
 * when an edit channel exists, puts the config into that channel's time-lapse config list.
 * setUpView fills every summary view from the config, both when the view is created and each time
 * the fragment becomes visible again, so it re-reads the same config object that is handed to
 * CustomTimeLapseFragment. Tapping start runs applySettings, which sends the whole list
 * asynchronously and then either opens the task screen or reports failure.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_DURATION_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCLoadButton;
import com.bc.library.memorycache.BitmapFileManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SceneTemplateFragment extends BCFragment implements View.OnClickListener {

    /**
     * Template type; it picks the title, is sent with the remote set call and is passed on to the
     * custom settings fragment.
     */
    private int type;
    private BC_TIMELAPSE_CFG_BEAN timeLapse;
    /**
     * The edit channel's config list with timeLapse set into it; applySettings sends this whole
     * list, and it stays null when newInstance found no edit channel.
     */
    private BC_TIMELAPSE_CFG_LIST_BEAN configList;



    private TextView tvDurationTime;
    private TextView tvDuration;
    private ImageView imBack;
    private TextView tvBatteryHint;
    private ImageView imSnap;
    private LinearLayout llError;
    private TextView tvError;
    private TextView tvClickInfo;
    private LinearLayout llUse;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvInteval;
    private TextView tvFileInfo;
    private TextView tvChangSettings;
    private BCLoadButton btnStart;
    private Channel channel;

    private boolean mWentCustom;

    /**
     * Fields are assigned straight onto the new instance, not through an arguments bundle, and the
     * config list lookup happens here, before any view exists.
     */
    public static BCFragment newInstance(BC_TIMELAPSE_CFG_BEAN timeLapse, int type) {
        SceneTemplateFragment fragment =new SceneTemplateFragment();
        fragment.timeLapse = timeLapse;
        fragment.type = type;
        Channel channel = fragment.getEditChannel();
        if (channel != null) {
            BC_TIMELAPSE_CFG_LIST_BEAN configList = channel.getTimelapse().getTimelapseConfigList();
            if (configList != null) {
                configList.setConfig(timeLapse);
            }
            fragment.configList = configList;
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_scene_template_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDurationTime = view.findViewById(R.id.tv_duration_time);
        tvDuration = view.findViewById(R.id.tv_duration);
        tvBatteryHint = view.findViewById(R.id.tv_battery_hint);
        imBack = view.findViewById(R.id.im_back);
        imSnap = view.findViewById(R.id.im_snap);
        llError = view.findViewById(R.id.ll_error);
        tvError = view.findViewById(R.id.tv_error);
        tvClickInfo = view.findViewById(R.id.tv_click_info);
        llUse = view.findViewById(R.id.ll_use);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTime = view.findViewById(R.id.tv_time);
        tvInteval = view.findViewById(R.id.tv_inteval);
        tvFileInfo = view.findViewById(R.id.tv_file_info);
        tvChangSettings = view.findViewById(R.id.tv_chang_settings);
        btnStart = view.findViewById(R.id.btn_start);

        btnStart.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_tap_to_start_record);
        // The daily period label is the resource text with a colon appended.
        tvDuration.setText(String.format("%s%s", Utility.getResString(com.mcu.bralerex.R.string.timelapse_daily_period), ":"));
        tvChangSettings.setOnClickListener(this);
        imBack.setOnClickListener(this);
        btnStart.setOnClickListener(btn -> {
            applySettings();
        });



        // The channel supplies the live snapshot below, and applySettings posts the remote call
        // through it.
        channel = GlobalAppManager.getInstance().getEditChannel();

        final String snapPath = channel != null ? channel.getChannelLiveSnapPath() : null;


        // Posted so the image is set once the view has been laid out. With no snapshot path a
        // stock background is stretched to fit; with one, the cached bitmap is used, and only a
        // non-square bitmap is forced to FIT_XY, so a square one keeps the layout's scale type.
        imSnap.post(() -> {
            if (snapPath == null) {
                imSnap.setScaleType(ImageView.ScaleType.FIT_XY);
                imSnap.setImageResource(com.mcu.bralerex.R.drawable.devices_ipc_channel_1_bg);
            } else {
                Bitmap snap = BitmapFileManager.getInstance().get(snapPath);
                if (snap != null && snap.getHeight() != snap.getWidth()) {
                    imSnap.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                imSnap.setImageBitmap(snap);

            }
        });
        setUpView();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        setUpView();
    }

    /**
     * Rebuilds all text from timeLapse each time it runs; it can also change timeLapse itself when
     * the start lies after the end.
     */
    private void setUpView() {
        final DateFormat fmt = SimpleDateFormat.getInstance();

        boolean showDuration = false;
        String durationString = "";

        // The daily period is shown only for configs spanning more than one day whose first
        // duration is valid; a start of 8:05 and an end of 18:30 gives "08:05-18:30".
        boolean needShowDuration = timeLapse.moreThanOneDay();
        if (needShowDuration && timeLapse.durations[0].valid()) {
            BC_TIMELAPSE_DURATION_BEAN duration = timeLapse.durations[0];
            String detailTime = String.format(Locale.US, "%02d:%02d-%02d:%02d",
                    duration.start().iHour, duration.start().iMinute,
                    duration.end().iHour, duration.end().iMinute);
            showDuration = true;
            durationString = detailTime;
        }

        tvDuration.setVisibility(showDuration ? View.VISIBLE : View.GONE);
        tvDurationTime.setVisibility(showDuration ? View.VISIBLE : View.GONE);
        if (showDuration) {
            tvDurationTime.setText(durationString);
        }

        tvTitle.setText(BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(type));
        // A nonzero fromNowMinute marks a relative config: a finite one reads "start now - N
        // later", with N built from the minute count, and a never-ending one reads just "start
        // now". Otherwise the absolute start time is formatted.
        if (timeLapse.fromNowMinute != 0) {
            if (!timeLapse.neverEnd()) {
                String laterTime = Utility.getTimeStrFromMinute(timeLapse.fromNowMinute, true);
                laterTime = String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_sometime_later), laterTime);
                tvTime.setText(String.format(Locale.US, "%s - %s ", Utility.getResString(com.mcu.bralerex.R.string.timelapse_starttime_now), laterTime));
            } else {
                tvTime.setText(Utility.getResString(com.mcu.bralerex.R.string.timelapse_start_now));
            }
        } else {
            String startTime = fmt.format(timeLapse.startTime.getCalendar().getTime());
            if (!timeLapse.neverEnd()) {
                // A start after the end is pulled back to the end inside the config itself, so the
                // summary never shows a negative span and later screens see the corrected start.
                if (timeLapse.startTime.getCalendar().after(timeLapse.endTime.getCalendar())) {
                    timeLapse.startTime.set(timeLapse.endTime);
                    startTime = fmt.format(timeLapse.startTime.getCalendar().getTime());
                }
                String laterTime = Utility.getTimeStrFromSecond(timeLapse.getDuration(),true);
                startTime += " - " + String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_sometime_later), laterTime);
            } else {
                startTime = String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_start_from_when), startTime);
            }
            tvTime.setText(startTime);
        }
        tvInteval.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_start_at_when), Utility.getTimeStrFromSecond(timeLapse.iInterval(),false)));

        // task type 0 is photo capture
        String fileCount = "";
        // Per the comment above, photo tasks have type 0, so the time part of the estimate appears
        // only for finite non-photo tasks.
        if (!timeLapse.neverEnd() && timeLapse.task.eTaskType() != 0) {
            fileCount = timeLapse.getTimeString() + "/";
        }
        String sizeStr = "";
        // The size is always computed, but it is only shown when the task has an end, because a
        // never-ending task has no finite total.
        long totalSize = timeLapse.getSizeByTimeLapse(getEditChannel());
        if (!timeLapse.neverEnd()) {
            sizeStr = Utility.convertCapacity(totalSize) + "/";
        }

        String streamStr = "";
        // Stream type 4 maps to balanced and 0 maps to clear; any other value shows as fluent.
        if (timeLapse.eStreamType() == 4) {
            streamStr = Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_balanced);
        } else if (timeLapse.eStreamType() == 0) {
            streamStr = Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_clear);
        } else {
            streamStr = Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_fluent);
        }

        String fileType = "";
        if (timeLapse.task.eTaskType() == 0) {
            fileType = Utility.getResString(com.mcu.bralerex.R.string.common_photo_file_type);
        } else {
            fileType = Utility.getResString(com.mcu.bralerex.R.string.common_video_file_type);
        }
        // For a finite video task the text reads label, time, "/", size, "/", stream, "/", file
        // type; for a never-ending photo task it shrinks to label, stream, "/", file type.
        tvFileInfo.setText(String.format(Locale.US, "%s %s%s%s/%s", Utility.getResString(com.mcu.bralerex.R.string.timelapse_estimated_file_info),fileCount, sizeStr, streamStr, fileType ));

        long frame = timeLapse.getFrameCount();
        // 43200 s is 12 hours at three seconds per frame, so battery devices get the hint above
        // 14400 frames. With no edit channel the hint stays hidden.
        Channel editChannel = GlobalAppManager.getInstance().getEditChannel();
        boolean hint = editChannel != null && editChannel.getDevice().isBatteryDevice()
                && frame * 3 > 43200;//12 hours
        tvBatteryHint.setVisibility(hint? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            onBackPressed();
        } else if (id == R.id.tv_chang_settings) {
            goCustomSettings();
        }
    }

    @Override
    public boolean onBackPressed() {
        // backToLastFragment runs before the base handler, and the base handler's result is what
        // gets returned.
        backToLastFragment();
        return super.onBackPressed();
    }


    private void goCustomSettings() {
        mWentCustom = true;
        goToSubFragment(CustomTimeLapseFragment.newInstance(timeLapse, type));
    }

    /**
     * A relative config becomes an absolute window right before sending: fromNowMinute 90 at 10:00
     * gives a start of 10:00 and an end of 11:30. The callback runs on a nonzero code as a
     * failure; code 0 counts as success.
     */
    private void applySettings() {
        if (timeLapse.fromNowMinute != 0) {
            timeLapse.startTime.set(Calendar.getInstance());
            Calendar endTime = Calendar.getInstance();
            endTime.add(Calendar.MINUTE, timeLapse.fromNowMinute);
            timeLapse.endTime.set(endTime);
        }

        channel.postAsync( () -> {
            return channel.remoteSetTimeLapseConfig(configList, type);
        }, 2263, (data, code, id) -> {
            if (code != 0) {
                setFail();
            } else {
                // The day/night notice is shown without waiting for it to be dismissed; navigation
                // to the task screen goes ahead in the same step.
                if (timeLapse.isCrossDayNight()) {
                    new BCDialogBuilder(getContext())
                            .setTitle(com.mcu.bralerex.R.string.timelapse_day_night_switch_title)
                            .setMessage(com.mcu.bralerex.R.string.timelapse_day_night_switch_msg)
                            .setPositiveButton(com.mcu.bralerex.R.string.common_i_got_it_button, null)
                            .show();

                }
                goToSubFragment(TimeLapseContainerFragment.Companion.newInstance(TimeLapseTaskFragment.newInstance(timeLapse, true)));
            }
        });

        // The loading state starts after the call is queued, and the shown code stops it only in
        // setFail.
        btnStart.showLoading();
    }

    /**
     * Failure path: stops the start button's loading state and shows a generic "operation failed"
     * toast, so the user can tap start again.
     */
    private void setFail() {
        btnStart.stopLoading();
        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
    }

    @Override
    public String getModuleName() {
        return "Timelapse";
    }
}
