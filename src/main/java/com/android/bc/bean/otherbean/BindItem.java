/*
 * Row model for a bind button whose look is set by one of the STYLE_* values; it inflates
 * bind_item and hands the view to BindButtonViewHolder. setStyle lets the same item switch between
 * the bind, finished, loading and disabled styles without being replaced.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.BindButtonViewHolder;

public class BindItem implements Viewable
{
    public static final int STYLE_BIND = 0;
    public static final int STYLE_FINISHED = 1;
    public static final int STYLE_LOADING = 2;
    public static final int STYLE_DISABLE = 3;

    /**
     * One of STYLE_BIND (0), STYLE_FINISHED (1), STYLE_LOADING (2) or STYLE_DISABLE (3); the
     * constructor and setter store it without checks.
     */
    private int style;

    public BindItem(int style)
    {
        this.style = style;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean declaringAvailableSpace)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutID(), parent, false);
        if (view == null)
        {
            return null;
        }
        return new BindButtonViewHolder(view);
    }

    @Override
    public int layoutID()
    {
        return R.layout.bind_item;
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
