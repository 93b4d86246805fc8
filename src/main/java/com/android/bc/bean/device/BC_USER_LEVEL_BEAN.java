/*
 * Wraps a native user-level structure and exposes its user name and numeric level, so callers can
 * tell normal users from administrators.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_USER_LEVEL;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_USER_LEVEL_BEAN extends StructureBean<BC_USER_LEVEL> {
    public static final int BC_USER_LEVEL_NORMAL_USER = 0;
    public static final int BC_USER_LEVEL_ADMIN = 1;
    public static final int BC_USER_LEVEL_SUPER_ADMIN = 2;

    public BC_USER_LEVEL_BEAN() {
        this(CmdDataCaster.zero(new BC_USER_LEVEL()));
    }

    public BC_USER_LEVEL_BEAN(BC_USER_LEVEL level) {
        super(level);
    }

    public String cUserName() {
        return getString(origin.cUserName);
    }

    public int level() {
        return origin.level;
    }

    /**
     * Any level other than 0 counts as admin. That covers 1 and 2, and also an unlisted value such
     * as 5.
     */
    public boolean isAdmin() {
        return level() != BC_USER_LEVEL_NORMAL_USER;
    }
}
