/*
 * Wraps a BC_IOT_CONTENT struct whose nested smart plug, light and bell structs are each exposed
 * through their own bean type. Getters build a new bean around the nested struct on every call.
 * Setters put the given bean's struct into the matching field.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_CONTENT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_IOT_CONTENT_BEAN extends StructureBean<BC_IOT_CONTENT> {

    public BC_IOT_CONTENT_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_CONTENT()));
    }

    public BC_IOT_CONTENT_BEAN(BC_IOT_CONTENT t) {
        super(t);
    }

    public BC_IOT_SMART_PLUG_CONTENT_BEAN getPlugContent() {
        return new BC_IOT_SMART_PLUG_CONTENT_BEAN(this.origin.smartPlug);
    }

    public void setPlugContent(BC_IOT_SMART_PLUG_CONTENT_BEAN plugContent) {
        // A null bean throws NullPointerException when its origin is read.
        this.origin.smartPlug = plugContent.origin;
    }

    public BC_IOT_LIGHT_CONTENT_BEAN getLightContent() {
        return new BC_IOT_LIGHT_CONTENT_BEAN(this.origin.light);
    }

    public void setLightContent(BC_IOT_LIGHT_CONTENT_BEAN lightContent) {
        this.origin.light = lightContent.origin;
    }

    public BC_IOT_BELL_CONTENT_BEAN getBellContent() {
        return new BC_IOT_BELL_CONTENT_BEAN(this.origin.bell);
    }

    public void setBellContent(BC_IOT_BELL_CONTENT_BEAN bellContent) {
        this.origin.bell = bellContent.origin;
    }
}
