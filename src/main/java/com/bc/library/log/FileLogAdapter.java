/*
 * Passes messages to a FormatStrategy, by default one from CsvFormatStrategy's builder. isLoggable
 * accepts all messages, so the filtering happens in log.
 */
package com.bc.library.log;

import androidx.annotation.NonNull;

import com.bc.library.BCLog;

public class FileLogAdapter implements ILogger {

    private final FormatStrategy formatStrategy;

    public FileLogAdapter() {
        formatStrategy = CsvFormatStrategy.newBuilder().build();
    }

    public FileLogAdapter(@NonNull FormatStrategy formatStrategy) {
        this.formatStrategy = Utils.checkNotNull(formatStrategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        // Passes on only priorities at or above BCLog's getLeave value; for example, with 5, a
        // priority 3 message is dropped and a priority 6 message is written.
        if (BCLog.getInstance().getLeave() <= priority) {
            formatStrategy.log(priority, tag, message);
        }
    }
}
