/*
 * Holds the outcome of an FTP test as three native fields, laid out in the order getFieldOrder
 * gives: a result code, a detail code and a 512-byte detail buffer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FTP_TEST_RESULT extends Structure {
    public int iCode; //1:ok, 0:Failed, 2.Invalid，3.断网。
    public int iDetailCode;//0xFF：默认状态
    public byte[] cDetail = new byte[512];

    public BC_FTP_TEST_RESULT() {
        super();
    }

    /**
     * @param iCode       1:ok, 0:Failed, 2.Invalid，3.断网。
     * @param iDetailCode 0xFF：默认状态
     */
    public BC_FTP_TEST_RESULT(int iCode, int iDetailCode, byte[] cDetail) {
        super();
        this.iCode = iCode;
        this.iDetailCode = iDetailCode;
        // Only cDetail is checked: its length must be exactly 512 or the constructor throws,
        // because the native layout has room for no other size.
        if (cDetail.length != this.cDetail.length) throw new IllegalArgumentException("Wrong array size !");
        this.cDetail = cDetail;
    }

    public BC_FTP_TEST_RESULT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FTP_TEST_RESULT implements Structure.ByReference {

    }

    public static class ByValue extends BC_FTP_TEST_RESULT implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iCode", "iDetailCode", "cDetail");
    }
}
