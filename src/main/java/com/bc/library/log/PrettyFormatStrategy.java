package com.bc.library.log;

/**
 * Prints to logcat through a {@link LogStrategy}, prefixing the message with the calling thread,
 * and splitting it into chunks logcat accepts.
 */
public class PrettyFormatStrategy implements FormatStrategy {

    /**
     * Android's max limit for a log entry is ~4076 bytes, so 4000 bytes is used as chunk size.
     */
    private static final int CHUNK_SIZE = 4000;

    private final boolean showThreadInfo;
    private final LogStrategy logStrategy;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        Utils.checkNotNull(message);
        String tag = formatTag(onceOnlyTag);
        if (showThreadInfo) {
            message = "[" + Thread.currentThread().getName() + "] " + message;
        }
        // Long messages are cut into chunks by UTF-8 bytes, each one a logcat line of its own.
        int length = message.length();
        int start = 0;
        int bytes = 0;
        for (int i = 0; i < length; ) {
            int cp = message.codePointAt(i);
            int n = cp < 0x80 ? 1 : cp < 0x800 ? 2 : cp < 0x10000 ? 3 : 4;
            if (bytes + n > CHUNK_SIZE) {
                logStrategy.log(priority, tag, message.substring(start, i));
                start = i;
                bytes = 0;
            }
            bytes += n;
            i += Character.charCount(cp);
        }
        if (start < length) {
            logStrategy.log(priority, tag, message.substring(start, length));
        }
    }

    /**
     * A tag given with the call wins over the builder's tag.
     */
    private String formatTag(String tag) {
        if (!Utils.isEmpty(tag)) {
            return tag;
        }
        return this.tag;
    }

    public static class Builder {
        boolean showThreadInfo = true;
        LogStrategy logStrategy;
        String tag = "BCLog";

        private Builder() {
        }

        public PrettyFormatStrategy build() {
            if (logStrategy == null) {
                logStrategy = new LogcatLogStrategy();
            }
            return new PrettyFormatStrategy(this);
        }
    }
}
