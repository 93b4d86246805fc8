/*
 * Holds the values for a list row that opens a sub-page: an optional left image, a top and a
 * bottom text on the left, a text on the right, and the listener that opens the sub-page. The two
 * constructors differ only in the left image. The first takes a resource and marks the image
 * shown. The second stores 0 and marks the image hidden. Left padding is a separate flag that only
 * setLeftPadding changes.
 */
package com.android.bc.remoteConfig.sectionListView.data;

import android.view.View.OnClickListener;

/**
 * Remote Has Sub Item Data.
 */
public class RemoteHasSubItemData extends BaseAdapterItemData
{
    private int mLeftImageRes;
    private String mLeftTopString;
    private String mLeftBottomString;
    private String mRightText;
    private OnClickListener mGoSubOnClickListener;
    private boolean mIsLeftImageGone;
    /**
     * No constructor sets this, so it stays false until setLeftPadding(true) is called.
     */
    private boolean mLeftPadding;

    public RemoteHasSubItemData(int leftImg, String leftTopString, String leftBottomString, String rightText, OnClickListener goSubOnClickListener)
    {
        super();
        this.mLeftImageRes = leftImg;
        this.mLeftTopString = leftTopString;
        this.mLeftBottomString = leftBottomString;
        this.mGoSubOnClickListener = goSubOnClickListener;
        this.mRightText = rightText;
        // This constructor marks the image as shown, and leftImg is stored as given.
        mIsLeftImageGone = false;
    }

    /**
     * By default hide left image.
     * @param leftTopString
     *            Left top text.
     * @param leftBottomString
     *            Left bottom text.
     * @param rightText
     *            Right text.
     * @param goSubOnClickListener
     *            Click listener.
     */
    public RemoteHasSubItemData(String leftTopString, String leftBottomString, String rightText, OnClickListener goSubOnClickListener)
    {
        super();
        // 0 is stored because no image is given. It is paired with the hidden flag set below, so
        // isLeftImageGone() returns true for these rows.
        this.mLeftImageRes = 0;
        this.mLeftTopString = leftTopString;
        this.mLeftBottomString = leftBottomString;
        this.mGoSubOnClickListener = goSubOnClickListener;
        this.mRightText = rightText;
        mIsLeftImageGone = true;
    }

    public OnClickListener getGoSubOnClickListener()
    {
        return mGoSubOnClickListener;
    }

    public String getLeftBottomString()
    {
        return mLeftBottomString;
    }

    public int getLeftImageRes()
    {
        return mLeftImageRes;
    }

    public String getLeftTopString()
    {
        return mLeftTopString;
    }

    public String getRightText()
    {
        return mRightText;
    }

    /**
     * Reports the flag from setLeftPadding. It is false for any instance where that setter was
     * never called.
     */
    public boolean hasLeftPadding()
    {
        return mLeftPadding;
    }

    public boolean isLeftImageGone()
    {
        return mIsLeftImageGone;
    }

    public void setGoSubOnClickListener(OnClickListener goSubOnClickListener)
    {
        this.mGoSubOnClickListener = goSubOnClickListener;
    }

    public void setIsLeftImageGone(boolean mIsLeftImageGone)
    {
        this.mIsLeftImageGone = mIsLeftImageGone;
    }

    public void setLeftBottomString(String leftBottomString)
    {
        this.mLeftBottomString = leftBottomString;
    }

    public void setLeftImageRes(int leftImg)
    {
        this.mLeftImageRes = leftImg;
    }

    public void setLeftPadding(boolean leftPadding)
    {
        this.mLeftPadding = leftPadding;
    }

    public void setLeftTopString(String leftTopString)
    {
        this.mLeftTopString = leftTopString;
    }

    public void setRightText(String rightText)
    {
        this.mRightText = rightText;
    }
}
