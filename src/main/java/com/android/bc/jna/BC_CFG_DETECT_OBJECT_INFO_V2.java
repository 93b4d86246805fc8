/*
 * Maps a native record that holds only a 78-byte buffer, the same leading field as
 * BC_CFG_DETECT_OBJECT_INFO but without the list that follows it there.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CFG_DETECT_OBJECT_INFO_V2 extends Structure {

    public byte[] type = new byte[78];

    public BC_CFG_DETECT_OBJECT_INFO_V2() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("type");
    }

    public BC_CFG_DETECT_OBJECT_INFO_V2(byte type[]) {
        super();
        // Any array whose length is not 78 is refused, since JNA sizes the whole native record
        // from this one field; the caller's array is stored, not copied.
        if ((type.length != this.type.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.type = type;
    }

    public BC_CFG_DETECT_OBJECT_INFO_V2(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CFG_DETECT_OBJECT_INFO_V2 implements Structure.ByReference {

    }

    public static class ByValue extends BC_CFG_DETECT_OBJECT_INFO_V2 implements Structure.ByValue {

    }
}
