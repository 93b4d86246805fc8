/*
 * Model for a selectable row with a title, description and tag, inflated from
 * remote_display_setting_dialog_recycler_holder_layout into a NormalSelectItemHolder. Selection
 * and clickability are plain flags that callers flip through the setters. The tag is only stored
 * and returned here, and nothing in this class compares items.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.NormalSelectItemHolder;

public class NormalSelectItem implements Viewable{

    //Title
    private String mTitle;

    //Description
    private String mDescription;

    //Tag: identify what is the item
    private String mTag;

    /**
     * Whether this row is the chosen one. After construction it changes only through
     * setIsSelected.
     */
    private boolean mIsSelected;

    /**
     * Flag for item disable
     */
    private boolean mIsClickable;

    /**
     * The four-argument form always makes the row clickable, so use the five-argument form to
     * start it disabled.
     */
    public NormalSelectItem(String mTag, String mTitle, String mDescription, boolean isSelected) {
        this.mTag = mTag;
        this.mTitle = mTitle;
        this.mDescription = mDescription;
        this.mIsSelected = isSelected;
        this.mIsClickable = true;
    }

    public NormalSelectItem(String mTag, String mTitle, String mDescription, boolean isSelected, boolean isClickable) {
        this.mTag = mTag;
        this.mTitle = mTitle;
        this.mDescription = mDescription;
        this.mIsSelected = isSelected;
        this.mIsClickable = isClickable;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean needEditMode) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if(view == null){
            return null;
        }
        return new NormalSelectItemHolder(view);
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public boolean isIsSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public boolean isIsClickable() {
        return mIsClickable;
    }

    public void setIsClickable(boolean mIsClickable) {
        this.mIsClickable = mIsClickable;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_display_setting_dialog_recycler_holder_layout;
    }
}
