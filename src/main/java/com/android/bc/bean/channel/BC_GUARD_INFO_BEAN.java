/*
 * Wraps a BC_GUARD_INFO structure in accessor pairs named after its fields: a no-argument method
 * reads a field and a one-argument overload writes the same field.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_GUARD_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_GUARD_INFO_BEAN extends StructureBean<BC_GUARD_INFO> {

    public BC_GUARD_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_GUARD_INFO()));
    }

    public BC_GUARD_INFO_BEAN(BC_GUARD_INFO origin) {
        super(origin);
    }

    /**
     * Nonzero counts as true; the overload below writes 1 or 0, as the iValid pair does.
     */
    public boolean iEnable() {
        return origin.iEnable != 0;
    }

    public void iEnable(boolean iEnable) {
        if (iEnable) {
            origin.iEnable = 1;
        } else {
            origin.iEnable = 0;
        }
    }

    public boolean iValid() {
        return origin.iValid != 0;
    }

    public void iValid(boolean iValid) {
        origin.iValid = (iValid ? 1:0);
    }

    public int iTimeout() {
        return origin.iTimeout;
    }

    public void iTimeout(int iTimeout) {
        origin.iTimeout = iTimeout;
    }

    public int eAction() {
        return origin.eAction;
    }

    public void eAction(int eAction) {
        origin.eAction = eAction;
    }

    /**
     * The text passes through StructureBean's getString and setString on the cImageName buffer
     * rather than through a direct field assignment.
     */
    public String imageName() {
        return getString(origin.cImageName);
    }

    public void imageName(String imageName) {
        setString(origin.cImageName, imageName);
    }
}
