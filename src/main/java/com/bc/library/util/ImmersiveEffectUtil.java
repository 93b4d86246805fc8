/*
 * Makes the Android status bar transparent or coloured, and sets whether its icons are drawn dark,
 * by changing system UI visibility flags and the status bar colour on a window. setCustomStatusBar
 * chains the steps in order. It lets content draw under a transparent bar, then inserts a
 * caller-adapted view sized to the status bar height into the decor view. It then makes the first
 * content child fit system windows, so that child is padded below the bar. The colour-adjusting
 * methods change only the light-status-bar bit, so other visibility bits are kept.
 */
package com.bc.library.util;

import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bc.library.R;

public class ImmersiveEffectUtil {

    /**
     * 增加自定义的StatusBarView
     *
     * @param activity
     * @param adapter
     */
    public static void setCustomStatusBar(Activity activity, StatusBarViewAdapter adapter) {
        Window window = activity.getWindow();
        // Runs first so content is laid out full screen and the inserted view can sit in the
        // status bar area.
        transparentStatusAndLiftContent(window);
        ((ViewGroup) window.getDecorView()).addView(adapter.getView(generateView(activity)), 0);
        // The content frame must already have a child, so the layout must be set before this call;
        // otherwise getChildAt(0) is null.
        makeContentConsumePadding(activity, true);
    }

    /**
     * 透明状态栏，内容向上偏移，状态栏文字为黑色
     * （如果需要自定义设置颜色，请在该操作之后）
     *
     * @param window
     */
    public static boolean transparentStatusAndLiftContent(Window window) {
        // Replaces the whole visibility value, so flags set earlier are dropped; the
        // light-status-bar bit here makes the icons dark.
        window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
        return true;
    }

    /**
     * 改变状态栏文字、图标的颜色
     *
     * @param window
     * @param isblack
     * @return
     */
    public static boolean adaptStatusLight(Window window, boolean isblack) {
        View view = window.getDecorView();
        // Read-modify-write keeps the other bits: for example, STABLE|LIGHT with isblack false
        // becomes STABLE alone.
        int vis = view.getSystemUiVisibility();
        if (isblack) {
            vis |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        view.setSystemUiVisibility(vis);
        return true;
    }

    /**
     * 根据夜间模式调整状态栏文字、图标的颜色
     *
     * @param window
     */
    public static void adjustNightMode(Window window) {
        // Night mode clears the light bit, giving light icons; day mode sets it, giving dark
        // icons.
        adaptStatusLight(window, !ViewUtils.getIsNightMode());
    }

    /**
     * 设置状态栏颜色
     */
    public static boolean setStatusBarColor(Window window, int color, boolean isBlackFont) {
        // 清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 允许绘制系统窗口
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(color);

        {
            // Same flag toggle as adaptStatusLight, applied after the colour is set.
            View view = window.getDecorView();
            int vis = view.getSystemUiVisibility();
            if (isBlackFont) {
                vis |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            view.setSystemUiVisibility(vis);
        }
        return true;
    }

    /**
     * 设置ContentView SYSTEM_UI_FLAG_FITS_SYSTEM_WINDOWS
     */
    private static void makeContentConsumePadding(Activity activity, boolean isContainer) {
        ((ViewGroup) activity
                .findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0).setFitsSystemWindows(isContainer);
    }

    /**
     * Statusbar adapter
     */
    public interface StatusBarViewAdapter {
        /**
         * the adjust bar view
         *
         * @param statusBarView view
         * @return the view to add to the decor view
         */
        View getView(View statusBarView);
    }

    private static View generateView(Context context) {
        View view = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MATCH_PARENT, getStatusBarHeight(context));
        params.gravity = Gravity.TOP;
        view.setLayoutParams(params);
        return view;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources()
                .getIdentifier("status_bar_height",
                        "dimen",
                        "android");
        int result = context.getResources().getDimensionPixelSize(resId);


        // The R.dimen.dp_22 value is a floor: if the platform reports 60 px and it resolves to
        // 66.5, the result is 66, since the cast truncates.
        float exception = ViewUtils.getResDimention(R.dimen.dp_22, context);
        if (exception > result) {
            result = (int) exception;
        }
        return result;
    }

    public static boolean navigationAddHolder() {
        return true;
    }
}
