/*
 * Holds a BCSDKWrapperLibrary.OnDeviceStatusCallback handler, an opaque userData pointer and an
 * int jsonApiEnable, in that native order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DEVICE_CALLBACK_DESC extends Structure {
    public BCSDKWrapperLibrary.OnDeviceStatusCallback func;
    public Pointer userData;
    public int jsonApiEnable;

    public DEVICE_CALLBACK_DESC() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("func", "userData", "jsonApiEnable");
    }

    /**
     * If the handler is a JNA callback, the Java object passed in must stay reachable for as long
     * as native code may invoke it. Otherwise JNA may release the native stub behind it.
     */
    public DEVICE_CALLBACK_DESC(BCSDKWrapperLibrary.OnDeviceStatusCallback func, Pointer userData, int jsonApiEnable) {
        super();
        this.func = func;
        this.userData = userData;
        this.jsonApiEnable = jsonApiEnable;
    }

    public DEVICE_CALLBACK_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DEVICE_CALLBACK_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DEVICE_CALLBACK_DESC implements Structure.ByValue {
    }
}
