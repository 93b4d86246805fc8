/*
 * Shows the devices of a plan as RecyclerView rows, each showing the device name. The last row
 * hides its divider line. Row taps are forwarded to the ItemClickListener registered through
 * setItemClickListener, with the row's position.
 */
package com.android.bc.account.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;

import java.util.ArrayList;

/**
 * This is the adapter to show devices of one plan order
 */
public class PlanDetailDeviceAdapter extends RecyclerView.Adapter<PlanDetailDeviceAdapter.PlanDeviceHolder>
{
    private final Context context;
    private final ArrayList<CloudPlanBean.DeviceInfo> dataList;

    /**
     * Must be set before any row is tapped, because the click handler calls it without a check.
     */
    private ItemClickListener listener;

    public PlanDetailDeviceAdapter(Context context, ArrayList<CloudPlanBean.DeviceInfo> list)
    {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public PlanDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.plan_detail_device_item, parent, false);
        return new PlanDeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanDeviceHolder holder, int position)
    {
        // The last-row flag is worked out from the list size at bind time. For example, with 3
        // devices only position 2 hides its divider.
        holder.initData(dataList.get(position), position == dataList.size() - 1);

        // The position is read when the tap happens, not at bind time, so it stays correct after
        // items move.
        holder.itemView.setOnClickListener(v -> listener.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public void setItemClickListener(ItemClickListener listener)
    {
        this.listener = listener;
    }

    public static class PlanDeviceHolder extends RecyclerView.ViewHolder
    {
        private final TextView deviceName;
        private final ImageView dividerLine;

        public PlanDeviceHolder(View itemView)
        {
            super(itemView);

            deviceName = itemView.findViewById(R.id.device_name);
            dividerLine = itemView.findViewById(R.id.divider_line);
        }

        public void initData(CloudPlanBean.DeviceInfo data, boolean isLastItem)
        {
            // A null entry returns without touching the views.
            if (data == null)
            {
                return;
            }
            deviceName.setText(data.getDeviceName());

            dividerLine.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        }
    }

    public interface ItemClickListener
    {
        void onClickItem(int position);
    }
}
