/*
 * Wraps a single array of 36 native ints returned after a wifi setting is applied, laid out as 144
 * contiguous bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** wifi设置返回参数 */
public class BC_WIFI_CFG_RSP extends Structure {

    public int iRspCode[] = new int[36];

    public static class ByReference extends BC_WIFI_CFG_RSP implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_CFG_RSP implements Structure.ByValue {
    }

    public BC_WIFI_CFG_RSP() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iRspCode");
    }

    /**
     * Stores the caller's array itself after checking that it holds exactly 36 entries; any other
     * length throws IllegalArgumentException.
     */
    public BC_WIFI_CFG_RSP(int iRspCode[]) {
        super();
        if ((iRspCode.length != this.iRspCode.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iRspCode = iRspCode;
    }

    public BC_WIFI_CFG_RSP(Pointer peer) {
        super(peer);
    }
}
