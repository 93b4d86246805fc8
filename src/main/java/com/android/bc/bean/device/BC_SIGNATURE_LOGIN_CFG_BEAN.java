/*
 * Wraps a BC_SIGNATURE_LOGIN_CFG structure and exposes iIsOpened as a boolean: any nonzero value
 * reads as true, and the setter writes 1 for true and 0 for false.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SIGNATURE_LOGIN_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SIGNATURE_LOGIN_CFG_BEAN extends StructureBean<BC_SIGNATURE_LOGIN_CFG> {

    public BC_SIGNATURE_LOGIN_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_SIGNATURE_LOGIN_CFG()));
    }

    public BC_SIGNATURE_LOGIN_CFG_BEAN(BC_SIGNATURE_LOGIN_CFG origin) {
        super(origin);
    }

    public boolean iIsOpened() {
        return origin.iIsOpened != 0;
    }

    public void iIsOpened(boolean b) {
        origin.iIsOpened = b ? 1 : 0;
    }
}
