/*
 * Binds a list of devices to rows that all use one item layout and one holder type. A bind with no
 * payload fills the whole row and attaches the item and plug-hole listeners. A bind with a payload
 * only passes the current channel index and the first payload's text to the holder for a partial
 * refresh. The listeners and the channel index live in the adapter and are read at bind time, so
 * setting them affects rows bound afterwards.
 */
package com.android.bc.iot;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;

import java.util.List;

public class IotRecyclerAdapter extends RecyclerView.Adapter<NormalIotHolder> {
    private final Context context;
    /**
     * The list is kept by reference, not copied, so its size and contents are read on every count
     * and bind.
     */
    private final List<Device> dataList;

    /**
     * Reaches holders only through payload binds; full binds never pass it.
     */
    private int channelIndex;

    private NormalIotHolder.IotDeviceListener listener;
    private PlugHoleHolder.PlugHoleListener holeListener;

    public IotRecyclerAdapter(Context context, List<Device> list) {
        this.context = context;
        this.dataList = list;
    }

    @NonNull
    @Override
    public NormalIotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.normal_iot_item, parent, false);
        return new NormalIotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalIotHolder holder, int position) {
        Log.d("NormalIotHolder", "onBindViewHolder: ");
        holder.initData(dataList.get(position));
        // The position is handed to the holder with the listener so callbacks can report which row
        // fired.
        holder.setIotDeviceListener(listener, position);
        holder.setPlugHoleListener(holeListener);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalIotHolder holder, int position, @NonNull List<Object> payLoads) {
        // An empty payload list means a full rebind, so it falls through to the two-argument bind.
        if(payLoads.isEmpty()){
            Log.d("NormalIotHolder", "onBindViewHolder: payload is empty");
            onBindViewHolder(holder, position);
        } else {
            Log.d("NormalIotHolder", "onBindViewHolder: payload " + payLoads.get(0).toString());
            holder.setChannelIndex(channelIndex);
            // Only the first payload is used; any later payloads in the same list are ignored.
            holder.setDataWithPayload(dataList.get(position), payLoads.get(0).toString());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public void setChannelIndex(int index) {
        this.channelIndex = index;
    }

    public void setItemListener(NormalIotHolder.IotDeviceListener listener){
        this.listener = listener;
    }

    public void setPlugHoleListener(PlugHoleHolder.PlugHoleListener listener){
        this.holeListener = listener;
    }
}
