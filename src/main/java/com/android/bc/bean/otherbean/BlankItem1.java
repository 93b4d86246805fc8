/*
 * Spacer row carrying a height, inflated from blank_item1 and bound by BlankItemHolder1. The
 * no-argument constructor reads the height from the dp_120 dimension resource through
 * Utility.getResDimention. The other constructor keeps the height the caller passes.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.deviceList.viewholder.BlankItemHolder1;
import com.android.bc.util.Utility;
import com.bc.library.R;

public class BlankItem1 implements Viewable
{
    /**
     * Public and mutable, so it can be changed after construction.
     */
    public float height;

    public BlankItem1()
    {
        height = Utility.getResDimention(R.dimen.dp_120);
    }

    public BlankItem1(float height)
    {
        this.height = Utility.getResDimention(R.dimen.dp_120);
        // The field keeps the height passed by the caller.
        this.height = height;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean declaringAvailableSpace)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutID(), parent, false);
        if (view == null)
        {
            return null;
        }
        return new BlankItemHolder1(view);
    }

    @Override
    public int layoutID()
    {
        return com.android.bc.R.layout.blank_item1;
    }
}
