/*
 * Wraps the native per-channel record-days struct and counts how many of its day entries are used.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_RECORD_FILE_DAYS;
import com.android.bc.jna.BC_RECORD_FILE_DAYS_BY_CHN;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_RECORD_FILE_DAYS_BY_CHN_BEAN extends StructureBean<BC_RECORD_FILE_DAYS_BY_CHN> {
    public BC_RECORD_FILE_DAYS_BY_CHN_BEAN() {
        this(CmdDataCaster.zero(new BC_RECORD_FILE_DAYS_BY_CHN()));
    }

    public BC_RECORD_FILE_DAYS_BY_CHN_BEAN(BC_RECORD_FILE_DAYS_BY_CHN origin) {
        super(origin);
    }

    public int getUseNum() {
        // Scans every item rather than stopping at the first unused one; flags 1, 0, 3 give 2.
        int useNum = 0;
        for (BC_RECORD_FILE_DAYS item : origin.items) {
            if (item.iUsed != 0) {
                useNum += 1;
            }
        }
        return useNum;
    }
}
