/*
 * Draws a 24-hour ring for time sections given as HHMM integers, where a section whose start is
 * after its end wraps past midnight. setSections passes the caller's list through arrangeSections,
 * which sorts it by priority and fills two shared lists: dots, the boundary times, and
 * valueSections, non-overlapping ranges where a higher-priority section wins and equal neighbours
 * are merged. onDraw then paints a base circle, a coloured arc per raw section, a leader line and
 * label per value range, and a white dot per boundary. mTempRect and mTempPath are scratch objects
 * shared by onDraw and its point helpers.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pie View that display the time and the daily plan period of time
 */
public class PieView extends View {

    private String TAG = "PieView";

    // The context of param
    private Context mContext;

    // The paint for p file
    private Paint mPaint;

    //Angle for p file draw
    private float mChangeAngle;

    // Paint draw area
    private RectF mTempRect;

    //Radius for p file draw
    private float radius;

    //Text limit rect
    private Rect textRect;

    //Text margin
    private int xOffset;

    //Text margin
    private int yOffset;

    //Center point radius
    private int centerPointRadius;

    //Text size
    private float showRateSize;

    private boolean isAnimation;

    // Int of the coordinate offset
    private int offset = 0;

    // Sign of different angles
    private int sign = 0;

    // List of time periods
    private List<Section> sections = new ArrayList<>();

    // Path for p file draw
    Path mTempPath = new Path();


    /**
     * Non-overlapping ranges built by arrangeSections, each running from one boundary dot to the
     * next; onDraw labels each one and getIsFullCovered walks them in order.
     */
    ArrayList<Section> valueSections = new ArrayList<>();

    /**
     * Boundary times in HHMM, sorted ascending once arrangeSections finishes; each is drawn as a
     * white circle on the ring.
     */
    ArrayList<Integer> dots = new ArrayList<>();

    private int paintPosition;

