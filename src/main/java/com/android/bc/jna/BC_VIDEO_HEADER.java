/*
 * Mirrors a native video frame header for JNA, so the fields sit in memory in the order
 * getFieldOrder lists them. The two nested marker classes choose whether JNA passes it by pointer
 * or inline, and the constructors either build a fresh structure or map one onto existing native
 * memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_VIDEO_HEADER extends Structure {

    public byte byChannel; // BC_Handle    
    public byte byFrametype; // video type:from 1(0x01) is first
    /**
     * Two padding bytes put iStreamtype on a 4-byte boundary: byChannel is at offset 0,
     * byFrametype at 1, byRes at 2-3 and iStreamtype at 4, so the whole header is 28 bytes.
     */
    public byte[] byRes = new byte[2]; // align word
    public int iStreamtype; // mainstream：0 ；substream：1 
    public int iFramelen; // frame length
    public int iExtenlen; // the len of extern buf(0)
    public int iExternmod; // extern buf mode(reserve,0)
    /**
     * Join the halves as ((long) iPtshigh << 32) | (iPtslow & 0xFFFFFFFFL); for example, high 1
     * and low 0 give 4294967296 us.
     */
    public int iPtshigh; // PTS time high 32bit(us)
    public int iPtslow; // PTS time low 32bit(us)

    public static class ByReference extends BC_VIDEO_HEADER implements Structure.ByReference {
    }

    public static class ByValue extends BC_VIDEO_HEADER implements Structure.ByValue {
    }

    public BC_VIDEO_HEADER() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("byChannel", "byFrametype", "byRes", "iStreamtype", "iFramelen", "iExtenlen", "iExternmod", "iPtshigh", "iPtslow");
    }

    public BC_VIDEO_HEADER(byte byChannel, byte byFrametype, byte byRes[], int iStreamtype, int iFramelen, int iExtenlen, int iExternmod, int iPtshigh, int iPtslow) {
        super();
        this.byChannel = byChannel;
        this.byFrametype = byFrametype;
        if ((byRes.length != this.byRes.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.byRes = byRes;
        this.iStreamtype = iStreamtype;
        this.iFramelen = iFramelen;
        this.iExtenlen = iExtenlen;
        this.iExternmod = iExternmod;
        this.iPtshigh = iPtshigh;
        this.iPtslow = iPtslow;
    }

    public BC_VIDEO_HEADER(Pointer peer) {
        super(peer);
    }
}
