/*
 * Wraps the native AI denoise configuration, writing enable as 1 or 0 and passing level through
 * unchanged. isEnable is true only for a stored 1, so other non-zero values read as off.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_AI_DENOISE_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AI_DENOISE_CFG_BEAN extends StructureBean<BC_AI_DENOISE_CFG> {
    public BC_AI_DENOISE_CFG_BEAN() { this(CmdDataCaster.zero(new BC_AI_DENOISE_CFG())); }

    public BC_AI_DENOISE_CFG_BEAN(BC_AI_DENOISE_CFG bc) { super(bc); }

    public boolean isEnable() { return origin.enable == 1; }
    public void setEnable(boolean value) { origin.enable = value ? 1 : 0; }

    public int getLevel() { return origin.level; }
    public void setLevel(int value) { origin.level = value; }
}
