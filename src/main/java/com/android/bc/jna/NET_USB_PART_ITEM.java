/*
 * Record exchanged with native code through JNA: an int id, a 128-byte label, two 64-bit sizes and
 * two int fields. The constructors keep the label array at 128 bytes, so the offsets stay fixed.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class NET_USB_PART_ITEM extends Structure {
    public int iPartId;
    /**
     * These 128 bytes are inline.
     */
    public byte[] cLabel = new byte[128];
    /**
     * A Java long maps to a 64-bit native integer. After 4 + 128 = 132 bytes, a platform that
     * aligns 64-bit values to 8 puts usedSize at offset 136.
     */
    public long usedSize;
    public long totalSize;
    public int bMounted;
    public int bFormat;

    protected List<?> getFieldOrder() {
        return Arrays.asList("iPartId", "cLabel", "usedSize", "totalSize", "bMounted", "bFormat");
    }

    public NET_USB_PART_ITEM(int iPartId, byte[] cLabel, long usedSize, long totalSize, int bMounted, int bFormat) {
        this.cLabel = new byte[128];
        this.iPartId = iPartId;
        // Any other label length throws IllegalArgumentException, and a null label throws
        // NullPointerException. The accepted array is kept by reference.
        if (cLabel.length != this.cLabel.length) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.cLabel = cLabel;
        this.usedSize = usedSize;
        this.totalSize = totalSize;
        this.bMounted = bMounted;
        this.bFormat = bFormat;
    }

    public NET_USB_PART_ITEM() {
        this.cLabel = new byte[128];
    }

    public NET_USB_PART_ITEM(Pointer peer) {
        super(peer);
        this.cLabel = new byte[128];
    }

    public static class ByReference extends NET_USB_PART_ITEM implements Structure.ByReference {

    }

    public static class ByValue extends NET_USB_PART_ITEM implements Structure.ByValue {

    }
}
