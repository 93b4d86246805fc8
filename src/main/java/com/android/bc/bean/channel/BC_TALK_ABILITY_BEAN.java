/*
 * Reads a device's talk capability: the count of audio configs, the first config, and whether any
 * listed audio stream mode is 2, which the code logs as talk v2. getAudioStreamMode turns that
 * check into 2 or 0. On Android below P the check returns false without looking at the modes.
 */
package com.android.bc.bean.channel;

import android.os.Build;

import com.android.bc.jna.BC_TALK_ABILITY;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_TALK_ABILITY_BEAN extends StructureBean<BC_TALK_ABILITY> {
    public BC_TALK_ABILITY_BEAN() {
        this(CmdDataCaster.zero(new BC_TALK_ABILITY()));
    }

    public BC_TALK_ABILITY_BEAN(BC_TALK_ABILITY origin) {
        super(origin);
    }


    public int getConfigSize() {
        return origin.audioConfigs.iSize;
    }

    public BC_AUDIO_CONFIG_BEAN getConfig() {
        // Always wraps slot 0, whatever the config count is.
        return new BC_AUDIO_CONFIG_BEAN(origin.audioConfigs.configs[0]);
    }

    public boolean isSupportMixAudioStream() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            BCLog.d("TALK", "Build.VERSION.SDK_INT < Build.VERSION_CODES.P --- Use talk v1");
            return false;
        }
        boolean isSupportAudioStream = false;
        // Scans only the first iSize entries of modes and stops at the first 2. For example, modes
        // {1, 2} with iSize 2 gives true, but with iSize 1 gives false.
        for (int i = 0; i < origin.audioStreams.iSize; i++) {
            if (origin.audioStreams.modes[i] == 2) { // 2: talk v2, multi-stream
                isSupportAudioStream = true;
                break;
            }
        }
        if (isSupportAudioStream) {
            BCLog.d("TALK", "support audio talk v2 use audio talk v2");
            return true;
        } else {
            BCLog.d("TALK", "not support audio talk v2 use audio talk v1 --- " + origin.audioStreams.iSize);
            return false;
        }
    }

    public int getAudioStreamMode() {
        // Mode 0 is used unless the mix-stream check passes, and that check logs on every call.
        int audioStreamMode = 0;
        if (isSupportMixAudioStream()) {
            audioStreamMode = 2;
        }
        return audioStreamMode;
    }
}
