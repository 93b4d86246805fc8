/*
 * Binds a list of channel switch beans to RecyclerView rows, each inflated from one item layout
 * and filled in by its holder. The adapter keeps the list reference it was given, so changes its
 * owner makes to that list show up on the next bind.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.util.ArrayList;

public class NvrChannelSwitchAdapter extends RecyclerView.Adapter<NvrChannelSwitchHolder> {

    private final Context context;

    private NvrChannelSwitchHolder.OnClickChannelItemListener listener;

    private final ArrayList<ChannelSwitchDataBean> dataList;


    public NvrChannelSwitchAdapter(Context context, ArrayList<ChannelSwitchDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public NvrChannelSwitchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nvr_channel_switch_item, parent, false);
        return new NvrChannelSwitchHolder(view);
    }

    @Override
    public void onBindViewHolder(NvrChannelSwitchHolder holder, int position) {
        holder.initData(dataList.get(position));
        // The listener is set again on every bind because holders are recycled across positions; a
        // listener set after binding reaches visible rows only when they rebind.
        holder.setClickItemListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    public void setClickItemListener(NvrChannelSwitchHolder.OnClickChannelItemListener listener) {
        this.listener = listener;
    }
}
