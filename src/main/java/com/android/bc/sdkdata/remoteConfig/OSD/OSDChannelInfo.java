/*
 * Declares no fields of its own. Clone returns a shallow copy through Object.clone, or null if
 * cloning is refused.
 */
package com.android.bc.sdkdata.remoteConfig.OSD;

/**
 * 通道OSD信息(时间或通道名), OSDData 各持有一份
 */
public class OSDChannelInfo implements Cloneable {

    @Override
    public Object clone () {
        OSDChannelInfo o = null;
        try {
            o = (OSDChannelInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
