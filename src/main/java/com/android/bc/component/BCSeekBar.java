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

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.media3.ui.TimeBar;

import com.bc.library.util.ViewUtils;
import com.mcu.bralerex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A more powerful SeekBar that can customize its progress line and roller icon.
 */
public class BCSeekBar extends View implements TimeBar{

    String TAG = "BCSeekBar";

    //----------------------supporting variables----------------------
    /*
    A) A SeekBar is made of 3 parts: a roller, past progress line and future progress line.
    Viewing from left to right, the past progress line is always on the left of the roller;
    the roller's X value can be adjusted by the touch event, while its Y value equals the center of the view;
    the progress line can be made up of graphics or just an entire color splice according to the related variables.

    C) Variable mProgressValue represents the position of the roller in the UI.
    The initial value is 0 and it will be adjusted according to the event triggered by user.

    D) Variable mMaxProgress represents the maximum scroll value of the roller in the UI, which can be customized but default is 100(%).
     */

    // --------- appearance variables ---------
    // The height of progress (past and future progress) line. Default is 5dp.
    public int PROGRESS_LINE_HEIGHT;
    // The color of the future progress line.
    private int mFutureProgressColor;
    // The height of roller when pressed.
    public int PRESSED_ROLLER_HEIGHT;
    // The height of roller when not pressed.
    public int mUnpressedRollerHeight;
    // If the seekbar require the roller icon magnifying when receiving the press event.
    private boolean mIsMagnifyWhenTouched = true;
    // The roller icon drawable resource.
    private int mRollerRes;

    // If the image is needed to display vertically.
    public boolean isVertical = false;
    // --------- supporting variables (about progress) ---------
    private float mMaxProgress = 100; // The maximum available progress.
    private float mMinProgress = 0; // The minimum available progress.
    private float mProgressValue; // The progress variable.
    private float mSecondProgress; // The cache ahead progress variable.
    private float mStartProgress; // The start progress variable.
    private float mStartX, mStartY; // The start touch position.
    private int mRollerStyle; // The roller icon style.
    private float mLastTimeProgress = -1; // the progress of playback the last time
    private boolean hasLastTimeProgress = false;
    // --------- supporting variables (about graphics) ---------
    private Paint mPaint;
    private boolean mIsOnTouch; // If it's pressing on the SeekBar.

    private @Nullable OnSeekBarChangeListener mOnSeekBarChangeListener; // A listener will listen to the progress changing.

    private boolean mIsNeedShadow = true;//阴影
    private int shadowColor = 0x33333333;//阴影颜色
    private boolean mIsNeedCorner = false;//是否需要圆角

    @Retention(RetentionPolicy.SOURCE)
    public @interface RollerStyle {
        /** The roller is the image of mRollerRes and always locate where seekbar progress is. */
        int STYLE_CURRENT_IMAGE = 0;
        /** The roller is a filled ball, and the progress lines are inset from both ends. */
        int STYLE_TWO_LINE = 1;
    }

    private boolean mIsGradientBackground = false;  //是否是渐变背景

    public static final int DRAWABLE_RES_MODE = 0;
    public static final int WHITE_BALL_MODE = 1;

    private Context context;

    public BCSeekBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BCSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BCSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        PROGRESS_LINE_HEIGHT = (int)ViewUtils.dip2px(5,getContext());
        PRESSED_ROLLER_HEIGHT = (int)ViewUtils.getResDimention(com.bc.library.R.dimen.player_seek_bar_height, getContext());
        mUnpressedRollerHeight = (int)ViewUtils.dip2px(15,getContext());
        mRollerRes = R.drawable.wheel_selected;
        mFutureProgressColor = ViewUtils.getResColor(R.color.fill_primary, getContext());
        mPaint = new Paint();
        // A software layer lets the shadow layer on the roller circle render. Hardware-accelerated
        // canvases on older API levels ignore shadow layers on shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int heightSize  = MeasureSpec.getSize(heightMeasureSpec);

		int heightMode  = MeasureSpec.getMode(heightMeasureSpec);

		int height = 0;

