package com.android.bc.global;

import android.content.Context;
import android.util.Log;

import com.bc.library.BCLog;

/**
 * Writes an uncaught exception, with the thread it happened on, to the app log, then hands it to
 * the handler that was the default before init, so the process still ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * A second call keeps the handler found by the first one.
     */
    public synchronized void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            BCLog.e(TAG, "uncaughtException in " + thread.getName() + ": " + Log.getStackTraceString(throwable));
        } catch (Throwable ignored) {
            // Logging must not hide the original crash.
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
