/*
 * Maps a fixed-layout native record of nine fields into Java through JNA, so one native call can
 * read or fill all of it as a single block. getFieldOrder fixes the memory order, the Java types
 * fix each slot's width, and the two byte arrays fix their own lengths. An instance can be built
 * empty, from values, or over existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUDIO_FILE_INFO extends Structure {

    public int iChannel;
    public int iFileSize;
    public int iDuration;
    public int identity;
    public int iTimeout;
    public int iFormat;
    /**
     * Length 64 is part of the layout: after six 4-byte ints, extId sits at offset 24, cFileName
     * at 88 and eFileType at 344, for 348 bytes in all.
     */
    public byte[] extId = new byte[64];
    public byte[] cFileName = new byte[256];
    public int eFileType;

    public BC_AUDIO_FILE_INFO() {

    }

    /**
     * JNA lays fields out in this list's order, not in declaration order, so a renamed field must
     * be renamed here too.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "iChannel",
                "iFileSize",
                "iDuration",
                "identity",
                "iTimeout",
                "iFormat",
                "extId",
                "cFileName",
                "eFileType",
        });
    }

    public BC_AUDIO_FILE_INFO(int iChannel, int iFileSize, int iDuration, int identity, int iTimeout, int iFormat, byte[] extId, byte[] cFileName, int eFileType) {
        super();
        this.iChannel = iChannel;
        this.iFileSize = iFileSize;
        this.iDuration = iDuration;
        this.identity = identity;
        this.iTimeout = iTimeout;
        this.iFormat = iFormat;
        // Each array must keep its default length, since JNA sizes native memory from it; a null
        // array throws NullPointerException here.
        if ((extId.length != this.extId.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.extId = extId;
        if ((cFileName.length != this.cFileName.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cFileName = cFileName;
        this.eFileType = eFileType;
    }

    /**
     * Wraps the memory at peer instead of allocating; the fields keep Java defaults until read()
     * copies native values in.
     */
    public BC_AUDIO_FILE_INFO(Pointer peer) {
        super(peer);
    }

    /**
     * Marker subclass that makes JNA pass this record as a pointer in function signatures and
     * nested fields.
     */
    public static class ByReference extends BC_AUDIO_FILE_INFO implements Structure.ByReference {

    }
    ;
    /**
     * Marker subclass that makes JNA pass this record as a copy of its bytes.
     */
    public static class ByValue extends BC_AUDIO_FILE_INFO implements Structure.ByValue {

    }
    ;
}
