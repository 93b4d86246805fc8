/*
 * Wraps a BC_GPS_INFO structure without accessors of its own, and declares state codes 0 to 3 for
 * idle, busy, succeeded and failed.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_GPS_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_GPS_INFO_BEAN extends StructureBean<BC_GPS_INFO> {

    public static int GPS_STATE_IDLE = 0;
    public static int GPS_STATE_BUSY = 1;
    public static int GPS_STATE_SUCCEED = 2;
    public static int GPS_STATE_FAILED = 3;

    public BC_GPS_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_GPS_INFO()));
    }

    public BC_GPS_INFO_BEAN(BC_GPS_INFO origin) {
        super(origin);
    }
}
