/*
 * Draws a one-day time-range selector: a horizontal track with a highlighted span, an optional bar
 * for each cloud video's time of day, two rollers at the span's ends, and HH:mm:ss labels under
 * them. Begin and end are kept as progress values on a 0 to mMaxProgress scale, which is 100 by
 * default. onDraw clamps them, lays out the rows from the measured height, and turns them into
 * epoch millis on the date held in selectedDay. onTouchEvent hit-tests against the positions left
 * by the last draw, then drags one roller or the whole span, redrawing and notifying the listener
 * with the times onDraw last computed.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeRangeSliderBar extends View{
    /**
     * Smallest allowed span, in hours; a drag that would make the span this short or shorter is
     * rejected. With a max of 100 this is 2 / 24 * 100 ≈ 8.33 progress units.
     */
    public static final float MIN_HOUR_RANGE = 2f;//Two hours
    public static final int BAR_HEIGHT = (int)Utility.dip2px(60);
    /* 当前进度条的颜色 */
    private int mFutureProgressColor;
    /* 进度条的画笔 */
    private Paint mPaint;
    /**
     * Epoch millis of the begin and end times, rebuilt in each onDraw from the progress values and
     * the date in selectedDay, and passed to the listener.
     */
    private long startTimeMillis;
    private long endTimeMillis;

    /*选择区域按钮和进度条之间的空隙 */
    private float BALL_PADDING_SIZE;
    /**
     * Span ends in progress units; onDraw clamps begin to 0..mMaxProgress and end to 0..100.
     */
    private float mBeginProgress;
    private float mEndProgress;

    /* 进度条最大值 */
    private float mMaxProgress;
    /* 进度条高 */
    public static final int PROGRESS_LINE_HEIGHT = (int)Utility.dip2px(3);
    /* 选取开始按钮的顶 */
    private int mBallTop;
    /* 选取开始按钮的底 */
    private int mBallBottom;
    /* 是不是正在拖开始按钮 */
    private boolean mIsLeftBallRolling;
    /* 是不是正在拖结束按钮 */
    private boolean mIsRightBallRolling;
    /* 是否选择一段区域 */
    private boolean mIsSelectedZoneRolling;

    /* 鼠标按下的位置 */
    private float mActionDownX;
    /* 开始按钮按下的时候的进度，Progress为单位 */
    private float mLeftBallActionDownProgress;
    /* 结束按钮按下的时候的进度，Progress为单位 */
    private float mRightBallActionDownProgress;

    /* 拖拽按钮的高和宽 */
    public int mRollerHeight;
    /* 拖拽按钮的图片 */
    private Bitmap mRollerBgBitmap;
    /* 拖拽按钮的图片 id*/
    private int mRollerRes;

    /* 设置拖拽按钮的类型，图片型/白色圆形按钮 */
    private int mRollerStyle;

    /**
     * Values for mRollerStyle: white circles with a shadow, or the bitmap from mRollerRes.
     * DRAWABLE_RES_MODE is 0, so a new view starts in bitmap mode.
     */
    public static final int WHITE_BALL_MODE = 1;
    public static final int DRAWABLE_RES_MODE = 0;

    private int shadowColor;

    /**
     * Works in HSV: saturation goes up by 0.1 and value (brightness) goes down by 0.1, giving the
     * shadow color for the white rollers.
     */
    public static int getDarkerColor(int color)
    {
        float[] f=new float[3];
        Color.colorToHSV(color, f);
        f[1] += 0.1f;
        f[2] -= 0.1f;
        return Color.HSVToColor(f);
    }

    /**
     * Carries the chosen date; onDraw overwrites only hour, minute and second, so the day set
     * through setSelectedDay flows into startTimeMillis and endTimeMillis.
     */
    private final Calendar selectedDay = Calendar.getInstance();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private final Rect textRect = new Rect();
    /*设置拖拽按钮的类型*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface RollerStyle {
    }

    /**
     * Videos drawn as bars above the track, each placed by its local time of day only.
     */
    private List<CloudVideoInfo> mVideoList;
    /**
     * Fill for the band above the selected span; it is built on the first draw and then reused.
     */
    private LinearGradient mVideoRectShader;

    /**
     * Replaces the list and schedules a redraw; a null or empty list draws no video bars.
     */
    public void setFiles(List<CloudVideoInfo> list) {
        mVideoList = list;
        invalidate();
    }

    /**
     * onProgressChanged receives epoch millis for begin and end, not progress values.
     */
    public interface OnSeekBarChangeListener {
        /**
         * 进度改变后的监听事件
         */
        void onProgressChanged(TimeRangeSliderBar seekBar, long beginProgress, long endProgress);

        /**
         * 开始拖动进度监听事件
         */
        void onStartTrackingTouch(TimeRangeSliderBar seekBar);

        /**
         * 停止拖动进度监听事件
         */
        void onStopTrackingTouch(TimeRangeSliderBar seekBar);
    }
    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    /**
     * Shared by every constructor: it sets the roller size, a max of 100, the colors and the
     * roller image. The white rollers' shadow comes from Paint.setShadowLayer, which needs
     * software rendering for shapes on older Android versions.
     */
    private void init() {
        this.mRollerHeight = (int)Utility.dip2px(28);
        this.mMaxProgress = 100;
        this.mFutureProgressColor = getResources().getColor(R.color.gray_4);
        this.mRollerRes = R.drawable.wheel_selected;
        /* 设置阴影。 */
        shadowColor = Utility.getResColor(R.color.gray_4);

        this.BALL_PADDING_SIZE = Utility.dip2px(2);
        this.mPaint = new Paint();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public TimeRangeSliderBar(Context context) {
        super(context);
        init();
    }

    public TimeRangeSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeRangeSliderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    /**
     * AT_MOST caps the height at BAR_HEIGHT (60dp), UNSPECIFIED uses BAR_HEIGHT, and EXACTLY keeps
     * the given size; the width comes from the default measurement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        switch (height) {
            case MeasureSpec.AT_MOST:
                size = Math.min(BAR_HEIGHT, size);
                break;
            case MeasureSpec.UNSPECIFIED:
                size = BAR_HEIGHT;
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                size = 0;
                break;
        }
        setMeasuredDimension(getMeasuredWidth(), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is decoded on the first draw in bitmap mode and then kept, so a later
        // setRollerRes does not replace an already decoded image.
        if (this.mRollerBgBitmap == null && mRollerStyle == DRAWABLE_RES_MODE) {
            this.mRollerBgBitmap = BitmapFactory.decodeResource(this.getResources(), this.mRollerRes);
        }

        if (this.mBeginProgress < 0) {
            this.mBeginProgress = 0;
        }
        else if (this.mBeginProgress > this.mMaxProgress){
            this.mBeginProgress = this.mMaxProgress;
        }

        // End is clamped to 0..100 rather than to mMaxProgress.
        if(this.mEndProgress < 0) {
            this.mEndProgress = 0;
        }
        else if (this.mEndProgress > 100) {
            this.mEndProgress = 100;
        }

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // Before the first layout, nothing is drawn and the millis times are not recomputed.
        if (width == 0 || height == 0) {
            return;
        }

        int textSize = Utility.sp2px(10);
        int shadolwW = (int) Utility.dip2px(3);
        int shadolwYOffset = shadolwW / 2;
        //加个空隙，防止滑块被切掉
        mBallTop = height - this.mRollerHeight - shadolwYOffset - textSize;
        mBallBottom = height - shadolwYOffset - textSize;

        Rect progressRect;
        // The track line sits vertically centered in the roller band.
        int progressTop = mBallTop + (this.mRollerHeight - PROGRESS_LINE_HEIGHT) / 2;
        int progressBottom = progressTop + PROGRESS_LINE_HEIGHT;
        //draw big progress rect
        progressRect = new Rect(0, progressTop, width, progressBottom);
        this.mPaint.setColor(this.mFutureProgressColor);

        canvas.drawRect(progressRect, this.mPaint);
        // Selected segment, two thirds of the track's thickness, scaled over the full width, while
        // the rollers are scaled over width minus mRollerHeight.
        progressRect = new Rect(
                (int)(this.mBeginProgress / (this.mMaxProgress * 1.0f) * width),
                progressTop,
                (int)(this.mEndProgress / (this.mMaxProgress * 1.0f) * width),
                progressTop + PROGRESS_LINE_HEIGHT * 2 / 3);
        this.mPaint.setColor(getResources().getColor(R.color.b_6));
        // draw selected progress rect
        canvas.drawRect(progressRect, this.mPaint);

        if(mVideoList != null && mVideoList.size() > 0)
        {
            for (CloudVideoInfo info: mVideoList)
            {
                Long create = info.createdAt;
                Long end = info.createdAt + info.duration;
                Calendar createTime = Utility.getLocalTime(create);
                Calendar endTime = Utility.getLocalTime(end);
                // Seconds of the day are scaled over the roller travel and divided by 86400 below,
                // with half a roller added, so the bars line up with roller centers. For width
                // 400, roller 28 and a 12:00:00 start: 372 * 43200 / 86400 = 186, plus 14 gives
                // 200.
                float rollerXStart = this.getRollerMoveXRange() *
                        (int) (createTime.get(Calendar.HOUR_OF_DAY) * 3600 + createTime.get(Calendar.MINUTE) * 60 + createTime.get(Calendar.SECOND));
                float rollerXEnd = this.getRollerMoveXRange() *
                        (int) (endTime.get(Calendar.HOUR_OF_DAY) * 3600 + endTime.get(Calendar.MINUTE) * 60 + endTime.get(Calendar.SECOND));

                int rollerXOffsetStart = 3600 * 24;
                int videoStartX = (int) (rollerXStart/rollerXOffsetStart) + mRollerHeight / 2;
                int videoEndX = (int) (rollerXEnd/rollerXOffsetStart) + mRollerHeight / 2;

                // Keeps each bar at least 2 px wide, including when the end time of day falls at
                // or before the start, for example past midnight.
                videoEndX = videoEndX > videoStartX ? videoEndX : videoStartX + 2;

                Rect videoRect = new Rect(videoStartX, 0, videoEndX, progressTop);

                mPaint.setColor(getResources().getColor(R.color.b_6));

                Log.d(this.getClass().getName(), "test (onDraw) --- videoStartX = " + videoStartX + ";  videoEndX = " + videoEndX);
                canvas.drawRect(videoRect, mPaint);
            }
        }

        int rollerYStart = mBallTop;
        int rollerXmoveRange = width - mRollerHeight;
        // Roller left edges travel over width minus mRollerHeight so both rollers stay inside the
        // view. For example, progress 50 of 100 on width 400 with roller 28 gives a left edge of
        // 186 and a center of 200.
        int rollerXStart = (int) (this.mBeginProgress * rollerXmoveRange / this.mMaxProgress);
        int rollerXEnd = (int) (this.mEndProgress * rollerXmoveRange / this.mMaxProgress);


        int videoStartX = rollerXStart + mRollerHeight / 2;
        int videoStartY = rollerYStart + mRollerHeight / 2;
        int videoEndX = rollerXEnd + mRollerHeight / 2;

        int top = 0;
        int bottom = top + progressTop;

        // Start and end x are equal, so the gradient changes only vertically, from transparent at
        // the top to a light tint at the track, whatever x it was built with.
        if (mVideoRectShader == null) {
            mVideoRectShader = new LinearGradient((float) videoStartX, 0, (float) videoStartX,
                    progressTop, Color.parseColor("#000E6AFF"), Color.parseColor("#330E6AFF"),
                    Shader.TileMode.CLAMP);
        }
        mPaint.setShader(mVideoRectShader);
        Rect wheelRect = new Rect(videoStartX, top, videoEndX, bottom);
        canvas.drawRect(wheelRect, mPaint);
        // Reset drops the shader so it does not tint the rollers and labels drawn next.
        mPaint.reset();

        // White mode centers circles on the span ends; bitmap mode draws the image in a
        // roller-sized square whose left edge is at the end position.
        if (mRollerStyle == WHITE_BALL_MODE) {
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
            mPaint.setShadowLayer(shadolwW, -shadolwW / 4, shadolwYOffset, getDarkerColor(shadowColor));

            canvas.drawCircle((float) videoStartX, (float) videoStartY, (float) (mRollerHeight / 2), mPaint);
            canvas.drawCircle((float) videoEndX, (float) videoStartY, (float) (mRollerHeight / 2), mPaint);
        } else {
            //draw bitmap roller
            RectF rect = new RectF(rollerXStart, rollerYStart, rollerXStart + mRollerHeight, rollerYStart + mRollerHeight);
            canvas.drawBitmap(mRollerBgBitmap, null, rect, mPaint);
            rect = new RectF(rollerXEnd, rollerYStart, rollerXEnd + mRollerHeight, rollerYStart + mRollerHeight);
            canvas.drawBitmap(mRollerBgBitmap, null, rect, mPaint);
        }

        mPaint.reset();
        mPaint.setColor(Utility.getResColor(R.color.font_primary));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);

        int beginHour;
        int mm;
        int s;
        int hourOfDays = 24 * 60 * 60;  //24 H
        // Progress is read on a 0..100 scale as a fraction of 86400 seconds: 25 gives 21600 s,
        // which is 06:00:00.
        int secondsOfRangeBeginTime = (int) (this.mBeginProgress * hourOfDays / 100f);
        int minutesBeginTime = secondsOfRangeBeginTime / 60;
        beginHour = minutesBeginTime / 60;
        mm = minutesBeginTime % 60;
        s = secondsOfRangeBeginTime % 60;

        // Only the time fields change here; the date stays as setSelectedDay left it.
        selectedDay.set(Calendar.HOUR_OF_DAY, beginHour);
        selectedDay.set(Calendar.MINUTE, mm);
        selectedDay.set(Calendar.SECOND, s);
        startTimeMillis = selectedDay.getTimeInMillis();

        String beginTime = timeFormat.format(selectedDay.getTime());

        //end time stamp
        int endHour;
        int endMm;
        int endS;
        int secondsOfRangeEndTime = (int) (this.mEndProgress * hourOfDays / 100f);
        int minutesEndTime = secondsOfRangeEndTime / 60;
        endHour = minutesEndTime / 60;
        endMm = minutesEndTime % 60;
        endS = secondsOfRangeEndTime % 60;
        // Progress 100 gives 86400 s, which would show 00:00:00; it is shown as 23:59:59 instead.
        if (secondsOfRangeEndTime == 24 * 60 * 60) {
            endHour = 23;
            endMm = 59;
            endS = 59;
        }

        selectedDay.set(Calendar.HOUR_OF_DAY, endHour);
        selectedDay.set(Calendar.MINUTE, endMm);
        selectedDay.set(Calendar.SECOND, endS);
        endTimeMillis = selectedDay.getTimeInMillis();

        String endTime = timeFormat.format(selectedDay.getTime());

        // Both labels use the begin text's width, since both follow the same HH:mm:ss pattern.
        // Each label is centered under its roller, then begin is kept at x ≥ 0 and end's right
        // edge at ≤ width.
        mPaint.getTextBounds(beginTime, 0, beginTime.length(), textRect);
        int startTextX = videoStartX - textRect.width() / 2;
        int endTextX = videoEndX - textRect.width() / 2;
        startTextX = startTextX < 0 ? 0 : startTextX;
        endTextX = textRect.width() + endTextX > width ? width - textRect.width() : endTextX;

        // Baseline 2 px above the bottom, inside the text row reserved by the layout.
        canvas.drawText(beginTime, startTextX, height - 2, mPaint);
        canvas.drawText(endTime, endTextX, height - 2, mPaint);

        mPaint.reset();
    }

    /**
     * False by default, so touches are consumed but ignored until setTouchEnable(true).
     */
    private boolean isTouchEnable;

    public void setTouchEnable(boolean isTouchEnable) {
        this.isTouchEnable = isTouchEnable;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while disabled still takes the whole gesture, so views beneath never get
        // it.
        if (!isTouchEnable) {
            return true;
        } else {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // These hit tests use mBallTop and mBallBottom from the last draw. If both rollers
                // cover the point, the left one wins in ACTION_MOVE.
                this.mIsLeftBallRolling = this.isLeftRollerTouched(event.getX(),
                        event.getY());
                this.mIsRightBallRolling = this.isRightRollerTouched(event.getX(),
                        event.getY());
                this.mIsSelectedZoneRolling = isSelectZoneTouched(event.getX(), event.getY());
                // Returning false on DOWN declines the gesture, so its MOVE and UP events never
                // reach this view.
                if (!this.mIsLeftBallRolling && !this.mIsRightBallRolling && !mIsSelectedZoneRolling) {
                    return false;
                } else {
                    // Positions at DOWN are stored so each MOVE recomputes from the gesture's
                    // start instead of adding up small steps.
                    this.mActionDownX = event.getX();
                    this.mLeftBallActionDownProgress = this.mBeginProgress;
                    this.mRightBallActionDownProgress = this.mEndProgress;

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentRollerCenterX = event.getX();

                if (this.mIsLeftBallRolling) {
                    // The pixel offset is converted to progress over the roller travel; with
                    // travel 372 and max 100, a drag of +93 px adds 25.
                    float leftProgress = this.mLeftBallActionDownProgress
                            + (currentRollerCenterX - this.mActionDownX)
                            / this.getRollerMoveXRange() * this.mMaxProgress;

                    if (leftProgress < 0) {
                        leftProgress = 0;
                    }

                    if (leftProgress > this.mMaxProgress) {
                        leftProgress = this.mMaxProgress;
                    }

                    // Rejects a span of MIN_HOUR_RANGE or less; break leaves the switch, skipping
                    // notifyProgressChanged, so the roller stays at its last accepted spot.
                    if (this.mEndProgress - leftProgress <= MIN_HOUR_RANGE / 24.0f * this.mMaxProgress) {
                        break;
                    }
                    this.mBeginProgress = leftProgress;

                    invalidate();
                } else if (this.mIsRightBallRolling) {
                    float rightProgress = this.mRightBallActionDownProgress
                            + (currentRollerCenterX - this.mActionDownX)
                            / this.getRollerMoveXRange() * this.mMaxProgress;

                    if (rightProgress < 0) {
                        rightProgress = 0;
                    }
                    if (rightProgress > this.mMaxProgress) {
                        rightProgress = this.mMaxProgress;
                    }

                    //end time before begin time 2hour
                    if (rightProgress - this.mBeginProgress <= MIN_HOUR_RANGE / 24 * this.mMaxProgress) {
                        break;
                    }
                    this.mEndProgress = rightProgress;

                    Log.d(this.getClass().getName(), "test (onTouchEvent) --- mEndProgress = " + this.mEndProgress);

                    invalidate();
                } else if (mIsSelectedZoneRolling) {
                    float moveX = currentRollerCenterX - this.mActionDownX;  // 获取移动的距离
                    float moveProgress = moveX / getRollerMoveXRange() * mMaxProgress;  // 把移动的距离转成进度
                    float endProgress = mRightBallActionDownProgress + moveProgress;
                    float beginProgress = mLeftBallActionDownProgress + moveProgress;

                    // Pushes the shifted span back inside 0..100 while keeping its width: begin 5
                    // and end 30 dragged by -10 give -5..20, then 0..25.
                    if (beginProgress < 0) {
                        endProgress -= beginProgress;
                        beginProgress = 0f;
                    }
                    if (endProgress > 100) {
                        beginProgress -= endProgress - 100;
                        endProgress = 100f;
                    }

                    //进度未发生改变
                    if (mBeginProgress == beginProgress && beginProgress == 0) {
                        break;
                    } else if (mEndProgress == endProgress && endProgress == 100) {
                        break;
                    }

                    mBeginProgress = beginProgress;
                    mEndProgress = endProgress;
                    invalidate();
                }
                // Sends the times computed by the last onDraw; the invalidate above only schedules
                // the draw that updates them.
                notifyProgressChanged();
                break;
            // Clears every drag flag so the next gesture starts with a fresh hit test.
            case MotionEvent.ACTION_UP:
                if (this.mIsLeftBallRolling) {
                    this.mIsLeftBallRolling = false;
                }
                if (this.mIsRightBallRolling) {
                    this.mIsRightBallRolling = false;
                }
                if (mIsSelectedZoneRolling) {
                    mIsSelectedZoneRolling = false;
                }

                invalidate();
                break;
        }

        return true;
        }
    }

    /**
     * Skipped when no listener is set or when the max is not positive.
     */
    private void notifyProgressChanged() {
        if (this.mMaxProgress > 0 && this.mOnSeekBarChangeListener != null) {
            this.mOnSeekBarChangeListener.onProgressChanged(this,
                    startTimeMillis, endTimeMillis);
        }
    }


    /* 拖拽按钮可移动的范围 */
    private float getRollerMoveXRange() {
        // Pixel range over which a roller's left edge moves.
        return this.getMeasuredWidth() - this.mRollerHeight;
    }

    /* 判断鼠标是否按到了开始按钮 */
    private boolean isLeftRollerTouched(float x, float y) {

        if (this.mBeginProgress < 0 || this.mBeginProgress > this.mMaxProgress) {
            return false;
        }

        // Despite its name, this is the roller's left edge. The hit box runs from
        // BALL_PADDING_SIZE left of it to its right edge; x bounds are exclusive and y bounds
        // inclusive.
        float rollerCenterX = this.mBeginProgress / this.mMaxProgress * this.getRollerMoveXRange();
        int rollerLeft = (int) (rollerCenterX - this.BALL_PADDING_SIZE);
        int rollerRight = (int) (rollerLeft + this.mRollerHeight + this.BALL_PADDING_SIZE);

        if (x > rollerLeft && x < rollerRight && y <= this.mBallBottom && y >= this.mBallTop) {
            return true;
        } else {
            return false;
        }
    }

    /* 判断鼠标是否按到了结束按钮 */
    private boolean isRightRollerTouched(float x, float y) {

        if (this.mEndProgress < 0 || this.mEndProgress > this.mMaxProgress) {
            return false;
        }

        // Same box as the begin roller, but at the end position.
        float rollerCenterX = this.mEndProgress / this.mMaxProgress * this.getRollerMoveXRange();
        int rollerLeft = (int) (rollerCenterX - this.BALL_PADDING_SIZE);
        int rollerRight = (int) (rollerLeft + this.mRollerHeight + this.BALL_PADDING_SIZE);

        if (x > rollerLeft && x < rollerRight && y <= this.mBallBottom && y >= this.mBallTop) {
            return true;
        } else {
            return false;
        }
    }

    /* 判断鼠标是否按到时间区域 */
    private boolean isSelectZoneTouched(float x, float y) {
        // The zone is the gap between the begin roller's right edge and the end roller's left
        // edge, at any height.
        int startX = (int) (mBeginProgress / mMaxProgress * getRollerMoveXRange()) + mRollerHeight;
        int endX = (int) (mEndProgress / mMaxProgress * getRollerMoveXRange());

        return x > startX && x < endX;
    }

    /**
     * 往左边的进度条画笔的颜色
     */
    public void setLeftProgressColor(int color) {
        this.mFutureProgressColor = color;
    }

    /**
     * Changes the scale for hit tests, drags and getters; the time conversion in onDraw and the
     * end clamp still use 100.
     */
    public void setMax(long max) {
        this.mMaxProgress = max;
    }

    public void setOnSeekBarChangeListener(
            OnSeekBarChangeListener onSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Not clamped here; onDraw clamps both values on the next draw.
     */
    public void setProgress(int progress, int endProgress) {
        this.mBeginProgress = progress;
        this.mEndProgress = endProgress;
        invalidate();
    }

    public void setRollerHeight(int rollerHeight) {
        this.mRollerHeight = rollerHeight;
    }

    public void setRollerRes(int rollerRes) {
        this.mRollerRes = rollerRes;
    }

    public void setRollerStyle(@RollerStyle int style) {
        this.mRollerStyle = style;
    }

    /**
     * No invalidate here; the value shows on the next draw.
     */
    public void setSecondProgress(float endProgress) {
        this.mEndProgress = endProgress;
    }

    /**
     * Only the date part matters, since onDraw overwrites hour, minute and second.
     */
    public void setSelectedDay(long selectedDay) {
        this.selectedDay.setTimeInMillis(selectedDay);
    }

    /**
     * Middle of the view plus half the track thickness.
     */
    public int getProgressViewBottom() {
        return this.getMeasuredHeight()/2 + PROGRESS_LINE_HEIGHT/2;
    }

    /**
     * Truncates: end 50 of 100 gives 12. Returns 24 when the max is not positive.
     */
    public int getEndHour() {
        int endHour = 24;
        if (this.mMaxProgress > 0) {
            endHour = (int) (this.mEndProgress / this.mMaxProgress * 24);
            endHour = endHour > 24 ? 24 : endHour;
            endHour = endHour < 0 ? 0 : endHour;
        }
        return endHour;
    }

    public float getProgress() {
        return this.mBeginProgress;
    }

    /**
     * Truncates in the same way: begin 30 of 100 gives 7. Returns 0 when the max is not positive.
     */
    public int getStartHour() {
        int beginHour = 0;
        if (this.mMaxProgress > 0) {
            beginHour = (int) (this.mBeginProgress / this.mMaxProgress * 24);
            beginHour = beginHour > 24 ? 24 : beginHour;
            beginHour = beginHour < 0 ? 0 : beginHour;
        }
        return beginHour;
    }
}
