/*
 * JNA mirror of a native struct with an int followed by an inline array of 64 BC_RPT_STATION
 * structures. The value constructor accepts only an array of exactly 64 entries. iStationNum is
 * stored as given and is not compared with the array.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RPT_STATION_LIST extends Structure {
    public int iStationNum;
    /**
     * JNA embeds all 64 elements inline, so this struct spans 64 times BC_RPT_STATION's size, plus
     * the leading int and any alignment padding.
     */
    public BC_RPT_STATION[] stations = new BC_RPT_STATION[64];

    public BC_RPT_STATION_LIST() {
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iStationNum",
                "stations");
    }

    public BC_RPT_STATION_LIST(int iStationNum, BC_RPT_STATION stations[]) {
        this.iStationNum = iStationNum;
        if (stations.length != this.stations.length)
            throw new java.lang.IllegalArgumentException("Wrong array size !");
        this.stations = stations;
    }

    public BC_RPT_STATION_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_RPT_STATION_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_RPT_STATION_LIST implements Structure.ByValue {
    }
}
