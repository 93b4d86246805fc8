/*
 * Describes one event log entry in native memory: fixed-size UID and file-name buffers, channel
 * ints, three flag bytes, 64-bit alarm, extension, pts and offset values, start and end BC_TIME
 * values, an embedded BC_SUB_TYPE, and score and pass-id ints.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_ITEM extends Structure {
    /** C type : char[32] */
    public byte[] cUID = new byte[32];
    public int iLogicChn;
    public int iChannel;   // NVR channel
    /** C type : char[256] */
    public byte[] cFileName = new byte[256];
    /**
     * cUID, the two ints and cFileName end at offset 296, so these three bytes fill 296–298. Where
     * the platform aligns 64-bit values to 8 bytes, JNA pads so that iAlarmType starts at 304.
     */
    public byte bHasRecFile;
    public byte bDeleted;
    public byte bEncrypted;
    public long iAlarmType;
    public BC_TIME start;
    public BC_TIME end;
    public long typeExtension;
    public BC_SUB_TYPE yoloWorldType;
    public int iScore;
    public int iPassid;
    public long pts;
    public long offset;

    public BC_EVENT_LOG_ITEM() {
        super();
    }

    @Override
    protected List<? > getFieldOrder() {
        return Arrays.asList("cUID", "iLogicChn", "iChannel", "cFileName", "bHasRecFile", "bDeleted", "bEncrypted", "iAlarmType", "start", "end", "typeExtension", "yoloWorldType", "iScore", "iPassid", "pts", "offset");
    }

    /**
     * Overlays native memory; read() loads all sixteen fields.
     */
    public BC_EVENT_LOG_ITEM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_EVENT_LOG_ITEM implements Structure.ByReference {

    };

    ;

    public static class ByValue extends BC_EVENT_LOG_ITEM implements Structure.ByValue {

    };

    ;
};
