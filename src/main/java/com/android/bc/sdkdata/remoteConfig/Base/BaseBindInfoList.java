/*
 * Wraps a list of BaseBindInfo entries together with a total size that is set separately and never
 * derived from the list. Reading the list through getBindInfoList first writes each matching
 * device's current name into its entry. getBindingSize and getBindingList both filter on
 * getIsBind, one counting and one collecting the bound entries.
 */
package com.android.bc.sdkdata.remoteConfig.Base;

import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 带红外通道设备支持远程绑定列表
 * <p>
 */
public class BaseBindInfoList {

    private int iTotalSize;
    private ArrayList<BaseBindInfo> bindInfoList;

    /**
     * Starts with an empty list so the getters work before setBindInfoList is called.
     */
    public BaseBindInfoList() {
        bindInfoList = new ArrayList<>();
    }

    public ArrayList<BaseBindInfo> getBindInfoList() {
        // Mutates the held entries in place, so the returned list, the same object kept here,
        // carries refreshed names; entries whose UID matches no device keep their stored name.
        for(BaseBindInfo baseBindInfo:bindInfoList){
            String szUID = baseBindInfo.getcUID();
            Device device= DeviceManager.getInstance().getDeviceByUID(szUID);
            if(device!=null){
                baseBindInfo.setcDevName(device.getDeviceName());
            }
        }
        return bindInfoList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to it show here; null
     * is allowed and is handled by the two filter methods.
     */
    public void setBindInfoList(ArrayList<BaseBindInfo> baseBindInfoArrayList) {
        this.bindInfoList = baseBindInfoArrayList;
    }

    public int getTotalBindSize() {
        return iTotalSize;
    }

    /**
     * Returns the same value as getTotalBindSize.
     */
    public int getiSize() {
        return iTotalSize;
    }

    public void setTotalBindSize(int totalSize) {
        this.iTotalSize = totalSize;
    }

    /**
     * 获取已绑定状态列表的长度
     */
    public int getBindingSize() {
        // Counts entries with status 1; for a null or empty list the result is 0.
        int bindedSize = 0;
        if (bindInfoList != null) {
            for (BaseBindInfo bindInfo : bindInfoList) {
                if (bindInfo.getIsBind()) {
                    bindedSize += 1;
                }
            }
        }
        return bindedSize;
    }

    /**
     * 获取绑定状态为已绑定的列表
     */
    public List<BaseBindInfo> getBindingList() {
        List<BaseBindInfo> bindingList = new ArrayList<>();
        // A null list yields a new empty list, never null.
        if (bindInfoList == null) {
            return bindingList;
        }
        for (BaseBindInfo bindInfo : bindInfoList) {
            if (bindInfo.getIsBind()) {
                bindingList.add(bindInfo);
            }
        }
        return bindingList;
    }
}
