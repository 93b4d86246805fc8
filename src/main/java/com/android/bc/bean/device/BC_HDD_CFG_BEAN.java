/*
 * Wraps a BC_HDD_CFG struct and exposes its disks as a list of BC_HDD_BEAN wrappers.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_HDD_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_HDD_CFG_BEAN extends StructureBean<BC_HDD_CFG> {

    public BC_HDD_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_HDD_CFG()));
    }

    public BC_HDD_CFG_BEAN(BC_HDD_CFG t) {
        super(t);
    }

    public List<BC_HDD_BEAN> getHddList() {
        List<BC_HDD_BEAN> hddList = new ArrayList<>();
        // Builds a new list on each call from the first iTotal entries of hdd; an iTotal of zero
        // or below yields an empty list.
        for (int i = 0; i < this.origin.iTotal; i++) {
            hddList.add(new BC_HDD_BEAN(this.origin.hdd[i]));
        }
        return hddList;
    }
}
