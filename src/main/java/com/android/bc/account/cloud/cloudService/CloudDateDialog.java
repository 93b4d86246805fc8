/*
 * A bottom-sheet dialog for choosing one day (or "select all") and a time range within it for
 * cloud video queries. On show it asks the server for daily video counts from one year before
 * today to a week after. It highlights the days that have video, selects the last such day if none
 * was preset, and loads that day's video list into the time range slider in pages of 100. Taps on
 * the calendar change selectedDay and reset the range to the whole day, while slider moves
 * overwrite selectedStartTime and selectedEndTime. Confirm passes the select-all flag and the
 * range in milliseconds to the listener, which must be set through setDateDialogListener before
 * the user confirms.
 */
package com.android.bc.account.cloud.cloudService;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.account.cloud.cloudService.bean.DailyVideoNumBean;
import com.android.bc.account.cloud.cloudService.bean.VideoListInfo;
import com.android.bc.account.cloud.cloudService.request.GetDailyVideoNumRequest;
import com.android.bc.account.cloud.cloudService.request.QueryUserVideoListRequest;
import com.android.bc.component.TimeRangeSliderBar;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 云存储专用日期弹框
 * 使用方法：
 * 1、new CloudDateDialog
 * 2、设置CloudDateDialog点击确认的监听 setDateDialogListener
 * 3、调用show()
 * 4、CloudDateDialog点击确认后，通过监听返回选中的视频时间段，用于查询视频列表
 */
public class CloudDateDialog extends Dialog {

    private static final String TAG = "CloudDateDialog";

    /**
     * Page size for the day video-list query; a page holding at least this many items causes the
     * next page to be requested after the last item's id.
     */
    private static final int SINGLE_SELECT_COUNT = 100;

    private final Context context;

    /**
     * User id sent with both the daily count request and the video-list request.
     */
    private final String currentUid;

    private TextView selectAllDate;

    private MaterialCalendarView calendarView;

    private ImageView lastButton;

    private ImageView nextButton;

    private TimeRangeSliderBar sliderBar;

    private TextView cancelButton;

    private TextView confirmButton;

    /**
     * The day picked on the calendar; stays null until the constructor, a calendar tap or the
     * first daily count result sets it.
     */
    private Calendar selectedDay;
    /**
     * Range reported on confirm: setSelectedTime sets it to the whole of selectedDay, and slider
     * moves then overwrite it.
     */
    private Calendar selectedStartTime;
    private Calendar selectedEndTime;

    /**
     * When true, the date area is dimmed and both calendar paging and slider touch are locked;
     * confirm still reports the current start and end times together with this flag.
     */
    private boolean isSelectAll;

    private OnDateSelectedListener listener;

    private GetDailyVideoNumRequest dailyVideoNumRequest;
    private ConstraintLayout dateLayout;
    private QueryUserVideoListRequest queryUserVideoListRequest;
    private BaseRequest.Delegate queryCallBack;
    private ArrayList<CloudVideoInfo> videoInfoList;
    /**
     * Start of the daily count window; setCalendarDay turns each returned day index into a date by
     * counting days from this value, so it must come from the same queryOneYearVideo call.
     */
    private long queryStartTime;

