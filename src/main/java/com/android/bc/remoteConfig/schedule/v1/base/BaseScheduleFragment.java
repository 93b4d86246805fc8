/*
 * Builds a read-only schedule screen. Subclasses say which alarm types to show and supply a list
 * of schedule values. The base class draws those values as a colored timeline, with time labels, a
 * legend of up to two type cards and an empty-slot entry, and a note. Container setup first looks
 * up the views, then fills the time labels, the timeline, the legend and the note in that order.
 * Each step after the lookup depends on the views it found. Later refreshes redraw only the
 * timeline, and taps on it are passed to the subclass as an hour.
 */
package com.android.bc.remoteConfig.schedule.v1.base;

import android.view.View;
import android.widget.TextView;

import com.android.bc.component.AlarmOverviewView;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The timeline decodes each value as follows: 0 means none, 3 means timing, 5 means enabled, and
 * any other value is an alarm zone. Enabled is 1 | 1 << 2, which is 5 because shift binds before
 * OR. RF is 1 << 1 = 2, so MD, RF and PIR are 1, 2 and 4. The three color constants are read from
 * resources once, when the class is first loaded, and do not change afterwards.
 */
public abstract class BaseScheduleFragment extends TempBaseLoadingFragment {
    /**
     * Alarm type of motion detection.
     */
    public static final long SHOW_MD_SCHEDULE = 0x01;
    /**
     * Alarm type of RF.
     */
    public static final long SHOW_RF_SCHEDULE = 0x01 << 1;
    /**
     * Alarm type of timed recording.
     */
    public static final long SHOW_TIMING_SCHEDULE = 0x03;
    /**
     * Alarm type of PIR.
     */
    public static final long SHOW_PIR_SCHEDULE = 0x04;
    /**
     * Schedule value of an hour without any schedule.
     */
    public static final long NONE_SCHEDULE = 0x00;
    /**
     * Schedule value of an hour shown in the enabled color.
     */
    public static final long ENABLE_SCHEDULE = 0x01 | 0x01 << 2;
    /** 定时录像区间颜色 */
    public static final int TIMING_ZONE_COLOR = Utility.getResColor(R.color.orange_disable);
    /** 事件区间颜色 */
    public static final int ALARM_ZONE_COLOR = Utility.getResColor(R.color.b_disable);
    /** 启用颜色 */
    public static final int ENABLE_COLOR = Utility.getResColor(R.color.b_disable);

    /**
     * Edited device and channel are reloaded on each view lookup and are set even when the root
     * view is missing.
     */
    protected Device mDevice;
    protected Channel mChannel;
    // 定时录像和事件录像时间段卡片的类型Tv
    private View mFirstAlarmTypeView;
    private TextView mFirstAlarmTypeTv;
    /**
     * Holds the second legend card, which is made visible only when a second alarm type gets a
     * card.
     */
    private View mSecondAlarmTypeLayout;
    private View mSecondAlarmTypeView;
    private TextView mSecondAlarmTypeTv;
    /**
     * Legend label for slots that have no schedule.
     */
    private TextView mThirdTypeTv;
    // 定时录像和事件录像时间段的描述Tv
    private TextView mFirstDescriptionTv;
    private TextView mSecondDescriptionTv;
    private TextView mThirdDescriptionTv;
    // 时间段Tv
    private TextView mFirstTimeTv;
    private TextView mSecondTimeTv;
    private TextView mThirdTimeTv;
    private TextView mForthTimeTv;
    private TextView mFifthTimeTv;
    // overview layout
    private AlarmOverviewView mAlarmOverviewView;

