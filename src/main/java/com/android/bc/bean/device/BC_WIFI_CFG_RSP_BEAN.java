/*
 * Wraps a native Wi-Fi configuration response that holds an array of per-entry result codes, and
 * counts how many of them report failure.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_WIFI_CFG_RSP;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_WIFI_CFG_RSP_BEAN extends StructureBean<BC_WIFI_CFG_RSP> {

    /**
     * Result codes stored in each iRspCode slot.
     */
    public static final int SYNC_NONE = 0;
    public static final int SYNC_SUCCESS = 1;
    public static final int SYNC_FAILED = 2;

    public BC_WIFI_CFG_RSP_BEAN() {
        this(CmdDataCaster.zero(new BC_WIFI_CFG_RSP()));
    }


    public BC_WIFI_CFG_RSP_BEAN(BC_WIFI_CFG_RSP bc_wifi_cfg_rsp) {
        super(bc_wifi_cfg_rsp);
    }

    /**
     * Walks the whole array rather than a counted prefix, so a trailing slot counts only if it
     * holds 2. Example: codes [1, 2, 0, 2] give 2.
     */
    public int getFailedNum() {
        int failedNum = 0;
        for (int state : origin.iRspCode) {
            if (state == SYNC_FAILED) {
                failedNum++;
            }
        }
        return failedNum;
    }
}
