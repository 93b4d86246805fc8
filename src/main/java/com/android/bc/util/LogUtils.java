/*
 * Logs an error entry that names the class, method and line of the code that called it, sending it
 * to both android Log and BCLog. The three public overloads differ only in how they fill the tag
 * and the optional trailing text.
 */
package com.android.bc.util;

import android.util.Log;

import com.bc.library.BCLog;

public class LogUtils {

    public static void showErrorTag() {
        __showErrorTag("test ", "");
    }

    /**
     * The argument becomes the trailing text, not the log tag; the tag stays "test ".
     */
    public static void showErrorTag(String TAG) {
        __showErrorTag("test ", TAG);
    }

    public static void showErrorTag(String TAG, String text) {
        __showErrorTag(TAG, text);
    }

    // Stack index 4 is the code that called one of the public showErrorTag methods.
    private static void __showErrorTag(String TAG, String text) {
        try {
            String result = String.format("{" +
                            "\n Class  ( %s )" +
                            "\n Method ( %s )" +
                            "\n Line   ( %d )",
                    Thread.currentThread().getStackTrace()[4].getClassName(),
                    Thread.currentThread().getStackTrace()[4].getMethodName(),
                    Thread.currentThread().getStackTrace()[4].getLineNumber());

            // A null text throws here, and the catch then logs only the short fallback line under
            // the same tag.
            if (!text.isEmpty()) {
                result += "\n --- " + text;
            }
            result += "\n}";

            Log.e(TAG, result);
            BCLog.e(TAG, result);
        } catch (Exception e) {
            Log.e(TAG, "(showErrorTag) --- error");
        }
    }

}
