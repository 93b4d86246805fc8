/*
 * Maps a native record of a 78-byte char buffer followed by a BC_AI_DETECT_CONFIG struct, which
 * JNA embeds inline rather than as a pointer because it is a plain Structure field.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMART_DETECT_INFO extends Structure {
    public byte type[] = new byte[78];
    public BC_AI_DETECT_CONFIG config;
    public BC_SMART_DETECT_INFO() {
        super();
    }
    protected List<?> getFieldOrder() {
        return Arrays.asList("type", "config");
    }
    /**
     * @param type detection type<br>
     * C type : char[78]
     * @param config detection config
     */
    public BC_SMART_DETECT_INFO(byte type[], BC_AI_DETECT_CONFIG config) {
        super();
        // type must be exactly 78 bytes, so a shorter name has to be padded to that length; config
        // is stored as given without a null check.
        if ((type.length != this.type.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.type = type;
        this.config = config;
    }
    public BC_SMART_DETECT_INFO(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_DETECT_INFO implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_DETECT_INFO implements Structure.ByValue {
        
    };
}
