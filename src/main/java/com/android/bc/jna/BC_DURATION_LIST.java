/*
 * Mirrors a native list of duration levels as a JNA Structure: two ints followed inline by sixteen
 * BC_DURATION_ITEM structs of one int each. With that layout items starts at offset 8, and the
 * struct spans 4 + 4 + 16 × 4 = 72 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DURATION_LIST { int iSize; int defualt_duration; // default duration,如果外部没有设置特定的duration,就取默值
 * BC_DURATION_ITEM items[16]; // 最长支持16个级别的duration };
 */
public class BC_DURATION_LIST extends Structure {
    /**
     * Kept separate from the fixed 16-slot items array, and nothing in this class checks it
     * against that capacity.
     */
    public int iSize;
    // default duration,如果外部没有设置特定的duration,就取默值
    public int defualt_duration;
    // 最长支持16个级别的duration
    public BC_DURATION_ITEM[] items = new BC_DURATION_ITEM[16];

    /** Default constructor */
    public BC_DURATION_LIST() {
        super();
    }

    /**
     * Constructor with user parameters
     * 
     * @param defualt_duration
     *            default duration,如果外部没有设置特定的duration,就取默值<br>
     * @param items
     *            最长支持16个级别的duration<br>
     */
    public BC_DURATION_LIST(int iSize,
                            int defualt_duration,
                            BC_DURATION_ITEM[] items) {
        super();
        this.iSize = iSize;
        this.defualt_duration = defualt_duration;
        // Rejects any array not of length 16 so the inline layout and 72-byte size stay fixed; a
        // null array throws NullPointerException.
        if ((items.length != this.items.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.items = items;
    }

    public BC_DURATION_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DURATION_LIST implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DURATION_LIST implements Structure.ByValue {

    }

    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "iSize", "defualt_duration", "items" });
    }
}
