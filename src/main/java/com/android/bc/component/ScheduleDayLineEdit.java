/*
 * Draws a vertical 24-hour strip, one colored block per hour, with tick marks and time labels to
 * its left, and lets the user drag over it to select a contiguous run of hours.
 * setHoursOfDayEnableList must supply exactly 24 values before anything is drawn or sized. Touches
 * build mSelList through selectHour, which repaints and reports the selection and its vertical
 * center to the listener. enableSelectedHours and disableSelectedHours then write into each
 * selected hour of that same list, so the caller's list object changes in place.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.remoteConfig.schedule.v1.base.BaseScheduleFragment;
import com.bc.library.R;
import com.bc.library.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日程编辑的24小时一天的条带UI，用于选择一段时间
 */
public class ScheduleDayLineEdit extends View {
    public static final int PADDING = 2;
    private static final String TAG = "ScheduleDayLine";
    Calendar calendar = Calendar.getInstance();

    private Paint mPaint;
    private Path mPath;

    private Paint mDatePaint;
    /**
     * This is the width of the hour strip. HOUR_ZONE_MARGIN_LEFT is its left edge: it starts from
     * dp_120 and is recomputed on every onDraw from the label width.
     */
    public float ONE_HOUR_WIDTH;
    public float HOUR_ZONE_MARGIN_LEFT;

    /**
     * Holds one value per hour, index 0 to 23; onDraw maps 0, 3 and 5 to their own colors and any
     * other value to the alarm color.
     */
    private List<Long> mHoursOfDayEnableList;
    /**
     * Holds the selected hour indexes, which selectHour keeps ascending and contiguous.
     */
    private List<Integer> mSelList = new ArrayList<>();
    private boolean mIsInChoosing;

    private OnSelHourChangeListener mOnSelHourChangeListener;
    private float mBubbleWidth;

    public ScheduleDayLineEdit(Context context) {
        super(context);
        initView();
    }

