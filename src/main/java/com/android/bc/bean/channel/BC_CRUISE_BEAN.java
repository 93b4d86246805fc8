/*
 * Wraps a _BC_CRUISE structure, exposing its name, a valid flag stored as an int, and a read-only
 * cruising flag. It also declares time and speed bounds and a default speed for callers, but no
 * method here applies them.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna._BC_CRUISE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CRUISE_BEAN extends StructureBean<_BC_CRUISE> {

    public static final int MIN_TIME = 1;
    public static final int MAX_TIME = 300;
    public static final int MIN_SPEED = 1;
    public static final int MAX_SPEED = 64;
    public static final int DEFAULT_SPEED_TO_SET = 6;

    public BC_CRUISE_BEAN() {
        this(CmdDataCaster.zero(new _BC_CRUISE()));
    }

    public BC_CRUISE_BEAN(_BC_CRUISE origin) {
        super(origin);
    }

    public String name() {
        return getString(origin.name);
    }

    public void name(String name) {
        setString(origin.name, name);
    }

    /**
     * Any non-zero stored value counts as valid, while the setter only ever writes 1 or 0.
     */
    public boolean iValid() {
        return origin.iValid != 0;
    }

    public void iValid(boolean iValid) {
        if (iValid) {
            origin.iValid = 1;
        } else {
            origin.iValid = 0;
        }
    }

    /**
     * Unlike iValid, only exactly 1 counts as cruising, so a stored 2 reads as false.
     */
    public boolean iCruising() {
        return origin.iCruising == 1;
    }
}
