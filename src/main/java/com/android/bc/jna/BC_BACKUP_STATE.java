/*
 * Maps a native record of five 32-bit ints, a flag byte, another int, a 256-byte array and two
 * 64-bit values through JNA, in getFieldOrder order. There are only empty and Pointer
 * constructors; the Pointer one wraps existing memory without reading it, so read() must come
 * before the fields are used.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BACKUP_STATE extends Structure {

    public int iFinishedFiles;
    public int iBackedSuccFiles;
    public int iBackedEncryptFiles;
    public int iTotalFiles;
    public int iErr;
    /**
     * bRunning at offset 20 is followed by three padding bytes, so iCountDown sits at 24 and
     * cCurFile at 28.
     */
    public byte bRunning;
    public int iCountDown;
    public byte[] cCurFile = new byte[256];
    public long curFileSize;
    public long curBackSize;

    public BC_BACKUP_STATE() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "iFinishedFiles",
                "iBackedSuccFiles",
                "iBackedEncryptFiles",
                "iTotalFiles",
                "iErr",
                "bRunning",
                "iCountDown",
                "cCurFile",
                "curFileSize",
                "curBackSize",
        });
    }

    public BC_BACKUP_STATE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BACKUP_STATE implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_BACKUP_STATE implements Structure.ByValue {

    }
    ;
}
