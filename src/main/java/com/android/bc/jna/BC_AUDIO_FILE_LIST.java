/*
 * Wraps a native block of three 32-bit counters followed by an inline array of 32
 * BC_AUDIO_FILE_INFO records, laid out by JNA in getFieldOrder order. Each element is stored
 * inside this block, not behind a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUDIO_FILE_LIST extends Structure {

    public int iMaxFileNumber;
    public int iRemainFileTotalDuration;
    public int iSize;
    /**
     * The array is always 32 slots whatever iSize holds; at 348 bytes per element after the
     * 12-byte header, the whole block is 11148 bytes.
     */
    public BC_AUDIO_FILE_INFO[] fileList = new BC_AUDIO_FILE_INFO[32];

    public BC_AUDIO_FILE_LIST() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "iMaxFileNumber",
                "iRemainFileTotalDuration",
                "iSize",
                "fileList",
        });
    }

    public BC_AUDIO_FILE_LIST(int iMaxFileNumber, int iRemainFileTotalDuration, int iSize, BC_AUDIO_FILE_INFO[] fileList) {
        super();
        this.iMaxFileNumber = iMaxFileNumber;
        this.iRemainFileTotalDuration = iRemainFileTotalDuration;
        this.iSize = iSize;
        // Only the array length is checked here, not the elements.
        if ((fileList.length != this.fileList.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.fileList = fileList;
    }

    public BC_AUDIO_FILE_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUDIO_FILE_LIST implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUDIO_FILE_LIST implements Structure.ByValue {

    }
    ;
}
