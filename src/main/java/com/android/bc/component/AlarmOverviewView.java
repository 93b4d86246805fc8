/*
 * Inflates a week-by-hour schedule overview and feeds it data. setData slices a flat list of 168
 * hourly values into seven 24-entry days, Sunday first, and hands each day to its own
 * ScheduleDayLineShow along with a shared color provider. A one-shot layout listener places the
 * 6/12/18/24 hour markers against the Sunday line once real sizes are known. Each day line has its
 * own GestureDetector, and a single tap on a line reports that day's index (0 for Sunday through 6
 * for Saturday) to the registered OnDayClickListener.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;

import java.text.DecimalFormat;
import java.util.List;

public class AlarmOverviewView extends LinearLayout {

    private View mNewVersionTipsLayout;
    private View mTopTipsLayout;
    private View m6Layout;
    private View m12Layout;
    private View m18Layout;
    private View m24Layout;
    private ScheduleDayLineShow mSundayLine;
    private ScheduleDayLineShow mMondayLine;
    private ScheduleDayLineShow mTuesdayLine;
    private ScheduleDayLineShow mWednesdayLine;
    private ScheduleDayLineShow mThursdayLine;
    private ScheduleDayLineShow mFridayLine;
    private ScheduleDayLineShow mSaturdayLine;
    private TextView mNoteTv;

    DecimalFormat df = new DecimalFormat("00");

    public AlarmOverviewView(Context context) {
        super(context);
        init(context);
    }

    public AlarmOverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlarmOverviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors; inflating with attachToRoot true makes the layout's views
     * children of this LinearLayout, which is why the findViewById lookups below can only follow
     * the inflate call.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.alarm_overview_layout, this, true);
        mSundayLine = findViewById(R.id.sunday_line);
        mMondayLine = findViewById(R.id.monday_line);
        mTuesdayLine = findViewById(R.id.tuesday_line);
        mWednesdayLine = findViewById(R.id.wednesday_line);
        mThursdayLine = findViewById(R.id.thursday_line);
        mFridayLine = findViewById(R.id.friday_line);
        mSaturdayLine = findViewById(R.id.saturday_line);
        mNoteTv = findViewById(R.id.note_tv);
        mNewVersionTipsLayout = findViewById(R.id.new_version_tips_layout);
        mTopTipsLayout = findViewById(R.id.ll_tip);
        m6Layout = findViewById(R.id.layout_6);
        m12Layout = findViewById(R.id.layout_12);
        m18Layout = findViewById(R.id.layout_18);
        m24Layout = findViewById(R.id.layout_24);

        // Before the first layout pass, measured heights are 0, so the listener waits until both
        // the Sunday line and the 6h marker have been measured, then removes itself so later
        // layouts do not move the markers again.
        mSundayLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mSundayLine.getMeasuredHeight() > 0 && m6Layout.getMeasuredHeight() > 0) {
                    Log.d(getClass().getName(), "test (onGlobalLayout) --- ");
                    int top = mSundayLine.getTop();
                    int lineH = mSundayLine.getMeasuredHeight();
                    // The marker is centred on the hour boundary, then raised by half of one hour
                    // slot; all four markers use the 6h marker's height and the Sunday line's top
                    // and height. Example with top=100, lineH=240 and marker height 20: 100 + 60 -
                    // 10 - 5 = 145, using integer division throughout.
                    m6Layout.setY(top + lineH * 6 / 24 - m6Layout.getMeasuredHeight() / 2 - (lineH / 24 / 2));
                    m12Layout.setY(top + lineH * 12 / 24 - m6Layout.getMeasuredHeight() / 2 - (lineH / 24 / 2));
                    m18Layout.setY(top + lineH * 18 / 24 - m6Layout.getMeasuredHeight() / 2 - (lineH / 24 / 2));
                    // top + lineH is the bottom edge of the line, so this marker sits at the 24h
                    // end.
                    m24Layout.setY(top + lineH - m6Layout.getMeasuredHeight() / 2 - (lineH / 24 / 2));
                    mSundayLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });


        // The indices 0–6 follow the same Sunday-first order as the slices in setData, so a tapped
        // day index matches its data block.
        MyOnGestureListener sundayListener = new MyOnGestureListener(0, mSundayLine);
        GestureDetector sundayDetector = new GestureDetector(getContext(), sundayListener);
        // The detector's result is returned so that the down event, accepted by onDown, keeps the
        // rest of the gesture flowing to this listener.
        mSundayLine.setOnTouchListener((view, event) -> {
            return sundayDetector.onTouchEvent(event);
        });

        MyOnGestureListener mondayListener = new MyOnGestureListener(1, mMondayLine);
        GestureDetector mondayDetector = new GestureDetector(getContext(), mondayListener);
        mMondayLine.setOnTouchListener((view, event) -> {
            return mondayDetector.onTouchEvent(event);
        });

        MyOnGestureListener tuesdayListener = new MyOnGestureListener(2, mTuesdayLine);
        GestureDetector tuesdayDetector = new GestureDetector(getContext(), tuesdayListener);
        mTuesdayLine.setOnTouchListener((view, event) -> {
            return tuesdayDetector.onTouchEvent(event);
        });

        MyOnGestureListener wednesdayListener = new MyOnGestureListener(3, mWednesdayLine);
        GestureDetector wednesdayDetector = new GestureDetector(getContext(), wednesdayListener);
        mWednesdayLine.setOnTouchListener((view, event) -> {
            return wednesdayDetector.onTouchEvent(event);
        });

        MyOnGestureListener thursdayListener = new MyOnGestureListener(4, mThursdayLine);
        GestureDetector thursdayDetector = new GestureDetector(getContext(), thursdayListener);
        mThursdayLine.setOnTouchListener((view, event) -> {
            return thursdayDetector.onTouchEvent(event);
        });

        MyOnGestureListener fridayListener = new MyOnGestureListener(5, mFridayLine);
        GestureDetector fridayDetector = new GestureDetector(getContext(), fridayListener);
        mFridayLine.setOnTouchListener((view, event) -> {
            return fridayDetector.onTouchEvent(event);
        });

        MyOnGestureListener saturdayListener = new MyOnGestureListener(6, mSaturdayLine);
        GestureDetector saturdayDetector = new GestureDetector(getContext(), saturdayListener);
        mSaturdayLine.setOnTouchListener((view, event) -> {
            return saturdayDetector.onTouchEvent(event);
        });
    }

    /**
     * Passes a null color provider to every day line.
     */
    public void setData(List<Long> alarmHours) {
        setData(alarmHours, null);
    }

    public void setData(List<Long> alarmHours, ScheduleDayLineShow.IColorProvider colorProvider) {
        // Any list that is null or not exactly 168 long is ignored, leaving the previous data and
        // color provider in place. Each slice is a subList view onto alarmHours; for example,
        // Monday gets indices 24 through 47.
        if (alarmHours != null && alarmHours.size() == 24 * 7) {
            mSundayLine.setHoursOfDayEnableList(alarmHours.subList(0, 24));
            mMondayLine.setHoursOfDayEnableList(alarmHours.subList(24, 24 * 2));
            mTuesdayLine.setHoursOfDayEnableList(alarmHours.subList(24 * 2, 24 * 3));
            mWednesdayLine.setHoursOfDayEnableList(alarmHours.subList(24 * 3, 24 * 4));
            mThursdayLine.setHoursOfDayEnableList(alarmHours.subList(24 * 4, 24 * 5));
            mFridayLine.setHoursOfDayEnableList(alarmHours.subList(24 * 5, 24 * 6));
            mSaturdayLine.setHoursOfDayEnableList(alarmHours.subList(24 * 6, 24 * 7));

            // The color provider is only applied together with valid data, never on its own.
            mSundayLine.setColorProvider(colorProvider);
            mMondayLine.setColorProvider(colorProvider);
            mTuesdayLine.setColorProvider(colorProvider);
            mWednesdayLine.setColorProvider(colorProvider);
            mThursdayLine.setColorProvider(colorProvider);
            mFridayLine.setColorProvider(colorProvider);
            mSaturdayLine.setColorProvider(colorProvider);
        }
    }

    public void setNote(String noteText) {
        mNoteTv.setText(noteText);
    }

    /**
     * res is a string resource id, resolved by TextView.
     */
    public void setNote(int res) {
        mNoteTv.setText(res);
    }

    /**
     * GONE removes the tips from layout entirely, instead of leaving blank space as INVISIBLE
     * would.
     */
    public void setNewVersionTipsLayoutVisible(boolean newVersionTipsVisible) {
        mNewVersionTipsLayout.setVisibility(newVersionTipsVisible ? View.VISIBLE : View.GONE);
    }

    public void setTopTipsLayoutVisible(boolean topTipsLayoutVisible) {
        mTopTipsLayout.setVisibility(topTipsLayoutVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * May stay null; the tap handler checks for null before calling it.
     */
    private OnDayClickListener mOnDayClickListener;

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /**
     * One instance per day line; index is the value reported on tap.
     */
    private class MyOnGestureListener implements GestureDetector.OnGestureListener {

        private int index;
        private ScheduleDayLineShow operatingView;

        public MyOnGestureListener(int index, ScheduleDayLineShow operatingView) {
            this.index = index;
            this.operatingView = operatingView;
        }

        /**
         * Returning true on down is required: otherwise GestureDetector's result is false, the
         * touch listener reports the down as unhandled, and the later events needed to detect a
         * single tap never arrive.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Fires when a quick tap is lifted. The false return only marks the up event as not
            // consumed.
            if (mOnDayClickListener != null) {
                mOnDayClickListener.onDayClick(index);
            }
            return false;
        }

        /**
         * Scrolls and flings are not consumed, so they do not trigger a day click.
         */
        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event1, float x, float y) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent event, MotionEvent event1, float x, float y) {
            return false;
        }
    }

    /**
     * Receives the tapped day index, 0 for Sunday through 6 for Saturday.
     */
    public interface OnDayClickListener {
        public void onDayClick(int index);
    }
}
