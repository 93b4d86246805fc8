/*
 * Lets the user view and edit one custom time-lapse task: start time, total duration, an optional
 * daily recording window, interval, stream quality and file type, shown as rows in a recycler
 * list. The task object either arrives through newInstance or is fetched from the current channel
 * by getData. Every edit, here or in a sub-fragment, changes that same object in place and then
 * calls getListItems again, which rebuilds the rows and refreshes the hint and size texts through
 * refreshOtherPart. Back navigation rolls the object back to a snapshot, while saving either sends
 * it to the device or only caches it.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.PeriodItem;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_DURATION_BEAN;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnItemEventListener so that row taps come back through onItemEvent, keyed by the
 * row's label text.
 */
public class CustomTimeLapseFragment extends BCFragment implements OnItemEventListener {

    /**
     * These labels serve both as row titles and as the keys that onItemEvent compares taps
     * against, so each row's key must equal one of these strings.
     */
    private static final String START_RECODE_TIME = Utility.getResString(R.string.timelapse_start_at);
    private static final String DURATION = Utility.getResString(R.string.common_Duration);
    private static final String INTERVAL = Utility.getResString(R.string.common_Interval);
    private static final String STREAM = Utility.getResString(R.string.remote_config_page_video_section_quality_label);
    private static final String FILE_TYPE = Utility.getResString(R.string.ftp_upload_settings_page_upload_content);

    private BCNavigationBar nav;
    private RemoteDisplayDialog mDialog;
    private BCRemoteRecyclerAdapter mAdapter;

    private TextView tvBatteryHint;
    private LoadDataView loadDataView;
    private RecyclerView rcy;
    private TextView tvInfo;
    /**
     * Daily window shown in the period row; set only when that row is built, and edited by the
     * time picker in onChoseTimeClick.
     */
    private TimeLapse.Duration mD;//timeLapse Duration

    /**
     * Template index: it picks the title and the cache key in TimeLapse.TEMPLATE_TITLE_SDK, and
     * the value 6 makes saving send the task to the device.
     */
    private int type;
    /**
     * Set once the fragment has paused and never reset; saveConfig then reports an extra event.
     */
    private boolean mWentOther;
    private TimeLapse timeLapse;

    /**
     * Picker columns, built on first use: 24 hours, and for each hour its own 0 to 59 minute list.
     */
    private ArrayList<Integer> mHours;
    private ArrayList<List<Integer>> mMinutes;
    private OptionsPickerView<Integer> pvOptions;

    /**
     * Clone taken in onViewCreated when a task was passed in; onBackPressed restores the task from
     * it.
     */
    private TimeLapse mToRestore;

    /**
     * Fields are set directly instead of through arguments; a null timeLapse makes onViewCreated
     * fetch the task from the device.
     */
    public static BCFragment newInstance(TimeLapse timeLapse, int type) {
        CustomTimeLapseFragment fragment = new CustomTimeLapseFragment();
        fragment.timeLapse = timeLapse;
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvBatteryHint = view.findViewById(R.id.tv_battery_hint);
        loadDataView = view.findViewById(R.id.load_data_view);
        nav = view.findViewById(R.id.nav);
        nav.setTitle(TimeLapse.getTemplateTitle(type));
        rcy = view.findViewById(R.id.rcy);
        tvInfo = view.findViewById(R.id.tv_info);
        nav.showEditMode((v) -> {
            onBackPressed();
        }, (v) -> {
            saveConfig();
        });

        // In template 6 the right button reads as a start action, matching the device call in
        // saveConfig.
        if (type == 6) {
            nav.getRightTextView().setText(R.string.alarm_siren_custom_settings_page_tap_to_start_record);
        }

        // The adapter is created before any data is known; getListItems returns an empty list
        // while timeLapse is null.
        rcy.setAdapter(mAdapter = new BCRemoteRecyclerAdapter(getListItems()));
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemEventListener(this);
        // A passed-in task needs no loading, so its snapshot is taken at once and the loading view
        // is hidden.
        if (null != timeLapse) {
            mToRestore = timeLapse.clone();
            loadDataView.setVisibility(View.GONE);
        } else {
            loadDataView.setLoading();
            // Retry shows the loading state again and repeats the same fetch.
            loadDataView.setRetryListener(v -> {
                loadDataView.setLoading();
                getData();
            });
            getData();
        }
    }

