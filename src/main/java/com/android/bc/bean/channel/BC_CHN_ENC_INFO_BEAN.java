/*
 * Wraps a native channel encode info structure and builds one encode config bean each for its
 * main, sub and extend streams. The audio methods read and write those three beans together, and
 * the remaining methods read the structure's restart flag and stream types.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CHN_ENC_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CHN_ENC_INFO_BEAN extends StructureBean<BC_CHN_ENC_INFO> {

    public BC_ENC_CFG_BEAN mainStream;
    public BC_ENC_CFG_BEAN subStream;
    public BC_ENC_CFG_BEAN extendStream;

    public BC_CHN_ENC_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_CHN_ENC_INFO()));
    }

    public BC_CHN_ENC_INFO_BEAN(BC_CHN_ENC_INFO origin) {
        super(origin);
        // The beans wrap the nested structures, so changes made through them land in this
        // structure.
        mainStream = new BC_ENC_CFG_BEAN(origin.mainstream);
        subStream = new BC_ENC_CFG_BEAN(origin.substream);
        extendStream = new BC_ENC_CFG_BEAN(origin.extendstream);
    }

    public boolean getIsAudioOn(boolean isEnablePlayExtendStream) {
        // Audio reads as on if the main or sub stream has it. The extend stream counts only when
        // the caller passes true, so audio set on the extend stream alone with false yields false.
        boolean is = this.mainStream.origin.bAudio != 0 || (isEnablePlayExtendStream && this.extendStream.origin.bAudio != 0) || this.subStream.origin.bAudio != 0;

        return is;
    }

    public void setIsAudioOn(boolean isAudioOn) {
        // Writes the same byte to all three streams, including the extend stream, whatever the
        // caller's playback setting is.
        this.mainStream.origin.bAudio = (byte) (isAudioOn ? 1 : 0);
        this.extendStream.origin.bAudio = (byte) (isAudioOn ? 1 : 0);
        this.subStream.origin.bAudio = (byte) (isAudioOn ? 1 : 0);
    }

    public boolean isRestartWhenChange() {
        // Only exactly 1 means restart.
        return origin.bRestartWhenResChanged == 1;
    }

    public long lStreamTypes() {
        return origin.lStreamTypes.longValue();
    }

    public void lStreamTypes(long lStreamTypes) {
        origin.lStreamTypes.setValue(lStreamTypes);
    }

    @Override
    public String toString() {
        return "BC_CHN_ENC_INFO_BEAN{" +
                "  \nmainStream=" + mainStream +
                ", \nsubStream=" + subStream +
                ", \nextendStream=" + extendStream +
                "\n}";
    }
}
