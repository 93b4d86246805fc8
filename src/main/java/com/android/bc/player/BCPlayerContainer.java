/*
 * A RelativeLayout that reports every touch event reaching it to one optional listener before
 * normal dispatch. The listener only observes: it receives the event first, then
 * super.dispatchTouchEvent routes it and decides the return value, so the listener cannot consume
 * or cancel anything.
 */
package com.android.bc.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BCPlayerContainer extends RelativeLayout {

    /**
     * Notified of every touch event dispatched to this container.
     */
    public interface IOnDispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent ev);
    }

    private IOnDispatchTouchEventListener mOnDispatchTouchEventListener;

    public BCPlayerContainer(Context context)
    {
        this(context, null);
    }

    public BCPlayerContainer(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BCPlayerContainer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (mOnDispatchTouchEventListener != null) {
            mOnDispatchTouchEventListener.onDispatchTouchEvent(ev);
        }
        // The listener runs before any child sees the event; passing null to the setter turns
        // reporting off.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEventListener(IOnDispatchTouchEventListener Listener) {
        mOnDispatchTouchEventListener = Listener;
    }
}
