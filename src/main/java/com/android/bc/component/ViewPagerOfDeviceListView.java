/*
 * A ViewPager that decides, gesture by gesture, whether its parent may take touches, and that
 * holds a list of image views. dispatchTouchEvent records the down point, then on each move
 * compares vertical with horizontal travel. Mostly vertical drags let the parent intercept, and
 * mostly horizontal drags block it so the pager can page. onInterceptTouchEvent keeps its own down
 * and up points and, on release, claims the gesture only if it moved at least the touch slop, so
 * taps reach the pages.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerOfDeviceListView extends ViewPager {

    private static final String TAG = "ViewPagerOfListView";
    private float mXDownIntercept = 0;
    private float mYDownIntercept = 0;
    private float mXUpIntercept = 0;
    private float mYUpIntercept = 0;

    private float mXDownDispatch;
    private float mYDownDispatch;
    private float mXMoveDispatch;
    private float mYMoveDispatch;

    private int mMaxDistanceOfClick;
    ArrayList<ImageView> mSnapImageViews;

    public ViewPagerOfDeviceListView(Context context) {
        super(context);
        initData(context);
    }

    public ViewPagerOfDeviceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void initData(Context context) {
        // The touch slop in pixels for this display; a release closer than this to the down point
        // counts as a tap.
        mMaxDistanceOfClick = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Fills the list with 32 new ImageViews built from the constructor's context. Callers read
        // or replace the list through the getter and setter.
        int LIMIT = 32;
        mSnapImageViews = new ArrayList<>();
        for (int i = 0; i < LIMIT; i++) {
            mSnapImageViews.add(new ImageView(context));
        }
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
            // The straight-line distance between the raw down and up points; 3 px across and 4 px
            // down gives 5.
            double mDistance = Math.sqrt(Math.abs((mXUpIntercept - mXDownIntercept) * Math.abs(mXUpIntercept - mXDownIntercept)) + Math.abs((mYUpIntercept - mYDownIntercept) * (mYUpIntercept - mYDownIntercept)));
            return mDistance >= mMaxDistanceOfClick;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pager's own result is returned unchanged, and the recording below does not affect
        // it.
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
            // The deltaX check treats zero horizontal travel as vertical without dividing. A ratio
            // of 1 or more also counts as vertical (30 px down and 20 px across gives 1.5), so the
            // parent is allowed to intercept.
            if (deltaX == 0 || deltaY / deltaX >= 1) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return handled;
    }
    public ArrayList<ImageView> getSnapImageViews() {
        return mSnapImageViews;
    }

    public void setSnapImageViews(ArrayList<ImageView> snapImageViews) {
        this.mSnapImageViews = snapImageViews;
    }
}
