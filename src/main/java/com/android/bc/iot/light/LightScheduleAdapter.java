/*
 * RecyclerView adapter that shows a list of floodlight schedule items, each bound to a
 * LightScheduleHolder inflated from the plug_time_item layout. On every full bind it hands the
 * holder its item plus the shared TimeValidListener and the adapter position, which the holder
 * reports back on clicks. Partial binds with a payload refresh only what the holder's
 * setDataWithPayload handles.
 */
package com.android.bc.iot.light;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN;

import java.util.List;

public class LightScheduleAdapter extends RecyclerView.Adapter<LightScheduleHolder> {

    private final Context context;

    /**
     * Not copied: getDataList returns this same list, and setDataList swaps the reference without
     * calling any notify method.
     */
    private List<BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN> dataList;
    private LightScheduleHolder.TimeValidListener listener;

    public LightScheduleAdapter(Context context, List<BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public LightScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.plug_time_item, parent, false);
        return new LightScheduleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LightScheduleHolder holder, int position) {
        // The position passed here is what the holder later reports to the listener, so it is
        // refreshed on each bind.
        holder.initData(dataList.get(position));
        holder.setValidListener(listener, position);
    }

    @Override
    public void onBindViewHolder(@NonNull LightScheduleHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With no payload a full bind runs; otherwise only the first payload, as a string, reaches
        // the holder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
        else {
            holder.setDataWithPayload(dataList.get(position), payloads.get(0).toString());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public List<BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN> getDataList() {
        return dataList;
    }

    public void setDataList(List<BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN> dataList) {
        this.dataList = dataList;
    }

    public void setTimeValidListener(LightScheduleHolder.TimeValidListener listener) {
        this.listener = listener;
    }
}
