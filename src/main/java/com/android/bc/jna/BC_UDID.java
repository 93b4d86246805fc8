package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_UDID type in JNA.
 */
public class BC_UDID extends Structure {
    /**
     * udid
     */
    public byte udid[] = new byte[128];
    /**
     * signal strength of network, valid in wifi config
     */
    public int iSignal;
    /**
     * encrypt type, ref BC_ENCRYPT 
     */
    public int iEncrypt;
    /**
     * device type, ref BC_DEVICE_TYPE
     */
    public int eType;
    /**
     * protocol
     */
    public int protocol;
    protected List<?> getFieldOrder() {
        // Natively this is 128 udid bytes then four ints: 128 + 4 × 4 = 144 bytes, with iSignal at
        // offset 128.
        return (List<?>) Arrays.asList("udid", "iSignal", "iEncrypt", "eType", "protocol");
    }
    /**
     * @param udid udid
     * @param iSignal signal strength of network, valid in wifi config
     * @param iEncrypt encrypt type, ref BC_ENCRYPT 
     * @param eType device type, ref BC_DEVICE_TYPE
     * @param protocol protocol
     */
    public BC_UDID(byte[] udid, int iSignal, int iEncrypt, int eType, int protocol) {
        // The 128-byte length is required so each list entry keeps its 144-byte stride. The array
        // is stored as given.
        if ((udid.length != this.udid.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.udid = udid;
        // iSignal is meaningful only in a wifi config. iEncrypt and eType are taken as given, with
        // no check against BC_ENCRYPT or BC_DEVICE_TYPE.
        this.iSignal = iSignal;
        this.iEncrypt = iEncrypt;
        this.eType = eType;
        this.protocol = protocol;
    }
    public BC_UDID() {
    }
    public BC_UDID(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_UDID implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_UDID implements Structure.ByValue {
        
    };
}
