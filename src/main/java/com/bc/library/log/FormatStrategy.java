package com.bc.library.log;

/**
 * Implemented by PrettyFormatStrategy and CsvFormatStrategy, which are the defaults of the two
 * adapters here.
 */
public interface FormatStrategy {

    /**
     * Formats and outputs a log message.
     *
     * @param priority log 的等级
     * @param tag log 的 TAG
     * @param message log 的提示文字
     */
    void log(int priority, String tag, String message);
}
