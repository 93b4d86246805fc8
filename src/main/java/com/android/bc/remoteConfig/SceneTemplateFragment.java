/*
 * Shows a preset time-lapse plan for the current channel and starts it on the device. The static
 * factory hands in the TimeLapse and a template type. onViewCreated binds the views, loads the
 * channel's live snapshot and fills the summary through setUpView, which runs again each time the
 * fragment becomes visible. The custom-settings sub fragment is given the same TimeLapse object.
 * The start button calls applySettings, which fixes a relative "from now" plan to real calendars,
 * reports analytics events, posts the set command and, on success, opens the task page.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCLoadButton;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SceneTemplateFragment extends BCFragment implements View.OnClickListener {
    private TextView tvDurationTime;
    private TextView tvDuration;
    private TextView tvBatteryHint;
    private TextView tvError;
    private ImageView imBack;
    private ImageView imSnap;
    private LinearLayout llError;
    private TextView tvClickInfo;
    private LinearLayout llUse;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvInteval;
    private TextView tvFileInfo;
    private TextView tvChangSettings; // custom settings
    private BCLoadButton btnStart;
    private TimeLapse timeLapse;
    private int type;
    private Channel channel;
    /**
     * Set when the custom-settings page is opened and never cleared here; doReportEvent uses it to
     * add a "change default settings" event for the template type.
     */
    private boolean mWentCustom;


    /**
     * The type picks the title in setUpView and the analytics events in doReportEvent, where 0 to
     * 5 each have their own events.
     */
    public static BCFragment newInstance(TimeLapse timeLapse, int type) {
        BCFragment fragment = new SceneTemplateFragment();
        ((SceneTemplateFragment) fragment).timeLapse = timeLapse;
        ((SceneTemplateFragment) fragment).type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_scene_template_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDurationTime = (TextView) view.findViewById(R.id.tv_duration_time);
        tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        tvBatteryHint = (TextView) view.findViewById(R.id.tv_battery_hint);
        tvError = (TextView) view.findViewById(R.id.tv_error);
        imBack = (ImageView) view.findViewById(R.id.im_back);
        imSnap = (ImageView) view.findViewById(R.id.im_snap);
        llError = (LinearLayout) view.findViewById(R.id.ll_error);
        llUse =  view.findViewById(R.id.ll_use);
        tvClickInfo = view.findViewById(R.id.tv_click_info);
        tvTitle =  view.findViewById(R.id.tv_title);
        tvTime = view.findViewById(R.id.tv_time);
        tvInteval = view.findViewById(R.id.tv_inteval);
        tvFileInfo = view.findViewById(R.id.tv_file_info);
        tvChangSettings = view.findViewById(R.id.tv_chang_settings);
        btnStart = (BCLoadButton) view.findViewById(R.id.btn_start);
        btnStart.setText(R.string.alarm_siren_custom_settings_page_tap_to_start_record);

        // The period label gets a trailing colon; its value goes into tvDurationTime.
        tvDuration.setText(String.format("%s%s", Utility.getResString(R.string.timelapse_daily_period), ":"));

        tvChangSettings.setOnClickListener(this);
        imBack.setOnClickListener(this);
        // The start button goes straight to applySettings instead of through onClick, so onClick
        // only handles back and custom settings.
        btnStart.setOnClickListener(v-> applySettings());

        // Captured once per view; applySettings posts its command to this channel, while setUpView
        // and doReportEvent read the current global channel again.
        channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        final String snapPath = channel.getChannelLiveSnapPath();
        ImageLoader.getInstance().displayImage("file://" + snapPath, imSnap,  Utility.getIsNightMode() ? AbsViewHolder.DISPLAY_IMAGE_OPTION_NIGHT_MODE : AbsViewHolder.DISPLAY_IMAGE_OPTION,null);

        setUpView();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        setUpView();
    }

    /**
     * Rebuilds every summary text from timeLapse. It can also change timeLapse.to when the start
     * is after the end.
     */
    private void setUpView() {
        DateFormat formatter = SimpleDateFormat.getInstance();

        String durationText = "";
        // The daily period shows only for plans longer than one day. With a valid second duration
        // it runs from the first start to the second end, e.g. 20:00-23:59 plus 00:00-06:00 gives
        // "20:00-06:00".
        if (Utility.moreThanOneDay(timeLapse)) {
            TimeLapse.Duration duration1 = timeLapse.durationList.get(0);
            if (timeLapse.durationList.size() > 1 && timeLapse.durationList.get(1).valid) {
                TimeLapse.Duration duration2 = timeLapse.durationList.get(1);
                durationText = String.format(Locale.US, "%02d:%02d-%02d:%02d", duration1.startHour, duration1.startMinute, duration2.endHour, duration2.endMinute);
            } else {
                durationText = String.format(Locale.US, "%02d:%02d-%02d:%02d", duration1.startHour, duration1.startMinute, duration1.endHour, duration1.endMinute);
            }
        }
        // Single-day plans leave the text empty, so both the label and the value are hidden.
        final boolean empty = "".equals(durationText);
        tvDuration.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvDurationTime.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            tvDurationTime.setText(durationText);
        }
        tvTitle.setText(TimeLapse.getTemplateTitle(type));
        // A nonzero fromNowMinute means the plan starts now and lasts that many minutes, e.g. 90
        // is formatted by getTimeStrFromMinute(90, true). A zero value uses the absolute from/to
        // calendars.
        if (timeLapse.fromNowMinute != 0) {
            String timeInfo;
            if (!timeLapse.isNeverEnd) {
                String timeLen = String.format(Utility.getResString(R.string.timelapse_sometime_later), Utility.getTimeStrFromMinute(timeLapse.fromNowMinute, true));
                timeInfo = String.format(Locale.US, "%s - %s ", Utility.getResString(R.string.timelapse_starttime_now), timeLen);
            } else {
                timeInfo = Utility.getResString(R.string.timelapse_start_now);
            }
            tvTime.setText(timeInfo);
        } else {
            String timeInfo;
            String startTime = formatter.format(timeLapse.from.getTime());
            if (!timeLapse.isNeverEnd) {
                // The end is clamped to the start in the shared object, so the length shows as
                // zero and the stored plan changes too.
                if (timeLapse.from.after(timeLapse.to)) {
                    timeLapse.to = timeLapse.from;
                }
                // The millisecond difference divided by 1000 gives seconds, e.g. a two-hour plan
                // gives 7200.
                String timeLen = Utility.getTimeStrFromSecond((timeLapse.to.getTimeInMillis() - timeLapse.from.getTimeInMillis()) / 1000, true);
                timeInfo = startTime + " - " + String.format(Utility.getResString(R.string.timelapse_sometime_later), timeLen);
            } else {
                timeInfo = String.format(Utility.getResString(R.string.timelapse_start_from_when), startTime);
            }
            tvTime.setText(timeInfo);
        }

        tvInteval.setText(String.format(Utility.getResString(R.string.timelapse_start_at_when), Utility.getTimeStrFromSecond(timeLapse.interval, false)));

        // Time and size parts are dropped for never-ending plans, and the time part also for photo
        // plans (type 0). Each kept part ends with "/" before the quality and file type.
        // streamType 4 is balanced, 0 is clear and any other value is fluent.
        String timeStr = timeLapse.isNeverEnd || timeLapse.type == 0 ? "" : Utility.getTimeStrByTimeLapse(timeLapse) + "/";
        long size = Utility.getSizeByTimeLapse(timeLapse);
        String sizeStr = timeLapse.isNeverEnd ? "" : Utility.convertCapacity(size) + "/";
        tvFileInfo.setText(String.format(Locale.US, "%s %s%s%s/%s", Utility.getResString(R.string.timelapse_estimated_file_info), timeStr, sizeStr, (timeLapse.streamType == 4 ? Utility.getResString(R.string.common_clarity_stream_balanced) : timeLapse.streamType == 0 ? Utility.getResString(R.string.common_clarity_stream_clear) :  Utility.getResString(R.string.common_clarity_stream_fluent)), (timeLapse.type == 0 ? Utility.getResString(R.string.common_photo_file_type) : Utility.getResString(R.string.common_video_file_type))));


        //show battery hint
        boolean isShowDurationHint = GlobalAppManager.getInstance().getCurrentGlobalChannel().getDevice().isBatteryDevice()
                && Utility.getFrameCount(timeLapse) * 3L > 43200L;
        // The hint shows on battery devices when frame count times 3 exceeds 43200: 14401 frames
        // gives 43203 and shows it, 14400 gives exactly 43200 and hides it.
        tvBatteryHint.setVisibility(isShowDurationHint ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_back) {
            onBackPressed();
        } else if (id == R.id.tv_chang_settings) {
            goCustomSettings();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pops back to the previous fragment before the base class handles the press.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void goCustomSettings() {
        // Flagged before navigating so that a later start reports the change event.
        mWentCustom = true;
        goToSubFragment(CustomTimeLapseFragment.newInstance(timeLapse, type));
    }

    private void applySettings() {
        // A relative plan is fixed to concrete dates at start time, e.g. fromNowMinute 120 gives
        // from = now and to = now plus two hours. This runs before doReportEvent, so the
        // construction duration buckets see real dates. fromNowMinute itself is left as it is.
        if (timeLapse.fromNowMinute != 0) {
            //timeLapse is start now, change it to a specific date
            timeLapse.from = Calendar.getInstance();
            Calendar calTo = Calendar.getInstance();
            calTo.add(Calendar.MINUTE, timeLapse.fromNowMinute);
            timeLapse.to = calTo;
        }

        doReportEvent();
        // The command sends the plan with the title as displayed. A send failure and a non-OK
        // response both reach setFail.
        channel.postAsync(new Device.DeviceCommand() {

            @Override
            public int sendCommand() {
                return channel.setTimeLapse(timeLapse, tvTitle.getText().toString());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                setFail();
            }
        }, BC_CMD_E.E_BC_CMD_SET_TIMELAPSE_CFG, new ICallbackDelegate() {

            @Override
            public void resultCallback(Object result, int ccode, Bundle userData) {
                BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
                if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                    setFail();
                    return;
                }
                // The day/night dialog only informs, because its button has no listener, and
                // navigation to the task page goes on at once.
                if (Utility.isCrossDayNight(timeLapse)){
                    new BCDialogBuilder(getContext())
                            .setTitle(R.string.timelapse_day_night_switch_title)
                            .setMessage(R.string.timelapse_day_night_switch_msg)
                            .setPositiveButton(R.string.common_i_got_it_button, null)
                            .show();
                }
                goToSubFragment(TimeLapseTaskFragment.newInstance(timeLapse, true));
            }

        });
        // Loading starts right after posting; only setFail stops it here.
        btnStart.showLoading();
    }

    /**
     * Sends one start event per template type (other types send none), then events for custom
     * edits, end time, file type, stream and overwrite.
     */
    private void doReportEvent() {
        switch (type) {
            case 0:
                reportEvent("startHumanVehicleTask");
                break;
            case 1:
                reportEvent("startCloudTask");
                break;
            case 2:
                reportEvent("startSunriseTask");
                break;
            case 3:
                reportEvent("startSunsetTask");
                break;
            case 4:
                reportEvent("startConstructionTask");

                // Integer division drops partial days, e.g. 5 days 23 hours counts as 5 (within 5
                // days) and 10.5 days counts as 10 (5 to 10 days).
                long totalDurationDays = (timeLapse.to.getTimeInMillis() - timeLapse.from.getTimeInMillis()) / 86400000L;
                if (totalDurationDays <= 5) {
                    reportEvent("startConstructionTaskWithin5Days");
                } else if (totalDurationDays <= 10) {
                    reportEvent("startConstructionTaskFrom5to10Days");
                } else if (totalDurationDays <= 30) {
                    reportEvent("startConstructionTaskFrom10to30Days");
                } else if (totalDurationDays <= 60) {
                    reportEvent("startConstructionTaskFrom30to60Days");
                } else if (totalDurationDays <= 120) {
                    reportEvent("startConstructionTaskFrom60to120Days");
                } else {
                    reportEvent("startConstructionTaskMoreThan120Days");
                }

                break;
            case 5:
                reportEvent("startBloomingTask");
                break;
            default:
                break;
        }

        // Only when the custom-settings page was opened from this fragment.
        if (mWentCustom) {
            switch (type) {
                case 0: {
                    reportEvent("changeHumanVehicleDefaultSettings");
                }
                break;
                case 1: {
                    reportEvent("changeCloudDefaultSettings");
                }
                break;
                case 2: {
                    reportEvent("changeSunriseDefaultSettings");
                }
                break;
                case 3: {
                    reportEvent("changeSunsetDefaultSettings");
                }
                break;
                case 4: {
                    reportEvent("changeConstructionDefaultSettings");
                }
                break;
                case 5: {
                    reportEvent("changeBloomingDefaultSettings");
                }
                break;
            }
        }

        reportEvent(timeLapse.isNeverEnd ? "noEndTimeWhenStartTask" : "hasEndTimeWhenStartTask");

        // Here type 1 is video and any other value is photo, while setUpView treats only 0 as
        // photo.
        reportEvent(timeLapse.type == 1 ? "startVideoTask" : "startPhotoTask");

        // Clear is reported only if the channel supports the extended stream. Fluent here means
        // streamType 1 only, and balanced (4) reports nothing.
        if (timeLapse.streamType == 0) {
            if (GlobalAppManager.getInstance().getCurrentGlobalChannel().getIsSupportExtenStream()) {
                reportEvent("changeToClearWhenStartTask");
            }
        } else if (timeLapse.streamType == 1) {
            reportEvent("changeToFluentWhenStartTask");
        }

        if (timeLapse.overwrite) {
            reportEvent("overlapseWhenStartTask");
        }
    }

    /**
     * Shared by the send failure and the non-OK response: it ends the button spinner and shows a
     * generic failure toast.
     */
    private void setFail() {
        btnStart.stopLoading();
        Utility.showToast(R.string.common_operate_failed);
    }

    @Override
    public String getModuleName() {
        return "Timelapse";
    }
}
