/*
 * Adapter that shows one row per entry of a map from a key to a list of action beans. Every row
 * gets the same ipcName, that entry's list and the shared listener.
 */
package com.android.bc.iot.linkDevice;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;

import java.util.ArrayList;

public class IpcLinkIotAdapter extends RecyclerView.Adapter<IpcLinkIotHolder> {

    private final Context context;
    private ArrayMap<String, ArrayList<BC_IOT_ACTION_BEAN>> dataMap;
    private final String ipcName;

    private IpcLinkIotHolder.EditDeviceActionListener listener;

    public IpcLinkIotAdapter(Context context, String ipcName, ArrayMap<String, ArrayList<BC_IOT_ACTION_BEAN>> map) {
        this.context = context;
        this.dataMap = map;
        this.ipcName = ipcName;
    }

    @NonNull
    @Override
    public IpcLinkIotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ipc_link_iot_item, parent, false);
        return new IpcLinkIotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IpcLinkIotHolder holder, int position) {
        holder.setIpcName(ipcName);
        // Rows follow the ArrayMap's index order, which is sorted by key hash rather than by
        // insertion. Keys are not passed to the holder.
        holder.initData(dataMap.valueAt(position));
        holder.setListener(listener);

    }

    @Override
    public int getItemCount() {
        // A null map shows no rows, so binding never runs against it.
        return dataMap == null ? 0 : dataMap.size();
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the rows to change.
     */
    public void setDataMap(ArrayMap<String, ArrayList<BC_IOT_ACTION_BEAN>> dataMap) {
        this.dataMap = dataMap;
    }

    public void setListener(IpcLinkIotHolder.EditDeviceActionListener listener) {
        this.listener = listener;
    }
}
