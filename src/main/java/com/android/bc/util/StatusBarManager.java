package com.android.bc.util;

import android.view.Window;
import android.view.WindowManager;

import com.android.bc.component.ImmersiveEffectUtil;

/**
 * Status bar color and icon color of a window.
 */
public class StatusBarManager {
    private static final StatusBarManager INSTANCE = new StatusBarManager();

    private StatusBarManager() {
    }

    public static StatusBarManager getInstance() {
        return INSTANCE;
    }

    /**
     * Colors the status bar background; the icon color is left as it is.
     */
    public void setStatusBar(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * isDark true gives dark status bar text and icons, for a light background; false gives light
     * ones.
     */
    public void setStatusBarTextColor(Window window, boolean isDark) {
        ImmersiveEffectUtil.adaptStatusLight(window, isDark);
    }
}
