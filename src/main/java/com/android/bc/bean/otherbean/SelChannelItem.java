/*
 * Models one channel row in a selection list. It carries the row's name, a selected flag fixed at
 * construction, a click listener, a bottom-line flag and an ignore-check flag, and it inflates the
 * channel row layout into a SelChannelHolder when the list asks for a view. Nothing in this class
 * reads the flags; they are exposed through getters to whatever binds the row.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.SelChannelHolder;

public class SelChannelItem implements BottomLineItem, Viewable {

    public String name;
    /**
     * Starts true, so the row shows a bottom line unless setHasBottomLine(false) is called.
     */
    private boolean hasBottomLine = true;
    private View.OnClickListener listener;

    /**
     * Final, so changing the selection means building a new item rather than updating this one.
     */
    private final boolean isSelected;
    private boolean isIgnoreCheck = false;

    public SelChannelItem(View.OnClickListener listener,  String name, boolean isSelected) {
        this.listener = listener;
        this.name = name;
        this.isSelected = isSelected;
    }

    @Override
    public int layoutID() {
        return R.layout.sel_item_channel;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isDeviceManagerMode) {
        AbsViewHolder absViewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        } else {
            absViewHolder = new SelChannelHolder(view);
            return absViewHolder;
        }
    }

    @Override
    public boolean isHasBottomLine() {
        return hasBottomLine;
    }

    @Override
    public void setHasBottomLine(boolean hasBottomLine) {
        this.hasBottomLine = hasBottomLine;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setIsIgnoreCheck(boolean isIgnoreCheck) {
        this.isIgnoreCheck = isIgnoreCheck;
    }

    public boolean isIgnoreCheck() {
        return isIgnoreCheck;
    }

}
