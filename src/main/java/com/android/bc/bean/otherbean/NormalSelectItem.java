/*
 * Describes a selectable row with a tag, title, description, a selected flag and a clickable flag,
 * and creates a NormalSelectItemHolder for a RecyclerView. Every field has a setter, so selection
 * and clickability can be changed in place. The layout id comes from the other imported R class,
 * not com.android.bc.R, so the layout must exist in that resource package.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.deviceList.viewholder.NormalSelectItemHolder;
import com.mcu.bralerex.R;

public class NormalSelectItem implements Viewable {

    private String mTag;
    private String mTitle;
    private String mDescription;
    private boolean mIsSelected;
    private boolean mIsClickable;

    /**
     * Clickable defaults to true here. Use the five-argument constructor for a row that starts
     * non-clickable.
     */
    public NormalSelectItem(String tag, String title, String description, boolean isSelected) {
        mTag = tag;
        mTitle = title;
        mDescription = description;
        mIsSelected = isSelected;
        mIsClickable = true;
    }

    public NormalSelectItem(String tag, String title, String description, boolean isSelected, boolean isClickable) {
        mTag = tag;
        mTitle = title;
        mDescription = description;
        mIsSelected = isSelected;
        mIsClickable = isClickable;
    }

    /**
     * The getter repeats Is because the field is mIsSelected; setIsSelected is its pair.
     */
    public boolean isIsSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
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

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public boolean isIsClickable() {
        return mIsClickable;
    }

    public void setIsClickable(boolean isClickable) {
        this.mIsClickable = isClickable;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_dialog_holder_layout;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new NormalSelectItemHolder(itemView);
        }
        return holder;
    }
}
