/*
 * A LinearLayout that passes every touch event reaching dispatchTouchEvent to an optional observer
 * before normal dispatch. It also lets an optional listener take over the choice of whether to
 * intercept events from children.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ListenTouchLinearLayout extends LinearLayout
{
    private OnDispatchTouchEventListener  mOnDispatchTouchEventListener;
    private OnInterceptTouchEventListener mOnInterceptTouchEventListener;

    public ListenTouchLinearLayout(Context context)
    {
        super(context);
    }

    public ListenTouchLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListenTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (mOnDispatchTouchEventListener != null)
        {
            // The observer returns nothing, so it cannot consume the event; normal dispatch always
            // follows.
            mOnDispatchTouchEventListener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (mOnInterceptTouchEventListener != null)
        {
            // When set, the listener's answer fully replaces the default interception; returning
            // true takes the rest of the gesture away from the children.
            return mOnInterceptTouchEventListener.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchEventListener onDispatchTouchListener)
    {
        // Passing null removes the observer.
        this.mOnDispatchTouchEventListener = onDispatchTouchListener;
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener mOnInterceptTouchEventListener)
    {
        this.mOnInterceptTouchEventListener = mOnInterceptTouchEventListener;
    }

    public interface OnDispatchTouchEventListener
    {
        void onDispatchTouchEvent(MotionEvent ev);
    }

    public interface OnInterceptTouchEventListener
    {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
