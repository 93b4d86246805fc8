/*
 * Moves log writing onto a Handler's thread. log only queues a Message carrying the level as what
 * and the text as obj. WriteHandler later appends that text to a file from LogFileManager,
 * choosing the error file for levels at or above Log.ERROR and the regular file otherwise. The
 * handler given to the constructor has to accept a String in obj, as WriteHandler does, since
 * handleMessage casts it. A write that fails with IOException is dropped without notice.
 */
package com.bc.library.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileWriter;
import java.io.IOException;

public class DiskLogStrategy implements LogStrategy {

    private static final String TAG = DiskLogStrategy.class.getSimpleName();
    private final Handler handler;

    public DiskLogStrategy(@NonNull Handler handler) {
        this.handler = Utils.checkNotNull(handler);
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        Utils.checkNotNull(message);
        // Returns right after queueing; the file is written later on the handler's looper, in send
        // order.
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    static class WriteHandler extends Handler {

        private final LogFileManager logFileManager;

        WriteHandler(@NonNull Looper looper, LogFileManager logFileManager) {
            super(Utils.checkNotNull(looper));
            this.logFileManager = logFileManager;
        }

        @SuppressWarnings("checkstyle:EmptyBlock")
        @Override
        public void handleMessage(@NonNull Message msg) {
            String content = (String) msg.obj;
            FileWriter fileWriter = null;
            // Log.ERROR is 6, so WARN (5) goes to getLogFile while ERROR (6) and ASSERT (7) go to
            // getLogErrorFile.
            if (msg.what < Log.ERROR) {
                try {
                    // Append mode keeps earlier entries. The target file is picked from the
                    // current time when the message is handled, not when log was called.
                    fileWriter = new FileWriter(
                            logFileManager.getLogFile(System.currentTimeMillis()),
                            true);
                    writeLog(fileWriter, content);

                    fileWriter.flush();
                    fileWriter.close();
                    return;
                } catch (IOException e) {
                    if (fileWriter != null) {
                        try {
                            fileWriter.flush();
                            fileWriter.close();
                        } catch (IOException e1) {
                            /* ignore */
                        }
                    }
                }
            } else {
                try {
                    fileWriter = new FileWriter(
                            logFileManager.getLogErrorFile(System.currentTimeMillis()),
                            true);
                    writeLog(fileWriter, content);

                    fileWriter.flush();
                    fileWriter.close();
                    return;
                } catch (IOException e) {
                    if (fileWriter != null) {
                        try {
                            fileWriter.flush();
                            fileWriter.close();
                        } catch (IOException e1) {
                            /* ignore */
                        }
                    }
                }
            }
        }

        private void writeLog(@NonNull FileWriter fileWriter, @NonNull String content)
                throws IOException {
            Utils.checkNotNull(fileWriter);
            Utils.checkNotNull(content);

            // No separator is added, so any line break must already be in the formatted content.
            fileWriter.append(content);
        }
    }
}
