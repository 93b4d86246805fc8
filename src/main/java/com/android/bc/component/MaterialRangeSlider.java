/*
 * Maps whole-number values linearly onto a horizontal line, inset from the padding by the pressed
 * target radius, and maps touch positions back to values the same way. A touch first picks which
 * target it holds. Each move then converts the finger's x to a value, keeps that value on its own
 * side of the other target, reports it only if it changed, and redraws. Setters go through
 * clampSelected, which restores mMin <= mSelectedMin <= mSelectedMax <= mMax before redrawing, and
 * they never call the listener.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.R;

/**
 * A slider with two round targets on one line choosing a range [selectedMin, selectedMax] of
 * whole numbers in [min, max]. The line between the targets is drawn in the inside colour, the
 * rest in the outside colour. With the min target hidden (setIsHideTarget / isHideMinTarget) it
 * is a single-value slider whose value is selectedMax. The listener hears every change and, when
 * the finger lifts, both values.
 */
public class MaterialRangeSlider extends View {

    public interface RangeSliderListener {
        void onMinChanged(int selectedMin);

        void onMaxChanged(int selectedMax);

        /**
         * Called on ACTION_UP or ACTION_CANCEL only when a target was held, with both final
         * values, even if the finger never moved.
         */
        default void onMoveUp(int selectedMin, int selectedMax) {
        }
    }

    private static final int DEFAULT_MAX = 100;

    /**
     * Shared by the lines and the circles, so style, colour, width and shadow are set again before
     * each piece is drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMin = 0;
    private int mMax = DEFAULT_MAX;
    private int mSelectedMin = 0;
    private int mSelectedMax = DEFAULT_MAX;
    private int mInsideRangeColor;
    private int mOutsideRangeColor;
    private int mTargetColor;
    private float mInsideRangeLineStrokeWidth;
    private float mOutsideRangeLineStrokeWidth;
    private float mUnpressedRadius;
    private float mPressedRadius;
    /**
     * While true, clampSelected pins mSelectedMin to mMin and the inside line starts at mMin.
     */
    private boolean mIsHideMinTarget;
    private boolean mIsNeedShadow;
    private RangeSliderListener mListener;

    private static final int TARGET_NONE = 0;
    private static final int TARGET_MIN = 1;
    private static final int TARGET_MAX = 2;
    /**
     * TARGET_NONE between touches, so a move without a down changes no value.
     */
    private int mPressedTarget = TARGET_NONE;

