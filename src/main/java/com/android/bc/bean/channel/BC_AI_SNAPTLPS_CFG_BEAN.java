/*
 * Wraps the two switches of BC_AI_SNAPTLPS_CFG, enable and OSD enable. Each setter writes 1 or 0,
 * and each getter is true only for a stored 1.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_AI_SNAPTLPS_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AI_SNAPTLPS_CFG_BEAN extends StructureBean<BC_AI_SNAPTLPS_CFG> {
    public BC_AI_SNAPTLPS_CFG_BEAN() { this(CmdDataCaster.zero(new BC_AI_SNAPTLPS_CFG())); }

    public BC_AI_SNAPTLPS_CFG_BEAN(BC_AI_SNAPTLPS_CFG bc) { super(bc); }

    public boolean getEnable() { return origin.enable == 1; }
    public void setEnable(boolean enable) { origin.enable = enable ? 1 : 0; }

    public boolean getOSDEnable() { return origin.osdEnable == 1; }
    public void setOSDEnable(boolean enable) { origin.osdEnable = enable ? 1 : 0; }
}
