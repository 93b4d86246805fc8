/*
 * Holds what a card row needs: an optional left image, a title with its color resource, an
 * optional right image and a tag. Every value is fixed in the constructor and exposed only through
 * getters, with no setters, and obtainViewHolder wraps the remote_card_item_layout view in a
 * RemoteCardHolder.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteCardHolder;

public class RemoteCardItem implements Viewable {

    /**
     * 是否显示左侧的图片
     */
    private boolean mIsShowLeftImage;

    /**
     * 左边图片资源。如果不显示，可以不传
     */
    private int mLeftImageRes;

    /**
     * 表头标题
     */
    private String mTitleString;

    /**
     * 表头标题文字的颜色资源
     */
    private int mLeftTvColorRes;

    /**
     * 右边图片资源。如果不显示，传入一个不能转换为资源ID的数值,例如-100
     */
    private int mRightImageRes;

    /**
     * 事件标签
     */
    private final String mTag;

    /**
     * Kept separate from mRightImageRes, so whether the right image shows and which resource it
     * uses are passed in independently.
     */
    private boolean mIsShowRightImage;

    /**
     * Arguments map one to one onto fields in the order given, and none is checked. An absent
     * image must therefore be signalled by the show flags or by the sentinel value described on
     * the fields.
     */
    public RemoteCardItem(boolean mIsShowLeftImage, int mLeftImageRes, String mTitleString, int mLeftTvColorRes, int mRightImageRes, String mTag, boolean mIsShowRightImage) {
        this.mIsShowLeftImage = mIsShowLeftImage;
        this.mLeftImageRes = mLeftImageRes;
        this.mTitleString = mTitleString;
        this.mLeftTvColorRes = mLeftTvColorRes;
        this.mRightImageRes = mRightImageRes;
        this.mTag = mTag;
        this.mIsShowRightImage = mIsShowRightImage;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_card_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        // The view is inflated with parent only for its layout params; RecyclerView attaches it.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (rootView == null) return null;
        return new RemoteCardHolder(rootView);
    }

    public boolean isShowLeftImage() {
        return mIsShowLeftImage;
    }

    public int getLeftImageRes() {
        return mLeftImageRes;
    }

    public String getTitleString() {
        return mTitleString;
    }

    public int getLeftTvColorRes() {
        return mLeftTvColorRes;
    }

    public int getRightImageRes() {
        return mRightImageRes;
    }

    public String getTag() {
        return mTag;
    }

    public boolean isShowRightImage() {
        return mIsShowRightImage;
    }
}
