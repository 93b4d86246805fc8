package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * Vertical layout whose first child scrolls away while a nested scrolling child below it is
 * scrolled up, and comes back once that child is back at its top. It only takes part in nested
 * scrolling after setIsNeedNestedScroll(true).
 */
public class HideFirstViewNestedLinearLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "HideFirstViewNestedLinearLayout";

    private final NestedScrollingParentHelper mNestedScrollingParentHelper;
    private boolean mIsNeedNestedScroll = false;

    public HideFirstViewNestedLinearLayout(Context context) {
        super(context);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        setOrientation(VERTICAL);
    }

    public HideFirstViewNestedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        setOrientation(VERTICAL);
    }

    public HideFirstViewNestedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        setOrientation(VERTICAL);
    }

    /**
     * Turning it off also shows the first child again.
     */
    public void setIsNeedNestedScroll(boolean isNeedNestedScroll) {
        if (mIsNeedNestedScroll == isNeedNestedScroll) {
            return;
        }
        mIsNeedNestedScroll = isNeedNestedScroll;
        if (!isNeedNestedScroll) {
            scrollTo(0, 0);
        }
        requestLayout();
    }

    private int getFirstViewHeight() {
        View first = getChildAt(0);
        if (first == null || first.getVisibility() == GONE) {
            return 0;
        }
        return first.getMeasuredHeight();
    }

    /**
     * With nested scrolling on, the layout is measured taller by the first child's height, so the
     * children below still fill it once the first child has scrolled away.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mIsNeedNestedScroll || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec) + getFirstViewHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        return mIsNeedNestedScroll && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        mNestedScrollingParentHelper.onStopNestedScroll(target);
    }

    /**
     * Up moves hide the first child before the child scrolls; down moves show it again only once
     * the child cannot scroll further up.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        int hideHeight = getFirstViewHeight();
        int scrollY = getScrollY();
        if (dy > 0 && scrollY < hideHeight) {
            int move = Math.min(dy, hideHeight - scrollY);
            scrollBy(0, move);
            consumed[1] = move;
        } else if (dy < 0 && scrollY > 0 && !target.canScrollVertically(-1)) {
            int move = Math.max(dy, -scrollY);
            scrollBy(0, move);
            consumed[1] = move;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // A fling while the first child is partly shown snaps it fully away or fully back.
        int hideHeight = getFirstViewHeight();
        int scrollY = getScrollY();
        if (velocityY > 0 && scrollY > 0 && scrollY < hideHeight) {
            scrollTo(0, hideHeight);
            return true;
        }
        if (velocityY < 0 && scrollY > 0 && !target.canScrollVertically(-1)) {
            scrollTo(0, 0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }
}
