/*
 * Stand-in for com.facebook.soloader.SoLoader (com.facebook.soloader:soloader, served). The real class unpacks and
 * loads the Android .so files that the APK ships; on the JVM there is no APK, no native library dir (the real init
 * fails with a NullPointerException on Robolectric) and no .so built for it. Same class name, so it takes the place
 * of the served class. init records the application context; loadLibrary records which libraries were asked for:
 * React Native's Java side asks for its engines and bridge here, and the ReactInstanceManager stand-in never calls
 * into them. Only the members the app and React Native call.
 */
package com.facebook.soloader;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SoLoader {

    private static Context sApplicationContext;
    private static final Set<String> sLoadedLibraries = new HashSet<>();

    public static synchronized void init(Context context, boolean nativeExopackage) {
        sApplicationContext = context.getApplicationContext();
    }

    /** Returns true when the library was not asked for before, as the real method does for a fresh load. */
    public static synchronized boolean loadLibrary(String shortName) {
        if (sApplicationContext == null) {
            throw new IllegalStateException("SoLoader.init() not yet called");
        }
        return sLoadedLibraries.add(shortName);
    }
}
