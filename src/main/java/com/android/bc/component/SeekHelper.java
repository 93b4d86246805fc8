/*
 * Draws a timeline strip of recorded files: a light background over the lower 80% of the height,
 * then one translucent bar per file, placed by getHourX relative to the day held in mDateToSet.
 * Once setCurrent has been called, a darker window spanning 125 minutes either side of that time
 * covers the full height. Files overlapping the window are redrawn opaque and clipped to it. Bar
 * colors come from the optional ColorCapture. setFilesInfo and setCurrent only store state and
 * invalidate, leaving all the work to onDraw.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.devicemanager.RemoteFileInfo;

import java.util.Calendar;
import java.util.List;

public class SeekHelper extends View {

    private static final int COLOR_BG = 0xFFF6F6F6;
    private static final int COLOR_BG_ABOVE = 0xFFE1E1E1;

    private Paint mUnderFilePaint;
    private Calendar mDateToSet;
    private List<RemoteFileInfo> mFlies;
    private float mHourMargin;
    private Calendar mCurrentDate;


    /**
     * Half-width of the highlighted window in minutes, so the window spans 250 minutes in total.
     */
    private static final int HALF_RANGE_MINUTE = 125;
    private Calendar mLeftDate;
    private Calendar mRightDate;
    private TimeSeeker.ColorCapture mColorCapture;

    public SeekHelper(Context context) {
        super(context);
        mUnderFilePaint = new Paint();
        init();
    }

    public SeekHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUnderFilePaint = new Paint();
        init();
    }

    public SeekHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUnderFilePaint = new Paint();
        init();
    }

    private void init() {
        mDateToSet = Calendar.getInstance();
    }

    public void setFilesInfo(List<RemoteFileInfo> flies, Calendar calendar) {
        mDateToSet = calendar;
        mFlies = flies;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();

        // 26 slots: 24 hours plus one slot of margin on each side. The division is integer, so a
        // width of 1000 gives 38, not 38.46.
        mHourMargin = measuredWidth / 26;

        mUnderFilePaint.setStyle(Paint.Style.FILL);
        mUnderFilePaint.setColor(COLOR_BG);
        // The top 20% stays empty here so that only the window pass reaches the full height.
        float v = getMeasuredHeight() * 0.2f;
        canvas.drawRect(0, v, measuredWidth, getMeasuredHeight(), mUnderFilePaint);

        // shared by both passes: without a color capture the last computed color carries over
        int colorByFile = Color.GREEN;
        if (mFlies != null) {
            for (RemoteFileInfo fly : mFlies) {
                if (mColorCapture != null) {
                    colorByFile = mColorCapture.getColorByFile(fly);
                }
                // Alpha 102 of 255 makes each bar about 40% opaque over the background.
                colorByFile = Color.argb(102, Color.red(colorByFile),
                        Color.green(colorByFile), Color.blue(colorByFile));
                mUnderFilePaint.setColor(colorByFile);
                Calendar fileStartTime = fly.getFileStartTime();
                Calendar fileEndTime = fly.getFileEndTime();
                float startX = getHourX(fileStartTime);
                float endX = getHourX(fileEndTime);
                // Stretches very short files to 4 px so they stay visible.
                if (endX - startX < 4.0f) {
                    endX = startX + 4.0f;
                }
                // Clamps each bar to the view's width, since times on other days give x values
                // outside it.
                canvas.drawRect(startX < 0 ? 0 : startX, getMeasuredHeight() * 0.2f, endX > measuredWidth ? measuredWidth : endX, getMeasuredHeight(), mUnderFilePaint);
            }
        }

        // The highlighted window is drawn only after setCurrent, because mLeftDate and mRightDate
        // are set there.
        if (mCurrentDate != null) {
            mUnderFilePaint.setColor(COLOR_BG_ABOVE);
            float startX = getHourX(mLeftDate);
            float endX = getHourX(mRightDate);
            canvas.drawRect(startX, 0, endX, getMeasuredHeight(), mUnderFilePaint);
            if (mFlies != null) {
                for (RemoteFileInfo fly : mFlies) {
                    Calendar fileStartTime = fly.getFileStartTime();
                    Calendar fileEndTime = fly.getFileEndTime();
                    // Skips files that end before the window starts or start after it ends.
                    if (fileEndTime.compareTo(mLeftDate) < 0 || fileStartTime.compareTo(mRightDate) > 0) {
                        continue;
                    }
                    float fileStartX = getHourX(fileStartTime);
                    float fileEndX = getHourX(fileEndTime);
                    if (fileEndX - fileStartX < 4.0f) {
                        fileEndX = fileStartX + 4.0f;
                    }
                    if (mColorCapture != null) {
                        colorByFile = mColorCapture.getColorByFile(fly);
                    } else {
                        // Without a capture the color still holds the translucent value from the
                        // first pass; OR-ing 0xFF000000 restores full alpha.
                        colorByFile = colorByFile | 0xFF000000;
                    }
                    mUnderFilePaint.setColor(colorByFile);
                    // Clips the bar to the window edges rather than to the view.
                    canvas.drawRect(fileStartX < startX ? startX : fileStartX, 0, fileEndX > endX ? endX : fileEndX, getMeasuredHeight(), mUnderFilePaint);
                }
            }
        }
    }


    /**
     * x = (hour + minute/60 + 24*i + 1) * mHourMargin, where i comes from
     * AbstractSeekBar.differentDays. For example, 13:30 with i 0 and a margin of 40 gives (13 +
     * 0.5 + 1) * 40 = 580; the +1 skips the left margin slot.
     */
    protected float getHourX(Calendar calendar) {
        int i = AbstractSeekBar.differentDays(mDateToSet, calendar);
        return ((calendar.get(Calendar.HOUR_OF_DAY)
                + calendar.get(Calendar.MINUTE) / 60f + 24 * i + 1)) * mHourMargin;
    }


    public void setColorCapture(TimeSeeker.ColorCapture colorCapture) {
        mColorCapture = colorCapture;
    }

    /**
     * A null date throws here on clone.
     */
    public void setCurrent(Calendar date) {
        mCurrentDate = date;
        // Clones so that adding minutes leaves the caller's calendar unchanged. Current 12:00
        // gives a window from 09:55 to 14:05.
        Calendar left = (Calendar) mCurrentDate.clone();
        Calendar right = (Calendar) mCurrentDate.clone();
        right.add(Calendar.MINUTE, HALF_RANGE_MINUTE);
        left.add(Calendar.MINUTE, -HALF_RANGE_MINUTE);
        mLeftDate = left;
        mRightDate = right;
        invalidate();
    }
}
