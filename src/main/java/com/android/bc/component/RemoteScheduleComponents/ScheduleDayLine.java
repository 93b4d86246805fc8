/*
 * Draws a 24-hour strip in which each hour is a rectangle in the lower half of the view, filled
 * with the enable color or the disabled color. Hour numbers are written in the upper area at hour
 * 0, at each hour whose enabled state differs from the hour before, and as "24" at the right end
 * of the strip. The caller supplies the 24 flags and the enable color through the setters. onDraw
 * draws nothing until the list holds exactly 24 entries.
 */
package com.android.bc.component.RemoteScheduleComponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.List;

public class ScheduleDayLine extends View {
    private static final String TAG  = "ScheduleDayLine";

    /**
     * Resolved once, when the class is initialised, rather than on each draw.
     */
    public static final int DISABLE_ZONE_COLOR = Utility.getResColor(R.color.title_gray_bg);

    private Paint mPaint;

    private List<Boolean> mHoursOfDayEnableList;

    /**
     * Stays 0 (fully transparent) until setEnableZoneColor is called, so enabled hours would not
     * show.
     */
    private int mEnableZoneColor;


    public ScheduleDayLine(Context context) {
        super(context);
        initView();
    }

    public ScheduleDayLine(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public ScheduleDayLine(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One entry per hour is required, because the layout below divides the width by the list
        // size and labels index 23 as the last hour.
        if(null == mHoursOfDayEnableList || 24 != mHoursOfDayEnableList.size())
        {
            Log.e(TAG, "(onDraw) --- null == mHoursOfDayEnableList || 24 != mHoursOfDayEnableList.size()");
            return;
        }

        int singleLineHeight = getHeight()/2;
        int hourWidth = 0;
        int marginLeftRight = 0;
        int ZoneTop = 0;
        int currentTop = 0;
        int currentX = 0;

        marginLeftRight = (int) Utility.dip2px(5);

        // calculate width of an hour, excluding the left and right margins.
        hourWidth = (getWidth() - marginLeftRight * 2) / mHoursOfDayEnableList.size();

        ZoneTop = getHeight()/2;

        currentTop = ZoneTop;

        // drawText takes y as the text baseline, so labels sit with their base at a quarter of the
        // height, above the bars in the lower half.
        int textTop = getHeight() * 1/4;

        mPaint.setTextSize(Utility.sp2px(8));

        for(int i=0; i<mHoursOfDayEnableList.size(); i++)
        {
            currentX = i * hourWidth + marginLeftRight;

            if(mHoursOfDayEnableList.get(i))
            {
                mPaint.setColor(mEnableZoneColor);
            }
            else
            {
                mPaint.setColor(DISABLE_ZONE_COLOR);
            }

            canvas.drawRect(currentX, currentTop, currentX + hourWidth, currentTop + singleLineHeight, mPaint);

            mPaint.setColor(Utility.getResColor(R.color.gray));
            if(0 == i)
            {
                // Labels are centred on the hour's left edge, so the "0" straddles the left
                // margin.
                canvas.drawText(String.valueOf(i), currentX - getTextWidth(mPaint, String.valueOf(i)) / 2, textTop, mPaint);
            }
            else if(mHoursOfDayEnableList.get(i) != mHoursOfDayEnableList.get(i-1))
            {
                // Marks a zone boundary. For example, flags off for hours 0-7 and on from hour 8
                // give the labels "0" and "8" only.
                canvas.drawText(String.valueOf(i), currentX - getTextWidth(mPaint, String.valueOf(i)) / 2, textTop, mPaint);
            }

            if(23 == i)
            {
                // Centres "24" on the right end of the last bar. The half-width is taken from
                // "23", which has the same number of digits.
                canvas.drawText(String.valueOf(24), currentX + hourWidth - getTextWidth(mPaint, String.valueOf(i))/2, textTop, mPaint);
            }
        }
    }


    /**
     * Returns the sum of each character's advance width rounded up, in pixels. A null or empty
     * string gives 0.
     */
    public static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public int getEnableZoneColor() {
        return mEnableZoneColor;
    }

    public void setEnableZoneColor(int enableZoneColor) {
        mEnableZoneColor = enableZoneColor;
    }

    public List<Boolean> getHoursOfDayEnableList() {
        return mHoursOfDayEnableList;
    }

    /**
     * Keeps the caller's list as is and does not redraw; the change shows on the next onDraw.
     */
    public void setHoursOfDayEnableList(List<Boolean> hoursOfDayEnableList) {
        mHoursOfDayEnableList = hoursOfDayEnableList;
    }
}
