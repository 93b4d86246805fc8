/*
 * Puts the cruise_item layout inside a frame and watches every touch gesture that passes through
 * it, deciding once per gesture whether it is a vertical drag or a horizontal scroll. A vertical
 * gesture stops the ancestors from intercepting and tells the registered listener that dragging
 * has started. Any other settled gesture hands interception back to the parent. The decision is
 * cleared on each down and up, so each gesture settles exactly one mode.
 */
package com.android.bc.component.Cruise;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.bc.R;

public class CruiseItemView extends FrameLayout {

    private OnDraggingListener mOnDraggingListener;

    /**
     * Raw screen coordinates of the current gesture's down event, the fixed origin that each move
     * is measured against.
     */
    private float mXDownDispatch;
    private float mYDownDispatch;
    private float mXMoveDispatch;
    private float mYMoveDispatch;
    /**
     * True once the current gesture has been classified, so later moves cannot switch it between
     * drag and scroll.
     */
    private boolean mIsOperationModeSettled;

    public CruiseItemView(Context context) {
        super(context);
        init();
    }

    public CruiseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CruiseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with a null root means the child is added with the frame's default layout params.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View child = inflater.inflate(R.layout.cruise_item, null, false);
        addView(child);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d(getClass().getName(), "test ( CruiseItemViewdispatchTouchEvent) --- ev = " + ev.getAction());
        // Children receive the event first and their result is returned unchanged, so the tracking
        // below only observes.
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mXDownDispatch = ev.getRawX();
            mYDownDispatch = ev.getRawY();
            mIsOperationModeSettled = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mXMoveDispatch = ev.getRawX();
            mYMoveDispatch = ev.getRawY();
            // Example: down at (100, 200), move to (101, 203) gives dx 1, dy 3 and distance about
            // 3.16, which is at least 2, and dy > dx, so it is a drag.
            float dx = Math.abs(mXMoveDispatch - mXDownDispatch);
            float dy = Math.abs(mYMoveDispatch - mYDownDispatch);
            double distance = Math.sqrt(dx * dx + dy * dy);
            Log.d(getClass().getName(), "test (CruiseItemViewdispatchTouchEvent) --- dx = " + dx + ";  dy = " + dy + "; distance = " + distance);
            // Moves shorter than 2 raw pixels leave the mode unset, and the next move is measured
            // again from the down point. When dx equals dy the gesture counts as a scroll.
            if (!mIsOperationModeSettled && distance >= 2) {
                mIsOperationModeSettled = true;
                if (dy > dx) {
                    // Keeps ancestors from taking over the rest of the gesture, so the drag keeps
                    // receiving moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (mOnDraggingListener != null) {
                        mOnDraggingListener.onStartDragging(this, ev);
                    }
                    Log.d(getClass().getName(), "test 2 (CruiseItemViewdispatchTouchEvent) --- start dragging");
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    Log.d(getClass().getName(), "test 2 (CruiseItemViewdispatchTouchEvent) --- scroll");
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            mIsOperationModeSettled = false;
            Log.d(getClass().getName(), "test 2 (CruiseItemViewdispatchTouchEvent) --- MotionEvent.ACTION_UP");
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }

    public void setOnDraggingListener(OnDraggingListener onDraggingListener) {
        mOnDraggingListener = onDraggingListener;
    }

    /**
     * Called at most once per gesture, with the move event that settled it as a drag.
     */
    interface OnDraggingListener {
        void onStartDragging(View cruiseItemView, MotionEvent ev);
    }
}
