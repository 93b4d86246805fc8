/*
 * Models a bind button row whose only state is a style int; obtainViewHolder inflates bind_item
 * into a BindButtonViewHolder, and setStyle can change the style after construction.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.BindButtonViewHolder;

public class BindItem implements Viewable
{
    /**
     * Button styles; neither the constructor nor setStyle checks the value against these four.
     */
    public static final int STYLE_BIND = 0;
    public static final int STYLE_FINISHED = 1;
    public static final int STYLE_LOADING = 2;
    public static final int STYLE_DISABLE = 3;


    private int style;

    public BindItem(int style)
    {
        this.style = style;
    }

    @Override
    public int layoutID()
    {
        return R.layout.bind_item;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot is ignored; the view is created unattached and takes only layout parameters
        // from parent.
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return new BindButtonViewHolder(itemView);
        }
    }

    public int getStyle()
    {
        return style;
    }

    public void setStyle(int style)
    {
        this.style = style;
    }
}
