/*
 * Reports PTZ state for up to 36 channels: num gives the item count, followed by 36 inline
 * BC_PTZ_STAT_ITEM blocks. With 8-byte items the native block is 4 plus 288, 292 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * PTZ state report
 */
public class BC_PTZ_STAT_REPORT extends Structure {
    public static class ByValue
            extends BC_PTZ_STAT_REPORT
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PTZ_STAT_REPORT
            implements Structure.ByReference{}

    public int num;
    public BC_PTZ_STAT_ITEM [ ]items=new BC_PTZ_STAT_ITEM [36];
    public BC_PTZ_STAT_REPORT(){
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "num",
                "items");
    }

    /**
     * @param num item num<br>
     * @param items state items
     */
    public BC_PTZ_STAT_REPORT(int num, BC_PTZ_STAT_ITEM[] items) {
        super();
        this.num = num;
        // Only the array length is checked; num is stored as given and is not compared with 36
        // here.
        if (items.length != this.items.length) throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.items = items;
    }
    public BC_PTZ_STAT_REPORT(Pointer peer) {
        super(peer);
    }

}
