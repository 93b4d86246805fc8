package com.bc.library.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 全局 Application Context，由 Application.onCreate 调用 {@link #init(Context)} 设置
 */
public class ContextUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private ContextUtils() {
    }

    /**
     * Keeps the application context, so an Activity passed in is not leaked.
     */
    public static void init(Context context) {
        if (null == context) return;
        Context app = context.getApplicationContext();
        sContext = null == app ? context : app;
    }

    public static Context get() {
        if (null == sContext) {
            throw new IllegalStateException("ContextUtils.init() has not been called");
        }
        return sContext;
    }
}
