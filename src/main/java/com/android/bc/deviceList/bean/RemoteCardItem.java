/*
 * Holds the values for one card row: a title, left and right image resources, a left text color
 * resource, show flags for both images and a final tag. It inflates remote_card_item_layout into a
 * RemoteCardHolder. No setters exist, so every value is fixed at construction.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteCardHolder;

public class RemoteCardItem implements Viewable {
    private String mTitleString;
    private int mLeftImageRes;
    private int mLeftTvColorRes;
    private int mRightImageRes;
    private boolean mIsShowLeftImage;
    private boolean mIsShowRightImage;

    /**
     * Final and set once by the constructor; getTag returns it unchanged.
     */
    private final String mTag;

    /**
     * The parameter order differs from the field order. The show-left flag comes first and the
     * show-right flag comes last, after the tag. The int resource ids are stored as given, with no
     * check that they are valid.
     */
    public RemoteCardItem(boolean mIsShowLeftImage, int mLeftImageRes, String titleString, int mLeftTvColorRes, int mRightImageRes, String tag,boolean isShowRightImage) {
        this.mIsShowLeftImage = mIsShowLeftImage;
        this.mLeftImageRes = mLeftImageRes;
        this.mTitleString = titleString;
        this.mLeftTvColorRes = mLeftTvColorRes;
        this.mRightImageRes = mRightImageRes;
        this.mTag = tag;
        this.mIsShowRightImage = isShowRightImage;
    }

    public String getTitleString() {
        return mTitleString;
    }

    public String getTag() {
        return mTag;
    }

    public int getLeftImageRes() {
        return mLeftImageRes;
    }

    public boolean isShowLeftImage() {
        return mIsShowLeftImage;
    }

    public int getLeftTvColorRes() {
        return mLeftTvColorRes;
    }

    public int getRightImageRes() {
        return mRightImageRes;
    }

    public boolean isShowRightImage() {
        return mIsShowRightImage;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_card_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup root, boolean fromAttachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflated without attaching, leaving the RecyclerView to add it. A null view returns null
        // instead of a holder.
        View view = inflater.inflate(layoutID(), root, false);
        if (view == null) {
            return null;
        }
        return new RemoteCardHolder(view);
    }
}
