/*
 * Describes a channel's encoding setup for native calls. It holds two byte flags, a stream-type
 * bitmask and three nested BC_ENC_CFG records. JNA lays out those records inline, one after
 * another, in the order given by getFieldOrder.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CHN_ENC_INFO extends Structure {
    public byte bNoTrans;
    public byte bRestartWhenResChanged;
    /**
     * NativeLong follows the platform's C long size; example: 0x3 selects the main and sub
     * streams, 0x5 the main and third.
     */
    public NativeLong lStreamTypes;     // 0x1:主码流;0x2 子码流;0x4:第三码流
    public BC_ENC_CFG mainstream,       // 主码流设置
    		 substream,			 // 子码流设置
             extendstream;

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "bNoTrans",
                "bRestartWhenResChanged",
                "lStreamTypes",
                "mainstream", "substream", "extendstream"
        );
    }
    /**
     * The nested configs are stored as given; each is embedded by value in the native block, not
     * held as a pointer.
     */
    public BC_CHN_ENC_INFO(byte bNoTrans, byte bRestartWhenResChanged, NativeLong lStreamTypes, BC_ENC_CFG mainstream, BC_ENC_CFG substream, BC_ENC_CFG extendstream) {
        super();
        this.bNoTrans = bNoTrans;
        this.bRestartWhenResChanged = bRestartWhenResChanged;
        this.lStreamTypes = lStreamTypes;
        this.mainstream = mainstream;
        this.substream = substream;
        this.extendstream = extendstream;
    }
    public BC_CHN_ENC_INFO() {
        super();
    }

    public static class ByReference extends BC_CHN_ENC_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_CHN_ENC_INFO implements Structure.ByValue {
    }

    public BC_CHN_ENC_INFO(Pointer pointer) {
        super(pointer);
    }
}
