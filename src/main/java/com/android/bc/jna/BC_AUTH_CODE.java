/*
 * Wraps a single 32-bit integer as a 4-byte JNA structure. The Pointer constructor reuses existing
 * memory and leaves iAuthCode at zero until read() is called.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUTH_CODE extends Structure {

    public int iAuthCode;

    public BC_AUTH_CODE() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "iAuthCode",
        });
    }

    public BC_AUTH_CODE(int iAuthCode) {
        super();
        this.iAuthCode = iAuthCode;
    }

    public BC_AUTH_CODE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUTH_CODE implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUTH_CODE implements Structure.ByValue {

    }
    ;
}
