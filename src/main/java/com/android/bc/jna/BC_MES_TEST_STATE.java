/*
 * Lays out a native status record for JNA: three ints, iResetBtnState, isWiFiExist and isWiFiUp,
 * followed by a 128-byte cWiFiMac buffer. The full constructor sets all four fields with a size
 * check on the buffer, and the other constructors start empty or overlay native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MES_TEST_STATE extends Structure {
    public int iResetBtnState;
    public int isWiFiExist;
    public int isWiFiUp;
    /**
     * Starts at offset 12, after the three ints, and runs for 128 bytes.
     */
    public byte[] cWiFiMac = new byte[128];

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iResetBtnState", "isWiFiExist", "isWiFiUp", "cWiFiMac");
    }

    public BC_MES_TEST_STATE(int iResetBtnState, int isWiFiExist, int isWiFiUp, byte[] cWiFiMac) {
        this.iResetBtnState = iResetBtnState;
        this.isWiFiExist = isWiFiExist;
        this.isWiFiUp = isWiFiUp;
        // The int fields are already assigned when a wrong-length buffer throws, but the object
        // never reaches the caller.
        if (cWiFiMac.length != this.cWiFiMac.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.cWiFiMac = cWiFiMac;
    }

    public BC_MES_TEST_STATE() {
    }

    public BC_MES_TEST_STATE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MES_TEST_STATE implements Structure.ByReference {

    }

    public static class ByValue extends BC_MES_TEST_STATE implements Structure.ByValue {

    }
}
