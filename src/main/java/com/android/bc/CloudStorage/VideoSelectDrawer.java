/*
 * A date-picking drawer for cloud video: three side-by-side lists let the user narrow a choice
 * from year to month to day, and only periods that have recordings are listed. Every list is
 * rebuilt from the bounds set by setTimeRange and the per-day counts passed to
 * refreshYearDailyVideoNum, keyed by whole days after the range start. setDrawerMode is the only
 * method that changes the lists' visibility or stores the current mode; item clicks and openDrawer
 * all go through it. Save turns the selection into a start and end Calendar clamped to the range,
 * and keeps the chosen positions so the next opening restores them.
 */
package com.android.bc.CloudStorage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class VideoSelectDrawer extends LinearLayout{

    private View mDrawerLayout;
    private LinearLayout mDateSelectLayout;
    private RecyclerView mYearSelectList;
    private RecyclerView mMonthSelectList;
    private RecyclerView mDateSelectList;

    private LoadDataView mLoadDataView;

    private DateSpinnerAdapter mYearListAdapter;

    private DateSpinnerAdapter mMonthListAdapter;

    private DateSpinnerAdapter mDateListAdapter;

    private View mCancelBtn;

    private TextView mSaveBtn;

    /**
     * Positions confirmed by the last Save, -1 until then. openDrawer reselects them as positions,
     * so they index into the lists as rebuilt at that moment, not into fixed values.
     */
    private int mConfirmedYearIndex = -1;
    private int mConfirmMonthIndex = -1;
    private int mConfirmedDateIndex = -1;

    /**
     * CLOSED hides the drawer; each SELECT mode shows the lists down to and including its own
     * level; GET_DATES_FAILED_TYPE hides all three lists and shows the retry view instead.
     */
    public enum DRAWER_MODE_E {
        CLOSED,
        SELECT_YEAR_TYPE,
        SELECT_MONTH_TYPE,
        SELECT_DATE_TYPE,
        GET_DATES_FAILED_TYPE,
    }

    private DRAWER_MODE_E mDrawerMode = DRAWER_MODE_E.CLOSED;

    /**
     * Year and month whose days the date list currently holds; updateDatesOfMonth skips reloading
     * when asked for this same month. Null until the first load.
     */
    private Calendar showDailyVideoNumMonth;

    /**
     * Bounds of the selectable range, both defaulting to the moment the view is built. Every list
     * and computed time is clamped to them, and the day keys in mDatesVideoNum count from
     * mStartTime.
     */
    private Calendar mStartTime = Calendar.getInstance();
    private Calendar mEndTime = Calendar.getInstance();

    /**
     * Video count per day, keyed by whole days since mStartTime, where 0 is the start day. While
     * this is null or empty, no month or day is listed.
     */
    private Map<Integer, Integer> mDatesVideoNum;

    private View mListBottomDivider;

    private OnDateSelectedListener mOnDateSelectedListener;
    /**
     * Mode at the last Save, not at Cancel, used by openDrawer to reopen at the same depth.
     */
    private DRAWER_MODE_E mDrawerModeOnLastClose = DRAWER_MODE_E.SELECT_YEAR_TYPE;




    public VideoSelectDrawer(Context context) {
        super(context);
        init(context);
    }

    public VideoSelectDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoSelectDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each list gets its own vertical LinearLayoutManager and DateSpinnerAdapter. Listeners are
     * attached last, once every view and adapter they touch exists.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.cloud_video_select_layout, this, true);

        mDrawerLayout = view.findViewById(R.id.drawer_layout);
        mDateSelectLayout = (LinearLayout) view.findViewById(R.id.date_select_layout);

        LinearLayoutManager yearlayoutManager = new LinearLayoutManager(getContext());
        mYearSelectList = (RecyclerView) view.findViewById(R.id.year_selector);
        mYearSelectList.setLayoutManager(yearlayoutManager);

        LinearLayoutManager monthlayoutManager = new LinearLayoutManager(getContext());
        mMonthSelectList = (RecyclerView) view.findViewById(R.id.month_selector);
        mMonthSelectList.setLayoutManager(monthlayoutManager);

        LinearLayoutManager datelayoutManager = new LinearLayoutManager(getContext());
        mDateSelectList = (RecyclerView) view.findViewById(R.id.date_selector);
        mDateSelectList.setLayoutManager(datelayoutManager);

        mLoadDataView = (LoadDataView) view.findViewById(R.id.load_ll);

        mCancelBtn = view.findViewById(R.id.cancel_btn);
        mSaveBtn = (TextView) view.findViewById(R.id.save_btn);

        mYearListAdapter = new DateSpinnerAdapter(getContext());
        mMonthListAdapter = new DateSpinnerAdapter(getContext());
        mDateListAdapter = new DateSpinnerAdapter(getContext());

        mYearSelectList.setAdapter(mYearListAdapter);
        mMonthSelectList.setAdapter(mMonthListAdapter);
        mDateSelectList.setAdapter(mDateListAdapter);

        mListBottomDivider = view.findViewById(R.id.list_bottom_divider);

        setListener();
    }

    /**
     * True in every mode except CLOSED, including the failed state.
     */
    public boolean getIsSelectingTime() {
        return mDrawerMode != DRAWER_MODE_E.CLOSED;
    }

    private void setListener() {
        mYearListAdapter.setOnItemClickListener(new DateSpinnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id, boolean isSelected) {
                // The position is looked up in a freshly built year list, the same list that
                // setDrawerMode and refreshYearDailyVideoNum hand to the adapter.
                int selectedYear = getYearList().get(position);
                // The MAX_VALUE entry stands for the whole range: month and day choices are
                // dropped and the drawer falls back to the year level.
                if(selectedYear == Integer.MAX_VALUE) {
                    mMonthListAdapter.selectNone();
                    mDateListAdapter.selectNone();
                    setDrawerMode(DRAWER_MODE_E.SELECT_YEAR_TYPE);
                } else {
                    setDrawerMode(DRAWER_MODE_E.SELECT_MONTH_TYPE);
                    mMonthListAdapter.setModel(getMonthList(mYearListAdapter.getSelectedValue()));
                    mMonthListAdapter.selectNone();
                }
            }
        });

        mMonthListAdapter.setOnItemClickListener(new DateSpinnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id, boolean isSelected) {
                setDrawerMode(DRAWER_MODE_E.SELECT_DATE_TYPE);
                mDateListAdapter.selectNone();
                // The month list is rebuilt for the selected year, and the guard skips positions
                // past its end; updateDatesOfMonth then takes the 1-based month value at that
                // position.
                List<Integer> list = getMonthList(mYearListAdapter.getSelectedValue());
                if(list.size() > position) {
                    updateDatesOfMonth(mYearListAdapter.getSelectedValue(), list.get(position));
                }
            }
        });

        mDateListAdapter.setOnItemClickListener(new DateSpinnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position, int id, boolean isSelected) {
                // Clicks that deselect a day report nothing. A selection is reported at once, but
                // the drawer stays open until Save.
                if(!isSelected) {
                    return;
                }
                if(mOnDateSelectedListener != null) {
                    mOnDateSelectedListener.onDateSelectedListener(mYearListAdapter.getSelectedValue(),
                            mMonthListAdapter.getSelectedValue(),
                            mDateListAdapter.getSelectedValue());
                }
            }
        });

        mSaveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
            }
        });
        mCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setDrawerMode(DRAWER_MODE_E.CLOSED);
            }
        });
        // Retry is only passed on to mOnRetryListener; the drawer changes no state of its own
        // here.
        mLoadDataView.setRetryListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnRetryListener != null) {
                    mOnRetryListener.onRetry();
                }
            }
        });
    }

    @Nullable
    private OnSelectTimeOpenListener mOnSelectTimeOpenListener;

    /**
     * Toggles the drawer from outside. Any open mode, the failed state included, closes without
     * saving; a closed drawer reopens at its last saved selection and then notifies
     * mOnSelectTimeOpenListener.
     */
    public void onDateSelectClick() {
        if(getIsSelectingTime()) {
            setDrawerMode(DRAWER_MODE_E.CLOSED);
        } else {
            openDrawer();
            if(mOnSelectTimeOpenListener != null) {
                mOnSelectTimeOpenListener.onOpenTimeSelect();
            }
        }
    }

    public void setOnSelectTimeOpenListener(@Nullable OnSelectTimeOpenListener listener) {
        this.mOnSelectTimeOpenListener = listener;
    }

    /**
     * Ignored in the failed state, where no lists are shown. Otherwise it stores the mode and
     * positions for the next openDrawer, reports the range and closes. Example: year 2024, month 2
     * and a day value below zero give 2024-02-01 00:00:00 to 2024-02-29 23:59:59, each clamped to
     * the time range.
     */
    private void saveInfo() {
        if(mDrawerMode == DRAWER_MODE_E.GET_DATES_FAILED_TYPE) {
            return;
        }
        mDrawerModeOnLastClose = mDrawerMode;
        mConfirmedYearIndex = mYearListAdapter.getSelectedIndex();
        mConfirmMonthIndex = mMonthListAdapter.getSelectedIndex();
        mConfirmedDateIndex = mDateListAdapter.getSelectedIndex();
        int selectedYear = mYearListAdapter.getSelectedValue();
        int selectedMonth = mMonthListAdapter.getSelectedValue();
        int selectedDate = mDateListAdapter.getSelectedValue();
        Calendar startTime = getStartTimeByValue(selectedYear, selectedMonth, selectedDate);
        Calendar endTime = getEndTimeByValue(selectedYear, selectedMonth, selectedDate);
        if(mOnDateSelectDoneListener != null) {
            mOnDateSelectDoneListener.onDateSelectDone(startTime, endTime);
        }
        Log.d(getClass().getName(), "test (saveInfo) --- start : "+startTime.get(Calendar.YEAR)+"-"+startTime.get(Calendar.MONTH)+"-"+startTime.get(Calendar.DATE)
            +";  end : "+endTime.get(Calendar.YEAR)+"-"+endTime.get(Calendar.MONTH)+"-"+endTime.get(Calendar.DATE));
        setDrawerMode(DRAWER_MODE_E.CLOSED);
    }

    /**
     * Loads the days with video for a 1-based month into the date list and clears the day
     * selection. It does nothing for the whole-range year entry, for a month outside 1 to 12, or
     * for the month already held in showDailyVideoNumMonth, leaving the date list untouched in
     * those cases.
     */
    private void updateDatesOfMonth(int year, int month) {
        if (year == Integer.MAX_VALUE) {
            return;
        }
        if (month <= 0 || month > 12) {
            return;
        }
        if(showDailyVideoNumMonth != null
                && year == showDailyVideoNumMonth.get(Calendar.YEAR)
                && month == (showDailyVideoNumMonth.get(Calendar.MONTH) + 1)) {
            return;
        }
        if(showDailyVideoNumMonth == null) {
            showDailyVideoNumMonth = Calendar.getInstance();
        }
        // Calendar.MONTH is 0-based, hence the -1 here and the +1 in the check above.
        showDailyVideoNumMonth.set(Calendar.YEAR, year);
        showDailyVideoNumMonth.set(Calendar.MONTH, month - 1);
        mDateListAdapter.selectNone();
        mDateListAdapter.setModel(getHasVideoDatesOfMonth(year, month));
        mDateListAdapter.notifyDataSetChanged();
    }

    /**
     * Selected positions are restored before setDrawerMode, because its model rebuilds read
     * getSelectedValue from them. The date level also calls updateDatesOfMonth, which skips the
     * reload when the month is unchanged.
     */
    public void openDrawer() {
        mYearListAdapter.setSelectedPosition(mConfirmedYearIndex);
        mMonthListAdapter.setSelectedPosition(mConfirmMonthIndex);
        mDateListAdapter.setSelectedPosition(mConfirmedDateIndex);
        if(mDrawerModeOnLastClose != null) {
            switch (mDrawerModeOnLastClose) {
                case SELECT_MONTH_TYPE:
                    setDrawerMode(DRAWER_MODE_E.SELECT_MONTH_TYPE);
                    break;
                case SELECT_DATE_TYPE:
                    setDrawerMode(DRAWER_MODE_E.SELECT_DATE_TYPE);
                    updateDatesOfMonth(mYearListAdapter.getSelectedValue(), mMonthListAdapter.getSelectedValue());
                    break;
                case SELECT_YEAR_TYPE:
                default:
                    setDrawerMode(DRAWER_MODE_E.SELECT_YEAR_TYPE);
            }
        } else {
            setDrawerMode(DRAWER_MODE_E.SELECT_YEAR_TYPE);
        }
    }

    /**
     * Returns the last second of the selected day, month or year. A month value of 0 or less means
     * the whole year, and a day value below zero means the whole month. The whole-range check
     * reads the year adapter rather than selectedYear; saveInfo passes that same value. That entry
     * uses mEndTime, or now if mEndTime is null, and any result past mEndTime is replaced by it.
     */
    private Calendar getEndTimeByValue(int selectedYear, int selectedMonth, int selectedDate) {
        selectedMonth -= 1;
        Calendar calendar = Calendar.getInstance();
        int year = selectedYear;
        if (mYearListAdapter.getSelectedValue() == Integer.MAX_VALUE) {
            if(mEndTime != null) {
                calendar = (Calendar) mEndTime.clone();
            }
        } else {
            calendar.set(Calendar.YEAR, year);
            if (selectedMonth < 0) {
                int yearMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, yearMaxDay);
            } else if (selectedDate < 0) {
                // Day 1 is set before the month length is read, so the current day of month cannot
                // roll the date into the next month, as the 31st would in a 30-day month.
                calendar.set(selectedYear,selectedMonth,1);
                int monthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, monthMaxDay);
            } else {
                calendar.set(selectedYear,selectedMonth,selectedDate);
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        if(mEndTime != null && calendar.after(mEndTime)) {
            calendar = (Calendar) mEndTime.clone();
        }
        return calendar;
    }

    /**
     * Returns midnight at the start of the selected day, the first of the month or 1 January,
     * reading values of 0 or less the same way getEndTimeByValue does. The whole-range entry gives
     * mStartTime, and any earlier result is raised to it. Example: 2023 with no month gives
     * 2023-01-01 00:00:00, or mStartTime if that falls later.
     */
    private Calendar getStartTimeByValue(int selectedYear, int selectedMonth, int selectedDate) {
        selectedMonth -= 1;
        Calendar calendar = Calendar.getInstance();
        int year = selectedYear;
        if (year == Integer.MAX_VALUE) {
            if(mStartTime != null) {
                calendar = (Calendar) mStartTime.clone();
            }
        } else if (selectedMonth < 0) {
            calendar.set(selectedYear,0,1,0,0,0);
        } else if (selectedDate < 0) {
            calendar.set(selectedYear,selectedMonth,1,0,0,0);
        } else {
            calendar.set(selectedYear,selectedMonth,selectedDate,0,0,0);
        }
        if(mStartTime != null && calendar.before(mStartTime)) {
            calendar = (Calendar) mStartTime.clone();
        }
        return calendar;
    }

    /**
     * Preselects the given day at all three levels and opens the date level. Calendar.MONTH is
     * 0-based, so +1 matches the 1-based month values. The day list is built from the adapters'
     * selected year and month, not directly from calendar.
     */
    public void setSelectedDate(Calendar calendar) {
        List<Integer> list = getYearList();
        // The leading Integer.MAX_VALUE entry is kept so positions match the list used elsewhere.
        // A year, month or day missing from its list gives position -1.
        mYearListAdapter.setModel(list);
        mYearListAdapter.setSelectedPosition(list.indexOf(calendar.get(Calendar.YEAR)));
        list = getMonthList(calendar.get(Calendar.YEAR));
        mMonthListAdapter.setModel(list);
        mMonthListAdapter.setSelectedPosition(list.indexOf(calendar.get(Calendar.MONTH) + 1));
        list = getHasVideoDatesOfMonth(mYearListAdapter.getSelectedValue(),
                mMonthListAdapter.getSelectedValue());
        mDateListAdapter.setModel(list);
        mDateListAdapter.setSelectedPosition(list.indexOf(calendar.get(Calendar.DATE)));
        setDrawerMode(DRAWER_MODE_E.SELECT_DATE_TYPE);
    }

    /**
     * Stores the per-day counts and rebuilds the lists currently shown. When no year is chosen,
     * position 0, the whole-range entry, is selected. In date mode and while closed nothing is
     * rebuilt, so the new counts appear when setDrawerMode next rebuilds the lists.
     */
    public void refreshYearDailyVideoNum(Map<Integer, Integer> videoNumMap) {
        mDatesVideoNum = videoNumMap;
        if(mYearListAdapter.getSelectedIndex() < 0) {
            mYearListAdapter.setSelectedPosition(0);
        }
        switch (mDrawerMode) {
            case CLOSED:
                break;
            case SELECT_YEAR_TYPE:
                mYearListAdapter.setModel(getYearList());
                mYearListAdapter.notifyDataSetChanged();
                break;
            case SELECT_MONTH_TYPE:
                mYearListAdapter.setModel(getYearList());
                mYearListAdapter.notifyDataSetChanged();
                mMonthListAdapter.setModel(getMonthList(mYearListAdapter.getSelectedValue()));
                mMonthListAdapter.notifyDataSetChanged();
                break;
            case SELECT_DATE_TYPE:
                break;
            case GET_DATES_FAILED_TYPE:
                break;
        }
    }

    /**
     * Switches to a mode and rebuilds the lists it shows from the current range and counts. Month
     * mode first passes through year mode if the year list is hidden, and date mode through month
     * mode, so the upper lists are rebuilt as well. Each step stores its mode and notifies
     * mOnDrawerModeChangeListener when the mode changes, so a listener can see intermediate modes.
     */
    public void setDrawerMode(DRAWER_MODE_E drawerMode) {
        switch (drawerMode) {
            case CLOSED:
                mDrawerLayout.setVisibility(View.GONE);
                break;
            case SELECT_YEAR_TYPE:
                mDrawerLayout.setVisibility(View.VISIBLE);
                mDateSelectLayout.setVisibility(View.VISIBLE);
                mYearSelectList.setVisibility(View.VISIBLE);
                mMonthSelectList.setVisibility(View.INVISIBLE);
                mDateSelectList.setVisibility(View.INVISIBLE);
                mYearListAdapter.setModel(getYearList());
                mYearListAdapter.notifyDataSetChanged();
                break;
            case SELECT_MONTH_TYPE:
                if(mYearSelectList.getVisibility() != View.VISIBLE) {
                    setDrawerMode(DRAWER_MODE_E.SELECT_YEAR_TYPE);
                }
                mDrawerLayout.setVisibility(View.VISIBLE);
                mDateSelectLayout.setVisibility(View.VISIBLE);
                mYearSelectList.setVisibility(View.VISIBLE);
                mMonthSelectList.setVisibility(View.VISIBLE);
                mDateSelectList.setVisibility(View.INVISIBLE);
                mMonthListAdapter.setModel(getMonthList(mYearListAdapter.getSelectedValue()));
                mMonthListAdapter.notifyDataSetChanged();
                // With no month selected, the list jumps back to its top.
                if(mMonthListAdapter.isSelectNone()){
                    mMonthSelectList.scrollToPosition(0);
                }
                break;
            case SELECT_DATE_TYPE:
                if(mMonthSelectList.getVisibility() != View.VISIBLE) {
                    setDrawerMode(DRAWER_MODE_E.SELECT_MONTH_TYPE);
                }
                mDrawerLayout.setVisibility(View.VISIBLE);
                mDateSelectLayout.setVisibility(View.VISIBLE);
                mYearSelectList.setVisibility(View.VISIBLE);
                mMonthSelectList.setVisibility(View.VISIBLE);
                mDateSelectList.setVisibility(View.VISIBLE);
                mDateListAdapter.setModel(getHasVideoDatesOfMonth(mYearListAdapter.getSelectedValue(),
                        mMonthListAdapter.getSelectedValue()));
                mDateListAdapter.notifyDataSetChanged();
                if(mDateListAdapter.isSelectNone()){
                    mDateSelectList.scrollToPosition(0);
                }
                break;
            case GET_DATES_FAILED_TYPE:
                mDrawerLayout.setVisibility(View.VISIBLE);
                mDateSelectLayout.setVisibility(View.VISIBLE);
                mYearSelectList.setVisibility(View.INVISIBLE);
                mMonthSelectList.setVisibility(View.INVISIBLE);
                mDateSelectList.setVisibility(View.INVISIBLE);
                mLoadDataView.setVisibility(View.VISIBLE);
                mLoadDataView.setLoadFailedState(R.string.common_operate_failed);
        }
        // Every mode except the failed one resets the retry view and hides it.
        if(drawerMode != DRAWER_MODE_E.GET_DATES_FAILED_TYPE) {
            mLoadDataView.loadSuccess();
            mLoadDataView.setVisibility(View.GONE);
        }
        mListBottomDivider.setVisibility(View.VISIBLE);
        if(drawerMode != this.mDrawerMode && mOnDrawerModeChangeListener != null) {
            this.mDrawerMode = drawerMode;
            mOnDrawerModeChangeListener.onDrawerModeChange(drawerMode);
        } else {
            this.mDrawerMode = drawerMode;
        }
    }

    public DRAWER_MODE_E getDrawerMode() {
        return mDrawerMode;
    }

    /**
     * Builds the year choices: the MAX_VALUE entry for the whole range, then this year and last
     * year, each only if it has at least one month with video. Example: with video only last year,
     * the list is [MAX_VALUE, last year].
     */
    private List<Integer> getYearList() {
        List<Integer> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        list.add(Integer.MAX_VALUE);
        if(getMonthList(currentYear).size() > 0) {
            list.add(currentYear);
        }
        currentYear --;
        if(getMonthList(currentYear).size() > 0) {
            list.add(currentYear);
        }
        return list;
    }

    /**
     * Returns the 1-based months of the year that hold at least one day with video, oldest first.
     * The year is cut to the time range: for a range from 2023-03-10 to 2024-02-05 and the year
     * 2023, months 3 to 12 are checked. A year outside the range gives an empty list.
     */
    private List<Integer> getMonthList(int year) {
        List<Integer> list = new ArrayList<>();
        if(year < mStartTime.get(Calendar.YEAR)
                || year > mEndTime.get(Calendar.YEAR)) {
            return list;
        }

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        if(startCalendar.before(mStartTime)) {
            startCalendar = (Calendar) mStartTime.clone();
        }

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, year);
        endCalendar.set(Calendar.DAY_OF_YEAR, endCalendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        if(endCalendar.after(mEndTime)) {
            endCalendar = (Calendar) mEndTime.clone();
        }

        // The bound is the end month + 2 because months are shifted to 1-based and the end month
        // itself is included.
        for(int i = startCalendar.get(Calendar.MONTH) + 1; i < endCalendar.get(Calendar.MONTH) + 2; ++i) {
            List<Integer> hasVideoDatesList = getHasVideoDatesOfMonth(year, i);
            if(hasVideoDatesList.size() > 0) {
                list.add(i);
            }
        }

        return list;
    }

    /**
     * Maps a 1-based month to its days with video. The month is clipped to the time range and to
     * the last second of the current calendar year. Its first and last days are then turned into
     * keys of mDatesVideoNum, counted in days from mStartTime.
     */
    private List<Integer> getHasVideoDatesOfMonth(int year, int month) {
        Calendar limitStartCalendar = Calendar.getInstance();
        limitStartCalendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        if(limitStartCalendar.before(mStartTime)) {
            limitStartCalendar = (Calendar) mStartTime.clone();
        }

        Calendar limitEndCalendar = Calendar.getInstance();
        limitEndCalendar.set(Calendar.DAY_OF_YEAR, limitEndCalendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        limitEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
        limitEndCalendar.set(Calendar.MINUTE, 59);
        limitEndCalendar.set(Calendar.SECOND, 59);
        if(limitEndCalendar.after(mEndTime)) {
            limitEndCalendar = (Calendar) mEndTime.clone();
        }

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.set(year, month - 1, 1, 0, 0, 0);
        endCalendar.set(year, month - 1, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);

        if(startCalendar.before(limitStartCalendar)) {
            startCalendar = (Calendar) limitStartCalendar.clone();
        }
        if(endCalendar.after(limitEndCalendar)) {
            endCalendar = (Calendar) limitEndCalendar.clone();
        }

        // Whole days from mStartTime to the window start, rounded so that a gap of under half a
        // day, such as a daylight-saving hour, does not shift the index. Example: with mStartTime
        // 2023-03-10 00:00, April 2023 spans keys 22 to 51, and a count under key 25 yields day 4.
        float intervalMillisecond = startCalendar.getTimeInMillis() - mStartTime.getTimeInMillis();
        int startIndex = Math.round(intervalMillisecond / (24 * 60 * 60 * 1000f));
        int endIndex = startIndex + endCalendar.get(Calendar.DATE) - startCalendar.get(Calendar.DATE);
        List<Integer> list = new ArrayList<>();
        if(mDatesVideoNum == null || mDatesVideoNum.size() <= 0) {
            return list;
        }
        // A negative startIndex ends the loop at once and gives an empty list, as does an end
        // before the start.
        for(int i = startIndex; i < endIndex + 1 && i >= 0; i++) {
            if (mDatesVideoNum != null && mDatesVideoNum.containsKey(i) && mDatesVideoNum.get(i) > 0) {
                Log.d(getClass().getName(), "test (getHasVideoDatesOfMonth) --- has video");
                list.add(startCalendar.get(Calendar.DATE) + i - startIndex);
            }
        }
        return list;
    }

    /**
     * Sets the bounds that every list and result is clipped to. Nothing is rebuilt here, so new
     * bounds take effect at the next setDrawerMode or refresh. The keys of mDatesVideoNum are read
     * as days from the new start.
     */
    public void setTimeRange(@Nullable Calendar startTime, @Nullable Calendar endTime) {
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    /**
     * One row of the device list: the shown name, the device's cloud flags, its uid, and for a
     * shared device the owner's id and nickname.
     */
    public static class DeviceInfo {
        public String name;
        public boolean isAssociated;
        public boolean isPlanDevice;
        public boolean isShareDevice;
        public String uid;
        public String ownerId;
        public String nickname;

        public DeviceInfo(String name, boolean isAssociated, boolean isPlanDevice, boolean isShareDevice, String uid, String ownerId, String nickname) {
            this.name = name;
            this.isAssociated = isAssociated;
            this.isPlanDevice = isPlanDevice;
            this.isShareDevice = isShareDevice;
            this.uid = uid;
            this.ownerId = ownerId;
            this.nickname = nickname;
        }
    }

    public interface OnOpenDeviceListener {
        void onOpenDeviceSelect();
    }

    public interface OnSelectTimeOpenListener {
        void onOpenTimeSelect();
    }

    @Nullable
    private OnRetryListener mOnRetryListener;
    public interface OnRetryListener {
        void onRetry();
    }

    @Nullable
    private OnDateSelectDoneListener mOnDateSelectDoneListener;
    /**
     * Called by Save with the start and end of the confirmed choice, before the drawer closes.
     */
    public interface OnDateSelectDoneListener {
        void onDateSelectDone(Calendar startTime, Calendar endTime);
    }

    @Nullable
    private OnDrawerModeChangeListener mOnDrawerModeChangeListener;
    /**
     * Called after mDrawerMode is updated, only when the new mode differs from the previous one.
     */
    public interface OnDrawerModeChangeListener {
        void onDrawerModeChange(DRAWER_MODE_E newMode);
    }

    public void setOnRetryListener(@Nullable OnRetryListener listener) {
        this.mOnRetryListener = listener;
    }

    public void setOnDateSelectDoneListener(@Nullable OnDateSelectDoneListener listener) {
        this.mOnDateSelectDoneListener = listener;
    }

    public void setOnDrawerModeChangeListener(@Nullable OnDrawerModeChangeListener listener) {
        this.mOnDrawerModeChangeListener = listener;
    }

    public void setOnDateSelectedListener(@Nullable OnDateSelectedListener listener) {
        this.mOnDateSelectedListener = listener;
    }

    /**
     * Called on each new day selection with the values held by the three adapters, the month being
     * 1-based.
     */
    public interface OnDateSelectedListener {
        void onDateSelectedListener(int year, int month, int date);
    }

    /**
     * True once refreshYearDailyVideoNum has been given a non-null map, even an empty one.
     */
    public boolean getIsHasVideoData() {
        return mDatesVideoNum != null;
    }

    public boolean getIsClosed() {
        return mDrawerMode == DRAWER_MODE_E.CLOSED;
    }
}
