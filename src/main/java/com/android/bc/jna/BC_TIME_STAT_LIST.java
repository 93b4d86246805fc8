/*
 * Maps a native record holding a fixed block of 2000 BC_STATINFO entries followed by an int size,
 * laid out in the order getFieldOrder lists. The array length sets the native size, so it must
 * stay 2000.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIME_STAT_LIST extends Structure {
    public BC_STATINFO stat[] = new BC_STATINFO[2000];
    public int size;
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("stat", "size");
    }
    public BC_TIME_STAT_LIST(BC_STATINFO stat[], int size) {
        // Any array whose length is not exactly 2000 is rejected, and size is stored as passed
        // without being checked against the array.
        if ((stat.length != this.stat.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.stat = stat;
        this.size = size;
    }
    public BC_TIME_STAT_LIST() {
    }
    public BC_TIME_STAT_LIST(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIME_STAT_LIST implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIME_STAT_LIST implements Structure.ByValue {
        
    };
}
