/*
 * A RelativeLayout that passes every touch event reaching dispatchTouchEvent to an optional
 * observer, then dispatches it as normal.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ListenTouchRelativeLayout extends RelativeLayout
{
    private OnDispatchTouchEventListener mOnDispatchTouchEventListener;

    public ListenTouchRelativeLayout(Context context)
    {
        super(context);
    }

    public ListenTouchRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListenTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public ListenTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (mOnDispatchTouchEventListener != null)
        {
            // The callback returns void, so it only observes; the event always goes on to the
            // normal dispatch below.
            mOnDispatchTouchEventListener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchEventListener mOnDispatchTouchEventListener)
    {
        // Replaces any previous observer; passing null turns the callback off.
        this.mOnDispatchTouchEventListener = mOnDispatchTouchEventListener;
    }

    public interface OnDispatchTouchEventListener
    {
        void onDispatchTouchEvent(MotionEvent ev);
    }
}
