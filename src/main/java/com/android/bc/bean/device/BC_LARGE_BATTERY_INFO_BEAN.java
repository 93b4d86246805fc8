/*
 * Wraps a BC_LARGE_BATTERY_INFO struct, exposing its version and address as strings and deriving
 * from the address whether the battery has ever been paired.
 */
package com.android.bc.bean.device;

import android.text.TextUtils;

import com.android.bc.jna.BC_LARGE_BATTERY_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_LARGE_BATTERY_INFO_BEAN extends StructureBean<BC_LARGE_BATTERY_INFO> {

    public BC_LARGE_BATTERY_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_LARGE_BATTERY_INFO()));
    }

    public BC_LARGE_BATTERY_INFO_BEAN(BC_LARGE_BATTERY_INFO t) {
        super(t);
    }

    public String getVersion() {
        return getString(this.origin.version);
    }

    public void setVersion(String version) {
        setString(this.origin.version, version);
    }

    public String getAddress() {
        return getString(this.origin.address);
    }

    public void setAddress(String address) {
        setString(this.origin.address, address);
    }

    public boolean isNeverPaired() {
        // Reads the address afresh through getString on each call.
        String address = getAddress();
        // True for a null or empty address or for exactly "00000000"; any other value, such as
        // "00000001", counts as paired. TextUtils.isEmpty catches null before equals runs.
        return TextUtils.isEmpty(address) || address.equals("00000000");
    }
}
