/*
 * Describes a text row in a date list with disable and underline flags and an optional click
 * listener; obtainViewHolder inflates date_item_layout into a DateItemHolder.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.DateItemHolder;

public class DateItem implements Viewable
{
    /**
     * disable can be changed with setDisable, but underline and text stay as the constructor set
     * them.
     */
    private boolean disable;
    private boolean underline;
    private String text;
    /**
     * Null until setListener is called.
     */
    private View.OnClickListener listener;

    public DateItem(boolean disable, boolean underline, String text)
    {
        this.disable = disable;
        this.underline = underline;
        this.text = text;
    }

    @Override
    public int layoutID()
    {
        return R.layout.date_item_layout;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot is unused; the view is inflated without attaching it to parent.
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return new DateItemHolder(itemView);
        }
    }

    public boolean isDisable()
    {
        return disable;
    }

    public void setDisable(boolean disable)
    {
        this.disable = disable;
    }

    public boolean isUnderline()
    {
        return underline;
    }

    public String getText()
    {
        return text;
    }

    public View.OnClickListener getListener()
    {
        return listener;
    }

    public void setListener(View.OnClickListener listener)
    {
        this.listener = listener;
    }
}
