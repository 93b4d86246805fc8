/*
 * Wraps a BC_SCAN_AP structure and hands out BC_UDID_BEAN wrappers over the entries of its
 * udidList, either one by index or all at once as a list.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SCAN_AP;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_SCAN_AP_BEAN extends StructureBean<BC_SCAN_AP> {

    public BC_SCAN_AP_BEAN() {
        this(CmdDataCaster.zero(new BC_SCAN_AP()));
    }

    public BC_SCAN_AP_BEAN(BC_SCAN_AP origin) {
        super(origin);
    }

    public BC_UDID_BEAN getUDID(int index) {
        // An index below zero or at or beyond the reported size gives null instead of throwing.
        if (index < 0 || index >= origin.udidList.size) return null;
        return new BC_UDID_BEAN(origin.udidList.udids[index]);
    }

    public ArrayList<BC_UDID_BEAN> getUDIDList() {
        ArrayList<BC_UDID_BEAN> list = new ArrayList<>();
        // The loop runs to the smaller of the reported size and the array length, so a size of 0
        // gives an empty list.
        for (int i = 0; i < Math.min(origin.udidList.size, origin.udidList.udids.length); i++) {
            list.add(new BC_UDID_BEAN(origin.udidList.udids[i]));
        }
        return list;
    }
}
