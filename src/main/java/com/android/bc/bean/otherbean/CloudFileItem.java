/*
 * Cloud recording entry built on RemoteFileInfo, keeping its start and end times in that base
 * class. It adds a display time string, an image URL and two customer key strings. It inflates
 * cloud_item_layout and hands the view to CloudItemHolder. All values come from the constructor
 * and none has a setter here.
 */
package com.android.bc.bean.otherbean;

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
    private String time;
    private String imgUrl;
    /**
     * customerKey and customerKeyMD5 are both stored as passed; this class does not derive one
     * from the other.
     */
    private String customerKey;
    private String customerKeyMD5;

    public CloudFileItem(String time, String imgUrl, Calendar mStartTime, Calendar mStartEnd,
                         String customerKey, String customerKeyMD5)
    {
        super();
        this.time = time;
        this.imgUrl = imgUrl;
        this.customerKey = customerKey;
        this.customerKeyMD5 = customerKeyMD5;
        // Start and end times go through the base-class setters rather than fields of this class,
        // so they are read back from RemoteFileInfo. The mStartEnd argument is the end time.
        super.setFileStartTime(mStartTime);
        super.setFileEndTime(mStartEnd);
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
        return new CloudItemHolder(view);
    }

    public String getTime()
    {
        return time;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public String getCustomerKey()
    {
        return customerKey;
    }

    public String getCustomerKeyMD5()
    {
        return customerKeyMD5;
    }

    @Override
    public int layoutID()
    {
        return R.layout.cloud_item_layout;
    }
}
