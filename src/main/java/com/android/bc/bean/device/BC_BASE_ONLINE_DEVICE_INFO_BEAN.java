/*
 * Wraps a BC_BASE_ONLINE_DEVICE_INFO structure with no accessors of its own, built from a given
 * structure or a new zeroed one.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_BASE_ONLINE_DEVICE_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_BASE_ONLINE_DEVICE_INFO_BEAN extends StructureBean<BC_BASE_ONLINE_DEVICE_INFO> {

    public BC_BASE_ONLINE_DEVICE_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_BASE_ONLINE_DEVICE_INFO()));
    }

    public BC_BASE_ONLINE_DEVICE_INFO_BEAN(BC_BASE_ONLINE_DEVICE_INFO origin) {
        super(origin);
    }
}
