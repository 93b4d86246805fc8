package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * HideHeaderLayout should contain two children, header layout and scroll body layout.
 * We want to scroll scroll body layout and make header laout disappear or show while scrolling.
 */
public class HideHeaderLayout extends LinearLayout implements NestedScrollingParent{
    /**
     * Child 0 is the header. Scrolling this layout up by the header height hides it.
     */
    private static final String TAG = "HideHeaderLayout";

    private NestedScrollingParentHelper mNestedScrollingParentHelper;

    // Control scroll height manually.
    // Default to -1, not work.
    private int mScrollHeight = -1;

    // Listener to header scroll events
    private ScrollListener mScrollListener;

    public HideHeaderLayout(Context context) {
        super(context);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public HideHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public HideHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        mNestedScrollingParentHelper.onStopNestedScroll(target);
    }

    /**
     * The height is enlarged by the scroll height so the body still fills the view after the
     * header scrolls away. Example: a 1000px spec with scroll height 200 measures at 1200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // expand self height to real height
        int scrollHeight = getScrollHeight() >= 0 ? getScrollHeight() : getChildAt(0).getHeight();
        int trueHeight = MeasureSpec.getSize(heightMeasureSpec) + scrollHeight;
        int measureSpec = MeasureSpec.makeMeasureSpec(trueHeight, MeasureSpec.getMode(heightMeasureSpec));

        // expand childs' size and re-layout them
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Mostly horizontal moves are left to the child.
        if (Math.abs(dx) > Math.abs(dy)) {
            return;
        }
        // target is child right below HideHeaderLayout
        boolean showHeader = getChildCanScrollDown(target);

        View header = getChildAt(0);
        // A scroll height of 0 or more overrides the header's measured height; -1 falls back to
        // it.
        int headerHeight = getScrollHeight() >= 0 ? getScrollHeight() : header.getHeight();
        int canPass = getScrollY() + dy;
        // moving up
        if (dy > 0) {
            if (getScrollY() == 0) {
                if (mScrollListener != null) {
                    mScrollListener.onHeaderStartHide();
                }
            }
            if (getScrollY() < headerHeight) {
                // Example: header 200, scrollY 150, dy 80. canPass is 230, so the scroll is
                // clamped to 200 and the header is reported as gone.
                if (canPass > headerHeight) {
                    scrollTo(0, headerHeight);
                    if (mScrollListener != null) {
                        mScrollListener.onScroll(getScrollY());
                        mScrollListener.onHeaderDisappear();
                    }
                } else {
                    // scroll with finger
                    scrollBy(0, dy);
                    if (mScrollListener != null) {
                        mScrollListener.onScroll(getScrollY());
                        if (getScrollY() == headerHeight) {
                            mScrollListener.onHeaderDisappear();
                        }
                    }
                }
                // All of dy is consumed, even when clamped, so the child does not move during the
                // same pass.
                consumed[1] = dy;
            }
            // moving down while header moved away
        } else if (!showHeader && getScrollY() > 0) {
            if (getScrollY() == headerHeight) {
                if (mScrollListener != null) {
                    mScrollListener.onHeaderStartAppear();
                }
            }
            // Clamps at 0 so the header never scrolls below its resting position.
            if (canPass < 0) {
                scrollTo(0, 0);
                if (mScrollListener != null) {
                    mScrollListener.onScroll(getScrollY());
                    mScrollListener.onCompleteHeaderVisible();
                }
            } else {
                scrollBy(0, dy);
                if (mScrollListener != null) {
                    mScrollListener.onScroll(getScrollY());
                    if (getScrollY() == 0) {
                        mScrollListener.onCompleteHeaderVisible();
                    }
                }
            }
            consumed[1] = dy;
        }
    }

    /**
     * The RecyclerView must use a LinearLayoutManager, or the cast throws. Other target types
     * count as at their top.
     */
    private boolean getChildCanScrollDown(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // get first item's index
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            // get first item view
            View firstView = layoutManager.findViewByPosition(firstPos);
            // when the first item is the 0'th item, and the y cord of its top is greater than or equal to 0,
            // this first item's top can not scroll further, that is there is no more scroll space.
            return !(firstPos == 0 && firstView.getY() >= 0);
        } else if (view instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) view;
            // For a NestedScrollView this is true while it still has content above its top.
            return scrollView.getScrollY() > 0;
        }
        return false;
    }

    /**
     * Flings snap the header fully hidden or fully shown, with no animation. Returning true
     * reports the fling as handled by this parent.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // prefer horizon fling
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            return false;
        }

        // check if child(recyclerview) has more scroll room, prefer to recyclerivew child if has
        boolean showHeader = getChildCanScrollDown(target);

        final View header = getChildAt(0);
        int headerHeight = getScrollHeight() >= 0 ? getScrollHeight() : header.getHeight();

        if (velocityY > 0) {
            // header is not fully hidden yet, hide it
            if (getScrollY() < headerHeight) {
                // A fling jumps straight to hidden, so start-hide and disappear are reported
                // together.
                scrollTo(0, headerHeight);
                if (mScrollListener != null) {
                    mScrollListener.onScroll(getScrollY());
                    mScrollListener.onHeaderStartHide();
                    mScrollListener.onHeaderDisappear();
                }
                return true;
            }
        } else {
            // child is at its top while header is hidden, show header
            if (!showHeader && getScrollY() > 0) {
                scrollTo(0, 0);
                if (mScrollListener != null) {
                    mScrollListener.onScroll(getScrollY());
                    mScrollListener.onHeaderStartAppear();
                    mScrollListener.onCompleteHeaderVisible();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Pre-fling is never consumed, so the child always sees the fling first.
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Every nested scroll is accepted on any axis. Horizontal moves are filtered in
        // onNestedPreScroll and onNestedFling.
        return true;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // No action after child consume scroll event
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    public int getScrollHeight() {
        return mScrollHeight;
    }

    /**
     * There are two property to control scroll job.
     * Manually set scrollHeight.
     * And use direct property child.getHeight().
     * If we can not get child height at start, set height manually, or use child height auto instead.
     *
     * @param scrollHeight
     */
    public void setScrollHeight(int scrollHeight) {
        this.mScrollHeight = scrollHeight;
    }

    /**
     * Scrolls to the given y directly, without notifying the ScrollListener.
     */
    public void setScrollToHeight(int yCord) {
        scrollTo(0, yCord);
    }

    public interface ScrollListener {

        void onScroll(int currentScrollHeight);

        /**
         * Header start to hide when scroll begin.
         */
        void onHeaderStartHide();

        /**
         * Header totally hide after scroll finish by scrolling down.
         */
        void onHeaderDisappear();

        /**
         * Header start to appear when scroll down begin.
         */
        void onHeaderStartAppear();

        /**
         * Header totally appear after scroll finish by scrolling up.
         */
        void onCompleteHeaderVisible();
    }
}
