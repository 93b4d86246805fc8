/*
 * Wraps a BC_ALARM_OUT_ENABLE_CFG, pairing iEnable and iMainSwitch with the validity mask in
 * iValidParam that flags which of them is meant to take effect.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_ALARM_OUT_ENABLE_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ALARM_OUT_ENABLE_CFG_BEAN extends StructureBean<BC_ALARM_OUT_ENABLE_CFG> {

    public BC_ALARM_OUT_ENABLE_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_ALARM_OUT_ENABLE_CFG()));
    }

    public BC_ALARM_OUT_ENABLE_CFG_BEAN(BC_ALARM_OUT_ENABLE_CFG origin) {
        super(origin);
    }

    // bit 0 marks iEnable as valid, bit 1 marks iMainSwitch as valid
    public void setValidParam(boolean iEnableValid, boolean iMainSwitchValid) {
        // Clearing first means the mask reflects only this call. For example, (true, true) gives 3
        // and (false, true) gives 2.
        origin.iValidParam = 0;
        if (iEnableValid) {
            origin.iValidParam |= 1;
        }

        if (iMainSwitchValid) {
            origin.iValidParam |= 2;
        }
    }

    public boolean iEnable() {
        return origin.iEnable != 0;
    }

    public void iEnable(boolean iEnable) {
        if (iEnable) {
            // Sets every bit, and any non-zero value reads back as true.
            origin.iEnable = -1L;
        } else {
            origin.iEnable = 0;
        }
    }

    /**
     * Returns the raw stored value instead of a boolean, although the setter writes only 0 or 1.
     */
    public int iMainSwitch() {
        return origin.iMainSwitch;
    }

    public void iMainSwitch(boolean iMainSwitch) {
        origin.iMainSwitch = (iMainSwitch ? 1 : 0);
    }
}
