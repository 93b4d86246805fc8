/*
 * Stand-in for com.facebook.react.bridge.NativeMap (com.facebook.react:react-android, served). The real class wraps
 * a C++ folly::dynamic object through JNI (libreactnativejni), which the JVM can't load. Same class name, so it
 * takes the place of the served class: the base of ReadableNativeMap, whose stand-in keeps the entries in Java.
 */
package com.facebook.react.bridge;

public abstract class NativeMap {

    /** The entries as JSON text, as the native toString gives them. */
    @Override
    public String toString() {
        return new org.json.JSONObject(((ReadableNativeMap) this).toHashMap()).toString();
    }
}
