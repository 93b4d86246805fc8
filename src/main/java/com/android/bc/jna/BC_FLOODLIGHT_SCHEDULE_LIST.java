/*
 * Maps a whole floodlight schedule table: capacity and count ints followed by 64 schedule items
 * embedded inline, so one native call carries every entry.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FLOODLIGHT_SCHEDULE_LIST extends Structure {

    //!  1:[必备字段] 最大数量
    public int iMaxNumber;
    //!  2:[必备字段] 数量
    public int iSize;
    //!  3:[必备字段] 数组
    public BC_FLOODLIGHT_SCHEDULE_ITEM[] item = new BC_FLOODLIGHT_SCHEDULE_ITEM[64];

    public BC_FLOODLIGHT_SCHEDULE_LIST() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("iMaxNumber", "iSize", "item");
    }

    /**
     * The array must have exactly 64 slots because that length fixes the native size; a 10-element
     * array throws IllegalArgumentException, and a null array throws NullPointerException at the
     * length check.
     */
    public BC_FLOODLIGHT_SCHEDULE_LIST(int iMaxNumber, int iSize, BC_FLOODLIGHT_SCHEDULE_ITEM[] item) {
        this.iMaxNumber = iMaxNumber;
        this.iSize = iSize;
        if ((item.length != this.item.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.item = item;
        }
    }

    public BC_FLOODLIGHT_SCHEDULE_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FLOODLIGHT_SCHEDULE_LIST implements Structure.ByReference {}
    public static class ByValue extends BC_FLOODLIGHT_SCHEDULE_LIST implements Structure.ByValue {}
}
