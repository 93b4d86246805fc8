/*
 * Logs at error level the class, method and line of the code that called it, or that code's whole
 * call stack, with an optional description. Each message goes to both the Android log and BCLog.
 * The public showErrorTag overloads all call __showErrorTag directly, so the caller's frame sits
 * at the same stack depth in every case.
 */
package com.bc.library.util;

import android.text.TextUtils;
import android.util.Log;

import com.bc.library.BCLog;

public class LogUtils {


    public static void showErrorTag() {
        __showErrorTag("test ", "");
    }

    public static void showErrorTag(String describeText) {
        __showErrorTag("test ", describeText);
    }

    public static void showErrorTag(String tag, String describeText) {
        __showErrorTag(tag, describeText);
    }

    private static void __showErrorTag(String tag, String describeText) {
        try {
            // On Android, index 4 skips the frames of getStackTrace, __showErrorTag and the
            // showErrorTag overload, which leaves the code that called showErrorTag. The three
            // getStackTrace calls are in the same frame, so they agree.
            String logStr = String.format("{\n Class  ( %s )\n Method ( %s )\n Line   ( %d )",
                    Thread.currentThread().getStackTrace()[4].getClassName(),
                    Thread.currentThread().getStackTrace()[4].getMethodName(),
                    Thread.currentThread().getStackTrace()[4].getLineNumber());

            // A null describeText throws here; the catch logs only a short error line.
            if (!describeText.isEmpty()) {
                logStr += "\n --- " + describeText;
            }
            logStr += "\n}";

            Log.e(tag, logStr);
            BCLog.e(tag, logStr);

        } catch (Exception e) {
            Log.e(tag, "(showErrorTag) --- error");
        }
    }

    public static void showStackTrace(String describeText) {
        try {
            String tag = "test ";
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StringBuilder logStr = new StringBuilder("{\n");

            if (!TextUtils.isEmpty(describeText)) {
                logStr.append("  --- " + describeText + "\n");
            }
            // Index 3 is the first frame above showStackTrace(String). With the no-argument
            // overload, that overload's own frame is listed first.
            for (int i = 3; i < stackTraceElements.length; i++) {
                logStr.append(String.format("  %s.%s(%d)\n",
                        Thread.currentThread().getStackTrace()[i].getClassName(),
                        Thread.currentThread().getStackTrace()[i].getMethodName(),
                        Thread.currentThread().getStackTrace()[i].getLineNumber()));
            }
            logStr.append("}");
            Log.e(tag, logStr.toString());
            // BCLog gets this at debug level, while the Android log gets it at error level.
            BCLog.d(tag, logStr.toString());
        } catch (Exception e) {
            Log.e("test ", "(showStackTrace) --- error");
        }
    }

    public static void showStackTrace() {
        showStackTrace("");
    }

}
