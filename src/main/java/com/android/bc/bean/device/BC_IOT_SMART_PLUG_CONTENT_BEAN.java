/*
 * Wraps a BC_IOT_SMART_PLUG_CONTENT struct, giving direct access to its state and duration and a
 * setter for its valid-field value. STATE_OFF (0) and STATE_ON (1) are the state values used by
 * setState and getState.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_SMART_PLUG_CONTENT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_IOT_SMART_PLUG_CONTENT_BEAN extends StructureBean<BC_IOT_SMART_PLUG_CONTENT> {

    public final static int STATE_OFF = 0;
    public final static int STATE_ON = 1;

    public BC_IOT_SMART_PLUG_CONTENT_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_SMART_PLUG_CONTENT()));
    }

    public BC_IOT_SMART_PLUG_CONTENT_BEAN(BC_IOT_SMART_PLUG_CONTENT t) {
        super(t);
    }

    public void setValidFiled(int filed) {
        // Unlike the light and bell beans, this bean has no matching getter.
        this.origin.iValidField = filed;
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
}
