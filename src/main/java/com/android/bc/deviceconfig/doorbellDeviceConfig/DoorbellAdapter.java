/*
 * Binds the chime-pairing pages: each item inflates one page layout and fills it from a
 * DoorbellDataBean. A bind with payloads skips the full bind and treats the first payload as a
 * drawable resource ID for the page image. This is how ConnectChimeFragment swaps images without
 * rebinding the whole page.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.util.List;

public class DoorbellAdapter extends RecyclerView.Adapter<DoorbellViewHolder> {

    private final Context context;

    private final List<DoorbellDataBean> dataList;

    public DoorbellAdapter(Context context, List<DoorbellDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public DoorbellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.doorbell_view_pager_holder, parent, false);
        return new DoorbellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DoorbellViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else {
            // Only the first payload is used, and it must be an Integer, or the cast throws.
            holder.guideImage.setImageResource((Integer) payloads.get(0));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DoorbellViewHolder holder, int position) {
        holder.initData(dataList.get(position));
    }



    @Override
    public int getItemCount() {
        // A null list reports zero pages instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }
}
