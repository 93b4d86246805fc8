/*
 * Stand-in for com.tencent.mmkv.MMKV (com.tencent:mmkv, served, but its store is native code built for Android
 * only, so it cannot run on the JVM). Same class name, so it takes the place of the served class. Each MMKV id keeps
 * its values in a SharedPreferences file of its own ("mmkv.<id>"), so values persist across instances and runs like
 * MMKV's files do. Only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    public static final int SINGLE_PROCESS_MODE = 1 << 0;
    public static final int MULTI_PROCESS_MODE = 1 << 1;

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static Context sContext;
    private static String sRootDir;
    private static final Map<String, MMKV> sInstances = new HashMap<>();

    private final String mmapID;
    private final SharedPreferences store;

    private MMKV(String mmapID, SharedPreferences store) {
        this.mmapID = mmapID;
        this.store = store;
    }

    /**
     * Must be called before any instance is opened.
     *
     * @return the root folder of the stores
     */
    public static String initialize(Context context) {
        synchronized (sInstances) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // The folder is only computed and returned, never created or written; values go to
            // SharedPreferences files, while MMKV keeps its stores as files under this folder.
            sRootDir = new File(sContext.getFilesDir(), "mmkv").getAbsolutePath();
            return sRootDir;
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID, SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored and instances are cached by id alone; MMKV in MULTI_PROCESS_MODE keeps
     * one store consistent between processes, which these SharedPreferences files do not.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (sInstances) {
            if (sContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = sInstances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, sContext.getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
                sInstances.put(mmapID, kv);
            }
            return kv;
        }
    }

    public String mmapID() {
        return mmapID;
    }

    // encode / decode

    public boolean encode(String key, @Nullable String value) {
        // Always reports true, since apply() gives no outcome; MMKV's encode returns false when it
        // cannot write the value.
        store.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, @Nullable Set<String> value) {
        store.edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
        return true;
    }

    public boolean encode(String key, @Nullable Parcelable value) {
        if (value == null) {
            store.edit().remove(key).apply();
            return true;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            String bytes = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            store.edit().putString(key, bytes).apply();
        } finally {
            parcel.recycle();
        }
        return true;
    }

    @Nullable
    public String decodeString(String key) {
        return decodeString(key, null);
    }

    @Nullable
    public String decodeString(String key, @Nullable String defaultValue) {
        return getString(key, defaultValue);
    }

    @Nullable
    public Set<String> decodeStringSet(String key, @Nullable Set<String> defaultValue) {
        return getStringSet(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, @Nullable T defaultValue) {
        String bytes = getString(key, null);
        if (bytes == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] data = Base64.decode(bytes, Base64.NO_WRAP);
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            if (creator == null) {
                throw new IllegalArgumentException("Parcelable protocol requires a non-null static Parcelable.Creator object called CREATOR on class " + tClass.getName());
            }
            return creator.createFromParcel(parcel);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Parcelable protocol requires a static Parcelable.Creator object called CREATOR on class " + tClass.getName(), e);
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) {
        return store.contains(key);
    }

    public void sync() {
        store.edit().commit();
    }

    /**
     * Copies every value of the given preferences into this store.
     *
     * @return the number of values copied
     */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        if (all == null || all.isEmpty()) {
            return 0;
        }
        SharedPreferences.Editor editor = store.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key == null || value == null) {
                continue;
            }
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                @SuppressWarnings("unchecked") Set<String> set = (Set<String>) value;
                editor.putStringSet(key, new HashSet<>(set));
            }
        }
        editor.apply();
        return all.size();
    }

    // SharedPreferences

    @Override
    public Map<String, ?> getAll() {
        return store.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return store.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        Set<String> values = store.getStringSet(key, null);
        return values == null ? defValues : new HashSet<>(values);
    }

    @Override
    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return store.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return store.contains(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not support registerOnSharedPreferenceChangeListener");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not support unregisterOnSharedPreferenceChangeListener");
    }

    // SharedPreferences.Editor: every put is written at once, as MMKV does.

    @Override
    public Editor putString(String key, @Nullable String value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        encode(key, values);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        store.edit().putInt(key, value).apply();
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        store.edit().putFloat(key, value).apply();
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
        return this;
    }

    @Override
    public Editor remove(String key) {
        store.edit().remove(key).apply();
        return this;
    }

    @Override
    public Editor clear() {
        store.edit().clear().apply();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
}
