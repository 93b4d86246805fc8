/*
 * Wraps a native chime silent mode config made of a silent alarm types mask, a duration and a
 * remaining time.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CHIME_SILENT_MODE_CFG;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CHIME_SILENT_CFG_BEAN extends StructureBean<BC_CHIME_SILENT_MODE_CFG> {
    public BC_CHIME_SILENT_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_CHIME_SILENT_MODE_CFG()));
    }

    public BC_CHIME_SILENT_CFG_BEAN(BC_CHIME_SILENT_MODE_CFG origin) {
        super(origin);
    }

    public boolean getSilenceEnable() {
        // Silence reads as on only when some alarm type is masked and time remains, so mask 0x3F
        // with 0 remaining reads false.
        return origin.silentAlarmTypes != 0 && origin.iRemainTime > 0;
    }

    /**
     * @return 静音持续时间
     */
    public int getSilenceDuration() {
        return origin.iDuration;
    }

    public void setSilenceDuration(int duration) {
        origin.iDuration = duration;
    }

    /**
     * @return 剩余静音持续时间
     */
    public int getRemainTime() {
        return origin.iRemainTime;
    }

    public void setSilenceEnable(boolean enable) {
        if (enable) {
            BCLog.d("enableAlarmTypes 63");
            // Enabling sets the low six mask bits at once; disabling clears the whole mask.
            origin.silentAlarmTypes = 0x3F;
        } else {
            origin.silentAlarmTypes = 0;
        }
    }
}
