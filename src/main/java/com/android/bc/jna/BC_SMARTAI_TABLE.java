/*
 * Holds a fixed array of five BC_SMARTAI_ITEM structs laid out inline, 40 bytes in all because
 * each item is two ints.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMARTAI_TABLE extends Structure {
    public BC_SMARTAI_ITEM items[] = new BC_SMARTAI_ITEM[5];
    public BC_SMARTAI_TABLE() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("items");
    }
    /** @param items C type : BC_SMARTAI_ITEM[5] */
    public BC_SMARTAI_TABLE(BC_SMARTAI_ITEM items[]) {
        super();
        // The array length decides the native size, so anything other than five elements is
        // rejected: passing four throws IllegalArgumentException, and a null array fails here with
        // NullPointerException.
        if ((items.length != this.items.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.items = items;
    }
    public BC_SMARTAI_TABLE(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMARTAI_TABLE implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMARTAI_TABLE implements Structure.ByValue {
        
    };
}
