/*
 * Shows a drawer that narrows cloud video playback to the whole range, a year, a month or a single
 * day, using three RecyclerView lists backed by DateSpinnerAdapter. setTimeRange bounds every list
 * and every reported time. refreshYearDailyVideoNum supplies per-day video counts, and only months
 * and days with videos appear. Clicks on the lists move a DRAWER_MODE_E state forward through
 * setDrawerMode, which rebuilds the models of the lists it shows. The save button turns the
 * selection into a start and end Calendar for OnDateSelectDoneListener and records it, so
 * openDrawer can restore it later.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class VideoSelectDrawer extends LinearLayout {
    private View mDrawerLayout;
    private RecyclerView mYearSelectList;
    private RecyclerView mMonthSelectList;
    private RecyclerView mDateSelectList;
    private DateSpinnerAdapter mYearListAdapter;
    private DateSpinnerAdapter mMonthListAdapter;
    private DateSpinnerAdapter mDateListAdapter;
    private TextView mSaveBtn;
    private View mCancelBtn;
    private LinearLayout mDateSelectLayout;
    /**
     * Adapter positions recorded by saveInfo and reapplied by openDrawer. They stay -1 until the
     * first save, and cancel leaves them untouched, so the next open shows the last confirmed
     * choice.
     */
    private int mConfirmedYearIndex = -1;
    private int mConfirmMonthIndex = -1;
    private int mConfirmedDateIndex = -1;
    private OnDateSelectDoneListener mOnDateSelectDoneListener;
    private OnDateSelectedListener mOnDateSelectedListener;
    /**
     * Current mode. setDrawerMode is the only place that assigns it, and it tells
     * mOnDrawerModeChangeListener only when the value really changes.
     */
    private DRAWER_MODE_E mDrawerMode = DRAWER_MODE_E.CLOSED;
    /**
     * Bounds of the selectable range, both set to the current moment until setTimeRange replaces
     * them. Every month and day list and every reported start and end time is clamped to them.
     */
    private Calendar mStartTime = Calendar.getInstance();
    private Calendar mEndTime = Calendar.getInstance();
    private OnDrawerModeChangeListener mOnDrawerModeChangeListener;
    /**
     * Year and month whose days the date list currently holds. updateDatesOfMonth uses it to skip
     * reloading the same month; it is null until a month is first shown.
     */
    private Calendar mShowDailyVideoNumMonth;
    /**
     * Video counts keyed by day index counted from mStartTime, where 0 is the day of mStartTime. A
     * day is listed only when its count is above zero; the map is null until
     * refreshYearDailyVideoNum runs.
     */
    private Map<Integer, Integer> mDatesVideoNum;
    private OnSelectTimeOpenListener mOnSelectTimeOpenListener;
    private OnRetryListener mOnRetryListener;
    private LoadDataView mLoadDataView;
    private View mListBottomDivider;

    /**
     * CLOSED hides the drawer. Each SELECT mode shows the lists up to and including its own, and
     * GET_DATES_FAILED_TYPE hides all lists and shows the retry view.
     */
    public enum DRAWER_MODE_E{
        CLOSED,
        SELECT_YEAR_TYPE,
        SELECT_MONTH_TYPE,
        SELECT_DATE_TYPE,
        GET_DATES_FAILED_TYPE,
    }

    /**
     * Mode at the last successful save, which openDrawer returns to; it starts at year selection.
     */
    private DRAWER_MODE_E mDrawerModeOnLastClose = DRAWER_MODE_E.SELECT_YEAR_TYPE;

    public interface OnOpenDeviceListener {
        public void onOpenDeviceSelect();
    }

    public interface OnSelectTimeOpenListener {
        public void onOpenTimeSelect();
    }

    public interface OnRetryListener {
        public void onRetry();
    }

    public interface OnDrawerModeChangeListener {
        public void onDrawerModeChange(DRAWER_MODE_E mode);
    }

    public interface OnDateSelectedListener {
        public void onDateSelectedListener (int year, int month, int date);
    }

    public interface OnDateSelectDoneListener {
        public void onDateSelectDone(Calendar startTime, Calendar endTime);
    }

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
     * 设置某年份的视频日期数量
     * @param datesVideoNum
     */
    public void refreshYearDailyVideoNum(Map<Integer, Integer> datesVideoNum){
        // Position 0 of getYearList always holds the Integer.MAX_VALUE entry, so with nothing
        // chosen the whole range becomes the selected year. Only the lists on screen in year or
        // month mode are rebuilt; in date mode the day list is left as it is.
        mDatesVideoNum = datesVideoNum;
        if (mYearListAdapter.getSelectedIndex() < 0) {
            mYearListAdapter.setSelectedPosition(0);
        }
        switch (mDrawerMode) {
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
            case CLOSED:
                break;
            default:
                break;
        }
    }
    public boolean getIsClosed(){
        return mDrawerMode == DRAWER_MODE_E.CLOSED;
    }
    /**
     * Inflates the layout into this view and gives each list its own LinearLayoutManager and
     * DateSpinnerAdapter. A RecyclerView layout manager can be attached to only one list at a
     * time.
     */
    private void init(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cloud_video_select_layout,
                this, true);
        mDrawerLayout = view.findViewById(R.id.drawer_layout);
        mDateSelectLayout = view.findViewById(R.id.date_select_layout);
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
        mYearSelectList = view.findViewById(R.id.year_selector);
        mYearSelectList.setLayoutManager(linearManager);
        LinearLayoutManager linearManager2 = new LinearLayoutManager(getContext());
        mMonthSelectList = view.findViewById(R.id.month_selector);
        mMonthSelectList.setLayoutManager(linearManager2);
        LinearLayoutManager linearManager3 = new LinearLayoutManager(getContext());
        mDateSelectList = view.findViewById(R.id.date_selector);
        mDateSelectList.setLayoutManager(linearManager3);
        mLoadDataView = view.findViewById(R.id.load_ll);

        mCancelBtn = view.findViewById(R.id.cancel_btn);
        mSaveBtn = view.findViewById(R.id.save_btn);

        mYearListAdapter = new DateSpinnerAdapter(getContext());
        mMonthListAdapter = new DateSpinnerAdapter(getContext());
        mDateListAdapter = new DateSpinnerAdapter(getContext());

        mYearSelectList.setAdapter(mYearListAdapter);
        mMonthSelectList.setAdapter(mMonthListAdapter);
        mDateSelectList.setAdapter(mDateListAdapter);

        mListBottomDivider = view.findViewById(R.id.list_bottom_divider);

        // Listeners are wired last because they use the adapters and buttons found above.
        setListener();
    }

    public boolean getIsSelectingTime(){
        return mDrawerMode != DRAWER_MODE_E.CLOSED;
    }
    private void setListener() {
        mYearListAdapter.setOnItemClickListener(new DateSpinnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int pos, boolean isCheck) {
                // The year is read from a freshly built getYearList rather than from the adapter,
                // so this relies on that list having the same order as the adapter's model.
                int year = getYearList().get(position);
                // The Integer.MAX_VALUE entry stands for the whole range. getMonthList returns
                // nothing for it, so month and day choices are cleared and only the year list
                // stays shown.
                if (year == Integer.MAX_VALUE) {
                    mMonthListAdapter.selectNone();
                    mDateListAdapter.selectNone();
                    setDrawerMode(DRAWER_MODE_E.SELECT_YEAR_TYPE);
                } else {
                    // Month mode is entered first; then the month model is replaced and its choice
                    // cleared, so a month picked under another year is not carried over.
                    setDrawerMode(DRAWER_MODE_E.SELECT_MONTH_TYPE);
                    mMonthListAdapter.setModel(getMonthList(mYearListAdapter.getSelectedValue()));
                    mMonthListAdapter.selectNone();
                }
            }
        });

        mMonthListAdapter.setOnItemClickListener(new DateSpinnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int pos, boolean isCheck) {
                // The month list is rebuilt here the same way the adapter's model was built. The
                // size check skips a position the rebuilt list no longer has.
                setDrawerMode(DRAWER_MODE_E.SELECT_DATE_TYPE);
                mDateListAdapter.selectNone();
                List<Integer> months = getMonthList(mYearListAdapter.getSelectedValue());
                if (months.size() > position) {
                    updateDatesOfMonth(mYearListAdapter.getSelectedValue(), months.get(position));
                }
            }
        });

        mDateListAdapter.setOnItemClickListener(new DateSpinnerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int pos, boolean isCheck) {
                // Only a click reported with isCheck true is passed on. This is a live pick,
                // separate from saveInfo, which reports the confirmed range.
                if (!isCheck) {
                    return;
                }
                if (mOnDateSelectedListener != null) {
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
                // Closing here leaves the confirmed indices and mDrawerModeOnLastClose as they
                // were, so the next openDrawer discards unsaved picks.
                setDrawerMode(DRAWER_MODE_E.CLOSED);
            }
        });

        mLoadDataView.setRetryListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnRetryListener != null){
                    mOnRetryListener.onRetry();
                }
            }
        });
    }

    /**
     * Toggles the drawer. Any open mode, including the failed state, closes it; when closed, it
     * reopens at the last confirmed selection and then notifies mOnSelectTimeOpenListener.
     */
    public void onDateSelectClick(){

        if ( getIsSelectingTime()) {
            setDrawerMode(DRAWER_MODE_E.CLOSED);
        } else {
            openDrawer();
            if(mOnSelectTimeOpenListener != null){
                mOnSelectTimeOpenListener.onOpenTimeSelect();
            }
        }
    }

    private void saveInfo(){
        // No list is selectable while the failed view is shown, so save does nothing then.
        if(mDrawerMode == DRAWER_MODE_E.GET_DATES_FAILED_TYPE) {
            return;
        }
        int year = mYearListAdapter.getSelectedValue();
        int month = mMonthListAdapter.getSelectedValue();
        int date = mDateListAdapter.getSelectedValue();
        // -1 is the "nothing selected" value, and a year is required before anything is
        // reported.
        if (year == -1) {
            BCLog.d("not select date");
            return;
        }

        // The depth of the choice is recorded as well: saving in month mode reopens in month mode.
        mDrawerModeOnLastClose = mDrawerMode;
        mConfirmedYearIndex = mYearListAdapter.getSelectedIndex();
        mConfirmMonthIndex = mMonthListAdapter.getSelectedIndex();
        mConfirmedDateIndex = mDateListAdapter.getSelectedIndex();

        // An unselected month or day widens the range. For example, year 2023 with no month gives
        // 2023-01-01 00:00:00 to 2023-12-31 23:59:59, each then clamped to the time range.
        Calendar startTime = getStartTimeByValue(year, month, date);
        Calendar endTime = getEndTimeByValue(year, month, date);
        if(mOnDateSelectDoneListener != null) {
            mOnDateSelectDoneListener.onDateSelectDone(startTime, endTime);
        }

        // Calendar.MONTH is zero-based, so March is logged as 2.
        BCLog.d("saveInfo", "start : " + startTime.get(Calendar.YEAR) + "-" + startTime.get(Calendar.MONTH) + "-" + startTime.get(Calendar.DAY_OF_MONTH) +
                ";  end : " + endTime.get(Calendar.YEAR) + "-" + endTime.get(Calendar.MONTH) + "-" + endTime.get(Calendar.DAY_OF_MONTH));
        setDrawerMode(DRAWER_MODE_E.CLOSED);
    }

    private void updateDatesOfMonth(int year, int month){
        // The whole-range entry has no month or day lists.
        if (year == Integer.MAX_VALUE) {
            return;
        }
        // This also rejects -1, the nothing-selected value.
        if (month <= 0 || month > 12) {
            return;
        }
        // Skips reloading when the date list already holds this month, which keeps its current day
        // selection.
        if (mShowDailyVideoNumMonth != null
                && year == mShowDailyVideoNumMonth.get(Calendar.YEAR)
                && month == mShowDailyVideoNumMonth.get(Calendar.MONTH) + 1) {
            return;
        }
        if (mShowDailyVideoNumMonth == null) {
            mShowDailyVideoNumMonth = Calendar.getInstance();
        }
        mShowDailyVideoNumMonth.set(Calendar.YEAR, year);
        // Calendar months are zero-based, while the lists use 1-12.
        mShowDailyVideoNumMonth.set(Calendar.MONTH, month - 1);
        mDateListAdapter.selectNone();
        mDateListAdapter.setModel(getHasVideoDatesOfMonth(year, month));
        mDateListAdapter.notifyDataSetChanged();
    }

    /**
     * Reapplies the adapter positions from the last save (all -1 before any save) and returns to
     * the mode saved with them. In date mode, updateDatesOfMonth clears the restored day if the
     * restored month is not the one the date list last held.
     */
    public void openDrawer() {
        mYearListAdapter.setSelectedPosition(mConfirmedYearIndex);
        mMonthListAdapter.setSelectedPosition(mConfirmMonthIndex);
        mDateListAdapter.setSelectedPosition(mConfirmedDateIndex);

        // CLOSED, GET_DATES_FAILED_TYPE and a null value all lead to year selection.
        if (mDrawerModeOnLastClose != null) {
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
                    break;
            }

        } else {
            setDrawerMode(DRAWER_MODE_E.SELECT_YEAR_TYPE);
        }
    }

    /**
     * Builds the last second of the chosen period: the whole year when month is -1, the whole
     * month when day is -1, otherwise the given day. The whole-range case is decided from the year
     * adapter, not from the year argument, and takes mEndTime. For example, 2024, month 2, no day
     * gives 2024-02-29 23:59:59.
     */
    private Calendar getEndTimeByValue(int year, int month, int day) {
        // Lists use 1-12 and Calendar uses 0-11, so -1 (no month) becomes -2 and still tests below
        // zero.
        month -= 1;
        Calendar endTime = Calendar.getInstance();
        if (mYearListAdapter.getSelectedValue() == Integer.MAX_VALUE) {
            if (mEndTime != null) {
                endTime = (Calendar) mEndTime.clone();
            }
        } else {
            endTime.set(Calendar.YEAR, year);
            if (month < 0) {
                endTime.set(Calendar.DAY_OF_YEAR, endTime.getActualMaximum(Calendar.DAY_OF_YEAR));
            } else if (day < 0) {
                endTime.set(year, month, 1);
                endTime.set(Calendar.DAY_OF_MONTH, endTime.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else {
                endTime.set(year, month, day);
            }
        }
        // The time of day is forced to 23:59:59 in every branch, including the mEndTime copy. The
        // cap below brings the result back if that moved it past mEndTime.
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        if (mEndTime != null && endTime.after(mEndTime)) {
            endTime = (Calendar) mEndTime.clone();
        }
        return endTime;
    }

    /**
     * Counterpart of getEndTimeByValue: returns the first second of the chosen year, month or day,
     * or mStartTime for the whole-range entry. For example, 2023, month 7, day 15 gives 2023-07-15
     * 00:00:00.
     */
    private Calendar getStartTimeByValue(int year, int month, int day) {
        month -= 1;
        Calendar startTime = Calendar.getInstance();
        if (year == Integer.MAX_VALUE) {
            if (mStartTime != null) {
                startTime = (Calendar) mStartTime.clone();
            }
        } else {
            if (month < 0) {
                startTime.set(year, 0, 1, 0, 0, 0);
            } else if (day < 0) {
                startTime.set(year, month, 1, 0, 0, 0);
            } else {
                startTime.set(year, month, day, 0, 0, 0);
            }
        }
        // The clamp covers a period that begins before the range. With a range starting 2023-07-10
        // 08:00, choosing July 2023 yields 2023-07-10 08:00.
        if (mStartTime != null && startTime.before(mStartTime)) {
            startTime = (Calendar) mStartTime.clone();
        }
        return startTime;
    }

    /**
     * Selects the calendar's year, month and day in the three lists and opens date mode. It does
     * not change the confirmed indices or mShowDailyVideoNumMonth, so a later openDrawer still
     * restores the last saved choice.
     */
    public void setSelectedDate(Calendar calendar) {
        List<Integer> yearList = getYearList();
        // The leading Integer.MAX_VALUE entry is kept so positions match the list used elsewhere.
        // indexOf gives -1 when the year, month or day of the calendar is not in its list.
        mYearListAdapter.setModel(yearList);
        mYearListAdapter.setSelectedPosition(yearList.indexOf(calendar.get(Calendar.YEAR)));

        List<Integer> monthList = getMonthList(calendar.get(Calendar.YEAR));
        mMonthListAdapter.setModel(monthList);
        mMonthListAdapter.setSelectedPosition(monthList.indexOf(calendar.get(Calendar.MONTH)+1));

        // Built from the adapters' selected values rather than from the calendar, so it follows
        // whatever the two indexOf lookups above actually selected.
        List<Integer> dateList = getHasVideoDatesOfMonth(mYearListAdapter.getSelectedValue(), mMonthListAdapter.getSelectedValue());
        mDateListAdapter.setModel(dateList);
        mDateListAdapter.setSelectedPosition(dateList.indexOf(calendar.get(Calendar.DAY_OF_MONTH)));

        setDrawerMode(DRAWER_MODE_E.SELECT_DATE_TYPE);
    }

    /**
     * Applies a mode by setting list visibility and rebuilding the models of the lists it shows. A
     * later list that is not in use is set INVISIBLE, so it still takes its layout space. Month
     * and date modes first recurse into the previous mode when its list is hidden, so a listener
     * can receive YEAR, MONTH and DATE in turn.
     */
    public void setDrawerMode(DRAWER_MODE_E drawerMode) {
        switch (drawerMode) {
            case SELECT_YEAR_TYPE:
                mDrawerLayout.setVisibility(VISIBLE);
                mDateSelectLayout.setVisibility(VISIBLE);
                mYearSelectList.setVisibility(VISIBLE);
                mMonthSelectList.setVisibility(INVISIBLE);
                mDateSelectList.setVisibility(INVISIBLE);
                mYearListAdapter.setModel(getYearList());
                mYearListAdapter.notifyDataSetChanged();
                break;
            case SELECT_MONTH_TYPE:
                // Sets up year state first when arriving from a mode that hid the year list, such
                // as the failed state.
                if (mYearSelectList.getVisibility() != View.VISIBLE) {
                    setDrawerMode(DRAWER_MODE_E.SELECT_YEAR_TYPE);
                }
                mDrawerLayout.setVisibility(VISIBLE);
                mDateSelectLayout.setVisibility(VISIBLE);
                mYearSelectList.setVisibility(VISIBLE);
                mMonthSelectList.setVisibility(VISIBLE);
                mDateSelectList.setVisibility(INVISIBLE);
                mMonthListAdapter.setModel(getMonthList(mYearListAdapter.getSelectedValue()));
                mMonthListAdapter.notifyDataSetChanged();
                // With no month chosen, the list scrolls back to its first entry.
                if (mMonthListAdapter.isSelectNone()) {
                    mMonthSelectList.scrollToPosition(0);
                }
                break;
            case SELECT_DATE_TYPE:
                if (mMonthSelectList.getVisibility() != View.VISIBLE) {
                    setDrawerMode(DRAWER_MODE_E.SELECT_MONTH_TYPE);
                }
                mDrawerLayout.setVisibility(VISIBLE);
                mDateSelectLayout.setVisibility(VISIBLE);
                mYearSelectList.setVisibility(VISIBLE);
                mMonthSelectList.setVisibility(VISIBLE);
                mDateSelectList.setVisibility(VISIBLE);
                mDateListAdapter.setModel(getHasVideoDatesOfMonth(mYearListAdapter.getSelectedValue(), mMonthListAdapter.getSelectedValue()));
                mDateListAdapter.notifyDataSetChanged();
                if (mDateListAdapter.isSelectNone()) {
                    mDateSelectList.scrollToPosition(0);
                }
                break;
            case CLOSED:
                // Only the outer layout is hidden and list visibilities stay as they were, so
                // reopening into month or date mode skips the recursive steps.
                mDrawerLayout.setVisibility(GONE);
                break;
            case GET_DATES_FAILED_TYPE:
                mDrawerLayout.setVisibility(VISIBLE);
                mDateSelectLayout.setVisibility(VISIBLE);
                mYearSelectList.setVisibility(INVISIBLE);
                mMonthSelectList.setVisibility(INVISIBLE);
                mDateSelectList.setVisibility(INVISIBLE);
                mLoadDataView.setVisibility(VISIBLE);
                // The loader's retry click, wired in setListener, reaches mOnRetryListener.
                mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_operate_failed);
                break;
        }
        // Every other mode resets the loader and hides it, so the failure view clears as soon as
        // any other mode is set.
        if(drawerMode != DRAWER_MODE_E.GET_DATES_FAILED_TYPE){
            mLoadDataView.loadSuccess();
            mLoadDataView.setVisibility(GONE);
        }

        mListBottomDivider.setVisibility(VISIBLE);

        // The listener is told only on a real change; the mode is stored in both branches.
        if (mDrawerMode != drawerMode && mOnDrawerModeChangeListener != null) {
            mDrawerMode = drawerMode;
            mOnDrawerModeChangeListener.onDrawerModeChange(drawerMode);
        } else {
        mDrawerMode = drawerMode;
        }
    }

    /**
     * Lists the whole-range entry first, then this year and last year, each only if it has at
     * least one month with videos. Earlier years are never listed. For example, with videos only
     * last year the list is [Integer.MAX_VALUE, last year].
     */
    private List<Integer> getYearList() {
        List<Integer>yearList = new ArrayList<>();
        int current = Calendar.getInstance().get(Calendar.YEAR);
        yearList.add(Integer.MAX_VALUE);
        if (getMonthList(current).size() > 0) {
            yearList.add(current);
        }
        if (getMonthList(current-1).size() > 0) {
            yearList.add(current - 1);
        }
        return yearList;
    }

    /**
     * Returns the 1-based months of year that overlap the time range and have at least one day
     * with videos. With a range of 2023-03-10 to 2024-02-05, 2023 checks months 3-12 and 2024
     * checks months 1-2. A year outside the range, including Integer.MAX_VALUE, gives an empty
     * list.
     */
    private List<Integer> getMonthList(int year) {
        if (year < mStartTime.get(Calendar.YEAR) || year > mEndTime.get(Calendar.YEAR)) {
            return new ArrayList<>();
        }
        Calendar startTime = Calendar.getInstance();
        startTime.set(year, 0, 1, 0, 0 , 0);
        if (startTime.before(mStartTime)) {
            startTime = (Calendar) mStartTime.clone();
        }
        Calendar endTime = Calendar.getInstance();
        endTime.set(Calendar.YEAR, year);
        endTime.set(Calendar.DAY_OF_YEAR, endTime.getActualMaximum(Calendar.DAY_OF_YEAR));
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        if (endTime.after(mEndTime)) {
            endTime = (Calendar) mEndTime.clone();
        }
        int startMonth = startTime.get(Calendar.MONTH);
        int endMonth = endTime.get(Calendar.MONTH) + 1;
        List<Integer> monthList = new ArrayList<>();
        for (int i = startMonth + 1; i < endMonth + 1; ++i) {
            if(getHasVideoDatesOfMonth(year, i).size() > 0){
                monthList.add(i);
            }
        }
        return monthList;
    }

    /**
     * Returns the 1-based days of the month whose count in mDatesVideoNum is above zero. The month
     * is clamped to the range, its first day is turned into a day index from mStartTime, and one
     * index is checked per day. With mStartTime 2023-03-10 00:00 and April 2023, the offset is 22,
     * indices 22 to 51 are checked, and key 22 maps to April 1.
     */
    private List<Integer> getHasVideoDatesOfMonth(int year, int month){
        Calendar startYearStartTime = Calendar.getInstance();
        startYearStartTime.set(year, 0, 1, 0, 0, 0);
        if (startYearStartTime.before(mStartTime)) {
            startYearStartTime = (Calendar) mStartTime.clone();
        }
        // Upper bound: the last second of the current calendar year, capped at mEndTime.
        Calendar endYearEndTime = Calendar.getInstance();
        endYearEndTime.set(Calendar.DAY_OF_YEAR, endYearEndTime.getActualMaximum(Calendar.DAY_OF_YEAR));
        endYearEndTime.set(Calendar.HOUR_OF_DAY, 23);
        endYearEndTime.set(Calendar.MINUTE, 59);
        endYearEndTime.set(Calendar.SECOND, 59);
        if (endYearEndTime.after(mEndTime)) {
            endYearEndTime = (Calendar) mEndTime.clone();
        }

        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(year, month - 1, 1, 0, 0, 0);
        endTime.set(year, month - 1, startTime.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
        if (startTime.before(startYearStartTime)) {
            startTime = (Calendar) startYearStartTime.clone();
        }
        if (endTime.after(endYearEndTime)) {
            endTime = (Calendar) endYearEndTime.clone();
        }

        // day index of the month's first day, counted from mStartTime
        float startDayOffset = (startTime.getTimeInMillis() - mStartTime.getTimeInMillis())/(24f * 60f * 60f * 1000f);
        // The result stays empty when no counts are loaded.
        List<Integer> monthList = new ArrayList<>();
        if (mDatesVideoNum != null && mDatesVideoNum.size() > 0) {
            // Rounding the offset to a whole day keeps a few hours from daylight saving or a
            // non-midnight mStartTime from shifting the index. The loop runs once per day of the
            // clamped month and stops at once if the first index is negative.
            for (int i = Math.round(startDayOffset); i < Math.round(startDayOffset) + endTime.get(Calendar.DAY_OF_MONTH) - startTime.get(Calendar.DAY_OF_MONTH) + 1 && i >= 0; ++i) {
                if (mDatesVideoNum != null && mDatesVideoNum.containsKey(i) && mDatesVideoNum.get(i) > 0) {
                    Log.d(getClass().getName(), "test (getHasVideoDatesOfMonth) --- has video");
                    // Converts the index back to a day of the month: the first day shown plus the
                    // steps taken.
                    monthList.add(startTime.get(Calendar.DAY_OF_MONTH) + i -Math.round(startDayOffset));
                }
            }
        }
        return monthList;
    }

    public DRAWER_MODE_E getDrawerMode() {
        return mDrawerMode;
    }

    /**
     * True once a count map has been supplied, even an empty one.
     */
    public boolean getIsHasVideoData(){
        return mDatesVideoNum != null;
    }

    public void setOnDateSelectDoneListener(OnDateSelectDoneListener onDateSelectDoneListener){
        mOnDateSelectDoneListener = onDateSelectDoneListener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        mOnDateSelectedListener = onDateSelectedListener;
    }

    public void setOnDrawerModeChangeListener(OnDrawerModeChangeListener onDrawerModeChangeListener) {
        mOnDrawerModeChangeListener = onDrawerModeChangeListener;
    }

    public void setOnRetryListener(OnRetryListener onRetryListener){
        mOnRetryListener = onRetryListener;
    }

    public void setOnSelectTimeOpenListener(OnSelectTimeOpenListener onSelectTimeOpenListener){
        mOnSelectTimeOpenListener = onSelectTimeOpenListener;
    }

    /**
     * Stores the given Calendar objects themselves, so later changes to them by the caller move
     * the range. The lists pick up the new range the next time a mode is set.
     */
    public void setTimeRange(Calendar cloudVideoStartTime, Calendar cloudVideoEndTime) {
        mStartTime = cloudVideoStartTime;
        mEndTime = cloudVideoEndTime;
    }
}
