/*
 * Holds per-channel status flags (index, changed, camera lost, extended-stream support) and can
 * copy itself with clone.
 */
package com.bralerex.devices.bean.sdk.device;

public class ChannelContentInfo implements Cloneable {
    private int mChannelIndex = 0;
    /**
     * These fields are boxed Boolean while the getters return primitive boolean, so storing null
     * through a setter makes the matching getter throw NullPointerException on unboxing.
     */
    private Boolean mIsChange = false;
    private Boolean mIsCameraLost = false;
    private Boolean mIsSupportExtendStream = false;
    private String TAG = "ChannelContentInfo";

    public ChannelContentInfo() {
    }

    /**
     * Object.clone copies the field values; the Boolean and String fields point to immutable
     * objects, so a later setter call on either copy does not affect the other. Returns null if
     * the copy throws.
     */
    @Override
    public Object clone() {
        ChannelContentInfo info;
        try {
            //浅复制 只处理基本属性
            info = (ChannelContentInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    public boolean getIsCameraLost() {
        return mIsCameraLost;
    }

    public boolean getIsChange() {
        return mIsChange;
    }

    public boolean getIsSupportExtendStream() {
        return mIsSupportExtendStream;
    }

    public int getChannelIndex() {
        return mChannelIndex;
    }


    public void setChannelIndex(int channelIndex) {
        this.mChannelIndex = channelIndex;
    }


    public void setIsCameraLost(Boolean isCameraLost) {
        this.mIsCameraLost = isCameraLost;
    }


    public void setIsChange(Boolean isChange) {
        this.mIsChange = isChange;
    }


    public void setIsSupportExtendStream(Boolean isSupportExtendStream) {
        this.mIsSupportExtendStream = isSupportExtendStream;
    }
}
