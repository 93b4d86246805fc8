/*
 * Keeps an activity's content view above the soft keyboard by watching layout passes and setting
 * the content child's height to match the window's visible area. assistActivity builds an
 * instance, and its only lasting link is the layout listener it registers on the view tree. Each
 * pass compares the visible frame height with the content container's height, and acts only when
 * the visible height has changed since the last pass. In multi-window mode the height follows the
 * visible area directly. Otherwise it shrinks only when the gap exceeds a quarter of the container
 * height.
 */
package com.android.bc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view so that it stays above the soft keyboard.
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
    private static final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
    private static final String NAV_BAR_WIDTH_RES_NAME = "navigation_bar_width";

    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mContentView;
    /**
     * Visible height from the previous layout pass; starting at 0 means the first pass always runs
     * the resize logic.
     */
    private int lastUsableHeight = 0;
    private int lastUsableWidth = 0;
    private FrameLayout.LayoutParams mFrameLayoutParams;
    private int barStatusHeight = 0;

    private AndroidBug5497Workaround(Activity activity) {
        // The status bar height is read once at construction and is not refreshed later.
        barStatusHeight = getStatusBarHeight(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        mContentView = content.getChildAt(0);
        // The first child of the content frame is the view that gets resized; the cast to
        // FrameLayout.LayoutParams relies on that frame being its parent.
        mFrameLayoutParams = (android.widget.FrameLayout.LayoutParams) mContentView.getLayoutParams();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            content.getRootView().getHeight();
            int displayHeight = content.getHeight();
            int usableHeight = computeUsableHeight();

            if (usableHeight != lastUsableHeight) {
                lastUsableHeight = usableHeight;
                // Example: a 2000 px container and a 1200 px visible frame give a difference of
                // 800, above 2000/4 = 500, so outside multi-window mode the height becomes 1200
                // plus the status bar height.
                int heightDifference = displayHeight - usableHeight;
                boolean bInMultiWindowMode = activity.isInMultiWindowMode();
                if (bInMultiWindowMode)
                {
                    if (heightDifference > 0) {
                        // This equals usableHeight, so in multi-window mode any gap sets the
                        // content to the visible height with no status bar offset.
                        setHeight(displayHeight - heightDifference);
                    }
                    else {
                        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
                    }
                }
                else if (heightDifference > (displayHeight / 4)) {
                    // keyboard probably just became visible
                    setHeight(displayHeight - heightDifference + barStatusHeight);
                } else {
                    // keyboard probably just became hidden
                    setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
                }
            }
        });
    }

    private void setHeight(int height) {
        // Skipping requestLayout when the height is unchanged avoids triggering another layout
        // pass.
        if (mFrameLayoutParams.height != height) {
            mFrameLayoutParams.height = height;
            mContentView.requestLayout();
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        // getWindowVisibleDisplayFrame gives the part of the window not covered by system
        // decorations such as the keyboard, so its height is the span between top and bottom.
        return (r.bottom - r.top);
    }

    private int computeUsableWidth() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        return (r.right - r.left);
    }

    private static int getStatusBarHeight(Activity activity) {
        return getBarHeight(activity, STATUS_BAR_HEIGHT_RES_NAME);
    }

    private static int getNavigationBarHeight(Activity activity) {
        int res = 0;
        if (hasNavBar(activity)) {
            res = getBarHeight(activity, NAV_BAR_HEIGHT_RES_NAME);
        }
        return res;
    }

    private static int getNavigationBarWidth(Activity activity) {
        int res = 0;
        if (hasNavBar(activity)) {
            res = getBarHeight(activity, NAV_BAR_WIDTH_RES_NAME);
        }
        return res;
    }

    private static int getBarHeight(Context context, String resName) {
        Resources resources = context.getResources();
        // Looks up the system dimension by name in the "android" package and converts it to whole
        // pixels.
        int resourceId = resources.getIdentifier(resName, "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private static boolean hasNavBar(Activity actv) {
        final Display display = actv.getWindowManager().getDefaultDisplay();

        final DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        final int realHeight = metrics.heightPixels;
        final int realWidth = metrics.widthPixels;

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        final int displayHeight = displayMetrics.heightPixels;
        final int displayWidth = displayMetrics.widthPixels;

        final int wDif = realWidth - displayWidth;
        final int hDif = realHeight - displayHeight;
        // A navigation bar is inferred when the real display size exceeds the size reported to the
        // app in either dimension.
        return ( (wDif > 0) || (hDif > 0) );
    }
}
