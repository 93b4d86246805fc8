/*
 * Pairs a native callback with an opaque userData pointer, laid out as two pointer-sized fields.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CallBackFunc_t extends Structure {
    /**
     * JNA turns this callback object into a native function pointer. Keep the Java object strongly
     * referenced while native code may call it, or its native stub can be freed.
     */
    public BCSDKWrapperLibrary.pBC_CallBackFunc bcFunc;
    public Pointer userData;

    public BC_CallBackFunc_t() {
        super();
    }

    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[] { "bcFunc", "userData" });
    }

    public BC_CallBackFunc_t(BCSDKWrapperLibrary.pBC_CallBackFunc bcFunc, Pointer userData) {
        super();
        this.bcFunc = bcFunc;
        this.userData = userData;
    }

    public BC_CallBackFunc_t(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CallBackFunc_t implements Structure.ByReference {
    };

    public static class ByValue extends BC_CallBackFunc_t implements Structure.ByValue {
    };
}
