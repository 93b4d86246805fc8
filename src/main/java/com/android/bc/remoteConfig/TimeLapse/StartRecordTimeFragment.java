/*
 * Lets the user pick a new start date and time for a time-lapse while keeping its original length.
 * newInstance takes the config's start calendar as the selection and records the span between end
 * and start. The calendar view sets the day, and two wheels set the hour and minute. Each change
 * updates the same Calendar and the formatted label. On back, the selection is written into the
 * config, either as a relative "from now" length or as absolute start and end times.
 */
package com.android.bc.remoteConfig.TimeLapse;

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
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.bc.library.view.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.bc.library.view.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StartRecordTimeFragment extends BCFragment implements OnDateSelectedListener, OnMonthChangedListener {
    private BC_TIMELAPSE_CFG_BEAN timeLapse;

    private BCNavigationBar nav;

    private TextView mTvStart;
    private MaterialCalendarView mMaterialCalendarView;
    private RelativeLayout mCalendarTitleBar;

    private View mLastMonthButton;
    private View mNextMonthButton;

    private Calendar mSelectedDate;
    /**
     * The default-locale short date-and-time formatter, shared by every label update.
     */
    final DateFormat fmt = SimpleDateFormat.getInstance();
    /**
     * The end-minus-start span plus 500 ms, so the integer division by 60000 in onBackPressed does
     * not drop a span just short of a whole minute: 3,599,700 ms becomes 3,600,200, giving 60
     * minutes.
     */
    private long durationMillis;

    public static BCFragment newInstance(BC_TIMELAPSE_CFG_BEAN timelapse) {
        StartRecordTimeFragment fragment = new StartRecordTimeFragment();
        fragment.timeLapse = timelapse;
        fragment.mSelectedDate = timelapse.startTime.getCalendar();
        fragment.durationMillis = timelapse.endTime.getCalendar().getTime().getTime() - timelapse.startTime.getCalendar().getTime().getTime();
        fragment.durationMillis += 500;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_record_time_fragment, container, false);
    }

    @Override
    public boolean onBackPressed() {

        Calendar now = Calendar.getInstance();
        // A selection at or before now makes the config relative: fromNowMinute gets the whole
        // span in minutes, and startTime and endTime are left as they were.
        if (!mSelectedDate.after(now)) {
            timeLapse.fromNowMinute = (int)(durationMillis / 60000);
        } else {
            // A clone is used so that adding the span for the end time does not move
            // mSelectedDate, which has just been copied into the start.
            Calendar clone = (Calendar) mSelectedDate.clone();
            timeLapse.startTime.set(mSelectedDate);
            clone.setTimeInMillis(clone.getTimeInMillis() + durationMillis);
            timeLapse.endTime.set(clone);
        }

        // Configs no longer spanning more than one day have their durations cleared and the first
        // one set to cover the whole day, from 0,0,0 to 23,59,59.
        if (!timeLapse.moreThanOneDay()) {
            timeLapse.clearDurations();
            timeLapse.durations[0].set(0, 0, 0, 23, 59, 59, true);
        }
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nav = view.findViewById(R.id.nav);
        nav.setLeftClickListener(v -> {
            onBackPressed();
        });
        nav.setTitle(com.mcu.bralerex.R.string.timelapse_start_at);

        mTvStart = (TextView) view.findViewById(R.id.tv_start);

        mCalendarTitleBar = view.findViewById(R.id.calendar_title_bar);
        mMaterialCalendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        mMaterialCalendarView.setSelectionColor(getResources().getColor(com.mcu.bralerex.R.color.b_6));
        mMaterialCalendarView.setNormalTextColor(Utility.getIsNightMode()? Color.rgb(66,66,66):0xFFE1E1E1);
        mMaterialCalendarView.setHighLightTextColor(Utility.getIsNightMode()? Color.rgb(225,225,225):Color.BLACK);

        mMaterialCalendarView.setDynamicHeightEnabled(true);
        mMaterialCalendarView.setOnDateChangedListener(this);
        mMaterialCalendarView.setOnMonthChangedListener(this);
        mMaterialCalendarView.setWeekDayTextAppearance(R.style.playback_calendar_weekday);
        mMaterialCalendarView.setTitleColor(Utility.getIsNightMode()? 0xFFE1E1E1:0xFF333333);
        // Falls back to the current time only for the initial display; the listeners below still
        // write to mSelectedDate.
        Calendar selectedDate = mSelectedDate;
        if(selectedDate == null)
            selectedDate = Calendar.getInstance();
        mTvStart.setText(fmt.format(selectedDate.getTime()));
        mMaterialCalendarView.setCurrentDate(CalendarDay.from(selectedDate), false);
        final Calendar finalCalendar = selectedDate;
        // After 100 ms, runs the month-change logic once for the starting month so its highlights
        // exist, then selects the day and shows its month again.
        UIHandler.postDelayed(() -> {
            onMonthChanged(null, CalendarDay.from(finalCalendar));
            mMaterialCalendarView.setSelectedDate(finalCalendar);
            mMaterialCalendarView.setCurrentDate(CalendarDay.from(finalCalendar), false);
        }, 100);
        mLastMonthButton = view.findViewById(R.id.last_button);
        mNextMonthButton = view.findViewById(R.id.next_button);
        mLastMonthButton.setOnClickListener(v -> {
            mMaterialCalendarView.goToPrevious();
        });
        mNextMonthButton.setOnClickListener(v -> {
            mMaterialCalendarView.goToNext();
        });
        setWheelView();
    }

    /**
     * Each wheel's adapter maps an index to the same integer, giving hours 0-23 and minutes 0-59.
     * Choosing either value also zeroes the seconds, so the start lands on a whole minute.
     */
    private void setWheelView() {
        WheelView wh_hour = getView().findViewById(R.id.wh_hour);
        WheelView wh_minute = getView().findViewById(R.id.wh_minute);
        Utility.adaptNightMode(wh_hour);
        Utility.adaptNightMode(wh_minute);

        wh_hour.setAdapter(new WheelAdapter<Integer>() {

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

        wh_minute.setAdapter(new WheelAdapter<Integer>() {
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

        wh_hour.setOnItemSelectedListener(index -> {
            mSelectedDate.set(Calendar.HOUR_OF_DAY, index);
            mSelectedDate.set(Calendar.SECOND, 0);
            mTvStart.setText(fmt.format(mSelectedDate.getTime()));
        });
        wh_minute.setOnItemSelectedListener(index -> {
            mSelectedDate.set(Calendar.MINUTE, index);
            mSelectedDate.set(Calendar.SECOND, 0);
            mTvStart.setText(fmt.format(mSelectedDate.getTime()));
        });

        // The wheels open on the selection's current hour and minute.
        wh_hour.setCurrentItem(mSelectedDate.get(Calendar.HOUR_OF_DAY));
        wh_minute.setCurrentItem(mSelectedDate.get(Calendar.MINUTE));
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (selected) {
            // Only the year, month and day are replaced; the hour and minute chosen on the wheels
            // are kept.
            mSelectedDate.set(date.getYear(), date.getMonth(), date.getDay());
            mTvStart.setText(fmt.format(mSelectedDate.getTime()));
        }
    }

    /**
     * Builds the list of days to highlight. It starts at the first day of the month two months
     * after date's calendar and steps back one day at a time, adding each day. It stops when the
     * day it steps from is earlier than now, or when a day falls before later, which is date moved
     * one month ahead. If now is early enough, this covers every day from later to the end of
     * later's month.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView dayCalendarView, CalendarDay date) {

        Calendar later = date.getCalendar();

        //当前显示
        later.set(Calendar.MONTH, later.get(Calendar.MONTH) + 1);

        ArrayList<CalendarDay> dateList = new ArrayList<CalendarDay>();

        //下个月第一天
        Calendar firstDay = date.getCalendar();
        firstDay.set(Calendar.MONTH, firstDay.get(Calendar.MONTH) + 2);
        firstDay.set(Calendar.DAY_OF_MONTH, 1);

        Calendar now = Calendar.getInstance();

        while (firstDay.compareTo(now) >= 0) {
            firstDay.add(Calendar.DAY_OF_MONTH, -1);
            if (firstDay.before(later)) {
                break;
            }
            CalendarDay calendarDay = CalendarDay.from(firstDay);
            dateList.add(calendarDay);
        }
        mMaterialCalendarView.setHighLightDate(dateList);
        mMaterialCalendarView.setHighLightTextColor(Utility.getIsNightMode()? Color.rgb(225,225,225):Color.BLACK);

        mMaterialCalendarView.setIsUnhighlightDatesClickable(false);
    }
}
