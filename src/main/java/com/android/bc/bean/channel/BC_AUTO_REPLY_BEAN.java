/*
 * Wraps a native auto-reply setting that holds an enable flag, a timeout and an audio id, with
 * plain getters and setters over the wrapped structure.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_AUTO_REPLY;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AUTO_REPLY_BEAN extends StructureBean<BC_AUTO_REPLY> {

    /**
     * Preset values for setTimeout; nothing in this class limits setTimeout to these values.
     */
    public static final int WAIT_TIME_0 = 0, //马上
            WAIT_TIME_2 = 2, WAIT_TIME_5 = 5, WAIT_TIME_10 = 10, WAIT_TIME_15 = 15, WAIT_TIME_20 = 20;

    public BC_AUTO_REPLY_BEAN() {
        this(CmdDataCaster.zero(new BC_AUTO_REPLY()));
    }

    public BC_AUTO_REPLY_BEAN(BC_AUTO_REPLY origin) {
        super(origin);

    }

    public void setEnable(boolean enable) {
        origin.iEnable = enable ? 1 : 0;
    }

    public boolean getEnable() {
        // Only exactly 1 counts as enabled, so any other nonzero value reads as false.
        return origin.iEnable == 1;
    }

    public void setTimeout(int timeout) {
        origin.iTimeout = timeout;
    }

    public int getTimeout() {
        return origin.iTimeout;
    }

    public void setAudioId(int audio) {

        origin.iAudioId = audio;
    }

    public int getAudioId() {
        return origin.iAudioId;
    }

}
