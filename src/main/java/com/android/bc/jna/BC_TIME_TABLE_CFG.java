package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: KPX_TIME_TABLE_CFG structure can refer to private protocol.
 * @note Time: If bit is set, it indicates time when timer record takes effect each timer record per hour.
 *       The first byte sets from sunday zero hour to first hour.
 *       The second byte sets from sunday zero hour to second hour.
 *       ......
 *       The twenty-four byte sets from sunday 23th hour to 0th hour.
 */
public class BC_TIME_TABLE_CFG extends Structure {
    /**
     * time table
     * size is BC_MAX_WEEKS*BC_MAX_HOURS
     */
    public int iTimeTable[] = new int[168];
    /**
     * One int per hour of the week, 7 × 24 = 168 entries, so the native table is 672 bytes. With
     * Sunday as day 0, day*24+hour picks the entry: Tuesday 13:00 is 2*24+13 = 61.
     */
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("iTimeTable");
    }
    /**
     * @param iTimeTable time table<br>
     * size is BC_MAX_WEEKS*BC_MAX_HOURS
     */
    public BC_TIME_TABLE_CFG(int iTimeTable[]) {
        // Any other length would change the native size, so it is rejected. The caller's array is
        // kept by reference.
        if ((iTimeTable.length != this.iTimeTable.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.iTimeTable = iTimeTable;
    }
    public BC_TIME_TABLE_CFG() {
    }
    public BC_TIME_TABLE_CFG(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIME_TABLE_CFG implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIME_TABLE_CFG implements Structure.ByValue {
        
    };
}
