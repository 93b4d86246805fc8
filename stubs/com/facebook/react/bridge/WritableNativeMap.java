/*
 * Stand-in for com.facebook.react.bridge.WritableNativeMap (com.facebook.react:react-android, served). The real class
 * writes into a C++ map through JNI; here the ReadableNativeMap stand-in's Java map takes the entries (numbers as
 * double, nested maps and arrays copied, as the native side stores them). Same class name, so it takes the place of
 * the served class, and React Native's Arguments.createMap / makeNativeMap / fromBundle and PromiseImpl use it.
 */
package com.facebook.react.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.infer.annotation.Assertions;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    public WritableNativeMap() {
    }

    @Override
    public void putBoolean(@NonNull String key, boolean value) {
        mLocalMap.put(key, value);
    }

    @Override
    public void putDouble(@NonNull String key, double value) {
        mLocalMap.put(key, value);
    }

    @Override
    public void putInt(@NonNull String key, int value) {
        mLocalMap.put(key, (double) value);
    }

    @Override
    public void putNull(@NonNull String key) {
        mLocalMap.put(key, null);
    }

    @Override
    public void putString(@NonNull String key, @Nullable String value) {
        mLocalMap.put(key, value);
    }

    @Override
    public void putMap(@NonNull String key, @Nullable ReadableMap value) {
        Assertions.assertCondition(value == null || value instanceof ReadableNativeMap, "Illegal type provided");
        mLocalMap.put(key, copyOf(value));
    }

    @Override
    public void putArray(@NonNull String key, @Nullable ReadableArray value) {
        Assertions.assertCondition(value == null || value instanceof ReadableNativeArray, "Illegal type provided");
        mLocalMap.put(key, copyOf(value));
    }

    @Override
    public void merge(@NonNull ReadableMap source) {
        Assertions.assertCondition(source instanceof ReadableNativeMap, "Illegal type provided");
        for (java.util.Map.Entry<String, Object> entry : ((ReadableNativeMap) source).mLocalMap.entrySet()) {
            mLocalMap.put(entry.getKey(), copyOf(entry.getValue()));
        }
    }

    @Override
    public @NonNull WritableMap copy() {
        WritableNativeMap target = new WritableNativeMap();
        target.merge(this);
        return target;
    }
}
