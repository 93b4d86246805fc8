/*
 * Lays out a native record for JNA: an int decoderType followed by a 64-byte decoderInfo buffer,
 * 68 bytes in all. The constructors set both fields with a size check, start empty or overlay
 * existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MEDIA_DECODER_INFO extends Structure {
    public int decoderType;
    public byte[] decoderInfo = new byte[64];

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("decoderType", "decoderInfo");
    }

    public BC_MEDIA_DECODER_INFO(int decoderType, byte[] decoderInfo) {
        this.decoderType = decoderType;
        // A decoderInfo array that is not 64 bytes throws IllegalArgumentException. A valid one is
        // stored without copying.
        if (decoderInfo.length != this.decoderInfo.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.decoderInfo = decoderInfo;
    }

    public BC_MEDIA_DECODER_INFO() {
    }

    public BC_MEDIA_DECODER_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MEDIA_DECODER_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_MEDIA_DECODER_INFO implements Structure.ByValue {

    }
}
