/*
 * Binds a plan's device entries into rows that show the device name, its product image and, when
 * the device needs updating, an update notice with a button. One ItemClickListener set on the
 * adapter handles both row taps and update taps. Each bind hands that listener to the holder as
 * well.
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
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.bumptech.glide.Glide;
import com.bralerex.design.component.button.BCButton;

import java.util.ArrayList;

public class PlanDetailDeviceAdapter extends RecyclerView.Adapter<PlanDetailDeviceAdapter.PlanDeviceHolder> {

    private final Context context;
    private final ArrayList<CloudPlanBean.DeviceInfo> dataList;
    /**
     * Read when a row is clicked, not when it is bound, so it is looked up at tap time.
     */
    private ItemClickListener listener;

    public PlanDetailDeviceAdapter(Context context, ArrayList<CloudPlanBean.DeviceInfo> list) {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public PlanDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.plan_detail_device_item, parent, false);
        return new PlanDeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanDetailDeviceAdapter.PlanDeviceHolder holder, int position) {
        holder.initData(dataList.get(position), position == dataList.size() - 1);
        // The position is looked up at click time, so a row that has been recycled or moved
        // reports where it is now.
        holder.itemView.setOnClickListener(v -> listener.onClickItem(holder.getAdapterPosition()));
        // The holder's update lambda reads its listener field when tapped, so setting the listener
        // after initData still takes effect.
        holder.setUpgradeListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return dataList == null ? 0 : dataList.size();
    }

    static public class PlanDeviceHolder extends RecyclerView.ViewHolder {
        private final TextView deviceName;
        private final ImageView deviceIcon;
        private final TextView deviceUpdateInfo;
        private final BCButton update;

        private ItemClickListener mItemClickListener;

        public PlanDeviceHolder(@NonNull View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.device_name);
            deviceIcon = itemView.findViewById(R.id.iv_device_img);
            deviceUpdateInfo = itemView.findViewById(R.id.updateInfo);
            update = itemView.findViewById(R.id.update);
        }

        /**
         * A null entry returns without changing any views. The image is loaded only when
         * DeviceManager knows the uid.
         */
        public void initData(CloudPlanBean.DeviceInfo deviceInfo, boolean isLast) {
            if(deviceInfo == null) {
                return;
            }
            deviceName.setText(deviceInfo.getDeviceName());
            Device mDevice = DeviceManager.getInstance().getDeviceByUID(deviceInfo.getDeviceUid());
            // The icon is only loaded for devices known locally. Otherwise the image view is
            // cleared.
            if (mDevice != null) {
                Glide.with(itemView)
                        .load(mDevice.getProductImageUrl())
                        .placeholder(mDevice.getProductHolder())
                        .into(deviceIcon);
            } else {
                // Clearing cancels any pending Glide load, so a recycled row doesn't later receive
                // another device's image.
                Glide.with(itemView).clear(deviceIcon);
                deviceIcon.setImageDrawable(null);
            }
            // Both branches set visibility because holders are reused between devices. The update
            // click listener is attached only when the button is shown.
            if(deviceInfo.getDevicNeedUpdate()) {
                deviceUpdateInfo.setVisibility(View.VISIBLE);
                update.setVisibility(View.VISIBLE);
                update.setOnClickListener(v -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onUpgradeClick(deviceInfo);
                    }
                });
            } else {
                deviceUpdateInfo.setVisibility(View.GONE);
                update.setVisibility(View.GONE);
            }
        }

        public void setUpgradeListener(ItemClickListener listener) {
            mItemClickListener = listener;
        }
    }

    public interface ItemClickListener {
        void onClickItem(int position);
        void onUpgradeClick(CloudPlanBean.DeviceInfo deviceInfo);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
