/*
 * Wraps a native device-description record and gives read access to its name, IP, port, UID, MAC,
 * device type, channel count and a song-device value. Only the name can be written back.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.DEVICE_LOCATION_DESC;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class DEVICE_LOCATION_DESC_BEAN extends StructureBean<DEVICE_LOCATION_DESC> {

    public DEVICE_LOCATION_DESC_BEAN() {
        this(CmdDataCaster.zero(new DEVICE_LOCATION_DESC()));
    }

    public DEVICE_LOCATION_DESC_BEAN(DEVICE_LOCATION_DESC device_location_desc) {
        super(device_location_desc);
    }

    public String name() {
        return getString(origin.name);
    }


    public void name(String name) {
        setString(origin.name, name);
    }


    public String ip() {
        return getString(origin.ip);
    }

    public int port() {
        return origin.port;
    }

    public String uid() {
        return getString(origin.uid);
    }

    public String mac() {
        return getString(origin.mac);
    }

    public int eDVRType() {
        return origin.eDVRType;
    }

    public int iChanNum() {
        return origin.iChanNum;
    }

    /**
     * Returns the raw integer rather than a boolean, so callers do their own comparison.
     */
    public int isSongDevice() {
        return origin.isSongDevice;
    }
}
