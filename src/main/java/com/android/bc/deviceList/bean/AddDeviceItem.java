/*
 * Holds one row's state for a device-adding list: a device name, a background status and a bind
 * status, each an int taken from the constant groups below. obtainViewHolder inflates
 * add_device_item unattached and wraps it in an AddDeviceHolder. Setting the background to success
 * also clears the bind status, so the two fields are tied in that one direction only.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.AddDeviceHolder;

public class AddDeviceItem implements Viewable
{
    /**
     * Background states; neither the constructor nor setBgStatus checks that bgStatus is one of
     * these four.
     */
    public static final int BG_STATUS_NORMAL = 0;
    public static final int BG_STATUS_SUCCESS = 1;
    public static final int BG_STATUS_SELECTED = 2;
    public static final int BG_STATUS_SELECTED_LOADING = 3;

    /**
     * Bind-result states, stored as given by the constructor or setBindStatus.
     */
    public static final int BIND_STATUS_NONE = 0;
    public static final int BIND_STATUS_FAIL = 1;
    public static final int BIND_STATUS_UPGRADE = 2;
    public static final int BIND_STATUS_BINDED = 3;
    public static final int BIND_STATUS_NEED_INIT = 4;
    public static final int BIND_STATUS_BIND_CONFLICT = 5;

    private String deviceName;
    private int bgStatus;
    private int bindStatus;
    /**
     * Not set by the constructor, so it is null until setChosenText is called.
     */
    private String chosenText;

    public AddDeviceItem(int bindStatus, int bgStatus, String deviceName)
    {
        this.bindStatus = bindStatus;
        this.bgStatus = bgStatus;
        this.deviceName = deviceName;
    }

    @Override
    public int layoutID()
    {
        return R.layout.add_device_item;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot is ignored: the row is always inflated unattached, and parent only supplies
        // the context and layout parameters.
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return new AddDeviceHolder(itemView);
        }
    }

    public int getBindStatus()
    {
        return bindStatus;
    }

    public int getBgStatus()
    {
        return bgStatus;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public void setBgStatus(int bgStatus)
    {
        this.bgStatus = bgStatus;
        // Success resets bindStatus, e.g. an item holding BIND_STATUS_FAIL that is set to
        // BG_STATUS_SUCCESS then reports BIND_STATUS_NONE; any other background value leaves
        // bindStatus as it was.
        if (bgStatus == AddDeviceItem.BG_STATUS_SUCCESS)
        {
            this.bindStatus = BIND_STATUS_NONE;
        }
    }

    public void setBindStatus(int bindStatus)
    {
        this.bindStatus = bindStatus;
    }

    public String getChosenText()
    {
        return chosenText;
    }

    public void setChosenText(String chosenText)
    {
        this.chosenText = chosenText;
    }
}
