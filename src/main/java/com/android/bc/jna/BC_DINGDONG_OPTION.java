/*
 * Maps a native structure of an inline BC_DINGDONG_IDENTIFIER, an inline BC_CFG_IVALUE, an int and
 * a 32-byte buffer, in getFieldOrder's order. Each constructor sizes name at 32 bytes, so JNA
 * derives one fixed layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DINGDONG_OPTION extends Structure {

    public BC_DINGDONG_OPTION() {
        name = new byte[32];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "identifier", "volume", "ledState", "name" });
    }

    public BC_DINGDONG_OPTION(BC_DINGDONG_IDENTIFIER identifier, BC_CFG_IVALUE volume, int ledState, byte name[]) {
        this.name = new byte[32];
        this.identifier = identifier;
        this.volume = volume;
        this.ledState = ledState;
        // The name check comes last. identifier, volume and ledState are already set, but a name
        // that is not exactly 32 bytes still throws and no object is returned.
        if (name.length != this.name.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.name = name;
    }

    public BC_DINGDONG_OPTION(Pointer p) {
        super(p);
        this.name = new byte[32];
    }

    public BC_DINGDONG_IDENTIFIER identifier;

    public BC_CFG_IVALUE volume;

    public int ledState;

    public byte name[];

    public static class ByReference extends BC_DINGDONG_OPTION implements Structure.ByReference {
    }

    public static class ByValue extends BC_DINGDONG_OPTION implements Structure.ByValue {
    }
}
