/*
 * Logging facade in which the static methods forward every call to one shared LoggerPrinter. A
 * lazily created singleton holds the retention settings and, through init(), attaches the output
 * adapters to that printer. init() must run before log calls produce output through the adapters
 * it adds, and it adds none when the app's external log directory is unavailable. The
 * tag-plus-message overloads first select the tag with t(tag) and then log the message through the
 * returned printer.
 */
package com.bc.library;

import android.util.Log;

import com.bc.library.base.BaseApplication;
import com.bc.library.log.AndroidLogAdapter;
import com.bc.library.log.FileLogAdapter;
import com.bc.library.log.ILogger;
import com.bc.library.log.LoggerPrinter;
import com.bc.library.log.PrettyFormatStrategy;
import com.bc.library.log.Printer;
import com.bc.library.log.Utils;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BCLog {

    String TAG = "BCLog";
    /**
     * Static and shared by every instance, so adapters added through any path reach all static
     * logging calls.
     */
    private static final Printer printer = new LoggerPrinter();
    private int saveDayTime = 7;
    private int leave = 4;
    private static volatile BCLog instance;

    /**
     * Values 2 to 7 line up with the android.util.Log priority constants VERBOSE through ASSERT,
     * so they can be passed to log(priority, ...).
     */
    public interface Level {
        int VERBOSE = 2;
        int DEBUG = 3;
        int INFO = 4;
        int WARN = 5;
        int ERROR = 6;
        int FATAL = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface LogLevel {

    }

    public void init() {
        // getExternalFilesDir returns null when external storage is not available; then no adapter
        // is attached at all, not even the logcat one.
        File log = BaseApplication.getInstance().getExternalFilesDir("log");
        if (log == null) {
            return;
        } else {
            if (!log.exists()) {
                // mkdirs returning false means the directory could not be created, so setup stops
                // before any adapter is added.
                if (!log.mkdirs()) {
                    Log.e(TAG, "device is not permission !!");
                    return;
                }
            }
        }
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().build();
        addLogAdapter(new AndroidLogAdapter(formatStrategy));
        addLogAdapter(new FileLogAdapter());
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static BCLog getInstance() {
        if (instance == null) {
            synchronized (BCLog.class) {
                if (instance == null) {
                    instance = new BCLog();
                }
            }
        }
        return instance;
    }


    public static void addLogAdapter(ILogger adapter) {
        printer.addAdapter(Utils.checkNotNull(adapter));
    }

    public static void clearLogAdapters() {
        printer.clearLogAdapters();
    }


    public static Printer t(String tag) {
        return printer.t(tag);
    }


    public static void log(int priority, String tag, String message, Throwable throwable) {
        printer.log(priority, tag, message, throwable);
    }

    public static void d(String tag, Object... args) {
        printer.d(tag, args);
    }

    public static void d(Object object) {
        printer.d(object);
    }

    public static void d(String tag, String message) {
        printer.t(tag).d(message);
    }

    public static void e(String tag, Object... args) {
        // Passes a null throwable, so this overload logs only the formatted arguments.
        printer.e(null, tag, args);
    }

    public static void e(Throwable throwable, String tag, Object... args) {
        printer.e(throwable, tag, args);
    }

    public static void e(String tag, String message) {
        printer.t(tag).e(message);
    }

    public static void i(String tag, Object... args) {
        printer.i(tag, args);
    }

    public static void i(String tag, String message) {
        printer.t(tag).i(message);
    }

    public static void v(String tag, Object... args) {
        printer.v(tag, args);
    }

    public static void v(String tag, String message) {
        printer.t(tag).v(message);
    }

    public static void w(String tag, Object... args) {
        printer.w(tag, args);
    }

    public static void w(String tag, String message) {
        printer.t(tag).w(message);
    }

    public static void fatal(String tag, Object... args) {
        printer.w(tag, args);
    }

    public static void fatal(String tag, String message) {
        printer.t(tag).w(message);
    }

    public static void wtf(String tag, Object... args) {
        printer.wtf(tag, args);
    }

    public static void json(String json) {
        printer.json(json);
    }

    public static void xml(String xml) {
        printer.xml(xml);
    }

    /**
     * Replaces the singleton outright; the static printer and its adapters are unaffected.
     */
    public static void setInstance(BCLog instance) {
        BCLog.instance = instance;
    }

    public int getLeave() {
        return leave;
    }

    public int getSaveDayTime() {
        return saveDayTime;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }

    public BCLog setSaveDayTime(int saveDayTime) {
        this.saveDayTime = saveDayTime;
        return this;
    }

    /**
     * Same effect as setLeave, but returns this so it can be chained with setSaveDayTime before
     * init().
     */
    public BCLog setSaveLeave(int leave) {
        this.leave = leave;
        return this;
    }


}
