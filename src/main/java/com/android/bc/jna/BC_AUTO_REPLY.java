/*
 * Maps a native record of five 32-bit ints, two BC_TIME fields, four inline byte arrays and a
 * trailing int through JNA, in getFieldOrder order. There are only empty and Pointer constructors,
 * so callers set the fields one by one or read them from native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUTO_REPLY extends Structure {

    public int iEnable;
    public int iTimeout;
    public int iAudioId;
    public int iFesEnable;
    public int iFesAudioId;
    public BC_TIME startTime;
    public BC_TIME endTime;
    /**
     * The four arrays are 64, 128, 64 and 128 bytes long; those lengths are part of the native
     * layout, so any replacement array must keep the same length.
     */
    public byte[] extId = new byte[64];
    public byte[] fileName = new byte[128];
    public byte[] fesExtId = new byte[64];
    public byte[] fesFileName = new byte[128];
    public int curReply;

    public BC_AUTO_REPLY() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "iEnable",
                "iTimeout",
                "iAudioId",
                "iFesEnable",
                "iFesAudioId",
                "startTime",
                "endTime",
                "extId",
                "fileName",
                "fesExtId",
                "fesFileName",
                "curReply",
        });
    }

    /**
     * Reuses the memory at peer; call read() before relying on any field.
     */
    public BC_AUTO_REPLY(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUTO_REPLY implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUTO_REPLY implements Structure.ByValue {

    }
    ;
}
