/*
 * Models one option in a playback-type selection dialog, made of a tag such as the constants
 * below, an image resource id, a label and a selected flag. When a holder is built for the item,
 * the item hands the holder a callback that writes selection changes straight back into this item.
 * That ties the item's flag to what the user taps in that holder.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.SelectPlaybackTypeDialogItemHolder;

public class SelectPlaybackTypeDialogItem implements Viewable {

    /**
     * Tag values that callers can pass as the first constructor argument; the constructor does not
     * check tags against them.
     */
    public final static String CAR = "CAR_VIDEO";
    public final static String HUMAN = "HUMAN_VIDEO";
    public final static String OTHER_VIDEO = "OTHER_VIDEO";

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
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isDeviceManagerMode) {
        RecyclerView.ViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        } else {
            viewHolder = new SelectPlaybackTypeDialogItemHolder(view, new SelectPlaybackTypeDialogItemHolder.SelectPlaybackTypeDialogItemHolderDelegate() {
                @Override
                public void onItemSelected() {
                    // Flips the flag rather than setting it, so two calls return it to its
                    // starting value. The delegate captures this item, so only the item that built
                    // the holder is changed.
                    mIsSelected = !mIsSelected;
                }
            });
        }
        return viewHolder;
    }

    public String getContent() {
        return mContent;
    }

    public String getTag() {
        return mTag;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public int getLeftImageRes() {
        return mLeftImageRes;
    }

    public void setLeftImageRes(int mLeftImageRes) {
        this.mLeftImageRes = mLeftImageRes;
    }
}
