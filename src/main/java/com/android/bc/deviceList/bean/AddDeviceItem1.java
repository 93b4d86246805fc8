/*
 * Describes one row in a device-adding list: a name, an optional error text, an add status, an
 * optional button label and a click listener. layoutID and obtainViewHolder both branch on isBase,
 * so a base item gets add_device_item1_base with an AddDeviceHolder1Base and any other gets
 * add_device_item1 with an AddDeviceHolder1. isBase has no setter and is fixed at construction.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.AddDeviceHolder1;
import com.android.bc.deviceList.viewholder.AddDeviceHolder1Base;

public class AddDeviceItem1 implements Viewable
{
    /**
     * Add states; the constructors and setAddStatus store the value without checking it against
     * these.
     */
    public static final int ADD_STATUS_ENABLE = 0;
    public static final int ADD_STATUS_DISABLE = 1;
    public static final int ADD_STATUS_ADDED = 2;
    public static final int ADD_STATUS_UPGADE = 3;
    public static final int ADD_STATUS_PROGRESS = 4;

    private String name;
    private int addStatus;
    private String error;
    private String btnName;
    private boolean isBase;
    /**
     * Handed out by getLisenter; null until setListener is called.
     */
    private View.OnClickListener li;

    public AddDeviceItem1(String name, String error, int addStatus)
    {
        this.name = name;
        this.error = error;
        this.addStatus = addStatus;
    }

    /**
     * error stays null with this constructor until setError is called.
     */
    public AddDeviceItem1(String name, int addStatus)
    {
        this.name = name;
        this.addStatus = addStatus;
    }

    /**
     * Only this constructor sets isBase; the other two leave it false, so their items use the
     * plain layout and holder.
     */
    public AddDeviceItem1(String name, int addStatus, boolean isBase)
    {
        this.name = name;
        this.addStatus = addStatus;
        this.isBase = isBase;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public void setAddStatus(int addStatus)
    {
        this.addStatus = addStatus;
    }

    @Override
    public int layoutID()
    {
        return isBase ? R.layout.add_device_item1_base : R.layout.add_device_item1;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot is not used; the row is inflated unattached, with parent giving only
        // context and layout parameters.
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return  isBase ? new AddDeviceHolder1Base(itemView) : new AddDeviceHolder1(itemView);
        }
    }

    public String getName()
    {
        return name;
    }

    public void setBtnName(String btnName)
    {
        this.btnName = btnName;
    }

    public String getBtnName()
    {
        return btnName;
    }

    public String getError()
    {
        return error;
    }

    public int getAddStatus()
    {
        return addStatus;
    }

    public View.OnClickListener getLisenter()
    {
        return li;
    }

    public void setListener(View.OnClickListener li)
    {
        this.li = li;
    }

}
