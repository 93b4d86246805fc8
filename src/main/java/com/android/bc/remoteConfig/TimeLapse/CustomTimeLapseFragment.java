/*
 * Takes a time-lapse config bean, either passed in or fetched from the device, and shows it as a
 * recycler list built by getListItems. Taps arrive in onItemEvent and open sub-pages, choice
 * dialogs or an hour/minute picker. Each of these edits the same bean in place and then rebuilds
 * the list. Every rebuild also runs refreshOtherPart, which updates the hint and estimate texts
 * and turns the save button on or off. Because all editors share one bean, the clone held in
 * mToRestore is what back writes into it. saveConfig either sends the bean through the channel's
 * config list or stores it in the local cache under the template's SDK title.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.bc.R;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.PeriodItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_DURATION_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.databinding.CustomTimeLapseFragmentBinding;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.dialog.RemoteDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Custom settings of a time-lapse template (start, duration, daily period, interval, stream and
 * file type) on the channel's BC_TIMELAPSE_CFG_BEAN. Type 6 (custom) starts the task on the device
 * when saved; the other templates only keep the edits. Back restores the values the page opened
 * with.
 */
public class CustomTimeLapseFragment extends BCFragment implements OnItemEventListener {

    /**
     * Labels are resolved once and also serve as item keys in onItemEvent, so they must be
     * distinct.
     */
    private static final String START_RECODE_TIME = Utility.getResString(com.mcu.bralerex.R.string.timelapse_start_at);
    private static final String DURATION = Utility.getResString(com.mcu.bralerex.R.string.common_Duration);
    private static final String INTERVAL = Utility.getResString(com.mcu.bralerex.R.string.common_Interval);
    private static final String STREAM = Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_video_section_quality_label);
    private static final String FILE_TYPE = Utility.getResString(com.mcu.bralerex.R.string.ftp_upload_settings_page_upload_content);

    /**
     * Set in onCreateView; every view update below goes through it, so none of them may run before
     * the view exists.
     */
    private CustomTimeLapseFragmentBinding binding;
    /**
     * One field serves both the stream and file-type dialogs, so only the most recently built one
     * is known to onBackPressed.
     */
    private RemoteDialog mDialog;
    private BCRemoteRecyclerAdapter mAdapter;

    /**
     * Template index, set only by newInstance; it is compared with CUSTOM and also indexes
     * TEMPLATE_TITLE_SDK when the cache is written.
     */
    private int type;
    /**
     * Set by onPause and never cleared here, so once any pause happens it stays true until the
     * fragment is discarded.
     */
    private boolean mWentOther;
    /**
     * The bean every editor on this page mutates; it stays null until newInstance supplies it or
     * getData succeeds, and most handlers return early while it is null.
     */
    private BC_TIMELAPSE_CFG_BEAN timeLapse;
    /**
     * The channel's config list; saving the custom template needs it, and it supplies the daily
     * photo limit in refreshOtherPart.
     */
    private BC_TIMELAPSE_CFG_LIST_BEAN configList;

    /**
     * Picker data, filled lazily by onChoseTimeClick; hours 0..23, with one 0..59 minute list per
     * hour.
     */
    private ArrayList<Integer> mHours;
    private ArrayList<List<Integer>> mMinutes;
    /**
     * The last picker built; onBackPressed checks it so that back closes it first.
     */
    private OptionsPickerView<Integer> pvOptions;

    /**
     * Snapshot taken once the bean is known; back copies it into timeLapse to discard edits.
     */
    private BC_TIMELAPSE_CFG_BEAN mToRestore;

    /**
     * Passing a null timeLapse makes onViewCreated fetch the config from the device instead.
     */
    public static BCFragment newInstance(BC_TIMELAPSE_CFG_BEAN timeLapse, int type) {
        CustomTimeLapseFragment fragment = new CustomTimeLapseFragment();
        fragment.timeLapse = timeLapse;
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CustomTimeLapseFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // configList is read from the channel even when a bean was passed in, so saving and the
        // photo limit both use the channel's list.
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel != null) {
            configList = channel.getTimelapse().getTimelapseConfigList();
        }

        binding.nav.setTitle(BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(type));
        // The left action goes through onBackPressed, which restores the snapshot; the right
        // action saves.
        binding.nav.showEditMode((v) -> {
            onBackPressed();
        }, (v) -> {
            saveConfig();
        });

        // Type 6 starts recording on save instead of only keeping the template.
        if (type == BC_TIMELAPSE_CFG_BEAN.CUSTOM) {
            binding.nav.setRightText(getString(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_tap_to_start_record));
        }

        // While timeLapse is null, getListItems returns an empty list, so the list starts blank
        // and is refilled after getData.
        binding.rcy.setAdapter(mAdapter = new BCRemoteRecyclerAdapter(getListItems()));
        binding.rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemEventListener(this);
        if (null != timeLapse) {
            // An unedited copy, so that back can undo changes made here and in sub-pages.
            mToRestore = (BC_TIMELAPSE_CFG_BEAN) timeLapse.clone();
            // With a bean already present there is nothing to load, so the loading view is hidden
            // at once.
            binding.loadDataView.setVisibility(View.GONE);
        } else {
            binding.loadDataView.setLoading();
            // Retry repeats the same fetch; a failure leaves the failed state showing so the user
            // can retry again.
            binding.loadDataView.setRetryListener(v -> {
                binding.loadDataView.setLoading();
                getData();
            });
            getData();
        }
    }

    private void getData() {
        final Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null) {
            binding.loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
            return;
        }
        // The first lambda runs the remote read; the callback gets a result code, where 0 is
        // success and anything else shows the failed state.
        channel.postAsync(() -> channel.remoteGetTimeLapseConfig(), 2262, (data, code, bundle) -> {
            if (code != 0) {
                binding.loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
            } else {
                binding.loadDataView.setVisibility(View.GONE);
                configList = channel.getTimelapse().getTimelapseConfigList();
                // The channel's own bean is used, so later edits change it in place.
                timeLapse = configList != null ? configList.config : null;
                if (null != timeLapse) {
                    mToRestore = (BC_TIMELAPSE_CFG_BEAN) timeLapse.clone();
                }
                // The list is rebuilt through onFragmentVisible now that timeLapse is set.
                onFragmentVisible();
            }
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Rebuilds the list when returning from sub-pages that edited timeLapse.
        if (null != timeLapse && null != mAdapter) {
            // mAdapter is null until onViewCreated creates it, so calls made before that do
            // nothing.
            mAdapter.loadData(getListItems());
        }
    }

    /**
     * Beyond building rows, this can change the bean itself: it runs refreshOtherPart, pulls the
     * end up to the start and forces stream 0 to 1 for some photo tasks.
     */
    private List<Viewable> getListItems() {
        List<Viewable> items = new ArrayList<>();
        if (null == timeLapse) return items;
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (null == channel) return items;

        // Runs on every rebuild, so the hints and the save button follow each edit.
        refreshOtherPart();

        items.add(new GroupTitleItem(BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(type)));
        String time;
        String duration;
        // A nonzero fromNowMinute means the start is relative, so the row shows "now" and the
        // duration comes from the minute count.
        if (timeLapse.fromNowMinute != 0) {
            time = Utility.getResString(com.mcu.bralerex.R.string.timelapse_starttime_now);
            duration = timeLapse.neverEnd() ?
                    Utility.getResString(com.mcu.bralerex.R.string.timelapse_no_end_time)
                    : Utility.getTimeStrFromMinute(timeLapse.fromNowMinute, true);
        } else {
            time = SimpleDateFormat.getInstance().format(timeLapse.startTime.getCalendar().getTime());
            if (timeLapse.neverEnd()) {
                duration = Utility.getResString(com.mcu.bralerex.R.string.timelapse_no_end_time);
            } else {
                // An end before the start is pulled up to the start, so the shown duration is
                // never negative. It writes back into timeLapse.
                if (timeLapse.startTime.getCalendar().after(timeLapse.endTime.getCalendar())) {
                    timeLapse.endTime.set(timeLapse.startTime);
                }
                duration = Utility.getTimeStrFromSecond(timeLapse.getDuration(), true);
            }
        }
        items.add(new RemoteSubItem(false, START_RECODE_TIME, START_RECODE_TIME, time));
        items.add(new RemoteSubItem(true, DURATION, DURATION, duration));

        // a daily period is only shown when the task lasts at least one day
        if (timeLapse.neverEnd()
                || timeLapse.fromNowMinute >= 24 * 60
                || timeLapse.fromNowMinute == 0 && timeLapse.getDuration() >= BC_TIMELAPSE_CFG_BEAN.SECOND_PER_DAY) {
            // Example: fromNowMinute 1440 (24 * 60) adds the period rows, while 1439 does not; a
            // task with no end adds them whatever its length.
            items.add(new BlankItem());
            // The period row edits durations[0]; its taps come back to onItemEvent as
            // "PeriodHolder", with isDown telling which end was tapped.
            items.add(new PeriodItem(timeLapse.durations[0]));
        }
        items.add(new BlankItem());
        items.add(new RemoteSubItem(false, INTERVAL, INTERVAL, Utility.getTimeStrFromSecond(timeLapse.iInterval(), false)));

        // Photo tasks on channels without main-stream snapshots cannot use stream 0. It is
        // switched to 1 on the bean itself, not just in the label.
        if (timeLapse.task.eTaskType() == 0 && !channel.getIsSupportMainStreamSnap()) {
            if (timeLapse.eStreamType() == 0) {
                timeLapse.eStreamType(1);
            }
            // After the forcing above, only values 1 and 4 add a stream row here; any other value
            // leaves the row out.
            if (timeLapse.eStreamType() == 1) {
                items.add(new RemoteSubItem(false, STREAM, STREAM, Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_fluent), true));
            } else if (timeLapse.eStreamType() == 4) {
                items.add(new RemoteSubItem(false, STREAM, STREAM, Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_balanced)));
            }
        } else {
            // Value 0 shows as clear and 1 as fluent; any other value is labelled balanced.
            items.add(new RemoteSubItem(false, STREAM, STREAM, (timeLapse.eStreamType() == 0 ?
                    Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_clear) : (timeLapse.eStreamType() == 1 ?
                    Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_fluent) : Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_balanced)))));
        }
        // Task type 0 is shown as photo; every other value is shown as video.
        items.add(new RemoteSubItem(true, FILE_TYPE, FILE_TYPE, Utility.getResString(timeLapse.task.eTaskType() == 0 ?
                com.mcu.bralerex.R.string.common_photo_file_type : com.mcu.bralerex.R.string.common_video_file_type)));
        return items;
    }

    /**
     * Updates the hint and estimate texts below the list; it reads timeLapse without a null check,
     * so callers must have a bean.
     */
    private void refreshOtherPart() {
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        // The battery tip appears when a battery device would take more than 14400 frames
        // (14400 * 3 = 43200).
        boolean showBatteryTip = !timeLapse.neverEnd()
                && (channel.getDevice().isBatteryDevice() || channel.isBatteryCamera())
                && timeLapse.getFrameCount() * 3 > 43200;
        // Without a config list the limit is Integer.MAX_VALUE, so the photo-count check below can
        // never fail.
        int maxPhotoCount = configList != null ? configList.getMaxPhotoCount(channel.getDevice()) : Integer.MAX_VALUE;
        // Exceeding the device's daily photo limit disables saving. The battery hint view is
        // reused to show the limit.
        if (timeLapse.task.eTaskType() == 0 && maxPhotoCount < timeLapse.getFrameCountPerDay()) {
            // While the limit is exceeded the battery tip is not shown, even when showBatteryTip
            // is true.
            binding.tvBatteryHint.setVisibility(View.VISIBLE);
            binding.tvBatteryHint.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_photo_num_exceeds), "" + maxPhotoCount));
            binding.nav.setRightTextViewEnable(false);
        } else {
            binding.tvBatteryHint.setText(com.mcu.bralerex.R.string.timelapse_battery_consumption_tip);
            binding.tvBatteryHint.setVisibility(showBatteryTip ? View.VISIBLE : View.GONE);
            binding.nav.setRightTextViewEnable(true);
        }

        // A task with no end gets size 0 and an empty tip, so neither the estimate nor the
        // large-file link appears.
        long size = timeLapse.neverEnd() ? 0 : timeLapse.getSizeByTimeLapse(channel);
        String tip = "";
        if (!timeLapse.neverEnd()) {
            if (timeLapse.task.eTaskType() == 1) {
                // Video tasks (type 1) show the estimated length and size on two lines; photo
                // tasks show only the size.
                tip = String.format(Locale.US, "%s %s \r\n%s %s",
                        Utility.getResString(com.mcu.bralerex.R.string.timelapse_estimated_length), timeLapse.getTimeString(),
                        Utility.getResString(com.mcu.bralerex.R.string.timelapse_estimated_file_size), Utility.convertCapacity(size));
            } else {
                tip = String.format(Locale.US, "%s %s", Utility.getResString(com.mcu.bralerex.R.string.timelapse_estimated_file_size), Utility.convertCapacity(size));
            }
        }
        binding.tvInfo.setText(tip);
        // Above this estimated byte size, a link to an explanation dialog is appended.
        if (size > 304857600L) {
            String hint = Utility.getResString(com.mcu.bralerex.R.string.timelapse_file_too_large);
            String to = String.format("%s %s", tip, hint);
            // Only the hint part of the text becomes a link that opens the help dialog; the
            // estimate before it stays plain.
            Utility.buildLinkTextView(binding.tvInfo, to, hint, com.mcu.bralerex.R.color.remote_blue_text,
                    (v) -> {
                        new BCDialogBuilder(getContext()).setTitle(com.mcu.bralerex.R.string.timelapse_file_too_large)
                                .setMessage(com.mcu.bralerex.R.string.timelapse_file_too_large_help)
                                .setPositiveButton(com.mcu.bralerex.R.string.common_i_got_it_button, null).show();
                    });
        }
        // The info view is hidden whenever the text ended up empty, for example for a task with no
        // end.
        binding.tvInfo.setVisibility(TextUtils.isEmpty(binding.tvInfo.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // saveConfig reads this to report that the page was left, for example for a sub-page,
        // before the task was started.
        mWentOther = true;
    }

    private void saveConfig() {
        if (null == timeLapse) {
            return;
        }
        final Channel channel = GlobalAppManager.getInstance().getEditChannel();
        // Only the custom template talks to the device; it needs both the channel and its config
        // list, and shows the failure toast without them.
        if (type == BC_TIMELAPSE_CFG_BEAN.CUSTOM) {
            if (null == channel || null == configList) {
                failToSet();
                return;
            }
            // Enabled on the shared bean before posting, so the flag stays set even if the request
            // then fails.
            timeLapse.iEnable(true);
            channel.postAsync(() -> {
                reportEvent("startCustiomizeTask");
                // mWentOther is set in onPause, so this reports that the user opened a sub-page
                // before starting.
                if (mWentOther) {
                    reportEvent("changeCustomizeDefaultSettings");
                }
                // A relative start is stamped when the command is sent. Example: fromNowMinute
                // 90 gives start = now and end = now + 90 minutes.
                if (timeLapse.fromNowMinute != 0) {
                    timeLapse.startTime.set(Calendar.getInstance());
                    Calendar endTime = Calendar.getInstance();
                    endTime.add(Calendar.MINUTE, timeLapse.fromNowMinute);
                    timeLapse.endTime.set(endTime);
                    timeLapse.fromNowMinute = 0;
                }
                // The edited bean is placed into the channel's list, and the whole list is sent
                // together with the template type.
                configList.setConfig(timeLapse);
                return channel.remoteSetTimeLapseConfig(configList, type);
            }, 2263, (data, code, bundle) -> {
                if (code != 0) {
                    failToSet();
                    return;
                }
                // After a successful send, a task that crosses the day/night switch gets an
                // information dialog before the page moves on.
                if (timeLapse.isCrossDayNight()) {
                    new BCDialogBuilder(getContext()).setTitle(com.mcu.bralerex.R.string.timelapse_day_night_switch_title)
                            .setMessage(com.mcu.bralerex.R.string.timelapse_day_night_switch_msg)
                            .setPositiveButton(com.mcu.bralerex.R.string.common_i_got_it_button, null).show();
                }
                // The started config is also cached under the custom template's SDK title.
                LocalFilesManager.getInstance().putTimeLapseConfigCacheByKey(BC_TIMELAPSE_CFG_BEAN.TEMPLATE_TITLE_SDK[type], timeLapse);
                // The task page receives the same bean that was just sent.
                goToSubFragment(TimeLapseContainerFragment.Companion.newInstance(TimeLapseTaskFragment.newInstance(timeLapse, true)));
            });
            // Progress is shown as soon as the request is queued; failToSet stops it on error.
            binding.nav.showProgress();
        } else {
            // Other templates keep the edits in the bean the template page shows and sends.
            LocalFilesManager.getInstance().putTimeLapseConfigCacheByKey(BC_TIMELAPSE_CFG_BEAN.TEMPLATE_TITLE_SDK[type], timeLapse);
            // Keyboard is hidden before going back so it does not stay open on the previous page.
            hideSoftInput();
            backToLastFragment();
        }
    }

    /**
     * Shared by the early exit and the request callback; both end the progress spinner so the nav
     * bar responds again.
     */
    private void failToSet() {
        Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed));
        binding.nav.stopProgress();
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes the picker, then the dialog. Only after that does it leave the page.
        if (null != pvOptions && pvOptions.isShowing()) {
            pvOptions.dismiss();
            return true;
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            return true;
        }
        // Discards edits by restoring the copy taken when the page got its config.
        if (null != timeLapse && null != mToRestore) {
            // set copies values into the existing object, so any other holder of this bean, such
            // as configList, also sees the restored values.
            timeLapse.set(mToRestore);
        }
        hideSoftInput();
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Lists only the streams the channel supports; each choice dismisses the dialog, writes the
     * bean and rebuilds the list.
     */
    private void showStreamDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> models = new ArrayList<>();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();

        // Clear is offered only when main-stream snapshots are supported or the task records
        // video.
        if (channel.getIsSupportMainStreamSnap() || timeLapse.task.eTaskType() != 0) {
            // The check mark goes to whichever option matches the current stream value.
            models.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_clear),
                    "", timeLapse.eStreamType() == 0, view -> {
                mDialog.dismiss();
                timeLapse.eStreamType(0);
                mAdapter.loadData(getListItems());
            }));
        }
        // Balanced (value 4) appears only when the channel reports extend-stream support.
        if (channel.getIsSupportExtendStream()) {
            models.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_balanced),
                    "", timeLapse.eStreamType() == 4, view -> {
                mDialog.dismiss();
                timeLapse.eStreamType(4);
                mAdapter.loadData(getListItems());
            }));
        }
        // Fluent is always added, so the dialog opens only when clear or balanced is also offered.
        models.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_clarity_stream_fluent),
                "", timeLapse.eStreamType() == 1, view -> {
            mDialog.dismiss();
            timeLapse.eStreamType(1);
            // Fluent forces an interval of at least 4 seconds.
            if (timeLapse.iInterval() < 4) {
                timeLapse.iInterval(4);
            }
            mAdapter.loadData(getListItems());
        }));

        // With only one option there is nothing to choose.
        if (models.size() < 2) return;
        // Kept in mDialog so that back can dismiss it and the option handlers can close it.
        mDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_video_section_quality_label))
                .setRecyclerViewAdapter(models)
                .create();
        mDialog.show();
    }

    /**
     * Always offers both video (1) and photo (0); after switching to photo, the next rebuild may
     * move stream 0 to 1.
     */
    private void showFileTypeDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> models = new ArrayList<>();
        models.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_video_file_type),
                "", timeLapse.task.eTaskType() == 1, view -> {
            mDialog.dismiss();
            timeLapse.task.eTaskType(1);
            mAdapter.loadData(getListItems());
        }));
        models.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_photo_file_type),
                "", timeLapse.task.eTaskType() == 0, view -> {
            mDialog.dismiss();
            timeLapse.task.eTaskType(0);
            mAdapter.loadData(getListItems());
        }));

        mDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.ftp_upload_settings_page_upload_content))
                .setRecyclerViewAdapter(models)
                .create();
        mDialog.show();
    }

    @Override
    public void onItemEvent(String item, boolean isDown, Bundle arg) {
        if (null == timeLapse) {
            return;
        }
        // Items are matched by their label strings, so two labels resolving to the same text would
        // send both rows to the first matching branch.
        if (START_RECODE_TIME.equals(item)) {
            // The relative start is converted to absolute times before the sub-page opens, so it
            // can edit concrete times.
            if (timeLapse.fromNowMinute != 0) {
                Calendar endTime = Calendar.getInstance();
                endTime.add(Calendar.MINUTE, timeLapse.fromNowMinute);
                timeLapse.startTime.set(Calendar.getInstance());
                timeLapse.endTime.set(endTime);
                timeLapse.fromNowMinute = 0;
            }
            goToSubFragment(StartRecordTimeFragment.newInstance(timeLapse));
        } else if (DURATION.equals(item)) {
            goToSubFragment(TimeLapseDurationFragment.newInstance(configList, timeLapse));
        } else if ("PeriodHolder".equals(item)) {
            onChoseTimeClick(isDown);
        } else if (INTERVAL.equals(item)) {
            goToSubFragment(TimeLapseIntervalFragment.newInstance(timeLapse));
        } else if (STREAM.equals(item)) {
            showStreamDialog();
        } else if (FILE_TYPE.equals(item)) {
            showFileTypeDialog();
        }
    }

    /**
     * Edits the start (isLeft) or end of the daily period, which is the config's first duration.
     */
    private void onChoseTimeClick(boolean isLeft) {
        // The picker opens on the current hour and minute of the chosen end; this works because
        // each value equals its picker index.
        final BC_TIMELAPSE_DURATION_BEAN period = timeLapse.durations[0];
        int leftPos = isLeft ? period.start().iHour : period.end().iHour;
        int rightPos = isLeft ? period.start().iMinute : period.end().iMinute;

        // options1 and options2 are indexes into mHours and mMinutes, which equal the values; for
        // example, choosing 7 and 30 sets iHour 7 and iMinute 30.
        OnOptionsSelectListener checkListener = (options1, options2, options3, v) -> {
            if (isLeft) {
                period.start().iHour = options1;
                period.start().iMinute = options2;
            } else {
                period.end().iHour = options1;
                period.end().iMinute = options2;
            }
            mAdapter.loadData(getListItems());
        };
        // Night mode swaps in darker background colours and lighter text colours for the picker.
        int textColor = Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777;
        int picBgColor = Utility.getIsNightMode() ? 0xFF2A2A2B : 0xFFFFFFFF;
        int selectColor = Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333;
        pvOptions = new OptionsPickerBuilder(getContext(), checkListener)
                .setSubmitText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button))
                .setSelectOptions(leftPos, rightPos)
                .setLayoutRes(R.layout.time_picker_view, v -> ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener((v3) -> {
                    // The custom layout's finish button must push the selection to the listener
                    // before closing.
                    pvOptions.returnData();
                    // Dismissed right after returnData so the selection is applied and the picker
                    // closes in one tap.
                    pvOptions.dismiss();
                }))
                .setBgColor(picBgColor)
                .setTextColorOut(textColor)
                .setTextColorCenter(selectColor).build();

        // Built once per fragment with 0..23 hours and 0..59 minutes for every hour, so a value
        // equals its picker index.
        if (null == mHours) {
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
        // The title view comes from the custom layout, so it exists only because setLayoutRes used
        // time_picker_view.
        TextView tvTitle = (TextView) pvOptions.findViewById(R.id.tv_picker_title);
        tvTitle.setText(isLeft ? com.mcu.bralerex.R.string.playbackDownload_downloadArea_startTime : com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_end_time_tip);
        // Data is set after build, pairing the 24 hours with their minute lists as two linked
        // columns.
        pvOptions.setPicker(mHours, mMinutes);
        pvOptions.show();
    }

    @Override
    public String getModuleName() {
        return "Timelapse";
    }
}
