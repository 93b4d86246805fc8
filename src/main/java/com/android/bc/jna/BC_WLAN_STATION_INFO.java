/*
 * Holds two embedded station lists, one for each band, that native code fills for devices on the
 * local network; both lie inline, with the 2.4G list first.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** 获取NVR下局域网接入设备个设备详细信息 */
public class BC_WLAN_STATION_INFO extends Structure {

    /**
     * A plain structure field, so JNA lays out its whole contents here; stationList5G begins right
     * after it, subject to alignment.
     */
    public BC_RPT_STATION_LIST stationList24G;

    // ap模式时忽略
    public BC_RPT_STATION_LIST stationList5G;

    public static class ByReference extends BC_WLAN_STATION_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_WLAN_STATION_INFO implements Structure.ByValue {
    }

    public BC_WLAN_STATION_INFO() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("stationList24G", "stationList5G");
    }

    public BC_WLAN_STATION_INFO(BC_RPT_STATION_LIST stationList24G, BC_RPT_STATION_LIST stationList5G) {
        super();
        this.stationList24G = stationList24G;
        this.stationList5G = stationList5G;
    }

    public BC_WLAN_STATION_INFO(Pointer peer) {
        super(peer);
    }
}
