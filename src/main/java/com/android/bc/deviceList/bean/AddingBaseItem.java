/*
 * Row model for choosing a base device: a public name and a status that AddingBaseHolder maps to a
 * hidden, selected or unselected check mark.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

public class AddingBaseItem implements Viewable
{
    /**
     * Values for status; the fields are public and mutable, and a change only shows once the
     * holder binds the row again.
     */
    public static final int HIDE = 0;
    public static final int SELECTED = 1;
    public static final int UNSELECTED = 2;

    public String deviceName;
    public int status;

    public AddingBaseItem(String deviceName, int status)
    {
        this.deviceName = deviceName;
        this.status = status;
    }

    @Override
    public int layoutID()
    {
        return R.layout.adding_base_item;
    }

    /**
     * Declared to return RecyclerView.ViewHolder rather than AbsViewHolder, but the object
     * returned is an AddingBaseHolder.
     */
    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return new AddingBaseHolder(itemView);
        }
    }
}