    @Override
    protected void findContainerChildViews() {
        mDevice = getEditDevice();
        mChannel = getEditChannel();
        // Without a root view nothing can be bound, and every init step below would hit null
        // views, so setup stops here.
        if(getView() == null){
            return;
        }

        mAlarmOverviewView = getView().findViewById(com.android.bc.R.id.alarm_overview_view);

        mFirstAlarmTypeView = getView().findViewById(com.android.bc.R.id.first_type_img);
        mFirstAlarmTypeTv = getView().findViewById(com.android.bc.R.id.first_type_tv);
        mSecondAlarmTypeLayout = getView().findViewById(com.android.bc.R.id.second_type_layout);
        mSecondAlarmTypeView = getView().findViewById(com.android.bc.R.id.second_type_img);
        mSecondAlarmTypeTv = getView().findViewById(com.android.bc.R.id.second_type_tv);
        mThirdTypeTv = getView().findViewById(com.android.bc.R.id.third_type_tv);

        mFirstDescriptionTv = getView().findViewById(com.android.bc.R.id.first_type_description_tv);
        mSecondDescriptionTv = getView().findViewById(com.android.bc.R.id.second_type_description_tv);
        mThirdDescriptionTv = getView().findViewById(com.android.bc.R.id.third_type_description_tv);

        mFirstTimeTv = getView().findViewById(com.android.bc.R.id.alarm_overview_layout_first_time_tv);
        mSecondTimeTv = getView().findViewById(com.android.bc.R.id.alarm_overview_layout_second_time_tv);
        mThirdTimeTv = getView().findViewById(com.android.bc.R.id.alarm_overview_layout_third_time_tv);
        mForthTimeTv = getView().findViewById(com.android.bc.R.id.alarm_overview_layout_fourth_time_tv);
        mFifthTimeTv = getView().findViewById(com.android.bc.R.id.alarm_overview_layout_fifth_time_tv);

        // Each of these steps fills a separate part of the screen and needs the views found above.
        initTimeTv();
        initScheduleTable();
        initAlarmTypeTip();
        mAlarmOverviewView.setNote(getFunctionTip());

    }

