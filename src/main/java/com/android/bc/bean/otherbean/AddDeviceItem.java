/*
 * Row model for a device entry, inflated from add_device_item and bound by AddDeviceHolder. It
 * carries a bind status (one of BIND_STATUS_*), a background status (one of BG_STATUS_*), the
 * device name and an optional chosen text. The two statuses are linked: setting the background to
 * BG_STATUS_SUCCESS also resets the bind status to BIND_STATUS_NONE. To end with a non-zero bind
 * status, call setBindStatus after setBgStatus.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.AddDeviceHolder;

public class AddDeviceItem implements Viewable
{
    public static final int BIND_STATUS_FAIL = 1;
    public static final int BIND_STATUS_NONE = 0;
    public static final int BIND_STATUS_UPGRADE = 2;
    public static final int BIND_STATUS_BINDED = 3;
    public static final int BIND_STATUS_NEED_INIT = 4;
    public static final int BIND_STATUS_BIND_CONFLICT = 5;

    public static final int BG_STATUS_NORMAL = 0;
    public static final int BG_STATUS_SUCCESS = 1;
    public static final int BG_STATUS_SELECTED = 2;
    public static final int BG_STATUS_SELECTED_LOADING = 3;

    /**
     * One of the BIND_STATUS_* values (0 to 5); the constructor and setter store any int without
     * checking it.
     */
    private int bindStatus;
    private int bgStatus;
    private String deviceName;
    /**
     * Null until setChosenText is called; the constructor does not set it.
     */
    private String chosenText;

    public AddDeviceItem(int bindStatus, int bgStatus, String deviceName)
    {
        this.bindStatus = bindStatus;
        this.bgStatus = bgStatus;
        this.deviceName = deviceName;
    }

    public int getBgStatus()
    {
        return bgStatus;
    }

    public void setBgStatus(int bgStatus)
    {
        this.bgStatus = bgStatus;
        // After this, getBindStatus returns BIND_STATUS_NONE; any other background value leaves
        // bindStatus as it was.
        if (bgStatus == BG_STATUS_SUCCESS)
        {
            this.bindStatus = BIND_STATUS_NONE;
        }
    }

    public int getBindStatus()
    {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus)
    {
        this.bindStatus = bindStatus;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean declaringAvailableSpace)
    {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself; a null
        // view gives a null holder.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutID(), parent, false);
        if (view == null)
        {
            return null;
        }
        return new AddDeviceHolder(view);
    }

    @Override
    public int layoutID()
    {
        return R.layout.add_device_item;
    }

    public String getDeviceName()
    {
        return deviceName;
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
