/*
 * Sorted row model holding a tag, a text and start and end indices into that text. It inflates the
 * same remote_bottom_description_holder layout as BottomDescriptionItem but binds it with
 * DescriptionClickSpannerHolder. The indices are stored as given, with no check that they lie
 * within the text or that start does not exceed end.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.DescriptionClickSpannerHolder;

public class DescriptionClickSpannerItem extends SortedItem
{
    private CharSequence text;
    /**
     * Stored unchanged and returned by getTag.
     */
    private String tag;
    /**
     * Offsets into text, read through getStartIndex and getEndIndex. Neither they nor the text has
     * a setter, so they stay as they were at construction.
     */
    private int startIndex;
    private int endIndex;

    public DescriptionClickSpannerItem(String tag, CharSequence text, int start, int end)
    {
        this.tag = tag;
        this.text = text;
        this.startIndex = start;
        this.endIndex = end;
    }

    public String getTag()
    {
        return tag;
    }

    public CharSequence getText()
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
        return new DescriptionClickSpannerHolder(view);
    }

    @Override
    public int layoutID()
    {
        return R.layout.remote_bottom_description_holder;
    }

    public int getStartIndex()
    {
        return startIndex;
    }

    public int getEndIndex()
    {
        return endIndex;
    }
}
