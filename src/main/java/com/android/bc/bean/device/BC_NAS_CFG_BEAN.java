/*
 * Wraps a BC_NAS_CFG structure, exposing the stream setting as read-write and the stream ability
 * as read-only, plus per-bit checks.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_NAS_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_NAS_CFG_BEAN extends StructureBean<BC_NAS_CFG> {

    public BC_NAS_CFG_BEAN(){this(CmdDataCaster.zero(new BC_NAS_CFG()));}

    public BC_NAS_CFG_BEAN(BC_NAS_CFG origin) {
        super(origin);
    }


    public int iStreamCfg(){ return origin.iStreamCfg; }

    public void iStreamCfg(int iStreamCfg){ origin.iStreamCfg = iStreamCfg; }


    public int iStreamAbility(){ return origin.iStreamAbility; }


    /**
     * Bit 0 marks main, bit 1 sub and bit 2 ext. For example, an ability of 5 (binary 101)
     * supports main and ext but not sub.
     */
    public boolean isSupportMain() { return (origin.iStreamAbility & 1) > 0; }

    public boolean isSupportSub() { return (origin.iStreamAbility & 2) > 0; }

    public boolean isSupportExt() { return (origin.iStreamAbility & 4) > 0; }

}
