/*
 * Maps a native record of an inline array of 64 BC_BACKUP_DEVICE records, two 32-bit ints, a flag
 * byte and two BC_TIME fields, laid out by JNA in getFieldOrder order. Its device array has the
 * same shape as BC_BACKUP_SEARCH_PARAM's, so one 64-element array is accepted by either
 * constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BACKUP_START_INFO extends Structure {

    public BC_BACKUP_DEVICE[] device = new BC_BACKUP_DEVICE[64];
    public int ipartId;
    public int streamType;
    /**
     * The device array takes 2560 bytes, and ipartId and streamType bring bForce to offset 2568;
     * any padding after it depends on the alignment of startTime.
     */
    public byte bForce;
    public BC_TIME startTime;
    public BC_TIME endTime;

    public BC_BACKUP_START_INFO() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "device",
                "ipartId",
                "streamType",
                "bForce",
                "startTime",
                "endTime",
        });
    }

    public BC_BACKUP_START_INFO(BC_BACKUP_DEVICE[] device, int ipartId, int streamType, byte bForce, BC_TIME startTime, BC_TIME endTime) {
        super();
        // A device array of any length but 64 throws IllegalArgumentException before any field is
        // set.
        if ((device.length != this.device.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.device = device;
        this.ipartId = ipartId;
        this.streamType = streamType;
        this.bForce = bForce;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public BC_BACKUP_START_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BACKUP_START_INFO implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_BACKUP_START_INFO implements Structure.ByValue {

    }
    ;
}
