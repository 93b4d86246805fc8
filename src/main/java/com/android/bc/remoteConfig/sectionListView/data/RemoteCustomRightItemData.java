/*
 * Stores the same row values as RemoteCustomRightHasSubItemData, with the same constructor and
 * accessors: a left image resource, top and bottom centre text, a right image resource, a flag for
 * hiding the left image, and a click listener. Every value can be replaced after construction
 * through its setter.
 */
package com.android.bc.remoteConfig.sectionListView.data;

import android.view.View.OnClickListener;

/**
 * Remote Custom Right Item Data.
 */
public class RemoteCustomRightItemData extends BaseAdapterItemData
{
    private int mLeftImageRes;
    private String mCenterTopString;
    /**
     * Filled from the constructor argument named mRightText, so the text passed as the right text
     * ends up as the centre bottom line.
     */
    private String mCenterBottomString;
    private OnClickListener mOnItemClickListener;
    private int mRightImageRes;
    private boolean mIsLeftImageGone;

    public RemoteCustomRightItemData(int mLeftImageRes, String mCenterTopString, String mRightText, int mRightImageRes, OnClickListener mOnItemClickListener)
    {
        super();
        this.mLeftImageRes = mLeftImageRes;
        this.mCenterTopString = mCenterTopString;
        this.mCenterBottomString = mRightText;
        this.mOnItemClickListener = mOnItemClickListener;
        this.mRightImageRes = mRightImageRes;
        // The left image is visible by default, and only setIsLeftImageGone changes this flag.
        mIsLeftImageGone = false;
    }

    public String getCenterBottomString()
    {
        return mCenterBottomString;
    }

    public String getCenterTopString()
    {
        return mCenterTopString;
    }

    public int getLeftImageRes()
    {
        return mLeftImageRes;
    }

    /**
     * Returns the listener exactly as it was passed or last set, including null.
     */
    public OnClickListener getOnItemClickListener()
    {
        return mOnItemClickListener;
    }

    public int getRightImageRes()
    {
        return mRightImageRes;
    }

    public boolean isLeftImageGone()
    {
        return mIsLeftImageGone;
    }

    public void setCenterBottomString(String rightText)
    {
        this.mCenterBottomString = rightText;
    }

    public void setCenterTopString(String center)
    {
        this.mCenterTopString = center;
    }

    public void setIsLeftImageGone(boolean mIsLeftImageGone)
    {
        this.mIsLeftImageGone = mIsLeftImageGone;
    }

    public void setLeftImageRes(int leftImg)
    {
        this.mLeftImageRes = leftImg;
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setRightImageRes(int rightIcon)
    {
        this.mRightImageRes = rightIcon;
    }
}
