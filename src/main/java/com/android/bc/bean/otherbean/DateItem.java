/*
 * Row model for a date label with disabled and underline flags and an optional click listener,
 * inflated from date_item_layout and bound by DateItemHolder. Only the disabled flag and the
 * listener can change after construction.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.DateItemHolder;

public class DateItem implements Viewable
{
    private String text;
    private boolean underline;
    private boolean disable;
    /**
     * Null until setListener is called; read back through getListener.
     */
    private View.OnClickListener listener;


    /**
     * The arguments come in the order disable, underline, text; swapping the two booleans still
     * compiles but swaps their meaning.
     */
    public DateItem(boolean disable, boolean underline, String text)
    {
        this.disable = disable;
        this.underline = underline;
        this.text = text;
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
        return new DateItemHolder(view);
    }

    @Override
    public int layoutID()
    {
        return R.layout.date_item_layout;
    }

    public boolean isDisable()
    {
        return disable;
    }

    public boolean isUnderline()
    {
        return underline;
    }

    public String getText()
    {
        return text;
    }

    public void setListener(View.OnClickListener listener)
    {
        this.listener = listener;
    }

    public View.OnClickListener getListener()
    {
        return listener;
    }

    public void setDisable(boolean disable)
    {
        this.disable = disable;
    }
}
