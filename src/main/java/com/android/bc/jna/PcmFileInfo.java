package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct PcmFileInfo
 */
public class PcmFileInfo extends Structure {
    
    public byte filePath[] = new byte[256];
    /** C type : int */
    public int channels;
    /** C type : int */
    public int sampleRate;
    /** C type : int */
    public int samplePrecision;
    public PcmFileInfo() {
        super();
    }
    /**
     * Native layout follows this list, not declaration order: 256 path bytes, then three ints, 268
     * bytes in all.
     */
    protected List<?> getFieldOrder() { return Arrays.asList("filePath", "channels", "sampleRate", "samplePrecision"); }
    /**
     * @param filePath C type : char[256]<br>
     * @param channels C type : int<br>
     * @param sampleRate C type : int<br>
     * @param samplePrecision C type : int
     */
    public PcmFileInfo(byte filePath[], int channels, int sampleRate, int samplePrecision) {
        super();
        // The array length fixes the native size, so only exactly 256 bytes keeps the later fields
        // in place. A null array throws NullPointerException here.
        if ((filePath.length != this.filePath.length)) throw new IllegalArgumentException("Wrong array size !");
        this.filePath = filePath;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.samplePrecision = samplePrecision;
    }
    public PcmFileInfo(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends PcmFileInfo implements Structure.ByReference {}
    public static class ByValue extends PcmFileInfo implements Structure.ByValue {}
}
