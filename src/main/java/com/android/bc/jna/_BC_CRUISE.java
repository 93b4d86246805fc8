/*
 * Mirrors a native cruise record for JNA: four int flags and ids, four parallel 16-element int
 * tables, a 32-byte name, an int, then a 168-entry table of 64-bit values.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class _BC_CRUISE extends Structure {
    public int iValid;
    public int iStarting;
    public int iCruising;
    public int iPatrolId;
    /**
     * Each array is pre-sized because JNA takes an inline array's native length from the
     * instance's array, so these sizes fix the layout.
     */
    public int iPresetId[] = new int[16];
    public int iTime[] = new int[16];
    public int iTrackTime[] = new int[16];
    public int iSpeed[] = new int[16];
    public byte name[] = new byte[32];
    public int iTimeTableValid;
    public long iTimeTable[] = new long[168];
    public _BC_CRUISE() {
        super();
    }
    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iValid", "iStarting", "iCruising",
                "iPatrolId", "iPresetId", "iTime",
                "iTrackTime", "iSpeed", "name", "iTimeTableValid",
                "iTimeTable");
    }
    public _BC_CRUISE(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends _BC_CRUISE implements Structure.ByReference {}
    public static class ByValue extends _BC_CRUISE implements Structure.ByValue {}
}
