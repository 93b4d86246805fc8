/*
 * Gives a read-only view of a BC_DEVICE_NET_INFO structure. It returns the network type plus the
 * cellular mode, cellular signal level and Wi-Fi signal from nested structures, passing each value
 * through unchanged.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DEVICE_NET_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DEVICE_NET_INFO_BEAN extends StructureBean<BC_DEVICE_NET_INFO> {

    public BC_DEVICE_NET_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_DEVICE_NET_INFO()));
    }

    public BC_DEVICE_NET_INFO_BEAN(BC_DEVICE_NET_INFO origin) {
        super(origin);
    }

    public int getNetType() {
        return origin.type;
    }

    public int getSimMode() {
        return origin.cellular.eMode;
    }

    /**
     * Reads the cellular sub-structure without consulting getNetType.
     */
    public int getSimSignLevel() {
        return origin.cellular.iSignalLevel;
    }

    public int getWifiSignLevel() {
        return origin.wifi.signal;
    }
}