    /**
     * Posts an async get-config command to the current channel. Both a send failure (onFail) and a
     * non-OK response show the failed state; on success the rows are rebuilt through
     * onFragmentVisible.
     */
    private void getData() {
        final Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        channel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return channel.getTimeLapseConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E code, int rsp) {
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }, BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG, (deviceStat, rspCode, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            } else {
                loadDataView.setVisibility(View.GONE);
                // The fragment now points at the channel's own TimeLapse object, so later edits
                // change that object directly.
                timeLapse = channel.mTimeLapse;
                onFragmentVisible();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_time_lapse_fragment, container, false);
    }

    /**
     * Runs again when returning from a sub-fragment, so changes made there to the shared timeLapse
     * appear in the rows.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (null != timeLapse) {
            mAdapter.loadData(getListItems());
        }
    }

    /**
     * Builds the rows from timeLapse and, as side effects, updates the hint texts, pushes an
     * earlier end time up to the start, marks period entries from index 2 on invalid, and may
     * rewrite streamType.
     */
    private List getListItems() {
        List items = new ArrayList();
        if (null == timeLapse) return items;
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (null == channel) return items;


        // Writes to tvBatteryHint, tvInfo and nav, so the first call must come after the view
        // lookups in onViewCreated.
        refreshOtherPart();

        items.add(new GroupTitleItem(TimeLapse.getTemplateTitle(type)));
        String time;
        String duration;
        // A nonzero fromNowMinute means the task starts now and runs that many minutes; otherwise
        // the absolute from and to calendars apply.
        if (timeLapse.fromNowMinute != 0) {
            time = Utility.getResString(R.string.timelapse_starttime_now);
            duration = timeLapse.isNeverEnd ?
                    Utility.getResString(R.string.timelapse_no_end_time)
                    : Utility.getTimeStrFromMinute(timeLapse.fromNowMinute, true);
        } else {
            time = SimpleDateFormat.getInstance().format(timeLapse.from.getTime());
            if (timeLapse.isNeverEnd) {
                duration = Utility.getResString(R.string.timelapse_no_end_time);
            } else {
                // Moving the end up to the start keeps the duration from going negative; this
                // changes timeLapse.to itself, not only the text.
                if (timeLapse.from.after(timeLapse.to)) {
                    timeLapse.to = (Calendar) timeLapse.from.clone();
                }
                // Example: from 10:00 to 12:30 on the same day gives 9000000 ms, so durSec is
                // 9000.
                long durSec = (timeLapse.to.getTime().getTime() - timeLapse.from.getTime().getTime()) / 1000;
                duration = Utility.getTimeStrFromSecond(durSec, true);
            }


        }
        items.add(new RemoteSubItem(false, START_RECODE_TIME, START_RECODE_TIME, time));
        items.add(new RemoteSubItem(true, DURATION, DURATION, duration));
        TimeLapse.Duration duration1 = null;
        // A valid second entry is merged with the first into one window, start from the first and
        // end from the second; 22:00 to 23:59:59 plus 00:00 to 06:00 shows as 22:00 to 06:00,
        // which undoes the split made in onChoseTimeClick.
        if (timeLapse.durationList.size() > 0) {
            duration1 = timeLapse.durationList.get(0);
            if (timeLapse.durationList.size() > 1 && timeLapse.durationList.get(1).valid) {
                TimeLapse.Duration durationEnd = timeLapse.durationList.get(1);
                duration1 = new TimeLapse.Duration(duration1.startHour, duration1.startMinute, duration1.startSecond,
                        durationEnd.endHour, durationEnd.endMinute, durationEnd.endSecond, duration1.valid);
            }

            // Only the first two entries describe the window, so any later ones are marked
            // invalid.
            for (int i = 2; i < timeLapse.durationList.size(); i++) {
                timeLapse.durationList.get(i).valid = false;
            }

        }
        // a daily period is only shown when the task lasts at least one day
        if (timeLapse.isNeverEnd
                || timeLapse.fromNowMinute >= 1440
                || timeLapse.fromNowMinute == 0
                && timeLapse.to.getTime().getTime() - timeLapse.from.getTime().getTime() >= 86400000L) {
            // && binds tighter than ||, so the from/to span is checked only when fromNowMinute is
            // 0; a 120 minute task starting now gets no period row. mD may be a new merged object,
            // so picker edits reach durationList only by rebuilding it.
            mD = duration1;
            items.add(new BlankItem());
            // The window is copied into a bean, which is what PeriodItem displays.
            BC_TIMELAPSE_DURATION_BEAN period = new BC_TIMELAPSE_DURATION_BEAN();
            period.set(duration1.startHour, duration1.startMinute, duration1.startSecond,
                    duration1.endHour, duration1.endMinute, duration1.endSecond, duration1.valid);
            items.add(new PeriodItem(period));
        }
        items.add(new BlankItem());
        // The interval is held in seconds.
        items.add(new RemoteSubItem(false, INTERVAL, INTERVAL, Utility.getTimeStrFromSecond(timeLapse.interval, false)));

        if (timeLapse.type == 0 && !channel.getIsSupportMainStreamSnap()) {//如果选的是图片，而且之前选过clear清晰度，那就把它换成fluent
            // streamType 0 is the stream labelled clear; here it is changed to 1 on the task
            // itself, so the change stays even if the stream dialog is never opened. In this
            // branch only values 1 and 4 add a stream row.
            if (timeLapse.streamType == 0) {
                timeLapse.streamType = 1;
            }
            if (timeLapse.streamType == 1) {
                items.add(new RemoteSubItem(false, STREAM, STREAM, Utility.getResString(R.string.common_clarity_stream_fluent), true));
            } else if (timeLapse.streamType == 4) {
                items.add(new RemoteSubItem(false, STREAM, STREAM, Utility.getResString(R.string.common_clarity_stream_balanced)));
            }
        } else {
            // Mapping: 0 is clear, 1 is fluent, and any other value is shown as balanced.
            items.add(new RemoteSubItem(false, STREAM, STREAM, (timeLapse.streamType == 0 ?
                    Utility.getResString(R.string.common_clarity_stream_clear) : (timeLapse.streamType == 1 ?
                    Utility.getResString(R.string.common_clarity_stream_fluent) : Utility.getResString(R.string.common_clarity_stream_balanced)))));
        }
        // type 0 is photo and any other value is video, the same test used in refreshOtherPart and
        // showStreamDialog.
        items.add(new RemoteSubItem(true, FILE_TYPE, FILE_TYPE, Utility.getResString(timeLapse.type == 0 ?
                R.string.common_photo_file_type : R.string.common_video_file_type)));
        return items;

    }

    /**
     * Counts frames in one day. First it takes the whole task span in seconds (Long.MAX_VALUE when
     * the task never ends). If that span is at least a day, it uses the valid daily window
     * instead, or else a full day, then divides by the interval. Example: a 30 minute task
     * starting now with a 5 s interval gives 1800 / 5 = 360.
     */
    public static long getFrameCountADay(TimeLapse timeLapse) {
        long firstPeriod = 0;
        if (timeLapse.isNeverEnd) {
            firstPeriod = Long.MAX_VALUE;
        } else {
            if (timeLapse.fromNowMinute > 0) {
                firstPeriod = timeLapse.fromNowMinute * 60;
            } else {
                Calendar from = timeLapse.from;
                firstPeriod = (timeLapse.to.getTimeInMillis() - from.getTimeInMillis()) / 1000;
            }
        }
        if (firstPeriod >= 86400L) {
            if (null != timeLapse.durationList
                    && timeLapse.durationList.size() > 0
                    && timeLapse.durationList.get(0).valid) {
                TimeLapse.Duration duration = timeLapse.durationList.get(0);
                // One hour is moved into the minute term so it stays nonnegative. Example: a
                // window from 08:30 to 17:15 gives (17 - 8 - 1) * 3600 + (15 + 60 - 30) * 60 =
                // 31500 s, and a 10 s interval gives 3150.
                firstPeriod = (duration.endHour - duration.startHour - 1) * 3600
                        + (duration.endMinute + 60 - duration.startMinute) * 60;
            } else {
                firstPeriod = 86400L;
            }
        }

        return firstPeriod / timeLapse.interval;
    }

    /**
     * Refreshes the text under the list: a battery or photo-limit hint, the estimated length and
     * size, and whether the save button is enabled.
     */
    private void refreshOtherPart() {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        long frameCount;
        boolean showBatteryTip = false;
        if (!timeLapse.isNeverEnd) {
            // The battery tip needs a battery device and frameCount * 3 above 43200; for example
            // 20000 frames give 60000 and show the tip. Tasks that never end show no tip.
            frameCount = Utility.getFrameCount(timeLapse);
            showBatteryTip = channel.getDevice().isBatteryDevice() && frameCount * 3 > 43200;
        }
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        // For photo tasks, a daily frame count above the device's photo limit takes over the hint
        // text and disables saving until the settings change.
        if (timeLapse.type == 0
                && timeLapse.getMaxPhotoCount(device) < getFrameCountADay(timeLapse)) {
            tvBatteryHint.setVisibility(View.VISIBLE);
            tvBatteryHint.setText(String.format(Utility.getResString(R.string.timelapse_photo_num_exceeds), "" + timeLapse.getMaxPhotoCount(device)));
            nav.getRightTextView().setEnabled(false);
        } else {
            tvBatteryHint.setText(R.string.timelapse_battery_consumption_tip);
            tvBatteryHint.setVisibility(showBatteryTip ? View.VISIBLE : View.GONE);
            nav.getRightTextView().setEnabled(true);
        }

        long size;
        String tip = "";
        // A task with no end has no estimate; the tip stays empty and tvInfo is hidden further
        // down.
        if (timeLapse.isNeverEnd) {
            size = 0;
        } else {
            size = Utility.getSizeByTimeLapse(timeLapse);
        }


        if (!timeLapse.isNeverEnd) {
            // Video tasks show the estimated output length and the size on two lines; photo tasks
            // show only the size.
            if (timeLapse.type == 1) {
                tip = String.format(Locale.US, "%s %s \r\n%s %s",
                        Utility.getResString(R.string.timelapse_estimated_length), Utility.getTimeStrByTimeLapse(timeLapse),
                        Utility.getResString(R.string.timelapse_estimated_file_size), Utility.convertCapacity(size));
            } else {
                tip = String.format(Locale.US, "%s %s", Utility.getResString(R.string.timelapse_estimated_file_size), Utility.convertCapacity(size));
            }
        }
        tvInfo.setText(tip);
        // Above this size a tappable link is added to the tip, and tapping it opens a dialog
        // explaining the limit.
        if (size > 304857600L) {
            String hint = Utility.getResString(R.string.timelapse_file_too_large);
            String to = String.format("%s %s", tip, hint);
            Utility.buildLinkTextView(tvInfo, to, hint, R.color.remote_blue_text,
                    (v) -> {
                        new BCDialogBuilder(getContext()).setTitle(R.string.timelapse_file_too_large)
                                .setMessage(R.string.timelapse_file_too_large_help)
                                .setPositiveButton(R.string.common_i_got_it_button, null).show();
                    });
        }
        // Visibility follows the final text, so an empty tip hides the view.
        tvInfo.setVisibility(TextUtils.isEmpty(tvInfo.getText()) ? View.GONE : View.VISIBLE);

    }

    /**
     * Any pause, for any reason, counts as having gone elsewhere before saving.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWentOther = true;
    }

    /**
     * In template 6 the task is enabled and sent to the device, and the task screen opens on
     * success. Any other template is only cached by key before returning to the previous screen.
     */
    private void saveConfig() {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (type == 6) {
            timeLapse.isEnable = true;
            channel.postAsync(new Device.DeviceCommand() {
                @Override
                public int sendCommand() {
                    reportEvent("startCustiomizeTask");
                    if (mWentOther) {
                        reportEvent("changeCustomizeDefaultSettings");
                    }
                    // Inside sendCommand, a start of now becomes absolute times at the moment of
                    // sending; for example 90 minutes at 14:00 becomes 14:00 to 15:30, and
                    // fromNowMinute is cleared.
                    if (timeLapse.fromNowMinute != 0) {
                        timeLapse.from = Calendar.getInstance();
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MINUTE, timeLapse.fromNowMinute);
                        timeLapse.to = calendar;
                        timeLapse.fromNowMinute = 0;
                    }
                    return channel.setTimeLapse(timeLapse, Utility.getResString(R.string.common_setup));
                }

                @Override
                public void onFail(BC_DEVICE_STATE_E code, int rsp) {
                    failToSet();
                }
            }, BC_CMD_E.E_BC_CMD_SET_TIMELAPSE_CFG, (deviceStat, rspCode, bundle) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                    failToSet();
                } else {
                    //跨昼夜
                    if (Utility.isCrossDayNight(timeLapse)) {
                        // This dialog only informs the user; caching and navigation go ahead
                        // either way.
                        new BCDialogBuilder(getContext()).setTitle(R.string.timelapse_day_night_switch_title)
                                .setMessage(R.string.timelapse_day_night_switch_msg)
                                .setPositiveButton(R.string.common_i_got_it_button, null).show();
                    }
                    // The cache key comes from the template table, so type must be a valid index
                    // into TEMPLATE_TITLE_SDK.
                    GlobalAppManager.getInstance().putTimeLapseCacheByKey(TimeLapse.TEMPLATE_TITLE_SDK[type], timeLapse);
                    goToSubFragment(TimeLapseTaskFragment.newInstance(timeLapse, true));
                }
            });
            // The progress shows once the command is posted; failToSet stops it on either failure
            // path.
            nav.showProgress();
        } else {
            GlobalAppManager.getInstance().putTimeLapseCacheByKey(TimeLapse.TEMPLATE_TITLE_SDK[type], timeLapse);
            hideSoftInput();
            backToLastFragment();
        }
    }

    /**
     * Shared by send failure and a non-OK response: shows a toast and stops the progress so the
     * user can try again.
     */
    private void failToSet() {
        Utility.showToast(Utility.getResString(R.string.common_operate_failed));
        nav.stopProgress();
    }

    /**
     * Each back press closes the topmost overlay first, the picker and then the stream or
     * file-type dialog, and returns true. Only when neither is showing does it roll back and
     * leave.
     */
    @Override
    public boolean onBackPressed() {
        if (null != pvOptions && pvOptions.isShowing()) {
            pvOptions.dismiss();//优先关掉优先选择器
            return true;
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            return true;
        }
        if (null != timeLapse) {
            // Sub-fragments edit this same object, so restoring here also undoes changes made in
            // them.
            timeLapse.restore(mToRestore);
        }
        hideSoftInput();
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Clear is offered only when the channel supports main-stream snapshots or the task records
     * video, balanced only when extended streams are supported, and fluent always. The dialog does
     * not open if fewer than two choices remain.
     */
    private void showStreamDialog() {
        ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel> resolutionList = new ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel>();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        boolean isSupportExtenStream = channel.getIsSupportExtenStream();

        boolean mainStream = channel.getIsSupportMainStreamSnap() || timeLapse.type != 0;
        if (mainStream) {
            resolutionList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(Utility.getResString(R.string.common_clarity_stream_clear),
                    "", timeLapse.streamType == 0, view -> {
                mDialog.dismiss();
                timeLapse.streamType = 0;
                mAdapter.loadData(getListItems());
            }));
        }
        if (isSupportExtenStream) {
            resolutionList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(Utility.getResString(R.string.common_clarity_stream_balanced),
                    "", timeLapse.streamType == 4, view -> {
                mDialog.dismiss();
                timeLapse.streamType = 4;
                mAdapter.loadData(getListItems());
            }));

        }

        resolutionList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(Utility.getResString(R.string.common_clarity_stream_fluent),
                "", timeLapse.streamType == 1, view -> {
            mDialog.dismiss();
            timeLapse.streamType = 1;
            // Choosing fluent raises any interval below 4 s up to 4 s before the rows are rebuilt.
            if (timeLapse.interval < 4) {
                timeLapse.interval = 4;
            }
            mAdapter.loadData(getListItems());
        }));

        //只有一个选项时不显示
        if (resolutionList.size() < 2) return;
        mDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.remote_config_page_video_section_quality_label))
                .setRecyclerViewAdapter(resolutionList)
                .create();
        mDialog.show();
    }

    /**
     * Changing the file type rebuilds the rows, and that rebuild can also move a photo task off
     * the clear stream.
     */
    private void showFileTypeDialog() {
        ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel> resolutionList = new ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel>();
        resolutionList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(Utility.getResString(R.string.common_video_file_type),
                "", timeLapse.type == 1, view -> {
            mDialog.dismiss();
            timeLapse.type = 1;
            mAdapter.loadData(getListItems());
        }));
        resolutionList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(Utility.getResString(R.string.common_photo_file_type),
                "", timeLapse.type == 0, view -> {
            mDialog.dismiss();
            timeLapse.type = 0;
            mAdapter.loadData(getListItems());
        }));

        mDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.ftp_upload_settings_page_upload_content))
                .setRecyclerViewAdapter(resolutionList)
                .create();
        mDialog.show();
    }


    /**
     * Routes row taps by label. "PeriodHolder" is the period row's key, and its isDown flag is
     * passed on as isLeft to choose the start or end side.
     */
    @Override
    public void onItemEvent(String item, boolean isDown, Bundle arg) {
        if (START_RECODE_TIME.equals(item)) {
            // The start time editor needs absolute times, so a start of now becomes from = now and
            // to = now plus fromNowMinute, the same change saveConfig makes.
            if (timeLapse.fromNowMinute != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, timeLapse.fromNowMinute);
                timeLapse.from = Calendar.getInstance();
                timeLapse.to = calendar;
                timeLapse.fromNowMinute = 0;
            }
            goToSubFragment(StartRecordTimeFragment.newInstance(timeLapse));
        } else if (DURATION.equals(item)) {
            goToSubFragment(TimeLapseDurationFragment.newInstance(timeLapse));
        } else if ("PeriodHolder".equals(item)) {
            onChoseTimeClick(isDown);
        } else if (INTERVAL.equals(item)) {
            goToSubFragment(TimeLapseIntervalFragment.newInstance(timeLapse));
        } else if (STREAM.equals(item)) {
            showStreamDialog();
        } else if (FILE_TYPE.equals(item)) {//选择fileType
            showFileTypeDialog();
        }
    }

    /**
     * Opens an hour and minute picker set to the current start or end of mD. On confirm it writes
     * that side of mD, then replaces durationList in place: one entry, or two when the window
     * crosses midnight. It then rebuilds the rows, which merge the entries back into mD.
     */
    private void onChoseTimeClick(boolean isLeft) {
        int leftPos = isLeft ? mD.startHour : mD.endHour;
        int rightPos = isLeft ? mD.startMinute : mD.endMinute;

        OnOptionsSelectListener checkListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (isLeft) {
                    mD.startHour = options1;
                    mD.startMinute = options2;
                } else {
                    mD.endHour = options1;
                    mD.endMinute = options2;
                }
                //先检查一下这两个点是不是能组合成一天的一个时间段
                ArrayList<TimeLapse.Duration> listTmp = timeLapse.durationList;
                listTmp.clear();
                // Times are compared as hour * 100 + minute; 22:30 gives 2230 and 06:00 gives 600,
                // so this window is split at midnight into two entries.
                if (mD.startHour * 100 + mD.startMinute > mD.endHour * 100 + mD.endMinute) {
                    listTmp.add(new TimeLapse.Duration(mD.startHour, mD.startMinute, 0, 23, 59, 59, true));//选定色前半段
                    listTmp.add(new TimeLapse.Duration(0, 0, 0, mD.endHour, mD.endMinute, 0, true));//选定色后半段
                } else {
                    listTmp.add(new TimeLapse.Duration(mD.startHour, mD.startMinute, 0, mD.endHour, mD.endMinute, 0, true));//选定色前半段
                }
                mAdapter.loadData(getListItems());
            }
        };
        // The picker colours follow the app's night mode.
        int textColor = Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777;
        int picBgColor = Utility.getIsNightMode() ? 0xFF2A2A2B : 0xFFFFFFFF;
        int selectColor = Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333;
        pvOptions = new OptionsPickerBuilder(getContext(), checkListener)
                .setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
                .setSelectOptions(leftPos, rightPos)
                .setLayoutRes(R.layout.time_picker_view, v -> ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener((v3) -> {
                    pvOptions.returnData();
                    pvOptions.dismiss();
                }))
                .setBgColor(picBgColor)
                .setTextColorOut(textColor)
                .setTextColorCenter(selectColor).build();


        // Built only once and then reused on every later open.
        if (null == mHours) {//没有就初始化一下
            mHours = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                mHours.add(i);
            }
            mMinutes = new ArrayList<>();

            for (int i = 0; i < 24; i++) {
                List<Integer> list = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    list.add(j);
                }
                mMinutes.add(list);
            }
        }
        // The title view comes from the custom layout passed to the builder, so it can only be
        // looked up after build().
        TextView tvTitle = (TextView) pvOptions.findViewById(R.id.tv_picker_title);
        tvTitle.setText(isLeft ? R.string.playbackDownload_downloadArea_startTime : R.string.date_and_time_settings_dst_settings_page_end_time_tip);
        pvOptions.setPicker(mHours, mMinutes);
        pvOptions.show();
    }

    @Override
    public String getModuleName() {
        return "Timelapse";
    }
}
