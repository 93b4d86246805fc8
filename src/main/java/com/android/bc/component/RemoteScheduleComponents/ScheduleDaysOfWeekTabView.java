/*
 * Inflates a row of seven day tabs, each with a text label and an underline, and tracks them in
 * two lists indexed 0 for Sunday through 6 for Saturday. A tap on a day's layout passes that index
 * to the registered listener and then recolors the tabs through refreshSelectedTextAndViews, which
 * callers can also invoke directly to show a selection. The selected color comes from
 * setSelectViewColor, which also paints a separate bottom bar, so it should be set before the
 * first selection is shown.
 */
package com.android.bc.component.RemoteScheduleComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * schedule详情页，按星期选择标签页
 */

public class ScheduleDaysOfWeekTabView extends RelativeLayout {
    private static final String TAG = "ScheduleDaysOfWeekTabView";

    private TextView mSundayTextView;
    private TextView mMondayTextView;
    private TextView mTuesdayTextView;
    private TextView mWednesdayTextView;
    private TextView mThursdayTextView;
    private TextView mFridayTextView;
    private TextView mSaturdayTextView;

    private LinearLayout mSundayLayout;
    private LinearLayout mMondayLayout;
    private LinearLayout mTuesdayLayout;
    private LinearLayout mWednesdayLayout;
    private LinearLayout mThursdayLayout;
    private LinearLayout mFridayLayout;
    private LinearLayout mSaturdayLayout;

    /**
     * The order here must match mBottomHighlightViews and the indices the click handlers pass,
     * because one index selects both.
     */
    private List<TextView> mTextViewList;
    private List<View> mBottomHighlightViews;
    private View mSundaySelectedView;
    private View mMondaySelectedView;
    private View mTuesdaySelectedView;
    private View mWednesdaySelectedView;
    private View mThursdaySelectedView;
    private View mFridaySelectedView;
    private View mSaturdaySelectedView;
    /**
     * Colored only by setSelectViewColor; refreshSelectedTextAndViews never touches it.
     */
    private View mBottomSelectedView;
    /**
     * Until setSelectViewColor runs this is 0, a fully transparent ARGB color, so a selection
     * refreshed before then is drawn transparent.
     */
    private int mSelectedColor;

    private DayOfWeekOnClickListener mDayOfWeekOnClickListener;

    /**
     * Receives the tapped day's index, 0 for Sunday through 6 for Saturday.
     */
    public interface DayOfWeekOnClickListener {
        void onDayOfWeekClick(int dayIndex);
    }

    public ScheduleDaysOfWeekTabView(Context context) {
        super(context);
        init(context);
    }

    public ScheduleDaysOfWeekTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScheduleDaysOfWeekTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        // Inflated without a parent and added afterwards; RelativeLayout converts the LinearLayout
        // params it receives, keeping full width and wrapped height.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.schedule_choose_week_day_layout, null);
        addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mSundayLayout = layout.findViewById(R.id.sunday_layout);
        mMondayLayout = layout.findViewById(R.id.monday_layout);
        mTuesdayLayout = layout.findViewById(R.id.tuesday_layout);
        mWednesdayLayout = layout.findViewById(R.id.wednesday_layout);
        mThursdayLayout = layout.findViewById(R.id.thursday_layout);
        mFridayLayout = layout.findViewById(R.id.friday_layout);
        mSaturdayLayout = layout.findViewById(R.id.saturday_layout);

        mSundayTextView = layout.findViewById(R.id.sunday_text);
        mMondayTextView = layout.findViewById(R.id.monday_text);
        mTuesdayTextView = layout.findViewById(R.id.tuesday_text);
        mWednesdayTextView = layout.findViewById(R.id.wednesday_text);
        mThursdayTextView = layout.findViewById(R.id.thursday_text);
        mFridayTextView = layout.findViewById(R.id.friday_text);
        mSaturdayTextView = layout.findViewById(R.id.saturday_text);

        mTextViewList = new ArrayList<>();
        mTextViewList.add(mSundayTextView);
        mTextViewList.add(mMondayTextView);
        mTextViewList.add(mTuesdayTextView);
        mTextViewList.add(mWednesdayTextView);
        mTextViewList.add(mThursdayTextView);
        mTextViewList.add(mFridayTextView);
        mTextViewList.add(mSaturdayTextView);

        mSundaySelectedView = layout.findViewById(R.id.sunday_select_view);
        mMondaySelectedView = layout.findViewById(R.id.monday_select_view);
        mTuesdaySelectedView = layout.findViewById(R.id.tuesday_select_view);
        mWednesdaySelectedView = layout.findViewById(R.id.wednesday_select_view);
        mThursdaySelectedView = layout.findViewById(R.id.thursday_select_view);
        mFridaySelectedView = layout.findViewById(R.id.friday_select_view);
        mSaturdaySelectedView = layout.findViewById(R.id.saturday_select_view);

