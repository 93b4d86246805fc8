/*
 * Wraps one native byte buffer of 1,024,000 bytes as a JNA structure. Every instance holds a Java
 * array of that size, and instances built without a pointer also allocate the same amount of
 * native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_P2P_DETAIL_INFO extends Structure{

    /**
     * 具体的配置内容
     */
    public byte[] content = new byte[1024000];

    public BC_P2P_DETAIL_INFO()
    {
        super();
    }

    @Override
    protected List<?> getFieldOrder()
    {
        return Arrays.asList("content");
    }

    public BC_P2P_DETAIL_INFO(byte[] content)
    {
        super();
        // Only an array of exactly 1,024,000 bytes is accepted, and any other length throws
        // IllegalArgumentException.
        if ((content.length != this.content.length) )
            throw new IllegalArgumentException("Wrong array size !");
        this.content = content;
    }

    public BC_P2P_DETAIL_INFO(Pointer peer)
    {
        super(peer);
    }

    public static class ByReference extends BC_P2P_DETAIL_INFO implements Structure.ByReference {

    };
    public static class ByValue extends BC_P2P_DETAIL_INFO implements Structure.ByValue {

    };
}
