/*
 * Wraps a native parameter structure for a Wi-Fi information request and lets callers say whether
 * an access-point scan is wanted.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.GET_WIFI_INFO_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class GET_WIFI_INFO_PARAM_BEAN extends StructureBean<GET_WIFI_INFO_PARAM> {

    public static final int WIRE_NETWORK_SIGNAL = 100;

    public GET_WIFI_INFO_PARAM_BEAN() {
        this(CmdDataCaster.zero(new GET_WIFI_INFO_PARAM()));
    }

    public GET_WIFI_INFO_PARAM_BEAN(GET_WIFI_INFO_PARAM bc_wifi_signal) {
        super(bc_wifi_signal);
    }

    /**
     * scanAp and setIsScanAp write the same byte the same way: 1 for true, 0 for false.
     */
    public void scanAp(boolean bScanAp) {
        origin.bScanAp = bScanAp ? (byte) 1 : (byte) 0;
    }

    public void setIsScanAp(boolean bIs) {
        origin.bScanAp = bIs ? (byte) 1 : (byte) 0;
    }
}
