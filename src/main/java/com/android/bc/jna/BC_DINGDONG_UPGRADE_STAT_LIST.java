/*
 * Maps a native structure of an int size followed by ten inline BC_DINGDONG_ITEM entries. Each
 * constructor fixes dingdong at 10 slots, so the native size (the int plus ten times one item's
 * layout) stays constant.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_UPGRADE_STAT_LIST extends Structure {

    public BC_DINGDONG_UPGRADE_STAT_LIST() {
        dingdong = new BC_DINGDONG_ITEM[10];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "size", "dingdong" });
    }

    public BC_DINGDONG_UPGRADE_STAT_LIST(int size, BC_DINGDONG_ITEM dingdong[]) {
        this.dingdong = new BC_DINGDONG_ITEM[10];
        this.size = size;
        // An array of any length other than 10 throws. size is stored without being compared to
        // the slot count, so a value above 10 passes here.
        if (dingdong.length != this.dingdong.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.dingdong = dingdong;
    }

    public BC_DINGDONG_UPGRADE_STAT_LIST(Pointer p) {
        super(p);
        this.dingdong = new BC_DINGDONG_ITEM[10];
    }

    public int size;

    public BC_DINGDONG_ITEM dingdong[];

    public static class ByReference extends BC_DINGDONG_UPGRADE_STAT_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_UPGRADE_STAT_LIST implements Structure.ByValue {
    }
}
