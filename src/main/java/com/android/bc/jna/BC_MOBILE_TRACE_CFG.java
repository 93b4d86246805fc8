/*
 * Lays out a native record of five ints for JNA: iTraceEnable, then iPosx, iPosy, iWidth and
 * iHeight. The constructors set all five, start empty or overlay existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MOBILE_TRACE_CFG extends Structure {
    public int iTraceEnable;
    public int iPosx;
    public int iPosy;
    public int iWidth;
    public int iHeight;

    @Override
    protected List<?> getFieldOrder() {
        // Gives a 20-byte layout: iTraceEnable at 0, iPosx at 4, iPosy at 8, iWidth at 12 and
        // iHeight at 16.
        return Arrays.asList("iTraceEnable", "iPosx", "iPosy", "iWidth", "iHeight");
    }

    /**
     * Stores the values as given, with no range checks on position or size.
     */
    public BC_MOBILE_TRACE_CFG(int iTraceEnable, int iPosx, int iPosy, int iWidth, int iHeight) {
        this.iTraceEnable = iTraceEnable;
        this.iPosx = iPosx;
        this.iPosy = iPosy;
        this.iWidth = iWidth;
        this.iHeight = iHeight;
    }

    public BC_MOBILE_TRACE_CFG() {
    }

    public BC_MOBILE_TRACE_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MOBILE_TRACE_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_MOBILE_TRACE_CFG implements Structure.ByValue {

    }
}
