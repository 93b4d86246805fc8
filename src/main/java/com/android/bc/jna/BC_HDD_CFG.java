/*
 * Holds a drive count and a fixed table of 16 BC_HDD records, which JNA lays out inline one after
 * another, following the count.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_HDD_CFG extends Structure {

    public int iTotal;
    public BC_HDD[] hdd = new BC_HDD[16];

    public BC_HDD_CFG() {
        super();
    }

    /**
     * @param iTotal  硬盘总数
     * @param hdd     BC_HDD（ 长度为16的数组）
     */
    public BC_HDD_CFG(int iTotal, BC_HDD[] hdd) {
        super();
        this.iTotal = iTotal;
        // The table must have exactly 16 slots, while iTotal is stored without being checked
        // against that size.
        if (hdd.length != this.hdd.length) throw new IllegalArgumentException("Wrong array size !");
        this.hdd = hdd;
    }

    public BC_HDD_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_HDD_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_HDD_CFG implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iTotal", "hdd");
    }
}
