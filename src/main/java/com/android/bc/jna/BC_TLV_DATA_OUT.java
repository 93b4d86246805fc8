package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_DATA_OUT type in JNA. 
 */
public class BC_TLV_DATA_OUT extends Structure {
    /**
     * A raw native pointer of 4 or 8 bytes by platform, so tlvBitMap sits at offset 4 or 8.
     */
    public Pointer pData;
    /**
     * if bit is set, indicates that<br>
     * the data element structure is filled.<br>
     * b0(1 << BC_TLV_COMMON_INFO_TYPE)<br>
     * b1(1 << BC_TLV_SMART_AI_TYPE)<br>
     * b2(1 << BC_TLV_RECOVERY_DATA_TYPE)<br>
     * b3(1 << BC_AI_DATA_TYPE)<br>
     * b4(1 << BC_FISH_INFO_TYPE)<br>
     */
    public int tlvBitMap;
    /**
     * Test a member with tlvBitMap & (1 << n). For example, 0x09 sets b0 and b3, so common info
     * and AI data are filled.
     */
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("pData", "tlvBitMap");
    }
    /**
     * @param tlvBitMap if bit is set, indicates that<br>
     * the data element structure is filled.<br>
     * b0(1 << BC_TLV_COMMON_INFO_TYPE)<br>
     * b1(1 << BC_TLV_SMART_AI_TYPE)<br>
     * b2(1 << BC_TLV_RECOVERY_DATA_TYPE)<br>
     * b3(1 << BC_AI_DATA_TYPE)<br>
     * b4(1 << BC_FISH_INFO_TYPE)<br>
     */
    public BC_TLV_DATA_OUT(Pointer pData, int tlvBitMap) {
        this.pData = pData;
        this.tlvBitMap = tlvBitMap;
    }
    public BC_TLV_DATA_OUT() {
    }
    public BC_TLV_DATA_OUT(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_DATA_OUT implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_DATA_OUT implements Structure.ByValue {
        
    };
}
