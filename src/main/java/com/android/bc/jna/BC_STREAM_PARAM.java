/*
 * JNA structure with two ints and a single byte, bPreRecord, set together by the three-argument
 * constructor. The last field is one byte, so JNA's default alignment rounds the native size up
 * past the 9 bytes of data.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_STREAM_PARAM extends Structure {

    public int iChannel;
    public int eStreamType;
    public byte bPreRecord;

    public BC_STREAM_PARAM() {
    }

    public BC_STREAM_PARAM(int iChannel, int eStreamType, byte bPreRecord) {
        this.iChannel = iChannel;
        this.eStreamType = eStreamType;
        this.bPreRecord = bPreRecord;
    }

    public BC_STREAM_PARAM(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "eStreamType", "bPreRecord");
    }

    public static class ByReference extends BC_STREAM_PARAM implements Structure.ByReference {
    }

    public static class ByValue extends BC_STREAM_PARAM implements Structure.ByValue {
    }
}
