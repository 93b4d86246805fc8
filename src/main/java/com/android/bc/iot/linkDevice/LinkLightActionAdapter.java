/*
 * Feeds a list of AudioMessageDataBean items into LinkLightActionHolder rows. A full bind sets the
 * text, selection, divider and listener. A bind with a payload only passes the first payload
 * string to refreshItemState, so play status and selection can change without rebinding the whole
 * row.
 */
package com.android.bc.iot.linkDevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean;

import java.util.ArrayList;
import java.util.List;

public class LinkLightActionAdapter extends RecyclerView.Adapter<LinkLightActionHolder>
{
    private final Context context;
    private ArrayList<AudioMessageDataBean> dataList;
    private LinkLightActionHolder.LinkAudioListener listener;

    public LinkLightActionAdapter(Context context, ArrayList<AudioMessageDataBean> dataList)
    {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public LinkLightActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.link_light_audio_item,
                parent, false);
        return new LinkLightActionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkLightActionHolder holder, int position)
    {
        AudioMessageDataBean dataBean = dataList.get(position);
        holder.initData(dataBean);
        // Every row except the last gets a divider line.
        holder.setDividerLineVisible(position != dataList.size() - 1);
        holder.setAudioListener(listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkLightActionHolder holder, int position,
                                 @NonNull List<Object> payloads)
    {
        // With no payload the full bind runs. Otherwise only the first payload counts and any
        // others are ignored, so each notify should carry one state change.
        if (payloads.isEmpty())
        {
            onBindViewHolder(holder, position);
            return;
        }
        holder.refreshItemState(payloads.get(0).toString());
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public void setAudioListener(LinkLightActionHolder.LinkAudioListener listener)
    {
        this.listener = listener;
    }

    public void setDataList(ArrayList<AudioMessageDataBean> dataList)
    {
        // Only swaps the reference. The views update when a notify method is called.
        this.dataList = dataList;
    }
}
