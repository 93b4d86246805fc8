/*
 * Model for a link row that inflates link_item and wraps it in a LinkHolder. Its only state is the
 * enable flag, set once in the constructor.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.LinkHolder;

public class LinkItem implements Viewable {
    /**
     * There is no setter, so a different enabled state needs a new LinkItem.
     */
    private boolean enable;

    public LinkItem(boolean enable) {
        this.enable = enable;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isEditable) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        }
        return new LinkHolder(view);
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public int layoutID() {
        return R.layout.link_item;
    }
}
