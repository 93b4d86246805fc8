/*
 * Shows a playback date header made of a title date, a horizontal strip with one item per day of
 * the current month, and buttons for the calendar, the previous or next date with files, the
 * time/event mode and the record mode. The shared state is mCurrentDate, the highlighted dates
 * that have files, mIsListMode and onShow. setCurrentDate is the hub: the day strip, the
 * full-month calendar dialog and the jump buttons all end up calling it, which rebuilds the strip,
 * scrolls it and rewrites the title. Results are then reported through Delegate. setCurrentDate
 * must be called before the title or a day is tapped, because those paths read mCurrentDate
 * directly. While hideDate is in effect, several setters are ignored.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.DateItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.playback.PlaybackCalendarFragment;
import com.bc.library.BCLog;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择器
 */
public class BCDatePicker extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "BCDatePicker";
    private TextView mTvDate;//标题日期（右上角），通用
    private View mCancel;//取消按钮

    private View mSelectedPlaybackModeButton;//时间/事件 切换按钮
    private View mDiv;//日期选择水平列表、切换按钮、下一天按钮 之间的分割线

    private PlaybackCalendarFragment mCalendarFragment;//全月日历

    private RecyclerView mRecycler;//水平排列的日期列表控件

    private BCRecyclerAdapter mRecyclerAdapter;

    /**
     * First and last day numbers of the current month, taken from the calendar's actual minimum
     * and maximum; for example, February 2024 gives 1 and 29.
     */
    private int mMinDay;
    private int mMaxDay = 0;//当月最大日期
    /**
     * Days that have playback files. setEnabledDates stores the caller's list itself, and
     * getNextDayFromHighLightDates and getLastDayFromHighLightDates scan it in list order.
     */
    private List<CalendarDay> mhighlightDates = new ArrayList<>();//绿点的日期

    private boolean mIsMonthDayStyle = false;//日期格式是否是月日格式（即mm-dd）

    private LinearLayoutManager layoutManager;//日期列表的layoutmager

    private Delegate mDelegate;//界面交互回调

    private ImageView mImgShowNextDay;//日期选择（下一页）按钮

    private View mTitleView;

    private ImageView mRecordMode;//录像类型切换按钮

    private ImageView mShowLastDayButton;//跳到上一个有文件日期的按钮

    /**
     * Set to false by hideDate and back to true by showDate; while false, setEnabledDates,
     * setPlaybackListMode and the visibility setters return without doing anything.
     */
    private boolean onShow = true;

    private boolean mSupportReplayIpc = false;

    /**
     * True in event (list) mode. In that mode the title does not open the calendar and the next
     * button jumps to the next date with files.
     */
    private boolean mIsListMode;

    public BCDatePicker(Context context) {
        super(context);
        init(context);
    }

    public BCDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BCDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 加载界面
     *
     * @param context 上下文
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.timepicker_layout, this);
        // The recycler is set up before setCurrentDate has run, so getItems returns null here and
        // the adapter starts with no items.
        initRecycler(view);
        findViews(view);
        initEvent();
    }

    private void findViews(View view) {
        mTitleView = view.findViewById(R.id.head_title_tv);
        mTvDate = view.findViewById(R.id.head_tv_date);
        mCancel = view.findViewById(R.id.head_cancel);
        mImgShowNextDay = view.findViewById(R.id.img_back);
        mShowLastDayButton = view.findViewById(R.id.img_last_day);
        mSelectedPlaybackModeButton = view.findViewById(R.id.playback_list_mode_button);
        mDiv = view.findViewById(R.id.v_div);
        mRecordMode = view.findViewById(R.id.ivRecordMode);
    }

    private void initEvent() {
        mCancel.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mShowLastDayButton.setOnClickListener(this);
        mImgShowNextDay.setOnClickListener(this);
        mSelectedPlaybackModeButton.setOnClickListener(this);
        mRecordMode.setOnClickListener(this);
    }

    public void hideCancel(){
        mCancel.setVisibility(GONE);
    }

    private void initRecycler(View view) {
        mRecycler = view.findViewById(R.id.rcy_date_pick);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecyclerAdapter = new BCRecyclerAdapter(getItems());
        mRecycler.setAdapter(mRecyclerAdapter);
    }

    /**
     * 获取展示在RecyclerView上的数据
     *
     * @return List<Viewable>
     */
    private List<Viewable> getItems() {
        if (mCurrentDate == null) {
            return null;
        }
        List<Viewable> list = new ArrayList<>();
        // The day of month of the current date; the item whose number equals it is created as the
        // selected one.
        int currentIndex = mCurrentDate.get(Calendar.DATE);
        for (int i = mMinDay; i <= mMaxDay; i++) {
            DateItem item1 = new DateItem(true, i == currentIndex, "" + i);
            item1.setListener(new DateListener(i));
            list.add(item1);
        }
        if (mhighlightDates != null) {
            // With a highlight list present, every day starts disabled and only days with files
            // are re-enabled. An empty list therefore leaves the whole strip disabled.
            for (int i = 0; i < list.size(); i++) {
                DateItem currentItem = (DateItem) list.get(i);
                currentItem.setDisable(true);
            }
            for (CalendarDay calendarDay : mhighlightDates) {
                // Only highlights in the same month and year as the current date apply. For
                // example, with the current date in March 2024, a highlight on 5 March enables
                // list index 4, while 5 April is skipped.
                if (calendarDay.getCalendar().get(Calendar.MONTH) ==
                        mCurrentDate.get(Calendar.MONTH)
                        && calendarDay.getCalendar().get(Calendar.YEAR) == mCurrentDate.get(Calendar.YEAR)) {
                    int currentDay = calendarDay.getDay();
                    // The index is the day minus 1 because the strip starts at day 1, the actual
                    // minimum day of a Gregorian month.
                    if (list.get(currentDay - 1) != null) {
                        DateItem currentItem = (DateItem) list.get(currentDay - 1);
                        currentItem.setDisable(false);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 展示日历界面
     */
    private void showDialog() {
        FragmentActivity activity = (FragmentActivity) getContext();
        if (mCalendarFragment == null) {
            // The fragment is created once, from the date current at first opening; later openings
            // reuse it and refresh the selected date, the highlights and the callbacks below.
            mCalendarFragment = new PlaybackCalendarFragment(activity, mCurrentDate.getTimeInMillis());
        }

        mCalendarFragment.setSelectedDate(mCurrentDate);
        mCalendarFragment.setHighlightDates(mhighlightDates);

        mCalendarFragment.setPlaybackCalendarDelegate(new PlaybackCalendarFragment.PlaybackCalendarDelegate() {
            @Override
            public void onDateSelected(CalendarDay date, boolean selected) {
            }

            @Override
            public void onMonthChanged(CalendarDay date) {
                if (mDelegate != null) {
                    mDelegate.onMonthChanged(date);
                }
            }

            @Override
            public void confirmClick(CalendarDay selectedDate) {
                if (null == selectedDate) {
                    BCLog.d(TAG, "confirmClick, selectedDate is null");
                    return;
                }

                // The picker's own state is updated before the delegate is told, so the delegate
                // sees the new date already shown; the dialog closes last.
                setCurrentDate(selectedDate.getCalendar());

                if(mDelegate != null){
                    mDelegate.onDatePicked(selectedDate);
                }

                mCalendarFragment.dismiss();
            }

            @Override
            public void cancelClick() {
                mCalendarFragment.dismiss();

                // 点亮日期不属于当前月份时，回到当前日期所在的月份
                if (mhighlightDates == null || mhighlightDates.isEmpty()
                        || mhighlightDates.get(0) == null
                        || mhighlightDates.get(0).getCalendar().get(Calendar.MONTH) != mCurrentDate.get(Calendar.MONTH)
                        || mhighlightDates.get(0).getCalendar().get(Calendar.YEAR) != mCurrentDate.get(Calendar.YEAR)) {
                    mDelegate.onMonthChanged(CalendarDay.from(mCurrentDate));
                }
            }
        });

        mCalendarFragment.show();
        // The delegate is told only after show has been called.
        if (mDelegate != null) {
            mDelegate.onCalendarOpen();
        }
    }

    private class DateListener implements OnClickListener {

        private int date;

        private DateListener(int date) {
            this.date = date;
        }

        @Override
        public void onClick(View v) {
            int currentDate = date;
            int nowDay = mCurrentDate.get(Calendar.DATE);
            // Tapping the day that is already selected does nothing.
            if (currentDate - nowDay == 0) {
                return;
            }
            // Moves by the day difference so that time of day, month and year are kept; for
            // example, current day 10 and tapped day 3 give add(DATE, -7).
            mCurrentDate.add(Calendar.DATE, currentDate - nowDay);
            setCurrentDate(mCurrentDate);
            if (mDelegate != null) {
                mDelegate.onDatePicked(CalendarDay.from(mCurrentDate));
            }
        }
    }

    // 当前选中的日期
    private Calendar mCurrentDate;

    /**
     * 设置当前日期
     *
     * @param date 当前日期
     */
    public void setCurrentDate(Calendar date) {
        if (date == null) {
            return;
        }

        // A copy is kept, so later changes to the caller's Calendar do not affect the picker.
        mCurrentDate = (Calendar) date.clone();
        mMaxDay = date.getActualMaximum(date.DATE);
        mMinDay = date.getActualMinimum(date.DATE);
        mRecyclerAdapter.loadData(getItems());
        // The strip position is the day minus 1, matching the item order built in getItems.
        moveToPosition(mCurrentDate.get(Calendar.DATE) - 1);

        SimpleDateFormat formatter;
        // Event mode shows month and day, for example 03-05; time mode shows year and month, for
        // example 2024-03. Locale.US keeps the digits ASCII.
        if (mIsMonthDayStyle) {
            formatter = new SimpleDateFormat("MM-dd", Locale.US);
        } else {
            formatter = new SimpleDateFormat("yyyy-MM", Locale.US);
        }
        BCLog.i(TAG, "setCurrentDate " + date.getTimeInMillis());
        String currentDateString = formatter.format(date.getTime());
        mTvDate.setText(currentDateString);
        boolean now = mTvDate.getVisibility() != View.VISIBLE;
        // 下一天的按钮只有在非列表模式且日期标题可见时才显示
        mImgShowNextDay.setVisibility(!mSelectedPlaybackModeButton.isSelected() && !now ? View.VISIBLE : View.GONE);
        // The divider between the strip and the buttons is shown only when the strip has items.
        mDiv.setVisibility(getItems() == null || getItems().isEmpty() ? View.GONE : View.VISIBLE);
    }

    // 使用Recycler滚动到指定位置
    private void moveToPosition(final int n) {
        // 先滚动到指定位置
        mRecycler.scrollToPosition(n);
        // The centering waits for the next layout pass, when the scrolled-to items exist as
        // children and their visible positions can be read.
        mRecycler.post(() -> {
            // 获取第一个view
            View firstView = mRecycler.getChildAt(0);
            if (firstView == null) {
                return;
            }
            // 计算中间位置,把当前位置移动到中间
            int center = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2;
            int move = center - n;
            // 再滚动move个位置
            int top = firstView.getWidth() * move;
            mRecycler.smoothScrollBy(-top, 0);
        });
    }

    // 跳转到当前日期
    public void moveToCurrent() {
        if (mCurrentDate != null) {
            moveToPosition(mCurrentDate.get(Calendar.DATE) - 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvDate) {
            // In event mode the title only displays the date and does not open the calendar.
            if (!mIsListMode) {
                showDialog();
            }
        } else if (v == mCancel) {
            if (mDelegate != null) {
                mDelegate.onCancelButtonClick();
            }
        } else if (v == mRecordMode) {
            if (mDelegate != null) {
                mDelegate.onRecordModeClick();
            }
        } else if (v == mShowLastDayButton) {// 上一个有文件的日期
            Calendar lastDayCalendar = getLastDayFromHighLightDates();
            if (lastDayCalendar == null) {
                return;
            }
            // The found date replaces the current one, and setCurrentDate then stores its own copy
            // of it.
            mCurrentDate = lastDayCalendar;
            setCurrentDate(lastDayCalendar);
            // 需要刷新时间轴
            mDelegate.onDatePicked(CalendarDay.from(mCurrentDate));
        } else if (v == mImgShowNextDay) {
            // In time mode this button shows the calendar icon set by setPlaybackListMode, so it
            // opens the dialog instead of jumping to another date.
            if (mIsListMode) {
                if (mDelegate != null) {
                    // 直接跳到下一个有文件的日期
                    Calendar nextDayCalendar = getNextDayFromHighLightDates();
                    if (nextDayCalendar == null) {
                        return;
                    }
                    mCurrentDate = nextDayCalendar;
                    setCurrentDate(nextDayCalendar);
                    // 需要刷新时间轴
                    mDelegate.onDatePicked(CalendarDay.from(mCurrentDate));
                }
            } else {
                showDialog();
            }
        } else if (v == mSelectedPlaybackModeButton) {
            // The selected state of the button is the mode flag itself: selected means event
            // (list) mode.
            mSelectedPlaybackModeButton.setSelected(!mSelectedPlaybackModeButton.isSelected());
            setPlaybackListMode(mSelectedPlaybackModeButton.isSelected());
            if (mDelegate != null) {
                mDelegate.onModeListButtonClick(mSelectedPlaybackModeButton.isSelected());
            }
        }
    }

    /**
     * 设置可点击日期（有回放文件的日期）
     *
     * @param highlightDates 待设置的日期
     */
    public void setEnabledDates(List<CalendarDay> highlightDates) {
        if (!onShow) return;
        if (highlightDates == null) {
            BCLog.e("highlightDates is null");
            return;
        }
        // The open calendar (if any) and the day strip are both updated, so they show the same
        // dates with files.
        if (mCalendarFragment != null) {
            mCalendarFragment.setHighlightDates(highlightDates);
        }
        mhighlightDates = highlightDates;

        // The strip is rebuilt only while it is visible; showDateList does not rebuild it.
        if (mRecycler.getVisibility() == View.VISIBLE) {
            mRecyclerAdapter.loadData(getItems());
            mDiv.setVisibility(getItems() == null || getItems().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    // 设置是否支持IPC录像回放，不支持时隐藏录像类型切换按钮
    public void setSupportReplayIpc(boolean supportReplayIpc) {
        mSupportReplayIpc = supportReplayIpc;
        // This method only hides the record-mode button; it is shown again by showDate when
        // support is on.
        if (!mSupportReplayIpc) {
            if (mRecordMode != null && mRecordMode.getVisibility() == VISIBLE)
                mRecordMode.setVisibility(GONE);
        }
    }

    public void setRecordModeEnable(boolean enable) {
        if (mRecordMode != null) {
            mRecordMode.setEnabled(enable);
        }
    }

    // 是否没有录像文件
    public boolean isNoFile() {
        return mhighlightDates == null || mhighlightDates.isEmpty();
    }

    /**
     * 隐藏日期选择
     */
    public void hideDate() {
        onShow = false;
        mTvDate.setVisibility(View.GONE);
        mImgShowNextDay.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the layout space of these buttons while the date is
        // hidden.
        mShowLastDayButton.setVisibility(View.INVISIBLE);
        mSelectedPlaybackModeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 展示日期选择
     */
    public void showDate() {
        onShow = true;
        mRecordMode.setVisibility(mSupportReplayIpc ? View.VISIBLE : View.GONE);
        mTvDate.setVisibility(View.VISIBLE);
        // The next button is shown only in time mode, where it opens the calendar.
        mImgShowNextDay.setVisibility(!mSelectedPlaybackModeButton.isSelected() ? View.VISIBLE : View.GONE);
    }

    public void updateRecordMode(PlaybackStreamGroup.RecordMode recordMode) {
        if (recordMode != null && mRecordMode != null) {
            // Selected means channel record mode; any other mode clears the selection.
            mRecordMode.setSelected(recordMode == PlaybackStreamGroup.RecordMode.Channel);
        }
    }

    public void showModeButton(boolean needShow) {
        mSelectedPlaybackModeButton.setVisibility(needShow ? VISIBLE : INVISIBLE);
    }

    public void hideDateList() {
        mRecycler.setVisibility(View.GONE);
        mDiv.setVisibility(View.GONE);
    }

    public void showDateList() {
        mRecycler.setVisibility(View.VISIBLE);
        if (mRecyclerAdapter.getData() != null && !mRecyclerAdapter.getData().isEmpty()) {
            mDiv.setVisibility(View.VISIBLE);
        }
        // Applying the stored mode again hides the strip once more if event mode is active.
        setPlaybackListMode(mIsListMode);
    }

    /**
     * 设置时间/事件按切换的样式
     *
     * @param open 是否是事件（即列表模式)
     */
    public void setPlaybackListMode(boolean open) {
        if (!onShow) return;
        mIsListMode = open;
        if (open) {
            mIsMonthDayStyle = true;
            mRecycler.setVisibility(View.GONE);
            mShowLastDayButton.setVisibility(View.GONE);
            mImgShowNextDay.setVisibility(View.GONE);
        } else {
            mIsMonthDayStyle = false;
            mRecycler.setVisibility(View.VISIBLE);
            mShowLastDayButton.setVisibility(View.GONE);
            mImgShowNextDay.setImageResource(R.drawable.open_calendar_bg);
            mImgShowNextDay.setVisibility(View.VISIBLE);
        }
        // Redraws the title in the new format. If no date has been set yet, setCurrentDate returns
        // early.
        setCurrentDate(mCurrentDate);
    }

    // 获取当前天的下一个有录像文件天
    public Calendar getNextDayFromHighLightDates() {

        CalendarDay currentDay = CalendarDay.from(mCurrentDate);
        if (mhighlightDates == null) {
            BCLog.e(TAG, "getNextDayFromHighLightDates, mhighlightDates is null");
            return null;
        }

        if (currentDay == null) {
            BCLog.e(TAG, "getNextDayFromHighLightDates, currentDay is null");
            return null;
        }

        // Returns the first listed day after the current date; this is the nearest such day only
        // when the list is in ascending order. For example, with highlights 3, 8 and 15 and the
        // current day 10, the result is 15.
        for (CalendarDay day : mhighlightDates) {
            if (day.isAfter(currentDay)) {
                return day.getCalendar();
            }
        }
        return null;
    }

    // 获取当前天的上一个有录像文件的天
    public Calendar getLastDayFromHighLightDates() {
        CalendarDay currentDay = CalendarDay.from(mCurrentDate);
        if (mhighlightDates == null) {
            return null;
        }

        // Scans from the end and returns the first day before the current date; with highlights 3,
        // 8 and 15 and the current day 10, the result is 8.
        for (int i = mhighlightDates.size() - 1; i >= 0; --i) {
            if (mhighlightDates.get(i).isBefore(currentDay)) {
                return mhighlightDates.get(i).getCalendar();
            }
        }
        return null;
    }

    // 设置时间/事件切换按钮显示或者隐藏
    public void setModeListButtonVisibility(int visibility) {
        if (!onShow) return;
        mSelectedPlaybackModeButton.setVisibility(visibility);
    }

    public void setTitleTextViewVisibility(int visibility) {
        if (!onShow) return;
        mTitleView.setVisibility(visibility);
    }

    public void setModeListButtonSelected(boolean selected) {
        mSelectedPlaybackModeButton.setSelected(selected);
    }

    public boolean isModeListButtonSelected() {
        return mSelectedPlaybackModeButton != null && mSelectedPlaybackModeButton.isSelected();
    }

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    // 界面交互回调
    public interface Delegate {

        /**
         * 切换日期刷新界面ui回调
         *
         * @param date 当前选择的日期
         */
        void onDatePicked(CalendarDay date);

        /**
         * 打开日历的回调
         */
        void onCalendarOpen();

        /**
         * 在日历中切换月份时的回调
         */
        void onMonthChanged(CalendarDay date);

        void onCancelButtonClick();

        void onRecordModeClick();

        void onModeListButtonClick(boolean isSelected);
    }
}