    public ScheduleDayLineEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScheduleDayLineEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * darker the color
     *
     * @param color 颜色
     * @return 变深的颜色值
     */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // 饱和度+0.1 亮度-0.1 变深
        hsv[1] += 0.1f;
        hsv[2] -= 0.1f;
        // For example, saturation 0.5 and value 0.8 become 0.6 and 0.7, keeping the same hue.
        return Color.HSVToColor(hsv);
    }

    private void initView() {
        mPaint = new Paint();
        mDatePaint = new Paint();
        ONE_HOUR_WIDTH = ViewUtils.getResDimention(R.dimen.dp_100, getContext());
        HOUR_ZONE_MARGIN_LEFT = ViewUtils.getResDimention(R.dimen.dp_120, getContext());

        mPaint.setAntiAlias(true);
        mDatePaint.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == mHoursOfDayEnableList || 24 != mHoursOfDayEnableList.size()) {
            Log.e(TAG, "(onDraw) --- null == mHoursOfDayEnableList || 24 != mHoursOfDayEnableList.size()");
            return;
        }
        // Each hour gets an integer height; with a measured height of 500 px that is 20 px, and
        // the last 20 px below hour 23 stay unused.
        int eachHeight = getOneHourHeight();

        int stroke = 2;
        float tickLabelMarginLeft = ViewUtils.getResDimention(R.dimen.dp_12, getContext());
        calendar.clear();
        calendar.set(2020, 4, 30, 0, 0);
        String tickLabelTimeString = "00:00";
        mDatePaint.setTextSize(ViewUtils.sp2px(11));
        // The strip starts after the label column plus a dp_30 gap. This overwrites the initView
        // value, and isInHourZone and getLineLocation use whatever value the last draw left.
        int tickLabelTimeStringPhoneWidth = (int) mDatePaint.measureText(tickLabelTimeString);
        // "00:00" is measured with the same 11sp text size that the labels are drawn with below.
        HOUR_ZONE_MARGIN_LEFT = tickLabelMarginLeft + tickLabelTimeStringPhoneWidth + ViewUtils.getResDimention(R.dimen.dp_30, getContext());

        //绘制小时色块
        resetPaint(mPaint);
        for (int hourOfDay = 0; hourOfDay < mHoursOfDayEnableList.size(); hourOfDay++) {
            int rectTop = hourOfDay * eachHeight;
            if (mHoursOfDayEnableList.get(hourOfDay) == 0) {
                mPaint.setColor(ViewUtils.getResColor(ViewUtils.getIsNightMode() ? com.mcu.bralerex.R.color.gray_8 : com.mcu.bralerex.R.color.fill_primary, getContext()));
            } else if (mHoursOfDayEnableList.get(hourOfDay) == 3L) {
                mPaint.setColor(BaseScheduleFragment.TIMING_ZONE_COLOR);
            } else if (mHoursOfDayEnableList.get(hourOfDay) == 5L) {
                mPaint.setColor(BaseScheduleFragment.ENABLE_COLOR);
            } else {
                mPaint.setColor(BaseScheduleFragment.ALARM_ZONE_COLOR);
            }
            // Each block is inset by stroke (2 px) at its top and bottom, which leaves a 4 px gap
            // between neighbouring hours.
            canvas.drawRect(HOUR_ZONE_MARGIN_LEFT, rectTop + stroke, HOUR_ZONE_MARGIN_LEFT + ONE_HOUR_WIDTH, rectTop + eachHeight - stroke, mPaint);
        }

        //绘制选择区域
        if (mSelList != null && mSelList.size() > 0) {
            float strokeWidth = ViewUtils.getResDimention(com.mcu.bralerex.R.dimen.dp_2, getContext());
            float top = mSelList.get(0) * eachHeight;
            // The outline runs from the top of the first selected hour to the bottom of the last,
            // and half-stroke insets keep the stroke inside that span. With 20 px hours, selection
            // 3..5 and a 2 px stroke, the rectangle spans 61 to 119 px.
            float bottom = (mSelList.get(mSelList.size() - 1) + 1) * eachHeight - strokeWidth / 2;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setColor(ViewUtils.getResColor(com.mcu.bralerex.R.color.b_6, getContext()));
            canvas.drawRect(HOUR_ZONE_MARGIN_LEFT, (top + strokeWidth / 2), HOUR_ZONE_MARGIN_LEFT + ONE_HOUR_WIDTH, bottom, mPaint);
        }

        //绘制刻度线
        for (int i = 0; i <= 24; i++) {
            // Twenty-five ticks cover all hour boundaries including both ends; every sixth one (0,
            // 6, 12, 18, 24) is a major tick, drawn longer, darker and thicker.
            boolean isMajorTickMark = i % 6 == 0;
            mPaint.setColor(isMajorTickMark ? (ViewUtils.getIsNightMode() ? 0xffe1e1e1 : 0xff333333) : ViewUtils.getResColor(com.mcu.bralerex.R.color.gray_4, getContext()));
            float tickMarkStartX = HOUR_ZONE_MARGIN_LEFT - ViewUtils.getResDimention(R.dimen.dp_7, getContext());
            float tickMarkStopX = tickMarkStartX - ViewUtils.getResDimention(isMajorTickMark ? R.dimen.dp_17 : R.dimen.dp_10, getContext());
            float tickMarkHeight = i * eachHeight;
            float tickLineStroke = isMajorTickMark ? ViewUtils.getResDimention(R.dimen.dp_1, getContext()) : 2;
            mPaint.setStrokeWidth(tickLineStroke);
            canvas.drawLine(tickMarkStopX, tickMarkHeight, tickMarkStartX, tickMarkHeight, mPaint);
        }

        //绘制刻度文字
        resetPaint(mDatePaint);

        float timeFontSize = ViewUtils.sp2px(11);
        mDatePaint.setColor(ViewUtils.getIsNightMode() ? Color.WHITE : 0xff333333);
        mDatePaint.setTextSize(timeFontSize);
        // "00:00" uses the font size as its baseline, so the text sits just below the top edge.
        // The middle labels add half the font size to center on their ticks. "24:00" puts its
        // baseline on the bottom tick so it stays inside the view.
        canvas.drawText(tickLabelTimeString, tickLabelMarginLeft, timeFontSize, mDatePaint);
        tickLabelTimeString = "06:00";
        canvas.drawText(tickLabelTimeString, tickLabelMarginLeft, timeFontSize / 2 + 6 * eachHeight, mDatePaint);
        tickLabelTimeString = "12:00";
        canvas.drawText(tickLabelTimeString, tickLabelMarginLeft, timeFontSize / 2 + 12 * eachHeight, mDatePaint);
        tickLabelTimeString = "18:00";
        canvas.drawText(tickLabelTimeString, tickLabelMarginLeft, timeFontSize / 2 + 18 * eachHeight, mDatePaint);
        tickLabelTimeString = "24:00";
        canvas.drawText(tickLabelTimeString, tickLabelMarginLeft, 24 * eachHeight, mDatePaint);

    }

    /**
     * 获取当前色块在窗口中的坐标
     *
     * @return int
     */
    public int[] getLineLocation() {
        // Returns the left, top, right and bottom of the hour strip in window coordinates, with
        // the same 2 px top and bottom inset that onDraw gives the blocks.
        int[] location = new int[4];
        int[] wholeLocation = new int[2];
        getLocationInWindow(wholeLocation);
        location[0] = (int) (wholeLocation[0] + HOUR_ZONE_MARGIN_LEFT);
        location[1] = wholeLocation[1] + 2;
        location[2] = (int) (wholeLocation[0] + HOUR_ZONE_MARGIN_LEFT + ONE_HOUR_WIDTH);
        location[3] = wholeLocation[1] + getOneHourHeight() * 24 - 2;

        return location;
    }

    /**
     * 获取单个小时的高度
     *
     * @return int
     */
    public int getOneHourHeight() {
        // Returns 0 unless exactly 24 values are set; otherwise it returns the measured height
        // divided by 24, rounded down.
        if (null != mHoursOfDayEnableList && mHoursOfDayEnableList.size() == 24) {
            return getMeasuredHeight() / mHoursOfDayEnableList.size();
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsInChoosing) {
                    selectHour(y);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning false from ACTION_DOWN declines the gesture, so none of its later
                // events reach this view. Only the horizontal position is tested here; selectHour
                // rejects rows outside 0..23.
                if (!isInHourZone(x, y)) {
                    return false;
                }
                mSelList.clear();
                mIsInChoosing = true;
                selectHour(y);
                // Stops the parent from intercepting the drag, for example to scroll, until UP or
                // CANCEL releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsInChoosing = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
        }
        return true;
    }

    private void selectHour(float y) {
        // y is in view pixels, so with 20 px hours y = 65 picks hour 3. Hours that are already
        // selected or fall outside 0..23 are ignored.
        int selectedHour = (int) (y / getOneHourHeight());
        if (selectedHour < 0 || selectedHour >= 24 || mSelList.contains(selectedHour)) {
            return;
        }
        // Inserts the new hour before the first larger one to keep the list ascending; if none is
        // larger, the check below appends it.
        for (int i = 0; i < mSelList.size(); i++) {
            if (mSelList.get(i) > selectedHour) {
                mSelList.add(i, selectedHour);
                break;
            }
        }
        if (!mSelList.contains(selectedHour)) {
            mSelList.add(selectedHour);
        }
        if (mSelList.size() > 1) {
            int lastHour = mSelList.get(mSelList.size() - 1), firstHour = mSelList.get(0);
            // A gap means the drag skipped rows, so the list is refilled with every hour from
            // first to last. For example, [3] followed by a move to 6 gives [3, 6], which is
            // refilled to [3, 4, 5, 6]. Moving back to 4 changes nothing, because the selection
            // only grows during a drag.
            if (mSelList.size() != (lastHour - firstHour + 1)) {
                mSelList.clear();
                for (int i = firstHour; i <= lastHour; i++) {
                    mSelList.add(i);
                }
            }
        }
        invalidate();
        if (null != mOnSelHourChangeListener) {
            mOnSelHourChangeListener.onSelHourChange(mSelList, getSelCenter());
        }
    }

    /**
     * 将已选择的小时设置为指定的类型
     */
    public void enableSelectedHours(long videoType) {
        for (int i = 0; i < mSelList.size(); i++) {
            Integer item = mSelList.get(i);
            // Out-of-range indexes, which are possible when the selection comes from setSelList,
            // are skipped.
            if (item >= 0 && item < mHoursOfDayEnableList.size()) {
                mHoursOfDayEnableList.set(mSelList.get(i), videoType);
            }
        }

        invalidate();
    }

    /**
     * 将已选择的小时清为 0
     */
    public void disableSelectedHours() {
        for (int i = 0; i < mSelList.size(); i++) {
            Integer item = mSelList.get(i);
            if (item >= 0 && item < mHoursOfDayEnableList.size()) {
                mHoursOfDayEnableList.set(mSelList.get(i), 0L);
            }
        }

        invalidate();
    }

    private void resetPaint(Paint paint) {
        paint.reset();
        paint.setAntiAlias(true);
    }

    public int getSelCenter() {
        int lineCenter = getMeasuredHeight() / 2;
        int oneHourHeight = getOneHourHeight();
        if (mSelList.size() > 0 && mSelList.size() <= 24) {
            int top = mSelList.get(0) * oneHourHeight;
            // bottom is the top edge of the last selected hour, so the center lies between the
            // tops of the first and last hours. With 20 px hours and selection 2..4: top 40,
            // bottom 80, center 60. An empty selection gives half the measured height.
            int bottom = mSelList.get(mSelList.size() - 1) * oneHourHeight;
            lineCenter = (top + bottom) / 2;
        }
        return lineCenter;
    }

    private boolean isInHourZone(float x, float y) {
        // Only x is checked, against the strip bounds left by the last draw.
        return x > HOUR_ZONE_MARGIN_LEFT && x < (HOUR_ZONE_MARGIN_LEFT + ONE_HOUR_WIDTH);
    }

    public float getBubbleRectWidth() {
        return mBubbleWidth;
    }

    public List<Long> getHoursOfDayEnableList() {
        return mHoursOfDayEnableList;
    }

    public List<Integer> getSelList() {
        return mSelList;
    }

    /**
     * The list is kept by reference, and enableSelectedHours and disableSelectedHours modify it in
     * place; no redraw is requested here.
     */
    public void setHoursOfDayEnableList(List<Long> hoursOfDayEnableList) {
        mHoursOfDayEnableList = hoursOfDayEnableList;
    }

    public void setOnSelHourChangeListener(OnSelHourChangeListener listener) {
        mOnSelHourChangeListener = listener;
    }

    public void setSelList(List<Integer> selList) {
        mSelList = selList;
    }

    public interface OnSelHourChangeListener {
        void onSelHourChange(List<Integer> selList, int yCenter);
    }
}
