/*
 * Wraps a BC_LED_LIGHT_STATE structure and maps its LED state fields to booleans and ints by
 * reading and writing them on origin. Infrared, indicator and doorbell lights each have a boolean
 * view, and the doorbell state also has a raw int view over the same field.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_LED_LIGHT_STATE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_LED_LIGHT_STATE_BEAN extends StructureBean<BC_LED_LIGHT_STATE> {
    public BC_LED_LIGHT_STATE_BEAN() {
        this(CmdDataCaster.zero(new BC_LED_LIGHT_STATE()));
    }

    public BC_LED_LIGHT_STATE_BEAN(BC_LED_LIGHT_STATE origin) {
        super(origin);
    }

    public String validField() {
        return getString(origin.validField);
    }

    public void validField(String validField) {
        setString(origin.validField, validField);
    }

    public boolean getIsInfraredLightOn() {
        // States 0 and 2 both count as infrared on; the setter only writes 0 or 1, so a stored 2
        // becomes 0 after setting it on.
        return (origin.eLEDState == 0) || (origin.eLEDState == 2);
    }

    public void setInfraredLightOn(boolean isInfraredLightOn) {
        origin.eLEDState = isInfraredLightOn ? 0 : 1;
    }

    public boolean getIsIndicatorLightOn() {
        return (origin.eIndicatorLight == 1) ? true : false;
    }

    public void setIndicatorLightOn(boolean isIndicatorLightOn){
        origin.eIndicatorLight = isIndicatorLightOn ? 1 : 0;
    }

    public boolean getIsDoorbellLightOn() {
        // Only state 1 reads as on; the int accessors below share this field, so any other state
        // stored through them reads as off here.
        return origin.eDoorbellLightState == 1;
    }

    public void setDoorbellLightOn(boolean eDoorbellLightState) {
        origin.eDoorbellLightState = eDoorbellLightState ? 1 : 0;
    }

    public int getDoorbellLightState() {
        return origin.eDoorbellLightState;
    }

    public void setDoorbellLightState(int eDoorbellLightState) {
        origin.eDoorbellLightState = eDoorbellLightState;
    }

    public int getIrBrightness() {
        return origin.irLedBrightness;
    }

    public void setIrBrightness(int irLedBrightness) {
        origin.irLedBrightness = irLedBrightness;
    }

    public int getDoorbellAbility() {
        return origin.iDoorbellAbility;
    }
}
