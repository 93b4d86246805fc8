/*
 * Scans the entries of a BC_DINGDONG_UPGRADE_STAT_LIST structure to tell whether any qualifying
 * device has upgrade state 2.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_ITEM;
import com.android.bc.jna.BC_DINGDONG_UPGRADE_STAT_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DINGDONG_UPGRADE_STAT_LIST_BEAN extends StructureBean<BC_DINGDONG_UPGRADE_STAT_LIST> {

    public BC_DINGDONG_UPGRADE_STAT_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_UPGRADE_STAT_LIST()));
    }

    public BC_DINGDONG_UPGRADE_STAT_LIST_BEAN(BC_DINGDONG_UPGRADE_STAT_LIST origin) {
        super(origin);
    }

    /**
     * Walks at most size entries, never past the array end, and stops at the first match. For
     * example, state 2 with type 5 and id 0 is skipped, while state 2 with type 4 returns true. An
     * empty list returns false.
     */
    public boolean existUpgradingExtendDevice() {
        boolean extendCamUpgradingExists = false;
        for (int i = 0; i < origin.size && i < origin.dingdong.length; i++) {
            BC_DINGDONG_ITEM item = origin.dingdong[i];
            // device type 4 counts always, type 5 only with a non-zero id
            if (item.upgrade_stat == 2 && (item.eDeviceType == 4
                    || (item.eDeviceType == 5 && item.id != 0))) {
                extendCamUpgradingExists = true;
                break;
            }
        }
        return extendCamUpgradingExists;
    }
}
