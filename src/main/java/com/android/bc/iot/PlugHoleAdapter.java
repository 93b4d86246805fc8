/*
 * RecyclerView adapter that shows one plug_hole_item row per IotPlugDataBean and gives each bound
 * holder the shared hole listener.
 */
package com.android.bc.iot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.util.List;

public class PlugHoleAdapter extends RecyclerView.Adapter<PlugHoleHolder> {

    private final Context context;
    private List<IotPlugDataBean> dataList;

    private PlugHoleHolder.PlugHoleListener listener;

    public PlugHoleAdapter(Context context, List<IotPlugDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public PlugHoleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.plug_hole_item, parent, false);
        return new PlugHoleHolder(view);
    }

    @Override
    public void onBindViewHolder(PlugHoleHolder holder, int position) {
        holder.initData(dataList.get(position));
        // The listener is set on every bind, so setSingleHoleListener must be called before
        // binding. Rows already bound keep the listener they had.
        holder.setHoleListener(listener);
    }

    @Override
    public void onBindViewHolder(PlugHoleHolder holder, int position, List<Object> payloads) {
        // The superclass ignores payloads and does a full rebind through the two-argument method.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only swaps the reference. The adapter is not notified, so the caller must trigger a refresh
     * for the new list to show.
     */
    public void setDataList(List<IotPlugDataBean> dataList) {
        this.dataList = dataList;
    }

    public void setSingleHoleListener(PlugHoleHolder.PlugHoleListener listener) {
        this.listener = listener;
    }
}
