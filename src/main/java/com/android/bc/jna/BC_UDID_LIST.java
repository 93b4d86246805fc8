/*
 * Lists device UDID records as an int size followed by a fixed array of 128 BC_UDID entries, laid
 * out inline in that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: KPX_UDID_LIST structure can refer to private protocol.
 */
public class BC_UDID_LIST extends Structure {
    /**
     * udid size
     */
    public int size;
    /**
     * The length of 128 sets the native size, so an array of any other length would break the
     * layout.
     */
    public BC_UDID udids[] = new BC_UDID[128];
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("size", "udids");
    }
    /**
     * @param size udid size
     */
    public BC_UDID_LIST(int size, BC_UDID[] udids) {
        this.size = size;
        // Throws IllegalArgumentException unless exactly 128 entries are given; size is stored as
        // passed and never checked against them.
        if ((udids.length != this.udids.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.udids = udids;
    }
    public BC_UDID_LIST() {
    }
    public BC_UDID_LIST(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_UDID_LIST implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_UDID_LIST implements Structure.ByValue {
        
    };
}
