/*
 * Wraps a Device for a list row inflated from base_device_item and shown by a BaseDeviceHolder. A
 * public flag and a public click listener are set directly on the object by callers.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.BaseDeviceHolder;
import com.android.bc.devicemanager.Device;

public class BaseDeviceItem implements Viewable
{
    /**
     * Fixed at construction; there is no setter.
     */
    private Device device;

    /**
     * Public and false by default; nothing in this class reads it.
     */
    public boolean needMarkExist;

    public BaseItemClickListener listener;

    public BaseDeviceItem(Device device)
    {
        this.device = device;
    }

    @Override
    public int layoutID()
    {
        return R.layout.base_device_item;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return new BaseDeviceHolder(itemView);
        }
    }

    public Device getDevice()
    {
        return device;
    }

    /**
     * Callbacks for the row's setting and play buttons; listener stays null unless assigned.
     */
    public interface BaseItemClickListener
    {
        void onSettingButtonClick(View view);
        void onPlayButtonClick(View view);
    }
}
