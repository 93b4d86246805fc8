/*
 * Holds per-channel flags: the channel index, a change flag, a camera-lost flag and
 * extended-stream support, which default to 0 and false. clone gives a field-by-field copy, and
 * since the fields are an int and immutable Boolean values, the copy can be changed without
 * affecting the source.
 */
package com.android.bc.sdkdata.device;

/**
 *  The object of channel content.
 */
public class ChannelContentInfo implements Cloneable {
    private String TAG = "ChannelContentInfo";
    private int mChannelIndex;
    private Boolean mIsChange;
    private Boolean mIsCameraLost;
    private Boolean mIsSupportExtendStream;

    public ChannelContentInfo() 
    {
        mChannelIndex = 0;
        mIsChange = false;
        mIsCameraLost = false;
        mIsSupportExtendStream = false;
    }

    /**
     * Returns null only if Object.clone throws; the class implements Cloneable, so the normal path
     * returns the copy.
     */
    public Object clone() {
        ChannelContentInfo o = null;
        try {
            o = (ChannelContentInfo)super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
    
    public int getChannelIndex() {
        return mChannelIndex;
    }
    
    public void setChannelIndex(final int mChannelIndex) {
        this.mChannelIndex = mChannelIndex;
    }
    
    public boolean getIsCameraLost() {
        return mIsCameraLost;
    }
    
    /**
     * The setters take a Boolean, but the getters unbox to boolean, so a null passed here makes
     * the matching getter throw NullPointerException.
     */
    public void setIsCameraLost(final Boolean mIsCameraLost) {
        this.mIsCameraLost = mIsCameraLost;
    }
    
    public boolean getIsChange() {
        return mIsChange;
    }
    
    public void setIsChange(final Boolean mIsChange) {
        this.mIsChange = mIsChange;
    }
    
    public boolean getIsSupportExtendStream() {
        return mIsSupportExtendStream;
    }
    
    public void setIsSupportExtendStream(final Boolean mIsSupportExtendStream) {
        this.mIsSupportExtendStream = mIsSupportExtendStream;
    }

}
