/*
 * Stand-in for com.facebook.react.bridge.ReadableNativeMap (com.facebook.react:react-android, served). The real class
 * reads its entries from a C++ map through JNI; here they are kept in a Java map, the way the native side holds them
 * (numbers as double; nested maps and arrays as ReadableNativeMap / ReadableNativeArray). Same class name, so it
 * takes the place of the served class. The members of ReadableMap, with the real class's exceptions for a missing
 * key or a value of another type.
 */
package com.facebook.react.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the entries in a LinkedHashMap, so keySetIterator and getEntryIterator give keys in the
 * order they were first put; the real class reads its keys back from an unordered native map and
 * promises no such order.
 */
public class ReadableNativeMap extends NativeMap implements ReadableMap {

    final Map<String, Object> mLocalMap = new LinkedHashMap<>();

    protected ReadableNativeMap() {
    }

    @Override
    public boolean hasKey(@NonNull String name) {
        return mLocalMap.containsKey(name);
    }

    @Override
    public boolean isNull(@NonNull String name) {
        if (mLocalMap.containsKey(name)) {
            return mLocalMap.get(name) == null;
        }
        throw new NoSuchKeyException(name);
    }

    private Object getValue(String name) {
        if (hasKey(name) && !isNull(name)) {
            return mLocalMap.get(name);
        }
        throw new NoSuchKeyException(name);
    }

    private <T> T getValue(String name, Class<T> type) {
        Object value = getValue(name);
        checkInstance(name, value, type);
        return type.cast(value);
    }

    private @Nullable <T> T getNullableValue(String name, Class<T> type) {
        if (!hasKey(name)) {
            throw new NoSuchKeyException(name);
        }
        Object value = mLocalMap.get(name);
        checkInstance(name, value, type);
        return type.cast(value);
    }

    private static void checkInstance(String name, Object value, Class<?> type) {
        if (value != null && !type.isInstance(value)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
                    + value.getClass().getSimpleName() + " to " + type.getSimpleName());
        }
    }

    @Override
    public boolean getBoolean(@NonNull String name) {
        return getValue(name, Boolean.class);
    }

    @Override
    public double getDouble(@NonNull String name) {
        return getValue(name, Double.class);
    }

    @Override
    public int getInt(@NonNull String name) {
        return getValue(name, Double.class).intValue();
    }

    @Override
    public @Nullable String getString(@NonNull String name) {
        return getNullableValue(name, String.class);
    }

    @Override
    public @Nullable ReadableArray getArray(@NonNull String name) {
        return getNullableValue(name, ReadableNativeArray.class);
    }

    @Override
    public @Nullable ReadableNativeMap getMap(@NonNull String name) {
        return getNullableValue(name, ReadableNativeMap.class);
    }

    @Override
    public @NonNull ReadableType getType(@NonNull String name) {
        if (!hasKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return typeOf(mLocalMap.get(name));
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Double) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableNativeMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    /** A copy of a nested value, as the native side copies what is put into a map or array. */
    static Object copyOf(Object value) {
        if (value instanceof ReadableNativeMap) {
            WritableNativeMap copy = new WritableNativeMap();
            copy.merge((ReadableNativeMap) value);
            return copy;
        } else if (value instanceof ReadableNativeArray) {
            WritableNativeArray copy = new WritableNativeArray();
            // Only the outer list is copied here, so a map or array nested inside the source array
            // is the same object in the copy; the real native side copies the whole tree of a
            // nested value.
            copy.mLocalArray.addAll(((ReadableNativeArray) value).mLocalArray);
            return copy;
        }
        return value;
    }

    /** The Java value of a stored one: nested maps and arrays as HashMap and ArrayList. */
    static Object toJava(Object value) {
        if (value instanceof ReadableNativeMap) {
            return ((ReadableNativeMap) value).toHashMap();
        } else if (value instanceof ReadableNativeArray) {
            return ((ReadableNativeArray) value).toArrayList();
        }
        return value;
    }

    @Override
    public @NonNull Dynamic getDynamic(@NonNull String name) {
        return DynamicFromMap.create(this, name);
    }

    @Override
    public @NonNull Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return new ArrayList<>(mLocalMap.entrySet()).iterator();
    }

    @Override
    public @NonNull ReadableMapKeySetIterator keySetIterator() {
        Iterator<String> keys = new ArrayList<>(mLocalMap.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public int hashCode() {
        return mLocalMap.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReadableNativeMap && mLocalMap.equals(((ReadableNativeMap) obj).mLocalMap);
    }

    @Override
    public @NonNull HashMap<String, Object> toHashMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : mLocalMap.entrySet()) {
            hashMap.put(entry.getKey(), toJava(entry.getValue()));
        }
        return hashMap;
    }
}
