/*
 * Returns the outcome of a cloud test from native code as an int iCode followed by a 256-byte
 * cDetail buffer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class  BC_CLOUD_TEST_RESULT extends Structure {
    public int                 iCode;
    public byte[]                cDetail = new byte[256];

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "iCode", "cDetail"
        );
    }

    public BC_CLOUD_TEST_RESULT(int iCode, byte[] cDetail) {
        super();
        this.iCode = iCode;
        // cDetail must be exactly 256 bytes because its length is fixed in the native layout;
        // shorter text has to be placed inside a 256-byte array.
        if(cDetail.length != this.cDetail.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cDetail = cDetail;
    }

    public BC_CLOUD_TEST_RESULT() {
        super();
    }

    public static class ByReference extends BC_CLOUD_TEST_RESULT implements Structure.ByReference {
    }

    public static class ByValue extends BC_CLOUD_TEST_RESULT implements Structure.ByValue {
    }

    public BC_CLOUD_TEST_RESULT(Pointer pointer) {
        super(pointer);
    }
}
