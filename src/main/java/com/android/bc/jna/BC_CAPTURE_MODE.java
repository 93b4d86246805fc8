/*
 * Maps a native record of five consecutive ints in the order getFieldOrder lists; with no arrays,
 * every constructor accepts any values without checks.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CAPTURE_MODE extends Structure {

    public int eCaptureType;
    public int ePicCloud;
    public int eVideoCloud;
    public int iPicNum;
    public int iVideoTimeLen;

    public BC_CAPTURE_MODE() {
        super();
    }

    /**
     * Five four-byte ints need no padding between them, so the native record is 20 bytes;
     * reordering this list changes which native offset each field reads.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("eCaptureType", "ePicCloud", "eVideoCloud", "iPicNum", "iVideoTimeLen");
    }

    public BC_CAPTURE_MODE(int eCaptureType, int ePicCloud, int eVideoCloud, int iPicNum, int iVideoTimeLen) {
        super();
        this.eCaptureType = eCaptureType;
        this.ePicCloud = ePicCloud;
        this.eVideoCloud = eVideoCloud;
        this.iPicNum = iPicNum;
        this.iVideoTimeLen = iVideoTimeLen;
    }

    public BC_CAPTURE_MODE(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_CAPTURE_MODE implements Structure.ByReference {

    }

    public static class ByValue extends BC_CAPTURE_MODE implements Structure.ByValue {

    }
}
