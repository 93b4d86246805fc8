/*
 * Binds a list of CloudPlanBean into cloud_plan_item rows through CloudPlanHolder and reports row
 * taps by position to a ClickItemListener. A null list counts as empty, and the listener must be
 * set before a row is tapped.
 */
package com.android.bc.account.cloud;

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
    private final ArrayList<CloudPlanBean> dataList;
    private ClickItemListener listener;

    public CloudPlanAdapter(Context context, ArrayList<CloudPlanBean> dataList)
    {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CloudPlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cloud_plan_item, parent, false);
        return new CloudPlanHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CloudPlanHolder holder, int position)
    {
        holder.initData(dataList.get(position));
        // The position is read when the row is tapped, not when it is bound, so the reported index
        // matches the row's current place in the adapter.
        holder.itemView.setOnClickListener(v -> listener.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount()
    {
        // A null list is shown as zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    public void setClickItemListener(ClickItemListener listener){
        this.listener = listener;
    }

    public interface ClickItemListener{
        void onClickItem(int position);
    }
}
