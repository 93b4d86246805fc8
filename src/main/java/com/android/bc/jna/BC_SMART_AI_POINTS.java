/*
 * Maps a native point list: an int count followed by eight inline BC_SMART_AI_POINT records, 4 +
 * 64 = 68 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SMART_AI_POINTS extends Structure {
    public BC_SMART_AI_POINT points[] = new BC_SMART_AI_POINT[8];
    public int iNum;
    public BC_SMART_AI_POINTS() {
        super();
    }
    protected List<?> getFieldOrder() {
        // Native layout follows this list, not the Java declaration order, so iNum occupies offset
        // 0 and the points start at offset 4 even though points is declared first.
        return Arrays.asList("iNum", "points");
    }
    /** C type : BC_SMART_AI_POINT[8] */
    public BC_SMART_AI_POINTS(int iNum, BC_SMART_AI_POINT points[]) {
        super();
        this.iNum = iNum;
        if ((points.length != this.points.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.points = points;
    }
    public BC_SMART_AI_POINTS(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_SMART_AI_POINTS implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_SMART_AI_POINTS implements Structure.ByValue {
        
    };
}
