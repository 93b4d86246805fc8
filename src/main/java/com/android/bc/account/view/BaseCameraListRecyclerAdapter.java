/*
 * RecyclerView adapter that lists the devices bound to a base, read from a
 * BC_NAS_BIND_STATUS_INFO_BEAN. The row count is the iSize of the bean's underlying struct, while
 * each row reads items[position]. So setBaseBindInfo must run before the list is laid out, and
 * iSize must not exceed the length of the items array. Changing the data or clickable does not
 * notify the view; callers must call notifyDataSetChanged or similar.
 */
package com.android.bc.account.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.jna.BC_NAS_BIND_INFO_ITEM;
import com.android.bc.jna.BC_NAS_BIND_STATUS_INFO;

public class BaseCameraListRecyclerAdapter extends RecyclerView.Adapter<BaseCameraListRecyclerAdapter.ViewHolder> {
    public BaseCameraListDelegate delegate;
    private BC_NAS_BIND_STATUS_INFO_BEAN baseBindInfo;
    private boolean clickable = true;

    @Override
    public BaseCameraListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_carmera_list_recyclerview_item, parent, false);
        return new BaseCameraListRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseCameraListRecyclerAdapter.ViewHolder holder, int position) {
        BC_NAS_BIND_INFO_ITEM_BEAN bean = baseBindInfo.items[position];
        // A status of 1 gets the cloud device icon; any other value gets the disconnect icon.
        if (((BC_NAS_BIND_INFO_ITEM) bean.origin).iBindStatus == 1) {
            holder.leftImageView.setImageResource(com.mcu.bralerex.R.drawable.cloud_adddevice_deviceicon);
        } else {
            holder.leftImageView.setImageResource(com.mcu.bralerex.R.drawable.base_adddevice_deviceicon_disconnect);
        }
        holder.rightImageView.setVisibility(View.VISIBLE);
        holder.title.setText(bean.cDevName());
        holder.rightImageView.setImageResource(com.mcu.bralerex.R.drawable.base_device_play);
        // The listener is set or cleared on every bind because holders are recycled; without the
        // null branch, a reused row would keep an old click handler.
        if (clickable) {
            // getAdapterPosition is read at click time, so the delegate gets the row's current
            // position, or NO_POSITION (-1) if the row was removed.
            holder.layout.setOnClickListener(v -> delegate.gotoDeviceDetail(holder.getAdapterPosition()));
        } else {
            holder.layout.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from iSize, not from items.length.
        return ((BC_NAS_BIND_STATUS_INFO) baseBindInfo.origin).iSize;
    }


    public void setBaseBindInfo(BC_NAS_BIND_STATUS_INFO_BEAN baseBindInfo) {
        this.baseBindInfo = baseBindInfo;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView leftImageView;
        TextView title;
        ImageView rightImageView;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            leftImageView = itemView.findViewById(R.id.base_camera_list_item_left_image);
            title = itemView.findViewById(R.id.base_carmera_list_item_tile);
            rightImageView = itemView.findViewById(R.id.base_carmera_list_item_right_image);
            layout = itemView.findViewById(R.id.base_camera_list_layout);
        }
    }

    interface BaseCameraListDelegate {
        void gotoAddDeviceFragment();

        void gotoDeviceDetail(int position);
    }
}
