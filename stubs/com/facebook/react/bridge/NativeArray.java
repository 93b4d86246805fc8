/*
 * Stand-in for com.facebook.react.bridge.NativeArray (com.facebook.react:react-android, served). The real class wraps
 * a C++ folly::dynamic array through JNI (libreactnativejni), which the JVM can't load. Same class name, so it takes
 * the place of the served class: the base of ReadableNativeArray, whose stand-in keeps the items in Java.
 */
package com.facebook.react.bridge;

public abstract class NativeArray implements NativeArrayInterface {

    /** The items as JSON text, as the native toString gives them. */
    @Override
    public String toString() {
        return new org.json.JSONArray(((ReadableNativeArray) this).toArrayList()).toString();
    }
}
