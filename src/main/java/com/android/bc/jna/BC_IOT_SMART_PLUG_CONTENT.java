/*
 * Mirrors a native structure of three ints, 12 bytes in all, that JNA moves between the Java
 * fields and native memory in getFieldOrder's order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IOT_SMART_PLUG_CONTENT extends Structure
{
    public int iValidField;

    public int iState;

    public int iDuration;

    public BC_IOT_SMART_PLUG_CONTENT()
    {
        super();
    }

    @Override
    protected List<?> getFieldOrder()
    {
        return Arrays.asList("iValidField", "iState", "iDuration");
    }

    public BC_IOT_SMART_PLUG_CONTENT(final int iValidField, final int iState, final int iDuration)
    {
        super();
        this.iValidField = iValidField;
        this.iState = iState;
        this.iDuration = iDuration;
    }

    /**
     * Wraps native memory that already holds this structure instead of allocating new memory; the
     * fields reflect that memory only after read() is called.
     */
    public BC_IOT_SMART_PLUG_CONTENT(final Pointer peer)
    {
        super(peer);
    }

    public static class ByReference extends BC_IOT_SMART_PLUG_CONTENT implements Structure.ByReference
    {

    };

    public static class ByValue extends BC_IOT_SMART_PLUG_CONTENT implements Structure.ByValue
    {

    };
}
