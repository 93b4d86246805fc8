/*
 * Stand-in for com.facebook.react.bridge.WritableNativeArray (com.facebook.react:react-android, served). The real
 * class writes into a C++ array through JNI; here the ReadableNativeArray stand-in's Java list takes the items
 * (numbers as double, nested maps and arrays copied, as the native side stores them). Same class name, so it takes
 * the place of the served class, and React Native's Arguments (createArray, fromJavaArgs, ...) and PromiseImpl use
 * it.
 */
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

import com.facebook.infer.annotation.Assertions;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {

    public WritableNativeArray() {
    }

    @Override
    public void pushNull() {
        mLocalArray.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        mLocalArray.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mLocalArray.add(value);
    }

    @Override
    public void pushInt(int value) {
        mLocalArray.add((double) value);
    }

    @Override
    public void pushString(@Nullable String value) {
        mLocalArray.add(value);
    }

    @Override
    public void pushArray(@Nullable ReadableArray array) {
        Assertions.assertCondition(array == null || array instanceof ReadableNativeArray, "Illegal type provided");
        mLocalArray.add(ReadableNativeMap.copyOf(array));
    }

    @Override
    public void pushMap(@Nullable ReadableMap map) {
        Assertions.assertCondition(map == null || map instanceof ReadableNativeMap, "Illegal type provided");
        mLocalArray.add(ReadableNativeMap.copyOf(map));
    }
}
