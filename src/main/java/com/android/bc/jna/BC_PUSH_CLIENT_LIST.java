/*
 * Lists up to 16 push client entries: size gives the item count, followed by 16 inline
 * BC_PUSH_CLIENT_ITEM blocks of 256 bytes each. That makes 4 + 4096 = 4100 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * client list
 */
public class BC_PUSH_CLIENT_LIST extends Structure {
    public static class ByValue
            extends BC_PUSH_CLIENT_LIST
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PUSH_CLIENT_LIST
            implements Structure.ByReference{}

    public int size;
    public BC_PUSH_CLIENT_ITEM [ ]items=new BC_PUSH_CLIENT_ITEM [16];
    public BC_PUSH_CLIENT_LIST(){
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "size",
                "items");
    }

    /**
     * @param size number of items
     * @param items client items
     */
    public BC_PUSH_CLIENT_LIST(int size, BC_PUSH_CLIENT_ITEM[] items) {
        super();
        this.size = size;
        // Only the array length is checked; size is stored as given and is not compared with 16.
        if (items.length != this.items.length) throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.items = items;
    }
    public BC_PUSH_CLIENT_LIST(Pointer peer) {
        super(peer);
    }

}
