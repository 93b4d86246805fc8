/*
 * Binds a list of CloudPlanBean items to RecyclerView rows, each inflated from cloud_plan_item and
 * filled by CloudPlanHolder, and forwards row clicks as positions to a ClickItemListener.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;

import java.util.ArrayList;

public class CloudPlanAdapter extends RecyclerView.Adapter<CloudPlanHolder>
{
    private final Context context;
    private ClickItemListener listener;
    private final ArrayList<CloudPlanBean> dataList;

    public CloudPlanAdapter(Context context, ArrayList<CloudPlanBean> list)
    {
        this.context = context;
        dataList = list;
    }

    @NonNull
    @Override
    public CloudPlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_plan_item, parent, false);
        return new CloudPlanHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CloudPlanHolder holder, int position)
    {
        holder.initData(dataList.get(position));
        // The position is read at click time through getAdapterPosition rather than captured from
        // this bind, so it matches the row's current place; a listener must be set before any row
        // is clicked.
        holder.itemView.setOnClickListener(v ->
        {
            listener.onClickItem(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return dataList == null ? 0: dataList.size();
    }

    public interface ClickItemListener
    {
        void onClickItem(int itemInt);
    }

    public void setClickItemListener(ClickItemListener listener)
    {
        this.listener = listener;
    }
}
