/*
 * Shows a ticking clock in a text view that runs at a fixed offset from the phone's local time, so
 * it can follow a device clock. setTime works out the offset between the device's reported time
 * and the current local time. getTimeText applies that offset to the current time on each call,
 * caches the resulting fields and tells a listener when the hour changes. startTimer drives
 * getTimeText once a second and pushes the text to the view until stopTimer cancels the timer.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ClockView extends AppCompatTextView {
    private Calendar mCalendar;

    private int mHour12;
    private int mMinute;
    private int mSecond;
    private int mHourOfDay;
    private boolean mIs12hoursFormat;

    /**
     * The year, month and day offsets are only read through the getters; getTimeText applies just
     * the hour, minute and second offsets to the displayed time.
     */
    private int mYearInterval;
    private int mMonthInterval;
    private int mDayInterval;
    private int mHourInterval;
    private int mMinuteInterval;
    private int mSecondInterval;

    private Paint mTextPaint;

    private onHourChangeListener mListener;

    Timer mTimer;
    /**
     * Each run hands the update to UIHandler, because a Timer runs its tasks on its own background
     * thread rather than the UI thread.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            UIHandler.post(() -> {
                setText(getTimeText());
            });
        }


    };

    public ClockView(Context context) {
        super(context);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Current local time shifted by the stored device offset,
     * formatted with the default locale's time format.
     *
     * @return the formatted time
     */
    private String getTimeText() {
        // Calendar.add normalises overflow and negative values, so signed offsets carry across
        // fields. For example, with the device at 10:05:30 and local time 09:58:45, the offsets
        // are +1 h, −53 min and −15 s, which gives 10:58:45, then 10:05:45, then 10:05:30.
        mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.HOUR, mHourInterval);
        mCalendar.add(Calendar.MINUTE, mMinuteInterval);
        mCalendar.add(Calendar.SECOND, mSecondInterval);
        // Compares the new hour with the one cached on the previous call. Before the first call
        // the cache is 0, so any hour other than midnight also triggers the listener.
        if (mHourOfDay != mCalendar.get(Calendar.HOUR_OF_DAY))
            UIHandler.post(() -> mListener.onHourChanged());
        mHour12 = mCalendar.get(Calendar.HOUR);
        int amPm = mCalendar.get(Calendar.AM_PM);
        // Calendar.HOUR runs from 0 to 11. Noon reads as 0 with PM, and this maps it to 12.
        // Midnight stays 0.
        if (mHour12 == 0 && amPm == Calendar.PM) {
            mHour12 = 12;
        }
        mMinute = mCalendar.get(Calendar.MINUTE);
        mSecond = mCalendar.get(Calendar.SECOND);
        mHourOfDay = mCalendar.get(Calendar.HOUR_OF_DAY);
        // The returned text comes from the default locale's time format, not from the cached
        // fields or the 12-hour flag.
        return DateFormat.getTimeInstance().format(mCalendar.getTime());
    }

    public void startTimer() {
        // A cancelled Timer and its TimerTask cannot be reused, so each start after stopTimer
        // builds a fresh pair. While a timer is running, repeated calls do nothing.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    UIHandler.post(() -> {
                        setText(getTimeText());
                    });
                }
            };
            // The first tick runs at once, then one runs every 1000 ms.
            mTimer.schedule(mTimerTask, 0 ,1000);
        }
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field lets startTimer run again later.
            mTimer = null;
        }
    }

    /**
     * Stores the offsets between the device time and the local time.
     *
     * @param time device general config
     */
    public void setTime(BC_SYS_GENERAL_CFG_BEAN time) {
        // A format value of 1 turns on the 12-hour flag. Any other value leaves the flag as it
        // was.
        if (((BC_SYS_GENERAL_CFG) time.origin).eTimeFormat == 1)
            mIs12hoursFormat = true;
        mCalendar = Calendar.getInstance();
        // Each offset is the device field minus the local field at this moment. The month offset
        // adds 1 because Calendar months are zero-based while the device month is compared as
        // 1-based.
        mHourInterval = ((BC_SYS_GENERAL_CFG) time.origin).iHour - mCalendar.get(Calendar.HOUR_OF_DAY);
        mMinuteInterval = ((BC_SYS_GENERAL_CFG) time.origin).iMin - mCalendar.get(Calendar.MINUTE);
        mSecondInterval = ((BC_SYS_GENERAL_CFG) time.origin).iSecond - mCalendar.get(Calendar.SECOND);
        mYearInterval = ((BC_SYS_GENERAL_CFG) time.origin).iYear - mCalendar.get(Calendar.YEAR);
        mMonthInterval = ((BC_SYS_GENERAL_CFG) time.origin).iMonth - (mCalendar.get(Calendar.MONTH) + 1);
        mDayInterval = ((BC_SYS_GENERAL_CFG) time.origin).iDay - mCalendar.get(Calendar.DATE);
        setText(getTimeText());
    }

    public void setTimeFormat(int iTimeFormat) {
        // Unlike setTime, this sets the flag to false for any value other than 1.
        mIs12hoursFormat = (iTimeFormat == 1);
        setText(getTimeText());
    }

    public int getDayInterval() {
        return mDayInterval;
    }

    public int getHourInterval() {
        return mHourInterval;
    }

    public int getMinute() {
        return mMinute;
    }

    public int getMinuteInterval() {
        return mMinuteInterval;
    }

    public int getMonthInterval() {
        return mMonthInterval;
    }

    public int getSecond() {
        return mSecond;
    }

    public int getSecondInterval() {
        return mSecondInterval;
    }

    public int getYearInterval() {
        return mYearInterval;
    }

    public void setOnHourChangeListener(onHourChangeListener listener) {
        this.mListener = listener;
    }

    public interface onHourChangeListener {
        void onHourChanged();
    }
}
