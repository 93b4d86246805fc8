/*
 * Draws a read-only weekly schedule page: it looks up the overview widget and legend views, fills
 * the time-axis labels, hands the subclass's per-hour schedule to the overview widget and builds
 * up to two legend rows from the alarm types the subclass reports. findContainerChildViews runs
 * all of this once the view exists, while refreshDataAndItems only redraws the schedule table.
 * Subclasses supply the schedule values, which types to show, the note text and what a tapped day
 * opens. Two static helpers convert hour lists between Integer and Long.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.AlarmOverviewView;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseScheduleFragment extends TempBaseLoadingFragment {

    /**
     * Resolved once when the class loads; timing hours get their own colour, while every detection
     * type shares ALARM_ZONE_COLOR.
     */
    public static final int TIMING_ZONE_COLOR = Utility.getResColor(R.color.timing_selected_zone);
    public static final int ALARM_ZONE_COLOR = Utility.getResColor(R.color.alarm_selected_zone_purple);
    /**
     * ENABLE_COLOR reads the same colour resource as ALARM_ZONE_COLOR.
     */
    public static final int ENABLE_COLOR = Utility.getResColor(R.color.alarm_selected_zone_purple);

    /**
     * Type codes stored in the per-hour schedule lists and in the list from
     * getSupportedAlarmTypes; NONE_SCHEDULE marks an hour with no type.
     */
    public static final int NONE_SCHEDULE = 0;
    public static final int SHOW_MD_SCHEDULE = 1;
    public static final int SHOW_RF_SCHEDULE = 2;
    public static final int SHOW_TIMING_SCHEDULE = 3;
    public static final int SHOW_PIR_SCHEDULE = 4;
    public static final int ENABLE_SCHEDULE = 5;
    /**
     * Source-retained marker for the type codes above; it has no members and is dropped at compile
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TriggerScheduleType {
    }

    /**
     * Read from the global selection each time the container views are found, so either may be
     * null.
     */
    Device mSelGlobalDevice;
    Channel mSelGlobalChannel;

    private AlarmOverviewView mAlarmOverviewView;

    private View mFirstAlarmTypeView;
    private TextView mFirstAlarmTypeTv;
    private View mSecondAlarmTypeLayout;
    private View mSecondAlarmTypeView;
    private TextView mSecondAlarmTypeTv;
    private TextView mThirdTypeTv;

    private TextView mFirstDescriptionTv;
    private TextView mSecondDescriptionTv;
    private TextView mThirdDescriptionTv;

    private TextView mFirstTimeTv;
    private TextView mSecondTimeTv;
    private TextView mThirdTimeTv;
    private TextView mForthTimeTv;
    private TextView mFifthTimeTv;

    /**
     * Shows all three description labels and sets their texts; it needs findContainerChildViews to
     * have found the views first, or these fields are still null.
     */
    protected void initTipsTvs(String firstDes, String secondDes, String thirdDes){
        mFirstDescriptionTv.setVisibility(View.VISIBLE);
        mSecondDescriptionTv.setVisibility(View.VISIBLE);
        mThirdDescriptionTv.setVisibility(View.VISIBLE);

        mFirstDescriptionTv.setText(firstDes);
        mSecondDescriptionTv.setText(secondDes);
        mThirdDescriptionTv.setText(thirdDes);
    }



    @Override
    protected void findContainerChildViews() {
        //device may is null!!!
        mSelGlobalDevice = getGlobalSelDevice();
        mSelGlobalChannel = getGlobalSelChannel();

        // Device and channel are read before this check, so they are set even when no view exists
        // yet; nothing below runs in that case.
        if (getView() == null) {
            return;
        }

        //AlarmTipsView
        mAlarmOverviewView = getView().findViewById(R.id.alarm_overview_view);

        mFirstAlarmTypeView = getView().findViewById(R.id.first_type_img);
        mFirstAlarmTypeTv = getView().findViewById(R.id.first_type_tv);

        mSecondAlarmTypeLayout = getView().findViewById(R.id.second_type_layout);
        mSecondAlarmTypeView = getView().findViewById(R.id.second_type_img);
        mSecondAlarmTypeTv = getView().findViewById(R.id.second_type_tv);

        mThirdTypeTv = getView().findViewById(R.id.third_type_tv);

        mFirstDescriptionTv = getView().findViewById(R.id.first_type_description_tv);
        mSecondDescriptionTv = getView().findViewById(R.id.second_type_description_tv);
        mThirdDescriptionTv = getView().findViewById(R.id.third_type_description_tv);

        //time tv
        mFirstTimeTv = getView().findViewById(R.id.alarm_overview_layout_first_time_tv);
        mSecondTimeTv = getView().findViewById(R.id.alarm_overview_layout_second_time_tv);
        mThirdTimeTv = getView().findViewById(R.id.alarm_overview_layout_third_time_tv);
        mForthTimeTv = getView().findViewById(R.id.alarm_overview_layout_fourth_time_tv);
        mFifthTimeTv = getView().findViewById(R.id.alarm_overview_layout_fifth_time_tv);

        //init
        initTimeTv();
        // The init calls come after every lookup because they write into the fields found above.
        initScheduleTable();
        initAlarmTypeTip();

        // The right title button has no action on this page, as onTitleRightButtonClick is empty.
        mBCNavigationBar.hideRightButton();

        mAlarmOverviewView.setNote(getFunctionTip());
    }

    protected abstract String getFunctionTip();

    /**
     * Labels the time axis at 0, 6, 12, 18 and 24 hours in the locale's short time format; only
     * the time part is formatted, so the fixed day does not matter.
     */
    private void initTimeTv(){
        DateFormat localeDateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, 4, 30,0,0);
        mFirstTimeTv.setText(localeDateFormat.format(calendar.getTime()));
        calendar.set(2020, 4, 30,6,0);
        mSecondTimeTv.setText(localeDateFormat.format(calendar.getTime()));
        calendar.set(2020, 4, 30,12,0);
        mThirdTimeTv.setText(localeDateFormat.format(calendar.getTime()));
        calendar.set(2020, 4, 30,18,0);
        mForthTimeTv.setText(localeDateFormat.format(calendar.getTime()));
        // Calendar is lenient by default, so hour 24 rolls over to midnight of the next day and
        // this label shows the same clock time as the first one.
        calendar.set(2020, 4, 30,24,0);
        mFifthTimeTv.setText(localeDateFormat.format(calendar.getTime()));
    }

    /**
     * Worked example with timing: types [MD, RF, TIMING] give row 0 the detection name in the
     * alarm colour, RF is skipped because row is already 1, and TIMING fills row 1; the third
     * label reads none. Without timing, [MD, RF] fill both rows with the enabled name and the
     * third label reads disabled.
     */
    private void initAlarmTypeTip() {

        // get alarm type
        List<Integer> scheduleInfo = getSupportedAlarmTypes();
        boolean isSupportTiming = scheduleInfo.contains(SHOW_TIMING_SCHEDULE);


        int scheduleInfoSize;
        if (scheduleInfo != null) {
            scheduleInfoSize = scheduleInfo.size();
        } else {
            // This should never happen, but just in case.
            return;
        }

        int row = 0;
        for (int i = 0; i < scheduleInfoSize; i++) {
            // Only two legend rows exist. With timing supported, the detection types share one
            // row, so with MD, RF and timing the rows read detection / timing.
            if (row > 1) {
                // For now BC trigger schedule always show two rows.
                break;
            }
            int alarmType = scheduleInfo.get(i);
            if (isSupportTiming && alarmType != SHOW_TIMING_SCHEDULE && row > 0) {
                continue;
            }

            int alarmColor;
            String scheduleName;
            if (alarmType == SHOW_TIMING_SCHEDULE) {
                alarmColor = TIMING_ZONE_COLOR;
                scheduleName = Utility.getResString(R.string.common_schedule_time_page_regular_tab);
            } else {
                // Set ALARM_ZONE_COLOR when alarmType equals to ENABLE_SCHEDULE, SHOW_PIR_SCHEDULE,
                // SHOW_RF_SCHEDULE and SHOW_MD_SCHEDULE.
                alarmColor = ALARM_ZONE_COLOR;
                if (alarmType == SHOW_RF_SCHEDULE || alarmType == SHOW_MD_SCHEDULE
                        || alarmType == SHOW_PIR_SCHEDULE) {
                    scheduleName = Utility.getResString(isSupportTiming ? R.string.common_schedule_time_page_detection_tab : R.string.common_enabled);
                } else {
                    // ENABLE_SCHEDULE, or any other code, gets the alarm colour with an empty
                    // name.
                    scheduleName = "";
                }
            }
            if (row == 0) {
                mFirstAlarmTypeTv.setText(scheduleName);
                mFirstAlarmTypeView.setBackgroundColor(alarmColor);
            } else {
                mSecondAlarmTypeTv.setText(scheduleName);
                mSecondAlarmTypeView.setBackgroundColor(alarmColor);
                // The second row is made visible only when a second type reaches it; this method
                // never hides it.
                mSecondAlarmTypeLayout.setVisibility(View.VISIBLE);
                mSecondAlarmTypeTv.setVisibility(View.VISIBLE);
                mSecondAlarmTypeView.setVisibility(View.VISIBLE);
            }
            row++;
        }

        // The third legend entry names hours that carry no schedule.
        mThirdTypeTv.setText(isSupportTiming ? R.string.common_view_none : R.string.common_disabled);
    }


    /**
     * Timing is appended last so a detection type claims legend row 0; with timing first,
     * initAlarmTypeTip would skip every detection type after it. Subclasses may override this to
     * supply another list.
     */
    protected List<Integer> getSupportedAlarmTypes(){
        List<Integer> list = new ArrayList<>();
        if (getIsShowMd()) {
            list.add(SHOW_MD_SCHEDULE);
        }
        if (getIsShowRf()) {
            list.add(SHOW_RF_SCHEDULE);
        }
        if (getIsShowPir()) {
            list.add(SHOW_PIR_SCHEDULE);
        }
        if (getIsShowTiming()) {
            list.add(SHOW_TIMING_SCHEDULE);
        }
        return list;
    }

    protected abstract boolean getIsShowTiming();

    protected abstract boolean getIsShowPir();

    protected abstract boolean getIsShowRf();

    protected abstract boolean getIsShowMd();


    /**
     * The overview widget takes Long hour values, so the subclass's Integer list is converted; a
     * null list stays null.
     */
    protected void initScheduleTable(){
        mAlarmOverviewView.setData(toLongList(getScheduleInfoByType()));
    }

    protected abstract List<Integer> getScheduleInfoByType();

    @Override
    protected void setListener() {
        super.setListener();
        // A day tap reports no hour zone: start, end and type are all passed as 0.
        mAlarmOverviewView.setOnDayClickListener((day -> {
            onHourZoneClick(day, 0, 0, 0);
        }));
    }

    /**
     * @param start 点击区域起始时间
     * @param end 点击区域结束时间
     */
    protected abstract void onHourZoneClick(int day, int start, int end, int type);

    @Override
    protected TempBaseLoadingFragment.SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    /**
     * 返回页面在创建完成默认是否隐藏，默认情况下为显示，子类可复写改变
     *
     * @return  true 创建完成默认隐藏
     */
    @Override
    protected boolean isHideContainerByDefault(){
        return true;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
    }

    @Override
    protected void refreshDataAndItems() {
        // A refresh only reloads the schedule table; the legend and time labels keep what
        // findContainerChildViews set.
        initScheduleTable();
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_view_schedule;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.common_schedule_fragment;
    }

    /**
     * Supported trigger types of the selected channel; EmailEditScheduleFragment checks these
     * flags before reading or writing each type.
     */
    interface OnAbilityProvider{
        boolean getIsSupportTiming();
        boolean getIsSupportPir();
        boolean getIsSupportRf();
        boolean getIsSupportMd();
    }

    /**
     * The day line views hold their hour values as Long; the pages of this package work on Integer.
     */
    static List<Long> toLongList(List<Integer> list) {
        // Null passes through as null and null elements stay null, so the result matches the input
        // entry for entry.
        if (list == null) {
            return null;
        }
        List<Long> result = new ArrayList<>();
        for (Integer value : list) {
            result.add(value == null ? null : value.longValue());
        }
        return result;
    }

    static List<Integer> toIntList(List<Long> list) {
        if (list == null) {
            return null;
        }
        List<Integer> result = new ArrayList<>();
        for (Long value : list) {
            // intValue keeps only the low 32 bits, so a value outside the int range changes, e.g.
            // 4294967297L becomes 1.
            result.add(value == null ? null : value.intValue());
        }
        return result;
    }
}
