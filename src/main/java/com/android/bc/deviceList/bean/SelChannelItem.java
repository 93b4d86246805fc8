/*
 * Describes one selectable channel row: a click listener, a public name and a selection state
 * fixed at construction. It also carries a bottom-line flag from BottomLineItem and an
 * ignore-check flag. obtainViewHolder inflates the channel layout into a SelChannelHolder and
 * returns it typed as AbsViewHolder.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.SelChannelHolder;

public class SelChannelItem implements Viewable, BottomLineItem {

    private OnClickListener listener;
    public String name;
    /**
     * Final with no setter, so changing a row's selection means building a new item.
     */
    private final boolean isSelected;

    /**
     * Rows show a bottom line unless setHasBottomLine(false) is called.
     */
    private boolean hasBottomLine    = true;
    private boolean isIgnoreCheck = false;


    public SelChannelItem(OnClickListener listener, String name, boolean isSelected) {
        this.listener = listener;
        this.name = name;
        this.isSelected = isSelected;
    }

    public boolean isIgnoreCheck() {
        return isIgnoreCheck;
    }

    /**
     * The argument is stored as isIgnoreCheck and returned by isIgnoreCheck; the flag starts
     * false.
     */
    public void setIsIgnoreCheck(boolean iscCheckable) {
        isIgnoreCheck = iscCheckable;
    }

    @Override
    public int layoutID() {
        return R.layout.sel_item_channel;
    }

    @Override
    public AbsViewHolder obtainViewHolder(@NonNull ViewGroup parent, boolean isAccept) {
        AbsViewHolder viewHolder = null;
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutID(), parent, false);
        if (itemView == null) {
            return null;
        }
        viewHolder = new SelChannelHolder(itemView);
        return viewHolder;
    }

    public OnClickListener getListener() {
        return listener;
    }

    /**
     * Replaces the listener after construction; getListener returns the latest one set.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    @Override
    public void setHasBottomLine(boolean visibility) {
        this.hasBottomLine = visibility;
    }

    @Override
    public boolean isHasBottomLine() {
        return hasBottomLine;
    }
}
