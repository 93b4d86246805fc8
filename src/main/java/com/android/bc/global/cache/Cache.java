package com.android.bc.global.cache;

import android.content.Context;

import com.bc.library.BCLog;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.jna.Structure;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Object cache on disk: Cache.with(context).path(folder) stores each value as JSON in a file
 * named by its key inside the folder. The fields JNA keeps in Structure itself (native memory,
 * layout) are left out, so a structure is stored by its own fields and read back into a newly
 * allocated one. Without a path the app's cache folder is used.
 */
public class Cache {
    private static final String TAG = "Cache";

    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getDeclaringClass() == Structure.class;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private final Context mContext;
    private String mPath;

    private Cache(Context context) {
        mContext = context;
    }

    public static Cache with(Context context) {
        return new Cache(context);
    }

    public Cache path(String path) {
        mPath = path;
        return this;
    }

    /**
     * Null when nothing is stored under the key or the file cannot be read as the type.
     */
    public <D> D getCache(String key, Class<D> type) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            BCLog.e(TAG, "getCache: " + key + " " + e);
            return null;
        }
    }

    /**
     * Replaces what is stored under the key.
     */
    public boolean saveCache(String key, Object value) {
        File file = getFile(key);
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            BCLog.e(TAG, "saveCache: cannot create " + folder);
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(value, writer);
            return true;
        } catch (Exception e) {
            BCLog.e(TAG, "saveCache: " + key + " " + e);
            return false;
        }
    }

    private File getFile(String key) {
        String folder = mPath != null ? mPath : mContext.getCacheDir().getPath();
        return new File(folder, key);
    }
}
