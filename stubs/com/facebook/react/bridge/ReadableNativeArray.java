/*
 * Stand-in for com.facebook.react.bridge.ReadableNativeArray (com.facebook.react:react-android, served). The real
 * class reads its items from a C++ array through JNI; here they are kept in a Java list, the way the native side
 * holds them (numbers as double; nested maps and arrays as ReadableNativeMap / ReadableNativeArray). Same class
 * name, so it takes the place of the served class. The members of ReadableArray.
 */
package com.facebook.react.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ReadableNativeArray extends NativeArray implements ReadableArray {

    final List<Object> mLocalArray = new ArrayList<>();

    protected ReadableNativeArray() {
    }

    @Override
    public int size() {
        return mLocalArray.size();
    }

    @Override
    public boolean isNull(int index) {
        return mLocalArray.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) mLocalArray.get(index);
    }

    @Override
    public double getDouble(int index) {
        return (Double) mLocalArray.get(index);
    }

    @Override
    public int getInt(int index) {
        return ((Double) mLocalArray.get(index)).intValue();
    }

    @Override
    public @Nullable String getString(int index) {
        return (String) mLocalArray.get(index);
    }

    @Override
    public @Nullable ReadableNativeArray getArray(int index) {
        return (ReadableNativeArray) mLocalArray.get(index);
    }

    @Override
    public @Nullable ReadableNativeMap getMap(int index) {
        return (ReadableNativeMap) mLocalArray.get(index);
    }

    @Override
    public @NonNull ReadableType getType(int index) {
        return ReadableNativeMap.typeOf(mLocalArray.get(index));
    }

    @Override
    public @NonNull Dynamic getDynamic(int index) {
        return DynamicFromArray.create(this, index);
    }

    @Override
    public int hashCode() {
        return mLocalArray.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReadableNativeArray && mLocalArray.equals(((ReadableNativeArray) obj).mLocalArray);
    }

    @Override
    public @NonNull ArrayList<Object> toArrayList() {
        ArrayList<Object> arrayList = new ArrayList<>();
        for (Object value : mLocalArray) {
            arrayList.add(ReadableNativeMap.toJava(value));
        }
        return arrayList;
    }
}
