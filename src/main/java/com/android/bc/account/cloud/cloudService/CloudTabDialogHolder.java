/*
 * Shows one device row in the device-picker dialog: the name, a tick when the device is selected,
 * and a camera or doorbell icon. Taps are reported as the row's adapter position.
 */
package com.android.bc.account.cloud.cloudService;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceInfo;

public class CloudTabDialogHolder extends RecyclerView.ViewHolder
{
    private LinearLayout cloudItem;
    private ImageView leftImage;
    private TextView deviceTitle;
    private ImageView selectedImage;

    private CloudItemListener listener;

    public CloudTabDialogHolder(@NonNull View itemView)
    {
        super(itemView);
        initView(itemView);
    }

    private void initView(View view)
    {
        cloudItem = view.findViewById(R.id.cloud_item);
        leftImage = view.findViewById(R.id.left_image);
        deviceTitle = view.findViewById(R.id.title);
        selectedImage = view.findViewById(R.id.selected_image);
        // The click handler is attached once here but reads listener and the position at click
        // time, so setting the listener at bind time is enough.
        initListener();
    }

    public void initData(CloudDeviceInfo info)
    {
        // A null info leaves whatever the recycled row showed before.
        if (info == null) return;
        deviceTitle.setText(info.getDeviceName());
        selectedImage.setVisibility(info.isSelected() ? View.VISIBLE : View.GONE);
        // The row at position 0 is drawn with no icon.
        leftImage.setVisibility(getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        leftImage.setImageResource(com.mcu.bralerex.R.drawable.iot_camera);
        // The model match is case-insensitive through lowercasing. For example, a model of Video
        // Doorbell Pro shows the doorbell icon, while any other model or an empty one keeps the
        // camera icon.
        if (!TextUtils.isEmpty(info.getDeviceModel()) && info.getDeviceModel().toLowerCase().contains("doorbell"))
        {
            leftImage.setImageResource(com.mcu.bralerex.R.drawable.iot_doorbell);
        }
    }

    private void initListener()
    {
        cloudItem.setOnClickListener(v -> listener.onClickItem(getAdapterPosition()));
    }

    public void setItemListener(CloudItemListener listener)
    {
        this.listener = listener;
    }

    public interface CloudItemListener
    {
        void onClickItem(int position);
    }
}
