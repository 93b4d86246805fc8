/*
 * Shows an older product's name, model and UID, with its image loaded by Glide at half opacity.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.OldProductItem;
import com.bumptech.glide.Glide;

public class OldProductHolder extends AbsViewHolder<OldProductItem> {

    private ImageView imDevice;
    private TextView tvName;
    private TextView tvModel;
    private TextView tvUid;

    public OldProductHolder(View itemView) {
        super(itemView);
        imDevice = itemView.findViewById(R.id.im_device);
        tvName = itemView.findViewById(R.id.tv_name);
        tvModel = itemView.findViewById(R.id.tv_model);
        tvUid = itemView.findViewById(R.id.tv_uid);
        // Alpha is set once here, so every item this holder binds shows a dimmed image.
        imDevice.setAlpha(0.5f);
    }

    @Override
    public void bindViewData(OldProductItem data) {
        tvName.setText(data.getName());
        tvModel.setText(data.getModel());
        tvUid.setText(data.getUid());

        // Glide ties the request to the image view. The item's placeholder is shown until the
        // image loads, and a later bind replaces the earlier request on this view.
        Glide.with(imDevice).load(data.getImDevice())
                .placeholder(data.getProductHolder())
                .into(imDevice);
    }
}
