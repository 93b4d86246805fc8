/*
 * A single 40000-byte buffer mapped inline so XML text can be passed to and from native code.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * xml data buffer
 */
public class BC_XML_DATA extends Structure {

    /**
     * Every instance reserves 40000 bytes of native memory, and the ByValue form copies all of it
     * on each call; the constructor rejects any other length.
     */
    public byte buf[] = new byte[40000];

    public static class ByReference extends BC_XML_DATA implements Structure.ByReference {
    }

    public static class ByValue extends BC_XML_DATA implements Structure.ByValue {
    }

    public BC_XML_DATA() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("buf");
    }

    public BC_XML_DATA(byte buf[]) {
        super();
        if ((buf.length != this.buf.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.buf = buf;
    }

    public BC_XML_DATA(Pointer peer) {
        super(peer);
    }
}
