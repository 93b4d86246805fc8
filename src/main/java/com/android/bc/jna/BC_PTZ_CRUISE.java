/*
 * Describes a channel's PTZ cruise setup for native code: a size, a main-track switch, six inline
 * cruise entries and a weekly time table. Both arrays are embedded inline, so JNA sizes the
 * structure from their Java lengths, and they must keep exactly 6 and 168 elements.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PTZ_CRUISE extends Structure {
    public static class ByValue
            extends BC_PTZ_CRUISE
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PTZ_CRUISE
            implements Structure.ByReference{}

    public int iChannel;
    public int iSize;
    public int iMainTrackEnable;
    /**
     * Six entries with the _BC_CRUISE layout are embedded back to back, not held as pointers.
     */
    public _BC_CRUISE [ ]cruise=new _BC_CRUISE [6];
    /**
     * 7*24 gives 168 entries; JNA maps a Java long to 8 bytes, so the table takes 1344 bytes.
     */
    public long [ ]iTimeTableDef=new long [7*24];
    public BC_PTZ_CRUISE(){
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iChannel",
                "iSize",
                "iMainTrackEnable",
                "cruise",
                "iTimeTableDef");
    }

    /**
     * @param iChannel channel id<br>
     * @param iSize size<br>
     * @param iMainTrackEnable main track enable<br>
     * @param cruise _BC_CRUISE
     * @param iTimeTableDef time table, one entry per hour of the week
     */
    public BC_PTZ_CRUISE(int iChannel, int iSize, int iMainTrackEnable, _BC_CRUISE[] cruise, long[] iTimeTableDef) {
        super();
        this.iChannel = iChannel;
        this.iSize = iSize;
        this.iMainTrackEnable = iMainTrackEnable;
        // The length checks keep each replacement array at the size the layout expects; the arrays
        // passed in are stored as given, not copied.
        if (cruise.length != this.cruise.length) throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.cruise = cruise;
        if (iTimeTableDef.length != this.iTimeTableDef.length) throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.iTimeTableDef = iTimeTableDef;
    }
    public BC_PTZ_CRUISE(Pointer peer) {
        super(peer);
    }

}
