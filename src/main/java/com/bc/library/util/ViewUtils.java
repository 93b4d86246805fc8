/*
 * Static helpers that read string, color, boolean and dimension resources with fallbacks, report
 * night mode, find the status bar height, and convert between dp, px and sp. The resource getters
 * return a default when the context or its Resources is null or the lookup throws: an empty
 * string, -1, false or 0. dp conversions use the display density and sp conversions use
 * scaledDensity, taken from the given Context or an application-wide one.
 */
package com.bc.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.bc.library.R;
import com.bc.library.base.BaseApplication;

public class ViewUtils {

    private static final String TAG = "ViewUtils";


    /**
     * Returns "" when the context or Resources is null or the lookup throws, so a missing string
     * looks the same as an empty one.
     */
    public static String getResString(int id, Context context) {
        String result = "";

        if (context == null) {
            Log.e(TAG, "(getFailedString) --- context is null");

            return result;
        }

        final Resources resources = context.getResources();
        if (resources == null) {
            Log.e(TAG, "(getFailedString) --- resources is null");

            return result;
        }

        try {
            result = resources.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The -1 fallback is the ARGB int 0xFFFFFFFF, opaque white, so callers get that color when the
     * lookup fails.
     */
    public static int getResColor(int id, Context context) {
        int result = -1;

        if (context == null) {
            Log.e(TAG, "(getFailedString) --- context is null");

            return result;
        }

        final Resources resources = context.getResources();
        if (resources == null) {
            Log.e(TAG, "(getFailedString) --- resources is null");

            return result;
        }

        try {
            result = resources.getColor(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True only when the default mode is MODE_NIGHT_YES. Follow-system and other modes count as
     * not night.
     */
    public static boolean getIsNightMode() {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean getResBoolean(int id, Context context) {
        if (context == null) {
            Log.e(TAG, "(getFailedString) --- context is null");

            return false;
        }

        final Resources resources = context.getResources();
        if (resources == null) {
            Log.e(TAG, "(getFailedString) --- resources is null");

            return false;
        }

        try {
            return resources.getBoolean(id);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the dimension already converted to pixels, as a float, or 0 on any failure.
     */
    public static float getResDimention(int id, Context context) {
        float dimension = 0;

        if (context == null) {
            Log.e(TAG, "(getFailedString) --- context is null");

            return dimension;
        }

        final Resources resources = context.getResources();
        if (resources == null) {
            Log.e(TAG, "(getFailedString) --- resources is null");

            return dimension;
        }

        try {
            dimension = resources.getDimension(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dimension;
    }

    /**
     * Takes the larger of the platform status_bar_height and this library's dp_22 dimension. For
     * example, if the platform gives 63 px and dp_22 resolves to 66.0, the result is 66.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = context.getResources().getDimensionPixelSize(resourceId);

        float value = getResDimention(R.dimen.dp_22, context);

        if (value > statusHeight) {
            statusHeight = (int) value;
        }

        return statusHeight;
    }

    /**
     * The 0.5 is added but never truncated, so 10 dp at density 2.0 gives 20.5.
     */
    public static float dip2px(float dpValue) {
        return dpValue * ContextUtils.get().getResources().getDisplayMetrics().density + 0.5f;
    }

    public static float dip2px(float dpValue, Context context) {
        return dpValue * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static float px2dip(float pxValue) {
        final float scale = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        return pxValue / scale + 0.5f;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest whole number. For
     * example, 30 px at scaledDensity 3.0 gives 10.5, which is cast to 10.
     */
    public static int px2sp(float pxValue, Context context) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float scaledDensity = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * The 0.5 offset is applied twice: 10 dp at density 2.0 gives 20.5 px. At scaledDensity 2.0
     * that becomes 10.25 + 0.5, cast to 10.
     */
    public static int dip2sp(float dpValue, Context context) {
        float pxV = dpValue * context.getResources().getDisplayMetrics().density + 0.5f;
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxV / fontScale + 0.5f);
    }
}
