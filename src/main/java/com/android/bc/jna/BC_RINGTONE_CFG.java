/*
 * JNA mirror of a native struct of fifteen 32-bit int settings for a channel: timeout, selection,
 * several volume levels, pause controls, an audio file id and a linkage-control flag. There is no
 * value constructor. Callers either set the fields directly or lay the structure over native
 * memory through the Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RINGTONE_CFG extends Structure {
    public int iChannel;
    public int iTimeout;
    public int iRingtoneSelect;
    public int iVolume;
    public int iPreAlarm;
    public int iPauseAlarm;
    public int iPauseType;
    public int iPauseStartTime;
    public int iPauseTime;
    public int iAudioFileId;
    public int iLinkageCtrlEnable;
    public int visitorLoudspeaker;
    public int talkAndReplyVolume;
    public int visitorVolume;
    public int nonAlarmVolume;

    public BC_RINGTONE_CFG() {
    }

    /**
     * Every field is a 4-byte int, so a field's position in this list fixes its offset. For
     * example, iChannel is at 0, iVolume at 12 and nonAlarmVolume at 56, which makes the struct 60
     * bytes with no padding.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel",
                "iTimeout",
                "iRingtoneSelect",
                "iVolume",
                "iPreAlarm",
                "iPauseAlarm",
                "iPauseType",
                "iPauseStartTime",
                "iPauseTime",
                "iAudioFileId",
                "iLinkageCtrlEnable",
                "visitorLoudspeaker",
                "talkAndReplyVolume",
                "visitorVolume",
                "nonAlarmVolume");
    }

    public BC_RINGTONE_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_RINGTONE_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_RINGTONE_CFG implements Structure.ByValue {
    }
}
