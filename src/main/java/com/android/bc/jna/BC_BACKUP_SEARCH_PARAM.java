/*
 * Maps a native record that starts with an inline array of 64 BC_BACKUP_DEVICE records, followed
 * by a 32-bit int and two BC_TIME fields, laid out by JNA in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BACKUP_SEARCH_PARAM extends Structure {

    /**
     * At 40 bytes per BC_BACKUP_DEVICE the array fills the first 2560 bytes, so streamType starts
     * at offset 2560.
     */
    public BC_BACKUP_DEVICE[] device = new BC_BACKUP_DEVICE[64];
    public int streamType;
    public BC_TIME startTime;
    public BC_TIME endTime;

    public BC_BACKUP_SEARCH_PARAM() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "device",
                "streamType",
                "startTime",
                "endTime",
        });
    }

    public BC_BACKUP_SEARCH_PARAM(BC_BACKUP_DEVICE[] device, int streamType, BC_TIME startTime, BC_TIME endTime) {
        super();
        // Only the array length is checked; startTime and endTime are stored as passed.
        if ((device.length != this.device.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.device = device;
        this.streamType = streamType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public BC_BACKUP_SEARCH_PARAM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_BACKUP_SEARCH_PARAM implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_BACKUP_SEARCH_PARAM implements Structure.ByValue {

    }
    ;
}
