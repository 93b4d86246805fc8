package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: KPX_TRACK_COVER_AREA structure can refer to private protocol.
 */
public class BC_TRACK_COVER_AREA extends Structure {
    /**
     * 0:disable, 1:enable
     */
    public int enable;
    /**
     * A 32-byte name at offset 4, after enable. area and pos follow it inline.
     */
    public byte name[] = new byte[32];
    /**
     * track cover area pos
     */
    public BC_COVER_AREA area;
    /**
     * track cover ptz pos info 
     */
    public BC_PTZ_POS pos;
    protected List<?> getFieldOrder() {
        // area and pos are embedded by value in this order, so their sizes set the total size and
        // the offset of pos.
        return (List<?>) Arrays.asList("enable", "name", "area", "pos");
    }
    /**
     * @param enable track cover enable, 0:disable, 1:enable
     * @param area track cover area pos
     * @param pos track cover ptz pos info 
     */
    public BC_TRACK_COVER_AREA(int enable, byte[] name, BC_COVER_AREA area, BC_PTZ_POS pos) {
        this.enable = enable;
        // Only a 32-byte name is accepted. enable is not checked for 0 or 1.
        if ((name.length != this.name.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.name = name;
        this.area = area;
        this.pos = pos;
    }
    public BC_TRACK_COVER_AREA() {
    }
    public BC_TRACK_COVER_AREA(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TRACK_COVER_AREA implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TRACK_COVER_AREA implements Structure.ByValue {
        
    };
}
