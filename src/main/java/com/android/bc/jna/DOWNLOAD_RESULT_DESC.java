/*
 * Pairs an int len with 16 inline DOWNLOAD_ITEM_DESC records. Each record carries its own
 * 1024-byte buffer, so one instance spans well over 16 KB of native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DOWNLOAD_RESULT_DESC extends Structure {
    public int len;
    public DOWNLOAD_ITEM_DESC items[] = new DOWNLOAD_ITEM_DESC[(16)];

    public DOWNLOAD_RESULT_DESC() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("len", "items");
    }

    /**
     * len is stored as given, apart from the array. The array must hold exactly 16 entries, or the
     * constructor throws.
     */
    public DOWNLOAD_RESULT_DESC(int len, DOWNLOAD_ITEM_DESC items[]) {
        super();
        this.len = len;
        if ((items.length != this.items.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.items = items;
    }

    public DOWNLOAD_RESULT_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DOWNLOAD_RESULT_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DOWNLOAD_RESULT_DESC implements Structure.ByValue {
    }
}
