/*
 * Wraps the native time-lapse config list structure and exposes only its first item as a config
 * bean, with overwrite and file-limit accessors.
 */
package com.android.bc.bean.timelapse;

import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_TIMELAPSE_CFG_LIST_BEAN extends StructureBean<BC_TIMELAPSE_CFG_LIST> {
    public BC_TIMELAPSE_CFG_BEAN config;

    public BC_TIMELAPSE_CFG_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_TIMELAPSE_CFG_LIST()));
    }

    public BC_TIMELAPSE_CFG_LIST_BEAN(BC_TIMELAPSE_CFG_LIST origin) {
        super(origin);

        // Only items[0] is wrapped; any other items are not exposed.
        config = new BC_TIMELAPSE_CFG_BEAN(origin.items[0]);
    }

    public int getMaxPhotoCount(Device device) {
        // A positive device-reported limit wins; otherwise battery devices get 3000 and others
        // 10000.
        if (origin.iMaxFileNum > 0) {
            return origin.iMaxFileNum;
        } else {
            return device.isBatteryDevice() ? 3000 : 10000;
        }
    }

    public boolean iOverwrite() {
        return origin.iOverwrite != 0;
    }

    public void iOverwrite(boolean value) {
        origin.iOverwrite = value ? 1 : 0;
    }

    public int iMaxFileNum() {
        return origin.iMaxFileNum;
    }

    public void setConfig(BC_TIMELAPSE_CFG_BEAN config) {
        // Stores the config's native structure in items[0] and keeps the bean field in step with
        // it.
        origin.items[0] = config.origin;
        this.config = config;
    }
}
