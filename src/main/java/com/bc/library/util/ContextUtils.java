package com.bc.library.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bc.library.base.BaseApplication;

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

    /**
     * Before init (the modules start inside BaseApplication.onCreate, ahead of it) the application itself answers.
     */
    public static Context get() {
        return null == sContext ? BaseApplication.getInstance() : sContext;
    }
}
