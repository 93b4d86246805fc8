/*
 * Wraps one BC_DINGDONG_ALARM_CFG entry so callers can read its alarm type and read or change its
 * music id and enable flag.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_ALARM_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DINGDONG_ALARM_CFG_BEAN extends StructureBean<BC_DINGDONG_ALARM_CFG> {

    public BC_DINGDONG_ALARM_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_ALARM_CFG()));
    }

    public BC_DINGDONG_ALARM_CFG_BEAN(BC_DINGDONG_ALARM_CFG origin) {
        super(origin);
    }

    public int getMusicId() {
        return origin.musicId;
    }

    public void setMusicId(int musicId) {
        origin.musicId = musicId;
    }

    public long getAlarmType() {
        return origin.type;
    }

    /**
     * Only a stored 1 reads as enabled, and the setter writes 1 or 0. A value set here reads back
     * correctly, but any other non-zero value reads as disabled.
     */
    public boolean getEnable() {
        return origin.enable == 1;
    }

    public void setEnable(boolean enable) {
        origin.enable = enable ? 1 : 0;
    }
}
