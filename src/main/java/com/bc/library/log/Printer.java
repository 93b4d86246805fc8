package com.bc.library.log;

/**
 * Logging facade. Output reaches only the ILogger adapters registered with addAdapter.
 */
public interface Printer {

    /**
     * Adds a log adapter.
     */
    void addAdapter(ILogger adapter);

    /**
     * Set Tag for this log to print
     */
    Printer t(String tag);

    /**
     * Output log in "Debug" mode
     *
     * @param message the message to print
     * @param args arguments for the message
     */
    void d(String message, Object... args);

    /**
     * Output log in "d" mode
     *
     * @param object the objects to print
     */
    void d(Object object);

    /**
     * Log in Error mode
     *
     * @param message the message to print
     * @param args arguments for the message
     */
    void e(String message, Object... args);

    /**
     * Log in Error mode
     *
     * @param throwable information to print
     * @param message the message to print
     * @param args arguments for the message
     */
    void e(Throwable throwable, String message, Object... args);

    /**
     * Log in warn mode
     *
     * @param message the message to print
     * @param args arguments for the message
     */
    void w(String message, Object... args);

    /**
     * Log in i mode
     *
     * @param message the message to print
     * @param args arguments for the message
     */
    void i(String message, Object... args);

    /**
     * Log in verbose mode
     *
     * @param message the message to print
     * @param args arguments for the message
     */
    void v(String message, Object... args);


    /**
     * Takes a message with format arguments, in the same form as e, w, i and v.
     */
    void wtf(String message, Object... args);

    /**
     * 寫入 Json 格式
     *
     * @param json json 字串
     */
    void json(String json);

    /**
     * 寫入 xml 格式
     *
     * @param xml xml 字串
     */
    void xml(String xml);

    /**
     * Logs the message with the given priority, tag and throwable.
     */
    void log(int priority, String tag, String message, Throwable throwable);

    /**
     * Removes every adapter added with addAdapter. Until addAdapter is called again, nothing is
     * output.
     */
    void clearLogAdapters();
}