    public MaterialRangeSlider(Context context) {
        this(context, null);
    }

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRangeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialRangeSlider, defStyleAttr, 0);
        mInsideRangeColor = a.getColor(R.styleable.MaterialRangeSlider_insideRangeLineColor, 0xFF1F86FF);
        mOutsideRangeColor = a.getColor(R.styleable.MaterialRangeSlider_outsideRangeLineColor, 0xFFDCDFE6);
        mTargetColor = a.getColor(R.styleable.MaterialRangeSlider_targetColor, 0xFFFFFFFF);
        mInsideRangeLineStrokeWidth = a.getDimension(R.styleable.MaterialRangeSlider_insideRangeLineStrokeWidth, dp(4));
        mOutsideRangeLineStrokeWidth = a.getDimension(R.styleable.MaterialRangeSlider_outsideRangeLineStrokeWidth, dp(4));
        mUnpressedRadius = a.getDimension(R.styleable.MaterialRangeSlider_unpressedTargetRadius, dp(10));
        mPressedRadius = a.getDimension(R.styleable.MaterialRangeSlider_pressedTargetRadius, dp(12));
        mIsHideMinTarget = a.getBoolean(R.styleable.MaterialRangeSlider_isHideMinTarget, false);
        mMin = a.getInt(R.styleable.MaterialRangeSlider_min, 0);
        mMax = a.getInt(R.styleable.MaterialRangeSlider_max, DEFAULT_MAX);
        a.recycle();
        // An empty or reversed range becomes one value wide so valueToX never divides by zero;
        // e.g. min 5 and max 5 give max 6.
        if (mMax <= mMin) {
            mMax = mMin + 1;
        }
        // Starts with the whole range selected.
        mSelectedMin = mMin;
        mSelectedMax = mMax;
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setRangeSliderListener(RangeSliderListener listener) {
        mListener = listener;
    }

    /**
     * Raises max when needed to keep at least one step, then pulls the selected values into the
     * new range; e.g. max 10 with setMin(10) gives max 11.
     */
    public void setMin(int min) {
        mMin = min;
        if (mMax <= mMin) {
            mMax = mMin + 1;
        }
        clampSelected();
        invalidate();
    }

    public void setMax(int max) {
        // A max below min + 1 is raised to it; e.g. min 0 and setMax(-3) give max 1.
        mMax = Math.max(max, mMin + 1);
        clampSelected();
        invalidate();
    }

    /**
     * The selected range to start from; values outside [min, max] are brought inside.
     */
    public void setStartingMinMax(int startingMin, int startingMax) {
        mSelectedMin = startingMin;
        mSelectedMax = startingMax;
        // A start min above the start max is lowered to it; e.g. (70, 30) in 0..100 becomes (30,
        // 30).
        clampSelected();
        invalidate();
    }

    /**
     * Moves both targets to the given values at once, without telling the listener.
     */
    public void resetProcessBar(int selectedMin, int selectedMax) {
        setStartingMinMax(selectedMin, selectedMax);
    }

    public int getSelectedMin() {
        return mSelectedMin;
    }

    public int getSelectedMax() {
        return mSelectedMax;
    }

    /**
     * Hides the min target, leaving a single-value slider.
     */
    public void setIsHideTarget(boolean isHide) {
        mIsHideMinTarget = isHide;
        // Hiding pins the selected min to mMin; showing the target again leaves it there.
        clampSelected();
        invalidate();
    }

    /**
     * Draws a soft shadow under the targets.
     */
    public void setIsNeedShadow(boolean isNeedShadow) {
        mIsNeedShadow = isNeedShadow;
        // The shadow is drawn in a software layer; without it the view goes back to a hardware
        // layer.
        setLayerType(isNeedShadow ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_HARDWARE, null);
        invalidate();
    }

    /**
     * Order matters: both values are first clamped into [mMin, mMax], then a crossed pair is fixed
     * by lowering the min, then hiding pins the min. E.g. range 0..100 and selected (120, -5)
     * become (100, 0), then (0, 0).
     */
    private void clampSelected() {
        mSelectedMin = Math.max(mMin, Math.min(mMax, mSelectedMin));
        mSelectedMax = Math.max(mMin, Math.min(mMax, mSelectedMax));
        if (mSelectedMin > mSelectedMax) {
            mSelectedMin = mSelectedMax;
        }
        if (mIsHideMinTarget) {
            mSelectedMin = mMin;
        }
    }

    private float getLineStart() {
        // The inset keeps a target at either end inside the padding even at its pressed size.
        return getPaddingLeft() + mPressedRadius;
    }

    private float getLineEnd() {
        return getWidth() - getPaddingRight() - mPressedRadius;
    }

    /**
     * E.g. a line from x 20 to 220 over 0..100 puts value 25 at 20 + 200 * 25 / 100 = 70.
     */
    private float valueToX(int value) {
        return getLineStart() + (getLineEnd() - getLineStart()) * (value - mMin) / (float) (mMax - mMin);
    }

    /**
     * Inverse of valueToX, clamped to the line ends and rounded to the nearest whole value; with
     * the same line, x 71 gives fraction 0.255, 25.5, rounded to 26.
     */
    private int xToValue(float x) {
        float lineWidth = getLineEnd() - getLineStart();
        // A line of no width, as in a view narrower than its padding plus two pressed radii, maps
        // every touch to mMin instead of dividing by zero.
        if (lineWidth <= 0) {
            return mMin;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - getLineStart()) / lineWidth));
        return mMin + Math.round(fraction * (mMax - mMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for a pressed target plus 4dp, plus padding; with the default 12dp radius that is
        // 28dp. The width comes from the parent's spec.
        int wantHeight = (int) (mPressedRadius * 2 + dp(4)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // With the min target hidden, the inside line runs from the start of the line.
        float minX = valueToX(mIsHideMinTarget ? mMin : mSelectedMin);
        float maxX = valueToX(mSelectedMax);

        // Clears the shadow left on the shared paint by the previous draw, so only the targets get
        // one.
        mPaint.setShadowLayer(0, 0, 0, 0);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mOutsideRangeColor);
        mPaint.setStrokeWidth(mOutsideRangeLineStrokeWidth);
        canvas.drawLine(getLineStart(), centerY, getLineEnd(), centerY, mPaint);
        mPaint.setColor(mInsideRangeColor);
        mPaint.setStrokeWidth(mInsideRangeLineStrokeWidth);
        // Drawn over the outside line, covering it between the targets.
        canvas.drawLine(minX, centerY, maxX, centerY, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTargetColor);
        if (mIsNeedShadow) {
            mPaint.setShadowLayer(dp(2), 0, dp(1), 0x40000000);
        }
        if (!mIsHideMinTarget) {
            // The held target is drawn at the pressed radius.
            canvas.drawCircle(minX, centerY, mPressedTarget == TARGET_MIN ? mPressedRadius : mUnpressedRadius, mPaint);
        }
        // Drawn after the min target, so where the two overlap the max target is on top.
        canvas.drawCircle(maxX, centerY, mPressedTarget == TARGET_MAX ? mPressedRadius : mUnpressedRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled slider get no further events of that gesture.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer target is taken; on a tie the one that can still move that way.
                if (mIsHideMinTarget) {
                    mPressedTarget = TARGET_MAX;
                } else {
                    // Tie example: with selected (50, 50) both targets sit at one x, say 120; a
                    // touch at 110 is as far from each, and since 110 < 120 the min target is
                    // taken.
                    float toMin = Math.abs(x - valueToX(mSelectedMin));
                    float toMax = Math.abs(x - valueToX(mSelectedMax));
                    if (toMin < toMax || (toMin == toMax && x < valueToX(mSelectedMin))) {
                        mPressedTarget = TARGET_MIN;
                    } else {
                        mPressedTarget = TARGET_MAX;
                    }
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The target jumps to the touch point on down, not only on the first move.
                moveTarget(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTarget(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedTarget != TARGET_NONE) {
                    mPressedTarget = TARGET_NONE;
                    invalidate();
                    if (mListener != null) {
                        mListener.onMoveUp(mSelectedMin, mSelectedMax);
                    }
                }
                if (getParent() != null) {
                    // Gives interception back to the parent once the gesture ends.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                // Other actions, such as a second finger going down, get the default View
                // handling.
                return super.onTouchEvent(event);
        }
    }

    /**
     * Each target stops at the other one; e.g. with selected (30, 60), dragging the min target to
     * value 75 stops it at 60. With the min target hidden, the max target stops at mMin instead.
     * The listener hears only real changes, but the view always redraws, so the pressed radius set
     * on down shows at once.
     */
    private void moveTarget(float x) {
        int value = xToValue(x);
        if (mPressedTarget == TARGET_MIN) {
            value = Math.min(value, mSelectedMax);
            if (value != mSelectedMin) {
                mSelectedMin = value;
                if (mListener != null) {
                    mListener.onMinChanged(mSelectedMin);
                }
            }
        } else if (mPressedTarget == TARGET_MAX) {
            value = Math.max(value, mIsHideMinTarget ? mMin : mSelectedMin);
            if (value != mSelectedMax) {
                mSelectedMax = value;
                if (mListener != null) {
                    mListener.onMaxChanged(mSelectedMax);
                }
            }
        }
        invalidate();
    }
}