        mBottomSelectedView = layout.findViewById(R.id.bottom_select_view);

        mBottomHighlightViews = new ArrayList<>();
        mBottomHighlightViews.add(mSundaySelectedView);
        mBottomHighlightViews.add(mMondaySelectedView);
        mBottomHighlightViews.add(mTuesdaySelectedView);
        mBottomHighlightViews.add(mWednesdaySelectedView);
        mBottomHighlightViews.add(mThursdaySelectedView);
        mBottomHighlightViews.add(mFridaySelectedView);
        mBottomHighlightViews.add(mSaturdaySelectedView);

        setListener();
    }

    /**
     * Colors the bottom bar at once, but the day texts and underlines only take the new color at
     * the next refreshSelectedTextAndViews.
     */
    public void setSelectViewColor(int color) {
        mSelectedColor = color;
        mBottomSelectedView.setBackgroundColor(mSelectedColor);
    }

    /**
     * Without a listener, a tap only shows an error tag and leaves the selection unchanged. With
     * one, the listener is told first and the highlight moves after it returns, so an exception
     * thrown by the listener leaves the old selection showing.
     */
    private void setListener() {
        // sunday
        mSundayLayout.setOnClickListener(v -> {
            if (mDayOfWeekOnClickListener == null) {
                Utility.showErrorTag();
                return;
            }
            mDayOfWeekOnClickListener.onDayOfWeekClick(0);
            refreshSelectedTextAndViews(0);
        });

        // monday
        mMondayLayout.setOnClickListener(v -> {
            if (mDayOfWeekOnClickListener == null) {
                Utility.showErrorTag();
                return;
            }
            mDayOfWeekOnClickListener.onDayOfWeekClick(1);
            refreshSelectedTextAndViews(1);
        });

        // tuesday
        mTuesdayLayout.setOnClickListener(v -> {
            if (mDayOfWeekOnClickListener == null) {
                Utility.showErrorTag();
                return;
            }
            mDayOfWeekOnClickListener.onDayOfWeekClick(2);
            refreshSelectedTextAndViews(2);
        });

        // wednesday
        mWednesdayLayout.setOnClickListener(v -> {
            if (mDayOfWeekOnClickListener == null) {
                Utility.showErrorTag();
                return;
            }
            mDayOfWeekOnClickListener.onDayOfWeekClick(3);
            refreshSelectedTextAndViews(3);
        });

        // thursday
        mThursdayLayout.setOnClickListener(v -> {
            if (mDayOfWeekOnClickListener == null) {
                Utility.showErrorTag();
                return;
            }
            mDayOfWeekOnClickListener.onDayOfWeekClick(4);
            refreshSelectedTextAndViews(4);
        });

        // friday
        mFridayLayout.setOnClickListener(v -> {
            if (mDayOfWeekOnClickListener == null) {
                Utility.showErrorTag();
                return;
            }
            mDayOfWeekOnClickListener.onDayOfWeekClick(5);
            refreshSelectedTextAndViews(5);
        });

        // saturday
        mSaturdayLayout.setOnClickListener(v -> {
            if (mDayOfWeekOnClickListener == null) {
                Utility.showErrorTag();
                return;
            }
            mDayOfWeekOnClickListener.onDayOfWeekClick(6);
            refreshSelectedTextAndViews(6);
        });
    }

    /**
     * 根据当前 selectedDay 刷新标签的选中变色以及 high light view 的显示
     */
    public void refreshSelectedTextAndViews(int selectedDay) {
        // Indices of 7 and above are ignored, keeping the current colors; a negative index matches
        // no day, so every label turns black and every underline transparent.
        if (selectedDay >= mTextViewList.size()) {
            return;
        }

        // Example: selectedDay 2 gives Tuesday's text and underline mSelectedColor and resets the
        // other six days.
        for (int i = 0; i < mTextViewList.size(); i++) {
            TextView textView = mTextViewList.get(i);
            if (i == selectedDay) {
                textView.setTextColor(mSelectedColor);
            } else {
                textView.setTextColor(Utility.getResColor(R.color.black));
            }
        }

        for (int i = 0; i < mBottomHighlightViews.size(); i++) {
            View highlightView = mBottomHighlightViews.get(i);
            if (i == selectedDay) {
                highlightView.setBackgroundColor(mSelectedColor);
            } else {
                highlightView.setBackgroundColor(Utility.getResColor(R.color.transparent));
            }
        }
    }

    /**
     * Used only by the click handlers; with null, taps just show an error tag.
     */
    public void setDayOfWeekOnClickListener(DayOfWeekOnClickListener listener) {
        mDayOfWeekOnClickListener = listener;
    }
}
