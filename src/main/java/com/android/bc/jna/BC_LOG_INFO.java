/*
 * Lays out a native log record for JNA: a BC_TIME and a BC_IPADDR embedded inline, several int
 * fields, two 32-byte buffers and one 4096-byte buffer. There is no field-setting constructor, so
 * callers fill it field by field or overlay native memory through the Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOG_INFO extends Structure {
    /**
     * A plain Structure field is embedded inline at the start of the record, not stored as a
     * pointer.
     */
    public BC_TIME strLogTime;
    public int iMajorType;
    public int iMinorType;
    public byte[] sPanelUser = new byte[32];
    public byte[] sNetUser = new byte[32];
    public BC_IPADDR struRemoteHostAddr;
    public int iParaType;
    public int iChannel;
    public int iDiskNumber;
    public int iAlarmInPort;
    public int iAlarmOutPort;
    public int iInfoLen;
    public byte[] sInfo = new byte[4096];

    @Override
    protected List<?> getFieldOrder() {
        // JNA lays fields out in exactly this order, so reordering the list changes the offsets
        // that native code sees.
        return Arrays.asList("strLogTime", "iMajorType", "iMinorType",
                "sPanelUser", "sNetUser", "struRemoteHostAddr", "iParaType",
                "iChannel", "iDiskNumber", "iAlarmInPort", "iAlarmOutPort",
                "iInfoLen", "sInfo");
    }

    public BC_LOG_INFO() {
    }

    public BC_LOG_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_LOG_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_LOG_INFO implements Structure.ByValue {

    }
}
