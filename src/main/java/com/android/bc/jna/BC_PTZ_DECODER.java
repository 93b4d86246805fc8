/*
 * Holds PTZ decoder serial settings (data and stop bits, address, baud rate, parity, flow control,
 * decoder type, PELCO_C support), followed by three 256-byte buffers for preset, cruise and track
 * data. Eight 4-byte ints plus 768 bytes give an 800-byte native block, with cPreset at offset 32.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * PTZ decoder settings.
 */
public class BC_PTZ_DECODER extends Structure {
    public static class ByValue extends BC_PTZ_DECODER implements Structure.ByValue {
    }

    public static class ByReference extends BC_PTZ_DECODER implements Structure.ByReference {
    }

    public int iDataBit;        /* data bit  */
    public int iStopBit;        /* stop bit */
    public int iDecoderAddress; /* decoder address  */
    public int iBaudRate;       /* baud rate*/
    public int eParity;      /* parity */
    public int eFlowcontrol; /* flow control */
    public int eDecoderType; /* decoder type */
    public int iSupportPELCO_C;/* PELCO_C support */

    /**
     * Each byte array lies inline, so it must keep 256 entries to match the native layout.
     */
    public byte[] cPreset = new byte[256];            //preset
    public byte[] cCruise = new byte[256];            //cruise
    public byte[] cTrack = new byte[256];            //track

    public BC_PTZ_DECODER() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iDataBit",
                "iStopBit",
                "iDecoderAddress",
                "iBaudRate",
                "eParity",
                "eFlowcontrol",
                "eDecoderType",
                "iSupportPELCO_C",
                "cPreset",
                "cCruise",
                "cTrack");
    }

    /**
     * No field-setting constructor exists, so callers either fill the public fields directly or
     * wrap native memory here and then call read().
     */
    public BC_PTZ_DECODER(Pointer peer) {
        super(peer);
    }

}
