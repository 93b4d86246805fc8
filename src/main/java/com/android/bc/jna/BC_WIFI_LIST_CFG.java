/*
 * JNA layout of an int followed by ten BC_WIFI_MULTI_CFG structures stored inline one after
 * another; iNum sits before the first slot in memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_WIFI_LIST_CFG extends Structure {

    public int iNum;

    /**
     * Fixed at ten slots; the constructor rejects any other array length, because the slot count
     * sets the native size.
     */
    public BC_WIFI_MULTI_CFG[] wifiInfo = new BC_WIFI_MULTI_CFG[10];

    public static class ByReference extends BC_WIFI_LIST_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_LIST_CFG implements Structure.ByValue {
    }

    public BC_WIFI_LIST_CFG() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iNum", "wifiInfo");
    }

    public BC_WIFI_LIST_CFG(int iNum, BC_WIFI_MULTI_CFG wifiInfo[]) {
        super();
        this.iNum = iNum;
        if ((wifiInfo.length != this.wifiInfo.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.wifiInfo = wifiInfo;
    }

    public BC_WIFI_LIST_CFG(Pointer peer) {
        super(peer);
    }
}
