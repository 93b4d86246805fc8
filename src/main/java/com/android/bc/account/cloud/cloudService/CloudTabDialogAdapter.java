/*
 * Feeds the device-picker dialog with one row per CloudDeviceInfo, each built by
 * CloudTabDialogHolder, and hands the click listener to every holder on each bind. The list is the
 * caller's own and is held as is, so selection flags the caller changes appear when rows are
 * rebound.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceInfo;

import java.util.ArrayList;

public class CloudTabDialogAdapter extends RecyclerView.Adapter<CloudTabDialogHolder>
{
    private final Context context;
    private final ArrayList<CloudDeviceInfo> dataList;

    private CloudTabDialogHolder.CloudItemListener listener;

    public CloudTabDialogAdapter(Context context, ArrayList<CloudDeviceInfo> dataList)
    {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CloudTabDialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_tab_dialog_item, parent, false);
        return new CloudTabDialogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CloudTabDialogHolder holder, int position)
    {
        holder.initData(dataList.get(position));
        // Set on every bind, so a recycled holder always carries the current listener.
        holder.setItemListener(listener);
    }

    @Override
    public int getItemCount()
    {
        return dataList == null ? 0 : dataList.size();
    }

    public void setItemListener(CloudTabDialogHolder.CloudItemListener listener)
    {
        this.listener = listener;
    }
}
