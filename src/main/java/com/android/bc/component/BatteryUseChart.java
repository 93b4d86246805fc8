/*
 * Draws a battery-level line chart over a set of calendar days. setDates takes a map from day to
 * percentage, finds the earliest and latest keys, and builds one Spot per entry sorted by date.
 * onLayout derives a grid from the view size. onDraw places each spot horizontally by its day
 * offset from the first day and vertically by its percentage, then draws the dashed 0–100 guide
 * lines, the date labels, the polyline and the focused spot. Touch events move the focus to the
 * spot under the finger, and the focused day's value is printed at the top right.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public class BatteryUseChart extends View {

    /**
     * Month/day format for both axis dates and the focus label; the US locale keeps the digits the
     * same on every device locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd", Locale.US);
    /**
     * Earliest and latest keys of the map, chosen by compareTo in setDates; for a one-entry map
     * both hold the same object, which onDraw and drawAroundTexts test with ==.
     */
    private Calendar mFirstDay, mLastDay;
    private PathEffect mEffects;
    private int mViewWidth;
    private int mViewHeight;
    private TextPaint mTextPaint;
    private Map<Calendar, Integer> mBatteryUsageMap;

    /**
     * Vertical grid unit, the view height divided by 8.5; the y positions below are multiples of
     * it, all set in onLayout.
     */
    private int mRowHeight;
    /**
     * Y of the 0% line; 100% sits five rows above it at mHundredY, and the date axis lies half a
     * row below it at mBottomY.
     */
    private int mZeroY;
    private int mHundredY;
    private int mBottomY;

    /**
     * Horizontal positions are fractions of a 345-unit design width, scaled to the measured width
     * in onLayout.
     */
    private int mBottomX;
    private int mBottomWidth;
    private int mPercentageLineX;
    private int mPercentageLineWidth;

    private int mPercentageTextX;
    private int mDateTextY;

    //calculate:
    private int mDayWidthDiff;

    //spots
    private ArrayList<Spot> mSpots;
    /**
     * Shared paint; each draw helper changes its style, colour, effect or text settings, so onDraw
     * resets it first with resetPaint.
     */
    private Paint mPaint;
    private Path mPath;
    /**
     * Day whose spot is highlighted; setDates sets it to the latest day, onTouchEvent to a touched
     * spot's date, and drawSpots matches it with equals.
     */
    private Calendar mFocusDate;
    private Spot mFocusSpot;
    /**
     * Computed once when the class is initialised, so a later night-mode change is not picked up
     * by this constant.
     */
    private static final int TEXT_COLOR = Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777;

    //touch
    private long downTime;
    /**
     * Together with downTime, the x position of the last ACTION_DOWN, used on ACTION_UP to tell a
     * tap from a drag.
     */
    private float downX;

    public BatteryUseChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BatteryUseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BatteryUseChart(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Software layer so that setShadowLayer, used for the focus marker circle, is rendered on
        // shapes and not only on text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint();
        resetPaint();
        // Dash pattern of 15 px on and 15 px off, used for the guide lines and the focus drop
        // line.
        mEffects = new DashPathEffect(new float[]{15, 15, 15, 15}, 0);
        mPath = new Path();
        mTextPaint = new TextPaint();

    }

    /**
     * Recomputes the grid from the measured size on each layout. For example, a 345 x 850 view
     * gives 100 px rows, 100% at y 200, 0% at y 700, the date axis at y 750 and date text at y
     * 830, with the guide lines running from x 58 over 259 px.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        mRowHeight = (int) ((float) mViewHeight / 8.5f);
        mHundredY = mRowHeight * 2;
        mZeroY = mRowHeight * 7;
        mBottomY = (int) (mZeroY + mRowHeight * 0.5f);
        mPercentageTextX = mViewWidth * 21 / 345;
        mPercentageLineX = mViewWidth * 58 / 345;
        mPercentageLineWidth = mViewWidth * 259 / 345;
        mBottomX = mViewWidth * 50 / 345;
        mBottomWidth = mViewWidth * 275 / 345;
        mDateTextY = (int) (mBottomY + mRowHeight * 0.8f);

    }

    /**
     * Spot positions depend on both the layout and the date range, so they are recomputed on each
     * draw before anything is painted; the spots are drawn last, so the polyline lies on top of
     * the grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (mFirstDay != null && mLastDay != null) {
            // The same object means a one-entry map; the single spot then sits at day offset zero,
            // so the per-day width is simply the whole line width.
            if (mFirstDay == mLastDay) {
                mDayWidthDiff = mPercentageLineWidth;
            } else {
                // Pixels per day is the line width over the day span, truncated: 259 px over 7
                // days gives 37 px, so a spot 3 days after the first lands at x 58 + 111 = 169 on
                // a 345-wide view.
                mDayWidthDiff = mPercentageLineWidth / differentDays(mFirstDay, mLastDay);
            }
        }

        if (mSpots != null) {
            for (Spot spot : mSpots) {
                // Must run after mDayWidthDiff is set, since Spot.onMeasure reads it along with
                // the layout fields.
                spot.onMeasure();
            }
        }

        // Clears the colour, dash effect and shadow left on the shared paint by the previous
        // frame, in particular by setShadowPaint at the end of drawSpots.
        resetPaint();
        drawLinesOfEveryTwentyPercent(canvas);

        mPaint.setColor(Utility.getIsNightMode() ? 0xFF424242 : 0xFFE1E1E1);
        canvas.drawLine(mBottomX, mBottomY, mBottomX + mBottomWidth, mBottomY, mPaint);

        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextSize(dip2px(8));
        canvas.drawText(Utility.getResString(R.string.battery_for_go_page_statistics_remaining_power),
                mPercentageTextX, mRowHeight, mPaint);

        mPaint.setTextSize(dip2px(14));
        // With no data, only the grid, the axis and a centred placeholder are drawn; the date and
        // focus texts are skipped, and for an empty map the focus date would be null.
        if (mSpots == null || mSpots.isEmpty()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(Utility.getResString(R.string.battery_for_go_page_statistics_no_data),
                            getMeasuredWidth() /2 , getMeasuredHeight() /2, mPaint);
            return;
        }
        drawAroundTexts(canvas);

        drawSpots(canvas);

    }

    /**
     * Always returns true so the view keeps receiving the rest of each gesture. A drag focuses the
     * first spot in date order whose x lies within 10 dp of the finger. A tap, meaning under 300
     * ms and under 10 px of travel, needs the finger within 10 dp on both axes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSpots != null && !mSpots.isEmpty()) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    break;

                case MotionEvent.ACTION_MOVE:

                    for (Spot spot : mSpots) {
                        if (spot.xInside(event.getX())) {
                            mFocusSpot = spot;
                            mFocusDate = spot.date;
                            break;

                        }
                    }
                    invalidate();
                    return true;

                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - downTime < 300 && Math.abs(event.getX() - downX) < 10) {
                        for (Spot spot : mSpots) {
                            if (spot.pointInside(event.getX(), event.getY())) {
                                mFocusSpot = spot;
                                mFocusDate = spot.date;
                                invalidate();
                                return true;

                            }
                        }
                    }

                    break;
            }
        }

        return true;
    }


    /**
     * Joins the sorted spots with a 1 dp polyline, then draws a 2 dp dot for every spot except the
     * focused one. The focused spot gets a 5 dp dot, a dashed line down to the date axis and a
     * white shadowed circle on the axis.
     */
    private void drawSpots(Canvas canvas) {
        if (mSpots == null || mSpots.isEmpty()) {
            return;
        }

        mPath.reset();
        mPath.moveTo(mSpots.get(0).x, mSpots.get(0).y);
        for (int i = 1; i < mSpots.size(); i++) {
            mPath.lineTo(mSpots.get(i).x, mSpots.get(i).y);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Utility.getResColor(R.color.b_6));
        mPaint.setStrokeWidth(dip2px(1));
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(mPath, mPaint);
        mPaint.setStyle(Paint.Style.FILL);


        // Matching by date rebinds mFocusSpot to the current Spot objects, which setDates replaces
        // on each call.
        for (Spot spot : mSpots) {
            if (spot.date.equals(mFocusDate)) {
                mFocusSpot = spot;
            } else {
                canvas.drawCircle(spot.x, spot.y, dip2px(2), mPaint);
            }
        }

        if (mFocusSpot != null) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mFocusSpot.x, mFocusSpot.y, dip2px(5), mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(mEffects);
            mPaint.setStrokeWidth(2);
            canvas.drawLine(mFocusSpot.x, mFocusSpot.y, mFocusSpot.x, mBottomY, mPaint);
            // setShadowPaint resets the shared paint, so the dash effect is gone before the marker
            // circle is drawn.
            setShadowPaint(mPaint);
            canvas.drawCircle(mFocusSpot.x, mBottomY, dip2px(10), mPaint);
        }

    }

    /**
     * Resets the given paint to an anti-aliased white fill with a shadow of 2 dp blur, offset 1 dp
     * downward in a darkened grey, and returns the same paint.
     */
    private Paint setShadowPaint(Paint paint) {
        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        paint.setShadowLayer(dip2px(2), 0, dip2px(1), getDarkerColor(0xffe1e1e1));
        return paint;
    }
    /**
     * 根据颜色加深颜色,也可以使用传进来的颜色加深，保持相同的色调
     **/
    public int getDarkerColor(int color) {
        // Works in HSV so the hue is kept: saturation rises by 0.1 and brightness drops by 0.1, so
        // a neutral grey gains slight saturation and gets darker.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] + 0.1f;
        hsv[2] = hsv[2] - 0.1f;
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * Returns the day count from day1 to day2, negative if day2 is earlier, and 0 if either is
     * null. Within one year it is the difference of day-of-year. Across years, one year's length
     * is added to the later date's day-of-year: 366 if the earlier year is a leap year, else 365.
     * So the last day of a non-leap year (day 365) to day 2 of the next year gives 2 + 365 - 365 =
     * 2.
     */
    private int differentDays(Calendar day1, Calendar day2) {
        if (day1 == null || day2 == null) {
            return 0;
        }
        int day1Days = day1.get(Calendar.DAY_OF_YEAR);
        int day2Days = day2.get(Calendar.DAY_OF_YEAR);
        int day1Year = day1.get(Calendar.YEAR);
        int day2Year = day2.get(Calendar.YEAR);
        if (day1Year != day2Year) {
            int temp = day1Year > day2Year ? day2Year : day1Year;
            // Gregorian leap-year test on the earlier year; the body returns on its first pass, so
            // the loop acts as an if.
            while (temp % 4 == 0 && temp % 100 != 0 || temp % 400 == 0) {
                if (day1Year > day2Year) {
                    day1Days += 366; //闰年
                } else {
                    day2Days += 366;
                }
                return day2Days - day1Days;
            }

            if (day1Year > day2Year) {
                day1Days += 365;
            } else {
                day2Days += 365;
            }

        }
        return day2Days - day1Days;
    }


    /**
     * draw date texts and focus spot info texts
     */
    private void drawAroundTexts(Canvas canvas) {
        if (mFirstDay == null || mLastDay == null) {
            return;
        }

        // Relies on onDraw having left a 14 dp, left-aligned text paint in TEXT_COLOR, so the
        // first date starts at the left end of the axis.
        canvas.drawText(timeFormat.format(mFirstDay.getTime()), mBottomX, mDateTextY, mPaint);
        // Reference test: a single-day range prints only one date.
        if (mFirstDay != mLastDay) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(timeFormat.format(mLastDay.getTime()), mBottomX + mBottomWidth, mDateTextY,
                    mPaint);
       }

        // The ellipsis appears only when the two printed dates are at least two days apart, i.e.
        // there are days between them.
        if (differentDays(mFirstDay, mLastDay) > 1) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("...", mBottomX + mBottomWidth / 2, mDateTextY, mPaint);
        }

        //draw info point
        mPaint.setColor(Utility.getResColor(R.color.b_6));
        mPaint.setTextAlign(Paint.Align.RIGHT);
        // Label of the form MM/dd - 80%, right-aligned to end at the right end of the guide lines;
        // the 4 dp dot sits 10 dp left of the label's measured width and 7 dp above its baseline.
        String focusTime = timeFormat.format(mFocusDate.getTime()) + " - " +
                           String.valueOf(mBatteryUsageMap.get(mFocusDate)) + "%";
        float focusTimeTextWidth = mPaint.measureText(focusTime);
        canvas.drawCircle(mPercentageLineX + mPercentageLineWidth - focusTimeTextWidth - dip2px(10),
                mRowHeight - dip2px(7), dip2px(4), mPaint);
        canvas.drawText(focusTime, mPercentageLineX + mPercentageLineWidth,
                mRowHeight, mPaint);

    }

    /**
     * Returns mPaint cleared to the state the draw helpers start from: an anti-aliased 2 px stroke
     * with left-aligned 14 dp text.
     */
    private Paint resetPaint() {
        Paint paint = mPaint;
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(dip2px(14));
        return paint;
    }

    /**
     * draw the dashed lines and the numbers 0/20/40...
     */
    private void drawLinesOfEveryTwentyPercent(Canvas canvas) {

        mPaint.setPathEffect(mEffects);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setColor(Utility.getIsNightMode() ? 0xFF424242 : 0xFFE1E1E1);
        // Six dashed lines one row apart, from 100% at mHundredY down to 0% at mZeroY.
        for (int i = 0; i < 6; i++) {
            int y = mHundredY + i * mRowHeight;
            canvas.drawLine(mPercentageLineX, y, mPercentageLineX + mPercentageLineWidth, y,
                    mPaint);
        }

        // Cleared before the labels so that later drawing with the shared paint is not dashed.
        mPaint.setPathEffect(null);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 6; i++) {
            String text = String.valueOf(i * 20);
            // Labels run from 0 at the zero line upward, each moved down 7 dp so the digits sit
            // around their line rather than above it.
            int y = (int) (mZeroY - i * mRowHeight + dip2px(7));
            canvas.drawText(text, mPercentageTextX, (float) y,
                    mPaint);
        }
    }

    /**
     * Density-scaled pixels plus 0.5; the result stays a float, so the 0.5 shifts the value rather
     * than rounding it.
     */
    public float dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }


    /**
     * Replaces the data shown and redraws. A null map clears the spots so onDraw shows the no-data
     * text. Otherwise the earliest and latest keys are found, the focus moves to the latest day,
     * and one Spot per entry is built and sorted by date so the polyline runs left to right.
     */
    public void setDates(Map<Calendar, Integer> dateInfo) {
        mFirstDay = mLastDay = null;
        mBatteryUsageMap = dateInfo;
        if (mBatteryUsageMap == null) {
            mSpots = null;
            invalidate();
            return;
        }
        for (Calendar c : dateInfo.keySet()) {

            // The first key seeds both ends, and the comparisons below leave them unchanged for
            // that key.
            if (mFirstDay == null || mLastDay == null) {
                mLastDay = mFirstDay = c;
            }
            if (c.compareTo(mFirstDay) < 0) {
                mFirstDay = c;
            } else if (c.compareTo(mLastDay) > 0) {
                mLastDay = c;
            }

        }
        mFocusDate = mLastDay;

        mSpots = new ArrayList<>();
        for (Calendar date : mBatteryUsageMap.keySet()) {
            // Unboxed into the Spot constructor's int, so a null value in the map throws a
            // NullPointerException here.
            Integer percentage = mBatteryUsageMap.get(date);
            mSpots.add(new Spot(date, percentage));
        }

        Collections.sort(mSpots, new Comparator<Spot>() {
            @Override
            public int compare(Spot spot, Spot t1) {
                return spot.date.compareTo(t1.date);
            }
        });
        invalidate();
    }

    /**
     * One data point: its day key and percentage, plus pixel coordinates that onMeasure fills from
     * the chart's current layout and date range.
     */
    private class Spot {
        private final Calendar date;
        private int percentage;
        private int x;
        private int y;

        private Spot(Calendar date, int percentage) {
            this.date = date;
            this.percentage = percentage;
        }

        private void onMeasure() {
            // x is the day offset from the first day times the per-day width, measured from the
            // left end of the guide lines.
            x = mPercentageLineX + mDayWidthDiff * differentDays(mFirstDay, date);
            Log.d("ContentValues", "onMeasure: mPercentageLineX = " + mPercentageLineX + "-- mDayWidthDiff * differentDays(mFirstDay, date) = " + mDayWidthDiff * differentDays(mFirstDay, date) + "--x = " + x);
            // Multiplies before dividing so integer math keeps precision: with 100 px rows, 60%
            // gives 700 - 100*5*60/100 = 400, three rows above zero.
            y = mZeroY - mRowHeight * 5 * percentage / 100;
        }

        /**
         * A tap hits when it falls within 10 dp on both axes, i.e. in a square around the spot.
         */
        private boolean pointInside(float x, float y) {
            return Math.abs(x - this.x) < dip2px(10) && Math.abs(y - this.y) < dip2px(10);
        }

        private boolean xInside(float x) {
            return Math.abs(x - this.x) < dip2px(10);
        }
    }


}
