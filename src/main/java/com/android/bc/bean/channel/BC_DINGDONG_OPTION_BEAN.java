/*
 * Wraps a BC_DINGDONG_OPTION structure for reading and editing a chime's name, id, volume and LED
 * state. Every setter writes straight into the wrapped structure, and every getter reads from it.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_OPTION;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DINGDONG_OPTION_BEAN extends StructureBean<BC_DINGDONG_OPTION> {

    public static final int LED_STATE_OFF = 0;
    public static final int LED_STATE_ON = 1;


    public BC_DINGDONG_OPTION_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_OPTION()));
    }

    public BC_DINGDONG_OPTION_BEAN(BC_DINGDONG_OPTION origin) {
        super(origin);
    }

    public void setName(String name) {
        setString(origin.name, name);
    }

    public String getName() {
        return getString(origin.name);
    }

    /**
     * Writes into the existing nested identifier rather than replacing it, unlike
     * BC_DINGDONG_MANUAL_RING_BEAN.setDingDongId.
     */
    public void setIdentifier(int identifier) {
        origin.identifier.dingDongId = identifier;
    }

    public int getIdentifier() {
        return origin.identifier.dingDongId;
    }

    /**
     * Sets only the current volume and stores it as given. Callers keep it between getMinVolume
     * and getMaxVolume themselves.
     */
    public void setVolume(int volumeValue) {
        origin.volume.iCur = volumeValue;
    }

    public int getMinVolume() {
        return origin.volume.iMin;
    }

    public int getVolume() {
        return origin.volume.iCur;
    }

    public int getMaxVolume() {
        return origin.volume.iMax;
    }

    /**
     * Maps true to LED_STATE_ON (1) and false to LED_STATE_OFF (0). getLedState treats only 1 as
     * on, so any other stored value reads as off.
     */
    public void setLedState(boolean state) {
        origin.ledState = state ? LED_STATE_ON : LED_STATE_OFF;
    }

    public boolean getLedState() {
        return origin.ledState == LED_STATE_ON;
    }
}
