/*
 * Receives two native ints, enable and pwdValid, as a JNA structure; the two-argument constructor
 * only sets them and checks nothing.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_GET_REC_ENC_RESULT extends Structure {
    public int enable;
    public int pwdValid;

    public BC_GET_REC_ENC_RESULT() {
        super();
    }

    public BC_GET_REC_ENC_RESULT(int enable, int pwdValid) {
        super();
        this.enable = enable;
        this.pwdValid = pwdValid;
    }

    public BC_GET_REC_ENC_RESULT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_GET_REC_ENC_RESULT implements Structure.ByReference {

    }

    public static class ByValue extends BC_GET_REC_ENC_RESULT implements Structure.ByValue {

    }

    /**
     * This field order defines the native layout: enable sits at offset 0 and pwdValid at offset
     * 4.
     */
    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("enable", "pwdValid");
    }
}
