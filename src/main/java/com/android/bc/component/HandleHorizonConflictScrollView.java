/*
 * A ScrollView that lets its children keep horizontal drags. From the DOWN position it measures
 * each MOVE; if the drag is mostly sideways, it declines to intercept for the rest of the gesture.
 * Otherwise, and for other actions, it leaves the choice to ScrollView.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HandleHorizonConflictScrollView extends ScrollView {

    private static final String TAG = "HandleHorizonConflictScrollView";

    private float mXDownIntercept = 0;
    private float mYDownIntercept = 0;

    /**
     * Despite the name, these hold the latest MOVE position, not an UP position.
     */
    private float mXUpIntercept = 0;
    private float mYUpIntercept = 0;

    /**
     * This latches for the rest of a gesture once a drag counts as horizontal. It is reset on UP
     * and on the next DOWN.
     */
    private boolean mNotInterceptMoving = false;

    public HandleHorizonConflictScrollView(Context context) {
        super(context);
    }

    public HandleHorizonConflictScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HandleHorizonConflictScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used, so the distance does not change as the view scrolls
            // during the gesture.
            mXDownIntercept = event.getRawX();
            mYDownIntercept = event.getRawY();
            mNotInterceptMoving = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mXUpIntercept = event.getRawX();
            mYUpIntercept = event.getRawY();

            float moveWidth = Math.abs(mXUpIntercept - mXDownIntercept);
            float moveHeight = Math.abs(mYUpIntercept - mYDownIntercept);

            // The displacement counts as horizontal when the vertical distance is under 1.5 times
            // the horizontal one. For example, dx 20 and dy 25 give 1.25, which is not
            // intercepted, while dx 10 and dy 20 give 2.0, which goes to ScrollView. When dx is 0
            // the ratio is skipped, so a purely vertical drag scrolls.
            if ((moveWidth != 0 && (moveHeight / moveWidth) < 1.5) || mNotInterceptMoving) {
                // The move is mostly horizontal, or this action is inside a horizontal move action already:
                // do not intercept this move action
                mNotInterceptMoving = true;
                return false;
            } else {
                return super.onInterceptTouchEvent(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Ending a horizontal gesture without intercepting lets the child receive its UP as
            // well.
            if (mNotInterceptMoving) {
                // End of a horizontal move, reset the flag and do not intercept
                mNotInterceptMoving = false;
                return false;
            } else {
                return super.onInterceptTouchEvent(event);
            }
        }

        return super.onInterceptTouchEvent(event);
    }
}
