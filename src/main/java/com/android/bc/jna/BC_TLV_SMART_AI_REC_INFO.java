/*
 * Wraps a fixed array of five BC_TLV_SMART_AI_ITEM records, each holding up to three smart-AI
 * entries, so one instance spans fifteen BC_TLV_SMART_AI_COM slots laid out inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_SMART_AI_REC_INFO type in JNA. 
 */
public class BC_TLV_SMART_AI_REC_INFO extends Structure {
    public BC_TLV_SMART_AI_ITEM item[] = new BC_TLV_SMART_AI_ITEM[5];
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("item");
    }
    public BC_TLV_SMART_AI_REC_INFO(BC_TLV_SMART_AI_ITEM[] item) {
        // Only an array of exactly five elements is accepted. The array itself is stored rather
        // than copied, so later changes by the caller show up here.
        if ((item.length != this.item.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.item = item;
    }
    public BC_TLV_SMART_AI_REC_INFO() {
    }
    public BC_TLV_SMART_AI_REC_INFO(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_SMART_AI_REC_INFO implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_SMART_AI_REC_INFO implements Structure.ByValue {
        
    };
}
