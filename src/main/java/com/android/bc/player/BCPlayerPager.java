/*
 * A ViewPager that ignores user swipes and, when built from XML, animates page changes over a
 * fixed duration. It never intercepts touches, so child views get them all, and it consumes any
 * touch that reaches it without calling super, so swipe paging never starts and pages change only
 * from code. The two-argument constructor swaps ViewPager's private scroller, through reflection,
 * for a nested Scroller whose every scroll lasts 500 ms.
 */
package com.android.bc.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class BCPlayerPager extends ViewPager{

    public static final int SCROLL_DISTANCE = 100;

    public BCPlayerPager(Context context) {
        // Passes null attrs straight to super instead of chaining to the two-argument constructor,
        // so no scroller is installed here and mScroller stays null.
        super(context, null);
    }

    public BCPlayerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new ViewPagerScroller(getContext());
        mScroller.initViewPagerScroll(this);
    }

    private class ViewPagerScroller extends Scroller {
        private int mDuration = 500;

        ViewPagerScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored, so ViewPager's smooth scrolls also last
            // mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        // Replaces ViewPager's private scroller so page switches use a fixed duration
        void initViewPagerScroll(ViewPager viewPager) {
            try {
                Class<?> viewPagerOwnClass = ViewPager.class;
                Field mScroller = viewPagerOwnClass.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                // If the field lookup or assignment throws, the stack trace is printed and
                // ViewPager keeps its own scroller.
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ViewPagerScroller mScroller;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
