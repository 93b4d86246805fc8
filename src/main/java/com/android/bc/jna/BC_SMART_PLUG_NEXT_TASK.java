/*
 * JNA structure mirroring a native record of three ints (iChannel, iEnable, eTask) followed by a
 * nested BC_TIME, in the order getFieldOrder gives. An instance is built empty, filled by the
 * four-argument constructor, or laid over existing native memory by the Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_SMART_PLUG_NEXT_TASK extends Structure {

    public int iChannel;
    public int iEnable;
    public int eTask;
    public BC_TIME time;

    public BC_SMART_PLUG_NEXT_TASK() {
    }

    public BC_SMART_PLUG_NEXT_TASK(int iChannel, int iEnable, int eTask, BC_TIME time) {
        this.iChannel = iChannel;
        this.iEnable = iEnable;
        this.eTask = eTask;
        this.time = time;
    }

    public BC_SMART_PLUG_NEXT_TASK(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        // These names must match the field names exactly, and their order sets the native offsets.
        // Renaming or reordering a field needs the same change here.
        return Arrays.asList("iChannel", "iEnable", "eTask", "time");
    }

    public static class ByReference extends BC_SMART_PLUG_NEXT_TASK implements Structure.ByReference {
    }

    public static class ByValue extends BC_SMART_PLUG_NEXT_TASK implements Structure.ByValue {
    }
}
