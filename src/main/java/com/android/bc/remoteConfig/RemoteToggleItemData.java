/*
 * Holds the state of one toggle row in a sectioned list: a selection flag, an optional left image
 * resource, a top and a bottom text, and the toggle's click listener. The three constructors
 * differ only in which parts they are given. The two without a resource id set the image to 0 and
 * mark it gone, and the shortest also sets the bottom text to an empty string. Every field stays
 * mutable through plain setters, so an adapter can read and change them after construction.
 */
package com.android.bc.remoteConfig;

import android.view.View;
import com.android.bc.remoteConfig.sectionListView.data.BaseAdapterItemData;

public class RemoteToggleItemData extends BaseAdapterItemData
{
    /**
     * Only setIsSel changes this, so a toggle listener has to call it for the stored value to
     * follow the switch.
     */
    private boolean             mIsSel;
    private int                 mLeftImageRes;
    private String              mCenterTopString;
    private String              mCenterBottomString;
    private View.OnClickListener mToggleOnClickListener;
    /**
     * True whenever no image resource was given. The image and gone setters are independent, so
     * setting a resource does not by itself make the image visible.
     */
    private boolean             mIsLeftImageGone;

    public RemoteToggleItemData(int resId, String topString, String bottomString, boolean isSel, View.OnClickListener toggleOnClickListener) {
        mLeftImageRes = resId;
        mCenterTopString = topString;
        mCenterBottomString = bottomString;
        mToggleOnClickListener = toggleOnClickListener;
        mIsSel = isSel;
        mIsLeftImageGone = false;
    }

    public RemoteToggleItemData(String topString, String bottomString, boolean isSel, View.OnClickListener toggleOnClickListener) {
        mLeftImageRes = 0;
        mCenterTopString = topString;
        mCenterBottomString = bottomString;
        mToggleOnClickListener = toggleOnClickListener;
        mIsSel = isSel;
        mIsLeftImageGone = true;
    }

    public RemoteToggleItemData(String topString, boolean isSel, View.OnClickListener toggleOnClickListener) {
        mLeftImageRes = 0;
        mCenterTopString = topString;
        mCenterBottomString = "";
        mToggleOnClickListener = toggleOnClickListener;
        mIsSel = isSel;
        mIsLeftImageGone = true;
    }

    public boolean isSel() {
        return mIsSel;
    }

    public void setIsSel(boolean isSel) {
        this.mIsSel = isSel;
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

    public View.OnClickListener getToggleOnClickListener() {
        return mToggleOnClickListener;
    }

    public void setToggleOnClickListener(View.OnClickListener toggleOnClickListener) {
        this.mToggleOnClickListener = toggleOnClickListener;
    }

    public boolean isLeftImageGone() {
        return mIsLeftImageGone;
    }

    public void setIsLeftImageGone(boolean isLeftImageGone) {
        this.mIsLeftImageGone = isLeftImageGone;
    }
}
