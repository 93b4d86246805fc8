/*
 * Lays out a native record for JNA: two ints, iWidth and iHeight, followed by a 15500-byte buffer.
 * The full constructor checks the buffer size, and the Pointer constructor overlays existing
 * memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MD_SCOPE extends Structure {
    public int iWidth;
    public int iHeight;
    /**
     * The buffer stays 15500 bytes whatever iWidth and iHeight hold, so the structure totals 8 +
     * 15500 = 15508 bytes.
     */
    public byte[] bMotionScope = new byte[15500];

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iWidth", "iHeight", "bMotionScope");
    }

    public BC_MD_SCOPE(int iWidth, int iHeight, byte[] bMotionScope) {
        this.iWidth = iWidth;
        this.iHeight = iHeight;
        // Rejects any buffer that is not exactly 15500 bytes long by throwing
        // IllegalArgumentException.
        if (bMotionScope.length != this.bMotionScope.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.bMotionScope = bMotionScope;
    }

    public BC_MD_SCOPE() {
    }

    public BC_MD_SCOPE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MD_SCOPE implements Structure.ByReference {

    }

    public static class ByValue extends BC_MD_SCOPE implements Structure.ByValue {

    }
}
