/*
 * Gives screen and status-bar sizes in pixels, read from the context returned by
 * ContextUtils.get(). The getScreen methods use the resources' DisplayMetrics. The getReal methods
 * go through getRealSize, which asks the default display for its full size and falls back to the
 * same DisplayMetrics values when no WindowManager is available.
 */
package com.bc.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 屏幕尺寸，单位 px
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight() {
        Resources resources = ContextUtils.get().getResources();
        // The platform dimen is looked up by name at run time; getIdentifier returns 0 when no
        // such resource exists.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 可用区域的宽度（不含导航栏），随横竖屏变化
     */
    public static int getScreenWidth() {
        return ContextUtils.get().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 可用区域的高度（不含导航栏），随横竖屏变化
     */
    public static int getScreenHeight() {
        return ContextUtils.get().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 宽高中较短的一边
     */
    public static int getScreenShortSize() {
        // Example: 1080x2340 in portrait gives 1080, and the same 1080 after rotating to
        // 2340x1080.
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /**
     * 屏幕的实际宽度，包括导航栏等系统装饰
     */
    public static int getRealScreenWidth() {
        return getRealSize().x;
    }

    public static int getRealScreenHeight() {
        return getRealSize().y;
    }

    public static int getRealScreenShortSize() {
        Point size = getRealSize();
        return Math.min(size.x, size.y);
    }

    /**
     * 当前是否使用 sw580dp 的资源（最短边不小于 580dp 的屏幕）
     */
    public static boolean getIsSelectScreenWidth580(View view) {
        // A null view falls back to the resources from ContextUtils.get().
        Resources resources = null == view ? ContextUtils.get().getResources() : view.getResources();
        // smallestScreenWidthDp does not change on rotation, so the answer is the same in both
        // orientations; 600 gives true, 480 false.
        return resources.getConfiguration().smallestScreenWidthDp >= 580;
    }

    /**
     * getDefaultDisplay is deprecated on newer API levels, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private static Point getRealSize() {
        // A new Point on each call, so callers may change the result freely.
        Point point = new Point();
        WindowManager windowManager = (WindowManager) ContextUtils.get().getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            DisplayMetrics metrics = ContextUtils.get().getResources().getDisplayMetrics();
            point.set(metrics.widthPixels, metrics.heightPixels);
        }
        return point;
    }
}
