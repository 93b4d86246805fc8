/*
 * Frame layout that watches touches on their way to its children and turns two gestures into
 * delegate calls: a mostly horizontal rightward drag and a short tap. The intercept logic records
 * the down time and raw position, then judges later move and up events against them.
 */
package com.android.bc.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PreviewListContainer extends FrameLayout {

    private static final String TAG = "PreviewListContainer";

    private int mStartX = 0;
    private int mStartY = 0;

    private long mDownMills;

    private ContainerDelegate mDelegate;

    public void setDelegate(ContainerDelegate delegate) {
        mDelegate = delegate;
    }

    public PreviewListContainer(Context context) {
        super(context);
    }

    public PreviewListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always reports the event as consumed, so this container keeps receiving the rest of the
        // gesture whatever the children return.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        Log.d(TAG, "onInterceptTouchEvent: " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 保存按下时的x,y坐标
                mDownMills = System.currentTimeMillis();
                // Raw screen coordinates keep the offsets independent of where the children sit.
                mStartX = (int) ev.getRawX();
                mStartY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 计算滑动的x,y距离
                int distanceX = (int) ev.getRawX() - mStartX;
                int distanceY = (int) ev.getRawY() - mStartY;
                // Needs over 100 px rightward and horizontal distance above twice the vertical.
                // For example, dx=150, dy=60 passes (150 > 120), while dy=80 fails (150 > 160 is
                // false). With no delegate the move is not intercepted.
                if (100 < distanceX && Math.abs(distanceX) > Math.abs(distanceY * 2)) {
                    // 向右滑动且X轴距离大于Y轴距离的两倍
                    if (mDelegate != null) {
                        mDelegate.onScroll();
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {   //这是处理手指在屏幕上点击时抬起的事件
                // Any up under 500 ms after down counts as a tap, however far the finger moved.
                // The delegate's return value decides whether the up is intercepted.
                if ((System.currentTimeMillis() - mDownMills) < 500) {
                    return mDelegate.onClick();
                }
                break;
            }
        }
        return false;
    }

    interface ContainerDelegate {
        boolean onClick();

        void onScroll();
    }
}
