/*
 * Inflates one row layout and, for each touch gesture, decides once whether the finger is making a
 * vertical drag or a scroll. A steep move stops the parent from intercepting and calls the
 * dragging listener. Any other move lets the parent intercept again. The press position and the
 * decided flag are kept across the events of one gesture, so a press must come before the moves it
 * is measured against.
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

public class PositionItemView extends FrameLayout
{
    private OnDraggingListener mOnDraggingListener;

    private float mXDownDispatch;
    private float mYDownDispatch;
    private float mXMoveDispatch;
    private float mYMoveDispatch;
    /**
     * Ensures the drag-or-scroll decision, and so onStartDragging, happens at most once per
     * gesture. It is cleared on press and on up.
     */
    private boolean mIsOperationModeSettled;

    public PositionItemView(Context context)
    {
        super(context);
        init();
    }

    public PositionItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PositionItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        // With a null root, the root element's layout attributes are not applied, and addView
        // gives the row FrameLayout's default match-parent parameters.
        View contain = LayoutInflater.from(getContext()).inflate(R.layout.preset_item_of_cruise, null, false);
        addView(contain);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The superclass dispatches first, so child views get every event regardless of the
        // decision below, and its result is returned unchanged.
        boolean handled = super.dispatchTouchEvent(ev);

        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Raw screen coordinates keep the distance meaningful even if the row moves on screen
            // during the gesture.
            mXDownDispatch = ev.getRawX();
            mYDownDispatch = ev.getRawY();
            mIsOperationModeSettled = false;
        }
        else if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            mXMoveDispatch = ev.getRawX();
            mYMoveDispatch = ev.getRawY();
            float dx = Math.abs(mXMoveDispatch - mXDownDispatch);
            float dy = Math.abs(mYMoveDispatch - mYDownDispatch);
            double distance = Math.sqrt(dx * dx + dy * dy);

            Log.d(getClass().getName(), "test (dispatchTouchEvent) --- dx = " + dx
                    + ";  dy = " + dy);

            // The decision waits for a non-zero horizontal offset and at least 2 pixels of travel.
            // For example, from a press at (100,100), a move to (100,105) decides nothing because
            // dx is 0, while a move to (101,105) gives dx 1, dy 5 and a distance of about 5.1, so
            // it settles as a drag.
            if (!mIsOperationModeSettled && dx != 0 && distance >= 2)
            {
                mIsOperationModeSettled = true;
                // Only a strictly steeper move is a drag, so equal offsets count as a scroll.
                if (dy > dx)
                {
                    // Lock the parent scroll
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (mOnDraggingListener != null)
                    {
                        mOnDraggingListener.onStartDragging(this, ev);
                    }
                    Log.d(getClass().getName(), "test (dispatchTouchEvent) --- start dragging");
                }
                else
                {
                    // unlock the parent scroll
                    getParent().requestDisallowInterceptTouchEvent(false);
                    Log.d(getClass().getName(), "test (dispatchTouchEvent) --- scroll");
                }

            }
        }
        else if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            mIsOperationModeSettled = false;
            Log.d(getClass().getName(), "test (dispatchTouchEvent) --- ev.getAction() == MotionEvent.ACTION_UP");
            // Re-allows parent interception so the next gesture can scroll.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }

    public void setOnDraggingListener(OnDraggingListener onDraggingListener)
    {
        mOnDraggingListener = onDraggingListener;
    }

    /**
     * Package-private, so only types in this package can implement it. It receives this row and
     * the move event that settled the drag.
     */
    interface OnDraggingListener
    {
        void onStartDragging(View view, MotionEvent ev);
    }
}
