package com.android.bc.remoteConfig;

import android.view.View;
import com.android.bc.remoteConfig.sectionListView.data.BaseAdapterItemData;

/**
 * Row data with a left image, top and bottom center strings, a right image and a click listener.
 */
public class RemoteCustomRightHasSubItemData extends BaseAdapterItemData {
    private int mLeftImageRes;
    private String mCenterTopString;
    private String mCenterBottomString;
    // The callback of go to sub pages Listener
    private View.OnClickListener mOnItemClickListener;
    private int mRightImageRes;
    private boolean mIsLeftImageGone;

    /**
     * The construct function of base has sub item data
     *
     * @param leftImageRes       the left image resource
     * @param centerTopString    the center top string
     * @param centerBottomString the center bottom string
     * @param rightImageRes      the right image resource
     * @param listener           the on click event of the item
     */
    public RemoteCustomRightHasSubItemData(int leftImageRes, String centerTopString,
                                           String centerBottomString, int rightImageRes,
                                           View.OnClickListener listener) {
        this.mLeftImageRes = leftImageRes;
        this.mCenterTopString = centerTopString;
        this.mCenterBottomString = centerBottomString;
        this.mOnItemClickListener = listener;
        this.mRightImageRes = rightImageRes;
        // The left image is shown by default. No constructor here hides it; only
        // setIsLeftImageGone does.
        mIsLeftImageGone = false;
    }

    public int getLeftImageRes() {
        return mLeftImageRes;
    }

    public void setLeftImageRes(int leftImageRes) {
        this.mLeftImageRes = leftImageRes;
    }

    public String getCenterTopString() {
        return mCenterTopString;
    }

    public void setCenterTopString(String centerTopString) {
        this.mCenterTopString = centerTopString;
    }

    public String getCenterBottomString() {
        return mCenterBottomString;
    }

    public void setCenterBottomString(String centerBottomString) {
        this.mCenterBottomString = centerBottomString;
    }

    public View.OnClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }

    public int getRightImageRes() {
        return mRightImageRes;
    }

    public void setRightImageRes(int rightImageRes) {
        this.mRightImageRes = rightImageRes;
    }

    public boolean isLeftImageGone() {
        return mIsLeftImageGone;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs "this.".
     */
    public void setIsLeftImageGone(boolean mIsLeftImageGone) {
        this.mIsLeftImageGone = mIsLeftImageGone;
    }

}
