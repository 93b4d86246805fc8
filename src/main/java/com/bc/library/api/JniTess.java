/*
 * Loads the JniTess native library and exposes one native float-array transform.
 */
package com.bc.library.api;

public class JniTess {

    static {
        System.loadLibrary("JniTess");
    }

    public static native float[] process(float[] data);
}
