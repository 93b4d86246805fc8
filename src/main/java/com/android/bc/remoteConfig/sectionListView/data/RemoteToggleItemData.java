/*
 * Holds the values for a toggle row: an optional left image, top and bottom centre text, the
 * on/off state, and the listener for taps on the toggle. Three constructors cover a row with an
 * image, a row without one, and a row with neither an image nor bottom text. The last two store 0
 * as the image and mark it hidden. Nothing here changes mIsSel when the listener fires; only
 * setIsSel does.
 */
package com.android.bc.remoteConfig.sectionListView.data;

import android.view.View.OnClickListener;

/**
 * Remote Toggle Item Data.
 */
public class RemoteToggleItemData extends BaseAdapterItemData
{
    private int mLeftImageRes;
    private String mCenterTopString;
    private String mCenterBottomString;
    private OnClickListener mToggleOnClickListener;
    /**
     * The current toggle state returned by isSel. Every constructor sets it, and setIsSel can
     * change it.
     */
    private boolean mIsSel;
    private boolean mIsLeftImageGone;

    public RemoteToggleItemData(int mLeftImageRes, String mCenterTopString, String mRightText, boolean mIsSel, OnClickListener mToggleOnClickListener)
    {
        super();
        this.mLeftImageRes = mLeftImageRes;
        this.mCenterTopString = mCenterTopString;
        // The argument named mRightText becomes the centre bottom text, as in the second
        // constructor.
        this.mCenterBottomString = mRightText;
        this.mToggleOnClickListener = mToggleOnClickListener;
        this.mIsSel = mIsSel;
        // Only this constructor marks the left image as shown. The other two hide it.
        mIsLeftImageGone = false;
    }

    /**
     * By default hide left image.
     * @param mCenterTopString
     *            Center top text.
     * @param mRightText
     *            Center bottom text.
     * @param mIsSel
     *            Toggle state.
     * @param mToggleOnClickListener
     *            Click listener.
     */
    public RemoteToggleItemData(String mCenterTopString, String mRightText, boolean mIsSel, OnClickListener mToggleOnClickListener)
    {
        super();
        this.mLeftImageRes = 0;
        this.mCenterTopString = mCenterTopString;
        this.mCenterBottomString = mRightText;
        this.mToggleOnClickListener = mToggleOnClickListener;
        this.mIsSel = mIsSel;
        mIsLeftImageGone = true;
    }

    public RemoteToggleItemData(String mCenterTopString, boolean mIsSel, OnClickListener mToggleOnClickListener)
    {
        super();
        this.mLeftImageRes = 0;
        this.mCenterTopString = mCenterTopString;
        // Set to an empty string rather than left null, so getCenterBottomString returns "" for
        // rows built with this constructor.
        this.mCenterBottomString = "";
        this.mToggleOnClickListener = mToggleOnClickListener;
        this.mIsSel = mIsSel;
        mIsLeftImageGone = true;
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
     * Returned exactly as passed or last set, so it may be null.
     */
    public OnClickListener getToggleOnClickListener()
    {
        return mToggleOnClickListener;
    }

    public boolean isLeftImageGone()
    {
        return mIsLeftImageGone;
    }

    public boolean isSel()
    {
        return mIsSel;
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

    public void setIsSel(boolean mIsSel)
    {
        this.mIsSel = mIsSel;
    }

    public void setLeftImageRes(int leftImg)
    {
        this.mLeftImageRes = leftImg;
    }

    public void setToggleOnClickListener(OnClickListener toggleOnClickListener)
    {
        this.mToggleOnClickListener = toggleOnClickListener;
    }
}
