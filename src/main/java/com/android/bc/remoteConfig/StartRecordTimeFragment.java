/*
 * Lets the user pick a new start date and time for a timelapse while keeping its length fixed, and
 * writes the result back when leaving the page. A factory stores either a BC_TIMELAPSE_CFG_BEAN or
 * a legacy TimeLapse, plus a working start calendar and a duration. The calendar view sets the
 * day, two wheels set the hour and minute, and each change refreshes the start label. On back, a
 * start not later than now is saved as a minute count from now; otherwise it is saved as explicit
 * start and end times. A timelapse spanning no more than one day then has its durations reset to
 * one whole-day entry.
 */
package com.android.bc.remoteConfig;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.TimeLapse;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.bc.library.view.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.bc.library.view.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StartRecordTimeFragment extends BCFragment implements OnDateSelectedListener, OnMonthChangedListener{

    private BCNavigationBar nav;

    private RelativeLayout mCalendarTitleBar;

    private MaterialCalendarView mMaterialCalendarView;

    /**
     * Start being edited. The date and wheel listeners change it in place, and the back handling
     * reads it.
     */
    private Calendar mSelectedDate;

    private View mLastMonthButton;

    private View mNextMonthButton;

    private TextView mTvStart;

    /**
     * Only one of timeLapse and oldTimeLapse is set, depending on which factory was used, and
     * onBackPressed branches on oldTimeLapse being non-null.
     */
    private BC_TIMELAPSE_CFG_BEAN timeLapse;

    private TimeLapse oldTimeLapse;

    /**
     * Length that stays fixed while the start moves, in milliseconds plus 500 (see newInstance).
     */
    private long durationMillis;

    /**
     * Short date-and-time format of the default locale, used for the start label.
     */
    final DateFormat fmt = SimpleDateFormat.getInstance();

    public static BCFragment newInstance(BC_TIMELAPSE_CFG_BEAN timeLapse) {
        StartRecordTimeFragment fragment = new StartRecordTimeFragment();
        fragment.timeLapse = timeLapse;
        fragment.mSelectedDate = timeLapse.startTime.getCalendar();
        // Adds 500 ms before the later integer division by 60000. A span of 3,599,600 ms becomes
        // 3,600,100 and counts as 60 minutes instead of 59, and an exact hour of 3,600,000 ms
        // still gives 60.
        fragment.durationMillis = timeLapse.endTime.getCalendar().getTime().getTime() -
                timeLapse.startTime.getCalendar().getTime().getTime() + 500;
        return fragment;
    }

    /**
     * For the old timelapse pages, which edit a TimeLapse: on back the choice is written into its
     * from and to in the same way.
     */
    public static BCFragment newInstance(TimeLapse timeLapse) {
        StartRecordTimeFragment fragment = new StartRecordTimeFragment();
        fragment.oldTimeLapse = timeLapse;
        // Cloned so that wheel and calendar edits leave timeLapse.from untouched until back is
        // pressed.
        fragment.mSelectedDate = (Calendar) timeLapse.from.clone();
        fragment.durationMillis = timeLapse.to.getTime().getTime() - timeLapse.from.getTime().getTime() + 500;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_record_time_fragment, container, false);
    }

    @Override
    public boolean onBackPressed() {
        // Legacy TimeLapse path: writeOldTimeLapse applies the same rules to from, to and
        // durationList.
        if (oldTimeLapse != null) {
            writeOldTimeLapse();
            backToLastFragment();
            return super.onBackPressed();
        }
        Calendar instance = Calendar.getInstance();
        // A start at or before now is not stored; only the length is kept, as whole minutes from
        // now (3,600,500 ms gives 60). Start and end times are left unchanged.
        if (!mSelectedDate.after(instance)){//选中的日期不晚于当前时间
            //强制开始时间，长度不变
            timeLapse.fromNowMinute = (int) (durationMillis / 60000);
        }else {
            Calendar calendar = (Calendar)mSelectedDate.clone();
            timeLapse.startTime.set(mSelectedDate);
            // End is start plus the stored duration, so a one-hour timelapse moved to 14:00 ends
            // half a second after 15:00.
            calendar.setTimeInMillis(mSelectedDate.getTimeInMillis() + durationMillis);
            timeLapse.endTime.set(calendar);
        }

        // Runs after the update above, so in the past-start branch it judges the unchanged start
        // and end. A span of one day or less gets a single 0,0,0 to 23,59,59 entry that replaces
        // all others.
        if (!timeLapse.moreThanOneDay()){
            timeLapse.clearDurations();
            timeLapse.durations[0].set(0,0,0,23,59,59,true);
        }

        backToLastFragment();
        return super.onBackPressed();
    }

    private void writeOldTimeLapse() {
        if (!mSelectedDate.after(Calendar.getInstance())) {
            oldTimeLapse.fromNowMinute = (int) (durationMillis / 60000);
        } else {
            oldTimeLapse.from = (Calendar) mSelectedDate.clone();
            oldTimeLapse.to = (Calendar) mSelectedDate.clone();
            oldTimeLapse.to.setTimeInMillis(mSelectedDate.getTimeInMillis() + durationMillis);
        }
        if (!Utility.moreThanOneDay(oldTimeLapse)) {
            oldTimeLapse.durationList.clear();
            oldTimeLapse.durationList.add(new TimeLapse.Duration(0, 0, 0, 23, 59, 59, true));
        }
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        nav = parent.findViewById(R.id.nav);
        nav.setLeftClickListener((view) -> {
            onBackPressed();
        });
        nav.setTitle(R.string.timelapse_start_at);
        nav.getRightButton().setVisibility(View.GONE);
        mTvStart = parent.findViewById(R.id.tv_start);
        mCalendarTitleBar = parent.findViewById(R.id.calendar_title_bar);
        mMaterialCalendarView = parent.findViewById(R.id.calendarView);
        //时间空间的选中颜色
        mMaterialCalendarView.setSelectionColor(getResources().getColor(R.color.common_button_background));
        //平时的时间正常字体的颜色设置
        mMaterialCalendarView.setNormalTextColor(Utility.getIsNightMode() ? Color.rgb(66,66,66) : 0xffe1e1e1);
        //强化时间的字体的颜色
        mMaterialCalendarView.setHighLightTextColor(Utility.getIsNightMode() ? Color.rgb(225,225,225) : Color.BLACK);
        //设置日历控件是否动态根据行数变换高度
        mMaterialCalendarView.setDynamicHeightEnabled(true);
        mMaterialCalendarView.setOnDateChangedListener(this);
        mMaterialCalendarView.setOnMonthChangedListener(this);
        //设置时间表头文字的格式
        mMaterialCalendarView.setWeekDayTextAppearance(R.style.playback_calendar_weekday);
        //设置表头的时间的年月字体颜色
        mMaterialCalendarView.setTitleColor(Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333);

        // Falls back to now only for display, while the listeners still write to mSelectedDate.
        Calendar selectDate = mSelectedDate == null ? Calendar.getInstance() : mSelectedDate;
        mTvStart.setText(fmt.format(selectDate.getTime()));
        mMaterialCalendarView.setCurrentDate(CalendarDay.from(selectDate),false);

        final Calendar finalSelectDate = selectDate;
        // After 100 ms, repeats the highlight, selection and current-month setup. onMonthChanged
        // never reads its widget argument, so passing null works.
        UIHandler.postDelayed(()->{
            //刷新高亮日期
            onMonthChanged(null,CalendarDay.from(finalSelectDate));
            //设置选中把日期框的选中日期初始化
            mMaterialCalendarView.setSelectedDate(finalSelectDate);
            //设置把日历视图初始化到选中的日期
            mMaterialCalendarView.setCurrentDate(CalendarDay.from(finalSelectDate),false);
        },100);

        mLastMonthButton = parent.findViewById(R.id.last_button);
        mNextMonthButton = parent.findViewById(R.id.next_button);

        mLastMonthButton.setOnClickListener((View v) -> {
            mMaterialCalendarView.goToPrevious();
        });
        mNextMonthButton.setOnClickListener((View v) -> {
            mMaterialCalendarView.goToNext();
        });

        setWheelView();
    }

    private void setWheelView(){
        final WheelView wheelViewHour = getView().findViewById(R.id.wh_hour);
        final WheelView wheelViewMinute = getView().findViewById(R.id.wh_minute);

        Utility.adaptNightMode(wheelViewHour);
        Utility.adaptNightMode(wheelViewMinute);

        // Identity adapters: index and value are the same number, 0 to 23 here and 0 to 59 for
        // minutes.
        wheelViewHour.setAdapter(new WheelAdapter<Integer>() {
            @Override
            public Integer getItem(int index) {
                return index;
            }

            @Override
            public int indexOf(Integer o) {
                return o;
            }

            @Override
            public int getItemsCount() {
                return 24;
            }
        });

        wheelViewMinute.setAdapter(new WheelAdapter<Integer>() {
            @Override
            public Integer getItem(int index) {
                return index;
            }

            @Override
            public int indexOf(Integer o) {
                return o;
            }

            @Override
            public int getItemsCount() {
                return 60;
            }
        });

        // Each wheel edits only its own field of mSelectedDate and leaves the calendar day
        // untouched.
        wheelViewHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectedDate.set(Calendar.HOUR_OF_DAY,index);

                mTvStart.setText(fmt.format(mSelectedDate.getTime()));
            }
        });

        wheelViewMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectedDate.set(Calendar.MINUTE,index);

                mTvStart.setText(fmt.format(mSelectedDate.getTime()));
            }
        });

        // Positions the wheels on the start's hour and minute; index equals value because of the
        // identity adapters.
        wheelViewHour.setCurrentItem(mSelectedDate.get(Calendar.HOUR_OF_DAY));
        wheelViewMinute.setCurrentItem(mSelectedDate.get(Calendar.MINUTE));
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (selected){
            // Replaces only year, month and day, keeping the hour and minute chosen on the wheels.
            // Deselection events are ignored.
            mSelectedDate.set(date.getYear(),date.getMonth(),date.getDay());
            mTvStart.setText(fmt.format(mSelectedDate.getTime()));
        }
    }


    /**
     * Highlights days from the given date plus one month up to the end of that following month,
     * skipping days before now, and makes the other days unclickable. For March 10, the lower
     * bound is April 10 and the walk starts at May 1, stepping back to April 30, 29 and so on.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        //获取高亮日期的下限
        Calendar curCalendar = date.getCalendar();
        // Lenient Calendar rolls a month overflow into the next year, so December plus one becomes
        // January.
        curCalendar.set(Calendar.MONTH, curCalendar.get(Calendar.MONTH) + 1);
        ArrayList<CalendarDay> dates = new ArrayList();
        //从再下一个月的第一天往前取日期
        Calendar threeMonthCalendar = date.getCalendar();
        threeMonthCalendar.set(Calendar.MONTH, threeMonthCalendar.get(Calendar.MONTH) + 2);
        threeMonthCalendar.set(Calendar.DATE, 1);
        //获取当前时间
        Calendar instance = Calendar.getInstance();
        //只高亮不早于当前时间的日期
        while (threeMonthCalendar.compareTo(instance) >= 0) {
            threeMonthCalendar.add(Calendar.DATE, -1);
            if(threeMonthCalendar.before(curCalendar)){
                break;
            }
            CalendarDay day = CalendarDay.from(threeMonthCalendar);
            dates.add(day);
        }
        mMaterialCalendarView.setHighLightDate(dates);
        //更新高亮日期颜色
        mMaterialCalendarView.setHighLightTextColor(Utility.getIsNightMode() ? Color.rgb(225,225,225) : Color.BLACK);
        mMaterialCalendarView.setIsUnhighlightDatesClickable(false);
    }
}
