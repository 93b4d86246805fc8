/*
 * Accepts every message, since isLoggable always returns true, and passes it unchanged to a
 * FormatStrategy. By default that strategy is built by PrettyFormatStrategy's builder with no
 * options set.
 */
package com.bc.library.log;

public class AndroidLogAdapter implements ILogger {

    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter() {
        formatStrategy = PrettyFormatStrategy.newBuilder().build();
    }

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = Utils.checkNotNull(formatStrategy);
    }

    @Override public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
