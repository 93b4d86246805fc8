package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_COMMON_INFO type in JNA. 
 */
public class BC_TLV_COMMON_INFO extends Structure {
    /**
     * 0x00: no rotate<br>
     * 0x01: mirror<br>
     * 0x02: flip<br>
     * 0x03: 180° rotate<br>
     */
    public byte encRotate;
    /**
     * 0x00: BCIS<br>
     * 0x01: H264<br>
     * 0x02: H265<br>
     */
    public int compressType;
    /**
     * mic data offset
     */
    public int micDataOffset;
    /**
     * mic data length
     */
    public int micDataLen;
    /**
     * data offset<br>
     * reference to BC_TLV_RECOVERY_DATA<br>
     */
    public int recoveryDataOffset;
    /**
     * length of recovery data
     */
    public int recoveryDataLen;
    protected List<?> getFieldOrder() {
        // With default alignment, encRotate is followed by 3 padding bytes, so compressType starts
        // at offset 4. The struct is 1 + 3 + 5 × 4 = 24 bytes, and moving encRotate shifts every
        // later offset.
        return (List<?>) Arrays.asList("encRotate", "compressType", "micDataOffset", "micDataLen", "recoveryDataOffset", "recoveryDataLen");
    }
    /**
     * @param encRotate 0x00: no rotate<br>
     * 0x01: mirror<br>
     * 0x02: flip<br>
     * 0x03: 180° rotate<br>
     * @param compressType 0x00: BCIS<br>
     * 0x01: H264<br>
     * 0x02: H265<br>
     * @param micDataOffset mic data offset
     * @param micDataLen mic data length
     * @param recoveryDataOffset data offset<br>
     * reference to BC_TLV_RECOVERY_DATA<br>
     * @param recoveryDataLen length of recovery data
     */
    public BC_TLV_COMMON_INFO(byte encRotate, int compressType, int micDataOffset, int micDataLen, int recoveryDataOffset, int recoveryDataLen) {
        // encRotate is a signed Java byte. Only 0x00–0x03 are listed for it, and no value is
        // checked here.
        this.encRotate = encRotate;
        this.compressType = compressType;
        this.micDataOffset = micDataOffset;
        this.micDataLen = micDataLen;
        // The recovery offset and length locate BC_TLV_RECOVERY_DATA. They are copied as given,
        // with no bounds check.
        this.recoveryDataOffset = recoveryDataOffset;
        this.recoveryDataLen = recoveryDataLen;
    }
    public BC_TLV_COMMON_INFO() {
    }
    public BC_TLV_COMMON_INFO(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_COMMON_INFO implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_COMMON_INFO implements Structure.ByValue {
        
    };
}
