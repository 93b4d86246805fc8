package com.bc.library.log;

import com.bc.library.BCLog;
import com.bc.library.base.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log file and one error file a day, in the app's external "log" folder. Files older than
 * BCLog's save days are deleted when a new day's file is first asked for.
 */
public class LogFileManager implements ILogFileManager {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final String LOG_PREFIX = "log_";
    private static final String ERROR_PREFIX = "error_";
    private static final String SUFFIX = ".csv";

    private final File folder;
    private String lastDay;

    public LogFileManager() {
        this.folder = BaseApplication.getInstance().getExternalFilesDir("log");
    }

    @Override
    public File getLogFile(long date) {
        return getFile(LOG_PREFIX, date);
    }

    @Override
    public File getLogErrorFile(long date) {
        return getFile(ERROR_PREFIX, date);
    }

    private synchronized File getFile(String prefix, long date) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(date));
        if (folder != null && !folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
        }
        if (!day.equals(lastDay)) {
            lastDay = day;
            deleteExpiredFiles(date);
        }
        return new File(folder, prefix + day + SUFFIX);
    }

    /**
     * Deletes the log files last written more than saveDayTime days before date.
     */
    private void deleteExpiredFiles(long date) {
        if (folder == null) return;
        File[] files = folder.listFiles();
        if (files == null) return;
        long keepFrom = date - BCLog.getInstance().getSaveDayTime() * DAY_MILLIS;
        for (File file : files) {
            String name = file.getName();
            boolean isLog = (name.startsWith(LOG_PREFIX) || name.startsWith(ERROR_PREFIX)) && name.endsWith(SUFFIX);
            if (isLog && file.lastModified() < keepFrom) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }
}
