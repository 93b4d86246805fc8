/*
 * Wraps a single 256-byte cFileIdentity buffer as a native record for cover images, which can be
 * passed by pointer or by value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_COMMON_COVER_INFO extends Structure {

    public  byte[] cFileIdentity = new byte[256];   // 封面专用, 外部不可见

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "cFileIdentity"
        );
    }

    public BC_COMMON_COVER_INFO(byte[] cFileIdentity) {
        super();
        // A shorter or longer array is rejected because the native size of this record is exactly
        // those 256 bytes; a null array throws NullPointerException.
        if(cFileIdentity.length != this.cFileIdentity.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cFileIdentity = cFileIdentity;
    }

    public BC_COMMON_COVER_INFO() {
        super();
    }

    public static class ByReference extends BC_COMMON_COVER_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_COMMON_COVER_INFO implements Structure.ByValue {
    }

    public BC_COMMON_COVER_INFO(Pointer pointer) {
        super(pointer);
    }
}
