/*
 * Turns a native scan result into a list of per-device info wrappers.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SCAN_DINGDONG_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_SCAN_DINGDONG_LIST_BEAN extends StructureBean<BC_SCAN_DINGDONG_LIST> {

    public BC_SCAN_DINGDONG_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_SCAN_DINGDONG_LIST()));
    }

    public BC_SCAN_DINGDONG_LIST_BEAN(BC_SCAN_DINGDONG_LIST origin) {
        super(origin);
    }

    /**
     * Builds a fresh list on every call from the first size entries. The loop stops at the array
     * length, so a size of 5 with a 4-slot array gives 4 items, and a zero or negative size gives
     * an empty list.
     */
    public ArrayList<BC_DINGDONG_INFO_BEAN> getList() {
        ArrayList<BC_DINGDONG_INFO_BEAN> list = new ArrayList<>();
        for (int i = 0; i < origin.size; i++) {
            if (i >= origin.dingDong.length) {
                break;
            }
            list.add(new BC_DINGDONG_INFO_BEAN(origin.dingDong[i]));
        }
        return list;
    }
}
