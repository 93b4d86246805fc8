/*
 * Wraps a BC_IOT_BELL_CONTENT struct with plain getters and setters for its valid-field value,
 * state, type, repeat count, duration, volume and audio id. Each accessor reads or writes the
 * matching struct field directly. STATE_OFF and STATE_ON are the state values 0 and 1 used with
 * setState and getState.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_BELL_CONTENT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_IOT_BELL_CONTENT_BEAN extends StructureBean<BC_IOT_BELL_CONTENT> {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public BC_IOT_BELL_CONTENT_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_BELL_CONTENT()));
    }

    public BC_IOT_BELL_CONTENT_BEAN(BC_IOT_BELL_CONTENT t) {
        super(t);
    }

    /**
     * Stored into iValidField as given, with no masking or range check.
     */
    public void setValidFiled(int validFiled) {
        this.origin.iValidField = validFiled;
    }

    public int getValidFiled() {
        return this.origin.iValidField;
    }

    public int getState() {
        return this.origin.iState;
    }

    public void setState(int state) {
        this.origin.iState = state;
    }

    public void setType(int type) {
        this.origin.iType = type;
    }

    public int getType() {
        return this.origin.iType;
    }

    /**
     * Stored as given, with no range check, like the other setters here.
     */
    public void setRepeatCount(int repeatCount) {
        this.origin.iRepeatCount = repeatCount;
    }

    public int getRepeatCount() {
        return this.origin.iRepeatCount;
    }

    public void setDuration(int duration) {
        this.origin.iDuration = duration;
    }

    public int getDuration() {
        return this.origin.iDuration;
    }

    /**
     * The volume is written straight to iVolume without clamping.
     */
    public void setVolume(int volume) {
        this.origin.iVolume = volume;
    }

    public int getVolume() {
        return this.origin.iVolume;
    }

    public void setAudioId(int audioId) {
        this.origin.iAudioId = audioId;
    }

    public int getAudioId() {
        return this.origin.iAudioId;
    }

}
