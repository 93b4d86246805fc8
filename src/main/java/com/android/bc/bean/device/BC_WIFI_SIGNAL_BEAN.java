/*
 * Wraps a native signal structure and reports its raw signal value. The reserved value 100 marks a
 * wired connection rather than a Wi-Fi strength.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_WIFI_SIGNAL;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_WIFI_SIGNAL_BEAN extends StructureBean<BC_WIFI_SIGNAL> {

    public static final int WIRE_NETWORK_SIGNAL = 100;

    public BC_WIFI_SIGNAL_BEAN() {
        this(CmdDataCaster.zero(new BC_WIFI_SIGNAL()));
    }

    public BC_WIFI_SIGNAL_BEAN(BC_WIFI_SIGNAL bc_wifi_signal) {
        super(bc_wifi_signal);
    }

    public int getSignal() {
        return origin.iSignal;
    }

    /**
     * Only an exact value of 100 counts as wired.
     */
    public boolean isCableNetwork() {
        return origin.iSignal == WIRE_NETWORK_SIGNAL;
    }
}
