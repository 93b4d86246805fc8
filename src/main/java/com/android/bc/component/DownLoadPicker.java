/*
 * Implements an Android View for picking a time window inside a recorded file. It draws a seconds
 * ruler, the span of the first file in the list, a shaded selected window with two round drag
 * handles, and a red play-time line. All times are float seconds counted from midnight of the
 * reference day mDateToSet, and they may be negative or pass one day. getX turns them into pixels
 * using mLeftTimeInSeconds and mSecondMargin, which onMeasure and calculateValues keep current.
 * Touches either scroll the window or resize it with a handle, held inside the first file's
 * bounds. Results leave through OnStatusChangeListener as Calendars built by
 * translateSecondsTimeToDate.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.mcu.bralerex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DownLoadPicker extends View {
    private final static String TAG = "DownLoadPicker";
    /**
     * Colour of the stretch of the control line that lies between the two handles.
     */
    private final static int COLOR_CONTROL_LINE_PERIOD = Utility.getResColor(R.color.gradient_blue_bg_start);
    /**
     * Colour of the full-width control line, picked once from the night-mode setting when the view
     * is constructed.
     */
    private int COLOR_CONTROL_LINE = Utility.getIsNightMode() ? 0xff424242 : 0xffe1e1e1;
    public int COLOR_CONTROL_EA = Utility.getIsNightMode() ? 0xff424242 : 0xffeaeaea;

    private float mViewHeight;
    private float mViewWidth;
    /**
     * Only element 0 is ever read: for the coloured bar, the tick tinting, the drag limits and the
     * clamping of converted times.
     */
    private List<RemoteFileInfo> mFlies;
    /**
     * Reference day. transformDateToSeconds measures its day offset from this Calendar, and
     * translateSecondsTimeToDate starts from a clone of it.
     */
    private Calendar mDateToSet;
    private TimeSeeker.ColorCapture mColorCapture;
    private RectF mBgRect;
    private final static int COLOR_MASK_TOP = 0x103499D5;
    private final static int COLOR_MASK_BOTTOM = 0x663499D5;
    private int mTintColor;
    private float mCircleRadius;
    private float mTitleBaseLine;
    /**
     * Static, so every instance shares this value and each onMeasure overwrites it.
     */
    private static float SCALE_BASELINE;
    /**
     * Height of a one-second tick. Ticks on every tenth second are drawn twice as tall.
     */
    private final float SCALE_HEIGIHT = dip2px(5);
    /**
     * Pixels per second. onMeasure replaces it with width / SECONDS_TOTAL, so a 1080 px wide view
     * gets 6.75 px per second.
     */
    private float mSecondMargin = 5;
    // 刻度尺 从xx开始
    private float mLeftTimeInSeconds;
    // 刻度尺 从xx结束
    private float mRightTimeInSeconds;
    // 控制条的中间时间
    private float mMiddleTimeInSeconds = -Float.MAX_VALUE;
    /**
     * Y coordinate of the control line, of the handle centres, and of the bottom of the mask and
     * play line.
     */
    private float CONTROL_BASELINE;
    // 刻度尺上选中的时间范围（前X秒）
    private float mBackwardSeconds = -60;
    // 刻度尺上选中的时间范围（后X秒）
    private float mForwardSeconds = 60;
    // 拉杆的宽度
    private float mPullrodWidth = 40;
    // 控制条中当前视频播放时间
    private float mPlayTime = -Float.MAX_VALUE;
    /**
     * Static like SCALE_BASELINE; it is the y of the handle time labels and the lower end of the
     * mask gradient.
     */
    private static float CONTROL_TEXT_BASELINE;
    private Paint mPaint;
    private static final float SECONDS_TOTAL = 160;  // 左右滑动时刻度显示的秒数 一定要够
    /**
     * Limits on each half of the window, which stays symmetric around the middle, so a whole
     * window lasts from 6 to 120 seconds.
     */
    private static final float MAX_DURATION = 60;
    private static final float MIN_DURATION = 3;
    private float mShadowSize;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Values for scrollType, chosen on ACTION_DOWN by hit-testing the handles.
     */
    private static final int PULL_ROD_RIGHT = 1;
    private static final int PULLP_ROD_LEFT = 0;
    private static final int SCROLL_SCALE = 2;
    /**
     * A minor tick is drawn every second and a long tick every ten seconds.
     */
    private static final int SCALE_UNIT = 1;
    private static final int HIGH_SCALE_UNIT = 10;

    /**
     * Gesture state: the down time and down x decide whether the gesture was a tap, and lastX
     * gives the distance of each move.
     */
    private long downMillis;
    private float lastX;
    private int scrollType;
    private float downX;
    private OnStatusChangeListener mListener;

    public DownLoadPicker(Context context) {
        super(context);
        init(null);
    }

    public DownLoadPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DownLoadPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Software layer so that the shadow layer set in setShadowPaint is drawn on the handle
        // circles.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint();
        resetViewPaint();
        mTintColor = Utility.getIsNightMode() ? Color.WHITE : Color.BLACK;
        mBgRect = new RectF();
        mShadowSize = dip2px(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // With wrap_content (AT_MOST) the height becomes 100dp; in every other mode the given
        // height is used as it is.
        setMeasuredDimension(widthsize, mode == MeasureSpec.AT_MOST ? (int)dip2px(100) : heightsize);

        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();

        Log.d(TAG, "onMeasure mViewWidth: " + mViewWidth + " mViewHeight: " + mViewHeight);
        final float REAL_HEIGHT = 127;
        mCircleRadius = 14 * mViewHeight / REAL_HEIGHT;
        mTitleBaseLine = 25 * mViewHeight / REAL_HEIGHT;
        SCALE_BASELINE = 44 * mViewHeight / REAL_HEIGHT;
        CONTROL_BASELINE = 83 * mViewHeight / REAL_HEIGHT;
        CONTROL_TEXT_BASELINE = mViewHeight * 114 / REAL_HEIGHT;
        mSecondMargin = mViewWidth / SECONDS_TOTAL;
        // Sets the visible second range before the first draw. It may also centre the window on
        // now if nothing set it yet.
        calculateValues();
        mBgRect.set(0, 0, mViewWidth, mViewHeight);
    }

    private void calculateValues() {
        // -Float.MAX_VALUE means no time was ever set. setTimeOnPickStart then centres on now,
        // makes now the reference day and fires onTimeRangeSelected. It calls back here, but the
        // middle is a real value by then, so the recursion stops.
        if (mMiddleTimeInSeconds == -Float.MAX_VALUE) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            setTimeOnPickStart(calendar, true);
        }
        // The visible range is SECONDS_TOTAL wide around the middle: a middle of 3600 shows 3520
        // to 3680.
        mLeftTimeInSeconds = mMiddleTimeInSeconds - SECONDS_TOTAL / 2f;
        mRightTimeInSeconds = mMiddleTimeInSeconds + SECONDS_TOTAL / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers are drawn in order, so each later one covers the earlier: title, ruler, mask,
        // play line, control area, then the bottom divider.
        if (Utility.getIsNightMode()) {
            canvas.drawColor(Color.rgb(42,42,43));
        }
        drawTotalTimeText(canvas, mPaint);
        drawFilesAndScales(canvas, mPaint);
        drawMask(canvas, mPaint);
        mPaint.setColor(Color.RED);
        // While mPlayTime still holds -Float.MAX_VALUE, getX puts this line far off the left edge,
        // so it is not seen.
        canvas.drawLine(getX(mPlayTime), 0, getX(mPlayTime), CONTROL_BASELINE, mPaint);
        drawControlArea(canvas, mPaint);
        // 底部分割线
        mPaint.setColor(COLOR_CONTROL_EA);
        canvas.drawRect(0, mViewHeight - dip2px(2), mViewWidth, mViewHeight, mPaint);
    }

    private void drawMask(Canvas canvas, Paint paint) {
        // Vertical gradient from the light to the denser mask colour, covering the selected
        // seconds from the top down to the control line.
        Shader shader1 = new LinearGradient(0, 0, 0, CONTROL_TEXT_BASELINE, new int[] {COLOR_MASK_TOP, COLOR_MASK_BOTTOM}, null, Shader.TileMode.CLAMP);
        paint.setShader(shader1);
        canvas.drawRect(getX(mMiddleTimeInSeconds + mBackwardSeconds), 0, getX(mMiddleTimeInSeconds + mForwardSeconds), CONTROL_BASELINE, paint);
        // The shader stays on the shared paint until reset, and without the reset it would tint
        // everything drawn after.
        resetViewPaint();
    }

    private void drawControlArea(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(dip2px(4));
        paint.setColor(COLOR_CONTROL_LINE);
        canvas.drawLine(0, CONTROL_BASELINE, mViewWidth, CONTROL_BASELINE, paint);
        paint.setColor(COLOR_CONTROL_LINE_PERIOD);
        canvas.drawLine(getX(mMiddleTimeInSeconds + mBackwardSeconds), CONTROL_BASELINE, getX(mMiddleTimeInSeconds + mForwardSeconds), CONTROL_BASELINE, paint);
        // setShadowPaint resets the shared paint, so the stroke width and colour set above no
        // longer apply to the circles.
        Paint shadowPaint = setShadowPaint(paint);
        canvas.drawCircle(getX(mMiddleTimeInSeconds + mBackwardSeconds), CONTROL_BASELINE, mCircleRadius, shadowPaint);
        canvas.drawCircle(getX(mMiddleTimeInSeconds + mForwardSeconds), CONTROL_BASELINE, mCircleRadius, shadowPaint);
        resetViewPaint();
        // The labels go through translateSecondsTimeToDate, so they show edges clamped to the
        // first file's bounds.
        String timeStrL = timeFormat.format(translateSecondsTimeToDate(mMiddleTimeInSeconds + mBackwardSeconds).getTime());
        String timeStrR = timeFormat.format(translateSecondsTimeToDate(mMiddleTimeInSeconds + mForwardSeconds).getTime());
        paint.setTextSize(dip2px(8));
        float baseX1 = getX(mMiddleTimeInSeconds + mBackwardSeconds);
        float baseX2 = getX(mMiddleTimeInSeconds + mForwardSeconds);
        paint.setTextSize(dip2px(8));
        // Labels are centre-aligned. They are kept at least 60 px from each edge and 100 px apart.
        // Left at 20 and right at 90 become 60 and 160.
        final float textMarginHalf = 60;
        if (baseX1 < textMarginHalf) {
            if (baseX2 - textMarginHalf < 100) {
                baseX2 = textMarginHalf + 100;
            }
            baseX1 = textMarginHalf;
        }
        if (baseX2 + textMarginHalf > mViewWidth) {
            baseX2 = mViewWidth - textMarginHalf;
            if (baseX2 - baseX1 < 100) {
                baseX1 = baseX2 - 100;
            }
        }
        // If the labels are still closer than 100 px, both move outward by the same amount: 300
        // and 360 become 280 and 380.
        if (baseX2 - baseX1 < 100) {
            float more = (100 - (baseX2 - baseX1)) / 2;
            baseX1 -= more;
            baseX2 += more;
        }
        canvas.drawText(timeStrL, baseX1, CONTROL_TEXT_BASELINE, paint);
        canvas.drawText(timeStrR, baseX2, CONTROL_TEXT_BASELINE, paint);
    }

    private Paint setShadowPaint(Paint paint) {
        // Resets the caller's paint to a white or light-grey filled circle whose shadow sits
        // slightly left and below, in a darker shade of the base colour.
        paint.reset();
        paint.setColor(Utility.getIsNightMode() ? 0xffe0e0e0 : Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setShadowLayer(mShadowSize, -mShadowSize / 4f, mShadowSize / 2f, getDarkerColor(Utility.getIsNightMode() ? 0xffe0e0e0 : COLOR_CONTROL_EA));
        return paint;
    }

    /**
     * Raises HSV saturation by 0.1 and lowers brightness by 0.1 to darken a colour for the handle
     * shadow.
     */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] += 0.1f;
        hsv[2] -= 0.1f;
        return Color.HSVToColor(hsv);
    }

    private void drawTotalTimeText(Canvas canvas, Paint paint) {
        // Whole length of the selected window; the default -60 and 60 give "120s".
        String text = Math.round(mForwardSeconds - mBackwardSeconds) + "s";
        float textW = mPaint.measureText(text);
        float textX = (mViewWidth - textW) / 2;
        paint.setColor(Utility.getIsNightMode() ? Color.WHITE : Color.BLACK);
        paint.setTextSize(dip2px(12));
        canvas.drawText(text, textX, mTitleBaseLine, paint);
    }

    private void resetViewPaint() {
        if (mPaint != null) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(mTintColor);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private void drawFilesAndScales(Canvas canvas, Paint paint) {
        // With no files, neither the file bar nor the ruler ticks are drawn.
        if (mFlies == null || mFlies.isEmpty()) {
            return;
        }

        RemoteFileInfo redFile = mFlies.get(0);
        // The bar colour comes from mColorCapture for the first file, or green if none is set. The
        // bar is clipped to the view's width.
        paint.setColor(mColorCapture != null ? mColorCapture.getColorByFile(redFile) : Color.GREEN);
        Calendar redFileStartTime = redFile.getFileStartTime();
        Calendar redFileEndTime = redFile.getFileEndTime();
        float startSeconds = transformDateToSeconds(redFileStartTime);
        float endSeconds = transformDateToSeconds(redFileEndTime);
        canvas.drawRect(
                getX(startSeconds) < 0 ? 0 : getX(startSeconds), SCALE_BASELINE - SCALE_HEIGIHT + dip2px(1),
                getX(endSeconds) > mViewWidth ? mViewWidth : getX(endSeconds), SCALE_BASELINE, paint);

        paint.setStrokeWidth(2);
        paint.setColor(mTintColor);
        // Starts at the rounded left second. Positions are taken from the unrounded left edge, so
        // the ticks land on whole seconds as the ruler scrolls.
        final int leftSecond = Math.round(mLeftTimeInSeconds);
        for (float i = leftSecond; i <= mRightTimeInSeconds; i += SCALE_UNIT) {
            // Ticks are drawn only from -3600 to 90000 seconds, the same bounds that scrolling
            // clamps the middle time to.
            if (i < -3600) continue;
            if (i > 360 * 250) continue;
            if (i % SCALE_UNIT != 0) continue;
            int color = !Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff424242;
            // Ticks inside the file's span take the tint colour; all others are grey.
            if (i >= startSeconds && i <= endSeconds) {
                color = mTintColor;
            }
            paint.setColor(color);
            float paddingL = (i - mLeftTimeInSeconds) * mSecondMargin;
            paint.setStrokeWidth(2);
            canvas.drawLine(paddingL, SCALE_BASELINE, paddingL, SCALE_BASELINE - SCALE_HEIGIHT, paint);
            // i starts as a whole number and steps by 1, so float % finds each tenth second
            // exactly.
            if (i % HIGH_SCALE_UNIT == 0) {
                paint.setStrokeWidth(3);
                canvas.drawLine(paddingL, SCALE_BASELINE, paddingL, SCALE_BASELINE - SCALE_HEIGIHT * 2, paint);
            }
        }
    }

    /**
     * @param isIn true 时同时将 calendar 设为 mDateToSet
     */
    public void setTimeOnPickStart(Calendar calendar, boolean isIn) {
        // Places the window for a given time. When the first file is shorter than 120 s the window
        // covers the whole file; otherwise a 120 s window is centred on the time and pushed back
        // inside the file. The result is reported through onTimeRangeSelected.
        if (calendar == null) {
            return;
        }
        if (isIn) {
            // When isIn is false the reference day stays as it is, and the time is measured
            // against the existing one.
            mDateToSet = calendar;
        }
        if (mFlies != null && !mFlies.isEmpty()) {
            RemoteFileInfo currentFile = mFlies.get(0);
            if (currentFile == null) {
                BCLog.e("DownLoadPicker", "setTimeOnPickStart: file is null");
                return;
            }
            Calendar fileStartTime = currentFile.getFileStartTime();
            Calendar fileEndTime = currentFile.getFileEndTime();
            float startSecond = transformDateToSeconds(fileStartTime);
            float endSecond = transformDateToSeconds(fileEndTime);
            // Short file: a file from 100 to 150 s gives middle 125, forward 25 and backward -25.
            if (endSecond - startSecond < MAX_DURATION * 2) {
                mMiddleTimeInSeconds = (startSecond + endSecond) / 2;
                mForwardSeconds = (endSecond - startSecond) / 2;
                mBackwardSeconds = -mForwardSeconds;
            } else {
                mBackwardSeconds = -MAX_DURATION;
                mForwardSeconds = MAX_DURATION;
                float currentSecond = transformDateToSeconds(calendar);
                mMiddleTimeInSeconds = currentSecond;
                if (currentSecond + mForwardSeconds > endSecond) {
                    mMiddleTimeInSeconds = endSecond - mForwardSeconds;
                } else if (currentSecond + mBackwardSeconds < startSecond) {
                    mMiddleTimeInSeconds = startSecond + mForwardSeconds;
                }
            }
        } else {
            // With no files the time is only centred, with no clamping and the half-widths left
            // unchanged.
            mMiddleTimeInSeconds = transformDateToSeconds(calendar);
        }
        calculateValues();
        if (mListener != null) {
            mListener.onTimeRangeSelected(translateSecondsTimeToDate(mMiddleTimeInSeconds + mBackwardSeconds), translateSecondsTimeToDate(mMiddleTimeInSeconds + mForwardSeconds));
        }
    }

    public void setCurrentPlayTime(Calendar currentTime) {
        if (currentTime == null) {
            return ;
        }
        // Measured against the reference day, so a play time on the following day lands past
        // 86400.
        mPlayTime = transformDateToSeconds(currentTime);
        invalidate();
    }

    // 将时间转化为秒为单位的时间点
    private float transformDateToSeconds(Calendar calendar) {
        // A null Calendar maps to second 0, midnight of the reference day.
        if (calendar == null) {
            return 0;
        }

        float dateNum = 0;
        if (mDateToSet != null) {
            // Whole-day difference from the reference day, added as 86400 s per day. The next
            // day's 00:00:30 gives 86430, and with no reference day the offset is 0.
            dateNum = differentDays(mDateToSet, calendar);
        }

        int second = calendar.get(Calendar.SECOND);
        int minute = calendar.get(Calendar.MINUTE) * 60;
        int hour = calendar.get(Calendar.HOUR_OF_DAY) * 3600;
        float milliSecond = calendar.get(Calendar.MILLISECOND) / 1000.f;
        return second + minute + hour + dateNum * 24 * 60 * 60 + milliSecond;
    }

    // 设置视频资源
    public void setFilesInfo(List<RemoteFileInfo> list, Calendar calendar) {
        // The list is copied so changes to the caller's list later are not seen; a null list
        // throws. The window is not moved here, only redrawn.
        mDateToSet = calendar;
        mFlies = new ArrayList<>(list);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is ignored; every event returns true so the view keeps getting the
        // rest of the gesture.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onBeginSelectTimeRange();
                }
                downMillis = System.currentTimeMillis();
                lastX = event.getX();
                downX = event.getX();
                // Screen x of both handles, the same mapping as getX.
                float leftX = (mMiddleTimeInSeconds + mBackwardSeconds - mLeftTimeInSeconds) * mSecondMargin;
                float rightX = (mMiddleTimeInSeconds + mForwardSeconds - mLeftTimeInSeconds) * mSecondMargin;
                // The left handle's hit area reaches mPullrodWidth further left and starts at the
                // top of the circle. With leftX 200, radius 14 and width 40 it covers x 146 to
                // 214.
                if (lastX > leftX - mPullrodWidth - mCircleRadius && lastX < leftX + mCircleRadius && event.getY() > (CONTROL_BASELINE - mCircleRadius)) {
                    scrollType = PULLP_ROD_LEFT;
                } else if (lastX > rightX - mCircleRadius && lastX < rightX + mPullrodWidth + mCircleRadius && event.getY() > (CONTROL_BASELINE - mCircleRadius)){
                    scrollType = PULL_ROD_RIGHT;
                } else {
                    scrollType = SCROLL_SCALE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX is updated before the no-files return, so each move measures only from the
                // previous event.
                float moveDistance = event.getX() - lastX;
                lastX = event.getX();
                if (mFlies == null || mFlies.isEmpty()) {
                    return true;
                }
                RemoteFileInfo currentPlayFile = mFlies.get(0);
                Calendar endDate = currentPlayFile.getFileEndTime();
                Calendar beginDate = currentPlayFile.getFileStartTime();
                if (scrollType == SCROLL_SCALE) {
                    // Scroll moves in the first 80 ms after the down event are ignored.
                    if (System.currentTimeMillis() - downMillis < 80) {
                        return true;
                    }
                    // The content follows the finger: 13.5 px to the right at 6.75 px/s moves the
                    // middle 2 s earlier.
                    float moveSeconds = moveDistance / mSecondMargin;
                    float movedTime = mMiddleTimeInSeconds - moveSeconds;
                    // A move is rejected only when it would push the window past the file's end,
                    // or before its start, in that same direction.
                    if (transformDateToSeconds(endDate) < movedTime + mForwardSeconds && moveSeconds < 0
                            || transformDateToSeconds(beginDate) > movedTime + mBackwardSeconds && moveSeconds > 0) {
                        return true;
                    }
                    mMiddleTimeInSeconds = mMiddleTimeInSeconds - moveSeconds;
                    // The middle is kept between -3600 and 90000 seconds, the range in which ticks
                    // are drawn.
                    mMiddleTimeInSeconds = mMiddleTimeInSeconds > 360 * 250 ? 360 * 250 : mMiddleTimeInSeconds;
                    mMiddleTimeInSeconds = mMiddleTimeInSeconds < -3600 ? -3600 : mMiddleTimeInSeconds;
                } else {
                    if (scrollType == PULLP_ROD_LEFT) {
                        // A true result means the handle hit the file bound and the move was
                        // dropped, so no onSelectingTimeRange is sent.
                        if (pullRodLeft(moveDistance, beginDate)) {
                            return true;
                        }
                    } else {
                        if (pullRodRight(moveDistance, endDate)) {
                            return true;
                        }
                    }
                }
                Calendar leftTime = translateSecondsTimeToDate(mMiddleTimeInSeconds + mBackwardSeconds);
                Calendar rightTime = translateSecondsTimeToDate(mMiddleTimeInSeconds + mForwardSeconds);
                if (mListener != null) {
                    // 正在选择刻度时需要返回左右选择刻度的时间
                    mListener.onSelectingTimeRange(leftTime, rightTime);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap lasts under 300 ms and moves under 10 px. It sets the play time if the
                // touch falls inside the selected window; a tap outside does nothing.
                if (System.currentTimeMillis() - downMillis < 300 && Math.abs(downX - event.getX()) < 10) {
                    // Turns the touch x back into seconds, the inverse of getX.
                    float confirmMaxSeconds = mLeftTimeInSeconds +event.getX() / mSecondMargin;
                    if (!(confirmMaxSeconds < mMiddleTimeInSeconds + mBackwardSeconds)
                        && !(confirmMaxSeconds > mMiddleTimeInSeconds + mForwardSeconds)) {
                        mPlayTime = confirmMaxSeconds;
                        // 点击确认时间
                        if (mListener != null) {
                            mListener.onResetPlayTime(translateSecondsTimeToDate(confirmMaxSeconds));
                        }
                    }
                } else {
                    // The end of a drag or scroll confirms the current window.
                    if (mListener != null) {
                        // 确认选择刻度时间
                        Calendar calendarStart = translateSecondsTimeToDate(mMiddleTimeInSeconds + mBackwardSeconds);
                        Calendar calendarEnd = translateSecondsTimeToDate(mMiddleTimeInSeconds + mForwardSeconds);
                        mListener.onTimeRangeSelected(calendarStart, calendarEnd);
                    }
                }
                break;
            // A cancelled or outside gesture also reports the current window, so listeners never
            // stay in the selecting state.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (mListener != null) {
                    Calendar calendarStart = translateSecondsTimeToDate(mMiddleTimeInSeconds + mBackwardSeconds);
                    Calendar calendarEnd = translateSecondsTimeToDate(mMiddleTimeInSeconds + mForwardSeconds);
                    mListener.onTimeRangeSelected(calendarStart, calendarEnd);
                }
                break;
            default:
                break;
        }
        // After every event the visible range is recalculated from the middle and the view is
        // redrawn.
        calculateValues();
        invalidate();
        return true;
    }

    private boolean pullRodRight(float moveDistance, Calendar endDate) {
        // Widens both halves by the finger's seconds and shifts the middle by the same amount. The
        // left edge stays where it is and the right edge moves twice the finger distance:
        // half-width 30 with 2 s of drag gives half-width 32 and the middle plus 2.
        float currentForwardSeconds = mForwardSeconds + moveDistance / mSecondMargin;
        float movedMiddleTime = mMiddleTimeInSeconds + moveDistance / mSecondMargin;
        // When widening would pass the file end, the move is halved and retried until it is 2 px
        // or less. Then true is returned and the move is dropped.
        if (transformDateToSeconds(endDate) < movedMiddleTime + currentForwardSeconds
                && currentForwardSeconds > mForwardSeconds) {
            if (moveDistance > 2) {
                return pullRodRight(moveDistance / 2, endDate);
            }
            return true;
        } else if (currentForwardSeconds <= MAX_DURATION && currentForwardSeconds >= MIN_DURATION) {
            mForwardSeconds = currentForwardSeconds;
            mBackwardSeconds = -currentForwardSeconds;
            mMiddleTimeInSeconds = movedMiddleTime;
        }
        return false;
    }

    private boolean pullRodLeft(float moveDistance, Calendar beginDate) {
        // Mirror of pullRodRight: the right edge stays fixed and the left edge moves twice the
        // finger distance, kept inside the file start and the 3 to 60 second limits.
        float currentBackwardSeconds = mBackwardSeconds + moveDistance / mSecondMargin;
        float movedLeftTime = mMiddleTimeInSeconds + moveDistance / mSecondMargin;
        if (transformDateToSeconds(beginDate) > movedLeftTime + currentBackwardSeconds
                && currentBackwardSeconds < mBackwardSeconds) {
            // Halving applies only to leftward moves larger than 2 px, which are the ones that
            // widen the window.
            if (moveDistance < -2) {
                return pullRodLeft(moveDistance / 2, beginDate);
            }
            return true;
        } else if (currentBackwardSeconds >= -MAX_DURATION && currentBackwardSeconds <= -MIN_DURATION) {
            mBackwardSeconds = currentBackwardSeconds;
            mForwardSeconds = -currentBackwardSeconds;
            mMiddleTimeInSeconds = movedLeftTime;
        }
        return false;
    }

    // 转换秒到具体时间
    private Calendar translateSecondsTimeToDate(float timeSeconds) {
        // Rounds to whole seconds and builds the date on a clone of the reference day, or on today
        // if there is none.
        int wholeSeconds = Math.round(timeSeconds);
        Calendar currentTime = mDateToSet == null ? Calendar.getInstance() : (Calendar)mDateToSet.clone();
        // Only one day of overflow is moved into the date: -10 becomes 23:59:50 of the day before,
        // and 86410 becomes 00:00:10 of the next day.
        if (wholeSeconds < 0) {
            currentTime.add(Calendar.DATE, -1);
            wholeSeconds += 24 * 60 * 60;
        } else if (wholeSeconds >= 24 * 60 * 60) {
            currentTime.add(Calendar.DATE, 1);
            wholeSeconds -= 24 * 60 * 60;
        }
        // Splits seconds into clock fields: 3725 gives 1:02:05.
        int hour = wholeSeconds / 3600;
        int minute = wholeSeconds % 3600 / 60;
        int second = wholeSeconds % 3600 % 60;
        currentTime.set(Calendar.MILLISECOND, 0);
        currentTime.set(Calendar.HOUR_OF_DAY, hour);
        currentTime.set(Calendar.MINUTE, minute);
        currentTime.set(Calendar.SECOND, second);
        currentTime.set(Calendar.MILLISECOND, 0);
        // The result is held between the first file's start and end times, so every reported time
        // lies inside that file.
        RemoteFileInfo remoteFileInfo = mFlies == null || mFlies.isEmpty() ? null : mFlies.get(0);
        if (remoteFileInfo != null) {
            if (currentTime.getTimeInMillis() < remoteFileInfo.getFileStartTime().getTimeInMillis()) {
                currentTime.setTimeInMillis(remoteFileInfo.getFileStartTime().getTimeInMillis());
            }
            if (currentTime.getTimeInMillis() > remoteFileInfo.getFileEndTime().getTimeInMillis()) {
                currentTime.setTimeInMillis(remoteFileInfo.getFileEndTime().getTimeInMillis());
            }
        }
        return currentTime;
    }

    private float dip2px(float dpValue) {
        // Multiplies by the screen density and adds 0.5, returning a float: 5dp at density 3 gives
        // 15.5.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }


    // 将不同天数的时间向较大的那个上转
    private int differentDays(Calendar startCalendar, Calendar endCalendar) {
        // Day difference from DAY_OF_YEAR. When the years differ, the length of the earlier year
        // is added to the later date's day. From 31 December 2023 (day 365) to 1 January 2024, day
        // 1 becomes 366, giving 1.
        if (startCalendar == null || endCalendar == null) {
            return 0;
        }
        int sday = startCalendar.get(Calendar.DAY_OF_YEAR);
        int eday = endCalendar.get(Calendar.DAY_OF_YEAR);

        int sYear = startCalendar.get(Calendar.YEAR);
        int eYear = endCalendar.get(Calendar.YEAR);
        if (sYear != eYear) {
            int year = sYear > eYear ? eYear : sYear;
            int day = 365;
            // Gregorian leap-year rule: divisible by 4 and not by 100, or divisible by 400.
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                day = 366;

            }
            if (sYear > eYear) sday += day;
            else eday += day;
        }

        int result = eday - sday;
        return result;
    }

    /**
     * Maps seconds to pixels: with left 3520 and 6.75 px/s, second 3600 lands at x 540.
     */
    private float getX(float second) {
        return (second - mLeftTimeInSeconds) * mSecondMargin;
    }

    public void setColorCapture(TimeSeeker.ColorCapture colorCapture) {
        mColorCapture = colorCapture;
    }

    /**
     * onBeginSelectTimeRange fires on touch down and onSelectingTimeRange on moves.
     * onTimeRangeSelected fires on release, cancel or setTimeOnPickStart. onResetPlayTime fires on
     * a tap inside the window.
     */
    public interface OnStatusChangeListener{
        void onResetPlayTime(Calendar calendar);
        void onSelectingTimeRange(Calendar start, Calendar end);
        void onTimeRangeSelected(Calendar start, Calendar end);
        void onBeginSelectTimeRange();
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        mListener = listener;
    }

}
