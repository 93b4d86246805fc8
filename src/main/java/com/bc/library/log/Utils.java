/*
 * Static helpers for the log formatters: null and empty checks, the full stack-trace text of a
 * throwable, and level names for android.util.Log priorities.
 */
package com.bc.library.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers shared by the log classes.
 */
public final class Utils {

    /**
     * Private, so the class only serves as a holder of static methods.
     */
    private Utils() {
    }

    /**
     * Returns the argument, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Null counts as empty here.
     */
    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Like Log.getStackTraceString, but nothing in the chain is left out.
     */
    static String getStackTraceString(Throwable tr) {
        // A null throwable yields an empty string rather than an exception.
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    static String logLevel(int value) {
        switch (value) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            // Any other priority, e.g. 0, maps to "UNKNOWN".
            default:
                return "UNKNOWN";
        }
    }
}
