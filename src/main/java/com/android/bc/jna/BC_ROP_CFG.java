/*
 * JNA mirror of a native struct with four int settings (an enable value and three port numbers)
 * followed by three 256-byte buffers. The value constructor accepts the buffers only when each is
 * exactly 256 bytes long. That matches the inline layout JNA builds from the field initializers.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ROP_CFG extends Structure {
    public int enable;
    public int getCAPort;
    public int getCertPort;
    public int registerPort;
    /**
     * CA certificate hash
     */
    public byte[] caHash = new byte[256];
    /**
     * Sits at offset 272, after the four ints (16 bytes) and caHash (256 bytes).
     */
    public byte[] domain = new byte[256];
    /**
     * Authorization code
     */
    public byte[] authCode = new byte[256];

    public BC_ROP_CFG() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("enable",
                "getCAPort",
                "getCertPort",
                "registerPort",
                "caHash",
                "domain",
                "authCode");
    }

    public BC_ROP_CFG(int enable, int getCAPort, int getCertPort, int registerPort, byte caHash[], byte domain[], byte authCode[]) {
        this.enable = enable;
        this.getCAPort = getCAPort;
        this.getCertPort = getCertPort;
        this.registerPort = registerPort;
        // Checks run in field order (caHash, domain, authCode), so the first buffer with a wrong
        // length is the one reported. Accepted arrays are stored without copying, so later writes
        // by the caller change this structure's fields.
        if (caHash.length != this.caHash.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.caHash = caHash;
        if (domain.length != this.domain.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.domain = domain;
        if (authCode.length != this.authCode.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.authCode = authCode;
    }

    public BC_ROP_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_ROP_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_ROP_CFG implements Structure.ByValue {
    }
}
