/*
 * Holds the data for one list row: a left image resource, a title, an optional description,
 * right-side text and a click listener. Two constructors set these values: one builds a title-only
 * row with the left image hidden, the other a row with an image and a description. The setters let
 * an adapter change any field later.
 */
package com.android.bc.remoteConfig;

import android.view.View;
import com.android.bc.remoteConfig.sectionListView.data.BaseAdapterItemData;

public class SimpleItemData extends BaseAdapterItemData {

    private int mLeftImageRes;

    private String mLeftTopString;

    private View.OnClickListener mGoSubOnClickListener;

    //右侧显示的文字
    private String mRightText;

    /**
     * Set independently of mLeftImageRes; the setters can change either one without the other.
     */
    private boolean mIsLeftImageGone;

    private String mDescribeString;

    /**
     * Title-only row: the image resource is 0, the left image is flagged as gone, and the
     * description is left unset.
     */
    public SimpleItemData(String leftTopString, String rightText, View.OnClickListener goSubOnClickListener) {
        mLeftImageRes = 0;
        mLeftTopString = leftTopString;
        mGoSubOnClickListener = goSubOnClickListener;
        mRightText = rightText;
        mIsLeftImageGone = true;
    }

    /**
     * Full row: the left image is shown and the description is stored.
     */
    public SimpleItemData(int leftImageRes, String leftTopString, String describeString, String rightText, View.OnClickListener goSubOnClickListener) {
        mLeftImageRes = leftImageRes;
        mLeftTopString = leftTopString;
        mDescribeString = describeString;
        mGoSubOnClickListener = goSubOnClickListener;
        mRightText = rightText;
        mIsLeftImageGone = false;
    }

    public int getLeftImageRes() {
        return mLeftImageRes;
    }

    public void setLeftImageRes(int leftImageRes) {
        mLeftImageRes = leftImageRes;
    }

    public String getLeftTopString() {
        return mLeftTopString;
    }

    public void setLeftTopString(String leftTopString) {
        mLeftTopString = leftTopString;
    }

    public View.OnClickListener getGoSubOnClickListener() {
        return mGoSubOnClickListener;
    }

    public void setGoSubOnClickListener(View.OnClickListener goSubOnClickListener) {
        mGoSubOnClickListener = goSubOnClickListener;
    }

    public String getRightText() {
        return mRightText;
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
    }

    public boolean isLeftImageGone() {
        return mIsLeftImageGone;
    }

    public void setIsLeftImageGone(boolean isLeftImageGone) {
        mIsLeftImageGone = isLeftImageGone;
    }

    public String getDescribeString() {
        return mDescribeString;
    }

    public void setDescribeString(String describeString) {
        mDescribeString = describeString;
    }

}
