/*
 * Draws up to two rectangles over the view, stored under the keys MINIMUM_RECT and MAXIMUM_RECT,
 * and lets the user move either one whole or resize it by a corner. Callers add, read and delete
 * rectangles through the public methods, and every onDraw reports each present rectangle to the
 * RectChangeListener before painting it with corner brackets. A touch-down picks the rectangle
 * under the finger and decides between translating it and dragging its nearest corner; move events
 * then change that RectF in place, clamped to the view bounds. A resize that would make the
 * minimum rectangle wider or taller than the maximum, or the maximum narrower or shorter than the
 * minimum, is refused, and onDraw then pulses that rectangle's alpha and shows a toast once.
 * onDraw calls the listener without a null check, so setRectChangeListener has to come before the
 * first rectangle is added.
 */
package com.android.bc.remoteConfig.detect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.HashMap;

public class TargetRectView extends View
{
    private static final String TAG           = "TargetRectView";

    /**
     * Keys of mRectMap and the values held in mCurrentRectFlag; addRect and deleteRect ignore any
     * other flag.
     */
    public static final String  MINIMUM_RECT  = "MINIMUM_RECT";
    public static final String  MAXIMUM_RECT  = "MAXIMUM_RECT";

    /**
     * Corner codes returned by checkNearPosition; NONE_POINT means the current gesture translates
     * the whole rectangle instead of resizing it.
     */
    private static final int    NONE_POINT    = 0;
    private static final int    LEFT_TOP      = 1;
    private static final int    RIGHT_TOP     = 2;
    private static final int    RIGHT_BOTTOM  = 3;
    private static final int    LEFT_BOTTOM   = 4;

    /**
     * Results of canMove; only their distinctness matters to the switch in onTouchEvent.
     */
    private static final int    MOVE_ERROR      = -1;
    private static final int    MOVE_HORIZONTAL = 90;
    private static final int    MOVE_VERTICAL   = 91;
    private static final int    MOVE_VH     = 92;

    /**
     * Holds at most two entries, one per flag constant.
     */
    private final HashMap<String, RectF> mRectMap       = new HashMap<>();
    /**
     * The same RectF object that is stored in mRectMap, so calling set() on it changes the stored
     * rectangle directly; null between gestures.
     */
    private RectF                        mTargetRect;

    /**
     * Reference point for translation; it advances after each applied or rejected move step, so dx
     * and dy are per-event increments rather than totals.
     */
    private float                        downX;
    private float                        downY;
    private float                        currentX;
    private float                        currentY;
    /**
     * View size taken in onSizeChanged; used as the clamp limits and for the full-width and
     * full-height checks in canMove.
     */
    private float                        mWidth;
    private float                        mHeight;

    /**
     * Corner being dragged in the current gesture; it can switch to another corner partway through
     * a drag.
     */
    private int                          mCurrentNearPoint  = NONE_POINT;
    private String                       mCurrentRectFlag;
    private Paint                        mPaint;

    private RectChangeListener           mChangeListener;
    private ValueAnimator                mMinAnimator;
    private ValueAnimator                mMaxAnimator;
    /**
     * Fill alpha used while a refused rectangle pulses; 50 is the resting value that the animators
     * end on.
     */
    private int                          mMinAlpha      = 50;
    private int                          mMaxAlpha      = 50;
    /**
     * Edge triggers: true while a rectangle stays refused, so the pulse and the toast start only
     * on the change into the refused state.
     */
    private boolean                      mLastMinRectIsOver;
    private boolean                      mLastMaxRectIsOver;
    /**
     * Once set, these are never cleared, so each toast appears at most once for the life of the
     * view.
     */
    private boolean                      mIsShowMinToast    = false;
    private boolean                      mIsShowMaxToast    = false;

    /**
     * Corner hit radius in pixels, one tenth of the view's shorter side.
     */
    private float                        mNearFlag = 0.0f;
    /**
     * Set by the latest corner-drag move and cleared on each touch-down; onDraw reads it to choose
     * the pulsing alpha.
     */
    private boolean                      mIsOverAnotherRect;

    public TargetRectView(Context context)
    {
        super(context);
        initView();
    }

