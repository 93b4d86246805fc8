/*
 * Feeds the device list into the device dialog, using the same row layout as the type dialog. Each
 * bind hands the current item listener to the holder, which reports taps by position.
 */
package com.android.bc.account.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.cloud.bean.CloudDeviceInfo;

import java.util.ArrayList;

/**
 * The adapter of dialog's RecyclerView
 */
public class CloudTabDialogAdapter extends RecyclerView.Adapter<CloudTabDialogHolder> {

    // Context
    private final Context context;
    // data
    private final ArrayList<CloudDeviceInfo> dataList;
    private CloudTabDialogHolder.CloudItemListener listener;

    public CloudTabDialogAdapter(Context context, ArrayList<CloudDeviceInfo> list) {
        this.context = context;
        // Keeps the caller's list by reference, so selection flags set on its devices show on the
        // next bind.
        this.dataList = list;
    }

    @NonNull
    @Override
    public CloudTabDialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cloud_tab_dialog_item, parent, false);
        return new CloudTabDialogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CloudTabDialogHolder holder, int position) {

        holder.initData(dataList.get(position));

        // The listener is handed over on every bind, so it must be set before the list is first
        // shown; a later set reaches only rows bound afterwards.
        holder.setItemListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public void setItemListener(CloudTabDialogHolder.CloudItemListener listener) {
        this.listener = listener;
    }
}
