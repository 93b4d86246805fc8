/*
 * Adapter that shows one IoT action card per bean in the list. It inflates a card for each new
 * holder and, on every bind, hands the holder its bean and the shared edit listener.
 */
package com.android.bc.iot.linkDevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;

import java.util.ArrayList;

/**
 * description iot action data adapter
 */
public class IotActionAdapter extends RecyclerView.Adapter<IotActionHolder> {

    private final Context context;
    private ArrayList<BC_IOT_ACTION_BEAN> dataList;
    private IotActionHolder.EditActionListener listener;

    public IotActionAdapter(Context context, ArrayList<BC_IOT_ACTION_BEAN> list) {
        this.context = context;
        this.dataList = list;
    }

    @NonNull
    @Override
    public IotActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.iot_action_item, parent, false);
        return new IotActionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IotActionHolder holder, int position) {
        holder.initData(dataList.get(position));
        // Set on every bind so holders created before setEditActionListener still receive the
        // current listener.
        holder.setEditActionListener(listener);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only swaps the reference; the rows shown change after the caller notifies the adapter. A
     * null list gives zero items.
     */
    public void setDataList(ArrayList<BC_IOT_ACTION_BEAN> dataList) {
        this.dataList = dataList;
    }

    public void setEditActionListener(IotActionHolder.EditActionListener listener) {
        this.listener = listener;
    }
}
