/*
 * Describes a link row for a RecyclerView and creates a LinkHolder from the link_item layout. Its
 * only state is an enabled flag, fixed at construction because there is no setter.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.LinkHolder;

public class LinkItem implements Viewable {
    private boolean isEnable;

    public LinkItem(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public int layoutID() {
        return R.layout.link_item;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        AbsViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view is not attached to parent here; the RecyclerView adds it when it shows the
        // holder.
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new LinkHolder(itemView);
        }
        return holder;
    }
}
