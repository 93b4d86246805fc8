/*
 * Holds one option in a playback-type selection dialog: a left image resource, a content string, a
 * tag and a selected flag. obtainViewHolder builds a SelectPlaybackTypeDialogItemHolder with a
 * delegate that flips this item's selected flag each time the holder reports a selection. As a
 * result, repeated selections alternate between selected and not selected.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.SelectPlaybackTypeDialogItemHolder;

public class SelectPlaybackTypeDialogItem implements Viewable {

    /**
     * Public string constants for the human, car and other video types; nothing in this class
     * reads them.
     */
    public static final String HUMAN = "HUMAN_VIDEO";
    public static final String CAR = "CAR_VIDEO";
    public static final String OTHER_VIDEO = "OTHER_VIDEO";

    private int mLeftImageRes;
    private String mContent;
    private boolean mIsSelected;
    private String mTag;

    public SelectPlaybackTypeDialogItem(String tag, int leftImageRes, String content, boolean isSelected) {
        this.mLeftImageRes = leftImageRes;
        this.mContent = content;
        this.mIsSelected = isSelected;
        this.mTag = tag;
    }

    @Override
    public int layoutID() {
        return R.layout.playback_select_type_dialog_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(@NonNull ViewGroup parent, boolean isAccept) {
        SelectPlaybackTypeDialogItemHolder viewHolder = null;
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(layoutID(), parent, false);
        if (itemView == null) {
            return null;
        }
        viewHolder = new SelectPlaybackTypeDialogItemHolder(itemView,
                new SelectPlaybackTypeDialogItemHolder.SelectPlaybackTypeDialogItemHolderDelegate() {
                    @Override
                    public void onItemSelected() {
                        mIsSelected = !mIsSelected;
                    }
                });
        return viewHolder;
    }

    public int getLeftImageRes() {
        return mLeftImageRes;
    }

    public void setLeftImageRes(int leftImageRes) {
        this.mLeftImageRes = leftImageRes;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Sets the flag outright, unlike the delegate, which only inverts it.
     */
    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public String getTag() {
        return mTag;
    }
}
