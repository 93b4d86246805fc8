/*
 * Formats log entries as CSV rows and hands each to a LogStrategy. By default that is a
 * DiskLogStrategy fed through a handler on its own started thread, given a LogFileManager that
 * names one file per day. The builder fills any unset date format or strategy before the instance
 * is created.
 */
package com.bc.library.log;

import android.os.Handler;
import android.os.HandlerThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each entry as one CSV line, "time,level,tag,message", through a {@link DiskLogStrategy}
 * that works on its own thread.
 */
public class CsvFormatStrategy implements FormatStrategy {

    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String NEW_LINE_REPLACEMENT = " <br> ";
    private static final String SEPARATOR = ",";

    private final SimpleDateFormat dateFormat;
    private final LogStrategy logStrategy;
    private final String tag;

    private CsvFormatStrategy(Builder builder) {
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        Utils.checkNotNull(message);
        // An empty or null per-call tag falls back to the builder's tag.
        String tag = Utils.isEmpty(onceOnlyTag) ? this.tag : onceOnlyTag;

        StringBuilder builder = new StringBuilder();
        builder.append(dateFormat.format(new Date()));
        builder.append(SEPARATOR);
        builder.append(Utils.logLevel(priority));
        builder.append(SEPARATOR);
        builder.append(tag);
        // A line break inside the message would start a new CSV row, so it is replaced.
        if (message.contains(NEW_LINE)) {
            // E.g. "a\nb" becomes "a <br> b" when the line separator is "\n".
            message = message.replaceAll(NEW_LINE, NEW_LINE_REPLACEMENT);
        }
        builder.append(SEPARATOR);
        builder.append(message);
        // Each row ends with a line separator, so consecutive entries stay on separate lines.
        builder.append(NEW_LINE);

        // The tag is passed along too, though it is already the third field of the row.
        logStrategy.log(priority, tag, builder.toString());
    }

    public static final class Builder {
        SimpleDateFormat dateFormat;
        LogStrategy logStrategy;
        String tag = "BCLog";

        private Builder() {
        }

        public CsvFormatStrategy build() {
            if (dateFormat == null) {
                // Milliseconds are included so entries within the same second can be told apart.
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US);
            }
            if (logStrategy == null) {
                // The thread is started before getLooper is read, as getLooper waits for a started
                // thread's looper.
                HandlerThread ht = new HandlerThread("AndroidFileLogger");
                ht.start();
                Handler handler = new DiskLogStrategy.WriteHandler(ht.getLooper(), new LogFileManager());
                logStrategy = new DiskLogStrategy(handler);
            }
            return new CsvFormatStrategy(this);
        }
    }
}
