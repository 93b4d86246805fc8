/*
 * Static helpers used across the app, most of them resolving against the application context from
 * GlobalApplication. The preference helpers all share one private file. The encrypted-preference
 * helpers pair getEncryptData with getDecryptData under a key derived from the package name. The
 * time-lapse helpers all build on getDurationSeconds and getFrameCount, so size, video length and
 * the day/night check agree with each other. Toasts are shown directly on the main thread or
 * posted to one shared main-looper Handler. The two fast-click checks each keep their own static
 * last-click time, and the remaining helpers format sizes, times and version names or attach
 * keyboard and span behaviour to views.
 */
package com.android.bc.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import ca.rmen.sunrisesunset.SunriseSunset;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeProfile;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.bc.library.BCLog;
import com.bc.library.bean.device.CountryItem;
import com.bc.library.extension.TextViewExtKt;
import com.bc.library.util.DstUtil;
import com.bc.library.util.LocationUtility;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide static helpers: resources of the app context, toasts, the app's SharedPreferences
 * file, JSON, time and size strings, and small view helpers.
 */
public class Utility {
    private static final String TAG = "Utility";

    /**
     * Every getBCSharedPreferences call opens this one private file, so all keys below share one
     * namespace.
     */
    private static final String SHARE_FILE_NAME = "BCSharedPreferences";
    /**
     * isEncryptSPData reports true only when this key holds the int 1; an absent key reads as 0.
     */
    private static final String SHARE_FILE_KEY_ENCRYPT_VERSION = "SHARE_FILE_KEY_ENCRYPT_VERSION";
    /**
     * AES in CBC mode with PKCS5 padding. The IV is stored at the front of each value, so
     * getEncryptData and getDecryptData must keep this transformation and ENCRYPT_IV_LENGTH in
     * step.
     */
    private static final String ENCRYPT_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * One AES block of IV. getDecryptData treats any decoded value of this many bytes or fewer as
     * not produced by getEncryptData.
     */
    private static final int ENCRYPT_IV_LENGTH = 16;
    /**
     * The shortest side, in pixels, of a picture or video that can be shared to the web.
     */
    private static final int HIGH_QUALITY_MIN_SIDE = 720;
    /**
     * The device stores a channel name as UTF-8 in 32 bytes, the last one the terminator.
     */
    private static final int DEVICE_NAME_MAX_BYTES = 31;
    /**
     * 86400 seconds, compared against time-lapse durations in seconds.
     */
    private static final long SECOND_PER_DAY = 24 * 60 * 60;

    /**
     * Bound to the main looper when the class loads; showToast posts here when called off the main
     * thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Gson instance is shared for list storage, asset parsing and bean conversion.
     */
    private static final Gson sGson = new Gson();
    /**
     * Last click time for isFastClick. It is static and shared by every caller in the process, so
     * a click on one screen counts against the next click on another.
     */
    private static long sLastClickTime = 0;
    /**
     * A separate clock for isFastClickIn500Milli, so the two checks do not reset each other.
     */
    private static long sLastClickTimeIn500Milli = 0;

    /**
     * Every overload below that takes no context goes through here, so these helpers depend on
     * GlobalApplication.getInstance() returning the running application.
     */
    public static Context getApplicationContext() {
        return GlobalApplication.getInstance().getApplicationContext();
    }

    // ---------------------------------------------------------------- resources

    public static String getResString(int id) {
        // The resource getters only forward to ViewUtils with the application context.
        return ViewUtils.getResString(id, getApplicationContext());
    }

    public static int getResColor(int id) {
        return ViewUtils.getResColor(id, getApplicationContext());
    }

    public static int getResColor(Context context, int id) {
        return ViewUtils.getResColor(id, context);
    }

    public static float getResDimention(int id) {
        return ViewUtils.getResDimention(id, getApplicationContext());
    }

    public static boolean getResBoolean(int id) {
        return ViewUtils.getResBoolean(id, getApplicationContext());
    }

    public static boolean getIsNightMode() {
        return ViewUtils.getIsNightMode();
    }

    /**
     * Reads the orientation from the application context's current configuration at call time.
     */
    public static boolean getIsLandscape() {
        return getApplicationContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The unit conversions delegate to ViewUtils; only px2sp and dip2sp pass the application
     * context along.
     */
    public static float dip2px(float dpValue) {
        return ViewUtils.dip2px(dpValue);
    }

    public static float px2dip(float pxValue) {
        return ViewUtils.px2dip(pxValue);
    }

    public static int sp2px(float spValue) {
        return ViewUtils.sp2px(spValue);
    }

    public static int px2sp(float pxValue) {
        return ViewUtils.px2sp(pxValue, getApplicationContext());
    }

    public static int dip2sp(float dip) {
        return ViewUtils.dip2sp(dip, getApplicationContext());
    }

    /**
     * Sets the wheel's text colours from the colour resources, which follow the night mode.
     */
    public static void adaptNightMode(WheelView wheelView) {
        // A null wheel is logged with the error tag and left alone instead of throwing.
        if (wheelView == null) {
            showErrorTag();
            return;
        }
        // The centre item gets the primary font colour and the outer items the tertiary one. The
        // colours are resolved at call time, so the method must be called again after a night mode
        // change.
        wheelView.setTextColorCenter(getResColor(R.color.font_primary));
        wheelView.setTextColorOut(getResColor(R.color.font_tertiary));
    }

    // ---------------------------------------------------------------- logs

    public static void showErrorTag() {
        // The showErrorTag overloads only forward to LogUtils.
        LogUtils.showErrorTag();
    }

    public static void showErrorTag(String text) {
        LogUtils.showErrorTag(text);
    }

    public static void showErrorTag(String tag, String text) {
        LogUtils.showErrorTag(tag, text);
    }

    public static void showStackTrace() {
        showStackTrace("");
    }

    public static void showStackTrace(String text) {
        showStackTrace(text, Integer.MAX_VALUE);
    }

    /**
     * Logs at most depth frames of the caller's stack, the caller first.
     */
    public static void showStackTrace(String text, int depth) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder("(showStackTrace) --- ").append(text);
        // 0 is getStackTrace, then the showStackTrace overloads; the first frame outside this
        // class is the caller.
        int start = 0;
        // Skips the frames before Utility, such as the frames of the getStackTrace call itself.
        while (start < elements.length && !Utility.class.getName().equals(elements[start].getClassName())) {
            start++;
        }
        // Then skips every Utility frame, which covers all the showStackTrace overloads the call
        // passed through, so start lands on the caller. A caller that is itself in Utility is
        // skipped as well.
        while (start < elements.length && Utility.class.getName().equals(elements[start].getClassName())) {
            start++;
        }
        // depth counts logged frames. The shorter overloads pass Integer.MAX_VALUE, which logs the
        // whole remaining stack.
        for (int i = start, count = 0; i < elements.length && count < depth; i++, count++) {
            builder.append("\n    at ").append(elements[i].toString());
        }
        // The same text goes to both Logcat and BCLog.
        Log.e(TAG, builder.toString());
        BCLog.e(TAG, builder.toString());
    }

