/*
 * Feeds a list of LinkDeviceDataBean items into link_device_item rows held by LinkDeviceHolder. On
 * each bind the adapter passes the row's bean and the current LinkItemClickListener to the holder.
 * A null list counts as zero rows.
 */
package com.android.bc.iot.linkDevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.util.ArrayList;

/**
 * Link device adapter
 */
public class LinkDeviceAdapter extends RecyclerView.Adapter<LinkDeviceHolder> {

    private final Context context;

    private ArrayList<LinkDeviceDataBean> dataList;

    private LinkDeviceHolder.LinkItemClickListener listener;

    public LinkDeviceAdapter(Context context, ArrayList<LinkDeviceDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public LinkDeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.link_device_item, parent, false);
        return new LinkDeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkDeviceHolder holder, int position) {
        holder.initData(dataList.get(position));
        // Setting the listener on every bind also covers holders bound before setListener was
        // called, once they are bound again.
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDataList(ArrayList<LinkDeviceDataBean> dataList){
        // This swaps the list reference only, with no notify call, so the rows shown change only
        // after the caller notifies the adapter.
        this.dataList = dataList;
    }

    public void setListener(LinkDeviceHolder.LinkItemClickListener listener){
        this.listener = listener;
    }
}
