/*
 * Lists cloud plans in a RecyclerView by title, with a divider under every row except the last,
 * and passes the tapped row's adapter position to the listener set through setExpirePlanListener.
 */
package com.android.bc.account.cloud.cloudService;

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

public class CloudExpireAdapter extends RecyclerView.Adapter<CloudExpireAdapter.ExpirePlanHolder> {

    private final Context context;

    /**
     * Held as passed in; a null list gives zero rows, and row text and divider state come from
     * this list at bind time.
     */
    private final ArrayList<CloudPlanBean> dataList;

    /**
     * Read at tap time, so it must be set before any row is tapped.
     */
    private ExpirePlanListener listener;

    public CloudExpireAdapter(Context context, ArrayList<CloudPlanBean> data) {
        this.context = context;
        this.dataList = data;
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
        // Sends the position captured at bind time, which the caller uses as an index into its own
        // plan list.
        holder.itemView.setOnClickListener(v -> listener.onClickExpirePlan(position));

        // The divider is shown or hidden on every bind because holders are recycled; a holder last
        // used for the final row would otherwise keep its divider hidden.
        if (position == dataList.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setExpirePlanListener(ExpirePlanListener listener) {
        this.listener = listener;
    }

    public interface ExpirePlanListener {
        void onClickExpirePlan(int position);
    }

    /**
     * Fields are public so onBindViewHolder can set the text and divider visibility directly.
     */
    public static class ExpirePlanHolder extends RecyclerView.ViewHolder {
        public TextView planName;
        public ImageView bottomLine;

        public ExpirePlanHolder(@NonNull View itemView) {
            super(itemView);
            planName = itemView.findViewById(R.id.plan_name);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