    /**
     * Logs the name of the calling method under the caller's tag.
     */
    public static void logProcess(String tag) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Index 3 is the caller when the stack begins with the VM frame, Thread.getStackTrace and
        // logProcess. A stack with three frames or fewer logs an empty name.
        String method = elements.length > 3 ? elements[3].getMethodName() : "";
        BCLog.d(tag, "(" + method + ")");
    }

    // ---------------------------------------------------------------- toasts

    public static void showToast(int resId) {
        // The string is resolved in the application context before it is shown.
        showToast(getResString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        showToast(getResString(resId), duration);
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows the toast on the main thread, whatever thread calls.
     */
    public static void showToast(final String text, final int duration) {
        // On the main thread the toast is shown at once. Otherwise the lambda captures text and
        // duration, and the toast appears only when the main thread runs the posted task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getApplicationContext(), text, duration).show();
        } else {
            sMainHandler.post(() -> Toast.makeText(getApplicationContext(), text, duration).show());
        }
    }

    // ---------------------------------------------------------------- shared preferences

    public static SharedPreferences getBCSharedPreferences() {
        return getBCSharedPreferences(getApplicationContext());
    }

    public static SharedPreferences getBCSharedPreferences(Context context) {
        // A null context falls back to the application context, so callers may pass null.
        if (context == null) {
            context = getApplicationContext();
        }
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(SHARE_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean, Integer, Long, Float, String or a list of strings under key. Any other
     * type is logged and not stored.
     */
    public static void setShareFileData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getBCSharedPreferences(context).edit();
        // A null value removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof List) {
            editor.putString(key, sGson.toJson(value));
        } else {
            showErrorTag(TAG, "(setShareFileData) --- unsupported type " + value.getClass().getName());
            return;
        }
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        editor.apply();
    }

    /**
     * Reads key with the type of defaultValue, which is returned when the key is absent.
     */
    public static Object getShareFileData(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getBCSharedPreferences(context);
        try {
            // The runtime type of the default chooses the getter: passing 0 reads an int and
            // passing 0L reads a long. A value stored under another type throws
            // ClassCastException, which is caught below.
            if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            }
        } catch (ClassCastException e) {
            // Stored under another type.
            e.printStackTrace();
            return defaultValue;
        }
        // Reached for a null default or any type outside the five above, including lists, which
        // are read through the two-argument overload.
        showErrorTag(TAG, "(getShareFileData) --- unsupported default for " + key);
        return defaultValue;
    }

    /**
     * The list of strings stored under key; an empty list when there is none.
     */
    public static List<String> getShareFileData(Context context, String key) {
        // Reads the JSON string that setShareFileData wrote for a List.
        String json = getBCSharedPreferences(context).getString(key, null);
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken subclass keeps the List<String> element type for Gson.
                // Malformed JSON is caught and yields the empty list.
                list = sGson.fromJson(json, new TypeToken<List<String>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Never returns null, so callers can iterate directly.
        return list == null ? new ArrayList<>() : list;
    }

    public static boolean isEncryptSPData() {
        // An absent key reads as 0, so only an explicit 1 counts.
        return getBCSharedPreferences().getInt(SHARE_FILE_KEY_ENCRYPT_VERSION, 0) == 1;
    }

    public static void saveEncryptDataToSp(String key, String value) {
        // An empty text, or a failed encryption, stores "", which
        // getDecryptDataWithSharePreferenceKey then returns as "".
        getBCSharedPreferences().edit().putString(key, getEncryptData(value)).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public static String getDecryptDataWithSharePreferenceKey(String key) {
        String data = getBCSharedPreferences().getString(key, "");
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // A value that fails to decrypt yields null, which is mapped to "" so callers never see
        // null.
        String result = getDecryptData(data);
        return result == null ? "" : result;
    }

    // ---------------------------------------------------------------- encryption

    private static SecretKeySpec getEncryptKey() throws Exception {
        // The AES key is the SHA-256 digest of the package name, so it is 32 bytes (AES-256) and
        // is derived the same way on every call. Stored values therefore stay readable across
        // launches.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] key = digest.digest(getApplicationContext().getPackageName().getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    /**
     * AES of the UTF-8 text with a random IV, as Base64 of IV + cipher text. "" for an empty text.
     */
    public static String getEncryptData(String data) {
        // TextUtils.isEmpty also covers null input.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            // A fresh random IV per call means the same text encrypts differently each time, so
            // stored values cannot be compared for equality.
            byte[] iv = new byte[ENCRYPT_IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(ENCRYPT_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getEncryptKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // The layout is 16 IV bytes followed by the cipher text. For example, a 5-byte text
            // pads to one 16-byte block, giving 32 bytes, which NO_WRAP Base64 turns into a
            // 44-character string.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns "" rather than null, so the caller cannot tell it apart from an
            // empty input.
            return "";
        }
    }

    /**
     * The text getEncryptData encrypted; null when data is not such a text.
     */
    public static String getDecryptData(String data) {
        if (TextUtils.isEmpty(data)) {
            // An empty input gives "", whereas malformed input gives null.
            return "";
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below
            // and returns null.
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            // At least one byte must follow the IV; a value from getEncryptData always has a whole
            // padded block there.
            if (in.length <= ENCRYPT_IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(ENCRYPT_TRANSFORMATION);
            // The IV is read from the first 16 bytes and the cipher text from the rest. A wrong
            // key or damaged text fails the padding check and returns null.
            cipher.init(Cipher.DECRYPT_MODE, getEncryptKey(), new IvParameterSpec(in, 0, ENCRYPT_IV_LENGTH));
            byte[] plain = cipher.doFinal(in, ENCRYPT_IV_LENGTH, in.length - ENCRYPT_IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMD5(String text) {
        // null is hashed as the empty string.
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Two lowercase hex digits per byte give 32 characters for the 16-byte digest.
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---------------------------------------------------------------- JSON and assets

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        // Gson exceptions on bad JSON reach the caller, and a null JSON string gives null.
        return sGson.fromJson(json, clazz);
    }

    public static String beanToJson(Object bean) {
        if (bean == null) {
            // A null bean gives null rather than the JSON text "null".
            return null;
        }
        return sGson.toJson(bean);
    }

    private static String readAssetsFile(Context context, String fileName) throws Exception {
        // The stream is closed in finally even when reading fails, and exceptions go to the
        // caller.
        InputStream is = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // The whole asset is buffered in memory and decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            is.close();
        }
    }

    /**
     * "" when the asset cannot be read.
     */
    public static String getStringFromAssetsFile(String fileName) {
        // Any read error, including a missing asset, gives "".
        try {
            return readAssetsFile(getApplicationContext(), fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The countries listed in the JSON asset; an empty list when it cannot be read.
     */
    public static List<CountryItem> getAssetsJson(Context context, String fileName) {
        if (context == null) {
            context = getApplicationContext();
        }
        try {
            // A missing asset, bad JSON or a JSON null all end in an empty list.
            List<CountryItem> list = sGson.fromJson(readAssetsFile(context, fileName),
                    new TypeToken<List<CountryItem>>() {}.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Copies the asset into the cache directory once and returns the copy's path; "" on failure.
     */
    public static String getAssetsCacheFile(Context context, String fileName) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        // An existing non-empty copy is returned as it is; its content is not compared with the
        // asset.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            return cacheFile.getAbsolutePath();
        }
        try {
            InputStream is = context.getAssets().open(fileName);
            try {
                OutputStream os = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written copy is removed, so the length check above cannot later accept it.
            cacheFile.delete();
            return "";
        }
    }

    // ---------------------------------------------------------------- country, language, time zone

    public static String getUserCountry() {
        // The country lookups delegate to LocationUtility.
        return LocationUtility.getUserCountry();
    }

    public static String getUserSimCountry() {
        return LocationUtility.getUserSimCountry();
    }

    public static double[] getCountryLocation(Context context, String countryIso) {
        return LocationUtility.getCountryLocation(context, countryIso);
    }

    /**
     * Whether the user's country is Oman (ISO code OM).
     */
    public static boolean getCountryIsOM() {
        // equalsIgnoreCase on a null country returns false.
        return "OM".equalsIgnoreCase(getUserCountry());
    }

    /**
     * The language and country of the default locale, for example "en-US"; the language alone
     * when the locale has no country.
     */
    public static String getCurrentLanguage() {
        Locale locale = Locale.getDefault();
        // For example, a locale with language "fr" and no country returns "fr".
        if (TextUtils.isEmpty(locale.getCountry())) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * This and getLanguageOfCountry both return only the default locale's language code, for
     * example "en".
     */
    public static String getCurrentLanguageNoCountry() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguageOfCountry() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The default time zone's current offset from UTC, for example "+08:00", or "+0800" without
     * the colon.
     */
    public static String getFormattedTimeZoneOffset(boolean withColon) {
        // getOffset includes any daylight saving in effect now. For example, an offset of -210
        // minutes gives "-03:30", or "-0330" without the colon.
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        // The sign is taken first so that / and % below work on a positive value; -210 would
        // otherwise give -3 hours and -30 minutes.
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, withColon ? "%c%02d:%02d" : "%c%02d%02d",
                sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * Delegates to DstUtil with the caller's two Date objects.
     */
    public static boolean getPhoneDst(Date outStart, Date outEnd) {
        return DstUtil.getPhoneDst(outStart, outEnd);
    }

    // ---------------------------------------------------------------- time

    /**
     * The instant as milliseconds since the epoch, which is the same in every time zone.
     */
    public static long getUTC(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    /**
     * A calendar in the default time zone at the given milliseconds since the epoch.
     */
    public static Calendar getLocalTime(long utcMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(utcMillis);
        return calendar;
    }

    public static String getUTCTimeStr() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The zone
        // is fixed to UTC whatever the device's zone is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * The short name of the month, 0 for January.
     */
    public static String getMonthText(int month) {
        // Names follow the default locale. Java returns 13 entries here, the last one empty, so a
        // month of 12 returns "" without the error log.
        String[] months = DateFormatSymbols.getInstance().getShortMonths();
        if (month < 0 || month >= months.length) {
            showErrorTag(TAG, "(getMonthText) --- month " + month);
            return "";
        }
        return months[month];
    }

    /**
     * The length in the units that are not zero, for example "1 hour 30 minute". With withDay
     * false, hours are not folded into days.
     */
    public static String getTimeStrFromSecond(long seconds, boolean withDay) {
        // Zero or negative input prints as "0 <second>" instead of an empty string.
        if (seconds <= 0) {
            return "0 " + getResString(R.string.common_time_second);
        }
        // With withDay false, days stay 0 and all the time goes to hours. For example, 93784 s
        // gives 1 day 2 hour 3 minute 4 second with days, and 26 hour 3 minute 4 second without.
        long days = withDay ? seconds / SECOND_PER_DAY : 0;
        long rest = seconds - days * SECOND_PER_DAY;
        long hours = rest / 3600;
        long minutes = rest % 3600 / 60;
        long secs = rest % 60;
        StringBuilder builder = new StringBuilder();
        appendTimePart(builder, days, R.string.common_time_day);
        appendTimePart(builder, hours, R.string.common_time_hour);
        appendTimePart(builder, minutes, R.string.common_time_minute);
        appendTimePart(builder, secs, R.string.common_time_second);
        return builder.toString();
    }

    /**
     * Zero parts are skipped and a space goes only between parts, so 3600 gives "1 hour".
     */
    private static void appendTimePart(StringBuilder builder, long value, int unitResId) {
        if (value <= 0) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(" ");
        }
        builder.append(value).append(" ").append(getResString(unitResId));
    }

    public static String getTimeStrFromSecond(int seconds, boolean withDay) {
        return getTimeStrFromSecond((long) seconds, withDay);
    }

    public static String getTimeStrFromMinute(long minutes, boolean withDay) {
        // minutes * 60 is computed as a long.
        return getTimeStrFromSecond(minutes * 60, withDay);
    }

    /**
     * Widens to long before getTimeStrFromMinute multiplies by 60, so large int minute counts
     * cannot overflow.
     */
    public static String getTimeStrFromMinute(int minutes, boolean withDay) {
        return getTimeStrFromMinute((long) minutes, withDay);
    }

    /**
     * A video length as "HH:mm:ss".
     */
    public static String getFileTimeStrFromSecond(long seconds) {
        // Negative lengths show as 00:00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not wrapped at 24, so 90061 s gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String getFileTimeStrFromSecond(int seconds) {
        return getFileTimeStrFromSecond((long) seconds);
    }

    /**
     * Seconds as "N second" under a minute, else minutes with any seconds left over.
     */
    public static String secondToTrueTime(Context context, int seconds) {
        if (context == null) {
            context = getApplicationContext();
        }
        String second = context.getString(R.string.common_time_second);
        String minute = context.getString(R.string.common_time_minute);
        // For example, 45 gives "45 <second>", 120 gives "2 <minute>", and 125 gives "2 <minute> 5
        // <second>".
        if (seconds < 60) {
            return seconds + " " + second;
        }
        if (seconds % 60 == 0) {
            return seconds / 60 + " " + minute;
        }
        return seconds / 60 + " " + minute + " " + seconds % 60 + " " + second;
    }

    /**
     * Seconds as "N second" under a minute, else whole minutes.
     */
    public static String secondToTrueTimeLimit(Context context, int seconds) {
        if (context == null) {
            context = getApplicationContext();
        }
        if (seconds < 60) {
            return seconds + " " + context.getString(R.string.common_time_second);
        }
        // Leftover seconds are dropped, so 125 gives "2 <minute>".
        return seconds / 60 + " " + context.getString(R.string.common_time_minute);
    }

    public static void threadSleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that InterruptedException cleared, so code further up
            // can still see it; the sleep then ends early.
            Thread.currentThread().interrupt();
        }
    }

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Compares with the previous call to this method from any caller. The time is updated even
        // when the click is fast, so steady clicks less than a second apart all count as fast.
        boolean isFast = now - sLastClickTime < 1000;
        sLastClickTime = now;
        return isFast;
    }

    public static boolean isFastClickIn500Milli() {
        long now = System.currentTimeMillis();
        // The same rule with a 500 ms window and its own timestamp.
        boolean isFast = now - sLastClickTimeIn500Milli < 500;
        sLastClickTimeIn500Milli = now;
        return isFast;
    }

    // ---------------------------------------------------------------- time-lapse (TimeLapse)

    private static long getDurationSeconds(TimeLapse timeLapse) {
        // A positive fromNowMinute takes precedence over the from/to calendars; for example, 90
        // gives 5400 seconds.
        if (timeLapse.fromNowMinute > 0) {
            return timeLapse.fromNowMinute * 60L;
        }
        // With no fromNowMinute and a missing calendar, the duration is 0, which makes the frame
        // count 0.
        if (timeLapse.from == null || timeLapse.to == null) {
            return 0;
        }
        // The milliseconds between the calendars are truncated to whole seconds; a to earlier than
        // from gives a negative value.
        return (timeLapse.to.getTimeInMillis() - timeLapse.from.getTimeInMillis()) / 1000;
    }

    public static boolean moreThanOneDay(TimeLapse timeLapse) {
        if (timeLapse.isNeverEnd) {
            // A task that never ends counts as longer than a day, whatever its calendars hold.
            return true;
        }
        // 24 hours plus half a minute of slack.
        return getDurationSeconds(timeLapse) + 30 > SECOND_PER_DAY;
    }

    /**
     * Over a day, only the daily window of durationList[0] counts, once per whole day.
     */
    public static long getFrameCount(TimeLapse timeLapse) {
        long duration = getDurationSeconds(timeLapse);
        // Over a day, the duration becomes whole days times the daily window. For example, 3 days
        // with an 08:00-18:30 window give 3 * (10*3600 + 30*60) = 113400 seconds. Hours past the
        // last whole day are dropped, and an invalid daily entry keeps the plain duration.
        if (duration >= SECOND_PER_DAY && !timeLapse.durationList.isEmpty()) {
            long count = duration / SECOND_PER_DAY;
            TimeLapse.Duration daily = timeLapse.durationList.get(0);
            if (daily.valid) {
                duration = count * ((daily.endHour - daily.startHour) * 3600L
                        + (daily.endMinute - daily.startMinute) * 60L);
            }
        }
        // interval is in seconds, since it divides a duration in seconds. Zero or negative is
        // logged and gives 0 frames, which avoids dividing by zero.
        if (timeLapse.interval <= 0) {
            showErrorTag(TAG, "(getFrameCount) --- interval " + timeLapse.interval);
            return 0;
        }
        // For example, 3600 seconds at an interval of 10 give 360 frames.
        return duration / timeLapse.interval;
    }

    /**
     * Estimated bytes: 120 KB a frame on the main stream, 30 KB on the others.
     */
    public static long getSizeByTimeLapse(TimeLapse timeLapse) {
        // For example, 360 main-stream frames estimate 360 * 122880 = 44236800 bytes.
        long bytesPerFrame = timeLapse.streamType == TimeLapse.E_BC_STREAM_MAIN ? 120 * 1024 : 30 * 1024;
        return bytesPerFrame * getFrameCount(timeLapse);
    }

    /**
     * The length of the video the frames make at the task's frame rate.
     */
    public static String getTimeStrByTimeLapse(TimeLapse timeLapse) {
        // A zero or negative frame rate is treated as 1. For example, 360 frames at 25 fps round
        // to 14 seconds, which prints as "00:00:14".
        int frameRate = timeLapse.framRate > 0 ? timeLapse.framRate : 1;
        int seconds = Math.round((float) getFrameCount(timeLapse) / frameRate);
        return getFileTimeStrFromSecond(seconds);
    }

    /**
     * Whether the capture window overlaps a day/night switch (90 minutes around sunrise and
     * sunset at the best last known location; 5:00-7:00 and 18:00-20:00 without one). Applies
     * only when the edit channel's day/night mode is 0 (auto).
     */
    public static boolean isCrossDayNight(TimeLapse timeLapse) {
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        // Only auto mode switches between day and night, so any other mode, or having no edit
        // channel, answers false.
        if (channel == null || channel.getDayNightMode() != 0) {
            return false;
        }
        Location myLocation = null;
        // Without location permission, the fixed default windows are used.
        if (PermissionUtil.checkPermission(GlobalApplication.getInstance(), PermissionUtil.CODE_ACCESS_LOCATION)) {
            LocationManager locationManager = (LocationManager) GlobalApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            // Among the enabled providers' last known fixes, the one with the smallest accuracy
            // radius is kept; if there are none, the defaults apply.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                if (myLocation == null || location.getAccuracy() < myLocation.getAccuracy()) {
                    myLocation = location;
                }
            }
        }

        int daySwitchStartTime;
        int daySwitchEndTime;
        int nightSwitchStartTime;
        int nightSwitchEndTime;
        if (myLocation != null) {
            // Sunrise and sunset are computed for the current date at that location. An unexpected
            // result answers false rather than falling back to the defaults.
            Calendar[] result = SunriseSunset.getSunriseSunset(Calendar.getInstance(),
                    myLocation.getLatitude(), myLocation.getLongitude());
            if (result == null || result.length != 2) {
                return false;
            }
            Calendar sunriseDate = result[0];
            Calendar sunsetDate = result[1];
            // Times as HHMM integers, 06:30 is 630.
            sunriseDate.add(Calendar.MINUTE, -45);
            // Each window spans 45 minutes either side of the event. For example, a sunrise at
            // 06:10 gives 05:25 to 06:55, stored as 525 and 655.
            daySwitchStartTime = sunriseDate.get(Calendar.HOUR_OF_DAY) * 100 + sunriseDate.get(Calendar.MINUTE);
            // Adds 90 minutes to the calendar that was already moved back, bringing it to 45
            // minutes after sunrise. The calendars returned by SunriseSunset are changed in place.
            sunriseDate.add(Calendar.MINUTE, 90);
            daySwitchEndTime = sunriseDate.get(Calendar.HOUR_OF_DAY) * 100 + sunriseDate.get(Calendar.MINUTE);
            sunsetDate.add(Calendar.MINUTE, -45);
            nightSwitchStartTime = sunsetDate.get(Calendar.HOUR_OF_DAY) * 100 + sunsetDate.get(Calendar.MINUTE);
            sunsetDate.add(Calendar.MINUTE, 90);
            nightSwitchEndTime = sunsetDate.get(Calendar.HOUR_OF_DAY) * 100 + sunsetDate.get(Calendar.MINUTE);
        } else {
            daySwitchStartTime = 500;
            daySwitchEndTime = 700;
            nightSwitchStartTime = 1800;
            nightSwitchEndTime = 2000;
        }

        int tStartTime;
        int tEndTime;
        // Multi-day tasks use the daily window of durationList[0]; an empty list answers false.
        if (moreThanOneDay(timeLapse)) {
            if (timeLapse.durationList.isEmpty()) {
                return false;
            }
            TimeLapse.Duration duration = timeLapse.durationList.get(0);
            tStartTime = duration.startHour * 100 + duration.startMinute;
            tEndTime = duration.endHour * 100 + duration.endMinute;
        } else {
            Calendar start = timeLapse.from;
            Calendar end = timeLapse.to;
            if (start == null || end == null) {
                return false;
            }
            // Only the hour and minute are used, so the dates of from and to are ignored.
            tStartTime = start.get(Calendar.HOUR_OF_DAY) * 100 + start.get(Calendar.MINUTE);
            tEndTime = end.get(Calendar.HOUR_OF_DAY) * 100 + end.get(Calendar.MINUTE);
        }
        // An overlap test on HHMM values with strict comparisons: either end of the capture lies
        // inside a switch window, or an edge of a switch window lies inside the capture. For
        // example, a capture from 1700 to 1900 with a night window of 1825-1955 puts 1900 inside
        // it, so the answer is true. Touching edges, such as a capture ending at exactly 1825, do
        // not count.
        return (tStartTime > nightSwitchStartTime && tStartTime < nightSwitchEndTime)
                || (tStartTime > daySwitchStartTime && tStartTime < daySwitchEndTime)
                || (tEndTime > nightSwitchStartTime && tEndTime < nightSwitchEndTime)
                || (tEndTime > daySwitchStartTime && tEndTime < daySwitchEndTime)
                || (nightSwitchStartTime > tStartTime && nightSwitchStartTime < tEndTime)
                || (nightSwitchEndTime > tStartTime && nightSwitchEndTime < tEndTime)
                || (daySwitchStartTime > tStartTime && daySwitchStartTime < tEndTime)
                || (daySwitchEndTime > tStartTime && daySwitchEndTime < tEndTime);
    }

    // ---------------------------------------------------------------- sizes and files

    /**
     * Bytes in the largest unit that keeps the value at least 1, with two decimals, for example
     * "1.50 GB".
     */
    public static String convertCapacity(long bytes) {
        // Divides by 1024 at most four times, so TB is the largest unit. For example, 1610612736
        // bytes give "1.50 GB".
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes print without decimals, for example "512 B"; values of 1024 TB and above
        // stay in TB.
        if (unit == 0) {
            return bytes + " " + units[0];
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static String convertCapacity(int bytes) {
        return convertCapacity((long) bytes);
    }

    /**
     * Bytes in the largest unit that keeps the value at least 1, with at most one decimal, for
     * example "1.5GB".
     */
    public static String formatByte(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Uses one decimal, drops a trailing ".0" and puts no space before the unit: 1536 gives
        // "1.5KB" and 2048 gives "2KB".
        String number = String.format(Locale.US, "%.1f", value);
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + units[unit];
    }

    public static long getFreeSdCardCapacity() {
        try {
            // Reports the bytes available to the app on primary external storage; any failure
            // reports 0.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        // A missing file gives 0, the same as an empty file.
        return file.exists() ? file.length() : 0;
    }

    public static boolean copyFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            showErrorTag(TAG, "(copyFile) --- empty path");
            return false;
        }
        File src = new File(srcPath);
        if (!src.exists()) {
            showErrorTag(TAG, "(copyFile) --- no file " + srcPath);
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // Missing parent directories are created. A failed mkdirs shows up as an exception when
        // the output is opened, and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            InputStream is = new FileInputStream(src);
            try {
                // FileOutputStream truncates any existing destination file.
                OutputStream os = new FileOutputStream(dest);
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } finally {
                    // Both streams are closed in finally, and any read or write error makes the
                    // method return false.
                    os.close();
                }
            } finally {
                is.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Has the media scanner add the file, so galleries list it.
     */
    public static void notifyFileSysUpdate(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            showErrorTag();
            return;
        }
        // The scan runs asynchronously. No MIME type or callback is passed, so the scanner works
        // out the type and the caller is not told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // file: URIs carry the path directly; any other scheme is resolved through the content
        // resolver's DATA column.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // Only the first row is read. No row, no such column or a query error gives null, and
            // the cursor is closed in every case.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The title with the characters a file name cannot hold replaced by "_".
     */
    public static String formatFileName(String name) {
        if (name == null) {
            return "";
        }
        // Replaces backslash, slash, colon, star, question mark, quote, angle brackets, pipe, CR,
        // LF and tab, then trims; for example, "a/b:c " gives "a_b_c".
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_").trim();
    }

    /**
     * The extension of the last path segment of url, without the dot; "" when there is none.
     */
    public static String parseSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int end = path.length();
        // Cuts the text at the first '?' and at any '#' before it, so the query and fragment never
        // supply the extension.
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        path = path.substring(0, end);
        String segment = path.substring(path.lastIndexOf('/') + 1);
        // For example, "/v/clip.mp4?x=1.2" gives "mp4", while "file." and "dir/noext" give "".
        int dot = segment.lastIndexOf('.');
        if (dot < 0 || dot == segment.length() - 1) {
            return "";
        }
        return segment.substring(dot + 1);
    }

    /**
     * Whether the picture or video at path is at least HIGH_QUALITY_MIN_SIDE pixels on its
     * shorter side.
     */
    public static boolean isHighQuality(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        int width = 0;
        int height = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size. A file that is not a decodable image leaves the
        // sizes at or below 0, which falls through to the video metadata.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            width = options.outWidth;
            height = options.outHeight;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Missing metadata counts as 0, and a parse or source error leaves both sides at
                // 0, so the result is false.
                width = w == null ? 0 : Integer.parseInt(w);
                height = h == null ? 0 : Integer.parseInt(h);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // release is wrapped separately, so a failure there does not change the
                    // result.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // For example, 1280x720 passes and 1920x640 does not.
        return Math.min(width, height) >= HIGH_QUALITY_MIN_SIDE;
    }

    /**
     * 16-bit little-endian samples; null for null.
     */
    public static short[] toShortArray(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // An odd trailing byte is dropped; for example, 5 bytes give 2 samples.
        short[] shorts = new short[bytes.length / 2];
        // In little-endian order, the bytes 0x34 then 0x12 become the sample 0x1234.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    public static byte[] toByteArray(short[] shorts) {
        if (shorts == null) {
            return null;
        }
        // The inverse of toShortArray: each sample becomes two bytes, low byte first.
        ByteBuffer buffer = ByteBuffer.allocate(shorts.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asShortBuffer().put(shorts);
        return buffer.array();
    }

    // ---------------------------------------------------------------- network

    public static BC_NET_TYPE getNetworkType() {
        // Uses the application context.
        return getNetworkType(getApplicationContext());
    }

    public static BC_NET_TYPE getNetworkType(Context context) {
        // The active network is mapped through BC_NET_TYPE; having no ConnectivityManager counts
        // as no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return BC_NET_TYPE.BCSDK_NET_TYPE_NONE;
        }
        return BC_NET_TYPE.getNetWorkTypeByNetWork(cm.getActiveNetworkInfo());
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context falls back to the application context.
        if (context == null) {
            context = getApplicationContext();
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Requires a connected network, not one still connecting; no active network gives false.
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "ETHERNET", "MOBILE" or "NONE".
     */
    public static String getNetworkState(Context context) {
        // Any type other than the three listed reports "NONE".
        switch (getNetworkType(context)) {
            case BCSDK_NET_TYPE_WIFI:
                return "WIFI";
            case BCSDK_NET_TYPE_ETHER:
                return "ETHERNET";
            case BCSDK_NET_TYPE_3G4G:
                return "MOBILE";
            default:
                return "NONE";
        }
    }

    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Asks for every running service the system reports and scans them for the class name.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Matches the fully qualified class name exactly.
            if (info.service != null && info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- device

    /**
     * The UID with every character that is not a letter or digit removed.
     */
    public static String flitUID(String uid) {
        if (uid == null) {
            return "";
        }
        // For example, "95-27 0A" gives "95270A".
        return uid.replaceAll("[^0-9A-Za-z]", "");
    }

    /**
     * 0 when the device pushes no alarm, 2 when its alarms come from RF (PIR) sensors, else 1
     * (motion).
     */
    public static int getDeviceAlarmType(boolean isSupportRf, boolean isSupportPush) {
        // Without push support the answer is 0, whatever the RF flag is.
        if (!isSupportPush) {
            return 0;
        }
        return isSupportRf ? 2 : 1;
    }

    public static int getDeviceAlarmType(int pushAlarm, boolean isSupportRf, boolean isSupportPush) {
        // A pushAlarm of 0 forces 0, even on devices that support push.
        if (pushAlarm == 0) {
            return 0;
        }
        return getDeviceAlarmType(isSupportRf, isSupportPush);
    }

    /**
     * Keeps the name within the bytes the device stores, cutting characters off the end.
     */
    public static TextWatcher getDeviceNameTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletes one char at a time from the end until the UTF-8 size fits 31 bytes. For
                // example, ten 3-byte characters take 30 bytes and stay, while an eleventh makes
                // 33 and is removed. Deleting inside afterTextChanged calls the watcher again,
                // which then finds the text within the limit.
                while (s.length() > 0 && s.toString().getBytes(StandardCharsets.UTF_8).length > DEVICE_NAME_MAX_BYTES) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        };
    }

    /**
     * The encode profile whose resolutions match the current selection: all three streams (only
     * with isSupportExtend), then main and sub, then main alone; null when none.
     */
    public static EncodeProfile getCurAbility(List<EncodeProfile> profiles, EncodeCurrentSel currentSel, boolean isSupportExtend) {
        if (profiles == null || currentSel == null) {
            showErrorTag();
            return null;
        }
        // A missing selection or encode config gives -1, so an unselected stream matches only a
        // profile whose resolution id is -1.
        int mainId = getResolutionId(currentSel.getMainEncodeSel());
        int subId = getResolutionId(currentSel.getSubEncodeSel());
        int extendId = getResolutionId(currentSel.getExtendsEncodeSel());
        // The tiers run from strictest to loosest, and each returns its first match in list order,
        // so profile order decides ties.
        if (isSupportExtend) {
            for (EncodeProfile profile : profiles) {
                if (isResolution(profile.getMainProfile(), mainId)
                        && isResolution(profile.getSubProfile(), subId)
                        && isResolution(profile.getExtendsProfile(), extendId)) {
                    return profile;
                }
            }
        }
        // This tier is also reached when the three-stream tier found nothing.
        for (EncodeProfile profile : profiles) {
            if (isResolution(profile.getMainProfile(), mainId) && isResolution(profile.getSubProfile(), subId)) {
                return profile;
            }
        }
        for (EncodeProfile profile : profiles) {
            if (isResolution(profile.getMainProfile(), mainId)) {
                return profile;
            }
        }
        return null;
    }

    public static EncodeProfile getCurAbility(List<EncodeProfile> profiles, EncodeCurrentSel currentSel) {
        // Without extend support, only the main+sub and main-only tiers apply.
        return getCurAbility(profiles, currentSel, false);
    }

    private static int getResolutionId(EncodeSel encodeSel) {
        // -1 stands for no selection; see isResolution.
        if (encodeSel == null || encodeSel.getEncodeCFG() == null) {
            return -1;
        }
        return encodeSel.getEncodeCFG().getResolutionID();
    }

    private static boolean isResolution(EncodeProfile.ResolutionProfile profile, int resolutionId) {
        // A stream the profile lacks never matches, not even against -1.
        return profile != null && profile.getResolutionID() == resolutionId;
    }

    /**
     * The distinct resolutions offered for the selected stream (0 main, 1 sub, 4 extend), in
     * profile order; empty when there are none.
     */
    public static ArrayList<EncodeProfile.ResolutionProfile> getResolutionsByStream(List<EncodeProfile> profiles, EncodeCurrentSel currentSel) {
        ArrayList<EncodeProfile.ResolutionProfile> resolutions = new ArrayList<>();
        if (profiles == null || currentSel == null) {
            return resolutions;
        }
        int streamSel = currentSel.getStreamSel();
        for (EncodeProfile profile : profiles) {
            EncodeProfile.ResolutionProfile streamProfile;
            // streamSel 1 picks the sub stream and 4 the extend stream; any other value, not only
            // 0, picks the main stream.
            if (streamSel == 1) {
                streamProfile = profile.getSubProfile();
            } else if (streamSel == 4) {
                streamProfile = profile.getExtendsProfile();
            } else {
                streamProfile = profile.getMainProfile();
            }
            if (streamProfile == null) {
                continue;
            }
            boolean isAdded = false;
            // The first object seen for each resolution id is kept. Later ones with the same id
            // are skipped, even if their other settings differ.
            for (EncodeProfile.ResolutionProfile added : resolutions) {
                if (added.getResolutionID() == streamProfile.getResolutionID()) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                resolutions.add(streamProfile);
            }
        }
        return resolutions;
    }

    // ---------------------------------------------------------------- checks

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isInList(int index, int size) {
        // True for 0 to size-1; a size of 0 or below accepts nothing.
        return index >= 0 && index < size;
    }

    public static boolean isEmailAddress(String email) {
        // Null or empty text is rejected before the platform's EMAIL_ADDRESS pattern is matched
        // against the whole text.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isContainNumber(String text) {
        // matches must cover the whole text, hence the .* on both sides. Without the (?s) flag
        // that isContainSpecialCharacter uses, . stops at line breaks, so text containing a
        // newline does not match; the same holds for the two checks below.
        return text != null && text.matches(".*[0-9].*");
    }

    public static boolean isContainLowerCase(String text) {
        return text != null && text.matches(".*[a-z].*");
    }

    public static boolean isContainUpperCase(String text) {
        return text != null && text.matches(".*[A-Z].*");
    }

    public static boolean isContainSpecialCharacter(String text) {
        // (?s) lets . cross line breaks. Any char outside ASCII letters and digits counts,
        // including spaces, newlines and non-ASCII letters.
        return text != null && text.matches("(?s).*[^A-Za-z0-9].*");
    }

    public static boolean isChineseCharacter(char c) {
        // The HAN script covers ideographs shared by Chinese, Japanese and Korean, so it does not
        // tell which language the text is in.
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * The local part keeps its first and last characters, the rest become "*".
     */
    public static String getEmailAddressWithStar(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        int at = email.indexOf('@');
        // No '@', or an '@' in first place, returns the address unchanged.
        if (at <= 0) {
            return email;
        }
        String name = email.substring(0, at);
        StringBuilder builder = new StringBuilder();
        // One- or two-character local parts keep the first character and add one star, so
        // "ab@host" gives "a*@host". Longer ones keep both ends, so "user@host" gives "u**r@host".
        if (name.length() <= 2) {
            builder.append(name.charAt(0)).append("*");
        } else {
            builder.append(name.charAt(0));
            for (int i = 1; i < name.length() - 1; i++) {
                builder.append('*');
            }
            builder.append(name.charAt(name.length() - 1));
        }
        return builder.append(email.substring(at)).toString();
    }

    /**
     * Compares dotted version names part by part as numbers: 1 when v1 is newer, -1 when older,
     * 0 when equal.
     */
    public static int compareVersionName(String v1, String v2) {
        // Equal strings, including two nulls, give 0; a null on one side is the older version.
        if (TextUtils.equals(v1, v2)) {
            return 0;
        }
        if (v1 == null) {
            return -1;
        }
        if (v2 == null) {
            return 1;
        }
        // Missing parts count as 0, so "1.2" equals "1.2.0". Parts compare as numbers, so "1.10"
        // is newer than "1.9".
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int a = i < parts1.length ? parseVersionPart(parts1[i]) : 0;
            int b = i < parts2.length ? parseVersionPart(parts2[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        try {
            // Non-digits are stripped first, so "3b2" counts as 32. A part with no digits, or one
            // too long for an int, counts as 0.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- views

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The size of the default display in pixels, as reported by the activity's window manager.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * A tablet or unfolded phone: the smaller side is at least 600 dp.
     */
    public static boolean isFoldPhoneOrIpad() {
        // Reads the application configuration; for example, 411 gives false and 600 gives true.
        return getApplicationContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            showErrorTag();
            return;
        }
        // Views whose layout params have no margins are left unchanged, with no log.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // requestLayout makes the new margins take effect.
            view.requestLayout();
        }
    }

    public static void setEditHint(EditText editText, Context context, int resId) {
        if (editText == null || context == null) {
            showErrorTag();
            return;
        }
        // The hint is resolved with the given context rather than the application context.
        editText.setHint(context.getString(resId));
    }

    public static void showInputMethod(View view) {
        if (view == null) {
            showErrorTag();
            return;
        }
        // Focus is requested first because showSoftInput works on the focused view. SHOW_IMPLICIT
        // is only a request, which the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The distance between the first two pointers; 0 with fewer than two.
     */
    public static float spacing(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }
        // A null event also gives 0. For example, pointers at (0,0) and (3,4) are 5 apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * One turn a second, repeated until cleared.
     */
    public static Animation getRotateProgressAnimation() {
        // The pivot is the view's own centre, at half its width and height.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed steady, so the loop has no slowdown between turns.
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * While the soft keyboard covers more than keyboardMinHeight of root, root scrolls up so
     * scrollToView's bottom stays above the keyboard; it scrolls back when the keyboard hides.
     */
    public static void controlKeyboardLayout(final View root, final View scrollToView, final int keyboardMinHeight) {
        if (root == null || scrollToView == null) {
            showErrorTag();
            return;
        }
        // A new listener is added on each call and nothing here removes it, so repeated calls on
        // one root stack listeners.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // The root view's height minus the visible frame's bottom is the height covered at
                // the bottom; only more than keyboardMinHeight counts as a keyboard.
                int invisibleHeight = root.getRootView().getHeight() - rect.bottom;
                if (invisibleHeight > keyboardMinHeight) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // How far scrollToView's bottom lies below the visible bottom, with the
                    // current scroll added back so the target stays fixed. For example, a bottom
                    // at 1500 with the visible bottom at 1200 and no scroll gives 300.
                    int scrollHeight = location[1] + scrollToView.getHeight() + root.getScrollY() - rect.bottom;
                    // Scrolls only when the view is hidden and the value has changed, since each
                    // scroll triggers another layout pass and another call here.
                    if (scrollHeight > 0 && root.getScrollY() != scrollHeight) {
                        root.scrollTo(0, scrollHeight);
                    }
                } else if (root.getScrollY() != 0) {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * While the soft keyboard covers more than keyboardMinHeight of root, root's bottom padding
     * grows by the keyboard height so bottomView stays above it; it returns to
     * defaultPaddingBottom when the keyboard hides.
     */
    public static void controlKeyboardLayout(final View root, final View bottomView, final int keyboardMinHeight, final int defaultPaddingBottom) {
        if (root == null || bottomView == null) {
            showErrorTag();
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int invisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // For example, a 900-pixel keyboard with a default of 40 gives a padding of 940.
                int paddingBottom = invisibleHeight > keyboardMinHeight
                        ? defaultPaddingBottom + invisibleHeight : defaultPaddingBottom;
                // Padding is set only when it changes, because each change relays out the view and
                // calls this listener again.
                if (root.getPaddingBottom() != paddingBottom) {
                    root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), paddingBottom);
                }
            }
        });
    }

    // ---------------------------------------------------------------- spans

    /**
     * Sets text with its first linkText clickable in linkColor.
     */
    public static void buildLinkTextView(TextView textView, String text, String linkText, int linkColor, View.OnClickListener listener) {
        // A null view, text or link text is logged, and nothing is set.
        if (textView == null || text == null || linkText == null) {
            showErrorTag();
            return;
        }
        TextViewExtKt.buildLinkTextView(textView, text, linkText, linkColor, listener);
    }

    /**
     * Sets text with the characters from start to end clickable in linkColor.
     */
    public static void buildLinkTextView(TextView textView, String text, int start, int end, int linkColor, final View.OnClickListener listener) {
        if (textView == null || text == null) {
            showErrorTag();
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // An invalid range still sets the plain text, but without a link or movement method.
        if (start >= 0 && end <= text.length() && start < end) {
            // linkColor is a colour resource id, resolved with the view's own context.
            final int color = getResColor(textView.getContext(), linkColor);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    // Replaces the default link look with the given colour and no underline.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod sends taps to the ClickableSpan, and the transparent highlight
            // hides the press background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        textView.setText(builder);
    }

    /**
     * Makes the first part in builder, which holds wholeText, bold.
     */
    public static SpannableStringBuilder boldPartOfTextView(SpannableStringBuilder builder, String wholeText, String part) {
        // Null or empty inputs return builder untouched, which may itself be null.
        if (builder == null || wholeText == null || TextUtils.isEmpty(part)) {
            return builder;
        }
        // Offsets found in wholeText are applied to builder, so both must hold the same text; a
        // match that runs past the builder's end is skipped.
        int start = wholeText.indexOf(part);
        if (start >= 0 && start + part.length() <= builder.length()) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder highlightPartOfTextView(String wholeText, String part, int colorResId) {
        // A null wholeText gives an empty builder, which comes back unchanged.
        return highlightPartOfTextView(new SpannableStringBuilder(wholeText == null ? "" : wholeText), wholeText, part, colorResId);
    }

    /**
     * Colours the first part in builder, which holds wholeText, with the colour resource.
     */
    public static SpannableStringBuilder highlightPartOfTextView(SpannableStringBuilder builder, String wholeText, String part, int colorResId) {
        if (builder == null || wholeText == null || TextUtils.isEmpty(part)) {
            return builder;
        }
        int start = wholeText.indexOf(part);
        if (start >= 0 && start + part.length() <= builder.length()) {
            // colorResId is resolved with the application context, unlike the clickable-range
            // overload, which uses the view's context.
            builder.setSpan(new ForegroundColorSpan(getResColor(colorResId)), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
