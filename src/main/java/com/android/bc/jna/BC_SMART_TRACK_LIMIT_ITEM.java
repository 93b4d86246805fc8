/*
 * JNA structure for one limit entry: an int iLimit followed by a fixed 32-byte cImageName buffer.
 * BC_SMART_TRACK_LIMIT embeds two of these inline, so a size change here shifts the offset of the
 * right item there.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_TRACK_LIMIT_ITEM extends Structure {

    public int iLimit;
    public byte[] cImageName = new byte[32];

    public BC_SMART_TRACK_LIMIT_ITEM() {
    }

    public BC_SMART_TRACK_LIMIT_ITEM(int iLimit, byte[] cImageName) {
        // Lengths other than 32 throw IllegalArgumentException. This keeps the native size fixed
        // at the int plus 32 bytes, before any padding.
        if (cImageName.length != this.cImageName.length)
            throw new IllegalArgumentException("Wrong array size !");

        this.iLimit = iLimit;
        this.cImageName = cImageName;
    }

    public BC_SMART_TRACK_LIMIT_ITEM(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iLimit", "cImageName");
    }

    public static class ByReference extends BC_SMART_TRACK_LIMIT_ITEM implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_TRACK_LIMIT_ITEM implements Structure.ByValue {
    }
}
