/*
 * Wraps a WLAN station info record, built either from a given record or from CmdDataCaster.zero
 * applied to a new one.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_WLAN_STATION_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_WLAN_STATION_INFO_BEAN extends StructureBean<BC_WLAN_STATION_INFO> {

    public BC_WLAN_STATION_INFO_BEAN(BC_WLAN_STATION_INFO origin) {
        super(origin);
    }

    public BC_WLAN_STATION_INFO_BEAN() {
        // The result of zero is cast back to the record type before it is passed to the base
        // constructor.
        super((BC_WLAN_STATION_INFO) CmdDataCaster.zero(new BC_WLAN_STATION_INFO()));
    }

}
