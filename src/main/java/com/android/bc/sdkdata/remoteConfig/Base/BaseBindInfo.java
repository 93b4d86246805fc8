/*
 * Holds one remote device-binding entry: a device UID, a stored device name and a bind status,
 * where only status 1 means bound.
 */
package com.android.bc.sdkdata.remoteConfig.Base;

import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;

import java.io.Serializable;

/**
 * <p>
 * 远程绑定支持通道配置
 * <p>
 */
public class BaseBindInfo implements Serializable {

    /**
     *  0:解绑
     *  1:绑定
     * */
    public static final int UNBIND = 0;
    /**
     * Values of iBindStatus; any value other than BINDING, not only UNBIND, makes getIsBind return
     * false.
     */
    public static final int BINDING = 1;

    /** 绑定设备UID */
    String cUID;
    /** 绑定设备名称 */
    String cDevName;
    /**
     *  0:解绑
     *  1:绑定
     * */
    int    iBindStatus;

    /**
     * 根据设备UID再次拿到设备名称，找不到设备时返回已存的名称。
     */
    public String getcDevName() {
        // Looks the name up live from DeviceManager by UID on each call, so a renamed local device
        // shows its current name; the stored cDevName is used only when no device matches.
        Device device = DeviceManager.getInstance().getDeviceByUID(cUID);
        if(device!=null){
            return  device.getDeviceName();
        }
        return cDevName;
    }

    public void setcDevName(String cDevName) {
        this.cDevName = cDevName;
    }

    public String getcUID() {
        return cUID;
    }

    public void setcUID(String cUID) {
        this.cUID = cUID;
    }

    public int getiBindStatus() {
        return iBindStatus;
    }

    public void setiBindStatus(int iBindStatus) {
        this.iBindStatus = iBindStatus;
    }

    /**
     * 是否已经被绑定
     */
    public boolean getIsBind() {
        return iBindStatus == BINDING;
    }
}
