/*
 * Binds a list of auto-reply message beans to rows, each inflated from one item layout and backed
 * by an AutoReplyHolder. A full bind gives the holder its bean and the shared click listener. A
 * bind that carries payloads only passes the first payload's string to the holder, so the holder
 * changes one visual state without redrawing the whole row. The list and the listener are set from
 * outside and read at bind time, so a listener set later reaches only rows bound after that.
 */
package com.android.bc.remoteConfig.doorbell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动回复button列表适配器
 */
public class AutoReplyAdapter extends RecyclerView.Adapter<AutoReplyHolder> {

    private final Context context;
    /**
     * The adapter holds the caller's list object itself, so edits to that list show up on the next
     * bind or notify.
     */
    private ArrayList<AudioMessageDataBean> dataList;
    private AutoReplyHolder.AutoReplyListener listener;

    public AutoReplyAdapter(Context context, ArrayList<AudioMessageDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public AutoReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.auto_reply_item, parent, false);
        AutoReplyHolder viewHolder = new AutoReplyHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AutoReplyHolder holder, int position) {
        holder.initData(dataList.get(position));
        // The listener is set again on every full bind because holders are recycled between rows.
        holder.setAutoReplyListener(listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AutoReplyHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a first bind or a plain notify, which needs the full bind.
        // Only the first payload is read, so if several notifications merge, only one state change
        // is applied.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.refreshItemState(payloads.get(0).toString());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDataList(ArrayList<AudioMessageDataBean> dataList) {
        this.dataList = dataList;
    }

    public void setReplyListener(AutoReplyHolder.AutoReplyListener listener) {
        this.listener = listener;
    }
}
