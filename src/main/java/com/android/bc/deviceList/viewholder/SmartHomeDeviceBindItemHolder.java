/*
 * Binds one smart-home device row: it shows the item's name and sets the open button from the
 * item's stored state, and a click flips that state and reports it to the list listener.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.account.view.SmartHomeDeviceOpenButton;
import com.android.bc.bean.otherbean.SmartHomeDeviceBindItem;

public class SmartHomeDeviceBindItemHolder extends RemoteViewHolder<SmartHomeDeviceBindItem> {
    private ImageView modelImageView;
    private TextView deviceNameTv;
    private SmartHomeDeviceOpenButton smartHomeButton;

    public SmartHomeDeviceBindItemHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    private void findViews(View view) {
        modelImageView = view.findViewById(R.id.device_model_type_image);
        deviceNameTv = view.findViewById(R.id.smart_home_device_name);
        smartHomeButton = view.findViewById(R.id.smart_home_open_button);
    }

    @Override
    public void bindViewData(SmartHomeDeviceBindItem itemData) {
        deviceNameTv.setText(itemData.getDeviceName());
        // Holders are reused across rows, so the button's animation and enabled state are reset
        // before it takes this item's state.
        smartHomeButton.stopLoadingAnimation();
        smartHomeButton.setEnabled(true);
        smartHomeButton.setButtonState(itemData.getButtonState());
        // Clicks do nothing without a listener; with one, the item's state is flipped and marked
        // loading first, so the listener receives the sort index and the new state, not the old
        // one.
        smartHomeButton.setOnButtonClickListener(v -> {
            if(mListenerDiff != null) {
                itemData.setButtonState(!itemData.getButtonState());
                itemData.setLoading(true);
                mListenerDiff.onItemClick(itemData.getSortIndex(), itemData.getButtonState(),null );
            }
        });


    }
}
