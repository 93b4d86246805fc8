/*
 * Feeds a list of LinkDeviceDataBean items into detection-type rows built from the
 * schedule_type_item layout. Each bind passes the row's bean and the adapter's current listener to
 * the holder, and the holder reports toggle clicks through that listener.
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

public class LinkDetectionTypeAdapter extends RecyclerView.Adapter<LinkDetectionTypeHolder> {

    private final Context context;

    private ArrayList<LinkDeviceDataBean> dataList;

    private LinkDetectionTypeHolder.DetectionTypeListener listener;

    public LinkDetectionTypeAdapter(Context context, ArrayList<LinkDeviceDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public LinkDetectionTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.schedule_type_item, parent, false);
        return new LinkDetectionTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkDetectionTypeHolder holder, int position) {
        holder.initData(dataList.get(position));
        // The listener is set again on every bind, so a listener given after holders exist reaches
        // them only when they are bound again.
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDataList(ArrayList<LinkDeviceDataBean> dataList){
        // This replaces the list without calling any notify method, so the caller must notify for
        // the change to appear.
        this.dataList = dataList;
    }

    public void setDetectionTypeListener(LinkDetectionTypeHolder.DetectionTypeListener listener){
        this.listener = listener;
    }

}
