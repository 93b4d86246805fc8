/*
 * Maps a native list header: an int iSize followed by fifty inline BC_SMART_PLUG_LINk_LOG_ITEM
 * records, whose total size depends on that item type.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMART_PLUG_LINK_LOG_LIST extends Structure {
    public int iSize;
    public BC_SMART_PLUG_LINk_LOG_ITEM item[] = new BC_SMART_PLUG_LINk_LOG_ITEM[50];
    public BC_SMART_PLUG_LINK_LOG_LIST() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("iSize", "item");
    }
    /** C type : BC_SMART_PLUG_LINk_LOG_ITEM[50] */
    public BC_SMART_PLUG_LINK_LOG_LIST(int iSize, BC_SMART_PLUG_LINk_LOG_ITEM item[]) {
        super();
        this.iSize = iSize;
        // The array must have exactly fifty slots; iSize is stored unchanged and is not compared
        // with the array length, so keeping the two consistent is up to the caller.
        if ((item.length != this.item.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.item = item;
    }
    public BC_SMART_PLUG_LINK_LOG_LIST(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_PLUG_LINK_LOG_LIST implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_PLUG_LINK_LOG_LIST implements Structure.ByValue {
        
    };
}
