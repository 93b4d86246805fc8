/*
 * Lays out a native record for JNA: a 1024-byte cFilePath buffer followed by two ints, iFileSize
 * and iCurSize. The full constructor checks the buffer size first, and the Pointer constructor
 * overlays existing memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MIC_TEST_FILE_INFO extends Structure {
    /**
     * Because this buffer comes first, iFileSize sits at offset 1024 and iCurSize at 1028.
     */
    public byte[] cFilePath = new byte[1024];
    public int iFileSize;
    public int iCurSize;

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("cFilePath", "iFileSize", "iCurSize");
    }

    public BC_MIC_TEST_FILE_INFO(byte[] cFilePath, int iFileSize, int iCurSize) {
        // The check runs before the ints are set, so a wrong-length path array throws
        // IllegalArgumentException and nothing else is assigned.
        if (cFilePath.length != this.cFilePath.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.cFilePath = cFilePath;
        this.iFileSize = iFileSize;
        this.iCurSize = iCurSize;
    }

    public BC_MIC_TEST_FILE_INFO() {
    }

    public BC_MIC_TEST_FILE_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MIC_TEST_FILE_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_MIC_TEST_FILE_INFO implements Structure.ByValue {

    }
}
