/*
 * Describes a native encoder configuration for JNA: an audio byte, width and height, int encoder
 * codes, frame rate and bit rate as NativeLong, an embedded BC_LINEAR_VALUE and a video encoder
 * type, laid out in the listed order.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ENC_CFG  extends Structure {
    public byte bAudio;
    public int iWidth;
    public int iHeight;

    public int eEncType ;
    /**
     * NativeLong follows the platform's C long width: 4 bytes on 32-bit systems and Windows, 8
     * bytes on 64-bit Unix-like systems. The structure's size and offsets therefore differ between
     * those platforms.
     */
    public NativeLong lFrameRate ;
    public NativeLong lBitRate ;
    public int eEncProfile ;
    public BC_LINEAR_VALUE gop   ;
    public int iVideoEncType ;
    public BC_ENC_CFG() {
        super();
    }

    @Override
    protected List<? > getFieldOrder() {
        return Arrays.asList("bAudio", "iWidth", "iHeight", "eEncType", "lFrameRate", "lBitRate", "eEncProfile", "gop", "iVideoEncType");
    }

    /**
     * Stores every argument as given, with no validation; gop and both NativeLong references are
     * kept, not copied.
     */
    public BC_ENC_CFG(byte bAudio, int iWidth, int iHeight, int eEncType, NativeLong lFrameRate, NativeLong lBitRate, int eEncProfile, BC_LINEAR_VALUE gop, int iVideoEncType) {
        super();
        this.bAudio = bAudio;
        this.iWidth = iWidth;
        this.iHeight = iHeight;
        this.eEncType = eEncType;
        this.lFrameRate = lFrameRate;
        this.lBitRate = lBitRate;
        this.eEncProfile = eEncProfile;
        this.gop = gop;
        this.iVideoEncType = iVideoEncType;
    }

    /**
     * Overlays existing native memory; read() is needed before the fields reflect it.
     */
    public BC_ENC_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_ENC_CFG implements Structure.ByReference {

    };

    ;

    public static class ByValue extends BC_ENC_CFG implements Structure.ByValue {

    };

    ;
};
