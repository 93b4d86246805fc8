/*
 * Wraps a BC_DINGDONG_CTRL structure with only constructors. The three constants name control
 * codes for exiting pairing, entering pairing and clearing chime configuration, but nothing here
 * writes them into the structure.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_DINGDONG_CTRL;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_DINGDONG_CTRL_BEAN extends StructureBean<BC_DINGDONG_CTRL> {

    public static final int EXIT_PAIRING_MODE = 0;
    public static final int ENTER_PAIRING_MODE = 1;
    public static final int CLEAR_DING_DONG_CONFIG = 2;

    public BC_DINGDONG_CTRL_BEAN() {
        this(CmdDataCaster.zero(new BC_DINGDONG_CTRL()));
    }

    public BC_DINGDONG_CTRL_BEAN(BC_DINGDONG_CTRL origin) {
        super(origin);
    }
}
