/*
 * Read-only wrapper over the native audio configuration. It returns audio type, length per
 * encoder, sample precision, sample rate and sound track as raw ints taken straight from the
 * structure, with no conversion.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_AUDIO_CONFIG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AUDIO_CONFIG_BEAN extends StructureBean<BC_AUDIO_CONFIG> {
    public BC_AUDIO_CONFIG_BEAN() {
        this(CmdDataCaster.zero(new BC_AUDIO_CONFIG()));
    }

    public BC_AUDIO_CONFIG_BEAN(BC_AUDIO_CONFIG bc) {
        super(bc);
    }

    public int getAudioType() { return origin.eAudioType; }


    public int getLengthPerEncoder() { return origin.iLengthPerEncoder; }


    public int getSamplePrecision() { return origin.iSamplePrecision; }


    public int getSampleRate() { return origin.iSampleRate; }


    public int getSoundTrack() { return origin.eSoundTrack; }

}
