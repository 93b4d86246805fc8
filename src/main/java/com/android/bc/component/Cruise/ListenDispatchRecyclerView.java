/*
 * A RecyclerView that reports each touch gesture's press, move and release (up or cancel) to an
 * optional listener, then dispatches the event normally. The listener is called before the
 * superclass dispatch, and every event still reaches that dispatch, so the callbacks observe
 * events but cannot consume them.
 */
package com.android.bc.component.Cruise;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ListenDispatchRecyclerView extends RecyclerView
{
    /**
     * Stays null until a listener is set, and while null every event passes through with no
     * callback.
     */
    public DispatchEventListener mDispatchEventListener;

    public ListenDispatchRecyclerView(Context context)
    {
        super(context);
    }

    public ListenDispatchRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListenDispatchRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        Log.d(getClass().getName(), "test (dispatchTouchEvent) --- ev" + ev.getAction());
        // Action values other than the four cases below reach the superclass with no callback.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                {
                    if (mDispatchEventListener != null)
                    {
                        mDispatchEventListener.onActionDown(ev);
                    }
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                {
                    if (mDispatchEventListener != null)
                    {
                        mDispatchEventListener.onMoving(ev);
                    }
                    return super.dispatchTouchEvent(ev);
                }
            case MotionEvent.ACTION_UP:
            // Cancel shares the release callback, so the listener's end-of-gesture handling still
            // runs when the gesture is cut short.
            case MotionEvent.ACTION_CANCEL:
                {
                    if (mDispatchEventListener != null)
                    {
                        mDispatchEventListener.onRelease(ev);
                    }
                    break;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDispatchEventListener(DispatchEventListener dispatchEventListener)
    {
        mDispatchEventListener = dispatchEventListener;
    }

    /**
     * The callbacks return nothing, so they cannot change what dispatch returns.
     */
    public interface DispatchEventListener
    {
        void onActionDown(MotionEvent ev);

        void onMoving(MotionEvent ev);

        void onRelease(MotionEvent ev);
    }
}
