/*
 * Maps a native record of a 78-byte buffer followed by an embedded BC_SUBTYPE_LIST, laid out by
 * JNA in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CFG_DETECT_OBJECT_INFO extends Structure {

    public byte[] type = new byte[78];
    public BC_SUBTYPE_LIST subTypeList;

    public BC_CFG_DETECT_OBJECT_INFO() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("type", "subTypeList");
    }

    public BC_CFG_DETECT_OBJECT_INFO(byte type[], BC_SUBTYPE_LIST subTypeList) {
        super();
        // The buffer must be exactly 78 bytes because that length fixes where subTypeList starts
        // in native memory; a shorter or longer array throws IllegalArgumentException.
        if ((type.length != this.type.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.type = type;
        this.subTypeList = subTypeList;
    }

    public BC_CFG_DETECT_OBJECT_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CFG_DETECT_OBJECT_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_CFG_DETECT_OBJECT_INFO implements Structure.ByValue {

    }
}
