/*
 * Wraps a BC_IOT_LIGHT_CONTENT struct with direct getters and setters for valid field, state,
 * duration, type, brightness and flash frequency. STATE_OFF and STATE_ON are the state values 0
 * and 1.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_LIGHT_CONTENT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_IOT_LIGHT_CONTENT_BEAN extends StructureBean<BC_IOT_LIGHT_CONTENT> {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public BC_IOT_LIGHT_CONTENT_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_LIGHT_CONTENT()));
    }

    public BC_IOT_LIGHT_CONTENT_BEAN(BC_IOT_LIGHT_CONTENT t) {
        super(t);
    }

    public void setValidFiled(int filed) {
        this.origin.iValidField = filed;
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

    public int getDuration() {
        return this.origin.iDuration;
    }

    public void setDuration(int duration) {
        this.origin.iDuration = duration;
    }

    public void setType(int type) {
        this.origin.iType = type;
    }

    public int getType() {
        return this.origin.iType;
    }

    public int getBrightness() {
        return this.origin.iBrightness;
    }

    public void setBrightness(int brightness) {
        // Stored as given, with no range check.
        this.origin.iBrightness = brightness;
    }

    public int getFlashFreq() {
        return this.origin.iFlashFreq;
    }

    public void setFlashFreq(int flashFreq) {
        // The frequency is written unchanged to iFlashFreq.
        this.origin.iFlashFreq = flashFreq;
    }
}
