/*
 * Holds up to three BC_TLV_SMART_AI_COM records with an int count. The native layout puts iSize
 * before the info array, although the Java fields are declared the other way round.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_SMART_AI_ITEM type in JNA. 
 */
public class BC_TLV_SMART_AI_ITEM extends Structure {
    public BC_TLV_SMART_AI_COM info[] = new BC_TLV_SMART_AI_COM[3];
    public int iSize;
    protected List<?> getFieldOrder() {
        // JNA lays out fields by this list, not by declaration order, so iSize sits at offset zero
        // and info follows it.
        return (List<?>) Arrays.asList("iSize", "info");
    }
    public BC_TLV_SMART_AI_ITEM(int iSize, BC_TLV_SMART_AI_COM[] info) {
        this.iSize = iSize;
        if ((info.length != this.info.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.info = info;
    }
    public BC_TLV_SMART_AI_ITEM() {
    }
    public BC_TLV_SMART_AI_ITEM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_SMART_AI_ITEM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_SMART_AI_ITEM implements Structure.ByValue {
        
    };
}
