/*
 * Row model for an add-device entry with a name, optional error text, button label, click listener
 * and one of the ADD_STATUS_* values. The isBase flag is set only at construction and picks both
 * the layout and the holder. It gives add_device_item1_base with AddDeviceHolder1Base when true,
 * else add_device_item1 with AddDeviceHolder1. Only the constructor taking a boolean can set
 * isBase; the other two leave it false.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.AddDeviceHolder1;
import com.android.bc.deviceList.viewholder.AddDeviceHolder1Base;

public class AddDeviceItem1 implements Viewable
{
    public static final int ADD_STATUS_ENABLE = 0;
    public static final int ADD_STATUS_DISABLE = 1;
    public static final int ADD_STATUS_ADDED = 2;
    public static final int ADD_STATUS_UPGADE = 3;
    /**
     * In Progress
     */
    public static final int ADD_STATUS_PROGRESS = 4;


    private String name;
    /**
     * Null unless passed to the constructor taking an error string or set later with setError.
     */
    private String error;
    private String btnName;
    /**
     * Set through setListener and read back through getLisenter; null until set.
     */
    private View.OnClickListener li;
    /**
     * One of the ADD_STATUS_* values, defaulting to 0 (ADD_STATUS_ENABLE); stored without range
     * checks by the constructors and setAddStatus.
     */
    private int addStatus = 0;
    private boolean isBase;

    public AddDeviceItem1(String name, String error, int addStatus)
    {
        this.name = name;
        this.error = error;
        this.addStatus = addStatus;
    }

    public AddDeviceItem1(String name, int status)
    {
        this.name = name;
        this.addStatus = status;
    }

    public AddDeviceItem1(String name, int status, boolean isBase)
    {
        this.name = name;
        this.addStatus = status;
        this.isBase = isBase;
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
        // The holder must match the layout inflated just above, so both this choice and layoutID
        // read the same isBase flag.
        return isBase ? new AddDeviceHolder1Base(view) : new AddDeviceHolder1(view);
    }

    @Override
    public int layoutID()
    {
        return isBase ? R.layout.add_device_item1_base : R.layout.add_device_item1;
    }

    public String getName()
    {
        return name;
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public int getAddStatus()
    {
        return addStatus;
    }

    public void setAddStatus(int addStatus)
    {
        this.addStatus = addStatus;
    }

    public void setBtnName(String btnName)
    {
        this.btnName = btnName;
    }

    public String getBtnName()
    {
        return btnName;
    }

    public void setListener(View.OnClickListener li)
    {
        this.li = li;
    }

    public View.OnClickListener getLisenter()
    {
        return li;
    }
}
