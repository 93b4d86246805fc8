/*
 * A ViewPager that shares touches with an enclosing scrollable parent by direction.
 * dispatchTouchEvent records the down point, and on each move lets the parent intercept when
 * vertical travel is at least the horizontal travel, otherwise it blocks the parent so the pager
 * can swipe. onInterceptTouchEvent tracks down and up points on its own and, on release, claims
 * the gesture only when it moved at least the touch slop, so taps still reach the child.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerOfScrollView extends ViewPager {

    private static final String TAG = "ViewPagerOfScrollView";
    private float mXDownIntercept = 0;
    private float mYDownIntercept = 0;
    private float mXUpIntercept = 0;
    private float mYUpIntercept = 0;

    private float mXDownDispatch;
    private float mYDownDispatch;
    private float mXMoveDispatch;
    private float mYMoveDispatch;

    private int mMaxDistanceOfClick;

    public ViewPagerOfScrollView(Context context) {
        super(context);
        initData(context);
    }

    public ViewPagerOfScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void initData(Context context) {
        // Touch slop in pixels; a shorter release distance counts as a tap.
        mMaxDistanceOfClick = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // On release, intercept only when the finger moved farther than the touch slop (not a tap)
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mXDownIntercept = ev.getRawX();
            mYDownIntercept = ev.getRawY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mXUpIntercept = ev.getRawX();
            mYUpIntercept = ev.getRawY();
            // The distance between the raw down and up points; 6 px across and 8 px down gives 10.
            double mDistance = Math.sqrt(Math.abs((mXUpIntercept - mXDownIntercept) * Math.abs(mXUpIntercept - mXDownIntercept)) + Math.abs((mYUpIntercept - mYDownIntercept) * (mYUpIntercept - mYDownIntercept)));
            return mDistance >= mMaxDistanceOfClick;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mXDownDispatch = ev.getRawX();
            mYDownDispatch = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mXMoveDispatch = ev.getRawX();
            mYMoveDispatch = ev.getRawY();
            float deltaX = Math.abs(mXMoveDispatch - mXDownDispatch);
            float deltaY = Math.abs(mYMoveDispatch - mYDownDispatch);
            // Zero horizontal travel, or a vertical-to-horizontal ratio of 1 or more such as 20
            // down by 10 across, counts as a vertical scroll for the parent.
            if (deltaX == 0 || deltaY / deltaX >= 1) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return handled;
    }
}
