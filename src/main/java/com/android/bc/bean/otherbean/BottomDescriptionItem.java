/*
 * Row model holding one text, inflated from remote_bottom_description_holder and bound by
 * BottomDescriptionHolder. The text is set only by the constructor and is stored as given, null
 * included. DescriptionClickSpannerItem inflates the same layout but binds it with a different
 * holder.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.BottomDescriptionHolder;

public class BottomDescriptionItem implements Viewable
{
    private String text;

    public BottomDescriptionItem(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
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
        return new BottomDescriptionHolder(view);
    }

    @Override
    public int layoutID()
    {
        return R.layout.remote_bottom_description_holder;
    }
}
