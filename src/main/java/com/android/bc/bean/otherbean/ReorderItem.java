/*
 * Holds one entry in a reorderable list: a display name, a uuid string and a top flag, shown
 * through a ReorderHolder built from the reorder_item layout. isTop is a public mutable field that
 * callers change directly, while name and uuid have only getters.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.ReorderHolder;

public class ReorderItem implements Viewable {

    public boolean isTop;

    private String name;
    private String uuid;

    public ReorderItem(String name, String uuid, boolean isTop) {
        this.name = name;
        this.uuid = uuid;
        this.isTop = isTop;
    }

    @Override
    public int layoutID() {
        return R.layout.reorder_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (rootView == null) return null;
        return new ReorderHolder(rootView);
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

}
