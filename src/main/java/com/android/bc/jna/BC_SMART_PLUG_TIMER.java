/*
 * JNA structure for a timer record, in getFieldOrder's sequence: three ints, two 64-bit values
 * (utc and duration), an int eMode and a 32-byte cUID buffer. Java long fields map to 64-bit
 * native integers, so depending on alignment, padding may follow iValid before utc.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_PLUG_TIMER extends Structure {

    public int iChannel;
    public int iEnable;
    public int iValid;
    public long utc;
    public long duration;
    public int eMode;
    public byte[] cUID = new byte[32];

    public BC_SMART_PLUG_TIMER() {
    }

    public BC_SMART_PLUG_TIMER(int iChannel, int iEnable, int iValid, long utc, long duration, int eMode, byte[] cUID) {
        // A cUID of any length other than 32 throws IllegalArgumentException before any field is
        // assigned, so a failed call sets no field. An accepted array is stored by reference, not
        // copied.
        if (cUID.length != this.cUID.length)
            throw new IllegalArgumentException("Wrong array size !");

        this.iChannel = iChannel;
        this.iEnable = iEnable;
        this.iValid = iValid;
        this.utc = utc;
        this.duration = duration;
        this.eMode = eMode;
        this.cUID = cUID;
    }

    public BC_SMART_PLUG_TIMER(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iEnable", "iValid", "utc", "duration", "eMode", "cUID");
    }

    public static class ByReference extends BC_SMART_PLUG_TIMER implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_PLUG_TIMER implements Structure.ByValue {
    }
}
