/*
 * Collects 2000 command statistic records inline, followed by size, which tells how many of them
 * hold data.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CMD_STAT_LIST extends Structure {

    /**
     * The array length is fixed at 2000 because JNA sizes the native block from it; example: with
     * size 3, only stat[0] to stat[2] are meaningful.
     */
    public BC_CMDSTATINFO[] stat = new BC_CMDSTATINFO[2000];/**<信息数组*/
    public int size;						/**<信息数组中的有效长度*/

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "stat",
                "size"
        );
    }

    public BC_CMD_STAT_LIST(BC_CMDSTATINFO[] stat, int size) {
        super();
        if(stat.length != this.stat.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.stat = stat;
        this.size = size;
    }

    public BC_CMD_STAT_LIST() {
        super();
    }

    public static class ByReference extends BC_CMD_STAT_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_CMD_STAT_LIST implements Structure.ByValue {
    }

    public BC_CMD_STAT_LIST(Pointer pointer) {
        super(pointer);
    }
}
