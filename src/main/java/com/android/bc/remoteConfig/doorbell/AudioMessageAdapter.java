/*
 * Binds a list of AudioMessageDataBean into quick_reply_item cards held by AudioMessageHolder. The
 * adapter keeps the list instance it is given and refills it in place in setDataList. Every full
 * bind passes the current reply listener to the holder. A partial update only refreshes the
 * holder's state from the first payload's string.
 */
package com.android.bc.remoteConfig.doorbell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.List;

public class AudioMessageAdapter extends RecyclerView.Adapter<AudioMessageHolder> {
    private final List<AudioMessageDataBean> dataList;
    private final Context context;
    private AudioMessageHolder.ReplyClickListener listener;
    /**
     * 0 keeps the card colour from the layout; any other value is applied to every created card.
     */
    private final int backgroundColor;
    /**
     * Handed to each holder at creation; it defaults to true with the three-argument constructor.
     */
    private boolean visible = true;

    public AudioMessageAdapter(Context context, List<AudioMessageDataBean> dataList, int backgroundColor) {
        this.context = context;
        this.dataList = dataList;
        this.backgroundColor = backgroundColor;
    }

    public AudioMessageAdapter(Context context, List<AudioMessageDataBean> dataList, int backgroundColor, boolean visible) {
        this.context = context;
        this.dataList = dataList;
        this.backgroundColor = backgroundColor;
        this.visible = visible;
    }

    @NonNull
    @Override
    public AudioMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.quick_reply_item, parent, false);
        // The colour is applied only when the item root is a CardView and the colour is non-zero.
        if (itemView instanceof CardView) {
            if (backgroundColor != 0) {
                ((CardView) itemView).setCardBackgroundColor(backgroundColor);
            }
        }
        return new AudioMessageHolder(itemView, visible);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioMessageHolder holder, int position) {
        holder.initData(dataList.get(position), position);
        holder.setReplyListener(listener);
        // Only the brandgray_9 background switches reply text to white; for other backgrounds no
        // text colour is set here.
        if (backgroundColor == Utility.getResColor(com.mcu.bralerex.R.color.brandgray_9)) {
            holder.replyText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.white));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AudioMessageHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload's string is
        // used, and any later payloads are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.refreshItemState(payloads.get(0).toString());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDataList(List<AudioMessageDataBean> dataList) {
        // This clears and refills the instance passed to the constructor, so the caller's list
        // changes too.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<AudioMessageDataBean> getDataList() {
        // Returns the adapter's own list, not a copy.
        return dataList;
    }

    public void setReplyListener(AudioMessageHolder.ReplyClickListener listener) {
        this.listener = listener;
    }
}
