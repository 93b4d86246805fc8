/*
 * Shows a bottom-anchored dialog where the user picks either all time or one day and a time range
 * within it, for the cloud recordings of one uid. When shown, it asks the server for per-day video
 * counts over the past 365 days and the next 7, highlights the days that have videos, and
 * preselects the given day or else the last day in the response. Picking a day resets the time
 * slider to the whole day, then pages through that day's video list 100 at a time and feeds the
 * growing list to the slider. Day picks and slider moves both write selectedStartTime and
 * selectedEndTime, which confirm hands to the listener with the all-time flag.
 */
package com.android.bc.account.cloud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.DailyVideoNumBean;
import com.android.bc.account.cloud.cloudService.bean.VideoListInfo;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.GetDailyVideoNumRequest;
import com.android.bc.URLRequest.VideoCloud.QueryUserVideoListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.component.TimeRangeSliderBar;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.google.gson.Gson;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudDateDialog extends Dialog {
    private static final String TAG = "CloudDateDialog";

    private final Context context;
    private final String currentUid;
    /**
     * True when the all-time option is chosen; in that mode setSelectedView dims and locks every
     * date control.
     */
    private boolean isSelectAll;
    /**
     * Stays null until the constructor gets a positive time, the count response picks a day or the
     * user taps one.
     */
    private Calendar selectedDay;

    private LinearLayout allTimeLayout;
    private ImageView allTimeSelected;
    private LinearLayout specificTimeLayout;
    private ImageView specificTimeSelected;
    private RelativeLayout dateLayout;
    private MaterialCalendarView calendarView;
    private ImageView lastButton;
    private ImageView nextButton;
    private TimeRangeSliderBar sliderBar;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * The range passed to the listener on confirm; while both are null, confirm sends nothing.
     */
    private Calendar selectedStartTime;
    private Calendar selectedEndTime;
    /**
     * Start of the daily-count window; setCalendarDay turns each response index into a date as an
     * offset from this value, so it must be set by queryOneYearVideo first.
     */
    private long queryStartTime;
    /**
     * Gathers every page of the current day's videos; queryOneDayVideo empties it before a new
     * day's first page.
     */
    private ArrayList<CloudVideoInfo> videoInfoList;
    /**
     * One request object is reused for every day and every page; each new day cancels it before
     * sending the first page.
     */
    private QueryUserVideoListRequest queryUserVideoListRequest;
    private BaseRequest.Delegate queryCallBack;

    private OnDateSelectedListener listener;
    private GetDailyVideoNumRequest dailyVideoNumRequest;

    /**
     * Page size for the day query; a page holding this many items or more triggers a request for
     * the next page.
     */
    private static final int SINGLE_SELECT_COUNT = 100;

    public CloudDateDialog(@NonNull Context context, String currentUid, boolean isSelectAll, long selectedTime) {
        super(context);
        this.context = context;
        this.currentUid = currentUid;
        this.isSelectAll = isSelectAll;
        // A selectedTime of zero or less leaves selectedDay null, so the day is chosen later from
        // the count response.
        if (selectedTime > 0) {
            this.selectedDay = Calendar.getInstance();
            this.selectedDay.setTimeInMillis(selectedTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to size or fill, so no views or listeners are set up.
        if (getWindow() == null){
            return;
        }

        // Clears both backgrounds so only the inflated layout draws; the window then spans the
        // full width, wraps its height and sits at the bottom.
        getWindow().getDecorView().setBackground(null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.cloud_date_dialog_layout, null);
        setContentView(dialogView);
        setCanceledOnTouchOutside(true);
        initView(dialogView);
        initListener();
    }

    private void initView(View dialogView) {
        allTimeLayout = dialogView.findViewById(R.id.all_time_layout);
        allTimeSelected =  dialogView.findViewById(R.id.all_time_selected);
        specificTimeLayout = dialogView.findViewById(R.id.specific_time_layout);
        specificTimeSelected = dialogView.findViewById(R.id.specific_time_selected);
        dateLayout = dialogView.findViewById(R.id.date_layout);
        calendarView = dialogView.findViewById(R.id.calendarView);
        lastButton = dialogView.findViewById(R.id.last_button);
        nextButton = dialogView.findViewById(R.id.next_button);
        sliderBar = dialogView.findViewById(R.id.time_range_slider);
        cancelButton = dialogView.findViewById(R.id.dialog_cancel);
        confirmButton = dialogView.findViewById(R.id.dialog_confirm);

        // Must follow the view lookups above, since each of these setters uses those fields.
        setSelectedView();
        setCalendarView();
        setSliderBar();
    }

    private void setSelectedView() {
        // All-time mode drops every child of the date area to 40% opacity and disables calendar
        // taps, month paging and slider touch; the else branch restores full opacity and input.
        if (isSelectAll) {
            allTimeSelected.setVisibility(View.VISIBLE);
            specificTimeSelected.setVisibility(View.INVISIBLE);
            for (int i = 0; i < dateLayout.getChildCount(); i++) {
                dateLayout.getChildAt(i).setAlpha(0.4f);
            }
            calendarView.setIsClickAble(false);
            calendarView.setPagingEnabled(false);
            sliderBar.setTouchEnable(false);
        } else {
            allTimeSelected.setVisibility(View.INVISIBLE);
            specificTimeSelected.setVisibility(View.VISIBLE);
            for (int i = 0; i < dateLayout.getChildCount(); i++) {
                dateLayout.getChildAt(i).setAlpha(1.0f);
            }
            calendarView.setIsClickAble(true);
            calendarView.setPagingEnabled(true);
            sliderBar.setTouchEnable(true);
        }
    }

    private void setCalendarView() {
        calendarView.setSelectionColor(Utility.getResColor(R.color.common_blue));
        calendarView.setNormalTextColor(Utility.getResColor(
                Utility.getIsNightMode() ? R.color.text_hint_color_4d4d4d : R.color.common_hint_text));
        calendarView.setHighLightTextColor(Utility.getIsNightMode()
                ? Utility.getResColor(R.color.text_color_e2e2e2) : Utility.getResColor(R.color.text_color_333333));
        calendarView.setDynamicHeightEnabled(true);
        calendarView.setWeekDayTextAppearance(R.style.playback_calendar_weekday);
        calendarView.setTitleColor(Utility.getIsNightMode()
                ? Utility.getResColor(R.color.text_color_e1e1e1) : Utility.getResColor(R.color.text_color_333333));
    }

    private void setSliderBar() {
        // Starts the slider at its full 0 to 100 span, which queryOneDayVideo's caller also resets
        // on every new day.
        sliderBar.setProgress(0, 100);
        sliderBar.setRollerStyle(1);
    }

    /**
     * Set start time and end time of selected day
     */
    private void setSelectedTime() {
        if (selectedDay == null) {
            return;
        }
        // Example: a selectedDay of 14:30 gives a start of 00:00:00 and an end of 23:59:59 on that
        // same date; milliseconds are not cleared, so both keep selectedDay's millisecond value.
        selectedStartTime = Calendar.getInstance();
        selectedEndTime = Calendar.getInstance();
        selectedStartTime.setTimeInMillis(selectedDay.getTimeInMillis());
        selectedEndTime.setTimeInMillis(selectedDay.getTimeInMillis());

        selectedStartTime.set(Calendar.HOUR_OF_DAY, 0);
        selectedStartTime.set(Calendar.MINUTE, 0);
        selectedStartTime.set(Calendar.SECOND, 0);
        selectedEndTime.set(Calendar.HOUR_OF_DAY, 23);
        selectedEndTime.set(Calendar.MINUTE, 59);
        selectedEndTime.set(Calendar.SECOND, 59);
    }

    private void initListener() {
        allTimeLayout.setOnClickListener(v -> {
            isSelectAll = true;
            setSelectedView();
        });
        specificTimeLayout.setOnClickListener(v -> {
            isSelectAll = false;
            setSelectedView();
        });
        lastButton.setOnClickListener(v -> {
            calendarView.goToPrevious();
        });
        nextButton.setOnClickListener(v -> {
            calendarView.goToNext();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

        // Confirm only notifies when a range exists, and closes the dialog either way; in all-time
        // mode the last range is still passed along with the flag.
        confirmButton.setOnClickListener(v -> {
            if (selectedStartTime != null && selectedEndTime != null) {
                listener.onSelectDate(isSelectAll, selectedStartTime.getTimeInMillis(), selectedEndTime.getTimeInMillis());
            }
            dismiss();
        });

        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            Log.d(TAG, "initListener: setOnDateChangedListener");
            // Tapping the day that is already selected returns early, so the slider position and
            // the loaded list are kept; the check compares exact milliseconds.
            if(selectedDay != null && date.getCalendar().getTimeInMillis() == selectedDay.getTimeInMillis()){
                return;
            }
            // A new day moves the slider to it, resets the slider to the full span, sets the range
            // to the whole day and fetches that day's videos.
            selectedDay = date.getCalendar();
            sliderBar.setSelectedDay(selectedDay.getTimeInMillis());
            sliderBar.setProgress(0, 100);
            setSelectedTime();
            queryOneDayVideo();
        });

        sliderBar.setOnSeekBarChangeListener(new TimeRangeSliderBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(TimeRangeSliderBar seekBar) {

            }

            @Override
            public void onProgressChanged(TimeRangeSliderBar seekBar, long minValue, long maxValue) {
                // The slider can move before any day has set the range, so the calendars are made
                // here on first use; minValue and maxValue are stored directly as epoch
                // milliseconds.
                if (selectedStartTime == null || selectedEndTime == null) {
                    selectedStartTime = Calendar.getInstance();
                    selectedEndTime = Calendar.getInstance();
                }
                selectedStartTime.setTimeInMillis(minValue);
                selectedEndTime.setTimeInMillis(maxValue);
            }

            @Override
            public void onStopTrackingTouch(TimeRangeSliderBar seekBar) {

            }
        });
    }

    @Override
    public void show() {
        // The count query runs on every show, after super.show has run onCreate on first show, so
        // the calendar and slider already exist when the response arrives.
        super.show();
        queryOneYearVideo();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only a count request started by show exists to cancel here.
        if (dailyVideoNumRequest != null) {
            dailyVideoNumRequest.cancelTask();
        }
    }

    public interface OnDateSelectedListener {
        void onSelectDate(boolean isSelectAll, long startTimeMillis, long endTimeMillis);
    }

    public void setDateDialogListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Loads every video of selectedDay: it clears the list, sends the first page with no cursor,
     * and the callback keeps requesting pages until one comes back short.
     */
    private void queryOneDayVideo() {
        if (videoInfoList == null) {
            videoInfoList = new ArrayList<>();
        } else {
            videoInfoList.clear();
        }
        if (queryUserVideoListRequest == null) {
            queryUserVideoListRequest = new QueryUserVideoListRequest();
        }
        // Works on a clone so selectedDay keeps its time of day; the window runs from midnight for
        // a fixed 86,400,000 ms, e.g. midnight of the 5th up to midnight of the 6th.
        Calendar dayStart = (Calendar) selectedDay.clone();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        long startTime = dayStart.getTimeInMillis();
        long endTime = startTime + 24 * 60 * 60 * 1000L;
        // Recreated for every day so that paging requests use the current day's range
        queryCallBack = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String msg) {
                VideoListInfo info = new Gson().fromJson(msg, VideoListInfo.class);
                videoInfoList.addAll(info.items);
                // A full page may mean more exist, so the next request uses the last item's id as
                // its cursor and the same callback, which repeats this step for each later page.
                if (info.items.size() >= SINGLE_SELECT_COUNT) {
                    CloudVideoInfo lastInfo = info.items.get(info.items.size() - 1);
                    queryUserVideoListRequest.setParams(queryCallBack, startTime, endTime,
                            lastInfo.id, SINGLE_SELECT_COUNT, currentUid, null);
                    queryUserVideoListRequest.sendRequestAsync();
                }
                Log.d(TAG, "queryOneDayVideo video size: " + videoInfoList.size());
                // The slider gets the list after each page, so it fills in as pages arrive.
                sliderBar.setFiles(videoInfoList);
            }

            @Override
            public void onReject(int i, String msg) {
                Log.e(TAG, "onReject code: " + i + " msg: " + msg);
            }
        };
        // Cancels any request still running for a previous day before the object is reused for
        // this day's first page.
        queryUserVideoListRequest.cancelTask();
        queryUserVideoListRequest.setParams(queryCallBack, startTime, endTime, null,
                SINGLE_SELECT_COUNT, currentUid, null);
        queryUserVideoListRequest.sendRequestAsync();
    }

    private void queryOneYearVideo() {
        // Seconds and fields above are cleared but milliseconds are not, so the window edges keep
        // the current millisecond value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Example: with today's midnight at T, the window runs from T minus 365 days to T plus 7
        // days.
        queryStartTime = calendar.getTimeInMillis() - 365L * 24 * 60 * 60 * 1000;
        long endTime = calendar.getTimeInMillis() + 7L * 24 * 60 * 60 * 1000;

        GetDailyVideoCallback callback = new GetDailyVideoCallback();
        dailyVideoNumRequest = new GetDailyVideoNumRequest(queryStartTime, endTime, currentUid, callback);
        dailyVideoNumRequest.cancelTask();
        dailyVideoNumRequest.sendRequestAsync();
    }

    private class GetDailyVideoCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String msg) {
            Log.d(TAG, "GetDailyVideoCallback onConfirm: success");
            // A LinkedHashMap keeps the response order, so the last highlighted day in
            // setCalendarDay is the last item the server listed.
            Map<Integer, Integer> videoDayNumMap = new LinkedHashMap<>();
            try {
                DailyVideoNumBean info = new Gson().fromJson(msg, DailyVideoNumBean.class);
                if (info.items != null) {
                    for (DailyVideoNumBean.DailyVideoNumItem item : info.items) {
                        videoDayNumMap.put(item.index, item.total);
                    }
                }
                setCalendarDay(videoDayNumMap);
            } catch (Exception e) {
                onReject(-1, "failed to parse data");
            }
        }

        @Override
        public void onReject(int i, String msg) {
            BCLog.e(TAG, "GetDailyVideoCallback onReject code: " + i + " msg: " + msg);
        }
    }

    /**
     * Each map key is a day offset from queryStartTime, e.g. index 0 is 365 days before today's
     * midnight and index 365 is today's midnight; the video counts are not used here.
     */
    private void setCalendarDay(Map<Integer, Integer> videoList) {
        List<CalendarDay> highLightDates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (Integer index : videoList.keySet()) {
            long time = queryStartTime + index * 24L * 60 * 60 * 1000;
            calendar.setTimeInMillis(time);
            CalendarDay day = CalendarDay.from(calendar);
            highLightDates.add(day);
        }

        // Only when some day has videos is a day chosen and shown, keeping the passed-in day if
        // there was one and otherwise taking the last one, and its videos loaded; highlighting
        // runs either way, so an empty response sets an empty list.
        if (highLightDates.size() > 0) {
            CalendarDay lastCalendarDay = highLightDates.get(highLightDates.size() - 1);
            if (selectedDay == null) {
                selectedDay = lastCalendarDay.getCalendar();
            }
            calendarView.setSelectedDate(selectedDay);
            calendarView.setCurrentDate(selectedDay);
            sliderBar.setSelectedDay(selectedDay.getTimeInMillis());
            setSelectedTime();
            queryOneDayVideo();
        }
        setHighlightDates(highLightDates);
    }

    private void setHighlightDates(List<CalendarDay> dates){
        // Guards against the views never having been inflated.
        if (calendarView == null){
            Log.e(TAG, "setHighlightDates is null");
            return;
        }
        calendarView.setHighLightDate(dates);
        calendarView.setHighLightTextColor(
                Utility.getIsNightMode() ? Color.rgb(225, 225, 225) : Color.BLACK);
        // Days without videos cannot be tapped, so only highlighted days reach the date-changed
        // listener.
        calendarView.setIsUnhighlightDatesClickable(false);
    }

}
