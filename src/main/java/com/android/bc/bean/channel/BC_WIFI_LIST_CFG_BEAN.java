/*
 * Wraps a native Wi-Fi list config. It offers only construction, either around a given record or
 * from CmdDataCaster.zero applied to a new one.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_WIFI_LIST_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_WIFI_LIST_CFG_BEAN extends StructureBean<BC_WIFI_LIST_CFG> {
    public BC_WIFI_LIST_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_WIFI_LIST_CFG()));
    }

    public BC_WIFI_LIST_CFG_BEAN(BC_WIFI_LIST_CFG origin) {
        super(origin);
    }



}
