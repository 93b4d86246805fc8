/*
 * Lays out a native result record for JNA: an inline BC_DEVICE_LOGIN_ERR_INFO, two inline
 * BC_CHN_INFO entries and a trailing int. The full constructor enforces the two-entry array, and
 * the Pointer constructor overlays existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MANAGE_ADD_DEV_RESULT extends Structure {
    public BC_DEVICE_LOGIN_ERR_INFO loginErrInfo;
    /**
     * The two elements sit back to back inside the structure, so errInfo comes after both.
     */
    public BC_CHN_INFO[] chnInfo = new BC_CHN_INFO[2];
    public int errInfo;

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("loginErrInfo", "chnInfo", "errInfo");
    }

    public BC_MANAGE_ADD_DEV_RESULT(BC_DEVICE_LOGIN_ERR_INFO loginErrInfo, BC_CHN_INFO[] chnInfo, int errInfo) {
        this.loginErrInfo = loginErrInfo;
        // A chnInfo array not exactly two long throws IllegalArgumentException, because it would
        // not match the fixed layout.
        if (chnInfo.length != this.chnInfo.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.chnInfo = chnInfo;
        this.errInfo = errInfo;
    }

    public BC_MANAGE_ADD_DEV_RESULT() {
    }

    public BC_MANAGE_ADD_DEV_RESULT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MANAGE_ADD_DEV_RESULT implements Structure.ByReference {

    }

    public static class ByValue extends BC_MANAGE_ADD_DEV_RESULT implements Structure.ByValue {

    }
}
