/*
 * Holds six consecutive native ints, 24 bytes in all: zoom max, min and current position, then the
 * same three for focus. There are no arrays, so no constructor checks any length.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ZOOM_FOCUS_INFO extends Structure {
    public int iZoomMaxPos;
    public int iZoomMinPos;
    public int iZoomCurPos;
    public int iFocusMaxPos;
    public int iFocusMinPos;
    public int iFocusCurPos;

    public BC_ZOOM_FOCUS_INFO() {
        super();
    }

    /**
     * The listed order is the memory order: iZoomMaxPos is at offset 0, iZoomCurPos at 8,
     * iFocusMaxPos at 12 and iFocusCurPos at 20.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("iZoomMaxPos", "iZoomMinPos", "iZoomCurPos", "iFocusMaxPos", "iFocusMinPos", "iFocusCurPos");
    }

    /**
     * Arguments are taken in field order and stored without any range check, so a current position
     * outside min..max is kept as given.
     */
    public BC_ZOOM_FOCUS_INFO(int iZoomMaxPos, int iZoomMinPos, int iZoomCurPos, int iFocusMaxPos, int iFocusMinPos, int iFocusCurPos) {
        super();
        this.iZoomMaxPos = iZoomMaxPos;
        this.iZoomMinPos = iZoomMinPos;
        this.iZoomCurPos = iZoomCurPos;
        this.iFocusMaxPos = iFocusMaxPos;
        this.iFocusMinPos = iFocusMinPos;
        this.iFocusCurPos = iFocusCurPos;
    }

    public BC_ZOOM_FOCUS_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_ZOOM_FOCUS_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_ZOOM_FOCUS_INFO implements Structure.ByValue {
    }
}
