/*
 * Shows a looping hint over a schedule grid: this view covers the activity's window and holds a
 * MaskTipsView built from a padded rectangle, plus a hand image, and it draws its own stroked
 * rectangle that grows across rows of cells. show() stores the rectangle, adds the children,
 * attaches itself to the decor view and starts a chain of six value animators. Each animator's end
 * listener starts the next one, and the last restarts the first. The animators share the selected
 * top, bottom and alpha fields that onDraw reads. A finger lift or a detach cancels the chain,
 * removing the listeners first so the chain does not restart.
 */
package com.android.bc.component;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class ScheduleLineMaskTipsView extends FrameLayout
{
    /**
     * Hand image whose top margin the two move phases change, so that it follows the rectangle
     * edge being dragged.
     */
    private ImageView mFingerImageView;
    /**
     * Stroke paint for the selection rectangle, 10 px wide; its alpha is reset from
     * mSelectRectAlpha on every draw.
     */
    private final Paint mRectPaint;
    /**
     * Reused on each draw so onDraw allocates nothing.
     */
    private Rect      mRect;

    /**
     * The rectangle passed to show(), as left, top, right and bottom, after it has been widened by
     * 10 px per side. It is the caller's own array, so the caller also sees the padding.
     */
    private int[]     mLocations;
    /**
     * Height of one grid row in pixels; every vertical position below is mLocations[1] plus a
     * multiple of it.
     */
    private int       mEachCellHeight;

    /**
     * Current alpha of the rectangle, from 0 to 255, written by the fade phases.
     */
    private int       mSelectRectAlpha = 255;
    /**
     * Top and bottom y of the drawn rectangle. Each phase sets both, and the move phases animate
     * one edge while the other stays fixed.
     */
    private int       mSelectedTopLocation;
    private int       mSelectedBottomLocation;

    /**
     * Row indices counted down from mLocations[1]. The up phases drag the top edge from row 17 up
     * to row 9 while the bottom stays at row 18. The down phases start on row 7 and drag the
     * bottom from row 8 down to row 17.
     */
    private static final int upAnimationStartIndex = 17;
    private static final int upAnimationEndIndex = 9;
    private static final int downAnimationStartIndex = 7;
    private static final int downAnimationEndIndex = 17;

    /**
     * Kept as fields so removeView and onDetachedFromWindow can stop whichever phase is running.
     */
    private ValueAnimator mUpAlphaAnimation;
    private ValueAnimator mUpMoveAnimation;
    private ValueAnimator mUpMoveEndAnimation;

    private ValueAnimator mDownAlphaAnimation;
    private ValueAnimator mDownMoveAnimation;
    private ValueAnimator mDownFinishAnimation;

    /**
     * eachCellHeight is needed here because show() places the hand with it before any animation
     * runs.
     */
    public ScheduleLineMaskTipsView(Context context, int eachCellHeight)
    {
        super(context);
        // A ViewGroup skips onDraw unless this is cleared, and the rectangle is drawn in onDraw.
        setWillNotDraw(false);
        // Clickable, so the overlay consumes the touches instead of letting them reach the views
        // beneath it.
        setClickable(true);

        mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStrokeWidth(10);
        mRectPaint.setColor(Utility.getResColor(R.color.b_6));
        mRectPaint.setAlpha(mSelectRectAlpha);
        mEachCellHeight = eachCellHeight;

        mRect = new Rect();
    }

    /**
     * Dismisses the overlay, then lets the base class run any click listener; the click is always
     * reported as handled.
     */
    public boolean performClick()
    {
        Log.d(this.getClass().toString(), "performClick: ");
        removeView();
        super.performClick();
        return true;
    }

    /**
     * Stops every phase and detaches the overlay from its parent, which is cast to FrameLayout.
     * Does nothing when the view is not shown, for example once it has already been detached.
     */
    public void removeView()
    {
        if (!isShown())
        {
            return;
        }

        // Listeners go first: a cancel also ends an animator, and each end starts the next phase.
        if (mUpAlphaAnimation != null)
        {
            mUpAlphaAnimation.removeAllListeners();
            mUpAlphaAnimation.cancel();
        }
        if (mUpMoveAnimation != null)
        {
            mUpMoveAnimation.removeAllListeners();
            mUpMoveAnimation.cancel();
        }
        if (mUpMoveEndAnimation != null)
        {
            mUpMoveEndAnimation.removeAllListeners();
            mUpMoveEndAnimation.cancel();
        }
        if (mDownAlphaAnimation != null)
        {
            mDownAlphaAnimation.removeAllListeners();
            mDownAlphaAnimation.cancel();
        }
        if (mDownMoveAnimation != null)
        {
            mDownMoveAnimation.removeAllListeners();
            mDownMoveAnimation.cancel();
        }
        if (mDownFinishAnimation != null)
        {
            mDownFinishAnimation.removeAllListeners();
            mDownFinishAnimation.cancel();
        }
        ((FrameLayout) getParent()).removeView(this);
    }

    /**
     * Expects location to hold four ints: left, top, right and bottom. The array is widened in
     * place and kept, so the caller's array changes. It must be called before the view draws,
     * because onDraw reads mLocations.
     */
    public void show(Activity activity, int[] location)
    {
        mLocations = location;

        // Widens the rectangle by 10 px on each side, so (50, 100, 300, 900) becomes (40, 90, 310,
        // 910); onDraw takes the 10 px back off on the left and right.
        location[0] -= 10;
        location[1] -= 10;
        location[2] += 10;
        location[3] += 10;
        Log.d(this.getClass().toString(), "show: location[0] = " + location[0]);
        MaskTipsView maskTipsView = new MaskTipsView(activity, location);
        // -1 is MATCH_PARENT, for both width and height.
        addView(maskTipsView, -1, -1);

        mFingerImageView = new ImageView(getContext());
        mFingerImageView.setImageResource(R.drawable.schedule_hand);

        int width = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_98);
        int height = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_84);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                                                                   height);
        // Starts the hand at the top of row 17, where the first phase draws the rectangle; for
        // example, a top of 90 and 40 px rows give 90 + 17 * 40 = 770.
        lp.topMargin = mLocations[1] + mEachCellHeight * upAnimationStartIndex;
        // The left margin is the padded width plus 10 dp, for example 310 - 40 = 270 px plus 10
        // dp.
        lp.leftMargin = (int) (location[2] - location[0] + Utility.getResDimention(com.bc.library.R.dimen.dp_10));
        addView(mFingerImageView, lp);

        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, -1, -1);
        startAnimation();
    }

    /**
     * Entry point of the looping cycle; show() calls it after attaching the view.
     */
    public void startAnimation()
    {
        startUpAlphaAnimation();
    }

    /**
     * Any finger lift dismisses the overlay, and the event is still dispatched to the children
     * afterwards.
     */
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (MotionEvent.ACTION_UP == event.getAction())
        {
            performClick();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Phase 1, 500 ms: the rectangle covers row 17 only. The rectangle and hand fade in while the
     * hand tilts from 0 to -10 degrees; for example, alpha 128 gives about -5 degrees.
     */
    private void startUpAlphaAnimation()
    {
        mSelectedTopLocation = mLocations[1] + mEachCellHeight * upAnimationStartIndex;
        mSelectedBottomLocation = mLocations[1] + mEachCellHeight * (upAnimationStartIndex + 1);

        mUpAlphaAnimation = ValueAnimator.ofInt(0, 255);
        mUpAlphaAnimation.setDuration(500);
        mUpAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                mSelectRectAlpha = (int) animation.getAnimatedValue();
                invalidate();
                mFingerImageView.setImageAlpha((int) animation.getAnimatedValue());
                mFingerImageView.setRotation(-10 * mSelectRectAlpha / 255.0f);
            }
        });
        mUpAlphaAnimation.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                startUpMoveAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        mUpAlphaAnimation.start();
    }

    /**
     * Phase 2, 2 s: the top edge and the hand's top margin move together from row 17 to row 9
     * while the bottom stays at row 18. With a top of 90 and 40 px rows that is 770 to 450, so the
     * rectangle grows upward over rows 9 to 17.
     */
    public void startUpMoveAnimation()
    {
        mUpMoveAnimation = ValueAnimator.ofInt(mLocations[1] + mEachCellHeight * upAnimationStartIndex,
                                               mLocations[1] + mEachCellHeight * upAnimationEndIndex);
        // Set again to row 18 so the bottom edge stays fixed during the drag.
        mSelectedBottomLocation = mLocations[1] + mEachCellHeight * (upAnimationStartIndex + 1);
        mUpMoveAnimation.setDuration(2000);
        mUpMoveAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                mSelectedTopLocation = (int) animation.getAnimatedValue();
                invalidate();
                // Moves the hand by rewriting its layout margin; each setLayoutParams call
                // requests a new layout, on every frame.
                FrameLayout.LayoutParams handLayout = (LayoutParams) mFingerImageView.getLayoutParams();
                handLayout.topMargin = (int) animation.getAnimatedValue();
                mFingerImageView.setLayoutParams(handLayout);
            }
        });
        mUpMoveAnimation.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                startUpMoveEndAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        mUpMoveAnimation.start();
    }

    /**
     * Phase 3, 500 ms: the stretched rectangle and the hand fade out together at their final
     * positions.
     */
    public void startUpMoveEndAnimation()
    {
        mUpMoveEndAnimation = ValueAnimator.ofInt(255, 0);
        mUpMoveEndAnimation.setDuration(500);
        mUpMoveEndAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                mSelectRectAlpha = (int) animation.getAnimatedValue();
                invalidate();
                mFingerImageView.setImageAlpha((int) animation.getAnimatedValue());
            }
        });
        mUpMoveEndAnimation.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                startDownAlphaAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        mUpMoveEndAnimation.start();
    }

    /**
     * Phase 4, 500 ms: jumps to a one-row rectangle on row 7, puts the hand's top on row 8 (the
     * rectangle's bottom edge), then fades both in with the same tilt as phase 1.
     */
    public void startDownAlphaAnimation()
    {
        mSelectedTopLocation = mLocations[1] + mEachCellHeight * downAnimationStartIndex;
        mSelectedBottomLocation = mLocations[1] + mEachCellHeight * (downAnimationStartIndex + 1);
        FrameLayout.LayoutParams handLayout = (LayoutParams) mFingerImageView.getLayoutParams();
        handLayout.topMargin = mSelectedBottomLocation;
        mFingerImageView.setLayoutParams(handLayout);

        mDownAlphaAnimation = ValueAnimator.ofInt(0, 255);
        mDownAlphaAnimation.setDuration(500);
        mDownAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                mSelectRectAlpha = (int) animation.getAnimatedValue();
                invalidate();
                mFingerImageView.setImageAlpha((int) animation.getAnimatedValue());
                mFingerImageView.setRotation(-10 * mSelectRectAlpha / 255.0f);
            }
        });
        mDownAlphaAnimation.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                startDownMoveAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        mDownAlphaAnimation.start();
    }

    /**
     * Phase 5, 2 s: the bottom edge and the hand move from row 8 to row 17 while the top stays on
     * row 7. With a top of 90 and 40 px rows that is 410 to 770, so the rectangle grows downward
     * over rows 7 to 16.
     */
    public void startDownMoveAnimation()
    {
        mDownMoveAnimation = ValueAnimator.ofInt(mLocations[1] + mEachCellHeight * (downAnimationStartIndex + 1),
                                                 mLocations[1] + mEachCellHeight * downAnimationEndIndex);
        mSelectedTopLocation = mLocations[1] + mEachCellHeight * downAnimationStartIndex;
        mDownMoveAnimation.setDuration(2000);
        mDownMoveAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                mSelectedBottomLocation = (int) animation.getAnimatedValue();
                invalidate();
                FrameLayout.LayoutParams handLayout = (LayoutParams) mFingerImageView.getLayoutParams();
                handLayout.topMargin = (int) animation.getAnimatedValue();
                mFingerImageView.setLayoutParams(handLayout);
            }
        });
        mDownMoveAnimation.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                startDownFinishAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        mDownMoveAnimation.start();
    }

    /**
     * Phase 6, 500 ms: only the hand fades. mSelectRectAlpha is left alone, so the rectangle stays
     * at full alpha until phase 1 resets it to 0. The end listener restarts phase 1, so the cycle
     * repeats until the view is removed.
     */
    public void startDownFinishAnimation()
    {
        mDownFinishAnimation = ValueAnimator.ofInt(255, 0);
        mDownFinishAnimation.setDuration(500);
        mDownFinishAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                mFingerImageView.setImageAlpha((int) animation.getAnimatedValue());
            }
        });
        mDownFinishAnimation.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                startUpAlphaAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        mDownFinishAnimation.start();
    }

    /**
     * Covers removal by any route other than removeView, so no animator keeps running or restarts
     * the cycle on a detached view.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        stopAnimator(mUpAlphaAnimation);
        stopAnimator(mUpMoveAnimation);
        stopAnimator(mUpMoveEndAnimation);
        stopAnimator(mDownAlphaAnimation);
        stopAnimator(mDownMoveAnimation);
        stopAnimator(mDownFinishAnimation);
        super.onDetachedFromWindow();
    }

    /**
     * Listeners are removed before cancel for the same reason as in removeView; a null animator
     * means that phase has not run yet.
     */
    private void stopAnimator(ValueAnimator animator)
    {
        if (animator != null)
        {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Draws only the stroked rectangle. The left and right edges undo the 10 px padding so the
     * stroke sits on the original sides, and the top and bottom follow the phase fields.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        mRectPaint.setAlpha(mSelectRectAlpha);
        mRect.set(mLocations[0] + 10, mSelectedTopLocation, mLocations[2] - 10, mSelectedBottomLocation);
        canvas.drawRect(mRect, mRectPaint);
    }
}
