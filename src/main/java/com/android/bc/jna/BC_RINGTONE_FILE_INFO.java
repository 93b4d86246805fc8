/*
 * JNA mirror of a native struct that describes a file being transferred. It holds a channel, two
 * fixed 1024-byte name buffers, an embedded BC_ADPCM_STATE, total and transmitted sizes, an id and
 * a format code. The value constructor checks both buffers against the field lengths before
 * storing them, because JNA sizes the native struct from those array lengths.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RINGTONE_FILE_INFO extends Structure {
    public int iChannel;

    /**
     * Fixed-size buffer that JNA embeds inline as all 1024 bytes; an array of another length would
     * move every field after it.
     */
    public byte[] cSourceFileName = new byte[1024];

    public byte[] cAdpcmFileName = new byte[1024];
    /**
     * This is a plain Structure type, so its bytes sit inline between cAdpcmFileName and
     * iFileSize.
     */
    public BC_ADPCM_STATE adpcmState;
    public int iFileSize;
    /**
     * Transmitted file size
     */
    public int iCurSize;
    /**
     * File ID
     */
    public int identity;
    public int iFormat;

    public BC_RINGTONE_FILE_INFO() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel",
                "cSourceFileName",
                "cAdpcmFileName",
                "adpcmState",
                "iFileSize",
                "iCurSize",
                "identity",
                "iFormat");
    }

    public BC_RINGTONE_FILE_INFO(int iChannel, byte cSourceFileName[], byte cAdpcmFileName[], BC_ADPCM_STATE adpcmState, int iFileSize, int iCurSize, int identity, int iFormat) {
        this.iChannel = iChannel;
        // A wrong length, such as a 512-byte name, throws IllegalArgumentException, and a null
        // array throws NullPointerException at .length. cSourceFileName is checked first, so its
        // error is raised before cAdpcmFileName is looked at.
        if (cSourceFileName.length != this.cSourceFileName.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.cSourceFileName = cSourceFileName;
        if (cAdpcmFileName.length != this.cAdpcmFileName.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.cAdpcmFileName = cAdpcmFileName;
        this.adpcmState = adpcmState;
        this.iFileSize = iFileSize;
        this.iCurSize = iCurSize;
        this.identity = identity;
        this.iFormat = iFormat;
    }

    public BC_RINGTONE_FILE_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_RINGTONE_FILE_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_RINGTONE_FILE_INFO implements Structure.ByValue {
    }
}
