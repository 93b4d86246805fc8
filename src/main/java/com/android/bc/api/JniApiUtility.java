/*
 * Offers one static hook that accepts a method id, a class and a method name.
 */
package com.android.bc.api;

public class JniApiUtility {

    public static void addJNICallBackMethod(int methodId, Class clz, String methodName) {

    }
}
