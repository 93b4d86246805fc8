/*
 * Describes a row with one text value and creates a PlatformHolder from the platform_item layout.
 * The text is a public field, so callers read or replace it directly.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.PlatformHolder;

public class PlatformItem implements Viewable {
    public String text;

    public PlatformItem(String aText) {
        text = aText;
    }

    @Override
    public int layoutID() {
        return R.layout.platform_item;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        AbsViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new PlatformHolder(itemView);
        }
        return holder;
    }
}
