/*
 * Reads a BC_AP_CFG holding up to size access-point entries plus advanced Wi-Fi data. Type lookups
 * pick one entry out of the array and wrap it, ability checks test bits of iSupportWifiAbility,
 * and the channel-list methods copy the per-band channel arrays into Java lists.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_AP_CFG;
import com.android.bc.jna.BC_AP_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_AP_CFG_BEAN extends StructureBean<BC_AP_CFG> {

    public BC_AP_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_AP_CFG()));
    }

    public BC_AP_CFG_BEAN(BC_AP_CFG origin) {
        super(origin);
    }

    public BC_AP_INFO[] getApInfo() {
        // Returns the structure's own array, so changes to its elements change the wrapped
        // configuration.
        return origin.ap;
    }

    public int getSize() {
        return origin.size;
    }

    // type 2: 5 GHz access point
    public BC_AP_INFO_BEAN get5gApInfo() {
        return getApInfoByType(2);
    }

    // type 1: 2.4 GHz access point
    public BC_AP_INFO_BEAN get24gApInfo() {
        return getApInfoByType(1);
    }

    public boolean isSupportWifiEnable() {
        // Bit 0 of iSupportWifiAbility.
        return (origin.advance.iSupportWifiAbility & 1) != 0;
    }

    public boolean isSupportWifiChannelList() {
        // Bit 1, shifted down and masked.
        return ((origin.advance.iSupportWifiAbility >> 1) & 1) != 0;
    }

    /**
     * Scans only the first size entries and stops with null at the array end. It wraps the first
     * entry whose type matches, and returns null when none matches.
     */
    public BC_AP_INFO_BEAN getApInfoByType(int type) {
        for (int i = 0; i < origin.size; i++) {
            if (i >= origin.ap.length) {
                return null;
            }
            BC_AP_INFO bc_ap_info = origin.ap[i];
            if (type == bc_ap_info.type) {
                return new BC_AP_INFO_BEAN(bc_ap_info);
            }
        }
        return null;
    }

    public List<Integer> get24GChannelList() {
        ArrayList<Integer> list = new ArrayList<>();
        // Copies the first size channel values, widening each to int.
        for (int i = 0; i < origin.advance.wifi2D4GList.size; i++) {
            list.add((int) origin.advance.wifi2D4GList.channel[i]);
        }
        return list;
    }

    public List<Integer> get5GChannelList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < origin.advance.wifi5GList.size; i++) {
            list.add((int) origin.advance.wifi5GList.channel[i]);
        }
        return list;
    }
}
