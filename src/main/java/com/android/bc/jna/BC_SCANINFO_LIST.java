/*
 * JNA mirror of a native struct with an int (iDeviceNum) followed by a pointer to BC_SCAN_INFO
 * data. Because the field type is BC_SCAN_INFO.ByReference, JNA stores only an address here, so
 * the pointed-to memory lies outside this struct.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SCANINFO_LIST extends Structure {
    public int iDeviceNum;
    /**
     * A null value is written to native memory as a null pointer.
     */
    public BC_SCAN_INFO.ByReference pScanInfo;

    public BC_SCANINFO_LIST() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iDeviceNum",
                "pScanInfo");
    }

    public BC_SCANINFO_LIST(int iDeviceNum, BC_SCAN_INFO.ByReference pScanInfo) {
        this.iDeviceNum = iDeviceNum;
        this.pScanInfo = pScanInfo;
    }

    public BC_SCANINFO_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_SCANINFO_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_SCANINFO_LIST implements Structure.ByValue {
    }
}