    public TargetRectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public TargetRectView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The animators run alpha from 100 down to 50 over one second; with
        // AnticipateOvershootInterpolator the value first rises above 100 and dips below 50 before
        // settling at 50.
        mMinAnimator = ValueAnimator.ofInt(100, 50);
        mMinAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        mMinAnimator.setDuration(1000);
        mMinAnimator.addUpdateListener(animation ->
        {
            mMinAlpha = (int) animation.getAnimatedValue();
            // Each animation frame schedules a redraw through the view's message queue, so onDraw
            // picks up the new alpha.
            post(() -> TargetRectView.this.invalidate());
        });
        mMaxAnimator = ValueAnimator.ofInt(100, 50);
        mMaxAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        mMaxAnimator.setDuration(1000);
        mMaxAnimator.addUpdateListener(animation ->
        {
            mMaxAlpha = (int) animation.getAnimatedValue();
            post(() -> TargetRectView.this.invalidate());
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Example: a 1080 by 600 view gives a corner radius of 60 px.
        mNearFlag = Math.min(mWidth, mHeight) / 10;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        mPaint.setStrokeWidth(1f);

        // check rectangles
        if (mRectMap == null || mRectMap.size() == 0)
        {
            return;
        }
        // The minimum rectangle is painted first, so where the two overlap the maximum one is
        // drawn on top.
        if (mRectMap.get(MINIMUM_RECT) != null)
        {
            // The listener receives the live RectF on every redraw, including each one caused by a
            // drag or an animation frame.
            mChangeListener.onChange(mRectMap.get(MINIMUM_RECT), MINIMUM_RECT);
            // draw minimum rectangle
            mPaint.setColor(Utility.getResColor(R.color.orange_5));
            // The pulsing alpha applies only while this rectangle is the one last grabbed and its
            // latest corner resize was refused.
            if (!TextUtils.isEmpty(mCurrentRectFlag) && MINIMUM_RECT.equals(mCurrentRectFlag) && mIsOverAnotherRect)
            {
                mPaint.setAlpha(mMinAlpha);
                if (!mLastMinRectIsOver)
                {
                    mLastMinRectIsOver = true;
                    startBling(false);
                    if (!mIsShowMinToast)
                    {
                        Utility.showToast(Utility.getResString(R.string.remote_settings_object_size_larger_than_max_tip));
                        mIsShowMinToast = true;
                    }
                }
            }
            else
            {
                // Resting fill is alpha 50 out of 255; the else branch also rearms the edge
                // trigger for the next refusal.
                mPaint.setAlpha(50);
                mLastMinRectIsOver = false;
            }
            canvas.drawRect(mRectMap.get(MINIMUM_RECT), mPaint);
            // draw eight rectangle
            mPaint.setAlpha(255);
            drawEightRect(canvas, mRectMap.get(MINIMUM_RECT), mPaint);
        }
        if (mRectMap.get(MAXIMUM_RECT) != null)
        {
            mChangeListener.onChange(mRectMap.get(MAXIMUM_RECT), MAXIMUM_RECT);
            // draw maximum rectangle
            mPaint.setColor(Utility.getResColor(R.color.b_6));
            if (!TextUtils.isEmpty(mCurrentRectFlag) && MAXIMUM_RECT.equals(mCurrentRectFlag) && mIsOverAnotherRect)
            {
                mPaint.setAlpha(mMaxAlpha);
                if (!mLastMaxRectIsOver)
                {
                    mLastMaxRectIsOver = true;
                    startBling(true);
                    if (!mIsShowMaxToast)
                    {
                        Utility.showToast(Utility.getResString(R.string.remote_settings_object_size_smaller_than_min_tip));
                        mIsShowMaxToast = true;
                    }
                }
            }
            else
            {
                mPaint.setAlpha(50);
                mLastMaxRectIsOver = false;
            }
            canvas.drawRect(mRectMap.get(MAXIMUM_RECT), mPaint);
            // draw eight rectangle
            mPaint.setAlpha(255);
            drawEightRect(canvas, mRectMap.get(MAXIMUM_RECT), mPaint);
        }
    }

    /**
     * An animation already in progress is left to finish rather than restarted, so repeated
     * refusals do not reset the pulse.
     */
    private void startBling(boolean isMax)
    {
        ValueAnimator animator = isMax ? mMaxAnimator : mMinAnimator;
        if (animator == null)
        {
            return;
        }
        if (animator.isRunning())
        {
            return;
        }
        animator.start();
    }

    /**
     * Draws an L-shaped bracket at each corner from two bars, one 20dp by 3dp and one 3dp by 20dp.
     * Each bar is capped at the rectangle's own width and height; for example, a 10 px wide
     * rectangle at density 3 gives widthSide = min(10, 60) = 10, so the brackets stay inside it.
     */
    private void drawEightRect(Canvas canvas, RectF rect, Paint paint)
    {
        if (canvas != null && rect != null && paint != null)
        {
            float widthSide = Utility.dip2px(20);
            float heightSide = Utility.dip2px(3);
            widthSide = Math.min(rect.right - rect.left, widthSide);
            heightSide = Math.min(rect.bottom - rect.top, heightSide);
            float widthRect = Utility.dip2px(3);
            float heightRect = Utility.dip2px(20);
            widthRect = Math.min(rect.right - rect.left, widthRect);
            heightRect = Math.min(rect.bottom - rect.top, heightRect);

            // left-top-horizontal
            canvas.drawRect(rect.left, rect.top, rect.left + widthSide, rect.top + heightSide, paint);
            // left-top-vertical
            canvas.drawRect(rect.left, rect.top, rect.left + widthRect, rect.top + heightRect, paint);
            // left-bottom-horizontal
            canvas.drawRect(rect.left, rect.bottom - heightRect, rect.left + widthRect, rect.bottom, paint);
            // left-bottom-vertical
            canvas.drawRect(rect.left, rect.bottom - heightSide, rect.left + widthSide, rect.bottom, paint);
            // right-top-horizontal
            canvas.drawRect(rect.right - widthSide, rect.top, rect.right, rect.top + heightSide, paint);
            // right-top-vertical
            canvas.drawRect(rect.right - widthRect, rect.top, rect.right, rect.top + heightRect, paint);
            // right-bottom-horizontal
            canvas.drawRect(rect.right - widthSide, rect.bottom - heightSide, rect.right, rect.bottom, paint);
            // right-bottom-vertical
            canvas.drawRect(rect.right - widthRect, rect.bottom - heightRect, rect.right, rect.bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Stops the parent from intercepting later events, so a drag is not taken over by a
        // scrolling container.
        getParent().requestDisallowInterceptTouchEvent(true);
        currentX = event.getX();
        currentY = event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                RectF minRect = mRectMap.get(MINIMUM_RECT);
                RectF maxRect = mRectMap.get(MAXIMUM_RECT);
                // With no rectangles there is nothing to grab, and mTargetRect keeps its null
                // value from the previous release.
                if (minRect == null && maxRect == null)
                {
                    break;
                }
                // check is touch inner every rect
                if (maxRect != null && maxRect.contains(downX, downY))
                {
                    mCurrentRectFlag = MAXIMUM_RECT;
                    mTargetRect = maxRect;
                }
                else if (minRect != null && minRect.contains(downX, downY))
                {
                    mCurrentRectFlag = MINIMUM_RECT;
                    mTargetRect = minRect;
                }
                else
                {
                    // A touch outside both rectangles leaves mTargetRect null, so the following
                    // move events are ignored.
                    break;
                }
                mIsOverAnotherRect = false;
                // calculate the current position is near to target rectangle
                mCurrentNearPoint = checkNearPosition(currentX, currentY, mTargetRect);
                break;
            case MotionEvent.ACTION_MOVE:
                // No rectangle was grabbed for this gesture; the event is consumed and nothing
                // changes.
                if (mTargetRect == null)
                {
                    return true;
                }
                if (mCurrentNearPoint == NONE_POINT)
                {
                    // check the rectangle can move and not exceed the edge
                    // when it is translation, width and height is not change
                    int canMove = canMove(mTargetRect, currentX, currentY);
                    Log.d(TAG, "canMove:" + canMove);
                    float dx = currentX - downX;
                    float dy = currentY - downY;
                    Log.d(TAG, "dx:" + dx + " dy:" + dy);
                    // Each edge is clamped on its own, so at a border the width or height shrinks
                    // and isNotDistortionInMove rejects the step. Example: view width 1000, rect
                    // 900 to 980, dx 40 gives left 940 and right 1000, width 60 instead of 80, so
                    // the rectangle stays put.
                    float left = filterCoordinate(mTargetRect.left + dx, mWidth);
                    float right = filterCoordinate(mTargetRect.right + dx, mWidth);
                    float top = filterCoordinate(mTargetRect.top + dy, mHeight);
                    float bottom = filterCoordinate(mTargetRect.bottom + dy, mHeight);
                    switch (canMove)
                    {
                        case MOVE_HORIZONTAL:
                            if (isNotDistortionInMove(mTargetRect, left, mTargetRect.top, right, mTargetRect.bottom))
                            {
                                mTargetRect.set(left, mTargetRect.top, right, mTargetRect.bottom);
                            }
                            // downX and downY advance even when the step is rejected, so the
                            // refused motion is dropped instead of piling up.
                            downX = currentX;
                            downY = currentY;
                            break;
                        // Here downX and downY are not updated, so once moving becomes possible
                        // again dx covers the whole distance from the last applied point.
                        case MOVE_ERROR:
                            break;
                        case MOVE_VH:
                            if (isNotDistortionInMove(mTargetRect, left, top, right, bottom))
                            {
                                mTargetRect.set(left, top, right, bottom);
                            }
                            downX = currentX;
                            downY = currentY;
                            break;
                        case MOVE_VERTICAL:
                            if (isNotDistortionInMove(mTargetRect, mTargetRect.left, top, mTargetRect.right, bottom))
                            {
                                mTargetRect.set(mTargetRect.left, top, mTargetRect.right, bottom);
                            }
                            downX = currentX;
                            downY = currentY;
                            break;
                    }
                }
                else
                {
                    // drag rectangle corner
                    Log.d(TAG, "drag rect nearPoint:" + mCurrentNearPoint);
                    // filter current position coordinate
                    currentX = filterCoordinate(currentX, mWidth);
                    currentY = filterCoordinate(currentY, mHeight);
                    Log.d(TAG, "drag rect currentX:" + currentX + " currentY:" + currentY);
                    switch (mCurrentNearPoint)
                    {
                        case LEFT_TOP:
                            // A resize applies only while the finger stays strictly above and left
                            // of the opposite corner, so the rectangle cannot invert. When the
                            // finger crosses, this event only switches the active corner, and the
                            // next move resizes from the new corner.
                            if (currentX < mTargetRect.right && currentY < mTargetRect.bottom)
                            {
                                // A refused size leaves the rectangle unchanged and flags the
                                // refusal for onDraw.
                                if (!isOverAnotherRect(currentX, currentY, mTargetRect.right, mTargetRect.bottom,
                                        mCurrentRectFlag))
                                {
                                    mTargetRect.set(currentX, currentY, mTargetRect.right, mTargetRect.bottom);
                                    mIsOverAnotherRect = false;
                                }
                                else
                                {
                                    mIsOverAnotherRect = true;
                                }
                            }
                            else
                            {
                                // transfer to RIGHT_BOTTOM
                                mCurrentNearPoint = RIGHT_BOTTOM;
                            }
                            break;
                        case LEFT_BOTTOM:
                            // Same pattern for the lower-left corner: the finger must stay left of
                            // the right edge and below the top edge.
                            if (currentX < mTargetRect.right && currentY > mTargetRect.top)
                            {
                                if (!isOverAnotherRect(currentX, mTargetRect.top, mTargetRect.right, currentY,
                                        mCurrentRectFlag))
                                {
                                    mTargetRect.set(currentX, mTargetRect.top, mTargetRect.right, currentY);
                                    mIsOverAnotherRect = false;
                                }
                                else
                                {
                                    mIsOverAnotherRect = true;
                                }
                            }
                            else
                            {
                                // transfer to LEFT_TOP
                                mCurrentNearPoint = LEFT_TOP;
                            }
                            break;
                        case RIGHT_BOTTOM:
                            // Lower-right corner: the finger must stay right of the left edge and
                            // below the top edge.
                            if (currentX > mTargetRect.left && currentY > mTargetRect.top)
                            {
                                if (!isOverAnotherRect(mTargetRect.left, mTargetRect.top, currentX, currentY,
                                        mCurrentRectFlag))
                                {
                                    mTargetRect.set(mTargetRect.left, mTargetRect.top, currentX, currentY);
                                    mIsOverAnotherRect = false;
                                }
                                else
                                {
                                    mIsOverAnotherRect = true;
                                }
                            }
                            else
                            {
                                // transfer to RIGHT_TOP
                                mCurrentNearPoint = RIGHT_TOP;
                            }
                            break;
                        case RIGHT_TOP:
                            // Upper-right corner: the finger must stay right of the left edge and
                            // above the bottom edge.
                            if (currentX > mTargetRect.left && currentY < mTargetRect.bottom)
                            {
                                if (!isOverAnotherRect(mTargetRect.left, currentY, currentX, mTargetRect.bottom,
                                        mCurrentRectFlag))
                                {
                                    mTargetRect.set(mTargetRect.left, currentY, currentX, mTargetRect.bottom);
                                    mIsOverAnotherRect = false;
                                }
                                else
                                {
                                    mIsOverAnotherRect = true;
                                }
                            }
                            else
                            {
                                // transfer to LEFT_BOTTOM
                                mCurrentNearPoint = LEFT_BOTTOM;
                            }
                            break;
                    }
                }
                // A redraw follows every move event, refused or not, so the listener and the pulse
                // state stay current.
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release ends the gesture but keeps mCurrentRectFlag and mIsOverAnotherRect, so a
                // refused rectangle keeps its pulsing alpha until the next touch-down.
                mTargetRect = null;
                break;
        }
        return true;
    }

    /**
     * Corners are tested in the order left-top, left-bottom, right-top, right-bottom, and the
     * first one in range wins. For a 30 by 30 rectangle with a radius of 60, any touch inside it
     * picks LEFT_TOP.
     */
    private int checkNearPosition(float x, float y, RectF rect)
    {
        if (rect == null)
        {
            return NONE_POINT;
        }
        if (isNearCurrentPosition(x, y, rect.left, rect.top))
        {
            return LEFT_TOP;
        }
        else if (isNearCurrentPosition(x, y, rect.left, rect.bottom))
        {
            return LEFT_BOTTOM;
        }
        else if (isNearCurrentPosition(x, y, rect.right, rect.top))
        {
            return RIGHT_TOP;
        }
        else if (isNearCurrentPosition(x, y, rect.right, rect.bottom))
        {
            return RIGHT_BOTTOM;
        }
        return NONE_POINT;
    }

    /**
     * Euclidean distance to the corner, inclusive of the radius itself.
     */
    private boolean isNearCurrentPosition(float x, float y, float pointX, float pointY)
    {
        float dx = Math.abs(x - pointX);
        float dy = Math.abs(y - pointY);
        double d = Math.pow(dx * dx + dy * dy, 0.5);
        return d <= mNearFlag;
    }

    /**
     * Width and height are compared to the view size by exact float equality. Example: in a 1000
     * by 600 view, a rectangle 1000 wide and 300 tall gives MOVE_VERTICAL.
     */
    private int canMove(RectF rect, float x, float y)
    {
        if (rect == null)
        {
            return MOVE_ERROR;
        }
        if (isTouchEdge(rect))
        {
            return MOVE_ERROR;
        }
        if (!rect.contains(x, y))
        {
            return MOVE_ERROR;
        }
        if (rect.right - rect.left == mWidth && rect.bottom - rect.top == mHeight)
        {
            // full screen
            return MOVE_ERROR;
        }
        if (rect.right - rect.left == mWidth && rect.bottom - rect.top != mHeight)
        {
            // width is full screen
            return MOVE_VERTICAL;
        }
        if (rect.right - rect.left != mWidth && rect.bottom - rect.top == mHeight)
        {
            // height is full screen
            return MOVE_HORIZONTAL;
        }
        return MOVE_VH;
    }

    /**
     * True only when the rectangle already extends past the view; edges lying exactly on 0 or on
     * the view size do not count.
     */
    private boolean isTouchEdge(RectF rect)
    {
        return rect.left < 0 || rect.right > mWidth || rect.top < 0 || rect.bottom > mHeight;
    }

    /**
     * Allows a 0.001 tolerance so float rounding after adding dx or dy does not reject a pure
     * translation.
     */
    private boolean isNotDistortionInMove(RectF rect, float left, float top, float right, float bottom)
    {
        return !(Math.abs(right - left - (rect.right - rect.left)) > 0.001)
                && !(Math.abs(bottom - top - (rect.bottom - rect.top)) > 0.001);
    }

    /**
     * Clamps the value into the range 0..max.
     */
    private float filterCoordinate(float value, float max)
    {
        if (value < 0)
        {
            return 0;
        }
        return Math.min(value, max);
    }

    /**
     * Compares only sizes, never positions: either dimension crossing the other rectangle's
     * refuses the resize. Example: with a maximum of 200 by 100, a proposed minimum of 210 by 50
     * is refused. When the other rectangle is absent the result is false.
     */
    private boolean isOverAnotherRect(float left, float top, float right, float bottom, String flag)
    {
        boolean isOverMax = false;
        if (MINIMUM_RECT.equals(flag) && mRectMap.get(MAXIMUM_RECT) != null)
        {
            RectF maxRect = mRectMap.get(MAXIMUM_RECT);
            isOverMax = right - left > (maxRect.right - maxRect.left) || bottom - top > (maxRect.bottom - maxRect.top);
        }
        boolean isLessMin = false;
        if (MAXIMUM_RECT.equals(flag) && mRectMap.get(MINIMUM_RECT) != null)
        {
            RectF minRect = mRectMap.get(MINIMUM_RECT);
            isLessMin = right - left < (minRect.right - minRect.left) || bottom - top < (minRect.bottom - minRect.top);
        }
        return isOverMax || isLessMin;
    }

    /**
     * Replaces any rectangle stored under the same flag; an unrecognised flag stores nothing, but
     * the view is still redrawn.
     */
    public void addRect(String flag, float left, float top, float right, float bottom)
    {
        if (flag == null)
        {
            return;
        }
        RectF rect = new RectF(left, top, right, bottom);
        if (MINIMUM_RECT.equals(flag))
        {
            mRectMap.put(MINIMUM_RECT, rect);
        }
        if (MAXIMUM_RECT.equals(flag))
        {
            mRectMap.put(MAXIMUM_RECT, rect);
        }
        invalidate();
    }

    /**
     * Returns the stored object itself, so changes made by the caller show on the next draw; a
     * missing key yields null, while a null flag yields a new empty RectF.
     */
    public RectF getRect(String flag)
    {
        if (flag == null)
        {
            return new RectF();
        }
        return mRectMap.get(flag);
    }

    /**
     * Removing a rectangle also removes its limit from isOverAnotherRect checks on the other one.
     */
    public void deleteRect(String flag)
    {
        if (flag == null)
        {
            return;
        }
        if (MINIMUM_RECT.equals(flag))
        {
            mRectMap.remove(MINIMUM_RECT);
        }
        if (MAXIMUM_RECT.equals(flag))
        {
            mRectMap.remove(MAXIMUM_RECT);
        }
        invalidate();
    }

    /**
     * True only for one of the two known flags whose rectangle is currently stored.
     */
    public boolean hasCurrentRect(String flag)
    {
        if (flag == null || mRectMap == null)
        {
            return false;
        }
        if (MINIMUM_RECT.equals(flag) && mRectMap.get(MINIMUM_RECT) != null)
        {
            return true;
        }
        if (MAXIMUM_RECT.equals(flag) && mRectMap.get(MAXIMUM_RECT) != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setRectChangeListener(RectChangeListener listener)
    {
        mChangeListener = listener;
    }

    /**
     * Called from onDraw once per stored rectangle on every redraw, with the live RectF and its
     * flag.
     */
    public interface RectChangeListener
    {
        void onChange(RectF rectF, String flag);
    }
}
