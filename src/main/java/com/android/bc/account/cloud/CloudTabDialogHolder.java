/*
 * Binds one device to a row of the device dialog: its name, a check image when selected, and a
 * camera or doorbell icon, with no icon on the first row. Taps on the row report the holder's
 * current adapter position to the listener the adapter set.
 */
package com.android.bc.account.cloud;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.cloud.bean.CloudDeviceInfo;

/**
 * Holder of RecyclerView
 */
public class CloudTabDialogHolder extends RecyclerView.ViewHolder {

    private LinearLayout cloudItem;
    private ImageView leftImage;
    private TextView deviceTitle;
    private ImageView selectedImage;

    private CloudItemListener listener;

    public CloudTabDialogHolder(View view) {
        super(view);
        initView(view);
    }

    private void initView(View view) {
        cloudItem = view.findViewById(R.id.cloud_item);
        leftImage = view.findViewById(R.id.left_image);
        deviceTitle = view.findViewById(R.id.title);
        selectedImage = view.findViewById(R.id.selected_image);
        initListener();
    }

    public void initData(CloudDeviceInfo data) {

        // A null device leaves the row showing whatever was bound before.
        if (data == null) {
            return;
        }
        deviceTitle.setText(data.getDeviceName());
        selectedImage.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        // The first row never shows the device icon.
        leftImage.setVisibility(getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        // The camera icon is set first as the default, so a recycled doorbell row does not keep
        // the doorbell icon.
        leftImage.setImageResource(R.drawable.iot_camera);
        if (!TextUtils.isEmpty(data.getDeviceModel())) {
            // Case-insensitive match: any model containing doorbell, whatever its case, gets the
            // doorbell icon.
            if (data.getDeviceModel().toLowerCase().contains("doorbell")) {
                leftImage.setImageResource(R.drawable.iot_doorbell);
            }
        }
    }

    private void initListener() {
        // The position is read at click time, so it matches the row's current place; it can be
        // RecyclerView.NO_POSITION (-1), which the device dialog's bounds check drops.
        cloudItem.setOnClickListener((view) -> listener.onClickItem(getAdapterPosition()));
    }

    public void setItemListener(CloudItemListener listener) {
        this.listener = listener;
    }

    public interface CloudItemListener {
        /**
         * Click device item
         *
         * @param position is the item click position
         */
        void onClickItem(int position);
    }
}
