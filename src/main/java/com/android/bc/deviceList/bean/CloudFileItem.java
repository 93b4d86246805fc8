/*
 * Extends RemoteFileInfo with a display time string and an image URL for a cloud recording row,
 * storing the start and end times through the parent's setters. obtainViewHolder inflates
 * cloud_item_layout into a CloudItemHolder.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.CloudItemHolder;
import com.android.bc.devicemanager.RemoteFileInfo;

import java.util.Calendar;

public class CloudFileItem extends RemoteFileInfo
{
    private String imgUrl;
    private String time;

    public CloudFileItem(String time, String imgUrl, Calendar startTime, Calendar endTime)
    {
        this.time = time;
        this.imgUrl = imgUrl;

        // Start and end Calendars go into RemoteFileInfo rather than this class, so its inherited
        // getters return them; time is a separate string not derived from them.
        setFileStartTime(startTime);
        setFileEndTime(endTime);
    }

    @Override
    public int layoutID()
    {
        return R.layout.cloud_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot is unused; the view is inflated unattached.
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return new CloudItemHolder(itemView);
        }
    }

    public String getTime()
    {
        return time;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }
}
