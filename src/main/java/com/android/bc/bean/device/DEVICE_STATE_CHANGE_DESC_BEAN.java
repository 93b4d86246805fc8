/*
 * Wraps a native device-state-change structure without adding any accessors, so only the inherited
 * StructureBean members are available. The no-argument form starts from a CmdDataCaster.zero
 * result.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.DEVICE_STATE_CHANGE_DESC;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class DEVICE_STATE_CHANGE_DESC_BEAN extends StructureBean<DEVICE_STATE_CHANGE_DESC> {

    public DEVICE_STATE_CHANGE_DESC_BEAN() {
        this(CmdDataCaster.zero(new DEVICE_STATE_CHANGE_DESC()));
    }


    public DEVICE_STATE_CHANGE_DESC_BEAN(DEVICE_STATE_CHANGE_DESC device_state_change_desc) {
        super(device_state_change_desc);
    }
}
