package com.android.bc.remoteConfig;

import android.view.View;
import com.android.bc.remoteConfig.sectionListView.data.BaseAdapterItemData;

/**
 * Row data with an optional left image, top and bottom left strings, right text and a listener
 * that opens a sub page.
 */
public class RemoteHasSubItemData extends BaseAdapterItemData {

    private int mLeftImageRes;
    private String mLeftTopString;
    private String mLeftBottomString;
    // The callback of go to sub pages Listener
    private View.OnClickListener mGoSubOnClickListener;
    private String mRightText;
    private boolean mIsLeftImageGone;
    /**
     * Defaults to false; it is only changed through setLeftPadding.
     */
    private boolean mLeftPadding;

    /**
     * The construct function of base has sub item data
     *
     * @param leftTopString the left top string
     * @param leftBottomString the left bottom string
     * @param rightText the string shown in the right item
     * @param listener      the on click event when click item will go sub pages
     */
    public RemoteHasSubItemData(String leftTopString, String leftBottomString,
                                String rightText, View.OnClickListener listener) {
        // Text-only constructor: the image resource is 0 and the image is marked gone.
        this.mLeftImageRes = 0;
        this.mLeftTopString = leftTopString;
        this.mLeftBottomString = leftBottomString;
        this.mGoSubOnClickListener = listener;
        this.mRightText = rightText;
        mIsLeftImageGone = true;
    }

    /**
     * The construct function of base has sub item data
     *
     * @param leftImageRes the left image resource
     * @param leftTopString the left top string
     * @param leftBottomString the left bottom string
     * @param rightText the string shown in the right item
     * @param listener      the on click event when click item will go sub pages
     */
    public RemoteHasSubItemData(int leftImageRes, String leftTopString, String leftBottomString,
                                String rightText, View.OnClickListener listener) {
        this.mLeftImageRes = leftImageRes;
        this.mLeftTopString = leftTopString;
        this.mLeftBottomString = leftBottomString;
        this.mGoSubOnClickListener = listener;
        this.mRightText = rightText;
        // Passing an image resource makes the left image visible.
        mIsLeftImageGone = false;
    }

    public int getLeftImageRes() {
        return mLeftImageRes;
    }

    public void setLeftImageRes(int leftImageRes) {
        this.mLeftImageRes = leftImageRes;
    }

    public String getLeftTopString() {
        return mLeftTopString;
    }

    public void setLeftTopString(String leftTopString) {
        this.mLeftTopString = leftTopString;
    }

    public String getLeftBottomString() {
        return mLeftBottomString;
    }

    public void setLeftBottomString(String leftBottomString) {
        this.mLeftBottomString = leftBottomString;
    }

    public View.OnClickListener getGoSubOnClickListener() {
        return mGoSubOnClickListener;
    }

    public void setGoSubOnClickListener(View.OnClickListener goSubOnClickListener) {
        this.mGoSubOnClickListener = goSubOnClickListener;
    }

    public String getRightText() {
        return mRightText;
    }

    public void setRightText(String rightText) {
        this.mRightText = rightText;
    }

    public boolean isLeftImageGone() {
        return mIsLeftImageGone;
    }

    public void setIsLeftImageGone(boolean isLeftImageGone) {
        this.mIsLeftImageGone = isLeftImageGone;
    }

    public boolean hasLeftPadding() {
        return mLeftPadding;
    }

    public void setLeftPadding(boolean leftPadding) {
        this.mLeftPadding = leftPadding;
    }
}
