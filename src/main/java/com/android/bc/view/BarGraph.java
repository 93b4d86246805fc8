/*
 * Draws a daily bar chart with two width units per day, plus weekly date labels, a dashed line at
 * value 1200 labelled 20 minutes, and a tooltip over the selected bar showing its duration and
 * date. setData shifts the values so the non-zero days sit centred and moves the start date to
 * match. setAdaptedData then stores them, computes scales in refreshValues, builds one rectangle
 * per day in buildRects and selects today's bar. onLayout repeats the scaling and rebuild for the
 * current size, and onDraw draws bars and the selection only while mIsHasData is true; touches
 * move the selection.
 */
package com.android.bc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BarGraph extends View {

    private static final int RED_COLOR = Color.rgb(255, 94, 98);
    /**
     * Width of one bar; the graph width is split into 56 units so up to 28 bars alternate with
     * equal gaps.
     */
    private float mWidthUnit;
    private float mHeightUnit;
    /**
     * Pixels per value for bars at or below 1200, kept high enough that the 1200 threshold line
     * sits at least 12dp above the baseline.
     */
    private float mLowAreaHeightUnit;

    private float mGraphWidth;
    private float mGraphHeight;

    private List<RectF> rectFList;
    private int amount;
    private int[] data;
    private Paint pillarPaint;
    private Paint linePaint;
    private float radius;
    private boolean mIsCustomRadius;
    RectF tempRect = null;
    private int mSelectedIndex;
    private RectF mTopRect;
    private Calendar mStartTime = Calendar.getInstance();
    private SimpleDateFormat sdf;
    private Paint dashPaint;
    private int max;
    private boolean mIsHasData;
    private int lineColor;
    private static final int BOTTOM_LINE_Y = (int) Utility.dip2px(23);

    {
        mHeightUnit = Utility.dip2px(1);
        rectFList = new ArrayList<>();
        sdf = new SimpleDateFormat("MM/dd", Locale.US);
        lineColor = Utility.getIsNightMode()? 0xff424242 : 0xffe1e1e1;
    }

    public BarGraph(Context context) {
        super(context);
        init();
    }

    /**
     * Values given here are drawn only after setData, since mIsHasData stays false until then.
     */
    public BarGraph(Context context, int amount, int[] data, int max, View anchor) {
        super(context);
        this.amount = amount;
        this.data = data;
        this.max = max;
        init();
    }

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaint();
        mTopRect = new RectF();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout so bar geometry follows the current size; rectangles are
        // rebuilt only when data exists.
        refreshValues();
        if (mIsHasData) {
            buildRects();
        }
    }

    private void refreshValues() {
        mGraphWidth = (int) (getWidth() - Utility.dip2px(50));
        mGraphHeight = (int) (getHeight() - Utility.dip2px(80));
        // Example: a 460px graph width gives one unit of 460 / 56 ≈ 8.2px, and bar i spans units
        // i*2 to i*2+1.
        mWidthUnit = mGraphWidth / 56.0f;
        if (max != 0) {
            mHeightUnit = mGraphHeight / (float)max;
            mLowAreaHeightUnit = mHeightUnit;
            // Example: graph height 200px and max 20000 give 0.01px per value, so 1200 reaches
            // only 12px; if 12dp is 36px, the low unit is raised to 0.03.
            if (mLowAreaHeightUnit * 1200 < Utility.dip2px(12)) {
                mLowAreaHeightUnit = Utility.dip2px(12) / 1200;
            }
        }


        if (!mIsCustomRadius) {
            // Half a bar width gives fully rounded ends; setRadius overrides this.
            radius = mWidthUnit / 2.0f;
        }
    }

    private void initPaint() {
        pillarPaint = new Paint();
        pillarPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(Utility.getIsNightMode()? 0xff999999 : 0xff888888);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextSize(Utility.dip2px(11));
        linePaint.setStrokeWidth(Utility.dip2px(0.8f));
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);

        dashPaint = new Paint();
        dashPaint.setColor(lineColor);
        dashPaint.setStrokeWidth(Utility.dip2px(0.8f));
        dashPaint.setStyle(Paint.Style.STROKE);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{Utility.dip2px(5), Utility.dip2px(5)}, 0));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDecors(canvas);

        if(!mIsHasData){
            float l = (getHeight() - Utility.dip2px(20) - mGraphHeight / 2.0f);
            canvas.drawText(Utility.getResString(R.string.battery_for_go_page_statistics_no_data), mGraphWidth / 2, l, linePaint);
            return;
        }
        drawDashLine(canvas);
        drawDays(canvas);
        drawSelect(canvas);
    }

    private void drawSelect(Canvas canvas) {
        if(!mIsHasData){
            return;
        }
        // Assumes rectFList has been built for the current data and mSelectedIndex lies within it.
        RectF selectRect = rectFList.get(mSelectedIndex);
        float centerX = selectRect.centerX();
        float left;
        int leftValue = (int) (centerX - Utility.dip2px(30));
        // The 60dp tooltip box is centred on the bar but shifted right so it never starts left of
        // the view.
        left = leftValue < 0 ? 0 : leftValue;
        int right = (int) (left + Utility.dip2px(60));
        mTopRect.set(left, (int) Utility.dip2px(15), right, (int) Utility.dip2px(50));
        int color ;
        // Values above 1200, the line labelled 20 minutes, are marked red, matching the bar colour
        // in drawDays.
        if (data[mSelectedIndex] > 1200) {
            color = RED_COLOR;

        } else {
            color = Utility.getResColor(R.color.b_6);
        }
        linePaint.setColor(color);
        canvas.drawRoundRect(mTopRect, Utility.dip2px(5), Utility.dip2px(5), linePaint);
        float startY = Utility.dip2px(50);
        canvas.drawLine(centerX, startY, centerX, getHeight() - BOTTOM_LINE_Y, linePaint);
        if(Utility.getIsNightMode()){
            color = Color.BLACK;
        }else{
            color = Color.WHITE;
        }
        linePaint.setColor(color);
        linePaint.setTextAlign(Paint.Align.CENTER);

        Calendar cal = (Calendar) mStartTime.clone();
        cal.add(Calendar.DAY_OF_YEAR, mSelectedIndex);
        String content;
        // Values are shown as seconds; above 60 they become whole minutes by integer division,
        // e.g. 150 shows 2 minutes and 45 shows 45 seconds.
        if (data[mSelectedIndex] > 60) {
            content = data[mSelectedIndex] / 60 + Utility.getResString(R.string.common_time_minute);
        } else if (data[mSelectedIndex] > 0) {
            content = data[mSelectedIndex] + Utility.getResString(R.string.common_time_second);
        } else {
            content = "0" + Utility.getResString(R.string.common_time_second);
        }
        canvas.drawText(content, mTopRect.centerX(), mTopRect.bottom - Utility.dip2px(20), linePaint);
        canvas.drawText(sdf.format(cal.getTime()), mTopRect.centerX(), mTopRect.bottom - Utility.dip2px(5), linePaint);
    }


    private void drawDecors(Canvas canvas) {
        linePaint.setColor(lineColor);
        float y = getHeight() - Utility.dip2px(1);
        //底边
        float lineY =1 *  getHeight()  - Utility.dip2px(20);
        canvas.drawLine(0, lineY, mGraphWidth, lineY, linePaint);
        canvas.drawLine(0, y, mGraphWidth, y, linePaint);

        linePaint.setColor(Utility.getIsNightMode()? 0xff999999 : 0xff888888);
        linePaint.setTextAlign(Paint.Align.CENTER);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so (first + i) % 7 == 1 holds for each
        // day i that falls on a Sunday. Example: a Wednesday start (4) labels i = 4, 11, 18, 25.
        int first = mStartTime.get(Calendar.DAY_OF_WEEK);


        // Labels are centred on the left edge of bar i and cover a fixed 28 days regardless of
        // amount.
        for (int i = 0; i < 28; i++){
            if((first + i) % 7 == 1 ){
                Calendar cal = (Calendar) mStartTime.clone();
                cal.add(Calendar.DAY_OF_YEAR, i);
                canvas.drawText(sdf.format(cal.getTime()), i* 2 * mWidthUnit, getMeasuredHeight() - Utility.dip2px(6), linePaint);
            }
        }

        linePaint.setTextAlign(Paint.Align.LEFT);
        float dateY = getHeight() - Utility.dip2px(20);
        String text = Utility.getResString(R.string.common_time_date);
        canvas.drawText(text, mGraphWidth + Utility.dip2px(15), dateY, linePaint);

        // Same height as the dashed line from drawDashLine; the 20-minute label is drawn 5dp below
        // it.
        float v = BOTTOM_LINE_Y + mLowAreaHeightUnit * 1200;
        float minY = getHeight() - v  + Utility.dip2px(5);
        if(mIsHasData){
            canvas.drawText("20" + Utility.getResString(R.string.common_time_minute), mGraphWidth + Utility.dip2px(15), minY, linePaint);
        }
        float ty = Utility.dip2px(13);
        text = Utility.getResString(R.string.battery_page_statistics_table_y_axis);
        canvas.drawText(text, 0, ty, linePaint);
    }


    private void drawDays(Canvas canvas) {
        if(!mIsHasData){
            return;
        }
        // The accent colour marks the selected bar only when its value is below 1200; bars above
        // 1200 stay red even when selected.
        for (int i = 0; i < amount; i++) {
            int color;
            if (mSelectedIndex == i && data[i] < 1200) {
                color = Utility.getResColor(R.color.b_6);
            } else {
                if (data[i] > 1200) {
                    color = RED_COLOR;
                } else {
                    if(Utility.getIsNightMode()){
                        color = 0xffffffff;
                    }else{
                        color = 0xff000000;
                    }
                }
            }
            pillarPaint.setColor(color);
            RectF rectF = rectFList.get(i);
            canvas.drawRoundRect(rectF, radius, radius, pillarPaint);
        }
    }


    private void drawDashLine(Canvas canvas) {
        if(!mIsHasData){
            return;
        }
        float v = mLowAreaHeightUnit * 1200;
        // Drawn where a bar of value 1200 would end, since such bars use mLowAreaHeightUnit.
        float y = getHeight() - BOTTOM_LINE_Y - v;
        canvas.drawLine(0, y, mGraphWidth, y, dashPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bars built there is nothing to hit, but the event is still consumed.
        if(rectFList == null || rectFList.size() == 0){
            return true;
        }
        int eventX = (int) event.getX();
        int eventAction = event.getAction();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Picks the first bar whose right edge lies right of the touch, so a touch in a
                // gap selects the next bar. A zero-valued bar stops the search without changing
                // the selection.
                for (int i = 0; i < amount; i++) {
                    tempRect = rectFList.get(i);
                    if (tempRect.right > eventX) {
                        if (data[i] > 0) {
                            mSelectedIndex = i;
                            invalidate();
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning true for ACTION_DOWN keeps the following MOVE events coming to this view.
        return true;
    }


    /**
     * Requires adaptTo28DayData to hold at least maxDayOfMonth entries. The startTime Calendar is
     * shifted in place and kept as the chart's start.
     */
    public void setData(int maxDayOfMonth, int[] adaptTo28DayData, int max, Calendar startTime) {

        int maxDay = maxDayOfMonth - 1;
        int startDay = 0;
        // Finds the first and last non-zero days; all-zero data leaves them at 0 and maxDay, which
        // gives no shift.
        for (int i = 0; i < maxDayOfMonth; i++) {
            if (adaptTo28DayData[i] > 0) {
                startDay = i;
                break;
            }
        }

        int endDay = maxDay;
        for (int i = maxDayOfMonth - 1; i >= 0; i--) {
            if (adaptTo28DayData[i] > 0) {
                endDay = i;
                break;
            }
        }

        int middleDay = (startDay + endDay ) / 2;

        // Example: 28 days with non-zero values on days 20 to 25 give middleDay 22 and offset 22 -
        // 13 = 9, so new index 13 takes day 22 and the start date moves 9 days later.
        int offset = middleDay - maxDay / 2;

        int[] data = new int[maxDayOfMonth];
        for (int i = 0; i < maxDayOfMonth; i ++) {
            int srcIndex = i + offset;
            // Indices shifted past either end are padded with zero.
            if (srcIndex > maxDay || srcIndex < 0) {
                data[i] = 0;
            } else {
                data[i] = adaptTo28DayData[srcIndex];
            }
        }
        startTime.add(Calendar.DAY_OF_YEAR, offset);

        setAdaptedData(maxDayOfMonth, data, max, startTime);
    }

    private void setAdaptedData(int maxDayOfMonth, int[] adaptData, int max, Calendar startTime) {
        mIsHasData = true;
        this.mStartTime = startTime;
        amount = maxDayOfMonth;
        data = adaptData;
        // The vertical scale never uses a maximum below 20.
        this.max = max > 20 ? max : 20;
        refreshValues();
        buildRects();

        mSelectedIndex = 0;

        // select the bar for today when it lies within the shown range
        int gap = (int) ((Calendar.getInstance().getTimeInMillis() - startTime.getTimeInMillis()) / (24 * 60 * 60 * 1000L));
        if (amount > gap) {
            mSelectedIndex = gap;
        }

        invalidate();
    }

    private void buildRects() {
        rectFList.clear();
        for (int i = 0; i < amount; i++) {

            float tempMax;
            if(data[i] > 1200){
                tempMax = mHeightUnit;
            }else{
                tempMax = mLowAreaHeightUnit;
            }
            float height = data[i] * tempMax;
            // Non-zero bars are at least 8dp tall so short values stay visible and touchable; zero
            // values keep no height.
            if (height < Utility.dip2px(8)) {
                if (height != 0) {
                    height = Utility.dip2px(8);
                }
            }
            float y = getHeight() - BOTTOM_LINE_Y;
            float topY = y - height;
            RectF rectRecorder = new RectF(i * 2 * mWidthUnit, topY, (i * 2 + 1) * mWidthUnit, y);
            rectFList.add(rectRecorder);
        }
    }

    /**
     * Keeps the old data and rectangles; onDraw then shows only the decorations and the no-data
     * message.
     */
    public void setNoData(){
        mIsHasData = false;
        invalidate();
    }


    public void setRadius(int radius) {
        this.radius = radius;
        mIsCustomRadius = true;
    }

}
