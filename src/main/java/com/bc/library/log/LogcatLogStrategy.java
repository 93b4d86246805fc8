/*
 * Writes each message to logcat via Log.println at the given priority, substituting NO_TAG when
 * the tag is null.
 */
package com.bc.library.log;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Prints log messages to logcat.
 */
public class LogcatLogStrategy implements LogStrategy {

    static final String DEFAULT_TAG = "NO_TAG";

    @Override
    public void log(int priority, String tag, @NonNull String message) {
        message = Utils.checkNotNull(message);
        Log.println(priority, getTag(tag), message);
    }

    private static String getTag(String tag) {
        return (tag == null) ? DEFAULT_TAG : tag;
    }
}