    private void initTimeTv() {
        // SHORT style follows the device locale, so a label reads, for example, 6:00 PM or 18:00.
        DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based and only the time is formatted, so the fixed day never appears.
        // Seconds keep the current clock value, which SHORT style omits.
        calendar.set(2020, 4, 30, 0, 0);
        mFirstTimeTv.setText(dateFormat.format(calendar.getTime()));
        calendar.set(2020, 4, 30, 6, 0);
        mSecondTimeTv.setText(dateFormat.format(calendar.getTime()));
        calendar.set(2020, 4, 30, 12, 0);
        mThirdTimeTv.setText(dateFormat.format(calendar.getTime()));
        calendar.set(2020, 4, 30, 18, 0);
        mForthTimeTv.setText(dateFormat.format(calendar.getTime()));
        // Hour 24 rolls over to midnight of the next day under the default lenient calendar, so
        // this label matches the first, for example 12:00 AM.
        calendar.set(2020, 4, 30, 24, 0);
        mFifthTimeTv.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Forces all three legend descriptions visible and sets their text. It needs the views bound,
     * so subclasses must call it after findContainerChildViews.
     */
    protected void initTipsTvs(String firstTips, String secondTips, String thirdTips) {
        mFirstDescriptionTv.setVisibility(View.VISIBLE);
        mSecondDescriptionTv.setVisibility(View.VISIBLE);
        mThirdDescriptionTv.setVisibility(View.VISIBLE);
        mFirstDescriptionTv.setText(firstTips);
        mSecondDescriptionTv.setText(secondTips);
        mThirdDescriptionTv.setText(thirdTips);
    }

    private void initAlarmTypeTip() {
        List<Long> alarmTypes = getSupportedAlarmTypes();
        // contains boxes the constant to Long 3, so it matches list entries by value.
        boolean hasTimeSchedule = alarmTypes.contains(SHOW_TIMING_SCHEDULE);
        int alarmTypesSize = alarmTypes.size();
        // only two cards exist
        int card = 0;
        // Trace with MD, RF, PIR and timing: MD takes card 0 as detection, RF and PIR are skipped,
        // and timing takes card 1. Without timing, MD and RF fill both cards as enabled and the
        // loop then stops.
        for (int i = 0; i < alarmTypesSize && card < 2; i++) {
            // Cards follow list order. With timing supported, the detection types share one card,
            // so with MD, RF and timing the cards read detection / timing.
            long item = alarmTypes.get(i);
            // After the first card is filled, a detection type is skipped only when timing is
            // supported, which keeps card 1 for timing.
            if (hasTimeSchedule && item != SHOW_TIMING_SCHEDULE && card > 0) {
                continue;
            }
            String text;
            int color;
            if (item == SHOW_TIMING_SCHEDULE) {
                color = TIMING_ZONE_COLOR;
                text = Utility.getResString(R.string.common_schedule_time_page_regular_tab);
            } else {
                color = ALARM_ZONE_COLOR;
                if (item == SHOW_MD_SCHEDULE || item == SHOW_RF_SCHEDULE || item == SHOW_PIR_SCHEDULE) {
                    text = Utility.getResString(hasTimeSchedule
                            ? R.string.common_schedule_time_page_detection_tab
                            : R.string.common_enabled);
                } else {
                    // An unrecognised code still takes a card, shown with the alarm color and
                    // empty text.
                    text = "";
                }
            }
            if (card == 0) {
                mFirstAlarmTypeTv.setText(text);
                mFirstAlarmTypeView.setBackgroundColor(color);
            } else {
                mSecondAlarmTypeTv.setText(text);
                mSecondAlarmTypeView.setBackgroundColor(color);
                // The second card's layout, label and swatch become visible only here. With fewer
                // than two cards filled, their visibility stays as the layout set it.
                mSecondAlarmTypeLayout.setVisibility(View.VISIBLE);
                mSecondAlarmTypeTv.setVisibility(View.VISIBLE);
                mSecondAlarmTypeView.setVisibility(View.VISIBLE);
            }
            card++;
        }

        // The empty-slot entry reads none when timing exists and disabled otherwise, matching the
        // enabled label the detection cards get without timing.
        mThirdTypeTv.setText(hasTimeSchedule ? R.string.common_view_none : R.string.common_disabled);
    }

    /**
     * The order of adds sets the legend card order: MD, RF, PIR, then timing. An override must
     * keep timing as 3 for timing to get its own card.
     */
    protected List<Long> getSupportedAlarmTypes() {
        // 1 -> md, 2 -> rf, 4 -> pir, 3 -> timing
        List<Long> alarmTypes = new ArrayList<>();
        if (getIsShowMd()) {
            alarmTypes.add(SHOW_MD_SCHEDULE);
        }
        if (getIsShowRf()) {
            alarmTypes.add(SHOW_RF_SCHEDULE);
        }
        if (getIsShowPir()) {
            alarmTypes.add(SHOW_PIR_SCHEDULE);
        }
        if (getIsShowTiming()) {
            alarmTypes.add(SHOW_TIMING_SCHEDULE);
        }
        return alarmTypes;
    }

    protected void initScheduleTable() {
        List<Long> firstScheduleList = getScheduleInfoByType();
        // Maps each value to a color. 0 gives a day or night fill, with night mode checked on
        // every call. 3 gives the timing color and 5 the enabled color. Any other value, such as
        // 1, 2 or 4, gives the alarm color.
        mAlarmOverviewView.setData(firstScheduleList, color -> {
            if (color == NONE_SCHEDULE) {
                return Utility.getIsNightMode() ? Utility.getResColor(R.color.gray_8) : Utility.getResColor(R.color.fill_primary);
            } else if (color == SHOW_TIMING_SCHEDULE) {
                return TIMING_ZONE_COLOR;
            } else if (color == ENABLE_SCHEDULE) {
                return ENABLE_COLOR;
            } else {
                return ALARM_ZONE_COLOR;
            }
        });

    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_view_schedule;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Needs mAlarmOverviewView already bound. Taps arrive as an int hour and are passed on to
        // the subclass.
        mAlarmOverviewView.setOnDayClickListener(this::onHourZoneClick);
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
    }

    @Override
    protected void refreshDataAndItems() {
        // Only the timeline is rebuilt from fresh values; the legend, time labels and note keep
        // what setup gave them.
        initScheduleTable();
    }

    protected abstract boolean getIsShowMd();

    protected abstract boolean getIsShowPir();

    protected abstract boolean getIsShowRf();

    protected abstract boolean getIsShowTiming();

    /**
     * Values read by initScheduleTable, each turned into a color by the mapping there.
     */
    protected abstract List<Long> getScheduleInfoByType();

    protected abstract String getFunctionTip();

    protected abstract void onHourZoneClick(int hour);

    @Override
    protected int getContainerLayoutRes() {
        return com.android.bc.R.layout.common_schedule_fragment;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TriggerScheduleType {
    }

    public interface OnAbilityProvider {
        boolean getIsSupportMd();

        boolean getIsSupportPir();

        boolean getIsSupportRf();

        boolean getIsSupportTiming();
    }
}
