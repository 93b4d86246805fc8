/*
 * Feeds a list of schedule items into PlugTimeHolder rows, giving each row the shared listener and
 * its position. A partial rebind with payloads passes only the first payload's string to the
 * holder. The list is held by reference, and setDataList swaps it without notifying the
 * RecyclerView.
 */
package com.android.bc.iot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_SMART_PLUG_SCHEDULE_ITEM_BEAN;

import java.util.List;

public class PlugTimeRecyclerAdapter extends RecyclerView.Adapter<PlugTimeHolder> {
    private List<BC_SMART_PLUG_SCHEDULE_ITEM_BEAN> dataList;
    private PlugTimeHolder.TimeValidListener listener;

    private final Context context;

    public PlugTimeRecyclerAdapter(Context context, List<BC_SMART_PLUG_SCHEDULE_ITEM_BEAN> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public PlugTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.plug_time_item, parent, false);
        return new PlugTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlugTimeHolder holder, int position) {
        holder.initData(dataList.get(position));
        // Set setTimeValidListener before binding; the position recorded here stays with the
        // holder until it is rebound.
        holder.setValidListener(listener, position);
    }

    @Override
    public void onBindViewHolder(@NonNull PlugTimeHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Empty payloads mean a full bind; otherwise only the first payload is used.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.setDataWithPayload(dataList.get(position), payloads.get(0).toString());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public List<BC_SMART_PLUG_SCHEDULE_ITEM_BEAN> getDataList() {
        return dataList;
    }

    public void setDataList(List<BC_SMART_PLUG_SCHEDULE_ITEM_BEAN> dataList) {
        this.dataList = dataList;
    }

    public void setTimeValidListener(PlugTimeHolder.TimeValidListener listener) {
        this.listener = listener;
    }
}
