/*
 * Watches touches passing through a FrameLayout for taps and rightward swipes and reports them to
 * a delegate, while children still receive the events. ACTION_DOWN records the start time and raw
 * position, and the MOVE and UP checks in onInterceptTouchEvent measure from that record. A tap
 * takes the up event only if the delegate returns true; a qualifying swipe is intercepted whenever
 * a delegate is set.
 */
package com.android.bc.player.previewList;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PreviewListContainer extends FrameLayout {
    private static final String TAG = "PreviewListContainer";

    private long mDownMills;
    private ContainerDelegate mDelegate;
    private int mStartX = 0;
    private int mStartY = 0;

    public PreviewListContainer(Context context) {
        super(context);
    }

    public PreviewListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children still get each event through normal dispatch, but true is always returned, so this
     * view keeps receiving the rest of a gesture even when no child consumes the down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);

        Log.d(TAG, "onInterceptTouchEvent: " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                long now = System.currentTimeMillis();
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A release within 500 ms of the last ACTION_DOWN, without moving past the touch
                // slop, counts as a tap. The delegate's
                // return value decides whether the up event is taken from the children.
                if (now - mDownMills < 500
                        && Math.abs((int) ev.getRawX() - mStartX) <= slop
                        && Math.abs((int) ev.getRawY() - mStartY) <= slop) {
                    if (mDelegate != null) {
                        return mDelegate.onClick();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // a mostly horizontal swipe to the right counts as a scroll
                int distanceX = (int) ev.getRawX() - mStartX;
                int distanceY = (int) ev.getRawY() - mStartY;
                // Example: a down at (200, 300) and a move to (320, 340) give distanceX 120 and
                // distanceY 40; 120 > 100 and 120 > 80, so onScroll fires. Leftward moves never
                // qualify.
                if (100 < distanceX && Math.abs(distanceX) > Math.abs(distanceY * 2)) {
                    if (mDelegate != null) {
                        mDelegate.onScroll();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning false for the down lets children handle it; this snapshot is what
                // later MOVE and UP events are measured from.
                mDownMills = System.currentTimeMillis();
                mStartX = (int) ev.getRawX();
                mStartY = (int) ev.getRawY();
            default:
                break;
        }
        return false;
    }

    public void setDelegate(ContainerDelegate delegate) {
        mDelegate = delegate;
    }

    public interface ContainerDelegate {
        boolean onClick();

        void onScroll();
    }
}
