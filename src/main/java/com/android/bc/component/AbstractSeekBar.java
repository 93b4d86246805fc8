/*
 * Base for a horizontal timeline that maps a playback time to an x position and back; subclasses
 * supply init and calculateValues. Time is held in mCurrentTimeInSeconds as seconds from midnight
 * of the reference day mDateToSet, and a time t hours from that midnight sits at x = (t + 1) *
 * mHourMargin. Dragging shifts that value and a tap jumps to the tapped x. updateCurrentTimeDate
 * then clamps the value and writes it into the mCurrentDate calendar. setFilesInfo, which fixes
 * the reference day and sorts the recordings, and setCurrentTime, which creates mCurrentDate, must
 * both run before a touch reaches updateCurrentTimeDate.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.android.bc.devicemanager.RemoteFileInfo;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public abstract class AbstractSeekBar extends FrameLayout implements TimeSeeker {
    /**
     * Pixels per hour of timeline. The touch conversions divide by it, so it must be nonzero
     * before any touch arrives.
     */
    float mHourMargin;
    /**
     * May be negative or above 86400 when the time falls on a neighbouring day. It stays at
     * -Float.MAX_VALUE until setCurrentTime derives it.
     */
    protected float mCurrentTimeInSeconds = -Float.MAX_VALUE;
    /**
     * True while a finger is on the bar, from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    protected boolean mLocked;
    protected float mZoomFactor;
    /**
     * X of the latest down or move event; each move is measured from it.
     */
    private float mLastUnderX;
    /**
     * Press time and press position, used on release to tell a tap from a drag.
     */
    private long downTime;
    private float downX = 0;
    protected TimeSeeker.ColorCapture mColorCapture;

    protected Calendar mDateToSet;
    protected Calendar mCurrentDate;
    protected List<? extends RemoteFileInfo> mFiles;

    /**
     * Runs from every constructor, before any subclass field initializers, so implementations must
     * not rely on those fields; attrs is null for the code-only constructor.
     */
    protected abstract void init(AttributeSet attrs);
    protected abstract void calculateValues();
    public AbstractSeekBar(Context context){
        super(context);
        init(null);
    }
    public AbstractSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    public AbstractSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps receiving the rest of the gesture.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mLocked = true;
                downTime = System.currentTimeMillis();
                downX = event.getX();
                mLastUnderX = event.getX();
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float m = event.getX();
                // A move of dx pixels shifts the time by dx / mHourMargin hours, and moving right
                // makes it later: with mHourMargin 100, dx 25 gives 60*60*25/100 = 900 s.
                mCurrentTimeInSeconds += 60 * 60 * (m - mLastUnderX) / mHourMargin;
                mLastUnderX = m;
                updateCurrentTimeDate();
                break;
            case MotionEvent.ACTION_UP:
                mLocked = false;
                // A release within 300 ms and less than 10 px from the press counts as a tap. The
                // tap time comes from mLastUnderX, the last down or move x, which inverts
                // getHourX: x 350 with mHourMargin 100 gives (3.5 - 1) * 3600 = 9000 s, which is
                // 02:30.
                if(System.currentTimeMillis() - downTime < 300){
                    if(Math.abs(event.getX() - downX) < 10){
                        mCurrentTimeInSeconds = (mLastUnderX / mHourMargin  - 1) * (3600);
                        updateCurrentTimeDate();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mLocked = false;
                break;
        }
        // Runs after every action, including DOWN and CANCEL, so subclasses always recompute from
        // the latest time.
        calculateValues();
        invalidate();
        return true;
    }

    /**
     * A calendar at 02:30 on the reference day with mHourMargin 100 maps to (2 + 0.5 + 0 + 1) *
     * 100 = 350. Each day after the reference day adds 24 hours. Seconds are ignored.
     */
    protected float getHourX(Calendar calendar) {
        int laststamp = differentDays(mDateToSet, calendar);
        return (calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f + laststamp * 24 + 1f) * mHourMargin;
    }

    protected void updateCurrentTimeDate() {
        if(mDateToSet == null){
            return;
        }
        float upperMargin;
        float lowerMargin;
        // With recordings, the time is kept between 10 minutes before the first entry's start and
        // 10 minutes after the last entry's end. Without them it is kept within one hour on either
        // side of the reference day.
        if (mFiles != null && mFiles.size() > 0) {
            lowerMargin = transformDateToSeconds(mFiles.get(0).getFileStartTime()) - 10 * 60f;
            upperMargin = transformDateToSeconds(mFiles.get(mFiles.size() - 1).getFileEndTime()) + 10 * 60f;
        } else {
            lowerMargin = -1 * 60 * 60f;
            upperMargin = 25 * 60 * 60f;
        }
        mCurrentTimeInSeconds = Math.min(mCurrentTimeInSeconds, upperMargin);
        mCurrentTimeInSeconds = Math.max(mCurrentTimeInSeconds, lowerMargin);

        int day = mDateToSet.get(Calendar.DAY_OF_YEAR);
        float curSec = mCurrentTimeInSeconds;
        // A negative time belongs to the previous day: -1800 becomes day - 1 at 84600 s, which is
        // 23:30:00.
        if (curSec < 0) {
            day -= 1;
            curSec = 60 * 60 * 24 + curSec;
        }
        int hour = (int)curSec / 3600;
        // Times of 24 hours or more move to the next day: 90000 s gives hour 25, stored as 01:00
        // on day + 1.
        if(hour > 23){
            hour -= 24;
            day += 1;
        }
        int min = (int)curSec % 3600 / 60;
        int sec = (int)curSec % 60;
        // The year always comes from the reference date. mCurrentDate must already exist, which
        // setCurrentTime ensures.
        mCurrentDate.set(Calendar.YEAR, mDateToSet.get(Calendar.YEAR));
        mCurrentDate.set(Calendar.DAY_OF_YEAR, day);
        mCurrentDate.set(Calendar.HOUR_OF_DAY, hour);
        mCurrentDate.set(Calendar.MINUTE, min);
        mCurrentDate.set(Calendar.SECOND, sec);
    }

    public void setFilesInfo(List<? extends RemoteFileInfo> files, List<RemoteFileInfo> deviceFileBackUp, Calendar date){
        // The date is cloned so that later edits to the caller's calendar don't move the reference
        // day. The list is sorted in place by RemoteFileInfo's natural order. The current time is
        // not recomputed against the new reference day.
        mDateToSet = (Calendar)date.clone();
        mFiles = files;
        if(mFiles != null){
            Collections.sort(mFiles);
        }
        invalidate();
    }

    protected void setCurrentTime(Calendar calendar){
        // The calendar is copied, then the seconds value is derived from it relative to the
        // reference day. If setFilesInfo has not run yet, that value becomes 0.
        mCurrentDate = (Calendar)calendar.clone();
        resetCurrentTime();
        calculateValues();
        invalidate();
    }

    protected float transformDateToSeconds(Calendar calendar){
        // Seconds from midnight of the reference day: 01:00:00 on the following day gives 86400 +
        // 3600 = 90000. Returns 0 for a null calendar or before setFilesInfo.
        if(calendar == null || mDateToSet == null)
            return 0;
        int laststamp = differentDays(mDateToSet, calendar);
        float seconds = laststamp * 24 * 3600;
        seconds += (calendar.get(Calendar.HOUR_OF_DAY) * 3600);
        seconds += (calendar.get(Calendar.MINUTE) * 60);
        seconds += calendar.get(Calendar.SECOND);
        return seconds;
    }

    static int differentDays(Calendar cal1, Calendar cal2)
    {
        // Returns cal2's day minus cal1's day, or 0 if either is null. When the years differ, the
        // earlier year's length (366 under the Gregorian leap rule, else 365) is added to the
        // later date's day number: 31 December of a common year to 1 January of the next gives (1
        // + 365) - 365 = 1.
        if(cal1 == null || cal2 == null)
            return 0;
        int day1= cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if(year1 != year2){
            int timeDistance;
            int min = year1 > year2 ? year2 : year1;
            if(min % 4 == 0 && min % 100 != 0 || min % 400 == 0){
                timeDistance = 366;
            }else {
                timeDistance = 365;
            }
            if(year1 > year2){
                day1 += timeDistance;
            }else {
                day2 += timeDistance;
            }
        }
        return day2-day1;
    }

    public Calendar getCurrentTimeDate() {
        return mCurrentDate;
    }

    public List<? extends RemoteFileInfo> getFlies(){
        return mFiles;
    }

    protected void resetCurrentTime(){
        mCurrentTimeInSeconds = transformDateToSeconds(mCurrentDate);
    }
    // 获取当前时间点的文件
    public RemoteFileInfo getCurrentTimeFileInfo(){
        // Returns the first entry whose start and end strictly enclose mCurrentDate, so a time
        // exactly on a boundary matches nothing. Returns null when the list is null or nothing
        // matches.
        List<? extends RemoteFileInfo> files = getFlies();
        if (files == null) {
            return null;
        }
        for(RemoteFileInfo fileInfo : files){
            if(getCurrentTimeDate().getTimeInMillis() < fileInfo.getFileEndTime().getTimeInMillis() &&
                    getCurrentTimeDate().getTimeInMillis() > fileInfo.getFileStartTime().getTimeInMillis()){
                return fileInfo;
            }
        }
        return null;
    }
        // 获取当前时间点处于第几段视频
    public int getCurrentTimeFileInfoIndex(){
        // Same strict containment test as getCurrentTimeFileInfo, but returns the list position,
        // or -1.
        List<? extends RemoteFileInfo> files = getFlies();
        if (files == null) {
            return -1;
        }
        for(int index = 0; index < files.size(); index++){
            RemoteFileInfo fileInfo = files.get(index);
            if(getCurrentTimeDate().getTimeInMillis() < fileInfo.getFileEndTime().getTimeInMillis() &&
                    getCurrentTimeDate().getTimeInMillis() > fileInfo.getFileStartTime().getTimeInMillis()){
                return index;
            }
        }
        return -1;
    }

    // 判断当前时间点处是否有文件
    public boolean getIsCurTimeHasFile(){
        // Same strict containment test, giving a boolean.
        List<? extends RemoteFileInfo> files = getFlies();
        if (files == null) {
            return false;
        }
        for(RemoteFileInfo fileInfo : files){
            if(getCurrentTimeDate().getTimeInMillis() < fileInfo.getFileEndTime().getTimeInMillis() &&
                    getCurrentTimeDate().getTimeInMillis() > fileInfo.getFileStartTime().getTimeInMillis()){
                return true;
            }
        }
        return false;
    }

    // 获取当前时间点下一段文件
    public RemoteFileInfo getNextFileFileInfo(){
        List<? extends RemoteFileInfo> files = getFlies();
        if (files == null) {
            return null;
        }
        for(RemoteFileInfo fileInfo : files){
            // Returns the first entry in list order that starts strictly after the current time;
            // after setFilesInfo this follows the sorted order.
            if(getCurrentTimeDate().getTimeInMillis() < fileInfo.getFileStartTime().getTimeInMillis()){
                return fileInfo;
            }
        }
        return null;
    }

    public void setColorCapture(ColorCapture colorCapture) {
        mColorCapture = colorCapture;
    }

    protected int mTintColor = Color.BLACK;
    public void setTintColor(int color) {
        mTintColor = color;
    }
}
