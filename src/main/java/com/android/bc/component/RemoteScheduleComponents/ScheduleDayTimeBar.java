/*
 * Draws a 24-hour scale across the view's width: five short ticks spaced evenly between two side
 * margins, a baseline joining their bottoms, and the labels 00:00 to 24:00 centered below the
 * ticks. onDraw derives every position from the current width, and getTextWidth supplies the label
 * widths used for centering.
 */
package com.android.bc.component.RemoteScheduleComponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class ScheduleDayTimeBar extends View {
    public final static int GRADUATION_MARGIN_LEFT_RIGHT = (int) Utility.dip2px(18f);
    public final static int GRADUATION_LINE_HEIGHT = (int) Utility.dip2px(5f);

    private Paint mPaint;

    public ScheduleDayTimeBar(Context context) {
        super(context);
        init();
    }

    public ScheduleDayTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScheduleDayTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        // Four equal gaps lie between five ticks: with width 336 and margins of 18, the gap is 75
        // and ticks fall at 18, 93, 168, 243 and 318; integer division leaves any remainder right
        // of the last tick.
        int graduation_interval = (width - GRADUATION_MARGIN_LEFT_RIGHT * 2) / 4;

        mPaint.setColor(Utility.getResColor(R.color.gray));

        /* 绘制刻度线 */
        for (int i = 0; i < 5; i++) {
            canvas.drawLine(GRADUATION_MARGIN_LEFT_RIGHT + i * graduation_interval, 0,
                    GRADUATION_MARGIN_LEFT_RIGHT + i * graduation_interval, GRADUATION_LINE_HEIGHT, mPaint);
        }
        canvas.drawLine(GRADUATION_MARGIN_LEFT_RIGHT, GRADUATION_LINE_HEIGHT,
                width - GRADUATION_MARGIN_LEFT_RIGHT, GRADUATION_LINE_HEIGHT, mPaint);

        // The text size is set after the lines are drawn, so only the labels use it; each label's
        // x is its tick minus half its width, and its baseline sits at four tick heights.
        mPaint.setTextSize(Utility.sp2px(11f));

        /* 绘制刻度线以下的部分 */
        canvas.drawText("00 : 00", GRADUATION_MARGIN_LEFT_RIGHT - getTextWidth(mPaint, "00 : 00") / 2,
                GRADUATION_LINE_HEIGHT * 4, mPaint);

        canvas.drawText("06 : 00", GRADUATION_MARGIN_LEFT_RIGHT + graduation_interval -
                        getTextWidth(mPaint, "06 : 00") / 2, GRADUATION_LINE_HEIGHT * 4, mPaint);

        canvas.drawText("12 : 00", GRADUATION_MARGIN_LEFT_RIGHT + graduation_interval * 2 -
                        getTextWidth(mPaint, "12 : 00") / 2, GRADUATION_LINE_HEIGHT * 4, mPaint);

        canvas.drawText("18 : 00", GRADUATION_MARGIN_LEFT_RIGHT + graduation_interval * 3 -
                        getTextWidth(mPaint, "18 : 00") / 2, GRADUATION_LINE_HEIGHT * 4, mPaint);

        canvas.drawText("24 : 00", GRADUATION_MARGIN_LEFT_RIGHT + graduation_interval * 4 -
                        getTextWidth(mPaint, "24 : 00") / 2, GRADUATION_LINE_HEIGHT * 4, mPaint);
    }


    /**
     * Sums each character's width rounded up, so the result can exceed the exact string width; a
     * null or empty string gives 0.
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

}
