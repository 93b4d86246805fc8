/*
 * Holds the values for a simple list row: an optional left image, a top text, a description, a
 * right text, and the listener that opens a sub-page. The first constructor marks the image as
 * shown and fills every text. The second stores 0 as the image, marks it hidden, and leaves the
 * description unset.
 */
package com.android.bc.remoteConfig.sectionListView.data;

import android.view.View.OnClickListener;

public class SimpleItemData extends BaseAdapterItemData
{
    private int mLeftImageRes;
    private String mLeftTopString;
    /**
     * The three-argument constructor leaves this null. Only the five-argument constructor and
     * setDescribeString fill it.
     */
    private String mDescribeString;
    private String mRightText;
    private OnClickListener mGoSubOnClickListener;
    private boolean mIsLeftImageGone;

    public SimpleItemData(int leftImg, String center, String descText, String rightText, OnClickListener goSubOnClickListener)
    {
        super();
        mLeftImageRes = leftImg;
        // The parameter named center becomes the top text on the left.
        this.mLeftTopString = center;
        this.mDescribeString = descText;
        this.mGoSubOnClickListener = goSubOnClickListener;
        this.mRightText = rightText;
        mIsLeftImageGone = false;
    }

    /**
     * By default hide left image.
     * @param leftTopString
     *            Left top text.
     * @param rightText
     *            Right text.
     * @param goSubOnClickListener
     *            Click listener.
     */
    public SimpleItemData(String leftTopString, String rightText, OnClickListener goSubOnClickListener)
    {
        super();
        // No image is given, so 0 is stored, and it is paired with the hidden flag set below.
        mLeftImageRes = 0;
        this.mLeftTopString = leftTopString;
        this.mGoSubOnClickListener = goSubOnClickListener;
        mRightText = rightText;
        mIsLeftImageGone = true;
    }

    /**
     * Returns null for rows built with the three-argument constructor unless setDescribeString was
     * called.
     */
    public String getDescribeString()
    {
        return mDescribeString;
    }

    public OnClickListener getGoSubOnClickListener()
    {
        return mGoSubOnClickListener;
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

    public boolean isLeftImageGone()
    {
        return mIsLeftImageGone;
    }

    public void setDescribeString(String describeString)
    {
        this.mDescribeString = describeString;
    }

    public void setGoSubOnClickListener(OnClickListener goSubOnClickListener)
    {
        this.mGoSubOnClickListener = goSubOnClickListener;
    }

    /**
     * Replaces the flag chosen by the constructor. Setting false on a row built without an image
     * leaves the resource at 0 unless setLeftImageRes is also called.
     */
    public void setIsLeftImageGone(boolean mIsLeftImageGone)
    {
        this.mIsLeftImageGone = mIsLeftImageGone;
    }

    public void setLeftImageRes(int leftImg)
    {
        this.mLeftImageRes = leftImg;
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
