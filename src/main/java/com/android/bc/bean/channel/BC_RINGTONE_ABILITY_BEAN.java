/*
 * Wraps the native ringtone ability structure and exposes its first audio configuration.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_RINGTONE_ABILITY;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_RINGTONE_ABILITY_BEAN extends StructureBean<BC_RINGTONE_ABILITY> {
    public BC_RINGTONE_ABILITY_BEAN() {
        this(CmdDataCaster.zero(new BC_RINGTONE_ABILITY()));
    }

    public BC_RINGTONE_ABILITY_BEAN(BC_RINGTONE_ABILITY origin) {
        super(origin);
    }

    public BC_AUDIO_CONFIG_BEAN getAudioCfg() {
        // Only configs[0] is read; any further entries are not exposed by this wrapper.
        return new BC_AUDIO_CONFIG_BEAN(origin.audioConfigs.configs[0]);
    }
}
