package com.bc.library.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 印出 Log, e.g. {@link LogcatLogStrategy} prints to logcat
 */
public interface LogStrategy {

    /**
     * 用来实现用什么方式印 Log, such as {@link android.util.Log}, or to save to disk
     *
     * @param priority log 的等级
     * @param tag log 的 TAG
     * @param message log 的提示文字
     */
    void log(int priority, @Nullable String tag, @NonNull String message);
}