    private int defaultValue;


    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before initData, because initData measures text with the paint that init
     * creates.
     */
    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
        initData();
    }

    /**
     * The bounds of "high" at the label text size give the label margin that onMeasure and onDraw
     * reserve on every side of the ring.
     */
    private void initData() {
        textRect = new Rect();
        mPaint.getTextBounds("high", 0, 4, textRect);
    }

    /**
     * All sizes come from dimension resources, so the ring radius, stroke half-width and label
     * offsets scale with screen density.
     */
    private void init() {
        mTempRect = new RectF();
        radius = Utility.getResDimention(R.dimen.dp_93);
        centerPointRadius = (int) Utility.getResDimention(R.dimen.dp_5);
        xOffset = (int) Utility.getResDimention(R.dimen.dp_20);
        yOffset = (int) Utility.getResDimention(R.dimen.dp_15);
        showRateSize = Utility.getResDimention(R.dimen.dp_10);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(showRateSize);
    }

    /**
     * Under AT_MOST the size is the ring diameter, plus the stroke, plus padding, plus a label
     * margin on both sides; for any other mode the spec size is used as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        if (widthMode == MeasureSpec.AT_MOST) {
            width = (int) (radius * 2) + centerPointRadius * 2 + getPaddingLeft() + getPaddingRight() + (xOffset + yOffset + textRect.width()) * 2;
        } else {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = (int) (radius * 2) + centerPointRadius * 2 + getPaddingTop() + getPaddingBottom() + (xOffset + yOffset + textRect.height()) * 2;
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }


    /**
     * Draws from the lists set by setSections; nothing is drawn until setSections has supplied a
     * non-empty list.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sections.size() == 0) {
            BCLog.e(TAG, "sections is null !!");
            return;
        }
        //先画出来默认的不可选的风格
        mTempRect.set(centerPointRadius + (xOffset + yOffset + textRect.width()),
            centerPointRadius + (xOffset + yOffset + textRect.height()),
            radius * 2 + centerPointRadius + (xOffset + yOffset + textRect.width()), radius * 2
                + centerPointRadius + (xOffset + yOffset + textRect.height()));

        // The ring rectangle is a square of side 2 × radius, inset by the stroke half-width plus
        // the label margin, so that leader lines and text fit outside it.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.fill_primary));
        mPaint.setStrokeWidth(centerPointRadius * 2);
        canvas.drawCircle(mTempRect.centerX(), mTempRect.centerY(), mTempRect.width() / 2, mPaint);

        // draw section
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            // A section with equal start and end is skipped, because its sweep would come out as
            // zero.
            if (section.start != section.end) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(getColorByValue(section.value));
                mPaint.setStrokeWidth(centerPointRadius * 2);

                float startAngle = getAngleByTime(section.start);
                // For a section that wraps past midnight, such as 2200 to 0200, the start angle is
                // 330 and the end angle is 30, so the sweep is (360 − 330) + 30 = 60 degrees.
                float sweepAngle = section.start < section.end
                    ? (getAngleByTime(section.end) - startAngle)
                    : ((360 - startAngle) + getAngleByTime(section.end));
                // Canvas angles start at three o'clock, so subtracting 90 puts 0000 at twelve
                // o'clock, with time running clockwise.
                canvas.drawArc(mTempRect, startAngle - 90, sweepAngle, false, mPaint);
            }
        }

        //draw 精度 line
        mPaint.setStrokeWidth(Utility.dip2px(0.8f));
        for (int i = 0; i < valueSections.size(); i++) {
            Section section = valueSections.get(i);
            float startAngle = getAngleByTime(section.start);
            float sweepAngle = (section.start < section.end
                ? (getAngleByTime(section.end) - startAngle)
                : ((360 - startAngle) + getAngleByTime(section.end)));
            // Half the sweep gives the point on the ring at the middle of the range, which is
            // where the leader line starts.
            Point point = dealPoint(mTempRect, startAngle - 90, sweepAngle / 2);
            dealRateText(canvas, point, i, section.value);
        }

        //draw circle in the dots
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // The dots are drawn last so the white circles sit on top of the arcs; they are slightly
        // wider than the stroke.
        for (int i = 0; i < dots.size(); i++) {
            float startAngle = getAngleByTime(dots.get(i));
            Point point = dealPoint1(mTempRect, startAngle - 90);
            canvas.drawCircle(point.x, point.y, centerPointRadius*1.2f, mPaint);
        }
    }

    /**
     * Returns the point on the ring at angle v. The 30-degree arc only gives the path some length,
     * and the position is read at distance 0, its start.
     */
    private Point dealPoint1(RectF mTempRect, float v) {
        mTempPath.reset();
        mTempPath.addArc(mTempRect, v, 30f);

        PathMeasure pathMeasure = new PathMeasure(mTempPath, false);

        // calculate the coordinates
        float[] endCoords = {0, 0};
        pathMeasure.getPosTan(0, endCoords, null);

        // get the coordinates
        float endCircleX = endCoords[0];
        float endCircleY = endCoords[1];
        return new Point(Math.round(endCircleX), Math.round(endCircleY));
    }

    /**
     * rate is 51 − value. A rate above 34 picks b_6, a rate below 17 picks b_2, and anything else
     * picks b_4; for example, value 10 gives rate 41 and b_6, and value 20 gives rate 31 and b_4.
     */
    private int getColorByValue(int value) {
        int rate = 51 - value;
        int color;
        if (rate > 34) {
            color = Utility.getResColor(com.mcu.bralerex.R.color.b_6);
        } else if (rate < 17) {
            color = Utility.getResColor(com.mcu.bralerex.R.color.b_2);
        } else {
            color = Utility.getResColor(com.mcu.bralerex.R.color.b_4);
        }
        return color;
    }

    /**
     * The eight floats are the ring point (0–1), an elbow point moved yOffset diagonally away from
     * the centre (2–3, repeated in 4–5), and the text anchor (6–7). Only the first four are copied
     * into pts, so a single segment is drawn from the ring to the elbow.
     */
    private void dealRateText(Canvas canvas, Point point, int position, int value) {
        float[] measuredWidth = new float[8];
        measuredWidth[0] = point.x;
        measuredWidth[1] = point.y;

        float[] pts;

        // This threshold equals the ring centre's x, as the upper-left inset plus radius. Points
        // in the right half get left-aligned text that extends outward, and points in the left
        // half get right-aligned text; the y test picks up or down in the same way.
        if (point.x >= (radius + centerPointRadius + (xOffset + yOffset + textRect.width()))) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            measuredWidth[6] = point.x + xOffset;
            if (point.y <= (radius + centerPointRadius + (xOffset + yOffset + textRect.height()))) {
                measuredWidth[2] = point.x + yOffset;
                measuredWidth[3] = point.y - yOffset;
                measuredWidth[4] = point.x + yOffset;
                measuredWidth[5] = point.y - yOffset;
                measuredWidth[7] = point.y - yOffset;
            } else {
                measuredWidth[2] = point.x + yOffset;
                measuredWidth[3] = point.y + yOffset;
                measuredWidth[4] = point.x + yOffset;
                measuredWidth[5] = point.y + yOffset;
                measuredWidth[7] = point.y + yOffset;
            }
        } else {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            measuredWidth[6] = point.x - xOffset;
            if (point.y <= (radius + centerPointRadius + (xOffset + yOffset + textRect.height()))) {
                measuredWidth[2] = point.x - yOffset;
                measuredWidth[3] = point.y - yOffset;
                measuredWidth[4] = point.x - yOffset;
                measuredWidth[5] = point.y - yOffset;
                measuredWidth[7] = point.y - yOffset;
            } else {
                measuredWidth[2] = point.x - yOffset;
                measuredWidth[3] = point.y + yOffset;
                measuredWidth[4] = point.x - yOffset;
                measuredWidth[5] = point.y + yOffset;
                measuredWidth[7] = point.y + yOffset;
            }
        }

        // line from the point on the ring to the label anchor
        pts = new float[4];
        System.arraycopy(measuredWidth, 0, pts, 0, 4);

        mPaint.setColor(getColorByValue(value));
        canvas.drawLines(pts, mPaint);
        mPaint.setColor(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.font_secondary));
        mPaint.setStyle(Paint.Style.FILL);

        // Adding half the sample text height to the anchor's y lowers the baseline, so the text
        // sits roughly centred on the elbow's height.
        canvas.drawText(getValueText(position),
            measuredWidth[6],
            measuredWidth[7] + textRect.height()/2,
            mPaint);
    }

    /**
     * Uses the same rate = 51 − value and the same thresholds as getColorByValue, so a label's
     * wording always matches its line colour. The rate is then substituted into the chosen
     * resource string as text.
     */
    private String getValueText(int position) {

        int rate = 51 - valueSections.get(position).value;
        String valueText;

        if (rate > 34) {
            valueText = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_customize_high_value);
        } else if (rate < 17) {
            valueText = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_customize_low_value);
        } else {
            valueText = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_customize_mid_value);
        }

        valueText = String.format(valueText, rate + "");

        return valueText;
    }

    /**
     * Returns the point on the ring at angle start + offset, by measuring an arc of that sweep and
     * reading the position at its full length.
     */
    private Point dealPoint(RectF rect, float start, float offset) {
        mTempPath.reset();
        mTempPath.addArc(rect, start, offset);

        PathMeasure pathMeasure = new PathMeasure(mTempPath, false);
        float measure = pathMeasure.getLength();

        // calculate the coordinates
        float[] endCoords = {0, 0};
        pathMeasure.getPosTan(measure, endCoords, null);
        // get the coordinates
        float endCircleX = endCoords[0];
        float endCircleY = endCoords[1];
        return new Point(Math.round(endCircleX), Math.round(endCircleY));
    }



    /**
     * Only the lists are replaced; the view does not call invalidate here. The caller's list is
     * sorted in place and kept by reference.
     */
    public void setSections(List<Section> sections, int value) {
        this.sections = arrangeSections(sections);
        defaultValue = value;
    }

    /**
     * Sorting by ascending priority lets each later section clear the earlier dots that fall
     * inside its range. The value lookup below scans from the end, so the highest-priority section
     * covering a time wins. Example: 0800–1200 with value 10 at priority 0, and 1000–1400 with
     * value 40 at priority 1, give dots [800, 1000, 1400] and the ranges 800→1000 with value 10
     * and 1000→1400 with value 40. Dot 1400 gets no range, because the section ends are exclusive.
     */
    private List<Section> arrangeSections(List<Section> alarmSections) {

        dots.clear();
        valueSections.clear();
        Collections.sort(alarmSections);

        for (int i = 0; i < alarmSections.size(); i++) {

            int start = alarmSections.get(i).start;
            int end = alarmSections.get(i).end;
            if (start == end) continue;
            boolean isExist = false;
            for(int j=0; j<dots.size(); j++) {
                Integer dot = dots.get(j);
                if (start > end) {
                    // For a wrap-around section, a dot is covered if it is at or after one minute
                    // before start, or at or before end; dot + getAddNumber(dot) lets a dot one
                    // minute before start, such as 0859 against 0900, count as covered.
                    if(start <= dot + getAddNumber(dot) || dot <= end) {
                        dots.remove(dot);
                        j--;
                    }
                    // isExist records whether a dot already sits one minute after end, such as
                    // 1401 for end 1400; in that case the end boundary is not added again.
                    isExist = dot == (end+getAddNumber(end)) | isExist;
                } else {
                    if (start <= dot + getAddNumber(dot) && dot <= end)  {
                        dots.remove(dot);
                        j--;
                    }
                    isExist = dot == (end+getAddNumber(end)) | isExist;
                }
            }
            dots.add(start);
            if (!isExist) {
                dots.add(end);
            }
        }

        // 2359 and 0000 mark the same point on the ring, so only 0 is kept.
        if (dots.contains(2359) && dots.contains(0)) {
            dots.remove(Integer.valueOf(2359));
        }

        Collections.sort(dots);

        for (int i = 0; i != dots.size(); i++) {
            float value = dots.get(i);
            int currentValue = -1;
            // The loop scans from highest to lowest priority and stops at the first section whose
            // range, with start inclusive and end exclusive, contains the dot. A section with
            // equal start and end never matches.
            for(int j= alarmSections.size()-1; j >= 0; j--) {
                Section section = alarmSections.get(j);
                if (section.start <= section.end) {
                    if (section.start <= value && value < section.end) {
                        currentValue = section.value;
                    }
                } else {
                    if (value >= section.start || value < section.end) {
                        currentValue = section.value;
                    }
                }
                if (currentValue != -1) break;
            }
            // A dot covered by no section, such as the end of the last range before a gap, starts
            // no range.
            if (currentValue == -1) {
                continue;
            }
            // The last dot's range closes back to the first dot, so the ranges go all the way
            // round the clock.
            valueSections.add(new Section(dots.get(i), dots.get(i == dots.size() - 1 ? 0 : i +1), currentValue, 0));

        }

        if (valueSections.size() == 0) {
            return alarmSections;
        }
        // Neighbours with the same value that touch end to start are joined into one range, and
        // the shared dot is dropped; i-- re-checks the element that moved into slot i.
        Section section = valueSections.get(0);
        for (int i = 1; i <  valueSections.size(); i++) {
            Section section1 = valueSections.get(i);
            if (section1.value == section.value && section1.start == section.end) {
                valueSections.remove(section1);
                section.end = section1.end;
                i--;
                dots.remove(Integer.valueOf(section1.start));
            } else {
                section = section1;
            }
        }

        // After the in-order merge, the last and first ranges may still meet across midnight with
        // the same value; in that case they are joined into the last range.
        Section lastSection = valueSections.get(valueSections.size() -1);
        Section firstSection = valueSections.get(0);
        if (lastSection != firstSection) {
            if (firstSection.start == lastSection.end && firstSection.value == lastSection.value) {
                valueSections.remove(firstSection);
                lastSection.end = firstSection.end;
                dots.remove(Integer.valueOf(firstSection.start));
            }
        }

        return alarmSections;
    }

    /**
     * Step added to an HHMM value before comparing it with a section start: 41 when the minutes
     * field is 59, otherwise 1.
     */
    private int getAddNumber(int min) {
        // The sum is the next minute in HHMM form: 0859 + 41 = 0900 and 1030 + 1 = 1031. For 2359
        // the result is 2400, not 0.
        if (min %100 == 59) return 41;
        return 1;
    }

    /**
     * This is true only when the ranges chain end to start and the last one closes back on the
     * first. A single section from 0000 to 2359 becomes one range, 0→0, and so reports true. An
     * empty list reports false.
     */
    public boolean getIsFullCovered() {
        if (valueSections.size() < 1) {
            return false;
        }
        float start = valueSections.get(0).start;
        float end = valueSections.get(0).end;

        for (int i = 1; i < valueSections.size(); i++) {
            if (valueSections.get(i).start != end) {
                return false;
            }
            end = valueSections.get(i).end;
        }

        return end == start;
    }

    /**
     * Converts HHMM to degrees from midnight, with the hours plus the fraction of an hour out of
     * 24 scaled to 360. For example, 1230 gives 12.5 / 24 × 360 = 187.5.
     */
    private float getAngleByTime(float timeMinute) {
        return ((int) (timeMinute / 100) + timeMinute % 100 / 60f) / 24f * 360f;
    }

    /**
     * Times are HHMM integers, and start greater than end means the section wraps past midnight.
     */
    public static class Section implements Comparable<Section> {
        public int start;
        public int end;
        public int value;
        public int priority;
        public Section(int start, int end, int value, int priority) {
            this.start = start;
            this.end = end;
            this.value = value;
            this.priority = priority;
        }
        @Override
        public int compareTo(Section section) {
            // Ascending order by priority, which arrangeSections relies on to let later sections
            // override earlier ones.
            return this.priority - section.priority;
        }
    }
}
