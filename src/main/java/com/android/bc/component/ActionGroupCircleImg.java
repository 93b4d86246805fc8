/*
 * Square image view that strokes a ring over its image to show one of four states. setLoadMode
 * chooses the path and paint that onDraw strokes: nothing for DEFAULT, a full ring in the b_6
 * colour for SUCCESS or the red_6 colour for FAILED, and an animated arc for LOADING. A repeating
 * ValueAnimator drives the arc. On one cycle the arc grows clockwise from twelve o'clock while
 * fading in. On the next cycle its tail sweeps clockwise until the ring is empty, while fading
 * out. Ring geometry comes from onSizeChanged, or from the measured width if setLoadMode runs
 * first.
 */
package com.android.bc.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActionGroupCircleImg extends AppCompatImageView {

    private Paint mLoadingPaint;
    private Paint mSuccessfulPaint;
    private Paint mFailedPaint;
    private Paint mCurPaint;
    private Paint mDefaultPaint = new Paint();

    /**
     * Stroke width in pixels. The ring is inset by half of it so that the stroke stays inside the
     * view.
     */
    private int paintWidth = 6;

    private RectF mPaintRect;
    private ValueAnimator mLoadingAnimator;

    /**
     * Empty path used in the DEFAULT state.
     */
    Path mNoPath = new Path();
    Path mLoadingPath;
    /**
     * onDraw strokes whatever mCurPath and mCurPaint point to. mCurPaint stays null until
     * setLoadMode first changes state, so until then only the image is drawn.
     */
    Path mCurPath;

    /**
     * Length of one animator cycle in ms. The update listener also takes play time modulo this
     * value, so it must be positive.
     */
    private int mAnimationTime = 1500;

    private Path mFullCirclePath;

    public static final int DEFAULT = 0;
    public static final int LOADING = 1;
    public static final int SUCCESS = 2;
    public static final int FAILED = 3;

    /**
     * Lint restricts setLoadMode arguments to these four constants; the annotation is kept only in
     * source.
     */
    @IntDef({DEFAULT, LOADING, SUCCESS, FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadState {}
    private int mLoadMode = DEFAULT;


    public ActionGroupCircleImg(Context context) {
        super(context);
        init();
    }

    public ActionGroupCircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActionGroupCircleImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // In layout preview, setup is skipped, which leaves the state paints, animator and paths
        // null.
        if (isInEditMode()) {
            return;
        }
        mLoadingPaint = new Paint();
        mLoadingPaint.setStyle(Paint.Style.STROKE);
        mLoadingPaint.setColor(Utility.getResColor(R.color.b_6));
        mLoadingPaint.setAntiAlias(true);
        mLoadingPaint.setStrokeWidth(paintWidth);
        mLoadingPaint.setAntiAlias(true);

        mSuccessfulPaint = new Paint();
        mSuccessfulPaint.setStyle(Paint.Style.STROKE);
        mSuccessfulPaint.setColor(Utility.getResColor(R.color.b_6));
        mSuccessfulPaint.setAntiAlias(true);
        mSuccessfulPaint.setStrokeWidth(paintWidth);

        mFailedPaint = new Paint();
        mFailedPaint.setStyle(Paint.Style.STROKE);
        mFailedPaint.setColor(Utility.getResColor(R.color.red_6));
        mFailedPaint.setAntiAlias(true);
        mFailedPaint.setStrokeWidth(paintWidth);

        mDefaultPaint = new Paint();
        mDefaultPaint.setStyle(Paint.Style.STROKE);
        mDefaultPaint.setColor(Utility.getResColor(R.color.transparent));
        mDefaultPaint.setAntiAlias(true);
        mDefaultPaint.setStrokeWidth(paintWidth);

        // Clears the will-not-draw flag so that onDraw runs and strokes the ring.
        setWillNotDraw(false);

        // One cycle sweeps 0 to 360 degrees with easing and repeats until cancelled.
        mLoadingAnimator = ValueAnimator.ofInt(0, 360);
        mLoadingAnimator.setDuration(mAnimationTime);
        mLoadingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (LOADING != mLoadMode) {
                    return;
                }
                if (mPaintRect == null) {
                    Log.e(getClass().getName(), "(onAnimationUpdate) --- mPaintRect is null");
                    return;
                }
                int angle = (Integer) animation.getAnimatedValue();

                // Near a cycle boundary the animated value can read 0 or 360 for either side. The
                // position within the cycle decides: 0 in the second half means the cycle just
                // finished, and 360 in the first half means a new one has begun.
                if (0 == angle && animation.getCurrentPlayTime()%mAnimationTime > mAnimationTime / 2) {
                    angle = 360;
                    Log.d(getClass().getName(), "test (onAnimationUpdate)2 ---  The angle is back to 0, but the time is over half loop. It means the actual angle is 360");
                }

                if (360 == angle && animation.getCurrentPlayTime()%mAnimationTime < mAnimationTime / 2) {
                    angle = 0;
                    Log.d(getClass().getName(), "test (onAnimationUpdate)2 --- The angle is 360, but the time is less than half loop. It means the actual angle is 0");
                }


                int alpha;
                // Cycles alternate by play time modulo two durations. On even cycles the arc grows
                // from the top while alpha rises from 51 to 255 (angle 180 gives 153). On odd
                // cycles alpha falls from 255 to 51 and the sweep is -(360 - angle), so at angle
                // 90 the arc runs 270 degrees anticlockwise from the top and the ring looks erased
                // clockwise.
                if (animation.getCurrentPlayTime()%(2*mAnimationTime) <= mAnimationTime) {
                    alpha = (int) (204d * angle / 360d + 51);
                } else {
                    alpha = (int) (255 - 204d * angle / 360d);
                    angle = -(360 - angle);
                }
                mLoadingPaint.setAlpha(alpha);
                // The path is rebuilt each frame, starting at -90 degrees, the top of the circle.
                mLoadingPath.reset();
                mLoadingPath.addArc(mPaintRect, -90, angle);
                invalidate();
            }
        });
        mLoadingPath = new Path();
        mLoadingPaint.setColor(Utility.getResColor(R.color.b_6));
        mCurPath = mLoadingPath;
        mFullCirclePath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Forces a square from the smaller of the two spec sizes, whatever super measured.
        int size = width > height ? height : width;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(getClass().getName(), "test (onSizeChanged) --- w " + w);
        initSize(w);
    }

    private void initSize(int measureSize) {
        // Insets by half the stroke using integer division: width 6 and size 100 give a rect from
        // 3 to 97. The full-circle path is rebuilt to match.
        mPaintRect = new RectF(paintWidth / 2, paintWidth / 2, measureSize - paintWidth / 2, measureSize - paintWidth / 2);
        mFullCirclePath.reset();
        mFullCirclePath.addArc(mPaintRect, 0, 360);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn until a state has set both the paint and the path.
        if (mCurPaint == null || mCurPath == null) {
            return;
        }

        canvas.drawPath(mCurPath, mCurPaint);
    }

    public void resetProgress() {
        // Clears the loading arc. postInvalidate allows the call from a non-UI thread. While
        // loading continues, the next animator frame redraws the arc.
        mLoadingPath.reset();
        postInvalidate();
    }

    public void setLoadMode(@LoadState int loadMode) {
        // Builds the ring geometry if no size callback has arrived yet. Before measurement the
        // width is 0, and onSizeChanged replaces it later.
        if (mPaintRect == null) {
            Log.d(getClass().getName(), "test (onAnimationUpdate) --- getMeasuredWidth" + getMeasuredWidth());
            initSize(getMeasuredWidth());
        }

        // Repeating the current state does nothing, so asking for LOADING again does not restart
        // the animation.
        if (mLoadMode == loadMode) {
            return;
        }
        mLoadMode = loadMode;

        if (LOADING == loadMode) {
            startLoading();
            return;
        }

        // Any state other than LOADING cancels the animator before the paint and path are
        // switched.
        stopLoading();
        if (SUCCESS == loadMode || FAILED == loadMode) {
            showResult(loadMode);
        } else if (DEFAULT == loadMode){
            mCurPath = mNoPath;
            mCurPaint = mDefaultPaint;
            postInvalidate();
        }

    }

    private void showResult(int loadMode) {
        switch (loadMode) {
            case SUCCESS:
                mCurPaint = mSuccessfulPaint;
                break;
            case FAILED:
                mCurPaint = mFailedPaint;
                break;
        }
        // Both results draw the same full ring; only the paint colour differs.
        mCurPath = mFullCirclePath;
        invalidate();
    }

    public void stopLoading() {
        Log.d(getClass().getName(), "test (stopLoading) --- ");
        mLoadingAnimator.cancel();
    }

    private void startLoading() {
        Log.d(getClass().getName(), "test (startLoading) --- mCurPaint =");
        mCurPaint = mLoadingPaint;
        mCurPath = mLoadingPath;
        // Cancelling before starting restarts the sweep from 0 even if it was already running.
        mLoadingAnimator.cancel();
        mLoadingAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the animation after a reattach, because detaching cancels it. The isStarted
        // check avoids starting it twice.
        if (LOADING == mLoadMode && mLoadingAnimator != null && !mLoadingAnimator.isStarted()) {
            mLoadingAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public int getLoadMode() {
        return mLoadMode;
    }

    public void setAnimationTime(int millisecond) {
        // Keeps the animator duration and the listener's cycle arithmetic in step.
        mAnimationTime = millisecond;
        if (mLoadingAnimator != null) {
            mLoadingAnimator.setDuration(millisecond);
        }
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
        // The paints exist only after init has built them, which does not happen in layout
        // preview. The inset rect is rebuilt because it depends on the stroke width.
        if (mLoadingPaint != null) {
            mLoadingPaint.setStrokeWidth(paintWidth);
            mSuccessfulPaint.setStrokeWidth(paintWidth);
            mFailedPaint.setStrokeWidth(paintWidth);
            mDefaultPaint.setStrokeWidth(paintWidth);
            if (mPaintRect != null) {
                initSize(getMeasuredWidth());
            }
        }
        invalidate();
    }
}
