/*
 * Describes an 8-byte native header of four single bytes and then two 16-bit values, laid out by
 * JNA in getFieldOrder order. With default alignment the bytes take offsets 0 to 3, framelen sits
 * at 4 and datalen at 6, so no padding is inserted.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUDIO_HEADER extends Structure {

    public byte channel;
    public byte frametype;
    public byte resv0;
    public byte resv1;
    /**
     * Java short is signed, so a stored value with the top bit set reads back negative; mask it
     * with 0xFFFF if it is meant as unsigned.
     */
    public short framelen;
    public short datalen;

    public BC_AUDIO_HEADER() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "channel",
                "frametype",
                "resv0",
                "resv1",
                "framelen",
                "datalen",
        });
    }

    public BC_AUDIO_HEADER(byte channel, byte frametype, byte resv0, byte resv1, short framelen, short datalen) {
        super();
        this.channel = channel;
        this.frametype = frametype;
        this.resv0 = resv0;
        this.resv1 = resv1;
        this.framelen = framelen;
        this.datalen = datalen;
    }

    public BC_AUDIO_HEADER(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUDIO_HEADER implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUDIO_HEADER implements Structure.ByValue {

    }
    ;
}
