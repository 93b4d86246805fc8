/*
 * Row model with a device name and a check status (HIDE, SELECTED or UNSELECTED), inflated from
 * adding_base_item and bound by AddingBaseHolder. Both fields are public and mutable. A change
 * takes effect the next time AddingBaseHolder binds the item.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

public class AddingBaseItem implements Viewable
{
    public static final int HIDE = 0;
    public static final int SELECTED = 1;
    public static final int UNSELECTED = 2;

    public String deviceName;
    /**
     * Read by AddingBaseHolder: HIDE hides the check, SELECTED marks it, and any other value shows
     * it unmarked.
     */
    public int status;

    public AddingBaseItem(String deviceName, int status)
    {
        this.deviceName = deviceName;
        this.status = status;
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
        return new AddingBaseHolder(view);
    }

    @Override
    public int layoutID()
    {
        return R.layout.adding_base_item;
    }
}
