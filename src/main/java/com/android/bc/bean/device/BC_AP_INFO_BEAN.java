/*
 * Exposes one access point's SSID, key, hidden flag, Wi-Fi switch, band type, country code and
 * channel from a BC_AP_INFO. Flags are stored as 0 or 1.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_AP_INFO;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AP_INFO_BEAN extends StructureBean<BC_AP_INFO> {

    public BC_AP_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_AP_INFO()));
    }

    public BC_AP_INFO_BEAN(BC_AP_INFO origin) {
        super(origin);
    }

    public String getSsid() {
        return getString(origin.ssid);
    }

    public void setSsid(String ssid) {
        setString(origin.ssid, ssid);
    }

    public String getKey() {
        return getString(origin.key);
    }

    public void setKey(String key) {
        setString(origin.key, key);
    }

    public boolean isHide() {
        // Only 1 reads as hidden.
        return origin.hideSsid == 1;
    }

    public void setHide(boolean hide) {
        origin.hideSsid = hide ? 1 : 0;
    }

    public int getType() {
        return origin.type;
    }

    public String getCountryCode() {
        return getString(origin.countryCode);
    }

    public boolean enableWifi() {
        // Only 1 reads as enabled, and the setter below writes 1 or 0.
        return origin.enableWifi == 1;
    }

    public void enableWifi(boolean enable) {
        origin.enableWifi = enable ? 1 : 0;
    }

    public String channelName() {
        // Channel 0 shows the localized "auto" string, and any other channel shows its number, for
        // example 36 gives "36".
        return origin.channel == 0 ? Utility.getResString(R.string.common_view_auto) : ("" + origin.channel);
    }

    public void channel(int channel) {
        origin.channel = channel;
    }

    public int channel() {
        return origin.channel;
    }
}
