/*
 * The level methods funnel into the private log, which takes the thread's one-shot tag and builds
 * the message from format args, then into the public log, which appends any stack trace and
 * replaces empty text before passing it to the adapters. json and xml pretty-print their input and
 * log it at DEBUG, or log an error when it does not parse.
 */
package com.bc.library.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The {@link Printer} behind BCLog: formats the message and hands it to every adapter whose
 * isLoggable accepts it.
 */
public class LoggerPrinter implements Printer {

    /**
     * It is used for json pretty print
     */
    private static final int JSON_INDENT = 2;

    /**
     * The tag set by {@link #t(String)} applies to the next log call on the same thread only.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    /**
     * Adapters receive each entry in the order they were added.
     */
    private final List<ILogger> logAdapters = new ArrayList<>();

    @Override
    public Printer t(String tag) {
        // A null tag leaves any tag already set on this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void d(Object object) {
        // Goes through the varargs path with no args, so a '%' in the object's text is never used
        // as a format.
        log(Log.DEBUG, null, String.valueOf(object));
    }

    @Override
    public void e(String message, Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        if (Utils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            json = json.trim();
            // Trimmed first so leading whitespace does not hide the bracket; nested levels are
            // indented by two spaces each.
            if (json.startsWith("{")) {
                d(new JSONObject(json).toString(JSON_INDENT));
                return;
            }
            if (json.startsWith("[")) {
                d(new JSONArray(json).toString(JSON_INDENT));
                return;
            }
            // Text starting with neither bracket is reported at ERROR without echoing the input.
            e("Invalid Json");
        } catch (JSONException e) {
            e("Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        if (Utils.isEmpty(xml)) {
            d("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // Breaks the line after the first '>', so the content starts on a line of its own
            // after the XML declaration.
            d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e("Invalid xml");
        }
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        // E.g. "load failed" with an IOException gives "load failed : " followed by the full stack
        // trace.
        if (throwable != null && message != null) {
            message += " : " + Utils.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = Utils.getStackTraceString(throwable);
        }
        // After this, the message handed to the adapters is never null or empty.
        if (Utils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        // Adapters receive a null tag when none was set through t().
        for (ILogger adapter : logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void clearLogAdapters() {
        logAdapters.clear();
    }

    @Override
    public void addAdapter(ILogger adapter) {
        // A null adapter is rejected here with a NullPointerException.
        logAdapters.add(Utils.checkNotNull(adapter));
    }

    /**
     * The message is formatted with args only when there are args, so a lone '%' is printed as
     * is.
     */
    private synchronized void log(int priority, Throwable throwable, String msg, Object... args) {
        String tag = getTag();
        String message = createMessage(msg, args);
        // The public log takes the same lock again, which Java's reentrant monitors allow.
        log(priority, tag, message, throwable);
    }

    private String getTag() {
        String tag = localTag.get();
        if (tag != null) {
            localTag.remove();
            return tag;
        }
        return null;
    }

    private String createMessage(String message, Object... args) {
        // With no args the text is returned untouched, null included; log later swaps null or
        // empty text for a placeholder.
        if (args == null || args.length == 0) {
            return message;
        }
        if (message != null && message.contains("%")) {
            try {
                // E.g. "count %d" with 7 gives "count 7"; "100%" with an arg throws, so the args
                // are appended instead.
                return String.format(message, args);
            } catch (Exception ignored) {
                // Falls through and appends the args.
            }
        }
        // BCLog.d(tag, a, b) passes the tag as the message and the rest as args, so without
        // placeholders the args are appended after it.
        StringBuilder builder = new StringBuilder(String.valueOf(message));
        // E.g. "net" with args 1 and true gives "net 1 true"; a null message starts the text as
        // "null".
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }
}
