/*
 * A full-screen picker dialog that walks the user through month, week, an optional day, hour and
 * minute rows, one row at a time, and reports the chosen list positions through OnConfirmListener.
 * show() either calls realShow at once or defers it until onCreate has built the views. realShow
 * fills mSelectMap in row order, and updateDrawerMode redraws the summary texts, the underline and
 * the list for the current row from that map. Tapping an item stores its position for the current
 * row and advances to the next key in the map. A value of -1 marks an unselected row, and Done
 * refuses to confirm while any row holds -1.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.CloudStorage.SingleSelectAdapter;
import com.android.bc.R;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

@SuppressWarnings({"unchecked", "CodeBlock2Expr"})
public class InitDstDurationDialog extends Dialog {

    // Source-only marker put on fields and return values that hold one of the *_MODE row constants
    // below; it performs no checks of its own.
    @Retention(RetentionPolicy.SOURCE)
    public @interface RowMode {}

    /**
     * Month
     */
    public static final int MONTH_MODE = 1;

    /**
     * Week
     */
    public static final int WEEK_MODE = 2;

    /**
     * Day
     */
    public static final int DAY_MODE = 3;

    /**
     * Hour
     */
    public static final int HOUR_MODE = 4;

    /**
     * Minute
     */
    public static final int MINUTE_MODE = 5;

    /**
     * Row currently shown in the list
     */
    @RowMode private int mUserSelectedMode = MONTH_MODE;

    // Built by initData as "0".."23" and "0".."59", so a position in either list equals the hour
    // or minute it shows; for example, position 7 is hour 7.
    public List<String> mHourStrings = new ArrayList<>();
    public List<String> mMinuteStrings = new ArrayList<>();

    private View mContentView;
    // Set at the end of onCreate; show() reads it to decide whether realShow can run now or must
    // wait in mRunnableAfterCreated.
    private boolean mIsCreated;
    private TextView mTitleTv, mCancelTv, mDoneTv;
    private TextView mSelMonthTv, mSelWeekTv, mSelDayTv, mSelHourTv, mSelMinuteTv;
    private View mSelMonthLine, mSelWeekLine, mSelDayLine, mSelHourLine, mSelMinuteLine;
    private LinearLayout mSelMonthLayout, mSelWeekLayout, mSelDayLayout, mSelHourLayout, mSelMinuteLayout;
    private RecyclerView mList;
    private SingleSelectAdapter mSingleSelectAdapter;
    // A realShow call queued by show() before the views exist; onCreate posts it once and then
    // clears it.
    private Runnable mRunnableAfterCreated;
    /**
     * <Row, Select Position>
     */
    private Map<Integer, Integer> mSelectMap = Collections.synchronizedMap(new LinkedHashMap<>());

    private OnConfirmListener mOnConfirmListener;
    // Chooses the title text in realShow and is passed back unchanged to onConfirm.
    private boolean mIsStartTime;

    public InitDstDurationDialog(Context context) {
        super(context);
    }

    public InitDstDurationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InitDstDurationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView below, because the framework
        // rejects window features once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The inflated view is kept across dismiss and re-creation, so it must be detached from
        // its old parent first; adding a view that still has a parent throws.
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }

        // Views, label lists and listeners are set up only on the first create; later creates
        // reuse them.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dst_duration_select_layout, null);
            initView();
            initData();
            setListener();
        }
        setContentView(mContentView);
        // A transparent background and a MATCH_PARENT window let the inflated layout cover the
        // whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Back presses and outside taps are disabled, so only Cancel or Done can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mIsCreated = true;
        // Posting rather than calling directly lets onCreate return before realShow fills the
        // views, and clearing the field stops the call from repeating on a later create.
        if (mRunnableAfterCreated != null) {
            new Handler().post(mRunnableAfterCreated);
            mRunnableAfterCreated = null;
        }
    }

    private void setListener() {
        mCancelTv.setOnClickListener(the__ -> dismiss());
        mDoneTv.setOnClickListener(the__ -> {
            if (mOnConfirmListener == null) {
                Utility.showErrorTag();
                return;
            }
            // Any row still at -1 blocks confirmation silently. Day is passed as null when the map
            // has no DAY_MODE key, which happens when show() received a null day.
            if (mSelectMap.containsValue(-1)) {
                return;
            }
            mOnConfirmListener.onConfirm(mSelectMap.get(MONTH_MODE), mSelectMap.get(WEEK_MODE),
                mSelectMap.containsKey(DAY_MODE) ? mSelectMap.get(DAY_MODE) : null, mSelectMap.get(HOUR_MODE),
                mSelectMap.get(MINUTE_MODE), mIsStartTime);
            dismiss();
        });
        // Stores the tapped position under the current row, then moves to the following row in the
        // map's iteration order; for example, after a week pick with no DAY_MODE key, the next row
        // is HOUR_MODE.
        mSingleSelectAdapter.setOnItemClickListener((the__, position, ___) -> {
            switch (getDrawerMode()) {
                case MONTH_MODE:
                    mSelectMap.put(MONTH_MODE, position);
                    break;
                case WEEK_MODE:
                    mSelectMap.put(WEEK_MODE, position);
                    break;
                case DAY_MODE:
                    mSelectMap.put(DAY_MODE, position);
                    break;
                case HOUR_MODE:
                    mSelectMap.put(HOUR_MODE, position);
                    break;
                case MINUTE_MODE:
                    mSelectMap.put(MINUTE_MODE, position);
                    break;
                default:
                    break;
            }
            // Minute is the last key, so a minute pick leaves the row unchanged and only redraws.
            if (mUserSelectedMode == MINUTE_MODE) {
                //Do nothing
            } else {
                //Auto to next mode
                for (Iterator<Entry<Integer, Integer>> iterator =
                    mSelectMap.entrySet().iterator(); iterator.hasNext();) {
                    Entry<Integer, Integer> entry = iterator.next();
                    int row = entry.getKey();
                    if (row == mUserSelectedMode) {
                        if (iterator.hasNext()) {
                            mUserSelectedMode = iterator.next().getKey();
                        }
                    }
                }
            }
            updateDrawerMode();
        });
        // Each summary-row tap reopens that row's list, but only when the row already holds a
        // position of 0 or more.
        mSelMonthLayout.setOnClickListener(the__ -> {
            //A row without a selection can't be opened
            if (mSelectMap.get(MONTH_MODE) < 0) {
                return;
            }
            mUserSelectedMode = MONTH_MODE;
            updateDrawerMode();
        });
        // The day row may be missing from the map, so its key is checked before its value is read.
        mSelDayLayout.setOnClickListener(the__ -> {
            if (mSelectMap.containsKey(DAY_MODE) && mSelectMap.get(DAY_MODE) >= 0) {
                mUserSelectedMode = DAY_MODE;
                updateDrawerMode();
            }
        });
        mSelHourLayout.setOnClickListener(the__ -> {
            if (mSelectMap.get(HOUR_MODE) < 0) {
                return;
            }
            mUserSelectedMode = HOUR_MODE;
            updateDrawerMode();
        });
        mSelMinuteLayout.setOnClickListener(the__ -> {
            if (mSelectMap.get(MINUTE_MODE) < 0) {
                return;
            }
            mUserSelectedMode = MINUTE_MODE;
            updateDrawerMode();
        });
        mSelWeekLayout.setOnClickListener(the__ -> {
            if (mSelectMap.get(WEEK_MODE) < 0) {
                return;
            }
            mUserSelectedMode = WEEK_MODE;
            updateDrawerMode();
        });
    }

    private void initView() {
        mCancelTv = (TextView) mContentView.findViewById(R.id.cancel_tv);
        mDoneTv = (TextView) mContentView.findViewById(R.id.done_tv);
        mSelMonthLayout = (LinearLayout) mContentView.findViewById(R.id.month_select_ll);
        mSelWeekLayout = (LinearLayout) mContentView.findViewById(R.id.week_select_ll);
        mSelDayLayout = (LinearLayout) mContentView.findViewById(R.id.day_select_ll);
        mSelHourLayout = (LinearLayout) mContentView.findViewById(R.id.hour_select_ll);
        mSelMinuteLayout = (LinearLayout) mContentView.findViewById(R.id.minute_select_ll);
        mSelMonthTv = (TextView) mContentView.findViewById(R.id.month_select_tv);
        mSelWeekTv = (TextView) mContentView.findViewById(R.id.week_select_tv);
        mSelDayTv = (TextView) mContentView.findViewById(R.id.day_select_tv);
        mSelHourTv = (TextView) mContentView.findViewById(R.id.hour_select_tv);
        mSelMinuteTv = (TextView) mContentView.findViewById(R.id.minute_select_tv);
        mTitleTv = (TextView) mContentView.findViewById(R.id.title_tv);
        mSelMonthLine = mContentView.findViewById(R.id.month_drawer_line);
        mSelWeekLine = mContentView.findViewById(R.id.week_drawer_line);
        mSelDayLine = mContentView.findViewById(R.id.day_drawer_line);
        mSelHourLine = mContentView.findViewById(R.id.hour_drawer_line);
        mSelMinuteLine = mContentView.findViewById(R.id.minute_drawer_line);
        mList = (RecyclerView) mContentView.findViewById(R.id.list);

        // One adapter serves every row; updateDrawerMode swaps its model and checked position
        // whenever the row changes.
        mSingleSelectAdapter = new SingleSelectAdapter(getContext());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(mSingleSelectAdapter);
    }

    private void initData() {
        mHourStrings.clear();
        for (int i = 0; i < 24; i++) {
            mHourStrings.add("" + i);
        }
        mMinuteStrings.clear();
        for (int i = 0; i < 60; i++) {
            mMinuteStrings.add("" + i);
        }
    }

    // Redraws everything from mSelectMap: it clears all five summary texts, refills them in row
    // order, then underlines the current row and loads that row's options into the list.
    private void updateDrawerMode() {
        mSelMonthTv.setText("");
        mSelWeekTv.setText("");
        mSelDayTv.setText("");
        mSelHourTv.setText("");
        mSelMinuteTv.setText("");
        Iterator<Entry<Integer, Integer>> iterator = mSelectMap.entrySet().iterator();
        // The day row is shown only when realShow stored a day.
        mSelDayLayout.setVisibility(mSelectMap.containsKey(DAY_MODE) ? View.VISIBLE : View.GONE);
        while (iterator.hasNext()) {
            Entry<Integer, Integer> entry = iterator.next();
            int row = entry.getKey();
            int selected = entry.getValue();
            //Rows after the first one without a selection stay blank
            if (selected < 0) {
                break;
            }
            switch (row) {
                case MONTH_MODE: {
                    // The bounds check leaves the text blank for an out-of-range position instead
                    // of throwing.
                    if (entry.getValue() != null && entry.getValue() < BC_DST_CFG_BEAN.mMonthStrings.length) {
                        mSelMonthTv.setText(BC_DST_CFG_BEAN.mMonthStrings[entry.getValue()]);
                    }
                    break;
                }
                case WEEK_MODE: {
                    if (entry.getValue() != null && entry.getValue() < BC_DST_CFG_BEAN.mWeekStrings.length) {
                        mSelWeekTv.setText(BC_DST_CFG_BEAN.mWeekStrings[entry.getValue()]);
                    }
                    break;
                }
                case DAY_MODE: {
                    if (entry.getValue() != null && entry.getValue() < BC_DST_CFG_BEAN.getWeekDayStrings().size()) {
                        mSelDayTv.setText((CharSequence) BC_DST_CFG_BEAN.getWeekDayStrings().get(entry.getValue()));
                    }
                    break;
                }
                case HOUR_MODE: {
                    if (entry.getValue() != null && entry.getValue() < mHourStrings.size()) {
                        mSelHourTv.setText(mHourStrings.get(entry.getValue()));
                    }
                    break;
                }
                case MINUTE_MODE: {
                    if (entry.getValue() != null && entry.getValue() < mMinuteStrings.size()) {
                        mSelMinuteTv.setText(mMinuteStrings.get(entry.getValue()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Read before the visibility changes; it picks which underline and which option list
        // appear below.
        int drawerMode = getDrawerMode();
        // Done becomes visible once minute holds a position of 0 or more; the click handler still
        // refuses while another row is -1.
        boolean isInLastMode = mSelectMap.containsKey(MINUTE_MODE) && mSelectMap.get(MINUTE_MODE) >= 0;
        mDoneTv.setVisibility(isInLastMode ? View.VISIBLE : View.INVISIBLE);
        // Every underline is hidden first so that only the current row's underline ends up
        // visible.
        mSelMonthLine.setVisibility(View.INVISIBLE);
        mSelWeekLine.setVisibility(View.INVISIBLE);
        mSelDayLine.setVisibility(View.INVISIBLE);
        mSelHourLine.setVisibility(View.INVISIBLE);
        mSelMinuteLine.setVisibility(View.INVISIBLE);
        switch (drawerMode) {
            case MONTH_MODE: {
                mSelMonthLine.setVisibility(View.VISIBLE);
                // Month labels come from an array on the bean and are copied into a list so they
                // can be handed to the adapter as its model.
                List<String> tmpList = new ArrayList<>();
                for (String str : BC_DST_CFG_BEAN.mMonthStrings) {
                    tmpList.add(str);
                }
                mSingleSelectAdapter.setModel(tmpList, mSelectMap.get(MONTH_MODE));
                break;
            }
            case WEEK_MODE: {
                mSelWeekLine.setVisibility(View.VISIBLE);
                List<String> tmpList = new ArrayList<>();
                for (String str : BC_DST_CFG_BEAN.mWeekStrings) {
                    tmpList.add(str);
                }
                mSingleSelectAdapter.setModel(tmpList, mSelectMap.get(WEEK_MODE));
                break;
            }
            case DAY_MODE: {
                // Without a day key this case changes neither the underline nor the list.
                if (mSelectMap.containsKey(DAY_MODE)) {
                    mSelDayLine.setVisibility(View.VISIBLE);
                    mSingleSelectAdapter.setModel(BC_DST_CFG_BEAN.getWeekDayStrings(), mSelectMap.get(DAY_MODE));
                }
                break;
            }
            case HOUR_MODE: {
                mSelHourLine.setVisibility(View.VISIBLE);
                mSingleSelectAdapter.setModel(mHourStrings, mSelectMap.get(HOUR_MODE));
                break;
            }
            case MINUTE_MODE: {
                mSelMinuteLine.setVisibility(View.VISIBLE);
                mSingleSelectAdapter.setModel(mMinuteStrings, mSelectMap.get(MINUTE_MODE));
                break;
            }
            default:
                break;
        }
    }

    // Returns to the month row and empties the map, so a later show starts from the first row.
    @Override
    public void dismiss() {
        mUserSelectedMode = MONTH_MODE;
        mSelectMap.clear();
        super.dismiss();
    }

    // Shows the dialog if needed, then fills it with the given positions, either at once or after
    // onCreate when the views are not built yet; pass -1 for a row without a preset and null day
    // to hide the day row.
    public void show(Integer month, Integer week, Integer day, Integer hour, Integer minute, boolean isStartTime) {
        mIsStartTime = isStartTime;
        if (!isShowing()) {
            show();
        }
        if (!mIsCreated) {
            mRunnableAfterCreated = () -> realShow(month, week, day, hour, minute, isStartTime);
        } else {
            realShow(month, week, day, hour, minute, isStartTime);
        }
    }

    // Replaces the map that every handler and realShow use; row advancing relies on its iteration
    // order matching the insertion order used in realShow.
    public void setSelectMap(Map<Integer, Integer> selectMap) {
        mSelectMap = selectMap;
    }

    private @RowMode Integer getDrawerMode() {
        return mUserSelectedMode;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    // The insertion order here (month, week, optional day, hour, minute) is the sequence the
    // item-click handler walks, so changing it changes the row order.
    private void realShow(Integer month, Integer week, Integer day, Integer hour, Integer minute, boolean isStartTime) {
        mSelectMap.clear();
        mSelectMap.put(MONTH_MODE, month);
        mSelectMap.put(WEEK_MODE, week);
        if (day != null) {
            mSelectMap.put(DAY_MODE, day);
        }
        mSelectMap.put(HOUR_MODE, hour);
        mSelectMap.put(MINUTE_MODE, minute);
        updateDrawerMode();
        // The title reads as start time or end time depending on isStartTime.
        mTitleTv.setText(isStartTime ? R.string.playbackDownload_downloadArea_startTime :
            R.string.date_and_time_settings_dst_settings_page_end_time_tip);
    }

    // Receives list positions, not values. Month, week and day are indexes into the bean's label
    // lists, while hour and minute positions equal their values. day is null when there was no day
    // row.
    public interface OnConfirmListener {
        void onConfirm(Integer month, Integer week, Integer day, Integer hour, Integer minute, boolean isStartTime);
    }
}
