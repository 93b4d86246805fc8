/*
 * Wraps a native device-ability structure and exposes two flags, battery power and QR code
 * support. Each flag has a boolean getter and a same-named setter over an integer field.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.DEVICE_ABILITY_ABOUT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class DEVICE_ABILITY_ABOUT_BEAN extends StructureBean<DEVICE_ABILITY_ABOUT> {

    public DEVICE_ABILITY_ABOUT_BEAN() {
        this(CmdDataCaster.zero(new DEVICE_ABILITY_ABOUT()));
    }

    public DEVICE_ABILITY_ABOUT_BEAN(DEVICE_ABILITY_ABOUT device_ability_about) {
        super(device_ability_about);
    }

    public boolean isBattery() {
        // Any nonzero value reads as true, while the setter only ever writes 1 or 0.
        return origin.isBattery != 0;
    }

    public void isBattery(boolean isBattery) {
        if (isBattery) {
            origin.isBattery = 1;
        } else {
            origin.isBattery = 0;
        }
    }

    public boolean qrCode() {
        // Uses the same rule as isBattery: nonzero reads true, and the setter writes 1 or 0.
        return origin.qrCode != 0;
    }

    public void qrCode(boolean qrCode) {
        if (qrCode) {
            origin.qrCode = 1;
        } else {
            origin.qrCode = 0;
        }
    }
}
