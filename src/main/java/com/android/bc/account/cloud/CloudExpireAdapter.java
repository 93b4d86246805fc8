/*
 * Fills a RecyclerView with one row per plan in the given list, showing each plan's title and
 * hiding the divider below the last row. A tap on a row reports that row's position to the
 * listener set through setExpirePlanListener.
 */
package com.android.bc.account.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;

import java.util.ArrayList;

public class CloudExpireAdapter extends RecyclerView.Adapter<CloudExpireAdapter.ExpirePlanHolder>{

    private final Context context;
    /**
     * Holds the caller's list, not a copy, so changes to it show only after the adapter is
     * notified.
     */
    private final ArrayList<CloudPlanBean> dataList;
    private ExpirePlanListener listener;

    public CloudExpireAdapter(Context context, ArrayList<CloudPlanBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ExpirePlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.expire_plan_item, parent, false);
        return new ExpirePlanHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpirePlanHolder holder, int position) {
        holder.planName.setText(dataList.get(position).getPlanTitle());
        // The position is captured when the row is bound, so after moves without a rebind the
        // listener gets the old index; a listener must be set before any row is tapped.
        holder.itemView.setOnClickListener(v -> listener.onClickExpirePlan(position));
        // Both branches set the visibility because recycled holders keep the state of whatever row
        // they showed before.
        if (position == dataList.size() - 1){
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return  dataList == null ? 0 : dataList.size();
    }

    public static class ExpirePlanHolder extends RecyclerView.ViewHolder{
        public TextView planName;
        public ImageView bottomLine;

        public ExpirePlanHolder(@NonNull View itemView) {
            super(itemView);
            planName = itemView.findViewById(R.id.plan_name);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }

    public interface ExpirePlanListener{
        void onClickExpirePlan(int index);
    }

    public void setExpirePlanListener(ExpirePlanListener listener){
        this.listener = listener;
    }
}
