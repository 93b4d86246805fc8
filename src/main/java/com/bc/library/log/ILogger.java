package com.bc.library.log;

/**
 * Receives log calls and outputs them.
 */
public interface ILogger {

    /**
     * Determine if it needs to print a log
     *
     * @param priority log 的等级
     * @param tag log 的 TAG
     */
    boolean isLoggable(int priority, String tag);

    /**
     * Outputs a log message.
     *
     * @param priority log 的等级
     * @param tag log 的 TAG
     * @param message log 的提示文字
     */
    void log(int priority, String tag, String message);
}
