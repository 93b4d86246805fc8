/*
 * Static helpers that read resources with fallbacks, check the app-wide night mode, work out the
 * status bar height, and convert between dp, px and sp. The resource getters return a fallback
 * ("", -1, false or 0) when the context or its resources are null, or when the lookup throws. The
 * conversions multiply or divide by density or scaledDensity and add 0.5, so an int cast rounds
 * positive values to the nearest whole number. Some conversions read the application context, and
 * others use the context that is passed in.
 */
package com.android.bc.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.bc.library.base.BaseApplication;

public class ViewUtils {
    private static final String TAG = "ViewUtils";

    public static String getResString(int id, Context context) {
        String error = "";
        if(context == null) {
            Log.e(TAG,"(getFailedString) --- context is null");
            return error;
        }

        Resources resources = context.getResources();

        if(resources == null) {
            Log.e(TAG,"(getFailedString) --- resources is null");
            return error;
        }

        try {
            return resources.getString(id);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return error;
    }

    public static int getResColor(int id, Context context) {
        // -1 is the packed ARGB value of opaque white, so this fallback cannot be told apart from
        // a real white colour.
        int error = -1;
        if(context == null) {
            Log.e(TAG,"(getFailedString) --- context is null");
            return error;
        }

        Resources resources = context.getResources();

        if(resources == null) {
            Log.e(TAG,"(getFailedString) --- resources is null");
            return error;
        }

        try {
            return resources.getColor(id);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return error;
    }

    public static boolean getIsNightMode()
    {
        // Only the default mode set through AppCompatDelegate counts; MODE_NIGHT_FOLLOW_SYSTEM
        // gives false even when the system is dark.
        return (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static boolean getResBoolean(int id, Context context)
    {
        boolean error = false;
        if(context == null) {
            Log.e(TAG,"(getFailedString) --- context is null");
            return error;
        }

        Resources resources = context.getResources();

        if(resources == null) {
            Log.e(TAG,"(getFailedString) --- resources is null");
            return error;
        }

        try {
            return resources.getBoolean(id);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return error;
    }

    public static float getResDimention(int id, Context context)
    {
        float error = 0;
        if(context == null) {
            Log.e(TAG,"(getFailedString) --- context is null");
            return error;
        }

        Resources resources = context.getResources();

        if(resources == null) {
            Log.e(TAG,"(getFailedString) --- resources is null");
            return error;
        }

        try {
            return resources.getDimension(id);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return error;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        // If the platform has no such dimension, resourceId is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

        float realHeight = Utility.getResDimention(R.dimen.dp_22);
        // Keeps the larger of the two heights: with a system value of 63 px and an app value of
        // 57.75 px, 63 is kept; with 50 px, the result is 57 after the int cast.
        if (realHeight > statusBarHeight)
        {
            statusBarHeight = (int)realHeight;
        }
        return statusBarHeight;
    }

    public static float dip2px(float dpValue) {
        final float scale = GlobalApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // 10 dp at density 3 gives 30.5; the result stays a float, so the added 0.5 only rounds
        // once the caller casts to int.
        return (dpValue * scale + 0.5f);
    }

    public static float dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return  (dpValue * scale + 0.5f);
    }

    public static float px2dip(float pxValue) {
        final float scale = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // 30 px at density 3 gives 10.5, which is again left unrounded as a float.
        return (pxValue / scale + 0.5f);
    }

    public static int px2sp(float pxValue, Context context) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // 30 px at scaledDensity 3 gives (int) 10.5 = 10.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue){
        final float fontScale = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dip2sp(float dip, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts dp to px with rounding but keeps it as a float, then converts to sp: 10 dp at
        // density 2 and scaledDensity 2.5 gives 20.5 / 2.5 + 0.5 = 8.7, which becomes 8.
        return (int)(((dip * scale) + 0.5f) / fontScale + 0.5f);
    }


}
