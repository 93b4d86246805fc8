/*
 * JNA structure filled with ten 64-bit values followed by two ints, index and netType. It has no
 * value constructor, so it is only created empty or over existing native memory. The names in
 * getFieldOrder must match the declared fields exactly, including beginConnet and endConnet as
 * spelled.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_STATINFO extends Structure {

    public long beginConnet;
    public long endConnet;
    public long beginDetect;
    public long endDetect;
    public long beginLogin;
    public long endLogin;
    public long beginStream;
    public long firstPacket;
    public long firstIFrame;
    public long beginRender;
    public int index;
    public int netType;

    public BC_STATINFO() {
    }

    public BC_STATINFO(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("beginConnet", "endConnet", "beginDetect", "endDetect",
                "beginLogin", "endLogin", "beginStream", "firstPacket", "firstIFrame",
                "beginRender", "index", "netType");
    }

    public static class ByReference extends BC_STATINFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_STATINFO implements Structure.ByValue {
    }
}
