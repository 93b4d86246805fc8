/*
 * Mirrors a native structure of three ints followed by a 256-byte area buffer (32 × 8), 12 + 256 =
 * 268 bytes in all, embedded inline in BC_ISP_CFG.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ISP_PARTIAL_EXPOSURE extends Structure
{
    public int ctrl;

    public int width;

    public int height;

    public byte[] area = new byte[32 * 8];

    public BC_ISP_PARTIAL_EXPOSURE()
    {
        super();
    }

    @Override
    protected List<?> getFieldOrder()
    {
        return Arrays.asList("ctrl", "width", "height", "area");
    }

    public BC_ISP_PARTIAL_EXPOSURE(final int ctrl, final int width, final int height, final byte area[])
    {
        super();
        this.ctrl = ctrl;
        this.width = width;
        this.height = height;
        // Only a 256-byte area array is accepted. Any other length throws IllegalArgumentException
        // after the three ints are already set on the discarded object.
        if (area.length != this.area.length) { throw new IllegalArgumentException("Wrong array size !"); }
        this.area = area;
    }

    public BC_ISP_PARTIAL_EXPOSURE(final Pointer peer)
    {
        super(peer);
    }

    public static class ByReference extends BC_ISP_PARTIAL_EXPOSURE implements Structure.ByReference
    {

    };

    public static class ByValue extends BC_ISP_PARTIAL_EXPOSURE implements Structure.ByValue
    {

    };
}
