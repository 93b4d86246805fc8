/*
 * Holds an enable flag and five 128-byte buffers for an area identifier and four domain names,
 * passed to and from native code through JNA in the order getFieldOrder gives. Because every
 * buffer has a fixed length, the fields take 4 + 5*128 = 644 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_GDPR_CFG extends Structure {
    public int iEnable;                             //是否启用GDPR (1启用，0不启用)
    public byte[] cIdentifier = new byte[128];      //AREA ID
    public byte[] cPushDomain = new byte[128];      //PUSH域名地址
    public byte[] cP2PDomain = new byte[128];       //P2P域名地址
    public byte[] cUpgradeDomain = new byte[128];   //升级域名
    public byte[] cCloudDomain = new byte[128];     //Cloud域名

    public BC_GDPR_CFG() {
        super();
    }

    /**
     * @param iEnable      	是否启用GDPR (1启用，0不启用)
     * @param cIdentifier  	AREA ID
     * @param cPushDomain  	PUSH域名地址
     * @param cP2PDomain   	P2P域名地址
     * @param cUpgradeDomain	升级域名
     * @param cCloudDomain  		Cloud域名
     */
    public BC_GDPR_CFG(int iEnable, byte[] cIdentifier, byte[] cPushDomain, byte[] cP2PDomain, byte[] cUpgradeDomain, byte[] cCloudDomain) {
        super();
        this.iEnable = iEnable;
        // The constructor checks every buffer against 128 in declaration order and throws at the
        // first mismatch. A caller with a shorter domain string must therefore copy it into a new
        // byte[128] rather than pass its own bytes.
        if (cIdentifier.length != this.cIdentifier.length) throw new IllegalArgumentException("Wrong array size !");
        this.cIdentifier = cIdentifier;
        if (cPushDomain.length != this.cPushDomain.length) throw new IllegalArgumentException("Wrong array size !");
        this.cPushDomain = cPushDomain;
        if (cP2PDomain.length != this.cP2PDomain.length) throw new IllegalArgumentException("Wrong array size !");
        this.cP2PDomain = cP2PDomain;
        if (cUpgradeDomain.length != this.cUpgradeDomain.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cUpgradeDomain = cUpgradeDomain;
        if (cCloudDomain.length != this.cCloudDomain.length) throw new IllegalArgumentException("Wrong array size !");
        this.cCloudDomain = cCloudDomain;
    }

    public BC_GDPR_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_GDPR_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_GDPR_CFG implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iEnable", "cIdentifier", "cPushDomain", "cP2PDomain", "cUpgradeDomain", "cCloudDomain");
    }
}
