/*
 * Native-memory mirror of a log record: an action code, a 64-bit utc value, a duration and a fixed
 * 32-byte cUID buffer, exchanged with native code through JNA. getFieldOrder fixes the layout, and
 * the nested ByReference and ByValue subclasses choose whether it is passed as a pointer or
 * copied.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_PLUG_LINk_LOG_ITEM extends Structure {

    public int iAction;
    public long utc;
    public int iDuration;
    public byte[] cUID = new byte[32];

    public BC_SMART_PLUG_LINk_LOG_ITEM() {
    }

    /**
     * Any cUID whose length is not 32 is rejected, because the field's array length sets the
     * native size. A 16-byte array throws IllegalArgumentException, and a null one fails with
     * NullPointerException. The caller's array is stored, not copied.
     */
    public BC_SMART_PLUG_LINk_LOG_ITEM(int iAction, long utc, int iDuration, byte[] cUID) {
        if (cUID.length != this.cUID.length)
            throw new IllegalArgumentException("Wrong array size !");

        this.iAction = iAction;
        this.utc = utc;
        this.iDuration = iDuration;
        this.cUID = cUID;
    }

    public BC_SMART_PLUG_LINk_LOG_ITEM(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iAction", "utc", "iDuration", "cUID");
    }

    public static class ByReference extends BC_SMART_PLUG_LINk_LOG_ITEM implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_PLUG_LINk_LOG_ITEM implements Structure.ByValue {
    }
}