		switch (heightMode)
		{
			case MeasureSpec.AT_MOST:
				if(!isVertical)
				{
					// Horizontal AT_MOST height is capped at the pressed roller height, so a
					// magnified roller fits without taking extra space. The width comes from
					// super.onMeasure.
					height = Math.min(PRESSED_ROLLER_HEIGHT,heightSize);
				}else
				{
					height = heightSize;
				}
				break;
			case MeasureSpec.EXACTLY:
				height = heightSize;
				break;
			case MeasureSpec.UNSPECIFIED:
				// With no constraint, the bar takes exactly one pressed roller height.
				height = PRESSED_ROLLER_HEIGHT;
				break;
			default:
				height = 0;
				break;
		}

		setMeasuredDimension(getMeasuredWidth(), height);
	}

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(isVertical)
        {
            // Rotating by -90 degrees and shifting by the height lets the rest of this method draw
            // as if horizontal. mWidth and mHeight are swapped below to match.
            canvas.rotate(-90);
            canvas.translate(-getMeasuredHeight(),0);
        }
        super.onDraw(canvas);
        // Decoded once and then cached. A later setRollerRes does not replace a bitmap that has
        // already been decoded.
        if (mRollerBgBitmap == null && mRollerStyle == 0) {
            mRollerBgBitmap = BitmapFactory.decodeResource(getResources(), mRollerRes);
        }
        //1. Grab several vitals used for the roller and progress bar.
        if (mProgressValue<mMinProgress){
            mProgressValue = mMinProgress;
        }else if (mProgressValue>mMaxProgress){
            mProgressValue = mMaxProgress;
        }

        // The buffered progress is treated as a percentage of the width, 0 to 100, independent of
        // mMinProgress and mMaxProgress.
        if (mSecondProgress<0){
            mSecondProgress = 0;
        }else if (mSecondProgress>100){
            mSecondProgress = 100;
        }
        //2.1 Obtain the available module size. Note, different with the method getSuggestedMinimumXxx, the method getXxx (where Xxx represents Width or Height) finds out the actual size of the view on UI.
        if (isVertical){
            mWidth = getMeasuredHeight();
            mHeight = getMeasuredWidth();
        }else{
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
        }
        // Drawing is skipped until layout gives the view a size in both directions.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        // The desired width of roller of the seekbar
        int rollerWidth = (int)ViewUtils.dip2sp(3, getContext());

        //2.2 Obtain the base height of past and future progress line.
        int baseY = (mHeight-PROGRESS_LINE_HEIGHT)/2;
        int baseX = 0;

        float mCurrentProgressPercent = getPercent();

        int rollerCenterX = (int) (mWidth * mCurrentProgressPercent);
        if (mRollerStyle == RollerStyle.STYLE_TWO_LINE) {
            // In the two-line style the lines are inset by twice the roller width at each end.
            // Example: width 300 and roller width 9 clamp the center to 18..282.
            rollerCenterX = Math.min(Math.max(rollerCenterX, rollerWidth * 2), mWidth - rollerWidth * 2);
        }
        //3 Draw the past progress line. high level：mPastProgressRes bitmap > background color.
        //The past progress line is just the left of the roller and its range is from the left to the roller position.
        mPastProgressRect.set(mRollerStyle == RollerStyle.STYLE_TWO_LINE ? rollerWidth * 2 : baseX, baseY, rollerCenterX, baseY + PROGRESS_LINE_HEIGHT);
        if (mPastProgressRes != 0) {
            if (mPastProgressBitmap == null) {
                // Decoded once and cached, so a later resource change does not replace it.
                mPastProgressBitmap = BitmapFactory.decodeResource(getResources(), mPastProgressRes);
            }
            // Only the part of the bitmap matching the progress fraction is copied, so the image
            // is cropped rather than squeezed as the line grows.
            mPastSrcRect.set(mRollerStyle == RollerStyle.STYLE_TWO_LINE ? rollerWidth * 2 : 0, 0, (int) (mPastProgressBitmap.getWidth() * mCurrentProgressPercent), mPastProgressBitmap.getHeight());
            canvas.drawBitmap(mPastProgressBitmap, mPastSrcRect, mPastProgressRect, mPaint);
        } else if (!mIsGradientBackground) {
            mPaint.setColor(getResources().getColor(R.color.b_6));
            if (mIsNeedCorner){
                canvas.drawRoundRect(mPastProgressRect,ViewUtils.dip2px(5,getContext()),ViewUtils.dip2px(5,getContext()),mPaint);
            }else{
                canvas.drawRect(mPastProgressRect, mPaint);
            }
        }

        // Draw the future progress line. high level：mFutureProgressRes bitmap > background color.
        mFutureProgressRect.set(rollerCenterX, baseY, mRollerStyle == RollerStyle.STYLE_TWO_LINE ? mWidth - rollerWidth * 2 : mWidth, baseY + PROGRESS_LINE_HEIGHT);
        if (mFutureProgressRes != 0) {
            if (mFutureProgressBitmap == null) {
                mFutureProgressBitmap = BitmapFactory.decodeResource(getResources(), mFutureProgressRes);
            }
            // The future line takes the rest of the bitmap, from the progress fraction to its
            // right edge.
            mFutureSrcRect.set((int) (mFutureProgressBitmap.getWidth() * mCurrentProgressPercent), 0, mFutureProgressBitmap.getWidth(), mFutureProgressBitmap.getHeight());
            canvas.drawBitmap(mFutureProgressBitmap, mFutureSrcRect, mFutureProgressRect, mPaint);
        } else {
            mPaint.setColor(mFutureProgressColor);
            if (mIsNeedCorner){
                canvas.drawRoundRect(mFutureProgressRect,ViewUtils.dip2px(5,getContext()),ViewUtils.dip2px(5,getContext()),mPaint);
            }else{
                canvas.drawRect(mFutureProgressRect, mPaint);
            }

        }

        // TWO_LINE style
        int rightX = mWidth;
        int leftX = 0;
        if (mRollerStyle == RollerStyle.STYLE_TWO_LINE) {
            leftX += rollerWidth * 2;
            rightX = mWidth - rollerWidth * 2;
        }
        int gradientHeight = (int)ViewUtils.dip2px(8,getContext());
        if (mIsGradientBackground){
            mGradientRect.set(leftX,(mHeight-gradientHeight)/2,rightX,(mHeight+gradientHeight)/2);
            // The gradient is built once, with the bounds of the first draw that uses it, and is
            // reused afterwards.
            if (mLinearGradient == null) {
                mLinearGradient =  new LinearGradient(leftX,(mHeight-gradientHeight)/2,rightX,(mHeight+gradientHeight)/2,0xFF333333,0xFFe1e1e1, Shader.TileMode.MIRROR);
            }
            // Reset before and after so earlier colors do not tint the gradient and the shader
            // does not leak into later fills.
            mPaint.reset();
            mPaint.setShader(mLinearGradient);
            if (mIsNeedCorner){
                canvas.drawRoundRect(mGradientRect,ViewUtils.dip2px(5,getContext()),ViewUtils.dip2px(5,getContext()),mPaint);
            }else{
                canvas.drawRect(mGradientRect, mPaint);
            }
            mPaint.reset();
        }

        // Example: a width of 400 and a buffered value of 25 give a bar ending at 100px.
        float secondProgressWidth = mWidth * mSecondProgress / 100;
        if (mSecondProgress > mCurrentProgressPercent * 100) {
            mSecondProgressRect.set(rollerCenterX, baseY,  (int)secondProgressWidth,baseY + PROGRESS_LINE_HEIGHT);
            mPaint.setColor(getResources().getColor(R.color.fill_primary));
            if (mIsNeedCorner){
                canvas.drawRoundRect(mSecondProgressRect,ViewUtils.dip2px(5,getContext()),ViewUtils.dip2px(5,getContext()),mPaint);
            }else{
                canvas.drawRect(mSecondProgressRect, mPaint);
            }
        }
        if (hasLastTimeProgress){
            // The last-playback marker is a circle whose diameter is half the pressed roller
            // height.
            int lastTimeProgress = PRESSED_ROLLER_HEIGHT/2;
            float lastTimeRollerMoveRange = mWidth-lastTimeProgress;
            // The position is the distance from mMinProgress over the span, scaled to the marker's
            // travel length.
            int lastTimeRollerHorizontalCenterX = (int) (lastTimeRollerMoveRange * Math.abs(mLastTimeProgress - mMinProgress) / Math.abs(mMaxProgress - mMinProgress));
            if (lastTimeRollerHorizontalCenterX < 0){
                lastTimeRollerHorizontalCenterX = 0;
            }
            int lastTimeBaseY = (mHeight- lastTimeProgress)/2;
            if (mIsGradientBackground){
                mPaint.setColor(0xffcccccc);
            }else{
                mPaint.setColor(ViewUtils.getIsNightMode()?0xff4d4d4d:0xffe1e1e1);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
            /* Shift the ball right so that it is drawn completely */
            if (lastTimeRollerHorizontalCenterX < rollerWidth) {
                lastTimeRollerHorizontalCenterX = rollerWidth;
            }
            canvas.drawCircle(lastTimeRollerHorizontalCenterX+lastTimeProgress/2, lastTimeBaseY+lastTimeProgress/2, lastTimeProgress/2, mPaint);
            mPaint.reset();
        }

        // Obtain the current roller position.
        //current roller height
        int rollerMoveRange = 0;
        // The roller grows to the pressed height only while it is touched and magnification is
        // enabled.
        if (mIsOnTouch && mIsMagnifyWhenTouched) {
            rollerMoveRange = PRESSED_ROLLER_HEIGHT;
        } else {
            rollerMoveRange = mUnpressedRollerHeight;
        }
        // The roller's left edge moves over the width minus its own size, so the roller never runs
        // past the right edge. Example: width 300, size 30, progress 50% gives left 135 and center
        // 150.
        int rollerHorizontalCenterX = (int) ((mWidth - rollerMoveRange) * getPercent());
        if (rollerHorizontalCenterX < 0) {
            rollerHorizontalCenterX = 0;
        }
        int newBaseY = (mHeight - rollerMoveRange) / 2;
        mBallRectF.set(rollerHorizontalCenterX, newBaseY, rollerHorizontalCenterX + rollerMoveRange, newBaseY + rollerMoveRange);
        mPaint.reset();
        // Draw the roller. high level：roller icon. > background color.
        if (mRollerStyle != RollerStyle.STYLE_TWO_LINE) {
            // mRollerBgBitmap is decoded only for style 0, at the top of this method.
            canvas.drawBitmap(mRollerBgBitmap, null, mBallRectF,mPaint);
        } else {

            int radius = (int)ViewUtils.dip2px(2,getContext());
            float offset = -2f; //left and right shadow offset
            float offsetY = 2f; //vertical shadow offset
            mPaint.setColor(ViewUtils.getIsNightMode()?0xffe1e1e1:0xffffffff);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
            if (mIsNeedShadow){
                mPaint.setShadowLayer(radius, offset, offsetY, shadowColor);//设置阴影
            }
            /* Shift the ball right so that it is drawn completely */
            if (rollerHorizontalCenterX < rollerWidth) {
                rollerHorizontalCenterX = rollerWidth;
            }
            canvas.drawCircle(rollerHorizontalCenterX+rollerMoveRange/2, newBaseY+rollerMoveRange/2, rollerMoveRange/2, mPaint);

        }
        mPaint.reset();
    }

	public float getPercent()
	{
		// Precondition: mMaxProgress must differ from mMinProgress, otherwise the division has no
		// finite result. Example: min 0, max 200, progress 50 gives 0.25.
		float dValue = Math.abs(mMaxProgress - mMinProgress);
		return Math.abs(mProgressValue - mMinProgress) / dValue;
	}

	/**
	 * get the X position of roller center, it is related to progress.
	 */
	public int getRollerCenterX()
	{
		// Uses the measured width regardless of orientation. Example: width 300, roller 30,
		// progress 50% gives left 135 and center 150.
		int rollerWidth = getMeasuredWidth();
		int rollerMoveRange = 0;
		if (mIsOnTouch && mIsMagnifyWhenTouched) {
			rollerMoveRange = PRESSED_ROLLER_HEIGHT;
		} else {
			rollerMoveRange = mUnpressedRollerHeight;
		}
		int currentRollerLeftX = 0;
		currentRollerLeftX = (int) ((rollerWidth - rollerMoveRange) * getPercent());
		int rollerCenterX = currentRollerLeftX + rollerMoveRange / 2;
		return rollerCenterX;
	}

	public static int getDarkerColor(int color){
		float[] hsv = new float[3];
		Color.colorToHSV(color,hsv);
        // Saturation goes up by 0.1 and brightness down by 0.1. The returned color is always fully
        // opaque, because the input alpha is not carried over.
        hsv[1] += 0.1f;//色调更加鲜艳
        hsv[2] -= 0.1f;//明度更加自然
		return Color.HSVToColor(hsv);

	}

    /** supporting variables. */
    private Bitmap mPastProgressBitmap, mFutureProgressBitmap, mRollerBgBitmap;
    private LinearGradient mLinearGradient;

    private int mPastProgressRes, mFutureProgressRes;
    private int mWidth, mHeight;
    private final RectF mPastProgressRect = new RectF();
    private final Rect mPastSrcRect = new Rect();
    private final RectF mFutureProgressRect = new RectF();
    private final Rect mFutureSrcRect = new Rect();
    private final RectF mSecondProgressRect = new RectF();
    private final RectF mGradientRect = new RectF();
    private final RectF mBallRectF = new RectF();


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parents such as scrolling containers from intercepting the drag. It is requested
        // for every event, including a DOWN that misses the roller.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN means the rest of this gesture is not delivered to this
                // view, so a drag must start on the roller.
                if (!isRollerTouched(event)) {
                    return false;
                }
                mIsOnTouch = true;
                if (isVertical){
                    mStartY = event.getY();
                }else{
                    mStartX = event.getX();
                }
                mStartProgress = mProgressValue;
                invalidate();

                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //Calculate the progress based on the moving distance of roller as the roller movable range is not equal to the measured width of view, so some modification is required.
                //The calculated value should be positive and the user is not allowed to slide the roller out of the limit area.
                if (isVertical){
                    float nowY = event.getY();
                    // Vertical drags are measured against the Y travel, and upward movement
                    // (smaller y) raises progress. The result is truncated to a whole number, so
                    // fractional progress is dropped while dragging.
                    mProgressValue = (int) ((mStartProgress + (((mStartY) - nowY) / getRollerMoveYRange()) * Math.abs(mMaxProgress - mMinProgress)));

                }else{
                    float nowX = event.getX();
                    // Progress moves by the dragged fraction of the roller's travel, multiplied by
                    // the span. Example: 300px travel, span 100, a 60px drag to the right from
                    // progress 40 gives 40 + 0.2 * 100 = 60.
                    mProgressValue = (int) (mStartProgress + ((nowX - mStartX) / getRollerMoveXRange()) * Math.abs(mMaxProgress - mMinProgress));
                }
                // Keep the ball within the edges
                if (mProgressValue < mMinProgress) {
                    mProgressValue = mMinProgress;
                }
                if (mProgressValue > mMaxProgress) {
                    mProgressValue = mMaxProgress;
                }
                invalidate();
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onProgressChanged(this, (int) mProgressValue, true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL is handled like UP, so the roller shrinks back and listeners see tracking
                // end.
                mIsOnTouch = false;
                invalidate();
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
        }

        return true;
    }

    /**
     * The moving distance of the roller along the X axis: the measured width minus the unpressed roller height.
     *
     * @return the movable distance along the X axis of roller.
     */
    private float getRollerMoveXRange() {
		// Example: a width of 300 and an unpressed roller of 30 give 270px of travel.
		return getMeasuredWidth() - mUnpressedRollerHeight;
    }
	/**
	 * The moving distance of the roller along the Y axis: the measured height minus the unpressed roller height.
	 *
	 * @return the movable distance along the Y axis of roller.
	 */
	private float getRollerMoveYRange() {
			return getMeasuredHeight() - mUnpressedRollerHeight;
	}

	/**
	 * Check whether the touch position is upon the roller in the SeekBar or not.
	 *
	 * @param event
	 *            the touch event.
	 * @return true if the user has pressed the roller, otherwise false.
	 */
	private boolean isRollerTouched(MotionEvent event) {
		// A progress value outside the range can never be grabbed.
		if (mProgressValue < mMinProgress || mProgressValue > mMaxProgress) {
			return false;
		}

		int leftX = 0;
		int rightX = 0;
		float eventX = 0;

        Log.d(TAG, "isRollerTouched:getMeasuredWidth "+getMeasuredWidth()  );
        Log.d(TAG, "isRollerTouched:getMeasuredHeight " +getMeasuredHeight());
        Log.d(TAG, "isRollerTouched:getRollerMoveYRange "+getRollerMoveYRange() );
        Log.d(TAG, "isRollerTouched:mMinProgress "+mMinProgress);
        Log.d(TAG, "isRollerTouched:mMaxProgress "+mMaxProgress);
        Log.d(TAG, "isRollerTouched:mProgressValue "+mProgressValue );
        Log.d(TAG, "isRollerTouched:PRESSED_ROLLER_HEIGHT "+PRESSED_ROLLER_HEIGHT);
		// Set roller move range
		if (getMeasuredHeight() > getMeasuredWidth() ){
			leftX = (int) (getRollerMoveYRange()*getPercent());
			// The hit zone spans one pressed roller height from the roller's left edge, with both
			// bounds exclusive. Example: travel 300, progress 50%, pressed height 40 gives 150 < x
			// < 190.
			rightX = leftX + PRESSED_ROLLER_HEIGHT;
			eventX = getMeasuredHeight() - event.getY();
		}else{
            leftX = (int) (getRollerMoveXRange() * getPercent());
            rightX = leftX + PRESSED_ROLLER_HEIGHT;
            eventX = event.getX();
		}

        Log.d(TAG, "isRollerTouched:left "+leftX);
        Log.d(TAG, "isRollerTouched:right "+rightX);
        Log.d(TAG, "isRollerTouched:value "+eventX);
		if (eventX > leftX && eventX < rightX) {
			return true;
		}

		return false;
	}

    /** Control module. */
    public void setProgress(int progress) {
        // The value is not clamped here. onDraw clamps it to the range on the next draw.
        this.mProgressValue = progress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.mProgressValue = progress;
        invalidate();
    }

    /**
     * Obtain the bottom end position of progress bar. Position is on the view. The progress bar (progressive line) is the center
     * of view and the seekbar can be divided to two parts: progress bar in the center and part for keeping the roller movable range, such as padding.
     */
    public int getProgressViewBottom() {
        return getMeasuredHeight() / 2 - PROGRESS_LINE_HEIGHT / 2;
    }


	public void setProgressLineHeight(int height){
        this.PROGRESS_LINE_HEIGHT = height;
        invalidate();
    }

    public void setLastTimeProgress(float progress) {
        this.mLastTimeProgress = progress;
        hasLastTimeProgress = true;
        invalidate();
    }

    /** Setter for OnSeekBarChangeListener. */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mOnSeekBarChangeListener = l;
    }

    /** Listener for notifying SeekBar position changed. */
    public interface OnSeekBarChangeListener {

        /** Notify when user drag the SeekBar and the related position changes. */
        default void onProgressChanged(BCSeekBar bcSeekBar, int progress, boolean fromUser) {
        }

        /** Notify when user touched SeekBar. */
        default void onStartTrackingTouch(BCSeekBar bcSeekBar) {
        }

        /** Notify when user leaves the SeekBar. */
        default void onStopTrackingTouch(BCSeekBar bcSeekBar) {
        }
    }

    @Override
    public void addListener(OnScrubListener listener) {
        // Only one listener is kept. Adding one replaces any earlier listener, and TimeBar scrub
        // events are translated from the seek bar callbacks.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar bcSeekBar, int progress, boolean fromUser) {
                listener.onScrubMove(bcSeekBar, progress);
            }

            @Override
            public void onStartTrackingTouch(BCSeekBar bcSeekBar) {
                // Start and stop report the current progress as a long. The stop callback always
                // reports canceled as false, including after ACTION_CANCEL.
                listener.onScrubStart(bcSeekBar,(long) mProgressValue);
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar bcSeekBar) {
                listener.onScrubStop(bcSeekBar,(long)mProgressValue,false);
            }
        });
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        // Clears the listener whatever argument is passed.
        setOnSeekBarChangeListener(null);
    }

    @Override
    public void setPosition(long position) {
        // The long position is truncated to int. setProgress triggers the redraw.
        setProgress((int) position);
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        setSecondProgress(Math.abs(bufferedPosition - mMinProgress) / Math.abs(mMaxProgress - mMinProgress) * 100);
    }

    @Override
    public void setDuration(long duration) {
        // setMax does not redraw, so the new span takes effect on the next draw.
        setMax(duration);
    }

    @Override
    public void setAdGroupTimesMs(@Nullable long[] adGroupTimesMs, @Nullable boolean[] playedAdGroups, int adGroupCount) {
        // do nothing

    }

    @Override
    public void setKeyTimeIncrement(long time) {
        // do nothing
    }

    @Override
    public void setKeyCountIncrement(int count) {
        // do nothing
    }

    @Override
    public long getPreferredUpdateDelay() {
        return 0;
    }

    //---------Setters---------

    /** Setter for the maximum value of progress in SeekBar. */
    public void setMax(long max) {
        this.mMaxProgress = max;
    }

    public void setMinProgress(float min) {
        this.mMinProgress = min;
    }

    /** Setter for progress value of the second module. This module can work with the cache progress of Video List. */
   public void setSecondProgress(float secondProgress) {
       this.mSecondProgress = secondProgress;
   }

    public void setIsMagnifyWhenTouched(boolean isMagnifyWhenTouched) {
        this.mIsMagnifyWhenTouched = isMagnifyWhenTouched;
    }

    public void setRollerRes(@DrawableRes int rollerRes) {
        this.mRollerRes = rollerRes;
    }

    /**
     * @param style One of {@link RollerStyle}.
     */
    public void setRollerStyle(int style) {
        this.mRollerStyle = style;
    }


    /** Setter for the progress resource ID of future progress bar. */
    public void setFutureProgressRes(int futureProgressRes) {
        this.mFutureProgressRes = futureProgressRes;
    }

    public void setLeftProgressColor(int leftProgressColor){
        this.mFutureProgressColor = leftProgressColor;
    }

    public void setPastProgressRes(int pastProgressRes) {
        this.mPastProgressRes = pastProgressRes;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public void setUnpressedRollerHeight(int unpressedRollerHeight) {
        this.mUnpressedRollerHeight = unpressedRollerHeight;
        // Capped so the touched roller is never smaller than the untouched one.
        if(this.mUnpressedRollerHeight>PRESSED_ROLLER_HEIGHT){
            this.mUnpressedRollerHeight = PRESSED_ROLLER_HEIGHT;
        }
    }


    /** Getter for the progress value of the first module in the Video List. */
    public float getProgress() {
        return this.mProgressValue;
    }

    public float getMaxProgress() {
        return this.mMaxProgress;
    }

    public float getMinProgress() {
        return mMinProgress;
    }

    public boolean isInTouch() {
        return this.mIsOnTouch;
    }

    public boolean isIsNeedShadow() {
        return mIsNeedShadow;
    }

    public void setIsNeedShadow(boolean mIsNeedShadow) {
        this.mIsNeedShadow = mIsNeedShadow;
    }

    public void setCorner(boolean mIsNeedCorner) {
        this.mIsNeedCorner = mIsNeedCorner;
    }

    public void setIsGradientBackground(boolean mIsGradientBackground) {
        this.mIsGradientBackground = mIsGradientBackground;
    }

    public boolean isGradientBackground() {
        return mIsGradientBackground;
    }

    public int getUnpressedRollerHeight() {
		return mUnpressedRollerHeight;
    }
}