    public CloudDateDialog(Context context, String currentUid, boolean isSelectAll, long initTime) {
        super(context);
        this.context = context;
        this.currentUid = currentUid;
        this.isSelectAll = isSelectAll;
        // initTime is used only when positive and not in select-all mode; otherwise selectedDay
        // stays null and setCalendarDay later picks the last day that has video.
        if (initTime > 0 && !isSelectAll) {
            selectedDay = Calendar.getInstance();
            selectedDay.setTimeInMillis(initTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window no views are inflated and no listeners are set, so the dialog stays
        // empty.
        if (getWindow() == null) {
            return;
        }

        // Removes the default decor background and uses a fully transparent window colour, so only
        // the inflated layout's own background shows.
        getWindow().getDecorView().setBackground(null);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Full screen width, content height, anchored to the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_date_dialog_layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        initView(view);
        initListener();
    }

    private void initView(View view) {
        selectAllDate = view.findViewById(R.id.tvSelectAllDate);
        dateLayout = view.findViewById(R.id.date_layout);
        calendarView = view.findViewById(R.id.calendarView);
        lastButton = view.findViewById(R.id.ivLastButton);
        nextButton = view.findViewById(R.id.ivNextButton);
        sliderBar = view.findViewById(R.id.time_range_slider);
        cancelButton = view.findViewById(R.id.tvDialogCancel);
        confirmButton = view.findViewById(R.id.tvDialogConfirm);

        setSelectedView();
        setCalendarView();
        setSliderBar();
    }

    private void setSelectedView() {
        // Select-all mode dims every child of dateLayout to 40% opacity and blocks calendar paging
        // and slider dragging; turning it off restores full opacity and touch.
        if (isSelectAll) {
            selectAllDate.setText(com.mcu.bralerex.R.string.common_deselect_all);
            //除了全选，下面的全部不可滑动
            for (int i = 0; i < dateLayout.getChildCount(); i++) {
                View childView = dateLayout.getChildAt(i);
                childView.setAlpha(0.4f);
            }
            calendarView.setPagingEnabled(false);
            sliderBar.setTouchEnable(false);
        } else {
            selectAllDate.setText(com.mcu.bralerex.R.string.common_select_all);
            for (int i = 0; i < dateLayout.getChildCount(); i++) {
                View childView = dateLayout.getChildAt(i);
                childView.setAlpha(1f);
            }
            calendarView.setPagingEnabled(true);
            sliderBar.setTouchEnable(true);
        }
    }

    private void setCalendarView() {
        calendarView.setSelectionColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        calendarView.setNormalTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_tertiary));
        calendarView.setHighLightTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
        calendarView.setDynamicHeightEnabled(true);
        calendarView.setWeekDayTextAppearance(R.style.playback_calendar_weekday);
        calendarView.setTitleColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
    }

    private void setSliderBar() {
        sliderBar.setProgress(0, 100);
        sliderBar.setRollerStyle(1);
    }

