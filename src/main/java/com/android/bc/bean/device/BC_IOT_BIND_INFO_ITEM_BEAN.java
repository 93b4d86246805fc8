/*
 * Read-only wrapper over a BC_IOT_BIND_INFO_ITEM struct that exposes the bound device's name, UID,
 * type and bind mode. The no-argument constructor gives an empty item, which
 * BC_IOT_BIND_INFO_LIST_BEAN.removeItem uses as padding.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_BIND_INFO_ITEM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_IOT_BIND_INFO_ITEM_BEAN extends StructureBean<BC_IOT_BIND_INFO_ITEM> {

    public BC_IOT_BIND_INFO_ITEM_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_BIND_INFO_ITEM()));
    }

    public BC_IOT_BIND_INFO_ITEM_BEAN(BC_IOT_BIND_INFO_ITEM t) {
        super(t);
    }

    public String getDeviceName() {
        return getString(this.origin.cDevName);
    }

    public String getDeviceUid() {
        return getString(this.origin.cUID);
    }

    public int getDeviceType() {
        return this.origin.eDevType;
    }

    public int getIotBindMode() {
        return this.origin.eBindMode;
    }
}
