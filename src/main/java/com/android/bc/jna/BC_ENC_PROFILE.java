/*
 * Groups a 64-bit channel value with three embedded BC_RESO_PROFILE records, laid out inline in
 * the order mainstream, substream, extendstream.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ENC_PROFILE  extends Structure {
/**
 * A Java long, so 8 bytes come first; the embedded profiles follow at offsets set by their own
 * layout and alignment.
 */
public long iChnBits;

public BC_RESO_PROFILE mainstream;
public BC_RESO_PROFILE substream;
public BC_RESO_PROFILE extendstream;

public BC_ENC_PROFILE() {
        super();
        }

@Override
protected List<? > getFieldOrder() {
        return Arrays.asList("iChnBits", "mainstream", "substream", "extendstream");
        }

/**
 * Keeps the three profile references as passed; nothing is copied or checked.
 */
public BC_ENC_PROFILE(long iChnBits, BC_RESO_PROFILE mainstream, BC_RESO_PROFILE substream, BC_RESO_PROFILE extendstream) {
        super();
        this.iChnBits = iChnBits;
        this.mainstream = mainstream;
        this.substream = substream;
        this.extendstream = extendstream;
        }
public BC_ENC_PROFILE(Pointer peer) {
        super(peer);
        }
public static class ByReference extends BC_ENC_PROFILE implements Structure.ByReference {

};
public static class ByValue extends BC_ENC_PROFILE implements Structure.ByValue {

};
};