    /**
     * Does nothing until a day is chosen. Otherwise it copies the day and sets hours, minutes and
     * seconds to 00:00:00 and 23:59:59; milliseconds are left as they were, so a day picked at
     * 14:30:12.500 gives 00:00:00.500 to 23:59:59.500.
     */
    private void setSelectedTime() {
        if (selectedDay == null) {
            return;
        }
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
        // Only flips the mode and its look; the start and end times are left as they are.
        selectAllDate.setOnClickListener(view -> {
            isSelectAll = !isSelectAll;
            setSelectedView();
        });

        lastButton.setOnClickListener(v -> calendarView.goToPrevious());

        nextButton.setOnClickListener(v -> calendarView.goToNext());

        cancelButton.setOnClickListener(v -> dismiss());

        confirmButton.setOnClickListener(v -> {
            // The listener is called only when a range exists; if no day was ever chosen and the
            // slider never moved, confirm just closes the dialog. After a select-all confirm
            // selectedDay is cleared, so the next show defaults again to the last day with video.
            if (selectedStartTime != null && selectedEndTime != null) {
                listener.onSelectDate(isSelectAll, selectedStartTime.getTimeInMillis(), selectedEndTime.getTimeInMillis());
                if (isSelectAll) {
                    selectedDay = null;
                }
            }
            dismiss();
        });


        // Any date tap leaves select-all mode, then, for a new day, moves the slider to that day,
        // resets it to the full range, sets the whole-day range and loads that day's videos.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            BCLog.d(TAG, "initListener: setOnDateChangedListener");
            if (date.getCalendar() == null) {
                BCLog.d(TAG, "date is null");
                return;
            }

            isSelectAll = false;
            setSelectedView();

            // The match uses exact milliseconds, so a day counts as the same one only if its
            // Calendar time is identical to the stored one.
            if (selectedDay != null && date.getCalendar().getTimeInMillis() == selectedDay.getTimeInMillis()) {
                //如果返回的是滑动翻一页产生的/现在所选的天数，那么不继续执行
                return;
            }
            selectedDay = date.getCalendar();

            sliderBar.setSelectedDay(selectedDay.getTimeInMillis());
            sliderBar.setProgress(0, 100);
            setSelectedTime();
            queryOneDayVideo();
        });

        // Dragging the slider replaces the range with the slider's left and right times, creating
        // the Calendars first if no day has set them yet.
        sliderBar.setOnSeekBarChangeListener(new TimeRangeSliderBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TimeRangeSliderBar seekArc, long leftTime, long rightTime) {
                if (selectedStartTime == null || selectedEndTime == null) {
                    selectedStartTime = Calendar.getInstance();
                    selectedEndTime = Calendar.getInstance();
                }

                selectedStartTime.setTimeInMillis(leftTime);
                selectedEndTime.setTimeInMillis(rightTime);
            }

            @Override
            public void onStartTrackingTouch(TimeRangeSliderBar seekArc) {

            }

            @Override
            public void onStopTrackingTouch(TimeRangeSliderBar seekArc) {

            }
        });
    }

    @Override
    public void show() {
        super.show();
        queryOneYearVideo();
    }

    @Override
    public void dismiss() {
        // Stops a pending daily count request so its callback does not update the views of a
        // dismissed dialog.
        super.dismiss();
        if (dailyVideoNumRequest != null) {
            dailyVideoNumRequest.cancelTask();
        }
    }

    /**
     * 查询一天的视频列表，主要用于获取视频段
     */
    private void queryOneDayVideo() {
        // The list is reused and cleared so segments from the previously chosen day are not mixed
        // with the new day's pages.
        if (videoInfoList == null) {
            videoInfoList = new ArrayList<>();
        } else {
            videoInfoList.clear();
        }

        if (queryUserVideoListRequest == null) {
            queryUserVideoListRequest = new QueryUserVideoListRequest();
        }

        // Works on a clone so selectedDay itself is not changed; the query spans midnight to
        // midnight plus 86,400,000 ms (24 × 60 × 60 × 1000).
        Calendar dayStart = (Calendar) selectedDay.clone();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        long startTime = dayStart.getTimeInMillis();
        long endTime = startTime + 1000L * 60 * 60 * 24;

        // 每次查询都新建回调，使分页查询使用当前所选日期的时间范围
        queryCallBack = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String jsonData) {
                // Each page is appended to the running list. A full page (100 or more items)
                // requests the next one from after the last item's id within the same day window,
                // and the slider is refreshed after every page, so it fills in as pages arrive.
                VideoListInfo videoList = new Gson().fromJson(jsonData, VideoListInfo.class);
                videoInfoList.addAll(videoList.items);
                if (videoList.items.size() >= SINGLE_SELECT_COUNT) {
                    CloudVideoInfo lastVideo = videoList.items.get(videoList.items.size() - 1);
                    queryUserVideoListRequest.setParams(queryCallBack, startTime, endTime, lastVideo.id, SINGLE_SELECT_COUNT, currentUid, null);
                    queryUserVideoListRequest.sendRequestAsync();
                }
                BCLog.d(TAG, "queryOneDayVideo video size: " + videoInfoList.size());
                sliderBar.setFiles(videoInfoList);
            }

            @Override
            public void onReject(int code, String msg) {
                BCLog.e(TAG, "onReject code: " + code + " msg: " + msg);
            }
        };
        // Cancels any request still running for an earlier day before the shared request object is
        // given new parameters.
        queryUserVideoListRequest.cancelTask();
        queryUserVideoListRequest.setParams(queryCallBack, startTime, endTime, null, SINGLE_SELECT_COUNT, currentUid, null);
        queryUserVideoListRequest.sendRequestAsync();
    }

    private void queryOneYearVideo() {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        // The window runs from today's midnight minus 31,536,000,000 ms (365 days) to today's
        // midnight plus 604,800,000 ms (7 days); milliseconds are not zeroed, so both ends keep
        // the current millisecond value.
        queryStartTime = calendar1.getTimeInMillis() - 365 * 24 * 3600 * 1000L;
        long queryEndTime = calendar1.getTimeInMillis() + 7 * 24 * 3600 * 1000L;
        GetDailyVideoCallback callback = new GetDailyVideoCallback();
        dailyVideoNumRequest = new GetDailyVideoNumRequest(queryStartTime, queryEndTime, currentUid, callback);
        dailyVideoNumRequest.cancelTask();
        dailyVideoNumRequest.sendRequestAsync();
    }

    /**
     * Each map key is a day offset from queryStartTime: key 3 becomes queryStartTime + 3 ×
     * 86,400,000 ms, the day three days after the window start. Keys are visited in insertion
     * order, that is, the order of the server's items.
     */
    private void setCalendarDay(Map<Integer, Integer> dayMap) {
        List<CalendarDay> calendarDays = new ArrayList<>();//有视频的日期
        Calendar calendar = Calendar.getInstance();
        long oneDayTime = 1000L * 60 * 60 * 24;

        for (Integer index : dayMap.keySet()) {
            long dayTime = queryStartTime + oneDayTime * index;

            calendar.setTimeInMillis(dayTime);
            calendarDays.add(CalendarDay.from(calendar));
        }

        // With no days holding video, nothing is selected, no day query is sent and only the empty
        // highlight list is applied.
        if (calendarDays.size() > 0) {
            //没有已选日期时，默认选中最后一个有视频的日期
            CalendarDay videoExistDay = calendarDays.get(calendarDays.size() - 1);
            // The last day in server order becomes the default only when neither the constructor
            // nor an earlier tap set a day.
            if (selectedDay == null) {
                selectedDay = videoExistDay.getCalendar();
            }
            // 重新设置一下视图
            calendarView.setSelectedDate(selectedDay);
            calendarView.setCurrentDate(selectedDay);

            sliderBar.setSelectedDay(selectedDay.getTimeInMillis());
            setSelectedTime();
            queryOneDayVideo();
        }
        setHighlightDates(calendarDays);
    }

    private void setHighlightDates(List<CalendarDay> calendarDays) {
        if (calendarView == null) {
            BCLog.e(TAG, "setHighlightDates is null");
            return;
        }
        calendarView.setHighLightDate(calendarDays);

        int highLightColor;
        // Highlighted day text is light grey in night mode and black otherwise, and days without
        // highlight cannot be tapped, so only days with video can be chosen.
        if (Utility.getIsNightMode()) {
            highLightColor = Color.rgb(225, 225, 225);
        } else {
            highLightColor = Color.BLACK;
        }
        calendarView.setHighLightTextColor(highLightColor);
        calendarView.setIsUnhighlightDatesClickable(false);
    }

    public void setDateDialogListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onSelectDate(boolean isSelectAll, long startTime, long endTime);
    }


    /**
     * Turns the daily count response into an index-to-total map (empty if the response has no
     * items) and passes it to setCalendarDay. Any exception, whether from parsing or from
     * setCalendarDay, ends in onReject, which only logs it.
     */
    private class GetDailyVideoCallback implements BaseRequest.Delegate {

        @Override
        public void onConfirm(String jsonData) {
            BCLog.d(TAG, "GetDailyVideoCallback onConfirm: success");
            Map<Integer, Integer> dayMap = new LinkedHashMap<>();
            try {
                DailyVideoNumBean dailyVideoNumBean = new Gson().fromJson(jsonData, DailyVideoNumBean.class);
                if (dailyVideoNumBean.items != null) {
                    for (DailyVideoNumBean.DailyVideoNumItem item : dailyVideoNumBean.items) {
                        dayMap.put(item.index, item.total);
                    }
                }
                setCalendarDay(dayMap);
            } catch (Exception e) {
                onReject(-1, "failed to parse data");
            }
        }

        @Override
        public void onReject(int code, String msg) {
            BCLog.e(TAG, "GetDailyVideoCallback onReject code: " + code + " msg: " + msg);
        }
    }
}
